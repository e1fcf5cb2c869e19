/*
 * Drives an account settings screen: it fetches the stored settings through SettingManager in
 * onCreate, binds them in manageSettingData, and sends changes back through SaveSettings or the
 * payment dialog. onAPIResponse routes each reply by its api id string to rebinding, a chained
 * save, a result alert or a payment-type update. Rows that need a sub-screen call the host's
 * Setting_fragment_Listener, and the host feeds the outcome back through setUIArguments. That
 * method updates flags, summary labels and the consent lists checkedModules and uncheckedModules.
 * Static fields let the nested TimePickerFragment read and write the quiet-hour fields of the
 * latest instance.
 */
package com.pelnelio.enstar.sidedrawer.setting.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.TermsAndCondition_Screen;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Setting_Customer_Carlist_Dataset;
import com.pelnelio.enstar.dataset.Setting_notification_types_dataset;
import com.pelnelio.enstar.sidedrawer.setting.model.manager.SettingManager;
import com.pelnelio.enstar.sidedrawer.setting.model.parser.SettingParser;
import com.pelnelio.enstar.switch_button_helper.CustomSwitchButton;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.dashboard.DashBoardUtils;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as click listener for the save button and as the listener that SettingManager reports
 * replies to. The host must implement Setting_fragment_Listener, or onAttach throws. The code also
 * casts the host to Setting_Activity and BaseActivity, so those calls throw for a host of another
 * type.
 */
public class Setting_fragment extends Fragment implements OnClickListener, OnAPIResponseListener {
    private static final String TAG = "Setting_fragment";
    /**
     * These fields are static so the static TimePickerFragment can reach them. Each onCreate and
     * onCreateView overwrites them, so they point at the most recently created fragment's views,
     * database helper and language.
     */
    static View fragmentview;
    static ScmDBHelper DBNew;
    /**
     * Resource id of the quiet-hour field whose click opened the time picker; onTimeSet looks that
     * field up in fragmentview and compares the pick against the other field.
     */
    static int selectedviewid;
    static EditText et_hoursfrom, et_hoursto;
    /**
     * Language used for every getControlText lookup and sent with each request. It starts from the
     * saved preference, then is replaced by the server's default in manageSettingData and by the
     * language sub-screen result in setUIArguments.
     */
    static String languageCode = "";
    TextView iv_cararrow;
    public TextView tv_fb_value, tv_editmode;
    /**
     * accountnumber comes from the default-account preference in onCreate and keys every
     * SettingManager request.
     */
    String accountnumber = "", ExternalLoginFacebookId;
    GlobalAccess globalvariables;
    Setting_Customer_Carlist_Dataset EVehicledata;
    SharedprefStorage sharedpref;
    TextView tv_powerplandetail, tv_paymentdetail, tv_modulename, tv_electric_vehicle_detail, tv_waterplandetail, tv_gasplandetail, tv_hours_value;
    TextView tv_languauedetail, tv_landscapegraph_detail, tv_paparlessbill_value, tv_languaueArrow, tv_configureArrow;
    TextView tv_outagedetail, tv_electric_vehicle, tv_outage;
    RelativeLayout cv_electric_vehicle, cv_utility_bill, cv_usagestats;
    boolean water_gallon, water_hcf;
    Boolean ev = true;
    LinearLayout ll_gasdetail, ll_connectmelayout, ll_servicelayout;
    /**
     * Settings kept as strings. The sw_*_String fields hold "true" or "false", set by
     * manageSettingData or the switch listeners; SaveSettings compares sw_fb_String and sends
     * sw_papaerlessbill_String. TimeZoneId, IsShowHCF, IsShowGallon and GraphMode are copied from
     * the fetched data and echoed back unchanged on save. sw_fb_String has no initial value, so
     * SaveSettings with FBLogin shown needs it set first.
     */
    String Viewtype = "", IsShowGallon, GraphMode, FbExternalID, IsShowHCF, TimeZoneId,
            sw_quiethours_String, sw_papaerlessbill_String, sw_fb_String;
    TextView tv_utility_plan, tv_leaknotification, tv_leaknotificationdetail, tv_budgetnotification, tv_budgetnotificationdetail, tv_budgetlimit,
            tv_budgetlimitdetail, tv_connectme, tv_connectmedetail, tv_serviceedetail, tv_service, tv_billing, tv_billingdetail;
    Button bt_submit, btn_Agree, btn_DisAgree, button_payment_save;
    ImageView iv_cross;
    CheckBox sw_papaerlessbill, sw_fb;
    /**
     * The quiet-hours switch and the terms switch in the payment dialog are CustomSwitchButton
     * widgets, read through isChecked.
     */
    CustomSwitchButton sw_quiethours, check_box_agree_tc;
    RadioButton radio_button_post_payment, radio_button_pre_payment;
    private TextView button_payment_cancel;
    TextView text_view_message, text_view_configure_payment, text_view_select_payment_type, btn_info_paperbill, btn_cancel_dialog;
    LinearLayout ll_ev_layout, ll_ev, ll_ev_detail, ll_payment_config, ll_language, ll_landscapegraph_layout, ll_outagelayout, ll_billinglayout, ll_Leaklayout, ll_quiet, ll_Budgetlayout,
            ll_budegtlimitlayout, ll_userdetail, ll_waterdetail, ll_paperlessbill, ll_fb;
    /**
     * The host activity, cast in onAttach; every row that opens a sub-screen calls it.
     */
    Setting_fragment_Listener mCallback;
    TextView tv_dialog_title, tv_content, tv_content_uncheck, tv_content_check, tv_check, tv_uncheck;
    RelativeLayout rel_quiethoursset;
    ListView lv_cardetails;
    EvehicleAdapter EVAdapter;
    ScrollView sclSetting;
    /**
     * moduletype, usagesvalues and paymentvalues are filled from bundles in setUIArguments. -1
     * marks a value not yet received, and only 0 and 1 change global state.
     */
    int tabselected = 1, usagesvalues = -1, paymentvalues = -1, payremindervalue = -1, moduletype = 0;
    String selectedmetertype = "";
    ArrayList<Setting_notification_types_dataset> notification = new ArrayList<Setting_notification_types_dataset>();
    /**
     * Notification entries that setUIArguments rewrites by type name after each module result and
     * that ConvertStringToXml serializes.
     */
    ArrayList<Setting_notification_types_dataset> set_notification_type = new ArrayList<Setting_notification_types_dataset>();
    /**
     * Channel flags for the notification rows; SetHideShow sets all four to true.
     */
    boolean email = false, pushnotification = false, ivr = false, text = false;
    /**
     * Per-module channel state. Each of outage, ConnectMe, service, billing, budget and leak has
     * text, email, push and IVR flags plus text, email and IVR destination strings. They are
     * handed to the sub-screen when its row is tapped and replaced from the returned bundle.
     */
    boolean outage_text = false, outage_email = false, outage_push = false, outage_ivr = false;
    String outage_smsText = "", outage_emailText = "", outage_ivrText = "";
    String connectme_smsText = "", connectme_emailText = "", connectme_ivrText = "";
    String service_smsText = "", service_emailText = "", service_ivrText = "";
    String billing_smsText = "", billing_emailText = "", billing_ivrText = "";
    String budget_smsText = "", budget_emailText = "", budget_ivrText = "";
    String leak_smsText = "", leak_emailText = "", leak_ivrText = "";
    /**
     * others is the custom budget-limit percentage as text; empty or "0" means no custom value and
     * leaves it out of the summary label.
     */
    String others = "", HoursFrom = "", HoursTo = "", mStrOthers = "0.0", HCF = "", Gallon = "";
    List<String> meterTypeHideShow = null;
    HashMap<String, ArrayList<String>> Status_Notification = new HashMap<String, ArrayList<String>>();
    String mStrOutage_Text = "", mStrOutage_Email = "", mStrOutage_Ivr = "";
    String mStrBilling_Text = "", mStrBilling_Email = "", mStrBilling_Ivr = "";
    String mStrService_Text = "", mStrService_Email = "", mStrService_Ivr = "";
    /**
     * Created in onCreate with this fragment as its response listener. Every server call goes
     * through it and reports back to onAPIResponse or the error callbacks.
     */
    SettingManager manager = null;
    private LinearLayout llChangeTheme;
    private TextView txtThemeSubtitle;
    /**
     * Set true by the theme dialog callback. Set false by SaveSettings,
     * saveSettingAndStartDashboardScreen and the language result. When a saveSettingData reply
     * arrives, true goes straight to the dashboard restart and false goes through SaveSettingData.
     */
    private boolean tsThemeChanged;
    /**
     * Cleared by the theme dialog and set back to true by the Fb-login branches of SaveSettings.
     * It only picks between SaveSettings branches that send the same requests for either value.
     */
    boolean SaveButtonClick = true;
    String termsdialogString = "";
    boolean billing_email, billing_ivr, billing_text, billing_push;
    boolean service_email, service_ivr, service_text, service_push;
    boolean connectme_email, connectme_ivr, connectme_text, connectme_push;
    boolean leak_email, leak_ivr, leak_text, leak_push;
    boolean budget_email, budget_ivr, budget_text, budget_push, budget_fifty, budget_seventyfive, budget_ninety;
    /**
     * Localized labels of modules whose IVR or text channel was switched on (checked) or off
     * (unchecked) since the last consent decision. contains checks keep each list free of
     * duplicates. A non-empty list makes the save button show the consent dialog, and the dialog's
     * choices clear both lists.
     */
    ArrayList<String> checkedModules = new ArrayList<String>();
    ArrayList<String> uncheckedModules = new ArrayList<String>();
    /**
     * Set true when the user agrees in the consent dialog and false when they confirm disagreeing.
     */
    Boolean sendTextIvr = true;
    /**
     * 0 shows the standard theme label and 1 the modern one; sent as the theme value in every
     * saveSatting call.
     */
    private int selectedTheme = 0;

    /**
     * Shows a plain message alert with a localized title and OK button. It is fed the
     * changePaymentConfig reply text and any non-network server error message. The message view is
     * looked up after show() because the dialog builds its views then. Any failure, such as a
     * missing view, is printed and swallowed.
     */
    private void ChangePaymentConfig(String data) {
        try {
            AlertDialog.Builder alertPaymentSetting = new AlertDialog.Builder(getActivity());
            alertPaymentSetting.setCustomTitle(Utils.customTitle(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode)));
            alertPaymentSetting.setMessage(data);
            alertPaymentSetting.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert11 = alertPaymentSetting.create();
            alert11.show();
            TextView message = alert11.findViewById(android.R.id.message);
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
            message.setGravity(Gravity.CENTER_HORIZONTAL);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the saveSettingData reply JSON, reading Status and Message from the first element of
     * objUserData. Status "1" commits local side effects and shows showAlert, whose OK button
     * restarts the dashboard. Any other status shows a localized not-saved alert. A reply without
     * that array throws inside the try, so only a stack trace results and no alert appears.
     */
    private void SaveSettingData(String data1) {
        try {
            JSONObject myAccountResponse = new JSONObject(data1);
            JSONObject jsonObject = myAccountResponse;
            JSONArray objUserData;
            objUserData = jsonObject.optJSONArray("objUserData");
            String Status = objUserData.optJSONObject(0).optString("Status");
            String Message = objUserData.optJSONObject(0).optString("Message");
            if (Status.equalsIgnoreCase("1")) {
                // On success the cached Constant values are reset to null. The water-unit choices
                // from setUIArguments or the fetched data are then written to preferences.
                Constant.Companion.setMANDATORY(null);
                Constant.Companion.setOPTIONAL(null);
                Constant.Companion.setPLEASE_WAIT(null);
                Constant.Companion.setMESSAGE(null);
                sharedpref.savePreferences(Constant.Companion.getSHOW_GALLON(), water_gallon);
                sharedpref.savePreferences(Constant.Companion.getSHOW_HCF(), water_hcf);
                // Stores the chosen language against the utility account number in the local
                // database.
                DBNew.updateLanguageCode(sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), languageCode);
                showAlert(getActivity(), Message);
            } else {
                Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.Setting_Msg_Setting_Not_Saved), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the save request. With FBLogin not shown, it saves with empty login-mode and
     * external-id arguments. With it shown and sw_fb_String "true", it sends mode "2" plus the
     * saved ExternalFbID when one exists, or mode "1" with an empty id. With the switch off, it
     * first sends the paperless flag to the CCB endpoint, and the save itself follows in
     * onAPIResponse. Each path shows the progress dialog that onAPIResponse hides.
     */
    private void SaveSettings() {
        if (!DBNew.isFeatureShown("FBLogin")) {
            SCMProgressDialog.showProgressDialog(getActivity());
            tsThemeChanged = false;
            manager.saveSatting("saveSettingData", languageCode, accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), GlobalAccess.getInstance().getPAYMENTCONFIG(), sw_papaerlessbill_String, selectedTheme, TimeZoneId, IsShowHCF, IsShowGallon, GraphMode, "", "");
        } else {
            if (sw_fb_String.equalsIgnoreCase("true")) {
                // The external id is re-read from preferences on every save, so a value stored
                // since onCreate is picked up.
                FbExternalID = sharedpref.loadPreferences(Constant.Companion.getExternalFbID());
                if (SaveButtonClick) {
                    // een Check ki ager user k pas already Fb ExternalId hai to, usko bhej do
                    if (FbExternalID != null && FbExternalID.length() > 0) {
                        SCMProgressDialog.showProgressDialog(getActivity());
                        tsThemeChanged = false;
                        SaveButtonClick = true;
                        manager.saveSatting("saveSettingData", languageCode, accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), GlobalAccess.getInstance().getPAYMENTCONFIG(), sw_papaerlessbill_String, selectedTheme, TimeZoneId, IsShowHCF, IsShowGallon, GraphMode, "2", FbExternalID);
                    } else {
                        SCMProgressDialog.showProgressDialog(getActivity());
                        tsThemeChanged = false;
                        SaveButtonClick = true;
                        manager.saveSatting("saveSettingData", languageCode, accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), GlobalAccess.getInstance().getPAYMENTCONFIG(), sw_papaerlessbill_String, selectedTheme, TimeZoneId, IsShowHCF, IsShowGallon, GraphMode, "1", "");
                    }
                } else {
                    if (FbExternalID != null && FbExternalID.length() > 0) {
                        SCMProgressDialog.showProgressDialog(getActivity());
                        tsThemeChanged = false;
                        SaveButtonClick = true;
                        manager.saveSatting("saveSettingData", languageCode, accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), GlobalAccess.getInstance().getPAYMENTCONFIG(), sw_papaerlessbill_String, selectedTheme, TimeZoneId, IsShowHCF, IsShowGallon, GraphMode, "2", FbExternalID);
                    } else {
                        SCMProgressDialog.showProgressDialog(getActivity());
                        tsThemeChanged = false;
                        SaveButtonClick = true;
                        manager.saveSatting("saveSettingData", languageCode, accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), GlobalAccess.getInstance().getPAYMENTCONFIG(), sw_papaerlessbill_String, selectedTheme, TimeZoneId, IsShowHCF, IsShowGallon, GraphMode, "1", "");
                    }
                }
            } else {
                SCMProgressDialog.showProgressDialog(getActivity());
                tsThemeChanged = false;
                SaveButtonClick = true;
                // Paperless first: the SAVE_CCB_PAPERLESS_BILL reply chains a saveSettingData
                // request with login mode "1" when its successFlagField is "Y".
                manager.updateCCBPaperlessBill("SAVE_CCB_PAPERLESS_BILL", sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), sw_papaerlessbill_String);
            }
        }
    }

    /**
     * Opens the terms-and-conditions screen from the payment dialog's link, passing the dynamic
     * terms URL and a localized title as extras.
     */
    private void actionFaqWebView() {
        Intent intent = new Intent(getActivity(), TermsAndCondition_Screen.class);
        intent.putExtra(Constant.Companion.getWEBURL_KEY(), GlobalAccess.getInstance().getDynamicUrl().getTermsAndConditionUrl());
        intent.putExtra(Constant.Companion.getTITLE_KEY(), ScmDBHelper.getInstance(getActivity()).getControlText(getActivity().getString(R.string.ConnectMe_Term_Condition), languageCode));
        getActivity().startActivity(intent);
    }

    /**
     * Binds the fetched settings held by the host activity. SetHideShow runs first so the default
     * visibility is in place before the paperless row is adjusted from the payment type. An empty
     * list shows a no-information alert. The loop runs once per entry, and later entries overwrite
     * earlier ones. Usage config, payment config and language are read from the first entry on
     * every pass. Any exception, such as a null field hit by toString, ends binding with a stack
     * trace.
     */
    private void manageSettingData() {
        SetHideShow();
        try {
            // The host's settingDataSetArrayList must be non-null; a null list throws and is
            // caught below.
            if (((Setting_Activity) getActivity()).settingDataSetArrayList.size() <= 0) {
                Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.MyAccount_ErrMsg_No_Information), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
            } else {
                for (int i = 0; i < ((Setting_Activity) getActivity()).settingDataSetArrayList.size(); i++) {
                    ((Setting_Activity) getActivity()).ArrayEV = ((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getCustomerCarDetailsList();
                    SLog.d(TAG, "ARAAY EV SIZE : :" + ((Setting_Activity) getActivity()).ArrayEV.size());
                    // Case-insensitive "True" checks the switch. setChecked also fires the
                    // listener from onCreateView when the state changes, and that listener writes
                    // the same string and label.
                    if (((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getPaperless().toString().equalsIgnoreCase("True")) {
                        sw_papaerlessbill.setChecked(true);
                        sw_papaerlessbill_String = "true";
                        tv_paparlessbill_value.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_On), languageCode));
                    } else {
                        sw_papaerlessbill.setChecked(false);
                        sw_papaerlessbill_String = "false";
                        tv_paparlessbill_value.setText(DBNew.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Off), languageCode));
                    }
                    // Login mode "2" is the value SaveSettings sends with an external id, so it
                    // marks the Fb switch on; any other mode turns it off.
                    if (((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getLoginMode().toString().equalsIgnoreCase("2")) {
                        sw_fb.setChecked(true);
                        sw_fb_String = "true";
                        tv_fb_value.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_On), languageCode));
                    } else {
                        sw_fb.setChecked(false);
                        sw_fb_String = "false";
                        tv_fb_value.setText(DBNew.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Off), languageCode));
                    }
                    // Copied only to be echoed back by the save requests.
                    TimeZoneId = ((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getTimeZoneId().toString();
                    IsShowHCF = ((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getIsShowHCF().toString();
                    IsShowGallon = ((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getIsShowGallon().toString();
                    GraphMode = ((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getGraphMode().toString();
                    // The list area is sized by hand: row height times one more than the car
                    // count. For a 60 px row and 2 cars, the height is 60 × 3 = 180 px; with no
                    // cars it is one row.
                    int evheight = Constant.Companion.getPixels(1, (getResources().getDimension(R.dimen.setting_ev_list_height)));
                    LinearLayout.LayoutParams layoutParamsEV = (LinearLayout.LayoutParams) ll_ev_detail.getLayoutParams();
                    layoutParamsEV.height = evheight * (((Setting_Activity) getActivity()).ArrayEV.size() + 1);
                    ll_ev_detail.setLayoutParams(layoutParamsEV);
                    EVAdapter = new EvehicleAdapter(getActivity(), ((Setting_Activity) getActivity()).ArrayEV);
                    lv_cardetails.setAdapter(EVAdapter);
                    lv_cardetails.invalidate();
                    // USAGESCONFIG becomes 0 only for "0"; any other text, including empty, gives
                    // 1.
                    if (((Setting_Activity) getActivity()).settingDataSetArrayList.get(0).getUsageConfig().equalsIgnoreCase("0")) {
                        globalvariables.USAGESCONFIG = 0;
                    } else {
                        globalvariables.USAGESCONFIG = 1;
                    }
                    // "0" is treated as prepay: the payment label reads PrePay and the paperless
                    // row is hidden. Any other value shows the monthly label and leaves the
                    // paperless row to the feature check and edit access.
                    if (((Setting_Activity) getActivity()).settingDataSetArrayList.get(0).getPaymentConfig().equalsIgnoreCase("0")) {
                        GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("0");
                        tv_paymentdetail.setText(DBNew.getControlText(getString(R.string.Notification_PrePay), languageCode));
                        ll_paperlessbill.setVisibility(View.GONE);
                    } else {
                        GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1");
                        tv_paymentdetail.setText(DBNew.getControlText(getString(R.string.Setting_MonthlyPayment), languageCode));
                        // isFeatureShown returning true is what makes the row visible here, and the
                        // same reading is used throughout this class.
                        if (DBNew.isFeatureShown("MyAccount.Settings.PaperlessBill")) {
                            ll_paperlessbill.setVisibility(View.VISIBLE);
                            // Without the EditOnly access the row stays visible but is handed to
                            // the host BaseActivity's setReadable.
                            if (!GlobalAccess.getInstance().checkAccess("MyAccount.Settings.PaperlessBill.EditOnly"))
                                ((BaseActivity) getActivity()).setReadable(ll_paperlessbill);
                        } else {
                            ll_paperlessbill.setVisibility(View.GONE);
                        }
                    }
                    // The server's default language replaces the one loaded from preferences, so
                    // labels set after this point, and later saves, use it.
                    languageCode = ((Setting_Activity) getActivity()).settingDataSetArrayList.get(0).getDefaultLanguageCode();
                    setLanguage(languageCode);
                    // A blank IsShowHCF keeps the previous water_hcf. Otherwise parseBoolean
                    // yields true only for "true" in any case, so "True" gives true and "1" gives
                    // false. IsShowGallon is read the same way below.
                    try {
                        //HCF
                        if (!((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getIsShowHCF().equalsIgnoreCase(""))
                            water_hcf = Boolean.parseBoolean(((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getIsShowHCF());
                        String hcf = water_hcf ? "HCF" : "";
                        if (!((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getIsShowGallon().equalsIgnoreCase(""))
                            water_gallon = Boolean.parseBoolean(((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getIsShowGallon());
                        if (water_gallon) {
                            String gallon = (!hcf.equalsIgnoreCase("")) ? DBNew.getControlText(getString(R.string.Setting_Msg_View_Gallon), languageCode) : DBNew.getControlText(getString(R.string.Setting_Msg_View_Gallon), languageCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the channel summary under a row header. Non-empty text becomes a visible subheading
     * with the header pinned to the top. Empty text, e.g. for a module with every channel off,
     * hides the subheading and centers the header vertically. msgText must not be null; callers
     * pass strings built up from "".
     */
    private void manageViewsByText(TextView tvHeader, TextView tvSubHeading, String msgText) {
        if (msgText.length() > 0) {
            tvSubHeading.setText(msgText);
            tvSubHeading.setVisibility(View.VISIBLE);
            tvHeader.setGravity(Gravity.TOP);
        } else {
            tvSubHeading.setVisibility(View.GONE);
            tvHeader.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Finishes a save. It stores languageCode in preferences and empties GlobalAccess's
     * control-text map. It writes false for the modern style in both the database and preferences,
     * whatever selectedTheme holds. It then starts the dashboard with NEW_TASK and CLEAR_TASK so
     * the existing task and its activities are discarded, and finishes the host.
     */
    private void saveSettingAndStartDashboardScreen() {
        sharedpref.savePreferences(Constant.Companion.getLANGUAGE_CODE(), languageCode);
        GlobalAccess.getInstance().getControlTextMap().clear();
        DBNew.updateModernStyle(sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), false);
        sharedpref.savePreferences(Constant.Companion.getIS_MODERN_STYLE_KEY(), false);
        Intent iDashBoard = new Intent(getActivity(), SCMUtils.getDashboardScreenClass(getActivity()));
        iDashBoard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(iDashBoard);
        getActivity().finish();
        tsThemeChanged = false;
    }

    /**
     * Sends the save request with login mode "2" and the given external id, using the current
     * field values; unlike SaveSettings it does not show the progress dialog.
     */
    private void saveSettingswithFB(String externalId) {
        manager.saveSatting("saveSettingData", languageCode, accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), GlobalAccess.getInstance().getPAYMENTCONFIG(), sw_papaerlessbill_String, selectedTheme, TimeZoneId, IsShowHCF, IsShowGallon, GraphMode, "2", externalId);
    }

    /**
     * Looks up the language description in the first settings entry's list by case-insensitive
     * code match and shows the first match. An empty list or no match leaves the label unchanged.
     * The host's settings list must have at least one entry.
     */
    private void setLanguage(String languagecode) {
        if (((Setting_Activity) getActivity()).settingDataSetArrayList.get(0).getLanguageList().size() <= 0) {
        } else {
            for (int i = 0; i < ((Setting_Activity) getActivity()).settingDataSetArrayList.get(0).getLanguageList().size(); i++) {
                if (languagecode.equalsIgnoreCase(((Setting_Activity) getActivity()).settingDataSetArrayList.get(0).getLanguageList().get(i).getLanguageCode())) {
                    tv_languauedetail.setText(((Setting_Activity) getActivity()).settingDataSetArrayList.get(0).getLanguageList().get(i).getLanguageDescription());
                    return;
                }
            }
        }
    }

    /**
     * Starts from the modern-style preference: true selects theme 1, otherwise selectedTheme keeps
     * its current value, which is 0 on a new fragment.
     */
    private void setSelectedTheme() {
        if (SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferencesBoolean(Constant.Companion.getIS_MODERN_STYLE_KEY())) {
            selectedTheme = 1;
        }
        setSelectedThemeText(selectedTheme);
    }

    /**
     * Stores the style and shows its label: 1 is modern and 0 standard. Any other value is stored
     * but leaves the label as it was.
     */
    private void setSelectedThemeText(int selectedTheme) {
        this.selectedTheme = selectedTheme;
        if (selectedTheme == 1) {
            txtThemeSubtitle.setText(DBNew.getControlText(getResources().getString(R.string.ML_MyProfile_Setting_Modern), languageCode));
        } else if (selectedTheme == 0) {
            txtThemeSubtitle.setText(DBNew.getControlText(getResources().getString(R.string.ML_MyProfile_Setting_Standard), languageCode));
        }
    }

    /**
     * Builds the non-cancelable consent dialog listing which modules had IVR or text turned on and
     * off. The cross only closes it, leaving both lists so the next save asks again. Disagree
     * opens a Yes/No confirmation: Yes saves anyway, and No drops the pending changes by
     * refetching settings from the server. Agree saves. Every choice other than the cross clears
     * both lists.
     */
    private void showconditionsDialog() {
        final Dialog conditionsDialog = new Dialog(getActivity());
        conditionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conditionsDialog.setContentView(R.layout.dialog_setting_accept_terms);
        conditionsDialog.setCancelable(false);
        // These dialog views are stored in fragment fields, so they refer to the most recently
        // shown consent dialog.
        btn_DisAgree = (Button) conditionsDialog.findViewById(R.id.btn_DisAgree);
        btn_Agree = (Button) conditionsDialog.findViewById(R.id.btn_Agree);
        iv_cross = (ImageView) conditionsDialog.findViewById(R.id.iv_cross);
        tv_dialog_title = (TextView) conditionsDialog.findViewById(R.id.tv_dialog_title);
        tv_content = (TextView) conditionsDialog.findViewById(R.id.tv_content);
        tv_content_uncheck = (TextView) conditionsDialog.findViewById(R.id.tv_content_uncheck);
        tv_content_check = (TextView) conditionsDialog.findViewById(R.id.tv_content_check);
        tv_check = (TextView) conditionsDialog.findViewById(R.id.tv_check);
        tv_uncheck = (TextView) conditionsDialog.findViewById(R.id.tv_uncheck);
        btn_DisAgree.setText(DBNew.getControlText(getResources().getString(R.string.Setting_I_DisAgree), languageCode));
        btn_Agree.setText(DBNew.getControlText(getResources().getString(R.string.OTP_Verification_Agree), languageCode));
        tv_dialog_title.setText(DBNew.getControlText(getResources().getString(R.string.Setting_AcceptNotificationTerm), languageCode));
        tv_check.setText(DBNew.getControlText("ML_Setting_lbl_notificationagree", languageCode));
        tv_uncheck.setText(DBNew.getControlText("ML_Setting_lbl_notificationdisagree", languageCode));
        // The resource string is used as a control-text code, so the body text comes from the
        // database.
        String text = getResources().getString(R.string.Setting_TCPACompliance);
        tv_content.setText(DBNew.getControlText(text, languageCode));
        // Each label goes on its own line, e.g. ["Outage", "Billing"] becomes "Outage\nBilling\n".
        // The heading is made visible only when its list has entries.
        if (checkedModules != null && checkedModules.size() != 0) {
            tv_check.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < checkedModules.size(); i++) {
                sb.append(checkedModules.get(i) + "\n");
            }
            tv_content_check.setText(sb);
        }
        if (uncheckedModules != null && uncheckedModules.size() != 0) {
            tv_uncheck.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < uncheckedModules.size(); i++) {
                sb.append(uncheckedModules.get(i) + "\n");
            }
            tv_content_uncheck.setText(sb);
        }
        iv_cross.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.Companion.keyboardhide(getActivity());
                // Hides the keyboard for both the activity and the dialog window before closing.
                Constant.Companion.keyboardhideonDialog(getActivity(), conditionsDialog);
                conditionsDialog.dismiss();
            }
        });
        btn_DisAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.Companion.keyboardhide(getActivity());
                Constant.Companion.keyboardhideonDialog(getActivity(), conditionsDialog);
                conditionsDialog.dismiss();
                AlertDialog.Builder AlertTerms = new AlertDialog.Builder(getActivity());
                // The title is wrapped in a black font tag and parsed as HTML.
                AlertTerms.setTitle(Html.fromHtml("<font color='#000000'>" + DBNew.getControlText(getResources().getString(R.string.Setting_TCPA_Confirmation), languageCode) + "</font>"));
                AlertTerms.setMessage(DBNew.getControlText(getResources().getString(R.string.Setting_TCPA), languageCode));
                AlertTerms.setPositiveButton(DBNew.getControlText(getResources().getString(R.string.Common_Yes), languageCode), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Constant.Companion.keyboardhide(getActivity());
                        sendTextIvr = false;
                        SaveSettings();
                        checkedModules.clear();
                        uncheckedModules.clear();
                    }
                });
                AlertTerms.setNegativeButton(DBNew.getControlText(getResources().getString(R.string.Common_No), languageCode), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkedModules.clear();
                        uncheckedModules.clear();
                        // The refetch reply goes through GETSETTINGDATA_TAG and manageSettingData,
                        // which restores the switches and labels from the server.
                        SCMProgressDialog.showProgressDialog(getActivity());
                        manager.getMyAccountSetting("GETSETTINGDATA_TAG", languageCode, accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                    }
                });
                AlertTerms.show();
            }
        });
        btn_Agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.Companion.keyboardhide(getActivity());
                Constant.Companion.keyboardhideonDialog(getActivity(), conditionsDialog);
                conditionsDialog.dismiss();
                sendTextIvr = true;
                SCMProgressDialog.showProgressDialog(getActivity());
                SaveSettings();
                checkedModules.clear();
                uncheckedModules.clear();
            }
        });
        conditionsDialog.show();
    }

    /**
     * Serializes set_notification_type into an XML string and percent-encodes it. Each entry gives
     * a NotificationType with an id attribute. IsNotify is written only when its value is
     * non-blank: "true" in any case gives 1, anything else 0. EmailORPhone is always written and
     * is empty when blank. Values are inserted without XML escaping. An empty list yields just the
     * NotificationDetail wrapper, and any exception returns "".
     */
    public String ConvertStringToXml() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("<NotificationDetail>");
            for (int i = 0; i < set_notification_type.size(); i++) {
                sb.append("<NotificationType ");
                sb.append("id=" + "\"" + set_notification_type.get(i).getAccountNotificationTypeID().trim() + "\"");
                sb.append(">");
                if (!set_notification_type.get(i).getIsNotify().equalsIgnoreCase("")) {
                    sb.append("<IsNotify>");
                    if (set_notification_type.get(i).getIsNotify().equalsIgnoreCase("true")) {
                        sb.append("1");
                    } else {
                        sb.append("0");
                    }
                    sb.append("</IsNotify>");
                }
                if (!set_notification_type.get(i).getEmailORPhone().equalsIgnoreCase("")) {
                    sb.append("<EmailORPhone>");
                    sb.append("" + set_notification_type.get(i).getEmailORPhone());
                    sb.append("</EmailORPhone>");
                } else {
                    sb.append("<EmailORPhone>");
                    sb.append("</EmailORPhone>");
                }
                sb.append("</NotificationType>");
            }
            sb.append("</NotificationDetail>");
            String xmlmsg = sb.toString().trim();
            SLog.d(TAG, "Xml before convert : " + xmlmsg);
            // Encoding runs in this order and % itself is never replaced, so the inserted escapes
            // survive. For id 5, <NotificationType id="5"> becomes
            // %3CNotificationType%20id%3D%225%22%3E. Other characters, such as @ or &, pass
            // through unchanged.
            xmlmsg = xmlmsg.replaceAll("\"", "%22").replaceAll("<", "%3C").replaceAll(">", "%3E").replaceAll(" ", "%20").replaceAll("=", "%3D").replaceAll("/", "%2F");
            SLog.d(TAG, "result XML : " + xmlmsg);
            return xmlmsg;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Applies the feature and access flags to the fixed rows. The payment and language rows appear
     * only when their features are shown, and become read-only without EditOnly access. The
     * notification, quiet-hour and save rows are made visible, and the four channel flags are set
     * true. The utility-plan rows are hidden, and the Fb row ends hidden. Errors are printed and
     * skipped.
     */
    public void SetHideShow() {
        try {
            if (!DBNew.isFeatureShown("MyAccount.Settings.ConfigPayment")) {
                ll_payment_config.setVisibility(View.GONE);
            } else {
                ll_payment_config.setVisibility(View.VISIBLE);
                if (!GlobalAccess.getInstance().checkAccess("MyAccount.Settings.ConfigurePaymentIcon.EditOnly"))
                    ((BaseActivity) getActivity()).setReadable(ll_payment_config);
            }
            if (!DBNew.isFeatureShown("MyAccount.Settings.Language")) {
                ll_language.setVisibility(View.GONE);
            } else {
                ll_language.setVisibility(View.VISIBLE);
                if (!GlobalAccess.getInstance().checkAccess("MyAccount.Settings.Language.EditOnly"))
                    ((BaseActivity) getActivity()).setReadable(ll_language);
            }
            ll_Budgetlayout.setVisibility(View.VISIBLE);
            ll_budegtlimitlayout.setVisibility(View.VISIBLE);
            ll_Leaklayout.setVisibility(View.VISIBLE);
            ll_outagelayout.setVisibility(View.VISIBLE);
            ll_billinglayout.setVisibility(View.VISIBLE);
            ll_quiet.setVisibility(View.VISIBLE);
            ll_connectmelayout.setVisibility(View.VISIBLE);
            ll_servicelayout.setVisibility(View.VISIBLE);
            bt_submit.setVisibility(View.VISIBLE);
            if (!GlobalAccess.getInstance().checkAccess("MyAccount.Settings.SaveButton.EditOnly"))
                ((BaseActivity) getActivity()).setReadable(bt_submit);
            email = true;
            ivr = true;
            pushnotification = true;
            text = true;
            tv_utility_plan.setVisibility(View.GONE);
            cv_utility_bill.setVisibility(View.GONE);
            if (!DBNew.isFeatureShown("FBLogin")) {
                ll_fb.setVisibility(View.GONE);
            }
            ll_fb.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Splits a comma-separated meter type string, trims and logs each code, and compares it with
     * E, W and G; an empty string is skipped.
     */
    public void dynamiclayout(String metertype) {
        try {
            if (!metertype.equalsIgnoreCase("")) {
                String arr[] = null;
                arr = metertype.split(",");
                for (int i = 0; i < arr.length; i++) {
                    SLog.v("meter type ", arr[i]);
                    if (arr[i].trim().contentEquals("E")) {
                    } else if (arr[i].trim().contentEquals("W")) {
                    } else if (arr[i].trim().contentEquals("G")) {
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the payment-type dialog. The radio buttons start from PAYMENTCONFIG, and Save requires
     * the terms switch. The chosen type is written to GlobalAccess and to the labels before the
     * changePaymentConfig request goes out. The reply in onAPIResponse then stores the value in
     * preferences and the database and shows the server's message. Cancel closes the dialog
     * without changes.
     */
    public void filterDialoguePayment(Context context) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_payment);
            View viewpaybill = dialog.findViewById(android.R.id.content);
            // Hands the dialog's view tree to GlobalAccess.findAlltexts, as onCreateView does for
            // the fragment.
            globalvariables.findAlltexts((ViewGroup) viewpaybill);
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            radio_button_post_payment = (RadioButton) dialog.findViewById(R.id.radio_button_post_payment);
            radio_button_pre_payment = (RadioButton) dialog.findViewById(R.id.radio_button_pre_payment);
            text_view_message = (TextView) dialog.findViewById(R.id.text_view_message);
            text_view_configure_payment = (TextView) dialog.findViewById(R.id.text_view_configure_payment);
            text_view_select_payment_type = (TextView) dialog.findViewById(R.id.text_view_select_payment_type);
            button_payment_save = (Button) dialog.findViewById(R.id.button_payment_save);
            btn_cancel_dialog = (TextView) dialog.findViewById(R.id.btn_cancel_dialog);
            check_box_agree_tc = (CustomSwitchButton) dialog.findViewById(R.id.check_box_agree_tc);
            button_payment_cancel = (TextView) dialog.findViewById(R.id.button_payment_cancel);
            TextView tvTermCondition = (TextView) dialog.findViewById(R.id.tv_term_condition);
            tvTermCondition.setPaintFlags(tvTermCondition.getPaintFlags() | 0);
            tvTermCondition.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionFaqWebView();
                }
            });
            button_payment_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            text_view_configure_payment.setText(DBNew.getControlText(getString(R.string.Setting_ConfigurePayment), languageCode));
            btn_cancel_dialog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            button_payment_save.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the terms switch on, no request is sent and only an alert is shown.
                    if (check_box_agree_tc.isChecked()) {
                        if (radio_button_pre_payment.isChecked()) {
                            // For prepay, both the payment label and the billing row title change
                            // to PrePay, so the billing row later sends that label and
                            // setUIArguments matches it. The paperless row is hidden.
                            tv_paymentdetail.setText(DBNew.getControlText(getString(R.string.Notification_PrePay), languageCode));
                            tv_billing.setText(DBNew.getControlText(getString(R.string.Notification_PrePay), languageCode));
                            // The global value is set before the request, and changePaymentConfig
                            // sends it from there.
                            GlobalAccess.getInstance().setPAYMENTCONFIG("0");
                            ll_paperlessbill.setVisibility(View.GONE);
                            dialog.dismiss();
                            SCMProgressDialog.showProgressDialog(getActivity());
                            manager.changePaymentConfig("changePaymentConfig", accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), GlobalAccess.getInstance().getPAYMENTCONFIG(), languageCode);
                        } else {
                            tv_paymentdetail.setText(DBNew.getControlText(getString(R.string.Setting_MonthlyPayment), languageCode));
                            tv_billing.setText(DBNew.getControlText(getString(R.string.DashBoard_Billing), languageCode));
                            GlobalAccess.getInstance().setPAYMENTCONFIG("1");
                            if (DBNew.isFeatureShown("MyAccount.Settings.PaperlessBill")) {
                                ll_paperlessbill.setVisibility(View.VISIBLE);
                            } else {
                                ll_paperlessbill.setVisibility(View.GONE);
                            }
                            dialog.dismiss();
                            SCMProgressDialog.showProgressDialog(getActivity());
                            manager.changePaymentConfig("changePaymentConfig", accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), GlobalAccess.getInstance().getPAYMENTCONFIG(), languageCode);
                        }
                    } else {
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.Setting_LevelPlay_TrmsndCondition), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                    }
                }
            });
            // Any other PAYMENTCONFIG value leaves both radio buttons as the layout sets them.
            if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("0")) {
                radio_button_pre_payment.setChecked(true);
                radio_button_post_payment.setChecked(false);
            }
            if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
                radio_button_pre_payment.setChecked(false);
                radio_button_post_payment.setChecked(true);
            }
            button_payment_cancel.setBackgroundColor(getResources().getColor(R.color.app_background_color));
            dialog.show();
            // Applied after show(): the dialog is centered, widened to the screen width, and given
            // a height that fits its content.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the progress dialog first, then ignores null input and unsucceeded responses without
     * any message. The api id string is mapped to an index, so unknown ids fall to -1 and do
     * nothing. Index 0 rebinds fetched settings, 1 handles the CCB paperless reply, 2 the save
     * reply and 3 the payment-type reply.
     */
    @Override
    public void onAPIResponse(AppData response, String apiid) throws JSONException {
        SCMProgressDialog.hideProgressDialog();
        if (response != null && apiid != null) {
            try {
                if (response.isSucceeded()) {
                    int i = -1;
                    switch (apiid) {
                        case "GETSETTINGDATA_TAG":
                            i = 0;
                            break;
                        case "SAVE_CCB_PAPERLESS_BILL":
                            i = 1;
                            break;
                        case "saveSettingData":
                            i = 2;
                            break;
                        case "changePaymentConfig":
                            i = 3;
                            break;
                    }
                    switch (i) {
                        case 0:
                            //bind data here
                            if (((Setting_Activity) getActivity()).settingDataSetArrayList != null && !((Setting_Activity) getActivity()).settingDataSetArrayList.isEmpty())
                                ((Setting_Activity) getActivity()).settingDataSetArrayList.clear();
                            ((Setting_Activity) getActivity()).settingDataSetArrayList = (ArrayList) response.getData();
                            // The fetched data has just replaced the host's list by an unchecked
                            // cast to ArrayList. Rebinding also replaces languageCode with the
                            // server default.
                            manageSettingData();
                            break;
                        case 1:
                            try {
                                // The reply data is turned into text and parsed as JSON. "Y"
                                // chains the real save, "N" shows the server's remarksField, and
                                // anything else shows a fixed English error.
                                JSONObject data = new JSONObject(response.getData().toString());
                                String status = data.optString("successFlagField");
                                if (status.equalsIgnoreCase("Y")) {
                                    SCMProgressDialog.showProgressDialog(getActivity());
                                    // The progress dialog was hidden on entry, so it is shown
                                    // again for the chained request.
                                    manager.saveSatting("saveSettingData", languageCode, accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()), GlobalAccess.getInstance().getPAYMENTCONFIG(), sw_papaerlessbill_String, selectedTheme, TimeZoneId, IsShowHCF, IsShowGallon, GraphMode, "1", "");
                                } else if (status.equalsIgnoreCase("N")) {
                                    SCMProgressDialog.hideProgressDialog();
                                    Utils.showAlert(getActivity(), data.optString("remarksField"));
                                } else {
                                    SCMProgressDialog.hideProgressDialog();
                                    Utils.showAlert(getActivity(), "Something went wrong.");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            // A theme-change save goes straight to the dashboard restart.
                            // Otherwise the JSON reply is checked by SaveSettingData, whose
                            // success alert restarts on OK.
                            if (tsThemeChanged) {
                                saveSettingAndStartDashboardScreen();
                            } else
                                SaveSettingData((String) response.getData());
                            break;
                        case 3:
                            // The new payment type is persisted only once the server reply
                            // succeeds, first to preferences and then to the database row of the
                            // utility account.
                            sharedpref.savePreferences(Constant.Companion.getPAYMENT_DEFAULT_CONFIG(), GlobalAccess.getInstance().getPAYMENTCONFIG());
                            DBNew.updateDefaultPaymentType(sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), GlobalAccess.getInstance().getPAYMENTCONFIG());
                            ChangePaymentConfig((String) response.getData());
                            break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A no-network message goes to the host's network alert. Any other message, for whichever
     * request failed, persists the current PAYMENTCONFIG the same way as a payment reply and is
     * shown through ChangePaymentConfig. msg must not be null.
     */
    @Override
    public void onInternalServerError(String msg, String apiName) {
        SCMProgressDialog.hideProgressDialog();
        if (msg.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((Setting_Activity) getActivity()).networkAlertMessage(getActivity());
        } else {
            sharedpref.savePreferences(Constant.Companion.getPAYMENT_DEFAULT_CONFIG(), GlobalAccess.getInstance().getPAYMENTCONFIG());
            DBNew.updateDefaultPaymentType(sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()), GlobalAccess.getInstance().getPAYMENTCONFIG());
            ChangePaymentConfig(msg);
        }
    }

    /**
     * This and onAPIParsingException only hide the progress dialog; the user sees no message.
     */
    @Override
    public void onRequestFormatException(String message, String apiName) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIParsingException(JSONException exception, String apiName) {
        SCMProgressDialog.hideProgressDialog();
    }

    /**
     * The host must implement Setting_fragment_Listener. Otherwise the ClassCastException is
     * rethrown with the host's description, and the fragment fails to attach.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            mCallback = (Setting_fragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Setting_fragment_Listener");
        }
    }

    /**
     * Only bt_submit has a case; tv_editmode also routes here and does nothing. With quiet hours
     * on, both times must be filled, or a fixed English alert stops the save. Then, if neither
     * consent list has entries, the save starts at once; otherwise the consent dialog decides.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                try {
                    if (sw_quiethours.isChecked()) {
                        if (et_hoursfrom.getText().toString().trim().equalsIgnoreCase("") || et_hoursto.getText().toString().trim().equalsIgnoreCase("")) {
                            Utils.showAlert(getActivity(), DBNew.getControlText("ML_Common_spn_Message", languageCode), "Please enter valid Quite hours", 1, DBNew.getControlText("ML_Others_Span_OK", languageCode), "");
                        } else {
                            if ((checkedModules == null || checkedModules.size() == 0) && (uncheckedModules == null || uncheckedModules.size() == 0)) {
                                SaveSettings();
                            } else
                                showconditionsDialog();
                        }
                    } else {
                        if ((checkedModules == null || checkedModules.size() == 0) && (uncheckedModules == null || uncheckedModules.size() == 0)) {
                            SaveSettings();
                        } else
                            showconditionsDialog();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Loads the account, language, Fb external id and meter types from preferences and gets the
     * shared helpers. It creates the SettingManager with this fragment as listener and requests
     * the settings at once. The reply is bound in manageSettingData against views created in
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            sharedpref = SharedprefStorage.getInstance(getActivity());
            accountnumber = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
            // The application object is cast to GlobalAccess, so the app must use that class as
            // its Application.
            globalvariables = ((GlobalAccess) getActivity().getApplicationContext());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            String metertypestring = sharedpref.loadPreferences(Constant.Companion.getMeterType());
            FbExternalID = sharedpref.loadPreferences(Constant.Companion.getExternalFbID());
            meterTypeHideShow = Constant.Companion.convertStringToArrayList(metertypestring);
            manager = new SettingManager(new SettingParser(), this);
            // The progress dialog stays up until onAPIResponse or an error callback hides it.
            SCMProgressDialog.showProgressDialog(getActivity());
            manager.getMyAccountSetting("GETSETTINGDATA_TAG", languageCode, accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inflates the layout, binds views and wires listeners. Row clicks disable the row before
     * calling the host, so a second tap is ignored until setlayoutEanbled turns it back on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentview = inflater.inflate(R.layout.fragment_setting_new, container, false);
        try {
            tv_powerplandetail = (TextView) fragmentview.findViewById(R.id.tv_powerplandetail);
            tv_paymentdetail = (TextView) fragmentview.findViewById(R.id.tv_paymentdetail);
            tv_electric_vehicle_detail = (TextView) fragmentview.findViewById(R.id.tv_electric_vehicle_detail);
            // tv_modulename and tv_editmode belong to the host activity's layout, not to this
            // fragment's.
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            tv_waterplandetail = (TextView) fragmentview.findViewById(R.id.tv_waterplandetail);
            tv_utility_plan = (TextView) fragmentview.findViewById(R.id.tv_utility_plan);
            tv_gasplandetail = (TextView) fragmentview.findViewById(R.id.tv_gasplandetail);
            tv_languauedetail = (TextView) fragmentview.findViewById(R.id.tv_languauedetail);
            tv_outagedetail = (TextView) fragmentview.findViewById(R.id.tv_outagedetail);
            tv_outage = (TextView) fragmentview.findViewById(R.id.tv_outage);
            tv_fb_value = (TextView) fragmentview.findViewById(R.id.tv_fb_value);
            tv_connectmedetail = (TextView) fragmentview.findViewById(R.id.tv_connectmedetail);
            tv_connectme = (TextView) fragmentview.findViewById(R.id.tv_connectme);
            tv_serviceedetail = (TextView) fragmentview.findViewById(R.id.tv_serviceedetail);
            tv_service = (TextView) fragmentview.findViewById(R.id.tv_service);
            tv_billingdetail = (TextView) fragmentview.findViewById(R.id.tv_billingdetail);
            tv_configureArrow = (TextView) fragmentview.findViewById(R.id.tv_configureArrow);
            tv_languaueArrow = (TextView) fragmentview.findViewById(R.id.tv_languaueArrow);
            tv_billing = (TextView) fragmentview.findViewById(R.id.tv_billing);
            tv_budgetnotificationdetail = (TextView) fragmentview.findViewById(R.id.tv_budgetnotificationdetail);
            tv_budgetnotification = (TextView) fragmentview.findViewById(R.id.tv_budgetnotification);
            tv_leaknotificationdetail = (TextView) fragmentview.findViewById(R.id.tv_leaknotificationdetail);
            tv_leaknotification = (TextView) fragmentview.findViewById(R.id.tv_leaknotification);
            tv_budgetlimitdetail = (TextView) fragmentview.findViewById(R.id.tv_budgetlimitdetail);
            tv_budgetlimit = (TextView) fragmentview.findViewById(R.id.tv_budgetlimit);
            tv_landscapegraph_detail = (TextView) fragmentview.findViewById(R.id.tv_landscapegraph_detail);
            tv_paparlessbill_value = (TextView) fragmentview.findViewById(R.id.tv_paparlessbill_value);
            tv_hours_value = (TextView) fragmentview.findViewById(R.id.tv_hours_value);
            tv_electric_vehicle = (TextView) fragmentview.findViewById(R.id.tv_electric_vehicle);
            sclSetting = (ScrollView) fragmentview.findViewById(R.id.sclSetting);
            iv_cararrow = (TextView) fragmentview.findViewById(R.id.iv_cararrow);
            bt_submit = (Button) fragmentview.findViewById(R.id.bt_submit);
            // Routes the save button to this fragment's onClick.
            bt_submit.setOnClickListener(this);
            sw_papaerlessbill = (CheckBox) fragmentview.findViewById(R.id.sw_papaerlessbill);
            sw_fb = (CheckBox) fragmentview.findViewById(R.id.sw_fb);
            sw_quiethours = (CustomSwitchButton) fragmentview.findViewById(R.id.sw_quiethours);
            ll_ev = (LinearLayout) fragmentview.findViewById(R.id.ll_ev);
            ll_ev_detail = (LinearLayout) fragmentview.findViewById(R.id.ll_ev_detail);
            ll_payment_config = (LinearLayout) fragmentview.findViewById(R.id.ll_payment_config);
            ll_language = (LinearLayout) fragmentview.findViewById(R.id.ll_language);
            ll_landscapegraph_layout = (LinearLayout) fragmentview.findViewById(R.id.ll_landscapegraph_layout);
            ll_outagelayout = (LinearLayout) fragmentview.findViewById(R.id.ll_outagelayout);
            ll_billinglayout = (LinearLayout) fragmentview.findViewById(R.id.ll_billinglayout);
            ll_Budgetlayout = (LinearLayout) fragmentview.findViewById(R.id.ll_Budgetlayout);
            ll_Leaklayout = (LinearLayout) fragmentview.findViewById(R.id.ll_Leaklayout);
            ll_budegtlimitlayout = (LinearLayout) fragmentview.findViewById(R.id.ll_budegtlimitlayout);
            rel_quiethoursset = (RelativeLayout) fragmentview.findViewById(R.id.rel_quiethoursset);
            ll_userdetail = (LinearLayout) fragmentview.findViewById(R.id.ll_userdetail);
            ll_waterdetail = (LinearLayout) fragmentview.findViewById(R.id.ll_waterdetail);
            ll_gasdetail = (LinearLayout) fragmentview.findViewById(R.id.ll_gasdetail);
            ll_ev_layout = (LinearLayout) fragmentview.findViewById(R.id.ll_ev_layout);
            ll_quiet = (LinearLayout) fragmentview.findViewById(R.id.ll_quiet);
            ll_paperlessbill = (LinearLayout) fragmentview.findViewById(R.id.ll_paperlessbill);
            ll_connectmelayout = (LinearLayout) fragmentview.findViewById(R.id.ll_connectmelayout);
            ll_servicelayout = (LinearLayout) fragmentview.findViewById(R.id.ll_servicelayout);
            ll_fb = (LinearLayout) fragmentview.findViewById(R.id.ll_fb);
            btn_info_paperbill = (TextView) fragmentview.findViewById(R.id.btn_info_paperbill);
            cv_electric_vehicle = (RelativeLayout) fragmentview.findViewById(R.id.cv_electric_vehicle);
            cv_utility_bill = (RelativeLayout) fragmentview.findViewById(R.id.cv_utility_bill);
            cv_usagestats = (RelativeLayout) fragmentview.findViewById(R.id.cv_usagestats);
            cv_usagestats.setVisibility(View.GONE);
            // With no saved graph view, the row shows the localized full-view label; otherwise it
            // shows the saved text as is.
            Viewtype = sharedpref.loadPreferences(Constant.Companion.getLANDSCAPE_GRAPH_KEY());
            if (Viewtype.equalsIgnoreCase("")) {
                tv_landscapegraph_detail.setText(DBNew.getControlText(getString(R.string.Compare_FullView), languageCode));
            } else {
                tv_landscapegraph_detail.setText(Viewtype);
            }
            lv_cardetails = (ListView) fragmentview.findViewById(R.id.lv_cardetails);
            et_hoursfrom = (EditText) fragmentview.findViewById(R.id.et_hoursfrom);
            et_hoursto = (EditText) fragmentview.findViewById(R.id.et_hoursto);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            // Finds the selected account's meter type; when several entries match, the last one
            // wins.
            if (globalvariables.arrayuserproperty.size() > 0) {
                for (int i = 0; i < globalvariables.arrayuserproperty.size(); i++) {
                    if (globalvariables.arrayuserproperty.get(i).getAccountNumber().equalsIgnoreCase(accountnumber)) {
                        selectedmetertype = globalvariables.arrayuserproperty.get(i).getMeterType();
                    }
                }
            }
            btn_info_paperbill.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.MyAccount_Msg_Help_Icon_1), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                }
            });
            ll_landscapegraph_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_landscapegraph_layout.setEnabled(false);
                    mCallback.onSetting_Landscapegraph_selected();
                }
            });
            // Unlike the other rows, the payment row is not disabled on click and opens the dialog
            // directly.
            ll_payment_config.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterDialoguePayment(getActivity());
                }
            });
            ll_outagelayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_outagelayout.setEnabled(false);
                    // Passes the module label and the current channel state. setUIArguments later
                    // recognizes the result by comparing MODULENAME with this same localized
                    // label.
                    mCallback.onSetting_notification_selected(DBNew.getControlText(getString(R.string.Outage_Dashboard_Label), languageCode), outage_text, outage_email, outage_push, outage_ivr, outage_smsText, outage_emailText, outage_ivrText);
                }
            });
            ll_connectmelayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_connectmelayout.setEnabled(false);
                    mCallback.onSetting_notification_selected(DBNew.getControlText(getString(R.string.ConnectMe_Dashbord_level), languageCode), connectme_text, connectme_email, connectme_push, connectme_ivr, connectme_smsText, connectme_emailText, connectme_ivrText);
                }
            });
            ll_servicelayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_servicelayout.setEnabled(false);
                    mCallback.onSetting_notification_selected(DBNew.getControlText(getString(R.string.Service_Dashboard_Label), languageCode), service_text, service_email, service_push, service_ivr, service_smsText, service_emailText, service_ivrText);
                }
            });
            ll_billinglayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_billinglayout.setEnabled(false);
                    // The billing row sends its current title, which is either the PrePay or the
                    // Billing label depending on payment type; setUIArguments accepts both.
                    mCallback.onSetting_notification_selected(tv_billing.getText().toString(), billing_text, billing_email, billing_push, billing_ivr, billing_smsText, billing_emailText, billing_ivrText);
                }
            });
            ll_Budgetlayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_Budgetlayout.setEnabled(false);
                    mCallback.onSetting_notification_selected(DBNew.getControlText(getString(R.string.Setting_Budget), languageCode), budget_text, budget_email, budget_push, budget_ivr, budget_smsText, budget_emailText, budget_ivrText);
                }
            });
            ll_Leaklayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_Leaklayout.setEnabled(false);
                    mCallback.onSetting_notification_selected(DBNew.getControlText(getString(R.string.DashBoard_Leak_Alert), languageCode), leak_text, leak_email, leak_push, leak_ivr, leak_smsText, leak_emailText, leak_ivrText);
                }
            });
            ll_budegtlimitlayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_budegtlimitlayout.setEnabled(false);
                    // The literal "BudgetLimit" is the MODULENAME that setUIArguments checks for
                    // this row's result.
                    mCallback.onSetting_budgetlimit_selected("BudgetLimit", budget_fifty, budget_seventyfive, budget_ninety, others);
                }
            });
            ll_language.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_language.setEnabled(false);
                    mCallback.onSetting_language_selected(languageCode);
                }
            });
            ll_ev.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_ev.setEnabled(false);
                    mCallback.onSetting_carlist_selected();
                }
            });
            et_hoursfrom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The target field is recorded before the picker opens so onTimeSet writes to
                    // it.
                    selectedviewid = R.id.et_hoursfrom;
                    DialogFragment newFragment = new TimePickerFragment();
                    newFragment.show(getFragmentManager(), "timePicker");
                }
            });
            et_hoursto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedviewid = R.id.et_hoursto;
                    DialogFragment newFragment = new TimePickerFragment();
                    newFragment.show(getFragmentManager(), "timePicker");
                }
            });
            sw_quiethours.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    // Turning quiet hours on shows and focuses the time fields and scrolls to the
                    // bottom. Turning them off hides the fields but keeps their text, which the
                    // save check ignores while the switch is off.
                    if (isChecked) {
                        tv_hours_value.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_On), languageCode));
                        tv_hours_value.setVisibility(View.VISIBLE);
                        et_hoursfrom.requestFocus();
                        rel_quiethoursset.setVisibility(View.VISIBLE);
                        sw_quiethours_String = "true";
                        // Posted so the scroll runs after the newly visible block has been laid
                        // out.
                        sclSetting.post(new Runnable() {
                            @Override
                            public void run() {
                                sclSetting.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    } else {
                        tv_hours_value.setText(DBNew.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Off), languageCode));
                        rel_quiethoursset.setVisibility(View.GONE);
                        sw_quiethours_String = "false";
                    }
                }
            });
            sw_fb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    if (isChecked) {
                        tv_fb_value.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_On), languageCode));
                        sw_fb_String = "true";
                        // Re-reads the stored external id when the switch turns on.
                        FbExternalID = sharedpref.loadPreferences(Constant.Companion.getExternalFbID());
                        if (FbExternalID != null && FbExternalID.length() > 0) {
                        }
                    } else {
                        tv_fb_value.setText(DBNew.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Off), languageCode));
                        sw_fb_String = "false";
                    }
                }
            });
            // Changing the paperless switch only updates the string and label; nothing is sent
            // until save.
            sw_papaerlessbill.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    if (isChecked) {
                        tv_paparlessbill_value.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_On), languageCode));
                        sw_papaerlessbill_String = "true";
                    } else {
                        tv_paparlessbill_value.setText(DBNew.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Off), languageCode));
                        sw_papaerlessbill_String = "false";
                    }
                }
            });
            // Fresh lists on each view creation drop any pending consent changes.
            checkedModules = new ArrayList<String>();
            uncheckedModules = new ArrayList<String>();
            tv_editmode.setOnClickListener(this);
            // Passes the whole fragment view tree to GlobalAccess.findAlltexts after all views are
            // bound.
            globalvariables.findAlltexts((ViewGroup) fragmentview);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Set up after the try block, so it still runs if binding above failed. The row is then
        // hidden but keeps its click listener.
        llChangeTheme = (LinearLayout) fragmentview.findViewById(R.id.llChangeTheme);
        txtThemeSubtitle = (TextView) fragmentview.findViewById(R.id.txtThemeSubtitle);
        setSelectedTheme();
        llChangeTheme.setVisibility(View.GONE);
        llChangeTheme.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openChangeThemeDialog();
            }
        });
        return fragmentview;
    }

    /**
     * Applies, on the UI thread, a sub-screen result that the host passes in a bundle. Keys are
     * checked in the order MODULETYPE, MODULENAME, HCF, viewtype, and only the first one present
     * is handled. tv_editmode is hidden on every call, even with a null bundle.
     */
    public void setUIArguments(final Bundle bundle) {
        try {
            // runOnUiThread runs at once when called on the UI thread and is posted otherwise, so
            // a caller on another thread returns before the result is applied.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_editmode.setVisibility(View.GONE);
                    if (bundle != null) {
                        tv_editmode.setOnClickListener(Setting_fragment.this);
                        if (bundle.containsKey("MODULETYPE")) {
                            moduletype = bundle.getInt("MODULETYPE");
                            Log.d("moduletype ", "" + moduletype);
                            // Usage result: 0 or 1 sets USAGESCONFIG; other values are only stored
                            // in usagesvalues.
                            if (moduletype == 1) {
                                usagesvalues = bundle.getInt("USAGESVALUE");
                                Log.d("usage value ", "" + usagesvalues);
                                if (usagesvalues == 0) {
                                    globalvariables.USAGESCONFIG = 0;
                                } else if (usagesvalues == 1) {
                                    globalvariables.USAGESCONFIG = 1;
                                }
                            } else if (moduletype == 2) {
                                paymentvalues = bundle.getInt("PAYMENTVALUE");
                                Log.d("payment value ", "" + paymentvalues);
                                if (paymentvalues == 0) {
                                    GlobalAccess.getInstance().setPAYMENTCONFIG("0");
                                    tv_paymentdetail.setText(DBNew.getControlText(getString(R.string.Notification_PrePay), languageCode));
                                    tv_billing.setText(DBNew.getControlText(getString(R.string.Notification_PrePay), languageCode));
                                    ll_budegtlimitlayout.setVisibility(View.GONE);
                                } else if (paymentvalues == 1) {
                                    GlobalAccess.getInstance().setPAYMENTCONFIG("1");
                                    tv_paymentdetail.setText(DBNew.getControlText(getString(R.string.Setting_MonthlyPayment), languageCode));
                                    tv_billing.setText(DBNew.getControlText(getString(R.string.DashBoard_Billing), languageCode));
                                    ll_budegtlimitlayout.setVisibility(View.VISIBLE);
                                }
                            } else if (moduletype == 3) {
                                tv_editmode.setOnClickListener(Setting_fragment.this);
                                // ArrayEV must be non-null here; manageSettingData sets it.
                                if (!((Setting_Activity) getActivity()).ArrayEV.isEmpty()) {
                                    ((Setting_Activity) getActivity()).ArrayEV = bundle.getParcelableArrayList("CARLIST");
                                    if (((Setting_Activity) getActivity()).ArrayEV.size() > 0) {
                                        for (int j = 0; j < ((Setting_Activity) getActivity()).ArrayEV.size(); j++) {
                                            ((Setting_Activity) getActivity()).ArrayEV.get(j).Carchecked = true;
                                        }
                                        int evheight = Constant.Companion.getPixels(1, (getResources().getDimension(R.dimen.setting_ev_list_height)));
                                        LinearLayout.LayoutParams layoutParamsEV = (LinearLayout.LayoutParams) ll_ev_detail.getLayoutParams();
                                        layoutParamsEV.height = evheight * (((Setting_Activity) getActivity()).ArrayEV.size() + 1);
                                        ll_ev_detail.setLayoutParams(layoutParamsEV);
                                        EVAdapter = new EvehicleAdapter(getActivity(), ((Setting_Activity) getActivity()).ArrayEV);
                                        lv_cardetails.setAdapter(EVAdapter);
                                        lv_cardetails.invalidate();
                                    }
                                } else {
                                    LinearLayout.LayoutParams layoutParamsEV = (LinearLayout.LayoutParams) ll_ev_detail.getLayoutParams();
                                    if (((Setting_Activity) getActivity()).ArrayEV.size() > 0) {
                                        int evheight = Constant.Companion.getPixels(1, (getResources().getDimension(R.dimen.setting_ev_list_height)));
                                        layoutParamsEV.height = evheight * (((Setting_Activity) getActivity()).ArrayEV.size() + 1);
                                    } else {
                                        layoutParamsEV.height = 0;
                                    }
                                    ll_ev_detail.setLayoutParams(layoutParamsEV);
                                    EVAdapter = new EvehicleAdapter(getActivity(), ((Setting_Activity) getActivity()).ArrayEV);
                                    lv_cardetails.setAdapter(EVAdapter);
                                    lv_cardetails.invalidate();
                                }
                            } else if (moduletype == 4) {
                                // The language result updates languageCode and its label; the
                                // language is persisted by the save flow.
                                languageCode = bundle.getString("LANGUAGECODE");
                                Log.d("language value ", "" + languageCode);
                                setLanguage(languageCode);
                                tsThemeChanged = false;
                            }
                        } else if (bundle.containsKey("MODULENAME")) {
                            // A module result is matched by comparing MODULENAME,
                            // case-insensitively, with each module's localized label in the
                            // current language. A label produced in another language may match
                            // nothing.
                            String MODULENAME = bundle.getString("MODULENAME");
                            if (MODULENAME.equalsIgnoreCase(DBNew.getControlText(getString(R.string.Outage_Dashboard_Label), languageCode))) {
                                outage_text = bundle.getBoolean("TEXT");
                                outage_email = bundle.getBoolean("EMAIL");
                                outage_push = bundle.getBoolean("PUSH");
                                outage_ivr = bundle.getBoolean("IVR");
                                // Consent tracking. An IVR change files the module as checked when
                                // IVR is now on, else as unchecked. A text change files it as
                                // checked only when text is on and IVR off, and as unchecked only
                                // when text is off and IVR on. For example, IVR turned off and
                                // text turned on in one visit puts the module in both lists. Text
                                // turned off with IVR off adds it to neither.
                                if (bundle.getBoolean("ivrchanged", false) || bundle.getBoolean("textchanged", false)) {
                                    if (bundle.getBoolean("ivrchanged", false)) {
                                        if (outage_ivr) {
                                            if (!checkedModules.contains(MODULENAME)) {
                                                checkedModules.add(MODULENAME);
                                            }
                                        } else {
                                            if (!uncheckedModules.contains(MODULENAME)) {
                                                uncheckedModules.add(MODULENAME);
                                            }
                                        }
                                    }
                                    if (bundle.getBoolean("textchanged", false)) {
                                        if (outage_text) {
                                            if (!outage_ivr) {
                                                if (!checkedModules.contains(MODULENAME)) {
                                                    checkedModules.add(MODULENAME);
                                                }
                                            }
                                        } else {
                                            if (outage_ivr) {
                                                if (!uncheckedModules.contains(MODULENAME)) {
                                                    uncheckedModules.add(MODULENAME);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Destination strings are taken as given; a missing key gives
                                // null.
                                outage_smsText = bundle.getString("TextNumber");
                                outage_emailText = bundle.getString("EmailText");
                                outage_ivrText = bundle.getString("IVRText");
                                SLog.d(TAG, "Outage : " + outage_smsText + " " + outage_emailText + " " + outage_ivrText);
                                // Builds the summary from the enabled channels in the order text,
                                // email, push, IVR, skipping any whose feature is hidden. With
                                // text and IVR on and all features shown, it gives the text label,
                                // a comma and space, then the IVR label. With nothing on it gives
                                // "", which hides the subheading.
                                String noti_type = "";
                                if (DBNew.isFeatureShown("MyAccount.Settings.Text")) {
                                    if (outage_text)
                                        noti_type = DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Text), languageCode);
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.Email")) {
                                    if (outage_email)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.PushNotification")) {
                                    if (outage_push)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.IVR")) {
                                    if (outage_ivr)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode));
                                }
                                manageViewsByText(tv_outage, tv_outagedetail, noti_type);
                            }
                            // Same steps as the outage result, for ConnectMe.
                            if (MODULENAME.equalsIgnoreCase(DBNew.getControlText(getString(R.string.ConnectMe_Dashbord_level), languageCode))) {
                                connectme_text = bundle.getBoolean("TEXT");
                                connectme_email = bundle.getBoolean("EMAIL");
                                connectme_push = bundle.getBoolean("PUSH");
                                connectme_ivr = bundle.getBoolean("IVR");
                                connectme_smsText = bundle.getString("TextNumber");
                                connectme_emailText = bundle.getString("EmailText");
                                connectme_ivrText = bundle.getString("IVRText");
                                if (bundle.getBoolean("ivrchanged", false) || bundle.getBoolean("textchanged", false)) {
                                    if (bundle.getBoolean("ivrchanged", false)) {
                                        if (connectme_ivr) {
                                            if (!checkedModules.contains(MODULENAME)) {
                                                checkedModules.add(MODULENAME);
                                            }
                                        } else {
                                            if (!uncheckedModules.contains(MODULENAME)) {
                                                uncheckedModules.add(MODULENAME);
                                            }
                                        }
                                    }
                                    if (bundle.getBoolean("textchanged", false)) {
                                        if (connectme_text) {
                                            if (!connectme_ivr) {
                                                if (!checkedModules.contains(MODULENAME)) {
                                                    checkedModules.add(MODULENAME);
                                                }
                                            }
                                        } else {
                                            if (connectme_ivr) {
                                                if (!uncheckedModules.contains(MODULENAME)) {
                                                    uncheckedModules.add(MODULENAME);
                                                }
                                            }
                                        }
                                    }
                                }
                                String noti_type = "";
                                if (DBNew.isFeatureShown("MyAccount.Settings.Text")) {
                                    if (connectme_text)
                                        noti_type = DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Text), languageCode);
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.Email")) {
                                    if (connectme_email)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.PushNotification")) {
                                    if (connectme_push)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.IVR")) {
                                    if (connectme_ivr)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode));
                                }
                                manageViewsByText(tv_connectme, tv_connectmedetail, noti_type);
                            }
                            // Same steps again, for the service module.
                            if (MODULENAME.equalsIgnoreCase(DBNew.getControlText(getString(R.string.Service_Dashboard_Label), languageCode))) {
                                service_text = bundle.getBoolean("TEXT");
                                service_email = bundle.getBoolean("EMAIL");
                                service_push = bundle.getBoolean("PUSH");
                                service_ivr = bundle.getBoolean("IVR");
                                service_smsText = bundle.getString("TextNumber");
                                service_emailText = bundle.getString("EmailText");
                                service_ivrText = bundle.getString("IVRText");
                                if (bundle.getBoolean("ivrchanged", false) || bundle.getBoolean("textchanged", false)) {
                                    if (bundle.getBoolean("ivrchanged", false)) {
                                        if (service_ivr) {
                                            if (!checkedModules.contains(MODULENAME)) {
                                                checkedModules.add(MODULENAME);
                                            }
                                        } else {
                                            if (!uncheckedModules.contains(MODULENAME)) {
                                                uncheckedModules.add(MODULENAME);
                                            }
                                        }
                                    }
                                    if (bundle.getBoolean("textchanged", false)) {
                                        if (service_text) {
                                            if (!service_ivr) {
                                                if (!checkedModules.contains(MODULENAME)) {
                                                    checkedModules.add(MODULENAME);
                                                }
                                            }
                                        } else {
                                            if (service_ivr) {
                                                if (!uncheckedModules.contains(MODULENAME)) {
                                                    uncheckedModules.add(MODULENAME);
                                                }
                                            }
                                        }
                                    }
                                }
                                String noti_type = "";
                                if (DBNew.isFeatureShown("MyAccount.Settings.Text")) {
                                    if (service_text)
                                        noti_type = DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Text), languageCode);
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.Email")) {
                                    if (service_email)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.PushNotification")) {
                                    if (service_push)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.IVR")) {
                                    if (service_ivr)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode));
                                }
                                manageViewsByText(tv_service, tv_serviceedetail, noti_type);
                            }
                            // Billing matches either label because its row title switches between
                            // them with the payment type.
                            if (MODULENAME.equalsIgnoreCase(DBNew.getControlText(getString(R.string.DashBoard_Billing), languageCode))
                                    || MODULENAME.equalsIgnoreCase(DBNew.getControlText(getString(R.string.Notification_PrePay), languageCode))) {
                                billing_text = bundle.getBoolean("TEXT");
                                billing_email = bundle.getBoolean("EMAIL");
                                billing_push = bundle.getBoolean("PUSH");
                                billing_ivr = bundle.getBoolean("IVR");
                                billing_smsText = bundle.getString("TextNumber");
                                billing_emailText = bundle.getString("EmailText");
                                billing_ivrText = bundle.getString("IVRText");
                                if (bundle.getBoolean("ivrchanged", false) || bundle.getBoolean("textchanged", false)) {
                                    if (bundle.getBoolean("ivrchanged", false)) {
                                        if (billing_ivr) {
                                            if (!checkedModules.contains(MODULENAME)) {
                                                checkedModules.add(MODULENAME);
                                            }
                                        } else {
                                            if (!uncheckedModules.contains(MODULENAME)) {
                                                uncheckedModules.add(MODULENAME);
                                            }
                                        }
                                    }
                                    if (bundle.getBoolean("textchanged", false)) {
                                        if (billing_text) {
                                            if (!billing_ivr) {
                                                if (!checkedModules.contains(MODULENAME)) {
                                                    checkedModules.add(MODULENAME);
                                                }
                                            }
                                        } else {
                                            if (billing_ivr) {
                                                if (!uncheckedModules.contains(MODULENAME)) {
                                                    uncheckedModules.add(MODULENAME);
                                                }
                                            }
                                        }
                                    }
                                }
                                SLog.d(TAG, "Billing : " + billing_smsText + " " + billing_emailText + " " + billing_ivrText);
                                String noti_type = "";
                                if (DBNew.isFeatureShown("MyAccount.Settings.Text")) {
                                    if (billing_text)
                                        noti_type = DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Text), languageCode);
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.Email")) {
                                    if (billing_email)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.PushNotification")) {
                                    if (billing_push)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.IVR")) {
                                    if (billing_ivr)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode));
                                }
                                manageViewsByText(tv_billing, tv_billingdetail, noti_type);
                            }
                            // Budget results update flags, destinations and summary but never
                            // touch the consent lists, so their IVR or text changes do not trigger
                            // the consent dialog.
                            if (MODULENAME.equalsIgnoreCase(DBNew.getControlText(getString(R.string.Setting_Budget), languageCode))) {
                                budget_text = bundle.getBoolean("TEXT");
                                budget_email = bundle.getBoolean("EMAIL");
                                budget_push = bundle.getBoolean("PUSH");
                                budget_ivr = bundle.getBoolean("IVR");
                                budget_smsText = bundle.getString("TextNumber");
                                budget_emailText = bundle.getString("EmailText");
                                budget_ivrText = bundle.getString("IVRText");
                                SLog.d(TAG, "Budget : " + budget_smsText + " " + budget_emailText + " " + budget_ivrText);
                                String noti_type = "";
                                if (DBNew.isFeatureShown("MyAccount.Settings.Text")) {
                                    if (budget_text)
                                        noti_type = DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Text), languageCode);
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.Email")) {
                                    if (budget_email)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.PushNotification")) {
                                    if (budget_push)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.IVR")) {
                                    if (budget_ivr)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode));
                                }
                                manageViewsByText(tv_budgetnotification, tv_budgetnotificationdetail, noti_type);
                            }
                            // Leak results likewise skip consent tracking.
                            if (MODULENAME.equalsIgnoreCase(DBNew.getControlText(getString(R.string.DashBoard_Leak_Alert), languageCode))) {
                                leak_text = bundle.getBoolean("TEXT");
                                leak_email = bundle.getBoolean("EMAIL");
                                leak_push = bundle.getBoolean("PUSH");
                                leak_ivr = bundle.getBoolean("IVR");
                                leak_smsText = bundle.getString("TextNumber");
                                leak_emailText = bundle.getString("EmailText");
                                leak_ivrText = bundle.getString("IVRText");
                                String noti_type = "";
                                SLog.d(TAG, "leak : " + leak_smsText + " " + leak_emailText + " " + leak_ivrText);
                                if (DBNew.isFeatureShown("MyAccount.Settings.Text")) {
                                    if (leak_text)
                                        noti_type = DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Text), languageCode);
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.Email")) {
                                    if (leak_email)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Email), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.PushNotification")) {
                                    if (leak_push)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode));
                                }
                                if (DBNew.isFeatureShown("MyAccount.Settings.IVR")) {
                                    if (leak_ivr)
                                        noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode) : DBNew.getControlText(getString(R.string.MyAccount_Chk_Box_IVR), languageCode));
                                }
                                manageViewsByText(tv_leaknotification, tv_leaknotificationdetail, noti_type);
                            }
                            // After any module result, every entry whose type is one of the six
                            // modules' Text, Email, PushNotification or IVR names is rewritten
                            // from the current fields, not just the returned module's. Push types
                            // only get IsNotify. String.valueOf gives "true" or "false", which
                            // ConvertStringToXml turns into 1 or 0. Entries of other types are
                            // left alone.
                            for (int i = 0; i < set_notification_type.size(); i++) {
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("OutageText")) {
                                    set_notification_type.get(i).setEmailORPhone(outage_smsText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(outage_text));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("OutageEmail")) {
                                    set_notification_type.get(i).setEmailORPhone(outage_emailText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(outage_email));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("OutagePushNotification"))
                                    set_notification_type.get(i).setIsNotify(String.valueOf(outage_push));
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("OutageIVR")) {
                                    set_notification_type.get(i).setEmailORPhone(outage_ivrText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(outage_ivr));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("LeakAlertText")) {
                                    set_notification_type.get(i).setEmailORPhone(leak_smsText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(leak_text));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("LeakAlertEmail")) {
                                    set_notification_type.get(i).setEmailORPhone(leak_emailText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(leak_email));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("LeakAlertPushNotification"))
                                    set_notification_type.get(i).setIsNotify(String.valueOf(leak_push));
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("LeakAlertIVR")) {
                                    set_notification_type.get(i).setEmailORPhone(leak_ivrText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(leak_ivr));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("BudgetText")) {
                                    set_notification_type.get(i).setEmailORPhone(budget_smsText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(budget_text));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("BudgetEmail")) {
                                    set_notification_type.get(i).setEmailORPhone(budget_emailText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(budget_email));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("BudgetPushNotification"))
                                    set_notification_type.get(i).setIsNotify(String.valueOf(budget_push));
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("BudgetIVR")) {
                                    set_notification_type.get(i).setEmailORPhone(budget_ivrText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(budget_ivr));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("BillingText")) {
                                    set_notification_type.get(i).setEmailORPhone(billing_smsText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(billing_text));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("BillingEmail")) {
                                    set_notification_type.get(i).setEmailORPhone(billing_emailText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(billing_email));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("BillingPushNotification"))
                                    set_notification_type.get(i).setIsNotify(String.valueOf(billing_push));
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("BillingIVR")) {
                                    set_notification_type.get(i).setEmailORPhone(billing_ivrText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(billing_ivr));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("ServiceText")) {
                                    set_notification_type.get(i).setEmailORPhone(service_smsText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(service_text));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("ServiceEmail")) {
                                    set_notification_type.get(i).setEmailORPhone(service_emailText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(service_email));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("ServicePushNotification"))
                                    set_notification_type.get(i).setIsNotify(String.valueOf(service_push));
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("ServiceIVR")) {
                                    set_notification_type.get(i).setEmailORPhone(service_ivrText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(service_ivr));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("ConnectMeText")) {
                                    set_notification_type.get(i).setEmailORPhone(connectme_smsText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(connectme_text));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("ConnectMeEmail")) {
                                    set_notification_type.get(i).setEmailORPhone(connectme_emailText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(connectme_email));
                                }
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("ConnectMePushNotification"))
                                    set_notification_type.get(i).setIsNotify(String.valueOf(connectme_push));
                                if (set_notification_type.get(i).getAccountNotificationType().equalsIgnoreCase("ConnectMeIVR")) {
                                    set_notification_type.get(i).setEmailORPhone(connectme_ivrText);
                                    set_notification_type.get(i).setIsNotify(String.valueOf(connectme_ivr));
                                }
                            }
                            // The budget-limit summary lists the chosen thresholds in fixed order,
                            // followed by the custom value. For example, fifty and ninety on with
                            // OTHERS "80" gives "50%, 90%, 80%". OTHERS "" or "0" adds nothing.
                            if (MODULENAME.equalsIgnoreCase("BudgetLimit")) {
                                budget_fifty = bundle.getBoolean("FiFTY");
                                budget_seventyfive = bundle.getBoolean("SEVENTYFIVE");
                                budget_ninety = bundle.getBoolean("NINETY");
                                others = bundle.getString("OTHERS");

                                String noti_type = "";
                                if (budget_fifty)
                                    noti_type = "50%";
                                if (budget_seventyfive)
                                    noti_type += (!noti_type.equalsIgnoreCase("") ? ", 75%" : "75%");
                                if (budget_ninety)
                                    noti_type += (!noti_type.equalsIgnoreCase("") ? ", 90%" : "90%");
                                if (!others.equalsIgnoreCase("") && !others.equalsIgnoreCase("0"))
                                    noti_type += (!noti_type.equalsIgnoreCase("") ? ", " + others + "%" : others + "%");
                                manageViewsByText(tv_budgetlimit, tv_budgetlimitdetail, noti_type);
                            }
                        } else if (bundle.containsKey("HCF")) {
                            water_hcf = bundle.getBoolean("HCF");
                            water_gallon = bundle.getBoolean("GALLON");
                            Log.v(String.valueOf(water_hcf), String.valueOf(water_gallon));
                            String hcf = water_hcf ? "HCF" : "";
                            if (water_gallon) {
                                String gallon = (!hcf.equalsIgnoreCase("")) ? DBNew.getControlText(getString(R.string.Setting_Msg_View_Gallon), languageCode) : DBNew.getControlText(getString(R.string.Setting_Msg_View_Gallon), languageCode);
                            }
                        } else if (bundle.containsKey("viewtype")) {
                            if (bundle.getString("viewtype") != null) {
                                tv_landscapegraph_detail.setText(bundle.getString("viewtype"));
                                Viewtype = bundle.getString("viewtype");
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Re-enables every row that the click handlers disable, plus the quiet-hour block and the
     * vehicle card; failures are printed.
     */
    public void setlayoutEanbled() {
        try {
            ll_language.setEnabled(true);
            ll_ev.setEnabled(true);
            ll_payment_config.setEnabled(true);
            ll_outagelayout.setEnabled(true);
            ll_billinglayout.setEnabled(true);
            ll_servicelayout.setEnabled(true);
            ll_connectmelayout.setEnabled(true);
            ll_Leaklayout.setEnabled(true);
            ll_Budgetlayout.setEnabled(true);
            ll_budegtlimitlayout.setEnabled(true);
            rel_quiethoursset.setEnabled(true);
            ll_landscapegraph_layout.setEnabled(true);
            cv_electric_vehicle.setEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the save-success message and, on OK, finishes through
     * saveSettingAndStartDashboardScreen. Title and button text come from GlobalAccess's
     * control-text map when it exists, else from the database in the language saved in
     * preferences, not the languageCode field. Missing texts fall back to "Ok" and "Message", and
     * a null, "null" or empty message becomes a fixed apology. The alert is cancelable, and
     * dismissing it any other way skips the restart.
     */
    public void showAlert(Context context, String message) {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            String valueOk = "";
            String valueMessage = "";
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                // A present map without the key yields null here, which the fallback below turns
                // into "Ok".
                valueOk = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK));
            } else {
                ScmDBHelper dbNew = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
                String controlText1Code = GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK);
                SharedprefStorage sharedpref = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext());
                String languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
                valueOk = dbNew.getControlText(controlText1Code, languageCode);
            }
            valueOk = valueOk != null ? valueOk : "";
            valueOk = valueOk.isEmpty() ? "Ok" : valueOk;

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                valueMessage = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message));
            } else {
                ScmDBHelper dbNew = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
                String controlText1Code = GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message);
                SharedprefStorage sharedpref = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext());
                String languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
                valueMessage = dbNew.getControlText(controlText1Code, languageCode);
            }
            valueMessage = valueMessage != null ? valueMessage : "";
            valueMessage = valueMessage.isEmpty() ? "Message" : valueMessage;
            message = message == null || message.equalsIgnoreCase("null") || message.isEmpty() ? "We apologize for the inconvenience but the service is currently unavailable, please try again later." : message;
            alert.setCustomTitle(Utils.customTitle(getActivity(), valueMessage));
            // The message is rendered as HTML, so tags in the server text are interpreted.
            alert.setMessage(Html.fromHtml(message))
                    .setCancelable(true)
                    .setPositiveButton(valueOk, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            SLog.d(TAG, "//////////////////////SAVING PREF:" + Viewtype);
                            saveSettingAndStartDashboardScreen();
                        }
                    });
            AlertDialog alert11 = alert.create();
            alert11.show();
            TextView txtMessage = alert11.findViewById(android.R.id.message);
            txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
            txtMessage.setGravity(Gravity.CENTER_HORIZONTAL);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the style picker starting at selectedTheme. A choice stores the style, flags the theme
     * change and saves at once, without the save button or the consent check.
     */
    private void openChangeThemeDialog() {
        DashBoardUtils.showDashboardStyleSelectionDialog(getActivity(), selectedTheme, DBNew, languageCode, new DashBoardUtils.DashboardStyleSelectionCallback() {
            @Override
            public void onStyleSelected(int selectedStyle) {
                // The subtitle changes before the save is sent, so it shows the new style even if
                // the save fails.
                setSelectedThemeText(selectedStyle);
                tsThemeChanged = true;
                SaveButtonClick = false;
                SCMProgressDialog.showProgressDialog(getActivity());
                SaveSettings();
            }
        });
    }

    /**
     * List adapter for the customer's cars. It holds the passed list itself, not a copy.
     * manageSettingData and setUIArguments create a new adapter whenever ArrayEV is replaced.
     */
    public class EvehicleAdapter extends BaseAdapter {
        public static final String LOG_TAG = "BI::CA";
        int arrayposition = 0;
        private Context context;
        private ArrayList<Setting_Customer_Carlist_Dataset> deviceList = new ArrayList();

        public EvehicleAdapter(Context context, ArrayList<Setting_Customer_Carlist_Dataset> EvehicledataArrayList) {
            this.context = context;
            this.deviceList = EvehicledataArrayList;
        }

        public int getCount() {
            // A null or empty list gives 0 rows.
            return this.deviceList != null && this.deviceList.size() > 0 ? this.deviceList.size() : 0;
        }

        public Setting_Customer_Carlist_Dataset getItem(int position) {
            // A position outside the list throws, as List.get does.
            return this.deviceList.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Builds a row with the view-holder pattern: a new row is inflated and its holder stored
         * as the tag, while a recycled row reuses its holder. The checkbox is disabled and hidden,
         * and the row shows the car's name when the item is non-null. Each call also writes the
         * current item to the fragment's EVehicledata field, so that field ends up holding the
         * last row drawn.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // Keeps the keyboard hidden while rows are drawn.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Setting_fragment.EvehicleAdapter.ViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the row layout's root layout parameters from
                // XML are not applied.
                convertView = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.myaccount_electricvehicallistview, (ViewGroup) null);
                holder = new Setting_fragment.EvehicleAdapter.ViewHolder();
                holder.vehicletextview1 = (TextView) convertView.findViewById(R.id.vehicletextview1);
                holder.vehiclecheckbox = (CheckBox) convertView.findViewById(R.id.vehiclecheckbox);
                holder.vehiclecheckbox.setEnabled(false);
                convertView.setTag(holder);
                // The checkbox is also stored under its own id as a second tag, and is later
                // tagged with its position.
                convertView.setTag(R.id.vehiclecheckbox, holder.vehiclecheckbox);
                holder.vehiclecheckbox.setVisibility(View.GONE);
            } else {
                holder = (Setting_fragment.EvehicleAdapter.ViewHolder) convertView.getTag();
            }

            try {
                EVehicledata = this.getItem(position);
                holder.vehiclecheckbox.setTag(position);
                if (EVehicledata != null) {
                    holder.vehicletextview1.setText("" + EVehicledata.getCustomerCarName());

                    holder.vehiclecheckbox.setChecked(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            convertView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public CheckBox vehiclecheckbox;
            public TextView vehicletextview1;
        }
    }

    /**
     * Being static, it can be instantiated by the fragment manager. It reaches the fragment only
     * through the static fields, which onCreate and onCreateView must already have set.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        /**
         * Opens a 12-hour clock picker preset to the current time.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute, false);
        }

        /**
         * Turns the chosen 24-hour time into an "hh:mm aa" string and writes it to the selected
         * field unless it equals the other field's time. The parse-and-format round trip
         * normalizes the hand-built string. For example, 0:30 becomes "00:30 AM", which the
         * lenient parser reads and formats as "12:30 AM"; 14:05 becomes "02:05 PM".
         */
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String dayTime;
            // Hours 13 to 23 drop by 12 and read PM. 12 stays as noon with PM, and 0 stays 0 with
            // AM.
            if (hourOfDay > 12) {
                hourOfDay -= 12;
                dayTime = "PM";
            } else if (hourOfDay == 0) {
                dayTime = "AM";
            } else if (hourOfDay == 12) {
                dayTime = "PM";
            } else {
                dayTime = "AM";
            }
            String h;
            String m;
            String time;
            // Pads hour and minute to two digits; for example, 9:07 gives "09:07 AM".
            if (minute < 10 && hourOfDay < 10)
                time = "0" + hourOfDay + ":0" + minute + " " + dayTime;
            else if (minute < 10)
                time = hourOfDay + ":0" + minute + " " + dayTime;
            else if (hourOfDay < 10)
                time = "0" + hourOfDay + ":" + minute + " " + dayTime;
            else
                time = hourOfDay + ":" + minute + " " + dayTime;
            // Locale.ENGLISH keeps the AM/PM markers in English, matching the hand-built string
            // whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
            try {
                Date date = sdf.parse(time);
                time = sdf.format(date);

                // Both existing field texts are normalized the same way: h for the from-field and
                // m for the to-field, null where a field is empty.
                if (!et_hoursfrom.getText().toString().equalsIgnoreCase("") && !et_hoursto.getText().toString().equalsIgnoreCase("")) {
                    h = sdf.format(sdf.parse(et_hoursfrom.getText().toString()));
                    m = sdf.format(sdf.parse(et_hoursto.getText().toString()));
                } else if (!et_hoursfrom.getText().toString().equalsIgnoreCase("") && et_hoursto.getText().toString().equalsIgnoreCase("")) {
                    h = sdf.format(sdf.parse(et_hoursfrom.getText().toString()));
                    m = null;
                } else if (et_hoursfrom.getText().toString().equalsIgnoreCase("") && !et_hoursto.getText().toString().equalsIgnoreCase("")) {
                    h = null;
                    m = sdf.format(sdf.parse(et_hoursto.getText().toString()));
                } else {
                    h = null;
                    m = null;
                }

                // With both fields filled, a from-time equal to the to-time, or a to-time equal to
                // the from-time, shows an alert and leaves the field unchanged. Equal strings mean
                // the same minute, e.g. 10:00 PM in both.
                if (!et_hoursfrom.getText().toString().equalsIgnoreCase("") && !et_hoursto.getText().toString().equalsIgnoreCase("")) {
                    Log.v("from", h);
                    Log.v("To", m);
                    Log.v("Atime", time);
                    if (selectedviewid == R.id.et_hoursfrom) {
                        if (m.equalsIgnoreCase(time)) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.Settings_QuietHours), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), DBNew.getControlText(getString(R.string.Common_Cancel), languageCode));
                        } else {
                            // The field is found through the static fragmentview, so the time goes
                            // into the latest fragment's layout.
                            EditText et = (EditText) fragmentview.findViewById(selectedviewid);
                            et.setText(time);
                        }
                    } else if (selectedviewid == R.id.et_hoursto) {
                        if (h.equalsIgnoreCase(time)) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.MyAccount_ErrMsg_QuietHours), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), DBNew.getControlText(getString(R.string.Common_Cancel), languageCode));
                        } else {
                            EditText et = (EditText) fragmentview.findViewById(selectedviewid);
                            et.setText(time);
                        }
                    }
                } else {
                    // With one or no field filled, both empty writes at once. Otherwise the pick
                    // is compared with the one filled field, whichever field is selected, so
                    // re-picking the filled field's own time is rejected too. For example, with
                    // from at 09:00 PM and to empty, choosing 09:00 PM for from shows the alert.
                    if (et_hoursfrom.getText().toString().equalsIgnoreCase("") && et_hoursto.getText().toString().equalsIgnoreCase("")) {
                        EditText et = (EditText) fragmentview.findViewById(selectedviewid);
                        et.setText(time);
                    } else if (et_hoursfrom.getText().toString().equalsIgnoreCase("") && !et_hoursto.getText().toString().equalsIgnoreCase("")) {
                        if (m.equalsIgnoreCase(time)) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.Settings_QuietHours), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), DBNew.getControlText(getString(R.string.Common_Cancel), languageCode));
                        } else {
                            EditText et = (EditText) fragmentview.findViewById(selectedviewid);
                            et.setText(time);
                        }
                    } else if (!et_hoursfrom.getText().toString().equalsIgnoreCase("") && et_hoursto.getText().toString().equalsIgnoreCase("")) {
                        if (h.equalsIgnoreCase(time)) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.Settings_QuietHours), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), DBNew.getControlText(getString(R.string.Common_Cancel), languageCode));
                        } else {
                            EditText et = (EditText) fragmentview.findViewById(selectedviewid);
                            et.setText(time);
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Host contract for opening sub-screens. setUIArguments reads results keyed to match these
     * calls, e.g. a MODULENAME equal to the moduleName passed here, or the literal "BudgetLimit".
     */
    public interface Setting_fragment_Listener {
        void onSetting_language_selected(String languagecode);

        void onSetting_Landscapegraph_selected();

        /**
         * Carries the four channel flags and the text, email and IVR destinations; push has no
         * destination.
         */
        void onSetting_notification_selected(String moduleName, boolean text, boolean email, boolean push, boolean ivr,
                                             String smsText, String emailText, String ivrText);

        /**
         * others is the custom percentage as text, taken from the fragment's others field.
         */
        void onSetting_budgetlimit_selected(String moduleName, boolean budget_fifty, boolean budget_seventyfive, boolean budget_ninety,
                                            String others);

        void onSetting_carlist_selected();
    }

}
