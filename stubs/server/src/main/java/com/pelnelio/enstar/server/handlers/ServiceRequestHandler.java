package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Crypto;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Service requests (ServiceRequestActivity and its fragment, ServiceTrackingDetailsActivity;
 * ServiceTrackingManager and ServiceTrackingParser, and the service module of the smart form):
 * the topics a customer can ask about, submitting and saving a request's form, the saved forms and
 * a request's messages. The store's serviceRequests section holds the topics, the submitted
 * requests (each with its messages) and the saved forms; a submitted request also lands in the
 * user's messages (notifications, Type "Services"), where the app's tracking list shows it.
 *
 * <p>Two clients post here: the app's managers (JSON body, Basic credentials, answers in the
 * result/Data envelope) and the smart form's CommonServiceAsyncTaskWebNew (plain JSON body with
 * Token and UserId of the login, answers {"&lt;Method&gt;Result":"&lt;json text&gt;"}).
 */
public final class ServiceRequestHandler {
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DISPLAY = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", java.util.Locale.US);

    private ServiceRequestHandler() {
    }

    public static void register(Router r) {
        r.add("Service/ServiceTopics", Access.OPEN, ServiceRequestHandler::topics);
        r.add("Service/SubmitServiceRequest", Access.OPEN, ServiceRequestHandler::submit);
        r.add("Service/SaveServiceRequest", Access.OPEN, ServiceRequestHandler::save);
        r.add("Service/GetSavedForms", Access.SESSION, ServiceRequestHandler::savedForms);
        r.add("Service/DeleteSavedForms", Access.SESSION, ServiceRequestHandler::deleteSaved);
        r.add("Notification/GetMessageBodyByReferenceId", Access.SESSION, ServiceRequestHandler::details);
    }

    /**
     * {LanguageCode, isPreLogin | IsPreLogin, AccountNumber, UserID}: the topics (before login only
     * those open to new customers), answered in both shapes at once: Data {"Table2":[…]} for the
     * manager and "ServiceTopicsResult" for the smart form.
     */
    static Reply topics(Request q, Store s) {
        boolean preLogin = q.param("isPreLogin").equalsIgnoreCase("true") || q.param("IsPreLogin").equals("1")
                || (SmartHomeHandler.sessionUser(q, s) == null && user(q, s) == null);
        List<Object> rows = new ArrayList<>();
        for (Object o : list(section(s), "topics")) {
            Map<String, Object> t = Json.obj(o);
            if (preLogin && !Boolean.TRUE.equals(t.get("PreLogin"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(t);
            row.remove("PreLogin");
            rows.add(row);
        }
        Map<String, Object> table = Json.map("Table2", rows);
        Map<String, Object> result = Json.map("Status", "1", "Data", table, "Message", "");
        return Reply.raw(Json.map("result", result, "responsestatus", "1", "ServiceTopicsResult", Json.write(table)));
    }

    /**
     * The smart form's submit: {Reason, TemplateTypeId, UserID, AccountNumber, UtilityAccountNumber,
     * MessageBody, ResponseXML, SaveId, Token, UserId …} -> {"SubmitServiceRequestResult":
     * "{Table:[{Status, Message, TrasactionID}]}"}; a form without answers is refused (Status "0").
     * The request gets a number, a first message, a place in the user's messages, and its saved
     * form (SaveId) is done with.
     */
    static Reply submit(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = user(q, s);
        String xml = q.param("ResponseXML");
        if (xml.trim().isEmpty() || !xml.contains("<")) {
            return result("SubmitServiceRequest", Json.map("Table", List.of(Json.map("Status", "0", "Message", s.message("srFormEmpty", lang)))));
        }
        String number = "SR-" + (1000 + list(section(s), "requests").size() + 1);
        String reason = q.param("Reason").isEmpty() ? q.param("Subject") : q.param("Reason");
        java.time.LocalDateTime at = s.localNow(s.utilityOffsetMinutes());
        String now = at.format(CREATED);
        Map<String, Object> message = Json.map("MessageId", number + "-1", "Subject", s.message("srReceivedSubject", lang, number, reason),
                "MessageBody", s.message("srReceivedBody", lang, reason), "MailFrom", "customer.service@enstar.example",
                "MailTo", text(user, "EmailID"), "CreatedDate", at.format(DISPLAY), "CreatedDateDB", now, "IsRead", "0", "IsSaved", "0", "IsTrashed", "0", "IsReply", "0",
                "MessageDetailId", number + "-1");
        Map<String, Object> request = Json.map("TrasactionID", number, "UserID", text(user, "UserID"),
                "AccountNumber", q.param("AccountNumber"), "UtilityAccountNumber", q.param("UtilityAccountNumber"),
                "ReasonName", reason, "TemplateTypeID", q.param("TemplateTypeId"), "RequestTypeId", "1", "Type", "Submitted",
                "Status", "Received", "SavedDate", now, "ResponseXML", xml, "Messages", new ArrayList<>(List.of(message)));
        listOf(section(s), "requests").add(request);
        if (!q.param("SaveId").isEmpty()) list(section(s), "saved").removeIf(o -> text(Json.obj(o), "EncSavedID").equals(q.param("SaveId")));
        if (user != null) {
            // The messages' ids are numbers (the messages screen opens one by its number).
            int last = 0;
            for (Object o : s.list("notifications")) last = Math.max(last, LoginHandler.intOf(text(Json.obj(o), "MessageId"), 0));
            s.list("notifications").add(Json.map("MessageId", String.valueOf(last + 1), "UserID", text(user, "UserID"),
                    "UtilityAccountNumber", q.param("UtilityAccountNumber"), "Folder", "Inbox", "Type", "Services",
                    "Subject", text(message, "Subject"), "Body", text(message, "MessageBody"),
                    "From", s.message("srSender", lang), "Date", s.localNow(s.utilityOffsetMinutes()).format(SHOWN), "Read", false));
        }
        return result("SubmitServiceRequest", Json.map("Table", List.of(Json.map("Status", "1",
                "Message", s.message("srSubmitted", lang, number), "TrasactionID", number))));
    }

    /** The smart form's save: the same body -> {"SaveServiceRequestResult": "<the saved form's number>"}. */
    static Reply save(Request q, Store s) {
        Map<String, Object> user = user(q, s);
        if (user == null) return result("SaveServiceRequest", s.message("srLoginToSave", q.language()));
        String reason = q.param("Reason").isEmpty() ? q.param("Subject") : q.param("Reason");
        Map<String, Object> saved = null;
        for (Object o : list(section(s), "saved")) if (text(Json.obj(o), "EncSavedID").equals(q.param("SaveId"))) saved = Json.obj(o);
        if (saved == null) {
            int n = list(section(s), "saved").size() + 1;
            saved = Json.map("SavedID", String.valueOf(500 + n), "EncSavedID", Crypto.randomToken(12), "UserID", text(user, "UserID"),
                    "UtilityAccountNumber", q.param("UtilityAccountNumber"), "TrasactionID", "");
            listOf(section(s), "saved").add(saved);
        }
        saved.put("ReasonName", reason);
        saved.put("TemplateTypeID", q.param("TemplateTypeId"));
        saved.put("RequestTypeId", "1");
        saved.put("Type", "Saved");
        saved.put("SavedDate", s.localNow(s.utilityOffsetMinutes()).format(SHOWN));
        saved.put("ResponseXML", q.param("ResponseXML"));
        return result("SaveServiceRequest", text(saved, "EncSavedID"));
    }

    /** {UtilityAccountNumber, UserID, RequestTypeId} -> Data [the user's saved forms]. */
    static Reply savedForms(Request q, Store s) {
        String userId = text(SmartHomeHandler.sessionUser(q, s), "UserID");
        List<Object> out = new ArrayList<>();
        for (Object o : list(section(s), "saved")) {
            Map<String, Object> f = Json.obj(o);
            if (!text(f, "UserID").equals(userId)) continue;
            Map<String, Object> row = new LinkedHashMap<>(f);
            row.remove("ResponseXML");
            out.add(row);
        }
        return Reply.data(out);
    }

    /** {AccountNumber, UserID, SaveID}: the user's saved form is deleted; the answer is a message. */
    static Reply deleteSaved(Request q, Store s) {
        String userId = text(SmartHomeHandler.sessionUser(q, s), "UserID");
        boolean removed = list(section(s), "saved").removeIf(o -> text(Json.obj(o), "SavedID").equals(q.param("SaveID"))
                && text(Json.obj(o), "UserID").equals(userId));
        if (!removed) return Reply.refuse(s.message("srNoSavedForm", q.language()));
        return Reply.done(s.message("srSavedFormDeleted", q.language()));
    }

    /**
     * {AccountNumber, UserID, LanguageCode, ReferenceId (the request number), RequestTypeId} ->
     * Data {GetMessageDetail [the request's messages], GetMessageAttachmentDetail [],
     * GetMessageTemplate []}; a request that isn't the user's is refused.
     */
    static Reply details(Request q, Store s) {
        String userId = text(SmartHomeHandler.sessionUser(q, s), "UserID");
        for (Object o : list(section(s), "requests")) {
            Map<String, Object> r = Json.obj(o);
            if (text(r, "TrasactionID").equalsIgnoreCase(q.param("ReferenceId").trim()) && text(r, "UserID").equals(userId)) {
                return Reply.data(Json.map("GetMessageDetail", list(r, "Messages"), "GetMessageAttachmentDetail", new ArrayList<>(),
                        "GetMessageTemplate", new ArrayList<>()));
            }
        }
        return Reply.refuse(s.message("srNoRequest", q.language(), q.param("ReferenceId")));
    }

    // ---- helpers

    /** The user of the request: its Basic session, or the smart form's Token (LoginToken) and UserId. */
    private static Map<String, Object> user(Request q, Store s) {
        Map<String, Object> u = SmartHomeHandler.sessionUser(q, s);
        if (u == null && !q.param("Token").isEmpty()) u = s.sessionUserByLoginToken(q.param("UserId"), q.param("Token"));
        return u;
    }

    private static Reply result(String method, Object value) {
        return Reply.raw(Json.map(method + "Result", value instanceof String ? value : Json.write(value)));
    }

    static Map<String, Object> section(Store s) {
        return s.object("serviceRequests");
    }

    /** The requests a user sent, as the store keeps them (also listed by the service tracking screen). */
    static List<Map<String, Object>> requestsOf(Store s, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(section(s), "requests")) {
            if (text(Json.obj(o), "UserID").equals(userId)) out.add(Json.obj(o));
        }
        return out;
    }

    private static List<Object> list(Map<String, Object> m, String key) {
        List<Object> l = m == null ? null : Json.arr(m.get(key));
        return l == null ? new ArrayList<>() : l;
    }

    private static List<Object> listOf(Map<String, Object> m, String key) {
        List<Object> l = Json.arr(m.get(key));
        if (l == null) {
            l = new ArrayList<>();
            m.put(key, l);
        }
        return l;
    }
}
