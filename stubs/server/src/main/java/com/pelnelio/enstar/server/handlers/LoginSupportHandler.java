package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Crypto;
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
 * Login support (LoginSupport_Activity and its LoginHelp_* fragments): the user id sent to the
 * e-mail address on file, a password reset link for a user id, and a free-text request about other
 * sign-in problems. What would be mailed goes to the store's outbox, requests to its tickets.
 */
public final class LoginSupportHandler {
    private LoginSupportHandler() {
    }

    public static void register(Router r) {
        r.add("UserLogin/GetLoginHelp", Access.TOKEN, LoginSupportHandler::forgotUserId);
        r.add("UserLogin/ForgotPassword", Access.TOKEN, LoginSupportHandler::forgotPassword);
        r.add("UserLogin/CreateUserNotification", Access.TOKEN, LoginSupportHandler::otherProblem);
    }

    /**
     * Body {Email, UtilityAccountNumber, Type 2, …} (LOGIN_SUPPORT_TAG; the answer is parsed whole):
     * Status "1" and the user id mailed when one user has that e-mail (and that account, when
     * given); Status "2" when several do and no account number was given (the screen then asks for
     * it); refused when none.
     */
    static Reply forgotUserId(Request q, Store s) {
        String lang = q.language();
        String email = q.param("Email").trim();
        String acno = q.param("UtilityAccountNumber").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> u : email.isEmpty() ? new ArrayList<Map<String, Object>>() : s.usersByEmail(email)) {
            if (acno.isEmpty() || holds(s, u, acno)) found.add(u);
        }
        if (found.isEmpty()) return Reply.refuse(s.message(acno.isEmpty() ? "noUserForEmail" : "noUserForEmailAccount", lang));
        if (found.size() > 1) return Reply.status("2", s.message("severalUsersForEmail", lang));
        Map<String, Object> u = found.get(0);
        s.sendMail(email, s.message("userIdMailSubject", lang), s.message("userIdMailBody", lang, text(u, "UserName")));
        return Reply.status("1", s.message("userIdSent", lang, mask(email)));
    }

    private static boolean holds(Store s, Map<String, Object> user, String acno) {
        for (Map<String, Object> a : s.accountsOf(user)) if (text(a, "UtilityAccountNumber").equalsIgnoreCase(acno)) return true;
        return false;
    }

    /**
     * Body {UserName, UtilityAccountNumber, IsForgotPassword 1, …} (tag "TITLE") -> Data
     * {"Message":[{"Message"}]}: a reset code mailed to the user's address; refused for an unknown
     * user id (or an account number that is not the user's).
     */
    static Reply forgotPassword(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> u = s.userByName(q.param("UserName"));
        String acno = q.param("UtilityAccountNumber").trim();
        if (u == null || (!acno.isEmpty() && !holds(s, u, acno))) return Reply.refuse(s.message("noSuchUser", lang));
        String code = Crypto.randomToken(8);
        u.put("ResetCode", code);
        u.put("ResetRequested", s.stamp());
        s.sendMail(text(u, "EmailID"), s.message("resetMailSubject", lang), s.message("resetMailBody", lang, text(u, "UserName"), code));
        List<Object> msgs = new ArrayList<>();
        msgs.add(Json.map("Message", s.message("resetSent", lang, mask(text(u, "EmailID")))));
        return Reply.data(Json.map("Message", msgs));
    }

    /**
     * Body {Email, MessageBody, UtilityAccountNumber, PlaceHolderId, RequestType} (OTHER_LOGIN_PROBLEM)
     * -> Data [{"Message","TicketId"}]: the request is kept as a ticket and acknowledged by mail.
     */
    static Reply otherProblem(Request q, Store s) {
        String lang = q.language();
        String email = q.param("Email").trim();
        String body = q.param("MessageBody").trim();
        if (email.isEmpty() || !email.contains("@")) return Reply.refuse(s.message("emailInvalid", lang));
        if (body.isEmpty()) return Reply.refuse(s.message("commentMissing", lang));
        Map<String, Object> t = s.addTicket(Json.map("Kind", "LoginProblem", "Email", email, "Message", body,
                "UtilityAccountNumber", q.param("UtilityAccountNumber"), "PlaceHolderId", q.param("PlaceHolderId")));
        s.sendMail(email, s.message("ticketMailSubject", lang, text(t, "TicketId")), body);
        List<Object> out = new ArrayList<>();
        out.add(Json.map("Status", "1", "TicketId", text(t, "TicketId"), "Message", s.message("ticketTaken", lang, text(t, "TicketId"))));
        return Reply.data(out);
    }

    /** j***@example.com */
    static String mask(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }
}
