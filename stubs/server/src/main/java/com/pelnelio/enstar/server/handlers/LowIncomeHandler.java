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
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Low-income (energy assistance) programs: the choices of the eligibility form and the programs
 * a household qualifies for (EfficiencyManager's .svc calls; LowIncomeMasterListParser and
 * EnergyLowIncomeFragment read the answers, {"&lt;Method&gt;Result": "&lt;json text&gt;"}), from the
 * store's lowIncome section.
 */
public final class LowIncomeHandler {

    private LowIncomeHandler() {
    }

    public static void register(Router r) {
        r.add("UserLogin.svc/GetAllMastersMob", Access.SESSION, LowIncomeHandler::masters);
        r.add("UserLogin.svc/ValidateEligibilityMob", Access.SESSION, LowIncomeHandler::eligibility);
    }

    static Reply result(String method, Object value) {
        return Reply.raw(Json.map(method + "Result", Json.write(value)));
    }

    static List<Map<String, Object>> list(Store s, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> l = Json.arr(s.object("lowIncome").get(name));
        if (l != null) for (Object o : l) out.add(Json.obj(o));
        return out;
    }

    static Map<String, Object> byId(Store s, String name, String id) {
        for (Map<String, Object> m : list(s, name)) {
            if (text(m, "ID").equals(id.trim()) || text(m, "Id").equals(id.trim())) return m;
        }
        return null;
    }

    /**
     * Body {AccountNumber, ZipCode, SessionCode, UserId, Token} (encrypted) -> the form's choices:
     * [{DefaultHousehold {HouseHoldId, HouseholdSize, BillId, TypicalMonthlyEnergyBills}
     * (the household the account gave last, else the utility's default), oUtilityProviders,
     * oHouseHoldSizeList, oOccupancyList, oMonthlyEnergyBills, oIncomeRangeList}].
     */
    static Reply masters(Request q, Store s) {
        Map<String, Object> account = UsageHandler.ownAccount(q, s);
        if (account == null) return UsageHandler.noAccount(q, s);
        Map<String, Object> given = Json.obj(account.get("Household"));
        Map<String, Object> household = given != null ? given : Json.obj(s.object("lowIncome").get("defaultHousehold"));
        Map<String, Object> size = byId(s, "householdSizes", text(household, "HouseHoldId"));
        Map<String, Object> bill = byId(s, "monthlyBills", text(household, "BillId"));
        List<Object> bills = new ArrayList<>();
        for (Map<String, Object> b : list(s, "monthlyBills")) bills.add(Json.map("ID", text(b, "ID"), "TypicalMonthlyEnergyBills", text(b, "TypicalMonthlyEnergyBills")));
        Map<String, Object> masters = new LinkedHashMap<>();
        masters.put("DefaultHousehold", Json.write(Json.map("HouseHoldId", text(household, "HouseHoldId"), "HouseholdSize", text(size, "HouseholdSize"),
                "BillId", text(household, "BillId"), "TypicalMonthlyEnergyBills", text(bill, "TypicalMonthlyEnergyBills"))));
        masters.put("oUtilityProviders", list(s, "utilityProviders"));
        masters.put("oHouseHoldSizeList", list(s, "householdSizes"));
        masters.put("oOccupancyList", list(s, "occupancy"));
        masters.put("oMonthlyEnergyBills", bills);
        masters.put("oIncomeRangeList", list(s, "incomeRanges"));
        return result("GetAllMastersMob", List.of(masters));
    }

    /**
     * Body {AccountNumber, ZipCode, HouseholdSize, HHIncomeId, MonthlyEnergyBillId} (ids of the
     * form's choices) -> {objListLIHEAPMessage [{Status "1" with what the programs may save a
     * year, "0" when no income-tested program fits}], RebateProgram [{Id, ProgramName,
     * RebateAmount}]}: a program fits when the income range carries its flag (or it has none); its amount is fixed or a
     * share of a year of the typical bill. The household given is kept for the account.
     */
    static Reply eligibility(Request q, Store s) {
        Map<String, Object> account = UsageHandler.ownAccount(q, s);
        if (account == null) return UsageHandler.noAccount(q, s);
        String lang = q.language();
        Map<String, Object> income = byId(s, "incomeRanges", q.param("HHIncomeId"));
        Map<String, Object> bill = byId(s, "monthlyBills", q.param("MonthlyEnergyBillId"));
        if (byId(s, "householdSizes", q.param("HouseholdSize")) != null && bill != null) {
            account.put("Household", Json.map("HouseHoldId", q.param("HouseholdSize").trim(), "BillId", q.param("MonthlyEnergyBillId").trim()));
        }
        List<Object> programs = new ArrayList<>();
        double total = 0;
        if (income != null) {
            for (Map<String, Object> p : list(s, "programs")) {
                String flag = text(p, "Flag");
                if (!flag.isEmpty() && !text(income, flag).equals("1")) continue;
                double amount = p.containsKey("BillPercent")
                        ? (bill == null ? 0 : UsageHandler.num(bill, "Value") * 12 * UsageHandler.num(p, "BillPercent") / 100) : UsageHandler.num(p, "Amount");
                amount = UsageHandler.round(amount, 2);
                total += amount;
                programs.add(Json.map("Id", text(p, "Id"), "ProgramName", text(p, "ProgramName"), "RebateAmount", String.format(java.util.Locale.ROOT, "%.2f", amount)));
            }
        }
        // Eligible: at least one income-tested program fits (the others come with it).
        boolean eligible = hasFlagged(programs, s);
        Map<String, Object> message = eligible
                ? Json.map("Status", "1", "Message", s.message("eligible", lang, String.format(java.util.Locale.ROOT, "%.2f", total)))
                : Json.map("Status", "0", "Message", s.message("notEligible", lang));
        return result("ValidateEligibilityMob", Json.map("objListLIHEAPMessage", List.of(message), "RebateProgram", eligible ? programs : List.of()));
    }

    /** Whether the programs found include one that asks for an income flag. */
    static boolean hasFlagged(List<Object> programs, Store s) {
        for (Object o : programs) {
            Map<String, Object> p = byId(s, "programs", text(Json.obj(o), "Id"));
            if (p != null && !text(p, "Flag").isEmpty()) return true;
        }
        return false;
    }
}
