/*
 * Lets the user change their password through a form with old, new and confirm fields.
 * onCreateView builds a PasswordValidatorDynamic from five rule flags read from ScmDBHelper, and
 * attaches a strength meter and a hint list to the new-password field. Submitting runs a fixed
 * chain of local checks. Only when all of them pass does it show a progress dialog and ask
 * LoginAccountManager to change the password, with both values passed through
 * Utils.encryptPassword. Results come back through the OnAPIResponseListener callbacks, and a
 * successful CHANGE_PASSWORD ends the login session once the user taps OK. onCreate must run
 * before onCreateView, because it loads the preferences, database helper and language code that
 * every later lookup uses.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PasswordValidator;
import com.pelnelio.enstar.utilities.PasswordValidatorDynamic;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.NonScrollListView;
import com.pelnelio.room.db.ScmDBHelper;
import com.pelnelio.scm.gcm.SecureConstant;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import org.json.JSONException;

public class SideDrawer_Changepassword_Fragment extends Fragment implements OnAPIResponseListener {
    TextView tv_attachment_info;
    TextView tv_showPassword;
    TextView tv_password_indiactor_value;
    ProgressBar pb_password_indiactor;
    public Button btn_submit;
    public Button btn_cancel;
    EditText et_oldpassword;
    EditText et_newpassword;
    EditText et_confirmpassword;
    /**
     * IsLocked and count are declared here but are not read by any code in this class.
     */
    boolean IsLocked = false;
    int count = 0;
    private GlobalAccess globalvariables;
    private SharedprefStorage sharedprefStorage;
    /**
     * Language code loaded in onCreate. Every localized text lookup through DBNew or ScmDBHelper
     * passes it, so the lookups depend on onCreate having run.
     */
    private String languageCode;
    private LoginAccountManager loginmanager;
    private String accountnumber = "";
    private ScmDBHelper DBNew = null;
    /**
     * Show/hide state toggled by taps on the new-password field's right-hand drawable. It starts
     * false even though the field starts masked.
     */
    private boolean isChecked = false;
    private PasswordValidator passwordmatcher = new PasswordValidator();
    /**
     * Built in onCreateView from database rule flags. Both the live strength meter and the submit
     * checks call validate on it, so the two always apply the same rules.
     */
    private PasswordValidatorDynamic passwordValidatorDynamic;
    boolean isFromLogin = false;
    /**
     * Popup holding the password hint list. It is visible only while the new-password field has
     * focus.
     */
    private RelativeLayout rlPopUpWidowLayout = null;
    private NonScrollListView nonScrollListView = null;
    private TextView txtPasswordMeetRequirement = null;

    /**
     * Public no-argument constructor, which the Android fragment framework needs so it can
     * recreate the fragment.
     */
    public SideDrawer_Changepassword_Fragment() {

    }

    /**
     * Turns a digest into lowercase hex by formatting each byte with %02x. Formatter treats a
     * negative byte as unsigned, so the byte -1 becomes "ff", and a 32-byte digest gives 64
     * characters. An empty array gives "". Because s is assigned only after the loop, any
     * exception also gives "".
     */
    private static String byteToHex(byte[] bytes) {
        String s = "";
        try {
            Formatter formatter = new Formatter();
            for (byte b : bytes) {
                formatter.format("%02x", b);
            }
            s = formatter.toString();
            formatter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Removes focus from whatever view has it. When nothing has focus, getCurrentFocus returns
     * null, and the resulting exception is caught, so the call does nothing. Clearing focus from
     * the new-password field also hides the hint popup through its focus listener.
     */
    private void clearFocusFromView() {
        try {
            getActivity().getCurrentFocus().clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Hashes the password with the MessageDigest algorithm named by SecureConstant and returns the
     * digest as hex via byteToHex. getBytes uses the platform default charset. Any failure,
     * including an unknown algorithm name, returns "".
     */
    private String encryptPassword(String password) {
        String sha1 = "";
        try {
            MessageDigest crypt = MessageDigest.getInstance(SecureConstant.INSTANCE.getENCSH25());
            crypt.update(password.getBytes());
            sha1 = byteToHex(crypt.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha1;
    }

    /**
     * Fills the hint list with localized rule texts. Each rule is paired with a flag from
     * passwordValidatorDynamic.getBooleans(). This must run after initPopupWindowViews has found
     * the list and after onCreateView has built the validator.
     */
    private void initPasswordHintAdapter(NonScrollListView nonScrollListView) {
        PasswordValidator.initPasswordHintAdapter(getActivity(), nonScrollListView,
                PasswordValidator.getPasswordValidatorListMultilingualList(getActivity()), passwordValidatorDynamic.getBooleans());

    }

    /**
     * Binds the popup views and sets the popup heading to its localized text. Both DBNew and
     * languageCode come from onCreate.
     */
    private void initPopupWindowViews(View view) {
        rlPopUpWidowLayout = view.findViewById(R.id.rlPopUpWidowLayout);
        nonScrollListView = view.findViewById(R.id.nonScrollListView);
        txtPasswordMeetRequirement = view.findViewById(R.id.txtPasswordMeetRequirement);
        txtPasswordMeetRequirement.setText(DBNew.getControlText(getActivity().getResources().getString(
                R.string.ML_PasswordIndctr_heading), languageCode));
    }

    @Override
    public void onAPIResponse(AppData data, String tag) throws JSONException {
        // Ignores incomplete callbacks. Only a succeeded CHANGE_PASSWORD response is handled
        // below, so a failed response leaves the progress dialog on screen.
        if (data == null || tag == null)
            return;
        if (data.isSucceeded() && tag.equals("CHANGE_PASSWORD")) {

            String msg = data.getMessage();

            SCMProgressDialog.hideProgressDialog();
            // The server has accepted the new password, so the stored password preference is
            // removed and no longer holds the old value.
            sharedprefStorage.removePrefrence(Constant.Companion.getPASSOWORD());
            String newpwd = et_newpassword.getText().toString();
            et_oldpassword.setText("");
            et_newpassword.setText("");
            et_confirmpassword.setText("");

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            // Localized button and title texts fall back to "Ok" and "Message" when the database
            // returns an empty string.
            String btnOkTitle = ScmDBHelper.getInstance(getActivity()).getControlText(getActivity().getString(R.string.Common_OK), languageCode);
            if (btnOkTitle.isEmpty())
                btnOkTitle = "Ok";

            String strtitle = ScmDBHelper.getInstance(getActivity()).getControlText(getActivity().getString(R.string.Common_Message), languageCode);
            if (strtitle.isEmpty())
                strtitle = "Message";

            alertDialogBuilder.setTitle(strtitle);

            // The server message is rendered as HTML. The dialog cannot be cancelled, so the only
            // way out is OK, which clears the session data and opens the login screen.
            alertDialogBuilder.setMessage(Html.fromHtml(msg)).setCancelable(false).setPositiveButton(btnOkTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    SCMUtils.clearLoginSessionDataAndStartLoginScreen(sharedprefStorage, getActivity());
                }

            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialization is wrapped so that a missing activity or preference does not crash. If it
        // fails, the fields stay null and later lookups in onCreateView throw.
        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedprefStorage = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedprefStorage.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_changepassword, container, false);

        // Runs outside the try block. It depends on globalvariables having been set in onCreate,
        // since a null there throws here and is not caught.
        globalvariables.findAlltexts((ViewGroup) view);

        // This block finds the views and builds the validator. It is kept separate from the
        // listener block below, so the listener block still runs if this one fails partway. A view
        // left null there throws in turn and is caught by its own handler.
        try {

            // The manager reports back to this fragment, which is why the fragment implements
            // OnAPIResponseListener.
            loginmanager = new LoginAccountManager(new LoginParser(), this);

            tv_attachment_info = view.findViewById(R.id.tv_attachment_info);

            // The info icon shows the help text stored under the key "Password" in the current
            // language.
            tv_attachment_info.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        String message = DBNew.getHelpIconText("Password", languageCode);
                        Constant.Companion.showAlert(getActivity(), message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            tv_password_indiactor_value = view.findViewById(R.id.tv_password_indiactor_value);
            et_oldpassword = view.findViewById(R.id.et_oldpassword);
            et_newpassword = view.findViewById(R.id.et_newpassword);
            et_confirmpassword = view.findViewById(R.id.et_confirmpassword);
            pb_password_indiactor = view.findViewById(R.id.pb_password_indiactor);
            // Loads the default account number from preferences into accountnumber.
            accountnumber = sharedprefStorage.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

            tv_password_indiactor_value.setText("");

            // Each password field is reset to the default typeface and masked with dots.
            et_oldpassword.setTypeface(Typeface.DEFAULT);
            et_oldpassword.setTransformationMethod(new PasswordTransformationMethod());
            et_newpassword.setTypeface(Typeface.DEFAULT);
            et_newpassword.setTransformationMethod(new PasswordTransformationMethod());
            et_confirmpassword.setTypeface(Typeface.DEFAULT);
            et_confirmpassword.setTransformationMethod(new PasswordTransformationMethod());
            // The strength bar starts white. onTextChanged recolours it as the user types.
            pb_password_indiactor.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);


            btn_submit = view.findViewById(R.id.btn_submit);
            btn_cancel = view.findViewById(R.id.btn_cancel);
            tv_showPassword = view.findViewById(R.id.tv_showPassword);
            // Each rule flag is parsed with Boolean.parseBoolean. Any value other than a
            // case-insensitive "true", including null, turns that rule off.
            passwordValidatorDynamic = new PasswordValidatorDynamic(Boolean.parseBoolean(DBNew.get8To15CharactersRule("Password")),
                    Boolean.parseBoolean(DBNew.getAlphabetRule("Password")),
                    Boolean.parseBoolean(DBNew.getNumberRule("Password")),
                    Boolean.parseBoolean(DBNew.getSpecialCharacterRule("Password")),
                    Boolean.parseBoolean(DBNew.getUppercaseRule("Password")));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        // Cancel closes the whole host activity, not just this fragment.
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            et_newpassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (!passwordValidatorDynamic.validate(s.toString())) {

                            if (s.length() > 0) {
                                pb_password_indiactor.setVisibility(View.VISIBLE);
                                tv_password_indiactor_value.setText(DBNew.getControlText("ML_Msg_Invalid_Password", languageCode));
                                SCMUtils.setProgressBarColor(pb_password_indiactor, ContextCompat.getColor(getActivity(), R.color.Orange));
                                pb_password_indiactor.setProgress(30);
                            } else {

                                pb_password_indiactor.setVisibility(View.GONE);
                                tv_password_indiactor_value.setText("");
                                SCMUtils.setProgressBarColor(pb_password_indiactor, Color.WHITE);
                                pb_password_indiactor.setProgress(0);

                            }

                        } else {
                            pb_password_indiactor.setVisibility(View.VISIBLE);

                            // A value can pass validate and still be shorter than 8 characters
                            // when the length rule is off. It is then shown with the same orange
                            // warning as an invalid value.
                            if (s.length() < 8) {
                                SCMUtils.setProgressBarColor(pb_password_indiactor, ContextCompat.getColor(getActivity(), R.color.Orange));
                                tv_password_indiactor_value.setText(DBNew.getControlText("ML_Msg_Invalid_Password", languageCode));

                                pb_password_indiactor.setProgress(30);

                            } else if (s.length() >= 8 && s.length() <= 10) {
                                SCMUtils.setProgressBarColor(pb_password_indiactor, Color.YELLOW);

                                tv_password_indiactor_value.setText(DBNew.getControlText("ML_Msg_PasswordCheck_Reasonable", languageCode));

                                pb_password_indiactor.setProgress(60);
                            } else if (s.length() >= 11 && s.length() <= 13) {
                                SCMUtils.setProgressBarColor(pb_password_indiactor, Color.GREEN);
                                tv_password_indiactor_value.setText(DBNew.getControlText("ML_Msg_PasswordCheck_Strong", languageCode));
                                pb_password_indiactor.setProgress(90);
                            } else if (s.length() >= 14 && s.length() <= 15) {
                                SCMUtils.setProgressBarColor(pb_password_indiactor, ContextCompat.getColor(getActivity(), R.color.cyan));

                                tv_password_indiactor_value.setText(DBNew.getControlText("ML_Msg_PasswordCheck_VeryStrong", languageCode));
                                pb_password_indiactor.setProgress(100);

                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Refreshes which hint rows show as met, after the text has actually changed.
                    PasswordValidator.checkAndNotifyPasswordHintAdapter(nonScrollListView, s.toString());

                }
            });

            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // The values are trimmed, so surrounding spaces are neither checked nor
                        // sent to the server.
                        String old_pswd = et_oldpassword.getText().toString().trim();
                        String new_pwd = et_newpassword.getText().toString().trim();
                        String confirm_password = et_confirmpassword.getText().toString().trim();


                        // Counts the empty fields so that several gaps produce one combined
                        // message. Example: if old and new are empty and confirm is filled, the
                        // count is 2 and the generic "enter all mandatory info" alert appears. If
                        // only old is empty, the count is 1 and the specific old-password message
                        // appears instead.
                        int cntInvalidPswds = 0;
                        if (et_oldpassword.getText().toString().trim().equalsIgnoreCase("")) {
                            cntInvalidPswds = cntInvalidPswds + 1;
                        }
                        if (et_newpassword.getText().toString().trim().equalsIgnoreCase("")) {
                            cntInvalidPswds = cntInvalidPswds + 1;
                        }
                        if (et_confirmpassword.getText().toString().trim().equalsIgnoreCase("")) {
                            cntInvalidPswds = cntInvalidPswds + 1;
                        }

                        if (cntInvalidPswds > 1) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText("ML_AddUpdatePayment_Span_Msg_EnterAllMandInfo", languageCode),
                                    1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                        } else {
                            // The checks run in a fixed order and the first failure wins: old
                            // empty, new empty, new equal to old, confirm empty, rule validation,
                            // special-character check, confirm mismatch. Each failure shows a
                            // localized alert, and most of them also move focus to the offending
                            // field.
                            if (old_pswd.equalsIgnoreCase("")) {
                                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getErrorMessage("ML_CHANGEPWDPOPUP_EXPWD", languageCode),
                                        1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                                et_oldpassword.requestFocus();
                            } else if (new_pwd.equalsIgnoreCase("")) {
                                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getErrorMessage("ML_CHANGEPWDPOPUP_NEWPWD", languageCode),
                                        1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");

                                et_newpassword.requestFocus();
                            } else if (new_pwd.equalsIgnoreCase(old_pswd)) {
                                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText("ML_LoginSupport_lbl_CurrentNewNotMatch", languageCode),
                                        1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                                et_newpassword.requestFocus();
                            } else if (confirm_password.equalsIgnoreCase("")) {
                                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getErrorMessage("ML_CustomerRegistration_Txt_ConfrmPwd", languageCode),
                                        1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");

                                et_confirmpassword.requestFocus();
                            } else if (!passwordValidatorDynamic.validate(new_pwd)) {
                                String validationmsg = DBNew.getControlText("ML_Err_PwdValidation", languageCode);
                                if (DBNew.getSecurityLevel("Password").equalsIgnoreCase("0")) {
                                    Constant.Companion.showAlert(getActivity(), Html.fromHtml(validationmsg + " <br/>") + " " + DBNew.getControlText("ML_Security_High", languageCode));
                                } else if (DBNew.getSecurityLevel("password").equalsIgnoreCase("1")) {
                                    Constant.Companion.showAlert(getActivity(), Html.fromHtml(validationmsg + " <br/>") + " " + DBNew.getControlText("ML_Security_Medium", languageCode));
                                } else {
                                    Constant.Companion.showAlert(getActivity(), Html.fromHtml(validationmsg + " <br/>") + " " + DBNew.getControlText("ML_Security_Low", languageCode));
                                }

                            } else if (!passwordValidatorDynamic.isUnknownSpecialCharExists(new_pwd)) {
                                String validationmsg = DBNew.getControlText("ML_Err_PwdValidation", languageCode);
                                if (DBNew.getSecurityLevel("Password").equalsIgnoreCase("0")) {
                                    Constant.Companion.showAlert(getActivity(), Html.fromHtml(validationmsg + " <br/>") + " " + DBNew.getControlText("ML_Security_High", languageCode));
                                } else if (DBNew.getSecurityLevel("password").equalsIgnoreCase("1")) {
                                    Constant.Companion.showAlert(getActivity(), Html.fromHtml(validationmsg + " <br/>") + " " + DBNew.getControlText("ML_Security_Medium", languageCode));
                                } else {
                                    Constant.Companion.showAlert(getActivity(), Html.fromHtml(validationmsg + " <br/>") + " " + DBNew.getControlText("ML_Security_Low", languageCode));
                                }

                            } else if (!new_pwd.equals(confirm_password)) {
                                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText("ML_LoginSupport_lbl_PwdDoNotMatch", languageCode),
                                        1, Constant.Companion.getOK(), "");

                            } else {
                                // The progress dialog stays up until a callback hides it. The user
                                // id comes from preferences, and both passwords go through
                                // Utils.encryptPassword rather than this class's own
                                // encryptPassword.
                                SCMProgressDialog.showProgressDialog(getActivity());
                                loginmanager.changePassword("CHANGE_PASSWORD", sharedprefStorage.loadPreferences(Constant.Companion.getUSERID()), Utils.encryptPassword(old_pswd), Utils.encryptPassword(new_pwd));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

            // Tapping the right-hand drawable toggles whether the new password is shown
            et_newpassword.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable, as the array is
                    // ordered left, top, right, bottom.
                    final int DRAWABLE_RIGHT = 2;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A tap counts as hitting the drawable when its raw screen X is within the
                        // drawable's width of the field's right edge. Only ACTION_UP is handled,
                        // and returning true consumes that event.
                        if (event.getRawX() >= (et_newpassword.getRight() - et_newpassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                            // Because isChecked starts false while the field is already masked,
                            // the first tap reapplies masking, and the second tap shows the text
                            // in plain form.
                            if (!isChecked) {
                                isChecked = true;
                                et_newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            } else {

                                isChecked = false;
                                et_newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            }


                            return true;
                        } else {
                            return false;
                        }
                    }

                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These calls run after both try blocks. initPopupWindowViews must come before
        // initPasswordHintAdapter, since the adapter needs nonScrollListView.
        initPopupWindowViews(view);
        setPasswordEditTextFocusListener();
        initPasswordHintAdapter(nonScrollListView);
        return view;

    }

    @Override
    public void onInternalServerError(String error, String tag) {
        // The progress dialog is hidden for every error. The no-network message then returns
        // without any alert from this class.
        SCMProgressDialog.hideProgressDialog();
        if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            return;
        }

        // A CHANGE_PASSWORD error shows the server text as HTML in a dialog that cannot be
        // cancelled. Unlike the success path, OK only dismisses it, so the user stays signed in
        // and can retry. Errors for other tags use Utils.showAlert.
        if (tag.equalsIgnoreCase("CHANGE_PASSWORD")) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            String btnOkTitle = ScmDBHelper.getInstance(getActivity()).getControlText(getActivity().getString(R.string.Common_OK), languageCode);
            if (btnOkTitle.isEmpty())
                btnOkTitle = "Ok";

            String strtitle = ScmDBHelper.getInstance(getActivity()).getControlText(getActivity().getString(R.string.Common_Message), languageCode);
            if (strtitle.isEmpty())
                strtitle = "Message";

            alertDialogBuilder.setTitle(strtitle);

            alertDialogBuilder.setMessage(Html.fromHtml(error)).setCancelable(false).setPositiveButton(btnOkTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }

            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();


        } else {
            Utils.showAlert(getActivity(), error);
        }
    }

    @Override
    public void setArguments(Bundle args) {
        if (args != null) {
            isFromLogin = args.getBoolean("isFromLogin", false);
        }
        super.setArguments(args);
    }

    /**
     * The hint popup follows the new-password field's focus: it is shown on gain and hidden on
     * loss. clearFocusFromView therefore hides it too.
     */
    private void setPasswordEditTextFocusListener() {

        et_newpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View button, boolean hasFocus) {
                if (hasFocus) {
                    rlPopUpWidowLayout.setVisibility(View.VISIBLE);
                } else {
                    rlPopUpWidowLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onAPIParsingException(JSONException error, String tag) {
        SCMProgressDialog.hideProgressDialog();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRequestFormatException(String error, String tag) {
        SCMProgressDialog.hideProgressDialog();
    }

    /**
     * Only a request to hide the keyboard acts here: it clears focus, which also hides the hint
     * popup. Passing true does nothing.
     */
    public void setKeyboardVisibility(boolean showKeyboard) {
        if (!showKeyboard) {
            clearFocusFromView();
        }

    }


}
