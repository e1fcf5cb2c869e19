/*
 * Runs the first step of paying a bill: it shows the billing period and due date, lets the user
 * choose an amount, shows the saved card or bank account to charge, and checks the amount before
 * handing control to the host activity. onCreateView builds a BillingManager tied to one shared
 * listener, then starts an auto-pay status request and a billing-configuration request. The
 * configuration reply either shows a payment method the Billing_Screen host already holds or
 * starts a payment-details request, and that reply picks and masks a default method. The Next
 * button and the new-payment-method row read the amount from the recharge field or from the
 * outstanding/other radio pair, depending on GlobalAccess PAYMENTCONFIG, and accept it only from 5
 * up to maximumPaymentAmount. Callbacks write state such as autoPayInfoData, paymentDetailDataset,
 * hasCardExpired and amount_authorised, and the click handlers read it, so the order in which
 * replies arrive affects what the user can submit.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.Billing.model.data.BillingConfigrationData;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.CustomEditText;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.InputFilterMinMax;
import com.pelnelio.enstar.utilities.PhoneNumberAddHyphenWithCharacter;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.TwoDigitsAfterDecimalValueFilter;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.scm.gcm.SecureConstant;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Casts of getActivity() to Billing_Screen and BaseActivity assume the fragment sits in an
 * activity of those types. That host supplies the next steps (payment selection, step two, cancel,
 * sign-out) and any payment method it already holds.
 */
public class Billing_UtilityBillPayBillFragment_step1 extends BaseFragment {

    private static final String TAG = "Billing_UtilityBillPayBillFragment_step1";
    Button btn_next, btn_cancel;
    private TextView tv_modulename;
    TextView tv_billing_period_value,
            tv_due_date_value, tv_read_more, tv_cardandbankname_details,
            tv_CurrentOutStanding, tv_cardandbanknumber_details,
            tv_cardexpiraydate_details_label, tv_cardexpiraydate_details,
            tv_disclaimer_details,
            tv_cardandbanknumber_details_label,
            tv_amount_requested_value, tv_minimum_amount_due_value;
    LinearLayout ll_payment, paynowoption, rechargeview;
    CustomEditText et_recharge_amount;
    RadioGroup radioGroup_billing;
    RadioButton radio_CurrentOutStanding, radio_OtherAmount;
    EditText et_OtherAmount;

    /**
     * finalvalue holds total_distinct_bill_entered formatted to two decimals. totalPayableValue is
     * the outstanding total with the currency symbol removed in onCreate, and isEnteredAmountValid
     * uses it when the outstanding radio is checked.
     */
    String finalvalue = "", totalPayableValue;
    /**
     * Upper bound, as text, for the InputFilterMinMax put on the amount fields when payment
     * details arrive. It carries the same figure as maximumPaymentAmount, which the validators
     * use, so the two must be changed together or the field and the checks will disagree.
     */
    String ConfigTypeFor_Maximum_Payment_Amount = "20000.00";

    /**
     * The chained assignment sets card to true and then bank to that value, so both start true.
     * Both flags go to getPaymentDetails and onBilling_payment_selected.
     */
    Boolean card, bank = card = true;
    String accountnumber = "";
    /**
     * The method shown on screen and passed to onUtility_step2. It stays null until a saved
     * default or a host-supplied method is picked.
     */
    private Payment_detail_Dataset paymentDetailDataset;
    /**
     * Saved methods from the GET_PAYMENT_DETAILS reply, scanned in order for a default.
     */
    private ArrayList<Payment_detail_Dataset> paymentDetailsDataSet;
    private String totalPayable;
    /**
     * 0 when the outstanding radio is chosen, 1 for the other-amount radio. Only the radio
     * listener sets it.
     */
    int radioButtonSelect = 0;
    /**
     * Ceiling used by the Next handler and isEnteredAmountValid. It is also appended to the
     * over-limit alert text.
     */
    public Double maximumPaymentAmount = 20000.00;
    RelativeLayout cv_btn_next, cv_btn_cancel;
    /**
     * Amount last read from the screen, with symbols stripped. Next and isEnteredAmountValid
     * overwrite it and getFragmentsArguments reads it, so isEnteredAmountValid must run before the
     * arguments are built.
     */
    String amount_authorised = "";
    TextView tv_disclaimer_cashonly;
    TextView tv_enter_password, tv_dialog_title, iv_cross;
    Button bt_cancel, bt_submit;
    EditText et_password;
    BillingManager billingManager;
    /**
     * Result of the auto-pay status request. A saved default bank account is offered only when
     * this is non-null and its cash-only flag is N.
     */
    private AutoPayInfoData autoPayInfoData;
    /**
     * Created by showPasswordDialog. The validatePasswordMob reply dismisses it when the password
     * is accepted.
     */
    Dialog passwordDialog = null;

    private RelativeLayout rl_ChooseNewPayment;
    private LinearLayout llChoseNewPaymentMethod = null;
    /**
     * True when the default card's expiry month has passed. Each of the three amount branches in
     * Next stops with an alert while it is set.
     */
    private boolean hasCardExpired = false;

    /**
     * Shows the progress dialog and asks for the auto-pay status of the given account. The
     * GetAutoPayStatusInfo case below hides the dialog and stores the result, so billingManager
     * must exist before this is called.
     */
    private void GetAutoPayStatusInfo(String utilityAccountNumber) {

        SCMProgressDialog.showProgressDialog(getActivity());
        billingManager.getCCBAutoPayStatusInfo("GetAutoPayStatusInfo", utilityAccountNumber);
    }

    /**
     * One listener serves every request tag. The BillingManager from onCreateView and the
     * MyAccountmanager made in the NetConfigureBilling case both report here, and the switch on
     * callbackTag sends each reply to its case.
     */
    private OnAPIResponseListener utilityBillResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData result, String callbackTag) throws JSONException {

            // Only a succeeded result that has a tag reaches the switch. Anything else hides the
            // progress dialog and, when a result exists, shows its error message.
            if (result != null && callbackTag != null && result.isSucceeded()) {

                switch (callbackTag) {


                    case "GetAutoPayStatusInfo": {

                        // The dialog is hidden before parsing, so a bad payload still clears it.
                        SCMProgressDialog.hideProgressDialog();

                        if (result.getData() != null) {

                            try {
                                // If parsing throws, the trace is printed and autoPayInfoData
                                // keeps its old value, which also keeps the saved bank default
                                // from being offered.
                                autoPayInfoData = getAutoPayInfoModel(result.getData().toString());
                                // A cash-only flag of Y shows the cash-only disclaimer; any other
                                // value leaves the disclaimer's visibility unchanged.
                                if (autoPayInfoData.getCashOnlyField() != null && autoPayInfoData.getCashOnlyField().equalsIgnoreCase("Y")) {
                                    tv_disclaimer_cashonly.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }
                    break;

                    case "GET_PAYMENT_DETAILS":
                        // Cleared before the scan, so a card found expired in an earlier reply
                        // cannot block the new choice.
                        hasCardExpired = false;
                        paymentDetailsDataSet = (ArrayList<Payment_detail_Dataset>) result.getData();
                        // Under PAYMENTCONFIG 0 the free-entry recharge field is in use, so it
                        // gets the currency-formatting watcher plus the two-decimal and
                        // 0-to-maximum filters; otherwise the other-amount field gets the same
                        // filters. The filters are added only here, so the fields take any input
                        // until this reply arrives.
                        if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("0")) {

                            et_recharge_amount.setCursorVisible(true);
                            et_recharge_amount.addTextChangedListener(new PhoneNumberAddHyphenWithCharacter(Utils.getCurrencySymbol(), 0, 50, et_recharge_amount, getActivity()));
                            et_recharge_amount.setFilters(new InputFilter[]{new TwoDigitsAfterDecimalValueFilter(2), new InputFilterMinMax("0.0", ConfigTypeFor_Maximum_Payment_Amount)});

                        } else {

                            et_OtherAmount.setCursorVisible(true);
                            et_OtherAmount.setFilters(new InputFilter[]{new TwoDigitsAfterDecimalValueFilter(2), new InputFilterMinMax("0.0", ConfigTypeFor_Maximum_Payment_Amount)});

                        }

                        SCMProgressDialog.hideProgressDialog();


                        // Scans saved methods in order and stops at the first usable default,
                        // which is a default bank account when cash-only is N or a default card.
                        // If none matches, the masked number text keeps its earlier value, and
                        // while that value is empty Next reports that there is no default payment.
                        for (int i = 0; i < paymentDetailsDataSet.size(); i++) {
                            Payment_detail_Dataset payment_detail_dataset = paymentDetailsDataSet.get(i);
                            // Entries whose profile id is 0 are skipped completely.
                            if (payment_detail_dataset.getPaymentProfileId() != 0) {
                                // A bank default is taken only if the auto-pay reply has already
                                // arrived with cash-only N. Both requests start in onCreateView,
                                // so if this reply arrives first, autoPayInfoData is null and the
                                // entry falls through to the card test.
                                if (((payment_detail_dataset.getPaymentType() == 2)
                                        && (payment_detail_dataset.isDefaultPayment()))
                                        && (autoPayInfoData != null && autoPayInfoData.getCashOnlyField() != null && autoPayInfoData.getCashOnlyField().equalsIgnoreCase("N"))) {

                                    paymentDetailDataset = payment_detail_dataset;
                                    tv_cardandbankname_details.setText(payment_detail_dataset.getBankName());
                                    tv_cardexpiraydate_details.setText(" " + payment_detail_dataset.getBankRouting());
                                    tv_cardandbanknumber_details_label.setText("");
                                    // For bank accounts the expiry slot is relabelled as the
                                    // routing line, and it holds the routing number.
                                    tv_cardexpiraydate_details_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_Routing), getLanguageCode()));
                                    String bank_details_Last_digit;
                                    // A blank account number leaves the number text as it was; the
                                    // mask is built only when there are characters to show.
                                    if (!payment_detail_dataset.getBankAccountNumber().trim().equalsIgnoreCase("")) {


                                        String allchar = "*";
                                        String ActualSizeOfCardNumber = payment_detail_dataset.getBankAccountNumber().toString();
                                        int StringLengthOfCardNumberString = ActualSizeOfCardNumber.length();

                                        // Takes up to the last four characters. For 123456789 the
                                        // start index is 9 - 4 = 5, which gives 6789; for a
                                        // two-character value, Math.max keeps the index at 0 and
                                        // the whole string is used.
                                        bank_details_Last_digit = payment_detail_dataset.getBankAccountNumber().substring(Math.max(0, payment_detail_dataset.getBankAccountNumber().toString().length() - 4));
                                        String bank_details_Last_digit_final;
                                        if (bank_details_Last_digit.length() == 4) {
                                            bank_details_Last_digit_final = bank_details_Last_digit;
                                        } else {
                                            String Newbankdetails = "";
                                            // Left-pads with zeros to four characters, so 12
                                            // becomes 0012.
                                            for (int a = bank_details_Last_digit.length(); a < 4; a++) {
                                                Newbankdetails = Newbankdetails + "" + "0";
                                            }
                                            bank_details_Last_digit_final = Newbankdetails + "" + bank_details_Last_digit;

                                        }
                                        // Mask the account number with 8 asterisks
                                        String requiredAsteriskvalue = "";
                                        for (int account = 0; account < 8; account++) {
                                            requiredAsteriskvalue = requiredAsteriskvalue + "" + allchar;
                                        }
                                        // Shows a leading space, eight asterisks and the four
                                        // digits, for example " ********6789".
                                        tv_cardandbanknumber_details.setText(" " + requiredAsteriskvalue + "" + bank_details_Last_digit_final);
                                    }

                                    tv_cardandbanknumber_details_label.setText("");

                                    break;
                                } else {
                                    // Reached whenever the bank test fails, including a default
                                    // bank account while cash-only is not N. A default card (type
                                    // 1) is taken here and the scan stops.
                                    if (payment_detail_dataset.getPaymentType() == 1 && payment_detail_dataset.isDefaultPayment()) {


                                        paymentDetailDataset = payment_detail_dataset;
                                        // The stored expiry is converted from yyyyMM to MM/yy, the
                                        // form that isExpire splits on the slash.
                                        hasCardExpired = isExpire(DateUtils.convertIntoSpecificDateFormat("" + payment_detail_dataset.getCcExp(), "yyyyMM", "MM/yy"));
                                        tv_cardexpiraydate_details_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_ExpDt), getLanguageCode()) + " ");
                                        tv_cardandbankname_details.setText(payment_detail_dataset.getCustomerName());
                                        tv_cardexpiraydate_details.setText(DateUtils.convertIntoSpecificDateFormat("" + payment_detail_dataset.getCcExp(), "yyyyMM", "MM/yy"));

                                        String allchar = "*";
                                        String ActualSizeOfCardNumber = payment_detail_dataset.getCcAccountNumber().toString();
                                        int StringLengthOfCardNumberString = ActualSizeOfCardNumber.length();

                                        // For 4111111111111111 this gives 1111, which is shown
                                        // after twelve asterisks. Shorter values are zero-padded
                                        // to four characters, as bank numbers are.
                                        String Cardnumberlast4digits = payment_detail_dataset.getCcAccountNumber().toString().substring(Math.max(0, payment_detail_dataset.getCcAccountNumber().toString().toString().length() - 4));
                                        SLog.d(TAG, "card number in schedule payment : " + Cardnumberlast4digits);
                                        if (Cardnumberlast4digits.length() == 4) {
                                            tv_cardandbanknumber_details.setText("************" + Cardnumberlast4digits);
                                        } else {
                                            String Newcardnumber = "";
                                            for (int a = Cardnumberlast4digits.length(); a < 4; a++) {
                                                Newcardnumber = Newcardnumber + "" + "0";
                                            }
                                            Newcardnumber = Newcardnumber + "" + Cardnumberlast4digits;

                                            tv_cardandbanknumber_details.setText("************" + Newcardnumber);
                                        }
                                        tv_cardandbanknumber_details_label.setText("");
                                        break;
                                    } else {
                                        // A non-default entry with a non-zero id writes the
                                        // no-default-payment message. A later matching entry
                                        // clears it again, because both match branches set the
                                        // label to empty text.
                                        tv_cardandbanknumber_details_label.setVisibility(View.VISIBLE);
                                        tv_cardandbanknumber_details_label.setText(getDBNew().getControlText(getString(R.string.ML_Msg_NoDefaultPaymentNo), getLanguageCode()));
                                    }
                                }
                            }
                        }

                        SCMProgressDialog.hideProgressDialog();
                        break;
                    // Configuration reply. Null or empty lists skip the loop, and parsing errors
                    // inside the loop are printed and ignored.
                    case "NetConfigureBilling":

                        List<BillingConfigrationData> billingConfigrationData = (List<BillingConfigrationData>) result.getData();
                        SCMProgressDialog.hideProgressDialog();

                        if (billingConfigrationData != null) {
                            if (billingConfigrationData.size() > 0) {
                                try {
                                    for (BillingConfigrationData billingConfigrationData_response : billingConfigrationData) {
                                        // A match only writes the current maximumPaymentAmount to
                                        // the log.
                                        if (billingConfigrationData_response.getConfigType().equalsIgnoreCase("Maximum Payment Amount")) {
                                            SLog.e("maximumPaymentAmount", " =" + maximumPaymentAmount);
                                        }
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        }

                        // A method already held by the host takes priority over saved defaults: it
                        // is shown and the handler returns without requesting payment details.
                        // hasCardExpired is cleared here, and this branch does not set it again
                        // for a card.
                        hasCardExpired = false;
                        if (((Billing_Screen) getActivity()).getPaymentInfo() != null) {
                            SCMProgressDialog.hideProgressDialog();
                            Payment_detail_Dataset payment_detail_dataset = ((Billing_Screen) getActivity()).getPaymentInfo();

                            String bank_details_Last_digit;
                            String payMethodId = payment_detail_dataset.getPaymentProfileId() + "";
                            // Starts from the raw no-default-account string resource. The bank
                            // branch blanks it and the card branch hides it.
                            tv_cardandbanknumber_details_label.setText(R.string.Billing_Utility_NoDefaultAccount);
                            tv_cardandbanknumber_details_label.setVisibility(View.VISIBLE);
                            // Bank method (type 2) is shown without the cash-only test applied to
                            // saved defaults, and it is masked the same way as in the
                            // payment-details scan.
                            if (payment_detail_dataset.getPaymentType() == 2) {
                                paymentDetailDataset = payment_detail_dataset;
                                tv_cardandbankname_details.setText(payment_detail_dataset.getBankName());
                                tv_cardexpiraydate_details.setText(" " + payment_detail_dataset.getBankRouting());
                                tv_cardandbanknumber_details_label.setText("");
                                tv_cardexpiraydate_details_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_Routing), getLanguageCode()));

                                String allchar = "*";
                                String ActualSizeOfCardNumber = payment_detail_dataset.getBankAccountNumber().toString();
                                int StringLengthOfCardNumberString = ActualSizeOfCardNumber.length();
                                if (!payment_detail_dataset.getBankAccountNumber().trim().equalsIgnoreCase("")) {


                                    bank_details_Last_digit = payment_detail_dataset.getBankAccountNumber().substring(Math.max(0, payment_detail_dataset.getBankAccountNumber().toString().length() - 4));
                                    String bank_details_Last_digit_final;
                                    if (bank_details_Last_digit.length() == 4) {
                                        bank_details_Last_digit_final = bank_details_Last_digit;
                                    } else {
                                        String Newbankdetails = "";
                                        for (int a = bank_details_Last_digit.length(); a < 4; a++) {
                                            Newbankdetails = Newbankdetails + "" + "0";
                                        }
                                        bank_details_Last_digit_final = Newbankdetails + "" + bank_details_Last_digit;

                                    }
                                    // Mask the account number with 8 asterisks
                                    String requiredAsteriskvalue = "";
                                    for (int account = 0; account < 8; account++) {
                                        requiredAsteriskvalue = requiredAsteriskvalue + "" + allchar;
                                    }
                                    tv_cardandbanknumber_details.setText(" " + requiredAsteriskvalue + "" + bank_details_Last_digit_final);
                                }

                            } else if (payment_detail_dataset.getPaymentType() == 1) {
                                paymentDetailDataset = payment_detail_dataset;
                                tv_cardandbanknumber_details_label.setVisibility(View.GONE);
                                tv_cardandbanknumber_details_label.setText("");
                                tv_cardexpiraydate_details_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_ExpDt), getLanguageCode()) + " ");
                                // For a card, the name line shows the account type derived from
                                // the method's sub-type instead of a customer name.
                                tv_cardandbankname_details.setText(Constant.Companion.getAccountType(payment_detail_dataset.getPaymentMethodSubType()));
                                tv_cardexpiraydate_details.setText(DateUtils.convertIntoSpecificDateFormat("" + payment_detail_dataset.getCcExp(), "yyyyMM", "MM/yy"));

                                String allchar = "*";
                                String ActualSizeOfCardNumber = payment_detail_dataset.getCcAccountNumber().toString();
                                int StringLengthOfCardNumberString = ActualSizeOfCardNumber.length();

                                String Cardnumberlast4digits = payment_detail_dataset.getCcAccountNumber().toString().substring(Math.max(0, payment_detail_dataset.getCcAccountNumber().toString().toString().length() - 4));
                                SLog.d(TAG, "card number in schedule payment : " + Cardnumberlast4digits);
                                if (Cardnumberlast4digits.length() == 4) {
                                    tv_cardandbanknumber_details.setText("************" + Cardnumberlast4digits);
                                } else {
                                    String Newcardnumber = "";
                                    for (int a = Cardnumberlast4digits.length(); a < 4; a++) {
                                        Newcardnumber = Newcardnumber + "" + "0";
                                    }
                                    Newcardnumber = Newcardnumber + "" + Cardnumberlast4digits;

                                    tv_cardandbanknumber_details.setText("************" + Newcardnumber);
                                }
                            }

                            // Returning here skips the GET_PAYMENT_DETAILS request, so the host's
                            // method is not overwritten by a saved default.
                            return;
                        }

                        // No method from the host, so the saved methods for the default account
                        // are requested. The manager gets this listener (the anonymous instance),
                        // so its GET_PAYMENT_DETAILS reply comes back through the same switch.
                        SCMProgressDialog.showProgressDialog(getActivity());
                        MyAccountmanager myAccountmanager_getpaydetails = new MyAccountmanager(new MyAccountParser(), this);
                        myAccountmanager_getpaydetails.getPaymentDetails("GET_PAYMENT_DETAILS", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), bank, card, getSharedpref().loadPreferences(Constant.Companion.getLoginToken()), getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()), "");

                        break;

                    // Reply to the password check that the submit button in showPasswordDialog
                    // starts.
                    case "validatePasswordMob":

                        String validatePasswordMobEntity = (String) result.getData();
                        SCMProgressDialog.hideProgressDialog();

                        try {
                            SCMProgressDialog.hideProgressDialog();
                            if (validatePasswordMobEntity != null) {
                                // The payload is a JSON array whose first object carries STATUS,
                                // Message and AttemptLeft. The optString calls give empty text for
                                // missing keys, and a malformed or empty array ends in the empty
                                // catch with no alert.
                                JSONArray jsonArray = new JSONArray(validatePasswordMobEntity);
                                String status = jsonArray.optJSONObject(0).optString("STATUS");
                                String message = jsonArray.optJSONObject(0).optString("Message");
                                String Attemptleft = jsonArray.optJSONObject(0).optString("AttemptLeft");
                                // Status 1 closes the password dialog and opens payment-method
                                // selection with the stored default ids. This needs passwordDialog
                                // to have been created by showPasswordDialog.
                                if (status.equalsIgnoreCase("1")) {
                                    passwordDialog.dismiss();
                                    ((Billing_Screen) getActivity()).onBilling_payment_selected(0, GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, bank, card);
                                } else if (status.equalsIgnoreCase("0")) {
                                    // Status 0 with no attempts left signs the user out; with
                                    // attempts left, the server's message is shown. Any other
                                    // status changes nothing.
                                    if (Attemptleft.equalsIgnoreCase("0")) {
                                        ((BaseActivity) getActivity()).signOut();
                                    } else {
                                        Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), message, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                    }
                                }
                            }
                        } catch (Exception exception) {

                        }

                        break;
                }
            } else {
                // Failed or unusable replies for any tag end here.
                SCMProgressDialog.hideProgressDialog();
                if (result != null) {
                    Utils.showAlert(getActivity(), result.getErrorMessage());
                }
            }
        }

        @Override
        public void onAPIParsingException(JSONException exception, String callbackTag) {
            // A parsing failure only hides the progress dialog and shows no alert.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onInternalServerError(String errorMessage, String callbackTag) {
            // A server error from any request switches the payment label to the no-default-account
            // text before the alert is shown.
            SCMProgressDialog.hideProgressDialog();

            tv_cardandbanknumber_details_label.setVisibility(View.VISIBLE);
            tv_cardandbanknumber_details_label.setGravity(Gravity.CENTER_VERTICAL);
            tv_cardandbanknumber_details_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_NoDefaultAccount), getLanguageCode()));

            // The no-network message gets the activity's network alert; any other text is shown as
            // it is.
            if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), errorMessage);
            }
        }

        @Override
        public void onRequestFormatException(String errorMessage, String callbackTag) {

        }
    };

    public Billing_UtilityBillPayBillFragment_step1() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the amounts passed in the arguments. totalPayable keeps its display form, and
        // initViews calls contains on it, so the arguments must carry it.
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                totalPayable = bundle.getString("totalPayable");
                totalPayableValue = bundle.getString("totalPayableValue");

                // When totalPayableValue is blank it falls back to totalPayable. In both cases the
                // currency symbol is removed, so with a $ symbol, $120.50 becomes 120.50.
                if(SCMUtils.isEmpty(totalPayableValue)){
                    totalPayableValue = totalPayable.replace(Utils.getCurrencySymbol(),"").trim();
                }else{
                    totalPayableValue = totalPayableValue.replace(Utils.getCurrencySymbol(),"").trim();
                }

            }
            setDefaultVariables();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout, then wires requests, views and listeners in the order the callbacks
        // need.
        ViewGroup view = (ViewGroup) inflater.inflate(
                R.layout.fragment_pay_amount_step1, container, false);
        try {

            // The manager must exist before GetAutoPayStatusInfo and the configuration request
            // below, because both use it.
            billingManager = new BillingManager(new BillingParser(), utilityBillResponse);

            getGlobalvariables().findAlltexts(view);
            accountnumber = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

            // hit auto pay status info API
            GetAutoPayStatusInfo( getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));


            // initViews binds the views that the callbacks and click handlers write to, and it
            // uses totalPayable from onCreate. setListenerOnViews then needs rl_ChooseNewPayment,
            // which initViews binds.
            initViews(view);
            setListenerOnViews();
            ((Billing_Screen) getActivity()).tv_modulename.setText(getDBNew().getControlText(getString(R.string.Billing), getLanguageCode()));
            Constant.Companion.keyboardhide(getActivity());
            ((Billing_Screen) getActivity()).checkTextviewEllipsized(tv_disclaimer_details, tv_read_more, "I certify that I am an authorized user of the account being used to complete the transaction and will not dispute these scheduled transactions as long as the transactions correspond to the terms indicated in this authorization. I authorize Brightwater Energy to debit my account for payment towards my bill. To complete the payment process, click the \"Submit\" button. Once payment is authorized, there cannot be any changes or corrections.");


            // Starts the chain: the NetConfigureBilling reply either shows the host's method or
            // sends the GET_PAYMENT_DETAILS request.
            SCMProgressDialog.showProgressDialog(getActivity());
            billingManager.setLoadBillingGlobalData("NetConfigureBilling", "3", getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getSharedpref().loadPreferences(Constant.Companion.getLoginToken()));

            // PAYMENTCONFIG 0 shows the free-entry recharge field and raises the keyboard on it.
            // Any other value shows the outstanding/other radio choice.
            if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("0")) {
                rechargeview.setVisibility(View.VISIBLE);
                paynowoption.setVisibility(View.GONE);

                et_recharge_amount.requestFocus();
                et_recharge_amount.requestFocusFromTouch();
                et_recharge_amount.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_recharge_amount, InputMethodManager.SHOW_IMPLICIT);
            } else {
                paynowoption.setVisibility(View.VISIBLE);
                rechargeview.setVisibility(View.GONE);
            }


            try {
                // Formats the distinct-bill total to two decimals, so 12.5 becomes 12.50. A value
                // that does not parse jumps to the catch, and the period and due date are then not
                // filled.
                String startVal = String.valueOf(getGlobalvariables().total_distinct_bill_entered);
                DecimalFormat numberFormat = new DecimalFormat("#0.00");
                finalvalue = numberFormat.format(Double.parseDouble(startVal));

                // Every billing group writes to the same two views, so the last group's period and
                // due date are what stay on screen.
                for (int billGroup = 0; billGroup < ((Billing_Screen) getActivity()).getBillingdatarray().size(); billGroup++) {
                    tv_billing_period_value.setText((((Billing_Screen) getActivity()).getBillingdatarray()).get(billGroup).getBillingPeriod());
                    tv_due_date_value.setText(((Billing_Screen) getActivity()).getBillingdatarray().get(billGroup).getBillDueDate());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // Tapping the payment panel opens payment-method selection with the stored default
                // ids, with no amount check.
                ll_payment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((Billing_Screen) getActivity()).onBilling_payment_selected(0, GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, bank, card);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The checks run in order: the first failure shows its alert and the rest are skipped.
            // Only an amount from 5 up to maximumPaymentAmount inclusive reaches onUtility_step2,
            // along with paymentDetailDataset.
            btn_next.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Recharge path: 4.99 gets the below-minimum alert, 5 and 20000 go on, and
                    // 20000.01 gets the maximum alert. Text that cannot be parsed ends in the
                    // NumberFormatException catch.
                    if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("0")) {

                        try {
                            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(et_recharge_amount.getWindowToken(), 0);

                            // getNumericalChar is applied before the emptiness test, but that test
                            // checks the field text as typed.
                            amount_authorised = Utils.getNumericalChar(et_recharge_amount.getText().toString());
                            if (et_recharge_amount.getText().toString().equalsIgnoreCase("")) {
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_Validate_RechargeAmount), getLanguageCode()));
                            } else if (tv_cardandbanknumber_details.getText().toString().equalsIgnoreCase("")) {
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_NoDefaultPayment), getLanguageCode()));
                            }

                            else if (hasCardExpired) {
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_cardExpired), getLanguageCode()));
                            }

                            else if (Double.parseDouble(amount_authorised) < 5) {

                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_PaymentCanNotBeZero), getLanguageCode()));

                            } else if (Double.parseDouble(amount_authorised) > 0.00 && Double.parseDouble(amount_authorised) <= maximumPaymentAmount) {
                                ((Billing_Screen) getActivity()).onUtility_step2(amount_authorised, totalPayable,paymentDetailDataset);
                            } else if (Double.parseDouble(amount_authorised) > maximumPaymentAmount) {

                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_MaxPayAmount), getLanguageCode()) + " " + maximumPaymentAmount);
                            }
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    } else {

                        // Outstanding path: dollar signs, the currency symbol and commas are
                        // removed, so $1,234.56 becomes 1234.56 in amount_authorised.
                        if (radio_CurrentOutStanding.isChecked()) {
                            amount_authorised = tv_CurrentOutStanding.getText().toString();
                            amount_authorised = amount_authorised.replace("$", "").replace(Utils.getCurrencySymbol(), "").replace(",", "").trim();

                            if (amount_authorised.equalsIgnoreCase("")) {
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_enter_amount), getLanguageCode()));
                            } else if (tv_cardandbankname_details.getText().toString().equalsIgnoreCase("")) {
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_NoDefaultPayment), getLanguageCode()));
                            } else if (hasCardExpired) {
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_cardExpired), getLanguageCode()));
                            } else if (Double.parseDouble(amount_authorised) < 5) {
                                tv_CurrentOutStanding.requestFocus();
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_PaymentCanNotBeZero), getLanguageCode()));

                            } else {

                                // A second copy drops the first character (the symbol) and removes
                                // CR and commas before the range check, so $1,234.56 gives
                                // 1234.56. initViews disables this radio when the total contains
                                // CR.
                                String paymentAmouint = tv_CurrentOutStanding.getText().toString().substring(1, tv_CurrentOutStanding.getText().toString().length());
                                try {
                                    if (paymentAmouint.contains("CR")) {
                                        paymentAmouint = paymentAmouint.replace("CR", "");
                                    }
                                    if (paymentAmouint.contains(",")) {
                                        paymentAmouint = paymentAmouint.replace(",", "");
                                    }
                                    // Amounts below 5 were already refused above, so here only the
                                    // upper limit can still fail.
                                    if (Double.parseDouble(paymentAmouint) >= 5 && Double.parseDouble(paymentAmouint) <= maximumPaymentAmount) {

                                        ((Billing_Screen) getActivity()).onUtility_step2(amount_authorised, totalPayable, paymentDetailDataset);
                                    } else if (Double.parseDouble(paymentAmouint) > maximumPaymentAmount) {

                                        alertmessage(getDBNew().getControlText(getString(R.string.Billing_MaxPayAmount), getLanguageCode()) + " " + maximumPaymentAmount);
                                    }

                                } catch (NumberFormatException ex) {
                                    ex.printStackTrace();
                                }


                            }
                        } else if (radio_OtherAmount.isChecked()) {
                            // Other-amount path: each failed check returns at once.
                            // amount_authorised has the currency symbol removed, while the range
                            // check below parses the field text as typed.
                            amount_authorised = et_OtherAmount.getText().toString().trim();
                            amount_authorised = amount_authorised.replace(Utils.getCurrencySymbol(), "");
                            if (amount_authorised.equalsIgnoreCase("")) {
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_enter_amount), getLanguageCode()));
                                return;
                            } else if (tv_cardandbankname_details.getText().toString().equalsIgnoreCase("")) {
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_NoDefaultPayment), getLanguageCode()));
                                return;
                            } else if (hasCardExpired) {
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_cardExpired), getLanguageCode()));
                                return;
                            } else if (Double.parseDouble(amount_authorised) < 5) {
                                et_OtherAmount.requestFocus();
                                alertmessage(getDBNew().getControlText(getString(R.string.Billing_PaymentCanNotBeZero), getLanguageCode()));
                                return;
                            }

                            String paymentAmouint = et_OtherAmount.getText().toString();
                            try {
                                if (Double.parseDouble(paymentAmouint) >= 5 && Double.parseDouble(paymentAmouint) <= maximumPaymentAmount) {

                                    ((Billing_Screen) getActivity()).onUtility_step2(amount_authorised, totalPayable,paymentDetailDataset);
                                } else if (Double.parseDouble(paymentAmouint) > maximumPaymentAmount) {

                                    alertmessage(getDBNew().getControlText(getString(R.string.Billing_MaxPayAmount), getLanguageCode()) + " " + maximumPaymentAmount);
                                }
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

            });

            // Cancel hands control back to the host; the amount is only written to the log.
            btn_cancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    SLog.d(TAG, "amount authorised : " + amount_authorised);
                    try {
                        ((Billing_Screen) getActivity())
                                .onPaybill_schedulepayment_cancel_selected(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Tints ll_payment with the saved theme colour.
            setDynamicThemeColor();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the module title on every resume, through the tv_modulename that initViews looks up
        // on the activity.
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_Billing), getLanguageCode()));
    }

    private void fetchPaymentDetails() {
        SCMProgressDialog.showProgressDialog(getActivity());
    }

    private void setDynamicThemeColor() {
        SCMUtils.setViewBackgroundByGivenColor(getSharedpref().loadThemeColor(), ll_payment);
    }

    /**
     * Binds the views, labels the other-amount radio with the currency symbol and sets the
     * starting radio state from totalPayable. The change listener is attached last, so the
     * setChecked calls made during setup do not run it.
     */
    private void initViews(ViewGroup view) {
        btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_billing_period_value = (TextView) view.findViewById(R.id.tv_billing_period_value);
        tv_due_date_value = (TextView) view.findViewById(R.id.tv_due_date_value);
        tv_disclaimer_cashonly = (TextView) view.findViewById(R.id.tv_disclaimer_cashonly);
        tv_read_more = (TextView) view.findViewById(R.id.tv_read_more);
        // Looked up on the activity, not in this fragment's layout.
        tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
        tv_disclaimer_details = (TextView) view.findViewById(R.id.tv_disclaimer_details);
        tv_cardandbankname_details = (TextView) view.findViewById(R.id.tv_cardandbankname_details);
        tv_cardandbanknumber_details = (TextView) view.findViewById(R.id.tv_cardandbanknumber_details);
        tv_cardexpiraydate_details_label = (TextView) view.findViewById(R.id.tv_cardexpiraydate_details_label);
        tv_cardexpiraydate_details = (TextView) view.findViewById(R.id.tv_cardexpiraydate_details);
        tv_cardandbanknumber_details_label = (TextView) view.findViewById(R.id.tv_cardandbanknumber_details_label);
        radio_OtherAmount = (RadioButton) view.findViewById(R.id.radio_OtherAmount);
        radio_CurrentOutStanding = (RadioButton) view.findViewById(R.id.radio_CurrentOutStanding);
        ll_payment = (LinearLayout) view.findViewById(R.id.ll_payment);
        cv_btn_next = (RelativeLayout) view.findViewById(R.id.cv_btn_next);
        cv_btn_cancel = (RelativeLayout) view.findViewById(R.id.cv_btn_cancel);
        rechargeview = (LinearLayout) view.findViewById(R.id.rechargeview);
        paynowoption = (LinearLayout) view.findViewById(R.id.paynowoption);
        et_recharge_amount = (CustomEditText) view.findViewById(R.id.et_recharge_amount);
        radioGroup_billing = (RadioGroup) view.findViewById(R.id.radioGroup_billing);
        tv_CurrentOutStanding = (TextView) view.findViewById(R.id.tv_CurrentOutStanding);
        et_OtherAmount = (EditText) view.findViewById(R.id.et_OtherAmount);

        radio_OtherAmount.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_Other), getLanguageCode()) + "(" + Utils.getCurrencySymbol() + ")");


        llChoseNewPaymentMethod = view.findViewById(R.id.llChoseNewPaymentMethod);
        rl_ChooseNewPayment = view.findViewById(R.id.rl_ChooseNewPayment);

        // A total containing CR turns the outstanding radio off and disables it, and puts the user
        // on the other-amount field. Otherwise the outstanding amount is preselected and the
        // other-amount field cannot take focus.
        if (totalPayable.contains("CR")) {
            totalPayable = totalPayable;
            tv_CurrentOutStanding.setText(totalPayable);
            tv_CurrentOutStanding.setTextColor(getResources().getColor(R.color.gray));
            radio_OtherAmount.setChecked(true);

            InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.showSoftInput(et_OtherAmount, InputMethodManager.SHOW_IMPLICIT);

            radio_CurrentOutStanding.setEnabled(false);
            radio_CurrentOutStanding.setChecked(false);
            radio_CurrentOutStanding.setSelected(false);

            et_OtherAmount.setFocusableInTouchMode(true);
            et_OtherAmount.setFocusable(true);
            et_OtherAmount.setClickable(true);
        } else {
            tv_CurrentOutStanding.setText(totalPayable);
            radio_CurrentOutStanding.setChecked(true);
            tv_CurrentOutStanding.setTextColor(getResources().getColor(R.color.black));
            et_OtherAmount.setFocusableInTouchMode(false);
            et_OtherAmount.setFocusable(false);
            et_OtherAmount.setClickable(false);
        }

        // Keeps radioButtonSelect, the text colours and the other-amount field's focus state in
        // line with the checked radio.
        radioGroup_billing.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radio_CurrentOutStanding) {

                    // Choosing the outstanding radio on a CR total is redirected to the
                    // other-amount radio.
                    if (totalPayable.contains("CR")) {
                        radio_OtherAmount.setChecked(true);
                        radioButtonSelect = 1;
                        et_OtherAmount.requestFocus();
                        et_OtherAmount.setCursorVisible(true);
                        tv_CurrentOutStanding.setTextColor(getResources().getColor(R.color.gray));
                        radio_CurrentOutStanding.setEnabled(false);
                        radio_CurrentOutStanding.setChecked(false);
                        radio_CurrentOutStanding.setSelected(false);

                    } else {

                        // Normal case: select the outstanding radio and hide the cursor and
                        // keyboard. In both cases the other-amount field is made unfocusable just
                        // below.
                        radioButtonSelect = 0;
                        radio_CurrentOutStanding.setChecked(true);
                        tv_CurrentOutStanding.setTextColor(getResources().getColor(R.color.black));
                        et_OtherAmount.setCursorVisible(false);
                        keyboardhide();

                        radio_CurrentOutStanding.setEnabled(true);
                        radio_CurrentOutStanding.setChecked(true);
                        radio_CurrentOutStanding.setSelected(true);
                    }
                    et_OtherAmount.setFocusableInTouchMode(false);
                    et_OtherAmount.setFocusable(false);
                    et_OtherAmount.setClickable(false);

                } else if (checkedId == R.id.radio_OtherAmount) {
                    // Other amount: make the field editable, focus it and raise the keyboard.
                    radioButtonSelect = 1;
                    et_OtherAmount.requestFocus();
                    et_OtherAmount.setCursorVisible(true);

                    InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.showSoftInput(et_OtherAmount, InputMethodManager.SHOW_IMPLICIT);

                    et_OtherAmount.setFocusableInTouchMode(true);
                    et_OtherAmount.setFocusable(true);
                    et_OtherAmount.setClickable(true);
                }
            }

        });
    }

    /**
     * Shows msg in a cancellable dialog with a localized title and an OK button. Any failure is
     * printed and no dialog appears.
     */
    public void alertmessage(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCustomTitle(Utils.customTitle(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode())));
            builder.setMessage("" + msg)
                    .setCancelable(true)
                    .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()),
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        final DialogInterface dialog,
                                        final int id) {
                                    dialog.dismiss();
                                }
                            });
            final AlertDialog dialog = builder.create();
            dialog.show();
            // The message view is fetched after show(), once the dialog's content is in place, and
            // is then resized and centred.
            TextView tv_msg = (TextView) dialog.findViewById(android.R.id.message);
            tv_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity()
                    .getResources().getDimension(R.dimen.thermostat_text_size_regular));
            tv_msg.setGravity(Gravity.CENTER_HORIZONTAL);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view, so it does not
     * depend on which view has focus.
     */
    public void keyboardhide() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Only the choose-new-payment row gets its listener here; onCreateView sets the other click
     * handlers.
     */
    private void setListenerOnViews() {
        rl_ChooseNewPayment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnNewPaymentMethod();
            }
        });
    }

    /**
     * Validation runs first, so the new-method screen opens only with an amount from 5 to the
     * maximum. The check also refreshes amount_authorised, which getFragmentsArguments reads.
     */
    private void clickOnNewPaymentMethod() {
        SCMUtils.hideKeyboard(getActivity());
        if (isEnteredAmountValid()) {
            Billing_Screen activity = (Billing_Screen) getActivity();
            activity.openChooseNewPaymentMethodFragment(getFragmentsArguments());
        }
    }

    /**
     * Passes the validated amount to the next fragment, converted by SCMUtils to two decimals.
     */
    private ChooseNewPaymentMethodFragmentArguments getFragmentsArguments() {
        ChooseNewPaymentMethodFragmentArguments arguments = new ChooseNewPaymentMethodFragmentArguments();
        arguments.setAmountToPay(SCMUtils.convertToDecimalFormat(amount_authorised, 2));
        return arguments;
    }

    /**
     * Picks the amount source the way Next does: the recharge field under PAYMENTCONFIG 0,
     * otherwise totalPayableValue for the outstanding radio or the trimmed other-amount text. It
     * does not check the payment method or the card's expiry.
     */
    private boolean isEnteredAmountValid() {
        if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("0")) {
            amount_authorised = Utils.getNumericalChar(et_recharge_amount.getText().toString());
        } else {
            if (radio_CurrentOutStanding.isChecked()) {
                amount_authorised = totalPayableValue;

            } else {
                amount_authorised = et_OtherAmount.getText().toString().trim();
            }
        }

        // Dollar signs are removed. An empty amount then gets the prompt that matches the config.
        if (!SCMUtils.isEmptyString(amount_authorised)) {
            amount_authorised = amount_authorised.replace("$", "");
        }

        if (SCMUtils.isEmptyString(amount_authorised)) {
            if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("0")) {
                alertmessage(getDBNew().getControlText(getString(R.string.Billing_Validate_RechargeAmount), getLanguageCode()));
            } else {
                alertmessage(getDBNew().getControlText(getString(R.string.Billing_enter_amount), getLanguageCode()));
            }
            return false;
        } else if (SCMUtils.parseDouble(amount_authorised) < 5) {
            alertmessage(getDBNew().getControlText(getString(R.string.Billing_PaymentCanNotBeZero), getLanguageCode()));
            return false;
        } else if (SCMUtils.parseDouble(amount_authorised) > maximumPaymentAmount) {
            alertmessage(getDBNew().getControlText(getString(R.string.Billing_MaxPayAmount), getLanguageCode()) + " " + maximumPaymentAmount);
            return false;
        }
        return true;
    }

    /**
     * Turns each byte into two lowercase hex digits. %x on a negative byte uses its unsigned
     * value, so {0x0A, -1} gives 0aff.
     */
    private static String byteToHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }

        String final_password = formatter.toString();
        formatter.close();
        return final_password;
    }

    /**
     * Hashes the password text with the digest algorithm named by SecureConstant and returns it as
     * hex. On any failure it returns an empty string, and that string is what gets sent.
     */
    private String encryptPassword(String authentication) {
        try {
            MessageDigest digest = MessageDigest.getInstance(SecureConstant.INSTANCE.getENCSH25());
            // getBytes uses the platform default charset, so the hash depends on that encoding.
            digest.update(authentication.getBytes());


            String final_password = byteToHex(digest.digest());
            return final_password;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compares an MM/yy expiry with the current two-digit year and month. Empty input or any parse
     * failure returns false, so such a card counts as not expired.
     */
    private boolean isExpire(String ccexp) {
        boolean isExpired = false;
        try {
            if (!SCMUtils.isEmptyString(ccexp)) {

                Calendar currentCal = Calendar.getInstance();
                int year = currentCal.get(Calendar.YEAR);
                // Keeps the last two digits of the four-digit year so it can be compared with yy.
                String yonly = "" + year;
                yonly = yonly.substring(2);
                int intYearNow = Integer.parseInt(yonly);
                int intMonthNow = currentCal.get(Calendar.MONTH) + 1;

                // expiry date is expected as MM/yy
                int intMonthExpire;
                int intYearExpire;
                // ccexp is non-empty here, so this sets false; the comparisons below decide the
                // result.
                isExpired = ccexp.length() == 0;
                // A value without a slash throws on Monyear[1], and the catch returns false.
                String Monyear[] = ccexp.split("/");
                intYearExpire = Integer.parseInt(Monyear[1]);
                intMonthExpire = Integer.parseInt(Monyear[0]);
                // An earlier year means expired. In the same year, only a current month after the
                // expiry month counts, so expiry month 5 with current month 6 is expired while
                // month 6 is still valid. A later year is not expired.
                if (intYearExpire < intYearNow) {
                    isExpired = true;
                } else if (intYearExpire == intYearNow) {
                    if ((intMonthNow - intMonthExpire) > 0) {
                        isExpired = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return isExpired;
    }

    /**
     * Builds a password dialog whose submit button sends the hashed password as a
     * validatePasswordMob request. utilityBillResponse handles the reply and dismisses the dialog
     * through passwordDialog.
     */
    private void showPasswordDialog() {
        try {
            passwordDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passwordDialog.setContentView(R.layout.dialog_enter_password);
            // The back key cannot close it; only the cross, Cancel or an accepted password do.
            passwordDialog.setCancelable(false);
            et_password = passwordDialog.findViewById(R.id.et_password);
            bt_cancel = passwordDialog.findViewById(R.id.bt_cancel);
            bt_submit = passwordDialog.findViewById(R.id.bt_submit);
            iv_cross = passwordDialog.findViewById(R.id.iv_cross);
            tv_enter_password = passwordDialog.findViewById(R.id.tv_enter_password);
            tv_dialog_title = passwordDialog.findViewById(R.id.tv_dialog_title);

            et_password.setTypeface(Typeface.DEFAULT);
            // Masks the typed characters.
            et_password.setTransformationMethod(new PasswordTransformationMethod());

            et_password.setHint(getDBNew().getControlText(getString(R.string.Billing_Popup_Password), getLanguageCode()));
            bt_cancel.setText(getDBNew().getControlText(getString(R.string.Common_Cancel), getLanguageCode()));
            bt_submit.setText(getDBNew().getControlText(getString(R.string.Common_Submit), getLanguageCode()));
            tv_dialog_title.setText(getDBNew().getControlText(getString(R.string.Billing_Popup_Security), getLanguageCode()));
            tv_enter_password.setText(getDBNew().getControlText(getString(R.string.Billing_Popup_EnterPassword), getLanguageCode()));

            // The cross and Cancel both hide the keyboard, for the activity and for the dialog,
            // before dismissing.
            iv_cross.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Constant.Companion.keyboardhide(getActivity());
                    Constant.Companion.keyboardhideonDialog(getActivity(), passwordDialog);
                    passwordDialog.dismiss();
                }
            });

            bt_cancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Constant.Companion.keyboardhide(getActivity());
                    Constant.Companion.keyboardhideonDialog(getActivity(), passwordDialog);
                    passwordDialog.dismiss();
                }
            });

            bt_submit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Constant.Companion.keyboardhide(getActivity());
                    Constant.Companion.keyboardhideonDialog(getActivity(), passwordDialog);

                    // An empty password shows an alert instead of sending a request.
                    if (!et_password.getText().toString().equalsIgnoreCase("")) {
                        if (Utils.isNetworkConnected(getActivity())) {
                            SCMProgressDialog.showProgressDialog(getActivity());
                            // Sends the login id, hashed password, local IP address, the literal
                            // "0", session code and login token. The validatePasswordMob case
                            // hides the progress dialog.
                            billingManager.getValidatePasswordMob("validatePasswordMob", getSharedpref().loadPreferences(Constant.Companion.getLOGINID()), encryptPassword(et_password.getText().toString()), Constant.Companion.getLocalIpAddress(), "0", getSharedpref().loadPreferences(Constant.Companion.getSessionCode()), getSharedpref().loadPreferences(Constant.Companion.getLoginToken()));
                        } else {
                            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                        }
                    } else {
                        // The alert for an empty password uses the no-default-account text key.
                        Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Billing_Utility_NoDefaultAccount), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                    }
                }
            });

            passwordDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
