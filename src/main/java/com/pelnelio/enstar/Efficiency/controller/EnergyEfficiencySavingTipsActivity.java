/*
 * Hosts a list of energy-saving tips and a detail screen as fragments in one container, and routes
 * back presses and recognized voice commands to whichever screen is showing. onCreate sets up
 * preferences, the database helper and the microphone, then initalize adds the list fragment once,
 * and onItemClick stacks a detail fragment on top of it. Both fragments are found by fixed tags,
 * so the same tag strings tie the add calls, onActivityResult and the fragment lookups together.
 * The stored list fragment is shared with onBackPressed so the list can be refreshed when the
 * detail screen closes.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import app.dashboard.DashboardModule;
import app.model.AccountProfile;

/**
 * Implements both fragments' listener interfaces so that item selections and share taps from
 * either screen come back to this activity.
 */
public class EnergyEfficiencySavingTipsActivity extends BaseActivity implements
        EnergyEfficiencySavingTipsFragment.EnergySavingtipsListener,
        EnergyEfficiencySavingTipsDetailFragment.Energyefficiency_savingtipsdetailsfragment_Listener {


    RelativeLayout rel_topbar, rel_bottombar;
    TextView tv_modulename, tv_back;
    GlobalAccess globalvariables;
    ScmDBHelper DBNew = null;
    SharedprefStorage sharedpref;
    public ArrayList<AccountProfile> tempListList = new ArrayList<>();
    FragmentTransaction transaction;
    FragmentManager manager = getSupportFragmentManager();
    /**
     * Holds the list fragment, either restored by tag or newly created in initalize; onItemClick
     * and onBackPressed dereference it.
     */
    EnergyEfficiencySavingTipsFragment energyEfficiencySavingTipsFragment;
    String languageCode;

    /**
     * Binds the top bar and adds the tips list, unless it was restored, under the tag "EnergySavingTipsFragment". The voice
     * handler and onBackPressed depend on that tag and on this exact class.
     */
    private void initalize() {
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_back = findViewById(R.id.tv_back);
        rel_topbar = findViewById(R.id.rel_topbar);
        rel_bottombar = findViewById(R.id.rel_bottombar);
        tv_back.setOnClickListener(backClick);
        rel_topbar.setVisibility(View.VISIBLE);
        // Looking up the tag first keeps a recreated activity from adding a second list fragment
        // on top of the restored one.
        energyEfficiencySavingTipsFragment = (EnergyEfficiencySavingTipsFragment) manager.findFragmentByTag("EnergySavingTipsFragment");
        if (energyEfficiencySavingTipsFragment == null) {
            energyEfficiencySavingTipsFragment = new EnergyEfficiencySavingTipsFragment();
            transaction = manager.beginTransaction();
            transaction.add(R.id.li_fragmentlayout, energyEfficiencySavingTipsFragment, "EnergySavingTipsFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("EnergySavingTipsFragment");
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EnergyEfficiencySavingTipsFragment fragment_1 = null;
        EnergyEfficiencySavingTipsDetailFragment fragment_2 = null;
        /**Handle the voice command returned by the speech recognizer*/
        switch (requestCode) {
            // Only request code 100 is handled; results for any other code are ignored.
            case 100:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        fragment_1 = (EnergyEfficiencySavingTipsFragment) getSupportFragmentManager().findFragmentByTag("EnergySavingTipsFragment");
                        // Either lookup can return null, so each branch below checks for null
                        // before using that fragment.
                        fragment_2 = (EnergyEfficiencySavingTipsDetailFragment) getSupportFragmentManager().findFragmentByTag("EnergyEfficiencySavingTipsDetailFragment");
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // Only the first transcript is used, lower-cased so keyword matching
                        // ignores case; a missing or empty result list throws and the empty catch
                        // drops the command silently.
                        String text = result.get(0).toLowerCase();
                        // The detail fragment is added over the list rather than replacing it, so
                        // the list can still report visible; this test gives list commands only
                        // when no detail is showing. Keywords are checked in order, so "search
                        // back" opens the search bar rather than going back.
                        if (fragment_1 != null && fragment_1.isVisible() && (fragment_2 == null || !fragment_2.isVisible())) {
                            if (text.contains("search")) {
                                fragment_1.laySearch.setVisibility(View.VISIBLE);
                            } else if (text.contains("back")) {
                                onBackPressed();
                            } else {
                                commonspeech(text);
                            }
                        } else if (fragment_2 != null && fragment_2.isVisible()) {
                            // The like and share commands act only when isFeatureShown returns true
                            // for their key; share is gated on the "Efficiency.Register" key, not
                            // a share key.
                            if (text.contains("like") && getDBNew().isFeatureShown("Efficiency.Like")) {
                                // Checks run in order, so a phrase such as "like and share" only
                                // triggers the like action.
                                fragment_2.iv_likeicon.performClick();
                            } else if (text.contains("share") && getDBNew().isFeatureShown("Efficiency.Register")) {
                                fragment_2.iv_shareicon.performClick();
                            } else if (text.contains("register")) {
                                // Register acts only while the add button is visible; a visible
                                // but disabled button means the tip is already registered, so a
                                // toast is shown instead of a click.
                                if (fragment_2.bt_addtips.getVisibility() == View.VISIBLE) {
                                    if (fragment_2.bt_addtips.isEnabled()) {
                                        fragment_2.bt_addtips.performClick();
                                    } else {
                                        Toast.makeText(EnergyEfficiencySavingTipsActivity.this, "Already registered", Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else if (text.contains("back")) {
                                onBackPressed();
                            } else {
                                commonspeech(text);
                            }
                        }
                    } catch (Exception e) {

                    }

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // findFragmentById returns the fragment most recently added to the container, so after
            // onItemClick it is the detail fragment.
            Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout);
            if (currentFrag instanceof EnergyEfficiencySavingTipsFragment) {
                // At the list, the activity finishes instead of popping the list's own back-stack
                // entry, which would only remove the fragment and leave an empty container.
                finish();
            } else if (currentFrag instanceof EnergyEfficiencySavingTipsDetailFragment) {
                // The list is refreshed before the detail entry is popped, so it is current once
                // it is visible again.
                energyEfficiencySavingTipsFragment.refreshUIOnBackPress();
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_efficiency_common);
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(this);
            DBNew = ScmDBHelper.getInstance(this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            setComponent(this);
            setMicroPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initalize runs outside the try block, so the list is still added even if the setup above
        // threw.
        initalize();
        // Bottom-bar module taps are delivered to subModuleCallback.
        initBottomBar(11, true, subModuleCallback, 2);
    }

    @Override
    public void onItemClick(int position, int previoussavedtips) {
        try {
            // The list's search icon is hidden while a detail screen is stacked over it.
            energyEfficiencySavingTipsFragment.iv_searchicon.setVisibility(View.GONE);
            transaction = manager.beginTransaction();
            Bundle bundle1 = new Bundle();
            // Passing position and previoussavedtips as fragment arguments lets the detail
            // fragment read them again if it is recreated.
            bundle1.putInt("position", position);
            bundle1.putInt("previoussavedtips", previoussavedtips);
            EnergyEfficiencySavingTipsDetailFragment energyEfficiencySavingTipsDetailFragment = new EnergyEfficiencySavingTipsDetailFragment();
            energyEfficiencySavingTipsDetailFragment.setArguments(bundle1);
            // Using add rather than replace keeps the list fragment alive underneath, and its tag
            // matches the lookup in onActivityResult.
            transaction.add(R.id.li_fragmentlayout, energyEfficiencySavingTipsDetailFragment, "EnergyEfficiencySavingTipsDetailFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Putting the detail on the back stack lets super.onBackPressed in onBackPressed pop
            // it and reveal the list.
            transaction.addToBackStack("EnergyEfficiencySavingTipsDetailFragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEnergyefficiency_sharebutton_selected(int section, String singleEnergyEfficiencyData_name, String singleEnergyEfficiencyData_desc, String previous_link, String tips_status) {
        // The section index is not passed on; the name, description, link and status go to the
        // shared helper with this activity as context.
        Constant.Companion.shareButtonSelected(EnergyEfficiencySavingTipsActivity.this, singleEnergyEfficiencyData_name, singleEnergyEfficiencyData_desc, previous_link, tips_status);
    }


    /** back click */
    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The top-bar back label goes through the same logic as the system back button,
            // including finishing the activity from the list.
            onBackPressed();
        }
    };


    private ModernBottomLayout.OnSubModuleClick subModuleCallback = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule module) {
            // Taps on a bottom-bar module are passed to EnergyEfficiencyActivity's static handler,
            // along with false and that module's badge count.
            EnergyEfficiencyActivity.onEfficiencyModuleClicked(EnergyEfficiencySavingTipsActivity.this,
                    false, module.getBadgeCount());
        }
    };

}
