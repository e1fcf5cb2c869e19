/*
 * Shows an edit form for one stored payment method: a card or a bank account, chosen by the "ID"
 * argument ("1" for card, "2" for bank) and prefilled from the Payment_detail_Dataset passed in
 * the arguments. onCreateView binds the views, masks stored numbers down to their last four
 * digits, asks MyAccountmanager for the ACH type list, and wires both save buttons to
 * updatefunction. updatefunction checks the visible form and then calls sendPaymentInfoTask, which
 * opens a wait dialog and sends the update. Every reply comes back through onAPIResponse or one of
 * the error callbacks, keyed by the API key string; these close that dialog and report the result.
 * tabselected is fixed at creation and decides which form is checked and sent.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.pelnelio.creditcardexpirypicker.SimpleDatePickerDialog;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.BankAchType;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import expiry.ExpiryDateFormatter;

public class MyAccount_PaymentInfo_Update_CardorBank_Fragment extends Fragment implements View.OnClickListener, SimpleDatePickerDialog.OnDateSetListener, OnAPIResponseListener {

    private static final String TAG = "MyAccount_PaymentInfo_Update_CardorBank_Fragment";
    TextView iv_scancard;
    TextView tvExpdatedetail;
    /**
     * Filled in sendPaymentInfoTask from the form just before a request. CardNumber first holds
     * the full stored card number, set in onCreateView. sendPaymentInfoTask then overwrites it
     * with the field text, which is the masked form.
     */
    String CardName, CardNumber, ExpiryMonth, ExpiryYear, SecurityCode, AccountHolderName, BankName, BankAccount, BankRouting;
    Button btn_add_bank, btn_add_card;
    EditText et_cardname, et_cardnumber, et_securitycode, et_actholdername, et_bankactnumber, et_routingnumber, et_bankname;
    private TextView tv_modulename;
    LinearLayout ll_bankname, ll_accountname;
    RelativeLayout rel_maindate, ll_addbutton, ll_addbank_button;
    Spinner sp_bankactntype;
    /**
     * Filled by the "GetAllAchType" reply. Its names feed the spinner in list order, so spinner
     * position i is list index i. Its values are matched back by name when a bank update is sent.
     */
    public ArrayList<BankAchType> bankAchTypes = null;
    ImageView iv_validate;
    SharedprefStorage sharedpref;
    TextView tv_editmode;
    GlobalAccess globalvariables;
    ViewFlipper paymentinfoviewflipper;
    int sw_creditcard_makeprimaryvalue = 0;
    int sw_bankcard_makeprimaryvalue = 0;
    /**
     * Set from the stored payment subtype in onCreateView. It chooses the 4-digit or 3-digit
     * security code rule in updatefunction. It stays "" for an unmatched subtype, and that case
     * falls under the 3-digit rule.
     */
    String CardType = "";
    String languageCode;
    /**
     * Holds the expiry text split at "/". String.split never returns null, so the null check in
     * sendPaymentInfoTask always lets the card request go out.
     */
    String[] expirymonthyear;
    private MyAccountmanager myAccountManager;
    /**
     * 0 selects the card form and 1 the bank form. It is set from ID in onCreateView. Any other ID
     * leaves it at 0, so the card checks run.
     */
    int tabselected = 0;
    ScmDBHelper DBNew = null;
    /**
     * These default to "" so the ID comparison works when there are no arguments. Bundle.getString
     * returns null for a missing key, and the resulting exception is caught by onCreateView's
     * outer catch.
     */
    String ID = "", bankIDorcardID = "";

    /*
    1 - CC
    2 - ACH
     */

    String tabskey = "";

    boolean Isvalidcard = true;

    private String BankAccountNmeber;
    /**
     * The record being edited. It is handed whole to both update calls, and its AchType picks the
     * initial spinner entry.
     */
    private Payment_detail_Dataset paymentDetailsDataSet;
    View view_bankname;
    String userProfileId;

    /**
     * Opens a month/year picker at the current year and month. Calendar.MONTH is zero-based, so
     * January is passed as 0. The child fragment manager ties the dialog to this fragment, and the
     * chosen value comes back through onDateSet because this fragment is the listener.
     */
    private void displaySimpleDatePickerDialogFragment() {
        java.util.Calendar currentCalendar = java.util.Calendar.getInstance(Locale.getDefault());
        SLog.d(TAG, "Current time => " + Calendar.getInstance().getTime());

        com.pelnelio.creditcardexpirypicker.SimpleDatePickerDialogFragment simpleDatePickerDialogFragment = com.pelnelio.creditcardexpirypicker.SimpleDatePickerDialogFragment.newInstance(currentCalendar.get(java.util.Calendar.YEAR),
                currentCalendar.get(java.util.Calendar.MONTH));
        simpleDatePickerDialogFragment.setOnDateSetListener(this);
        simpleDatePickerDialogFragment.show(getChildFragmentManager(), null);
    }

    /**
     * An empty formatted result leaves both the shown expiry and expirymonthyear unchanged.
     * Otherwise the text is stored split and shown as it is.
     */
    @Override
    public void onDateSet(int year, int month) {
        String expirydatedetail = ExpiryDateFormatter.format(year, month);
        if (!expirydatedetail.equalsIgnoreCase("")) {
            expirymonthyear = expirydatedetail.split("/");
            tvExpdatedetail.setText(expirydatedetail);
        }

    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.paymentinfo_update_cardorbank_fragment,
                container, false);

        // Everything runs in one try block. A failure here, such as a missing argument or a null
        // dataset, is printed, and the view is returned only partly set up.
        try {

            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            myAccountManager = new MyAccountmanager(new MyAccountParser(), this);

            iv_scancard = (TextView) view.findViewById(R.id.iv_scancard);
            tvExpdatedetail = (TextView) view.findViewById(R.id.tv_experydate);

            // tv_editmode and tv_modulename are looked up in the host activity's layout, not in
            // this fragment's view. The activity has to contain them.
            tv_editmode = (getActivity()).findViewById(R.id.tv_editmode);

            et_cardname = (EditText) view.findViewById(R.id.et_cardname);
            et_cardnumber = (EditText) view.findViewById(R.id.et_cardnumber);
            et_securitycode = (EditText) view.findViewById(R.id.et_securitycode);

            // Runs only after the three card fields are found, because it sets hints on them.
            setHintsForSecondChild();

            et_actholdername = (EditText) view.findViewById(R.id.et_actholdername);
            et_bankactnumber = (EditText) view.findViewById(R.id.et_bankactnumber);
            et_routingnumber = (EditText) view.findViewById(R.id.et_routingnumber);

            paymentinfoviewflipper = (ViewFlipper) view.findViewById(R.id.paymentinfoviewflipper);

            sp_bankactntype = (Spinner) view.findViewById(R.id.sp_bankactntype);
            et_bankname = (EditText) view.findViewById(R.id.et_bankname);
            ll_bankname = (LinearLayout) view.findViewById(R.id.ll_bankname);
            ll_accountname = (LinearLayout) view.findViewById(R.id.ll_accountname);

            rel_maindate = (RelativeLayout) view.findViewById(R.id.rel_maindate);
            ll_addbutton = (RelativeLayout) view.findViewById(R.id.ll_addbutton);
            ll_addbank_button = (RelativeLayout) view.findViewById(R.id.ll_addbank_button);
            btn_add_card = (Button) view.findViewById(R.id.btn_add_card);
            btn_add_bank = (Button) view.findViewById(R.id.btn_add_bank);
            iv_cardname = (TextView) view.findViewById(R.id.iv_cardname);

            iv_validate = (ImageView) view.findViewById(R.id.iv_validate);

            view_bankname = view.findViewById(R.id.view_bankname);

            tv_modulename = (getActivity()).findViewById(R.id.tv_modulename);
            tv_editmode.setVisibility(View.GONE);
            tv_editmode.setText(DBNew.getControlText("ML_ACCOUNT_Button_Update", languageCode));
            // The card number, routing number and bank account number cannot be edited here. Only
            // the name, expiry, security code, bank name and ACH type can change.
            et_cardnumber.setEnabled(false);
            et_routingnumber.setEnabled(false);
            et_bankactnumber.setEnabled(false);

            iv_scancard.setVisibility(View.GONE);
            rel_maindate.setOnClickListener(this);
            iv_validate.setOnClickListener(this);
            ll_addbutton.setVisibility(View.VISIBLE);
            btn_add_card.setText(DBNew.getControlText("ML_MyAccount_btn_ValidateAndSave", languageCode));
            ll_addbank_button.setVisibility(View.VISIBLE);
            btn_add_bank.setText(DBNew.getControlText("ML_MyAccount_btn_ValidateAndSave", languageCode));

            // The reply arrives in onAPIResponse under "GetAllAchType". No wait dialog is opened
            // for this request.
            getAllAchType();
            ll_accountname.setVisibility(View.VISIBLE);
            // Both buttons call the same method. updatefunction picks the form to check from
            // tabselected, not from which button was pressed.
            btn_add_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatefunction();
                }
            });

            btn_add_bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatefunction();
                }
            });


            Bundle bundle = this.getArguments();
            if (bundle != null) {
                ID = bundle.getString("ID");
                bankIDorcardID = bundle.getString("bankIDorcardID");
                userProfileId = bundle.getString("userProfileId");
                paymentDetailsDataSet = (Payment_detail_Dataset) bundle.getSerializable("payment_details_dataset");
            }
            // The fields are prefilled only when the record's payment type matches the page: type
            // 1 for the card page, type 2 for the bank page.
            if (ID.equalsIgnoreCase("1")) {
                tabselected = 0;

                if (paymentDetailsDataSet.getPaymentType() == 1) {

                    et_cardname.setText(paymentDetailsDataSet.getCustomerName());
                    // Keeps the full stored number. The field below shows only a masked form.
                    CardNumber = paymentDetailsDataSet.getCcAccountNumber().toString();

                    // Math.max keeps the substring start at 0 or above for numbers shorter than
                    // four characters. For example, "1234567890123456" gives "3456", and the field
                    // shows twelve asterisks followed by "3456".
                    String sLast4 = paymentDetailsDataSet.getCcAccountNumber().substring(Math.max(0, paymentDetailsDataSet.getCcAccountNumber().length() - 4));
                    if (sLast4.length() == 4)
                        et_cardnumber.setText("************" + sLast4);
                    else {
                        // Left-pads short endings with zeros up to four digits. A stored "57" is
                        // shown as "************0057", and an empty value as "************0000".
                        StringBuilder sb = new StringBuilder();
                        for (int i = sLast4.length(); i < 4; i++) {
                            sb.append("0");
                        }
                        sb.append(sLast4);
                        et_cardnumber.setText("************" + sb);
                    }
                    // The stored expiry is a yyyyMM value, reformatted by DateUtils for display.
                    // sendPaymentInfoTask converts the shown text back to yyyyMM.
                    tvExpdatedetail.setText(DateUtils.convertIntoSpecificDateFormat(String.valueOf(paymentDetailsDataSet.getCcExp()), "yyyyMM", "MM/YY"));


                    // Maps subtype 4 to Visa, 3 to MasterCard, 2 to Discover and 1 to American
                    // Express. Any other subtype is checked against Constant's account type name
                    // "Amex". If nothing matches, the generic card label is shown and CardType
                    // stays "". Each match also sets the security code length limit.
                    if (paymentDetailsDataSet.getPaymentMethodSubType() == 4) {
                        iv_cardname.setText(getResources().getString(R.string.scm_cc_visa));
                        setMaxLengthSecurityCode("Visa");
                        CardType = "Visa";
                    } else if (paymentDetailsDataSet.getPaymentMethodSubType() == 3) {
                        iv_cardname.setText(getResources().getString(R.string.scm_cc_mastercard));
                        setMaxLengthSecurityCode("MasterCard");
                        CardType = "MasterCard";
                    } else if (paymentDetailsDataSet.getPaymentMethodSubType() == 2) {
                        iv_cardname.setText(getResources().getString(R.string.scm_cc_discover));
                        setMaxLengthSecurityCode("Discover");
                        CardType = "Discover";
                    } else if (paymentDetailsDataSet.getPaymentMethodSubType() == 1) {
                        iv_cardname.setText(getResources().getString(R.string.scm_cc_amex));
                        setMaxLengthSecurityCode("American Express");
                        CardType = "American Express";
                    } else if (Constant.Companion.getAccountType(paymentDetailsDataSet.getPaymentMethodSubType()).equalsIgnoreCase("Amex")) {
                        iv_cardname.setText(getResources().getString(R.string.scm_cc_amex));
                        setMaxLengthSecurityCode("Amex");
                        CardType = "Amex";
                    } else iv_cardname.setText(getResources().getString(R.string.scm_card_icon));
                }
            } else if (ID.equalsIgnoreCase("2")) {
                // The bank page is the flipper's second child. showNext moves to it from the card
                // page, which is shown first.
                ll_bankname.setVisibility(View.VISIBLE);
                view_bankname.setVisibility(View.VISIBLE);
                tabselected = 1;
                paymentinfoviewflipper.showNext();
                if (paymentDetailsDataSet.getPaymentType() == 2) {

                    et_actholdername.setText((paymentDetailsDataSet.getCustomerName()));

                    if (paymentDetailsDataSet.getPaymentType() == 2) {
                        // This inner try keeps an error from a null account number inside the
                        // masking step, so the routing number and bank name are still filled.
                        try {
                            String sLast4 = paymentDetailsDataSet.getBankAccountNumber().substring(Math.max(0, paymentDetailsDataSet.getBankAccountNumber().length() - 4));
                            BankAccountNmeber = paymentDetailsDataSet.getBankAccountNumber();
                            if (sLast4.length() == 4)
                                et_bankactnumber.setText("************" + sLast4);
                            else {
                                StringBuilder sb = new StringBuilder();
                                for (int i = sLast4.length(); i < 4; i++) {
                                    sb.append("0");
                                }
                                sb.append(sLast4);
                                et_bankactnumber.setText("************" + sb);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    et_routingnumber.setText(paymentDetailsDataSet.getBankRouting());
                    et_bankname.setText(paymentDetailsDataSet.getBankName());

                    // The routing field is disabled, so the routing lookup button is hidden once a
                    // stored bank record is shown.
                    iv_validate.setVisibility(View.GONE);
                }
            }

            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Shows the card brand label chosen in onCreateView.
     */
    TextView iv_cardname;

    /**
     * Checks run in a fixed order. The first failure focuses its field, shows a localized alert
     * and returns, so only one problem is reported per tap. The card number field holds masked
     * text such as "************3456", which is 16 characters and passes the 8 to 19 length check.
     * For bank records, the masked account number also passes the 8-character minimum.
     */
    private void updatefunction() {
        try {
            if (tabselected == 0) {

                SLog.d(TAG, "cardtype: " + CardType);
                if (et_cardname.getText().toString().trim().equalsIgnoreCase("")) {
                    et_cardname.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_CardHolderNameBlank), languageCode));
                    return;
                } else if (tvExpdatedetail.getText().toString().trim().equalsIgnoreCase("") ||
                        tvExpdatedetail.getText().toString().trim().equalsIgnoreCase(DBNew.getControlText(getString(R.string.Common_Mandatory), languageCode))) {
                    tvExpdatedetail.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_ExpiryBlank), languageCode));
                    return;
                } else if (et_securitycode.getText().toString().trim().equalsIgnoreCase("")) {
                    et_securitycode.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_ThreeDigitSecurityCode_BLank), languageCode));
                    return;
                } else if (et_cardnumber.getText().toString().length() < 8 || et_cardnumber.getText().toString().length() > 19) {
                    et_cardnumber.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.OTP_CardNoBlank), languageCode));
                    return;
                } else if (CardType.equalsIgnoreCase("American Express") && et_securitycode.getText().toString().trim().length() != 4) {
                    et_securitycode.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_FourDigitSecurityCode_BLank), languageCode));
                    return;
                } else if (CardType.equalsIgnoreCase("Amex") && et_securitycode.getText().toString().trim().length() != 4) {
                    et_securitycode.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_FourDigitSecurityCode_BLank), languageCode));
                    return;
                } else if (!CardType.equalsIgnoreCase("American Express") && !CardType.equalsIgnoreCase("Amex") && et_securitycode.getText().toString().trim().length() != 3) {
                    et_securitycode.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_ThreeDigitSecurityCode_BLank), languageCode));
                    return;
                } else if (!Isvalidcard) {
                    et_cardnumber.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.OTP_CardNoBlank), languageCode));
                    return;
                } else if (et_cardname.getText().toString().trim().equalsIgnoreCase("") || et_cardnumber.getText().toString().trim().equalsIgnoreCase("") || tvExpdatedetail.getText().toString().trim().equalsIgnoreCase("") || et_securitycode.getText().toString().trim().equalsIgnoreCase("")) {
                } else sendPaymentInfoTask();

            } else {

                // Bank checks: a trimmed holder name, an account number of at least 8 characters,
                // a routing number of exactly 9 characters, and a non-empty bank name. Only the
                // holder name is trimmed before checking.
                if (et_actholdername.getText().toString().trim().equalsIgnoreCase("")) {
                    et_actholdername.requestFocus();
                    Constant.Companion.showAlert(Objects.requireNonNull(getActivity()), DBNew.getControlText(getString(R.string.MA_BankHolderNameBlank), languageCode));
                    return;
                } else if (et_bankactnumber.getText().toString().equalsIgnoreCase("")) {
                    et_bankactnumber.requestFocus();
                    Constant.Companion.showAlert(Objects.requireNonNull(getActivity()), DBNew.getControlText(getString(R.string.MA_BankAccNoBlank), languageCode));
                    return;
                } else if (et_bankactnumber.getText().toString().length() < 8) {
                    et_bankactnumber.requestFocus();
                    Constant.Companion.showAlert(Objects.requireNonNull(getActivity()), DBNew.getControlText(getString(R.string.MA_BankAccNoValid), languageCode));
                    return;
                } else if (et_routingnumber.getText().toString().equalsIgnoreCase("")) {
                    et_routingnumber.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_RoutingBlank), languageCode));
                    return;
                } else if (et_routingnumber.getText().toString().length() != 9) {
                    et_routingnumber.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_RoutingValid), languageCode));
                    return;
                } else if (et_bankname.getText().toString().equalsIgnoreCase("")) {
                    et_bankname.requestFocus();
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_RoutingBlank), languageCode));
                    return;
                } else if (et_actholdername.getText().toString().trim().equalsIgnoreCase("") || et_bankactnumber.getText().toString().equalsIgnoreCase("") || et_routingnumber.getText().toString().equalsIgnoreCase("")) {
                } else sendPaymentInfoTask();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the wait dialog before sending. Every reply or error callback closes it. The request
     * kind follows tabselected, and its API key routes the reply in onAPIResponse.
     */
    private void sendPaymentInfoTask() {

        ((BaseActivity) getActivity()).waitProgressDialog();
        if (tabselected == 0) {
            CardName = et_cardname.getText().toString().trim();
            CardNumber = et_cardnumber.getText().toString();
            SecurityCode = et_securitycode.getText().toString();
            // The shown expiry is converted from the MM/yy pattern to yyyyMM, the same layout the
            // stored expiry had.
            expirymonthyear = tvExpdatedetail.getText().toString().split("/");


            SLog.d(TAG, CardNumber);

            if (expirymonthyear != null) {

                myAccountManager.updatePaymentCard("UPDATE_PAYMENT_INFO_CARD", paymentDetailsDataSet, sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), DateUtils.convertIntoSpecificDateFormat(tvExpdatedetail.getText().toString(), "MM/yy", "yyyyMM"), sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), getResources().getConfiguration().locale.getCountry(), "", et_securitycode.getText().toString(), et_cardname.getText().toString());

            }

        } else {

            // The account and routing fields are disabled and were set from the stored record, so
            // their current text is what is sent.
            BankName = et_bankname.getText().toString();
            BankAccount = et_bankactnumber.getText().toString();
            BankRouting = et_routingnumber.getText().toString();
            AccountHolderName = et_actholdername.getText().toString().trim();
            String bankAchType = "";
            // bankAchTypes is filled only by the GetAllAchType reply; if that has not arrived,
            // the loop is skipped.
            for (int i = 0; bankAchTypes != null && i < bankAchTypes.size(); i++) {
                if (sp_bankactntype.getSelectedItem().toString().equalsIgnoreCase(bankAchTypes.get(i).getName())) {
                    bankAchType = bankAchTypes.get(i).getValue();
                }
            }

            // bankAchType stays "" when the spinner's selected name matches no loaded ACH type. It
            // takes the last matching value if several names match.
            myAccountManager.updatePaymentInfoBank("UPDATE_PAYMENT_INFO_BANK", paymentDetailsDataSet, sharedpref.loadPreferences(Constant.Companion.getUSERID()), BankName, AccountHolderName, BankAccount, BankRouting, Constant.Companion.getPAYMENT_MODE(), sharedpref.loadPreferences(Constant.Companion.getLoginToken()), sharedpref.loadPreferences(Constant.Companion.getSessionCode()), sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), getResources().getConfiguration().locale.getCountry(), "", bankAchType);
        }
    }

    /**
     * Hides the soft keyboard by using the window token of the activity's decor view.
     */
    public void keyboardhide() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAPIResponse(AppData response, String apiKey) {

        // Any failed or null response falls to the else branch, which dismisses the wait dialog
        // and shows the error when the response carries one.
        if (null != response && apiKey != null && response.isSucceeded()) {
            String responseData;
            switch (apiKey) {
                // The reply is a JSON array string. BankName is read from its first object.
                // JSONArray.isNull is true when index 0 holds no value, so "[]" gives the invalid
                // routing toast. The wait dialog is closed after the try block, so it closes even
                // when parsing fails.
                case "GET_ROUTING_NUMBER":

                    try {
                        responseData = (String) response.getData();
                        if (responseData != null && !responseData.equalsIgnoreCase("") && !responseData.equalsIgnoreCase("") && !responseData.equalsIgnoreCase(null)) {

                            JSONArray jObject =null;

                            jObject = new JSONArray(responseData);
                            if (!jObject.isNull(0)) {
                                JSONObject jsonObjd = jObject.optJSONObject(0);
                                String bankname = jsonObjd.optString("BankName");
                                SLog.d(TAG, bankname.toString());
                                et_bankname.setText("" + bankname);

                                ll_bankname.setVisibility(View.VISIBLE);
                                view_bankname.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(getActivity(), (DBNew.getControlText(getString(R.string.MA_RoutingValid), languageCode)), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ((BaseActivity) getActivity()).dismissWaitDialog();

                    break;
                case "UPDATE_PAYMENT_INFO_CARD":
                    try {

                        responseData = (String) response.getData();
                        // The dialog cannot be cancelled. Its OK button calls onBackPressed to
                        // leave this screen. The wait dialog is closed outside the try block, so
                        // it closes even if building the dialog throws.
                        AlertDialog.Builder alertDialogz = new AlertDialog.Builder(getActivity());
                        alertDialogz.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                        alertDialogz.setMessage("Card Updated Successfully.").setCancelable(false)
                                .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        getActivity().onBackPressed();
                                    }
                                });

                        AlertDialog alertDialog = alertDialogz.create();
                        alertDialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ((BaseActivity) Objects.requireNonNull(getActivity())).dismissWaitDialog();

                    break;

                case "UPDATE_PAYMENT_INFO_BANK":
                    try {
                        responseData = (String) response.getData();
                        AlertDialog.Builder alertDialogz = new AlertDialog.Builder(getActivity());
                        alertDialogz.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                        alertDialogz.setMessage("Bank Updated Successfully.").setCancelable(false)
                                .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Objects.requireNonNull(getActivity()).onBackPressed();
                                    }
                                });

                        AlertDialog alertDialog = alertDialogz.create();
                        alertDialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ((BaseActivity) Objects.requireNonNull(getActivity())).dismissWaitDialog();
                    break;
                case "GetAllAchType":
                    try {
                        bankAchTypes = (ArrayList<BankAchType>) (response.getData());
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                    // If the cast above failed, bankAchTypes may still be null; the spinner is
                    // then left unfilled.
                    if (bankAchTypes == null) {
                        break;
                    }
                    // The names are copied in list order, so spinner position i matches
                    // bankAchTypes index i.
                    String bankAchTypesName[] = new String[bankAchTypes.size()];
                    for (int i = 0; i < bankAchTypes.size(); i++) {
                        bankAchTypesName[i] = bankAchTypes.get(i).getName();
                    }
                    setSpinnerAdapter(bankAchTypesName);

                    // Selects the entry whose numeric value equals the record's ACH type. post
                    // delays setSelection until the spinner has handled its new adapter. If
                    // several values match, the last posted selection wins.
                    int bankAchType = paymentDetailsDataSet.getAchType();
                    for (int i = 0; i < bankAchTypes.size(); i++) {
                        if (bankAchType == Integer.parseInt(bankAchTypes.get(i).getValue())) {
                            int finalI = i;
                            sp_bankactntype.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_bankactntype.setSelection(finalI);
                                }
                            });
                        }
                    }

                    break;
            }
        } else {
            ((BaseActivity) getActivity()).dismissWaitDialog();

            if (response != null) {
                Utils.showAlert(getActivity(), response.getErrorMessage());
            }
        }
    }

    /**
     * Closes the wait dialog and shows the format error message as it is.
     */
    @Override
    public void onRequestFormatException(String exceptionMessage, String apiKey) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
        Utils.showAlert(getActivity(), exceptionMessage);
    }

    @Override
    public void onAPIParsingException(JSONException exceptionMessage, String apiKey) {
        // exceptionMessage can be null (RequestHandler passes null), so the service-unavailable
        // text is shown.
        ((BaseActivity) getActivity()).dismissWaitDialog();
        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
    }

    /**
     * The no-network message gets the activity's network alert. Failed card or bank updates use
     * alertWithFragmentremove. Every other error gets a plain alert.
     */
    @Override
    public void onInternalServerError(String errormessage, String apiKey) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
            if (errormessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else if (apiKey != null && apiKey.equalsIgnoreCase("UPDATE_PAYMENT_INFO_CARD")) {
                Utils.alertWithFragmentremove(getActivity(), errormessage);
            } else if (apiKey != null && apiKey.equalsIgnoreCase("UPDATE_PAYMENT_INFO_BANK")) {
                Utils.alertWithFragmentremove(getActivity(), errormessage);
            } else {
                Utils.showAlert(getActivity(), errormessage);
            }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A lookup is sent only when the routing field has exactly 9 characters. Its reply comes
        // back under "GET_ROUTING_NUMBER", and the wait dialog opened here is closed there.
        if (id == R.id.iv_validate) {
            try {
                if (et_routingnumber.getText().toString().length() == 9) {
                    ((BaseActivity) getActivity()).waitProgressDialog();
                    myAccountManager.getRoutingNumber("GET_ROUTING_NUMBER", et_routingnumber.getText().toString(), languageCode);
                } else {
                    et_routingnumber.requestFocus();
                    Constant.Companion.showAlert(getActivity(), (DBNew.getControlText(getString(R.string.MA_RoutingValid), languageCode)));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.rel_maindate) {
            try {
                displaySimpleDatePickerDialogFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The header lives in the activity, so this screen's title is set again each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        tv_modulename.setText(DBNew.getControlText(("ML_ACCOUNT_h4_PaymentModeEdit"), languageCode));
    }

    /**
     * The hint is the localized mandatory text. The expiry check in updatefunction compares
     * against the same text.
     */
    private void setHintsForSecondChild() {
        et_cardname.setHint(DBNew.getControlText(getResources().getString(R.string.Common_Mandatory), languageCode));
        et_cardnumber.setHint(DBNew.getControlText(getResources().getString(R.string.Common_Mandatory), languageCode));
        et_securitycode.setHint(DBNew.getControlText(getResources().getString(R.string.Common_Mandatory), languageCode));
    }

    /**
     * Fills the ACH type spinner with the platform's simple item layouts. The order of items sets
     * the spinner positions that the selection code relies on.
     */
    private void setSpinnerAdapter(String[] items) {
        ArrayAdapter<String> spinner_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_bankactntype.setAdapter(spinner_adapter);
    }

    /**
     * Replaces any existing input filters on the security code field. The limit is 4 characters
     * for "American Express" or "Amex" and 3 for everything else. Together with updatefunction,
     * this makes those codes exactly 4 or exactly 3 digits long.
     */
    public void setMaxLengthSecurityCode(String ItemSelect) {

        if (ItemSelect.equalsIgnoreCase("Visa")) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(3);
            et_securitycode.setFilters(new InputFilter[]{lengthFilter});
        } else if (ItemSelect.equalsIgnoreCase("MasterCard")) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(3);
            et_securitycode.setFilters(new InputFilter[]{lengthFilter});
        } else if (ItemSelect.equalsIgnoreCase("Discover")) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(3);
            et_securitycode.setFilters(new InputFilter[]{lengthFilter});
        } else if (ItemSelect.equalsIgnoreCase("American Express")) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(4);
            et_securitycode.setFilters(new InputFilter[]{lengthFilter});
        } else if (ItemSelect.equalsIgnoreCase("Amex")) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(4);
            et_securitycode.setFilters(new InputFilter[]{lengthFilter});
        } else {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(3);
            et_securitycode.setFilters(new InputFilter[]{lengthFilter});
        }
    }

    /**
     * Sends the ACH type request with an empty second argument. Its reply fills the spinner and
     * picks the stored type.
     */
    private void getAllAchType() {
        myAccountManager.GetAllAchType("GetAllAchType", "");
    }
}
