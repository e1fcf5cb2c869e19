/*
 * Shows one module's notification preferences as channels that can be switched on or off, and
 * hands the result to the host activity. The channels are email, IVR call number, SMS text number
 * and push, plus a second email, IVR and SMS set. onCreateView binds the views and seeds the
 * channel flags and field texts from the fragment arguments. It also wires row clicks that flip
 * each boolean flag and mirror it in the checkbox and field visibility. Four TextWatchers keep the
 * phone fields in XXX-XXX-XXXX form as single characters are typed or deleted. On submit, or a tap
 * on the activity's edit-mode label, the fields are validated in a fixed order and phone numbers
 * lose their dashes; the flags, values and per-channel changed markers then go to
 * Fragment_Setting_Notifications_Listener.
 */
package com.pelnelio.enstar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

/**
 * Needs a host activity that implements Fragment_Setting_Notifications_Listener and has views with
 * the ids modulename and tv_editmode, and an application object of type GlobalAccess. The host
 * must also be a BaseActivity whenever edit access is denied. The arguments bundle is optional;
 * without it every flag starts false except push and push1.
 */
public class Setting_Notifications_Fragment extends Fragment {

    Button bt_submit;
    TextView tv_read_more, tv_modulename, tv_title, tv_disclaimer;
    /**
     * Lives in the host activity's layout, not this fragment's, so it is looked up through
     * getActivity(). Setup hides it twice, but it still gets its own validating click listener,
     * which runs whenever something outside this fragment makes it visible and it is tapped.
     */
    public TextView tv_editmode;
    /**
     * Rows, checkboxes and fields come in parallel sets; a name ending in 1 belongs to the second
     * set and pairs with the flag of the same suffix.
     */
    RelativeLayout ll_email, ll_ivr, ll_pushnotification, ll_smstext, ll_email1, ll_ivr1, ll_smstext1;
    CheckBox cb_email, cb_ivr, cb_pushnotification, cb_smstext, cb_email1, cb_ivr1, cb_smstext1;
    EditText et_email, et_ivr, et_pushnotification, et_smstext, et_email1, et_ivr1, et_smstext1;
    SharedprefStorage sharedpref;
    /**
     * Set in onAttach by casting the host. It stays null if the host does not implement the
     * listener, because the ClassCastException is swallowed there. Both submit paths call it
     * directly, so the host must implement it for a successful submit to do anything.
     */
    Fragment_Setting_Notifications_Listener mCallback;
    /**
     * Read once in onCreateView from SharedprefStorage; every DBNew text, message and error lookup
     * in this class is keyed by it.
     */
    String languageCode;
    int contactkeyDel = 0;
    StringBuilder sb = new StringBuilder();
    /**
     * Module name from the MODULENAME argument. It is shown in tv_title and passed back unchanged
     * as the first callback argument. It stays empty without arguments and becomes null if the
     * bundle lacks the key.
     */
    String selectednotification = "";
    /**
     * Per-channel on/off flags. These, not the checkboxes, are what validation and the callback
     * read. push and push1 start true only for the no-arguments case; with arguments,
     * Bundle.getBoolean returns false for a missing key, so an absent PUSH turns push off.
     */
    boolean text, text1, email, email1, push = true, ivr, push1 = true, ivr1;
    /**
     * Initial field values from the arguments, used only to fill the fields during setup. Phone
     * values of exactly ten dash-free characters are rewritten here in dashed form first. Submit
     * reads the EditTexts, not these strings.
     */
    String smsText = "", emailText = "", pushText = "", ivrText = "";
    String smsText1 = "", emailText1 = "", pushText1 = "", ivrText1 = "";
    GlobalAccess globalvariables;
    /**
     * Shared helper from ScmDBHelper.getInstance, assigned at the start of onCreateView.
     * SetHideShow, the feature checks and every listener rely on it having been set there first.
     */
    ScmDBHelper DBNew = null;
    /**
     * Value of the hideShowText argument. When present and not "1", the initial setup of the first
     * SMS field and a tap that enables either SMS row replace that field's text with a single
     * space.
     */
    String mobileType;
    /**
     * Changed markers sent to the host. They start true and are recomputed at submit only when
     * arguments exist, so with no arguments the host receives true for all four.
     */
    boolean textchanged = true, ivrchanged = true;
    boolean textchanged1 = true, ivrchanged1 = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast failure is caught and ignored, so attaching never fails here; the
            // consequence shows up only when a submit reaches mCallback.
            mCallback = (Fragment_Setting_Notifications_Listener) context;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to container; the fragment framework adds the returned view.
        // All child lookups below use this root, except the two views found in the activity.
        View rootview = inflater.inflate(R.layout.fragment_settings_notifications, container, false);
        // Every setup step below runs inside this one try. An exception at any step is printed,
        // skips all later wiring, and the partly set up root view is still returned. Example: if
        // the host lacks R.id.tv_editmode, tv_editmode is null and its setVisibility call throws.
        // The submit listener is already set by then, but the TextWatchers, argument values and
        // row toggles are never installed.
        try {
            // The application object must be a GlobalAccess, otherwise the cast throws into the
            // outer catch. The object is used again at the very end for findAlltexts.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            tv_read_more = (TextView) rootview.findViewById(R.id.tv_read_more);
            ll_email = (RelativeLayout) rootview.findViewById(R.id.ll_email);
            ll_ivr = (RelativeLayout) rootview.findViewById(R.id.ll_ivr);
            ll_pushnotification = (RelativeLayout) rootview.findViewById(R.id.ll_pushnotification);
            ll_smstext = (RelativeLayout) rootview.findViewById(R.id.ll_smstext);
            ll_email1 = (RelativeLayout) rootview.findViewById(R.id.ll_email1);
            ll_ivr1 = (RelativeLayout) rootview.findViewById(R.id.ll_ivr1);
            ll_smstext1 = (RelativeLayout) rootview.findViewById(R.id.ll_smstext1);
            et_email = (EditText) rootview.findViewById(R.id.et_email);
            et_ivr = (EditText) rootview.findViewById(R.id.et_ivr);
            et_pushnotification = (EditText) rootview.findViewById(R.id.et_pushnotification);
            et_smstext = (EditText) rootview.findViewById(R.id.et_smstext);
            et_email1 = (EditText) rootview.findViewById(R.id.et_email1);
            et_ivr1 = (EditText) rootview.findViewById(R.id.et_ivr1);
            et_smstext1 = (EditText) rootview.findViewById(R.id.et_smstext1);
            bt_submit = (Button) rootview.findViewById(R.id.bt_submit);

            // Length limits for both email fields come from DBNew as strings for max length and
            // type. They are parsed to ints before Constant.setMaxLength applies them.
            try {
                Constant.Companion.setMaxLength(et_email, Integer.parseInt(DBNew.getMaxLength("Email")),
                        Integer.parseInt(DBNew.getType("Email")), "Email");
                Constant.Companion.setMaxLength(et_email1, Integer.parseInt(DBNew.getMaxLength("Email")),
                        Integer.parseInt(DBNew.getType("Email")), "Email");
            }catch (NumberFormatException e) {
                e.printStackTrace();
                // If either DB value is not numeric, the fallback sets only et_email1, to length
                // 50 and type 2. et_email keeps the limit from the first call when the failure
                // came on the second call; otherwise it keeps whatever it had before.
                Constant.Companion.setMaxLength(et_email1, 50,  2, "Email");
            }

            // Read once here and captured by the submit listener, which compares its booleans with
            // the live flags to build the changed markers.
            final Bundle extras = getArguments();
            // The listener reads flags and fields only when clicked, so registering it before the
            // checkboxes are bound further down does not matter.
            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Counts enabled channels among the six that have fields and whose trimmed
                    // text is empty; push has no field and is not counted. Two or more blanks give
                    // one generic message; exactly one blank falls through to the specific
                    // per-field alert below. Example: email and IVR both on and empty gives 2 and
                    // the generic alert. Only email on and empty gives 1, then the Email error
                    // message.
                    int errorCount = 0;
                    if (email && et_email.getText().toString().trim().equalsIgnoreCase("")) {
                        errorCount++;
                    }
                    if (email1 && et_email1.getText().toString().trim().equalsIgnoreCase("")) {
                        errorCount++;
                    }

                    if (ivr && et_ivr.getText().toString().trim().equalsIgnoreCase("")) {
                        errorCount++;
                    }
                    if (ivr1 && et_ivr1.getText().toString().trim().equalsIgnoreCase("")) {
                        errorCount++;
                    }
                    if (text && et_smstext.getText().toString().trim().equalsIgnoreCase("")) {
                        errorCount++;
                    }
                    if (text1 && et_smstext1.getText().toString().trim().equalsIgnoreCase("")) {
                        errorCount++;
                    }
                    if (errorCount > 1) {
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode),
                                DBNew.getControlText(getString(R.string.Common_All_Blank_Message), languageCode), 1,
                                DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                    } else {
                        // Email format results stay false for an empty field. That only matters if
                        // the channel is on, and the blank checks below report that case before
                        // the format check is reached.
                        Boolean emailflag = false;
                        Boolean emailflag1 = false;
                        int lengthText = 0;
                        // The names cross channels: smsUpdatedText holds the IVR number,
                        // smsUpdatedText1 the SMS number, smsUpdatedText2 the second IVR number
                        // and smsUpdatedText3 the second SMS number. Each has every dash removed,
                        // so "212-555-0123" becomes "2125550123"; spaces and any other characters
                        // stay.
                        String IvrInput = et_ivr.getText().toString();
                        String smsInput = et_smstext.getText().toString();
                        String IvrInput1 = et_ivr1.getText().toString();
                        String smsInput1 = et_smstext1.getText().toString();

                        String smsUpdatedText =  IvrInput;
                        String smsUpdatedTextWithReplace = "";
                        // The contains check is only a shortcut; replace on a dash-free string
                        // returns the same text, so the result is identical either way.
                        if (IvrInput.contains("-")){
                            smsUpdatedTextWithReplace =  IvrInput.replace("-", "");
                            smsUpdatedText = smsUpdatedTextWithReplace;
                        }

                        String smsUpdatedText1 =  smsInput;
                        String smsUpdatedTextWithReplace1 = "";
                        if (smsInput.contains("-")){
                            smsUpdatedTextWithReplace1 =  smsInput.replace("-", "");
                            smsUpdatedText1 = smsUpdatedTextWithReplace1;
                        }
                        String smsUpdatedText2 =  IvrInput1;
                        String smsUpdatedTextWithReplace2 = "";
                        if (IvrInput1.contains("-")){
                            smsUpdatedTextWithReplace2 =  IvrInput1.replace("-", "");
                            smsUpdatedText2 = smsUpdatedTextWithReplace2;
                        }
                        String smsUpdatedText3 =  smsInput1;
                        String smsUpdatedTextWithReplace3 = "";
                        if (smsInput1.contains("-")){
                            smsUpdatedTextWithReplace3 =  smsInput1.replace("-", "");
                            smsUpdatedText3 = smsUpdatedTextWithReplace3;
                        }

                        // Minimum email length from DBNew. A non-numeric value falls back to 1,
                        // which any non-empty field meets.
                        try{
                            lengthText = Integer.parseInt(DBNew.getMinLength("Email"));
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                            lengthText = 1;
                        }
                        // The format check runs on the raw, untrimmed text and only when that text
                        // is not empty.
                        if(!et_email.getText().toString().equalsIgnoreCase("")){
                            emailflag = Utils.validateEmail(et_email.getText().toString());
                        }
                        if(!et_email1.getText().toString().equalsIgnoreCase("")){
                            emailflag1 = Utils.validateEmail(et_email1.getText().toString());
                        }
                        // Checks stop at the first failure, which shows an alert and focuses that
                        // field. The order is: blank email, blank second email, short or malformed
                        // email, short or malformed second email, IVR, second IVR, SMS, second
                        // SMS. Disabled channels are skipped, so their fields may hold anything.
                        if (email && et_email.getText().toString().trim().equalsIgnoreCase("")) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(DBNew.getMultiLingual("Email"), languageCode));
                            et_email.requestFocus();
                        }else if(email1 && et_email1.getText().toString().trim().equalsIgnoreCase("")){
                            Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(DBNew.getMultiLingual("Email"), languageCode));
                            et_email1.requestFocus();
                        } else if (email && (et_email.getText().toString().length() < lengthText || !emailflag)) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getInvalidErrorMessage("Email", languageCode));
                            et_email.requestFocus();
                        }else if (email1 && (et_email1.getText().toString().length() < lengthText || !emailflag1)) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getInvalidErrorMessage("Email", languageCode));
                            et_email1.requestFocus();
                        } else if (ivr && (smsUpdatedText.equalsIgnoreCase("") ||  smsUpdatedText.length() < 10 || Utils.parseInt(smsUpdatedText.substring(0, 3), 0) <= 100)) {
                            Utils.showAlert(getActivity(),DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText("ML_Registeration_Msg_ValidMNum", languageCode), 1,
                                    DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                            et_ivr.requestFocus();
                        } else if (ivr1 && (smsUpdatedText2.equalsIgnoreCase("") ||  smsUpdatedText2.length() < 10 || Utils.parseInt(smsUpdatedText2.substring(0, 3), 0) <= 100)) {
                            Utils.showAlert(getActivity(),DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText("ML_Registeration_Msg_ValidMNum", languageCode), 1,
                                    DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                            et_ivr1.requestFocus();
                        } else if (text && (smsUpdatedText1.equalsIgnoreCase("") ||   smsUpdatedText1.length() < 10 ||  Utils.parseInt(smsUpdatedText1.substring(0, 3), 0) <= 100)) {
                            Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText("ML_Registeration_Msg_ValidMNum", languageCode), 1,
                                    DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                            et_smstext.requestFocus();
                        } else if (text1 && (smsUpdatedText3.equalsIgnoreCase("") ||   smsUpdatedText3.length() < 10 || Utils.parseInt(smsUpdatedText3.substring(0, 3), 0) <= 100)) {
                            Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText("ML_Registeration_Msg_ValidMNum", languageCode), 1,
                                    DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                            et_smstext1.requestFocus();
                        } else {
                            // The changed flags record whether each channel's checkbox now differs
                            // from the value passed in the arguments.
                            if (extras != null) {
                                // Bundle.getBoolean returns false for a missing key, so a missing
                                // TEXT with SMS off counts as unchanged. Example: TEXT true and
                                // the SMS row tapped off leaves text false, so textchanged becomes
                                // true. Email and push get no marker.
                                if (extras.getBoolean("TEXT") == text) {
                                    textchanged = false;
                                } else {
                                    textchanged = true;
                                }
                                if (extras.getBoolean("IVR") == ivr) {
                                    ivrchanged = false;
                                } else {
                                    ivrchanged = true;
                                }
                                if (extras.getBoolean("TEXT1") == text1) {
                                    textchanged1 = false;
                                } else {
                                    textchanged1 = true;
                                }
                                if (extras.getBoolean("IVR1") == ivr1) {
                                    ivrchanged1 = false;
                                } else {
                                    ivrchanged1 = true;
                                }
                            }
                            // The soft keyboard is hidden before the host takes over.
                            Constant.Companion.keyboardhide(getActivity());

                            Constant.Companion.keyboardhide(getActivity());
                            // Argument order matters: the SMS numbers come before the emails and
                            // the IVR numbers after push. All phone values are dash-free but
                            // untrimmed; emails are trimmed. Field text is sent even for channels
                            // that are off, and the accompanying flags say which values apply.
                            mCallback.onsetting_notificationtype_selected(selectednotification, text, text1, smsUpdatedText1, smsUpdatedText3,
                                    email, email1, et_email.getText().toString().trim(), et_email1.getText().toString().trim(),
                                    push, push1, ivr, ivr1, smsUpdatedText, smsUpdatedText2,textchanged,textchanged1,ivrchanged,ivrchanged1);
                        }
                    }


                }
            });


            // Checkbox state is only written, by setup and the row listeners, from the flags;
            // nothing in this class reads it back.
            cb_email = (CheckBox) rootview.findViewById(R.id.cb_email);
            cb_ivr = (CheckBox) rootview.findViewById(R.id.cb_ivr);
            cb_pushnotification = (CheckBox) rootview.findViewById(R.id.cb_pushnotification);
            cb_smstext = (CheckBox) rootview.findViewById(R.id.cb_smstext);
            cb_email1 = (CheckBox) rootview.findViewById(R.id.cb_email1);
            cb_ivr1 = (CheckBox) rootview.findViewById(R.id.cb_ivr1);
            cb_smstext1 = (CheckBox) rootview.findViewById(R.id.cb_smstext1);
            tv_modulename = (TextView) getActivity().findViewById(R.id.modulename);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            // tv_editmode is hidden here and again after the watchers are added.
            tv_editmode.setVisibility(View.GONE);
            tv_title = (TextView) rootview.findViewById(R.id.tv_title);
            tv_disclaimer = (TextView) rootview.findViewById(R.id.tv_disclaimer);
            // Feature-based row visibility needs the ll_* rows and DBNew, both bound above.
            SetHideShow();

            // Phone fields are formatted as XXX-XXX-XXXX while typing and deleting
            et_ivr.addTextChangedListener(new TextWatcher() {
                // Only two kinds of edit are handled: exactly one character inserted with nothing
                // replaced, or exactly one removed with nothing inserted. Pastes, multi-character
                // replacements and a setText of a longer value fall through unformatted. That is
                // why setup pre-formats the argument numbers itself.
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if ((before == 0) && (count == 1)) {
                        String strPhone = s.toString();

                        if (strPhone != null && strPhone.length() > 0) {
                            // All dashes are dropped and the remaining characters are regrouped 3,
                            // 3 and the rest. The last group is not capped at four, so any extra
                            // characters stay in it.
                            strPhone = strPhone.replace("-", "");

                            String areaCode = "";
                            // Example: typing 0 at the end of "212-555" gives s = "212-5550" with
                            // start 7. The digits 2125550 split into 212, 555 and 0, and the field
                            // becomes "212-555-0". Shorter input keeps fewer groups: "21" stays
                            // "21" and "2125" becomes "212-5".
                            if (strPhone.length() >= 3) {
                                areaCode = strPhone.substring(0, 3);
                            } else if (strPhone.length() < 3) {
                                areaCode = strPhone.substring(0, strPhone.length());
                            }

                            String series = "";
                            String lastFourDigits = "";
                            if (strPhone.length() >= 6) {
                                series = strPhone.substring(3, 6);
                                lastFourDigits = strPhone.substring(6, strPhone.length());
                            } else if (strPhone.length() > 3 && strPhone.length() < 6) {
                                series = strPhone.substring(3, strPhone.length());
                            }
                            StringBuffer stringBuffer = new StringBuffer();

                            if (areaCode != null && areaCode.length() > 0) {
                                stringBuffer.append(areaCode);
                            }
                            if (series != null && series.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(series);
                            }
                            if (lastFourDigits != null
                                    && lastFourDigits.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(lastFourDigits);
                            }

                            // The watcher removes itself before setText and re-adds itself after.
                            // Otherwise setText would call onTextChanged again from inside this
                            // call and reformat recursively.
                            et_ivr.removeTextChangedListener(this);
                            et_ivr.setText(stringBuffer.toString());
                            int t = start;
                            int newstart = 0;
                            // The cursor goes one past the inserted character, or two past when
                            // the character was typed at index 3 or 7, where a dash now sits
                            // before it. Example: typing 0 at start 7 gives 9, the end of
                            // "212-555-0". Typing 5 at start 3 of "212" gives "212-5" and a cursor
                            // at 5.
                            if (t == 3 || t == 7) {
                                newstart = t + 2;
                            } else {
                                newstart = t + 1;
                            }
                            // A position past the end is clamped to the text length, since
                            // setSelection throws for an index outside the text.
                            if (newstart <= et_ivr.getText().toString().length()) {
                                et_ivr.setSelection(newstart);
                            } else {
                                et_ivr.setSelection(et_ivr.getText().toString().length());
                            }
                            et_ivr.addTextChangedListener(this);
                        } else {
                            et_ivr.removeTextChangedListener(this);
                            et_ivr.setText("");
                            et_ivr.addTextChangedListener(this);
                        }
                    }
                    // Single-character deletion: s is already the text after the deletion, and
                    // start is where the removed character was.
                    if ((before == 1) && (count == 0)) {
                        String strPhone = s.toString();

                        if (strPhone != null && strPhone.length() > 0) {
                            strPhone = strPhone.replace("-", "");
                            int j = start;
                            // In formatted text, indexes 3 and 7 hold dashes, so backspacing over
                            // a dash also removes the digit before it. Example: deleting the dash
                            // in "212-5" leaves "2125" with start 3, and removeCharAt at index 2
                            // gives "215". Deleting the second dash of "212-555-0" leaves digits
                            // 2125550; removeCharAt at index 5 gives 212550, shown as "212-550".
                            if (j == 3) {
                                strPhone = removeCharAt(strPhone, j - 1,
                                        s.toString().length() - 1);

                            } else if (j == 7) {
                                strPhone = removeCharAt(strPhone, j - 2,
                                        s.toString().length() - 2);

                            }

                            String areaCode = "";
                            if (strPhone.length() >= 3) {
                                areaCode = strPhone.substring(0, 3);
                            } else if (strPhone.length() < 3) {
                                areaCode = strPhone.substring(0, strPhone.length());
                            }

                            String series = "";
                            String lastFourDigits = "";
                            if (strPhone.length() >= 6) {
                                series = strPhone.substring(3, 6);
                                lastFourDigits = strPhone.substring(6, strPhone.length());
                            } else if (strPhone.length() > 3 && strPhone.length() < 6) {
                                series = strPhone.substring(3, strPhone.length());
                            }
                            StringBuffer stringBuffer = new StringBuffer();
                            if (areaCode != null && areaCode.length() > 0) {
                                stringBuffer.append(areaCode);
                            }
                            if (series != null && series.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(series);
                            }
                            if (lastFourDigits != null
                                    && lastFourDigits.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(lastFourDigits);
                            }

                            et_ivr.removeTextChangedListener(this);
                            et_ivr.setText(stringBuffer.toString());
                            int t = start;
                            int newstart;
                            // After a deletion the cursor stays at start, or moves back one at 3
                            // or 7 to cover the removed digit. Example: "212-5" minus its dash
                            // ends as "215" with the cursor at 2.
                            if (t == 3 || t == 7) {
                                newstart = t - 1;
                            } else {
                                newstart = t;
                            }
                            if (newstart <= et_ivr.getText().toString().length()) {
                                et_ivr.setSelection(newstart);
                            } else {
                                et_ivr.setSelection(et_ivr.getText().toString().length());
                            }

                            et_ivr.addTextChangedListener(this);
                        } else {
                            et_ivr.removeTextChangedListener(this);
                            et_ivr.setText("");
                            et_ivr.addTextChangedListener(this);
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                public void afterTextChanged(Editable s) {

                }
            });
            // Same formatting as the first IVR watcher, applied to the second IVR field. Each
            // watcher detaches and re-adds only itself, and each edits only its own field, so the
            // four fields never trigger one another.
            et_ivr1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Insertions in the middle regroup the whole number. Example: inserting 9 at
                    // start 1 of "212-555" gives "2912-555"; the digits 2912555 become
                    // "291-255-5", with the cursor at 2.
                    if ((before == 0) && (count == 1)) {
                        String strPhone = s.toString();

                        if (strPhone != null && strPhone.length() > 0) {
                            strPhone = strPhone.replace("-", "");

                            String areaCode = "";
                            if (strPhone.length() >= 3) {
                                areaCode = strPhone.substring(0, 3);
                            } else if (strPhone.length() < 3) {
                                areaCode = strPhone.substring(0, strPhone.length());
                            }

                            String series = "";
                            String lastFourDigits = "";
                            if (strPhone.length() >= 6) {
                                series = strPhone.substring(3, 6);
                                lastFourDigits = strPhone.substring(6, strPhone.length());
                            } else if (strPhone.length() > 3 && strPhone.length() < 6) {
                                series = strPhone.substring(3, strPhone.length());
                            }
                            StringBuffer stringBuffer = new StringBuffer();

                            if (areaCode != null && areaCode.length() > 0) {
                                stringBuffer.append(areaCode);
                            }
                            if (series != null && series.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(series);
                            }
                            if (lastFourDigits != null
                                    && lastFourDigits.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(lastFourDigits);
                            }

                            et_ivr1.removeTextChangedListener(this);
                            et_ivr1.setText(stringBuffer.toString());
                            int t = start;
                            int newstart = 0;
                            if (t == 3 || t == 7) {
                                newstart = t + 2;
                            } else {
                                newstart = t + 1;
                            }
                            if (newstart <= et_ivr1.getText().toString().length()) {
                                et_ivr1.setSelection(newstart);
                            } else {
                                et_ivr1.setSelection(et_ivr1.getText().toString().length());
                            }
                            et_ivr1.addTextChangedListener(this);
                        } else {
                            et_ivr1.removeTextChangedListener(this);
                            et_ivr1.setText("");
                            et_ivr1.addTextChangedListener(this);
                        }
                    }
                    // Example of a digit deletion: removing the 5 at index 4 of "212-555-0123"
                    // gives "212-55-0123" with start 4. The digits 212550123 regroup to
                    // "212-550-123" and the cursor stays at 4.
                    if ((before == 1) && (count == 0)) {
                        String strPhone = s.toString();

                        if (strPhone != null && strPhone.length() > 0) {
                            strPhone = strPhone.replace("-", "");
                            int j = start;
                            if (j == 3) {
                                // Same dash rule as the first IVR watcher: deleting a dash at
                                // index 3 or 7 also removes the digit before it.
                                strPhone = removeCharAt(strPhone, j - 1,
                                        s.toString().length() - 1);

                            } else if (j == 7) {
                                strPhone = removeCharAt(strPhone, j - 2,
                                        s.toString().length() - 2);

                            }

                            String areaCode = "";
                            if (strPhone.length() >= 3) {
                                areaCode = strPhone.substring(0, 3);
                            } else if (strPhone.length() < 3) {
                                areaCode = strPhone.substring(0, strPhone.length());
                            }

                            String series = "";
                            String lastFourDigits = "";
                            if (strPhone.length() >= 6) {
                                series = strPhone.substring(3, 6);
                                lastFourDigits = strPhone.substring(6, strPhone.length());
                            } else if (strPhone.length() > 3 && strPhone.length() < 6) {
                                series = strPhone.substring(3, strPhone.length());
                            }
                            StringBuffer stringBuffer = new StringBuffer();
                            if (areaCode != null && areaCode.length() > 0) {
                                stringBuffer.append(areaCode);
                            }
                            if (series != null && series.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(series);
                            }
                            if (lastFourDigits != null
                                    && lastFourDigits.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(lastFourDigits);
                            }

                            et_ivr1.removeTextChangedListener(this);
                            et_ivr1.setText(stringBuffer.toString());
                            int t = start;
                            int newstart;
                            if (t == 3 || t == 7) {
                                newstart = t - 1;
                            } else {
                                newstart = t;
                            }
                            if (newstart <= et_ivr1.getText().toString().length()) {
                                et_ivr1.setSelection(newstart);
                            } else {
                                et_ivr1.setSelection(et_ivr1.getText().toString().length());
                            }
                            et_ivr1.addTextChangedListener(this);
                        } else {
                            et_ivr1.removeTextChangedListener(this);
                            et_ivr1.setText("");
                            et_ivr1.addTextChangedListener(this);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The SMS number field uses the same XXX-XXX-XXXX formatting; its dash-free text
            // becomes smsUpdatedText1 at submit.
            et_smstext.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if ((before == 0) && (count == 1)) {
                        String strPhone = s.toString();

                        if (strPhone != null && strPhone.length() > 0) {
                            strPhone = strPhone.replace("-", "");

                            String areaCode = "";
                            if (strPhone.length() >= 3) {
                                areaCode = strPhone.substring(0, 3);
                            } else if (strPhone.length() < 3) {
                                areaCode = strPhone.substring(0, strPhone.length());
                            }

                            String series = "";
                            String lastFourDigits = "";
                            if (strPhone.length() >= 6) {
                                // All extra characters land in the last group. Typing an eleventh
                                // digit into "212-555-0123" gives "212-555-01234"; nothing here
                                // limits the length.
                                series = strPhone.substring(3, 6);
                                lastFourDigits = strPhone.substring(6, strPhone.length());
                            } else if (strPhone.length() > 3 && strPhone.length() < 6) {
                                series = strPhone.substring(3, strPhone.length());
                            }
                            StringBuffer stringBuffer = new StringBuffer();
                            if (areaCode != null && areaCode.length() > 0) {
                                stringBuffer.append(areaCode);
                            }
                            if (series != null && series.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(series);
                            }
                            if (lastFourDigits != null
                                    && lastFourDigits.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(lastFourDigits);
                            }
                            et_smstext.removeTextChangedListener(this);
                            et_smstext.setText(stringBuffer.toString());
                            int t = start;
                            int newstart = 0;
                            if (t == 3 || t == 7) {
                                newstart = t + 2;
                            } else {
                                newstart = t + 1;
                            }
                            if (newstart <= et_smstext.getText().toString().length()) {
                                et_smstext.setSelection(newstart);
                            } else {
                                et_smstext.setSelection(et_smstext.getText().toString().length());
                            }
                            et_smstext.addTextChangedListener(this);
                        } else {
                            et_smstext.removeTextChangedListener(this);
                            et_smstext.setText("");
                            et_smstext.addTextChangedListener(this);
                        }
                    }
                    // The deletion path is the same as the IVR watcher's, including the extra
                    // digit removed with a dash.
                    if ((before == 1) && (count == 0)) {
                        String strPhone = s.toString();

                        if (strPhone != null && strPhone.length() > 0) {
                            strPhone = strPhone.replace("-", "");
                            int j = start;
                            if (j == 3) {
                                strPhone = removeCharAt(strPhone, j - 1,
                                        s.toString().length() - 1);

                            } else if (j == 7) {
                                strPhone = removeCharAt(strPhone, j - 2,
                                        s.toString().length() - 2);

                            }

                            String areaCode = "";
                            if (strPhone.length() >= 3) {
                                areaCode = strPhone.substring(0, 3);
                            } else if (strPhone.length() < 3) {
                                areaCode = strPhone.substring(0, strPhone.length());
                            }

                            String series = "";
                            String lastFourDigits = "";
                            if (strPhone.length() >= 6) {
                                series = strPhone.substring(3, 6);
                                lastFourDigits = strPhone.substring(6, strPhone.length());
                            } else if (strPhone.length() > 3 && strPhone.length() < 6) {
                                series = strPhone.substring(3, strPhone.length());
                            }
                            StringBuffer stringBuffer = new StringBuffer();
                            if (areaCode != null && areaCode.length() > 0) {
                                stringBuffer.append(areaCode);
                            }
                            if (series != null && series.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(series);
                            }
                            if (lastFourDigits != null
                                    && lastFourDigits.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(lastFourDigits);
                            }

                            et_smstext.removeTextChangedListener(this);
                            et_smstext.setText(stringBuffer.toString());
                            int t = start;
                            int newstart;
                            if (t == 3 || t == 7) {
                                newstart = t - 1;
                            } else {
                                newstart = t;
                            }
                            if (newstart <= et_smstext.getText().toString().length()) {
                                et_smstext.setSelection(newstart);
                            } else {
                                et_smstext.setSelection(et_smstext.getText().toString().length());
                            }
                            et_smstext.addTextChangedListener(this);
                        } else {
                            et_smstext.removeTextChangedListener(this);
                            // Reached when the deletion emptied the field; it is cleared without
                            // re-entering the watcher.
                            et_smstext.setText("");
                            et_smstext.addTextChangedListener(this);
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                public void afterTextChanged(Editable s) {

                }
            });
            // Formatting for the second SMS field, whose dash-free text becomes smsUpdatedText3 at
            // submit.
            et_smstext1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Letters are not filtered, because only dashes are removed before regrouping.
                    // Example: typing "a" after "212" gives "212-a", with the cursor at 5.
                    if ((before == 0) && (count == 1)) {
                        String strPhone = s.toString();

                        if (strPhone != null && strPhone.length() > 0) {
                            strPhone = strPhone.replace("-", "");

                            String areaCode = "";
                            if (strPhone.length() >= 3) {
                                areaCode = strPhone.substring(0, 3);
                            } else if (strPhone.length() < 3) {
                                areaCode = strPhone.substring(0, strPhone.length());
                            }

                            String series = "";
                            String lastFourDigits = "";
                            if (strPhone.length() >= 6) {
                                series = strPhone.substring(3, 6);
                                lastFourDigits = strPhone.substring(6, strPhone.length());
                            } else if (strPhone.length() > 3 && strPhone.length() < 6) {
                                series = strPhone.substring(3, strPhone.length());
                            }
                            StringBuffer stringBuffer = new StringBuffer();

                            if (areaCode != null && areaCode.length() > 0) {
                                stringBuffer.append(areaCode);
                            }
                            if (series != null && series.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(series);
                            }
                            if (lastFourDigits != null
                                    && lastFourDigits.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(lastFourDigits);
                            }

                            et_smstext1.removeTextChangedListener(this);
                            et_smstext1.setText(stringBuffer.toString());
                            int t = start;
                            int newstart = 0;
                            if (t == 3 || t == 7) {
                                newstart = t + 2;
                            } else {
                                newstart = t + 1;
                            }
                            if (newstart <= et_smstext1.getText().toString().length()) {
                                et_smstext1.setSelection(newstart);
                            } else {
                                et_smstext1.setSelection(et_smstext1.getText().toString().length());
                            }
                            et_smstext1.addTextChangedListener(this);
                        } else {
                            et_smstext1.removeTextChangedListener(this);
                            et_smstext1.setText("");
                            et_smstext1.addTextChangedListener(this);
                        }
                    }
                    if ((before == 1) && (count == 0)) {
                        String strPhone = s.toString();

                        if (strPhone != null && strPhone.length() > 0) {
                            strPhone = strPhone.replace("-", "");
                            int j = start;
                            if (j == 3) {
                                // Same dash-with-digit removal as the other three watchers.
                                strPhone = removeCharAt(strPhone, j - 1,
                                        s.toString().length() - 1);

                            } else if (j == 7) {
                                strPhone = removeCharAt(strPhone, j - 2,
                                        s.toString().length() - 2);

                            }

                            String areaCode = "";
                            if (strPhone.length() >= 3) {
                                areaCode = strPhone.substring(0, 3);
                            } else if (strPhone.length() < 3) {
                                areaCode = strPhone.substring(0, strPhone.length());
                            }

                            String series = "";
                            String lastFourDigits = "";
                            if (strPhone.length() >= 6) {
                                series = strPhone.substring(3, 6);
                                lastFourDigits = strPhone.substring(6, strPhone.length());
                            } else if (strPhone.length() > 3 && strPhone.length() < 6) {
                                series = strPhone.substring(3, strPhone.length());
                            }
                            StringBuffer stringBuffer = new StringBuffer();
                            if (areaCode != null && areaCode.length() > 0) {
                                stringBuffer.append(areaCode);
                            }
                            if (series != null && series.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(series);
                            }
                            if (lastFourDigits != null
                                    && lastFourDigits.length() > 0) {
                                stringBuffer.append("-");
                                stringBuffer.append(lastFourDigits);
                            }

                            et_smstext1.removeTextChangedListener(this);
                            et_smstext1.setText(stringBuffer.toString());
                            int t = start;
                            int newstart;
                            if (t == 3 || t == 7) {
                                newstart = t - 1;
                            } else {
                                newstart = t;
                            }
                            if (newstart <= et_smstext1.getText().toString().length()) {
                                et_smstext1.setSelection(newstart);
                            } else {
                                et_smstext1.setSelection(et_smstext1.getText().toString().length());
                            }
                            et_smstext1.addTextChangedListener(this);
                        } else {
                            et_smstext1.removeTextChangedListener(this);
                            et_smstext1.setText("");
                            et_smstext1.addTextChangedListener(this);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // Second hide of tv_editmode; it stays hidden unless something outside this method
            // shows it.
            tv_editmode.setVisibility(View.GONE);
            // The disclaimer text from DBNew is prefixed with a gray font tag and rendered through
            // the one-argument Html.fromHtml.
            tv_disclaimer.setText(Html.fromHtml("</font> <font color='#7A7A7A'>"+DBNew.getControlText("ML_MyAccount_Text_Disclaimer",languageCode)));

            // All initial state comes from the arguments. Without them, the fields keep their
            // layout text and the flags keep their declared defaults. A missing string key yields
            // null and a missing boolean key yields false.
            if (extras != null) {
                selectednotification = extras.getString("MODULENAME");
                text = extras.getBoolean("TEXT");
                email = extras.getBoolean("EMAIL");
                push = extras.getBoolean("PUSH");
                ivr = extras.getBoolean("IVR");
                smsText = extras.getString("SmsText");
                emailText = extras.getString("EmailText");
                ivrText = extras.getString("IvrText");

                text1 = extras.getBoolean("TEXT1");
                email1 = extras.getBoolean("EMAIL1");
                push1 = extras.getBoolean("PUSH1");
                ivr1 = extras.getBoolean("IVR1");
                smsText = extras.getString("SmsText");
                emailText = extras.getString("EmailText");
                ivrText = extras.getString("IvrText");
                smsText1 = extras.getString("SmsText1");
                emailText1 = extras.getString("EmailText1");
                ivrText1 = extras.getString("IvrText1");
                // Only null or "1" leaves the SMS text as given; any other value triggers the
                // single-space blanking below and in the SMS row toggles.
                mobileType = extras.getString("hideShowText");
                // Email fields are filled as given, with no formatting.
                et_email.setText(emailText);
                et_email1.setText(emailText1);
                // Argument numbers are pre-formatted here because setting a whole value is not a
                // single-character edit, so the watcher ignores it. Example: "2125550123" becomes
                // "212-555-0123". A value of any other length, or one already containing a dash,
                // is set unchanged.
                if(smsText!= null){
                    if (!smsText.contains("-") && !smsText.equalsIgnoreCase("") && smsText.length() == 10) {
                        String mNumber = smsText;
                        mNumber = mNumber.substring(0, 3) + "-"
                                + mNumber.substring(3, 6) + "-"
                                + mNumber.substring(6, 10);
                        smsText = mNumber;
                    }
                    et_smstext.setText(smsText);
                }

                // Same ten-character pre-format for the second SMS number.
                if(smsText1!= null){
                    if (!smsText1.contains("-") && !smsText1.equalsIgnoreCase("") && smsText1.length() == 10) {
                        String mNumber = smsText1;
                        mNumber = mNumber.substring(0, 3) + "-"
                                + mNumber.substring(3, 6) + "-"
                                + mNumber.substring(6, 10);
                        smsText1 = mNumber;
                    }
                    et_smstext1.setText(smsText1);
                }

                // Same ten-character pre-format for the IVR number.
                if(ivrText!= null){
                    if (!ivrText.contains("-") && !ivrText.equalsIgnoreCase("") && ivrText.length() == 10) {
                        String mNumber = ivrText;
                        mNumber = mNumber.substring(0, 3) + "-"
                                + mNumber.substring(3, 6) + "-"
                                + mNumber.substring(6, 10);
                        ivrText = mNumber;
                    }
                    et_ivr.setText(ivrText);
                }

                // Same ten-character pre-format for the second IVR number.
                if(ivrText1!= null){
                    if (!ivrText1.contains("-") && !ivrText1.equalsIgnoreCase("") && ivrText1.length() == 10) {
                        String mNumber = ivrText1;
                        mNumber = mNumber.substring(0, 3) + "-"
                                + mNumber.substring(3, 6) + "-"
                                + mNumber.substring(6, 10);
                        ivrText1 = mNumber;
                    }
                    et_ivr1.setText(ivrText1);
                }


                // The module name doubles as the screen title.
                tv_title.setText(selectednotification);

                // When isFeatureShown returns true, the channel is shown, and its checkbox and
                // field follow the incoming flag. SetHideShow uses the same convention.
                if (DBNew.isFeatureShown("MyAccount.Settings.Text")) {
                    // The feature check gates only the checkbox and field display, never the flag.
                    // With the feature hidden, text keeps its argument value, and submit still
                    // validates the SMS field when text is true.
                    if (text) {
                        cb_smstext.setChecked(true);
                        et_smstext.setVisibility(View.VISIBLE);
                        // If a mobileType other than "1" was given, the SMS field is set to a
                        // single space. The later trim and blank checks treat that value as empty.
                        // Without one (the settings pass none), the given number is kept.
                        if(mobileType != null && !mobileType.equals("1")){
                            et_smstext.setText(" ");
                        }

                    } else {
                        cb_smstext.setChecked(false);
                        et_smstext.setVisibility(View.GONE);
                    }
                }
                // Only the first email, IVR and SMS rows are synced from the arguments here. The
                // second-set checkboxes and the push checkbox are not set from the arguments in
                // this method, while their flags are.
                if (DBNew.isFeatureShown("MyAccount.Settings.Email")) {
                    if (email) {
                        cb_email.setChecked(true);
                        et_email.setVisibility(View.VISIBLE);
                    } else {
                        cb_email.setChecked(false);
                        et_email.setVisibility(View.GONE);
                    }
                }
                // Same pattern for IVR: a true flag ticks the box and shows et_ivr, a false one
                // unticks it and hides it.
                if (DBNew.isFeatureShown("MyAccount.Settings.IVR")) {
                    if (ivr) {
                        cb_ivr.setChecked(true);
                        et_ivr.setVisibility(View.VISIBLE);
                    } else {
                        cb_ivr.setChecked(false);
                        et_ivr.setVisibility(View.GONE);
                    }
                }

            }
            // A final copy of the arguments for the edit-mode listener; it refers to the same
            // bundle as extras.
            final Bundle finalExtras = extras;
            // This edit-mode path validates differently from submit. It has no blank-count alert,
            // no minimum email length, no area-code check and no second SMS check. Its order is
            // email, IVR, second email, second IVR, SMS. On success it computes the same changed
            // markers and makes the same callback.
            tv_editmode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean emailflag = false;
                    Boolean emailflag1 = false;
                    // Same crossed naming as in submit: smsUpdatedText is the IVR number and
                    // smsUpdatedText1 the SMS number, each dash-free.
                    String IvrInput = et_ivr.getText().toString();
                    String smsInput = et_smstext.getText().toString();
                    String IvrInput1 = et_ivr1.getText().toString();
                    String smsInput1 = et_smstext1.getText().toString();

                    String smsUpdatedText =  IvrInput;
                    String smsUpdatedTextWithReplace = "";
                    if (IvrInput.contains("-")){
                        smsUpdatedTextWithReplace =  IvrInput.replace("-", "");
                        smsUpdatedText = smsUpdatedTextWithReplace;
                    }
                    String smsUpdatedText1 =  smsInput;
                    String smsUpdatedTextWithReplace1= "";
                    if (smsInput.contains("-")){
                        smsUpdatedTextWithReplace1 =  smsInput.replace("-", "");
                        smsUpdatedText1 = smsUpdatedTextWithReplace1;
                    }
                    String smsUpdatedText2 =  IvrInput1;
                    String smsUpdatedTextWithReplace2 = "";
                    if (IvrInput1.contains("-")){
                        smsUpdatedTextWithReplace2 =  IvrInput1.replace("-", "");
                        smsUpdatedText2 = smsUpdatedTextWithReplace2;
                    }
                    String smsUpdatedText3 =  smsInput1;
                    String smsUpdatedTextWithReplace3= "";
                    if (smsInput1.contains("-")){
                        smsUpdatedTextWithReplace3 =  smsInput1.replace("-", "");
                        smsUpdatedText3 = smsUpdatedTextWithReplace3;
                    }

                    if (!et_email.getText().toString().equalsIgnoreCase("")) {
                        emailflag = Utils.validateEmail(et_email.getText().toString());
                    }
                    if (!et_email1.getText().toString().equalsIgnoreCase("")) {
                        emailflag1 = Utils.validateEmail(et_email1.getText().toString());
                    }

                    // An enabled email fails when blank after trim or when validateEmail rejects
                    // it. The error text comes from the ML_CONNECTME_Lbl_ReporterEmail key rather
                    // than the Email lookup that submit uses.
                    if (email && (et_email.getText().toString().trim().equalsIgnoreCase("") || !emailflag)) {
                        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode),
                                DBNew.getErrorMessage("ML_CONNECTME_Lbl_ReporterEmail", languageCode), 1,
                                DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                        et_email.requestFocus();
                    } else if (ivr && (smsUpdatedText.equalsIgnoreCase("") || smsUpdatedText.length() < 10)) {
                        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText("ML_Registeration_Msg_ValidMNum", languageCode), 1,
                                DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                        et_ivr.requestFocus();
                    } else if (email1 && (et_email1.getText().toString().trim().equalsIgnoreCase("") || !emailflag1)) {
                        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode),
                                DBNew.getErrorMessage("ML_CONNECTME_Lbl_ReporterEmail", languageCode), 1,
                                DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                        et_email1.requestFocus();
                    } else if (ivr1 && (smsUpdatedText2.equalsIgnoreCase("") || smsUpdatedText2.length() < 10)) {
                        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText("ML_Registeration_Msg_ValidMNum", languageCode), 1,
                                DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                        et_ivr1.requestFocus();
                    } else if (text && (smsUpdatedText1.equalsIgnoreCase("") || smsUpdatedText1.length() < 10)) {
                        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText("ML_Registeration_Msg_ValidMNum", languageCode), 1,
                                DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                        et_smstext.requestFocus();
                    } else {

                        // Changed markers follow the same rule as in submit: true only where the
                        // live flag differs from the argument.
                        if (finalExtras != null) {
                            if (finalExtras.getBoolean("TEXT") == text) {
                                textchanged = false;
                            } else {
                                textchanged = true;
                            }
                            if (finalExtras.getBoolean("IVR") == ivr) {
                                ivrchanged = false;
                            } else {
                                ivrchanged = true;
                            }
                            if (finalExtras.getBoolean("TEXT1") == text1) {
                                textchanged1 = false;
                            } else {
                                textchanged1 = true;
                            }
                            if (finalExtras.getBoolean("IVR1") == ivr1) {
                                ivrchanged1 = false;
                            } else {
                                ivrchanged1 = true;
                            }
                        }
                        Constant.Companion.keyboardhide(getActivity());
                        // Same callback and argument order as submit; the second SMS number is
                        // passed even though this path never validated it.
                        mCallback.onsetting_notificationtype_selected(selectednotification, text, text1, smsUpdatedText1, smsUpdatedText3,
                                email, email1, et_email.getText().toString().trim(), et_email1.getText().toString().trim(),
                                push, push1, ivr, ivr1, smsUpdatedText, smsUpdatedText2,textchanged,textchanged1,ivrchanged,ivrchanged1);
                    }


                }
            });

            // Each row click flips its flag and mirrors it in the checkbox and field visibility.
            // Turning a channel off only hides the field; its text stays and is still sent at
            // submit, alongside the false flag.
            ll_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (email) {
                        email = false;
                        cb_email.setChecked(false);
                        et_email.setVisibility(View.GONE);
                    } else {
                        email = true;
                        cb_email.setChecked(true);
                        et_email.setVisibility(View.VISIBLE);
                    }
                }
            });

            // et_email1 is shown or hidden only by these taps, since neither setup nor SetHideShow
            // changes its visibility.
            ll_email1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (email1) {
                        email1 = false;
                        cb_email1.setChecked(false);
                        et_email1.setVisibility(View.GONE);
                    } else {
                        email1 = true;
                        cb_email1.setChecked(true);
                        et_email1.setVisibility(View.VISIBLE);
                    }
                }
            });

            ll_smstext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Turning SMS off keeps its text. Turning it back on shows the field with
                    // whatever it last held, unless the mobileType rule below blanks it.
                    if (text) {
                        text = false;
                        cb_smstext.setChecked(false);
                        et_smstext.setVisibility(View.GONE);
                    } else {
                        text = true;
                        cb_smstext.setChecked(true);
                        et_smstext.setVisibility(View.VISIBLE);
                        // Re-enabling SMS when a mobileType other than "1" was given blanks the
                        // field to a single space, as the initial setup does.
                        if(mobileType != null && !mobileType.equals("1")){
                            et_smstext.setText(" ");
                        }
                    }
                }
            });

            ll_smstext1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The second SMS row toggles text1, which submit validates last; et_smstext1
                    // visibility changes only here.
                    if (text1) {
                        text1 = false;
                        cb_smstext1.setChecked(false);
                        et_smstext1.setVisibility(View.GONE);
                    } else {
                        text1 = true;
                        cb_smstext1.setChecked(true);
                        et_smstext1.setVisibility(View.VISIBLE);

                        // Enabling the second SMS channel resets its own field when a mobileType
                        // other than "1" was given, as the first SMS channel does.
                        if(mobileType != null && !mobileType.equals("1")){
                            et_smstext1.setText(" ");
                        }
                    }
                }
            });



            // Push has no field, so its toggle only flips the flag and checkbox, and push is never
            // validated. No row in this class toggles push1, which is set only from its default or
            // the PUSH1 argument.
            ll_pushnotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (push) {
                        push = false;
                        cb_pushnotification.setChecked(false);
                    } else {
                        push = true;
                        cb_pushnotification.setChecked(true);
                    }
                }
            });

            ll_ivr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hiding the IVR field keeps its formatted text; it reappears unchanged when
                    // the row is tapped again.
                    if (ivr) {
                        ivr = false;
                        cb_ivr.setChecked(false);
                        et_ivr.setVisibility(View.GONE);
                    } else {
                        ivr = true;
                        cb_ivr.setChecked(true);
                        et_ivr.setVisibility(View.VISIBLE);
                    }
                }
            });

            ll_ivr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The second IVR row drives ivr1, which both submit paths validate.
                    if (ivr1) {
                        ivr1 = false;
                        cb_ivr1.setChecked(false);
                        et_ivr1.setVisibility(View.GONE);
                    } else {
                        ivr1 = true;
                        cb_ivr1.setChecked(true);
                        et_ivr1.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The access check runs after every listener is set, so read-only mode hides submit
            // and locks views but leaves the flags at their argument values. If access is denied
            // and the host is not a BaseActivity, the cast throws. The outer catch handles it, so
            // findAlltexts is skipped.
            setGuestUserHideShow();
            // Runs last, over the whole root view, after every text and visibility above has been
            // set.
            globalvariables.findAlltexts((ViewGroup) rootview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootview;
    }

    /**
     * Returns s without the character at pos1 when pos2 is greater than pos1; otherwise it returns
     * only the first pos1 characters and drops the rest. Examples: ("2125", 2, 3) gives "215" and
     * ("2125", 2, 2) gives "21". It throws StringIndexOutOfBoundsException when pos1 is negative,
     * exceeds the length of s, or equals it while pos2 is greater.
     */
    public static String removeCharAt(String s, int pos1,
                                      int pos2) {
        String posStr = "";
        if (pos2 > pos1) {
            posStr = s.substring(pos1 + 1);
        }
        return s.substring(0, pos1) + posStr;
    }

    /**
     * Implemented by the host to receive the choices. Phone values arrive with dashes removed and
     * emails trimmed. Each changed marker is true when that flag differs from its argument, or
     * true for all four when there were no arguments. Email and push have no changed marker.
     */
    public interface Fragment_Setting_Notifications_Listener {
        void onsetting_notificationtype_selected(String selectednotification,
                                                 boolean text, boolean text1, String smsText, String smsText1, boolean email, boolean email1, String emailText, String emailText1, boolean push, boolean push1
                , boolean ivr, boolean ivr1, String ivrText, String ivrText1,Boolean textchanged,Boolean textchanged1,Boolean ivrchanged,Boolean ivrchanged1);
    }

    /**
     * A row is shown when isFeatureShown returns true for its key and hidden otherwise. This
     * applies only to the first email, IVR and text rows.
     */
    public void SetHideShow() {
        // An exception from any lookup is printed and leaves the later rows as they already were.
        try {
            if (DBNew.isFeatureShown("MyAccount.Settings.Email")) {
                ll_email.setVisibility(View.VISIBLE);
            } else {
                ll_email.setVisibility(View.GONE);
            }
            if (DBNew.isFeatureShown("MyAccount.Settings.IVR")) {
                ll_ivr.setVisibility(View.VISIBLE);
            } else {
                ll_ivr.setVisibility(View.GONE);
            }
            if (DBNew.isFeatureShown("MyAccount.Settings.Text")) {
                ll_smstext.setVisibility(View.VISIBLE);
            } else {
                ll_smstext.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Without the EditOnly save permission, the screen becomes read-only: the submit button is
     * hidden, the checkboxes and second-channel rows are made read-only through the host, and the
     * first-channel fields are disabled. Any BaseActivity host (Notification_Prefernce_Activity, Setting_Activity) serves.
     */
    private void setGuestUserHideShow() {
        // When the check passes nothing changes and the layout's enabled state is kept; only a
        // failed check locks the screen.
        boolean isPerview = GlobalAccess.getInstance().checkAccess("MyAccount.NotificationPrefrence.SaveButton.EditOnly");
        if (!isPerview) {
            // Hiding submit leaves tv_editmode's listener in place, so that path can still reach
            // the callback if something shows the label.
            bt_submit.setVisibility(View.GONE);
            ((BaseActivity) getActivity()).setReadable(cb_email);
            ((BaseActivity) getActivity()).setReadable(cb_ivr);
            ((BaseActivity) getActivity()).setReadable(cb_pushnotification);
            ((BaseActivity) getActivity()).setReadable(cb_smstext);
            ((BaseActivity) getActivity()).setReadable(cb_email1);
            ((BaseActivity) getActivity()).setReadable(cb_ivr1);
            ((BaseActivity) getActivity()).setReadable(cb_smstext1);
            ((BaseActivity) getActivity()).setReadable(ll_email1);
            ((BaseActivity) getActivity()).setReadable(ll_ivr1);
            ((BaseActivity) getActivity()).setReadable(ll_smstext1);
            et_email.setEnabled(false);
            et_ivr.setEnabled(false);
            et_pushnotification.setEnabled(false);
            et_smstext.setEnabled(false);
        }
    }
}
