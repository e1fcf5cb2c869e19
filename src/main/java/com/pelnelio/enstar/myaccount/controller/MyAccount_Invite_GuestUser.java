/*
 * Runs the screen for inviting a guest user to a utility account, or for editing, resending or
 * revoking an existing invitation when a GuestUserModel arrives under the "GuestUser" argument.
 * Loading is chained: onCreateView requests the user's accounts, that response requests the role
 * list, and the role response fills the form for edit mode, sets button visibility from access
 * checks and closes the wait dialog. Submit validates the fields, then sends an invite, with the
 * stored request ID when editing. Invite, revoke and resend replies all end in one message dialog
 * whose OK asks the host activity to show the guest user list again.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.adapters.BaseSmartAdapter;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.CheckMultiEmail_DataSet;
import com.pelnelio.enstar.myaccount.model.data.GuestUserModel;
import com.pelnelio.enstar.myaccount.model.data.RoleData;
import com.pelnelio.enstar.myaccount.model.dialog.InviteGuestUserEmailSelectionDialog;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Acts as its own API listener, so each manager call names a tag string and onAPIResponse branches
 * on that tag. The account and role lists, the chosen role ID and the request ID are shared
 * between the form, the dropdown adapter and the network callbacks.
 */
public class MyAccount_Invite_GuestUser extends BaseFragment implements OnAPIResponseListener {
    private static final String TAG = "MyAccount_Invite_GuestUser";
    private MyAccountmanager myAccountManager;
    private LinearLayout ll_account_no;
    private LinearLayout ll_accessPeriod;
    private LinearLayout ll_registration_status;
    private LinearLayout ll_resend;
    private LinearLayout ll_invitationdate;
    private TextView tv_account_no;
    public Button btn_Submit;
    /**
     * Static so that the static DatePickerFragment can write the chosen date into it. It therefore
     * holds the view from the most recently created instance of this fragment.
     */
    static TextView tv_select_period;
    private TextView tv_selecterole;
    private EditText et_Name, et_Email_ID;
    private LinearLayout ll_RoleLayout;
    private View div_invitationDate;
    private View div_registrationstatus;


    private TextView tv_invitationdate_txt;
    private TextView tv_registration_status;

    private Dialog dropdown;
    /**
     * Filled by the GET_USER_ACCOUNT_TAG response and shown by showDailog for the "Account"
     * dropdown.
     */
    private ArrayList<String> utilityAccountNumber;
    private ArrayList<String> roles;
    /**
     * Filled by the GET_USER_ROLE_TAG response; the role dropdown adapter binds and checks rows
     * against this list.
     */
    private ArrayList<RoleData> roleDatas;
    /**
     * Logged-in user ID read from preferences in onCreateView and sent as the inviting user.
     */
    private String userID_from = "";
    /**
     * Role ID sent with the invite, set either by picking a role row in the dropdown or by
     * setPreFilleddata in edit mode.
     */
    private String selectedRoleId;
    private TextView btn_Plus, tv_termsCondition;
    private TextAwesome accountArrow, roleArrow;
    private CheckBox cb_termsCondition;
    /**
     * Read from the arguments in onCreateView, before any network call, so the invitation date and
     * status rows can be shown right away.
     */
    GuestUserModel guestUserObject = null;
    /**
     * Set only after the role list loads; onStart and the remove button both check it, so revoke
     * is not offered until edit data is in place.
     */
    private GuestUserModel guestUserModel;
    private TextView tv_remove;
    /**
     * Null means a new invitation; registrationStatusandInvitationDateHideShow sets it from the
     * edited guest's request ID, and Submit then uses the overload that carries it.
     */
    private String requestID;
//--------------------------------OVERRIDE FUNCTION---------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_invite_guestuser, container, false);
        // This view belongs to the host activity's toolbar, not to this layout, so it is
        // repurposed as a trash button here and hidden until edit data and access allow revoking.
        tv_remove = getActivity().findViewById(R.id.btn_Plus);
        tv_remove.setText(getText(R.string.scm_notification_trash));
        tv_remove.setVisibility(View.GONE);

        setDefaultVariables();
        // Must run before the account request below, which sends this ID.
        userID_from = getSharedpref().loadPreferences(Constant.Companion.getUSERID());
        accountArrow = view.findViewById(R.id.acc_no_arrow);
        roleArrow = view.findViewById(R.id.role_arrow);

        // Only the presence of arguments is checked here; the arrow on the account field is hidden
        // in edit mode because the account cannot be changed there.
        Bundle bundle = getArguments();
        if (bundle != null) {
            guestUserObject = (GuestUserModel) bundle.getSerializable("GuestUser");
            accountArrow.setVisibility(View.GONE);
        } else {
            accountArrow.setVisibility(View.VISIBLE);
        }

        // The DB helper provides every localized hint and message below, so it has to be set
        // before any getControlText call.
        setDBNew(ScmDBHelper.getInstance(getActivity()));
        ll_account_no = view.findViewById(R.id.ll_account_no);


        ll_accessPeriod = view.findViewById(R.id.ll_accessPeriod);
        tv_account_no = view.findViewById(R.id.tv_account_no);
        cb_termsCondition = view.findViewById(R.id.cb_termsCondition);
        tv_account_no.setHint(getDBNew().getControlText("ML_SERVICE_Place_Mandatory", getLanguageCode()));


        btn_Submit = view.findViewById(R.id.btn_Submit);
        tv_select_period = view.findViewById(R.id.tv_select_period);
        tv_select_period.setHint(getDBNew().getControlText("ML_SERVICE_Place_Optional", getLanguageCode()));
        tv_selecterole = view.findViewById(R.id.tv_selecterole);
        tv_selecterole.setHint(getDBNew().getControlText("ML_SERVICE_Place_Mandatory", getLanguageCode()));
        et_Name = view.findViewById(R.id.et_Name);
        et_Name.setHint(getDBNew().getControlText("ML_SERVICE_Place_Mandatory", getLanguageCode()));

        et_Email_ID = view.findViewById(R.id.et_Email_ID);
        et_Email_ID.setHint(getDBNew().getControlText("ML_SERVICE_Place_Mandatory", getLanguageCode()));
        ll_RoleLayout = view.findViewById(R.id.ll_RoleLayout);
        ll_invitationdate = view.findViewById(R.id.ll_invitationdate);
        ll_registration_status = view.findViewById(R.id.ll_registration_status);

        div_invitationDate = view.findViewById(R.id.div_invitationDate);
        div_registrationstatus = view.findViewById(R.id.div_registrationstatus);

        tv_invitationdate_txt = view.findViewById(R.id.tv_invitationdate_txt);
        tv_registration_status = view.findViewById(R.id.tv_registration_status);

        tv_termsCondition = view.findViewById(R.id.tv_termsCondition);
        ll_resend = view.findViewById(R.id.ll_resend);

        tv_termsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), GuestUserTermsAndCondition.class));
            }
        });

        // Registers this fragment as the listener, so every response for the tags used in this
        // class comes back to onAPIResponse.
        myAccountManager = new MyAccountmanager(new MyAccountParser(), this);
        ((BaseActivity) getActivity()).waitProgressDialog();
        // Starts the load chain under the wait dialog: accounts first, then roles from the account
        // response handler, and the dialog is dismissed only after roles arrive or on an error.
        myAccountManager.inviteGuestUserAccountNumber("GET_USER_ACCOUNT_TAG", userID_from);


        ll_account_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDailog(getActivity(), "Account");
            }
        });
        ll_RoleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDailog(getActivity(), "Role");

            }
        });
        ll_accessPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerFragment mDatePickerFragment = new DatePickerFragment();
                mDatePickerFragment.show(getActivity().getSupportFragmentManager(), "datePicker");

            }
        });

        // Rejects typed characters outside letters, digits, underscore and space. When the
        // incoming text does not match, its last character is cut off, so a single typed "@"
        // becomes an empty string and nothing is inserted. Empty input, as sent when deleting,
        // passes through unchanged.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!source.toString().equals("") && source.length() != 0) {
                    if (!source.toString().matches("[A-Za-z0-9_ ]+")) {
                        return source.toString().substring(0, source.toString().length() - 1);
                    }
                }
                return source;
            }


        };
        et_Name.setFilters(new InputFilter[]{filter});

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mandatory fields are account, name, role and email, plus the terms box; the
                // access period is optional and is not checked.
                if ((tv_account_no.getText().toString().isEmpty() || et_Name.getText().toString().isEmpty() ||
                        tv_selecterole.getText().toString().isEmpty() || et_Email_ID.getText().toString().isEmpty() || !cb_termsCondition.isChecked())) {
                    int count = 0;
                    if (tv_account_no.getText().toString().isEmpty())
                        count = count + 1;
                    if (et_Name.getText().toString().isEmpty())
                        count = count + 1;
                    if (tv_selecterole.getText().toString().isEmpty())
                        count = count + 1;
                    if (et_Email_ID.getText().toString().isEmpty())
                        count = count + 1;
                    if (!cb_termsCondition.isChecked())
                        count = count + 1;

                    // With two or more gaps one generic message is shown. With exactly one gap,
                    // that field gets focus and its own message. For example, an empty account and
                    // an empty email give count 2 and the generic text; only an empty email gives
                    // count 1 and the email message.
                    if (count > 1) {
                        Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_All_Blank_Message), getLanguageCode()));
                    } else {
                        if (tv_account_no.getText().toString().isEmpty()) {
                            tv_account_no.requestFocus();
                            alertmessage(getDBNew().getControlText(getString(R.string.MyAccount_AccountNumberBlank), getLanguageCode()));
                        } else if (et_Name.getText().toString().isEmpty()) {
                            et_Name.requestFocus();
                            alertmessage(getDBNew().getErrorMessage(getString(R.string.MyAccount_NameBlank), getLanguageCode()));
                        } else if (tv_selecterole.getText().toString().isEmpty()) {
                            tv_selecterole.requestFocus();
                            alertmessage(getDBNew().getErrorMessage(getString(R.string.Role_Blank), getLanguageCode()));
                        } else if (et_Email_ID.getText().toString().isEmpty()) {
                            et_Email_ID.requestFocus();
                            alertmessage(getDBNew().getErrorMessage(getString(R.string.Reg_BlankEmail), getLanguageCode()));
                        } else if (!cb_termsCondition.isChecked()) {
                            cb_termsCondition.requestFocus();
                            alertmessage(getDBNew().getErrorMessage(getString(R.string.ConnectMe_Term_Condition), getLanguageCode()));
                        }
                    }
                } else {
                    // The address format is checked only once every mandatory field is filled; an
                    // invalid address reuses the blank-email message text.
                    boolean isValidEmail = Utils.validateEmail(et_Email_ID.getText().toString());
                    if (!isValidEmail) {
                        et_Email_ID.requestFocus();
                        alertmessage(getDBNew().getErrorMessage(getString(R.string.Reg_BlankEmail), getLanguageCode()));

                    } else {
                        ((BaseActivity) getActivity()).waitProgressDialog();

                        // The two calls differ only by the extra requestID argument, which marks
                        // the request as an update of an existing invitation rather than a new
                        // invite.
                        if (requestID == null) {
                            myAccountManager.inviteGuestUser("INVIVE_GUEST_USER_TAG",
                                    tv_account_no.getText().toString(),
                                    et_Name.getText().toString(),
                                    selectedRoleId,
                                    et_Email_ID.getText().toString(),
                                    tv_select_period.getText().toString(),
                                    userID_from, getLanguageCode(),getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_TYPE_DESC()),getSharedpref().loadPreferences(Constant.Companion.getUSERID()));

                        } else {
                            myAccountManager.inviteGuestUser("INVIVE_GUEST_USER_TAG",
                                    tv_account_no.getText().toString(),
                                    et_Name.getText().toString(),
                                    selectedRoleId,
                                    et_Email_ID.getText().toString(),
                                    tv_select_period.getText().toString(),
                                    userID_from, getLanguageCode(),requestID,getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_TYPE_DESC()),getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                        }
                    }
                }
            }
        });
        // Clicks are ignored until guestUserModel has been set by the role response, which happens
        // only in edit mode.
        tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guestUserModel != null)
                    revokeGuestAcess(getActivity());
            }
        });

        // Runs with the argument object read above, which may be null. It is run again with
        // guestUserModel once roles load.
        registrationStatusandInvitationDateHideShow(guestUserObject);
        // Applies the app's text handling to every view in the inflated layout; it has to run
        // after all views are found.
        getGlobalvariables().findAlltexts((ViewGroup) view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The remove button belongs to the activity, so it is shown again on each start in edit
        // mode when the revoke permission holds, and hidden in onStop so other screens do not show
        // it.
        if (guestUserModel != null && GlobalAccess.getInstance().checkAccess("MyAccount.GuestUser.RevokeButton.EditOnly")) {
            tv_remove.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        tv_remove.setVisibility(View.GONE);
    }

    @Override
    public void onAPIResponse(AppData appData, String tag) {

        // All listed tags share this success branch; any failed response, for any tag, dismisses
        // the wait dialog and shows the server's error message in the else branch.
        if (appData != null && tag != null && appData.isSucceeded()) {


            switch (tag) {
                // The dataset is cast without checking its type; the parser for this tag decides
                // what getData returns.
                case "MYACCOUNT_CHECK_MULTIPLE_EMAILADDRESS":
                    // if email id is same for multiple accounts then it will show popup for selecting specific account
                    ArrayList<CheckMultiEmail_DataSet> dataSet = (ArrayList<CheckMultiEmail_DataSet>) appData.getData();
                    // One or no match skips the chooser and invites under the logged-in user ID.
                    if (dataSet != null && dataSet.size() > 1) {
                        InviteGuestUserEmailSelectionDialog emailSelectionDialog = new InviteGuestUserEmailSelectionDialog(getActivity());
                        emailSelectionDialog.showDialog(dataSet, new InviteGuestUserEmailSelectionDialog.UserEmailSelectionListener() {
                            @Override
                            public void onUserEmailSelected(CheckMultiEmail_DataSet email) {
                                // A null selection is treated as a cancel: the wait dialog is
                                // closed and no invite is sent.
                                if (email == null) {
                                    ((BaseActivity) getActivity()).dismissWaitDialog();
                                    return;
                                }
                                inviteGuestUser(email.getUserID());
                            }
                        });
                    } else {
                        inviteGuestUser(userID_from);
                    }
                    break;
                case "GET_USER_ACCOUNT_TAG":
                    // The account list is kept for the dropdown, and the role request is made only
                    // now, so roles always load after accounts.
                    utilityAccountNumber = (ArrayList<String>) appData.getData();

                    // The wait dialog started in onCreateView stays open across this second
                    // request.
                    myAccountManager.getUserRole("GET_USER_ROLE_TAG", getLanguageCode());
                    break;
                case "GET_USER_ROLE_TAG":
                    roleDatas = (ArrayList<RoleData>) appData.getData();


                    // Edit mode needs both arguments and a "GuestUser" entry; arguments without
                    // that entry are treated the same as a new invite.
                    if (getArguments() != null) {
                        if (getArguments().getSerializable("GuestUser") != null) {
                            // Prefilling waits until here because the role rows and the role name
                            // must be available together for the dropdown check marks.
                            guestUserModel = (GuestUserModel) getArguments().getSerializable("GuestUser");
                            setPreFilleddata(guestUserModel);
                            // Edit mode uses two permissions: the revoke one controls the trash
                            // button and the edit one controls the Update button.
                            if (!GlobalAccess.getInstance().checkAccess("MyAccount.GuestUser.RevokeButton.EditOnly")) {
                                tv_remove.setVisibility(View.GONE);

                            } else {
                                tv_remove.setVisibility(View.VISIBLE);

                            }
                            btn_Submit.setText(getDBNew().getControlText("ML_ACCOUNT_Button_Update", getLanguageCode()));
                            registrationStatusandInvitationDateHideShow(guestUserModel);

                            // Without edit permission the Update button is hidden, so the
                            // prefilled form is shown read-only apart from its fields.
                            if (!GlobalAccess.getInstance().checkAccess("MyAccount.GuestUser.EditButton.EditOnly")) {
                                btn_Submit.setVisibility(View.GONE);

                            } else {
                                btn_Submit.setVisibility(View.VISIBLE);

                            }

                        } else {
                            // New invites are gated by the invite permission, and the trash button
                            // stays hidden since there is nothing to revoke.
                            if (!GlobalAccess.getInstance().checkAccess("MyAccount.GuestUser.InviteUserButton.EditOnly")) {
                                btn_Submit.setVisibility(View.GONE);
                            } else {
                                btn_Submit.setVisibility(View.VISIBLE);
                            }
                            tv_remove.setVisibility(View.GONE);

                            btn_Submit.setText(getDBNew().getControlText("ML_OTP_Btn_Submit", getLanguageCode()));

                        }
                    } else {
                        if (!GlobalAccess.getInstance().checkAccess("MyAccount.GuestUser.InviteUserButton.EditOnly")) {
                            btn_Submit.setVisibility(View.GONE);
                        } else {
                            btn_Submit.setVisibility(View.VISIBLE);
                        }

                        tv_remove.setVisibility(View.GONE);
                        btn_Submit.setText(getDBNew().getControlText("ML_OTP_Btn_Submit", getLanguageCode()));

                    }
                    ((BaseActivity) getActivity()).dismissWaitDialog();

                    break;
                // These three actions share one ending: close the wait dialog and show the server
                // message, whose OK returns to the guest list.
                case "INVIVE_GUEST_USER_TAG":
                case "REVOKE_GUEST_ACCESS_TAG":
                case "RESEND_GUEST_USER_TAG":
                    ((BaseActivity) getActivity()).dismissWaitDialog();
                    showMessage(getActivity(), appData.getMessage());
                    break;

            }


        } else {
            ((BaseActivity) getActivity()).dismissWaitDialog();
            // A null appData also lands here, and then getErrorMessage is called on it.
            Utils.showAlert(getActivity(), appData.getErrorMessage());
        }

    }

    @Override
    public void onInternalServerError(String tag, String error) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
        // The tag argument is compared with the no-network constant to choose between the network
        // alert and a generic alert.
        if (tag.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {

            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.alertWithFragmentremove(getActivity(), tag);
        }
    }

    /**
     * Parsing and format failures only close the wait dialog; no message is shown to the user.
     */
    @Override
    public void onAPIParsingException(JSONException e, String tag) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
    }

    @Override
    public void onRequestFormatException(String tag, String error) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
    }

    /**
     * Shows a cancelable dialog with a single OK button. Any exception while building it is
     * printed and swallowed.
     */
    public void alertmessage(String message) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
            dialogBuilder.setMessage("" + message).setCancelable(true)
                    .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form for editing. The email field is disabled and the account row is made
     * unclickable, so only name, role and access period can change.
     */
    private void setPreFilleddata(GuestUserModel guestUserModel) {

        et_Name.setText(guestUserModel.getGuestName());
        tv_account_no.setText(guestUserModel.getUtilityAccountNumber());
        et_Email_ID.setText(guestUserModel.getGuestEmailAddress());
        // Concatenating with an empty string turns the role ID into the String form used by the
        // invite call.
        selectedRoleId = guestUserModel.getRoleId() + "";
        et_Email_ID.setEnabled(false);
        ll_account_no.setClickable(false);
        tv_select_period.setText(guestUserModel.getExpirationDate());
        // Reads the role name from the field rather than the parameter; the only caller passes the
        // same object it has just stored in that field.
        tv_selecterole.setText(this.guestUserModel.getRoleName());
    }


    /**
     * Sends a new invite, without a request ID, under the given user ID. The multiple-email flow
     * uses it to pass the account owner picked in the chooser.
     */
    private void inviteGuestUser(String userId) {
        myAccountManager.inviteGuestUser("INVIVE_GUEST_USER_TAG",
                tv_account_no.getText().toString(),
                et_Name.getText().toString(),
                selectedRoleId,
                et_Email_ID.getText().toString(),
                tv_select_period.getText().toString(),
                userId, getLanguageCode(),getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_TYPE_DESC()),getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
    }

    /**
     * Shows the invitation date and registration status rows only for an existing invitation, and
     * sets or clears requestID to match, so it decides whether Submit updates or creates.
     */
    private void registrationStatusandInvitationDateHideShow(GuestUserModel guestUserObject) {

        if (guestUserObject == null) {
            ll_invitationdate.setVisibility(View.GONE);
            ll_registration_status.setVisibility(View.GONE);
            div_invitationDate.setVisibility(View.GONE);
            div_registrationstatus.setVisibility(View.GONE);
            // Clearing the ID here makes Submit take the new-invite path.
            requestID = null;

        } else {
            ll_invitationdate.setVisibility(View.VISIBLE);
            ll_registration_status.setVisibility(View.VISIBLE);
            div_invitationDate.setVisibility(View.VISIBLE);
            div_registrationstatus.setVisibility(View.VISIBLE);
            tv_invitationdate_txt.setText(guestUserObject.getRequestDate());
            tv_registration_status.setText(guestUserObject.getStatus());
            // Stored as a string because the invite and resend calls take string IDs.
            requestID = guestUserObject.getRequestID() + "";

            // Resend is offered only for expiration status "2", and the permission check below can
            // still hide it.
            if (guestUserObject.getExpirationStatus().equalsIgnoreCase("2")) {
                ll_resend.setVisibility(View.VISIBLE);
            } else {
                ll_resend.setVisibility(View.GONE);
            }
            // The permission check comes after the status check so that it can override a visible
            // state.
            if (!GlobalAccess.getInstance().checkAccess("MyAccount.GuestUser.ResendButton.EditOnly")) {
                ll_resend.setVisibility(View.GONE);
            }
            ll_resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).waitProgressDialog();

                    if (tv_account_no.getText().toString() == null ||
                            et_Name.getText().toString() == null ||
                            tv_selecterole.getText().toString() == null ||
                            et_Email_ID.getText().toString() == null)
                        return;

                    // Resend identifies the invitation only by its request ID; the field values
                    // are not sent.
                    myAccountManager.resendUser("RESEND_GUEST_USER_TAG", guestUserObject.getRequestID() + "", getLanguageCode());

                }
            });
        }
    }

    //------------------------USER DEFINED FUNCTION--------------------//

    public void revokeGuestAcess(final Context context) {

        // Asks for confirmation before revoking. The dialog is not cancelable, so the user must
        // answer Yes or No.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(getDBNew().getControlText(getActivity().getResources().getString(R.string.Setting_TCPA_Confirmation), getLanguageCode()));
        dialogBuilder.setMessage(getDBNew().getControlText(getActivity().getResources().getString(R.string.ML_revokeaccess), getLanguageCode()))
                .setCancelable(false)
                .setPositiveButton(getDBNew().getControlText(getActivity().getResources().getString(R.string.Common_Yes), getLanguageCode()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                        ((BaseActivity) getActivity()).waitProgressDialog();

                        // Revoke uses the request ID of the model loaded in edit mode; its reply
                        // is handled with the invite and resend replies.
                        myAccountManager.revokeGuestAccess("REVOKE_GUEST_ACCESS_TAG", guestUserModel.getRequestID() + "", getLanguageCode());

                    }
                });
        dialogBuilder.setNegativeButton(getDBNew().getControlText(getActivity().getResources().getString(R.string.Common_No), getLanguageCode()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Inner class so that a row click can write straight into the form's account or role field and
     * close the shared dropdown dialog.
     */
    public class Adapter extends BaseSmartAdapter<Adapter.MyViewHolder> {

        ArrayList<String> allDropDownData;
        ArrayList<RoleData> rolesData;
        String type = "";

        /**
         * List constructor for plain strings; the type value "Account Number" selects the account
         * branches in binding and click handling.
         */
        public Adapter(Activity activity, ArrayList<String> allDropDownData, String type) {
            super(activity);
            this.allDropDownData = allDropDownData;
            this.type = type;

        }

        /**
         * Role constructor: type stays empty, so binding and click handling take the role
         * branches.
         */
        public Adapter(Activity activity, ArrayList<RoleData> allRolesData) {
            super(activity);
            this.rolesData = allRolesData;
        }

        @Override
        public int getItemCount() {
            // The string list wins when both are set; a role adapter has only rolesData, and an
            // adapter with neither list shows no rows.
            return allDropDownData != null ? allDropDownData.size() : rolesData != null ? rolesData.size() : 0;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Role rows show the role name, and string rows show the value itself.
            String data = (rolesData != null) ? rolesData.get(position).getRoleName() : allDropDownData.get(position);
            holder.tv_title.setText(data);
            // The position is stored as the view tag so the click handler reads the row's current
            // position rather than a captured value.
            holder.viewHolder.setTag(position);


            final CheckedTextView cv_title = holder.cv_title;
            final String finalText = data;


            // A row is checked when it matches the field's current text, ignoring case. If the
            // field is empty, the check state is left unchanged.
            if (type.equalsIgnoreCase("Account Number")) {
                if (!tv_account_no.getText().toString().isEmpty()) {
                    if (tv_account_no.getText().toString().trim().equalsIgnoreCase(allDropDownData.get(position))) {
                        cv_title.setChecked(true);
                    } else {
                        cv_title.setChecked(false);
                    }
                }
            } else {
                // Role rows are compared through the outer roleDatas list, which showDailog also
                // passes in as rolesData, so indices line up.
                if (!tv_selecterole.getText().toString().isEmpty()) {
                    if (roleDatas.get(position).getRoleName().equalsIgnoreCase(tv_selecterole.getText().toString().trim())) {
                        SLog.d(TAG, "set Checked true");
                        cv_title.setChecked(true);
                    } else {
                        SLog.d(TAG, "set Checked false");
                        cv_title.setChecked(false);
                    }
                }
            }


            holder.viewHolder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // This local position from the tag hides the bound position parameter.
                    int position = (int) view.getTag();
                    cv_title.setChecked(true);

                    if (type.equalsIgnoreCase("Account Number")) {
                        tv_account_no.setText(finalText);
                    } else {
                        // Picking a role also stores its ID, which is what the invite call sends;
                        // the text field only shows the name.
                        selectedRoleId = rolesData.get(position).getRoleID();
                        tv_selecterole.setText(finalText);
                    }
                    // Closes the dropdown right after a pick, so a single tap both selects and
                    // dismisses.
                    dropdown.cancel();
                }

            });
            // Sets the same tag again after attaching the listener; the value is unchanged from
            // the earlier setTag.
            holder.viewHolder.setTag(position);
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates list_item, which provides the title text and the check mark view.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            return new MyViewHolder(v);
        }

        /**
         * Holds the row's title, the check mark and the row view that takes clicks.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title;
            CheckedTextView cv_title;
            View viewHolder;

            public MyViewHolder(View itemView) {
                super(itemView);
                viewHolder = itemView;
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                cv_title = (CheckedTextView) itemView.findViewById(R.id.cv_title);
            }
        }
    }


    /**
     * Builds a new full dialog on each call and stores it in dropdown, so the adapter's click
     * handler closes the one that is currently open. Type "Account" lists account numbers; any
     * other value lists roles.
     */
    public void showDailog(final Context context, String type) {

        dropdown = new Dialog(context, android.R.style.Theme_DeviceDefault_DialogWhenLarge);
        dropdown.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dropdown.setContentView(R.layout.invite_user_dropdown);
        final RelativeLayout headerTitle = dropdown.findViewById(R.id.headertitle);
        RecyclerView recyclerView = dropdown.findViewById(R.id.recycler_view);

        TextView tv_language = dropdown.findViewById(R.id.tv_language);

        TextView cancel = dropdown.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropdown.cancel();
            }
        });
        ArrayList<String> dropData = new ArrayList<>();


        // For accounts, the header title is the localized account number label and the list is the
        // loaded account numbers.
        if (type.equalsIgnoreCase("Account")) {
            dropData = utilityAccountNumber;
            tv_language.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_AccountNum), getLanguageCode()));
        } else {
            // For roles, dropData is not what gets displayed: the role branch below builds the
            // adapter from roleDatas.
            dropData = roles;
            tv_language.setText(getDBNew().getControlText("ML_Role", getLanguageCode()));
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The header is tinted with the theme color saved in preferences; parseColor throws if
        // that string is not a valid color.
        headerTitle.setBackgroundColor(Color.parseColor(getSharedpref().loadThemeColor()));


        // This branch checks "Role" exactly, ignoring case, while the branch above checked
        // "Account". Every call in this class passes one of those two values.
        if (type.equalsIgnoreCase("Role")) {
            Adapter adapter = new Adapter(getActivity(), roleDatas);
            recyclerView.setAdapter(adapter);
        } else {
            Adapter adapter = new Adapter(getActivity(), dropData, "Account Number");
            recyclerView.setAdapter(adapter);
        }
        dropdown.setCancelable(true);
        dropdown.show();

    }


    /**
     * Shows a result message that cannot be dismissed except by OK. Pressing OK also returns the
     * host activity to the guest user list.
     */
    public void showMessage(Context context, String message) {

        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

            String positive_text = getDBNew().getControlText(context.getString(R.string.Common_OK), getLanguageCode());
            // Falls back to the literal "Ok" when no localized button text is found.
            if (positive_text.isEmpty())
                positive_text = "Ok";

            dialogBuilder.setTitle("Message");
            dialogBuilder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positive_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The cast assumes the host is Myaccount_Screen; if it is not, the
                            // exception is printed and the dialog just closes.
                            try {
                                dialog.cancel();
                                ((Myaccount_Screen) getActivity()).setGuestUserFragment();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
            AlertDialog alertDialog = dialogBuilder.create();
            // The dialog was just created, so this check always passes and show runs.
            if (!alertDialog.isShowing())
                alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Static nested dialog fragment, so it reaches the form only through the static
     * tv_select_period.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Default the picker to yesterday's date
            DatePickerDialog mDatePickerDialog = null;
            try {
                // The starting date is computed by subtracting one day in milliseconds from now,
                // so the picker opens on the day before today.
                final Calendar c = Calendar.getInstance();
                long miliseconds = c.getTimeInMillis();
                miliseconds = miliseconds - TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
                c.setTimeInMillis(miliseconds);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                // Create a new instance of DatePickerDialog and return it
                mDatePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
                DatePicker mDatePicker = mDatePickerDialog.getDatePicker();
                try {
                    // Sets the minimum to the current moment, which is later than the starting
                    // date above, so earlier days cannot be chosen. Failures here are only
                    // printed.
                    mDatePicker.setMinDate(System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hides the calendar view so the picker shows only its spinner fields.
                mDatePicker.setCalendarViewShown(false);
                return mDatePickerDialog;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mDatePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Show the chosen date as MM/dd/yyyy
            try {
                // The parse and format round trip zero-pads the values. For example, month 0 and
                // day 5 become "1/5/<year>" after the +1, and are written as "01/05/<year>".
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                // DatePicker months start at zero, while the MM pattern expects 1 to 12.
                month = month + 1;
                Date date = mSimpleDateFormat.parse(month + "/" + day + "/" + year);
                String data = mSimpleDateFormat.format(date);
                // The chosen date is written straight into the access period field, which Submit
                // then sends as the expiration date.
                tv_select_period.setText("" + data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
