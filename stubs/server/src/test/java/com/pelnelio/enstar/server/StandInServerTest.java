package com.pelnelio.enstar.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;

/** The server alone, over loopback: GetId, a Basic-guarded call, a refused and an accepted login, an encrypted body. */
public class StandInServerTest {
    private final HttpClient http = HttpClient.newHttpClient();

    private Map<String, Object> post(int port, String path, String auth, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/" + path))
                .header("Content-Type", "application/json; charset=utf-8").POST(HttpRequest.BodyPublishers.ofString(body));
        if (auth != null) b.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
        return Json.obj(Json.parse(http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()));
    }

    private static Map<String, Object> result(Map<String, Object> answer) {
        return Json.obj(answer.get("result"));
    }

    @Test
    public void startPathAndLogin() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            int port = server.port();
            Map<String, Object> id = post(port, "UserLogin/GetId", null, "{}");
            String pre = id.get("key") + ":" + id.get("tokenId");
            assertTrue(post(port, "UserLogin/GetMasterDataStatus", null, "{}").containsKey("error"));
            assertEquals("1", result(post(port, "UserLogin/GetMasterDataStatus", pre, "{}")).get("Status"));

            Map<String, Object> wrong = post(port, "UserLogin/ValidateUserLogin", pre, "{\"UserId\":\"jsmith\",\"password\":\"nope\",\"LoginMode\":\"1\"}");
            assertEquals("0", wrong.get("responsestatus"));
            Map<String, Object> ok = result(post(port, "UserLogin/ValidateUserLogin", pre,
                    "{\"UserId\":\"jsmith\",\"password\":\"Summer#2024\",\"LoginMode\":\"1\",\"LanguageCode\":\"FR\"}"));
            Map<String, Object> row = Json.obj(Json.arr(Json.obj(ok.get("Data")).get("Table")).get(0));
            assertEquals("FR", row.get("LanguageCode"));
            String session = row.get("UserID") + ":" + row.get("SessionToken");
            assertEquals("1", result(post(port, "UserLogin/ChangeUsersPassword", session,
                    "{\"UserID\":\"1001\",\"oldpassword\":\"Summer#2024\",\"newpassword\":\"Winter#2025\"}")).get("Status"));
            assertEquals("Winter#2025", server.store().user("1001").get("Password"));

            // An EncQuery body (Utils.paramsTojsonObject with encryption) reads like a plain one.
            String enc = Crypto.encrypt("Email=jane.smith%40mail.example&UtilityAccountNumber=", server.store().dataKey());
            Map<String, Object> help = post(port, "UserLogin/GetLoginHelp", pre, Json.write(Json.map("encType", "A", "EncQuery", enc)));
            assertEquals("1", result(help).get("Status"));
            assertEquals("jane.smith@mail.example", server.store().outbox().get(1).get("To"));
        } finally {
            server.stop();
        }
    }
}
