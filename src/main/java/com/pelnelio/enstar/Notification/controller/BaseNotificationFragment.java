/*
 * Builds the dialogs that list and show a notification's attachments. openAttachmentDialoge fills
 * a list dialog with one row per attachment of the message at a given position in
 * Notification_individual_email_Fragment.detailinboxdataarray, choosing an image, video or
 * fallback row from isImage and isVideo. Tapping a row calls showAttachementDialog, which reads
 * the attachment back from the row's tag and opens a full-screen viewer that shows it in a WebView
 * or in a VideoView built at runtime. The viewer dialog and its two progress bars are kept in
 * fields, so the WebView chrome client, the video buffering callbacks and onConfigurationChanged
 * all act on the most recently opened viewer.
 */
package com.pelnelio.enstar.Notification.controller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelnelio.enstar.Notification.model.parser.InboxdetailHandler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.util.Hashtable;

public class BaseNotificationFragment extends BaseFragment {

	private final static String TAG="BaseNotificationFragment";
	/**
	 * Row container inside the list dialog; it is assigned only in openAttachmentDialoge, so the
	 * add*Option methods must run after that assignment.
	 */
	LinearLayout layAttachment;
	Dialog attachmentsListDialog;
	/**
	 * Latest viewer dialog; each row tap replaces it, and onConfigurationChanged resizes whichever
	 * one it holds.
	 */
	private Dialog attachmentdialog = null;
	/**
	 * Looked up again from each new viewer, so callbacks from an older viewer update the bars of
	 * the newest one.
	 */
	private ProgressBar mProgressBarRate, mProgressBarHorizontal;

	/**
	 * The item is stored as the row's tag because showAttachementDialog reads it back from the
	 * clicked view; the guid is captured per row and passed on unchanged.
	 */
	private void addImageOption(InboxdetailHandler.AttachmentList item,String Attachmentguid){
		View layImage = getActivity().getLayoutInflater().inflate(R.layout.layout_image_attachment,null);
		((TextView)layImage.findViewById(R.id.txtImageName)).setText(item.getAttachmentName());
		layImage.setTag(item);
		layImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAttachementDialog(v,Attachmentguid);
			}
		});
		layAttachment.addView(layImage);
	}

	/**
	 * Video rows reuse the tv_pdfAttachmentName id for their label, found inside the video row
	 * layout.
	 */
	private void addVideoOption(InboxdetailHandler.AttachmentList item,String Attachmentguid){
		View layPdf = getActivity().getLayoutInflater().inflate(R.layout.layout_video_attachment,null);
		((TextView)layPdf.findViewById(R.id.tv_pdfAttachmentName)).setText(item.getAttachmentName());
		layPdf.setTag(item);
		layPdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAttachementDialog(v,Attachmentguid);
			}
		});
		layAttachment.addView(layPdf);
	}

	/**
	 * Fallback row for any attachment that is neither an image nor a video.
	 */
	private void addPdfOption(InboxdetailHandler.AttachmentList item,String Attachmentguid){
		View layPdf = getActivity().getLayoutInflater().inflate(R.layout.layout_pdf_attachment,null);
		((TextView)layPdf.findViewById(R.id.tv_pdfAttachmentName)).setText(item.getAttachmentName());
		layPdf.setTag(item);
		layPdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAttachementDialog(v,Attachmentguid);
			}
		});
		layAttachment.addView(layPdf);
	}


	/**
	 * Opens a new viewer sized to the display and picks one of three paths from the tagged item:
	 * images and other files go to the WebView, videos to a VideoView added under
	 * selectedattachmentlayout.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void showAttachementDialog(View v,String getAttachmentguid) {
		try {
			InboxdetailHandler.AttachmentList item = (InboxdetailHandler.AttachmentList) v.getTag();
			int width;
			int height ;
			// Full default display size in pixels; applied to the window below so the viewer
			// covers the screen.
			width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
			height = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

			// A fresh dialog on every call; the previous viewer is not dismissed here, only
			// dropped from the field.
			attachmentdialog = new Dialog(getActivity());
			attachmentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			attachmentdialog.setCancelable(true);
			attachmentdialog.setContentView(R.layout.inbox_attachmentshow_dialog);
			attachmentdialog.setCanceledOnTouchOutside(true);

			TextView closebtn = (TextView) attachmentdialog.findViewById(R.id.closebutton);
			mProgressBarRate= (ProgressBar)attachmentdialog.findViewById(R.id.progressBar);
			mProgressBarHorizontal = (ProgressBar) attachmentdialog.findViewById(R.id.progressBarHorizontal);

			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			// copyFrom keeps the dialog's other window attributes so that only width and height
			// change.
			lp.copyFrom(attachmentdialog.getWindow().getAttributes());
			lp.width = width;
			lp.height = height;
			attachmentdialog.getWindow().setAttributes(lp);
			attachmentdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			closebtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					attachmentdialog.dismiss();
				}
			});
			final LinearLayout layParentVideo=(LinearLayout)attachmentdialog.findViewById(R.id.selectedattachmentlayout);
			final WebView wv = (WebView) attachmentdialog.findViewById(R.id.viewbillwebview);
			wv.setBackgroundColor(Color.WHITE);
			// JavaScript, zoom, DOM storage and wide viewport are on; file access is off and mixed
			// HTTP content on HTTPS pages is never loaded.
			wv.getSettings().setJavaScriptEnabled(true);
			wv.getSettings().setPluginState(WebSettings.PluginState.ON);
			wv.getSettings().setBuiltInZoomControls(true);
			wv.getSettings().setSupportZoom(true);
			wv.getSettings().setAllowFileAccess(false);
			wv.getSettings().setLoadWithOverviewMode(true);
			wv.getSettings().setUseWideViewPort(true);
			wv.setWebChromeClient(new CustomWebChromeClient());
			wv.setWebViewClient(new WebViewClient());
			// setWebViewClient keeps only the last client, so Callback is the one in effect.
			wv.setWebViewClient(new Callback());
			wv.getSettings().setDomStorageEnabled(true);
			wv.getSettings().setLoadsImagesAutomatically(true);
			wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

			// Image path: the WebView is shown and both progress bars stay visible until
			// CustomWebChromeClient reports 100.
			if(item.isImage()) {
				wv.setVisibility(View.VISIBLE);
				layParentVideo.setVisibility(View.GONE);
				mProgressBarRate.setVisibility(View.VISIBLE);
				mProgressBarHorizontal.setVisibility(View.VISIBLE);
				String strPathValParam="&Path=Notification";
				// Names already containing "&Path=Notification" are loaded with no extra headers;
				// any other name takes the branch that attaches stored login data.
				if(item.getAttachmentName().contains(strPathValParam)){
					wv.loadUrl(Utils.createImageUrl(item.getAttachmentName(), "Notification",getResources().getInteger(R.integer.efficiency_image_size),getAttachmentguid));
				}else {
					// loadUrl(url, headers) sends these entries as extra HTTP request headers:
					// auth_token, userid, AccountNumber and isMobile set to the string "true".
					Hashtable<String, String> hashmap = new Hashtable<String, String>();
					String userid = SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID());
					String accountnumber = SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
					String strsessionToken = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getSessionToken());
					String strloginToken = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken());
					String credentials = Base64.encodeToString(strsessionToken.getBytes(), Base64.NO_WRAP);

					hashmap.put("auth_token", strloginToken);
					hashmap.put("userid", userid);
					hashmap.put("AccountNumber", accountnumber);
					hashmap.put("isMobile",String.valueOf(true));
					wv.loadUrl(Utils.createImageUrl(item.getAttachmentName(), "Notification", getResources().getInteger(R.integer.efficiency_image_size),getAttachmentguid), hashmap);
				}
			} else if(item.isVideo()){
				wv.setVisibility(View.GONE);
				layParentVideo.setVisibility(View.VISIBLE);
				RelativeLayout videoLayout=new RelativeLayout(getActivity());
				videoLayout.setBackgroundColor(Color.WHITE);
				final VideoView videoview = new VideoView(getActivity());
				final ImageView replay = new ImageView(getActivity());
				final TextView loading = new TextView(getActivity());
				loading.setTextColor(Color.WHITE);
				loading.setTextSize(50);
				// Replay and label start hidden; player events show them.
				replay.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);

				RelativeLayout.LayoutParams videoviewRelativeLayoutParam =new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
				videoviewRelativeLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				videoviewRelativeLayoutParam.setMargins(2, 2, 2, 2);
				videoLayout.addView(videoview,videoviewRelativeLayoutParam);

				RelativeLayout.LayoutParams replayRelativeLayoutParam =new RelativeLayout.LayoutParams(200,200);
				replayRelativeLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				videoLayout.addView(replay,replayRelativeLayoutParam);

				RelativeLayout.LayoutParams loadingRelativeLayoutParam =new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				loadingRelativeLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				videoLayout.addView(loading,loadingRelativeLayoutParam);

				// Anchored to the VideoView so the playback controls appear over it.
				final MediaController mediaController = new MediaController(getActivity());
				mediaController.setAnchorView(videoview);


				// Uses the two-argument createImageUrl form, unlike the image path, which also
				// passes a size and the guid.
				Uri video = Uri.parse(Utils.createImageUrl(item.getAttachmentName(), "Notification"));
				SLog.d(TAG,"Video url "+GlobalAccess.getInstance().getDynamicUrl().getImageUrl()+getGlobalvariables().ImageName+item.getAttachmentName());
				videoview.setMediaController(mediaController);
				videoview.setVideoURI(video);
				videoview.setClickable(true);
				videoview.setSoundEffectsEnabled(true);
				mProgressBarRate.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				// Playback starts as soon as the player is prepared; buffering and completion
				// listeners are attached to that player only then.
				videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(final MediaPlayer mp) {
						mp.start();
						mProgressBarRate.setVisibility(View.VISIBLE);
						mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
							@Override
							public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
								mProgressBarRate.setVisibility(View.GONE);
								if(percent == 100){
									loading.setVisibility(View.GONE);
								} else {
									loading.setVisibility(View.VISIBLE);
									loading.setText(percent+"%");
								}
								if (mProgressBarHorizontal != null) {
									mProgressBarHorizontal.setProgress(percent);
									if(percent == 100){
										mProgressBarHorizontal.setVisibility(View.GONE);
									} else {
										mProgressBarHorizontal.setVisibility(View.VISIBLE);
									}
								}
							}
						});

						// After playback ends a replay image appears; tapping it calls start again
						// on the same player and hides the image.
						mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer player) {
								replay.setVisibility(View.VISIBLE);
								replay.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mp.start();
										replay.setVisibility(View.GONE);
									}
								});
							}
						});
					}
				});
				// Added to a dialog that was just created, so the container holds only this one
				// video layout.
				layParentVideo.addView(videoLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}else {
				// Fallback path: other files load in the WebView with the two-argument URL and no
				// extra headers.
				wv.setVisibility(View.VISIBLE);
				layParentVideo.setVisibility(View.GONE);
				mProgressBarRate.setVisibility(View.VISIBLE);
				mProgressBarHorizontal.setVisibility(View.VISIBLE);

				wv.loadUrl(Utils.createImageUrl(item.getAttachmentName(), "Notification"));
			}
			attachmentdialog.show();
		}
		catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Maps WebView page progress onto the viewer's bars: at 65 the horizontal bar shows 65, and at
	 * 100 both bars are hidden.
	 */
	private class CustomWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {

			try {
                if (progress == 100) {
					// The null checks cover progress events that arrive before any viewer has
					// assigned the bar fields.
					if(mProgressBarRate!=null)
					mProgressBarRate.setVisibility(View.GONE);
                }
				if (mProgressBarHorizontal != null) {
					mProgressBarHorizontal.setProgress(progress);
                    if(progress == 100){
						mProgressBarHorizontal.setVisibility(View.GONE);
                    } else {
						mProgressBarHorizontal.setVisibility(View.VISIBLE);
                    }
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onProgressChanged(view, progress);
		}
	}

	/**
	 * Returning false lets the WebView load followed links itself, inside the viewer, rather than
	 * handing them to another app.
	 */
	private class Callback extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return (false);
		}

	}
	/**
	 * Runs only while the viewer is showing, and sizes it to the display again; after a rotation
	 * the new width and height come out swapped.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		try {
			if (attachmentdialog != null && attachmentdialog.isShowing()) {
				int width;
				int height;
				width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
				height = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.copyFrom(attachmentdialog.getWindow().getAttributes());
				lp.width = width;
				lp.height = height;
				attachmentdialog.getWindow().setAttributes(lp);
				attachmentdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * setDefaultVariables is called before super.onCreate, so it runs ahead of the base class's
	 * own creation steps.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setDefaultVariables();
		super.onCreate(savedInstanceState);
	}

	/**
	 * pos indexes detailinboxdataarray and Attachment is passed to every row as its guid; the
	 * dialog is not cancelable, so back presses and outside touches leave it open and only txCross
	 * closes it.
	 */
	public void openAttachmentDialoge(final int pos, String Attachment){
		attachmentsListDialog = new Dialog(getActivity());
		attachmentsListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		attachmentsListDialog.setContentView(R.layout.dialog_attachment);
		attachmentsListDialog.setCancelable(false);

		layAttachment = (LinearLayout) attachmentsListDialog.findViewById(R.id.layAttachment);
		// One row per attachment, in list order; for example [image, video, pdf] gives an image
		// row, a video row and a pdf row.
		for (int i = 0; i < Notification_individual_email_Fragment.detailinboxdataarray.get(pos).getAttachmentLists().size(); i++) {

			if (Notification_individual_email_Fragment.detailinboxdataarray.get(pos).getAttachmentLists().get(i).isImage()){
				addImageOption(Notification_individual_email_Fragment.detailinboxdataarray.get(pos).getAttachmentLists().get(i),Attachment);
			}else if (Notification_individual_email_Fragment.detailinboxdataarray.get(pos).getAttachmentLists().get(i).isVideo()){
				addVideoOption(Notification_individual_email_Fragment.detailinboxdataarray.get(pos).getAttachmentLists().get(i),Attachment);
			}
			else {
				addPdfOption(Notification_individual_email_Fragment.detailinboxdataarray.get(pos).getAttachmentLists().get(i),Attachment);
			}
		}
		attachmentsListDialog.findViewById(R.id.txCross).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				attachmentsListDialog.dismiss();
			}
		});
		// With at least one PDF entry, butsubmit opens the first entry's URL through ACTION_VIEW
		// in another app; with none, the button is hidden.
		if(Notification_individual_email_Fragment.detailinboxdataarray.get(pos).getPdfList().size() > 0) {
			attachmentsListDialog.findViewById(R.id.butsubmit).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Notification_individual_email_Fragment.detailinboxdataarray.get(pos).getPdfList().get(0).getPdfUrl())); //web address
					startActivity(openUrlIntent);
				}
			});
		}
		else{
			attachmentsListDialog.findViewById(R.id.butsubmit).setVisibility(View.GONE);
		}
		// Runs after the rows are added, so they sit inside the layout it is given.
		getGlobalvariables().findAlltexts((ViewGroup) attachmentsListDialog.findViewById(R.id.layNotificationAttachment));
		attachmentsListDialog.show();
	}


}
