package com.pelnelio.enstar.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The route table: a path (without the leading slash, matched without regard to case, as the app
 * writes "userlogin/GetSetFeature" beside "UserLogin/GetId") to a handler and the credentials it
 * needs. A route may end in "/*" to take every path under it.
 */
public final class Router {
    /** What a route asks of the Authorization header. */
    public enum Access {
        /** Nothing. */
        OPEN,
        /** Basic key:tokenId of a GetId token (before login) or UserID:SessionToken (after), or a bearer access token. */
        TOKEN,
        /** Basic UserID:SessionToken of a live session. */
        SESSION
    }

    public interface Handler {
        Reply handle(Request request, Store store);
    }

    private static final class Route {
        final String pattern;
        final Access access;
        final Handler handler;

        Route(String pattern, Access access, Handler handler) {
            this.pattern = pattern;
            this.access = access;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Route> prefixes = new ArrayList<>();

    public Router add(String path, Access access, Handler handler) {
        Route r = new Route(path, access, handler);
        if (path.endsWith("/*")) prefixes.add(r);
        else routes.put(path.toLowerCase(), r);
        return this;
    }

    public List<String> paths() {
        List<String> l = new ArrayList<>();
        for (Route r : routes.values()) l.add(r.pattern + "  [" + r.access + "]");
        for (Route r : prefixes) l.add(r.pattern + "  [" + r.access + "]");
        return Collections.unmodifiableList(l);
    }

    public Reply dispatch(Request request, Store store) {
        String key = request.path.toLowerCase();
        Route r = routes.get(key);
        if (r == null) {
            for (Route p : prefixes) {
                String pre = p.pattern.substring(0, p.pattern.length() - 1).toLowerCase();
                if (key.startsWith(pre)) { r = p; break; }
            }
        }
        if (r == null) return Reply.error(404, "No service at /" + request.path);
        if (r.access != Access.OPEN) {
            String[] basic = request.basic();
            boolean ok = basic != null && (r.access == Access.SESSION
                    ? store.sessionUser(basic[0], basic[1]) != null
                    : store.tokenValid(basic[0], basic[1]) || store.sessionUser(basic[0], basic[1]) != null);
            if (!ok && r.access == Access.TOKEN) ok = store.accessTokenValid(request.bearer());
            if (!ok) return Reply.error(401, store.message("unauthorized", request.language()));
        }
        return r.handler.handle(request, store);
    }
}
