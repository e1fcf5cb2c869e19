package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * The user's messages (Notification_Screen and its fragments, the dashboard's and bottom bar's
 * counters; NotificationParser, DashBoardParser, InboxgridHandler, InboxdetailHandler read the
 * answers). A message of the store: {MessageId, UserID, UtilityAccountNumber, Folder "Inbox" |
 * "Sent", Type (its category: Billing, Outages, Services, Connect Me, Leak Alert, Demand Response),
 * Subject, Body, Date, Read, Saved, Trashed, Deleted, Replies [{MessageDetailId, Body, From, Date}]}.
 */
public final class NotificationHandler {
    /** The category names of the count answer, as the app's counters read them, by message Type. */
    static final String[][] CATEGORIES = {{"Outages", "Outages"}, {"Billing", "Billing"}, {"Services", "Service"},
            {"Connect Me", "Connect Me"}, {"Leak Alert", "Leak Alert"}, {"Demand Response", "Demand Response"}};

    private NotificationHandler() {
    }

    public static void register(Router r) {
        r.add("Notification/GetNotificationCount", Access.SESSION, NotificationHandler::count);
    }

    /** The user's messages on the account the request names (AccountNumber or UtilityAccountNumber). */
    static List<Map<String, Object>> messagesOf(Request q, Store s, Map<String, Object> user) {
        Map<String, Object> a = DashboardHandler.account(q, s, user);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : s.rows("notifications", "UserID", text(user, "UserID"))) {
            if (a == null || text(m, "UtilityAccountNumber").equals(text(a, "UtilityAccountNumber"))) {
                if (!flag(m, "Deleted")) out.add(m);
            }
        }
        return out;
    }

    static boolean flag(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return Boolean.TRUE.equals(v) || "1".equals(String.valueOf(v)) || "true".equalsIgnoreCase(String.valueOf(v));
    }

    /**
     * Body {AccountNumber, Mode, LanguageCode, UserId} -> Data {Table:[{NName, UnreadStatus}]}: the
     * unread messages of the inbox, of each category, of all mail (not in the trash), and the
     * number of messages sent, saved and in the trash (MAIL_COUNT_TAG, GET_NOTIFICATION_COUNT_TAG…).
     */
    static Reply count(Request q, Store s) {
        Map<String, Object> user = DashboardHandler.user(q, s);
        List<Map<String, Object>> mine = messagesOf(q, s, user);
        int inbox = 0, all = 0, sent = 0, saved = 0, trash = 0;
        int[] byType = new int[CATEGORIES.length];
        for (Map<String, Object> m : mine) {
            boolean unread = !flag(m, "Read");
            if (flag(m, "Trashed")) {
                trash++;
                continue;
            }
            if (flag(m, "Saved")) saved++;
            if (text(m, "Folder").equalsIgnoreCase("Sent")) {
                sent++;
                continue;
            }
            if (!unread) continue;
            all++;
            inbox++;
            for (int i = 0; i < CATEGORIES.length; i++) {
                if (CATEGORIES[i][0].equalsIgnoreCase(text(m, "Type"))) byType[i]++;
            }
        }
        List<Object> table = new ArrayList<>();
        table.add(row("Inbox", inbox));
        for (int i = 0; i < CATEGORIES.length; i++) table.add(row(CATEGORIES[i][1], byType[i]));
        table.add(row("All mail", all));
        table.add(row("Sent", sent));
        table.add(row("Saved", saved));
        table.add(row("Trash", trash));
        return Reply.data(Json.map("Table", table));
    }

    private static Map<String, Object> row(String name, int unread) {
        return Json.map("NName", name, "UnreadStatus", String.valueOf(unread));
    }
}
