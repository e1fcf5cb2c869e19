/*
 * Static helpers for an image and video editing flow: they build file Uris under the IMG_PATH
 * folder for camera capture, map files and content Uris to MediaStore image rows, ask the media
 * scanner to index new files, and load a cached image into views. The capture helpers choose a
 * file name from the caller or from the current time in milliseconds, then return a file Uri
 * without creating the file. The display helpers work out a base name, ask FileCache for the file
 * stored under that name, decode it and fill an ImageView and two TextViews. Progress and message
 * calls are passed straight on to SCMProgressDialog and Toast.
 */
package com.pelnelio.enstar.imageedit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.utilities.SCMProgressDialog;

import imagescan.ImageScanCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class ImageEditorUtils {

    private static final String TAG = "ImageEditorUtils";
    public static final int EDITOR_ACTIVITY = 10101;

    public static final int
            CAMERA_IMAGE_ACTION = 11,
            CAMERA_VIDEO_ACTION = 22,
            GALLERY_IMAGE_ACTION = 33,
            GALLERY_VIDEO_ACTION = 44;

    /**
     * This field is public, static and not final, so any caller can reassign it, and every
     * path-building method here reads it at call time; it ends in a slash, so names are appended
     * directly.
     */
    public static String IMG_PATH = Environment.getExternalStorageDirectory() + "/SCM/";

    /**
     * Splits on single spaces, upper-cases the first character of each word and rejoins the words
     * with single spaces, so "image one" becomes "Image One". An empty word, from "" or from two
     * spaces in a row, makes charAt(0) throw; the catch then returns what was built so far, for
     * example "a  b" gives "A " and "" gives "".
     */
    public static String firstLetterCapital(String str) {
        StringBuilder ret = new StringBuilder(str.length());
        try {
            for (String word : str.split("\\ ")) {
                if (ret.length() > 0)
                    ret.append(" ");
                ret.append(Character.toUpperCase(word.charAt(0)));
                ret.append(word.substring(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * nextInt(100) gives 0 to 99, so only 100 distinct names such as "Image_42.png" can come out,
     * and two calls may return the same name.
     */
    public static String getDefaultImageFileName() {

        Random rn = new Random();
        int answer = rn.nextInt(100);
        return "Image_" + answer + ".png";
    }

    public static String getDefaultVideoFileName() {

        Random rn = new Random();
        int answer = rn.nextInt(100);
        String defaultName = "Video" + "_" + answer + ".mp4";

        return defaultName;
    }



    /**
     * Looks for a MediaStore image row whose DATA column equals the file's absolute path. If a row
     * is found, its _ID is appended to EXTERNAL_CONTENT_URI, so id 57 gives that Uri followed by
     * "/57". Otherwise a new row holding only the path is inserted for an existing file, and the
     * Uri from insert is returned. A missing file gives null.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        SLog.d(TAG, "Step 201 getImageContentUri : " + filePath);

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Only Uris with an authority, such as content Uris, are read. The stream is decoded into a
     * Bitmap and stored again through writeToTempImageAndGetPathUri, so the result is a new
     * MediaStore image Uri, not the input Uri. Null is returned when there is no authority, when
     * the stream can't be opened, or when decoding fails.
     */
    public static Uri getImageUrlWithAuthority(Context context, Uri uri) {
        InputStream is = null;
        if (uri.getAuthority() != null) {
            try {
                is = context.getContentResolver().openInputStream(uri);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                if (bmp == null) {
                    return null;
                }
                return writeToTempImageAndGetPathUri(context, bmp);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit from the try, including the early returns, so the stream is
                // closed after a failed decode as well.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The path is IMG_PATH plus the name plus ext, so ext must carry its own dot: ("photo",
     * ".jpg") gives IMG_PATH + "photo.jpg". A null or empty name is replaced by a millisecond
     * timestamp. mkdir creates only the last folder level. Only the Uri is built; no file is
     * written here.
     */
    public static Uri getUriPicFromCamera(Context context, String filename, String ext) {
        File Imagedir = new File(IMG_PATH);
        if (!Imagedir.exists())
            Imagedir.mkdir();
        Uri outputFileUri = null;
        File file = null;
        if (filename == null || (filename.length() == 0) || filename.equals("")) {
            file = new File(IMG_PATH + System.currentTimeMillis() + ext);
        } else {
            file = new File(IMG_PATH + filename + ext);
        }
        outputFileUri = Uri.fromFile(file);
        {
            if (outputFileUri == null) {

                showMessage(context, "SDCard error occured!");
                return null;
            }
        }
        return outputFileUri;
    }

    public static void showMessage(Context context, String errorMsg) {
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The scan runs asynchronously, and its listener only logs the path and the Uri that the
     * scanner assigned.
     */
    public static void notifyMediaScannerService(Context context, String path) {
        MediaScannerConnection.scanFile(context,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /* Method to scan the media storage to identify the recently added image file*/
    public static void notifyMediaScannerService(Context context, String path, final ImageScanCallback imageScanCallback) {
        // The callback receives true together with the scanner's Uri, which may be null if the
        // scan failed. It runs when the scan completes, which may be after this method has
        // returned, and it is skipped when no callback is passed.
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                        if (imageScanCallback != null) {
                            imageScanCallback.onImageScanned(true, uri);
                        }
                    }
                });
    }

    /**
     * Builds the same path and Uri as the three-argument overload; isFrame is not read. Any
     * exception thrown while making the folder or building the Uri is printed, and null is
     * returned.
     */
    public static Uri getUriPicFromCamera(Context context, String filename, String ext, boolean isFrame) {
        try {
            File Imagedir = new File(IMG_PATH);
            if (!Imagedir.exists())
                Imagedir.mkdir();
            File file = null;
            Uri outputFileUri = null;
            if (filename == null || (filename.length() == 0) || filename.equals("")) {
                file = new File(IMG_PATH + System.currentTimeMillis() + ext);
            } else {
                file = new File(IMG_PATH + filename + ext);
            }
            outputFileUri = Uri.fromFile(file);
            {
                if (outputFileUri == null) {

                    showMessage(context, "SDCard error occured!");
                    return null;
                }
            }
            return outputFileUri;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static void dismissProgressDialog() {
        SCMProgressDialog.hideProgressDialog();
    }

    public static void showProgressDialog(Context context) {
        SCMProgressDialog.showProgressDialog(context);
    }

    /**
     * With isEncriypt true, the path under IMG_PATH is used only to derive a base name, which is
     * handed to FileCache. The returned Uri points to FileCache's video file for that name, not to
     * IMG_PATH. With false, the result matches getUriPicFromCamera.
     */
    public static Uri recordVideoFromCamera(Context context, String filename, String ext, boolean isEncriypt) {
        if (isEncriypt) {
            File Imagedir = new File(IMG_PATH);
            if (!Imagedir.exists())
                Imagedir.mkdir();
            File file = null;
            if (filename == null || (filename.length() == 0) || filename.equals("")) {
                file = new File(IMG_PATH + System.currentTimeMillis() + ext);
            } else {
                file = new File(IMG_PATH + filename + ext);
            }

            // The base name lies between the last slash and the first dot of the absolute path, so
            // IMG_PATH + "clip" + ".mp4" gives "clip".
            int strt = file.getAbsolutePath().lastIndexOf("/");
            int end = file.getAbsolutePath().indexOf(".");
            String fname = file.getAbsolutePath().substring(strt + 1, end).trim();
            SLog.d(TAG, "File name : " + fname);
            FileCache cache = new FileCache(context);
            // An IOException from saveMyVideo is only printed, and the method still goes on to ask
            // FileCache for the video file.
            try {
                cache.saveMyVideo(context, file.getAbsolutePath(), fname);
            } catch (IOException e) {
                e.printStackTrace();
            }

            File fileNew = cache.getVideoFile(context, fname);
            SLog.d(TAG, "Path new  ============ " + fileNew.getAbsolutePath().toString());
            Uri outputFileUri = Uri.fromFile(fileNew);
            {
                if (outputFileUri == null) {

                    showMessage(context, "SDCard error occured!");
                    return null;
                }
            }
            return outputFileUri;
        } else {

            File Imagedir = new File(IMG_PATH);
            if (!Imagedir.exists())
                Imagedir.mkdir();
            File file = null;
            Uri outputFileUri = null;
            if (filename == null || (filename.length() == 0) || filename.equals("")) {
                file = new File(IMG_PATH + System.currentTimeMillis() + ext);
            } else {
                file = new File(IMG_PATH + filename + ext);
            }
            outputFileUri = Uri.fromFile(file);
            {
                if (outputFileUri == null) {

                    showMessage(context, "SDCard error occured!");
                    return null;
                }
            }
            return outputFileUri;
        }
    }

    /**
     * Reads the DATA column of the given Uri to get a file path, then takes the part of the name
     * before the first dot, so "IMG_12.edit.png" gives "IMG_12". The image shown and returned is
     * the FileCache file stored under that name, not the gallery file itself. A null or empty Uri
     * leaves the views untouched and returns null, and a file that fails to decode also yields
     * null.
     */
    public static Bitmap setImageOnGallertyScreen(Context context, Uri uri, TextView textviewImageName, TextView textviewImagePath, ImageView imageView) {

        Bitmap bmp = null;
        if (uri != null && uri.toString().length() >= 1) {

            String[] filePathColumn1 = {MediaStore.Images.Media.DATA};
            Cursor cursor1 = context.getContentResolver().query(uri, filePathColumn1, null, null, null);
            cursor1.moveToFirst();
            String pPath = "";
            // If the query has no row or no DATA column, getString throws, the catch prints the
            // error, and pPath stays "", which leads to an empty file name.
            try {
                int columnIndex = cursor1.getColumnIndex(filePathColumn1[0]);
                pPath = cursor1.getString(columnIndex);
                cursor1.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SLog.d(TAG, "Path ---- " + pPath);

            File file = new File(pPath);
            SLog.d(TAG, "File name =" + file.getName());
            // The limit of 2 splits only at the first dot, and element 0 is the text before it.
            String fileName = file.getName().split("\\.", 2)[0];

            FileCache cache = new FileCache(context);
            File fileNew = cache.getFile(context, fileName);
            if (fileName != null || !fileName.equals("")) {
                textviewImageName.setText("File Name : " + firstLetterCapital(fileName));
            }

            textviewImagePath.setText("File Path : " + fileNew.getAbsolutePath());
            SLog.d(TAG, "File  == " + fileNew.getAbsolutePath());

            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // ARGB_8888 asks the decoder for four bytes per pixel.
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            bmp = BitmapFactory.decodeFile(fileNew.getAbsolutePath(), bmpFactoryOptions);
            imageView.setImageBitmap(bmp);
            Toast.makeText(context, "App Directory!", Toast.LENGTH_LONG).show();
        }

        return bmp;
    }

    /**
     * Same as setImageOnGallertyScreen, but the name is taken straight from uri.getPath() with no
     * MediaStore query, so it suits file Uris such as those built by getUriPicFromCamera.
     */
    public static Bitmap setImageOnScreen(Context context, Uri uri, TextView textviewImageName, TextView textviewImagePath, ImageView imageView) {

        Bitmap bmp = null;

        if (uri != null && uri.toString().length() >= 1) {

            File file = new File(uri.getPath());

            SLog.d(TAG, "File name =" + file.getName());
            String fileName = file.getName().split("\\.", 2)[0];

            FileCache cache = new FileCache(context);
            File fileNew = cache.getFile(context, fileName);
            if (fileName != null || !fileName.equals("")) {
                textviewImageName.setText("File Name : " + firstLetterCapital(fileName));
            }

            textviewImagePath.setText("File Path : " + fileNew.getAbsolutePath());
            SLog.d(TAG, "File  == " + fileNew.getAbsolutePath());

            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            bmp = BitmapFactory.decodeFile(fileNew.getAbsolutePath(), bmpFactoryOptions);
            imageView.setImageBitmap(bmp);
            Toast.makeText(context, "App Directory!", Toast.LENGTH_LONG).show();
        }

        return bmp;
    }

    public static final int
            REQUEST_CODE_TAKE_PICTURE = 4,
            REQUEST_CODE_TAKE_VIDEO = 3,
            REQUEST_CODE_LOAD_PICTURE = 2,
            REQUEST_CODE_LOAD_VIDEO = 1;

    public static Uri writeToTempImageAndGetPathUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The bitmap is stored as a new MediaStore image titled "Title" with no description, and
        // the string returned is the content Uri of the new row.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        // insertImage returns null on failure, and null is returned then.
        return path == null ? null : Uri.parse(path);
    }

}
