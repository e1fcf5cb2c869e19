/*
 * Collects a card or bank payment for a guest payer and submits it. readArguments takes the first
 * payer entry and the first account entry from the fragment arguments. fillFromArguments puts the
 * amount, name and mailing address into the views. The ViewPager hosts a card page and a bank
 * page, and the page on screen decides which child fragment payBill reads. payBill validates the
 * fields, fills the shared paymentDataSet, shows a progress dialog and calls the billing manager.
 * The answer comes back through responseListener to onPaymentResponse, which shows the success
 * dialog or the service message.
 */
package com.pelnelio.enstar.Billing.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.enstar.Billing.controller.paymenttype.PaymentFragmentType;
import com.pelnelio.enstar.Billing.controller.paymenttype.PaymentTypePagerAdapter;
import com.pelnelio.enstar.Billing.model.data.ChooseNewPaymentMethodDataSet;
import com.pelnelio.enstar.Billing.model.data.DataItem;
import com.pelnelio.enstar.Billing.model.data.MailingAddressField;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.PreloginPaybilldataset;
import com.pelnelio.enstar.myaccount.controller.BankAccountFragment;
import com.pelnelio.enstar.myaccount.controller.CreditCardFragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Last step of paying before login: the payer enters a card or a bank account and the billing
 * address, and the one-time guest payment (BillingManager.preOneTimeMakePayment) is sent for the
 * account found in step 1 ("PREPAYMENTDATA") with the amount, e-mail and phone of step 2
 * ("data").
 */
public class Prelogin_Paybill_Step3 extends BaseFragment {

    /**
     * The same pattern both writes the schedule date in payBill and parses it back for the success
     * dialog.
     */
    private static final String SCHEDULE_DATE_FORMAT = "MM/dd/yyyy";

    private BillingManager billingManager;
    private ArrayList<PaymentFragmentType> fragmentTypes;
    private ViewPager viewpager;
    private TabLayout paymentTabLayout;
    private TextView txtAmount;
    /** The currency sign beside the amount; PhoneNumberAddHyphenWithCharacter hides it while the amount is typed. */
    public TextView txtDoller;
    private EditText et_firstname, et_lastname, et_account_address, et_city, et_state, et_zipcode;
    private Button btnPay;
    private PreloginPaybilldataset payerData;
    private DataItem accountData;
    /**
     * The same data set is reused on every Pay press. Only the fields of the payment type on
     * screen are overwritten, so values set on an earlier attempt for the other type stay in it.
     */
    private final ChooseNewPaymentMethodDataSet paymentDataSet = new ChooseNewPaymentMethodDataSet();

    /**
     * Every callback hides the progress dialog that payBill shows before the call.
     */
    private final OnAPIResponseListener responseListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData result, String apitype) throws JSONException {
            SCMProgressDialog.hideProgressDialog();
            // Only a successful SetPaymentInfo answer reaches onPaymentResponse. A successful
            // answer for any other type is ignored, and a null result shows nothing.
            if (result != null && result.isSucceeded() && "SetPaymentInfo".equals(apitype)) {
                onPaymentResponse((String) result.getData());
            } else if (result != null) {
                Utils.showAlert(getActivity(), result.getErrorMessage());
            }
        }

        @Override
        public void onAPIParsingException(JSONException ex, String apitype) {
            SCMProgressDialog.hideProgressDialog();
            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));
        }

        @Override
        public void onRequestFormatException(String formatexp, String apitype) {
            SCMProgressDialog.hideProgressDialog();
            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));
        }

        @Override
        public void onInternalServerError(String error, String apitype) {
            SCMProgressDialog.hideProgressDialog();
            // The no-network case goes to the host activity's network alert. This cast requires
            // the host to be a BaseActivity.
            if (MessageConstants.NO_NETWORK_MESSAGE.equalsIgnoreCase(error)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), error);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prelogin_paybill_step3, container, false);
        setDefaultVariables();
        hideSearchIcon();
        hideEditTextView();
        // The manager is created here with the shared listener, before the Pay button can be
        // pressed.
        billingManager = new BillingManager(new BillingParser(), responseListener);
        // The arguments are read before the views are found. fillFromArguments runs only after
        // both, since it needs the data and the views.
        readArguments();

        txtAmount = view.findViewById(R.id.txtAmount);
        txtDoller = view.findViewById(R.id.txtDoller);
        paymentTabLayout = view.findViewById(R.id.paymentTabLayout);
        viewpager = view.findViewById(R.id.viewpager);
        et_firstname = view.findViewById(R.id.et_firstname);
        et_lastname = view.findViewById(R.id.et_lastname);
        et_account_address = view.findViewById(R.id.et_account_address);
        et_city = view.findViewById(R.id.et_city);
        et_state = view.findViewById(R.id.et_state);
        et_zipcode = view.findViewById(R.id.et_zipcode);
        btnPay = view.findViewById(R.id.btnPay);
        getGlobalvariables().findAlltexts((ViewGroup) view);

        fillFromArguments();

        // Card first (type 1), bank second (type 2), as on the logged-in payment screen.
        fragmentTypes = new ArrayList<>();
        // The type ids 1 and 2 are what payBill tests: 1 is read as a card, and any other as a
        // bank account.
        fragmentTypes.add(new PaymentFragmentType(1, getDBNew().getControlText(getString(R.string.MyAccount_PaymentSelection_Card), getLanguageCode())));
        fragmentTypes.add(new PaymentFragmentType(2, getDBNew().getControlText(getString(R.string.OTP_BankAccount), getLanguageCode())));
        // The tabs are linked to the pager before the adapter is set; the TabLayout picks up the
        // adapter change and creates one tab per page.
        paymentTabLayout.setupWithViewPager(viewpager);
        viewpager.setAdapter(new PaymentTypePagerAdapter(fragmentTypes, getChildFragmentManager()));

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payBill();
            }
        });
        return view;
    }

    @SuppressWarnings("unchecked")
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Step 2 passes its data as a Serializable list; only the first entry is used. An empty or
        // missing list leaves payerData null, and payBill refuses to pay.
        ArrayList<PreloginPaybilldataset> payer = (ArrayList<PreloginPaybilldataset>) bundle.getSerializable("data");
        if (payer != null && payer.size() > 0) {
            payerData = payer.get(0);
        }
        // The account from step 1 comes as a Parcelable list; only the first entry is used.
        ArrayList<DataItem> accounts = bundle.getParcelableArrayList("PREPAYMENTDATA");
        if (accounts != null && accounts.size() > 0) {
            accountData = accounts.get(0);
        }
    }

    private void fillFromArguments() {
        if (payerData != null) {
            // The amount shown is the currency symbol joined to the step-2 total, unchanged.
            txtAmount.setText(Utils.getCurrencySymbol() + payerData.getTotalAmountDue());
        }
        if (accountData != null) {
            et_firstname.setText(accountData.getFirstNameField());
            et_lastname.setText(accountData.getLastNameField());
            MailingAddressField address = accountData.getMailingAddressField();
            if (address != null) {
                et_account_address.setText(address.getAddress1Field());
                et_city.setText(address.getCityField());
                et_state.setText(address.getStateField());
                et_zipcode.setText(address.getPostalCodeField());
            }
        }
    }

    private void payBill() {
        // Without both argument objects there is nothing to pay for, so the generic
        // service-unavailable alert is shown.
        if (payerData == null || accountData == null) {
            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));
            return;
        }
        // The page index picks the payment type. The casts below need page 0 to hold a
        // CreditCardFragment and page 1 a BankAccountFragment.
        PaymentFragmentType type = fragmentTypes.get(viewpager.getCurrentItem());
        Fragment fragment = type.getFragment();
        boolean isCreditCard = type.getPaymentType() == 1;

        paymentDataSet.setFirstName(et_firstname.getText().toString().trim());
        paymentDataSet.setLastName(et_lastname.getText().toString().trim());
        paymentDataSet.setAccountAddress(et_account_address.getText().toString().trim());
        paymentDataSet.setCity(et_city.getText().toString().trim());
        paymentDataSet.setState(et_state.getText().toString().trim());
        paymentDataSet.setZipCode(et_zipcode.getText().toString().trim());

        int emptyFieldCount = 0;
        if (isCreditCard) {
            CreditCardFragment card = (CreditCardFragment) fragment;
            paymentDataSet.setNameOnCard(card.et_name_on_card.getText().toString().trim());
            // All whitespace is removed from the card number, so "4111 1111" becomes "41111111"
            // before the length check.
            paymentDataSet.setCardNumber(card.et_cardnumber.getText().toString().replaceAll("\\s+", ""));
            // The expiry shown as MM/yy is converted to yyyyMM. Any mandatory-marker text is then
            // cut out of the result.
            paymentDataSet.setCardExpiry(DateUtils.convertIntoSpecificDateFormat(card.tv_card_expiry_date.getText().toString(), "MM/yy", "yyyyMM")
                    .replace(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()), ""));
            paymentDataSet.setSecurityCode(card.et_cvv_code.getText().toString().trim());
            // The card type and validity are taken as CreditCardFragment has set them in its
            // public fields.
            paymentDataSet.setCardType(card.CardType);
            paymentDataSet.setValidCard(card.Isvalidcard);
            // Each blank card field adds one to the count. These are the name, number, expiry and
            // security code.
            emptyFieldCount += countEmpty(paymentDataSet.getNameOnCard(), paymentDataSet.getCardNumber(),
                    paymentDataSet.getCardExpiry(), paymentDataSet.getSecurityCode());
        } else {
            BankAccountFragment bank = (BankAccountFragment) fragment;
            paymentDataSet.setAccountHolderName(bank.et_actholdername.getText().toString().trim());
            paymentDataSet.setRoutingNumber(bank.et_routingnumber.getText().toString().trim());
            paymentDataSet.setBankName(bank.et_bankname.getText().toString().trim());
            paymentDataSet.setBankAccountNumber(bank.et_bankactnumber.getText().toString().trim());
            paymentDataSet.setConfirmbankAccountNumber(bank.et_confirm_bankactnumber.getText().toString().trim());
            String achType = "";
            // The ACH value is found by matching the spinner's selected label to a type name,
            // ignoring case. The last match wins, and no match leaves it empty.
            for (int i = 0; bank.bankAchTypes != null && i < bank.bankAchTypes.size(); i++) {
                if (bank.sp_bankactntype.getSelectedItem() != null
                        && bank.sp_bankactntype.getSelectedItem().toString().equalsIgnoreCase(bank.bankAchTypes.get(i).getName())) {
                    achType = bank.bankAchTypes.get(i).getValue();
                }
            }
            paymentDataSet.setAchType(achType);
            // The bank name and the confirmation number are not counted here. They are checked
            // later, with the routing number and the account number.
            emptyFieldCount += countEmpty(paymentDataSet.getAccountHolderName(), paymentDataSet.getRoutingNumber(),
                    paymentDataSet.getBankAccountNumber());
        }
        emptyFieldCount += countEmpty(paymentDataSet.getFirstName(), paymentDataSet.getLastName(), paymentDataSet.getAccountAddress(),
                paymentDataSet.getCity(), paymentDataSet.getState(), paymentDataSet.getZipCode());

        // Any blank field produces one general message. The type-specific checks below run only
        // when every counted field is filled.
        if (emptyFieldCount > 0) {
            Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_All_Blank_Message), getLanguageCode()));
            return;
        }
        if (isCreditCard) {
            int cardLength = paymentDataSet.getCardNumber().length();
            // After spaces are removed, the card number must be 8 to 19 characters long and
            // flagged valid by the card page.
            if (cardLength < 8 || cardLength > 19 || !paymentDataSet.isValidCard()) {
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_CardNoBlank), getLanguageCode()));
                return;
            }
            // American Express needs a four-character security code. No length is checked here for
            // other card types.
            if ("American Express".equalsIgnoreCase(paymentDataSet.getCardType()) && paymentDataSet.getSecurityCode().length() != 4) {
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_FourDigitSecurityCode_BLank), getLanguageCode()));
                return;
            }
        } else {
            // The routing number must be exactly 9 characters, and the bank name must not be
            // empty.
            if (paymentDataSet.getRoutingNumber().length() != 9 || SCMUtils.isEmptyString(paymentDataSet.getBankName())) {
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_RoutingBlank), getLanguageCode()));
                return;
            }
            // The account number needs at least 8 characters and must equal its confirmation
            // exactly.
            if (paymentDataSet.getBankAccountNumber().length() < 8
                    || !paymentDataSet.getBankAccountNumber().equals(paymentDataSet.getConfirmbankAccountNumber())) {
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_BankAccNoValid), getLanguageCode()));
                return;
            }
        }

        // These request fields are set only after validation passes. The payment type id repeats
        // the tab's type, 1 for a card and 2 for a bank.
        paymentDataSet.setPreLogin("1");
        paymentDataSet.setCreditCardDetail(isCreditCard);
        paymentDataSet.setPaymentTypeId(isCreditCard ? "1" : "2");
        // The same account id fills both the utility account number and the account number.
        paymentDataSet.setUtilityAccNumber(accountData.getAccountIdField());
        paymentDataSet.setAccountNumber(accountData.getAccountIdField());
        paymentDataSet.setAccountType(accountData.getCustomerTypeField());
        paymentDataSet.setName(paymentDataSet.getFirstName() + " " + paymentDataSet.getLastName());
        paymentDataSet.setEmail(payerData.getEmailID());
        paymentDataSet.setTotalPayment(payerData.getTotalAmountDue());
        paymentDataSet.setLanguageCode(getLanguageCode());
        // The schedule date is the current UTC date in SCHEDULE_DATE_FORMAT, so the payment is for
        // today.
        paymentDataSet.setSchedulePaymentDate(SCMUtils.getCurrentDateTimeInGivenFormatWithUTC(SCHEDULE_DATE_FORMAT));

        SCMProgressDialog.showProgressDialog(getActivity());
        // The country code comes from the configuration locale and the language from the saved
        // language code.
        billingManager.preOneTimeMakePayment("SetPaymentInfo", paymentDataSet, getLanguageCode(),
                getResources().getConfiguration().locale.getCountry());
    }

    /**
     * Counts how many values SCMUtils.isEmptyString treats as empty. No values gives 0.
     */
    private static int countEmpty(String... values) {
        int count = 0;
        for (String value : values) {
            if (SCMUtils.isEmptyString(value)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The payment service answers {"statusCode":200,"content":{…}} on success; anything else
     * carries the reason in "Message".
     */
    private void onPaymentResponse(String content) {
        try {
            JSONObject response = new JSONObject(content);
            // A missing or non-numeric statusCode reads as 0, so it takes the error branch.
            if (response.optInt("statusCode") == 200) {
                // The success dialog gets the "content" object, the total paid and the schedule
                // date converted to the app's date format.
                SCMUtils.showPaymentSuccessDialog(response.optJSONObject("content"), getActivity(), getGlobalvariables(),
                        getDBNew(), getLanguageCode(), paymentDataSet.getTotalPayment(),
                        DateUtils.convertIntoSpecificDateFormat(paymentDataSet.getSchedulePaymentDate(), SCHEDULE_DATE_FORMAT, Utils.getCurrentDateFormat()),
                        new SCMUtils.AlertDialogClickListener() {
                            @Override
                            public void onClick(int buttonType) {
                                // The payment is done: the pre-login flow closes.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        });
            } else {
                // optString yields an empty string when "Message" is absent, so the alert may be
                // blank.
                Constant.Companion.showAlert(getActivity(), response.optString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Content that is not JSON ends in the generic service-unavailable alert.
            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));
        }
    }
}
