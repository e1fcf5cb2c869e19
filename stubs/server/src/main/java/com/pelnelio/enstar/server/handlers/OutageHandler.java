package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Outages (OutageActivity / OutageMainFagment, OutageListActivity / Outage_current_detail_fragment,
 * OutageDetailActivity through OutageManager; OutageMapParser reads the answer). An outage of the
 * store: {OutageId, Planned, Type E|W|G, Area, ZipCode, CityName, Start, EstimatedRestore,
 * CustomersAffected, Cause, Status, Circuit, Latitude, Longitude[, RestoredAt]}; it is current
 * while it has started and is not restored, planned while it is ahead.
 */
public final class OutageHandler {
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);
    /** Half the side of the square drawn around an outage, in degrees. */
    private static final double HALF_SIDE = 0.006;

    private OutageHandler() {
    }

    public static void register(Router r) {
        r.add("Outagecsp/GetOutageData", Access.TOKEN, OutageHandler::outages);
    }

    /**
     * Body {LanguageCode, Mode, IsPlannedOutage "0" current | "1" planned, OffSet, IspreLogin,
     * SearchString, UserID} -> Data {listOutageResultSetOne: [{Outageid, Latitude, Longitude}] the
     * corners of each outage's area, listOutageResultSetTwo: [one row an outage: Outageid, Title,
     * Area, CityName, ZipCode, OutageLatitude, OutageLongitude, STATUS, Outagedate,
     * Restorationdate, RestorationTime, OutageReportInfo, Circuit, CustomerAffected,
     * ServiceTypeID 1 power | 2 water | 3 gas], listOutageResultSetThree: [{Status "1", Message ""}
     * or, with no outage, {Status "0", Message}]}. A search keeps the outages whose zip code is the
     * text or whose area or city holds it.
     */
    static Reply outages(Request q, Store s) {
        String lang = q.language();
        boolean planned = q.param("IsPlannedOutage").equals("1");
        String search = q.param("SearchString").trim();
        LocalDateTime now = s.localNow(s.utilityOffsetMinutes());
        List<Object> polygons = new ArrayList<>();
        List<Object> details = new ArrayList<>();
        for (Map<String, Object> o : s.rows("outages", "OutageId", null)) {
            if (!text(o, "RestoredAt").isEmpty() || Boolean.TRUE.equals(o.get("Planned")) != planned) continue;
            LocalDateTime start = LocalDateTime.parse(text(o, "Start"), DashboardHandler.SEED_TIME);
            if (planned ? !start.isAfter(now) : start.isAfter(now)) continue;
            if (!search.isEmpty() && !text(o, "ZipCode").equals(search)
                    && !text(o, "Area").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))
                    && !text(o, "CityName").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            String id = text(o, "OutageId");
            double lat = DashboardHandler.number(o.get("Latitude")), lng = DashboardHandler.number(o.get("Longitude"));
            double[][] corners = {{lat + HALF_SIDE, lng - HALF_SIDE}, {lat + HALF_SIDE, lng + HALF_SIDE},
                    {lat - HALF_SIDE, lng + HALF_SIDE}, {lat - HALF_SIDE, lng - HALF_SIDE}};
            for (double[] c : corners) {
                polygons.add(Json.map("Outageid", id, "Latitude", String.format(Locale.US, "%.6f", c[0]), "Longitude", String.format(Locale.US, "%.6f", c[1])));
            }
            String type = text(o, "Type");
            String restore = text(o, "EstimatedRestore");
            details.add(Json.map(
                    "Outageid", id,
                    "Title", s.message((planned ? "outagePlannedTitle" : "outageTitle") + type, lang),
                    "Area", text(o, "Area"),
                    "CityName", text(o, "CityName"),
                    "ZipCode", text(o, "ZipCode"),
                    "OutageLatitude", lat,
                    "OutageLongitude", lng,
                    "STATUS", s.message("outageStatus" + text(o, "Status"), lang),
                    "Outagedate", start.format(SHOWN),
                    "Restorationdate", restore.isEmpty() ? "" : LocalDateTime.parse(restore, DashboardHandler.SEED_TIME).format(SHOWN),
                    "RestorationTime", restore.length() < 16 ? "" : restore.substring(11, 16),
                    "OutageReportInfo", text(o, "Cause"),
                    "Circuit", text(o, "Circuit"),
                    "CustomerAffected", text(o, "CustomersAffected"),
                    "ServiceTypeID", type.equals("W") ? 2 : type.equals("G") ? 3 : 1));
        }
        List<Object> status = new ArrayList<>();
        if (details.isEmpty()) {
            status.add(Json.map("Status", "0", "Message", search.isEmpty()
                    ? s.message(planned ? "noPlannedOutage" : "noCurrentOutage", lang) : s.message("noOutageFound", lang, search)));
        } else {
            status.add(Json.map("Status", "1", "Message", ""));
        }
        return Reply.data(Json.map("listOutageResultSetOne", polygons, "listOutageResultSetTwo", details, "listOutageResultSetThree", status));
    }
}
