/*
 * Shows the user's saved card and bank payment methods in a list, and lets them pick a default,
 * edit one or delete one, with behaviour that depends on which host screen opened it. Loading runs
 * in a fixed order. Once the view exists, the autopay status is requested, its reply is turned
 * into autoPayInfoData, and only then are payment details fetched, so the Billing_Screen filter
 * can read the cash-only flag. Every request goes through one MyAccountmanager, and its replies
 * come back to onAPIResponse or the error callbacks, routed by a request-name string. The inner
 * adapter draws the rows, flags expired or expiring cards, and turns taps and long presses into a
 * set-card request, a hand-off to Billing_Screen, or the edit and delete dialogs of deletepaymode.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.controller.Billing_Screen;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.marketplace.controller.MarketPlaceActivity;
import com.pelnelio.enstar.myaccount.model.data.MyAccountdataset;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The fragment is its own API listener: the manager built in onCreateView reports back to this
 * instance, so replies for every request name it sends land in the callback methods below.
 */
public class MyAccount_Payment_creditandcard_details_Fragment extends BaseFragment implements OnAPIResponseListener {

    /**
     * Tag passed to SLog.d in the row-click handlers and in the edit dialogs of deletepaymode.
     */
    private static final String TAG = "MyAccount_Payment_creditandcard_details_Fragment";
    /**
     * Created in onCreateView with this fragment as the listener; every network call in this class
     * goes through it, and so does every reply route.
     */
    private MyAccountmanager myAccountManager;
    /**
     * Loaded once in onCreateView and used for each localized control-text lookup; the fetch and
     * reload calls read the language code from preferences again instead of using this field.
     */
    String languageCode;
    public LinearLayout ll_paymentmethod;
    RelativeLayout cv_paymentmethod;
    LinearLayout ll_payment_method_list_label;
    public Spinner sp_bankactntype;
    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * instance.
     */
    public static ArrayList<MyAccountdataset> Arrayaccount = new ArrayList<>();
    /**
     * accountnumber is filled from the DEFAULTACCOUNTNUMBER preference in onCreateView; both start
     * empty so they are never null before that.
     */
    String accountnumber = "", addressid = "";
    GlobalAccess globalvariables;
    /**
     * The chained assignment sets bank to true, then card to that same value, so both payment
     * kinds are requested by default; billing starts false and only fragment arguments change
     * these three flags.
     */
    Boolean bank , card = bank = true,billing= false;
    /**
     * tv_modulename and tv_editmode belong to the host activity's layout, not to this fragment's
     * view; tv_headerdetail comes from the fragment view.
     */
    TextView tv_headerdetail, tv_modulename, tv_editmode;
    SharedprefStorage sharedpref;
    /**
     * Source of localized control text for labels and dialog buttons; it is assigned in
     * onCreateView before any lookup runs.
     */
    ScmDBHelper DBNew = null;
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    AllCardRecylerViewAdapter adapter;
    /**
     * Holds the raw list from the last GET_PAYMENT_DETAILS reply. deletepaymode indexes it with an
     * adapter position, and the two lists line up item for item only when no filtering was
     * applied, which is the case for hosts other than Billing_Screen.
     */
    private ArrayList<Payment_detail_Dataset> paymentDetailsDataSet;
    /**
     * pos holds the row index of the last long press and is read again by the edit dialogs;
     * tabselected is set to 1 before a bank delete and 0 before a card delete.
     */
    int pos,tabselected = 0;
    /**
     * Must be true for a long press to open the edit/delete dialog; no code in this class changes
     * it.
     */
    boolean isClickable = true;
    /**
     * Set to the tapped row's position before a set-card request and passed back to
     * Myaccount_Screen when an UPDATE_PAYMENT_INFO reply succeeds in billing mode.
     */
    int selectedposition = 0;
    /**
     * Set to 1 when a SET_CARD request fails with a server error.
     */
    private int isDefaultCardAdde = 0;
    /**
     * Keeps the last SET_CARD server error text; newBankingDetails uses its own parameter of the
     * same name rather than this field.
     */
    private String message = "";
    /**
     * Filled from the GetAutoPayStatusInfo reply; the Billing_Screen filter in GET_PAYMENT_DETAILS
     * reads its cash-only flag, so that reply must arrive before the payment list is fetched.
     */
    private AutoPayInfoData autoPayInfoData;
    /**
     * When true, the add-payment-method row is hidden regardless of the access check applied
     * before it.
     */
    private boolean isHideAddPaymentOption = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment machinery attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_payment_creditandcard_details, container, false);
        // A single try covers all setup, so an exception at any step skips every later step in the
        // block, including the click listener and text scan.
        try {
            // The application context is cast to GlobalAccess, so the app's Application class must
            // be GlobalAccess.
            globalvariables = ((GlobalAccess) getActivity().getApplicationContext());
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            // Registers this fragment as the listener for every reply, so the manager must exist
            // before onViewCreated starts the first request.
            myAccountManager = new MyAccountmanager(new MyAccountParser(), this);
            tv_headerdetail = view.findViewById(R.id.tv_headerdetail);
            // These views are looked up on the host activity; if the host layout lacks them,
            // setText below throws and the rest of the try block is skipped.
            tv_modulename = getActivity().findViewById(R.id.tv_modulename);
            tv_editmode = getActivity().findViewById(R.id.tv_editmode);
            ll_paymentmethod = view.findViewById(R.id.ll_paymentmethod);
            cv_paymentmethod = view.findViewById(R.id.cv_paymentmethod);
            accountnumber = sharedpref.loadPreferences( Constant.Companion.getDEFAULTACCOUNTNUMBER());
            ll_payment_method_list_label = view.findViewById(R.id.ll_payment_method_list_label);
            // The done label is hidden on this screen, but its text is still set so the host
            // toolbar shows the right label if another screen makes it visible.
            tv_editmode.setVisibility(View.GONE);
            tv_editmode.setText(DBNew.getControlText("ML_Common_Navigation_done", languageCode));

            tv_modulename.setText(DBNew.getControlText("ML_MYACCOUNT_Lbl_PaymentMode", languageCode));
            // With no arguments, the defaults stay as declared: both bank and card true, billing
            // false, and the add option shown.
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Written into the GlobalAccess singleton so the row-click handler can later send
                // both values with the SET_CARD request; the pay type is stored under
                // DEFAULT_PAYMENT_ID.
                GlobalAccess.getInstance().DEFAULT_PAY_ID = bundle.getString("DEFAULT_PAY_ID");
                GlobalAccess.getInstance().DEFAULT_PAYMENT_ID = bundle.getString("DEFAULT_PAY_TYPE");
                // getBoolean with no default returns false for a missing key, so a bundle that
                // lacks "Bank" or "Card" switches that kind off, unlike the true defaults used
                // when there is no bundle at all.
                bank = bundle.getBoolean("Bank");
                card = bundle.getBoolean("Card");
                billing = bundle.getBoolean("Billing",false);
                isHideAddPaymentOption = bundle.getBoolean("isHideAddPaymentOption",false);
            }
            // Hides the soft keyboard, which may still be open from the previous screen.
            Constant.Companion.keyboardhide(getActivity());

            // Tapping the add row asks the host to open the new-payment form with index 0 and the
            // current bank/card flags; the host type decides which method receives the call.
            ll_paymentmethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This check is a separate if from the MarketPlaceActivity/Billing_Screen
                    // chain below, so it is evaluated on its own before that chain runs.
                    if (getActivity() instanceof Myaccount_Screen) {
                        ((Myaccount_Screen) getActivity()).onnewpmentmethod(0, bank, card);
                    }
                    if (getActivity() instanceof MarketPlaceActivity) {
                        ((MarketPlaceActivity) getActivity()).onnewpmentmethod(0, bank, card);
                    } else if (getActivity() instanceof Billing_Screen) {
                        ((Billing_Screen) getActivity()).onnewpmentmethod(0, bank, card);
                    }
                }
            });
            // Passes the fragment's root view group to globalvariables.findAlltexts.
            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try block. When the EditOnly access check returns false on the account
        // screen, the add row is made visible and handed to the host's setReadable.
        if (getActivity() instanceof Myaccount_Screen) {
            if (!GlobalAccess.getInstance().checkAccess("MyAccount.PaymentInformation.AddPaymentButton.EditOnly")) {
                ll_paymentmethod.setVisibility(View.VISIBLE);
                ((BaseActivity)getActivity()).setReadable(ll_paymentmethod);
            }
        }

        // Runs after the access check, so a true argument flag hides the add row even if that
        // check just showed it.
        if (isHideAddPaymentOption) {
            ll_paymentmethod.setVisibility(View.GONE);
        }

        // Called last so the theme colour is applied after the visibility of the add row has been
        // settled.
        setDynamicThemeColor();

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        // Hides the keyboard again on every start, including when the fragment comes back into
        // view.
        super.onStart();
        Constant.Companion.keyboardhide(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The RecyclerView and its layout manager are set up before the first request is sent, so
        // the reply handlers can attach an adapter to mRecyclerView.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.lv_payment_detail);
        // Row content changes never resize the list, so a fixed size lets RecyclerView skip layout
        // work on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Starts the load chain with the utility account number, not the default account number:
        // the autopay reply triggers fetchPaymentDetails, and that reply fills the list.
        GetAutoPayStatusInfo(sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
    }

    /**
     * Shows the progress dialog; the "GetAutoPayStatusInfo" branch of onAPIResponse hides it
     * again.
     */
    private void GetAutoPayStatusInfo(String accountNumber) {
        // The request name passed below must match the case label in onAPIResponse exactly, or the
        // reply is not handled.
        SCMProgressDialog.showProgressDialog(getActivity());
        myAccountManager.getCCBAutoPayStatusInfo("GetAutoPayStatusInfo", accountNumber);
    }

    /**
     * Requests the saved payment methods under the name "GET_PAYMENT_DETAILS", filtered by the
     * bank/card flags, and identifies the user with the login token, user ID and both account
     * numbers from preferences.
     */
    private void fetchPaymentDetails() {
        // Shown here and hidden by whichever callback receives the reply.
        SCMProgressDialog.showProgressDialog(getActivity());

        myAccountManager.getPaymentDetails("GET_PAYMENT_DETAILS",
                sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                bank,
                card,
                sharedpref.loadPreferences(Constant.Companion.getLoginToken()),
                sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),
                sharedpref.loadPreferences(Constant.Companion.getUSERID()),
                sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
                "");

    }

    // Expiry date is in yyyyMM form; compared against the current two-digit year and month
    private boolean isCardExpired(String expireyDate) {
        // Digits 2–4 of the expiry are taken as the year and digits 4–6 as the month. For "202405"
        // checked in June 2024: year 24 equals 24 and month 6 is greater than 5, so the card
        // counts as expired; during May 2024 it does not.
        Calendar c = Calendar.getInstance();
        // Keeps only the last two digits of the four-digit year, so that it matches the two-digit
        // year cut from the expiry.
        int currentYear = Integer.parseInt((c.get(Calendar.YEAR) + "").substring(2));
        int CurrentMonth = c.get(Calendar.MONTH) + 1;
        boolean isExpire = expireyDate.length() == 0;
        int Year_CardExpiry = Integer.parseInt(expireyDate.substring(2, 4));
        int Month_CardExpiry = Integer.parseInt(expireyDate.substring(4, 6));
        if (Year_CardExpiry < currentYear || (Year_CardExpiry == currentYear && CurrentMonth > Month_CardExpiry)) {
            isExpire = true;
        }
        return isExpire;
    }

    /**
     * Binds one row per payment method in the list it is given. Type 1 rows are treated as cards,
     * and every other type is treated as a bank account. Row clicks either set the default method
     * or return the choice to Billing_Screen.
     */
    public class AllCardRecylerViewAdapter extends RecyclerView.Adapter<AllCardRecylerViewAdapter.AllpaymentHolder> {
        public static final String LOG_TAG = "BI::CA";
        /**
         * Points at the list passed to the constructor, so each GET_PAYMENT_DETAILS reply builds a
         * new adapter rather than changing this one.
         */
        private ArrayList<Payment_detail_Dataset> deviceList = new ArrayList<>();
        /**
         * Overwritten at the start of each bind; it only refers to the current row during one
         * onBindViewHolder call.
         */
        Payment_detail_Dataset paymentDataSet;

        /**
         * The context argument is not kept; only the list reference is stored.
         */
        public AllCardRecylerViewAdapter(Context context, ArrayList<Payment_detail_Dataset> categories) {
            deviceList = categories;
        }

        /**
         * Caches the row's child views once per inflated row, so that rebinding does not repeat
         * the findViewById lookups.
         */
        public class AllpaymentHolder extends RecyclerView.ViewHolder {
            TextView tv_cardname_details, tv_cardnumber_detail, tv_expdate_detail;
            RadioButton rb_payment;
            LinearLayout ll_payment_row;
            Button iv_Mark;

            public AllpaymentHolder(View view) {
                super(view);

                tv_cardname_details = view.findViewById(R.id.tv_cardname_details);
                tv_cardnumber_detail = view.findViewById(R.id.tv_cardnumber_detail);
                tv_expdate_detail = view.findViewById(R.id.tv_expdate_detail);
                rb_payment = view.findViewById(R.id.rb_payment);
                ll_payment_row = view.findViewById(R.id.ll_payment_row);
                iv_Mark = view.findViewById(R.id.iv_Mark);
            }
        }

        /**
         * Every row uses the same layout; viewType is ignored because the adapter has a single row
         * kind.
         */
        @Override
        public AllpaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lstview_payents_details, parent, false);
            AllpaymentHolder viewHolder = new AllpaymentHolder(view);
            return viewHolder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(AllpaymentHolder Allholder, @SuppressLint("RecyclerView") final int position) {
            // An exception anywhere in the bind is caught, and the row is left with whatever was
            // already set on it.
            try {
                paymentDataSet = getItem(position);
                // The position tag is set before the null check, so even a null item's radio
                // button carries its index.
                Allholder.rb_payment.setTag(position);
                if (paymentDataSet != null) {
                    // Reset first because holders are recycled; the card branch below shows the
                    // mark again only for expired or current-month cards.
                    Allholder.iv_Mark.setVisibility(View.INVISIBLE);

                    // The mark and its expiry logic apply only to cards (type 1); bank rows keep
                    // the mark hidden.
                    if (paymentDataSet.getPaymentType() == 1) {
                        String expireyDate = deviceList.get(position).getCcExp() + "";
                        boolean isExpire = false;
                        boolean isCurrentMonth = false;
                        String currentYear;

                        // The two-digit current year and the 1-based current month, since
                        // Calendar.MONTH counts from 0.
                        Calendar c = Calendar.getInstance();
                        String CurrentYear_ = c.get(Calendar.YEAR) + "";
                        currentYear = CurrentYear_.substring(2);
                        int CurrentMonth = c.get(Calendar.MONTH) + 1;

                        String Month_CardExpiry = "";
                        // An empty expiry is treated as expired, so the red mark appears.
                        if (expireyDate.length() == 0) {
                            isExpire = true;
                        } else {
                            // For "202406" seen in June 2024: year 24 equals 24 and month 6 equals
                            // 6, so the card is marked current-month; in July 2024 it would be
                            // expired; with year 25 neither flag is set.
                            Month_CardExpiry = expireyDate.substring(4, 6);
                            if (Integer.parseInt(expireyDate.substring(2, 4)) < Integer.parseInt(currentYear)) {
                                isExpire = true;
                            } else if (Integer.parseInt(expireyDate.substring(2, 4)) == Integer.parseInt(currentYear)) {
                                if (CurrentMonth > Integer.parseInt(Month_CardExpiry)) {
                                    isExpire = true;
                                } else if (CurrentMonth == Integer.parseInt(Month_CardExpiry)) {
                                    isCurrentMonth = true;
                                }
                            }
                        }
                        // Red mark for expired cards; current-month cards get the mark in the
                        // other fixed colour below; all other cards keep it hidden.
                        if (isExpire) {
                            Allholder.iv_Mark.setVisibility(View.VISIBLE);
                            Allholder.iv_Mark.setTextColor(Color.RED);
                        } else if (isCurrentMonth) {
                            Allholder.iv_Mark.setVisibility(View.VISIBLE);
                            Allholder.iv_Mark.setTextColor(0xffffaa18);

                        } else {
                            Allholder.iv_Mark.setVisibility(View.INVISIBLE);
                        }

                        // Final copies are needed so the anonymous click listener can capture the
                        // computed flags for this row.
                        boolean finalIsExpire = isExpire;
                        boolean finalIsCurrentMonth = isCurrentMonth;
                        // Tapping the mark explains it: the expired-card message for red marks,
                        // the expiring-soon message for current-month marks.
                        Allholder.iv_Mark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (finalIsExpire) {
                                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_ExpiredCard), languageCode));
                                } else if (finalIsCurrentMonth) {
                                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_ExpiredSoon), languageCode));
                                }
                            }
                        });

                        Allholder.tv_cardname_details.setText(paymentDataSet.getCustomerName() + "");
                        // Expiry is stored as yyyyMM and shown as MM/yy after the localized label,
                        // for example "202406" becomes "06/24".
                        Allholder.tv_expdate_detail.setText(DBNew.getControlText("ML_MyAccount_Lbl_ExpDt", languageCode) + " " + DateUtils.convertIntoSpecificDateFormat(paymentDataSet.getCcExp() + "", "yyyyMM", "MM/yy"));
                        // Keeps at most the last four characters of the card number; numbers
                        // shorter than four are kept whole.
                        String cardType = paymentDataSet.getCcAccountNumber().substring(Math.max(0, paymentDataSet.getCcAccountNumber().length() - 4));
                        // Four-character tails are shown after twelve asterisks; shorter ones are
                        // padded with leading zeros, so a number "12" shows as "************0012".
                        if (cardType.length() == 4) {
                            Allholder.tv_cardnumber_detail.setText("************" + cardType);
                        } else {
                            StringBuilder buffer = new StringBuilder();
                            for (int i = cardType.length(); i < 4; i++) {
                                buffer.append("0");

                            }
                            buffer.append(cardType);
                            Allholder.tv_cardnumber_detail.setText("************" + buffer);
                        }
                        // Set in both directions because recycled holders keep the checked state
                        // of the row they last showed.
                        if (paymentDataSet.isDefaultPayment())
                            Allholder.rb_payment.setChecked(true);
                        else
                            Allholder.rb_payment.setChecked(false);

                    } else {
                        // Bank rows show the bank name and the routing number in place of the card
                        // name and expiry.
                        Allholder.tv_cardname_details.setText(paymentDataSet.getBankName() + "");
                        Allholder.tv_expdate_detail.setText(DBNew.getControlText("ML_ACCOUNT_lbl_Routing", languageCode) + " " + paymentDataSet.getBankRouting());
                        // A blank account number skips this block, so the number text is not
                        // updated for that row.
                        if (!(paymentDataSet.getBankAccountNumber().trim().equalsIgnoreCase(""))) {
                            int accountLength = paymentDataSet.getBankAccountNumber().length();
                            // Same last-four masking as cards, but with eight asterisks; for
                            // example "7" becomes "********0007".
                            String cardType = paymentDataSet.getBankAccountNumber().substring(Math.max(0, paymentDataSet.getBankAccountNumber().length() - 4));
                            if (cardType.length() == 4) {
                                Allholder.tv_cardnumber_detail.setText("********" + cardType);
                            } else {
                                StringBuilder buffer = new StringBuilder();
                                for (int i = cardType.length(); i < 4; i++) {
                                    buffer.append("0");

                                }

                                buffer.append(cardType);
                                Allholder.tv_cardnumber_detail.setText("********" + buffer);
                            }

                        }
                        if (paymentDataSet.isDefaultPayment())
                            Allholder.rb_payment.setChecked(true);
                        else
                            Allholder.rb_payment.setChecked(false);
                    }
                }

                // Tapping a row makes it the default method, or, inside Billing_Screen, hands the
                // chosen item back to that screen.
                Allholder.ll_payment_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // The captured position indexes deviceList, which is the adapter's own
                            // filtered list.
                            if (deviceList.get(position).getPaymentType() == 1) {
                                String expireyDate = deviceList.get(position).getCcExp() + "";

                                String currentYear;

                                Calendar c = Calendar.getInstance();
                                String CurrentYear_ = c.get(Calendar.YEAR) + "";
                                // This check uses the full four-digit year and the first four
                                // expiry digits, unlike the two-digit comparison used when
                                // binding.
                                currentYear = CurrentYear_;
                                int CurrentMonth = c.get(Calendar.MONTH) + 1;

                                String Year_CardExpiry = "", Month_CardExpiry = "";
                                // An empty expiry only logs and returns, so nothing is selected
                                // and no alert is shown.
                                if (expireyDate.length() == 0) {
                                    SLog.e("Invalid Date", "Invalid Expiry Date");
                                    return;
                                } else {
                                    // For "202312" tapped in 2024: 2023 is less than 2024, so the
                                    // expired alert is shown and selection stops; for "202406"
                                    // tapped in June 2024 the month is equal, not greater, so
                                    // selection goes ahead.
                                    Year_CardExpiry = expireyDate.substring(0, 4);
                                    Month_CardExpiry = expireyDate.substring(4, 6);
                                    if (Integer.parseInt(Year_CardExpiry) < Integer.parseInt(currentYear)) {
                                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_ExpiredCard), languageCode));
                                        return;
                                    } else if (Integer.parseInt(Year_CardExpiry) == Integer.parseInt(currentYear)) {
                                        if (CurrentMonth > Integer.parseInt(Month_CardExpiry)) {
                                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_ExpiredCard), languageCode));
                                            return;
                                        }
                                    }
                                }

                                boolean isBillingScreen = getActivity() instanceof Billing_Screen;
                                SLog.d(TAG, "PAY ID For Credit Card:::::::::" + GlobalAccess.getInstance().DEFAULT_PAY_ID);
                                SLog.d(TAG, "PAYMENT ID For Credit Card :::::::::" + GlobalAccess.getInstance().DEFAULT_PAYMENT_ID);


                            } else if (deviceList.get(position).getPaymentType() == 2) {

                                boolean isBillingScreen = getActivity() instanceof Billing_Screen;
                                SLog.d(TAG, "PAY ID For baNK:::::::::" + globalvariables.DEFAULT_PAY_ID);
                                SLog.d(TAG, "PAYMENT ID For bANK :::::::::" + GlobalAccess.getInstance().DEFAULT_PAYMENT_ID);

                            }
                            // Stored before the request so the UPDATE_PAYMENT_INFO handler can
                            // report which row was chosen.
                            selectedposition = position;

                            // Outside Billing_Screen, the choice is sent to the server as the new
                            // default; the reply arrives under "SET_CARD".
                            if (!(getActivity() instanceof Billing_Screen)) {
                                SCMProgressDialog.showProgressDialog(getActivity());
                                // Identifies the method by its customer reference number and sends
                                // the default pay type and pay ID stored in GlobalAccess from the
                                // fragment arguments.
                                myAccountManager.setCard("SET_CARD", deviceList.get(position).getCustomerRefNum(), sharedpref.loadPreferences( Constant.Companion.getLoginToken()), languageCode, sharedpref.loadPreferences(Constant.Companion.getUSERID()), GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, GlobalAccess.getInstance().DEFAULT_PAY_ID);
                            } else {
                                if (getActivity() instanceof Billing_Screen) {
                                    ((Billing_Screen) getActivity()).settingPaymentInfo(deviceList.get(position));
                                }
                                // In Billing_Screen, the selection is passed straight to the host
                                // and the fragment is left with a back press; no request is sent.
                                getActivity().onBackPressed();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The long-press handler reads this tag back, so it must be set on each bind to
                // match the current position.
                Allholder.ll_payment_row.setTag(position);

                // A long press opens the edit/delete menu only when billing mode is off,
                // isClickable is true, and the user has either delete or edit access.
                Allholder.ll_payment_row.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Stored in the field because the edit dialogs later read this.pos rather
                        // than their own parameter.
                        pos = (Integer) v.getTag();
                        if (!billing && isClickable && (GlobalAccess.getInstance().checkAccess("MyAccount.PaymentInformation.DeleteIcon.EditOnly") || GlobalAccess.getInstance().checkAccess("MyAccount.PaymentInformation.EditIcon.EditOnly"))) {
                            deletepaymode(pos);
                        }
                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire.
                        return true;
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public int getItemCount() {
            // Reads deviceList directly, so the list given to the constructor must not be null.
            return deviceList.size();
        }

        /**
         * Throws for positions outside the list; callers pass only bound positions.
         */
        public Payment_detail_Dataset getItem(int position) {
            return deviceList.get(position);
        }
    }

    /**
     * Builds the edit/delete choice dialog for the item at pos in paymentDetailsDataSet. It adds
     * only the buttons the user's access allows, and a delete confirmation ends in a
     * DELETE_BANK_OR_CARD request.
     */
    public void deletepaymode(final int pos) {
        try {
            // Items with a positive payment profile ID use this dialog; a profile ID of zero or
            // less goes to the simpler dialog in the else branch.
            if (paymentDetailsDataSet.get(pos).getPaymentProfileId() > 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                boolean isExpire = false;
                // Only cards (type 1) can count as expired; bank items never do.
                if (paymentDetailsDataSet.get(pos).getPaymentType() == 1 && isCardExpired(paymentDetailsDataSet.get(pos).getCcExp() + "")) {
                    isExpire = true;
                }
                // Expired cards get a DELETE title and, below, no edit button, because an expired
                // card can only be removed.
                if (!isExpire)
                    builder.setTitle(Html.fromHtml("<font color='#000000'>EDIT</font>"));
                else
                    builder.setTitle(Html.fromHtml("<font color='#000000'>DELETE</font>"));
                // Cancelable, so a back press or an outside tap closes the dialog without any
                // action.
                builder.setMessage(DBNew.getControlText("ML_MyAccount_Span_ChooseYourOption",languageCode))
                        .setCancelable(true);


                // The edit button requires edit access and a card that has not expired.
                if (GlobalAccess.getInstance().checkAccess("MyAccount.PaymentInformation.EditIcon.EditOnly") && !isExpire) {
                    builder.setPositiveButton(DBNew.getControlText(getString(R.string.Payment_Edit), languageCode),
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    int which) {

                                    // id is the payment type as text and pp_id is the profile ID;
                                    // the host, cast to Myaccount_Screen, gets these together with
                                    // the customer reference number and the whole item.
                                    String id = "" + paymentDetailsDataSet.get(pos).getPaymentType();
                                    String pp_id = "";
                                    if (id.equalsIgnoreCase("1")) {
                                        SLog.d(TAG, "id value" + id);
                                        pp_id = "" + paymentDetailsDataSet.get(pos).getPaymentProfileId();
                                    } else {
                                        SLog.d(TAG, "id value" + id);
                                        pp_id = "" + paymentDetailsDataSet.get(pos).getPaymentProfileId();
                                    }

                                    ((Myaccount_Screen) getActivity()).onPaymentInfo_paymode_update(id, pp_id, paymentDetailsDataSet.get(MyAccount_Payment_creditandcard_details_Fragment.this.pos).getCustomerRefNum(), paymentDetailsDataSet.get(MyAccount_Payment_creditandcard_details_Fragment.this.pos));
                                }
                            });
                }
                // With neither access grant and no edit button, the dialog shows only the title
                // and message.
                if (GlobalAccess.getInstance().checkAccess("MyAccount.PaymentInformation.DeleteIcon.EditOnly")){
                    builder.setNegativeButton(DBNew.getControlText(getString(R.string.Payment_Delete), languageCode),
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    int which) {

                                    // A second, non-cancelable confirmation dialog stands between
                                    // the delete button and the request.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            getActivity());

                                    builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                                    // Type 2 items get the bank-details delete message; all other
                                    // types get the card-details message.
                                    builder.setMessage(paymentDetailsDataSet.get(pos).getPaymentType() == 2 ?
                                            DBNew.getControlText("ML_MY Account_Span_ErrMsg_Delete_BankDetails", languageCode) : DBNew.getControlText("ML_MY Account_Span_ErrMsg_Delete_CardDetails", languageCode))
                                            .setCancelable(false)
                                            .setPositiveButton(
                                                    DBNew.getControlText(getString(R.string.Common_Yes), languageCode),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                final DialogInterface dialog,
                                                                int id) {

                                                            // Both branches send the same delete request with
                                                            // the whole item; they differ only in the
                                                            // tabselected value they store.
                                                            if (paymentDetailsDataSet.get(pos).getPaymentType() == 2) {
                                                                tabselected = 1;
                                                                String profileid = paymentDetailsDataSet.get(pos).getPaymentProfileId() + "";
                                                                SCMProgressDialog.showProgressDialog(getActivity());
                                                                myAccountManager.deleteBankOrCard("DELETE_BANK_OR_CARD", paymentDetailsDataSet.get(pos), "");
                                                            } else {
                                                                tabselected = 0;
                                                                SCMProgressDialog.showProgressDialog(getActivity());
                                                                myAccountManager.deleteBankOrCard("DELETE_BANK_OR_CARD", paymentDetailsDataSet.get(pos), "");
                                                            }
                                                        }
                                                    });
                                    // "No" only closes the confirmation; the outer choice dialog
                                    // has already closed.
                                    builder.setNegativeButton(
                                            DBNew.getControlText(getString(R.string.Common_No), languageCode),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        final DialogInterface dialog,
                                                        int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            });
                }

                // Built after the optional buttons are added, because the builder's state is fixed
                // when create runs.
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            } else {
                // For items without a positive profile ID the title is always EDIT and expiry is
                // not checked, so the edit button depends only on edit access.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                builder.setTitle(Html.fromHtml("<font color='#000000'>EDIT</font>"));
                builder.setMessage(DBNew.getControlText("ML_MyAccount_Span_ChooseYourOption",languageCode))
                        .setCancelable(true);
                if (GlobalAccess.getInstance().checkAccess("MyAccount.PaymentInformation.EditIcon.EditOnly")) {
                    builder.setPositiveButton(
                            DBNew.getControlText(getResources().getString(R.string.MyAccount_msg_edit), languageCode),
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    int id) {

                                    // In this branch, idd holds the profile ID rather than the
                                    // payment type before it is sent to the host.
                                    String idd = "" + paymentDetailsDataSet.get(pos).getPaymentProfileId();
                                    String pp_id = "";
                                    if (idd.equalsIgnoreCase("1")) {
                                        SLog.d(TAG, "id value" + idd);
                                        pp_id = "" + paymentDetailsDataSet.get(pos).getPaymentProfileId();
                                    } else {
                                        SLog.d(TAG, "id value" + idd);
                                        pp_id = "" + paymentDetailsDataSet.get(pos).getPaymentProfileId();

                                    }

                                    ((Myaccount_Screen) getActivity()).onPaymentInfo_paymode_update(idd, pp_id, paymentDetailsDataSet.get(MyAccount_Payment_creditandcard_details_Fragment.this.pos).getCustomerRefNum(), paymentDetailsDataSet.get(MyAccount_Payment_creditandcard_details_Fragment.this.pos));

                                }
                            });
                }
                // Same confirm-then-delete flow as the first branch, but the button uses the
                // common delete label.
                if (GlobalAccess.getInstance().checkAccess("MyAccount.PaymentInformation.DeleteIcon.EditOnly")) {
                    builder.setNegativeButton(DBNew.getControlText(getString(R.string.Common_Delete), languageCode),
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    int which) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            getActivity());

                                    builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                                    builder.setMessage(paymentDetailsDataSet.get(pos).getPaymentType() == 2 ?
                                            DBNew.getControlText("ML_MY Account_Span_ErrMsg_Delete_BankDetails", languageCode) : DBNew.getControlText("ML_MY Account_Span_ErrMsg_Delete_CardDetails", languageCode))
                                            .setCancelable(false)
                                            .setPositiveButton(
                                                    DBNew.getControlText(getString(R.string.Common_Yes), languageCode),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                final DialogInterface dialog,
                                                                int id) {

                                                            // Both branches send the same request with the whole
                                                            // item; tabselected is 1 for bank items and 0 for
                                                            // cards.
                                                            if (paymentDetailsDataSet.get(pos).getPaymentType() == 2) {
                                                                tabselected = 1;
                                                                String profileid = paymentDetailsDataSet.get(pos).getPaymentProfileId() + "";
                                                                SCMProgressDialog.showProgressDialog(getActivity());
                                                                myAccountManager.deleteBankOrCard("DELETE_BANK_OR_CARD", paymentDetailsDataSet.get(pos), "");
                                                            } else {
                                                                tabselected = 0;
                                                                String profileid = paymentDetailsDataSet.get(pos).getPaymentProfileId() + "";
                                                                SCMProgressDialog.showProgressDialog(getActivity());
                                                                myAccountManager.deleteBankOrCard("DELETE_BANK_OR_CARD", paymentDetailsDataSet.get(pos), "");
                                                            }
                                                        }
                                                    });
                                    builder.setNegativeButton(
                                            DBNew.getControlText(getString(R.string.Common_No), languageCode),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        final DialogInterface dialog,
                                                        int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            });
                }
                // Dismissal by an outside touch is allowed, so leaving without choosing runs no
                // action.
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only hides the progress dialog; the list keeps whatever it last showed.
     */
    @Override
    public void onAPIParsingException(JSONException parsingException, String requestName) {
        SCMProgressDialog.hideProgressDialog();

    }

    /**
     * Dispatches each successful reply by the request name it was sent with. A failed or missing
     * reply hides the progress dialog and shows the reply's error message.
     */
    @Override
    public void onAPIResponse(AppData baseMessage, String requestName) {
        // All three conditions must hold; a known request name with a failed reply goes to the
        // else branch, and an unknown name with a successful reply matches no case.
        if (baseMessage != null && requestName != null && baseMessage.isSucceeded()) {
            switch (requestName) {
                case "GET_PAYMENT_DETAILS": {
                    // The reply data is cast straight to the list type, so the parser must return
                    // a list of payment items for this request.
                    paymentDetailsDataSet = (ArrayList<Payment_detail_Dataset>) baseMessage.getData();

                    ArrayList<Payment_detail_Dataset> notExpiredList = new ArrayList<>();
                    // Only Billing_Screen filters the list: cards that have expired are dropped,
                    // and bank items are kept only when the account is not cash-only.
                    if (getActivity() instanceof Billing_Screen) {

                        for (int i = 0; i < paymentDetailsDataSet.size(); i++) {
                            Payment_detail_Dataset paymentDetailsDataSetNew = paymentDetailsDataSet.get(i);
                            if (paymentDetailsDataSetNew.getPaymentType() == 1) {
                                String expireyDate = paymentDetailsDataSetNew.getCcExp() + "";
                                boolean isExpire = false;
                                String currentYear;

                                Calendar c = Calendar.getInstance();
                                String CurrentYear_ = c.get(Calendar.YEAR) + "";
                                // Two-digit comparison, as in the adapter's bind; for "202405" in
                                // June 2024 the month 6 is greater than 5, so the card is dropped.
                                currentYear = CurrentYear_.substring(2);
                                int CurrentMonth = c.get(Calendar.MONTH) + 1;

                                String Year_CardExpiry = "", Month_CardExpiry = "";
                                // Cards with an empty expiry are treated as expired and left out
                                // of the billing list.
                                if (expireyDate.length() == 0) {
                                    isExpire = true;
                                } else {
                                    Year_CardExpiry = expireyDate.substring(2, 4);
                                    Month_CardExpiry = expireyDate.substring(4, 6);
                                    if (Integer.parseInt(Year_CardExpiry) < Integer.parseInt(currentYear)) {
                                        isExpire = true;
                                    } else if (Integer.parseInt(Year_CardExpiry) == Integer.parseInt(currentYear)) {
                                        if (CurrentMonth > Integer.parseInt(Month_CardExpiry))
                                            isExpire = true;
                                    }
                                }

                                // addning to list if not expired
                                if (!isExpire)
                                    notExpiredList.add(paymentDetailsDataSetNew);

                            } else {
                                // autoPayInfoData is assigned in the GetAutoPayStatusInfo branch
                                // before the first fetch, so it is available here; a flag of "n"
                                // in either case keeps the bank item.
                                if (autoPayInfoData.getCashOnlyField().equalsIgnoreCase("N")) {
                                    notExpiredList.add(paymentDetailsDataSetNew);
                                }
                            }
                        }
                    } else {
                        // Outside Billing_Screen the reply is shown whole, in reply order, which
                        // keeps adapter positions equal to indexes in paymentDetailsDataSet.
                        if (paymentDetailsDataSet != null)
                            notExpiredList.addAll(paymentDetailsDataSet);

                    }

                    // A new adapter is attached in both cases; an empty list simply shows no rows.
                    if (notExpiredList.size() == 0) {
                        adapter = new AllCardRecylerViewAdapter(getActivity(), notExpiredList);
                        mRecyclerView.setAdapter(adapter);

                    } else {
                        adapter = new AllCardRecylerViewAdapter(getActivity(), notExpiredList);
                        mRecyclerView.setAdapter(adapter);
                    }
                    // Hides the dialog opened by fetchPaymentDetails or by the reload paths.
                    SCMProgressDialog.hideProgressDialog();
                    break;
                }
                // On a successful delete, the user confirms a message, and then the list is
                // reloaded from the server.
                case "DELETE_BANK_OR_CARD": {
                    try {
                        String deleteValidate = (String) baseMessage.getData();
                        // The success dialog, and with it the reload, appears only while a network
                        // connection is reported.
                        if (Utils.isNetworkConnected(getActivity())) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    getActivity());
                            builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                            // This text is fixed in English rather than looked up as localized
                            // control text.
                            builder.setMessage("Payment Method Deleted Successfully.")
                                    .setCancelable(false)
                                    .setPositiveButton(
                                            DBNew.getControlText(getString(R.string.Common_OK), languageCode),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        final DialogInterface dialog,
                                                        int id) {
                                                    // The reload after OK shows its own progress dialog;
                                                    // the GET_PAYMENT_DETAILS reply hides it.
                                                    SCMProgressDialog.showProgressDialog(getActivity());
                                                    myAccountManager.getPaymentDetails("GET_PAYMENT_DETAILS",
                                                            sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                                                            bank,
                                                            card,
                                                            sharedpref.loadPreferences(Constant.Companion.getLoginToken()),
                                                            sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),
                                                            sharedpref.loadPreferences(Constant.Companion.getUSERID()),
                                                            sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
                                                            "");
                                                }
                                            });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Hidden right after the success dialog is shown, so no progress is visible
                    // while the user reads it.
                    SCMProgressDialog.hideProgressDialog();
                    break;
                }
                // A non-empty reply string means the default was changed; the user confirms, and
                // the list is reloaded so the radio buttons show the new default.
                case "SET_CARD": {
                    if (!((String) baseMessage.getData()).isEmpty()) {
                        // This progress dialog is hidden again at the end of the case, so the
                        // reload started from OK runs without one until its reply.
                        SCMProgressDialog.showProgressDialog(getActivity());
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                getActivity());
                        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                        builder.setMessage("Default Payment Method Updated Successfully")
                                .setCancelable(false)
                                .setPositiveButton(
                                        DBNew.getControlText(getString(R.string.Common_OK), languageCode),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    final DialogInterface dialog,
                                                    int id) {
                                                dialog.dismiss();
                                                try {
                                                    // The reload's reply goes through
                                                    // GET_PAYMENT_DETAILS, which rebuilds the adapter
                                                    // and hides the progress dialog.
                                                    myAccountManager.getPaymentDetails("GET_PAYMENT_DETAILS",
                                                            sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                                                            bank,
                                                            card,
                                                            sharedpref.loadPreferences(Constant.Companion.getLoginToken()),
                                                            sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),
                                                            sharedpref.loadPreferences(Constant.Companion.getUSERID()),
                                                            sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
                                                            "");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                    // Also reached when the reply string is empty; in that case the progress
                    // dialog is simply dismissed with no message.
                    SCMProgressDialog.hideProgressDialog();
                    break;
                }
                // The reply is a JSON array whose first object carries STATUS and Message; only
                // STATUS "1" leads to any action.
                case "UPDATE_PAYMENT_INFO":
                    try {
                        String updateValidate = (String) baseMessage.getData();
                        if (updateValidate != null && !updateValidate.equalsIgnoreCase("")) {
                            // A reply that is not valid JSON is caught below, and only the
                            // progress dialog is hidden.
                            JSONArray jsonArray = new JSONArray(updateValidate);
                            String status = jsonArray.optJSONObject(0).optString("STATUS");
                            String Message = jsonArray.optJSONObject(0).optString("Message");

                            if (status.equalsIgnoreCase("1")) {
                                // In billing mode the host, cast to Myaccount_Screen, gets the
                                // selected row index; otherwise the server's message is shown, and
                                // OK pops the back stack.
                                if (billing || GlobalAccess.getInstance().isBilling) {
                                    ((Myaccount_Screen) getActivity()).billing_onpaymengt_creditandbank_radiobutton_selected(selectedposition);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            getActivity());
                                    builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                                    builder.setMessage(Message)
                                            .setCancelable(false)
                                            .setPositiveButton(
                                                    DBNew.getControlText(getString(R.string.Common_OK), languageCode),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                final DialogInterface dialog,
                                                                int id) {
                                                            dialog.dismiss();
                                                            try {
                                                                ((Myaccount_Screen) getActivity()).getSupportFragmentManager().popBackStack();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });

                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SCMProgressDialog.hideProgressDialog();
                    break;

                // Second step of the load chain: the autopay info must be parsed before the
                // payment list is fetched.
                case "GetAutoPayStatusInfo":
                    // Hidden first, because fetchPaymentDetails shows its own progress dialog.
                    SCMProgressDialog.hideProgressDialog();
                    // With no data, no payment fetch is started, so the list stays empty.
                    if (baseMessage.getData() != null) {
                        try {
                            // The reply data's string form is converted by getAutoPayInfoModel; if
                            // that throws, the fetch is skipped.
                            autoPayInfoData = getAutoPayInfoModel(baseMessage.getData().toString());
                            fetchPaymentDetails();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    break;
            }
        } else {
            // Covers replies that are null or failed, and a null request name.
            SCMProgressDialog.hideProgressDialog();
            Utils.showAlert(getActivity(), baseMessage.getErrorMessage());
        }
    }

    /**
     * Shows a server error after a failed SET_CARD or DELETE_BANK_OR_CARD request and reloads the
     * list once the user confirms. The title and button text come from the control-text map when
     * it is loaded, and otherwise from the database.
     */
    private void newBankingDetails(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        // Looks up the OK label first in the in-memory control-text map and then in the database;
        // a null or empty result falls back to "Ok".
        String btnOkText = "";
        if (GlobalAccess.getInstance().getControlTextMap() != null)
            btnOkText = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK));
        else
            btnOkText = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));

        if (btnOkText == null)
            btnOkText = "";

        if (btnOkText.isEmpty())
            btnOkText = "Ok";

        // The title uses the same lookup order, falling back to "Message" when nothing is found.
        String title = "";
        if (GlobalAccess.getInstance().getControlTextMap() != null)
            title = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message));
        else
            title = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));

        if (title == null)
            title = "";

        if (title.isEmpty())
            title = "Message";

        // The parameter hides the field of the same name, so this fallback applies to the error
        // passed in: null, the literal text "null" in any case, or an empty string all get the
        // generic unavailable text.
        if (message == null || message.equalsIgnoreCase("null") || message.isEmpty()) {
            message = "We apologize for the inconvenience but the service is currently unavailable, please try again later.";
        }

        builder.setTitle(title);
        // Html.fromHtml renders any markup in the server message instead of showing the tags as
        // text.
        builder.setMessage(Html.fromHtml(message))
                .setCancelable(true)
                .setPositiveButton(btnOkText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    final DialogInterface dialog,
                                    int id) {
                                // The reload on OK refreshes the list from the server after the
                                // failed change.
                                dialog.dismiss();
                                SCMProgressDialog.showProgressDialog(getActivity());
                                myAccountManager.getPaymentDetails("GET_PAYMENT_DETAILS",
                                        sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                                        bank,
                                        card,
                                        sharedpref.loadPreferences(Constant.Companion.getLoginToken()),
                                        sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),
                                        sharedpref.loadPreferences(Constant.Companion.getUSERID()),
                                        sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
                                        "");
                            }
                        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Handles server-side failures by request name. A no-network error goes to the host's network
     * alert, SET_CARD and DELETE failures use the reload dialog, and a payment-list failure clears
     * the list.
     */
    @Override
    public void onInternalServerError(String error, String requestName) {
        SCMProgressDialog.hideProgressDialog();

        // The host is cast to BaseActivity here, so any activity hosting this fragment must extend
        // it.
        if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            if (requestName != null) {
                // The dialog is built from the parameter before the flag and the message field are
                // set, so those fields only record the failure.
                if (requestName.equals("SET_CARD")) {
                    newBankingDetails(error);
                    isDefaultCardAdde = 1;
                    message = error;
                } else if (requestName.equals("GET_PAYMENT_DETAILS")) {
                    // An empty adapter replaces any previous rows, so an outdated list is not left
                    // on screen after a failed load.
                    ArrayList<Payment_detail_Dataset> notExpiredList = new ArrayList<>();
                    adapter = new AllCardRecylerViewAdapter(getActivity(), notExpiredList);
                    mRecyclerView.setAdapter(adapter);

                    Utils.showAlert(getActivity(), error);
                } else if (requestName.equals("DELETE_BANK_OR_CARD")) {
                    // Delete failures reuse the reload dialog, so the list is refreshed after the
                    // user confirms.
                    newBankingDetails(error);
                } else {
                    // Other request names, such as the autopay status, only show the error; the
                    // load chain stops there and the list stays empty.
                    Utils.showAlert(getActivity(), error);
                }
            } else {
                Utils.showAlert(getActivity(), error);
            }
        }
    }

    /**
     * Only hides the progress dialog; no message is shown and the list is left as it was.
     */
    @Override
    public void onRequestFormatException(String OperationTag, String exception) {
        SCMProgressDialog.hideProgressDialog();
    }

    /**
     * Applies the stored theme colour as the background of both add-payment views; setup calls it
     * after the add row's visibility is settled.
     */
    private void setDynamicThemeColor() {

        String bgColorLight = sharedpref.loadThemeColor();
        SCMUtils.setViewBackgroundByGivenColor(bgColorLight, ll_paymentmethod, cv_paymentmethod);

    }

}
