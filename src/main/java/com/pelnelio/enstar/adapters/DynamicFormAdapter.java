/*
 * Renders a registration form from a list of control descriptions in a RecyclerView, picking a row
 * layout by each control's type and filling it with localized text from the database helper. Every
 * bound row puts a ControlType_dataset snapshot into controlValueMap under its position, written
 * as a string, and text watchers, checkbox listeners and picker dialogs then update that snapshot
 * as the user edits. The hosting screen reads the entered values back through getControlValueMap,
 * and checkbox state is also written into the original list. When step-one JSON data is given,
 * some fields are prefilled and locked. The nested input filters limit which characters each field
 * accepts.
 */
package com.pelnelio.enstar.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Login.controller.Registration_Screen;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.myaccount.model.data.ControlType_dataset;
import com.pelnelio.enstar.myaccount.model.data.Phonetype_dataset;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;
import com.pelnelio.enstar.utilities.BidirectionalMap;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DynamicTextWatcher;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PasswordValidator;
import com.pelnelio.enstar.utilities.PasswordValidatorDynamic;
import com.pelnelio.enstar.utilities.PhoneNumberAddHyphenFilter;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.NonScrollListView;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * RecyclerView adapter that renders the dynamic form controls.
 */
public class DynamicFormAdapter extends RecyclerView.Adapter<DynamicFormAdapter.SimpleViewHolder> {
    /**
     * Log tag for the debug lines written from the text watchers.
     */
    private static final String TAG = "DynamicFormAdapter";
    /**
     * View type codes; each equals a value returned by ControlType_dataset.getControlType, because
     * getItemViewType returns that value unchanged and onCreateViewHolder switches on it.
     */
    private static final int TYPE_THREE = 3;
    private static final int TYPE_SIXTEEN = 16;
    private static final int TYPE_THIRTEEN = 13;
    private static final int TYPE_FOURTEEN = 14;
    /**
 * ArrayList of Item UI Type data set
 */
private ArrayList<ControlType_dataset> originaldata;
    /**
     * ArrayList of Ques data set
     */
    ArrayList<Securityquestion_dataset> questionset;
    /**
     * ArrayList of PhoneType data set
     */
    private ArrayList<Phonetype_dataset> phoneTypeSet;
    /**
     * The control types and view types share one number space; a type with no constant here falls
     * to DefaultHolder.
     */
    private static final int TYPE_TWO = 2;
    private final int TYPE_ONE = 1;
    /**
     * Instance of Context
     */
    private Context context;
    /**
     * Instance of SharedprefStorage
     */
    SharedprefStorage sharedpref;
    /**
     * Instance of DataBaseHelper for registration
     */
    public ScmDBHelper DBNew = null;
    /**
     * Instance of GlobalAccess
     */
    GlobalAccess globalvariables;
    /**
     * Instance of languageCode
     */
    String languageCode;
    /**
     * Checked index shared by the phone type and security question dialogs; each dialog resets it
     * to -1 when it opens and its OK handler reads it.
     */
    int selected = -1;
    /**
     * The item arrays hold the labels shown in the dialog that is open; the OK handler indexes
     * them with selected.
     */
    String[] QuestionSizeList_item = null;
    String[] PhoneTypeList_item = null;
    /**
     * Maps question id to localized question text; the OK handler uses the reverse lookup getKey
     * to turn the chosen text back into its id.
     */
    BidirectionalMap<String, String> QuestionList = null;
    /**
     * Texts chosen for the controls with ids 84 and 88, kept so each question's picker can leave
     * out the question already picked for the other.
     */
    String SecurityQues1 = "", SecurityQues2 = "";
    /**
     * Keyed by adapter position as a string such as "3"; a row creates its entry only on its first
     * bind, and later binds restore text from it, so input survives scrolling.
     */
    HashMap<String, Object> controlValueMap = new HashMap<>();
    EditText et_datetime;
    Animation animtrans = null;
    /**
     * Password visibility toggle flag.
     */
    boolean isChecked = false;
    /**
     * Labels for the password rule list and its heading, loaded once in the constructor and reused
     * by each password row bind.
     */
    private String[] multilingualList = null;
    private String mustMeetFollowingRequirementText = null;
    /**
     * Stays null for the four-argument constructor, which turns off all prefilling and the
     * paperless checkbox lock in onBindViewHolder.
     */
    private JSONObject jsonDataStep1 = null;
    /**
     * Username shown read-only in the control with id 95 when it is not empty.
     */
    private String legacyUsername = "";

    /**
     * Instantiates a new Dynamic form adapter.
     *
     * @param con          the con
     * @param originaldata the originaldata
     * @param questionset  the questionset
     * @param phoneTypeSet the phone type set
     */
    public DynamicFormAdapter(Context con, ArrayList<ControlType_dataset> originaldata, ArrayList<Securityquestion_dataset> questionset, ArrayList<Phonetype_dataset> phoneTypeSet) {
        // The context is cast to GlobalAccess through its application, and later to Activity, so
        // it has to be an Activity of this app.
        this.context = con;
        this.originaldata = originaldata;
        try {
            globalvariables = (GlobalAccess) this.context.getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(con);
            DBNew = ScmDBHelper.getInstance(con);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            this.questionset = questionset;
            this.phoneTypeSet = phoneTypeSet;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The heading and rule labels are read here, after the try, because the DBNew from the try
        // is needed for the lookup.
        mustMeetFollowingRequirementText = DBNew.getControlText(con.getResources().getString(R.string.ML_PasswordIndctr_heading), languageCode);
        multilingualList = PasswordValidator.getPasswordValidatorListMultilingualList(con);
    }

    /**
     * Same setup as the constructor above, plus the step-one JSON and legacy username that drive
     * the read-only prefill of name, email, alternate number, username and paperless fields.
     */
    public DynamicFormAdapter(Context con, JSONObject jsonDataStep1, ArrayList<ControlType_dataset> originaldata, ArrayList<Securityquestion_dataset> questionset, ArrayList<Phonetype_dataset> phoneTypeSet, String legacyUsername) {
        this.context = con;
        this.originaldata = originaldata;
        try {
            globalvariables = (GlobalAccess) this.context.getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(con);
            DBNew = ScmDBHelper.getInstance(con);
            this.jsonDataStep1 = jsonDataStep1;
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            this.questionset = questionset;
            this.phoneTypeSet = phoneTypeSet;
            this.legacyUsername = legacyUsername;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mustMeetFollowingRequirementText = DBNew.getControlText(con.getResources().getString(R.string.ML_PasswordIndctr_heading), languageCode);
        multilingualList = PasswordValidator.getPasswordValidatorListMultilingualList(con);
    }
    /**
     * Clears focus from the currently focused view of the activity.
     */
    private void clearFocusFromView() {
        // getCurrentFocus returns null when nothing has focus; the exception from that case is
        // caught and printed, so the call then does nothing.
        try {
            ((Activity) context).getCurrentFocus().clearFocus();
        } catch (Exception i) {
            i.printStackTrace();
        }
    }

    /**
     * Returns the live map, not a copy; the caller sees every edit the watchers have made so far.
     */
    public HashMap<String, Object> getControlValueMap() {
        return controlValueMap;
    }

    /**
     * Only the row at the last position gets the Done action on its keyboard; for every other row
     * the EditText keeps its current IME action.
     */
    private void setImeOption(int position, EditText... editText) {
        try {
            // Example: with 6 controls, only viewposition 5 matches 6 - 1.
            if (originaldata.size() - 1 == position) {
                for (int i = 0; i < editText.length; i++) {
                    editText[i].setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
/**
     * Method is called from onBindViewHolder method in adapter class to manage
     * Progress  bar visibility on screen.
     *  {@link ProgressBar}
     * @param progressBar Progress  bar object
     * @param flag    Flag to visible and hide the progress bar.
     */
    private void setProgressbarVisibility(ProgressBar progressBar, boolean flag) {
        // GONE rather than INVISIBLE, so a hidden strength bar takes no space in the row.
        if (flag) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Method is used for showing the popup.
     *
     * @param TitleText :- Title as to be displayed in the Popup.
     * @param ValueData :- Text Value  as to be displayed in the popup.
     */
    private void showInfoPopup(String TitleText, String ValueData) {
        // Builds a full-screen title-less dialog whose body is a WebView showing the HTML in
        // ValueData, with a close button; only a missing resource is caught.
        try {
            animtrans = AnimationUtils.loadAnimation(context, R.anim.translate_bottom_to_top);
            final Dialog popopInfoDialog = new Dialog(context);
            // The window background is made transparent so only the popup layout's own background
            // shows around the content.
            popopInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popopInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popopInfoDialog.setContentView(R.layout.dialog_info_popup);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(popopInfoDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Negative margins, together with MATCH_PARENT width and height, make the dialog fill
            // the screen edge to edge.
            lp.horizontalMargin = -10;
            lp.verticalMargin = -10;
            popopInfoDialog.getWindow().setAttributes(lp);
            Button iv_cross = (Button) popopInfoDialog.findViewById(R.id.iv_cross);
            final WebView tv_content = (WebView) popopInfoDialog.findViewById(R.id.tv_content);
            tv_content.setVerticalScrollBarEnabled(false);
            TextView tv_header = (TextView) popopInfoDialog.findViewById(R.id.tv_header);
            final LinearLayout ll_info_popup = (LinearLayout) popopInfoDialog.findViewById(R.id.ll_info_popup);
            // The slide-up animation plays on the content layout when the dialog opens.
            ll_info_popup.startAnimation(animtrans);
            tv_header.setText(TitleText);

            WebSettings webSettings = tv_content.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setAllowFileAccess(true);
            tv_content.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Both overrides only call the superclass, so page loading behaves as with a plain
            // WebViewClient, keeping navigation inside this WebView.
            tv_content.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            // loadData treats ValueData as the page's HTML body, with the given MIME type and
            // encoding.
            tv_content.loadData((ValueData), "text/html", "UTF-8");
            iv_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popopInfoDialog.dismiss();
                }
            });
            popopInfoDialog.show();
        } catch (Resources.NotFoundException nsfe) {
            nsfe.printStackTrace();
        }

    }

    /**
     * Shows a single-choice list of phone type names; on OK the field shows the chosen name while
     * the stored value becomes that type's master code.
     */
    void PhoneTypedialog(final EditText et_ques, final int viewposition) {
        try {
            selected = -1;
            // The array is rebuilt each time so it matches phoneTypeSet, and selected is set to
            // the entry whose name equals the field's current text, ignoring case, so the dialog
            // opens with it checked.
            PhoneTypeList_item = new String[phoneTypeSet.size()];
            for (int i = 0; i < phoneTypeSet.size(); i++) {

                PhoneTypeList_item[i] = phoneTypeSet.get(i).getName();
                if (et_ques.getText().toString().equalsIgnoreCase(PhoneTypeList_item[i])) {
                    selected = i;
                }
            }
            AlertDialog.Builder builder = null;
            builder = new AlertDialog.Builder(context);


            builder.setTitle(DBNew.getControlText(context.getResources().getString(R.string.ML_MYACCOUNT_ContactNum_ContactType), languageCode));
            builder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(context, PhoneTypeList_item), selected, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selected = which;
                }
            });
            builder.setPositiveButton(DBNew.getControlText(context.getResources().getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The display text and the stored master code both come from index
                        // selected, so the array and phoneTypeSet must stay in the same order.
                        et_ques.setText(PhoneTypeList_item[selected]);
                        // The row's snapshot is updated only if the row was already bound, since
                        // binding is what creates the entry.
                        ControlType_dataset tempdataset = ((ControlType_dataset) controlValueMap.get("" + viewposition));
                        if (tempdataset != null) {
                            // Once a phone type is chosen the field is marked mandatory in the
                            // snapshot, whatever its original setting.
                            tempdataset.setControlIsMandatory(true);
                            tempdataset.setEditTextValue(phoneTypeSet.get(selected).getMasterCode());
                            controlValueMap.put("" + viewposition, tempdataset);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton(DBNew.getControlText(context.getResources().getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the security question picker, leaving out the question passed in
     * Control_name (the one already chosen for the other question field).
     */
    void SecurityQuesdialog(final EditText et_ques, String Control_name, final int viewposition, final EditText et_answer) {
        try {

            // Changing the question makes any earlier answer stale, so the answer field is cleared
            // as soon as the picker opens, even if the user then cancels.
            if (et_answer != null) {
                et_answer.setText("");
            }
            QuestionList = new BidirectionalMap<String, String>();
            // When a question is to be excluded the array gets one fewer slot; example: 5
            // questions with one taken by the other control gives 4 entries.
            if (!(Control_name == null || Control_name.equalsIgnoreCase(""))) {
                QuestionSizeList_item = new String[questionset.size() - 1];
            } else {
                QuestionSizeList_item = new String[questionset.size()];
            }
            selected = -1;
            int j = 0;
            // i walks every question while j counts only the kept ones, so selected is a position
            // in the shortened list, not in questionset.
            for (int i = 0; i < questionset.size(); i++) {
                // Comparison is on localized text, ignoring case, so the exclusion works in
                // whichever language is loaded.
                if (!Control_name.equalsIgnoreCase(DBNew.getControlText(questionset.get(i).getQuestion(), languageCode))) {
                    {
                        QuestionSizeList_item[j] = DBNew.getControlText(questionset.get(i).getQuestion(), languageCode);
                        QuestionList.put(questionset.get(i).getQuestionId(), DBNew.getControlText(questionset.get(i).getQuestion(), languageCode));
                        if (et_ques.getText().toString().equalsIgnoreCase(DBNew.getControlText(questionset.get(i).getQuestion(), languageCode))) {
                            selected = j;
                        }
                        j++;
                    }
                }
            }
            AlertDialog.Builder builder = null;
            builder = new AlertDialog.Builder(context);


            builder.setTitle(DBNew.getControlText(context.getResources().getString(R.string.Reg_SecurityQuestion), languageCode));
            builder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(context, QuestionSizeList_item), selected, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selected = which;
                }
            });
            builder.setPositiveButton(DBNew.getControlText(context.getResources().getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The answer hint switches to the mandatory label once a question has been
                        // picked.
                        et_ques.setText(QuestionSizeList_item[selected]);
                        et_answer.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Mandatory), languageCode));
                        // Remembers the choice per question control so the other control's picker
                        // can leave it out next time it opens.
                        if (originaldata.get(viewposition).getControlId() == 84) {
                            SecurityQues1 = QuestionSizeList_item[selected];
                        }
                        if (originaldata.get(viewposition).getControlId() == 88) {
                            SecurityQues2 = QuestionSizeList_item[selected];
                        }
                        ControlType_dataset tempdataset = ((ControlType_dataset) controlValueMap.get("" + viewposition));
                        if (tempdataset != null) {
                            tempdataset.setControlIsMandatory(true);
                            // The snapshot stores the question id for submission and the text so
                            // the field can be refilled on the next bind.
                            tempdataset.setSecurityQuestionValue(QuestionList.getKey(QuestionSizeList_item[selected]));
                            tempdataset.setSecurityQuestionText(QuestionSizeList_item[selected]);
                            controlValueMap.put("" + viewposition, tempdataset);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            builder.setNegativeButton(DBNew.getControlText(context.getResources().getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            AlertDialog alertDialog = builder.create();

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a length filter on the EditText and, depending on the input type,
     * a character filter as well.
     */
    void setMaxLength(EditText view, int flag, int inputtype, int ControlID) {
        // Input type 1 allows letters, digits and non-leading whitespace; 2 also allows the
        // punctuation listed for ControlID; any other value only limits length. Each call replaces
        // all filters already on the view.
        if (inputtype == 1) {
            view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(flag), new AlphaNumericInputFilter()});
        } else if (inputtype == 2) {
            view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(flag), new AlphaNumericWithSpecialCharacterInputFilter(ControlID)});
        } else {
            view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(flag)});
        }
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder viewHolder, @SuppressLint("RecyclerView") final int viewposition) {
        try {
            switch (viewHolder.getItemViewType()) {
                case TYPE_ONE:
                    if (originaldata.get(viewposition).getControlType() == 1 && originaldata.get(viewposition).isControlShowMobile() == true) {
                        // Single-line rows are never recycled, so a holder's watchers and filters
                        // are not reused for another position.
                        viewHolder.setIsRecyclable(false);

                        final FirstHolder firstHolder = (FirstHolder) viewHolder;
                        // A new snapshot is built on each bind, but it only reaches
                        // controlValueMap when the position has no entry yet, so prefilled values
                        // set on it count only on first bind.
                        final ControlType_dataset tempview = new ControlType_dataset();
                        firstHolder.et_single_line.setInputType(InputType.TYPE_CLASS_TEXT);
                        firstHolder.tv_label.setText(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));
                        firstHolder.iv_helpicon.setTag(viewposition);
                        if (originaldata.get(viewposition).isControlIsMandatory()) {
                            firstHolder.et_single_line.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Mandatory), languageCode));
                        } else {
                            firstHolder.et_single_line.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Optional), languageCode));
                        }
                        // Sets the default filters for this control; later steps for specific ids
                        // replace them.
                        setMaxLength(firstHolder.et_single_line, originaldata.get(viewposition).getControlMaxValidation(), originaldata.get(viewposition).getControlInputType(), originaldata.get(viewposition).getControlId());
                        // Input type 0 means a digits-only field: numeric keyboard plus a key
                        // listener that accepts only the ten digits.
                        if (originaldata.get(viewposition).getControlInputType() == 0) {
                            firstHolder.et_single_line.setInputType(InputType.TYPE_CLASS_NUMBER);
                            firstHolder.et_single_line.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                        } else {
                            firstHolder.et_single_line.setInputType(InputType.TYPE_CLASS_TEXT);
                        }
                        //Prefill Start Step2 Screen
                        if (jsonDataStep1 != null) {
                            // For commercial customers the organization name goes in the control
                            // with id 138 and the control with id 137 is locked empty; otherwise
                            // first and last names fill 137 and 138.
                            if (jsonDataStep1.optString("customerTypeField").equalsIgnoreCase("Commercial")) {
                                if (originaldata.get(viewposition).getControlId() == 137) {
                                    firstHolder.et_single_line.setEnabled(false);
                                }
                                if (originaldata.get(viewposition).getControlId() == 138) {
                                    firstHolder.et_single_line.setText(jsonDataStep1.optString("orgNameField"));
                                    firstHolder.et_single_line.setEnabled(false);
                                    // optString gives "" for a missing key and may give "null" for
                                    // a JSON null, so both are treated as no value before saving
                                    // to the snapshot.
                                    if (jsonDataStep1.optString("orgNameField") != null && !jsonDataStep1.optString("orgNameField").equals("") && !jsonDataStep1.optString("orgNameField").equals("null")) {
                                        tempview.setEditTextValue(jsonDataStep1.optString("orgNameField"));
                                    }
                                }
                            } else {
                                if (originaldata.get(viewposition).getControlId() == 137) {
                                    firstHolder.et_single_line.setText(jsonDataStep1.optString("firstNameField"));
                                    firstHolder.et_single_line.setEnabled(false);
                                    if (jsonDataStep1.optString("lastNameField") != null && !jsonDataStep1.optString("firstNameField").equals("") && !jsonDataStep1.optString("firstNameField").equals("null")) {
                                        tempview.setEditTextValue(jsonDataStep1.optString("firstNameField"));
                                    }
                                }
                                if (originaldata.get(viewposition).getControlId() == 138) {
                                    firstHolder.et_single_line.setText(jsonDataStep1.optString("lastNameField"));
                                    firstHolder.et_single_line.setEnabled(false);
                                    if (jsonDataStep1.optString("lastNameField") != null && !jsonDataStep1.optString("lastNameField").equals("") && !jsonDataStep1.optString("lastNameField").equals("null")) {
                                        tempview.setEditTextValue(jsonDataStep1.optString("lastNameField"));
                                    }
                                }
                            }
                            // Alternate contact number: the saved value is stored without
                            // formatting while the field shows the formatted number, and the
                            // watcher inserts hyphens after the 3rd and 6th digits as the user
                            // types.
                            if (originaldata.get(viewposition).getControlId() == 149) {
                                // Example: ten digits plus two hyphens fill the twelve-character
                                // limit.
                                setMaxLength(firstHolder.et_single_line, 12);
                                firstHolder.et_single_line.setInputType(InputType.TYPE_CLASS_PHONE);
                                firstHolder.et_single_line.addTextChangedListener(new PhoneNumberAddHyphenFilter(3, 6, firstHolder.et_single_line, context, null));

                                if (jsonDataStep1.optString("alternateContactNumberField") != null && !jsonDataStep1.optString("alternateContactNumberField").equals("") && !jsonDataStep1.optString("alternateContactNumberField").equals("null")) {
                                    String number = Utils.removeBackedFormatPhoneNumber(jsonDataStep1.optString("alternateContactNumberField"));
                                    String formatted_number = Constant.Companion.utilityFormatPhoneNumber(number);
                                    tempview.setEditTextValue(number);
                                    firstHolder.et_single_line.setText(formatted_number);
                                }
                            }
                            if (originaldata.get(viewposition).getControlId() == 16) {
                                firstHolder.et_single_line.setText(jsonDataStep1.optString("emailAddressField"));
                                // The email field is locked only when step one supplied an
                                // address, so an empty one stays editable.
                                if (jsonDataStep1.optString("emailAddressField") != null && !jsonDataStep1.optString("emailAddressField").equals("") && !jsonDataStep1.optString("emailAddressField").equals("null")) {
                                    firstHolder.et_single_line.setEnabled(false);
                                    tempview.setEditTextValue(jsonDataStep1.optString("emailAddressField"));
                                }
                            }
                            if (originaldata.get(viewposition).getControlId() == 95) {
                                // A non-empty legacy username is shown, locked, and stored as the
                                // field's value.
                                if (legacyUsername != null && !legacyUsername.equals("")) {
                                    firstHolder.et_single_line.setEnabled(false);
                                    firstHolder.et_single_line.setText(legacyUsername);
                                    tempview.setEditTextValue(legacyUsername);
                                }
                            }
                        }
                        //Prefill end Step2 Screen
                        if ((ControlType_dataset) controlValueMap.get(String.valueOf(viewposition)) != null && ((ControlType_dataset) controlValueMap.get(String.valueOf(viewposition))).getEditTextValue() != null) {
                            firstHolder.et_single_line.setText(((ControlType_dataset) controlValueMap.get(String.valueOf(viewposition))).getEditTextValue());
                        }
                        if ((originaldata.get(viewposition).getControlId() == 38) && originaldata.get(viewposition).getEditTextValue() != null && originaldata.get(viewposition).getEditTextValue() != null) {
                            // The limit is raised by 4 while the saved value is set, because
                            // length filters also apply to setText, and is then set to 2 above the
                            // configured maximum for the two hyphens. Example: a maximum of 10
                            // gives 14 during the load and 12 afterwards.
                            setMaxLength(firstHolder.et_single_line, originaldata.get(viewposition).getControlMaxValidation() + 4);
                            firstHolder.et_single_line.setText(originaldata.get(viewposition).getEditTextValue());
                            tempview.setEditTextValue(originaldata.get(viewposition).getEditTextValue());
                            setMaxLength(firstHolder.et_single_line, originaldata.get(viewposition).getControlMaxValidation() + 2);

                        }
                        if ((originaldata.get(viewposition).getControlId() == 4) && originaldata.get(viewposition).getEditTextValue() != null && originaldata.get(viewposition).getEditTextValue() != null) {
                            setMaxLength(firstHolder.et_single_line, originaldata.get(viewposition).getControlMaxValidation());

                            firstHolder.et_single_line.setText(originaldata.get(viewposition).getEditTextValue());
                            tempview.setEditTextValue(originaldata.get(viewposition).getEditTextValue());

                        }
                        // Control 38 always gets the phone keyboard, the hyphen watcher and the
                        // maximum plus 2, whether or not a value was loaded.
                        if (originaldata.get(viewposition).getControlId() == 38) {
                            setMaxLength(firstHolder.et_single_line, originaldata.get(viewposition).getControlMaxValidation() + 2);
                            firstHolder.et_single_line.setInputType(InputType.TYPE_CLASS_PHONE);
                            firstHolder.et_single_line.addTextChangedListener(new PhoneNumberAddHyphenFilter(3, 6, firstHolder.et_single_line, context, null));
                        }
                        if (originaldata.get(viewposition).isHelpIcon()) {
                            firstHolder.iv_helpicon.setVisibility(View.VISIBLE);
                        }
                        // Controls 18 and 115 are masked password fields; text is cleared on each
                        // bind so a stored password is never shown again, and the snapshot takes
                        // the password rules from the control.
                        if (originaldata.get(viewposition).getControlId() == 18 || originaldata.get(viewposition).getControlId() == 115) {
                            firstHolder.et_single_line.setTransformationMethod(new PasswordTransformationMethod());
                            firstHolder.et_single_line.setText("");
                            if (originaldata.get(viewposition).isPasswordminmax()) {
                                setMaxLength(firstHolder.et_single_line, 15);
                            }
                            tempview.setSecurity_Level(originaldata.get(viewposition).getSecurity_Level());
                            tempview.setPasswordSP_Character(originaldata.get(viewposition).isPasswordSP_Character());
                            tempview.setPasswordCharacter(originaldata.get(viewposition).isPasswordCharacter());
                            tempview.setPasswordNumber(originaldata.get(viewposition).isPasswordNumber());
                            tempview.setPasswordUppercase(originaldata.get(viewposition).isPasswordUppercase());
                            tempview.setPasswordminmax(originaldata.get(viewposition).isPasswordminmax());

                            // Rejects any input containing whitespace
                            InputFilter filter = new InputFilter() {
                                @Override
                                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                    for (int i = start; i < end; i++) {
                                        if (Character.isWhitespace(source.charAt(i))) {
                                            return "";
                                        }
                                    }
                                    return null;
                                }
                            };
                            // setFilters replaces the array, so after this line the whitespace
                            // filter is the only one on this field.
                            firstHolder.et_single_line.setFilters(new InputFilter[]{filter});
                        } else {
                            // Non-password rows set a non-masking transformation so a recycled
                            // field does not stay masked.
                            firstHolder.et_single_line.setTransformationMethod(new HideReturnsTransformationMethod());
                        }
                        if (controlValueMap.get("" + viewposition) == null) {
                            tempview.setControlName(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));
                            tempview.setControlIsMandatory(originaldata.get(viewposition).isControlIsMandatory());
                            tempview.setControlMultiLingualKey(originaldata.get(viewposition).getControlMultiLingualKey());
                            tempview.setControlMinValidation(originaldata.get(viewposition).getControlMinValidation());
                            tempview.setControlMaxValidation(originaldata.get(viewposition).getControlMaxValidation());
                            tempview.setControlId(originaldata.get(viewposition).getControlId());
                            tempview.setParameterName(originaldata.get(viewposition).getParameterName());
                            tempview.setControlInputType(originaldata.get(viewposition).getControlInputType());
                            tempview.setInvalidErrorMessage(originaldata.get(viewposition).getInvalidErrorMessage());
                            // The snapshot keeps a reference to the EditText so the screen can
                            // move focus to it, for example when validation fails.
                            tempview.setFocusEditText(firstHolder.et_single_line);
                            controlValueMap.put(String.valueOf(viewposition), tempview);
                        }
                        // The tag gives the watcher its position at the moment text changes,
                        // instead of one captured when the watcher was made.
                        firstHolder.et_single_line.setTag(viewposition);

                        DynamicTextWatcher dynamicTextWatcher = new DynamicTextWatcher(firstHolder.et_single_line) {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                try {
                                    int i = (int) et.getTag();
                                    ControlType_dataset tempview1 = (ControlType_dataset) controlValueMap.get("" + i);
                                    if (tempview1 != null) {
                                        tempview1.setEditTextValue(editable.toString());
                                        controlValueMap.put("" + i, tempview1);
                                    }
                                    // Writes every change of the field into the snapshot; if the
                                    // position has no snapshot nothing is saved.
                                    SLog.d(TAG, "" + i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        firstHolder.et_single_line.addTextChangedListener(dynamicTextWatcher);

                        firstHolder.iv_helpicon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The help icon's tag holds the position, so the alert shows that
                                // control's help text.
                                final int index = (int) v.getTag();
                                Constant.Companion.showAlert(context, originaldata.get(index).getHelpIconText());
                            }
                        });
                        // Called last so the Done action overrides whatever IME option the layout
                        // set.
                        setImeOption(viewposition, firstHolder.et_single_line);
                    }
                    break;
                case TYPE_TWO:
                    if (originaldata.get(viewposition).getControlType() == 2 && originaldata.get(viewposition).isControlShowMobile() == true) {
                        final SecondHolder sechlder = (SecondHolder) viewHolder;
                        final ControlType_dataset tempview = new ControlType_dataset();
                        // The strength bar is tinted white so it shows nothing until the watcher
                        // sets a color.
                        sechlder.pb_password_indiactor.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        sechlder.tv_dynamic.setText(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));
                        setMaxLength(sechlder.et_dyanamic, originaldata.get(viewposition).getControlMaxValidation());
                        sechlder.et_dyanamic.setTag(viewposition);
                        sechlder.iv_helpicon.setTag(viewposition);
                        sechlder.iv_password_showhide.setTag(viewposition);
                        if (originaldata.get(viewposition).isControlIsMandatory()) {
                            sechlder.et_dyanamic.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Mandatory), languageCode));
                        } else {
                            sechlder.et_dyanamic.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Optional), languageCode));
                        }


                        if (originaldata.get(viewposition).isHelpIcon()) {
                            sechlder.iv_helpicon.setVisibility(View.VISIBLE);
                        }


                        // Password rows start masked on each bind.
                        sechlder.et_dyanamic.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        if (controlValueMap.get("" + viewposition) == null) {
                            tempview.setControlName(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));
                            tempview.setControlIsMandatory(originaldata.get(viewposition).isControlIsMandatory());
                            tempview.setControlMultiLingualKey(originaldata.get(viewposition).getControlMultiLingualKey());
                            tempview.setControlMinValidation(originaldata.get(viewposition).getControlMinValidation());
                            tempview.setControlMaxValidation(originaldata.get(viewposition).getControlMaxValidation());
                            tempview.setControlId(originaldata.get(viewposition).getControlId());
                            tempview.setParameterName(originaldata.get(viewposition).getParameterName());
                            tempview.setControlInputType(originaldata.get(viewposition).getControlInputType());
                            tempview.setInvalidErrorMessage(originaldata.get(viewposition).getInvalidErrorMessage());
                            tempview.setFocusEditText(sechlder.et_dyanamic);
                            // Unlike single-line rows, the password row's snapshot starts from the
                            // value held in originaldata, and the next line shows the stored value
                            // on every bind.
                            tempview.setEditTextValue(originaldata.get(viewposition).getEditTextValue());
                            tempview.setSecurity_Level(originaldata.get(viewposition).getSecurity_Level());

                            tempview.setPasswordSP_Character(originaldata.get(viewposition).isPasswordSP_Character());
                            tempview.setPasswordCharacter(originaldata.get(viewposition).isPasswordCharacter());
                            tempview.setPasswordNumber(originaldata.get(viewposition).isPasswordNumber());
                            tempview.setPasswordUppercase(originaldata.get(viewposition).isPasswordUppercase());
                            tempview.setPasswordminmax(originaldata.get(viewposition).isPasswordminmax());
                            controlValueMap.put(String.valueOf(viewposition), tempview);
                        }
                        sechlder.et_dyanamic.setText(((ControlType_dataset) controlValueMap.get(String.valueOf(viewposition))).getEditTextValue());


                        // One validator per bind, built from the control's rule flags; the
                        // strength watcher and the rule list below both use it.
                        final PasswordValidatorDynamic passwordValidatorDynamic = new PasswordValidatorDynamic(originaldata.get(viewposition).isPasswordminmax(), originaldata.get(viewposition).isPasswordCharacter(), originaldata.get(viewposition).isPasswordNumber(), originaldata.get(viewposition).isPasswordSP_Character(), originaldata.get(viewposition).isPasswordUppercase());
                        sechlder.iv_helpicon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final int index = (int) v.getTag();
                                Constant.Companion.showAlert(context, originaldata.get(index).getHelpIconText());
                            }
                        });
                        sechlder.iv_password_showhide.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final int index = (int) v.getTag();
                                // Each tap flips the shared flag: when it was false the field is
                                // masked, when it was true the text is shown.
                                if (!isChecked) {
                                    isChecked = true;
                                    sechlder.et_dyanamic.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                } else {
                                    isChecked = false;
                                    sechlder.et_dyanamic.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                }
                            }
                        });
                        if (originaldata.get(viewposition).isPasswordminmax()) {
                            // Each setFilters call replaces the previous array, so the filter set
                            // last is the one that applies to this field.
                            setMaxLength(sechlder.et_dyanamic, 15);
                        }
                        // Rejects any input containing whitespace
                        InputFilter filter = new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                for (int i = start; i < end; i++) {
                                    if (Character.isWhitespace(source.charAt(i))) {
                                        return "";
                                    }
                                }
                                return null;
                            }
                        };
                        sechlder.et_dyanamic.setFilters(new InputFilter[]{filter});
                        // When isPasswordminmax is true, this replaces the whitespace filter with
                        // a length filter using the control's maximum.
                        if (originaldata.get(viewposition).isPasswordminmax()) {
                            setMaxLength(sechlder.et_dyanamic, originaldata.get(viewposition).getControlMaxValidation());
                        }
                        DynamicTextWatcher dynamicTextWatcher = new DynamicTextWatcher(sechlder.et_dyanamic) {
                            @Override
                            public void onTextChanged(CharSequence pass, int i, int i1, int i2) {
                                try {
                                    if (!passwordValidatorDynamic.validate(pass.toString())) {
                                        if (pass.length() > 0) {
                                            sechlder.tv_password_indiactor_value.setText(DBNew.getControlText("ML_Msg_Invalid_Password", languageCode));
                                            SCMUtils.setProgressBarColor(sechlder.pb_password_indiactor, ContextCompat.getColor(context, R.color.Orange));
                                            sechlder.pb_password_indiactor.setProgress(30);
                                            setProgressbarVisibility(sechlder.pb_password_indiactor, true);
                                        } else {
                                            sechlder.tv_password_indiactor_value.setText("");
                                            SCMUtils.setProgressBarColor(sechlder.pb_password_indiactor, Color.WHITE);
                                            sechlder.pb_password_indiactor.setProgress(0);
                                            setProgressbarVisibility(sechlder.pb_password_indiactor, false);
                                        }
                                    } else if (pass.length() < 8) {
                                        SCMUtils.setProgressBarColor(sechlder.pb_password_indiactor, ContextCompat.getColor(context, R.color.Orange));
                                        sechlder.tv_password_indiactor_value.setText(DBNew.getControlText("ML_Msg_Invalid_Password", languageCode));
                                        sechlder.pb_password_indiactor.setProgress(30);
                                        setProgressbarVisibility(sechlder.pb_password_indiactor, true);
                                    } else if (pass.length() >= 8 && pass.length() <= 10) {
                                        SCMUtils.setProgressBarColor(sechlder.pb_password_indiactor, Color.YELLOW);
                                        sechlder.tv_password_indiactor_value.setText(DBNew.getControlText("ML_Msg_PasswordCheck_Reasonable", languageCode));
                                        sechlder.pb_password_indiactor.setProgress(60);
                                        setProgressbarVisibility(sechlder.pb_password_indiactor, true);
                                    } else if (pass.length() >= 11 && pass.length() <= 13) {
                                        SCMUtils.setProgressBarColor(sechlder.pb_password_indiactor, Color.GREEN);
                                        sechlder.tv_password_indiactor_value.setText(DBNew.getControlText("ML_Msg_PasswordCheck_Strong", languageCode));
                                        sechlder.pb_password_indiactor.setProgress(90);
                                        setProgressbarVisibility(sechlder.pb_password_indiactor, true);
                                    } else if (pass.length() >= 14 && pass.length() <= 15) {

                                        SCMUtils.setProgressBarColor(sechlder.pb_password_indiactor, ContextCompat.getColor(context, R.color.cyan));
                                        sechlder.tv_password_indiactor_value.setText(DBNew.getControlText("ML_Msg_PasswordCheck_VeryStrong", languageCode));
                                        sechlder.pb_password_indiactor.setProgress(100);
                                        setProgressbarVisibility(sechlder.pb_password_indiactor, true);
                                    }
                                } catch (Resources.NotFoundException ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                try {
                                    int i = (int) et.getTag();
                                    ControlType_dataset tempview1 = (ControlType_dataset) controlValueMap.get("" + i);
                                    if (tempview1 != null) {
                                        // The field's full text is saved to the snapshot, then the
                                        // rule list is refreshed so each rule shows whether the
                                        // current text meets it.
                                        SLog.e("DynamicFormAdapter","password saved");
                                        tempview1.setEditTextValue(sechlder.et_dyanamic.getText().toString());
                                        controlValueMap.put("" + i, tempview1);
                                    }
                                    SLog.d(TAG, "" + i);
                                    PasswordValidator.checkAndNotifyPasswordHintAdapter(sechlder.nonScrollListView, sechlder.et_dyanamic.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        sechlder.et_dyanamic.addTextChangedListener(dynamicTextWatcher);
                        setImeOption(viewposition, sechlder.et_dyanamic);
                        sechlder.et_dyanamic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    final ControlType_dataset tempview1 = (ControlType_dataset) controlValueMap.get("" + viewposition);
                                    if (tempview1 != null) {
                                        PasswordValidator.checkAndNotifyPasswordHintAdapter(sechlder.nonScrollListView, tempview1.getEditTextValue());
                                    }
                                    sechlder.rlPopUpWidowLayout.setVisibility(View.VISIBLE);
                                } else {
                                    sechlder.rlPopUpWidowLayout.setVisibility(View.GONE);
                                    sechlder.pb_password_indiactor.setVisibility(View.GONE);
                                }
                            }
                        });
                        sechlder.txtPasswordMeetRequirement.setText(mustMeetFollowingRequirementText);
                        // Fills the rule list with the localized labels and the rule flags from
                        // this control's validator.
                        PasswordValidator.initPasswordHintAdapter(context, sechlder.nonScrollListView, multilingualList, passwordValidatorDynamic.getBooleans());

                    }
                    break;
                case TYPE_THREE:
                    // Plain checkbox rows only show their localized label; they put nothing in
                    // controlValueMap and attach no listener.
                    if (originaldata.get(viewposition).getControlType() == 3 && originaldata.get(viewposition).isControlShowMobile() == true) {
                        ThirdHolder thirdholder = (ThirdHolder) viewHolder;
                        thirdholder.cb_check.setText(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));

                    }
                    break;
                case TYPE_THIRTEEN:
                    if (originaldata.get(viewposition).getControlType() == 13 && originaldata.get(viewposition).isControlShowMobile() == true) {
                        ThirteenHolder thirteenHolder = (ThirteenHolder) viewHolder;
                        final ControlType_dataset tempview = new ControlType_dataset();
                        thirteenHolder.cb_check.setTag(viewposition);

                        //Check agree is start
                        if (originaldata.get(viewposition).getControlId() == 62) {
                            thirteenHolder.cb_check.setText(DBNew.getControlText(context.getString(R.string.Common_IAgree), languageCode));
                            thirteenHolder.tv_dynamic.setText(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));
                        } else {
                            thirteenHolder.cb_check.setText(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));
                            thirteenHolder.tv_dynamic.setText("");
                            thirteenHolder.tv_helpicon.setVisibility(View.VISIBLE);
                            thirteenHolder.tv_helpicon.setTag(viewposition);
                            thirteenHolder.tv_helpicon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final int index = (int) v.getTag();
                                    Constant.Companion.showAlert(context, originaldata.get(index).getHelpIconText());
                                }
                            });
                        }

                        // Controls 181 and 135 keep their help icon hidden even though the branch
                        // above may have shown it.
                        if (originaldata.get(viewposition).getControlId() == 181 || originaldata.get(viewposition).getControlId() == 135) {

                            thirteenHolder.tv_helpicon.setVisibility(View.GONE);
                        }
                        if (originaldata.get(viewposition).getControlId() == 136) {
                            // When step one chose paperless billing with "Y", this checkbox is
                            // locked so it cannot be changed.
                            if (jsonDataStep1 != null && jsonDataStep1.optString("paperlessBillField").equalsIgnoreCase("Y")) {
                                thirteenHolder.cb_check.setEnabled(false);
                            }
                        }
                        // The old listener is removed before setChecked so restoring state on a
                        // recycled holder does not fire it and write into the wrong position.
                        thirteenHolder.cb_check.setOnCheckedChangeListener(null);
                        thirteenHolder.cb_check.setChecked(originaldata.get(viewposition).isCheckBoxisChecked());

                        // The snapshot's value is fixed at "1"; the checked state is kept
                        // separately in CheckBoxisChecked.
                        if (controlValueMap.get("" + viewposition) == null) {
                            tempview.setControlType(originaldata.get(viewposition).getControlType());
                            tempview.setControlIsMandatory(originaldata.get(viewposition).isControlIsMandatory());
                            tempview.setCheckBoxisChecked(originaldata.get(viewposition).isCheckBoxisChecked());
                            tempview.setEditTextValue("1");
                            tempview.setControlMultiLingualKey(originaldata.get(viewposition).getControlMultiLingualKey());
                            tempview.setInvalidErrorMessage(originaldata.get(viewposition).getInvalidErrorMessage());
                            controlValueMap.put(String.valueOf(viewposition), tempview);
                        }

                        thirteenHolder.tv_dynamic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // For the agreement row the label opens the terms page in an
                                // external browser; for others it shows the control's Value as
                                // HTML in the info popup.
                                if (originaldata.get(viewposition).getControlId() == 62) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.utility.example/terms-of-use/"));
                                    context.startActivity(i);
                                } else {
                                    showInfoPopup(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode), originaldata.get(viewposition).getValue());

                                }
                            }
                        });
                        //Check agree is end

                        thirteenHolder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Position comes from the checkbox tag; the new state goes into
                                // the snapshot and into originaldata, so the next bind restores it
                                // through setChecked. Without a snapshot neither is updated.
                                int j = (int) buttonView.getTag();
                                ControlType_dataset tempview1;
                                if (buttonView.isChecked()) {
                                    tempview1 = ((ControlType_dataset) controlValueMap.get("" + j));
                                    if (tempview1 != null) {
                                        tempview1.setCheckBoxisChecked(true);
                                        controlValueMap.put("" + j, tempview1);
                                        originaldata.get(viewposition).setCheckBoxisChecked(true);
                                    }
                                } else {
                                    tempview1 = ((ControlType_dataset) controlValueMap.get("" + j));
                                    if (tempview1 != null) {
                                        tempview1.setCheckBoxisChecked(false);
                                        controlValueMap.put("" + j, tempview1);
                                        originaldata.get(viewposition).setCheckBoxisChecked(false);
                                    }
                                }
                            }
                        });

                    }
                    break;
                case TYPE_FOURTEEN:

                    if (originaldata.get(viewposition).getControlType() == 14 && originaldata.get(viewposition).isControlShowMobile() == true) {

                        final FourteenHolder fourteenHolder = (FourteenHolder) viewHolder;
                        final ControlType_dataset tempview = new ControlType_dataset();
                        if (originaldata.get(viewposition).isControlIsMandatory()) {
                            fourteenHolder.et_ques.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Mandatory), languageCode));
                            fourteenHolder.et_ans.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Mandatory), languageCode));
                        } else {
                            fourteenHolder.et_ques.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Optional), languageCode));
                            fourteenHolder.et_ans.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Optional), languageCode));
                        }

                        fourteenHolder.et_ans.setTag(viewposition);

                        // The answer always gets the special-character filter for this control id,
                        // input type 2, whatever the control's own input type.
                        setMaxLength(fourteenHolder.et_ans, originaldata.get(viewposition).getControlMaxValidation(), 2, originaldata.get(viewposition).getControlId());
                        fourteenHolder.tv_ques.setText(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));
                        fourteenHolder.tv_ans.setText(DBNew.getControlText(originaldata.get(viewposition).getSecurity_AnswerText(), languageCode));

                        if (controlValueMap.get("" + viewposition) == null) {
                            tempview.setControlName(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));
                            tempview.setControlIsMandatory(originaldata.get(viewposition).isControlIsMandatory());
                            tempview.setControlMultiLingualKey(originaldata.get(viewposition).getControlMultiLingualKey());
                            tempview.setControlMinValidation(originaldata.get(viewposition).getControlMinValidation());
                            tempview.setControlId(originaldata.get(viewposition).getControlId());
                            tempview.setParameterName(originaldata.get(viewposition).getParameterName());
                            tempview.setAnsName(originaldata.get(viewposition).getAnsName());
                            tempview.setEditTextValue(originaldata.get(viewposition).getEditTextValue());
                            tempview.setSecurity_AnswerText(originaldata.get(viewposition).getSecurity_AnswerText());

                            tempview.setInvalidErrorMessage(originaldata.get(viewposition).getInvalidErrorMessage());
                            tempview.setSecurityQuestionValue(originaldata.get(viewposition).getSecurityQuestionValue());
                            tempview.setSecurityQuestionText(originaldata.get(viewposition).getSecurityQuestionText());
                            tempview.setFocusEditText(fourteenHolder.et_ans);

                            controlValueMap.put(String.valueOf(viewposition), tempview);
                        }

                        // The answer and chosen question text are restored from the snapshot on
                        // every bind.
                        fourteenHolder.et_ans.setText(((ControlType_dataset) controlValueMap.get(String.valueOf(viewposition))).getEditTextValue());
                        fourteenHolder.et_ques.setText(((ControlType_dataset) controlValueMap.get(String.valueOf(viewposition))).getSecurityQuestionText());
                        fourteenHolder.rel_dynamic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Constant.Companion.keyboardhide((((Activity) context)));
                                String SecurityQues = "", Control_name = "";

                                // Works out which question to leave out of the picker: control 84
                                // excludes the one chosen for 88 and control 88 excludes the one
                                // chosen for 84; other ids exclude nothing.
                                if (originaldata.get(viewposition).getControlId() == 84) {
                                    SecurityQues = SecurityQues2;
                                }
                                if (originaldata.get(viewposition).getControlId() == 88) {

                                    Control_name = SecurityQues1;
                                } else {
                                    Control_name = SecurityQues;
                                }
                                SecurityQuesdialog(fourteenHolder.et_ques, Control_name, viewposition, fourteenHolder.et_ans);
                            }
                        });

                        DynamicTextWatcher securityAnswerTextWatcher = new DynamicTextWatcher(fourteenHolder.et_ans) {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                try {
                                    int i = (int) et.getTag();
                                    ControlType_dataset tempview1 = (ControlType_dataset) controlValueMap.get("" + i);
                                    if (tempview1 != null) {
                                        tempview1.setEditTextValue(editable.toString());
                                        controlValueMap.put("" + i, tempview1);
                                    }
                                    SLog.d(TAG, "" + i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        fourteenHolder.et_ans.addTextChangedListener(securityAnswerTextWatcher);
                        // Both the answer and question fields get the Done action when this is the
                        // last row.
                        setImeOption(viewposition, fourteenHolder.et_ans, fourteenHolder.et_ques);
                    }
                    break;

                case TYPE_SIXTEEN:
                    // Phone type rows are filled only through PhoneTypedialog; nothing here sets
                    // the field text from the snapshot on bind.
                    if (originaldata.get(viewposition).getControlType() == 16 && originaldata.get(viewposition).isControlShowMobile() == true) {

                        final SixtenHolder sixtenHolder = (SixtenHolder) viewHolder;
                        final ControlType_dataset tempview = new ControlType_dataset();
                        if (originaldata.get(viewposition).isControlIsMandatory()) {
                            sixtenHolder.et_phoneType.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Mandatory), languageCode));
                        } else {
                            sixtenHolder.et_phoneType.setHint(DBNew.getControlText(context.getResources().getString(R.string.Common_Optional), languageCode));
                        }
                        sixtenHolder.tv_phoneType.setText(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));
                        if (controlValueMap.get("" + viewposition) == null) {
                            tempview.setControlName(DBNew.getControlText(originaldata.get(viewposition).getControlMultiLingualKey(), languageCode));
                            tempview.setControlIsMandatory(originaldata.get(viewposition).isControlIsMandatory());
                            tempview.setControlMultiLingualKey(originaldata.get(viewposition).getControlMultiLingualKey());
                            tempview.setControlId(originaldata.get(viewposition).getControlId());
                            tempview.setParameterName(originaldata.get(viewposition).getParameterName());
                            tempview.setEditTextValue(originaldata.get(viewposition).getEditTextValue());
                            tempview.setInvalidErrorMessage(originaldata.get(viewposition).getInvalidErrorMessage());
                            controlValueMap.put(String.valueOf(viewposition), tempview);
                        }
                        sixtenHolder.rel_dynamic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The context is cast to Registration_Screen here, so this row
                                // type only works when the adapter is hosted by that screen.
                                Constant.Companion.keyboardhide((Registration_Screen) context);
                                PhoneTypedialog(sixtenHolder.et_phoneType, viewposition);
                            }
                        });
                        setImeOption(viewposition, sixtenHolder.et_phoneType);
                    }
                    break;
                default:
                    // Reached for view types with no case, logging the type code; their rows use
                    // the empty default layout.
                    Log.e("" + originaldata.get(viewposition).getControlType(),"Type not found");
                    break;
            }
        } catch (Resources.NotFoundException nsfe) {
            nsfe.printStackTrace();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each view type gets its own layout and holder; the holder's fields are looked up once
        // here so binding does not search the view tree again.
        switch (viewType) {
            case TYPE_ONE: {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                View view = (layoutInflater.inflate(R.layout.listview_text_edittext_dynamic, viewGroup, false));
                return new FirstHolder(view);
            }
            case TYPE_TWO: {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                View view = (layoutInflater.inflate(R.layout.listview_text_edittext_progressbar_dynamic, viewGroup, false));
                return new SecondHolder(view);
            }
            case TYPE_THREE: {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                View view = (layoutInflater.inflate(R.layout.listview_text_checkbox_dynamic, viewGroup, false));
                return new ThirdHolder(view);
            }
            case TYPE_THIRTEEN: {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                View view = (layoutInflater.inflate(R.layout.listview_checkbox_textview_dynamic, viewGroup, false));
                return new ThirteenHolder(view);
            }
            case TYPE_FOURTEEN: {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                View view = (layoutInflater.inflate(R.layout.listview_text_spinner_edittext_dynamic, viewGroup, false));
                return new FourteenHolder(view);
            }
            case TYPE_SIXTEEN: {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                View view = (layoutInflater.inflate(R.layout.listview_text_spineer_dynamic, viewGroup, false));
                return new SixtenHolder(view);
            }
            default: {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                View view = (layoutInflater.inflate(R.layout.listview_default_dynamic, viewGroup, false));
                return new DefaultHolder(view);
            }
        }
    }

    /**
     * Common base so onCreateViewHolder and onBindViewHolder can handle every row type through one
     * holder type.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);


        }
    }

    /**
     * Used for control types with no case of their own; it looks up no views and binding leaves it
     * as inflated.
     */
    public class DefaultHolder extends SimpleViewHolder {
        public DefaultHolder(View defaultView) {
            super(defaultView);

        }

    }


    public class ThirdHolder extends SimpleViewHolder {
        private CheckBox cb_check;
        private TextView tv_label;

        public ThirdHolder(View itemview) {
            super(itemview);

            tv_label = (TextView) itemview.findViewById(R.id.tv_textview_dynamic);
            cb_check = (CheckBox) itemview.findViewById(R.id.cb_check);
        }
    }


    /**
     * cb_check carries the position in its tag for the change listener; tv_dynamic is the
     * clickable text that opens the terms page or info popup.
     */
    public class ThirteenHolder extends SimpleViewHolder {
        private CheckBox cb_check;
        private TextView tv_helpicon, tv_dynamic;

        public ThirteenHolder(View itemview13) {
            super(itemview13);

            cb_check = (CheckBox) itemview13.findViewById(R.id.cb_check);
            tv_dynamic = (TextView) itemview13.findViewById(R.id.tv_dynamic);
            tv_helpicon = (TextView) itemview13.findViewById(R.id.iv_help);
        }
    }

    /**
     * rel_dynamic is the clickable area that opens the question picker; et_ques shows the chosen
     * question and et_ans holds the answer.
     */
    public class FourteenHolder extends SimpleViewHolder {
        private TextView tv_ques, tv_ans;
        private EditText et_ques, et_ans;
        private RelativeLayout rel_dynamic;

        public FourteenHolder(View itemview14) {
            super(itemview14);
            rel_dynamic = (RelativeLayout) itemview14.findViewById(R.id.rel_dynamic);
            tv_ques = (TextView) itemview14.findViewById(R.id.tv_textview_dynamic);
            tv_ans = (TextView) itemview14.findViewById(R.id.tv_answer_textview_dynamic);
            et_ques = (EditText) itemview14.findViewById(R.id.et_single_line);
            et_ans = (EditText) itemview14.findViewById(R.id.et_answer_line);

        }
    }

    /**
     * et_phoneType shows the chosen phone type name; tapping rel_dynamic opens the picker.
     */
    public class SixtenHolder extends SimpleViewHolder {
        private TextView tv_phoneType;
        private EditText et_phoneType;
        private RelativeLayout rel_dynamic;

        public SixtenHolder(View itemview16) {
            super(itemview16);


            rel_dynamic = (RelativeLayout) itemview16.findViewById(R.id.rel_dynamic);
            tv_phoneType = (TextView) itemview16.findViewById(R.id.tv_textview_dynamic);
            et_phoneType = (EditText) itemview16.findViewById(R.id.et_single_line);

        }
    }


    /**
     * Besides the password field, holds the strength bar and its text, the show/hide toggle and
     * the popup listing the password rules with its heading.
     */
    public class SecondHolder extends SimpleViewHolder {
        private TextView tv_dynamic,  tv_password_indiactor_value,iv_password_showhide;
        private TextView iv_helpicon;
        private EditText et_dyanamic;
        private ProgressBar pb_password_indiactor;
        private RelativeLayout rlPopUpWidowLayout = null;
        private NonScrollListView nonScrollListView = null;
        private TextView txtPasswordMeetRequirement = null;

        public SecondHolder(View itemview) {
            super(itemview);

            tv_dynamic = (TextView) itemview.findViewById(R.id.tv_textview_dynamic);
            iv_helpicon = (TextView) itemview.findViewById(R.id.iv_helpicon);
            tv_password_indiactor_value = (TextView) itemview.findViewById(R.id.tv_password_indiactor_value);
            iv_password_showhide = (TextView) itemview.findViewById(R.id.iv_password_showhide);
            et_dyanamic = (EditText) itemview.findViewById(R.id.et_edittext_dynamic);
            pb_password_indiactor = (ProgressBar) itemview.findViewById(R.id.pb_password_indiactor);
            rlPopUpWidowLayout = (RelativeLayout) itemview.findViewById(R.id.rlPopUpWidowLayout);
            nonScrollListView = (NonScrollListView) itemview.findViewById(R.id.nonScrollListView);
            txtPasswordMeetRequirement = (TextView) itemview.findViewById(R.id.txtPasswordMeetRequirement);
        }
    }

    public class FirstHolder extends SimpleViewHolder {
        public TextView tv_label;
        public EditText et_single_line;
        TextAwesome iv_helpicon;

        public FirstHolder(View view) {
            super(view);

            tv_label = (TextView) view.findViewById(R.id.tv_textview_dynamic);
            et_single_line = (EditText) view.findViewById(R.id.et_edittext_dynamic);
            iv_helpicon = (TextAwesome) view.findViewById(R.id.iv_helpicon);

        }
    }


    /**
     * Sets only a length filter on the given EditText.
     */
    void setMaxLength(EditText view, int flag) {
        view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(flag)});

    }

    public void requestFocus(EditText view) {
        view.requestFocus();
    }

    @Override
    public int getItemCount() {
        return originaldata.size();
    }

    /**
     * The row's view type is its control type code, which onCreateViewHolder maps to a holder.
     */
    @Override
    public int getItemViewType(int position) {
        return originaldata.get(position).getControlType();
    }

    /**
     * Clears focus from the current view when the flag is false.
     *
     * @param flag whether the keyboard should stay visible
     */
    public void setKeyboardVisibility(boolean flag) {
        // A true flag does nothing; only false clears focus.
        if (!flag) {
            clearFocusFromView();
        }
    }


    /**
     * Returns the live list, which also carries the checkbox states written back by the agreement
     * rows.
     */
    public ArrayList<ControlType_dataset> getOriginaldata() {
        return originaldata;
    }

    /**
     * Input filter that keeps letters and digits, and whitespace except at the start.
     */
    public class AlphaNumericInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {

            // Collects the accepted characters from the inserted range; rejected ones are left
            // out.
            StringBuilder builder = new StringBuilder();

            // loop through input new characters
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);

                if (Character.isLetterOrDigit(currentChar)) {
                    builder.append(currentChar);
                } else if ((Character.isWhitespace(source.charAt(i)))
                        && dstart != 0) {
                    builder.append(currentChar);
                }
            }

            // if all chars valid, return null, otherwise only return the
            // valid characters
            boolean flag = (builder.length() == end - start);
            return flag ? null : builder.toString();
        }
    }

    /*
     * Input filter that keeps letters, digits and the special characters allowed
     * for the given control id.
     */
    public class AlphaNumericWithSpecialCharacterInputFilter implements InputFilter {

        /**
         * Id of the control this filter serves; it picks which punctuation set the filter accepts.
         */
        int ControlID;

        public AlphaNumericWithSpecialCharacterInputFilter(int Id) {
            ControlID = Id;
        }

        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {

            StringBuilder builder = new StringBuilder();

            // loop through input new characters
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);

                // Each control id has its own set of allowed punctuation. Letters and digits are
                // allowed for every listed id. Ids not listed fall to the final else and keep
                // every non-whitespace character.
                if (ControlID == 95) {
                    if (Character.isLetterOrDigit(currentChar)
                            || currentChar == '@'
                            || currentChar == '#'
                            || currentChar == '$'
                            || currentChar == '%'
                            || currentChar == '*'
                            || currentChar == '!'
                            || currentChar == '_'
                            || currentChar == '-'
                            || currentChar == '.'
                            || currentChar == '&'
                    ) {
                        // Drops the one character written here as an escape, even though the check
                        // above let it through.
                        if (currentChar != '\u03c0') {
                            builder.append(currentChar);
                        }
                    }
                } else if (ControlID == 4 || ControlID == 11 || ControlID == 26 || ControlID == 31) {
                    if (Character.isLetterOrDigit(currentChar)
                            || currentChar == '/'
                            || currentChar == '-'
                    ) {
                        if (currentChar != '\u03c0') {
                            builder.append(currentChar);
                        }
                    }
                } else if (ControlID == 27) {
                    if (Character.isLetterOrDigit(currentChar)
                            || currentChar == '-'

                    ) {
                        if (currentChar != '\u03c0') {
                            builder.append(currentChar);

                        }
                    }
                } else if (ControlID == 30) {
                    if (Character.isLetterOrDigit(currentChar)
                            || currentChar == '-'
                            || currentChar == '#'
                            || currentChar == '/'
                            || currentChar == '('
                            || currentChar == ')'
                            || currentChar == ','
                            || currentChar == '&'
                            || currentChar == '.'
                    ) {
                        if (currentChar != '\u03c0') {
                            builder.append(currentChar);
                        }
                    }
                } else if (ControlID == 84 || ControlID == 88) {
                    if (Character.isLetterOrDigit(currentChar)
                            || currentChar == '!'
                            || currentChar == '#'
                            || currentChar == '$'
                            || currentChar == '%'
                            || currentChar == '&'
                            || currentChar == '*'
                            || currentChar == '+'
                            || currentChar == '-'
                            || currentChar == '/'
                            || currentChar == '='
                            || currentChar == '?'
                            || currentChar == '^'
                            || currentChar == '_'
                            || currentChar == '`'
                            || currentChar == '{'
                            || currentChar == '|'
                            || currentChar == '}'
                            || currentChar == '~'
                            || currentChar == '.'
                            || currentChar == '\''
                            || currentChar == '@'
                            || currentChar == '\\'
                    ) {
                        if (currentChar != '\u03c0') {
                            builder.append(currentChar);
                        }
                    }
                } else if (!Character.isWhitespace(currentChar)) {
                    builder.append(currentChar);
                }

                // Whitespace is appended only here, and only when the insertion does not start at
                // the beginning of the field; none of the branches above accepts it, so it is
                // never added twice.
                if (Character.isWhitespace(source.charAt(i))
                        && dstart != 0) {
                    builder.append(currentChar);
                }
            }

            // if all chars valid, return null, otherwise only return the
            // valid characters
            boolean flag = (builder.length() == end - start);
            return flag ? null : builder.toString();
        }
    }

}
