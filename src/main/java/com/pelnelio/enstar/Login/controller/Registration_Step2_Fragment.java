/*
 * Runs the second registration step. It takes identity, address and contact data passed in as
 * fragment arguments, locks the prefilled fields, and collects a mobile number, an optional
 * alternate number and email, a user ID, a password with confirmation, and two different security
 * questions with their answers. On view creation it shows a progress dialog and asks
 * LoginAccountManager for the security questions. That response starts a city-name request, and
 * the city response builds QuestionMap and CityMap and hides the dialog. Sign-up checks the fields
 * in a fixed order, hashes the passwords, maps the question texts and city name back to IDs, and
 * posts the registration. Each asynchronous reply returns through onAPIResponse, keyed by its
 * request tag.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.GetCity_dataset;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_dataset;
import com.pelnelio.enstar.utilities.BidirectionalMap;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.NetworkProvider;
import com.pelnelio.enstar.utilities.PasswordValidator;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.UserIdValidator;
import com.pelnelio.room.db.ScmDBHelper;
import com.pelnelio.scm.gcm.SecureConstant;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;

import org.json.JSONException;

/**
 * Serves as the click listener for the sign-up button, the show-password label and the
 * security-question rows and fields. It also acts as the OnAPIResponseListener that
 * LoginAccountManager calls back for the security-question, city and sign-up requests.
 */
public class Registration_Step2_Fragment extends Fragment implements View.OnClickListener, OnAPIResponseListener {

    /**
     * Log tag passed to SLog when the city IDs are logged in the city response.
     */
    private static final String TAG = "Registration_Step2_Fragment";
    /**
     * Both are read from the "EMAILADDRESS" and "ACCOUNTID" arguments and passed unchanged into
     * setCustomerRegistration; the user cannot edit them on this screen.
     */
    String EmailId, Accountid;
    CheckBox cb_agree_to_conditions;
    ProgressBar pb_password_indiactor;
    TextView tv_password_indiactor_value, tv_address1, tv_address2, tv_securityques1, tv_securityques2, tv_securityans1, tv_securityans2, tv_showPassword, tv_terms, tv_policy;
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    String languageCode;
    ScmDBHelper DBNew = null;
    int contactkeyDel = 0;
    /**
     * Read from the "SSN" and "ZIPCODE" arguments and sent as-is with the registration request.
     */
    String ssn, PostalCode;
    EditText et_firstname, et_middlename, et_lastname, et_Address1, et_Address2, et_city, et_mobileno, et_alternatenumber, et_userid, et_password, et_confirmpassword, et_alternate_email,
            et_securityques1_value, et_securityans1, et_securityques2_value, et_securityans2;
    /*************************
     * Input User Details String starts here
     ***********************/
    String FirstName, Middlename, LastName, Userid, Password, ConfirmPassword, Mobileno;
    /**
     * CityId starts as the "cityId" argument, which the city response uses to pick the city to
     * show. On sign-up it is overwritten with the ID that CityMap returns for the displayed city
     * name.
     */
    String SecurityQuestionId1, HintAns, Address1, CityId, SecurityQuestionId2, HintAns2, Address2, CityName, ZipCode, CustomerId, homephone;
    /**
     * Copied from the arguments when they are present; nothing else in this class reads them.
     */
    String RegistrationTermCond, RegistrationprivacyPol;
    /**
     * Holds the question tapped in the single-choice dialog until OK is pressed. The OK handler
     * writes it into a field and resets it to "", so the next dialog starts with no pending
     * choice.
     */
    String selectedSecurityQuestion = "";
    String selectedCity = "";
    String selectedZip = "";
    /**
     * Loaded again each time showInfoPopup runs and started on that popup's content container.
     */
    Animation animtrans = null;
    /**
     * Filled with addAll from the security-question response. Nothing in this class clears it, so
     * each response adds to whatever is already in it.
     */
    ArrayList<Securityquestion_dataset> securityarray = new ArrayList<Securityquestion_dataset>();
    /**
     * Filled with addAll from the city response and read in the same callback to build CityMap.
     */
    ArrayList<GetCity_dataset> cityarray = new ArrayList<GetCity_dataset>();
    /**
     * Rebuilt each time the question dialog opens. The dialog's item click reads from the same
     * array, so the array must stay as built while that dialog is showing.
     */
    String[] securityquestion1_items;
    String[] securityquestion2_items, ziplist_items;
    String[] city_items;
    LinearLayout ll_securityques1, ll_securityques2;
    private PasswordValidator passwordmatcher = new PasswordValidator();
    private UserIdValidator userIdValidator = new UserIdValidator();
    /**
     * Stays empty until the city response points it at securityarray. Until then the question
     * dialog has no items to list.
     */
    ArrayList<Securityquestion_dataset> securityquestion_datasets = new ArrayList<Securityquestion_dataset>();
    ArrayList<ZipCode_dataset> zip_list_datasets = new ArrayList<ZipCode_dataset>();
    /**
     * Set to cityarray in the city response; only its size is used, to allocate city_items.
     */
    ArrayList<GetCity_dataset> Cityname_datasets = new ArrayList<GetCity_dataset>();
    /**
     * Maps city ID to city name. At sign-up, getKey turns the displayed city name back into the ID
     * that is sent to the server.
     */
    BidirectionalMap<String, String> CityMap = new BidirectionalMap<String, String>();
    /**
     * Maps question ID to question text. The fields show the text, and sign-up converts each text
     * back to its ID with getKey.
     */
    BidirectionalMap<String, String> QuestionMap = new BidirectionalMap<String, String>();
    BidirectionalMap<String, String> ZipMap = new BidirectionalMap<String, String>();

    public Button btn_signup, btn_cancel;
    StringBuilder sb = new StringBuilder();
    /**
     * Turns each byte into exactly two lowercase hex digits, so the result is twice as long as the
     * input. For a byte argument, %x treats a negative value as unsigned. Example: {0x0A, (byte)
     * 0xFF} becomes "0aff".
     */
    private static String byteToHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        String res = formatter.toString();
        // Closes the Formatter only after its text has been taken with toString.
        formatter.close();
        return res;
    }
    /**
     * Created in onCreateView with this fragment as the listener, so every response from it
     * arrives in the callbacks at the end of the class.
     */
    private LoginAccountManager loginManager;

    /**
     * Hashes the password with the digest algorithm named by SecureConstant and returns the digest
     * as lowercase hex from byteToHex. Any exception is printed, and the method then returns an
     * empty string instead of a hash.
     */
    private String encryptPassword(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance(SecureConstant.INSTANCE.getENCSH25());
            // String.getBytes() with no argument uses the platform's default charset, which on
            // Android is UTF-8.
            digest.update(password.getBytes());
            return byteToHex(digest.digest());
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Removes one character at index pos when len is greater than pos; otherwise it keeps only the
     * first pos characters. Example: ("12345", 2, 4) gives "12" + "45" = "1245". pos must not
     * exceed s.length(), or substring throws.
     */
    public static String removeCharAt(String s, int pos, int len) {
        if (len > pos)
            return s.substring(0, pos) + s.substring(pos + 1);
        else
            return s.substring(0, pos);
    }

    /**
     * Shows a full-screen, transparent-backed info dialog that slides in from the bottom. Its
     * title is the localized terms or privacy text, chosen by strType without regard to case. Any
     * other strType leaves the layout's own title. Only Resources.NotFoundException is caught
     * here.
     */
    private void showInfoPopup(final String strType) {
        try {
            animtrans = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_to_top);

            final Dialog popopInfoDialog = new Dialog(getActivity());
            popopInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Android requires requestWindowFeature to be called before setContentView, so this
            // order has to stay.
            popopInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popopInfoDialog.setContentView(R.layout.dialog_info_popup);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the window's current attributes first, so only the size and margins below
            // change and every other attribute stays the same.
            lp.copyFrom(popopInfoDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = -10;
            lp.verticalMargin = -10;
            popopInfoDialog.getWindow().setAttributes(lp);
            Button buttonCancel = (Button) popopInfoDialog.findViewById(R.id.iv_cross);
            TextView tvInfoTitle = (TextView) popopInfoDialog.findViewById(R.id.tv_info_title);
            LinearLayout ll_account = (LinearLayout) popopInfoDialog.findViewById(R.id.ll_info_popup);
            // The animation runs on the inner container, not the whole window, so only the content
            // moves.
            ll_account.startAnimation(animtrans);
            // "terms" and "policy" are the two values sent by the click listeners set up in
            // onCreateView.
            if (strType.equalsIgnoreCase("terms")) {
                tvInfoTitle.setText(DBNew.getControlText(getString(R.string.Common_TermsCond), languageCode));
            } else if (strType.equalsIgnoreCase("policy")) {
                tvInfoTitle.setText(DBNew.getControlText(getString(R.string.Common_PrivacyPolicy), languageCode));
            }
            // The cross button only dismisses the dialog; no other state changes.
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popopInfoDialog.dismiss();
                }
            });
            popopInfoDialog.show();
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds a single-choice list of security questions for the tapped field v. The branch depends
     * on which of the two fields already hold text. Whenever the other field holds a question,
     * that question is left out of this list, so the user cannot pick the same question twice.
     * Example: with questions [A, B, C] and field 1 set to B, opening field 2 lists [A, C]. The
     * current value of the tapped field is preselected when it appears in the list.
     */
    public void SecurityQuesdialog(final View v) {
        try {
            // Index of the item to preselect. If it stays -1, no item starts checked.
            int ii = -1;
            AlertDialog.Builder quesDialog = new AlertDialog.Builder(getActivity());
            // The title is a fixed English string, unlike the buttons, which are localized through
            // DBNew.
            quesDialog.setTitle("Select Security Question");

            // Neither field is filled, so whichever one was tapped gets the full question list
            // with nothing left out.
            if (et_securityques1_value.getText().toString().equalsIgnoreCase("") && et_securityques2_value.getText().toString().equalsIgnoreCase("")) {
                //1. when both empty
                if (v == et_securityques1_value) {

                    // Copies every question text in dataset order, so list index i matches
                    // securityquestion_datasets index i.
                    securityquestion1_items = new String[securityquestion_datasets.size()];
                    for (int i = 0; i < securityquestion_datasets.size(); i++) {
                        securityquestion1_items[i] = securityquestion_datasets.get(i).getQuestion().toString();
                    }
                    // Finds the tapped field's current text in the list, ignoring case. With an
                    // empty field this normally leaves ii at -1.
                    for (int ij = 0; ij < securityquestion1_items.length; ij++) {
                        if ((securityquestion1_items[ij]).equalsIgnoreCase(et_securityques1_value.getText().toString())) {
                            ii = ij;
                        }
                    }
                    // Tapping an item only records it in selectedSecurityQuestion; it is applied
                    // when OK is pressed.
                    quesDialog.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), securityquestion1_items), ii, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int item) {
                            selectedSecurityQuestion = securityquestion1_items[item].toString();
                        }
                    });

                } else if (v == et_securityques2_value) {
                    // Field 2 tapped while both fields are empty gets the full list, built the
                    // same way as field 1's.
                    securityquestion2_items = new String[securityquestion_datasets.size()];
                    for (int i = 0; i < securityquestion_datasets.size(); i++) {
                        securityquestion2_items[i] = securityquestion_datasets.get(i).getQuestion().toString();
                    }
                    for (int ij = 0; ij < securityquestion2_items.length; ij++) {
                        if ((securityquestion2_items[ij]).equalsIgnoreCase(et_securityques2_value.getText().toString())) {
                            ii = ij;
                        }
                    }
                    // Records the tapped item for field 2; it takes effect only on OK.
                    quesDialog.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), securityquestion2_items), ii, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int item) {
                            selectedSecurityQuestion = securityquestion2_items[item].toString();
                        }
                    });
                }
            } else if (!et_securityques1_value.getText().toString().equalsIgnoreCase("") && et_securityques2_value.getText().toString().equalsIgnoreCase("")) {

                //when 1st value filled
                if (v == et_securityques1_value) {

                    // Field 1 is filled and field 2 is empty. Field 1 itself is tapped, so nothing
                    // needs to be left out of its list.
                    securityquestion1_items = new String[securityquestion_datasets.size()];
                    for (int i = 0; i < securityquestion_datasets.size(); i++) {
                        securityquestion1_items[i] = securityquestion_datasets.get(i).getQuestion().toString();
                    }
                    // Preselects field 1's current question so the user sees what is already
                    // chosen.
                    for (int ij = 0; ij < securityquestion1_items.length; ij++) {
                        if ((securityquestion1_items[ij]).equalsIgnoreCase(et_securityques1_value.getText().toString())) {
                            ii = ij;
                        }
                    }
                    quesDialog.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), securityquestion1_items), ii, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int item) {
                            selectedSecurityQuestion = securityquestion1_items[item].toString();
                        }
                    });

                } else if (v == et_securityques2_value) {
                    // The array is one shorter than the dataset on the assumption that exactly one
                    // question matches field 1's text. pos counts only the questions that are
                    // kept.
                    securityquestion2_items = new String[securityquestion_datasets.size() - 1];
                    int pos = 0;
                    for (int i = 0; i != securityquestion_datasets.size(); i++) {
                        // Drops field 1's question, ignoring case, so field 2 cannot be given the
                        // same question.
                        if (!securityquestion_datasets.get(i).getQuestion().equalsIgnoreCase(et_securityques1_value.getText().toString())) {
                            securityquestion2_items[pos] = securityquestion_datasets.get(i).getQuestion();
                            pos++;
                        }
                    }
                    // Field 2 is empty in this branch, so this search normally finds nothing and
                    // ii stays -1.
                    for (int ij = 0; ij < securityquestion2_items.length; ij++) {
                        if ((securityquestion2_items[ij]).equalsIgnoreCase(et_securityques2_value.getText().toString())) {
                            ii = ij;
                        }
                    }
                    // Indexes refer to the shortened array, so the item looked up here is the same
                    // text the user sees.
                    quesDialog.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), securityquestion2_items), ii, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int item) {
                            selectedSecurityQuestion = securityquestion2_items[item].toString();

                        }
                    });
                }

            } else if (et_securityques1_value.getText().toString().equalsIgnoreCase("") && !et_securityques2_value.getText().toString().equalsIgnoreCase("")) {

                //when 2nd value filled
                if (v == et_securityques2_value) {

                    // Only field 2 is filled and it was tapped, so it gets the full list with its
                    // own question preselected.
                    securityquestion2_items = new String[securityquestion_datasets.size()];
                    for (int i = 0; i < securityquestion_datasets.size(); i++) {
                        securityquestion2_items[i] = securityquestion_datasets.get(i).getQuestion().toString();
                    }
                    for (int ij = 0; ij < securityquestion2_items.length; ij++) {
                        if ((securityquestion2_items[ij]).equalsIgnoreCase(et_securityques2_value.getText().toString())) {
                            ii = ij;
                        }
                    }
                    quesDialog.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), securityquestion2_items), ii, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int item) {
                            selectedSecurityQuestion = securityquestion2_items[item].toString();
                        }
                    });

                } else if (v == et_securityques1_value) {
                    // Field 1 tapped while field 2 is filled: its list leaves out field 2's
                    // question. This relies on exactly one dataset entry matching that question.
                    securityquestion1_items = new String[securityquestion_datasets.size() - 1];
                    int pos = 0;
                    for (int i = 0; i != securityquestion_datasets.size(); i++) {
                        // The comparison ignores case, the same way the exclusion for field 2
                        // does.
                        if (!securityquestion_datasets.get(i).getQuestion().equalsIgnoreCase(et_securityques2_value.getText().toString())) {
                            securityquestion1_items[pos] = securityquestion_datasets.get(i).getQuestion();
                            pos++;
                        }
                    }
                    // Field 1 is empty here, so no item is preselected unless a question's text is
                    // itself empty.
                    for (int ij = 0; ij < securityquestion1_items.length; ij++) {
                        if ((securityquestion1_items[ij]).equalsIgnoreCase(et_securityques1_value.getText().toString())) {
                            ii = ij;
                        }
                    }
                    // The click handler reads securityquestion1_items, which is the shortened
                    // array built just above.
                    quesDialog.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), securityquestion1_items), ii, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int item) {
                            selectedSecurityQuestion = securityquestion1_items[item].toString();

                        }
                    });
                }
            } else if (!et_securityques1_value.getText().toString().equalsIgnoreCase("") && !et_securityques2_value.getText().toString().equalsIgnoreCase("")) {
                //When both filled
                if (v == et_securityques1_value) {
                    // Both fields are filled. Each list leaves out the other field's question but
                    // keeps the tapped field's own question, so it can be preselected and kept.
                    securityquestion1_items = new String[securityquestion_datasets.size() - 1];
                    int pos = 0;
                    for (int i = 0; i != securityquestion_datasets.size(); i++) {
                        if (!securityquestion_datasets.get(i).getQuestion().equalsIgnoreCase(et_securityques2_value.getText().toString())) {
                            securityquestion1_items[pos] = securityquestion_datasets.get(i).getQuestion();
                            pos++;
                        }
                    }
                    // Finds field 1's own question in the shortened list. Example: with [A, B, C],
                    // field 1 = A and field 2 = C, the list is [A, B] and ii becomes 0.
                    for (int ij = 0; ij < securityquestion1_items.length; ij++) {
                        if ((securityquestion1_items[ij]).equalsIgnoreCase(et_securityques1_value.getText().toString())) {
                            ii = ij;
                        }
                    }
                    quesDialog.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), securityquestion1_items), ii, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int item) {
                            selectedSecurityQuestion = securityquestion1_items[item].toString();
                        }
                    });

                } else if (v == et_securityques2_value) {
                    // Mirror of the previous case for field 2: it leaves out field 1's question,
                    // which must match exactly one dataset entry.
                    securityquestion2_items = new String[securityquestion_datasets.size() - 1];
                    int pos = 0;
                    for (int i = 0; i != securityquestion_datasets.size(); i++) {
                        if (!securityquestion_datasets.get(i).getQuestion().equalsIgnoreCase(et_securityques1_value.getText().toString())) {
                            securityquestion2_items[pos] = securityquestion_datasets.get(i).getQuestion();
                            pos++;
                        }
                    }
                    // Preselects field 2's current question in its shortened list.
                    for (int ij = 0; ij < securityquestion2_items.length; ij++) {
                        if ((securityquestion2_items[ij]).equalsIgnoreCase(et_securityques2_value.getText().toString())) {
                            ii = ij;
                        }
                    }
                    quesDialog.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(getActivity(), securityquestion2_items), ii, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int item) {
                            selectedSecurityQuestion = securityquestion2_items[item].toString();
                        }
                    });
                }
            }
            // OK writes the pending choice into the tapped field and clears that field's answer,
            // since an answer given to a different question no longer applies. Pressing OK with no
            // pending choice only clears the answer.
            quesDialog.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {

                    // v is compared by reference. Any view other than field 1 is handled as field
                    // 2.
                    if (v == et_securityques1_value) {

                        if (selectedSecurityQuestion.equalsIgnoreCase("") == false && selectedSecurityQuestion.equalsIgnoreCase("") == false) {
                            et_securityques1_value.setText(selectedSecurityQuestion);
                            et_securityans1.setText("");
                            // Resetting the pending choice means the next dialog will not carry
                            // over this selection.
                            selectedSecurityQuestion = "";
                        } else if (selectedSecurityQuestion.equalsIgnoreCase("")) { //ok no select
                            // Nothing was tapped in the list, so the question stays as it was but
                            // its answer is still cleared.
                            et_securityans1.setText("");
                        } else {
                            et_securityques1_value.setText("");
                            et_securityans1.setText("");
                            selectedSecurityQuestion = "";
                        }
                    } else {
                        if (selectedSecurityQuestion.equalsIgnoreCase("") == false && selectedSecurityQuestion.equalsIgnoreCase("") == false) {
                            // Same update for field 2: new question in, old answer out, pending
                            // choice reset.
                            et_securityques2_value.setText(selectedSecurityQuestion);
                            et_securityans2.setText("");
                            selectedSecurityQuestion = "";
                        } else if (selectedSecurityQuestion.equalsIgnoreCase("")) { //ok no select
                            // Nothing was tapped in the list, so only field 2's answer is cleared.
                            et_securityans2.setText("");
                        } else {
                            et_securityques2_value.setText("");
                            et_securityans2.setText("");
                            selectedSecurityQuestion = "";
                        }
                    }
                    // Hides the soft keyboard once the choice is applied, after the tap on the
                    // field.
                    keyboardhide();
                }
            });
            // Cancel only closes the dialog. It does not touch selectedSecurityQuestion or either
            // field.
            quesDialog.setNegativeButton(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            AlertDialog alert = quesDialog.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that cannot be dismissed with back and has a localized "Message" title and OK
     * button. Prepending "" turns a null msg into the text "null" rather than an empty message.
     */
    public void alertmessage(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
        alertDialog.setMessage("" + msg).setCancelable(false).setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();

    }

    /**
     * Hides the soft keyboard using the activity's decor-view window token, so it works whichever
     * view has focus. It needs the fragment to be attached, because getActivity() is used twice.
     */
    public void keyboardhide() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

    }

    /**
     * Inflates the step-two layout and wires the fragment in a fixed order: shared helpers, views,
     * argument values, input watchers, click listeners, and last the security-question request.
     * The first block sets up DBNew, languageCode and loginManager, which later steps use. If it
     * fails, the error is printed and view binding still runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_registration_step2, container, false);
        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            // DBNew supplies every localized label and error message on this screen through
            // getControlText and getErrorMessage.
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            // Passing this as the listener sends all three request results to onAPIResponse.
            loginManager = new LoginAccountManager(new LoginParser(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            et_firstname = (EditText) rootView.findViewById(R.id.et_firstname);
            et_middlename = (EditText) rootView.findViewById(R.id.et_middlename);
            et_lastname = (EditText) rootView.findViewById(R.id.et_lastname);
            et_Address1 = (EditText) rootView.findViewById(R.id.et_Address1);
            et_Address2 = (EditText) rootView.findViewById(R.id.et_Address2);
            et_city = (EditText) rootView.findViewById(R.id.et_city);
            et_mobileno = (EditText) rootView.findViewById(R.id.et_mobileno);
            et_alternatenumber = (EditText) rootView.findViewById(R.id.et_alternatenumber);
            et_userid = (EditText) rootView.findViewById(R.id.et_userid);
            et_password = (EditText) rootView.findViewById(R.id.et_password);
            et_confirmpassword = (EditText) rootView.findViewById(R.id.et_confirmpassword);
            et_alternate_email = (EditText) rootView.findViewById(R.id.et_alternate_email);
            et_securityques1_value = (EditText) rootView.findViewById(R.id.et_securityques1_value);
            et_securityans1 = (EditText) rootView.findViewById(R.id.et_securityans1);
            et_securityques2_value = (EditText) rootView.findViewById(R.id.et_securityques2_value);
            et_securityans2 = (EditText) rootView.findViewById(R.id.et_securityans2);
            pb_password_indiactor = (ProgressBar) rootView.findViewById(R.id.pb_password_indiactor);
            tv_password_indiactor_value = (TextView) rootView.findViewById(R.id.tv_password_indiactor_value);
            // Each field gets the default typeface and a password transformation, so the two
            // security answers are masked just like the password and its confirmation.
            et_password.setTypeface(Typeface.DEFAULT);
            et_password.setTransformationMethod(new PasswordTransformationMethod());
            et_confirmpassword.setTypeface(Typeface.DEFAULT);
            et_confirmpassword.setTransformationMethod(new PasswordTransformationMethod());
            et_securityans1.setTypeface(Typeface.DEFAULT);
            et_securityans1.setTransformationMethod(new PasswordTransformationMethod());
            et_securityans2.setTypeface(Typeface.DEFAULT);
            et_securityans2.setTransformationMethod(new PasswordTransformationMethod());
            ll_securityques1 = (LinearLayout) rootView.findViewById(R.id.ll_securityques1);
            ll_securityques2 = (LinearLayout) rootView.findViewById(R.id.ll_securityques2);
            cb_agree_to_conditions = (CheckBox) rootView.findViewById(R.id.cb_agree_to_conditions);

            tv_address1 = (TextView) rootView.findViewById(R.id.tv_address1);
            tv_address2 = (TextView) rootView.findViewById(R.id.tv_address2);
            tv_securityques1 = (TextView) rootView.findViewById(R.id.tv_securityques1);
            tv_securityques2 = (TextView) rootView.findViewById(R.id.tv_securityques2);
            tv_securityans1 = (TextView) rootView.findViewById(R.id.tv_securityans1);
            tv_securityans2 = (TextView) rootView.findViewById(R.id.tv_securityans2);
            tv_terms = (TextView) rootView.findViewById(R.id.tv_terms);
            tv_policy = (TextView) rootView.findViewById(R.id.tv_policy);

            tv_showPassword = (TextView) rootView.findViewById(R.id.tv_showPassword);
            // The strength indicator starts with no text and a red bar. It is hidden again below
            // once arguments are present.
            tv_password_indiactor_value.setText("");
            /******************************
             * Password LEVEL STYLES
             */
            pb_password_indiactor.getProgressDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);
            // These arguments come from the first registration step. Each string key read with
            // contains must be present: a missing key returns null, contains then throws, and the
            // outer catch prints it, skipping all later setup in this block.
            Bundle arg = getArguments();
            if (arg != null) {
                ssn = arg.getString("SSN");
                Accountid = arg.getString("ACCOUNTID");
                PostalCode = arg.getString("ZIPCODE");
                EmailId = arg.getString("EMAILADDRESS");
                CityId = arg.getString("cityId");
                // A value containing the text "null" is treated as no value and leaves the field
                // empty.
                if (arg.getString("FirstName").contains("null"))
                    et_firstname.setText("");
                else
                    et_firstname.setText(arg.getString("FirstName"));
                if (arg.getString("MiddleName").contains("null"))
                    et_middlename.setText("");
                else
                    et_middlename.setText(arg.getString("MiddleName"));

                if (arg.getString("LastName").contains("null"))
                    et_lastname.setText("");
                else
                    et_lastname.setText(arg.getString("LastName"));

                if (arg.getString("Address1").contains("null"))
                    et_Address1.setText("");
                else
                    et_Address1.setText(arg.getString("Address1"));

                if (arg.getString("Address2").contains("null"))
                    et_Address2.setText("");
                else
                    et_Address2.setText(arg.getString("Address2"));
                // The stored mobile number is formatted by Constant's helper before display, so it
                // appears formatted rather than as raw digits.
                if (arg.getString("MobilePhone").contains("null"))
                    et_mobileno.setText("");
                else
                    et_mobileno.setText(Constant.Companion.utilityFormatPhoneNumber(arg.getString("MobilePhone")));

                if (arg.getString("AlternateEmail").contains("null"))
                    et_alternate_email.setText("");
                else
                    et_alternate_email.setText(arg.getString("AlternateEmail"));

                RegistrationTermCond = arg.getString("RegistrationTermCond");
                RegistrationprivacyPol = arg.getString("RegistrationprivacyPol");
                // Name, address and city come from the existing account, so they are disabled and
                // unfocusable and cannot be edited here.
                et_firstname.setFocusable(false);
                et_firstname.setEnabled(false);
                et_middlename.setFocusable(false);
                et_middlename.setEnabled(false);
                et_lastname.setFocusable(false);
                et_lastname.setEnabled(false);
                et_Address1.setEnabled(false);
                et_Address1.setFocusable(false);
                et_Address2.setFocusable(false);
                et_Address2.setEnabled(false);
                et_city.setEnabled(false);
                et_city.setFocusable(false);

                // The indicator stays hidden until the password watcher first sees valid or
                // non-empty text.
                pb_password_indiactor.setVisibility(View.GONE);
                // The alternate email is locked only when it was prefilled. Otherwise the user can
                // enter one, and sign-up checks it.
                if (!et_alternate_email.getText().toString().equalsIgnoreCase("")) {
                    et_alternate_email.setFocusable(false);
                    et_alternate_email.setEnabled(false);
                }
            }


            /* to set the terms privacy */
            tv_terms.setText(Html.fromHtml("<font color='#008DC4'><u>" + getString(R.string.Common_TermsCond) + "</u></font>and"));
            // Tapping the terms label opens the info popup with the "terms" title.
            tv_terms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInfoPopup("terms");
                }
            });
            // Rendered through Html.fromHtml with a colored, underlined font tag so the label
            // looks like a link.
            tv_policy.setText(Html.fromHtml("<font color='#008DC4'><u>" + getString(R.string.Common_PrivacyPolicy) + "</u></font>"));
            tv_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInfoPopup("policy");
                }
            });

            // Updates the strength bar on every change. When PasswordValidator accepts the text,
            // length sets the level: under 8 orange 30, 8 to 10 yellow 60, 11 to 13 green 90, 14
            // to 16 cyan 100. Example: a valid 12-character password shows green at 90. Lengths
            // over 16 match no branch and leave the previous level shown.
            et_password.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Validity is checked first; length decides the level only for passwords
                        // the validator accepts.
                        if (passwordmatcher.validate(s.toString())) {
                            pb_password_indiactor.setVisibility(View.VISIBLE);
                            // An accepted password shorter than 8 still shows the "invalid" text
                            // and an orange bar.
                            if (s.length() < 8) {
                                pb_password_indiactor.getProgressDrawable().setColorFilter(getResources().getColor(R.color.Orange), android.graphics.PorterDuff.Mode.SRC_IN);
                                tv_password_indiactor_value.setText(DBNew.getControlText(getString(R.string.ChangePassword_InvaidPassword), languageCode));
                                pb_password_indiactor.setProgress(30);
                            } else if (s.length() >= 8 && s.length() <= 10) {
                                pb_password_indiactor.getProgressDrawable().setColorFilter(Color.YELLOW, android.graphics.PorterDuff.Mode.SRC_IN);
                                tv_password_indiactor_value.setText(DBNew.getControlText(getString(R.string.ChangePassword_Reasonable), languageCode));
                                pb_password_indiactor.setProgress(60);
                            } else if (s.length() >= 11 && s.length() <= 13) {
                                pb_password_indiactor.getProgressDrawable().setColorFilter(Color.GREEN, android.graphics.PorterDuff.Mode.SRC_IN);
                                tv_password_indiactor_value.setText(DBNew.getControlText(getString(R.string.ChangePassword_Strong), languageCode));
                                pb_password_indiactor.setProgress(90);
                            } else if (s.length() >= 14 && s.length() <= 16) {
                                pb_password_indiactor.getProgressDrawable().setColorFilter(getResources().getColor(R.color.cyan), android.graphics.PorterDuff.Mode.SRC_IN);
                                tv_password_indiactor_value.setText(DBNew.getControlText(getString(R.string.ChangePassword_VeryStrong), languageCode));
                                pb_password_indiactor.setProgress(100);
                            }
                        } else {
                            // Empty text resets the bar to red at 0 and hides it. Any other
                            // rejected text shows the orange "invalid" state.
                            if (s.length() <= 0) {
                                tv_password_indiactor_value.setText("");
                                pb_password_indiactor.getProgressDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);
                                pb_password_indiactor.setProgress(0);
                                pb_password_indiactor.setVisibility(View.GONE);
                            } else {
                                tv_password_indiactor_value.setText(DBNew.getControlText(getString(R.string.ChangePassword_InvaidPassword), languageCode));
                                pb_password_indiactor.getProgressDrawable().setColorFilter(getResources().getColor(R.color.Orange), android.graphics.PorterDuff.Mode.SRC_IN);
                                pb_password_indiactor.setProgress(30);
                                pb_password_indiactor.setVisibility(View.VISIBLE);
                            }

                        }

                    } catch (Resources.NotFoundException ex) {
                        ex.printStackTrace();
                    }
                }


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }


                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            /****************************************
             * set phone number pattern
             */
            et_mobileno.addTextChangedListener(new TextWatcher() {

                // Reformats the mobile number as 3 digits, dash, 3 digits, dash, rest, but only
                // for single-character inserts (before 0, count 1) and deletes (before 1, count
                // 0). Pastes and multi-character replacements are left as typed.
                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    if (before == 0 && count == 1) {
                        // Dashes are stripped and the groups rebuilt from the digits alone, so the
                        // result does not depend on where old dashes were.
                        String s1 = s.toString();


                        if (s1 != null & s1.length() > 0) {
                            String firstSet = "", secondSet = "", thirdSet = "";
                            String phn = s1.replace("-", "");

                            // With fewer than 3 digits, the whole string becomes the first group
                            // and nothing else is added.
                            if (phn.length() >= 3)
                                firstSet = phn.substring(0, 3);
                            else if (phn.length() < 3)
                                firstSet = phn.substring(0, phn.length());

                            // Every digit after the sixth goes into the third group; no maximum
                            // length is applied in this watcher.
                            if (phn.length() >= 6) {
                                secondSet = phn.substring(3, 6);
                                thirdSet = phn.substring(6, phn.length());
                            } else if (phn.length() > 3 && phn.length() < 6) {
                                secondSet = phn.substring(3, phn.length());
                            }

                            // A dash is added only before a non-empty group, so "12345" becomes
                            // "123-45" and "123" stays "123".
                            StringBuffer phoneNo = new StringBuffer();
                            if (firstSet != null && firstSet.length() > 0) {
                                phoneNo.append(firstSet);
                            }
                            if (secondSet != null && secondSet.length() > 0) {
                                phoneNo.append("-");
                                phoneNo.append(secondSet);
                            }
                            if (thirdSet != null && thirdSet.length() > 0) {
                                phoneNo.append("-");
                                phoneNo.append(thirdSet);
                            }
                            // The listener is removed while setText runs, so this rewrite does not
                            // call onTextChanged again and recurse.
                            et_mobileno.removeTextChangedListener(this);
                            et_mobileno.setText(phoneNo.toString());

                            int position = 0;
                            // A character typed at index 3 or 7 now sits after a newly inserted
                            // dash, so the cursor moves two places. Example: typing 4 after "123"
                            // gives "123-4", and start 3 puts the cursor at 5.
                            if (start == 3 || start == 7)
                                position = start + 2;
                            else
                                position = start + 1;

                            // The cursor position is limited to the new text's length, so
                            // setSelection never gets an index past the end.
                            if (position <= et_mobileno.getText().toString().length()) {
                                et_mobileno.setSelection(position);
                            } else {
                                et_mobileno.setSelection(et_mobileno.getText().toString().length());
                            }

                            // The watcher is attached again so the next keystroke is formatted
                            // too.
                            et_mobileno.addTextChangedListener(this);
                        } else {
                            // Empty text is written back with the watcher detached, so no
                            // formatting runs on it.
                            et_mobileno.removeTextChangedListener(this);
                            et_mobileno.setText("");
                            et_mobileno.addTextChangedListener(this);

                        }


                    }

                    // Handles a single deleted character. When the deleted character was a dash
                    // (start 3 or 7), the digit before it is also removed, so backspace over a
                    // dash takes the previous digit.
                    if (before == 1 && count == 0) {

                        String s1 = s.toString();
                        if (s1 != null & s1.length() > 0) {
                            String firstSet = "", secondSet = "", thirdSet = "";
                            String phn = s1.replace("-", "");

                            if (start == 3) {
                                // Example: deleting the dash in "123-456" leaves "123456" with
                                // start 3. removeCharAt(phn, 2, 5) gives "12456", which formats to
                                // "124-56".
                                phn = removeCharAt(phn, start - 1, s.toString().length() - 1);
                            } else if (start == 7) {
                                // Example: deleting the second dash in "123-456-7" leaves
                                // "123-4567" with start 7. The digits "1234567" with index 5
                                // removed give "123457", which formats to "123-457".
                                phn = removeCharAt(phn, start - 2, s.toString().length() - 2);
                            }

                            if (phn.length() >= 3)
                                firstSet = phn.substring(0, 3);
                            else if (phn.length() < 3)
                                firstSet = phn.substring(0, phn.length());

                            if (phn.length() >= 6) {
                                secondSet = phn.substring(3, 6);
                                thirdSet = phn.substring(6, phn.length());
                            } else if (phn.length() > 3 && phn.length() < 6) {
                                secondSet = phn.substring(3, phn.length());
                            }

                            StringBuffer phoneNo = new StringBuffer();
                            if (firstSet != null && firstSet.length() > 0) {
                                phoneNo.append(firstSet);
                            }
                            if (secondSet != null && secondSet.length() > 0) {
                                phoneNo.append("-");
                                phoneNo.append(secondSet);
                            }
                            if (thirdSet != null && thirdSet.length() > 0) {
                                phoneNo.append("-");
                                phoneNo.append(thirdSet);
                            }
                            et_mobileno.removeTextChangedListener(this);
                            et_mobileno.setText(phoneNo.toString());

                            // After a dash deletion the cursor goes back one more place to where
                            // the removed digit was. Otherwise it stays at the deletion point.
                            int position = 0;
                            if (start == 3 || start == 7)
                                position = start - 1;
                            else
                                position = start;

                            // Limited to the text length, because removing a digit can make the
                            // text shorter than the computed position.
                            if (position <= et_mobileno.getText().toString().length()) {
                                et_mobileno.setSelection(position);
                            } else {
                                et_mobileno.setSelection(et_mobileno.getText().toString().length());
                            }

                            // The watcher is attached again after the rewrite, the same as on
                            // insert.
                            et_mobileno.addTextChangedListener(this);
                        } else {
                            et_mobileno.removeTextChangedListener(this);
                            et_mobileno.setText("");
                            et_mobileno.addTextChangedListener(this);

                        }


                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The alternate number gets the same 3-3-rest dash formatting as the mobile number, so
            // that sign-up can check it for 12 characters and 10 digits.
            et_alternatenumber.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    // Single-character insert: the digits are regrouped and the cursor moves past
                    // any dash that was added.
                    if (before == 0 && count == 1) {
                        String s1 = s.toString();


                        if (s1 != null & s1.length() > 0) {
                            String firstSet = "", secondSet = "", thirdSet = "";
                            // The watcher works only on the digits. The dashes are recomputed
                            // rather than kept.
                            String phn = s1.replace("-", "");

                            if (phn.length() >= 3)
                                firstSet = phn.substring(0, 3);
                            else if (phn.length() < 3)
                                firstSet = phn.substring(0, phn.length());

                            // The digits after the sixth form the last group; the field length is
                            // not limited here.
                            if (phn.length() >= 6) {
                                secondSet = phn.substring(3, 6);
                                thirdSet = phn.substring(6, phn.length());
                            } else if (phn.length() > 3 && phn.length() < 6) {
                                secondSet = phn.substring(3, phn.length());
                            }

                            StringBuffer phoneNo = new StringBuffer();
                            if (firstSet != null && firstSet.length() > 0) {
                                phoneNo.append(firstSet);
                            }
                            if (secondSet != null && secondSet.length() > 0) {
                                phoneNo.append("-");
                                phoneNo.append(secondSet);
                            }
                            if (thirdSet != null && thirdSet.length() > 0) {
                                phoneNo.append("-");
                                phoneNo.append(thirdSet);
                            }
                            // Detaching the watcher before setText stops the formatted text from
                            // starting another onTextChanged call.
                            et_alternatenumber.removeTextChangedListener(this);
                            et_alternatenumber.setText(phoneNo.toString());

                            int position = 0;
                            // The same cursor rule as the mobile field: index 3 or 7 means a dash
                            // was inserted before the typed digit.
                            if (start == 3 || start == 7)
                                position = start + 2;
                            else
                                position = start + 1;

                            // The computed position is limited to the new length before
                            // setSelection is called.
                            if (position <= et_alternatenumber.getText().toString().length()) {
                                et_alternatenumber.setSelection(position);
                            } else {
                                et_alternatenumber.setSelection(et_alternatenumber.getText().toString().length());
                            }

                            et_alternatenumber.addTextChangedListener(this);
                        } else {
                            // Empty text is written back with the watcher detached.
                            et_alternatenumber.removeTextChangedListener(this);
                            et_alternatenumber.setText("");
                            et_alternatenumber.addTextChangedListener(this);

                        }


                    }

                    // Single-character delete: removing a dash at index 3 or 7 also removes the
                    // digit before it, as in the mobile watcher.
                    if (before == 1 && count == 0) {

                        String s1 = s.toString();
                        if (s1 != null & s1.length() > 0) {
                            String firstSet = "", secondSet = "", thirdSet = "";
                            String phn = s1.replace("-", "");

                            if (start == 3) {
                                // Example: deleting the dash in "555-1" leaves "5551" with start
                                // 3. removeCharAt gives "551", shown as "551".
                                phn = removeCharAt(phn, start - 1, s.toString().length() - 1);
                            } else if (start == 7) {
                                // A dash at index 7 corresponds to digit index 5 once both dashes
                                // are stripped, so pos is start - 2.
                                phn = removeCharAt(phn, start - 2, s.toString().length() - 2);
                            }

                            if (phn.length() >= 3)
                                firstSet = phn.substring(0, 3);
                            else if (phn.length() < 3)
                                firstSet = phn.substring(0, phn.length());

                            // The digits are regrouped after the removal, so all later digits
                            // shift left across the groups.
                            if (phn.length() >= 6) {
                                secondSet = phn.substring(3, 6);
                                thirdSet = phn.substring(6, phn.length());
                            } else if (phn.length() > 3 && phn.length() < 6) {
                                secondSet = phn.substring(3, phn.length());
                            }

                            StringBuffer phoneNo = new StringBuffer();
                            if (firstSet != null && firstSet.length() > 0) {
                                phoneNo.append(firstSet);
                            }
                            if (secondSet != null && secondSet.length() > 0) {
                                phoneNo.append("-");
                                phoneNo.append(secondSet);
                            }
                            if (thirdSet != null && thirdSet.length() > 0) {
                                phoneNo.append("-");
                                phoneNo.append(thirdSet);
                            }
                            // The formatted text is written with the watcher detached so it does
                            // not run again.
                            et_alternatenumber.removeTextChangedListener(this);
                            et_alternatenumber.setText(phoneNo.toString());

                            int position = 0;
                            // The cursor moves back past the removed digit when a dash was
                            // deleted; otherwise it stays at start.
                            if (start == 3 || start == 7)
                                position = start - 1;
                            else
                                position = start;

                            // The position is kept within the new length before the cursor is
                            // placed.
                            if (position <= et_alternatenumber.getText().toString().length()) {
                                et_alternatenumber.setSelection(position);
                            } else {
                                et_alternatenumber.setSelection(et_alternatenumber.getText().toString().length());
                            }

                            et_alternatenumber.addTextChangedListener(this);
                        } else {
                            // Empty text is written back with the watcher detached.
                            et_alternatenumber.removeTextChangedListener(this);
                            et_alternatenumber.setText("");
                            et_alternatenumber.addTextChangedListener(this);

                        }


                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The sign-up button starts validation and submission through onClick.
            btn_signup = (Button) rootView.findViewById(R.id.btn_signup);
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            et_city.setOnClickListener(this);
            // Both the question rows and the question fields open the same dialog for their field,
            // so the user can tap either one.
            ll_securityques1.setOnClickListener(this);
            ll_securityques2.setOnClickListener(this);
            et_securityques2_value.setOnClickListener(this);
            et_securityques1_value.setOnClickListener(this);
            btn_signup.setOnClickListener(this);
            // Tapping the "show password" label switches masking on and off for the password field
            // only.
            tv_showPassword.setOnClickListener(this);
            globalvariables.findAlltexts((ViewGroup) rootView);

            // The progress dialog stays up across two requests. It is hidden by the city response
            // or by any error callback.
            SCMProgressDialog.showProgressDialog(getActivity());
            // First request in the chain. Its success handler sends the city request, and only
            // after that do the question and city maps exist.
            loginManager.postSecurityQuestionRequest(SECURITY_QUESTION_TAG);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Dispatches on the tapped view's ID: sign-up validation and submit, opening the question
     * dialog for either field, and switching password masking.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_signup:
                try {
                    //1.Blank fields
                    int blankCount = 0;
                    if (et_mobileno.getText().toString().trim().equalsIgnoreCase("")) {
                        blankCount += 1;
                    }
                    if (et_userid.getText().toString().trim().equalsIgnoreCase("")) {
                        blankCount += 1;
                    }
                    if (et_password.getText().toString().trim().equalsIgnoreCase("")) {
                        blankCount += 1;
                    }
                    if (et_confirmpassword.getText().toString().trim().equalsIgnoreCase("")) {
                        blankCount += 1;
                    }
                    if (et_securityques1_value.getText().toString().trim().equalsIgnoreCase("")) {
                        blankCount += 1;
                    }
                    if (et_securityans1.getText().toString().trim().equalsIgnoreCase("")) {
                        blankCount += 1;
                    }
                    if (et_securityques2_value.getText().toString().trim().equalsIgnoreCase("")) {
                        blankCount += 1;
                    }
                    if (et_securityans2.getText().toString().trim().equalsIgnoreCase("")) {
                        blankCount += 1;
                    }
                    // More than one field is empty, so one general message covers them all and
                    // focus does not move.
                    if (blankCount > 1) {
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_All_Blank_Message), languageCode));
                    } else if (et_mobileno.getText().toString().trim().equalsIgnoreCase("")) {
                        et_mobileno.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Reg_BlankMobNo), languageCode));
                    } else if (et_userid.getText().toString().trim().equalsIgnoreCase("")) {
                        et_userid.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Reg_BlankUserId), languageCode));
                    } else if (et_password.getText().toString().trim().equalsIgnoreCase("")) {
                        et_password.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankPassword), languageCode));
                    } else if (et_confirmpassword.getText().toString().trim().equalsIgnoreCase("")) {
                        et_confirmpassword.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankConfirmPassword), languageCode));
                    } else if (et_securityques1_value.getText().toString().trim().equalsIgnoreCase("")) {
                        // The question fields open a dialog rather than taking typed text, so
                        // focus is not moved for them.
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankSecQues), languageCode));
                    } else if (et_securityans1.getText().toString().trim().equalsIgnoreCase("")) {
                        et_securityans1.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankSecAns), languageCode));
                    } else if (et_securityques2_value.getText().toString().trim().equalsIgnoreCase("")) {
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankSecQues), languageCode));
                    } else if (et_securityans2.getText().toString().trim().equalsIgnoreCase("")) {
                        et_securityans2.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankSecAns), languageCode));
                    } else if (et_mobileno.getText().toString().trim().length() < 12) {
                        et_mobileno.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Reg_BlankMobNo), languageCode));
                    } else if (!et_alternate_email.getText().toString().equalsIgnoreCase("") && !Utils.validateEmail(et_alternate_email.getText().toString())) {
                        Constant.Companion.showAlert(getActivity(), DBNew.getErrorMessage(getString(R.string.Reg_BlankEmail), languageCode));
                        et_alternate_email.requestFocus();
                    } else if (!et_alternatenumber.getText().toString().equalsIgnoreCase("") && (!(et_alternatenumber.getText().toString().length() == 12) || !(et_alternatenumber.getText().toString().replaceAll("-", "").length() == 10))) {
                        et_alternatenumber.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Reg_ValidAltNo), languageCode));
                    } else if (et_userid.getText().toString().trim().length() < 6 || et_userid.getText().toString().trim().length() > 30 || userIdValidator.isUnknownSpecialCharExists(et_userid.getText().toString().trim()) || !userIdValidator.validate(et_userid.getText().toString().trim())) {
                        et_userid.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Reg_ValidUserId), languageCode));
                    } else if (!passwordmatcher.validate(et_password.getText().toString())) {
                        et_password.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Reg_ValidPassword), languageCode));
                    } else if (!et_password.getText().toString().equals(et_confirmpassword.getText().toString())) {
                        et_confirmpassword.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Reg_PasswordMismatch), languageCode));
                    } else if (!cb_agree_to_conditions.isChecked()) {
                        cb_agree_to_conditions.requestFocus();
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_AcceptTermCond), languageCode));
                    } else {
                        // All checks passed. The remaining fields are read into the request
                        // strings.
                        FirstName = et_firstname.getText().toString();
                        Middlename = et_middlename.getText().toString();
                        LastName = et_lastname.getText().toString();
                        Userid = et_userid.getText().toString();
                        // Both values are hashed before sending. Because they matched above, both
                        // hashes are the same.
                        Password = encryptPassword(et_password.getText().toString());
                        ConfirmPassword = encryptPassword(et_confirmpassword.getText().toString());
                        // The question text is turned back into its ID through QuestionMap. This
                        // needs the city response to have filled the map.
                        SecurityQuestionId1 = QuestionMap.getKey(et_securityques1_value.getText().toString());
                        HintAns = et_securityans1.getText().toString();
                        Address1 = et_Address1.getText().toString();
                        // Replaces the argument city ID with the ID CityMap has for the displayed
                        // city name.
                        CityId = CityMap.getKey(et_city.getText().toString());
                        Mobileno = et_mobileno.getText().toString();
                        SecurityQuestionId2 = QuestionMap.getKey(et_securityques2_value.getText().toString());
                        HintAns2 = et_securityans2.getText().toString();
                        Address2 = et_Address2.getText().toString();
                        // The alternate number is sent as homephone, dashes included.
                        homephone = et_alternatenumber.getText().toString();
                        // The progress dialog stays up until the SIGN_UP_TAG response or an error
                        // callback hides it.
                        SCMProgressDialog.showProgressDialog(getActivity());
                        // The request is tagged SIGN_UP_TAG, so onAPIResponse knows to read a "1"
                        // or "0" result. The session code comes from shared preferences.
                        loginManager.setCustomerRegistration(SIGN_UP_TAG, FirstName, Middlename, LastName, EmailId, Userid, Password, ConfirmPassword, SecurityQuestionId1,
                                HintAns, Address1, CityId, PostalCode, Mobileno, SecurityQuestionId2, HintAns2, Address2, "1", "1", "1", ssn, Accountid, homephone, sharedpref.loadPreferences(Constant.Companion.getSessionCode()), et_alternate_email.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Tapping either question field or its row opens the same dialog for that field.
            case R.id.et_securityques1_value:
                try {
                    SecurityQuesdialog(et_securityques1_value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.et_securityques2_value:
                try {
                    SecurityQuesdialog(et_securityques2_value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_securityques1:
                try {
                    SecurityQuesdialog(et_securityques1_value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_securityques2:
                try {
                    SecurityQuesdialog(et_securityques2_value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Switches between showing and masking the password field. onCreateView set a new
            // PasswordTransformationMethod rather than the HideReturns singleton, so the first tap
            // shows the text. The confirm field stays masked.
            case R.id.tv_showPassword:
                try {
                    if (et_password.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    /**
     * The switch in onAPIResponse matches on these values, so they must stay distinct.
     * CITY_QUESTION_TAG's value is "CITY_NAME_TAG".
     */
    private static final String SECURITY_QUESTION_TAG = "SECURITY_QUESTION_TAG";
    private static final String CITY_QUESTION_TAG = "CITY_NAME_TAG";
    private static final String SIGN_UP_TAG = "SIGN_UP_TAG";

    /**
     * Routes successful responses by request tag. The question reply starts the city request, the
     * city reply builds the lookup maps and picks the city, and the sign-up reply shows the server
     * message. Responses that are null or unsuccessful hide the progress dialog and show the error
     * message.
     */
    @Override
    public void onAPIResponse(AppData appData, String requestTag) throws JSONException {
        if (appData != null && requestTag != null && appData.isSucceeded()) {
            switch (requestTag) {
                case SECURITY_QUESTION_TAG:

                    // The data must be an ArrayList of Securityquestion_dataset; it is added to
                    // what securityarray already holds.
                    securityarray.addAll((ArrayList<Securityquestion_dataset>) appData.getData());
                    // Sends the next request in the chain and leaves the progress dialog showing.
                    loginManager.postCityName(CITY_QUESTION_TAG);
                    break;

                case CITY_QUESTION_TAG:

                    // The city list must be an ArrayList of GetCity_dataset. The progress dialog
                    // is hidden now, since this is the last request of the chain.
                    cityarray.addAll((ArrayList<GetCity_dataset>) appData.getData());
                    SCMProgressDialog.hideProgressDialog();
                    try {

                        // The maps are built only when questions arrived. With no questions, the
                        // city map is not built and the city field is not filled.
                        if (securityarray.size() > 0) {
                            // The dialog's dataset now refers to the same list object as
                            // securityarray.
                            securityquestion_datasets = securityarray;
                            securityquestion1_items = new String[securityquestion_datasets.size()];
                            for (int i = 0; i < securityarray.size(); i++) {
                                // Fills QuestionMap with ID to text, which sign-up reverses with
                                // getKey.
                                QuestionMap.put(securityarray.get(i).getQuestionId(), securityarray.get(i).getQuestion());
                            }

                            Cityname_datasets = cityarray;
                            city_items = new String[Cityname_datasets.size()];

                            for (int i = 0; i < cityarray.size(); i++) {
                                // Fills CityMap with ID to name. Sign-up later reads the ID back
                                // from the displayed name.
                                CityMap.put(cityarray.get(i).getCityId(), cityarray.get(i).getCityName());

                                // CityId here is still the "cityId" argument and must be non-null,
                                // or this call throws and the catch stops the loop. The matching
                                // city's name is shown in the locked city field.
                                if (CityId.equalsIgnoreCase(cityarray.get(i).getCityId())) {
                                    et_city.setText(cityarray.get(i).getCityName());
                                    et_city.setEnabled(false);
                                }
                                SLog.d(TAG, "City IDS:" + cityarray.get(i).getCityId());
                            }
                        } else {
                            //Set these EditText disable if security question null

                            et_securityques1_value.setEnabled(false);

                            // With no questions, the first question field is disabled and an alert
                            // shows the localized OK text.
                            Utils.showAlert(getActivity(), DBNew.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // The sign-up reply's data is a String: "1" means success and "0" means rejected.
                // Any other value shows nothing.
                case SIGN_UP_TAG:
                    String strResult = (String) appData.getData();
                    SCMProgressDialog.hideProgressDialog();
                    // On success the server's message is shown, and OK closes the hosting
                    // activity.
                    if (strResult.equalsIgnoreCase("1")) {

                        String regResult = appData.getMessage();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        // Strings are looked up through the application context and stored
                        // preferences rather than the fragment's own fields.
                        alertDialog.setTitle(DBNew.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                        alertDialog.setMessage(regResult);
                        alertDialog.setPositiveButton(DBNew.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.dismiss();
                                    //Set this inside if get sign up successfully
                                    getActivity().finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        alertDialog.show();
                    } else if (strResult.equalsIgnoreCase("0")) {

                        // On rejection the server's message is shown, and OK only closes the
                        // dialog so the user can correct the form and submit again.
                        String regResult = appData.getMessage();
                        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(getActivity());
                        alertDialog1.setTitle(DBNew.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                        alertDialog1.setMessage(regResult);
                        alertDialog1.setPositiveButton(DBNew.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        alertDialog1.show();
                    }
                    break;
            }
        } else {
            // Handles a null or unsuccessful response: hides the progress dialog and shows the
            // response's error message.
            SCMProgressDialog.hideProgressDialog();
            Utils.showAlert(getActivity(), appData.getErrorMessage());
        }
    }

    /**
     * A no-network error shows the network alert; any other server error text is shown as it is.
     * In both cases the progress dialog is hidden first.
     */
    @Override
    public void onInternalServerError(String error, String requestTag) {
        SCMProgressDialog.hideProgressDialog();
        if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE))
            NetworkProvider.networkAlertMessage(getActivity());
        else
            Utils.showAlert(getActivity(), error);
    }

    /**
     * A parsing failure only hides the progress dialog; no message is shown to the user.
     */
    @Override
    public void onAPIParsingException(JSONException exception, String requestTag) {
        SCMProgressDialog.hideProgressDialog();
    }

    /**
     * A request-format failure only hides the progress dialog, the same as a parsing failure.
     */
    @Override
    public void onRequestFormatException(String exception, String requestTag) {
        SCMProgressDialog.hideProgressDialog();
    }

}
