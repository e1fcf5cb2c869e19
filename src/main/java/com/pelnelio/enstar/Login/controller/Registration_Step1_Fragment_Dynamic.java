/*
 * Renders a multi-page registration form whose controls come from the server, validates the
 * visible page, and drives a chain of API calls through LoginAccountManager. Creating the view
 * requests the form definition. Its reply fills pageElementMap and resultset, and setControlId
 * then prepares flags, help links and the first adapter. The next button sorts the adapter's value
 * map on a worker thread and hands it, through a main-thread Handler, to submitRequest, which
 * validates the page, builds sendingparams and posts a request. onAPIResponse chains each reply
 * into the next call, and currentpageindex, sendingparams and the recorded field positions are
 * shared across these steps.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Handler.RegistrationStep1Dynamic_Parser;
import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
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
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.NetworkProvider;
import com.pelnelio.enstar.utilities.PasswordValidatorDynamic;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the next button and as the OnAPIResponseListener handed to
 * LoginAccountManager in onCreateView. Every reply to the requests it sends therefore comes back
 * to onAPIResponse or to one of the error callbacks below, tagged with the identifier string it
 * was sent with.
 */
public class Registration_Step1_Fragment_Dynamic extends Fragment implements View.OnClickListener, OnAPIResponseListener {
    private static final String TAG = "Registration_Step1_Fragment_Dynamic";
    /**
     * Rebuilt whenever the visible page changes (setControlId, BackPress and the CIS reply).
     * submitRequest and the error dialogs read its control value map, whose keys are positions
     * within the current page written as decimal strings.
     */
    DynamicFormAdapter adapter;
    public Button bt_next, btn_cancel;

    Dialog CustomerTypeDialog;

    /**
     * Both lists are replaced from the form-definition reply and passed to each new
     * DynamicFormAdapter, so they must be filled before an adapter is built.
     */
    public ArrayList<Securityquestion_dataset> questionset = new ArrayList<>();
    public ArrayList<Phonetype_dataset> phoneTypeSet = new ArrayList<>();

    private RecyclerView mRecyclerView;
    GlobalAccess globalvariables;
    /**
     * Turned on by setControlId when the control with id 95 carries the use-email-as-user-id flag.
     * submitRequest then also sends the id-16 value under userIdparamterName and leaves the id-95
     * control out of the payload.
     */
    Boolean userId = false;
    String userIdparamterName = "";

    String status = "";
    /**
     * Written only inside setControlId's loop, so after that loop it holds the id of the last
     * control in resultset. submitRequest's user-id check reads this field, not the id of the
     * control that failed.
     */
    int controlId;
    ScmDBHelper DBNew = null;
    String languageCode = "";

    /**
     * Replaced in submitRequest by a validator built from the rule flags of the id-18 control each
     * time that control is checked.
     */
    PasswordValidatorDynamic passwordValidatorDynamic = null;
    ArrayList<ControlType_dataset> resultset = new ArrayList<>();
    /**
     * Positions inside the current page's control list, recorded by submitRequest as it meets the
     * id-18, id-115, id-84, id-88 and type-13 controls. They stay -1 until a submit records them,
     * and the error dialogs use them as string keys to clear those fields.
     */
    int passwordposition = -1, confirmpasswordposition = -1, securityAnswer1 = -1, securityAnswer2 = -1, checkboxposition = -1;
    /**
     * Keys are page numbers as decimal strings ("0", "1", ...), each mapped to that page's
     * controls in display order. A size of 1 means a single-page form that registers directly.
     */
    HashMap<String, ArrayList<ControlType_dataset>> pageElementMap = null;
    /**
     * Page being shown. It is raised by a successful CIS reply and lowered by BackPress, and
     * submitRequest sends values from every page from 0 up to it.
     */
    int currentpageindex = 0;
    SharedprefStorage sharedpref;
    private LoginAccountManager loginManager;
    /**
     * Sent as the customer type on the form-definition and registration requests;
     * showCustomerTypeDialog resets it to "1" before each form request.
     */
    String customertype = "1";
    /**
     * Filled from the fragment arguments in setArguments. The legacy values seed the first CIS
     * check and, for a registration, the UtilityAccountNumber parameter.
     */
    Boolean isFromFacebook = false;
    Boolean isLegacyCustomer = false;
    String facebookSocialId = "0";
    String fbMailId = "";
    String legacyAccountNumber = "";
    String legacyUsername = "";
    String legacyPhoneNumber = "";
    TextView tv_back;

    public Registration_Step1_Fragment_Dynamic() {
    }

    /**
     * Builds a lowercase hex string, two digits per byte, by feeding each byte to Formatter with
     * %02x. Negative bytes print in their unsigned form, so {10, -1} becomes "0aff". The result is
     * logged before the formatter is closed and returned.
     */
    private static String byteToHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        Log.e("SHA string-->  ", result);
        formatter.close();
        return result;
    }
/**
 * Payload of the last submit. Later reply cases reuse it: they read UtilityAccountNumber and
 * MobileNumber for the CIS check and resend the whole map for the CIS update and the final
 * request.
 */
HashMap<String,Object> sendingparams;
    /**
     * Handoff slot between the worker thread started in onClick, which writes the sorted map here,
     * and the Handler, which passes it to submitRequest.
     */
    HashMap<String, Object> controlValueMap2;

    /**
     * Returns the adapter's values reordered by the numeric value of their keys, so validation and
     * the recorded positions follow on-screen order. For keys "10", "2" and "1" the TreeSet yields
     * 1, 2, 10 and the result iterates "1", "2", "10", where a string sort would give "1", "10",
     * "2". Every key must parse as an integer. Runs on the worker thread and ends by signalling
     * the Handler.
     */
    private HashMap<String, Object> reArrangeMap(HashMap<String, Object> controlValueMap) {
        Map<String, Object> map1 = new LinkedHashMap<String, Object>();
        Map<Integer, Object> map2 = new HashMap<Integer, Object>();
        for (Map.Entry<String, Object> mapEntry : controlValueMap.entrySet()) {
            map2.put(Integer.parseInt(mapEntry.getKey()), mapEntry.getValue());
        }
        // Creates a Set to get all keys from the HasMap (map2)
        Set<Integer> keySet = new TreeSet<Integer>(map2.keySet());
        // Values are fetched again with the integer turned back into text, so a key keeps its
        // value only if it was written without leading zeros or a plus sign; "07" would be looked
        // up as "7" and come back null.
        for (Integer key : keySet) {
            Object value = controlValueMap.get("" + key);
            map1.put("" + key, value);
        }
        // The field is set before the message is sent so that handleMessage, which reads
        // controlValueMap2, sees the sorted map.
        controlValueMap2 = (HashMap) map1;
        // The Handler was created on the main thread in onClick, so this message moves the submit
        // back onto that thread, where submitRequest can touch views and show dialogs.
        handler.sendEmptyMessage(0);

        return (HashMap) map1;
    }
   /**
    * Created anew on each next-button click; it must exist before the worker thread reaches
    * reArrangeMap.
    */
   private Handler handler;

    /**
     * Prepares the freshly parsed controls. It clears the six shared help-link values so nothing
     * from an earlier form remains, then walks resultset to prefill, precheck and collect links.
     * Finally it sets the next button's label and either shows page currentpageindex or, for a
     * legacy customer, starts the CIS check that shows the next page instead.
     */
    private void setControlId() {
        Constant.Companion.setBILL_SAMPLE_URL("");
        Constant.Companion.setBILL_SAMPLE_TAG("");
        Constant.Companion.setVIDEO_TUTORIAL_URL("");
        Constant.Companion.setVIDEO_TUTORIAL_TAG("");
        Constant.Companion.setRegistration_FAQ_URL("");
        Constant.Companion.setRegistration_FAQ_TAG("");

        for (int i = 0; i < resultset.size(); i++) {
            controlId = resultset.get(i).getControlId();

            // Prefills the id-16 field with the email passed in the arguments; skipped when that
            // value is null or empty.
            if (controlId == 16) {
                if (fbMailId != null && fbMailId.length() > 0) {
                    resultset.get(i).setEditTextValue(fbMailId);
                }
            }
            // A matching control turns on the user-id mode and records the parameter name under
            // which submitRequest sends the email a second time.
            if (controlId == 95) {
                if (resultset.get(i).isUse_Email_ID_as_User_ID()) {
                    userId = true;
                    userIdparamterName = resultset.get(i).getParameterName().toString();
                }
            }

            // Controls 135 and 136 start checked; the payload later sends them as "1" or "0" from
            // this state.
            if (controlId == 135 || controlId == 136) {
                resultset.get(i).setCheckBoxisChecked(true);
            }

            // For control 61 the link is an image URL built by Utils.createImageUrl from
            // Bill_Sample_Choose when that value is non-empty, and the plain URL_Link otherwise;
            // the tag is the control name. An exception here is printed and leaves the values
            // cleared above.
            if (controlId == 61) {
                try {
                    if (!resultset.get(i).getBill_Sample_Choose().equalsIgnoreCase("")) {
                        Constant.Companion.setBILL_SAMPLE_URL(Utils.createImageUrl(resultset.get(i).getBill_Sample_Choose(), "Registration"));
                    } else {
                        Constant.Companion.setBILL_SAMPLE_URL(resultset.get(i).getURL_Link());

                    }
                    Constant.Companion.setBILL_SAMPLE_TAG(resultset.get(i).getControlName());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Control 60 follows the same rule as control 61 but fills the video tutorial URL and
            // tag.
            if (controlId == 60) {
                try {
                    if (!resultset.get(i).getBill_Sample_Choose().equalsIgnoreCase("")) {

                        Constant.Companion.setVIDEO_TUTORIAL_URL(Utils.createImageUrl(resultset.get(i).getBill_Sample_Choose(), "Registration"));

                    } else {

                        Constant.Companion.setVIDEO_TUTORIAL_URL(resultset.get(i).getURL_Link());

                    }
                    Constant.Companion.setVIDEO_TUTORIAL_TAG(resultset.get(i).getControlName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Control 123 takes its URL straight from URL_Link, with no image URL branch.
            if (controlId == 123) {
                Constant.Companion.setRegistration_FAQ_URL(resultset.get(i).getURL_Link());
                Constant.Companion.setRegistration_FAQ_TAG(resultset.get(i).getControlName());
            }

            // Recomputed on every pass. The state left after the loop shows btn_Plus when at least
            // one of the three tags is non-empty and hides it when all are empty.
            try {
                if (Constant.Companion.getBILL_SAMPLE_TAG().isEmpty() && Constant.Companion.getVIDEO_TUTORIAL_TAG().isEmpty() && Constant.Companion.getRegistration_FAQ_TAG().isEmpty()) {
                    btn_Plus.setVisibility(View.GONE);
                } else {
                    btn_Plus.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // The label chosen here later steers submitRequest: "Next" leads to a step verification
        // and "Register" to the registration request. A form with two pages therefore starts on
        // "Next".
        if (pageElementMap.size() > 1) {
            bt_next.setText(DBNew.getControlText(getString(R.string.Common_Next), languageCode));
        } else {
            bt_next.setText(DBNew.getControlText(getString(R.string.Reg_Register), languageCode));
        }

        if (pageElementMap != null && !pageElementMap.isEmpty()) {
            // A legacy customer skips rendering page 0; the CIS reply raises currentpageindex to 1
            // and shows that page built from the reply.
            if(isLegacyCustomer){
                SCMProgressDialog.showProgressDialog(getActivity());
                loginManager.postCISRegStepVerficationRequest("REG_STEP_VERIFICIATION_CIS_API", legacyAccountNumber, legacyPhoneNumber);
            }else{
                // currentpageindex is 0 on the first load, so the user first sees the controls
                // keyed "0".
                adapter = new DynamicFormAdapter(getActivity(), pageElementMap.get(Integer.toString(currentpageindex)), questionset, phoneTypeSet);
                mRecyclerView.setAdapter(adapter);
            }
        }


    }


    /**
     * Shown for a failed reply with error code 3. Confirming it blanks the password,
     * confirm-password and both security answers at the positions the last submit recorded. It
     * also unchecks the last type-13 checkbox and then redraws the list.
     */
    private void setErrorDataStep1(String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
        builder.setMessage(Constant.Companion.fromHtml(message));


        // Non-cancelable, so the dialog can only close through OK, which is where the fields are
        // reset.
        builder.setCancelable(false);
        builder.setPositiveButton(DBNew.getControlText("ML_Others_Span_OK", languageCode), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Positions are read back as string keys, matching how the adapter map stores
                // them; each entry is changed only when its lookup returns non-null.
                ControlType_dataset cdata = (ControlType_dataset) adapter.getControlValueMap().get("" + passwordposition);
                if (cdata != null) {
                    cdata.setEditTextValue("");
                    adapter.getControlValueMap().put("" + passwordposition, cdata);
                }
                ControlType_dataset cdata2 = (ControlType_dataset) adapter.getControlValueMap().get("" + confirmpasswordposition);
                if (cdata2 != null) {
                    cdata2.setEditTextValue("");
                    adapter.getControlValueMap().put("" + confirmpasswordposition, cdata2);
                }
                ControlType_dataset cdata3 = (ControlType_dataset) adapter.getControlValueMap().get("" + securityAnswer1);
                if (cdata3 != null) {
                    cdata3.setEditTextValue("");
                    adapter.getControlValueMap().put("" + securityAnswer1, cdata3);
                }
                ControlType_dataset cdata4 = (ControlType_dataset) adapter.getControlValueMap().get("" + securityAnswer2);
                if (cdata4 != null) {
                    cdata4.setEditTextValue("");
                    adapter.getControlValueMap().put("" + securityAnswer2, cdata4);
                }
                ControlType_dataset cdata5 = (ControlType_dataset) adapter.getControlValueMap().get("" + checkboxposition);
                if (cdata5 != null) {
                    cdata5.setCheckBoxisChecked(false);
                    adapter.getControlValueMap().put("" + checkboxposition, cdata5);
                    // The checkbox state lives both in the value map and in the adapter's original
                    // list, indexed by the same position. Both copies are updated before
                    // notifyDataSetChanged rebinds the rows.
                    ControlType_dataset cdata6 = adapter.getOriginaldata().get(checkboxposition);
                    cdata6.setCheckBoxisChecked(false);
                    adapter.getOriginaldata().set(checkboxposition, cdata6);
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Shown for a failed reply with error code 2. Pressing OK resets the same fields and checkbox
     * as setErrorDataStep1.
     */
    private void setErrorDataStep2(String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
        builder.setMessage(com.pelnelio.enstar.utilities.Constant.Companion.fromHtml(message));


        builder.setCancelable(false);
        builder.setPositiveButton(DBNew.getControlText("ML_Others_Span_OK", languageCode), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                ControlType_dataset cdata = (ControlType_dataset) adapter.getControlValueMap().get("" + passwordposition);
                if (cdata != null) {
                    cdata.setEditTextValue("");
                    adapter.getControlValueMap().put("" + passwordposition, cdata);
                }
                ControlType_dataset cdata2 = (ControlType_dataset) adapter.getControlValueMap().get("" + confirmpasswordposition);
                if (cdata2 != null) {
                    cdata2.setEditTextValue("");
                    adapter.getControlValueMap().put("" + confirmpasswordposition, cdata2);
                }
                ControlType_dataset cdata3 = (ControlType_dataset) adapter.getControlValueMap().get("" + securityAnswer1);
                if (cdata3 != null) {
                    cdata3.setEditTextValue("");
                    adapter.getControlValueMap().put("" + securityAnswer1, cdata3);
                }
                ControlType_dataset cdata4 = (ControlType_dataset) adapter.getControlValueMap().get("" + securityAnswer2);
                if (cdata4 != null) {
                    cdata4.setEditTextValue("");
                    adapter.getControlValueMap().put("" + securityAnswer2, cdata4);
                }
                ControlType_dataset cdata5 = (ControlType_dataset) adapter.getControlValueMap().get("" + checkboxposition);
                if (cdata5 != null) {
                    cdata5.setCheckBoxisChecked(false);
                    adapter.getControlValueMap().put("" + checkboxposition, cdata5);
                    ControlType_dataset cdata6 = adapter.getOriginaldata().get(checkboxposition);
                    cdata6.setCheckBoxisChecked(false);
                    adapter.getOriginaldata().set(checkboxposition, cdata6);
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        builder.show();
    }





    /**
     * Reads how registration was started. Facebook values are read only when isFromFacebook is
     * set, and legacy values only otherwise. Bundle.getString returns null for an absent key,
     * which the later null check on fbMailId allows for. After reading, isFromFacebook is set back
     * to false, so every request this fragment sends passes false while facebookSocialId keeps the
     * value read.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            isFromFacebook = args.getBoolean("isFromFacebook");
            isLegacyCustomer = args.getBoolean("isLegacyCustomer");
            if(isFromFacebook){
                facebookSocialId = args.getString("facebookSocialId");
                fbMailId = args.getString("email");
            }else if(isLegacyCustomer){
                legacyAccountNumber = args.getString("legacyAccountNumber");
                legacyUsername = args.getString("legacyUsername");
                legacyPhoneNumber = args.getString("legacyPhoneNumber");
            }
        }
        isFromFacebook= false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    /**
     * Used for internal server errors on the first verification step. It clears the same fields,
     * and unchecks the box in the adapter's original data too, so a rebind does not restore the
     * old check.
     */
    private void showAlertOnInternalError(String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
        builder.setMessage(com.pelnelio.enstar.utilities.Constant.Companion.fromHtml(message));


        builder.setCancelable(false);
        builder.setPositiveButton(DBNew.getControlText("ML_Others_Span_OK", languageCode), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                ControlType_dataset cdata = (ControlType_dataset) adapter.getControlValueMap().get("" + passwordposition);
                if (cdata != null) {
                    cdata.setEditTextValue("");
                    adapter.getControlValueMap().put("" + passwordposition, cdata);
                }
                ControlType_dataset cdata2 = (ControlType_dataset) adapter.getControlValueMap().get("" + confirmpasswordposition);
                if (cdata2 != null) {
                    cdata2.setEditTextValue("");
                    adapter.getControlValueMap().put("" + confirmpasswordposition, cdata2);
                }
                ControlType_dataset cdata3 = (ControlType_dataset) adapter.getControlValueMap().get("" + securityAnswer1);
                if (cdata3 != null) {
                    cdata3.setEditTextValue("");
                    adapter.getControlValueMap().put("" + securityAnswer1, cdata3);
                }
                ControlType_dataset cdata4 = (ControlType_dataset) adapter.getControlValueMap().get("" + securityAnswer2);
                if (cdata4 != null) {
                    cdata4.setEditTextValue("");
                    adapter.getControlValueMap().put("" + securityAnswer2, cdata4);
                }
                ControlType_dataset cdata5 = (ControlType_dataset) adapter.getControlValueMap().get("" + checkboxposition);
                if (cdata5 != null) {
                    cdata5.setCheckBoxisChecked(false);
                    adapter.getControlValueMap().put("" + checkboxposition, cdata5);
                    ControlType_dataset cdata6 = adapter.getOriginaldata().get(checkboxposition);
                    cdata6.setCheckBoxisChecked(false);
                    adapter.getOriginaldata().set(checkboxposition, cdata6);
                }
                // Rebinds every row so the cleared fields and the unchecked box show at once.
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Builds no dialog. It fixes the customer type at "1", shows progress and requests the form
     * definition, whose reply arrives in onAPIResponse under GET_DYNAMIC_REG_EMAIL_TAG.
     */
    private void showCustomerTypeDialog() {
        customertype = "1";
        //Call the registration filedTag
        SCMProgressDialog.showProgressDialog(getActivity());
        loginManager.getDynamicRegistration("GET_DYNAMIC_REG_EMAIL_TAG", languageCode, customertype);
    }

    /**
     * Validates the current page and sends the next request. The map must be keyed by positions in
     * the current page's list, in the order reArrangeMap produces. Values are first copied into
     * pageElementMap and then checked. At most one alert is shown, chosen in the order several
     * blanks, one blank, invalid field, password mismatch, unchecked terms, and any of them stops
     * the submit. Only when all checks pass is sendingparams built and posted.
     */
    private void submitRequest(HashMap<String, Object> controlValueMap) {



        try {
            // Progress shown by onClick is hidden before any alert can appear; the request
            // branches below show it again.
            SCMProgressDialog.hideProgressDialog();
            Boolean passwordMismatch = false, TermsandCondition = false;
            String errorname = "", strenghth = "";
            EditText focuseditText = null;
            String errorMessage = "";
            String blankMessage = "";

            String termsandconditionstring = "";
            int allblankcount = 0;
            String password = "", confirmpassword = "";

            //page element map contains first array then it contain array of ControlType_dataset so PageIndex0 contains array of control have data for paging set 0, (for first page set)
            // so currentPageIndex will 0 for first page this is only example
            Boolean passwordValidation = false;
            // Copying each value into pageElementMap lets the payload loop below, which reads the
            // page lists rather than this map, see what was typed. Earlier pages keep the values
            // copied on their own submit.
            for (Map.Entry<String, Object> mapEntry : controlValueMap.entrySet()) {
                pageElementMap.get(Integer.toString(currentpageindex)).get(Integer.parseInt("" + mapEntry.getKey())).setEditTextValue(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue());
                pageElementMap.get(Integer.toString(currentpageindex)).get(Integer.parseInt("" + mapEntry.getKey())).setSecurityQuestionValue(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurityQuestionValue());
                pageElementMap.get(Integer.toString(currentpageindex)).get(Integer.parseInt("" + mapEntry.getKey())).setSecurityQuestionText(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurityQuestionText());

                // Every blank mandatory field adds one to allblankcount, and blankMessage and
                // focuseditText end up pointing at the last blank one. For security controls 84
                // and 88 the message key is the answer text rather than the control key.
                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isControlIsMandatory()) {

                    if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().equalsIgnoreCase("")) {

                        allblankcount = allblankcount + 1;
                        if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() != 84 && ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() != 88) {
                            blankMessage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlMultiLingualKey();
                            focuseditText = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                        } else {
                            blankMessage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurity_AnswerText();
                            focuseditText = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                        }
                    }
                    // A mandatory 84 or 88 control with no question chosen counts once more. One
                    // such control with neither question nor answer therefore reaches a count of 2
                    // and triggers the all-blank alert on its own.
                    if ((((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 84 || ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 88) && ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurityQuestionValue().equalsIgnoreCase("")) {

                        allblankcount = allblankcount + 1;
                        blankMessage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlMultiLingualKey();
                        focuseditText = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();

                    }

                }

                // Length check for controls 4, 95 and 16, applied when no error was found yet and
                // the value is non-empty; with a minimum of 6, "abc" (length 3) fails. The break
                // ends the loop at once, so later controls are not copied or counted and their
                // positions are not recorded.
                if ((((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 4 ||
                        ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 95 ||
                        ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 16)
                        && errorMessage.isEmpty() &&
                        (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().length() < ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlMinValidation()
                                && !((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().equalsIgnoreCase(""))) {
                    errorMessage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getInvalidErrorMessage();
                    passwordValidation = true;
                    focuseditText = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                    break;
                }
                try {
                    // Non-empty values other than the security answers are also passed to
                    // Constant.Companion.isAllZero. A true result sets the same invalid error as
                    // above without stopping the loop.
                    if (errorMessage.isEmpty() && !((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().equalsIgnoreCase("") &&
                            Constant.Companion.isAllZero(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue()) &&
                            ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() != 84 &&
                            ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() != 88) {
                        errorMessage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getInvalidErrorMessage();
                        passwordValidation = true;
                        focuseditText = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Email format is checked only for control 16 and only when no error is set yet;
                // empty values are left to the mandatory check.
                if (errorMessage.isEmpty()) {
                    if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 16) {
                        if (!Utils.validateEmail(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue())) {
                            if (!((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().equalsIgnoreCase("")) {
                                errorMessage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getInvalidErrorMessage();
                                passwordValidation = true;
                                focuseditText = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                            }
                        }
                    }
                }
                if (errorMessage.isEmpty()) {
                    // Control 38 is checked with IsMobileValid against its maximum length setting,
                    // again skipping empty values.
                    if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 38) {
                        if (!Constant.Companion.IsMobileValid(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue(), ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlMaxValidation())) {
                            if (!((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue().equalsIgnoreCase("")) {
                                errorMessage = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getInvalidErrorMessage();
                                passwordValidation = true;
                                focuseditText = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                            }
                        }
                    }
                }
                //Passworf chk
                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 18) {
                    // The validator is built from the control's own rule flags, so each form can
                    // ask for different password rules. On failure the message level follows
                    // Security_Level: 0 gives high, 1 gives medium and any other value low.
                    // errorname marks it as a password failure for the alert below.
                    passwordValidatorDynamic = new PasswordValidatorDynamic(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordminmax(), ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordCharacter(), ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordNumber(), ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordSP_Character(), ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordUppercase());
                    if (!passwordValidatorDynamic.validate(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue())) {
                        if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isPasswordSP_Character() && passwordValidatorDynamic.isUnknownSpecialCharExists(((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue())) {
                            passwordValidation = true;
                            focuseditText = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                        } else {
                            passwordValidation = true;
                            focuseditText = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getFocusEditText();
                        }
                        if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurity_Level() == 0) {
                            strenghth = "high";
                        } else if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurity_Level() == 1) {
                            strenghth = "medium";
                        } else {
                            strenghth = "low";
                        }
                        errorname = "Password";
                    }

                    // The value and its position are recorded whether or not the password passed,
                    // so the mismatch test and the error dialogs can use them.
                    password = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue();
                    passwordposition = Integer.parseInt("" + mapEntry.getKey());
                }
                // Confirm-password value and position, compared with the id-18 value in the check
                // below.
                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 115) {
                    confirmpassword = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getEditTextValue();

                    confirmpasswordposition = Integer.parseInt("" + mapEntry.getKey());
                }

                // Security answer positions are kept so the error dialogs can clear these fields.
                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 84) {
                    String question = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurity_AnswerText();

                    securityAnswer1 = Integer.parseInt("" + mapEntry.getKey());
                }
                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlId() == 88) {
                    String question2 = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getSecurity_AnswerText();

                    securityAnswer2 = Integer.parseInt("" + mapEntry.getKey());
                }

                // The comparison is case-sensitive, so "Abc" and "abc" count as different. It reruns on
                // every entry and becomes true once both values are known.
                if (!password.equalsIgnoreCase("") && !confirmpassword.equalsIgnoreCase("")) {
                    if (!password.equals(confirmpassword)) {
                        passwordMismatch = true;
                    }
                }

                // An unchecked mandatory control of type 13 blocks the submit with its own message
                // key; only the last such control's key is kept.
                if (!((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isCheckBoxisChecked()) {
                    if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).isControlIsMandatory()
                            && ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlType() == 13) {
                        TermsandCondition = true;
                        termsandconditionstring = ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlMultiLingualKey();
                        SLog.d(TAG, "control name: " + ((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlName());
                        SLog.d(TAG, "term condition: " + termsandconditionstring);
                    }
                }
                // Records the last type-13 position, checked or not, for the error dialogs to
                // uncheck.
                if (((ControlType_dataset) controlValueMap.get("" + mapEntry.getKey())).getControlType() == 13) {

                    checkboxposition = (Integer.parseInt("" + mapEntry.getKey()));
                }

            }


            // Two or more blanks give one generic message; exactly one gives that field's message
            // and moves focus to it.
            if (allblankcount > 1) {
                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_All_Blank_Message), languageCode));
                return;
            }
            if (allblankcount == 1) {
                Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(blankMessage, languageCode));
                if (focuseditText != null)
                    adapter.requestFocus(focuseditText);
                return;

            }

            // This branch reads the controlId field set by setControlId, so it is taken only when
            // userId is on and the last control of resultset had id 95. In this branch and the
            // plain-error branch below, the alert appears only if a focus field was found.
            if (passwordValidation) {
                if (userId && controlId == 95) {
                    if (focuseditText != null) {
                        adapter.requestFocus(focuseditText);
                        Constant.Companion.showAlert(getActivity(), errorMessage);
                    }
                    return;
                }
                // Password failures show the base validation text, then the level text with each
                // line break turned into <br /> for the HTML alert; "A\nB" becomes "A<br />B".
                if (errorname.equalsIgnoreCase("Password")) {
                    String string = DBNew.getControlText("ML_Err_PwdValidation", languageCode);
                    if (strenghth.equalsIgnoreCase("high")) {
                        String msg = DBNew.getControlText("ML_Security_High", languageCode).replaceAll("(\r\n|\n)", "<br />");
                        Constant.Companion.showAlert(getActivity(), string + " <br /> " + msg);
                    } else if (strenghth.equalsIgnoreCase("medium")) {

                        String msg = DBNew.getControlText("ML_Security_Medium", languageCode).replaceAll("(\r\n|\n)", "<br />");
                        Constant.Companion.showAlert(getActivity(), string + " <br /> " + msg);
                    } else {

                        String msg = DBNew.getControlText("ML_Security_Low", languageCode).replaceAll("(\r\n|\n)", "<br />");
                        Constant.Companion.showAlert(getActivity(), string + " <br /> " + msg);
                    }
                    if (focuseditText != null)
                        adapter.requestFocus(focuseditText);
                    return;

                } else {
                    // Other invalid fields show their own error message after focus moves to them.
                    if (focuseditText != null) {
                        adapter.requestFocus(focuseditText);
                        Constant.Companion.showAlert(getActivity(), errorMessage);
                    }
                    return;
                }
            }

            // Checked after field validation, so a bad password format is reported before a
            // mismatch.
            if (passwordMismatch) {

                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Reg_PasswordMismatch), languageCode));
                return;
            }
            if (TermsandCondition) {
                Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(termsandconditionstring, languageCode));
                return;
            }


            // Started empty on every submit and filled from every page from 0 to currentpageindex,
            // so a second-page submit carries the first page's values too.
            sendingparams = new HashMap<>();

            Constant.Companion.keyboardhide(getActivity());

            try {
                for (int pageIndex = 0; pageIndex <= currentpageindex; pageIndex++) {
                    for (ControlType_dataset dataset : pageElementMap.get(Integer.toString(pageIndex))) {
                        // Only controls that have a parameter name and are marked to show on
                        // mobile are sent.
                        if (!dataset.getParameterName().equalsIgnoreCase("") && dataset.isControlShowMobile()) {
                            // Security controls send two entries: the answer under AnsName and the
                            // chosen question under ParameterName.
                            if (dataset.getControlId() == 84 || dataset.getControlId() == 88) {
                                sendingparams.put(dataset.getAnsName(), "" + dataset.getEditTextValue());
                                sendingparams.put(dataset.getParameterName(), "" + dataset.getSecurityQuestionValue());
                            } else {
                                // In user-id mode the email is sent under both the user-id
                                // parameter and its own parameter.
                                if (userId && dataset.getControlId() == 16) {
                                    sendingparams.put(userIdparamterName, "" + dataset.getEditTextValue());
                                    sendingparams.put(dataset.getParameterName(), "" + dataset.getEditTextValue());
                                } else if (dataset.getControlId() == 18) {
                                    // The password goes out only after Utils.encryptPassword.
                                    sendingparams.put(dataset.getParameterName(),
                                            "" + Utils.encryptPassword(dataset.getEditTextValue()));
                                } else if (dataset.getControlId() == 38) {
                                    // Hyphens are stripped before formatting, so "555-123-4567"
                                    // reaches convertToCCNPhoneFormat as "5551234567".
                                    String phonenumber = dataset.getEditTextValue().replaceAll("-", "");
                                    sendingparams.put(dataset.getParameterName(), "" + SCMUtils.convertToCCNPhoneFormat(phonenumber));
                                } else if (dataset.getControlId() == 135
                                        || dataset.getControlId() == 136) {
                                    // Checkbox controls send "1" when checked and "0" otherwise.
                                    String istermandcondition = dataset.isCheckBoxisChecked() ? "1" : "0";
                                    sendingparams.put(dataset.getParameterName(), istermandcondition);
                                } else if (dataset.getControlId() == 115 || (userId && dataset.getControlId() == 95)) {
                                    // confirm password and user id are not sent
                                } else {

                                    // Control 149 is sent under the fixed key HomePhone, not its
                                    // parameter name, and only when it has a value; an empty value
                                    // leaves it out.
                                    if (dataset.getControlId() == 149 &&
                                            dataset.getEditTextValue() != null & !dataset.getEditTextValue().equals("")) {
                                        sendingparams.put("HomePhone", SCMUtils.convertToCCNPhoneFormat(dataset.getEditTextValue()));
                                    }else if(dataset.getControlId() == 133){
                                        if(dataset.getEditTextValue()!=null && dataset.getEditTextValue().length()>0){
                                            sendingparams.put(dataset.getParameterName(), "" + dataset.getEditTextValue());
                                        }else {
                                            sendingparams.put(dataset.getParameterName(), "" + 0);
                                        }
                                    } else{
                                        sendingparams.put(dataset.getParameterName(), "" + dataset.getEditTextValue());
                                    }}
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while filling is printed, and the request below still goes out with
                // whatever was collected.
                e.printStackTrace();
            }


            // The button label, compared with the localized Register text, decides the call.
            // Register means the final registration; any other label means a step verification
            // that leads to the next page.
            if (bt_next.getText().toString().equalsIgnoreCase(DBNew.getControlText(getString(R.string.Reg_Register), languageCode))) {
                isTwoStep = 0;
            } else {
                isTwoStep = 1;
            }
            if (isTwoStep == 1) {
                SCMProgressDialog.showProgressDialog(getActivity());
                // Step verification; its success reply triggers the CIS check, whose reply opens
                // the next page.
                loginManager.postSteptwoVerification("REG_STEP_VERIFICIATION_ONE_TAG", customertype, sendingparams, isFromFacebook, facebookSocialId, "1");
            } else {
                //Call the registration api
                SCMProgressDialog.showProgressDialog(getActivity());


                // Legacy registrations also carry the account number passed in the arguments.
                if (isLegacyCustomer) {
                    sendingparams.put("UtilityAccountNumber", legacyAccountNumber);
                }

                // Registration with flag "1". On success, onAPIResponse sends the CIS update and
                // then the final request with flag "0".
                loginManager.postRegStepVerficationRequest("REG_STEP_VERIFICIATION_TWO_TAG", customertype, sendingparams, isFromFacebook, facebookSocialId, "1");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Handles the activity's back control. Legacy customers and page 0 leave through the
     * activity's ActivityBack. On a later page, the second entry in pageElementMap's iteration
     * order supplies a count of positions, and the same positions on the current page have their
     * text and security question cleared. The index then drops by one, a new adapter shows the
     * previous page and the label goes back to Next.
     */
    public void BackPress() {
        try {
            if (pageElementMap != null && !pageElementMap.isEmpty()) {
                if(isLegacyCustomer){
                    ((Registration_Screen) getActivity()).ActivityBack();
                }else{
                    if (currentpageindex == 0) {
                        ((Registration_Screen) getActivity()).ActivityBack();
                    } else {

                        try {
                            int elementsetindex = 0;
                            for (Map.Entry<String, ArrayList<ControlType_dataset>> mapEntry : pageElementMap.entrySet()) {
                                int controlindex = 0;
                                for (ControlType_dataset dataset : mapEntry.getValue()) {
                                    if (elementsetindex == 1) {
                                        pageElementMap.get(Integer.toString(currentpageindex)).get(Integer.parseInt("" + controlindex)).setEditTextValue("");
                                        pageElementMap.get(Integer.toString(currentpageindex)).get(Integer.parseInt("" + controlindex)).setSecurityQuestionValue("");
                                        pageElementMap.get(Integer.toString(currentpageindex)).get(Integer.parseInt("" + controlindex)).setSecurityQuestionText("");
                                    }
                                    controlindex++;
                                }
                                elementsetindex++;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Lowered only after clearing, because the clearing targets the page being
                        // left.
                        currentpageindex--;

                        adapter = new DynamicFormAdapter(getActivity(), pageElementMap.get(Integer.toString(currentpageindex)), questionset, phoneTypeSet);
                        mRecyclerView.setAdapter(adapter);
                        // Any earlier page is followed by at least one more, so the label returns
                        // to Next.
                        bt_next.setText(DBNew.getControlText(getString(R.string.Common_Next), languageCode));
                    }
                }

            }else{
                ((Registration_Screen) getActivity()).ActivityBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Taken from the activity's layout in onCreateView; setControlId shows or hides it depending
     * on the help-link tags.
     */
    TextView btn_Plus;
    /**
     * Shows a non-cancelable HTML message with a single OK button that only dismisses it.
     */
    public void alertmessage(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
        builder.setMessage(com.pelnelio.enstar.utilities.Constant.Companion.fromHtml(message))
                .setCancelable(false)
                .setPositiveButton(DBNew.getControlText("ML_Others_Span_OK", languageCode), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Forwards keyboard visibility to the current adapter; before the form has loaded the adapter
     * is null and nothing happens.
     */
    public void iskeyBoardShow(boolean isKeyBoardShow) {
        try {
            if (adapter != null)
                adapter.setKeyboardVisibility(isKeyBoardShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives every reply from loginManager. Successful replies are dispatched on identifier, and
     * each case either shows a page, chains the next request or ends the flow. Failed replies with
     * error code 3 or 2 open the dialogs that clear the password, answers and checkbox; anything
     * else shows the reply's error message.
     */
    @Override
    public void onAPIResponse(AppData data, String identifier) throws JSONException {

        if (data != null && identifier != null && data.isSucceeded()) {
            String responseString = "";
            switch (identifier) {
                case "GET_DYNAMIC_REG_EMAIL_TAG":
                case "GET_DYNAMIC_REG_FACEBOOK_TAG":
                    // The form-definition reply carries a parser. All four fields are replaced
                    // before setControlId, which reads resultset and pageElementMap.
                    RegistrationStep1Dynamic_Parser parser = (RegistrationStep1Dynamic_Parser) data.getData();
                    pageElementMap = parser.pagingList();
                    resultset = parser.fetchControlList();
                    questionset = parser.fetchQuesList();
                    phoneTypeSet = parser.fetchPhoneTypeList();
                    SLog.d(TAG, "result set: " + resultset.size());
                    SLog.d(TAG, "question set: " + questionset.size());
                    SCMProgressDialog.hideProgressDialog();
                    setControlId();
                    break;
                case "REG_STEP_VERIFICIATION_ONE_TAG":
                    // Progress stays up while the CIS check runs with the account number and
                    // mobile number taken from the last payload. Both keys must be present,
                    // because toString is called on each value.
                    loginManager.postCISRegStepVerficationRequest("REG_STEP_VERIFICIATION_CIS_API", sendingparams.get("UtilityAccountNumber").toString(), sendingparams.get("MobileNumber").toString());
                    break;
                case "REG_STEP_VERIFICIATION_TWO_TAG":
                    // Registration accepted; the same payload is sent on to the CIS customer
                    // update.
                    SCMProgressDialog.hideProgressDialog();
                    loginManager.postCIS2UpdateCustomerDetailsByAccountNumbe("REG_STEP_VERIFICIATION_CIS_2_API", sendingparams);
                    break;

                case "REG_STEP_VERIFICIATION_THIRD_TAG":
                    SCMProgressDialog.hideProgressDialog();
                    // Final step: the server message is shown, and OK closes the whole activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                    builder.setMessage(com.pelnelio.enstar.utilities.Constant.Companion.fromHtml(data.getMessage()));
                    builder.setCancelable(false);
                    builder.setPositiveButton(DBNew.getControlText("ML_Others_Span_OK", languageCode), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    });
                    builder.show();
                    break;
                case "REG_STEP_VERIFICIATION_CIS_API":{
                    try{
                        SCMProgressDialog.hideProgressDialog();
                        responseString = data.getData().toString();
                        JSONObject  Object =   new JSONObject(responseString);

                        // optString returns an empty string for a missing key, so an absent flag
                        // matches neither Y nor N and only the progress dialog is hidden.
                        if (Object != null && Object.optString("successFlagField") != null && Object.optString("successFlagField").equalsIgnoreCase("Y")) {
                            currentpageindex++;

                            // The next page's adapter is built with the CIS reply object and
                            // legacyUsername, through a constructor the other pages do not use.
                            adapter = new DynamicFormAdapter(getActivity(), Object,pageElementMap.get(Integer.toString(currentpageindex)), questionset, phoneTypeSet,legacyUsername);
                            mRecyclerView.setAdapter(adapter);

                            // Reaching the last page switches the label to Register: with two
                            // pages the index becomes 1, and 2 - 1 == 1.
                            if (pageElementMap.size() - 1 == currentpageindex) {
                                bt_next.setText(DBNew.getControlText(getString(R.string.Reg_Register), languageCode));
                            }
                        } else if (Object != null && Object.optString("successFlagField") != null &&  Object.optString("successFlagField").equalsIgnoreCase("N")) {
                            Utils.showAlert(getActivity(), Object.optString("remarksField"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
                case "REG_STEP_VERIFICIATION_CIS_2_API":
                    // Unlike the CIS case above, a JSONException here is not caught locally and
                    // leaves through this method's throws clause.
                    responseString = data.getData().toString();
                    JSONObject object = null;
                    object = new JSONObject(responseString);
                    String successFlag = object.optString("successFlagField");
                    if (successFlag.equalsIgnoreCase("Y")) {
                        SCMProgressDialog.showProgressDialog(getActivity());
                        // The final request reuses the payload with flag "0" instead of the "1"
                        // used earlier; its reply is handled in the THIRD tag case.
                        loginManager.postRegStepVerficationRequest("REG_STEP_VERIFICIATION_THIRD_TAG", customertype, sendingparams, isFromFacebook, facebookSocialId, "0");

                    } else if (successFlag.equalsIgnoreCase("N")) {

                        SCMProgressDialog.hideProgressDialog();
                        Utils.showAlert(getActivity(), object.optString("remarksField"));
                    } else {
                        SCMProgressDialog.hideProgressDialog();
                        Utils.showAlert(getActivity(), "Something went wrong.");
                    }
                    break;

            }
        } else if (data != null && data.getErrorCode() == 3) {
            SCMProgressDialog.hideProgressDialog();
            setErrorDataStep1(data.getMessage());
        } else if (data != null && data.getErrorCode() == 2) {
            SCMProgressDialog.hideProgressDialog();
            setErrorDataStep2(data.getMessage());
        } else {
            SCMProgressDialog.hideProgressDialog();

            Utils.showAlert(getActivity(), data.getErrorMessage());
        }


    }

    /**
     * 0 for the final registration and 1 for a step verification; set from the button label in
     * each submitRequest.
     */
    private int isTwoStep = 0;

    /**
     * Next-button click. Progress is shown, a Handler is bound to the looper of the calling main
     * thread, and a worker thread sorts the adapter's values and posts back. The Handler is
     * assigned before the thread starts because reArrangeMap sends its message through it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                SCMProgressDialog.showProgressDialog(getActivity());
                handler = new Handler() {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        super.handleMessage(msg);
                        // The map handed over is the one reArrangeMap stored, already sorted by
                        // position.
                        SCMProgressDialog.hideProgressDialog();
                        submitRequest(controlValueMap2);

                    }
                };
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Cleared first so a map from an earlier click is not reused.
                        controlValueMap2 = null;
                        controlValueMap2 = reArrangeMap(adapter.getControlValueMap());
                    }
                });
                thread.start();

                break;
        }

    }

    /**
     * Internal errors. The no-network message opens the network alert, and a failure of the step
     * verification opens the dialog that also clears the password, answers and checkbox. All
     * others show the message as given.
     */
    @Override
    public void onInternalServerError(String errorMessage, String identifier) {
        SCMProgressDialog.hideProgressDialog();
        if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            NetworkProvider.networkAlertMessage(getActivity());
        } else if (identifier.equalsIgnoreCase("REG_STEP_VERIFICIATION_ONE_TAG")) {
            showAlertOnInternalError(errorMessage);
        } else {

            Utils.showAlert(getActivity(), errorMessage);
        }
    }

    /**
     * Parsing and request-format failures only hide progress; no message is shown.
     */
    @Override
    public void onAPIParsingException(JSONException e, String identifier) {
        SCMProgressDialog.hideProgressDialog();

    }

    @Override
    public void onRequestFormatException(String errorMessage, String identifier) {
        SCMProgressDialog.hideProgressDialog();

    }

    /**
     * Order matters: languageCode, DBNew and loginManager are set up before the views, because
     * showCustomerTypeDialog sends a request through loginManager with languageCode right after
     * the listeners are wired. A failure in the first block is printed, and the view setup still
     * runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_registration_step1_dynamic, container, false);
        try {
            // Pan mode keeps the focused form field visible above the keyboard without resizing
            // the window.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());


            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

            loginManager = new LoginAccountManager(new LoginParser(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.registration_recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            bt_next = (Button) rootView.findViewById(R.id.bt_next);
            // btn_Plus and tv_back belong to the activity's layout, not this fragment's, so they
            // are looked up through getActivity().
            btn_Plus = getActivity().findViewById(R.id.btn_Plus);
            tv_back = getActivity().findViewById(R.id.tv_back);
            ((Registration_Screen) getActivity()).initSlidingMenu();
            bt_next.setOnClickListener(this);
            // Requests the form on every view creation, so returning to this view reloads it from
            // the server.
            showCustomerTypeDialog();
            // The activity's back text routes to BackPress, which steps back a page before
            // leaving.
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BackPress();

                }
            });
            globalvariables.findAlltexts((ViewGroup) rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

}
