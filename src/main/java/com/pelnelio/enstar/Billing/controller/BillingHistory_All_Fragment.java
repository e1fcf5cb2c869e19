/*
 * Shows an account's financial history as one list with two tabs, bills and payments, limited to
 * an inclusive range of transaction dates. The data comes from one of two sources. Either
 * BillingManager fetches the history and its replies arrive in historyResponse, or the fragment
 * rebuilds it from a dataset, date bounds, tab and filter flag passed in its arguments. Each
 * refresh copies the selected tab's source list into resultBillData, sorts it newest first, keeps
 * the entries between lowDueDate and highDueDate, and installs a new adapter over the result.
 * Empty bounds are filled from the first and last entries of the sorted list, so sorting must come
 * before that step.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.adapters.BilingHistoryResultAdapterNew;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.BillHistoryAll_Dataset;
import com.pelnelio.enstar.dataset.BillHistory_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;

public class BillingHistory_All_Fragment extends BaseFragment {

    /**
     * Log tag used for the debug line that reports the received low date.
     */
    private static final String TAG = "BillingHistory_All_Fragment";
    public LinearLayout ll_billing;
    public LinearLayout ll_payment;
    public TextView tv_editmode;
    /**
     * Sends the history and PDF requests. It is created in initalize with historyResponse as its
     * callback, so every reply comes back to that listener.
     */
    BillingManager billingManager;
    TextView tv_billing, tv_payment, iv_filter;
    /**
     * Shows resultBillData through a new adapter that is installed after each refresh.
     */
    RecyclerView lv_histroiesResult;
    /**
     * Last full dataset, taken from the API reply or from the arguments. editModeClick hands it to
     * the filter screen, and resetAllValues sets it to null.
     */
    BillHistoryAll_Dataset result;
    LinearLayout ll_fromto;
    TextView tv_modulename;
    String tabskey = "";
    TextView tv_billperiod_value;
    /**
     * Range bounds held as date strings. An empty pair means no range yet, and the refresh code
     * then fills high from the newest and low from the oldest loaded entry. The _format pair only
     * holds the values read from the arguments before they are copied over.
     */
    String lowDueDate = "", highDueDate = "", lowDueDate_format = "", highDueDate_format = "";
    /**
     * Bundle given to the filter screen. After initalize or resetAllValues it is non-null, which
     * makes showDataInListView take its filtering branch.
     */
    Bundle args = null;
    /**
     * What the adapter displays. It is rebuilt from the selected tab's source list on each refresh
     * and then narrowed to the date range.
     */
    private ArrayList<BillHistory_Dataset> resultBillData = new ArrayList<>();
    /**
     * Per-tab source lists taken from the dataset; resultBillData is refilled from one of them
     * according to selectedTab.
     */
    private ArrayList<BillHistory_Dataset> paymentTransactionData = new ArrayList<>();
    private ArrayList<BillHistory_Dataset> billTransactionData = new ArrayList<>();
    /**
     * Scratch list for entries that pass the range check before they are copied back into
     * resultBillData.
     */
    private ArrayList<BillHistory_Dataset> FilterBillingData = new ArrayList<>();
    /**
     * Tab backgrounds built from the theme color in onCreateView: filled for the selected tab,
     * white with a theme-colored border for the other.
     */
    private GradientDrawable filledShape;
    private GradientDrawable blankShape;
    /**
     * Receives every BillingManager reply and dispatches on displayMsg, the request name passed
     * when the call was made.
     */
    private OnAPIResponseListener historyResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData resultData, String displayMsg) throws JSONException {

            if (resultData != null && displayMsg != null && resultData.isSucceeded()) {

                if (displayMsg.equals("GetBillingHistoryList")) {
                    SCMProgressDialog.hideProgressDialog();
                    result = (BillHistoryAll_Dataset) resultData.getData();
                    // The old lists are emptied before the fields are pointed at the reply's
                    // lists. resultBillData keeps its own list object and is refilled by copying.
                    resultBillData.clear();
                    billTransactionData.clear();
                    paymentTransactionData.clear();
                    // A failure reading either list is only logged, and the merge below then uses
                    // whatever the two fields hold at that point.
                    try {
                        billTransactionData = result.getBillTransaction_Dataset();
                        paymentTransactionData = result.getPaymentTransaction_Dataset();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Bills and payments are merged so that the default range spans both kinds of
                    // entry.
                    resultBillData.addAll(billTransactionData);
                    resultBillData.addAll(paymentTransactionData);

                    // Sorting first puts the newest entry at index 0 and the oldest at the end,
                    // which initDateTextViews relies on when it sets the default range.
                    sortbillingHistoryDatawithDate(resultBillData);


                    if (resultBillData.size() > 0) {
                        SLog.e("billing size", "" + billTransactionData.size());
                        SLog.e("payment size", "" + paymentTransactionData.size());
                        SLog.e("Service all list size", "" + resultBillData.size());

                        ll_paymentsAndcharges.setVisibility(LinearLayout.VISIBLE);
                        // Fills the empty bounds from the merged list. A later filter on one tab
                        // therefore keeps every entry of that tab, because each lies between the
                        // overall oldest and newest dates.
                        initDateTextViews();

                        // A value of "1" shows both tabs; any other value shows only payments.
                        if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
                            changeSelectedOption(selectedTab);
                            setDataAccordingToTab();
                            showDataInListView();
                        } else {
                            // Payments-only mode: the bill list is emptied, and the adapter gets
                            // the payment list as it came in the reply, since only resultBillData
                            // was sorted.
                            selectedTab = SelectedTab.PAYMENT;
                            billTransactionData.clear();
                            changeSelectedOption(selectedTab);

                            billingHistoryResultAdapter = new BilingHistoryResultAdapterNew(getActivity(), BillingHistory_All_Fragment.this
                                    , paymentTransactionData, getLanguageCode());
                            lv_histroiesResult.setAdapter(billingHistoryResultAdapter);
                        }


                    } else {

                        // An empty history still installs an adapter, over the empty bill list,
                        // before the dialog opens. Pressing OK then calls popBackStack() on the activity's
                        // support fragment manager.
                        billingHistoryResultAdapter = new BilingHistoryResultAdapterNew(getActivity(), BillingHistory_All_Fragment.this
                                , billTransactionData, getLanguageCode());
                        lv_histroiesResult.setAdapter(billingHistoryResultAdapter);


                        Activity currentActiviy = getActivity();
                        new AlertDialog.Builder(currentActiviy)
                                .setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()))
                                .setMessage(getDBNew().getControlText(getString(R.string.Billing_history_Unavailable), getLanguageCode()))
                                .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        getActivity().getSupportFragmentManager().popBackStack();

                                    }
                                })
                                .show();

                    }

                } else if (displayMsg.equals("GetBillingPDFEncoded")) {
                    SCMProgressDialog.hideProgressDialog();
                    // Skips a null or empty payload, so no viewer opens in that case.
                    if (resultData.getData() != null && !resultData.getData().equals("")) {

                        String mainCCBUrl = Constant.Companion.getPDF_CCB_URL();
                        // The encoded payload is appended to the configured base URL as a DATA
                        // parameter joined with an ampersand.
                        String mainPdfUrl = mainCCBUrl + "&DATA=" + resultData.getData().toString();
                        SLog.d("BillingHistory_All_Fragment", "pdfURL URL " + mainPdfUrl);
                        // The file name is the prefix followed by the current date from DateUtils.
                        String pdfName = "ENSTAR_pdf_" + DateUtils.getCurrentDate();
                        SCMUtils.openPDFFromGivenURL(getActivity(), mainPdfUrl, "PDF View", false, pdfName);

                    }


                }
            } else {
                // Failure reply: the dialog is closed and the reply's error message is shown.
                SCMProgressDialog.hideProgressDialog();

                Utils.showAlert(getActivity(), resultData.getErrorMessage());
            }

        }

        @Override
        public void onInternalServerError(String displayMessage, String apiName) {
            SCMProgressDialog.hideProgressDialog();
            // A message equal, ignoring case, to the no-network constant gets the activity's
            // network alert, and any other text is shown as a plain alert. The cast requires the
            // host to be a BaseActivity.
            if (displayMessage
                    .equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity())
                        .networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), displayMessage);
            }

        }

        @Override
        public void onAPIParsingException(JSONException exception, String apiName) {
            // A parsing failure only closes the dialog; no message reaches the user.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String displayMessage, String apiName) {
            // A request-format failure also only closes the dialog.
            SCMProgressDialog.hideProgressDialog();
        }
    };


    /**
     * Opens the filter screen through the host Billing_Screen, passing args with the current tab
     * and the full dataset. Any failure, such as a different host type, is only logged.
     */
    private View.OnClickListener editModeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {


                // initalize reads this same key from the fragment arguments.
                args.putSerializable("selectedTabName", selectedTab);

                ((Billing_Screen) getActivity()).onBillinghistoryFilter_selected(args, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * True when the current list came from a filter passed in the arguments. A tab click then
     * drops the filter and fetches the full history again.
     */
    boolean IsFiltered = false;


    /**
     * Requests the bill PDF, whose reply arrives in historyResponse as GetBillingPDFEncoded. The
     * date is converted from yyyy-MM-dd to MMddyyyy, so the year moves from the front to the end.
     */
    public void getBillingPDFEncodedData(String billingDate, String accountnumber) {

        SCMProgressDialog.showProgressDialog(getActivity());
        billingManager.getBillingPDFEncoded("GetBillingPDFEncoded", accountnumber, SCMUtils.changeDateFormat("yyyy-MM-dd", "MMddyyyy", billingDate));

    }


    /**
     * Rebuilds resultBillData for the selected tab and narrows it to the range without touching
     * the adapter; initalize installs the adapter afterwards. When both bounds come from the
     * arguments, the loop keeps only the entries inside them.
     */
    public void loadFilteredData() {

        FilterBillingData.clear();
        setDataAccordingToTab();
        sortbillingHistoryDatawithDate(resultBillData);
        Date dBillLow = null, dBillHigh = null;
        try {
            // With both bounds empty, high is taken from the newest entry and low from the oldest.
            // On an empty list get(0) throws, the bounds stay empty, and the copy-all branch below
            // runs.
            if (highDueDate.equalsIgnoreCase("") && lowDueDate.equalsIgnoreCase("")) {

                highDueDate = resultBillData.get(0).getTransactionDate();
                lowDueDate = resultBillData.get((resultBillData.size() - 1)).getTransactionDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!lowDueDate.isEmpty() && !highDueDate.isEmpty()) {

                // Bounds and entries are parsed with the same formatter, so they must share its
                // pattern. A ParseException on any entry ends the loop, leaving only the entries
                // already added.
                dBillLow = Companion.getDateFormateer().parse(lowDueDate);
                dBillHigh = Companion.getDateFormateer().parse(highDueDate);
                for (int index = 0; index < resultBillData.size(); index++) {

                    Date date = Companion.getDateFormateer().parse(resultBillData.get(index).getTransactionDate());
                    // Inclusive range check: an entry passes if it lies strictly between the
                    // bounds or equals either one. When low and high are the same instant, only
                    // entries at exactly that instant pass, through the equals checks. If low is
                    // later than high, no entry is strictly between them, so only exact matches
                    // pass.
                    if ((date.after(dBillLow) && date.before(dBillHigh)) || (date.equals(dBillHigh)) || date.equals(dBillLow)) {
                        FilterBillingData.add(resultBillData.get(index));
                    }


                }

            } else {

                FilterBillingData.addAll(resultBillData);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The narrowed list replaces the tab data. An empty result shows the unavailable message
        // but keeps the screen open, unlike the dialog for an empty reply.
        resultBillData.clear();
        resultBillData.addAll(FilterBillingData);
        if (FilterBillingData.size() <= 0) {
            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Billing_history_Unavailable), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
        }


    }

    /**
     * Under a filter, a click resets all state and fetches the history again, and the reply then
     * shows the newly chosen tab. Otherwise the local lists are redrawn for that tab.
     */
    private View.OnClickListener billingClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            selectedTab = SelectedTab.BILLING;
            if (IsFiltered) {

                resetAllValues();
            } else {
                changeSelectedOption(selectedTab);
                setDataAccordingToTab();
                showDataInListView();

            }

        }
    };

    /**
     * Same flow as billingClick, for the payment tab.
     */
    private View.OnClickListener paymentClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            selectedTab = SelectedTab.PAYMENT;
            if (IsFiltered) {

                resetAllValues();
            } else {
                changeSelectedOption(selectedTab);
                setDataAccordingToTab();
                showDataInListView();

            }
        }
    };

    /**
     * Starts on bills. The reply handler also reads it to decide which list to show.
     */
    SelectedTab selectedTab = SelectedTab.BILLING;
    BilingHistoryResultAdapterNew billingHistoryResultAdapter = null;
    LinearLayout ll_paymentsAndcharges;

    /**
     * Stores the tab and restyles both tabs. The selected one gets white text on the filled shape,
     * and the other gets theme-colored text on the white shape.
     */
    private void changeSelectedOption(SelectedTab selectedTab) {
        this.selectedTab = selectedTab;

        switch (selectedTab) {

            case BILLING:
                try {
                    tv_billing.setTextColor(Color.WHITE);
                    tv_payment.setTextColor(Color.parseColor(getSharedpref().loadThemeColor()));

                    ll_payment.setBackground(blankShape);
                    ll_billing.setBackground(filledShape);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                break;


            case PAYMENT:
                try {
                    tv_billing.setTextColor(Color.parseColor(getSharedpref().loadThemeColor()));
                    tv_payment.setTextColor(Color.WHITE);

                    ll_payment.setBackground(filledShape);
                    ll_billing.setBackground(blankShape);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                break;


        }
    }

    /**
     * Shows the range as " low to high". If both bounds are empty it first fills them from
     * resultBillData, which must already be sorted newest first. On an empty list get(0) throws,
     * the exception is logged, and the text is left unchanged.
     */
    private void initDateTextViews() {

        try {
            if (highDueDate.equalsIgnoreCase("") && lowDueDate.equalsIgnoreCase("")) {


                highDueDate = resultBillData.get(0).getTransactionDate();
                lowDueDate = resultBillData.get((resultBillData.size() - 1)).getTransactionDate();
            }

            try {
                tv_billperiod_value.setText(" " + lowDueDate + " to " + highDueDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Binds the views, wires the clicks and chooses where the data comes from. The shapes built in
     * onCreateView must exist before this runs, because the tab styling uses them.
     */
    private void initalize() {

        try {
            tv_billing = getMainView().findViewById(R.id.tv_billing);
            tv_payment = getMainView().findViewById(R.id.tv_payment);
            ll_payment = getMainView().findViewById(R.id.ll_payment);
            ll_billing = getMainView().findViewById(R.id.ll_billing);
            lv_histroiesResult = getMainView().findViewById(R.id.lv_histroiesResult);
            ll_paymentsAndcharges = getMainView().findViewById(R.id.ll_paymentsAndcharges);


            billingManager = new BillingManager(new BillingParser(), historyResponse);
            // The module title and the filter button belong to the activity layout, not to this
            // fragment's view.
            tv_modulename = getActivity().findViewById(R.id.tv_modulename);
            tv_editmode = getActivity().findViewById(R.id.tv_editmode);
            tv_billperiod_value = getMainView().findViewById(R.id.tv_billperiod_value);
            iv_filter = getMainView().findViewById(R.id.iv_filter);
            // Both filter controls are hidden, although their click listeners are still set below.
            iv_filter.setVisibility(View.GONE);
            ll_billing.setOnClickListener(billingClick);
            ll_payment.setOnClickListener(paymentClick);

            iv_filter.setOnClickListener(editModeClick);
            tv_editmode.setOnClickListener(editModeClick);
            tv_editmode.setVisibility(View.GONE);
            tv_editmode.setText(getDBNew().getControlText(getString(R.string.Billing_History_Filter), getLanguageCode()));
            tv_billing.setText(getDBNew().getControlText(getString(R.string.Billing_history_tabone), getLanguageCode()));
            tv_payment.setText(getDBNew().getControlText(getString(R.string.Billing_Payments), getLanguageCode()));
            tv_modulename.setText("Financial History");
            if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
                ll_payment.setVisibility(View.VISIBLE);
                ll_billing.setVisibility(View.VISIBLE);

            } else if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("0")) {

                LinearLayout.LayoutParams buttonLayoutParams0 = new LinearLayout.LayoutParams(0, (int) getResources().getDimension(R.dimen.tab_height), 0);
                LinearLayout.LayoutParams buttonLayoutParams100 = new LinearLayout.LayoutParams(0, (int) getResources().getDimension(R.dimen.tab_height), 100);

                ll_billing.setVisibility(View.GONE);
                ll_billing.setLayoutParams(buttonLayoutParams0);
                ll_payment.setVisibility(View.GONE);
                ll_payment.setLayoutParams(buttonLayoutParams100);

                tv_payment.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_Recharge), getLanguageCode()));
                ll_payment.setBackground(filledShape);
                tv_payment.setTextColor(getResources().getColor(R.color.white));
            }


            getGlobalvariables().findAlltexts(getMainView());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            lv_histroiesResult.setLayoutManager(linearLayoutManager);
            lv_histroiesResult.setItemAnimator(new DefaultItemAnimator());

            // When arguments are present, the screen is rebuilt from the passed dataset, bounds,
            // filter flag and tab instead of calling the API.
            args = getArguments();
            if (args != null) {
                lowDueDate_format = args.getString(Constant.Companion.getPAYMENT_MODE_LOW_DUE_DATE());
                highDueDate_format = args.getString(Constant.Companion.getPAYMENT_MODE_HIGH_DUE_DATE());
                BillHistoryAll_Dataset result_billinghostory = null;
                result_billinghostory = (BillHistoryAll_Dataset) args.getSerializable("billhistorydataset");
                resultBillData.clear();
                billTransactionData.clear();
                paymentTransactionData.clear();
                result = result_billinghostory;
                try {
                    billTransactionData = result.getBillTransaction_Dataset();
                    paymentTransactionData = result.getPaymentTransaction_Dataset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both lists are merged here, but loadFilteredData replaces the merged list with
                // the selected tab's list only.
                resultBillData.addAll(billTransactionData);
                resultBillData.addAll(paymentTransactionData);

                lowDueDate = lowDueDate_format;
                highDueDate = highDueDate_format;
                IsFiltered = args.getBoolean("IsFiltered");
                // A missing tab key makes selectedTab null, so changeSelectedOption throws and the
                // outer catch skips the rest of this branch.
                selectedTab = (SelectedTab) args.getSerializable("selectedTabName");
                changeSelectedOption(selectedTab);

                SLog.d(TAG, "low date received : " + lowDueDate);
                loadFilteredData();

                billingHistoryResultAdapter = null;
                billingHistoryResultAdapter = new BilingHistoryResultAdapterNew(getActivity(), BillingHistory_All_Fragment.this
                        , resultBillData, getLanguageCode());
                lv_histroiesResult.setAdapter(billingHistoryResultAdapter);

            } else {
                // Without arguments, a fresh bundle is made for the filter screen and the history
                // is fetched for the stored account number, with "12" passed as given. The reply
                // then drives the rest through historyResponse.
                args = new Bundle();
                args.putSerializable("selectedTabName", selectedTab);
                changeSelectedOption(selectedTab);
                SCMProgressDialog.showProgressDialog(getActivity());
                billingManager.getGetCCBBillingHistoryList("GetBillingHistoryList", getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), "12");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the filter and all loaded data, then fetches the history again with the current tab
     * kept. Because the bounds are cleared, the reply resets them from the full merged list.
     */
    private void resetAllValues() {

        args = null;
        resultBillData.clear();
        billTransactionData.clear();
        paymentTransactionData.clear();
        FilterBillingData.clear();
        result = null;
        lowDueDate_format = "";
        lowDueDate = "";
        highDueDate = "";
        highDueDate_format = "";
        IsFiltered = false;
        args = new Bundle();
        args.putSerializable("selectedTabName", selectedTab);
        changeSelectedOption(selectedTab);
        SCMProgressDialog.showProgressDialog(getActivity());
        billingManager.getGetCCBBillingHistoryList("GetBillingHistoryList", getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), "12");

    }

    /**
     * Redraws the list for the selected tab. The first branch repeats the steps of
     * loadFilteredData and then installs a new adapter, and initDateTextViews runs at the end of
     * either branch.
     */
    private void showDataInListView() {


        // initalize and resetAllValues both leave args non-null, so once either has run this
        // branch handles every call.
        if (args != null) {

            FilterBillingData.clear();
            setDataAccordingToTab();
            sortbillingHistoryDatawithDate(resultBillData);

            Date dBillLow = null, dBillHigh = null;
            try {
                if (highDueDate.equalsIgnoreCase("") && lowDueDate.equalsIgnoreCase("")) {

                    highDueDate = resultBillData.get(0).getTransactionDate();
                    lowDueDate = resultBillData.get((resultBillData.size() - 1)).getTransactionDate();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!lowDueDate.isEmpty() && !highDueDate.isEmpty()) {

                    dBillLow = Companion.getDateFormateer().parse(lowDueDate);
                    dBillHigh = Companion.getDateFormateer().parse(highDueDate);
                    for (int index = 0; index < resultBillData.size(); index++) {

                        Date date = Companion.getDateFormateer().parse(resultBillData.get(index).getTransactionDate());
                        if ((date.after(dBillLow) && date.before(dBillHigh)) || (date.equals(dBillHigh)) || date.equals(dBillLow)) {
                            FilterBillingData.add(resultBillData.get(index));
                        }


                    }

                } else {

                    FilterBillingData.addAll(resultBillData);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            resultBillData.clear();
            resultBillData.addAll(FilterBillingData);
            if (FilterBillingData.size() <= 0) {
                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Billing_history_Unavailable), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
            }

            billingHistoryResultAdapter = null;
            billingHistoryResultAdapter = new BilingHistoryResultAdapterNew(getActivity(), BillingHistory_All_Fragment.this
                    , resultBillData, getLanguageCode());
            lv_histroiesResult.setAdapter(billingHistoryResultAdapter);


        } else {
            // Unfiltered path: the current list is sorted and both bounds are reset to its newest
            // and oldest dates, whichever sub-branch runs. An empty list only clears IsFiltered.
            try {
                sortbillingHistoryDatawithDate(resultBillData);

                if (resultBillData != null && resultBillData.size() > 0) {
                    if ((highDueDate.equalsIgnoreCase("") && lowDueDate.equalsIgnoreCase("")) || FilterBillingData.size() <= 0) {

                        highDueDate = resultBillData.get(0).getTransactionDate();


                        lowDueDate = resultBillData.get((resultBillData.size() - 1)).getTransactionDate();
                    } else {
                        IsFiltered = false;

                        highDueDate = resultBillData.get(0).getTransactionDate();
                        lowDueDate = resultBillData.get((resultBillData.size() - 1)).getTransactionDate();


                    }
                } else {
                    IsFiltered = false;
                }

                billingHistoryResultAdapter = null;
                billingHistoryResultAdapter = new BilingHistoryResultAdapterNew(getActivity(), BillingHistory_All_Fragment.this
                        , resultBillData, getLanguageCode());
                lv_histroiesResult.setAdapter(billingHistoryResultAdapter);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initDateTextViews();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The layout and shared defaults are set before the shapes, and the shapes before
        // initalize, because initalize styles the tabs with them. If the theme color cannot be
        // parsed, the shapes stay null and the tabs get no background.
        setLayout(inflater, container, R.layout.fragment_history_findresult);
        setDefaultVariables();
        try {
            int color = Color.parseColor(getSharedpref().loadThemeColor());
            filledShape = SCMUtils.createNewGradientDrawable(1, color, color);
            blankShape = SCMUtils.createNewGradientDrawable(1, color, Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initalize();
        try {
            // Gives the filter button a border in the theme color, even though it stays hidden.
            SCMUtils.changeViewBackgroundGradientStrokeColor(getSharedpref().loadThemeColor(), 1, iv_filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getMainView();

    }

    /**
     * Copies the selected tab's source list into resultBillData. A null tab leaves the list empty,
     * and any exception is ignored.
     */
    public void setDataAccordingToTab() {

        try {
            resultBillData.clear();
            if (selectedTab == SelectedTab.BILLING) {
                resultBillData.addAll(billTransactionData);
            } else if (selectedTab == SelectedTab.PAYMENT) {
                resultBillData.addAll(paymentTransactionData);
            }
        } catch (Exception e) {

        }

    }

    /* Sorts the entries by transaction date, newest first. */
    private void sortbillingHistoryDatawithDate(ArrayList<BillHistory_Dataset> resultBillData) {

        // Sorts the given list in place; the callers pass the field of the same name. Any
        // exception from the sort is ignored.
        try {

            Collections.sort(resultBillData, new BillingDataComparator());


        } catch (Exception e) {

        }
    }

    /**
     * Which list the fragment shows; it is stored in bundles under the key selectedTabName.
     */
    public enum SelectedTab {
        BILLING,
        PAYMENT
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Orders entries newest first by comparing rhs against lhs, with each date parsed using the
     * pattern from Utils.getCurrentDateFormatBilling(). For example, an lhs later than rhs gives
     * -1, so lhs comes first. A date that fails to parse compares as equal to any other entry.
     */
    public class BillingDataComparator implements Comparator<BillHistory_Dataset> {
        @Override
        public int compare(BillHistory_Dataset lhs, BillHistory_Dataset rhs) {

            try {
                String pattern = Utils.getCurrentDateFormatBilling();
                SimpleDateFormat
                        sdf = new SimpleDateFormat(pattern);
                Date aBeginTime = sdf.parse(rhs.getTransactionDate());
                Date aEndTime = sdf.parse(lhs.getTransactionDate());

                if (aBeginTime.getTime() > aEndTime.getTime()) {
                    return 1;
                } else if (aBeginTime.getTime() < aEndTime.getTime()) {
                    return -1;
                }
                return 0;
            } catch (Exception e) {
                return 0;
            }
        }
    }


}
