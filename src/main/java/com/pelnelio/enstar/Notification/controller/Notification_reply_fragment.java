/*
 * Builds the screen for replying to a notification message. It shows the earlier messages of the
 * thread, taken from Notification_individual_email_Fragment.detailinboxdataarray. It lets the user
 * attach one image or video through CameraOperationActivity. It sends the reply through
 * NotificationManager.setMsgReplyMob under the key "MSG_REPLY_TAG", and the result comes back in
 * getApiListner. Without an attachment, submit calls callReplyTaskApi directly. With one, submit
 * first calls the "GetValidateAttachment" service to get a unique ID, then uploadattachmentTask
 * posts the file, stores the returned name in uploadedFileName and only then calls
 * callReplyTaskApi. The application-wide IS_FILE_ATTACH flag on GlobalAccess picks between these
 * two paths. The fields filePathToPost, uploadedFileName, imagelattitude and imagelongitude carry
 * the attachment between steps. onCreate must run before the view's listeners fire, because they
 * rely on DBNew, languageCode and globalvariables.
 */
package com.pelnelio.enstar.Notification.controller;

import static com.pelnelio.enstar.Notification.controller.Notification_individual_email_Fragment.detailinboxdataarray;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnelio.enstar.Notification.model.manager.NotificationManager;
import com.pelnelio.enstar.Notification.model.parser.NotificationParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.imageedit.CameraOperationActivity;
import com.pelnelio.enstar.network.CommonServiceAsyncTaskWebNew;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that composes and sends a reply. It implements RuntimeSecurityComplete so that a
 * granted camera permission can reach _allow, which opens this fragment's own capture dialog.
 */
public class Notification_reply_fragment extends BaseNotificationFragment implements RuntimeSecurityComplete {

    private static final String TAG = "Notification_reply_fragment";
    public Button bt_submit;
    public TextView tv_cancel;
    public TextView iv_photoicon;
    public TextView iv_attachment;
    public TextView tv_attachment_info;
    public LinearLayout txtAttachments;
    private ProgressBar mProgressBarRate;
    private ProgressBar mProgressBarHorizontal;
    private LinearLayout li_allmsglayout;
    private TextView tv_from;
    private TextView tv_timedetails;
    private TextView tv_senderdetail, tv_sendtodetail;
    private TextView tv_messagedetails;
    private TextView tv_detailattachment_details;
    private TextView tv_subject_details;
    private EditText et_subject_detail;
    private EditText et_message;
    private TextView tv_service_accc_details;
    private TextView tv_back;
    private GlobalAccess globalvariables;
    private SharedprefStorage sharedpref;
    /**
     * Id of the message being answered, read from the "messageid" argument (default 0) and sent to
     * the server as a decimal string.
     */
    private int MessageID = 0;
    private String SendTo = "";
    private String Subject = "";
    private String languageCode;
    private ScmDBHelper DBNew = null;
    private Dialog attachmentdialog = null;
    private File f;
    /**
     * Local path of the chosen attachment. It is set by the show*Attachement methods and reset to
     * "" when the attachment is removed or the pick is cancelled. It is also the file that
     * uploadattachmentTask posts.
     */
    private String filePathToPost = "";
    /**
     * File name the upload service returned. It is passed to setMsgReplyMob and is "" when the
     * reply goes out without an attachment.
     */
    private String uploadedFileName = "";
    /**
     * Coordinates read from the picker's "lattitude" and "longitude" extras and sent along with
     * the reply. Both are reset to "" whenever the attachment state is cleared.
     */
    private String imagelattitude = "";
    private String imagelongitude = "";
    private Dialog previewdialog;
    /**
     * Bitmap decoded from filePathToPost in onConfigurationChanged. It is recycled there before
     * each re-decode, and again after a successful send.
     */
    private Bitmap bitmapimagetosend = null;
    private ImageView iv_image, iv_attachmentfile;
    private String mStrFileName;
    /**
     * Created in onCreateView and bound to getApiListner, so every reply result goes through that
     * listener.
     */
    NotificationManager notificationManager;


    public Notification_reply_fragment() {

    }

    /**
     * Shows the progress dialog before sending; every callback of getApiListner hides it again.
     * The message and the current attachment fields go into one setMsgReplyMob call, together with
     * the default account number, session code, language code and user id from shared preferences.
     */
    private void callReplyTaskApi(String msgid, String message) {
        SCMProgressDialog.showProgressDialog(getActivity());
        // Turns line breaks into HTML breaks. For example, "Hi\r\nThanks\nBye" becomes "Hi<br
        // />Thanks<br />Bye". Because "\r\n" is tried first, a Windows line ending gives a single
        // break rather than two.
        message = message.replaceAll("(\r\n|\n)", "<br />");
        notificationManager.setMsgReplyMob("MSG_REPLY_TAG", sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), msgid, message, uploadedFileName, imagelattitude, imagelongitude, sharedpref.loadPreferences(Constant.Companion.getSessionCode()), languageCode, sharedpref.loadPreferences(Constant.Companion.getUSERID()));
    }

    /**
     * Receives the outcome of setMsgReplyMob. Only the "MSG_REPLY_TAG" key is handled on success,
     * and any other key on a succeeded response does nothing.
     */
    private OnAPIResponseListener getApiListner = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData mAppData, String apiKey) throws JSONException {
            // Success needs a response, a key and a succeeded flag. Anything else hides the
            // progress dialog and shows the response's own error message.
            if (mAppData != null && apiKey != null && mAppData.isSucceeded()) {
                if (apiKey.equals("MSG_REPLY_TAG")) {
                    try {
                        SCMProgressDialog.hideProgressDialog();
                        // The response data is parsed as a JSON array string and its first object
                        // decides the result. For example, [{"Updated":"1"}] counts as sent, while
                        // any other "Updated" value shows the service-unavailable alert.
                        JSONArray updateaccntarray = new JSONArray((String) mAppData.getData());
                        JSONObject jobj = updateaccntarray.optJSONObject(0);
                        if (jobj.optString("Updated").equalsIgnoreCase("1")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Notification_reply_fragment.this.getActivity());
                            builder.setCustomTitle(Utils.customTitle(Notification_reply_fragment.this.getActivity(), DBNew.getControlText(Notification_reply_fragment.this.getString(R.string.Common_Message), languageCode)));
                            // Success dialog with localized title, message and OK text;
                            // setCancelable(false) means only OK closes it.
                            builder.setMessage(DBNew.getControlText(getString(R.string.Notification_Error_Message_Sent), languageCode)).setCancelable(false).setPositiveButton(DBNew.getControlText(Notification_reply_fragment.this.getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // Clears the attachment fields before leaving the screen,
                                        // then goes back and frees the bitmap if one was decoded.
                                        uploadedFileName = "";
                                        imagelattitude = "";
                                        imagelongitude = "";
                                        Notification_reply_fragment.this.getActivity().onBackPressed();
                                        dialog.dismiss();
                                        if (bitmapimagetosend != null) {
                                            bitmapimagetosend.recycle();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                            final AlertDialog alert = builder.create();
                            alert.show();
                            // The message TextView is looked up after show(), once the dialog's
                            // content exists. It is then given the shared text size and centred.
                            TextView messageText = alert.findViewById(android.R.id.message);
                            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Notification_reply_fragment.this.getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
                            messageText.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(Notification_reply_fragment.this.getString(R.string.Common_Service_Unavailable), languageCode));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(Notification_reply_fragment.this.getActivity(), mAppData.getErrorMessage());
            }

        }

        // Transport-level failures. A missing-network message opens the activity's network alert;
        // a reply failure gets its own dialog; any other key shows the raw error text.
        @Override
        public void onInternalServerError(String errorMessage, String apiKey) {
            SCMProgressDialog.hideProgressDialog();
            if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else if (apiKey.equals("MSG_REPLY_TAG")) {
                try {
                    SCMProgressDialog.hideProgressDialog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(Notification_reply_fragment.this.getActivity());
                    builder.setCustomTitle(Utils.customTitle(Notification_reply_fragment.this.getActivity(), DBNew.getControlText(Notification_reply_fragment.this.getString(R.string.Common_Message), languageCode)));
                    // Unlike the success dialog, OK here only clears the uploaded name and
                    // coordinates and dismisses, so the user stays on the screen with the typed
                    // text and can submit again.
                    builder.setMessage(DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode)).setCancelable(false).setPositiveButton(DBNew.getControlText(Notification_reply_fragment.this.getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                uploadedFileName = "";
                                imagelattitude = "";
                                imagelongitude = "";
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    final AlertDialog alert = builder.create();
                    alert.show();
                    TextView messageText = alert.findViewById(android.R.id.message);
                    messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Notification_reply_fragment.this.getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
                    messageText.setGravity(Gravity.CENTER_HORIZONTAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utils.showAlert(Notification_reply_fragment.this.getActivity(), errorMessage);
            }

        }

        // Parsing and request-format failures only hide the progress dialog and show the user no
        // message.
        @Override
        public void onAPIParsingException(JSONException e, String apiKey) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String exception, String from) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Loads a picked or captured image from the result extras "filePath", "filename", "lattitude"
     * and "longitude". It shows the file name and has Picasso load a thumbnail from the local
     * file. Any exception, such as missing extras, is printed and the attachment view stays as it
     * was.
     */
    private void showImageAttachement(Bundle extras) {
        try {
            filePathToPost = extras.getString("filePath");
            mStrFileName = extras.getString("filename");
            imagelattitude = extras.getString("lattitude");
            imagelongitude = extras.getString("longitude");
            tv_detailattachment_details.setVisibility(View.VISIBLE);
            tv_detailattachment_details.setText(mStrFileName);
            iv_attachmentfile.setVisibility(View.VISIBLE);
            Picasso.get().load(Uri.fromFile(new File(filePathToPost))).into(iv_attachmentfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the file at filePathToPost off the main thread. The caller must set
     * applicationContext before execute(), because onPreExecute shows the progress dialog on it.
     * The params are, in order, the unique ID from GetValidateAttachment, the user id and the
     * default account number.
     */
    public class uploadattachmentTask extends AsyncTask<String, Void, String> {
        protected Context applicationContext;

        public uploadattachmentTask() {
        }

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);
        }


        @Override
        protected String doInBackground(String... params) {
            String data = "";
            try {
                // Waits two seconds before uploading. An interrupt during the wait returns "",
                // which onPostExecute treats as a failure.
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
                return data;
            }
            // With no network, data stays "" and the user gets the service-unavailable alert.
            if (Utils.isNetworkConnected(getActivity())) {
                try {
                    File filesc = new File(filePathToPost);
                    // The upload URL is built from the file's name, the "Notification" attachment
                    // id and the unique ID. The multipart post also carries the user id and
                    // account number, and its response string becomes the task result.
                    data = WebServicesPost.executeMultipartImagePost(Utils.createImageUploadUrl(filesc.getName(), "Notification", params[0]), filePathToPost, params[0], params[1], params[2]);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                SCMProgressDialog.hideProgressDialog();
                // Both an empty result and the literal text "null" count as a failed upload; the
                // reply is then not sent.
                if (result.equalsIgnoreCase("") || result.equalsIgnoreCase("null")) {
                    Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));

                } else {
                    // The upload response is taken as the stored file name. The flag is cleared
                    // and the reply is sent with the current text of et_message, so the reply only
                    // goes out after the upload.
                    uploadedFileName = result;
                    globalvariables.IS_FILE_ATTACH = false;
                    callReplyTaskApi("" + MessageID, et_message.getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Closes the soft keyboard using the token of the activity window's decor view, whichever
     * field has focus.
     */
    public void keyboardhide() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Asks before dropping the attachment. Yes clears the flag, path, uploaded name and
     * coordinates, then hides the thumbnail and file name, so the next submit takes the
     * no-attachment path. Cancel changes nothing.
     */
    private void showRemoveAttachementDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCustomTitle(Utils.customTitle(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode())));
            builder.setMessage(DBNew.getControlText(getActivity().getResources().getString(R.string.ConnectMe_RemoveAttachment), languageCode)).setCancelable(false).setPositiveButton(DBNew.getControlText(getActivity().getResources().getString(R.string.Common_Yes), languageCode), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    globalvariables.IS_FILE_ATTACH = false;
                    filePathToPost = "";
                    uploadedFileName = "";
                    imagelattitude = "";
                    imagelongitude = "";
                    iv_attachmentfile.setVisibility(View.GONE);
                    tv_detailattachment_details.setText("");

                }
            }).setNegativeButton(DBNew.getControlText(getActivity().getResources().getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                }
            });


            final AlertDialog alert = builder.create();
            alert.show();
            TextView messageText = alert.findViewById(android.R.id.message);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
            messageText.setGravity(Gravity.CENTER_HORIZONTAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a camera-recorded video. The thumbnail comes as a Bitmap in the "video_thumb_bm"
     * extra and is set directly, rather than loaded from a file.
     */
    private void showVideoByCameraAttachement(Bundle extras) {
        try {
            filePathToPost = extras.getString("filePath");
            mStrFileName = extras.getString("filename");
            Bitmap livevideolist2 = extras.getParcelable("video_thumb_bm");
            imagelattitude = extras.getString("lattitude");
            imagelongitude = extras.getString("longitude");
            extras.getString("video_thumb_path");
            tv_detailattachment_details.setVisibility(View.VISIBLE);
            tv_detailattachment_details.setText(mStrFileName);
            iv_attachmentfile.setVisibility(View.VISIBLE);
            iv_attachmentfile.setImageBitmap(livevideolist2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a gallery video. The thumbnail is read from the file at "video_thumb_path" through
     * Picasso, while filePathToPost keeps the video itself for upload.
     */
    private void showVideoByGalleryAttachement(Bundle extras) {
        try {
            filePathToPost = extras.getString("filePath");
            mStrFileName = extras.getString("filename");
            String strvideothumbPath = extras.getString("video_thumb_path");
            imagelattitude = extras.getString("lattitude");
            imagelongitude = extras.getString("longitude");
            tv_detailattachment_details.setVisibility(View.VISIBLE);
            tv_detailattachment_details.setText(mStrFileName);
            iv_attachmentfile.setVisibility(View.VISIBLE);
            Picasso.get().load(Uri.fromFile(new File(strvideothumbPath))).into(iv_attachmentfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the results of the capture and gallery pickers started in showCameraOptions and
     * showGalleryOptions.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (resultCode == Activity.RESULT_OK) {
            // Set before the switch, so every RESULT_OK marks an attachment as present, whatever
            // the request code.
            globalvariables.IS_FILE_ATTACH = true;
            // The codes match the launchers below: 11 is a camera image, 22 a camera video, 33 a
            // gallery photo and 44 a gallery video. Both image codes share showImageAttachement.
            switch (requestCode) {
                case 11:
                    showImageAttachement(resultIntent.getExtras());
                    break;
                case 22:
                    showVideoByCameraAttachement(resultIntent.getExtras());
                    break;
                case 33:
                    showImageAttachement(resultIntent.getExtras());
                    break;
                case 44:
                    showVideoByGalleryAttachement(resultIntent.getExtras());
                    break;
            }
        } else {
            // Cancelled or failed pick: hide the thumbnail and clear the name, filePathToPost and
            // the shared flag.
            try {
                globalvariables.IS_FILE_ATTACH = false;
                filePathToPost = "";
                uploadedFileName = "";
                tv_detailattachment_details.setText("");
                iv_attachmentfile.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * After a rotation or other configuration change, it resizes an open dialog and rebuilds the
     * preview bitmap.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Stretch an open attachment or preview dialog to the new screen size
            if (attachmentdialog != null && attachmentdialog.isShowing()) {
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(attachmentdialog.getWindow().getAttributes());
                layoutParams.width = width;
                layoutParams.height = height;
                attachmentdialog.getWindow().setAttributes(layoutParams);
                attachmentdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (previewdialog != null && previewdialog.isShowing()) {
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(previewdialog.getWindow().getAttributes());
                layoutParams.width = width;
                layoutParams.height = height;
                previewdialog.getWindow().setAttributes(layoutParams);
                previewdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Frees the previous bitmap before decoding a new one, so two full-size bitmaps are
            // not held at once.
            if (bitmapimagetosend != null && !bitmapimagetosend.isRecycled()) {
                bitmapimagetosend.recycle();
                bitmapimagetosend = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An error in the resize step returns early, so the bitmap is not decoded again.
            return;
        }

        try {
            // Decodes the file at filePathToPost again into iv_image. Any failure, such as an
            // empty path when nothing is attached, is ignored silently.
            bitmapimagetosend = BitmapFactory.decodeFile(new File(filePathToPost).getAbsolutePath());
            iv_image.setImageBitmap(bitmapimagetosend);
        } catch (Exception e) {

        }
    }

    /**
     * Caches the application object, shared preferences, the database helper and the language
     * code. Every dialog and alert in this class reads its text through DBNew.getControlText with
     * languageCode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The cast expects the app's Application class to be GlobalAccess; if it fails, the
            // exception is printed and these fields stay null.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the reply layout, renders the thread, fills the recipient and subject, and wires
     * every button. All of this sits in one try, so an exception part-way leaves the later
     * listeners unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification_reply, container, false);
        try {
            // Arguments give the message id (default 0), the recipient shown in tv_sendtodetail
            // and the subject that pre-fills et_subject_detail (both default "").
            MessageID = getArguments().getInt("messageid", 0);
            SendTo = getArguments().getString("sendto", "");
            Subject = getArguments().getString("subject", "");

            notificationManager=new NotificationManager(new NotificationParser(),getApiListner);

            li_allmsglayout = rootView.findViewById(R.id.li_allmsglayout);
            et_message = rootView.findViewById(R.id.et_message);
            et_subject_detail = rootView.findViewById(R.id.et_subject_detail);
            bt_submit = rootView.findViewById(R.id.bt_submit);
            iv_photoicon = rootView.findViewById(R.id.iv_photoicon);
            iv_attachment = rootView.findViewById(R.id.iv_attachment);
            tv_attachment_info = rootView.findViewById(R.id.tv_attachment_info);
            iv_attachmentfile = rootView.findViewById(R.id.iv_attachmentfile);
            tv_detailattachment_details = rootView.findViewById(R.id.tv_detailattachment_details);
            tv_cancel = rootView.findViewById(R.id.tv_cancel);
            tv_back = rootView.findViewById(R.id.tv_back);

            tv_sendtodetail = rootView.findViewById(R.id.tv_sendtodetail);

            iv_attachmentfile.setVisibility(View.GONE);

            // Each entry of the shared detail list becomes one inflated message view, added to
            // li_allmsglayout in list order. The tv_* fields are reassigned on each pass, so
            // afterwards they point at the last message's views.
            if (Notification_individual_email_Fragment.detailinboxdataarray.size() > 0) {
                for (int i = 0; i < Notification_individual_email_Fragment.detailinboxdataarray.size(); i++) {
                    final View eachmsg = View.inflate(getActivity(), R.layout.view_notification_individualmail, null);

                    tv_from = eachmsg.findViewById(R.id.tv_from);
                    tv_senderdetail = eachmsg.findViewById(R.id.tv_senderdetail);
                    tv_timedetails = eachmsg.findViewById(R.id.tv_timedetails);
                    tv_messagedetails = eachmsg.findViewById(R.id.tv_messagedetails);
                    tv_subject_details = eachmsg.findViewById(R.id.tv_subject_details);
                    txtAttachments = eachmsg.findViewById(R.id.txtAttachments);
                    tv_service_accc_details = eachmsg.findViewById(R.id.tv_service_accc_details);
                    // Every message view shows the same account number: the one of the inbox entry
                    // at NotificationDetail_Fragment.SelectedPosition.
                    tv_service_accc_details.setText(NotificationDetail_Fragment.inboxdataarray.get(NotificationDetail_Fragment.SelectedPosition).getUtilityAccountNumber());
                    try {
                        if (detailinboxdataarray.get(i).getIsReply().equalsIgnoreCase("true")) {
                            tv_from.setText(DBNew.getControlText(getString(R.string.Notification_From), languageCode));
                            tv_senderdetail.setText(detailinboxdataarray.get(i).getMailFrom());
                        } else {
                            tv_from.setText(DBNew.getControlText(getString(R.string.Notification_From), languageCode));
                            tv_senderdetail.setText(detailinboxdataarray.get(i).getMailFrom());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_subject_details.setText(detailinboxdataarray.get(i).getSubject());
                    try {

                        String mailDate = detailinboxdataarray.get(i).getCreatedDate();

                        tv_timedetails.setText(mailDate);
                    } catch (Exception e) {
                        e.printStackTrace();

                        tv_timedetails.setText(detailinboxdataarray.get(i).getCreatedDate());
                    }
                    // A body longer than one character after trimming is parsed as HTML and shown
                    // as plain text; for example, "<b>Hi</b> there" shows "Hi there". Shorter
                    // bodies leave the text empty.
                    String msgbody = detailinboxdataarray.get(i).getMessageBody();
                    if (msgbody.trim().length() > 1) {
                        SLog.d(TAG, "msgbody: " + msgbody);
                        Spanned resultSpanned = null;
                        String resulta = "";
                        resultSpanned = Html.fromHtml(msgbody);
                        resulta = resultSpanned.toString();
                        tv_messagedetails.setText(resulta);
                        tv_messagedetails.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        tv_messagedetails.setHint("");
                    }


                    // Shows an attachments link when the message has attachments or a non-null,
                    // non-empty PDF list, and hides it otherwise. The index is copied into the
                    // final pos so that the click handler opens the attachments of this message,
                    // not of the loop's last value.
                    if (detailinboxdataarray.get(i).getAttachmentLists().size() > 0 || (detailinboxdataarray.get(i).getPdfList() != null && detailinboxdataarray.get(i).getPdfList().size() > 0)) {
                        final int pos = i;
                        txtAttachments.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openAttachmentDialoge(pos, "");
                            }
                        });
                    } else {
                        txtAttachments.setVisibility(View.GONE);
                    }
                    li_allmsglayout.addView(eachmsg);
                }
            }

            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((Notification_Screen) getActivity()).onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_sendtodetail.setText(SendTo);
            et_subject_detail.setText("" + Subject);
            // A long press on the thumbnail offers removal. Returning false marks the long press
            // as not consumed.
            iv_attachmentfile.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        showRemoveAttachementDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
            iv_attachmentfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A tap opens the chosen file full screen from filePathToPost.
                        Utils.showVideoOrImageWithFullScreenDialog(getActivity(), R.layout.connectme_attachment_previewlayout, filePathToPost);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            iv_photoicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for the camera permission for an image pick. When the check returns
                    // true, the activity's camera options open at once; a grant delivered later
                    // goes to _allow.
                    if (((Notification_Screen) getActivity()).checkRuntimePermissions(getActivity(), new String[]{Constant.Companion.getPERMISSION_CAMERA()}, Notification_reply_fragment.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.PIC_IMAGE))) {
                        ((BaseActivity) getActivity()).showCameraOptions(getActivity());
                    }
                }
            });
            iv_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Starting a gallery pick clears the previous uploaded name, file name and
                        // flag. The flag becomes true again only when onActivityResult gets
                        // RESULT_OK.
                        uploadedFileName = "";
                        mStrFileName = "";
                        globalvariables.IS_FILE_ATTACH = false;
                        ((BaseActivity) getActivity()).showGalleryOptions(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_attachment_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(Notification_reply_fragment.this.getString(R.string.Common_Attachment_Info), languageCode));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Submit hides the keyboard and rejects a blank or whitespace-only message with a
            // localized alert. Otherwise the flag chooses between the upload chain and a direct
            // reply.
            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        keyboardhide();
                        if (et_message.getText().toString().trim().equalsIgnoreCase("")) {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(Notification_reply_fragment.this.getString(R.string.Notification_Enter_Message), languageCode));
                        } else {
                            if (!et_message.getText().toString().trim().equalsIgnoreCase("")) {

                                if (globalvariables.IS_FILE_ATTACH) {
                                    // Request body for GetValidateAttachment: user id, language,
                                    // the default account number as an int, the "Notification"
                                    // attachment id, mode 1 and IsCSR true.
                                    Hashtable<String, Object> inputdata = new Hashtable<String, Object>();
                                    try {
                                        inputdata.put("UserId", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID()));
                                        inputdata.put("LanguageCode", getLanguageCode());
                                        // A non-numeric stored account number throws here; the
                                        // catch prints it and the request goes out with only the
                                        // keys added before it.
                                        inputdata.put("AccountNumber", Integer.parseInt(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER())));
                                        inputdata.put("AttachmentId", "Notification");
                                        inputdata.put("Mode", 1);
                                        inputdata.put("IsCSR", true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    CommonServiceAsyncTaskWebNew commonServiceAsyncTaskWeb = new CommonServiceAsyncTaskWebNew(getActivity(), new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<String>() {
                                        @Override
                                        protected void onError(String result) {
                                            SCMProgressDialog.hideProgressDialog();
                                            Constant.Companion.showAlert(getActivity(), result);
                                        }

                                        @Override
                                        protected void onSuccess(String result) {
                                            // Expects a response like
                                            // {"Table":[{"uniqueId":"..."}]}. A missing or
                                            // malformed Table leaves uniqueID as "" and the upload
                                            // still starts with it.
                                            String uniqueID = "";
                                            try {
                                                JSONObject jobj = new JSONObject(result);
                                                JSONArray jarray = jobj.optJSONArray("Table");
                                                JSONObject jsonResult = jarray.optJSONObject(0);
                                                uniqueID = jsonResult.getString("uniqueId");
                                            } catch (JSONException | NullPointerException e) {
                                                e.printStackTrace();
                                            }
                                            // applicationContext is set before execute() because
                                            // onPreExecute needs it for the progress dialog.
                                            uploadattachmentTask jig = new uploadattachmentTask();
                                            jig.applicationContext = getActivity();
                                            jig.execute(uniqueID, SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID()), SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
                                            // The flag is cleared as soon as the upload starts;
                                            // uploadattachmentTask clears it again when the upload
                                            // succeeds.
                                            globalvariables.IS_FILE_ATTACH = false;
                                        }
                                    }, "Common", "GetValidateAttachment", "", inputdata, false, null);

                                } else {
                                    // Without an attachment, the uploaded name and coordinates are
                                    // sent empty so no stale values go with the reply.
                                    uploadedFileName = "";
                                    imagelattitude = "";
                                    imagelongitude = "";
                                    callReplyTaskApi("" + MessageID, et_message.getText().toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        ((Notification_Screen) getActivity()).onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            globalvariables.findAlltexts((ViewGroup) rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the toolbar background is applied even when the setup above
        // failed.
        View rlnotificatons = rootView.findViewById(R.id.rl_top_notification_frag_layout);
        SCMUtils.setToolBarBackground(rlnotificatons, getActivity());
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * Resets the application-wide flag so that a later screen does not start with this fragment's
     * attachment state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            globalvariables.IS_FILE_ATTACH = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

    }

    /**
     * Called once the camera permission is granted; it opens this fragment's own capture choice
     * dialog.
     */
    @Override
    public void _allow(PermissionBO permissionBO) {
        showCameraOptions();
    }

    @Override
    public void _deny(PermissionBO permissionBO) {

    }

    @Override
    public void _cancel(PermissionBO permissionBO) {

    }

    /**
     * Offers Video or Image. Both launch CameraOperationActivity with an "action", the selected
     * "storage" and an empty file name. Video uses request code 22 and Image uses 11, which
     * onActivityResult maps back to its handlers.
     */
    public void showCameraOptions() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCustomTitle(Utils.customTitle(getActivity(), getDBNew().getControlText(getString(R.string.Common_Capture), getLanguageCode())));
            builder.setMessage(DBNew.getControlText(getString(R.string.Common_what_To_Capture), languageCode))
                    .setCancelable(true)
                    .setPositiveButton(DBNew.getControlText(getString(R.string.Common_Video), languageCode), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("action", "video");
                            mBundle.putString("storage", Constant.Companion.getSelectedStorage());
                            mBundle.putString("videoname", "");
                            Intent inte = new Intent();
                            inte.setClass(getActivity(), CameraOperationActivity.class);
                            inte.putExtras(mBundle);
                            startActivityForResult(inte, 22);
                        }
                    })
                    .setNeutralButton(DBNew.getControlText(getString(R.string.Common_Image), languageCode), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("action", "camera");
                            mBundle.putString("storage", Constant.Companion.getSelectedStorage());
                            mBundle.putString("imagename", "");
                            Intent inte = new Intent();
                            inte.setClass(getActivity(), CameraOperationActivity.class);
                            inte.putExtras(mBundle);
                            startActivityForResult(inte, 11);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.show();
            TextView messageText = alert.findViewById(android.R.id.message);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
            messageText.setGravity(Gravity.CENTER_HORIZONTAL);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the attachment flag, then offers Image or Video from the gallery. Image starts
     * "gallery_photo" with code 33 and Video starts "gallery_video" with code 44, both through
     * CameraOperationActivity.
     */
    public void showGalleryOptions() {
        try {
            globalvariables.IS_FILE_ATTACH = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCustomTitle(Utils.customTitle(getActivity(), getDBNew().getControlText(getString(R.string.Common_Gallery), getLanguageCode())));
            builder.setMessage(DBNew.getControlText(getString(R.string.Common_what_To_Choose), languageCode))
                    .setCancelable(true)
                    .setNeutralButton(DBNew.getControlText(getString(R.string.Common_Image), languageCode), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("action", "gallery_photo");
                            mBundle.putString("storage", Constant.Companion.getSelectedStorage());
                            mBundle.putString("imagename", "");
                            Intent inte = new Intent();
                            inte.setClass(getActivity(), CameraOperationActivity.class);
                            inte.putExtras(mBundle);
                            startActivityForResult(inte, 33);
                        }
                    }).setPositiveButton(DBNew.getControlText(getString(R.string.Common_Video), languageCode), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("action", "gallery_video");
                            mBundle.putString("storage", Constant.Companion.getSelectedStorage());
                            mBundle.putString("videoname", "");
                            Intent inte = new Intent();
                            inte.setClass(getActivity(), CameraOperationActivity.class);
                            inte.putExtras(mBundle);
                            startActivityForResult(inte, 44);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.show();
            TextView messageText = alert.findViewById(android.R.id.message);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
            messageText.setGravity(Gravity.CENTER_HORIZONTAL);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface NotificationReplyFragmentListener {
        void openPDF();
    }

}
