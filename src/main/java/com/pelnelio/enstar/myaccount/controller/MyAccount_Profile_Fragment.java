/*
 * Drives the My Account profile screen. It loads the account profile, the states and the zip
 * codes, shows them in editable fields, and saves changes to contact details, security questions
 * and the mailing address. onCreateView binds the views and fires GET_PROFILE, GET_PROPERTIES_ZIP
 * and GET_PROPERTIES_STATE through MyAccountmanager, whose results come back to onAPIResponse
 * keyed by those caller strings. Each save is two chained requests: a "Y" successFlagField in the
 * first response sends the second call, built from the same on-screen fields. Response handlers
 * fill shared fields (Arrayaccount, the state and zip arrays, QuestionMap) that the pickers and
 * dialogs read later.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.CommonValidation;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.MyAccountdataset;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;
import com.pelnelio.enstar.myaccount.model.data.State_PropertyAddress_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_propertyaddrs_dataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.BidirectionalMap;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.CustomCheckBox;
import android.app.DatePickerDialog;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PhoneNumberAddHyphenFilter;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyAccountmanager is built in onCreateView with this fragment as its listener, so every result,
 * error and format failure arrives in the callbacks below. Callers are told apart only by the
 * string passed as the first argument of each manager call, and each handler matches on that
 * string.
 */
public class MyAccount_Profile_Fragment extends Fragment implements OnAPIResponseListener {
    private static final String TAG = "MyAccount_Profile_Fragment";
    public static boolean IsPaymentInfo = true;
    public TextView tv_editmode;
    public Dialog edit_MA_dialog;
    /**
     * Records from the latest successful GET_PROFILE response. The list starts empty and is
     * replaced whole on each reload, not merged. Many handlers read index 0 directly (full name,
     * address id, mailing address type and expiry), so those paths need at least one record to
     * have arrived.
     */
    public ArrayList<MyAccountdataset> Arrayaccount = new ArrayList<>();
    Button bt_submit, btn_update, bt_validate;
    /**
     * The chained assignment sets card to true and then bank to the same value, so both start
     * true. In the code shown, both are only passed to the payment screen from the ll_payment
     * click handler.
     */
    Boolean card, bank = card = true;
    LinearLayout paymentlayout, ll_properties, ll_payment, li_po_box, li_zip_code, ll_standard, ll_state, ll_primaryPhoneType, ll_secondaryPhoneType;
    GlobalAccess globalvariables;
    /**
     * States from GET_PROPERTIES_STATE, kept in server order. It is used for name lookups:
     * preselecting the profile's state when the editor opens and finding the numeric id and code
     * of the typed state when the address is saved.
     */
    ArrayList<State_PropertyAddress_dataset> StateArray = new ArrayList<>();
    ArrayList<ZipCode_propertyaddrs_dataset> ZipArray;
    /**
     * Row checked in the state picker, or -1 for none. Edit_MailingAddress sets it from a
     * StateArray index in server order, but StateDialog recomputes it against the sorted
     * statelist_items before the picker is built, and keeps the old value if no name matches.
     */
    public int checkeditem = -1;
    TextAwesome tv_back;
    /**
     * The phone, email and answer fields come from the fragment layout and stay bound for the
     * fragment's life. The address fields come from the editor dialog's layout and are rebound
     * every time Edit_MailingAddress runs.
     */
    EditText et_po_box, et_address_line_1, et_address_line_2, et_city_name, et_country,
            et_security_ans1, et_security_ans2, et_email, et_primary_phone, et_alternativephone, et_alternate_email, et_new_email;
    TextView
            iv_edit, iv_propertiesarrow, title, iv_paymentinfoarrow, iv_securityarrow, iv_securityarrow2, iv_searchicon,
            tv_address_line_1, tv_address_line_2, tv_city_name, tv_state, tv_zip_code, tv_po_box, tv_country, btn_Plus, tv_disclaimer,
            tv_modulename, tv_actno_details, tv_customernumber_detail, tv_properties_details, iv_arrow_prop,
            tv_primaryContactType, tv_secondaryContactType,
            tv_communication_properties_details, tv_properties, tv_custname, tv_cardandbankname_details,
            tv_cardandbanknumber_details_label, tv_cardandbanknumber_details, tv_cardexpiraydate_details_label, tv_cardexpiraydate_details, tv_communication_properties,
            et_state_detail, tv_security_question_1, tv_security_question_2;
    /**
     * Zip entry field whose suggestions come from ziplist_items. Its maximum length is applied
     * from database configuration each time the editor opens.
     */
    AutoCompleteTextView et_zip_code;
    RadioGroup rg_address;
    RadioButton rb_standard, rb_po_box;
    RelativeLayout rl_state, cv_mailing_address, cv_paymentinfo, bottomview, rel_security_question_1, rel_security_question_2;
    SharedprefStorage sharedpref;
    /**
     * languageCode is null until onCreateView loads it from preferences, and every DBNew text
     * lookup passes it. accountnumber is the default account number, which GET_PROFILE uses to
     * pick the matching record and which the email and profile updates send.
     */
    String languageCode, accountnumber = "";
    ScmDBHelper DBNew = null;
    /**
     * Shared builder used by StateDialog and selectContactType. Each opening creates a fresh
     * builder; the state picker's buttons set this field to null afterwards, but the dialog they
     * built is unaffected.
     */
    AlertDialog.Builder builder;
    /**
     * Numeric part of the chosen state's id, filled by the save and validate lookups. The second
     * address request reads it when the first response arrives, so it must still hold the value
     * from the same save.
     */
    String State = "";
    String SelectedStateId = "";
    int contactkeyDel = 0;
    /**
     * State code part of a state id. It is set when the editor opens (from the profile's state
     * name) and again when a row is tapped in the state picker, and it is the state value sent by
     * validateAddress.
     */
    String SelectedStateIdforvalidation = "";
    /**
     * Indexes into allContact for the primary and alternative phone types, with -1 meaning none
     * chosen. Both are sent with SET_PROFILE; when the alternative phone is empty the save paths
     * send 0 in its place, and bt_submit resets its index to -1.
     */
    int flagPositionAlternativePhone = -1, flagSelectionPrimaryPhone = -1;
    /**
     * Sorted state names shown by the picker. stateIdList holds the matching "numeric|code" ids
     * and stateIdListAlpha the code parts, at the same indexes after the rebuild in the
     * GET_PROPERTIES_STATE handler.
     */
    String[] statelist_items;
    String[] stateIdList;
    String[] stateIdListAlpha;
    private MyAccountmanager myAccountManager;
    String selectedState = "";
    StringBuilder sb = new StringBuilder();
    String existingEmailAddress;
    CustomCheckBox cb_mailingaddress;
    private RelativeLayout rl_tempMailingaddress;
    private TextView tv_mailingaddressDate;
    /**
     * Four localized contact-type labels filled by initlizePhoneType. A label's index is the value
     * stored in the phone type flags and sent with the profile save.
     */
    String[] allContact = new String[4];
    /**
     * Current mode of the address editor: true for PO box, false for street address. Both save
     * steps and the validate call read it, so toggling the radio group between the first request
     * and its response changes what the second request sends.
     */
    boolean isPOBox;
    /**
     * Zip strings for the autocomplete list. The field is null until a non-empty
     * GET_PROPERTIES_ZIP response arrives, and the adapter is attached only when the editor opens,
     * so a response that arrives while the editor is open does not reach its zip field.
     */
    String[] ziplist_items;
    ArrayList<ZipCode_propertyaddrs_dataset> zip_list_datasets = new ArrayList<>();
    String SelectedZipCityId = "";
    String addressid = "";
    /**
     * This flag guards against opening a second security question picker while one is already
     * showing. It is cleared whenever the picker is dismissed, or when building the picker fails.
     */
    boolean alertDisplayFlag = false;
    Boolean changeQuestion1 = false, changeQuestion2 = false;
    /**
     * Maps a question id to its text. getKey performs the reverse lookup from displayed text to
     * id, which the picker uses to find the ids to exclude and to store. Entries are added with
     * put on each profile load and are not cleared in the code shown.
     */
    BidirectionalMap<String, String> QuestionMap = new BidirectionalMap<>();
    /**
     * Picker rows for each slot. Each array is rebuilt with one fewer entry than the full question
     * list every time its picker opens, because the question chosen in the other slot is left out.
     */
    String[] securityquestion1_items, securityquestion2_items;
    ArrayList<Securityquestion_dataset> securityquestion_datasets = new ArrayList<>();
    /**
     * QuestionId and QuestionId2 are the ids sent with SET_PROFILE. They start from the profile
     * and are replaced when a new question is confirmed. selectedSecurityQuestion holds a tapped
     * row until OK is pressed.
     */
    String QuestionId = "", QuestionId2 = "", selectedSecurityQuestion = "";
    String Default_Payment_Type = "";
    String Default_Pay_Id = "";
    /**
     * StateCode is the code part of the typed state's id and is sent by the first address request;
     * the second request sends the numeric State instead.
     */
    String StateCode = "", selectedZip = "";
    String backstackEntry = "";
    /**
     * Set by the temporary-address checkbox: "2" when checked and "1" when unchecked. It is passed
     * unchanged to the second address request.
     */
    private String primary_emailAddress, mailingAddressType = "1";
    /**
     * Text of the expiry date row in the user's current date format, or empty when the checkbox is
     * unchecked. It is sent as the last argument of the second address request.
     */
    private String expiryDate = "";

    /**
     * Fills allContact from DBNew in the current language. It needs DBNew and languageCode to be
     * set, so onCreateView calls it only after loading both.
     */
    private void initlizePhoneType() {
        allContact[0] = DBNew.getControlText(getResources().getString(R.string.ML_Landline), languageCode);
        allContact[1] = DBNew.getControlText(getResources().getString(R.string.ML_Mobile), languageCode);
        allContact[2] = DBNew.getControlText(getResources().getString(R.string.ML_Work), languageCode);
        allContact[3] = DBNew.getControlText(getResources().getString(R.string.ML_Emergency), languageCode);
    }

    /**
     * Removes the character at start when endex is greater than start, and otherwise cuts the
     * string at start. For example, ("abcde", 2, 3) gives "ab" + "de" = "abde", while ("abcde", 2,
     * 2) gives "ab". An out-of-range index throws inside the try, and the input comes back
     * unchanged.
     */
    public static String removeCharAt(String s, int start, int endex) {
        try {
            String cs1 = "";
            if (endex > start) {
                cs1 = s.substring(start + 1);
            }
            String cs2 = s.substring(0, start) + cs1;
            return cs2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * For each permission key the global access check refuses, the matching views are handed to
     * the host activity's setReadable. This casts getActivity() to Myaccount_Screen, so the
     * fragment must be hosted by that activity. onResume calls this, so the restrictions are
     * applied again on every resume, after onCreateView has bound the views.
     */
    private void setAccessibility() {
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.EmailAddress.EditOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(et_email);
        }
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.Name.EditOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(tv_custname);
        }
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.MobileNumber.EditOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(et_primary_phone);
            ((Myaccount_Screen) getActivity()).setReadable(ll_primaryPhoneType);
        }
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.AlternateMobileNumber.EditOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(ll_secondaryPhoneType);
            ((Myaccount_Screen) getActivity()).setReadable(et_alternativephone);
        }
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.AlternateEmailAddress.EditOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(et_alternate_email);
        }
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.EmailAddress.EditOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(et_email);
        }
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.SecurityAnswer.EditOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(rel_security_question_1);
            ((Myaccount_Screen) getActivity()).setReadable(rel_security_question_2);
        }
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.ServiceAddress.EditOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(ll_properties);
        }
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.MailingAddress.EditOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(cv_mailing_address);
        }

        //Account Number
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.ServiceAccountNumber.EditOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(tv_customernumber_detail);
        }

        // Without the save permission, the submit button is removed from the layout rather than
        // made read-only, so no profile save can start from this screen.
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.Profile.SaveButton.EditOnly")) {
            bt_submit.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and shows the full-screen mailing address editor. It rebinds the shared address
     * fields every time it opens, so those fields always point at the most recently opened dialog.
     * It reads Arrayaccount.get(0) unconditionally in the date picker, so that picker requires
     * GET_PROFILE to have returned at least one record.
     */
    public void Edit_MailingAddress() {
        // The dialog uses the app theme instead of a dialog theme, which makes it fill the screen.
        // Its status bar gets the theme color stored in preferences.
        edit_MA_dialog = new Dialog(getActivity(), R.style.AppTheme);
        edit_MA_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_MA_dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        edit_MA_dialog.getWindow().setStatusBarColor(Color.parseColor(sharedpref.loadThemeColor()));

        Constant.Companion.keyboardhide(getActivity());
        edit_MA_dialog.setCancelable(true);
        // The content view has to be set before the findViewById calls below; otherwise every
        // lookup returns null.
        edit_MA_dialog.setContentView(R.layout.dailog_update_communication_address);
        SCMUtils.setViewBackgroundByGivenColor(edit_MA_dialog.findViewById(R.id.rl_layout_top), sharedpref.loadThemeColor());
        title = (TextView) edit_MA_dialog.findViewById(R.id.title);
        cb_mailingaddress = edit_MA_dialog.findViewById(R.id.cb_mailingaddress);
        rl_tempMailingaddress = edit_MA_dialog.findViewById(R.id.rl_tempMailingaddress);
        tv_mailingaddressDate = edit_MA_dialog.findViewById(R.id.tv_mailingaddressDate);
        tv_address_line_1 = (TextView) edit_MA_dialog.findViewById(R.id.tv_address_line_1);
        tv_address_line_2 = (TextView) edit_MA_dialog.findViewById(R.id.tv_address_line_2);
        tv_city_name = (TextView) edit_MA_dialog.findViewById(R.id.tv_city_name);
        tv_state = (TextView) edit_MA_dialog.findViewById(R.id.tv_state);
        tv_zip_code = (TextView) edit_MA_dialog.findViewById(R.id.tv_zip_code);
        tv_po_box = (TextView) edit_MA_dialog.findViewById(R.id.tv_po_box);
        tv_country = (TextView) edit_MA_dialog.findViewById(R.id.tv_country);
        tv_back = (TextAwesome) edit_MA_dialog.findViewById(R.id.tv_back);
        et_zip_code = (AutoCompleteTextView) edit_MA_dialog.findViewById(R.id.et_zip_code);
        et_address_line_2 = (EditText) edit_MA_dialog.findViewById(R.id.et_address_line_2);
        et_address_line_1 = (EditText) edit_MA_dialog.findViewById(R.id.et_address_line_1);
        et_city_name = (EditText) edit_MA_dialog.findViewById(R.id.et_city_name);
        et_state_detail = edit_MA_dialog.findViewById(R.id.et_state_detail);
        et_country = (EditText) edit_MA_dialog.findViewById(R.id.et_country);
        et_po_box = (EditText) edit_MA_dialog.findViewById(R.id.et_po_box);
        rb_po_box = (RadioButton) edit_MA_dialog.findViewById(R.id.rb_po_box);
        rb_standard = (RadioButton) edit_MA_dialog.findViewById(R.id.rb_standard);
        rg_address = (RadioGroup) edit_MA_dialog.findViewById(R.id.rg_address);
        btn_update = (Button) edit_MA_dialog.findViewById(R.id.btn_update);
        bt_validate = (Button) edit_MA_dialog.findViewById(R.id.bt_validate);
        li_zip_code = (LinearLayout) edit_MA_dialog.findViewById(R.id.li_zip_code);
        rl_state = (RelativeLayout) edit_MA_dialog.findViewById(R.id.rl_state);
        ll_state = (LinearLayout) edit_MA_dialog.findViewById(R.id.ll_state);
        ll_standard = (LinearLayout) edit_MA_dialog.findViewById(R.id.ll_standard);
        li_po_box = (LinearLayout) edit_MA_dialog.findViewById(R.id.li_po_box);

        title.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_EditMailing), languageCode));
        tv_po_box.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_POBox), languageCode));
        tv_address_line_1.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_AddrsLine1), languageCode));
        tv_address_line_2.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_AddrsLine2), languageCode));
        tv_city_name.setText(DBNew.getControlText(getString(R.string.Common_City), languageCode));
        tv_zip_code.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_Zip), languageCode));
        tv_country.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_Country), languageCode));
        tv_state.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_State), languageCode));
        btn_update.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_Update), languageCode));
        bt_validate.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_Validate), languageCode));
        et_address_line_1.setHint(DBNew.getControlText(getString(R.string.Common_Mandatory), languageCode));
        et_zip_code.setHint(DBNew.getControlText(getString(R.string.Common_Mandatory), languageCode));
        et_city_name.setHint(DBNew.getControlText(getString(R.string.Common_Mandatory), languageCode));
        et_state_detail.setHint(DBNew.getControlText(getString(R.string.Common_Mandatory), languageCode));
        et_country.setHint(DBNew.getControlText(getString(R.string.Common_Mandatory), languageCode));
        et_po_box.setHint(DBNew.getControlText(getString(R.string.Common_Mandatory), languageCode));
        et_address_line_2.setHint(DBNew.getControlText(getString(R.string.Common_Optional), languageCode));

        rb_standard.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_StreetAddr), languageCode));
        rb_po_box.setText(DBNew.getControlText(getString(R.string.MyAccount_Address_POBox), languageCode));
        SCMUtils.setTextViewTextColor(getActivity(), rb_standard);
        SCMUtils.setTextViewTextColor(getActivity(), rb_po_box);

        // The zip suggestions exist only if GET_PROPERTIES_ZIP has already returned a non-empty
        // list; otherwise the field has no autocomplete.
        if (ziplist_items != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ziplist_items);
            et_zip_code.setAdapter(adapter);
        }
        // One calendar is shared by the date picker and the checkbox listener. It starts at the
        // current time and keeps the last picked date, so checking the box when the profile has no
        // expiry date shows today's date, or the date picked last in this dialog.
        final Calendar myCalendar = Calendar.getInstance();
        rl_tempMailingaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The picked date is formatted with the app's current date format, and
                        // expiryDate is copied from the displayed text so that both always hold
                        // the same string.
                        String myFormat = DateUtils.convertMilitoGivenDateFormat(myCalendar.getTimeInMillis(), Utils.getCurrentDateFormat());
                        tv_mailingaddressDate.setText(myFormat);
                        expiryDate = tv_mailingaddressDate.getText().toString();
                    }
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is set one second in the past, so today stays selectable while
                // earlier days are blocked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                // When the profile already has an expiry date in the yyyy-MM-dd'T'HH:mm:ss form,
                // the picker opens on that date instead of the shared calendar's. A string that
                // fails to parse yields null and leaves the calendar's date.
                if (!SCMUtils.isEmptyString(Arrayaccount.get(0).getMailingAddressExpiryDate())) {
                    java.util.Date myDate1 = DateUtils.getDatefromStringFormatter(Arrayaccount.get(0).getMailingAddressExpiryDate(), "yyyy-MM-dd'T'HH:mm:ss");
                    if (myDate1 != null) {
                        Calendar calendar_1 = Calendar.getInstance();
                        calendar_1.setTime(myDate1);
                        datePickerDialog.updateDate(calendar_1.get(Calendar.YEAR), calendar_1.get(Calendar.MONTH), calendar_1.get(Calendar.DAY_OF_MONTH));
                    }
                }
                datePickerDialog.show();
            }
        });
        // The zip length and input type come from database configuration under "ZipCode". If
        // either value is not a number, the fallback is a length of 9 with type 2.
        try {
            int maxLegnth = Integer.parseInt(DBNew.getMaxLength("ZipCode"));
            int type = Integer.parseInt(DBNew.getType("ZipCode"));
            Constant.Companion.setMaxLength(et_zip_code, maxLegnth, type, "PostalCode");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Constant.Companion.setMaxLength(et_zip_code, 9, 2, "PostalCode");
        }
        // Prefilling happens only when a profile is loaded; with no records, the editor opens with
        // the layout's empty fields.
        if (Arrayaccount != null && Arrayaccount.size() > 0) {
            String MA_zip_code = Arrayaccount.get(0).getCommunicationZipCode();
            String MA_city = Arrayaccount.get(0).getCityName();

            et_zip_code.setText(MA_zip_code);
            et_city_name.setText(MA_city);

            addressid = Arrayaccount.get(0).getAddressId();
            // The listener is attached before the initial setChecked below. A check driven by the
            // profile's type therefore runs it and fills the date row. setChecked notifies only on
            // a real change of state, which is why the type "1" branch resets the type, the row
            // visibility and expiryDate itself.
            cb_mailingaddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mailingAddressType = "2";
                        rl_tempMailingaddress.setVisibility(View.VISIBLE);
                        // A stored expiry is converted from the server's format to the display
                        // format. Without one, the row shows the shared calendar's date.
                        // expiryDate then takes the displayed text.
                        if (!SCMUtils.isEmptyString(Arrayaccount.get(0).getMailingAddressExpiryDate())) {
                            String myFormat = DateUtils.convertIntoSpecificDateFormat(Arrayaccount.get(0).getMailingAddressExpiryDate(), "yyyy-MM-dd'T'HH:mm:ss", Utils.getCurrentDateFormat());
                            tv_mailingaddressDate.setText(myFormat);
                        } else {
                            String myFormat = DateUtils.convertMilitoGivenDateFormat(myCalendar.getTimeInMillis(), Utils.getCurrentDateFormat());
                            tv_mailingaddressDate.setText(myFormat);
                        }
                        expiryDate = tv_mailingaddressDate.getText().toString();
                    } else {
                        mailingAddressType = "1";
                        rl_tempMailingaddress.setVisibility(View.GONE);
                        expiryDate = "";
                    }
                }
            });

            // Only a type of exactly "1" (ignoring case) leaves the box unchecked. Any other
            // value, including an empty or null type, checks it, so the saved type becomes "2".
            if (!SCMUtils.isEmptyString(Arrayaccount.get(0).getMailAddressType())
                    && Arrayaccount.get(0).getMailAddressType().equalsIgnoreCase("1")) {
                cb_mailingaddress.setChecked(false);
                mailingAddressType = "1";
                rl_tempMailingaddress.setVisibility(View.GONE);
                expiryDate = "";
            } else {
                cb_mailingaddress.setChecked(true);
            }

            if (Arrayaccount.get(0).getIsPOBox() != null && Arrayaccount.get(0).getIsPOBox().equalsIgnoreCase("true")) {

                // In this branch a null address line, or one holding the literal text "null", is
                // not copied into the field.
                if (Arrayaccount.get(0).getCommunicationAddress1() != null && !Arrayaccount.get(0).getCommunicationAddress1().equalsIgnoreCase("null")) {
                    et_address_line_1.setText(Arrayaccount.get(0).getCommunicationAddress1());
                }
                if (Arrayaccount.get(0).getCommunicationAddress2() != null && !Arrayaccount.get(0).getCommunicationAddress2().equalsIgnoreCase("null")) {
                    et_address_line_2.setText(Arrayaccount.get(0).getCommunicationAddress2());
                }
                rb_standard.setChecked(true);
                isPOBox = false;
            } else {
                et_address_line_1.setText(Arrayaccount.get(0).getCommunicationAddress1());
                et_address_line_2.setText(Arrayaccount.get(0).getCommunicationAddress2());
                rb_standard.setChecked(true);
                isPOBox = false;
            }
        }

        // Each state id must contain a "|" separator; split(",")[1] on an id without it throws,
        // and the editor does not open. For example, if the profile's state name matches the entry
        // "7|XY", the validation code becomes "XY" and the field shows that entry's name.
        if (StateArray != null) {

            for (int i = 0; i < StateArray.size(); i++) {
                String stateid_Alpha = StateArray.get(i).getStateId().replace("|", ",");
                String Alpha = stateid_Alpha.split(",")[1];

                if (Arrayaccount != null && Arrayaccount.size() > 0 && Arrayaccount.get(0).getStateName() != null) {
                    if (Arrayaccount.get(0).getStateName().equalsIgnoreCase(StateArray.get(i).getStateName())) {
                        SelectedStateIdforvalidation = Alpha;
                        et_state_detail.setText(StateArray.get(i).getStateName());
                        // This index is in server order, not sorted order; StateDialog recomputes
                        // it from the sorted names before the picker uses it.
                        checkeditem = i;
                    }
                }
            }
        }

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Constant.Companion.keyboardhideonDialog(getActivity(), edit_MA_dialog);
                    edit_MA_dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This listener is attached after rb_standard was checked above, so that initial check
        // does not run it. The PO box and street sections start with the visibility set in the
        // layout, while isPOBox was set to false directly.
        rg_address.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, final int position) {

                SLog.d("check ", "id: " + position);
                try {
                    if (position == R.id.rb_standard) {
                        li_po_box.setVisibility(View.GONE);
                        isPOBox = false;
                        ll_standard.setVisibility(View.VISIBLE);
                    } else if (position == R.id.rb_po_box) {
                        li_po_box.setVisibility(View.VISIBLE);
                        isPOBox = true;
                        ll_standard.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int empty_flag = 0;

                    if (et_zip_code.getText().toString().trim().equalsIgnoreCase("")) {
                        empty_flag += 1;
                    }
                    if (isPOBox) {
                        if (et_po_box.getText().toString().trim().equalsIgnoreCase("")) {
                            empty_flag += 1;
                        }
                    } else {
                        if (et_address_line_1.getText().toString().trim().equalsIgnoreCase("")) {
                            empty_flag += 1;
                        }
                    }

                    if (et_city_name.getText().toString().trim().equalsIgnoreCase("")) {
                        empty_flag += 1;
                    }
                    if (et_state_detail.getText().toString().trim().equalsIgnoreCase("")) {
                        empty_flag += 1;
                    }
                    if (empty_flag > 1) {
                        alertmessage(DBNew.getControlText(getString(R.string.Common_All_Blank_Message), languageCode));
                        return;
                    }
                    // A true result from the shared zip validation ends the save at this step; no
                    // request is sent.
                    boolean isZipcodeValidate = CommonValidation.validateZipcode(getActivity(), languageCode, DBNew, et_zip_code);
                    if (isZipcodeValidate) {
                        return;
                    }
                    if (!isPOBox && (SCMUtils.isEmptyString(et_address_line_1.getText().toString().trim()) || Constant.Companion.isAllZero(et_address_line_1.getText().toString().trim()))) {
                        if (SCMUtils.isEmptyString(et_address_line_1.getText().toString().trim())) {
                            alertmessage(DBNew.getControlText(getString(R.string.Mycoocount_ADdress_line1), languageCode));
                        } else {
                            alertmessage(DBNew.getControlText(getString(R.string.MyAccount_valid_address), languageCode));
                        }
                        return;
                    }
                    if (isPOBox) {
                        boolean isPOBoxValidate = CommonValidation.validatePOBox(getActivity(), languageCode, DBNew, et_po_box);
                        if (isPOBoxValidate) {
                            return;
                        }
                    }
                    // City and state are rejected when they are blank or made only of zeros.
                    if (et_city_name.getText().toString().trim().equalsIgnoreCase("")
                            || Constant.Companion.isAllZero(et_city_name.getText().toString().trim())) {
                        alertmessage(DBNew.getErrorMessage("ML_MakeOTP_txt_City", languageCode));
                        return;
                    }
                    if (et_state_detail.getText().toString().trim().equalsIgnoreCase("")
                            || Constant.Companion.isAllZero(et_state_detail.getText().toString().trim())) {
                        alertmessage(DBNew.getControlText("ML_ServiceRequest_Alert_State", languageCode));
                        return;
                    }

                    // Look up the numeric id and the code of the selected state
                    for (int i = 0; i < StateArray.size(); i++) {
                        if (StateArray.get(i).getStateName().equalsIgnoreCase(et_state_detail.getText().toString())) {
                            String stateid_dp = StateArray.get(i).getStateId().replace("|", ",");

                            // Only ids that split into at least two parts update State and
                            // StateCode. If no name matches, or the id has no separator, both keep
                            // the values from an earlier save.
                            if (stateid_dp.split(",").length > 1) {
                                State = stateid_dp.split(",")[0];
                                StateCode = stateid_dp.split(",")[1];
                            }

                            SLog.d(TAG, "///////////////////////StateId numeric:" + State);
                        }
                    }
                    // The progress dialog stays up across both steps. It is hidden by the second
                    // response, by a non-"Y" first response, or by the error callbacks.
                    SCMProgressDialog.showProgressDialog(getActivity());
                    // This is the first step of a two-step save. A "Y" response to
                    // GET_CCB_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE triggers the second call,
                    // which reads the same dialog fields again. The fields must therefore still
                    // hold the submitted values when that response arrives. In PO box mode the
                    // box number takes the first address line's place, as the validate call sends it.
                    myAccountManager.updateCCBMailingAddress("GET_CCB_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE", sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), isPOBox ? et_po_box.getText().toString() : et_address_line_1.getText().toString(),
                            isPOBox ? "" : et_address_line_2.getText().toString(),
                            et_city_name.getText().toString(),
                            StateCode, "", et_zip_code.getText().toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        bt_validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Applies the same blank-field count and field checks as btn_update, but the
                    // result is only a validity message; nothing is saved.
                    int empty_flag = 0;
                    if (et_zip_code.getText().toString().trim().equalsIgnoreCase("")) {
                        empty_flag += 1;
                    }
                    if (isPOBox) {
                        if (et_po_box.getText().toString().trim().equalsIgnoreCase("")) {
                            empty_flag += 1;
                        }
                    } else {
                        if (et_address_line_1.getText().toString().trim().equalsIgnoreCase("")) {
                            empty_flag += 1;
                        }
                    }

                    if (et_city_name.getText().toString().trim().equalsIgnoreCase("")) {
                        empty_flag += 1;
                    }

                    if (et_state_detail.getText().toString().trim().equalsIgnoreCase("")) {
                        empty_flag += 1;
                    }
                    if (empty_flag > 1) {
                        alertmessage(DBNew.getControlText(getString(R.string.Common_All_Blank_Message), languageCode));
                        return;
                    }

                    boolean isZipcodeValidate = CommonValidation.validateZipcode(getActivity(), languageCode, DBNew, et_zip_code);
                    if (isZipcodeValidate) {
                        return;
                    }
                    if (!isPOBox && (et_address_line_1.getText().toString().trim().equalsIgnoreCase("") || Constant.Companion.isAllZero(et_address_line_1.getText().toString().trim()))) {
                        alertmessage(DBNew.getControlText(getString(R.string.Mycoocount_ADdress_line1), languageCode));
                        return;
                    }

                    if (isPOBox) {
                        boolean isPOBoxValidate = CommonValidation.validatePOBox(getActivity(), languageCode, DBNew, et_po_box);
                        if (isPOBoxValidate) {
                            return;
                        }
                    }
                    if (et_city_name.getText().toString().trim().equalsIgnoreCase("") || Constant.Companion.isAllZero(et_city_name.getText().toString().trim())) {
                        alertmessage(DBNew.getErrorMessage("ML_MakeOTP_txt_City", languageCode));
                        return;
                    }

                    if (et_state_detail.getText().toString().trim().equalsIgnoreCase("") || Constant.Companion.isAllZero(et_state_detail.getText().toString().trim())) {
                        alertmessage(DBNew.getControlText("ML_ServiceRequest_Alert_State", languageCode));
                        return;
                    }

                    for (int i = 0; i < stateIdList.length; i++) {
                        String stateid_dp = stateIdList[i].replace("|", ",");
                        String alpha = stateid_dp.split(",")[1];
                        if (alpha.equalsIgnoreCase(et_state_detail.getText().toString())) {
                            State = stateid_dp.split(",")[0];
                        }
                    }

                    SCMProgressDialog.showProgressDialog(getActivity());
                    // In PO box mode the box number goes in the first address line slot, while the
                    // second line's text is still sent. The state is sent as
                    // SelectedStateIdforvalidation, the code part.
                    if (isPOBox) {
                        myAccountManager.validateAddress("GET_PROPERTIES_ADDRESS_VALIDATE", et_po_box.getText().toString(),
                                et_address_line_2.getText().toString(), et_zip_code.getText().toString(),
                                et_city_name.getText().toString(), SelectedStateIdforvalidation,
                                sharedpref.loadPreferences(Constant.Companion.getLoginToken()), sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                    } else {
                        myAccountManager.validateAddress("GET_PROPERTIES_ADDRESS_VALIDATE", et_address_line_1.getText().toString(),
                                et_address_line_2.getText().toString(), et_zip_code.getText().toString(),
                                et_city_name.getText().toString(), SelectedStateIdforvalidation,
                                sharedpref.loadPreferences(Constant.Companion.getLoginToken()), sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The state row, its container and the state text field all open the same picker, so a tap
        // anywhere on the state area behaves the same.
        rl_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    StateDialog(et_state_detail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ll_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    StateDialog(et_state_detail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        et_state_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Constant.Companion.keyboardhide(getActivity());
                    StateDialog(et_state_detail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        edit_MA_dialog.show();
    }

    /**
     * Opens a small non-cancelable dialog for changing the primary email, prefilled with the
     * current value. A valid entry closes it and sends UPDATE_PRIMARY_EMAIL_ADDRESS_SINGLE for the
     * current account and user id.
     */
    public void EmailDilogue() {
        LayoutInflater alert_inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alert_view = alert_inflater.inflate(R.layout.dailog_emailupdate, null);
        et_new_email = (EditText) alert_view.findViewById(R.id.et_new_email);
        TextView dialog_title = (TextView) alert_view.findViewById(R.id.tv_dialog_title);
        TextView note = (TextView) alert_view.findViewById(R.id.tv_note);
        TextView et_new_mn = (TextView) alert_view.findViewById(R.id.tv_new_email);
        TextView iv_close = (TextView) alert_view.findViewById(R.id.iv_cross);
        final Button btn_send = (Button) alert_view.findViewById(R.id.bt_submit);

        final Dialog emailbuilder = new Dialog(getActivity());

        emailbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emailbuilder.setContentView(alert_view);
        emailbuilder.setCancelable(false);

        dialog_title.setText(DBNew.getControlText(getString(R.string.MyAccount_Change_EmailID), languageCode));
        note.setText(DBNew.getControlText(getString(R.string.MyAccount_Change_EmailID_UserID), languageCode));
        et_new_mn.setText(DBNew.getControlText(getString(R.string.Setting_New_Email_Add), languageCode));
        et_new_email.setHint(DBNew.getControlText(getString(R.string.Setting_New_Email_Add), languageCode));
        et_new_email.setText(et_email.getText().toString());
        btn_send.setText(DBNew.getControlText(getString(R.string.Common_Submit), languageCode));

        // The email length comes from database configuration under "Email"; a value that is not a
        // number falls back to 50.
        try {
            int maxLength = Integer.parseInt(DBNew.getMaxLength("Email"));
            Constant.Companion.setMaxLength(et_new_email, maxLength, 2, "Email");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Constant.Companion.setMaxLength(et_new_email, 50, 2, "Email");
        }

        btn_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean isEmailValid = true;

                // An empty entry counts as valid here, but the isEmpty test below still rejects
                // it. For example, "" leads to the invalid-email alert, while a non-empty entry
                // passes only if Utils.validateEmail accepts it.
                if (et_new_email.getText().toString().isEmpty() || et_new_email.getText().toString().equalsIgnoreCase("")) {
                    isEmailValid = true;
                } else {
                    isEmailValid = Utils.validateEmail(et_new_email.getText().toString());
                }

                if (!et_new_email.getText().toString().isEmpty() && isEmailValid) {
                    emailbuilder.dismiss();
                    Constant.Companion.keyboardhide(getActivity());

                    try {
                        SCMProgressDialog.showProgressDialog(getActivity());
                        // The trimmed address is sent. onInternalServerError handles an error for
                        // this caller by showing the message and then reloading the profile.
                        myAccountManager.updatePrimaryEmail("UPDATE_PRIMARY_EMAIL_ADDRESS_SINGLE", accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID())
                                , et_new_email.getText().toString().trim(), languageCode);
                    } catch (Exception e) {
                        // If the request cannot be started, only the progress dialog is cleared;
                        // the email dialog has already been dismissed.
                        SCMProgressDialog.hideProgressDialog();
                    }

                } else {
                    Constant.Companion.keyboardhide(getActivity());
                    Constant.Companion.showAlert(getActivity(), DBNew.getInvalidErrorMessage("Email", languageCode));
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    emailbuilder.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The size is set after show and is copied from the window's current attributes, so the
        // dialog spans the screen width and keeps its other settings.
        emailbuilder.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(emailbuilder.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        emailbuilder.getWindow().setAttributes(lp);
    }

    /**
     * Opens a single-choice picker for the question slot whose row was tapped. The list leaves out
     * the question chosen in the other slot, and the row matching the slot's current text is
     * preselected. OK stores the picked text, clears that slot's answer and looks up the new id in
     * QuestionMap. The click handlers set alertDisplayFlag before calling this.
     */
    public void SecurityQuesdialog(final View SecurityQuesid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(DBNew.getControlText("ML_SERVICE_Place_Select", languageCode) + " " + DBNew.getControlText("ML_Register_Lbl_SecurtyQustn", languageCode));

        int item = -1;
        try {
            if (SecurityQuesid == rel_security_question_1) {
                // The array has one slot fewer than the question list, which assumes exactly one
                // question matches the excluded id. If none matches, the last write runs past the
                // array, throws, and the catch below skips the picker and clears the flag. An
                // empty question list throws when the array is created.
                securityquestion1_items = new String[securityquestion_datasets.size() - 1];
                // The excluded id is found by reverse lookup of the other slot's text. For
                // example, with questions A, B, C and D and slot 2 showing B, slot 1 offers A, C
                // and D.
                String key_q1 = QuestionMap.getKey(tv_security_question_2.getText().toString());

                if (key_q1 == null) {
                    key_q1 = Arrayaccount.get(0).getSecurityQuestionId();
                }

                // Offer every question except the one chosen in the other slot
                int indexi = 0, indexj = 0;
                while (indexi != securityquestion_datasets.size()) {
                    if (!securityquestion_datasets.get(indexi).getQuestionId().equalsIgnoreCase(key_q1)) {
                        securityquestion1_items[indexj] = securityquestion_datasets.get(indexi).getQuestion();
                        indexj++;
                        indexi++;
                    } else {
                        indexi++;
                    }
                }
                // Preselects the row matching the slot's current question. If the text is not in
                // the list, item stays -1 and no row is checked.
                for (int i = 0; i < securityquestion1_items.length; i++) {
                    if (securityquestion1_items[i].toString().equalsIgnoreCase(tv_security_question_1.getText().toString())) {
                        item = i;
                        break;
                    }
                }

                builder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), securityquestion1_items), item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int item) {
                        if (securityquestion1_items[item] != null) {
                            selectedSecurityQuestion = securityquestion1_items[item].toString();
                        }
                    }
                });

            } else if (SecurityQuesid == rel_security_question_2) {
                securityquestion2_items = new String[securityquestion_datasets.size() - 1];
                String key_q1 = QuestionMap.getKey(tv_security_question_1.getText().toString());

                if (key_q1 == null) {
                    key_q1 = Arrayaccount.get(0).getSecurityQuestionId2();
                }

                int indexi = 0, indexj = 0;
                while (indexi != securityquestion_datasets.size()) {
                    if (!securityquestion_datasets.get(indexi).getQuestionId().equalsIgnoreCase(key_q1)) {
                        securityquestion2_items[indexj] = securityquestion_datasets.get(indexi).getQuestion();
                        indexj++;
                        indexi++;
                    } else {
                        indexi++;
                    }
                }
                for (int i = 0; i < securityquestion2_items.length; i++) {
                    if (securityquestion2_items[i].equalsIgnoreCase(tv_security_question_2.getText().toString())) {
                        item = i;
                        break;
                    }
                }

                builder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), securityquestion2_items), item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int item) {
                        if (securityquestion2_items[item] != null) {
                            selectedSecurityQuestion = securityquestion2_items[item].toString();
                        }
                    }
                });
            }
            // A question picked since the dialog opened replaces the slot text, clears the old
            // answer (it belongs to the previous question) and updates the stored id. With no row
            // tapped, OK only clears the answer.
            builder.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (SecurityQuesid == rel_security_question_1) {
                            if (!selectedSecurityQuestion.equalsIgnoreCase("") && !selectedSecurityQuestion.equalsIgnoreCase("")) {
                                tv_security_question_1.setText(selectedSecurityQuestion);
                                et_security_ans1.setText("");
                                selectedSecurityQuestion = "";
                                QuestionId = QuestionMap.getKey(tv_security_question_1.getText().toString());
                            } else if (selectedSecurityQuestion.equalsIgnoreCase("")) {
                                et_security_ans1.setText("");
                            } else {
                                tv_security_question_1.setText("");
                                et_security_ans1.setText("");
                                selectedSecurityQuestion = "";
                            }

                        } else if (SecurityQuesid == rel_security_question_2) {
                            if (!selectedSecurityQuestion.equalsIgnoreCase("") && !selectedSecurityQuestion.equalsIgnoreCase("")) {
                                tv_security_question_2.setText(selectedSecurityQuestion);
                                et_security_ans2.setText("");
                                selectedSecurityQuestion = "";
                                QuestionId2 = QuestionMap.getKey(tv_security_question_2.getText().toString());
                            } else if (selectedSecurityQuestion.equalsIgnoreCase("")) {
                                et_security_ans2.setText("");
                            } else {
                                tv_security_question_2.setText("");
                                et_security_ans2.setText("");
                                selectedSecurityQuestion = "";
                            }
                        }
                        alertDisplayFlag = false;
                        dialog.dismiss();
                        Constant.Companion.keyboardhide(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    alertDisplayFlag = false;
                    dialog.dismiss();
                }
            });

            // The dismiss listener also catches back presses and outside taps, which the buttons
            // do not see, so the flag is cleared however the picker closes.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertDisplayFlag = false;
                }
            });
            AlertDialog alertD = builder.create();
            // A dialog that has just been created is not yet showing, so this path shows it.
            if (alertD != null && alertD.isShowing()) {
                alertD.dismiss();
            } else {
                alertD.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertDisplayFlag = false;
        }
    }

    /**
     * Builds a single-choice state picker over the sorted names. Tapping a row records the name,
     * the numeric id and the code. "Done" copies the name into the state field only when the
     * picker was opened for that field and a name has been picked. selectedState is not reset
     * between openings, so Done with no new tap applies the previous choice.
     */
    public void StateDialog(final View propname_id) {
        try {
            // The keyboard is hidden against the editor dialog's window first, so it does not
            // cover the picker.
            Constant.Companion.keyboardhideonDialog(getActivity(), edit_MA_dialog);
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(DBNew.getControlText(getActivity().getResources().getString(R.string.MyAccount_Address_State), languageCode));
            // statelist_items is sorted alphabetically when the data arrives, and stateIdList is
            // rebuilt in the same order, so the same index points at matching entries in both
            // arrays.
            for (int i = 0; i < statelist_items.length; i++) {
                if (statelist_items[i].equalsIgnoreCase(et_state_detail.getText().toString())) {
                    checkeditem = i;
                }
            }
            builder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), statelist_items), checkeditem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int item) {
                    try {
                        selectedState = statelist_items[item].toString();

                        // A state id holds the numeric id and the state code separated by "|"
                        String stateidstring = stateIdList[item].toString();
                        String stateid_dp = stateidstring.replace("|", ",");
                        SelectedStateId = stateid_dp.split(",")[0];
                        SelectedStateIdforvalidation = stateid_dp.split(",")[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Unlike the other buttons, the confirm label is a fixed English string rather than
            // localized text.
            builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (builder != null) {
                            builder = null;
                        }
                        if (propname_id == et_state_detail && !selectedState.equalsIgnoreCase("")) {
                            et_state_detail.setText(selectedState);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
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
            AlertDialog alertD = builder.create();
            alertD.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable message with one localized OK button that hides the keyboard and
     * closes it. The empty-string concatenation turns a null message into the text "null".
     */
    public void alertmessage(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
        builder.setMessage("" + msg)
                .setCancelable(false)
                .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Constant.Companion.keyboardhide(getActivity());
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAPIResponse(AppData appData, String callerFunction) {
        // Every failed or null response falls into the else branch at the end. A null appData
        // (an answer with neither data nor a message) shows the service-unavailable text there.
        if (appData != null && callerFunction != null && appData.isSucceeded()) {
            switch (callerFunction) {
                case "GET_PROFILE":
                    // Only the record whose account number equals accountnumber fills the screen.
                    // The security question list always comes from the first record. A null field
                    // in the matched record throws, and the catch below hides the progress dialog,
                    // leaving the fields filled so far.
                    Arrayaccount = (ArrayList<MyAccountdataset>) appData.getData();
                    try {
                        if (Arrayaccount.size() > 0) {
                            for (int i = 0; i < Arrayaccount.size(); i++) {
                                if (Arrayaccount.get(i).getAccountNumber().equalsIgnoreCase(accountnumber)) {
                                    sharedpref.savePreferences(Constant.Companion.getCUSTOMER_EMAIL_ID(), Arrayaccount.get(i).getEmailID());
                                    tv_custname.setText(Arrayaccount.get(i).getFullName());
                                    tv_customernumber_detail.setText(Arrayaccount.get(i).getUtilityAccountNumber());

                                    // Phone numbers are stripped of the server's formatting and
                                    // then formatted again for display.
                                    String mobileNumber = Utils.removeBackedFormatPhoneNumber(Arrayaccount.get(i).getMobilePhone().toString());
                                    String AlternateNumber = Utils.removeBackedFormatPhoneNumber(Arrayaccount.get(i).getHomePhone().toString());
                                    et_primary_phone.setText(Constant.Companion.utilityFormatPhoneNumber(mobileNumber));
                                    et_alternativephone.setText(Constant.Companion.utilityFormatPhoneNumber(AlternateNumber));

                                    existingEmailAddress = Arrayaccount.get(i).getEmailID();
                                    primary_emailAddress = Arrayaccount.get(i).getEmailID();
                                    et_email.setText(primary_emailAddress);

                                    String AlternateEmailID = Arrayaccount.get(i).getAlternateEmailID();
                                    et_alternate_email.setText(((BaseActivity) getActivity()).checkStringNotNull(AlternateEmailID));

                                    String properties = Arrayaccount.get(i).getProperties();
                                    tv_properties_details.setText(((BaseActivity) getActivity()).checkStringNotNull(properties));

                                    String communicationaddress = Arrayaccount.get(i).getCommunicationAddress();
                                    tv_communication_properties_details.setText(((BaseActivity) getActivity()).checkStringNotNull(communicationaddress));
                                    tv_actno_details.setText(DBNew.getControlText(getString(R.string.MyAccount_Profile_ServiceAccount), languageCode) + " # " + accountnumber);
                                    // The default payment type and id are stored globally; the
                                    // ll_payment click reads them when it opens the payment
                                    // screen.
                                    GlobalAccess.getInstance().DEFAULT_PAYMENT_ID = Arrayaccount.get(i).getDefaultPayType();
                                    GlobalAccess.getInstance().DEFAULT_PAY_ID = Arrayaccount.get(i).getDefaultPayId();
                                    // Empty stored answers are shown as blank rather than copied,
                                    // so the masked fields never display placeholder text.
                                    if (!SCMUtils.isEmptyString(Arrayaccount.get(i).getHintsAns())) {
                                        et_security_ans1.setText(Arrayaccount.get(i).getHintsAns());
                                    } else {
                                        et_security_ans1.setText("");
                                    }

                                    if (!SCMUtils.isEmptyString(Arrayaccount.get(i).getHintsAns2())) {
                                        et_security_ans2.setText(Arrayaccount.get(i).getHintsAns2());
                                    } else {
                                        et_security_ans2.setText("");
                                    }

                                    tv_security_question_1.setText(Arrayaccount.get(i).getSecurityQuestion());
                                    tv_security_question_2.setText(Arrayaccount.get(i).getSecurityQuestion2());
                                    QuestionId = Arrayaccount.get(i).getSecurityQuestionId();
                                    QuestionId2 = Arrayaccount.get(i).getSecurityQuestionId2();

                                    String primaryPhoenType = "" + Arrayaccount.get(i).getMobilePhoneType();
                                    String secondaryPhoneType = "" + Arrayaccount.get(i).getHomePhoneType();
                                }

                                // The question list and QuestionMap come from record 0 only, and
                                // only when that record has questions; otherwise the earlier list
                                // stays.
                                if (i == 0 && Arrayaccount.get(i).getArrListSecurityquestion_dataset().size() > 0) {
                                    securityquestion_datasets = Arrayaccount.get(i).getArrListSecurityquestion_dataset();
                                    securityquestion1_items = new String[Arrayaccount.get(i).getArrListSecurityquestion_dataset().size()];
                                    for (int ii = 0; ii < Arrayaccount.get(i).getArrListSecurityquestion_dataset().size(); ii++) {
                                        QuestionMap.put(Arrayaccount.get(i).getArrListSecurityquestion_dataset().get(ii).getQuestionId(), Arrayaccount.get(i).getArrListSecurityquestion_dataset().get(ii).getQuestion());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SCMProgressDialog.hideProgressDialog();
                    }
                    // Any path through this case ends with the progress dialog hidden, including
                    // the empty list and the exception path.
                    SCMProgressDialog.hideProgressDialog();
                    break;

                case "SET_PROFILE":
                    // The data is a JSON array string; only the first object's Status and Message
                    // are read. Status "1" shows the message and reloads the profile on OK. "0"
                    // shows the message only. Other values show nothing.
                    String str = (String) appData.getData();
                    if (str != null) {
                        try {
                            JSONArray SubJSonArray = new JSONArray(str);
                            String Status = SubJSonArray.optJSONObject(0).optString("Status");
                            String Message = SubJSonArray.optJSONObject(0).optString("Message");

                            if (Status.equalsIgnoreCase("1")) {
                                SCMProgressDialog.hideProgressDialog();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setCustomTitle(Utils.customTitle(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode)));
                                builder.setMessage(Message)
                                        .setCancelable(false)
                                        .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                SCMProgressDialog.showProgressDialog(getActivity());
                                                myAccountManager.getProfile("GET_PROFILE", accountnumber, sharedpref.loadPreferences(Constant.Companion.getLoginToken()), languageCode
                                                        , sharedpref.loadPreferences(Constant.Companion.getUSERID()));

                                            }
                                        });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                // The message view exists only once the dialog is shown, which is
                                // why the text size and centering are applied after show.
                                TextView messageTV = (TextView) dialog.findViewById(android.R.id.message);
                                messageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
                                messageTV.setGravity(Gravity.CENTER_HORIZONTAL);
                            } else if (Status.equalsIgnoreCase("0")) {
                                SCMProgressDialog.hideProgressDialog();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setCustomTitle(Utils.customTitle(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode)));
                                builder.setMessage(Message)
                                        .setCancelable(false)
                                        .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                TextView messageTV = (TextView) dialog.findViewById(android.R.id.message);
                                messageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
                                messageTV.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case "GET_PROPERTIES_ZIP":
                    // A non-empty list replaces the zip suggestions; an empty one shows the
                    // response's error message and keeps the old list.
                    ZipArray = (ArrayList<ZipCode_propertyaddrs_dataset>) appData.getData();
                    if (ZipArray.size() > 0) {
                        zip_list_datasets = ZipArray;
                        ziplist_items = new String[zip_list_datasets.size()];
                        String[] ziplistIdList = new String[ZipArray.size()];
                        for (int i = 0; i < ZipArray.size(); i++) {

                            ziplist_items[i] = ZipArray.get(i).getZipcode();
                        }
                    } else {
                        Utils.showAlert(getActivity(), appData.getErrorMessage());
                    }

                    break;

                case "GET_PROPERTIES_STATE":
                    StateArray = (ArrayList<State_PropertyAddress_dataset>) appData.getData();
                    // The three arrays are built index-aligned in server order. The names array is
                    // then sorted, and the id arrays are rebuilt to follow its order.
                    if (StateArray.size() > 0) {
                        statelist_items = new String[StateArray.size()];
                        stateIdList = new String[StateArray.size()];
                        stateIdListAlpha = new String[StateArray.size()];

                        for (int i = 0; i < StateArray.size(); i++) {
                            statelist_items[i] = StateArray.get(i).getStateName().toString();
                            stateIdList[i] = StateArray.get(i).getStateId().toString();
                            String stateid_dp = stateIdList[i].replace("|", ",");
                            String alpha = stateid_dp.split(",")[1];
                            stateIdListAlpha[i] = alpha;
                        }
                        // Arrays.sort uses case-sensitive natural String order. For example,
                        // server names ["Beta", "Alpha"] with ids ["2|B", "1|A"] become names
                        // ["Alpha", "Beta"] with ids rebuilt as ["1|A", "2|B"]. If two states
                        // share a name, the later server entry wins for both positions.
                        Arrays.sort(statelist_items);
                        for (int i = 0; i < statelist_items.length; i++) {
                            for (int j = 0; j < StateArray.size(); j++) {
                                if (StateArray.get(j).getStateName().toString().equals(statelist_items[i])) {
                                    stateIdList[i] = StateArray.get(j).getStateId().toString();
                                    stateIdListAlpha[i] = stateIdList[i].replace("|", ",").split(",")[1];
                                }
                            }
                        }
                    } else {
                        Utils.showAlert(getActivity(), appData.getErrorMessage());
                    }
                    break;

                case "GET_CCB_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE":
                    try {
                        // The data is parsed as a JSON object. "Y" sends the second step from the
                        // current editor fields, with the numeric State, isPOBox as "true" or
                        // "false", the address id from record 0, mailingAddressType and
                        // expiryDate. "N" shows remarksField; any other flag shows a fixed English
                        // message.
                        JSONObject mainObject2 = new JSONObject(appData.getData().toString());
                        String flag = mainObject2.optString("successFlagField");
                        if (flag.equalsIgnoreCase("Y")) {
                            SCMProgressDialog.showProgressDialog(getActivity());
                            myAccountManager.updateCommunicationAddress("GET_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE", String.valueOf(isPOBox), isPOBox ? et_po_box.getText().toString() : et_address_line_1.getText().toString(),
                                    isPOBox ? "" : et_address_line_2.getText().toString(),
                                    et_city_name.getText().toString(),
                                    State, et_zip_code.getText().toString(),
                                    et_country.getText().toString(), "",
                                    sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getLoginToken()),
                                    sharedpref.loadPreferences(Constant.Companion.getSessionCode()), sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), Arrayaccount.get(0).getAddressId(), mailingAddressType, expiryDate);
                        } else if (flag.equalsIgnoreCase("N")) {
                            SCMProgressDialog.hideProgressDialog();
                            Utils.showAlert(getActivity(), mainObject2.optString("remarksField"));
                        } else {
                            SCMProgressDialog.hideProgressDialog();
                            Utils.showAlert(getActivity(), "Something went wrong.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case "GET_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE":
                    try {
                        // The progress dialog is hidden first, so the result message is not
                        // stacked over it.
                        SCMProgressDialog.hideProgressDialog();
                    } catch (Exception e) {

                    }

                    try {
                        Constant.Companion.keyboardhide(getActivity());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setCustomTitle(Utils.customTitle(getActivity(), DBNew.getControlText(getString(R.string.Common_Alert), languageCode)));
                        // The server's reply text is shown as the message. OK closes the editor if
                        // it is still open and reloads the profile, so the screen shows the saved
                        // address.
                        builder.setMessage("" + appData.getData())
                                .setCancelable(false)
                                .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        if (edit_MA_dialog != null && edit_MA_dialog.isShowing()) {
                                            edit_MA_dialog.dismiss();
                                        }
                                        SCMProgressDialog.showProgressDialog(getActivity());
                                        myAccountManager.getProfile("GET_PROFILE", accountnumber, sharedpref.loadPreferences(Constant.Companion.getLoginToken()), languageCode
                                                , sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        TextView messageTV = (TextView) dialog.findViewById(android.R.id.message);
                        messageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
                        messageTV.setGravity(Gravity.CENTER_HORIZONTAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "GET_PROPERTIES_ADDRESS_VALIDATE":

                    try {
                        SCMProgressDialog.hideProgressDialog();
                    } catch (Exception e) {

                    }

                    try {

                        Boolean valid_address = false;
                        // The data must be a Boolean. A different type fails the cast, and null
                        // fails the unboxing. Both are caught, and the response's error message is
                        // shown instead of a validity message.
                        valid_address = (Boolean) appData.getData();
                        if (valid_address) {
                            Utils.showAlert(getActivity(), DBNew.getControlText("ML_MyAccount_Msg_UspsValid", languageCode));
                        } else {
                            Utils.showAlert(getActivity(), DBNew.getControlText("ML_MyAccount_Msg_UspsInvalid", languageCode));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showAlert(getActivity(), appData.getErrorMessage());
                    }

                    break;

                case "UPDATE_PRIMARY_EMAIL_ADDRESS_ALL":

                    // Goes straight to SET_PROFILE with the current field values, without showing
                    // a progress dialog here. When the alternative phone is empty, 0 replaces its
                    // type index.
                    if (et_alternativephone.getText().toString().isEmpty()) {
                        myAccountManager.setProfile("SET_PROFILE", sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), accountnumber
                                , sharedpref.loadPreferences(Constant.Companion.getUSERID()), et_email.getText().toString(), et_alternate_email.getText().toString(), et_primary_phone.getText().toString().replace("-", ""), et_alternativephone.getText().toString().replace("-", ""), sharedpref.loadPreferences(Constant.Companion.getLoginToken())
                                , sharedpref.loadPreferences(Constant.Companion.getSessionCode()), Arrayaccount.get(0).getFullName(), et_security_ans1.getText().toString(), et_security_ans2.getText().toString()
                                , QuestionId, QuestionId2, "0", sharedpref.loadPreferences(Constant.Companion.getUSERID()), languageCode, flagSelectionPrimaryPhone, 0);
                    } else {

                        myAccountManager.setProfile("SET_PROFILE", sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), accountnumber
                                , sharedpref.loadPreferences(Constant.Companion.getUSERID()), et_email.getText().toString(), et_alternate_email.getText().toString(), et_primary_phone.getText().toString().replace("-", ""), et_alternativephone.getText().toString().replace("-", ""), sharedpref.loadPreferences(Constant.Companion.getLoginToken())
                                , sharedpref.loadPreferences(Constant.Companion.getSessionCode()), Arrayaccount.get(0).getFullName(), et_security_ans1.getText().toString(), et_security_ans2.getText().toString()
                                , QuestionId, QuestionId2, "0", sharedpref.loadPreferences(Constant.Companion.getUSERID()), languageCode, flagSelectionPrimaryPhone, flagPositionAlternativePhone);

                    }
                    break;

                // This is the first step of the profile save. Only a "Y" flag sends SET_PROFILE,
                // and that call sends the current security answers and question ids.
                case "UPDATE_CCB_PROFILE":
                    try {
                        JSONObject mainObject = new JSONObject(appData.getData().toString());
                        String flag = mainObject.optString("successFlagField");
                        if (flag.equalsIgnoreCase("Y")) {
                            SCMProgressDialog.showProgressDialog(getActivity());
                            // The same SET_PROFILE request as above. The only difference is that
                            // an empty alternative phone sends 0 as its type index instead of
                            // flagPositionAlternativePhone.
                            if (et_alternativephone.getText().toString().isEmpty()) {
                                myAccountManager.setProfile("SET_PROFILE", sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), accountnumber
                                        , sharedpref.loadPreferences(Constant.Companion.getUSERID()), et_email.getText().toString(), et_alternate_email.getText().toString(), et_primary_phone.getText().toString().replace("-", ""), et_alternativephone.getText().toString().replace("-", ""), sharedpref.loadPreferences(Constant.Companion.getLoginToken())
                                        , sharedpref.loadPreferences(Constant.Companion.getSessionCode()), Arrayaccount.get(0).getFullName(), et_security_ans1.getText().toString(), et_security_ans2.getText().toString(), QuestionId, QuestionId2
                                        , "0", sharedpref.loadPreferences(Constant.Companion.getUSERID()), languageCode, flagSelectionPrimaryPhone, 0);
                            } else {
                                myAccountManager.setProfile("SET_PROFILE", sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), accountnumber
                                        , sharedpref.loadPreferences(Constant.Companion.getUSERID()), et_email.getText().toString(), et_alternate_email.getText().toString(), et_primary_phone.getText().toString().replace("-", ""), et_alternativephone.getText().toString().replace("-", ""), sharedpref.loadPreferences(Constant.Companion.getLoginToken())
                                        , sharedpref.loadPreferences(Constant.Companion.getSessionCode()), Arrayaccount.get(0).getFullName(), et_security_ans1.getText().toString(), et_security_ans2.getText().toString(), QuestionId, QuestionId2
                                        , "0", sharedpref.loadPreferences(Constant.Companion.getUSERID()), languageCode, flagSelectionPrimaryPhone, flagPositionAlternativePhone);
                            }
                        } else if (flag.equalsIgnoreCase("N")) {
                            SCMProgressDialog.hideProgressDialog();
                            // A "N" flag ends the save here, and the server's remarks are shown
                            // unchanged.
                            Utils.showAlert(getActivity(), mainObject.optString("remarksField"));
                        } else {
                            SCMProgressDialog.hideProgressDialog();
                            Utils.showAlert(getActivity(), "Something went wrong.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }


        } else {
            // A failed or empty response also closes the address editor, so a failed save does not
            // leave the dialog open behind the alert.
            if (edit_MA_dialog != null && edit_MA_dialog.isShowing()) {
                edit_MA_dialog.dismiss();
            }
            SCMProgressDialog.hideProgressDialog();
            Utils.showAlert(getActivity(), appData != null ? appData.getErrorMessage() : DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
        }
    }

    @Override
    public void onAPIParsingException(JSONException e, String callerFuntion) {
        // Any response that failed to parse ends the wait and shows the generic
        // service-unavailable text, whatever the caller.
        SCMProgressDialog.hideProgressDialog();
        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Setup order matters: preferences and DBNew come before languageCode, and both before
        // initlizePhoneType and any text lookups. If any step throws, the rest is skipped, but the
        // inflated view is still returned.
        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            initlizePhoneType();
            accountnumber = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
            myAccountManager = new MyAccountmanager(new MyAccountParser(), MyAccount_Profile_Fragment.this);

            tv_custname = (TextView) rootView.findViewById(R.id.tv_custname);
            tv_customernumber_detail = (TextView) rootView.findViewById(R.id.tv_customernumber_detail);
            tv_properties_details = (TextView) rootView.findViewById(R.id.tv_properties_details);
            iv_arrow_prop = (TextView) rootView.findViewById(R.id.iv_arrow_prop);

            tv_primaryContactType = rootView.findViewById(R.id.tv_primaryContactType);
            tv_secondaryContactType = rootView.findViewById(R.id.tv_secondaryContactType);

            iv_edit = (TextView) rootView.findViewById(R.id.iv_edit);
            tv_communication_properties_details = (TextView) rootView.findViewById(R.id.tv_communication_properties_details);
            tv_cardandbankname_details = (TextView) rootView.findViewById(R.id.tv_cardandbankname_details);
            tv_cardandbanknumber_details = (TextView) rootView.findViewById(R.id.tv_cardandbanknumber_details);
            tv_cardexpiraydate_details = (TextView) rootView.findViewById(R.id.tv_cardexpiraydate_details);
            tv_actno_details = (TextView) rootView.findViewById(R.id.tv_actno_details);

            ll_primaryPhoneType = rootView.findViewById(R.id.ll_primaryPhoneType);
            // Both phone-type rows start hidden; setAccessibility may still pass them to
            // setReadable later.
            ll_primaryPhoneType.setVisibility(View.GONE);

            ll_secondaryPhoneType = rootView.findViewById(R.id.ll_secondaryPhoneType);
            ll_secondaryPhoneType.setVisibility(View.GONE);

            tv_security_question_1 = (TextView) rootView.findViewById(R.id.tv_security_question_1);
            tv_security_question_2 = (TextView) rootView.findViewById(R.id.tv_security_question_2);
            SLog.e(TAG, "MyAccount_profile_Fragment oncreate");
            tv_properties = (TextView) rootView.findViewById(R.id.tv_properties);
            tv_disclaimer = (TextView) rootView.findViewById(R.id.tv_disclaimer);
            final TextView tv_read_more = (TextView) rootView.findViewById(R.id.tv_read_more);
            // The disclaimer is shown when isFeatureShown returns true.
            if (DBNew.isFeatureShown("MyAccount.Profile.Disclaimer")) {
                tv_disclaimer.setVisibility(View.VISIBLE);

                ((Myaccount_Screen) getActivity()).checkTextviewEllipsized(tv_disclaimer, tv_read_more, DBNew.getControlText("ML_MyAccount_Profile_Disclaimer", languageCode));
            }
            // These toolbar views are looked up on the activity rather than on rootView, so the
            // host activity's layout must contain them.
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);

            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            tv_editmode.setVisibility(View.GONE);
            btn_Plus = (TextView) getActivity().findViewById(R.id.btn_Plus);
            btn_Plus.setVisibility(View.GONE);
            iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
            iv_searchicon.setVisibility(View.GONE);

            tv_cardandbanknumber_details_label = (TextView) rootView.findViewById(R.id.tv_cardandbanknumber_details_label);
            tv_cardexpiraydate_details_label = (TextView) rootView.findViewById(R.id.tv_cardexpiraydate_details_label);
            et_alternativephone = (EditText) rootView.findViewById(R.id.et_alternativephone);
            et_email = (EditText) rootView.findViewById(R.id.et_email);
            et_alternate_email = (EditText) rootView.findViewById(R.id.et_alternate_email);
            et_primary_phone = (EditText) rootView.findViewById(R.id.et_primary_phone);
            et_security_ans1 = (EditText) rootView.findViewById(R.id.et_security_ans1);
            et_security_ans2 = (EditText) rootView.findViewById(R.id.et_security_ans2);
            rel_security_question_1 = (RelativeLayout) rootView.findViewById(R.id.rel_security_question_1);
            rel_security_question_2 = (RelativeLayout) rootView.findViewById(R.id.rel_security_question_2);
            cv_paymentinfo = (RelativeLayout) rootView.findViewById(R.id.cv_paymentinfo);
            cv_mailing_address = (RelativeLayout) rootView.findViewById(R.id.cv_mailing_address);
            bottomview = (RelativeLayout) rootView.findViewById(R.id.bottomview);
            sharedpref = SharedprefStorage.getInstance(getActivity());
            iv_propertiesarrow = (TextView) rootView.findViewById(R.id.iv_propertiesarrow);
            iv_paymentinfoarrow = (TextView) rootView.findViewById(R.id.iv_paymentinfoarrow);
            iv_securityarrow2 = (TextView) rootView.findViewById(R.id.iv_securityarrow2);
            iv_securityarrow = (TextView) rootView.findViewById(R.id.iv_securityarrow);
            ll_properties = (LinearLayout) rootView.findViewById(R.id.ll_properties);
            ll_payment = (LinearLayout) rootView.findViewById(R.id.ll_payment);
            paymentlayout = (LinearLayout) rootView.findViewById(R.id.paymentlayout);
            bt_submit = (Button) rootView.findViewById(R.id.bt_submit);

            tv_editmode.setVisibility(View.GONE);
            tv_editmode.setText(DBNew.getControlText("ML_MyAccount_btn_Save", languageCode));

            // With more than one user property, the label gets a "(Default)" style suffix to show
            // that the address belongs to the default property.
            if (globalvariables.arrayuserproperty.size() > 1) {
                tv_properties.setText(DBNew.getControlText("ML_MYACCOUNT_Lbl_BillingAddress", languageCode) + "(" + DBNew.getControlText("ML_MyAccount_span_Default", languageCode) + ")");
            } else {
                tv_properties.setText(DBNew.getControlText("ML_MYACCOUNT_Lbl_BillingAddress", languageCode));
            }

            tv_modulename.setText(DBNew.getControlText(getString(R.string.DashBoard_MyAccount), languageCode));
            // The answers are masked like passwords, and the default typeface is set on both
            // fields.
            et_security_ans1.setTypeface(Typeface.DEFAULT);
            et_security_ans1.setTransformationMethod(new PasswordTransformationMethod());
            et_security_ans2.setTypeface(Typeface.DEFAULT);
            et_security_ans2.setTransformationMethod(new PasswordTransformationMethod());

            // When the email is configured as the user id, the field is locked and changes go
            // through EmailDilogue via the edit icon.
            if (Boolean.parseBoolean(DBNew.getUseEmailAsUserId("UserID"))) {
                iv_edit.setVisibility(View.VISIBLE);
                et_email.setEnabled(false);
            }
            try {
                int maxLength = Integer.parseInt(DBNew.getMaxLength("Email"));
                Constant.Companion.setMaxLength(et_email, maxLength, 2, "Email");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Constant.Companion.setMaxLength(et_email, 50, 2, "Email");
            }
            try {
                int maxLength = Integer.parseInt(DBNew.getMaxLength("Email"));
                Constant.Companion.setMaxLength(et_alternate_email, maxLength, 2, "Email");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Constant.Companion.setMaxLength(et_alternate_email, 50, 2, "Email");
            }


            // Answer length comes from the "Question" configuration with type 0. A value that is
            // not a number falls back to 20 with type 2.
            try {
                int maxLength = Integer.parseInt(DBNew.getMaxLength("Question"));
                Constant.Companion.setMaxLength(et_security_ans2, maxLength, 0, "SecurityQuestionId2");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Constant.Companion.setMaxLength(et_security_ans2, 20, 2, "SecurityQuestionId2");
            }
            try {
                int maxLength = Integer.parseInt(DBNew.getMaxLength("Question"));
                Constant.Companion.setMaxLength(et_security_ans1, maxLength, 0, "SecurityQuestionId");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Constant.Companion.setMaxLength(et_security_ans1, 20, 2, "SecurityQuestionId");
            }

            ll_properties.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Myaccount_Screen) getActivity()).onMyaccount_properties_selected(accountnumber, "properties");
                }
            });


            ll_primaryPhoneType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectContactType(tv_primaryContactType, 0);
                }
            });

            ll_secondaryPhoneType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The alternative phone's type can be chosen only after an alternative number
                    // has been entered.
                    if (!et_alternativephone.getText().toString().isEmpty()) {
                        selectContactType(tv_secondaryContactType, 1);
                    }
                }
            });

            rel_security_question_2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This guard keeps a double tap from stacking two question pickers;
                    // SecurityQuesdialog clears the flag when its picker closes.
                    if (!alertDisplayFlag) {
                        alertDisplayFlag = true;
                        SecurityQuesdialog(v);
                    }


                }
            });
            rel_security_question_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!alertDisplayFlag) {
                        alertDisplayFlag = true;
                        SecurityQuesdialog(v);
                    }
                }
            });

            // The alternative phone's filter also gets the secondary type label, while the primary
            // phone's filter gets null.
            et_primary_phone.addTextChangedListener(new PhoneNumberAddHyphenFilter(3, 6, et_primary_phone, getActivity(), null));
            et_alternativephone.addTextChangedListener(new PhoneNumberAddHyphenFilter(3, 6, et_alternativephone, getActivity(), tv_secondaryContactType));

            iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmailDilogue();
                }
            });


            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // alternateEmailValid stays null when the alternate field is empty. The
                        // later else-if checks emptiness first and short-circuits, so the null is
                        // never unboxed.
                        Boolean alternateEmailValid = null;
                        if (et_alternativephone.getText().toString().isEmpty()) {
                            flagPositionAlternativePhone = -1;
                        }
                        Boolean primaryemailvalid = Utils.validateEmail(et_email.getText().toString());
                        // The empty count covers only the primary phone and the email; both blank
                        // give the generic message, while one blank is left to the checks below.
                        int empty_flag = 0;
                        if (et_primary_phone.getText().toString().equalsIgnoreCase("")) {
                            empty_flag += 1;
                        }
                        if (et_email.getText().toString().trim().equalsIgnoreCase("")) {
                            empty_flag += 1;
                        }
                        if (empty_flag > 1) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_All_Blank_Message), languageCode));
                            return;
                        }
                        // Each CommonValidation helper returns true on failure, which ends the
                        // save with no request sent.
                        boolean isPrimaryPhnValidated = CommonValidation.primaryPhoneValidation(getActivity(), languageCode, DBNew, et_primary_phone);
                        if (isPrimaryPhnValidated) {
                            return;
                        }
                        if (!et_alternativephone.getText().toString().isEmpty()) {
                            boolean isAltPhnValidate = CommonValidation.SecondryPhoneValidation(getActivity(), languageCode, DBNew, et_alternativephone);
                            if (isAltPhnValidate) {
                                return;
                            }
                        }

                        if (!et_alternate_email.getText().toString().equalsIgnoreCase("")) {
                            alternateEmailValid = Utils.validateEmail(et_alternate_email.getText().toString());
                        }

                        boolean isPrimaryValid = CommonValidation.validateEmailid(getActivity(), languageCode, DBNew, et_email, 0);
                        if (isPrimaryValid) {
                            return;
                        }

                        if (!primaryemailvalid) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getInvalidErrorMessage("Email", languageCode));
                        } else if (!et_alternate_email.getText().toString().equalsIgnoreCase("") && !alternateEmailValid) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getInvalidErrorMessage("Email", languageCode));
                        } else {
                            Constant.Companion.keyboardhide(getActivity());
                            SCMProgressDialog.showProgressDialog(getActivity());
                            // This is the first of the two profile requests. Phone numbers are
                            // converted to the format the request expects, and a "Y" in its
                            // response sends SET_PROFILE.
                            myAccountManager.updateCCBProfile("UPDATE_CCB_PROFILE", sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), SCMUtils.convertToCCNPhoneFormat(et_alternativephone.getText().toString()),
                                    SCMUtils.convertToCCNPhoneFormat(et_primary_phone.getText().toString()), et_email.getText().toString(), "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            cv_mailing_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Edit_MailingAddress();
                }
            });

            ll_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry name is stored before opening the payment screen and passed along
                    // with the default payment ids and both flags.
                    backstackEntry = "Profile_Fragment";
                    ((Myaccount_Screen) getActivity()).onMyaccount_payment_selected(GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, bank, card, backstackEntry);

                }
            });


            // Three requests start under one progress dialog. Only the GET_PROFILE handler hides
            // it; the zip and state handlers leave it alone.
            SCMProgressDialog.showProgressDialog(getActivity());
            myAccountManager.getProfile("GET_PROFILE", accountnumber, sharedpref.loadPreferences(Constant.Companion.getLoginToken()), languageCode
                    , sharedpref.loadPreferences(Constant.Companion.getUSERID()));
            myAccountManager.getZipCode("GET_PROPERTIES_ZIP", sharedpref.loadPreferences(Constant.Companion.getLoginToken()), sharedpref.loadPreferences(Constant.Companion.getUSERID()));
            myAccountManager.getStateCode("GET_PROPERTIES_STATE", sharedpref.loadPreferences(Constant.Companion.getUSERID()));


            globalvariables.findAlltexts((ViewGroup) rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This check runs after the try block even if setup failed. In read-only mode the whole
        // layout is made readable and the bottom bar is hidden.
        if (GlobalAccess.getInstance().checkAccess("MyAccount.Profile.ReadOnly")) {
            ((Myaccount_Screen) getActivity()).setReadable(rootView);
            bottomview.setVisibility(View.GONE);

        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        SLog.e(TAG, "on resume of My acccount Called");
        // Permissions are applied again on every resume, so views made editable elsewhere are
        // locked again.
        setAccessibility();

    }

    @Override
    public void onStart() {
        super.onStart();
        Constant.Companion.keyboardhide(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SLog.e(TAG, "Activity detached");
    }

    /**
     * The address editor is closed first for any server error. No network shows the activity's
     * network alert. A zip error only ends the wait. SET_PROFILE and single-email errors show the
     * message and reload the profile. An error on the all-accounts email update still sends
     * SET_PROFILE. Anything else shows the error text.
     */
    @Override
    public void onInternalServerError(String error, String callerFunctionName) {
        if (edit_MA_dialog != null && edit_MA_dialog.isShowing()) {
            edit_MA_dialog.dismiss();
        }
        if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            SCMProgressDialog.hideProgressDialog();
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else if (callerFunctionName != null && callerFunctionName.equalsIgnoreCase("GET_PROPERTIES_ZIP")) {
            SCMProgressDialog.hideProgressDialog();
        } else if (callerFunctionName != null && !callerFunctionName.isEmpty() && callerFunctionName.equalsIgnoreCase("SET_PROFILE")) {
            SCMProgressDialog.hideProgressDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCustomTitle(Utils.customTitle(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode)));
            builder.setMessage(error).setCancelable(false).setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    SCMProgressDialog.showProgressDialog(getActivity());
                    myAccountManager.getProfile("GET_PROFILE", accountnumber, sharedpref.loadPreferences(Constant.Companion.getLoginToken()), languageCode
                            , sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            TextView messageTV = (TextView) dialog.findViewById(android.R.id.message);
            messageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
            messageTV.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (callerFunctionName != null && !callerFunctionName.isEmpty() && callerFunctionName.equalsIgnoreCase("UPDATE_PRIMARY_EMAIL_ADDRESS_SINGLE")) {
            SCMProgressDialog.hideProgressDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCustomTitle(Utils.customTitle(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode)));
            builder.setMessage(error).setCancelable(false).setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    SCMProgressDialog.showProgressDialog(getActivity());
                    myAccountManager.getProfile("GET_PROFILE", accountnumber, sharedpref.loadPreferences(Constant.Companion.getLoginToken()), languageCode
                            , sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            TextView messageTV = (TextView) dialog.findViewById(android.R.id.message);
            messageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
            messageTV.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (callerFunctionName != null && !callerFunctionName.isEmpty() && callerFunctionName.equalsIgnoreCase("UPDATE_PRIMARY_EMAIL_ADDRESS_ALL")) {
            // The profile save continues even though the email update reported an error, using the
            // current field values and type indexes.
            myAccountManager.setProfile("SET_PROFILE", sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), accountnumber
                    , sharedpref.loadPreferences(Constant.Companion.getUSERID()), et_email.getText().toString(), et_alternate_email.getText().toString(), et_primary_phone.getText().toString().replace("-", ""), et_alternativephone.getText().toString().replace("-", ""), sharedpref.loadPreferences(Constant.Companion.getLoginToken())
                    , sharedpref.loadPreferences(Constant.Companion.getSessionCode()), Arrayaccount.get(0).getFullName(), et_security_ans1.getText().toString(), et_security_ans2.getText().toString()
                    , QuestionId, QuestionId2, "0", sharedpref.loadPreferences(Constant.Companion.getUSERID()), languageCode, flagSelectionPrimaryPhone, flagPositionAlternativePhone);
        } else {
            SCMProgressDialog.hideProgressDialog();
            Utils.showAlert(getActivity(), error);
        }
    }

    @Override
    public void onRequestFormatException(String error, String callerFunctionName) {
        // Any malformed-request failure ends the wait and shows the generic service-unavailable
        // text.
        SCMProgressDialog.hideProgressDialog();
        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SLog.e(TAG, "Destroyed..........");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a single-choice contact-type picker over allContact. isPrimaryOrSecoundery picks which
     * stored index to preselect and update: 0 means the primary phone, any other value the
     * alternative. A tap sets the label, stores the index and closes the picker; there is no
     * confirm button.
     */
    public void selectContactType(final TextView contactKeyTextView, final int isPrimaryOrSecoundery) {
        try {
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(DBNew.getErrorMessage(getResources().getString(R.string.ML_MYACCOUNT_ContactNum_ContactType), languageCode));
            int item = -1;
            if (isPrimaryOrSecoundery == 0) {
                if (flagSelectionPrimaryPhone >= 0) {
                    item = flagSelectionPrimaryPhone;
                }
            } else {
                if (flagPositionAlternativePhone >= 0) {
                    item = flagPositionAlternativePhone;
                }
            }
            builder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), allContact), item, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int flagSelectionPrimaryPhone) {
                    try {
                        contactKeyTextView.setText(allContact[flagSelectionPrimaryPhone]);
                        if (isPrimaryOrSecoundery == 0) {
                            MyAccount_Profile_Fragment.this.flagSelectionPrimaryPhone = flagSelectionPrimaryPhone;
                        } else {
                            flagPositionAlternativePhone = flagSelectionPrimaryPhone;
                        }
                        // cancel closes the picker on the first tap, so the choice applies at
                        // once.
                        dialogInterface.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            AlertDialog alertD = builder.create();
            alertD.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
