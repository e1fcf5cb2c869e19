package com.pelnelio.enstar.server.handlers;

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
 * Usage rates (UsageRate_Screen, RateManager / RateParser): the rate plan of a service of the
 * account, hour by hour or tier by tier, from the store's rates (one row a period or tier, by
 * service type E, W or G).
 */
public final class RateHandler {
    private RateHandler() {
    }

    public static void register(Router r) {
        r.add("Usage/GetCurrentRateMob", Access.SESSION, RateHandler::rates);
    }

    /**
     * Body {AccountNumber, UserID, type "E" | "W" | "g", LanguageCode} -> Data [{PlanType,
     * TierName, TierFrom, TierTo, Rate, Range, RangeType, CurrentTime, TimeMeridian, HexaCode}] of
     * that service; a service the account doesn't have is refused.
     */
    static Reply rates(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> a = MyAccountHandler.accountOfUser(s, user, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("noSuchAccount", lang, q.param("AccountNumber")));
        String type = q.param("type").trim().toUpperCase();
        boolean has = false;
        for (String t : text(a, "MeterType").split(",")) has = has || t.trim().equalsIgnoreCase(type);
        if (!has) return Reply.refuse(s.message("noRates", lang));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : s.rows("rates", "Type", type)) {
            String from = text(r, "TierFrom"), to = text(r, "TierTo");
            out.add(Json.map("PlanType", text(r, "PlanType"), "TierName", text(r, "TierName"), "TierFrom", from, "TierTo", to,
                    "Rate", text(r, "Rate"), "Range", from.isEmpty() ? "" : from + " - " + to, "RangeType", text(r, "RangeType"),
                    "CurrentTime", text(r, "CurrentTime"), "TimeMeridian", text(r, "TimeMeridian"), "HexaCode", text(r, "HexaCode")));
        }
        if (out.isEmpty()) return Reply.refuse(s.message("noRates", lang));
        return Reply.data(out);
    }
}
