/*
 * Drives the chat bot screen from the dashboard's side menu against a local StandInServer.
 * Robolectric's WebView runs no page, so the steps the engine would take are played by hand here.
 * The page is fetched over HTTP, its cookie is stored, and onPageFinished is called. The bot's
 * script interface and link handling are then invoked directly. The second test builds
 * ChatActivity without a server to check link routing, the lenient RedirectionRequest parsing and
 * the cookie lookup of the conversation id.
 */
package com.pelnelio.enstar.chat_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.HostKeyStore;
import com.pelnelio.enstar.Login.controller.Login_ScreenNew;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.Extensions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The chat bot from the side menu: its page from the server (which opens a conversation and
 * hands its id in a cookie), the account data the app gives the page, a redirection request and
 * a phone link from the bot, and the end of the conversation on the server when the session runs
 * out while the chat is open. The web view's engine (loading the page, keeping its cookie,
 * running its script) is played here: Robolectric's WebView runs no page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // The conversation cookie lives in the process-wide CookieManager and is cleared here.
        // Otherwise the next run would read an old conversation id.
        CookieManager.getInstance().removeAllCookies(null);
        AppTestSupport.reset();
    }

    @Test
    public void theChatBotTalksForTheUserAndItsConversationEndsWithTheSession() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.findViewById(R.id.iv_setting_dots).performClick();
        // Idling the main looper lets the opened menu settle before its chatbot row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.linear_layout_chatbot).performClick();
        // AppStart.follow, given 10_000 as its limit, returns the activity the click leads to.
        Activity chat = AppStart.follow(dashboard, 10_000);

        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(AppStart.describe(chat), AppStart.describe(chat).contains("Chat with us"));
        WebView web = chat.findViewById(R.id.wvChat);
        ShadowWebView engine = shadowOf(web);
        // The shadow records the last URL passed to loadUrl. The chat must have loaded the
        // configured chatbot page first.
        String page = engine.getLastLoadedUrl();
        assertEquals(Constant.Companion.getCHATBOT_URL(), page);

        // The engine loads the page and keeps its cookie; the page is then finished.
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        String html;
        try (InputStream in = get.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("virtual assistant"));
        CookieManager.getInstance().setCookie(page, get.getHeaderField("Set-Cookie"));
        // With onPageFinished called by hand, the chat answers by loading a javascript: URL that
        // passes the account data to updateActivityData.
        engine.getWebViewClient().onPageFinished(web, page);
        String data = engine.getLastLoadedUrl();
        assertTrue(data, data.startsWith("javascript:updateActivityData({"));
        // The data is JSON text inside the URL, so the checks match quoted pairs: signed in,
        // service account 300100200 and user id 1001.
        assertTrue(data, data.contains("\"isAuthenticated\":true") && data.contains("\"serviceaccountnumber\":\"300100200\"")
                && data.contains("\"uuId\":\"1001\""));

        // The bot asks for a workflow (no screen is opened for it) and offers the utility's number.
        Object bot = engine.getJavascriptInterface("NiSChatBot");
        bot.getClass().getMethod("onRedirectRequestReceived", String.class).invoke(bot, "{\"workflow\":\"Get a copy of my bill\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // A workflow request opens no screen, so the chat is still not finishing.
        assertFalse(chat.isFinishing());
        // Returning true means the app takes the tel: link itself, starting a dial intent rather
        // than loading it in the page.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, "tel:18005550100"));
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        // The user leaves the app with the chat open; back after the time-out, the chat is ended.
        String conversation = Constant.Companion.getConversationId();
        AppTestSupport.leaveAppFor(chat, Duration.ofMinutes(11));
        // On return after eleven minutes the chat loads endConversation() into the page.
        assertEquals("javascript:endConversation()", engine.getLastLoadedUrl());
        // The expired session then leads to the login screen, with 20_000 as the wait limit.
        Activity login = AppStart.follow(chat, 20_000);

        assertEquals(Login_ScreenNew.class, login.getClass());
        Map<String, Object> row = server.store().row("chatConversations", "UniqueId", conversation);
        // The row found by the cookie's id is marked Ended on the server.
        assertEquals(server.store().dump(), "Ended", row.get("Status"));
    }

    @Test
    public void theBotsLinksOpenTheirAppsAndItsRequestsAndCookiesAreReadLeniently() throws Exception {
        // Called before building the activity, as in the other runs that skip logging in.
        HostKeyStore.install();
        Activity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        WebView web = chat.findViewById(R.id.wvChat);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // An https link is handed to another app through ACTION_VIEW with the same URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.com/outages"));
        Intent browser = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/outages", browser.getDataString());
        // The bill payment link names a module without a screen: nothing opens.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.com/make-payment-check.action?CSRF_TOKEN=<CSRF_TOKEN>"));
        // No intent was started at all, although the link was still consumed.
        assertNull(shadowOf(chat).getNextStartedActivity());
        // Anything else loads in the chat itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "about:blank"));

        // mapWithJSONObject trims the workflow and turns a JSON null module into an empty string.
        RedirectionRequest usage = RedirectionRequest.Companion.mapWithJSONObject(new JSONObject("{\"workflow\":\" Usage \",\"module\":null}"));
        assertEquals(new RedirectionRequest("Usage", ""), usage);
        // Text that is not JSON still gives a request, with an empty workflow.
        assertEquals("", RedirectionRequest.Companion.mapWithJSONObject(Extensions.toJSONObject("not json")).getWorkflow());

        String page = Constant.Companion.getCHATBOT_URL();
        CookieManager.getInstance().setCookie(page, "theme=dark");
        // The conversation id comes only from a cookie named uniqueId. A cookie with another name
        // leaves the id empty.
        assertEquals("", Constant.Companion.getConversationId());
        CookieManager.getInstance().setCookie(page, "uniqueId=abc123");
        assertEquals("abc123", Constant.Companion.getConversationId());
    }
}
