/*
 * Shows one module's notification-preference rows in a RecyclerView and titles the screen from the
 * "moduleName" argument. On submit it checks every enabled row and reports the first failing row
 * with an alert and focus. When every row passes, it removes itself and shows the fragment tagged
 * "Notification_Preference_Fragment". initView must run in onCreateView before the arguments are
 * read, because setTitle and the list setup use the views it looks up.
 */
package com.pelnelio.enstar.sidedrawer.notificationpreference.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.Notification_Preference_DataSet;
import com.pelnelio.enstar.utilities.Constant;

import java.util.ArrayList;

public class NotificationPreferenceSettingDynamic extends BaseFragment implements View.OnClickListener {

    private TextView tv_n_pref_title;

    private LinearLayout ll_n_pref_title;
    private RecyclerView rv_n_pref_recycle_list;

    private TextView tv_disclaimer;
    private TextView tv_read_more;
    private Button bt_submit;

    private LinearLayout ll_n_pref_bottom;
    /**
     * Stays null when the arguments are missing or hold no "moduleName"; onClick treats a null
     * adapter as a reason to skip validation entirely.
     */
    private NotificationPreferenceSettingDynamicAdapter notificationPreferenceSettingDynamicAdapter = null;
    private String moduleName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_pref_dynamic, container, false);
        setDefaultVariables();
        getGlobalvariables().findAlltexts((ViewGroup) view);
        // Must precede the switch below, since tv_n_pref_title and rv_n_pref_recycle_list are null
        // until initView assigns them.
        initView(view);
        if (getArguments() != null) {
            moduleName = getArguments().getString("moduleName");
            if (moduleName != null) {
                // Each known module key picks a string resource whose localized text comes from
                // getControlText with the current language code. An unmatched key leaves the
                // layout's own title text, but the adapter is still built for that key.
                switch (moduleName) {
                    case "OUTAGE":
                        setTitle(getDBNew().getControlText(getString(R.string.Outage_Dashboard_Label), getLanguageCode()));
                        break;
                    case "CONNECTME":
                        setTitle(getDBNew().getControlText(getString(R.string.ConnectMe_Dashbord_level), getLanguageCode()));
                        break;
                    case "BUDGET":
                        setTitle(getDBNew().getControlText(getString(R.string.Setting_Budget), getLanguageCode()));
                        break;
                    case "SERVICE":
                        setTitle(getDBNew().getControlText(getString(R.string.Service_Dashboard_Label), getLanguageCode()));
                        break;
                    case "LEAKALERT":
                        setTitle(getDBNew().getControlText(getString(R.string.DashBoard_Leak_Alert), getLanguageCode()));
                        break;
                    case "HIGHUSAGE":
                        setTitle(getDBNew().getControlText(getString(R.string.DashBoard_lable_high_usage), getLanguageCode()));
                        break;
                    case "DR":
                        setTitle(getDBNew().getControlText(getString(R.string.Setting_Budget), getLanguageCode()));
                        break;
                    case "BILLING":
                        setTitle(getDBNew().getControlText(getString(R.string.Billing), getLanguageCode()));
                        break;
                }
                notificationPreferenceSettingDynamicAdapter = new NotificationPreferenceSettingDynamicAdapter(getActivity(), moduleName);
            }
            // The layout manager and adapter are attached only when arguments exist. With
            // arguments but no moduleName the adapter set here is null, so the list shows no rows.
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            rv_n_pref_recycle_list.setLayoutManager(llm);
            rv_n_pref_recycle_list.setAdapter(notificationPreferenceSettingDynamicAdapter);
        }
        return view;
    }

    private void setTitle(String title) {
        tv_n_pref_title.setText(title);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not currently laid out, such
     * as one scrolled off screen; the focus request is then skipped and only the alert remains.
     */
    private void focusRow(int position) {
        RecyclerView.ViewHolder holder = rv_n_pref_recycle_list.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.findViewById(R.id.et_n_pref).requestFocus();
        }
    }


    private void initView(View view) {
        tv_n_pref_title = (TextView) view.findViewById(R.id.tv_n_pref_title);
        ll_n_pref_title = (LinearLayout) view.findViewById(R.id.ll_n_pref_title);
        rv_n_pref_recycle_list = (RecyclerView) view.findViewById(R.id.rv_n_pref_recycle_list);
        tv_disclaimer = (TextView) view.findViewById(R.id.tv_disclaimer);
        tv_read_more = (TextView) view.findViewById(R.id.tv_read_more);
        bt_submit = (Button) view.findViewById(R.id.bt_submit);
        ll_n_pref_bottom = (LinearLayout) view.findViewById(R.id.ll_n_pref_bottom);

        // The disclaimer is hidden whenever the view is built; nothing else in this class shows it
        // again.
        tv_disclaimer.setVisibility(View.GONE);

        bt_submit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_submit) {
            // When either value is null no row is checked, and control falls through to the
            // fragment swap after this block, so the screen still closes.
            if (notificationPreferenceSettingDynamicAdapter == null || moduleName == null) {

            } else {

                // Fallback length used when the stored "Email" value is not numeric. For example,
                // an entry of "abc" throws NumberFormatException and the value stays 40; the value
                // is used as the email threshold further down.
                int maxSize = 40;
                try {
                    maxSize = Integer.parseInt(getDBNew().getMinLength("Email"));
                } catch (NumberFormatException e) {
                    maxSize = 40;
                    e.printStackTrace();
                }

                ArrayList<Notification_Preference_DataSet> notificationDataSet = notificationPreferenceSettingDynamicAdapter.getArrayList();
                // Counts enabled rows whose contact text is empty and stops once the count reaches
                // 2, because only "more than one" matters. For example, three enabled rows with
                // two blanks give count 2 and the shared all-blank alert, with no per-row checks.
                int count = 0;
                for (int i = 0; i < notificationDataSet.size(); i++) {
                    Notification_Preference_DataSet set = notificationDataSet.get(i);
                    if (set.getIsNotify() && set.getEmailOrPhone().equalsIgnoreCase("")) {
                        count = count + 1;
                    }
                    if (count > 1) {
                        break;
                    }
                }
                // A single blank enabled row passes this gate; the per-row checks below then catch
                // it for phone types, and for EMAIL validateEmail decides.
                if (count > 1) {
                    String mCommonMessage = getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode());
                    String bCommonMessage = getDBNew().getControlText(getString(R.string.Common_All_Blank_Message), getLanguageCode());
                    String okBtn = getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode());

                    Constant.Companion.showAlert(getActivity(), mCommonMessage, bCommonMessage,
                            1, okBtn, "");
                    return;
                } else {
                    for (int i = 0; i < notificationDataSet.size(); i++) {
                        Notification_Preference_DataSet set = notificationDataSet.get(i);
                        boolean isSet = set.getIsNotify();
                        String type = set.getType();
                        String emailphone = set.getEmailOrPhone();
                        // Defaults of 10 for both limits apply when the stored phone lengths
                        // cannot be read.
                        int maxLenth = 10;
                        int minLenth = 10;
                        // The limits are read again on every row of the loop. Catching Exception
                        // also covers a null stored value, and either failure leaves both limits
                        // at 10.
                        try {
                            // both limits are only taken when both parse
                            int configuredMin = Integer.parseInt(getDBNew().getMinLength("Phone"));
                            maxLenth = Integer.parseInt((getDBNew().getMaxLength("Phone")));
                            minLenth = configuredMin;
                        } catch (Exception ex) {
                            maxLenth = 10;
                        }
                        // Rows with notification turned off are not validated, even when their
                        // contact text is filled in or malformed.
                        if (isSet) {
                            // IVR, PUSH and TEXT rows are all checked as phone numbers after
                            // dashes are removed. For example, "555-123-4567" becomes
                            // "5551234567", which has length 10.
                            if (type.equalsIgnoreCase("IVR") || type.equalsIgnoreCase("PUSH") || type.equalsIgnoreCase("TEXT")) {
                                String email = emailphone.replace("-", "");
                                if (email != null && email.isEmpty()) {
                                    // Mobile number cannot be blank.
                                    String mblank_msg = getDBNew().getControlText(getString(R.string.Reg_BlankMobNo), getLanguageCode());
                                    String mCommonMessage = getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode());
                                    String CommonMsg = getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode());
                                    Utils.showAlert(getActivity(), mCommonMessage, mblank_msg,
                                            1, CommonMsg, "");
                                    // Focuses the input of the failing row when it is laid out;
                                    // the row is looked up through the RecyclerView by its adapter
                                    // position.
                                    focusRow(i);
                                    return;
                                }
                                // Reached only with non-empty digits, because the empty case
                                // returned above; each failing check shows the same blank-number
                                // message.
                                if (!email.isEmpty() && Constant.Companion.isAllZero(email)) {
                                    // Mobile number cannot be all zeros.
                                    String mblank_msg = getDBNew().getControlText(getString(R.string.Reg_BlankMobNo), getLanguageCode());
                                    String mCommonMessage = getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode());
                                    String CommonMsg = getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode());
                                    Utils.showAlert(getActivity(), mCommonMessage, mblank_msg,
                                            1, CommonMsg, "");
                                    focusRow(i);
                                    return;
                                }
                                // Rejects lengths outside the configured range; with the default
                                // 10/10 only exactly ten characters get past this check.
                                if (email.length() < minLenth || email.length() > maxLenth) {
                                    //Invalid mobile number
                                    String mblank_msg = getDBNew().getControlText(getString(R.string.Reg_BlankMobNo), getLanguageCode());
                                    String mCommonMessage = getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode());
                                    String CommonMsg = getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode());
                                    Utils.showAlert(getActivity(), mCommonMessage, mblank_msg,
                                            1, CommonMsg, "");
                                    focusRow(i);
                                    return;
                                }
                                // Beyond the range check, this requires exactly maxLenth
                                // characters and a first three-digit group above 100. For example,
                                // "0991234567" has prefix 99 and is rejected, while "2015550123"
                                // has prefix 201 and passes. Non-digit text here makes parseInt
                                // throw, and nothing in this method catches it.
                                if (email.length() < maxLenth || Integer.parseInt(email.substring(0, 3)) <= 100) {
                                    //Invalid mobile number
                                    String mblank_msg = getDBNew().getControlText(getString(R.string.Reg_BlankMobNo), getLanguageCode());
                                    String mCommonMessage = getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode());
                                    String CommonMsg = getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode());
                                    Utils.showAlert(getActivity(), mCommonMessage, mblank_msg,
                                            1, CommonMsg, "");
                                    focusRow(i);
                                    return;
                                }
                            } else if (type.equalsIgnoreCase("EMAIL")) {
                                // An email row passes only when validateEmail accepts it and its
                                // length is at least maxSize. With maxSize 40, a valid
                                // 20-character address goes to the else branch, shows the
                                // invalid-email message and focuses that row.
                                if (Utils.validateEmail(emailphone) && emailphone.length() >= maxSize) {

                                } else {
                                    Constant.Companion.showAlert(getActivity(), getDBNew().getInvalidErrorMessage("Email", getLanguageCode()));
                                    focusRow(i);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when validation was skipped or every row passed, because every failing
            // check returns before this point.
            Constant.Companion.keyboardhide(getActivity());
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Both fragments are found by tag, so these strings must match the tags used when the
            // fragments were added; a missing match yields null.
            Notification_Preference_Fragment_New notification_preference_fragment_new = (Notification_Preference_Fragment_New) fragmentManager.findFragmentByTag("Notification_Preference_Fragment");
            NotificationPreferenceSettingDynamic notificationPreferenceSettingDynamic = (NotificationPreferenceSettingDynamic) fragmentManager.findFragmentByTag("NotificationPreferenceSettingDynamic");
            Bundle bundle = new Bundle();
            // An empty bundle is handed to the preference fragment before it is shown again.
            notification_preference_fragment_new.setUIArguments(bundle);
            // Removing this fragment and showing the previous one in one transaction swaps them in
            // a single step; commit schedules the change rather than applying it immediately.
            fragmentTransaction.remove(notificationPreferenceSettingDynamic);
            fragmentTransaction.show(notification_preference_fragment_new);
            fragmentTransaction.commit();
        }
    }
}
