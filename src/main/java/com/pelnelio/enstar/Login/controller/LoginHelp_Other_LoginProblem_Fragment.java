/*
 * Collects a user id or email, a comment and an account number, checks them, and sends them as a
 * login support request of type "3" tagged "OTHER_LOGIN_PROBLEM". onCreateView must run first: it
 * loads the database helper and language code that every later message lookup uses, sets field
 * length limits and picks the plain or alternate-email mode. onClick validates the fields, shows a
 * progress dialog and hands the request to LoginAccountManager. The manager answers through the
 * OnAPIResponseListener callbacks below, which hide the progress dialog and show a localized
 * result. The inner AsyncTask is a second route that calls the web service directly and parses a
 * JSON array reply itself.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.pelnelio.enstar.application.Utility.CommonValidation;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.room.db.ScmDBHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelp_Other_LoginProblem_Fragment extends BaseFragment implements View.OnClickListener, OnAPIResponseListener {

    public Button btn_submit, btn_cancel;
    Button iv_microphone;

    EditText et_userid,et_comment;

    EditText et_account_num;
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    /**
     * Stays null until onCreateView runs; the watcher, dialogs and validation all read localized
     * text through it, so none of them may run before the view is created.
     */
    ScmDBHelper DBNew = null;
    String languageCode;

    /**
     * Set to 1 when the database says the email is used as the user id, otherwise 0, and passed to
     * the email validator so it can apply the matching rule.
     */
    private int isalternate;

    private TextView tv_emailid,btn_info;

    /**
     * These three fields are written only by OtherLoginTask on its worker thread.
     */
    String UserName = "";
    String Comment = "";
    String LoginSupportType = "";
    TextView tv_charcount;
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private LoginAccountManager loginAccountManager;

    /**
     * Keeps tv_charcount showing how many of 500 comment characters remain; typing 12 characters
     * shows "488" followed by the localized "characters left" text.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // Here s is the text before the edit, so this value is replaced at once by
            // onTextChanged, which sees the new text.
            tv_charcount.setText(
                    String.valueOf(500
                            - (s.length())) + " " + DBNew.getControlText("ML_Msg_CharactersLeft", languageCode));
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            tv_charcount.setText(
                    String.valueOf(500
                            - (s.length())) + " " + DBNew.getControlText("ML_Msg_CharactersLeft", languageCode));

        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Builds a dialog that cannot be cancelled and has a single OK button that only dismisses it;
     * the "" + prefix turns a null message into the text "null".
     */
    public void alertmessage(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
            builder.setMessage("" + msg)
                    .setCancelable(false)
                    .setPositiveButton((DBNew.getControlText(getString(R.string.Common_OK), languageCode)), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the soft keyboard using the decor view's window token, so it needs the fragment to
     * still be attached to an activity.
     */
    public void keyboardhide() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

    }




    @Override
    public void onAPIResponse(AppData response, String tag) throws JSONException {
        // The keyboard is hidden on every reply, whether it succeeded or failed.
        keyboardhide();
        // Success needs a non-null tag, a non-null response and isSucceeded(); anything else falls
        // to the error alert below.
        if (tag != null && response != null && response.isSucceeded()) {
            SCMProgressDialog.hideProgressDialog();
            // A successful reply with any other tag only hides the progress dialog and shows
            // nothing.
            if (tag.equals("OTHER_LOGIN_PROBLEM")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                builder.setMessage(response.getMessage());
                builder.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Pressing OK after a successful submission closes the whole host
                        // activity, not just this fragment.
                        getActivity().finish();

                    }

                });
                builder.show();
            }
        } else {
            SCMProgressDialog.hideProgressDialog();
            // Failed replies show the response's own error message in the shared alert helper.
            Utils.showAlert(getActivity(),response.getErrorMessage());
        }
    }




    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_cancel:
                getActivity().finish();
                break;
            case R.id.btn_submit:
                try {

                    // more than one blank field gets a single general message
                    int i = 0;
                    // Each blank field adds one to i, counted after trimming so text made only of
                    // spaces counts as blank; for example, a blank user id and a blank account
                    // number give i = 2.
                    if (et_userid.getText().toString().trim().equalsIgnoreCase(""))
                        i = i + 1;
                    if (et_comment.getText().toString().trim().equalsIgnoreCase(""))
                        i = i + 1;

                    if (et_account_num.getText().toString().trim().equalsIgnoreCase(""))
                        i = i + 1;

                    // With two or three blank fields only the general message appears; with at
                    // most one, the checks below run in order and the first one that fails stops
                    // the chain.
                    if (i > 1) {
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_All_Blank_Message), languageCode));
                    } else if (CommonValidation.validatePreLoginEmailid(getActivity(), languageCode, DBNew, et_userid, isalternate)) {

                    } else if (et_comment.getText().toString().trim().equalsIgnoreCase("")) {

                        et_comment.requestFocus();
                        Constant.Companion.showAlert(getActivity(),DBNew.getErrorMessage(getString(R.string.LH_CommentBlank), languageCode));
                    } else if (CommonValidation.accountValidation(getActivity(), languageCode, DBNew, et_account_num)) {
                        return;
                    } else {
                        // The progress dialog shown here is hidden by each listener callback,
                        // including the parse and format error ones.
                        SCMProgressDialog.showProgressDialog(getActivity());
                        // Trimmed values are sent with the support type fixed at "3"; the reply
                        // returns under the same tag to onAPIResponse.
                        loginAccountManager.postotherLoginProblem("OTHER_LOGIN_PROBLEM", et_userid.getText().toString().trim(), "3", et_comment.getText().toString().trim(), et_account_num.getText().toString().trim());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }

    }

    /**
     * Calls WebServicesPost directly on a worker thread, sending the session code from shared
     * preferences, then reads a JSON array reply whose first object carries Status and Message.
     */
    private class OtherLoginTask extends AsyncTask<Void, Void, String> {
        protected Context applicationContext;

        // can use UI thread here
        @Override
        protected void onPreExecute() {

            SCMProgressDialog.showProgressDialog(applicationContext);

        }

        // automatically done on worker thread (separate from UI thread)
        @Override
        protected String doInBackground(final Void... params) {
            String response_office = null;
            try {
                // Reads the EditText contents without trimming, unlike the onClick path, and does
                // not send the account number.
                LoginSupportType = "3";
                UserName = et_userid.getText().toString();
                Comment = et_comment.getText().toString();


                response_office = WebServicesPost.LoginSupport_ProblemInSignIn(UserName, LoginSupportType,
                        Comment, sharedpref.loadPreferences(Constant.Companion.getSessionCode()), languageCode);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null when the web call throws.
            return response_office;
        }

        @Override
        protected void onPostExecute(final String response_office) {
            super.onPostExecute(response_office);
            keyboardhide();
            try {
                SCMProgressDialog.hideProgressDialog();
                // An empty reply shows the localized service-unavailable text; otherwise Status
                // "1" gives a dialog whose OK button closes the activity, and any other status
                // shows the server's Message.
                if (!response_office.equalsIgnoreCase("")) {
                    JSONArray jsonArray = new JSONArray(response_office);
                    // optJSONObject returns null when the array has no first element, and
                    // optString returns "" for a missing key.
                    JSONObject jsonobject = jsonArray.optJSONObject(0);
                    String Status = jsonobject.optString("Status");
                    String Message = jsonobject.optString("Message");

                    if (Status.equalsIgnoreCase("1")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                        builder.setMessage(Message);
                        builder.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getActivity().finish();

                            }

                        });
                        builder.show();
                    } else {
                        Constant.Companion.showAlert(getActivity(),Message);
                    }
                } else {
                    Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
                }

            } catch (Exception e) {
            }

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_other_loginproblem, container, false);
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            // The language code is read before any getControlText call, because every later lookup
            // depends on it.
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            et_userid = (EditText) view.findViewById(R.id.et_userid);
            et_comment = (EditText) view.findViewById(R.id.et_comment);
            et_account_num = (EditText) view.findViewById(R.id.et_account_num);
            btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            btn_submit = (Button) view.findViewById(R.id.btn_submit);
            tv_emailid = (TextView) view.findViewById(R.id.tv_email);
            tv_charcount = (TextView) view.findViewById(R.id.tv_charcount);
            btn_info  = (TextView) view.findViewById(R.id.btn_info);
            btn_cancel.setOnClickListener(this);
            btn_submit.setOnClickListener(this);
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());

            et_comment.addTextChangedListener(mTextEditorWatcher);

            // The counter starts at 500, matching an empty comment before the watcher first fires.
            tv_charcount.setText(String.valueOf("500" + " " + DBNew.getControlText("ML_Msg_CharactersLeft", languageCode)));

            try {
                // Each field's maximum length and input type come from the database as strings; if
                // either parse fails, the catch sets both fields to the defaults, 50 for email and
                // 10 for account, both with type 2.
                Constant.Companion.setMaxLength(et_userid, Integer.parseInt(DBNew.getMaxLength("Email")), Integer.parseInt(DBNew.getType("Email")), "Email");

                Constant.Companion.setMaxLength(et_account_num, Integer.parseInt(DBNew.getMaxLength("Account")), Integer.parseInt(DBNew.getType("Account")), "Account");


            } catch (NumberFormatException e) {
                e.printStackTrace();
                Constant.Companion.setMaxLength(et_userid, 50, 2, "Email");

                Constant.Companion.setMaxLength(et_account_num, 10, 2, "Account");

            }
            // Passing this as the listener sends every manager reply back to this fragment's
            // callbacks.
            loginAccountManager = new LoginAccountManager(new LoginParser(), this);


            globalvariables.findAlltexts((ViewGroup) view);
            // parseBoolean gives true only for "true" in any letter case, so null or any other
            // value selects the plain mode with the info button hidden.
            if (Boolean.parseBoolean(DBNew.getUseEmailAsUserId("UserID"))) {
                btn_info.setVisibility(View.VISIBLE);
                isalternate = 1;
                // In alternate mode the label changes to the alternate email text, and the info
                // button explains that choice in a dialog.
                tv_emailid.setText(DBNew.getControlText(getString(com.pelnelio.enstar.R.string.MyAccount_Profile_AlternateEmailId), languageCode));
                btn_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showAlert(getActivity(), DBNew.getControlText(getString(com.pelnelio.enstar.R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.ML_EMIAL_ALT), languageCode), 1, DBNew.getControlText(getString(com.pelnelio.enstar.R.string.Common_OK), languageCode), "");
                    }
                });
            } else {
                isalternate = 0;
                btn_info.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Any failure during setup is only logged, so the returned view may be partly wired,
            // or null if inflation itself failed.
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onInternalServerError(String error,String tag) {
        SCMProgressDialog.hideProgressDialog();
        // The no-network message is matched without regard to case and handed to the host
        // activity, which must be a LoginSupport_Activity for the cast to work; other errors are
        // shown as they are.
        if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE))
            ((LoginSupport_Activity) getActivity()).networkAlertMessage(getActivity());
        else {
            Utils.showAlert(getActivity(),error);
        }
    }

    @Override
    public void onAPIParsingException(JSONException ex,String tag) {
        // Parse errors only hide the progress dialog and give the user no message; the
        // format-error callback below does the same.
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onRequestFormatException(String ex,String tag) {
        SCMProgressDialog.hideProgressDialog();
    }
}
