/*
 * Shows a web page whose URL and title arrive as intent extras. A progress dialog is shown before
 * loading and stays until the page finishes, and a back label closes the screen. The status bar
 * and toolbar are coloured from the saved theme after the views are set up.
 */
package com.pelnelio.enstar.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
   private WebView webView;
    private TextView tv_modulename, tv_back;
    private String webUrl = "", title = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.wb_details);
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_back = findViewById(R.id.tv_back);
        // JavaScript, DOM storage, windows opened by script, zoom and file access are all turned
        // on for whatever page is loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Shown before any load starts; onPageFinished below is what hides it.
        SCMProgressDialog.showProgressDialog(PrivacyPolicy_Screen.this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                SCMProgressDialog.hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded into this same WebView rather than handed to another app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });
        try {
            Bundle extras = getIntent().getExtras();
            // Without extras nothing is loaded and the title stays as the layout sets it, so
            // onPageFinished never runs to hide the dialog.
            if (extras != null) {
                webUrl = extras.getString(Constant.Companion.getWEBURL_KEY());
                title = extras.getString(Constant.Companion.getTITLE_KEY());
                tv_modulename.setText(title);
                SLog.d(TAG, "webUrl :" + webUrl);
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
        // Runs outside the try, so the colours are applied even if reading the extras or wiring
        // the back label failed.
        SCMUtils.setStatusBarColor(PrivacyPolicy_Screen.this, getSharedpref().loadThemeColor());
        SCMUtils.setToolBarBackground(findViewById(R.id.rel_topbar), this);
    }
}
