package com.pelnelio.enstar.Notification.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Handler.InboxgridHandler;
import com.pelnelio.enstar.Notification.model.data.Inboxgriddataset;
import com.pelnelio.enstar.Notification.model.manager.NotificationManager;
import com.pelnelio.enstar.Notification.model.parser.NotificationParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.BidirectionalMap;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * The message list of one notification folder (the "submodule" argument: 0 inbox, 1 outage,
 * 2 billing, 3 service, 4 connect me, 5 all mail, 6 sent, 7 saved, 8 trash, 9 leak alert), ten
 * messages a page, more pages as the list is scrolled to its end. Tapping a message marks it read
 * and opens it through Notification_Screen.onNotificationDetailSelected.
 * <p>
 * The opened message and its neighbours are read by the email and reply fragments through the
 * static fields: the list shown (inboxdataarray), the position opened (SelectedPosition) and the
 * folder labels by index (bimapinboxmodule).
 */
public class NotificationDetail_Fragment extends Fragment implements OnAPIResponseListener {
    private static final String TAG = "NotificationDetail_Fragment";
    private static final int PAGE_SIZE = 10;

    /** The folder names the server's GetInboxMessages takes, by submodule index. */
    private static final String[] FOLDER_NAMES = {"Inbox", "Outage", "Billing", "Services", "Connect Me",
            "All mail", "Sent", "Saved", "Trash", "Leak Alert"};

    public static ArrayList<Inboxgriddataset> inboxdataarray = new ArrayList<>();
    public static int SelectedPosition = 0;
    public static BidirectionalMap<Integer, String> bimapinboxmodule = new BidirectionalMap<>();

    private int moduleIndex = 0;
    private int callFor = 0;
    private int pageIndex = 1;
    private boolean lastPageLoaded = false;
    private boolean loading = false;

    private ListView lv_inbox;
    private TextView tv_nodatafound;
    private TextView tv_foldername;
    private TextView tv_folders;
    private InboxAdapter inboxAdapter;
    private NotificationManager notificationManager;
    private SharedprefStorage sharedpref;
    private ScmDBHelper DBNew;
    private GlobalAccess globalvariables;
    private String languageCode;

    /**
     * Fills bimapinboxmodule with each folder's label in the user's language, by index.
     */
    public static void loadModuleLabels(Context context, ScmDBHelper db, String languageCode) {
        int[] labels = {R.string.Notification_Cell_Label_Inbox, R.string.Notification_Cell_Label_Outage,
                R.string.Notification_Billing, R.string.Notification_Cell_Label_Service,
                R.string.Notification_Cell_Label_ConnectMe, R.string.Notification_AllMail,
                R.string.Notification_Cell_Label_Sent, R.string.Notification_Cell_Label_Saved,
                R.string.Notification_Cell_Label_Trash, R.string.Notification_Span_LeakAlert};
        for (int i = 0; i < labels.length; i++) {
            bimapinboxmodule.put(i, db.getControlText(context.getString(labels[i]), languageCode));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalvariables = (GlobalAccess) getActivity().getApplicationContext();
        sharedpref = SharedprefStorage.getInstance(getActivity());
        DBNew = ScmDBHelper.getInstance(getActivity());
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        notificationManager = new NotificationManager(new NotificationParser(), this);
        if (getArguments() != null) {
            moduleIndex = getArguments().getInt("submodule", 0);
            callFor = getArguments().getInt("callFor", 0);
        }
        if (moduleIndex < 0 || moduleIndex >= FOLDER_NAMES.length) {
            moduleIndex = 0;
        }
        loadModuleLabels(getActivity(), DBNew, languageCode);
        // A new folder starts from an empty list; the list is kept while a message of it is open.
        inboxdataarray.clear();
        SelectedPosition = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_detail, container, false);
        lv_inbox = view.findViewById(R.id.lv_inbox);
        tv_nodatafound = view.findViewById(R.id.tv_nodatafound);
        tv_foldername = view.findViewById(R.id.tv_foldername);
        tv_folders = view.findViewById(R.id.tv_folders);
        globalvariables.findAlltexts((ViewGroup) view);

        String folderLabel = bimapinboxmodule.get(moduleIndex);
        tv_foldername.setText(folderLabel);
        Notification_Screen screen = (Notification_Screen) getActivity();
        if (screen.tv_modulename != null) {
            screen.tv_modulename.setText(DBNew.getControlText(getString(R.string.Notification_text), languageCode));
        }
        if (screen.tv_editmode != null) {
            screen.tv_editmode.setVisibility(View.GONE);
        }
        tv_folders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Notification_Screen) getActivity()).toggleSlidingMenuNotification();
            }
        });

        inboxAdapter = new InboxAdapter(getActivity(), inboxdataarray);
        lv_inbox.setAdapter(inboxAdapter);
        lv_inbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                openMessage(position);
            }
        });
        lv_inbox.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loading && !lastPageLoaded) {
                    loadPage(pageIndex + 1);
                }
            }
        });

        loadPage(1);
        return view;
    }

    /**
     * Asks the server for one page of this folder. Page 1 starts the list anew.
     */
    private void loadPage(int page) {
        if (!Utils.isNetworkConnected(getActivity())) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            return;
        }
        loading = true;
        pageIndex = page;
        SCMProgressDialog.showProgressDialog(getActivity());
        notificationManager.setInboxGrid("GET_INBOXMESSAGES_TAG",
                sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                FOLDER_NAMES[moduleIndex], languageCode, page,
                sharedpref.loadPreferences(Constant.Companion.getTIMEE_OFFSET()),
                sharedpref.loadPreferences(Constant.Companion.getUSERID()));
    }

    private void openMessage(int position) {
        if (position < 0 || position >= inboxdataarray.size()) {
            return;
        }
        SelectedPosition = position;
        Inboxgriddataset message = inboxdataarray.get(position);
        if (!message.getIsRead()) {
            message.setIsRead(true);
            inboxAdapter.notifyDataSetChanged();
            notificationManager.setUpdateInboxApi("UPDATE_MESSAGE_DETAILS_TAG",
                    sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), message.getMessageId(),
                    "", "", "1", "", "", languageCode,
                    sharedpref.loadPreferences(Constant.Companion.getSessionCode()),
                    sharedpref.loadPreferences(Constant.Companion.getUSERID()));
        }
        try {
            ((Notification_Screen) getActivity()).onNotificationDetailSelected(
                    Integer.parseInt(message.getMessageId()), moduleIndex, message.getMailFrom());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIResponse(AppData data, String tag) throws JSONException {
        if ("UPDATE_MESSAGE_DETAILS_TAG".equals(tag)) {
            return;
        }
        SCMProgressDialog.hideProgressDialog();
        loading = false;
        if (data != null && tag != null && data.isSucceeded()) {
            if (tag.equals("GET_INBOXMESSAGES_TAG")) {
                InboxgridHandler handler = (InboxgridHandler) data.getData();
                ArrayList<Inboxgriddataset> page = handler.fetchinboxList();
                if (pageIndex == 1) {
                    inboxdataarray.clear();
                }
                inboxdataarray.addAll(page);
                lastPageLoaded = page.size() < PAGE_SIZE;
                inboxAdapter.notifyDataSetChanged();
                tv_nodatafound.setVisibility(inboxdataarray.isEmpty() ? View.VISIBLE : View.GONE);
                Fragment menu = getActivity().getSupportFragmentManager().findFragmentByTag("Notification_Dashboard_Fragment");
                if (menu instanceof Notification_Dashboard_Fragment && handler.getNotiMessageCount() != null) {
                    ((Notification_Dashboard_Fragment) menu).setMessageCount(handler.getNotiMessageCount());
                }
            }
        } else if (data != null) {
            lastPageLoaded = true;
            tv_nodatafound.setVisibility(inboxdataarray.isEmpty() ? View.VISIBLE : View.GONE);
            Utils.showAlert(getActivity(), data.getErrorMessage());
        }
    }

    @Override
    public void onInternalServerError(String message, String tag) {
        if ("UPDATE_MESSAGE_DETAILS_TAG".equals(tag)) {
            return;
        }
        SCMProgressDialog.hideProgressDialog();
        loading = false;
        lastPageLoaded = true;
        if (message != null && message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            tv_nodatafound.setVisibility(inboxdataarray.isEmpty() ? View.VISIBLE : View.GONE);
            Utils.showAlert(getActivity(), message);
        }
    }

    @Override
    public void onAPIParsingException(JSONException e, String tag) {
        SCMProgressDialog.hideProgressDialog();
        loading = false;
    }

    @Override
    public void onRequestFormatException(String e, String tag) {
        SCMProgressDialog.hideProgressDialog();
        loading = false;
    }

    /**
     * One row a message: sender, subject, date, a dot while unread and a clip when it has an
     * attachment; unread rows are bold.
     */
    private class InboxAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList<Inboxgriddataset> items;

        InboxAdapter(Context context, ArrayList<Inboxgriddataset> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Inboxgriddataset getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_notification_inbox, parent, false);
            }
            Inboxgriddataset item = items.get(position);
            TextView tv_initial = convertView.findViewById(R.id.tv_initial);
            TextView tv_mailfrom = convertView.findViewById(R.id.tv_mailfrom);
            TextView tv_subject = convertView.findViewById(R.id.tv_subject);
            TextView tv_date = convertView.findViewById(R.id.tv_date);
            TextView tv_unread = convertView.findViewById(R.id.tv_unread);
            TextView tv_attachment = convertView.findViewById(R.id.tv_attachment);

            String from = item.getMailFrom() == null ? "" : item.getMailFrom().trim();
            tv_initial.setText(from.isEmpty() ? "" : from.substring(0, 1).toUpperCase());
            tv_mailfrom.setText(from);
            tv_subject.setText(item.getSubject());
            tv_date.setText(item.getCreatedDate());
            tv_unread.setVisibility(item.getIsRead() ? View.INVISIBLE : View.VISIBLE);
            String attachment = item.getAttachment();
            boolean hasAttachment = attachment != null && !attachment.isEmpty()
                    && !attachment.equalsIgnoreCase("null") && !attachment.equals("0")
                    && !attachment.equalsIgnoreCase("false");
            tv_attachment.setVisibility(hasAttachment ? View.VISIBLE : View.GONE);
            Typeface face = item.getIsRead() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD;
            tv_mailfrom.setTypeface(face);
            tv_subject.setTypeface(face);
            return convertView;
        }
    }
}
