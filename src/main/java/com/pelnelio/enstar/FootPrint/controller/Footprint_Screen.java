/*
 * Runs the footprint screen, which loads the user's footprint data and shows it in swappable
 * fragments inside li_fragmentlayout. onCreate checks Google Play services and, on success, asks
 * FootPrintManager for data tagged "FOOTPRINT_MYFOOTPRINT" using stored or default coordinates; a
 * granted location permission repeats that request with GPS coordinates. onAPIResponse parses the
 * reply into footprint and topic lists and puts a map fragment in the layout, and the public
 * methods below then hide, show, replace or stack the map, list, detail and filter fragments. They
 * all share the fragment manager, the transaction field and the tags
 * "Footprint_googlemap_Fragment" for the map and "Footprint_googlemap_Fragment1" for the list.
 * Closing the filter relies on listOrMapFragment having been set when the filter was opened.
 */
package com.pelnelio.enstar.FootPrint.controller;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.pelnelio.enstar.FootPrint.model.data.Dropdowntopic_dataset;
import com.pelnelio.enstar.FootPrint.model.data.Footprintdataset;
import com.pelnelio.enstar.FootPrint.model.manager.FootPrintManager;
import com.pelnelio.enstar.FootPrint.model.parser.FootPrintParserWEB;
import com.pelnelio.enstar.FootPrint.model.parser.Footprintparser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.interfaces.LocationUpdateListener;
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

import java.util.ArrayList;

import org.json.JSONException;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Receives API callbacks, its own click events and the results of runtime permission requests, so
 * each of these paths ends up in the methods of this class.
 */
public class Footprint_Screen extends BaseActivity implements OnAPIResponseListener, View.OnClickListener, RuntimeSecurityComplete {
    private static final String TAG = "Footprint_Screen";
    public TextView iv_searchicon;
    public TextView moveToListOrMap;
    /**
     * Holds the Google Play services check made in onCreate; onResume reads it again to decide
     * whether to show the update dialog, and the Update button passes it when asking for the
     * resolution intent.
     */
    int status;
    TextView tv_back, tv_modulename, tv_editmode;
    GlobalAccess globalvariables;
    String languageCode;
    ScmDBHelper DBNew;
    SharedprefStorage sharedpref;
    FrameLayout li_fragmentlayout;
    /**
     * Shared by every method that changes fragments. Each one overwrites it with a new transaction
     * and commits that transaction before returning, unless an exception interrupts it.
     */
    FragmentTransaction transaction;
    private Context mContext;
    private FootPrintManager FpManager;
    /**
     * onActivityResult treats request code 100 as speech recognition results.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Assigned only when the location permission is granted.
     */
    private GPSTracker gps = null;
    /**
     * Set to "fromGoogleMap" or "footprintListview" when the filter opens, and read when it closes
     * to choose which fragment to show again; any other value skips both branches.
     */
    String listOrMapFragment = "";

    @Override
    public void _allow(PermissionBO permissionBO) {
        if (permissionBO != null) {
            RuntimeSecurity.PERMISSION_REQ_TYPE type = permissionBO.getType();
            if (type == RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION) {

                SCMProgressDialog.showProgressDialog(this);

                gps = GPSTracker.getGoogleApiClientInstance(this, new LocationUpdateListener() {
                    @Override
                    public void updateLocation(Double lat, Double lng) {
                        // gps is only assigned after getGoogleApiClientInstance returns, so this
                        // check skips any update delivered before that assignment.
                        if (gps != null) {
                            if (gps.canGetLocation()) {
                                double longitude = lng;
                                double latitude = lat;

                                FpManager.getMyFootPrintWithGPS("FOOTPRINT_MYFOOTPRINT", sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), 10, 50, sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), latitude, longitude);
                            }

                        }
                    }
                });
                gps.connect();

                // Checked right after connect(); without a location at that moment, the request
                // falls back to the default coordinates from Constant.
                if (gps != null) {
                    if (gps.canGetLocation()) {
                        double longitude = gps.getLongitude();
                        double latitude = gps.getLatitude();

                        FpManager.getMyFootPrintWithGPS("FOOTPRINT_MYFOOTPRINT", sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), 10, 50, sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), latitude, longitude);

                    } else {
                        FpManager.getMyFootPrint("FOOTPRINT_MYFOOTPRINT", sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), 10, 50, sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), Constant.Companion.getDEFAULT_LATITUDE(), Constant.Companion.getDEFAULT_LONGITUDE());
                    }
                }
            }
        }
    }

    @Override
    public void _cancel(PermissionBO permissionBO) {
        // Canceling or denying makes no request; it only clears the progress dialog, which may
        // still be showing from onCreate or _allow.
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void _deny(PermissionBO permissionBO) {
        SCMProgressDialog.hideProgressDialog();
    }


    /**
     * Turns the checked topics into location type ids. A checked "All" entry returns at once with
     * whatever was collected so far, which is empty when "All" comes first. Every other checked
     * entry is added, the last one included. Null or empty input gives an empty list.
     */
    public ArrayList<Integer> getFilteredListSelectedId(ArrayList<Dropdowntopic_dataset> getSelectedData) {

        ArrayList<Integer> selectedIdList = new ArrayList<>();

        int count = 0;
        if (getSelectedData != null && !getSelectedData.isEmpty()) {
            for (Dropdowntopic_dataset dt : getSelectedData) {
                count++;
                if (dt.isChecked()) {
                    // Example: checked entries [A(id 3), All, B(id 7)] return [3]. B is never read
                    // because the loop stops at All.
                    if (dt.getTopicName().equalsIgnoreCase("All")) {
                        return selectedIdList;
                    }
                }

                if (dt.isChecked()) {
                    if (!dt.getTopicName().equalsIgnoreCase("All")) {
                        // Integer.parseInt throws NumberFormatException for a non-numeric location
                        // type id, and this method does not catch it.
                        selectedIdList.add(Integer.parseInt(dt.getLocationTypeId()));
                    }
                }
            }
        }

        return selectedIdList;
    }

    @Override
    public void onAPIResponse(AppData appData, String tag) throws JSONException {
        // Only a successful response with this tag is handled; any other AppData passes through
        // without a change.
        if (appData != null && tag != null) {
            if (appData.isSucceeded() && tag.equals("FOOTPRINT_MYFOOTPRINT")) {
                String resData = (String) appData.getData();
                try {


                    // Hidden before parsing, so an exception caught below still leaves the dialog
                    // closed.
                    SCMProgressDialog.hideProgressDialog();
                    Footprintparser footprintparser = new Footprintparser();
                    ArrayList<Footprintdataset> allFootprintData;
                    ArrayList<Dropdowntopic_dataset> allFpDataFilterList;

                    // The parser is filled from the raw string first; the two fetch calls below
                    // read the lists it built.
                    footprintparser.setParserObjIntoObj(resData, this);


                    allFootprintData = footprintparser.fetchfootprintdetailList();
                    allFpDataFilterList = footprintparser.fetchfootprintdropdownList();

                    transaction = manager.beginTransaction();
                    Footprint_googlemap_Fragment googlemaps_fragment = new Footprint_googlemap_Fragment();

                    // The tag is the one the toggle, detail, filter and speech methods use to find
                    // the map fragment again.
                    transaction.replace(R.id.li_fragmentlayout, googlemaps_fragment, "Footprint_googlemap_Fragment");
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("allFootprintData", allFootprintData);
                    args.putParcelableArrayList("allDataFilteredList", allFpDataFilterList);
                    // This entry is the first on the back stack, so onBackPressed finishes the
                    // activity instead of popping it.
                    transaction.addToBackStack("Footprint_googlemap_Fragment");
                    googlemaps_fragment.setArguments(args);
                    transaction.commit();

                } catch (Exception e) {
                    Log.e("Execption", "" + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onAPIParsingException(JSONException jsonException, String tag) {
    }

    @Override
    public void onInternalServerError(String errorMessage, String requestTag) {
        SCMProgressDialog.hideProgressDialog();
        // The no-network message is matched without regard to case and shows the network alert; an
        // empty message shows nothing.
        if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            networkAlertMessage(this);
        } else if (!errorMessage.isEmpty()) {
            Utils.showAlert(this, errorMessage);
        }
    }


    @Override
    public void onRequestFormatException(String errorCode, String errorMessage) {
    }


    /**
     * Set when the activity object is constructed, before onCreate runs; every transaction in this
     * class is begun from it.
     */
    FragmentManager manager = getSupportFragmentManager();

    /**
     * listOrMap true means the map fragment is under the detail view, false means the list
     * fragment is. That fragment is hidden rather than replaced, and the detail fragment is added
     * on top with no tag. Popping this back stack entry reverses the hide, so back shows the same
     * map or list again.
     */
    public void onFootprint_listview_selected(final Footprintdataset dataSet, int position, Boolean listOrMap) {
        transaction = manager.beginTransaction();
        try {
            Footprint_listdetail_googlemap_Fragment detailff = new Footprint_listdetail_googlemap_Fragment();

            if (listOrMap) { // for map list
                Footprint_googlemap_Fragment footprint_googlemap_fragment = (Footprint_googlemap_Fragment) manager.findFragmentByTag("Footprint_googlemap_Fragment");
                transaction.hide(footprint_googlemap_fragment);

            } else {
                Footprint_googlemapList_Fragment Footprint_googlemapList_Fragment = (Footprint_googlemapList_Fragment) manager.findFragmentByTag("Footprint_googlemap_Fragment1");
                transaction.hide(Footprint_googlemapList_Fragment);
            }
            Bundle arg = new Bundle();
            arg.putParcelable("FootprintDataSet", dataSet);
            detailff.setArguments(arg);
            transaction.add(R.id.li_fragmentlayout, detailff);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("Footprint_listdetail_googlemap_fragment");
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps between map and list, based on which one is visible now. If neither is visible, for
     * example while a detail or filter fragment is on top, nothing changes. In both branches
     * newfilteredSelectedList goes under "allDataFilteredList" and oldfilteredSelectedList under
     * "filteredSelectedList".
     */
    public void onFootprint_moveToListOrMap(ArrayList<Footprintdataset> oldfootprintData, ArrayList<Footprintdataset> newfootprintData, ArrayList<Dropdowntopic_dataset> newfilteredSelectedList, ArrayList<Dropdowntopic_dataset> oldfilteredSelectedList) {


        Footprint_googlemap_Fragment footprint_google_map_list = (Footprint_googlemap_Fragment) manager.findFragmentByTag("Footprint_googlemap_Fragment");
        if (footprint_google_map_list != null && footprint_google_map_list.isVisible()) {
            // While the list is showing, the toggle text is the location-pin glyph; the other
            // branch sets the T glyph while the map is showing.
            moveToListOrMap.setText(getResources().getString(R.string.scm_location_pin_dark));
            transaction = manager.beginTransaction();
            Fragment Footprint_googlemapList_Fragment = new Footprint_googlemapList_Fragment();

            transaction.hide(footprint_google_map_list);
            // replace puts the list in the layout under the "…1" tag that the detail, filter and
            // speech paths look up for the list.
            transaction.replace(R.id.li_fragmentlayout, Footprint_googlemapList_Fragment, "Footprint_googlemap_Fragment1");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            Bundle Args = new Bundle();
            Args.putParcelableArrayList("allFootprintData", oldfootprintData);
            Args.putParcelableArrayList("allDataFilteredList", newfilteredSelectedList);
            Args.putParcelableArrayList("filteredFootprintData", newfootprintData);
            Args.putParcelableArrayList("filteredSelectedList", oldfilteredSelectedList);
            transaction.addToBackStack("Footprint_listdetail_googlemap_fragment1");
            Footprint_googlemapList_Fragment.setArguments(Args);
            transaction.commit();

        } else {
            Footprint_googlemapList_Fragment Footprint_googlemap_list = (Footprint_googlemapList_Fragment) manager.findFragmentByTag("Footprint_googlemap_Fragment1");
            if (Footprint_googlemap_list != null && Footprint_googlemap_list.isVisible()) {
                moveToListOrMap.setText(getResources().getString(R.string.scm_T_icon_dark));
                transaction = manager.beginTransaction();
                Fragment Footprint_googlemapList_Fragment = new Footprint_googlemap_Fragment();

                transaction.hide(footprint_google_map_list);
                transaction.replace(R.id.li_fragmentlayout, Footprint_googlemapList_Fragment, "Footprint_googlemap_Fragment");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                Bundle Args = new Bundle();
                Args.putParcelableArrayList("allFootprintData", oldfootprintData);
                Args.putParcelableArrayList("allDataFilteredList", newfilteredSelectedList);
                Args.putParcelableArrayList("filteredFootprintData", newfootprintData);
                Args.putParcelableArrayList("filteredSelectedList", oldfilteredSelectedList);
                // Reuses the map's back stack name, so the back stack grows by one entry each time
                // the view is swapped.
                transaction.addToBackStack("Footprint_googlemap_Fragment");
                Footprint_googlemapList_Fragment.setArguments(Args);
                transaction.commit();
            }
        }

    }

    /**
     * Stores from for onlistview_selected, hides the matching map or list fragment, and adds the
     * filter on top under the tag onlistview_selected removes. An unrecognised from still adds the
     * filter but hides nothing.
     */
    public void onfootprint_filter_selected(ArrayList<Dropdowntopic_dataset> newfilteredSelectedList, String from) {
        try {
            listOrMapFragment = from;
            transaction = manager.beginTransaction();

            if (listOrMapFragment.equals("fromGoogleMap")) {
                Footprint_googlemap_Fragment Footprint_googlemap_Fragment = (Footprint_googlemap_Fragment) manager.findFragmentByTag("Footprint_googlemap_Fragment");
                transaction.hide(Footprint_googlemap_Fragment);
            } else if (listOrMapFragment.equals("footprintListview")) {
                Footprint_googlemapList_Fragment googlemaplistFragment = (Footprint_googlemapList_Fragment) manager.findFragmentByTag("Footprint_googlemap_Fragment1");
                transaction.hide(googlemaplistFragment);
            }

            FootprintFilterFragment filterFragment = new FootprintFilterFragment();

            Bundle args = new Bundle();
            args.putParcelableArrayList("arrayListName", newfilteredSelectedList);
            filterFragment.setArguments(args);
            transaction.add(R.id.li_fragmentlayout, filterFragment, "FootprintFilterFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("FootprintFilterFragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the filter opened by onfootprint_filter_selected. The chosen topics go to the
     * fragment that is shown again through setUIArguments, because that fragment already exists.
     * The toggle text is set to match the view now on screen.
     */
    public void onlistview_selected(ArrayList<Dropdowntopic_dataset> filteredSelectedList) {

        try {
            transaction = manager.beginTransaction();
            FootprintFilterFragment filterFragment = (FootprintFilterFragment) manager.findFragmentByTag("FootprintFilterFragment");
            transaction.remove(filterFragment);

            Bundle arg = new Bundle();
            arg.putParcelableArrayList("filteredSelectedList", filteredSelectedList);
            if (listOrMapFragment.equals("fromGoogleMap")) {
                Footprint_googlemap_Fragment footprint_googlemap_FG = (Footprint_googlemap_Fragment) manager.findFragmentByTag("Footprint_googlemap_Fragment");
                transaction.show(footprint_googlemap_FG);
                footprint_googlemap_FG.setUIArguments(arg);
                moveToListOrMap.setText(getResources().getString(R.string.scm_T_icon_dark));
                moveToListOrMap.setVisibility(View.VISIBLE);
            } else if (listOrMapFragment.equals("footprintListview")) {
                Footprint_googlemapList_Fragment footprint_googlemaplist_FG = (Footprint_googlemapList_Fragment) manager.findFragmentByTag("Footprint_googlemap_Fragment1");
                transaction.show(footprint_googlemaplist_FG);
                footprint_googlemaplist_FG.setUIArguments(arg);
                moveToListOrMap.setText(getResources().getString(R.string.scm_location_pin_dark));
                moveToListOrMap.setVisibility(View.VISIBLE);
            }
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Both the pop and the commit are queued and run in that order. The pop drops the
            // entry added when the filter opened, so the back stack count that onBackPressed
            // checks returns to its value from before the filter was shown.
            getSupportFragmentManager().popBackStack(); // to remove transaction to backstack
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT:
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first recognised phrase is used. It is lowercased so the keyword
                    // checks below match regardless of case.
                    String voiceText = result.get(0);
                    final String speechText = voiceText.toLowerCase();
                    Footprint_googlemap_Fragment fragmentWithTag = (Footprint_googlemap_Fragment) manager.findFragmentByTag("Footprint_googlemap_Fragment");
                    try {
                        // Keywords are tested in order with contains, so the first match wins. For
                        // example, "go back to search" triggers search, not back. Map fragment
                        // with Islistview set: "map type", "search", "back". Otherwise: "refresh",
                        // "list", "search", "back". Any other text goes to commonspeech.
                        if ((fragmentWithTag != null) && (fragmentWithTag.isVisible())) {
                            if (fragmentWithTag.Islistview) {
                                if (speechText.contains("map type")) {
                                    fragmentWithTag.iv_map_type.performClick();

                                } else if (speechText.contains("search")) {
                                    fragmentWithTag.ll_search.setVisibility(View.VISIBLE);
                                } else if (speechText.contains("back")) {
                                    onBackPressed();
                                } else {
                                    commonspeech(speechText);
                                }
                            } else {
                                if (speechText.contains("refresh")) {
                                    fragmentWithTag.iv_refresh.performClick();
                                } else if (speechText.contains("list")) {
                                    // Clicks the toggle view itself, so whatever click handling it
                                    // has runs just as it would for a tap.
                                    moveToListOrMap.performClick();
                                } else if (speechText.contains("search")) {
                                    fragmentWithTag.ll_search.setVisibility(View.VISIBLE);
                                } else if (speechText.contains("back")) {
                                    onBackPressed();
                                } else {
                                    commonspeech(speechText);
                                }
                            }
                        } else {
                            // When the map fragment is missing or hidden, such as while the list,
                            // detail or filter view is on top, only "back" is recognised here and
                            // the rest goes to commonspeech.
                            if (speechText.contains("back")) {
                                onBackPressed();
                            } else {
                                commonspeech(speechText);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The toggle is made visible on every back press, whichever fragment is uncovered.
        moveToListOrMap.setVisibility(View.VISIBLE);
        SLog.d(TAG, "back fragment count :" + getSupportFragmentManager().getBackStackEntryCount());
        try {
            // Example: map (1 entry) plus filter (2 entries) pops back to the map; with 1 or 0
            // entries the activity finishes.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        try {

            // Only the back view is handled; clicks on any other view are ignored here.
            if (view == tv_back) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_usage);
        mContext = this;

        try {
            // Manager and preference setup comes first; the request below uses FpManager and
            // sharedpref, so a failure here leaves them null.
            globalvariables = (GlobalAccess) getApplicationContext();
            DBNew = ScmDBHelper.getInstance(this);
            sharedpref = SharedprefStorage.getInstance(this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            FpManager = new FootPrintManager(new FootPrintParserWEB(), this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tv_modulename = (TextView) findViewById(R.id.tv_modulename);
            tv_editmode = (TextView) findViewById(R.id.tv_editmode);
            tv_back = (TextView) findViewById(R.id.tv_back);
            iv_searchicon = (TextView) findViewById(R.id.iv_searchicon);
            li_fragmentlayout = (FrameLayout) findViewById(R.id.li_fragmentlayout);
            // The module title is looked up in the database for the current language.
            tv_modulename.setText(getDBNew().getControlText(getString(R.string.Footprint), getLanguageCode()));
            tv_editmode.setVisibility(View.GONE);
            setMicroPhone();
            moveToListOrMap = findViewById(R.id.iv_listview);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        try {

            // Kept in the field so onResume and the Update button can use it.
            status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            if (status == ConnectionResult.SUCCESS) {
                tv_modulename.setText(getDBNew().getControlText(getString(R.string.Footprint), getLanguageCode()));
                tv_editmode.setVisibility(View.GONE);
                // Hidden again by onAPIResponse on success or by onInternalServerError.
                SCMProgressDialog.showProgressDialog(this);

                // The stored latitude and longitude are parsed here. If either is missing or not
                // numeric, the default coordinate from Constant is used instead.
                FpManager.getMyFootPrint("FOOTPRINT_MYFOOTPRINT", sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), 10, 50, sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), parseStoredCoordinate(getSharedpref().loadPreferences(Constant.Companion.getLattitude()), Constant.Companion.getDEFAULT_LATITUDE()), parseStoredCoordinate(getSharedpref().loadPreferences(Constant.Companion.getLongitude()), Constant.Companion.getDEFAULT_LONGITUDE()));

            } else if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {

                // Only the update-required status gets a dialog; any other status other than
                // success makes no request and shows nothing. The dialog cannot be dismissed:
                // "Cancel" opens the dashboard screen, and "Update" sends the Play services
                // resolution intent for this status.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Update Google Play services");
                builder.setMessage("SCM won't run unless you update Google Play services.")
                        .setCancelable(false)
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                Intent dashboardIntent = new Intent(Footprint_Screen.this, SCMUtils.getDashboardScreenClass(Footprint_Screen.this));
                                startActivity(dashboardIntent);
                            }
                        })
                        .setNegativeButton("Update", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                try {
                                    GooglePlayServicesUtil.getErrorPendingIntent(status, Footprint_Screen.this, 0).send();
                                } catch (PendingIntent.CanceledException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                final AlertDialog alert = builder.create();
                alert.show();
            }

            View parrent_view = findViewById(android.R.id.content);
            moveToListOrMap.setVisibility(View.VISIBLE);
            // Given the whole content view as its root.
            globalvariables.findAlltexts((ViewGroup) parrent_view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed outside the try blocks, so it runs even if an earlier step threw.
        initBottomBar(15);
    }

    /**
     * Example: "12.5" gives 12.5, while null (NullPointerException) or "n/a"
     * (NumberFormatException) gives fallback.
     */
    private double parseStoredCoordinate(String value, double fallback) {
        try {
            return Double.parseDouble(value);
        } catch (NullPointerException | NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before the Play services check.
        setComponent(this);

        try {
            // status is not checked again here, so the update dialog comes back on every resume
            // for as long as onCreate's result was update-required.
            if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Update Google Play services");
                builder.setMessage("SCM won't run unless you update Google Play services.")
                        .setCancelable(false)
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                Intent dashboardIntent = new Intent(Footprint_Screen.this, SCMUtils.getDashboardScreenClass(Footprint_Screen.this));
                                startActivity(dashboardIntent);
                            }
                        })
                        .setNegativeButton("Update", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                try {
                                    GooglePlayServicesUtil.getErrorPendingIntent(status, Footprint_Screen.this, 0).send();
                                } catch (PendingIntent.CanceledException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                final AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
