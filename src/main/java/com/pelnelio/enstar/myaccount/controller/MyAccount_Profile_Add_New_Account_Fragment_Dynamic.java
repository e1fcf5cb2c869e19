/*
 * Builds a server-defined add-account form and submits it. When the view is created it asks
 * MyAccountmanager for the form definition for the current customer type. The GET_ADD_ACCOUNT
 * response fills the page map, control list, security questions and phone types, and binds page
 * "0" to a RecyclerView through DynamicFormAdapter. Submit takes the adapter's value map, copies
 * the values back into the page map, validates them, flattens every page into one parameter map
 * and sends ADD_NEW_ACCOUNT. Results come back through the OnAPIResponseListener callbacks, which
 * dismiss the wait dialog and show alerts. Positions recorded during validation let the error
 * dialog blank the sensitive fields.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Handler.RegistrationStep1Dynamic_Parser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.adapters.DynamicFormAdapter;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.ControlType_dataset;
import com.pelnelio.enstar.myaccount.model.data.Phonetype_dataset;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PasswordValidatorDynamic;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyAccountmanager is built with this fragment as its listener, so each request made here is
 * answered through the callbacks below. The callbacks tell requests apart by the code strings
 * "GET_ADD_ACCOUNT" and "ADD_NEW_ACCOUNT".
 */
public class MyAccount_Profile_Add_New_Account_Fragment_Dynamic extends Fragment implements OnAPIResponseListener {

    /**
     * Used only as the tag for the SLog debug lines written while validating the terms checkbox.
     */
    private static final String TAG = "MyAccount_Profile_Add_New_Account_Fragment_Dynamic";
    /**
     * Stays null until a GET_ADD_ACCOUNT response arrives with a non-empty page map. A submit
     * click before that throws inside the click listener's try block, and the exception is only
     * printed.
     */
    DynamicFormAdapter adapter;
    GlobalAccess globalvariables;
    Button btn_Submit;
    private TextView btn_Plus;
    TextView tv_modulename;
    private RecyclerView mRecyclerView;
    ScmDBHelper DBNew = null;
    SharedprefStorage sharedpref;
    Boolean bank = true, card = true;
    Dialog CustomerTypeDialog;
    /**
     * Built fresh on each submit that passes every validation step, then handed to addNewAccount.
     */
    HashMap<String, Object> sendingparams;
    String languageCode;
    /**
     * Starts empty and is replaced by the parser's full control list, which setControlId scans for
     * special control ids.
     */
    ArrayList<ControlType_dataset> resultset = new ArrayList<>();
    /**
     * Keyed by page index written as a decimal string ("0", "1", ...). Each value is that page's
     * ordered control list. The adapter shows only page "0", while the final submit walks every
     * page.
     */
    private HashMap<String, ArrayList<ControlType_dataset>> pageElementMap;
    private ArrayList<Securityquestion_dataset> questionset;
    private ArrayList<Phonetype_dataset> phoneTypeSet;
    /**
     * Never changed in this class, so submitRequest always writes adapter values back into page
     * "0", the same page the adapter shows.
     */
    int currentpageindex = 0;

    /**
     * Stays false in this class, so control 16 and control 95 take the ordinary parameter paths
     * during submit.
     */
    Boolean userId = false;
    /**
     * Adapter map keys recorded during the last submit. A value stays -1 until a matching control
     * is seen. showAlertOnInternalError looks up the key "-1" in that case, finds nothing and
     * skips that field.
     */
    int passwordposition = -1, confirmpasswordposition = -1, securityAnswer1 = -1, securityAnswer2 = -1, checkboxposition = -1;
    /**
     * Used only as the extra parameter name for control 16 when userId is true.
     */
    String userIdparamterName = "";
    private PasswordValidatorDynamic passwordValidatorDynamic;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MyAccount_Profile_Add_New_Account_Fragment_Dynamic() {
    }

    /**
     * Must run after the parser results are stored. It scans every control for ids that carry side
     * effects: it presets checkboxes, publishes help links into Constant.Companion, and finally
     * binds page "0" of pageElementMap to a new DynamicFormAdapter.
     */
    private void setControlId() {
        for (int i = 0; i < resultset.size(); i++) {
            int controlId = resultset.get(i).getControlId();
            if (controlId == 95) {
                resultset.get(i).isUse_Email_ID_as_User_ID();
            }

            // Controls 135 and 136 start checked, so the submit step sends "1" for them unless the
            // user unchecks them.
            if (controlId == 135 || controlId == 136) {
                resultset.get(i).setCheckBoxisChecked(true);

            }
            if (controlId == 61) {
                // Each link control has its own try block. An exception, such as equalsIgnoreCase
                // on a null Bill_Sample_Choose, is printed and the scan moves on to the next
                // control.
                try {
                    if (!resultset.get(i).getBill_Sample_Choose().equalsIgnoreCase("")) {
                        // A non-empty Bill_Sample_Choose is turned into an image URL under the
                        // "Registration" folder. Otherwise the control's URL_Link is used as it
                        // stands.
                        String BillSample = Utils.createImageUrl(resultset.get(i).getBill_Sample_Choose(), "Registration");
                        Constant.Companion.setBILL_SAMPLE_URL(BillSample);
                    } else {
                        Constant.Companion.setBILL_SAMPLE_URL(resultset.get(i).getURL_Link());
                    }
                    Constant.Companion.setBILL_SAMPLE_TAG(resultset.get(i).getControlName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Control 60 follows the same rule as 61, including reading Bill_Sample_Choose, but it
            // writes the video tutorial URL and tag instead.
            if (controlId == 60) {
                try {
                    if (!resultset.get(i).getBill_Sample_Choose().equalsIgnoreCase("")) {
                        String voidURL = Utils.createImageUrl(resultset.get(i).getBill_Sample_Choose(), "Registration");
                        Constant.Companion.setVIDEO_TUTORIAL_URL(voidURL);
                    } else {
                        Constant.Companion.setVIDEO_TUTORIAL_URL(resultset.get(i).getURL_Link());
                    }
                    Constant.Companion.setVIDEO_TUTORIAL_TAG(resultset.get(i).getControlName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The FAQ link takes URL_Link directly, with no image-URL step and no local try block.
            if (controlId == 123) {
                Constant.Companion.setRegistration_FAQ_URL(resultset.get(i).getURL_Link());
                Constant.Companion.setRegistration_FAQ_TAG(resultset.get(i).getControlName());
            }

            try {
                if (Constant.Companion.getBILL_SAMPLE_TAG().isEmpty() && Constant.Companion.getVIDEO_TUTORIAL_TAG().isEmpty() && Constant.Companion.getRegistration_FAQ_TAG().isEmpty()) {
                    btn_Plus.setVisibility(View.GONE);
                } else {
                    btn_Plus.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        // Only page "0" is bound. If the map is null or empty, no adapter is created and the
        // submit button has nothing to read.
        if (pageElementMap != null && !pageElementMap.isEmpty()) {
            adapter = new DynamicFormAdapter(getActivity(), pageElementMap.get(Integer.toString(0)), questionset, phoneTypeSet);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Sent as "CustomerType" and passed to getAddAccount. It holds "1" or "2", taken from the
     * stored customer type in onCreateView or from the radio choice in showCustomerTypeDialog.
     */
    private String customertype = "1";
    private String accountNumber;
    private MyAccountmanager myAccountManager;
    @Override
    public void onAPIResponse(AppData appData, String mRequestCode) throws JSONException {
        // A response that is null, has no request code or did not succeed falls through to the
        // else branch and shows the error message from appData.
        if (appData != null && mRequestCode != null && appData.isSucceeded())
        {
            if (mRequestCode.equals("ADD_NEW_ACCOUNT"))
            {
                ((BaseActivity)getActivity()).dismissWaitDialog();
                // For this request the payload is a JSON string. getString throws JSONException
                // when "Status" or "Message" is missing, and that exception leaves through this
                // method's throws clause.
                String data = (String) appData.getData();
                if (data != null) {
                    JSONObject jobject = new JSONObject(data);
                    String status = jobject.getString("Status");
                    String message = jobject.getString("Message");

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                    builder1.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                    builder1.setMessage(message).setCancelable(false);
                    // Status "0" only closes the dialog and keeps the form open. Any other status,
                    // for example "1", pops the fragment back stack when OK is pressed.
                    if (status.equals("0")) {
                        builder1.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }

                        });

                    } else {
                        builder1.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                getActivity().getSupportFragmentManager().popBackStack();

                            }

                        });

                    }
                    AlertDialog aa1 = builder1.create();
                    aa1.show();

                }
            } else if (mRequestCode.equals("GET_ADD_ACCOUNT"))
            {
                ((BaseActivity)getActivity()).dismissWaitDialog();
                // For this request the payload is the parser object itself, not a string, so it is
                // cast rather than parsed.
                RegistrationStep1Dynamic_Parser parser = (RegistrationStep1Dynamic_Parser) appData.getData();
                pageElementMap = parser.pagingList();
                resultset = parser.fetchControlList();
                questionset = parser.fetchQuesList();
                phoneTypeSet = parser.fetchPhoneTypeList();
                // Comes last because setControlId reads resultset, and it builds the adapter from
                // pageElementMap, questionset and phoneTypeSet.
                setControlId();
            }
        }
        else
        {
            ((BaseActivity)getActivity()).dismissWaitDialog();
            Utils.showAlert(getActivity(), appData.getErrorMessage());
        }

    }

    /**
     * Only dismisses the wait dialog; no message is shown for a request format error.
     */
    @Override
    public void onRequestFormatException(String message, String method_name)
    {
        ((BaseActivity)getActivity()).dismissWaitDialog();
    }

    @Override
    public void onAPIParsingException(JSONException exception, String method_name)
    {
        // Only this callback checks for a detached fragment before dismissing the dialog.
        if (getActivity()!=null)
            ((BaseActivity)getActivity()).dismissWaitDialog();
    }

    @Override
    public void onInternalServerError(String error, String mRequestName) {
        ((BaseActivity)getActivity()).dismissWaitDialog();

        // A network failure is recognised by matching the error text, ignoring case, against
        // MessageConstants.NO_NETWORK_MESSAGE.
        if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE))
        {
            ((BaseActivity)getActivity()).networkAlertMessage(getActivity());
        }else if ("ADD_NEW_ACCOUNT".equalsIgnoreCase(mRequestName)) {
            // For ADD_NEW_ACCOUNT, the error text is searched for "successfully", "added" or
            // "Successfully". For example, "Account added" matches "added" and goes to
            // Utils.alertWithFragmentremove. Any other text opens the dialog that blanks the
            // sensitive fields.
            if (error.contains("successfully") || error.contains("added") || error.contains("Successfully")) {
                Utils.alertWithFragmentremove(getActivity(), error);

            }else {
                showAlertOnInternalError(error);
            }

        } else {
            Utils.showAlert(getActivity(), error);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflates the registration step-one layout, which supplies both the recycler view and the
        // bt_next button used as Submit.
        View root = inflater.inflate(R.layout.fragment_registration_step1_dynamic, container, false);
        try {


            // The application object is cast to GlobalAccess, so the app must run with that
            // application class.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            myAccountManager = new MyAccountmanager(new MyAccountParser(), this);
            // The title and plus views are found in the host activity, not in this root view. If
            // either is missing, the outer catch skips the rest of the setup.
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            btn_Plus = (TextView) getActivity().findViewById(R.id.btn_Plus);
            btn_Plus.setVisibility(View.GONE);

            tv_modulename.setText(DBNew.getControlText("ML_MYACCOUNT_btn_AddAccount", languageCode));
            mRecyclerView = (RecyclerView) root.findViewById(R.id.registration_recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


            btn_Submit = (Button) root.findViewById(R.id.bt_next);
            btn_Submit.setText(DBNew.getControlText(getString(R.string.Common_Submit), languageCode));
            // Each click reads the adapter's current value map, so every submit validates what is
            // shown at that moment.
            btn_Submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        controlValueMap2 = null;
                        controlValueMap2 = adapter.getControlValueMap();
                        submitRequest(controlValueMap2);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                // Stored customer types "1" and "8" both map to "1", and every other value maps to
                // "2". For example, "8" becomes "1" and "3" becomes "2".
                if (sharedpref.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("1") || sharedpref.loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("8")) {
                    customertype = "1";
                } else {
                    customertype = "2";
                }
                ((BaseActivity)getActivity()).waitProgressDialog();
                myAccountManager.getAddAccount("GET_ADD_ACCOUNT", languageCode, customertype);
                globalvariables.findAlltexts((ViewGroup) root);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;

    }


    /**
     * Holds the value map from the latest submit click, reset to null before each read.
     */
    HashMap<String, Object> controlValueMap2;

    /**
     * Shows the server error in a dialog that cannot be cancelled. Its OK handler uses the
     * positions recorded by the last submitRequest, building string keys the same way the adapter
     * map does ("" + position).
     */
    private void showAlertOnInternalError(String error) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
        builder1.setMessage(error).setCancelable(false);
        builder1.setPositiveButton(DBNew.getControlText("ML_Others_Span_OK", languageCode), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // clear the sensitive fields and the checkbox so the user re-enters them
                ControlType_dataset mDataset = (ControlType_dataset) adapter.getControlValueMap().get("" + passwordposition);
                if (mDataset != null) {
                    mDataset.setEditTextValue("");
                    adapter.getControlValueMap().put("" + passwordposition, mDataset);
                }
                ControlType_dataset mDataset1 = (ControlType_dataset) adapter.getControlValueMap().get("" + confirmpasswordposition);
                if (mDataset1 != null) {
                    mDataset1.setEditTextValue("");
                    adapter.getControlValueMap().put("" + confirmpasswordposition, mDataset1);
                }
                ControlType_dataset mDataset5 = (ControlType_dataset) adapter.getControlValueMap().get("" + securityAnswer1);
                if (mDataset5 != null) {
                    mDataset5.setEditTextValue("");
                    adapter.getControlValueMap().put("" + securityAnswer1, mDataset5);
                }

                ControlType_dataset mDataset9 = (ControlType_dataset) adapter.getControlValueMap().get("" + securityAnswer2);
                if (mDataset9 != null) {
                    mDataset9.setEditTextValue("");
                    adapter.getControlValueMap().put("" + securityAnswer2, mDataset9);
                }

                ControlType_dataset mDataset3 = (ControlType_dataset) adapter.getControlValueMap().get("" + checkboxposition);
                if (mDataset3 != null) {
                    mDataset3.setCheckBoxisChecked(false);
                    adapter.getControlValueMap().put("" + checkboxposition, mDataset3);
                    // The checkbox is also cleared in the adapter's original list by index. This
                    // is reached only when the map lookup found the entry, so the position is a
                    // real list index.
                    ControlType_dataset mDataset2 = adapter.getOriginaldata().get(checkboxposition);
                    mDataset2.setCheckBoxisChecked(false);
                    adapter.getOriginaldata().set(checkboxposition, mDataset2);
                }
                // Redraws every row so the blanked fields and the unchecked box appear without a
                // scroll.
                adapter.notifyDataSetChanged();

                dialog.dismiss();


            }

        });

        AlertDialog aa1 = builder1.create();
        aa1.show();
    }

    /**
     * Asks the user to pick residential or commercial, then reloads the form with customer type
     * "1" or "2". The cross button closes the dialog and backs out of the screen.
     */
    private void showCustomerTypeDialog() {
        try {
            CustomerTypeDialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);

            CustomerTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            CustomerTypeDialog.setContentView(R.layout.dialog_customer_type);
            CustomerTypeDialog.setCancelable(false);
            Button bt_submit = (Button) CustomerTypeDialog.findViewById(R.id.bt_submit);
            TextAwesome iv_cross = (TextAwesome) CustomerTypeDialog.findViewById(R.id.iv_cross);

            final RadioButton rb_residential = (RadioButton) CustomerTypeDialog.findViewById(R.id.rb_residential);
            final RadioButton rb_commercial = (RadioButton) CustomerTypeDialog.findViewById(R.id.rb_commercial);
            TextView tv_customer_text = (TextView) CustomerTypeDialog.findViewById(R.id.tv_customer_text);
            TextView tv_dialog_title = (TextView) CustomerTypeDialog.findViewById(R.id.tv_dialog_title);
            bt_submit.setText(DBNew.getControlText(getString(R.string.Common_Next), languageCode));
            rb_residential.setText(DBNew.getControlText(getString(R.string.Reg_CustomerType_Residential), languageCode));
            rb_commercial.setText(DBNew.getControlText(getString(R.string.Reg_CustomerType_Commercial), languageCode));
            tv_customer_text.setText(DBNew.getControlText(getString(R.string.Reg_CustomerTypeText), languageCode));
            tv_dialog_title.setText(DBNew.getControlText(getString(R.string.Reg_CustomerType), languageCode));


            iv_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CustomerTypeDialog.dismiss();
                        getActivity().onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If neither radio button is checked, an alert is shown and the dialog
                        // stays open, because it cannot be cancelled.
                        if (rb_residential.isChecked() || rb_commercial.isChecked()) {
                            CustomerTypeDialog.dismiss();
                            if (rb_residential.isChecked()) {
                                customertype = "1";
                            } else if (rb_commercial.isChecked()) {
                                customertype = "2";
                            }
                            SCMProgressDialog.showProgressDialog(getActivity());
                            myAccountManager.getAddAccount("GET_ADD_ACCOUNT", languageCode, customertype);
                        } else {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Registration_select_customer_type), languageCode));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Window attributes are copied and widened only after show(), so the dialog fills the
            // screen width and wraps its height.
            CustomerTypeDialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = CustomerTypeDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only delegates to the superclass; no state is set up here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    //-------------------submitRequest--------------------

    private void submitRequest(HashMap<String, Object> controlValueMap) {
        // Checks run in one pass over the adapter map, and errors are then reported in fixed
        // priority. First come blank mandatory fields, then field or password-rule errors, then a
        // password mismatch, and last an unchecked mandatory checkbox. The request is sent only
        // when none of these apply.
        try {
            // Counts blank mandatory inputs, plus blank security questions for controls 84 and 88.
            // Only the total decides between the generic message and the specific one.
            int count = 0;
            Boolean passwordValidation = false;
            Boolean CheckboxTermsumConditionsValidation = false;
            Boolean passwordMatchValidation = false;
            String Paswordtype = "";
            String errormesssage = "";
            String passwordstring = "";
            String confirmpasswordstring = "";
            String mMultiLingual = "";
            String termsConditionkey = "";
            String passwordLevel = "";
            EditText mTypeFaceEditTextView = null;
            // HashMap iteration order is unspecified. When several fields are invalid, which one's
            // message and focus field win depends on that order.
            Iterator myVeryOwnIterator = controlValueMap.entrySet().iterator();
            while (myVeryOwnIterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) myVeryOwnIterator.next();
                // Map keys are list positions written as strings. Each one is parsed back to index
                // page currentpageindex, so every key must be a valid index of that page's list.
                pageElementMap.get(Integer.toString(currentpageindex)).get(Integer.parseInt("" + mapEntry.getKey())).setEditTextValue(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue());
                pageElementMap.get(Integer.toString(currentpageindex)).get(Integer.parseInt("" + mapEntry.getKey())).setSecurityQuestionValue(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurityQuestionValue());
                pageElementMap.get(Integer.toString(currentpageindex)).get(Integer.parseInt("" + mapEntry.getKey())).setSecurityQuestionText(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurityQuestionText());
                // For 84 and 88, the answer and the question are checked separately. A blank
                // answer together with a blank question counts 2 and produces the all-blank
                // message.
                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isControlIsMandatory()) {
                    if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().equalsIgnoreCase("")) {
                        count++;
                        if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 84 || ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 88) {
                            // Security answer controls take their message key from
                            // Security_AnswerText instead of the control's multilingual key.
                            mMultiLingual = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurity_AnswerText();
                            mTypeFaceEditTextView = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();

                        } else {
                            mMultiLingual = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlMultiLingualKey();
                            mTypeFaceEditTextView = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();

                        }

                    }

                    if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 84 || ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 88 ) {
                        if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurityQuestionValue().equalsIgnoreCase("")) {
                            count++;
                            mMultiLingual = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlMultiLingualKey();
                            mTypeFaceEditTextView = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                        }

                    }
                }

                // The minimum length applies only to non-empty values, because blank values are
                // the mandatory check's job. For example, with a minimum of 5, "abc" sets the
                // control's invalid message.
                if (errormesssage.isEmpty()) {
                    if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().length() < ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlMinValidation()) {

                        if (!((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().equalsIgnoreCase("")) {

                            errormesssage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getInvalidErrorMessage();
                            // This flag is set for any field error, not only passwords.
                            // Paswordtype stays "" unless control 18 fails, so the later branch
                            // shows errormesssage instead of the password help text.
                            passwordValidation = true;
                            mTypeFaceEditTextView = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();

                        }
                    }
                }

                try {
                    if (errormesssage.isEmpty()) {
                        // A non-empty value accepted by Constant.Companion.isAllZero is rejected,
                        // except on security answer controls 84 and 88.
                        if (!((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().equalsIgnoreCase("") && Constant.Companion.isAllZero( ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue())) {
                            if (!((((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 84 || ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 88 ))) {
                                errormesssage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getInvalidErrorMessage();
                                passwordValidation = true;
                                mTypeFaceEditTextView = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (errormesssage.isEmpty()) {
                    // Control 16 is checked with Utils.validateEmail, but only when it is not
                    // empty.
                    if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 16) {
                        if (!Utils.validateEmail(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue())) {
                            if (!((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().equalsIgnoreCase("")) {
                                errormesssage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getInvalidErrorMessage();
                                passwordValidation = true;
                                mTypeFaceEditTextView = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                            }

                        }
                    }
                }


                if (errormesssage.isEmpty()) {
                    // Control 38 is checked by Constant.Companion.IsMobileValid against the
                    // control's maximum validation value, again only when it is not empty.
                    if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 38) {
                        if (!Constant.Companion.IsMobileValid(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue(), ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlMaxValidation())) {
                            if (!((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().equalsIgnoreCase("")) {
                                errormesssage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getInvalidErrorMessage();
                                passwordValidation = true;
                                mTypeFaceEditTextView = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                            }
                        }
                    }
                }

                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 18) {

                    // The validator is rebuilt from this control's own rule flags: min/max,
                    // letters, digits, special characters and uppercase.
                    passwordValidatorDynamic = new PasswordValidatorDynamic((((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordminmax()),
                            (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordCharacter()),
                            (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordNumber()),
                            (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordSP_Character()),
                            ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordUppercase());

                    if (!passwordValidatorDynamic.
                            validate(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue())) {
                        if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordSP_Character() && passwordValidatorDynamic.isUnknownSpecialCharExists(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue())) {
                            passwordValidation = true;
                            mTypeFaceEditTextView = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                        } else {
                            passwordValidation = true;
                            mTypeFaceEditTextView = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                        }
                        // Security_Level 0 selects the "high" help text, 1 selects "medium", and
                        // any other value selects "low".
                        if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurity_Level() == 0) {
                            Paswordtype = "Password";
                            passwordLevel = "high";
                        } else if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurity_Level() == 1) {
                            Paswordtype = "Password";
                            passwordLevel = "medium";
                        } else {
                            Paswordtype = "Password";
                            passwordLevel = "low";
                        }

                    }
                    // The password text and its position are recorded whether or not it passed,
                    // for the match check and for later clearing.
                    passwordstring = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue();
                    passwordposition = Integer.parseInt("" + mapEntry.getKey());

                }
                // Control 115 supplies the confirmation text compared with the password below.
                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 115) {
                    confirmpasswordstring = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue();
                    confirmpasswordposition = Integer.parseInt("" + mapEntry.getKey());

                }

                // The two security answer positions are kept so the server-error dialog can blank
                // them.
                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 84) {
                    String value = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurity_AnswerText();
                    securityAnswer1 = Integer.parseInt("" + mapEntry.getKey());
                }

                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 88 ) {
                    String value = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurity_AnswerText();
                    securityAnswer2 = Integer.parseInt("" + mapEntry.getKey());
                }

                // The match check runs inside the loop, so the result depends on both strings
                // having been seen at some point. The comparison is case-sensitive, so "Abc1" and
                // "abc1" count as different. If either field is empty, no mismatch is flagged.
                if (!passwordstring.equalsIgnoreCase("") && !confirmpasswordstring.equalsIgnoreCase("")) {
                    if (!passwordstring.equals(confirmpasswordstring))
                        passwordMatchValidation = true;
                }

                // An unchecked mandatory control of type 13 raises the terms error. If several
                // exist, the key of the last one seen is used.
                if (!((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isCheckBoxisChecked()) {
                    if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isControlIsMandatory()) {
                        if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlType() == 13) {
                            CheckboxTermsumConditionsValidation = true;
                            termsConditionkey = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlMultiLingualKey();
                            SLog.d(TAG, "control name: "+ ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlName());
                            SLog.d(TAG, "term condition: "+ termsConditionkey);
                        }

                    }
                }
                // Records the position of the last type-13 control seen, checked or not, for the
                // clearing dialog.
                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlType() == 13) {
                    checkboxposition = Integer.parseInt("" + mapEntry.getKey());
                }

            }

            // For example, two blank mandatory fields give Common_All_Blank_Message with no focus
            // change. Exactly one blank field gives its own message and focuses its input.
            if (count > 1) {

                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_All_Blank_Message), languageCode));
                return;

            } else if (count == 1) {

                // mMultiLingual holds the key of the single blank field, and it is looked up with
                // getErrorMessage, not getControlText.
                Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(mMultiLingual, languageCode));
                if (mTypeFaceEditTextView != null) {
                    adapter.requestFocus(mTypeFaceEditTextView);
                }
                return;
            }

            // Reached only when no blanks were counted.
            if (passwordValidation) {
                if (Paswordtype.equalsIgnoreCase("Password")) {
                    String errpwdvalidation = DBNew.getControlText("ML_Err_PwdValidation", languageCode);

                    if (passwordLevel.equalsIgnoreCase("high")) {
                        String ML_Security_High = DBNew.getControlText("ML_Security_High", languageCode);
                        // Line breaks (\r\n or \n) in the help text become "<br />", matching the
                        // separator joined in front of it.
                        ML_Security_High = ML_Security_High.replaceAll("(\r\n|\n)", "<br />");
                        Constant.Companion.showAlert(getActivity(), errpwdvalidation + " <br /> " + ML_Security_High);
                    } else if (passwordLevel.equalsIgnoreCase("medium")) {
                        String ML_Security_Medium = DBNew.getControlText("ML_Security_Medium", languageCode);
                        ML_Security_Medium = ML_Security_Medium.replaceAll("(\r\n|\n)", "<br />");
                        Constant.Companion.showAlert(getActivity(), errpwdvalidation + " <br /> " + ML_Security_Medium);
                    } else {
                        String ML_Security_Low = DBNew.getControlText("ML_Security_Low", languageCode);
                        ML_Security_Low = ML_Security_Low.replaceAll("(\r\n|\n)", "<br />");
                        Constant.Companion.showAlert(getActivity(), errpwdvalidation + " <br /> " + ML_Security_Low);
                    }

                    if (mTypeFaceEditTextView != null) {
                        adapter.requestFocus(mTypeFaceEditTextView);
                    }
                    return;
                } else {
                    if (mTypeFaceEditTextView != null) {
                        adapter.requestFocus(mTypeFaceEditTextView);
                    }
                    Constant.Companion.showAlert(getActivity(), errormesssage);
                    return;
                }
            }


            // Reported only after every field and rule check has passed.
            if (passwordMatchValidation) {
                Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_PasswordMismatch), languageCode));
                return;
            }

            if (CheckboxTermsumConditionsValidation) {
                Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(termsConditionkey, languageCode));
                return;
            }


            // The parameters cover every page in pageElementMap, not just the page shown. Controls
            // with an empty parameter name, or not flagged to show on mobile, are left out.
            sendingparams = new HashMap<>();
            Constant.Companion.keyboardhide(getActivity());
            try {
                Iterator it = pageElementMap.entrySet().iterator();
                while (it.hasNext()) {
                    HashMap.Entry pair = (HashMap.Entry) it.next();
                    ArrayList<ControlType_dataset> mDatsetlist = (ArrayList<ControlType_dataset>) pair.getValue();
                    for (ControlType_dataset mControlType_Dataset : mDatsetlist) {

                        if (!mControlType_Dataset.getParameterName().equalsIgnoreCase("")) {
                            if (mControlType_Dataset.isControlShowMobile()) {

                                // A security control sends two entries: the answer under AnsName
                                // and the chosen question value under its parameter name.
                                if (mControlType_Dataset.getControlId() == 84 || mControlType_Dataset.getControlId() == 88) {
                                    sendingparams.put(mControlType_Dataset.getAnsName(), "" + mControlType_Dataset.getEditTextValue());
                                    sendingparams.put(mControlType_Dataset.getParameterName(), "" + mControlType_Dataset.getSecurityQuestionValue());


                                } else if ((userId) && (mControlType_Dataset.getControlId() == 16)) {
                                    sendingparams.put(userIdparamterName, "" + mControlType_Dataset.getEditTextValue());
                                    sendingparams.put(mControlType_Dataset.getParameterName(), "" + mControlType_Dataset.getEditTextValue());
                                } else {
                                    if (mControlType_Dataset.getControlId() == 18) {
                                        // The password is passed through Utils.encryptPassword
                                        // before it is put in the map.
                                        sendingparams.put(mControlType_Dataset.getParameterName(), "" + Utils.encryptPassword(mControlType_Dataset.getEditTextValue()));
                                    } else if (mControlType_Dataset.getControlId() == 38) {
                                        // Dashes are removed before formatting. For example,
                                        // "555-123-4567" becomes "5551234567" and is then passed
                                        // to SCMUtils.convertToCCNPhoneFormat.
                                        sendingparams.put(mControlType_Dataset.getParameterName(), SCMUtils.convertToCCNPhoneFormat("" + (mControlType_Dataset.getEditTextValue()).replaceAll("-", "")));
                                    } else if (mControlType_Dataset.getControlId() == 135 || mControlType_Dataset.getControlId() == 136) {
                                        // Checkbox controls 135 and 136 send "1" when checked and
                                        // "0" otherwise.
                                        String value = "0";
                                        if (mControlType_Dataset.isCheckBoxisChecked()) {
                                            value = "1";
                                        }
                                        sendingparams.put(mControlType_Dataset.getParameterName(), value);

                                    } else if (mControlType_Dataset.getControlId() == 115 || ((userId) && (mControlType_Dataset.getControlId() == 95)) ||
                                            mControlType_Dataset.getParameterName().equalsIgnoreCase("UserName")) {
                                        // these controls are not sent
                                    } else {
                                        // The "" + value concatenation turns a null edit text into
                                        // the string "null".
                                        sendingparams.put(mControlType_Dataset.getParameterName(), "" + mControlType_Dataset.getEditTextValue());

                                    }

                                }
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These fixed entries are added after the loop, so they replace any form parameter
            // that uses the same name, such as a control whose parameter name is "UserID".
            sendingparams.put("UserID", sharedpref.loadPreferences(Constant.Companion.getUSERID()));
            sendingparams.put("LanguageCode", sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            sendingparams.put("CustomerType", customertype);
            sendingparams.put("AccountNumber", sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
            SCMProgressDialog.showProgressDialog(getActivity());
            // The reply arrives in onAPIResponse under "ADD_NEW_ACCOUNT", or in
            // onInternalServerError under the same request name.
            myAccountManager.addNewAccount("ADD_NEW_ACCOUNT", sendingparams);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a message dialog that cannot be cancelled and has a single OK button that only closes
     * it. The "" + message concatenation shows the text "null" when message is null.
     */
    public void alertmessage(String message) {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
            builder1.setMessage("" + message)
                    .setCancelable(false)
                    .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                        }

                    });
            AlertDialog alert11 = builder1.create();
            alert11.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
