/*
 * Builds the list of dashboard modules a user may see and shows a dialog for choosing the
 * dashboard style. The two builders take an ordered list of module ids. They keep each id whose
 * feature flag is on in ScmDBHelper, and for several ids whose GlobalAccess permission also
 * passes. Each kept id gets an icon string resource, a label looked up with getControlText and a
 * 1-based position, and the kept entries are then turned into DashboardModule objects. The fetch
 * methods run those builders on the AsyncTask thread pool and hand the result to a
 * FetchModuleCallback on the main thread, while the style dialog reports the chosen style through
 * DashboardStyleSelectionCallback and closes itself.
 */
package com.pelnelio.enstar.utilities.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Dashboard_moduleorderdataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.BottomModuleListToShowItem;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import app.dashboard.DashboardModule;

public class DashBoardUtils {
    /**
     * Log tag for the SLog calls in the style dialog.
     */
    private static final String TAG = "DashBoardUtils";
    /**
     * Sentinel for "no sub-module preselected"; -1 lies outside every id declared in this class,
     * all of which are positive.
     */
    public static final int NO_DEFAULT_SELECTED_SUB_MODULE = -1;

    // Module Ids
    public static final int MY_ACCOUNT = 1;
    /**
     * Top-level module ids run from 1 to 14. Both builders below compare against these same values
     * as number literals, so changing a value here does not change what they match.
     */
    public static final int BILLING = 2;
    public static final int USAGE = 3;
    public static final int CONNECT_ME = 4;
    public static final int OUTAGE = 5;
    public static final int NOTIFICATION = 6;
    public static final int SERVICE = 7;
    public static final int COMPARE = 8;
    public static final int SMART_HOME = 9;
    public static final int EV = 10;
    public static final int EFFICIENCY = 11;
    public static final int FOOT_PRINT = 12;
    /**
     * Ids 13 and 14 are matched only by getModuleListByGivenModuleIds, which adds them without any
     * feature or access check. getModuleList has no branch for them and drops them.
     */
    public static final int MORE_MODULE = 13;
    public static final int NOTIFICATION_PREFERENCE = 14;

    //My Account SubModule Ids
    public static final int MY_ACCOUNT_PROFILE = 15;
    /**
     * Sub-module ids continue after the top-level range. Checked across every group below, no id
     * repeats another id in this class, so a single int can name either a module or a sub-module.
     */
    public static final int MY_ACCOUNT_PAYMENT_INFO = 16;
    public static final int MY_ACCOUNT_MARKETING_PREF = 17;
    public static final int MY_ACCOUNT_ABOUT_MY_HOME = 18;
    public static final int MY_ACCOUNT_ABOUT_MY_BUSINESS = 19;
    public static final int MY_ACCOUNT_GUEST_USER = 20;
    /**
     * Groups interleave (51 here, 47 to 54 spread over the other groups), so the next free id has
     * to be found by scanning all groups; the highest declared is 54.
     */
    public static final int MY_ACCOUNT_SET_NOTIFICATION_PREFERENCES = 51;

    //Connect Me SubModule Ids
    public static final int CONNECT_ME_FACEBOOK = 21;
    public static final int CONNECT_ME_TWITTER = 22;
    public static final int CONNECT_ME_YOUTUBE = 23;
    public static final int CONNECT_ME_INSTAGRAM = 24;
    public static final int CONNECT_ME_CALL = 25;
    public static final int CONNECT_ME_TRACK_REQUEST = 47;


    //EV SubModule Ids
    public static final int EV_ELECTRIC_VEHICLE = 26;
    public static final int EV_CHARGING_STATION = 27;
    public static final int EV_SET_USAGE_ALERT = 48;

    //Billing Module Ids
    public static final int BILLING_UTILITY_BILL = 28;
    public static final int BILLING_AUTO_PAY = 29;
    public static final int BILLING_HISTORY = 30;
    public static final int BILLING_BUDGET_MY_BILL = 31;
    public static final int BILLING_RATE_ANALYSIS = 32;
    public static final int BILLING_LEVEL_PAY = 33;
    public static final int BILLING_PAYMENT_LOCATION = 53;
    public static final int BILLING_QUERIES = 54;
    //Billing Module Ids
    public static final int BILLING_SET_BILL_ALERTS = 50;

    //Notification Module Ids
    public static final int NOTIFICATION_INBOX = 34;
    public static final int NOTIFICATION_OUTAGE = 35;
    public static final int NOTIFICATION_BILLING = 36;
    public static final int NOTIFICATION_SERVICE = 37;
    public static final int NOTIFICATION_CONNECT_ME = 38;
    public static final int NOTIFICATION_LEAK_ALERT = 39;
    public static final int NOTIFICATION_SENT = 40;
    public static final int NOTIFICATION_SAVED = 41;
    public static final int NOTIFICATION_TRASH = 42;
    public static final int NOTIFICATION_ALL = 43;
    public static final int NOTIFICATION_SET_NOTIFICATION_PREFF = 49;

    //Smart Home Modules Ids
    public static final int SMARTHOME_SAVING_PROGRAM = 52;

    //Usage Modules Ids
    public static final int USAGE_RATE_POWER = 44;
    /**
     * Per-utility usage ids sit at 44 to 46, between the notification and Connect Me ranges.
     */
    public static final int USAGE_RATE_WATER = 45;
    public static final int USAGE_RATE_GAS = 46;


    /**
     * Receives the built list on the main thread from onPostExecute. The list is never null,
     * because both builders always return their own ArrayList, but it may be empty.
     */
    public interface FetchModuleCallback {
        void onModuleFetchingDone(ArrayList<DashboardModule> moduleItemList);
    }

    /**
     * Asynchronous wrapper for getModuleList. The build and its database lookups run on
     * AsyncTask.THREAD_POOL_EXECUTOR rather than the serial default executor, so it can overlap
     * other tasks. As AsyncTask requires, call it from the main thread. A null callback is
     * allowed; the list is then built and discarded.
     */
    public static void fetchModuleList(Context context, String languageCode, ScmDBHelper DBNew, SharedprefStorage sharedpref,
                                       String[] split1, FetchModuleCallback callback) {
        new AsyncTask<Void, Void, ArrayList<DashboardModule>>() {
            @Override
            protected ArrayList<DashboardModule> doInBackground(Void... voids) {
                // Runs off the main thread and reads split1 only now, after fetchModuleList has
                // returned, so changes the caller makes to that array before the task starts are
                // seen by the build.
                return getModuleList(context, languageCode, DBNew, sharedpref, split1);
            }

            @Override
            protected void onPostExecute(ArrayList<DashboardModule> listOfModule) {
                // onPostExecute runs on the main thread, so the callback may update views
                // directly.
                super.onPostExecute(listOfModule);
                if (callback != null) {
                    callback.onModuleFetchingDone(listOfModule);
                }
            }

            @Override
            protected void onPreExecute() {
                // No preparation step; this only defers to the superclass.
                super.onPreExecute();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same as fetchModuleList, but the result follows givenModuleList, so the caller's order and
     * selection flags decide it. That list is read on the background thread, so the caller should
     * leave it unmodified until the callback fires.
     */
    public static void fetchModuleListByGivenModuleIds(ArrayList<BottomModuleListToShowItem> givenModuleList, Context context, String languageCode, ScmDBHelper DBNew, SharedprefStorage sharedpref,
                                                       String[] split1, FetchModuleCallback callback) {
        new AsyncTask<Void, Void, ArrayList<DashboardModule>>() {
            @Override
            protected ArrayList<DashboardModule> doInBackground(Void... voids) {
                // Background step; the list is built exactly as a direct call to
                // getModuleListByGivenModuleIds would build it.
                return getModuleListByGivenModuleIds(givenModuleList, context, languageCode, DBNew, sharedpref, split1);
            }

            @Override
            protected void onPostExecute(ArrayList<DashboardModule> listOfModule) {
                // Delivered on the main thread, with the same null-callback rule as
                // fetchModuleList.
                super.onPostExecute(listOfModule);
                if (callback != null) {
                    callback.onModuleFetchingDone(listOfModule);
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Turns an ordered array of module id strings into DashboardModule items in the same order.
     * Each string goes through SCMUtils.parseInt and is matched against ids 1 to 12; unmatched ids
     * are dropped. Duplicates are kept, each as its own item. Any exception, for instance from a
     * null split1, is printed and the list built so far is returned. Because items are copied only
     * in the second loop, a failure during the first loop yields an empty list.
     */
    public static ArrayList<DashboardModule> getModuleList(Context context, String languageCode, ScmDBHelper DBNew,
                                                           SharedprefStorage sharedpref, String[] split1) {
        ArrayList<DashboardModule> moduleItemList = new ArrayList<>();
        // Intermediate records hold position and the active flag before conversion to
        // DashboardModule.
        ArrayList<Dashboard_moduleorderdataset> moduleorderlist = new ArrayList();
        try {

            // Position is i + 1, the 1-based index in split1 rather than in the result. With
            // split1 {"1","9","3"} and SmartHome hidden, My Account gets 1 and Usage gets 3.
            for (int i = 0; i < split1.length; i++) {
                int moduleId = SCMUtils.parseInt(split1[i]);
                // A module is added only when isFeatureShown returns true for its key. Modules 4,
                // 5, 7, 8, 9, 10 and 11 also need the matching GlobalAccess permission.
                if (moduleId == 1 && DBNew.isFeatureShown("MyAccount")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    // moduleicon holds a string resource id, not a drawable; the same int is later
                    // passed into DashboardModule.
                    datasets.setModuleicon(R.string.scm_my_account);
                    datasets.setModuleID(1);
                    // The resource string is the lookup key for getControlText in languageCode,
                    // and the returned text goes through Labeluppercase; most branches below
                    // repeat this pattern with their own key.
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_MyAccount), languageCode)));
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                }
                else if (moduleId == 2 && DBNew.isFeatureShown("Billing")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_billing);
                    datasets.setModuleID(2);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Billing), languageCode)));
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 3 && DBNew.isFeatureShown("Usage")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_usage);
                    datasets.setModuleID(3);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Label_Usage), languageCode)));
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 4 && DBNew.isFeatureShown("ConnectMe")
                        && GlobalAccess.getInstance().checkAccess("ConnectMe.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_connect_me);
                    datasets.setModuleID(4);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.ConnectMe_Dashbord_level), languageCode)));
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 5 && DBNew.isFeatureShown("Outages")
                        && GlobalAccess.getInstance().checkAccess("Outage.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    // Outage reuses the notification-outage icon resource.
                    datasets.setModuleicon(R.string.scm_notification_outage);
                    datasets.setModuleID(5);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Outage), languageCode)));
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 6 && DBNew.isFeatureShown("Notification")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_notifications);
                    datasets.setModuleID(6);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Notification), languageCode)));
                    datasets.setModuleposition(i + 1);

                    moduleorderlist.add(datasets);
                } else if (moduleId == 7 && DBNew.isFeatureShown("Services")
                        && GlobalAccess.getInstance().checkAccess("Service.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_services);
                    datasets.setModuleID(7);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Service_Dashboard_Label), languageCode)));
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 8 && DBNew.isFeatureShown("Compare")
                        && GlobalAccess.getInstance().checkAccess("Compare.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_compare_new);
                    datasets.setModuleID(8);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Compare_Spending), languageCode)));
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 9 && DBNew.isFeatureShown("SmartHome")
                        && GlobalAccess.getInstance().checkAccess("SmartHome.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_smart_home);
                    datasets.setModuleID(9);
                    // The label depends on the stored customer type, compared case-insensitively.
                    // "2" or "Commercial" in any case (e.g. "COMMERCIAL") selects the Smart
                    // Building text. Anything else, such as "1", selects the Smart Home text. Icon
                    // and id stay 9 either way.
                    if (!sharedpref.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("2") && !sharedpref.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("Commercial")) {
                        datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_SmartHome), languageCode)));
                    } else {
                        datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_SmartBuilding), languageCode)));

                    }
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 10 && DBNew.isFeatureShown("EV")
                        && GlobalAccess.getInstance().checkAccess("EV.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_electric_vehicle);
                    datasets.setModuleID(10);
                    // This branch uses the EV_Short key and does not pass the text through
                    // Labeluppercase, so the label keeps whatever casing is stored for that key.
                    datasets.setModulename(DBNew.getControlText(context.getString(R.string.EV_Short), languageCode));
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 11 && DBNew.isFeatureShown("Efficiency")
                        && GlobalAccess.getInstance().checkAccess("Efficiency.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_efficiency);
                    datasets.setModuleID(11);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Energy_Efficiency), languageCode)));
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 12 && DBNew.isFeatureShown("FootPrint")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_footprint);
                    datasets.setModuleID(12);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Green_Foot_Print), languageCode)));
                    datasets.setModuleposition(i + 1);
                    moduleorderlist.add(datasets);
                }
            }
            // Second pass keeps only records whose isIsactive() is true, so a record added above
            // is still dropped here if that flag is false. Name, icon and id carry over; the
            // remaining constructor arguments are six zeros and two false values.
            for (int i = 0; i < moduleorderlist.size(); i++) {
                if (moduleorderlist.get(i).isIsactive()) {
                    moduleItemList.add(new DashboardModule(moduleorderlist.get(i).getModulename(), 0, 0, 0, 0, 0, 0, false, false, moduleorderlist.get(i).getModuleicon(), moduleorderlist.get(i).getModuleID()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moduleItemList;
    }


    /**
     * Like getModuleList, but ids and selection flags come from givenModuleList. This builder also
     * handles id 13, added with the literal label "More", and id 14, added with the
     * Notification_text label; neither is gated by a feature flag or permission. For ids 1 to 13
     * the item's selection flag is copied to the record and then to the DashboardModule. A null
     * givenModuleList throws inside the try, so an empty list is returned.
     */
    public static ArrayList<DashboardModule> getModuleListByGivenModuleIds(ArrayList<BottomModuleListToShowItem> givenModuleList, Context context, String languageCode, ScmDBHelper DBNew, SharedprefStorage sharedpref,
                                                                           String[] split1) {
        ArrayList<DashboardModule> moduleItemList = new ArrayList<>();
        ArrayList<Dashboard_moduleorderdataset> moduleorderlist = new ArrayList();
        try {
            for (int i = 0; i < givenModuleList.size(); i++) {
                int moduleId = givenModuleList.get(i).getModuleId();
                // Read before the id branches so each branch can copy it; it is ignored when no
                // branch matches.
                boolean isSelected = givenModuleList.get(i).isSelected();

                if (moduleId == 1 && DBNew.isFeatureShown("MyAccount")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_my_account);
                    datasets.setModuleID(1);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_MyAccount), languageCode)));
                    // Position is the 1-based index in givenModuleList; skipped items leave gaps,
                    // as in getModuleList.
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                }

                else if (moduleId == 2 && DBNew.isFeatureShown("Billing")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_billing);
                    datasets.setModuleID(2);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Billing), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 3 && DBNew.isFeatureShown("Usage")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_usage);
                    datasets.setModuleID(3);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Label_Usage), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 4 && DBNew.isFeatureShown("ConnectMe")
                        && GlobalAccess.getInstance().checkAccess("ConnectMe.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_connect_me);
                    datasets.setModuleID(4);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.ConnectMe_Dashbord_level), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 5 && DBNew.isFeatureShown("Outages")
                        && GlobalAccess.getInstance().checkAccess("Outage.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_notification_outage);
                    datasets.setModuleID(5);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Outage), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 6 && DBNew.isFeatureShown("Notification")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_notifications);
                    datasets.setModuleID(6);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Notification), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);

                    moduleorderlist.add(datasets);
                } else if (moduleId == 7 && DBNew.isFeatureShown("Services")
                        && GlobalAccess.getInstance().checkAccess("Service.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_services);
                    datasets.setModuleID(7);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Service_Dashboard_Label), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 8 && DBNew.isFeatureShown("Compare")
                        && GlobalAccess.getInstance().checkAccess("Compare.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_compare_new);
                    datasets.setModuleID(8);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Compare_Spending), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                }
                else if (moduleId == 9 && !sharedpref.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("2") && DBNew.isFeatureShown("SmartHome")
                        && GlobalAccess.getInstance().checkAccess("SmartHome.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_smart_home);
                    datasets.setModuleID(9);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_SmartHome), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 9 && !sharedpref.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("1") && DBNew.isFeatureShown("SmartHome")
                        && GlobalAccess.getInstance().checkAccess("SmartHome.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_smart_home);
                    datasets.setModuleID(9);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_SmartBuilding), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                }
                else if (moduleId == 10 && DBNew.isFeatureShown("EV")
                        && GlobalAccess.getInstance().checkAccess("EV.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_electric_vehicle);
                    datasets.setModuleID(10);
                    // Uses the full EV key and Labeluppercase, so the EV label here can differ
                    // from the one getModuleList produces.
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.EV), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 11 && DBNew.isFeatureShown("Efficiency")
                        && GlobalAccess.getInstance().checkAccess("Efficiency.Access")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_efficiency);
                    datasets.setModuleID(11);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.DashBoard_Energy_Efficiency), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 12 && DBNew.isFeatureShown("FootPrint")) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_footprint);
                    datasets.setModuleID(12);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Sliding_menu_Green_Foot_Print), languageCode)));
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                }
                else if (moduleId == 13) {
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_dark_three_dots);
                    datasets.setModuleID(13);
                    datasets.setModulename("More");
                    datasets.setModuleposition(i + 1);
                    datasets.setModuleSelected(isSelected);
                    moduleorderlist.add(datasets);
                } else if (moduleId == 14) {
                    // Ungated entry whose label comes from the Notification_text key.
                    Dashboard_moduleorderdataset datasets = new Dashboard_moduleorderdataset();
                    datasets.setModuleicon(R.string.scm_noti_icon);
                    datasets.setModuleID(14);
                    datasets.setModulename(Constant.Companion.Labeluppercase(DBNew.getControlText(context.getString(R.string.Notification_text), languageCode)));
                    datasets.setModuleposition(i + 1);

                    moduleorderlist.add(datasets);
                }
            }
            // Same isIsactive() filter as getModuleList. The selection flag is applied with
            // setModuleSelected after construction.
            for (int i = 0; i < moduleorderlist.size(); i++) {
                if (moduleorderlist.get(i).isIsactive()) {
                    DashboardModule dashboardModule = new DashboardModule(moduleorderlist.get(i).getModulename(), 0, 0, 0, 0, 0, 0, false, false
                            , moduleorderlist.get(i).getModuleicon(), moduleorderlist.get(i).getModuleID());
                    dashboardModule.setModuleSelected(moduleorderlist.get(i).isModuleSelected());
                    moduleItemList.add(dashboardModule);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moduleItemList;
    }

    /**
     * Style values are plain ints declared on the interface, which makes them implicitly public
     * static final. 0 is Standard and 1 is Modern; both the preselection and onStyleSelected use
     * these values.
     */
    public interface DashboardStyleSelectionCallback {
        int STANDARD_STYLE = 0;
        int MODERN_STYLE = 1;
        void onStyleSelected(int style);
    }

    /**
     * Shows Standard and Modern choices and pre-checks the one matching selectedThemeIndex; any
     * other index leaves both unchecked. Tapping a choice reports it through listener and closes
     * the dialog at once, so listener must be non-null. Tapping close only dismisses, with no
     * callback. The method returns right after show(), and the answer arrives later through
     * listener.
     */
    public static void showDashboardStyleSelectionDialog(Context context, int selectedThemeIndex, ScmDBHelper DBNew, String languageCode, DashboardStyleSelectionCallback listener) {
        final Dialog changeThemeDialog;
        // With this theme the dialog fills the window on small screens and floats as a dialog on
        // large ones.
        changeThemeDialog = new Dialog(context, android.R.style.Theme_DeviceDefault_DialogWhenLarge);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        changeThemeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changeThemeDialog.setContentView(R.layout.dashboard_style_selection_dialog);
        // Without this flag the window does not draw the status bar background, and the
        // setStatusBarColor call on the next line would have no visible effect.
        changeThemeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it. The same stored color paints the header layout, so header and
        // status bar match.
        changeThemeDialog.getWindow().setStatusBarColor(Color.parseColor(SharedprefStorage.getInstance(context).loadThemeColor()));
        SCMUtils.setViewBackgroundByGivenColor(changeThemeDialog.findViewById(R.id.rl_layout_top), SharedprefStorage.getInstance(context).loadThemeColor());
        // Views are looked up in the dialog's content, so these ids must exist in
        // dashboard_style_selection_dialog or the calls below fail with NullPointerException.
        TextView tv_close = changeThemeDialog.findViewById(R.id.tv_close);
        CheckedTextView chkStandardTheme = changeThemeDialog.findViewById(R.id.chkStandardTheme);
        CheckedTextView chkModern = changeThemeDialog.findViewById(R.id.chkModernTheme);
        TextView txtUITypeHead = changeThemeDialog.findViewById(R.id.txtUIType);
        TextView txtStandard = changeThemeDialog.findViewById(R.id.txtStandard);
        TextView txtModernTheme = changeThemeDialog.findViewById(R.id.txtModernTheme);
        TextView txtSelectTheme = changeThemeDialog.findViewById(R.id.txtSelectTheme);

        // Logs the localized Standard label under TAG.
        SLog.e(TAG,"UI type" + DBNew.getControlText(context.getResources().getString(R.string.ML_MyProfile_Setting_Standard), languageCode));
        // The heading and txtSelectTheme use the same Change Theme key, but txtSelectTheme is
        // hidden two lines down, so only the heading shows that text.
        txtUITypeHead.setText(DBNew.getControlText(context.getResources().getString(R.string.ML_SideMenu_Change_Theme), languageCode));

        txtStandard.setText(DBNew.getControlText(context.getResources().getString(R.string.ML_MyProfile_Setting_Standard), languageCode));
        txtModernTheme.setText(DBNew.getControlText(context.getResources().getString(R.string.ML_MyProfile_Setting_Modern), languageCode));
        txtSelectTheme.setText(DBNew.getControlText(context.getResources().getString(R.string.ML_SideMenu_Change_Theme), languageCode));
        txtSelectTheme.setVisibility(View.GONE);

        // At most one box is checked. Taps do not toggle the boxes, because every tap closes the
        // dialog.
        if (selectedThemeIndex == DashboardStyleSelectionCallback.STANDARD_STYLE) {
            chkStandardTheme.setChecked(true);
        } else if (selectedThemeIndex == DashboardStyleSelectionCallback.MODERN_STYLE) {
            chkModern.setChecked(true);
        }
        chkStandardTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SLog.e(TAG, "Standard" + DashboardStyleSelectionCallback.STANDARD_STYLE);
                // Reports STANDARD_STYLE (0) and then dismisses. It reports even when Standard was
                // already selected, so a listener can receive the current value again.
                listener.onStyleSelected(DashboardStyleSelectionCallback.STANDARD_STYLE);
                changeThemeDialog.dismiss();
            }
        });
        chkModern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SLog.e(TAG, "Modern" + DashboardStyleSelectionCallback.MODERN_STYLE);
                // Same as the Standard handler, but reports MODERN_STYLE (1).
                listener.onStyleSelected(DashboardStyleSelectionCallback.MODERN_STYLE);
                changeThemeDialog.dismiss();
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing leaves the style as it was; listener is not called on this path.
                changeThemeDialog.dismiss();
            }
        });
        // show() returns at once; results come only through the click handlers above.
        changeThemeDialog.show();
    }
}
