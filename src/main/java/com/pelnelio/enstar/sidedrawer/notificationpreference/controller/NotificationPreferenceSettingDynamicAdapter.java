/*
 * A RecyclerView adapter that shows one row per notification channel (text, email, voice, push)
 * for the category picked by a key. Each row has a checkbox that turns the channel on or off and
 * an edit field for the email or phone number. Every change is written straight into a list owned
 * by the hosting activity. A copy of that list, taken at construction, records each row's starting
 * state so that row clicks can be sorted into selections and unselections. Phone fields get a
 * TextWatcher that rewrites the digits as xxx-xxx-xxxx, detaching itself during each rewrite so it
 * does not fire on its own edits.
 */
package com.pelnelio.enstar.sidedrawer.notificationpreference.controller;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dataset.Notification_Preference_DataSet;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The context given to the constructor must be the notification preference activity, because the
 * lists, the default contact values and the database access are all read from it through casts.
 */
public class NotificationPreferenceSettingDynamicAdapter extends RecyclerView.Adapter<NotificationPreferenceSettingDynamicAdapter.DynamicAdapter> {

    /**
     * Holds the same list object as the activity's category field, so edits made by the checkbox,
     * the bind step and the watchers are visible to the activity without any copying back.
     */
    private ArrayList<Notification_Preference_DataSet> preference_dataSet;
    /**
     * Per-item clones of the list as it was at construction; only isConstantIsNotify is read from
     * it, when a row is clicked.
     */
    private ArrayList<Notification_Preference_DataSet> notificationPreferenceDataSetArrayListTEMP;
    private String languageCode;
    private Context context;
    private boolean isEmailVisible, isTextVisible, isIVRVisible, isPushNotificationVisible;
    private String labelText, labelEmail, labelIvr, labelPush, labelMandatory;

    public NotificationPreferenceSettingDynamicAdapter(Context context, String key) {
        this.context = context;
        // Falls back to "EN" when the context is not a BaseActivity or when the lookup throws, so
        // label lookups still get a language code.
        try {
            languageCode = ((BaseActivity) context).getLanguageCode();
        } catch (Exception  e) {
            e.printStackTrace();
            languageCode = "EN";
        }
        // The key picks which of the activity's category lists this adapter shows and edits; a key
        // that matches no case leaves the list unset.
        switch (key) {
            case "OUTAGE":
                this.preference_dataSet = getNotificationActivity().nPrefOutageAL;
                break;
            case "SERVICE":
                this.preference_dataSet = getNotificationActivity().nPrefServiceAL;
                break;
            case "CONNECTME":
                this.preference_dataSet = getNotificationActivity().nPrefConnectMeAL;
                break;
            case "LEAKALERT":
                this.preference_dataSet = getNotificationActivity().nPrefSLeakAlertAL;
                break;
            case "DR":
                this.preference_dataSet = getNotificationActivity().nPrefDrAL;
                break;
            case "BILLING":
                this.preference_dataSet = getNotificationActivity().nPrefBillingAL;
                break;
            case "BUDGET":
                this.preference_dataSet = getNotificationActivity().nPrefBudgetAL;
                break;
            case "HIGHUSAGE":
                this.preference_dataSet = getNotificationActivity().nPrefHUsageAL;
                break;
        }
        notificationPreferenceDataSetArrayListTEMP = new ArrayList();
        // The snapshot must be taken before any row is bound, because binding can write default
        // contact values into the live list.
        notificationPreferenceDataSetArrayListTEMP = cloneList(preference_dataSet);
        // Feature flags decide whether each channel's row is shown, and labels are fetched once
        // for the current language rather than on every bind.
        isEmailVisible = ((BaseActivity)context).getDBNew().isFeatureShown("MyAccount.Settings.Email");
        isIVRVisible = ((BaseActivity)context).getDBNew().isFeatureShown("MyAccount.Settings.IVR");
        isTextVisible = ((BaseActivity)context).getDBNew().isFeatureShown("MyAccount.Settings.Text");
        isPushNotificationVisible = ((BaseActivity)context).getDBNew().isFeatureShown("MyAccount.Settings.PushNotification");
        labelText =((BaseActivity)context).getDBNew().getControlText(context.getString(R.string.MyAccount_Chk_Box_Text), languageCode);
        labelEmail = ((BaseActivity)context).getDBNew().getControlText(context.getString(R.string.MyAccount_Profile_EmailId), languageCode);
        labelIvr = ((BaseActivity)context).getDBNew().getControlText(context.getString(R.string.MyAccount_Chk_Box_IVR), languageCode);
        labelPush = ((BaseActivity)context).getDBNew().getControlText(context.getString(R.string.MyAccount_Chk_Box_Push_Notification), languageCode);
        labelMandatory = ((BaseActivity)context).getDBNew().getControlText(context.getString(R.string.Common_Mandatory), languageCode);
    }

    /**
     * Flips the checkbox by hand, shows the edit field only while checked, and stores the new
     * state in the live list at the given position.
     */
    private  void actionOnCheckBox(DynamicAdapter holder, int position){
        if(holder.cb_n_pref.isChecked())
        {
            holder.cb_n_pref.setChecked(false);

            holder.et_n_pref.setVisibility(View.GONE);
            this.preference_dataSet.get(position).setIsNotify(false);


        }
        else {
            holder.cb_n_pref.setChecked(true);

            holder.et_n_pref.setVisibility(View.VISIBLE);
            this.preference_dataSet.get(position).setIsNotify(true);
        }
    }

    /**
     * Copies item by item through clone(); an item whose clone throws CloneNotSupportedException
     * is logged and left out of the copy.
     */
    private ArrayList<Notification_Preference_DataSet> cloneList(ArrayList<Notification_Preference_DataSet> list) {
        ArrayList<Notification_Preference_DataSet> clone = new ArrayList<>(list.size());
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Notification_Preference_DataSet item = (Notification_Preference_DataSet)iterator.next();

            try {
                clone.add((Notification_Preference_DataSet)item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        return clone;

    }


    @NonNull
    @Override
    public DynamicAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates without attaching to the parent, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_pref_adapter, parent, false);

        return new DynamicAdapter(v);

    }

    // Reformats the phone number as xxx-xxx-xxxx while a single character is typed or deleted.
    private void dataManipulation(
            CharSequence s,
            int start,
            int before,
            int count,
            EditText holderEditText,
            TextWatcher watcherMobileNo,
            int position) {
        // Both branches rebuild the whole string from bare digits, so the hyphens always sit after
        // the 3rd and 6th digit whatever was typed.
        String strText = "";
        // A single inserted character. For example, typing '4' at start 3 after "123" gives s
        // "1234"; the digits split into "123" and "4", giving "123-4", and the cursor moves from 3
        // to 5, just past the 4.
        if (before == 0 && count == 1) {
            strText = s.toString();
            if (null != strText && strText.length() > 0) {
                strText = strText.replace("-", "");
                String str1 = "" + strText;
                String str2 = "";
                String str3 = "";
                if (strText.length() >= 3) {
                    str1 = strText.substring(0, 3);
                } else if (strText.length() < 3) {
                    str1 = strText.substring(0, strText.length());
                }
                if (strText.length() >= 6) {
                    str2 = strText.substring(3, 6);
                    str3 = strText.substring(6, strText.length());
                } else if (strText.length() > 3 && strText.length() < 6) {
                    str2 = strText.substring(3, strText.length());
                }
                StringBuffer str = new StringBuffer();
                if (null != str1 && str1.length() > 0) {
                    str.append(str1);
                }
                if (null != str2 && str2.length() > 0) {
                    str.append("-");
                    str.append(str2);
                }
                if (null != str3 && str3.length() > 0) {
                    str.append("-");
                    str.append(str3);
                }
                // The watcher is removed before setText and added back after it; otherwise setText
                // would call onTextChanged again and re-enter this method.
                holderEditText.removeTextChangedListener(watcherMobileNo);
                holderEditText.setText(str.toString());
                this.preference_dataSet.get(position).setEmailOrPhone(str.toString());
                // At start 3 or 7 a hyphen is inserted in front of the new digit, so the cursor
                // moves two places; elsewhere it moves one. For example, typing the 7th digit at
                // start 7 turns "123-456" into "123-456-7" and puts the cursor at 9.
                if (start == 3 || start == 7) {
                    start = (start + 2);
                } else {
                    start = (start + 1);
                }
                // Clamps the cursor to the new text length so setSelection is never given an index
                // past the end.
                if (start <= (holderEditText.getText()).toString().length()) {
                    holderEditText.setSelection(start);
                } else {
                    holderEditText.setSelection((holderEditText.getText()).toString().length());
                }
                holderEditText.addTextChangedListener(watcherMobileNo);
            } else {
                holderEditText.removeTextChangedListener(watcherMobileNo);
                holderEditText.setText("");
                this.preference_dataSet.get(position).setEmailOrPhone("");
                holderEditText.addTextChangedListener(watcherMobileNo);
            }
        }
        // A single deleted character. Deleting a hyphen also removes the digit in front of it: for
        // "123-4" with the hyphen at 3 deleted, s is "1234", removeCharAt drops index 2, giving
        // "124", and the cursor goes to 2.
        if (before == 1 && count == 0) {

            strText = s.toString();

            if (null != strText && strText.length() > 0) {
                strText = strText.replace("-", "");
                // Start 3 or 7 are the hyphen positions in the formatted text. The digit before a
                // hyphen sits at start-1 or start-2 in the bare-digit string, because one hyphen
                // comes before position 7.
                if (start == 3) {
                    strText = removeCharAt(strText, start - 1, s.toString().length() - 1);
                } else if (start == 7) {
                    strText = removeCharAt(strText, start - 2, s.toString().length() - 2);
                }
                String str1 = "";
                String str2 = "";
                String str3 = "";
                if (strText.length() >= 3) {
                    str1 = strText.substring(0, 3);
                } else if (strText.length() < 3) {
                    str1 = strText.substring(0, strText.length());
                }
                if (strText.length() >= 6) {
                    str2 = strText.substring(3, 6);
                    str3 = strText.substring(6, strText.length());
                } else if (strText.length() > 3 && strText.length() < 6) {
                    str2 = strText.substring(3, strText.length());
                }
                StringBuffer str = new StringBuffer();
                if (null != str1 && str1.length() > 0) {
                    str.append(str1);
                }
                if (null != str2 && str2.length() > 0) {
                    str.append("-");
                    str.append(str2);
                }
                if (null != str3 && str3.length() > 0) {
                    str.append("-");
                    str.append(str3);
                }
                holderEditText.removeTextChangedListener(watcherMobileNo);
                holderEditText.setText(str.toString());
                this.preference_dataSet.get(position).setEmailOrPhone(str.toString());
                // After a hyphen deletion the cursor steps back one place to sit where the removed
                // digit was; otherwise it stays at start, subject to the clamp below.
                if (start == 3 || start == 7) {
                    start = (start - 1);
                }
                if (start <= (holderEditText.getText()).toString().length()) {
                    holderEditText.setSelection(start);
                } else {
                    holderEditText.setSelection((holderEditText.getText()).toString().length());
                }
                holderEditText.addTextChangedListener(watcherMobileNo);
            } else {
                holderEditText.removeTextChangedListener(watcherMobileNo);
                holderEditText.setText("");
                this.preference_dataSet.get(position).setEmailOrPhone("");
                holderEditText.addTextChangedListener(watcherMobileNo);
            }
        }
    }

    /**
     * Returns s without the character at pos. When reaminsLength is not greater than pos,
     * everything after pos is dropped as well. For example, ("1234", 2, 3) gives "12" + "4" =
     * "124".
     */
    public String removeCharAt(String s, int pos, int reaminsLength) {
        String prename = "";
        if (reaminsLength > pos) {
            prename = s.substring(pos + 1);
        }

        return s.substring(0, pos) + prename;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicAdapter holder, int position) {

        // Rows in this adapter are only ever bound from the live list, so the values read here
        // include any edits already made in the session.
        Notification_Preference_DataSet notification_preference_dataset = getItem(position);
        if (notification_preference_dataset != null) {
            boolean statusISChecked = notification_preference_dataset.getIsNotify();
            String type = notification_preference_dataset.getType();
            String emailMobile = notification_preference_dataset.getEmailOrPhone();

            // A recycled holder still carries the watcher from its previous position, which would
            // write typing into the wrong item, so it is removed before any text is set here.
            holder.et_n_pref.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
            holder.cb_n_pref.setChecked(statusISChecked);
            holder.et_n_pref.setHint(labelMandatory);
            if (statusISChecked) {
                holder.et_n_pref.setVisibility(View.VISIBLE);
            } else {
                holder.et_n_pref.setVisibility(View.GONE);
            }


            // The field shows the formatted default, but the model below is given the raw default
            // number when a row's stored value is empty.
            String defaultMobileNO = formatMobileNumber(getNotificationActivity().defaultMobileNumber);
            String defaultMobileType = getNotificationActivity().defaultMobileType;

            // Type decides which channel the row represents. TEXT fills in the default number only
            // when the activity's default mobile type is "2"; IVR and PUSH always use it when
            // empty.
            if (type.equalsIgnoreCase("TEXT")) {

                setVisibility(holder, isTextVisible);
                holder.tv_n_pref.setText(labelText);

                if (emailMobile.equalsIgnoreCase("")) {
                    if (defaultMobileType.equalsIgnoreCase("2")) {
                        holder.et_n_pref.setText(defaultMobileNO);
                        this.preference_dataSet.get(position).setEmailOrPhone(getNotificationActivity().defaultMobileNumber);
                    }
                } else {
                    holder.et_n_pref.setText(formatMobileNumber(emailMobile));
                }


                // Called after setText so the new phone watcher does not reformat the text that
                // was just bound.
                setTextPropertyMobileNo(holder, position);

            } else if (type.equalsIgnoreCase("EMAIL")) {
                setVisibility(holder, isEmailVisible);
                holder.tv_n_pref.setText(labelEmail);
                // Clears the 12-character limit that a recycled phone row may have left on this
                // field.
                holder.et_n_pref.setFilters(new InputFilter[] {});
                if (emailMobile.equalsIgnoreCase("")) {
                    holder.et_n_pref.setText(getNotificationActivity().defaultEmailID);
                    this.preference_dataSet.get(position).setEmailOrPhone(getNotificationActivity().defaultEmailID);
                }else{
                    // formatMobileNumber changes only hyphen-free strings of exactly 10
                    // characters, so most stored emails pass through unchanged.
                    holder.et_n_pref.setText(formatMobileNumber(emailMobile));
                }
                holder.textWatcher = getWatcherEmail(holder, position);
                holder.et_n_pref.addTextChangedListener(holder.textWatcher);
                holder.et_n_pref.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            } else if (type.equalsIgnoreCase("IVR")) {
                setVisibility(holder, isIVRVisible);
                if (emailMobile.equalsIgnoreCase("")) {
                    holder.et_n_pref.setText(defaultMobileNO);
                    this.preference_dataSet.get(position).setEmailOrPhone(getNotificationActivity().defaultMobileNumber);
                } else{
                    holder.et_n_pref.setText(formatMobileNumber(emailMobile));
                }

                setTextPropertyMobileNo(holder, position);

                holder.tv_n_pref.setText(labelIvr);
            } else if (type.equalsIgnoreCase("PUSH")) {
                setVisibility(holder, isPushNotificationVisible);

                if (emailMobile.equalsIgnoreCase("")) {
                    holder.et_n_pref.setText(defaultMobileNO);
                    this.preference_dataSet.get(position).setEmailOrPhone(getNotificationActivity().defaultMobileNumber);
                }else{
                    holder.et_n_pref.setText(formatMobileNumber(emailMobile));
                }
                setTextPropertyMobileNo(holder, position);

                holder.tv_n_pref.setText(labelPush);
            }

            // The listener captures the position at bind time. One of the two checks below always
            // runs. A row that started on records its type as unselected, and a row that started
            // off records it as selected, whichever way the click toggles it.
            holder.rl_n_pref.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    actionOnCheckBox(holder, position);


                    if (notificationPreferenceDataSetArrayListTEMP.get(position).isConstantIsNotify()) {
                        preference_dataSet.get(position).setTypeUnSelected(notification_preference_dataset.getType());
                    }
                    if (!notificationPreferenceDataSetArrayListTEMP.get(position).isConstantIsNotify()) {
                        preference_dataSet.get(position).setTypeSelected(notification_preference_dataset.getType());
                    }

                }
            });

            // TEXT, EMAIL and IVR get a localized info message; any other type shows the alert
            // with an empty message.
            holder.btn_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                   String strMsg = "";

                    if (type.equalsIgnoreCase("TEXT")) {
                        strMsg = ((BaseActivity)context).getDBNew().getControlText(context.getString(R.string.MyAccount_Notify_Text), languageCode);
                        System.out.println("Text print");
                    }
                    else if (type.equalsIgnoreCase("EMAIL")) {
                        strMsg = ((BaseActivity)context).getDBNew().getControlText(context.getString(R.string.MyAccount_Notify_Email), languageCode);
                    } else if (type.equalsIgnoreCase("IVR")) {
                        strMsg = ((BaseActivity)context).getDBNew().getControlText(context.getString(R.string.MyAccount_Notify_Voice), languageCode);
                    }

                    SCMUtils.showAlert(context, "Message", strMsg, 1, "OK", null);
                }
            });


        }
    }

    /**
     * Hides the whole row, not just the field, when the channel's feature flag is off.
     */
    private static void setVisibility(DynamicAdapter holder, boolean visibility) {
        if (visibility) {
            holder.rl_n_pref.setVisibility(View.VISIBLE);
        } else {
            holder.rl_n_pref.setVisibility(View.GONE);
        }
    }

    /**
     * 12 characters allows 10 digits plus two hyphens. The DigitsKeyListener accepts only 0-9,
     * with no sign or decimal point, replacing the key handling set by the input type.
     */
    private void setTextPropertyMobileNo(DynamicAdapter holder, int position) {
        holder.et_n_pref.setEms(10);
        holder.et_n_pref.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
        holder.et_n_pref.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        holder.et_n_pref.setKeyListener(DigitsKeyListener.getInstance(false, false));

        holder.textWatcher = getWatcherMobileNo(holder, position);
        holder.et_n_pref.addTextChangedListener(holder.textWatcher);
    }

    /**
     * Throws ClassCastException if the context is any other activity.
     */
    private Notification_Prefernce_Activity getNotificationActivity() {
        return (Notification_Prefernce_Activity) context;
    }

    /**
     * Checks only the length and hyphens, not whether the characters are digits; for example
     * "1234567890" becomes "123-456-7890". A null input throws inside the try, is logged, and is
     * returned as null.
     */
    private String formatMobileNumber(String mobileNo){
        // Formats a plain 10-digit number as xxx-xxx-xxxx
        try {
            if (!mobileNo.contains("-") && !mobileNo.equalsIgnoreCase("") && mobileNo.length() == 10) {
                mobileNo = mobileNo.substring(0, 3) + "-" + mobileNo.substring(3, 6) + "-" + mobileNo.substring(6, 10);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return mobileNo;
    }

    /**
     * Stores the raw text into the item at the bind-time position on every change; email text is
     * never reformatted.
     */
    private TextWatcher getWatcherEmail(DynamicAdapter holder, int position) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                preference_dataSet.get(position).setEmailOrPhone(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
    }

    /**
     * Passes itself to dataManipulation so that the formatter can detach and reattach this exact
     * watcher around its own setText call.
     */
    private TextWatcher getWatcherMobileNo(DynamicAdapter holder, int position) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataManipulation(
                        s,
                        start,
                        before,
                        count,
                        holder.et_n_pref,
                        this,
                        position);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    public int getItemCount() {

        // An unset list counts as empty instead of throwing.
        if (this.preference_dataSet != null && this.preference_dataSet.size() > 0) {
            return this.preference_dataSet.size();
        }

        return 0;
    }

    /**
     * Returns the live list, the same object the activity holds, including all edits.
     */
    public ArrayList<Notification_Preference_DataSet> getArrayList() {
        return preference_dataSet;
    }

    public Notification_Preference_DataSet getItem(int position) {
        return preference_dataSet.get(position);
    }

    /**
     * Uses the default: no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Uses the default: every row has a single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Row holder; textWatcher keeps a reference to whichever watcher is attached to et_n_pref so
     * that the next bind can remove it.
     */
    class DynamicAdapter extends RecyclerView.ViewHolder {
        private TextView tv_n_pref;
        private EditText et_n_pref;
        private CheckBox cb_n_pref;
        private TextView btn_info;
        private RelativeLayout rl_n_pref;
        private TextWatcher textWatcher;

        DynamicAdapter(View itemView) {
            super(itemView);

            tv_n_pref = (TextView) itemView.findViewById(R.id.tv_n_pref);
            et_n_pref = (EditText) itemView.findViewById(R.id.et_n_pref);
            cb_n_pref = (CheckBox) itemView.findViewById(R.id.cb_n_pref);
            btn_info = (TextView) itemView.findViewById(R.id.btn_info);
            rl_n_pref = (RelativeLayout) itemView.findViewById(R.id.rl_n_pref);
        }

    }


}
