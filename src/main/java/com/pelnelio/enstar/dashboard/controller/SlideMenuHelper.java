/*
 * Builds a drawer that slides in from the right over the hosting activity and wires its rows to
 * screens, settings tabs or actions. The constructor attaches the menu to the activity passed as
 * context and inflates the drawer layout. initViewsSlidingMenu then looks up the rows, sets their
 * visibility from database feature flags and application access rights, and installs click
 * listeners. Most row listeners close the drawer, skip navigation when the host already is the
 * target, start the target and, under the modern theme, finish the host unless it is the modern
 * dashboard. The fingerprint switch and the change-user-id flow show dialogs, and the latter
 * reports back through the API callbacks this class implements.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pelnelio.enstar.Advertisement_KIIP.Advertisement_Kiip_Activity;
import com.pelnelio.enstar.Billing.controller.Billing_Screen;
import com.pelnelio.enstar.Compare.controller.ActModernCompare;
import com.pelnelio.enstar.Compare.controller.CompareSpending_Screen;
import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.ElectricVehicle.controller.Electricvehicle_Screen;
import com.pelnelio.enstar.FootPrint.controller.Footprint_Screen;
import com.pelnelio.enstar.Login.controller.PaymentLocationActivity;
import com.pelnelio.enstar.Login.controller.PrivacyPolicy_Screen;
import com.pelnelio.enstar.Login.controller.SideDrawer_ChangeUserName_Fragment;
import com.pelnelio.enstar.Login.controller.SideDrawer_Changepassword_Fragment;
import com.pelnelio.enstar.Notification.controller.Notification_Screen;
import com.pelnelio.enstar.Outage.controller.OutageActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.controller.AddThermosatetActivity;
import com.pelnelio.enstar.Usage.controller.ActModernUsage;
import com.pelnelio.enstar.Usage.controller.UsageMainScreenActivity;
import com.pelnelio.enstar.acquire.AcquireWidgets;
import com.pelnelio.enstar.activity.Settings_Drawer_Activity;
import com.pelnelio.enstar.activity.TermsAndCondition_Screen;
import com.pelnelio.enstar.activity.WebView_Activity;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.chat_view.ChatActivity;
import com.pelnelio.enstar.dashboard.model.manager.DashboardManager;
import com.pelnelio.enstar.dashboard.model.parser.DashBoardParser;
import com.pelnelio.enstar.fragments.SideDrawer_Settings_Help_Fragment;
import com.pelnelio.enstar.myaccount.controller.MyAccount_Properties_details_Fragment;
import com.pelnelio.enstar.service_tracking.controller.ServiceRequestActivity;
import com.pelnelio.enstar.sidedrawer.notificationpreference.controller.Notification_Prefernce_Activity;
import com.pelnelio.enstar.sidedrawer.rate.controller.UsageRate_Screen;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_Activity;
import com.pelnelio.enstar.switch_button_helper.CustomSwitchButton;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.touchid.SetOnAuthSuccessfullListener;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import com.pelnelio.enstar.utilities.touchid.TouchIdHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the API response listener so the DashboardManager built in getDashBoardManager can
 * report the change-user-id request back here. The suppression covers deprecated calls used below,
 * such as the single-argument Html.fromHtml and the no-argument Handler constructor.
 */
@SuppressWarnings("deprecation")
public class SlideMenuHelper implements OnAPIResponseListener {

    /**
     * Log tag passed to SLog by the chat listener and by the branch that hides the change-user-id
     * row.
     */
    private static final String TAG = "SlideMenuHelper";
    /**
     * Created and owned by this helper in the constructor. Every row lookup in
     * initViewsSlidingMenu goes through it, so the menu layout must be set before those lookups
     * run.
     */
    private SlidingMenu slidingMenu;
    /**
     * Must be an Activity: the constructor casts it for attachToActivity, and listeners cast it to
     * BaseActivity or FragmentActivity to finish, log off or read fragments.
     */
    private Context context;
    /**
     * isOpen starts false to match the hidden "view more" section, which initViewsSlidingMenu sets
     * to GONE. shortcutOpen starts true, so the first tap on the shortcuts header collapses that
     * section.
     */
    private boolean isOpen = false, shortcutOpen = true;
    /**
     * Shared preferences store that holds the two fingerprint flags written by the switch dialogs
     * and the auth listener, plus the customer name and email used for chat.
     */
    private SharedprefStorage sharedpref;
    /**
     * Rebuilt on every showChangeUserIdDilog call. The submit handler dismisses it before sending
     * the request, and the cross and cancel handlers dismiss it directly.
     */
    private Dialog changeUserIdDialog;
    /**
     * Read once in the constructor and used for most localized texts here. The fingerprint dialogs
     * reread the stored code instead, so they pick up a later language change and texts built from
     * this field do not.
     */
    private String languageCode;
    /**
     * Source of feature flags (isFeatureShown), localized control texts, help and error messages,
     * and the UserID field limits.
     */
    private ScmDBHelper scmDbHelper;
    /**
     * Input fields of the change-user-id dialog, reassigned each time the dialog is built.
     */
    private EditText et_existing_userid, et_new_userid;
    /**
     * Divider shown and hidden together with the FAQ row.
     */
    private View faq_bottom_div;
    private TextView tv_dialog_title, tv_all_right_reserved, tv_userid_new, tv_enter_userid, tv_enter_password;
    /**
     * iv_cross closes the change-user-id dialog; tv_attachment_info shows the UserID help text.
     */
    private TextAwesome tv_attachment_info, iv_cross;
    private Button bt_cancel, bt_submit;
    /**
     * Created lazily by getDashBoardManager with this helper as its listener.
     */
    private DashboardManager dashboardmanager;
    private CustomSwitchButton sw_touchId;
    private TouchIdHelper touchId;
    /**
     * Fingerprint row and its divider; both are hidden when the helper reports no fingerprint
     * hardware.
     */
    private LinearLayout ll_enable_touchtouch;
    private View ll_div_touch;
    public String NotificationPreference_HideShow;

    /**
     * Package-level fields for rows that other methods reach after setup: settings and payment
     * location in setGuestUserAccessProperty, property address in setPropertHideShow.
     */
    LinearLayout linear_layout_settings, linear_layout_shortcut_hide_show, linear_layout_view_my_notification_prefernce, linear_layout_property_address, linear_layout_payment_location, linear_layout_hide_show;

    /**
     * Application object cast to GlobalAccess, used here only for findAlltexts; access checks go
     * through GlobalAccess.getInstance().
     */
    GlobalAccess globalvariables;

    /**
     * middle_line is the divider that follows the notification preference row and always gets the
     * same visibility as that row.
     */
    private View linear_layout__advertisement, middle_line;
    /**
     * True when the database says email serves as the user ID, which hides the change-user-id row.
     * Stays false when the lookup or parsing throws.
     */
    boolean userid = false;
    private String Success;

    /**
     * Feature keys passed to isFeatureShown. Dotted keys name sub-features, such as the payment
     * location under billing and the per-utility rate pages.
     */
    public static final String OUTAGES = "Outages";
    public static final String MYACCOUNT = "MyAccount";
    public static final String CONNECTME = "ConnectMe";
    public static final String FOOTPRINT = "FootPrint";
    public static final String BILLING = "Billing";
    public static final String BILLING_PAYMENT_LOCATION = "Billing.PaymentLocation";
    public static final String COMPARE = "Compare";
    public static final String USAGE = "Usage";
    public static final String SERVICES = "Services";
    public static final String EFFICIENCY = "Efficiency";
    public static final String SMARTHOME = "SmartHome";
    public static final String POWER_RATE = "Power.Rate";
    public static final String GAS_RATE = "Gas.Rate";
    public static final String WATER_RATE = "Water.Rate";
    public static final String EV = "EV";
    public static final String NOTIFICATION = "Notification";

    public SlideMenuHelper(Context context, ScmDBHelper databaseHelper) {
        this.context = context;
        this.scmDbHelper = databaseHelper;
        sharedpref = SharedprefStorage.getInstance(context);
        globalvariables = (GlobalAccess) context.getApplicationContext();
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

        slidingMenu = new SlidingMenu(context);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(.15f);
        slidingMenu.setSlidingEnabled(true);
        // RIGHT mode makes the drawer slide in from the right edge, and TOUCHMODE_MARGIN lets a
        // swipe open it only from the screen margin, not from anywhere on the content.
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        // SLIDING_CONTENT attaches the menu so that only the activity content slides, not the
        // window decor.
        slidingMenu.attachToActivity((Activity) context, SlidingMenu.SLIDING_CONTENT);

        // The menu layout has to be set before initViewsSlidingMenu, since every findViewById
        // there searches this layout.
        slidingMenu.setMenu(R.layout.sliding_menu_layout);

        initViewsSlidingMenu(context);
        // Runs over the whole menu after initViewsSlidingMenu has set the texts and visibility of
        // the rows.
        globalvariables.findAlltexts(slidingMenu);
    }

    /**
     * method to activate touch security
     */
    private void activateTouchId() {

        // Called from the Yes button of enableTouch. The click handler has already turned the
        // switch on, so when there is no helper or no enrolled fingerprint the switch is turned
        // back off and an alert is shown; the preferences are left as they were. Success or cancel
        // comes later through the listener set up in initViewsSlidingMenu.
        if (touchId != null && touchId.isFingerprintEnrolled()) {
            touchId.prepareAuthentication();
            touchId.startAuthentication();
        } else {
            sw_touchId.setChecked(false);
            Constant.Companion.showAlert(context, "Please configure your Touch Id and try again.");
        }
    }

    /**
     * Shrinks the view linearly from its current measured height to nothing, at one dp per
     * millisecond. Example: 300 px at density 2 gives a 150 ms animation, and at interpolatedTime
     * 0.5 the height is 300 - 150 = 150 px.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is set to GONE instead of getting a height. Its
                // layout params keep the last animated height, which expand overwrites before
                // showing the view again.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight
                            - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources()
                .getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Measures the view to find its full height, then grows it linearly from 1 px to that height
     * at one dp per millisecond. Example: a target of 200 px at density 2.5 gives 80 ms, and at
     * interpolatedTime 0.25 the height is 50 px.
     */
    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Setting the height to 1 px before making the view VISIBLE keeps it from appearing at
        // full size for a frame before the animation starts.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation t) {
                // On the final frame the height switches to WRAP_CONTENT instead of staying at the
                // measured number, so later changes to the content can still resize the section.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources()
                .getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Builds the manager on first use and passes this helper as listener, so change-user-id
     * results reach onAPIResponse or onInternalServerError. Only the submit button of the
     * change-user-id dialog calls this.
     */
    private DashboardManager getDashBoardManager() {
        if (dashboardmanager == null) {
            dashboardmanager = new DashboardManager(new DashBoardParser(),
                    this);
        }
        return dashboardmanager;
    }

    /**
     * Applies the database feature flags to each row, one key per row. The usage rate row is shown
     * when any of the three rate keys is on; for example, power off, gas on and water off shows
     * it. The notification preference row needs at least one of four channel keys plus the
     * preference feature and its access right.
     */
    private void hideShowMenu(LinearLayout linear_layout_usage_rate,
                              LinearLayout linear_layout_property_address, LinearLayout linear_layout_view_outrages,
                              LinearLayout linear_layout_contact_utility, LinearLayout linear_layout_footprint,
                              LinearLayout linear_layout_view_message, LinearLayout linear_layout_view_and_pay_bill,
                              LinearLayout linear_layout_compare_spending, LinearLayout linear_layout_view_my_usage,
                              LinearLayout linear_layout_payment_location, LinearLayout linear_layout_service_request,
                              LinearLayout linear_layout_enroll_rebate_program, LinearLayout linear_layout_eye_on_appliance, LinearLayout linear_layout_ev, LinearLayout linear_layout_notification_prefernce) {
        boolean isGasRate = false;
        boolean isWaterRate = false;
        boolean isPowerRate = false;

        // Each call sets either VISIBLE or GONE, so this pass overwrites any earlier visibility.
        // setGuestUserAccessProperty and the EV access check run after this method and can hide
        // rows again.
        hideShowSideMenuItems(scmDbHelper, FOOTPRINT, linear_layout_footprint);
        hideShowSideMenuItems(scmDbHelper, NOTIFICATION, linear_layout_view_message);
        hideShowSideMenuItems(scmDbHelper, COMPARE, linear_layout_compare_spending);
        hideShowSideMenuItems(scmDbHelper, USAGE, linear_layout_view_my_usage);
        hideShowSideMenuItems(scmDbHelper, CONNECTME, linear_layout_contact_utility);
        hideShowSideMenuItems(scmDbHelper, BILLING, linear_layout_view_and_pay_bill);
        hideShowSideMenuItems(scmDbHelper, BILLING_PAYMENT_LOCATION, linear_layout_payment_location);
        hideShowSideMenuItems(scmDbHelper, OUTAGES, linear_layout_view_outrages);
        hideShowSideMenuItems(scmDbHelper, SERVICES, linear_layout_service_request);
        hideShowSideMenuItems(scmDbHelper, EFFICIENCY, linear_layout_enroll_rebate_program);
        hideShowSideMenuItems(scmDbHelper, SMARTHOME, linear_layout_eye_on_appliance);
        hideShowSideMenuItems(scmDbHelper, MYACCOUNT, linear_layout_property_address);
        hideShowSideMenuItems(scmDbHelper, EV, linear_layout_ev);
        // The two-argument overload only reads the flag; the rate decision is made below from the
        // three results combined.
        isPowerRate = hideShowSideMenuItems(scmDbHelper, POWER_RATE);
        isGasRate = hideShowSideMenuItems(scmDbHelper, GAS_RATE);
        isWaterRate = hideShowSideMenuItems(scmDbHelper, WATER_RATE);
        if (isPowerRate || isGasRate || isWaterRate) {
            linear_layout_usage_rate.setVisibility(View.VISIBLE);
        } else {
            linear_layout_usage_rate.setVisibility(View.GONE);
        }

        // The four notification channel keys are only read, and the combined result decides the
        // preference row.
        boolean isEmail = hideShowSideMenuItems(scmDbHelper, "MyAccount.Settings.Email");
        boolean isIVR = hideShowSideMenuItems(scmDbHelper, "MyAccount.Settings.IVR");
        boolean isPuchNotification = hideShowSideMenuItems(scmDbHelper, "MyAccount.Settings.PushNotification");
        boolean isText = hideShowSideMenuItems(scmDbHelper, "MyAccount.Settings.Text");

        // With no channel enabled, the row and its divider are hidden whatever the access right
        // says. This replaces the decision initViewsSlidingMenu made earlier from the preference
        // feature alone.
        if (!isEmail && !isIVR && !isPuchNotification && !isText) {

            linear_layout_notification_prefernce.setVisibility(View.GONE);
            middle_line.setVisibility(View.GONE);

        } else {
            // The feature key and the access key must match their stored spelling exactly, since
            // both are looked up as plain strings.
            if (scmDbHelper.isFeatureShown("MyAccount.NotificationPrefrence") && GlobalAccess.getInstance().checkAccess("MyAccount.NotificationPrefrence.Access")) {
                linear_layout_notification_prefernce.setVisibility(View.VISIBLE);
                middle_line.setVisibility(View.VISIBLE);
            } else {
                linear_layout_notification_prefernce.setVisibility(View.GONE);
                middle_line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the row when isFeatureShown returns true and hides it otherwise, so a true result here
     * means the feature is enabled for the menu. The same boolean is returned so callers can
     * combine several keys into one decision.
     */
    private boolean hideShowSideMenuItems(ScmDBHelper scmDbHelper, String key, View mainview) {

        if (scmDbHelper.isFeatureShown(key)) {
            mainview.setVisibility(View.VISIBLE);
            return true;
        } else {
            mainview.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Runs once from the constructor. It looks up the rows, sets their visibility and attaches
     * their listeners. Visibility is decided in sequence, and later steps win: notification
     * preference, fingerprint, FAQ, change user ID, hideShowMenu, guest access, then the EV access
     * right.
     */
    private void initViewsSlidingMenu(final Context context) {
        RelativeLayout relative_layout_top = (RelativeLayout) slidingMenu.findViewById(R.id.relative_layout_top);

        // Assigns the scroll view field that is declared further down, near getSlidingMenu.
        sc_sllidingMenu = (ScrollView) slidingMenu.findViewById(R.id.sc_sllidingMenu);

        LinearLayout linear_layout_usage_rate = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_usage_rate);

        linear_layout_property_address = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_property_address);
        linear_layout_settings = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_settings);
        LinearLayout linear_layout_change_password = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_change_password);
        LinearLayout linear_layout_change_userid = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_change_userid);

        ll_enable_touchtouch = (LinearLayout) slidingMenu.findViewById(R.id.ll_enable_touchtouch);
        sw_touchId = (CustomSwitchButton) slidingMenu.findViewById(R.id.sw_touchId);
        ll_div_touch = slidingMenu.findViewById(R.id.ll_div_touch);
        linear_layout__advertisement = slidingMenu.findViewById(R.id.linear_layout__advertisement);

        LinearLayout linear_layout_faq = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_faq);
        LinearLayout linear_layout_chatbot = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_chatbot);

        LinearLayout linear_layout_navigate_to_home = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_navigate_to_home);
        LinearLayout linear_layout_logoff_button = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_logoff_button);

        LinearLayout linear_layout_view_outrages = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_view_outrages);
        LinearLayout linear_layout_contact_utility = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_contact_utility_company);
        LinearLayout linear_layout_footprint = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_footprint);
        LinearLayout linear_layout_view_message = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_view_message);
        LinearLayout linear_layout_view_and_pay_bill = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_view_and_pay_bill);
        LinearLayout linear_layout_compare_spending = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_compare_spending);
        linear_layout_view_my_notification_prefernce = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_notification_prefernce);
        LinearLayout linear_layout_view_my_usage = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_view_my_usage);
        linear_layout_payment_location = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_payment_location);
        LinearLayout linear_layout_service_request = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_service_request);
        LinearLayout linear_layout_enroll_rebate_program = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_enroll_rebate_program);
        LinearLayout linear_layout_eye_on_appliance = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_eye_on_appliance);
        LinearLayout linear_layout_ev = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_ev);
        LinearLayout linear_layout_terms_condition = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_termscondition);
        LinearLayout linear_layout_privacy_pollicy = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_privacypolicy);
        TextView tv_version = (TextView) slidingMenu.findViewById(R.id.tv_version);
        LinearLayout linear_layout_chat = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_chat);
        View[] chatVi = {linear_layout_chat, linear_layout_chat};

        // The flag passed is false only when the modern theme is on and the host is the modern
        // dashboard; every other host passes true.
        if(SCMUtils.isModernThemeEnable() && (context instanceof ActModernDashboard)){
            AcquireWidgets.Companion.chatVisibilityforDashboard(chatVi,false);
        }else{
            AcquireWidgets.Companion.chatVisibilityforDashboard(chatVi,true);
        }
        // After the call above, the chat row is set to GONE here whatever visibility that call
        // applied.
        linear_layout_chat.setVisibility(View.GONE);

        linear_layout_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registers the host activity with AcquireWidgets, then starts chat with the
                // stored customer name and email, an empty string and an empty JSON object.
                SLog.e(TAG," chat Initlize");
                AcquireWidgets.Companion.postLoginACtivity((BaseActivity) context);
                AcquireWidgets.Companion.startChat(sharedpref.loadPreferences(Constant.Companion.getCUSTNAME()),
                        sharedpref.loadPreferences(Constant.Companion.getCUSTOMER_EMAIL_ID()),"",new JSONObject());
            }
        });
        // The divider must be found here because both the check just below and hideShowMenu set
        // its visibility.
        middle_line = slidingMenu.findViewById(R.id.inbetween_line);

        tv_version.setText(Constant.Companion.getCURRENT_VERSION());
        // First decision on the notification preference row, from the feature flag and access
        // right only. hideShowMenu repeats it later and also requires an enabled channel.
        if (scmDbHelper.isFeatureShown("MyAccount.NotificationPrefrence") && GlobalAccess.getInstance().checkAccess("MyAccount.NotificationPrefrence.Access")) {
            linear_layout_view_my_notification_prefernce.setVisibility(View.VISIBLE);
            middle_line.setVisibility(View.VISIBLE);
        } else {
            linear_layout_view_my_notification_prefernce.setVisibility(View.GONE);
            middle_line.setVisibility(View.GONE);
        }
        // The auth listener writes both fingerprint keys together: true on success, false on
        // cancel. Cancel also unchecks the switch so it matches the stored state.
        touchId = new TouchIdHelper(context, new SetOnAuthSuccessfullListener() {
            @Override
            public void onAuth() {
                sharedpref.savePreferences(Constant.Companion.getTOUCHENABBLED(), true);
                sharedpref.savePreferences(Constant.Companion.getSETTINGS_TOUCHENABBLED(), true);
            }

            @Override
            public void cancel() {
                sharedpref.savePreferences(Constant.Companion.getTOUCHENABBLED(), false);
                sharedpref.savePreferences(Constant.Companion.getSETTINGS_TOUCHENABBLED(), false);
                sw_touchId.setChecked(false);
            }
        });

        // Closes the drawer, then opens the advertisement screen unless the host is the terms
        // screen. This uses the same host check as the terms row.
        linear_layout__advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof TermsAndCondition_Screen)) {
                    Intent intent = new Intent(context, Advertisement_Kiip_Activity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Both fingerprint views are made visible first and hidden below when no helper exists or
        // the device has no fingerprint hardware.
        ll_div_touch.setVisibility(View.VISIBLE);
        ll_enable_touchtouch.setVisibility(View.VISIBLE);
        if (touchId != null && touchId.isHardwareDetected()) {
            // The switch's first state comes only from the TOUCHENABBLED key. The settings key
            // written alongside it is not read here.
            if (sharedpref.loadPreferencesBoolean(Constant.Companion.getTOUCHENABBLED())) {
                sw_touchId.setChecked(true);
            } else {
                sw_touchId.setChecked(false);
            }
            // The handler reads isChecked, immediately sets the opposite state and asks for
            // confirmation. Trace: checked becomes unchecked and the disable dialog opens;
            // unchecked becomes checked and the enable dialog opens. The dialogs and the auth
            // listener then decide the final state.
            sw_touchId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slidingMenuToggle();
                    if (sw_touchId.isChecked()) {
                        sw_touchId.setChecked(false);
                        // The message text is resolved with the language code reread from
                        // preferences through the application context, not with the languageCode
                        // field.
                        String message = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.ML_Disabled_Touch_id), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
                        dissableTouch(context, message);
                    } else {
                        sw_touchId.setChecked(true);
                        String message = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.ML_TouchID_enables_biometric), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
                        enableTouch(context, message);
                    }
                }
            });
        } else {
            // Without hardware, or without a helper, no click listener is attached to the switch.
            ll_div_touch.setVisibility(View.GONE);
            ll_enable_touchtouch.setVisibility(View.GONE);
        }

        LinearLayout linear_layout_view_more = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_view_more);
        LinearLayout linear_layout_shortcuts = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_shortcuts);

        linear_layout_hide_show = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_hide_show);
        // The "view more" section starts hidden, which matches isOpen being false.
        linear_layout_hide_show.setVisibility(View.GONE);
        linear_layout_shortcut_hide_show = (LinearLayout) slidingMenu.findViewById(R.id.linear_layout_shortcut_hide_show);
        faq_bottom_div = slidingMenu.findViewById(R.id.faq_bottom_div);
        tv_all_right_reserved = (TextView) slidingMenu.findViewById(R.id.tv_all_right_reserved);
        tv_all_right_reserved.setText(Constant.Companion.getCopyRightText(context, languageCode));
        // The FAQ row and its divider follow the FAQ feature flag together.
        if (scmDbHelper.isFeatureShown("FAQ")) {
            linear_layout_faq.setVisibility(View.VISIBLE);
            faq_bottom_div.setVisibility(View.VISIBLE);
        } else {
            linear_layout_faq.setVisibility(View.GONE);
            faq_bottom_div.setVisibility(View.GONE);
        }
        tv_all_right_reserved.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        try {
            // Boolean.parseBoolean is true only for "true" in any letter case. A null or any other
            // stored text gives false, which keeps the change-user-id row visible.
            userid = Boolean.parseBoolean(scmDbHelper.getUseEmailAsUserId("UserID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userid) {
            SLog.e(TAG, "userID gone");
            linear_layout_change_userid.setVisibility(View.GONE);
        } else {
            linear_layout_change_userid.setVisibility(View.VISIBLE);
        }
        // Applies all the feature flags to the rows, after the fingerprint and FAQ rows have been
        // set and before the access checks below.
        hideShowMenu(linear_layout_usage_rate, linear_layout_property_address, linear_layout_view_outrages, linear_layout_contact_utility, linear_layout_footprint, linear_layout_view_message, linear_layout_view_and_pay_bill, linear_layout_compare_spending, linear_layout_view_my_usage, linear_layout_payment_location, linear_layout_service_request, linear_layout_enroll_rebate_program, linear_layout_eye_on_appliance, linear_layout_ev, linear_layout_view_my_notification_prefernce);

        // Runs after hideShowMenu so that its access results decide the payment location and
        // settings rows.
        setGuestUserAccessProperty();

        // The EV access right is checked only when the EV key reports true. When the key reports
        // false, the row stays hidden as set in hideShowMenu and the access right is not
        // consulted.
        if ((scmDbHelper.isFeatureShown(EV))) {
            if (!GlobalAccess.getInstance().checkAccess("EV.Access")) {
                linear_layout_ev.setVisibility(View.GONE);
            }
        }
        // Plus and minus icons for the two expandable headers; the listeners swap their text.
        final TextView iv_view_more = (TextView) slidingMenu.findViewById(R.id.iv_view_more);
        final TextView iv_shortcut_view_more = (TextView) slidingMenu.findViewById(R.id.iv_shortcut_view_more);


        // Closes the drawer and opens the terms screen with its URL and localized title, unless
        // the host already is the terms screen.
        linear_layout_terms_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof TermsAndCondition_Screen)) {
                    Intent intent = new Intent(context, TermsAndCondition_Screen.class);
                    intent.putExtra(Constant.Companion.getWEBURL_KEY(), Constant.Companion.getTEARM_AND_CONDITION());
                    intent.putExtra(Constant.Companion.getTITLE_KEY(), scmDbHelper.getControlText(context.getString(R.string.ConnectMe_Term_Condition), languageCode));
                    context.startActivity(intent);
                }
            }
        });

        // Same pattern as the terms row, for the privacy policy screen and its localized title.
        linear_layout_privacy_pollicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof PrivacyPolicy_Screen)) {
                    Intent intent = new Intent(context, PrivacyPolicy_Screen.class);
                    intent.putExtra(Constant.Companion.getWEBURL_KEY(), Constant.Companion.getPrivacy_Policy());
                    intent.putExtra(Constant.Companion.getTITLE_KEY(), scmDbHelper.getControlText(context.getString(R.string.Common_PrivacyPolicy), languageCode));
                    context.startActivity(intent);
                }
            }
        });

        // Both dashboard classes count as home, so neither is reopened. SCMUtils picks which
        // dashboard class to start, and the host is finished only under the modern theme.
        linear_layout_navigate_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof Dashboard_Screen) && !(context instanceof ActModernDashboard)){
                    Class<?> targetClass = SCMUtils.getDashboardScreenClass(context);
                    Intent intent = new Intent(context, targetClass);
                    context.startActivity(intent);
                    if( SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // Pattern repeated by most rows below: close the drawer, skip if the host already is the
        // target, start the target, and under the modern theme finish the host unless it is the
        // modern dashboard. The modern dashboard stays underneath while other modern screens are
        // replaced instead of stacked.
        linear_layout_view_and_pay_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof Billing_Screen)) {
                    Intent intent = new Intent(context, Billing_Screen.class);
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });
        // Either compare screen class counts as already there. SCMUtils chooses and starts the
        // compare screen.
        linear_layout_compare_spending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof CompareSpending_Screen) && !(context instanceof ActModernCompare)) {
                    SCMUtils.openCompareScreen(context);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });
        // Either usage screen class counts as already there. SCMUtils chooses and starts the usage
        // screen.
        linear_layout_view_my_usage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if ((!(context instanceof UsageMainScreenActivity)) && (!(context instanceof ActModernUsage))) {
                    SCMUtils.openUsageScreen(context);
                    if(SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });
        // Flips isOpen and animates the hidden section, swapping the header icon. The flag and the
        // section stay in step only because this listener is the only code that changes them after
        // setup.
        linear_layout_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    isOpen = false;
                    collapse(linear_layout_hide_show);
                    iv_view_more.setText(context.getResources().getString(R.string.scm_updated_plus_icon));
                } else {
                    isOpen = true;
                    expand(linear_layout_hide_show);
                    iv_view_more.setText(context.getResources().getString(R.string.scm_updated_minus_icon));
                }
            }
        });

        // Same toggle as "view more", for the shortcuts section. It starts open, so the first tap
        // collapses it.
        linear_layout_shortcuts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shortcutOpen) {
                    shortcutOpen = false;
                    collapse(linear_layout_shortcut_hide_show);
                    iv_shortcut_view_more.setText(context.getResources().getString(R.string.scm_updated_plus_icon));
                } else {
                    shortcutOpen = true;
                    expand(linear_layout_shortcut_hide_show);
                    iv_shortcut_view_more.setText(context.getResources().getString(R.string.scm_updated_minus_icon));
                }
            }
        });

        // Image view whose click listener is attached at the end of this method.
        ImageView image_view_sus = (ImageView) slidingMenu.findViewById(R.id.image_view_sus);
        // Opens the notification screen using the standard row pattern.
        linear_layout_view_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof Notification_Screen)) {
                    Intent intent = new Intent(context, Notification_Screen.class);
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // ServiceRequestActivity serves more than one purpose, chosen by an intent extra. This row
        // starts it in service mode unless the host is already ServiceRequestActivity with
        // getCallFor() equal to 1. A ServiceRequestActivity host with value 2 therefore starts a
        // new instance.
        linear_layout_service_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof ServiceRequestActivity) || ((ServiceRequestActivity) context).getCallFor() != 1) {
                    Intent intent = new Intent(context, ServiceRequestActivity.class);
                    intent.putExtra(ServiceRequestActivity.Companion.getCALL_FOR_KEY(), ServiceRequestActivity.Companion.getFOR_SERVICE());
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // Like the service row, but it skips only when the host reports getCallFor() equal to 2.
        // It passes the connect-me extra and marks the request as not pre-login.
        linear_layout_contact_utility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                slidingMenuToggle();
                if (!(context instanceof ServiceRequestActivity) || ((ServiceRequestActivity) context).getCallFor() != 2) {
                    Intent intent = new Intent(context, ServiceRequestActivity.class);
                    intent.putExtra(ServiceRequestActivity.Companion.getCALL_FOR_KEY(), ServiceRequestActivity.Companion.getFOR_CONNECT_ME());
                    intent.putExtra(ServiceRequestActivity.Companion.getIS_PRE_LOGIN(), false);
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // Opens the outage screen using the standard row pattern.
        linear_layout_view_outrages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                slidingMenuToggle();
                if (!(context instanceof OutageActivity)) {
                    Intent intent = new Intent(context, OutageActivity.class);
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });
        // Opens the efficiency screen using the standard row pattern.
        linear_layout_enroll_rebate_program.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                slidingMenuToggle();
                if (!(context instanceof EnergyEfficiencyActivity)) {
                    Intent intent = new Intent(context, EnergyEfficiencyActivity.class);
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // Opens the footprint screen using the standard row pattern.
        linear_layout_footprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                slidingMenuToggle();
                if (!(context instanceof Footprint_Screen)) {
                    Intent intent = new Intent(context, Footprint_Screen.class);
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // Opens the smart home screen using the standard row pattern.
        linear_layout_eye_on_appliance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof AddThermosatetActivity)) {
                    Intent intent = new Intent(context, AddThermosatetActivity.class);
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // Opens the electric vehicle screen using the standard row pattern.
        linear_layout_ev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof Electricvehicle_Screen)) {
                    Intent intent = new Intent(context, Electricvehicle_Screen.class);
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // Opens the notification preference screen using the standard row pattern.
        linear_layout_view_my_notification_prefernce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof Notification_Prefernce_Activity)) {
                    Intent intent = new Intent(context, Notification_Prefernce_Activity.class);
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // The host check happens at tap time. Starting the screen is posted 200 ms later on a
        // Handler bound to the current thread's Looper, which is the main thread for a click, so
        // the drawer starts closing before the activity switch.
        linear_layout_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof Setting_Activity)) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, Setting_Activity.class);
                            context.startActivity(intent);
                            if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                                ((BaseActivity)context).finish();
                            }
                        }
                    }, 200);
                }
            }
        });

        // Opens the usage rate screen using the standard row pattern.
        linear_layout_usage_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (!(context instanceof UsageRate_Screen)) {
                    Intent intent = new Intent(context, UsageRate_Screen.class);
                    context.startActivity(intent);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // When the host is Settings_Drawer_Activity, nothing starts if the fragment tagged
        // "property_detail_fragement" exists and is visible; the drawer still closes. Otherwise a
        // Settings_Drawer_Activity is started with settingtab 5.
        linear_layout_property_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (context instanceof Settings_Drawer_Activity) {
                    // The cast requires that the fragment under this tag, if present, is a
                    // MyAccount_Properties_details_Fragment; any other class under the tag throws
                    // ClassCastException.
                    Fragment fragment = (MyAccount_Properties_details_Fragment) ((FragmentActivity) context).getSupportFragmentManager()
                            .findFragmentByTag("property_detail_fragement");
                    if (fragment == null || !fragment.isVisible()) {
                        Intent i = new Intent(context, Settings_Drawer_Activity.class);
                        i.putExtra("settingtab", 5);
                        context.startActivity(i);
                        if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                            ((BaseActivity)context).finish();
                        }
                    }
                } else {
                    Intent i = new Intent(context, Settings_Drawer_Activity.class);
                    i.putExtra("settingtab", 5);
                    context.startActivity(i);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // Same flow as the property row, checking the "changepassword_fragement" tag and passing
        // settingtab 2.
        linear_layout_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (context instanceof Settings_Drawer_Activity) {
                    Fragment fragment = (SideDrawer_Changepassword_Fragment) ((FragmentActivity) context).getSupportFragmentManager()
                            .findFragmentByTag("changepassword_fragement");
                    if (fragment == null || !fragment.isVisible()) {
                        Intent i = new Intent(context, Settings_Drawer_Activity.class);
                        i.putExtra("settingtab", 2);
                        context.startActivity(i);
                        if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                            ((BaseActivity)context).finish();
                        }
                    }
                } else {
                    Intent i = new Intent(context, Settings_Drawer_Activity.class);
                    i.putExtra("settingtab", 2);
                    context.startActivity(i);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });

        // This row opens settings with settingtab 7, skipping when the
        // "sideDrawer_changeUserName_fragment" fragment is visible. It does not open the dialog
        // built in showChangeUserIdDilog.
        linear_layout_change_userid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (context instanceof Settings_Drawer_Activity) {
                    Fragment fragment = (SideDrawer_ChangeUserName_Fragment) ((FragmentActivity) context).getSupportFragmentManager()
                            .findFragmentByTag("sideDrawer_changeUserName_fragment");
                    if (fragment == null || !fragment.isVisible()) {
                        Intent i = new Intent(context, Settings_Drawer_Activity.class);
                        i.putExtra("settingtab", 7);
                        context.startActivity(i);
                        if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                            ((BaseActivity)context).finish();
                        }
                    }
                } else {
                    Intent i = new Intent(context, Settings_Drawer_Activity.class);
                    i.putExtra("settingtab", 7);
                    context.startActivity(i);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }
            }
        });


        // No check of the host here: each tap starts a new PaymentLocationActivity, with the extra
        // "prelogin" set to false.
        linear_layout_payment_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();

                Intent intent = new Intent(context, PaymentLocationActivity.class);
                intent.putExtra("prelogin", false);
                context.startActivity(intent);
                if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                    ((BaseActivity)context).finish();
                }
            }
        });

        // Same flow as the property row, checking the "help_fragement" tag and passing settingtab
        // 4. "PostLogin" is sent as the string "true", not as a boolean.
        linear_layout_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                if (context instanceof Settings_Drawer_Activity) {
                    Fragment fragment = (SideDrawer_Settings_Help_Fragment) ((FragmentActivity) context).getSupportFragmentManager()
                            .findFragmentByTag("help_fragement");
                    if (fragment == null || !fragment.isVisible()) {
                        Intent i = new Intent(context, Settings_Drawer_Activity.class);
                        i.putExtra("settingtab", 4);
                        i.putExtra("PostLogin", "true");
                        context.startActivity(i);
                        if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                            ((BaseActivity)context).finish();
                        }
                    }
                } else {
                    Intent i = new Intent(context, Settings_Drawer_Activity.class);
                    i.putExtra("settingtab", 4);
                    i.putExtra("PostLogin", "true");
                    context.startActivity(i);
                    if (SCMUtils.isModernThemeEnable() && !(context instanceof ActModernDashboard)){
                        ((BaseActivity)context).finish();
                    }
                }

            }
        });

        // Starts the chat screen without closing the drawer or finishing the host.
        linear_layout_chatbot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity.class);
                context.startActivity(intent);
            }
        });

        // Removes the stored external ID before handing off to the host's logoff, so it is cleared
        // whatever logoff does.
        linear_layout_logoff_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                sharedpref.removePrefrence(Constant.Companion.getExternalFbID());
                ((BaseActivity) context).logoff();

            }
        });
        // Opens the web view with the configured URL constant and a fixed title. There is no host
        // check, so every tap starts a new web view.
        image_view_sus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenuToggle();
                Intent intent = new Intent(context, WebView_Activity.class);
                intent.putExtra(Constant.Companion.getWEBURL_KEY(), Constant.Companion.getURL());
                intent.putExtra(Constant.Companion.getTITLE_KEY(), "Northwind");
                context.startActivity(intent);
            }
        });


    }

    /**
     * Runs after hideShowMenu. The settings row follows only the MyAccount.Settings.Access right,
     * which can hide a row the feature flags would have shown.
     */
    private void setGuestUserAccessProperty() {
        if (GlobalAccess.getInstance().checkAccess("Billing.PaymentLocation.Access")) {
            linear_layout_payment_location.setVisibility(View.GONE);
        } else {
            linear_layout_payment_location.setVisibility(View.GONE);
        }
        if (GlobalAccess.getInstance().checkAccess("MyAccount.Settings.Access")) {
            linear_layout_settings.setVisibility(View.VISIBLE);
        } else {
            linear_layout_settings.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new non-cancelable dialog on every call, so back does not close it; only the cross,
     * cancel and submit paths dismiss it. Any exception during setup is caught and printed, and
     * the dialog may then not appear.
     */
    private void showChangeUserIdDilog() {
        try {

            // Uses the platform Holo light dialog theme with the title bar removed; the layout
            // supplies its own title view.
            changeUserIdDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog);
            changeUserIdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            changeUserIdDialog.setContentView(R.layout.fragment_change_userid);
            changeUserIdDialog.setCancelable(false);
            et_existing_userid = (EditText) changeUserIdDialog.findViewById(R.id.et_existing_userid);
            et_new_userid = (EditText) changeUserIdDialog.findViewById(R.id.et_new_userid);
            bt_cancel = (Button) changeUserIdDialog.findViewById(R.id.bt_cancel);
            bt_submit = (Button) changeUserIdDialog.findViewById(R.id.bt_submit);
            iv_cross = (TextAwesome) changeUserIdDialog.findViewById(R.id.iv_cross);
            tv_attachment_info = (TextAwesome) changeUserIdDialog.findViewById(R.id.tv_attachment_info);

            tv_enter_userid = (TextView) changeUserIdDialog.findViewById(R.id.tv_enter_userid);
            tv_userid_new = (TextView) changeUserIdDialog.findViewById(R.id.tv_userid_new);

            tv_dialog_title = (TextView) changeUserIdDialog.findViewById(R.id.tv_dialog_title);

            et_existing_userid.setTypeface(Typeface.DEFAULT);
            et_new_userid.setTypeface(Typeface.DEFAULT);
            et_existing_userid.setHint(scmDbHelper.getControlText(context.getString(R.string.Common_Mandatory), languageCode));
            et_new_userid.setHint(scmDbHelper.getControlText(context.getString(R.string.Common_Mandatory), languageCode));
            tv_enter_userid.setText(scmDbHelper.getControlText(context.getString(R.string.Setting_Existing_User_Id), languageCode));
            tv_userid_new.setText(scmDbHelper.getControlText(context.getString(R.string.Setting_New_User_Id), languageCode));

            bt_cancel.setText(scmDbHelper.getControlText(context.getString(R.string.Common_Cancel), languageCode));
            bt_submit.setText(scmDbHelper.getControlText(context.getString(R.string.Common_Submit), languageCode));

            // "UserID" is the field key for every database lookup of limits, help text and error
            // messages in this dialog.
            String loginText = "UserID";
            try {
                // Reads the limits for the new ID field only. If either value does not parse as an
                // integer, including null, the fallback of length 15 and type 2 is used. Example:
                // stored "20" and "1" produce setMaxLength(et_new_userid, 20, 1, "UserID").
                int max_length = Integer.parseInt(scmDbHelper.getMaxLength("UserID"));
                int type_control = Integer.parseInt(scmDbHelper.getType("UserID"));
                Constant.Companion.setMaxLength(et_new_userid, max_length, type_control, loginText);
            } catch (NumberFormatException e) {

                e.printStackTrace();
                Constant.Companion.setMaxLength(et_new_userid, 15, 2, loginText);
            }

            tv_dialog_title.setText(scmDbHelper.getControlText(context.getString(R.string.Setting_ChangeUsrID), languageCode));

            // Hides the keyboard for both the dialog and the activity before dismissing, so it
            // does not stay open over the activity.
            iv_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Constant.Companion.keyboardhideonDialog((Activity) context, changeUserIdDialog);
                        Constant.Companion.keyboardhide((Activity) context);
                        changeUserIdDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Shows the localized help text stored for the UserID field in an alert.
            tv_attachment_info.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        String message = scmDbHelper.getHelpIconText("UserID", languageCode);
                        Constant.Companion.showAlert((Activity) context, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same as the cross, with the keyboard hides in the opposite order.
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Constant.Companion.keyboardhide((Activity) context);
                        Constant.Companion.keyboardhideonDialog((Activity) context, changeUserIdDialog);
                        changeUserIdDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Validation in order: both blank, existing blank, new blank, new too short, same as
            // existing. Each failed check shows its alert and returns; the same-ID case does so
            // too, by skipping the else. The dialog stays open until every check passes.
            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.Companion.keyboardhide((Activity) context);
                    Constant.Companion.keyboardhideonDialog((Activity) context, changeUserIdDialog);

                    try {
                        String existingId = et_existing_userid.getText().toString().trim();
                        String newId = et_new_userid.getText().toString().trim();

                        sharedpref.loadPreferences(Constant.Companion.getLoginToken());
                        sharedpref.loadPreferences(Constant.Companion.getSessionCode());
                        sharedpref.loadPreferences(Constant.Companion.getUSERID());

                        // Counts the blank fields; a count above 1 means both are blank, and one
                        // combined message is shown instead of the single-field ones.
                        int alllength = 0;
                        if (existingId.equalsIgnoreCase("")) {
                            alllength++;
                        }
                        if (newId.equalsIgnoreCase("")) {
                            alllength++;
                        }

                        if (alllength > 1) {
                            Constant.Companion.showAlert(context, scmDbHelper.getControlText(context.getString(R.string.Common_All_Blank_Message), languageCode));
                            return;
                        }

                        // Defaults to 5 when the stored minimum does not parse. Example: a stored
                        // "6" with a new ID "abc12" of length 5 shows the invalid-value message.
                        int minLength = 5;
                        try {
                            minLength = Integer.parseInt(scmDbHelper.getMinLength("UserID"));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();

                        }
                        // These checks compare trimmed text, so an ID of only spaces counts as
                        // empty.
                        if (existingId.isEmpty()) {
                            Constant.Companion.showAlert(context, scmDbHelper.getErrorMessage(context.getString(R.string.Setting_Existing_User_Id), languageCode));
                            return;
                        }
                        else if (newId.isEmpty()) {
                            Constant.Companion.showAlert(context, scmDbHelper.getErrorMessage(context.getString(R.string.Setting_New_User_Id), languageCode));
                            return;
                        } else if (newId.length() < minLength) {
                            Constant.Companion.showAlert(context, scmDbHelper.getInvalidErrorMessage("UserID", languageCode));
                            return;
                        } else if (existingId.equals(newId)) {
                            Constant.Companion.showAlert(context, scmDbHelper.getControlText(context.getString(R.string.Setting_Same_User_Id), languageCode));
                        } else {
                            // Shows the progress dialog, dismisses the form, then sends the
                            // request. The tag "CHANGE_USER_ID_TAG" must match the one
                            // onAPIResponse and onInternalServerError test for.
                            SCMProgressDialog.showProgressDialog(context);
                            changeUserIdDialog.dismiss();
                            getDashBoardManager().chengeUserId("CHANGE_USER_ID_TAG", newId, existingId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Casts the view with id sc_billing_form in the dialog layout to a ViewGroup so
            // findAlltexts can walk it.
            View _parentgroup = (ViewGroup) changeUserIdDialog.findViewById(R.id.sc_billing_form);
            globalvariables.findAlltexts((ViewGroup) _parentgroup);

            // Shows the dialog first, then copies its window attributes so only the width and
            // height change and the other attributes are kept.
            changeUserIdDialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = changeUserIdDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Confirmation dialog for turning fingerprint login off. OK writes false to both fingerprint
     * keys; Cancel only dismisses. Texts come from the database using the application context and
     * the stored language, with built-in fallbacks, and the message is rendered as HTML.
     */
    public void dissableTouch(final Context context, String disableMsgotp) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());

            String positivemsg = dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            String negativemsg = dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Usage_GreenButton_Cancel), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));

            // Any label the database returns empty falls back to a built-in English text.
            if (SCMUtils.isEmptyString(positivemsg)) {
                positivemsg = "Ok";
            }
            if (SCMUtils.isEmptyString(negativemsg)) {
                negativemsg = "Cancel";
            }

            String trscondition = dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Setting_TCPA_Confirmation), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            if (SCMUtils.isEmptyString(trscondition)) {
                trscondition = "Confirmation";
            }
            String Message = disableMsgotp;
            // The null test comes first so equalsIgnoreCase is never called on null; the literal
            // text "null" is treated like a missing message.
            if (Message == null || Message.equalsIgnoreCase("null") || Message.isEmpty()) {
                Message = "We apologize for the inconvenience but the service is currently unavailable, please try again later.";
            }
            alertDialogBuilder.setTitle(trscondition);
            // Cancelable, so back or an outside touch closes it without running either button
            // listener, which leaves the preferences as they were.
            alertDialogBuilder.setMessage(Html.fromHtml(Message)).setCancelable(true).setPositiveButton(positivemsg,

                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sharedpref.savePreferences(Constant.Companion.getTOUCHENABBLED(), false);
                            sharedpref.savePreferences(Constant.Companion.getSETTINGS_TOUCHENABBLED(), false);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(negativemsg,

                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Confirmation dialog for turning fingerprint login on. Yes starts authentication through
     * activateTouchId; No unchecks the switch. The negative label is the fixed text "No" and is
     * not looked up in the database.
     */
    public void enableTouch(final Context context, String enableMsgotp) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());

            String positivemsg = dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Yes), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            String negativemsg = "No";

            if (SCMUtils.isEmptyString(positivemsg)) {
                positivemsg = "Ok";
            }
            if (SCMUtils.isEmptyString(negativemsg)) {
                negativemsg = "Cancel";
            }

            String trscondition = dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.ML_Configurar_TouchID), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            if (SCMUtils.isEmptyString(trscondition)) {
                trscondition = "Confirmation";
            }

            String Message = enableMsgotp;
            if (Message == null || Message.equalsIgnoreCase("null") || Message.isEmpty()) {
                Message = "We apologize for the inconvenience but the service is currently unavailable, please try again later.";
            }
            alertDialogBuilder.setTitle(trscondition);
            alertDialogBuilder.setMessage(Html.fromHtml(Message)).setCancelable(true).setPositiveButton(positivemsg,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Dismisses before activateTouchId so the fingerprint prompt or its
                            // alert appears after this dialog is gone.
                            dialog.dismiss();
                            activateTouchId();
                        }
                    }).setNegativeButton(negativemsg,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Turns the switch back off, since the click handler checked it before
                            // asking.
                            sw_touchId.setChecked(false);
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An animated toggle: it opens the menu if closed and closes it if open. The row listeners
     * call it first so the drawer is closing when navigation starts.
     */
    public void slidingMenuToggle() {
        slidingMenu.toggle(true);
    }

    /**
     * Exposes the menu so the host can open, close or configure it directly.
     */
    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Assigned in initViewsSlidingMenu.
     */
    ScrollView sc_sllidingMenu;

    /**
     * Non-cancelable network error dialog with a title, a message and an OK button, all localized
     * with built-in fallbacks. OK cancels the dialog.
     */
    public void networkAlertMessage(final Context context) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            String positivemsg = scmDbHelper.getControlText(context.getString(R.string.Common_OK), languageCode);
            String msg = scmDbHelper.getControlText(context.getString(R.string.Common_No_Network_Error), languageCode);
            String msgtxt = scmDbHelper.getControlText(context.getString(R.string.Common_No_InternetConnection), languageCode);

            if (positivemsg.isEmpty()) {
                positivemsg = "Ok";
            }
            if (msg.isEmpty()) {
                msg = "Network Error";
            }
            if (msgtxt.isEmpty()) {
                msgtxt = "Seems like there is a problem with your internet connection. Check your network and try again.";
            }

            alertDialogBuilder.setTitle(msg);
            alertDialogBuilder.setMessage(msgtxt).setCancelable(false).setPositiveButton(positivemsg,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            // The dialog was just created, so this check passes and show is always called.
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a succeeded response with the change-user-id tag hides the progress dialog; any other
     * tag or failed result is ignored here.
     */
    @Override
    public void onAPIResponse(AppData appdata, String tag) throws JSONException {
        if (tag != null) {
            if (appdata != null && appdata.isSucceeded()) {
                if (tag.equals("CHANGE_USER_ID_TAG")) {
                    SCMProgressDialog.hideProgressDialog();
                }
            }
        }
    }

    @Override
    public void onAPIParsingException(JSONException exception, String tag) {

    }

    @Override
    public void onRequestFormatException(String message, String tag) {

    }

    /**
     * Hides the progress dialog first for every tag. The no-network message shows the network
     * alert; a change-user-id error shows a non-cancelable dialog whose OK signs the user out; any
     * other error gets a plain alert.
     */
    @Override
    public void onInternalServerError(String errMsg, String tag) {
        try {
            SCMProgressDialog.hideProgressDialog();
            if (errMsg.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                networkAlertMessage(context);
            } else if (tag != null && !tag.isEmpty() && tag.equalsIgnoreCase("CHANGE_USER_ID_TAG")) {

                AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
                // The title is the localized common message label, and the body is the server
                // error text as received.
                builder.setTitle(scmDbHelper.getControlText(context.getString(R.string.Common_Message), languageCode));
                String loginError;
                loginError = errMsg;
                builder.setMessage(loginError).setCancelable(false)
                        .setPositiveButton(scmDbHelper.getControlText(context.getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {

                            // Signs the user out from the host, which must be a BaseActivity,
                            // after the change-user-id request fails.
                            public void onClick(DialogInterface dialog, int id) {

                                ((BaseActivity) (Activity) context).signOut();

                            }
                        });
                builder.create().show();
            } else {
                Utils.showAlert(context, errMsg);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the property address row only for a count above 1: a count of 2 shows it, and 1 or 0
     * hides it. This overrides the MyAccount flag result from hideShowMenu.
     */
    public void setPropertHideShow(int count) {
        if (count > 1) {
            linear_layout_property_address.setVisibility(View.VISIBLE);
        } else {
            linear_layout_property_address.setVisibility(View.GONE);
        }
    }

    /**
     * Flag-only overload: it reads the feature key without touching any view. hideShowMenu uses it
     * for the keys that decide a shared row.
     */
    private boolean hideShowSideMenuItems(ScmDBHelper scmDbHelper, String key) {
        return scmDbHelper.isFeatureShown(key);
    }

}
