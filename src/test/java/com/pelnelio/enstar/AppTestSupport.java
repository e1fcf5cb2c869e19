package com.pelnelio.enstar;

import android.app.Activity;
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

    /** The first view of a type under root (depth first), or null. */
    public static <T extends View> T findView(View root, Class<T> type) {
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
}
