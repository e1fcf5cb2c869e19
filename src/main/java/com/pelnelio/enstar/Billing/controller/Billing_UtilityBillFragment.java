/*
 * Shows the utility bill summary for the account number stored in shared preferences. onCreateView
 * builds the views, then loadBillingData sends a "GetBillMobNew" request through a BillingManager.
 * That manager reports every result to the single utilityResponse listener, which switches on the
 * result-type string, so each request label must match a case there. A successful bill response
 * fills the amount and due-date views, hands a one-item dataset to the hosting Billing_Screen and
 * feeds four rows to the RecyclerView adapter. The PDF link and auto-pay flow start further
 * requests whose results return to the same listener, and any failure of the bill request swaps
 * the content for a no-bill message.
 */
package com.pelnelio.enstar.Billing.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.model.data.Billing_dataset;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData;
import com.pelnelio.enstar.Usage.model.data.BillingInfoData;
import com.pelnelio.enstar.adapters.billing.UtilityBillAdapter;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.utilitybill.UtilityBillDataSet;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several methods cast getActivity() to Billing_Screen, and one error path casts it to
 * BaseActivity, so the fragment must be hosted by an activity of both kinds.
 */
public class Billing_UtilityBillFragment extends BaseFragment {
    private TextView tv_modulename;
    private TextView tv_utility_disclaimer, tv_due_date;
    private TextView tv_read_more, tv_remaining_amount_label;
    private TextView tv_date_seperator, tv_total_amount_label;
    private LinearLayout tabbarlayout = null, ll_total_amount;
    private LinearLayout llBillingDueDate;
    private TextView tv_total_amount;
    private TextView tv_remaining_amountDue;
    private TextView tv_payment_duedate;
    private int totalTab = 0, defaultSelectedIndex = 0;
    private RecyclerView rv_billingList = null;
    private RelativeLayout rel_pdfview = null;
    private ArrayList<String> multilingualTabTexts = null;
    public Button bt_paybill = null;
    private boolean isPaymentExtensionUsed = false;
    private RelativeLayout relPaymentExtension = null;
    /**
     * Holds the raw due date from the response first; setDueDate later overwrites it with the
     * display-formatted string, which is the value the adapter receives.
     */
    private String dueDate = null;
    private RelativeLayout rlMainContentLayout;
    private TextView tvNoBillGenerated;

    /**
     * Argument key for the AutoPayInfoData passed to this fragment.
     */
    public static String PARAM1 = "PARAM1";
    /**
     * Read from the PARAM1 argument in onCreateView; payBill does nothing while it is null.
     */
    private AutoPayInfoData autoPayInfoData;

    private BillingManager billingManager;
    /**
     * Set only after a successful bill response, and openPDF reads it, so it stays null until one
     * arrives.
     */
    private BillingInfoData billingInfoData;

    /**
     * Filled from the CPID and ApayURL fields of the two auto-pay responses.
     */
    private String customerProfileID = "", payNowAPIURL = "";

    /**
     * Stores the bill id in the GlobalAccess singleton's BILLINGID field; any exception is printed
     * and ignored.
     */
    private void assignBillingId(BillingInfoData accountBillingData) {
        try {

            GlobalAccess.getInstance().BILLINGID = accountBillingData.getBillIdField();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores autoPayInfoData as a Serializable argument under PARAM1, which onCreateView reads
     * back; passing null leaves autoPayInfoData null.
     */
    public static Fragment getFragment(AutoPayInfoData autoPayInfoData) {
        Fragment fragment = new Billing_UtilityBillFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable(PARAM1, autoPayInfoData);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void init(ViewGroup rootView) {
        // Every response from this manager goes to utilityResponse, which is a field initializer
        // and so already exists when init runs.
        billingManager = new BillingManager(new BillingParser(), utilityResponse);
        setDefaultVariables();
        getGlobalvariables().findAlltexts(rootView);
    }

    private void loadBillingData() {
        SCMProgressDialog.showProgressDialog(getActivity());
        // The label must equal the "GetBillMobNew" case in utilityResponse, or the result would
        // fall to the default branch.
        billingManager.getCCBBillingAccountInfo("GetBillMobNew", getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
    }

    /**
     * When the stored consumer profile id is null, empty or the literal text "null", it first
     * requests a customer profile id, whose response then requests the SSO URL. Otherwise it
     * requests the SSO URL directly with the stored id.
     */
    private void payBill() {
        if (autoPayInfoData != null) {
            SCMProgressDialog.showProgressDialog(getActivity());
            if (autoPayInfoData.getConsumerProfileIdField() == null || autoPayInfoData.getConsumerProfileIdField().equals("") || autoPayInfoData.getConsumerProfileIdField().equalsIgnoreCase("null")) {
                billingManager.getAutoPayCustomerProfileID("GetAutoPayCustomerProfileID", autoPayInfoData.getAccountIdField(), getSharedpref().loadPreferences(Constant.Companion.getPRIMARY_EMAIL_ADDRESS()));
            } else {
                billingManager.getAutoPaySSOURL("GetAutoPaySSOURL", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), autoPayInfoData.getConsumerProfileIdField());
            }
        }
    }

    /**
     * Step order matters: setTotalRemainingValue and setTotalDuethisPeriod compare against dueDate
     * while it still holds the raw response format, and only then does setDueDate replace it with
     * the display format. Any exception, including a host that is not a Billing_Screen, is printed
     * and leaves the remaining steps undone.
     */
    private void performOperationOnGetBillResultedData(AppData appData) {
        try {

            billingInfoData = getBillingInfoModel(appData.getData().toString());


            dueDate = billingInfoData.getDueDateField();
            ArrayList<Billing_dataset> billingDataArray = new ArrayList<Billing_dataset>();
            Billing_dataset billData = new Billing_dataset();
            // Both arguments are the same raw due date.
            billData.setBillDueDate(dueDate, dueDate);
            billData.setBillingPeriod(billingInfoData.getBillDateField());
            billingDataArray.add(billData);
            ((Billing_Screen) getActivity()).setBillingdatarray(billingDataArray);
            setTotalRemainingValue(billingInfoData.getRemainingBalanceDueField());
            setTotalDuethisPeriod(billingInfoData.getTotalBillThisPeriodField());
            setDueDate(SCMUtils.changeDateFormat(Utils.getCurrentDateFormatBilling(), Utils.getShowDateFormatBilling(), billingInfoData.getDueDateField()), billingInfoData.getRemainingBalanceDueField());

            assignBillingId(billingInfoData);

            ArrayList<UtilityBillDataSet> utilityBillDataArrayList = new ArrayList<UtilityBillDataSet>();

            // The rows appear in list order: total, due date, bill date, current charges, with
            // head ids "1", "3", "4" and "5". Amounts are the currency symbol plus the response
            // text unchanged, so a symbol "$" and "120.50" give "$120.50".
            UtilityBillDataSet utilityBillDataSet = new UtilityBillDataSet();
            utilityBillDataSet.setHeaderName("Total Bill This Period");
            utilityBillDataSet.setHeadId("1");
            utilityBillDataSet.setValue(Utils.getCurrencySymbol() + billingInfoData.getTotalBillThisPeriodField());
            utilityBillDataArrayList.add(utilityBillDataSet);

            UtilityBillDataSet utilityBillDataSetdueDate = new UtilityBillDataSet();
            utilityBillDataSetdueDate.setHeaderName("Due Date");
            utilityBillDataSetdueDate.setHeadId("3");
            // Both date rows are converted from the response format to the display format.
            utilityBillDataSetdueDate.setValue(SCMUtils.changeDateFormat(Utils.getCurrentDateFormatBilling(), Utils.getShowDateFormatBilling(), billingInfoData.getDueDateField()));
            utilityBillDataArrayList.add(utilityBillDataSetdueDate);

            UtilityBillDataSet utilityBillDataSetBillDate = new UtilityBillDataSet();
            utilityBillDataSetBillDate.setHeaderName("Bill Date");
            utilityBillDataSetBillDate.setHeadId("4");
            utilityBillDataSetBillDate.setValue(SCMUtils.changeDateFormat(Utils.getCurrentDateFormatBilling(), Utils.getShowDateFormatBilling(), billingInfoData.getBillDateField()));
            utilityBillDataArrayList.add(utilityBillDataSetBillDate);

            UtilityBillDataSet utilityBillDataSetCurrentCharges = new UtilityBillDataSet();
            utilityBillDataSetCurrentCharges.setHeaderName("Current Charges");
            utilityBillDataSetCurrentCharges.setHeadId("5");
            utilityBillDataSetCurrentCharges.setValue(Utils.getCurrencySymbol() + billingInfoData.getTotalChargesField());
            utilityBillDataArrayList.add(utilityBillDataSetCurrentCharges);

            setAdapter(utilityBillDataArrayList);
        } catch (Exception je) {
            je.printStackTrace();
        }
    }

    private void performOperationWhenNoBillGenerated() {
        // Looks up localized text by the string resource's value and the current language code,
        // then hides the whole main content so only the message remains.
        tvNoBillGenerated.setText(getDBNew().getControlText(getResources().getString(R.string.Common_NoBillDataToDispaly), getLanguageCode()));
        tvNoBillGenerated.setVisibility(View.VISIBLE);
        rlMainContentLayout.setVisibility(View.GONE);
    }

    private void setAdapter(ArrayList<UtilityBillDataSet> billDataSets) {
        // A null or empty list leaves any earlier adapter in place.
        if (billDataSets != null && billDataSets.size() > 0) {
            UtilityBillAdapter utilityBillAdapter = new UtilityBillAdapter(getActivity(), billDataSets, dueDate);
            rv_billingList.setAdapter(utilityBillAdapter);
        }
    }

    private void setDisclaimer() {
        // Passes the disclaimer view, the read-more view and the fixed disclaimer text to the
        // host's checkTextviewEllipsized; a host of another type throws and the error is only
        // printed.
        try {
            tv_utility_disclaimer.setVisibility(View.VISIBLE);
            ((Billing_Screen) getActivity()).checkTextviewEllipsized(tv_utility_disclaimer, tv_read_more, "Due Date applies to current charges only.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Expects dueDate already in the display format, because the passed check uses
     * getShowDateFormatBilling. A passed date is shown in red, any other date in dark gray, and
     * the row is made visible in both cases, even where setMultilingualforPayAsyouGo hid it
     * earlier.
     */
    private void setDueDate(String dueDate, String totalRemainingValue) {
        try {
            this.dueDate = dueDate;
            if (DateUtils.isGivenDatePassed(dueDate, Utils.getShowDateFormatBilling())) {
                llBillingDueDate.setVisibility(View.VISIBLE);
                tv_payment_duedate.setTextColor(getResources().getColor(R.color.red));
                tv_payment_duedate.setText(dueDate);
            } else {
                llBillingDueDate.setVisibility(View.VISIBLE);
                tv_payment_duedate.setTextColor(getResources().getColor(R.color.gray_holo_dark));
                tv_payment_duedate.setText(dueDate);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setHideShow() {
        // Only role "3" (the account's owner) ends with the pay button visible; every other role
        // hides it. The first if is overridden by the if/else that follows.
        if (SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getRoleId()).equalsIgnoreCase("3")) {
            bt_paybill.setVisibility(View.GONE);
        }
        if (!SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getRoleId()).equalsIgnoreCase("3")) {
            bt_paybill.setVisibility(View.GONE);
        } else {
            bt_paybill.setVisibility(View.VISIBLE);
        }

    }

    private void setListenerOnWidgets() {
        // openPDF reads billingInfoData, which is only set once a bill response has arrived.
        rel_pdfview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openPDF();
            }
        });
        // Sends the displayed remaining-due text, including the currency symbol and any " CREDIT"
        // suffix, as both arguments; requireNonNull throws if the fragment has no activity.
        bt_paybill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Billing_Screen) Objects.requireNonNull(getActivity())).onPaybill_Utility_Button_selected(tv_remaining_amountDue.getText().toString(), tv_remaining_amountDue.getText().toString());
            }
        });
    }

    private void setMultilingualforPayAsyouGo() {
        // Any PAYMENTCONFIG other than "1" switches to recharge and remaining-balance wording and
        // hides the due-date row and PDF link; the payment-extension row is hidden in every case.
        if (!GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
            llBillingDueDate.setVisibility(View.GONE);
            tv_total_amount_label.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_LastRechargeDue), getLanguageCode()));
            tv_remaining_amount_label.setText(getDBNew().getControlText(getString(R.string.Billing_Remaining_Balance), getLanguageCode()));
            rel_pdfview.setVisibility(View.GONE);
            bt_paybill.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_Recharge), getLanguageCode()));
        }
        relPaymentExtension.setVisibility(View.GONE);
    }

    private void setTotalDuethisPeriod(String amount) {
        // Zero, judged from the numeric text returned by Utils.getNumericalChar, shows the symbol
        // plus "0.00" in gray. In credit mode every '-' is removed and " CREDIT" appended, so
        // "-25.00" would read as the symbol plus "25.00 CREDIT". A positive amount is gray before
        // the due date and red after it, with dueDate still in the raw response format.
        if (Double.parseDouble(Utils.getNumericalChar(amount)) == 0) {
            tv_total_amount.setTextColor(getResources().getColor(R.color.gray_holo_dark));
            tv_total_amount.setText(Utils.getCurrencySymbol() + "0.00");
        } else if (Utils.isAmountInCreditMode(amount)) {
            tv_total_amount.setTextColor(getResources().getColor(R.color.apptheme_ceditbalance_color));
            tv_total_amount.setText(Utils.getCurrencySymbol() + amount.replace("-", "") + " CREDIT");
        } else {
            if (Double.parseDouble(Utils.getNumericalChar(amount)) > 0.0 && !DateUtils.isGivenDatePassed(dueDate, Utils.getCurrentDateFormatBilling())) {
                tv_total_amount.setTextColor(getResources().getColor(R.color.gray_holo_dark));
                tv_total_amount.setText(Utils.getCurrencySymbol() + amount);
            } else if (Double.parseDouble(Utils.getNumericalChar(amount)) > 0.0 && DateUtils.isGivenDatePassed(dueDate, Utils.getCurrentDateFormatBilling())) {
                tv_total_amount.setTextColor(getResources().getColor(R.color.red));
                tv_total_amount.setText(Utils.getCurrencySymbol() + amount);
            } else {
                // Reached only when the parsed value is negative or NaN outside credit mode; the
                // text color is left as it was.
                tv_total_amount.setText(Utils.getCurrencySymbol() + amount);
            }
        }
    }

    /**
     * Applies the same zero, credit and due-date rules as setTotalDuethisPeriod to the remaining
     * balance view.
     */
    private void setTotalRemainingValue(String amount) {
        if (Double.parseDouble(Utils.getNumericalChar(amount)) == 0) {
            tv_remaining_amountDue.setTextColor(getResources().getColor(R.color.gray_holo_dark));
            tv_remaining_amountDue.setText(Utils.getCurrencySymbol() + "0.00");
        } else if (Utils.isAmountInCreditMode(amount)) {
            tv_remaining_amountDue.setText(Utils.getCurrencySymbol() + amount.replace("-", "") + " CREDIT");
            tv_remaining_amountDue.setTextColor(getResources().getColor(R.color.apptheme_ceditbalance_color));
        } else {
            if (Double.parseDouble(Utils.getNumericalChar(amount)) > 0.0 && !DateUtils.isGivenDatePassed(dueDate, Utils.getCurrentDateFormatBilling())) {
                tv_remaining_amountDue.setTextColor(getResources().getColor(R.color.gray_holo_dark));
                tv_remaining_amountDue.setText(Utils.getCurrencySymbol() + amount);
            } else if (Double.parseDouble(Utils.getNumericalChar(amount)) > 0.0 && DateUtils.isGivenDatePassed(dueDate, Utils.getCurrentDateFormatBilling())) {
                tv_remaining_amountDue.setTextColor(getResources().getColor(R.color.red));
                tv_remaining_amountDue.setText(Utils.getCurrencySymbol() + amount);
            } else {
                tv_remaining_amountDue.setText(Utils.getCurrencySymbol() + amount);
            }
        }
    }

    private void setUpRecycleView() {
        // Sets a vertical list layout with default item animations and a divider added through
        // SCMUtils.
        LinearLayoutManager elec_Bill_Layout_Manager = new LinearLayoutManager(getActivity());
        rv_billingList.setLayoutManager(elec_Bill_Layout_Manager);
        rv_billingList.setItemAnimator(new DefaultItemAnimator());
        SCMUtils.setDeviderToRecycleView(getActivity(), rv_billingList);
    }

    private void setWidgetsReferences(ViewGroup rootView) {
        // The title view is looked up in the activity's layout, not in the fragment's root view.
        tv_modulename = getActivity().findViewById(R.id.tv_modulename);
        tv_utility_disclaimer = (TextView) rootView.findViewById(R.id.tv_utility_disclaimer);
        tv_read_more = (TextView) rootView.findViewById(R.id.tv_read_more);
        tabbarlayout = (LinearLayout) rootView.findViewById(R.id.tabbarlayout);
        // The tab bar is hidden unconditionally.
        tabbarlayout.setVisibility(View.GONE);
        ll_total_amount = (LinearLayout) rootView.findViewById(R.id.ll_total_amount);
        llBillingDueDate = (LinearLayout) rootView.findViewById(R.id.llBillingDueDate);
        tv_date_seperator = (TextView) rootView.findViewById(R.id.tv_date_seperator);
        rv_billingList = (RecyclerView) rootView.findViewById(R.id.rv_billingList);
        tv_total_amount = (TextView) rootView.findViewById(R.id.tv_total_amount);
        tv_total_amount_label = (TextView) rootView.findViewById(R.id.tv_total_amount_label);
        tv_remaining_amount_label = (TextView) rootView.findViewById(R.id.tv_remaining_amount_label);
        tv_remaining_amountDue = (TextView) rootView.findViewById(R.id.tv_remaining_amountDue);
        tv_payment_duedate = (TextView) rootView.findViewById(R.id.tv_payment_duedate);
        rel_pdfview = (RelativeLayout) rootView.findViewById(R.id.rel_pdfview);
        bt_paybill = (Button) rootView.findViewById(R.id.bt_paybill);
        relPaymentExtension = (RelativeLayout) rootView.findViewById(R.id.relPaymentExtension);
        tv_due_date = (TextView) rootView.findViewById(R.id.tv_due_date);
        rlMainContentLayout = (RelativeLayout) rootView.findViewById(R.id.rlMainContentLayout);
        tvNoBillGenerated = (TextView) rootView.findViewById(R.id.tvNoBillGenerated);
    }

    /**
     * Each callback hides the progress dialog first, because every request this fragment starts
     * shows one before calling the manager.
     */
    private OnAPIResponseListener utilityResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appdata, String resultsType) throws JSONException {
            SCMProgressDialog.hideProgressDialog();
            // Only successful responses that carry a result type reach the switch; everything else
            // goes to the else branch.
            if (appdata != null && resultsType != null && appdata.isSucceeded()) {

                switch (resultsType) {

                    case "GetBillMobNew":
                        performOperationOnGetBillResultedData(appdata);
                        break;
                    case "GetBillingPDFEncoded":
                        SCMProgressDialog.hideProgressDialog();
                        // The encoded data is appended as the DATA query parameter of the
                        // configured PDF base URL, and the file name ends with the current date.
                        if (appdata.getData() != null && !appdata.getData().equals("")) {
                            String pdfURL = Constant.Companion.getPDF_CCB_URL() + "&DATA=" + appdata.getData().toString();
                            SLog.d("Billing Utility", "pdfURL URL " + pdfURL);
                            String fileName = "ENSTAR_pdf_" + DateUtils.getCurrentDate();
                            SCMUtils.openPDFFromGivenURL(getActivity(), pdfURL, "PDF view", false, fileName);
                        }
                        break;
                    case "GetAutoPayCustomerProfileID":
                        SCMProgressDialog.hideProgressDialog();
                        // Expects the data to be JSON with a CPID field; a parse failure
                        // propagates as the JSONException this method declares. An empty or "null"
                        // CPID ends the flow silently; otherwise the id is kept and the SSO URL
                        // request starts with a new progress dialog.
                        JSONObject jsonObject = new JSONObject(appdata.getData().toString());
                        if (!jsonObject.optString("CPID").equals("") && !jsonObject.optString("CPID").equalsIgnoreCase("null")) {
                            customerProfileID = jsonObject.optString("CPID");
                            SCMProgressDialog.showProgressDialog(getActivity());
                            billingManager.getAutoPaySSOURL("GetAutoPaySSOURL", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), customerProfileID);
                        }
                        break;
                    case "GetAutoPaySSOURL":
                        // A non-empty ApayURL other than the text "null" is opened with an
                        // ACTION_VIEW intent, which hands the URL to a browser; otherwise nothing
                        // happens.
                        JSONObject responseObject = new JSONObject(appdata.getData().toString());
                        if (!responseObject.optString("ApayURL").equals("") && !responseObject.optString("ApayURL").equalsIgnoreCase("null")) {
                            payNowAPIURL = responseObject.optString("ApayURL");
                            if (payNowAPIURL != null) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(payNowAPIURL));
                                startActivity(browserIntent);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // A failed bill request shows the no-bill message instead of an alert.
                if (resultsType == "GetBillMobNew") {
                    performOperationWhenNoBillGenerated();
                } else if (appdata != null) {
                    // An alert is shown only when appdata is present.
                    Utils.showAlert(getActivity(), appdata.getErrorMessage());
                }
            }
        }

        @Override
        public void onAPIParsingException(JSONException je, String resultsType) {
            SCMProgressDialog.hideProgressDialog();
            if (resultsType == "GetBillMobNew") {
                performOperationWhenNoBillGenerated();
            }
        }

        @Override
        public void onInternalServerError(String error, String resultsType) {
            SCMProgressDialog.hideProgressDialog();
            if (resultsType == "GetBillMobNew") {
                performOperationWhenNoBillGenerated();
                return;
            }
            if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), error);
            }
        }

        @Override
        public void onRequestFormatException(String error, String resultsType) {
            SCMProgressDialog.hideProgressDialog();
            if (resultsType == "GetBillMobNew") {
                performOperationWhenNoBillGenerated();
            }
        }
    };

    /**
     * The date is reformatted from yyyy-MM-dd to MMddyyyy, that is, year-month-day with dashes
     * becomes month-day-year digits with no separators, before being sent with the bill id.
     */
    public void getBillingPDFEncodedData(String billId, String date) {
        SCMProgressDialog.showProgressDialog(getActivity());
        billingManager.getBillingPDFEncoded("GetBillingPDFEncoded", billId, SCMUtils.changeDateFormat("yyyy-MM-dd", "MMddyyyy", date));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps depend on order: init must create billingManager before loadBillingData, and
        // setWidgetsReferences must run before any step that touches views. The arguments are read
        // first so autoPayInfoData is set before any request.
        setLayout(inflater, container, R.layout.fragment_utility_bill_new);
        if (getArguments() != null) {
            autoPayInfoData = (AutoPayInfoData) getArguments().getSerializable(PARAM1);
        }
        init(getMainView());
        setWidgetsReferences(getMainView());
        setListenerOnWidgets();
        setMultilingualforPayAsyouGo();
        setUpRecycleView();
        setModuleName();

        setDisclaimer();
        // The views are filled only later, when the response reaches utilityResponse.
        loadBillingData();

        // Runs after setMultilingualforPayAsyouGo, which changes only the button text, so the role
        // alone decides whether the pay button is visible.
        setHideShow();
        return getMainView();
    }
    /**
     * Sends the bill id and the unconverted bill date from the last successful bill response.
     */
    private void openPDF() {
        getBillingPDFEncodedData(billingInfoData.getBillIdField(), billingInfoData.getBillDateField());
    }
    /**
     * Writes the localized billing title into the host activity's title view.
     */
    private void setModuleName() {
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_Billing), getLanguageCode()));
    }

    }
