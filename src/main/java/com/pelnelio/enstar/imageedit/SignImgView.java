/*
 * Draws freehand red strokes over a background bitmap and saves the combined view to a file. Touch
 * events build strokes as vectors of points in data, and onDraw replays them over bg. Undo and
 * redo move whole strokes between data and dataUndo, and starting a new stroke clears dataUndo.
 * setBgImage must run after onMeasure has set mWidth and mHeight, because scaling fits the bitmap
 * to them; it also keeps a copy in bmpOrig that the rotate methods restart from. Saving reads the
 * view's drawing cache, which the constructor enables.
 */
package com.pelnelio.enstar.imageedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pelnelio.enstar.application.Utility.SLog;

import fileutils.FileTypeUtils;
import imagescan.ImageScanCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class SignImgView extends View {

	private static final String TAG = "onTouchImage";

	/**
	 * Strokes in drawing order, including the one in progress; each inner vector holds the points
	 * of one touch gesture.
	 */
	private Vector<Vector<Point>> data = new Vector<Vector<Point>>();
	/**
	 * Strokes removed by undo, with the most recently removed last, so redo restores them in
	 * reverse order of removal.
	 */
	private Vector<Vector<Point>> dataUndo = new Vector<Vector<Point>>();

	/**
	 * Stroke currently receiving touch points; it is set on ACTION_DOWN and nulled after
	 * ACTION_UP, so move and up events depend on a preceding down.
	 */
	private Vector<Point> points;

	/**
	 * Target size for scaleToDisplay, written by onMeasure; both stay 0 until the first measure
	 * pass.
	 */
	private int mWidth, mHeight;
	private Bitmap bg;
	private static final int MAX_CLICK_DISTANCE = 15;
	private float pressedX;
	private float pressedY;
	private long pressStartTime;
	/**
	 * Cumulative turn in degrees, applied to a fresh copy of bmpOrig, so each turn is measured
	 * from the stored original rather than from the current bg.
	 */
	private int rotation = 0;
	boolean isDown;

	/**
	 * Static, so one unrotated copy is shared by every instance of this view.
	 */
	private static Bitmap bmpOrig;

	public SignImgView(Context context) {
		super(context);
		// getFile and saveBitmap compress getDrawingCache(), which captures the background and the
		// strokes together, so the cache has to be enabled.
		this.setDrawingCacheEnabled(true);
	}

	/**
	 * Adds degrees to rotation and turns b by the new total, then recycles b, so the caller hands
	 * over ownership of b. Example: from 0, rotateImgLeft gives 270; a second left turn gives 540,
	 * which is reduced to 180, so the original is shown upside down.
	 */
	private Bitmap rotate(Bitmap b, int degrees) {

		rotation = rotation + degrees;
		if (rotation > 360) {
			rotation = rotation - 360;
		}


		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);

		Bitmap rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
		doRecycle(b);
		return rotated;
	}


	/**
	 * Keeps the aspect ratio: a portrait bitmap is fitted to mHeight, otherwise to mWidth.
	 * Example: 1000x2000 with mHeight 1600 gives 800x1600. The source is recycled unless
	 * createScaledBitmap returned it unchanged, which it can do when the size already matches.
	 */
	private Bitmap scaleToDisplay(Bitmap b) {

		int newHeight;
		int newWidth;
		if (b.getHeight() > b.getWidth()) {
			newHeight = mHeight;
			newWidth = (int) (((float) newHeight / b.getHeight()) * b.getWidth());
		} else {
			newWidth = mWidth;
			newHeight = (int) (((float) newWidth / b.getWidth()) * b.getHeight());
		}

		Bitmap rotated = Bitmap.createScaledBitmap(b, newWidth, newHeight, true);
		if (rotated != b)
			b.recycle();
		return rotated;
	}
	public void doRecycle(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
			System.gc(); // request GC
		}
	}

	/**
	 * Writes the drawing cache and returns the name used. With isLocation false it targets
	 * IMG_PATH+folderName+".png" and overwrites an existing file unless isNewFile is true. With
	 * isLocation true it writes to the app's files directory under isFromScmOrUpload.
	 */
	public String getFile(Context context, Boolean isLocation, String pathname, String folderName, String isFromScmOrUpload, Boolean isNewFile) {
		try {
			FileOutputStream out;
			if (!isLocation) {
				SLog.d(TAG, "isLocation else ========== " + isLocation);
				// declaring our file

				File root_path = new File(ImageEditorUtils.IMG_PATH);
				File file;
				SLog.d(TAG, "step 301");
				if(!root_path.exists()) {
					SLog.d(TAG, "step 302" );
					root_path.mkdir();
				}
				SLog.d(TAG, "step 303");

				if (!new File(ImageEditorUtils.IMG_PATH+folderName+".png").exists()) {
					file  = new File(ImageEditorUtils.IMG_PATH+folderName+".png");
					(this.getDrawingCache()).compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(new File(ImageEditorUtils.IMG_PATH+folderName+".png")));

				} else {
					if (!isNewFile) {
						file = new File(ImageEditorUtils.IMG_PATH+folderName+".png");
						(this.getDrawingCache()).compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file));
					} else {
						// A millisecond timestamp avoids overwriting the existing file; the
						// returned folderName carries this new name back to the caller.
						folderName = ""+System.currentTimeMillis();
						file = new File(ImageEditorUtils.IMG_PATH+folderName+".png");
						(this.getDrawingCache()).compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file));
					}
				}
				// Announces the written path and signals a change on the external images URI, so
				// observers of that URI can re-query.
				ImageEditorUtils.notifyMediaScannerService(context, file.getPath().toString());
				context.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
			} else {
				SLog.d(TAG, "isLocation if ========== " + isLocation);
				File f = new File(pathname);
				// Splitting with a limit of 2 keeps the part before the first dot; for example,
				// "/a/doc.v2.jpg" gives "doc", which is used when isFromScmOrUpload is null or
				// empty.
				String uploaded_scmname = f.getName().split("\\.",2)[0];
				FileCache object = new FileCache(context);
				try {
					if (isFromScmOrUpload == null || isFromScmOrUpload.equalsIgnoreCase("")) {
						isFromScmOrUpload = uploaded_scmname;
					}
					object.saveMyPic(context, f.getAbsolutePath(), isFromScmOrUpload);
					out = new FileOutputStream(new File(context.getFilesDir()+"/"+isFromScmOrUpload+".png"));
					(this.getDrawingCache()).compress(Bitmap.CompressFormat.JPEG, 100, out);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return folderName;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			SLog.d(TAG, "step catchh == " + e.getMessage());
		}
		return folderName;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {

			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setStrokeWidth(8);

			if (bg != null) {
				canvas.drawBitmap(bg, (canvas.getWidth() - bg.getWidth()) / 2,
						(canvas.getHeight() - bg.getHeight()) / 2, paint);
			}


			// Each stroke is drawn as segments between consecutive points; from trails to, so
			// every point after the first ends one segment. A stroke with a single point draws
			// nothing, because to stays null.
			for (Enumeration<Vector<Point>> e = data.elements(); e
					.hasMoreElements();) {
				Vector<Point> points = e.nextElement();
				Point from = null;
				Point to = null;
				for (Enumeration<Point> ee = points.elements(); ee
						.hasMoreElements();) {
					if (from == null) {
						from = ee.nextElement();
					}
					if (ee.hasMoreElements()) {
						to = ee.nextElement();
					} else
						to = null;

					if (from != null && to != null) {
						canvas.drawLine(from.x, from.y, to.x, to.y, paint);
						canvas.drawPoint(to.x, to.y, paint);
						from = to;

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		try {
			DisplayMetrics metrics = getContext().getResources()
					.getDisplayMetrics();
			// Width always takes the full display width whatever the spec says. Height starts at
			// the display height minus 20dp and then follows the height spec: EXACTLY uses its
			// size and AT_MOST caps at it. For example, AT_MOST 900 on a 1920px-tall display gives
			// 900.
			int newWidth = metrics.widthPixels;
			int newHeight = metrics.heightPixels
					- (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
							.getDisplayMetrics());
			// These two read heightMeasureSpec, not the width spec.
			int widthSpecMode = MeasureSpec.getMode(heightMeasureSpec);
			int widthSpecSize = MeasureSpec.getSize(heightMeasureSpec);
			if (widthSpecMode == MeasureSpec.EXACTLY) {
				newHeight = widthSpecSize;
			} else if (widthSpecMode == MeasureSpec.AT_MOST) {
				newHeight = Math.min(newHeight, widthSpecSize);
			}

			// Stored for scaleToDisplay, so setBgImage gives the expected size only after this has
			// run.
			mWidth = newWidth;
			mHeight = newHeight;
			setMeasuredDimension(newWidth, newHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// Starting a stroke discards the redo history, so redo can only restore strokes
				// removed since the last drawing.
				if (dataUndo.size() > 0) {
					dataUndo.removeAllElements();

				}

				points = new Vector<Point>();
				data.add(points);

				pressedX = event.getX();
				pressedY = event.getY();

				isDown = true;
				Log.d(TAG, "Action_Down: x=" + pressedX + ", y=" + pressedY);
				// The down point starts the stroke; a tap with no move also gets the up point,
				// which draws a zero-length segment.
				points.add(new Point((int) event.getX(), (int) event.getY()));

				invalidate();
				return true;

			case MotionEvent.ACTION_MOVE:
				// do when user move finger

				Log.d(TAG, "Action_Move: x=" + event.getX() + ", y="
						+ event.getY());
				points.add(new Point((int) event.getX(), (int) event.getY()));
				invalidate();
				return true;

			case MotionEvent.ACTION_UP:
				// do when user lift finger

				isDown = false;
				Log.d(TAG, "Action_Up: x=" + event.getX() + ", y="
						+ event.getY());
				points.add(new Point((int) event.getX(), (int) event.getY()));
				// Nulled so the finished stroke is no longer extended; the stroke itself stays in
				// data.
				points = null;
				invalidate();
				return true;
		}
		invalidate();
		return super.onTouchEvent(event);
	}

	/**
	 * Moves the most recently undone stroke back to the end of data.
	 */
	public void redo() {
		if (dataUndo == null || dataUndo.size() == 0) {
			return;
		}
		data.add(dataUndo.lastElement());
		dataUndo.remove(dataUndo.lastElement());
		invalidate();
	}

	public void reset() {
		data.removeAllElements();
		dataUndo.removeAllElements();
		invalidate();
	}

	/**
	 * Restarts from bmpOrig, so repeated turns resample the stored original once rather than
	 * rotating an already rotated bitmap; 270 here and 90 in rotateImgRight add to the cumulative
	 * rotation.
	 */
	public void rotateImgLeft() {
		if(bmpOrig == null){
			return;
		}

		// The old bg is recycled before being replaced; only the new copy is drawn after this.
		doRecycle(bg);
		bg = bmpOrig.copy(bmpOrig.getConfig(), true);
		bg = rotate(bg, 270);
		bg = scaleToDisplay(bg);
		invalidate();

	}

	public void rotateImgRight() {
		if(bmpOrig == null){
			return;
		}

		doRecycle(bg);
		bg = bmpOrig.copy(bmpOrig.getConfig(), true);
		bg = rotate(bg, 90);
		bg = scaleToDisplay(bg);
		invalidate();
		
	}

	/**
	 * Writes the drawing cache to path at quality 100, as PNG when the type FileTypeUtils reports
	 * for path contains "png" and as JPEG otherwise. On success the callback is passed on with the
	 * scanner notification; when the file cannot be opened, the callback is called directly with
	 * false and null.
	 */
	public void saveBitmap(Context mContext, Boolean isLocation, String path, String folderName, String typeofFile, Boolean isNewFile, ImageScanCallback callback) {
		try {
			if(FileTypeUtils.getFileType(path).contains("png")) {
				(this.getDrawingCache()).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(path)));
			} else {
				(this.getDrawingCache()).compress(Bitmap.CompressFormat.JPEG, 100,  new FileOutputStream(new File(path)));
			}
			ImageEditorUtils.notifyMediaScannerService(mContext, path, callback);
			mContext.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			SLog.d(TAG, "step catchh == " + e.getMessage());
			callback.onImageScanned(false,null);
		}
	}

	/**
	 * A landscape bitmap is turned 90 degrees before scaling. img may be recycled by rotate or
	 * scaleToDisplay, or may become bg itself, so the caller should not reuse or recycle it
	 * afterwards.
	 */
	public void setBgImage(Bitmap img) {

		if(img.getWidth() > img.getHeight()){
			img = rotate(img, 90);
		}


		bg = scaleToDisplay(img);
		//call system garbage collector
		System.gc();


		//save bg img for rotation
		bmpOrig = bg.copy(bg.getConfig(), true);
		// bmpOrig, copied just above, is the baseline for rotateImgLeft and rotateImgRight;
		// resetting rotation makes later turns count from it.
		rotation = 0;

	}

	/**
	 * Moves the newest stroke to the end of dataUndo; repeated undos stack there, so redo brings
	 * back the most recently undone stroke first.
	 */
	public void undo() {

		if (data == null || data.size() == 0) {
			return;
		}

		dataUndo.add(data.lastElement());
		data.remove(data.lastElement());
		invalidate();

	}

	/**
	 * Recycles the shared static bmpOrig, which affects every instance of this view.
	 */
	public void recycleBitmap() {
		doRecycle(bmpOrig);
	}
}
