/*
 * Shows the second step of paying a utility bill: the saved card or bank account chosen earlier,
 * with its number masked, the amount, a schedule date and, for cards, a security code field, and
 * then submits the payment. onCreateView reads the amount and the payment dataset from the
 * fragment arguments and fills either the card page or the bank page of a ViewFlipper. It also
 * wires the date buttons and the Next and Cancel buttons. Next checks the security code and the
 * network, then callBillingPayment builds a progress dialog and sends a duplicate-payment check.
 * The single payBillResponse listener receives that check and either asks the user to confirm or
 * sends the tokenized payment at once, then handles the payment reply. Because of this order,
 * progressdialog is always created before the listener shows or cancels it for a request from this
 * screen.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;

import com.pelnelio.enstar.Billing.model.data.DuplicatePaymentData;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Billing_UtilityBillPayBillFragment_step2 extends BaseFragment {
    /**
     * Static so the nested static DatePickerFragment can write to it; it always points at the view
     * of the most recently created instance of this fragment.
     */
    private static TextView tv_payment_schedule_date_bank_value;
    private static TextView tv_payment_schedule_date_value;
    /**
     * Created in onCreateView with payBillResponse as its listener, so both the duplicate check
     * and the payment reply come back through that one listener, told apart by tag.
     */
    BillingManager billingManager;
    /**
     * Full-screen custom progress dialog, assigned only in callBillingPayment; it stays null until
     * the first submit, which is why the error callbacks check it before cancelling.
     */
    Dialog progressdialog;
    private static final String TAG = "Billing_UtilityBillPayBillFragment_step2";
    public Button btn_ok, btn_next, btn_cancel;
    String totalPayable;
    private TextView tv_name_on_card_value, tv_payment_date_value, tv_amount_authorized_value, tv_card_type_value,
            tv_card_number_value, tv_disclaimer_details, tv_note, tv_verify_payment_amount_header, tv_amount_authorized_label
            , tv_read_more, tv_expiration_date_value, tv_payment_date_bank_value, tv_amount_authorized_bank_value, tv_account_number_value, tv_bank_name_value;
    private EditText et_security_code_value;
    private TextView iv_cardname;
    private Button iv_schedule_date, iv_schedule_date_bank;
    /**
     * currentdateofmonth holds today as MM/dd/yyyy, date receives the schedule field's text at
     * submit time, and selectedDate is the current UTC date-time in the app's date format, later
     * passed to the success dialog.
     */
    private String currentdateofmonth = "", date = "", selectedDate = "";
    /**
     * Filled from the "Amount_Authorised" argument; callBillingPayment parses it as a float, and
     * it is also sent as the amount in tokenizedPayment.
     */
    private String amount_authorised = "";
    private Payment_detail_Dataset payment_detail_datasets;
    private ViewFlipper vf_pay_amount_step2;
    /**
     * Set to the card marker for payment type 1 or the bank marker for type 2; for any other type
     * it stays empty, and Next then skips the security code check.
     */
    private String paymentType = "";
    /**
     * Points at the same dataset object as payment_detail_datasets when the type is 1 or 2, and is
     * the object handed to tokenizedPayment; for other types it stays null.
     */
    private Payment_detail_Dataset paymentDataSetToServer = null;
    private final OnAPIResponseListener payBillResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appData, String tag) throws JSONException {
            // Only a succeeded response that carries a tag is routed by tag; every other case
            // falls to the else branch, which shows the response's error message.
            if (appData != null && tag != null && appData.isSucceeded()) {
                switch (tag) {
                    // The payment reply arrives as a raw JSON string; both the shared progress
                    // indicator and the custom dialog are closed on every path through this case.
                    case "SetPaymentMob":
                        SCMProgressDialog.hideProgressDialog();
                        String result = (String) appData.getData();
                        // An empty body is treated as a failed payment and shows the localized
                        // unsuccessful-payment text.
                        if (!result.equalsIgnoreCase("")) {
                            try {
                                JSONObject jresult = new JSONObject(result);
                                progressdialog.cancel();

                                // optInt returns 0 when statusCode is missing, so only an explicit
                                // 200 counts as success; any other code shows the "Message" field,
                                // which optString turns into an empty string when it is absent.
                                if (jresult.optInt("statusCode") == 200) {
                                    showSuccessDialog(jresult.optJSONObject("content"));
                                } else {
                                    showPaymentStauusDialog(jresult.optString("Message"));
                                }
                            } catch (JSONException e) {
                                progressdialog.cancel();
                                e.printStackTrace();
                            }
                        } else {
                            progressdialog.cancel();
                            showPaymentStauusDialog(getDBNew().getControlText(getString(R.string.Billing_UnsuccessfulPay), getLanguageCode()));

                        }
                        break;
                    // The duplicate check's reply; its data is already parsed into a
                    // DuplicatePaymentData object.
                    case "VERIFY_DUPLICATE_PAYMENT":
                        DuplicatePaymentData data = (DuplicatePaymentData) appData.getData();

                        SCMProgressDialog.hideProgressDialog();

                        // A flagged duplicate asks the user to confirm first; otherwise the
                        // payment is sent right away with the same call the confirmation's Yes
                        // button makes.
                        if (data.isDuplicatePayment) {
                            duplicatePaymentResponse(data);
                        } else {
                            SCMProgressDialog.showProgressDialog(getActivity());

                            // Made non-cancelable so the user cannot dismiss the dialog while the
                            // payment request is in flight.
                            progressdialog.setCancelable(false);
                            progressdialog.show();
                            // Sends the tag, the chosen dataset, the default and utility account
                            // numbers, an empty string, the amount text and the country code of
                            // the current locale.
                            billingManager.tokenizedPayment("SetPaymentMob", paymentDataSetToServer, getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getSharedpref()
                                    .loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), "", amount_authorised, getResources().getConfiguration().locale.getCountry());
                        }
                        break;
                }
            } else {
                // Covers a failed response and a null tag; the message shown comes from appData's
                // error text.
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(getActivity(), appData.getErrorMessage());
            }


        }

        @Override
        public void onInternalServerError(String apiName, String message) {

            // A no-network marker in apiName brings up the host activity's network alert; any
            // other value closes the dialog and is shown directly as the alert text.
            SCMProgressDialog.hideProgressDialog();

            if (apiName.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                try {
                    // The cancel is wrapped in its own try so that a failure there cannot stop the
                    // alert below from appearing.
                    if (progressdialog != null) {
                        progressdialog.cancel();
                    }

                } catch (Exception e) {
                }
                Utils.showAlert(getActivity(), apiName);
            }
        }

        @Override
        public void onAPIParsingException(JSONException jsonException, String tag) {
            // A parse failure closes both indicators and shows nothing to the user.
            SCMProgressDialog.hideProgressDialog();
            if (progressdialog != null) {
                progressdialog.cancel();
            }
        }

        @Override
        public void onRequestFormatException(String tag, String message) {
            // Only the shared progress indicator is hidden here; progressdialog is not touched.
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Prepares the payment but does not send it: it builds the progress dialog, records the
     * amount, and starts the duplicate check, whose reply in payBillResponse leads to the actual
     * payment call.
     */
    private void callBillingPayment() {
        progressdialog = new Dialog(getActivity());
        progressdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressdialog.setContentView(R.layout.custom_billing_progress_dialog);

        ((Billing_Screen) getActivity()).settingPaymentInfo(null);

        Window window2 = progressdialog.getWindow();
        WindowManager.LayoutParams wlp2 = window2.getAttributes();
        wlp2.gravity = Gravity.CENTER;
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog from being dimmed, while the
        // next line stretches the dialog to fill the window.
        wlp2.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window2.setAttributes(wlp2);
        progressdialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        TextView top_text = (TextView) progressdialog.findViewById(R.id.top_text);
        // Each of the three texts is looked up by resource key and language code, so the dialog
        // follows the user's language setting.
        top_text.setText(getDBNew().getControlText(getString(R.string.Billing_Payment_dialog_top), getLanguageCode()));
        TextView middle_text1 = (TextView) progressdialog.findViewById(R.id.middle_text1);
        middle_text1.setText(getDBNew().getControlText(getString(R.string.Billing_Payment_dialog_middleone), getLanguageCode()));
        TextView middle_text2 = (TextView) progressdialog.findViewById(R.id.middle_text2);
        middle_text2.setText(getDBNew().getControlText(getString(R.string.Billing_Payment_dialog_middletwo), getLanguageCode()));

        // Read at submit time, so it reflects any date the user picked in DatePickerFragment after
        // the view was created.
        date = tv_payment_schedule_date_value.getText().toString();
        // For example, "25.50" is stored as 25.5f; a value that is not a number throws here, and
        // the Next handler's catch ends the submit before any request is sent.
        getGlobalvariables().electric_bill = Float.parseFloat(amount_authorised);
        getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER());

        // The reply comes back to payBillResponse under the VERIFY_DUPLICATE_PAYMENT tag.
        getDuplicatePaymentValidate("");
    }

    private void getDuplicatePaymentValidate(String systemType) {
        // The check is keyed only by the utility account number loaded from shared preferences.
        billingManager.getDuplicatePaymentValidate("VERIFY_DUPLICATE_PAYMENT",
                getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), "");
    }

    /**
     * Asks the user whether to go ahead with a payment the server flagged as a duplicate; both
     * buttons share one click listener that switches on which button was pressed.
     */
    private void duplicatePaymentResponse(DuplicatePaymentData data) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Yes repeats the non-duplicate path: it shows both indicators and sends the
                    // same tokenizedPayment call.
                    case DialogInterface.BUTTON_POSITIVE:
                        SCMProgressDialog.showProgressDialog(getActivity());

                        progressdialog.setCancelable(false);
                        progressdialog.show();
                        billingManager.tokenizedPayment("SetPaymentMob", paymentDataSetToServer, getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getSharedpref()
                                .loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), "", amount_authorised, getResources().getConfiguration().locale.getCountry());

                        break;

                    // No calls dismissDialog and sends no payment.
                    case DialogInterface.BUTTON_NEGATIVE:
                        dismissDialog();
                        break;
                }
            }
        };

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        // The title, the message and both button labels are localized by key before the builder
        // shows the dialog.
        builder.setTitle(getDBNew().getControlText("ML_Confirmation", getLanguageCode()))
                .setMessage(getDBNew().getControlText("ML_Payment_Msg_DuplicatePayment", getLanguageCode()))
                .setPositiveButton(getDBNew().getControlText(getResources().getString(R.string.Common_Yes), getLanguageCode()), dialogClickListener)
                .setNegativeButton(getDBNew().getControlText(getResources().getString(R.string.Common_No), getLanguageCode()), dialogClickListener)
                .show();
    }

    /**
     * Keeps the last four characters and puts twelve asterisks in front of them; for example
     * "4111111111111234" gives "************1234". A value shorter than four is padded with
     * leading zeros, so "56" gives "************0056" and "" gives "************0000".
     */
    private String hidebankcardnumber(String card_nmuber) {
        String cc = "";
        try {
            // Math.max keeps the start index at zero for inputs shorter than four, so substring
            // returns the whole string instead of throwing.
            cc = card_nmuber.toString().substring(Math.max(0, card_nmuber.length() - 4));
            if (cc.length() == 4) {
                cc = "************" + cc;
            } else {
                // pad short numbers with leading zeros up to four digits
                if (cc.length() < 4) {
                    StringBuilder strbuilder = new StringBuilder();
                    for (int i = cc.length(); i < 4; i++) {
                        strbuilder.append("0");
                    }
                    cc = strbuilder.append(cc).toString();

                }
                cc = "************" + cc;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception leaves the field blank instead of showing a partial number.
            cc = "";
        }
        return cc;
    }

    /**
     * Date picker for the schedule date; the earliest selectable day is today and the latest is a
     * number of days ahead set by the host Billing_Screen.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The picker opens on today's year, month and day.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            DatePicker view2 = dialog.getDatePicker();
            // One day is 86,400,000 milliseconds; the L suffix makes the product a long.
            final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L; // 24h-hours/day, 60min/hour, 60sec/min, 1000ms/sec
            // The window defaults to 28 days and is replaced only when the host's deferred-days
            // flag equals "True" in any letter case.
            long maximumDaysFromNow =28;
          if (!((Billing_Screen)(getActivity())).paymentDeferredDaysIsActive.equalsIgnoreCase("") && ((Billing_Screen)(getActivity())).paymentDeferredDaysIsActive.equalsIgnoreCase("True")) {
              try {
                // For example, "10" gives 10 × 86,400,000 = 864,000,000 ms, so the last selectable
                // day is ten days from now; non-numeric text keeps the 28-day default.
                maximumDaysFromNow = Long.valueOf(((Billing_Screen)(getActivity())).payment_Deferred_Days);
              } catch (NumberFormatException e) {
                  e.printStackTrace();
              }
          }
            long maxDate = maximumDaysFromNow * ONE_DAY_MILLIS;
            try {
                view2.init(year, month, day, null);
                // The minimum is set just before the current instant, so no earlier day can be
                // picked.
                view2.setMinDate(System.currentTimeMillis() - 100);
                view2.setMaxDate(System.currentTimeMillis() + maxDate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Hides the calendar view, leaving only the spinner controls.
            view2.setCalendarViewShown(false);
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // show the chosen date as the scheduled payment date

            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            try {
                Date date = format.parse(((month + 1) + "/" + day + "/" + year));
                // Both the card and bank schedule fields are updated, so the date stays in step
                // whichever page of the flipper is showing.
                tv_payment_schedule_date_value.setText(format.format(date));
                tv_payment_schedule_date_bank_value.setText(format.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Non-cancelable status dialog; its OK button returns the host screen to the utility bill
     * selection by calling onPaybill_utlitybill_selected with null.
     */
    private void showPaymentStauusDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // set dialog message
        alertDialogBuilder.setCustomTitle(Utils.customTitle(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode())));
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ((Billing_Screen) getActivity()).onPaybill_utlitybill_selected(null);
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

        // The message view exists only after show(), so it is looked up here to change its size
        // and centre its text.
        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
        messageText.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view.
     */
    public void keyboardhide() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {
        ViewGroup rootView = null;
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_pay_amount_step2, container, false);
        try {
            // The manager is created with this screen's listener before any button can trigger a
            // request.
            billingManager = new BillingManager(new BillingParser(), payBillResponse);
            setDefaultVariables();
            getGlobalvariables().findAlltexts(rootView);
            tv_verify_payment_amount_header = (TextView) rootView.findViewById(R.id.tv_verify_payment_amount_header);
            btn_next = (Button) rootView.findViewById(R.id.btn_next);
            btn_cancel = (Button) rootView.findViewById(R.id.btn_cancel);
            Constant.Companion.keyboardhide(getActivity());
            tv_name_on_card_value = (TextView) rootView.findViewById(R.id.tv_name_on_card_value);
            tv_payment_date_value = (TextView) rootView.findViewById(R.id.tv_payment_date_value);
            tv_amount_authorized_value = (TextView) rootView.findViewById(R.id.tv_amount_authorized_value);
            tv_payment_schedule_date_value = (TextView) rootView.findViewById(R.id.tv_payment_schedule_date_value);
            tv_card_type_value = (TextView) rootView.findViewById(R.id.tv_card_type_value);
            tv_card_number_value = (TextView) rootView.findViewById(R.id.tv_card_number_value);
            tv_disclaimer_details = (TextView) rootView.findViewById(R.id.tv_disclaimer_details);
            tv_read_more = (TextView) rootView.findViewById(R.id.tv_read_more);
            tv_expiration_date_value = (TextView) rootView.findViewById(R.id.tv_expiration_date_value);
            tv_note = (TextView) rootView.findViewById(R.id.tv_note);
            et_security_code_value = (EditText) rootView.findViewById(R.id.et_security_code_value);


            et_security_code_value.setTypeface(Typeface.DEFAULT);
            // The security code hint is the localized mandatory-field text, trimmed.
            et_security_code_value.setHint(getDBNew().getControlText(this.getActivity().getResources().getString(R.string.Common_Mandatory), getLanguageCode()).trim());
            iv_cardname = (TextView) rootView.findViewById(R.id.iv_cardname);
            iv_schedule_date = (Button) rootView.findViewById(R.id.iv_schedule_date);
            iv_schedule_date_bank = (Button) rootView.findViewById(R.id.iv_schedule_date_bank);
            tv_account_number_value = (TextView) rootView.findViewById(R.id.tv_account_number_value);
            tv_payment_date_bank_value = (TextView) rootView.findViewById(R.id.tv_payment_date_bank_value);
            tv_amount_authorized_bank_value = (TextView) rootView.findViewById(R.id.tv_amount_authorized_bank_value);
            tv_payment_schedule_date_bank_value = (TextView) rootView.findViewById(R.id.tv_payment_schedule_date_bank_value);
            tv_bank_name_value = (TextView) rootView.findViewById(R.id.tv_bank_name_value);

            vf_pay_amount_step2 = (ViewFlipper) rootView.findViewById(R.id.vf_pay_amount_step2);

            tv_amount_authorized_label = (TextView) rootView.findViewById(R.id.tv_amount_authorized_label);
            // translation
            tv_amount_authorized_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_AmountAuthrzd), getLanguageCode()).replace("$", Utils.getCurrencySymbol()));
            // With this off, the flipper is measured only by its visible child, so the card and
            // bank pages do not size each other.
            vf_pay_amount_step2.setMeasureAllChildren(false);

            Utils.getCurrencySymbol();
            Utils.localeNumberFormatting(((Billing_Screen) getActivity()).processingFee, 2);

            Utils.getCurrencySymbol();
            Utils.localeNumberFormatting(((Billing_Screen) getActivity()).maximumPaymentAmount, 2);

            ((Billing_Screen) getActivity()).checkTextviewEllipsized(tv_disclaimer_details, tv_read_more, "I certify that I am an authorized user of the account being used to complete the transaction and will not dispute these scheduled transactions as long as the transactions correspond to the terms indicated in this authorization. I authorize Lakeside Power to debit my account for payment towards my bill. To complete the payment process, click the \"Submit\" button. Once payment is authorized, there cannot be any changes or corrections.");

            // to make the current date
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            // Today is formatted in Locale.US as MM/dd/yyyy, the same pattern the picker writes,
            // and is shown in both schedule fields until the user picks a date.
            Date now = java.util.Calendar.getInstance().getTime();
            currentdateofmonth = formatter.format(now);

            selectedDate = SCMUtils.getCurrentDateTimeInGivenFormatWithUTC(Utils.getCurrentDateFormat());

            tv_payment_schedule_date_value.setText(currentdateofmonth);
            tv_payment_schedule_date_bank_value.setText(currentdateofmonth);


            // assign payment_detail data instance to payment_detail_datasets for payment attached with amount und payment typpe
            Bundle bundle = getArguments();
            if (bundle != null) {
                amount_authorised = bundle.getString("Amount_Authorised"); // amount payable
                totalPayable = bundle.getString("totalPayable");

                this.payment_detail_datasets = (Payment_detail_Dataset) bundle.getSerializable("payment_dataset");
                SLog.d(TAG, "selected topic::::::::--" + amount_authorised);
            }


            // choose schedule date in calendar view
            iv_schedule_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment newFragment = new DatePickerFragment();
                    newFragment.show(getFragmentManager(), "datePicker");

                }
            });

            iv_schedule_date_bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment newFragment = new DatePickerFragment();
                    newFragment.show(getFragmentManager(), "datePicker");

                }
            });

            // change View on the base of data
            if (((Billing_Screen) getActivity()).paymentDeferredDaysIsActive.equalsIgnoreCase("False")) {
                iv_schedule_date.setVisibility(View.GONE);
                iv_schedule_date_bank.setVisibility(View.GONE);
            } else {
                iv_schedule_date.setVisibility(View.VISIBLE);
                iv_schedule_date_bank.setVisibility(View.VISIBLE);
            }



            // check for payment With Card Or Bank Payment
            if (payment_detail_datasets != null && payment_detail_datasets.getPaymentType() == 1) {

                paymentType = "PAY_BY_CRADIT_CARD";
                tv_note.setVisibility(View.VISIBLE);
                // pyment by  Card view
                paymentDataSetToServer = payment_detail_datasets;
                tv_name_on_card_value.setText("" + payment_detail_datasets.getCustomerName());
                tv_payment_date_value.setText("" + currentdateofmonth);
                // An empty amount leaves the field blank; otherwise the amount is shown through
                // the shared number formatter.
                if (!amount_authorised.equalsIgnoreCase("") && amount_authorised.length() > 0) {


                    tv_amount_authorized_value.setText(Constant.Companion.convertNumberFormat(amount_authorised));
                } else {
                    tv_amount_authorized_value.setText("");
                }
                // The card subtype sets both the card label and the maximum length of the security
                // code field.
                tv_card_type_value.setText(Constant.Companion.getAccountType(payment_detail_datasets.getPaymentMethodSubType()));


                //setting lable discover
                if (payment_detail_datasets.getPaymentMethodSubType() == 2) {
                    iv_cardname.setText(getResources().getString(R.string.scm_cc_discover));
                    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(3);
                    et_security_code_value.setFilters(new InputFilter[]{lengthFilter});
                }
                if (payment_detail_datasets.getPaymentMethodSubType() == 4) {
                    iv_cardname.setText(getResources().getString(R.string.scm_cc_visa));
                    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(3);
                    et_security_code_value.setFilters(new InputFilter[]{lengthFilter});
                }
                if (payment_detail_datasets.getPaymentMethodSubType() == 3) {
                    iv_cardname.setText(getResources().getString(R.string.scm_cc_mastercard));
                    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(3);
                    et_security_code_value.setFilters(new InputFilter[]{lengthFilter});
                }
                //setting lable amex
                if (payment_detail_datasets.getPaymentMethodSubType() == 1 ||
                        payment_detail_datasets.getCcAccountNumber().equalsIgnoreCase("Amex")) {
                    iv_cardname.setText(getResources().getString(R.string.scm_cc_amex));
                    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(4);
                    et_security_code_value.setFilters(new InputFilter[]{lengthFilter});
                }
                tv_card_number_value.setText(hidebankcardnumber("" + payment_detail_datasets.getCcAccountNumber()));
                // The expiry is read as a year-month value (yyyyMM) and shown as two-digit month,
                // slash, two-digit year.
                tv_expiration_date_value.setText(DateUtils.convertIntoSpecificDateFormat(payment_detail_datasets.getCcExp() + "", "yyyyMM", "MM/yy"));
                tv_verify_payment_amount_header.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_Pg2_Header), getLanguageCode()));

            } else if (payment_detail_datasets != null && payment_detail_datasets.getPaymentType() == 2) {

                paymentType = "PAY_BY_BANK";
                tv_note.setVisibility(View.VISIBLE);
                paymentDataSetToServer = payment_detail_datasets;

                // Moves the flipper from the card page to the bank page.
                vf_pay_amount_step2.showNext();
                tv_account_number_value.setText(hidebankcardnumber("" + payment_detail_datasets.getBankAccountNumber()));
                tv_payment_date_bank_value.setText("" + currentdateofmonth);
                if (!amount_authorised.equalsIgnoreCase("") && amount_authorised.length() > 0) {
                    tv_amount_authorized_bank_value.setText(Constant.Companion.convertNumberFormat(amount_authorised));
                } else {
                    tv_amount_authorized_bank_value.setText("");
                }
                tv_bank_name_value.setText("" + payment_detail_datasets.getBankName());
                tv_verify_payment_amount_header.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_Pg2_Header), getLanguageCode()));

            }


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Card payments need a four-digit code when the account number field reads
                    // "American Express" or "Amex", and at least three digits otherwise; for
                    // example, three digits on an "Amex" entry shows the four-digit alert and
                    // stops the submit.
                    if (paymentType.equalsIgnoreCase("PAY_BY_CRADIT_CARD")) {
                        if (paymentDataSetToServer.getCcAccountNumber().equalsIgnoreCase("American Express") && et_security_code_value.getText().length() < 4) {
                            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew()
                                    .getControlText( getString(R.string.MA_FourDigitSecurityCode_BLank), getLanguageCode()),1, getDBNew()
                                    .getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        } else if (paymentDataSetToServer.getCcAccountNumber().equalsIgnoreCase("Amex") && et_security_code_value.getText().length() < 4) {
                            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew()
                                    .getControlText(getString(R.string.MA_FourDigitSecurityCode_BLank), getLanguageCode()),1, getDBNew()
                                    .getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        } else if (et_security_code_value.getText().length() < 3) {
                            Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Billing_SecCode), getLanguageCode()));
                        } else {
                            // The keyboard is hidden before the network check, so it is out of the
                            // way for the progress dialog or the network alert.
                            keyboardhide();
                            if (Utils.isNetworkConnected(getActivity()))
                                callBillingPayment();
                            else
                                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());

                        }

                    } else {
                        // Bank payments, and an empty paymentType, skip the security code and go
                        // straight to the network check.
                        if (Utils.isNetworkConnected(getActivity()))
                            callBillingPayment();
                        else
                            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());

                    }
                } catch (Exception ex) {
                    // Any exception during submit, including a bad amount in callBillingPayment,
                    // is printed and the tap then does nothing more.
                    ex.printStackTrace();
                }
            }
        });

        // Cancel hands control back to the host screen with the value 0.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((Billing_Screen) getActivity()).onPaybill_schedulepayment_cancel_selected(0);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        return rootView;
    }

    /**
     * Shows the shared success dialog with the server's content object, the amount reduced to its
     * numeric characters by Utils.getNumericalChar, and selectedDate as captured when the view was
     * created.
     */
    private void showSuccessDialog(JSONObject jsonObject) {
        SCMUtils.showPaymentSuccessDialog(jsonObject, getActivity(), getGlobalvariables(), getDBNew(), getLanguageCode()
                , Utils.getNumericalChar(amount_authorised), selectedDate, new SCMUtils.AlertDialogClickListener() {
                    @Override
                    public void onClick(int clickBtn) {
                        // Buttons 0 and 2 both return to the utility bill selection, while button
                        // 1 leaves this screen as it is.
                        switch (clickBtn) {
                            case 0:
                                ((Billing_Screen) getActivity()).onPaybill_utlitybill_selected(null);
                                break;

                            case 1:
                                break;

                            case 2:
                                ((Billing_Screen) getActivity()).onPaybill_utlitybill_selected(null);

                                break;

                            default:
                                break;
                        }
                    }
                });
    }
}
