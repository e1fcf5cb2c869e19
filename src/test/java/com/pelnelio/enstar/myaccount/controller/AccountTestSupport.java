/*
 * Drives the app's account screens from Robolectric tests. Each helper logs in through
 * AppTestSupport, starts or taps into a screen, then hands the activity to AppStart.follow, whose
 * result is the activity in front once the app has settled. Every acting helper returns that
 * activity, so callers must reassign their screen variable after each step, since a tap can open a
 * new activity. The dialog helpers read ShadowDialog's latest dialog, so they only ever see the
 * most recently shown one.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;

import org.robolectric.shadows.ShadowDialog;

/** What the my-account and side-drawer tests share: reaching the screens and working their dialogs. */
public final class AccountTestSupport {

    /**
     * Only static helpers, so there are no instances.
     */
    private AccountTestSupport() {
    }

    /**
     * Logs in and opens the my account screen with the Intent the dashboard's module cell builds
     * (DashboardCellHolder / DashboardGridAdapter: new Intent(activity, Myaccount_Screen.class)).
     */
    public static Activity openMyAccount(String userId, String password) throws Exception {
        Activity dashboard = AppTestSupport.logIn(userId, password);
        // Starts the screen with the same Intent a dashboard cell would build, without going
        // through the grid.
        dashboard.startActivity(new Intent(dashboard, Myaccount_Screen.class));
        // Login plus the account screen's first loads get a longer wait than a single tap does.
        return AppStart.follow(dashboard, 20_000);
    }

    /** Logs in and taps a row of the side menu (SlideMenuHelper's rows, by id). */
    public static Activity openFromSideMenu(String userId, String password, int rowId) throws Exception {
        Activity dashboard = AppTestSupport.logIn(userId, password);
        dashboard.findViewById(rowId).performClick();
        return AppStart.follow(dashboard, 20_000);
    }

    /** Clicks a view of the screen (or of the dialog on top when the screen lacks it) and lets the app run. */
    public static Activity tap(Activity activity, int id) throws Exception {
        View view = activity.findViewById(id);
        // A view that exists but is not shown counts as missing, so a dialog's view with the same
        // id takes its place.
        if (view == null || !view.isShown()) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
                view = dialog.findViewById(id);
            }
        }
        // When neither the screen nor the dialog has the id, view is null here and the call
        // throws. When only a hidden screen view exists, that hidden view is clicked.
        view.performClick();
        return AppStart.follow(activity, 15_000);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The alert dialog showing now, or null. */
    public static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that has already been dismissed, so the isShowing
        // check filters it out.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** The message of the alert showing now ("" when none shows). */
    public static String alertMessage() {
        AlertDialog alert = alert();
        if (alert == null) {
            return "";
        }
        TextView message = alert.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE …) of the alert showing now and lets the app run. */
    public static Activity press(Activity activity, int which) throws Exception {
        // An alert must be showing; with none, alert() returns null and this line throws.
        alert().getButton(which).performClick();
        return AppStart.follow(activity, 15_000);
    }

    public static Activity ok(Activity activity) throws Exception {
        return press(activity, DialogInterface.BUTTON_POSITIVE);
    }
}
