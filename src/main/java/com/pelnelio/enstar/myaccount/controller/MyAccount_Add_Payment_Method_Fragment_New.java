/*
 * Screen for adding a payment method, either a credit card or a bank account, with the billing
 * address entered on this fragment and the payment details on pager pages hosted inside it.
 * bank_card records which page is selected and decides which fields are validated and which
 * request is built. A click on the add button runs actionAddCardOrBank for blank-field checks,
 * then actionAddCard or actionAddBank for CommonValidation checks, then callAsynkTask, which
 * checks the address fields and sends the request through MyAccountmanager. Results come back to
 * onAPIResponse by method-name tag, and a success alert hands control back to the host activity.
 * commonTextWatcher enables the add button only while the required page fields hold text.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.model.CustomerAccount;

import com.pelnelio.enstar.Billing.controller.Billing_Screen;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData;
import com.pelnelio.enstar.application.Utility.CommonValidation;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Dataset_insertCreditCard;
import com.pelnelio.enstar.marketplace.controller.MarketPlaceActivity;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Registered as the OnAPIResponseListener of its own MyAccountmanager, so every request it sends
 * is answered through onAPIResponse or onInternalServerError with the string tag that was passed
 * when the request was made.
 */
public class MyAccount_Add_Payment_Method_Fragment_New extends BaseFragment implements OnAPIResponseListener {


    /**
     * Page order for the pager: CreditCard is always at index 0, and BankAccount is at index 1
     * only when the host is not MarketPlaceActivity. The adapter's getItem and getCount and
     * onPageSelected all index into this list, so it must be filled before the adapter is set.
     */
    ArrayList<PaymentFragmentTypes> fragmentTypes;
    public Button button_addCard;
    ViewPagerAdapter viewPagerAdapter;
    LinearLayout ll_creditCard, ll_other;
    ViewPager viewpager;
    View v_creditCard, v_other;
    /**
     * Shared billing address inputs read by callAsynkTask for both payment kinds; the matching tv_
     * labels carry view tags used as keys for localized error messages.
     */
    private EditText et_firstname,
            et_lastname,
            et_account_address,
            et_city,
            et_state;
    private AutoCompleteTextView et_zipcode;
    /**
     * tv_modulename is looked up in the host activity's layout, not in this fragment's view, and
     * receives the screen title.
     */
    private TextView tv_modulename,
            tv_firstname,
            tv_lastname,
            tv_account_address,
            tv_city,
            tv_state,
            tv_zipcode;

    /**
     * achType is filled in callAsynkTask by mapping the spinner text bnkAccountType to an ACH
     * value; both start empty.
     */
    String achType = "", bnkAccountType = "";
    private Context mContext;
    private MyAccountmanager myAccountManager;
    private boolean isCommercialUser = false;
    // 1 = credit card page, 2 = bank account page
    private int bank_card = 1;
    private AutoPayInfoData autoPayInfoData;
    /**
     * Both page fragments are created lazily by ViewPagerAdapter.getItem and cached here, and they
     * stay null until the pager asks for their page. The watcher, the page listener and the
     * validation code read their public fields directly.
     */
    private CreditCardFragment creditCardFragment = null;
    private BankAccountFragment bankAccountFragment = null;
    /**
     * One watcher shared by every card and bank field; any edit re-evaluates both page fragments
     * and sets the add button's colour and enabled state.
     */
    private TextWatcher commonTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Card branch: the name, number, CVV and expiry fields must all hold text, and the
            // expiry text must differ (ignoring case) from the localized Common_Mandatory
            // placeholder. For example, a name, number and CVV entered with the expiry still
            // showing that placeholder fail here and fall through to the bank check.
            if (creditCardFragment != null && creditCardFragment.et_name_on_card.getText().toString().length() > 0 && creditCardFragment.et_cardnumber.getText().toString().length() > 0 && creditCardFragment.tv_card_expiry_date.getText().toString().length() > 0 && !creditCardFragment.tv_card_expiry_date.getText().toString().equalsIgnoreCase(getDBNew()
                    .getControlText(getString(R.string.Common_Mandatory), getLanguageCode())) && creditCardFragment.et_cvv_code.getText().toString().length() > 0) {
                button_addCard.setBackgroundResource(R.color.apptheme_primary_color);
                button_addCard.setEnabled(true);
            } else if (bankAccountFragment != null && bankAccountFragment.et_actholdername.getText().toString().length() > 0 && bankAccountFragment.et_routingnumber.getText().toString().length() > 0 && bankAccountFragment.et_bankactnumber.getText().toString().length() > 0 && bankAccountFragment.et_bankname.getText().toString().length() > 0) {
                button_addCard.setBackgroundResource(R.color.apptheme_primary_color);
                button_addCard.setEnabled(true);
            } else {
                // Any other state greys the button out and disables it, so a click cannot start
                // submission.
                button_addCard.setBackgroundResource(R.color.gray);
                button_addCard.setEnabled(false);
            }
        }

        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_payment_method_new, container, false);
        try {
            mContext = getActivity();

            // The parser turns server JSON into AppData, and this fragment is passed in as the
            // callback target.
            myAccountManager = new MyAccountmanager(new MyAccountParser(), this);

            fragmentTypes = new ArrayList<>();
            fragmentTypes.add(PaymentFragmentTypes.CreditCard);
            if (!(getActivity() instanceof MarketPlaceActivity))
                fragmentTypes.add(PaymentFragmentTypes.BankAccount);
            setDefaultVariables();
            initializeCommercialCustomer();
            initView(rootView);
            setupViewPager();
            setupOnClick();
            // Paints the credit-card tab indicator with the saved theme colour to mark page 0 as
            // the starting page.
            v_creditCard.setBackgroundColor(Color.parseColor(getSharedpref().loadThemeColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Shows a progress dialog and requests autopay status under the tag "GetAutoPayStatusInfo";
     * the dialog is hidden in onAPIResponse when that tag returns successfully.
     */
    private void GetAutoPayStatusInfo(String autopayenroll) {
        SCMProgressDialog.showProgressDialog(getActivity());
        myAccountManager.getCCBAutoPayStatusInfo("GetAutoPayStatusInfo", autopayenroll);
    }

    /**
     * Second validation stage for bank accounts: CommonValidation checks the bank name, routing
     * number and account number, and nothing is submitted when it reports failure. Exceptions from
     * the whole submit chain are printed here.
     */
    private void actionAddBank() {
        try {

            if (CommonValidation.isBankAccountValidationFail(getActivity(), getLanguageCode(), getDBNew(),
                    bankAccountFragment.et_bankname,
                    bankAccountFragment.et_routingnumber,
                    bankAccountFragment.et_bankactnumber
            )) return;

            callAsynkTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second validation stage for cards: the card number, CVV, the card fragment's Isvalidcard
     * flag and its detected CardType go to CommonValidation; submission only follows when it does
     * not report failure.
     */
    private void actionAddCard() {
        try {

            if (CommonValidation.isCreditCardvalidationFail(getActivity(), getLanguageCode(), getDBNew(),
                    creditCardFragment.et_cardnumber,
                    creditCardFragment.et_cvv_code,
                    creditCardFragment.Isvalidcard,
                    creditCardFragment.CardType
            )) return;

            callAsynkTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one Dataset_insertCreditCard for either payment kind. It copies the address fields,
     * reads the page fields chosen by bank_card, counts blank address fields, and either shows an
     * alert or sends the request.
     */
    private void callAsynkTask() {

        Dataset_insertCreditCard dataset_insertCreditCard = new Dataset_insertCreditCard();
        dataset_insertCreditCard.setFirstName(et_firstname.getText().toString());
        dataset_insertCreditCard.setLastName(et_lastname.getText().toString());
        dataset_insertCreditCard.setServiceAccountAddress(et_account_address.getText().toString());
        dataset_insertCreditCard.setCity(et_city.getText().toString());
        dataset_insertCreditCard.setState(et_state.getText().toString());
        dataset_insertCreditCard.setZipCode(et_zipcode.getText().toString());
        String cardno = "", cvvno = "", name = "", expdate = "", bankname = "", actno = "", routingno = "";
        String[] splittedexpdate = null;
        if (bank_card == 1) {
            name = creditCardFragment.et_name_on_card.getText().toString().trim();
            // All whitespace is removed from the card number and CVV, so formatted input such as
            // "1234 5678" is sent as "12345678".
            cardno = creditCardFragment.et_cardnumber.getText().toString().replaceAll("\\s+", "");
            cvvno = creditCardFragment.et_cvv_code.getText().toString().replaceAll("\\s+", "");
            expdate = creditCardFragment.tv_card_expiry_date.getText().toString();
            // The expiry is expected as month/year with a slash; for "08/27" index 0 is "08" and
            // index 1 is "27", and both are read later in the card branch.
            splittedexpdate = expdate.split("/");
        } else if (bank_card == 2) {
            name = bankAccountFragment.et_actholdername.getText().toString().trim();
            bankname = bankAccountFragment.et_bankname.getText().toString();
            actno = bankAccountFragment.et_bankactnumber.getText().toString();
            routingno = bankAccountFragment.et_routingnumber.getText().toString();
        }
        // Each blank address field adds one to the count and overwrites the tag, so the last blank
        // field in check order wins. If only the city is blank, the count is 1 and tv_city's tag
        // selects a localized message; if the city and zip are both blank, the count is 2 and the
        // generic all-blank message is shown.
        int numberofleftdata = 0;
        String edittext_mendotorytag = "";
        if (SCMUtils.isEmptyString(dataset_insertCreditCard.getFirstName())) {
            edittext_mendotorytag = (String) tv_firstname.getTag();
            numberofleftdata = numberofleftdata + 1;
        }
        // Last name is required only for non-commercial customers; isCommercialUser comes from the
        // saved customer type.
        if (!isCommercialUser && SCMUtils.isEmptyString(dataset_insertCreditCard.getLastName())) {
            numberofleftdata = numberofleftdata + 1;
            edittext_mendotorytag = (String) tv_lastname.getTag();
        }
        if (SCMUtils.isEmptyString(dataset_insertCreditCard.getServiceAccountAddress())) {
            numberofleftdata = numberofleftdata + 1;
            edittext_mendotorytag = (String) tv_account_address.getTag();
        }
        if (SCMUtils.isEmptyString(dataset_insertCreditCard.getCity())) {
            numberofleftdata = numberofleftdata + 1;
            edittext_mendotorytag = (String) tv_city.getTag();
        }
        if (SCMUtils.isEmptyString(dataset_insertCreditCard.getState())) {
            numberofleftdata = numberofleftdata + 1;
            edittext_mendotorytag = (String) tv_state.getTag();
        }
        if (SCMUtils.isEmptyString(dataset_insertCreditCard.getZipCode())) {
            numberofleftdata = numberofleftdata + 1;
            edittext_mendotorytag = (String) tv_zipcode.getTag();
        }


        if (numberofleftdata > 1) {
            Constant.Companion.showAlert((Context) getActivity(),
                    getDBNew().getControlText(
                            getResources().getString(R.string.Common_All_Blank_Message),
                            getLanguageCode()));
        } else if (numberofleftdata == 1) {

            Constant.Companion.showAlert(
                    getActivity(),
                    getDBNew().getErrorMessage(edittext_mendotorytag,
                            getLanguageCode()));
        } else {

            // Loads the locally stored customer record for the saved utility account number; its
            // primary contact number fills the phone field in both branches.
            ScmDBHelper objScmDBHelper = ScmDBHelper.getInstance(GlobalAccess
                    .getInstance().getApplicationContext());
            CustomerAccount objDatabseSet = objScmDBHelper
                    .getUserRecord(getSharedpref().loadPreferences(
                            Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
            ((BaseActivity) getActivity()).waitProgressDialog();
            if (bank_card == 1) {
                // The zip sent with setZip comes from saved preferences, separate from the
                // on-screen zip stored by setZipCode.
                String zipcode = getSharedpref().loadPreferences(Constant.Companion.getZipcode());
                dataset_insertCreditCard.setCustomerID(getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                dataset_insertCreditCard.setNameOnCard(name);
                dataset_insertCreditCard.setCardType(creditCardFragment.CardType);
                dataset_insertCreditCard.setCardNumber(cardno);
                dataset_insertCreditCard.setExpiryMonth(splittedexpdate[0]);
                dataset_insertCreditCard.setExpiryYear(splittedexpdate[1]);
                dataset_insertCreditCard.setCvvCode(cvvno);
                dataset_insertCreditCard.setLoginToken(getSharedpref().loadPreferences(Constant.Companion.getLoginToken()));
                dataset_insertCreditCard.setAccessToken("");
                dataset_insertCreditCard.setCardNumber(cardno);
                dataset_insertCreditCard.setExpiryMonth(splittedexpdate[0]);
                // This later setter overrides the raw two-digit year set above with the result of
                // DateUtils converting from "yy" to "yyyy" form.
                dataset_insertCreditCard.setExpiryYear(DateUtils.convertIntoSpecificDateFormat(splittedexpdate[1], "yy", "yyyy"));
                dataset_insertCreditCard.setCvvCode(cvvno);
                dataset_insertCreditCard.setZip(zipcode);
                dataset_insertCreditCard.setEmail(getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_EMAIL_ID()));
                dataset_insertCreditCard.setProfileDesc(getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_TYPE_DESC()));
                dataset_insertCreditCard.setPhone(objDatabseSet.getPrimaryContactNumber());
                dataset_insertCreditCard.setLoginToken(getSharedpref().loadPreferences(Constant.Companion.getLoginToken()));

                // Card request tagged "ADD_NEW_CREDIT_CARD", so the response is handled by that
                // case in onAPIResponse. The language, payment mode, default and utility account
                // numbers, and the device locale's country go alongside the dataset.
                myAccountManager.addNewCreditCaard("ADD_NEW_CREDIT_CARD",
                        dataset_insertCreditCard,
                        getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
                        Constant.Companion.getPAYMENT_MODE(),
                        getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                        getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),
                        getResources().getConfiguration().locale.getCountry()
                );
            } else {
                // The spinner's displayed text is matched case-insensitively against bankAchTypes,
                // which is held on the card fragment. The last matching entry sets achType, and
                // with no match achType keeps its previous value.
                bnkAccountType = bankAccountFragment.sp_bankactntype.getSelectedItem().toString();
                for (int i = 0; i < creditCardFragment.bankAchTypes.size(); i++) {
                    if (creditCardFragment.bankAchTypes.get(i).getName().equalsIgnoreCase(bnkAccountType)) {
                        achType = creditCardFragment.bankAchTypes.get(i).getValue();
                    }
                }

                Constant.Companion.getSplitName(objDatabseSet.getAddress());
                dataset_insertCreditCard.setCustomerID(getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                // The bank branch still takes its card type from SCMUtils.getSubMethodType applied
                // to the card fragment's CardType. Both address lines are set to the service
                // address typed on screen.
                dataset_insertCreditCard.setCardType(SCMUtils.getSubMethodType(creditCardFragment.CardType));
                dataset_insertCreditCard.setAccessToken("");

                dataset_insertCreditCard.setNameOnCard(name);
                dataset_insertCreditCard.setAddressLine1(dataset_insertCreditCard.getServiceAccountAddress());
                dataset_insertCreditCard.setAddressLine2(dataset_insertCreditCard.getServiceAccountAddress());
                // cardno is still empty here because only the card branch fills it, and the CVV is
                // set to empty explicitly.
                dataset_insertCreditCard.setCardNumber(cardno);
                dataset_insertCreditCard.setAchType(achType);
                dataset_insertCreditCard.setCvvCode("");
                dataset_insertCreditCard.setEmail(getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_EMAIL_ID()));
                dataset_insertCreditCard.setProfileDesc(getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_TYPE_DESC()));
                dataset_insertCreditCard.setPhone(objDatabseSet.getPrimaryContactNumber());
                dataset_insertCreditCard.setLoginToken(getSharedpref().loadPreferences(Constant.Companion.getLoginToken()));
                // Bank request tagged "ADD_NEW_BANK_CARD"; the bank name, holder name, account and
                // routing numbers and the session code are passed as separate arguments next to
                // the dataset.
                myAccountManager.addNewBankCaard(
                        "ADD_NEW_BANK_CARD",
                        dataset_insertCreditCard,
                        getSharedpref().loadPreferences(Constant.Companion.getUSERID()),
                        bankname,
                        name,
                        actno,
                        routingno,
                        Constant.Companion.getPAYMENT_MODE(),
                        getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                        getSharedpref().loadPreferences(Constant.Companion.getSessionCode()),
                        getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
                        getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                        getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),
                        getResources().getConfiguration().locale.getCountry());
            }
        }
    }

    /**
     * Looks up every view used later and starts the add button grey and disabled, so only
     * commonTextWatcher can enable it. The findAlltexts call on the global helper receives the
     * whole root view group.
     */
    private void initView(View rootView) {
        viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
        v_creditCard = rootView.findViewById(R.id.v_creditCard);
        v_other = rootView.findViewById(R.id.v_other);
        ll_creditCard = rootView.findViewById(R.id.ll_creditCard);
        tv_modulename = getActivity().findViewById(R.id.tv_modulename);
        tv_modulename.setText(getDBNew().getControlText("ML_Payment_add_payment_method", getLanguageCode()));
        ll_other = rootView.findViewById(R.id.ll_other);
        button_addCard = (Button) rootView.findViewById(R.id.button_addCard);
        button_addCard.setBackgroundResource(R.color.gray);
        button_addCard.setEnabled(false);
        tv_firstname = rootView.findViewById(R.id.tv_firstname);
        tv_lastname = rootView.findViewById(R.id.tv_lastname);
        tv_account_address = rootView.findViewById(R.id.tv_account_address);
        tv_city = rootView.findViewById(R.id.tv_city);
        tv_state = rootView.findViewById(R.id.tv_state);
        tv_zipcode = rootView.findViewById(R.id.tv_zipcode);

        et_firstname = rootView.findViewById(R.id.et_firstname);
        et_lastname = rootView.findViewById(R.id.et_lastname);
        et_account_address = rootView.findViewById(R.id.et_account_address);
        et_city = rootView.findViewById(R.id.et_city);
        et_state = rootView.findViewById(R.id.et_state);
        et_zipcode = rootView.findViewById(R.id.et_zipcode);
        getGlobalvariables().findAlltexts((ViewGroup) rootView);
    }

    private void initializeCommercialCustomer() {
        // Case-insensitive comparison of the saved customer type with the commercial customer
        // constant.
        isCommercialUser = getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase(Constant.Companion.getCOMMERCIAL_CUSTOMER_TYPE());
    }

    /**
     * The two tab rows jump straight to pages 0 and 1, and the add button starts the full
     * validation chain in actionAddCardOrBank.
     */
    private void setupOnClick() {
        ll_creditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(0);
            }
        });
        ll_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(1);
            }
        });
        button_addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionAddCardOrBank();
            }
        });
    }

    /**
     * The offscreen limit of 2 keeps both page fragments alive, so their fields can be read
     * whichever page is showing.
     */
    private void setupViewPager() {
        ViewPager.OnPageChangeListener pageChangeListener = setOnPageChangeListener();
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.addOnPageChangeListener(pageChangeListener);
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
    }

    private ViewPager.OnPageChangeListener setOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                creditCardFragment.et_name_on_card.addTextChangedListener(commonTextWatcher);
                creditCardFragment.et_cardnumber.addTextChangedListener(commonTextWatcher);
                creditCardFragment.et_cvv_code.addTextChangedListener(commonTextWatcher);
                creditCardFragment.tv_card_expiry_date.addTextChangedListener(commonTextWatcher);
                button_addCard.setBackgroundResource(R.color.gray);
                button_addCard.setEnabled(false);
            }

            @Override
            public void onPageSelected(int position) {
                v_creditCard.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                v_other.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                if (fragmentTypes != null && fragmentTypes.size() > 0) {
                    if (fragmentTypes.get(position) == PaymentFragmentTypes.CreditCard) {
                        v_creditCard.setBackgroundColor(Color.parseColor(getSharedpref().loadThemeColor()));
                        if (creditCardFragment != null && creditCardFragment.isVisible()) {
                            bank_card = 1;
                            button_addCard.setText(getDBNew()
                                    .getControlText("ML_ACCOUNT_Button_Add", getLanguageCode()));
                            button_addCard.setBackgroundResource(R.color.gray);
                            button_addCard.setEnabled(false);
                            // The card fragment also exposes bank-named fields, and they are
                            // cleared along with the card fields.
                            creditCardFragment.et_routingnumber.setText("");
                            creditCardFragment.et_bankname.setText("");
                            creditCardFragment.et_actholdername.setText("");
                            creditCardFragment.et_bankactnumber.setText("");
                            creditCardFragment.view_bankname.setVisibility(View.GONE);
                            creditCardFragment.ll_bankname.setVisibility(View.GONE);
                            creditCardFragment.et_name_on_card.setText("");
                            creditCardFragment.et_cardnumber.setText("");
                            creditCardFragment.et_cvv_code.setText("");
                            creditCardFragment.tv_card_expiry_date.setText("");
                            creditCardFragment.et_confirm_bankactnumber.setText("");
                            creditCardFragment.et_name_on_card.addTextChangedListener(commonTextWatcher);
                            creditCardFragment.et_cardnumber.addTextChangedListener(commonTextWatcher);
                            creditCardFragment.et_cvv_code.addTextChangedListener(commonTextWatcher);
                            creditCardFragment.tv_card_expiry_date.addTextChangedListener(commonTextWatcher);
                        }
                    } else if (fragmentTypes.get(position) == PaymentFragmentTypes.BankAccount) {
                        v_other.setBackgroundColor(Color.parseColor(getSharedpref().loadThemeColor()));
                        if (bankAccountFragment != null && bankAccountFragment.isVisible()) {
                            bank_card = 2;
                            button_addCard.setText(getDBNew()
                                    .getControlText("ML_ACCOUNT_Button_Add", getLanguageCode()));
                            button_addCard.setBackgroundResource(R.color.gray);
                            button_addCard.setEnabled(false);
                            bankAccountFragment.et_routingnumber.setText("");
                            bankAccountFragment.et_bankname.setText("");
                            bankAccountFragment.et_actholdername.setText("");
                            bankAccountFragment.et_bankactnumber.setText("");
                            bankAccountFragment.view_bankname.setVisibility(View.GONE);
                            bankAccountFragment.ll_bankname.setVisibility(View.GONE);
                            bankAccountFragment.et_actholdername.addTextChangedListener(commonTextWatcher);
                            bankAccountFragment.et_routingnumber.addTextChangedListener(commonTextWatcher);
                            bankAccountFragment.et_bankactnumber.addTextChangedListener(commonTextWatcher);
                            bankAccountFragment.et_bankname.addTextChangedListener(commonTextWatcher);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    @Override
    public void onAPIResponse(AppData result, String methodName) {
        if (result != null && methodName != null && result.isSucceeded()) {
            switch (methodName) {
                case "GetAutoPayStatusInfo":
                    SCMProgressDialog.hideProgressDialog();
                    if (result.getData() != null) {
                        try {
                            autoPayInfoData = getAutoPayInfoModel(result.getData().toString());
                            // A cash-only flag of "Y" (any case) hides the bank tab. beginFakeDrag
                            // then makes the pager ignore touch input while the fake drag is
                            // active, which keeps the user on the card page.
                            if (autoPayInfoData.getCashOnlyField() != null && autoPayInfoData.getCashOnlyField().equalsIgnoreCase("Y")) {
                                ll_other.setVisibility(View.GONE);
                                viewpager.setOffscreenPageLimit(0);
                                viewpager.beginFakeDrag();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "ADD_NEW_CREDIT_CARD":
                    try {
                        // A non-empty string payload counts as success and shows the alert; the
                        // wait dialog is dismissed after the alert is built.
                        if (!((String) result.getData()).equalsIgnoreCase(""))
                            showSuccessAlert("Card Added Suceessfully.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((BaseActivity) getActivity()).dismissWaitDialog();
                    break;
                case "ADD_NEW_BANK_CARD":
                    try {
                        // Same success check for the bank request, with its own confirmation text.
                        if (!((String) result.getData()).equalsIgnoreCase(""))
                            showSuccessAlert("Bank Added Successfuly.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            ((BaseActivity) getActivity()).dismissWaitDialog();
            Utils.showAlert(getActivity(), result.getErrorMessage());

        }
    }

    @Override
    public void onInternalServerError(String errorMessage, String methodName) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
        if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            if (methodName != null && !methodName.isEmpty()) {
                Utils.alertWithFragmentremove(getActivity(), errorMessage);
            } else {
                Utils.showAlert(getActivity(), errorMessage);
            }
        }
    }

    /**
     * No handling is done for JSON parsing failures.
     */
    @Override
    public void onAPIParsingException(JSONException jsonException, String methodName) {

    }

    /**
     * No handling is done for request format failures.
     */
    @Override
    public void onRequestFormatException(String jsonString, String methodName) {

    }

    /**
     * The alert cannot be cancelled, so the user must press OK. OK calls onSuccess_cardorbank on
     * the host when it is Myaccount_Screen or Billing_Screen; any other host gets no callback.
     */
    private void showSuccessAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (getActivity() instanceof Myaccount_Screen) {
                            ((Myaccount_Screen) getActivity()).onSuccess_cardorbank();
                        } else if (getActivity() instanceof Billing_Screen) {
                            ((Billing_Screen) getActivity()).onSuccess_cardorbank();
                        }
                    }
                });
        //create the alert dialog and show it
        builder.create().show();
    }

    /**
     * First validation stage on the selected page. Each blank required field adds to a count and
     * overwrites the message and focus target, so the last failing check wins. More than one
     * failure shows the generic all-blank message; exactly one shows its specific message and
     * focuses that field; none moves on to the second stage.
     */
    public void actionAddCardOrBank() {
        try {


            String errormessage = "";
            int commen_count = 0;

            View focusView = null;
            if (bank_card == 1) {

                if (creditCardFragment.et_name_on_card.getText().toString().trim().equalsIgnoreCase("")) {
                    commen_count = commen_count + 1;
                    errormessage = getDBNew().getControlText(getString(R.string.OTP_CardHolderNameBlank), getLanguageCode());
                    creditCardFragment.et_name_on_card.setText("");
                    focusView = creditCardFragment.et_name_on_card;
                }
                if (creditCardFragment.et_cardnumber.getText().toString().trim().equalsIgnoreCase("")) {
                    commen_count = commen_count + 1;
                    errormessage = getDBNew().getControlText(getString(R.string.OTP_CardNoBlank), getLanguageCode());
                    focusView = creditCardFragment.et_cardnumber;
                }
                if (creditCardFragment.tv_card_expiry_date.getText().toString().trim().equalsIgnoreCase("")) {
                    commen_count = commen_count + 1;
                    errormessage = getDBNew().getControlText(getString(R.string.OTP_ExpiryBlank), getLanguageCode());
                    focusView = creditCardFragment.tv_card_expiry_date;
                }


                if (creditCardFragment.et_cvv_code.getText().toString().trim().equalsIgnoreCase("")) {
                    commen_count = commen_count + 1;
                    errormessage = getDBNew().getControlText(getString(R.string.OTP_ThreeDigitSecurityCode_BLank), getLanguageCode());
                    focusView = creditCardFragment.et_cvv_code;
                }
                // This length check runs before the count is evaluated and returns at once. If
                // every card field is blank, the user sees the security-code message rather than
                // the generic one.
                if (creditCardFragment.et_cvv_code.getText().toString().trim().length() < 3) {
                    Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_ThreeDigitSecurityCode_BLank), getLanguageCode()));
                    return;
                }
            } else if (bank_card == 2) {


                if (bankAccountFragment.et_actholdername.getText().toString().trim().equalsIgnoreCase("")) {
                    commen_count = commen_count + 1;
                    errormessage = getDBNew().getControlText(getString(R.string.OTP_BankHolderNameBlank), getLanguageCode());
                    focusView = bankAccountFragment.et_actholdername;
                }


                if (bankAccountFragment.et_routingnumber.getText().toString().trim().equalsIgnoreCase("")) {
                    commen_count = commen_count + 1;
                    errormessage = getDBNew().getControlText(getString(R.string.OTP_RoutingBlank), getLanguageCode());
                    focusView = bankAccountFragment.et_routingnumber;
                }


                String BankActNumber = bankAccountFragment.et_bankactnumber.getText().toString().trim();

                if (BankActNumber.equalsIgnoreCase("")) {
                    commen_count = commen_count + 1;
                    errormessage = getDBNew().getControlText(getString(R.string.OTP_BankAccNoBlank), getLanguageCode());
                    focusView = bankAccountFragment.et_bankactnumber;
                }
                String ConfirmBankAct = bankAccountFragment.et_confirm_bankactnumber.getText().toString().trim();
                if (ConfirmBankAct.equalsIgnoreCase("")) {
                    commen_count = commen_count + 1;
                    errormessage = getDBNew().getControlText(getString(R.string.OTP_BankAccNoBlank), getLanguageCode());
                    focusView = bankAccountFragment.et_confirm_bankactnumber;
                }
                // The account number and its confirmation are compared without regard to case. If
                // both are blank, the two blank checks already make the count 2 and the generic
                // message is shown.
                if (!ConfirmBankAct.equalsIgnoreCase(BankActNumber)) {
                    commen_count = commen_count + 1;
                    errormessage = "Bank Account Numbers do not match, please enter the same Bank Account Number.";
                }
                // The spinner's placeholder entry is recognised by its literal text "Select".
                if (bankAccountFragment.sp_bankactntype.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    commen_count = commen_count + 1;
                    errormessage = "Please select Account Type.";
                }


            }
            if (commen_count > 1) {

                errormessage = getDBNew().getControlText(getString(R.string.Common_All_Blank_Message), getLanguageCode());
                alertmessage(errormessage);
                return;
            } else if (commen_count == 1) {
                alertmessage(errormessage);
                focusView.requestFocus();
                return;
            }
            if (bank_card == 1) {
                actionAddCard();
            } else if (bank_card == 2) {
                actionAddBank();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelable alert with a localized title and OK button that only dismisses it; unlike
     * showSuccessAlert, it calls nothing on the host.
     */
    public void alertmessage(String message) {

        try {
            // Use the Builder class for convenient dialog construction


            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
            builder.setMessage(message).setCancelable(true).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    dialog.dismiss();


                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the soft keyboard using the window token of the activity's decor view, so it works
     * whichever field has focus.
     */
    public void keyboardhide() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getWindow().getDecorView();
        //hide the keyboard
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Kinds of page the pager can hold; their order in fragmentTypes sets each page's position.
     */
    enum PaymentFragmentTypes {
        CreditCard, BankAccount
    }

    /**
     * Pager adapter over the child fragment manager that serves the two cached page fragments, so
     * the outer class can always reach the same instances it wires watchers to.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {


        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }


        @Override
        public Fragment getItem(int position) {
            // Creates each page fragment on first request and returns the cached one afterwards.
            switch (fragmentTypes.get(position)) {
                case CreditCard: {
                    if (creditCardFragment == null)
                        creditCardFragment = new CreditCardFragment();
                    return creditCardFragment;
                }
                case BankAccount: {
                    if (bankAccountFragment == null)
                        bankAccountFragment = new BankAccountFragment();
                    return bankAccountFragment;
                }
            }

            // Reached only if the switch returns nothing; Java requires a return here because it
            // does not treat a switch over an enum as exhaustive.
            return new Fragment();
        }

        @Override
        public int getCount() {

            // One page inside MarketPlaceActivity and two everywhere else, following
            // fragmentTypes.
            return fragmentTypes.size();
        }
    }
}
