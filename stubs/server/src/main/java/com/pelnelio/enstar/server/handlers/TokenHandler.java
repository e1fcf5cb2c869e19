package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * The access token of the app's token step (CallSCMApi with a token required: AccessTokenManager
 * posts the manager's token parameters as a form to the token URL, reads "access_token" and sends
 * the request with "Authorization: bearer <token>"). Routes open to a GetId token take that bearer
 * token too (Router).
 */
public final class TokenHandler {
    private TokenHandler() {
    }

    public static void register(Router r) {
        r.add("token", Access.OPEN, TokenHandler::token);
    }

    /**
     * Form {grant_type "password", username, password} with the API client's credentials (the ones
     * GenerateToken takes) -> {"access_token","token_type":"bearer","expires_in"}; anything else
     * -> HTTP 400 {"error":"invalid_grant" | "unsupported_grant_type","error_description"}.
     */
    static Reply token(Request q, Store s) {
        if (!q.param("grant_type").equalsIgnoreCase("password")) {
            return new Reply(400, "application/json; charset=utf-8", Json.write(Json.map("error", "unsupported_grant_type",
                    "error_description", s.message("badClient", q.language()))));
        }
        Map<String, Object> client = s.object("client");
        if (!q.param("username").equals(text(client, "userName")) || !q.param("password").equals(text(client, "password"))) {
            return new Reply(400, "application/json; charset=utf-8", Json.write(Json.map("error", "invalid_grant",
                    "error_description", s.message("badClient", q.language()))));
        }
        return Reply.raw(Json.map("access_token", s.issueAccessToken(), "token_type", "bearer", "expires_in", s.accessTokenMinutes() * 60));
    }
}
