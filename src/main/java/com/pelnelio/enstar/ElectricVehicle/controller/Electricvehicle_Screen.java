/*
 * Hosts the electric-vehicle screens in one activity by swapping fragments in the
 * li_fragmentlayout container, starting from ElectricVehicle_list_Fragment. Fragments are always
 * found again by their string tags, so the tags used when adding or replacing must match those in
 * the lookups. Bottom-bar taps and a launch extra pass a sub-module id through one callback that
 * stays here, opens another activity, or finishes. Speech results are lowercased and matched by
 * substring against the commands of whichever known fragment is visible. Fragment callbacks push
 * screens onto the back stack, and onBackPressed decides between popping and finishing.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.sidedrawer.notificationpreference.controller.Notification_Prefernce_Activity;
import com.pelnelio.enstar.utilities.BidirectionalMap;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import app.dashboard.DashboardModule;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class Electricvehicle_Screen extends BaseActivity implements
        View.OnClickListener{
    private static final String TAG = "Electricvehicle_Screen";
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    TextView tv_back, tv_modulename;
    FragmentTransaction transaction;
    /**
     * Fetched once when the activity is constructed and shared by every navigation method; the
     * transaction field is only scratch, and each method begins a fresh transaction before
     * committing it.
     */
    FragmentManager manager = getSupportFragmentManager();
    String languageCode;
    LinearLayout li_fragmentlayout;
    /**
     * Stays null until onCreate assigns it, and the speech handler reads it when the list fragment
     * is visible.
     */
    ScmDBHelper DBNew = null;

    /**
     * Only activity results carrying this request code are treated as speech-recognition output.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Reads an optional sub-module id from the launching intent, where -1 means none was supplied.
     * For example, an extra of 27 builds the bar with that item preselected and then routes a
     * synthetic module through the click callback, which opens ChargingStationActivity and
     * finishes this one.
     */
    private void setModernThemeBottomBar() {
        int defaultSelectedSubModuleId = getIntent().getIntExtra("defaultSelectedSubModuleId", -1);
        if (defaultSelectedSubModuleId == -1) {
            initBottomBar(8, true, callbackSubmoduleClick);
        } else {
            // The extra id is passed as the initially selected item, and a different layout
            // selector is used than in the no-extra case.
            initBottomBar(14, true, callbackSubmoduleClick, defaultSelectedSubModuleId);
            //make forcefully click on selected module to perform task.
            DashboardModule dashboardModule = new DashboardModule();
            // The callback switches on the badge count, so the sub-module id is carried in that
            // field rather than in a dedicated one.
            dashboardModule.setBadgeCount(defaultSelectedSubModuleId);
            callbackSubmoduleClick.onSubModuleClick(dashboardModule);
        }
    }

    /**
     * Routes by sub-module id: 48 opens notification preferences and finishes, 26 stays here and
     * shows ElectricVehicle_Fragment, and 27 opens the charging-station activity and finishes. Any
     * other id is ignored.
     */
    private ModernBottomLayout.OnSubModuleClick callbackSubmoduleClick = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule dashboardModule) {
            switch (dashboardModule.getBadgeCount()) {
                case 48: {
                    Intent notification_preference= new Intent(Electricvehicle_Screen.this,Notification_Prefernce_Activity.class);
                    startActivity(notification_preference);
                    finish();
                    break;
                }case 26: {
                    goTo_ElectricVicle();
                    break;
                }case 27: {
                    goTo_ChargingStation();
                    finish();
                    break;
                }
            }
        }
    };

    /**
     * Only starts the activity and does not finish this one. The bottom-bar caller calls finish
     * itself afterwards.
     */
    public void goTo_ChargingStation() {
        Intent intentshowMetersAndBalances=new Intent(Electricvehicle_Screen.this,ChargingStationActivity.class);
        startActivity(intentshowMetersAndBalances);
    }

    /**
     * Replaces whatever is in the container, and the tag given here is the one looked up by the
     * speech, back and car-list callbacks. No addToBackStack call is made directly; SCMUtils
     * receives the transaction and the same tag before the commit.
     */
    public void goTo_ElectricVicle() {
        transaction = manager.beginTransaction();
        transaction.replace(R.id.li_fragmentlayout, new ElectricVehicle_Fragment(), "ElectricVehicle_Fragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        SCMUtils.addFragmentToTransaction(transaction, "ElectricVehicle_Fragment");
        transaction.commit();
    }

    /**
     * Only the first recognition hypothesis is used, lowercased so that the substring tests match
     * regardless of case. The first fragment in the fixed order list, save cars, vehicle, map,
     * detail that is present and visible chooses the command set. A phrase that matches nothing
     * there is handed to commonspeech.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {

                    ElectricVehicle_Fragment electricVehicleFragment = (ElectricVehicle_Fragment) getSupportFragmentManager().findFragmentByTag("ElectricVehicle_Fragment");
                    // The tag's capitalisation must stay identical to the one used in
                    // onEV_chargingstation_selected, or this lookup returns null and map commands
                    // fall through to the generic branch.
                    ChargingStation_googlemap_Fragment chargingStationGooglemapFragment = (ChargingStation_googlemap_Fragment) getSupportFragmentManager().findFragmentByTag("ChargingStation_googleMap_Fragment");
                    ChargingStation_detail_Fragment chargingStationDetailFragment = (ChargingStation_detail_Fragment) getSupportFragmentManager().findFragmentByTag("ChargingStation_detail_Fragment");
                    ElectricVehicle_list_Fragment electricVehicleListFragment = (ElectricVehicle_list_Fragment) getSupportFragmentManager().findFragmentByTag("ElectricVehicle_list_Fragment");
                    ElectricVehicle_Save_Cars_Fragment electricVehicleSaveCars = (ElectricVehicle_Save_Cars_Fragment) getSupportFragmentManager().findFragmentByTag("ElectricVehicle_Save_Cars_Fragment");


                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String commandMain = result.get(0);
                    commandMain = commandMain.toLowerCase();

                    // isVisible is checked as well as non-null because fragments hidden by
                    // onEV_carlist_selected are still attached under their tags.
                    if (electricVehicleListFragment != null && electricVehicleListFragment.isVisible()) {

                        // These matches are substring matches on the whole phrase, so "back" also
                        // fires inside longer words. Navigation to charging stations or vehicles
                        // happens only when isFeatureShown returns true for that key.
                        if (commandMain.contains("charging station") && DBNew.isFeatureShown("EV.ChargingStations")) {
                            onEV_chargingstation_selected(0);

                        } else if (commandMain.contains("electric vehicle") && DBNew.isFeatureShown("EV.Vehicle")) {
                            goTo_ElectricVicle();
                        } else if (commandMain.contains("back")) {
                            onBackPressed();
                        } else {
                            commonspeech(commandMain);
                        }
                    } else if (electricVehicleSaveCars != null && electricVehicleSaveCars.isVisible()) {

                        if (commandMain.contains("save")) {
                            // Voice save reuses the fragment's own button handler, so validation
                            // and saving follow the same path as a tap.
                            electricVehicleSaveCars.btn_save.performClick();
                        } else if (commandMain.contains("back")) {
                            onBackPressed();
                        } else {
                            commonspeech(commandMain);
                        }
                    } else if (electricVehicleFragment != null && electricVehicleFragment.isVisible()) {
                        if (commandMain.contains("save")) {
                            // In this fragment "save" is mapped to the edit-mode toggle view
                            // rather than to a save button.
                            electricVehicleFragment.tv_editmode.performClick();
                        } else if (commandMain.contains("add") || commandMain.contains("ad")) {
                            electricVehicleFragment.btn_Plus.performClick();
                        } else if (commandMain.contains("back")) {
                            onBackPressed();
                        } else {
                            commonspeech(commandMain);
                        }

                    } else if (chargingStationGooglemapFragment != null && chargingStationGooglemapFragment.isVisible()) {


                        // Search only makes the search bar visible; it does not start a search.
                        if (commandMain.contains("search")) {
                            chargingStationGooglemapFragment.ll_search.setVisibility(View.VISIBLE);
                        } else if (commandMain.contains("refresh") && chargingStationGooglemapFragment.iv_refresh.getVisibility() == View.VISIBLE) {
                            chargingStationGooglemapFragment.iv_refresh.performClick();
                        } else if (commandMain.contains("map type") && chargingStationGooglemapFragment.iv_map_type.getVisibility() == View.VISIBLE) {
                            chargingStationGooglemapFragment.iv_map_type.performClick();
                        } else if (commandMain.contains("current location") && chargingStationGooglemapFragment.iv_currentlocation.getVisibility() == View.VISIBLE) {
                            chargingStationGooglemapFragment.iv_currentlocation.performClick();
                        } else if (commandMain.contains("list") && chargingStationGooglemapFragment.iv_list_display.getVisibility() == View.VISIBLE) {
                            chargingStationGooglemapFragment.iv_list_display.performClick();
                        } else if (commandMain.contains("back")) {
                            onBackPressed();
                        } else {
                            commonspeech(commandMain);
                        }

                    } else if (chargingStationDetailFragment != null && chargingStationDetailFragment.isVisible()) {

                        // Branch order decides overlaps: a phrase containing both "distance" and
                        // "rate" clicks li_distance only.
                        if (commandMain.contains("distance")) {
                            chargingStationDetailFragment.li_distance.performClick();
                        } else if (commandMain.contains("rate")) {
                            chargingStationDetailFragment.li_rate.performClick();
                        } else if (commandMain.contains("search")) {
                            chargingStationDetailFragment.ll_search.setVisibility(View.VISIBLE);
                        } else if (commandMain.contains("back")) {
                            onBackPressed();
                        } else {
                            commonspeech(commandMain);
                        }
                    } else if (commandMain.contains("back")) {
                        onBackPressed();
                    } else {
                        commonspeech(commandMain);
                    }
                }
                break;
            }

        }
    }


    @Override
    public void onBackPressed() {
        try {
            // Hides the soft keyboard first, so that the next screen does not appear with the
            // keyboard still open.
            Constant.Companion.keyboardhide(Electricvehicle_Screen.this);


            ElectricVehicle_Fragment electricVehicleFragment = (ElectricVehicle_Fragment) getSupportFragmentManager().findFragmentByTag("ElectricVehicle_Fragment");
            ChargingStation_detail_Fragment chargingStationDetailFragment = (ChargingStation_detail_Fragment) getSupportFragmentManager().findFragmentByTag("ChargingStation_detail_Fragment");
            ElectricVehicle_list_Fragment electricVehicleListFragment = (ElectricVehicle_list_Fragment) getSupportFragmentManager().findFragmentByTag("ElectricVehicle_list_Fragment");

            // On the vehicle screen, the modern theme exits the activity, while the other theme
            // returns through the back stack.
            if (electricVehicleFragment != null && electricVehicleFragment.isVisible()) {
                if (SCMUtils.isModernThemeEnable()) {
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack();
                }

            } else if (electricVehicleListFragment != null && electricVehicleListFragment.isVisible()) {
                // The list fragment is added in onCreate without a back-stack entry, so it acts as
                // the root and back from it closes the activity.
                finish();
            } else {
                // The map, save-car and car-list screens are pushed with addToBackStack, so
                // popping returns to the screen beneath them.
                getSupportFragmentManager().popBackStack();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {

        // Only the header back view is handled. Clicks from any other view registered with this
        // listener do nothing.
        if (view == tv_back) {
            onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_postlogin);
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(Electricvehicle_Screen.this);
            // The database helper is obtained before any speech result can arrive, because the
            // list-screen commands query isFeatureShown on it.
            DBNew = ScmDBHelper.getInstance(Electricvehicle_Screen.this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            setComponent(this);
            tv_modulename = (TextView) findViewById(R.id.tv_modulename);
            tv_back = (TextView) findViewById(R.id.tv_back);
            li_fragmentlayout = (LinearLayout) findViewById(R.id.li_fragmentlayout);

            setMicroPhone();

            transaction = manager.beginTransaction();
            // The list fragment is added, not replaced, as the initial screen. It is committed
            // with no back-stack entry, and onBackPressed relies on that when it finishes from the
            // list.
            transaction.add(R.id.li_fragmentlayout, new ElectricVehicle_list_Fragment(), "ElectricVehicle_list_Fragment");
            transaction.commit();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Runs outside the try block and after the initial commit, so a launch extra such as 26
        // queues a replace that swaps the list for the vehicle fragment.
        setModernThemeBottomBar();
    }



    /*

    /////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// Fragment Call Back methods Starts /////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////

     */

    // Electric Vehicle Call back
    public void onEV_carlist_selected(int selectedPosition, String items[], BidirectionalMap<Integer, String> evcarmap) {
        // Hides the vehicle fragment instead of replacing it, so its state survives while the car
        // list is shown. The car names, selected position and id map are passed as arguments.
        // Because the entry is on the back stack, popping it removes the list and shows the
        // vehicle fragment again. The vehicle fragment must already be registered under its tag.
        transaction = manager.beginTransaction();
        ElectricVehicle_Fragment electricVehicle = (ElectricVehicle_Fragment) manager.findFragmentByTag("ElectricVehicle_Fragment");
        Fragment electricVehicleCarlistFragment = new Electricvehical_Carlist_Fragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("CARNAME", items);
        bundle.putInt("CARPOSTION", selectedPosition);
        bundle.putSerializable("evcarmap", evcarmap);
        electricVehicleCarlistFragment.setArguments(bundle);
        transaction.hide(electricVehicle);
        transaction.add(R.id.li_fragmentlayout, electricVehicleCarlistFragment, "Electricvehical_Carlist_Fragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack("Electricvehical_Carlist_Fragment");
        transaction.commit();
    }

    // Electric Vehicle Call back
    public void onEV_chargingstation_selected(int selectedPosition) {
        // Check if Google Play Services Available or not
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(Electricvehicle_Screen.this);
        // Only a SUCCESS status opens the map screen, and it replaces the container with a
        // back-stack entry. A status requiring an update shows a dialog, and any other status does
        // nothing.
        if (status == ConnectionResult.SUCCESS) {
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new ChargingStation_googlemap_Fragment(), "ChargingStation_googleMap_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("ChargingStation_googleMap_Fragment");
            transaction.commit();
        } else if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Update Google Play services");
            builder.setMessage("SCM won't run unless you update Google Play services.");
            // The dialog cannot be dismissed by tapping outside it, so the user must choose a
            // button. The positive slot is labelled Cancel and only dismisses the dialog.
            builder.setCancelable(false).setPositiveButton(
                    "Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton("Update",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Sends the Play services resolution intent for the captured
                                // status. A cancelled intent is printed and ignored.
                                GooglePlayServicesUtil.getErrorPendingIntent(
                                        status, Electricvehicle_Screen.this, 0).send();
                            } catch (PendingIntent.CanceledException e) {
                                e.printStackTrace();
                            }

                        }
                    });
            builder.create().show();
        }
    }

    // Electric Vehicle Call back
    public void onEV_plus_icon_selected() {

        // Replaces the current screen with the save-car form and records a back-stack entry, so
        // saving or pressing back pops back to the previous screen.
        transaction = manager.beginTransaction();
        Fragment electricvehicle_save_cars = new ElectricVehicle_Save_Cars_Fragment();
        transaction.replace(R.id.li_fragmentlayout, electricvehicle_save_cars, "ElectricVehicle_Save_Cars_Fragment");
        transaction.addToBackStack("ElectricVehicle_Save_Cars_Fragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    // Electric Vehicle Call back
    public void onelectricvehicle_carlist_selected(final int Carid) {
        // Passes the chosen car id to the hidden vehicle fragment through setUIArguments and
        // removes the car list. The popBackStack request and this commit are both queued and run
        // asynchronously, which reverses the earlier hide/add entry. The vehicle fragment must be
        // present under its tag, since it is used without a check.
        transaction = manager.beginTransaction();
        ElectricVehicle_Fragment electric_vehicle = (ElectricVehicle_Fragment) manager.findFragmentByTag("ElectricVehicle_Fragment");
        Electricvehical_Carlist_Fragment electricevcarlist = (Electricvehical_Carlist_Fragment) manager.findFragmentByTag("Electricvehical_Carlist_Fragment");
        Bundle bundle1 = new Bundle();
        bundle1.putInt("CARID", Carid);
        SLog.d("Electricvehicle_Screen", "POSTION OF LIST::::" + Carid);
        electric_vehicle.setUIArguments(bundle1);
        if (electricevcarlist != null) {
            transaction.remove(electricevcarlist);
        }

        transaction.show(electric_vehicle);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        getSupportFragmentManager().popBackStack();
        transaction.commit();
    }

    // Electric Vehicle Call back
    public void onEV_CarList_saved() {
        // After a save, the same rules as the hardware back button apply. From the save-car screen
        // this reaches the final branch and pops the back stack.
        onBackPressed();
    }


    /*

    /////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// Fragment Call Back methods Ends... ////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////

     */


    @Override
    protected void onResume() {
        // Adds no behaviour of its own beyond the superclass call.
        super.onResume();
    }


}
