/*
 * Activity that shows tariff rates for water, power and gas, letting the user pick a utility and
 * then viewing its rates as a graph fragment. onCreate loads preferences and counts which
 * utilities are enabled. With the classic theme it embeds UsageRate_Fragment, which calls back
 * into the onUsage_* methods; with the modern theme a TabLayout and bottom bar route through
 * subModuleClickListener to those same methods. Each handler either opens an external link or sets
 * ylabel and requests data via RateManager under the tag "getRateData". onAPIResponse stores the
 * list in rateDatasets and proceedafterData swaps in UsageRate_Graph_Fragment with that list and
 * unit.
 */
package com.pelnelio.enstar.sidedrawer.rate.controller;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.sidedrawer.rate.model.data.UsageRateDataset;
import com.pelnelio.enstar.sidedrawer.rate.model.manager.RateManager;
import com.pelnelio.enstar.sidedrawer.rate.model.parser.RateParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.TabLayoutUtility;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;
import app.dashboard.DashboardModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UsageRate_Screen extends BaseActivity implements View.OnClickListener, UsageRate_Fragment.UsageRate_Fragment_Listener, OnAPIResponseListener {
    LinearLayout li_waterusage, li_powerusage, li_gasusage, li_solar;
    SharedprefStorage sharedpref;
    GlobalAccess globalvariables;
    TextView tv_back;
    TextView tv_modulename, tv_waterusage, tv_powerusage, tv_gasusage, tv_editmode;
    RateManager rateManager;
    /**
     * Replaced by each successful "getRateData" response and read only by proceedafterData when
     * building the graph arguments.
     */
    public ArrayList<UsageRateDataset> rateDatasets = new ArrayList<UsageRateDataset>();
    /**
     * Unit label handed to the graph; each onUsage_* handler overwrites it before sending its
     * request, so the graph uses the unit of the most recent request.
     */
    String ylabel = "";
    ScmDBHelper DBNew = null;
    double hourlylowrangedollar = 0, hourlyhighrangedollar = 0;
    String accountnumber = "";
    private Boolean power_tab = false, water_tab = false, gas_tab = false;
    /**
     * Number of utilities that pass all three checks in SetHideShow; onBackPressed pops fragments
     * only when it is above 1.
     */
    int visiblemodulecount = 0;
    private static final String TAG = "UsageRate_Screen";
    /**
     * Parsed from preferences in onCreate and null until then; isModuleAvailableInMeterType reads
     * it, so SetHideShow must run after it is loaded.
     */
    List<String> meterTypeHideShow = null;

    /**
     * Shared by the fragment transactions and by onBackPressed's back-stack check.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = null;

    private TabLayout tabLayout = null;
    /**
     * Both tab colors stay 0 until initDefaultTabDataValues fills them.
     */
    private int selectedTabColor = 0;
    private int unselectedTabColor = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_usage_rate);

        // An exception anywhere in this block skips the rest of it; for example, failing before
        // SetHideShow leaves visiblemodulecount at 0, so back then always finishes the activity.
        try {
            rateManager = new RateManager(new RateParser(), this);
            DBNew = ScmDBHelper.getInstance(this);
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getApplicationContext());
            // Set first because every later text lookup and rate request passes getLanguageCode().
            setLanguageCode(sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()));

            accountnumber = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

            meterTypeHideShow = Constant.Companion.convertStringToArrayList(sharedpref.loadPreferences(Constant.Companion.getMeterType()));
            SetHideShow();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tv_back = (TextView) findViewById(R.id.tv_back);
            tv_modulename = (TextView) findViewById(R.id.tv_modulename);
            tv_back.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tv_modulename.setText(getDBNew().getControlText("ML_Settings_Usagerate", getLanguageCode()));
            // Power's unit is the default until a utility handler sets its own.
            ylabel = "KWh";

            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.apptheme_primary_color));
            // Classic theme only: the chooser fragment fills the container. Under the modern theme
            // the container stays empty until a tab or bottom-bar entry triggers a request.
            if (!SCMUtils.isModernThemeEnable()) {
                transaction = fragmentManager.beginTransaction();
                UsageRate_Fragment myFragment = new UsageRate_Fragment();
                transaction.replace(R.id.li_fragmentlayout, myFragment, "UsageRate_Fragment");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Called outside the try blocks, so a missing tabLayout view fails onCreate rather than
        // being printed.
        initTabBarForModernTheme();
        initBottomBar(18, false, subModuleClickListener);
    }

    private void SetHideShow() {
        try {
            // Reset so that a repeated call recounts instead of adding to an earlier total.
            visiblemodulecount = 0;

            // A utility counts only if its module flag, its meter-type letter and its
            // "<Module>.Rate" feature all pass; e.g. Water and Power passing with Gas failing
            // gives 2, so back pops fragments.
            if (isModuleShowInDB("Water") && isModuleAvailableInMeterType("W") && getDBNew().isFeatureShown("Water.Rate")) {
                visiblemodulecount++;
            }
            if (isModuleShowInDB("Power") && isModuleAvailableInMeterType("E") && getDBNew().isFeatureShown("Power.Rate")) {
                visiblemodulecount++;
            }
            if (isModuleShowInDB("Gas") && isModuleAvailableInMeterType("G") && getDBNew().isFeatureShown("Gas.Rate")) {
                visiblemodulecount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared entry point for tabs and the bottom bar; the module's badge count selects the utility
     * (44 power, 45 water, 46 gas) and any other value is ignored.
     */
    private ModernBottomLayout.OnSubModuleClick subModuleClickListener = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule dashboardModule) {
            switch (dashboardModule.getBadgeCount()) {
                case 44:
                    onUsage_Power();
                    break;

                case 45:
                    onUsage_Water();
                    break;


                case 46:
                    onUsage_Gas();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        setComponent(this);
    }

    @Override
    public void onBackPressed() {
        try {
            SLog.d(TAG, "back fragment count :" + fragmentManager.getBackStackEntryCount());
            // With only one visible utility there is no chooser to return to, so back finishes
            // even when a graph entry is on the stack.
            if (fragmentManager.getBackStackEntryCount() > 0 && visiblemodulecount > 1) {
                fragmentManager.popBackStack();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the back label is registered with this listener.
            if (v == tv_back) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUsage_Water() {
        try {
            // When this preference reads "true" in any case, the stored URL opens in an external
            // viewer and no request or progress dialog is started.
            if (getSharedpref().loadPreferences("IsExternalWaterRateLink").equalsIgnoreCase("true")) {
                try {
                    String url = sharedpref.loadPreferences(Constant.Companion.getExternalWaterRateLink());
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    // A failure to start the viewer is only printed; the user sees nothing.
                    e.printStackTrace();
                }
            } else {
                ylabel = "HCF";

                // The dialog stays up until onAPIResponse or one of the error callbacks hides it.
                SCMProgressDialog.showProgressDialog(this);
                // Asynchronous; the result arrives in onAPIResponse under the tag "getRateData",
                // with "W" as the meter code.
                rateManager.getRateData("getRateData", accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), "W", getLanguageCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUsage_Power() {
        try {
            // Same flow as onUsage_Water, but the link flag key comes from Constant and the
            // request uses unit KWh with meter code "E".
            if (getSharedpref().loadPreferences(Constant.Companion.getIsExternalPowerRateLink()).equalsIgnoreCase("true")) {
                try {
                    String url = sharedpref.loadPreferences(Constant.Companion.getExternalPowerRateLink());
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ylabel = "KWh";

                SCMProgressDialog.showProgressDialog(this);
                rateManager.getRateData("getRateData", accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), "E", getLanguageCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUsage_Gas() {
        try {
            // Same flow as onUsage_Water with unit CCF and meter code "g".
            if (getSharedpref().loadPreferences("IsExternalGasRateLink").equalsIgnoreCase("true")) {
                try {
                    String url = sharedpref.loadPreferences(Constant.Companion.getExternalGasRateLink());
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ylabel = "CCF";

                SCMProgressDialog.showProgressDialog(this);
                rateManager.getRateData("getRateData", accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), "g", getLanguageCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void proceedafterData() {
        try {
            // Only a non-empty list shows the graph; null or empty shows the ML_Msg_RateInfo alert
            // instead.
            if (rateDatasets != null && rateDatasets.size() > 0) {

                transaction = fragmentManager.beginTransaction();
                Fragment myFragment = new UsageRate_Graph_Fragment();

                Bundle bundle = new Bundle();
                // This fixed value is sent for every utility; only the data and ylabel change
                // between power, water and gas.
                bundle.putString("icon value", "Power Icon");
                bundle.putSerializable("rateData", rateDatasets);
                bundle.putString("ylabel", ylabel);
                myFragment.setArguments(bundle);
                // Replaces the chooser or a previous graph in the same container under the tag
                // "usageratepopup".
                transaction.replace(R.id.li_fragmentlayout, myFragment, "usageratepopup");

                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                SCMUtils.addFragmentToTransaction(transaction, "usageratepopup");

                transaction.commit();
            } else {
                Utils.showAlert(this, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText("ML_Msg_RateInfo", getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the graph falls back to the same no-rate alert.
            Utils.showAlert(this, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText("ML_Msg_RateInfo", getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
        }

    }

    private void setUpTabLayout() {
        // Relies on the colors set by initDefaultTabDataValues, so it must run after it.
        tabLayout.setSelectedTabIndicatorColor(selectedTabColor);
        tabLayout.setTabTextColors(unselectedTabColor, selectedTabColor);
    }

    private void initDefaultTabDataValues() {
        // Selected color comes from the stored theme color string, the unselected one from
        // resources.
        selectedTabColor = Color.parseColor(getSharedpref().loadThemeColor());
        unselectedTabColor = getResources().getColor(R.color.apptheme_color_subheading);
    }

    private void initTabBarForModernTheme() {
        tabLayout = findViewById(R.id.tabLayout);
        // Classic theme hides the bar and skips all tab setup.
        if (!SCMUtils.isModernThemeEnable()) {
            tabLayout.setVisibility(View.GONE);
            return;
        }

        tabLayout.setVisibility(View.VISIBLE);
        initDefaultTabDataValues();
        setUpTabLayout();
        // The listener is added before the tabs; TabLayout selects the first tab added to an empty
        // bar and notifies listeners, so the first utility's rates load right away.
        addTabChangeListener();
        addTabsInTabBar();
    }

    private void addTabsInTabBar() {
        ModernBottomLayout modernBottomLayout = new ModernBottomLayout(this);
        // Modules come from ModernBottomLayout with the language, database and preferences; a null
        // or empty list leaves the bar without tabs.
        ArrayList<DashboardModule> list = modernBottomLayout.getUsageRateSubModules(getLanguageCode(), getDBNew(), sharedpref);

        if (list != null && list.size() > 0) {
            for (int count = 0; count < list.size(); count++) {
                // Each tab's tag holds its DashboardModule, which onTabSelected casts back to pick
                // the handler.
                tabLayout.addTab(tabLayout.newTab().setTag(list.get(count)).setText(list.get(count).getLabel()));
            }
        }

        TabLayoutUtility.changeTabFont(tabLayout, SCMUtils.getRegularFont(this));
    }

    private void addTabChangeListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DashboardModule dashboardModule = (DashboardModule) tab.getTag();
                subModuleClickListener.onSubModuleClick(dashboardModule);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private Boolean isModuleAvailableInMeterType(String meterType) {
        // Delegates to the Constant helper with the list loaded in onCreate and a single meter
        // letter.
        return Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, meterType);
    }

    private boolean isModuleShowInDB(String moduleName) {
        return (getDBNew().isFeatureShown(moduleName));
    }

    @Override
    public void onAPIResponse(AppData appData, String tag) throws JSONException {
        // Hidden first so the dialog closes whatever the outcome, including unsucceeded responses
        // and null arguments.
        SCMProgressDialog.hideProgressDialog();
        if (appData != null && tag != null) {
            if (appData.isSucceeded()) {
                if (tag.equals("getRateData")) {
                    try {
                        rateDatasets = (ArrayList<UsageRateDataset>) appData.getData();
                    } catch (Exception e) {
                        // A failed cast is only printed; proceedafterData still runs on whatever
                        // rateDatasets then holds.
                        e.printStackTrace();
                    }
                    proceedafterData();
                }
            }
        }
    }

    @Override
    public void onAPIParsingException(JSONException jsonException, String tag) {
        // A parsing error only closes the dialog and shows no message.
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onInternalServerError(String errorCode, String tag) {
        SCMProgressDialog.hideProgressDialog();
        // Only the no-network code produces an alert; any other server error just closes the
        // dialog.
        if (errorCode.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            networkAlertMessage(this);
        }
    }

    @Override
    public void onRequestFormatException(String exceptionCode, String tag) {
        // A request-format error is handled like a parsing error: the dialog closes with no
        // message.
        SCMProgressDialog.hideProgressDialog();
    }
}
