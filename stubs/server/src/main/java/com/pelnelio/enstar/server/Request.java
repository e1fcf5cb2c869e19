package com.pelnelio.enstar.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request as the handlers see it: the path (slashes collapsed, no leading or trailing one), the
 * parameters of the query and of the body merged into one case-blind map (the app spells some keys
 * in two cases), and the Basic credentials. Bodies come as JSON objects (Manager), as
 * {"encType"|"EncType":"A","EncQuery":"..."} whose EncQuery is DataEncryptDecrypt("k=v&...") with
 * URL-encoded values (Utils.paramsTojsonObject, WebServicesPost, CommonServiceAsyncTask), as
 * x-www-form-urlencoded forms (AccessTokenManager, the version check) or as raw text.
 */
public final class Request {
    public final String method;
    public final String path;
    public final String body;
    /** The body parsed as JSON (object, array or value), or null when it is not JSON. */
    public final Object json;
    /** True when the body carried an EncQuery. */
    public final boolean encrypted;
    public final Map<String, Object> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, List<String>> headers;
    /** Base URL of this server as the client reached it, e.g. http://127.0.0.1:8321/. */
    public final String base;

    Request(String method, String rawPath, String query, Map<String, List<String>> headers, String body, String dataKey) {
        this.method = method;
        this.headers = headers;
        this.body = body == null ? "" : body;
        this.path = rawPath.replaceAll("/+", "/").replaceAll("^/|/$", "");
        String host = header("Host");
        this.base = "http://" + (host.isEmpty() ? "127.0.0.1" : host) + "/";
        if (query != null) parseForm(query, params);
        Object parsed = null;
        boolean enc = false;
        String t = this.body.trim();
        if (t.startsWith("{") || t.startsWith("[") || t.startsWith("\"")) {
            try {
                parsed = Json.parse(t);
            } catch (IllegalArgumentException ignored) {
                parsed = null;
            }
            Map<String, Object> o = Json.obj(parsed);
            if (o != null) {
                for (Map.Entry<String, Object> e : o.entrySet()) params.put(e.getKey(), e.getValue());
                Object q = params.get("EncQuery");
                if (q instanceof String && !((String) q).isEmpty()) {
                    parseForm(Crypto.decrypt((String) q, dataKey), params);
                    params.remove("EncQuery");
                    params.remove("EncType");
                    enc = true;
                }
            }
        }
        if (parsed == null && header("Content-Type").toLowerCase().contains("x-www-form-urlencoded")) parseForm(t, params);
        this.json = parsed;
        this.encrypted = enc;
    }

    private static void parseForm(String text, Map<String, Object> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // left as sent
            }
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), v);
        }
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return "";
    }

    /** A parameter as text: "" when absent or null. */
    public String param(String name) {
        Object v = params.get(name);
        return v == null ? "" : String.valueOf(v);
    }

    public boolean has(String name) {
        return params.containsKey(name) && params.get(name) != null;
    }

    /** The language the request asks for (LanguageCode), EN when none. */
    public String language() {
        String l = param("LanguageCode").trim().toUpperCase();
        return l.isEmpty() ? "EN" : l;
    }

    /** The token of "Authorization: bearer <token>" (any case), or null. */
    public String bearer() {
        String h = header("Authorization").trim();
        return h.regionMatches(true, 0, "bearer ", 0, 7) ? h.substring(7).trim() : null;
    }

    /** The two halves of "Authorization: Basic base64(a:b)", or null. */
    public String[] basic() {
        String h = header("Authorization").trim();
        if (!h.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String pair = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
            int c = pair.indexOf(':');
            return c < 0 ? null : new String[]{pair.substring(0, c), pair.substring(c + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
