/*
 * Shows the signed-in user's accounts, either as a swipeable, searchable list of property rows or,
 * in mailing mode, as one communication address, depending on the "from" argument. onCreateView
 * sets up the preferences, the DB helper and the MyAccountmanager, binds the views, loads the
 * stored default account number and calls callDataTask. Every network reply comes back through
 * onAPIResponse or the error callbacks, keyed by the same command string that started the request.
 * Row actions in RecyclerViewAdapter start further requests: a radio tap changes the default
 * account, a swipe-delete removes an account, and "view plan" fetches meter types. Those actions
 * share state through the fields accountnumber, previousaccountNumber, planaccountnumber and
 * strFrom, which the callbacks later read.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.Settings_Drawer_Activity;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.Properties_detail_dataset;
import com.pelnelio.enstar.myaccount.model.data.State_PropertyAddress_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_propertyaddrs_dataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the OnAPIResponseListener when it builds the MyAccountmanager, so every request
 * made here reports back to the callback methods below. It also registers itself on sv_message, so
 * typing in the search box drives the adapter filter.
 */
public class MyAccount_Properties_details_Fragment extends Fragment implements OnAPIResponseListener, SearchView.OnQueryTextListener {
    private static final String TAG = MyAccount_Properties_details_Fragment.class.getSimpleName();
    ArrayList<State_PropertyAddress_dataset> StateArray = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares one list. Each successful
     * LOAD_PROPERTIES_DETAILS replaces it with the parsed list, and setupAdapter hands that same
     * reference to a new adapter.
     */
    public static ArrayList<Properties_detail_dataset> arrListPropertiesDetails = new ArrayList<Properties_detail_dataset>();
    Properties_detail_dataset Propertiesdatarow;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter adapter;
    boolean isPOBox = false;
    ScmDBHelper DBNew = null;
    String languageCode;
    Dialog planDialog;
    String SelectedZipCityId = "";
    String SelectedStateId = "";
    String SelectedStateIdforvalidation = "";
    String City = "";
    String State = "";
    String Zip = "";
    String Address1 = "";
    String Address2 = "";
    ArrayList<ZipCode_propertyaddrs_dataset> zip_list_datasets = new ArrayList<>();
    String selectedState = "";
    String selectedZip = "";
    String addressid = "";
    TextView title;
    TextView tv_dialog_title;
    TextView tv_property_select;
    TextView tv_mailing_address;
    TextView power_plan_detail;
    TextView power_plan_text, water_plan_text;
    TextView water_plan_detail;
    TextView gas_plan_text;
    TextView electricvichel_plan_text;
    TextView gas_plan_detail;
    RelativeLayout cv_property_detail;
    TextView electricvichel_plan_detail;
    LinearLayout pp, wp, gp, evp;
    TextView btnPlus;
    private LinearLayout ll_SwiprRefresh;
    TextView iv_searchicon;
    private LinearLayout searchlayout;
    private SearchView sv_message;
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout ll_standard, ll_state;
    RadioButton rb_standard;
    RadioButton rb_po_box;
    RadioGroup rg_address;
    LinearLayout li_zip_code, li_po_box;
    AutoCompleteTextView et_zip_code;
    EditText et_state_detail, et_city_name;
    EditText et_po_box;
    EditText et_address_line_1;
    EditText et_address_line_2;
    EditText et_country;
    TextView tv_zip_code;
    TextView tv_city_name;
    TextView tv_state;
    TextView tv_po_box;
    TextView tv_country;
    TextView tv_address_line_1;
    TextView tv_address_line_2;
    Button btn_update;
    Button bt_validate;
    /**
     * Holds the current default account number. It is loaded from preferences in onCreateView and
     * changed by a radio tap or a rollback. onBindViewHolder checks the radio of the row whose
     * account number equals this value, ignoring case.
     */
    String accountnumber = "";
    /**
     * Holds the account of the row whose "view plan" was last tapped. The PROPERTIES_METER_TYPE
     * reply is matched against this value, not against accountnumber.
     */
    String planaccountnumber = "";
    /**
     * Holds the "from" argument. "myaccount_mailing" and "myaccount_property" choose the two named
     * modes, and any other value uses the plain list mode with pull-to-refresh shown.
     */
    String strFrom = "";
    private String selectedZipcode;
    /**
     * Holds the utility account number of the row last picked by radio. proceedAfterUpateAddress
     * writes it to preferences only when it is non-empty.
     */
    private String selectedutilityNumber;
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    RelativeLayout rl_state;
    public int checkeditem = -1;

    /**
     * Holds the role id of the row last picked by radio. proceedAfterUpateAddress saves it as the
     * stored role.
     */
    String Role_Value = "";

    private MyAccountmanager myAccountManager;

    AlertDialog.Builder builder;

    TextAwesome tv_back;
    TextView tv_headerdetail, tv_modulename;
    /**
     * Holds the stored meter-type preference, converted to a list once in onCreateView.
     */
    List<String> meterTypeHideShow = null;

    public Dialog edit_MA_dialog;
    TextAwesome iv_cross;

    /**
     * Builds and shows a new plan dialog each time it is called, and rebinds the text and row
     * fields to that dialog's views. Each of the four utilities ends up in one of three states: it
     * shows the plan text, it shows the localized "N/A" label, or its row is hidden. The caller
     * passes "" for any utility whose code is absent from the account's MeterType list.
     */
    private void DisplayPlanDialog(String power_plan, String ev_plan, String waterplan, String gas_plan) {
        planDialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        planDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        planDialog.setContentView(R.layout.plandialog); // inflating view
        // The dialog cannot be cancelled, so the cross icon below is the only way to close it.
        // That icon hides the keyboard for both the activity and the dialog before it dismisses.
        planDialog.setCancelable(false);

        tv_dialog_title = (TextView) planDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(DBNew.getControlText(getString(R.string.MyAccount_View_Plan), languageCode));
        tv_dialog_title.setTypeface(Typeface.DEFAULT_BOLD);

        power_plan_text = (TextView) planDialog.findViewById(R.id.power_plan_text);
        power_plan_text.setText(DBNew.getControlText(getString(R.string.Billing_RateAnalysis_PowerPlan), languageCode));
        power_plan_text.setTypeface(Typeface.DEFAULT_BOLD);

        water_plan_text = (TextView) planDialog.findViewById(R.id.water_plan_text);
        water_plan_text.setText(DBNew.getControlText(getString(R.string.Billing_RateAnalysis_Water), languageCode));
        water_plan_text.setTypeface(Typeface.DEFAULT_BOLD);

        gas_plan_text = (TextView) planDialog.findViewById(R.id.gas_plan_text);
        gas_plan_text.setText(DBNew.getControlText(getString(R.string.Billing_RateAnalysis_Gas), languageCode));
        gas_plan_text.setTypeface(Typeface.DEFAULT_BOLD);

        electricvichel_plan_text = (TextView) planDialog.findViewById(R.id.electricvichel_plan_text);
        electricvichel_plan_text.setText(DBNew.getControlText(getString(R.string.Billing_RateAnalysis_EVPlan), languageCode));
        electricvichel_plan_text.setTypeface(Typeface.DEFAULT_BOLD);

        power_plan_detail = (TextView) planDialog.findViewById(R.id.power_plan_detail);
        water_plan_detail = (TextView) planDialog.findViewById(R.id.water_plan_detail);
        gas_plan_detail = (TextView) planDialog.findViewById(R.id.gas_plan_detail);
        electricvichel_plan_detail = (TextView) planDialog.findViewById(R.id.electricvichel_plan_detail);
        pp = (LinearLayout) planDialog.findViewById(R.id.pp);
        wp = (LinearLayout) planDialog.findViewById(R.id.wp);
        gp = (LinearLayout) planDialog.findViewById(R.id.gp);
        evp = (LinearLayout) planDialog.findViewById(R.id.evp);
        iv_cross = (TextAwesome) planDialog.findViewById(R.id.iv_cross);
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {
                    Constant.Companion.keyboardhide(getActivity());
                    Constant.Companion.keyboardhideonDialog(getActivity(), planDialog);
                    planDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This check repeats for each utility. When isEmptyString does not flag the value, the
        // plan text is shown. When isEmptyString flags it but isEmpty does not, the "N/A" label
        // appears. When both flag it, the whole row is set to GONE.
        if (!SCMUtils.isEmptyString(power_plan)) {
            power_plan_detail.setText(power_plan);
        } else {
            if (!SCMUtils.isEmpty(power_plan)) {
                power_plan_detail.setText(DBNew.getControlText(getString(R.string.Usage_Na), languageCode));
            } else {
                pp.setVisibility(View.GONE);
            }
        }

        if (!SCMUtils.isEmptyString(waterplan)) {
            water_plan_detail.setText(waterplan);
        } else {
            if (!SCMUtils.isEmpty(waterplan)) {
                water_plan_detail.setText(DBNew.getControlText(getString(R.string.Usage_Na), languageCode));
            } else {
                wp.setVisibility(View.GONE);
            }
        }

        if (!SCMUtils.isEmptyString(gas_plan)) {
            gas_plan_detail.setText(gas_plan);
        } else {
            if (!SCMUtils.isEmpty(gas_plan)) {
                gas_plan_detail.setText(DBNew.getControlText(getString(R.string.Usage_Na), languageCode));
            } else {
                gp.setVisibility(View.GONE);
            }
        }

        if (!SCMUtils.isEmptyString(ev_plan)) {
            electricvichel_plan_detail.setText(ev_plan);
        } else {
            if (!SCMUtils.isEmpty(ev_plan)) {
                electricvichel_plan_detail.setText(DBNew.getControlText(getString(R.string.Usage_Na), languageCode));
            } else {
                evp.setVisibility(View.GONE);
            }
        }
        // The dialog is shown only after all four rows are resolved, so a hidden row never flashes
        // into view.
        planDialog.show();
    }

    /**
     * Both branches send the same LOAD_PROPERTIES_DETAILS request with the stored user id and
     * login token. The reply arrives in onAPIResponse, which fills either the mailing address or
     * the list.
     */
    private void callDataTask() {
        // The progress dialog opened here is closed in whichever callback handles the reply,
        // whether it succeeded or failed.
        SCMProgressDialog.showProgressDialog(getActivity());
        if (strFrom.equalsIgnoreCase("myaccount_property")) {
            myAccountManager.loadPropertiesDetails("LOAD_PROPERTIES_DETAILS", sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getLoginToken()));
        } else {
            myAccountManager.loadPropertiesDetails("LOAD_PROPERTIES_DETAILS", sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getLoginToken()));
        }
    }

    /**
     * Runs from onInternalServerError when the command is GET_PROPERTIES_ADDRESS_UPDATE, and makes
     * the radio pick stick. It writes the chosen account, the utility number and the role to
     * preferences, clears the cached access set, and tells the host activity. The message argument
     * is not read.
     */
    private void proceedAfterUpateAddress(String message) {
        try {
            SCMProgressDialog.hideProgressDialog();
        } catch (Exception e) {
        }
        try {
            // The order matters. The preferences must hold the new account and role before the
            // host's onradiobutton_selected runs, because that code may read them.
            sharedpref.savePreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER(), accountnumber);
            if (selectedutilityNumber != null && !selectedutilityNumber.isEmpty()) {
                sharedpref.savePreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER(), selectedutilityNumber);
            }
            sharedpref.savePreferences(Constant.Companion.getRoleId(), Role_Value);

            // after the account change, reset the cached access set
            GlobalAccess.getInstance().setNulltoAccessSet();

            // notify the host activity of the new default account
            if (getActivity() instanceof Settings_Drawer_Activity)
                ((Settings_Drawer_Activity) getActivity()).onradiobutton_selected();
            else
                ((Myaccount_Screen) getActivity()).onradiobutton_selected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up sv_message so it is expanded by default, has a submit button and shows a localized
     * hint. Each text change goes to onQueryTextChange on this fragment.
     */
    private void setupSearchView() {
        try {
            sv_message.setIconifiedByDefault(false);
            sv_message.setOnQueryTextListener(this);
            sv_message.setSubmitButtonEnabled(true);
            sv_message.setQueryHint(DBNew.getControlText(getString(R.string.Notification_Search), languageCode));
            // Clearing focus stops the search box from taking the keyboard as soon as the fragment
            // is created.
            sv_message.clearFocus();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancellable dialog with a localized title and OK button. The message is
     * concatenated with "" so a null message prints as "null" and does not throw. Pressing OK
     * hides the keyboard before the dialog is dismissed.
     */
    public void alertmessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
        builder.setMessage("" + message)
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

    /**
     * Routes each reply by its command string. A case runs only when data is non-null, the command
     * is non-null and isSucceeded() is true. Every other reply falls to the final else. A command
     * with no matching case, such as GET_PROPERTIES_ADDRESS_UPDATE, leaves the switch with no
     * effect.
     */
    @Override
    public void onAPIResponse(AppData data, String apiCommand) {
        if (data != null && apiCommand != null && data.isSucceeded()) {
            switch (apiCommand) {
                case "LOAD_PROPERTIES_DETAILS":
                    try {
                        SCMProgressDialog.hideProgressDialog();
                    } catch (Exception e) {
                    }
                    // The cast assumes the parser returned an ArrayList of
                    // Properties_detail_dataset for this command. The static list is replaced, not
                    // merged.
                    arrListPropertiesDetails = (ArrayList<Properties_detail_dataset>) data.getData();
                    // An empty list counts as a failure. Both wait dialogs are closed, the
                    // server's error message is shown, and no adapter is built, so the last list
                    // on screen stays as it was.
                    if (arrListPropertiesDetails.size() > 0) {
                        // Mailing mode shows only the first entry's communication address. The
                        // other entries are ignored, and no adapter is created in this mode.
                        if (strFrom.equalsIgnoreCase("myaccount_mailing")) {
                            tv_mailing_address.setText(arrListPropertiesDetails.get(0).getCommunicationAddress());
                        } else {
                            // All other modes build a new adapter over the fresh list. Because
                            // setupAdapter also stops the swipe-refresh spinner, a pull-to-refresh
                            // ends here.
                            setupAdapter();
                        }
                    } else {
                        try {
                            ((BaseActivity) getActivity()).dismissWaitDialog();
                        } catch (Exception e) {
                        }

                        Utils.showAlert(getActivity(), data.getErrorMessage());
                        return;
                    }
                    break;

                // After a communication-address update, the server's message is shown. Pressing OK
                // starts a fresh list load, so the screen reflects the change.
                case "GET_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE":
                    try {
                        SCMProgressDialog.hideProgressDialog();
                    } catch (Exception e) {
                    }
                    try {
                        Constant.Companion.keyboardhide(getActivity());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // The title is HTML-formatted black text with the literal word "Alert".
                        // This is not a localized label like the titles of the other dialogs.
                        builder.setTitle(Html.fromHtml("<font color='#000000'>" + "Alert" + "</font>"));
                        builder.setMessage("" + data.getMessage())

                                .setCancelable(false)
                                .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // The progress dialog opens again before the reload, and
                                        // the LOAD_PROPERTIES_DETAILS case closes it.
                                        SCMProgressDialog.showProgressDialog(getActivity());
                                        if (strFrom.equalsIgnoreCase("myaccount_property")) {
                                            myAccountManager.loadPropertiesDetails("LOAD_PROPERTIES_DETAILS", sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getLoginToken()));
                                        } else {
                                            myAccountManager.loadPropertiesDetails("LOAD_PROPERTIES_DETAILS", sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getLoginToken()));
                                        }
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                // Handles the reply to a row delete. An empty message falls back to the localized
                // "service unavailable" text. Pressing OK calls callDataTask, so the deleted row
                // disappears only after the reload.
                case "MYACCOUNT_DELETE_PROPRTEY": {
                    try {
                        SCMProgressDialog.hideProgressDialog();
                    } catch (Exception e) {
                    }
                    String message = data.getMessage();
                    // Only an exactly empty message is replaced here. Any other text, even
                    // whitespace, is shown as it came from the server.
                    if (message.equalsIgnoreCase("")) {
                        message = DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                    builder.setMessage("" + message)
                            .setCancelable(false)
                            .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    try {
                                        dialog.dismiss();

                                        callDataTask();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                    break;
                }

                // This delete reply carries its message as the data payload, not in getMessage. A
                // null payload counts as failure and shows getErrorMessage, while an empty string
                // falls back to "service unavailable".
                case "GET_PROPERTIES_ADDRESS_DELETE":
                    try {
                        SCMProgressDialog.hideProgressDialog();
                    } catch (Exception e) {
                    }
                    String deletemessage = (String) data.getData();
                    if (deletemessage != null) {
                        if (deletemessage.equalsIgnoreCase("")) {
                            deletemessage = DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                        builder.setMessage("" + deletemessage)
                                .setCancelable(false)
                                .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        try {
                                            dialog.dismiss();

                                            callDataTask();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        try {
                            SCMProgressDialog.hideProgressDialog();
                        } catch (Exception e) {
                        }
                        Utils.showAlert(getActivity(), data.getErrorMessage());
                        return;
                    }
                    break;

                // The validation reply is a JSONArray, and only its first object is examined. If
                // City, State and Zip are all non-empty there, an alert is always shown; which
                // alert depends on the State comparison below.
                case "GET_PROPERTIES_ADDRESS_VALIDATE":
                    try {
                        SCMProgressDialog.hideProgressDialog();
                    } catch (Exception e) {
                    }
                    JSONArray response = (JSONArray) data.getData();
                    try {
                        if (!response.getJSONObject(0).optString("City").toString().equalsIgnoreCase("") &&
                                !response.getJSONObject(0).optString("State").toString().equalsIgnoreCase("") && !response.getJSONObject(0).optString("Zip").toString().equalsIgnoreCase("")) {
                            // The comparison ignores case. For example, a response State of "TX"
                            // with the field holding "tx" counts as equal and gives the "zip not
                            // valid" alert. A response of "CA" against "TX" gives the country
                            // alert instead.
                            if (!response.getJSONObject(0).optString("State").toString().equalsIgnoreCase(et_state_detail.getText().toString()))
                                Utils.showAlert(getActivity(), DBNew.getControlText("ML_MyAccount_Valid_Country", languageCode));
                            else
                                Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.MyAccount_zip_not_valid), languageCode));
                        } else {
                            // When any of the three fields is empty, the server error message is
                            // shown instead. An empty array makes getJSONObject(0) throw a
                            // JSONException, which the catch below only prints, so no alert
                            // appears.
                            try {
                                ((BaseActivity) getActivity()).dismissWaitDialog();
                            } catch (Exception e) {
                            }
                            Utils.showAlert(getActivity(), data.getErrorMessage());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // The meter-type reply arrives as a raw JSON string. It is parsed only when it is
                // neither "" nor "[]"; those two values give the error alert and an early return.
                case "PROPERTIES_METER_TYPE":
                    try {
                        SCMProgressDialog.hideProgressDialog();
                    } catch (Exception e) {

                    }
                    String str = (String) data.getData();
                    try {
                        if (!str.equalsIgnoreCase("") && !str.equalsIgnoreCase("[]")) {
                            org.json.JSONArray jsonoArray = new org.json.JSONArray(str);
                            if (jsonoArray.length() > 0) {
                                for (int i = 0; i < jsonoArray.length(); i++) {
                                    JSONObject jsonObject = jsonoArray.getJSONObject(i);
                                    // Only the entry whose AccountNumber matches the tapped
                                    // row's account opens a plan dialog. If none match, no
                                    // dialog is shown and no error appears.
                                    if (jsonObject.getString("AccountNumber").equalsIgnoreCase(planaccountnumber)) {
                                        String meterTypeList = jsonObject.getString("MeterType");
                                        // MeterType is split on bare commas, with no trimming.
                                        // "E,W" gives ["E","W"], so the power and water plans are
                                        // read. "E, W" gives " W", which does not equal "W", so
                                        // the water plan stays "".
                                        String solution[] = meterTypeList.split(",");
                                        String power_plan = "";
                                        String ev_plan = "";
                                        String water_plan = "";
                                        String gas_plan = "";
                                        // Each code is matched exactly and case-sensitively
                                        // against the split array. If "EV" is listed without "E",
                                        // the EV plan is filled but the power plan is not.
                                        if (Arrays.asList(solution).contains("E"))
                                            power_plan = jsonObject.getString("PowerPlan");
                                        if (Arrays.asList(solution).contains("EV"))
                                            ev_plan = jsonObject.getString("ElectricVehiclePlan");
                                        if (Arrays.asList(solution).contains("W"))
                                            water_plan = jsonObject.getString("WaterPlanName");
                                        if (Arrays.asList(solution).contains("G"))
                                            gas_plan = jsonObject.getString("GasPlanName");
                                        // A dialog opens for every array entry whose account
                                        // matches, so duplicate entries for one account open
                                        // stacked dialogs. A missing key makes getString throw a
                                        // JSONException, and that skips the dialog for this entry
                                        // and all later ones.
                                        DisplayPlanDialog(power_plan,ev_plan, water_plan, gas_plan);

                                    }

                                }
                            }
                        } else {
                            try {
                                SCMProgressDialog.hideProgressDialog();
                            } catch (Exception e) {
                            }

                            Utils.showAlert(getActivity(), data.getErrorMessage());
                            return;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        } else {
            // The progress dialog is closed in this catch-all branch too, so a failed or null
            // reply never leaves the spinner stuck.
            try {
                SCMProgressDialog.hideProgressDialog();
            } catch (Exception e) {
            }
            // RequestHandler hands over null data when an answer carries neither data nor a message.
            Utils.showAlert(getActivity(), data != null ? data.getErrorMessage() : DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
        }

    }

    /**
     * A reply that could not be parsed only closes the progress dialog and shows the localized
     * "service unavailable" text. No state is rolled back on this path.
     */
    @Override
    public void onAPIParsingException(JSONException e, String apicommand) {
        SCMProgressDialog.hideProgressDialog();
        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
    }

    /**
     * Handles a request-format failure the same way as a parsing failure: it closes the progress
     * dialog and shows the generic "service unavailable" message.
     */
    @Override
    public void onRequestFormatException(String errorMessage, String apicommand) {
        SCMProgressDialog.hideProgressDialog();
        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
    }

    /**
     * Handles every non-parsing failure. A no-network message shows the host's network alert.
     * Otherwise the action depends on the command: the default-account update goes to
     * proceedAfterUpateAddress, a delete failure uses the alert that removes the fragment, and
     * anything else may roll back the radio pick.
     */
    @Override
    public void onInternalServerError(String errorMessage, String apicommand) {
        try {
            SCMProgressDialog.hideProgressDialog();
        } catch (Exception e) {
        }
        // The match is a case-insensitive comparison with the shared no-network constant. Any
        // other wording falls through to the command checks below.
        if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE))
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        else {
            if (apicommand.equalsIgnoreCase("GET_PROPERTIES_ADDRESS_UPDATE")) {
                proceedAfterUpateAddress(errorMessage);
            } else if (apicommand.equalsIgnoreCase("MYACCOUNT_DELETE_PROPRTEY")) {
                // A failed delete does not reload the list. Utils.alertWithFragmentremove receives
                // the activity and the message instead.
                Utils.alertWithFragmentremove(getActivity(), errorMessage);
            } else {
                // Rollback after a failed change: the default-account preference and accountnumber
                // both go back to the previous number, then the list is redrawn. It runs only when
                // a previous number exists and differs from the current one.
                if (previousaccountNumber != null && !previousaccountNumber.isEmpty() && !previousaccountNumber.equalsIgnoreCase(accountnumber)) {
                    sharedpref.savePreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER(), previousaccountNumber);
                    accountnumber = previousaccountNumber;
                    mRecyclerView.getAdapter().notifyDataSetChanged(); // redraw the list so the radio buttons follow the restored account
                }
                Utils.showAlert(getActivity(), errorMessage);
            }

        }
    }

    /**
     * Returns DBNew.isFeatureShown as is.
     */
    private boolean isModuleShowInDB(String viewName) {
        boolean blnModuleNvigated = DBNew.isFeatureShown(viewName);
        return blnModuleNvigated;
    }

    /**
     * Runs the setup in a fixed order. First come the preferences, the DB helper, the language
     * code and the manager; then the views and mode; then the listeners; then the default account
     * and the first load. Each block sits in its own try, so a failure in the first block leaves
     * later fields null but the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_properties_details, container, false);
        try {
            // The application context is cast to GlobalAccess, so this fragment expects the app's
            // Application subclass to be GlobalAccess.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            this.sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

            // The manager is created with this fragment as its listener, so every manager call
            // made below replies through onAPIResponse or the error callbacks.
            this.myAccountManager = new MyAccountmanager(new MyAccountParser(), this);
            meterTypeHideShow = Constant.Companion.convertStringToArrayList(sharedpref.loadPreferences(Constant.Companion.getMeterType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tv_headerdetail = (TextView) v.findViewById(R.id.tv_headerdetail);

            // The title, search icon and plus button live in the host activity's layout, not in
            // this fragment's view. That is why they are found through getActivity() and can keep
            // their state after this fragment is gone.
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
            searchlayout = (LinearLayout) v.findViewById(R.id.searchlayout);
            sv_message = (SearchView) v.findViewById(R.id.sv_message);
            tv_modulename.setText(DBNew.getControlText("ML_MYACCOUNT_Lbl_BillingAddress", languageCode));
            btnPlus = (TextView) getActivity().findViewById(R.id.btn_Plus);
            // The plus button starts hidden, and only the property-mode branch below can show it.
            btnPlus.setVisibility(View.GONE);

            //Find Your Views

            mRecyclerView = (RecyclerView) v.findViewById(R.id.my_recycler_view);
            ll_SwiprRefresh = (LinearLayout) v.findViewById(R.id.ll_SwiprRefresh);
            swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
            tv_property_select = (TextView) v.findViewById(R.id.tv_property_select);
            tv_mailing_address = (TextView) v.findViewById(R.id.tv_mailing_address);
            cv_property_detail = (RelativeLayout) v.findViewById(R.id.cv_property_detail);


            // If the "from" argument is missing, strFrom becomes null. The equalsIgnoreCase call
            // on the next use then throws, and the catch skips the rest of the setup, including
            // the first data load.
            strFrom = getArguments().getString("from");

            iv_searchicon.setText(R.string.scm_search_icon_dark);
            // Mailing mode hides search and the plus button and shows the single-address card.
            // Property mode shows search, and shows the plus button only when the AddAccount
            // feature is on and the user has EditOnly access.
            if (strFrom.equalsIgnoreCase("myaccount_mailing")) {
                tv_property_select.setText(DBNew.getControlText("ML_SrvcRqust_div_MailAdd", languageCode));
                iv_searchicon.setVisibility(View.GONE);
                btnPlus.setVisibility(View.GONE);
                cv_property_detail.setVisibility(View.VISIBLE);
            } else if (strFrom.equalsIgnoreCase("myaccount_property")) {
                iv_searchicon.setVisibility(View.VISIBLE);
                if (DBNew.isFeatureShown("MyAccount.Profile.AddAccount")) {
                    if (GlobalAccess.getInstance().checkAccess("MyAccount.Profile.AddAccount.EditOnly")) {
                        btnPlus.setVisibility(View.VISIBLE);
                    }
                }
                tv_property_select.setText(DBNew.getControlText("ML_CONFIRM_BILL_Lbl_PropertyAddress", languageCode));
            } else {
                // Any other mode shows search and the pull-to-refresh container. It keeps the plus
                // button hidden and uses the property-address label.
                iv_searchicon.setVisibility(View.VISIBLE);
                btnPlus.setVisibility(View.GONE);
                tv_property_select.setText(DBNew.getControlText("ML_CONFIRM_BILL_Lbl_PropertyAddress", languageCode));
                ll_SwiprRefresh.setVisibility(View.VISIBLE);
            }

            // Scroll state changes are only logged, and scroll offsets are ignored. The vertical
            // LinearLayoutManager sets the list direction.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    Log.e("RecyclerView", "onScrollStateChanged");
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // A pull-to-refresh clears the search query without submitting it, then reloads. The
            // zero-delay post runs that work on a later pass of the main looper instead of inside
            // the refresh callback.
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {


                                    sv_message.setQuery("", false);
                                    callDataTask();


                                }
                            }, 0);
                        }
                    }
            );

            // The plus button casts the host to Myaccount_Screen and asks it to add an account. It
            // does this only when the network check passes; offline, the host's network alert is
            // shown.
            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (Utils.isNetworkConnected(getActivity())) {
                            Myaccount_Screen myaccount_screen = (Myaccount_Screen) getActivity();
                            myaccount_screen.onAddNewAccount();
                        } else {
                            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            setupSearchView();

            // The preference instance is fetched again. The first block's assignment fails if that
            // block threw, and this keeps sharedpref usable for the default-account read below.
            sharedpref = SharedprefStorage.getInstance(getActivity());
            // The default account must be loaded before rows are bound, because each row's radio
            // state and delete branch compare against it.
            accountnumber = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
            // The plus button is hidden again under any host other than Myaccount_Screen, even if
            // property mode showed it. Its click handler can only work with that host.
            if (!(getActivity() instanceof Myaccount_Screen)) {
                btnPlus.setVisibility(View.GONE);
            }
            // The first load runs on every view creation. In mailing mode the reply fills
            // tv_mailing_address; in other modes it builds the adapter.
            callDataTask();
            // The search icon toggles the search bar. Opening it clears the query and requests
            // focus with the keyboard. Closing it hides the bar and the keyboard and submits an
            // empty query, which resets the filter to the full list.
            iv_searchicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!searchlayout.isShown()) {
                        searchlayout.setVisibility(View.VISIBLE);
                        Constant.Companion.keyboardshow(getActivity());
                        sv_message.setQuery("", false);
                        sv_message.setIconified(true);
                        sv_message.setFocusable(true);
                        sv_message.requestFocusFromTouch();
                    } else {
                        searchlayout.setVisibility(View.GONE);
                        Constant.Companion.keyboardhide(getActivity());
                        sv_message.setQuery("", true);
                        sv_message.setIconified(false);
                        sv_message.setFocusable(false);
                        sv_message.clearFocus();
                    }
                }
            });

            // This runs last, after every view in the fragment layout exists, so findAlltexts on
            // the application object covers the whole tree.
            globalvariables.findAlltexts((ViewGroup) v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared search icon in the activity's header to its dark glyph when this
        // fragment is destroyed.
        iv_searchicon.setText(R.string.scm_search_icon_dark);
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            // The filter runs only after an adapter exists and the list has rows, so typing before
            // the first load or on an empty list does nothing. Returning false leaves the
            // SearchView's default handling in place.
            if (adapter != null && arrListPropertiesDetails != null && arrListPropertiesDetails.size() > 0) {
                adapter.getFilter().filter(newText);
                SLog.d(TAG, "character search : " + newText);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hides the soft keyboard each time the fragment becomes visible. A failure is only printed.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Constant.Companion.keyboardhide(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Creates a fresh adapter over the current static list on each successful load. Any filtered
     * view from before is dropped until the user types again.
     */
    public void setupAdapter() {
        try {
            adapter = new RecyclerViewAdapter(getActivity(), arrListPropertiesDetails);
            // Single mode in the swipe library lets only one row stay swiped open at a time;
            // opening another row closes the previous one.
            adapter.setMode(Attributes.Mode.Single);
            mRecyclerView.setAdapter(adapter);
            // Stops the pull-to-refresh spinner. Because this runs on each successful non-mailing
            // load, it also ends a refresh started by the swipe gesture.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the default account as it was before the latest radio tap. onInternalServerError uses
     * it to restore accountnumber and the preference when the change fails.
     */
    private String previousaccountNumber = "";

    /**
     * Binds Properties_detail_dataset rows to swipeable list items and filters them. originaldata
     * stays the full list, and filtereddata is what the list shows. Bound rows read the fragment's
     * strFrom, accountnumber and DBNew directly.
     */
    private class RecyclerViewAdapter extends RecyclerSwipeAdapter<RecyclerViewAdapter.SimpleViewHolder> implements Filterable {
        private Context context;
        private ArrayList<Properties_detail_dataset> originaldata = null;
        private ArrayList<Properties_detail_dataset> filtereddata = null;
        private ItemFilter mFilter = new ItemFilter();

        /**
         * Both references start as the same list object. The first filter run replaces
         * filtereddata with a new list and leaves originaldata as the full set.
         */
        public RecyclerViewAdapter(Context context, ArrayList<Properties_detail_dataset> list_data) {
            this.context = context;
            this.originaldata = list_data;
            this.filtereddata = list_data;
        }

        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listview_properties_details, parent, false);
            SimpleViewHolder viewHolder = new SimpleViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(SimpleViewHolder viewHolder, int position) {

            // The radio button is hidden when the visible list has at most one row. For example, a
            // search that narrows five rows to one hides the radio on that row.
            if (filtereddata.size() <= 1) {
                viewHolder.rb_properties.setVisibility(View.GONE);
            } else {
                viewHolder.rb_properties.setVisibility(View.VISIBLE);
            }
            // Each bind sets the pull-out mode and adds the right-edge drag again, pointing at the
            // row's "back" view that holds the delete action.
            viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.swipeLayout.findViewById(R.id.back));
            // Mailing mode hides delete, plan and role. Property mode shows delete and keeps plan
            // hidden. Other modes also turn off swiping in both directions.
            if (strFrom.equalsIgnoreCase("myaccount_mailing")) {
                viewHolder.tv_delete.setVisibility(View.GONE);
                viewHolder.tv_properties_plan_details.setVisibility(View.GONE);
                viewHolder.tv_role_id.setVisibility(View.GONE);
            } else if (strFrom.equalsIgnoreCase("myaccount_property")) {
                viewHolder.tv_delete.setVisibility(View.VISIBLE);
                viewHolder.tv_properties_plan_details.setVisibility(View.GONE);
            } else {
                viewHolder.tv_delete.setVisibility(View.GONE);
                viewHolder.tv_properties_plan_details.setVisibility(View.GONE);
                viewHolder.swipeLayout.setLeftSwipeEnabled(false);
                viewHolder.swipeLayout.setRightSwipeEnabled(false);
            }

            // The feature check runs after the mode branch and wins over it. With DeleteAccount
            // off, even property mode loses the delete action and swiping.
            if (!DBNew.isFeatureShown("MyAccount.Profile.DeleteAccount")){
                viewHolder.tv_delete.setVisibility(View.GONE);
                viewHolder.swipeLayout.setLeftSwipeEnabled(false);
                viewHolder.swipeLayout.setRightSwipeEnabled(false);
            }

            // Each clickable view stores its bind-time position as a tag. The click handlers read
            // the tag to find their row in filtereddata.
            viewHolder.rb_properties.setTag(position);
            viewHolder.ll_properties_details.setTag(position);
            viewHolder.tv_properties_plan_details.setTag(position);

            DBNew.getControlText(getString(R.string.MyAccount_ViewPlan), languageCode);

            // The localized "view plan" label is underlined from index 0 to its full length, so
            // the whole label looks like a link.
            String viewplan = DBNew.getControlText(getString(R.string.MyAccount_ViewPlan), languageCode);
            SpannableString content = new SpannableString(viewplan);
            content.setSpan(new UnderlineSpan(), 0, viewplan.length(), 0);
            viewHolder.tv_properties_plan_details.setText(content);
            viewHolder.tv_properties_plan_details.setTypeface(Typeface.DEFAULT_BOLD);


            viewHolder.tv_properties_details.setText(filtereddata.get(position).getProperty());
            viewHolder.tv_communication_details.setVisibility(View.VISIBLE);
            // Mailing mode shows the communication address in this slot, and the other modes show
            // the property address.
            if (strFrom.equalsIgnoreCase("myaccount_mailing"))
                viewHolder.tv_communication_details.setText(filtereddata.get(position).getCommunicationAddress());
            else
                viewHolder.tv_communication_details.setText(filtereddata.get(position).getAddress());
            // Only property mode shows a role label. The role id is trimmed first, then "1", "2"
            // and "3" map to guest, property manager and owner; any other value, including "",
            // maps to agency. For example, " 2 " becomes property manager.
            if (strFrom.equalsIgnoreCase("myaccount_property")) {
                String Market_name;
                String RoleID = filtereddata.get(position).getRoleID();
                if (RoleID.trim().equalsIgnoreCase("1")) {
                    Market_name = DBNew.getControlText(getActivity().getResources().getString(R.string.MyAccount_GUEST_USER), languageCode);
                } else if (RoleID.trim().equalsIgnoreCase("2")) {
                    Market_name = DBNew.getControlText(getActivity().getResources().getString(R.string.ML_propertyManager), languageCode);
                } else if (RoleID.trim().equalsIgnoreCase("3")) {
                    Market_name = DBNew.getControlText(getActivity().getResources().getString(R.string.ML_PropertyOwner), languageCode);
                } else {
                    Market_name = DBNew.getControlText(getActivity().getResources().getString(R.string.ML_Agency), languageCode);
                }
                viewHolder.tv_role_id.setText(Market_name);
            }
            viewHolder.tv_service_actdetail.setText(filtereddata.get(position).getUtilityAccountNumber());

            // The row whose account matches the default gets a checked radio and a delete action
            // that refuses. That action shows the "default account cannot be deleted" message and
            // closes the swipe when OK is pressed.
            if (filtereddata.get(position).getAccountNumber().equalsIgnoreCase(accountnumber)) {
                viewHolder.rb_properties.setChecked(true);
                viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                        builder.setMessage(DBNew.getControlText("ML_DefaultAccountDelete", languageCode))
                                .setCancelable(false)
                                .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        try {
                                            viewHolder.swipeLayout.close();
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                });
            } else {
                viewHolder.rb_properties.setChecked(false);
                // For rows other than the default, delete asks for confirmation. The role id "3"
                // (owner) chooses a different message, but both paths send the same
                // MYACCOUNT_DELETE_PROPRTEY request.
                viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This check compares the untrimmed role id, unlike the label mapping
                        // above, so " 3" takes the non-owner message.
                        if (!filtereddata.get(position).getRoleID().equalsIgnoreCase("3")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(DBNew.getControlText(getString(R.string.Setting_TCPA_Confirmation), languageCode));
                            builder.setMessage(DBNew.getControlText("ML_MyAccount_DeleteGuestAccount", languageCode))
                                    .setCancelable(false)
                                    .setPositiveButton(DBNew.getControlText(getString(R.string.Common_Yes), languageCode), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            try {
                                                dialog.cancel();
                                                if (Utils.isNetworkConnected(getActivity())) {
                                                    SCMProgressDialog.showProgressDialog(getActivity());
                                                    // Sends the row's account number, the stored
                                                    // language code and the stored user id. The reply
                                                    // goes to the MYACCOUNT_DELETE_PROPRTEY case, which
                                                    // reloads the list after the user presses OK.
                                                    myAccountManager.deletePropertiesAddress("MYACCOUNT_DELETE_PROPRTEY", filtereddata.get(position).getAccountNumber(), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                                            loadPreferences(Constant.Companion.getLANGUAGE_CODE()), sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                                                } else {
                                                    ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                                                }


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                                    .setNegativeButton(DBNew.getControlText(getString(R.string.Common_No), languageCode), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            try {
                                                dialog.cancel();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(DBNew.getControlText(getString(R.string.Setting_TCPA_Confirmation), languageCode));
                            builder.setMessage(DBNew.getControlText("ML_MyAccount_Msg_DeleteAddressInfo", languageCode))
                                    .setCancelable(false)
                                    .setPositiveButton(DBNew.getControlText(getString(R.string.Common_Yes), languageCode), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            try {
                                                dialog.cancel();
                                                if (Utils.isNetworkConnected(getActivity())) {
                                                    SCMProgressDialog.showProgressDialog(getActivity());
                                                    myAccountManager.deletePropertiesAddress("MYACCOUNT_DELETE_PROPRTEY", filtereddata.get(position).getAccountNumber(), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                                            loadPreferences(Constant.Companion.getLANGUAGE_CODE()), sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                                                } else {
                                                    ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                                                }


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                                    .setNegativeButton(DBNew.getControlText(getString(R.string.Common_No), languageCode), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            try {
                                                dialog.cancel();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                });
            }


            // A swipe listener is added on every bind, and all of its callbacks are empty.
            viewHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                }

                @Override
                public void onClose(SwipeLayout layout) {
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                }
            });
            // The row surface gets an empty click listener, so tapping the row body does nothing.
            viewHolder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });


            // "View plan" fetches the meter types for all of the user's accounts. The
            // PROPERTIES_METER_TYPE case then picks out this row's entry using planaccountnumber.
            viewHolder.tv_properties_plan_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int viewtag = (int) v.getTag();
                        // Keeps the tapped row's account apart from accountnumber (the default the
                        // radios follow) so the PROPERTIES_METER_TYPE response can find that row's
                        // plans.
                        planaccountnumber = filtereddata.get(viewtag).getAccountNumber();
                        SCMProgressDialog.showProgressDialog(getActivity());
                        myAccountManager.propertiesMeterType("PROPERTIES_METER_TYPE", sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getLoginToken()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // A radio tap updates the shared account fields and rebinds the list, so only the
            // matching row stays checked. It then sends GET_PROPERTIES_ADDRESS_UPDATE for the new
            // default account.
            viewHolder.rb_properties.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        //set view check after selection and reset all other radiobutton
                        int viewtag = (int) view.getTag();
                        // The old value must be saved before accountnumber is overwritten.
                        // Otherwise onInternalServerError would have nothing to restore if the
                        // change fails.
                        previousaccountNumber = accountnumber;
                        accountnumber = filtereddata.get(viewtag).getAccountNumber();
                        selectedutilityNumber = filtereddata.get(viewtag).getUtilityAccountNumber();
                        SLog.d(TAG, "ACTNO :::" + accountnumber);
                        filtereddata.get(viewtag).getRoleID();
                        // The rebind uses the new accountnumber, so every other row's radio
                        // unchecks and this row's checks, before the server answers.
                        notifyDataSetChanged();
                        Role_Value = filtereddata.get(viewtag).getRoleID();
                        selectedZipcode = filtereddata.get(position).getCommunicationZipCode();
                        try {
                            SCMProgressDialog.showProgressDialog(getActivity());
                        } catch (Exception e) {
                        }

                        viewHolder.rb_properties.setChecked(true);
                        // The request carries the user id, the new account and the language code.
                        // Preferences are written only on the proceedAfterUpateAddress path, not
                        // at the time of the tap.
                        myAccountManager.changeDefaultPropertie("GET_PROPERTIES_ADDRESS_UPDATE", sharedpref.loadPreferences(Constant.Companion.getUSERID()), accountnumber, languageCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so a search shrinks the list to the matching rows.
            return filtereddata.size();
        }

        @Override
        public int getSwipeLayoutResourceId(int i) {
            // This id must match the SwipeLayout in listview_properties_details, because the swipe
            // library finds each row's layout through it.
            return R.id.swipe;
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }

        /**
         * Matches rows whose account number, utility account number, communication city or address
         * contains the query, ignoring case. An empty query matches every row, because every
         * string contains "".
         */
        private class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both sides are lowercased, so "MAIN" matches an address of "12 Main St".
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                ArrayList<Properties_detail_dataset> list = originaldata;
                int count = list.size();
                // The results go into a new list sized to the full count, so originaldata is never
                // changed by filtering.
                final ArrayList<Properties_detail_dataset> nlist = new ArrayList<Properties_detail_dataset>(count);
                try {
                    Properties_detail_dataset filterableString;
                    for (int i = 0; i < count; i++) {
                        filterableString = list.get(i);
                        // A row is kept if any one of its fields matches. If a field is null, the
                        // catch below ends the loop, and results.values is never set.
                        if (filterableString.getAccountNumber().toLowerCase().contains(filterString.toLowerCase()) || filterableString.getUtilityAccountNumber().toLowerCase().contains(filterString.toLowerCase()) || filterableString.getCommunicationCity().toLowerCase().contains(filterString.toLowerCase())
                                || filterableString.getAccountNumber().toLowerCase().contains(filterString.toLowerCase()) || filterableString.getAddress().toLowerCase().contains(filterString.toLowerCase()) || filterableString.getCommunicationCity().toLowerCase().contains(filterString.toLowerCase())) {
                            nlist.add(filterableString);

                        }
                    }
                    results.values = nlist;
                    results.count = nlist.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // filtereddata is replaced with the filter's result list. getItemCount and
                    // every bind after this use it.
                    filtereddata = (ArrayList<Properties_detail_dataset>) results.values;
                    notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    mRecyclerView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        /**
         * Looks up each row view once when the holder is created, so binds only set their values.
         */
        public class SimpleViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout ll_properties_details;
            public TextView tv_properties_details;
            public TextView tv_service_actdetail;
            public TextView tv_properties_plan_details;
            public TextView tv_communication_details;
            public RadioButton rb_properties;
            public TextView tv_role_id;
            SwipeLayout swipeLayout;
            TextView tv_delete;

            public SimpleViewHolder(View itemView) {
                super(itemView);

                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
                ll_properties_details = (LinearLayout) itemView.findViewById(R.id.ll_properties_details);
                tv_properties_details = (TextView) itemView.findViewById(R.id.tv_properties_details);
                tv_service_actdetail = (TextView) itemView.findViewById(R.id.tv_service_actdetail);
                tv_properties_plan_details = (TextView) itemView.findViewById(R.id.tv_properties_plan_details);
                tv_communication_details = (TextView) itemView.findViewById(R.id.tv_communication_details);
                rb_properties = (RadioButton) itemView.findViewById(R.id.rb_properties);
                tv_role_id = (TextView) itemView.findViewById(R.id.tv_role_id);
                tv_delete = (TextView) itemView.findViewById(R.id.tvDelete);

            }
        }
    }

}
