/*
 * Static helpers for media in the image-edit screens: a timestamped .png file name and two
 * full-screen preview dialogs. Each dialog is sized to the default display, picks image or video
 * display from the path's extension, and closes from its close button or by cancelling. The first
 * decodes images itself with BitmapFactory. The second hands image loading to a Picasso-based
 * helper with a progress bar, and passes http paths through createImageUrl first.
 */
package com.pelnelio.enstar.imageedit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
	private final static String ENDING = ".png";
	private static final String DEFAULT_FILENAME_TIME_FORMAT = "yyyy_MM_dd_hhmmss";
	/**
	 * Public and non-final, so any caller can change the base folder for every user of this field.
	 */
	public static String IMG_PATH = "/mnt/sdcard/SCM_BASE/" ;
	/**
	 * Returns default time based file name
	 */
	public static String getDefaultFileName() {

		// hh is the 12-hour clock with no AM/PM marker, and the pattern has no milliseconds, so
		// two calls within the same second return the same name.
		return new SimpleDateFormat(DEFAULT_FILENAME_TIME_FORMAT)
				.format(new Date()) + ENDING;
	}

	public static void showVideoOrImageWithFullScreenDialog(
			Context mContext, int position, String arrylst) {
		// Width and height come from the default display so the dialog window covers the whole
		// screen; FLAG_FULLSCREEN below also hides the status bar.
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth(); // deprecated
		int height = wm.getDefaultDisplay().getHeight(); // deprecated
		final Dialog previewdialog = new Dialog(mContext);
		previewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		previewdialog
				.setContentView(R.layout.connectme_attachment_previewlayout);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(previewdialog.getWindow().getAttributes());
		lp.width = width;
		lp.height = height;
		previewdialog.getWindow().setAttributes(lp);

		previewdialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		TextView closeButton = (TextView) previewdialog
				.findViewById(R.id.buttonclose);
		ImageView iv_image = (ImageView) previewdialog
				.findViewById(R.id.iv_image);
		VideoView videoview = (VideoView) previewdialog
				.findViewById(R.id.videoview);

		// .txt and .pdf go to the image path too; decodeFile returns null for data it cannot
		// decode, leaving the image view empty. Matching ignores case here.
		String lowerPath = arrylst.toLowerCase(Locale.ROOT);
		if (lowerPath.endsWith(".png") || lowerPath.endsWith(".jpg")
				|| lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".txt") || lowerPath.endsWith(".pdf")) {
			videoview.setVisibility(View.GONE);
			iv_image.setVisibility(View.VISIBLE);

			Bitmap b = null;
			try {
				b = BitmapFactory.decodeFile(new File(arrylst).getAbsolutePath());
				iv_image.setImageBitmap(b);
			}catch (Exception e){
				e.printStackTrace();
			}

		} else {
			// Any other extension is treated as video. The path is parsed as a URI, so both a
			// plain path and an http URL go to setVideoURI, and playback starts at once with a
			// media controller anchored to the view.
			videoview.setVisibility(View.VISIBLE);
			iv_image.setVisibility(View.GONE);

			MediaController mediaController = new MediaController(mContext);
			mediaController.setAnchorView(videoview);
			mediaController.setMediaPlayer(videoview);

			try {
				videoview.setMediaController(mediaController);
				videoview.setVideoURI(Uri.parse(arrylst));
				videoview.requestFocus();
				videoview.start();
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				try {
					previewdialog.dismiss();
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		});

		// Cancelable lets the back key close the dialog as well as the close button.
		previewdialog.setCancelable(true);
		previewdialog.show();
	}

	public static void showimageorVideoThroughPicaso(
			Context mContext, int position, String arrylst) {

		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth(); // deprecated
		int height = wm.getDefaultDisplay().getHeight(); // deprecated
		final Dialog previewdialog = new Dialog(mContext);
		previewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		previewdialog
				.setContentView(R.layout.connectme_attachment_previewlayout);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(previewdialog.getWindow().getAttributes());
		lp.width = width;
		lp.height = height;
		previewdialog.getWindow().setAttributes(lp);

		previewdialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		TextView closeButton = (TextView) previewdialog
				.findViewById(R.id.buttonclose);
		ImageView iv_image = (ImageView) previewdialog
				.findViewById(R.id.iv_image);
		ProgressBar prgImageLoader = (ProgressBar) previewdialog.findViewById(R.id.prgImageLoader);
		VideoView videoview = (VideoView) previewdialog
				.findViewById(R.id.videoview);


		// The match is case-sensitive and covers only the listed spellings, so ".Jpg" or ".jPeg"
		// falls through to the video branch.
		if (arrylst.endsWith(".png") || arrylst.endsWith(".jpg")|| arrylst.endsWith(".PNG") || arrylst.endsWith(".JPG")
				|| arrylst.endsWith(".JPEG") || arrylst.endsWith(".jpeg")) {
			videoview.setVisibility(View.GONE);
			iv_image.setVisibility(View.VISIBLE);

			try {
				// Paths starting with http are passed through createImageUrl with "Notification";
				// anything else is treated as a local file and passed as a file URI string.
				if(arrylst.startsWith("http")){
					Constant.Companion.loadImageWithPicasso(mContext, com.pelnelio.enstar.application.Utility.Utils.createImageUrl(arrylst,"Notification"), prgImageLoader, iv_image);
				}else {
					Constant.Companion.loadImageWithPicasso(mContext, Uri.fromFile(new File(arrylst)).toString(), prgImageLoader, iv_image);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		} else {
			videoview.setVisibility(View.VISIBLE);
			iv_image.setVisibility(View.GONE);
			// The progress bar belongs to image loading, so it is hidden for video.
			prgImageLoader.setVisibility(View.GONE);

			MediaController mediaController = new MediaController(mContext);
			mediaController.setAnchorView(videoview);
			mediaController.setMediaPlayer(videoview);

			try {
				videoview.setMediaController(mediaController);
				videoview.setVideoURI(Uri.parse(arrylst));
				videoview.requestFocus();
				videoview.start();
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				try{
					previewdialog.dismiss();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});

		previewdialog.setCancelable(true);
		previewdialog.show();
	}

}
