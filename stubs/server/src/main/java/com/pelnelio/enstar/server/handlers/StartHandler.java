package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.pelnelio.enstar.server.Store.text;

/**
 * The start path (Splash_Screen through LoginAccountManager; LoginParser reads the answers): the
 * GetId token, the master data rows, the pre-login token, the utility's settings ("dynamic URLs",
 * the config row with its time offset), hide/show flags, labels, validation rules, the site
 * (maintenance) status, the version check, and the utility's web pages the settings link to.
 */
public final class StartHandler {
    private static final DateTimeFormatter MDATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private StartHandler() {
    }

    public static void register(Router r) {
        r.add("UserLogin/GetId", Access.OPEN, StartHandler::getId);
        r.add("UserLogin/GetMasterDataStatus", Access.TOKEN, StartHandler::masterData);
        r.add("UserLogin/GenerateToken", Access.TOKEN, StartHandler::generateToken);
        r.add("UserLogin/GetAllUrlInfo", Access.TOKEN, StartHandler::urlInfo);
        r.add("UserLogin/GetSetFeature", Access.TOKEN, StartHandler::features);
        r.add("Multilingual/LoadApplicationLabels", Access.TOKEN, StartHandler::labels);
        r.add("Account/GetSetValidationMob", Access.TOKEN, StartHandler::validation);
        r.add("UserLogin/GetSiteStatus", Access.TOKEN, StartHandler::siteStatus);
        r.add("AppVersion/CheckVersion", Access.OPEN, StartHandler::version);
        r.add("Pages/*", Access.OPEN, StartHandler::page);
    }

    /** POST UserLogin/GetId {} -> {"tokenId","key","saltValue","encryptionKey"} (whole body to LoginParser GET_ID_TAG). */
    static Reply getId(Request q, Store s) {
        Map<String, Object> t = s.issueIdToken();
        t.put("saltValue", com.pelnelio.enstar.server.Crypto.randomToken(16));
        t.put("encryptionKey", com.pelnelio.enstar.server.Crypto.sha256Hex(text(t, "tokenId") + s.dataKey()).substring(0, 32));
        return Reply.raw(t);
    }

    /** Data: [{MasterID, ServiceName, LastUpdated}] (MASTER_URL_TAG). */
    static Reply masterData(Request q, Store s) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : s.rows("masterData", "MasterID", null)) {
            rows.add(Json.map("MasterID", text(m, "MasterID"), "ServiceName", text(m, "ServiceName"), "LastUpdated", text(m, "LastUpdated")));
        }
        return Reply.data(rows);
    }

    /** Body {UserName, Password} of the API client (SecureConstant AUN/AP) -> Data {"Token"} (PRELOGIN_TOKEN_TAG). */
    static Reply generateToken(Request q, Store s) {
        Map<String, Object> client = s.object("client");
        if (!q.param("UserName").equals(text(client, "userName")) || !q.param("Password").equals(text(client, "password"))) {
            return Reply.refuse(s.message("badClient", q.language()));
        }
        return Reply.data(Json.map("Token", s.issuePreloginToken()));
    }

    /**
     * Data {GetUtilityData:[row], GetReadRightRoleData, GetThemeConfiguration, GetMetricSystemData,
     * GetBannerURLInfo} (DYNAMIC_URL_TAG); "{base}" in the utility's values becomes this server's URL.
     */
    static Reply urlInfo(Request q, Store s) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : s.utility().entrySet()) {
            Object v = e.getValue();
            row.put(e.getKey(), v instanceof String ? ((String) v).replace("{base}", q.base) : v);
        }
        List<Object> utility = new ArrayList<>();
        utility.add(row);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("GetUtilityData", utility);
        data.put("GetReadRightRoleData", s.list("roleRights"));
        data.put("GetThemeConfiguration", s.list("themeConfiguration"));
        data.put("GetMetricSystemData", s.list("metricSystem"));
        data.put("GetBannerURLInfo", s.list("banners"));
        return Reply.data(data);
    }

    /**
     * Mode "0": Data {"objFeatureEnable":[{FeatureId, FeatureName, Status, LastUpdated}]}
     * (DYNAMIC_HIDE_SHOW_TAG). Mode "1" with FeatureId and Status ("true"/"false") sets a flag.
     */
    static Reply features(Request q, Store s) {
        if (q.param("Mode").equals("1")) {
            Map<String, Object> f = s.row("features", "FeatureId", q.param("FeatureId"));
            if (f == null) return Reply.refuse(s.message("noSuchFeature", q.language(), q.param("FeatureId")));
            f.put("Status", String.valueOf(Boolean.parseBoolean(q.param("Status"))));
            f.put("LastUpdated", s.stamp());
            s.touchMaster("4");
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : s.rows("features", "FeatureId", null)) {
            rows.add(Json.map("FeatureId", text(f, "FeatureId"), "FeatureName", text(f, "FeatureName"),
                    "Status", text(f, "Status"), "LastUpdated", text(f, "LastUpdated")));
        }
        return Reply.data(Json.map("objFeatureEnable", rows));
    }

    /**
     * Data {"Table":[{ControlGuId, ControlId, ControlText, ErrorMessage, LanguageCode, ModuleGuId,
     * LastUpdated}]}: one row a label and language (DYNAMIC_LABELS).
     * ControlId is the key the screens hand to getControlText (an R.string name).
     */
    static Reply labels(Request q, Store s) {
        List<Object> rows = new ArrayList<>();
        Map<String, Object> master = s.row("masterData", "MasterID", "8");
        String updated = text(master, "LastUpdated");
        for (Map.Entry<String, Object> e : s.object("labels").entrySet()) {
            Map<String, Object> texts = Json.obj(e.getValue());
            String key = e.getKey();
            String module = key.contains("_") ? key.substring(0, key.indexOf('_')) : key;
            for (String lang : s.languages()) {
                String text = labelText(s, key, lang);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ControlGuId", guid(key + "|" + lang));
                row.put("ControlId", key);
                row.put("ControlText", text);
                row.put("ErrorMessage", errorText(s, texts, text, lang));
                row.put("LanguageCode", lang);
                row.put("ModuleGuId", guid("module|" + module));
                row.put("LastUpdated", updated);
                rows.add(row);
            }
        }
        return Reply.data(Json.map("Table", rows));
    }

    /** A label's text in a language: the seed's, else its English text, else the key. */
    public static String labelText(Store s, String key, String lang) {
        Map<String, Object> texts = Json.obj(s.object("labels").get(key));
        String t = texts == null ? "" : text(texts, lang);
        if (t.isEmpty() && texts != null) t = text(texts, "EN");
        return t.isEmpty() ? key : t;
    }

    private static String errorText(Store s, Map<String, Object> texts, String text, String lang) {
        Map<String, Object> err = texts == null ? null : Json.obj(texts.get("Error"));
        if (err != null && !text(err, lang).isEmpty()) return text(err, lang);
        // A label that is already a sentence (a message) is its own error text.
        if (text.endsWith(".") || text.endsWith("?") || text.endsWith("!")) return text;
        return s.message("requiredField", lang, lowerFirst(text));
    }

    private static String lowerFirst(String t) {
        if (t.length() > 1 && Character.isUpperCase(t.charAt(0)) && Character.isLowerCase(t.charAt(1))) {
            return Character.toLowerCase(t.charAt(0)) + t.substring(1);
        }
        return t;
    }

    private static String guid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Body {LanguageCode, LastUpdatedDate} -> Data [{MLControlType, SCPControlType, Min_Length,
     * Max_Length, Type, Mandatory, InvalidErrorMessageEN/ES/FR, …}] (VALIDATION_TAG); a rule's
     * invalid-field texts come from the label its MultiLingual names when the seed has none.
     */
    static Reply validation(Request q, Store s) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> v : s.rows("validation", "MLControlType", null)) {
            Map<String, Object> row = new LinkedHashMap<>(v);
            String label = text(v, "MultiLingual");
            for (String lang : s.languages()) {
                String k = "InvalidErrorMessage" + lang;
                if (text(row, k).isEmpty()) {
                    String name = label.isEmpty() ? text(v, "MLControlType") : lowerFirst(labelText(s, label, lang));
                    row.put(k, s.message("invalidField", lang, name));
                }
            }
            rows.add(row);
        }
        return Reply.data(rows);
    }

    /**
     * Body {offset} (minutes, "+330"/"-540") -> Data {"Table1":[{"Status"}],"Table2":[{MDate,
     * MDuration, MDetail}]} (MAINTAINANCE_TAG). Windows are kept in the utility's local time; the
     * status is "1" during a window, "2" within its notice period before it, else "0"; Table2 holds
     * the current or next window, its MDate given at the asked offset.
     */
    static Reply siteStatus(Request q, Store s) {
        int utilityOffset = s.utilityOffsetMinutes();
        int asked = Store.parseOffset(q.param("offset"), utilityOffset);
        LocalDateTime now = s.localNow(utilityOffset);
        Map<String, Object> next = null;
        LocalDateTime nextStart = null;
        for (Map<String, Object> w : s.rows("maintenance", "Start", null)) {
            LocalDateTime start = LocalDateTime.parse(text(w, "Start"), MDATE);
            LocalDateTime end = start.plusMinutes(number(w, "DurationMinutes"));
            if (end.isAfter(now) && (nextStart == null || start.isBefore(nextStart))) {
                next = w;
                nextStart = start;
            }
        }
        String status = "0";
        List<Object> table2 = new ArrayList<>();
        if (next != null) {
            if (!now.isBefore(nextStart)) status = "1";
            else if (!now.isBefore(nextStart.minusHours(number(next, "NoticeHours")))) status = "2";
            LocalDateTime shown = nextStart.plusMinutes(asked - utilityOffset);
            table2.add(Json.map("MDate", MDATE.format(shown), "MDuration", String.valueOf(number(next, "DurationMinutes")),
                    "MDetail", s.message(text(next, "Detail"), q.language())));
        }
        List<Object> table1 = new ArrayList<>();
        table1.add(Json.map("Status", status));
        return Reply.data(Json.map("Table1", table1, "Table2", table2));
    }

    private static long number(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return Long.parseLong(text(m, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * POST to baseurl_versioncheck {VersionName, ApplicationID, EnvironmentID, PlateformID} (JSON
     * from LoginAccountManager, a form from WebServicesPost.getVersion) -> {"Status":"1"} when the
     * version is at least the platform's minimum, else {"Status":"0"} (APP_VERSION_TAG).
     */
    static Reply version(Request q, Store s) {
        Map<String, Object> p = Json.obj(s.object("appVersions").get(q.param("PlateformID")));
        if (p == null) return Reply.raw(Json.map("Status", "0", "Message", s.message("unknownPlatform", q.language())));
        boolean ok = compareVersions(q.param("VersionName"), text(p, "MinimumVersion")) >= 0;
        return Reply.raw(Json.map("Status", ok ? "1" : "0", "LatestVersion", text(p, "LatestVersion"),
                "Message", ok ? "" : s.message("updateApp", q.language())));
    }

    /** Compares dotted versions part by part; a version that is not one counts as lowest. */
    static int compareVersions(String a, String b) {
        if (!a.matches("\\d+(\\.\\d+)*")) return b.matches("\\d+(\\.\\d+)*") ? -1 : 0;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            long p = k < x.length ? Long.parseLong(x[k]) : 0, r = k < y.length ? Long.parseLong(y[k]) : 0;
            if (p != r) return Long.compare(p, r);
        }
        return 0;
    }

    /** GET Pages/{name}: the utility's page (FAQ, help, terms, privacy …) from the store. */
    static Reply page(Request q, Store s) {
        String name = q.path.substring(q.path.indexOf('/') + 1);
        Map<String, Object> page = Json.obj(s.object("pages").get(name));
        if (page == null) return Reply.error(404, s.message("noSuchPage", q.language(), name));
        String title = text(page, "Title");
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + text(page, "Body") + "</body></html>");
    }
}
