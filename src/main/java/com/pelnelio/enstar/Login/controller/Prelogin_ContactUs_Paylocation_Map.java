/*
 * Shows payment locations from the hosting activity's intent as pins on a Google Map, and lets the
 * user switch the map type, redraw the pins, or centre on their own position with a red 1 km
 * circle. onCreate loads the shared helpers and the language code. onCreateView reads the location
 * list, wires the toolbar and buttons, and asks the child map fragment for its map. When the map
 * arrives, onMapReady and initializeMap keep it and call initView, which clears the map, drops one
 * pin per location and records marker id to location id in extraMarkerInfo. A marker tap looks
 * that id up in paylocationdata and hands the match to the hosting PaymentLocationMapActivity.
 */
package com.pelnelio.enstar.Login.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.PaymentLocation.PaymentLocationMapActivity;
import com.pelnelio.enstar.application.Utility.SLog;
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
import java.util.HashMap;

import app.model.LocationInfo;

/**
 * Acts as the map-ready callback and as the permission-result callback that is passed to
 * BaseActivity.checkRuntimePermissions from the current-location button.
 */
public class Prelogin_ContactUs_Paylocation_Map extends Fragment implements OnMapReadyCallback, RuntimeSecurityComplete {
    View view;
    /**
     * Maps each marker id to the payment location id it was drawn for; initView fills it and
     * onMarkerClick reads it.
     */
    HashMap<String, String> extraMarkerInfo = new HashMap<>();
    /**
     * Holds only the marker added last by initView.
     */
    Marker marker;
    public Button iv_map_type;
    Button iv_currentlocation;
    public Button iv_refresh;
    LinearLayout li_mapview;
    LinearLayout li_listview;
    TextView iv_searchicon;
    public TextView iv_listview;
    TextView tv_editmode;
    TextView tv_modulename;
    TextView tv_listview;
    TextView tv_mapview;
    LinearLayout ll_search;
    /**
     * Set once by initializeMap; every drawing path reads it, so those paths only work after
     * onMapReady has run.
     */
    private GoogleMap googleMap;
    private SupportMapFragment fragment;
    GPSTracker gps;
    Context applicationContext;
    PopupWindow pwindo;
    ScmDBHelper DBNew = null;
    double src_lat = 0.0D;
    double src_long = 0.0D;
    /**
     * Holds the localized segment labels as one comma-separated string, which onCreateView splits
     * into Listview and Mapview.
     */
    String tabskey = "";
    String Listview = "";
    String Mapview = "";
    /**
     * Holds one of the lowercase names hybrid, satellite, terrain or normal, and starts at normal.
     * The map-type popup reads it to highlight the active button, and each popup button overwrites
     * it.
     */
    String current_map_type = "normal";
    String languageCode;
    SharedprefStorage sharedpref;
    /**
     * Stays null until onCreateView reads it from the intent, and is the source for both the pins
     * and the marker-tap lookup.
     */
    ArrayList<LocationInfo> paylocationdata;
    GlobalAccess globalvariables;
    /**
     * Finds the tapped marker's location by a linear, case-insensitive id match, so the first
     * match wins if ids repeat.
     */
    private GoogleMap.OnMarkerClickListener onMarkerClick = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker clickedMarker) {
            String locationKey = Prelogin_ContactUs_Paylocation_Map.this.extraMarkerInfo.get(clickedMarker.getId());
            // A marker with no recorded id does nothing beyond the map's default handling.
            if (locationKey != null)
                try {
                    LocationInfo selectedLocation = null;
                    for (LocationInfo location : Prelogin_ContactUs_Paylocation_Map.this.paylocationdata) {
                        if (location.getPaylocationId().equalsIgnoreCase(locationKey)) {
                            selectedLocation = location;
                            break;
                        }
                    }
                    if (selectedLocation != null)
                        ((PaymentLocationMapActivity) (Prelogin_ContactUs_Paylocation_Map.this.getActivity())).Map_Paymentlocation_listitem_selected(selectedLocation);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            // Returning false lets the map still run its default marker handling after the
            // selection is passed on.
            return false;
        }
    };
    private static final String TAG = "Prelogin_ContactUs_Paylocation_Map";

    /**
     * Keeps only the first map it receives, so a repeated onMapReady does not register listeners
     * or draw pins twice.
     */
    private void initializeMap(GoogleMap map) {
        try {
            if (googleMap == null) {
                googleMap = map;
                try {
                    // Throws SecurityException when location permission is missing; swallowing it
                    // lets the rest of the setup still run.
                    googleMap.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                    // ignored when the location permission is missing
                }
                // Hides the map's built-in locate button; the fragment's own iv_currentlocation
                // button takes its place.
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.setOnMarkerClickListener(this.onMarkerClick);
                // Plots the pins now that googleMap is set, because initView dereferences it.
                initView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only on a granted Current_LoCATION request, the same type the current-location button
     * sends, and then runs the same locate-and-circle steps as that button.
     */
    @Override
    public void _allow(PermissionBO permissionBO) {
        if (permissionBO != null) {
            if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION) {
                // The listener draws on every later location update without clearing first, so
                // each update adds one more circle.
                gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
                    @Override
                    public void updateLocation(Double lat, Double lng) {
                        try {
                            googleMap.setMyLocationEnabled(true);
                        } catch (SecurityException e) {
                            // ignored when the location permission is missing
                        }

                        // Zoom 12 shows a wider area than the zoom 15 used for pins, so the whole
                        // circle fits around the user.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(lat, lng), 12.0F));
                        // circle around the current position
                        CircleOptions circleOptions = new CircleOptions();
                        circleOptions.center(new LatLng(lat, lng));
                        // Sets the radius in metres, so the circle spans 1 km around the position.
                        circleOptions.radius(1000);
                        circleOptions.strokeColor(Color.RED);
                        // Uses ARGB 0x55FF0000: red with alpha 0x55, which is 85 of 255 or about
                        // one-third opaque, so the map shows through.
                        circleOptions.fillColor(0x55FF0000);
                        circleOptions.strokeWidth(2);
                        googleMap.addCircle(circleOptions);
                    }
                });
                // Connects before the canGetLocation check, so the tracker has a chance to obtain
                // a fix first.
                gps.connect();
                if (gps.canGetLocation()) {
                    Double latitude = gps.getLatitude();
                    Double longitude = gps.getLongitude();
                    GoogleMap map = googleMap;
                    // Clearing removes the pins and any old circles; initView then puts the pins
                    // back before the new circle is drawn.
                    map.clear();
                    initView();
                    try {
                        map.setMyLocationEnabled(true);
                    } catch (SecurityException e) {
                        // ignored when the location permission is missing
                    }

                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(latitude, longitude), 12.0F));
                    CircleOptions circleOptions = new CircleOptions();
                    circleOptions.center(new LatLng(latitude, longitude));
                    circleOptions.radius(1000);
                    circleOptions.strokeColor(Color.RED);
                    circleOptions.fillColor(0x55FF0000);
                    circleOptions.strokeWidth(2);
                    map.addCircle(circleOptions);
                } else {
                    // Shows the tracker's settings prompt when no location is available; the
                    // camera stays where it was.
                    gps.showSettingsAlert();
                }
            }
        }
    }

    /**
     * A denied request leaves the map unchanged.
     */
    @Override
    public void _deny(PermissionBO permissionBO) {

    }

    /**
     * A cancelled request also leaves the map unchanged.
     */
    @Override
    public void _cancel(PermissionBO permissionBO) {

    }

    /**
     * Redraws every pin from paylocationdata and is called from map setup, the refresh button and
     * _allow. Any exception stops the drawing at that point and leaves the earlier pins in place.
     */
    public void initView() {
        try {
            int i;
            for (i = 0; i < paylocationdata.size(); i++) {
                paylocationdata.get(i).getLocationName().equalsIgnoreCase("");
            }
            GoogleMap map = googleMap;
            // Clears markers and circles alike, so any current-location circle is lost on each
            // redraw.
            map.clear();

            for (i = 0; i < this.paylocationdata.size(); i++) {
                // Defaults to 0.0 when either coordinate string is blank, so a location with
                // latitude "" is pinned at (0, 0).
                Double lat = 0.0, lng = 0.0;

                if (!this.paylocationdata.get(i).getLatitude().equalsIgnoreCase("") && !this.paylocationdata.get(i).getLongitude().equalsIgnoreCase("")) {
                    // A non-numeric coordinate throws NumberFormatException here; the outer catch
                    // ends the loop, and later locations get no pin.
                    lat = Double.parseDouble(this.paylocationdata.get(i).getLatitude());
                    SLog.d(TAG, "LAT" + lat);
                    lng = Double.parseDouble(this.paylocationdata.get(i).getLongitude());
                    SLog.d(TAG, "Long" + lng);
                }
                // Moves the camera on each pass, so the view ends on the last location at zoom 15.
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(lat, lng), 15.0F));
                // The new marker id is stored next, which is what lets a tap find its location
                // again.
                this.marker = this.googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.pev_result_pin)).position(new LatLng(lat, lng)));
                this.extraMarkerInfo.put(this.marker.getId(), this.paylocationdata.get(i).getPaylocationId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the package manager knows the given app package. A NameNotFoundException
     * yields false.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            getActivity().getPackageManager()
                    .getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        // Only calls super.
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Needs the application object to be a GlobalAccess, or this cast throws; the whole
            // block is caught and only printed.
            this.globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            this.DBNew = ScmDBHelper.getInstance(getActivity());
            // The language code selects the localized labels read from ScmDBHelper.getControlText
            // in onCreateView.
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paylocation_googlemap, container, false);
        try {
            // Reads the list from the intent extra "paymentlocationList". If the extra is missing,
            // the list is null and initView's size() throws inside its own catch, so no pins are
            // drawn.
            this.paylocationdata = ((ArrayList<LocationInfo>) getActivity().getIntent().getSerializableExtra("paymentlocationList"));
            this.li_mapview = ((LinearLayout) view.findViewById(R.id.li_mapview));
            this.li_listview = ((LinearLayout) view.findViewById(R.id.li_listview));
            // Looks this view up in the activity, not the fragment, so these toolbar views belong
            // to the host layout and must exist there.
            this.tv_editmode = ((TextView) getActivity().findViewById(R.id.tv_editmode));
            this.tv_editmode.setVisibility(View.GONE);
            this.iv_currentlocation = ((Button) view.findViewById(R.id.iv_currentlocation));
            this.iv_refresh = ((Button) view.findViewById(R.id.iv_refresh));
            this.iv_map_type = ((Button) view.findViewById(R.id.iv_map_type));
            this.iv_searchicon = ((TextView) getActivity().findViewById(R.id.iv_searchicon));
            this.iv_listview = ((TextView) getActivity().findViewById(R.id.iv_listview));
            this.ll_search = ((LinearLayout) view.findViewById(R.id.ll_search));

            // The child map fragment must be in the inflated layout. getMapAsync delivers the map
            // later through onMapReady, after paylocationdata is already set above.
            SupportMapFragment mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            mMapFragment.getMapAsync(this);

            // Turns the toolbar into map mode: the search icon is hidden and the list icon is
            // shown.
            this.iv_searchicon.setVisibility(View.GONE);
            this.iv_listview.setVisibility(View.VISIBLE);
            this.iv_listview.setText(getResources().getString(R.string.scm_list_icon));
            this.tv_modulename = ((TextView) getActivity().findViewById(R.id.tv_modulename));
            // Sets the toolbar title from the database by key and language code.
            this.tv_modulename.setText(DBNew.getControlText("ML_BILLING_Navigation_PaymentLocationsMap", languageCode));

            this.tv_listview = view.findViewById(R.id.tv_listview);
            this.tv_mapview = view.findViewById(R.id.tv_mapview);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return view;
        }

        try {
            this.tabskey = DBNew.getControlText("ML_Setting_Seg_List_Map", languageCode);
            // Handles a value like "List,Map": Listview becomes "List" and Mapview "Map". Without
            // a comma the layout's own texts stay, and any parts after the second are ignored.
            if (!this.tabskey.equalsIgnoreCase("") && this.tabskey.contains(",")) {
                String[] Tabs = this.tabskey.split(",");
                this.Listview = Tabs[0];
                this.Mapview = Tabs[1];
                this.tv_listview.setText(Listview);
                this.tv_mapview.setText(Mapview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.iv_listview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing the host activity takes the user back to the previous screen,
                    // which stands in for the list view.
                    Prelogin_ContactUs_Paylocation_Map.this.getActivity().finish();
                }
            });

            // Toggles the search bar's visibility, though the icon itself was hidden above.
            this.iv_searchicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!Prelogin_ContactUs_Paylocation_Map.this.ll_search.isShown()) {
                            Prelogin_ContactUs_Paylocation_Map.this.ll_search.setVisibility(View.VISIBLE);
                            return;
                        }
                        Prelogin_ContactUs_Paylocation_Map.this.ll_search.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            this.iv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws only the pins; because initView clears the map, any current-location
                    // circle disappears.
                    Prelogin_ContactUs_Paylocation_Map.this.initView();
                }
            });

            this.iv_map_type.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        View popupView = Prelogin_ContactUs_Paylocation_Map.this.getActivity().getLayoutInflater().inflate(R.layout.map_type_popup, null);
                        // Uses -2, which is WRAP_CONTENT, for both sizes; the true flag makes the
                        // popup focusable.
                        Prelogin_ContactUs_Paylocation_Map.this.pwindo = new PopupWindow(popupView, -2, -2, true);
                        Prelogin_ContactUs_Paylocation_Map.this.pwindo.setOutsideTouchable(true);
                        // A background drawable is set so that outside touches can dismiss the
                        // popup.
                        Prelogin_ContactUs_Paylocation_Map.this.pwindo.setBackgroundDrawable(new BitmapDrawable());
                        Prelogin_ContactUs_Paylocation_Map.this.pwindo.setTouchInterceptor(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View touchedView, MotionEvent event) {
                                // Consumes a touch only when it lands outside the popup; touches
                                // inside reach its buttons.
                                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                            }
                        });
                        // Anchors the popup below the map-type button, with a vertical offset
                        // converted from a dimension resource.
                        Prelogin_ContactUs_Paylocation_Map.this.pwindo.showAsDropDown(Prelogin_ContactUs_Paylocation_Map.this.iv_map_type, 0,
                                Constant.Companion.getPixels(1, Prelogin_ContactUs_Paylocation_Map.this.getResources().getDimension(R.dimen.maptypecalloutyposition)));
                        final Button btn_hybrid = (Button) popupView.findViewById(R.id.btn_hybrid);
                        final Button btn_satellite = (Button) popupView.findViewById(R.id.btn_satellite);
                        final Button btn_terrain = (Button) popupView.findViewById(R.id.btn_terrain);
                        final Button btn_normal = (Button) popupView.findViewById(R.id.btn_normal);
                        // Highlights the button for the current map type: green background with
                        // white text. The others get white backgrounds and green text.
                        if (Prelogin_ContactUs_Paylocation_Map.this.current_map_type.equalsIgnoreCase("hybrid")) {
                            btn_hybrid.setBackgroundColor(Color.rgb(31, 139, 107));
                            btn_satellite.setBackgroundColor(Color.WHITE);
                            btn_terrain.setBackgroundColor(Color.WHITE);
                            btn_normal.setBackgroundColor(Color.WHITE);
                            btn_hybrid.setTextColor(Color.WHITE);
                            btn_satellite.setTextColor(Color.rgb(31, 139, 107));
                            btn_terrain.setTextColor(Color.rgb(31, 139, 107));
                            btn_normal.setTextColor(Color.rgb(31, 139, 107));
                        } else if (Prelogin_ContactUs_Paylocation_Map.this.current_map_type.equalsIgnoreCase("satellite")) {
                            btn_hybrid.setBackgroundColor(Color.WHITE);
                            btn_satellite.setBackgroundColor(Color.rgb(31, 139, 107));
                            btn_terrain.setBackgroundColor(Color.WHITE);
                            btn_normal.setBackgroundColor(Color.WHITE);
                            btn_hybrid.setTextColor(Color.rgb(31, 139, 107));
                            btn_satellite.setTextColor(Color.WHITE);
                            btn_terrain.setTextColor(Color.rgb(31, 139, 107));
                            btn_normal.setTextColor(Color.rgb(31, 139, 107));
                        } else if (Prelogin_ContactUs_Paylocation_Map.this.current_map_type.equalsIgnoreCase("terrain")) {
                            btn_satellite.setBackgroundColor(Color.WHITE);
                            btn_hybrid.setBackgroundColor(Color.WHITE);
                            btn_terrain.setBackgroundColor(Color.rgb(31, 139, 107));
                            btn_normal.setBackgroundColor(Color.WHITE);
                            btn_hybrid.setTextColor(Color.rgb(31, 139, 107));
                            btn_satellite.setTextColor(Color.rgb(31, 139, 107));
                            btn_terrain.setTextColor(Color.WHITE);
                            btn_normal.setTextColor(Color.rgb(31, 139, 107));
                        } else if (Prelogin_ContactUs_Paylocation_Map.this.current_map_type.equalsIgnoreCase("normal")) {
                            btn_hybrid.setBackgroundColor(Color.WHITE);
                            btn_satellite.setBackgroundColor(Color.WHITE);
                            btn_terrain.setBackgroundColor(Color.WHITE);
                            btn_normal.setBackgroundColor(Color.rgb(31, 139, 107));
                            btn_hybrid.setTextColor(Color.rgb(31, 139, 107));
                            btn_satellite.setTextColor(Color.rgb(31, 139, 107));
                            btn_terrain.setTextColor(Color.rgb(31, 139, 107));
                            btn_normal.setTextColor(Color.WHITE);
                        }
                        // Each of the four buttons updates the highlight, records its name in
                        // current_map_type, applies the matching map type and closes the popup, so
                        // the next popup opens on the right button.
                        btn_hybrid.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View localView) {
                                btn_hybrid.setBackgroundColor(Color.rgb(31, 139, 107));
                                btn_satellite.setBackgroundColor(Color.WHITE);
                                btn_terrain.setBackgroundColor(Color.WHITE);
                                btn_normal.setBackgroundColor(Color.WHITE);
                                btn_hybrid.setTextColor(Color.WHITE);
                                btn_satellite.setTextColor(Color.rgb(31, 139, 107));
                                btn_terrain.setTextColor(Color.rgb(31, 139, 107));
                                btn_normal.setTextColor(Color.rgb(31, 139, 107));
                                Prelogin_ContactUs_Paylocation_Map.this.current_map_type = "hybrid";
                                GoogleMap localMap = Prelogin_ContactUs_Paylocation_Map.this.googleMap;
                                // Applying the type only changes tiles; pins and circles are kept.
                                localMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                                Prelogin_ContactUs_Paylocation_Map.this.pwindo.dismiss();
                            }
                        });
                        btn_satellite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View localView) {
                                btn_hybrid.setBackgroundColor(Color.WHITE);
                                btn_satellite.setBackgroundColor(Color.rgb(31, 139, 107));
                                btn_terrain.setBackgroundColor(Color.WHITE);
                                btn_normal.setBackgroundColor(Color.WHITE);
                                btn_hybrid.setTextColor(Color.rgb(31, 139, 107));
                                btn_satellite.setTextColor(Color.WHITE);
                                btn_terrain.setTextColor(Color.rgb(31, 139, 107));
                                btn_normal.setTextColor(Color.rgb(31, 139, 107));
                                // The satellite name stored here is what the popup's highlight
                                // check compares against next time.
                                Prelogin_ContactUs_Paylocation_Map.this.current_map_type = "satellite";
                                GoogleMap localMap = Prelogin_ContactUs_Paylocation_Map.this.googleMap;
                                localMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                                Prelogin_ContactUs_Paylocation_Map.this.pwindo.dismiss();
                            }
                        });
                        btn_terrain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View localView) {
                                btn_satellite.setBackgroundColor(Color.WHITE);
                                btn_hybrid.setBackgroundColor(Color.WHITE);
                                btn_terrain.setBackgroundColor(Color.rgb(31, 139, 107));
                                btn_normal.setBackgroundColor(Color.WHITE);
                                btn_hybrid.setTextColor(Color.rgb(31, 139, 107));
                                btn_satellite.setTextColor(Color.rgb(31, 139, 107));
                                btn_terrain.setTextColor(Color.WHITE);
                                btn_normal.setTextColor(Color.rgb(31, 139, 107));
                                // The terrain name stored here is what the popup's highlight check
                                // compares against next time.
                                Prelogin_ContactUs_Paylocation_Map.this.current_map_type = "terrain";
                                GoogleMap localMap = Prelogin_ContactUs_Paylocation_Map.this.googleMap;
                                localMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                                Prelogin_ContactUs_Paylocation_Map.this.pwindo.dismiss();
                            }
                        });
                        btn_normal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View localView) {
                                btn_hybrid.setBackgroundColor(Color.WHITE);
                                btn_satellite.setBackgroundColor(Color.WHITE);
                                btn_terrain.setBackgroundColor(Color.WHITE);
                                btn_normal.setBackgroundColor(Color.rgb(31, 139, 107));
                                btn_hybrid.setTextColor(Color.rgb(31, 139, 107));
                                btn_satellite.setTextColor(Color.rgb(31, 139, 107));
                                btn_terrain.setTextColor(Color.rgb(31, 139, 107));
                                btn_normal.setTextColor(Color.WHITE);
                                // Storing the normal name returns the popup highlight to its
                                // starting state.
                                Prelogin_ContactUs_Paylocation_Map.this.current_map_type = "normal";
                                GoogleMap localMap = Prelogin_ContactUs_Paylocation_Map.this.googleMap;
                                localMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                Prelogin_ContactUs_Paylocation_Map.this.pwindo.dismiss();
                            }
                        });
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });


            this.iv_currentlocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Needs the host to be a BaseActivity. The fragment is passed as the
                        // permission callback, and _allow handles the same Current_LoCATION type.
                        BaseActivity baseActivity = ((BaseActivity) getActivity());
                        if (baseActivity.checkRuntimePermissions(getActivity(), new String[]{Constant.Companion.getPERMISSION_LOCATION(),}
                                , Prelogin_ContactUs_Paylocation_Map.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION))) {
                            // Builds the tracker only when checkRuntimePermissions returns true;
                            // the listener adds a circle for each later update.
                            Prelogin_ContactUs_Paylocation_Map.this.gps = GPSTracker.getGoogleApiClientInstance(Prelogin_ContactUs_Paylocation_Map.this.getActivity(), new LocationUpdateListener() {
                                @Override
                                public void updateLocation(Double latitude, Double longitude) {
                                    try {
                                        Prelogin_ContactUs_Paylocation_Map.this.googleMap.setMyLocationEnabled(true);
                                    } catch (SecurityException e) {
                                        // Unlike the other current-location paths, this one logs a
                                        // missing permission instead of ignoring it silently.
                                        e.printStackTrace();
                                    }


                                    Prelogin_ContactUs_Paylocation_Map.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12.0F));


                                    CircleOptions circleOptions = new CircleOptions();
                                    circleOptions.center(new LatLng(latitude, longitude));
                                    circleOptions.radius(1000);
                                    circleOptions.strokeColor(Color.RED);
                                    circleOptions.fillColor(0x55FF0000);
                                    circleOptions.strokeWidth(2);
                                    Prelogin_ContactUs_Paylocation_Map.this.googleMap.addCircle(circleOptions);
                                }
                            });
                            Prelogin_ContactUs_Paylocation_Map.this.gps.connect();
                            if (Prelogin_ContactUs_Paylocation_Map.this.gps.canGetLocation()) {

                                // Unlike _allow, this path does not clear the map, so pins stay
                                // and each tap adds one more circle.
                                Prelogin_ContactUs_Paylocation_Map.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Prelogin_ContactUs_Paylocation_Map.this.gps.getLatitude(), Prelogin_ContactUs_Paylocation_Map.this.gps.getLongitude()), 12.0F));


                                CircleOptions circleOptions = new CircleOptions();
                                circleOptions.center(new LatLng(Prelogin_ContactUs_Paylocation_Map.this.gps.getLatitude(), Prelogin_ContactUs_Paylocation_Map.this.gps.getLongitude()));
                                circleOptions.radius(1000);
                                circleOptions.strokeColor(Color.RED);
                                circleOptions.fillColor(0x55FF0000);
                                circleOptions.strokeWidth(2);
                                Prelogin_ContactUs_Paylocation_Map.this.googleMap.addCircle(circleOptions);
                            } else {

                                // Shows the settings prompt when no location is available, leaving
                                // the camera where it was.
                                Prelogin_ContactUs_Paylocation_Map.this.gps.showSettingsAlert();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Runs GlobalAccess.findAlltexts over the whole inflated tree, after all views have
            // been looked up and wired.
            globalvariables.findAlltexts((ViewGroup) view);
            return view;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Only calls super.
        super.onDetach();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // SupportMapFragment calls this once the map is ready; the work is handed to
        // initializeMap, which ignores any call after the first.
        initializeMap(map);

    }

    @Override
    public void onResume() {
        // Only calls super; the map is not redrawn when the fragment resumes.
        super.onResume();
    }
}
