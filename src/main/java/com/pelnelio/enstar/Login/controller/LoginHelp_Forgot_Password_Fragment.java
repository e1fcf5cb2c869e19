/*
 * Collects a user ID and submits a forgot-password request, then reports the outcome in dialogs.
 * onCreateView binds the views and builds a LoginAccountManager with this fragment as its
 * listener. A submit click either shows a validation dialog for a blank ID, or shows the progress
 * spinner and posts the request under the tag "TITLE". The server answers through the
 * OnAPIResponseListener callbacks, and each of them dismisses the spinner. A successful "TITLE"
 * response shows the server message and closes the host activity when OK is tapped; dialog titles
 * and button labels are looked up through the database helper in the current language code.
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
import android.widget.TextView;

import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.R;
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

public class LoginHelp_Forgot_Password_Fragment extends BaseFragment implements View.OnClickListener, OnAPIResponseListener {

    public Button btn_cancel, btn_submit;
    GlobalAccess globalvariables;
    EditText et_account_number, et_userid;
    private TextView btn_info;
    /**
     * Created in onCreateView with this fragment as the callback target, so every response to
     * postForgotPasswordRequest arrives in the on* methods below.
     */
    private LoginAccountManager loginAccountManager;
    private TextView tv_emailid;
    private int isalternate;
    String UserName = "", AccountNumber = "", LoginSupportType = "";

    /**
     * Shows mg in a non-cancelable dialog with a localized title and OK button, and prints any
     * exception raised while building or showing it instead of throwing. The empty-string prefix
     * turns a null mg into the text "null" rather than failing.
     */
    public void alertmessage(String mg) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
            dialog.setMessage("" + mg).setCancelable(false)
                    .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void keyboardhide() {
        // Uses the decor view's window token, so the keyboard is hidden whichever field currently
        // has focus.
        InputMethodManager manager = (InputMethodManager)getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getActivity()
                .getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onInternalServerError(String TAG, String ERROR) {
        SCMProgressDialog.hideProgressDialog();
        keyboardhide();
        // A no-network TAG gets the host activity's network alert, which requires the host to be a
        // LoginSupport_Activity. Any other TAG is itself shown as the alert text; ERROR is not
        // displayed.
        if (TAG.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((LoginSupport_Activity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), TAG);
        }
    }

    /**
     * Format and parsing failures only dismiss the spinner, so the user sees no message for them.
     */
    @Override
    public void onRequestFormatException(String TAG, String ERROR) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIParsingException(JSONException TAG, String ERROR) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIResponse(AppData appData, String requestTag) throws JSONException {
        keyboardhide();
        // Only a non-null, successful response reaches this branch. The else branch also handles a
        // null appData, and then only dismisses the spinner.
        if (requestTag != null && appData != null && appData.isSucceeded()) {


            SCMProgressDialog.hideProgressDialog();
            // The tag matches the one onClick passes to postForgotPasswordRequest; a successful
            // response with any other tag only dismisses the spinner.
            if (requestTag.equals("TITLE")) {

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
                builderSingle.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                builderSingle.setMessage(appData.getMessage());
                builderSingle.setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Tapping OK ends the whole host activity, not just this fragment.
                                getActivity().finish();

                            }
                        });

                builderSingle.show();
            }
        } else {
            SCMProgressDialog.hideProgressDialog();
            if (appData != null) {
                Utils.showAlert(getActivity(), appData.getErrorMessage());
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = null;
        // Any failure while binding views is printed and the method still returns view, which
        // stays null if inflation itself failed.
        try {
            view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
            et_userid = (EditText) view.findViewById(R.id.et_username);

            // Must be set before any dialog is built, since every title, message and button label
            // is looked up through getDBNew().
            setDBNew(ScmDBHelper.getInstance(getActivity()));
            btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            btn_submit = (Button) view.findViewById(R.id.btn_submit);
            btn_info = (TextView) view.findViewById(R.id.btn_info);
            tv_emailid = (TextView) view.findViewById(R.id.tv_emailid);
            setDefaultVariables();
            btn_cancel.setOnClickListener(this);
            btn_submit.setOnClickListener(this);
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            loginAccountManager = new LoginAccountManager(new LoginParser(), this);

            Constant.Companion.setMaxLength(et_userid, 99, 2, "UserID");

            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_cancel:
                getActivity().finish();
                break;

            case R.id.btn_submit:
                try {

                    // A blank or whitespace-only ID never reaches the server. For example, "   "
                    // trims to "" and triggers the localized Login_UserID error dialog instead.
                    if (et_userid.getText().toString().trim().equalsIgnoreCase("")) {

                        try {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                            dialog.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                            dialog.setMessage("" + getDBNew().getErrorMessage(getString(R.string.Login_UserID), getLanguageCode()))
                                    .setCancelable(false)
                                    .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog = dialog.create();
                            alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        // The spinner is shown before posting, and all four listener callbacks
                        // hide it again, so every outcome clears it.
                        SCMProgressDialog.showProgressDialog(LoginHelp_Forgot_Password_Fragment.this.getActivity());
                        // Sends the trimmed ID with an empty third argument under tag "TITLE",
                        // which onAPIResponse checks before showing the success dialog.
                        loginAccountManager.postForgotPasswordRequest("TITLE", et_userid.getText().toString().trim(), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
