/*
 * Shows a web page inside the app, taking the address and the header title from the launching
 * intent's extras. onCreate first configures the WebView, then installs a client that shows the
 * shared progress dialog when a page starts and hides it when the page finishes. After that it
 * loads the address and makes the back label close the screen. The status bar and top bar colours
 * are applied after the try block.
 */
package com.pelnelio.enstar.Login.controller;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;

public class PrivacyPolicy_Screen extends BaseActivity {
    private static final String TAG = "WebView_Activity";
    /**
     * Stays empty when the intent has no extras, and in that case nothing is loaded.
     */
    private String webUrl = "";
    private WebView webView;
    private TextView tv_modulename,tv_back;
    private String title="";

    /**
     * Silences lint about the JavaScript setting enabled below.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webview);
          webView = (WebView) findViewById(R.id.wb_details);
          tv_modulename=(TextView)findViewById(R.id.tv_modulename);
          tv_back =(TextView) findViewById(R.id.tv_back);
        WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setAllowFileAccess(true);

           webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Paired with onPageStarted: each started load shows the progress dialog and each
                // finished load hides it.
                SCMProgressDialog.hideProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                SCMProgressDialog.showProgressDialog(PrivacyPolicy_Screen.this);

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links clicked in the page load in this same WebView instead of going to another
                // app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        try {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                // Bundle.getString returns null for a key that is absent, so a missing key gives a
                // null address or title.
                webUrl = bundle.getString(Constant.Companion.getWEBURL_KEY());
                title = bundle.getString(Constant.Companion.getTITLE_KEY());
                tv_modulename.setText(title);
                SLog.d(TAG,"webUrl :"+webUrl);
                webView.loadUrl(webUrl);
            }

          tv_back.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    finish();
               }
           });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits outside the try, so the theme colour is still applied if reading the extras threw.
        SCMUtils.setStatusBarColor(this,getSharedpref().loadThemeColor());
        SCMUtils.setToolBarBackground(findViewById(R.id.rel_topbar), this);
    }
}
