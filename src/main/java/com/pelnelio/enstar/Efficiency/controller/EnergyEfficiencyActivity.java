/*
 * Hosts the energy efficiency intro fragment and sends each chosen efficiency module to its own
 * screen. onCreate reads the pre-login flag from the launching intent, sets the header text from
 * the localized control-text table and adds the fragment under a tag on first creation only. After
 * login it also builds the bottom bar. Tile taps arrive through the fragment's listener interface,
 * and recognized speech arrives through onActivityResult. Both end in onEfficiencyModuleClicked,
 * which picks the target activity from the index and the pre-login state. The flag must be read
 * before the fragment arguments and the bottom bar visibility are set.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dashboard.DashboardModule;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.demandResponse.controller.DemandResponseActivity;
import com.pelnelio.enstar.demandResponse.controller.DemandResponseActivityPost;
import com.pelnelio.enstar.marketplace.controller.MarketPlaceActivity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class EnergyEfficiencyActivity extends BaseActivity implements OnClickListener, EnergyEfficiencyFragment.Energyefficiency_fragment_Listener {

    GlobalAccess globalvariables;
    String languageCode;
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;
    // --------------Screen Elements------------\\
      SharedprefStorage sharedpref;
    TextView tv_back, tv_modulename,tv_editmode;
    LinearLayout li_fragmentlayout;
    ScmDBHelper DBNew=null;

    /**
     * Stays false unless the launching intent carries the pre-login extra; getIntentValues sets it
     * at the start of onCreate.
     */
    private boolean isPreLogin=false;
    private RelativeLayout rel_bottombar = null;

    /**
     * Passed to initBottomBar after login so that sub-module taps in the bottom bar take the same
     * routing path as tile taps.
     */
    private ModernBottomLayout.OnSubModuleClick subModuleCallback = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule moduleObj) {
            onEfficiencyModuleSelected(moduleObj.getBadgeCount());
        }
    };

    /**
     * Static so any context can route a module index. Rebate, program, education tips and my
     * application all open EnergyEfficiencySelectedModuleListScreen, which tells them apart only
     * by the "selectedModule" extra. Saving tips and demand response pick a different screen
     * depending on isPreLogin.
     */
    public static void onEfficiencyModuleClicked(Context mContext, boolean isPreLogin, int index) {
        Intent intent = null;

        switch (index) {
            case EnergyEfficiencyFragment.REBATE:
                intent = new Intent(mContext, EnergyEfficiencySelectedModuleListScreen.class);
                break;
            case EnergyEfficiencyFragment.PROGRAM:
                intent = new Intent(mContext, EnergyEfficiencySelectedModuleListScreen.class);
                break;
            case EnergyEfficiencyFragment.SAVING_TIPS:
                if(isPreLogin){
                    intent = new Intent(mContext, EnergyEfficiencySelectedModuleListScreen.class);
                }else{
                    intent = new Intent(mContext, EnergyEfficiencySavingTipsActivity.class);
                }
                break;
            case EnergyEfficiencyFragment.EDUCATION_TIPS:
                intent = new Intent(mContext, EnergyEfficiencySelectedModuleListScreen.class);
                break;
            case EnergyEfficiencyFragment.MY_APPLICATION:
                intent = new Intent(mContext, EnergyEfficiencySelectedModuleListScreen.class);
                break;
            case EnergyEfficiencyFragment.GOAL_RANK:
                intent = new Intent(mContext, GoalRankActivity.class);
                break;
            case EnergyEfficiencyFragment.LOW_INCOME:
                intent = new Intent(mContext, LowIncomeActivity.class);
                break;
            case EnergyEfficiencyFragment.MARKET_PLACE:
                intent = new Intent(mContext, MarketPlaceActivity.class);
                break;
            case EnergyEfficiencyFragment.DEMAND_RESPOMSE:
                if(isPreLogin){
                    intent = new Intent(mContext, DemandResponseActivity.class);
                }else{
                    intent = new Intent(mContext, DemandResponseActivityPost.class);
                }
                break;
        }
        // The index and the pre-login flag travel with every target screen, so a target knows
        // which module and which login state it was opened for.
        intent.putExtra("selectedModule", index);
        intent.putExtra(Constant.Companion.getIS_PRE_LOGIN_KEY(), isPreLogin);
        mContext.startActivity(intent);

        // After login with the modern theme, the calling screen is finished so that back
        // navigation skips it. In that case mContext must be an Activity, or the cast throws.
        if (!isPreLogin && SCMUtils.isModernThemeEnable()){
            ((Activity) mContext).finish();
        }
    }

    /**
     * Uses rel_bottombar, so setWidgetsReferences must run first. Before login the bar is hidden
     * because initBottomBar is only called after login.
     */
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
        // Only results for request code 100 that carry data are handled. The first recognized
        // phrase is lowercased and then matched by substring, in this order: program, rebate,
        // educational tips, saving tips, rank, goal, back. For example, "saving tips program"
        // opens Programs, because that test comes first.
        if (requestCode == 100 && resultCode == RESULT_OK && null != data) {
            try {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The lookup uses the tag under which onCreate added the fragment. If no fragment
                // has that tag, the keyword menu is skipped.
                Fragment fr_effi = (EnergyEfficiencyFragment) getSupportFragmentManager().findFragmentByTag(
                        "Energyefficiency_Fragment");
                String voicecommands = result.get(0).toLowerCase();

                if (fr_effi != null && fr_effi.isVisible()) {

                    if ((voicecommands.contains("programs") || voicecommands.contains("program")) && getDBNew().isFeatureShown("Efficiency.Programs")) {
                        onEfficiencyModuleSelected(EnergyEfficiencyFragment.PROGRAM);
                    } else if ((voicecommands.contains("rebates")||voicecommands.contains("rebate"))  && getDBNew().isFeatureShown("Efficiency.Rebates")) {
                        onEfficiencyModuleSelected(EnergyEfficiencyFragment.REBATE);
                    } else if (voicecommands.contains("educational tips")  && getDBNew().isFeatureShown("Efficiency.EducationTips")) {
                        onEfficiencyModuleSelected(EnergyEfficiencyFragment.EDUCATION_TIPS);
                    } else if (voicecommands.contains("saving tips")  && getDBNew().isFeatureShown("Efficiency.SavingTips")) {
                        onEfficiencyModuleSelected(EnergyEfficiencyFragment.SAVING_TIPS);
                    } else if (voicecommands.contains("rank")  && getDBNew().isFeatureShown("Efficiency.Rank")) {
                        onEfficiencyModuleSelected(EnergyEfficiencyFragment.GOAL_RANK);
                    } else if (voicecommands.contains("goal")  && getDBNew().isFeatureShown("Efficiency.Goal")) {
                        onEfficiencyModuleSelected(EnergyEfficiencyFragment.GOAL_RANK);
                    } else if (voicecommands.contains("back")) {
                        onBackPressed();
                    } else {
                        commonspeech(voicecommands);
                    }
                } else {
                    // When the intro fragment is not visible, only "back" is recognized here, and
                    // every other phrase goes to commonspeech.
                    if (voicecommands.contains("back")) {
                        onBackPressed();
                    } else {
                        commonspeech(voicecommands);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {

            if (v == tv_back) {
                onBackPressed();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; a window feature cannot be requested after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_postlogin);
        // Only Resources.NotFoundException is caught here. Any other exception in this block ends
        // onCreate.
        try {
            getIntentValues();
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(this);
            DBNew = ScmDBHelper.getInstance(this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

            // -----------Screen Elements Initiate----------------\\
            li_fragmentlayout = (LinearLayout) findViewById(R.id.li_fragmentlayout);
            tv_modulename = (TextView) findViewById(R.id.tv_modulename);
            tv_editmode = (TextView) findViewById(R.id.tv_editmode);
            setMicroPhone();
            // The string resource is used as a lookup key into the control-text table, and
            // getLanguageCode selects the translation.
            tv_modulename.setText(getDBNew().getControlText(getString(R.string.Effici_navigation_), getLanguageCode()));
            tv_editmode.setVisibility(View.VISIBLE);

            tv_back = (TextView) findViewById(R.id.tv_back);

            Window window = getWindow();
            // TRANSLUCENT_STATUS is in the mask but not in the flags, so this call clears it while
            // setting DRAWS_SYSTEM_BAR_BACKGROUNDS. setStatusBarColor needs that combination to
            // take effect.
            window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.apptheme_primary_color));

            transaction = manager.beginTransaction();

            Fragment fragment = new EnergyEfficiencyFragment();

            Bundle mArgs = new Bundle();

            mArgs.putBoolean(Constant.Companion.getIS_PRE_LOGIN_KEY(), isPreLogin);

            fragment.setArguments(mArgs);
            // On recreation the fragment manager restores the tagged fragment itself, so adding it
            // again would stack a second copy. In that case an empty transaction is still
            // committed.
            if (savedInstanceState == null)
                transaction.add(R.id.li_fragmentlayout, fragment, "Energyefficiency_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();

            // ---------For Setting DataTypes----------//
            View v = findViewById(android.R.id.content);
             globalvariables.findAlltexts((ViewGroup) v);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Outside the try, so the bottom bar reference and its visibility are still set if
        // resource loading above failed.
        setWidgetsReferences();
        setVisibilityOfView();

        if (!isPreLogin) {
            // The "defaultSubModuleSelected" extra falls back to -1 when the intent does not carry
            // it.
            initBottomBar(10, true, subModuleCallback, getIntent().getIntExtra("defaultSubModuleSelected",-1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
        setComponent(this);
         } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getIntentValues() {
        isPreLogin = getIntent().getBooleanExtra(Constant.Companion.getIS_PRE_LOGIN_KEY(), false);
    }

    private void setWidgetsReferences() {
        rel_bottombar = (RelativeLayout) findViewById(R.id.rel_bottombar);
    }
    /**
     * The back label and the voice "back" command both end here, and it only delegates to the
     * framework.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onEfficiencyModuleSelected(int pos) {
        onEfficiencyModuleClicked(this, isPreLogin, pos);
    }
}
