/*
 * Lets the user compose a billing query (subject and comment) with an optional photo or video
 * attachment, then submit it through BillingManager. The camera and gallery dialogs launch
 * CameraOperationActivity with request codes 11, 22, 33 or 44. onActivityResult stores the
 * returned file path, shows a preview and sets the global IS_FILE_ATTACH flag. On submit, valid
 * input without an attachment goes straight to callReplyTaskApi. With an attachment, the
 * GetValidateAttachment service is called first for a uniqueId, uploadattachmentTask posts the
 * file, and only a non-empty upload result leads to callReplyTaskApi. The billingQueries listener
 * receives the submit response, hides the progress dialog and, on Status "1", shows the server
 * message whose OK button closes the screen.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.imageedit.CameraOperationActivity;
import com.pelnelio.enstar.network.CommonServiceAsyncTaskWebNew;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.kotlin.BaseActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingQueriesActivity extends BaseActivity {

    Button butChoose, butSubmit;
    EditText edtSubject;
    EditText edtComment;
    public TextView txtDate, txtFileName,tv_back,tv_modulename,tv_editmode,iv_attachment;
    private TextView iv_photoicon;
    private View.OnClickListener photoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the capture dialog at once when the check returns true; checkPermission is
            // also passed so that its _allow callback can open the same dialog.
            if (checkRuntimePermissions(BillingQueriesActivity.this, new String[]{Constant.Companion.getPERMISSION_CAMERA()}, checkPermission, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.PIC_IMAGE))) {
                showCameraOptions();
            }
        }
    };
    /**
     * Permission callbacks for the camera check. Only _allow does anything; a denial or cancel
     * leaves the screen as it was.
     */
    private RuntimeSecurityComplete checkPermission = new RuntimeSecurityComplete() {
        @Override
        public void _allow(@org.jetbrains.annotations.Nullable PermissionBO permissionBO) {

            showCameraOptions();

        }

        @Override
        public void _deny(@org.jetbrains.annotations.Nullable PermissionBO permissionBO) {

        }

        @Override
        public void _cancel(@org.jetbrains.annotations.Nullable PermissionBO permissionBO) {
        }
    };
    private View.OnClickListener infoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the localized control text stored under the key "ML_IconExtension_Android",
            // looked up in the current language.
            Constant.Companion.showAlert(BillingQueriesActivity.this, getDBNew().getControlText("ML_IconExtension_Android", getLanguageCode()));
        }
    };
    /**
     * Local path of the picked file, written by the show*Attachement methods and read by
     * uploadattachmentTask. It is reset to "" when a pick is cancelled or the attachment is
     * removed.
     */
    private String filePathToPost = "";

    /**
     * Uploads the file at filePathToPost as a multipart post. Parameters must be passed in this
     * order: uniqueId, user id, account number. applicationContext must be set before execute,
     * because onPreExecute uses it to show the progress dialog.
     */
    public class uploadattachmentTask extends AsyncTask<String, Void, String> {

        protected Context applicationContext;

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);

        }

        @Override
        protected String doInBackground(String... params) {
            String responseData = "";
            try {
                // Waits two seconds on the background thread before the upload starts.
                Thread.sleep(2000);


                // Only the last path segment is sent in the upload URL; for example
                // "/storage/x/IMG_1.jpg" becomes "IMG_1.jpg".
                String filename = new File(filePathToPost).getName();
                // When there is no network, or when any exception is caught below, responseData
                // stays "" and onPostExecute takes the failure branch.
                if (Utils.isNetworkConnected(BillingQueriesActivity.this)) {
                    responseData = WebServicesPost.executeMultipartImagePost(Utils.createImageUploadUrl(filename, "Notification", params[0]), filePathToPost, params[0], params[1], params[2]);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseData;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                SCMProgressDialog.hideProgressDialog();
                // Both an empty body and the literal text "null" count as a failed upload and show
                // the service-unavailable alert instead of submitting.
                if (!result.equalsIgnoreCase("") && !result.equalsIgnoreCase("null")) {
                    // The upload response itself becomes the attachment name that callReplyTaskApi
                    // writes into the AttachmentName element.
                    uploadedFileName = result;
                    // The flag is cleared on both branches, so a later submit will not repeat the
                    // upload unless a new file is picked.
                    getGlobal_access().IS_FILE_ATTACH = false;
                    callReplyTaskApi();
                } else {
                    getGlobal_access().IS_FILE_ATTACH = false;
                    Constant.Companion.showAlert(BillingQueriesActivity.this, getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Server-side name of the uploaded file. "" means there is no attachment, which yields an
     * empty AttachmentName in callReplyTaskApi.
     */
    private String uploadedFileName = "";
    private View.OnClickListener chooseClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                // Resets the upload name, display name and flag before the gallery dialog opens,
                // so an earlier choice is not submitted if this pick is abandoned.
                uploadedFileName = "";
                mStrFileName = "";
                getGlobal_access().IS_FILE_ATTACH = false;
                showGalleryOptions();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
    private View.OnClickListener submitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Hides the soft keyboard before any alert is shown.
                Utils.keyboardhide(BillingQueriesActivity.this);

                // Checks run in order: both fields blank, then subject blank, then comment blank.
                // Whitespace counts as blank, so a subject of "  " with a comment of "x" shows the
                // subject error.
                if (edtSubject.getText().toString().trim().equalsIgnoreCase("")
                        && edtComment.getText().toString().trim().equalsIgnoreCase("")) {

                    Constant.Companion.showAlert(BillingQueriesActivity.this, getDBNew().getControlText(getString(R.string.Common_All_Blank_Message), getLanguageCode()));

                } else if (edtSubject.getText().toString().trim().equalsIgnoreCase("")) {
                    Constant.Companion.showAlert(BillingQueriesActivity.this, getDBNew().getErrorMessage(getString(R.string.ConnectMe_TxtSubject), getLanguageCode()));

                } else if (edtComment.getText().toString().trim().isEmpty()) {
                    Constant.Companion.showAlert(BillingQueriesActivity.this, getDBNew().getErrorMessage(getString(R.string.ConnectMe_TxtComments), getLanguageCode()));

                } else {
                    // The flag is true only after a successful pick in onActivityResult that has
                    // not since been cleared.
                    if (getGlobal_access().IS_FILE_ATTACH) {


                        // Request for GetValidateAttachment. Values are put one by one, so if the
                        // account number fails to parse, the exception is caught below and the
                        // request is still sent with only UserId and LanguageCode.
                        Hashtable<String, Object> requestObj = new Hashtable<>();

                        try {
                            requestObj.put("UserId", SharedprefStorage.getInstance(BillingQueriesActivity.this).loadPreferences(Constant.Companion.getUSERID()));
                            requestObj.put("LanguageCode", getLanguageCode());
                            // The stored default account number must be a decimal integer; a value
                            // such as "12A" makes parseInt throw.
                            requestObj.put("AccountNumber"
                                    , Integer.parseInt(SharedprefStorage.getInstance(BillingQueriesActivity.this).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()))
                            );

                            requestObj.put("AttachmentId", "Notification");
                            requestObj.put("Mode", 1);
                            requestObj.put("IsCSR", true);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Validates the attachment with the server first. The upload starts only
                        // from onSuccess, and callReplyTaskApi runs only after the upload
                        // finishes.
                        new CommonServiceAsyncTaskWebNew<>(
                                BillingQueriesActivity.this,
                                new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<String>() {
                                    @Override
                                    protected void onSuccess(String response) {


                                        String uniqueId = "";
                                        try {
                                            JSONObject responseObj = new JSONObject(response);

                                            // Reads uniqueId from the first row of the "Table"
                                            // array. If parsing throws a JSONException, uniqueId
                                            // stays "" and the upload still runs with it.
                                            uniqueId = responseObj.optJSONArray("Table").optJSONObject(0).getString("uniqueId");

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        uploadattachmentTask uploadattachment = new uploadattachmentTask();
                                        uploadattachment.applicationContext =
                                                BillingQueriesActivity.this;
                                        uploadattachment
                                                .execute(uniqueId
                                                        , SharedprefStorage
                                                                .getInstance(
                                                                        BillingQueriesActivity.this)
                                                                .loadPreferences(Constant.Companion.getUSERID())
                                                        , SharedprefStorage
                                                                .getInstance(
                                                                        BillingQueriesActivity.this)
                                                                .loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
                                        // The flag is cleared as soon as the upload task is
                                        // started, so it is already false while the upload runs.
                                        getGlobal_access().IS_FILE_ATTACH = false;

                                    }

                                    @Override
                                    protected void onError(String errorMessage) {
                                        // Hides any progress dialog still showing before the
                                        // server's error text is displayed.
                                        SCMProgressDialog.hideProgressDialog();
                                        Constant.Companion.showAlert(BillingQueriesActivity.this, errorMessage);

                                    }
                                }, "Common", "GetValidateAttachment", "", requestObj, false, null);


                    } else {
                        // Without an attachment, the name and coordinates are cleared so that
                        // nothing from an earlier pick reaches the submit call.
                        uploadedFileName = "";
                        imagelattitude = "";
                        imagelongitude = "";
                        callReplyTaskApi();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Receives the result of billingManager.setBillingQueries. Only the "Billing_Queries" request
     * type is handled on success.
     */
    private OnAPIResponseListener billingQueries = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appData, String requestType) throws JSONException {
            if (appData != null && requestType != null
                    && appData.isSucceeded()) {
                if (requestType.equals("Billing_Queries")) {
                    try {
                        SCMProgressDialog.hideProgressDialog();
                        final JSONObject obj = (JSONObject) appData.getData();
                        // Only Status "1" produces a dialog. Any other status hides the progress
                        // dialog and shows nothing, which leaves the form as it was.
                        if (obj.optString("Status").equalsIgnoreCase("1")) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(BillingQueriesActivity.this);
                            builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                            builder.setMessage(obj.optString("Message")).setCancelable(true)
                                    .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    // Closing the activity after OK ends the query flow.
                                                    // A cancel by back press or an outside touch only
                                                    // dismisses the dialog.
                                                    finish();

                                                }
                                            });

                            AlertDialog alert = builder.create();
                            alert.setCancelable(true);
                            alert.setCanceledOnTouchOutside(true);
                            alert.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Reached when appData or requestType is null or when the call did not succeed;
                // the progress dialog is hidden and the error message is shown.
                SCMProgressDialog.hideProgressDialog();

                Utils.showAlert(BillingQueriesActivity.this, appData.getErrorMessage());
            }

        }

        @Override
        public void onInternalServerError(String error, String requestType) {
            SCMProgressDialog.hideProgressDialog();
            // A no-network error string gets the shared network alert; any other text is shown as
            // it is.
            if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {

                networkAlertMessage(BillingQueriesActivity.this);
            } else {

                Utils.showAlert(BillingQueriesActivity.this, error);
            }

        }

        @Override
        public void onAPIParsingException(JSONException e, String requestType) {
            // JSON parsing and request-format failures only hide the progress dialog and show no
            // message.
            SCMProgressDialog.hideProgressDialog();

        }

        @Override
        public void onRequestFormatException(String jsonException,
                                             String requestType) {
            SCMProgressDialog.hideProgressDialog();

        }
    };
    /**
     * Created in initalize with billingQueries as its listener, so callReplyTaskApi depends on
     * initalize having run in onCreate.
     */
    BillingManager billingManager;
    private String mStrFileName;

    /**
     * Sends the query with the subject and comment as typed (not trimmed), the upload name, stored
     * account and user values, and an attachment XML. The progress dialog shown here is hidden by
     * billingQueries.
     */
    private void callReplyTaskApi() {
        // Only AttachmentName is filled in; path and type stay empty. For example, "abc.jpg" gives
        // "<DynamicAttachments><Attachment><AttachmentPath></AttachmentPath><AttachmentName>abc.jpg</AttachmentName><AttachmentType></AttachmentType></Attachment></DynamicAttachments>".
        String attaDoc = "<DynamicAttachments>" +
                "<Attachment><AttachmentPath>" +
                "</AttachmentPath><AttachmentName>" +
                uploadedFileName + "</AttachmentName><AttachmentType>" +
                "</AttachmentType></Attachment></DynamicAttachments>";

        SCMProgressDialog.showProgressDialog(BillingQueriesActivity.this);
        billingManager.setBillingQueries("Billing_Queries", edtSubject.getText().toString(), edtComment.getText().toString(), uploadedFileName, getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()),
                getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()), attaDoc);

    }

    /**
     * Binds the views, creates the manager, shows today's date and wires the click listeners. It
     * must run after setContentView, or findViewById returns null.
     */
    private void initalize() {
        billingManager = new BillingManager(new BillingParser(), billingQueries);

        this.tv_modulename = (TextView) findViewById(R.id.tv_modulename);
        this.tv_editmode = (TextView) findViewById(R.id.tv_editmode);
        this.tv_back = (TextView) findViewById(R.id.tv_back);
        butChoose = (Button) findViewById(R.id.butChoose);
        txtFileName = (TextView) findViewById(R.id.txtFileName);
        iv_attachmentfile = (ImageView) findViewById(R.id.iv_attachmentfile);

        edtSubject = (EditText) findViewById(R.id.edtSubject);
        edtComment = (EditText) findViewById(R.id.edtComment);
        txtDate = (TextView) findViewById(R.id.txtDate);
        butSubmit = (Button) findViewById(R.id.butSubmit);
        Date cDate = new Date();
        // Formats the current date with the pattern from Utils.getCurrentDateFormat in the
        // device's default locale.
        SimpleDateFormat docDateFormat = new SimpleDateFormat(Utils.getCurrentDateFormat(), Locale.getDefault());
        txtDate.setText(docDateFormat.format(cDate));
        tv_detailattachment_details = (TextView) findViewById(R.id.tv_detailattachment_details);
        iv_attachment = (TextView) findViewById(R.id.iv_attachment);
        iv_photoicon = (TextView) findViewById(R.id.iv_photoicon);

        tv_modulename.setText(getDBNew().getControlText(getString(R.string.billing_queries), getLanguageCode()));

        butSubmit.setOnClickListener(submitClick);
        tv_back.setOnClickListener(backClick);
        butChoose.setOnClickListener(chooseClick);
        // The choose button and the attachment icon share one listener, so both reset the
        // attachment state and open the gallery dialog.
        iv_attachment.setOnClickListener(chooseClick);
        iv_photoicon.setOnClickListener(photoClick);

        findViewById(R.id.tv_attachment_info).setOnClickListener(infoClick);

        try {
            View view = findViewById(android.R.id.content);
            // Passes the root content view to findAlltexts; any exception is logged and setup
            // continues.
            getGlobal_access().findAlltexts((ViewGroup) view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextView tv_detailattachment_details;

    private ImageView iv_attachmentfile;

    /**
     * Handles both camera images (code 11) and gallery photos (code 33). It takes the path,
     * display name and coordinates from the result extras and previews the local file with
     * Picasso.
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
            Picasso.get().load(Uri.fromFile(new File(filePathToPost)))
                    .into(iv_attachmentfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coordinates returned with the picked media. They are cleared on a submit without attachment
     * and on removal.
     */
    private String imagelattitude = "", imagelongitude = "";

    /**
     * Asks for confirmation before removing the attachment. Yes clears the flag, path, upload name
     * and coordinates and hides the preview; Cancel only dismisses the dialog.
     */
    private void showRemoveAttachementDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
            builder.setMessage(getDBNew().getControlText(getString(R.string.ConnectMe_RemoveAttachment), getLanguageCode()))
                    .setCancelable(false)
                    .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_Yes), getLanguageCode()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            getGlobal_access().IS_FILE_ATTACH = false;

                            filePathToPost = "";
                            uploadedFileName = "";
                            imagelattitude = "";
                            imagelongitude = "";
                            iv_attachmentfile.setVisibility(View.GONE);
                            tv_detailattachment_details.setText("");

                        }
                    })
                    .setNegativeButton(getDBNew().getControlText(getString(R.string.Common_Cancel), getLanguageCode()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera video result (code 22). The preview uses the Bitmap passed as the "video_thumb_bm"
     * parcelable rather than a file.
     */
    private void showVideoByCameraAttachement(Bundle extras) {
        try {
            filePathToPost = extras.getString("filePath");
            mStrFileName = extras.getString("filename");
            Bitmap video_thumb_bm = extras.getParcelable("video_thumb_bm");
            imagelattitude = extras.getString("lattitude");
            imagelongitude = extras.getString("longitude");
            String videoThumbPath = extras.getString("video_thumb_path");

            tv_detailattachment_details.setVisibility(View.VISIBLE);
            tv_detailattachment_details.setText(mStrFileName);
            iv_attachmentfile.setVisibility(View.VISIBLE);
            iv_attachmentfile.setImageBitmap(video_thumb_bm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gallery video result (code 44). The preview is loaded from the thumbnail file at
     * "video_thumb_path", not from the video itself.
     */
    private void showVideoByGalleryAttachement(Bundle extras) {
        try {
            filePathToPost = extras.getString("filePath");
            mStrFileName = extras.getString("filename");
            String videoThumbPath = extras.getString("video_thumb_path");
            imagelattitude = extras.getString("lattitude");
            imagelongitude = extras.getString("longitude");
            tv_detailattachment_details.setVisibility(View.VISIBLE);
            tv_detailattachment_details.setText(mStrFileName);
            iv_attachmentfile.setVisibility(View.VISIBLE);
            Picasso.get().load(Uri.fromFile(new File(videoThumbPath)))
                    .into(iv_attachmentfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // On RESULT_OK the flag is set before the request code is checked, so it becomes true for
        // any code. Only 11, 22, 33 and 44 fill in the attachment fields.
        if (resultCode == Activity.RESULT_OK) {
            getGlobal_access().IS_FILE_ATTACH = true;
            switch (requestCode) {
                // Codes match the dialogs: 11 is camera image, 22 camera video, 33 gallery photo
                // and 44 gallery video.
                case 11:
                    showImageAttachement(intent.getExtras());
                    break;
                case 22:
                    showVideoByCameraAttachement(intent.getExtras());
                    break;
                case 33:
                    showImageAttachement(intent.getExtras());
                    break;
                case 44:
                    showVideoByGalleryAttachement(intent.getExtras());
                    break;
            }
        } else {
            // A cancelled or failed pick hides the preview and clears the upload name,
            // filePathToPost and the flag.
            try {
                getGlobal_access().IS_FILE_ATTACH = false;
                filePathToPost = "";
                uploadedFileName = "";
                tv_detailattachment_details.setText("");
                iv_attachmentfile.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initalize, which looks up views in it.
        setContentView(R.layout.activity_billing_queries);
        setMicroPhone();
        setComponent(BillingQueriesActivity.this);
        initBottomBar(20);
        initalize();
    }

    /**
     * Capture dialog. The positive button starts a video capture (code 22) and the neutral button
     * an image capture (code 11); both pass the selected storage and an empty name.
     */
    public void showCameraOptions() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Capture), getLanguageCode()));
            builder.setMessage(getDBNew().getControlText(getString(R.string.Common_what_To_Capture), getLanguageCode()))
                    .setCancelable(true)
                    .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_Video), getLanguageCode()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Bundle bunObj = new Bundle();
                            bunObj.putString("action", "video");
                            bunObj.putString("storage", Constant.Companion.getSelectedStorage());
                            bunObj.putString("videoname", "");
                            Intent in = new Intent();
                            in.setClass(BillingQueriesActivity.this,
                                    CameraOperationActivity.class);
                            in.putExtras(bunObj);
                            // The result arrives in onActivityResult under code 22 and is handled
                            // by showVideoByCameraAttachement.
                            startActivityForResult(in, 22);

                        }
                    })
                    .setNeutralButton(getDBNew().getControlText(getString(R.string.Common_Image), getLanguageCode()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Bundle bunObj = new Bundle();
                            bunObj.putString("action", "camera");
                            bunObj.putString("storage", Constant.Companion.getSelectedStorage());
                            bunObj.putString("imagename", "");
                            Intent in = new Intent();
                            in.setClass(BillingQueriesActivity.this,
                                    CameraOperationActivity.class);
                            in.putExtras(bunObj);
                            startActivityForResult(in, 11);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gallery dialog. It clears the flag first, so a picked file is only counted once a new
     * RESULT_OK arrives. The neutral button picks a photo (code 33) and the positive button a
     * video (code 44).
     */
    public void showGalleryOptions() {
        try {

            getGlobal_access().IS_FILE_ATTACH = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Gallery), getLanguageCode()));
            builder.setMessage(getDBNew().getControlText(getString(R.string.Common_what_To_Choose), getLanguageCode()))
                    .setCancelable(true)
                    .setNeutralButton(getDBNew().getControlText(getString(R.string.Common_Image), getLanguageCode()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                            Bundle bunObj = new Bundle();
                            bunObj.putString("action", "gallery_photo");
                            bunObj.putString("storage", Constant.Companion.getSelectedStorage());
                            bunObj.putString("imagename", "");

                            Intent in = new Intent();
                            in.setClass(BillingQueriesActivity.this,
                                    CameraOperationActivity.class);
                            in.putExtras(bunObj);
                            startActivityForResult(in, 33);
                        }
                    })
                    .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_Video), getLanguageCode()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Bundle bunObj = new Bundle();
                            bunObj.putString("action", "gallery_video");
                            bunObj.putString("storage", Constant.Companion.getSelectedStorage());
                            bunObj.putString("videoname", "");

                            Intent in = new Intent();
                            in.setClass(BillingQueriesActivity.this,
                                    CameraOperationActivity.class);
                            in.putExtras(bunObj);
                            // The result arrives under code 44 and is handled by
                            // showVideoByGalleryAttachement.
                            startActivityForResult(in, 44);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
