/*
 * Drives the pre-login screen: it collects a user id and password, can unlock a fingerprint
 * shortcut, and sends the credentials through LoginAccountManager, whose answers return through
 * onAPIResponse and the other OnAPIResponseListener callbacks. SharedprefStorage is the state
 * everything shares: remember-me, the stored login id and password, the touch flag, language and
 * theme color live there, and onCreate, the touch listeners and the login callbacks all read and
 * rewrite them. onCreate has to run its steps in order, because views must be found before
 * listeners, the side menu and text lookup touch them. Below the form, a grid of feature-gated
 * modules and a sliding side menu open other screens without a login.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pelnelio.enstar.Billing.controller.PreBillingActivity;
import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.Outage.controller.OutageActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.acquire.AcquireWidgets;
import com.pelnelio.enstar.activity.Settings_Drawer_Activity;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.activity.TermsAndCondition_Screen;
import com.pelnelio.enstar.activity.WebView_Activity;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.forceupdate.InAppUpdate;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.utilities.CacheManagement;
import com.pelnelio.enstar.utilities.ClearableEditText;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.touchid.SetOnAuthSuccessfullListener;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crash.CrashHandler;
import com.pelnelio.enstar.utilities.touchid.TouchIdHelper;
import app.model.Choice;
import app.model.CustomerAccount;

public class Login_ScreenNew extends BaseActivity implements
        View.OnClickListener, RuntimeSecurityComplete,OnAPIResponseListener, SetOnAuthSuccessfullListener  {
    private static final String TAG = "Login_ScreenNew";
    private static final String TAG_TASK_FRAGMENT = "loginaysnc_fragment";

    /**
     * Holds the full-screen registration dialog built by openRegistrationDialog; the clickable
     * span in that dialog dismisses it after starting registration.
     */
    Dialog progressdialog;
    private Dialog ratesdialog;
    private TextView rel_login, tv_registeraccount, btn_popup_menu;
    private LinearLayout ll_touch;
    private RadioButton cv_touch;
    private KeyStore keyStore;

    private static final String KEY_NAME = "login_key";
    private Cipher cipher;
    private TouchIdHelper touchId;
    private KeyGenerator keyGenerator;
    private ProgressBar mProgressBarHorizontal, mProgressBarRate;
    private ClearableEditText et_userid, et_userpassword;
    private CheckBox cb_rememberme;
    private TextView tv_rememberme, tv_touch;
    private TextView tv_loginhelp_menu, tv_login_faq_menu, tv_login_contact_us_menu, tv_uitlity_website_menu,
            tv_login_languagechng, tv_server_relese_date, tv_version;
    private LinearLayout linear_layout_termscondition, linear_layout_privacypolicy, ll_faqs, ll_facebookLogin;
    private ImageView image_view_sus, iv_energy_rebate;
    private GlobalAccess globalvariables;
    private SlidingMenu slidingMenuLogin;
    private CustomAdapter customAdapter;
    /**
     * UserId and UserPass are copied from each callLoginService call; languageCode is read once in
     * onCreate and used only by changeLanguage to tick the current choice.
     */
    private String UserId, UserPass, languageCode;
    private GridView gridView_prelogin;
    /**
     * Parallel lists: index i of the label list and index i of the icon string-resource list
     * describe the same grid cell, so every add must push to both in the same order.
     */
    private ArrayList<String> prgmNameList;
    private ArrayList<Integer> prgmImages;
    private Animation animtrans = null;
    private Boolean anim;
    private FloatingActionButton fab;
    private LinearLayout rlTouchimage;
    /**
     * Push token sent with each login. It stays empty until the Firebase token task in
     * setPushToken succeeds, so a login sent before that carries an empty value.
     */
    private String regId = "";
    private ScmDBHelper DBNew = null;
    private RelativeLayout li_mainlayout;
    /**
     * Deep-link values copied from the launching intent's extras; redirect equal to "yes" makes
     * performaction open the connect-me smart form instead of the dashboard, passing subject and
     * topic along.
     */
    private String redirect = "", topic = "", subject = "";
    private FingerprintManager fingerprintManager;

    /**
     * Filled from the OUTAGE_COUNT_TAG response; getView shows it as a badge on the outage cell
     * only when it is neither empty nor "0" and the current-outage feature is shown.
     */
    private String totaloutagecount = "";
    private String totaloutagecountservice = "";
    private boolean lazyloading;
    private ImageView suslogo;
    /**
     * Gates for the outage and efficiency cells, tested together with the feature flags in
     * setBottomGridItemData.
     */
    private boolean addedoutage = true;
    private boolean addedefficiency = true;
    private boolean addedpaybill = false;
    private Choice maintainanceDataEntity;
    /**
     * True only when the launching intent carried a maintenance Choice with status "1" or "2". It
     * lets maintananceDialogCondition show the dialog and, while true, stops the end of onCreate
     * from pre-filling stored credentials for touch users.
     */
    private Boolean maintainancedailog = true;
    /**
     * Marks the current attempt as a social login; every other entry point resets it to false.
     * onInternalServerError reads it to open the registration dialog instead of showing the error
     * text, and a successful login stores socialId when it is set.
     */
    private boolean isFacebooklogin;
    private String socialId = null;
    private String email = null;
    private String FbName = null;
    /**
     * Shared between the form handlers, the touch callbacks and onAPIResponse; whatever they hold
     * when a login succeeds is written back as the stored login id and password.
     */
    private String userid = "";
    private String password = "";
    private View faq_bottom_div;
    private LoginAccountManager loginAccountManager;
    private SharedprefStorage sharedpref;
    /**
     * Flipped on every tap of btnTogglePassword; false means the field masks its text.
     */
    private boolean isShowPassword=false;
    /**
     * Starts a fingerprint scan, but only while the touch box is checked. With no helper or no
     * enrolled finger the box is unchecked again and a localized alert asks the user to register a
     * fingerprint; unchecking runs the box's listener, which saves the touch flag as false.
     */
    private void activateTouchId() {
        if (cv_touch.isChecked()) {
            if (touchId != null && touchId.isFingerprintEnrolled()) {
                touchId.prepareAuthentication();
                touchId.startAuthentication();
            } else {
                cv_touch.setChecked(false);
                Constant.Companion.showAlert(Login_ScreenNew.this, getDBNew().
                        getControlText(getString(R.string.ML_register_your_fingerprint), getLanguageCode()));
            }

        }
    }

    /**
     * Exports the database once both file permissions are held. If checkRuntimePermissions does
     * not grant them at once, the export happens later in _allow when the file-store request is
     * approved.
     */
    private void backUpDb() {
        String permissionName[] = new String[]{Constant.Companion.getPERMISSION_FILE_READ(),
                Constant.Companion.getPERMISSION_FILE_WRITE()};
        if (checkRuntimePermissions(Login_ScreenNew.this, permissionName, Login_ScreenNew.this, "",
                new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.FILE_STORE_PERMISSION))) {
            Utils.exportDatabse(Login_ScreenNew.this);
        }
    }

    /**
     * Starts the login request; the answer arrives in onAPIResponse under "LOGIN_TAG" with the
     * progress dialog still shown. When isfromchangepassword is true the remember-me flag and
     * stored id and password are removed first. The id is trimmed and the password passes through
     * Utils.encryptPassword before sending; exFbName is sent, socialId is not.
     */
    private void callLoginService(String userNameValue, String userPassword, Boolean isfromchangepassword, String socialId, String exFbName) {
        UserId = userNameValue;
        UserPass = userPassword;
        Bundle extras = new Bundle();
        extras.putString("redirect", redirect);
        extras.putString("topic", topic);
        extras.putString("subject", subject);
        extras.putString("userId", UserId);
        extras.putString("password", UserPass);
        extras.putString("regID", regId);
        extras.putBoolean("isRemember", cb_rememberme.isChecked());

        if (isfromchangepassword) {
            sharedpref.removePrefrence(Constant.Companion.getISREMEMBERME());
            sharedpref.removePrefrence(Constant.Companion.getLOGINID());
            sharedpref.removePrefrence(Constant.Companion.getPASSOWORD());
        }
        // Captures whether ISALREADYLOGGED was stored before this login; performaction reads
        // ispackageflag after a successful response.
        if (sharedpref.loadPreferencesBoolean(Constant.Companion.getISALREADYLOGGED())) {
            ispackageflag = 1;
        } else {
            ispackageflag = 0;
        }
        SCMProgressDialog.showProgressDialog(this);
        // The multilingual update value is passed twice, once from this local and once read again
        // from storage, filling two separate parameters of doLogin.
        String MULTILINGUAL_UPDATE = sharedpref.loadPreferences(Constant.Companion.getMULTILINGUAL_UPDATE());
        loginAccountManager.doLogin("LOGIN_TAG", UserId.trim(), Utils.encryptPassword(UserPass),
                regId, Utils.getLocalIpAddress(),
                MULTILINGUAL_UPDATE,
                sharedpref.loadPreferences(Constant.Companion.getTIMEE_OFFSET()),
                sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), isfromchangepassword,
                exFbName, sharedpref.loadPreferences(Constant.Companion.getMULTILINGUAL_UPDATE()),
                sharedpref.loadPreferences(Constant.Companion.getSessionCode()));
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission;
     * the number is the customer phone from the dynamic URL set, trimmed.
     */
    private void callPhone() {
        String uri = "tel:" + GlobalAccess.getInstance().getDynamicUrl().getCUSTOMERSPHONE_NUMBER_URL().trim();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    /**
     * Restores the form after the touch views are set. With remember-me on, both fields get the
     * stored id and password; otherwise the flag key is removed. With the touch flag on, the
     * stored values are loaded into userid and password but only shown when remember-me is
     * checked. The last step puts the id back whenever userid is non-empty, so a touch user
     * without remember-me still sees the id with an empty password field.
     */
    private void checkPreferences() {
        if (sharedpref.loadPreferencesBoolean(Constant.Companion.getISREMEMBERME())) {
            cb_rememberme.setChecked(true);
            userid = sharedpref.loadPreferences(Constant.Companion.getLOGINID());
            password = sharedpref.loadPreferences(Constant.Companion.getPASSOWORD());
            et_userid.setText(userid);
            et_userpassword.setText(password);

        } else {
            cb_rememberme.setChecked(false);
            sharedpref.removePrefrence(Constant.Companion.getISREMEMBERME());
        }

        if (sharedpref.loadPreferencesBoolean(Constant.Companion.getTOUCHENABBLED())) {
            userid = sharedpref.loadPreferences(Constant.Companion.getLOGINID());
            password = sharedpref.loadPreferences(Constant.Companion.getPASSOWORD());
            if (cb_rememberme.isChecked()) {
                et_userid.setText(userid);
                et_userpassword.setText(password);
            } else {
                et_userid.setText("");
                et_userpassword.setText("");
            }
        } else {
            sharedpref.removePrefrence(Constant.Companion.getTOUCHENABBLED());
        }
        if (!userid.isEmpty()) {
            et_userid.setText(userid);
        }
    }

    /**
     * Removes the stored id, password and touch flag and shows the unchecked checkbox row instead
     * of the fingerprint image. If the touch listener is installed, unchecking cv_touch makes it
     * save the touch flag as false right after the removal.
     */
    private void clearPreferences() {
        sharedpref.removePrefrence(Constant.Companion.getLOGINID());
        sharedpref.removePrefrence(Constant.Companion.getPASSOWORD());
        sharedpref.removePrefrence(Constant.Companion.getTOUCHENABBLED());
        cv_touch.setChecked(false);
        ll_touch.setVisibility(View.VISIBLE);
        rlTouchimage.setVisibility(View.GONE);
    }

    /**
     * Validates before calling the service. Two non-empty values go to callLoginService with
     * isfromchangepassword false. Otherwise one localized alert is shown, the both-empty case
     * first, and focus goes to the empty field; for example id "a1" with an empty password shows
     * Login_BlankPassword and focuses the password field.
     */
    private void doLogin(String userNameValue, String userPFasswordValue) {
        try {
            if (!SCMUtils.isEmptyString(userNameValue) && !SCMUtils.isEmptyString(userPFasswordValue)) {
                Boolean isremeberme = false;
                callLoginService(userNameValue, userPFasswordValue, isremeberme, "", "");

            } else {
                if (SCMUtils.isEmptyString(userNameValue) && SCMUtils.isEmptyString(userPFasswordValue)) {
                    Constant.Companion.showAlert(Login_ScreenNew.this, getDBNew().
                            getControlText(getString(R.string.Login_BlankIDPassword), getLanguageCode()));
                    et_userid.requestFocus();
                } else if (SCMUtils.isEmptyString(userNameValue)) {
                    Constant.Companion.showAlert(Login_ScreenNew.this, getDBNew().
                            getControlText(getString(R.string.Login_BlankUserID), getLanguageCode()));
                    et_userid.requestFocus();
                } else if (SCMUtils.isEmptyString(userPFasswordValue)) {
                    Constant.Companion.showAlert(Login_ScreenNew.this, getDBNew().
                            getControlText(getString(R.string.Login_BlankPassword), getLanguageCode()));
                    et_userpassword.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the TouchIdHelper with this activity as both context and success listener; it must
     * run before touchIdVisibility and the touch listeners, which read touchId. Devices without a
     * sensor get both touch views hidden.
     */
    private void fingerPrintEnableDisable() {

        touchId = new TouchIdHelper(this, this);
        if (touchId.isHardwareDetected()) {
            ll_touch.setVisibility(View.VISIBLE);
            rlTouchimage.setVisibility(View.GONE);

        } else {
            ll_touch.setVisibility(View.GONE);
            rlTouchimage.setVisibility(View.GONE);
        }

    }

    /**
     * 1 when ISALREADYLOGGED was stored before the current login, else 0; set in callLoginService
     * and read in performaction.
     */
    private int ispackageflag;

    /**
     * Binds the form views and their enter-key, password-visibility and logo handlers. It must run
     * before initSlidingMenu, setPropertyDynamically and every later step of onCreate that uses
     * these fields.
     */
    private void initViews() {
        ll_touch = findViewById(R.id.ll_touch);
        cv_touch = findViewById(R.id.cv_touch);
        rel_login = findViewById(R.id.rel_login);
        cb_rememberme = findViewById(R.id.cb_rememberme);
        et_userid = findViewById(R.id.et_userid);
        et_userpassword = findViewById(R.id.et_userpassword);
        tv_registeraccount = findViewById(R.id.tv_registeraccount);
        tv_rememberme = findViewById(R.id.tv_rememberme);
        tv_touch = findViewById(R.id.tv_touch);
        gridView_prelogin = findViewById(R.id.gridView_prelogin);
        btn_popup_menu = findViewById(R.id.btn_popup_menu);
        iv_energy_rebate = findViewById(R.id.iv_energy_rebate);
        li_mainlayout = findViewById(R.id.li_mainlayout);
        rlTouchimage = findViewById(R.id.rlTouchimage);
        suslogo = findViewById(R.id.suslogo);
        // The touch radio button ignores taps itself; the ll_touch row toggles it in onCreate, and
        // code calls setChecked directly, so its change listener sees every state change.
        cv_touch.setClickable(false);
        fab = findViewById(R.id.fab);
        et_userpassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action logs in; returning false for other actions
                // leaves them to default handling. An empty id field falls back to the stored
                // login id, while the password is taken only from the field.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isFacebooklogin = false;
                    Constant.Companion.keyboardhide(Login_ScreenNew.this);
                    password = et_userpassword.getText().toString();
                    userid = et_userid.getText().toString();
                    if (SCMUtils.isEmptyString(userid)) {
                        userid = sharedpref.loadPreferences(Constant.Companion.getLOGINID());
                    }
                    doLogin(userid, password);
                    return true;
                }
                return false;
            }
        });


        // Toggle password visibility
        TextView btnTogglePassword = findViewById(R.id.btnTogglePassword);
        if (btnTogglePassword != null) {
            btnTogglePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowPassword = !isShowPassword;
                    if (et_userpassword != null) {
                        // The class flag is kept with the chosen variation so the field stays text
                        // input. After the type changes the cursor is put back at the end of the
                        // text, and the button color shows the current state: dark blue while
                        // visible, white while masked.
                        et_userpassword.setInputType(InputType.TYPE_CLASS_TEXT | (isShowPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                        if (isShowPassword) {
                            btnTogglePassword.setTextColor(getResources().getColor(R.color.blue_dark));
                        } else {
                            btnTogglePassword.setTextColor(getResources().getColor(R.color.white));
                        }
                        et_userpassword.setSelection(et_userpassword.getText().length());
                    }
                }
            });
        }

        suslogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed web page through whatever app handles ACTION_VIEW.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.utility.example/"));
                startActivity(intent);
            }
        });

    }


    /**
     * Shows the maintenance dialog only for a stored Choice with status "2" or "1" and only while
     * maintainancedailog is true. onCreate calls it only when the forced-update alert did not
     * fire, so the two dialogs are not shown together.
     */
    private void maintananceDialogCondition() {
        if (maintainanceDataEntity != null) {
            if (maintainanceDataEntity.getStatus().equalsIgnoreCase("2") ||
                    (maintainanceDataEntity != null && maintainanceDataEntity.getStatus().equalsIgnoreCase("1"))) {
                if (maintainancedailog) {
                    showMaintainanceDailog(maintainanceDataEntity);
                }
            }

        }
    }

    /**
     * Full-screen dialog for a social login that found no linked account. Clearing FLAG_DIM_BEHIND
     * leaves the screen behind it undimmed. The clickable part of the text sends isFromFacebook,
     * the social id and, when non-empty, the email to Registration_Screen and then closes the
     * dialog.
     */
    private void openRegistrationDialog() {


        progressdialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        progressdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressdialog.setContentView(R.layout.fb_registration_dialog);
        progressdialog.setCancelable(true);
        Window window = progressdialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        progressdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView tvheader = progressdialog.findViewById(R.id.top_text);
        TextView tvforcerestrationtxt = progressdialog.findViewById(R.id.middle_text1);

        TextView tvregiser = progressdialog.findViewById(R.id.middle_text2);
        String text = "For new SCM user, Register to link your Service Account and Facebook Account.";
        SpannableString ss = new SpannableString(text);


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle extras = new Bundle();
                extras.putBoolean("isFromFacebook", true);
                if (email != null && !email.isEmpty()) {
                    extras.putString("email", email);
                }

                extras.putString("facebookSocialId", socialId);
                Intent registrationIntent = new Intent(Login_ScreenNew.this, Registration_Screen.class);
                registrationIntent.putExtras(extras);
                startActivity(registrationIntent);
                try {
                    if (progressdialog != null && progressdialog.isShowing()) {
                        progressdialog.dismiss();
                        progressdialog.cancel();
                    }
                } catch (Exception e) {

                }
            }
        };
        // Offsets 18 to 27 cover "Register " in text: the R sits at index 18 and the space after
        // it at 26, with the end exclusive. Changing the sentence means recomputing both spans.
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), 18, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan, 18, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvforcerestrationtxt.setText(ss);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span would
        // only change color.
        tvforcerestrationtxt.setMovementMethod(LinkMovementMethod.getInstance());
        progressdialog.show();
    }

    /**
     * This will refresh the activity to change the language
     *
     * @param dialog
     */
    private void refreshActivity(Dialog dialog) {
        // Finishing before starting the login screen class from SCMUtils makes the screen rebuild
        // with the newly saved language code instead of stacking on the old one.
        Log.v("languageCode post", "= " + getLanguageCode());
        dialog.dismiss();
        finish();
        startActivity(new Intent(Login_ScreenNew.this, SCMUtils.getLoginScreenClass(this)));
    }

    /**
     * Fills the grid lists on a worker thread from feature flags in ScmDBHelper. List order is the
     * grid order: pay bill, outage, efficiency, contact us, each added only when shown. Contact us
     * appears if any one of four features is shown. The column count equals the cell count, so all
     * modules sit in one row; for example three shown modules give three columns.
     */
    private void setBottomGridItemData() {
        // The lists exist before the thread fills them, so the grid's adapter, made right after
        // in onCreate, always holds them.
        prgmNameList = new ArrayList<>();
        prgmImages = new ArrayList<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (getDBNew().isFeatureShown("Billing.PayBill")) {
                    prgmNameList.add(getDBNew().getControlText(getString(R.string.Prelogin_Module_PayBill), getLanguageCode()));
                    prgmImages.add(R.string.scm_billing);
                }

                if (getDBNew().isFeatureShown("Outages") && addedoutage) {
                    prgmNameList.add(getDBNew().getControlText(getString(R.string.Prelogin_Module_Outage), getLanguageCode()));
                    prgmImages.add(R.string.scm_notification_outage);
                }
                if (getDBNew().isFeatureShown("Efficiency") && addedefficiency) {
                    prgmNameList.add(getDBNew().getControlText(getString(R.string.Prelogin_Module_EnergyEff), getLanguageCode()));
                    prgmImages.add(R.string.scm_efficiency);


                }
                if (getDBNew().isFeatureShown("Services") ||
                        getDBNew().isFeatureShown("ConnectMe") ||
                        getDBNew().isFeatureShown("Billing.PaymentLocation") || getDBNew().
                        isFeatureShown("ConnectMe.ReportWaterWaste")) {
                    prgmNameList.add(getDBNew().getControlText(getString(R.string.Prelogin_Module_ContactUs), getLanguageCode()));
                    prgmImages.add(R.string.scm_contact_us);
                }


                gridView_prelogin.setNumColumns(prgmNameList.size());
            }
        });
        thread.start();
    }

    /**
     * Wires the touch checkbox and the fingerprint image. Checking the box needs a credential from
     * the fields or from storage; unchecking saves the touch flag as false.
     */
    private void setfingerPrintPrintTouchListener() {

        cv_touch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    password = et_userpassword.getText().toString();
                    if (SCMUtils.isEmptyString(password)) {
                        password = sharedpref.loadPreferences(Constant.Companion.getPASSOWORD());
                    }

                    userid = et_userid.getText().toString();
                    if (SCMUtils.isEmptyString(userid)) {
                        userid = sharedpref.loadPreferences(Constant.Companion.getLOGINID());
                    }
                    // Enrollment is refused only when both values are empty; one known value is
                    // enough to start the scan.
                    if (SCMUtils.isEmptyString(password) && SCMUtils.isEmptyString(userid)) {
                        Constant.Companion.showAlert(Login_ScreenNew.this,
                                "Please authenticate your credentials to enroll with fingerprint.");
                        cv_touch.setChecked(false);
                    } else {
                        SLog.e(TAG, "activating finger touch through on check change");

                        activateTouchId();
                    }

                } else {

                    sharedpref.savePreferences(Constant.Companion.getTOUCHENABBLED(), false);
                }

            }
        });

        // The fingerprint image is visible only while touch login is stored as enabled. If the
        // typed id differs from the stored one, the stored credentials and touch flag are removed
        // and the user is told to log in by password first; otherwise the scan starts.
        rlTouchimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (!validateFingerPrint()) {
                    clearPreferences();
                    SLog.e(TAG, "finger print status on after clear pref" + sharedpref.loadPreferencesBoolean(Constant.Companion.getTOUCHENABBLED()));
                    alertmessage("Please authenticate your credentials to enroll with fingerprint. ");
                } else {
                    SLog.e(TAG, "activating finger touch through perform click");

                    activateTouchId();
                }

            }
        });

    }

    /**
     * Shows one of the two touch views: the stored flag on gives the image and a checked box, off
     * gives the checkbox row unchecked. Checking here runs the change listener, which reads fields
     * and storage and calls activateTouchId, so a scan can start as soon as the screen opens.
     */
    private void touchIdVisibility() {
        if (touchId != null && touchId.isHardwareDetected()) {

            if (sharedpref.loadPreferencesBoolean(Constant.Companion.getTOUCHENABBLED())) {

                rlTouchimage.setVisibility(View.VISIBLE);
                ll_touch.setVisibility(View.GONE);
                cv_touch.setChecked(true);
            } else {
                rlTouchimage.setVisibility(View.GONE);
                ll_touch.setVisibility(View.VISIBLE);
                cv_touch.setChecked(false);
            }
        } else {
            ll_touch.setVisibility(View.GONE);
            rlTouchimage.setVisibility(View.GONE);

        }
    }

    /**
     * Returns true unless both the trimmed id field and the stored login id are non-empty and
     * differ. Examples: empty field gives true; field "a1" with stored "a1" gives true; field "a1"
     * with stored "b2" gives false. Callers clear the stored credentials on false.
     */
    private boolean validateFingerPrint() {
        boolean isEmpty = false;
        if (!SCMUtils.isEmptyString(et_userid.getText().toString().trim()) && !SCMUtils.isEmptyString(sharedpref.loadPreferences(Constant.Companion.getLOGINID()))) {

            if (et_userid.getText().toString().trim().equals(sharedpref.loadPreferences(Constant.Companion.getLOGINID()))) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
        } else {
            isEmpty = true;
        }

        return isEmpty;
    }


    /**
     * Permission callback for the request made in backUpDb; only the file-store request type leads
     * to the export, and deny or cancel do nothing.
     */
    @Override
    public void _allow(PermissionBO permissionBO) {
        if (permissionBO != null && permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.FILE_STORE_PERMISSION)
            Utils.exportDatabse(Login_ScreenNew.this);
    }


    @Override
    public void _deny(PermissionBO permissionBO) {

    }

    @Override
    public void _cancel(PermissionBO permissionBO) {

    }

    /**
     * Language picker. The tick follows languageCode as read in onCreate. Each row saves its code,
     * clears the cached control-text map so later lookups use the new language, and restarts the
     * screen through refreshActivity; cancel only closes the dialog and saves nothing.
     */
    public void changeLanguage(final Context context) {
        final Dialog changeLanguageDialog = new Dialog(context,
                android.R.style.Theme_DeviceDefault_DialogWhenLarge);
        changeLanguageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changeLanguageDialog.setContentView(R.layout.dialog_change_language_login);
        changeLanguageDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar takes the theme color string from preferences; Color.parseColor throws on
        // text it cannot parse.
        changeLanguageDialog.getWindow().setStatusBarColor(Color.parseColor(getSharedpref().loadThemeColor()));
        final CheckedTextView cv_english = changeLanguageDialog
                .findViewById(R.id.cv_english);
        final CheckedTextView cv_spanish = changeLanguageDialog
                .findViewById(R.id.cv_spanish);
        final CheckedTextView cv_france = changeLanguageDialog
                .findViewById(R.id.cv_france);
        SCMUtils.setViewBackgroundByGivenColor(changeLanguageDialog.findViewById(R.id.rl_layout_top), sharedpref.loadThemeColor());

        RelativeLayout rl_english = changeLanguageDialog
                .findViewById(R.id.rl_english);
        RelativeLayout rl_spanish = changeLanguageDialog
                .findViewById(R.id.rl_spanish);
        RelativeLayout rl_france = changeLanguageDialog
                .findViewById(R.id.rl_france);
        TextView tv_cancel = changeLanguageDialog.findViewById(R.id.tv_cancel);
        TextView tvheader = changeLanguageDialog.findViewById(R.id.tv_language);
        tvheader.setText(getDBNew().getControlText(getString(R.string.Login_SideDrawer_Language), getLanguageCode()));
        Log.v("languageCode pre", "= " + getLanguageCode());
        if ((languageCode.equalsIgnoreCase("EN"))) {
            cv_english.setChecked(true);
        } else if (languageCode.equalsIgnoreCase("ES")) {
            cv_spanish.setChecked(true);
        } else if (languageCode.equalsIgnoreCase("FR")) {
            cv_france.setChecked(true);
        }

        rl_english.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cv_english.setChecked(true);
                cv_spanish.setChecked(false);
                cv_france.setChecked(false);
                sharedpref.savePreferences(Constant.Companion.getLANGUAGE_CODE(), "EN");
                GlobalAccess.getInstance().getControlTextMap().clear();
                refreshActivity(changeLanguageDialog);
            }
        });

        rl_spanish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cv_english.setChecked(false);
                cv_spanish.setChecked(true);
                cv_france.setChecked(false);
                sharedpref.savePreferences(Constant.Companion.getLANGUAGE_CODE(), "ES");
                GlobalAccess.getInstance().getControlTextMap().clear();
                refreshActivity(changeLanguageDialog);
            }
        });

        rl_france.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cv_english.setChecked(false);
                cv_spanish.setChecked(false);
                cv_france.setChecked(true);
                sharedpref.savePreferences(Constant.Companion.getLANGUAGE_CODE(), "FR");
                GlobalAccess.getInstance().getControlTextMap().clear();
                refreshActivity(changeLanguageDialog);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                changeLanguageDialog.dismiss();
            }
        });

        changeLanguageDialog.setCancelable(true);
        changeLanguageDialog.show();
    }

    /**
     * Attaches the side menu and binds its entries. Sliding starts disabled so swipes on the form
     * do not open it; btn_popup_menu toggles it open, the open listener enables sliding so it can
     * be swiped shut, and the close listener disables it again. Each entry closes the menu before
     * opening its screen. findAlltexts runs after the try on whatever was attached.
     */
    public void initSlidingMenu() {
        try {
            slidingMenuLogin = new SlidingMenu(this);
            slidingMenuLogin.setShadowDrawable(R.drawable.sm_shadow_notification);
            slidingMenuLogin.setBehindOffsetRes(R.dimen.slidingmenu_offset);
            slidingMenuLogin.setFadeDegree(0.5f);
            slidingMenuLogin.setSlidingEnabled(false);
            slidingMenuLogin.setMode(1);

            slidingMenuLogin.setTouchModeAbove(1);
            slidingMenuLogin.attachToActivity(Login_ScreenNew.this, 1);
            slidingMenuLogin.setMenu(R.layout.login_slidemenu);
            slidingMenuLogin.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
                @Override
                public void onOpened() {
                    slidingMenuLogin.setSlidingEnabled(true);
                }
            });
            slidingMenuLogin.setOnClosedListener(new SlidingMenu.OnClosedListener() {

                @Override
                public void onClosed() {
                    slidingMenuLogin.setSlidingEnabled(false);

                }
            });

            tv_loginhelp_menu = slidingMenuLogin.findViewById(R.id.tv_login_help_menu);
            tv_login_faq_menu = slidingMenuLogin.findViewById(R.id.tv_login_faq_menu);
            ll_faqs = slidingMenuLogin.findViewById(R.id.ll_faqs);
            faq_bottom_div = slidingMenuLogin.findViewById(R.id.faq_bottom_div);
            tv_login_contact_us_menu = slidingMenuLogin.findViewById(R.id.tv_login_contact_us_menu);
            tv_uitlity_website_menu = slidingMenuLogin.findViewById(R.id.tv_uitlity_website_menu);
            tv_login_languagechng = slidingMenuLogin.findViewById(R.id.tv_login_languagechng);
            tv_version = slidingMenuLogin.findViewById(R.id.tv_version);
            tv_server_relese_date = slidingMenuLogin.findViewById(R.id.tv_server_relese_date);
            TextView tv_all_right_reserved = slidingMenuLogin.findViewById(R.id.tv_all_right_reserved);
            tv_all_right_reserved.setText(Constant.Companion.getCopyRightText(this, getLanguageCode()));

            final LinearLayout linear_layout_chat = slidingMenuLogin.findViewById(R.id.linear_layout_chat);

            // The chat row is hidden, and its click only logs.
            linear_layout_chat.setVisibility(View.GONE);
            linear_layout_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SLog.e(TAG, " chat Initlize");
                }
            });
            linear_layout_termscondition = slidingMenuLogin.findViewById(R.id.linear_layout_termscondition);
            linear_layout_privacypolicy = slidingMenuLogin.findViewById(R.id.linear_layout_privacypolicy);
            LinearLayout llLayoutLoginHelp = slidingMenuLogin.findViewById(R.id.llLayoutLoginHelp);
            LinearLayout llLayoutWebSite = slidingMenuLogin.findViewById(R.id.llLayoutWebSite);
            LinearLayout llLayoutCustomerSupport = slidingMenuLogin.findViewById(R.id.llLayoutCustomerSupport);
            LinearLayout llLayoutLanguageChange = slidingMenuLogin.findViewById(R.id.llLayoutLanguageChange);

            // The FAQ row and its divider follow the same feature flag, so the divider never shows
            // without the row.
            if (getDBNew().isFeatureShown("FAQ")) {

                ll_faqs.setVisibility(View.VISIBLE);
                faq_bottom_div.setVisibility(View.VISIBLE);
            } else {

                ll_faqs.setVisibility(View.GONE);
                faq_bottom_div.setVisibility(View.GONE);
            }

            image_view_sus = slidingMenuLogin.findViewById(R.id.image_view_sus);

            String Server_Название = Constant.Companion.getServer();
            String Release_Date = Constant.Companion.get_RELEASE_DATE();


            // Footer shows the server label and release date from Constant joined by a vertical
            // bar, and a fixed version label below.
            tv_server_relese_date.setText(Server_Название + " | " + Release_Date);
            tv_version.setText("Version No. " + "7.5");
            image_view_sus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    isFacebooklogin = false;
                    slidingMenuLogin.toggle();
                    Intent intent = new Intent(Login_ScreenNew.this, WebView_Activity.class);
                    intent.putExtra(Constant.Companion.getWEBURL_KEY(), Constant.Companion.getURL());
                    intent.putExtra(Constant.Companion.getTITLE_KEY(), "Northwind");
                    startActivity(intent);
                }
            });


            linear_layout_termscondition.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    slidingMenuLogin.toggle();
                    isFacebooklogin = false;
                    Intent intent = new Intent(Login_ScreenNew.this, TermsAndCondition_Screen.class);
                    intent.putExtra(Constant.Companion.getWEBURL_KEY(), Constant.Companion.getTEARM_AND_CONDITION());
                    intent.putExtra(Constant.Companion.getTITLE_KEY(), getDBNew().getControlText(getString(R.string.ConnectMe_Term_Condition),
                            getLanguageCode()));
                    startActivity(intent);
                }
            });

            linear_layout_privacypolicy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    slidingMenuLogin.toggle();
                    isFacebooklogin = false;
                    Intent intent = new Intent(Login_ScreenNew.this, PrivacyPolicy_Screen.class);
                    intent.putExtra(Constant.Companion.getWEBURL_KEY(), Constant.Companion.getPrivacy_Policy());
                    intent.putExtra(Constant.Companion.getTITLE_KEY(), getDBNew().getControlText(getString(R.string.Common_PrivacyPolicy),
                            getLanguageCode()));

                    startActivity(intent);
                }
            });

            llLayoutLoginHelp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    slidingMenuLogin.toggle();
                    isFacebooklogin = false;
                    Intent mIntent = new Intent(Login_ScreenNew.this, LoginSupport_Activity.class);
                    startActivity(mIntent);
                }
            });


            llLayoutLanguageChange.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    slidingMenuLogin.toggle();
                    changeLanguage(Login_ScreenNew.this);

                }
            });

            ll_faqs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    slidingMenuLogin.toggle();
                    isFacebooklogin = false;

                    // The settings drawer opens on tab 4 in prelogin mode, with FROM_PAGE telling
                    // it the request came from this drawer.
                    Intent navIntent = new Intent(Login_ScreenNew.this, Settings_Drawer_Activity.class);
                    navIntent.putExtra("settingtab", 4);
                    navIntent.putExtra("prelogin", true);
                    navIntent.putExtra("FROM_PAGE", "LOGIN_DRAWER");
                    startActivity(navIntent);
                }
            });

            llLayoutCustomerSupport.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        isFacebooklogin = false;
                        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        TelephonyManager telephonyManager =
                                ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                        // Devices with no phone radio get an alert carrying the formatted support
                        // number instead of the dialer; all others go straight to callPhone.
                        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                            try {

                                isFacebooklogin = false;
                                final AlertDialog.Builder builder = new AlertDialog.Builder(Login_ScreenNew.this);
                                builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                                builder.setMessage(getDBNew().getControlText(getString(R.string.Login_CallNotSupported), getLanguageCode())
                                        + Utils.formattingPhone(GlobalAccess.getInstance().getDynamicUrl().getCUSTOMERSPHONE_NUMBER_URL().trim()))
                                        .setCancelable(true)
                                        .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK),
                                                getLanguageCode()),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog,
                                                                        final int id) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                final AlertDialog alert = builder.create();
                                alert.setCancelable(true);
                                alert.setCanceledOnTouchOutside(true);
                                alert.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            callPhone();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            llLayoutWebSite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The website entry opens Constant's URL in an external viewer, while the logo
                    // entry above opens the same URL inside WebView_Activity.
                    String WebSiteURL = Constant.Companion.getURL();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(WebSiteURL));
                    startActivity(i);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        globalvariables.findAlltexts(slidingMenuLogin);
    }

    /**
     * Non-cancelable network alert. Each localized text falls back to fixed English when the
     * lookup returns empty. The message view is looked up after show, because AlertDialog builds
     * its content views when first shown; its size and centering are then set on that view.
     */
    @Override
    public void networkAlertMessage(final Context mContext) {
        try {
            AlertDialog.Builder build = new AlertDialog.Builder(mContext);
            String OK = getDBNew().getControlText(mContext.getString(R.string.Common_OK), getLanguageCode());
            String NETWORKERROR = getDBNew().getControlText(mContext.getString(R.string.Common_No_Network_Error), getLanguageCode());
            String NETWORK_NOT_AVAILABLE = getDBNew().getControlText(mContext.getString(R.string.Common_No_InternetConnection), getLanguageCode());
            String okbtn;
            String neterror;
            String networkerror;
            okbtn = (OK.isEmpty()) ? "Ok" : OK;
            neterror = (NETWORKERROR.isEmpty()) ? "Network Error" : NETWORKERROR;
            networkerror = (NETWORK_NOT_AVAILABLE.isEmpty()) ? "Seems like there is a problem with your internet connection. Check your network and try again." : NETWORK_NOT_AVAILABLE;
            build.setTitle(neterror);
            build.setMessage(networkerror).setCancelable(false)
                    .setPositiveButton(okbtn, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            AlertDialog alert = build.create();
            if (!alert.isShowing()) {
                alert.show();
            }
            TextView messageText = (TextView) alert.findViewById(android.R.id.message);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.thermostat_text_size_regular));
            messageText.setGravity(Gravity.CENTER_HORIZONTAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parse failures only hide the progress dialog, and only while lazyloading is false; no alert
     * is shown.
     */
    @Override
    public void onAPIParsingException(JSONException e, String tag) {
        if (!lazyloading) {
            SCMProgressDialog.hideProgressDialog();
        }
    }

    /**
     * Dispatches successful responses by the tag given to LoginAccountManager. An unsuccessful
     * response or a null tag hides the progress dialog and shows the response's error message.
     */
    @Override
    public void onAPIResponse(AppData response, String tag) throws JSONException {

        if (response != null && tag != null && response.isSucceeded()) {
            switch (tag) {

                case "LOGIN_TAG": {
                    // A "LegacyCustomer" message means the id belongs to an older account: the
                    // first entry's account id, username and phone go to Registration_Screen with
                    // isLegacyCustomer set, and no session data is stored. An empty list only
                    // hides the progress dialog.
                    if (response.getMessage().equalsIgnoreCase("LegacyCustomer")) {
                        SCMProgressDialog.hideProgressDialog();
                        JSONArray legacyCustomerList = new JSONArray(response.getData().toString());
                        JSONObject legacyCustomerObject;
                        if (legacyCustomerList.length() > 0) {
                            legacyCustomerObject = legacyCustomerList.getJSONObject(0);
                            Bundle extras = new Bundle();
                            extras.putBoolean("isLegacyCustomer", true);
                            extras.putString("legacyAccountNumber", legacyCustomerObject.optString("AccountID"));
                            extras.putString("legacyUsername", legacyCustomerObject.optString("Username"));
                            extras.putString("legacyPhoneNumber", legacyCustomerObject.optString("PrimaryContactNumber"));

                            Intent mIntent = new Intent(Login_ScreenNew.this, Registration_Screen.class);
                            mIntent.putExtras(extras);
                            startActivity(mIntent);
                        }
                    } else {
                        // Only a CustomerAccount payload is treated as a completed login.
                        if (response.getData() instanceof CustomerAccount) {
                            String preBilling = ((CustomerAccount) response.getData()).getIsCsrFirstLogin();

                            // Touch login is stored as enabled only after a successful password
                            // login, so the fingerprint path always reuses an id and password that
                            // worked.
                            if (cv_touch.isChecked()) {
                                sharedpref.savePreferences(Constant.Companion.getTOUCHENABBLED(), true);
                            }

                            if (sharedpref.loadPreferencesBoolean(Constant.Companion.getISREMEMBERME())) {
                                sharedpref.savePreferences(Constant.Companion.getLOGINID(), userid);
                            }
                            // The id and password are saved on every success whatever remember-me
                            // says; the touch path and the empty-field fallbacks read these keys
                            // back.
                            sharedpref.savePreferences(Constant.Companion.getLOGINID(), userid);
                            sharedpref.savePreferences(Constant.Companion.getPASSOWORD(), password);

                            // A pre-billing value of "true" or "1" opens settings tab 2 with
                            // isFromLogin and does not hide the progress dialog here; any other
                            // value, or null, hides it. performaction runs in both cases.
                            if (preBilling != null && (preBilling.equalsIgnoreCase("true") || preBilling.equalsIgnoreCase("1"))) {

                                Intent paybillIntent = new Intent(Login_ScreenNew.this, Settings_Drawer_Activity.class);
                                paybillIntent.putExtra("settingtab", 2);
                                paybillIntent.putExtra("isFromLogin", true);
                                startActivity(paybillIntent);
                            } else {
                                SCMProgressDialog.hideProgressDialog();
                            }

                            if (isFacebooklogin) {
                                sharedpref.savePreferences(Constant.Companion.getExternalFbID(), socialId);
                            }
                            // performaction does nothing when the stored USERID is empty; onResume
                            // blanks that key, so only a value stored since then leads on.
                            performaction(getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                        }
                    }
                    break;
                }

                // The fresh timestamp becomes the last-update value that callValidation sends next
                // time, and is also kept under DATE.
                case "VALIDATION_TAG": {
                    String date = DateUtils.getNewFeatureTimeStamp();
                    sharedpref.savePreferences(Constant.Companion.getVALIDATION_LAST_UPDATE(), date);
                    SLog.d(TAG, "updated date is>>>>>>>" + date);
                    sharedpref.savePreferences(Constant.Companion.getDATE(), date);
                    break;
                }
                // Reuses the grid's adapter when present so getView picks up the new count on
                // refresh; otherwise builds and animates it as onCreate does.
                case "OUTAGE_COUNT_TAG":
                    totaloutagecount = (String) response.getData();
                    SCMProgressDialog.hideProgressDialog();
                    if (gridView_prelogin.getAdapter() != null) {
                        customAdapter = (CustomAdapter) gridView_prelogin.getAdapter();
                        customAdapter.setData(prgmNameList, prgmImages);
                        customAdapter.notifyDataSetChanged();
                    } else {
                        customAdapter = new CustomAdapter(Login_ScreenNew.this, prgmNameList, prgmImages);
                        gridView_prelogin.setAdapter(customAdapter);
                        gridView_prelogin.startAnimation(animtrans);

                    }
                    break;

                // Stores the timestamp that callHideShow sends with its next request.
                case "DYNAMIC_HIDE_SHOW_TAG": {
                    String date = DateUtils.getNewFeatureTimeStamp();
                    sharedpref.savePreferences(Constant.Companion.getSCM_HIDE_SHOW(), date);
                    break;
                }

            }
        } else {
            SCMProgressDialog.hideProgressDialog();
            Utils.showAlert(Login_ScreenNew.this, response.getErrorMessage());
        }
    }

    /**
     * Success callback of SetOnAuthSuccessfullListener; the TouchIdHelper was created with this
     * activity as its listener. Remember-me is stored from the checkbox first. With the touch box
     * checked, each empty field falls back to its stored value, both fields are cleared, and the
     * normal doLogin path runs with the collected values.
     */
    @Override
    public void onAuth() {
        try {

            if (cb_rememberme.isChecked()) {
                sharedpref.savePreferences(Constant.Companion.getISREMEMBERME(), true);
            } else {
                sharedpref.savePreferences(Constant.Companion.getISREMEMBERME(), false);
            }

            if (cv_touch.isChecked()) {
                Constant.Companion.keyboardhide(Login_ScreenNew.this);
                password = et_userpassword.getText().toString();
                if (SCMUtils.isEmptyString(password)) {
                    password = sharedpref.loadPreferences(Constant.Companion.getPASSOWORD());
                }
                userid = et_userid.getText().toString();
                if (SCMUtils.isEmptyString(userid)) {
                    userid = sharedpref.loadPreferences(Constant.Companion.getLOGINID());
                }

                et_userpassword.getText().clear();
                et_userid.getText().clear();

                doLogin(userid, password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Adapter for the prelogin module grid
    public class CustomAdapter extends BaseAdapter {

        /**
         * Labels shown in the grid; the same list object the activity fills, not a copy.
         */
        ArrayList<String> result;
        Context context1;
        ArrayList<Integer> imageId;
        private LayoutInflater inflater = null;


        /**
         * Keeps references to the caller's lists, so cells added later by the worker thread appear
         * after notifyDataSetChanged without calling setData.
         */
        public CustomAdapter(Context context, ArrayList<String> prgmNameList,
                             ArrayList<Integer> prgmnameImag) {
            result = prgmNameList;
            this.context1 = context;
            this.imageId = prgmnameImag;

            inflater = (LayoutInflater) context1
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Swaps in new list references; callers follow it with notifyDataSetChanged to redraw.
         */
        public void setData(ArrayList<String> prgmNameList,
                            ArrayList<Integer> prgmnameImag) {
            result = prgmNameList;
            this.imageId = prgmnameImag;

        }


        /**
         * A null label list counts as an empty grid.
         */
        @Override
        public int getCount() {

            if (result != null) {
                return result.size();
            } else {
                return 0;
            }

        }

        /**
         * Returns the position itself, not the label; callers read result directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new cell on every call and never reuses convertView. The icon is a TextView
         * whose text is the string resource stored in imageId, drawn white; only the outage cell
         * can show the count badge.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            View rowView;
            rowView = inflater.inflate(R.layout.prelogin_grid_child, null);
            holder.tv_module_name = rowView.findViewById(R.id.tv_module_name);
            holder.iv_module_image = rowView.findViewById(R.id.iv_module_image);
            holder.txtOutageCount = rowView.findViewById(R.id.txtOutageCount);

            holder.tv_module_name.setText(result.get(position));
            holder.iv_module_image.setText(getResources().getString(imageId.get(position)));
            holder.iv_module_image.setTextColor(getResources().getColor(R.color.white));
            // Cells are recognized by comparing their label with the localized module text, so
            // each module label must stay distinct.
            if (result.get(position).equalsIgnoreCase(getDBNew().
                    getControlText(getString(R.string.Prelogin_Module_Outage), getLanguageCode()))) {
                if (!totaloutagecount.equalsIgnoreCase("") && !totaloutagecount.equalsIgnoreCase("0") &&
                        getDBNew().isFeatureShown("Outages.Current")) {
                    holder.txtOutageCount.setVisibility(View.VISIBLE);
                    holder.txtOutageCount.setText(totaloutagecount);
                } else {
                    holder.txtOutageCount.setVisibility(View.GONE);
                }
            }


            rowView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        isFacebooklogin = false;

                        // Each block below compares on its own, so a click runs every branch whose
                        // label matches the cell.
                        if (result.get(position).equalsIgnoreCase(getDBNew().
                                getControlText(getString(R.string.Prelogin_Module_Outage), getLanguageCode()))) {

                            try {
                                // Outages need Google Play services: SUCCESS opens the outage
                                // screen in prelogin mode, SERVICE_VERSION_UPDATE_REQUIRED offers
                                // the update through the error PendingIntent, and any other status
                                // does nothing.
                                int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(Login_ScreenNew.this);
                                if (status == ConnectionResult.SUCCESS) {
                                    Intent intent = new Intent(Login_ScreenNew.this, OutageActivity.class);
                                    intent.putExtra("isPrelogin", true);
                                    startActivity(intent);

                                } else if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                                    try {
                                        AlertDialog.Builder finishDialog = new AlertDialog.Builder(Login_ScreenNew.this);
                                        finishDialog.setTitle("Update Google Play services");
                                        finishDialog.setMessage("SCM won't run unless you update Google Play services.").setCancelable(false)
                                                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog, final int id) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setNegativeButton("Update", new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog, final int id) {

                                                        try {
                                                            GooglePlayServicesUtil.getErrorPendingIntent(status, Login_ScreenNew.this, 0).send();
                                                        } catch (PendingIntent.CanceledException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                        AlertDialog alert = finishDialog.create();
                                        alert.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        if (result.get(position).equalsIgnoreCase(getDBNew().
                                getControlText(getString(R.string.Prelogin_Module_EnergyEff), getLanguageCode()))) {
                            Intent intent = new Intent(Login_ScreenNew.this, EnergyEfficiencyActivity.class);
                            intent.putExtra(Constant.Companion.getIS_PRE_LOGIN_KEY(), true);
                            startActivity(intent);
                        }

                        if (result.get(position).equalsIgnoreCase(getDBNew().
                                getControlText(getString(R.string.Prelogin_Module_PayBill), getLanguageCode()))) {
                            // With a non-empty external payment link setting equal to "true", an
                            // ACTION_VIEW intent is started with the setting's value; any other
                            // non-empty value, or an empty one, opens PreBillingActivity.
                            if (sharedpref != null &&
                                    sharedpref.loadPreferences(Constant.Companion.getIsExternalPaymentLink()).length() > 0) {
                                if (sharedpref.loadPreferences(Constant.Companion.getIsExternalPaymentLink()).equalsIgnoreCase("true")) {
                                    String externalLinkURL = sharedpref.loadPreferences(Constant.Companion.getIsExternalPaymentLink());
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(externalLinkURL));
                                    startActivity(i);
                                } else {
                                    Intent intent = new Intent(Login_ScreenNew.this, PreBillingActivity.class);
                                    startActivity(intent);
                                }

                            } else {
                                Intent intent = new Intent(Login_ScreenNew.this, PreBillingActivity.class);
                                startActivity(intent);
                            }
                        }

                        if (result.get(position).equalsIgnoreCase(getDBNew().
                                getControlText(getString(R.string.Prelogin_Module_ContactUs), getLanguageCode()))) {

                            Intent natPreIntent = new Intent(Login_ScreenNew.this, PreContactUsActivity.class);
                            startActivity(natPreIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            return rowView;

        }

        public class Holder {
            public TextView iv_module_image;
            public TextView tv_module_name;
            public TextView txtOutageCount;
        }

    }

    /**
     * Back first closes an open side menu; only with the menu closed or never created does it
     * leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (slidingMenuLogin != null) {
            if (slidingMenuLogin.isMenuShowing()) {
                slidingMenuLogin.toggle();

            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Login button: on sensor devices a typed id that differs from the stored one first removes
     * the stored credentials and touch flag, as validateFingerPrint decides; on other devices the
     * touch flag is removed and both touch views hidden. The login itself uses the fields exactly
     * as typed, with no stored fallback.
     */
    @Override
    public void onClick(View view) {
        if (view == rel_login) {

            if (touchId != null && touchId.isHardwareDetected()) {

                if (!validateFingerPrint()) {
                    clearPreferences();
                }
            } else {
                sharedpref.removePrefrence(Constant.Companion.getTOUCHENABBLED());
                rlTouchimage.setVisibility(View.GONE);
                ll_touch.setVisibility(View.GONE);
            }
            isFacebooklogin = false;
            Constant.Companion.keyboardhide(Login_ScreenNew.this);
            password = et_userpassword.getText().toString();
            userid = et_userid.getText().toString();
            doLogin(userid, password);
        } else if (view == tv_registeraccount) {
            isFacebooklogin = false;
            startActivity(new Intent(Login_ScreenNew.this, Registration_Screen.class));
        }

    }

    @Override
    public void cancel() {

    }

    /**
     * Builds the screen in order: layout, stored state and helpers, blocking dialogs, push token,
     * views, side menu, texts, grid data, then form state, intent extras, touch setup and grid
     * adapter. Most steps sit in their own try, so a failing step does not stop the later blocks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        BaseActivity.Companion.setScreenCaptureAllowed(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen_new);
        // facebookLogin only looks up ll_facebookLogin, so it must follow setContentView; the row
        // is hidden further down.
        facebookLogin();
        loginAccountManager = new LoginAccountManager(new LoginParser(), Login_ScreenNew.this);


        // The app-wide hide/show map starts empty each time this screen is created.
        GlobalAccess.getInstance().getHideShowMap().clear();

        Constant.Companion companion = Constant.Companion;
        Log.e(TAG, "URL for app " + companion.getBASE_URLlocal_API());
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(this);
            DBNew = ScmDBHelper.getInstance(this);

            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

            // The maintenance Choice is read from the intent only when its status is "1" or "2";
            // every other case turns maintainancedailog off.
            if (getIntent() != null && getIntent().getSerializableExtra("maintainanceDataEntity") != null &&
                    ((Choice) getIntent().getSerializableExtra("maintainanceDataEntity")).getStatus() != null &&
                    (((Choice) getIntent().getSerializableExtra("maintainanceDataEntity")).getStatus().equalsIgnoreCase("1") ||
                            ((Choice) getIntent().getSerializableExtra("maintainanceDataEntity")).getStatus().equalsIgnoreCase("2"))) {
                maintainancedailog = true;
                maintainanceDataEntity = (Choice) getIntent().getSerializableExtra("maintainanceDataEntity");
            } else {
                maintainancedailog = false;
            }


            SLog.e(TAG, "finger print status on create" + sharedpref.loadPreferencesBoolean(Constant.Companion.getTOUCHENABBLED()));


            // The crash handler is installed unless DisableCrashHandler parses as true;
            // Boolean.parseBoolean gives false for any other text, including empty or null.
            if (!Boolean.parseBoolean(GlobalAccess.getInstance().getDynamicUrl().getDisableCrashHandler())) {
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Login_ScreenNew.this));
            }

            // Version status "1" shows a non-cancelable alert whose OK opens the stored store URL
            // and finishes this screen; in that case the maintenance check is skipped.
            if (getSharedpref().loadPreferences(Constant.Companion.getVERSION_STATUS()).equalsIgnoreCase("1")) {
                final String urlValue=sharedpref.loadPreferences(Constant.Companion.getPLAY_STORE_URL());
                try {

                    AlertDialog.Builder finishDialog = new AlertDialog.Builder(Login_ScreenNew.this);
                    String OKBTN = getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode());
                    finishDialog.setCustomTitle(Utils.customTitle(Login_ScreenNew.this, "Please update your version"));
                    finishDialog
                            .setMessage("Click Ok to open Play Store")
                            .setCancelable(false)
                            .setPositiveButton(OKBTN, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        dialog.cancel();
                                        Intent intent = new Intent("android.intent.action.VIEW",
                                                Uri.parse(urlValue));
                                        startActivity(intent);
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                    AlertDialog alert = finishDialog.create();
                    if (!alert.isShowing()) {
                        alert.show();
                    }
                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                    messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.thermostat_text_size_regular));
                    messageText.setGravity(Gravity.CENTER_HORIZONTAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                maintananceDialogCondition();
            }
            globalvariables.Sessiontimecomplete = false;


            sharedpref.savePreferences(Constant.Companion.getSCREENRESOLUTION(), Utils.getScreenResolution(this));


            try {
                // Firebase is initialized before the token request; a failure here leaves regId
                // empty while the rest of the screen still loads.
                FirebaseApp.initializeApp(this);
                setPushToken();
            } catch (Exception e) {
                e.printStackTrace();
            }


            initViews();
            // If a Sliding Menu is attached to an Activity,
            // then instantiate it within this method.
            initSlidingMenu();
            View v = findViewById(android.R.id.content);
            try {
                // findAlltexts runs on the root content view only after initViews and
                // initSlidingMenu have bound their views.
                globalvariables.findAlltexts((ViewGroup) v);


            } catch (Exception e) {
                e.printStackTrace();
            }

            setPropertyDynamically();
            btn_popup_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    slidingMenuLogin.toggle();
                }
            });

            // Starts the grid data thread; the adapter built at the end of onCreate holds the same
            // list objects.
            setBottomGridItemData();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Fields are filled here before the remember-me listener is set below, so this
            // setChecked does not write the preference back.
            if (getSharedpref().loadPreferencesBoolean(Constant.Companion.getISREMEMBERME())) {
                cb_rememberme.setChecked(true);
                this.et_userid.setText(getSharedpref().loadPreferences(Constant.Companion.getLOGINID()));
                this.et_userpassword.setText(getSharedpref().loadPreferences(Constant.Companion.getPASSOWORD()));
            } else {
                cb_rememberme.setChecked(false);
                this.et_userid.setText("");
                this.et_userpassword.setText("");
            }
            ll_touch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This row is the only tap target for cv_touch, which initViews made
                    // non-clickable.
                    cv_touch.setChecked(!cv_touch.isChecked());
                }
            });

            iv_energy_rebate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Login_ScreenNew.this, EnergyEfficiencyActivity.class);
                    intent.putExtra(Constant.Companion.getIS_PRE_LOGIN_KEY(), true);
                    startActivity(intent);
                }
            });

            AcquireWidgets.Companion.chatVisibility(fab);
            // hide runs after chatVisibility, so the chat button starts hidden whatever that call
            // set.
            fab.hide();
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SLog.e(TAG, " chat Initlize");
                    try {
                        AcquireWidgets.Companion.startChat("Anonymous User",
                                "", "", new JSONObject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            tv_rememberme.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    cb_rememberme.performClick();
                }
            });

            // Checking saves ISREMEMBERME as true; unchecking removes the key instead of saving
            // false.
            cb_rememberme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

                    if (arg1) {
                        sharedpref.savePreferences(Constant.Companion.getISREMEMBERME(), true);

                    } else {

                        sharedpref.removePrefrence(Constant.Companion.getISREMEMBERME());
                    }
                }
            });

            // Loaded here because the adapter setup at the end of onCreate starts this animation
            // on the grid.
            animtrans = AnimationUtils.loadAnimation(this, R.anim.translatebottomtooriginal);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                try {
                    redirect = extras.getString("redirect");
                    topic = extras.getString("topic");
                    subject = extras.getString("subject");
                    // After a password change the login reruns at once with the id and password
                    // kept under the _TWO keys, passing false for isfromchangepassword.
                    boolean isFromChangePassword = Boolean.valueOf(extras.getBoolean("isFromChangePassword", false));
                    if (isFromChangePassword) {
                        Boolean isremeberme = false;
                        callLoginService(getSharedpref().loadPreferences(Constant.Companion.getLOGINID_TWO()),
                                sharedpref.loadPreferences(Constant.Companion.getPASSWORD_TWO()), isremeberme, "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                // A session-timeout launch shows a localized notice; dismissing it removes the
                // sessiontimeout extra from the current intent.
                Boolean isSessiontimeout = getIntent().getExtras().getBoolean("sessiontimeout", false);
                SLog.v(TAG, isSessiontimeout.toString());
                if (isSessiontimeout) {
                    try {
                        AlertDialog.Builder finishDialog = new AlertDialog.Builder(Login_ScreenNew.this);
                        finishDialog.setCustomTitle(Utils.customTitle(Login_ScreenNew.this, getDBNew().
                                getControlText(getString(R.string.Common_Message), getLanguageCode())));
                        finishDialog
                                .setMessage(getDBNew().getControlText(getString(R.string.Login_SessionExpired), getLanguageCode()))
                                .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                        if (dialog != null)
                                            dialog.dismiss();

                                        if (getIntent() != null)
                                            getIntent().removeExtra("sessiontimeout");
                                    }
                                });
                        AlertDialog alert = finishDialog.create();
                        alert.show();
                        TextView messageText = (TextView) alert.findViewById(android.R.id.message);

                        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.thermostat_text_size_regular));
                        messageText.setGravity(Gravity.CENTER_HORIZONTAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a maintenance entity, touch users get the stored id and password in the fields
        // when both are non-empty, even if remember-me was off.
        if (!maintainancedailog) {
            if (getSharedpref().loadPreferencesBoolean(Constant.Companion.getTOUCHENABBLED())) {
                if (!SCMUtils.isEmpty(getSharedpref().loadPreferences(Constant.Companion.getLOGINID())) &&
                        !SCMUtils.isEmpty(getSharedpref().loadPreferences(Constant.Companion.getPASSOWORD()))) {
                    this.et_userid.setText(getSharedpref().loadPreferences(Constant.Companion.getLOGINID()));
                    this.et_userpassword.setText(getSharedpref().loadPreferences(Constant.Companion.getPASSOWORD()));
                }
            }
        }

        try {
            SCMUtils.setStatusBarColor(this, sharedpref.loadThemeColor());
            SCMUtils.changeViewBackgroundGradientBackGroundColor(rel_login, sharedpref.loadThemeColor());
            SCMUtils.changeViewBackgroundGradientStrokeColor(tv_registeraccount, sharedpref.loadThemeColor(), 3);
            ll_facebookLogin.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The settings switch gates all touch setup. Order matters: the helper first, then the
        // listeners, then visibility, which may start a scan through the listener, then the field
        // restore.
        if (sharedpref.loadPreferencesForSettingsBoolean(Constant.Companion.getSETTINGS_TOUCHENABBLED())) {

            fingerPrintEnableDisable();
            setfingerPrintPrintTouchListener();
            touchIdVisibility();
            checkPreferences();
        } else {
            ll_touch.setVisibility(View.GONE);
            rlTouchimage.setVisibility(View.GONE);
        }


        // On a first create the grid has no adapter, so the else branch builds it and plays the
        // entry animation; the if branch only rebinds the lists.
        if (gridView_prelogin.getAdapter() != null) {

            customAdapter = (CustomAdapter) gridView_prelogin.getAdapter();
            customAdapter.setData(prgmNameList, prgmImages);
            customAdapter.notifyDataSetChanged();
        } else {
            customAdapter = new CustomAdapter(Login_ScreenNew.this, prgmNameList, prgmImages);
            gridView_prelogin.setAdapter(customAdapter);
            gridView_prelogin.startAnimation(animtrans);

        }
        // Puts the cursor after any restored text in both fields.
        et_userid.setSelection(et_userid.getText().length());
        et_userpassword.setSelection(et_userpassword.getText().length());

        // Registers InAppUpdate with this activity's lifecycle so it follows the screen's
        // lifecycle events.
        getLifecycle().addObserver(
                new InAppUpdate(this, 2));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application cache when the screen is destroyed and logs whether the deletion
        // succeeded.
        CacheManagement cacheManagement = new CacheManagement();
        boolean status  = cacheManagement.clearCache(getApplicationContext());
        SLog.d(TAG,"delete file status=="+status);
    }

    /**
     * Sends the last stored hide/show timestamp; the DYNAMIC_HIDE_SHOW_TAG response stores a fresh
     * one.
     */
    private void callHideShow() {
        loginAccountManager.postDynamicHideShowStatus("DYNAMIC_HIDE_SHOW_TAG", sharedpref.loadPreferences(Constant.Companion.getSCM_HIDE_SHOW()));
    }

    /**
     * Sends the last validation timestamp with the current language code; the VALIDATION_TAG
     * response stores a new timestamp.
     */
    private void callValidation() {
        loginAccountManager.postValidationText("VALIDATION_TAG",
                sharedpref.loadPreferences(Constant.Companion.getVALIDATION_LAST_UPDATE()),
                sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
    }

    /**
     * Handles server failures while lazyloading is false. The no-network message gets the network
     * alert. Any other failure clears the password field and stored password; if the touch option
     * was visible and checked, the stored id and touch flag go too and the box is unchecked. A
     * social login then opens the registration dialog; otherwise the message is shown, except for
     * the two background tags, which fail silently.
     */
    @Override
    public void onInternalServerError(String errorMessage, final String tag) {
        if (!lazyloading) {
            SCMProgressDialog.hideProgressDialog();
            if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                networkAlertMessage(Login_ScreenNew.this);
            } else {
                if(ll_touch.getVisibility() == View.VISIBLE && cv_touch.isChecked()) {
                    et_userid.getText().clear();
                    et_userpassword.getText().clear();
                    sharedpref.savePreferences(Constant.Companion.getTOUCHENABBLED(), true);
                    sharedpref.removePrefrence(Constant.Companion.getLOGINID());
                    sharedpref.removePrefrence(Constant.Companion.getPASSOWORD());
                    sharedpref.removePrefrence(Constant.Companion.getTOUCHENABBLED());
                    et_userid.getText().clear();
                    et_userpassword.getText().clear();
                    cv_touch.setChecked(false);
                }
                // runOnUiThread makes sure the field is edited on the main thread whichever thread
                // delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        et_userpassword.getText().clear();
                    }
                });
                sharedpref.removePrefrence(Constant.Companion.getPASSOWORD());
                if (isFacebooklogin) {
                    openRegistrationDialog();
                } else {
                    if (!tag.equalsIgnoreCase("DYNAMIC_HIDE_SHOW_TAG") && !tag.equalsIgnoreCase("VALIDATION_TAG")) {
                        Utils.showAlert(Login_ScreenNew.this, errorMessage);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        SLog.e(TAG, "finger print status" + sharedpref.loadPreferencesBoolean(Constant.Companion.getTOUCHENABBLED()));
    }

    /**
     * Malformed-request failures only hide the progress dialog while lazyloading is false.
     */
    @Override
    public void onRequestFormatException(String exception, String tag) {
        if (!lazyloading) {
            SCMProgressDialog.hideProgressDialog();
        }
    }

    /**
     * Runs after onCreate, so the saved id and password from onSaveInstanceState replace anything
     * onCreate filled in from storage.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        try {
            et_userid.setText(savedInstanceState.getString("USERID"));
            et_userpassword.setText(savedInstanceState.getString("PASSWORD"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Every return to this screen ends the session state: message constants reset, the login token
     * and USERID blanked, the default account removed and any chat ended. performaction relies on
     * USERID being written again after this.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            globalvariables.Sessiontimecomplete=false;
            Constant.Companion.setMANDATORY(null);
            Constant.Companion.setOPTIONAL(null);
            Constant.Companion.setPLEASE_WAIT(null);
            Constant.Companion.setMESSAGE(null);
            sharedpref.savePreferences(Constant.Companion.getLoginToken(),"");
            sharedpref.savePreferences(Constant.Companion.getUSERID(),"");
            sharedpref.removePrefrence(Constant.Companion.getDEFAULTACCOUNTNUMBER());
            checkAndEndChatConversation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the typed id and password under USERID and PASSWORD for onRestoreInstanceState, plus
     * two false flags, before the base class saves its own state.
     */
    @Override
    public void onSaveInstanceState(Bundle outstate) {

        try {
            // Save our own state now
            String userid = et_userid.getText().toString();
            String password = et_userpassword.getText().toString();
            outstate.putString("USERID", userid);
            outstate.putString("PASSWORD", password);
            outstate.putBoolean("Animation", false);
            outstate.putBoolean("maintainancedailog", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outstate);

    }

    /**
     * Routes after a successful login. An empty value does nothing and no network shows the
     * network alert. redirect "yes" opens the connect-me smart form with subject, topic and
     * homeinfostatus; otherwise both branches open the dashboard class with
     * FLAG_ACTIVITY_RESET_TASK_IF_NEEDED and finish this screen, differing only by a log line.
     */
    void performaction(String value) {
        sharedpref.loadPreferences(Constant.Companion.isHomeInfo());

        if (!value.equalsIgnoreCase("")) {
            if (Utils.isNetworkConnected(Login_ScreenNew.this)) {
                if (redirect != null && redirect.equalsIgnoreCase("yes")) {

                    Bundle b = new Bundle();
                    b.putString("subject", subject);
                    b.putString("topic", topic);
                    b.putString("homeinfostatus", "true");
                    SmartFormActivity.startSmartFormActivity(Login_ScreenNew.this, SmartFormFragment.Module.CONNECT_ME, b, false);
                } else {
                    if (ispackageflag != 0 && !sharedpref.loadPreferencesBoolean("ISTUTORIALSHOW")) {
                        Intent intent = new Intent(Login_ScreenNew.this, SCMUtils.getDashboardScreenClass(this));
                        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        finish();
                        SLog.e(TAG, "on Destroy of Fragment called");
                    } else {
                        Intent intent = new Intent(Login_ScreenNew.this, SCMUtils.getDashboardScreenClass(this));
                        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                networkAlertMessage(Login_ScreenNew.this);
            }
        }

    }


    /**
     * Caps both fields at 60 characters. setFilters replaces any filters the layout set, and
     * parsing the literal cannot fail, so the catch blocks never run.
     */
    void setPropertyDynamically() {
        try {
            et_userid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer
                    .parseInt("60"))});
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            et_userpassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer
                    .parseInt("60"))});
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Non-cancelable maintenance notice. Status "2" shows the login maintenance text with an OK
     * button; any other status shows the alert text with no button, so that dialog cannot be
     * closed from the screen.
     */
    void showMaintainanceDailog(Choice maintainanceDataEntity) {
        final Dialog maintainanceDialog = new Dialog(Login_ScreenNew.this, R.style.dialog_fill_width_style);
        maintainanceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        maintainanceDialog.setContentView(R.layout.dialog_maintenance);
        maintainanceDialog.setCancelable(false);
        RelativeLayout ll_maintenance = maintainanceDialog.findViewById(R.id.ll_maintenance);
        globalvariables.findAlltexts((ViewGroup) ll_maintenance);
        RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) ll_maintenance.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The panel takes two thirds of the screen height; for example 1920 pixels gives 2 * 1920
        // / 3 = 1280.
        Params.height = 2 * metrics.heightPixels / 3;

        Button btn_mainatain_ok = maintainanceDialog.findViewById(R.id.btn_mainatain_ok);
        String maintancetext = "";
        if (maintainanceDataEntity.getStatus().equalsIgnoreCase("2")) {

            maintancetext = getDBNew().getControlText(getString(R.string.Common_Maintenance_Login), getLanguageCode());

            btn_mainatain_ok.setVisibility(View.VISIBLE);
        } else {

            maintancetext = getDBNew().getControlText(getString(R.string.ML_MaintenanceAlert), getLanguageCode());

            btn_mainatain_ok.setVisibility(View.GONE);
        }

        TextView tv_maintenance_header = maintainanceDialog.findViewById(R.id.tv_maintenance_header);
        tv_maintenance_header.setText(maintancetext.trim());


        TextView tv_maintenance_header_date = maintainanceDialog.findViewById(R.id.tv_maintenance_header_date);
        TextView tv_hours_from = maintainanceDialog.findViewById(R.id.tv_hours_from);
        TextView tv_minutes_from = maintainanceDialog.findViewById(R.id.tv_minutes_from);
        TextView tv_seconds_from = maintainanceDialog.findViewById(R.id.tv_seconds_from);

        TextView tv_hours_to = maintainanceDialog.findViewById(R.id.tv_hours_to);
        TextView tv_minutes_to = maintainanceDialog.findViewById(R.id.tv_minutes_to);
        TextView tv_seconds_to = maintainanceDialog.findViewById(R.id.tv_seconds_to);

        btn_mainatain_ok.setText(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()));
        int timeD = 0;
        Date m1 = null;
        try {
            // The start time is parsed as yyyy-MM-dd HH:mm:ss; hours, minutes and seconds are each
            // zero-padded to two digits, so 9 shows as 09.
            String date = maintainanceDataEntity.getDate();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            m1 = simpleDateFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(m1);
            int t1 = cal.get(Calendar.HOUR_OF_DAY);
            int m2 = cal.get(Calendar.MINUTE);
            int s2 = cal.get(Calendar.SECOND);
            if (t1 < 10) {
                tv_hours_from.setText("0" + Integer.toString(t1));
            } else {
                tv_hours_from.setText(Integer.toString(t1));
            }
            if (m2 < 10) {
                tv_minutes_from.setText("0" + Integer.toString(m2));
            } else {
                tv_minutes_from.setText(Integer.toString(m2));
            }

            //seconds
            if (s2 < 10) {
                tv_seconds_from.setText("0" + Integer.toString(s2));
            } else {
                tv_seconds_from.setText(Integer.toString(s2));
            }

            // Duration is read as whole minutes; unparsable text leaves it 0, so the end equals
            // the start. For example, a start of 23:30:00 with duration "90" rolls the calendar to
            // 01:00:00 the next day. If the date fails to parse, none of the time fields are set.
            String delaytime = maintainanceDataEntity.getDuration();
            try {
                timeD = Integer.parseInt(delaytime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                cal.add(Calendar.MINUTE, timeD);
                int t3 = cal.get(Calendar.HOUR_OF_DAY);
                int m3 = cal.get(Calendar.MINUTE);
                int s3 = cal.get(Calendar.SECOND);
                if (t3 < 10) {
                    tv_hours_to.setText("0" + Integer.toString(t3));
                } else {
                    tv_hours_to.setText(Integer.toString(t3));
                }

                if (m3 < 10) {
                    tv_minutes_to.setText("0" + Integer.toString(m3));
                } else {
                    tv_minutes_to.setText(Integer.toString(m3));
                }
                //seconds
                if (s3 < 10) {
                    tv_seconds_to.setText("0" + Integer.toString(s3));
                } else {
                    tv_seconds_to.setText(Integer.toString(s3));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The header shows the raw date string whether or not it parsed.
        try {
            if (m1 != null) {
                tv_maintenance_header_date.setText(maintainanceDataEntity.getDate());
            } else {
                tv_maintenance_header_date.setText(maintainanceDataEntity.getDate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_mainatain_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                maintainanceDialog.dismiss();
            }
        });
        maintainanceDialog.show();
    }

    /**
     * Only looks up the social-login row; onCreate hides it later.
     */
    private void facebookLogin() {
        ll_facebookLogin = findViewById(R.id.ll_facebookLogin);

    }




    /**
     * Loads an image with Picasso into an anonymous Target; on success the bitmap becomes the main
     * layout background, while the failure and prepare callbacks do nothing, so placeholder and
     * error drawables never reach the layout.
     */
    private void setBackGroundFromUrl() {
        Picasso.get().load("Url ").placeholder(R.drawable.login_background).error(R.drawable.login_background).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                li_mainlayout.setBackground(new BitmapDrawable(bitmap));
            }

            @Override
            public void onBitmapFailed(java.lang.Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }


    /**
     * Only defers to the base class; no request codes are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Requests the messaging token asynchronously; a failed task leaves regId unchanged and an
     * empty token is ignored, so regId keeps its last value.
     */
    private void setPushToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult();
                        if (!SCMUtils.isEmptyString(token)) {
                            regId = token;
                        }
                        SLog.e(TAG, "Token = " + regId);
                    }
                });
    }





}
