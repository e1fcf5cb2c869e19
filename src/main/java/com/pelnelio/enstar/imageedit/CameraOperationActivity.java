/*
 * Captures or picks a single image or video for whichever screen launched this activity, and
 * returns it as a result. onCreate reads the "action", "storage" and name extras, checks runtime
 * permissions, then starts the camera or a gallery picker; when permissions are granted later,
 * _allow starts the same action. onActivityResult dispatches on request code: 1 is a gallery
 * video, 2 a gallery image, 3 a recorded video, 4 a camera photo and 10101 the image editor's
 * reply. Images always pass through ImageEditingActivity before their path, file name and GPS tags
 * are returned; videos are copied to the cache, size-checked and returned with a thumbnail bitmap.
 * An oversized file shows a dialog and a non-OK result at any step finishes, leaving the caller
 * with the default canceled result.
 */
package com.pelnelio.enstar.imageedit;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GetImageDetails;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import fileutils.FileTypeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**Used for open camera/gallery for Picture/Video click**/
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.KITKAT)
public class CameraOperationActivity extends BaseActivity implements RuntimeSecurityComplete {
    /**
     * Log tag passed to SLog.d for the file-size messages.
     */
    private final static String TAG = "CameraOperationActivity";

    /**
     * Set in onCreate; stays null if that setup throws, because the exception is only logged.
     */
    ScmDBHelper DBNew = null;
    SharedprefStorage sharedpref;
    /**
     * Language code read from shared preferences under the LANGUAGE_CODE key in onCreate.
     */
    String languageCode;
    /**
     * mCameraImageUri is the file Uri of the photo target made in imageByCamera and is required by
     * request 4; mVideoUri is set by videoByCamera and must be non-null for request 3 to be
     * handled.
     */
    private Uri mCameraImageUri, mVideoUri;
    /**
     * Filled by getExifInfo just before an edited image is returned; they keep earlier values if
     * reading the EXIF data fails.
     */
    private String imagelattitude = "", imagelongitude = "";
    /**
     * Copied from the launch extras only when present and non-empty; the image name names the
     * camera file and goes to the editor, the video name goes to recordVideoFromCamera.
     */
    private String mStrServerImageName = "", mStrServerVideoName = "", mStrServerDocName = "";
    /**
     * Defaults to true; the "storage" extra "external" sets it false and "internal" sets it true.
     * It is forwarded to the editor and the video recorder.
     */
    private boolean isStorageLocationSDCardOrRootDir = true;//0-SDcard, 1-Root dir
    private String[] projection = {"document_id", "_display_name", "_data", "bucket_id", "bucket_display_name", "_size"};
    /**
     * Column read from the video thumbnails table in getThumbnailPathForLocalFile.
     */
    public String[] thumbColumns = {"_data"};
    /**
     * Id column read by getFileId.
     */
    public String[] mediaColumns = {"_id"};

    /**
     * Opens the Uri through the content resolver and reads the GPS latitude and longitude tags
     * into the shared fields, which handleImageEditorResponse then puts in the result.
     */
    private void getExifInfo(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            ExifInterface exif;
            //Since API Level 24 Android support "ExifInterface(InputStream inputStream)"
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                exif = new ExifInterface(in);
                imagelattitude = GetImageDetails.getExifTag(exif, "TAG_GPS_LATITUDE");
                imagelongitude = GetImageDetails.getExifTag(exif, "TAG_GPS_LONGITUDE");
            } else {
                //Right now using default 0 for older device which supports only under 24Lvl
                imagelattitude = "0";
                imagelongitude = "0";
            }

        } catch (IOException e) {
            // Only logged; the latitude and longitude fields keep their previous values, which are
            // empty strings the first time.
            e.printStackTrace();
        }
    }

    private void handleImageEditorResponse(String imagepath) {
        Uri selectedImage = Uri.parse(imagepath);
        File imgFile;

        if (selectedImage != null && selectedImage.getPath() != null) {
            imgFile = new File(selectedImage.getPath());
            //FIle size manipulations
            //convert in MB
            long fileMbSize = imgFile.length() / (1024 * 1024);
            SLog.d(TAG, "file size : " + fileMbSize + "MB");

            // Oversized files get the dialog, which finishes without setting a result, so the
            // caller receives a canceled result.
            if (fileMbSize > Constant.Companion.getMAXFILESIZE())//Check file size if it cross limit then show alert
            {
                showExceedFileSizeDialog(imgFile);
            } else {

                //Image latitude and longitude
                getExifInfo(selectedImage);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("filePath", imgFile.getAbsolutePath());
                // Name is the part before the first dot plus the extension FileTypeUtils reports
                // for the full path; for "photo.edit.jpg" the base is "photo".
                returnIntent.putExtra("filename", imgFile.getName().split("\\.", 2)[0] + "." + FileTypeUtils.getExtension(imagepath));
                //Add latitude and longitude as extras
                returnIntent.putExtra("lattitude", imagelattitude);
                returnIntent.putExtra("longitude", imagelongitude);

                // The launching activity receives filePath, filename, lattitude and longitude;
                // finish hands the result back.
                setResult(RESULT_OK, returnIntent);
                finish();


            }


        }

    }

    /**
     * Get Real Path from URI return by camera or gallery and handle it
     *
     * @param imageUri      Image uri from gallery/Camera
     * @param pictureOftype represent imtent of picture ex: camera, gallery
     */
    private void handleImageUri(Uri imageUri, String pictureOftype) {
        // The DATA column lookup only decides whether to continue: the editor always receives a
        // cache copy made by FileCache.copyToCache, or the original Uri when that copy returns
        // null.
        Cursor cursor = null;
        String realPath = "";
        String[] image_projection = {MediaStore.Images.Media.DATA};

        //Collection ex:
        //This is history path
        //content://com.android.providers.media.documents/document/image%3A1
        try {

            // Document-provider Uris may return no cursor or lack the DATA column; both cases fall
            // back to the Uri's own path.
            cursor = getContentResolver().query(imageUri, image_projection, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(image_projection[0]) >= 0) {
                int column_index_data = cursor.getColumnIndex(image_projection[0]);
                realPath = cursor.getString(column_index_data);
            } else {
                realPath = imageUri.getPath();
            }

            //Both Camera/Gallery
            if (realPath != null) {

                File file = FileCache.copyToCache(this, imageUri);
                Uri destUri = imageUri;
                if (file != null) {
                    destUri = Uri.fromFile(file);
                }
                //Now call image editor
                Intent resultIntent = new Intent(this, ImageEditingActivity.class);
                resultIntent.putExtra("imageuri", destUri.toString());
                resultIntent.putExtra("picture_by", pictureOftype);
                resultIntent.putExtra("image_storage_location", isStorageLocationSDCardOrRootDir);
                // Only the gallery path forwards the server image name; the camera path in request
                // 4 does not.
                resultIntent.putExtra("image_namefromgallery", mStrServerImageName);
                // image editor result
                startActivityForResult(resultIntent, 10101);

                //===================================================================
            } else {
                // Reached only when both the column value and the Uri path are null; the alert's
                // OK button reopens the gallery picker.
                CameraOperationActivity.this.showAlert(this, "Please select image from phone Gallery");

            }

        } catch (Exception e) {
            // Any failure, including in the copy or the editor launch, ends the activity with no
            // result.
            e.printStackTrace();
            finish();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * This overloaded method handle the Video file selected from gallery
     *
     * @param uriPath
     */
    private void handleVideoUri(Uri uriPath) {
        // Resolves a path the same way as handleImageUri, then works only on a cache copy. If the
        // copy returns null, no result is set and finish is not called here, so the activity stays
        // open.
        String filePath = "";
        // The images DATA constant is the shared "_data" media column, so it also applies to video
        // Uris.
        String[] image_projection = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        //Try to query media column for getting video real path
        cursor = getContentResolver().query(uriPath, image_projection, null, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(image_projection[0]) >= 0) {
            int column_index_data = cursor.getColumnIndex(image_projection[0]);
            filePath = cursor.getString(column_index_data);
        } else {
            filePath = uriPath.getPath();
        }
        if (cursor != null) {
            cursor.close();
        }

        //Copy the file and send the copy
        if (filePath != null) {
            // Copies from the original Uri, not from the resolved path, which is only tested for
            // null.
            File file = FileCache.copyToCache(this, uriPath);
            if (file != null) {
                Uri destUri = Uri.fromFile(file);
                //Calculate MBs here
                long fileMbSize = file.length() / (1024 * 1024);
                SLog.d(TAG, "file size : " + fileMbSize + "MB");

                // Tells the media scanner about the new copy and notifies observers of the
                // external images collection.
                ImageEditorUtils.notifyMediaScannerService(this, file.getPath().toString(), null);
                getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);

                // Same truncated-megabyte comparison as for images; an oversized video ends
                // through the dialog with no result.
                if (fileMbSize > Constant.Companion.getMAXFILESIZE())//Check file size if it cross limit then show alert
                {
                    showExceedFileSizeDialog(file);
                } else {
                    Intent returnIntent = new Intent();
                    String filename = file.getName().split("\\.", 2)[0];
                    //get Video thumbnail bitmap from video file path
                    Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                    returnIntent.putExtra("filePath", file.getPath());
                    // Unlike the image result, the full file name with its extension is returned
                    // here.
                    returnIntent.putExtra("filename", file.getName());
                    returnIntent.putExtra("video_thumb_bm", bmThumbnail);
                    setResult(RESULT_OK, returnIntent);
                    finish();

                }
            }
        }

    }

    /**
     * Builds a non-cancelable alert whose title, message and button text come from getControlText
     * on getDBNew() with the resource string key and current language. OK dismisses and finishes
     * without setting a result.
     */
    private void showExceedFileSizeDialog(File imgFile) {

        AlertDialog.Builder builder = new AlertDialog.Builder(CameraOperationActivity.this);
        builder.setCustomTitle(Utils.customTitle(CameraOperationActivity.this, getDBNew().getControlText(getResources().getString(R.string.Common_Message), getLanguageCode())));
        builder.setMessage(getDBNew().getControlText(getResources().getString(R.string.Error_File_Size), getLanguageCode()))
                .setCancelable(false)
                .setNegativeButton(getDBNew().getControlText(getResources().getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();

                    }
                });
        android.app.AlertDialog dlog = builder.show();
        // Looked up after show(), when the dialog's message view exists; the text is made
        // selectable and centered.
        TextView tv = (TextView) dlog.findViewById(android.R.id.message);
        tv.setTextIsSelectable(true);
        tv.setGravity(Gravity.CENTER);


    }

    /**
     * Called once the permissions requested in onCreate are granted; the PermissionBO type built
     * there selects which capture or pick method starts. A null PermissionBO starts nothing and
     * the activity stays open.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void _allow(PermissionBO permissionBO) {
        if (permissionBO != null) {
            if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.PIC_IMAGE) {
                imageByCamera();
            } else if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.VIDEO_CAMERA) {
                videoByCamera();
            } else if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.IAMGE_GALLERY) {
                imageFromGallery();
            } else if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.VIDEO_GALLERY) {
                videoFromGallery();
            }
        }
    }

    /**
     * Cancelling the permission request ends the activity with no result.
     */
    @Override
    public void _cancel(PermissionBO permissionBO) {
        finish();
    }

    /**
     * Denied permissions also end the activity with no result.
     */
    @Override
    public void _deny(PermissionBO permissionBO) {
        finish();
    }

    //Get FIle id from uri
    public long getFileId(Uri contentUri) {
        Cursor cursor = null;
        int column_index;
        try {
            cursor = managedQuery(contentUri, mediaColumns, null, null, null);

            if (cursor == null) {
                return 0;
            }

            cursor.moveToFirst();
            column_index = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            return column_index;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }


    //Manage uri
    public String getPath(Uri contentUri) {
        if (contentUri == null) {
            return null;
        }

        Cursor cursor = null;
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        try {
            cursor = managedQuery(contentUri, proj, null, null, null);

            if (cursor == null) {
                return contentUri.getPath();
            }

            // With an empty cursor the getString below throws CursorIndexOutOfBoundsException,
            // which is not caught here and propagates to the caller.
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
            return res;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentUri.getPath();
    }

    /**
     * Looks up the file's media id, asks MediaStore to produce a MINI_KIND thumbnail (the returned
     * bitmap is ignored), then queries the thumbnails table by video id. Returns the thumbnail
     * path, the file's own path when no row matches, or null on any exception.
     */
    public String getThumbnailPathForLocalFile(Uri fileUri) {
        long fileId = getFileId(fileUri);
        Cursor thumbnailCursor = null;
        String thumbnailPath;
        MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), fileId, MediaStore.Video.Thumbnails.MINI_KIND, null);
        try {
            // The id is a number joined into the selection, so no quoting is needed; a failed id
            // lookup queries video_id = 0.
            thumbnailCursor = managedQuery(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);
            if (thumbnailCursor != null && thumbnailCursor.moveToFirst()) {
                thumbnailPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                return thumbnailPath;
            }
            return fileUri.getPath();
        } catch (Exception e) {
            return null;
        } finally {
            if (thumbnailCursor != null) {
                thumbnailCursor.close();
            }
        }
    }

    /**
     * Creates the target file through FileCache, gives the camera app a FileProvider content Uri
     * for it and keeps a file Uri of the same file for request 4. getUriForFile throws
     * IllegalArgumentException when the authority does not match a declared provider path; it is
     * caught and only logged, leaving the activity open.
     */
    public void imageByCamera() {
        try {
            File photoFile = FileCache.createImageFile(this, FileCache.getImageFileName(mStrServerImageName));
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoURI = FileProvider.getUriForFile(this,
                    "com.pelnelio.manitoba.FileProvider",
                    photoFile);
            // Two Uris point at one file: the content Uri is what the camera writes to, the file
            // Uri is what the editor later receives.
            mCameraImageUri = Uri.fromFile(photoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // capture image from camera
            startActivityForResult(cameraIntent, 4);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Picks from the external images collection; the result arrives as request 2 and goes to
     * handleImageUri tagged "gallery".
     */
    public void imageFromGallery() {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // pick image from gallery
            startActivityForResult(photoPickerIntent, 2);
        } catch (Exception e) {
            // A missing picker app only logs the exception; the activity stays open.
            e.printStackTrace();
        }
    }

    /**
     * Dispatches each result by request code; any non-OK result, including a cancelled editor,
     * ends the activity with no result set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery video: the picked Uri is resolved and copied by handleVideoUri.
                case 1: {
                    // video picked from gallery
                    if (data.getData() != null) {
                        //get real path
                        handleVideoUri(data.getData());
                    } else {
                        // Shows a message only; nothing finishes the activity on this path.
                        ImageEditorUtils.showMessage(this, "No Video selected, Please try again!");
                    }
                }
                break;
                // Gallery image: the picked Uri is copied and sent to the editor.
                case 2: {
                    // image picked from gallery
                    if (data.getData() != null) {
                        handleImageUri(data.getData(), "gallery");
                    } else {
                        ImageEditorUtils.showMessage(this, "No Image Captured!!!");
                    }
                }
                break;
                // Recorded video: requires the Uri stored by videoByCamera, then processes the Uri
                // the recorder returns in data. A null data Uri does nothing.
                case 3: {
                    // video recorded with camera
                    if (mVideoUri != null) {
                        if (data.getData() != null) {
                            handleVideoUri(data.getData());
                        }
                    } else {
                        ImageEditorUtils.showMessage(this, "No Video Recorded, Please try again!");
                    }
                }
                break;
                // Camera photo: the camera wrote into the file given as EXTRA_OUTPUT, so the
                // stored Uri is used and data is not read.
                case 4: {

                    //Take picture and handle it
                    //Now open ImageEditingActivity for the captured image
                    if (mCameraImageUri != null) {
                        Intent resultIntent = new Intent(this, ImageEditingActivity.class);
                        resultIntent.putExtra("imageuri", mCameraImageUri.toString());
                        resultIntent.putExtra("picture_by", "camera");
                        resultIntent.putExtra("image_storage_location", isStorageLocationSDCardOrRootDir);
                        startActivityForResult(resultIntent, 10101);
                    } else {
                        ImageEditorUtils.showMessage(this, "No Image Captured, Please try again!!!!");
                    }
                }
                break;
                // Editor reply: the "imageuri" extra is the edited image path, handed to
                // handleImageEditorResponse for the size check, EXIF read and final result.
                case 10101: {
                    // result from the image editor
                    Bundle bundle = data.getExtras();
                    String mCurrentImagePath = bundle.getString("imageuri");
                    boolean sdCardYesOrNo = bundle.getBoolean("image_storage_location");
                    handleImageEditorResponse(mCurrentImagePath);
                }
                break;
            }
        } else {
            try {
                // Finishes with the default canceled result.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads preferences, the database helper and the language code, reads the launch extras, then
     * checks permissions for the requested action. When checkRuntimePermissions returns true the
     * action starts at once; otherwise the PermissionBO type passed here is what _allow later
     * switches on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; this must run before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            sharedpref = SharedprefStorage.getInstance(this);
            DBNew = ScmDBHelper.getInstance(this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without extras nothing is launched and the activity stays open with no screen content.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            try {
                String str = b.getString("storage");
                // Matching is case-insensitive; a missing or other value keeps the default of
                // true.
                if (str != null && str.equalsIgnoreCase("external")) {
                    isStorageLocationSDCardOrRootDir = false;
                }

                if (str != null && str.equalsIgnoreCase("internal")) {
                    isStorageLocationSDCardOrRootDir = true;
                }


                String imageName = b.getString("imagename");
                String videoName = b.getString("videoname");
                String docName = b.getString("docName");

                if (imageName != null && !imageName.equalsIgnoreCase("")) {
                    mStrServerImageName = imageName;
                }
                if (videoName != null && !videoName.equalsIgnoreCase("")) {
                    mStrServerVideoName = videoName;
                }
                if (str != null && str.equalsIgnoreCase("internal")) {
                    isStorageLocationSDCardOrRootDir = true;
                }

                if (docName != null && !docName.equalsIgnoreCase("")) {
                    mStrServerDocName = docName;
                }

                // Recognised actions are camera, video, gallery_photo and gallery_video; a missing
                // or unknown action starts nothing.
                String type = b.getString("action");
                if (type != null && type.equalsIgnoreCase("camera")) {
                    // The photo branch asks for one combined list on every API level: camera,
                    // legacy file read and write, and the media image and video permissions.
                    if (checkRuntimePermissions(this, new String[]{Constant.Companion.getPERMISSION_CAMERA(),
                            Constant.Companion.getPERMISSION_FILE_READ(), Constant.Companion.getPERMISSION_FILE_WRITE(), Constant.Companion.getPERMISSION_FILE_READ_MEDIA_IMAGES(), Constant.Companion.getPERMISSION_READ_MEDIA_VIDEO()
                    }, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.PIC_IMAGE))) {
                        imageByCamera();
                    }
                } else if (type != null && type.equalsIgnoreCase("video")) {
                    // On API 33 and up the media image and video permissions are requested instead
                    // of the legacy file read permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (checkRuntimePermissions(this, new String[]{Constant.Companion.getPERMISSION_CAMERA(),
                                Constant.Companion.getPERMISSION_FILE_READ_MEDIA_IMAGES(), Constant.Companion.getPERMISSION_READ_MEDIA_VIDEO()
                        }, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.VIDEO_CAMERA))) {
                            videoByCamera();

                        }

                    } else {
                        if (checkRuntimePermissions(this, new String[]{Constant.Companion.getPERMISSION_CAMERA(),
                                Constant.Companion.getPERMISSION_FILE_READ()
                        }, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.VIDEO_CAMERA))) {
                            videoByCamera();

                        }
                    }
                } else if (type != null && type.equalsIgnoreCase("gallery_photo")) {
                    //Call Image Picker
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (checkRuntimePermissions(this, new String[]{
                                Constant.Companion.getPERMISSION_FILE_READ_MEDIA_IMAGES(), Constant.Companion.getPERMISSION_READ_MEDIA_VIDEO()
                        }, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.IAMGE_GALLERY))) {
                            imageFromGallery();
                        }

                    } else {
                        // Below API 33 the gallery pickers request legacy file read and write
                        // permissions.
                        if (checkRuntimePermissions(this, new String[]{
                                Constant.Companion.getPERMISSION_FILE_READ(), Constant.Companion.getPERMISSION_FILE_WRITE()
                        }, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.IAMGE_GALLERY))) {
                            imageFromGallery();
                        }
                    }
                } else if (type != null && type.equalsIgnoreCase("gallery_video")) {
                    //Call Video Picker
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (checkRuntimePermissions(this, new String[]{
                                Constant.Companion.getPERMISSION_FILE_READ_MEDIA_IMAGES(), Constant.Companion.getPERMISSION_READ_MEDIA_VIDEO()
                        }, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.VIDEO_GALLERY))) {
                            videoFromGallery();
                        }

                    } else {
                        if (checkRuntimePermissions(this, new String[]{
                                Constant.Companion.getPERMISSION_FILE_READ(), Constant.Companion.getPERMISSION_FILE_WRITE()
                        }, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.VIDEO_GALLERY))) {
                            videoFromGallery();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading extras or requesting permissions is only logged and
                // the activity stays open.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a non-cancelable alert whose OK and title texts come from GlobalAccess's control text
     * map, or from the database with the saved language when the map is null. A null or empty
     * lookup falls back to "Ok" and "Message", the message is rendered as HTML, and OK reopens the
     * gallery picker.
     */
    public void showAlert(Context mContext, String message) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            String ok;
            String msg;
            if (GlobalAccess.getInstance().getControlTextMap() != null) {

                ok = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getResources().getString(R.string.Common_OK));
            } else {
                ok = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getResources().getString(R.string.Common_OK),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            }
            if (ok == null) {
                ok = "";
            }
            if (ok.isEmpty()) {
                ok = "Ok";
            }

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                msg = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getResources().getString(R.string.Common_Message));
            } else {
                msg = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getResources().getString(R.string.Common_Message),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            }
            if (msg == null) {
                msg = "";
            }
            if (msg.isEmpty()) {
                msg = "Message";
            }


            String errorDesc;
            errorDesc = message;
            // Example: a message of null, "", or "NULL" in any case is replaced by the generic
            // unavailable text.
            if (errorDesc == null || errorDesc.equalsIgnoreCase("null") || errorDesc.isEmpty()) {
                errorDesc = "We apologize for the inconvenience but the service is currently unavailable, please try again later.";
            }

            // Both a custom title view and a plain title are set on the builder.
            builder.setCustomTitle(Utils.customTitle(CameraOperationActivity.this, msg));
            builder.setTitle(msg);
            builder.setMessage(Html.fromHtml(errorDesc)).setCancelable(false)
                    .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {
                            dialog.dismiss();
                            imageFromGallery();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
            // find the TextView
            TextView tv = (TextView) alert.findViewById(android.R.id.message);

            // getDimension returns pixels, hence the COMPLEX_UNIT_PX unit.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.thermostat_text_size_regular));
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets a Uri from ImageEditorUtils.recordVideoFromCamera using the video name, ".mp4" and the
     * storage flag and stores it for the check in request 3. The capture intent itself carries no
     * EXTRA_OUTPUT, so the recorder's own result Uri arrives in data.
     */
    public void videoByCamera() {
        try {
            mVideoUri = ImageEditorUtils.recordVideoFromCamera(CameraOperationActivity.this, mStrServerVideoName, ".mp4", isStorageLocationSDCardOrRootDir);
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // capture video from camera
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //video from gallery
    public void videoFromGallery() {
        // Opens a video picker on the external video collection; the pick returns as request 1 and
        // is handled by handleVideoUri.
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("video/*");
            galleryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // pick video from gallery
            startActivityForResult(galleryIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
