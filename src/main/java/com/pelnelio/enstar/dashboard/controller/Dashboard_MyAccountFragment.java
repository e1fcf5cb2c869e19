/*
 * Shows one account's usage pages (power, gas, water) in a ViewPager with tab dots. It is built
 * through newInstance, which puts a ModernDashboardData into the arguments. onCreateView reads
 * that data back and drops the usage pages whose module is hidden or not available for the meter
 * type. It then binds the widgets and hands the filtered list, the billing data, a list of three
 * blink colours and a background callback to DashboardMyAccountPagerAdapter. Through that callback
 * the adapter swaps the background of a layout that belongs to the host activity, chosen by the
 * usage type of the page shown.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dashboard.model.data.DashboardMyAccountPagerItem;
import com.pelnelio.enstar.dashboard.model.data.ModernDashboardData;

import java.util.ArrayList;

public class Dashboard_MyAccountFragment extends BaseFragment  {

    private TabLayout tabLayout = null;

    private ArrayList<Integer> blinkColorList = null;
    private ViewPager vPager = null;
    private ModernDashboardData modernDashboardData = null;
    private LinearLayout llMainContentLayout = null;
    private TextView txtNoDataAvailable = null;


    /**
     * The adapter calls this on a page change. Clearing the resource first and then setting the
     * drawable for the page's usage type means the host layout always ends up with that page's
     * image, or with the login background for an unknown type.
     */
    private ChangeMainContentBackgroundImage changeMainContentBackgroundImage = new ChangeMainContentBackgroundImage() {
        @Override
        public void onPageChange(DashboardMyAccountPagerItem dashboardMyAccountPagerItem) {


            llMainContentLayout.setBackgroundResource(0);
            llMainContentLayout.setBackgroundResource(getBackgroundImageIdBasedOnUsageType(dashboardMyAccountPagerItem));
        }
    };


    private void initFromArguments() {

        // getArguments() must not be null, which holds only when the fragment came from
        // newInstance. Filtering right after reading means everything later in onCreateView sees
        // only the allowed pages.
        modernDashboardData = (ModernDashboardData) (getArguments().getSerializable("modernDashboardData"));
        updateUsageDataListBasedOnHideShow();
    }

    /**
     * The three colours are read in this order and passed to the pager adapter, so init() must run
     * before setUpViewPager.
     */
    private void initializeBlinkerColorList() {
        blinkColorList = new ArrayList<>();
        blinkColorList.add(getResources().getColor(R.color.gray_background));
        blinkColorList.add(getResources().getColor(R.color.gray_holo_light));
        blinkColorList.add(getResources().getColor(R.color.white));
    }

    /**
     * The data travels as a Serializable in the arguments under "modernDashboardData", the same
     * key that initFromArguments reads back.
     */
    public static Dashboard_MyAccountFragment newInstance(ModernDashboardData modernDashboardData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("modernDashboardData", modernDashboardData);
        Dashboard_MyAccountFragment fragment = new Dashboard_MyAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void setBottomTabBarDotsVisibility() {
        // The dots are shown only when there are at least two pages to move between, and a single
        // page or none hides them.
        if (modernDashboardData.getUsageDataList().size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }


    private void setNoDatTextVisisbility(boolean flag) {

        if (flag) {
            txtNoDataAvailable.setVisibility(View.VISIBLE);
        } else {
            txtNoDataAvailable.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list shows the no-data text, and any exception here is only logged, leaving the
     * text's visibility as it was.
     */
    private void setNoDataTextVisibility() {
        try {
            if (modernDashboardData.getUsageDataList().size() > 0) {
                setNoDatTextVisisbility(false);
            } else {
                setNoDatTextVisisbility(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setUpMultilingual() {
        try {
            // This is passed the whole inflated view, so it must run after setLayout. Any failure
            // is logged and the screen keeps its inflated texts.
            getGlobalvariables().findAlltexts(getMainView());
        } catch (Exception e) {
            try {

                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * With null data or a null usage list it returns early, so the adapter, the dots' visibility
     * and the no-data text are all left untouched.
     */
    private void setUpViewPager() {

        if (modernDashboardData == null){
            return;
        }

        if(modernDashboardData.getUsageDataList() == null){
            return;
        }

        setBottomTabBarDotsVisibility();
        setNoDataTextVisibility();

        // The adapter gets the filtered list, since initFromArguments ran earlier in onCreateView.
        final DashboardMyAccountPagerAdapter dashboardMyAccountPagerAdapter = new DashboardMyAccountPagerAdapter(getActivity(), modernDashboardData.getUsageDataList(), modernDashboardData.getModernDashboardBillingData(), blinkColorList, changeMainContentBackgroundImage);
        vPager.setAdapter(dashboardMyAccountPagerAdapter);
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each newly selected position is passed to the adapter so it can refresh that
                // page; scrolling and scroll-state events are ignored.
                dashboardMyAccountPagerAdapter.refreshViewOnPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setWidgetsReferences() {

        vPager = (ViewPager) getMainView().findViewById(R.id.vPager);
        tabLayout = (TabLayout) getMainView().findViewById(R.id.tabLayout);
        // This view is looked up in the host activity's layout, not in this fragment's view, so
        // the background callback changes the activity's screen.
        llMainContentLayout = getActivity().findViewById(R.id.llMainContentLayout);
        txtNoDataAvailable = getMainView().findViewById(R.id.txtNoDataAvailable);
    }

    /**
     * Builds a new list holding only the items whose usage type matches one of the three cases and
     * whose two module checks both pass, then replaces the data's list with it. Unknown usage
     * types have no case and are dropped, and a null data object or list leaves everything as it
     * is.
     */
    private void updateUsageDataListBasedOnHideShow() {

        if (modernDashboardData == null) {
            return;
        } else if (modernDashboardData.getUsageDataList() == null) {
            return;
        }

        // The source list is read in order, so the kept pages stay in their original order.
        ArrayList<DashboardMyAccountPagerItem> dashboardMyAccountPagerItemsCache = modernDashboardData.getUsageDataList();
        ArrayList<DashboardMyAccountPagerItem> dashboardMyAccountPagerItems = new ArrayList<>();

        // keep only the usage pages whose module is enabled and available for the meter type
        for (int i = 0; i < dashboardMyAccountPagerItemsCache.size(); i++) {

            switch (dashboardMyAccountPagerItemsCache.get(i).getUsageType()) {


                case "PowerUsage":
                    if (isModuleShowInDB("Power") && isModuleAvailableInMeterType("E")) {
                        dashboardMyAccountPagerItems.add(dashboardMyAccountPagerItemsCache.get(i));
                    }
                    break;

                case "GasUsage":
                    if (isModuleShowInDB("Gas") && isModuleAvailableInMeterType("G")) {
                        dashboardMyAccountPagerItems.add(dashboardMyAccountPagerItemsCache.get(i));
                    }
                    break;

                case "WaterUsage":

                    if (isModuleShowInDB("Water") && isModuleAvailableInMeterType("W")) {
                        dashboardMyAccountPagerItems.add(dashboardMyAccountPagerItemsCache.get(i));
                    }
                    break;
            }
        }

        // This replaces the list on the same ModernDashboardData object that was read from the
        // arguments.
        modernDashboardData.setUsageDataList(dashboardMyAccountPagerItems);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The steps below depend on this order. The layout must be inflated before any lookup, the
        // blink colours and the filtered data must exist before the adapter is built, and the
        // widget references must be bound before the tab layout and the pager are set up.
        setLayout(inflater, container, R.layout.layout_dashboard_my_account_fragment);
        setDefaultVariables();
        init();
        initFromArguments();
        setWidgetsReferences();
        setUpMultilingual();
        // The tab layout is tied to the pager before the pager has an adapter. The second argument
        // set to true makes the tabs follow later adapter changes, so they fill in once
        // setUpViewPager sets the adapter.
        setUpTabLayout();
        setWidgetsListeners();
        setUpViewPager();
        return getMainView();
    }

    /**
     * The usage type strings here match the ones used when filtering, and any other type falls
     * back to the login background.
     */
    private int getBackgroundImageIdBasedOnUsageType(DashboardMyAccountPagerItem dashboardMyAccountPagerItem) {


        switch (dashboardMyAccountPagerItem.getUsageType()) {

            case "PowerUsage":
                return R.drawable.scm_utility_power_bck;


            case "GasUsage":
                return R.drawable.scm_utility_gas_bck;


            case "WaterUsage":
                return R.drawable.scm_utility_water_bck;

            default:
                return R.drawable.new_login_background;
        }


    }

    private void init() {
        initializeBlinkerColorList();
    }

    private void setUpTabLayout() {
        tabLayout.setupWithViewPager(vPager, true);
    }

    private void setWidgetsListeners() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    /**
     * The pager adapter calls this back on a page change with the current page's item, so the
     * fragment can change a layout the adapter does not hold.
     */
    public interface ChangeMainContentBackgroundImage {
        void onPageChange(DashboardMyAccountPagerItem dashboardMyAccountPagerItem);

    }

}
