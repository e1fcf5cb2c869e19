/*
 * Lists the default account's saved payment methods so that one can be picked for recurring bill
 * payment. onCreateView reads the bank/card flags, recurring date and authorize state from the
 * arguments, shows a progress dialog and requests the payment details. The shared response
 * listener splits the returned rows by payment type into a card list and a bank list, then binds
 * the list the flags choose to the RecyclerView through AllpaymentAdapter. Each row masks its
 * account number and, for cards, shows an expiry mark. Tapping a row passes that row's details to
 * the hosting Billing_Screen, and tapping the add-payment-method row forwards to whichever
 * supported host activity is attached.
 */
package com.pelnelio.enstar.Billing.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.controller.Myaccount_Screen;
import com.pelnelio.enstar.myaccount.model.data.MyAccountdataset;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;

public class Billing_RecurringBill_Payment_details_Fragment extends BaseFragment

{
    /**
     * Shared by every bind: onBindViewHolder overwrites it for each position, so it holds only the
     * item bound most recently.
     */
    Payment_detail_Dataset paymentDataRow;
    private ArrayList<Payment_detail_Dataset> paymentDetailsDataSet;
    RecyclerView lv_payment_detail;
    String accountnumber = "", addressid = "";
    /**
     * These flags choose which list is shown. With no arguments, card stays true and bank false,
     * so the card list appears. If both are true, the bank adapter is set last and replaces the
     * card one.
     */
    Boolean bank = false, card = true, billing = false;
    public static ArrayList<MyAccountdataset> Arrayaccount = new ArrayList<>();
    TextView tv_modulename, tv_editmode;
    Boolean authorizestate;
    /**
     * Both lists stay null until the GET_PAYMENT_DETAILS reply arrives. Row clicks index into them
     * by adapter position, which lines up because the adapter is built from the same list.
     */
    ArrayList<Payment_detail_Dataset> cardresult = null;
    ArrayList<Payment_detail_Dataset> bankresult = null;
    int tabselected = 0;
    String recurringdate = "";
    BillingManager billingManager;
    LinearLayout ll_paymentmethod;
    AllpaymentAdapter paymentadapter;

    /**
     * Declares callbacks a host may offer. The code here reaches the host by casting getActivity()
     * to a concrete activity instead.
     */
    public interface Billing_Payment_details_Fragment_Listener {

        void onRecurringbill_selected(String accountno, String customerrefno, Boolean type, Boolean tabselected, String recurringdate, Boolean authorize_state);

        void onRecurringbill_selected();

        void onnewpmentmethod(int RequestType, Boolean type, Boolean tabselected);

    }

    public Billing_RecurringBill_Payment_details_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_payment_creditandcard_details, container, false);
        try {
            setDefaultVariables();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shares recurBillResponse with the MyAccountmanager in fetchPaymentDetails, so replies
        // from both go through one switch on request type.
        billingManager = new BillingManager(new BillingParser(), recurBillResponse);
        // The title view belongs to the host activity's layout, not this fragment's view, so the
        // activity must already have its content view set.
        tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Billing_PaymentMethod), getLanguageCode()));
        try {
            lv_payment_detail = (RecyclerView) view.findViewById(R.id.lv_payment_detail);
            lv_payment_detail.setLayoutManager(new LinearLayoutManager(getActivity()));
            ll_paymentmethod = (LinearLayout) view.findViewById(R.id.ll_paymentmethod);


        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Arguments override the field defaults. Bundle.getBoolean returns false for a missing
            // key, so a bundle without "card" turns card off. A missing "recurringdate" gives
            // null.
            Bundle data = getArguments();
            if (data != null) {
                bank = data.getBoolean("bank");
                card = data.getBoolean("card");
                recurringdate = data.getString("recurringdate");
                authorizestate = (data.getBoolean("authorizestate"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());


        // The dialog stays up until one of the listener callbacks hides it.
        SCMProgressDialog.showProgressDialog(getActivity());
        fetchPaymentDetails();
        // Forwards request type 0 with the current flags. A host that is neither Myaccount_Screen
        // nor Billing_Screen gets no call.
        ll_paymentmethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof Myaccount_Screen) {
                    ((Myaccount_Screen) getActivity()).onnewpmentmethod(0, bank, card);


                } else if (getActivity() instanceof Billing_Screen) {
                    ((Billing_Screen) getActivity()).onnewpmentmethod(0, bank, card);


                }
            }
        });
        // Localized texts are applied first. The access rule then runs once ll_paymentmethod has
        // been looked up.
        getGlobalvariables().findAlltexts((ViewGroup) view);
        setGuestUserAccessProperty();
        return view;


    }

    private OnAPIResponseListener recurBillResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData data, String requestType) throws JSONException {
            // Only a succeeded reply with a request type reaches the switch. GET_PAYMENT_DETAILS
            // is the only case handled.
            if (data != null && requestType != null && data.isSucceeded()) {
                switch (requestType) {
                    case "GET_PAYMENT_DETAILS":
                        paymentDetailsDataSet = (ArrayList<Payment_detail_Dataset>) data.getData();
                        cardresult = new ArrayList<>();
                        bankresult = new ArrayList<>();
                        // Type 2 rows go to the bank list and type 1 rows to the card list; any
                        // other type is dropped. For example, types [1,2,3,1] give two card rows
                        // and one bank row.
                        for (Payment_detail_Dataset temp : paymentDetailsDataSet) {

                            if (temp.getPaymentType() == 2) {
                                bankresult.add(temp);
                            } else if (temp.getPaymentType() == 1) {
                                cardresult.add(temp);
                            }

                        }

                        try {
                            SCMProgressDialog.hideProgressDialog();
                            // The dialog is hidden before binding, so it closes even if setting
                            // the adapter throws.
                            if (card) {
                                paymentadapter = new AllpaymentAdapter(getActivity(), cardresult);
                                lv_payment_detail.setAdapter(paymentadapter);
                                lv_payment_detail.invalidate();

                            }
                            if (bank) {


                                paymentadapter = new AllpaymentAdapter(getActivity(), bankresult);
                                lv_payment_detail.setAdapter(paymentadapter);
                                lv_payment_detail.invalidate();


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;


                }

            } else {
                // On failure the dialog is hidden and the reply's error message is shown as an
                // alert.
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(getActivity(), data.getErrorMessage());
            }
        }

        @Override
        public void onInternalServerError(String error, String requestType) {
            SCMProgressDialog.hideProgressDialog();
            // The network-unavailable message gets the activity's dedicated network alert. Any
            // other error text is shown as given.
            if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), error);
            }
        }

        @Override
        public void onAPIParsingException(JSONException ex, String requestType) {
            // Parsing and request-format failures only close the dialog; no message is shown.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String ex, String requestType) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Sends the request type the listener switches on, with the bank/card flags and the default
     * account number, login token, utility account number, user id and language code from shared
     * preferences.
     */
    private void fetchPaymentDetails() {
        MyAccountmanager myAccountmanager = new MyAccountmanager(new MyAccountParser(), recurBillResponse);
        myAccountmanager.getPaymentDetails("GET_PAYMENT_DETAILS", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), bank, card, getSharedpref().loadPreferences(Constant.Companion.getLoginToken()), getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()), "");
    }

    private void setGuestUserAccessProperty() {
        // The row is made visible first. Without the edit permission it is then switched to
        // read-only rather than hidden.
        ll_paymentmethod.setVisibility(View.VISIBLE);
        if (!GlobalAccess.getInstance().checkAccess("Billing.AutoPay.AddPaymentButton.EditOnly")) {
            ((BaseActivity) getActivity()).setReadable(ll_paymentmethod);
        }
    }

    /**
     * Binds one payment-method list. The constructor keeps the caller's list reference, so the
     * fragment's cardresult or bankresult is the data being shown.
     */
    public class AllpaymentAdapter extends RecyclerView.Adapter<AllpaymentAdapter.AllpaymentHolder> {
        public static final String LOG_TAG = "BI::CA";
        private Context context;
        private ArrayList<Payment_detail_Dataset> deviceList;

        /**
         * Plain helpers over deviceList. getItem is used by binding and by the row click.
         */
        public int getCount() {
            return deviceList.size();

        }

        public Payment_detail_Dataset getItem(int position) {
            return deviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position, so ids shift whenever the list changes.
            return position;
        }

        public AllpaymentAdapter(Context context, ArrayList<Payment_detail_Dataset> deviceList) {

            this.context = context;
            this.deviceList = deviceList;
        }

        @Override
        public AllpaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lstview_payents_details, parent, false);
            AllpaymentHolder viewHolder = new AllpaymentHolder(view);
            return viewHolder;


        }

        @Override
        public void onBindViewHolder(AllpaymentHolder holder, @SuppressLint("RecyclerView") final int position) {
            try {
                paymentDataRow = getItem(position);

                if (paymentDataRow != null) {


                    if (paymentDataRow.getPaymentType() == 1) {

                        // The expiry is read as a string. Its first four characters are taken as
                        // the year and the next two as the month. A shorter string makes substring
                        // throw; the outer catch swallows that and leaves the row partly bound.
                        String year = "" + deviceList.get(position).getCcExp();

                        Calendar calendar = Calendar.getInstance();
                        // Calendar.MONTH is zero-based, so 1 is added. The current year is cut to
                        // its last two digits, so 2024 becomes 24.
                        int month = 1 + calendar.get(Calendar.MONTH);
                        int curyear = 0;

                        String yearnow = calendar.get(Calendar.YEAR) + "";

                        yearnow = yearnow.substring(2);
                        curyear = Integer.parseInt(yearnow);
                        boolean marked = true;
                        boolean expiring = false;
                        boolean emptyDate = (year.length() == 0);
                        String cardyearpara = year.substring(0, 4);
                        String cardmonthpara = year.substring(4, 6);
                        // Expired cards stay marked; a card running out this month is flagged as expiring
                        if ((Integer.parseInt(cardyearpara) < curyear) || ((Integer.parseInt(cardyearpara) == curyear) && month > (Integer.parseInt(cardmonthpara)))) {
                            marked = true;
                        } else {
                            expiring = (Integer.parseInt(cardyearpara) == curyear) && month == (Integer.parseInt(cardmonthpara));
                            marked = emptyDate;
                        }
                        // The radio button's tag carries the marked result for this row.
                        holder.rb_payment.setTag(marked);

                        // A marked card gets a red mark and one expiring this month an amber one
                        // (0xFFFFAA18). Otherwise the mark is INVISIBLE, which keeps its layout
                        // space.
                        if (marked == true) {
                            holder.iv_Mark.setVisibility(View.VISIBLE);
                            holder.iv_Mark.setTextColor(Color.RED);
                        } else {
                            if (expiring) {
                                holder.iv_Mark.setVisibility(View.VISIBLE);
                                holder.iv_Mark.setTextColor(0xFFFFAA18);


                            } else
                                holder.iv_Mark.setVisibility(View.INVISIBLE);

                        }


                        holder.tv_cardname_details.setText(paymentDataRow.getCustomerName() + "");
                        holder.tv_expdate_detail.setText(getDBNew().getControlText(getString(R.string.MyAccount_AddCard_ExpiryDate), getLanguageCode()) + ": " + paymentDataRow.getCcExp());
                        // Takes the last four characters, or the whole string if it is shorter.
                        String num = paymentDataRow.getCcAccountNumber().substring(Math.max(0, paymentDataRow.getCcAccountNumber().length() - 4));
                        if (num.length() == 4) {


                            holder.tv_cardnumber_detail.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_CardNum), getLanguageCode()) + " ************" + num);
                        } else {

                            StringBuilder stringBuilder = new StringBuilder();
                            // A short number is left-padded with zeros to four digits, so "12" is
                            // shown as ************0012.
                            for (int i = num.length(); i < 4; i++)
                                stringBuilder.append("0");
                            stringBuilder.append(num);
                            holder.tv_cardnumber_detail.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_CardNum), getLanguageCode()) + " ************" + stringBuilder);
                        }

                    } else {

                        // Bank rows are never marked, so the tag is false.
                        holder.rb_payment.setTag(false);
                        holder.tv_cardname_details.setText(paymentDataRow.getBankName() + "");
                        holder.tv_expdate_detail.setText(getDBNew().getControlText("ML_ACCOUNT_lbl_Routing", getLanguageCode()) + ": " + paymentDataRow.getBankRouting());
                        // A blank account number skips setting the number text.
                        if (!paymentDataRow.getBankAccountNumber().trim().equalsIgnoreCase("")) {
                            int len = paymentDataRow.getBankAccountNumber().length();


                            String masked = "";

                            // Each character except the last four becomes a star, so "123456789"
                            // gives "*****6789". With fewer than four characters there are no
                            // stars and the tail is zero-padded, so "42" gives "0042".
                            for (int i = 0; i < len - 4; i++) {
                                masked = masked + "*";
                            }
                            String num = paymentDataRow.getBankAccountNumber().substring(Math.max(0, paymentDataRow.getBankAccountNumber().length() - 4));
                            if (num.length() == 4)
                                holder.tv_cardnumber_detail.setText(getDBNew().getControlText("ML_ACCOUNT_lbl_BAnkAccount", getLanguageCode()) + " " + masked + num);
                            else {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = num.length(); i < 4; i++)
                                    stringBuilder.append("0");
                                stringBuilder.append(num);
                                holder.tv_cardnumber_detail.setText(getDBNew().getControlText("ML_ACCOUNT_lbl_BAnkAccount", getLanguageCode()) + " " + masked + stringBuilder);
                            }
                        }
                    }
                    // A new listener is attached on every bind and captures this bind's position.
                    holder.ll_payment_row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The expired branch unchecks the radio and shows an alert; the other
                            // branch checks it and reports the row to the host.
                            if (checkCardExpiry(getItem(position))) {
                                holder.rb_payment.setChecked(false);
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Billing_your_card_expired), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                            } else {
                                holder.rb_payment.setChecked(true);
                                // The cast requires the host to be Billing_Screen. The selected
                                // list's account number, reference number, subtype and profile id
                                // are passed with the flags, recurring date and authorize state.
                                if (card) {
                                    ((Billing_Screen) getActivity()).onRecurringbill_selected(cardresult.get(position).getCcAccountNumber().toString(), cardresult.get(position).getCustomerRefNum() + "", bank, card, recurringdate, authorizestate, cardresult.get(position).getPaymentMethodSubType() + "", cardresult.get(position).getPaymentProfileId() + "");
                                } else if (bank)
                                    ((Billing_Screen) getActivity()).onRecurringbill_selected(bankresult.get(position).getBankAccountNumber().toString(), bankresult.get(position).getCustomerRefNum() + "", bank, card, recurringdate, authorizestate, bankresult.get(position).getPaymentMethodSubType() + "", bankresult.get(position).getPaymentProfileId() + "");
                            }
                        }
                    });
                    // Resets the check state on every bind, so a recycled holder does not carry an
                    // earlier selection.
                    holder.rb_payment.setChecked(false);



                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list the adapter was built with.
            return deviceList.size();
        }

        /**
         * ViewHolder
         */
        public class AllpaymentHolder extends RecyclerView.ViewHolder {
            TextView tv_cardname_details;
            TextView tv_cardnumber_detail;
            TextView tv_expdate_detail;
            RadioButton rb_payment;
            Button iv_Mark;
            private final LinearLayout ll_payment_row;

            AllpaymentHolder(View view) {
                super(view);

                tv_cardname_details = (TextView) view.findViewById(R.id.tv_cardname_details);
                tv_cardnumber_detail = (TextView) view.findViewById(R.id.tv_cardnumber_detail);
                tv_expdate_detail = (TextView) view.findViewById(R.id.tv_expdate_detail);
                rb_payment = (RadioButton) view.findViewById(R.id.rb_payment);
                iv_Mark = (Button) view.findViewById(R.id.iv_Mark);
                ll_payment_row = view.findViewById(R.id.ll_payment_row);

            }
        }
    }

    /**
     * Returns false for every item, so a row click always takes the selection branch.
     */
    private boolean checkCardExpiry(Payment_detail_Dataset item) {
        return false;

    }


    @Override
    public void onAttach(Context context) {
        // Only the default attach behaviour runs; no listener is captured from the context.
        super.onAttach(context);


    }
}
