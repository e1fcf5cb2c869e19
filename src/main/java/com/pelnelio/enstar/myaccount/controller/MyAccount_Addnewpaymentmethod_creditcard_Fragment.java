/*
 * Adds a payment method: either a card (holder name, number, expiry, security code) or a bank
 * account (holder name, routing number, account number), sent through MyAccountmanager with
 * replies coming back to onAPIResponse by request tag. Fragment arguments pick the ViewFlipper
 * page and set tabselected, and sendDataToServer reads tabselected to choose which form to submit.
 * The expiry comes from a month/year picker whose onDateSet stores the parts in expirymonthyear
 * for later requests. Each request shows the host's wait dialog first, and the response handlers
 * dismiss it. A non-empty "radiobutton" argument sends card submissions through a payment-info
 * request, which can be followed by a recurring bill request.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.pelnelio.creditcardexpirypicker.SimpleDatePickerDialog;
import com.pelnelio.creditcardexpirypicker.SimpleDatePickerDialogFragment;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Dataset_insertCreditCard;
import com.pelnelio.enstar.myaccount.model.data.Paymentgatewaydataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.CreditCardNumberTextChangeListener;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import expiry.ExpiryDateFormatter;

/**
 * Acts as click handler for the validate icon and the expiry row, as date listener for the expiry
 * picker, and as API listener for the manager built in onCreateView. All request results come back
 * to this object.
 */
public class MyAccount_Addnewpaymentmethod_creditcard_Fragment extends Fragment implements View.OnClickListener, SimpleDatePickerDialog.OnDateSetListener, OnAPIResponseListener{

    private static final String TAG = "MyAccount_Addnewpaymentmethod_creditcard_Fragment";
    private int MY_SCAN_REQUEST_CODE = 100;
    TextView tv_expdatedetail, tv_editmode,tv_modulename,tv_credit_or_debit,tv_card_type,iv_cardname,
            iv_scancard;

    DatePicker Dp_date;
    private int yr, CurrentDate;
    static final int DATE_DIALOG_ID = 1;
    private int mdayweek, currentYear, currentMonth, day, month;
    /**
     * CardType is set by the card-number listener's onCardTypeChange. The add-card checks read it
     * to choose a 3 or 4 digit security code, and it is sent as the card type.
     */
    String Routingnumber, CardType = "";
    public static boolean datesetflag = false;
    Date selectedDate;
    /**
     * 0 means the card form and 1 the bank form. It is set from the "ModeSelected" and "Card"
     * arguments, and sendDataToServer branches on it.
     */
    int tabselected = 0;

    private MyAccountmanager myAccountManager;
    String LoginToken = "";
    SharedprefStorage sharedpref;
    GlobalAccess globalvariables;
    ScmDBHelper DBNew = null;
    int sw_creditcard_makeprimaryvalue;
    LinearLayout ll_bankname;
    RelativeLayout rel_maindate, rel_bankotu, rel_cardotu;
    EditText et_cardname, et_cardnumber, et_securitycode, et_actholdername, et_bankname, et_bankactnumber, et_routingnumber;
    ImageView iv_validate;
 /**
  * Child 0 holds the card form; showNext moves to the bank form, which goes with tabselected 1.
  */
 ViewFlipper paymentinfoviewflipper;
 Button btn_add_bank, btn_add_card;
View view_bankname;
    String languageCode;
    /**
     * Argument flags that default to true. When card is false, onCreateView forces the bank form.
     */
    Boolean bank =true, card = true;
    /**
     * An empty radiobutton means a plain add. "schedule" or "due" makes a successful payment-info
     * reply go on to a recurring bill request. A non-empty transactiondate shows the rel_cardotu
     * and rel_bankotu rows and is passed with that request.
     */
    String radiobutton = "", starttimeofwork="", transactiondate = "";
    String tabskey = "", CreditCard = "", BankAccount = "";
    /**
     * Holds the parts of the picked expiry: [0] is the month and [1] the two-digit year. It stays
     * null until onDateSet gets a non-empty formatted value.
     */
    String[] expirymonthyear;
    /**
     * Updated by the card-number listener's onValidCardChange. A false value stops the add-card
     * submit at the last check.
     */
    boolean Isvalidcard = true;
String paymentMode="";
    public MyAccount_Addnewpaymentmethod_creditcard_Fragment() {
        // Required empty public constructor
    }


    /**
     * Opens the month/year picker on the current month. Selectable dates run from this moment to
     * the same moment nine years on, and the choice arrives in onDateSet.
     */
    private void displaySimpleDatePickerDialogFragment() {

        /**
         * Simple date picker dialog setup
         * Opens on the current month and year
         */
        Calendar currentCal =Calendar.getInstance(Locale.getDefault());
        final int year=currentCal.get(Calendar.YEAR);
        final int month=currentCal.get(Calendar.MONTH);

        /** get the current date */
        Calendar cal = Calendar.getInstance();
        SLog.d(TAG, "Current time => " + cal.getTime());
        // Both bounds are epoch milliseconds from the same Calendar. The max is that instant moved
        // forward by YEAR +9.
        long  minDate = (cal.getTime()).getTime();
        /** set date +9 years */
        cal.add(Calendar.YEAR, +9);

        SLog.d(TAG, "" + cal.getTime());
        long maxDate = (cal.getTime()).getTime();
        SimpleDatePickerDialogFragment pickerFrag = SimpleDatePickerDialogFragment.newInstance(year, month, minDate, maxDate);

        // Registering this fragment is how the picked month and year reach onDateSet. Showing the
        // picker on the child fragment manager ties it to this fragment.
        pickerFrag.setOnDateSetListener(MyAccount_Addnewpaymentmethod_creditcard_Fragment.this);
        pickerFrag.show(getChildFragmentManager(), null);
    }



    /**
     * Shows the wait dialog, then builds a card or bank request depending on tabselected. Results
     * come back to onAPIResponse under "ADD_NEW_CREDIT_CARD" or "ADD_NEW_BANK_CARD", and both of
     * those cases dismiss the dialog.
     */
    private void sendDataToServer() {
        ((BaseActivity) getActivity()).waitProgressDialog();
        if (tabselected == 0) {
            String fullname = et_cardname.getText().toString().trim();
            // Strips all whitespace from the number and the code, so "4111 1111" is sent as
            // "41111111".
            String cardnumber = et_cardnumber.getText().toString().replaceAll("\\s+","");
            String securitycode = et_securitycode.getText().toString().replaceAll("\\s+","");
            String lastname;
            fullname = fullname.trim();
            String firstname = "";
            String temp = "";
            // Collapses runs of spaces in the name. Non-space characters build up in temp, and
            // temp plus one space is added to firstname only when a space is followed by a
            // non-space. The last word comes from after the final space. Example: "Ann  Marie Lee"
            // gives firstname "Ann Marie " and lastname "Lee", so the result is "Ann Marie Lee".
            // "Cher" has no space, so lastIndexOf gives -1 and the name stays "Cher". An empty
            // name skips the loop and yields "".
            for (int i = 0; i < fullname.length() - 1; i++) {
                Character s = fullname.charAt(i);
                if (s != ' ') {
                    temp = temp + s;
                }
                if (s == ' ' && (fullname.charAt(i + 1) != ' ')) {
                    firstname = firstname + temp + " ";
                    temp = "";
                }
            }
            lastname = fullname.substring(fullname.lastIndexOf(' ') + 1, fullname.length());
            fullname = firstname + lastname;


            Dataset_insertCreditCard data=new Dataset_insertCreditCard();

            data.setCustomerID(sharedpref.loadPreferences(Constant.Companion.getUSERID()));
            // The whole normalized name, first and last parts together, goes into the FirstName
            // field.
            data.setFirstName(fullname);
            data.setCardType(CardType);
            data.setCardNumber(cardnumber);
            // The picker's two-digit year gets a "20" prefix, so a year part yy is sent as 20yy.
            // The month part is sent as returned by the formatter.
            data.setExpiryMonth(expirymonthyear[0]);
            data.setExpiryYear("20" + expirymonthyear[1]);
            data.setCvvCode(securitycode);
            data.setLoginToken(LoginToken);

            // The tag string must match the "ADD_NEW_CREDIT_CARD" case in onAPIResponse, or the
            // reply is not handled and the wait dialog stays up.
            myAccountManager.addNewCreditCaard("ADD_NEW_CREDIT_CARD",data,sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()),Constant.Companion.getPAYMENT_MODE(),sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),getResources().getConfiguration().locale.getCountry());

        } else {
            String actholdername = et_actholdername.getText().toString().trim();
            String  bankname = et_bankname.getText().toString();
            String bankactnumber = et_bankactnumber.getText().toString();
            String routingnumber = et_routingnumber.getText().toString();

            String lastname;
            String firstname = "";
            String tempname = "";
            actholdername = actholdername.trim();

            // Applies the same space-collapsing rule as the card branch to the account holder
            // name.
            for (int i = 0; i < actholdername.length() - 1; i++) {
                Character s = actholdername.charAt(i);
                if (s != ' ') {
                    tempname = tempname + s;
                }
                if (s == ' ' && (actholdername.charAt(i + 1) != ' ')) {
                    firstname = firstname + tempname + " ";
                    tempname = "";
                }
            }
            lastname = actholdername.substring(actholdername.lastIndexOf(' ') + 1, actholdername.length());
            actholdername = firstname + lastname;

            // The bank name sent here is the one the routing lookup placed in et_bankname, which
            // the add-bank checks require to be non-empty.
            myAccountManager.addNewBankCaard("ADD_NEW_BANK_CARD",null,sharedpref.loadPreferences(Constant.Companion.getUSERID()),bankname,actholdername,bankactnumber,routingnumber,Constant.Companion.getPAYMENT_MODE(),LoginToken,sharedpref.loadPreferences(Constant.Companion.getSessionCode()),sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()),sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),getResources().getConfiguration().locale.getCountry());
        }

    }


    public void keyboardhide() {
        // Hides the soft keyboard by passing the window token of the activity's decor view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                this.getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onAPIResponse(AppData result, String requestTag) {
        // Only results that succeeded and carry a tag reach the switch. A null or failed result
        // goes to the else branch, which dismisses the wait dialog and shows the result's error
        // message, or the localized service-unavailable text when the result is null.
        if (result != null && requestTag != null && result.isSucceeded()) {
                switch (requestTag) {


                    case "ADD_NEW_CREDIT_CARD":
                        try {
                            String jsonString = (String) result.getData();

                            // The reply is a JSON array string. Its first object carries
                            // "Updated", where "1" means added, and "Message", the text shown to
                            // the user.
                            if (!(jsonString.equalsIgnoreCase(""))) {
                                JSONArray jsonArray = new JSONArray(jsonString);
                                String message = jsonArray.optJSONObject(0).optString("Updated");
                                String addcreditcardresponseMessage = jsonArray.optJSONObject(0).optString("Message");
                                if (message.equalsIgnoreCase("1")) {
                                    // The success dialog cannot be cancelled, so OK is the only
                                    // way out. OK casts the host to Myaccount_Screen and calls
                                    // onupdate_cardorbank, so this fragment must be hosted by that
                                    // activity.
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                    alertDialogBuilder.setTitle(DBNew.getControlText(getString(R.string.Common_Message),languageCode));
                                    alertDialogBuilder.setMessage(addcreditcardresponseMessage)
                                            .setCancelable(false)
                                            .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK),languageCode),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                            Myaccount_Screen obj = (Myaccount_Screen) getActivity();
                                                            obj.onupdate_cardorbank();
                                                        }
                                                    });
                                    alertDialogBuilder.create().show();
                                } else {

                                    // On failure, each literal run of sixteen 'x' in the server
                                    // message is replaced with twelve 'x' plus the last four
                                    // digits typed. Example: entering "4111 1111 1111 1234" turns
                                    // "Card xxxxxxxxxxxxxxxx declined" into "Card xxxxxxxxxxxx1234
                                    // declined".
                                    Pattern pattern = Pattern.compile("xxxxxxxxxxxxxxxx");
                                    Matcher matcher = pattern.matcher(addcreditcardresponseMessage);
                                    StringBuffer stringBuffer = new StringBuffer();

                                    String ccardnumber = et_cardnumber.getText().toString().replaceAll("\\s+","");
                                    // This reads the last four digits of the field text, with
                                    // any spaces removed.
                                    String last = ccardnumber.substring(Math.max(0, ccardnumber.length() - 4));
                                    String replacestringwith = last;
                                    String finalnumber;
                                    while (matcher.find()) {
                                        matcher.appendReplacement(stringBuffer, matcher.group().replace("xxxxxxxxxxxxxxxx", "xxxxxxxxxxxx" + replacestringwith));
                                    }

                                    // appendTail copies the text after the last match. If nothing
                                    // matched, the buffer ends up holding the whole message
                                    // unchanged.
                                    matcher.appendTail(stringBuffer);
                                    finalnumber = stringBuffer.toString();
                                    Constant.Companion.showAlert(getActivity(),finalnumber);

                                }

                            }


                        } catch (JSONException e) {
                            // A malformed reply is only logged. Execution still reaches the
                            // dismissWaitDialog call below.
                            e.printStackTrace();
                        }

                        ((BaseActivity) getActivity()).dismissWaitDialog();
                        break;

                    case "GET_ROUTING_NUMBER":

                        try {

                            String jsonString = (String) result.getData();

                            // A non-empty reply whose first element is present fills et_bankname
                            // with "BankName" and shows the bank name row. Otherwise the name is
                            // cleared, the row is hidden and the invalid-routing alert is shown.
                            // Since add-bank needs et_bankname filled, this lookup must succeed
                            // before a bank can be submitted.
                            if (jsonString != null && !jsonString.equalsIgnoreCase("") && !jsonString.equalsIgnoreCase("") && !jsonString.equalsIgnoreCase(null)) {
                                JSONArray jsonArray = new JSONArray(jsonString);
                                if (!(jsonArray.isNull(0))) {
                                    String VerifieddFirstName = jsonArray.optJSONObject(0).optString("BankName").toString();
                                    SLog.d(TAG, VerifieddFirstName.toString());
                                    et_bankname.setText("" + VerifieddFirstName);
                                    ll_bankname.setVisibility(View.VISIBLE);
                                    view_bankname.setVisibility(View.VISIBLE);
                                } else {
                                    et_bankname.setText("");
                                    ll_bankname.setVisibility(View.GONE);
                                    view_bankname.setVisibility(View.GONE);
                                    Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.MA_RoutingValid),languageCode));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ((BaseActivity) getActivity()).dismissWaitDialog();
                        break;

                    case "ADD_NEW_BANK_CARD":
                        try {

                            String jsonString = (String) result.getData();

                            if (!jsonString.equalsIgnoreCase("")) {
                                JSONArray jsonArray = new JSONArray(jsonString);
                                String message = jsonArray.optJSONObject(0).optString("Updated");
                                String addcreditcardresponseMessage = jsonArray.optJSONObject(0).optString("Message");
                                // Follows the same "Updated"/"Message" convention as the card
                                // case, and OK again calls onupdate_cardorbank on the host.
                                if (message.equalsIgnoreCase("1")) {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                    alertDialogBuilder.setTitle(DBNew.getControlText(getString(R.string.Common_Message),languageCode));
                                    alertDialogBuilder.setMessage(addcreditcardresponseMessage)
                                            .setCancelable(false)
                                            .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK),languageCode),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, int id) {
                                                            Myaccount_Screen obj = (Myaccount_Screen) getActivity();
                                                            obj.onupdate_cardorbank();
                                                        }
                                                    });
                                    alertDialogBuilder.create().show();
                                } else {
                                    // Unlike the card case, the failure message is shown as
                                    // received, with no masking of the number.
                                    Constant.Companion.showAlert(getActivity(),addcreditcardresponseMessage);
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ((BaseActivity) getActivity()).dismissWaitDialog();
                        break;

                    // Reply to the recurring bill request sent from SET_PAYMENT_INFO. Here only
                    // the wait dialog is dismissed.
                    case "SET_PAYRECURSIVE_BILL":
                        Paymentgatewaydataset paymentgatewayobj = new Paymentgatewaydataset();
                        paymentgatewayobj = (Paymentgatewaydataset) result.getData();
                        ((BaseActivity) getActivity()).dismissWaitDialog();
                        break;


                    case "SET_PAYMENT_INFO":
                        Paymentgatewaydataset paymentgatewayobj1 = new Paymentgatewaydataset();
                        paymentgatewayobj1 = (Paymentgatewaydataset) result.getData();

                        if(paymentgatewayobj1!=null) {
                            // Status "1" continues only for "schedule" or "due"; "now" takes no
                            // further action. Status "0" shows the server's message, and any other
                            // status shows the service-unavailable text.
                            if (paymentgatewayobj1.getStatus().toString().equalsIgnoreCase("1")) {
                                if (radiobutton.equalsIgnoreCase("schedule") || radiobutton.equalsIgnoreCase("due")) {
                                    /**
                                     * When Schedule Payment
                                     */

                                    if (Utils.isNetworkConnected(getActivity())) {
                                        // Date Format = MM/DD/YYYY
                                        Calendar calendar = Calendar.getInstance();
                                        int year = calendar.get(Calendar.YEAR);
                                        int month = calendar.get(Calendar.MONTH);
                                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                                        // Builds today's date as M/D/YYYY. Calendar.MONTH is
                                        // zero-based, so 1 is added: month index 2 and day 5 give
                                        // "3/5/" followed by the four-digit year.
                                        String datetime = Integer.toString(month + 1) + "/" + Integer.toString(day) + "/" + Integer.toString(year);

                                        /**
                                         * Now  WebserviceCaller to make a same payment
                                         */
                                        ((BaseActivity) getActivity()).waitProgressDialog();
                                        // Sends the card fields from the form with the transaction
                                        // id from the payment-info reply. Here the expiry year is
                                        // passed as the two-digit part, without the "20" prefix
                                        // that sendDataToServer adds.
                                        myAccountManager.sendPayRecursiveBill("SET_PAYRECURSIVE_BILL", sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), GlobalAccess.getInstance().BILLINGID, String.valueOf(globalvariables.electric_bill), GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, globalvariables.water_bill, globalvariables.others_bill, globalvariables.gas_bill, sharedpref.loadPreferences(Constant.Companion.getLoginToken()), sharedpref.loadPreferences(Constant.Companion.getSessionCode()), et_cardname.getText().toString(), et_cardnumber.getText().toString().replaceAll("\\s+",""), expirymonthyear[0], expirymonthyear[1], paymentgatewayobj1.getTransactionid().toString(), "1", transactiondate, datetime, sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                                    } else {
                                        ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                                    }
                                } else if (radiobutton.equalsIgnoreCase("now")) {
                                }

                            } else if (paymentgatewayobj1.getStatus().toString().equalsIgnoreCase("0")) {
                                Constant.Companion.showAlert(getActivity(),paymentgatewayobj1.getMessage());
                            } else {
                                Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.Common_Service_Unavailable),languageCode));
                            }
                        }

                        ((BaseActivity) getActivity()).dismissWaitDialog();
                        break;

                }
        } else {
            ((BaseActivity) getActivity()).dismissWaitDialog();
            // Without a result object there is no error text, so the localized service-unavailable
            // message is shown instead.
            Utils.showAlert(getActivity(), result != null ? result.getErrorMessage() : DBNew.getControlText(getString(R.string.Common_Service_Unavailable),languageCode));

        }
    }

    @Override
    public void onClick(View v) {
        // Handles the two views registered in onCreateView: the routing validate icon and the
        // expiry row.
        switch (v.getId()) {
            case R.id.iv_validate:

                try {
                    // Lookup runs only when the field holds exactly 9 characters. Otherwise focus
                    // returns to the field and the routing-blank alert is shown. Whitespace is
                    // stripped after this length check.
                    if (et_routingnumber.getText().toString().length() == 9) {
                        ((BaseActivity) getActivity()).waitProgressDialog();
                        myAccountManager.getRoutingNumber("GET_ROUTING_NUMBER", et_routingnumber.getText().toString().replaceAll("\\s+","")  , languageCode);
                    } else {
                        et_routingnumber.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MA_RoutingBlank), languageCode));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rel_maindate:
                try {
                   displaySimpleDatePickerDialogFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Gets the shared singletons, builds the manager with this fragment as listener, binds views,
     * applies localized text from DBNew, reads the arguments and attaches the input listeners.
     * Everything runs inside one try, so an exception is logged and the inflated view is still
     * returned, possibly without all listeners attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_newpayment_creditcard_method, container, false);

        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode=sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            myAccountManager = new MyAccountmanager(new MyAccountParser(), (OnAPIResponseListener) this);


            iv_scancard = (TextView) view.findViewById(R.id.iv_scancard);
            tv_expdatedetail = (TextView) view.findViewById(R.id.tv_expdatedetail);
            // These two labels are looked up in the host activity's layout, not in this fragment's
            // view, so the host must contain them.
            tv_editmode = ((TextView) getActivity().findViewById(R.id.tv_editmode));
            tv_modulename = ((TextView) getActivity().findViewById(R.id.tv_modulename));

            et_cardname = (EditText) view.findViewById(R.id.et_cardname);
            et_cardnumber = (EditText) view.findViewById(R.id.et_cardnumber);
            et_securitycode = (EditText) view.findViewById(R.id.et_securitycode);
            et_securitycode.setTypeface(Typeface.DEFAULT);
            et_actholdername = (EditText) view.findViewById(R.id.et_actholdername);
            et_bankname = (EditText) view.findViewById(R.id.et_bankname);
            et_bankactnumber = (EditText) view.findViewById(R.id.et_bankactnumber);
            et_routingnumber = (EditText) view.findViewById(R.id.et_routingnumber);

            paymentinfoviewflipper = (ViewFlipper) view.findViewById(R.id.paymentinfoviewflipper);
            rel_maindate = (RelativeLayout) view.findViewById(R.id.rel_maindate);
            rel_bankotu = (RelativeLayout) view.findViewById(R.id.rel_bankotu);
            rel_cardotu = (RelativeLayout) view.findViewById(R.id.rel_cardotu);
            iv_cardname = (TextView) view.findViewById(R.id.iv_cardname);
            iv_validate = (ImageView) view.findViewById(R.id.iv_validate);
            ll_bankname = (LinearLayout) view.findViewById(R.id.ll_bankname);

            btn_add_bank = (Button) view.findViewById(R.id.btn_add_bank);
            btn_add_card = (Button) view.findViewById(R.id.btn_add_card);

           view_bankname= view.findViewById(R.id.view_bankname);

            /**
             * the right side done button and the top title
             * these two textview will be found in MyAccount Screen
             */
            tv_editmode.setVisibility(View.GONE);
            tv_editmode.setText( DBNew.getControlText("ML_Common_Navigation_done",languageCode));
            btn_add_card.setText( DBNew.getControlText("ML_ACCOUNT_Txt_AddCard",languageCode));
            btn_add_bank.setText( DBNew.getControlText("ML_ACCOUNT_Txt_AddBankAccount",languageCode));

            LoginToken = sharedpref.loadPreferences(Constant.Companion.getLoginToken());
            tv_expdatedetail.setText( DBNew.getControlText("ML_SERVICE_Place_Mandatory",languageCode));
            et_bankactnumber.setHint(DBNew.getControlText("ML_ACCOUNT_Txt_EnterCheckingAccountNumber",languageCode));
            et_bankactnumber.setTypeface(Typeface.DEFAULT);

            rel_maindate.setOnClickListener(this);
            iv_validate.setOnClickListener(this);

            // Reads the arguments "radiobutton", "Bank", "Card", "transactiondate" and
            // "ModeSelected". When there are no arguments, every field keeps its default and the
            // card form shows.
            Bundle bu = getArguments();
            if (bu != null) {
                radiobutton = bu.getString("radiobutton", "");
                bank = bu.getBoolean("Bank", true);
                card = bu.getBoolean("Card", true);
                transactiondate = bu.getString("transactiondate", "");
                paymentMode =  bu.getString("ModeSelected");

                if (paymentMode!=null)
                {
                    // "Bank" in any letter case moves to the bank page and sets tabselected to 1.
                    // Any other non-null mode keeps the card page and sets the card title.
                    if(paymentMode.equalsIgnoreCase("Bank"))
                    {
                        paymentinfoviewflipper.showNext();
                        tv_modulename.setText(DBNew.getControlText("ML_ACCOUNT_Txt_AddBankAccount",languageCode));
                        tabselected = 1;
                    }
                    else
                    {
                        tabselected = 0;
                        tv_modulename.setText(DBNew.getControlText("ML_ACCOUNT_Txt_AddCard",languageCode));
                    }


                }

            }

            if (!(transactiondate.equalsIgnoreCase(""))) {
                rel_cardotu.setVisibility(View.VISIBLE);
                rel_bankotu.setVisibility(View.VISIBLE);
            }

            // Runs after the mode check, so a "Card" value of false moves the flipper one more
            // page and ends with tabselected set to 1.
            if (card == false) {
                tabselected = 1;
                paymentinfoviewflipper.showNext();
            }

            // The segment title text holds both tab labels, comma separated. Index 0 is the card
            // label and index 1 the bank label, and both are read only when a comma is present.
            tabskey = DBNew.getControlText("ML_ADDCARDBANKDETAIL_Seg_Title",languageCode);
            if (!(tabskey.equalsIgnoreCase(""))) {
                if (tabskey.contains(",")) {
                    String[] spearatedtabs = tabskey.split(",");

                    CreditCard = spearatedtabs[0];
                    BankAccount = spearatedtabs[1];
                }
            }

            // The two overrides are how the shared card-number helper reports back. They keep
            // CardType and Isvalidcard current while the number is typed.
            CreditCardNumberTextChangeListener creditCardNumberTextChangeListener =  new CreditCardNumberTextChangeListener(getActivity(),et_cardnumber,iv_cardname,et_securitycode) {
                @Override
                public void onCardTypeChange(String cardType) {
                    CardType = cardType;
                }

                @Override
                public void onValidCardChange(boolean isValid) {
                    Isvalidcard = isValid;
                }
            };
            creditCardNumberTextChangeListener.startCardNumberTextChangeListener();


            et_routingnumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    SLog.e(TAG, "routing number changed beforeTextChanged");
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    SLog.e(TAG, "routing number changed onTextChanged");
                    // count is 0 when characters are removed without new ones being inserted, as
                    // with backspace. Then the bank name row is hidden and the account number is
                    // cleared, though et_bankname keeps its text.
                    if (count == 0) {
                        try {
                            ll_bankname.setVisibility(View.GONE);
                            view_bankname.setVisibility(View.GONE);
                            et_bankactnumber.getText().clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    SLog.e(TAG, "routing number changed afterTextChanged");
                }
            });



            et_cardnumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    // Any change to the card number clears the security code, so the code must be
                    // typed again after the number is edited.
                    et_securitycode.setText("");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            btn_add_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String fullcardnumber = (et_cardnumber.getText().toString().replaceAll("\\s+",""));

                        // i counts the blank required fields. Two or more blanks give one general
                        // message, and exactly one blank falls to that field's own message below.
                        // Example: a blank name and a blank code make i equal 2, so the general
                        // message is shown.
                        int i = 0;
                        if(et_cardname.getText().toString().trim().equalsIgnoreCase("")){
                            i++;
                        }

                        if(fullcardnumber.length()==0){
                            i++;
                        }

                        // The expiry counts as blank while its label is empty or still equals the
                        // localized Common_Mandatory text, that is, until onDateSet writes a
                        // value.
                        if(tv_expdatedetail.getText().toString().trim().equalsIgnoreCase(DBNew.getControlText(getString(R.string.Common_Mandatory),languageCode)) || tv_expdatedetail.getText().toString().trim().equalsIgnoreCase("")){
                            i++;
                        }

                        if(et_securitycode.getText().toString().trim().equalsIgnoreCase("")){
                            i++;
                        }

                        if (i>1)
                        {
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.Common_All_Blank_Message),languageCode));
                        }
                        else if (et_cardname.getText().toString().trim().equalsIgnoreCase("")) {
                            et_cardname.requestFocus();
                            et_cardname.setText("");
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.MA_CardHolderNameBlank),languageCode));
                        }
                        else  if(fullcardnumber.length() == 0)
                        {
                            et_cardnumber.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getErrorMessage(getString(R.string.Service_Move_In_Card_Number),languageCode));
                        }

                        else if(tv_expdatedetail.getText().toString().trim().equalsIgnoreCase(DBNew.getControlText(getString(R.string.Common_Mandatory),languageCode)))
                        {
                            tv_expdatedetail.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.OTP_ExpiryBlank),languageCode));
                        }
                        else if (tv_expdatedetail.getText().toString().trim().equalsIgnoreCase("")) {
                            tv_expdatedetail.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.OTP_ExpiryBlank),languageCode));
                        }
                        else if(et_securitycode.getText().toString().trim().equalsIgnoreCase(""))
                        {
                            et_securitycode.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.OTP_ThreeDigitSecurityCode_BLank),languageCode));
                        }
                        else if((fullcardnumber.length() < 8|| fullcardnumber.length() > 19))
                        {
                            et_cardnumber.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getErrorMessage(getString(R.string.Service_Move_In_Card_Number),languageCode));
                        }
                      else if(CardType.equalsIgnoreCase("American Express") && et_securitycode.getText().toString().trim().length() != 4)
                        {
                            et_securitycode.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.MA_FourDigitSecurityCode_BLank),languageCode));
                        }
                        else if( CardType.equalsIgnoreCase("Amex") && et_securitycode.getText().toString().trim().length() != 4)
                        {
                            et_securitycode.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.MA_FourDigitSecurityCode_BLank),languageCode));
                        }
                        else if( CardType.equalsIgnoreCase("American Express") == false && CardType.equalsIgnoreCase("Amex") == false && et_securitycode.getText().toString().trim().length() != 3)
                        {
                            et_securitycode.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.MA_FourDigitSecurityCode_BLank),languageCode));
                        }
                        else  if(Isvalidcard == false)
                        {
                            et_cardnumber.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getErrorMessage(getString(R.string.Service_Move_In_Card_Number),languageCode));
                        }

                        else
                        {
                            // With no radiobutton the card is added directly. Otherwise the
                            // payment-info request is sent, and its reply may lead on to the
                            // recurring bill request with these card fields.
                            if (radiobutton.equalsIgnoreCase("")) {
                                sendDataToServer();

                            } else {
                                ((BaseActivity) getActivity()).waitProgressDialog();
                                myAccountManager.sendPaymentInfo("SET_PAYMENT_INFO",sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), GlobalAccess.getInstance().BILLINGID, String.valueOf(globalvariables.electric_bill), GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, globalvariables.water_bill, globalvariables.others_bill, globalvariables.gas_bill,sharedpref.loadPreferences( Constant.Companion.getLoginToken()),sharedpref.loadPreferences(Constant.Companion.getSessionCode()), sharedpref.loadPreferences(Constant.Companion.getUSERID()));

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            btn_add_bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Counts blanks among holder name, routing number and account number,
                        // using the same rule as the card form: two or more give the general
                        // message.
                        int i = 0;
                        if(et_actholdername.getText().toString().trim().equalsIgnoreCase("")){
                            i++;
                        }

                        if(et_routingnumber.getText().toString().equalsIgnoreCase("")){
                            i++;
                        }

                        if(et_bankactnumber.getText().toString().equalsIgnoreCase("")){
                            i++;
                        }

                        if (i>1)
                        {
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.Common_All_Blank_Message),languageCode));
                        }
                        else if (et_actholdername.getText().toString().trim().equalsIgnoreCase(""))
                        {
                            et_actholdername.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getErrorMessage(getString(R.string.Error_Account_Holder_Name),languageCode));
                        }
                        else if (et_routingnumber.getText().toString().equalsIgnoreCase(""))
                        {
                            et_routingnumber.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getErrorMessage(getString(R.string.MA_RoutingValid),languageCode));
                        }
                        else if (et_bankactnumber.getText().toString().equalsIgnoreCase(""))
                        {
                            et_bankactnumber.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.OTP_BankAccNoBlank),languageCode));
                        }
                        else if( et_routingnumber.getText().toString().length() != 9)
                        {
                            et_routingnumber.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.MA_RoutingValid),languageCode));
                        }
                        else if (et_bankname.getText().toString().equalsIgnoreCase(""))
                        {
                            et_bankname.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getControlText(getString(R.string.OTP_Validate_Routing_Nuber),languageCode));
                        }


                        else if( et_bankactnumber.getText().toString().length() < 8)
                        {
                            et_bankactnumber.requestFocus();
                            Constant.Companion.showAlert(getActivity(),DBNew.getErrorMessage(getString(R.string.OTP_BankAccNoValid),languageCode));
                        }

                        else {
                            sendDataToServer();
                        }




                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });



            iv_scancard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            globalvariables.findAlltexts((ViewGroup) view);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onRequestFormatException(String responseString, String errorcode) {

    }

    /**
     * Dismisses the wait dialog first. The no-network message gets the host's network alert;
     * otherwise a non-empty error code uses Utils.alertWithFragmentremove, and an empty or null
     * code gets a plain alert.
     */
    @Override
    public void onInternalServerError(String responseString, String errorcode) {

        ((BaseActivity) getActivity()).dismissWaitDialog();
        if (responseString.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            if (errorcode != null && !errorcode.isEmpty()) {
                Utils.alertWithFragmentremove(getActivity(), responseString);
            } else {
                Utils.showAlert(getActivity(), responseString);
            }
        }
    }



    @Override
    public void onAPIParsingException(JSONException e, String requestTag) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * ExpiryDateFormatter returns "month/year", with the two-digit year that sendDataToServer prefixes
     * with "20". An empty result leaves both the label and the stored expiry unchanged.
     */
    @Override
    public void onDateSet(int year, int monthOfYear) {

        String Date = ExpiryDateFormatter.format(year, monthOfYear);
        if(!Date.equalsIgnoreCase(""))
        {
            // Splits the formatted value into month and year parts for later requests. The label
            // text is what the add-card checks test for a chosen expiry.
            expirymonthyear = Date.split("/");
            tv_expdatedetail.setText(Date);
        }
    }
}
