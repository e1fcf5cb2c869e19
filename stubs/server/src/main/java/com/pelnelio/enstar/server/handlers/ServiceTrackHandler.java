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
 * The service tracking list (ServiceTrackActivity; NotificationManager.setServiceRequest,
 * NotificationParser GET_SERVICE_REQUEST_TAG): the user's service requests (those the service
 * request screens send, ServiceRequestHandler), then the requests the user sent through the forms
 * (tickets), newest first,
 * with the unread counts of the user's messages by kind.
 */
public final class ServiceTrackHandler {
    private ServiceTrackHandler() {
    }

    public static void register(Router r) {
        r.add("Notification/GetServiceRequest", Access.SESSION, ServiceTrackHandler::requests);
    }

    /** "2024-04-02 10:15:00" -> "04/02/2024". */
    static String usDate(String stamp) {
        return stamp.length() < 10 ? stamp : stamp.substring(5, 7) + "/" + stamp.substring(8, 10) + "/" + stamp.substring(0, 4);
    }

    /**
     * {AccountNumber, PlaceHolderID "3", LanguageCode, UserID, PageIndex, PageSize} -> Data
     * {"objMessageList":[{MessageId, ServiceID, Subject, Reason, StatusDesc, MessageBody,
     * CreatedDate, CreatedDateDB, IsRead, Attachment, UtilityAccountNumber …}],
     * "objGetMessageCount":[{Inbox, Outage, DemandResponse, Service, Billing, ConnectMe,
     * LoginIssues, LeakAlert}]}.
     */
    static Reply requests(Request q, Store s) {
        String[] b = q.basic();
        Map<String, Object> user = s.sessionUser(b[0], b[1]);
        String lang = q.language();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : s.tickets()) {
            if (text(t, "UserID").equals(text(user, "UserID"))) {
                rows.add(Json.map("MessageId", "T" + text(t, "TicketId"), "ServiceID", text(t, "TicketId"), "Subject", text(t, "Topic"),
                        "Reason", text(t, "Topic"), "StatusDesc", s.message("requestReceived", lang), "MessageBody", text(t, "Message"),
                        "Created", text(t, "Created").replace('T', ' '), "IsRead", "0", "Attachment", "",
                        "UtilityAccountNumber", text(t, "UtilityAccountNumber")));
            }
        }
        for (Map<String, Object> r : ServiceRequestHandler.requestsOf(s, text(user, "UserID"))) {
            List<Object> messages = Json.arr(r.get("Messages"));
            Map<String, Object> first = messages == null || messages.isEmpty() ? Json.map() : Json.obj(messages.get(0));
            String created = text(r, "SavedDate").replace('T', ' ');
            rows.add(Json.map("MessageId", text(r, "TrasactionID"), "ServiceID", text(r, "TrasactionID"), "Subject", text(r, "ReasonName"),
                    "Reason", text(r, "ReasonName"), "StatusDesc", text(r, "Status"), "MessageBody", text(first, "MessageBody"),
                    "Created", created.length() > 19 ? created.substring(0, 19) : created, "IsRead", text(first, "IsRead"), "Attachment", "",
                    "UtilityAccountNumber", text(r, "UtilityAccountNumber")));
        }
        rows.sort((x, y) -> text(y, "Created").compareTo(text(x, "Created")));
        List<Object> list = new ArrayList<>();
        int unread = 0;
        for (Map<String, Object> r : rows) {
            String created = text(r, "Created");
            r.remove("Created");
            r.put("CreatedDate", usDate(created));
            r.put("CreatedDateDB", created);
            r.put("PlaceHolderName", "Service");
            if (!text(r, "IsRead").equals("1")) unread++;
            list.add(r);
        }
        int inbox = 0, billing = 0, outage = 0;
        for (Map<String, Object> n : s.rows("notifications", "UserID", text(user, "UserID"))) {
            if (Boolean.TRUE.equals(n.get("IsRead")) || text(n, "IsRead").equals("1")) continue;
            inbox++;
            if (text(n, "Type").equalsIgnoreCase("Billing")) billing++;
            if (text(n, "Type").equalsIgnoreCase("Outages")) outage++;
        }
        List<Object> counts = new ArrayList<>();
        counts.add(Json.map("Inbox", String.valueOf(inbox), "Outage", String.valueOf(outage), "DemandResponse", "0", "Service", String.valueOf(unread),
                "Billing", String.valueOf(billing), "ConnectMe", "0", "LoginIssues", "0", "LeakAlert", "0"));
        return Reply.data(Json.map("objMessageList", list, "objGetMessageCount", counts));
    }
}
