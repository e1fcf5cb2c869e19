/*
 * Answers the app's notification endpoints from the store's "notifications" rows, with every route
 * open only to a session. Each handler first resolves the user through DashboardHandler. It then
 * takes either that user's undeleted messages on the requested account through messagesOf, or a
 * single message by id through message. count and inbox only read these messages: count tallies
 * unread, sent, saved and trashed messages, while inbox filters by PlaceHolderID with inFolder,
 * sorts newest first by comparing the Date text, and slices out one page. update and reply write
 * into the message map the store returned: update sets the Trashed, Read, Saved and Deleted flags,
 * and reply appends to the Replies list, which replies creates and puts on the map the first time
 * it is read. Flags are read loosely as Boolean true, "1" or "true", and answers always write them
 * back as the strings "1" or "0".
 */
package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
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
        r.add("Notification/GetInboxMessages", Access.SESSION, NotificationHandler::inbox);
        r.add("Notification/GetMessageBody", Access.SESSION, NotificationHandler::body);
        r.add("Notification/UpdateMessageDetails", Access.SESSION, NotificationHandler::update);
        r.add("Notification/MessageReply", Access.SESSION, NotificationHandler::reply);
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
    /** The folders of the inbox request (PlaceHolderID) that hold one category of messages. */
    private static final Map<String, Object> CATEGORY_FOLDERS = Json.map("1", "Outages", "2", "Connect Me", "3", "Services",
            "4", "Billing", "5", "Demand Response", "13", "Leak Alert");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);

    /** Whether a message belongs in the folder the app asks for (PlaceHolderID). */
    static boolean inFolder(Map<String, Object> m, String folder) {
        boolean trashed = flag(m, "Trashed");
        switch (folder) {
            case "9":
                return trashed;
            case "10":
                return flag(m, "Saved") && !trashed;
            case "8":
                return !replies(m).isEmpty() && !trashed;
            case "11":
                return !trashed;
            case "7":
                return text(m, "Folder").equalsIgnoreCase("Inbox") && !trashed;
            default:
                Object type = CATEGORY_FOLDERS.get(folder);
                return type != null && text(m, "Type").equalsIgnoreCase(String.valueOf(type)) && !trashed;
        }
    }

    static List<Object> replies(Map<String, Object> m) {
        List<Object> r = Json.arr(m.get("Replies"));
        if (r == null) {
            r = new ArrayList<>();
            m.put("Replies", r);
        }
        return r;
    }

    private static String shown(String stamp) {
        try {
            return LocalDateTime.parse(stamp.replace('T', ' '), DashboardHandler.SEED_TIME).format(SHOWN);
        } catch (RuntimeException e) {
            return stamp;
        }
    }

    private static String bit(boolean b) {
        return b ? "1" : "0";
    }

    /** The unread messages by category, in the keys NotiMessageCount reads. */
    private static Map<String, Object> unreadCounts(List<Map<String, Object>> mine) {
        String[][] keys = {{"Inbox", null}, {"Outage", "Outages"}, {"DemandResponse", "Demand Response"}, {"Service", "Services"},
                {"Billing", "Billing"}, {"ConnectMe", "Connect Me"}, {"LoginIssues", "Login Issues"}, {"LeakAlert", "Leak Alert"}};
        Map<String, Object> counts = new LinkedHashMap<>();
        for (String[] k : keys) {
            int n = 0;
            for (Map<String, Object> m : mine) {
                if (!flag(m, "Read") && !flag(m, "Trashed") && text(m, "Folder").equalsIgnoreCase("Inbox")
                        && (k[1] == null || text(m, "Type").equalsIgnoreCase(k[1]))) n++;
            }
            counts.put(k[0], String.valueOf(n));
        }
        return counts;
    }

    /**
     * Body {AccountNumber, PlaceHolderID (7 inbox, 1 outages, 2 connect me, 3 services, 4 billing,
     * 5 demand response, 13 leak alert, 8 sent, 9 trash, 10 saved, 11 all mail), PageIndex,
     * PageSize, LanguageCode, UserID, TimeOffSet} -> Data {objMessageList: [the page's messages,
     * newest first: MessageId, Subject, MessageBody, MailFrom, PlaceHolderName, Reason,
     * CreatedDate, CreatedDateDB, IsRead, IsSaved, IsTrashed, IsReply, Attachment, MessageCount,
     * UtilityAccountNumber], objGetMessageCount: [{Inbox, Outage, Billing, … unread}]}
     * (GET_INBOXMESSAGES_TAG, InboxgridHandler).
     */
    static Reply inbox(Request q, Store s) {
        Map<String, Object> user = DashboardHandler.user(q, s);
        List<Map<String, Object>> mine = messagesOf(q, s, user);
        List<Map<String, Object>> folder = new ArrayList<>();
        for (Map<String, Object> m : mine) if (inFolder(m, q.param("PlaceHolderID"))) folder.add(m);
        folder.sort((a, b) -> text(b, "Date").compareTo(text(a, "Date")));
        int size = Math.max(1, LoginHandler.intOf(q.param("PageSize"), 10));
        int page = Math.max(1, LoginHandler.intOf(q.param("PageIndex"), 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(folder.size(), page * size); i++) {
            Map<String, Object> m = folder.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("MessageId", text(m, "MessageId"));
            row.put("Subject", text(m, "Subject"));
            row.put("MessageBody", text(m, "Body"));
            row.put("MailFrom", text(m, "From"));
            row.put("PlaceHolderName", text(m, "Type"));
            row.put("Reason", text(m, "Type"));
            row.put("CreatedDate", shown(text(m, "Date")));
            row.put("CreatedDateDB", text(m, "Date"));
            row.put("IsRead", bit(flag(m, "Read")));
            row.put("IsSaved", bit(flag(m, "Saved")));
            row.put("IsTrashed", bit(flag(m, "Trashed")));
            row.put("IsReply", bit(!replies(m).isEmpty()));
            row.put("Attachment", "0");
            row.put("MessageCount", String.valueOf(1 + replies(m).size()));
            row.put("UtilityAccountNumber", text(m, "UtilityAccountNumber"));
            rows.add(row);
        }
        List<Object> counts = new ArrayList<>();
        counts.add(unreadCounts(mine));
        return Reply.data(Json.map("objMessageList", rows, "objGetMessageCount", counts));
    }

    /** The user's message the request names (MessageId / MessageID), or null. */
    static Map<String, Object> message(Request q, Store s, Map<String, Object> user) {
        String id = q.has("MessageId") ? q.param("MessageId") : q.param("MessageID");
        for (Map<String, Object> m : s.rows("notifications", "MessageId", id.trim())) {
            if (text(m, "UserID").equals(text(user, "UserID")) && !flag(m, "Deleted")) return m;
        }
        return null;
    }

    /**
     * Body {AccountNumber, MessageId, LanguageCode, Userid, TimeOffSet} -> Data {GetMessageDetail:
     * [the message, then each reply: MessageId, MessageDetailId, Subject, MessageBody, MailFrom,
     * MailTo, CreatedDate, CreatedDateDB, IsRead, IsSaved, IsTrashed, IsReply],
     * GetMessageAttachmentDetail: [], GetMessageTemplate: []} (GET_MESSAGE_BODY_TAG).
     */
    static Reply body(Request q, Store s) {
        Map<String, Object> user = DashboardHandler.user(q, s);
        Map<String, Object> m = message(q, s, user);
        if (m == null) return Reply.refuse(s.message("noSuchMessage", q.language()));
        String me = (text(user, "FirstName") + " " + text(user, "LastName")).trim();
        List<Object> rows = new ArrayList<>();
        rows.add(detail(m, text(m, "MessageId") + "0", text(m, "Subject"), text(m, "Body"), text(m, "From"), me, text(m, "Date")));
        for (Object o : replies(m)) {
            Map<String, Object> r = Json.obj(o);
            rows.add(detail(m, text(r, "MessageDetailId"), "RE: " + text(m, "Subject"), text(r, "Body"), text(r, "From"), text(m, "From"), text(r, "Date")));
        }
        return Reply.data(Json.map("GetMessageDetail", rows, "GetMessageAttachmentDetail", new ArrayList<>(), "GetMessageTemplate", new ArrayList<>()));
    }

    private static Map<String, Object> detail(Map<String, Object> m, String detailId, String subject, String body, String from, String to, String date) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("MessageId", text(m, "MessageId"));
        row.put("MessageDetailId", detailId);
        row.put("Subject", subject);
        row.put("MessageBody", body);
        row.put("MailFrom", from);
        row.put("MailTo", to);
        row.put("CreatedDate", shown(date));
        row.put("CreatedDateDB", date);
        row.put("IsRead", bit(flag(m, "Read")));
        row.put("IsSaved", bit(flag(m, "Saved")));
        row.put("IsTrashed", bit(flag(m, "Trashed")));
        row.put("IsReply", bit(!replies(m).isEmpty()));
        return row;
    }

    /**
     * Body {AccountNumber, MessageID[, MessageDetailId][, IsTrashed][, IsRead][, IsSaved][, IsDelete],
     * LanguageCode, UserId}: the flags sent are set ("1" on, "0" off; IsDelete "1" deletes) -> Data
     * {UpdateMessageDetailsMobResult: [{Updated "1"}]} (UPDATE_MESSAGE_DETAILS_TAG).
     */
    static Reply update(Request q, Store s) {
        Map<String, Object> user = DashboardHandler.user(q, s);
        Map<String, Object> m = message(q, s, user);
        if (m == null) return Reply.refuse(s.message("noSuchMessage", q.language()));
        String[][] flags = {{"IsTrashed", "Trashed"}, {"IsRead", "Read"}, {"IsSaved", "Saved"}, {"IsDelete", "Deleted"}};
        for (String[] f : flags) {
            if (!q.param(f[0]).isEmpty()) m.put(f[1], q.param(f[0]).equals("1") || q.param(f[0]).equalsIgnoreCase("true"));
        }
        List<Object> out = new ArrayList<>();
        out.add(Json.map("Updated", "1"));
        return Reply.data(Json.map("UpdateMessageDetailsMobResult", out));
    }

    /**
     * Body {CreatedBy, MessageID, MessageBody, AttachmentName, LanguageCode, UserID}: the reply
     * joins the message's thread (and the Sent folder) -> Data {MsgReplyMobResult: [{Updated "1",
     * MessageDetailId}]} (MSG_REPLY_TAG); an empty reply or an unknown message is refused.
     */
    static Reply reply(Request q, Store s) {
        Map<String, Object> user = DashboardHandler.user(q, s);
        Map<String, Object> m = message(q, s, user);
        if (m == null) return Reply.refuse(s.message("noSuchMessage", q.language()));
        String text = q.param("MessageBody").trim();
        if (text.isEmpty()) return Reply.refuse(s.message("replyEmpty", q.language()));
        List<Object> thread = replies(m);
        String detailId = text(m, "MessageId") + (thread.size() + 1);
        thread.add(Json.map("MessageDetailId", detailId, "Body", text, "AttachmentName", q.param("AttachmentName"),
                "From", (text(user, "FirstName") + " " + text(user, "LastName")).trim(), "Date", s.stamp().replace('T', ' ')));
        List<Object> out = new ArrayList<>();
        out.add(Json.map("Updated", "1", "MessageDetailId", detailId));
        return Reply.data(Json.map("MsgReplyMobResult", out));
    }
}
