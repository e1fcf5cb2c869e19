/*
 * Builds the My Account menu: onCreateView shows or hides each row by feature flags, access rights
 * and customer type, records each shown row's key in subModule, and wires row clicks to the
 * hosting Myaccount_Screen activity. It then sends an autopay-status request through
 * MyAccountmanager, whose reply arrives in onAPIResponse and can change the payment row's
 * visibility again. showPasswordDialog collects a password, hashes it with encryptPassword and
 * sends a validate-password request; a success reply opens the payment screen, and a reply with no
 * attempts left signs the user out. Request type strings link each call to its branch in
 * onAPIResponse, and the casts throughout need the host activity to be both a Myaccount_Screen and
 * a BaseActivity.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;
import com.pelnelio.scm.gcm.SecureConstant;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyAccountFragment extends BaseFragment implements OnAPIResponseListener {
    /**
     * Clickable containers found in onCreateView; profile's visibility follows the profile access
     * right, while marketing_pref gets its click handler whatever the preference row's visibility.
     */
    public LinearLayout profile, marketing_pref;
    ScmDBHelper DBNew = null;
    TextView tv_modulename, tv_enter_password, tv_dialog_title;
    RelativeLayout cv_preference, cv_aboutmyhome, cv_aboutmybusiness, rl_invite_mode;
    RelativeLayout cv_payment_mode;
    /**
     * Both flags stay true in this class and are passed to the payment screen as the bank and card
     * options, so both methods are offered from here.
     */
    Boolean card = true, bank = true;
    String accountnumber = "", languageCode;
    GlobalAccess globalvariables;
    /**
     * Keys of the rows made visible in onCreateView, in check order; it is cleared at the start of
     * onCreateView so a recreated view does not keep old keys. Its size decides the single-tab
     * jump, and its "PaymentInfo" entry is read back in onAPIResponse.
     */
    List<String> subModule = new ArrayList<>();
    SharedprefStorage sharedpref;
    EditText et_password;
    Dialog passwordDialog;
    Button bt_cancel, bt_submit;
    TextAwesome iv_cross;
    /**
     * Holds the parsed autopay status from the latest GetAutoPayStatusInfo reply.
     */
    private AutoPayInfoData autoPayInfoData;
    private View cv_profileline, cv_payment_modeline, cv_preferenceline, cv_aboutmyhomeline, cv_aboutmybusinessline, rl_invite_modeline;
    private TextView btn_Plus;
    /**
     * Created in onCreateView with this fragment as listener, so every request it sends reports
     * back through the OnAPIResponseListener methods below.
     */
    private MyAccountmanager myAccountManager;

    /**
     * Renders each byte as two lowercase hex digits in order, so the result is twice the digest
     * length; a byte of 10 becomes "0a" and a byte of -1 becomes "ff", because %02x on a Byte
     * treats negative values as unsigned.
     */
    private static String byteToHex(byte[] digest) {
        Formatter formatter = new Formatter();
        for (byte b : digest) {
            formatter.format("%02x", b);
        }
        String hash = formatter.toString();
        formatter.close();
        return hash;
    }

    /**
     * Hashes the string's bytes, in the platform default charset, with the MessageDigest algorithm
     * named by SecureConstant, then hex-encodes the digest through byteToHex. Any failure, such as
     * an unknown algorithm name or a null input, is printed and yields an empty string, which the
     * caller sends as is.
     */
    private String encryptPassword(String str) {
        String enc = "";
        try {
            MessageDigest md = MessageDigest.getInstance(SecureConstant.INSTANCE.getENCSH25());
            md.update(str.getBytes());

            byte[] digest = md.digest();
            enc = byteToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enc;
    }

    /**
     * Looks up the divider view paired with each row and starts the payment row and its line
     * hidden. It reads cv_payment_mode, so it must run after that field is found; called earlier,
     * the null row throws and the outer catch in onCreateView skips all the remaining setup.
     */
    private void setWidgetsReferences(View view) {
        cv_profileline = view.findViewById(R.id.cv_profileline);
        cv_payment_modeline = view.findViewById(R.id.cv_payment_modeline);
        cv_preferenceline = view.findViewById(R.id.cv_preferenceline);
        cv_aboutmyhomeline = view.findViewById(R.id.cv_aboutmyhomeline);
        cv_aboutmybusinessline = view.findViewById(R.id.cv_aboutmybusinessline);
        rl_invite_modeline = view.findViewById(R.id.rl_invite_modeline);
        cv_payment_mode.setVisibility(View.GONE);
        cv_payment_modeline.setVisibility(View.GONE);

    }

    /**
     * Inflates the menu, loads preferences, database and manager, then decides row visibility,
     * sets click handlers and starts the autopay request. All of it runs in one try, so an
     * exception part way leaves later rows in their layout's default state and without handlers,
     * while the single-tab check after the catch still runs on whatever subModule holds by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myaccount, container, false);
        try {
            // The cast needs the application object to be a GlobalAccess.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            // btn_Plus and tv_modulename come from the activity's layout, not from this fragment's
            // view.
            btn_Plus = (TextView) getActivity().findViewById(R.id.btn_Plus);
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            subModule.clear();
            myAccountManager = new MyAccountmanager(new MyAccountParser(), this);
            // Read through the application context rather than the activity, from the same
            // preference store class.
            accountnumber = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

            profile = (LinearLayout) view.findViewById(R.id.ll_profile);
            marketing_pref = (LinearLayout) view.findViewById(R.id.ll_marketing_preferences);

            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            cv_preference = (RelativeLayout) view.findViewById(R.id.cv_preference);
            cv_aboutmyhome = (RelativeLayout) view.findViewById(R.id.cv_aboutmyhome);
            cv_payment_mode = (RelativeLayout) view.findViewById(R.id.cv_payment_mode);
            cv_aboutmybusiness = (RelativeLayout) view.findViewById(R.id.cv_aboutmybusiness);
            rl_invite_mode = (RelativeLayout) view.findViewById(R.id.rl_invite_mode);

            // The title text comes from the database by control key and the current language code.
            tv_modulename.setText(DBNew.getControlText(getString(R.string.DashBoard_MyAccount), languageCode));
            setWidgetsReferences(view);

            // The profile row depends only on the access right, with no feature flag.
            if (GlobalAccess.getInstance().checkAccess("MyAccount.Profile.Access")) {
                profile.setVisibility(View.VISIBLE);
                cv_profileline.setVisibility(View.VISIBLE);
                subModule.add("profile");
            } else {
                profile.setVisibility(View.GONE);
                cv_profileline.setVisibility(View.GONE);

            }

            // Each optional row needs both the isFeatureShown flag and the access right to be
            // shown; its divider line always takes the same visibility as the row.
            if (DBNew.isFeatureShown("MyAccount.MarketingPreference") && GlobalAccess.getInstance().checkAccess("MyAccount.MarketingPrefrence.Access")) {
                cv_preference.setVisibility(View.VISIBLE);
                cv_preferenceline.setVisibility(View.VISIBLE);
                subModule.add("MarketingPreference");

            } else {
                cv_preference.setVisibility(View.GONE);
                cv_preferenceline.setVisibility(View.GONE);

            }
            // No else branch: setWidgetsReferences already hid this row and its line, so a failed
            // check leaves them gone.
            if (DBNew.isFeatureShown("MyAccount.PaymentInfo") && GlobalAccess.getInstance().checkAccess("MyAccount.PaymentInformation.Access")) {
                cv_payment_mode.setVisibility(View.VISIBLE);
                cv_payment_modeline.setVisibility(View.VISIBLE);
                subModule.add("PaymentInfo");
            }

            if (DBNew.isFeatureShown("GuestUser.Invite") && GlobalAccess.getInstance().checkAccess("MyAccount.GuestUser.Access")) {
                rl_invite_mode.setVisibility(View.VISIBLE);
                rl_invite_modeline.setVisibility(View.VISIBLE);
                subModule.add("Invite");

            } else {
                rl_invite_mode.setVisibility(View.GONE);
                rl_invite_modeline.setVisibility(View.GONE);

            }
            if (DBNew.isFeatureShown("MyAccount.AboutMyHome") && GlobalAccess.getInstance().checkAccess("MyAccount.AboutMyHome.Access")) {
                // Customer type "1" or "8" shows About My Home; any other value shows About My
                // Business instead, so at most one of the two rows is visible and the key added to
                // subModule differs.
                if (sharedpref.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("1") || sharedpref.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("8")) {

                    subModule.add("AboutMyHome");
                    cv_aboutmyhome.setVisibility(View.VISIBLE);
                    cv_aboutmyhomeline.setVisibility(View.VISIBLE);
                    cv_aboutmybusiness.setVisibility(View.GONE);
                    cv_aboutmybusinessline.setVisibility(View.GONE);
                } else {

                    subModule.add("aboutmybusiness");

                    cv_aboutmyhome.setVisibility(View.GONE);
                    cv_aboutmyhomeline.setVisibility(View.GONE);
                    cv_aboutmybusiness.setVisibility(View.VISIBLE);
                    cv_aboutmybusinessline.setVisibility(View.VISIBLE);

                }
            } else {
                cv_aboutmyhome.setVisibility(View.GONE);
                cv_aboutmybusiness.setVisibility(View.GONE);
                cv_aboutmyhomeline.setVisibility(View.GONE);
                cv_aboutmybusinessline.setVisibility(View.GONE);
            }
            // Each click handler casts the host activity to Myaccount_Screen and leaves the
            // navigation to it.
            profile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((Myaccount_Screen) getActivity()).onMyaccount_profile_selected();

                }
            });
            // Opens payment with the global default pay ids, both method flags true and an empty
            // last argument; the same call follows a successful password check.
            cv_payment_mode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((Myaccount_Screen) getActivity()).onMyaccount_payment_selected(GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, bank, card, "");

                }
            });
            marketing_pref.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((Myaccount_Screen) getActivity()).onMyaccount_marketingpref_selected();

                }
            });
            cv_aboutmyhome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((Myaccount_Screen) getActivity()).onMyaccount_about_my_home_selected();

                }
            });
            cv_aboutmybusiness.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((Myaccount_Screen) getActivity()).onMyAccount_about_my_business_selected();

                }
            });
            rl_invite_mode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((Myaccount_Screen) getActivity()).onGuestUserInviteSelected();
                }
            });

            ((BaseActivity) getActivity()).waitProgressDialog();
            // The request type "GetAutoPayStatusInfo" selects the matching branch of
            // onAPIResponse, which also hides the progress dialog opened just above; the account
            // number comes from the utility account preference.
            myAccountManager.getCCBAutoPayStatusInfo("GetAutoPayStatusInfo", sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));


            globalvariables.findAlltexts((ViewGroup) view);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With exactly one visible row, for example only "profile" added, the host is told to open
        // that section directly; with zero or several rows the menu stays shown.
        if (subModule.size() == 1) {
            ((Myaccount_Screen) getActivity()).singleTabSelection(subModule.get(0));
        }

        return view;
    }

    /**
     * Builds a Holo light dialog with a password field, localized labels and close, cancel and
     * submit buttons, and shows the soft keyboard. Close and cancel only hide the keyboard and
     * dismiss; submit starts the validation request whose reply is handled under
     * "MYACCOUNT_VALIDATE_PASSWORD".
     */
    private void showPasswordDialog() {
        try {
            passwordDialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
            passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passwordDialog.setContentView(R.layout.dialog_enter_password);
            // The back key and outside taps do not close it, so the buttons or a successful
            // validation are the only ways it goes away.
            passwordDialog.setCancelable(false);

            et_password = (EditText) passwordDialog.findViewById(R.id.et_password);
            bt_cancel = (Button) passwordDialog.findViewById(R.id.bt_cancel);
            bt_submit = (Button) passwordDialog.findViewById(R.id.bt_submit);
            iv_cross = (TextAwesome) passwordDialog.findViewById(R.id.iv_cross);
            tv_enter_password = (TextView) passwordDialog.findViewById(R.id.tv_enter_password);
            tv_dialog_title = (TextView) passwordDialog.findViewById(R.id.tv_dialog_title);


            et_password.setTypeface(Typeface.DEFAULT);
            et_password.setTransformationMethod(new PasswordTransformationMethod());
            et_password.requestFocus();
            Constant.Companion.keyboardshow(getActivity());
            et_password.setHint(DBNew.getControlText(getString(R.string.Common_Mandatory), languageCode));
            bt_cancel.setText(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode));
            bt_submit.setText(DBNew.getControlText(getString(R.string.Common_Submit), languageCode));
            tv_dialog_title.setText(DBNew.getControlText(getString(R.string.Billing_Popup_Security), languageCode));
            tv_enter_password.setText(DBNew.getControlText(getString(R.string.Billing_Popup_EnterPassword), languageCode));


            iv_cross.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Constant.Companion.keyboardhide(getActivity());
                        // Hides the keyboard for both the activity and the dialog window before
                        // dismissing.
                        Constant.Companion.keyboardhideonDialog(getActivity(), passwordDialog);

                        passwordDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            bt_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Constant.Companion.keyboardhide(getActivity());
                        Constant.Companion.keyboardhideonDialog(getActivity(), passwordDialog);

                        passwordDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bt_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Blank input shows a localized alert and sends nothing; otherwise the
                        // wait dialog opens and the hashed password is sent with the login id,
                        // local IP address, a fixed "0", the session code and the login token from
                        // preferences.
                        if (!et_password.getText().toString().equalsIgnoreCase("")) {
                            ((BaseActivity) getActivity()).waitProgressDialog();
                            myAccountManager.validatePassword("MYACCOUNT_VALIDATE_PASSWORD", sharedpref.loadPreferences(Constant.Companion.getLOGINID()), encryptPassword(et_password.getText().toString()), Constant.Companion.getLocalIpAddress(), "0", sharedpref.loadPreferences(Constant.Companion.getSessionCode()), sharedpref.loadPreferences(Constant.Companion.getLoginToken()));


                        } else {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Login_BlankPassword), languageCode));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            passwordDialog.show();
            // Copies the window's current attributes so that applying them back changes only width
            // and height; this runs after show().
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = passwordDialog.getWindow();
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
     * Routes successful replies by request type; any reply that is null, unsuccessful or without a
     * request type goes to the final else, which closes the wait dialog and shows appData's error
     * message.
     */
    @Override
    public void onAPIResponse(AppData appData, String requestType) throws JSONException {
        if (appData != null && requestType != null && appData.isSucceeded()) {
            if (requestType.equals("GetAutoPayStatusInfo")) {
                // This branch closes progress through SCMProgressDialog, while the other paths use
                // the activity's dismissWaitDialog.
                SCMProgressDialog.hideProgressDialog();
                if (appData.getData() != null) {
                    try {
                        autoPayInfoData = getAutoPayInfoModel(appData.getData().toString());
                        // The row shows only when autopay details are present (neither empty nor
                        // the text "null") and the autopay method is "ACH", ignoring case;
                        // anything else hides it. For example, method "CARD" hides the row, and
                        // the subModule check below can then show it again.
                        if (autoPayInfoData != null && autoPayInfoData.getAutopayDetailsField() != null && !autoPayInfoData.getAutopayDetailsField().equals("") && !autoPayInfoData.getAutopayDetailsField().equalsIgnoreCase("null")) {
                            if (autoPayInfoData.getAutopayMethodField() != null && !autoPayInfoData.getAutopayMethodField().equals("") && !autoPayInfoData.getAutopayMethodField().equals("null") && autoPayInfoData.getAutopayMethodField().equalsIgnoreCase("ACH")) {
                                cv_payment_mode.setVisibility(View.VISIBLE);
                                cv_payment_modeline.setVisibility(View.VISIBLE);
                            } else {
                                cv_payment_mode.setVisibility(View.GONE);
                                cv_payment_modeline.setVisibility(View.GONE);
                            }
                        } else {

                            cv_payment_mode.setVisibility(View.GONE);
                            cv_payment_modeline.setVisibility(View.GONE);
                        }
                        // The row is shown again only when the access check of onCreateView
                        // passed, which added "PaymentInfo" to subModule there.
                        if (subModule.contains("PaymentInfo")) {
                            cv_payment_mode.setVisibility(View.VISIBLE);
                            cv_payment_modeline.setVisibility(View.VISIBLE);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestType.equals("MYACCOUNT_VALIDATE_PASSWORD")) {
                // The reply data is cast to a String that holds a JSON array; only the first
                // object's STATUS, Message and AttemptLeft are read, and optString gives an empty
                // string for a missing key.
                String response = (String) appData.getData();
                if (response != null) {
                    JSONArray jsonResponse;
                    String status, message, attempt;
                    jsonResponse = new JSONArray(response);
                    status = jsonResponse.optJSONObject(0).optString("STATUS");
                    message = jsonResponse.optJSONObject(0).optString("Message");
                    attempt = jsonResponse.optJSONObject(0).optString("AttemptLeft");

                    // STATUS "1" closes the dialog and opens payment; "0" with AttemptLeft "0"
                    // signs the user out, "0" with attempts left shows the server message, and any
                    // other status only closes the wait dialog below.
                    if (status.equalsIgnoreCase("1")) {
                        passwordDialog.dismiss();
                        ((Myaccount_Screen) getActivity()).onMyaccount_payment_selected(GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, bank, card, "");
                    } else if (status.equalsIgnoreCase("0")) {
                        if (attempt.equalsIgnoreCase("0")) {
                            ((BaseActivity) getActivity()).signOut();
                        } else {
                            Constant.Companion.showAlert(getActivity(), message);
                        }

                    }

                }
                ((BaseActivity) getActivity()).dismissWaitDialog();

            }
        } else {
            ((BaseActivity) getActivity()).dismissWaitDialog();

            Utils.showAlert(getActivity(), appData.getErrorMessage());
        }
    }

    /**
     * Closes the wait dialog first; the no-network message gets the activity's network alert in
     * place of the raw text, and any other error is shown as an alert unless the check below hides
     * it.
     */
    @Override
    public void onInternalServerError(String error, String requestType) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
        if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            if (error.contains("Client")) {
                // errors containing "Client" are not shown
            }
            else {
                Utils.showAlert(getActivity(), error);
            }
        }
    }

    /**
     * Parsing and request-format failures only close the wait dialog; no message is shown.
     */
    @Override
    public void onAPIParsingException(JSONException e, String requestType) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
    }

    @Override
    public void onRequestFormatException(String ex, String requestType) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
