/*
 * Shows an image passed by URI in a SignImgView editing canvas with undo, redo, reset, save and
 * cancel buttons, and returns the URI to the caller once saving succeeds. onCreate reads the
 * intent extras, derives strImageEditPath and strImageEditName from the URI path, then starts
 * ImageLoaderTask to decode the image off the UI thread. Save checks media permissions and runs
 * SignImgView.saveBitmap on a worker thread or from the _allow callback. The scan callback handed
 * to saveBitmap ends in returnFileData, which sets RESULT_OK and finishes.
 */
package com.pelnelio.enstar.imageedit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;

import com.pelnelio.kotlin.BaseActivity;

import fileutils.FileTypeUtils;

import imagescan.ImageScanCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageEditingActivity extends BaseActivity implements View.OnClickListener, RuntimeSecurityComplete {
	private static final String TAG = "ImageEditingActivity";
	private SignImgView mSignImgView;
	private Uri mUriImageVideo;
	private String strImageEditPath, strImageEditName, strExt = "";
	GlobalAccess globalvariables;
	private boolean isImagestorageLocation;
	protected static final int REQUEST_CODE_TAKE_PICTURE = 0x0004;
	protected static final int REQUEST_CODE_LOAD_PICTURE = 0x0002;
	String galleryeditname = "";
	Boolean isEdit = false;

	/**
	 * The scanned uri argument is ignored; the result always carries the URI the activity was
	 * started with.
	 */
	private ImageScanCallback imageScannerCallback = new ImageScanCallback() {
		@Override
		public void onImageScanned(boolean success, Uri uri) {
			returnFileData(success);
		}
	};

	/**
	 * On success, echoes picture_by from the incoming extras along with the original URI and
	 * storage flag; on failure the activity stays open and only logs.
	 */
	private void returnFileData(boolean success) {
		ImageEditorUtils.dismissProgressDialog();

		if (success) {
			Intent intent = new Intent();
			intent.putExtra("imageuri", mUriImageVideo.toString());
			intent.putExtra("image_storage_location", isImagestorageLocation);
			intent.putExtra("picture_by", getIntent().getExtras().getString("picture_by"));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			setResult(RESULT_OK, intent);
			finish();
		} else {
			SLog.e(TAG, "Some error occurred.");
		}
	}

	/**
	 * Load bitmap asynchronously from the given uri
	 * 
	 */
	protected void loadBitmapFromUri(Uri localUri) {
		try {
			if (localUri == null || localUri.toString().length() < 1)
				return;

			ImageEditorUtils.showProgressDialog(ImageEditingActivity.this);
			new ImageLoaderTask().execute(localUri);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class ImageLoaderTask extends AsyncTask<Uri, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Recycles the current bitmap on the UI thread before decoding, so the view must not
			// draw the old bitmap again until setBgImage runs.
			mSignImgView.recycleBitmap();
		}

		@Override
		protected Bitmap doInBackground(Uri... params) {
			try {
				InputStream localInputStream = null;
				localInputStream = ImageEditingActivity.this.getApplicationContext().getContentResolver().openInputStream(params[0]);
				// Decodes at full size; a FileNotFoundException or IOException makes the task
				// return null.
				Bitmap bmp = BitmapFactory.decodeStream(localInputStream);
				localInputStream.close();
				return bmp;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try {
				if (result != null) {
					mSignImgView.setBgImage(result);
					mSignImgView.invalidate();
				}
				// Runs whether or not decoding succeeded, so a failed load still resets the view
				// and closes the dialog.
				mSignImgView.reset();
				mSignImgView.invalidate();
				ImageEditorUtils.dismissProgressDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			if (mUriImageVideo != null)
				mUriImageVideo = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (v.getId() == R.id.btnUndo) {
				mSignImgView.undo();
			} else if (v.getId() == R.id.btnRedo) {
				mSignImgView.redo();
			} else if (v.getId() == R.id.btnReset) {
				mSignImgView.reset();
			} else if (v.getId() == R.id.btnSave) {
				// When editing a file that is not in the storage location and the file already
				// exists, the name becomes the current millisecond timestamp, so saveBitmap gets a
				// name different from the file's own.
				if (isEdit) {
					if(!isImagestorageLocation) {
						if (new File(strImageEditPath).exists()) {
							strImageEditName = String.valueOf(System.currentTimeMillis());
						}
					}
				}

				// Android 13 and later asks for the media image and video read permissions; older
				// versions ask for storage read and write, and then both branches save in the same
				// way.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					String[] permission = {Constant.Companion.getPERMISSION_FILE_READ_MEDIA_IMAGES(), Constant.Companion.getPERMISSION_READ_MEDIA_VIDEO()};
					// A true result starts the save here; otherwise the _allow callback later runs
					// imageMidification directly, without this thread or the SCMProgressDialog.
					if (checkRuntimePermissions(this, permission, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.PIC_IMAGE))) {
						@SuppressLint("HandlerLeak")
						final Handler handler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								SCMProgressDialog.hideProgressDialog();
							}
						};
						SCMProgressDialog.showProgressDialog(ImageEditingActivity.this);
						//starting a new Thread to show Animation.
						final Thread thread = new Thread() {
							@Override
							public void run() {
								super.run();
								imageMidification();
								handler.sendEmptyMessage(0);
							}
						};

						thread.start();
					}
				} else {
					String[] permission = {Constant.Companion.getPERMISSION_FILE_READ(), Constant.Companion.getPERMISSION_FILE_WRITE()};
					if (checkRuntimePermissions(this, permission, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.PIC_IMAGE))) {
						@SuppressLint("HandlerLeak")
						final Handler handler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								SCMProgressDialog.hideProgressDialog();
							}
						};
						SCMProgressDialog.showProgressDialog(ImageEditingActivity.this);
						//starting a new Thread to show Animation.
						final Thread thread = new Thread() {
							@Override
							public void run() {
								super.run();
								imageMidification();
								handler.sendEmptyMessage(0);
							}
						};

						thread.start();
					}
				}

			} else if (v.getId() == R.id.btnCancel)
				finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any exception during setup, such as absent extras, is caught and logged, leaving the screen
	 * open without an image.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_editing);
		LinearLayout layoutImage = findViewById(R.id.layoutImage);
		try {
			mSignImgView = new SignImgView(this);
			layoutImage.addView(mSignImgView);
			globalvariables = (GlobalAccess) getApplicationContext();

			Button btnUndo = findViewById(R.id.btnUndo);
			Button btnRedo = findViewById(R.id.btnRedo);
			Button btnReset = findViewById(R.id.btnReset);
			Button btnSave = findViewById(R.id.btnSave);
			Button btnCancel = findViewById(R.id.btnCancel);

			btnUndo.setOnClickListener(this);
			btnRedo.setOnClickListener(this);
			btnReset.setOnClickListener(this);
			btnSave.setOnClickListener(this);
			btnCancel.setOnClickListener(this);

			isImagestorageLocation = getIntent().getExtras().getBoolean("image_storage_location");
			// A missing imageuri extra parses to an empty URI, whose empty path leads to the
			// finish call below.
			mUriImageVideo = Uri.parse(getIntent().getExtras().getString("imageuri", ""));
			galleryeditname = getIntent().getExtras().getString("image_namefromgallery");

			View root = findViewById(android.R.id.content);
			globalvariables.findAlltexts((ViewGroup) root);

			SLog.d(TAG, "Location Status : " + isImagestorageLocation);
			SLog.d(TAG, "Data ======== " + mUriImageVideo.getPath());

			strImageEditPath = mUriImageVideo.getPath();
			// finish() does not return, so an empty path still runs the lines below;
			// loadBitmapFromUri then returns at once for the empty uri.
			if (strImageEditPath == null || SCMUtils.isEmptyString(strImageEditPath))
				finish();

			SLog.d(TAG, "File name catchhh=" + new File(strImageEditPath).getName());

			// A file name with no dot is used whole, because lastIndexOf returns -1.
			String strFileName = FileTypeUtils.getName(strImageEditPath);
			// Only the last extension is cut, e.g. "photo.v2.jpg" gives "photo.v2".
			strImageEditName = strFileName.lastIndexOf(".") < 0 ? strFileName : strFileName.substring(0, strFileName.lastIndexOf("."));
			loadBitmapFromUri(mUriImageVideo);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@SuppressLint("SdCardPath")
	private void imageMidification() {
		mSignImgView.saveBitmap(ImageEditingActivity.this, isImagestorageLocation, strImageEditPath, strImageEditName, galleryeditname, isEdit, imageScannerCallback);
	}

	@Override
	public void _allow(PermissionBO permissionBO) {
		imageMidification();
	}

	@Override
	public void _cancel(PermissionBO permissionBO) {
		ImageEditorUtils.dismissProgressDialog();
	}

	@Override
	public void _deny(PermissionBO permissionBO) {
		ImageEditorUtils.dismissProgressDialog();
	}
}
