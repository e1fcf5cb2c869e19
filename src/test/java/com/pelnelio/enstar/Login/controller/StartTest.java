/*
 * Launches the app under Robolectric and checks the activity the splash chain settles on, its
 * screen text, and the requests received by a StandInServer on AppTestSupport.PORT. Two tests
 * start the server before launching. The third starts none, so nothing answers and the chain stays
 * on the splash screen. tearDown stops whichever server a test started, and it resets
 * AppTestSupport after every test.
 */
package com.pelnelio.enstar.Login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: from the launcher through the splash chain to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Set only by tests that start a server; it stays null in the server-down test, which is why
     * tearDown checks it before stopping.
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
    public void theSplashChainOpensTheLoginScreenInTheChosenLanguage() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        AppTestSupport.chooseLanguage("ES");

        Activity shown = AppStart.launch(30_000);

        assertEquals(Login_ScreenNew.class, shown.getClass());
        String screen = AppStart.describe(shown);
        assertTrue(screen, screen.contains("ID de usuario"));
        assertTrue(screen, screen.contains("Iniciar sesión"));
        // The chosen language must also show on the server side, as a logged request for the
        // application labels.
        assertTrue(server.requests().toString(), server.requests().toString().contains("/Multilingual/LoadApplicationLabels"));
    }

    @Test
    public void theSplashChainAsksForTheFeatureSwitchesOnce() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);

        Activity shown = AppStart.launch(30_000);

        assertEquals(Login_ScreenNew.class, shown.getClass());
        // Counts every logged request whose text contains /GetSetFeature, so a second call
        // anywhere in the chain fails the test.
        long asked = server.requests().stream().filter(r -> r.contains("/GetSetFeature")).count();
        assertEquals(server.requests().toString(), 1, asked);
    }

    @Test
    public void withTheServerDownTheSplashScreenShowsTheServiceAlert() throws Exception {
        Activity shown = AppStart.launch(15_000);

        assertEquals(Splash_Screen.class, shown.getClass());
        String screen = AppStart.describe(shown);
        assertTrue(screen, screen.contains("the service is currently unavailable"));
    }
}
