/*
 * Runs the level-payment enrollment screen: it fills a localized description, prefills the account
 * field and asks the server for the account's current enrollment status. The answer sets the terms
 * checkbox, the enroll button label and the isaveragebilling flag, and then triggers a second
 * request that fills the monthly amount. The enroll button sends that flag with the enroll or
 * disenroll request, and only does so when the terms checkbox is ticked. A progress dialog is
 * shown before each request, and the response listener hides it again.
 */
package com.pelnelio.enstar.Billing.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.TermsAndCondition_Screen;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import org.json.JSONException;

public class Billing_Level_Payment_Fragment extends BaseFragment {
    TextView tv_level_discription, tv_term_condition;
    EditText et_service_account_number, et_level_pay_amount;
    CheckBox cb_tearm_condiion;
    Button bt_enroll;
    String languageCode;
    private TextView tv_modulename, tv_level_pay_amount;
    SharedprefStorage sharedpref;
    BillingManager billingManager;
    GlobalAccess globalvariables;
    /**
     * Enroll or disenroll flag sent as the last argument of SetEnrollUnenroll. It is 1 when the
     * server reports the account as not enrolled, so the next click enrolls, and 0 when it is
     * enrolled. It keeps the int default of 0 until the first status response arrives.
     */
    int isaveragebilling;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_levelpayment, container, false);
        try {
            // levelResponse is a field initializer, so it already exists here, and every request
            // made through this manager reports back to it.
            billingManager = new BillingManager(new BillingParser(), levelResponse);
            setDefaultVariables();
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            // The title view belongs to the host activity's layout rather than this fragment's
            // view, so it is looked up through getActivity(); onResume writes the screen title
            // into it.
            tv_modulename = ((TextView) getActivity().findViewById(R.id.tv_modulename));
            tv_level_discription = (TextView) view.findViewById(R.id.tv_level_discription);
            et_service_account_number = (EditText) view.findViewById(R.id.et_service_account_number);
            et_level_pay_amount = (EditText) view.findViewById(R.id.et_level_pay_amount);
            tv_level_pay_amount = (TextView) view.findViewById(R.id.tv_level_pay_amount);
            bt_enroll = (Button) view.findViewById(R.id.bt_enroll);
            cb_tearm_condiion = (CheckBox) view.findViewById(R.id.cb_tearm_condiion);
            tv_term_condition = (TextView) view.findViewById(R.id.tv_term_condition);

            // The field shows the stored utility account number, but every request below sends the
            // DEFAULTACCOUNTNUMBER preference instead.
            et_service_account_number.setText(sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));

            setLevelPayDescription();
            cb_tearm_condiion.setText(getDBNew().getControlText(getString(R.string.agree_termsandcondition), languageCode));

            // The dialog is hidden in the EnrollLevelPlanMob case of levelResponse. That case then
            // chains the GetAvgBillMob request.
            SCMProgressDialog.showProgressDialog(getActivity());
            billingManager.setEnrollLevelPlan("EnrollLevelPlanMob", sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), 0);

        } catch (Exception ex) {
            // Any failure while binding views or starting the request is only logged, and
            // execution carries on to the listeners below.
            ex.printStackTrace();
        }

        setGuestUserAccessProperty();

        bt_enroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When the account is already enrolled, the status response leaves this box
                    // checked and unclickable. A click then passes this check and sends
                    // isaveragebilling = 0, which is the disenroll request.
                    if (cb_tearm_condiion.isChecked()) {
                        SCMProgressDialog.showProgressDialog(getActivity());
                        billingManager.SetEnrollUnenroll("EnrollLevelPlanMobStr", sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), 1, isaveragebilling);
                    } else {
                        Constant.Companion.showAlert(getActivity(),
                                getDBNew().getControlText(getString(R.string.Common_Message), languageCode),
                                getDBNew().getControlText(getString(R.string.Common_AcceptTermsCond), languageCode),
                                1,
                                getDBNew().getControlText(getString(R.string.Common_OK), languageCode),"");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        tv_term_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The check tests the HTML constant, but the screen that opens is given the
                    // terms URL from the dynamic URL config instead.
                    if (!Constant.Companion.getTEARMS_AND_CONDITION_HTML().equalsIgnoreCase("") && !Constant.Companion.getTEARMS_AND_CONDITION_HTML().equalsIgnoreCase(null)) {
                        actionFaqWebView();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        getGlobalvariables().findAlltexts((ViewGroup) view);

        // A trailing slash in the label is replaced by the currency symbol
        String agree_to_pay = getDBNew().getControlText(getString(R.string.Billing_LevelPay_Amount), languageCode);
        // Example: the label "Agree to pay /" with symbol "$" becomes "Agree to pay $".
        // quoteReplacement is needed because a bare "$" in a replacement string is read as a group
        // reference and would throw. Labels without a final slash are left as they are.
        tv_level_pay_amount.setText(agree_to_pay.replaceAll("\\/$", java.util.regex.Matcher.quoteReplacement(Utils.getCurrencySymbol())));

        return view;
    }

    /**
     * Opens TermsAndCondition_Screen, passing the configured terms URL and a localized title as
     * extras. A failure to start it is only logged.
     */
    private void actionFaqWebView() {
        try {
            Intent intent = new Intent(getActivity(), TermsAndCondition_Screen.class);
            intent.putExtra(Constant.Companion.getWEBURL_KEY(), GlobalAccess.getInstance().getDynamicUrl().getTermsAndConditionsUrl());
            intent.putExtra(Constant.Companion.getTITLE_KEY(), ScmDBHelper.getInstance(getActivity()).getControlText(getActivity().getString(R.string.ConnectMe_Term_Condition), languageCode));
            getActivity().startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The button is always made visible first. It is then made read-only if either the enroll or
     * the disenroll edit permission is missing, so both permissions are needed to keep it active.
     */
    private void setGuestUserAccessProperty() {
        bt_enroll.setVisibility(View.VISIBLE);
        if (!GlobalAccess.getInstance().checkAccess("Billing.LevelPay.DisEnrollButton.EditOnly") || !GlobalAccess.getInstance().checkAccess("Billing.LevelPay.EnrollButton.EditOnly")) {
            ((BaseActivity) getActivity()).setReadable(bt_enroll);
        }
    }

    private void setLevelPayDescription() {
        String levelpaydetail = getDBNew().getControlText(getString(R.string.Billing_LevelPay_Business), languageCode) + "\n"
                + getDBNew().getControlText(getString(R.string.Billing_LevelPay_Plan), languageCode) + "\n\n"
                + getDBNew().getControlText(getString(R.string.Billing_LevelPay_MonthlyPlan), languageCode) + "\n\n"
                + getDBNew().getControlText(getString(R.string.Billing_LevelPay_Payment), languageCode) + "\n\n"
                + getDBNew().getControlText(getString(R.string.Billing_LevelPay_EqualMeter), languageCode) + "\n\n"
                + getDBNew().getControlText(getString(R.string.Billing_LevelPay_Periodically), languageCode) + "\n\n"
                + getDBNew().getControlText(getString(R.string.Billing_LevelPay_settlingup), languageCode) + "\n\n\u2022 "
                + getDBNew().getControlText(getString(R.string.Billing_LevelPay_Electricity), languageCode) + "\n\n\u2022 "
                + getDBNew().getControlText(getString(R.string.Billing_LevelPay_ElectricityDiff), languageCode) + "\n\n"
                + getDBNew().getControlText(getString(R.string.Billing_LevelPay_no_service_charge), languageCode);
        tv_level_discription.setText(levelpaydetail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set here rather than in onCreateView, so it is written again each time the
        // fragment comes back to the foreground.
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Billing_LevelPay), languageCode));
    }

    private OnAPIResponseListener levelResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appData, String actionId) throws JSONException {
            // Only successful responses with an action id reach the switch. Failures and null data
            // fall through to the else branch.
            if (appData != null && actionId != null && appData.isSucceeded()) {
                switch (actionId) {
                    case "EnrollLevelPlanMob": {
                        String isEnroll = (String) appData.getData();
                        SCMProgressDialog.hideProgressDialog();
                        if (isEnroll != null) {
                            // "0" is treated the same as "false"
                            if (isEnroll.equalsIgnoreCase("0")) {
                                isEnroll = "false";
                            }
                            // A case-insensitive "False" means not enrolled: the box is unchecked
                            // and left clickable, the button reads Enroll, and the flag is 1. Any
                            // other non-null value means enrolled: the box is checked and locked,
                            // the button reads Disenroll, and the flag is 0. A null value leaves
                            // the screen unchanged, but the request below is still chained.
                            if (isEnroll.equalsIgnoreCase("False")) {
                                isaveragebilling = 1;
                                cb_tearm_condiion.setChecked(false);
                                bt_enroll.setText(getDBNew().getControlText(getString(R.string.Billing_AutoPay_Enroll), languageCode));
                                cb_tearm_condiion.setClickable(true);
                            } else {
                                cb_tearm_condiion.setChecked(true);
                                bt_enroll.setText(getDBNew().getControlText(getString(R.string.Billing_Disenroll), languageCode));
                                isaveragebilling = 0;
                                cb_tearm_condiion.setClickable(false);

                            }
                        }
                        // The dialog is shown again straight after hiding it, because the
                        // average-bill request always follows the status request.
                        SCMProgressDialog.showProgressDialog(getActivity());
                        billingManager.setGetAvgBillMob("GetAvgBillMob", sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                        break;
                    }
                    // A non-empty value is formatted to two decimals for the locale, and an empty
                    // one shows "0". A null value leaves the field as it is. Any exception here is
                    // swallowed, so the field stays unchanged.
                    case "GetAvgBillMob": {

                        try {
                            String avgResponse = (String) appData.getData();
                            SCMProgressDialog.hideProgressDialog();
                            if (avgResponse != null) {
                                if (avgResponse.length() > 0) {
                                    et_level_pay_amount.setText(Utils.localeNumberFormatting(avgResponse, 2));
                                } else {
                                    et_level_pay_amount.setText("0");
                                }
                            }
                        } catch (Exception ex) {
                        } break;
                    }
                    // The checkbox is first reset to unchecked and clickable, and the server
                    // message is shown in every path. "False" means the account is now not
                    // enrolled, so the flag becomes 1 and the button reads Enroll. Any other
                    // non-empty value locks the box checked and sets the flag to 0. An empty or
                    // null value changes neither the flag nor the label.
                    case "EnrollLevelPlanMobStr": {
                        SCMProgressDialog.hideProgressDialog();
                        try {

                            String avgResponse = (String) appData.getData();
                            cb_tearm_condiion.setChecked(false);
                            cb_tearm_condiion.setClickable(true);
                            if (avgResponse != null && !avgResponse.isEmpty()) {

                                Constant.Companion.showAlert(getActivity(), appData.getMessage());
                                if (avgResponse.equalsIgnoreCase("False")) {
                                    isaveragebilling = 1;
                                    bt_enroll.setText(getDBNew().getControlText(getString(R.string.Billing_AutoPay_Enroll), languageCode));
                                } else {
                                    isaveragebilling = 0;
                                    bt_enroll.setText(getDBNew().getControlText(getString(R.string.Billing_Disenroll), languageCode));
                                    cb_tearm_condiion.setChecked(true);
                                    cb_tearm_condiion.setClickable(false);
                                }
                            } else {
                                Constant.Companion.showAlert(getActivity(), appData.getMessage());
                            }
                        } catch (Exception ex) {
                        }
                        break;
                    }
                }


            } else {
                SCMProgressDialog.hideProgressDialog();
                // This branch is also reached when appData is null, in which case there is no
                // error message to show.
                if (appData != null) {
                    Utils.showAlert(getActivity(), appData.getErrorMessage());
                }
            }
        }

        // The errorId itself is either compared with the no-network constant or shown as the alert
        // text.
        @Override
        public void onInternalServerError(String errorId, String message) {
            SCMProgressDialog.hideProgressDialog();
            if (errorId.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), errorId);
            }
        }

        // These two callbacks only dismiss the dialog; no alert is shown.
        @Override
        public void onAPIParsingException(JSONException e, String errorMessage) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String exception, String requestJson) {
            SCMProgressDialog.hideProgressDialog();
        }


    };
}
