package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.pelnelio.enstar.server.Store.text;

/**
 * The dashboard after login (Dashboard_Screen / ActModernDashboard; DashBoardParser reads the
 * answers): the user's accounts and their settings, the About-my-home template of a module, the
 * order of the dashboard's modules (read and saved by drag), the dashboard's messages (bill due,
 * outage in the area, high usage) with the weather of the account's zip code, the modern
 * dashboard's bill and usage summary, and the audit trail of the screens the user opens.
 */
public final class DashboardHandler {
    static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter SEED_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SEED_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int MODULES = 12;

    private DashboardHandler() {
    }

    public static void register(Router r) {
        r.add("AboutMyHome/GetTemplateIdBasedOnModuleId", Access.SESSION, DashboardHandler::templateId);
        r.add("UserLogin/CustomerDashBoardorderDetail", Access.SESSION, DashboardHandler::moduleOrder);
        r.add("User/DashboardMessageMob", Access.SESSION, DashboardHandler::messages);
        r.add("Usage/GetWeatherData", Access.SESSION, DashboardHandler::weatherData);
        r.add("Common/GetBillUsageDashboard", Access.SESSION, DashboardHandler::billUsage);
    }

    /** The user of the session that the request's Basic header names. */
    static Map<String, Object> user(Request q, Store s) {
        return LoginHandler.sessionUser(q, s);
    }

    /** The user's account whose AccountNumber or UtilityAccountNumber is the given one, or null. */
    static Map<String, Object> accountOf(Store s, Map<String, Object> user, String number) {
        for (Map<String, Object> a : s.accountsOf(user)) {
            if (!number.isEmpty() && (text(a, "AccountNumber").equals(number.trim()) || text(a, "UtilityAccountNumber").equals(number.trim()))) {
                return a;
            }
        }
        return null;
    }

    /** The account a request names (AccountNumber, else UtilityAccountNumber), else the user's default one. */
    static Map<String, Object> account(Request q, Store s, Map<String, Object> user) {
        Map<String, Object> a = accountOf(s, user, q.param("AccountNumber"));
        if (a == null) a = accountOf(s, user, q.param("UtilityAccountNumber"));
        return a != null ? a : s.account(text(user, "DefaultAccount"));
    }

    /** The place (zip code row of the seed: city, coordinates, weather) of an account, or an empty map. */
    static Map<String, Object> place(Store s, Map<String, Object> account) {
        Map<String, Object> p = s.row("zipCodes", "ZipCode", text(account, "ZipCode"));
        return p == null ? new LinkedHashMap<>() : p;
    }

    /** Body {ModuleID} -> Data [{TemplateTypeId}] (GET_TEMPLETE_ID_TAG); an unknown module is refused. */
    static Reply templateId(Request q, Store s) {
        Map<String, Object> t = s.row("templates", "ModuleID", q.param("ModuleID"));
        if (t == null) return Reply.refuse(s.message("noSuchTemplate", q.language(), q.param("ModuleID")));
        List<Object> rows = new ArrayList<>();
        rows.add(Json.map("ModuleID", text(t, "ModuleID"), "TemplateTypeId", text(t, "TemplateTypeId")));
        return Reply.data(rows);
    }

    /**
     * Body {UserId, DashBoradOption, IsUpdated, AccountNumber[, CustModuleOrder]}. IsUpdated "0":
     * Data {objCustomerDashBoardorderDetailEntity:[{CustModuleOrder "Module3,Module1,…", today's
     * weather of the account}]} (CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG). IsUpdated "1" saves
     * CustModuleOrder as the user's order and answers the same way. The order names the modules the
     * user sees ("Module<n>,…", each of 1-12 at most once; the app puts the others after them); any
     * other order is refused.
     */
    static Reply moduleOrder(Request q, Store s) {
        Map<String, Object> user = user(q, s);
        if (q.param("IsUpdated").equals("1")) {
            String order = q.param("CustModuleOrder").replace(" ", "");
            if (!validOrder(order)) return Reply.refuse(s.message("badModuleOrder", q.language()));
            user.put("DashboardOrder", order);
        }
        String order = text(user, "DashboardOrder");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("CustModuleOrder", order.isEmpty() ? defaultOrder() : order);
        List<Map<String, Object>> days = forecast(s, account(q, s, user));
        if (!days.isEmpty()) {
            Map<String, Object> today = days.get(0);
            for (String k : new String[]{"High_fahrenheit", "Low_fahrenheit", "Avg_fahrenheit", "Icon", "CityName"}) row.put(k, today.get(k));
        }
        List<Object> rows = new ArrayList<>();
        rows.add(row);
        return Reply.data(Json.map("objCustomerDashBoardorderDetailEntity", rows));
    }

    static String defaultOrder() {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= MODULES; i++) b.append(i > 1 ? "," : "").append("Module").append(i);
        return b.toString();
    }

    /** "Module<n>,…" naming modules of 1-12, none twice. */
    static boolean validOrder(String order) {
        String[] parts = order.split(",");
        if (order.isEmpty() || parts.length > MODULES) return false;
        Set<Integer> seen = new HashSet<>();
        for (String p : parts) {
            if (!p.startsWith("Module")) return false;
            try {
                int n = Integer.parseInt(p.substring(6));
                if (n < 1 || n > MODULES || !seen.add(n)) return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Body {AccountNumber, UtilityAccountNumber, TimeOffSet, LanguageCode} -> Data {Table:[billing
     * message], Table1:[outage message], Table2:[high usage message], Table4:[the utility's
     * dashboard settings {SettingId, UtilityId, Name, Value}], Table5:[weather, today first]}
     * (DASHBOARD_MESSAGE_TAG). Each message row has STATUS "1" when it applies, "0" otherwise.
     */
    static Reply messages(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = user(q, s);
        Map<String, Object> a = account(q, s, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table", one(billingMessage(s, a, lang)));
        data.put("Table1", one(outageMessage(s, a, lang)));
        data.put("Table2", one(usageMessage(s, a, lang)));
        List<Object> settings = new ArrayList<>();
        for (Object o : s.list("dashboardSettings")) settings.add(Json.copy(o));
        data.put("Table4", settings);
        data.put("Table5", new ArrayList<Object>(forecast(s, a)));
        return Reply.data(data);
    }

    private static List<Object> one(Object row) {
        List<Object> l = new ArrayList<>();
        l.add(row);
        return l;
    }

    /** What is due on the account: the latest bill less the payments made since it was issued. */
    static double amountDue(Store s, Map<String, Object> account) {
        Map<String, Object> latest = latestBill(s, account);
        if (latest == null) return 0;
        double due = number(latest.get("Amount"));
        for (Map<String, Object> p : s.rows("payments", "UtilityAccountNumber", text(account, "UtilityAccountNumber"))) {
            if (text(p, "Date").compareTo(text(latest, "BillDate")) >= 0) due -= number(p.get("Amount"));
        }
        return Math.max(0, Math.round(due * 100) / 100.0);
    }

    static Map<String, Object> latestBill(Store s, Map<String, Object> account) {
        Map<String, Object> latest = null;
        for (Map<String, Object> b : s.rows("bills", "UtilityAccountNumber", text(account, "UtilityAccountNumber"))) {
            if (latest == null || text(b, "BillDate").compareTo(text(latest, "BillDate")) > 0) latest = b;
        }
        return latest;
    }

    static double number(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> billingMessage(Store s, Map<String, Object> a, String lang) {
        Map<String, Object> bill = latestBill(s, a);
        double due = amountDue(s, a);
        if (bill == null || due <= 0) return Json.map("STATUS", "0", "BillingMessage", "");
        String dueDate = LocalDate.parse(text(bill, "DueDate"), SEED_DATE).format(US_DATE);
        return Json.map("STATUS", "1", "BillingMessage", s.message("dashBillDue", lang, String.format(Locale.US, "%.2f", due), dueDate));
    }

    /** The first outage not yet restored in the account's zip code: under way, or planned from now on. */
    private static Map<String, Object> outageMessage(Store s, Map<String, Object> a, String lang) {
        LocalDateTime now = s.localNow(s.utilityOffsetMinutes());
        for (Map<String, Object> o : s.rows("outages", "ZipCode", text(a, "ZipCode"))) {
            if (!text(o, "RestoredAt").isEmpty()) continue;
            boolean planned = Boolean.TRUE.equals(o.get("Planned"));
            LocalDateTime start = LocalDateTime.parse(text(o, "Start"), SEED_TIME);
            if (planned && start.isAfter(now)) {
                return Json.map("STATUS", "1", "OutageMessage", s.message("dashOutagePlanned", lang, text(o, "Area"),
                        start.format(US_DATE), text(o, "Start").substring(11, 16), text(o, "EstimatedRestore").substring(11, 16)));
            }
            if (!planned && !start.isAfter(now)) {
                return Json.map("STATUS", "1", "OutageMessage", s.message("dashOutageCurrent", lang, text(o, "Area"),
                        text(o, "EstimatedRestore").substring(11, 16)));
            }
        }
        return Json.map("STATUS", "0", "OutageMessage", "");
    }

    /** A meter whose last month is 10 % or more above the average of its months before. */
    private static Map<String, Object> usageMessage(Store s, Map<String, Object> a, String lang) {
        Map<String, List<Map<String, Object>>> byMeter = new LinkedHashMap<>();
        for (Map<String, Object> u : s.rows("usage", "UtilityAccountNumber", text(a, "UtilityAccountNumber"))) {
            byMeter.computeIfAbsent(text(u, "MeterNumber"), k -> new ArrayList<>()).add(u);
        }
        for (List<Map<String, Object>> months : byMeter.values()) {
            if (months.size() < 2) continue;
            months.sort((x, y) -> text(x, "Month").compareTo(text(y, "Month")));
            Map<String, Object> last = months.get(months.size() - 1);
            double sum = 0;
            for (int i = 0; i < months.size() - 1; i++) sum += number(months.get(i).get("Value"));
            double avg = sum / (months.size() - 1);
            double value = number(last.get("Value"));
            if (avg > 0 && value >= avg * 1.10) {
                long pct = Math.round((value / avg - 1) * 100);
                return Json.map("STATUS", "1", "HighUsage", s.message("dashHighUsage", lang,
                        s.message("utility" + text(last, "Type"), lang), text(last, "Month"), pct));
            }
        }
        return Json.map("STATUS", "0", "HighUsage", "");
    }

    /**
     * The forecast of the account's zip code from today on (the utility's local date): one row a
     * day {Weatherdate MM/dd/yyyy, High_fahrenheit, Low_fahrenheit, Avg_fahrenheit, Icon, CityName,
     * humidity}, the seed's days taken in turn from the day of the year.
     */
    static List<Map<String, Object>> forecast(Store s, Map<String, Object> account) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> p = place(s, account);
        List<Object> days = Json.arr(p.get("Weather"));
        if (days == null || days.isEmpty()) return out;
        LocalDate today = s.localNow(s.utilityOffsetMinutes()).toLocalDate();
        for (int i = 0; i < 8; i++) {
            LocalDate d = today.plusDays(i);
            Map<String, Object> w = Json.obj(days.get(d.getDayOfYear() % days.size()));
            long high = Math.round(number(w.get("High"))), low = Math.round(number(w.get("Low")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Weatherdate", d.format(US_DATE));
            row.put("High_fahrenheit", String.valueOf(high));
            row.put("Low_fahrenheit", String.valueOf(low));
            row.put("Avg_fahrenheit", String.valueOf(Math.round((high + low) / 2.0)));
            row.put("Icon", text(w, "Icon"));
            row.put("CityName", text(p, "CityName"));
            row.put("Maxhumidity", text(w, "Humidity"));
            row.put("Minhumidity", text(w, "Humidity"));
            row.put("Avehumidity", text(w, "Humidity"));
            out.add(row);
        }
        return out;
    }

    /** Body {WeatherType, ZipCode, WeatherFromDate, WeatherToDate, CityName, …} -> Data [weather rows of the zip code from the first date to the last]. */
    static Reply weatherData(Request q, Store s) {
        Map<String, Object> a = Json.map("ZipCode", q.param("ZipCode"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> d : forecast(s, a)) {
            if (inRange(text(d, "Weatherdate"), q.param("WeatherFromDate"), q.param("WeatherToDate"))) rows.add(d);
        }
        return Reply.data(rows);
    }

    private static boolean inRange(String day, String from, String to) {
        try {
            LocalDate d = LocalDate.parse(day, US_DATE);
            return (from.isEmpty() || !d.isBefore(LocalDate.parse(from, US_DATE))) && (to.isEmpty() || !d.isAfter(LocalDate.parse(to, US_DATE)));
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * The modern dashboard's summary, body {AccountNumber | UtilityAccountNumber, …} -> Data
     * {BillingData:{the latest bill's charges by utility, period, previous balance, paid, due},
     * UsageData:{"PowerUsage"|"WaterUsage"|"GasUsage":[{SoFar, Average, Highest, UsageDate, …}]}}
     * (GET_MODERN_DASHBOARD_DATA_TAG).
     */
    static Reply billUsage(Request q, Store s) {
        Map<String, Object> user = user(q, s);
        Map<String, Object> a = account(q, s, user);
        Map<String, Object> bill = latestBill(s, a);
        Map<String, Object> billing = new LinkedHashMap<>();
        String decimals = text(s.utility(), "UptoDecimalPlaces");
        if (bill != null) {
            double due = amountDue(s, a), amount = number(bill.get("Amount"));
            billing.put("TotalPowerCharges", money(bill.get("Electric")));
            billing.put("TotalWaterCharges", money(bill.get("Water")));
            billing.put("TotalGasCharges", money(bill.get("Gas")));
            billing.put("BillingPeriod", LocalDate.parse(text(bill, "From"), SEED_DATE).format(US_DATE) + " - "
                    + LocalDate.parse(text(bill, "To"), SEED_DATE).format(US_DATE));
            billing.put("TotalBillThisPeriod", money(amount));
            billing.put("PreviousBalanceDue", money(0));
            billing.put("LatePaymentPenaltyCharges", money(0));
            billing.put("TotalAmountDue", money(amount));
            billing.put("AmountPaidForThisPeriod", money(amount - due));
            billing.put("RemainingBalanceDue", money(due));
            billing.put("DueDate", LocalDate.parse(text(bill, "DueDate"), SEED_DATE).format(US_DATE));
        }
        Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
        for (Map<String, Object> u : s.rows("usage", "UtilityAccountNumber", text(a, "UtilityAccountNumber"))) {
            byType.computeIfAbsent(text(u, "Type"), k -> new ArrayList<>()).add(u);
        }
        Map<String, Object> usage = new LinkedHashMap<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byType.entrySet()) {
            List<Map<String, Object>> months = e.getValue();
            months.sort((x, y) -> text(x, "Month").compareTo(text(y, "Month")));
            // Average and highest of the year of the latest reading ("Highest this year").
            Map<String, Object> last = months.get(months.size() - 1);
            months.removeIf(m -> !text(m, "Month").startsWith(text(last, "Month").substring(0, 4)));
            double sum = 0, high = 0;
            for (Map<String, Object> m : months) {
                sum += number(m.get("Value"));
                high = Math.max(high, number(m.get("Value")));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("AccountNumber", text(a, "AccountNumber"));
            row.put("UsageDate", text(last, "Month"));
            double soFar = number(last.get("Value")), average = sum / months.size();
            row.put("SoFar", String.format(Locale.US, "%.2f", soFar));
            row.put("ExpectedUsage", String.format(Locale.US, "%.2f", soFar));
            row.put("Average", String.format(Locale.US, "%.2f", average));
            row.put("Highest", String.format(Locale.US, "%.2f", high));
            // Green at or below the average, amber up to 10 % above, red beyond.
            String colour = soFar <= average ? "#2E7D32" : soFar <= average * 1.10 ? "#F9A825" : "#C62828";
            row.put("SoFarColorCode", colour);
            row.put("ExpectedUsageColorCode", colour);
            row.put("AverageColorCode", "#1565C0");
            row.put("HighestColorCode", "#6A1B9A");
            row.put("PeakLoad", "");
            row.put("LoadFactor", "");
            row.put("UpToDecimalPlaces", decimals);
            row.put("IsOnlyAMI", "false");
            List<Object> l = new ArrayList<>();
            l.add(row);
            usage.put(e.getKey().equals("W") ? "WaterUsage" : e.getKey().equals("G") ? "GasUsage" : "PowerUsage", l);
        }
        return Reply.data(Json.map("BillingData", billing, "UsageData", usage));
    }

    private static String money(Object v) {
        return v == null ? "" : String.format(Locale.US, "%.2f", number(v));
    }
}
