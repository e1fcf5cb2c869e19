package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Comparing spending (CompareManager; CompareParser reads the answer): the account's months of a
 * utility against the same months a year before, the average of the accounts of its ZIP code and
 * the average of the utility's accounts of its customer type, all from the monthly readings.
 */
public final class CompareHandler {

    private CompareHandler() {
    }

    public static void register(Router r) {
        r.add("CompareMe/GetCompareMe", Access.SESSION, CompareHandler::compare);
    }

    /**
     * Body {AccountNumber, Type (K usage unit, D dollars, G gallons), MeterType (e, w, G), Mode B
     * (water by two months), LanguageCode} -> Data {GetHeaderValue [{SoFar, ExpectedUsage, colour
     * codes, UpToDecimalPlaces}], GetCompareMeCurrent, GetCompareMePrevious, GetCompareMeZip,
     * GetCompareMeUtility ([{MOD, YOD, Consumed, ColorCode, AllocationValue,
     * AllocationColorCode}], the months of the account's latest year of readings; the allocation,
     * on the account's own months, is its monthly water allotment), CompareChartType
     * [{compareChartType}]}.
     */
    static Reply compare(Request q, Store s) {
        Map<String, Object> account = UsageHandler.ownAccount(q, s);
        if (account == null) return UsageHandler.noAccount(q, s);
        String type = q.param("MeterType").trim().toUpperCase(Locale.ROOT);
        String unit = q.param("Type").trim().toUpperCase(Locale.ROOT);
        boolean twoMonths = q.param("Mode").trim().equalsIgnoreCase("B");
        int places = UsageHandler.decimals(s);
        Map<String, Object> colors = s.object("usageColors");

        TreeMap<YearMonth, Double> own = months(s, account, type, unit, twoMonths);
        List<YearMonth> shown = new ArrayList<>();
        if (!own.isEmpty()) {
            int year = own.lastKey().getYear();
            for (YearMonth ym : own.keySet()) if (ym.getYear() == year) shown.add(ym);
        }
        // The averages of the accounts of the same customer type: all of them, and those of the ZIP code.
        List<TreeMap<YearMonth, Double>> utility = new ArrayList<>(), zip = new ArrayList<>();
        for (Map<String, Object> a : s.rows("accounts", "UtilityAccountNumber", null)) {
            if (!text(a, "CustomerType").equals(text(account, "CustomerType"))) continue;
            TreeMap<YearMonth, Double> m = months(s, a, type, unit, twoMonths);
            utility.add(m);
            if (text(a, "ZipCode").equals(text(account, "ZipCode"))) zip.add(m);
        }
        List<Object> current = new ArrayList<>(), previous = new ArrayList<>(), zipRows = new ArrayList<>(), utilityRows = new ArrayList<>();
        // The water the household is allotted a month (gallons), in the unit asked; none for power, gas or dollars.
        double allotted = type.equals("W") && !unit.equals("D")
                ? UsageHandler.convert(type, unit, UsageHandler.num(account, "WaterAllocationGallons"), 0) * (twoMonths ? 2 : 1) : 0;
        String allocationColor = text(colors, "WaterAllocationColor");
        for (YearMonth ym : shown) {
            Map<String, Object> mine = row(ym, own.get(ym), places, text(colors, "CurrentColor"));
            mine.put("AllocationValue", String.valueOf(UsageHandler.round(allotted, places)));
            mine.put("AllocationColorCode", allocationColor);
            current.add(mine);
            YearMonth before = ym.minusYears(1);
            previous.add(row(before, own.getOrDefault(before, 0d), places, text(colors, "PreviousColor")));
            zipRows.add(row(ym, average(zip, ym), places, text(colors, "ZipColor")));
            utilityRows.add(row(ym, average(utility, ym), places, text(colors, "UtilityColor")));
        }
        Map<String, Object> header = new LinkedHashMap<>();
        if (!shown.isEmpty()) {
            double last = own.get(shown.get(shown.size() - 1)), sum = 0;
            for (YearMonth ym : shown) sum += own.get(ym);
            double avg = sum / shown.size();
            header.put("SoFar", String.valueOf(UsageHandler.round(last, places)));
            header.put("SoFarColorCode", text(colors, last > avg ? "HighColor" : "LowColor"));
            header.put("ExpectedUsage", String.valueOf(UsageHandler.round((last + avg) / 2, places)));
            header.put("ExpectedUsageColorCode", text(colors, "MidColor"));
        }
        header.put("UpToDecimalPlaces", places);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("GetHeaderValue", List.of(header));
        data.put("GetCompareMeCurrent", current);
        data.put("GetCompareMePrevious", previous);
        data.put("GetCompareMeZip", zipRows);
        data.put("GetCompareMeUtility", utilityRows);
        data.put("CompareChartType", List.of(Json.map("compareChartType", "Column")));
        return Reply.data(data);
    }

    /** An account's readings of a type in the unit asked, by month (by odd month of each pair with twoMonths). */
    static TreeMap<YearMonth, Double> months(Store s, Map<String, Object> account, String type, String unit, boolean twoMonths) {
        TreeMap<YearMonth, Double> out = new TreeMap<>();
        for (Map.Entry<YearMonth, double[]> e : UsageHandler.monthly(s, account, type, "").entrySet()) {
            YearMonth ym = e.getKey();
            if (twoMonths && ym.getMonthValue() % 2 == 0) ym = ym.minusMonths(1);
            out.merge(ym, UsageHandler.convert(type, unit, e.getValue()[0], e.getValue()[1]), Double::sum);
        }
        return out;
    }

    static double average(List<TreeMap<YearMonth, Double>> accounts, YearMonth ym) {
        double sum = 0;
        int n = 0;
        for (TreeMap<YearMonth, Double> m : accounts) {
            if (m.containsKey(ym)) {
                sum += m.get(ym);
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    static Map<String, Object> row(YearMonth ym, double value, int places, String color) {
        return Json.map("MOD", String.valueOf(ym.getMonthValue()), "YOD", String.valueOf(ym.getYear()),
                "Consumed", String.valueOf(UsageHandler.round(value, places)), "ColorCode", color,
                "AllocationValue", "0", "AllocationColorCode", "");
    }
}
