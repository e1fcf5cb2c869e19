/*
 * Runs the app under Robolectric the way a device would. It creates the manifest's content
 * providers, starts the launcher activity, then keeps running the main looper and starts each app
 * activity that gets launched, until nothing changes for QUIET_MILLIS. Other tests use launch and
 * follow the same way. describe, visibleTexts and writePng read whatever screen follow settles on,
 * and start() chains them and prints the result.
 */
package com.pelnelio.enstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, as Android would do it, under Robolectric: starts the launcher activity that
 * the manifest declares, lets the main looper run (with the app's background work on real threads
 * and its requests to the stand-in server), follows the activities it starts, then prints the
 * screen shown with its visible texts and writes a PNG of it (target/start.png). README's start
 * command runs it with the stand-in server up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** How long the app must stay quiet (no screen started, no work queued) to count as settled. */
    private static final long QUIET_MILLIS = 1_500;

    @Test
    public void start() throws Exception {
        // 30 s is only the upper bound; follow normally returns once the app has been quiet for
        // 1.5 s.
        Activity shown = launch(30_000);
        System.out.println(describe(shown));
        writePng(shown, "target/start.png");
    }

    /** Starts the launcher activity and follows the activities it starts until the app is quiet. */
    public static Activity launch(long timeoutMillis) throws Exception {
        // HostKeyStore.install runs first, ahead of any app code that providers or activities run.
        HostKeyStore.install();
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        // getLaunchIntentForPackage gives the intent for the manifest's launcher activity; start
        // builds it fully before the following begins.
        return follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), timeoutMillis);
    }

    /**
     * Creates the content providers that the manifest declares, as Android does before it starts
     * the app (Robolectric only registers them): e.g. Picasso takes its context from its provider.
     */
    private static void installProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        // A package without providers leaves info.providers null, which becomes an empty loop.
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            // create(provider) hands over the manifest's ProviderInfo, so the provider gets its
            // authority and its onCreate runs.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * Lets the main looper run and starts each activity of the app that the shown one starts, until
     * nothing has happened for a while; returns the activity shown then.
     */
    public static Activity follow(Activity current, long timeoutMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two clocks: end bounds the whole wait, while quietSince is reset whenever something
        // happens. The loop ends at the timeout or after 1.5 s with no new activity and an idle
        // looper; e.g. a screen started at 2.0 s with nothing after it ends the loop near 3.5 s.
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < QUIET_MILLIS) {
            // idleFor runs the tasks due within the next 100 ms of the looper's clock; the short
            // real sleep gives the app's background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // getNextStartedActivity takes the oldest started intent off the application's list,
            // so each intent is started once.
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents for other packages, or without a component, are dropped.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                // Every activity of the app package is built, even one that does not become
                // current, so its own work runs.
                Activity started = start(next);
                // A library's screen (Dexter's transparent permission screen) runs over the app's.
                if (next.getComponent().getClassName().startsWith("com.pelnelio.")) {
                    current = started;
                }
                quietSince = System.currentTimeMillis();
            } else if (busy()) {
                quietSince = System.currentTimeMillis();
            }
        }
        return current;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the component's class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the activity's views are
        // laid out and shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** True while the main looper still has work queued for now. */
    private static boolean busy() {
        return !shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The screen's name, the dialog on top of it if one shows, and the visible texts of both. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            out.append("  ").append(text).append('\n');
        }
        // getLatestDialog is the last dialog created; it is included only while it still shows, so
        // a dismissed one is left out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
                out.append("  ").append(text).append('\n');
            }
        }
        return out.toString();
    }

    /** The non-empty texts and hints of the text views shown under a view. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and their whole subtrees are skipped, since isShown is false under a hidden
        // parent.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field falls back to its hint, so an empty input box is listed by its
            // placeholder.
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            // Texts are trimmed, and one that is blank after trimming is dropped.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        // Children are visited in index order, so texts come out depth first in layout tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen, and the dialog showing over it, into a PNG. */
    public static void writePng(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a decor view that is not yet laid out
        // still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.save();
            // The dialog's window is drawn centred over the screen: a 1080×1920 screen and a
            // 900×600 dialog give a shift of (90, 660). save and restore undo the shift.
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream png = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("PNG: " + path);
    }
}
