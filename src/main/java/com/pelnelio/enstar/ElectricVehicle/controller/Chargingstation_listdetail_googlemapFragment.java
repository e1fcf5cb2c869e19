/*
 * Shows a single charging station on a map and as text, picked by index from the list held in
 * GlobalAccess. onCreateView fills the text fields from the position argument and requests the map
 * asynchronously; when it arrives, initializeMap stores it once and initView centres it on the
 * station with a marker. The directions button checks the location permission, reads the device
 * position through GPSTracker and opens a Google Maps route from there to the station; when the
 * permission is granted later, _allow launches the same route through curentLocation. The website
 * button opens a fixed page.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnelio.enstar.ElectricVehicle.model.data.PevChargeStationdataset;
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
import java.util.HashMap;

public class Chargingstation_listdetail_googlemapFragment extends Fragment implements OnMapReadyCallback, RuntimeSecurityComplete {
    private static final String TAG = Chargingstation_listdetail_googlemapFragment.class.getSimpleName();
    /**
     * Index of the station in ChargingStationArray; stays 0 when the arguments carry no position.
     */
    int Position = 0;
    View view;
    static ProgressDialog dialog;
    /**
     * Static, so a single Handler is shared by all instances of this fragment and is replaced in
     * each onCreate.
     */
    static Handler handler;
    Context applicationContext;
    GPSTracker gps;
    GlobalAccess globalvariables;
    private SupportMapFragment fragment;
    private GoogleMap googleMap;
    TextView iv_searchicon, iv_listview, tv_distance, tv_rate, tv_address1, tv_modulename, tv_stationname;
    SharedprefStorage sharedpref;
    ScmDBHelper DBNew = null;
    double latitude;
    double longitude;
    /**
     * Start point of the last route launched; overwritten on every launch.
     */
    double src_lat = 0.0, src_long = 0.0;
    String languageCode;
    Marker marker;
    /**
     * Replaced in onCreateView by the list GlobalAccess returns, so every index used in this class
     * must be valid for that list.
     */
    ArrayList<PevChargeStationdataset> ChargingStationArray = new ArrayList<PevChargeStationdataset>();
    LinearLayout ll_website, ll_direction;


    /**
     * Builds a maps route from (lat, lng) to the selected station. A blank station coordinate
     * leaves that destination value at 0, while a non-numeric one throws NumberFormatException
     * before any intent is sent. Example: start 12.5, 77.6 with station latitude "13.0" and
     * longitude "" gives saddr=12.5,77.6&daddr=13.0,0.0.
     */
    private void curentLocation(double lat, double lng) {
        src_lat = lat;
        src_long = lng;
        double desti_Lat = 0, desti_Lng = 0;

        if (!ChargingStationArray.get(Position).getLatitude().equalsIgnoreCase("")) {
            desti_Lat = Double.parseDouble(ChargingStationArray.get(Position).getLatitude());
        }
        if (!ChargingStationArray.get(Position).getLongitude().equalsIgnoreCase("")) {
            desti_Lng = Double.parseDouble(ChargingStationArray.get(Position).getLongitude());
        }
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=" + src_lat + "," + src_long
                            + "&daddr=" + desti_Lat + "," + desti_Lng));
            // Targets the Google Maps activity directly; if it is not there, startActivity throws
            // and the catch sends the same URL as a plain view intent, so the system picks another
            // handler.
            intent.setClassName("com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=" + src_lat + "," + src_long
                            + "&daddr=" + desti_Lat + "," + desti_Lng));
            startActivity(i);
        }
    }


    /**
     * Same route launch as curentLocation, called from the directions button both directly and
     * through the LocationUpdateListener it registers.
     */
    private void directionRefresh(double lat, double lng) {
        src_lat = lat;
        src_long = lng;
        double desti_Lat = 0, desti_Lng = 0;

        if (!ChargingStationArray.get(Position).getLatitude().equalsIgnoreCase("")) {
            desti_Lat = Double.parseDouble(ChargingStationArray.get(Position).getLatitude());
        }
        if (!ChargingStationArray.get(Position).getLongitude().equalsIgnoreCase("")) {
            desti_Lng = Double.parseDouble(ChargingStationArray.get(Position).getLongitude());
        }
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=" + src_lat + "," + src_long
                            + "&daddr=" + desti_Lat + "," + desti_Lng));
            intent.setClassName("com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=" + src_lat + "," + src_long
                            + "&daddr=" + desti_Lat + "," + desti_Lng));
            startActivity(i);
        }
    }


    //creating google map
    private void initializeMap(GoogleMap googleMap) {
        // Only the first map delivered is set up, so later calls keep the stored map and add no
        // second marker. The my-location layer is turned on only when fine or coarse location is
        // granted, because the map throws a SecurityException otherwise; any exception here is
        // caught silently and the station marker is then not drawn.
        try {
            // only set up the map the first time it is delivered
            if (this.googleMap == null) {
                this.googleMap = googleMap;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    this.googleMap.setMyLocationEnabled(true);
                } else {
                    this.googleMap.setMyLocationEnabled(false);
                }
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                initView(Position);
            }
        } catch (Exception e) {

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cast to GlobalAccess, so the app must run with that
        // application class; only Resources.NotFoundException is caught, so a failed cast
        // propagates out of onCreate.
        try {
            handler = new Handler();
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chargingstation_listdetail_googlemap, container, false);

        // All lookups below share this one try, so a missing view or an out-of-range position
        // stops setup at that point, only prints the exception, and leaves the remaining fields
        // and listeners unset.
        try {
            ChargingStationArray = GlobalAccess.getInstance().getArraychargingstations();
            tv_stationname = view.findViewById(R.id.tv_stationname);
            // The title, search icon and list icon belong to the host activity's layout, not this
            // fragment's, and are retitled or hidden for the detail view.
            tv_modulename = getActivity().findViewById(R.id.tv_modulename);
            tv_address1 = view.findViewById(R.id.tv_address1);
            iv_searchicon = getActivity().findViewById(R.id.iv_searchicon);
            iv_listview = getActivity().findViewById(R.id.iv_listview);
            iv_listview.setVisibility(View.GONE);
            tv_rate = view.findViewById(R.id.tv_rate);
            tv_distance = view.findViewById(R.id.tv_distance);
            ll_direction = view.findViewById(R.id.ll_direction);
            ll_website = view.findViewById(R.id.ll_website);
            iv_searchicon.setVisibility(View.GONE);
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

            tv_modulename.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_label), languageCode));
            Bundle b = getArguments();
            // Position comes from the argument ChargingStationDetailActivity sets; initView later
            // draws the marker from this same field.
            if (b != null && b.containsKey("position")) {
                Position = b.getInt("position");
                tv_stationname.setText(ChargingStationArray.get(Position).getLocationName());
                // Html.fromHtml yields a Spanned, but concatenating it with strings turns it into
                // plain text, so any markup in the translated label keeps only its text.
                tv_address1.setText(Html.fromHtml(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Address), languageCode) + ": ") + ChargingStationArray.get(Position).getAddress1() + " " + ChargingStationArray.get(Position).getAddress2());
                tv_rate.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Rate), languageCode) + ": " + ChargingStationArray.get(Position).getRate() + ChargingStationArray.get(Position).getUOM());
                tv_distance.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Distance), languageCode) + ": " + ChargingStationArray.get(Position).getDistance() + Utils.getDistanceFormat());
            }
            ll_direction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If checkRuntimePermissions returns false this click does nothing more;
                        // the request carries this fragment as listener and a Current_LoCATION
                        // PermissionBO, which _allow checks for.
                        if (((BaseActivity) getActivity()).checkRuntimePermissions(getActivity(), new String[]{Constant.Companion.getPERMISSION_LOCATION()}, Chargingstation_listdetail_googlemapFragment.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION))) {
                            gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
                                @Override
                                public void updateLocation(Double latitude, Double longitude) {
                                    directionRefresh(latitude, longitude);
                                }
                            });
                            gps.connect();
                            // When location cannot be read the user gets the settings prompt
                            // instead of a route; otherwise the current fix is used at once, and
                            // the listener above launches a route for each position it is given.
                            if (!gps.canGetLocation()) {
                                gps.showSettingsAlert();
                            } else {
                                directionRefresh(gps.getLatitude(), gps.getLongitude());
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Only a bad coordinate string is handled here; other exceptions from the
                        // click propagate.
                        e.printStackTrace();
                    }
                }
            });

            ll_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the same page whichever station is shown; the catch covers a
                        // device with no app able to view it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://www.utility-portal.example/"));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            globalvariables.findAlltexts((ViewGroup) view);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onMapReady(GoogleMap mapInstance) {
        initializeMap(mapInstance);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Centres the map at zoom 15 on the station at Pos and adds a marker there. If either
     * coordinate string is blank, both stay 0 and camera and marker go to 0,0; a non-numeric
     * string, a null map or an index outside the list ends in the catch with nothing drawn.
     */
    public void initView(int Pos) {
        try {
            {
                double latitude = 0;
                double longitude = 0;

                if (!ChargingStationArray.get(Pos).getLatitude().equalsIgnoreCase("") && !ChargingStationArray.get(Pos).getLongitude().equalsIgnoreCase("")) {
                    latitude = Double.parseDouble(ChargingStationArray.get(Pos).getLatitude());
                    SLog.d(TAG, "LAT" + latitude);
                    longitude = Double.parseDouble(ChargingStationArray.get(Pos).getLongitude());
                    SLog.d(TAG, "Long" + longitude);

                }

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));

                // The field keeps only the latest marker; another call would add a second marker
                // and replace the reference.
                marker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pev_green))
                        .position(new LatLng(latitude, longitude)));

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("LocationName", ChargingStationArray.get(Pos).getLocationName());
                map.put("address", ChargingStationArray.get(Pos).getAddress1() + ", " + ChargingStationArray.get(Pos).getAddress2());
                map.put("Rate", ChargingStationArray.get(Pos).getRate() + ChargingStationArray.get(Pos).getUOM());
                map.put("Distance", ChargingStationArray.get(Pos).getDistance() + sharedpref.loadPreferences("DISTANCE_FORMAT"));
                SLog.d(TAG, Pos + "th address" + ChargingStationArray.get(Pos).getAddress1());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void _allow(PermissionBO permissionBO) {
        // Runs after the location permission is granted for the directions button's request; only
        // a Current_LoCATION result starts GPSTracker and opens the route through curentLocation,
        // and any exception, including a bad coordinate, is dropped without a message.
        if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION) {
            try {
                gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
                    @Override
                    public void updateLocation(Double latitude, Double longitude) {
                        curentLocation(latitude, longitude);
                    }
                });
                gps.connect();
                if (!gps.canGetLocation()) {
                    gps.showSettingsAlert();
                } else {
                    curentLocation(gps.getLatitude(), gps.getLongitude());
                }

            } catch (Exception e) {

            }

        }
    }

    @Override
    public void _deny(PermissionBO permissionBO) {

    }

    @Override
    public void _cancel(PermissionBO permissionBO) {

    }

    public boolean isGoogleMapsInstalled() {
        // getApplicationInfo throws NameNotFoundException when the Google Maps package cannot be
        // found, which is turned into false; otherwise the result is true.
        try {
            getActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }

}
