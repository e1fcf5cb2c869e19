/*
 * Helpers the screen tests share. logIn and fromSideMenu drive the UI through AppStart.follow.
 * waitFor and Answers run the main looper until asynchronous results arrive. The find and click
 * helpers walk view trees for a view by type or by text. Each test's tearDown calls reset after
 * stopping the server, clearing the static state that the app and its libraries keep.
 */
package com.pelnelio.enstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.karumi.dexter.Dexter;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: the stand-in server's port, and the app's singletons reset between tests. */
public final class AppTestSupport {

    /** The port the app's base URLs name (src/main/res/values/strings.xml). */
    public static final int PORT = 8321;

    private AppTestSupport() {
    }

    /**
     * Starts the app from its launcher, logs in on the login screen with the given user id and
     * password, and returns the screen that the app shows then.
     */
    public static Activity logIn(String userId, String password) throws Exception {
        // The screen launch settles on is taken to be the login screen holding both fields.
        Activity login = AppStart.launch(30_000);
        ((EditText) login.findViewById(R.id.et_userid)).setText(userId);
        ((EditText) login.findViewById(R.id.et_userpassword)).setText(password);
        // The login button's request goes to the server; follow waits up to 30 s for the screen
        // that comes next.
        login.findViewById(R.id.rel_login).performClick();
        return AppStart.follow(login, 30_000);
    }

    /** The language the user chose earlier, as the language screen stores it. */
    public static void chooseLanguage(String code) {
        // Installed here too, as in AppStart.launch, since this may run before any launch.
        HostKeyStore.install();
        SharedprefStorage.getInstance(context()).savePreferences(Constant.Companion.getLANGUAGE_CODE(), code);
    }

    /**
     * The user leaves the app with this screen shown (it pauses and stops), time passes, and the
     * user comes back to it (it restarts and resumes).
     */
    public static void leaveAppFor(Activity screen, Duration away) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The callbacks keep Android's order: pause then stop on leaving, then restart, start and
        // resume on coming back.
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        // Advancing the looper's clock by away lets delayed tasks come due while the screen is
        // stopped; e.g. ten minutes runs anything scheduled within ten minutes.
        shadowOf(Looper.getMainLooper()).idleFor(away);
        instrumentation.callActivityOnRestart(screen);
        instrumentation.callActivityOnStart(screen);
        instrumentation.callActivityOnResume(screen);
    }

    /**
     * Closes the local database and forgets the preferences store, which the app keeps in statics
     * that outlive the test's application.
     */
    public static void reset() {
        try {
            // The database of this test's application is closed before the statics that refer to
            // it are cleared.
            ScmDBHelper.getInstance(context()).closeDatabase();
            Field store = SharedprefStorage.class.getDeclaredField("_instance");
            store.setAccessible(true);
            // Setting the static field to null drops the store bound to this test's application.
            store.set(null, null);
            // The progress dialog, the screens of the last screen change (audit), the
            // permission library's pending request and the file provider's folders (of this
            // test's data directory) are kept in statics too.
            SCMProgressDialog.hideProgressDialog();
            // Empty strings clear the source and destination screen names kept for the audit.
            Constant.Companion.setSOURCEMODULE("");
            Constant.Companion.setDESTINATIONMODULE("");
            // Clearing the permission library's static instance drops any pending request left by
            // this test.
            Field dexter = Dexter.class.getDeclaredField("instance");
            dexter.setAccessible(true);
            dexter.set(null, null);
            // The file provider's cache holds roots under this test's data directory; clearing it
            // keeps the next test from reusing those paths.
            Field fileRoots = FileProvider.class.getDeclaredField("sCache");
            fileRoots.setAccessible(true);
            ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A reflection failure means a field name no longer matches; it becomes unchecked so
            // tearDown methods need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run (where the app's answers arrive) until done holds or the time is up. */
    public static boolean waitFor(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Each pass runs 50 ms of the looper's clock and sleeps 20 ms of real time for background
        // threads. The condition is checked before the first pass, so one that already holds
        // returns at once.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The condition is checked once more, so the caller learns whether it held or the time ran
        // out.
        return done.getAsBoolean();
    }

    /**
     * A listener for a manager's requests that keeps what each request got: "data TAG" with the
     * AppData, or "error TAG: message" for onInternalServerError (also a success message),
     * onRequestFormatException and onAPIParsingException.
     */
    public static final class Answers implements OnAPIResponseListener {
        /**
         * got keeps the answers in the order they arrived; data keeps only the last AppData.
         */
        public final List<String> got = new ArrayList<>();
        public AppData data;

        @Override
        public void onAPIResponse(AppData appData, String tag) {
            data = appData;
            got.add("data " + tag);
        }

        @Override
        public void onRequestFormatException(String message, String tag) {
            got.add("error " + tag + ": " + message);
        }

        @Override
        public void onInternalServerError(String message, String tag) {
            got.add("error " + tag + ": " + message);
        }

        @Override
        public void onAPIParsingException(JSONException e, String tag) {
            got.add("error " + tag + ": " + e);
        }

        /** Waits until n answers have come; returns the last one. */
        public String await(int n) throws InterruptedException {
            // waitFor's outcome is ignored: after 20 s this returns whatever has come, which may
            // be fewer than n answers, or null when none came.
            waitFor(() -> got.size() >= n, 20_000);
            return got.isEmpty() ? null : got.get(got.size() - 1);
        }
    }

    /** Presses the positive button (OK) of the alert dialog shown last. */
    public static void pressOk() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The app may show either kind of AlertDialog, and each has its own getButton, hence the
        // two casts; the latest dialog must be one of them.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs what the button's click posted, such as the dialog's dismissal.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first view of a type under root (depth first), or null. */
    public static <T extends View> T findView(View root, Class<T> type) {
        // The root itself is checked first, then its children in order, so the first match in
        // depth-first order wins; hidden views are searched too.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view under root whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        // A match needs a shown view with exactly these characters; a TextView that does not match
        // still has its children searched if it is a group.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the side menu of a screen (the dashboard's menu button) and taps one of its rows; returns the screen shown then. */
    public static Activity fromSideMenu(Activity screen, int rowId) throws Exception {
        // The menu button and the row are clicked one after the other without running the looper
        // in between; follow then waits up to 20 s.
        screen.findViewById(R.id.iv_setting_dots).performClick();
        screen.findViewById(rowId).performClick();
        return AppStart.follow(screen, 20_000);
    }

    /** Taps what shows the text under root: the nearest view that takes clicks (a list row, a button). */
    public static void clickText(View root, String text) {
        View shown = find(root, text);
        if (shown == null) {
            // The error lists the texts that were visible, to show what the screen had instead.
            throw new AssertionError("No \"" + text + "\" shown in " + AppStart.visibleTexts(root));
        }
        View target = shown;
        // Climbs parents until one has a click listener, so a text inside a list row clicks the
        // row; if none has one, the topmost view reached is clicked.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    private static View find(View view, String text) {
        // The search stops at hidden views, so a text under a hidden parent is not found.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog showing now, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is no longer showing counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE …) of the alert showing now. */
    public static void pressAlertButton(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
    }
}
