/*
 * Keeps the eight modules in parallel arrays that share one index, so the same index links a
 * module's key, label, row, title and detail view. On load, data flows one way: the GET answer
 * fills the activity's lists and contact defaults, and refreshViews then redraws from them. The
 * budget flags live in this fragment's fields and the quiet hours in its views. On save, the
 * budget and quiet-hour values go as separate arguments and every module's entries as one XML
 * string; a successful save then copies each entry's IsNotify into its constant value. The
 * progress dialog opens before each request and closes in every callback.
 */
package com.pelnelio.enstar.sidedrawer.notificationpreference.controller;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Notification_New_Set;
import com.pelnelio.enstar.dataset.Notification_Preference_DataSet;
import com.pelnelio.enstar.fragments.Setting_Budgetlimit_Fragment;
import com.pelnelio.enstar.sidedrawer.notificationpreference.model.constant.PreferenceConstant;
import com.pelnelio.enstar.sidedrawer.notificationpreference.model.data.PreferenceMainDataset;
import com.pelnelio.enstar.sidedrawer.notificationpreference.model.manager.PreferenceManager;
import com.pelnelio.enstar.sidedrawer.notificationpreference.model.parser.PreferenceParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.kotlin.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main notification preference screen, added by Notification_Prefernce_Activity under the tag
 * "Notification_Preference_Fragment". It loads the account's preferences into the activity's
 * lists, shows one row per notification module with its enabled channels, the budget limits and
 * the quiet hours, and saves them all. A module row opens NotificationPreferenceSettingDynamic
 * (which edits the activity's list in place) and the budget row opens Setting_Budgetlimit_Fragment;
 * both are added over this fragment, which stays hidden underneath, and report back through
 * setUIArguments.
 */
public class Notification_Preference_Fragment_New extends BaseFragment implements View.OnClickListener, OnAPIResponseListener {

    /**
     * A 12-hour time with an AM/PM marker, such as "07:15 PM"; it is parsed and formatted with
     * Locale.ENGLISH so the marker text is the same on every device and the two fields can be
     * compared as text.
     */
    private static final String TIME_FORMAT = "hh:mm aa";
    /**
     * Module keys in the order of the rows; the same keys name the activity's lists and the
     * arguments of NotificationPreferenceSettingDynamic.
     */
    private static final String[] MODULES = {
            Notification_Prefernce_Activity.OUTAGE, Notification_Prefernce_Activity.BILLING,
            Notification_Prefernce_Activity.BUDGET, Notification_Prefernce_Activity.DR,
            Notification_Prefernce_Activity.CONNECTME, Notification_Prefernce_Activity.SERVICE,
            Notification_Prefernce_Activity.LEAKALERT, Notification_Prefernce_Activity.HIGHUSAGE};
    /**
     * Must keep the same length and order as MODULES, because initView and refreshViews index all
     * of these arrays with one counter.
     */
    private static final int[] MODULE_LABELS = {
            R.string.Outage_Dashboard_Label, R.string.Billing, R.string.Setting_Budget, R.string.DR_TITLE,
            R.string.ConnectMe_Dashbord_level, R.string.Service_Dashboard_Label, R.string.DashBoard_Leak_Alert,
            R.string.DashBoard_lable_high_usage};
    /**
     * The row, title and detail ids follow the same module order.
     */
    private static final int[] MODULE_ROWS = {
            R.id.ll_n_pref_outage, R.id.ll_n_pref_billing, R.id.ll_n_pref_budget, R.id.ll_n_pref_dr,
            R.id.ll_n_pref_connectme, R.id.ll_n_pref_service, R.id.ll_n_pref_leakalert, R.id.ll_n_pref_highusage};
    private static final int[] MODULE_TITLES = {
            R.id.tv_n_pref_outage, R.id.tv_n_pref_billing, R.id.tv_n_pref_budget, R.id.tv_n_pref_dr,
            R.id.tv_n_pref_connectme, R.id.tv_n_pref_service, R.id.tv_n_pref_leakalert, R.id.tv_n_pref_highusage};
    private static final int[] MODULE_DETAILS = {
            R.id.tv_n_pref_outage_detail, R.id.tv_n_pref_billing_detail, R.id.tv_n_pref_budget_detail, R.id.tv_n_pref_dr_detail,
            R.id.tv_n_pref_connectme_detail, R.id.tv_n_pref_service_detail, R.id.tv_n_pref_leakalert_detail, R.id.tv_n_pref_highusage_detail};

    private View rootView;
    private LinearLayout ll_budgetlimit, rel_quiethoursset;
    private TextView tv_budgetlimit_detail;
    private CheckBox sw_quiethours;
    private EditText et_hoursfrom, et_hoursto;
    private Button bt_submit;
    /**
     * Created in onCreateView with this fragment as its listener, so both the load and the save
     * answers arrive in onAPIResponse under their request tags.
     */
    private PreferenceManager preferenceManager;

    /**
     * The budget thresholds are held here, not in the activity; they come from the loaded settings
     * or from the budget screen's bundle, and they are sent with the save.
     */
    private boolean budgetFifty = false, budgetSeventyFive = false, budgetNinety = false;
    /**
     * The other threshold as text; "" or "0" means none, and an empty value is sent as "0".
     */
    private String budgetOthers = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification_preference_new, container, false);
        setDefaultVariables();
        initView(rootView);
        // Drawn before any data arrives: rows whose activity list is still null are hidden, and
        // the budget detail is empty.
        refreshViews();
        getGlobalvariables().findAlltexts((ViewGroup) rootView);
        // The manager is created only after the views exist, because the answers it delivers write
        // into them.
        preferenceManager = new PreferenceManager(new PreferenceParser(), this);
        loadPreferences();
        return rootView;
    }

    private Notification_Prefernce_Activity getNotificationActivity() {
        // The cast is unchecked, so this fragment works only inside
        // Notification_Prefernce_Activity.
        return (Notification_Prefernce_Activity) getActivity();
    }

    private void initView(View view) {
        for (int i = 0; i < MODULES.length; i++) {
            // Copied into a final local so that each row's listener keeps its own module key.
            final String module = MODULES[i];
            TextView title = view.findViewById(MODULE_TITLES[i]);
            title.setText(getDBNew().getControlText(getString(MODULE_LABELS[i]), getLanguageCode()));
            view.findViewById(MODULE_ROWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openModule(module);
                }
            });
        }
        ll_budgetlimit = view.findViewById(R.id.ll_budgetlimit);
        tv_budgetlimit_detail = view.findViewById(R.id.tv_budgetlimit_detail);
        sw_quiethours = view.findViewById(R.id.sw_quiethours);
        rel_quiethoursset = view.findViewById(R.id.rel_quiethoursset);
        et_hoursfrom = view.findViewById(R.id.et_hoursfrom);
        et_hoursto = view.findViewById(R.id.et_hoursto);
        bt_submit = view.findViewById(R.id.bt_submit);

        ll_budgetlimit.setOnClickListener(this);
        et_hoursfrom.setOnClickListener(this);
        et_hoursto.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        sw_quiethours.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When setPreferenceData turns the switch on, this listener fires and shows the
                // time fields.
                rel_quiethoursset.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // The time fields stay hidden until the switch is checked.
        rel_quiethoursset.setVisibility(View.GONE);

        // Users without the edit right see the preferences read-only, without the save button.
        if (!getGlobalvariables().checkAccess("MyAccount.NotificationPrefrence.SaveButton.EditOnly")) {
            bt_submit.setVisibility(View.GONE);
            ((BaseActivity) getActivity()).setReadable(sw_quiethours);
            ((BaseActivity) getActivity()).setReadable(rel_quiethoursset);
        }
    }

    private void loadPreferences() {
        ((BaseActivity) getActivity()).waitProgressDialog();
        // The account number and user id are read from shared preferences on each call, not
        // cached.
        preferenceManager.getPreferenceData(PreferenceConstant.GETNOTIFICATIONPREFERENCE,
                getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getLanguageCode());
    }

    /**
     * Opens a module's channels over this screen.
     */
    private void openModule(String module) {
        NotificationPreferenceSettingDynamic fragment = new NotificationPreferenceSettingDynamic();
        Bundle args = new Bundle();
        args.putString("moduleName", module);
        fragment.setArguments(args);
        showOver(fragment, "NotificationPreferenceSettingDynamic");
    }

    private void showOver(Fragment fragment, String tag) {
        Constant.Companion.keyboardhide(getActivity());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // This fragment is hidden rather than replaced, so its views and fields, the budget values
        // among them, survive while the other screen is shown; nothing goes on the back stack
        // here.
        transaction.hide(this);
        transaction.add(R.id.li_fragmentlayout, fragment, tag);
        transaction.commit();
    }

    /**
     * Called by the screen shown over this one when it closes. A "BUDGET_LIMIT" bundle carries the
     * new budget limits; any other bundle means a module's list was edited in place.
     */
    public void setUIArguments(Bundle bundle) {
        // Example: a bundle with moduleName "BUDGET_LIMIT", fifty true, ninety true and others
        // "20" gives the detail "50%, 90%, 20%"; a missing boolean reads as false, and a null
        // bundle only redraws.
        if (bundle != null && "BUDGET_LIMIT".equals(bundle.getString("moduleName"))) {
            budgetFifty = bundle.getBoolean("fifty");
            budgetSeventyFive = bundle.getBoolean("seventyfive");
            budgetNinety = bundle.getBoolean("ninety");
            budgetOthers = bundle.getString("others", "");
        }
        refreshViews();
    }

    /**
     * A module row shows only when the account has preferences for it; its detail lists the
     * channels that are on.
     */
    private void refreshViews() {
        // Returns early when called before the view exists or after the fragment has left its
        // activity.
        if (rootView == null || getNotificationActivity() == null) {
            return;
        }
        for (int i = 0; i < MODULES.length; i++) {
            ArrayList<Notification_Preference_DataSet> list = getModuleList(MODULES[i]);
            rootView.findViewById(MODULE_ROWS[i]).setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
            ((TextView) rootView.findViewById(MODULE_DETAILS[i])).setText(enabledChannels(list));
        }
        StringBuilder budget = new StringBuilder();
        if (budgetFifty) budget.append("50%");
        if (budgetSeventyFive) budget.append(budget.length() > 0 ? ", " : "").append("75%");
        if (budgetNinety) budget.append(budget.length() > 0 ? ", " : "").append("90%");
        // The other threshold shows only when it is set and not "0"; for example, all flags off
        // with others "0" leave the detail empty.
        if (budgetOthers != null && !budgetOthers.isEmpty() && !budgetOthers.equals("0")) {
            budget.append(budget.length() > 0 ? ", " : "").append(budgetOthers).append("%");
        }
        tv_budgetlimit_detail.setText(budget.toString());
    }

    private String enabledChannels(ArrayList<Notification_Preference_DataSet> list) {
        StringBuilder channels = new StringBuilder();
        if (list != null) {
            for (Notification_Preference_DataSet set : list) {
                // Only entries that notify and have a type count; a type with no label, meaning
                // anything other than text, email, push or IVR, is left out.
                if (set.getIsNotify() && set.getType() != null) {
                    String label = channelLabel(set.getType());
                    if (!label.isEmpty()) {
                        channels.append(channels.length() > 0 ? ", " : "").append(label);
                    }
                }
            }
        }
        return channels.toString();
    }

    private String channelLabel(String type) {
        // A switch needs the four channel names to be compile-time constants in the activity; a
        // null type would throw here, which is why enabledChannels checks for it first.
        switch (type) {
            case Notification_Prefernce_Activity.TEXT:
                return getDBNew().getControlText(getString(R.string.MyAccount_Chk_Box_Text), getLanguageCode());
            case Notification_Prefernce_Activity.EMAIL:
                return getDBNew().getControlText(getString(R.string.MyAccount_Chk_Box_Email), getLanguageCode());
            case Notification_Prefernce_Activity.PUSH:
                return getDBNew().getControlText(getString(R.string.MyAccount_Chk_Box_Push_Notification), getLanguageCode());
            case Notification_Prefernce_Activity.IVR:
                return getDBNew().getControlText(getString(R.string.MyAccount_Chk_Box_IVR), getLanguageCode());
        }
        return "";
    }

    private ArrayList<Notification_Preference_DataSet> getModuleList(String module) {
        Notification_Prefernce_Activity activity = getNotificationActivity();
        // Reads the activity's field at call time, so a list that setPreferenceData replaced is
        // seen on the next call; an unknown key gives null.
        switch (module) {
            case Notification_Prefernce_Activity.OUTAGE:
                return activity.nPrefOutageAL;
            case Notification_Prefernce_Activity.BILLING:
                return activity.nPrefBillingAL;
            case Notification_Prefernce_Activity.BUDGET:
                return activity.nPrefBudgetAL;
            case Notification_Prefernce_Activity.DR:
                return activity.nPrefDrAL;
            case Notification_Prefernce_Activity.CONNECTME:
                return activity.nPrefConnectMeAL;
            case Notification_Prefernce_Activity.SERVICE:
                return activity.nPrefServiceAL;
            case Notification_Prefernce_Activity.LEAKALERT:
                return activity.nPrefSLeakAlertAL;
            case Notification_Prefernce_Activity.HIGHUSAGE:
                return activity.nPrefHUsageAL;
        }
        return null;
    }

    private static ArrayList<Notification_Preference_DataSet> orEmpty(ArrayList<Notification_Preference_DataSet> list) {
        // Each missing module gets its own new empty list, so after a load none of the eight
        // activity fields is null.
        return list != null ? list : new ArrayList<Notification_Preference_DataSet>();
    }

    /**
     * Puts the loaded preferences into the activity's lists and the account's contact details
     * into its defaults, which the channel rows offer for empty entries.
     */
    private void setPreferenceData(PreferenceMainDataset data) {
        Notification_Prefernce_Activity activity = getNotificationActivity();
        activity.nPrefOutageAL = orEmpty(data.getNotification_preference_dataSetsOUTAGE());
        activity.nPrefBillingAL = orEmpty(data.getNotification_preference_dataSetsBILLING());
        activity.nPrefBudgetAL = orEmpty(data.getNotification_preference_dataSetsBUDGET());
        activity.nPrefDrAL = orEmpty(data.getNotification_preference_dataSetsDR());
        activity.nPrefConnectMeAL = orEmpty(data.getNotification_preference_dataSetsCONNECTME());
        activity.nPrefServiceAL = orEmpty(data.getNotification_preference_dataSetsSERVICE());
        activity.nPrefSLeakAlertAL = orEmpty(data.getNotification_preference_dataSetsLEAKALERT());
        activity.nPrefHUsageAL = orEmpty(data.getNotification_preference_dataSetsHIGHUSAGE());

        // Only the first settings entry is read; with no entry, the defaults, the budget values
        // and the quiet hours keep what they had.
        if (data.getNotification_new_sets() != null && data.getNotification_new_sets().size() > 0) {
            Notification_New_Set setting = data.getNotification_new_sets().get(0);
            activity.defaultMobileNumber = notNull(setting.getMobilePhone());
            activity.defaultEmailID = notNull(setting.getEmailID());
            activity.defaultMobileType = notNull(setting.getMobilePhoneType());
            // The fifty flag is assigned directly, while the other flags arrive as text and are
            // read by isOn.
            budgetFifty = setting.getBudgetFiftyNotify();
            budgetSeventyFive = isOn(setting.getBudgetSeventyFiveNotify());
            budgetNinety = isOn(setting.getBudgetNinetyNotify());
            budgetOthers = notNull(setting.getBudgetOtherNotify());
            et_hoursfrom.setText(notNull(setting.getHoursFrom()));
            et_hoursto.setText(notNull(setting.getHoursTo()));
            // Setting the switch fires its listener, which shows or hides the time fields to
            // match.
            sw_quiethours.setChecked(isOn(setting.getIsQuietHours()));
        }
        refreshViews();
    }

    private static String notNull(String value) {
        // A literal "null" string counts as missing, so both null and "null" become "".
        return value == null || value.equalsIgnoreCase("null") ? "" : value;
    }

    private static boolean isOn(String value) {
        // Example: " 1 " and "TRUE" count as on; "0", "yes" and null count as off.
        return value != null && (value.trim().equals("1") || value.trim().equalsIgnoreCase("true"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_budgetlimit) {
            Setting_Budgetlimit_Fragment fragment = new Setting_Budgetlimit_Fragment();
            Bundle args = new Bundle();
            args.putString("MODULENAME", "BudgetLimit");
            args.putBoolean("FiFTY", budgetFifty);
            args.putBoolean("SEVENTYFIVE", budgetSeventyFive);
            args.putBoolean("NINETY", budgetNinety);
            args.putString("OTHERS", budgetOthers);
            fragment.setArguments(args);
            showOver(fragment, "Budget_Fragment");
        } else if (id == R.id.et_hoursfrom || id == R.id.et_hoursto) {
            // The tapped field is passed on, so the picker writes back into that same field.
            showTimePicker((EditText) v);
        } else if (id == R.id.bt_submit) {
            savePreferences();
        }
    }

    /**
     * Quarter-hour picker; the start and the end of the quiet hours may not be the same time.
     */
    private void showTimePicker(final EditText field) {
        final SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            // An empty field starts the picker at the current time; text that fails to parse is
            // printed and also leaves the current time.
            if (!field.getText().toString().isEmpty()) {
                calendar.setTime(sdf.parse(field.getText().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new CustomTimePicker(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar picked = Calendar.getInstance();
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                String time = sdf.format(picked.getTime());
                // The picked time is compared as formatted text with the other field; for example,
                // with the start at "10:00 PM", picking 22:00 for the end shows the alert and
                // keeps the old end value.
                EditText other = field == et_hoursfrom ? et_hoursto : et_hoursfrom;
                if (time.equalsIgnoreCase(other.getText().toString())) {
                    Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.MyAccount_ErrMsg_QuietHours), getLanguageCode()));
                } else {
                    field.setText(time);
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    private void savePreferences() {
        // With quiet hours on, both times must be filled in; with them off, the times are not
        // checked and are sent empty.
        if (sw_quiethours.isChecked() && (et_hoursfrom.getText().toString().trim().isEmpty() || et_hoursto.getText().toString().trim().isEmpty())) {
            Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.MyAccount_ErrMsg_QuietHours), getLanguageCode()));
            return;
        }
        ((BaseActivity) getActivity()).waitProgressDialog();
        preferenceManager.savePreferenceData(PreferenceConstant.SETNOTIFICATIONPREFERENCE,
                getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                getSharedpref().loadPreferences(Constant.Companion.getUSERID()),
                budgetFifty ? "1" : "0", budgetSeventyFive ? "1" : "0", budgetNinety ? "1" : "0",
                budgetOthers == null || budgetOthers.isEmpty() ? "0" : budgetOthers,
                sw_quiethours.isChecked() ? et_hoursfrom.getText().toString() : "",
                sw_quiethours.isChecked() ? et_hoursto.getText().toString() : "",
                sw_quiethours.isChecked() ? "1" : "0", buildPreferenceXml(), getLanguageCode());
    }

    /**
     * One NotificationType element a preference, keyed by its type id, with whether it notifies
     * and where to (phone numbers without their dashes).
     */
    private String buildPreferenceXml() {
        StringBuilder sb = new StringBuilder("<NotificationDetail>");
        // Modules are written in MODULES order and each list in its own order; a null list is
        // skipped, and an empty list adds nothing.
        for (String module : MODULES) {
            ArrayList<Notification_Preference_DataSet> list = getModuleList(module);
            if (list == null) {
                continue;
            }
            for (Notification_Preference_DataSet set : list) {
                String contact = notNull(set.getEmailOrPhone());
                if (!Notification_Prefernce_Activity.EMAIL.equals(set.getType())) {
                    // Contacts that are not email lose their dashes, so "555-123-4567" becomes
                    // "5551234567".
                    contact = contact.replace("-", "");
                }
                // The type id is trimmed, and a null id becomes an empty id attribute.
                sb.append("<NotificationType id=\"").append(notNull(set.getAccountNotificationTypeID()).trim()).append("\">");
                sb.append("<IsNotify>").append(set.getIsNotify() ? "1" : "0").append("</IsNotify>");
                sb.append("<EmailORPhone>").append(contact).append("</EmailORPhone>");
                sb.append("</NotificationType>");
            }
        }
        sb.append("</NotificationDetail>");
        return sb.toString();
    }

    /**
     * The save reply carries a Status and a Message, as an object or as the first object of an
     * array; the message is shown.
     */
    private String replyMessage(Object data) {
        try {
            String text = String.valueOf(data).trim();
            // Text that starts with "[" is read as an array and its first object is taken; for an
            // empty array optJSONObject(0) gives null, which ends in "".
            JSONObject reply = text.startsWith("[") ? new JSONArray(text).optJSONObject(0) : new JSONObject(text);
            if (reply != null) {
                // optString gives "" when Message is missing, and then no alert is shown.
                return reply.optString("Message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onAPIResponse(AppData data, String tag) throws JSONException {
        ((BaseActivity) getActivity()).dismissWaitDialog();
        // The dialog is closed first on every path; a failed answer shows its error message, and a
        // null answer shows nothing.
        if (data != null && tag != null && data.isSucceeded()) {
            if (tag.equals(PreferenceConstant.GETNOTIFICATIONPREFERENCE)) {
                // The loaded data fills the activity lists, and setPreferenceData then redraws the
                // rows.
                setPreferenceData((PreferenceMainDataset) data.getData());
            } else if (tag.equals(PreferenceConstant.SETNOTIFICATIONPREFERENCE)) {
                String message = replyMessage(data.getData());
                if (!message.isEmpty()) {
                    Constant.Companion.showAlert(getActivity(), message);
                }
                // The saved state is the new starting state of every preference.
                for (String module : MODULES) {
                    ArrayList<Notification_Preference_DataSet> list = getModuleList(module);
                    if (list != null) {
                        for (Notification_Preference_DataSet set : list) {
                            // This runs only after a successful save; a failed save leaves the
                            // constant values as they were when loaded.
                            set.setConstantIsNotify(set.getIsNotify());
                        }
                    }
                }
            }
        } else if (data != null) {
            Utils.showAlert(getActivity(), data.getErrorMessage());
        }
    }

    /**
     * Parsing failures only close the dialog and show the user no message.
     */
    @Override
    public void onAPIParsingException(JSONException jsonException, String tag) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
    }

    @Override
    public void onInternalServerError(String errorMessage, String tag) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
        // The message is compared by value with the no-network message to choose between the
        // network alert and a plain alert.
        if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), errorMessage);
        }
    }

    /**
     * Format failures, like parsing failures, only close the dialog.
     */
    @Override
    public void onRequestFormatException(String message, String tag) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
    }
}
