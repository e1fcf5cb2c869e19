/*
 * Hosts the payment entry form, with a credit card section and a bank account section, and hands
 * back whatever the user enters through public fields. onCreateView binds the views, wires the
 * listeners and adds the card brand badges, then asks MyAccountmanager for the ACH account types.
 * The routing number check and the ACH request both reply through onAPIResponse, which picks its
 * branch from the tag string each request was sent with. The expiry picker reports back through
 * onDateSet, which fills expMonth and expYear. The card number listener keeps CardType and
 * Isvalidcard current as the user types.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnelio.creditcardexpirypicker.SimpleDatePickerDialog;
import com.pelnelio.creditcardexpirypicker.SimpleDatePickerDialogFragment;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.BankAchType;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.CreditCardNumberTextChangeListener;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import expiry.ExpiryDateFormatter;

public class CreditCardFragment extends BaseFragment implements SimpleDatePickerDialog.OnDateSetListener, OnAPIResponseListener {

    private static final String TAG = "CreditCardFragment";
    /**
     * Starts true and is then overwritten by the card number listener's onValidCardChange
     * callback, so it reads true until that listener first reports.
     */
    public Boolean Isvalidcard = true;

    /**
     * Set by onCardTypeChange whenever the card number listener detects a brand, and stays empty
     * until then.
     */
    public String CardType = "";

    /**
     * Holds the month and two-digit year parts of the last non-empty picker result, split on "/";
     * expMonth and expYear are taken from it.
     */
    String[] expirymonthyear;
    public String expMonth;
    public String expYear;

    View view;

    public LinearLayout ll_bankdetails;
    LinearLayout iv_validate;
    TextView iv_projected_info, iv_lock;
    public LinearLayout ll_bankname;
    public View view_bankname;

    public LinearLayout ll_card_details;
    public EditText et_cardnumber, et_cvv_code, et_name_on_card, et_bankname, et_routingnumber, et_confirm_bankactnumber, et_bankactnumber, et_actholdername;
    public TextView tv_card_expiry_date, tv_expdate, tv_cardnumber, tv_cvv_code, tv_name_on_card, tv_account_holer_name, tv_bank_account_number, tv_routing_number;
    public Spinner sp_bankactntype;

    TextView iv_cardname, iv_scancard;
    LinearLayout ll_card_images;
    RelativeLayout rel_card_exdate;
    Context mContext;
    /**
     * Holds the three icon glyph strings that addAllValidCards renders as card brand badges.
     */
    ArrayList<String> allValidCards = new ArrayList<>();
    /**
     * Stays null until a successful GetAllAchType response arrives; its order matches the spinner
     * entries, so spinner position i is bankAchTypes.get(i).
     */
    public ArrayList<BankAchType> bankAchTypes = null;

    private MyAccountmanager myAccountManager;
    private int MY_SCAN_REQUEST_CODE = 100;
    private String LoginToken = "";

    @Override
    public View onCreateView(LayoutInflater inflaterew, ViewGroup container, Bundle savedInstanceState) {
        // The steps after inflating run in an order the code needs: initView creates
        // myAccountManager inside initViewForBankAccount before getAllAchType uses it, and it
        // binds ll_card_images before addAllValidCards fills it.
        view = inflaterew.inflate(R.layout.payment_layout, container, false);
        mContext = getActivity();
        setDefaultVariables();
        initView(view);
        addAllValidCards();
        getAllAchType();
        return view;
    }

    private void addAllValidCards() {
        allValidCards.add(getResources().getString(R.string.scm_cc_visa));
        allValidCards.add(getResources().getString(R.string.scm_cc_discover));
        allValidCards.add(getResources().getString(R.string.scm_cc_mastercard));

        TextAwesome textAwesome;
        for (int i = 0; i < allValidCards.size(); i++) {
            textAwesome = new TextAwesome(mContext);
            // The stored theme colour goes through Color.parseColor, which throws
            // IllegalArgumentException on a string it cannot parse, so the stored value must be a
            // valid colour string.
            textAwesome.setTextColor(Color.parseColor(getSharedpref().loadThemeColor()));

            textAwesome.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontawesome_button_text_size_Footprint));
            textAwesome.setText(allValidCards.get(i));
            // The 10 px left and right padding is in raw pixels and is not scaled by screen
            // density.
            textAwesome.setPadding(10, 0, 10, 0);
            ll_card_images.addView(textAwesome);
        }
        ll_card_images.setBackgroundResource(R.color.blue_light);

    }

    private void addCreditCArdTextChangeListener() {

        // The listener watches et_cardnumber, updates the brand icon in iv_cardname and works
        // alongside et_cvv_code; the two overrides copy its findings into the public CardType and
        // Isvalidcard fields.
        CreditCardNumberTextChangeListener creditCardNumberTextChangeListener = new CreditCardNumberTextChangeListener(getActivity(), et_cardnumber, iv_cardname, et_cvv_code) {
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
    }


    private void initView(View view) {
        // The login token is read from shared preferences before any view is bound.
        LoginToken = getSharedpref().loadPreferences(Constant.Companion.getLoginToken());
        // Views must be bound before setAllOnclick and the text listener run, because both
        // dereference the fields set here.
        initViewForBankAccount(view);
        initViewForCreditCard(view);
        setAllOnclick();
        addCreditCArdTextChangeListener();
    }

    private void initViewForBankAccount(View view) {

        view_bankname = view.findViewById(R.id.view_bankname);
        et_bankname = (EditText) view.findViewById(R.id.et_bankname);
        et_routingnumber = (EditText) view.findViewById(R.id.et_routingnumber);
        et_actholdername = (EditText) view.findViewById(R.id.et_actholdername);
        iv_validate = (LinearLayout) view.findViewById(R.id.iv_validate);
        et_bankactnumber = (EditText) view.findViewById(R.id.et_bankactnumber);
        et_confirm_bankactnumber = (EditText) view.findViewById(R.id.et_confirm_bankactnumber);
        ll_bankdetails = (LinearLayout) view.findViewById(R.id.ll_bankdetails);
        ll_card_images = (LinearLayout) view.findViewById(R.id.ll_card_images);
        ll_bankname = (LinearLayout) view.findViewById(R.id.ll_bankname);
        iv_projected_info = (TextView) view.findViewById(R.id.iv_projected_info);
        iv_lock = (TextView) view.findViewById(R.id.iv_lock);
        sp_bankactntype = (Spinner) view.findViewById(R.id.sp_bankactntype);
        tv_account_holer_name = (TextView) view.findViewById(R.id.tv_account_holer_name);
        tv_routing_number = (TextView) view.findViewById(R.id.tv_routing_number);
        tv_bank_account_number = (TextView) view.findViewById(R.id.tv_bank_account_number);

        // The manager is given this fragment as its response listener, so the routing lookup and
        // the ACH type request both come back to onAPIResponse.
        myAccountManager = new MyAccountmanager(new MyAccountParser(), this);
        iv_projected_info.setVisibility(View.GONE);
        // Cutting the routing number below nine characters hides the bank name row and its
        // divider, so a bank name looked up earlier does not stay next to an edited number. Only a
        // successful lookup shows the row again.
        et_routingnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_routingnumber.getText().toString().length() < 9) {
                    ll_bankname.setVisibility(View.GONE);
                    view_bankname.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initViewForCreditCard(View view) {
        ll_card_details = (LinearLayout) view.findViewById(R.id.ll_card_details);
        et_name_on_card = (EditText) view.findViewById(R.id.et_name_on_card);
        et_cvv_code = (EditText) view.findViewById(R.id.et_cvv_code);
        et_cardnumber = (EditText) view.findViewById(R.id.et_cardnumber);
        rel_card_exdate = (RelativeLayout) view.findViewById(R.id.rel_card_exdate);
        tv_card_expiry_date = (TextView) view.findViewById(R.id.tv_card_expiry_date);

        // These two fields are declared as TextView but are cast to TextAwesome, so the layout
        // must supply TextAwesome views at these ids.
        iv_scancard = (TextAwesome) view.findViewById(R.id.iv_scancard);
        iv_cardname = (TextAwesome) view.findViewById(R.id.iv_cardname);

        tv_name_on_card = (TextView) view.findViewById(R.id.tv_name_on_card);
        tv_cardnumber = (TextView) view.findViewById(R.id.tv_cardnumber);
        tv_expdate = (TextView) view.findViewById(R.id.tv_expdate);
        tv_cvv_code = (TextView) view.findViewById(R.id.tv_cvv_code);

        et_cvv_code.setTypeface(Typeface.DEFAULT);
        // Masks the CVV digits as they are typed; the default typeface is set on the line before.
        et_cvv_code.setTransformationMethod(new PasswordTransformationMethod());

        getGlobalvariables().findAlltexts((ViewGroup) view);
    }

    private void setAllOnclick() {
        setOnClickForCreditCard();
        setOnClickForBankAccount();
        setOnClickForInfoIcon();
    }

    private void setOnClickForCreditCard() {
        // Tapping anywhere in the expiry row opens the month/year picker, whose result arrives in
        // onDateSet.
        rel_card_exdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displaySimpleDatePickerDialogFragment();
            }
        });
        iv_scancard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionScanCard();
            }
        });
    }

    private void actionScanCard() {
    }

    private void setOnClickForBankAccount() {
        iv_validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateRoutingNumber();
            }
        });
    }

    private void setOnClickForInfoIcon() {
        iv_projected_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.Companion.showAlert(getActivity(), "Need to change text message.");
            }
        });
    }

    /**
     * Builds the spinner from plain name strings, keeping the order of the given array.
     */
    private void setSpinnerAdapter(String[] adapterBankAchTypes) {

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, adapterBankAchTypes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_bankactntype.setAdapter(dataAdapter);
    }

    /**
     * Picks one of three outcomes from the routing number's length. Exactly nine characters shows
     * a progress dialog and sends a lookup tagged GET_ROUTING_NUMBER. An empty field gets the
     * blank-field alert. Any other length, for example "12345", gets the second alert. In both
     * alert cases the field takes focus. The wait is closed later through dismissWaitDialog in
     * onAPIResponse or onInternalServerError.
     */
    private void validateRoutingNumber() {
        try {
            if (et_routingnumber.getText().toString().length() == 9) {
                SCMProgressDialog.showProgressDialog(getActivity());
                myAccountManager.getRoutingNumber("GET_ROUTING_NUMBER", et_routingnumber.getText().toString(), getLanguageCode());
            } else if (et_routingnumber.getText().toString().length() == 0) {
                et_routingnumber.requestFocus();
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_Routing_BLANK), getLanguageCode()));
            } else {
                et_routingnumber.requestFocus();
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.OTP_RoutingBlank), getLanguageCode()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sent with the tag GetAllAchType and an empty second argument; the reply fills bankAchTypes
     * and the spinner in onAPIResponse.
     */
    private void getAllAchType() {
        myAccountManager.GetAllAchType("GetAllAchType", "");
    }

    /**
     * Clears only the card fields. The bank fields stay as they are, and expMonth and expYear keep
     * their last values.
     */
    public void clearTextFields() {
        et_name_on_card.setText("");
        et_cardnumber.setText("");
        tv_card_expiry_date.setText("");
        et_cvv_code.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDateSet(int year, int month) {
        String selected = ExpiryDateFormatter.format(year, month);
        if (!selected.equalsIgnoreCase("")) {
            expirymonthyear = selected.split("/");
            tv_card_expiry_date.setText(selected);
            expMonth = expirymonthyear[0];
            expYear = "20" + expirymonthyear[1];
        }
    }

    private void displaySimpleDatePickerDialogFragment() {
        // use a calendar object to get the current date. It will be the
        // default selected date in the picker
        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        // set the initial selection
        int initialYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, with January as 0, and goes to the picker as it is.
        int initialMonth = calendar.get(Calendar.MONTH);

        calendar = Calendar.getInstance();

        SLog.d(TAG, "Current time => " + calendar.getTime());

        // The earliest selectable date is the current moment, in milliseconds since the epoch.
        long minDate = calendar.getTime().getTime();

        // allow expiry dates up to 9 years from now
        calendar.add(Calendar.YEAR, 9);

        // The calendar has just been moved nine years ahead, so this logs the latest date the
        // picker will allow.
        SLog.d(TAG, calendar.getTime() + "");

        // get the time in milliseconds
        long maxDate = calendar.getTime().getTime();

        // create and show the dialog
        SimpleDatePickerDialogFragment simpleDatePickerDialogFragment = SimpleDatePickerDialogFragment.newInstance(
                initialYear, initialMonth, minDate, maxDate);
        simpleDatePickerDialogFragment.setOnDateSetListener(this);
        // Uses the child fragment manager so that the dialog is tied to this fragment, and shows
        // it with no tag.
        simpleDatePickerDialogFragment.show(getChildFragmentManager(), null);
    }

    @Override
    public void onAPIResponse(AppData appData, String tag) throws JSONException {
        // Responses with a null payload or tag, or that did not succeed, are otherwise dropped
        // silently; a routing lookup still closes its wait dialog here.
        if ("GET_ROUTING_NUMBER".equals(tag) && (appData == null || !appData.isSucceeded())) {
            ((BaseActivity) Objects.requireNonNull(getActivity())).dismissWaitDialog();
        }
        if (appData != null && tag != null) {
            if (appData.isSucceeded()) {
                if (tag.equals("GET_ROUTING_NUMBER")) {
                    try {
                        String s = (String) appData.getData();
                        // Only a non-empty response string is parsed; otherwise the branch just
                        // closes the wait dialog.
                        if (s != null && !s.equalsIgnoreCase("") && !s.equalsIgnoreCase("") && !s.equalsIgnoreCase(null)) {

                            JSONArray jsonResponse = new JSONArray(s);
                            // A response array that is empty or whose first element is JSON null
                            // leads to the toast below instead of a bank name.
                            if (!jsonResponse.isNull(0)) {
                                JSONObject jsonObject = jsonResponse.optJSONObject(0);
                                String bankName = jsonObject.optString("BankName");
                                SLog.d(TAG, bankName.toString());
                                // When BankName is JSON null, optString returns the text "null",
                                // which leads to the hide-and-alert branch with the server's
                                // Message.
                                if (!bankName.equalsIgnoreCase("null")) {
                                    et_bankname.setText("" + bankName);
                                    ll_bankname.setVisibility(View.VISIBLE);
                                    view_bankname.setVisibility(View.VISIBLE);
                                } else {
                                    et_bankname.setText("");
                                    ll_bankname.setVisibility(View.GONE);
                                    view_bankname.setVisibility(View.GONE);
                                    Constant.Companion.showAlert(Objects.requireNonNull(getActivity()), jsonObject.optString("Message"));
                                }

                            } else {


                                // This toast is shown when the lookup returns no usable first
                                // entry.
                                Toast.makeText(getActivity(), getDBNew().getControlText(getString(R.string.MA_RoutingValid), getLanguageCode()), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((BaseActivity) Objects.requireNonNull(getActivity())).dismissWaitDialog();
                    }
                    ((BaseActivity) Objects.requireNonNull(getActivity())).dismissWaitDialog();

                } else if (tag.equals("GetAllAchType")) {
                    try {
                        // Only a non-ArrayList payload can make this unchecked cast throw, because
                        // of erasure. Elements that are not BankAchType would fail later, in the
                        // loop below.
                        bankAchTypes = (ArrayList<BankAchType>) appData.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If the cast above threw, bankAchTypes keeps its previous value; while that is
                    // null the spinner is left unfilled.
                    if (bankAchTypes == null) {
                        return;
                    }
                    // Copies each type's name in list order, so the spinner entries line up with
                    // bankAchTypes by index.
                    String[] adapterBankAchTypes = new String[bankAchTypes.size()];
                    for (int i = 0; i < bankAchTypes.size(); i++) {
                        adapterBankAchTypes[i] = bankAchTypes.get(i).getName();
                    }
                    setSpinnerAdapter(adapterBankAchTypes);
                }
            }
        }
    }

    @Override
    public void onInternalServerError(String message, String TAG) {
        ((BaseActivity) Objects.requireNonNull(getActivity())).dismissWaitDialog();
        if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), message);

        }
    }

    @Override
    public void onAPIParsingException(JSONException e, String response) {

    }

    @Override
    public void onRequestFormatException(String response, String TAG) {

    }
}
