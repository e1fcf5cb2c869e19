/*
 * Shows a help page in a WebView. The URL comes from the application's dynamic URL settings or,
 * when the "FROM" argument equals "REGISTRATION" ignoring case, from the registration FAQ URL with
 * the language code added as a query parameter. A progress dialog is shown when each page starts
 * loading and hidden when the page finishes or an error is received. Links load inside the same
 * WebView. The WebView is kept in a static field, so code outside the fragment instance can reach
 * it.
 */
package com.pelnelio.enstar.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public class SideDrawer_Settings_Help_Fragment extends Fragment {
	String languageCode;
	SharedprefStorage sharedpref;
	private ScmDBHelper DBNew = null;
	/**
	 * The field is static, so each new view creation replaces the WebView held there.
	 */
	public static WebView viewhelpwebview;
	String url;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			sharedpref = SharedprefStorage.getInstance(getActivity());
			languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
		} catch (Exception e) {
			e.printStackTrace();
		}
		DBNew = ScmDBHelper.getInstance((getActivity()));
		// This is the default URL, used unless the registration check below replaces it.
		url = GlobalAccess.getInstance().getDynamicUrl().getHelpUrl();
		// If there are no arguments, getArguments() returns null and the call throws. The empty
		// catch then keeps the default help URL.
		try {
			if (getArguments().getString("FROM") != null
					&& getArguments().getString("FROM").equalsIgnoreCase("REGISTRATION")) {
				// For example, language code "fr" gives the FAQ URL followed by
				// "?LanguageCode=fr".
				url = Constant.Companion.getRegistration_FAQ_URL() + "?LanguageCode="+languageCode;
			}
		} catch (Exception e1) {
		}
		View view = inflater.inflate(R.layout.fragment_help, container, false);
		try {
			viewhelpwebview = (WebView) view
					.findViewById(R.id.viewhelpwebview);
			// JavaScript, plugins, built-in zoom controls and zoom support are all turned on for
			// the help pages.
			viewhelpwebview.getSettings().setJavaScriptEnabled(true);
			viewhelpwebview.getSettings().setPluginState(WebSettings.PluginState.ON);
			viewhelpwebview.getSettings().setBuiltInZoomControls(true);
			viewhelpwebview.getSettings().setSupportZoom(true);
			viewhelpwebview.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					SCMProgressDialog.showProgressDialog(getActivity());
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					SCMProgressDialog.hideProgressDialog();
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					SCMProgressDialog.hideProgressDialog();
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Links are loaded in this same WebView
					view.loadUrl(url);
					// The URL is loaded explicitly just above, and returning true tells the
					// WebView the navigation has been handled.
					return true;
				}

			});
			viewhelpwebview.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

}
