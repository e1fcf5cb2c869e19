/*
 * Lets a user recover a forgotten user ID by entering an email address and, when asked, an account
 * number. onCreateView binds the views, sets field length limits from database settings and
 * creates a LoginAccountManager with this fragment as its listener. onClick checks the input and
 * calls callApi, which shows a progress dialog and posts the request. The manager then calls back
 * into onAPIResponse or one of the error methods, and each of these hides the progress dialog. On
 * success, showFinalDialog either reveals the account-number row so the user can submit again, or
 * closes the host activity.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.CommonValidation;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.room.db.ScmDBHelper;

import org.json.JSONException;

public class LoginHelp_forgot_userid_Fragment extends BaseFragment implements View.OnClickListener, OnAPIResponseListener {
    public Button btn_cancel, btn_submit;
    String UserName = "", AccountNumber = "";
    String LoginSupportType = "";
    EditText et_account_number, et_userid;
    TextView tv_emailid;
    RelativeLayout rlUserName;
    GlobalAccess globalvariables;
    private TextView btn_info;
    /**
     * Set to 1 when the database says the email is used as the user ID, otherwise 0, and passed to
     * the email validator on every submit.
     */
    private int isalternate;
    /**
     * Created in onCreateView, so callApi must not run before the view exists.
     */
    private LoginAccountManager loginAccountManager;

    /**
     * Sends the trimmed email with the fixed arguments "2" and "". The reply comes back through
     * onAPIResponse with the tag "LOGIN_SUPPORT_TAG", which must match the tag check there.
     */
    private void callApi(String account_number) {
        SCMProgressDialog.showProgressDialog(getActivity());
        loginAccountManager.postLoginSupport("LOGIN_SUPPORT_TAG", et_userid.getText().toString().trim(), "2", "", account_number);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                try{
                    // The all-blank alert is shown only when the account row is visible and both
                    // fields are empty, and then nothing is sent. When the row is hidden, an empty
                    // email is left to the email validator.
                    if (rlUserName.getVisibility() == View.VISIBLE && et_account_number.getText().toString().trim()
                            .equalsIgnoreCase("") && et_userid.getText().toString().trim().equalsIgnoreCase("")) {
                        try {

                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());

                            builder1.setTitle(getDBNew()
                                    .getControlText(getString(R.string.Common_Message),
                                            getLanguageCode()));
                            builder1.setMessage("" + getDBNew()
                                    .getControlText(getString(R.string.Common_All_Blank_Message),
                                            getLanguageCode()))
                                    .setCancelable(false)
                                    .setPositiveButton(getDBNew()
                                                    .getControlText(getString(R.string.Common_OK),
                                                            getLanguageCode()),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                            AlertDialog alert11 = builder1.create();
                            alert11.show();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        return;
                    }

                    // A request is sent only when the validator returns false. If the account row
                    // is visible, accountValidation must also return false and the account number
                    // is sent. If the row is hidden, an empty account number is sent. If the row
                    // is visible and account validation returns true, nothing is sent.
                    if (!CommonValidation.validatePreLoginEmailid(getActivity(), getLanguageCode(), getDBNew(), et_userid,isalternate)) {
                        if (rlUserName.getVisibility() == View.VISIBLE && !CommonValidation.accountValidation(getActivity(), getLanguageCode(), getDBNew(), et_account_number)) {
                            callApi(et_account_number.getText().toString().trim());
                        } else if (rlUserName.getVisibility() != View.VISIBLE) {
                            callApi("");
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.btn_cancel:
                // Cancel closes the whole hosting activity, not just this fragment.
                getActivity().finish();

        }
    }

    /**
     * Shows a single-button, non-cancelable alert whose title and button text are looked up in the
     * database for the current language.
     */
    public void alertmessage(String mgs) {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setTitle(getDBNew()
                    .getControlText(getString(R.string.Common_Message), getLanguageCode()));
            builder1.setMessage(mgs + "")
                    .setCancelable(false)
                    .setPositiveButton(getDBNew()
                                    .getControlText(getString(R.string.Common_OK),
                                            getLanguageCode()),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
            AlertDialog alert11 = builder1.create();
            alert11.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the request succeeds. Status "2" leaves the screen open and shows the
     * account-number row, so the next submit also checks and sends the account number. Any other
     * status closes the activity. The dialog keeps the default cancelable setting, so dismissing
     * it with back runs neither action.
     */
    private void showFinalDialog(String msg, final String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message),
                getLanguageCode()));
        builder.setMessage(msg)
                .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK),
                        getLanguageCode()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (status.equals("2")) {
                            rlUserName.setVisibility(View.VISIBLE);
                        } else {
                            getActivity().finish();
                        }
                        dialog.dismiss();

                    }


                });
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_forgot_userid, container, false);
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            // The database helper has to be set before any getDBNew call below, including the
            // length limits and the control-text lookups.
            setDBNew(ScmDBHelper.getInstance(getActivity()));
            et_userid = view.findViewById(R.id.et_userid);
            setDefaultVariables();
            tv_emailid = view.findViewById(R.id.tv_emailid);
            btn_cancel = view.findViewById(R.id.btn_cancel);
            btn_submit = view.findViewById(R.id.btn_submit);
            btn_info = view.findViewById(R.id.btn_info);
            // The account-number field and its container use the "username" ids, so rlUserName's
            // visibility decides whether an account number is required.
            et_account_number = view.findViewById(R.id.et_username);
            rlUserName = view.findViewById(R.id.username);
            btn_cancel.setOnClickListener(this);
            btn_submit.setOnClickListener(this);

            try {
                // Length and type limits are stored as strings. If any of the four values fails to
                // parse, the catch applies 50 to the email field and 10 to the account field, both
                // with type 2. Because the catch sets both fields, an email limit already applied
                // is replaced when only the account value is bad.
                Constant.Companion.setMaxLength(et_userid, Integer.parseInt(getDBNew().getMaxLength("Email")),
                            Integer.parseInt(getDBNew().getType("Email")),"Email");
                Constant.Companion.setMaxLength(et_account_number, Integer.parseInt(getDBNew().getMaxLength("Account")),
                       Integer.parseInt(getDBNew().getType("Account")),"Account");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Constant.Companion.setMaxLength(et_userid, 50,
                       2,"Email");
                Constant.Companion.setMaxLength(et_account_number, 10,
                        2,"Account");
            }
            loginAccountManager = new LoginAccountManager(new LoginParser(), this);
            globalvariables.findAlltexts((ViewGroup) view);
            // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
            // value, or null, leaves isalternate at 0.
            if (Boolean.parseBoolean(getDBNew().getUseEmailAsUserId("UserID"))) {
                btn_info.setVisibility(View.VISIBLE);
                isalternate = 1;
                tv_emailid.setText(getDBNew().getControlText(getString(R.string.MyAccount_Profile_AlternateEmailId), getLanguageCode()));
            } else {
                isalternate = 0;
                btn_info.setVisibility(View.GONE);
            }
            // Whatever the branch above chose, the info button ends up visible.
            btn_info.setVisibility(View.VISIBLE);

            btn_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This message is a fixed English string and is not looked up per language
                    // like the dialog title and button.
                    Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), "Provide your Email Address or contact Customer Service by email at support@utility.example or by phone at 555-010-0100.", 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");


                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Returns null if inflation itself threw.
        return view;
    }

    /**
     * Hides the soft keyboard for the activity window, using the decor view's token. It runs at
     * the start of every API response.
     */
    public void keyboardhide() {
        InputMethodManager inm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onRequestFormatException(String tag, String message) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIResponse(AppData response, String tag) throws JSONException {
        keyboardhide();

        // Success requires a non-null tag, a non-null response and isSucceeded(). The response
        // data is then cast to the String status that showFinalDialog reads. A null response only
        // hides the progress dialog, without an alert.
        if (null != tag && null != response && response.isSucceeded()) {
            SCMProgressDialog.hideProgressDialog();
            if (tag.equals("LOGIN_SUPPORT_TAG")) {
                String status = (String) response.getData();
                showFinalDialog(response.getMessage(), status);
            }
        } else {
            SCMProgressDialog.hideProgressDialog();
            if (null != response) {
                Utils.showAlert(getActivity(), response.getErrorMessage());
            }
        }
    }


    @Override
    public void onAPIParsingException(JSONException exception, String tag) {
        SCMProgressDialog.hideProgressDialog();

    }

    @Override
    public void onInternalServerError(String tag, String message) {
        SCMProgressDialog.hideProgressDialog();

        // The tag, not the message, is compared with the no-network text. The cast assumes the
        // host is LoginSupport_Activity, and any other tag is shown as the alert text.
        if (tag.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE) ) {
            ((LoginSupport_Activity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), tag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
