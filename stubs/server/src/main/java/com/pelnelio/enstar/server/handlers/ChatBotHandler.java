package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Crypto;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * The chat bot (chat_view.ChatActivity): its web page at the chatbot_url string (ChatBot/), which
 * opens a conversation and hands its id to the web view in the "uniqueId" cookie, and the end of a
 * conversation that the app asks for when the user leaves (BaseActivity.checkAndEndChatConversation:
 * GET api/1/ChatBot/EndUserSession?UniqueId=…). Conversations live in the store's
 * "chatConversations" list.
 */
public final class ChatBotHandler {
    private ChatBotHandler() {
    }

    public static void register(Router r) {
        r.add("ChatBot", Access.OPEN, ChatBotHandler::page);
        r.add("api/1/ChatBot/EndUserSession", Access.TOKEN, ChatBotHandler::end);
    }

    /**
     * The chat page: a new open conversation, its id in the uniqueId cookie; the page's script
     * takes the app's updateActivityData(…) and endConversation() calls and reports the end back
     * through the NiSChatBot interface.
     */
    static Reply page(Request q, Store s) {
        String lang = q.language();
        String id = Crypto.randomToken(16);
        s.list("chatConversations").add(Json.map("UniqueId", id, "Status", "Open", "Started", s.stamp()));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Chat</title></head><body>"
                + "<div id=\"log\"><p>" + s.message("chatGreeting", lang) + "</p></div>"
                + "<script>var conversation='" + id + "';"
                + "function updateActivityData(d){window.activity=d;}"
                + "function endConversation(){if(window.NiSChatBot){NiSChatBot.onConversationEnd();}}"
                + "</script></body></html>";
        return Reply.html(html).header("Set-Cookie", "uniqueId=" + id + "; Path=/");
    }

    /** ?UniqueId=… -> Data {UniqueId, Status "Ended"}; an unknown or already ended one is refused. */
    static Reply end(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> c = s.row("chatConversations", "UniqueId", q.param("UniqueId").trim());
        if (c == null || !text(c, "Status").equals("Open")) return Reply.refuse(s.message("noConversation", lang));
        c.put("Status", "Ended");
        c.put("Ended", s.stamp());
        return Reply.data(Json.map("UniqueId", text(c, "UniqueId"), "Status", "Ended"));
    }
}
