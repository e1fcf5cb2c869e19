/*
 * Loads and lists the payments and credits for the current bill. When the device is online,
 * onCreateView sends GetTransactionDetailsMob with the default account number, the global billing
 * id, the login token and the user id. The response listener stores the returned list in the
 * static billingdatarray and hands it to the inner PaymentscreditAdapter, which shows one row per
 * transaction with its date and amount. Because that list is static, every instance shares it, and
 * each successful load replaces it.
 */
package com.pelnelio.enstar.Billing.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Paybill_payment_Credit_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;

public class Billing_Paybill_payments_credits_Fragment extends BaseFragment {
    /**
     * Overwritten on every row bind, so it holds the row most recently shown rather than any row
     * chosen by the user.
     */
    Paybill_payment_Credit_Dataset paymentsdataforrow;
    /**
     * Public and static: the latest loaded list outlives the fragment and is the same object that
     * the adapter reads.
     */
    public static ArrayList<Paybill_payment_Credit_Dataset> billingdatarray = new ArrayList<Paybill_payment_Credit_Dataset>();
    private static final String TAG = "Billing_Paybill_payments_credits_Fragment";
    RecyclerView lv_payments_credit_detail;
    TextView tv_editmode;
    private PaymentscreditAdapter paymentscreditadapter;
    BillingManager billingManager;
    String accountnumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paybill_payments_credit, container, false);
        try {
            billingManager = new BillingManager(new BillingParser(), paybillCreditResponse);
            setDefaultVariables();
            lv_payments_credit_detail = (RecyclerView) view.findViewById(R.id.lv_payments_credit_detail);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            lv_payments_credit_detail.setLayoutManager(layoutManager);
            // This view belongs to the host activity, which shares it across screens; it is hidden
            // here.
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            tv_editmode.setVisibility(View.GONE);
            accountnumber = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

            // When offline, no request is sent and no dialog is shown; only the network alert
            // appears.
            if (Utils.isNetworkConnected(getActivity())) {
                SCMProgressDialog.showProgressDialog(getActivity());
                billingManager.getGetTransactionDetailsMob("GetTransactionDetailsMob", accountnumber, GlobalAccess.getInstance().BILLINGID, getSharedpref().loadPreferences(Constant.Companion.getLoginToken()), getSharedpref().loadPreferences(Constant.Companion.getUSERID()));

            } else {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            }
            getGlobalvariables().findAlltexts((ViewGroup) view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    private OnAPIResponseListener paybillCreditResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appData, String actionId) throws JSONException {
            if (appData != null && actionId != null && appData.isSucceeded()) {
                if (actionId.equals("GetTransactionDetailsMob")) {
                    // The cast assumes the parser returns a list of Paybill_payment_Credit_Dataset
                    // for this action.
                    billingdatarray = (ArrayList<Paybill_payment_Credit_Dataset>) appData.getData();
                    try {

                        SCMProgressDialog.hideProgressDialog();
                        // For a non-empty list, the loop attaches a fresh adapter over the same
                        // list once per element, and the last one is the one that stays attached.
                        // An empty list shows the service-unavailable alert instead.
                        if (billingdatarray.size() > 0 && !billingdatarray.toString().equalsIgnoreCase("null")) {
                            for (int i = 0; i < billingdatarray.size(); i++) {
                                paymentscreditadapter = new PaymentscreditAdapter(getActivity(), billingdatarray);
                                lv_payments_credit_detail.setAdapter(paymentscreditadapter);
                                lv_payments_credit_detail.invalidate();
                            }
                        } else {

                            Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));
                        }
                        // With an empty list, get(0) throws, and the empty catch absorbs it after
                        // the alert has been shown.
                        SLog.d(TAG, "Data from array  : " + billingdatarray.get(0).getTransactionDate());
                    } catch (Exception e) {
                    }


                }
            } else {
                // Failed responses with data show the server's error message; a null appData only
                // dismisses the dialog.
                SCMProgressDialog.hideProgressDialog();
                // This branch is also reached when appData is null, in which case no error message
                // is shown.
                if (appData != null) {
                    Utils.showAlert(getActivity(), appData.getErrorMessage());
                }
            }
        }

        // errorId is either matched against the no-network constant or shown directly as the alert
        // text.
        @Override
        public void onInternalServerError(String errorId, String message) {
            SCMProgressDialog.hideProgressDialog();
            if (errorId.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), errorId);
            }
        }

        // Parsing and request-format failures only dismiss the dialog and show nothing to the
        // user.
        @Override
        public void onAPIParsingException(JSONException e, String errorMessage) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String exception, String requestJson) {
            SCMProgressDialog.hideProgressDialog();
        }


    };

    /**
     * Keeps a reference to the list it is given, not a copy, so it reads whatever that list holds
     * when RecyclerView asks for rows.
     */
    public class PaymentscreditAdapter extends RecyclerView.Adapter<PaymentscreditAdapter.PaymentscreditHolder> {

        private Context context;
        private ArrayList<Paybill_payment_Credit_Dataset> deviceList = new ArrayList<Paybill_payment_Credit_Dataset>();
        int arrayposition = 0;

        public PaymentscreditAdapter(Context context, ArrayList<Paybill_payment_Credit_Dataset> deviceList) {
            this.context = context;
            this.deviceList = deviceList;
        }

        @Override
        public PaymentscreditHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_paybill_payment_credits, parent, false);
            return new PaymentscreditHolder(view);
        }

        /**
         * Returns the same count as getItemCount: the list size, or 0 when the list is null or
         * empty.
         */
        public int getCount() {
            if (deviceList != null && deviceList.size() > 0)
                return deviceList.size();
            else
                return 0;
        }

        public Paybill_payment_Credit_Dataset getItem(int i) {
            return deviceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // A row's id is its position, so ids change whenever the list order changes.
            return i;
        }

        @Override
        public void onBindViewHolder(PaymentscreditAdapter.PaymentscreditHolder holder, int position) {

            try {

                // Writes the fragment-level field rather than a local variable.
                paymentsdataforrow = getItem(position);
                if (paymentsdataforrow != null) {
                    holder.tv_payments_date.setText("" + paymentsdataforrow.getTransactionDate());
                    // The amount is shown as "$" followed by the raw value, without locale or
                    // currency formatting. For example, a value printed as 25.5 appears as
                    // "$25.5".
                    holder.tv_payments_value.setText("$" + paymentsdataforrow.getTransactionAmount());
                } else {
                    // A null entry shows the service-unavailable alert each time that row is
                    // bound.
                    Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // RecyclerView uses this count. A null list yields 0 rows, so onBindViewHolder is
            // never called for it.
            if (deviceList != null && deviceList.size() > 0)
                return deviceList.size();
            else
                return 0;
        }

        /**
         * Caches the row's date and amount views once, so each bind only sets their text.
         */
        public class PaymentscreditHolder extends RecyclerView.ViewHolder {
            TextView tv_payments_date, tv_payments_value;

            public PaymentscreditHolder(View itemView) {
                super(itemView);
                tv_payments_date = (TextView) itemView.findViewById(R.id.tv_payments_date);
                tv_payments_value = (TextView) itemView.findViewById(R.id.tv_payments_value);
            }
        }
    }
}
