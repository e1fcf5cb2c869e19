/*
 * Shows one notification message and its replies, and lets the user save, un-save, trash, delete,
 * restore or reply to it. onCreateView requests the message body for the id in the fragment
 * arguments, and the shared listener rebuilds the list of message views when the response arrives.
 * Previous and next buttons move through the static list and index held by
 * NotificationDetail_Fragment (inboxdataarray, SelectedPosition, bimapinboxmodule), so that
 * fragment sees the moved position. Each update action first records its kind in updatetype and
 * then sends the request, and the listener reads updatetype when the reply comes back to pick an
 * icon change or an alert. onCreate must run before onCreateView, because it sets globalvariables,
 * sharedpref, DBNew and languageCode.
 */
package com.pelnelio.enstar.Notification.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.HtmlTextViewHelper.HtmlTextView;
import com.pelnelio.enstar.Notification.model.data.Inboxdetaildataset;
import com.pelnelio.enstar.Notification.model.manager.NotificationManager;
import com.pelnelio.enstar.Notification.model.parser.InboxdetailHandler;
import com.pelnelio.enstar.Notification.model.parser.NotificationParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.network.CommonServiceAsyncTaskWebNew;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for a single message screen. Its own onClick serves only the back and putback views;
 * the other toolbar views get anonymous listeners in onCreateView.
 */
public class Notification_individual_email_Fragment extends BaseNotificationFragment implements View.OnClickListener {
    private static final String TAG = "Notification_individual_email_Fragment";
    /**
     * Toolbar controls are TextViews whose text is switched between the saved and saved-dark
     * string resources to show state, so they are changed with setText rather than with image
     * calls.
     */
    public TextView iv_previous, iv_next, iv_replyall, iv_favourite, iv_putback, iv_trash;
    /**
     * Static, so it is replaced on each message-body response rather than kept per instance.
     * Reply-all reads entry 0 from it.
     */
    public static ArrayList<Inboxdetaildataset> detailinboxdataarray = new ArrayList<>();
    public TextView tv_back;
    final String CONTENT_URI = "content://com.sus.scm_mobile.utilities/";
    HtmlTextView tv_messagedetails;
    /**
     * MessageID comes from the "messageid" argument and is not changed by previous or next. Index
     * 8 makes putback restore from trash and makes trash delete outright. Index 7 makes putback
     * un-save, and both indexes hide the favourite control.
     */
    private int MessageID = 0, moduleIndex = 0;
    NotificationManager notificationManager;
    private File attachmentFile;
    private GlobalAccess globalvariables;
    private TextView tv_notificationname;
    private TextView tv_service_accc_details, tv_senderdetail, tv_from;
    private TextView tv_timedetails;
    private TextView tv_subject_details;
    private TextView tv_receiverdetail;
    private TextView tv_to;
    private LinearLayout li_allmsglayout;
    private RelativeLayout rel_favourite, rel_putback;
    /**
     * Holds the kind of the last update request ("save", "unsave", "trash", "delete",
     * "trashputback" or "savedputback"). Every update reply arrives under the same API name, and
     * only this value tells the listener which action it answers.
     */
    private String updatetype = "", languageCode;
    private SharedprefStorage sharedpref;
    /**
     * Mirrors the saved flag of the shown message, so the favourite button knows whether to save
     * or un-save. It is set from the body response and from a successful save or unsave update.
     */
    private boolean isSaved = false;
    private ScmDBHelper DBNew = null;
    public LinearLayout txtAttachments;

    public Notification_individual_email_Fragment() {
    }

    /**
     * Single listener for every request sent through notificationManager. It branches on apiName
     * to tell body responses from update responses.
     */
    private OnAPIResponseListener getApiListner = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData data, String apiName) throws JSONException {
            // Only a successful response that carries a name is parsed. Any other API name that is
            // neither the body tag nor the update tag falls through with no effect.
            if (data != null && apiName != null && data.isSucceeded()) {
                if (!apiName.equals("UPDATE_MESSAGE_DETAILS_TAG")) {
                    if (apiName.equals("GET_MESSAGE_BODY_TAG")) {
                        try {
                            SCMProgressDialog.hideProgressDialog();
                            InboxdetailHandler ihandle = (InboxdetailHandler) data.getData();
                            // The parsed handler supplies the message and its replies as a list,
                            // which replaces the static list.
                            detailinboxdataarray = ihandle.fetchinboxList();
                            // Clears the views of the previously shown message, so moving with
                            // previous or next does not append a second copy.
                            li_allmsglayout.removeAllViews();
                            if (NotificationDetail_Fragment.SelectedPosition == 0) {
                                iv_previous.setVisibility(View.GONE);
                            } else {
                                iv_previous.setVisibility(View.VISIBLE);
                            }
                            // Next is visible only when the position is not the last. For example,
                            // with 5 items, position 3 shows it and position 4 hides it.
                            if (NotificationDetail_Fragment.SelectedPosition < NotificationDetail_Fragment.inboxdataarray.size() && NotificationDetail_Fragment.SelectedPosition != NotificationDetail_Fragment.inboxdataarray.size() - 1) {
                                iv_next.setVisibility(View.VISIBLE);
                            } else {
                                iv_next.setVisibility(View.GONE);
                            }
                            if (detailinboxdataarray.size() > 0) {
                                // One row view is inflated per entry, so a thread with a message
                                // and two replies gives three stacked rows.
                                for (int i = 0; i < detailinboxdataarray.size(); i++) {
                                    final View view = View.inflate(getActivity(), R.layout.view_notification_individualmail, null);
                                    // These fields are rebound on each pass, so after the loop
                                    // they refer to the views of the last row.
                                    tv_from = (TextView) view.findViewById(R.id.tv_from);
                                    tv_senderdetail = (TextView) view.findViewById(R.id.tv_senderdetail);
                                    tv_to = (TextView) view.findViewById(R.id.tv_to);
                                    tv_receiverdetail = (TextView) view.findViewById(R.id.tv_receiverdetail);
                                    tv_timedetails = (TextView) view.findViewById(R.id.tv_timedetails);
                                    tv_messagedetails = (HtmlTextView) view.findViewById(R.id.tv_messagedetails);
                                    tv_subject_details = (TextView) view.findViewById(R.id.tv_subject_details);
                                    tv_service_accc_details = (TextView) view.findViewById(R.id.tv_service_accc_details);
                                    txtAttachments = view.findViewById(R.id.txtAttachments);
                                    // The same call is made on the root view in onCreateView, so
                                    // each new row gets the same treatment as the rest of the
                                    // screen.
                                    globalvariables.findAlltexts((ViewGroup) view);
                                    // The account number comes from the list item at
                                    // SelectedPosition, not from the detail entry, so every row in
                                    // the thread shows the same account.
                                    tv_service_accc_details.setText(NotificationDetail_Fragment.inboxdataarray.get(NotificationDetail_Fragment.SelectedPosition).getUtilityAccountNumber());
                                    SLog.d(TAG, "receiver details :" + detailinboxdataarray.get(i).getMailTo());
                                    SLog.d(TAG, "sender details :" + detailinboxdataarray.get(i).getMailFrom());
                                    if (detailinboxdataarray.get(i).getIsReply().equalsIgnoreCase("true")) {
                                        // Labels are looked up through DBNew.getControlText, using
                                        // the resource string as key and languageCode for the
                                        // language.
                                        tv_to.setText(DBNew.getControlText(getString(R.string.Notification_To), languageCode));
                                        tv_from.setText(DBNew.getControlText(getString(R.string.Notification_From), languageCode));
                                        tv_senderdetail.setText(detailinboxdataarray.get(i).getMailFrom());
                                        tv_receiverdetail.setText(detailinboxdataarray.get(i).getMailTo());
                                    } else {
                                        tv_to.setText(DBNew.getControlText(getString(R.string.Notification_To), languageCode));
                                        tv_from.setText(DBNew.getControlText(getString(R.string.Notification_From), languageCode));
                                        tv_senderdetail.setText(detailinboxdataarray.get(i).getMailFrom());
                                        tv_receiverdetail.setText(detailinboxdataarray.get(i).getMailTo());
                                    }
                                    // Compared as text, so "TRUE" also counts. When there are
                                    // several rows, the saved state of the last row is what
                                    // remains in isSaved and on the icon.
                                    if (detailinboxdataarray.get(i).getIsSaved().equalsIgnoreCase("true")) {
                                        iv_favourite.setText(getResources().getString(R.string.scm_notification_saved_dark));
                                        isSaved = true;
                                    } else {
                                        iv_favourite.setText(getResources().getString(R.string.scm_notification_saved));
                                        isSaved = false;
                                    }
                                    tv_subject_details.setText(detailinboxdataarray.get(i).getSubject());
                                    tv_timedetails.setText(detailinboxdataarray.get(i).getCreatedDate());
                                    String messageString = detailinboxdataarray.get(i).getMessageBody();
                                    // A body that is empty or only whitespace is not rendered. The
                                    // hint is cleared instead, so no placeholder text appears.
                                    if (messageString.trim().length() > 0) {
                                        tv_messagedetails.setHtmlFromString(messageString, new HtmlTextView.LocalImageGetter());
                                        tv_messagedetails.setEnabled(false);
                                    } else {
                                        tv_messagedetails.setHint("");
                                    }
                                    // Copies the loop index into a final local, because the click
                                    // listeners below run later and need the index of their own
                                    // row.
                                    final int pos = i;
                                    // Attachments are checked before the PDF list. The PDF list is
                                    // consulted only when the attachment list is null or empty.
                                    if (detailinboxdataarray.get(i).getAttachmentLists() != null && detailinboxdataarray.get(i).getAttachmentLists().size() > 0) {
                                        for (int j = 0; j < detailinboxdataarray.get(i).getAttachmentLists().size(); j++) {
                                            // The link is shown only when an attachment's
                                            // MessageDetailID equals this entry's. The first match
                                            // binds the listener and stops the loop, and entries
                                            // before it may hide the link until the match shows it
                                            // again.
                                            if (detailinboxdataarray.get(i).getAttachmentLists().get(j).getMessageDetailID().equals(detailinboxdataarray.get(i).getMessageDetailId())) {
                                                txtAttachments.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Hashtable<String, Object> params = new Hashtable<>();
                                                        try {
                                                            // Both ids are parsed from stored preferences. If
                                                            // parsing fails, the exception is printed and the
                                                            // request still goes out with the entries added so
                                                            // far.
                                                            params.put("UserId", Integer.parseInt(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID())));
                                                            params.put("LanguageCode", getLanguageCode());
                                                            params.put("AccountNumber", Integer.parseInt(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER())));
                                                            // The id always uses the first attachment of the
                                                            // row, not the matched one. For example, an
                                                            // attachment named bill.pdf gives
                                                            // "Notification/bill.pdf".
                                                            params.put("AttachmentId", "Notification" + "/" + detailinboxdataarray.get(pos).getAttachmentLists().get(0).getAttachmentName());
                                                            params.put("Mode", 1);
                                                            params.put("IsCSR", true);
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                        // Sends a validation request to the "Common"
                                                        // service, method "GetValidateAttachment". The
                                                        // returned id is needed before the attachment dialog
                                                        // can open.
                                                        new CommonServiceAsyncTaskWebNew<String>(getContext(), new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<String>() {
                                                            @Override
                                                            protected void onError(String message) {
                                                                // The local showAlert pops the back stack on OK, so
                                                                // a failed attachment check also leaves the message
                                                                // screen.
                                                                SCMProgressDialog.hideProgressDialog();
                                                                showAlert(getActivity(), message);
                                                            }

                                                            @Override
                                                            protected void onSuccess(String response) {
                                                                try {
                                                                    // Expects an object whose "Table" array holds at
                                                                    // least one row carrying "uniqueId". A JSONException
                                                                    // is printed and no dialog opens.
                                                                    JSONObject jsonObject = new JSONObject(response);
                                                                    JSONArray jsonArray = jsonObject.getJSONArray("Table");
                                                                    JSONObject object = jsonArray.getJSONObject(0);
                                                                    String uniqueId = object.getString("uniqueId");


                                                                    openAttachmentDialoge(pos, uniqueId);

                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                SLog.d(TAG, response);
                                                            }
                                                        }, "Common", "GetValidateAttachment", "", params, false, null);
                                                    }
                                                });
                                                txtAttachments.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                txtAttachments.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (detailinboxdataarray.get(i).getPdfList() != null && detailinboxdataarray.get(i).getPdfList().size() > 0) {
                                        for (int j = 0; j < detailinboxdataarray.get(i).getPdfList().size(); j++) {
                                            if (detailinboxdataarray.get(i).getPdfList().get(j).getMessageDetailID().equals(detailinboxdataarray.get(i).getMessageDetailId())) {
                                                txtAttachments.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        openAttachmentDialoge(pos, "");
                                                    }
                                                });
                                                txtAttachments.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                txtAttachments.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // When the entry has neither list, the attachment link is
                                        // hidden so it does not stay visible from the layout
                                        // default.
                                        txtAttachments.setVisibility(View.GONE);
                                    }

                                    // The row is added only after all its fields and listeners are
                                    // bound.
                                    li_allmsglayout.addView(view);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // The update reply is a JSON array string. An "Updated" value of "1" in its
                    // first object means the change was applied.
                    try {
                        SCMProgressDialog.hideProgressDialog();
                        JSONArray jsonAray = new JSONArray((String) data.getData());
                        JSONObject obj = jsonAray.optJSONObject(0);
                        if (obj.optString("Updated").equalsIgnoreCase("1")) {
                            // Save and unsave only flip the icon and isSaved. Trash, delete and
                            // both putbacks show an alert whose OK leaves the screen, because the
                            // message no longer belongs to the current folder.
                            if (updatetype.equalsIgnoreCase("save")) {
                                iv_favourite.setText(getResources().getString(R.string.scm_notification_saved_dark));
                                isSaved = true;
                            } else if (updatetype.equalsIgnoreCase("unsave")) {
                                iv_favourite.setText(getResources().getString(R.string.scm_notification_saved));
                                isSaved = false;
                            } else if (updatetype.equalsIgnoreCase("trash")) {
                                showAlert(getActivity(), DBNew.getControlText(getString(R.string.Notification_ErrMsg_MessagesDel), languageCode));
                            } else if (updatetype.equalsIgnoreCase("delete")) {
                                showAlert(getActivity(), DBNew.getControlText(getString(R.string.Notification_ErrMsg_MessagesDel), languageCode));
                            } else if (updatetype.equalsIgnoreCase("trashputback")) {
                                showAlert(getActivity(), DBNew.getControlText(getString(R.string.Notification_Move_Success), languageCode));
                            } else if (updatetype.equalsIgnoreCase("savedputback")) {
                                showAlert(getActivity(), DBNew.getControlText(getString(R.string.Notification_Move_Success), languageCode));
                                // After restoring from Saved, the putback icon is switched back to
                                // the plain saved text.
                                iv_putback.setText(getResources().getString(R.string.scm_notification_saved));
                            }
                        } else {
                            // Any other "Updated" value shows the service-unavailable text through
                            // the shared helper, not through the local showAlert.
                            Constant.Companion.showAlert(getActivity(),
                                    DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            } else {
                // Displaying the API error message if API call has failed
                SCMProgressDialog.hideProgressDialog();
                // The progress dialog is hidden before the alert, so the spinner does not stay up
                // behind it.
                Utils.showAlert(getActivity(), data.getErrorMessage());
            }
        }

        @Override
        public void onInternalServerError(String message, String apiName) {
            // Every request shows a progress dialog, so each error callback hides it first.
            SCMProgressDialog.hideProgressDialog();
            // Displaying the internal server error message if any internal server error occurs
            if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                // When the server errors on an update request, its message is shown and the
                // message stays open as it was.
                if (apiName.equals("UPDATE_MESSAGE_DETAILS_TAG")) {
                    Utils.showAlert(getActivity(), message);
                } else {
                    // Other requests use the local showAlert, whose OK button pops the back stack
                    // and leaves this screen.
                    showAlert(getActivity(), message);
                }
            }
        }

        // A parse failure only hides the progress dialog. No message is shown and the current
        // views stay as they were.
        @Override
        public void onAPIParsingException(JSONException e, String apiName) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String e, String apiName) {
            // A request-format failure likewise only hides the progress dialog.
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Sends the body request with the account number, user id and time offset read from
     * preferences. The progress dialog shown here is hidden by the listener.
     */
    private void callInboxDetailTask(String messageId) {

        if (detailinboxdataarray.isEmpty()) {
            detailinboxdataarray.clear();
        }
        SCMProgressDialog.showProgressDialog(getActivity());
        notificationManager.setInboxMessageApi("GET_MESSAGE_BODY_TAG", sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), messageId, languageCode, sharedpref.loadPreferences(Constant.Companion.getUSERID()),
                sharedpref.loadPreferences(Constant.Companion.getTIMEE_OFFSET()));
    }

    /* Api call for update Inbox Details */

    private void callUpdateInboxDetailTask(String msgId, String msgdetailds, String istrash, String isselected, String issaved, String isdeleted) {
        // The flags are sent as strings by position: istrash, isselected, issaved, isdeleted.
        // Callers fill the ones they need and pass "" for the rest: trash gives istrash "1" and
        // issaved "0", delete gives isdeleted "1", and navigation gives isselected "1".
        SCMProgressDialog.showProgressDialog(getActivity());
        notificationManager.setUpdateInboxApi("UPDATE_MESSAGE_DETAILS_TAG", sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), msgId, msgdetailds, istrash, isselected, issaved, isdeleted,
                languageCode, sharedpref.loadPreferences(Constant.Companion.getSessionCode()), sharedpref.loadPreferences(Constant.Companion.getUSERID()));
    }

    /**
     * Builds a dialog with localized title and OK text, falling back to "Ok" and "Message" when
     * the lookup returns empty. The message is rendered as HTML. OK casts context to
     * Notification_Screen and pops its back stack, so context must be that activity.
     */
    private void showAlert(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        SharedprefStorage storage = SharedprefStorage.getInstance(context);
        String languageCode = storage.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        ScmDBHelper dbHelper = ScmDBHelper.getInstance(context);
        String ok = dbHelper.getControlText(context.getString(R.string.Common_OK), languageCode);
        String message1 = dbHelper.getControlText(context.getString(R.string.Common_Message), languageCode);
        if (ok.isEmpty()) {
            ok = "Ok";
        }
        if (message1.isEmpty()) {
            message1 = "Message";
        }
        builder.setTitle(message1);
        builder.setMessage(Html.fromHtml(message))
                .setCancelable(true)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        ((Notification_Screen) context).getSupportFragmentManager().popBackStack();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_putback:
                try {
                    // Index 8 only records "trashputback", and the request is sent below. Index 7
                    // sends the un-save request at once and returns. Any other index leaves
                    // updatetype as it was.
                    if (moduleIndex == 8) {
                        updatetype = "trashputback";
                    } else if (moduleIndex == 7) {
                        updatetype = "savedputback";
                        String msgId = NotificationDetail_Fragment.inboxdataarray.get(NotificationDetail_Fragment.SelectedPosition).getMessageId();
                        if (Utils.isNetworkConnected(getActivity())) {
                            callUpdateInboxDetailTask(msgId, "", "", "", "0", "");
                        } else {
                            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                        }
                        return;
                    }
                    // The message comes from the shared list at SelectedPosition, so after
                    // previous or next this follows the shown message, not MessageID.
                    String msgId = NotificationDetail_Fragment.inboxdataarray.get(NotificationDetail_Fragment.SelectedPosition).getMessageId();
                    if (Utils.isNetworkConnected(getActivity())) {
                        // A request is sent only when updatetype holds one of the two putback
                        // values. A leftover value from another action sends nothing.
                        if (updatetype.equalsIgnoreCase("trashputback"))
                            callUpdateInboxDetailTask(msgId, "", "0", "", "", "");
                        else if (updatetype.equalsIgnoreCase("savedputback")) {
                            callUpdateInboxDetailTask(msgId, "", "", "", "0", "");
                        }
                    } else {
                        ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.tv_back:
                try {
                    ((Notification_Screen) getActivity()).onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The application object is cast to GlobalAccess. onCreateView later uses it to
            // process the inflated views.
            globalvariables = (GlobalAccess) (getActivity().getApplicationContext());
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            // The language code is read once here and used for every label lookup and request in
            // this fragment.
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retView = inflater.inflate(R.layout.fragment_notification_individualemail, container, false);
        // Processed before the views are looked up, so the text setup covers the whole header.
        globalvariables.findAlltexts((ViewGroup) retView);
        try {
            // The manager is created with getApiListner, so every body and update response is
            // routed to that one listener.
            notificationManager = new NotificationManager(new NotificationParser(), getApiListner);
            tv_notificationname = (TextView) retView.findViewById(R.id.tv_notificationname);
            tv_back = (TextView) retView.findViewById(R.id.tv_back);
            li_allmsglayout = (LinearLayout) retView.findViewById(R.id.li_allmsglayout);
            rel_favourite = (RelativeLayout) retView.findViewById(R.id.rel_favourite);
            rel_putback = (RelativeLayout) retView.findViewById(R.id.rel_putback);
            iv_previous = (TextView) retView.findViewById(R.id.iv_previous);
            iv_next = (TextView) retView.findViewById(R.id.iv_next);
            iv_replyall = (TextView) retView.findViewById(R.id.iv_replyall);
            iv_favourite = (TextView) retView.findViewById(R.id.iv_favourite);
            iv_putback = (TextView) retView.findViewById(R.id.iv_putback);
            iv_trash = (TextView) retView.findViewById(R.id.iv_trash);
            // Bundle.getInt returns 0 for a missing key, so without arguments the fragment loads
            // message 0 with module index 0.
            MessageID = getArguments().getInt("messageid");
            moduleIndex = getArguments().getInt("moduleIndex");
            // The folder label is taken from the static module map, using the module index as key.
            String moduleValue = NotificationDetail_Fragment.bimapinboxmodule.get(moduleIndex);
            tv_notificationname.setText(moduleValue);
            if (moduleIndex == 7 || moduleIndex == 8) {
                rel_favourite.setVisibility(View.GONE);
            } else {
                rel_favourite.setVisibility(View.VISIBLE);
            }
            // The putback row is shown when the folder label matches the localized Saved or Trash
            // label, ignoring case. Only the Saved folder switches the putback icon to the dark
            // saved text.
            if (NotificationDetail_Fragment.bimapinboxmodule.get(moduleIndex).equalsIgnoreCase(DBNew.getControlText(getString(R.string.Notification_Cell_Label_Saved), languageCode)) || NotificationDetail_Fragment.bimapinboxmodule.get(moduleIndex).equalsIgnoreCase(DBNew.getControlText(getString(R.string.Notification_Cell_Label_Trash), languageCode))) {

                rel_putback.setVisibility(View.VISIBLE);
                if (NotificationDetail_Fragment.bimapinboxmodule.get(moduleIndex).equalsIgnoreCase(DBNew.getControlText(getString(R.string.Notification_Cell_Label_Saved), languageCode))) {
                    iv_putback.setText(getResources().getString(R.string.scm_notification_saved_dark));
                }
            } else {
                rel_putback.setVisibility(View.GONE);
            }
            // When offline, only the network alert is shown and the message list stays empty, so
            // reply-all has no entry to read.
            if (Utils.isNetworkConnected(getActivity())) {
                callInboxDetailTask("" + MessageID);

            } else {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            }
            tv_back.setOnClickListener(this);
            iv_putback.setOnClickListener(this);
            // Moves one item back in the shared list, loads its body, and sends an update with
            // isselected "1". For example, position 2 becomes 1, and item 1 is fetched and marked.
            iv_previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        iv_next.setVisibility(View.VISIBLE);
                        // At the first item nothing is loaded, and the button is only hidden.
                        if (NotificationDetail_Fragment.SelectedPosition == 0) {
                            iv_previous.setVisibility(View.GONE);
                        } else if (NotificationDetail_Fragment.SelectedPosition > 0) {
                            NotificationDetail_Fragment.SelectedPosition = NotificationDetail_Fragment.SelectedPosition - 1;
                            iv_previous.setVisibility(View.VISIBLE);
                            if (Utils.isNetworkConnected(getActivity())) {
                                callInboxDetailTask(NotificationDetail_Fragment.inboxdataarray.get(NotificationDetail_Fragment.SelectedPosition).getMessageId());
                                callUpdateInboxDetailTask(NotificationDetail_Fragment.inboxdataarray.get(NotificationDetail_Fragment.SelectedPosition).getMessageId(), "", "", "1", "", "");
                            } else {
                                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Moves one item forward. For example, with 5 items, position 2 becomes 3 and loads
            // item 3, while at position 4 the button is only hidden.
            iv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        iv_previous.setVisibility(View.VISIBLE);
                        if (NotificationDetail_Fragment.SelectedPosition == (NotificationDetail_Fragment.inboxdataarray.size() - 1)) {
                            iv_next.setVisibility(View.GONE);
                        } else if (NotificationDetail_Fragment.SelectedPosition < NotificationDetail_Fragment.inboxdataarray.size()) {
                            NotificationDetail_Fragment.SelectedPosition = NotificationDetail_Fragment.SelectedPosition + 1;
                            SLog.d(TAG, "selected position :" + NotificationDetail_Fragment.SelectedPosition);
                            iv_next.setVisibility(View.VISIBLE);
                            if (Utils.isNetworkConnected(getActivity())) {
                                callInboxDetailTask(NotificationDetail_Fragment.inboxdataarray.get(NotificationDetail_Fragment.SelectedPosition).getMessageId());
                                callUpdateInboxDetailTask(NotificationDetail_Fragment.inboxdataarray.get(NotificationDetail_Fragment.SelectedPosition).getMessageId(), "", "", "1", "", "");
                            } else {
                                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Reply-all passes MessageID together with the sender and subject of the first row. If
            // the list is empty, the index error is caught and printed.
            iv_replyall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((Notification_Screen) getActivity()).onNotificationIndividualMailSelected(MessageID, detailinboxdataarray.get(0).getMailFrom(), detailinboxdataarray.get(0).getSubject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Toggles the saved state by sending the chosen value as the issaved argument: "1" to
            // save and "0" to un-save.
            iv_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // These first values are always overwritten by one of the two branches
                        // below.
                        updatetype = "save";
                        String isselected = "0";
                        if (isSaved) {
                            updatetype = "unsave";
                            isselected = "0";
                        } else {
                            updatetype = "save";
                            isselected = "1";
                        }
                        // Uses MessageID from the arguments, not the entry at SelectedPosition, so
                        // after navigating it refers to the first message opened.
                        String msgId = "" + MessageID;
                        if (Utils.isNetworkConnected(getActivity())) {
                            callUpdateInboxDetailTask(msgId, "", "", "", isselected, "");
                        } else {
                            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            iv_trash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // In folder index 8 the message is deleted outright. In every other folder
                        // it is moved to trash.
                        if (moduleIndex == 8) {
                            updatetype = "delete";
                        } else {
                            updatetype = "trash";
                        }
                        final String message = DBNew.getControlText(getString(R.string.Notification_Delete_Message), languageCode);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                        // The confirmation cannot be dismissed by tapping outside, so the user
                        // must choose OK or Cancel. Only OK sends the request.
                        alertDialogBuilder.setMessage(Html.fromHtml(message)).setCancelable(false).setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // The position is used only when it is inside the list, and
                                // otherwise MessageID is used. For example, with 3 items, position
                                // 3 falls back to MessageID.
                                String msgId = NotificationDetail_Fragment.SelectedPosition < NotificationDetail_Fragment.inboxdataarray.size() ? NotificationDetail_Fragment.inboxdataarray.get(NotificationDetail_Fragment.SelectedPosition).getMessageId() : "" + MessageID;
                                if (updatetype.equalsIgnoreCase("trash")) {
                                    callUpdateInboxDetailTask(msgId, "", "1", "", "0", "");

                                } else if (updatetype.equalsIgnoreCase("delete")) {
                                    callUpdateInboxDetailTask(msgId, "", "", "", "0", "1");
                                }
                            }
                        }).setNegativeButton(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Runs outside the try block, so the toolbar is styled even when a resource lookup inside
        // it fails.
        SCMUtils.setToolBarBackground(retView.findViewById(R.id.rl_top_notification_frag_layout), getActivity());

        return retView;

    }

    /**
     * Contract for passing reply and PDF actions up to the host. Reply-all reaches the first
     * method through a cast to Notification_Screen.
     */
    public interface NotificationIndividualMailFragmentListener {
        void onNotificationIndividualMailSelected(int MessageID, String MailFrom, String Subject);

        void openPDF();
    }
}
