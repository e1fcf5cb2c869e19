/*
 * Runs the post-login dashboard screen: a sideways-scrolling grid of feature tiles that the user
 * can reorder by dragging, plus a swipeable pager of banner, weather and message cards. Data
 * arrives through a chain of asynchronous requests, each started from the previous success in
 * onAPIResponse: user settings, then a template ID, then the saved tile order, then dashboard
 * messages, then the mail count, after which the grid and pager are built. The saved order is kept
 * in shared preferences as a comma-separated list of module IDs from 1 to 12. Each drag rewrites
 * that list and sends it to the server. Orientation and smallest screen width decide the grid's
 * row count and which header parts show.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.acquire.AcquireWidgets;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dashboard.model.data.DashBoardMessageData;
import com.pelnelio.enstar.dashboard.model.manager.DashboardManager;
import com.pelnelio.enstar.dashboard.model.parser.DashBoardParser;
import com.pelnelio.enstar.dataset.CustomDashBoardorderDetail_Dataset;
import com.pelnelio.enstar.dataset.DashBoardMessage;
import com.pelnelio.enstar.dataset.Dashboard_moduleorderdataset;
import com.pelnelio.enstar.dataset.MultipleDashboardMessage;
import com.pelnelio.enstar.helper.OnStartDragListener;
import com.pelnelio.enstar.helper.SimpleItemTouchHelperCallback;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.Interfaces;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;

import app.dashboard.DashboardDragAdapter;
import app.dashboard.DashboardModule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own DashboardManager, so every response and error from the requests
 * below comes back into onAPIResponse or the error callbacks of this class.
 */
public class Dashboard_Screen extends BaseActivity implements View.OnClickListener, OnAPIResponseListener {
    private static final String TAG = "Dashboard_Screen";
    public String languageCode;
    /**
     * Gate for arrangeDashBoardDetails: while true, the next order received starts the dashboard
     * message request. It is cleared there and set again after user settings load, after a drag
     * and after a settings error, so repeated order responses don't restart the chain.
     */
    public boolean notificationfirsttime = true;
    /**
     * Unread mail count from the last MAIL_COUNT_TAG response, also saved to preferences under
     * "inboxcount".
     */
    public int inboxcount = 0;
    /**
     * False until IntitializeGridview has built the drag adapter and attached the ItemTouchHelper
     * once; later calls only swap the adapter's items.
     */
    boolean firstTime;
    boolean mToggleFavs = false;
    ViewPagerAdapter adapter;
    ItemTouchHelper mItemTouchHelper;
    float widthDp;
    DashboardDragAdapter rcAdapter;
    ViewPager vPager;
    private Button pageOne, pageTwo, pageDashboardOne, pageDashboardTwo, pageDashboardThree;
    String ElectricVehiclePlan = "";
    private String order;
    private String exsistingType;
    private GlobalAccess globalvariables;
    private Button iv_setting_dots;
    private TextView txtWelcomeName;
    private TextView txtHeader;
    private RelativeLayout lay_notifications;
    private RecyclerView rView;
    private GridLayoutManager gv;
    private float smallestWidth;
    private BroadcastReceiver receiver;
    private String[] orderArray;
    private DashboardManager dashboardManager;
    private boolean isMeterType;
    private Bundle savedInstanceState = null;
    private DashBoardMessage message1, message2, message3;
    private ArrayList<MultipleDashboardMessage> multiDashboardMessage;
    private ArrayList<String> fragmentTypes;
    /**
     * Card fragments, created on demand by ViewPagerAdapter and then fed new data from
     * onAPIResponse; each stays null until the pager first asks for its type.
     */
    private DashboardWeatherFragment dashboardWeatherFragment;
    private DashboardBannerFragment dashboardBannerFragment;
    /**
     * Set when an enabled Efficiency message switch is found, and passed to the banner card.
     */
    private boolean isEfficencyClickable;
    private DashboardMessageFragment dashMessageFragment;
    private FloatingActionButton fab;
    /**
     * Tiles shown by the drag adapter; it stays null until the first IntitializeGridview, so an
     * adapter built earlier by landScapeView receives null.
     */
    private ArrayList<DashboardModule> itemList = null;
    /**
     * Modules that passed the feature and access checks, in display order. IntitializeGridview
     * rebuilds it and itemChanged reorders it, and the drag positions passed to itemChanged index
     * into this list.
     */
    private ArrayList<Dashboard_moduleorderdataset> positionorder = new ArrayList<Dashboard_moduleorderdataset>();
    private ArrayList<CustomDashBoardorderDetail_Dataset> weatherDetailArray = new ArrayList<CustomDashBoardorderDetail_Dataset>();
    /**
     * Keeps the pager adapter from being created more than once; later mail count responses only
     * refresh the existing one.
     */
    private boolean dashboardMessageLoaded = false;
    /**
     * Colours the three pager indicator buttons by the card type under the page rather than by
     * page index: button one marks the banner, button two the weather and button three the message
     * card.
     */
    private ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            pageDashboardOne.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
            pageDashboardThree.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
            pageDashboardTwo.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
            // arg0 is the index of the page at the left edge while scrolling. fragmentTypes also
            // sets the adapter's page count, so arg0 is a valid index into it.
            if (fragmentTypes != null && fragmentTypes.size() > 0) {
                // The entries are the same string literals that onAPIResponse adds, which is why
                // the reference comparison matches; entries built any other way would not match.
                if (fragmentTypes.get(arg0) == "BANNER") {
                    pageDashboardOne.setTextColor(getResources().getColor(R.color.fontawesome_image_color));
                } else {
                    if (fragmentTypes.get(arg0) == "WEATHER") {
                        pageDashboardTwo.setTextColor(getResources().getColor(R.color.fontawesome_image_color));
                    } else {
                        if (fragmentTypes.get(arg0) == "MESSAGE") {
                            pageDashboardThree.setTextColor(getResources().getColor(R.color.fontawesome_image_color));
                        }
                    }
                }
            }

        }

        @Override
        public void onPageSelected(int arg0) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Handed to each drag adapter so that a tile can start a drag through the ItemTouchHelper
     * created in IntitializeGridview; that helper must exist before the first drag.
     */
    OnStartDragListener onStartDrag = new OnStartDragListener() {

        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            mItemTouchHelper.startDrag(viewHolder);

        }


    };
    /**
     * Receives drag results from the adapter: each position change is recorded and saved at once,
     * and the drop only redraws the grid.
     */
    Interfaces.SetItemSwapped setSwip = new Interfaces.SetItemSwapped() {

        @Override
        public void onDrop() {
            rcAdapter.notifyDataSetChanged();
        }

        @Override
        public void positionChanged(int fromPosition, int toPosition) {
            itemChanged(fromPosition, toPosition);
        }
    };

    /**
     * Acts only while the gate is open. It stores the received order as the local saved order,
     * then asks for dashboard messages using the account, time offset, language, token, location
     * and user values from preferences. The reply arrives as DASHBOARD_MESSAGE_TAG.
     */
    private void arrangeDashBoardDetails(String dashboardorder) {
        if (notificationfirsttime) {
            notificationfirsttime = false;
            // Storing the order first means that IntitializeGridview, which runs after the mail
            // count arrives, finds it under the loaded key.
            getSharedpref().savePreferences(Constant.Companion.getSCM_DASHBOARDLOADED(), dashboardorder);
            dashboardManager.getDashboardMessage("DASHBOARD_MESSAGE_TAG", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                    getSharedpref().loadPreferences(Constant.Companion.getTIMEE_OFFSET()),
                    getLanguageCode(),
                    getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                    getSharedpref().loadPreferences(Constant.Companion.getZipcode()),
                    getSharedpref().loadPreferences(Constant.Companion.getCityName()),
                    getSharedpref().loadPreferences(Constant.Companion.getStateName()),
                    getSharedpref().loadPreferences(Constant.Companion.getCountryName()), getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
        }
    }

    /**
     * Starts the whole loading chain unless the session has timed out. isMeterType marks the user
     * settings request as pending, so onInternalServerError can skip straight to the order request
     * if it fails.
     */
    private void getUserSettingData() {
        if (!globalvariables.Sessiontimecomplete) {
            SCMProgressDialog.showProgressDialog(this);
            // The reply comes back as USER_SETTING_TAG. The progress dialog shown above stays up
            // until the mail count step or an error path hides it.
            dashboardManager.getMeterDetailsTag("USER_SETTING_TAG");
            isMeterType = true;
        }
    }

    /**
     * Sets the tile width to a third of the screen width in physical pixels, minus 10. For
     * example, a 1080-pixel-wide screen gives 360 and a stored width of 350. It is called again on
     * resume and on rotation, because the width changes with orientation.
     */
    private void getWidth() {
        DisplayMetrics m = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(m);
        int dpWidth = m.widthPixels / 3;
        Constant.Companion.setDASHBOARD_WIDTH(dpWidth - 10);
    }

    /**
     * Maps one module ID to a tile and appends it to positionorder only when the feature is shown
     * and, for some modules, the user's access rule also allows it. IDs outside 1 to 12 add
     * nothing. The stored position is one-based, so index 0 becomes position 1.
     */
    private void geticonposition(int orderid, int index, String modulename) {
        try {
            if (orderid == 1) // MyAccount
            {
                if (getDBNew().isFeatureShown("MyAccount")) {
                    Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                    data.setModuleicon(R.string.scm_my_account);
                    data.setModuleID(1);
                    data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.DashBoard_MyAccount), getLanguageCode())));
                    data.setModuleposition(index + 1);
                    positionorder.add(data);
                }

            } else if (orderid == 2) // Billing
            {
                if (getDBNew().isFeatureShown("Billing")) {
                    Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                    data.setModuleicon(R.string.scm_billing);
                    data.setModuleID(2);
                    data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.DashBoard_Billing), getLanguageCode())));
                    data.setModuleposition(index + 1);
                    positionorder.add(data);
                }
            } else if (orderid == 3) // Usage
            {
                if (getDBNew().isFeatureShown("Usage")) {
                    Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                    data.setModuleicon(R.string.scm_usage);
                    data.setModuleID(3);
                    data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.DashBoard_Label_Usage), getLanguageCode())));
                    data.setModuleposition(index + 1);
                    positionorder.add(data);
                }
            } else if (orderid == 4) // ConnectMe
            {
                // ConnectMe needs both its feature flag and its access rule; MyAccount, Billing,
                // Usage, Notification and FootPrint need only their flag.
                if (getDBNew().isFeatureShown("ConnectMe") && GlobalAccess.getInstance().checkAccess("ConnectMe.Access")) {
                    Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                    data.setModuleicon(R.string.scm_connect_me);
                    data.setModuleID(4);
                    data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.ConnectMe_Dashbord_level), getLanguageCode())));
                    data.setModuleposition(index + 1);
                    positionorder.add(data);
                }
            } else if (orderid == 5) // Outages
            {
                if (getDBNew().isFeatureShown("Outages")) {
                    if (GlobalAccess.getInstance().checkAccess("Outage.Access")) {
                        Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                        data.setModuleicon(R.string.scm_notification_outage);
                        data.setModuleID(5);
                        data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.DashBoard_Outage), getLanguageCode())));
                        data.setModuleposition(index + 1);
                        positionorder.add(data);
                    }
                }
            } else if (orderid == 6) // Notification
            {
                if (getDBNew().isFeatureShown("Notification")) {
                    Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                    data.setModuleicon(R.string.scm_notifications);
                    data.setModuleID(6);
                    data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.DashBoard_Notification), getLanguageCode())));
                    data.setModuleposition(index + 1);
                    positionorder.add(data);
                }
            } else if (orderid == 7) // Service
            {
                if (getDBNew().isFeatureShown("Services")) {
                    if (GlobalAccess.getInstance().checkAccess("Service.Access")) {
                        Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                        data.setModuleicon(R.string.scm_services);
                        data.setModuleID(7);
                        data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.Service_Dashboard_Label), getLanguageCode())));
                        data.setModuleposition(index + 1);
                        positionorder.add(data);
                    }
                }
            } else if (orderid == 8) // Compare
            {
                if (getDBNew().isFeatureShown("Compare")) {
                    if (GlobalAccess.getInstance().checkAccess("Compare.Access")) {
                        Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                        data.setModuleicon(R.string.scm_compare_new);
                        data.setModuleID(8);
                        data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.DashBoard_Compare_Spending), getLanguageCode())));
                        data.setModuleposition(index + 1);
                        positionorder.add(data);
                    }
                }
            } else if (orderid == 9) // SmartHome
            {
                if (getDBNew().isFeatureShown("SmartHome")) {
                    if (GlobalAccess.getInstance().checkAccess("SmartHome.Access")) {
                        Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                        data.setModuleicon(R.string.scm_smart_home);
                        data.setModuleID(9);
                        // Customer type "2" or "Commercial" gets the smart building label; every
                        // other type gets the smart home label, with the same icon and ID.
                        if (getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("2") || getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("Commercial")) {
                            data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.DashBoard_SmartBuilding), getLanguageCode())));

                        } else {
                            data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.DashBoard_SmartHome), getLanguageCode())));

                        }
                        data.setModuleposition(index + 1);
                        positionorder.add(data);
                    }
                }
            } else if (orderid == 10) //Electric Vehicle
            {
                if (getDBNew().isFeatureShown("EV")) {
                    if (GlobalAccess.getInstance().checkAccess("EV.Access")) {
                        Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                        data.setModuleicon(R.string.scm_electric_vehicle);
                        data.setModuleID(10);
                        data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.EV), getLanguageCode())));
                        data.setModuleposition(index + 1);
                        positionorder.add(data);
                    }
                }
            } else if (orderid == 11) //Efficiency
            {
                if (getDBNew().isFeatureShown("Efficiency")) {
                    if (GlobalAccess.getInstance().checkAccess("Efficiency.Access")) {
                        Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                        data.setModuleicon(R.string.scm_efficiency);
                        data.setModuleID(11);
                        data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.DashBoard_Energy_Efficiency), getLanguageCode())));
                        data.setModuleposition(index + 1);
                        positionorder.add(data);
                    }
                }
            } else if (orderid == 12) //Carbon Foot Print
            {
                if (getDBNew().isFeatureShown("FootPrint")) {
                    Dashboard_moduleorderdataset data = new Dashboard_moduleorderdataset();
                    data.setModuleicon(R.string.scm_footprint);
                    data.setModuleID(12);
                    data.setModulename(Constant.Companion.Labeluppercase(getDBNew().getControlText(getString(R.string.Sliding_menu_Green_Foot_Print), getLanguageCode())));
                    data.setModuleposition(index + 1);
                    positionorder.add(data);
                }
            }
        } catch (Exception e) {
            // A failure while building one tile is logged and that tile is left out; the caller's
            // loop goes on with the remaining IDs.
            e.printStackTrace();
        }
    }

    /**
     * Landscape layout. With DASHBOARD_VIEW set to "false" on a device whose smallest width is
     * under 720 dp, the top bar replaces the notification area and the grid keeps its current
     * layout manager. Otherwise the grid gets six rows. GridLayoutManager orientation 0 is
     * horizontal, so the span count is the number of rows and the tiles scroll sideways. A new
     * drag adapter is built from itemList on every call.
     */
    private void landScapeView() {
        if (getSharedpref().loadPreferences(Constant.Companion.getDASHBOARD_VIEW()).equalsIgnoreCase("false")) {
            if (smallestWidth < 720) {
                findViewById(R.id.topbarlayout).setVisibility(View.VISIBLE);
                lay_notifications.setVisibility(View.GONE);
                findViewById(R.id.layDashboardPosition).setVisibility(View.GONE);
            } else {
                // Six rows in landscape against three in portrait, so a wide screen shows more
                // tiles per column.
                gv = new GridLayoutManager(this, 6, 0, false);
                rView.setLayoutManager(gv);
                findViewById(R.id.layDashboardPosition).setVisibility(View.VISIBLE);

            }
        } else {
            gv = new GridLayoutManager(this, 6, 0, false);
            rView.setLayoutManager(gv);
        }
        rcAdapter = new DashboardDragAdapter(this, itemList, onStartDrag, getSharedpref());
        rcAdapter.setItemSwapListener(setSwip);
        rView.setAdapter(rcAdapter);
    }

    /**
     * Portrait counterpart of landScapeView, using three rows. The adapter is rebuilt only if one
     * already exists, so during onCreate, before IntitializeGridview has run, no adapter is
     * attached here.
     */
    private void portrateView() {
        if (getSharedpref().loadPreferences(Constant.Companion.getDASHBOARD_VIEW()).equalsIgnoreCase("false")) {
            if (smallestWidth < 720) {
                findViewById(R.id.topbarlayout).setVisibility(View.GONE);
                lay_notifications.setVisibility(View.VISIBLE);
                findViewById(R.id.layDashboardPosition).setVisibility(View.VISIBLE);
            } else {
                gv = new GridLayoutManager(this, 3, 0, false);
                rView.setLayoutManager(gv);
                if (rcAdapter != null) {
                    rcAdapter.notifyDataSetChanged();
                }
                findViewById(R.id.layDashboardPosition).setVisibility(View.GONE);
            }
        } else {

            gv = new GridLayoutManager(this, 3, 0, false);
            rView.setLayoutManager(gv);
            if (rcAdapter != null) {
                rcAdapter.notifyDataSetChanged();
            }
        }
        // Replacing the adapter drops the old view holders, so tiles are laid out again under the
        // new row count.
        if (rcAdapter != null) {
            rcAdapter = new DashboardDragAdapter(this, itemList, onStartDrag, getSharedpref());
            rcAdapter.setItemSwapListener(setSwip);
            rView.setAdapter(rcAdapter);
        }
    }

    /**
     * Sends the saved order to the server with flag "1", each ID prefixed with "Module". For
     * example, "3,1,2" is sent as "Module3,Module1,Module2" once the trailing comma is cut. It
     * also reopens the gate so that a later order response can restart the message request. The
     * reply, CUSTOMER_DASHBOARD_ORDER_DETAILS_SAVE_TAG, is ignored by onAPIResponse.
     */
    private void saveDashBoardOrder() {
        notificationfirsttime = true;
        StringBuffer sbTemp = new StringBuffer();

        order = getSharedpref().loadPreferences(Constant.Companion.getSCM_DASHBOARDLOADED());
        String[] orderArray = order.split(",");
        for (int i = 0; i < orderArray.length; i++) {
            sbTemp.append("Module" + orderArray[i] + ",");
        }
        String modulename = sbTemp.toString();
        String modulenameNew = modulename.substring(0, modulename.length() - 1);
        dashboardManager.CustomerDashBoardorderDetail("CUSTOMER_DASHBOARD_ORDER_DETAILS_SAVE_TAG", getSharedpref().loadPreferences(Constant.Companion.getUSERID()), "1",
                modulenameNew, getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
    }

    /**
     * Picks the greeting by hour of day: 4 to 11 uses the Morning text, 12 to 16 the Noon text and
     * 17 to 23 the evening text. Hours 0 to 3 fall to the last branch, which also uses the evening
     * text, so at 02:00 the evening greeting is shown. The customer name from preferences is
     * appended, and the same text goes to both header views.
     */
    private void setDashBoardText() {
        try {
            final Calendar c = Calendar.getInstance();
            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);

            String greetingText = "";

            if (timeOfDay >= 4 && timeOfDay < 12) {
                greetingText = getDBNew().getControlText(getString(R.string.DashBoard_Morning), getLanguageCode());
                greetingText += " " + getSharedpref().loadPreferences(Constant.Companion.getCUSTNAME());
            } else if (timeOfDay >= 12 && timeOfDay < 17) {
                greetingText = getDBNew().getControlText(getString(R.string.DashBoard_Noon), getLanguageCode());
                greetingText += " " + getSharedpref().loadPreferences(Constant.Companion.getCUSTNAME());
            } else if (timeOfDay >= 17) {
                greetingText = getDBNew().getControlText(getString(R.string.DashBoard_Evening_Greet), getLanguageCode());
                greetingText += " " + getSharedpref().loadPreferences(Constant.Companion.getCUSTNAME());
            } else {
                greetingText = getDBNew().getControlText(getString(R.string.DashBoard_Evening_Greet), getLanguageCode());
                greetingText += " " + getSharedpref().loadPreferences(Constant.Companion.getCUSTNAME());
            }
            txtWelcomeName.setText(greetingText);
            txtHeader.setText(greetingText);

            if (receiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            }
            receiver = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Listens on the local broadcast bus for the account-changed action and reloads the dashboard
     * from the user settings step. The sender must use exactly this action string for the filter
     * to deliver it. The receiver is unregistered in onDestroy.
     */
    private void updateReciever() {
        IntentFilter filter = new IntentFilter("com.pelnelio.enstar.ACCOUNT_NUMBER CHANGED");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {

                SLog.e(TAG, "On Changed reciever called" + intent.getAction());
                if (intent.getAction().equalsIgnoreCase("com.pelnelio.enstar.ACCOUNT_NUMBER CHANGED")) {
                    getUserSettingData();
                }

            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * Rebuilds positionorder from the saved order, turns its active entries into DashboardModule
     * tiles and hands them to the drag adapter. With no saved order it uses all twelve IDs under
     * the default key. A saved order that does not have exactly twelve entries is replaced by the
     * default. It is called from the mail count response, so it runs each time the loading chain
     * completes.
     */
    public void IntitializeGridview() {

        try {
            if (!positionorder.isEmpty()) {
                positionorder.clear();
            }
            // The loaded key is written by arrangeDashBoardDetails and itemChanged. Until one of
            // them has run, the default order is used and is not stored under that key.
            if (!getSharedpref().iscontains(Constant.Companion.getSCM_DASHBOARDLOADED())) {
                SLog.d(TAG, "first time load data from server");
                Constant.Companion.setDEFAULT_ORDER_VALUE("1,2,3,4,5,6,7,8,9,10,11,12");
                getSharedpref().savePreferences(Constant.Companion.getDEFAULT_ORDER_KEY(), Constant.Companion.getDEFAULT_ORDER_VALUE());
                order = getSharedpref().loadPreferences(Constant.Companion.getDEFAULT_ORDER_KEY());
                SLog.d(TAG, "order before change : " + order);
                orderArray = order.split(",");
                for (int i = 0; i < orderArray.length; i++) {
                    geticonposition(Integer.parseInt(orderArray[i]), i, "");
                }
            } else {
                try {
                    SLog.d(TAG, "second time load data after changes");
                    order = getSharedpref().loadPreferences(Constant.Companion.getSCM_DASHBOARDLOADED());
                    SLog.d(TAG, "order after change : " + order);
                    orderArray = order.split(",");
                    // Only a full list of twelve is used as stored. For example, "3,1,2" is reset
                    // to "1,2,...,12" and saved, so a short stored order can't drop modules.
                    // Repeated IDs are not checked, so twelve entries containing a repeat are used
                    // as they are.
                    if (orderArray.length == 12) {
                        for (int i = 0; i < orderArray.length; i++) {
                            geticonposition(Integer.parseInt(orderArray[i]), i, "");
                        }
                    } else {
                        Constant.Companion.setDASHBOARDLOADED("1,2,3,4,5,6,7,8,9,10,11,12");
                        getSharedpref().savePreferences(Constant.Companion.getSCM_DASHBOARDLOADED(), Constant.Companion.getDASHBOARDLOADED());
                        order = getSharedpref().loadPreferences(Constant.Companion.getSCM_DASHBOARDLOADED());
                        SLog.d(TAG, "order before change : " + order);
                        orderArray = order.split(",");
                        for (int i = 0; i < orderArray.length; i++) {
                            geticonposition(Integer.parseInt(orderArray[i]), i, "");
                        }

                    }
                } catch (NumberFormatException ne) {
                    // A non-numeric entry stops the loop at that point, leaving positionorder with
                    // only the tiles built before it; the grid below is still built from that
                    // partial list.
                    ne.printStackTrace();
                    ne.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NumberFormatException nfe) {
            // Only the default-order branch can throw NumberFormatException to this level; it
            // returns before the grid is touched, leaving the previous itemList and adapter in
            // place.
            nfe.printStackTrace();
            return;
        }
        try {
            itemList = new ArrayList<>();
            SLog.d(TAG, "POSITION ORDER SIZE: " + positionorder.size());
            for (int a = 0; a < positionorder.size(); a++) {
                // Only active entries become tiles. The last constructor argument is the entry's
                // index in positionorder, so skipped entries leave gaps in those indexes.
                if (positionorder.get(a).isIsactive()) {
                    SLog.d(TAG, "POSITION ORDER ACTIVE: " + positionorder.get(a).getModulename());
                    DashboardModule item = new DashboardModule(positionorder.get(a).getModulename(), 0, 0, 0, 0, 0, 0, false, mToggleFavs, positionorder.get(a).getModuleicon(), a);
                    itemList.add(item);
                }
            }
            // The first build creates the adapter and the ItemTouchHelper that onStartDrag depends
            // on. Later builds reuse whatever adapter is current, including one replaced by a
            // rotation, and only swap its items.
            if (!firstTime) {
                rcAdapter = new DashboardDragAdapter(this, itemList, onStartDrag, getSharedpref());
                rcAdapter.setItemSwapListener(setSwip);
                rView.setAdapter(rcAdapter);
                firstTime = true;
                ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(rcAdapter);
                mItemTouchHelper = new ItemTouchHelper(callback);
                mItemTouchHelper.attachToRecyclerView(rView);

            } else {
                rcAdapter.setItems(itemList);
                rcAdapter.notifyDataSetChanged();

            }
            // Lights one of two page indicators as the grid scrolls sideways. Each call of
            // IntitializeGridview adds another listener, and earlier ones stay attached. The
            // listener reads the gv field at scroll time, so it follows a layout manager that a
            // rotation has replaced.
            rView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = gv.getChildCount();
                    int totalItemCount = gv.getItemCount();
                    int pastVisiblesItems = gv.findFirstVisibleItemPosition();

                    // Scrolling forward lights page two once the last tile is visible, meaning the
                    // first visible position plus the visible count reaches the total. For
                    // example, with 12 tiles, 6 visible and the first at position 6, 6 + 6 = 12
                    // selects page two.
                    if (dx > 0) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            pageOne.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
                            pageTwo.setTextColor(getResources().getColor(R.color.fontawesome_image_color));
                            SCMUtils.setTextViewTextColor(Dashboard_Screen.this, pageTwo);
                        } else if (visibleItemCount <= pastVisiblesItems) {
                            pageOne.setTextColor(getResources().getColor(R.color.fontawesome_image_color));
                            SCMUtils.setTextViewTextColor(Dashboard_Screen.this, pageOne);
                            pageTwo.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
                        }

                    } else {
                        // Scrolling back, or dx of 0, decides by the first visible position alone.
                        // In the "false" view mode, position 2 lights page two and any other
                        // position lights page one.
                        if (getSharedpref().loadPreferences(Constant.Companion.getDASHBOARD_VIEW()).equalsIgnoreCase("false")) {
                            if (pastVisiblesItems == 2) {

                                pageOne.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
                                pageTwo.setTextColor(getResources().getColor(R.color.fontawesome_image_color));
                                SCMUtils.setTextViewTextColor(Dashboard_Screen.this, pageTwo);
                            } else {

                                pageOne.setTextColor(getResources().getColor(R.color.fontawesome_image_color));
                                SCMUtils.setTextViewTextColor(Dashboard_Screen.this, pageOne);
                                pageTwo.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
                            }
                        } else {
                            // In the other view mode, page one is lit only once the first visible
                            // tile is 0 or 1; otherwise the colours are left as they are.
                            if (pastVisiblesItems <= 1) {

                                pageOne.setTextColor(getResources().getColor(R.color.fontawesome_image_color));
                                SCMUtils.setTextViewTextColor(Dashboard_Screen.this, pageOne);
                                pageTwo.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
                            }

                        }
                    }

                }


                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called through the adapter's swap listener as a tile moves. It swaps the two entries in
     * positionorder, writes the resulting module IDs as the new saved order and sends that order
     * to the server at once. For example, IDs 1,2,3 swapped at 0 and 2 give "3,2,1". An
     * out-of-range swap is caught and only logged, and the unchanged order is still saved and
     * sent.
     */
    public void itemChanged(int positionOne, int positionTwo) {
        try {
            Collections.swap(positionorder, positionOne, positionTwo);

        } catch (Exception ex) {
            SLog.d(TAG, "positionOne: " + positionOne + "-------" + positionTwo);
            for (int i = 0; i < positionorder.size(); i++) {
                SLog.d(TAG, "positionorder: " + positionorder.get(i).getModuleID());

            }
        }
        String newposition = "";
        for (Dashboard_moduleorderdataset updatedpositionOrder : positionorder) {
            newposition += updatedpositionOrder.getModuleID() + ",";
        }
        // Requires positionorder to hold at least one module, since the last character, the
        // trailing comma, is cut off.
        String moduleposition = newposition.substring(0, newposition.length() - 1);
        SLog.d(TAG, "updated position: " + moduleposition);
        // Saving locally before the server call means the next IntitializeGridview uses the
        // dragged order whatever the server replies.
        getSharedpref().savePreferences(Constant.Companion.getSCM_DASHBOARDLOADED(), moduleposition);
        saveDashBoardOrder();
    }

    /**
     * Drives the loading chain. The tag is first mapped to a number, and each success case starts
     * the next request. Settings lead to the template ID, the template to the saved order, and the
     * order to the dashboard messages. Messages or weather lead to the mail count, and the mail
     * count leads to building the grid and pager. A failed order request falls back to the default
     * order so the chain continues. Any other failure hides the progress dialog and shows the
     * server's error.
     */
    @Override
    public void onAPIResponse(AppData appData, String tag) throws JSONException {
        int TagType = -1;
        // A null or unsuccessful response goes to the else branch below instead.
        if (tag != null && appData != null && appData.isSucceeded()) {
            switch (tag) {
                case "USER_SETTING_TAG":
                    TagType = 0;
                    break;

                case "GET_TEMPLETE_ID_TAG":
                    TagType = 1;
                    break;

                case "CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG":
                    TagType = 2;
                    break;

                case "DASHBOARD_MESSAGE_TAG":
                    TagType = 3;
                    break;

                case "GetWeatherData":
                    TagType = 4;
                    break;

                case "MAIL_COUNT_TAG":
                    TagType = 5;
                    break;

                case "CUSTOMER_DASHBOARD_ORDER_DETAILS_SAVE_TAG":
                    TagType = 6;
                    break;

                case "APP_VERSION_TAG":
                    TagType = 7;
                    break;

                default:
                    break;
            }
            switch (TagType) {
                case 0:
                    isMeterType = false;
                    // Passes the user's property count to setPropertyHideShow, records the
                    // customer type in exsistingType and reopens the gate for the coming order
                    // response.
                    setPropertyHideShow(GlobalAccess.getInstance().getArrayuserproperty().size());
                    exsistingType = getSharedpref().loadPreferences(Constant.Companion.getCustomerType());
                    notificationfirsttime = true;
                    // Customer type "1" requests template "3"; every other type requests "4".
                    String CustType = "3";
                    if (getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("1")) {
                        CustType = "3";

                    } else {
                        CustType = "4";

                    }
                    dashboardManager.getTemplateId("GET_TEMPLETE_ID_TAG", CustType);
                    break;

                case 1:
                    // The returned template ID is stored before the saved order is requested with
                    // flag "0" and an empty module string.
                    Utils.saveTempleteId((String) appData.getData());
                    dashboardManager.CustomerDashBoardorderDetail("CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG", getSharedpref().loadPreferences(Constant.Companion.getUSERID()), "0", "",
                            getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
                    break;

                case 2:
                    // Only the first entry's order is used; an empty list falls back to the
                    // default order of all twelve modules.
                    ArrayList<CustomDashBoardorderDetail_Dataset> lstDashBoardDetail = (ArrayList<CustomDashBoardorderDetail_Dataset>) appData.getData();
                    String dboardorder = lstDashBoardDetail.isEmpty() ? "1,2,3,4,5,6,7,8,9,10,11,12" : lstDashBoardDetail.get(0).getOrder().toString();
                    arrangeDashBoardDetails(dboardorder);
                    break;

                case 3:
                    // Keeps the three messages and the per-type message switches for the pager,
                    // and takes the weather list from this same response.
                    DashBoardMessageData messageData = (DashBoardMessageData) appData.getData();

                    message1 = messageData.getMessage1();
                    message2 = messageData.getMessage2();
                    message3 = messageData.getMessage3();
                    multiDashboardMessage = messageData.getMultiDashboardMessage();
                    String startDate = "";
                    String endDate = "";
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    sdf.setCalendar(c);
                    startDate = sdf.format(c.getTime());
                    c.add(Calendar.DATE, 6);
                    endDate = sdf.format(c.getTime());
                    weatherDetailArray = messageData.getWhetherList();
                    dashboardManager.getMailCount("MAIL_COUNT_TAG", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getLanguageCode(), getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                    break;

                case 4:
                    DashBoardMessageData weatherData = (DashBoardMessageData) appData.getData();
                    weatherDetailArray = weatherData.getWhetherList();

                    dashboardManager.getMailCount("MAIL_COUNT_TAG", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getLanguageCode(), getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                    break;

                case 5:
                    inboxcount = (int) appData.getData();
                    getSharedpref().savePreferences("inboxcount", inboxcount);
                    try {
                        IntitializeGridview();

                        // The card list is rebuilt in a fixed order (banner, weather, message),
                        // and that order is the pager's page order. A type with nothing to show is
                        // left out, so page indexes shift while the indicator buttons stay tied to
                        // types.
                        fragmentTypes.clear();
                        if (GlobalAccess.getInstance().getDynamicUrl().getBannerUrl() != null && !GlobalAccess.getInstance().getDynamicUrl().getBannerUrl().isEmpty()) {
                            fragmentTypes.add("BANNER");
                            // Indicator buttons are made visible here and are not hidden anywhere
                            // in this class.
                            pageDashboardOne.setVisibility(View.VISIBLE);

                        }
                        if (weatherDetailArray != null && weatherDetailArray.size() > 0) {
                            fragmentTypes.add("WEATHER");
                            pageDashboardTwo.setVisibility(View.VISIBLE);
                        }

                        // At most one MESSAGE card is added: the loop stops at the first enabled
                        // type among Outage, Billing and Usage whose message text is non-empty. It
                        // also stops at the first enabled Efficiency switch, so list order
                        // matters. For example, with Efficiency listed and enabled before Outage,
                        // the outage message is never checked and no message card is added.
                        if (multiDashboardMessage != null) {
                            for (int i = 0; i < multiDashboardMessage.size(); i++) {
                                if (multiDashboardMessage.get(i).getName().equalsIgnoreCase("Outage") && multiDashboardMessage.get(i).isValue()) {
                                    if (message2 != null && !message2.getOutageMessage().isEmpty()) {
                                        fragmentTypes.add("MESSAGE");
                                        pageDashboardThree.setVisibility(View.VISIBLE);
                                        break;
                                    }

                                }
                                if (multiDashboardMessage.get(i).getName().equalsIgnoreCase("Billing") && multiDashboardMessage.get(i).isValue()) {
                                    if (message1 != null && !message1.getBillingMessage().isEmpty()) {
                                        fragmentTypes.add("MESSAGE");
                                        pageDashboardThree.setVisibility(View.VISIBLE);
                                        break;
                                    }

                                }

                                if (multiDashboardMessage.get(i).getName().equalsIgnoreCase("Usage") && multiDashboardMessage.get(i).isValue()) {
                                    if (message3 != null && !message3.getHighUsage().isEmpty()) {
                                        fragmentTypes.add("MESSAGE");
                                        pageDashboardThree.setVisibility(View.VISIBLE);
                                        break;
                                    }

                                }

                                if (multiDashboardMessage.get(i).getName().equalsIgnoreCase("Efficiency") && multiDashboardMessage.get(i).isValue()) {
                                    isEfficencyClickable = true;
                                    break;
                                }
                            }
                        }

                        // FragmentPagerAdapter keeps the fragments it has created, so later
                        // refreshes reuse the same card instances, and the data is pushed into
                        // them below.
                        if (!dashboardMessageLoaded) {
                            adapter = new ViewPagerAdapter(getSupportFragmentManager());
                            vPager.setAdapter(adapter);
                            dashboardMessageLoaded = true;
                        }
                        // Each card field is non-null only after getItem has created that card;
                        // until then no data is pushed to it.
                        if (dashMessageFragment != null) {
                            dashMessageFragment.setMessagesToText(message1, message2, message3);
                        }
                        if (dashboardWeatherFragment != null) {
                            dashboardWeatherFragment.setWeatherText(weatherDetailArray);
                        }
                        if (dashboardBannerFragment != null) {
                            dashboardBannerFragment.setImage(isEfficencyClickable);
                        }

                        // Tells the pager that the page count may have changed now that
                        // fragmentTypes has been rebuilt.
                        adapter.notifyDataSetChanged();

                        SCMProgressDialog.hideProgressDialog();
                    } catch (Exception e) {
                        // On any failure the dialog is hidden and the grid is built again, so a
                        // failure in the pager steps still leaves the tiles on screen.
                        SCMProgressDialog.hideProgressDialog();
                        IntitializeGridview();
                        e.printStackTrace();
                    }
                    break;

                case 6:
                    break;

                case 7:
                    break;

                default:
                    break;
            }
        } else {
            // A failed order request falls back to the default order of all twelve modules, so the
            // message request still goes out while the gate is open.
            if (tag.equalsIgnoreCase("CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG")) {
                arrangeDashBoardDetails("1,2,3,4,5,6,7,8,9,10,11,12");
            } else {
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(this, appData.getErrorMessage());
            }

        }
    }

    /**
     * Request code 100 returns speech recognition results; the first match is lowercased and
     * passed to commonspeech.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String resultText = result.get(0).toLowerCase();
                    commonspeech(resultText);
                }
                break;
        }
    }

    /**
     * Back runs logoff instead of the default back handling, which is never called here.
     */
    @Override
    public void onBackPressed() {
        try {
           logoff();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the settings button is handled here; it toggles the sliding menu provided by
            // the base class.
            if (v == iv_setting_dots) {
                slidingMenuToggleBase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orientation 2 is landscape and 1 is portrait. Returning to portrait also restarts the
     * loading chain from user settings, unless the session has timed out, before the grid is laid
     * out again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getWidth();
        try {
            SLog.e(TAG, "Configration changed");
            if (newConfig.orientation == 2) {
                landScapeView();

            } else if (newConfig.orientation == 1) {
                if (!globalvariables.Sessiontimecomplete) {
                    SCMProgressDialog.showProgressDialog(this);
                    exsistingType = getSharedpref().loadPreferences(Constant.Companion.getCustomerType());
                    dashboardManager.getMeterDetailsTag("USER_SETTING_TAG");
                    isMeterType = true;
                }
                portrateView();

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The title feature must be requested before content is set, which is why these window calls
     * come before setContentView. Views and the pager are wired first, then the screen size picks
     * the grid layout, and the loading chain starts from getUserSettingData near the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_screen1);
        // The manager reports every response to this activity through OnAPIResponseListener.
        dashboardManager = new DashboardManager(new DashBoardParser(), this);
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            this.savedInstanceState = savedInstanceState;
            languageCode = getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            iv_setting_dots = findViewById(R.id.iv_setting_dots);
            txtWelcomeName = findViewById(R.id.txtWelcomeName);
            txtHeader = findViewById(R.id.txtHeader);
            setMicroPhone();
            pageOne = findViewById(R.id.pageOne);
            pageTwo = findViewById(R.id.pageTwo);
            pageDashboardOne = findViewById(R.id.pageDashboardOne);
            pageDashboardTwo = findViewById(R.id.pageDashboardTwo);
            pageDashboardThree = findViewById(R.id.pageDashboardThree);
            fab = findViewById(R.id.fab);
            pageOne.setVisibility(View.GONE);
            pageTwo.setVisibility(View.GONE);
            iv_setting_dots.setOnClickListener(this);

            vPager = findViewById(R.id.vpPager);
            vPager.addOnPageChangeListener(onPageChange);
            // Keeps up to three pages on each side of the current one alive. That covers all three
            // card types, so card fragments are not torn down while swiping.
            vPager.setOffscreenPageLimit(3);

            lay_notifications = (RelativeLayout) findViewById(R.id.lay_notifications);
            fragmentTypes = new ArrayList<String>();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;

            float scaleFactor = displayMetrics.density;

            // Screen size in dp, used to tell phones from tablets
            widthDp = widthPixels / scaleFactor;
            float heightDp = heightPixels / scaleFactor;
            // Taking the smaller side makes the value the same in both orientations. For example,
            // a 1080 by 1920 pixel screen at density 3 is 360 by 640 dp, giving 360, which is
            // below the 720 threshold used for layouts.
            smallestWidth = Math.min(widthDp, heightDp);

            setComponent(this);
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources()
                    .getColor(R.color.apptheme_primary_color));

            // Every branch starts with three rows; the branches differ only in which header parts
            // are shown.
            if (getSharedpref().loadPreferences(Constant.Companion.getDASHBOARD_VIEW()).equalsIgnoreCase("false")) {
                if (smallestWidth > 720) {
                    gv = new GridLayoutManager(this, 3, 0, false);
                    findViewById(R.id.layDashboardPosition).setVisibility(View.GONE);
                } else {

                    gv = new GridLayoutManager(this, 3, 0, false);
                }
            } else {
                findViewById(R.id.topbarlayout).setVisibility(View.VISIBLE);
                lay_notifications.setVisibility(View.GONE);
                gv = new GridLayoutManager(this, 3, 0, false);
            }


            rView = (RecyclerView) findViewById(R.id.recycler_view);
            rView.setHasFixedSize(true);
            rView.setLayoutManager(gv);
            // Applies the orientation layout once at start, since onConfigurationChanged handles
            // only later changes.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                portrateView();

            } else {
                landScapeView();
            }
            // The greeting and the receiver are set up before getUserSettingData starts the
            // network chain, whose responses fill the grid and pager.
            setDashBoardText();
            updateReciever();
            getUserSettingData();
            AcquireWidgets.Companion.chatVisibility(fab);
            // The chat button is hidden right after chatVisibility. A click opens the post-login
            // flow and starts a chat with the customer's name and email.
            fab.hide();
            activityhelper.ActivityHelper.INSTANCE.attach(this);

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AcquireWidgets.Companion.postLoginACtivity(Dashboard_Screen.this);
                    AcquireWidgets.Companion.startChat(getSharedpref().loadPreferences(Constant.Companion.getCUSTNAME()), getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_EMAIL_ID()), "", new JSONObject());
                }
            });
        } catch (Resources.NotFoundException e) {
            // A missing resource during setup is logged, and the remaining setup steps, including
            // the start of the data chain, are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the account-change receiver so the broadcast manager stops calling into a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        receiver = null;
    }

    /**
     * Chooses how to continue when a request fails at the server or network level. A failed user
     * settings request, while isMeterType is still true, skips the template step and asks for the
     * saved order directly. A failed message request skips to the mail count. Anything else hides
     * the dialog and shows the error. An exception inside this method only hides the dialog.
     */
    @Override
    public void onInternalServerError(String errorMessage, String Tag) {

        try {
            if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                SCMProgressDialog.hideProgressDialog();
                networkAlertMessage(Dashboard_Screen.this);
            } else if (isMeterType) {
                notificationfirsttime = true;
                dashboardManager.CustomerDashBoardorderDetail("CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG", getSharedpref().loadPreferences(Constant.Companion.getUSERID()), "0", "",
                        getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
                isMeterType = false;
            } else if (Tag.equalsIgnoreCase("DASHBOARD_MESSAGE_TAG")) {
                dashboardManager.getMailCount("MAIL_COUNT_TAG", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getLanguageCode(), getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
            } else {
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(this, errorMessage);
            }
        } catch (Exception e) {
            SCMProgressDialog.hideProgressDialog();
        }
    }

    /**
     * Recomputes the tile width so the stored value matches the current screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWidth();
        try {
            SLog.e(TAG, "on Resume");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsing and request-format failures only hide the progress dialog; the loading chain stops
     * there.
     */
    @Override
    public void onAPIParsingException(JSONException e, String Tag) {
        SCMProgressDialog.hideProgressDialog();

    }

    @Override
    public void onRequestFormatException(String e, String Tag) {
        SCMProgressDialog.hideProgressDialog();

    }

    /**
     * Supplies the dashboard cards in the order of fragmentTypes. It keeps one fragment per card
     * type in the activity's fields, so onAPIResponse can push new data into them.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            // An unknown type gets an empty fragment, so the pager still has a page at that index.
            switch (fragmentTypes.get(position)) {
                case "MESSAGE":
                    if (dashMessageFragment == null) {
                        dashMessageFragment = new DashboardMessageFragment();
                        return dashMessageFragment;
                    } else
                        return dashMessageFragment;

                case "WEATHER":
                    if (dashboardWeatherFragment == null) {
                        dashboardWeatherFragment = new DashboardWeatherFragment();
                        return dashboardWeatherFragment;
                    } else
                        return dashboardWeatherFragment;

                case "BANNER":
                    if (dashboardBannerFragment == null) {
                        dashboardBannerFragment = new DashboardBannerFragment();
                        return dashboardBannerFragment;
                    } else
                        return dashboardBannerFragment;

                default:
                    return new Fragment();
            }

        }

        /**
         * The page count follows fragmentTypes, which is rebuilt on each mail count response
         * before notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return fragmentTypes.size();
        }

    }

}
