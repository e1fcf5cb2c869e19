/*
 * Loads the default account's service requests into a list when the screen opens, and shows the
 * first PDF attached to a row's message when that row is tapped. initalize wires a
 * NotificationManager to getApiListner and then callApi sends the list request. getApiListner
 * branches on the request tag: the list tag fills moduleDataArrayTemp and the adapter, and the
 * message-body tag opens the attachment dialog. viewPdf reads moduleDataArrayTemp by row position,
 * so rows can only be used after the list response has arrived. The dialog stores its progress
 * bars in fields, and CustomWebChromeClient updates them while the page loads.
 */
package com.pelnelio.enstar.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Handler.InboxgridHandler;
import com.pelnelio.enstar.Notification.controller.Notification_Screen;
import com.pelnelio.enstar.Notification.model.data.Inboxdetaildataset;
import com.pelnelio.enstar.Notification.model.data.Inboxgriddataset;
import com.pelnelio.enstar.Notification.model.data.NotiMessageCount;
import com.pelnelio.enstar.Notification.model.manager.NotificationManager;
import com.pelnelio.enstar.Notification.model.parser.InboxdetailHandler;
import com.pelnelio.enstar.Notification.model.parser.NotificationParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.adapters.ServiceTrackAdapter;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONException;

public class ServiceTrackActivity extends BaseActivity {
    String languageCode;
    TextView tv_modulename;
    NotificationManager notificationManager;
    ScmDBHelper DBNew = null;
    TextView tv_editmode, tv_back;
    GlobalAccess globalvariables;
    private ProgressBar mProgressBarHorizontal, mProgressBarRate;
    RecyclerView recyServiceTrack;
    SharedprefStorage sharedpref;
    ServiceTrackAdapter serviceTrackAdapter;
    /**
     * Page number sent with the list request; it starts at 1 and nothing in this class changes it.
     */
    private int pageCount = 1;
    NotiMessageCount notiMessageCount;
    /**
     * Rows from the latest list response; viewPdf indexes it with the tapped row's position, so it
     * must stay in step with the adapter's data.
     */
    private ArrayList<Inboxgriddataset> moduleDataArrayTemp;

    /**
     * Receives every response from notificationManager and branches on the tag string given when
     * the request was sent.
     */
    private OnAPIResponseListener getApiListner = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appData, String tag) throws JSONException {
            // A null result or null tag hides the spinner and shows an alert: the result's own
            // error if there is a result, otherwise the localized service-unavailable text.
            if (appData == null || tag == null) {
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(ServiceTrackActivity.this, appData != null ? appData.getErrorMessage() : getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));
            } else if (appData.isSucceeded()) {
                // Response to callApi's request.
                if (tag.equals("GET_SERVICE_REQUEST_TAG")) {
                    InboxgridHandler huntRequestHandler = (InboxgridHandler) appData.getData();
                    moduleDataArrayTemp = huntRequestHandler.fetchinboxList();
                    notiMessageCount = huntRequestHandler.getNotiMessageCount();
                    // A new adapter is built for each list response rather than updating the old
                    // one, and it gets the row click handler before it is attached.
                    serviceTrackAdapter = new ServiceTrackAdapter(ServiceTrackActivity.this, moduleDataArrayTemp);
                    serviceTrackAdapter.setOnClick(viewPdf);
                    recyServiceTrack.setAdapter(serviceTrackAdapter);
                    SCMProgressDialog.hideProgressDialog();
                } else if (tag.equals("GET_MESSAGE_BODY_TAG")) {
                    // The spinner is hidden before parsing, so an empty detail list or empty
                    // attachment list only throws into the catch below and leaves no spinner and
                    // no dialog.
                    try {
                        SCMProgressDialog.hideProgressDialog();
                        InboxdetailHandler message_detail = (InboxdetailHandler) appData.getData();
                        detailinboxdataarray = message_detail.fetchinboxList();
                        // Only the first detail entry and its first PDF are used; with two
                        // attachments, the second is never shown.
                        ArrayList<InboxdetailHandler.PdfAttachment> pdfList = detailinboxdataarray.get(0).getPdfList();
                        showAttachementDialog(pdfList.get(0));
                    } catch (Exception e) {
                    }
                }
            } else {
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(ServiceTrackActivity.this, appData.getErrorMessage());
            }
        }

        // Format and parsing errors only dismiss the spinner and show no message.
        @Override
        public void onRequestFormatException(String error, String tag) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onInternalServerError(String error, String tag) {
            SCMProgressDialog.hideProgressDialog();
            // The no-network message is matched ignoring case and gets the network alert; any
            // other server error text is shown as is.
            if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                networkAlertMessage(ServiceTrackActivity.this);
            } else {
                Utils.showAlert(ServiceTrackActivity.this, error);
            }
        }

        @Override
        public void onAPIParsingException(JSONException exception, String tag) {
            SCMProgressDialog.hideProgressDialog();
        }

        // Builds a dialog whose title and button text are looked up for the current language,
        // using English defaults when a lookup returns an empty string.
        private void showAlert(final Context context, String message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            SharedprefStorage.getInstance(context).loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            String okstr = ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Common_OK), getLanguageCode());
            if (okstr.isEmpty()) {
                okstr = "Ok";
            }
            String messagestr = ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Common_Message), getLanguageCode());
            if (messagestr.isEmpty()) {
                messagestr = "Message";
            }
            builder.setTitle(messagestr);
            // Tapping OK dismisses the dialog and pops the fragment back stack, which needs the
            // context to be a Notification_Screen or the cast throws.
            builder.setMessage(Html.fromHtml(message)).setCancelable(true).setPositiveButton(okstr, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    ((Notification_Screen) context).getSupportFragmentManager().popBackStack();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    };
    /**
     * Opens a tapped row's attachment; the view's tag must hold the row's Integer position, or the
     * cast fails.
     */
    View.OnClickListener viewPdf = new View.OnClickListener() {

        public void onClick(View v) {
            int pos = (int) v.getTag();
            SCMProgressDialog.showProgressDialog(ServiceTrackActivity.this);
            // Requests the message body for that row's message id, with the account, language,
            // user id and time offset read from stored preferences; the response arrives under the
            // message-body tag.
            notificationManager.setInboxMessageApi("GET_MESSAGE_BODY_TAG", sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), moduleDataArrayTemp.get(pos).getMessageId(), getLanguageCode(), sharedpref.loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getTIMEE_OFFSET()));
        }
    };
    /**
     * Kept as a field so the close button can dismiss it.
     */
    private Dialog attachmentdialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_track);
        initalize();
    }

    private void initalize() {

        // Each request made through this manager reports back to getApiListner.
        notificationManager = new NotificationManager(new NotificationParser(), getApiListner);
        globalvariables = (GlobalAccess) getApplicationContext();
        sharedpref = SharedprefStorage.getInstance(this);
        DBNew = ScmDBHelper.getInstance(this);
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_editmode = findViewById(R.id.tv_editmode);
        tv_back = findViewById(R.id.tv_back);
        recyServiceTrack = findViewById(R.id.recyServiceTrack);
        recyServiceTrack.setLayoutManager(new LinearLayoutManager(this));
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Service_Dashboard_Label), getLanguageCode()));
        tv_back.setOnClickListener(backClick);
        // The spinner shown here is hidden by every listener path except a non-matching success
        // tag.
        SCMProgressDialog.showProgressDialog(this);
        callApi();

    }

    /**
     * Requests the service request list for the stored default account and user, always at the
     * current pageCount.
     */
    private void callApi() {
        String CAID = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

        notificationManager.setServiceRequest("GET_SERVICE_REQUEST_TAG", CAID, getLanguageCode(), pageCount, "330", sharedpref.loadPreferences(Constant.Companion.getUSERID()));
    }

    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * Shows a full-screen dialog with a WebView that loads the attachment's URL, and shows both
     * progress bars until loading finishes.
     */
    private void showAttachementDialog(InboxdetailHandler.PdfAttachment pdfAttachment) {
        try {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // The window size is set to the full display width and height so the dialog covers the
            // screen.
            int screenWidth = wm.getDefaultDisplay().getWidth();
            int screenHeight = wm.getDefaultDisplay().getHeight();
            this.attachmentdialog = new Dialog(this);
            this.attachmentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.attachmentdialog.setCancelable(true);
            this.attachmentdialog.setContentView(R.layout.inbox_attachmentshow_dialog);
            this.attachmentdialog.setCanceledOnTouchOutside(true);
            // Stored in activity fields so CustomWebChromeClient can reach them; each new dialog
            // replaces the previous bars.
            this.mProgressBarRate = (ProgressBar) this.attachmentdialog.findViewById(R.id.progressBar);
            this.mProgressBarHorizontal = (ProgressBar) this.attachmentdialog.findViewById(R.id.progressBarHorizontal);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(this.attachmentdialog.getWindow().getAttributes());
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;
            this.attachmentdialog.getWindow().setAttributes(layoutParams);
            this.attachmentdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((TextView) this.attachmentdialog.findViewById(R.id.closebutton)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    ServiceTrackActivity.this.attachmentdialog.dismiss();
                }
            });
            LinearLayout layout = (LinearLayout) this.attachmentdialog.findViewById(R.id.selectedattachmentlayout);
            WebView webView = (WebView) this.attachmentdialog.findViewById(R.id.viewbillwebview);
            webView.setBackgroundColor(Color.WHITE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setWebChromeClient(new CustomWebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            webView.setWebViewClient(new Callback());
            webView.setVisibility(View.VISIBLE);
            // The alternate layout is hidden so only the WebView area is visible.
            layout.setVisibility(View.GONE);
            this.mProgressBarRate.setVisibility(View.VISIBLE);
            this.mProgressBarHorizontal.setVisibility(View.VISIBLE);
            // The URL is loaded directly, so what appears depends on what the server returns for
            // it.
            webView.loadUrl(pdfAttachment.getPdfUrl());
            this.attachmentdialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes WebView load progress to the dialog's progress bars.
     */
    private class CustomWebChromeClient extends WebChromeClient {
        private CustomWebChromeClient() {
        }

        public void onProgressChanged(WebView webView, int progressData) {
            try {
                // The spinner stays until progress reaches 100; intermediate values leave it
                // visible.
                if (progressData == 100) {
                    if (ServiceTrackActivity.this.mProgressBarRate != null) {
                        ServiceTrackActivity.this.mProgressBarRate.setVisibility(View.GONE);
                    }
                }
                // Example: progress 40 sets the bar to 40 and keeps it visible; progress 100 hides
                // both bars. Null checks cover callbacks that arrive before the bars are assigned.
                if (ServiceTrackActivity.this.mProgressBarHorizontal != null) {
                    ServiceTrackActivity.this.mProgressBarHorizontal.setProgress(progressData);
                    if (progressData == 100) {
                        ServiceTrackActivity.this.mProgressBarHorizontal.setVisibility(View.GONE);
                    } else {
                        ServiceTrackActivity.this.mProgressBarHorizontal.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onProgressChanged(webView, progressData);
        }
    }

    /**
     * Returning false keeps every link navigation inside the same WebView rather than handing it
     * to another app.
     */
    private class Callback extends WebViewClient {
        private Callback() {
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /**
     * Static, so the last message detail list stays shared by all instances of this activity and
     * survives after one closes.
     */
    public static ArrayList<Inboxdetaildataset> detailinboxdataarray = new ArrayList<Inboxdetaildataset>();
}
