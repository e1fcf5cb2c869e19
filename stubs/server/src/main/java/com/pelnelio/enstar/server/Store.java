package com.pelnelio.enstar.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data: a copy of the seed file (users, accounts, bills, payments, usage, outages,
 * messages, programs, labels, hide/show flags, validation rules, maintenance, master data rows …)
 * that the handlers read and change, plus what only lives while the server runs: the GetId and
 * pre-login tokens handed out, the sessions opened at login, the mails "sent" (outbox) and the
 * support requests taken (tickets). Handlers run one at a time (the server locks the store around
 * each request), so nothing here locks again.
 */
public final class Store {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Map<String, Object> db;
    private Clock clock = Clock.systemUTC();
    /** GetId tokens: tokenId -> {key, expires}. */
    private final Map<String, Map<String, Object>> idTokens = new LinkedHashMap<>();
    /** Pre-login tokens (GenerateToken) -> expiry. */
    private final Map<String, Instant> preloginTokens = new LinkedHashMap<>();
    /** Bearer access tokens (token route) -> expiry. */
    private final Map<String, Instant> accessTokens = new LinkedHashMap<>();
    /** Sessions: SessionToken -> {UserID, LoginToken, expires}. */
    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    private final List<Map<String, Object>> outbox = new ArrayList<>();
    private final List<Map<String, Object>> tickets = new ArrayList<>();

    public Store(Map<String, Object> seed) {
        this.db = Json.obj(Json.copy(seed));
    }

    public static Store fromJson(String json) {
        return new Store(Json.obj(Json.parse(json)));
    }

    /** The seed file given by path, or the seed.json beside the server classes when path is null. */
    public static Store load(String path) throws IOException {
        if (path != null && !path.isEmpty()) return fromJson(Files.readString(Path.of(path), StandardCharsets.UTF_8));
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            return fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    // ---- time

    public Instant now() {
        return clock.instant();
    }

    /** For tests: move the server's time. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public String stamp() {
        return STAMP.format(LocalDateTime.ofInstant(now(), ZoneOffset.UTC));
    }

    /** The utility's time offset in minutes ("-540", "+330"), from the utility block. */
    public int utilityOffsetMinutes() {
        return parseOffset(text(utility(), "TimeOffset"), 0);
    }

    public static int parseOffset(String offset, int fallback) {
        try {
            return Integer.parseInt(offset.trim().replace("+", ""));
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Local time at the given offset (minutes east of UTC). */
    public LocalDateTime localNow(int offsetMinutes) {
        return LocalDateTime.ofInstant(now(), ZoneOffset.ofTotalSeconds(offsetMinutes * 60));
    }

    // ---- generic access

    /** A top-level list of the store (created empty when missing). */
    public List<Object> list(String name) {
        List<Object> l = Json.arr(db.get(name));
        if (l == null) {
            l = new ArrayList<>();
            db.put(name, l);
        }
        return l;
    }

    /** A top-level object of the store (created empty when missing). */
    public Map<String, Object> object(String name) {
        Map<String, Object> m = Json.obj(db.get(name));
        if (m == null) {
            m = new LinkedHashMap<>();
            db.put(name, m);
        }
        return m;
    }

    /** The rows of a list whose field equals value (ignoring case). */
    public List<Map<String, Object>> rows(String list, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(list)) {
            Map<String, Object> m = Json.obj(o);
            if (m != null && (value == null || text(m, field).equalsIgnoreCase(value))) out.add(m);
        }
        return out;
    }

    public Map<String, Object> row(String list, String field, String value) {
        List<Map<String, Object>> r = rows(list, field, value);
        return r.isEmpty() ? null : r.get(0);
    }

    public static String text(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public Map<String, Object> utility() {
        return object("utility");
    }

    public String dataKey() {
        return text(object("crypto"), "dataKey");
    }

    // ---- texts

    /** A server message in a language ({0}, {1} … filled from args), English when missing. */
    public String message(String key, String lang, Object... args) {
        Map<String, Object> texts = Json.obj(object("messages").get(key));
        String t = texts == null ? key : text(texts, lang);
        if (t.isEmpty() && texts != null) t = text(texts, "EN");
        for (int k = 0; k < args.length; k++) t = t.replace("{" + k + "}", String.valueOf(args[k]));
        return t;
    }

    public List<String> languages() {
        List<String> l = new ArrayList<>();
        for (Object o : list("languages")) l.add(String.valueOf(o));
        if (l.isEmpty()) l.add("EN");
        return l;
    }

    // ---- master data versions (GetMasterDataStatus)

    /** Marks a master data set (by MasterID) as changed now, so the app fetches it again. */
    public void touchMaster(String masterId) {
        Map<String, Object> row = row("masterData", "MasterID", masterId);
        if (row != null) row.put("LastUpdated", stamp());
    }

    // ---- tokens and sessions

    private int minutes(String key, int fallback) {
        Object v = object("lifetimes").get(key);
        return v instanceof Number ? ((Number) v).intValue() : fallback;
    }

    /** A new GetId token: {key, tokenId}; the key is the API client's name. */
    public Map<String, Object> issueIdToken() {
        String tokenId = Crypto.randomToken(32);
        String key = text(object("client"), "key");
        idTokens.put(tokenId, Json.map("key", key, "expires", now().plusSeconds(60L * minutes("idTokenMinutes", 30))));
        purge();
        return Json.map("key", key, "tokenId", tokenId);
    }

    public boolean tokenValid(String key, String tokenId) {
        Map<String, Object> t = idTokens.get(tokenId);
        return t != null && text(t, "key").equals(key) && now().isBefore((Instant) t.get("expires"));
    }

    public String issuePreloginToken() {
        String token = Crypto.randomToken(40);
        preloginTokens.put(token, now().plusSeconds(60L * minutes("preloginTokenMinutes", 60)));
        return token;
    }

    public boolean preloginTokenValid(String token) {
        Instant e = preloginTokens.get(token);
        return e != null && now().isBefore(e);
    }

    /** An access token for the "bearer" header (the token route): the token, for the configured minutes. */
    public String issueAccessToken() {
        String token = Crypto.randomToken(40);
        accessTokens.put(token, now().plusSeconds(60L * accessTokenMinutes()));
        return token;
    }

    public int accessTokenMinutes() {
        return minutes("accessTokenMinutes", 20);
    }

    public boolean accessTokenValid(String token) {
        Instant e = token == null ? null : accessTokens.get(token);
        return e != null && now().isBefore(e);
    }

    /** Opens a session for a user: {SessionToken, LoginToken}. */
    public Map<String, Object> openSession(Map<String, Object> user) {
        String session = Crypto.randomToken(24);
        String login = Crypto.randomToken(24);
        sessions.put(session, Json.map("UserID", text(user, "UserID"), "LoginToken", login,
                "expires", now().plusSeconds(60L * minutes("sessionMinutes", 60))));
        return Json.map("SessionToken", session, "LoginToken", login);
    }

    /** The user of a live session given UserID and SessionToken (renewing it), or null. */
    public Map<String, Object> sessionUser(String userId, String sessionToken) {
        Map<String, Object> s = sessions.get(sessionToken);
        if (s == null || !text(s, "UserID").equals(userId) || !now().isBefore((Instant) s.get("expires"))) return null;
        s.put("expires", now().plusSeconds(60L * minutes("sessionMinutes", 60)));
        return user(userId);
    }

    /** The user of a live session found by its LoginToken (the Token header of WebServicesPost), or null. */
    public Map<String, Object> sessionUserByLoginToken(String userId, String loginToken) {
        for (Map<String, Object> s : sessions.values()) {
            if (text(s, "LoginToken").equals(loginToken) && text(s, "UserID").equals(userId) && now().isBefore((Instant) s.get("expires"))) {
                return user(userId);
            }
        }
        return null;
    }

    public void closeSessions(String userId) {
        sessions.values().removeIf(s -> text(s, "UserID").equals(userId));
    }

    private void purge() {
        Instant n = now();
        for (Iterator<Map<String, Object>> it = idTokens.values().iterator(); it.hasNext(); ) {
            if (!n.isBefore((Instant) it.next().get("expires"))) it.remove();
        }
    }

    // ---- users and accounts

    public List<Map<String, Object>> users() {
        return rows("users", "UserID", null);
    }

    public Map<String, Object> user(String userId) {
        return row("users", "UserID", userId);
    }

    /** The user whose user name (login id) is the given one, ignoring case. */
    public Map<String, Object> userByName(String userName) {
        return row("users", "UserName", userName.trim());
    }

    public List<Map<String, Object>> usersByEmail(String email) {
        return rows("users", "EmailID", email.trim());
    }

    public Map<String, Object> account(String utilityAccountNumber) {
        return row("accounts", "UtilityAccountNumber", utilityAccountNumber.trim());
    }

    /** The user's accounts, in the order of the user's Accounts list. */
    public List<Map<String, Object>> accountsOf(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> numbers = Json.arr(user.get("Accounts"));
        if (numbers != null) {
            for (Object n : numbers) {
                Map<String, Object> a = account(String.valueOf(n));
                if (a != null) out.add(a);
            }
        }
        return out;
    }

    // ---- what the server "sends" and takes

    /** Records a mail the utility would send. */
    public Map<String, Object> sendMail(String to, String subject, String body) {
        Map<String, Object> m = Json.map("To", to, "Subject", subject, "Body", body, "Sent", stamp());
        outbox.add(m);
        return m;
    }

    public List<Map<String, Object>> outbox() {
        return outbox;
    }

    public Map<String, Object> addTicket(Map<String, Object> ticket) {
        ticket.put("TicketId", String.valueOf(1000 + tickets.size() + 1));
        ticket.put("Created", stamp());
        tickets.add(ticket);
        return ticket;
    }

    public List<Map<String, Object>> tickets() {
        return tickets;
    }

    /** The whole store as JSON (for a look from tests or by hand). */
    public String dump() {
        return Json.write(Json.map("db", db, "outbox", outbox, "tickets", tickets));
    }
}
