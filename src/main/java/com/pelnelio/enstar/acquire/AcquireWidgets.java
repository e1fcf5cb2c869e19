/*
 * Keeps one process-wide flag, set by initAcquireObject, that decides whether chat entry views are
 * shown. The visibility methods read that flag for each view they are given. postLoginACtivity
 * marks a BaseActivity as having chat started. The static chatVisibility forwards to the single
 * Companion instance, so every caller shares the same flag.
 */
package com.pelnelio.enstar.acquire;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.pelnelio.kotlin.BaseActivity;

import org.json.JSONObject;

public final class AcquireWidgets {

    /**
     * Starts false, so chat views stay GONE until initAcquireObject runs, and nothing here sets it
     * back.
     */
    private static boolean isChatShown = false;
    public static final Companion Companion = new Companion();

    /**
     * Companion.chatVisibility for Kotlin callers, which reach only static members through the
     * class name (AcquireWidgets.chatVisibility(fab)).
     */
    public static void chatVisibility(View... views) {
        Companion.chatVisibility(views);
    }

    public static final class Companion {

        private Companion() {
        }

        public final void initAcquireObject(Application application, String accountID) {
            isChatShown = true;
        }

        public final void startChat(String name, String email, String ref, JSONObject json) {
        }

        /**
         * A view is shown only when both the shared flag and isVisible are true; any other
         * combination hides it with GONE, which also takes it out of layout.
         */
        public final void chatVisibilityforDashboard(View[] views, boolean isVisible) {
            for (View view : views) {
                if (isChatShown && isVisible) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }

        public final void chatVisibility(View... views) {
            for (View view : views) {
                if (isChatShown) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }

        public final void postLoginACtivity(Activity activity) {
            if (activity instanceof BaseActivity){
                ((BaseActivity)activity).setChatStarted(true);
            }
        }
    }
}
