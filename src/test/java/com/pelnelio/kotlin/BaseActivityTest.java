/*
 * Signs in with Spanish chosen and uses the resulting Dashboard_Screen as a BaseActivity to
 * exercise its inherited behaviour in order. It opens the side menu and reads the labels, shows
 * and dismisses the progress dialog, then raises the network alert with no active network. Last,
 * it backgrounds the app twice to probe the session time-out. All steps share one activity, so
 * each undoes what it changed (menu, dialogs, network info) before the next. The session must
 * survive 9 minutes and end after 11, leaving the login screen with a Spanish message and an
 * emptied stored user id.
 */
package com.pelnelio.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Login.controller.Login_ScreenNew;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * What every screen inherits from BaseActivity, on the dashboard of a Spanish-speaking user: the
 * side menu's labels (android:tag keys) in the chosen language, the progress dialog, the network
 * alert, and the end of the session when the app stays in the background past the time-out.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void aScreenSpeaksTheChosenLanguageAndTheSessionEndsAfterTheTimeOut() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        AppTestSupport.chooseLanguage("ES");
        Activity shown = AppTestSupport.logIn("mgarcia", "Invierno#2024");
        // describe(shown) is the failure message, so a wrong screen reports what it actually
        // showed.
        assertEquals(AppStart.describe(shown), Dashboard_Screen.class, shown.getClass());
        BaseActivity dashboard = (BaseActivity) shown;

        dashboard.findViewById(R.id.iv_setting_dots).performClick();
        // Idling the main looper lets the menu finish opening before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        String menu = AppStart.visibleTexts(dashboard.getSlideMenuHelper().getSlidingMenu().getMenu()).toString();
        assertTrue(menu, menu.contains("Huella verde") && menu.contains("Vehículos eléctricos"));
        // The menu was opened above, so this toggle closes it before the dialogs are checked.
        dashboard.slidingMenuToggleBase();

        dashboard.showDialog();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(progress.getWindow().getDecorView()).toString(),
                AppStart.visibleTexts(progress.getWindow().getDecorView()).contains("Espere, por favor..."));
        dashboard.dismissDialog();
        assertFalse(progress.isShowing());

        ConnectivityManager network = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the alert, letting the
        // later steps run online again.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        dashboard.networkAlertMessage(dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        String alert = AppStart.describe(dashboard);
        assertTrue(alert, alert.contains("Error de red") && alert.contains("No hay conexión a Internet.") && alert.contains("Aceptar"));
        // The alert is dismissed directly rather than through its button.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(network).setActiveNetworkInfo(online);

        // Nine minutes away leaves the screen open and eleven ends the session, so the time-out
        // lies between the two.
        AppTestSupport.leaveAppFor(dashboard, Duration.ofMinutes(9));
        assertFalse(dashboard.isFinishing());
        AppTestSupport.leaveAppFor(dashboard, Duration.ofMinutes(11));
        // follow waits up to 20 seconds for the app to reach the login screen after the time-out.
        Activity login = AppStart.follow(dashboard, 20_000);

        assertEquals(Login_ScreenNew.class, login.getClass());
        String screen = AppStart.describe(login);
        assertTrue(screen, screen.contains("Su sesión ha caducado. Vuelva a iniciar sesión."));
        // An empty stored user id shows that the time-out also cleared the saved login.
        assertEquals("", SharedprefStorage.getInstance(login).loadPreferences(Constant.Companion.getUSERID()));
    }
}
