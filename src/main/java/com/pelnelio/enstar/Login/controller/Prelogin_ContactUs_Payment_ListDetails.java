/*
 * Shows the details of one payment location on a map screen and offers call, directions and
 * website actions for it. onCreate loads the shared preferences, the label database and the
 * language code. onCreateView reads the LocationInfo from the host activity's intent, fills the
 * labelled rows with localized labels and wires the three buttons, and asks for the map
 * asynchronously. onMapReady later centres the map on the location and pins it, so it relies on
 * payLocation_dataEntity having been set in onCreateView. The directions button and the
 * my-location layer both go through BaseActivity.checkRuntimePermissions, and a grant that arrives
 * later is finished in _allow according to the PermissionBO request type.
 */
package com.pelnelio.enstar.Login.controller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.WebView_Activity;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.interfaces.LocationUpdateListener;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GPSTracker;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.HashMap;

import app.model.LocationInfo;

public class Prelogin_ContactUs_Payment_ListDetails extends Fragment implements OnMapReadyCallback, RuntimeSecurityComplete {
    private static final String TAG = "Prelogin_ContactUs_Payment_ListDetails";
    Context applicationContext;
    /**
     * Application object cast to GlobalAccess in onCreate; onCreateView uses it to run
     * findAlltexts over the finished view tree.
     */
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    String languageCode;
    View view;
    LinearLayout ll_call, ll_direction, ll_website;
    TextView iv_searchicon, iv_listview;
    TextView tv_editmode, iv_website, tv_city_name, tv_timings, tv_contactno, tv_emailaddress, tv_websiteText;
    private GoogleMap googleMap;
    private SupportMapFragment fragment;
    Marker marker;
    GPSTracker gps;
    /**
     * Location being shown, taken from the "paymentlocation" intent extra in onCreateView; the
     * click handlers, callPhone, initView and _allow all read it, so it must be set before any of
     * them runs.
     */
    LocationInfo payLocation_dataEntity;
    /**
     * Website address captured in onCreateView and used only to decide whether the website row is
     * visible; the website click handler reads the address again from the location.
     */
    String url = "";
    /**
     * Stays 0 and is only written to the log.
     */
    int Position = 0;
    TextView tv_modulename, tv_detail_header, tv_address1;
    /**
     * Label database; every visible string is looked up through getControlText with languageCode,
     * so it must be set in onCreate before onCreateView runs.
     */
    ScmDBHelper DBNew = null;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change or process restart.
     */
    public Prelogin_ContactUs_Payment_ListDetails() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.d(TAG, "oncreate");
        try {


            // Works only because the app's Application class is GlobalAccess; the cast would throw
            // for any other application object.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();

            sharedpref = SharedprefStorage
                    .getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            // Stored language code passed as the second argument to every getControlText lookup in
            // this fragment, so all labels follow the user's chosen language.
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.prelogin_contactus_payment_listdetails,
                container, false);
        try {


            Constant.Companion.keyboardhide(getActivity());

            tv_detail_header = (TextView) view.findViewById(R.id.tv_detail_header);

            tv_address1 = (TextView) view.findViewById(R.id.tv_address1);
            tv_contactno = (TextView) view.findViewById(R.id.tv_contactno);
            tv_timings = (TextView) view.findViewById(R.id.tv_timings);
            // This view and the search and list icons below are looked up in the host activity,
            // not in this fragment's layout, because they belong to the activity's shared header;
            // they are hidden while this detail screen is shown.
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            tv_websiteText = (TextView) view.findViewById(R.id.tv_websiteText);
            tv_emailaddress = (TextView) view.findViewById(R.id.tv_emailaddress);

            tv_editmode.setVisibility(View.GONE);
            ll_call = (LinearLayout) view.findViewById(R.id.ll_call);
            ll_direction = (LinearLayout) view.findViewById(R.id.ll_direction);

            ll_website = (LinearLayout) view.findViewById(R.id.ll_website);

            iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
            iv_listview = (TextView) getActivity().findViewById(R.id.iv_listview);
            iv_website = (TextView) view.findViewById(R.id.iv_website);
            tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
            // The map is a child fragment declared in this layout; getMapAsync reports back
            // through onMapReady once the map is usable, and that is where the pin is placed.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
            iv_searchicon.setVisibility(View.GONE);
            iv_listview.setVisibility(View.GONE);
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            // Header title comes from the label database under a fixed key instead of from string
            // resources.
            tv_modulename.setText(DBNew.getControlText("ML_BILLING_Navigation_PaymentLocationsMap", languageCode));

            try {
                // The field is only assigned when the extra exists; if it is absent the field
                // stays null and the first getter call below throws, so the catch further down
                // skips every remaining detail row.
                if (getActivity().getIntent().getSerializableExtra("paymentlocation") != null)
                    payLocation_dataEntity = (LocationInfo) getActivity().getIntent().getSerializableExtra("paymentlocation");

                SLog.d(TAG, "Paylocation array:::" + payLocation_dataEntity.getLocationName());

                // If the location has no website the toString call throws, url stays "" and the
                // website row is hidden further down.
                url = payLocation_dataEntity.getWebsiteUrl().toString();
                SLog.d(TAG, "position :::" + Integer.toString(Position));

                tv_detail_header.setText(payLocation_dataEntity.getLocationName());



                // Each row is a bold localized label, a colon and the value, for example
                // "<b>Label</b>: line1 line2" when the two address lines are joined with a space.
                tv_address1.setText(Html.fromHtml("<b>" + DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Address), languageCode)
                        + "</b>: " + payLocation_dataEntity.getAddress1() + " " + payLocation_dataEntity.getAddress2()));

                tv_city_name.setText(Html.fromHtml("<b>" + DBNew.getControlText(getString(R.string.Common_City), languageCode)
                        + "</b>: " + payLocation_dataEntity.getCityname()));
                // The formatted number is used only for display; callPhone dials the raw stored
                // number.
                final String phone = Constant.Companion.utilityFormatPhoneNumber(payLocation_dataEntity.getPhoneNumber());


                // A number of 0 or 1 characters counts as missing and hides the row; callPhone and
                // the SIM dialog use the same length check to fall back to the app-wide contact
                // number.
                if (payLocation_dataEntity.getPhoneNumber().length() > 1) {

                    tv_contactno.setText(Html.fromHtml("<b>" + DBNew.getControlText(getString(R.string.ConnectMe_contact_number), languageCode)
                            + "</b>: " + phone));
                } else {
                    tv_contactno.setVisibility(View.GONE);
                }
                // Email row is hidden for both a null and an empty address.
                if (payLocation_dataEntity.getEmailAddress() == null || payLocation_dataEntity.getEmailAddress().isEmpty()) {

                    tv_emailaddress.setVisibility(View.GONE);

                } else {
                    tv_emailaddress.setText(Html.fromHtml("<b>" + DBNew.getControlText(getString(R.string.Email_Address), languageCode)
                            + "</b>: " + payLocation_dataEntity.getEmailAddress()));
                }

                String timingfrom = payLocation_dataEntity.getTimingFrom();
                // Despite its name, timingto holds the start time, not getTimingTo, and it is used
                // only in the "-" branch below.
                String timingto = payLocation_dataEntity.getStartTime();
                // An empty TimingFrom shows the plain start-end hours with a weekday suffix, for
                // example "start - end (Mon - Fri)".
                if (timingfrom.equalsIgnoreCase("")) {
                    tv_timings.setText(Html.fromHtml("<b>" + DBNew.getControlText(getString(R.string.Payment_hours), languageCode)
                            + "</b>: " + payLocation_dataEntity.getStartTime() + " - " + payLocation_dataEntity.getEndTime() + " (Mon - Fri)"));

                }
                else if (timingfrom.startsWith("-")) {
                    // When TimingFrom begins with "-", hours are shown only if the start time has
                    // more than 2 characters; otherwise the timings row is hidden.
                    if (timingto != null && timingto.length() > 2) {


                        tv_timings.setText(Html.fromHtml("<b>" + DBNew.getControlText(getString(R.string.Payment_hours), languageCode)
                                + "</b>: " + payLocation_dataEntity.getStartTime() + " - " + payLocation_dataEntity.getEndTime() + "(Mon - Fri)"));
                    } else {
                        tv_timings.setVisibility(View.GONE);
                    }

                } else {
                    // In the remaining case, plain hours are shown when SCMUtils.isEmptyString
                    // reports both TimingFrom and TimingTo as empty.
                    if (SCMUtils.isEmptyString(payLocation_dataEntity.getTimingFrom())
                            && SCMUtils.isEmptyString(payLocation_dataEntity.getTimingTo())) {
                        tv_timings.setText(Html.fromHtml("<b>" + DBNew.getControlText(getString(R.string.Payment_hours), languageCode)
                                + "</b>: " + payLocation_dataEntity.getStartTime() + " - " + payLocation_dataEntity.getEndTime() + " (Mon - Fri)"));
                    } else if (SCMUtils.parseInt(payLocation_dataEntity.getTimingFrom()) != 0
                            && SCMUtils.parseInt(payLocation_dataEntity.getTimingTo()) != 0) {
                        tv_timings.setText(Html.fromHtml("<b>" + DBNew.getControlText(getString(R.string.Payment_hours), languageCode)
                                + "</b>: " + payLocation_dataEntity.getStartTime() + " - " + payLocation_dataEntity.getEndTime() + " (Mon - Fri)"));
                    } else {
                        // Otherwise TimingFrom and TimingTo are treated as label keys, localized,
                        // and put in parentheses before the hours, giving for example "(X - Y)
                        // start - end (Mon - Fri)".
                        tv_timings.setText(Html.fromHtml("<b>" + DBNew.getControlText(getString(R.string.Payment_hours), languageCode)
                                + "</b>: " + " (" + DBNew.getControlText(payLocation_dataEntity.getTimingFrom(), languageCode) + " - " + DBNew.getControlText(payLocation_dataEntity.getTimingTo(), languageCode) + ") "

                                + payLocation_dataEntity.getStartTime() + " - " + payLocation_dataEntity.getEndTime() + " (Mon - Fri)"));
                    }


                }
            } catch (Exception e) {
                // A failure anywhere in this block leaves the remaining rows with their layout
                // defaults, but the buttons are still wired and the view is still returned.
                e.printStackTrace();
            }


            try {
                // Any non-empty url shows the website row; the empty url left by a failure above
                // hides it.
                if (!url.toString().equalsIgnoreCase(null) && !url.toString().equalsIgnoreCase("")) {
                    ll_website.setVisibility(View.VISIBLE);
                } else {
                    // Besides hiding the row, this branch greys out the row, its text and the
                    // theme circle drawable and disables the row.
                    ll_website.setVisibility(View.GONE);

                    ll_website.setBackgroundResource(R.color.gray_holo_light);
                    ll_website.setEnabled(false);
                    tv_websiteText.setTextColor(getResources().getColor(R.color.apptheme_color_subheading));
                    iv_website.setTextColor(getResources().getColor(R.color.gray_holo_dark));
                    GradientDrawable backgroundColor = (GradientDrawable) getResources().getDrawable(R.drawable.theme_color_circle);
                    backgroundColor.setColor(getResources().getColor(R.color.gray_holo_light));
                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // Runs whichever branch ran above and sets the theme circle drawable to the regular
            // icon background colour.
            GradientDrawable backgroundColor = (GradientDrawable) getResources().getDrawable(R.drawable.theme_color_circle);
            backgroundColor.setColor(getResources().getColor(R.color.fontawesome_image_bgcolor));


            // Call button: the phone is dialled only when a SIM is ready; otherwise the number is
            // shown in a dialog.
            ll_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Dial only when a SIM is ready; otherwise show the number in a dialog
                        int simState = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
                        if (simState == TelephonyManager.SIM_STATE_READY) {
                            getActivity().getClass();
                            if (getActivity().getClass().getSimpleName().contains("PaymentDetailActivity")) {
                                callPhone();
                            } else {
                                callPhone();

                            }

                        } else {
                            // Picks the number for the dialog with the same rule as callPhone: the
                            // location's number if longer than 1 character, else the trimmed
                            // app-wide contact number, formatted by Utils.formattingPhone.
                            String number = "";
                            if (payLocation_dataEntity.getPhoneNumber().length() > 1) {

                                number = Utils.formattingPhone(payLocation_dataEntity.getPhoneNumber());
                            } else {
                                number = Utils.formattingPhone(GlobalAccess.getInstance().getDynamicUrl().getContactNumber().trim());
                            }
                            final String phoneNo = number;

                            try {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        getActivity());
                                builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                                // The number is appended directly after the localized
                                // not-supported message, so any separator has to come from the
                                // label text.
                                builder.setMessage(DBNew.getControlText(getString(R.string.ConnectMe_DeviveNotSupport), languageCode) + phoneNo)
                                        .setCancelable(true)
                                        .setPositiveButton(
                                                DBNew.getControlText(getString(R.string.Common_OK), languageCode),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int id) {
                                                        // if //this button is clicked, just close
                                                        // the dialog box and do nothing
                                                        dialog.dismiss();
                                                    }
                                                });
                                AlertDialog alertDialog = builder.create();
                                // The dialog can be closed with OK, the back key, or a touch
                                // outside it.
                                alertDialog.setCancelable(true);
                                alertDialog.setCanceledOnTouchOutside(true);
                                alertDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Directions button: needs location permission, then starts navigation from the user's
            // position to the location's coordinates.
            ll_direction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        // A false result means the permission is not yet granted; the click stops
                        // here and a later grant comes back through _allow with type PAYMENT,
                        // which repeats the navigation steps below.
                        if (!((BaseActivity) getActivity()).checkRuntimePermissions(getActivity(), new String[]{Constant.Companion.getPERMISSION_LOCATION()}, Prelogin_ContactUs_Payment_ListDetails.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.PAYMENT))) {
                            return;
                        }
                        // The listener starts navigation when the tracker delivers a position,
                        // using that position as the start point.
                        gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
                            @Override
                            public void updateLocation(Double latitude, Double longitude) {

                                // An empty coordinate string becomes 0.0, so a location without
                                // coordinates routes to 0,0; a non-numeric string throws
                                // NumberFormatException instead.
                                double destlatitude = payLocation_dataEntity.getLatitude().equalsIgnoreCase("") ? 0.0 : Double.parseDouble(payLocation_dataEntity.getLatitude());
                                double destlongitude = payLocation_dataEntity.getLongitude().equalsIgnoreCase("") ? 0.0 : Double.parseDouble(payLocation_dataEntity.getLongitude());
                                try {
                                    // The update can arrive after the fragment has been detached;
                                    // without this check startActivity would be called on a
                                    // fragment that has no activity.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Intent navigation;

                                        // Builds a maps URL with saddr as the current
                                        // latitude,longitude and daddr as the destination, and
                                        // sets the class name to target the maps app's activity
                                        // directly.
                                        navigation = new Intent(
                                                android.content.Intent.ACTION_VIEW, Uri
                                                .parse("http://maps.google.com/maps?saddr="
                                                        + latitude + ","
                                                        + longitude
                                                        + "&daddr="
                                                        + destlatitude
                                                        + ","
                                                        + destlongitude));
                                        navigation.setClassName("com.google.android.apps.maps",
                                                "com.google.android.maps.MapsActivity");
                                        startActivity(navigation);



                                } catch (Exception e) {
                                    // The fallback also needs an attached activity before starting
                                    // anything.
                                    if (getActivity() == null) {
                                        return;
                                    }

                                    e.printStackTrace();
                                    // Same URL without a target class, so if the maps app is
                                    // missing, any app that handles the URL (for example a
                                    // browser) can open it.
                                    Intent intent1 = new Intent(
                                            android.content.Intent.ACTION_VIEW, Uri
                                            .parse("http://maps.google.com/maps?saddr="
                                                    + latitude + ","
                                                    + longitude
                                                    + "&daddr="
                                                    + destlatitude
                                                    + ","
                                                    + destlongitude));
                                    startActivity(intent1);
                                }
                            }
                        });


                        // The tracker must be connected before canGetLocation and the getters are
                        // asked; if no location is available the click ends here.
                        gps.connect();

                        if (!gps.canGetLocation()) {
                            return;
                        }

                        // Uses the tracker's current fix right away, separately from the listener
                        // above.
                        Double latitude = gps.getLatitude();
                        Double longitude = gps.getLongitude();

                        // Same empty-to-0.0 rule as in the listener for the destination
                        // coordinates.
                        double destlatitude = payLocation_dataEntity.getLatitude().equalsIgnoreCase("") ? 0.0 : Double.parseDouble(payLocation_dataEntity.getLatitude());
                        double destlongitude = payLocation_dataEntity.getLongitude().equalsIgnoreCase("") ? 0.0 : Double.parseDouble(payLocation_dataEntity.getLongitude());
                        try {

                            Intent navigation;

                                navigation = new Intent(
                                        android.content.Intent.ACTION_VIEW, Uri
                                        .parse("http://maps.google.com/maps?saddr="
                                                + latitude + "," + longitude
                                                + "&daddr=" + destlatitude + ","
                                                + destlongitude));
                                navigation.setClassName("com.google.android.apps.maps",
                                        "com.google.android.maps.MapsActivity");
                                startActivity(navigation);



                        } catch (Exception e) {
                            // The class-targeted intent failed, most likely because the maps app
                            // is not installed, so the plain URL intent is tried instead.
                            e.printStackTrace();
                            Intent intent1 = new Intent(
                                    android.content.Intent.ACTION_VIEW, Uri
                                    .parse("http://maps.google.com/maps?saddr="
                                            + latitude + "," + longitude
                                            + "&daddr=" + destlatitude + ","
                                            + destlongitude));
                            startActivity(intent1);
                        }

                    } catch (NumberFormatException e) {

                        e.printStackTrace();
                    }
                }
            });

            // Website button: opens the location's site inside the app's WebView_Activity, or
            // shows a message when there is no site.
            ll_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "";
                    try {
                        // Reads the address again from the location instead of using the url field
                        // captured in onCreateView.
                        url = payLocation_dataEntity.getWebsiteUrl().toString();

                        if (!url.toString().equalsIgnoreCase(null) && !url.equalsIgnoreCase("")) {
                            try {
                                if (!url.startsWith("http://") && !url.startsWith("https://"))
                                    url = "http://" + url;

                                Intent intentweb = new Intent(getActivity(), WebView_Activity.class);
                                intentweb.putExtra(Constant.Companion.getWEBURL_KEY(), url);
                                // The web view's title is the localized pay-location label, not
                                // the page title.
                                intentweb.putExtra(Constant.Companion.getTITLE_KEY(), DBNew.getControlText(getString(R.string.Sliding_menu_Pay_Location), languageCode));
                                startActivity(intentweb);
                            } catch (android.content.ActivityNotFoundException ex) {
                                // Shown if the activity cannot be started.
                                Toast
                                        .makeText(
                                                getActivity(),
                                                "There are no browser applications installed.",
                                                Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // When there is no website, a message dialog appears that closes only
                            // through its OK button because it is not cancelable.
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    getActivity());
                            builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                            builder.setMessage(DBNew.getControlText("ML_Msg_WebsiteNotAvailable", languageCode))
                                    .setCancelable(false)
                                    .setPositiveButton(
                                            DBNew.getControlText(getString(R.string.Common_OK), languageCode),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {
                                                    // if //this button is clicked, just close
                                                    // the dialog box and do nothing
                                                    dialog.dismiss();
                                                }
                                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Runs last so it sees the fully filled view tree of this fragment.
            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Opens the dialer with the number filled in through ACTION_DIAL, so the user still has to
     * press call and no call permission is needed. The location's raw number is used when it is
     * longer than 1 character; otherwise the trimmed app-wide contact number from GlobalAccess is
     * used.
     */
    private void callPhone() {

        if (payLocation_dataEntity.getPhoneNumber().length() > 1) {

            String number = "tel:" + payLocation_dataEntity.getPhoneNumber();
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse(number));
            startActivity(callIntent);


        } else {
            String number = "tel:" + GlobalAccess.getInstance().getDynamicUrl().getContactNumber()
                    .trim();
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse(number));
            startActivity(callIntent);
        }
    }


    /**
     * Sets up the map only the first time it arrives; later calls leave an already stored
     * googleMap unchanged. The my-location layer is turned on only if location permission is
     * already granted. If not, the Current_LoCATION request is completed in _allow. The map
     * toolbar and my-location button are disabled, and the pin is placed whether or not permission
     * was granted.
     */
    private void initializeMap(GoogleMap mmap) {
        try {
            if (googleMap == null) {
                this.googleMap = mmap;


                if (((BaseActivity) getActivity()).checkRuntimePermissions(getActivity(), new String[]{Constant.Companion.getPERMISSION_LOCATION()}, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION))) {
                    try {
                        // setMyLocationEnabled throws SecurityException without location
                        // permission, so it is guarded even after the permission check.
                        googleMap.setMyLocationEnabled(true);

                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);

                }
                initView(payLocation_dataEntity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centres the map at zoom level 15 on the location and adds the result-pin marker there.
     * Coordinates are parsed only when latitude and longitude are both non-empty; otherwise both
     * stay 0.0 and the pin lands at 0,0. A parse failure or a null googleMap is caught, leaving
     * the map without a pin.
     */
    public void initView(final LocationInfo payLocation_dataEntity) {
        try {

            double latitude = 0.0;
            double longitude = 0.0;
            if (!payLocation_dataEntity.getLatitude().equalsIgnoreCase("") && !payLocation_dataEntity.getLongitude().equalsIgnoreCase("")) {
                latitude = Double.parseDouble(payLocation_dataEntity.getLatitude());
                longitude = Double.parseDouble(payLocation_dataEntity.getLongitude());
            }
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
            marker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.pev_result_pin))
                    .position(new LatLng(latitude, longitude)));
            HashMap<String, String> mmap = new HashMap<String, String>();
            mmap.put("type", payLocation_dataEntity.getLocationName());
            mmap.put("address", payLocation_dataEntity.getAddress1() + ", " + payLocation_dataEntity.getAddress2());
            mmap.put("time", payLocation_dataEntity.getTimingFrom() + ", " + payLocation_dataEntity.getTimingTo());
            mmap.put("lat", payLocation_dataEntity.getLatitude());
            mmap.put("long", payLocation_dataEntity.getLongitude());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether the maps app package is present: getApplicationInfo throws
     * NameNotFoundException when it is not, which gives false.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            getActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Map callback from getMapAsync in onCreateView; all map setup is done in initializeMap.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        initializeMap(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        SLog.d(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Permission-granted callback for requests made by this fragment, dispatched on the
     * PermissionBO type. Current_LoCATION finishes the map setup from initializeMap. PAYMENT
     * repeats the directions-button navigation flow from the GPS tracker. A null object is
     * ignored.
     */
    @Override
    public void _allow(PermissionBO obj) {
        if (obj != null) {
            try {
                if (obj.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION) {
                    if (googleMap != null) {
                        googleMap.setMyLocationEnabled(true);
                    }
                    // The toolbar and my-location button are turned off again, the same as in
                    // initializeMap's granted path.
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);


                } else if (obj.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.PAYMENT) {
                    // Same listener as in the directions click: navigation starts when the tracker
                    // reports a position.
                    gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
                        @Override
                        public void updateLocation(Double latitude, Double longitude) {
                            double destlatitude = payLocation_dataEntity.getLatitude().equalsIgnoreCase("") ? 0.0 : Double.parseDouble(payLocation_dataEntity.getLatitude());
                            double destlongitude = payLocation_dataEntity.getLongitude().equalsIgnoreCase("") ? 0.0 : Double.parseDouble(payLocation_dataEntity.getLongitude());
                            try {

                                Intent navigation;
                                navigation = new Intent(
                                        android.content.Intent.ACTION_VIEW, Uri
                                        .parse("http://maps.google.com/maps?saddr="
                                                + latitude + ","
                                                + longitude
                                                + "&daddr="
                                                + destlatitude
                                                + ","
                                                + destlongitude));
                                navigation.setClassName("com.google.android.apps.maps",
                                        "com.google.android.maps.MapsActivity");
                                startActivity(navigation);



                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent intent1 = new Intent(
                                        android.content.Intent.ACTION_VIEW, Uri
                                        .parse("http://maps.google.com/maps?saddr="
                                                + latitude + ","
                                                + longitude
                                                + "&daddr="
                                                + destlatitude
                                                + ","
                                                + destlongitude));
                                startActivity(intent1);
                            }
                        }
                    });


                    // Connects and, if a location is available, navigates at once from the current
                    // fix, just as the click handler does.
                    gps.connect();
                    if (!gps.canGetLocation()) {
                        return;
                    }

                    Double latitude = gps.getLatitude();
                    Double longitude = gps.getLongitude();

                    double destlatitude = payLocation_dataEntity.getLatitude().equalsIgnoreCase("") ? 0.0 : Double.parseDouble(payLocation_dataEntity.getLatitude());
                    double destlongitude = payLocation_dataEntity.getLongitude().equalsIgnoreCase("") ? 0.0 : Double.parseDouble(payLocation_dataEntity.getLongitude());
                    try {


                        Intent navigation;

                        navigation = new Intent(
                                android.content.Intent.ACTION_VIEW, Uri
                                .parse("http://maps.google.com/maps?saddr="
                                        + latitude + "," + longitude
                                        + "&daddr=" + destlatitude + ","
                                        + destlongitude));
                        navigation.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        startActivity(navigation);



                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent1 = new Intent(
                                android.content.Intent.ACTION_VIEW, Uri
                                .parse("http://maps.google.com/maps?saddr="
                                        + latitude + "," + longitude
                                        + "&daddr=" + destlatitude + ","
                                        + destlongitude));
                        startActivity(intent1);
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Denial is ignored, so the map keeps no location layer and the directions tap stays without
     * effect until permission is granted.
     */
    @Override
    public void _deny(PermissionBO obj) {

    }

    /**
     * Cancelling the permission request is also ignored, with the same result as a denial.
     */
    @Override
    public void _cancel(PermissionBO obj) {

    }


}
