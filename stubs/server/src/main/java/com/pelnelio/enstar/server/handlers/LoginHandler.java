package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Logging in (Login_ScreenNew -> LoginAccountManager.doLogin; LoginParser LOGIN_TAG) and the
 * account's credentials (change password, change user id).
 */
public final class LoginHandler {
    /** The fields of a user that go into the login row as they are. */
    private static final String[] USER_FIELDS = {"UserID", "UserName", "FirstName", "LastName", "EmailID", "RoleId",
            "PrimeryContactNumber", "AlternateContactNumber", "MarketPlaceEmailID", "DashboardView", "ThermostatVersion"};
    /** The fields of an account that go into the login row as they are. */
    private static final String[] ACCOUNT_FIELDS = {"AccountNumber", "UtilityAccountNumber", "AccountID", "Addressid", "Address",
            "BPNumber", "MeterType", "CustomerType", "CustomerTypeDesc", "CustomerNo", "CityName", "StateName", "CountryName",
            "TimeZoneId", "PaymentMode", "DefaultPaymentType", "UtilityPackages", "SwipScreen", "TemplateTypeId_HomeBusiness",
            "ModuleId_HomeBusiness", "HomeInfoStatus", "IsShowGallon", "IsShowHCF"};

    private LoginHandler() {
    }

    public static void register(Router r) {
        r.add("UserLogin/ValidateUserLogin", Access.TOKEN, LoginHandler::login);
        r.add("UserLogin/ChangeUsersPassword", Access.SESSION, LoginHandler::changePassword);
        r.add("UserLogin/UpdateUserIdNet", Access.SESSION, LoginHandler::changeUserId);
    }

    /**
     * Body {UserId, password, LoginMode "1"} or {ExternalLoginId, LoginMode "2"} (+ Deviceid,
     * LanguageCode, TimeOffSet, …). A right password: Data {"Table":[one row an account of the
     * user], "Table2":[]} with a new SessionToken and LoginToken; a legacy customer: Data [{AccountID,
     * Username, PrimaryContactNumber}]; anything else is refused with a message.
     */
    static Reply login(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = null;
        if (q.param("LoginMode").equals("2")) {
            String ext = q.param("ExternalLoginId");
            for (Map<String, Object> u : s.users()) {
                List<Object> ids = Json.arr(u.get("ExternalLoginIds"));
                if (!ext.isEmpty() && ids != null && ids.contains(ext)) user = u;
            }
        } else {
            Map<String, Object> u = s.userByName(q.param("UserId"));
            if (u != null && !q.param("password").isEmpty() && q.param("password").equals(text(u, "Password"))) user = u;
        }
        if (user == null) return Reply.refuse(s.message("loginInvalid", lang));
        if (!text(user, "Status").isEmpty() && !text(user, "Status").equalsIgnoreCase("Active")) {
            return Reply.refuse(s.message("loginInactive", lang));
        }
        List<Map<String, Object>> accounts = s.accountsOf(user);
        if (Boolean.TRUE.equals(user.get("Legacy"))) {
            List<Object> legacy = new ArrayList<>();
            for (Map<String, Object> a : accounts) {
                legacy.add(Json.map("AccountID", text(a, "UtilityAccountNumber"), "Username", text(user, "UserName"),
                        "PrimaryContactNumber", text(user, "PrimeryContactNumber")));
            }
            return Reply.data(legacy);
        }
        if (accounts.isEmpty()) return Reply.refuse(s.message("noAccount", lang));
        if (s.languages().contains(lang) && q.has("LanguageCode")) user.put("LanguageCode", lang);
        user.put("LastLogin", s.stamp());
        if (q.has("Deviceid")) user.put("LastDeviceId", q.param("Deviceid"));
        Map<String, Object> session = s.openSession(user);
        List<Object> table = new ArrayList<>();
        for (Map<String, Object> a : accounts) table.add(row(s, user, a, session));
        return Reply.data(Json.map("Table", table, "Table2", new ArrayList<>()));
    }

    /** One row of the login answer, in the keys LoginParser.parseLoginUser reads. */
    static Map<String, Object> row(Store s, Map<String, Object> user, Map<String, Object> account, Map<String, Object> session) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String f : USER_FIELDS) row.put(f, text(user, f));
        for (String f : ACCOUNT_FIELDS) row.put(f, text(account, f));
        row.put("Name", (text(user, "FirstName") + " " + text(user, "LastName")).trim());
        row.put("SessionToken", text(session, "SessionToken"));
        row.put("LoginToken", text(session, "LoginToken"));
        row.put("SaltValue", com.pelnelio.enstar.server.Crypto.sha256Hex(text(session, "SessionToken")).substring(0, 16));
        row.put("IsDefaultAccount", String.valueOf(text(account, "UtilityAccountNumber").equals(text(user, "DefaultAccount"))));
        row.put("LanguageCode", text(user, "LanguageCode").isEmpty() ? "EN" : text(user, "LanguageCode"));
        row.put("IsCSRFirstLogin", Boolean.TRUE.equals(user.get("MustPayOnLogin")) ? "true" : "false");
        Map<String, Object> u = s.utility();
        row.put("Offset", text(u, "TimeOffset"));
        row.put("UptoDecimalPlaces", text(u, "UptoDecimalPlaces"));
        row.put("IsEnableHideShow", text(u, "IsEnableHideShow"));
        row.put("IsModernStyle", Boolean.TRUE.equals(u.get("IsModernStyle")));
        row.put("TokenValue", text(session, "LoginToken"));
        return row;
    }

    /** The user of the session the Basic header names (the route asked for one). */
    static Map<String, Object> sessionUser(Request q, Store s) {
        String[] b = q.basic();
        return b == null ? null : s.sessionUser(b[0], b[1]);
    }

    /**
     * Body {UserID, oldpassword, newpassword, LanguageCode} -> Data [{"Message"}] (CHANGE_PASSWORD);
     * a wrong current password or a new one outside the Password rule is refused.
     */
    static Reply changePassword(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = sessionUser(q, s);
        if (user == null || !text(user, "UserID").equals(q.param("UserID"))) return Reply.error(401, s.message("unauthorized", lang));
        if (!q.param("oldpassword").equals(text(user, "Password"))) return Reply.refuse(s.message("oldPasswordWrong", lang));
        String pw = q.param("newpassword");
        if (pw.equals(text(user, "Password"))) return Reply.refuse(s.message("samePassword", lang));
        if (!passwordFits(s, pw)) return Reply.refuse(s.message("passwordRules", lang));
        user.put("Password", pw);
        s.sendMail(text(user, "EmailID"), s.message("passwordChangedSubject", lang), s.message("passwordChangedBody", lang, text(user, "UserName")));
        List<Object> out = new ArrayList<>();
        out.add(Json.map("Status", "1", "Message", s.message("passwordChanged", lang)));
        return Reply.data(out);
    }

    /** Whether a password meets the "Password" validation rule of the store. */
    public static boolean passwordFits(Store s, String pw) {
        Map<String, Object> rule = s.row("validation", "MLControlType", "Password");
        if (rule == null) return !pw.isEmpty();
        int min = intOf(text(rule, "Min_Length"), 1), max = intOf(text(rule, "Max_Length"), 100);
        if (Boolean.parseBoolean(text(rule, "8-15_Characters"))) {
            min = Math.max(min, 8);
            max = Math.min(max, 15);
        }
        if (pw.length() < min || pw.length() > max) return false;
        if (Boolean.parseBoolean(text(rule, "Alphabet")) && !pw.matches(".*[a-z].*")) return false;
        if (Boolean.parseBoolean(text(rule, "Uppercase")) && !pw.matches(".*[A-Z].*")) return false;
        if (Boolean.parseBoolean(text(rule, "Number")) && !pw.matches(".*\\d.*")) return false;
        return !Boolean.parseBoolean(text(rule, "Special_Character")) || pw.matches(".*[@#$%*!_-].*");
    }

    static int intOf(String t, int fallback) {
        try {
            return Integer.parseInt(t.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Body {UserID, NewUserId, OldUserId, LanguageCode} -> Status 1 with the label text
     * "usereNmeChanged" as Message and no Data (CHANGE_USER_ID_TAG, reported through
     * onInternalServerError; the screen logs out on that very text); refused when the old id is not
     * the user's, the new one is taken or shorter than the UserID rule.
     */
    static Reply changeUserId(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = sessionUser(q, s);
        if (user == null || !text(user, "UserID").equals(q.param("UserID"))) return Reply.error(401, s.message("unauthorized", lang));
        String next = q.param("NewUserId").trim();
        if (!q.param("OldUserId").trim().equalsIgnoreCase(text(user, "UserName"))) return Reply.refuse(s.message("oldUserIdWrong", lang));
        Map<String, Object> rule = s.row("validation", "MLControlType", "UserID");
        if (next.length() < intOf(text(rule, "Min_Length"), 1) || next.length() > intOf(text(rule, "Max_Length"), 100)) {
            return Reply.refuse(s.message("userIdRules", lang));
        }
        Map<String, Object> other = s.userByName(next);
        if (other != null && other != user) return Reply.refuse(s.message("userIdTaken", lang));
        user.put("UserName", next);
        // The screen tells success by the message being its label "usereNmeChanged".
        return Reply.done(StartHandler.labelText(s, "usereNmeChanged", lang));
    }
}
