package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Low-income (energy assistance) programs: the choices of the eligibility form and the programs
 * a household qualifies for (EfficiencyManager's .svc calls; LowIncomeMasterListParser and
 * EnergyLowIncomeFragment read the answers, {"&lt;Method&gt;Result": "&lt;json text&gt;"}), and the
 * register form's lists and the household it registers (EnergyEfficiency_LowIncome_Register_Fragment),
 * from the store's lowIncome section.
 */
public final class LowIncomeHandler {

    private LowIncomeHandler() {
    }

    public static void register(Router r) {
        r.add("UserLogin.svc/GetAllMastersMob", Access.SESSION, LowIncomeHandler::masters);
        r.add("UserLogin.svc/ValidateEligibilityMob", Access.SESSION, LowIncomeHandler::eligibility);
        // The register form (WebServicesPost, encrypted .svc posts without an Authorization header).
        r.add("UserLogin.svc/GetPrimaryFuelTypeMob", Access.OPEN, (q, s) -> choices("GetPrimaryFuelTypeMob", s, "primaryFuels"));
        r.add("UserLogin.svc/GetSecondryFuelTypeMob", Access.OPEN, (q, s) -> choices("GetSecondryFuelTypeMob", s, "secondaryFuels"));
        r.add("UserLogin.svc/GetDwellingTypeMob", Access.OPEN, (q, s) -> choices("GetDwellingTypeMob", s, "dwellingTypes"));
        r.add("UserLogin.svc/GetApplicantOftenPaidMob", Access.OPEN, (q, s) -> choices("GetApplicantOftenPaidMob", s, "paidFrequencies"));
        r.add("UserLogin.svc/GetCityStateAndCountryMob", Access.OPEN, LowIncomeHandler::places);
        r.add("UserLogin.svc/GetApplicantHouseholdInformationMob", Access.OPEN, LowIncomeHandler::household);
        r.add("UserLogin.svc/GetSetApplicantHouseholdInformationMob", Access.OPEN, LowIncomeHandler::register);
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

    /** {Token, UserID} -> &lt;Method&gt;Result: the rows of a list of the register form ([{ID, FuelName}], [{ID, DwellingName}], [{ID, PaidName}]). */
    static Reply choices(String method, Store s, String name) {
        return result(method, list(s, name));
    }

    /**
     * {ZipCode} -> {Cities [{CityID, CityName}] (those of the zip code's state, all when the zip is
     * unknown), States [{StateID, StateCode}], Countries [{CountryID, CountryName}]}.
     */
    static Reply places(Request q, Store s) {
        Map<String, Object> zip = s.row("zipCodes", "ZipCode", q.param("ZipCode").trim());
        String state = text(s.row("cities", "CityId", text(zip, "CityId")), "StateID");
        List<Object> cities = new ArrayList<>(), states = new ArrayList<>();
        for (Map<String, Object> c : s.rows("cities", "StateID", state.isEmpty() ? null : state)) {
            cities.add(Json.map("CityID", text(c, "CityId"), "CityName", text(c, "CityName")));
        }
        for (Map<String, Object> st : s.rows("states", "StateId", null)) states.add(Json.map("StateID", text(st, "StateId"), "StateCode", text(st, "Code")));
        return result("GetCityStateAndCountryMob", Json.map("Cities", cities, "States", states, "Countries", list(s, "countries")));
    }

    /** The registration kept for an account, or null. */
    static Map<String, Object> application(Store s, Map<String, Object> account) {
        for (Map<String, Object> a : list(s, "applications")) {
            if (text(a, "UtilityAccountNumber").equals(text(account, "UtilityAccountNumber"))) return a;
        }
        return null;
    }

    /** The name of the row whose id is given ("" when none). */
    static String name(List<Map<String, Object>> rows, String idKey, String id, String nameKey) {
        for (Map<String, Object> m : rows) {
            if (!id.isEmpty() && text(m, idKey).equals(id.trim())) return text(m, nameKey);
        }
        return "";
    }

    /**
     * {AccountNumber, SessionCode, Token, UserID} -> GetApplicantHouseholdInformationMobResult: []
     * before the household registers, then [{Addressinfo [{…, HomeCity and its HomeCity_Desc …}],
     * Dwellinginfo [{ApplicantId, DwellingType, DwellOwnership, their _Desc, the yes/no answers as
     * "true"/"false"}], UnEarninfo [{the unearned income's answers and their names}], Fuelinfo [{the
     * fuel names, ids, suppliers and accounts}]}].
     */
    static Reply household(Request q, Store s) {
        Map<String, Object> user = s.sessionUserByLoginToken(q.param("UserID"), q.param("Token"));
        Map<String, Object> account = user == null ? null : DashboardHandler.accountOf(s, user, q.param("AccountNumber"));
        if (account == null) return UsageHandler.noAccount(q, s);
        Map<String, Object> a = application(s, account);
        if (a == null) return result("GetApplicantHouseholdInformationMob", List.of());
        Map<String, Object> address = new LinkedHashMap<>();
        for (String k : new String[]{"HomeAddressLine1", "HomeAddressLine2", "HomeZipCode", "MailingAddressLine1", "MailingAddressLine2", "MailingZipCode",
                "PhoneNumber", "AlternateNumber", "EmailID"}) address.put(k, text(a, k));
        for (String where : new String[]{"Home", "Mailing"}) {
            address.put(where + "City", text(a, where + "City"));
            address.put(where + "City_Desc", name(s.rows("cities", "CityId", null), "CityId", text(a, where + "City"), "CityName"));
            address.put(where + "State", text(a, where + "State"));
            address.put(where + "State_Desc", name(s.rows("states", "StateId", null), "StateId", text(a, where + "State"), "Code"));
            address.put(where + "Country", text(a, where + "Country"));
            address.put(where + "Country_Desc", name(list(s, "countries"), "CountryID", text(a, where + "Country"), "CountryName"));
        }
        Map<String, Object> dwelling = Json.map("ApplicantId", text(a, "ApplicantId"), "DwellingType", text(a, "DwellingType"),
                "DwellingType_Desc", name(list(s, "dwellingTypes"), "ID", text(a, "DwellingType"), "DwellingName"),
                "DwellOwnership", text(a, "DwellOwnership"), "DwellOwnership_Desc", name(list(s, "ownerships"), "ID", text(a, "DwellOwnership"), "Name"),
                "LandlordsMobileNo", text(a, "LandlordsMobileNo"), "LandlordAddress", text(a, "LandlordAddress"),
                "IsIncludeElec", text(a, "IsIncludeElec"), "IsLowincomeAssist", text(a, "IsLowincomeAssist"), "IsResidentHCare", text(a, "IsResidentHCare"));
        Map<String, Object> fuel = Json.map("PrimaryFuelTypeID", text(a, "PrimaryFuelTypeID"), "PrimaryFuelType", name(list(s, "primaryFuels"), "ID", text(a, "PrimaryFuelTypeID"), "FuelName"),
                "PrimaryFuelSupplierName", text(a, "PrimaryFuelSupplierName"), "PrimaryFuelAccount", text(a, "PrimaryFuelAccount"),
                "SecondaryFuelTypeID", text(a, "SecondaryFuelTypeID"), "SecondaryFuelType", name(list(s, "secondaryFuels"), "ID", text(a, "SecondaryFuelTypeID"), "FuelName"),
                "SecondaryFuelSupplierName", text(a, "SecondaryFuelSupplierName"), "SecondaryFuelAccount", text(a, "SecondaryFuelAccount"));
        // The unearned income as the submit's UnEarnedXML gave it, with the names the form shows.
        String xml = text(a, "UnEarnedXML");
        List<Object> unearned = new ArrayList<>();
        if (!xml.isEmpty()) unearned.add(Json.map("IsUnearnedSIncome", element(xml, "IsUnearnedSIncome"),
                "IsUnearnedSIncome_Desc", StartHandler.labelText(s, element(xml, "IsUnearnedSIncome").equalsIgnoreCase("True")
                        ? "Efficiency_yes" : "Efficiency_registration_rdb_pool", text(user, "LanguageCode")),
                "IncomeType", name(list(s, "incomeTypes"), "ID", element(xml, "IncomeType"), "IncomeType"),
                "PersonReceiving", element(xml, "PersonReceiving"), "GrossAmount", element(xml, "GrossAmount"),
                "Frequency", element(xml, "Frequency"), "Frequency_Desc", name(list(s, "paidFrequencies"), "ID", element(xml, "Frequency"), "PaidName")));
        return result("GetApplicantHouseholdInformationMob", List.of(Json.map("Addressinfo", List.of(address), "Dwellinginfo", List.of(dwelling),
                "UnEarninfo", unearned, "Fuelinfo", List.of(fuel))));
    }

    /** The text of a tag's first element in the form's XML, its entities decoded ("" when none). */
    static String element(String xml, String tag) {
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getElementsByTagName(tag);
            return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
        } catch (Exception notXml) {
            return "";
        }
    }

    /**
     * The register form's submit {Userid and AccountNumber (the account), SessionCode, ApplicantId
     * ("0" for a new one), the address, dwelling and fuel fields with the ids of the lists' rows,
     * MyXML, EarnedXML, UnEarnedXML} -> GetSetApplicantHouseholdInformationMobResult [{Status, Message}]:
     * an unknown account is refused; a city, state, country or primary fuel that
     * names no row of its list is refused; else the household is kept for the account (a new one
     * gets the next ApplicantId).
     */
    static Reply register(Request q, Store s) {
        Map<String, Object> account = s.account(q.param("AccountNumber"));
        if (account == null) account = s.row("accounts", "AccountNumber", q.param("AccountNumber").trim());
        if (account == null) return result("GetSetApplicantHouseholdInformationMob", List.of(Json.map("Status", "0", "Message", s.message("unauthorized", q.language()))));
        if (name(s.rows("cities", "CityId", null), "CityId", q.param("HomeCity"), "CityName").isEmpty() || name(s.rows("states", "StateId", null), "StateId", q.param("HomeState"), "Code").isEmpty()
                || name(list(s, "countries"), "CountryID", q.param("HomeCountry"), "CountryName").isEmpty()
                || name(list(s, "primaryFuels"), "ID", q.param("PrimaryFuelTypeID"), "FuelName").isEmpty()) {
            return result("GetSetApplicantHouseholdInformationMob", List.of(Json.map("Status", "0", "Message", s.message("lowIncomeIncomplete", q.language()))));
        }
        Map<String, Object> a = application(s, account);
        if (a == null) {
            List<Object> all = Json.arr(s.object("lowIncome").computeIfAbsent("applications", k -> new ArrayList<>()));
            a = Json.map("ApplicantId", String.valueOf(all.size() + 1), "UtilityAccountNumber", text(account, "UtilityAccountNumber"));
            all.add(a);
        }
        for (String k : new String[]{"HomeAddressLine1", "HomeAddressLine2", "HomeZipCode", "HomeCity", "HomeState", "HomeCountry",
                "MailingAddressLine1", "MailingAddressLine2", "MailingZipCode", "MailingCity", "MailingState", "MailingCountry",
                "PhoneNumber", "AlternateNumber", "EmailID", "DwellOwnership", "LandlordsMobileNo", "LandlordAddress",
                "PrimaryFuelTypeID", "PrimaryFuelSupplierName", "PrimaryFuelAccount", "SecondaryFuelTypeID", "SecondaryFuelSupplierName",
                "SecondaryFuelAccount", "MyXML", "EarnedXML", "UnEarnedXML"}) a.put(k, q.param(k).trim());
        // The form sends the dwelling type's id with a "1" written after it.
        String dwelling = q.param("DwellingType").trim();
        a.put("DwellingType", dwelling.isEmpty() ? "" : dwelling.substring(0, dwelling.length() - 1));
        a.put("IsIncludeElec", String.valueOf(q.param("IsIncludeElec").equals("1")));
        a.put("IsLowincomeAssist", String.valueOf(q.param("IsLowincomeAssist").equals("1")));
        a.put("IsResidentHCare", String.valueOf(q.param("IsResidentHCare").equalsIgnoreCase("True")));
        return result("GetSetApplicantHouseholdInformationMob", List.of(Json.map("Status", "1", "Message", s.message("lowIncomeRegistered", q.language(), text(a, "ApplicantId")))));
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
