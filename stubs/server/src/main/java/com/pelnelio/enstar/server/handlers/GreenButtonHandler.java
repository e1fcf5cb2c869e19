/*
 * Builds a Green Button style Atom feed for one meter of an account, with one reading per stored
 * month that overlaps the period and one per stored day inside it, after checking the account,
 * meter and dates. Each reading here is its own entry carrying its own unit element, unlike ESPI,
 * where IntervalReadings sit inside IntervalBlock entries and the unit comes from a separate
 * ReadingType.
 */
package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Green Button usage download (UsageGreenButtonActivity, UsageGreenButtonWithMeterActivity; the
 * account's meters come from UsageHandler): the usage file of a meter over a period, an ESPI (Green Button) Atom feed with one interval reading a month of the store's
 * "usage" that the period touches and one a day of its daily readings ("intervals") in the period
 * (GreenButton/Connect, the utility's GreenButtonUrl).
 */
public final class GreenButtonHandler {
    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);

    private GreenButtonHandler() {
    }

    public static void register(Router r) {
        r.add("GreenButton/Connect", Access.OPEN, GreenButtonHandler::download);
    }

    /** An account by its utility account number or its internal number. */
    static Map<String, Object> account(Store s, String number) {
        Map<String, Object> a = s.account(number);
        return a != null ? a : s.row("accounts", "AccountNumber", number.trim());
    }

    private static String xml(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * GET ?accNo=&fromDate=MM/dd/yyyy&toDate=MM/dd/yyyy&meterNo= -> the feed (application/xml); an
     * unknown account or meter, or a period that ends before it starts -> 404/400.
     */
    static Reply download(Request q, Store s) {
        Map<String, Object> a = account(s, q.param("accNo"));
        String meter = q.param("meterNo").trim();
        boolean known = false;
        for (Object o : a == null ? new ArrayList<>() : Json.arr(a.get("Meters"))) known |= text(Json.obj(o), "MeterNumber").equals(meter);
        if (!known) return Reply.error(404, s.message("noSuchMeter", q.language()));
        LocalDate from, to;
        try {
            from = LocalDate.parse(q.param("fromDate").trim(), US);
            to = LocalDate.parse(q.param("toDate").trim(), US);
        } catch (DateTimeParseException e) {
            return Reply.error(400, s.message("badPeriod", q.language()));
        }
        if (to.isBefore(from)) return Reply.error(400, s.message("badPeriod", q.language()));
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        b.append("<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:espi=\"http://naesb.org/espi\">\n");
        b.append(" <title>Green Button usage, account ").append(xml(text(a, "UtilityAccountNumber"))).append(", meter ").append(xml(meter))
                .append(", ").append(from).append(" to ").append(to).append("</title>\n");
        b.append(" <updated>").append(s.stamp()).append("Z</updated>\n");
        for (Map<String, Object> u : s.rows("usage", "MeterNumber", meter)) {
            YearMonth month = YearMonth.parse(text(u, "Month"));
            if (month.atEndOfMonth().isBefore(from) || month.atDay(1).isAfter(to)) continue;
            long start = month.atDay(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
            long duration = month.plusMonths(1).atDay(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() - start;
            b.append(" <entry><title>").append(month).append("</title><content><espi:IntervalReading>")
                    .append("<espi:timePeriod><espi:start>").append(start).append("</espi:start><espi:duration>").append(duration)
                    .append("</espi:duration></espi:timePeriod><espi:value>").append(text(u, "Value")).append("</espi:value>")
                    .append("<espi:unit>").append(xml(text(u, "Unit"))).append("</espi:unit><espi:cost>").append(text(u, "Cost"))
                    .append("</espi:cost></espi:IntervalReading></content></entry>\n");
        }
        for (Map<String, Object> r : s.rows("intervals", "MeterNumber", meter)) {
            LocalDate day = UsageHandler.day(s, r);
            if (day.isBefore(from) || day.isAfter(to)) continue;
            b.append(" <entry><title>").append(day).append("</title><content><espi:IntervalReading>")
                    .append("<espi:timePeriod><espi:start>").append(day.atStartOfDay(ZoneOffset.UTC).toEpochSecond())
                    .append("</espi:start><espi:duration>86400</espi:duration></espi:timePeriod><espi:value>").append(text(r, "Value"))
                    .append("</espi:value><espi:unit>").append(xml(text(r, "Unit"))).append("</espi:unit></espi:IntervalReading></content></entry>\n");
        }
        b.append("</feed>\n");
        return new Reply(200, "application/xml; charset=utf-8", b.toString());
    }
}
