package com.pelnelio.enstar.Notification.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Notification.model.data.NotiMessageCount;
import com.pelnelio.enstar.Notification.model.manager.NotificationManager;
import com.pelnelio.enstar.Notification.model.parser.NotificationParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The folder menu of the notification screen (its sliding menu): one row a folder with its unread
 * count. A tap opens that folder's list (Notification_Screen.onNotificationDashboardSelected, same
 * indexes as NotificationDetail_Fragment) and closes the menu. Folders the hide/show settings turn
 * off are not shown.
 */
public class Notification_Dashboard_Fragment extends Fragment implements View.OnClickListener, OnAPIResponseListener {

    public RelativeLayout rel_inbox, rel_outage, rel_billing, rel_service, rel_connectme, rel_allmail,
            rel_sent, rel_saved, rel_trash, rel_leakalert;
    private TextView tv_inbox_count, tv_outage_count, tv_billing_count, tv_service_count, tv_connectme_count,
            tv_leakalert_count;
    private ScmDBHelper DBNew;
    private SharedprefStorage sharedpref;
    private String languageCode;
    private NotificationManager notificationManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_dashboard, container, false);
        DBNew = ScmDBHelper.getInstance(getActivity());
        sharedpref = SharedprefStorage.getInstance(getActivity());
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        notificationManager = new NotificationManager(new NotificationParser(), this);

        rel_inbox = view.findViewById(R.id.rel_inbox);
        rel_outage = view.findViewById(R.id.rel_outage);
        rel_billing = view.findViewById(R.id.rel_billing);
        rel_service = view.findViewById(R.id.rel_service);
        rel_connectme = view.findViewById(R.id.rel_connectme);
        rel_allmail = view.findViewById(R.id.rel_allmail);
        rel_sent = view.findViewById(R.id.rel_sent);
        rel_saved = view.findViewById(R.id.rel_saved);
        rel_trash = view.findViewById(R.id.rel_trash);
        rel_leakalert = view.findViewById(R.id.rel_leakalert);
        tv_inbox_count = view.findViewById(R.id.tv_inbox_count);
        tv_outage_count = view.findViewById(R.id.tv_outage_count);
        tv_billing_count = view.findViewById(R.id.tv_billing_count);
        tv_service_count = view.findViewById(R.id.tv_service_count);
        tv_connectme_count = view.findViewById(R.id.tv_connectme_count);
        tv_leakalert_count = view.findViewById(R.id.tv_leakalert_count);

        RelativeLayout[] rows = {rel_inbox, rel_outage, rel_billing, rel_service, rel_connectme, rel_allmail,
                rel_sent, rel_saved, rel_trash, rel_leakalert};
        for (RelativeLayout row : rows) {
            row.setOnClickListener(this);
        }
        setHideShow();
        ((GlobalAccess) getActivity().getApplicationContext()).findAlltexts((ViewGroup) view);

        notificationManager.setGetNotificationCount("GET_NOTIFICATION_COUNT_TAG",
                sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), languageCode,
                sharedpref.loadPreferences(Constant.Companion.getUSERID()));
        return view;
    }

    /** A folder is shown when isFeatureShown is true for its key, as the bottom bar does. */
    private void setHideShow() {
        rel_outage.setVisibility(DBNew.isFeatureShown("Notification.Outages") ? View.VISIBLE : View.GONE);
        rel_billing.setVisibility(DBNew.isFeatureShown("Notification.Billing") ? View.VISIBLE : View.GONE);
        rel_service.setVisibility(DBNew.isFeatureShown("Notification.Services") ? View.VISIBLE : View.GONE);
        rel_connectme.setVisibility(DBNew.isFeatureShown("Notification.ConnectMe") ? View.VISIBLE : View.GONE);
        rel_leakalert.setVisibility(DBNew.isFeatureShown("Notification.LeakAlert") ? View.VISIBLE : View.GONE);
        rel_sent.setVisibility(DBNew.isFeatureShown("Notification.Sent") ? View.VISIBLE : View.GONE);
        rel_saved.setVisibility(DBNew.isFeatureShown("Notification.Saved") ? View.VISIBLE : View.GONE);
        rel_trash.setVisibility(DBNew.isFeatureShown("Notification.Trash") ? View.VISIBLE : View.GONE);
        rel_allmail.setVisibility(DBNew.isFeatureShown("Notification.All") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int position;
        if (v == rel_inbox) {
            position = 0;
        } else if (v == rel_outage) {
            position = 1;
        } else if (v == rel_billing) {
            position = 2;
        } else if (v == rel_service) {
            position = 3;
        } else if (v == rel_connectme) {
            position = 4;
        } else if (v == rel_allmail) {
            position = 5;
        } else if (v == rel_sent) {
            position = 6;
        } else if (v == rel_saved) {
            position = 7;
        } else if (v == rel_trash) {
            position = 8;
        } else if (v == rel_leakalert) {
            position = 9;
        } else {
            return;
        }
        Notification_Screen screen = (Notification_Screen) getActivity();
        screen.onNotificationDashboardSelected(position);
        screen.toggleSlidingMenuNotification();
    }

    /** Shows the counts that come with a page of messages. */
    public void setMessageCount(NotiMessageCount count) {
        if (getView() == null) {
            return;
        }
        setCount(tv_inbox_count, count.getInbox());
        setCount(tv_outage_count, count.getOutage());
        setCount(tv_billing_count, count.getBilling());
        setCount(tv_service_count, count.getService());
        setCount(tv_connectme_count, count.getConnectMe());
        setCount(tv_leakalert_count, count.getLeakAlert());
    }

    private void setCount(TextView view, int count) {
        if (count > 0) {
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The count answer is the "Table" array: one object a folder, its name in "NName" and its
     * unread count in "UnreadStatus".
     */
    @Override
    public void onAPIResponse(AppData data, String tag) throws JSONException {
        if (data == null || !data.isSucceeded() || !"GET_NOTIFICATION_COUNT_TAG".equals(tag) || getView() == null) {
            return;
        }
        String table = (String) data.getData();
        if (table == null || table.isEmpty() || table.equalsIgnoreCase("null")) {
            return;
        }
        JSONArray array = new JSONArray(table);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String name = item.optString("NName");
            int unread;
            try {
                unread = Integer.parseInt(item.optString("UnreadStatus"));
            } catch (NumberFormatException e) {
                continue;
            }
            if (name.equalsIgnoreCase("Inbox")) {
                setCount(tv_inbox_count, unread);
            } else if (name.equalsIgnoreCase("Outages")) {
                setCount(tv_outage_count, unread);
            } else if (name.equalsIgnoreCase("Billing")) {
                setCount(tv_billing_count, unread);
            } else if (name.equalsIgnoreCase("Service")) {
                setCount(tv_service_count, unread);
            } else if (name.equalsIgnoreCase("Connect Me")) {
                setCount(tv_connectme_count, unread);
            } else if (name.equalsIgnoreCase("Leak Alert")) {
                setCount(tv_leakalert_count, unread);
            }
        }
    }

    @Override
    public void onAPIParsingException(JSONException e, String tag) {
    }

    @Override
    public void onRequestFormatException(String e, String tag) {
    }

    @Override
    public void onInternalServerError(String message, String tag) {
    }
}
