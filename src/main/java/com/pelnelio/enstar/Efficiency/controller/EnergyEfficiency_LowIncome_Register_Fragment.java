/*
 * Runs a low-income eligibility registration form. It loads the applicant's saved household data
 * and six lookup lists from web services, lets the user fill in and pick values, checks the
 * required fields and posts the whole application. onCreateView binds the views and wires the
 * listeners. When a network is present it starts six AsyncTasks, whose onPostExecute callbacks
 * fill the lookup lists and prefill the form. Choice fields are picked on a screen the host
 * activity owns: a click hands the host an option key through the listener, and the host returns
 * the pick through setUIArguments with the same key. On submit, display names are mapped back to
 * IDs through the lookup lists. LowIncomeRegisterTask then serialises family members, earned
 * income and unearned income into XML strings, partly from static lists held by the members and
 * sources fragments.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.LowIncome_Members_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_Object_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_Register_dataset;
import com.pelnelio.enstar.dataset.LowIncome_Sources_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.PhoneNumberAddHyphenFilter;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State is shared by the UI-thread click handlers, the AsyncTask callbacks that fill the lookup
 * lists, and the submit path that reads those lists back. Submit walks cityList, stateList,
 * countryList, dwellingList, PrimaryFuels and SecondaryFuels directly. If any of them has not
 * loaded yet, the resulting exception is caught in the click handler and no request is started.
 */
public class EnergyEfficiency_LowIncome_Register_Fragment extends BaseFragment {

    /**
     * Assigned in onAttach from the host context. Every picker row, the earned income row and the
     * members row forward their clicks through it, so it must be set before any click arrives.
     */
    EnergyEfficiency_LowIncome_Register_Fragment_Listener mCallback;
    /**
     * Header rows of the four collapsible sections. Clicking one toggles the matching cv_ panel
     * below and swaps the icon in the matching btn_ view.
     */
    RelativeLayout rel_applicant_info, rel_dwelling_info, rel_income_details, rel_utility_info;
    /**
     * Content panels shown or hidden by the header rows. cv_utility_info is also forced visible or
     * gone by the unearned income answer.
     */
    RelativeLayout cv_applicant_info, cv_dwelling_info, cv_income_details, cv_utility_info;
    /**
     * Icon views whose text switches between the plus and minus icon strings as their section
     * collapses or expands.
     */
    TextAwesome btn_applicant_info, btn_dwelling_info, btn_income_info, btn_utility_info;
    /**
     * Found in the activity layout rather than this fragment's layout, and hidden in onCreateView
     * while this form is shown.
     */
    TextView  iv_searchicon;
    /**
     * Holds the label picked in the rent/owner popup or the DwellOwnership_Desc value from the
     * server. Submit compares it against the literal "Renter" to choose the ownership code.
     */
    TextView et_ownership;
    /**
     * Clickable rows that hand off to the host's picker screens or to the earned income and
     * members screens.
     */
    RelativeLayout rel_earned_income, rel_dwelling_type,rel_members,rel_primary_fuel,rel_secondary_fuel;
    RelativeLayout rel_unearned_income, rel_income_type, rel_frequency;
    RelativeLayout rel_city,rel_mailing_city,  rel_state, rel_mailing_state, rel_country, rel_mailing_country;
    /**
     * layOwnership opens the local rent/owner popup. The other three rows ask the host for a
     * yes/no style choice.
     */
    LinearLayout layOwnership, ll_health_care, ll_subsidized_home, ll_income_assistance;
    /**
     * Wraps the unearned income detail rows. It is shown only when the unearned income answer
     * equals the localized yes text.
     */
    LinearLayout rel_unearned_income_hide_Show;

    /**
     * Plain TextViews because their values come from a picker, not from typing. Submit matches
     * their text by name against cityList, stateList and countryList to get IDs.
     */
    TextView et_city,et_mailing_city,et_state,et_mailing_state,et_country,et_mailing_country;
    EditText et_sec_heat_fuel,et_sec_heat_fuel_accnt,et_sec_heat_fuel_supplier_name;
    EditText et_subsidy_home, et_low_income, et_residal_healthcare,et_pri_heat_fuel,et_pri_heat_fuel_supplier_name,et_pri_heat_fuel_accnt,et_frequency;
    EditText et_address_line_1,et_address_line_2,et_zip_code,et_mailing_address_line_1,et_mailing_address_line_2,et_mailing_zip_code;
    EditText et_phone_number, et_alternate_number, et_emailid, et_dwellingtype, et_landlord_name, et_landlord_mobileno, et_landlord_address;
    EditText et_source_unearned_income, et_income_type, et_person_receiving, et_gross_amt;

    Button bt_submit;

    /**
     * When checked, it copies the home address fields into the mailing fields; see its listener in
     * onCreateView.
     */
    CheckBox cb_same_moving_addr;

    /**
     * Lookup list of dwelling types, filled by GetDwellingInfo. It stays null until a non-empty
     * response arrives and is also passed to the host for the dwelling picker.
     */
    public ArrayList<LowIncome_Object_Dataset> dwellingList;
    /**
     * Filled by GetCityStateAndCountryTask. It serves both the home and mailing country pickers
     * and the name-to-ID lookup on submit.
     */
    public ArrayList<LowIncome_Object_Dataset> countryList;

    /**
     * Both city pickers share this list. On submit each entry is tested against both the home and
     * the mailing city text.
     */
    public ArrayList<LowIncome_Object_Dataset> cityList;
    /**
     * Entries use the server's StateCode as their display name, so the state fields hold codes and
     * submit matches codes.
     */
    public ArrayList<LowIncome_Object_Dataset> stateList;
    /**
     * Used by the frequency picker and by both income XML builders, which turn a displayed
     * frequency name into its ID. It is also passed to the host when the earned income row is
     * clicked.
     */
    public ArrayList<LowIncome_Object_Dataset> frequencyList;
    /**
     * PrimaryFuels and SecondaryFuels come from separate services and are matched separately on
     * submit, so one fuel may have different IDs in the two lists.
     */
    public ArrayList<LowIncome_Object_Dataset> PrimaryFuels;
    public ArrayList<LowIncome_Object_Dataset> SecondaryFuels;

    /**
     * Parsed from the household response. Of these, only applicant_id is read back, as the
     * applicant id on submit; it stays 0 when no household data has loaded.
     */
    int applicant_id=0, city_id=0, mailcity_id=0, state_id=0, mailstate_id=0, country_id=0, mailcountry_id=0,dwell_id=0,owner_id=0,frequency_id=0;
    int primaryfuel_id=0,secondaryfuel_id=0;
    int incometype_id=0;
    /**
     * Raw flag strings copied from the household response. The form fields show localized
     * yes/other labels instead of these values.
     */
    String isIncludeElec="",islowincomeassist="",isHcare="",isunearned="";

    /**
     * convertUnearnedIncomeStringToXML sends the one-based position of the label matching
     * et_income_type as IncomeType. For example "Alimony" sits at index 3 and goes out as 4.
     * Reordering, inserting or renaming entries changes the codes sent, and a label not found here
     * drops the IncomeType tag.
     */
    String[] incomeTypeArray = {"Social Security","Supplemental Security Income (SSI)","TANF, SAB, BP, SP, Foster Care","Alimony","Child Support","Unemployment Compensation","Veterans Benefits","Pensions","Railroad Retirement","Rent Received From Land or Buildings","Money Received from Friends, Family or Organizations","Armed Forces Allotment","Union Funds or Strike Benefits","Worker’s Compensation or Temporary Private Disability","Other"};
    /**
     * Builds the Family XML from EnergyEfficiency_LowIncome_Members_Fragment.MembersList, one
     * Member element per entry in list order. It runs on the register task's background thread and
     * reads only that static list and localized texts.
     */
    private String convertMemberStringToXML() {
        // writer is assigned only after the closing Family tag is appended. A null or empty member
        // list, or an exception mid-loop, therefore returns an empty string rather than a partial
        // or empty Family element.
        String writer = "";
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("<Family>");
            if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList != null && EnergyEfficiency_LowIncome_Members_Fragment.MembersList.size() > 0) {

                for (int i = 0; i < EnergyEfficiency_LowIncome_Members_Fragment.MembersList.size(); i++) {
                    sb.append("<Member>");

                    // Each text tag is written only when its value is non-null.
                    // TextUtils.htmlEncode escapes characters such as < > & and quotes, so names
                    // cannot break the markup.
                    if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getFirstName() != null) {
                        sb.append("<FirstName>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getFirstName()) + "</FirstName>");
                    }
                    if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getMiddleName() != null) {
                        sb.append("<MiddleName>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getMiddleName()) + "</MiddleName>");
                    }
                    if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getLastName() != null) {
                        sb.append("<LastName>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getLastName()) + "</LastName>");
                    }
                    if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getRelationshipToYou() != null) {
                        sb.append("<RelationshipToYou>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getRelationshipToYou()) + "</RelationshipToYou>");
                    }
                    if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getDateOfBirth() != null) {
                        sb.append("<DateOfBirth>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getDateOfBirth()) + "</DateOfBirth>");
                    }
                    if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getSocialSecurityNumber() != null) {
                        sb.append("<SocialSecurityNumber>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getSocialSecurityNumber()) + "</SocialSecurityNumber>");
                    }

                    // Citizen is sent as True only when the stored description equals the
                    // localized yes text, ignoring case. Any other non-null value, including a
                    // description in another language, becomes False.
                    if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getCitizen() != null) {
                        if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getCitizen().equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()))){
                            sb.append("<Citizen>True</Citizen>");
                        }else{
                            sb.append("<Citizen>False</Citizen>");
                        }
                    }

                    // Same rule as Citizen: only the localized yes text, ignoring case, gives
                    // True.
                    if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getISDisable() != null) {
                        if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getISDisable().equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()))){
                            sb.append("<ISDisable>True</ISDisable>");
                        }else{
                            sb.append("<ISDisable>False</ISDisable>");
                        }
                    }
                    if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getSex() != null) {
                        // Sex is sent as 1 when the description equals the localized male label,
                        // ignoring case; any other non-null value is sent as 2.
                        if (EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(i).getSex().equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Efficiency_low_income_male), getLanguageCode()))){
                            sb.append("<Sex>" + 1 + "</Sex>");
                        }else{
                            sb.append("<Sex>" + 2 + "</Sex>");
                        }
                    }

                    sb.append("</Member>");
                }
                sb.append("</Family>");
                writer = sb.toString();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return writer;
    }

    /**
     * Builds the Income XML of earned income entries from
     * EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList, one EarnedIncome element per entry.
     * Unlike the other two builders, it percent-encodes the finished string before returning it.
     */
    private String convertSourcesStringToXML() {
        // With a null or empty sources list the loop is skipped and this empty string is returned
        // as is.
        String writer = "";
        StringBuilder sb = new StringBuilder();

        try {
            sb.append("<Income>");

            if (EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList != null && EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.size() > 0) {

                for (int i = 0; i < EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.size(); i++) {
                    sb.append("<EarnedIncome>");
                    // Every entry in the list is reported as a working member, so this flag is
                    // True for all of them.
                    sb.append("<IsMemberWork>True</IsMemberWork>");
                    if (EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getPersonName() != null) {
                        sb.append("<NameOfPerson>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getPersonName()) + "</NameOfPerson>");
                    }
                    if (EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getEmployer() != null) {
                        sb.append("<Employer>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getEmployer()) + "</Employer>");
                    }
                    if (EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getDateOfHire() != null) {
                        sb.append("<DateOfHire>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getDateOfHire()) + "</DateOfHire>");
                    }
                    if (EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getTypeOfWork() != null) {
                        sb.append("<TypeOfWork>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getTypeOfWork()) + "</TypeOfWork>");
                    }
                    // The stored gross pay goes out under the GrossPerCheck tag, the same name the
                    // household response uses for this value.
                    if (EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getGrossPay() != null) {
                        sb.append("<GrossPerCheck>" + TextUtils.htmlEncode(EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getGrossPay()) + "</GrossPerCheck>");
                    }
                    // The stored description is matched by name against frequencyList, ignoring
                    // case. No match omits OftenPaid, and several matches write several tags. If
                    // frequencyList is still null, the exception is caught below and the method
                    // returns an empty string.
                    if (EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getHowOftenPaid() != null) {
                        for(int j=0;j<frequencyList.size();j++){
                            if(EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(i).getHowOftenPaid().equalsIgnoreCase(frequencyList.get(j).getObjectName())){
                                sb.append("<OftenPaid>" + frequencyList.get(j).getObjectID() + "</OftenPaid>");
                            }
                        }
                    }

                    sb.append("</EarnedIncome>");
                }
                sb.append("</Income>");
                writer = sb.toString();
                // Only these five characters are replaced; replaceAll treats each as a plain
                // character here. For example "<Income>" becomes "%3CIncome%3E", and a space
                // inside a name becomes %20. The & entities from htmlEncode pass through
                // unchanged.
                writer = writer.replaceAll("<","%3C");
                writer = writer.replaceAll(">","%3E");
                writer = writer.replaceAll(" ","%20");
                writer = writer.replaceAll("=","%3D");
                writer = writer.replaceAll("/","%2F");
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return writer;
    }
    /**
     * Builds the unearned income XML straight from the form's current field texts. Unlike the
     * other builders, it always emits the Income and UnEarnedIncome wrappers, even when every
     * field is blank.
     */
    private String convertUnearnedIncomeStringToXML() {
        String writer = "";
        StringBuilder sb = new StringBuilder();

        try {

            sb.append("<Income>");
            sb.append("<UnEarnedIncome>");

            // The flag is True only when the field equals the localized yes text, ignoring case;
            // blank or any other answer gives False.
            if (et_source_unearned_income.getText().toString().equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()))){
                sb.append("<IsUnearnedSIncome>True</IsUnearnedSIncome>");
            }else{
                sb.append("<IsUnearnedSIncome>False</IsUnearnedSIncome>");
            }
            // IncomeType is the one-based index of the matching incomeTypeArray label. A field
            // showing "Pensions" (index 7) sends 8, and text matching no label omits the tag.
            for(int j=0;j<incomeTypeArray.length;j++){
                if(et_income_type.getText().toString().equalsIgnoreCase(incomeTypeArray[j])){
                    sb.append("<IncomeType>" + (j+1) + "</IncomeType>");
                }
            }


            // PersonReceiving and GrossAmount are always written, as empty elements when the
            // fields are blank, and HTML-escaped.
            sb.append("<PersonReceiving>" + TextUtils.htmlEncode(et_person_receiving.getText().toString()) + "</PersonReceiving>");
            sb.append("<GrossAmount>" + TextUtils.htmlEncode(et_gross_amt.getText().toString()) + "</GrossAmount>");
            // The frequency name is mapped to its ID through frequencyList; an unknown name omits
            // the Frequency tag.
            for(int i=0;i<frequencyList.size();i++){
                if(et_frequency.getText().toString().equalsIgnoreCase(frequencyList.get(i).getObjectName())){
                    sb.append("<Frequency>" + frequencyList.get(i).getObjectID() + "</Frequency>");
                }
            }


            sb.append("</UnEarnedIncome>");
            sb.append("</Income>");

            writer = sb.toString();

        } catch (Exception ex) {
            // An exception, such as frequencyList still being null, leaves writer empty, so the
            // request goes out with no unearned income data.
            ex.printStackTrace();
        }
        return writer;
    }

    /**
     * Shows a small rent/owner chooser. Picking either label copies that label's text into
     * et_ownership and dismisses the popup; v is the clicked ownership row, used as the drop-down
     * anchor.
     */
    private void showPopup(View v) {

        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         View layout = li.inflate(R.layout.cell_rent_owner, null);
         final TextView txtRent = (TextView)layout.findViewById(R.id.txtRent);
         final TextView txtOwner = (TextView)layout.findViewById(R.id.txtOwner);

         // Width is a fixed 350 pixels and height wraps the content; the last argument makes the
         // popup focusable.
         final PopupWindow pwindo = new PopupWindow(layout, 350, WindowManager.LayoutParams.WRAP_CONTENT, true);

        pwindo.showAtLocation(layout, Gravity.LEFT, 0, 0);
        getGlobalvariables().findAlltexts((ViewGroup) layout);
        txtRent.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                 // The shown label text is stored as is, so the submit check against "Renter"
                 // depends on this label's wording.
                 et_ownership.setText(txtRent.getText().toString());
                 pwindo.dismiss();
             }
         });
        txtOwner.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                 et_ownership.setText(txtOwner.getText().toString());
                 pwindo.dismiss();
             }
         });
        pwindo.showAsDropDown(v, 0, 0);
     }

    /**
     * Shows msg in a non-cancelable dialog with localized title and OK button; OK only dismisses
     * it. The "" + msg concatenation turns a null message into the text "null". Any failure while
     * building the dialog is printed and ignored.
     */
    public void alertmessage(String msg) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
            builder.setMessage("" + msg)
                    .setCancelable(false)
                    .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()),
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.dismiss();
                                }
                            });

            final AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (EnergyEfficiency_LowIncome_Register_Fragment_Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement EnergyEfficiency_LowIncome_Register_Fragment_Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View rootView = inflater.inflate(R.layout.energyefficiency_lowincome_register_fragment, container, false);

        try {
            setDefaultVariables();
            getGlobalvariables().findAlltexts((ViewGroup) rootView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            // All lookups share one try block. A failure aborts the rest of the block and leaves
            // the later fields null, and the listener block below then fails at its first use of
            // one of them.
            rel_applicant_info = (RelativeLayout) rootView.findViewById(R.id.rel_applicant_info);
            rel_dwelling_info = (RelativeLayout) rootView.findViewById(R.id.rel_dwelling_info);
            rel_income_details = (RelativeLayout) rootView.findViewById(R.id.rel_income_details);
            rel_utility_info = (RelativeLayout) rootView.findViewById(R.id.rel_utility_info);

            ll_income_assistance = (LinearLayout) rootView.findViewById(R.id.ll_income_assistance);
            ll_subsidized_home = (LinearLayout) rootView.findViewById(R.id.ll_subsidized_home);
            ll_health_care = (LinearLayout) rootView.findViewById(R.id.ll_health_care);
            layOwnership = (LinearLayout) rootView.findViewById(R.id.layOwnership);
            rel_members=(RelativeLayout) rootView.findViewById(R.id.rel_members);
            rel_primary_fuel=(RelativeLayout) rootView.findViewById(R.id.rel_primary_fuel);
            rel_secondary_fuel=(RelativeLayout) rootView.findViewById(R.id.rel_secondary_fuel);
            rel_city=(RelativeLayout) rootView.findViewById(R.id.rel_city);
            rel_mailing_city=(RelativeLayout) rootView.findViewById(R.id.rel_mcity);
            rel_state=(RelativeLayout) rootView.findViewById(R.id.rel_state);
            rel_mailing_state=(RelativeLayout) rootView.findViewById(R.id.rel_mstate);
            rel_country=(RelativeLayout) rootView.findViewById(R.id.rel_country);
            rel_mailing_country=(RelativeLayout) rootView.findViewById(R.id.rel_mcountry);
            rel_unearned_income=(RelativeLayout) rootView.findViewById(R.id.rel_unearned_income);
            rel_income_type=(RelativeLayout) rootView.findViewById(R.id.rel_income_type);
            rel_frequency=(RelativeLayout) rootView.findViewById(R.id.rel_frequency);
            rel_dwelling_type=(RelativeLayout) rootView.findViewById(R.id.rel_dwelling_type);
            rel_earned_income=(RelativeLayout) rootView.findViewById(R.id.rel_earned_income);
            rel_unearned_income_hide_Show=(LinearLayout)rootView.findViewById(R.id.rel_unearned_income_hide_Show);

            cv_applicant_info = (RelativeLayout) rootView.findViewById(R.id.cv_applicant_info);
            cv_dwelling_info = (RelativeLayout) rootView.findViewById(R.id.cv_dwelling_info);
            cv_income_details = (RelativeLayout) rootView.findViewById(R.id.cv_income_details);
            cv_utility_info = (RelativeLayout) rootView.findViewById(R.id.cv_utility_info);

            btn_applicant_info = (TextAwesome) rootView.findViewById(R.id.btn_applicant_info);
            btn_dwelling_info = (TextAwesome) rootView.findViewById(R.id.btn_dwelling_info);
            btn_income_info = (TextAwesome) rootView.findViewById(R.id.btn_income_info);
            btn_utility_info = (TextAwesome) rootView.findViewById(R.id.btn_utility_info);
            // Looked up in the activity, not in rootView, so this needs the fragment to be
            // attached when the view is created.
            iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);

            et_ownership = (TextView) rootView.findViewById(R.id.et_ownership);
            et_subsidy_home = (EditText) rootView.findViewById(R.id.et_subsidy_home);
            et_low_income = (EditText) rootView.findViewById(R.id.et_low_income);
            et_residal_healthcare = (EditText) rootView.findViewById(R.id.et_residal_healthcare);
            et_pri_heat_fuel = (EditText) rootView.findViewById(R.id.et_pri_heat_fuel);
            et_pri_heat_fuel_supplier_name = (EditText) rootView.findViewById(R.id.et_pri_heat_fuel_supplier_name);
            et_pri_heat_fuel_accnt = (EditText) rootView.findViewById(R.id.et_pri_heat_fuel_accnt);
            et_address_line_1 = (EditText) rootView.findViewById(R.id.et_address_line_1);
            et_address_line_2 = (EditText) rootView.findViewById(R.id.et_address_line_2);
            et_zip_code = (EditText) rootView.findViewById(R.id.et_zip_code);
            et_city = (TextView) rootView.findViewById(R.id.et_city);
            et_state = (TextView) rootView.findViewById(R.id.et_state);
            et_country = (TextView) rootView.findViewById(R.id.et_country);
            et_mailing_address_line_1 = (EditText) rootView.findViewById(R.id.et_mailing_address_line_1);
            et_mailing_address_line_2 = (EditText) rootView.findViewById(R.id.et_mailing_address_line_2);
            et_mailing_zip_code = (EditText) rootView.findViewById(R.id.et_mailing_zip_code);
            et_mailing_city = (TextView) rootView.findViewById(R.id.et_mailing_city);
            et_mailing_state = (TextView) rootView.findViewById(R.id.et_mailing_state);
            et_mailing_country = (TextView) rootView.findViewById(R.id.et_mailing_country);
            et_phone_number = (EditText) rootView.findViewById(R.id.et_phone_number);
            et_alternate_number = (EditText) rootView.findViewById(R.id.et_alternate_number);
            et_emailid = (EditText) rootView.findViewById(R.id.et_emailid);
            et_dwellingtype = (EditText) rootView.findViewById(R.id.et_dwellingtype);
            et_landlord_name = (EditText) rootView.findViewById(R.id.et_landlord_name);
            et_landlord_mobileno = (EditText) rootView.findViewById(R.id.et_landlord_mobileno);
            et_landlord_address = (EditText) rootView.findViewById(R.id.et_landlord_address);
            et_subsidy_home = (EditText) rootView.findViewById(R.id.et_subsidy_home);
            et_low_income = (EditText) rootView.findViewById(R.id.et_low_income);
            et_residal_healthcare = (EditText) rootView.findViewById(R.id.et_residal_healthcare);
            et_source_unearned_income = (EditText) rootView.findViewById(R.id.et_source_unearned_income);
            et_income_type = (EditText) rootView.findViewById(R.id.et_income_type);
            et_person_receiving = (EditText) rootView.findViewById(R.id.et_person_receiving);
            et_gross_amt = (EditText) rootView.findViewById(R.id.et_gross_amt);
            et_frequency = (EditText) rootView.findViewById(R.id.et_frequency);

            et_pri_heat_fuel=(EditText) rootView.findViewById(R.id.et_pri_heat_fuel);
            et_pri_heat_fuel_supplier_name=(EditText) rootView.findViewById(R.id.et_pri_heat_fuel_supplier_name);
            et_pri_heat_fuel_accnt=(EditText) rootView.findViewById(R.id.et_pri_heat_fuel_accnt);
            et_sec_heat_fuel=(EditText) rootView.findViewById(R.id.et_sec_heat_fuel);
            et_sec_heat_fuel_supplier_name=(EditText) rootView.findViewById(R.id.et_sec_heat_fuel_supplier_name);
            et_sec_heat_fuel_accnt=(EditText) rootView.findViewById(R.id.et_sec_heat_fuel_accnt);

            // The checkbox's layout id is cb_mailling_address, which differs from the field name.
            cb_same_moving_addr = (CheckBox) rootView.findViewById(R.id.cb_mailling_address);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Checking takes a one-time copy of the six home address fields into the mailing
            // fields; later edits to the home address are not mirrored. Unchecking blanks all six
            // mailing fields, including any values loaded from the server.
            cb_same_moving_addr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {

                        et_mailing_address_line_1.setText(et_address_line_1.getText().toString());
                        et_mailing_address_line_2.setText(et_address_line_2.getText().toString());
                        et_mailing_country.setText(et_country.getText().toString());
                        et_mailing_state.setText(et_state.getText().toString());
                        et_mailing_zip_code.setText(et_zip_code.getText().toString());
                        et_mailing_city.setText(et_city.getText().toString());

                    }
                    if (!isChecked) {
                        et_mailing_address_line_1.setText("");
                        et_mailing_address_line_2.setText("");
                        et_mailing_country.setText("");
                        et_mailing_state.setText("");
                        et_mailing_zip_code.setText("");
                        et_mailing_city.setText("");
                    }

                }
            });

            // Runs inside the listener try block, so a null iv_searchicon skips the phone filters
            // and every listener set below, except submit.
            iv_searchicon.setVisibility(View.GONE);
            // Both phone fields get a PhoneNumberAddHyphenFilter with the same arguments, so typed
            // numbers are formatted alike.
            et_phone_number.addTextChangedListener(new PhoneNumberAddHyphenFilter(3, 6, et_phone_number, getActivity(), null));
            et_alternate_number.addTextChangedListener(new PhoneNumberAddHyphenFilter(3, 6, et_alternate_number, getActivity(), null));
            // Assigned inside this try block but given its listener outside it. If this block
            // fails before this line, setting the submit listener throws from onCreateView.
            bt_submit = (Button) rootView.findViewById(R.id.bt_submit);
            bt_submit.setText(getDBNew().getControlText(getString(R.string.Common_Submit), getLanguageCode()));

            // Click listeners to get data
            layOwnership.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup(v);
                }
            });

            // Earned income opens the host's sources screen, passing frequencyList so entries can
            // pick a pay frequency. The list is null if GetFrequencyOfPayment has not finished.
            rel_earned_income.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_Sources_Fragment_Selected(frequencyList);
                }
            });
            // Each picker key sent here must equal the "Type" value the host later passes back to
            // setUIArguments. The yes/no and income type pickers send a null list.
            rel_unearned_income.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("unearnedincome",null);
                }
            });
            rel_income_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("incometype",null);
                }
            });

            // The frequency picker reuses the same frequencyList that the XML builders later use
            // to turn the chosen name into an ID.
            rel_frequency.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("frequency",frequencyList);
                }
            });

            rel_dwelling_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("dwelling", dwellingList);
                }
            });

            rel_primary_fuel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("primaryfuel", PrimaryFuels);
                }
            });

            rel_secondary_fuel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("secondaryfuel", SecondaryFuels);
                }
            });

            ll_health_care.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("healthcare",null);
                }
            });
            ll_subsidized_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("subsidizedhome",null);
                }
            });
            ll_income_assistance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("incomeassistance",null);
                }
            });

            // City and mailing city share cityList but send different keys, so setUIArguments
            // writes the pick to the right field. State and country pairs below follow the same
            // pattern.
            rel_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("city", cityList);
                }
            });
            rel_mailing_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("mcity", cityList);
                }
            });

            rel_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("state", stateList);
                }
            });
            rel_mailing_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("mstate", stateList);
                }
            });

            rel_country.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("country", countryList);
                }
            });

            rel_mailing_country.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_register_option_selected("mcountry", countryList);
                }
            });

            // isShown is true only when the panel and all its ancestors are visible, so a panel
            // inside a hidden parent is treated as collapsed and expanded on click. The icon
            // string swaps with the panel state.
            rel_applicant_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (cv_applicant_info.isShown()) {
                            cv_applicant_info.setVisibility(View.GONE);
                            btn_applicant_info.setText(getResources().getString(R.string.scm_updated_plus_icon));

                        } else {
                            cv_applicant_info.setVisibility(View.VISIBLE);
                            btn_applicant_info.setText(getResources().getString(R.string.scm_updated_minus_icon));
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            rel_dwelling_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (cv_dwelling_info.isShown()) {
                            cv_dwelling_info.setVisibility(View.GONE);
                            btn_dwelling_info.setText(getResources().getString(R.string.scm_updated_plus_icon));

                        } else {
                            cv_dwelling_info.setVisibility(View.VISIBLE);
                            btn_dwelling_info.setText(getResources().getString(R.string.scm_updated_minus_icon));
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same toggle as the other sections; here the icon is set before the panel becomes
            // visible, which has no effect on the outcome.
            rel_income_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (cv_income_details.isShown()) {
                            cv_income_details.setVisibility(View.GONE);
                            btn_income_info.setText(getResources().getString(R.string.scm_updated_plus_icon));

                        } else {
                            btn_income_info.setText(getResources().getString(R.string.scm_updated_minus_icon));
                            cv_income_details.setVisibility(View.VISIBLE);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The utility section header can itself be hidden by the unearned income answer, in
            // which case this toggle cannot be reached.
            rel_utility_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (cv_utility_info.isShown()) {
                            cv_utility_info.setVisibility(View.GONE);
                            btn_utility_info.setText(getResources().getString(R.string.scm_updated_plus_icon));

                        } else {
                            btn_utility_info.setText(getResources().getString(R.string.scm_updated_minus_icon));
                            cv_utility_info.setVisibility(View.VISIBLE);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Members are edited on the host's members screen, whose static MembersList
            // convertMemberStringToXML reads at submit time.
            rel_members.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.lowIncome_Members_Fragment_Selected();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Call api to submit data
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View focusView=null;
                String errorMsg="";
                int errorCount = 0;
                try {
                    // Each empty required field adds one to errorCount and overwrites focusView
                    // and errorMsg, so the last failing field wins. For example, if only the zip
                    // code is empty, the count is 1 and the zip error is shown with focus on that
                    // field. Mailing address, phone, email, landlord and secondary fuel fields are
                    // never checked and may be blank.
                    if(et_address_line_1.getText().toString().equalsIgnoreCase("")){
                        focusView=et_address_line_1;
                        // This is the first check, so setting the count to 1 equals adding one to
                        // zero.
                        errorCount=1;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.MyAccount_Address_AddrsLine1), getLanguageCode());
                    }
                    if(et_address_line_2.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_address_line_2;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.MyAccount_Address_AddrsLine2), getLanguageCode());
                    }
                    if(et_zip_code.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_zip_code;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.MyAccount_Address_Zip), getLanguageCode());
                    }
                    if(et_city.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_city;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.Common_Address_City), getLanguageCode());
                    }
                    if(et_state.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_state;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.OTP_State), getLanguageCode());
                    }
                    if(et_country.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_country;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.MyAccount_Address_Country), getLanguageCode());
                    }
                    if(et_ownership.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_ownership;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.Efficiency_ownership), getLanguageCode());
                    }
                    if(et_subsidy_home.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_subsidy_home;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.Efficiency_low_income_included), getLanguageCode());
                    }
                    if(et_low_income.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_low_income;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.Efficiency_income_rental_assis), getLanguageCode());
                    }
                    if(et_residal_healthcare.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_residal_healthcare;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.Efficiency_health_care), getLanguageCode());
                    }
                    if(et_pri_heat_fuel.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_pri_heat_fuel;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.Efficiency_low_income_fuel_type), getLanguageCode());
                    }
                    if(et_pri_heat_fuel_supplier_name.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_pri_heat_fuel_supplier_name;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.Efficiency_fuel_supplier), getLanguageCode());
                    }
                    if(et_pri_heat_fuel_accnt.getText().toString().equalsIgnoreCase("")){
                        errorCount=errorCount+1;
                        focusView=et_pri_heat_fuel_accnt;
                        errorMsg=getDBNew().getErrorMessage(getString(R.string.Efficiency_fuel_heating), getLanguageCode());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // With two or more errors, one general message is shown and no field gets
                    // focus. With exactly one, that field is focused and its own message is shown.
                    // With zero, the request is built.
                    if (errorCount > 1) {
                        alertmessage(getDBNew().getControlText(getString(R.string.Efficiency_payment_span_msg), getLanguageCode()));
                    } else if (errorCount == 1) {
                        focusView.requestFocus();
                        alertmessage(errorMsg);
                    } else {
                        LowIncome_Register_dataset mLowIncome_register_dataset=new LowIncome_Register_dataset();
                        // applicant_id comes from the household load and is sent as "0" if that
                        // load never set it.
                        mLowIncome_register_dataset.setApplicantId(""+applicant_id);
                        mLowIncome_register_dataset.setHomeAddressLine1(et_address_line_1.getText().toString());
                        mLowIncome_register_dataset.setHomeAddressLine2(et_address_line_2.getText().toString());
                        mLowIncome_register_dataset.setHomeZipCode(et_zip_code.getText().toString());
                        mLowIncome_register_dataset.setMailingAddressLine1(et_mailing_address_line_1.getText().toString());
                        mLowIncome_register_dataset.setMailingAddressLine2(et_mailing_address_line_2.getText().toString());
                        mLowIncome_register_dataset.setMailingZipCode(et_mailing_zip_code.getText().toString());
                        mLowIncome_register_dataset.setPhoneNumber(et_phone_number.getText().toString());
                        mLowIncome_register_dataset.setAlternateNumber(et_alternate_number.getText().toString());
                        mLowIncome_register_dataset.setEmailID(et_emailid.getText().toString());
                        mLowIncome_register_dataset.setLandlordsName(et_landlord_name.getText().toString());
                        mLowIncome_register_dataset.setLandlordsMobileNo(et_landlord_mobileno.getText().toString());
                        mLowIncome_register_dataset.setLandlordAddress(et_landlord_address.getText().toString());
                        mLowIncome_register_dataset.setPrimaryFuelSupplierName(et_pri_heat_fuel_supplier_name.getText().toString());
                        mLowIncome_register_dataset.setPrimaryFuelAccount(et_pri_heat_fuel_accnt.getText().toString());
                        mLowIncome_register_dataset.setSecondaryFuelSupplierName(et_sec_heat_fuel_supplier_name.getText().toString());
                        mLowIncome_register_dataset.setSecondaryFuelAccount(et_sec_heat_fuel_accnt.getText().toString());

                        // One pass tests every city against both the home and mailing city texts,
                        // ignoring case. No match leaves that city unset on the dataset; if names
                        // repeat, the last matching entry's ID wins.
                        for(int i=0;i<cityList.size();i++){
                            if(cityList.get(i).getObjectName().equalsIgnoreCase(et_city.getText().toString())){
                                mLowIncome_register_dataset.setHomeCity(cityList.get(i).getObjectID());
                            }
                            if(cityList.get(i).getObjectName().equalsIgnoreCase(et_mailing_city.getText().toString())){
                                mLowIncome_register_dataset.setMailingCity(cityList.get(i).getObjectID());
                            }                            }
                        // Matches against StateCode values, because stateList uses codes as names.
                        for(int i=0;i<stateList.size();i++){
                            if(stateList.get(i).getObjectName().equalsIgnoreCase(et_state.getText().toString())){
                                mLowIncome_register_dataset.setHomeState(stateList.get(i).getObjectID());
                            }
                            if(stateList.get(i).getObjectName().equalsIgnoreCase(et_mailing_state.getText().toString())){
                                mLowIncome_register_dataset.setMailingState(stateList.get(i).getObjectID());
                            }
                        }
                        for(int i=0;i<countryList.size();i++){
                            if(countryList.get(i).getObjectName().equalsIgnoreCase(et_country.getText().toString())){
                                mLowIncome_register_dataset.setHomeCountry(countryList.get(i).getObjectID());
                            }
                            if(countryList.get(i).getObjectName().equalsIgnoreCase(et_mailing_country.getText().toString())){
                                mLowIncome_register_dataset.setMailingCountry(countryList.get(i).getObjectID());
                            }
                        }
                        for(int i = 0; i< dwellingList.size(); i++){
                            if(dwellingList.get(i).getObjectName().equalsIgnoreCase(et_dwellingtype.getText().toString())){
                                mLowIncome_register_dataset.setDwellingType(dwellingList.get(i).getObjectID()+"1");
                            }
                        }
                        // The comparison uses the literal "Renter", not a localized text, and
                        // ignores case. "Renter" gives "2", while "Owner", any other label or a
                        // translated word for renter gives "1".
                        if(et_ownership.getText().toString().equalsIgnoreCase("Renter")){
                            mLowIncome_register_dataset.setDwellOwnership("2");
                        }else{
                            mLowIncome_register_dataset.setDwellOwnership("1");
                        }
                        // The localized yes text maps to "1" and anything else to "0" for the
                        // electricity and low-income flags. The health care flag below uses "True"
                        // and "False" instead.
                        if(et_subsidy_home.getText().toString().equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()))){
                            mLowIncome_register_dataset.setIsIncludeElec("1");
                        }else{
                            mLowIncome_register_dataset.setIsIncludeElec("0");
                        }
                        if(et_low_income.getText().toString().equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()))){
                            mLowIncome_register_dataset.setIsLowincomeAssist("1");
                        }else{
                            mLowIncome_register_dataset.setIsLowincomeAssist("0");
                        }
                        if(et_residal_healthcare.getText().toString().equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()))){
                            mLowIncome_register_dataset.setIsResidentHCare("True");
                        }else{
                            mLowIncome_register_dataset.setIsResidentHCare("False");
                        }
                        // Primary fuel is required above, but if its text matches no entry the
                        // fuel type ID is simply left unset. Secondary fuel may be blank and then
                        // matches nothing.
                        for(int i = 0; i< PrimaryFuels.size(); i++){
                            if(PrimaryFuels.get(i).getObjectName().equalsIgnoreCase(et_pri_heat_fuel.getText().toString())){
                                mLowIncome_register_dataset.setPrimaryFuelTypeID(PrimaryFuels.get(i).getObjectID());
                            }
                        }
                        for(int i = 0; i< SecondaryFuels.size(); i++){
                            if(SecondaryFuels.get(i).getObjectName().equalsIgnoreCase(et_sec_heat_fuel.getText().toString())){
                                mLowIncome_register_dataset.setSecondaryFuelTypeID(SecondaryFuels.get(i).getObjectID());
                            }
                        }

                        // The dataset travels as the execute argument. The member and income XML
                        // strings are built later in the task's background method.
                        LowIncomeRegisterTask task = new LowIncomeRegisterTask();
                        task.applicationContext = getActivity();
                        task.execute(mLowIncome_register_dataset);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // With no network, none of the loading tasks run: the form stays empty and every lookup
        // list stays null until the fragment view is recreated.
        try {
            if (Utils.isNetworkConnected(getActivity())) {

                // AsyncTask.execute queues all six tasks on the shared serial executor, so their
                // background calls run one after another in this order. Household data is
                // requested first, before the lists used to resolve IDs.
                GetHouseholdInfoTask task = new GetHouseholdInfoTask();
                task.applicationContext = getActivity();
                task.execute();

                GetPrimaryFuelTask task_primary = new GetPrimaryFuelTask();
                task_primary.applicationContext = getActivity();
                task_primary.execute();

                GetSecondaryFuelTask task_secondary = new GetSecondaryFuelTask();
                task_secondary.applicationContext = getActivity();
                task_secondary.execute();

                GetCityStateAndCountryTask task_city = new GetCityStateAndCountryTask();
                task_city.applicationContext = getActivity();
                task_city.execute();

                GetDwellingInfo task_dwelling = new GetDwellingInfo();
                task_dwelling.applicationContext = getActivity();
                task_dwelling.execute();

                GetFrequencyOfPayment task_frequency = new GetFrequencyOfPayment();
                task_frequency.applicationContext = getActivity();
                task_frequency.execute();

            } else {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        getGlobalvariables().findAlltexts(container);
        return rootView;
    }

    /**
     * Loads the applicant's saved household data and fills the form. It also builds the static
     * member and earned income lists when those are still null. It runs at startup and again after
     * a successful submit.
     */
    private class GetHouseholdInfoTask extends AsyncTask<String, Void, String> {
        /**
         * The background result is kept in this field, not in the return value; onPostExecute
         * reads it here.
         */
        String result = "";
        protected Context applicationContext;

        @Override
        protected void onPreExecute() {
            // Each loading task shows the shared progress dialog in onPreExecute and hides it at
            // the start of onPostExecute.
            SCMProgressDialog.showProgressDialog(applicationContext);

        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                // The request is keyed by the stored default account number, session code, login
                // token and user id from shared preferences.
                result = (WebServicesPost.gethouseholdinfo(getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                        getSharedpref().loadPreferences(Constant.Companion.getSessionCode()),
                        getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                        getSharedpref().loadPreferences(Constant.Companion.getUSERID())));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The return value is unused; onPostExecute ignores its parameter and reads result.
            return null;
        }

        protected void onPostExecute(String unused) {
            try {
                SCMProgressDialog.hideProgressDialog();
                // An empty or null response leaves the form and both static lists unchanged.
                if (result != null && result.length() > 0) {

                    JSONObject jsonobj = new JSONObject(result);
                    // The outer value is a string containing a JSON array, so it is parsed a
                    // second time. Each element's section values are again strings holding JSON
                    // arrays.
                    String strResult =jsonobj.optString("GetApplicantHouseholdInformationMobResult");

                    JSONArray jresult = new JSONArray(strResult);
                    if (jresult.length() > 0)
                    {
                        for (int i = 0; i < jresult.length(); i++)
                        {
                            // Family info is read only while MembersList is null, so a list
                            // already present, including one edited on the members screen, is
                            // never overwritten by a reload.
                            if (jresult.getJSONObject(i).optString("Familyinfo") != null && !jresult.getJSONObject(i).optString("Familyinfo").equalsIgnoreCase("") && EnergyEfficiency_LowIncome_Members_Fragment.MembersList==null)
                            {
                                String strFamilyinfo = jresult.getJSONObject(i).optString("Familyinfo");

                                JSONArray jFamilyinfo = new JSONArray(strFamilyinfo);
                                if (jFamilyinfo.length() > 0)
                                {
                                    // The list is created only when the server returns at least
                                    // one member. Otherwise it stays null and a later load can
                                    // still fill it.
                                    EnergyEfficiency_LowIncome_Members_Fragment.MembersList = new ArrayList<>();
                                    for (int j = 0; j < jFamilyinfo.length(); j++)
                                    {

                                        LowIncome_Members_Dataset mLowIncome_members_dataset = new LowIncome_Members_Dataset();
                                        JSONObject jobjFamilyinfo = jFamilyinfo.getJSONObject(j);
                                        // optString gives an empty string for a missing key, so
                                        // the emptiness test is what skips absent fields and
                                        // leaves the dataset field unset.
                                        if (jobjFamilyinfo.optString("FirstName") != null && !jobjFamilyinfo.optString("FirstName").equalsIgnoreCase("")) {
                                            mLowIncome_members_dataset.setFirstName(jobjFamilyinfo.optString("FirstName"));
                                        }
                                        if (jobjFamilyinfo.optString("MiddleName") != null && !jobjFamilyinfo.optString("MiddleName").equalsIgnoreCase("")) {
                                            mLowIncome_members_dataset.setMiddleName(jobjFamilyinfo.optString("MiddleName"));
                                        }
                                        if (jobjFamilyinfo.optString("LastName") != null && !jobjFamilyinfo.optString("LastName").equalsIgnoreCase("")) {
                                            mLowIncome_members_dataset.setLastName(jobjFamilyinfo.optString("LastName"));
                                        }
                                        if (jobjFamilyinfo.optString("RelationshipToYou") != null && !jobjFamilyinfo.optString("RelationshipToYou").equalsIgnoreCase("")) {
                                            mLowIncome_members_dataset.setRelationshipToYou(jobjFamilyinfo.optString("RelationshipToYou"));
                                        }
                                        if (jobjFamilyinfo.optString("DateOfBirth") != null && !jobjFamilyinfo.optString("DateOfBirth").equalsIgnoreCase("")) {
                                            mLowIncome_members_dataset.setDateOfBirth(jobjFamilyinfo.optString("DateOfBirth"));
                                        }
                                        if (jobjFamilyinfo.optString("SocialSecurityNumber") != null && !jobjFamilyinfo.optString("SocialSecurityNumber").equalsIgnoreCase("")) {
                                            mLowIncome_members_dataset.setSocialSecurityNumber(jobjFamilyinfo.optString("SocialSecurityNumber"));
                                        }
                                        if (jobjFamilyinfo.optString("Citizen_Desc") != null && !jobjFamilyinfo.optString("Citizen_Desc").equalsIgnoreCase("")) {
                                            // The _Desc text values are stored here.
                                            // convertMemberStringToXML later compares them against
                                            // the localized yes and male labels to rebuild the
                                            // flags.
                                            mLowIncome_members_dataset.setCitizen(jobjFamilyinfo.optString("Citizen_Desc"));
                                        }
                                        if (jobjFamilyinfo.optString("Sex_Desc") != null && !jobjFamilyinfo.optString("Sex_Desc").equalsIgnoreCase("")) {
                                            mLowIncome_members_dataset.setSex(jobjFamilyinfo.optString("Sex_Desc"));
                                        }
                                        if (jobjFamilyinfo.optString("ISDisable_Desc") != null && !jobjFamilyinfo.optString("ISDisable_Desc").equalsIgnoreCase("")) {
                                            mLowIncome_members_dataset.setISDisable(jobjFamilyinfo.optString("ISDisable_Desc"));
                                        }
                                        EnergyEfficiency_LowIncome_Members_Fragment.MembersList.add(mLowIncome_members_dataset);
                                    }
                                }
                            }

                            // Earned income entries follow the same rule as family info: read only
                            // while SourcesList is null, and created only for a non-empty array.
                            if (jresult.getJSONObject(i).optString("Earninfo") != null && !jresult.getJSONObject(i).optString("Earninfo").equalsIgnoreCase("") && EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList==null) {
                                String strEarninfo = jresult.getJSONObject(i).optString("Earninfo");

                                JSONArray jSourcesinfo = new JSONArray(strEarninfo);
                                if (jSourcesinfo.length() > 0)
                                {
                                    EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList = new ArrayList<>();
                                    for (int j = 0; j < jSourcesinfo.length(); j++)
                                    {

                                        LowIncome_Sources_Dataset mLowIncome_sources_dataset = new LowIncome_Sources_Dataset();
                                        JSONObject jobjsourcesinfo = jSourcesinfo.getJSONObject(j);
                                        if (jobjsourcesinfo.optString("NameOfPerson") != null && !jobjsourcesinfo.optString("NameOfPerson").equalsIgnoreCase("")) {
                                            mLowIncome_sources_dataset.setPersonName(jobjsourcesinfo.optString("NameOfPerson"));
                                        }
                                        if (jobjsourcesinfo.optString("Employer") != null && !jobjsourcesinfo.optString("Employer").equalsIgnoreCase("")) {
                                            mLowIncome_sources_dataset.setEmployer(jobjsourcesinfo.optString("Employer"));
                                        }
                                        if (jobjsourcesinfo.optString("DateOfHire") != null && !jobjsourcesinfo.optString("DateOfHire").equalsIgnoreCase("")) {
                                            mLowIncome_sources_dataset.setDateOfHire(jobjsourcesinfo.optString("DateOfHire"));
                                        }
                                        if (jobjsourcesinfo.optString("TypeOfWork") != null && !jobjsourcesinfo.optString("TypeOfWork").equalsIgnoreCase("")) {
                                            mLowIncome_sources_dataset.setTypeOfWork(jobjsourcesinfo.optString("TypeOfWork"));
                                        }
                                        if (jobjsourcesinfo.optString("GrossPerCheck") != null && !jobjsourcesinfo.optString("GrossPerCheck").equalsIgnoreCase("")) {
                                            mLowIncome_sources_dataset.setGrossPay(jobjsourcesinfo.optString("GrossPerCheck"));
                                        }
                                        if (jobjsourcesinfo.optString("OftenPaid_Desc") != null && !jobjsourcesinfo.optString("OftenPaid_Desc").equalsIgnoreCase("")) {
                                            // The descriptive frequency name is stored;
                                            // convertSourcesStringToXML maps it back to an ID
                                            // through frequencyList when submitting.
                                            mLowIncome_sources_dataset.setHowOftenPaid(jobjsourcesinfo.optString("OftenPaid_Desc"));
                                        }

                                        EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.add(mLowIncome_sources_dataset);
                                    }
                                }
                            }

                            // Only the first address element is used. Unlike the member and source
                            // lists, these fields are overwritten on every load, including the
                            // reload after a successful submit.
                            if (jresult.getJSONObject(i).optString("Addressinfo") != null && !jresult.getJSONObject(i).optString("Addressinfo").equalsIgnoreCase("")) {
                                String strAddressinfo = jresult.getJSONObject(i).optString("Addressinfo");
                                JSONArray jAddressinfo = new JSONArray(strAddressinfo);
                                if (jAddressinfo.length() > 0) {
                                    JSONObject jobjAddressinfo = jAddressinfo.getJSONObject(0);

                                    if (jobjAddressinfo.optString("HomeAddressLine1") != null && !jobjAddressinfo.optString("HomeAddressLine1").equalsIgnoreCase("")) {
                                        et_address_line_1.setText(jobjAddressinfo.optString("HomeAddressLine1"));
                                    }
                                    if (jobjAddressinfo.optString("HomeAddressLine2") != null && !jobjAddressinfo.optString("HomeAddressLine2").equalsIgnoreCase("")) {
                                        et_address_line_2.setText(jobjAddressinfo.optString("HomeAddressLine2"));
                                    }
                                    if (jobjAddressinfo.optString("HomeZipCode") != null && !jobjAddressinfo.optString("HomeZipCode").equalsIgnoreCase("")) {
                                        et_zip_code.setText(jobjAddressinfo.optString("HomeZipCode"));
                                    }
                                    if (jobjAddressinfo.optString("MailingAddressLine1") != null && !jobjAddressinfo.optString("MailingAddressLine1").equalsIgnoreCase("")) {
                                        et_mailing_address_line_1.setText(jobjAddressinfo.optString("MailingAddressLine1"));
                                    }
                                    if (jobjAddressinfo.optString("MailingAddressLine2") != null && !jobjAddressinfo.optString("MailingAddressLine2").equalsIgnoreCase("")) {
                                        et_mailing_address_line_2.setText(jobjAddressinfo.optString("MailingAddressLine2"));
                                    }
                                    if (jobjAddressinfo.optString("MailingZipCode") != null && !jobjAddressinfo.optString("MailingZipCode").equalsIgnoreCase("")) {
                                        et_mailing_zip_code.setText(jobjAddressinfo.optString("MailingZipCode"));
                                    }

                                    if (jobjAddressinfo.optString("HomeCity") != null && !jobjAddressinfo.optString("HomeCity").equalsIgnoreCase("")) {
                                        // Integer.parseInt throws on non-numeric text. The outer
                                        // catch then ends parsing, leaving this and all later
                                        // sections, including dwelling, unearned income and fuel,
                                        // unfilled.
                                        city_id = Integer.parseInt(jobjAddressinfo.optString("HomeCity"));
                                    }
                                    if (jobjAddressinfo.optString("HomeState") != null && !jobjAddressinfo.optString("HomeState").equalsIgnoreCase("")) {
                                        state_id = Integer.parseInt(jobjAddressinfo.optString("HomeState"));
                                    }
                                    if (jobjAddressinfo.optString("HomeCountry") != null && !jobjAddressinfo.optString("HomeCountry").equalsIgnoreCase("")) {
                                        country_id = Integer.parseInt(jobjAddressinfo.optString("HomeCountry"));
                                    }
                                    if (jobjAddressinfo.optString("MailingCity") != null && !jobjAddressinfo.optString("MailingCity").equalsIgnoreCase("")) {
                                        mailcity_id = Integer.parseInt(jobjAddressinfo.optString("MailingCity"));
                                    }
                                    if (jobjAddressinfo.optString("MailingState") != null && !jobjAddressinfo.optString("MailingState").equalsIgnoreCase("")) {
                                        mailstate_id = Integer.parseInt(jobjAddressinfo.optString("MailingState"));
                                    }
                                    if (jobjAddressinfo.optString("MailingCountry") != null && !jobjAddressinfo.optString("MailingCountry").equalsIgnoreCase("")) {
                                        mailcountry_id = Integer.parseInt(jobjAddressinfo.optString("MailingCountry"));
                                    }

                                    // The visible fields get description texts. Submit turns these
                                    // back into IDs by name through cityList, stateList and
                                    // countryList, not through the parsed ids above.
                                    if (jobjAddressinfo.optString("HomeCity_Desc") != null && !jobjAddressinfo.optString("HomeCity_Desc").equalsIgnoreCase("")) {
                                        et_city.setText(jobjAddressinfo.optString("HomeCity_Desc"));
                                    }
                                    if (jobjAddressinfo.optString("HomeState_Desc") != null && !jobjAddressinfo.optString("HomeState_Desc").equalsIgnoreCase("")) {
                                        et_state.setText(jobjAddressinfo.optString("HomeState_Desc"));
                                    }
                                    if (jobjAddressinfo.optString("HomeCountry_Desc") != null && !jobjAddressinfo.optString("HomeCountry_Desc").equalsIgnoreCase("")) {
                                        et_country.setText(jobjAddressinfo.optString("HomeCountry_Desc"));
                                    }
                                    if (jobjAddressinfo.optString("MailingCity_Desc") != null && !jobjAddressinfo.optString("MailingCity_Desc").equalsIgnoreCase("")) {
                                        et_mailing_city.setText(jobjAddressinfo.optString("MailingCity_Desc"));
                                    }
                                    if (jobjAddressinfo.optString("MailingState_Desc") != null && !jobjAddressinfo.optString("MailingState_Desc").equalsIgnoreCase("")) {
                                        et_mailing_state.setText(jobjAddressinfo.optString("MailingState_Desc"));
                                    }
                                    if (jobjAddressinfo.optString("MailingCountry_Desc") != null && !jobjAddressinfo.optString("MailingCountry_Desc").equalsIgnoreCase("")) {
                                        et_mailing_country.setText(jobjAddressinfo.optString("MailingCountry_Desc"));
                                    }

                                    if (jobjAddressinfo.optString("PhoneNumber") != null && !jobjAddressinfo.optString("PhoneNumber").equalsIgnoreCase("")) {
                                        // Both phone numbers pass through
                                        // Constant.Companion.utilityFormatPhoneNumber before being
                                        // shown.
                                        et_phone_number.setText(Constant.Companion.utilityFormatPhoneNumber(jobjAddressinfo.optString("PhoneNumber")));
                                    }
                                    if (jobjAddressinfo.optString("AlternateNumber") != null && !jobjAddressinfo.optString("AlternateNumber").equalsIgnoreCase("")) {
                                        et_alternate_number.setText(Constant.Companion.utilityFormatPhoneNumber(jobjAddressinfo.optString("AlternateNumber")));
                                    }
                                    if (jobjAddressinfo.optString("EmailID") != null && !jobjAddressinfo.optString("EmailID").equalsIgnoreCase("")) {
                                        et_emailid.setText(jobjAddressinfo.optString("EmailID"));
                                    }
                                }
                            }
                            // Only the first dwelling element is used. It provides applicant_id,
                            // which is the only parsed id that submit sends.
                            if (jresult.getJSONObject(i).optString("Dwellinginfo") != null && !jresult.getJSONObject(i).optString("Dwellinginfo").equalsIgnoreCase("")) {
                                String strDwellinginfo = jresult.getJSONObject(i).optString("Dwellinginfo");
                                JSONArray jDwellinginfo = new JSONArray(strDwellinginfo);
                                if (jDwellinginfo.length() > 0) {
                                    JSONObject jobjDwellinginfo = jDwellinginfo.getJSONObject(0);

                                    // applicant_id is set only when the server sends a non-empty
                                    // value; otherwise it keeps its earlier value.
                                    if (jobjDwellinginfo.optString("ApplicantId") != null && !jobjDwellinginfo.optString("ApplicantId").equalsIgnoreCase("")) {
                                        applicant_id = Integer.parseInt(jobjDwellinginfo.optString("ApplicantId"));
                                    }
                                    if (jobjDwellinginfo.optString("DwellingType") != null && !jobjDwellinginfo.optString("DwellingType").equalsIgnoreCase("")) {
                                        dwell_id = Integer.parseInt(jobjDwellinginfo.optString("DwellingType"));
                                    }
                                    if (jobjDwellinginfo.optString("DwellOwnership") != null && !jobjDwellinginfo.optString("DwellOwnership").equalsIgnoreCase("")) {
                                        owner_id = Integer.parseInt(jobjDwellinginfo.optString("DwellOwnership"));
                                    }
                                    if (jobjDwellinginfo.optString("DwellingType_Desc") != null && !jobjDwellinginfo.optString("DwellingType_Desc").equalsIgnoreCase("")) {
                                        et_dwellingtype.setText(jobjDwellinginfo.optString("DwellingType_Desc"));
                                    }
                                    if (jobjDwellinginfo.optString("DwellOwnership_Desc") != null && !jobjDwellinginfo.optString("DwellOwnership_Desc").equalsIgnoreCase("")) {
                                        et_ownership.setText(jobjDwellinginfo.optString("DwellOwnership_Desc"));
                                    }

                                    if (jobjDwellinginfo.optString("LandlordsName") != null && !jobjDwellinginfo.optString("LandlordsName").equalsIgnoreCase("")) {
                                        et_landlord_name.setText(jobjDwellinginfo.optString("LandlordsName"));
                                    }
                                    if (jobjDwellinginfo.optString("LandlordsMobileNo") != null && !jobjDwellinginfo.optString("LandlordsMobileNo").equalsIgnoreCase("")) {
                                        et_landlord_mobileno.setText(jobjDwellinginfo.optString("LandlordsMobileNo"));
                                    }
                                    if (jobjDwellinginfo.optString("LandlordAddress") != null && !jobjDwellinginfo.optString("LandlordAddress").equalsIgnoreCase("")) {
                                        et_landlord_address.setText(jobjDwellinginfo.optString("LandlordAddress"));
                                    }

                                    // A value of "true" in any case shows the localized yes text;
                                    // any other non-empty value shows the
                                    // Efficiency_registration_rdb_pool text. Submit treats
                                    // anything but the yes text as "0", so "false" round-trips as
                                    // "0".
                                    if (jobjDwellinginfo.optString("IsLowincomeAssist") != null && !jobjDwellinginfo.optString("IsLowincomeAssist").equalsIgnoreCase("")) {
                                        islowincomeassist = jobjDwellinginfo.optString("IsLowincomeAssist");
                                        if(jobjDwellinginfo.optString("IsLowincomeAssist").equalsIgnoreCase("true")){
                                            et_low_income.setText(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()));
                                        }else{
                                            et_low_income.setText(getDBNew().getControlText(getString(R.string.Efficiency_registration_rdb_pool), getLanguageCode()));
                                        }
                                    }
                                    // Same mapping as the low-income flag: "true" shows the yes
                                    // text, anything else the other label.
                                    if (jobjDwellinginfo.optString("IsIncludeElec") != null && !jobjDwellinginfo.optString("IsIncludeElec").equalsIgnoreCase("")) {
                                        isIncludeElec = jobjDwellinginfo.optString("IsIncludeElec");
                                        if(jobjDwellinginfo.optString("IsIncludeElec").equalsIgnoreCase("true")){
                                            et_subsidy_home.setText(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()));
                                        }else{
                                            et_subsidy_home.setText(getDBNew().getControlText(getString(R.string.Efficiency_registration_rdb_pool), getLanguageCode()));
                                        }
                                    }
                                    // Same mapping again. Submit turns the yes text into "True"
                                    // and anything else into "False" for this flag.
                                    if (jobjDwellinginfo.optString("IsResidentHCare") != null && !jobjDwellinginfo.optString("IsResidentHCare").equalsIgnoreCase("")) {
                                        isHcare = jobjDwellinginfo.optString("IsResidentHCare");
                                        if(jobjDwellinginfo.optString("IsResidentHCare").equalsIgnoreCase("true")){
                                            et_residal_healthcare.setText(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()));
                                        }else{
                                            et_residal_healthcare.setText(getDBNew().getControlText(getString(R.string.Efficiency_registration_rdb_pool), getLanguageCode()));
                                        }
                                    }
                                }

                            }
                            // Only the first unearned income element fills the unearned income
                            // fields.
                            if (jresult.getJSONObject(i).optString("UnEarninfo") != null && !jresult.getJSONObject(i).optString("UnEarninfo").equalsIgnoreCase("")) {
                                String strUnEarninfo = jresult.getJSONObject(i).optString("UnEarninfo");
                                JSONArray jUnearnedInfo = new JSONArray(strUnEarninfo);
                                if (jUnearnedInfo.length() > 0) {
                                    JSONObject jobjUserEarnedinfo = jUnearnedInfo.getJSONObject(0);

                                    if (jobjUserEarnedinfo.optString("Frequency") != null && !jobjUserEarnedinfo.optString("Frequency").equalsIgnoreCase("")) {
                                        frequency_id = Integer.parseInt(jobjUserEarnedinfo.optString("Frequency"));
                                    }
                                    if (jobjUserEarnedinfo.optString("Frequency_Desc") != null && !jobjUserEarnedinfo.optString("Frequency_Desc").equalsIgnoreCase("")) {
                                        et_frequency.setText(jobjUserEarnedinfo.optString("Frequency_Desc"));
                                    }
                                    if (jobjUserEarnedinfo.optString("IsUnearnedSIncome") != null && !jobjUserEarnedinfo.optString("IsUnearnedSIncome").equalsIgnoreCase("")) {

                                        isunearned= jobjUserEarnedinfo.optString("IsUnearnedSIncome");
                                    }
                                    if (jobjUserEarnedinfo.optString("IsUnearnedSIncome_Desc") != null && !jobjUserEarnedinfo.optString("IsUnearnedSIncome_Desc").equalsIgnoreCase("")) {
                                        String isUnearnedSIncome_Desc=jobjUserEarnedinfo.optString("IsUnearnedSIncome_Desc");
                                        et_source_unearned_income.setText(isUnearnedSIncome_Desc);

                                        // Same visibility rule as the "unearnedincome" case in
                                        // setUIArguments: only the localized yes text shows the
                                        // unearned details, the utility header and the utility
                                        // panel; any other answer hides all three.
                                        if(!isUnearnedSIncome_Desc.equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()))){
                                            rel_unearned_income_hide_Show.setVisibility(View.GONE);
                                            rel_utility_info.setVisibility(View.GONE);
                                            cv_utility_info.setVisibility(View.GONE);
                                        }else{
                                            rel_unearned_income_hide_Show.setVisibility(View.VISIBLE);
                                            rel_utility_info.setVisibility(View.VISIBLE);
                                            cv_utility_info.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (jobjUserEarnedinfo.optString("IncomeType") != null && !jobjUserEarnedinfo.optString("IncomeType").equalsIgnoreCase("")) {
                                        // The IncomeType value is shown as received. At submit it
                                        // must equal one of the incomeTypeArray labels to be
                                        // turned into a code; otherwise the tag is omitted.
                                        et_income_type.setText(jobjUserEarnedinfo.optString("IncomeType"));
                                    }
                                    if (jobjUserEarnedinfo.optString("PersonReceiving") != null && !jobjUserEarnedinfo.optString("PersonReceiving").equalsIgnoreCase("")) {
                                        et_person_receiving.setText(jobjUserEarnedinfo.optString("PersonReceiving"));
                                    }
                                    if (jobjUserEarnedinfo.optString("GrossAmount") != null && !jobjUserEarnedinfo.optString("GrossAmount").equalsIgnoreCase("")) {
                                        et_gross_amt.setText(jobjUserEarnedinfo.optString("GrossAmount"));
                                    }

                                }
                            }
                            // The first fuel element is read without a length check, so an empty
                            // array makes getJSONObject(0) throw. The outer catch absorbs that,
                            // and the remaining fuel fields stay as they were.
                            if (jresult.getJSONObject(i).optString("Fuelinfo") != null && !jresult.getJSONObject(i).optString("Fuelinfo").equalsIgnoreCase("")) {
                                String strFuelinfo = jresult.getJSONObject(i).optString("Fuelinfo");
                                JSONArray jSupplierinfo = new JSONArray(strFuelinfo);
                                JSONObject jobjSupplierinfo = jSupplierinfo.getJSONObject(0);

                                if (jobjSupplierinfo.optString("PrimaryFuelType") != null && !jobjSupplierinfo.optString("PrimaryFuelType").equalsIgnoreCase("")) {
                                    // Fuel type names are shown. At submit they are matched
                                    // against PrimaryFuels and SecondaryFuels to send the type
                                    // IDs.
                                    et_pri_heat_fuel.setText(jobjSupplierinfo.optString("PrimaryFuelType"));
                                }
                                if (jobjSupplierinfo.optString("SecondaryFuelType") != null && !jobjSupplierinfo.optString("SecondaryFuelType").equalsIgnoreCase("")) {
                                    et_sec_heat_fuel.setText(jobjSupplierinfo.optString("SecondaryFuelType"));
                                }
                                if (jobjSupplierinfo.optString("PrimaryFuelSupplierName") != null && !jobjSupplierinfo.optString("PrimaryFuelSupplierName").equalsIgnoreCase("")) {
                                    et_pri_heat_fuel_supplier_name.setText(jobjSupplierinfo.optString("PrimaryFuelSupplierName"));
                                }
                                if (jobjSupplierinfo.optString("SecondaryFuelSupplierName") != null && !jobjSupplierinfo.optString("SecondaryFuelSupplierName").equalsIgnoreCase("")) {
                                    et_sec_heat_fuel_supplier_name.setText(jobjSupplierinfo.optString("SecondaryFuelSupplierName"));
                                }
                                if (jobjSupplierinfo.optString("PrimaryFuelAccount") != null && !jobjSupplierinfo.optString("PrimaryFuelAccount").equalsIgnoreCase("")) {
                                    et_pri_heat_fuel_accnt.setText(jobjSupplierinfo.optString("PrimaryFuelAccount"));
                                }
                                if (jobjSupplierinfo.optString("SecondaryFuelAccount") != null && !jobjSupplierinfo.optString("SecondaryFuelAccount").equalsIgnoreCase("")) {
                                    et_sec_heat_fuel_accnt.setText(jobjSupplierinfo.optString("SecondaryFuelAccount"));
                                }

                                if (jobjSupplierinfo.optString("PrimaryFuelTypeID") != null && !jobjSupplierinfo.optString("PrimaryFuelTypeID").equalsIgnoreCase("")) {
                                    primaryfuel_id = Integer.parseInt(jobjSupplierinfo.optString("PrimaryFuelTypeID"));
                                }
                                if (jobjSupplierinfo.optString("SecondaryFuelTypeID") != null && !jobjSupplierinfo.optString("SecondaryFuelTypeID").equalsIgnoreCase("")) {
                                    secondaryfuel_id = Integer.parseInt(jobjSupplierinfo.optString("SecondaryFuelTypeID"));
                                }
                            }
                        }

                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Loads the primary heating fuel choices into PrimaryFuels, for the picker and for the
     * name-to-ID lookup on submit.
     */
    private class GetPrimaryFuelTask extends AsyncTask<String, Void, String> {
        String result = "";
        protected Context applicationContext;

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);
        }

        @Override
        protected String doInBackground(String... aurl) {
            // Uses only the login token and user id, not the account number or session code.
            result = (WebServicesPost.getprimaryfueltype(getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                    getSharedpref().loadPreferences(Constant.Companion.getUSERID())));
            return null;
        }

        protected void onPostExecute(String unused) {
            try {
                SCMProgressDialog.hideProgressDialog();
                if (result != null && result.length() > 0) {
                    // The list is replaced only when a non-empty response arrives, so a failed
                    // call keeps the previous list, or null on first load.
                    PrimaryFuels = new ArrayList<>();
                    JSONObject jsonobj = new JSONObject(result);
                    String strResult =jsonobj.optString("GetPrimaryFuelTypeMobResult");

                    JSONArray jresult = new JSONArray(strResult);
                    if (jresult.length() > 0) {
                        for (int i = 0; i < jresult.length(); i++) {
                            LowIncome_Object_Dataset mLowIncome_Object_Dataset = new LowIncome_Object_Dataset();

                            // Each FuelName becomes the display name and each ID the object id.
                            // The other lookup tasks fill LowIncome_Object_Dataset the same way,
                            // with their own name keys.
                            if (jresult.getJSONObject(i).optString("FuelName") != null) {
                                mLowIncome_Object_Dataset.setObjectName(jresult.getJSONObject(i).optString("FuelName"));
                            }
                            if (jresult.getJSONObject(i).optString("ID") != null) {
                                mLowIncome_Object_Dataset.setObjectID(jresult.getJSONObject(i).optString("ID"));
                            }
                            PrimaryFuels.add(mLowIncome_Object_Dataset);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Loads the secondary heating fuel choices into SecondaryFuels; same flow as
     * GetPrimaryFuelTask.
     */
    private class GetSecondaryFuelTask extends AsyncTask<String, Void, String> {
        String result = "";
        protected Context applicationContext;

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                result = (WebServicesPost.getsecondaryfueltype(getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                        getSharedpref().loadPreferences(Constant.Companion.getUSERID())));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String unused) {
            try {
                SCMProgressDialog.hideProgressDialog();
                if (result != null && result.length() > 0) {
                    SecondaryFuels = new ArrayList<>();
                    JSONObject jsonobj = new JSONObject(result);
                    // The result key must match the response exactly as spelled here, Secondry
                    // included.
                    String strResult =jsonobj.optString("GetSecondryFuelTypeMobResult");

                    JSONArray jresult = new JSONArray(strResult);
                    if (jresult.length() > 0) {
                        for (int i = 0; i < jresult.length(); i++) {
                            LowIncome_Object_Dataset mLowIncome_Object_Dataset = new LowIncome_Object_Dataset();

                            if (jresult.getJSONObject(i).optString("FuelName") != null) {
                                mLowIncome_Object_Dataset.setObjectName(jresult.getJSONObject(i).optString("FuelName"));
                            }
                            if (jresult.getJSONObject(i).optString("ID") != null) {
                                mLowIncome_Object_Dataset.setObjectID(jresult.getJSONObject(i).optString("ID"));
                            }
                            SecondaryFuels.add(mLowIncome_Object_Dataset);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Loads the cities, states and countries for the zip code stored in shared preferences,
     * filling cityList, stateList and countryList from one response.
     */
    private class GetCityStateAndCountryTask extends AsyncTask<String, Void, String> {
        String result = "";
        protected Context applicationContext;
        /**
         * Reused for every item in all three loops; a fresh object is assigned before each add, so
         * list entries are distinct.
         */
        LowIncome_Object_Dataset mLowIncome_object_dataset;

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                result = (WebServicesPost.getcitystateandcountry(getSharedpref().loadPreferences(Constant.Companion.getZipcode())));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The return value is unused; results pass through the result field.
            return "";
        }

        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            try {
                SCMProgressDialog.hideProgressDialog();
                if (result != null && result.length() > 0) {

                    JSONObject jsonobj = new JSONObject(result);
                    String strResult =jsonobj.optString("GetCityStateAndCountryMobResult");

                    // The inner value is a JSON object whose Cities, States and Countries values
                    // are themselves string-encoded arrays.
                    JSONObject jobjresult = new JSONObject(strResult);
                    if (jobjresult.optString("Cities") != null && !jobjresult.optString("Cities").equalsIgnoreCase("")) {
                        // Each list is replaced only when its own key is present and non-empty, so
                        // a response without States keeps the old stateList.
                        cityList = new ArrayList<>();
                        JSONArray jresult = new JSONArray(jobjresult.optString("Cities"));

                        for (int i = 0; i < jresult.length(); i++) {
                            mLowIncome_object_dataset = new LowIncome_Object_Dataset();

                            if (jresult.getJSONObject(i).optString("CityName") != null) {
                                mLowIncome_object_dataset.setObjectName(jresult.getJSONObject(i).optString("CityName"));
                            }
                            if (jresult.getJSONObject(i).optString("CityID") != null) {
                                mLowIncome_object_dataset.setObjectID(jresult.getJSONObject(i).optString("CityID"));
                            }
                            cityList.add(mLowIncome_object_dataset);
                        }
                    }

                    if (jobjresult.optString("States") != null && !jobjresult.optString("States").equalsIgnoreCase("")) {
                        stateList = new ArrayList<>();
                        JSONArray jresult = new JSONArray(jobjresult.optString("States"));

                        for (int i = 0; i < jresult.length(); i++) {
                            mLowIncome_object_dataset = new LowIncome_Object_Dataset();

                            if (jresult.getJSONObject(i).optString("StateCode") != null) {
                                // The state code is the display name, so pickers and the et_state
                                // field show codes, and submit matches by code.
                                mLowIncome_object_dataset.setObjectName(jresult.getJSONObject(i).optString("StateCode"));
                            }
                            if (jresult.getJSONObject(i).optString("StateID") != null) {
                                mLowIncome_object_dataset.setObjectID(jresult.getJSONObject(i).optString("StateID"));
                            }
                            stateList.add(mLowIncome_object_dataset);
                        }
                    }
                    if (jobjresult.optString("Countries") != null && !jobjresult.optString("Countries").equalsIgnoreCase("")) {
                        countryList = new ArrayList<>();
                        JSONArray jresult = new JSONArray(jobjresult.optString("Countries"));

                        for (int i = 0; i < jresult.length(); i++) {
                            mLowIncome_object_dataset = new LowIncome_Object_Dataset();

                            if (jresult.getJSONObject(i).optString("CountryName") != null) {
                                mLowIncome_object_dataset.setObjectName(jresult.getJSONObject(i).optString("CountryName"));
                            }
                            if (jresult.getJSONObject(i).optString("CountryID") != null) {
                                mLowIncome_object_dataset.setObjectID(jresult.getJSONObject(i).optString("CountryID"));
                            }
                            countryList.add(mLowIncome_object_dataset);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Loads the dwelling types into dwellingList, used by the dwelling picker and by the submit
     * lookup.
     */
    private class GetDwellingInfo extends AsyncTask<String, Void, String> {
        String result = "";
        protected Context applicationContext;

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);
        }

        @Override
        protected String doInBackground(String... aurl) {
            result = (WebServicesPost.getdwellinginfo(getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                    getSharedpref().loadPreferences(Constant.Companion.getUSERID())));
            return null;
        }

        protected void onPostExecute(String unused) {
            try {
                SCMProgressDialog.hideProgressDialog();
                if (result != null && result.length() > 0) {
                    dwellingList = new ArrayList<>();
                    JSONObject jsonobj = new JSONObject(result);
                    String strResult =jsonobj.optString("GetDwellingTypeMobResult");

                    JSONArray jresult = new JSONArray(strResult);
                    if (jresult.length() > 0) {
                        for (int i = 0; i < jresult.length(); i++) {
                            LowIncome_Object_Dataset mLowIncome_Object_Dataset = new LowIncome_Object_Dataset();

                            if (jresult.getJSONObject(i).optString("DwellingName") != null) {
                                mLowIncome_Object_Dataset.setObjectName(jresult.getJSONObject(i).optString("DwellingName"));
                            }
                            if (jresult.getJSONObject(i).optString("ID") != null) {
                                mLowIncome_Object_Dataset.setObjectID(jresult.getJSONObject(i).optString("ID"));
                            }
                            dwellingList.add(mLowIncome_Object_Dataset);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Loads the pay frequency choices into frequencyList. The list is shared by the frequency
     * picker, the earned income screen and both income XML builders.
     */
    private class GetFrequencyOfPayment extends AsyncTask<String, Void, String> {
        String result = "";
        protected Context applicationContext;

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                result = (WebServicesPost.getoftenpaidinfo(getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                        getSharedpref().loadPreferences(Constant.Companion.getUSERID())));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String unused) {
            try {
                SCMProgressDialog.hideProgressDialog();
                if (result != null && result.length() > 0) {
                    frequencyList = new ArrayList<>();
                    JSONObject jsonobj = new JSONObject(result);
                    String strResult =jsonobj.optString("GetApplicantOftenPaidMobResult");

                    JSONArray jresult = new JSONArray(strResult);
                    if (jresult.length() > 0) {
                        for (int i = 0; i < jresult.length(); i++) {
                            LowIncome_Object_Dataset mLowIncome_Object_Dataset = new LowIncome_Object_Dataset();

                            if (jresult.getJSONObject(i).optString("PaidName") != null) {
                                mLowIncome_Object_Dataset.setObjectName(jresult.getJSONObject(i).optString("PaidName"));
                            }
                            if (jresult.getJSONObject(i).optString("ID") != null) {
                                mLowIncome_Object_Dataset.setObjectID(jresult.getJSONObject(i).optString("ID"));
                            }
                            frequencyList.add(mLowIncome_Object_Dataset);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Posts the registration. It builds the three XML strings, shows the server's message, and
     * reloads household data when the status is "1".
     */
    private class LowIncomeRegisterTask extends
            AsyncTask<LowIncome_Register_dataset, Void, String> {
        String result = "";
        LowIncome_Register_dataset mLowIncome_Register_dataset;
        protected Context applicationContext;

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);
        }

        @Override
        protected String doInBackground(LowIncome_Register_dataset... params) {
            // The dataset is the single execute argument built by the submit handler.
            mLowIncome_Register_dataset = params[0];
            try {

                // All three strings are built here in the background. They read the static member
                // and source lists, frequencyList and the unearned income field texts as they are
                // at this moment.
                String strFamilyinfo = convertMemberStringToXML();
                String strEarninfo = convertSourcesStringToXML();
                String strUnEarninfo = convertUnearnedIncomeStringToXML();

                // Sent with the stored default account number and session code, the dataset, and
                // the family, earned income and unearned income strings, in that order.
                result = (WebServicesPost.registerLowIncomeEligibility(getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                        getSharedpref().loadPreferences(Constant.Companion.getSessionCode()),
                        mLowIncome_Register_dataset, strFamilyinfo,strEarninfo,strUnEarninfo));

               } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The returned value is not the response; onPostExecute reads the response from
            // this.result.
            return "";
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            SCMProgressDialog.hideProgressDialog();

            try {

                // The parameter named result shadows the field, so this.result is needed to reach
                // the response. An empty response makes this constructor throw, and the catch then
                // skips the dialog.
                JSONObject jsonObject = new JSONObject(this.result);// final service result
                String strResult =jsonObject.optString("GetSetApplicantHouseholdInformationMobResult");
                JSONArray jarry=new JSONArray(strResult);

                // Status and Message come from the first element of the string-encoded result
                // array.
                String statusStr = jarry.optJSONObject(0).optString("Status");
                String msgStr = jarry.optJSONObject(0).optString("Message");

                    // The server message is shown whether or not the submission succeeded.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                    builder.setMessage(msgStr)
                            .setCancelable(false)
                            .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.dismiss();
                                        }
                                    });

                    final AlertDialog alert = builder.create();
                    alert.show();

                // On status "1" the household data is fetched again. That refreshes the address,
                // dwelling, unearned income and fuel fields, but not members or earned income,
                // because their static lists are no longer null.
                if(statusStr.equalsIgnoreCase("1")){
                    GetHouseholdInfoTask task = new GetHouseholdInfoTask();
                    task.applicationContext = getActivity();
                    task.execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Must be implemented by the hosting activity; onAttach casts the context to it.
     */
    public interface EnergyEfficiency_LowIncome_Register_Fragment_Listener {
        /**
         * Opens the earned income sources screen with the frequency list for its pay frequency
         * choices.
         */
        public void lowIncome_Sources_Fragment_Selected(ArrayList<LowIncome_Object_Dataset> frequencyList);
        /**
         * Opens a picker for the option key given in from. The list carries the choices for lookup
         * pickers and is null for the others, even though the parameter is named frequencyList.
         */
        public void lowIncome_register_option_selected(String from,ArrayList<LowIncome_Object_Dataset> frequencyList);
        /**
         * Opens the household members screen.
         */
        public void lowIncome_Members_Fragment_Selected();
    }

    /**
     * Receives a pick from the host's picker screens. The Bundle's "Type" string must equal the
     * option key sent through lowIncome_register_option_selected, and "selecteditemvalue" is the
     * text shown. The work is posted to the UI thread, so the host may call this from any thread
     * while the fragment is attached.
     */
    public void setUIArguments(final Bundle bd) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null bundle is ignored. The checks are independent ifs, so only the case
                    // matching Type applies, and an unknown Type changes nothing.
                    if (bd != null) {
                        if (bd.getString("Type").equalsIgnoreCase("primaryfuel")) {
                            et_pri_heat_fuel.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("secondaryfuel")) {
                            et_sec_heat_fuel.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("healthcare")) {
                            et_residal_healthcare.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("subsidizedhome")) {
                            et_subsidy_home.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("incomeassistance")) {
                            et_low_income.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("city")) {
                            et_city.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("mcity")) {
                            et_mailing_city.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("state")) {
                            et_state.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("mstate")) {
                            et_mailing_state.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("country")) {
                            et_country.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("mcountry")) {
                            et_mailing_country.setText(bd.getString("selecteditemvalue"));
                        }
                        // Besides storing the answer, this applies the same visibility rule as the
                        // household load: the localized yes text shows the unearned details and
                        // the utility section, and anything else hides them.
                        if (bd.getString("Type").equalsIgnoreCase("unearnedincome")) {
                            et_source_unearned_income.setText(bd.getString("selecteditemvalue"));
                            if (et_source_unearned_income.getText().toString().equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()))) {
                                rel_unearned_income_hide_Show.setVisibility(View.VISIBLE);
                                rel_utility_info.setVisibility(View.VISIBLE);
                                cv_utility_info.setVisibility(View.VISIBLE);
                            } else {
                                rel_unearned_income_hide_Show.setVisibility(View.GONE);
                                rel_utility_info.setVisibility(View.GONE);
                                cv_utility_info.setVisibility(View.GONE);
                            }
                        }

                        // The income type text is stored as picked.
                        // convertUnearnedIncomeStringToXML later turns it into a code through
                        // incomeTypeArray.
                        if (bd.getString("Type").equalsIgnoreCase("incometype")) {
                            et_income_type.setText(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("frequency")) {
                            et_frequency.setText(bd.getString("selecteditemvalue"));
                        }
                        // The dwelling text is matched by name against dwellingList on submit.
                        if (bd.getString("Type").equalsIgnoreCase("dwelling")) {
                            et_dwellingtype.setText(bd.getString("selecteditemvalue"));
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
