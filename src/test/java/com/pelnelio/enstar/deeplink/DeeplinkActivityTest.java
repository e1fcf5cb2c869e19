/*
 * Opens the chat from the dashboard's side menu on a local StandInServer and passes a dynamic link
 * to its web view client. The chat decodes the link parameter and starts DeeplinkActivity with
 * that deep link as data. Built from that intent, the screen closes without starting anything. The
 * second test shows that routing depends on the extra set by createIntent. A bare data URI leaves
 * the screen open, while an unrouted page still closes it.
 */
package com.pelnelio.enstar.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.HostKeyStore;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.chat_view.ChatActivity;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A deep link the chat bot offers: the chat reads the dynamic link's deep link and opens
 * DeeplinkActivity with it; that screen routes by the link's last path segment and closes.
 * NavigationUtils.openSelectedModule opens a screen for "CHATBOT" only, so a link to a module
 * (here the bill) opens nothing and the chat stays.
 */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void aDeepLinkFromTheChatIsRoutedAndClosed() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.findViewById(R.id.iv_setting_dots).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.linear_layout_chatbot).performClick();
        Activity chat = AppStart.follow(dashboard, 10_000);
        assertEquals(ChatActivity.class, chat.getClass());

        WebView web = chat.findViewById(R.id.wvChat);
        // The link parameter holds the URL-encoded deep link.
        String link = "https://links.example/?link=https%3A%2F%2Fwww.example.com%2F%23%2FViewBill";
        // Returning true means the chat handles the link. The start comes through once the main
        // looper is idled.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeeplinkActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent's data is the decoded link parameter.
        assertEquals("https://www.example.com/#/ViewBill", opened.getDataString());

        Activity deeplink = Robolectric.buildActivity(DeeplinkActivity.class, opened).setup().get();
        assertTrue(deeplink.isFinishing());
        // The bill route opens no screen, so after closing no further activity was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void onlyALinkHandedInTheExtraIsRouted() {
        HostKeyStore.install();
        Context app = RuntimeEnvironment.getApplication();
        // Only data and no extra: the screen is not routed and stays open.
        Intent bare = new Intent(app, DeeplinkActivity.class).setData(Uri.parse("https://www.example.com/MakePayment"));
        assertFalse(Robolectric.buildActivity(DeeplinkActivity.class, bare).setup().get().isFinishing());

        // createIntent places the dynamic link in the extra. The data path, NoSuchPage, matches no
        // route.
        Intent unknown = DeeplinkActivity.Companion.createIntent(app, "https://links.example/?link=x")
                .setData(Uri.parse("https://www.example.com/NoSuchPage"));
        // Even with no route matched, the screen closes and opens nothing.
        assertTrue(Robolectric.buildActivity(DeeplinkActivity.class, unknown).setup().get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
