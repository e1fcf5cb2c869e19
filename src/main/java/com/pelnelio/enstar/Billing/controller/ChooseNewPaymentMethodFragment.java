/*
 * Lets the user pay the amount passed in the fragment arguments with a new credit card or bank
 * account, entered through two tabs, plus a billing name and address. Pressing Pay copies the
 * fields into one shared ChooseNewPaymentMethodDataSet and validates them. It then runs a
 * duplicate-payment check, and only that response starts the "SetPaymentInfo" request, which ends
 * in a success dialog or an alert. Both network managers report to one listener that switches on
 * the API type string and hides the progress dialogs first. A cash-only auto-pay status response
 * can cut the tabs down to card only.
 */
package com.pelnelio.enstar.Billing.controller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.enstar.Billing.controller.paymenttype.PaymentFragmentType;
import com.pelnelio.enstar.Billing.controller.paymenttype.PaymentTypePagerAdapter;
import com.pelnelio.enstar.Billing.model.data.ChooseNewPaymentMethodDataSet;
import com.pelnelio.enstar.Billing.model.data.DuplicatePaymentData;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.controller.BankAccountFragment;
import com.pelnelio.enstar.myaccount.controller.CreditCardFragment;
import com.pelnelio.enstar.myaccount.model.data.State_PropertyAddress_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_propertyaddrs_dataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.TabLayoutUtility;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects a Bundle holding a serializable ChooseNewPaymentMethodFragmentArguments under the key
 * "arguments". The host activity must be a Billing_Screen, because initViews and
 * setDisclaimerMultilingualText cast getActivity() to it.
 */
public class ChooseNewPaymentMethodFragment extends BaseFragment {

    private TextView txtAmount = null;
    private TextView tvTransactionFee = null;
    /**
     * Read once in onCreateView; its amount is both shown in txtAmount and sent as the total
     * payment.
     */
    private ChooseNewPaymentMethodFragmentArguments chooseNewPaymentMethodFragmentArguments = null;
    private ViewPager viewpager = null;
    private TabLayout paymentTabLayout = null;
    private Button btnPay = null;
    /**
     * Tab list whose index matches the ViewPager position; payment type 1 is the card tab and 2
     * the bank tab, and payBill and clearUnselectedTabData look entries up by that position.
     */
    private ArrayList<PaymentFragmentType> fragmentTypes;
    private BillingManager billingManager;
    private MyAccountmanager myAccountManager;
    /**
     * Format of the schedule date sent with the payment; showSuccessDialog parses the stored date
     * back with the same pattern, so both uses must agree.
     */
    private final String CURRENT_SCHEDULE_PAYMENT_DATE_FORMAT = "MM/dd/yyyy";
    private final String SCHEDULE_DATE_PAYMENT_FORMAT_TO_IN_SUCCESS_DIALOG = "MMM dd, yyyy";
    /**
     * Selected colour comes from the stored theme colour string; unselected is a fixed resource
     * colour.
     */
    private int selectedTabColor;
    private int unselectedTabColor;
    private AutoPayInfoData autoPayInfoData;
    /**
     * When true, the last-name row is hidden, last name is not required, and the first-name
     * label's tag is switched to the name key.
     */
    private boolean isCommercialUser = false;
    private CheckBox cbRememberThisInfo;
    private EditText et_account_address, et_city, et_state, et_firstname, et_lastname;
    private AutoCompleteTextView et_zipcode;
    /**
     * Filled from the state response: statelist_items holds names, stateIdList the raw ids and
     * stateIdListAlpha the part of each id after the '|' separator.
     */
    private String[] statelist_items, ziplist_items, stateIdList, stateIdListAlpha;
    private AlertDialog.Builder builder;
    private TextView tv_firstname, tv_lastname, tv_account_address, tv_city, tv_state, tv_zipcode, tv_disclaimer_details, tv_read_more;
    private LinearLayout ll_state;
    private ArrayList<ZipCode_propertyaddrs_dataset> ZipArray, zip_list_datasets = new ArrayList<>();
    private ArrayList<State_PropertyAddress_dataset> StateArray = new ArrayList<>();
    /**
     * Set by the state dialog; SelectedStateId is the id part before '|' and
     * SelectedStateIdforvalidation the part after it.
     */
    private String selectedState = "", SelectedStateId = "", SelectedStateIdforvalidation = "";
    /**
     * One object reused for every Pay press; validateInputDetail overwrites its fields each time
     * and it is later handed to billingManager for the payment request.
     */
    private ChooseNewPaymentMethodDataSet chooseNewPaymentMethodDataSet = new ChooseNewPaymentMethodDataSet();
    /**
     * Index preselected in the state dialog; it keeps its previous value (initially 0) when no
     * name matches the current state text.
     */
    private int checkeditem;


    /**
     * Shared by billingManager and myAccountManager. Every callback hides both the general and the
     * pre-payment progress dialogs before anything else, so any response or error ends the spinner
     * that the request started.
     */
    private OnAPIResponseListener responseListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(final AppData result, String apitype) throws JSONException {
            SCMProgressDialog.hideProgressDialog();
            hidePrePaymentProgressDialog();
            switch (apitype) {
                case "GET_PROPERTIES_STATE":
                    try {
                        SCMProgressDialog.hideProgressDialog();
                    } catch (Exception e) {
                    }
                    // no break: the state response continues into the shared handling below
                case "GetAutoPayStatusInfo":
                    SCMProgressDialog.hideProgressDialog();
                    // With no data the cash-only check is skipped and both tabs stay.
                    if (result.getData() != null) {
                        try {
                            autoPayInfoData = getAutoPayInfoModel(result.getData().toString());
                            // A cash-only account ("Y", any case) keeps only the card tab. A new
                            // adapter replaces the two-tab one and the tab font is applied again
                            // to the rebuilt tabs.
                            if (autoPayInfoData.getCashOnlyField() != null &&
                                    autoPayInfoData.getCashOnlyField().equalsIgnoreCase("Y")) {
                                fragmentTypes.clear();
                                fragmentTypes.add(new PaymentFragmentType(1, getDBNew().getControlText(getResources().getString(R.string.MyAccount_PaymentSelection_Card), getLanguageCode())));
                                PaymentTypePagerAdapter adapter = new PaymentTypePagerAdapter(fragmentTypes, getActivity().getSupportFragmentManager());
                                viewpager.setAdapter(adapter);
                                TabLayoutUtility.changeTabFont(paymentTabLayout, SCMUtils.getRegularFont(getActivity()));
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (apitype.equals("GetAutoPayStatusInfo")) {
                        break;
                    }
                    // This cast runs only for the state response, because the state case falls
                    // through to here.
                    StateArray = (ArrayList<State_PropertyAddress_dataset>) result.getData();
                    // Builds the three arrays with one entry per state, in response order.
                    if (StateArray.size() > 0) {
                        statelist_items = new String[StateArray.size()];
                        stateIdList = new String[StateArray.size()];
                        stateIdListAlpha = new String[StateArray.size()];

                        for (int i = 0; i < StateArray.size(); i++) {
                            statelist_items[i] = StateArray.get(i).getStateName().toString();
                            stateIdList[i] = StateArray.get(i).getStateId().toString();
                            // The id's '|' is turned into ',' and the second part kept; an id
                            // "A|B" gives "B". An id without a separator makes the index 1 lookup
                            // throw.
                            String alpha = stateIdList[i].replace("|", ",");
                            stateIdListAlpha[i] = alpha.split(",")[1];
                        }
                        // Only the names are sorted; the id arrays keep response order.
                        Arrays.sort(statelist_items);
                    } else {
                        try {
                            SCMProgressDialog.hideProgressDialog();

                        } catch (Exception e) {
                        }
                        // An empty state list is reported with the response's error message.
                        Utils.showAlert(ChooseNewPaymentMethodFragment.this.getActivity(), result.getErrorMessage());
                    }
                    break;

                case "GET_PROPERTIES_ZIP":
                    // The zip response is cast to a list of zip datasets; a non-empty list chains
                    // the state request.
                    ZipArray = (ArrayList<ZipCode_propertyaddrs_dataset>) result.getData();
                    if (ZipArray.size() > 0) {

                        for (int i = 0; i < ZipArray.size(); i++) {
                            ziplist_items[i] = ZipArray.get(i).getZipcode();
                        }
                        // Zip codes load first and the state request is sent only after them, so
                        // states arrive through the fall-through path above.
                        myAccountManager.getStateCode("GET_PROPERTIES_STATE", getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
                    } else {
                        try {
                            SCMProgressDialog.hideProgressDialog();
                        } catch (Exception e) {
                        }
                    }
                    break;
                case "VERIFY_DUPLICATE_PAYMENT":
                    // The duplicate flag decides whether the user must confirm before the payment
                    // request is sent.
                    DuplicatePaymentData duplicatePaymentData = (DuplicatePaymentData) result.getData();
                    SCMProgressDialog.hideProgressDialog();
                    if (duplicatePaymentData.isDuplicatePayment) {
                        duplicatePaymentResponse(duplicatePaymentData);
                    } else {
                        // The spinners are shown again because the listener hid them on entry and
                        // the payment request follows at once.
                        SCMProgressDialog.showProgressDialog(getActivity());
                        showPrePaymentProgressDialog();
                        // The manager is given the data set before the request, because
                        // showSuccessDialog later reads the amount and schedule date back from
                        // billingManager.
                        billingManager.setChooseNewPaymentMethodDataSet(chooseNewPaymentMethodDataSet);
                        chooseNewPaymentMethodDataSet.setUtilityAccNumber(getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
                        billingManager.chooseNewPaymentMethodMakePayment("SetPaymentInfo",
                                chooseNewPaymentMethodDataSet,
                                "",
                                getResources().getConfiguration().locale.getCountry());
                    }
                    break;
                case "SetPaymentInfo":
                    // The payment response arrives as a raw JSON string and is parsed in
                    // performActionOnMakePaymentResponse.
                    performActionOnMakePaymentResponse((String) result.getData());
                    break;
            }
        }

        @Override
        public void onAPIParsingException(JSONException ex, String apitype) {
            SCMProgressDialog.hideProgressDialog();
            hidePrePaymentProgressDialog();
        }

        @Override
        public void onRequestFormatException(String formatexp, String apitype) {
            SCMProgressDialog.hideProgressDialog();
            hidePrePaymentProgressDialog();
        }

        @Override
        public void onInternalServerError(String error, String apitype) {
            SCMProgressDialog.hideProgressDialog();
            hidePrePaymentProgressDialog();
            // The no-network message opens the host's network alert, which needs the host to be a
            // BaseActivity; any other error text is shown as it is.
            if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {

                Utils.showAlert(ChooseNewPaymentMethodFragment.this.getActivity(), error);
            }
        }


    };


    /**
     * The call order matters. init builds the managers and tab list, and arguments are read before
     * setValues uses the amount. Views are bound before the commercial-user changes touch them.
     * The tab layout is wired to the pager before the adapter is set, and the auto-pay call comes
     * last because its response may replace that adapter.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.fragment_choose_new_payment_method, container, false);
        init();
        setValuesFromArguments();
        initViews(currentView);
        makeFirstNameAsNameFieldForCommercialUser();
        setHideShowForCommercialCustomer(currentView);
        setListenerOnWidgets();
        initMultilingual(currentView);
        setValues();
        setUpTabLayout();
        setUpViewPager();
        setUpWithDynamicThemeColor(currentView);
        GetAutoPayStatusInfo(getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
        return currentView;
    }


    /**
     * Shows the progress dialog; the answer is handled under "GetAutoPayStatusInfo" and may switch
     * the screen to card-only.
     */
    private void GetAutoPayStatusInfo(String mAccountNumber) {
        SCMProgressDialog.showProgressDialog(getActivity());
        billingManager.getCCBAutoPayStatusInfo("GetAutoPayStatusInfo", mAccountNumber);
    }

    /**
     * Starts the zip request; its response then chains the state request, so one call loads both
     * lists.
     */
    private void callStateAPi() {
        SCMProgressDialog.showProgressDialog(getActivity());
        myAccountManager.getZipCode("GET_PROPERTIES_ZIP", getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
    }

    /**
     * Managers must exist before onCreateView ends with the auto-pay request. Color.parseColor
     * throws IllegalArgumentException if the stored theme colour is not a valid colour string.
     */
    private void init() {
        setDefaultVariables();
        initializeCommercialCustomer();
        initNetworkManager();
        selectedTabColor = Color.parseColor(getSharedpref().loadThemeColor());
        unselectedTabColor = getResources().getColor(R.color.apptheme_color_subheading);
        initPaymentTypeList();

    }

    /**
     * Two tabs, card (type 1) then bank (type 2), titled with localized control text; this order
     * fixes which pager position is which payment type.
     */
    private void initPaymentTypeList() {
        fragmentTypes = new ArrayList<>();
        fragmentTypes.add(new PaymentFragmentType(1, getDBNew().getControlText(getResources().getString(R.string.MyAccount_PaymentSelection_Card), getLanguageCode())));
        fragmentTypes.add(new PaymentFragmentType(2, getDBNew().getControlText(getResources().getString(R.string.OTP_BankAccount), getLanguageCode())));
    }

    private void initializeCommercialCustomer() {

        // A stored customer type that matches the commercial type, ignoring case, marks the user
        // as commercial.
        isCommercialUser = getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase(Constant.Companion.getCOMMERCIAL_CUSTOMER_TYPE());
    }

    /**
     * Both managers report to the same listener, which tells their responses apart by the API type
     * string.
     */
    private void initNetworkManager() {
        billingManager = new BillingManager(new BillingParser(), responseListener);
        myAccountManager = new MyAccountmanager(new MyAccountParser(), responseListener);
    }

    private void initViews(View currentView) {
        txtAmount = currentView.findViewById(R.id.txtAmount);
        viewpager = currentView.findViewById(R.id.viewpager);
        paymentTabLayout = currentView.findViewById(R.id.paymentTabLayout);
        btnPay = currentView.findViewById(R.id.btnPay);
        et_firstname = currentView.findViewById(R.id.et_firstname);
        et_lastname = currentView.findViewById(R.id.et_lastname);
        et_account_address = currentView.findViewById(R.id.et_account_address);
        et_city = currentView.findViewById(R.id.et_city);
        et_state = currentView.findViewById(R.id.et_state);
        et_zipcode = currentView.findViewById(R.id.et_zipcode);
        cbRememberThisInfo = currentView.findViewById(R.id.cbRememberThisInfo);

        tvTransactionFee = currentView.findViewById(R.id.tvTransactionFee);
        tv_firstname = currentView.findViewById(R.id.tv_firstname);
        tv_lastname = currentView.findViewById(R.id.tv_lastname);
        tv_account_address = currentView.findViewById(R.id.tv_account_address);
        tv_city = currentView.findViewById(R.id.tv_city);
        tv_state = currentView.findViewById(R.id.tv_state);
        tv_zipcode = currentView.findViewById(R.id.tv_zipcode);
        ll_state = currentView.findViewById(R.id.ll_state);
        tv_disclaimer_details = currentView.findViewById(R.id.tv_disclaimer_details);
        tv_read_more = currentView.findViewById(R.id.tv_read_more);

        // Maximum length and input type of the zip field come from stored field rules;
        // Integer.parseInt throws NumberFormatException if either stored value is not numeric.
        Constant.Companion.setMaxLength(et_zipcode, Integer.parseInt(getDBNew().getMaxLength("ZipCode")),
                Integer.parseInt(getDBNew().getType("ZipCode")), "PostalCode");

        // Disclaimer text passed to the host, which decides with tv_read_more whether the text
        // view is cut off.
        String mCertiyMsg =
                "I certify that I am an authorized user of the account being used to complete the transaction and will not dispute these scheduled transactions as long as the transactions correspond to the terms indicated in this authorization. I authorize Acme Energy to debit my account for payment towards my bill." +
                        "To complete the payment process, click the \"Submit\" button. Once payment is authorized, there cannot be any changes or corrections.";

        ((Billing_Screen) getActivity()).checkTextviewEllipsized(tv_disclaimer_details, tv_read_more, mCertiyMsg);

    }

    private void setHideShowForCommercialCustomer(View currentView) {
        // Hides the last-name row and its divider line; validateInputDetail skips the last-name
        // check for these users.
        if (isCommercialUser) {
            currentView.findViewById(R.id.ll_last_name).setVisibility(View.GONE);
            currentView.findViewById(R.id.lastNameLine).setVisibility(View.GONE);
        }
    }

    private void makeFirstNameAsNameFieldForCommercialUser() {
        // The label tag doubles as the error-message key in validateInputDetail, so commercial
        // users get the name message when the field is empty.
        if (isCommercialUser)
            tv_firstname.setTag(getResources().getString(R.string.invite_user_name));
    }

    private void setListenerOnWidgets() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation and payment flow starts here.
                payBill();
            }
        });
        paymentTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a tab clears that tab's fields, so switching payment types discards what
                // was typed on the old one.
                clearUnselectedTabData(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setValues() {
        // Currency symbol and amount string are joined as they are, so "$" and "25.00" show
        // "$25.00".
        txtAmount.setText(Utils.getCurrencySymbol() + chooseNewPaymentMethodFragmentArguments.getAmountToPay());
    }

    private void setUpTabLayout() {
        // Both text colours are the unselected colour, so the selected tab is marked only by the
        // theme-coloured indicator.
        paymentTabLayout.setupWithViewPager(viewpager);
        paymentTabLayout.setSelectedTabIndicatorColor(selectedTabColor);
        paymentTabLayout.setTabTextColors(unselectedTabColor, unselectedTabColor);
    }

    private void setUpViewPager() {
        // The adapter uses the activity's fragment manager and the current fragmentTypes list;
        // changeTabFont runs after setAdapter so it reaches the tabs created from it.
        PaymentTypePagerAdapter adapter = new PaymentTypePagerAdapter(fragmentTypes, getActivity().getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        TabLayoutUtility.changeTabFont(paymentTabLayout, SCMUtils.getRegularFont(getActivity()));
    }

    private void setValuesFromArguments() {
        // Throws if the fragment was created without arguments or the "arguments" entry is of
        // another type.
        chooseNewPaymentMethodFragmentArguments = (ChooseNewPaymentMethodFragmentArguments) getArguments().getSerializable("arguments");
    }

    private void initMultilingual(View currentView) {
        // The root view is cast to ViewGroup and handed to the global helper before the disclaimer
        // texts are prepared.
        getGlobalvariables().findAlltexts((ViewGroup) currentView);
        setDisclaimerMultilingualText();
    }

    private void setUpWithDynamicThemeColor(View currentView) {
        SCMUtils.setViewBackgroundByGivenColor(currentView.findViewById(R.id.rlTopLayout), getSharedpref().loadThemeColor());
    }

    /**
     * Casts the tab's fragment by payment type: type 1 must be a CreditCardFragment and type 2 a
     * BankAccountFragment; any other type clears nothing.
     */
    private void clearUnselectedTabData(TabLayout.Tab tab) {
        switch (fragmentTypes.get(tab.getPosition()).getPaymentType()) {
            case 1:
                ((CreditCardFragment) fragmentTypes.get(tab.getPosition()).getFragment()).clearTextFields();
                break;
            case 2:
                ((BankAccountFragment) fragmentTypes.get(tab.getPosition()).getFragment()).clearTextFields();
                break;
            default:
                break;
        }
    }

    private void payBill() {
        // The visible pager page picks the tab entry, so the pager and fragmentTypes must stay in
        // the same order.
        PaymentFragmentType paymentFragmentType = fragmentTypes.get(viewpager.getCurrentItem());
        switch (paymentFragmentType.getPaymentType()) {
            case 1:
                validateInputDetail(paymentFragmentType.getFragment(), true);
                break;
            case 2:
                validateInputDetail(paymentFragmentType.getFragment(), false);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the address fields and the active tab's fields into the shared data set, then counts
     * empty required fields. Later checks overwrite tagOfEmptyView, so it holds the tag of the
     * last empty field found, which only matters when exactly one is empty. Alerts are shown here;
     * a full pass goes on to isAllInputValidated and callServerAPI.
     */
    private void validateInputDetail(Fragment fragment, boolean isCreditCard) {
        String tagOfEmptyView = "";
        int emptyFieldCount = 0;
        chooseNewPaymentMethodDataSet.setFirstName(et_firstname.getText().toString());
        chooseNewPaymentMethodDataSet.setLastName(et_lastname.getText().toString());
        chooseNewPaymentMethodDataSet.setAccountAddress(et_account_address.getText().toString());
        chooseNewPaymentMethodDataSet.setCity(et_city.getText().toString());
        chooseNewPaymentMethodDataSet.setState(et_state.getText().toString());
        chooseNewPaymentMethodDataSet.setZipCode(et_zipcode.getText().toString());
        String achType = "";


        if (isCreditCard) {
            chooseNewPaymentMethodDataSet.setNameOnCard(((CreditCardFragment) fragment).et_name_on_card.getText().toString());
            chooseNewPaymentMethodDataSet.setCardNumber(((CreditCardFragment) fragment).et_cardnumber.getText().toString());
            String expity = ((CreditCardFragment) fragment).tv_card_expiry_date.getText().toString();
            // Expiry is converted from "MM/yy" to "yyyyMM", so "08/27" becomes "202708". Any
            // mandatory-marker text is then removed from the result.
            chooseNewPaymentMethodDataSet.setCardExpiry(DateUtils.convertIntoSpecificDateFormat(expity, "MM/yy", "yyyyMM")
                    .replace(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()), ""));


            chooseNewPaymentMethodDataSet.setSecurityCode(((CreditCardFragment) fragment).et_cvv_code.getText().toString());
            // Card type and validity flag are read from fields the card fragment keeps while the
            // number is typed.
            chooseNewPaymentMethodDataSet.setCardType(((CreditCardFragment) fragment).CardType);
            chooseNewPaymentMethodDataSet.setValidCard(((CreditCardFragment) fragment).Isvalidcard);


            if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getNameOnCard())) {
                emptyFieldCount++;
                tagOfEmptyView = (String) ((CreditCardFragment) fragment).tv_name_on_card.getTag();
            }
            if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getCardNumber())) {
                emptyFieldCount++;
                tagOfEmptyView = (String) ((CreditCardFragment) fragment).tv_cardnumber.getTag();
            }
            if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getCardExpiry())) {
                emptyFieldCount++;
                tagOfEmptyView = (String) ((CreditCardFragment) fragment).tv_expdate.getTag();
            }
            if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getSecurityCode())) {
                emptyFieldCount++;
                tagOfEmptyView = (String) ((CreditCardFragment) fragment).tv_cvv_code.getTag();
            }
        } else {
            chooseNewPaymentMethodDataSet.setAccountHolderName(((BankAccountFragment) fragment).et_actholdername.getText().toString());
            chooseNewPaymentMethodDataSet.setRoutingNumber(((BankAccountFragment) fragment).et_routingnumber.getText().toString());
            chooseNewPaymentMethodDataSet.setBankName(((BankAccountFragment) fragment).et_bankname.getText().toString());
            chooseNewPaymentMethodDataSet.setBankAccountNumber(((BankAccountFragment) fragment).et_bankactnumber.getText().toString());
            chooseNewPaymentMethodDataSet.setConfirmbankAccountNumber(((BankAccountFragment) fragment).et_confirm_bankactnumber.getText().toString());


            // Maps the spinner's visible label to its value, ignoring case; the last match wins
            // and achType stays "" when none matches.
            for (int i = 0; i < ((BankAccountFragment) fragment).bankAchTypes.size(); i++) {

                if (((BankAccountFragment) fragment).sp_bankactntype.getSelectedItem().toString().equalsIgnoreCase(((BankAccountFragment) fragment).bankAchTypes.get(i).getName())) {
                    achType = ((BankAccountFragment) fragment).bankAchTypes.get(i).getValue();
                }
            }
            chooseNewPaymentMethodDataSet.setAchType(achType);

            if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getAccountHolderName())) {
                emptyFieldCount++;
                tagOfEmptyView = (String) ((BankAccountFragment) fragment).tv_account_holer_name.getTag();
            }
            if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getRoutingNumber())) {
                emptyFieldCount++;
                tagOfEmptyView = (String) ((BankAccountFragment) fragment).tv_routing_number.getTag();
            }
            if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getBankAccountNumber())) {
                emptyFieldCount++;
                tagOfEmptyView = (String) ((BankAccountFragment) fragment).tv_bank_account_number.getTag();
            }
            // The confirm field is compared with "" directly rather than through isEmptyString.
            if (((BankAccountFragment) fragment).et_confirm_bankactnumber.getText().toString().equalsIgnoreCase("")) {
                emptyFieldCount++;
                tagOfEmptyView = (String) ((BankAccountFragment) fragment).et_confirm_bankactnumber.getTag();
            }
            // "-1" marks that no account type was chosen; the fixed message text is also checked
            // later to pick this alert.
            if (chooseNewPaymentMethodDataSet.getAchType().equalsIgnoreCase("-1")) {
                tagOfEmptyView = "Please select Account Type.";
                emptyFieldCount++;
            }
        }
        // Name and address fields are required for both payment types; last name is skipped for
        // commercial users.
        if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getFirstName())) {
            emptyFieldCount++;
            tagOfEmptyView = (String) tv_firstname.getTag();
        }
        if (!isCommercialUser && SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getLastName())) {
            emptyFieldCount++;
            tagOfEmptyView = (String) tv_lastname.getTag();
        }
        if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getAccountAddress())) {
            emptyFieldCount++;
            tagOfEmptyView = (String) tv_account_address.getTag();
        }
        if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getCity())) {
            emptyFieldCount++;
            tagOfEmptyView = (String) tv_city.getTag();
        }
        if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getState())) {
            emptyFieldCount++;
            tagOfEmptyView = (String) tv_state.getTag();
        }
        if (SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getZipCode())) {
            emptyFieldCount++;
            tagOfEmptyView = (String) tv_zipcode.getTag();
        }

        // The order of messages is: no empty fields (and, for a bank account, matching account
        // numbers) goes on to full validation; more than one empty field gives one general
        // message; otherwise an account number mismatch or the one empty field's own message.
        if (emptyFieldCount == 0 && (isCreditCard || chooseNewPaymentMethodDataSet.getBankAccountNumber().equalsIgnoreCase(chooseNewPaymentMethodDataSet.getConfirmbankAccountNumber()))) {
            // An empty bank name is reported with the routing-number message rather than the
            // empty-field message.
            if (!isCreditCard && SCMUtils.isEmptyString(chooseNewPaymentMethodDataSet.getBankName())) {
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getResources().getString(R.string.OTP_Validate_Routing_Nuber), getLanguageCode()));

            } else if (isAllInputValidated(chooseNewPaymentMethodDataSet, fragment, isCreditCard)) {
                callServerAPI(chooseNewPaymentMethodDataSet, isCreditCard);
            }

        } else if (emptyFieldCount > 1) {
            // Two or more empty fields give one general message; for example, empty city and zip
            // give a count of 2 and this alert.
            Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getResources().getString(R.string.Common_All_Blank_Message), getLanguageCode()));

        } else if (tagOfEmptyView.equalsIgnoreCase("Please select Account Type.")) {
            alertmessage("Please select Account Type.");

        } else if (!chooseNewPaymentMethodDataSet.getBankAccountNumber().equalsIgnoreCase(chooseNewPaymentMethodDataSet.getConfirmbankAccountNumber())) {
            // Reached with no empty fields but differing account numbers; for example, "12345678"
            // against "12345679" gives this alert.
            alertmessage("Bank Account Numbers do not match, please enter the same Bank Account Number.");

        } else {
            // Exactly one empty field: its label tag is used as the key for the localized error
            // text.
            Constant.Companion.showAlert(getActivity(), getDBNew().getErrorMessage(tagOfEmptyView, getLanguageCode()));

        }
    }

    /**
     * Runs only after all required fields are filled. It applies format rules for the chosen type
     * and then zip rules for both, showing one alert and returning false at the first failure. The
     * card number is stored back without whitespace.
     */
    private boolean isAllInputValidated(ChooseNewPaymentMethodDataSet chooseNewPaymentMethodDataSet, Fragment fragment, boolean isCreditCard) {
        if (isCreditCard) {
            String CreditCardNumber = chooseNewPaymentMethodDataSet.getCardNumber().replaceAll("\\s+", "");
            chooseNewPaymentMethodDataSet.setCardNumber(CreditCardNumber);
            int cardLength = CreditCardNumber.length();
            // Accepts 8 to 19 digits after spaces are removed; "4111 1111 1111 1111" becomes 16
            // digits and passes.
            if (cardLength < 8 || cardLength > 19) {
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_CardNoBlank), getLanguageCode()));

                return false;
            } else {
                String securityCode = chooseNewPaymentMethodDataSet.getSecurityCode();
                // American Express cards need exactly four security-code digits after trimming;
                // other card types have no length check here.
                if (chooseNewPaymentMethodDataSet.getCardType().equalsIgnoreCase("American Express") && securityCode.trim().length() != 4) {
                    Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_FourDigitSecurityCode_BLank), getLanguageCode()));

                    return false;
                }
                if (!chooseNewPaymentMethodDataSet.isValidCard()) {
                    Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_CardNoBlank), getLanguageCode()));

                    return false;
                }
            }

        } else {
            // A routing number must be exactly 9 characters long, and a bank account number at
            // least 8.
            if (chooseNewPaymentMethodDataSet.getRoutingNumber().length() != 9) {
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_RoutingBlank), getLanguageCode()));

                return false;
            }

            if (chooseNewPaymentMethodDataSet.getBankAccountNumber().length() < 8) {
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_BankAccNoValid), getLanguageCode()));

                return false;
            }
        }
        // Zip length bounds come from stored field rules; for example, min 5 and max 5 reject
        // "1234" and accept "12345".
        int minLenghtZip = SCMUtils.parseInt(getDBNew().getMinLength("ZipCode"));
        int maxLengthZip = SCMUtils.parseInt(getDBNew().getMaxLength("ZipCode"));
        if (chooseNewPaymentMethodDataSet.getZipCode().trim().length() < minLenghtZip || chooseNewPaymentMethodDataSet.getZipCode().trim().trim().length() > maxLengthZip) {
            Constant.Companion.showAlert(getActivity(), getDBNew().getErrorMessage((String) tv_zipcode.getTag(), getLanguageCode()));
            return false;
        } else if (Constant.Companion.isAllZero(chooseNewPaymentMethodDataSet.getZipCode())) {
            Constant.Companion.showAlert(getActivity(), getDBNew().getErrorMessage((String) tv_zipcode.getTag(), getLanguageCode()));
            return false;
        } else {

            return true;
        }
    }


    /**
     * Adds session and payment fields to the already validated data set: the pre-login flag "1",
     * the current UTC date as the schedule date and the amount from the arguments. Payment type id
     * "1" or "2" matches the tab type. It then starts the duplicate check, and the payment request
     * is sent only from that response.
     */
    private void callServerAPI(ChooseNewPaymentMethodDataSet chooseNewPaymentMethodDataSet, boolean isCreditCard) {

        chooseNewPaymentMethodDataSet.setCreditCardDetail(isCreditCard);
        chooseNewPaymentMethodDataSet.setPreLogin("1");
        chooseNewPaymentMethodDataSet.setAccountNumber(getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
        chooseNewPaymentMethodDataSet.setName(getSharedpref().loadPreferences(Constant.Companion.getCUSTNAME()));
        chooseNewPaymentMethodDataSet.setEmail(getSharedpref().loadPreferences(Constant.Companion.getCUSTOMER_EMAIL_ID()));
        chooseNewPaymentMethodDataSet.setLanguageCode(getLanguageCode());
        chooseNewPaymentMethodDataSet.setTotalPayment(chooseNewPaymentMethodFragmentArguments.getAmountToPay());
        chooseNewPaymentMethodDataSet.setSchedulePaymentDate(SCMUtils.getCurrentDateTimeInGivenFormatWithUTC(CURRENT_SCHEDULE_PAYMENT_DATE_FORMAT));
        chooseNewPaymentMethodDataSet.setUserId(getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
        chooseNewPaymentMethodDataSet.setBillingId(GlobalAccess.getInstance().BILLINGID);
        if (isCreditCard) {
            chooseNewPaymentMethodDataSet.setPaymentTypeId("1");
        } else {
            chooseNewPaymentMethodDataSet.setPaymentTypeId("2");
        }
        // Payment mode is "2" only when the global payment mode is "2"; any other value sends "0".
        if (Constant.Companion.getPAYMENT_MODE().equalsIgnoreCase("2")) {
            chooseNewPaymentMethodDataSet.setPaymentMode("2");
        } else {
            chooseNewPaymentMethodDataSet.setPaymentMode("0");
        }
        chooseNewPaymentMethodDataSet.setRememberInfo(cbRememberThisInfo.isChecked());
        getDuplicatePaymentValidate("");
    }

    private void getDuplicatePaymentValidate(String utilityaccNO) {
        // The utility account number is read from stored preferences; the response is handled
        // under "VERIFY_DUPLICATE_PAYMENT".
        billingManager.getDuplicatePaymentValidate("VERIFY_DUPLICATE_PAYMENT",
                getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), "");
    }

    /**
     * Parses the payment response. Status 200 opens the success dialog with the "content" object,
     * and any other status shows "Message". A missing status reads as 0 with optInt, so it shows
     * the alert. Text that is not JSON is only printed and nothing is shown.
     */
    private void performActionOnMakePaymentResponse(String mContent) {
        try {
            JSONObject jsonResponse = new JSONObject(mContent);
            int statusCode = jsonResponse.optInt("statusCode");
            if (statusCode == 200) {
                showSuccessDialog(jsonResponse.optJSONObject("content"));
            } else {
                Constant.Companion.showAlert(getActivity(), jsonResponse.optString("Message"));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept so hidePrePaymentProgressDialog can close it; each show replaces the reference.
     */
    private Dialog prePaymentProgressDialog = null;

    private void showPrePaymentProgressDialog() {
        prePaymentProgressDialog = SCMUtils.showPrePaymentProgressDialog(getActivity(), getDBNew(), getLanguageCode());
    }

    private void hidePrePaymentProgressDialog() {
        // The null and isShowing checks are needed because every listener callback calls hide,
        // even when this dialog was never shown.
        if (prePaymentProgressDialog != null && prePaymentProgressDialog.isShowing()) {
            prePaymentProgressDialog.dismiss();
        }
    }

    /**
     * Prepares the processing-fee and maximum-amount disclaimer texts from localized strings,
     * using values held by the Billing_Screen host; any exception is only printed.
     */
    private void setDisclaimerMultilingualText() {

        try {
            // Replace the currency and amount placeholders in the disclaimer texts.
            String minimumDrOne = getDBNew().getControlText(getResources().getString(R.string.ML_Billing_Span_drIsProcessingFee), getLanguageCode());
            String minimumDrTwo = getDBNew().getControlText(getResources().getString(R.string.ML_Billing_Span_drMaxbilling), getLanguageCode());

            if (!SCMUtils.isEmptyString(minimumDrOne)) {
                // "\\$" escapes the regex anchor, and quoteReplacement keeps any '$' or '\\' in
                // the currency symbol literal. "XXXXX" is replaced with the amount formatted to
                // two decimals.
                minimumDrOne = minimumDrOne.replaceAll("\\$", java.util.regex.Matcher.quoteReplacement(Utils.getCurrencySymbol()));
                minimumDrOne = minimumDrOne.replaceAll("XXXXX", Utils.localeNumberFormatting(((Billing_Screen) getActivity()).processingFee, 2));

            }
            if (!SCMUtils.isEmptyString(minimumDrTwo)) {
                minimumDrTwo = minimumDrTwo.replaceAll("\\$", java.util.regex.Matcher.quoteReplacement(Utils.getCurrencySymbol()));
                minimumDrTwo = minimumDrTwo.replaceAll("XXXXX", Utils.localeNumberFormatting(((Billing_Screen) getActivity()).maximumPaymentAmount, 2));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Amount and schedule date come from the data set held by billingManager; the date is
     * converted from "MM/dd/yyyy" to the app's current date format.
     */
    private void showSuccessDialog(JSONObject jsonResponse) {
        SCMUtils.showPaymentSuccessDialog(jsonResponse, getActivity(), getGlobalvariables(),
                getDBNew(), getLanguageCode(), billingManager.getChooseNewPaymentMethodDataSet().getTotalPayment(),
                DateUtils.convertIntoSpecificDateFormat(billingManager.getChooseNewPaymentMethodDataSet().getSchedulePaymentDate(), CURRENT_SCHEDULE_PAYMENT_DATE_FORMAT, Utils.getCurrentDateFormat()),
                new SCMUtils.AlertDialogClickListener() {
                    @Override
                    public void onClick(int buttonType) {
                        switch (buttonType) {

                            case 0:

                                // Button 0 pops two back-stack entries and button 2 finishes the
                                // activity; any other button type does nothing here.
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                            case 2:
                                getActivity().finish();
                                break;
                        }
                    }
                });
    }

    /**
     * Asks the user to confirm a payment flagged as a duplicate. Yes sends the same payment
     * request as the non-duplicate path; No calls dismissDialog.
     */
    private void duplicatePaymentResponse(DuplicatePaymentData duplicatePaymentData) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        SCMProgressDialog.showProgressDialog(getActivity());
                        String country = getResources().getConfiguration().locale.getCountry();
                        // The pre-payment dialog is shown so the listener's hide call can close it
                        // when the payment response arrives.
                        SCMProgressDialog.showProgressDialog(getActivity());
                        showPrePaymentProgressDialog();
                        billingManager.setChooseNewPaymentMethodDataSet(chooseNewPaymentMethodDataSet);
                        chooseNewPaymentMethodDataSet.setUtilityAccNumber(getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
                        billingManager.chooseNewPaymentMethodMakePayment("SetPaymentInfo",
                                chooseNewPaymentMethodDataSet,
                                "",
                                country);

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        dismissDialog();
                        break;
                }
            }
        };


        // A local androidx builder, separate from the builder field used by the state dialog.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle(getDBNew().getControlText("ML_Confirmation", getLanguageCode()))
                .setMessage(getDBNew().getControlText("ML_Payment_Msg_DuplicatePayment", getLanguageCode()))
                .setPositiveButton(getDBNew().getControlText(getResources().getString(R.string.Common_Yes), getLanguageCode()), dialogClickListener)
                .setNegativeButton(getDBNew().getControlText(getResources().getString(R.string.Common_No), getLanguageCode()), dialogClickListener).show();

    }

    /**
     * Shows a single-choice list of sorted state names with the entry matching the current state
     * text preselected. Tapping an entry records the name and both id parts. Done writes the name
     * only when v is et_state and a state was chosen. If no state list has loaded, the loop throws
     * and the exception is only printed, so no dialog appears.
     */
    public void StateDialog(final View v) {
        try {
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getDBNew().getControlText(getActivity().getResources().getString(R.string.MyAccount_Address_State), getLanguageCode()));

            for (int i = 0; i < statelist_items.length; i++) {

                // Names are compared ignoring case; the last match wins.
                if (statelist_items[i].equalsIgnoreCase(et_state.getText().toString())) {

                    checkeditem = i;
                }
            }


            builder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), statelist_items), checkeditem,
                    new DialogInterface.OnClickListener() {

                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int item) {
                            try {
                                selectedState = statelist_items[item].toString();
                                // The stored id is split at its '|' separator into the state id
                                // and its validation code.
                                String alpha = stateIdList[item].toString().replace("|", ",");
                                SelectedStateId = alpha.split(",")[0];
                                SelectedStateIdforvalidation = alpha.split(",")[1];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            builder.setPositiveButton(getDBNew().getControlText(getResources().getString(R.string.SmartHome_Thermostate_System_Done), getLanguageCode()), new DialogInterface.OnClickListener() {


                @SuppressLint("NewApi")
                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    try {

                        if (builder != null) {
                            // Both buttons drop the builder reference once the dialog closes.
                            builder = null;
                        }
                        // Compares references, so only a click that came from et_state updates its
                        // text.
                        if ((v == et_state) && !selectedState.equalsIgnoreCase("")) {
                            et_state.setText(selectedState);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton(getDBNew().getControlText(getString(R.string.Common_Cancel), getLanguageCode()), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        dialog.dismiss();
                        if (builder != null) {
                            builder = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a message dialog with a localized title and OK button; any exception while building or
     * styling it is only printed.
     */
    public void alertmessage(String message) {

        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setCustomTitle(Utils.customTitle(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode())));
            // set dialog message
            alertDialogBuilder
                    .setMessage("" + message)
                    .setCancelable(true)

                    .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();

                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();

            // The message view is looked up after show, when the dialog's views exist, then
            // resized in pixels from a dimension resource and centred.
            TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
