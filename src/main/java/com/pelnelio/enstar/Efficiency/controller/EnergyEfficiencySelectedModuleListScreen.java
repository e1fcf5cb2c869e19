/*
 * Shows the list of efficiency items for one selected module and, when an item is picked, stacks a
 * detail fragment over that list in the same container. The selectedModule and pre-login extras
 * are read from the intent first. They are then copied into each fragment's arguments and decide
 * whether the bottom bar is shown. Back presses and speech-recognition results are routed by which
 * fragment is currently in li_fragmentlayout.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.List;

import app.dashboard.DashboardModule;
import app.model.AccountProfile;

public class EnergyEfficiencySelectedModuleListScreen extends BaseActivity implements EnergyEfficiencySelectedModuleListFragment.EnergyEfficiencySelectedItem {

    GlobalAccess globalvariables;
    EnergyEfficiencySelectedModuleListFragment energyEfficiencySelectedModuleListFragment;
    FragmentTransaction transaction;
    TextView tv_modulename, tv_back;
    RelativeLayout rel_topbar, rel_bottombar;
    ScmDBHelper DBNew = null;
    /**
     * Fetched when the activity object is constructed and reused for every transaction in
     * initalize and onItemSelected.
     */
    FragmentManager manager = getSupportFragmentManager();
    public ArrayList<AccountProfile> tempList = new ArrayList<>();
    private int selectedModule = 0;
    SharedprefStorage sharedpref;
    String languageCode;
    private boolean isPreLogin = false;
    /**
     * Sends the top-bar back button through onBackPressed, so it follows the same fragment-aware
     * logic as the system back key.
     */
    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    private void getIntentValues() {
        // Must run before initalize, because both fragments' argument bundles copy these fields;
        // missing extras give module 0 and a post-login screen.
        selectedModule = getIntent().getIntExtra("selectedModule", 0);
        isPreLogin = getIntent().getBooleanExtra(Constant.Companion.getIS_PRE_LOGIN_KEY(), false);
    }

    private void initalize() {
        tv_modulename = (TextView) findViewById(R.id.tv_modulename);
        tv_back = (TextView) findViewById(R.id.tv_back);
        rel_topbar = (RelativeLayout) findViewById(R.id.rel_topbar);
        rel_bottombar = (RelativeLayout) findViewById(R.id.rel_bottombar);
        tv_back.setOnClickListener(backClick);
        rel_topbar.setVisibility(View.VISIBLE);
        // After recreation the fragment manager may already hold the list fragment; the method
        // then keeps that instance in the field and returns early, so no second copy is added.
        energyEfficiencySelectedModuleListFragment = (EnergyEfficiencySelectedModuleListFragment) manager.findFragmentByTag("Energyefficiency_rebates_Fragment");
        if (energyEfficiencySelectedModuleListFragment != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("selectedModule", selectedModule);
        bundle.putBoolean(Constant.Companion.getIS_PRE_LOGIN_KEY(), isPreLogin);
        energyEfficiencySelectedModuleListFragment = new EnergyEfficiencySelectedModuleListFragment();
        // here set bundle in the selectedmoduleListFragment
        // Set arguments bundle with the Fragment
        energyEfficiencySelectedModuleListFragment.setArguments(bundle);
        transaction = manager.beginTransaction();
        transaction.add(R.id.li_fragmentlayout, energyEfficiencySelectedModuleListFragment, "Energyefficiency_rebates_Fragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The list gets its own back-stack entry, so onBackPressed finishes the activity while the
        // list is on top instead of popping it to an empty container.
        transaction.addToBackStack("Energyefficiency_rebates_Fragment");
        transaction.commit();
    }

    private void setVisibilityOfView() {
        if (isPreLogin) {
            rel_bottombar.setVisibility(View.GONE);
        } else {
            rel_bottombar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled here; only the first recognizer candidate is used,
        // lowercased and matched by substring.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            try {
                EnergyEfficiencySelectedModuleListFragment fragment = (EnergyEfficiencySelectedModuleListFragment) getSupportFragmentManager().findFragmentByTag("Energyefficiency_rebates_Fragment");
                EnergyEfficiencyDetailFragment fragment2 = (EnergyEfficiencyDetailFragment) getSupportFragmentManager().findFragmentByTag("EnergyEfficiencyDetailFragment");
                List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String speakResult = result.get(0).toLowerCase();
                // The detail is checked first because it is added over the list, so both can be
                // found by tag while the detail is showing.
                if (fragment2 != null && fragment2.isVisible()) {
                    // Any phrase containing a keyword matches; for example "please enroll me"
                    // clicks the detail's register button.
                    if (speakResult.contains("enroll") || speakResult.contains("add tips")) {
                        fragment2.bt_register.performClick();
                    } else if (speakResult.contains("back")) {
                        onBackPressed();
                    } else {
                        // Phrases matching none of the keywords go to commonspeech.
                        commonspeech(speakResult);
                    }

                }
                // The list fragment only handles the result when the detail fragment did not.
                else if (fragment != null && fragment.isVisible()) {
                    if (speakResult.contains("search")) {
                        fragment.laySearch.setVisibility(View.VISIBLE);
                    } else if (speakResult.contains("back")) {
                        onBackPressed();
                    } else {
                        commonspeech(speakResult);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // With the detail added over the list in this container, this returns the detail, the
            // most recently added fragment.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout);
            if (fragment instanceof EnergyEfficiencySelectedModuleListFragment) {
                // Finishing here, rather than popping, keeps the list's own back-stack entry from
                // leaving a blank screen.
                finish();
            } else if (fragment instanceof EnergyEfficiencyDetailFragment) {
                // The list is refreshed before the detail is popped, through the instance kept in
                // the field by initalize.
                energyEfficiencySelectedModuleListFragment.refreshUIOnBackPress();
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
        // Setup failures are logged and creation continues, so the intent values, fragments and
        // bars are still set up below.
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
        // Order matters: initalize needs the intent values for its bundle, and setVisibilityOfView
        // needs both isPreLogin and the views found by initalize.
        getIntentValues();
        initalize();
        setVisibilityOfView();
        // Mirrors setVisibilityOfView: the bottom bar is only built when it is shown.
        if (!isPreLogin)
            initBottomBar(11, true, subModuleCallback, selectedModule);
    }

    /**
     * Initialized during construction, so it is already set when onCreate passes it to
     * initBottomBar.
     */
    private ModernBottomLayout.OnSubModuleClick subModuleCallback = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule module) {
            // Forwards the pre-login flag and the tapped module's badge count.
            EnergyEfficiencyActivity.onEfficiencyModuleClicked(EnergyEfficiencySelectedModuleListScreen.this, isPreLogin, module.getBadgeCount());
        }
    };

    // Implement the EnergyEfficiencySelectedItem method
    @Override
    public void onItemSelected(int position) {
        try {
            // Called by the list fragment with the tapped position; the list stays in the
            // container under the detail, so its search icon is hidden.
            energyEfficiencySelectedModuleListFragment.iv_searchicon.setVisibility(View.GONE);
            transaction = manager.beginTransaction();
            Fragment fragment = new EnergyEfficiencyDetailFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("selectedModule", selectedModule);
            bundle.putBoolean(Constant.Companion.getIS_PRE_LOGIN_KEY(), isPreLogin);
            // Set arguments bundle with the Fragment
            fragment.setArguments(bundle);
            // add, not replace, keeps the list alive underneath, which onBackPressed and
            // onActivityResult rely on.
            transaction.add(R.id.li_fragmentlayout, fragment, "EnergyEfficiencyDetailFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // This entry lets super.onBackPressed pop the detail and reveal the list again.
            transaction.addToBackStack("EnergyEfficiencyDetailFragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
