/*
 * Shows one footprint location passed in through the fragment arguments. It fills in the name,
 * address and distance text, places a category marker on an embedded map, and offers call and
 * directions actions. onCreateView binds the views and asks for the map asynchronously. onMapReady
 * hands the map to initializeMap, which keeps it, may turn on the my-location layer after a
 * permission check, and calls initView to move the camera and add the marker. Directions need the
 * location permission through the hosting BaseActivity: if it is already granted a GPSTracker
 * starts at once, otherwise _allow starts it after the user grants it.
 */
package com.pelnelio.enstar.FootPrint.controller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnelio.enstar.FootPrint.model.data.Footprintdataset;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.interfaces.LocationUpdateListener;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GPSTracker;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class Footprint_listdetail_googlemap_Fragment extends Fragment implements OnMapReadyCallback, RuntimeSecurityComplete
{


    View view;
    int Position = 0;
    static ProgressDialog dialog;
    /**
     * Assigned once, from the first map handed to initializeMap; initView and _allow both
     * dereference it, so they depend on onMapReady having run first.
     */
    private GoogleMap googleMap;
    TextView tv_name, tv_address1, tv_address2, tv_rate, tv_distance;
    RatingBar rb_rate;
    FrameLayout mapView;
    static Handler handler;
    /**
     * Language code read from preferences in onCreateView and passed with every string key to
     * DBNew.getControlText, so dialog and label text come back localized.
     */
    String languageCode;
    ScmDBHelper DBNew=null;
    SharedprefStorage sharedpref;
    GPSTracker gps;

    private static final String TAG = "Footprint_listdetail_googlemap_Fragment";
    GlobalAccess globalvariables;
    Context applicationContext;
    RelativeLayout ll_call, ll_direction;
    LinearLayout li_website;
    private int m_calloutStyle;
    Marker marker;
    private View calloutContent;
    private SupportMapFragment fragment;
    /**
     * Start point of the last directions request; both stay 0.0 until setFootprint or
     * setCurrentLocation receives a location.
     */
    double src_lat = 0.0, src_long = 0.0;
    TextView iv_searchicon, iv_listview;
    RelativeLayout rel_zoomview;
    PopupWindow popupWindow;

    /**
     * Replaced on every onResume with the list held by the application's GlobalAccess instance.
     */
    ArrayList<Footprintdataset> Footprint_Array = new ArrayList<Footprintdataset>();
    /**
     * Record read from the "FootprintDataSet" argument; it stays null when there are no arguments
     * or that key is absent, and the call, marker and directions code all test or read it.
     */
    Footprintdataset FootprintDataSet = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.footprint_listdetail_googlemap,
                container, false);
        try {
            // The application context is cast to GlobalAccess; keeping these lookups in their own
            // try block means a failure leaves these fields null but still lets the views below be
            // bound.
            globalvariables = ((GlobalAccess) getActivity()
                    .getApplicationContext());
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew= ScmDBHelper.getInstance(getActivity());
            languageCode= sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_address1 = (TextView) view.findViewById(R.id.tv_address1);
            tv_address2 = (TextView) view.findViewById(R.id.tv_address2);
            tv_rate = (TextView) view.findViewById(R.id.tv_rate);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            ll_call = (RelativeLayout) view.findViewById(R.id.ll_call);
            ll_direction = (RelativeLayout) view.findViewById(R.id.ll_direction);
            li_website = (LinearLayout) view.findViewById(R.id.li_website);
            li_website.setVisibility(View.GONE);
            // The map is a child fragment declared in this layout; getMapAsync returns at once and
            // later calls onMapReady on this fragment with the ready map.
            SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            fragment.getMapAsync(this);
            mapView = (FrameLayout) view.findViewById(R.id.map);
            rb_rate = (RatingBar) view.findViewById(R.id.rb_rate);
            // These two views belong to the hosting activity's layout, not to this fragment's
            // view; they are hidden here and nothing in this class shows them again.
            iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
            iv_listview = (TextView) getActivity().findViewById(R.id.iv_listview);
            iv_searchicon.setVisibility(View.GONE);
            iv_listview.setVisibility(View.GONE);
            Constant.Companion.keyboardhide(getActivity());

            try {
                // Arguments are unpacked in a nested try so that a bad record only stops the text
                // filling, while the listeners below are still attached.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    FootprintDataSet = bundle
                            .getParcelable("FootprintDataSet");
                    if(FootprintDataSet!=null) {
                        tv_name.setText(FootprintDataSet.getName());
                        tv_address1.setText(FootprintDataSet.getFpTitle().trim());
                        tv_address2.setText(FootprintDataSet.getFpSubTitle().trim());
                        rb_rate.setEnabled(false);
                        // Distance text is the raw distance, a space, then the localized label; a
                        // distance of 2.4 gives "2.4 " followed by the control text for
                        // Footprint_MilesAway.
                        tv_distance.setText(FootprintDataSet.getDistance() + " " + DBNew.getControlText(getString(R.string.Footprint_MilesAway),languageCode));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The call row is dimmed and disabled when the phone number is null, the literal
            // string "null" in any case, or empty. With no record at all it is only dimmed to
            // alpha 0.5 and stays clickable.
            if (FootprintDataSet != null && (FootprintDataSet.getPhoneNo()==null || (FootprintDataSet.getPhoneNo().equalsIgnoreCase("null")) || (FootprintDataSet.getPhoneNo().equalsIgnoreCase(""))))
            {
                ll_call.setEnabled(false);
                ll_call.setAlpha(Float.parseFloat("0.5"));
            } else if (FootprintDataSet == null) {
                ll_call.setAlpha(Float.parseFloat("0.5"));
            }

            ll_call.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(
                                getActivity().TELEPHONY_SERVICE);
                        // With a ready SIM the dialer opens prefilled with the trimmed number;
                        // ACTION_DIAL does not place the call itself, so no call permission is
                        // requested here.
                        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {

                            String uri = "tel:"
                                    + FootprintDataSet.getPhoneNo().trim();
                            Intent intent = new Intent(
                                    Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(uri));
                            getActivity().startActivity(intent);

                        } else {

                            String PhoneNo = "";
                            // A number longer than one character is formatted from the record;
                            // otherwise the phone number from the GlobalAccess dynamic URL
                            // settings is shown instead. For example, a ten-digit record number is
                            // used as is.
                            if (FootprintDataSet.getPhoneNo().length() > 1) {
                                PhoneNo = Utils.formattingPhone(FootprintDataSet.getPhoneNo().trim());
                            } else {
                                PhoneNo = Utils.formattingPhone(GlobalAccess.getInstance().getDynamicUrl().getPhoneNumber().trim());
                            }
                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    getActivity());
                            alert.setTitle(DBNew.getControlText(getString(R.string.Common_Message),languageCode));

                            // Without a ready SIM the user gets a message that the device cannot
                            // call, followed by the formatted number so it can be dialled
                            // elsewhere.
                            alert.setMessage(DBNew.getControlText(getString(R.string.ConnectMe_DeviveNotSupport),languageCode) +
                                    PhoneNo)
                                    .setCancelable(true)
                                    .setPositiveButton(
                                            DBNew.getControlText(getString(R.string.Common_OK),languageCode),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                            // The dialog can be closed by back, by touching outside it, or by OK,
                            // which only dismisses it.
                            AlertDialog aaleo = alert.create();
                            aaleo.setCancelable(true);
                            aaleo.setCanceledOnTouchOutside(true);
                            aaleo.show();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ll_direction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                        try {
                            // When the check returns true the tracker starts right here; the
                            // PermissionBO tagged Footprint lets _allow pick its directions branch
                            // if the permission is granted later.
                            if(((BaseActivity)getActivity()).checkRuntimePermissions(getActivity(), new String[]{Constant.Companion.getPERMISSION_LOCATION()}, Footprint_listdetail_googlemap_Fragment.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.Footprint))) {
                                // Whenever the tracker reports a location, this listener calls
                                // setFootprint, which starts a directions activity from that
                                // point.
                                gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
                                    @Override
                                    public void updateLocation(Double lat, Double lon) {
                                        setFootprint(lat, lon);
                                    }
                                });
                                // The tracker is connected before canGetLocation is asked, so the
                                // check reflects the connected client.
                                gps.connect();

                                // check if GPS enabled
                                if (!gps.canGetLocation()) {

                                    // Ask user to enable GPS
                                    gps.showSettingsAlert();

                                } else {
                                    // When a location is available now, directions open
                                    // immediately from the tracker's current latitude and
                                    // longitude.
                                    setFootprint(gps.getLatitude(), gps.getLongitude());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            });

            li_website.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(""));
                        startActivity(browserIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is returned even when binding failed part way, so a partly filled screen can
        // still be shown.
        return view;
    }

    /**
     * Only the first map received is kept and set up; later calls skip straight to hiding the
     * search icon.
     */
    private void initializeMap(GoogleMap mGoogleMap) {
        try {
            if (googleMap == null) {
                googleMap = mGoogleMap;
                // The request is tagged Current_LoCATION so that, if it is granted later, _allow
                // turns on the same layer and runs initView.
                if(((BaseActivity)getActivity()).checkRuntimePermissions(getActivity(),new String[]{Constant.Companion.getPERMISSION_LOCATION()},this
                        ,"",new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION))){
                    googleMap.setMyLocationEnabled(true);
                    // The blue my-location dot is shown but its recentring button is hidden.
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                }
                // The marker and camera are set whether or not the location permission was
                // granted, since they depend only on the record.
                initView(0);
            }
            ((Footprint_Screen) getActivity()).iv_searchicon.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called when a requested permission is granted; the PermissionBO type tells which flow was
     * waiting. Current_LoCATION enables the my-location layer and redraws the marker, while
     * Footprint starts the tracker and opens directions through setCurrentLocation. Any exception
     * is swallowed without logging.
     */
    @Override
    public void _allow(PermissionBO bo)
    {
        if(bo!=null){
           try{
               if(bo.getType()== RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION)
               {
                   googleMap.setMyLocationEnabled(true);
                   googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                   initView(0);
               }
               else if(bo.getType()== RuntimeSecurity.PERMISSION_REQ_TYPE.Footprint)
               {
                   gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
                       @Override
                       public void updateLocation(Double lat, Double lon) {
                           setCurrentLocation(lat, lon);
                       }
                   });
                   gps.connect();

                   // check if GPS enabled
                   if (!gps.canGetLocation()) {

                       // Ask user to enable GPS
                       gps.showSettingsAlert();

                   } else {
                       setCurrentLocation(gps.getLatitude(), gps.getLongitude());
                   }
               }
           }catch (Exception ex){}
        }




    }

    /**
     * Nothing happens on denial: the map keeps working without the my-location layer and
     * directions simply do not open.
     */
    @Override
    public void _deny(PermissionBO bo) {

    }

    /**
     * Cancelling the permission request has the same effect as denial: no state changes.
     */
    @Override
    public void _cancel(PermissionBO bo) {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the tracker that directions started, so no later fix opens directions from a
        // screen that is gone.
        if (gps != null) {
            gps.onPause();
            gps = null;
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        initializeMap(map);
    }

    /**
     * The position argument is not read; the record in FootprintDataSet decides both camera and
     * marker.
     */
    public void initView(int position) {
        try {


            if (FootprintDataSet != null) {


                double lat1 = 0.0, longitude1 = 0.0;
                // If either coordinate string is empty, neither is parsed and both stay 0.0, so
                // the camera goes to 0,0 at zoom 15. A non-numeric string throws
                // NumberFormatException, caught below, and no marker is added.
                if ((FootprintDataSet.getLatitude().equalsIgnoreCase(""))
                        || (FootprintDataSet.getLongitude()
                        .equalsIgnoreCase(""))) {

                } else {
                    lat1 = Double.parseDouble(FootprintDataSet.getLatitude());
                    SLog.d(TAG,"LAT" + lat1);
                    longitude1 = Double.parseDouble(FootprintDataSet
                            .getLongitude());
                    SLog.d(TAG,"Long" + longitude1);
                }

                // Disabling the map toolbar keeps a marker tap from showing the shortcut buttons
                // that open the external maps app.
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                googleMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(lat1, longitude1), 15.0f));

                String mLocationType = FootprintDataSet.getLocationTypeId();

                // The location type id picks the marker drawable, compared ignoring case: "5"
                // groceries_green, "3" pev_green, "4" retail_green, "2" entertainment_green, "1"
                // dining_green, "7" appliances_drop_off, "6" drop_off_location. Any other id adds
                // no marker and leaves the marker field unchanged.
                if (mLocationType.equalsIgnoreCase("5")) {

                    marker = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.groceries_green))
                            .position(new LatLng(lat1, longitude1))

                    );
                } else if (mLocationType.equalsIgnoreCase("3")) {

                    marker = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pev_green))
                            .position(new LatLng(lat1, longitude1))

                    );
                } else if (mLocationType.equalsIgnoreCase("4")) {

                    marker = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.retail_green))
                            .position(new LatLng(lat1, longitude1))

                    );
                } else if (mLocationType.equalsIgnoreCase("2")) {

                    marker = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.entertainment_green))
                            .position(new LatLng(lat1, longitude1))

                    );
                } else if (mLocationType.equalsIgnoreCase("1")) {

                    marker = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.dining_green))
                            .position(new LatLng(lat1, longitude1))

                    );
                } else if (mLocationType.equalsIgnoreCase("7")) {

                    marker = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.appliances_drop_off))
                            .position(new LatLng(lat1, longitude1))

                    );
                } else if (mLocationType.equalsIgnoreCase("6")) {

                    marker = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.drop_off_location))
                            .position(new LatLng(lat1, longitude1))

                    );
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when the package manager finds the maps app package; NameNotFoundException is
     * logged and turned into false.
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
     * Saves the start point, then parses the destination from the record; a null record or an
     * empty coordinate leaves that destination value at 0.0. With start 40.1,-75.2 and destination
     * 40.5,-75.0 the URL ends "saddr=40.1,-75.2&daddr=40.5,-75.0".
     */
    private void setFootprint(Double srcLat, Double srcLon)
    {

        src_lat = srcLat;
        src_long = srcLon;
        double desti_lat =0.0d, desti_long=0.0d;
        if(FootprintDataSet!=null && !FootprintDataSet.getLatitude().equalsIgnoreCase("")){
            desti_lat= Double.parseDouble(FootprintDataSet.getLatitude());
        }
        if(FootprintDataSet!=null && !FootprintDataSet.getLongitude().equalsIgnoreCase("")){
            desti_long= Double.parseDouble(FootprintDataSet.getLongitude());
        }
        try {


            // Launch Google Maps application if installed.
            Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=" + src_lat+ "," + src_long + "&daddr=" + desti_lat + "," + desti_long));
            // The explicit class targets the maps app activity directly; if that app is missing,
            // startActivity throws and the catch sends the same URL as an implicit VIEW intent
            // that a browser can open.
            i.setClassName(
                    "com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(i);
        } catch (Exception ep) {
            ep.printStackTrace();
            startActivity(new Intent(
                    android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=" + src_lat + "," + src_long + "&daddr=" + desti_lat + "," + desti_long)));
        }
    }

    public void onResume() {
        super.onResume();
        // Runs after onCreateView has set globalvariables, so the list is taken fresh from the
        // application each time the fragment resumes.
        Footprint_Array=globalvariables.arrayfootprints;



    }

    /**
     * Reached from the Footprint branch of _allow; it builds the same directions URL and intent as
     * setFootprint, so directions look the same whether the permission was granted before or after
     * the prompt.
     */
    private void setCurrentLocation(Double srcLat, Double srcLon)
    {

        src_lat = srcLat;
        src_long = srcLon;
        double desti_lat =0.0d, desti_long=0.0d;
        if(FootprintDataSet!=null && !FootprintDataSet.getLatitude().equalsIgnoreCase("")){
            desti_lat= Double.parseDouble(FootprintDataSet.getLatitude());
        }
        if(FootprintDataSet!=null && !FootprintDataSet.getLongitude().equalsIgnoreCase("")){
            desti_long= Double.parseDouble(FootprintDataSet.getLongitude());
        }
        try {

            // Launch Google Maps application if installed.
            Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=" + src_lat+ "," + src_long + "&daddr=" + desti_lat + "," + desti_long));
            i.setClassName(
                    "com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(i);
        } catch (Exception ep) {
            ep.printStackTrace();
            // Fallback when no activity matches the explicit maps class: the same URL opens in
            // whatever app handles an ordinary view intent.
            startActivity(new Intent(
                    android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=" + src_lat + "," + src_long + "&daddr=" + desti_lat + "," + desti_long)));
        }
    }





}
