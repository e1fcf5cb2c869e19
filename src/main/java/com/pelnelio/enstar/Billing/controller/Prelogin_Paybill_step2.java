/*
 * Runs the second step of a pre-login bill payment. The fragment reads an account list from the
 * "data" argument, pre-fills the contact and address fields from its first entry, and asks
 * BillingManager for that account's billing info. The response listener uses the latest bill's
 * remaining balance to set the amount-due label and the payment amount. Pressing the continue
 * button validates phone, email and amount, then hands the entered values and the original account
 * list to the host activity through Prelogin_Paybill_step2_Fragment_Listener. onAttach makes the
 * host implement that interface.
 */
package com.pelnelio.enstar.Billing.controller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelio.enstar.Billing.model.data.BillingInfo;
import com.pelnelio.enstar.Billing.model.data.DataItem;
import com.pelnelio.enstar.Billing.model.data.Result;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.CommonValidation;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.PreloginPaybilldataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.InputFilterMinMax;
import com.pelnelio.enstar.utilities.PhoneNumberAddHyphenFilter;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.TwoDigitsAfterDecimalValueFilter;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * Serves as its own click listener, though only the continue button is registered with it.
 */
public class Prelogin_Paybill_step2 extends BaseFragment implements View.OnClickListener {

    private TextView tv_firstname, tv_read_more, tv_disclaimer_details, tv_total_payment_amount;
    private TextView et_total_payment_amount_due;
    private EditText et_firstname, et_lastname, et_account_address, et_city, et_state, et_zipcode;
    private EditText et_phone_number, et_email_address, et_total_payment_amount;
    /**
     * Host activity, cast in onAttach; actionMoveToPayBillScreenStep3 reports a successful
     * submission through it.
     */
    private Prelogin_Paybill_step2_Fragment_Listener mCallback;
    /**
     * Holds the parsed response of getCustomerBillingInfoByAccountID once the listener receives
     * it.
     */
    BillingInfo billingInfo = null;
    LinearLayout ll_last_name;
    private String firstname = "";
    private String lastname = "";
    String textWithDoller;
    /**
     * Rebuilt on every successful submission with a single entry holding the entered email, phone
     * and amount.
     */
    ArrayList<PreloginPaybilldataset> mArraypaybilldata;
    BillingManager billingManager;
    private String customerType;
    private Button onPreLogin_PayBill_step1_button;



    /**
     * Account list taken from the fragment arguments; its element 0 supplies the account ID for
     * the billing request and the values for the pre-filled fields.
     */
    private ArrayList<DataItem> arraypaybilldata;

    /**
     * Passed to BillingManager in onCreateView; each callback hides the progress dialog that
     * BilldetailscallApi opened.
     */
    private final OnAPIResponseListener onAPIResponseListener = new OnAPIResponseListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onAPIResponse(AppData appData, String apiName)
                throws JSONException {

            // A null response, a null API name or an unsuccessful result ends the call here. An
            // error alert appears only when appData itself is present.
            if (appData == null || apiName == null || !appData.isSucceeded()) {
                SCMProgressDialog.hideProgressDialog();
                if (appData != null) {
                    Utils.showAlert(getActivity(), appData.getErrorMessage());
                }
                return;
            }
            if ("getCustomerBillingInfoByAccountID".equals(apiName)) {
                SCMProgressDialog.hideProgressDialog();

                billingInfo = (BillingInfo) appData.getData();

                // An empty remaining-balance string leaves both amount fields as they are. The
                // chain reads element 0 of the billing list without a size check.
                if (!(billingInfo.getBillingInfo().get(0).getLatestBillSummaryField().getRemainingBalanceDueField().isEmpty())) {
                    // The balance text is parsed as a double, so "45.50" becomes 45.5 and later
                    // prints as "45.5".
                    double doubleNumber =
                            Double.parseDouble(billingInfo.getBillingInfo().get(0).getLatestBillSummaryField().getRemainingBalanceDueField());


                    // Every branch below replaces this raw number.
                    et_total_payment_amount_due.setText("" + doubleNumber);


                    // A zero or negative balance counts as a credit. For -12.5, the payment field
                    // shows "0.00" and the due field shows "$12.5 Credit" once the minus sign is
                    // stripped, and the due field is disabled. A balance of exactly 0 shows "$0.0
                    // Credit".
                    if (doubleNumber <= 0) {


                        et_total_payment_amount.setText("0.00");
                        String balanceCredit = "$" + doubleNumber + " Credit";
                        balanceCredit = balanceCredit.replace("-", "");

                        et_total_payment_amount_due.setText(balanceCredit);
                        et_total_payment_amount_due.setEnabled(false);
                        et_total_payment_amount_due.setFocusable(false);
                        et_total_payment_amount_due.setClickable(false);


                    } else {

                        // A positive balance pre-fills the payment: 45.5 gives payment "45.5" and
                        // due "$45.5".
                        et_total_payment_amount.setText("" + doubleNumber);
                        et_total_payment_amount_due.setText("$" + doubleNumber + "");
                    }
                }
            }
        }

        // Errors from "ValidateOnetimepaymentMob" are dismissed without a message. The no-network
        // message goes to the activity's network alert, and any other text appears in a plain
        // alert.
        @Override
        public void onInternalServerError(String errorMessage, String apiName) {
            SCMProgressDialog.hideProgressDialog();
            if (!apiName.equalsIgnoreCase("ValidateOnetimepaymentMob")) {
                if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                    ((BaseActivity) Objects.requireNonNull(getActivity())).networkAlertMessage(getActivity());
                } else {
                    Utils.showAlert(getActivity(), errorMessage);
                }
            }

        }

        // A parsing failure only closes the progress dialog and tells the user nothing.
        @Override
        public void onAPIParsingException(JSONException exception, String apiName) {
            SCMProgressDialog.hideProgressDialog();
        }

        // A request-format failure likewise only closes the progress dialog.
        @Override
        public void onRequestFormatException(String errorMessage, String apiName) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Shows the progress dialog, then requests billing info for the first account's ID.
     * arraypaybilldata must be set and non-empty before this runs, and the result arrives in
     * onAPIResponse.
     */
    private void BilldetailscallApi() {

        SCMProgressDialog.showProgressDialog(getActivity());

        billingManager.getCustomerBillingInfoByAccountID("getCustomerBillingInfoByAccountID", arraypaybilldata.get(0).getAccountIdField(), getLanguageCode());

    }

    /**
     * Binds every view this fragment uses. An exception prints its stack trace and leaves the
     * remaining fields unbound.
     */
    private void initialyzeFields(View view) {
        try {

            tv_firstname = (TextView) view.findViewById(R.id.tv_firstname);
            tv_total_payment_amount = (TextView) view.findViewById(R.id.tv_total_payment_amount);
            et_total_payment_amount_due = (TextView) view.findViewById(R.id.et_total_payment_amount_due);
            // Builds the total-amount label from the localized database text.
            textWithDoller = textWithDoller = Constant.Companion.getDBTextWithAppendedString(Objects.requireNonNull(getActivity()), getDBNew(), getLanguageCode(), getString(R.string.OTP_TotalAmount), "");
            // A slash at the very end of the label is replaced by the currency symbol.
            // quoteReplacement keeps a symbol such as "$" from being read as a group reference.
            tv_total_payment_amount.setText(textWithDoller.replaceAll("\\/$", java.util.regex.Matcher.quoteReplacement(Utils.getCurrencySymbol())));


            et_firstname = (EditText) view.findViewById(R.id.et_firstname);
            et_lastname = (EditText) view.findViewById(R.id.et_lastname);
            et_account_address = (EditText) view.findViewById(R.id.et_account_address);
            et_city = (EditText) view.findViewById(R.id.et_city);
            et_state = (EditText) view.findViewById(R.id.et_state);
            et_zipcode = (EditText) view.findViewById(R.id.et_zipcode);
            tv_read_more = (TextView) view.findViewById(R.id.tv_read_more);
            tv_disclaimer_details = (TextView) view.findViewById(R.id.tv_disclaimer_details);

            et_phone_number = (EditText) view.findViewById(R.id.et_phone_number);

            et_email_address = (EditText) view.findViewById(R.id.et_email_address);
            et_total_payment_amount = (EditText) view.findViewById(R.id.et_total_payment_amount);
            ll_last_name = (LinearLayout) view.findViewById(R.id.ll_last_name);

            onPreLogin_PayBill_step1_button = (Button) view.findViewById(R.id.onPreLogin_PayBill_step1_new);
            // Limits typed amounts to two decimal places and to the range 0.00 through 20000.
            et_total_payment_amount.setFilters(new InputFilter[]{
                    new TwoDigitsAfterDecimalValueFilter(2),
                    new InputFilterMinMax("0.00", "20000")
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the keyboard and closes the whole activity, not just this fragment.
     */
    public void actionCancel() {
        try {
            Constant.Companion.keyboardhide(getActivity());
            getActivity().finish();
        } catch (Exception mEx) {
            mEx.printStackTrace();
        }

    }

    /**
     * Validates the form and forwards it to the next step only when every check passes.
     */
    public void actionMoveToPayBillScreenStep3() {

        try {
            // Counts blank fields among last name, phone, email and amount. Two or more blanks
            // bring up the generic all-blank alert. A single blank falls through to the individual
            // checks below.
            int count = 0;


            if (et_lastname.getText().toString().trim().equalsIgnoreCase("")) {
                getDBNew().getErrorMessage("ML_CONNECTME_Lbl_LNameVal", getLanguageCode());
                count += 1;
            }



            if (et_phone_number.getText().toString().trim().equalsIgnoreCase("")) {
                count += 1;
            }


            if (et_email_address.getText().toString().trim().equalsIgnoreCase("")) {
                count += 1;
            }

            if (et_total_payment_amount.getText().toString().trim().equalsIgnoreCase("")) {
                count += 1;
            }
            if (count > 1) {
                alertmessage(getDBNew().getControlText(getString(R.string.Common_All_Blank_Message), getLanguageCode()));
            } else {

                // An amount that cannot be parsed stays 0.0, so it fails the minimum-amount check
                // further down.
                double doubleNumber = 0.000;
                String transAmmount = et_total_payment_amount.getText().toString().trim();
                try {
                    doubleNumber = Double.parseDouble(et_total_payment_amount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // A true result from either CommonValidation call stops the submission here.
                if (CommonValidation.primaryPhoneValidation(getActivity(), getLanguageCode(), getDBNew(), et_phone_number))
                    return;

                if (CommonValidation.validateEmailid(getActivity(), getLanguageCode(), getDBNew(), et_email_address, 0))
                    return;

                // Sets a minimum payment of 5.00. For example, 4.99 refocuses the amount field and
                // shows the payment alert.
                if (doubleNumber < 5.00)
                {
                    et_total_payment_amount.requestFocus();
                    alertmessage(getDBNew().getControlText(getString(R.string.Billing_PaymentCanNotBeZero), getLanguageCode()));
                    return;
                }

                // The amount is forwarded as the trimmed text the user typed, not as the parsed
                // number.
                mArraypaybilldata = new ArrayList<>();

                PreloginPaybilldataset mArraypaybilldataset = new PreloginPaybilldataset();
                mArraypaybilldataset.setEmailID(et_email_address.getText().toString().trim());
                mArraypaybilldataset.setPhoneNumber(et_phone_number.getText().toString().trim());
                mArraypaybilldataset.setTotalAmountDue(et_total_payment_amount.getText().toString().trim());


                mArraypaybilldata.add(mArraypaybilldataset);

                // Passes both the new entry list and the untouched account list to the host.
                mCallback.onPreLogin_PayBill_step2(mArraypaybilldata, arraypaybilldata);


            }

        } catch (Exception mEx) {
            mEx.printStackTrace();
        }
    }


    /**
     * Shows the given message under a localized title with a single localized OK button that
     * dismisses it. Any failure to build the dialog is only printed.
     */
    public void alertmessage(String message) {
        try {
            AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(getActivity());
            mAlertBuilder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
            mAlertBuilder.setMessage("" + message).setCancelable(true).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                }
            });
            AlertDialog mAlertDialog = mAlertBuilder.create();
            mAlertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard using the activity window's decor-view token.
     */
    public void keyboardhide() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The host context must implement Prelogin_Paybill_step2_Fragment_Listener. Otherwise the
     * ClassCastException is rethrown with an explanatory message, and the fragment cannot attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (Prelogin_Paybill_step2_Fragment_Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Fragment_prelogin_step1_Listener");
        }
    }

    /**
     * Only the continue button triggers an action, which is the validation and hand-off step.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.onPreLogin_PayBill_step1_new:
                actionMoveToPayBillScreenStep3();

                break;
        }
    }

    /**
     * The steps run in a fixed order. The manager must exist before BilldetailscallApi, and the
     * views must be bound before the account data is written into them.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_prelogin_paybill_screen2, container, false);

        try {
            billingManager = new BillingManager(new BillingParser(), onAPIResponseListener);


            setDefaultVariables();
            getGlobalvariables().findAlltexts((ViewGroup) mView);
            initialyzeFields(mView);
            hideSearchIcon();
            hideEditTextView();


            Constant.Companion.keyboardhide(getActivity());
            arraypaybilldata = new ArrayList<>();
            // The "data" argument must hold a Result whose data is the list of DataItem accounts.
            // The empty list created on the line above is replaced at once.
            arraypaybilldata = (ArrayList<DataItem>) ((Result) getArguments().getParcelable("data")).getData();

            // Runs only after arraypaybilldata has been assigned, because the request uses its
            // first account ID.
            BilldetailscallApi();

            try {
                if (arraypaybilldata != null) {
                    if (arraypaybilldata.size() > 0) {

                        DataItem mData = arraypaybilldata.get(0);

                        et_account_address.setText(mData.getAccountIdField() + "-" + mData.getMailingAddressField().getAddress1Field()
                                + " " + mData.getMailingAddressField().getAddress2Field());
                        et_city.setText(mData.getMailingAddressField().getCityField().trim());
                        et_state.setText(mData.getMailingAddressField().getStateField().trim());
                        et_zipcode.setText(mData.getMailingAddressField().getPostalCodeField().trim());
                        et_email_address.setText(mData.getEmailAddressField().trim());
                        et_phone_number.setText(Constant.Companion.utilityFormatPhoneNumber(mData.getPrimaryContactNumberField().trim()));

                        // Inserts hyphens into the phone number as the user types, at positions 3
                        // and 6.
                        et_phone_number.addTextChangedListener(new PhoneNumberAddHyphenFilter(3, 6, et_phone_number, getActivity(), null));

                        String firstname = mData.getFirstNameField().trim();
                        customerType = mData.getCustomerTypeField();

                        // Any customer type other than "Commercial" shows first and last name. For
                        // commercial accounts, the first-name field holds the organization name
                        // under a business-name label, and the last-name row is hidden.
                        if (!customerType.equalsIgnoreCase("Commercial")) {

                            ll_last_name.setVisibility(View.VISIBLE);

                            et_firstname.setText(mData.getFirstNameField());
                            et_lastname.setText(mData.getLastNameField());
                            tv_firstname.setText(getDBNew().getControlText(getResources().getString(R.string.Common_First_Name), getLanguageCode()));

                        } else {
                            tv_firstname.setText(getDBNew().getControlText(getResources().getString(R.string.ML_BUSINESS_NAME), getLanguageCode()));
                            et_firstname.setText(mData.getOrgNameField());
                            ll_last_name.setVisibility(View.GONE);

                        }
                    }
                }
            } catch (Exception mEx) {
                mEx.printStackTrace();
            }

            onPreLogin_PayBill_step1_button.setOnClickListener(this);
        } catch (Exception mEx) {
            mEx.printStackTrace();
        }

        ((PreBillingActivity) Objects.requireNonNull(getActivity())).checkTextviewEllipsized(tv_disclaimer_details, tv_read_more, "I certify that I am an authorized user of the account being used to complete the transaction and will not dispute these scheduled transactions as long as the transactions correspond to the terms indicated in this authorization. I authorize Northwind Utility to debit my account for payment towards my bill. To complete the payment process, click the \"Submit\" button. Once payment is authorized, there cannot be any changes or corrections.");
        // The disclaimer text has already been passed to the host activity to decide whether the
        // read-more link is needed.
        return mView;

    }


    public boolean validateEmail(String emailAddress) {
        String pattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(pattern).matcher(emailAddress).matches();
    }


    /**
     * Contract the host activity implements to receive the entered payment details and the
     * original account list.
     */
    public interface Prelogin_Paybill_step2_Fragment_Listener {
        public void onPreLogin_PayBill_step2(ArrayList<PreloginPaybilldataset> mArraypaybill, ArrayList<DataItem> arraydata);
    }


}
