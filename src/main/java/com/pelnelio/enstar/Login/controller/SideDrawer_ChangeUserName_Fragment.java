/*
 * Lets a user replace their user ID. It inflates a two-field form, labels it with localized text
 * from the database helper, checks the input, and sends the change through LoginAccountManager.
 * Results come back through this fragment's OnAPIResponseListener callbacks. onCreate must run
 * before onCreateView, because onCreate fills in the context, database helper, language code and
 * application object that the view setup reads. A progress dialog is shown before the request and
 * hidden in the callbacks. Errors for the change tag go to the local showAlert, whose OK button
 * can end the login session. The fragment also carries password-hint helpers that work on a
 * password field and a popup layout.
 */
package com.pelnelio.enstar.Login.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.room.db.ScmDBHelper;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * The fragment registers itself as the response listener, so the manager's results arrive in the
 * four callback methods at the end of this class.
 */
public class SideDrawer_ChangeUserName_Fragment extends Fragment implements OnAPIResponseListener {
    EditText et_existing_userid, et_new_userid;
    Button bt_submit;
    TextView tv_attachment_info,tv_enter_userid,tv_userid_new;
    TextView tv_showPassword;
    public Button btn_submit, btn_cancel;
    /**
     * The password fields, popup layout, hint list and strength indicator declared below are only
     * touched by the two password helper methods; onCreateView never assigns them.
     */
    boolean IsLocked = false;
    int count = 0;
    private Context context;
    private SharedprefStorage sharedprefStorage;
    private String accountnumber = "";
    private LoginAccountManager loginmanager;
    private String languageCode;
    private GlobalAccess globalvariables;
    private ScmDBHelper scmDbHelper = null;
    private boolean isChecked = false;
    EditText et_oldpassword,et_newpassword,et_confirmpassword;
    private PasswordValidator passwordmatcher = new PasswordValidator();
    private RelativeLayout rlPopUpWidowLayout = null;
    private NonScrollListView nonScrollListView = null;
    private TextView txtPasswordMeetRequirement = null;
    private PasswordValidatorDynamic passwordValidatorDynamic;
    ProgressBar pb_password_indiactor;
    TextView tv_password_indiactor_value;
    boolean isFromLogin=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The manager is passed this fragment as its listener, so each request it sends reports
        // back here.
        View rootView = inflater.inflate(R.layout.fragment_change_userid, container, false);
        loginmanager = new LoginAccountManager(new LoginParser(), this);
        et_existing_userid = rootView.findViewById(R.id.et_existing_userid);
        et_new_userid = rootView.findViewById(R.id.et_new_userid);
        bt_submit = rootView.findViewById(R.id.bt_submit);
        // The view with this id must be a TextAwesome, or the cast throws when the view is
        // created.
        tv_attachment_info = (TextAwesome) rootView.findViewById(R.id.tv_attachment_info);
        tv_enter_userid = rootView.findViewById(R.id.tv_enter_userid);
        tv_userid_new = rootView.findViewById(R.id.tv_userid_new);
        et_existing_userid.setTypeface(Typeface.DEFAULT);
        et_new_userid.setTypeface(Typeface.DEFAULT);
        // All hint and label texts are looked up in the database by a string-resource key plus the
        // language code loaded in onCreate.
        et_existing_userid.setHint(scmDbHelper.getControlText(context.getString(R.string.Common_Mandatory), languageCode));
        et_new_userid.setHint(scmDbHelper.getControlText(context.getString(R.string.Common_Mandatory), languageCode));
        tv_enter_userid.setText(scmDbHelper.getControlText(context.getString(R.string.Setting_Existing_User_Id), languageCode));
        tv_userid_new.setText(scmDbHelper.getControlText(context.getString(R.string.Setting_New_User_Id), languageCode));
        bt_submit.setText(scmDbHelper.getControlText(context.getString(R.string.Common_Submit), languageCode));      
        try {
            // The new ID field takes its length limit and type from the database entry for UserID.
            // If either value is not a number, the field falls back to 15 and type 2.
            Constant.Companion.setMaxLength(et_new_userid,Integer.parseInt(scmDbHelper.getMaxLength("UserID")),Integer.parseInt(scmDbHelper.getType("UserID")),"UserID");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Constant.Companion.setMaxLength(et_new_userid,15,2,"UserID");
        }

        tv_attachment_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The help text for the info icon is fetched on each tap, so it reflects the
                    // current language code.
                    String helptext = scmDbHelper.getHelpIconText("UserID", languageCode);
                    Constant.Companion.showAlert((Activity) context, helptext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.Companion.keyboardhide((Activity) context);
                try {
                    String existing_userid_value = et_existing_userid.getText().toString().trim();
                    String new_userid_value = et_new_userid.getText().toString().trim();
                    // This local count is separate from the field of the same name. It reaches 2
                    // only when both fields are blank: two empty fields give 2 and the combined
                    // blank message, while one empty field gives 1 and falls through to the
                    // field-specific message below.
                    int count = 0;
                    if (existing_userid_value.isEmpty()) {
                        count++;
                    }
                    if (new_userid_value.equalsIgnoreCase("")) {
                        count++;
                    }
                    if (count > 1) {
                        Constant.Companion.showAlert(context, scmDbHelper.getControlText(context.getString(R.string.Common_All_Blank_Message),languageCode));
                    } else {
                        int minLength = 5;
                        try {
                            // The minimum length defaults to 5 when the database value is not
                            // numeric. For example, a new ID of "abcd" has length 4, which is less
                            // than 5, so the invalid message is shown.
                            minLength = Integer.parseInt(scmDbHelper.getMinLength("UserID"));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // The checks run in a fixed order: existing ID, then new ID, then length.
                        // Only the first failing check shows an alert.
                        if (existing_userid_value.isEmpty()) {
                            Constant.Companion.showAlert(context, scmDbHelper.getErrorMessage(context.getString(R.string.Setting_Existing_User_Id), languageCode));
                        } else if (new_userid_value.isEmpty()) {
                            Constant.Companion.showAlert(context, scmDbHelper.getErrorMessage(context.getString(R.string.Setting_New_User_Id),languageCode));
                        } else if (new_userid_value.length() < minLength) {
                            Constant.Companion.showAlert(context,scmDbHelper.getInvalidErrorMessage("UserID",languageCode));
                        } else {
                            // The dialog shown here stays up until one of the listener callbacks
                            // hides it.
                            SCMProgressDialog.showProgressDialog(context);
                            // The tag string is what the callbacks compare against to recognise
                            // this request's result.
                            loginmanager.chengeUserId("CHANGE_USER_ID_TAG", new_userid_value, existing_userid_value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The whole inflated tree is handed to the application object only after the listeners are
        // attached, just before the view is returned.
        globalvariables.findAlltexts((ViewGroup) rootView);
        return rootView;
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // These assignments feed onCreateView. An exception here is only printed, which leaves
            // the fields null for the view setup.
            context = getActivity();
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedprefStorage = SharedprefStorage.getInstance(getActivity());
            scmDbHelper = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedprefStorage.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only hiding is handled: a false value clears the current focus, and true does nothing.
     */
    public void setKeyboardVisibility(boolean isVisible) {
        if (!isVisible)
            clearFocusFromView();
    }

    private void clearFocusFromView() {
        try {
            // When no view has focus, the resulting exception is caught and printed.
            getActivity().getCurrentFocus().clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initPasswordHintAdapter(NonScrollListView nonScrollListViewPassword) {
        // The hint rows come from the multilingual list, and each row's state comes from the
        // dynamic validator's booleans.
        String[] listView = PasswordValidator.getPasswordValidatorListMultilingualList(getActivity());
        PasswordValidator.initPasswordHintAdapter(getActivity(), nonScrollListViewPassword, listView, passwordValidatorDynamic.getBooleans());
    }

    private void setPasswordEditTextFocusListener() {
        // The requirement popup is visible exactly while the new password field has focus.
        et_newpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    rlPopUpWidowLayout.setVisibility(View.VISIBLE);
                } else {
                    rlPopUpWidowLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showAlert(final Context context, final String message) {
        try {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // The button text comes from the application's cached control-text map when that map
            // exists. Otherwise it is read from the database with the saved language code.
            String buttonOK = GlobalAccess.getInstance().getControlTextMap() == null ?
                    ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()))
                    :
                    GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK));

            // A missing or empty lookup ends up as the literal "Ok", so the button never has a
            // blank label.
            if (buttonOK == null)
                buttonOK = "";
            if (buttonOK.isEmpty())
                buttonOK = "Ok";

            // The title is resolved the same way as the button text, falling back to "Message".
            String msgTitle = GlobalAccess.getInstance().getControlTextMap() == null ?
                    ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()))
                    :
                    GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message));

            if (msgTitle == null)
                msgTitle = "";
            if (msgTitle.isEmpty())
                msgTitle = "Message";
            alertDialogBuilder.setTitle(msgTitle);
            // The message is rendered as HTML, so markup in server text is shown as formatting.
            alertDialogBuilder.setMessage(Html.fromHtml(message))
                    .setCancelable(true)
                    .setPositiveButton(buttonOK, new DialogInterface.OnClickListener() {
                        @SuppressLint("MissingPermission")
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // The stored login ID is cleared on every OK press, whatever the
                            // message says.
                            sharedprefStorage.savePreferences(Constant.Companion.getLOGINID(), "");
                            // After a successful user ID change the session is cleared and the login screen shown
                            if (ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.usereNmeChanged), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())).equalsIgnoreCase(message)) {

                                SCMUtils.clearLoginSessionDataAndStartLoginScreen(sharedprefStorage,getActivity());
                            }
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // isFromLogin is read before the bundle is passed to the superclass, and it stays false
        // when no arguments are given.
        if (args != null)
            isFromLogin = args.getBoolean("isFromLogin", false);
        super.setArguments(args);
    }

    @Override
    public void onRequestFormatException(String message, String tag) {
        // Format failures only hide the progress dialog and show no message to the user.
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIParsingException(JSONException exception, String tag) {
        // Parsing failures are handled the same way: the dialog is hidden and nothing is shown.
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onInternalServerError(String message, String tag) {
        SCMProgressDialog.hideProgressDialog();
        if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
        }
        // Messages for the change request use the local showAlert, so its OK handler can compare
        // them with the name-changed text. Any other tag uses the shared utility alert.
        if (tag.equalsIgnoreCase("CHANGE_USER_ID_TAG")) {
            // Both an empty message and the literal text "null" are replaced by a generic
            // unavailable-service sentence.
            if (message.equalsIgnoreCase("null")||message.isEmpty())
                message = "We apologize for the inconvenience but the service is currently unavailable, please try again later.";
            showAlert(getActivity(), message);
        } else {
            Utils.showAlert(getActivity(), message);
        }
    }

    @Override
    public void onAPIResponse(final AppData appData, String tag) throws JSONException {
        // Nothing happens unless both the tag and the data are present.
        if (tag != null && appData != null) {
            if (appData != null && appData.isSucceeded()) {
                // A succeeded response for the change tag only hides the progress dialog here and
                // shows nothing else.
                if (tag.equals("CHANGE_USER_ID_TAG")) {
                    SCMProgressDialog.hideProgressDialog();
                }
            }
        }
    }
}
