/*
 * Runs app start-up: it clears session keys, moves legacy stored credentials, blocks rooted
 * devices, and then walks a chain of server requests. Each success callback starts the next
 * request until the login screen opens or an error stops the chain. onAPIResponse and
 * onInternalServerError route on the tag string passed to each LoginAccountManager request.
 * callModularApi advances through modules "3", "4", "6" and "1", skipping any module whose data is
 * already stored locally once the build-installed flag is set. The callbacks share progressDialog,
 * isMaintainance, isBuildInstalled and maintainanceDataEntity, and isMaintainance decides whether
 * a server error still lets the user reach login.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.pelnelio.enstar.Billing.model.data.TokenData;
import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PushNotificationsUtils;
import com.pelnelio.enstar.utilities.SCMPermissionUtils;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

import app.model.Choice;

/**
 * Splash flow: clears session prefs, gates on the RootBeer check, runs forceUpdate, then chains API
 * calls (master URL, pre-login token, then modules "3", "4", "6", "1") and ends by opening the
 * login screen with the maintenance data.
 */
public class Splash_Screen extends BaseActivity implements OnAPIResponseListener {
    private static final String TAG = "Splash_Screen";
    /**
     * Read once in onCreate; while false, callModularApi fetches every module even when its data
     * is already stored locally.
     */
    boolean isBuildInstalled = false;
    /**
     * Created inside the forceUpdate callback and dismissed by whichever callback ends or breaks
     * the chain, so every dismissal checks for null except the one in onRequestFormatException.
     */
    private ProgressDialog progressDialog = null;
    private LoginAccountManager loginAccountManager;
    /**
     * Set true once module "3" is requested or answered and reset when module "1" finishes; while
     * true, onInternalServerError sends the user on to login instead of showing an alert.
     */
    private boolean isMaintainance;
    /**
     * Passed to the login screen as the "maintainanceDataEntity" extra; it stays null when an
     * error reaches login before module "1" loads it.
     */
    private Choice maintainanceDataEntity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Constant.Companion.keyboardhide(Splash_Screen.this);
        loginAccountManager = new LoginAccountManager(new LoginParser(), Splash_Screen.this);
        // Clearing these keys on every launch means the login screen opened at the end starts with
        // no session code, login or pre-login token, user id or default account.
        getSharedpref().removePrefrence("sessioncode");
        getSharedpref().removePrefrence(Constant.Companion.getLoginToken());
        getSharedpref().removePrefrence(Constant.Companion.getPRELOGIN_TOKEN());
        getSharedpref().removePrefrence(Constant.Companion.getUSERID());
        getSharedpref().removePrefrence(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        checkPushPermissions();
        // The true value saved while handling module "1" only affects later launches, because this
        // field is not reloaded during this run.
        isBuildInstalled = SharedprefStorage.getInstance(Splash_Screen.this).loadPreferencesBoolean(Constant.Companion.getBuildInstalled());
        Constant.Companion.keyboardhide(Splash_Screen.this);
        SLog.e("is build installed ", "= " + isBuildInstalled);
        try {
            // Runs before the RootBeer check, so stored credentials are moved even when the flow
            // later stops at the root alert.
            oldUserMigrate();
            com.scottyab.rootbeer.RootBeer rootBeer = new com.scottyab.rootbeer.RootBeer(this);
            // When isRooted() returns true the flow stops at a non-cancelable alert whose button finishes
            // the activity; no API call is made.
            if (rootBeer.isRooted()) {
                showRootAlert(Splash_Screen.this, "This device is Rooted, So you can't proceed");
            } else {
                BaseActivity.Companion.doPinning(true);
                // The progress dialog and the master URL request are created only inside this
                // callback, so the request chain starts only when forceUpdate invokes it.
                forceUpdate(() -> {
                    progressDialog = createProgressDialog();
                    initilizeMasterUrl();
                    return null;
                });
            }
        } catch (Exception ignored) {
            // An exception thrown from migration, the root check or the forceUpdate setup ends
            // start-up here with no request chain and only the progress dialog closed.
            ignored.printStackTrace();
            if (progressDialog != null)
                progressDialog.dismiss();
        }
        // Boolean.parseBoolean treats any value other than "true" (ignoring case) as false, so
        // Crashlytics is initialised only for an explicit "true"; the value is read now, before
        // any response of this run arrives.
        if (GlobalAccess.getInstance().getDynamicUrl() != null && Boolean.parseBoolean(GlobalAccess.getInstance().getDynamicUrl().getCrashlyticsEnabled())) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
        }
        // Built last in onCreate but before onStart, which connects it.
        client = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).addApi(com.google.android.gms.appindexing.AppIndex.API).build();
        Constant.Companion.keyboardhide(this);
    }

    private void checkPushPermissions() {
        // Asks for the notification permission only while it is not granted; both result callbacks
        // are empty, so the splash flow never waits for the user's answer.
        if (!PushNotificationsUtils.INSTANCE.checkNotificationPermissionGranted(this))
            SCMPermissionUtils.Companion.requestPermissions(this, SCMPermissionUtils.Companion.getPERMISSION_PUSH_NOTIFICATION(), new SCMPermissionUtils.Companion.OnPermissionResult() {

                @Override
                public void onPermissionGranted() {

                }

                @Override
                public void onPermissionDenied(List<PermissionDeniedResponse> grantResult) {

                }
            });
    }


    // Fetches each module's data unless it is already stored locally, then moves on to the next module
    private void callModularApi(String currentModuleId) {

        // With isBuildInstalled true and only module "6" missing locally, "3" and "4" recurse
        // straight through, "6" posts VALIDATION_TAG, and its response then calls "1".
        switch (currentModuleId) {
            case "3":
                // The `|| !isBuildInstalled` makes a first run fetch the module even when local
                // data exists.
                if (!Utils.isModuleDataLocallyExist("3") || !isBuildInstalled) {
                    // Set before the request, so any later server error other than a network
                    // failure sends the user on to login.
                    isMaintainance = true;
                    loginAccountManager.postDynamicUrlData("DYNAMIC_URL_TAG", Utils.offset());
                } else callModularApi("4");
                break;

            case "1":
                if (!Utils.isModuleDataLocallyExist("1") || !isBuildInstalled) {
                    // Saved before the maintenance request returns, so a failed request still
                    // counts the build as installed on the next launch.
                    getSharedpref().savePreferences(Constant.Companion.getBuildInstalled(), true);
                    // Copies the time offset from the first stored config so that the maintenance
                    // request reads it back from preferences on the next line.
                    getSharedpref().savePreferences(Constant.Companion.getTIMEE_OFFSET(), ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getFirstConfig().getTimeOffset());
                    loginAccountManager.getMaintainanceData("MAINTAINANCE_TAG", getSharedpref().loadPreferences(Constant.Companion.getTIMEE_OFFSET()), getSharedpref().loadPreferences(Constant.Companion.getSCM_MAINTAINANCE_UPDATED_DATE()));
                } else {
                    isMaintainance = false;
                    getSharedpref().savePreferences(Constant.Companion.getBuildInstalled(), true);
                    getSharedpref().savePreferences(Constant.Companion.getSCM_MAINTAINANCE_UPDATED_DATE(), DateUtils.getNewFeatureTimeStamp());
                    maintainanceDataEntity = getDBNew().getFirstMaintenance();

                    SLog.e(TAG, "On Internall server error called");
                    Intent intent = new Intent(Splash_Screen.this, SCMUtils.getLoginScreenClass(Splash_Screen.this));
                    intent.putExtra("maintainanceDataEntity", maintainanceDataEntity);
                    intent.putExtra("isFromsplash", true);
                    startActivity(intent);
                    finish();
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
                break;
            case "4":
                if (!Utils.isModuleDataLocallyExist("4") || !isBuildInstalled) {
                    loginAccountManager.postDynamicHideShowStatus("DYNAMIC_HIDE_SHOW_TAG", getSharedpref().loadPreferences(Constant.Companion.getSCM_HIDE_SHOW()));
                } else callModularApi("6");
                break;
            case "6":
                if (!Utils.isModuleDataLocallyExist("6") || !isBuildInstalled) {
                    loginAccountManager.postValidationText("VALIDATION_TAG", getSharedpref().loadPreferences(Constant.Companion.getVALIDATION_LAST_UPDATE()), getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
                } else callModularApi("1");
                break;
        }
    }

    @Override
    public void onRequestFormatException(String tag, String omsg) {
        // Only closes the dialogs; the chain does not continue and no alert is shown.
        progressDialog.dismiss();
        SCMProgressDialog.hideProgressDialog();

    }

    @Override
    public void onAPIParsingException(JSONException e, String message) {
        // Like a format error, a parsing failure closes both dialogs and leaves the user on the
        // splash screen.
        if (progressDialog != null)
            progressDialog.dismiss();
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onInternalServerError(String message, String cmd) {
        // A network failure is checked first, so it shows the network alert even when
        // isMaintainance is true.
        if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            if (progressDialog != null)
                progressDialog.dismiss();
            networkAlertMessage(Splash_Screen.this);
        } else if (isMaintainance) {
            // Because this branch is tested before the tag checks, once module "3" has set
            // isMaintainance, an error from module "4", "6" or "1" also goes to login.
            if (progressDialog != null)
                progressDialog.dismiss();

            SLog.e(TAG, "On Internall server error called");
            Intent intent = new Intent(Splash_Screen.this, SCMUtils.getLoginScreenClass(Splash_Screen.this));
            intent.putExtra("maintainanceDataEntity", maintainanceDataEntity);
            intent.putExtra("isFromsplash", true);
            startActivity(intent);
            finish();
            if (progressDialog != null)
                progressDialog.dismiss();
            isMaintainance = false;
        } else if (cmd != null && cmd.equalsIgnoreCase("VALIDATION_TAG")) {
            String uploadedDate = DateUtils.getCurrentDate();
            // A failed validation fetch still records an update time and moves on to module "1",
            // so it never blocks login.
            getSharedpref().savePreferences(Constant.Companion.getVALIDATION_LAST_UPDATE(), DateUtils.getNewFeatureTimeStamp());
            callModularApi("1");
        } else if (cmd != null && !cmd.equalsIgnoreCase("APP_VERSION_TAG")) {
            // Any other tagged error stops the chain with an alert; an APP_VERSION_TAG error, or
            // one without a tag, shows nothing and leaves the dialog open.
            if (progressDialog != null)
                progressDialog.dismiss();
            Utils.showAlert(Splash_Screen.this, message);
        }
    }

    /**
     * Requests the pre-login token; its success under PRELOGIN_TOKEN_TAG starts the module chain
     * at "3".
     */
    private void initialTask() {
        loginAccountManager.getPreLoginToken("PRELOGIN_TOKEN_TAG");
    }

    /**
     * First request of the chain; the MASTER_URL_TAG response decides whether labels are fetched
     * before the token.
     */
    private void initilizeMasterUrl() {
        loginAccountManager.getMasterUrl("MASTER_URL_TAG");
    }

    /**
     * Sends the installed version name with the APP_VERSION_TAG tag; onAPIResponse continues to
     * module "3" only when the returned data equals "1".
     */
    private void getVersion() {
        PackageInfo pinfo = null;
        try {
            pinfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String versionName = pinfo.versionName;
        loginAccountManager.getVersionupdate("APP_VERSION_TAG", versionName, "2", "1", "2");

    }

    private void oldUserMigrate() {
        // Runs the move when any one of the four login keys exists, and then copies all four
        // values, whatever loadOLDPreferences returns for a key that is absent.
        if (SharedprefStorage.getInstance(Splash_Screen.this).iscontains(Constant.Companion.getLOGINID()) || SharedprefStorage.getInstance(Splash_Screen.this).iscontains(Constant.Companion.getPASSOWORD()) ||
                SharedprefStorage.getInstance(Splash_Screen.this).iscontains(Constant.Companion.getLOGINID_TWO()) || SharedprefStorage.getInstance(Splash_Screen.this).iscontains(Constant.Companion.getPASSWORD_TWO())) {
            // Each value is read with loadOLDPreferences and written back with savePreferences
            // before the removeunsecurePrefrence calls below delete the old entries.
            SharedprefStorage.getInstance(Splash_Screen.this).savePreferences(Constant.Companion.getLOGINID(), SharedprefStorage.getInstance(Splash_Screen.this).loadOLDPreferences(Constant.Companion.getLOGINID()));
            SharedprefStorage.getInstance(Splash_Screen.this).savePreferences(Constant.Companion.getPASSOWORD(), SharedprefStorage.getInstance(Splash_Screen.this).loadOLDPreferences(Constant.Companion.getPASSOWORD()));
            SharedprefStorage.getInstance(Splash_Screen.this).savePreferences(Constant.Companion.getLOGINID_TWO(), SharedprefStorage.getInstance(Splash_Screen.this).loadOLDPreferences(Constant.Companion.getLOGINID_TWO()));
            SharedprefStorage.getInstance(Splash_Screen.this).savePreferences(Constant.Companion.getPASSWORD_TWO(), SharedprefStorage.getInstance(Splash_Screen.this).loadOLDPreferences(Constant.Companion.getPASSWORD_TWO()));
            // After copying, these removals clear the legacy entries and related user data, so the
            // block runs only once for a given set of old keys.
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getLOGINID());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getLOGINID_TWO());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getPASSOWORD());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getPASSWORD_TWO());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getDEFAULTACCOUNTNUMBER());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getUSERID());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getCUSTOMER_EMAIL_ID());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getUTILITY_ACCOUNT_NUMBER());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getCUSTOMER_NO());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getLoginToken());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getPRIMARY_EMAIL_ADDRESS());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getTOKENVALUE());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence(Constant.Companion.getCUSTOMER_EMAIL_ID());
            SharedprefStorage.getInstance(Splash_Screen.this).removeunsecurePrefrence("userpropertyobj");
        }
    }

    /**
     * Prompts for an app update; the button opens the store page and finishes the activity, but
     * the dialog is cancelable, so Back closes it and leaves the splash screen open.
     */
    private void showAlert(Context context, String message) {
        String controlText = "";
        String common_okText = "";
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // The title and button text come from the in-memory control text map when present,
        // otherwise from the database in the saved language; a null or empty result falls back to
        // "Ok" and "Message".
        if (GlobalAccess.getInstance().getControlTextMap() != null)
            common_okText = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK));
        else {
            ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            common_okText = getDBNew().getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        }
        if (common_okText == null) {
            common_okText = "";
        }
        if (common_okText.isEmpty()) {
            common_okText = "Ok";
        }
        if (GlobalAccess.getInstance().getControlTextMap() != null)
            controlText = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message));
        else {
            ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            controlText = getDBNew().getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        }
        if (controlText == null) {
            controlText = "";
        }
        if (controlText.isEmpty()) {
            controlText = "Message";
        }
        // A null message, the literal text "null" or an empty string is replaced by the fixed
        // apology text before it is parsed as HTML.
        message = (message == null || message.equalsIgnoreCase("null") || message.isEmpty()) ? "We apologize for the inconvenience but the service is currently unavailable, please try again later." : message;
        alertDialogBuilder.setTitle(controlText);
        alertDialogBuilder
                .setMessage(Html.fromHtml(message))
                .setCancelable(true)
                .setPositiveButton(common_okText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String appPackageName = GlobalAccess.getInstance().getPackageName();
                                try {
                                    // Tries the store app's market: URI first; if starting it
                                    // throws, the catch opens the same package on the web store
                                    // page.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    GlobalAccess.getInstance().startActivity(intent);
                                } catch (Exception e) {
                                    GlobalAccess.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                                dialog.dismiss();
                                finish();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Builds its text the same way as showAlert, but is not cancelable and its button only
     * finishes the activity, so a rooted device can only leave.
     */
    private void showRootAlert(Context context, String message) {
        String controlText = "";
        String common_okText = "";
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        if (GlobalAccess.getInstance().getControlTextMap() != null)
            common_okText = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK));
        else {
            ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            common_okText = getDBNew().getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        }
        if (common_okText == null) {
            common_okText = "";
        }
        if (common_okText.isEmpty()) {
            common_okText = "Ok";
        }
        if (GlobalAccess.getInstance().getControlTextMap() != null)
            controlText = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message));
        else {
            ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            controlText = getDBNew().getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        }
        if (controlText == null) {
            controlText = "";
        }
        if (controlText.isEmpty()) {
            controlText = "Message";
        }
        message = (message == null || message.equalsIgnoreCase("null") || message.isEmpty()) ? "We apologize for the inconvenience but the service is currently unavailable, please try again later." : message;
        alertDialogBuilder.setTitle(controlText);
        alertDialogBuilder
                .setMessage(Html.fromHtml(message))
                .setCancelable(false)
                .setPositiveButton(common_okText, (dialog, id) -> {
                    dialog.dismiss();
                    finish();
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Shows an undimmed dialog at the bottom of the screen that Back cannot dismiss, and returns
     * it so that the caller can store it in the field.
     */
    public ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(Splash_Screen.this, R.style.CustomProgressBarTheme);
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        if (!progressDialog.isShowing())
            progressDialog.show();

        progressDialog.setCancelable(false);
        // setContentView runs after show(), so the custom layout replaces the default one the
        // dialog installs when it is first shown.
        progressDialog.setContentView(R.layout.progressdialog);
        TextView textView = progressDialog.findViewById(R.id.textView_progress);
        // Once the build is installed, the label comes from the database using the TextView's tag
        // as the key; a first run shows the fixed English text instead.
        textView.setText(isBuildInstalled ? getDBNew().getControlText((String) textView.getTag(), getLanguageCode()) : "Configuring Utility Details. Please Wait...");
        return progressDialog;
    }

    @Override
    public void onAPIResponse(AppData appData, String cmd) throws JSONException {
        // Only successful responses with a tag enter the switch; an unknown tag falls through and
        // leaves the chain waiting.
        if (cmd != null && appData != null && appData.isSucceeded()) {
            switch (cmd) {
                case "PRELOGIN_TOKEN_TAG":
                    callModularApi("3");
                    break;
                case "DYNAMIC_URL_TAG":
                    isMaintainance = true;
                    // Stores the config time offset here too, so that the maintenance request for
                    // module "1" reads the current value from preferences.
                    getSharedpref().savePreferences(Constant.Companion.getTIMEE_OFFSET(), ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getFirstConfig().getTimeOffset());
                    callModularApi("4");
                    break;
                case "GET_ID_TAG":
                    // Saves the token id and key but starts no further request.
                    TokenData tokenData = (TokenData) appData.getData();
                    getSharedpref().savePreferences(Constant.Companion.getPRELOGIN_TOKEN_ID(), tokenData.getTokenId());
                    getSharedpref().savePreferences(Constant.Companion.getPRELOGIN_TOKEN_KEY(), tokenData.getKey());
                    break;
                // This request is sent only from MASTER_URL_TAG; its success requests the
                // pre-login token, which continues to module "3".
                case "DYNAMIC_LABELS":
                    String updatedDate = DateUtils.getCurrentDate();
                    getSharedpref().savePreferences(Constant.Companion.getMULTILINGUAL_UPDATE(), updatedDate);
                    initialTask();
                    break;
                case "DYNAMIC_HIDE_SHOW_TAG":
                    // Records when hide/show data was fetched; that value is sent as the
                    // last-update argument the next time module "4" is requested.
                    String uploadedDate = DateUtils.getNewFeatureTimeStamp();
                    getSharedpref().savePreferences(Constant.Companion.getSCM_HIDE_SHOW(), uploadedDate);
                    callModularApi("6");
                    break;
                case "VALIDATION_TAG":
                    // The dialog is closed here, so the maintenance request for module "1" runs
                    // with no progress dialog on screen.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    String uploadedValidationDate = DateUtils.getCurrentDate();
                    getSharedpref().savePreferences(Constant.Companion.getVALIDATION_LAST_UPDATE(), DateUtils.getNewFeatureTimeStamp());
                    callModularApi("1");
                    break;
                case "APP_VERSION_TAG":
                    // Any value other than "1" stops the chain at the update prompt.
                    if (appData.getData().equals("1")) {
                        callModularApi("3");
                    } else {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        showAlert(Splash_Screen.this, getDBNew().getControlText(getString(R.string.SCM_UPDATE_APP), getLanguageCode()));
                    }
                    break;
                case "MAINTAINANCE_TAG":
                    // Ends the chain: clears the maintenance flag, records the fetch time and
                    // hands the parsed entity to login.
                    isMaintainance = false;
                    getSharedpref().savePreferences(Constant.Companion.getSCM_MAINTAINANCE_UPDATED_DATE(), DateUtils.getNewFeatureTimeStamp());
                    maintainanceDataEntity = (Choice) appData.getData();
                    Intent intent = new Intent(Splash_Screen.this, SCMUtils.getLoginScreenClass(Splash_Screen.this));
                    intent.putExtra("maintainanceDataEntity", maintainanceDataEntity);
                    intent.putExtra("isFromsplash", true);
                    startActivity(intent);
                    finish();
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    break;
                case "MASTER_URL_TAG":
                    // When labels are needed they are fetched first and their success requests the
                    // pre-login token; otherwise the token is requested here.
                    try {
                        // getAssets().list("") lists the root asset folder; labels are fetched
                        // only when the bundled database file is not among those entries.
                        if (!Arrays.asList(getResources().getAssets().list("")).contains(Constant.Companion.getDB_NAME())) {
                            loginAccountManager.postDynamicLabels("DYNAMIC_LABELS");
                        } else {
                            initialTask();
                        }
                    } catch (Exception e) {
                        // If listing the assets fails, the labels are fetched anyway, so the chain
                        // still reaches the pre-login token.
                        e.printStackTrace();
                        loginAccountManager.postDynamicLabels("DYNAMIC_LABELS");
                    }
                    break;
            }
        } else {
            // A failed or null response shows the server error message; the dialog stays open only
            // for a failed APP_VERSION_TAG response.
            if (cmd != null &&
                    !cmd.equalsIgnoreCase("APP_VERSION_TAG") &&
                    progressDialog != null) {
                progressDialog.dismiss();
            }
            Utils.showAlert(Splash_Screen.this, appData.getErrorMessage());
        }
    }

    // API client used to report the page view action for app indexing
    private com.google.android.gms.common.api.GoogleApiClient client;

    /**
     * Describes this screen as a completed view action for the app indexing calls in onStart and
     * onStop.
     */
    public com.google.android.gms.appindexing.Action getIndexApiAction() {
        com.google.android.gms.appindexing.Thing object = new com.google.android.gms.appindexing.Thing.Builder().setName("Splash_Screen Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new com.google.android.gms.appindexing.Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SLog.e(TAG, "db connection spalsh closed " + getDBNew());
        // Dismisses the dialog so that it is not left attached to a destroyed activity's window,
        // and nulls the field so that no later callback reuses it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client must be connected before the indexing start call that uses it.
        client.connect();
        com.google.android.gms.appindexing.AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Indexing is ended while the client is still connected, and the client is disconnected
        // only after that.
        com.google.android.gms.appindexing.AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
