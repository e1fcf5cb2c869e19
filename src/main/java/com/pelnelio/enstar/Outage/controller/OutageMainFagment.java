/*
 * Shows current or planned outages on a Google map: each area in the data becomes a coloured
 * polygon, and each outage becomes a marker whose tap opens the detail screen. initalize looks up
 * the views, applies feature flags and requests the map; onMapReady then calls callApi. Responses
 * are handled in onAPIResponse under the same key strings passed to OutageManager, which stores
 * tab data in GlobalAccess and clicks the matching tab so its listener redraws through Mapdata.
 * The handlers share outageSelected, offset, isFromfirstHit and the lists of drawn shapes. Search
 * results are drawn directly and never put in GlobalAccess.
 */
package com.pelnelio.enstar.Outage.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.pelnelio.enstar.Outage.model.data.Zipcode_outage_dataset;
import com.pelnelio.enstar.Outage.model.data.Zipcodelatlong_dataset;
import com.pelnelio.enstar.Outage.model.manager.OutageManager;
import com.pelnelio.enstar.Outage.model.parser.OutageMapParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.interfaces.LocationUpdateListener;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GPSTracker;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import com.google.maps.android.data.kml.KmlLayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Serves as the permission callback through _allow, as the API listener handed to OutageManager
 * and as the location listener handed to GPSTracker. onAttach casts the host to OutageActivity,
 * and many handlers read its iv_listview, iv_searchicon, status and isprelogin fields.
 */
public class OutageMainFagment extends BaseFragment implements RuntimeSecurityComplete, OnAPIResponseListener, LocationUpdateListener {
    private static final String TAG = "OutageMainFagment";
    private GoogleMap googleMap;
    /**
     * Polygon points per area key from the last search response; the tab views take their area
     * points from GlobalAccess instead.
     */
    private HashMap<String, ArrayList<Zipcodelatlong_dataset>> Areapoints;
    /**
     * Mapdata replaces this with a new instance for each area before adding that area's points, so
     * no outline carries points from the previous area.
     */
    private PolygonOptions polygonOptions;
    /**
     * Holds the marker most recently added by Mapdata; every marker is also kept in mMarkers so it
     * can be removed later.
     */
    private Marker marker;
    /**
     * Map type popup; a new one is built on every tap of iv_map_type, and each of its four buttons
     * dismisses it.
     */
    private PopupWindow pwindo;
    public Button iv_currentlocation, iv_refresh;
    public TextView iv_map_type;
    private LinearLayout li_tabbarlayout;
    public TextView tv_current, tv_planned, tv_report, txtSearchDone;
    public LinearLayout laySearch;

    private Button btn_hybrid, btn_normal, btn_satellite, btn_terrain;

    /**
     * Last coordinates from GPSTracker, or the saved or default fallback; each location path
     * overwrites them before setCircleOption or the camera uses them.
     */
    private double latitude, longitude;
    private GPSTracker gps;
    /**
     * Translated, comma-separated labels for the current, planned and report tabs, read in
     * initalize.
     */
    private String tabskey = "";

    private EditText edtSearch;
    private OutageActivity outageActivity;

    /**
     * Set once the KML layer has been scheduled, and never reset, so addKMLLayerHandler adds the
     * service-area layer at most once per fragment instance.
     */
    private boolean isVisibleLayer = false;
    private KmlLayer layer = null;

    /**
     * Outage list from the last search response; Mapdata draws it, but it is not saved to
     * GlobalAccess.
     */
    private ArrayList<Zipcode_outage_dataset> searchOutageDetailArray;

    /**
     * Maps Marker.getId() to the details of its outage; onMarkerClick reads the "possition" entry
     * to tell the detail screen which item to open.
     */
    private HashMap<String, HashMap> extraMarkerInfo;

    private boolean isCurrentSelected = true;
    /**
     * One of hybrid, satellite, terrain or normal; setMapType highlights the popup button with the
     * same name. It starts as normal, which matches the map's default type.
     */
    private String current_map_type = "normal";
    private String outageError = "";
    private OutageManager outageManager;
    /**
     * offset is sent with every outage request and is assigned only in callApi, so the tab,
     * refresh and search requests reuse the value it set. errorMessage keeps the last current-tab
     * error text for the CURRENT_OUTAGE_ERROR permission path.
     */
    private String errorMessage, offset;

    /**
     * The active tab decides the request key, the marker icon set, which list
     * getSelectedOutageData returns and which no-outage message appears.
     */
    public OutageSelected outageSelected = OutageSelected.CURRENT;

    /**
     * True from callApi until the next user action sets it false; onInternalServerError uses it to
     * decide whether an error with an empty URL type falls back to the stored data through
     * SetHideShow.
     */
    private boolean isFromfirstHit;
    /**
     * Read from the IsPreLogin argument; when true, requests are sent in the form without a user
     * id.
     */
    private boolean isprelogin;

    public enum OutageSelected {
        CURRENT,
        PLANNED;
    }

    /**
     * Sends the keyboard's search or done action to the same handler as the search button, so both
     * paths run the same validation and request.
     */
    private TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                txtSearchDone.performClick();
                return true; // consume.
            }
            return false; // pass on to other listeners.
        }
    };

    /**
     * Taps on markers that have no entry in extraMarkerInfo are ignored. Returning false lets the
     * map also run its default tap behaviour, such as centring on the marker.
     */
    private GoogleMap.OnMarkerClickListener onMarkerClick = new GoogleMap.OnMarkerClickListener() {
        public boolean onMarkerClick(Marker marker) {
            HashMap markerInfo = extraMarkerInfo.get(marker.getId());

            if (markerInfo != null) {
                Intent outageDetailIntent = new Intent(outageActivity, OutageDetailActivity.class);
                outageDetailIntent.putExtra("isPrelogin", outageActivity.isprelogin);
                // The position is stored as a String under the key "possition" and parsed here; a
                // non-numeric value throws NumberFormatException from the click handler.
                outageDetailIntent.putExtra("position", Integer.parseInt((String) markerInfo.get("possition")));
                outageDetailIntent.putExtra("fromMap", true);
                // The detail screen is told which list to read: "planned" for the planned tab, and
                // "current" for everything else.
                if (outageSelected == OutageSelected.PLANNED) {
                    outageDetailIntent.putExtra("mapType", "planned");
                } else {
                    outageDetailIntent.putExtra("mapType", "current");
                }
                startActivity(outageDetailIntent);
            }
            return false;
        }
    };

    private OnMapReadyCallback onMapReady = new OnMapReadyCallback() {
        public void onMapReady(GoogleMap googleMaps) {
            googleMap = googleMaps;
            try {
                // The camera is centred on the saved coordinates at zoom 9 only when both values
                // are stored, for example "12.9" and "77.6". A missing value or a parse failure is
                // swallowed, and the camera stays where it is.
                if (!SCMUtils.isEmptyString(getSharedpref().loadPreferences(Constant.Companion.getLattitude())) &&
                        !SCMUtils.isEmptyString(getSharedpref().loadPreferences(Constant.Companion.getLongitude()))) {
                    Double latitude = Double.parseDouble(getSharedpref().loadPreferences(Constant.Companion.getLattitude()));
                    Double longitude = Double.parseDouble(getSharedpref().loadPreferences(Constant.Companion.getLongitude()));
                    LatLng latLng = new LatLng(latitude, longitude);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9));
                }
            } catch (Exception e) {

            }
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            // Camera fitting, the marker listener and the KML layer wait until the map has
            // finished loading. callApi is not deferred, so the first request starts while the map
            // is still loading.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    moveCamera();
                    googleMap.setOnMarkerClickListener(onMarkerClick);
                    addKMLLayerHandler();
                }
            });
            callApi();
        }
    };

    /**
     * Opens the smart form in the CONNECT_ME module with TopicType "2", the translated
     * report-outage title as subject, and the host's prelogin flag.
     */
    private View.OnClickListener reportClick = new View.OnClickListener() {
        public void onClick(View v) {
            Constant.Companion.keyboardhide(outageActivity);

            isFromfirstHit = false;
            String service_screen_title = ScmDBHelper.translate(getContext(), getResources().getString(R.string.Outage_Report_Outage));
            Bundle bundle = new Bundle();
            bundle.putString("TopicType", "2");
            bundle.putString("subject", service_screen_title);
            SmartFormActivity.startSmartFormActivity(getActivity(), SmartFormFragment.Module.CONNECT_ME, bundle, outageActivity.isprelogin);
        }
    };

    private View.OnClickListener seachDoneClick = new View.OnClickListener() {
        public void onClick(View view) {
            isFromfirstHit = false;
            int length = edtSearch.getText().toString().length();
            // Empty input hides the keyboard, shows the valid-city-or-zip alert and stops without
            // sending a request.
            if (length < 1) {
                Utils.keyboardhide(getActivity());
                Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Outage_Valid_City_Zip), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                return;
            }
            Constant.Companion.keyboardhide(outageActivity);
            if (Utils.isNetworkConnected(outageActivity)) {
                // outageVal is 0 for the current tab and 1 for planned, which matches the fourth
                // argument of the tab requests. For example, searching on the planned tab sends
                // "1".
                int outageVal = 1;
                if (outageSelected == OutageSelected.CURRENT) {
                    outageVal = 0;
                }
                SCMProgressDialog.showProgressDialog(getActivity());
                // With a stored user id the search sends "0" followed by the id; without one it
                // sends "1" and no id. The choice rests on the stored user id, not on isprelogin.
                if (!getSharedpref().loadPreferences(Constant.Companion.getUSERID()).isEmpty()) {
                    isFromfirstHit = false;
                    outageManager.getOutageDetail("OUTAGE_SEARCH", getLanguageCode(), "1", String.valueOf(outageVal), offset, "0", edtSearch.getText().toString(), getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                } else {
                    isFromfirstHit = false;
                    outageManager.getOutageDetail("OUTAGE_SEARCH", getLanguageCode(), "1", String.valueOf(outageVal), offset, "1", edtSearch.getText().toString());
                }
            } else {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            }
        }
    };

    /**
     * Builds a new popup on each tap, with the three divider lines tinted in the theme colour. The
     * popup is focusable and outside-touchable, with a background drawable set.
     */
    private View.OnClickListener mapTypeClick = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                View customView = outageActivity.getLayoutInflater().inflate(R.layout.map_type_popup, null);
                View line1 = customView.findViewById(R.id.line1);
                View line2 = customView.findViewById(R.id.line2);
                View line3 = customView.findViewById(R.id.line3);
                SCMUtils.setViewBackgroundByGivenColor(getSharedpref().loadThemeColor(), line1, line2, line3);
                pwindo = new PopupWindow(customView, LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, true);
                pwindo.setOutsideTouchable(true);
                pwindo.setBackgroundDrawable(new BitmapDrawable());
                // The interceptor consumes ACTION_OUTSIDE events and passes every other touch on
                // to the popup.
                pwindo.setTouchInterceptor(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            return true;
                        }
                        return false;
                    }
                });
                // The popup is anchored below iv_map_type and shifted down by the
                // maptypecalloutyposition dimension, passed through Constant.Companion.getPixels
                // as DIP.
                pwindo.showAsDropDown(iv_map_type, 0,
                        Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.maptypecalloutyposition)));

                btn_hybrid = (Button) customView.findViewById(R.id.btn_hybrid);
                btn_satellite = (Button) customView.findViewById(R.id.btn_satellite);
                btn_terrain = (Button) customView.findViewById(R.id.btn_terrain);
                btn_normal = (Button) customView.findViewById(R.id.btn_normal);


                btn_hybrid.setText(getDBNew().getControlText(getString(R.string.Outage_Map_Hybrid), getLanguageCode()));
                btn_satellite.setText(getDBNew().getControlText(getString(R.string.Outage_Map_Satellite), getLanguageCode()));
                btn_terrain.setText(getDBNew().getControlText(getString(R.string.Outage_Map_Terrain), getLanguageCode()));
                btn_normal.setText(getDBNew().getControlText(getString(R.string.Outage_Map_Normal), getLanguageCode()));
                // setMapType reads the four button fields, so it must run after they are assigned
                // here; on the first open they are still null before this point.
                setMapType();

                btn_hybrid.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Each button stores its name, refreshes the highlight and applies the
                        // matching GoogleMap constant before closing the popup. The stored name
                        // must match the strings setMapType compares.
                        current_map_type = "hybrid";
                        setMapType();
                        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        pwindo.dismiss();
                    }
                });

                btn_satellite.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        current_map_type = "satellite";
                        setMapType();
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        pwindo.dismiss();
                    }
                });

                btn_terrain.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        current_map_type = "terrain";
                        setMapType();
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                        pwindo.dismiss();
                    }
                });

                btn_normal.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        current_map_type = "normal";
                        setMapType();
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        pwindo.dismiss();
                    }
                });
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Every shape added to the map is tracked here so that clearDataFromMap can remove it before a
     * redraw; shapes not added through these lists would stay on the map.
     */
    private ArrayList<Marker> mMarkers = new ArrayList();
    private ArrayList<Polygon> polygons = new ArrayList();
    private ArrayList<Circle> circles = new ArrayList();

    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Any host other than OutageActivity throws ClassCastException here.
        outageActivity = (OutageActivity) activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayout(inflater, container, R.layout.fragment_main_outage);

        // getArguments() must be present and must carry IsPreLogin.
        this.isprelogin = getArguments().getBoolean("IsPreLogin");

        // initalize must run before the theme step below, because that step uses the views
        // initalize looks up.
        setDefaultVariables();
        initalize();
        try {
            SharedprefStorage storage = SharedprefStorage.getInstance(getActivity());
            String themeColor = storage.loadThemeColor();
            // All six controls get a theme-coloured stroke of width 1, and tv_current gets a solid
            // theme fill. An unparsable theme colour is caught and logged, leaving the default
            // styling.
            SCMUtils.changeViewBackgroundGradientStrokeColor(themeColor, 1, iv_map_type, iv_currentlocation, iv_refresh, tv_report, tv_planned, tv_current);
            int currentThemeColor = Color.parseColor(themeColor);
            SCMUtils.createNewGradientDrawableAndSetToView(tv_current, new int[]{currentThemeColor, currentThemeColor});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getMainView();
    }

    /**
     * Looks up views, applies feature flags and labels, starts loading the map and attaches
     * listeners. The map callback, and with it the first request, can only follow the getMapAsync
     * call made here.
     */
    private void initalize() {
        Areapoints = new HashMap();
        extraMarkerInfo = new HashMap();
        iv_currentlocation = (Button) getMainView().findViewById(R.id.iv_currentlocation);
        iv_refresh = (Button) getMainView().findViewById(R.id.iv_refresh);
        iv_map_type = (TextView) getMainView().findViewById(R.id.iv_map_type);
        li_tabbarlayout = (LinearLayout) getMainView().findViewById(R.id.tabbarlayout);
        laySearch = (LinearLayout) getMainView().findViewById(R.id.laySearch);
        edtSearch = (EditText) getMainView().findViewById(R.id.edtSearch);
        edtSearch.setHint(getDBNew().getControlText(getString(R.string.Outage_Search_City_Zip), getLanguageCode()));
        edtSearch.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        edtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The fragment itself is the listener, so results come back to onAPIResponse or to the
        // error callbacks below.
        outageManager = new OutageManager(new OutageMapParser(), this);

        InputFilter[] filterArray = new InputFilter[1];
        // The search text is capped at 35 characters.
        filterArray[0] = new InputFilter.LengthFilter(35);
        edtSearch.setFilters(filterArray);

        tv_current = (TextView) getMainView().findViewById(R.id.tv_current);
        tv_planned = (TextView) getMainView().findViewById(R.id.tv_planned);
        tv_report = (TextView) getMainView().findViewById(R.id.tv_report);
        txtSearchDone = (TextView) getMainView().findViewById(R.id.txtSearchDone);
        txtSearchDone.setVisibility(View.GONE);
        try {
            // Each control's visibility depends on the isFeatureShown result for its key. Most
            // controls are set GONE when the result is false. The search icon is made VISIBLE when
            // the result is true.
            if (!getDBNew().isFeatureShown("Outages.CurrentLocation")) {
                iv_currentlocation.setVisibility(View.GONE);
            }
            if (!getDBNew().isFeatureShown("Outages.Current")) {
                tv_current.setVisibility(View.GONE);
            }
            if (getDBNew().isFeatureShown("Outages.Search")) {
                outageActivity.iv_searchicon.setVisibility(View.VISIBLE);
            }
            if (!getDBNew().isFeatureShown("Outages.Refresh")) {
                iv_refresh.setVisibility(View.GONE);
            }
            if (!getDBNew().isFeatureShown("Outages.Planed")) {
                tv_planned.setVisibility(View.GONE);
            }
            if (!getDBNew().isFeatureShown("Outages.ReportOutages")) {
                tv_report.setVisibility(View.GONE);
            }
            // When the current feature is shown, CURRENT is selected and filled. PLANNED becomes
            // the default only when current is hidden and planned is shown. With both hidden,
            // outageSelected keeps its initial CURRENT value.
            int themeColor = Color.parseColor(getSharedpref().loadThemeColor());
            if (getDBNew().isFeatureShown("Outages.Current")) {
                outageSelected = OutageSelected.CURRENT;
                tv_current.setBackgroundResource(R.drawable.leftfilledshape);
                SCMUtils.createNewGradientDrawableAndSetToView(tv_current, new int[]{themeColor, themeColor});
                tv_current.setTextColor(ContextCompat.getColor(outageActivity, R.color.white));
            }
            if (!getDBNew().isFeatureShown("Outages.Current") && getDBNew().isFeatureShown("Outages.Planed")) {
                outageSelected = OutageSelected.PLANNED;
                tv_planned.setBackgroundResource(R.drawable.leftfilledshape);
                SCMUtils.createNewGradientDrawableAndSetToView(tv_planned, new int[]{themeColor, themeColor});
                tv_planned.setTextColor(ContextCompat.getColor(outageActivity, R.color.white));
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        tabskey = getDBNew().getControlText(getString(R.string.Outage_Current_Planned), getLanguageCode());
        // Labels are replaced only when the text is non-empty and contains a comma. The parts are
        // used in the order current, planned, report; for example "Now,Later,Report" gives those
        // three tab labels.
        if (!(tabskey.equalsIgnoreCase("") || !tabskey.contains(","))) {
            String[] tabString = tabskey.split(",");
            tv_current.setText(tabString[0]);
            tv_planned.setText(tabString[1]);
            tv_report.setText(tabString[2]);
        }
        // The map is requested only when Play services report SUCCESS. An update-required result
        // shows the update dialog. Any other status leaves the map unrequested until _allow
        // handles a MAP_TYPE permission grant.
        outageActivity.status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(outageActivity);
        if (outageActivity.status == ConnectionResult.SUCCESS) {

            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(onMapReady);

        } else if (outageActivity.status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            checkGooglePlayServices();
        }
        tv_current.setOnClickListener(currentClick);
        tv_planned.setOnClickListener(plannedClick);
        tv_report.setOnClickListener(reportClick);
        txtSearchDone.setOnClickListener(seachDoneClick);
        iv_map_type.setOnClickListener(mapTypeClick);

        iv_refresh.setOnClickListener(refreshClick);

        iv_currentlocation.setOnClickListener(currentLocationClick);
        edtSearch.setOnEditorActionListener(editorListener);

    }

    /**
     * Shows a dialog that can't be cancelled. The positive button, labelled with the translated
     * Cancel text, opens the dashboard screen. The negative "Update" button sends the Play
     * services resolution intent for the status stored on the activity.
     */
    public void checkGooglePlayServices() {
        AlertDialog.Builder builder = new AlertDialog.Builder(outageActivity);
        builder.setTitle("Update Google Play services");
        builder.setMessage("SCM won't run unless you update Google Play services.")
                .setCancelable(false)
                .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_Cancel), getLanguageCode()), new DialogInterface.OnClickListener() {
                    public void onClick ( final DialogInterface dialog, final int id){
                        Intent dashboardScreenIntent = new Intent(outageActivity, SCMUtils.getDashboardScreenClass(outageActivity));
                        startActivity(dashboardScreenIntent);
                    }
                })
                .setNegativeButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick ( final DialogInterface dialog, final int id){
                        try {
                            PendingIntent pendingIntent = GooglePlayServicesUtil.getErrorPendingIntent(outageActivity.status, outageActivity, 0);
                            pendingIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                    }
                });
        builder.create().show();
    }

    public ArrayList<Zipcode_outage_dataset> getSelectedOutageData( ) {
        // Current data comes from GlobalAccess.getInstance() and planned data through
        // getGlobalvariables(). Search results are not included, so moveCamera fits the tab's
        // stored data rather than a search.
        return (outageSelected == OutageSelected.CURRENT ? GlobalAccess.getInstance().getCurrentOutageDetailArray() : getGlobalvariables().getPlannedOutageDetailArray());
    }

    private View.OnClickListener currentLocationClick = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                // The body runs only when checkRuntimePermissions returns true. The PermissionBO
                // of type Current_LoCATION is the one _allow matches when permission is granted
                // later.
                if (((OutageActivity) getActivity()).checkRuntimePermissions(getActivity(), new String[]{Constant.Companion.getPERMISSION_LOCATION()}, OutageMainFagment.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION))) {
                    gps = GPSTracker.getGoogleApiClientInstance(outageActivity, OutageMainFagment.this);
                    gps.connect();
                    edtSearch.setText("");
                    // Without a location fix, the camera moves to the default coordinates at zoom
                    // 12 and the 1000 m circle is drawn there.
                    if (gps.canGetLocation()) {
                        latitude = gps.getLatitude();
                        longitude = gps.getLongitude();
                        setCircleOption(latitude, longitude);
                    } else {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE()), 12));
                        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                        setCircleOption(Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener currentClick = new View.OnClickListener() {
        // onAPIResponse and SetHideShow also invoke this through performClick, so every redraw of
        // the current tab goes through it. There are three cases: stored data with items is drawn;
        // a stored empty list shows the no-current-outage message; no stored list starts a fetch.
        public void onClick(View v) {
            try {
                isFromfirstHit = false;
                outageSelected = OutageSelected.CURRENT;
                setCurrentOutages(true);
                Constant.Companion.keyboardhide(outageActivity);
                // Shapes are cleared before the KML layer is requested and the new data drawn, so
                // polygons, markers and circles from the other tab or a search are not left
                // behind.
                clearDataFromMap();
                addKMLLayerHandler();
                if (GlobalAccess.getInstance().getCurrentOutageDetailArray() != null && GlobalAccess.getInstance().getCurrentOutageDetailArray().size() != 0) {
                    outageActivity.iv_listview.setEnabled(true);
                    outageActivity.iv_listview.setAlpha(1.0f);
                    Mapdata(GlobalAccess.getInstance().getCurrentOutageDetailArray(), GlobalAccess.getInstance().getCurrentOutageAreapoints());
                } else if (GlobalAccess.getInstance().getCurrentOutageDetailArray() != null && (GlobalAccess.getInstance().getCurrentOutageDetailArray() == null || GlobalAccess.getInstance().getCurrentOutageDetailArray().size() == 0)) {
                    outageActivity.iv_listview.setEnabled(false);
                    outageActivity.iv_listview.setAlpha(0.5f);
                    if (Utils.isLocationPermissionEnabled(getActivity())) {
                        gps = GPSTracker.getGoogleApiClientInstance(outageActivity, OutageMainFagment.this);
                        gps.connect();
                        if (gps.canGetLocation()) {
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                            // A zero latitude from the tracker is replaced by both default
                            // coordinates. These coordinates are stored, but this branch draws no
                            // circle.
                            if (latitude == 0) {
                                latitude = Constant.Companion.getDEFAULT_LATITUDE();
                                longitude = Constant.Companion.getDEFAULT_LONGITUDE();
                            }
                            Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Outage_No_Search_CurrentOutage), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                            outageActivity.iv_listview.setEnabled(false);
                            outageActivity.iv_listview.setAlpha(0.5f);
                        } else {
                            setOutageMessage(getDBNew().getControlText(getString(R.string.Outage_No_Search_CurrentOutage), getLanguageCode()));
                        }
                    } else {
                        setOutageMessage(getDBNew().getControlText(getString(R.string.Outage_No_Search_CurrentOutage), getLanguageCode()));
                    }
                } else {
                    // With no stored list, the list button stays disabled while the request runs;
                    // the response stores the data and clicks this tab again.
                    outageActivity.iv_listview.setEnabled(false);
                    outageActivity.iv_listview.setAlpha(0.5f);
                    SCMProgressDialog.showProgressDialog(getActivity());
                    if (isprelogin) {
                        outageManager.getOutageDetail("OUTAGE_DETAIL_CURRENT", getLanguageCode(), "1", "0", offset, "1", "");
                    } else {
                        outageManager.getOutageDetail("OUTAGE_DETAIL_CURRENT", getLanguageCode(), "1", "0", offset, "0", "", getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener plannedClick = new View.OnClickListener() {
        // Follows the same three cases as currentClick, using the planned lists. In the empty case
        // with a location fix, it also draws the 1000 m circle at the device's position after the
        // message.
        public void onClick(View v) {
            try {
                isFromfirstHit = false;
                outageSelected = OutageSelected.PLANNED;
                setCurrentOutages(false);
                Constant.Companion.keyboardhide(outageActivity);
                clearDataFromMap();
                addKMLLayerHandler();
                if (GlobalAccess.getInstance().getPlannedOutageDetailArray() != null && GlobalAccess.getInstance().getPlannedOutageDetailArray().size() != 0) {
                    Mapdata(GlobalAccess.getInstance().getPlannedOutageDetailArray(), GlobalAccess.getInstance().getPlannedOutageAreapoints());
                } else if (GlobalAccess.getInstance().getPlannedOutageDetailArray() != null && (GlobalAccess.getInstance().getPlannedOutageDetailArray() == null || GlobalAccess.getInstance().getPlannedOutageDetailArray().size() == 0)) {
                    if (Utils.isLocationPermissionEnabled(getActivity())) {
                        gps = GPSTracker.getGoogleApiClientInstance(outageActivity, OutageMainFagment.this);
                        gps.connect();
                        if (gps.canGetLocation()) {
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                            if (latitude == 0) {
                                latitude = Constant.Companion.getDEFAULT_LATITUDE();
                                longitude = Constant.Companion.getDEFAULT_LONGITUDE();
                            }
                            Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Outage_No_Search_PlannedOutage), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                            outageActivity.iv_listview.setEnabled(false);
                            outageActivity.iv_listview.setAlpha(0.5f);
                            setCircleOption(latitude, longitude);
                        } else {
                            getDBNew().getControlText(getString(R.string.Outage_No_Search_PlannedOutage), getLanguageCode());
                        }
                    } else {
                        setOutageMessage(getDBNew().getControlText(getString(R.string.Outage_No_Search_PlannedOutage), getLanguageCode()));
                    }
                } else {
                    outageActivity.iv_listview.setEnabled(false);
                    outageActivity.iv_listview.setAlpha(0.5f);
                    SCMProgressDialog.showProgressDialog(getActivity());
                    if (isprelogin) {
                        outageManager.getOutageDetail("OUTAGE_DETAIL_PLANNED", getLanguageCode(), "1", "1", offset, "1", "");
                    } else {
                        outageManager.getOutageDetail("OUTAGE_DETAIL_PLANNED", getLanguageCode(), "1", "1", offset, "0", "", getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Removes every tracked marker, polygon and circle from the map and empties the lists. The KML
     * layer and extraMarkerInfo are left as they are.
     */
    private void clearDataFromMap() {
        removeAllMarkers();
        removeAllPolyGons();
        removeAllCircles();
    }

    private View.OnClickListener refreshClick = new View.OnClickListener() {
        // Always fetches the active tab again and ignores stored data; the response handler stores
        // the result and clicks the tab to redraw it. The search text is cleared so the map leaves
        // any search results.
        public void onClick(View v) {
            try {
                isFromfirstHit = false;
                edtSearch.setText("");
                clearDataFromMap();
                addKMLLayerHandler();
                if (outageSelected == OutageSelected.PLANNED) {
                    ((BaseActivity) getActivity()).waitProgressDialog();
                    if (isprelogin) {
                        outageManager.getOutageDetail("OUTAGE_DETAIL_PLANNED", getLanguageCode(), "1", "1", offset, "1", "");
                    } else {
                        outageManager.getOutageDetail("OUTAGE_DETAIL_PLANNED", getLanguageCode(), "1", "1", offset, "0", "", getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                    }
                } else if (outageSelected == OutageSelected.CURRENT) {
                    ((BaseActivity) getActivity()).waitProgressDialog();
                    if (isprelogin) {
                        outageManager.getOutageDetail("OUTAGE_DETAIL_CURRENT", getLanguageCode(), "1", "0", offset, "1", "");
                    } else {
                        outageManager.getOutageDetail("OUTAGE_DETAIL_CURRENT", getLanguageCode(), "1", "0", offset, "0", "", getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Draws the drawable into a new ARGB_8888 bitmap of WIDTH x HEIGHT pixels, stretched to those
     * bounds. For example, 48 and 48 give a 48x48 bitmap at 4 bytes per pixel, 9216 bytes.
     * setBounds also changes the bounds of the drawable passed in.
     */
    public Bitmap convertToBitmap(Drawable background, int WIDTH, int HEIGHT) {
        Bitmap mutableBitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        background.setBounds(0, 0, WIDTH, HEIGHT);
        background.draw(canvas);
        return mutableBitmap;
    }

    /**
     * Resets both tabs to the outlined theme style, then fills the selected tab with the theme
     * colour and white text. If the search bar is visible, its text is emptied on every switch.
     */
    private void setCurrentOutages(boolean isCurrent) {
        String themeColor = getSharedpref().loadThemeColor();
        int currentThemeColor = Color.parseColor(themeColor);
        tv_current.setBackgroundResource(R.drawable.middleblankshape);
        tv_planned.setBackgroundResource(R.drawable.middleblankshape);
        SCMUtils.changeViewBackgroundGradientStrokeColor(tv_current, themeColor, 1);
        SCMUtils.changeViewBackgroundGradientStrokeColor(tv_planned, themeColor, 1);
        tv_current.setTextColor(currentThemeColor);
        tv_planned.setTextColor(currentThemeColor);
        if (laySearch.getVisibility() == View.VISIBLE) {
            edtSearch.setText("");
        }
        if (isCurrent) {
            tv_current.setBackgroundResource(R.drawable.leftfilledshape);
            SCMUtils.createNewGradientDrawableAndSetToView(tv_current, new int[]{currentThemeColor, currentThemeColor});
            tv_current.setTextColor(ContextCompat.getColor(outageActivity, R.color.white));
        } else {
            tv_planned.setBackgroundResource(R.drawable.leftfilledshape);
            SCMUtils.createNewGradientDrawableAndSetToView(tv_planned, new int[]{currentThemeColor, currentThemeColor});
            tv_planned.setTextColor(ContextCompat.getColor(outageActivity, R.color.white));
        }
    }

    /**
     * Draws one polygon per area and one marker per outage entry and also enables the list button.
     * It adds to what is already on the map, so each caller clears the map first.
     */
    private void Mapdata(ArrayList<Zipcode_outage_dataset> detailArray, HashMap<String, ArrayList< Zipcodelatlong_dataset>> areaPoints) {
        try {
            double x, y;
            int b = 0;

            ArrayList<ArrayList<Zipcodelatlong_dataset>> latlongarray = new ArrayList();
            HashMap<ArrayList<Zipcodelatlong_dataset>, Zipcode_outage_dataset> markersArray = new HashMap();


            outageActivity.iv_listview.setEnabled(true);
            outageActivity.iv_listview.setAlpha(1.0f);

            ArrayList<Zipcodelatlong_dataset> latlangarray = new ArrayList();
            // latlangarray is a reused copy of each area, and its size check matches the source
            // list. The colour comes from the first point's service type: 1 gives red, 2 blue and
            // 3 yellow, and any other id keeps the library's default colours. The 40 alpha prefix
            // on each fill is 64 of 255, about 25% opaque.
            for (ArrayList<Zipcodelatlong_dataset> latlangdataset : areaPoints.values()) {
                latlangarray.clear();
                latlangarray.addAll(latlangdataset);
                SLog.d(TAG, "size of latlongarray" + latlangarray.size());
                if (latlangarray.size() > 0) {

                    if (outageSelected == OutageSelected.CURRENT) {
                        polygonOptions = new PolygonOptions();
                        if (latlangdataset.get(0).getServiceTypeID() == 1) {
                            polygonOptions.strokeColor(Color.parseColor("#ff4c4c"));
                            polygonOptions.fillColor(Color.parseColor("#40ffcccc"));
                        } else if (latlangdataset.get(0).getServiceTypeID() == 2) {
                            polygonOptions.strokeColor(Color.parseColor("#0135c5"));
                            polygonOptions.fillColor(Color.parseColor("#406eccf0"));
                        } else if (latlangdataset.get(0).getServiceTypeID() == 3) {
                            polygonOptions.strokeColor(Color.parseColor("#feff50"));
                            polygonOptions.fillColor(Color.parseColor("#40feff50"));
                        }
                        polygonOptions.strokeWidth(4);

                    } else if (outageSelected == OutageSelected.PLANNED) {
                        polygonOptions = new PolygonOptions();
                        if (latlangdataset.get(0).getServiceTypeID() == 1) {
                            polygonOptions.strokeColor(Color.parseColor("#ff4c4c"));
                            polygonOptions.fillColor(Color.parseColor("#40ffcccc"));
                        } else if (latlangdataset.get(0).getServiceTypeID() == 2) {
                            polygonOptions.strokeColor(Color.parseColor("#0135c5"));
                            polygonOptions.fillColor(Color.parseColor("#406eccf0"));
                        } else if (latlangdataset.get(0).getServiceTypeID() == 3) {
                            polygonOptions.strokeColor(Color.parseColor("#feff50"));
                            polygonOptions.fillColor(Color.parseColor("#40feff50"));
                        }
                        polygonOptions.strokeWidth(4);

                    }

                    // Points are added in list order, so the order of the data defines the
                    // outline. A non-numeric coordinate ends the whole method through the
                    // NumberFormatException catch, and shapes drawn before it stay on the map.
                    for (b = 0; b < latlangarray.size(); b++) {
                        x = Double.parseDouble(latlangarray.get(b).getArealattitude());
                        y = Double.parseDouble(latlangarray.get(b).getArealongitude());
                        SLog.d(TAG, "x: " + y + "!!!y:" + x);


                        polygonOptions.add(new LatLng(x, y));

                    }
                    addPolyGonToList(googleMap.addPolygon(polygonOptions));

                }

            }

            if (detailArray.size() > 0) {

                SLog.d(TAG, "detailarray :" + detailArray.size());

                for (int a = 0; a < detailArray.size(); a++) {

                    double lati = Double.valueOf(detailArray.get(a).getOutageLatitude());
                    double longi = Double.valueOf(detailArray.get(a).getOutageLongitude());
                    SLog.d(TAG, "lati :" + lati + "!! longi +" + longi);
                    // A zero latitude or longitude is replaced by both default coordinates, so for
                    // example (0, 77.6) is drawn at the default point.
                    if (lati == 0 || longi == 0) {
                        lati = Constant.Companion.getDEFAULT_LATITUDE();
                        longi = Constant.Companion.getDEFAULT_LONGITUDE();
                    }
                    // moveCamera fits the stored tab list, not detailArray, and runs once for
                    // every marker added.
                    moveCamera();
                    HashMap extraDetail = null;
                    if (outageSelected == OutageSelected.CURRENT) {
                        // The icon comes from Utils.getDrawablebyServiceType, using set 1 for
                        // current and set 2 for planned, combined with the entry's service type.
                        int markerdrawable=Utils.getDrawablebyServiceType(1,detailArray.get(a).getServiceTypeID());

                        marker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(markerdrawable)).position(new LatLng(lati, longi)));

                        extraDetail = new HashMap();
                        extraDetail.put("type", "Current Outage");
                        // The marker details are read from detailArray at the same index a.
                        // They do not rely on the global list lining up with detailArray. For
                        // search results the global list can be shorter or ordered differently.
                        extraDetail.put("title", detailArray.get(a).getTitle());
                        extraDetail.put("outagereportinfo", detailArray.get(a).getOutageReportInfo());
                        extraDetail.put("address", detailArray.get(a).getArea());
                        extraDetail.put("date", detailArray.get(a).getOutagedate());
                        extraDetail.put("circuit", detailArray.get(a).getCircuit());
                        extraDetail.put("estimated time", detailArray.get(a).getRestorationdate());
                        extraDetail.put("possition", detailArray.get(a).getPosition());

                    } else if (outageSelected == OutageSelected.PLANNED) {

                        int markerdrawable=Utils.getDrawablebyServiceType(2,detailArray.get(a).getServiceTypeID());

                        marker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(markerdrawable)).position(new LatLng(lati, longi)));

                        extraDetail = new HashMap();
                        extraDetail.put("type", "Current Outage");
                        extraDetail.put("title", detailArray.get(a).getTitle());
                        extraDetail.put("outagereportinfo", detailArray.get(a).getOutageReportInfo());
                        extraDetail.put("address", detailArray.get(a).getArea());
                        extraDetail.put("date", detailArray.get(a).getOutagedate());
                        extraDetail.put("circuit", detailArray.get(a).getCircuit());
                        extraDetail.put("estimated time", detailArray.get(a).getRestorationdate());
                        extraDetail.put("possition", detailArray.get(a).getPosition());
                    }

                    // The details are stored under the new marker's id so that onMarkerClick can
                    // find them when the marker is tapped.
                    addMarkerToList(marker);
                    extraMarkerInfo.put(marker.getId(), extraDetail);
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void onAPIResponse(AppData mAppData, String urlType) throws JSONException {
        ((BaseActivity) getActivity()).dismissWaitDialog();
        if (mAppData != null && urlType != null && mAppData.isSucceeded()) {
            switch (urlType) {
                case "OUTAGE_SEARCH":
                    try {
                        // The search response is parsed with a new parser. A non-empty error
                        // message from the parser stops here with an alert, before anything on the
                        // map changes.
                        SCMProgressDialog.hideProgressDialog();
                        String outageMapData = (String) mAppData.getData();
                        Constant.Companion.keyboardhide(outageActivity);
                        OutageMapParser outageParser = new OutageMapParser();
                        outageParser.setParserObjIntoObj(outageMapData);

                        Areapoints = outageParser.fetchareapoints();
                        searchOutageDetailArray = outageParser.fetchoutagedetails();
                        outageError = outageParser.getErrorMessage();

                        if (outageError != null && !outageError.isEmpty()) {
                            Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), outageError, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                            return;
                        }

                        // When areas are found, the old shapes are cleared, the results are drawn
                        // and the camera moves to the first point of the last area iterated, at
                        // zoom 12. When no areas are found, a tab-specific no-outage alert is
                        // shown and the map is left unchanged.
                        if (Areapoints != null && Areapoints.size() > 0) {
                            try {
                                SLog.d(TAG, "Areapoints.size() : " + Areapoints.size());
                                int b = 0;
                                double x = 0, y = 0;
                                int a = 0;
                                // keeps the points of the last area; the camera is moved to its first point
                                ArrayList<Zipcodelatlong_dataset> latlangarray = new ArrayList();
                                // This pass only parses and logs each point, so a bad coordinate
                                // throws here, inside the NumberFormatException catch, before the
                                // map is cleared.
                                for (ArrayList<Zipcodelatlong_dataset> latlangdataset : Areapoints.values()) {
                                    latlangarray.clear();
                                    latlangarray.addAll(latlangdataset);
                                    SLog.d(TAG, "size of latlongarray" + latlangarray.size());

                                    if (latlangarray.size() > 0) {
                                        SLog.d(TAG, "latlongarray :" + latlangarray.size());

                                        for (b = 0; b < latlangarray.size(); b++) {
                                            x = Double.parseDouble(latlangarray.get(b).getArealattitude());
                                            y = Double.parseDouble(latlangarray.get(b).getArealongitude());
                                            SLog.d(TAG, "x: " + y + "!!!y:" + x);

                                        }

                                    }

                                }

                                if (searchOutageDetailArray.size() > 0) {
                                    SLog.d(TAG, "searchOutageDetailArray :" + searchOutageDetailArray.size());
                                    for (a = 0; a < searchOutageDetailArray.size(); a++) {

                                        SLog.d(TAG, "current tab");

                                        SLog.d(TAG, "lati :" + searchOutageDetailArray.get(a).getOutageLatitude() + "!! longi +" + searchOutageDetailArray.get(a).getOutageLongitude());

                                        // These maps are built and then dropped. The markers drawn
                                        // by Mapdata below build their own details from the list
                                        // passed to it.
                                        HashMap extraDetail = new HashMap();
                                        extraDetail.put("type", "Current Outage");
                                        extraDetail.put("title", searchOutageDetailArray.get(a).getTitle());
                                        extraDetail.put("address", searchOutageDetailArray.get(a).getArea());
                                        extraDetail.put("date", searchOutageDetailArray.get(a).getOutagedate());
                                        extraDetail.put("circuit", searchOutageDetailArray.get(a).getCircuit());
                                        extraDetail.put("estimated time", searchOutageDetailArray.get(a).getRestorationTime());
                                    }
                                }
                                Constant.Companion.keyboardhide(outageActivity);
                                clearDataFromMap();
                                Mapdata(searchOutageDetailArray, Areapoints);
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latlangarray.get(0).getArealattitude()), Double.parseDouble(latlangarray.get(0).getArealongitude())), 12));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (outageSelected == OutageSelected.CURRENT) {
                                Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.NO_CURRENT_OUTAGE), getLanguageCode()));
                            } else if (outageSelected == OutageSelected.PLANNED) {
                                Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.NO_PLANNED_OUTAGE), getLanguageCode()));
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "OUTAGE_DETAIL_CURRENT":
                    // Storing the data in GlobalAccess before performClick matters, because
                    // currentClick reads it and would otherwise start another fetch. The list
                    // button is enabled only when the parsed list is non-empty.
                    SCMProgressDialog.hideProgressDialog();
                    String currentData = (String) mAppData.getData();
                    OutageMapParser outageparser = new OutageMapParser();
                    outageparser.setParserObjIntoObj(currentData);
                    if (outageparser.fetchoutagedetails() != null && outageparser.fetchoutagedetails().size() != 0) {
                        outageActivity.iv_listview.setEnabled(true);
                        outageActivity.iv_listview.setAlpha(1.0f);
                    } else {
                        outageActivity.iv_listview.setEnabled(false);
                        outageActivity.iv_listview.setAlpha(0.5f);
                    }
                    GlobalAccess.getInstance().setCurrentOutageAreapoints(outageparser.fetchareapoints());
                    GlobalAccess.getInstance().setCurrentOutageDetailArray(outageparser.fetchoutagedetails());
                    setCurrentOutages(true);
                    outageSelected = OutageSelected.CURRENT;
                    tv_current.performClick();
                    break;
                case "OUTAGE_DETAIL_PLANNED":
                    // Mirrors the current case for the planned tab: it stores the planned lists
                    // and clicks tv_planned so plannedClick draws them.
                    SCMProgressDialog.hideProgressDialog();
                    String plannedData = (String) mAppData.getData();
                    OutageMapParser outageparser1 = new OutageMapParser();
                    outageparser1.setParserObjIntoObj(plannedData);
                    if (outageparser1.fetchoutagedetails() != null && outageparser1.fetchoutagedetails().size() != 0) {
                        outageActivity.iv_listview.setEnabled(true);
                        outageActivity.iv_listview.setAlpha(1.0f);
                    } else {
                        outageActivity.iv_listview.setEnabled(false);
                        outageActivity.iv_listview.setAlpha(0.5f);
                    }
                    GlobalAccess.getInstance().setPlannedOutageAreapoints(outageparser1.fetchareapoints());
                    GlobalAccess.getInstance().setPlannedOutageDetailArray(outageparser1.fetchoutagedetails());
                    setCurrentOutages(false);
                    outageSelected = OutageSelected.PLANNED;
                    tv_planned.performClick();
                    break;
            }
        } else {
            Utils.showAlert(getActivity(), mAppData.getErrorMessage());
        }
    }

    public void onAPIParsingException(JSONException e, String urlType) {

    }

    @Override
    public void onRequestFormatException(String s, String s1) {

    }

    /**
     * A message equal to MessageConstants.NO_NETWORK_MESSAGE shows the network alert and leaves
     * the progress dialog as it is; every other error hides the dialog first.
     */
    public void onInternalServerError(String mVolleyErrorport, String urlType) {
        String s = mVolleyErrorport;
        String str = urlType;

        if (s.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            SCMProgressDialog.hideProgressDialog();
            if (str != null && !str.isEmpty()) {
                // For tab request errors without location permission, the map centres on the saved
                // or default point and shows the message. With permission, CurrentOutageError or
                // PlannedOutageError tries the device location. Any other type only shows a
                // non-empty message.
                switch (str) {
                    case "OUTAGE_DETAIL_CURRENT":
                        try {
                            errorMessage = s;
                            if (!Utils.isLocationPermissionEnabled(getActivity())) {
                                setOutageMessage(errorMessage);
                            } else
                                CurrentOutageError(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "OUTAGE_DETAIL_PLANNED":
                        try {
                            if (!Utils.isLocationPermissionEnabled(getActivity())) {
                                setOutageMessage(s);
                            } else
                                PlannedOutageError(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        if (!s.isEmpty()) {
                            Utils.showAlert(getActivity(), s);
                        }
                        break;
                }
            } else if (str.isEmpty()) {
                if (isFromfirstHit) {
                    if (outageSelected == OutageSelected.CURRENT && GlobalAccess.getInstance().getCurrentOutageAreapoints() != null && GlobalAccess.getInstance().getCurrentOutageAreapoints().size() > 0) {
                        SetHideShow();
                    } else if (outageSelected == OutageSelected.PLANNED && GlobalAccess.getInstance().getPlannedOutageAreapoints() != null && GlobalAccess.getInstance().getPlannedOutageAreapoints().size() > 0) {
                        SetHideShow();
                    } else {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE()), 12));
                        if (!s.isEmpty()) {
                            Utils.showAlert(getActivity(), s);
                        }
                    }
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE()), 12));
                    if (!s.isEmpty()) {
                        Utils.showAlert(getActivity(), s);
                    }
                }
            }
        }
    }

    /**
     * With a location fix, shows the error, disables the list button and draws the 1000 m circle
     * at the device. Without one, it centres on the default point and alerts only if the current
     * tab is still active.
     */
    private void CurrentOutageError(String mVolleyErrorport) {
        gps = GPSTracker.getGoogleApiClientInstance(outageActivity, OutageMainFagment.this);
        gps.connect();
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), mVolleyErrorport, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
            outageActivity.iv_listview.setEnabled(false);
            outageActivity.iv_listview.setAlpha(0.5f);

            setCircleOption(latitude, longitude);
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE()), 12));
            if (outageSelected == OutageSelected.CURRENT) {
                Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), mVolleyErrorport, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                outageActivity.iv_listview.setEnabled(false);
                outageActivity.iv_listview.setAlpha(0.5f);
            }
        }
    }

    /**
     * Same steps as CurrentOutageError, except the no-fix alert appears only while the planned tab
     * is active.
     */
    private void PlannedOutageError(String mVolleyErrorport) {
        gps = GPSTracker.getGoogleApiClientInstance(outageActivity, OutageMainFagment.this);
        gps.connect();
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), mVolleyErrorport, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
            outageActivity.iv_listview.setEnabled(false);
            outageActivity.iv_listview.setAlpha(0.5f);

            setCircleOption(latitude, longitude);
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE()), 12));
            if (outageSelected == OutageSelected.PLANNED) {
                Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), mVolleyErrorport, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                outageActivity.iv_listview.setEnabled(false);
                outageActivity.iv_listview.setAlpha(0.5f);
            }
        }
    }

    /**
     * Clears all tracked shapes first, so the circle replaces any outage markers and polygons on
     * the map.
     */
    public void setCircleOption(double latti, double longi) {
        try {
            clearDataFromMap();
            // setMyLocationEnabled(true) throws SecurityException without a location permission,
            // so the my-location layer is turned on only when fine or coarse access is granted.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ) {
                googleMap.setMyLocationEnabled(true);
            } else {
                googleMap.setMyLocationEnabled(false);
            }
            // The camera is centred on the circle at zoom 12, which keeps the 1000 m radius in
            // view.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latti, longi), 12));
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(new LatLng(latti, longi)); //setting position
            circleOptions.radius(1000); //radius in metres
            circleOptions.strokeColor(Color.RED);
            // 0x55FF0000 is red with alpha 0x55, that is 85 of 255, so the fill is about one third
            // opaque under the solid red stroke.
            circleOptions.fillColor(0x55FF0000);
            circleOptions.strokeWidth(2.0f);

            Circle mycircle;
            mycircle = googleMap.addCircle(circleOptions);
            addCircleToList(mycircle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LocationUpdateListener callback; every getGoogleApiClientInstance call here passes this
     * fragment as the listener. It redraws the circle at the new location, which also clears any
     * outage shapes.
     */
    @Override
    public void updateLocation(final Double latti, final Double longi) {
        setCircleOption(latti, longi);
    }

    /**
     * Null results from the map are skipped, so the remove loop only ever handles real circles.
     */
    private void addCircleToList(Circle circle) {
        if (circle != null)
            circles.add(circle);
    }

    /**
     * Each circle is removed from the map, and then the list is cleared so a later clear does not
     * try to remove them again.
     */
    private void removeAllCircles() {
        for (Circle circle : circles) {
            circle.remove();
        }
        circles.clear();
    }

    /**
     * Same null guard as addCircleToList, applied to markers.
     */
    private void addMarkerToList(Marker marker) {
        if (marker != null)
            mMarkers.add(marker);
    }

    /**
     * Removes markers from the map only; their entries in extraMarkerInfo remain.
     */
    private void removeAllMarkers() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /**
     * Same null guard as addCircleToList, applied to polygons.
     */
    private void addPolyGonToList(Polygon polygon) {
        if (polygon != null)
            polygons.add(polygon);
    }

    /**
     * Removes each polygon from the map and empties the list before the next draw.
     */
    private void removeAllPolyGons() {
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        polygons.clear();
    }

    /**
     * Centres on the saved coordinates when a latitude is stored, and on the defaults otherwise,
     * at zoom 12, after showing the message and disabling the list button. Only the latitude is
     * checked, and an unparsable saved value throws NumberFormatException to the caller.
     */
    private void setOutageMessage(String mVolleyErrorport) {
        String savedLatitude = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLattitude());
        String savedLongitude = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLongitude());
        if (!savedLatitude.isEmpty()) {
            latitude = Double.parseDouble(savedLatitude);
            longitude = Double.parseDouble(savedLongitude);
        } else {
            latitude = Constant.Companion.getDEFAULT_LATITUDE();
            longitude = Constant.Companion.getDEFAULT_LONGITUDE();
        }
        Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),
                mVolleyErrorport, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
        outageActivity.iv_listview.setEnabled(false);
        outageActivity.iv_listview.setAlpha(0.5f);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12));
    }

    /**
     * Reached from the Current_LoCATION permission path when there is no location fix and the GPS
     * provider is off. The positive button opens the system location settings, and Cancel just
     * closes the dialog.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(outageActivity);
        alertDialog.setMessage(getDBNew().getControlText(getString(R.string.Outage_Location_disabled), getLanguageCode()));
        alertDialog.setPositiveButton("GPS Setting", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }

    /**
     * Reads the four popup buttons, so it is called only after mapTypeClick assigns them. A
     * current_map_type outside the four names leaves every button unhighlighted.
     */
    public void setMapType() {
        // Every button is reset to white with theme-coloured text, then the chosen one is
        // inverted.
        btn_hybrid.setBackgroundColor(Color.WHITE);
        btn_satellite.setBackgroundColor(Color.WHITE);
        btn_terrain.setBackgroundColor(Color.WHITE);
        btn_normal.setBackgroundColor(Color.WHITE);
        int themeColor = Color.parseColor(getSharedpref().loadThemeColor());
        btn_hybrid.setTextColor(themeColor);
        btn_satellite.setTextColor(themeColor);
        btn_terrain.setTextColor(themeColor);
        btn_normal.setTextColor(themeColor);
        if (current_map_type.equalsIgnoreCase("hybrid")) {
            btn_hybrid.setBackgroundColor(themeColor);
            btn_hybrid.setTextColor(Color.WHITE);
        } else if (current_map_type.equalsIgnoreCase("satellite")) {
            btn_satellite.setBackgroundColor(themeColor);
            btn_satellite.setTextColor(Color.WHITE);
        } else if (current_map_type.equalsIgnoreCase("terrain")) {
            btn_terrain.setBackgroundColor(themeColor);
            btn_terrain.setTextColor(Color.WHITE);
        } else if (current_map_type.equalsIgnoreCase("normal")) {
            btn_normal.setBackgroundColor(themeColor);
            btn_normal.setTextColor(Color.WHITE);
        }
    }

    /**
     * Loads the servicearea raw KML resource onto the map. Parse or read failures are logged and
     * nothing is added. removeLayerFromMap runs on the new layer before adding, and its exceptions
     * are ignored.
     */
    private void addKMLLayer() {
        try {
            layer = new KmlLayer(googleMap, R.raw.servicearea, outageActivity);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            layer.removeLayerFromMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            layer.addLayerToMap();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set before posting, so tab switches and refreshes after the first call post
     * nothing. The work is posted to the main looper instead of run inline, so the layer is built
     * after the current callback returns.
     */
    private void addKMLLayerHandler() {
        if (!isVisibleLayer) {
            isVisibleLayer = true;
            android.os.Handler handler = new android.os.Handler(outageActivity.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    addKMLLayer();
                }
            });
        }
    }

    /**
     * offset comes from the dynamic URL config when no user id is stored, and from the saved
     * TIMEE_OFFSET preference otherwise; later requests reuse it.
     */
    private void callApi() {
        if (getSharedpref().loadPreferences(Constant.Companion.getUSERID()).isEmpty()) {
            offset = GlobalAccess.getInstance().getDynamicUrl().getTimeOffset();
        } else {
            offset = getSharedpref().loadPreferences(Constant.Companion.getTIMEE_OFFSET());
        }

        // Only one tab is fetched: current when that feature is shown, otherwise planned. With
        // both hidden, the wait dialog is shown but no request is sent.
        isFromfirstHit = true;
        if (isprelogin) {
            ((BaseActivity) getActivity()).waitProgressDialog();
            if (getDBNew().isFeatureShown("Outages.Current")) {
                outageManager.getOutageDetail("OUTAGE_DETAIL_CURRENT", getLanguageCode(), "1", "0", offset, "1", "");
            } else if (getDBNew().isFeatureShown("Outages.Planed")) {
                outageManager.getOutageDetail("OUTAGE_DETAIL_PLANNED", getLanguageCode(), "1", "1", offset, "1", "");
            }

        } else {
            ((BaseActivity) getActivity()).waitProgressDialog();
            if (getDBNew().isFeatureShown("Outages.Current")) {
                outageManager.getOutageDetail("OUTAGE_DETAIL_CURRENT", getLanguageCode(), "1", "0", offset, "0", "", getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
            } else if (getDBNew().isFeatureShown("Outages.Planed")) {
                outageManager.getOutageDetail("OUTAGE_DETAIL_PLANNED", getLanguageCode(), "1", "1", offset, "0", "", getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
            }
        }
    }

    /**
     * A null list moves to the default point at zoom 12. Two or more entries fit bounds around
     * every outage with 30 px padding. A single entry moves to that point at zoom 12, with zero
     * coordinates replaced by the defaults. An empty list leaves the camera alone.
     */
    private void moveCamera() {

        try {
            if (getSelectedOutageData() == null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE()), 12));

            } else if (getSelectedOutageData().size() > 1) {
                // Unlike the single-entry case, zero coordinates are included as they are.
                // newLatLngBounds throws if the map has no size yet; the first call comes from
                // onMapLoaded, and any exception is logged.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                for (int i = 0; i < getSelectedOutageData().size(); i++) {
                    double lattitude = getSelectedOutageData().get(i).getOutageLatitude();
                    double longitude = getSelectedOutageData().get(i).getOutageLongitude();
                    //the include method will calculate the min and max bound.
                    builder.include(new LatLng(lattitude, longitude));
                }

                int padding = 30; // offset from edges of the map in pixels

                CameraUpdate cu;

                cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
                googleMap.moveCamera(cu);
            } else if (getSelectedOutageData().size() == 1) {
                double lattitude = getSelectedOutageData().get(0).getOutageLatitude();
                double longitude = getSelectedOutageData().get(0).getOutageLongitude();


                SLog.d(TAG, "lati :" + lattitude + "!! longi +" + longitude);
                if (lattitude == 0 || longitude == 0) {
                    lattitude = Constant.Companion.getDEFAULT_LATITUDE();
                    longitude = Constant.Companion.getDEFAULT_LONGITUDE();
                }
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lattitude, longitude), 12));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Chooses the tab from the feature flags and clicks it so the stored data is redrawn; when
     * current is hidden it also hides tv_current. The planned and report tabs are hidden when
     * their flags are off.
     */
    public void SetHideShow(){
        try {
        if (getDBNew().isFeatureShown("Outages.Current")) {
            outageSelected = OutageSelected.CURRENT;
            setCurrentOutages(true);
            tv_current.performClick();
        } else {
            setCurrentOutages(false);
            tv_current.setVisibility(View.GONE);
            outageSelected = OutageSelected.PLANNED;
            tv_planned.performClick();
        }

            if (!getDBNew().isFeatureShown("Outages.Planed")) {
                tv_planned.setVisibility(View.GONE);
            }
            if (!getDBNew().isFeatureShown("Outages.ReportOutages")) {
                tv_report.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Permission-granted callback, dispatched on the type of the PermissionBO that was passed when
     * the permission was requested. A null object does nothing.
     */
    @Override
    public void _allow(PermissionBO obj) {
        if (obj != null) {
            if (obj.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.MAP_TYPE) {
                ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map))
                        .getMapAsync(onMapReady);

                if (googleMap != null) {
                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(false);
                    } else {
                        googleMap.setMyLocationEnabled(true);
                    }
                }
                callApi();
            } else if (obj.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION) {
                // Follows the same steps as currentLocationClick, and also sets the my-location
                // layer on an existing map.
                gps = GPSTracker.getGoogleApiClientInstance(outageActivity, OutageMainFagment.this);
                gps.connect();
                edtSearch.setText("");
                if (googleMap != null) {
                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(false);
                    } else {
                        googleMap.setMyLocationEnabled(true);
                    }
                }
                if (gps.canGetLocation()) {
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                    setCircleOption(latitude, longitude);

                } else {

                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE()), 12));

                    // Without a fix, the settings dialog appears only when the GPS provider is
                    // off; with GPS on, only the camera moves to the default point.
                    LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showSettingsAlert();
                    }
                }
            } else if (obj.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.OUTAGE_CURRENT) {
                // Shows the no-current-outage message and circle at a location fix. Without a fix,
                // it centres on the default point and shows the message that matches the active
                // tab.
                gps = GPSTracker.getGoogleApiClientInstance(outageActivity, OutageMainFagment.this);
                gps.connect();
                if (gps.canGetLocation()) {
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                    Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Outage_No_Search_CurrentOutage), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                    outageActivity.iv_listview.setEnabled(false);
                    outageActivity.iv_listview.setAlpha(0.5f);

                    setCircleOption(latitude, longitude);
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE()), 12));
                    if (outageSelected == OutageSelected.PLANNED) {
                        Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Outage_No_Search_PlannedOutage), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        outageActivity.iv_listview.setEnabled(false);
                        outageActivity.iv_listview.setAlpha(0.5f);
                    } else if (outageSelected == OutageSelected.CURRENT) {
                        Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Outage_No_Search_CurrentOutage), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        outageActivity.iv_listview.setEnabled(false);
                        outageActivity.iv_listview.setAlpha(0.5f);
                    }
                }
            } else if (obj.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.OUTAGE_PLANNED) {
                // The planned counterpart of OUTAGE_CURRENT; without a fix, the message appears
                // only while the planned tab is active.
                gps = GPSTracker.getGoogleApiClientInstance(outageActivity, OutageMainFagment.this);
                gps.connect();
                if (gps.canGetLocation()) {
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                    Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Outage_No_Search_PlannedOutage), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                    outageActivity.iv_listview.setEnabled(false);
                    outageActivity.iv_listview.setAlpha(0.5f);
                    setCircleOption(latitude, longitude);
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE()), 12));
                    if (outageSelected == OutageSelected.PLANNED) {
                        Utils.showAlert(outageActivity, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Outage_No_Search_PlannedOutage), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        outageActivity.iv_listview.setEnabled(false);
                        outageActivity.iv_listview.setAlpha(0.5f);
                    }
                }
            }  else if (obj.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.CURRENT_OUTAGE_ERROR) {
                // errorMessage is set only by the current-tab branch of onInternalServerError, and
                // both error types read that same field.
                CurrentOutageError(errorMessage);
            } else if (obj.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.PLANNED_OUTAGE_ERROR) {
                PlannedOutageError(errorMessage);
            }
        }
    }

    @Override
    public void _cancel(PermissionBO obj) {

    }

    @Override
    public void _deny(PermissionBO obj) {

    }
}
