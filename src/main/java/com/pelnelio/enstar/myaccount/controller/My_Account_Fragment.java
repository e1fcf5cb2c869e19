/*
 * Shows the My Account menu and sends the user's choices to the host activity. onCreateView
 * inflates the layout and loads preferences, the localized texts database and the account manager.
 * It then sets which rows are visible from database feature flags and the stored customer type,
 * and attaches click listeners. Each row tap goes to the activity through
 * MyAccount_fragment_listener, except the payment row and the invite row. The payment row opens a
 * password dialog, whose submit calls MyAccountmanager.validatePassword with this fragment as the
 * listener. The reply arrives in onAPIResponse, which either opens payment info, shows the server
 * message or signs the user out.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.Activity;
import android.app.Dialog;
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

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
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

import org.json.JSONArray;
import org.json.JSONException;

public class My_Account_Fragment extends Fragment implements OnAPIResponseListener {
    public LinearLayout profile;
    public LinearLayout marketing_pref;
    TextView tv_modulename;
    SharedprefStorage sharedpref;
    GlobalAccess globalvariables;
    RelativeLayout cv_preference, cv_aboutmyhome, cv_payment_mode, cv_aboutmybusiness;
    private RelativeLayout rl_invite_mode;
    private View cv_payment_modeline;
    Button bt_submit, bt_cancel;
    EditText et_password;
    TextAwesome iv_cross;
    Dialog passwordDialog;
    /**
     * Set in onAttach from the host activity and used by every row tap except invite, and by the
     * successful password check.
     */
    MyAccount_fragment_listener mCallback;
    String languageCode;
    ScmDBHelper DBNew = null;
    private MyAccountmanager myAccountManager;
    /**
     * Both start as true in the constructor and are passed as they are to
     * onMyaccount_payment_selected after a successful password check.
     */
    Boolean bank, card;
    TextView tv_enter_password, tv_dialog_title;

    /**
     * Loaded from the default account number preference in onCreateView.
     */
    String accountnumber = "";
    public My_Account_Fragment() {
        bank = true;
        card = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity is expected to implement MyAccount_fragment_listener; when it does
            // not, the cast fails and mCallback stays null.
            mCallback = (MyAccount_fragment_listener) activity;
        } catch (ClassCastException e) {

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_myaccount, container, false);
        try {
            // The application context is the GlobalAccess instance; findAlltexts is later run on
            // it over the whole inflated view.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            // The stored language code keys every getControlText lookup, so all labels on this
            // screen and in the dialog follow it.
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            // Passing this fragment as the listener routes validatePassword results back to
            // onAPIResponse and the error callbacks below.
            myAccountManager = new MyAccountmanager(new MyAccountParser(), this);
                accountnumber=SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

            // initialize must run before setText and the visibility checks because they use the
            // view fields it assigns; an exception anywhere in this block skips the remaining
            // steps, but the view is still returned.
            initialize(view);
            setText();
            // Rows start in whatever state the layout gives them. A true result from isFeatureShown
            // makes the row visible, so these checks can only show rows, never hide them, except
            // for the invite row.
            if (DBNew.isFeatureShown("MyAccount.MarketingPreference")) {
                cv_preference.setVisibility(View.VISIBLE);
            }
            if (DBNew.isFeatureShown("MyAccount.AboutMyHome")) {
                cv_aboutmyhome.setVisibility(View.VISIBLE);
            }
            if (DBNew.isFeatureShown("MyAccount.PaymentInfo")) {
                cv_payment_mode.setVisibility(View.VISIBLE);
            }
            if (DBNew.isFeatureShown("GuestUser.Invite")) {
                rl_invite_mode.setVisibility(View.VISIBLE);
            }else{
                rl_invite_mode.setVisibility(View.GONE);
            }
            // Customer types "1" and "8" can see the home row (when its flag is on) and never the
            // business row; any other type sees the business row and loses the home row even if
            // its flag is on. For example, type "8" with the AboutMyHome flag on shows home and
            // hides business.
            if (sharedpref.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("1") || sharedpref.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("8")) {
                if (DBNew.isFeatureShown("MyAccount.AboutMyHome")) {
                    cv_aboutmyhome.setVisibility(View.VISIBLE);
                }
                cv_aboutmybusiness.setVisibility(View.GONE);
            } else {
                cv_aboutmybusiness.setVisibility(View.VISIBLE);
                cv_aboutmyhome.setVisibility(View.GONE);
            }

            initialize_action_listeners();
            // Runs after all labels and visibility are set, over the whole fragment view.
            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Initialize the action listeners
     */
    private void initialize_action_listeners() {
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onMyaccount_profile_selected();
            }
        });

        cv_payment_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment row does not call the listener directly; it opens the password
                // dialog, and navigation happens only once the server accepts the password.
                showPasswordDialog();
            }
        });
        marketing_pref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onMyaccount_marketingpref_selected();
            }
        });
        cv_aboutmyhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onMyaccount_about_my_home_selected();
            }
        });
        cv_aboutmybusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onMyAccount_about_my_business_selected();
            }
        });
        // The invite tap casts the activity to Myaccount_Screen instead of using the listener
        // interface, so it relies on being hosted by that activity.
        rl_invite_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Myaccount_Screen)getActivity()).onGuestUserInviteSelected();
            }
        });
    }

    /**
     * Find the views
     */


    private void initialize(View v) {

        // The module title is looked up in the activity's layout, not in the fragment view, so the
        // title bar belongs to the host.
        tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
        cv_preference = (RelativeLayout) v.findViewById(R.id.cv_preference);
        cv_aboutmyhome = (RelativeLayout) v.findViewById(R.id.cv_aboutmyhome);
        cv_payment_mode = (RelativeLayout) v.findViewById(R.id.cv_payment_mode);
        cv_aboutmybusiness = (RelativeLayout) v.findViewById(R.id.cv_aboutmybusiness);
        rl_invite_mode = (RelativeLayout) v.findViewById(R.id.rl_invite_mode);
        cv_payment_modeline = v.findViewById(R.id.cv_payment_modeline);
        profile = (LinearLayout) v.findViewById(R.id.ll_profile);
        marketing_pref = (LinearLayout) v.findViewById(R.id.ll_marketing_preferences);
    }


    /**
     * Set the text
     */

    private void setText() {
        // The title text comes from the database, using the resource string as the key together
        // with the current language code.
        tv_modulename.setText(DBNew.getControlText(getString(R.string.DashBoard_MyAccount), languageCode));

    }


    /**
     * show Password dialog
     */
    private void showPasswordDialog() {
        try {
            // A new dialog is built on each payment-row tap, and the dialog view fields are
            // reassigned to its views, so the response handler dismisses the latest dialog.
            passwordDialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
            passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passwordDialog.setContentView(R.layout.dialog_enter_password);
            // The dialog cannot be cancelled with back or an outside tap; it closes only through
            // the cross, Cancel, or a successful password check.
            passwordDialog.setCancelable(false);
            et_password = (EditText) passwordDialog.findViewById(R.id.et_password);
            bt_cancel = (Button) passwordDialog.findViewById(R.id.bt_cancel);
            bt_submit = (Button) passwordDialog.findViewById(R.id.bt_submit);
            iv_cross = (TextAwesome) passwordDialog.findViewById(R.id.iv_cross);
            tv_enter_password = (TextView) passwordDialog.findViewById(R.id.tv_enter_password);
            tv_dialog_title = (TextView) passwordDialog.findViewById(R.id.tv_dialog_title);

            et_password.setTypeface(Typeface.DEFAULT);
            // The typed password is masked on screen with a PasswordTransformationMethod.
            et_password.setTransformationMethod(new PasswordTransformationMethod());
            et_password.requestFocus();
            Constant.Companion.keyboardshow(getActivity());
            et_password.setHint(DBNew.getControlText(getString(R.string.Common_Mandatory), languageCode));
            bt_cancel.setText(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode));
            bt_submit.setText(DBNew.getControlText(getString(R.string.Common_Submit), languageCode));
            tv_dialog_title.setText(DBNew.getControlText(getString(R.string.Billing_Popup_Security), languageCode));
            tv_enter_password.setText(DBNew.getControlText(getString(R.string.Billing_Popup_EnterPassword), languageCode));


            // The cross and Cancel do the same thing: they hide the keyboard both for the activity
            // and for the dialog window, then dismiss the dialog.
            iv_cross.setOnClickListener(new View.OnClickListener() {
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
                        // Only an empty field is rejected here, with the Login_BlankPassword alert
                        // and no request. Any other text shows the wait dialog and sends the login
                        // id, the encrypted password, the local IP, "0", the session code and the
                        // login token. The API name passed must match the one checked in
                        // onAPIResponse.
                        if (!et_password.getText().toString().equalsIgnoreCase("")) {
                            ((BaseActivity) getActivity()).waitProgressDialog();
                            myAccountManager.validatePassword("MYACCOUNT_VALIDATE_PASSWORD",sharedpref.loadPreferences(Constant.Companion.getLOGINID()),Utils.encryptPassword(et_password.getText().toString()), Constant.Companion.getLocalIpAddress(),"0",sharedpref.loadPreferences(Constant.Companion.getSessionCode()),sharedpref.loadPreferences(Constant.Companion.getLoginToken()));

                        }
                        else {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Login_BlankPassword), languageCode));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            passwordDialog.show();

            // After show, the window attributes are copied and changed so the dialog spans the
            // full width with content height.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = passwordDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host activity, which performs the navigation for each row choice.
     */
    public interface MyAccount_fragment_listener {
        void onMyaccount_profile_selected();

        void onMyaccount_marketingpref_selected();

        /**
         * Receives the default pay ids from GlobalAccess, the bank and card visibility flags and
         * an account number, which this fragment passes as an empty string.
         */
        void onMyaccount_payment_selected(String defaultpayno, String defaultpaymentid, Boolean bankvisible, Boolean cardvisible,String accountnumber);

        void onMyaccount_about_my_home_selected();

        void onMyAccount_about_my_business_selected();
    }

    @Override
    public void onAPIResponse(AppData data, String apiname) throws JSONException {
        // A null data also falls into the else branch, where no alert is shown.
        if (data != null && apiname != null && data.isSucceeded()) {

                // Only the password validation reply is handled; successful replies for any other
                // API name do nothing here.
                if (apiname.equals("MYACCOUNT_VALIDATE_PASSWORD")) {
                    String response = (String) data.getData();
                    // A null payload skips parsing, but the wait dialog below is still dismissed.
                    if (response != null) {
                        String status="",message="",attemptleft="";
                        // The reply is a JSON array whose first object carries STATUS, Message and
                        // AttemptLeft; optString yields an empty string for a missing key.
                        JSONArray jsonArray = new JSONArray(response);
                        status=jsonArray.optJSONObject(0).optString("STATUS");
                        message=jsonArray.optJSONObject(0).optString("Message");
                        attemptleft=jsonArray.optJSONObject(0).optString("AttemptLeft");
                        // Status "1" closes the password dialog and asks the activity to open
                        // payment info.
                        if (status.equalsIgnoreCase("1")) {
                            passwordDialog.dismiss();
                            mCallback.onMyaccount_payment_selected(GlobalAccess.getInstance().DEFAULT_PAY_ID,GlobalAccess.getInstance().DEFAULT_PAYMENT_ID,bank,card,"");
                        } else if (status.equalsIgnoreCase("0")) {
                            // With status "0", an AttemptLeft of "0" signs the user out; any other
                            // count, such as "2", shows the server message and leaves the dialog
                            // open. Other status values show nothing.
                            if(attemptleft.equalsIgnoreCase("0")){
                                ((BaseActivity) getActivity()).signOut();
                            }else {
                                Constant.Companion.showAlert(getActivity(), message);
                            }
                        }
                    }
                    ((BaseActivity) getActivity()).dismissWaitDialog();

                }

        } else {
            // The failure path hides SCMProgressDialog and shows the error message from data when
            // there is one.
            SCMProgressDialog.hideProgressDialog();
            if (data != null) {
                Utils.showAlert(getActivity(), data.getErrorMessage());
            }
        }
    }

    @Override
    public void onAPIParsingException(JSONException JSONParsingException, String apiCode) {
        // Parsing and request format errors only hide the progress dialog, with no alert.
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onRequestFormatException(String RequestFormatErrorMessage, String apiCode) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onInternalServerError(String internalServerError, String apiCode) {
        SCMProgressDialog.hideProgressDialog();
        // A case-insensitive match against the no-network message shows the activity's network
        // alert; any other text is shown as given.
        if (internalServerError.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), internalServerError);
        }
    }

}
