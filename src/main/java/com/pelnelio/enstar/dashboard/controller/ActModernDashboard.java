/*
 * Builds the post-login dashboard screen: a view pager fed by the dashboard data API, and a
 * draggable bottom sheet that holds the module grid. onCreate wires the widgets and then starts a
 * chain of API calls through DashboardManager, whose results all arrive in apiResponseListener
 * keyed by request tag. The user-settings response triggers the module-ordering request. The
 * ordering response then builds the module lists, requests the dashboard data and requests the
 * template id. The onCreateCalled flag, shared by onCreate, onResume and the listener, keeps that
 * chain from restarting on every resume, while a local broadcast on account change reruns it from
 * the ordering step.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dashboard.DashboardGridAdapter;
import app.dashboard.DashboardModule;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnelio.enstar.Notification.controller.Notification_Screen;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.acquire.AcquireWidgets;
import com.pelnelio.enstar.activity.Settings_Drawer_Activity;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dashboard.model.data.DashboardViewPagerItem;
import com.pelnelio.enstar.dashboard.model.manager.DashboardManager;
import com.pelnelio.enstar.dashboard.model.parser.DashBoardParser;
import com.pelnelio.enstar.dataset.CustomDashBoardorderDetail_Dataset;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_Activity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.dashboard.DashBoardUtils;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActModernDashboard extends BaseActivity {
    private static final String TAG = "ActModernDashboard";
    private DashboardManager dashboardManager;
    private RelativeLayout rlAmountDueDate = null;
    private RecyclerView rcvModuleList = null;
    private ViewPager viewPager = null;
    private ArrayList<DashboardViewPagerItem> fragmentItemList = null;
    private RelativeLayout rlHeaderAccountData = null;
    private TextView txtAccount = null;

    private int selectedTabColor = 0;
    private int unselectedTabColor = 0;
    private RelativeLayout bottomSheet = null;
    private RecyclerView rcvModuleListExpanded = null;
    private RelativeLayout rlBottomSheetHeaderLayout = null;
    private RelativeLayout rlBlankLayout = null;
    private LinearLayout llMainContentLayout = null;
    private TextView txtUpDownArrow = null;
    private BottomSheetBehavior bottomSheetBehavior = null;
    private FloatingActionButton fab;
    private TextView txtNotification;
    private RelativeLayout rlNotificationLayout;
    /**
     * Peek height of the collapsed sheet, taken from rlBlankLayout's measured height once layout
     * has run, and restored as the header height on every collapse.
     */
    private int bottomSheetPeakHeight = 0;
    /**
     * Height handed to the expanded grid adapter. It is 100 until setBottomSheetHeight replaces it
     * with the main content height minus the arrow height, so any adapter built before that sees
     * 100.
     */
    private int bottomSheetHeight = 100;

    /**
     * Set to 1 from the end of onCreate until the ordering response arrives, and 0 otherwise.
     * While it is 1, a user-settings response goes on to request the ordering, and onResume skips
     * its own settings request because onCreate already sent one.
     */
    private int onCreateCalled = 0;

    /**
     * Called with rlBlankLayout's height after layout, so the collapsed sheet covers exactly that
     * blank area. The sheet background starts fully transparent and onSlide raises its alpha as
     * the sheet opens, while the state callbacks swap which module list is visible.
     */
    private void createBottomSheetBehaviourProperties(int height) {
        bottomSheetPeakHeight = height;
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setPeekHeight(height);
        setBottomSheetPeakViewHeight(height);
        bottomSheet.getBackground().setAlpha(0);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                    onCollapseBottomSheet();
                } else if (i == BottomSheetBehavior.STATE_EXPANDED) {
                    onExpandBottomSheet();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                performActionOnSlideBottomSheet(view,v);
            }
        });
    }

    /**
     * The response arrives under GET_MODERN_DASHBOARD_DATA_TAG and feeds the view pager; this is
     * requested from the ordering response, after the module lists are built.
     */
    private void getDashboardDataFromServer() {
        dashboardManager.getModernDashboardData("GET_MODERN_DASHBOARD_DATA_TAG",getModernDashboardDataParam());
    }
    private RelativeLayout rlSettings;
    private TextView btn_popup_menu;
    private TextView txtSelectedUserAccount;
    private TextView tv_nodatafound;
    private TextView txtNotificationCount;
    private GlobalAccess globalVariables;
    /**
     * Requests the inbox count for the default account and user, and does nothing if called before
     * initializeAPIDataManager has created the manager. Its MAIL_COUNT_TAG response is stored and
     * pushed to the badge.
     */
    private void getMainCountFromServer()
    {
        if(dashboardManager!=null)
        {
            dashboardManager.getMailCount("MAIL_COUNT_TAG",getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),getLanguageCode(),
                    getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
        }
    }

    /**
     * The request body is built fresh from preferences on each call, so a changed default account
     * is picked up. Mode, Type and UsageType are fixed values.
     */
    private HashMap<String, Object> getModernDashboardDataParam() {
        HashMap<String,Object> requestParams=new HashMap<>();
        requestParams.put("AccountNumber",getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
        requestParams.put("userid",getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
        requestParams.put("LanguageCode",getLanguageCode());
        requestParams.put("Mode","M");
        requestParams.put("Type","");
        requestParams.put("UsageType","All");
        return requestParams;
    }

    /**
     * Asks for the user's saved module order for the default account; the
     * CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG response drives the rest of the loading chain.
     */
    private void getOrderingAPi() {
        dashboardManager.CustomerDashBoardorderDetail("CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG",getSharedpref().loadPreferences(Constant.Companion.getUSERID()),"0","",
                getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
    }

    /**
     * Must run before any call to getLanguageCode, since it loads the stored language code that
     * every localized label and request uses.
     */
    private void init() {
        globalVariables = ((GlobalAccess) getApplicationContext());
        setLanguageCode(getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        String currTab = getSharedpref().loadThemeColor();
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // parseable color string, which would abort onCreate.
        selectedTabColor = Color.parseColor(currTab);
        unselectedTabColor = getResources().getColor(R.color.apptheme_color_subheading);
    }

    /**
     * Rebuilt on every dashboard data response. It holds one page with id 1, titled by the
     * uppercased localized Home label and carrying the raw response object for that page.
     */
    private void initFragmentList(Object apiResponse) {
        fragmentItemList = new ArrayList<>();
        DashboardViewPagerItem dashboardViewPagerItem = new DashboardViewPagerItem(1, Constant.Companion.Labeluppercase(getDBNew().getControlText(
                getString(R.string.ML_Home), getLanguageCode())), apiResponse);
        fragmentItemList.add(dashboardViewPagerItem);
    }


    /**
     * Works out which modules to show and in what order, persists that order, and fills both grids
     * once DashBoardUtils reports the modules through the callback.
     */
    private void initModuleListAndSetAdapter(String fetchedDashboardLoadedString) {
        // The default order lists codes 1 through 12. A non-empty server order such as "3,1,2"
        // replaces it, while an empty one keeps the default.
        Constant.Companion.setDASHBOARDLOADED("1,2,3,4,5,6,7,8,9,10,11,12");
        if (!SCMUtils.isEmptyString(fetchedDashboardLoadedString)) {
            Constant.Companion.setDASHBOARDLOADED(fetchedDashboardLoadedString);
        }
        getSharedpref().savePreferences(Constant.Companion.getSCM_DASHBOARDLOADED(), Constant.Companion.getDASHBOARDLOADED());
        // The order is read back from the preference just written, so the split works on the
        // stored value; "3,1,2" splits into the three codes "3", "1" and "2".
        String[] moduleCodes = getSharedpref().loadPreferences(Constant.Companion.getSCM_DASHBOARDLOADED()).split(",");

        DashBoardUtils.fetchModuleList(this, getLanguageCode(), getDBNew(),
                getSharedpref(), moduleCodes, new DashBoardUtils.FetchModuleCallback() {
                    @Override
                    public void onModuleFetchingDone(ArrayList<DashboardModule> dashboardModuleList) {
                        setRecycleViewAdapter(dashboardModuleList);
                    }
                });
    }

    /**
     * Both steps need real view sizes. Posting to the views defers them until those views have
     * been measured and laid out, after which the sheet is sized and its peek height is set.
     */
    private void measureComponentHeightWidthAndUseThem() {
        llMainContentLayout.post(new Runnable() {
            @Override
            public void run() {
                setBottomSheetHeight();
            }
        });
        rlBlankLayout.post(new Runnable() {
            @Override
            public void run() {
                createBottomSheetBehaviourProperties(rlBlankLayout.getHeight());
            }
        });
    }


    /**
     * Refreshes the badge from the stored count and redraws both grids so their adapters show the
     * new count. Any exception is printed and swallowed, so a failed refresh does not break the
     * response handler.
     */
    private void notifyNewInboxCounterToUI() {
        try {
            setNotificationCount();
            if(null!=rcvModuleList)
            {
                if (rcvModuleList.getAdapter() != null) {
                    rcvModuleList.getAdapter().notifyDataSetChanged();
                }
            }
            if (null!=rcvModuleListExpanded)
            {if (rcvModuleList.getAdapter() != null){
                rcvModuleListExpanded.getAdapter().notifyDataSetChanged();
            } }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The collapsed state shows the single-row list and shrinks the header back to the peek
     * height.
     */
    private void onCollapseBottomSheet() {
        rcvModuleList.setVisibility(View.VISIBLE);
        rcvModuleListExpanded.setVisibility(View.GONE);
        setBottomSheetPeakViewHeight(bottomSheetPeakHeight);
    }

    /**
     * The expanded state shows the three-column grid and lets the header wrap its content.
     */
    private void onExpandBottomSheet() {
        rcvModuleList.setVisibility(View.GONE);
        rcvModuleListExpanded.setVisibility(View.VISIBLE);
        setBottomSheetPeakViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void openNotificationScreen() {
        startActivity(new Intent(this, Notification_Screen.class));
    }

    private void openPropertyAddressScreen() {
        Intent intent = new Intent(this, Settings_Drawer_Activity.class);
        intent.putExtra("settingtab", 5);
        startActivity(intent);
    }

    private void openSettingScreen() {
        startActivity(new Intent(this, Setting_Activity.class));
    }

    /**
     * The slide offset v runs from 0 when collapsed to 1 when fully expanded. Any nonzero offset
     * already switches to the expanded grid, so only a fully collapsed sheet shows the single row.
     */
    private void performActionOnSlideBottomSheet(View view, float v) {
        if (v == 0f) {
            onCollapseBottomSheet();
        } else {
            onExpandBottomSheet();
        }
        // The background fades in with the slide: v = 0.5 gives alpha 127 and rotates the arrow 90
        // degrees, while v = 1 gives alpha 255 and a 180 degree flip.
        int alpha = (int) (255f * v);
        view.getBackground().setAlpha(alpha);
        txtUpDownArrow.setRotation(v * 180f);
    }

    /**
     * Toggles only between the two settled states. A tap while the sheet is dragging or settling
     * is ignored, as is a tap before the behavior has been created after layout.
     */
    private void performActionOnUpDownArrow() {
        if (bottomSheetBehavior != null) {
            int bottomSheetState = bottomSheetBehavior.getState();
            if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    /**
     * Stores the count under the "inboxcount" key that setNotificationCount reads. If the response
     * data cannot be cast to int, the exception is printed and the old count stays.
     */
    private void saveInboxCounterInSharedPreff(AppData data) {
        try {
            getSharedpref().savePreferences("inboxcount", (int) data.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the sheet to the full main content height, then subtracts the arrow's height once the
     * arrow is measured; for example, 1600 px of content and a 60 px arrow end at 1540.
     */
    private void setBottomSheetHeight() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        bottomSheetHeight = layoutParams.height = llMainContentLayout.getHeight();
        bottomSheet.setLayoutParams(layoutParams);
        txtUpDownArrow.post(new Runnable() {
            @Override
            public void run() {
                // Runs only after the arrow is laid out, so any adapter created before this
                // runnable sees the unreduced content height.
                bottomSheetHeight = (bottomSheetHeight - txtUpDownArrow.getHeight());
            }
        });
    }

    private void setDynamicColorBasedOnTheme() {
        SCMUtils.changeViewBackgroundGradientStrokeColor(rlAmountDueDate, getSharedpref().loadButtonColor(), 3);
        SCMUtils.setOvalBackgroundGradient(txtNotificationCount, Color.RED, Color.WHITE);
    }

    /**
     * Wires each header control to its screen or action; the chat button is hidden right after
     * AcquireWidgets sets its visibility.
     */
    private void setListenersOnWidgets() {
        rlSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingScreen();
            }
        });
        btn_popup_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggleBase();
            }
        });
        txtUpDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionOnUpDownArrow();
            }
        });
        rlHeaderAccountData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPropertyAddressScreen();
            }
        });
        rlNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationScreen();
            }
        });
        AcquireWidgets.Companion.chatVisibility(fab);
        fab.hide();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcquireWidgets.Companion.postLoginACtivity(ActModernDashboard.this);
                // Chat starts with the stored customer name and email, an empty third argument and
                // an empty JSON object.
                AcquireWidgets.Companion.startChat(getSharedpref().loadPreferences(Constant.Companion.getCUSTNAME()),getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_EMAIL_ID()),"",new JSONObject());


            }
        });
    }

    /**
     * The badge shows the stored count, capped as text: 7 shows "7" and 150 shows "99+", while
     * zero or less hides it. The null checks let this run even when the badge view is not in the
     * layout.
     */
    private void setNotificationCount() {
        int inboxCount = getSharedpref().loadPreferencesInt("inboxcount");
        if (inboxCount > 0) {
            if (txtNotificationCount != null) {
                txtNotificationCount.setVisibility(View.VISIBLE);
                String finalInboxCount = inboxCount + "";
                if (inboxCount > 99) {
                    finalInboxCount = "99+";
                }
                txtNotificationCount.setText(finalInboxCount);
            }
        } else {
            if (txtNotificationCount != null)
                txtNotificationCount.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty module list leaves both grids without a new adapter. Both adapters share the
     * same list; the expanded one also gets two true flags and bottomSheetHeight as it stands at
     * this moment.
     */
    private void setRecycleViewAdapter(ArrayList<DashboardModule> dashboardModuleList) {
        if (dashboardModuleList != null && dashboardModuleList.size() > 0) {
            DashboardGridAdapter dashboardGridAdapter = new DashboardGridAdapter(this,
                    dashboardModuleList, getDBNew().getControlText("ML_DASHBOARD_Lbl_Notifications", getLanguageCode()));
            rcvModuleList.setAdapter(dashboardGridAdapter);
            DashboardGridAdapter expandDashboardAdapter = new
                    DashboardGridAdapter(this, dashboardModuleList,
                    getDBNew().getControlText("ML_DASHBOARD_Lbl_Notifications", getLanguageCode()), true, true, bottomSheetHeight);
            rcvModuleListExpanded.setAdapter(expandDashboardAdapter);
        }
    }

    private void setTextValues() {
        setNotificationCount();
        setSelectedUserAccountNumber();
    }

    /**
     * Localizes every text under the content root, then appends "#: " to the already localized
     * account label, so "Account" becomes "Account#: ". Errors are printed and ignored, so a
     * localization failure does not stop onCreate.
     */
    private void setUpMultilingual() {
        try {
            View view = this.findViewById(android.R.id.content);
            globalVariables.findAlltexts((ViewGroup) view);
            final String accountMultiLingualText = txtAccount.getText().toString() + "#: ";
            txtAccount.post(new Runnable() {
                @Override
                public void run() {
                    txtAccount.setText(accountMultiLingualText);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpPagerView(AppData appData){
        initFragmentList(appData.getData());
        setUpViewPager();
    }

    /**
     * The collapsed list is a horizontal grid with one row, so modules scroll sideways; the
     * expanded list is a vertical grid with three columns.
     */
    private void setUpRecycleView() {
        rcvModuleList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        rcvModuleList.setLayoutManager(layoutManager);
        rcvModuleList.setItemAnimator(new DefaultItemAnimator());
        rcvModuleListExpanded.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        rcvModuleListExpanded.setLayoutManager(layoutManager);
        rcvModuleListExpanded.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Replaces the pager adapter on each dashboard data response; the page change listener's
     * callbacks are all empty.
     */
    private void setUpViewPager() {
        DashboardViewPagerAdapter dashboardViewPagerAdapter =
                new DashboardViewPagerAdapter(fragmentItemList, getSupportFragmentManager());
        viewPager.setAdapter(dashboardViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Must run before any method that touches these fields, because most of those methods read the
     * views without null checks.
     */
    private void setWidgetsReferences() {
        rlAmountDueDate = (RelativeLayout) findViewById(R.id.rlAmountDueDate);
        rcvModuleList = (RecyclerView) findViewById(R.id.rcvModuleList);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        rlSettings = findViewById(R.id.rlSettings);
        btn_popup_menu = findViewById(R.id.btn_popup_menu);

        rcvModuleListExpanded = (RecyclerView) findViewById(R.id.rcvModuleListExpanded);
        bottomSheet = (RelativeLayout) findViewById(R.id.bottomSheet);
        rlBottomSheetHeaderLayout = (RelativeLayout) findViewById(R.id.rlBottomSheetHeaderLayout);
        rlBlankLayout = (RelativeLayout) findViewById(R.id.rlBlankLayout);
        llMainContentLayout = (LinearLayout) findViewById(R.id.llMainContentLayout);
        txtUpDownArrow = (TextView) findViewById(R.id.txtUpDownArrow);
        txtNotification = (TextView) findViewById(R.id.txtNotification);
        txtNotificationCount = (TextView) findViewById(R.id.txtNotificationCount);
        txtSelectedUserAccount = (TextView) findViewById(R.id.txtSelectedUserAccount);
        rlHeaderAccountData = (RelativeLayout) findViewById(R.id.rlHeaderAccountData);
        rlNotificationLayout = (RelativeLayout) findViewById(R.id.rlNotificationLayout);
        txtAccount = (TextView) findViewById(R.id.txtAccount);
        tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
        GlobalAccess.getInstance().findAlltexts(llMainContentLayout);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        // The settings entry is shown only when the access check for the settings permission
        // passes.
        if(GlobalAccess.getInstance().checkAccess("MyAccount.Settings.Access")){
            rlSettings.setVisibility(View.VISIBLE);
        }else{
            rlSettings.setVisibility(View.GONE);
        }

    }

    /**
     * The order matters. init loads the language before labels are localized, references are set
     * before any listener or color is applied, and the API manager exists before getUserSettings
     * starts the loading chain. The progress dialog shown here is hidden by the dashboard data
     * response or by any error path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_dashboard_new);
        init();
        setWidgetsReferences();
        setUpMultilingual();
        setUpTabLayout();
        setDynamicColorBasedOnTheme();
        setUpRecycleView();
        setListenersOnWidgets();
        setComponent(this);

        measureComponentHeightWidthAndUseThem();
        initializeAPIDataManager();
        // Marks a fresh create, so the first user-settings response continues to the ordering
        // request.
        onCreateCalled = 1;
        SCMProgressDialog.showProgressDialog(this);
        getUserSettings();

        updateReciever();
    }
    private BroadcastReceiver receiver;
    /**
     * Listens for the account-change local broadcast. Each one reruns the chain from the ordering
     * request, reloading modules, dashboard data and template id.
     */
    private void updateReciever() {
        IntentFilter filter = new IntentFilter("com.pelnelio.enstar.ACCOUNT_NUMBER CHANGED");
         receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SLog.e(TAG,"On Changed reciever called"+intent.getAction());
                // The action is matched case-insensitively against the same string used in the
                // filter.
                if(intent.getAction().equalsIgnoreCase("com.pelnelio.enstar.ACCOUNT_NUMBER CHANGED"))
                {
                    getOrderingAPi();
                }
            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts sent through it within the app
        // arrive here; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver), filter);
    }

    /**
     * Unregisters the receiver and clears the field, so it is never unregistered twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SLog.e(TAG,"destroyin reciever"+receiver);
        if(receiver!=null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        receiver=null;
    }

    /**
     * On the first resume after onCreate the flag is still 1 and the settings request from
     * onCreate is already in flight. Later resumes refetch settings, which then stop short of the
     * ordering request. The inbox count is refreshed on every resume.
     */
    @Override
    protected void onResume() {
        if(onCreateCalled==0)
        {
            getUserSettings();
        }

        getMainCountFromServer();
        super.onResume();
    }

    private void getUserSettings()
    {
        dashboardManager.getMeterDetailsTag("USER_SETTING_TAG");
    }

    private void initializeAPIDataManager() {
        dashboardManager = new DashboardManager(new DashBoardParser(),apiResponseListener);
    }
    /**
     * A single callback serves every DashboardManager request, dispatched on the tag string passed
     * when the request was made; a successful response with any other tag does nothing.
     */
    OnAPIResponseListener apiResponseListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appData, String requestId)throws JSONException {
            if(appData!=null && requestId!=null && appData.isSucceeded()){
                switch (requestId){
                    case "CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG":
                        // Clearing the flag here stops later user-settings responses, such as
                        // those from onResume, from restarting the ordering request.
                        onCreateCalled = 0;
                        // The ordering response is read as a list whose first element carries the
                        // module order; an empty list falls back to the default order.
                        ArrayList<CustomDashBoardorderDetail_Dataset> orderingDetailList =  (ArrayList)appData.getData();
                        String ordering = "";
                        if (!orderingDetailList.isEmpty()) {
                            CustomDashBoardorderDetail_Dataset orderingDetailObject = orderingDetailList.get(0);
                            ordering = orderingDetailObject.getOrder().toString();
                        }
                        // Grids are built first; the dashboard data and template id requests
                        // follow, and their responses arrive independently under their own tags.
                        initModuleListAndSetAdapter(ordering);
                        getDashboardDataFromServer();
                        dashBoardTemplateId();
                        break;
                    // Ends the loading chain started in onCreate: it closes the progress dialog,
                    // hides the no-data text and replaces the pager with the new data.
                    case "GET_MODERN_DASHBOARD_DATA_TAG":
                        SCMProgressDialog.hideProgressDialog();
                        tv_nodatafound.setVisibility(View.GONE);
                        setUpPagerView(appData);
                        break;
                    case "MAIL_COUNT_TAG":
                        saveInboxCounterInSharedPreff(appData);
                        notifyNewInboxCounterToUI();
                        break;
                    // Sets property visibility from the number of user properties and refreshes
                    // the badge and account number. Only on a fresh create does it go on to the
                    // ordering request.
                    case "USER_SETTING_TAG":
                        setPropertyHideShow(GlobalAccess.getInstance().getArrayuserproperty().size());
                        setTextValues();
                        if(onCreateCalled==1) {
                            getOrderingAPi();
                        }
                        break;
                    case "GET_TEMPLETE_ID_TAG":
                        Utils.saveTempleteId((String) appData.getData());
                        break;
                }
            }else{
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(ActModernDashboard.this,appData.getErrorMessage());
            }
        }

        // Customer type "1" maps to code "3" and every other stored type maps to "4"; the response
        // saves the returned template id.
        private void dashBoardTemplateId() {

            String customerCodeType = "4";
            if (getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("1")) {
                customerCodeType = "3";
            } else {
                customerCodeType = "4";
            }
                dashboardManager.getTemplateId("GET_TEMPLETE_ID_TAG",customerCodeType);

        }

        // A no-network error shows the network alert for any request. Another server error on the
        // dashboard data call runs fullSCreen, which toggles the bottom sheet; for other requests
        // only the dialog closes.
        @Override
        public void onInternalServerError(String e,String requestId) {
            SCMProgressDialog.hideProgressDialog();
            if(e.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)){
                networkAlertMessage(ActModernDashboard.this);
            }else if(requestId.equalsIgnoreCase("GET_MODERN_DASHBOARD_DATA_TAG")){
                fullSCreen();
            }
        }

        @Override
        public void onAPIParsingException(JSONException e,String requestId) {
            SCMProgressDialog.hideProgressDialog();
            Utils.showAlert(ActModernDashboard.this,e.getMessage());
        }

        @Override
        public void onRequestFormatException(String e,String requestId) {
            SCMProgressDialog.hideProgressDialog();
            Utils.showAlert(ActModernDashboard.this,e);
        }
    };

    /**
     * Writes the header height straight into its existing layout params: a pixel value when
     * collapsed and WRAP_CONTENT when expanded.
     */
    private void setBottomSheetPeakViewHeight(int height) {
        rlBottomSheetHeaderLayout.getLayoutParams().height = height;
    }

    private void setSelectedUserAccountNumber() {
        txtSelectedUserAccount.setText(getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
    }

    private void setUpTabLayout() {
    }

    /**
     * The back press logs the user out through SCMUtils.logOutFromApp, and super is not called, so
     * the default back handling never runs.
     */
    @Override
    public void onBackPressed() {
        SCMUtils.logOutFromApp(this,getDBNew(),getLanguageCode(),getSharedpref());
    }

    /**
     * Simulates a tap on the arrow, which runs the same toggle as performActionOnUpDownArrow.
     */
    public void fullSCreen() {
      txtUpDownArrow.performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
