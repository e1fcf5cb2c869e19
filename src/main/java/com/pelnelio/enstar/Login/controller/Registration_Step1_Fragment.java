/*
 * First step of account registration: a screen that collects an account number, an email and a set
 * of optional identity inputs, whose visibility and length limits come from the server. On
 * creation it sends a ZIP_CODE request through LoginAccountManager, with the fragment as listener.
 * That response fills the zip list and the autocomplete, then sends the DYNAMIC_REG_TASK request,
 * whose JSON shows rows and sets the min/max lengths kept in fields. The Next button validates in
 * a fixed order against those lengths and the rows' shown state, and stops at the first failure
 * with a localized alert. Tapping the zip field opens a single-choice dialog over the loaded zip
 * values, and all alert texts are looked up by key and the saved language code.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_dataset;
import com.pelnelio.enstar.utilities.BidirectionalMap;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.NetworkProvider;
import com.pelnelio.enstar.utilities.PhoneNumberAddHyphenFilter;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Registration_Step1_Fragment extends Fragment implements View.OnClickListener, OnAPIResponseListener {
    /**
     * Inputs read by the Next handler; the optional ones are validated only while their enclosing
     * row is shown.
     */
    EditText et_ssn, et_meterid, et_street_number, et_driving_license, et_phone, et_accountid, et_emailaddress;
    public Button bt_next, btn_cancel;
    AutoCompleteTextView et_zip;
    /**
     * Trimmed copies of the inputs, assigned only after every check in the Next handler passes.
     */
    String SSN, Accountid, ZipCode, Emailaddress;
    /**
     * Zip values listed by the dialog. ZipDialog rebuilds it from zip_list_datasets each time, so
     * a tapped row index maps straight into it.
     */
    String[] ziplist_items;
    /**
     * Value tapped in the zip dialog. As a field it survives between dialogs: pressing OK without
     * tapping writes back the last tapped value, or clears the input if nothing has been tapped
     * yet.
     */
    String selectedZip = "";
    /**
     * Step-two values matching the listener interface's parameters; they start as empty strings.
     */
    String FirstName = "", LastName = "", MiddleName = "", Address1 = "", Address2 = "", MobilePhone = "", AlternateEmail = "", RegistrationTermCond = "", RegistrationprivacyPol = "", CustomerId = "", status = "";
    /**
     * Rows around the optional inputs. They keep the visibility the layout gives them unless the
     * configuration response names them with Status True, which only ever sets VISIBLE.
     */
    LinearLayout ll_account_no, ll_email, ll_zip, ll_ssn, ll_meter_id, ll_street_number, ll_driving_license, ll_phone;

    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    String languageCode;
    /**
     * Source of every alert and dialog text: getControlText and getErrorMessage take a key plus
     * languageCode.
     */
    ScmDBHelper DBNew = null;
    private static final String TAG = "Registration_Step1_Fragment";
    /**
     * Replaced by the list from the ZIP_CODE response; until then it is empty and the zip dialog
     * has no rows.
     */
    ArrayList<ZipCode_dataset> zip_list_datasets = new ArrayList<ZipCode_dataset>();
    /**
     * Zip key to zip value pairs from the ZIP_CODE response.
     */
    BidirectionalMap<String, String> ZipMap = new BidirectionalMap<String, String>();
    /**
     * Limits read from the FieldLength object of the configuration response, where optInt gives 0
     * for a missing key. Until that response arrives both account bounds are 0, so any non-empty
     * account number fails the range check on Next.
     */
    private int accountNumberMinLength = 0, accountNumberMaxLength = 0, meterNumberMinLength = 0, meterNumberMaxLength = 0, drivingNumberMinLength = 0,
            drivingNumberMaxLength = 0;

    public Registration_Step1_Fragment() {

    }

    /**
     * Drops the single character at startPos when endPos is greater than startPos, otherwise cuts
     * the string off at startPos; endPos matters only through that comparison. Example: ("abcd",
     * 1, 3) gives "a" + "cd" = "acd", while ("abcd", 1, 1) gives "a". startPos must be a valid
     * index or substring throws.
     */
    public static String removeCharAt(String s, int startPos, int endPos) {
        return (s.substring(0, startPos) + ((endPos > startPos) ? s.substring(startPos + 1) : ""));
    }

    /**
     * Only logs the attach event.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("Fragment lifecycle", "onAttach");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_registration_step1, container, false);

        // Helpers are fetched first. If this block fails they stay null, and the next block throws
        // into its own catch before the click listeners are set.
        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            et_ssn = (EditText) rootView.findViewById(R.id.et_ssn);
            et_accountid = (EditText) rootView.findViewById(R.id.et_accountid);
            et_zip = (AutoCompleteTextView) rootView.findViewById(R.id.et_zip);
            et_emailaddress = (EditText) rootView.findViewById(R.id.et_emailaddress);
            et_meterid = (EditText) rootView.findViewById(R.id.et_meterid);
            et_street_number = (EditText) rootView.findViewById(R.id.et_street_number);
            et_driving_license = (EditText) rootView.findViewById(R.id.et_driving_license);
            et_phone = (EditText) rootView.findViewById(R.id.et_phone);

            bt_next = (Button) rootView.findViewById(R.id.bt_next);

            ll_account_no = (LinearLayout) rootView.findViewById(R.id.ll_account_no);
            ll_email = (LinearLayout) rootView.findViewById(R.id.ll_email);
            ll_zip = (LinearLayout) rootView.findViewById(R.id.ll_zip);
            ll_phone = (LinearLayout) rootView.findViewById(R.id.ll_phone);
            ll_ssn = (LinearLayout) rootView.findViewById(R.id.ll_ssn);

            ll_driving_license = (LinearLayout) rootView.findViewById(R.id.ll_driving_license);
            ll_meter_id = (LinearLayout) rootView.findViewById(R.id.ll_meter_id);
            ll_street_number = (LinearLayout) rootView.findViewById(R.id.ll_street_number);

            // With the AccountNumberIsNumeric preference equal to "true" in any case, the account
            // input accepts digits only; otherwise it also accepts a hyphen.
            if(sharedpref.loadPreferences(Constant.Companion.getAccountNumberIsNumeric()).equalsIgnoreCase("true"))
                et_accountid.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            else
                et_accountid.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));

            bt_next.setOnClickListener(this);
            et_zip.setOnClickListener(this);
            et_phone.addTextChangedListener(new PhoneNumberAddHyphenFilter(3, 6, et_phone, getActivity(), null));

            // The fragment is passed as the listener, so the ZIP_CODE result and the chained
            // DYNAMIC_REG_TASK result both arrive in onAPIResponse.
            loginManager = new LoginAccountManager(new LoginParser(), this);
            // The progress dialog opened here stays up across both chained requests. It is closed
            // by the configuration response, by an error callback, or by a failure while handling
            // the zip list.
            SCMProgressDialog.showProgressDialog(getActivity());
            loginManager.postGetZipTaskRequest("ZIP_CODE", "");

            // set text
            globalvariables.findAlltexts((ViewGroup) rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the zip input and the Next button are registered with this listener in
        // onCreateView.
        switch (v.getId()) {


            // Passing the zip input itself lets ZipDialog preselect the current value and lets its
            // OK button write back to the input.
            case R.id.et_zip:
                try {
                    ZipDialog(et_zip);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.bt_next:

                try {

                    SLog.d(TAG, "length--" + et_accountid.getText().toString().trim().length() + "min" + accountNumberMinLength + "max" + accountNumberMaxLength);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // count blank fields; more than one blank shows a single combined message
                    int checkFalg = 0;
                    // Account number and email count whenever empty; the others count only while
                    // shown. Example: account and email both blank gives 2, so the combined
                    // message appears instead of a per-field one.
                    if (et_accountid.getText().toString().trim().equalsIgnoreCase("")) {
                        checkFalg++;
                    }
                    if (et_emailaddress.getText().toString().trim().equalsIgnoreCase("")) {
                        checkFalg++;
                    }
                    if (et_ssn.getText().toString().trim().equalsIgnoreCase("") && et_ssn.isShown()) {
                        checkFalg++;
                    }
                    if (et_zip.getText().toString().trim().equalsIgnoreCase("") && et_zip.isShown()) {
                        checkFalg++;
                    }
                    if (et_phone.getText().toString().trim().equalsIgnoreCase("") && et_phone.isShown()) {
                        checkFalg++;
                    }
                    if (et_street_number.getText().toString().trim().equalsIgnoreCase("") && et_street_number.isShown()) {
                        checkFalg++;
                    }
                    if (et_meterid.getText().toString().trim().equalsIgnoreCase("") && et_meterid.isShown()) {
                        checkFalg++;
                    }
                    if (et_driving_license.getText().toString().trim().equalsIgnoreCase("") && et_driving_license.isShown()) {
                        checkFalg++;
                    }
                    // With at most one blank input, the per-field checks below run in a fixed
                    // order. The first failure focuses its input, shows its message and ends the
                    // handler.
                    if (checkFalg > 1) {

                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_All_Blank_Message), languageCode));
                        return;
                    }

                    if (et_accountid.getText().toString().trim().equalsIgnoreCase("")) {
                        et_accountid.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_ValidAccNo), languageCode));
                        return;
                    }

                    if (et_emailaddress.getText().toString().trim().equalsIgnoreCase("")) {
                        et_emailaddress.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankEmail), languageCode));
                        return;
                    }
                    // isShown is true only while the view and all its ancestors are visible, so a
                    // hidden row skips its check.
                    if (ll_ssn.isShown() && et_ssn.getText().toString().trim().equalsIgnoreCase("")) {
                        et_ssn.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankSSN), languageCode));
                        return;
                    }

                    if (ll_zip.isShown()) {
                        // A zip shorter than 5 characters is reported with the same message as a
                        // blank one.
                        if (et_zip.getText().toString().trim().equalsIgnoreCase("") || et_zip.getText().toString().trim().length() < 5) {
                            et_zip.requestFocus();
                            Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankZipCode), languageCode));
                            return;
                        }
                    }

                    if (ll_meter_id.isShown() && et_meterid.getText().toString().trim().equalsIgnoreCase("")) {
                        et_meterid.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankMeterId), languageCode));
                        return;
                    }
                    if (ll_street_number.isShown() && et_street_number.getText().toString().trim().equalsIgnoreCase("")) {
                        et_street_number.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankStreetNo), languageCode));
                        return;
                    }

                    if (ll_phone.isShown() && et_phone.getText().toString().trim().equalsIgnoreCase("")) {
                        et_phone.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankPhone), languageCode));
                        return;
                    }

                    if (ll_driving_license.isShown() && et_driving_license.getText().toString().trim().equalsIgnoreCase("")) {
                        et_driving_license.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankDrivingLic), languageCode));
                        return;
                    }

                    // Format is checked only after all blank checks, so an empty email is caught
                    // above. A malformed one reuses the same blank-email message.
                    Boolean emailIsvalid = Utils.validateEmail(et_emailaddress.getText().toString());
                    if (!emailIsvalid) {
                        et_emailaddress.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankEmail), languageCode));
                        return;
                    }

                    // Both bounds are inclusive. In the message, any "8" becomes the minimum and
                    // then any "16" becomes the maximum. Example: with bounds 6 and 12, lengths 6
                    // through 12 pass and a 5-character account fails with "8" shown as "6" and
                    // "16" as "12".
                    if (!(et_accountid.getText().toString().trim().length() >= accountNumberMinLength && et_accountid.getText().toString().trim().length() <= accountNumberMaxLength)) {
                        et_accountid.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_ValidAccNo), languageCode).replace("8", Integer.toString(accountNumberMinLength)).replace("16", Integer.toString(accountNumberMaxLength)));
                        return;
                    }

                    // An SSN under 4 characters is rejected. One containing "0000" anywhere, such
                    // as "10000", is also cleared before the alert.
                    if (ll_ssn.isShown() && !et_ssn.getText().toString().equalsIgnoreCase("")) {
                        if (et_ssn.getText().toString().trim().length() < 4) {
                            et_ssn.requestFocus();
                            Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankSSN), languageCode));
                            return;
                        } else if (et_ssn.getText().toString().trim().contains("0000")) {
                            et_ssn.requestFocus();
                            et_ssn.setText("");
                            Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankSSN), languageCode));
                            return;
                        }
                    }

                    if (ll_meter_id.isShown()) {
                        // Inclusive range with the {min}/{max} placeholders filled from the server
                        // values. Example: bounds 5 and 10 accept lengths 5 through 10 and reject
                        // 4 or 11.
                        if (et_meterid.getText().toString().trim().length() < meterNumberMinLength || et_meterid.getText().toString().trim().length() > meterNumberMaxLength) {
                            et_meterid.requestFocus();
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Reg_ValidMeterNo), languageCode).replace("{min}", Integer.toString(meterNumberMinLength)).replace("{max}", Integer.toString(meterNumberMaxLength)));
                            return;
                        }
                    }

                    if (ll_driving_license.isShown()) {
                        // Same inclusive check as the meter. This input gets no length filter from
                        // the configuration, so an over-long entry is caught only here.
                        if (et_driving_license.getText().toString().trim().length() < drivingNumberMinLength || et_driving_license.getText().toString().trim().length() > drivingNumberMaxLength) {
                            et_driving_license.requestFocus();
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Reg_ValidDrivingNo), languageCode).replace("{min}", Integer.toString(drivingNumberMinLength)).replace("{max}", Integer.toString(drivingNumberMaxLength)));
                            return;
                        }
                    }

                    if (ll_phone.isShown()) {
                        if (!et_phone.getText().toString().equalsIgnoreCase("")) {
                            // An empty phone in a shown row was already rejected above, so only
                            // non-empty text reaches here. IsMobileValid receives the trimmed text
                            // and 88.
                            boolean phoneIsValid = Constant.Companion.IsMobileValid(et_phone.getText().toString().trim(), 88);
                            if (!phoneIsValid) {
                                et_phone.requestFocus();
                                Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankPhone), languageCode));
                                return;
                            }
                        }
                    }

                    // Reached only when every check passes. The values are kept in fields and the
                    // keyboard is hidden; this handler itself opens no further step.
                    SSN = et_ssn.getText().toString().trim();
                    Accountid = et_accountid.getText().toString().trim();
                    ZipCode = et_zip.getText().toString().trim();

                    Emailaddress = et_emailaddress.getText().toString().trim();

                    Constant.Companion.keyboardhide(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Builds a single-choice dialog over the loaded zip values. A tap only records selectedZip;
     * the input changes when OK is pressed. A checked index of -1 starts the dialog with no row
     * selected.
     */
    public void ZipDialog(final View v) {
        try {
            AlertDialog.Builder ServBuilder = new AlertDialog.Builder(getActivity());
            ServBuilder.setTitle(DBNew.getControlText("ML_SERVICE_Place_Select", languageCode) + " " + DBNew.getControlText("ML_SrvcRqust_p_ZipCode8", languageCode));

            // For an empty input the loop below matches only a zip value that is itself empty, so
            // zip normally stays -1.
            if (et_zip.getText().toString().equalsIgnoreCase("")) {
                ziplist_items = new String[zip_list_datasets.size()];
                int zip = -1;
                for (int i = 0; i < zip_list_datasets.size(); i++)
                    ziplist_items[i] = zip_list_datasets.get(i).getZipCode_value().toString();

                for (int i = 0; i < ziplist_items.length; i++) {
                    if (ziplist_items[i].equalsIgnoreCase(et_zip.getText().toString())) {
                        zip = i;
                        SLog.d(TAG, "hi" + ziplist_items[zip]);
                    }
                }

                ServBuilder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), ziplist_items), zip, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        selectedZip = ziplist_items[item].toString();

                    }
                });
            } else if (!et_zip.getText().toString().equalsIgnoreCase("") && v == et_zip) {
                // With text already in the input, the row equal to it, ignoring case, starts
                // checked. If several rows match, the last one wins. When the input has text and v
                // is not the zip input, neither branch adds rows.
                ziplist_items = new String[zip_list_datasets.size()];
                int zip = -1;
                for (int i = 0; i < zip_list_datasets.size(); i++) {
                    ziplist_items[i] = zip_list_datasets.get(i).getZipCode_value().toString();
                    SLog.d(TAG, "Zip:" + i + "1 " + ziplist_items[i]);
                }
                for (int i = 0; i < ziplist_items.length; i++)
                    if (ziplist_items[i].equalsIgnoreCase(et_zip.getText().toString()))
                        zip = i;

                ServBuilder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), ziplist_items), zip, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        try {
                            selectedZip = ziplist_items[item].toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            // OK copies the last tapped value into the input or clears it when none was tapped. It
            // acts only when v is the zip input.
            ServBuilder.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialoginterface, int i) {
                    try {

                        if (v == et_zip) {
                            if (!selectedZip.equalsIgnoreCase("")) {
                                et_zip.setText(selectedZip);
                            } else {
                                et_zip.setText("");
                                selectedZip = "";
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ServBuilder.setNegativeButton(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            AlertDialog Serv_Select = ServBuilder.create();
            Serv_Select.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a message that back presses and outside taps can't dismiss; only OK closes it. The ""
     * + alert concatenation shows a null message as the text "null".
     */
    @SuppressWarnings("deprecation")
    public void alertmessage(String alert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
        builder.setMessage("" + alert).setCancelable(false).setPositiveButton(DBNew.getControlText("ML_Others_Span_OK", languageCode), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert_dialog = builder.create();
        alert_dialog.show();

    }

    /**
     * Carries the step-one values to step two as 14 strings. The parameter order differs from the
     * field order (Emailaddress before ZipCode, MiddleName before LastName), so callers must match
     * by position.
     */
    public interface Registration_fragment_Listener {
        public void onregistration_step2_selected(String SSN, String Accountid, String Emailaddress, String ZipCode, String FirstName, String MiddleName,
                                                  String LastName, String Address1, String Address2, String MobilePhone, String Status, String RegistrationTermCond,
                                                  String RegistrationprivacyPol, String CustomerId);
    }

    /**
     * Fetches the registration configuration off the main thread through
     * WebServicesPost.GetDynamicRegistration and applies it the same way as the DYNAMIC_REG_TASK
     * branch of onAPIResponse. A failed call leaves the response empty, which leads to the
     * service-unavailable alert.
     */
    private class GetDynamicRegistrationTask extends AsyncTask<String, Void, String> {
        protected Context applicationContext;

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);
        }

        @Override
        protected String doInBackground(String... params) {

            String response = "";
            try {
                response = WebServicesPost.GetDynamicRegistration();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;

        }

        @Override
        protected void onPostExecute(String dynamicRegistraionResult) {
            super.onPostExecute(dynamicRegistraionResult);
            try {
                SCMProgressDialog.hideProgressDialog();
                // The response is a JSON array whose first object holds the Questions and
                // FieldLength arrays. A missing key throws from getJSONArray into the catch, with
                // the progress dialog already hidden.
                if (!dynamicRegistraionResult.equalsIgnoreCase("")) {
                    JSONArray jsonarray = new JSONArray(dynamicRegistraionResult);
                    JSONObject jsonarray_data = jsonarray.getJSONObject(0);

                    JSONArray JarrayQuestion = jsonarray_data.getJSONArray("Questions");
                    JSONArray JarrayFieldLength = jsonarray_data.getJSONArray("FieldLength");
                    if (JarrayQuestion.length() > 0) {
                        for (int i = 0; i < JarrayQuestion.length(); i++) {

                            if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("SSN")
                                    && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                ll_ssn.setVisibility(View.VISIBLE);
                            }

                            if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("Zipcode")
                                    && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                ll_zip.setVisibility(View.VISIBLE);
                            }

                            if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("Meter ID")
                                    && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                ll_meter_id.setVisibility(View.VISIBLE);
                            }

                            if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("Street Number")
                                    && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                ll_street_number.setVisibility(View.VISIBLE);
                            }

                            if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("Driving License")
                                    && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                ll_driving_license.setVisibility(View.VISIBLE);
                            }

                            if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("Phone")
                                    && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                ll_phone.setVisibility(View.VISIBLE);
                            }
                        }

                        accountNumberMinLength = JarrayFieldLength.optJSONObject(0).optInt("AccountNumberMinLength");
                        accountNumberMaxLength = JarrayFieldLength.optJSONObject(0).optInt("AccountNumberMaxLength");

                        meterNumberMinLength = JarrayFieldLength.optJSONObject(0).optInt("MeterNumberMinLength");
                        meterNumberMaxLength = JarrayFieldLength.optJSONObject(0).optInt("MeterNumberMaxLength");

                        drivingNumberMinLength = JarrayFieldLength.optJSONObject(0).optInt("DrivingLicenseMinLength");
                        drivingNumberMaxLength = JarrayFieldLength.optJSONObject(0).optInt("DrivingLicenseMaxLength");


                        // each field gets its own array; setFilters keeps the array it is given
                        InputFilter[] FilterAccountid = new InputFilter[1];
                        FilterAccountid[0] = new InputFilter.LengthFilter(accountNumberMaxLength);
                        et_accountid.setFilters(FilterAccountid);

                        InputFilter[] FilterMeterid = new InputFilter[1];
                        FilterMeterid[0] = new InputFilter.LengthFilter(meterNumberMaxLength);
                        et_meterid.setFilters(FilterMeterid);

                    } else {
                        // An empty Questions array counts as a service failure, and the bounds
                        // keep their previous values.
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
                    }
                } else {
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Created in onCreateView; the ZIP_CODE branch below uses it to send the follow-up
     * DYNAMIC_REG_TASK request.
     */
    private LoginAccountManager loginManager;

    /**
     * Both requests report here, told apart by requestTag. Only a non-null, succeeded result with
     * a tag reaches the two branches; anything else falls to the final else.
     */
    @Override
    public void onAPIResponse(AppData aData, String requestTag) throws JSONException {

        if (aData != null && null != requestTag && aData.isSucceeded()) {
            if (requestTag.equals("ZIP_CODE")) {
                // For ZIP_CODE the payload is a list of ZipCode_dataset. A null list throws on
                // size() inside the try, and the catch closes the progress dialog without sending
                // the configuration request.
                ArrayList<ZipCode_dataset> arr_list = (ArrayList) aData.getData();

                try {
                    if (arr_list.size() > 0) {
                        zip_list_datasets = arr_list;
                        ziplist_items = new String[arr_list.size()];
                        for (int j = 0; j < arr_list.size(); j++) {
                            // Keys map to zip values; only the values feed the dialog and the
                            // autocomplete.
                            ZipMap.put(arr_list.get(j).getZipCode_key(), arr_list.get(j).getZipCode_value());
                        }

                        zip_list_datasets = arr_list;
                        ziplist_items = new String[arr_list.size()];
                        for (int j = 0; j < arr_list.size(); j++) {
                            ZipMap.put(arr_list.get(j).getZipCode_key(), arr_list.get(j).getZipCode_value());
                        }

                        String[] mStringArray = new String[arr_list.size()];
                        for (int k = 0; k < mStringArray.length; k++) {
                            mStringArray[k] = arr_list.get(k).getZipCode_value();
                        }
                        // Autocomplete suggestions are the zip values in response order.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mStringArray);
                        et_zip.setAdapter(adapter);

                        // This request is also sent after an empty zip list, once its alert is
                        // shown, so the field configuration still loads and the progress dialog
                        // is hidden by that response.
                        loginManager.postDynamicRegRequest("DYNAMIC_REG_TASK");

                    } else {
                        // An empty list still shows the service-unavailable alert, with its text
                        // and language code fetched through the application-wide helpers.
                        Utils.showAlert(getActivity(), DBNew.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable),
                                SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                        loginManager.postDynamicRegRequest("DYNAMIC_REG_TASK");
                    }

                } catch (Exception e) {
                    SCMProgressDialog.hideProgressDialog();
                    e.printStackTrace();
                }

            } else {
                if (requestTag.equals("DYNAMIC_REG_TASK")) {

                    try {
                        // The dialog is closed before parsing, so a parse failure below does not
                        // leave it on screen.
                        SCMProgressDialog.hideProgressDialog();
                        String jsonData = (String) aData.getData();

                        // The payload is the raw JSON text. Its first array element holds
                        // Questions and FieldLength, and a missing key throws from getJSONArray
                        // into the catch.
                        if (!jsonData.equalsIgnoreCase("")) {
                            JSONArray jsonarray = new JSONArray(jsonData);
                            JSONObject jsonarray_data = jsonarray.getJSONObject(0);

                            JSONArray JarrayQuestion = jsonarray_data.getJSONArray("Questions");

                            JSONArray JarrayFieldLength = jsonarray_data.getJSONArray("FieldLength");
                            if (JarrayQuestion.length() > 0) {
                                // Each question matches on FieledName, ignoring case, together
                                // with Status "True". A match only makes its row VISIBLE. Example:
                                // {FieledName: "Meter ID", Status: "true"} shows ll_meter_id,
                                // which turns on the meter checks in the Next handler.
                                for (int i = 0; i < JarrayQuestion.length(); i++) {

                                    if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("SSN")
                                            && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                        ll_ssn.setVisibility(View.VISIBLE);
                                    }

                                    if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("Zipcode")
                                            && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                        ll_zip.setVisibility(View.VISIBLE);
                                    }

                                    if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("Meter ID")
                                            && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                        ll_meter_id.setVisibility(View.VISIBLE);
                                    }

                                    if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("Street Number")
                                            && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                        ll_street_number.setVisibility(View.VISIBLE);
                                    }

                                    if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("Driving License")
                                            && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                        ll_driving_license.setVisibility(View.VISIBLE);
                                    }

                                    if (JarrayQuestion.optJSONObject(i).optString("FieledName").equalsIgnoreCase("Phone")
                                            && JarrayQuestion.optJSONObject(i).optString("Status").equalsIgnoreCase("True")) {
                                        ll_phone.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Bounds come from the first FieldLength object, and a missing key
                                // reads as 0. If FieldLength is empty, optJSONObject(0) is null
                                // and the first read throws, so every bound keeps its old value.
                                accountNumberMinLength = JarrayFieldLength.optJSONObject(0).optInt("AccountNumberMinLength");
                                accountNumberMaxLength = JarrayFieldLength.optJSONObject(0).optInt("AccountNumberMaxLength");

                                meterNumberMinLength = JarrayFieldLength.optJSONObject(0).optInt("MeterNumberMinLength");
                                meterNumberMaxLength = JarrayFieldLength.optJSONObject(0).optInt("MeterNumberMaxLength");

                                drivingNumberMinLength = JarrayFieldLength.optJSONObject(0).optInt("DrivingLicenseMinLength");
                                drivingNumberMaxLength = JarrayFieldLength.optJSONObject(0).optInt("DrivingLicenseMaxLength");

                                // each field gets its own array; setFilters keeps the array it is given
                                InputFilter[] FilterAccountid = new InputFilter[1];
                                // Only the account and meter inputs get a hard length cap; driving
                                // license length is enforced at Next. setFilters replaces any
                                // filters already on the input, while the digit key listener set
                                // in onCreateView is separate and stays.
                                FilterAccountid[0] = new InputFilter.LengthFilter(accountNumberMaxLength);
                                et_accountid.setFilters(FilterAccountid);

                                InputFilter[] FilterMeterid = new InputFilter[1];
                                FilterMeterid[0] = new InputFilter.LengthFilter(meterNumberMaxLength);
                                et_meterid.setFilters(FilterMeterid);

                            } else {
                                // An empty Questions array shows the service-unavailable alert and
                                // leaves the bounds unchanged.
                                Utils.showAlert(getActivity(), DBNew.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable),
                                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                            }
                        } else {
                            Utils.showAlert(getActivity(), DBNew.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable),
                                    SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                        }

                    } catch (Exception e) {
                        SCMProgressDialog.hideProgressDialog();
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A succeeded result with a null requestTag also ends up here. When aData is null, the
            // generic service-unavailable text is shown.
            SCMProgressDialog.hideProgressDialog();
            // This branch also runs when aData is non-null but did not succeed. The message shown
            // is whatever the manager put in aData, if any.
            Utils.showAlert(getActivity(), aData != null ? aData.getErrorMessage()
                    : DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
        }
    }

    /**
     * Format failures only close the progress dialog; no alert is shown.
     */
    @Override
    public void onRequestFormatException(String exceptionCode, String exceptionMsg) {
        SCMProgressDialog.hideProgressDialog();
    }

    /**
     * Parsing failures are handled the same way: the dialog closes and no alert is shown.
     */
    @Override
    public void onAPIParsingException(JSONException exception, String exceptionMsg) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onInternalServerError(String exceptionCode, String errorCode) {
        SCMProgressDialog.hideProgressDialog();
        // An exceptionCode equal to the no-network message, ignoring case, gets the network alert.
        // Any other code is shown as the alert text itself.
        if (exceptionCode.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            NetworkProvider.networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), exceptionCode);
        }
    }
}
