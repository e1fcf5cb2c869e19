package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.util.List;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Screen audit: the screen a user opens, recorded in the store's "audit" list. Two ways in:
 * BaseActivity.onResume through LoginAccountManager.setAuditInformatiom (Manager, session Basic
 * auth, tag SET_AUDIT_TAG) and AuditService through WebServicesPost.setAudit (UserID and Token
 * headers of the login, or the pre-login Token).
 */
public final class AuditHandler {
    private static final String[] FIELDS = {"UserID", "AccountNumber", "ScreenName", "DestinationURL", "OS", "OSName",
            "OSVersion", "ScreenResolution", "CountryCode", "CountryName", "Browser"};

    private AuditHandler() {
    }

    public static void register(Router r) {
        r.add("AuditInformation/SetAuditInformation", Access.SESSION, AuditHandler::screen);
        r.add("Common/SetAuditInformation", Access.OPEN, AuditHandler::service);
    }

    /**
     * Body {UserID, AccountNumber, ScreenName (module id), DestinationURL (the screen's class), OS,
     * OSVersion, …} -> Data {AuditId}; refused when the body names another user than the
     * session's, or no screen.
     */
    static Reply screen(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = s.sessionUser(q.basic()[0], q.basic()[1]);
        if (!q.param("UserID").equals(text(user, "UserID"))) return Reply.refuse(s.message("unauthorized", lang));
        if (q.param("DestinationURL").trim().isEmpty()) return Reply.refuse(s.message("auditNoScreen", lang));
        return Reply.data(Json.map("AuditId", record(q, s, "App")));
    }

    /**
     * Body {UserID, AccountNumber, ScreenName, OS, OSVersion, ScreenResolution, OSName} (all text)
     * -> {"SetAuditInformationResult":"{\"Status\":\"1\",\"AuditId\":…}"}; with the UserID and
     * Token headers of a live login, or the pre-login Token header; else HTTP 401.
     */
    static Reply service(Request q, Store s) {
        String lang = q.language();
        String token = q.header("Token");
        boolean loggedIn = !q.header("UserID").isEmpty() && s.sessionUserByLoginToken(q.header("UserID"), token) != null;
        if (!loggedIn && !s.preloginTokenValid(token)) return Reply.error(401, s.message("unauthorized", lang));
        if (loggedIn && !q.param("UserID").equals(q.header("UserID"))) return Reply.error(401, s.message("unauthorized", lang));
        if (q.param("ScreenName").trim().isEmpty()) {
            return Reply.raw(Json.map("SetAuditInformationResult", Json.write(Json.map("Status", "0", "Message", s.message("auditNoScreen", lang)))));
        }
        String id = record(q, s, "Service");
        return Reply.raw(Json.map("SetAuditInformationResult", Json.write(Json.map("Status", "1", "AuditId", id))));
    }

    private static String record(Request q, Store s, String source) {
        List<Object> audit = s.list("audit");
        String id = String.valueOf(audit.size() + 1);
        Map<String, Object> row = Json.map("AuditId", id, "Source", source, "Recorded", s.stamp());
        for (String f : FIELDS) if (q.has(f)) row.put(f, q.param(f));
        audit.add(row);
        return id;
    }
}
