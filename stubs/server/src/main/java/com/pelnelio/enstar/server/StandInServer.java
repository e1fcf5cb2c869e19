package com.pelnelio.enstar.server;

import com.pelnelio.enstar.server.handlers.AuditHandler;
import com.pelnelio.enstar.server.handlers.ChatBotHandler;
import com.pelnelio.enstar.server.handlers.BillingHandler;
import com.pelnelio.enstar.server.handlers.DashboardHandler;
import com.pelnelio.enstar.server.handlers.ElectricVehicleHandler;
import com.pelnelio.enstar.server.handlers.FootprintHandler;
import com.pelnelio.enstar.server.handlers.DemandResponseHandler;
import com.pelnelio.enstar.server.handlers.DocumentHandler;
import com.pelnelio.enstar.server.handlers.GreenButtonHandler;
import com.pelnelio.enstar.server.handlers.HomeProfileHandler;
import com.pelnelio.enstar.server.handlers.LoginHandler;
import com.pelnelio.enstar.server.handlers.NotificationHandler;
import com.pelnelio.enstar.server.handlers.OutageHandler;
import com.pelnelio.enstar.server.handlers.LoginSupportHandler;
import com.pelnelio.enstar.server.handlers.LookupHandler;
import com.pelnelio.enstar.server.handlers.MyAccountHandler;
import com.pelnelio.enstar.server.handlers.PaymentProfileHandler;
import com.pelnelio.enstar.server.handlers.RateHandler;
import com.pelnelio.enstar.server.handlers.SettingHandler;
import com.pelnelio.enstar.server.handlers.MarketplaceHandler;
import com.pelnelio.enstar.server.handlers.ServiceRequestHandler;
import com.pelnelio.enstar.server.handlers.SmartHomeHandler;
import com.pelnelio.enstar.server.handlers.PaymentLocationHandler;
import com.pelnelio.enstar.server.handlers.RegistrationHandler;
import com.pelnelio.enstar.server.handlers.ServiceTrackHandler;
import com.pelnelio.enstar.server.handlers.SmartFormHandler;
import com.pelnelio.enstar.server.handlers.StartHandler;
import com.pelnelio.enstar.server.handlers.TokenHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the utility's back end: an HTTP server on 127.0.0.1 that answers the app's
 * requests from a {@link Store} seeded from seed.json. Each area of the app has one handler class
 * that adds its routes to the {@link Router}.
 *
 * <p>Port: the first argument, else the system property enstar.server.port, else the environment
 * variable ENSTAR_SERVER_PORT, else 8321 (the port of the app's base URLs). Seed: the second
 * argument, else the property enstar.server.seed, else seed.json on the class path.
 * In tests: {@code StandInServer s = StandInServer.start(8321); … s.stop();}.
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 8321;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Router router;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final boolean log = Boolean.getBoolean("enstar.server.log");

    private StandInServer(int port, Store store) throws IOException {
        this.store = store;
        this.router = routes();
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Every area's routes. */
    public static Router routes() {
        Router r = new Router();
        StartHandler.register(r);
        LoginHandler.register(r);
        LoginSupportHandler.register(r);
        LookupHandler.register(r);
        TokenHandler.register(r);
        AuditHandler.register(r);
        ChatBotHandler.register(r);
        BillingHandler.register(r);
        MyAccountHandler.register(r); PaymentProfileHandler.register(r); SettingHandler.register(r); RateHandler.register(r);
        DashboardHandler.register(r);
        NotificationHandler.register(r);
        OutageHandler.register(r);
        FootprintHandler.register(r);
        ElectricVehicleHandler.register(r);
        SmartHomeHandler.register(r);
        DemandResponseHandler.register(r);
        MarketplaceHandler.register(r);
        ServiceRequestHandler.register(r);
        RegistrationHandler.register(r);
        PaymentLocationHandler.register(r);
        SmartFormHandler.register(r);
        HomeProfileHandler.register(r);
        ServiceTrackHandler.register(r);
        GreenButtonHandler.register(r);
        DocumentHandler.register(r);
        com.pelnelio.enstar.server.handlers.UsageHandler.register(r);
        com.pelnelio.enstar.server.handlers.CompareHandler.register(r);
        com.pelnelio.enstar.server.handlers.EfficiencyHandler.register(r);
        com.pelnelio.enstar.server.handlers.LowIncomeHandler.register(r);
        return r;
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free port) with the default seed. */
    public static StandInServer start(int port) throws IOException {
        return start(port, Store.load(System.getProperty("enstar.server.seed")));
    }

    public static StandInServer start(int port, Store store) throws IOException {
        return new StandInServer(port, store);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /** "METHOD /path -> status" of every request so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String line;
        try {
            URI uri = ex.getRequestURI();
            // A request line "POST //Registration/…" (the app doubles a slash) parses as an authority.
            String path = uri.getScheme() == null && uri.getRawAuthority() != null
                    ? "/" + uri.getRawAuthority() + (uri.getRawPath() == null ? "" : uri.getRawPath()) : uri.getRawPath();
            // A multipart body (an uploaded file) is read byte for byte, so its file can be kept whole.
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            String body = new String(ex.getRequestBody().readAllBytes(), type.startsWith("multipart/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
            synchronized (store) {
                Request req = new Request(ex.getRequestMethod(), path, uri.getRawQuery(), ex.getRequestHeaders(), body, store.dataKey());
                reply = router.dispatch(req, store);
            }
            line = ex.getRequestMethod() + " " + path + " -> " + reply.status;
        } catch (Exception e) {
            reply = Reply.error(500, "Stand-in server: " + e);
            line = ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 500 " + e;
            if (log) e.printStackTrace();
        }
        requests.add(line);
        if (log) System.err.println("[server] " + line);
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (java.util.Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        String p = args.length > 0 ? args[0] : System.getProperty("enstar.server.port", System.getenv("ENSTAR_SERVER_PORT"));
        if (p != null && !p.isEmpty()) port = Integer.parseInt(p);
        Store store = Store.load(args.length > 1 ? args[1] : System.getProperty("enstar.server.seed"));
        StandInServer s = start(port, store);
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/ ; routes:");
        for (String r : s.router.paths()) System.out.println("  /" + r);
        Thread.currentThread().join();
    }
}
