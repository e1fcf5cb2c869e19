package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Efficiency (EfficiencyManager; EfficiencyParser, SavingTipshandler and the goal and rank
 * handlers read the answers): the utility's programs, rebates, saving tips and educational tips
 * (the store's programs, with who enrolled, liked and added each, and its views), likes, views,
 * the saving tips an account adds to its plan, leaving a demand response program, the yearly
 * saving goal and the account's rank among similar homes.
 */
public final class EfficiencyHandler {
    /** The most saving tips an account may have in its plan. */
    static final int MAX_TIPS = 5;

    private EfficiencyHandler() {
    }

    public static void register(Router r) {
        r.add("Efficiency/GetEnergyEfficiency", Access.TOKEN, EfficiencyHandler::programs);
        r.add("Efficiency/ViewSavingTip", Access.TOKEN, EfficiencyHandler::view);
        r.add("Efficiency/LikeSavingTip", Access.SESSION, EfficiencyHandler::like);
        r.add("Efficiency/AddDeleteSavingTips", Access.SESSION, EfficiencyHandler::addDeleteTips);
        r.add("DR/UnEnrollProgram", Access.SESSION, EfficiencyHandler::unenroll);
        r.add("Efficiency/GetMyYearlyGoal", Access.SESSION, EfficiencyHandler::yearlyGoal);
        r.add("Efficiency/GetEfficiencyRank", Access.SESSION, EfficiencyHandler::rank);
    }

    /** The category of a CategoryId: 1 saving tips, 2 educational tips, 3 rebates, 4 programs. */
    static String category(String id) {
        switch (id.trim()) {
            case "1": return "SavingTip";
            case "2": return "EducationTip";
            case "3": return "Rebate";
            case "4": return "Program";
            default: return "";
        }
    }

    static String categoryName(String category) {
        switch (category) {
            case "SavingTip": return "SAVING TIP";
            case "EducationTip": return "EDUCATION TIP";
            case "Rebate": return "REBATE";
            default: return "PROGRAM";
        }
    }

    static List<Object> listOf(Map<String, Object> program, String key) {
        List<Object> l = Json.arr(program.get(key));
        if (l == null) {
            l = new ArrayList<>();
            program.put(key, l);
        }
        return l;
    }

    static Map<String, Object> program(Store s, String id) {
        return s.row("programs", "ProgramId", id.trim());
    }

    /** A program as SavingTipshandler and the goal handler read it, with the account's own state (none before login). */
    static Map<String, Object> row(Map<String, Object> p, Map<String, Object> account) {
        String number = account == null ? "" : text(account, "UtilityAccountNumber");
        boolean tip = text(p, "Category").endsWith("Tip");
        boolean mine = !number.isEmpty() && listOf(p, tip ? "Added" : "Enrolled").contains(number);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("PromotionId", text(p, "ProgramId"));
        r.put("Title", text(p, "Name"));
        r.put("Description", text(p, "Description"));
        r.put("CategoryName", categoryName(text(p, "Category")));
        r.put("ImageUrl", text(p, "ImageUrl"));
        double value = UsageHandler.num(p, tip ? "Saving" : "Rebate");
        r.put("SavingValue", value == 0 ? "0" : String.valueOf(UsageHandler.round(value, 2)));
        r.put("AddedCount", String.valueOf(listOf(p, tip ? "Added" : "Enrolled").size()));
        r.put("AccountNumber", mine ? number : "");
        r.put("program_status", mine ? "1" : "0");
        r.put("LikeCount", String.valueOf(listOf(p, "Likes").size()));
        r.put("PromotionLike", !number.isEmpty() && listOf(p, "Likes").contains(number) ? "1" : "0");
        r.put("Views", String.valueOf((long) UsageHandler.num(p, "Views")));
        r.put("ShareCount", "0");
        r.put("RebateProgramDesc", text(p, "Description"));
        r.put("ColorHEX", "#43A047");
        r.put("IsExternal", text(p, "ExternalLink").isEmpty() ? "False" : "True");
        r.put("ExternalLink", text(p, "ExternalLink"));
        r.put("IsDRProgram", Boolean.TRUE.equals(p.get("IsDRProgram")) ? "True" : "False");
        return r;
    }

    /**
     * Body {CategoryId, Mode, AccountNumber, UserId, AccountType, Prelogin} -> Data
     * {"EfficiencyData":[rows]} of the category; Mode 1 (the account's applications) gives the
     * programs and rebates the account enrolled in. Before login there is no account state.
     */
    static Reply programs(Request q, Store s) {
        Map<String, Object> account = q.param("AccountNumber").isEmpty() ? null : UsageHandler.ownAccount(q, s);
        if (!q.param("AccountNumber").isEmpty() && account == null) return UsageHandler.noAccount(q, s);
        boolean applications = q.param("Mode").equals("1");
        String category = category(q.param("CategoryId"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : s.rows("programs", "ProgramId", null)) {
            if (applications) {
                boolean program = text(p, "Category").equals("Program") || text(p, "Category").equals("Rebate");
                if (!program || account == null || !listOf(p, "Enrolled").contains(text(account, "UtilityAccountNumber"))) continue;
            } else if (!text(p, "Category").equals(category)) {
                continue;
            }
            rows.add(row(p, account));
        }
        return Reply.data(Json.map("EfficiencyData", rows));
    }

    /** Body {PromotionId} -> counts one more view: Data {Status "1", UpdatedCount (the views), LikeCount}. */
    static Reply view(Request q, Store s) {
        Map<String, Object> p = program(s, q.param("PromotionId"));
        if (p == null) return Reply.refuse(s.message("noSuchProgram", q.language()));
        long views = (long) UsageHandler.num(p, "Views") + 1;
        p.put("Views", views);
        return Reply.data(Json.map("Status", "1", "UpdatedCount", String.valueOf(views), "LikeCount", String.valueOf(listOf(p, "Likes").size())));
    }

    /**
     * Body {PromotionId, AccountNumber, IsLike 1|0} -> the account likes (1) or no longer likes (0)
     * the program: Data {objEfficienncyLikeCount [{Status1, PromotionID, UpdatedCount, IsLike}],
     * objEfficienncyMessage [{Status1, Message}]}.
     */
    static Reply like(Request q, Store s) {
        Map<String, Object> account = UsageHandler.ownAccount(q, s);
        if (account == null) return UsageHandler.noAccount(q, s);
        Map<String, Object> p = program(s, q.param("PromotionId"));
        if (p == null) return Reply.refuse(s.message("noSuchProgram", q.language()));
        List<Object> likes = listOf(p, "Likes");
        String number = text(account, "UtilityAccountNumber");
        boolean like = !q.param("IsLike").equals("0");
        likes.remove(number);
        if (like) likes.add(number);
        return Reply.data(Json.map(
                "objEfficienncyLikeCount", List.of(Json.map("Status1", "1", "PromotionID", text(p, "ProgramId"),
                        "UpdatedCount", String.valueOf(likes.size()), "IsLike", like)),
                "objEfficienncyMessage", List.of(Json.map("Status1", "1", "Message", s.message(like ? "tipLiked" : "tipUnliked", q.language())))));
    }

    /**
     * Body {PromotionId "id,id…", AccountNumber, IsDeleted "false"|"true"} -> adds the saving tips
     * to the account's plan (or takes them out); a plan of more than MAX_TIPS tips, or an id that
     * is no saving tip, is refused. The answer is a message (Status 1 without Data).
     */
    static Reply addDeleteTips(Request q, Store s) {
        Map<String, Object> account = UsageHandler.ownAccount(q, s);
        if (account == null) return UsageHandler.noAccount(q, s);
        String number = text(account, "UtilityAccountNumber");
        boolean delete = q.param("IsDeleted").equalsIgnoreCase("true");
        List<Map<String, Object>> tips = new ArrayList<>();
        for (String id : q.param("PromotionId").split(",")) {
            Map<String, Object> p = program(s, id);
            if (p == null || !text(p, "Category").equals("SavingTip")) return Reply.refuse(s.message("noSuchProgram", q.language()));
            tips.add(p);
        }
        if (!delete) {
            int planned = 0;
            for (Map<String, Object> p : s.rows("programs", "Category", "SavingTip")) if (listOf(p, "Added").contains(number)) planned++;
            for (Map<String, Object> p : tips) if (!listOf(p, "Added").contains(number)) planned++;
            if (planned > MAX_TIPS) return Reply.refuse(s.message("tipsLimit", q.language(), MAX_TIPS));
        }
        for (Map<String, Object> p : tips) {
            listOf(p, "Added").remove(number);
            if (!delete) listOf(p, "Added").add(number);
        }
        return Reply.done(s.message(delete ? "tipsRemoved" : "tipsAdded", q.language()));
    }

    /** Body {PromotionId, AccountNumber, UserId} -> the account leaves the demand response program (a message); refused when it is not in it. */
    static Reply unenroll(Request q, Store s) {
        Map<String, Object> account = UsageHandler.ownAccount(q, s);
        if (account == null) return UsageHandler.noAccount(q, s);
        Map<String, Object> p = program(s, q.param("PromotionId"));
        if (p == null || !Boolean.TRUE.equals(p.get("IsDRProgram")) || !listOf(p, "Enrolled").remove(text(account, "UtilityAccountNumber"))) {
            return Reply.refuse(s.message("notEnrolled", q.language()));
        }
        return Reply.done(s.message("unenrolled", q.language(), text(p, "Name")));
    }

    /**
     * Body {AccountNumber, UserId} -> Data {Table: the saving tips in the account's plan (their
     * saving values make the goal), Table1 [{Saving: what the account's bills of each utility came
     * to less than the same utility's months a year before, SavingPeriod: the first month of the latest year of
     * readings, "MM/dd/yyyy hh:mm:ss aa"}]}.
     */
    static Reply yearlyGoal(Request q, Store s) {
        Map<String, Object> account = UsageHandler.ownAccount(q, s);
        if (account == null) return UsageHandler.noAccount(q, s);
        List<Object> plan = new ArrayList<>();
        for (Map<String, Object> p : s.rows("programs", "Category", "SavingTip")) {
            if (listOf(p, "Added").contains(text(account, "UtilityAccountNumber"))) plan.add(row(p, account));
        }
        // The bills of each utility month by month, against the same utility's month a year before.
        Map<String, TreeMap<YearMonth, Double>> costs = new TreeMap<>();
        YearMonth latest = null;
        for (Map<String, Object> r : s.rows("usage", "UtilityAccountNumber", text(account, "UtilityAccountNumber"))) {
            YearMonth ym = YearMonth.parse(text(r, "Month"));
            costs.computeIfAbsent(text(r, "Type"), k -> new TreeMap<>()).merge(ym, UsageHandler.num(r, "Cost"), Double::sum);
            if (latest == null || ym.isAfter(latest)) latest = ym;
        }
        List<Object> saving = new ArrayList<>();
        if (latest != null) {
            double saved = 0;
            for (TreeMap<YearMonth, Double> months : costs.values()) {
                for (Map.Entry<YearMonth, Double> e : months.entrySet()) {
                    Double before = months.get(e.getKey().minusYears(1));
                    if (e.getKey().getYear() == latest.getYear() && before != null) saved += before - e.getValue();
                }
            }
            saving.add(Json.map("Saving", String.valueOf(UsageHandler.round(saved, 2)), "SavingPeriod", "01/01/" + latest.getYear() + " 12:00:00 AM"));
        }
        return Reply.data(Json.map("Table", plan, "Table1", saving));
    }

    /**
     * Body {AccountNumber, UserID} -> Data {listEnergyReportResultsetOne: the account's rank by
     * electric use among the similar homes (accounts of its customer type with a reading) each
     * month of the latest twelve [{RankNo, Difference, Month, Year}], listEnergyReportResultsetTwo:
     * the latest month [{MonthYear, AreaDefined (square feet), TotalHomes, AboveMeHomes (homes
     * using less), BelowMeHomes (using more), AboveMe, BelowMe (their average use), MyDifference
     * (own use less the average)}]}.
     */
    static Reply rank(Request q, Store s) {
        Map<String, Object> account = UsageHandler.ownAccount(q, s);
        if (account == null) return UsageHandler.noAccount(q, s);
        TreeMap<YearMonth, double[]> own = UsageHandler.monthly(s, account, "E", "");
        List<Object> year = new ArrayList<>(), month = new ArrayList<>();
        if (!own.isEmpty()) {
            List<TreeMap<YearMonth, double[]>> others = new ArrayList<>();
            for (Map<String, Object> a : s.rows("accounts", "UtilityAccountNumber", null)) {
                if (a != account && text(a, "CustomerType").equals(text(account, "CustomerType"))) others.add(UsageHandler.monthly(s, a, "E", ""));
            }
            for (YearMonth ym : own.tailMap(own.lastKey().minusMonths(11)).keySet()) {
                double mine = own.get(ym)[0], sum = mine, less = 0, more = 0;
                int homes = 1, above = 0, below = 0;
                for (TreeMap<YearMonth, double[]> o : others) {
                    if (!o.containsKey(ym)) continue;
                    double v = o.get(ym)[0];
                    homes++;
                    sum += v;
                    if (v < mine) { above++; less += v; }
                    else if (v > mine) { below++; more += v; }
                }
                double difference = UsageHandler.round(mine - sum / homes, 2);
                year.add(Json.map("RankNo", String.valueOf(above + 1), "Difference", String.valueOf(difference),
                        "Month", ym.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), "Year", String.valueOf(ym.getYear())));
                if (ym.equals(own.lastKey())) {
                    month.add(Json.map("MonthYear", ym.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + " " + ym.getYear(),
                            "AreaDefined", text(account, "SquareFeet"), "TotalHomes", String.valueOf(homes),
                            "AboveMeHomes", String.valueOf(above), "BelowMeHomes", String.valueOf(below),
                            "AboveMe", String.valueOf(above == 0 ? 0 : UsageHandler.round(less / above, 2)),
                            "BelowMe", String.valueOf(below == 0 ? 0 : UsageHandler.round(more / below, 2)),
                            "MyDifference", String.valueOf(difference)));
                }
            }
        }
        return Reply.data(Json.map("listEnergyReportResultsetOne", year, "listEnergyReportResultsetTwo", month));
    }
}
