/*
 * Shows an efficiency screen with two tabs, annual goal and rank, which share one fragment
 * container. Switching tabs replaces the fragment in that container and recolors the two tab
 * labels. Fragment callbacks open the annual chart, a detail view or the saving tips activity. The
 * chart and detail views hide the tab strip, and a back press shows it again. Speech results are
 * routed by which tab fragment is visible. Every fragment change goes through the shared manager
 * and transaction fields.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dashboard.DashboardModule;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class GoalRankActivity extends BaseActivity implements Budgetmybill_AnnualGoalFragment.paybill_budgetmybillAnuallyfragment_Listener {
    private static final String TAG = "GoalRankActivity";
    public LinearLayout li_rank, li_annual;
    GlobalAccess globalvariables;
    TextView tv_editmode, tv_modulename, tv_back, tv_rank, tv_annual;
    ScmDBHelper DBNew = null;
    RelativeLayout rel_topbar, rel_bottombar;
    String languageCode;
    SharedprefStorage sharedpref;
    /**
     * Taken once when the activity is constructed and used for every fragment change and lookup in
     * this class.
     */
    FragmentManager manager = getSupportFragmentManager();
    /**
     * Reassigned before each change, because a FragmentTransaction can be committed only once and
     * each switch needs a fresh one from beginTransaction.
     */
    FragmentTransaction transaction;
    private View.OnClickListener backClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };
    private ModernBottomLayout.OnSubModuleClick subModuleCallback = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule submodule) {
            EnergyEfficiencyActivity.onEfficiencyModuleClicked(GoalRankActivity.this, false, submodule.getBadgeCount());
        }
    };

    /**
     * Binds the views, opens the annual goal tab as the starting content, and then wires the two
     * tab clicks. It reads languageCode, so onCreate must load that value first.
     */
    private void initalize() {
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_back = findViewById(R.id.tv_back);
        rel_topbar = findViewById(R.id.rel_topbar);
        rel_bottombar = findViewById(R.id.rel_bottombar);
        li_annual = findViewById(R.id.li_annual);
        li_rank = findViewById(R.id.li_rank);
        tv_annual = (TextView) findViewById(R.id.tv_annual);
        tv_rank = (TextView) findViewById(R.id.tv_rank);


        tv_back.setOnClickListener(backClick);
        rel_topbar.setVisibility(View.VISIBLE);
        transaction = manager.beginTransaction();
        // The tag "budgetmybill_annual_fragment" is what onActivityResult uses to find this
        // fragment again, so it must match there.
        transaction.replace(R.id.li_fragmentlayout, new Budgetmybill_AnnualGoalFragment(), "budgetmybill_annual_fragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Even though this entry is on the back stack, onBackPressed finishes the activity
        // whenever a tab fragment is showing, so back never steps through tab switches.
        transaction.addToBackStack("Budgetmybill_AnnualGoalFragment");
        transaction.commit();
        setTabIconRank(false);

        // The tab labels are replaced only when the feature is shown and the control text holds a
        // comma. The rank label is the third comma-separated item, so "a,b,c" gives "c".
        if (getDBNew().isFeatureShown("Efficiency.Goal")) {
            String tipsName = getDBNew().getControlText(getString(R.string.Efficiency_my_seg_central), languageCode);
            if (!tipsName.equalsIgnoreCase("") && tipsName.contains(",")) {
                String[] tipsList = tipsName.split(",");
                tv_annual.setText(getDBNew().getControlText(getString(R.string.Efficiency_lbl_Annual_Goal), languageCode));
                tv_rank.setText(tipsList[2]);
            }
        }
        li_rank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The highlight is set before the fragment swap, so the tab colors change even
                // though the commit runs asynchronously.
                setTabIconRank(true);
                transaction = manager.beginTransaction();
                // Tagged "budgetmybill_rankfragment" so the speech handler can tell when the rank
                // tab is visible.
                transaction.replace(R.id.li_fragmentlayout, new Budgetmybill_RankFragment(), "budgetmybill_rankfragment");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack("Budgetmybill_RankFragment");
                transaction.commit();
            }
        });
        li_annual.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setTabIconRank(false);
                transaction = manager.beginTransaction();
                transaction.replace(R.id.li_fragmentlayout, new Budgetmybill_AnnualGoalFragment(), "budgetmybill_annual_fragment");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack("Budgetmybill_AnnualGoalFragment");
                transaction.commit();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 with RESULT_OK and non-null data are handled. Any
        // other result is left to the superclass.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {


                // Handles voice commands returned by the speech recognizer
                try {
                    Budgetmybill_AnnualGoalFragment budgetmybill_annualGoalFragment = (Budgetmybill_AnnualGoalFragment) getSupportFragmentManager().findFragmentByTag("budgetmybill_annual_fragment");
                    Budgetmybill_RankFragment budgetmybill_rankFragment = (Budgetmybill_RankFragment) getSupportFragmentManager().findFragmentByTag("budgetmybill_rankfragment");

                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first recognition hypothesis is used, lowercased so keyword checks
                    // ignore case. An empty or missing list throws, and the catch below ignores
                    // it.
                    String text = result.get(0).toLowerCase();
                    // The command set depends on which tab fragment is visible. When the chart or
                    // detail view fills the container, neither branch matches and the speech is
                    // dropped.
                    if (budgetmybill_annualGoalFragment != null && budgetmybill_annualGoalFragment.isVisible()) {
                        // "efficiency" or "rank" switches tabs only while the rank tab is visible.
                        // Otherwise the text falls through to the back check, and anything else
                        // goes to commonspeech.
                        if ((text.contains("efficiency") || text.contains("rank")) && li_rank.getVisibility() == View.VISIBLE) {
                            li_rank.performClick();
                        } else if (text.contains("back")) {
                            onBackPressed();
                        } else {
                            commonspeech(text);
                        }
                    } else if (budgetmybill_rankFragment != null && budgetmybill_rankFragment.isVisible()) {

                        // Needs the whole phrase "annual goal". It is checked before "back", so
                        // "go back to annual goal" switches tabs.
                        if (result.get(0).toLowerCase().contains("annual goal") && li_annual.getVisibility() == View.VISIBLE) {
                            li_annual.performClick();
                        } else if (text.contains("back")) {
                            onBackPressed();
                        } else {
                            commonspeech(text);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Opens the annual chart in place of the tab content and hides the tab strip. onBackPressed
     * shows the strip again when leaving it.
     */
    @Override
    public void onAnnualGoalDetail_selected() {
        try {
            findViewById(R.id.layTabLayout).setVisibility(View.GONE);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new Budgetmybill_Annualchart_Fragment(), "Billing_Budgetmybill_Annualchart_Screen");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("Billing_Budgetmybill_Annualchart_Screen");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses what back does from the fragment in the container. A tab fragment closes the
     * activity. The chart or detail view shows the tab strip again and lets the superclass pop the
     * back stack to the previous fragment.
     */
    @Override
    public void onBackPressed() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout);
            if (fragment instanceof Budgetmybill_AnnualGoalFragment || fragment instanceof Budgetmybill_RankFragment) {
                finish();
            } else {
                findViewById(R.id.layTabLayout).setVisibility(View.VISIBLE);
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_efficiency_goal_rank);
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(GoalRankActivity.this);
            DBNew = ScmDBHelper.getInstance(GoalRankActivity.this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            setComponent(GoalRankActivity.this);
            setMicroPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initalize();

        try {
            // Gives the tab strip the stored theme color, which is the same color setTabIconRank
            // uses for the selected tab.
            SCMUtils.setViewBackgroundByGivenColor(findViewById(R.id.layTabLayout), sharedpref.loadThemeColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initBottomBar(11, true, subModuleCallback, 5);
    }

    @Override
    public void onEnergyefficiencyprogram_tips_selected(int selectedmodule) {
        try {
            Intent intent = new Intent(this, EnergyEfficiencySavingTipsActivity.class);
            intent.putExtra("selectedModule", 2);
            startActivity(intent);
            if (SCMUtils.isModernThemeEnable())
                finish();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaybill_budgetmybill_listviewdetail_selected(int selectedposition) {
        try {
            findViewById(R.id.layTabLayout).setVisibility(View.GONE);
            SLog.d(TAG, "position: " + selectedposition);
            transaction = manager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt("position", selectedposition);
            // Arguments are set before the transaction is committed, so the fragment can read the
            // position when it is created.
            Fragment fragment = new Budgetmybill_annuallydetails_Fragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.li_fragmentlayout, fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("Budgetmybill_annuallydetails_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The theme color comes from the stored string through Color.parseColor, which throws for a
     * string it cannot parse.
     */
    public void setTabIconRank(boolean rank_select) {
        int color_theme = Color.parseColor(getSharedpref().loadThemeColor());
        tv_rank.setTextColor(ContextCompat.getColor(GoalRankActivity.this, R.color.apptheme_primary_color));
        tv_rank.setBackgroundColor(ContextCompat.getColor(GoalRankActivity.this, R.color.white));
        tv_annual.setTextColor(ContextCompat.getColor(GoalRankActivity.this, R.color.apptheme_primary_color));
        tv_annual.setBackgroundColor(ContextCompat.getColor(GoalRankActivity.this, R.color.white));
        // From here both tabs end with theme-colored text on white. The branch below then inverts
        // the chosen tab to white text on the theme color, so exactly one tab looks selected.
        tv_rank.setTextColor(color_theme);
        tv_annual.setTextColor(color_theme);
        tv_rank.setBackgroundColor(ContextCompat.getColor(GoalRankActivity.this, R.color.white));
        tv_annual.setBackgroundColor(ContextCompat.getColor(GoalRankActivity.this, R.color.white));
        if (rank_select) {
            tv_rank.setTextColor(ContextCompat.getColor(GoalRankActivity.this, R.color.white));
            tv_rank.setBackgroundColor(color_theme);
        } else {
            tv_annual.setTextColor(ContextCompat.getColor(GoalRankActivity.this, R.color.white));
            tv_annual.setBackgroundColor(color_theme);
        }
    }
}
