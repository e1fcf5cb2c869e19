/*
 * Builds a tabbed usage screen. onCreate loads the language and theme colours, binds the views,
 * translates the visible text and wires the TabLayout to the ViewPager. It then chooses which tabs
 * exist from feature flags, meter types and access rights, and only after that creates the
 * adapter. Each tab is a UsageViewPagerItem whose fragment is cast to UsagePagerFragment and told
 * to refresh whenever its page becomes selected. That refresh also runs once for page 0 after the
 * first layout pass, and again for the current tab when a result for
 * SETHIGH_USAGE_ALERT_SCREEN_REQ_CODE comes back RESULT_OK. The tab list and selectedTabIndex are
 * the state these steps share.
 */
package com.pelnelio.enstar.Usage.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.TabLayoutUtility;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

public class ActModernUsage extends BaseActivity {

    private GlobalAccess globalVariables = null;
    /**
     * Both colours are read in init and applied in setUpTabLayout; the selected one comes from the
     * saved theme colour string, the unselected one from a colour resource.
     */
    private int selectedTabColor = 0, unselectedTabColor = 0;
    private TabLayout tabLayout = null;
    private ViewPager viewpager = null;

    /**
     * Tabs in display order; a position in this list is the same number as the ViewPager page
     * index passed to performOperationOnPageChange.
     */
    private ArrayList<UsageViewPagerItem> usageShowItemList = null;
    private TextView tv_back = null;
    private TextView btn_popup_menu = null;
    /**
     * Last page reported as selected, so the refresh after returning from the alert screen targets
     * the tab the user was on.
     */
    private int selectedTabIndex = 0;
    /**
     * Request code that onActivityResult checks before refreshing the current tab.
     */
    public static final int SETHIGH_USAGE_ALERT_SCREEN_REQ_CODE = 1001;

    /**
     * Must run before setUpTabLayout and setUpHideShow, which read the colours and fill the list
     * created here; the application context is cast to GlobalAccess, so the app's Application
     * class must be that type.
     */
    private void init() {
        globalVariables = (GlobalAccess) getApplicationContext();
        setLanguageCode(getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        // Color.parseColor throws for a string it cannot parse, and nothing here catches it, so
        // onCreate would fail.
        selectedTabColor = Color.parseColor(getSharedpref().loadThemeColor());
        unselectedTabColor = getResources().getColor(R.color.apptheme_color_subheading);
        usageShowItemList = new ArrayList<>();
    }

    /**
     * Looks up the fragment for the given page and asks it to refresh; an index outside the list
     * or a fragment of another type throws, and the exception is only logged.
     */
    private void performOperationOnPageChange(int selectedTabIndex) {
        try {
            // Stored before the lookup so the index is remembered even if the refresh throws.
            this.selectedTabIndex = selectedTabIndex;
            UsagePagerFragment usagePagerFragment = (UsagePagerFragment) usageShowItemList.get(selectedTabIndex).getFragment();
            usagePagerFragment.performOperationOnTabChange();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListenerOnWidgets() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_popup_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggleBase();
            }
        });
    }

    /**
     * Adds tabs in a fixed order: Power, Water, Gas, Solar, then Demand Response. Each is added
     * only if its feature is shown in the database and its meter type is available, or for Demand
     * Response the user has the view right. Example: with only E and W meters and no Demand
     * Response right, two tabs result, which setUpViewPager lays out as fixed full-width tabs.
     */
    private void setUpHideShow() {

        if (isModuleShowInDB("Power") && isModuleAvailableInMeterType("E")) {
            addViewPagerItem(new UsageViewPagerItem("usage.power", getDBNew().getControlText(getString(R.string.Usage_Power), getLanguageCode())));
        }
        if (isModuleShowInDB("Water") && isModuleAvailableInMeterType("W")) {
            addViewPagerItem(new UsageViewPagerItem("usage.water", getDBNew().getControlText(getString(R.string.Usage_Water), getLanguageCode())));
        }
        if (isModuleShowInDB("Gas") && isModuleAvailableInMeterType("G")) {
            addViewPagerItem(new UsageViewPagerItem("usage.gas", getDBNew().getControlText(getString(R.string.Usage_Gas), getLanguageCode())));
        }
        if (isModuleShowInDB("Solar") && isModuleAvailableInMeterType("PV")) {
            addViewPagerItem(new UsageViewPagerItem("usage.solid", getDBNew().getControlText(getString(R.string.Usage_Solar), getLanguageCode())));
        }

        if (isModuleShowInDB("Power") && isModuleShowInDB("Usage.IsGreenButton")) {
            if (isModuleAvailableInMeterType("E")) {
            }
        }

        // Demand Response Tab.


        if (isModuleShowInDB("DemandResponse") && GlobalAccess.getInstance().checkAccess("Usage.DemandResponse.View")) {
            addViewPagerItem(new UsageViewPagerItem("usage.DR", getDBNew().getControlText(getString(R.string.DemandResponse), getLanguageCode())));
        }
    }

    /**
     * Hands the whole content view to GlobalAccess.findAlltexts; it runs after setContentView so
     * the views exist, and errors are logged and ignored.
     */
    private void setUpMultilingual() {
        try {
            final View root = findViewById(android.R.id.content);
            globalVariables.findAlltexts((ViewGroup) root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tabs take their titles from the adapter, which is only assigned later in setUpViewPager.
     */
    private void setUpTabLayout() {
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setSelectedTabIndicatorColor(selectedTabColor);
        tabLayout.setTabTextColors(unselectedTabColor, selectedTabColor);
    }

    /**
     * Exactly two tabs stretch across the full width in fixed mode; any other count uses content
     * width and scrolling, so four tabs scroll sideways.
     */
    private void setUpViewPager() {
        if (usageShowItemList.size() == 2) {
            tabLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // The adapter gets the finished list, which is why setUpHideShow must run before this
        // method.
        UsageViewpagerAdapter usageViewpagerAdapter =
                new UsageViewpagerAdapter(usageShowItemList, getSupportFragmentManager());
        viewpager.setAdapter(usageViewpagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                performOperationOnPageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // change tablayout font
        TabLayoutUtility.changeTabFont(tabLayout, SCMUtils.getRegularFont(this));
        // Posted so it runs after the pager has laid out its first fragment; page 0 needs this
        // explicit call because onPageSelected does not fire for the starting page.
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                performOperationOnPageChange(0);
            }
        });
    }

    private void setWidgetsReferences() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_back = (TextView) findViewById(R.id.tv_back);
        btn_popup_menu = (TextView) findViewById(R.id.btn_popup_menu);
    }

    /**
     * Refreshes the current tab only when the result is OK and the request code matches; super is
     * called in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == SETHIGH_USAGE_ALERT_SCREEN_REQ_CODE) {
                performOperationOnPageChange(selectedTabIndex);
            }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order matters: views must be bound before translation and tab setup, and the tab list
     * must be complete before setUpViewPager builds the adapter from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newusage);
        init();
        setWidgetsReferences();
        setUpMultilingual();
        setUpTabLayout();
        setComponent(this);
        setUpHideShow();
        setUpViewPager();

        setListenerOnWidgets();
        initBottomBar(1);

    }

    private void addViewPagerItem(UsageViewPagerItem usageViewPagerItem) {
        usageShowItemList.add(usageViewPagerItem);
    }

    private boolean isModuleAccess(String moduleParam) {
        return GlobalAccess.getInstance().checkAccess(moduleParam);
    }

    /**
     * Passes the saved meter-type setting and a code such as E, W, G or PV to Constant's
     * meter-type check.
     */
    private boolean isModuleAvailableInMeterType(String meterTypeParam) {
        return Constant.Companion.getMeterTypeHideShow(getMeterTypeHideShow(), meterTypeParam);
    }

    /**
     * True when the database marks the named feature as shown.
     */
    private boolean isModuleShowInDB(String paraModule) {
        return getDBNew().isFeatureShown(paraModule);
    }
}
