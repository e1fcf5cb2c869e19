/*
 * Runs both cases of the update check in one test, in order, on one fake update manager. First a
 * login screen is created while the store offers nothing; then a second login screen is created
 * after an update is published. The check runs when a login screen is set up, so
 * setUpdateAvailable must come before the second setup.
 */
package com.pelnelio.enstar.forceupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.install.model.AppUpdateType;
import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Login.controller.Login_ScreenNew;
import com.pelnelio.enstar.PlayStore;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The update check of the login screen (InAppUpdate, immediate mode), against the store's update
 * service (the library's FakeAppUpdateManager, see PlayStore): no update, the login screen stays
 * as it is; an update out, the next login screen starts the store's immediate update flow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayStore.UpdateFactory.class, PlayStore.ReviewFactory.class})
public class InAppUpdateTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void theLoginScreenStartsTheImmediateUpdateOnlyWhenTheStoreHasOne() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // Starts from a fresh fake with no update published.
        PlayStore.reset(AppTestSupport.context());

        Activity login = AppStart.launch(30_000);
        assertEquals(Login_ScreenNew.class, login.getClass());
        // With nothing published, no flow is shown and the login screen is not finishing.
        assertFalse(PlayStore.updates().isImmediateFlowVisible());
        assertFalse(login.isFinishing());

        // Publishes version code 36 for immediate updates; the login screen already created does
        // not check again on its own.
        PlayStore.updates().setUpdateAvailable(36, AppUpdateType.IMMEDIATE);
        // A new login screen, taken through create, start and resume by setup, runs the check
        // afresh and this time finds the update.
        Robolectric.buildActivity(Login_ScreenNew.class, new Intent(login, Login_ScreenNew.class)).setup();
        assertTrue(PlayStore.updates().isImmediateFlowVisible());
    }
}
