package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Demand response events (DemandResponseActivityPost and its fragments; DemandResponseManager,
 * DemandResponseParser): the account's events in three grids (upcoming, active, past) with the
 * savings of the events it took part in, and opting in or out of an upcoming event. The store's
 * demandResponse section holds the enrolled accounts and the events; an event's start is kept
 * relative to the server's clock (StartHoursFromNow, whole hours), so there are always events of
 * each kind, and a test moving the clock moves them from one grid to the next.
 */
public final class DemandResponseHandler {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);

    private DemandResponseHandler() {
    }

    public static void register(Router r) {
        r.add("DR/GetDRGridData", Access.SESSION, DemandResponseHandler::grid);
        r.add("DR/SetEventOptInOut", Access.SESSION, DemandResponseHandler::optInOut);
    }

    /**
     * {AccountNumber, UserID, EventType "1" upcoming | "2" active | "3" past, offSet, PageIndex}
     * -> Data {isenrolledindr, totaloptin, totaloptout, currentyearpassed, accountYearlySaving,
     * accountMonthlySaving, events [...]}; the counts and savings cover this year's (month's) past
     * events, the savings only those the account opted in to.
     */
    static Reply grid(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> account = SmartHomeHandler.account(q, s, "AccountNumber");
        if (account == null) return Reply.refuse(s.message("smartNoAccount", lang));
        String type = q.param("EventType");
        if (!List.of("1", "2", "3").contains(type)) return Reply.refuse(s.message("invalidField", lang, "EventType"));
        LocalDateTime now = s.localNow(s.utilityOffsetMinutes());
        List<Object> events = new ArrayList<>();
        int optIn = 0;
        int optOut = 0;
        int passed = 0;
        double[] year = new double[3];
        double[] month = new double[3];
        for (Map<String, Object> e : eventsOf(s, account)) {
            LocalDateTime start = start(s, e);
            LocalDateTime end = start.plusHours((long) SmartHomeHandler.number(text(e, "Hours")));
            String kind = now.isBefore(start) ? "1" : now.isBefore(end) ? "2" : "3";
            if (kind.equals("3") && start.getYear() == now.getYear()) {
                passed++;
                boolean in = text(e, "OptStatus").equalsIgnoreCase("Opt In");
                if (in) optIn++;
                else optOut++;
                if (in) {
                    add(year, e);
                    if (start.getMonth() == now.getMonth()) add(month, e);
                }
            }
            if (kind.equals(type)) events.add(row(e, start, now, kind));
        }
        return Reply.data(Json.map("isenrolledindr", enrolled(s, account), "totaloptin", optIn, "totaloptout", optOut,
                "currentyearpassed", passed, "accountYearlySaving", saving(year), "accountMonthlySaving", saving(month),
                "events", events));
    }

    /**
     * {AccountNumber, UserID, CampaignUserEventId, OptValue "1" in | "0" out}: only an upcoming
     * event of the account can be changed; the answer is a message.
     */
    static Reply optInOut(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> account = SmartHomeHandler.account(q, s, "AccountNumber");
        if (account == null) return Reply.refuse(s.message("smartNoAccount", lang));
        Map<String, Object> event = null;
        for (Map<String, Object> e : eventsOf(s, account)) {
            if (text(e, "CampaignUserEventId").equals(q.param("CampaignUserEventId"))) event = e;
        }
        if (event == null) return Reply.refuse(s.message("drNoEvent", lang));
        String value = q.param("OptValue");
        if (!value.equals("1") && !value.equals("0")) return Reply.refuse(s.message("invalidField", lang, "OptValue"));
        if (!s.localNow(s.utilityOffsetMinutes()).isBefore(start(s, event))) return Reply.refuse(s.message("drEventStarted", lang));
        event.put("OptStatus", value.equals("1") ? "Opt In" : "Opt Out");
        event.put("OptChanged", s.stamp());
        return Reply.done(s.message(value.equals("1") ? "drOptedIn" : "drOptedOut", lang, text(event, "ProgramName")));
    }

    private static Map<String, Object> row(Map<String, Object> e, LocalDateTime start, LocalDateTime now, String kind) {
        long hoursToGo = ChronoUnit.HOURS.between(now, start);
        long days = hoursToGo / 24;
        String countdown = kind.equals("1") ? (days == 0 ? "Today" : days + (days == 1 ? " day" : " days")) : "";
        long hours = (long) SmartHomeHandler.number(text(e, "Hours"));
        Map<String, Object> saving = kind.equals("3") && text(e, "OptStatus").equalsIgnoreCase("Opt In")
                ? saving(new double[]{SmartHomeHandler.number(text(e, "SavedUnits")), SmartHomeHandler.number(text(e, "SavedAmount")),
                SmartHomeHandler.number(text(e, "Incentive"))})
                : saving(new double[3]);
        return Json.map("programname", text(e, "ProgramName"), "campaignusereventid", text(e, "CampaignUserEventId"),
                "eventdate", DATE.format(start), "countdown", countdown, "optstatus", text(e, "OptStatus"),
                "duration", hours + (hours == 1 ? " hr" : " hrs"), "curtailment", text(e, "CurtailmentKW") + " kW",
                "eventSaving", saving);
    }

    private static void add(double[] sum, Map<String, Object> e) {
        sum[0] += SmartHomeHandler.number(text(e, "SavedUnits"));
        sum[1] += SmartHomeHandler.number(text(e, "SavedAmount"));
        sum[2] += SmartHomeHandler.number(text(e, "Incentive"));
    }

    private static Map<String, Object> saving(double[] v) {
        return Json.map("savedUnits", round(v[0]), "savedAmount", round(v[1]), "incentiveEarned", round(v[2]));
    }

    private static String round(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The event's start, in the utility's local time: now plus StartHoursFromNow, at the whole hour. */
    private static LocalDateTime start(Store s, Map<String, Object> e) {
        return s.localNow(s.utilityOffsetMinutes()).truncatedTo(ChronoUnit.HOURS)
                .plusHours((long) SmartHomeHandler.number(text(e, "StartHoursFromNow")));
    }

    private static boolean enrolled(Store s, Map<String, Object> account) {
        List<Object> l = Json.arr(s.object("demandResponse").get("enrolled"));
        return l != null && l.contains(text(account, "AccountNumber"));
    }

    private static List<Map<String, Object>> eventsOf(Store s, Map<String, Object> account) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!enrolled(s, account)) return out;
        List<Object> l = Json.arr(s.object("demandResponse").get("events"));
        for (Object o : l == null ? new ArrayList<>() : l) {
            Map<String, Object> e = Json.obj(o);
            if (text(e, "AccountNumber").equals(text(account, "AccountNumber"))) out.add(e);
        }
        return out;
    }
}
