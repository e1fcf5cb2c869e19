/*
 * Shows the automatic-payment enrollment screen and sends enroll and unenroll requests for it.
 * Fragment arguments set the starting state: they may hold an AutoPayInfoData model and, when a
 * "cardnumber" entry is present, a chosen card or bank account with its ids. Every request goes
 * through one BillingManager built with the recurringResponse listener, which switches on the
 * action name. That listener updates the shared CARD/BANK flags, the view state and
 * autoPayInfoData, or passes an existing enrollment to the host Billing_Screen. Click handlers
 * read those same flags to decide which payment mode and which request to send.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.HtmlTextViewHelper.HtmlTextView;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Recurring_detail_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every callback casts the host activity to Billing_Screen or BaseActivity, so this fragment must
 * be shown inside an activity that is both.
 */
public class Billing_RecurringBill_Fragment extends BaseFragment {

    public RelativeLayout li_recurringbank, li_recurringcredit;
    public RelativeLayout li_termNConditiuon;
    BillingManager billingManager;
    private LinearLayout li_reccuring_payment, ll_cardbankselectedlayout, li_authorize, li_edit_view;
    private TextView tv_selectedcardbank, tv_selectcardbank, first_lable, iv_edit;
    HtmlTextView tv_term_condition, tv_term_condition_heading;
    public Button bt_enroll;
    public Button bt_unenroll;
    View viewCreditSelected, viewBankSelected;
    private CheckBox rb_authorize;
    String settingrecurringdata;
    private final int maxLength = 19;
    /**
     * CARD and BANK together mark the chosen payment method: card by default, and bank when the
     * listener finds no existing enrollment. Enroll maps them to payment mode "1" or "2", and
     * unenroll checks BANK before CARD.
     */
    private Boolean CARD = true;
    private Boolean BANK = false;
    private final String selectedDate = "", customerProfileID = "", payNowAPIURL = "";
    private String cardnumber = "", payid = "", userprofileId = "", paymentSubType = "";
    /**
     * Filled by the GetAccountRecurringPaymentMob response and handed to the host when an
     * enrollment already exists.
     */
    private ArrayList<Recurring_detail_dataset> recurringdata = null;
    /**
     * Comes from the arguments in onCreate, is replaced when a GetAutoPayStatusInfo response
     * parses, and is read by unenroll for the account and consumer profile ids.
     */
    private AutoPayInfoData autoPayInfoData;


    public Billing_RecurringBill_Fragment() {
    }

    //get instance
    public static Fragment getFragment(AutoPayInfoData model) {
        // The model goes in under Billing_UtilityBillFragment.PARAM1, the key onCreate reads.
        // Because no "cardnumber" entry is added, initViews takes its enrollment-lookup branch for
        // fragments made here.
        Fragment fragment = new Billing_RecurringBill_Fragment();

        Bundle args = new Bundle();
        args.putSerializable(Billing_UtilityBillFragment.PARAM1, model);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Keeps the last four characters behind twelve asterisks, so "12345678" gives
     * "************5678". A shorter input is left-padded with zeros, so "42" gives
     * "************0042". A null input throws inside the try, the exception is printed, and the
     * result is a zero-length string.
     */
    private String hidebankcardnumber(String number) {
        String currNumber = "";
        try {
            currNumber = number.toString();
            String last4 = currNumber.substring(Math.max(0, currNumber.length() - 4));
            if (last4.length() == 4) {
                return "************" + last4;
            } else {
                StringBuilder ccNumber = new StringBuilder();
                // Adds one zero for each missing character: with last4 = "42" the loop runs for i
                // = 2 and 3, giving "00".
                for (int i = last4.length(); i < 4; i++) {
                    ccNumber.append("0");
                }

                return "************" + ccNumber.append(last4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Any exception from setDefaultVariables below is printed and ignored, so the fragment
            // is still created.
            autoPayInfoData = (AutoPayInfoData) getArguments().getSerializable(Billing_UtilityBillFragment.PARAM1);
        }
        try {
            setDefaultVariables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //initiate views;
    private void initViews(ViewGroup view) {
        // The listener is a field set at construction, so it exists before this runs; every
        // response from this manager lands in recurringResponse.
        billingManager = new BillingManager(new BillingParser(), recurringResponse);
        LinearLayout li_selectcardbank = view.findViewById(R.id.li_selectcardbank);
        LinearLayout tabbarlayout =  view.findViewById(R.id.tabbarlayout);
        li_recurringbank =  view.findViewById(R.id.li_recurringbank);
        li_recurringcredit =  view.findViewById(R.id.li_recurringcredit);
        li_termNConditiuon =  view.findViewById(R.id.cv_terms_and_conditions);
        ll_cardbankselectedlayout =  view.findViewById(R.id.ll_cardbankselectedlayout);
        li_reccuring_payment =  view.findViewById(R.id.li_reccuring_payment);
        li_authorize =  view.findViewById(R.id.li_authorize);
        LinearLayout li_bank_view =  view.findViewById(R.id.li_bank_view);
        RelativeLayout cv_usagestats =  view.findViewById(R.id.cv_usagestats);
        TextView tv_recurringbank =  view.findViewById(R.id.tv_recurringbank);
        tv_selectedcardbank =  view.findViewById(R.id.tv_selectedcardbank);
        TextView tv_recurringcredit =  view.findViewById(R.id.tv_recurringcredit);
        tv_selectcardbank =  view.findViewById(R.id.tv_routing_number);
        EditText et_bank_account_number =  view.findViewById(R.id.et_bank_account_number);
        EditText et_routing_number =  view.findViewById(R.id.et_routing_number);
        TextView cc_title =  view.findViewById(R.id.tv_selectedcardbankname);
        tv_term_condition =  view.findViewById(R.id.tv_term_condition);
        first_lable  =  view.findViewById(R.id.first_lable);
        iv_edit = view.findViewById(R.id.iv_edit);
        tv_term_condition_heading =  view.findViewById(R.id.tv_term_condition_heading);
        // Only the terms body is shown; its heading stays hidden.
        tv_term_condition_heading.setVisibility(View.GONE);

        // Joins two localized terms paragraphs with spaces, replaces the token "SCM" in the text
        // and drops uppercase "<BR>" tags only.
        tv_term_condition.setText((getDBNew().getControlText(getString(R.string.Billing_AutoPay_Para_Terms1), getLanguageCode()) + "   " + getDBNew().getControlText(getString(R.string.Billing_AutoPay_Para_Terms2), getLanguageCode())).replace("SCM", "ENSTAR").replace("<BR>",""));
        TextView tv_authorize = view.findViewById(R.id.tv_authorize);
        tv_authorize.setText(getDBNew().getControlText(getString(R.string.ML_termsand_condition), getLanguageCode()).replace("<BR>","").replace("<br>",""));
        bt_enroll =  view.findViewById(R.id.bt_enroll);
        bt_unenroll =  view.findViewById(R.id.bt_unenroll);
        rb_authorize = view.findViewById(R.id.rb_authorize);
        viewCreditSelected = view.findViewById(R.id.viewCreditSelected);
        viewBankSelected = view.findViewById(R.id.viewBankSelected);
        // Card is the default choice, so the bank indicator starts hidden.
        viewBankSelected.setVisibility(View.INVISIBLE);

        Bundle bundle = getArguments();
        // A "cardnumber" argument means a card or bank account has already been chosen; its ids
        // are kept so enroll can send them.
        if (bundle != null && bundle.getString("cardnumber") != null) {  //Credit Card Bank
            // If both booleans are true, both blocks below run and the bank block runs last, so
            // its indicator and text win.
            CARD = bundle.getBoolean("card");
            BANK = bundle.getBoolean("bank");
            cardnumber = bundle.getString("cardnumber");
            userprofileId = bundle.getString("USERPROFILEID");
            paymentSubType = bundle.getString("PAYMENTSUBTYPE");
            payid = bundle.getString("payid");
            if (CARD) {  //Credit Card Selected
                selectCreditCard(true);
                tv_selectedcardbank.setText(hidebankcardnumber(cardnumber));
                li_reccuring_payment.setVisibility(View.GONE);
                ll_cardbankselectedlayout.setVisibility(View.GONE);
            }
            if (BANK) {  //Bank Card Selected
                selectCreditCard(false);
                // A value that already starts and ends with "*" is treated as masked and cleared,
                // which leaves the field empty and makes enroll ask for a payment method.
                if (cardnumber.startsWith("*") && cardnumber.endsWith("*")) {
                    cardnumber = "";
                    tv_selectedcardbank.setText("");
                } else {
                    tv_selectedcardbank.setText(hidebankcardnumber(cardnumber));
                }
                li_reccuring_payment.setVisibility(View.GONE);
                ll_cardbankselectedlayout.setVisibility(View.GONE);
            }
            // The auto-pay status is fetched again so its cash-only check applies in this branch
            // too.
            if (Utils.isNetworkConnected(getActivity())) {
                SCMProgressDialog.showProgressDialog(getActivity());
                GetAutoPayStatusInfo(getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
            } else {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            }
        } else {  //Recurring bill selected
            first_lable.setVisibility(View.VISIBLE);
            setCreditCardBankAccoumtMethodText(CARD);  //initialise with default selected credit card
            // Two requests start here: the status check and then the existing-enrollment lookup.
            // Each hides the progress dialog when its response arrives.
            if (Utils.isNetworkConnected(getActivity())) {
                SCMProgressDialog.showProgressDialog(getActivity());
                GetAutoPayStatusInfo(getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
            } else {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            }

            if (Utils.isNetworkConnected(getActivity())) {
                SCMProgressDialog.showProgressDialog(getActivity());
                // The last argument is empty here; the repeat lookup after a successful enroll
                // sends the login token in that position.
                billingManager.getGetAccountRecurringPaymentMob("GetAccountRecurringPaymentMob", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()), getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), "");
            } else {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            }

        }

        li_selectcardbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host receives the current CARD/BANK flags, so its selection screen opens for
                // the method chosen here.
                try {
                    ((Billing_Screen) getActivity()).onCard_selected(CARD, BANK, "", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        li_recurringcredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Switching method clears the shown number, so the user must pick a new card
                    // or account before enroll passes validation.
                    CARD = true;
                    BANK = false;
                    first_lable.setVisibility(View.VISIBLE);
                    selectCreditCard(true);
                    tv_selectedcardbank.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        li_recurringbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CARD = false;
                    BANK = true;
                    first_lable.setVisibility(View.VISIBLE);
                    selectCreditCard(false);
                    tv_selectedcardbank.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bt_enroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String paymentMode = "";
                try {
                    // When the button shows the localized already-enrolled label, it only shows a
                    // confirmation message and sends no request.
                    if (bt_enroll.getText().toString().equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Billing_Alreadyenrolled), getLanguageCode()))) {
                        Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Billing_Recurring_CnfrmDel), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                    } else {
                        // Counts the missing inputs (terms not accepted, no number shown). With
                        // both missing, one combined blank-fields alert is shown instead of two
                        // separate ones.
                        int count = 0;
                        if (!rb_authorize.isChecked()) {
                            count ++;
                        }
                        if (tv_selectedcardbank.getText().toString().equalsIgnoreCase("")) {
                            count ++;
                        }
                        if (count > 1) {
                            Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_All_Blank_Message), getLanguageCode()));
                        } else if (!rb_authorize.isChecked()) {
                            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Common_AcceptTermCond), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        } else if (tv_selectedcardbank.getText().toString().equalsIgnoreCase("")) {
                            if (CARD) {
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Billing_Recurring_SelectPaymentMethod), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                            } else  {
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Billing_Recurring_SelectPaymentMethod), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                            }
                        } else if (Utils.isNetworkConnected(getActivity())) {
                            SCMProgressDialog.showProgressDialog(getActivity());
                            if (CARD) {
                                // Mode is "1" for card and "2" for bank. payid, userprofileId and
                                // paymentSubType are the values read from the arguments, so they
                                // are empty strings when those were absent.
                                paymentMode="1";
                            } else if(BANK) {
                                paymentMode="2";
                            }
                            billingManager.getSetAccountRecurringPaymentMob("SetAccountRecurringPaymentMob", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), paymentMode, payid, "", getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()), getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),userprofileId, paymentSubType);
                            // The result of this request is handled in the
                            // SetAccountRecurringPaymentMob case of recurringResponse.
                            li_authorize.setClickable(false);
                        } else {
                            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bt_unenroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkConnected(getActivity())) {
                    // Bank unenrolls in one request keyed by the utility account number. Card
                    // takes the consumer-profile path below.
                    if (BANK) {
                        SCMProgressDialog.showProgressDialog(getActivity());
                        billingManager.getUnenrollData("AutoPayUnenroll",getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()) );
                    } else if (CARD) {  //credit card to unenroll
                        SCMProgressDialog.showProgressDialog(getActivity());
                        // A null, zero-length or literal "null" consumer profile id sends a
                        // profile-id lookup by account id and primary email; any other value asks
                        // for the auto-pay SSO URL directly.
                        if (autoPayInfoData.getConsumerProfileIdField() == null || autoPayInfoData.getConsumerProfileIdField().equals("") || autoPayInfoData.getConsumerProfileIdField().equalsIgnoreCase("null")) {
                            billingManager.getAutoPayCustomerProfileID("GetAutoPayCustomerProfileID", autoPayInfoData.getAccountIdField(), getSharedpref().loadPreferences(Constant.Companion.getPRIMARY_EMAIL_ADDRESS()));
                        } else {
                            billingManager.getAutoPaySSOURL("GetAutoPaySSOURL", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), autoPayInfoData.getConsumerProfileIdField());
                        }
                        li_authorize.setClickable(false);
                    }
                } else {
                    ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                }
            }
        });
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Replaces every character except the last four with "x", so "123456789" gives "xxxxx6789".
     * Inputs of one to four characters come back unchanged, and null or zero-length input gives a
     * zero-length string.
     */
    private String getEncrptBankAccount(String accountNumber) {
        String maskedNo = "";
        String lastChars = "";
        if (accountNumber != null && accountNumber.length() > 4) {
            lastChars = accountNumber.substring(accountNumber.length() - 4, accountNumber.length());
            StringBuilder maskedAccountNo = new StringBuilder();
            for (int i = 0; i < accountNumber.length() - 4; i++) {
                maskedAccountNo.append("x");
            }
            maskedNo = maskedAccountNo.append(lastChars).toString();
        } else if (accountNumber != null && accountNumber.length() > 0 && accountNumber.length() <= 4) {
            maskedNo = accountNumber;
        }

        return maskedNo;
    }

    // to show disclamiera on the screen
    private void setDisclaimerText(final View view) {
        // The host screen decides from the text whether the read-more view is needed beside the
        // disclaimer.
        Billing_Screen screen = (Billing_Screen) getActivity();
        TextView autopay_disclaimer = (TextView) view.findViewById(R.id.tv_disclaimer);
        TextView autopay_readmore = (TextView) view.findViewById(R.id.tv_read_more);

        String disclaimer = getDBNew().getControlText(getString(R.string.ML_AutoPay_EnrollDisclaimer), getLanguageCode());
        screen.checkTextviewEllipsized(autopay_disclaimer, autopay_readmore, disclaimer);
    }

    //inflates the current layout
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The header is set outside the try blocks, so it is updated even when view setup fails.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_recurringbill, container, false);
        ((Billing_Screen) getActivity()).setHeaderValues(false, getDBNew().getControlText(getString(R.string.Billing_AutoPay_header), getLanguageCode()));

        // A failure in any step skips the steps after it, but the inflated view is still returned.
        try {
            initViews(view);
            setDisclaimerText(view);
            getGlobalvariables().findAlltexts(view);
            try {
                // Colours the card and bank selection indicators with the saved theme colour. A
                // failure here is caught on its own, so it does not affect the earlier steps.
                SCMUtils.setViewBackgroundByGivenColor(getSharedpref().loadThemeColor(), viewCreditSelected,viewBankSelected);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    //show selected card highlight
    public void selectCreditCard(boolean b) {
        viewBankSelected.setVisibility(View.VISIBLE);
        viewCreditSelected.setVisibility(View.VISIBLE);
        if (b) {  //Credit card
            viewBankSelected.setVisibility(View.INVISIBLE);
        } else {  //bank
            viewCreditSelected.setVisibility(View.INVISIBLE);
        }
        setCreditCardBankAccoumtMethodText(b);
    }

    /**
     * The label and hint text come from the localized control-text lookup for the chosen method.
     */
    private void setCreditCardBankAccoumtMethodText(boolean b) {
        if (b) {  //Credit card
            first_lable.setText(getDBNew().getControlText(getString(R.string.ML_AutoPay_CreditDebitCardBlank), getLanguageCode()));
            tv_selectedcardbank.setHint(getDBNew().getControlText(getString(R.string.Billing_CreditCardNum), getLanguageCode()));
        } else {  //bank
            first_lable.setText(getDBNew().getControlText(getString(R.string.ML_AutoPay_BankAccountBlank), getLanguageCode()));
            tv_selectedcardbank.setHint(getDBNew().getControlText(getString(R.string.Billing_BankNum), getLanguageCode()));
        }
    }

    private void GetAutoPayStatusInfo(String accountNumber) {
        // initViews also shows the progress dialog just before calling this, so it is shown twice
        // for this one request.
        SCMProgressDialog.showProgressDialog(getActivity());
        billingManager.getCCBAutoPayStatusInfo("GetAutoPayStatusInfo", accountNumber);
    }


    //Web service responses of the recurring payment and autopay status requests
    private final OnAPIResponseListener recurringResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appData, String action) {
            switch (action) {
                case "GetAccountRecurringPaymentMob":  //get recuorring payment history details
                    // The data is cast without a check, so it must be a list of
                    // Recurring_detail_dataset for this action.
                    recurringdata = (ArrayList<Recurring_detail_dataset>) appData.getData();
                    SCMProgressDialog.hideProgressDialog();
                    if (recurringdata != null && !recurringdata.isEmpty()) {
                        int cnt = recurringdata.size();
                        // Only the first record sets the method: "CD" means card, and "BA" or
                        // blank means bank. Both go to the host as an existing enrollment. Any
                        // other code changes nothing beyond hiding the dialog.
                        if (recurringdata.get(0).getPaymentTypeID().equalsIgnoreCase("CD")) {
                            CARD = true;
                            BANK = false;
                            ((Billing_Screen) getActivity()).enrolledInAutoPay(CARD, BANK, recurringdata);  //you are already enrolled in Autopay
                        } else if (recurringdata.get(0).getPaymentTypeID().equalsIgnoreCase("BA") || recurringdata.get(0).getPaymentTypeID().equalsIgnoreCase("")) {
                            CARD = false;
                            BANK = true;
                            ((Billing_Screen) getActivity()).enrolledInAutoPay(CARD, BANK, recurringdata);  //you are already enrolled in Autopay
                        }
                    } else {
                        // No records means not enrolled: the method label is shown, the selection
                        // panels are hidden and bank becomes the default choice.
                        tv_selectcardbank.setText(getDBNew().getControlText(getString(R.string.Method_of_Payment), getLanguageCode()));
                        li_reccuring_payment.setVisibility(View.GONE);
                        ll_cardbankselectedlayout.setVisibility(View.GONE);
                        CARD = false;
                        BANK = true;
                        selectCreditCard(false);
                    }
                    break;
                case "SetAccountRecurringPaymentMob":  //save recurring payment enrollment
                    settingrecurringdata = (String) appData.getData();
                    SCMProgressDialog.hideProgressDialog();
                    try {
                        SCMProgressDialog.hideProgressDialog();
                        // The response must be a JSON array whose first object holds STATUS and
                        // Message. optString gives a zero-length string for a missing key, so a
                        // missing STATUS falls to the else branch.
                        JSONArray  jsonArray = new JSONArray(settingrecurringdata);
                        String status = jsonArray.getJSONObject(0).optString("STATUS");
                        String message = jsonArray.getJSONObject(0).optString("Message");
                        // STATUS "1" shows the server message in a dialog that cannot be
                        // cancelled. Its OK button reloads the enrollment so the first case can
                        // pass it to the host.
                        if (status.equalsIgnoreCase("1")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setCancelable(false);
                            builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                            builder.setMessage(message);
                            builder.setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (Utils.isNetworkConnected(getActivity())) {
                                        SCMProgressDialog.showProgressDialog(getActivity());
                                        billingManager.getGetAccountRecurringPaymentMob("GetAccountRecurringPaymentMob", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()), getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),getSharedpref().loadPreferences(Constant.Companion.getLoginToken()));
                                    } else {
                                        ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                                    }
                                }
                            });

                            builder.show();

                        } else {
                            // Any other status shows a fixed localized message, not the server's
                            // Message.
                            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Common_Please_Wait), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "GetAutoPayStatusInfo":  //check for cash only
                    SCMProgressDialog.hideProgressDialog();
                    if (appData.getData() != null) {
                        try {
                            // The parsed status replaces any model passed in the arguments, and
                            // unenroll then uses its profile and account ids.
                            autoPayInfoData = getAutoPayInfoModel(appData.getData().toString());
                            // A cash-only value of "Y", in any case, hides the bank option and
                            // disables the card option.
                            if (autoPayInfoData.getCashOnlyField() != null && autoPayInfoData.getCashOnlyField().equalsIgnoreCase("Y")) {
                                li_recurringbank.setVisibility(View.GONE);
                                li_recurringcredit.setEnabled(false);
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onInternalServerError(String action, String action1) {
            SCMProgressDialog.hideProgressDialog();
            // The first argument holds the message text: the no-network constant opens the network
            // alert, the localized no-data text is not shown, and any other text is shown as an
            // alert.
            if (action.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else if (!getDBNew().getControlText(getString(R.string.NO_DATA_TO_DISPLAY), getLanguageCode()).equalsIgnoreCase(action)) {
                Utils.showAlert(getActivity(), action);
            }
        }

        @Override
        public void onAPIParsingException(JSONException e, String action) {
            // Parsing and request-format errors only close the progress dialog, so no message is
            // shown for them.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String action, String action1) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Returns false for null, the literal text "null" in any case, or a single space, and true for
     * any other string.
     */
    private boolean isValid(String expDate) {
        if (expDate == null) {
            return false;
        } else if (expDate.equalsIgnoreCase("null")) {
            return false;
        } else if (expDate.equalsIgnoreCase(" ")) {
            return false;
        }
        return true;
    }

    private void showMessageDialog(String message) {
        SCMUtils.showAlertDialog(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), message, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "", new SCMUtils.AlertDialogClickListener() {
            @Override
            public void onClick(int which) {
                // The host's back action runs only when the dialog listener reports 0.
                if (which == 0) {
                    getActivity().onBackPressed();
                }
            }
        }, false);
    }

    @Override
    public void onAttach(Context context) {
        // Nothing is added to the default attach behaviour.
        super.onAttach(context);
    }

}
