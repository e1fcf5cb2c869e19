/*
 * Logs in against a StandInServer, opens ChatActivity directly, and checks its title, the URL its
 * web view loaded and that back finishes it. The server starts inside the test and stops in
 * tearDown.
 */
package com.pelnelio.enstar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat screen (nothing in the app starts it; the side menu's chat opens chat_view's screen): it
 * opens the chat bot's page (the bot is an outside service; its web view loads nothing under
 * Robolectric) and back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    @Test
    public void theChatScreenOpensTheChatBotsPage() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        // Started with a plain Intent from the dashboard and followed for up to 10 seconds to the
        // screen in front.
        dashboard.startActivity(new Intent(dashboard, ChatActivity.class));
        Activity chat = AppStart.follow(dashboard, 10_000);
        assertEquals(ChatActivity.class, chat.getClass());
        assertEquals("Chat", ((TextView) chat.findViewById(R.id.tv_modulename)).getText().toString());
        // Robolectric's WebView shadow records the last URL loaded, which must be Constant's
        // CHATBOT_URL.
        assertEquals(Constant.Companion.getCHATBOT_URL(), shadowOf((WebView) chat.findViewById(R.id.wv_chat)).getLastLoadedUrl());
        chat.onBackPressed();
        // isFinishing being true shows that back closed the screen.
        assertEquals(true, chat.isFinishing());
    }
}
