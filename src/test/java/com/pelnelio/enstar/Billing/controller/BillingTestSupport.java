/*
 * Helpers that every billing test builds on. startServer brings up the StandInServer on
 * AppTestSupport.PORT, and openBilling logs in and reaches the billing screen. click, speak,
 * answerDialog and show each act on the screen and then hand over to AppStart.follow with a
 * 20-second limit, returning the activity that follow gives back. Tests must go on with that
 * returned activity, because an action can move to another screen. fragment and row only read what
 * is already there and let nothing run.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;

import org.robolectric.shadows.ShadowDialog;

/** What the billing tests share: the server on the app's port, and the ways into the billing screens. */
final class BillingTestSupport {

    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private BillingTestSupport() {
    }

    /**
     * Starts the stand-in server on the app's port, waiting while another test run on this
     * machine holds the port.
     */
    static StandInServer startServer() throws IOException, InterruptedException {
        // Ten-minute deadline (600,000 ms); with a 2-second pause between tries that allows about
        // 300 attempts.
        long end = System.currentTimeMillis() + 600_000;
        while (true) {
            try {
                // Only BindException is retried; any other IOException from start reaches the
                // caller at once.
                return StandInServer.start(AppTestSupport.PORT);
            } catch (BindException e) {
                // Past the deadline the last BindException is rethrown to the caller instead of
                // looping forever.
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(2_000);
            }
        }
    }

    /** Logs in and opens billing from the dashboard's side menu ("View and pay bill"). */
    static Activity openBilling(String user, String password) throws Exception {
        Activity dashboard = AppTestSupport.logIn(user, password);
        // The side menu row is clicked directly, and follow returns the activity that this click
        // starts, which the tests go on to use as the billing screen.
        dashboard.findViewById(R.id.linear_layout_view_and_pay_bill).performClick();
        return AppStart.follow(dashboard, 20_000);
    }

    /** The fragment shown under a tag. */
    static Fragment fragment(Activity activity, String tag) {
        // Returns null when no fragment carries the tag; the cast requires the activity to be a
        // FragmentActivity.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks a view that the screen shows and lets the app run. */
    static Activity click(Activity activity, View view) throws Exception {
        // isShown needs the view and all its ancestors to be visible and attached, so clicking a
        // hidden control fails with the screen's description rather than firing unseen.
        if (!view.isShown()) {
            throw new AssertionError("Not shown: " + view + "\n" + AppStart.describe(activity));
        }
        view.performClick();
        return AppStart.follow(activity, 20_000);
    }

    /**
     * Says a phrase to the screen's microphone button: the speech recognizer the app starts
     * answers with the phrase (BaseActivity's voice commands).
     */
    static Activity speak(Activity activity, String phrase) throws Exception {
        activity.findViewById(R.id.iv_microphone).performClick();
        // Robolectric records the click's startActivityForResult without running it; reading it
        // here both gets the recognizer intent and consumes it, so the microphone must be clicked
        // first.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> heard = new ArrayList<>();
        heard.add(phrase);
        // Delivers RESULT_OK to the activity's onActivityResult with EXTRA_RESULTS holding a
        // one-item list, as if the recognizer had heard exactly this phrase.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        return AppStart.follow(activity, 20_000);
    }

    /** Clicks a button of the dialog on top (android.R.id.button1 is the positive one) and lets the app run. */
    static Activity answerDialog(Activity activity, int buttonId) throws Exception {
        // Takes the most recently shown dialog, so a chain of dialogs is answered one call at a
        // time, each click showing the next one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        return AppStart.follow(activity, 20_000);
    }

    /**
     * Shows a fragment of this part that no screen of the app opens (see the test's note) in the
     * billing screen's content area, the way Billing_Screen shows its own fragments.
     */
    static Activity show(Activity billing, Fragment fragment, String tag) throws Exception {
        ((FragmentActivity) billing).getSupportFragmentManager().beginTransaction()
                .replace(R.id.li_fragmentlayout, fragment, tag).addToBackStack(tag).commit();
        // commit only schedules the transaction, and follow lets it run; the back-stack entry
        // under the tag lets Back pop the fragment off the content area.
        return AppStart.follow(billing, 20_000);
    }

    /** The view of a row of a list, laid out first when the list has not drawn it yet. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // A list built offscreen may have bound no rows yet. Measuring it at exactly 1080 px
            // wide and at most 4000 px high, then laying it out, binds the rows that fit. The
            // position must exist in the adapter and fall within those 4000 pixels for the second
            // lookup to find it.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }
}
