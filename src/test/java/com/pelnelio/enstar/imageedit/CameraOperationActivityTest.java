/*
 * Walks the capture flow screen by screen in Robolectric, with native graphics so bitmaps are
 * really drawn and decoded. Robolectric starts no activity on its own. Each hop therefore reads
 * the intent that the previous activity started for a result, through startedForResult, and builds
 * the next activity from it. The child's result is later fed back with receiveResult. The first
 * test follows a photo from the capture dialog to a signed PNG whose pixels are checked. The
 * second drives CameraOperationActivity alone through refused permissions, a cancelled camera and
 * an over-size picture, each on a fresh activity.
 */
package com.pelnelio.enstar.imageedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.HostKeyStore;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.kotlin.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Taking a photo and drawing on it (a signature) as the screens offer it: the capture dialog, the
 * permission prompt, the camera app writing the picture where the app asked, the editor with its
 * strokes, undo and redo, and the edited file handed back to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraOperationActivityTest.ReportingMediaScanner.class)
public class CameraOperationActivityTest {

    /** The device's media scanner: it reports each file it was asked to scan. */
    @Implements(MediaScannerConnection.class)
    public static class ReportingMediaScanner {
        /**
         * Replaces scanFile for every test in this class: it calls the callback at once on the
         * caller's thread, once per path, with a file URI for that path. It skips a null callback
         * and ignores the context and MIME types, so code waiting for a scan completes inside the
         * test.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, Uri.fromFile(new File(path)));
                }
            }
        }
    }

    /**
     * Only the first test starts a server; the second leaves this null, which tearDown allows for.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void aPhotoTakenWithTheCameraIsSignedAndHandedBack() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // This user's screens are shown in Spanish, so the dialog and editor texts below are
        // asserted in that language.
        AppTestSupport.chooseLanguage("ES");
        BaseActivity screen = (BaseActivity) AppTestSupport.logIn("mgarcia", "Invierno#2024");

        // showCameraOptions is called directly on the logged-in screen, and the latest alert
        // dialog is taken as the capture choice.
        screen.showCameraOptions(screen);
        AlertDialog capture = ShadowAlertDialog.getLatestAlertDialog();
        String offer = AppStart.visibleTexts(capture.getWindow().getDecorView()).toString();
        assertTrue(offer, offer.contains("¿Qué desea capturar?") && offer.contains("Foto") && offer.contains("Vídeo"));
        // The neutral button leads to a still photo: the intent it starts for a result must carry
        // request code 11 and is used below to build CameraOperationActivity.
        capture.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling the main looper runs what the click posted before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toCamera = startedForResult(screen);
        assertEquals(11, toCamera.requestCode);

        // The app asks for the camera and storage; the user allows them.
        Activity camera = Robolectric.buildActivity(CameraOperationActivity.class, toCamera.intent).setup().get();
        // The activity asks for its permissions when it is created, and the camera must be among
        // them.
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Granting takes two steps: the application shadow records the grant so later permission
        // checks pass, then the activity's callback is called with PERMISSION_GRANTED for every
        // permission asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // The camera app writes its picture to the file the app named, and reports success.
        ShadowActivity.IntentForResult toCameraApp = startedForResult(camera);
        // Once permitted, the activity hands off with ACTION_IMAGE_CAPTURE and an EXTRA_OUTPUT URI
        // naming where the picture must go.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCameraApp.intent.getAction());
        Uri output = toCameraApp.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A plain 300 by 400 blue picture, so that the stroke and the photo can be told apart by
        // colour afterwards.
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The file behind the content URI the app shared (its FileProvider's cache path).
        assertEquals("content://com.pelnelio.manitoba.FileProvider/cache/", output.toString().replace(output.getLastPathSegment(), ""));
        // The URI's last segment is used as the file name inside the activity's cache directory,
        // and the PNG is written there.
        try (OutputStream out = new FileOutputStream(new File(camera.getCacheDir(), output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera app's success is reported with an empty intent, so the picture reaches the
        // editor only through the file written above.
        shadowOf(camera).receiveResult(toCameraApp.intent, Activity.RESULT_OK, new Intent());

        // The editor shows the photo; the user signs it, takes the stroke back, puts it back and saves.
        ShadowActivity.IntentForResult toEditor = startedForResult(camera);
        // The editor is built from the intent the camera activity started next; follow waits up to
        // 5 s for it to load.
        Activity editor = Robolectric.buildActivity(ImageEditingActivity.class, toEditor.intent).setup().get();
        AppStart.follow(editor, 5_000);
        String buttons = AppStart.visibleTexts(editor.getWindow().getDecorView()).toString();
        assertTrue(buttons, buttons.contains("Deshacer") && buttons.contains("Rehacer") && buttons.contains("Guardar"));
        // The drawing surface is taken as the first child of layoutImage, and the touches below go
        // straight to it.
        View canvas = ((ViewGroup) editor.findViewById(R.id.layoutImage)).getChildAt(0);
        // One diagonal stroke from (40,40) to (140,140); undo removes it and redo restores it, so
        // the saved image must still carry it.
        stroke(canvas, 40, 40, 140, 140);
        editor.findViewById(R.id.btnUndo).performClick();
        editor.findViewById(R.id.btnRedo).performClick();
        editor.findViewById(R.id.btnSave).performClick();
        // The editor may need more main looper work before it finishes; the loop idles and sleeps
        // 50 ms, at most 100 times (about 5 s), stopping once the editor is finishing.
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result intent is passed back unchanged to the camera activity, which must
        // then finish with its own result.
        shadowOf(camera).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // The screen gets the signed file.
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The result names the saved file under filePath; the bytes are read back and decoded to
        // check pixels.
        String path = shadowOf(camera).getResultIntent().getStringExtra("filePath");
        byte[] saved = java.nio.file.Files.readAllBytes(new File(path).toPath());
        Bitmap signed = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        // The stroke runs through its midpoint, (40+140)/2 = 90 on both axes, so pixel (90,90)
        // must be red, while the image's centre pixel must keep the photo's blue.
        assertEquals("the stroke", Color.RED, signed.getPixel(90, 90));
        assertEquals("the photo", Color.BLUE, signed.getPixel(signed.getWidth() / 2, signed.getHeight() / 2));
        assertTrue(shadowOf(camera).getResultIntent().getStringExtra("filename"),
                shadowOf(camera).getResultIntent().getStringExtra("filename").endsWith(".png"));
    }

    @Test
    public void theCameraScreenClosesWhenTheUserSaysNoBacksOutOrThePictureIsTooLarge() throws Exception {
        HostKeyStore.install();
        // This test builds CameraOperationActivity straight from an intent, with no login and no
        // server, and the same intent opens all four cases.
        Context app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, CameraOperationActivity.class).putExtra("action", "camera")
                .putExtra("storage", "external").putExtra("imagename", "");

        // Denied, the system may ask again: the screen closes.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // With the rationale flag set to true, the denial counts as one the system may ask about
        // again, and the screen simply finishes.
        Activity denied = Robolectric.buildActivity(CameraOperationActivity.class, open).setup().get();
        answer(denied, PackageManager.PERMISSION_DENIED);
        assertTrue(denied.isFinishing());

        // Denied for good: the app offers its settings; closing that offer closes the screen.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // With the rationale flag false, the denial is final: the screen offers to open settings,
        // and dismissing that offer with the negative button must finish the screen.
        Activity never = Robolectric.buildActivity(CameraOperationActivity.class, open).setup().get();
        answer(never, PackageManager.PERMISSION_DENIED);
        androidx.appcompat.app.AlertDialog offer = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(offer.getWindow().getDecorView()).contains("Open Settings"));
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(never.isFinishing());

        // Allowed, but the user backs out of the camera app.
        CameraOperationActivity back = Robolectric.buildActivity(CameraOperationActivity.class, open).setup().get();
        answer(back, PackageManager.PERMISSION_GRANTED);
        // After a grant, a cancelled result with request code 4 and no data must close the screen.
        back.onActivityResult(4, Activity.RESULT_CANCELED, null);
        assertTrue(back.isFinishing());

        // An edited picture over the size limit (Constant.MAXFILESIZE MB) is refused.
        File big = new File(app.getCacheDir(), "big.png");
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(big, "rw")) {
            // setLength makes a 6 × 1024 × 1024 = 6,291,456 byte file without writing any
            // contents.
            file.setLength(6L * 1024 * 1024);
        }
        CameraOperationActivity large = Robolectric.buildActivity(CameraOperationActivity.class, open).setup().get();
        // The editor's return is imitated with request code 10101 and the big file's URI under
        // imageuri, so the editor itself is skipped.
        large.onActivityResult(10101, Activity.RESULT_OK, new Intent().putExtra("imageuri", Uri.fromFile(big).toString()));
        AlertDialog tooLarge = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tooLarge.isShowing());
        // The negative button on the refusal must finish the screen with RESULT_CANCELED, so no
        // file is handed back.
        tooLarge.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(large.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(large).getResultCode());
    }

    /** The user's answer to the permission prompt the screen shows. */
    private static void answer(Activity screen, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Every permission asked gets the same answer.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        // Only a grant is recorded on the application shadow, so a denied permission stays denied
        // for later checks.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // The looper is idled so that whatever the callback posts, such as a dialog or finishing,
        // has happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest screen the activity started for a result (the list runs newest first). */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        // Each getNextStartedActivityForResult call removes an entry, so the loop drains the whole
        // queue; it keeps the first entry with a request code of 0 or more, and later calls see
        // only what is started afterwards.
        ShadowActivity.IntentForResult last = null;
        for (ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult(); next != null;
                next = shadowOf(activity).getNextStartedActivityForResult()) {
            if (last == null && next.requestCode >= 0) {
                last = next;
            }
        }
        return last;
    }

    private static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        // The three events share the down time t and are 50 ms apart; the move passes through the
        // midpoint, for example (90,90) for a stroke from (40,40) to (140,140).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
