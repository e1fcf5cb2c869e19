package com.pelnelio.enstar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.lang.reflect.Field;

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
        Activity login = AppStart.launch(30_000);
        ((EditText) login.findViewById(R.id.et_userid)).setText(userId);
        ((EditText) login.findViewById(R.id.et_userpassword)).setText(password);
        login.findViewById(R.id.rel_login).performClick();
        return AppStart.follow(login, 30_000);
    }

    /** The language the user chose earlier, as the language screen stores it. */
    public static void chooseLanguage(String code) {
        HostKeyStore.install();
        SharedprefStorage.getInstance(context()).savePreferences(Constant.Companion.getLANGUAGE_CODE(), code);
    }

    /**
     * Closes the local database and forgets the preferences store, which the app keeps in statics
     * that outlive the test's application.
     */
    public static void reset() {
        try {
            ScmDBHelper.getInstance(context()).closeDatabase();
            Field store = SharedprefStorage.class.getDeclaredField("_instance");
            store.setAccessible(true);
            store.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the side menu of a screen (the dashboard's menu button) and taps one of its rows; returns the screen shown then. */
    public static Activity fromSideMenu(Activity screen, int rowId) throws Exception {
        screen.findViewById(R.id.iv_setting_dots).performClick();
        screen.findViewById(rowId).performClick();
        return AppStart.follow(screen, 20_000);
    }

    /** Taps what shows the text under root: the nearest view that takes clicks (a list row, a button). */
    public static void clickText(View root, String text) {
        View shown = find(root, text);
        if (shown == null) {
            throw new AssertionError("No \"" + text + "\" shown in " + AppStart.visibleTexts(root));
        }
        View target = shown;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    private static View find(View view, String text) {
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
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE …) of the alert showing now. */
    public static void pressAlertButton(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
    }
}
