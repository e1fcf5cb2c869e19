/*
 * Builds a screen's bottom tab bar and the pop-up list opened from its more tab, both chosen by an
 * integer bar code. The constructor sets theme colors, fetches tab modules through DashBoardUtils
 * and inflates one equal-width cell per module into the caller's LinearLayout, inserting a
 * selected fallback tab when only the more entry remains. It then either builds a sub-module list
 * from feature flags and access checks, possibly reporting a default to the listener, or fetches
 * extra modules. Tab taps open another activity and finish this one, or show the pop-up, first
 * fetching notification counts on the notification bar.
 */
package com.pelnelio.enstar.utilities.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.controller.Billing_Screen;
import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.ElectricVehicle.controller.Electricvehicle_Screen;
import com.pelnelio.enstar.FootPrint.controller.Footprint_Screen;
import com.pelnelio.enstar.Notification.controller.Notification_Screen;
import com.pelnelio.enstar.Notification.model.data.NotificationCounterDataSet;
import com.pelnelio.enstar.Notification.model.manager.NotificationManager;
import com.pelnelio.enstar.Notification.model.parser.NotificationParser;
import com.pelnelio.enstar.Outage.controller.OutageActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.controller.AddThermosatetActivity;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.controller.Myaccount_Screen;
import com.pelnelio.enstar.service_tracking.controller.ServiceRequestActivity;
import com.pelnelio.enstar.sidedrawer.notificationpreference.controller.Notification_Prefernce_Activity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.dashboard.DashBoardUtils;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;
import app.dashboard.DashboardModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Has no view of its own; it fills a LinearLayout owned by the caller. The Context must be an
 * Activity, because cell width and finishing cast it, and a BaseActivity when the offline alert is
 * shown.
 */
public class ModernBottomLayout {

    /**
     * Bar codes passed as bottomBarFor. Each one selects the tab list in getBottomBarModuleList,
     * the extra list in getMoreModuleList, the sub-module list in fetchSubModuleList and the
     * fallback tab in getDefaultSelectedModule. The same values are also used as module codes in
     * the lists handed to DashBoardUtils.
     */
    public static final int BOTTOM_BAR_FOR_USAGE = 1;
    public static final int BOTTOM_BAR_FOR_COMPARE = 2;
    public static final int BOTTOM_BAR_FOR_MY_ACCOUNT = 3;
    public static final int BOTTOM_BAR_FOR_OUTAGE = 4;
    public static final int BOTTOM_BAR_FOR_SERVICE = 5;
    public static final int BOTTOM_BAR_FOR_CONNECT_ME = 6;
    public static final int BOTTOM_BAR_FOR_SMART_HOME = 7;
    public static final int BOTTOM_BAR_FOR_EV = 8;
    public static final int BOTTOM_BAR_FOR_BILLING = 9;
    public static final int BOTTOM_BAR_FOR_EFFICIENCY = 10;
    public static final int BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE = 11;
    public static final int BOTTOM_BAR_FOR_NOTIFICATION = 12;
    public static final int BOTTOM_BAR_FOR_MY_ACCOUNT_SUB_MODULE = 13;
    public static final int BOTTOM_BAR_FOR_EV_SUB_MODULE = 14;
    public static final int BOTTOM_BAR_FOR_FOOT_PRINT = 15;
    public static final int BOTTOM_BAR_FOR_SETTING = 16;
    public static final int BOTTOM_BAR_FOR_NOTIFICATION_PREFF = 17;
    public static final int BOTTOM_BAR_FOR_USAGE_RATE = 18;
    public static final int BOTTOM_BAR_FOR_SETTING_DRAWER_ACTIVITY = 19;
    public static final int BOTTOM_BAR_FOR_PAYMENT_LOCATION = 20;
    public static final int BOTTOM_BAR_FOR_BILLING_QUERY = 21;
    public static final int BOTTOM_BAR_FOR_DEMAND_RESPONSE = 22;
    public static final int BOTTOM_BAR_FOR_MARKETPLACE = 23;

    /**
     * Used for inflation, resources, localized keys, starting activities and finishing; several
     * places cast it to Activity.
     */
    private Context context = null;
    private LinearLayout llBottomLayout = null;
    /**
     * Set to the tab count in initBottomBar just before cellWidth is derived from it; starts at 1.
     */
    private int numberOfCellToShowOneTime = 1;
    /**
     * Screen width in pixels divided by the tab count, e.g. 1080 / 5 = 216; integer division drops
     * any remainder.
     */
    private int cellWidth = 0;
    private LayoutInflater mInflater = null;
    /**
     * Theme color for the selected tab, parsed in init; the unselected color comes from a color
     * resource.
     */
    private int selectedModuleColor = 0;
    private int unselectedModuleColor = 0;
    /**
     * Read only after the row has been laid out, through the Runnable posted in
     * initBottomBarWithViews; it is 0 until then, and the pop-up uses it as its vertical offset.
     */
    private int bottomLayoutHeight = 0;
    /**
     * Decides whether the pop-up lists sub-modules that keep a highlight and report to
     * onSubModuleClickListener, or extra modules whose taps go to openScreen.
     */
    private boolean isSubModuleExist = false;
    private OnSubModuleClick onSubModuleClickListener = null;
    private SharedprefStorage sharedpref = null;
    private int bottomBarFor = 0;
    /**
     * Backs the pop-up. Set in the constructor from fetchSubModuleList, or by the
     * fetchMoreBottomModules callback, and its entries' rank is overwritten with notification
     * counts before the pop-up opens on the notification bar. It stays null until one of these
     * assigns it.
     */
    private ArrayList<DashboardModule> moreModuleList = null;
    /**
     * -1 means take the first sub-module; any other value is matched against getBadgeCount. On the
     * settings-drawer bar it instead picks the fallback tab's label and icon.
     */
    private int defaultSelectedSubModuleId = 0;

    /**
     * Receives the sub-module tapped in the pop-up, and the default one picked while the
     * constructor runs.
     */
    public interface OnSubModuleClick {
        void onSubModuleClick(DashboardModule dynGridViewItemData);
    }

    /**
     * Stores only the context; nothing is inflated or fetched, so every other field keeps its
     * initial value.
     */
    public ModernBottomLayout(Context context) {
        this.context = context;
    }

    /**
     * Fields are assigned first because the fetch callbacks, click handlers and list builders read
     * them, e.g. defaultSelectedSubModuleId is read by getDefaultSelectedModule during the tab
     * fetch.
     */
    public ModernBottomLayout(Context context, LinearLayout llBottomLayout, int bottomBarFor, String tagCultureCode,
                              ScmDBHelper DBNew, SharedprefStorage sharedpref, boolean isSubModuleExist,
                              OnSubModuleClick onSubModuleClickListener, int defaultSelectedSubModuleId) {
        this.isSubModuleExist = isSubModuleExist;
        this.onSubModuleClickListener = onSubModuleClickListener;
        this.llBottomLayout = llBottomLayout;
        this.context = context;
        this.bottomBarFor = bottomBarFor;
        this.sharedpref = sharedpref;
        mInflater = LayoutInflater.from(context);
        this.defaultSelectedSubModuleId = defaultSelectedSubModuleId;
        // init sets the two colors that initBottomBarWithViews reads when coloring each cell, so
        // it runs before the tab fetch.
        init(context);
        fetchAndSetBottomModules(bottomBarFor, tagCultureCode, DBNew, sharedpref);
        if (isSubModuleExist) {
            // The sub-module list is built here from local checks, not through DashBoardUtils, and
            // the more fetch is skipped.
            moreModuleList = fetchSubModuleList(bottomBarFor, tagCultureCode, DBNew, sharedpref, defaultSelectedSubModuleId);

            // A default is reported only with a listener, a non-empty list and a bar code outside
            // the excluded set; e.g. the billing bar with id -1 reports its first entry, while the
            // EV sub-module bar reports nothing.
            if (isNeedToSelectDefaultSubModule(bottomBarFor) && this.onSubModuleClickListener != null && moreModuleList.size() > 0) {

                // With an explicit id, the first entry whose badge count equals it is reported; if
                // no entry matches, the listener is not called at all.
                if (defaultSelectedSubModuleId != -1) {
                    for (int i = 0; i < moreModuleList.size(); i++) {

                        if (moreModuleList.get(i).getBadgeCount() == defaultSelectedSubModuleId) {
                            this.onSubModuleClickListener.onSubModuleClick(moreModuleList.get(i));
                            break;
                        }
                    }
                } else {
                    // Index 0 is also the entry every reachable list builder marks selected when
                    // the id is -1, so the highlight and the reported module agree.
                    this.onSubModuleClickListener.onSubModuleClick(moreModuleList.get(0));
                }
            }
        } else {
            // getMoreModuleList names modules only for the usage, compare, outage and service
            // bars; other bars request an empty list.
            fetchMoreBottomModules(bottomBarFor, tagCultureCode, DBNew, sharedpref);
        }
    }

    /**
     * Even for excluded bars the list may hold an entry marked selected: the efficiency sub-module
     * bar with -1 marks its first entry but never calls the listener for it.
     */
    private boolean isNeedToSelectDefaultSubModule(int bottomBarFor) {
        return bottomBarFor != BOTTOM_BAR_FOR_CONNECT_ME
                && bottomBarFor != BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE
                && bottomBarFor != BOTTOM_BAR_FOR_MY_ACCOUNT_SUB_MODULE
                && bottomBarFor != BOTTOM_BAR_FOR_EV_SUB_MODULE
                && bottomBarFor != BOTTOM_BAR_FOR_SMART_HOME
                && bottomBarFor != BOTTOM_BAR_FOR_MARKETPLACE;
    }

    /**
     * Builds a bare module entry with zeroed counters and no selection. The icon resource goes in
     * as moduleIconId and is later read back through getModuleIconId; moduleId is later read back
     * through getBadgeCount.
     */
    private DashboardModule getSubModuleItem(String label, int moduleIconId, int moduleId) {
        DashboardModule dynGridViewItemData = new DashboardModule(label, 0, 0, 0, 0, 0, 0, false, false, moduleIconId, moduleId);
        return dynGridViewItemData;
    }

    /**
     * Returns exactly one entry, id 52, with no feature check and nothing marked selected; 52 is
     * also one of the ids that keeps the current pop-up highlight when tapped.
     */
    private ArrayList<DashboardModule> getSmartHomeSubModules(String tagCultureCode, ScmDBHelper mydb, SharedprefStorage sharedprefStorage) {
        ArrayList<DashboardModule> arrayList = new ArrayList<>();
        arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.ML_Sign_Up_Saving_Program), tagCultureCode)),
                R.string.scm_programs,
                52));
        return arrayList;
    }

    /**
     * Adds a power, water or gas tab only when both its field and its rate field pass
     * isFeatureShown and the saved meter-type list includes "E", "W" or "G". The first tab added is
     * marked selected.
     */
    public ArrayList<DashboardModule> getUsageRateSubModules(String tagCultureCode, ScmDBHelper mydb, SharedprefStorage sharedprefStorage) {
        ArrayList<DashboardModule> arrayList = new ArrayList<>();
        // The meter-type preference is stored as one string and split into a list before each
        // letter is checked.
        String meterType = sharedprefStorage.loadPreferences(Constant.Companion.getMeterType());
        List<String> meterTypeList = Constant.Companion.convertStringToArrayList(meterType);
        if (mydb.isFeatureShown("Power") && mydb.isFeatureShown("Power.Rate") && Constant.Companion.getMeterTypeHideShow(meterTypeList, "E")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.Usage_Power), tagCultureCode)),
                    R.string.scm_water,
                    44));
        }
        if (mydb.isFeatureShown("Water") && mydb.isFeatureShown("Water.Rate") && Constant.Companion.getMeterTypeHideShow(meterTypeList, "W")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.Usage_Water), tagCultureCode)),
                    R.string.scm_power, 45));
        }
        if (mydb.isFeatureShown("Gas") && mydb.isFeatureShown("Gas.Rate") && Constant.Companion.getMeterTypeHideShow(meterTypeList, "G")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.Usage_Gas), tagCultureCode)),
                    R.string.scm_gas, 46));
        }
        // E.g. with only water and gas allowed, the water tab (id 45) sits at index 0 and becomes
        // selected; with none allowed the list is empty and nothing is selected.
        if (arrayList.size() > 0) {
            arrayList.get(0).setModuleSelected(true);
        }
        return arrayList;
    }

    /**
     * Marketplace reuses the efficiency list, and each bar code shares its builder with its
     * sub-module variant. Codes without a case get an empty list, which makes the constructor skip
     * its default pick.
     */
    private ArrayList<DashboardModule> fetchSubModuleList(int bottomBarFor, String tagCultureCode, ScmDBHelper DBNew,
                                                          SharedprefStorage sharedpref, int defaultSubModuleId) {
        switch (bottomBarFor) {
            case BOTTOM_BAR_FOR_MY_ACCOUNT:
            case BOTTOM_BAR_FOR_MY_ACCOUNT_SUB_MODULE:
                return getMyAccountSubModuleList(tagCultureCode, DBNew, sharedpref, defaultSubModuleId);
            case BOTTOM_BAR_FOR_CONNECT_ME:
                return getConnectMeSubModuleList(tagCultureCode, DBNew, sharedpref);
            case BOTTOM_BAR_FOR_BILLING:
                return getBillingSubModuleList(tagCultureCode, DBNew, sharedpref);
            case BOTTOM_BAR_FOR_SMART_HOME:
                return getSmartHomeSubModules(tagCultureCode, DBNew, sharedpref);
            case BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE:
            case BOTTOM_BAR_FOR_EFFICIENCY:
                return getEfficiencySubModuleList(tagCultureCode, DBNew, sharedpref, defaultSubModuleId);
            case BOTTOM_BAR_FOR_EV_SUB_MODULE:
            case BOTTOM_BAR_FOR_EV:
                return getEVSubModuleList(tagCultureCode, DBNew, sharedpref, defaultSubModuleId);
            case BOTTOM_BAR_FOR_NOTIFICATION:
                return getNotificationSubModuleList(tagCultureCode, DBNew, sharedpref, defaultSubModuleId);
            case BOTTOM_BAR_FOR_MARKETPLACE:
                return getEfficiencySubModuleList(tagCultureCode, DBNew, sharedpref, defaultSubModuleId);
            case BOTTOM_BAR_FOR_USAGE_RATE:
                return getUsageRateSubModules(tagCultureCode, DBNew, sharedpref);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * moreModuleList is replaced only inside the callback, with whatever list DashBoardUtils
     * delivers. Any exception thrown while requesting it is printed and swallowed, leaving the
     * field unchanged.
     */
    private void fetchMoreBottomModules(int bottomBarFor, String tagCultureCode, ScmDBHelper DBNew,
                                        SharedprefStorage sharedpref) {
        try {
            ArrayList<BottomModuleListToShowItem> bottomModuleListToShowItems = getMoreModuleList(bottomBarFor);
            DashBoardUtils.fetchModuleListByGivenModuleIds(bottomModuleListToShowItems, context,
                    tagCultureCode, DBNew, sharedpref, null,
                    new DashBoardUtils.FetchModuleCallback() {
                        @Override
                        public void onModuleFetchingDone(ArrayList<DashboardModule> dynGridViewItemDatasList) {
                            moreModuleList = dynGridViewItemDatasList;
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the tab modules for this bar and builds the cells in the callback. An exception
     * while requesting is printed and swallowed, and then no cells are added.
     */
    private void fetchAndSetBottomModules(int bottomBarFor, String tagCultureCode, ScmDBHelper DBNew
            , SharedprefStorage sharedpref) {
        try {
            ArrayList<BottomModuleListToShowItem> bottomModuleListToShowItems = getBottomBarModuleList(bottomBarFor);
            DashBoardUtils.fetchModuleListByGivenModuleIds(bottomModuleListToShowItems, context, tagCultureCode, DBNew, sharedpref, null,
                    new DashBoardUtils.FetchModuleCallback() {
                        @Override
                        public void onModuleFetchingDone(ArrayList<DashboardModule> dynGridViewItemDatasList) {

                            // If only the more entry came back, the list becomes [fallback, more];
                            // inserting at index 0 keeps any more entry last.
                            if (!isAtLeastOneModuleInListExcludeMoreModule(dynGridViewItemDatasList)) {
                                dynGridViewItemDatasList.add(0, getDefaultSelectedModule(bottomBarFor, tagCultureCode, DBNew, sharedpref));
                            }

                            initBottomBar(dynGridViewItemDatasList);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the tab that stands for the current screen when no other tab survives, with its label
     * taken from the localized control text for the bar. The case is picked by the bar code, and
     * its id is the value the click handling compares against.
     */
    private DashboardModule getDefaultSelectedModule(int bottomBarFor, String tagCultureCode,
                                                     ScmDBHelper DBNew, SharedprefStorage sharedpref) {
        DashboardModule defaultSelectedModule;

        switch (bottomBarFor) {
            case BOTTOM_BAR_FOR_COMPARE:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Compare_Spending), tagCultureCode)),
                        R.string.scm_compare_new,
                        8);
                break;
            // The usage fallback carries id 3 and the compare fallback id 8, the two ids
            // openScreen routes through SCMUtils helpers.
            case BOTTOM_BAR_FOR_USAGE:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Label_Usage), tagCultureCode)),
                        R.string.scm_usage,
                        3);
                break;
            case BOTTOM_BAR_FOR_MY_ACCOUNT:
            case BOTTOM_BAR_FOR_MY_ACCOUNT_SUB_MODULE:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_MyAccount), tagCultureCode)),
                        R.string.scm_my_account,
                        1);
                break;
            case BOTTOM_BAR_FOR_CONNECT_ME:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.ConnectMe_Dashbord_level), tagCultureCode)),
                        R.string.scm_connect_me,
                        4);
                break;
            case BOTTOM_BAR_FOR_OUTAGE:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Outage), tagCultureCode)),
                        R.string.scm_notification_outage,
                        5);
                break;
            case BOTTOM_BAR_FOR_SMART_HOME:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_SmartHome), tagCultureCode)),
                        R.string.scm_smart_home,
                        9);
                break;
            case BOTTOM_BAR_FOR_SERVICE:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Service_Dashboard_Label), tagCultureCode)),
                        R.string.scm_services,
                        7);
                break;
            // Efficiency, its sub-module bar, demand response and marketplace all fall back to the
            // same efficiency tab with id 11.
            case BOTTOM_BAR_FOR_EFFICIENCY:
            case BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE:
            case BOTTOM_BAR_FOR_DEMAND_RESPONSE:
            case BOTTOM_BAR_FOR_MARKETPLACE:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Energy_Efficiency), tagCultureCode)),
                        R.string.scm_efficiency,
                        11);
                break;
            case BOTTOM_BAR_FOR_BILLING:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Billing), tagCultureCode)),
                        R.string.scm_billing,
                        2);
                break;
            case BOTTOM_BAR_FOR_EV:
            case BOTTOM_BAR_FOR_EV_SUB_MODULE:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.EV), tagCultureCode)),
                        R.string.scm_electric_vehicle,
                        10);
                break;
            case BOTTOM_BAR_FOR_NOTIFICATION:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Notification), tagCultureCode)),
                        R.string.scm_notifications,
                        6);
                break;
            case BOTTOM_BAR_FOR_SETTING_DRAWER_ACTIVITY:
                // label and icon follow the settings screen that was opened
                if (defaultSelectedSubModuleId == 5) {
                    defaultSelectedModule
                            = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Property_Address), tagCultureCode)),
                            R.string.scm_home_icon,
                            16);
                } else if (defaultSelectedSubModuleId == 2) {
                    defaultSelectedModule
                            = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Change_Password), tagCultureCode)),
                            R.string.scm_lock_icon_light,
                            16);
                } else if (defaultSelectedSubModuleId == 4) {
                    defaultSelectedModule
                            = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Lbl_Faq), tagCultureCode)),
                            R.string.scm_question_icon_light,
                            16);
                } else if (defaultSelectedSubModuleId == 7) {
                    defaultSelectedModule
                            = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Change_Usr_ID), tagCultureCode)),
                            R.string.scm_my_account,
                            16);
                } else {
                    defaultSelectedModule
                            = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Settings), tagCultureCode)),
                            R.string.scm_settings,
                            16);
                }

                break;

            case BOTTOM_BAR_FOR_FOOT_PRINT:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Green_Foot_Print), tagCultureCode)),
                        R.string.scm_footprint,
                        12);

                break;

            // Because every fallback is marked selected below, openScreen returns before looking
            // at ids such as 16, 18 or 20.
            case BOTTOM_BAR_FOR_PAYMENT_LOCATION:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Pay_Location), tagCultureCode)),
                        R.string.scm_location_pin,
                        20);
                break;

            case BOTTOM_BAR_FOR_SETTING:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Settings), tagCultureCode)),
                        R.string.scm_settings,
                        16);
                break;

            case BOTTOM_BAR_FOR_NOTIFICATION_PREFF:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Notification_text), tagCultureCode)),
                        R.string.scm_noti_icon,
                        14);
                break;

            case BOTTOM_BAR_FOR_USAGE_RATE:
                defaultSelectedModule
                        = getSubModuleItem(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Usagerate), tagCultureCode)),
                        R.string.scm_usage_rate,
                        18);
                break;


            default:
                defaultSelectedModule = null;
        }
        // Marking it selected makes initBottomBarWithViews draw it in the theme color and makes
        // openScreen ignore taps on it.
        defaultSelectedModule.setModuleSelected(true);

        return defaultSelectedModule;
    }


    /**
     * Only an empty list or a lone more entry counts as empty; any list of two or more entries
     * passes without its contents being inspected.
     */
    private boolean isAtLeastOneModuleInListExcludeMoreModule(ArrayList<DashboardModule> dynGridViewItemDatasList) {
        if (dynGridViewItemDatasList.size() == 0) {
            return false; // if module list is Empty
        }

        if (dynGridViewItemDatasList.size() == 1 && isMoreModule(dynGridViewItemDatasList.get(0))) {
            return false; // if in module list there is only "More" Module is exist
        }

        return true; // if there are more than 1 module found and not only "more" module is exist
    }

    /**
     * The more entry is recognized only by badge count 13, the same value as
     * BOTTOM_BAR_FOR_MY_ACCOUNT_SUB_MODULE, which getBottomBarModuleList appends to most bars.
     */
    private boolean isMoreModule(DashboardModule dynGridViewItemData) {
        return dynGridViewItemData.getBadgeCount() == 13;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a stored theme string it cannot parse,
     * and nothing here catches it, so the constructor would fail.
     */
    private void init(Context context) {
        selectedModuleColor = Color.parseColor(SharedprefStorage.getInstance(context).loadThemeColor());
        unselectedModuleColor = context.getResources().getColor(R.color.usage_bottom_tab_unselected_tab_color);
    }

    /**
     * The width depends on the count, so the count is stored and the width computed before any
     * cell is inflated.
     */
    private void initBottomBar(ArrayList<DashboardModule> dynGridViewItemDatasList) {
        numberOfCellToShowOneTime = dynGridViewItemDatasList.size();

        initCellWidth();
        initBottomBarWithViews(dynGridViewItemDatasList);
    }

    /**
     * Each module gets a freshly inflated cell appended to llBottomLayout in list order, after any
     * children the layout already holds; the click listener captures that module.
     */
    private void initBottomBarWithViews(ArrayList<DashboardModule> dynGridViewItemDatasList) {
        for (int i = 0; i < dynGridViewItemDatasList.size(); i++) {
            View view = mInflater.inflate(R.layout.modern_screens_bottom_layout, null, false);
            // The holder class only looks up the cell's views here; no RecyclerView or adapter is
            // involved.
            MyRecycleViewHolder myViewHolder = new MyRecycleViewHolder(view);

            setCellWidth(myViewHolder.ll_grid_cell_layout);

            myViewHolder.tv_gridmoduletext_home.setText(dynGridViewItemDatasList.get(i).getLabel());
            // The icon is drawn as text in a TextView, so the icon resource id kept in moduleIconId is
            // set as a string resource.
            myViewHolder.iv_gridmoduleicon_home.setText(dynGridViewItemDatasList.get(i).getModuleIconId());
            // The selected flag picks the color for both the label and the text-drawn icon, so the
            // two always match.
            if (dynGridViewItemDatasList.get(i).isModuleSelected()) {
                myViewHolder.tv_gridmoduletext_home.setTextColor(selectedModuleColor);
                myViewHolder.iv_gridmoduleicon_home.setTextColor(selectedModuleColor);
            } else {
                myViewHolder.tv_gridmoduletext_home.setTextColor(unselectedModuleColor);
                myViewHolder.iv_gridmoduleicon_home.setTextColor(unselectedModuleColor);
            }

            setModuleClickListener(myViewHolder, dynGridViewItemDatasList.get(i));


            llBottomLayout.addView(view);
        }

        // Posting defers the height read until after layout; read at this point the height would
        // still be 0.
        llBottomLayout.post(new Runnable() {
            @Override
            public void run() {
                bottomLayoutHeight = llBottomLayout.getHeight();
            }
        });

    }

    /**
     * On the notification bar a tap on the more entry first fetches fresh counters, and the
     * response handler shows the pop-up; on other bars the pop-up opens at once with the current
     * moreModuleList. Any other tab goes to openScreen.
     */
    private void setModuleClickListener(MyRecycleViewHolder myViewHolder, DashboardModule dynGridViewItemData) {

        myViewHolder.ll_grid_cell_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynGridViewItemData.getBadgeCount() == 13) {
                    if (bottomBarFor == BOTTOM_BAR_FOR_NOTIFICATION) {
                        getNotificationCountFromServer();
                    } else {
                        showMoreModulePopUpMenu();
                    }
                } else {
                    openScreen(dynGridViewItemData);
                }
            }
        });
    }

    /**
     * Maps the tapped module's badge count to an activity, starts it and finishes the current
     * activity so the new screen replaces it. Tapping the selected tab does nothing, and when
     * offline the context, cast to BaseActivity, shows its network alert instead.
     */
    private void openScreen(DashboardModule dynGridViewItemData) {
        if (dynGridViewItemData.isModuleSelected()) {
            return;
        }

        if (!Utils.isNetworkConnected(context)) {
            ((BaseActivity) context).networkAlertMessage(context);
            return;
        }

        Intent intent = null;

        // The checks are separate ifs, not else-ifs; each id matches at most one of them, so
        // exactly one assignment applies.
        if (dynGridViewItemData.getBadgeCount() == 1) {
            intent = new Intent(context, Myaccount_Screen.class);
        }
        if (dynGridViewItemData.getBadgeCount() == 2) {
            intent = new Intent(context, Billing_Screen.class);
        }
        // Ids 4 and 7 open the same activity and differ only by the extra that tells it which mode
        // to show.
        if (dynGridViewItemData.getBadgeCount() == 4) {
            intent = new Intent(context, ServiceRequestActivity.class);
            intent.putExtra(ServiceRequestActivity.Companion.getCALL_FOR_KEY(), ServiceRequestActivity.Companion.getFOR_CONNECT_ME());
        }
        if (dynGridViewItemData.getBadgeCount() == 7) {
            intent = new Intent(context, ServiceRequestActivity.class);
            intent.putExtra(ServiceRequestActivity.Companion.getCALL_FOR_KEY(), ServiceRequestActivity.Companion.getFOR_SERVICE());
        }
        if (dynGridViewItemData.getBadgeCount() == 6) {
            intent = new Intent(context, Notification_Screen.class);
        }
        // Usage (3) and compare (8) are opened through SCMUtils helpers and return before the
        // generic startActivity, after finishing this activity.
        if (dynGridViewItemData.getBadgeCount() == 3) {
            SCMUtils.openUsageScreen(context);
            finishCurrentActivity(context);
            return;
        }

        if (dynGridViewItemData.getBadgeCount() == 5) {
            intent = new Intent(context, OutageActivity.class);
        }

        if (dynGridViewItemData.getBadgeCount() == 8) {
            SCMUtils.openCompareScreen(context);
            finishCurrentActivity(context);
            return;
        }

        if (dynGridViewItemData.getBadgeCount() == 11) {
            intent = new Intent(context, EnergyEfficiencyActivity.class);
        }

        if (dynGridViewItemData.getBadgeCount() == 9) {
            intent = new Intent(context, AddThermosatetActivity.class);
        }

        if (dynGridViewItemData.getBadgeCount() == 10) {
            intent = new Intent(context, Electricvehicle_Screen.class);
        }

        if (dynGridViewItemData.getBadgeCount() == 12) {
            intent = new Intent(context, Footprint_Screen.class);
        }

        if (dynGridViewItemData.getBadgeCount() == 14) {
            intent = new Intent(context, Notification_Prefernce_Activity.class);
        }


        context.startActivity(intent);
        // Finishing after starting keeps only the new screen on the back stack from this bar.
        finishCurrentActivity(context);
    }

    private void finishCurrentActivity(Context context) {
        ((Activity) context).finish();
    }

    /**
     * E.g. 1080 px across five tabs gives 216 px each; across seven, 1080 / 7 = 154, so 2 px stay
     * unused at the right.
     */
    private void initCellWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        cellWidth = (displayMetrics.widthPixels / numberOfCellToShowOneTime);
    }

    /**
     * Overwrites only the width in the cell's existing params; the cast requires the cell's parent
     * in the inflated layout to be a RelativeLayout.
     */
    private void setCellWidth(LinearLayout ll_grid_cell_layout1) {
        RelativeLayout.LayoutParams relativeParams;
        relativeParams = (RelativeLayout.LayoutParams) ll_grid_cell_layout1.getLayoutParams();
        relativeParams.width = cellWidth;
        ll_grid_cell_layout1.setLayoutParams(relativeParams);
    }

    /**
     * Looks up the label, icon and counter views of one bottom-bar cell and the cell container
     * that receives the click listener and width.
     */
    class MyRecycleViewHolder extends RecyclerView.ViewHolder {
        private TextView iv_gridmoduleicon_home, tv_gridmoduletext_home, txtNotificationCount;

        private LinearLayout ll_grid_cell_layout = null;

        public MyRecycleViewHolder(View itemView) {
            super(itemView);
            iv_gridmoduleicon_home = (TextView) itemView.findViewById(R.id.iv_gridmoduleicon_home);

            tv_gridmoduletext_home = (TextView) itemView.findViewById(R.id.tv_gridmoduletext_home);
            txtNotificationCount = (TextView) itemView.findViewById(R.id.txtNotificationCount);

            ll_grid_cell_layout = itemView.findViewById(R.id.ll_grid_cell_layout);
        }
    }

    /**
     * Pop-up list adapter. It works directly on the list it is given, so selection flags it
     * changes stay in moreModuleList and show the next time the pop-up opens; it holds the dialog
     * so a row tap can close it.
     */
    class MoreModuleAdapter extends RecyclerView.Adapter<MoreModuleAdapter.MoreModuleViewHolder> {
        private LayoutInflater mInflater = null;
        private ArrayList<DashboardModule> dynGridViewItemDatas = null;
        private Dialog popUpMenuDialog = null;
        private Context mContext = null;

        public MoreModuleAdapter(Context context, ArrayList<DashboardModule> dynGridViewItemDatas,
                                 Dialog popUpMenuDialog) {
            this.mInflater = LayoutInflater.from(context);
            this.mContext = context;
            this.dynGridViewItemDatas = dynGridViewItemDatas;
            this.popUpMenuDialog = popUpMenuDialog;
        }

        @Override
        public MoreModuleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the row takes no layout params from the
            // RecyclerView.
            return new MoreModuleViewHolder(mInflater.inflate(R.layout.modern_bottom_more_module_item, null, false));
        }

        @Override
        public void onBindViewHolder(MoreModuleViewHolder myViewHolder, int position) {
            DashboardModule dynGridViewItemData = dynGridViewItemDatas.get(position);

            myViewHolder.txtModuleIcon.setText(dynGridViewItemData.getModuleIconId());
            myViewHolder.txtModuleName.setText(dynGridViewItemData.getLabel());

            // A tap first dismisses the pop-up. With sub-modules, tapping the selected entry does
            // nothing; otherwise the highlight may move and the listener gets the entry. Without
            // sub-modules the entry goes to openScreen, which ignores selected entries itself.
            myViewHolder.llMainCellLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popUpMenuDialog != null && popUpMenuDialog.isShowing()) {
                        popUpMenuDialog.dismiss();
                    }
                    if (isSubModuleExist) {
                        if (dynGridViewItemData.isModuleSelected()) {
                            return;
                        }
                        // The flags are updated before the listener runs, so a listener that reads
                        // the list sees the new selection.
                        setSelectedSubModule(position);

                        if (onSubModuleClickListener != null) {
                            onSubModuleClickListener.onSubModuleClick(dynGridViewItemData);
                        }
                    } else {
                        openScreen(dynGridViewItemData);
                    }

                }
            });

            // Both the counter and the colors are set on every bind, so a recycled row never keeps
            // another entry's state.
            setNotificationCounter(myViewHolder, dynGridViewItemData);
            setSelectedModule(myViewHolder, dynGridViewItemData);
        }

        /**
         * Without sub-modules rows keep the layout's own colors. With them, the selected row is
         * filled with the theme color and its text turned white; others get a white fill and the
         * unselected tab color.
         */
        private void setSelectedModule(MoreModuleViewHolder myViewHolder, DashboardModule dynGridViewItemData) {
            if (isSubModuleExist) {
                if (dynGridViewItemData.isModuleSelected()) {
                    myViewHolder.llMainCellLayout.setBackgroundColor(Color.parseColor(sharedpref.loadThemeColor()));
                    myViewHolder.txtModuleName.setTextColor(mContext.getResources().getColor(R.color.white));
                    myViewHolder.txtModuleIcon.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    myViewHolder.llMainCellLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    myViewHolder.txtModuleName.setTextColor(mContext.getResources().getColor(R.color.usage_bottom_tab_unselected_tab_color));
                    myViewHolder.txtModuleIcon.setTextColor(mContext.getResources().getColor(R.color.usage_bottom_tab_unselected_tab_color));
                }
            }
        }

        /**
         * The count shown is the entry's rank, written by
         * performOperationOnNotificationCounterResponse; it is visible only on the notification
         * bar and only above zero, e.g. rank 3 shows "3" and rank 0 hides the badge.
         */
        private void setNotificationCounter(MoreModuleViewHolder myViewHolder, DashboardModule dynGridViewItemData) {
            try {
                if (bottomBarFor == BOTTOM_BAR_FOR_NOTIFICATION) {
                    myViewHolder.txtNotificationCount.setText(dynGridViewItemData.getRank() + "");
                    if (dynGridViewItemData.getRank() > 0) {
                        myViewHolder.txtNotificationCount.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.txtNotificationCount.setVisibility(View.GONE);
                    }
                } else {
                    myViewHolder.txtNotificationCount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Moves the single highlight to position by clearing every other entry, unless the tapped
         * entry is exempt; e.g. tapping index 2 of four leaves flags false, false, true, false.
         */
        private void setSelectedSubModule(int position) {
            try {
                if (!isNeedToChangeSelectionModuleInSubModule(dynGridViewItemDatas.get(position))) {
                    return;
                }

                for (int i = 0; i < dynGridViewItemDatas.size(); i++) {
                    if (i == position) {
                        dynGridViewItemDatas.get(i).setModuleSelected(true);
                    } else {
                        dynGridViewItemDatas.get(i).setModuleSelected(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Entries with ids 18, 19, 27 or 52, and every entry on the Connect Me bar, leave the
         * highlight where it was, though the listener is still called for them.
         */
        private boolean isNeedToChangeSelectionModuleInSubModule(DashboardModule dynGridViewItemData) {
            return !(dynGridViewItemData.getBadgeCount() == 18
                    || dynGridViewItemData.getBadgeCount() == 19
                    || dynGridViewItemData.getBadgeCount() == 27
                    || bottomBarFor == BOTTOM_BAR_FOR_CONNECT_ME
                    || dynGridViewItemData.getBadgeCount() == 52);
        }

        @Override
        public int getItemCount() {
            return dynGridViewItemDatas.size();
        }

        class MoreModuleViewHolder extends RecyclerView.ViewHolder {
            private TextView txtModuleIcon = null;
            private TextView txtModuleName = null;
            private RelativeLayout llMainCellLayout = null;
            private TextView txtNotificationCount = null;

            MoreModuleViewHolder(View itemView) {
                super(itemView);
                this.txtModuleIcon = itemView.findViewById(R.id.txtModuleIcon);
                this.txtModuleName = itemView.findViewById(R.id.txtModuleName);
                this.llMainCellLayout = itemView.findViewById(R.id.llMainCellLayout);
                this.txtNotificationCount = itemView.findViewById(R.id.txtNotificationCount);
            }
        }
    }

    /**
     * Requests notification counters for the stored default account, language code and user id.
     * Every callback hides the progress dialog; success and server failures for this tag both
     * reach performOperationOnNotificationCounterResponse, which opens the pop-up, while parsing
     * and request-format errors only hide the dialog and no pop-up appears.
     */
    private void getNotificationCountFromServer() {
        NotificationManager notificationManager = new NotificationManager(new NotificationParser(),
                new OnAPIResponseListener() {
                    @Override
                    public void onAPIResponse(AppData appData, String TAG) throws JSONException {
                        SCMProgressDialog.hideProgressDialog();

                        // A null or unsuccessful response takes the other branch, which still
                        // opens the pop-up, with the previous counts, through the null path.
                        if (appData != null && TAG != null && appData.isSucceeded()) {
                            switch (TAG) {

                                case "GET_NOTIFICATION_COUNT_TAG_FOR_BOTTOM_BAR":
                                    performOperationOnNotificationCounterResponse(appData);
                                    break;
                            }

                        } else {

                            switch (TAG) {

                                case "GET_NOTIFICATION_COUNT_TAG_FOR_BOTTOM_BAR":
                                    performOperationOnNotificationCounterResponse(null);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onInternalServerError(String errorMessage, String TAG) {
                        SCMProgressDialog.hideProgressDialog();

                        switch (TAG) {

                            case "GET_NOTIFICATION_COUNT_TAG_FOR_BOTTOM_BAR":
                                performOperationOnNotificationCounterResponse(null);
                                break;
                        }
                    }

                    @Override
                    public void onAPIParsingException(JSONException e, String TAG) {
                        SCMProgressDialog.hideProgressDialog();
                    }

                    @Override
                    public void onRequestFormatException(String errorMessage, String TAG) {
                        SCMProgressDialog.hideProgressDialog();
                    }
                });


        // The progress dialog is up before the request starts, so it is already showing when any
        // callback hides it.
        SCMProgressDialog.showProgressDialog(context);
        notificationManager.setGetNotificationCount("GET_NOTIFICATION_COUNT_TAG_FOR_BOTTOM_BAR",
                sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
                sharedpref.loadPreferences(Constant.Companion.getUSERID()));

    }

    /**
     * Copies each counter from the response into the rank of the matching notification sub-module,
     * ids 34 to 39; sent, saved, trash and other entries keep their rank. A null response leaves
     * all counts unchanged, and the pop-up opens in every case, even after a printed exception.
     */
    private void performOperationOnNotificationCounterResponse(AppData appData) {
        try {
            if (appData != null) {
                // The cast assumes the parser stored a NotificationCounterDataSet as the response
                // data; any other type throws and is caught below.
                NotificationCounterDataSet counterDataSet = (NotificationCounterDataSet) appData.getData();

                for (int i = 0; i < moreModuleList.size(); i++) {
                    switch (moreModuleList.get(i).getBadgeCount()) {
                        case 34:
                            moreModuleList.get(i).setRank(counterDataSet.getInboxCount());
                            break;
                        case 35:
                            moreModuleList.get(i).setRank(counterDataSet.getOutageCount());
                            break;
                        case 36:
                            moreModuleList.get(i).setRank(counterDataSet.getBillingCount());
                            break;
                        case 37:
                            moreModuleList.get(i).setRank(counterDataSet.getServiceCount());
                            break;
                        case 38:
                            moreModuleList.get(i).setRank(counterDataSet.getContactUsCount());
                            break;
                        case 39:
                            moreModuleList.get(i).setRank(counterDataSet.getLeakCount());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showMoreModulePopUpMenu();
    }

    /**
     * Lists, in display order, the module codes offered as tabs for each bar; some bars list their
     * own code among them. Codes without a case start from an empty list.
     */
    private ArrayList<BottomModuleListToShowItem> getBottomBarModuleList(int bottomBarFor) {
        ArrayList<BottomModuleListToShowItem> bottomModuleListToShowItems = new ArrayList<>();
        switch (bottomBarFor) {
            case BOTTOM_BAR_FOR_USAGE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EV, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));

                break;
            case BOTTOM_BAR_FOR_COMPARE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));

                break;
            case BOTTOM_BAR_FOR_MY_ACCOUNT:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));

                break;
            case BOTTOM_BAR_FOR_OUTAGE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SMART_HOME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));

                break;
            case BOTTOM_BAR_FOR_SERVICE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));

                break;
            case BOTTOM_BAR_FOR_CONNECT_ME:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SMART_HOME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));

                break;
            case BOTTOM_BAR_FOR_SMART_HOME:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                break;
            case BOTTOM_BAR_FOR_BILLING:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_USAGE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                break;
            case BOTTOM_BAR_FOR_EFFICIENCY:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_BILLING, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                break;
            case BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_BILLING, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                break;
            case BOTTOM_BAR_FOR_MY_ACCOUNT_SUB_MODULE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                break;
            case BOTTOM_BAR_FOR_EV_SUB_MODULE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_BILLING, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));
                break;
            case BOTTOM_BAR_FOR_EV:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_BILLING, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EFFICIENCY_SUB_MODULE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));
                break;
            case BOTTOM_BAR_FOR_NOTIFICATION:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SMART_HOME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_OUTAGE, false));
                break;
            case BOTTOM_BAR_FOR_FOOT_PRINT:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_USAGE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EV, false));
                break;


            case BOTTOM_BAR_FOR_SETTING:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_USAGE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EV, false));
                break;
            case BOTTOM_BAR_FOR_NOTIFICATION_PREFF:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_USAGE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EV, false));
                break;
            case BOTTOM_BAR_FOR_USAGE_RATE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_USAGE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EV, false));
                break;
            case BOTTOM_BAR_FOR_SETTING_DRAWER_ACTIVITY:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_USAGE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EV, false));
                break;
            case BOTTOM_BAR_FOR_PAYMENT_LOCATION:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_USAGE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_COMPARE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EV, false));
                break;

            case BOTTOM_BAR_FOR_MARKETPLACE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_BILLING, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_CONNECT_ME, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                break;
        }

        // Every bar except these six gets code 13 appended last, e.g. the usage bar ends as EV,
        // compare, efficiency sub-module, Connect Me, then 13, five codes in all; the six get no
        // trailing entry.
        if (bottomBarFor != BOTTOM_BAR_FOR_USAGE_RATE
                && bottomBarFor != BOTTOM_BAR_FOR_FOOT_PRINT
                && bottomBarFor != BOTTOM_BAR_FOR_SETTING
                && bottomBarFor != BOTTOM_BAR_FOR_NOTIFICATION_PREFF
                && bottomBarFor != BOTTOM_BAR_FOR_SETTING_DRAWER_ACTIVITY
                && bottomBarFor != BOTTOM_BAR_FOR_PAYMENT_LOCATION) {
            bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT_SUB_MODULE, false));
        }

        return bottomModuleListToShowItems;
    }

    /**
     * Only usage, compare, outage and service bars name extra modules; every other code returns an
     * empty list, which fetchMoreBottomModules still passes on.
     */
    private ArrayList<BottomModuleListToShowItem> getMoreModuleList(int bottomBarFor) {
        ArrayList<BottomModuleListToShowItem> bottomModuleListToShowItems = new ArrayList<>();
        switch (bottomBarFor) {
            case BOTTOM_BAR_FOR_USAGE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_OUTAGE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_BILLING, false));
                break;
            case BOTTOM_BAR_FOR_COMPARE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_SERVICE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_OUTAGE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_BILLING, false));
                break;
            case BOTTOM_BAR_FOR_OUTAGE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_MY_ACCOUNT, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_BILLING, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_EFFICIENCY, false));
                break;
            case BOTTOM_BAR_FOR_SERVICE:
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_OUTAGE, false));
                bottomModuleListToShowItems.add(new BottomModuleListToShowItem(BOTTOM_BAR_FOR_BILLING, false));
                break;
        }

        return bottomModuleListToShowItems;
    }

    /**
     * Entries appear in a fixed order, each gated by a feature flag and an access key or by the
     * access key alone. Notification preferences (51) is always added last, so the list is never
     * empty; with an explicit id, every entry with that id is selected, and none when no id
     * matches.
     */
    private ArrayList<DashboardModule> getMyAccountSubModuleList(String tagCultureCode, ScmDBHelper mydb, SharedprefStorage sharedprefStorage, int defaultSubModuleId) {
        ArrayList<DashboardModule> arrayList = new ArrayList<>();

        if (GlobalAccess.getInstance().checkAccess("MyAccount.Profile.Access")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.MyAccount_Profile), tagCultureCode)),
                    R.string.scm_my_account,
                    15));
        }

        if (mydb.isFeatureShown("MyAccount.PaymentInfo") && GlobalAccess.getInstance().checkAccess("MyAccount.PaymentInformation.Access")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.MyAccount_Payment), tagCultureCode)),
                    R.string.scm_payment_info_icon,
                    16));
        }

        if (mydb.isFeatureShown("MyAccount.MarketingPreference") && GlobalAccess.getInstance().checkAccess("MyAccount.MarketingPrefrence.Access")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.MyAccount_MarketingPref), tagCultureCode)),
                    R.string.scm_marketing_preference,
                    17));
        }
        if (mydb.isFeatureShown("MyAccount.AboutMyHome") && GlobalAccess.getInstance().checkAccess("MyAccount.AboutMyHome.Access")) {
            // Customer type 1 or 8 gets the home label with id 18, any other type the business
            // label with id 19; both use the same icon.
            if (sharedprefStorage.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("1")
                    || sharedprefStorage.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("8")) {
                arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.MyAccount_AboutMyHome), tagCultureCode)),
                        R.string.scm_about_myhome,
                        18));
            } else {
                arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.MyAccount_AboutMyBusiness), tagCultureCode)),
                        R.string.scm_about_myhome,
                        19));
            }
        }

        if (mydb.isFeatureShown("GuestUser.Invite") && GlobalAccess.getInstance().checkAccess("MyAccount.GuestUser.Access")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.MyAccount_INVITE_NEW_USER), tagCultureCode)),
                    R.string.scm_Guest_User_light2,
                    20));
        }


        arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.ML_Set_Notification_Preferences), tagCultureCode)),
                R.string.scm_noti_icon,
                51));

        if (arrayList.size() > 0) {
            if (defaultSubModuleId == -1) {
                arrayList.get(0).setModuleSelected(true);
            } else {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getBadgeCount() == defaultSubModuleId) {
                        arrayList.get(i).setModuleSelected(true);
                    }
                }
            }
        }

        return arrayList;
    }

    /**
     * Each entry depends only on its feature flag, so the list can be empty, and no entry is
     * marked selected; taps on this bar never move a highlight either.
     */
    private ArrayList<DashboardModule> getConnectMeSubModuleList(String tagCultureCode, ScmDBHelper mydb, SharedprefStorage sharedprefStorage) {
        ArrayList<DashboardModule> arrayList = new ArrayList<>();

        if (mydb.isFeatureShown("ConnectMe.Facebook")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.facebook_connect_me), tagCultureCode)),
                    R.string.scm_facebook_icon,
                    21));
        }
        if (mydb.isFeatureShown("ConnectMe.Twitter")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.twitter_connect_me), tagCultureCode)),
                    R.string.scm_twitter_sqr_icon,
                    22));
        }
        if (mydb.isFeatureShown("ConnectMe.YouTube")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.youtube_connect_me), tagCultureCode)),
                    R.string.scm_youtube_sqr_icon,
                    23));
        }
        if (mydb.isFeatureShown("ConnectMe.Instagram")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.ML_ConnectMe_Instagram), tagCultureCode)),
                    R.string.scm_instagram,
                    24));
        }
        if (mydb.isFeatureShown("ConnectMe.ContactUs")) {
            arrayList.add(getSubModuleItem(Constant.Companion.Labeluppercase(mydb.getControlText(context.getString(R.string.call_common), tagCultureCode)),
                    R.string.scm_call_sqr_icon,
                    25));
        }

        return arrayList;
    }

    private ArrayList<DashboardModule> getBillingSubModuleList(String tagCultureCode,
                                                               ScmDBHelper dbSCM, SharedprefStorage sharedpref) {
        ArrayList<DashboardModule> list = new ArrayList<>();
        // Auto-pay, budget, rate analysis and level pay also need the payment configuration to
        // equal "1". The last three entries (50, 53, 54) are always added, so with every flag off
        // the list is bill alert, payment locations and billing queries, and bill alert is
        // selected.
        if (dbSCM.isFeatureShown("Billing.UtilityBill") && GlobalAccess.getInstance().checkAccess("Billing.UtilityBill.Access")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Billing_UtilityBill), tagCultureCode)),
                    R.string.scm_utility_bill, 28));
        }

        if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
            if (dbSCM.isFeatureShown("Billing.RecurringBill") && GlobalAccess.getInstance().checkAccess("Billing.AutoPay.Access")) {
                list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Billing_AutoPay), tagCultureCode)),
                        R.string.scm_recurring_bill, 29));
            }
        }
        if (dbSCM.isFeatureShown("Billing.History")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Billing_History_New), tagCultureCode)),
                    R.string.scm_history_icon, 30));
        }

        if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
            if (dbSCM.isFeatureShown("Billing.BudgetMyBill") && GlobalAccess.getInstance().checkAccess("Billing.BudgetMyBill.Access")) {
                list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Billing_BudgetMyBill), tagCultureCode)),
                        R.string.scm_budget_my_bill, 31));
            }

            if (dbSCM.isFeatureShown("Billing.RateAnalysis") && GlobalAccess.getInstance().checkAccess("Billing.RAteAnalysis.Access")) {
                list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Billing_RateAnalysis), tagCultureCode)),
                        R.string.scm_line_chart_icon, 32));
            }
            if (dbSCM.isFeatureShown("Billing.LevelPay") && GlobalAccess.getInstance().checkAccess("Billing.LevelPay.Access")) {
                list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Billing_LevelPay), tagCultureCode)),
                        R.string.scm_billing_levelpay, 33));
            }
        }

        list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.ML_SetBillAlert), tagCultureCode)),
                R.string.scm_notification_billing, 50));

        list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Sliding_menu_Pay_Location), tagCultureCode)),
                R.string.scm_location_pin, 53));

        list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.billing_queries), tagCultureCode)),
                R.string.scm_billing_queries, 54));

        if (list.size() > 0) {
            list.get(0).setModuleSelected(true);
        }

        return list;
    }

    /**
     * Ids here run 0 to 5 plus 8 for demand response, overlapping ids used by other lists; they
     * are only compared within this list and against defaultSubModuleId. The list can be empty, in
     * which case nothing is selected.
     */
    private ArrayList<DashboardModule> getEfficiencySubModuleList(String tagCultureCode,
                                                                  ScmDBHelper dbSCM, SharedprefStorage sharedpref, int defaultSubModuleId) {
        ArrayList<DashboardModule> list = new ArrayList<>();

        if (dbSCM.isFeatureShown("Efficiency.Rebate")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Efficiency_lbl_rebates), tagCultureCode)),
                    R.string.scm_rebates, 0));
        }
        if (dbSCM.isFeatureShown("Efficiency.Programs")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Efficiency_lbl_programs), tagCultureCode)),
                    R.string.scm_programs, 1));
        }
        // Demand response needs both its feature flag and a view permission, and its label key is
        // passed directly instead of through a string resource.
        if (dbSCM.isFeatureShown("DemandResponse") && GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.View")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText("DR_TITLE", tagCultureCode)),
                    R.string.scm_demand_response, 8));
        }

        if (dbSCM.isFeatureShown("Efficiency.SavingTips")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Efficiency_Saving_label_list), tagCultureCode)),
                    R.string.scm_saving_tips, 2));
        }

        if (dbSCM.isFeatureShown("Efficiency.EducationTips")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Effciency_educational_tip), tagCultureCode)),
                    R.string.scm_educational_tips, 3));
        }

        if (dbSCM.isFeatureShown("Efficiency.MyApplications")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Efficiency_enrollment_status), tagCultureCode)),
                    R.string.scm_my_application, 4));
        }

        // One entry covers goal and rank and appears when either flag is on.
        if (dbSCM.isFeatureShown("Efficiency.Goal") || dbSCM.isFeatureShown("Efficiency.Rank")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText("ML_EFFICIENCY_Lbl_Goal_Rank", tagCultureCode)),
                    R.string.scm_efficiency_rank, 5));
        }

        if (list.size() > 0) {
            if (defaultSubModuleId == -1) {
                list.get(0).setModuleSelected(true);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getBadgeCount() == defaultSubModuleId) {
                        list.get(i).setModuleSelected(true);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Usage alerts (48) is always appended, so with both EV flags off it is the only entry and,
     * with id -1, the selected one.
     */
    private ArrayList<DashboardModule> getEVSubModuleList(String tagCultureCode,
                                                          ScmDBHelper dbSCM, SharedprefStorage sharedpref, int defaultSubModuleId) {
        ArrayList<DashboardModule> list = new ArrayList<>();

        if (dbSCM.isFeatureShown("EV.Vehicle")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.EV), tagCultureCode)),
                    R.string.scm_electric_vehicle, 26));
        }
        if (dbSCM.isFeatureShown("EV.ChargingStations")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.CS), tagCultureCode)),
                    R.string.scm_battery_icon_light, 27));
        }

        list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.ML_Set_Usage_Alerts), tagCultureCode)),
                R.string.scm_high_usage_alert_icon, 48));

        if (list.size() > 0) {
            if (defaultSubModuleId == -1) {
                list.get(0).setModuleSelected(true);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getBadgeCount() == defaultSubModuleId) {
                        list.get(i).setModuleSelected(true);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Inbox (34) is always first and notification preferences (49) always last, so the list has at
     * least two entries; the server counters land only on ids 34 to 39.
     */
    private ArrayList<DashboardModule> getNotificationSubModuleList(String tagCultureCode,
                                                                    ScmDBHelper dbSCM, SharedprefStorage sharedpref, int defaultSubModuleId) {
        ArrayList<DashboardModule> list = new ArrayList<>();

        list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Notification_Cell_Label_Inbox), tagCultureCode)),
                R.string.scm_notification_inbox, 34));

        if (dbSCM.isFeatureShown("Notification.Outages")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Notification_Cell_Label_Outage), tagCultureCode)),
                    R.string.scm_notification_outage, 35));
        }

        if (dbSCM.isFeatureShown("Notification.Billing")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Notification_Billing), tagCultureCode)),
                    R.string.scm_notification_billing, 36));
        }

        if (dbSCM.isFeatureShown("Notification.Services")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Notification_Cell_Label_Service), tagCultureCode)),
                    R.string.scm_notification_services, 37));
        }

        if (dbSCM.isFeatureShown("Notification.ConnectMe")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Notification_Cell_Label_ConnectMe), tagCultureCode)),
                    R.string.scm_notification_connect_me, 38));
        }

        if (dbSCM.isFeatureShown("Notification.LeakAlert")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Notification_Span_LeakAlert), tagCultureCode)),
                    R.string.scm_notification_leak_alert, 39));
        }

        if (dbSCM.isFeatureShown("Notification.Sent")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Notification_Cell_Label_Sent), tagCultureCode)),
                    R.string.scm_notification_mail_sent, 40));
        }

        if (dbSCM.isFeatureShown("Notification.Saved")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Notification_Cell_Label_Saved), tagCultureCode)),
                    R.string.scm_notification_saved, 41));
        }

        if (dbSCM.isFeatureShown("Notification.Trash")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Notification_Cell_Label_Trash), tagCultureCode)),
                    R.string.scm_notification_trash, 42));
        }

        if (dbSCM.isFeatureShown("Notification.All")) {
            list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.Notification_AllMail), tagCultureCode)),
                    R.string.scm_notification_all_mail, 43));
        }

        list.add(getSubModuleItem(Constant.Companion.Labeluppercase(dbSCM.getControlText(context.getString(R.string.ML_Set_Notification_Preferences), tagCultureCode)),
                R.string.scm_noti_icon,
                49));

        if (list.size() > 0) {
            if (defaultSubModuleId == -1) {
                list.get(0).setModuleSelected(true);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getBadgeCount() == defaultSubModuleId) {
                        list.get(i).setModuleSelected(true);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Builds a new untitled dialog on each call, anchored bottom-right and raised by
     * bottomLayoutHeight so it sits above the bar; e.g. a 150 px bar puts the dialog 150 px above
     * the window's bottom edge. The list shows moreModuleList through MoreModuleAdapter, which
     * receives the dialog so a row tap can dismiss it.
     */
    private void showMoreModulePopUpMenu() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_module_pop_menu_layout);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // With bottom gravity, y is measured up from the bottom edge; it is 0 if the row has not
        // been laid out yet.
        wmlp.y = bottomLayoutHeight;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing the window background leaves only the layout's own background visible around
        // the list.
        dialog.getWindow().setBackgroundDrawable(null);

        RecyclerView rcvMoreModule = dialog.findViewById(R.id.rcvMoreModule);
        rcvMoreModule.setLayoutManager(new LinearLayoutManager(context));
        rcvMoreModule.setItemAnimator(new DefaultItemAnimator());
        SCMUtils.setDeviderToRecycleView(context, rcvMoreModule);
        rcvMoreModule.setNestedScrollingEnabled(false);


        // The adapter gets the live list, not a copy, so its selection changes persist across
        // pop-ups.
        rcvMoreModule.setAdapter(new MoreModuleAdapter(context, moreModuleList, dialog));

        dialog.show();
    }

}
