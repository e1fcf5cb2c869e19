/*
 * Lets the user pay a prepaid amount for the default account using a stored bank or card payment
 * method. On view creation it loads the account's saved payment methods. The response listener
 * picks the flagged entry, fills the masked number, label and expiry views, keeps the entry in
 * paymentDataSetToServer and sets isSelected. The recharge button then checks the terms box and
 * the security code length, and submits a SetPaymentMob request with the formatted amount and
 * today's date. The same listener handles that reply, showing a success or failure dialog whose
 * buttons hand control back to the host Billing_Screen activity.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.Handler.Payment_details_Handler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.TermsAndCondition_Screen;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingUtilityPrePaymentFragment extends BaseFragment {

    /**
     * Log tag used by the SLog calls in this class.
     */
    private static final String TAG = "BillingUtilityPrePaymentFragment";
    /**
     * Amount to pay as a two-decimal string built in onCreateView from
     * total_distinct_bill_entered, e.g. 12.5 becomes "12.50"; the payment request sends it both as
     * text and parsed with Float.parseFloat.
     */
    String finalvalue;
    /**
     * Static, so every instance shares one list; onCreateView clears it before loading, and the
     * GetPaymentsDetailsMob response replaces it with the parsed entries.
     */
    public static ArrayList<Payment_detail_Dataset> payment_detail_datasetArrayList = new ArrayList<>();
    CheckBox check_box_agree_tc;
    String accountnumber = "";
    TextView tv_cardandbanknumber_details_label;
    TextView tv_cardexpiraydate_details_label;
    TextView tv_cardexpiraydate_details;
    TextView tv_cardandbanknumber_details;
    TextView tv_prepaid_amount;
    TextView tv_name_on_card;
    /**
     * Set to "PAY_BY_BANK" or "PAY_BY_CRADIT_CARD" by the details response and passed unchanged as
     * the payment type of SetPaymentMob.
     */
    String paymentType = "";
    private TextView tv_modulename;
    /**
     * Today's date in MM/dd/yyyy (US locale), set once in onCreateView; it is sent with the
     * payment and reformatted for the success dialog.
     */
    String dateString;
    TextView tv_tearm_condition;
    /**
     * Displayed amount text including the dollar sign, e.g. "$12.50"; it goes through
     * Utils.getNumericalChar before reaching the success dialog.
     */
    String amount_authorised = "";
    /**
     * The stored payment method chosen from the details response; the recharge click reads its
     * CustomerRefNum and sends the whole entry to the server.
     */
    Payment_detail_Dataset paymentDataSetToServer = null;
    private EditText edit_text_cvv_code;
    Button btn_recharge;
    private Dialog ratesdialog;
    LinearLayout ll_prepaid_payment;
    private RelativeLayout cv_payment_mode;
    EditText et_password;
    TextView tv_enter_password, tv_dialog_title,iv_cross;
    Button bt_cancel, bt_submit;
    Button btn_cancel;
    BillingManager billingManager;
    /**
     * Both flags stay true in this class and are passed to the details request and to the host's
     * onBillingPrePaymentSelected.
     */
    Boolean bank = true, card = true;
    /**
     * Becomes true once the details response finds a flagged entry; the recharge button refuses to
     * submit until then.
     */
    boolean isSelected = false;

    /**
     * A single listener is given to BillingManager, so both requests report here and are told
     * apart by the method name.
     */
    private final OnAPIResponseListener utilityPrePaymentResponse = new OnAPIResponseListener() {

        @Override
        public void onAPIResponse(AppData data, String method) throws JSONException {

            // A failure reported through data, or a null data or method, takes the else branch at
            // the end, which hides the progress dialog and shows the server's error text.
            if (data != null && method != null && data.isSucceeded()) {

                if (method.equals("SetPaymentMob")) {
                    // The SetPaymentMob payload is read as a raw JSON array string, and only its
                    // first object is used.
                    String str = (String) data.getData();
                    try {
                        // Hidden before parsing, so every outcome below, including an exception,
                        // leaves no progress dialog open.
                        SCMProgressDialog.hideProgressDialog();
                        if (!str.equalsIgnoreCase("")) {

                            JSONArray jsonarray = new JSONArray(str);
                            JSONObject json_data = jsonarray.optJSONObject(0);
                            // Status "1" means success. Status "2" is a failure whose Message and
                            // RemainingBalance are joined into the dialog text. Any other value,
                            // or an empty payload, falls back to the localized
                            // unsuccessful-payment text.
                            if (json_data.optString("Status").equalsIgnoreCase("1")) {
                                showSuccessDialog(json_data);
                            } else if (json_data.optString("Status").equalsIgnoreCase("2")) {
                                showDialogPaymentFail(json_data.optString("Message").toString() + json_data.optString("RemainingBalance").toString());
                            } else {
                                try {
                                    showDialogPaymentFail(getDBNew().getControlText(getString(R.string.Billing_UnsuccessfulPay), getLanguageCode()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            showDialogPaymentFail(getDBNew().getControlText(getString(R.string.Billing_UnsuccessfulPay), getLanguageCode()));
                        }
                    } catch (Exception e) {
                        // A payload that is not a JSON array, or an empty array that leaves
                        // json_data null, lands here and still gets the generic failure dialog.
                        e.printStackTrace();
                        try {
                            showDialogPaymentFail(getDBNew().getControlText(getString(R.string.Billing_UnsuccessfulPay), getLanguageCode()));
                            e.printStackTrace();
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }

                } else if (method.equals("GetPaymentsDetailsMob")) {
                    // The handler's list becomes the shared static list; the loop below acts only
                    // on entries whose getFirstName() equals "True", ignoring case.
                    payment_detail_datasetArrayList = ((Payment_details_Handler) data.getData()).fetchJobsList();

                    // Only the credit-card branch sets this flag, so after the loop the payment
                    // panel stays visible only when a card entry was found.
                    boolean mIsCreditCardAvailableFlag = false;
                    for (int i = 0; i < payment_detail_datasetArrayList.size(); i++) {
                        Payment_detail_Dataset payment_detail_dataset = payment_detail_datasetArrayList.get(i);
                        if (payment_detail_dataset.getFirstName().equalsIgnoreCase("True")) {
                            // Any flagged entry, bank or card, enables the recharge button and
                            // shows the payment panel.
                            isSelected = true;
                            cv_payment_mode.setVisibility(View.VISIBLE);
                            // isDefaultPayment() is turned into text and matched against "BANK" or
                            // "CRADIT_CARD"; any other value leaves the views and paymentType
                            // untouched.
                            String default_payment = payment_detail_dataset.isDefaultPayment() + "";
                            if (default_payment.equalsIgnoreCase("BANK")) {
                                paymentType = "PAY_BY_BANK";
                                paymentDataSetToServer = payment_detail_dataset;
                                tv_name_on_card.setText(payment_detail_dataset.getCustomerName());
                                tv_cardexpiraydate_details.setText(" " + payment_detail_dataset.getBankRouting());
                                tv_cardandbanknumber_details_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_AccountNum), getLanguageCode()));
                                tv_cardexpiraydate_details_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_Routing), getLanguageCode()));

                                // A blank account number leaves the number view as it was.
                                if (!payment_detail_dataset.getBankAccountNumber().trim().equalsIgnoreCase("")) {

                                    // Mask all but the last four digits of the account number
                                    int size = payment_detail_dataset.getBankAccountNumber().toString().length();
                                    String maskedStr = "";
                                    // Adds one star per digit beyond the last four; a nine-digit
                                    // number such as 123456789 gets five stars, and with four or
                                    // fewer digits the loop does not run.
                                    for (int j = 0; j < size - 4; j++) {
                                        maskedStr = maskedStr + "*";
                                    }
                                    // Math.max keeps the start index at zero for short numbers, so
                                    // "12" yields "12" instead of throwing.
                                    String card_number_four = payment_detail_dataset.getBankAccountNumber().substring(Math.max(0, payment_detail_dataset.getBankAccountNumber().toString().length() - 4));
                                    if (card_number_four.length() == 4) {
                                        tv_cardandbanknumber_details.setText(" " + maskedStr + card_number_four);
                                    } else {
                                        // Numbers shorter than four characters are left-padded
                                        // with zeros, so "12" is shown as " 0012", while
                                        // "123456789" is shown as " *****6789".
                                        StringBuilder builder = new StringBuilder();
                                        int len = card_number_four.length();
                                        for (; len < 4; len++) {
                                            builder.append("0");
                                        }
                                        builder.append(card_number_four);
                                        tv_cardandbanknumber_details.setText(" " + maskedStr + builder);
                                    }

                                }

                            } else if (default_payment.equalsIgnoreCase("CRADIT_CARD")) {
                                paymentType = "PAY_BY_CRADIT_CARD";
                                paymentDataSetToServer = payment_detail_dataset;

                                // Stored globally so that the recharge request and
                                // onBillingPrePaymentSelected both send this card's account number
                                // as DEFAULT_PAY_ID.
                                GlobalAccess.getInstance().DEFAULT_PAY_ID = payment_detail_datasetArrayList.get(i).getCcAccountNumber();
                                // American Express cards use a four-digit security code
                                if (payment_detail_datasetArrayList.get(i).getCustomerRefNum().equalsIgnoreCase("American Express") || payment_detail_datasetArrayList.get(i).getCustomerRefNum().equalsIgnoreCase("Amex")) {
                                    // Caps the security code field at four characters for American
                                    // Express and three otherwise; the recharge click checks the
                                    // same lengths from below.
                                    InputFilter[] fArray = new InputFilter[1];
                                    fArray[0] = new InputFilter.LengthFilter(4);
                                    edit_text_cvv_code.setFilters(fArray);
                                } else {
                                    InputFilter[] fArray = new InputFilter[1];
                                    fArray[0] = new InputFilter.LengthFilter(3);
                                    edit_text_cvv_code.setFilters(fArray);
                                }
                                tv_cardandbanknumber_details_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_CardNum), getLanguageCode()) + " ");
                                tv_cardexpiraydate_details_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_NameOnCard), getLanguageCode()) + " ");
                                tv_name_on_card.setText(payment_detail_dataset.getCardExpireStatus());
                                tv_cardexpiraydate_details.setText(" " + payment_detail_dataset.getCcExp());
                                // Only the last four characters are kept. Unlike the bank branch,
                                // the mask is a fixed twelve stars whatever the number's length,
                                // e.g. "4111111111111111" is shown as "************1111".
                                String card_no_4 = payment_detail_dataset.getCcAccountNumber().toString().substring(Math.max(0, payment_detail_dataset.getCcAccountNumber().toString().toString().length() - 4));
                                SLog.d(TAG, "card number in schedule payment : " + card_no_4);
                                if (card_no_4.length() == 4) {
                                    tv_cardandbanknumber_details.setText("************" + card_no_4);
                                } else {
                                    // Short numbers are padded as in the bank branch, e.g. "7"
                                    // becomes "************0007".
                                    StringBuilder builder = new StringBuilder();
                                    int len = card_no_4.length();
                                    for (; len < 4; len++) {
                                        builder.append("0");
                                    }
                                    builder.append(card_no_4);
                                    tv_cardandbanknumber_details.setText("************" + builder);
                                }
                                mIsCreditCardAvailableFlag = true;
                            }
                        }
                    }
                    // Runs after all entries are read; a list with no flagged card entry,
                    // including one with only a flagged bank entry, ends with the panel hidden.
                    if (!mIsCreditCardAvailableFlag) {
                        cv_payment_mode.setVisibility(View.GONE);
                    }
                    SCMProgressDialog.hideProgressDialog();
                }
            } else {
                SCMProgressDialog.hideProgressDialog();
                // A null data gets no alert, only the dismissed progress dialog.
                if (data != null)
                    Utils.showAlert(getActivity(), data.getErrorMessage());
            }
        }

        @Override
        public void onInternalServerError(String e_msg, String method) {
            SCMProgressDialog.hideProgressDialog();
            // The no-network message is matched by its text and routed to the host activity's
            // network alert, which requires the activity to be a BaseActivity.
            if (e_msg.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), e_msg);
            }
        }

        @Override
        public void onAPIParsingException(JSONException e, String method) {
            // Parsing and request-format failures only dismiss the progress dialog; the user sees
            // no message.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String e, String method) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    public BillingUtilityPrePaymentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context_) {
        super.onAttach(context_);
    }

    @Override
    public void onCreate(Bundle savedInstanceState_) {
        super.onCreate(savedInstanceState_);

        setDefaultVariables();

    }

    @Override
    public View onCreateView(LayoutInflater inflater_, final ViewGroup container_, Bundle savedInstanceState_) {
        View view = inflater_.inflate(R.layout.fragment_pay_amount_prepayment_step1, container_, false);

        try {
            // Read here only for logging; the requests below reload the default account number
            // from shared preferences themselves.
            accountnumber = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
            SLog.e("accountnumber", "= " + accountnumber);

            // The pattern is fixed to the US locale, so the date string has the same digits and
            // order whatever the device language.
            long millis = System.currentTimeMillis();
            SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            dateString = shortDateFormat.format(millis);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created before the request below, because the listener it receives is the only path by
        // which results come back.
        billingManager = new BillingManager(new BillingParser(), utilityPrePaymentResponse);
        cv_payment_mode = view.findViewById(R.id.cv_payment_mode);
        ll_prepaid_payment = view.findViewById(R.id.ll_prepaid_payment);
        check_box_agree_tc = view.findViewById(R.id.check_box_agree_tc);
        btn_recharge = view.findViewById(R.id.btn_recharge);
        edit_text_cvv_code = view.findViewById(R.id.edit_text_cvv_code);
        tv_tearm_condition = view.findViewById(R.id.tv_tearm_condition);
        // Looked up in the activity's layout rather than this fragment's view, because the module
        // title belongs to the host screen.
        tv_modulename = getActivity().findViewById(R.id.tv_modulename);

        tv_name_on_card = (TextView) view.findViewById(R.id.tv_name_on_card);
        tv_cardexpiraydate_details_label = (TextView) view.findViewById(R.id.tv_cardexpiraydate_details_label);
        tv_cardexpiraydate_details = (TextView) view.findViewById(R.id.tv_cardexpiraydate_details);
        tv_cardandbanknumber_details_label = (TextView) view.findViewById(R.id.tv_cardandbanknumber_details_label);
        tv_cardandbanknumber_details = (TextView) view.findViewById(R.id.tv_cardandbanknumber_details);
        tv_prepaid_amount = view.findViewById(R.id.tv_prepaid_amount);
        // The hint comes from the app's string resources, while most other texts here come from
        // getDBNew().getControlText by language code.
        tv_prepaid_amount.setHint(getResources().getString(R.string.Billing_Utility_EnterAmount));

        Constant.Companion.keyboardhide(getActivity());

        // Clearing the shared static list drops entries left by an earlier instance before the new
        // response arrives.
        if (!payment_detail_datasetArrayList.isEmpty())
            payment_detail_datasetArrayList.clear();

        // Shown before the request; every callback of utilityPrePaymentResponse hides it.
        SCMProgressDialog.showProgressDialog(getActivity());


        // Asks for the stored bank and card methods of the default account; the reply arrives as
        // GetPaymentsDetailsMob in onAPIResponse.
        billingManager.LoadPaymentDataTask("GetPaymentsDetailsMob",
                getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                bank, card,
                getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                getSharedpref().loadPreferences(Constant.Companion.getSessionCode()),
                getSharedpref().loadPreferences(Constant.Companion.getUSERID())
        );
        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: a flagged payment method, then the terms check
                // box, then a security code of at least three characters (four for American
                // Express or Amex), then network access.
                if (isSelected) {
                    if (check_box_agree_tc.isChecked()) {
                        // A code of "12" fails here; "123" passes here but fails the next check
                        // for an American Express card.
                        if (edit_text_cvv_code.getText().length() < 3) {
                            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Billing_SecCode), getLanguageCode()), 1,
                                    getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        } else if ((paymentDataSetToServer.getCustomerRefNum().equalsIgnoreCase("American Express") || paymentDataSetToServer.getCustomerRefNum().equalsIgnoreCase("Amex"))
                                && edit_text_cvv_code.getText().length() < 4) {
                            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.MA_FourDigitSecurityCode_BLank), getLanguageCode()), 1,
                                    getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        } else {
                            if (Utils.isNetworkConnected(getActivity())) {
                                // This local variable shadows the field and rereads the default
                                // account number at click time.
                                String accountnumber = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                                SCMProgressDialog.showProgressDialog(getActivity());
                                // Sends the chosen method and the two-decimal amount as both text
                                // and float. It also sends the bill split held in the global
                                // variables, today's date and the user's stored identity values.
                                // The reply is handled in the SetPaymentMob branch above.
                                billingManager.setOneTimePaymentBank(
                                        "SetPaymentMob",
                                        paymentType,
                                        paymentDataSetToServer,
                                        finalvalue,
                                        getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                                        GlobalAccess.getInstance().BILLINGID,
                                        GlobalAccess.getInstance().DEFAULT_PAY_ID,
                                        GlobalAccess.getInstance().DEFAULT_PAYMENT_ID,
                                        Float.parseFloat(finalvalue),
                                        getGlobalvariables().water_bill,
                                        getGlobalvariables().others_bill,
                                        getGlobalvariables().gas_bill,
                                        dateString,
                                        getSharedpref().loadPreferences(Constant.Companion.getSessionCode()),
                                        getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_EMAIL_ID()),
                                        getSharedpref().loadPreferences(Constant.Companion.getCUSTNAME()),
                                        getSharedpref().loadPreferences(Constant.Companion.getUSERID()),
                                        accountnumber,
                                        getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),
                                        "",
                                        getResources().getConfiguration().locale.getCountry());
                            } else {
                                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                            }
                        }
                    } else {
                        Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Billing_TermsAndConditions), getLanguageCode()));
                    }
                } else {
                    Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Billing_PaymentInfo), getLanguageCode()));
                }
            }
        });
        tv_tearm_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms screen opens only when the stored terms HTML is not empty; the screen
                // shows the URL from the dynamic URL settings, not that HTML.
                if (!Constant.Companion.getTEARMS_AND_CONDITION_HTML().equalsIgnoreCase("") && !Constant.Companion.getTEARMS_AND_CONDITION_HTML().equalsIgnoreCase(null))
                    actionFaqWebView();
            }
        });

        try {
            // total_distinct_bill_entered is turned into text, parsed and shown with two decimals,
            // e.g. 7 becomes "$7.00". A value that does not parse leaves finalvalue, the amount
            // view and amount_authorised unset.
            double finamount = Double.parseDouble(String.valueOf(getGlobalvariables().total_distinct_bill_entered));
            DecimalFormat format = new DecimalFormat("#0.00");
            finalvalue = format.format(finamount);
            tv_prepaid_amount.setText("$" + finalvalue);
            amount_authorised = tv_prepaid_amount.getText().toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Tapping the payment panel asks the host to switch to payment-method selection with the
        // current global pay IDs. If the host is not a Billing_Screen the cast fails, and the
        // exception is printed and ignored.
        ll_prepaid_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((Billing_Screen) getActivity()).onBillingPrePaymentSelected(0, GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, bank, card);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        getGlobalvariables().findAlltexts((ViewGroup) view);

        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // The shared title view is set on every resume rather than once, so the title is reapplied
        // whenever this fragment returns to the foreground.
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Billing), getLanguageCode()));

    }

    /**
     * Reformats a MM/dd/yyyy string into the "MMM dd, yyyy" form with English month abbreviations;
     * any parse failure is swallowed and an empty string is returned.
     */
    private String ConvertDateFormat(String stringdate_) {

        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        String date = "";
        try {
            date = outputFormat.format(inputFormat.parse(stringdate_));
        } catch (Exception e) {
        }

        return date;
    }

    private String ConvertAmountToFloat(String stringamount_) {
        DecimalFormat decim = new DecimalFormat("#0.00");
        decim.setMaximumFractionDigits(2);
        decim.setMaximumFractionDigits(2);

        try {
            if (!stringamount_.equals("")) {
                double tempetamount = Double.parseDouble(stringamount_);
                if (tempetamount <= 1.00) {
                    stringamount_ = decim.format(Double.parseDouble(stringamount_));
                } else {
                    stringamount_ = String.valueOf(Double.parseDouble(stringamount_));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringamount_;
    }


    /**
     * Opens the terms screen with the terms URL and a localized title read directly from
     * ScmDBHelper.
     */
    private void actionFaqWebView() {
        Intent intent = new Intent(getActivity(), TermsAndCondition_Screen.class);
        intent.putExtra(Constant.Companion.getWEBURL_KEY(), GlobalAccess.getInstance().getDynamicUrl().getTermsAndConditionUrl());
        intent.putExtra(Constant.Companion.getTITLE_KEY(), ScmDBHelper.getInstance(getActivity()).getControlText(getActivity().getString(R.string.ConnectMe_Term_Condition), getLanguageCode()));
        getActivity().startActivity(intent);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so its only exit is OK, which asks
     * the host to move on with onUtilityPrePayment(0). Html.fromHtml renders any markup in the
     * reason text.
     */
    private void showDialogPaymentFail(String strReason_) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
        alertDialogBuilder.setMessage(Html.fromHtml(strReason_))
                .setCancelable(false)
                .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog_, int id_) {
                                ((Billing_Screen) getActivity()).onUtilityPrePayment(0);
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Hands the server reply, the amount text after Utils.getNumericalChar and the reformatted
     * date to SCMUtils, which builds the success dialog.
     */
    private void showSuccessDialog(final JSONObject json_data_) {

        SCMUtils.showPaymentSuccessDialog(json_data_,
                getActivity(),
                getGlobalvariables(),
                getDBNew(),
                getLanguageCode(),
                Utils.getNumericalChar(amount_authorised),
                ConvertDateFormat(dateString),

                new SCMUtils.AlertDialogClickListener() {
                    @Override
                    public void onClick(int index_) {
                        // Button indices 0 and 2 both return to the host through
                        // onUtilityPrePayment(0); any other index does nothing here.
                        switch (index_) {
                            case 0:
                                ((Billing_Screen) getActivity()).onUtilityPrePayment(0);
                                break;

                            case 2:
                                ((Billing_Screen) getActivity()).onUtilityPrePayment(0);
                                break;
                        }
                    }
                });
    }

    private void showPasswordDialog() {

        try {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_enter_password);
            dialog.setCancelable(false);
            et_password = (EditText) dialog.findViewById(R.id.et_password);
            bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
            bt_submit = (Button) dialog.findViewById(R.id.bt_submit);
            iv_cross =  dialog.findViewById(R.id.iv_cross);
            tv_enter_password = (TextView) dialog.findViewById(R.id.tv_enter_password);
            tv_dialog_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
            et_password.setTypeface(Typeface.DEFAULT);
            et_password.setTransformationMethod(new PasswordTransformationMethod());
            et_password.setHint(getDBNew().getControlText(getString(R.string.Billing_Popup_Password), getLanguageCode()));
            bt_cancel.setText(getDBNew().getControlText(getString(R.string.Common_Cancel), getLanguageCode()));
            bt_submit.setText(getDBNew().getControlText(getString(R.string.Common_Submit), getLanguageCode()));
            tv_dialog_title.setText(getDBNew().getControlText(getString(R.string.Billing_Popup_Security), getLanguageCode()));
            tv_enter_password.setText(getDBNew().getControlText(getString(R.string.Billing_Popup_EnterPassword), getLanguageCode()));
            iv_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.Companion.keyboardhide(getActivity());
                    Constant.Companion.keyboardhideonDialog(getActivity(), dialog);
                    dialog.dismiss();
                }
            });
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.Companion.keyboardhide(getActivity());
                    Constant.Companion.keyboardhideonDialog(getActivity(), dialog);
                    dialog.dismiss();
                }
            });

            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.Companion.keyboardhide(getActivity());
                    Constant.Companion.keyboardhideonDialog(getActivity(), dialog);
                    if (!et_password.getText().toString().equalsIgnoreCase("")) {
                        if (getSharedpref().loadPreferences(Constant.Companion.getPASSOWORD()).equalsIgnoreCase(et_password.getText().toString())) {
                            Constant.Companion.keyboardhide(getActivity());
                            dialog.dismiss();
                            ((Billing_Screen) getActivity()).onBillingPrePaymentSelected(0, GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, bank, card);
                        } else {
                            et_password.setText("");
                            tv_enter_password.setText(getDBNew().getControlText(getString(R.string.Billing_Popup_Password), getLanguageCode()));
                            Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_InvalidPassword), getLanguageCode()));
                        }
                    } else {
                        Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Login_BlankPassword), getLanguageCode()));
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The callbacks this fragment invokes on its host activity; the code reaches them through a
     * cast to Billing_Screen.
     */
    public interface BillingUtilityPrePaymentFragmentListener {
        /**
         * Called with 0 after the success or failure dialog is closed.
         */
        void onUtilityPrePayment(int i_);

        /**
         * Called with 0, the global pay IDs and the bank and card flags when the user asks to
         * change the payment method.
         */
        void onBillingPrePaymentSelected(int i_, String str_, String str_PAYTYPE, Boolean bank, Boolean card);

    }
}
