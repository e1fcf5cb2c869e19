package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Payment locations (PaymentLocationActivity, PaymentLocation__List; LoginParser
 * PAYMENT_LOCATION_TAG): the store's "paymentLocations", before login those of the ZIP code asked
 * for (all when none is given or none is there), after login all of them with those in the ZIP
 * codes of the user's accounts first.
 */
public final class PaymentLocationHandler {
    private PaymentLocationHandler() {
    }

    public static void register(Router r) {
        r.add("Billing/GetPaymentLocation", Access.TOKEN, PaymentLocationHandler::locations);
    }

    /**
     * Body {LanguageCode, IsPreLogin "1", ZipCode} or {LanguageCode, IsPreLogin "0", UserId} ->
     * Data [{PaylocationId, LocationName, Address1, Address2, Emailid, ContactNo, CityId, CityName,
     * ZipCode, PaymentFromDay, PaymentToDay, PayTimeFrom, PayTimeTo, PaymentLatitude,
     * PaymentLongitude, PaymentLocWebsite}].
     */
    static Reply locations(Request q, Store s) {
        List<Map<String, Object>> all = s.rows("paymentLocations", "PaylocationId", null);
        Set<String> zips = new LinkedHashSet<>();
        if (q.param("IsPreLogin").equals("0")) {
            Map<String, Object> user = s.user(q.param("UserId"));
            if (user == null) return Reply.refuse(s.message("unauthorized", q.language()));
            for (Map<String, Object> a : s.accountsOf(user)) zips.add(text(a, "ZipCode"));
        } else if (!q.param("ZipCode").trim().isEmpty()) {
            zips.add(q.param("ZipCode").trim());
        }
        List<Object> near = new ArrayList<>(), others = new ArrayList<>();
        for (Map<String, Object> l : all) (zips.contains(text(l, "ZipCode")) ? near : others).add(l);
        if (q.param("IsPreLogin").equals("0") || near.isEmpty()) near.addAll(others);
        return Reply.data(Json.copy(near));
    }
}
