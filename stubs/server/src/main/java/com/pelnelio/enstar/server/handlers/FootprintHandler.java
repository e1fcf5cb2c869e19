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
import java.util.Locale;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * The green footprint (Footprint_Screen and its map, list, detail and filter fragments through
 * FootPrintManager; Footprintparser and Footprint_Search_Parser read the answers): the green places
 * of the store (footprints: recycling, markets, bike share, parks) near a point, nearest first,
 * and a search of them; their kinds (footprintTypes, the first one "All") for the filter.
 */
public final class FootprintHandler {
    /** The search (without a radius of its own) looks this far, in miles. */
    private static final double DEFAULT_RADIUS = 50;

    private FootprintHandler() {
    }

    public static void register(Router r) {
        r.add("FootPrint/GetGPSMyFootPrint", Access.SESSION, FootprintHandler::nearby);
        r.add("FootPrint/SearchMyFootPrint", Access.SESSION, FootprintHandler::search);
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String typeName(Store s, String id, String lang) {
        Map<String, Object> t = s.row("footprintTypes", "LocationTypeId", id);
        Map<String, Object> names = t == null ? null : Json.obj(t.get("Names"));
        if (names == null) return "";
        return text(names, lang).isEmpty() ? text(names, "EN") : text(names, lang);
    }

    private static Map<String, Object> row(Store s, Map<String, Object> place, double distance, String lang) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"NAME", "LocationTypeId", "Rating", "FpTitle", "FpSubtitle", "PhoneNo"}) row.put(k, text(place, k));
        row.put("Locationtype", typeName(s, text(place, "LocationTypeId"), lang));
        row.put("Latitude", text(place, "Latitude"));
        row.put("Longitude", text(place, "Longitude"));
        row.put("Distance", String.format(Locale.US, "%.2f", distance));
        return row;
    }

    /** The places within the radius of the point, nearest first, at most count of them (0: all). */
    private static List<Object> near(Store s, double lat, double lng, double radius, int count, String lang) {
        List<Map<String, Object>> places = new ArrayList<>(s.rows("footprints", "LocationId", null));
        places.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : places) {
            double d = distance(p, lat, lng);
            if (d > radius || (count > 0 && rows.size() >= count)) continue;
            rows.add(row(s, p, d, lang));
        }
        return rows;
    }

    private static double distance(Map<String, Object> p, double lat, double lng) {
        return miles(lat, lng, DashboardHandler.number(p.get("Latitude")), DashboardHandler.number(p.get("Longitude")));
    }

    private static List<Object> types(Store s, String lang) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : s.rows("footprintTypes", "LocationTypeId", null)) {
            out.add(Json.map("LocationTypeId", text(t, "LocationTypeId"), "Locationtype", typeName(s, text(t, "LocationTypeId"), lang)));
        }
        return out;
    }

    /**
     * Body {userid | USERID, AccountNumber, latitude, longitude, LanguageCode[, Radius miles][,
     * NoofRecords]} -> Data {Table: [the kinds of place {LocationTypeId, Locationtype}], Table1:
     * [the places nearest first: NAME, Locationtype, LocationTypeId, Rating, Latitude, Longitude,
     * FpTitle (address), FpSubtitle (hours), PhoneNo, Distance in miles]} (FOOTPRINT_MYFOOTPRINT).
     */
    static Reply nearby(Request q, Store s) {
        String lang = q.language();
        double lat = DashboardHandler.number(q.param("latitude")), lng = DashboardHandler.number(q.param("longitude"));
        double radius = q.has("Radius") ? DashboardHandler.number(q.param("Radius")) : DEFAULT_RADIUS;
        int count = LoginHandler.intOf(q.param("NoofRecords"), 0);
        return Reply.data(Json.map("Table", types(s, lang), "Table1", near(s, lat, lng, radius, count, lang)));
    }

    /**
     * Body {USERID, AccountNumber, LanguageCode, SearchText} -> Data {Table1: [the places whose
     * name, address or kind holds the text, nearest the account's address first]}
     * (FOOTPRINT_SEARCHRESULT).
     */
    static Reply search(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = DashboardHandler.user(q, s);
        Map<String, Object> home = DashboardHandler.place(s, DashboardHandler.account(q, s, user));
        double lat = DashboardHandler.number(home.get("Latitude")), lng = DashboardHandler.number(home.get("Longitude"));
        String text = q.param("SearchText").trim().toLowerCase(Locale.ROOT);
        List<Object> rows = new ArrayList<>();
        for (Object o : near(s, lat, lng, Double.MAX_VALUE, 0, lang)) {
            Map<String, Object> r = Json.obj(o);
            String all = (text(r, "NAME") + " " + text(r, "FpTitle") + " " + text(r, "Locationtype")).toLowerCase(Locale.ROOT);
            if (!text.isEmpty() && all.contains(text)) rows.add(r);
        }
        return Reply.data(Json.map("Table1", rows));
    }
}
