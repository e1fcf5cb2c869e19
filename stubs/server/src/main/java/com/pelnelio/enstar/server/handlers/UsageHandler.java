package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Usage (UsageManager; UsageParser reads the answers): the account's meters, the usage chart of a
 * utility by period, unit and meter with its top values, solar generation, and the demand
 * response campaigns the account took part in with their expected and actual usage. Everything is
 * computed from the store: monthly readings (usage), daily readings of interval meters and solar
 * generation (intervals, dated by days before today) spread over hours and quarters of an hour by
 * intervalShape, the band colours (usageColors) and the campaigns (drCampaigns).
 */
public final class UsageHandler {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    /** Gallons in one HCF (hundred cubic feet). */
    static final double GALLONS_PER_HCF = 748.052;

    private UsageHandler() {
    }

    public static void register(Router r) {
        r.add("Usage/GetMultiMeter", Access.SESSION, UsageHandler::meters);
        r.add("Usage/GetUsageGeneration", Access.SESSION, UsageHandler::usage);
        r.add("DR/GetOptInCampaigns", Access.SESSION, UsageHandler::campaigns);
        r.add("DR/GetActualVsExpectedUsage", Access.SESSION, UsageHandler::campaignUsage);
    }

    /** The account of the session's user named by AccountNumber (either of its numbers), or null. */
    static Map<String, Object> ownAccount(Request q, Store s) {
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        if (user == null) return null;
        String n = q.param("AccountNumber").trim();
        for (Map<String, Object> a : s.accountsOf(user)) {
            if (text(a, "UtilityAccountNumber").equals(n) || text(a, "AccountNumber").equals(n)) return a;
        }
        return null;
    }

    static Reply noAccount(Request q, Store s) {
        return Reply.refuse(s.message("noAccount", q.language()));
    }

    /** The meters of an account of a type (E, W, G, PV; all when empty). */
    static List<Map<String, Object>> meters(Map<String, Object> account, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> l = Json.arr(account.get("Meters"));
        if (l == null) return out;
        for (Object o : l) {
            Map<String, Object> m = Json.obj(o);
            if (m != null && (type.isEmpty() || text(m, "Type").equalsIgnoreCase(type))) out.add(m);
        }
        return out;
    }

    static double num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return Double.parseDouble(text(m, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    static int decimals(Store s) {
        return LoginHandler.intOf(text(s.utility(), "UptoDecimalPlaces"), 2);
    }

    /** The monthly readings of the account's meters of a type (one meter when meterNumber is given), summed by month. */
    static TreeMap<YearMonth, double[]> monthly(Store s, Map<String, Object> account, String type, String meterNumber) {
        TreeMap<YearMonth, double[]> byMonth = new TreeMap<>();
        for (Map<String, Object> r : s.rows("usage", "UtilityAccountNumber", text(account, "UtilityAccountNumber"))) {
            if (!text(r, "Type").equalsIgnoreCase(type)) continue;
            if (!meterNumber.isEmpty() && !text(r, "MeterNumber").equalsIgnoreCase(meterNumber)) continue;
            double[] v = byMonth.computeIfAbsent(YearMonth.parse(text(r, "Month")), k -> new double[2]);
            v[0] += num(r, "Value");
            v[1] += num(r, "Cost");
        }
        return byMonth;
    }

    /** The cost of a unit of a type (and meter): the monthly readings' cost over their usage, 0 without any. */
    static double rate(Store s, Map<String, Object> account, String type, String meterNumber) {
        double value = 0, cost = 0;
        for (double[] v : monthly(s, account, type, meterNumber).values()) {
            value += v[0];
            cost += v[1];
        }
        return value == 0 ? 0 : cost / value;
    }

    /**
     * The day of a daily reading (intervals): DaysAgo days before the utility's today (1:
     * yesterday), so the interval meters' readings always end yesterday.
     */
    static LocalDate day(Store s, Map<String, Object> reading) {
        return s.localNow(s.utilityOffsetMinutes()).toLocalDate().minusDays((long) num(reading, "DaysAgo"));
    }

    /** The daily readings (intervals) of the account's meters of a type, summed by day. */
    static TreeMap<LocalDate, Double> daily(Store s, Map<String, Object> account, String type, String meterNumber) {
        TreeMap<LocalDate, Double> byDay = new TreeMap<>();
        for (Map<String, Object> r : s.rows("intervals", "UtilityAccountNumber", text(account, "UtilityAccountNumber"))) {
            if (!text(r, "Type").equalsIgnoreCase(type)) continue;
            if (!meterNumber.isEmpty() && !text(r, "MeterNumber").equalsIgnoreCase(meterNumber)) continue;
            byDay.merge(day(s, r), num(r, "Value"), Double::sum);
        }
        return byDay;
    }

    /** The shares of a day's reading that fall in each of its hours, or of an hour's in each of its quarters (intervalShape). */
    static List<Double> shares(Store s, String period) {
        List<Double> out = new ArrayList<>();
        List<Object> l = Json.arr(s.object("intervalShape").get(period));
        if (l != null) for (Object o : l) out.add(((Number) o).doubleValue());
        return out;
    }

    static String season(int month) {
        if (month == 12 || month <= 2) return "Winter";
        if (month <= 5) return "Spring";
        if (month <= 8) return "Summer";
        return "Fall";
    }

    /**
     * Body {AccountNumber, MeterType, UserID} -> Data {"MeterDetails":[{MeterNumber, MeterType,
     * IsAMI, Status, Address}], "HighUsage":[{HighUsageColorCode}], "MeterCheckIsAMI":[{IsDecimal,
     * UptoDecimalPlaces}]} (GetMultiMeterNew; the GetMultiMeter tag, the Green Button screen's, takes
     * it as text). The bell colour is the high band's when the latest month of the type is above its
     * average, else the low band's.
     */
    static Reply meters(Request q, Store s) {
        Map<String, Object> account = ownAccount(q, s);
        if (account == null) return noAccount(q, s);
        String type = q.param("MeterType").trim();
        List<Object> details = new ArrayList<>();
        for (Map<String, Object> m : meters(account, type)) {
            details.add(Json.map("MeterNumber", text(m, "MeterNumber"), "MeterType", text(m, "Type"),
                    "IsAMI", Boolean.TRUE.equals(m.get("IsAMI")), "Status", "1", "Address", text(account, "Address")));
        }
        Map<String, Object> colors = s.object("usageColors");
        TreeMap<YearMonth, double[]> months = monthly(s, account, type, "");
        List<Object> high = new ArrayList<>();
        if (!months.isEmpty()) {
            double sum = 0;
            for (double[] v : months.values()) sum += v[0];
            boolean above = months.lastEntry().getValue()[0] > sum / months.size();
            high.add(Json.map("HighUsageColorCode", text(colors, above ? "HighColor" : "LowColor")));
        }
        List<Object> check = new ArrayList<>();
        check.add(Json.map("IsDecimal", true, "UptoDecimalPlaces", decimals(s)));
        return Reply.data(Json.map("MeterDetails", details, "HighUsage", high, "MeterCheckIsAMI", check));
    }

    /**
     * Body {AccountNumber, Type (K usage unit, D dollars, G gallons), Mode (M monthly, B
     * bi-monthly, S seasonal, D daily, H hourly, MI 15 minutes), MeterNumber ("" all), UsageType
     * (e, W, g; PV solar with IsLastTendays), date (MM/dd/yyyy, day periods)} -> Data (months: the
     * twelve up to the latest reading; days: the week up to the date, else up to the latest day;
     * hours and quarters: those of the date, else of the latest day) with the
     * sections UsageParser reads, each a JSON array as text: getTentativeData (the top values),
     * listUsageColor, objUsageGenerationResultSetOne (the place), objUsageGenerationResultSetTwo
     * (the chart rows), objUsageGenerationResultSetThree (the period shown).
     */
    static Reply usage(Request q, Store s) {
        Map<String, Object> account = ownAccount(q, s);
        if (account == null) return noAccount(q, s);
        String usageType = q.param("UsageType").trim().toUpperCase(Locale.ROOT);
        String meter = q.param("MeterNumber").trim();
        String mode = q.param("Mode").trim().toUpperCase(Locale.ROOT);
        String unit = q.param("Type").trim().toUpperCase(Locale.ROOT);
        int places = decimals(s);
        Map<String, Object> colors = s.object("usageColors");

        List<Object> rows = new ArrayList<>();
        List<Double> values = new ArrayList<>();
        LocalDate from = null, to = null;
        if (usageType.equals("PV")) {
            TreeMap<LocalDate, Double> days = daily(s, account, "PV", "");
            List<LocalDate> keys = new ArrayList<>(days.keySet());
            for (LocalDate d : keys.subList(Math.max(0, keys.size() - 10), keys.size())) {
                double v = round(days.get(d), places);
                rows.add(Json.map("GenerationDate", DAY.format(d), "GenerationValue", String.valueOf(v),
                        "GenerationValueColorCode", text(colors, "SolarGenerationColor")));
                values.add(v);
                if (from == null) from = d;
                to = d;
            }
        } else if (mode.equals("D") || mode.equals("H") || mode.equals("MI")) {
            TreeMap<LocalDate, Double> days = daily(s, account, usageType, meter);
            double rate = rate(s, account, usageType, meter);
            LocalDate end = q.param("date").trim().isEmpty() ? (days.isEmpty() ? null : days.lastKey())
                    : LocalDate.parse(q.param("date").trim(), DAY);
            if (end != null && mode.equals("D")) {
                for (Map.Entry<LocalDate, Double> e : days.subMap(end.minusDays(6), true, end, true).entrySet()) {
                    double v = round(convert(usageType, unit, e.getValue(), e.getValue() * rate), places);
                    rows.add(Json.map("UsageDate", DAY.format(e.getKey()), "UsageValue", String.valueOf(v)));
                    values.add(v);
                }
                from = end.minusDays(6);
                to = end;
            } else if (end != null && days.containsKey(end)) {
                // The day's reading spread over its hours (and each hour over its quarters) by the
                // store's interval shape.
                List<Double> hours = shares(s, "Hourly"), quarters = mode.equals("MI") ? shares(s, "Quarter") : List.of(1.0);
                for (int h = 0; h < hours.size(); h++) {
                    for (int m = 0; m < quarters.size(); m++) {
                        double use = days.get(end) * hours.get(h) * quarters.get(m);
                        double v = round(convert(usageType, unit, use, use * rate), places);
                        rows.add(Json.map("UsageDate", DAY.format(end), "Hourly", String.format(Locale.ROOT, "%02d:%02d", h, m * 60 / quarters.size()),
                                "UsageValue", String.valueOf(v)));
                        values.add(v);
                    }
                }
                from = end;
                to = end;
            }
        } else {
            TreeMap<YearMonth, double[]> months = monthly(s, account, usageType, meter);
            // The twelve months up to the latest reading.
            if (!months.isEmpty()) months = new TreeMap<>(months.tailMap(months.lastKey().minusMonths(11)));
            Map<String, double[]> groups = new LinkedHashMap<>();
            Map<String, YearMonth[]> spans = new LinkedHashMap<>();
            for (Map.Entry<YearMonth, double[]> e : months.entrySet()) {
                YearMonth ym = e.getKey();
                String key;
                if (mode.equals("S")) {
                    int seasonYear = ym.getMonthValue() == 12 ? ym.getYear() + 1 : ym.getYear();
                    key = season(ym.getMonthValue()) + " " + seasonYear;
                } else if (mode.equals("B")) {
                    YearMonth first = ym.getMonthValue() % 2 == 1 ? ym : ym.minusMonths(1);
                    key = first.toString();
                } else {
                    key = ym.toString();
                }
                double[] g = groups.computeIfAbsent(key, k -> new double[2]);
                g[0] += e.getValue()[0];
                g[1] += e.getValue()[1];
                YearMonth[] span = spans.computeIfAbsent(key, k -> new YearMonth[]{ym, ym});
                span[1] = ym;
            }
            for (Map.Entry<String, double[]> g : groups.entrySet()) {
                YearMonth[] span = spans.get(g.getKey());
                double v = round(convert(usageType, unit, g.getValue()[0], g.getValue()[1]), places);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Month", span[0].getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
                row.put("Year", String.valueOf(span[0].getYear()));
                row.put("UsageDate", DAY.format(span[0].atDay(1)));
                row.put("ToDate", DAY.format(span[1].atEndOfMonth()));
                row.put("UsageValue", String.valueOf(v));
                if (mode.equals("S")) row.put("SeasonName", g.getKey());
                rows.add(row);
                values.add(v);
                if (from == null) from = span[0].atDay(1);
                to = span[1].atEndOfMonth();
            }
        }

        double sum = 0, max = 0;
        for (double v : values) {
            sum += v;
            max = Math.max(max, v);
        }
        Map<String, Object> top = new LinkedHashMap<>();
        if (!values.isEmpty()) {
            double avg = round(sum / values.size(), places);
            // So far: the latest period; projected: the latest period held against the average.
            double last = values.get(values.size() - 1);
            top.put("SoFar", String.valueOf(last));
            top.put("SoFarColorCode", text(colors, last > avg ? "HighColor" : "LowColor"));
            top.put("ExpectedUsage", String.valueOf(round((last + avg) / 2, places)));
            top.put("ExpectedUsageColorCode", text(colors, "MidColor"));
            top.put("Average", String.valueOf(avg));
            top.put("AverageColorCode", text(colors, "MidColor"));
            top.put("Highest", String.valueOf(round(max, places)));
            top.put("HighestColorCode", text(colors, "HighColor"));
        }
        top.put("UpToDecimalPlaces", places);
        List<Object> place = new ArrayList<>();
        place.add(Json.map("CityName", text(account, "CityName"), "StateName", text(account, "StateName"),
                "CountryName", text(account, "CountryName"), "Zipcode", text(account, "ZipCode"),
                "FromDate", from == null ? "" : DAY.format(from), "ToDate", to == null ? "" : DAY.format(to)));
        List<Object> period = new ArrayList<>();
        if (from != null) period.add(Json.map("FromDate", DAY.format(from), "ToDate", DAY.format(to)));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("getTentativeData", Json.write(List.of(top)));
        data.put("listUsageColor", Json.write(List.of(colors)));
        data.put("objUsageGenerationResultSetOne", Json.write(place));
        data.put("objUsageGenerationResultSetTwo", Json.write(rows));
        data.put("objUsageGenerationResultSetThree", Json.write(period));
        return Reply.data(data);
    }

    /** A reading in the unit asked: D the cost, G gallons, else the usage unit (water in HCF, read in gallons). */
    static double convert(String usageType, String unit, double value, double cost) {
        if (unit.equals("D")) return cost;
        if (usageType.equals("W") && !unit.equals("G")) return value / GALLONS_PER_HCF;
        return value;
    }

    /** The campaigns of an account, in the store's order. */
    static List<Map<String, Object>> campaignsOf(Store s, Map<String, Object> account) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.rows("drCampaigns", "CampaignId", null)) {
            List<Object> accounts = Json.arr(c.get("Accounts"));
            if (accounts != null && accounts.contains(text(account, "UtilityAccountNumber"))) out.add(c);
        }
        return out;
    }

    /** Body {AccountNumber, offSet} -> Data [{CampaignId, CampaignName}] of the campaigns the account opted in to. */
    static Reply campaigns(Request q, Store s) {
        Map<String, Object> account = ownAccount(q, s);
        if (account == null) return noAccount(q, s);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : campaignsOf(s, account)) {
            out.add(Json.map("CampaignId", text(c, "CampaignId"), "CampaignName", text(c, "CampaignName")));
        }
        return Reply.data(out);
    }

    /**
     * Body {AccountNumber, CampaignId, StartDate, EndDate, offSet} -> Data {Table1 {FromDate,
     * ToDate}, Expected [{UsageDate, ExpectedUsage, Label, color}], Actual [{UsageDate,
     * TotalUsages, Label, color}], TotalExpected, TotalActualUsage, NumberOfEventParticipated (the
     * events whose usage stayed under the expected), TotalSaving (the kWh saved at the campaign's
     * rate)}; a campaign the account is not in is refused.
     */
    static Reply campaignUsage(Request q, Store s) {
        Map<String, Object> account = ownAccount(q, s);
        if (account == null) return noAccount(q, s);
        Map<String, Object> campaign = null;
        for (Map<String, Object> c : campaignsOf(s, account)) {
            if (text(c, "CampaignId").equalsIgnoreCase(q.param("CampaignId").trim())) campaign = c;
        }
        if (campaign == null) return Reply.refuse(s.message("noSuchCampaign", q.language()));
        Map<String, Object> colors = s.object("usageColors");
        int places = decimals(s);
        List<Object> expected = new ArrayList<>(), actual = new ArrayList<>();
        double totalExpected = 0, totalActual = 0;
        int participated = 0;
        List<Object> events = Json.arr(campaign.get("Events"));
        for (Object o : events == null ? List.of() : events) {
            Map<String, Object> e = Json.obj(o);
            String day = DAY.format(LocalDate.parse(text(e, "Date")));
            double exp = num(e, "Expected"), act = num(e, "Actual");
            expected.add(Json.map("UsageDate", day, "ExpectedUsage", String.valueOf(exp), "Label", day, "color", text(colors, "MidColor")));
            actual.add(Json.map("UsageDate", day, "TotalUsages", String.valueOf(act), "Label", day,
                    "color", text(colors, act <= exp ? "LowColor" : "HighColor")));
            totalExpected += exp;
            totalActual += act;
            if (act < exp) participated++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table1", Json.map("FromDate", DAY.format(LocalDate.parse(text(campaign, "FromDate"))),
                "ToDate", DAY.format(LocalDate.parse(text(campaign, "ToDate")))));
        data.put("Expected", expected);
        data.put("Actual", actual);
        data.put("TotalExpected", String.valueOf(round(totalExpected, places)));
        data.put("TotalActualUsage", String.valueOf(round(totalActual, places)));
        data.put("NumberOfEventParticipated", String.valueOf(participated));
        data.put("TotalSaving", String.valueOf(round(Math.max(0, totalExpected - totalActual) * num(campaign, "Rate"), 2)));
        return Reply.data(data);
    }
}
