/*
 * Shows the details of one outage picked from a list. onCreate reads the position, mapType,
 * fromMap and isPrelogin extras and takes the list from GlobalAccess (current or planned array) or
 * from Outage_current_detail_fragment.tempList; if that list is null, the activity finishes.
 * initalize then fills the text views from the entry at Postion and requests the map
 * asynchronously. When the map is ready, the activity asks for location permission, turns on the
 * location layer if it is granted, and calls initView to center the camera and place one marker. A
 * grant that arrives later reaches _allow, which uses the stored googleMap.
 */
package com.pelnelio.enstar.Outage.controller;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnelio.enstar.Outage.model.data.Zipcode_outage_dataset;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class OutageDetailActivity extends BaseActivity implements RuntimeSecurityComplete {

    TextView tv_outagetitle, tv_date_time_details, tv_customers_affected_details, tv_reportinfo_detail, tv_status_detail,tv_addreses_affecteddetail, tv_estimate_restorationtime_details;
    TextView tv_modulename, tv_back,tv_report_description, tv_dateandtimedetails;
    RelativeLayout rel_topbar, rel_bottombar;

    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    ArrayList<Zipcode_outage_dataset> outageDetail;
    /**
     * Index into outageDetail, read from the "position" extra (0 when absent); initalize and the
     * map callback both read the same entry through it.
     */
    int Postion = 0;
    boolean fromMap;
    /**
     * Compared case-insensitively with "current"; any other value, such as "planned", takes the
     * planned branches for the status row and the marker icon.
     */
    String mapType;
    Marker marker;
    boolean isprelogin = false;
    LinearLayout ll_status;
    TextView iv_searchicon, iv_listview;

    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           onBackPressed();
        }
    };

    private void initalize() {
        tv_modulename = (TextView) findViewById(R.id.tv_modulename);
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Outage_Detail_Label), getLanguageCode()));
        tv_back = (TextView) findViewById(R.id.tv_back);
        rel_topbar = (RelativeLayout) findViewById(R.id.rel_topbar);
        rel_bottombar = (RelativeLayout) findViewById(R.id.rel_bottombar);
        tv_outagetitle = (TextView) findViewById(R.id.tv_outagetitle);
        tv_dateandtimedetails = (TextView) findViewById(R.id.tv_dateandtimedetails);
        tv_status_detail = (TextView) findViewById(R.id.tv_status_detail);
        tv_addreses_affecteddetail = (TextView) findViewById(R.id.tv_addreses_affecteddetail);
        tv_estimate_restorationtime_details = (TextView) findViewById(R.id.tv_estimate_restorationtime_details);
        ll_status = (LinearLayout) findViewById(R.id.ll_status);
        // The status row starts hidden and is shown only for current outages at the check below,
        // so planned outages never show a status.
        ll_status.setVisibility(View.GONE);
        tv_date_time_details = (TextView) findViewById(R.id.tv_date_time_details);
        tv_customers_affected_details = (TextView) findViewById(R.id.tv_customers_affected_details);
        tv_reportinfo_detail = (TextView) findViewById(R.id.tv_reportinfo_detail);
        tv_report_description = (TextView) findViewById(R.id.tv_report_description);
        iv_searchicon = (TextView) findViewById(R.id.iv_searchicon);
        iv_listview = (TextView) findViewById(R.id.iv_listview);

        iv_searchicon.setVisibility(View.GONE);
        iv_listview.setVisibility(View.GONE);
        // Pre-login screens lock the sliding menu and hide the bottom navigation bar.
        if (isprelogin) {
            slidingMenuSlidingDisabled();
            rel_bottombar.setVisibility(View.GONE);
        }

        if(mapType.equalsIgnoreCase("current")){
            ll_status.setVisibility(View.VISIBLE);
        }

        tv_outagetitle.setText(outageDetail.get(Postion).getTitle());
        tv_status_detail.setText(outageDetail.get(Postion).getStatus());
        tv_addreses_affecteddetail.setText(outageDetail.get(Postion).getCommunityAffected());
        tv_estimate_restorationtime_details.setText(outageDetail.get(Postion).getRestorationdate());

        // Joins the localized label text from the database, a space and the raw outage date, e.g.
        // label "Date" and "10:00 AM" give "Date 10:00 AM".
        tv_dateandtimedetails.setText(getDBNew().getControlText(getString(R.string.Outage_Detail_Date), getLanguageCode())+" "+ outageDetail.get(Postion).getOutagedate());
        tv_report_description.setText(outageDetail.get(Postion).getOutageReportInfo());

        tv_date_time_details.setText(outageDetail.get(Postion).getOutagedate());
        tv_customers_affected_details.setText(outageDetail.get(Postion).getCustomersAffected());
        tv_reportinfo_detail.setText(outageDetail.get(Postion).getOutageReportInfo());

        tv_back.setOnClickListener(backClick);

        // initView needs googleMap, so it is only reached through the onMapReady callback
        // registered here, never directly from initalize.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(onMapReady);
        View viewGroup =findViewById(android.R.id.content);
        getGlobal_access().findAlltexts((ViewGroup) viewGroup);
    }

    private OnMapReadyCallback onMapReady = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap map) {
            // The map is kept in a field because a later permission grant arrives in _allow,
            // outside this callback.
            googleMap = map;
            RuntimeSecurity runtimeSecurity = OutageDetailActivity.this;
            // When the check returns true, the location layer is enabled at once. The PermissionBO
            // tagged MAP_TYPE lets _allow recognize this request if the answer comes later.
            if (runtimeSecurity.checkRuntimePermissions(runtimeSecurity, new String[]{Constant.Companion.getPERMISSION_LOCATION()}, OutageDetailActivity.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.MAP_TYPE))) {

                map.setMyLocationEnabled(true);
                // Shows the device-location dot but hides the built-in button that recenters on
                // it.
                map.getUiSettings().setMyLocationButtonEnabled(false);
            }

            // Runs whether or not permission was granted, so the outage marker appears either way.
            initView(Postion);
        }
    };

    @Override
    public void _allow(PermissionBO permissionBO) {
        // Only MAP_TYPE requests act here; a null or other type does nothing. _deny and _cancel
        // are empty, so a refused request leaves the map without the location layer.
        if (permissionBO != null) {
            if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.MAP_TYPE) {
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            }
        }
    }

    @Override
    public void _deny(PermissionBO permissionBO) {

    }

    @Override
    public void _cancel(PermissionBO permissionBO) {

    }

    private static final String TAG = "OutageDetailActivity";

    /**
     * Centers the camera at zoom 15 on the outage and adds one marker. The icon comes from
     * Utils.getDrawablebyServiceType with 1 for current and 2 for planned outages, together with
     * the outage's service type ID.
     */
    public void initView(int postion) {

        try {

        double latitude=0;
            double longtitude=0;
            // Stored coordinates are used only when both are nonzero; otherwise both stay 0. For
            // example, latitude 12.5 with longitude 0 places the camera and marker at (0, 0).
            if(outageDetail.get(postion).getOutageLatitude()!=0 && outageDetail.get(postion).getOutageLongitude()!=0){
             latitude = outageDetail.get(postion).getOutageLatitude();
                SLog.d(TAG,"LAT"+latitude);
          longtitude = outageDetail.get(postion).getOutageLongitude();
                SLog.d(TAG,"Long"+longtitude);
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom( new LatLng(latitude, longtitude),15));

        if(mapType.equalsIgnoreCase("current"))
        {

                int drawable = Utils.getDrawablebyServiceType(1,outageDetail.get(postion).getServiceTypeID());

                marker= googleMap.addMarker(new MarkerOptions()
                   .icon(BitmapDescriptorFactory.fromResource((drawable)))
                        .position(new LatLng(latitude, longtitude)));

        }
        else
        {

               int drawable = Utils.getDrawablebyServiceType(2,outageDetail.get(postion).getServiceTypeID());

                marker=  googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource((drawable)))
                        .position(new LatLng(latitude, longtitude)));

        }
            HashMap<String,String> infoMap=new HashMap<String,String>();
            infoMap.put("type","Current Outage");
            infoMap.put("title",outageDetail.get(postion).getTitle());
            infoMap.put("outagereportinfo",outageDetail.get(postion).getOutageReportInfo());
            infoMap.put("address",outageDetail.get(postion).getArea());
            infoMap.put("date",outageDetail.get(postion).getOutagedate());
            infoMap.put("circuit",outageDetail.get(postion).getCircuit());
            infoMap.put("estimated time",outageDetail.get(postion).getRestorationdate());

            } catch (Exception e) {
            // Any exception while positioning or adding the marker is only printed, so the screen
            // stays open with whatever map state existed before it.
            e.printStackTrace();
        }

    }

    /**
     * Looks up the Google Maps app package. NameNotFoundException means it is not installed, so
     * the method returns false.
     */
    public boolean isGoogleMapsInstalled() {
        try {

            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_outage_detail);
        Intent intent = getIntent();
        Postion = intent.getIntExtra("position", 0);
        mapType = intent.getStringExtra("mapType");
        // fromMap defaults to true, so an intent without this extra reads from the GlobalAccess
        // arrays.
        fromMap = intent.getBooleanExtra("fromMap", true);
        isprelogin = getIntent().getBooleanExtra("isPrelogin", false);
        setComponent(this);
        setMicroPhone();
        if (fromMap) {
            if (mapType.equalsIgnoreCase("current")) {
                outageDetail = GlobalAccess.getInstance().getCurrentOutageDetailArray();
            } else {
                outageDetail = GlobalAccess.getInstance().getPlannedOutageDetailArray();
            }
        } else {
            // tempList is a static field of the list fragment; OutageListActivity starts this
            // screen with fromMap false so that it reads from here.
            outageDetail = Outage_current_detail_fragment.tempList;
        }
        // A null list finishes the screen before initalize, which would otherwise index into it.
        if (outageDetail != null)
            initalize();
        else
            finish();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
