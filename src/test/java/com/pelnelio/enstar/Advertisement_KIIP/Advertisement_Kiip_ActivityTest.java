/*
 * Logs in, opens the ads screen from the dashboard's side menu, then calls the ad values download
 * directly and checks that its callback gets exactly one ad address, and that it is empty. After
 * each test the server is stopped and the app's statics are reset.
 */
package com.pelnelio.enstar.Advertisement_KIIP;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ads screen from the side menu, and the ad service's request (AdvertisementUtils), which
 * names no address (WebServicesPost.GetKiipValues): the screen gets an empty ad address.
 */
@RunWith(RobolectricTestRunner.class)
public class Advertisement_Kiip_ActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void theAdsScreenOpensFromTheSideMenuAndGetsNoAdWithoutAnAdService() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.findViewById(R.id.iv_setting_dots).performClick();
        // Runs the work queued by the menu button's click before the advertisement row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.linear_layout__advertisement).performClick();
        // follow returns the app screen the row started, waiting up to 10 s for the app to settle.
        Activity ads = AppStart.follow(dashboard, 10_000);
        assertEquals(Advertisement_Kiip_Activity.class, ads.getClass());

        List<String> bodyUrls = new ArrayList<>();
        // The callback collects each ad address handed back; the JSON body names only the app.
        AdvertisementUtils.downloadKiipUrlValues(ads, "Loading", bodyUrls::add, new JSONObject().put("app", "enstar"));
        // The answer arrives on the main looper; follow runs it for up to 5 s, and the screen it
        // returns is not needed.
        AppStart.follow(ads, 5_000);
        assertEquals(1, bodyUrls.size());
        // A single call with "" is what the screen gets when the request names no address.
        assertEquals("", bodyUrls.get(0));
    }
}
