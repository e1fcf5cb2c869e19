/*
 * Copies content-provider images and plain files into the app's private files or cache directory,
 * saves bitmaps as JPEG, and builds .png/.mp4 File paths in the cache directory. copyToCache names
 * its copy with getFileName, which reads the provider's display name, while getExtension and
 * getImageFileName derive names from strings. Most helpers are static and take a Context,
 * resolving their target directory on each call.
 */
package com.pelnelio.enstar.imageedit;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.utilities.GlobalAccess;

import fileutils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCache {
	private static final String TAG = "FileCache";
	/**
	 * Built once at class load from the GlobalAccess singleton's package name, so that singleton
	 * must exist before FileCache is first touched.
	 */
	public static String fileAuthority = GlobalAccess.getInstance().getPackageName() + ".FileProvider";

	private File cacheDir;

	/**
	 * Both branches choose an internal app directory; the mounted check only decides between files
	 * dir and cache dir, and mkdirs runs only when the chosen dir is missing.
	 */
	public FileCache(Context context) {
		// Find the dir to save cached images
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = context.getFilesDir();
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	/**
	 * Returns null when the provider gives no descriptor or any IOException occurs; an existing
	 * cache file with the same display name is overwritten, because FileOutputStream truncates it.
	 */
	public static File copyToCache(Context context, Uri originalUri) {
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;

		try {
			ParcelFileDescriptor fileDescriptor = context.getContentResolver().openFileDescriptor(originalUri, "r", null);

			if(fileDescriptor != null) {
				inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
				// Keep only the last path segment of the provider-supplied name
				File cacheFile = new File(context.getCacheDir(), new File(getFileName(context, originalUri)).getName());
				outputStream = new FileOutputStream(cacheFile);

				StreamUtils.copy(inputStream, outputStream);
				return cacheFile;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String getExtension(String path) {
		// Only the text after the last dot counts, e.g. "a.b.jpg" gives "jpg", "README" gives "",
		// "file." gives "" (split drops trailing empties) and ".hidden" gives "hidden".
		String[] separatedString = (new File(path)).getName().split("\\.");
		String ext = "";
		if (separatedString.length > 1)
			ext = separatedString[separatedString.length - 1];
		return ext;
	}

	/**
	 * Queries every column and reads DISPLAY_NAME from the first row; a null cursor yields the
	 * empty string.
	 */
	public static String getFileName(Context context, Uri uri) {
		String result = "";
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

		if (cursor != null) {
			int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
			cursor.moveToFirst();
			result = cursor.getString(nameIndex);
			cursor.close();
		}

		return result;
	}

	/**
	 * A null or empty name is replaced by a fixed prefix plus the current time in milliseconds.
	 */
	public static String getImageFileName(String name) {
		if (name != null && !name.isEmpty())
			return name;
		else
			return "Manitoba_" + System.currentTimeMillis() + "";
	}


	public static boolean saveToImageFile(String strPath, Bitmap bitmap) {
		try {
			FileOutputStream out = new FileOutputStream(strPath);
			// Always JPEG at full quality, whatever extension strPath has; any exception,
			// including a null bitmap, returns false.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveMyPic(Context context, String strPath, String strImageName) throws IOException {
		int len;
		File fileDirectory = new File(String.valueOf(context.getFilesDir()));
		if (!fileDirectory.exists() && !fileDirectory.mkdirs()) {
			Log.d("****", "failed to create directory");
		}
		SLog.d(TAG, "Data : " + strPath);

		InputStream ins = new FileInputStream(strPath);

		OutputStream os = new FileOutputStream(fileDirectory + "/" + strImageName + ".png");

		try {
			byte[] buf = new byte[8 * 3072];
			while((len = ins.read(buf, 0, buf.length)) >= 0) {
				os.write(buf, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			os.close();
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveMyVideo(Context context, String strPath, String strVideoName) throws IOException {
		int len;
		File fileDirectory = new File(String.valueOf(context.getCacheDir()));
		if (!fileDirectory.exists() && !fileDirectory.mkdirs()) {
			Log.d("****", "failed to create directory");
		}
		SLog.d(TAG, "Data : " + strPath);

		InputStream ins = new FileInputStream(strPath);

		OutputStream os = new FileOutputStream(fileDirectory + "/" + strVideoName + ".mp4");

		try {
			byte[] buf = new byte[8 * 3072];
			while ((len = ins.read(buf, 0, buf.length)) >= 0) {
				os.write(buf, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			os.close();
		}
	}

	/**
	 * Builds a path only; no file is created. getFile returns the same path for the same name.
	 */
	public static File createImageFile(Context context, String strImageName) {
		return new File(context.getCacheDir(), strImageName + ".png");
	}

	public static File createVideoFile(Context context, String strVideoName) {
		return new File(context.getCacheDir(), strVideoName + ".mp4");
	}

	public File getFile(Context context, String imageName) {
		return new File(context.getCacheDir(), imageName + ".png");
	}

	public File getVideoFile(Context context, String videoName) {
		return new File(context.getCacheDir(), videoName + ".mp4");
	}

}
