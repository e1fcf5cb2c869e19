/*
 * Inflates the chat layout, configures a WebView and loads the chatbot URL each time the view is
 * created. A WebViewClient shows the progress bar when a page starts loading and hides it when the
 * page finishes. When the view goes away the web view is stopped and destroyed, and the field is
 * cleared.
 */
package com.pelnelio.enstar.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;

/**
 * The chat screen of ChatActivity: the chatbot web page (Constant's CHATBOT_URL) in a web view,
 * with a progress bar while a page loads. Links stay inside the web view.
 */
public class Chat_Fragment extends Fragment {
    private WebView wv_chat;
    private ProgressBar pb_chat;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        wv_chat = view.findViewById(R.id.wv_chat);
        pb_chat = view.findViewById(R.id.pb_chat);

        // Cookies are accepted through the shared CookieManager, so the setting applies to every
        // web view in the process, not just this one.
        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings settings = wv_chat.getSettings();
        // JavaScript and DOM storage are turned on for the chat page; the overview-mode and
        // wide-viewport settings fit a wide page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        wv_chat.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pb_chat.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_chat.setVisibility(View.GONE);
            }

            // Returning false makes the web view load every link itself instead of passing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        wv_chat.loadUrl(Constant.Companion.getCHATBOT_URL());
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check means a repeated call does nothing once the field has been cleared.
        if (wv_chat != null) {
            wv_chat.stopLoading();
            wv_chat.destroy();
            wv_chat = null;
        }
        super.onDestroyView();
    }
}
