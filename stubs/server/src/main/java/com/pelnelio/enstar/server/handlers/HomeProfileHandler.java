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
 * The my-home survey (Myhome_Screen; MyAccountmanager getMyHome / setMyHome, encrypted query,
 * answers {"<Method>Result":"<json text>"}): the home types and, for each account of the user, the
 * home's details kept in the store's "homeProfiles" (by utility account number); saving them
 * marks the account's home information as given.
 */
public final class HomeProfileHandler {
    /** The survey's answers, as the screen sends them and reads them back. */
    private static final String[] FIELDS = {"HomeType", "NoOfResidents", "AreaDefined", "SolarPanels", "ElectricVehicle", "Pool",
            "Floors", "Yearbuilt", "Numberofbathrooms", "Numberofhighefficiencyappliances", "LotSize", "LandscapeArea", "SpecialLandscapeArea"};

    private HomeProfileHandler() {
    }

    public static void register(Router r) {
        r.add("UserLogin.svc/GetCustomerPropertiesMob", Access.SESSION, HomeProfileHandler::properties);
        r.add("UserLogin.svc/SetHomeInfoMob", Access.SESSION, HomeProfileHandler::save);
    }

    private static Reply result(String method, Object json) {
        return Reply.raw(Json.map(method + "Result", Json.write(json)));
    }

    /**
     * {UserID, Token, IsAboutMyHome} -> [{"oHomeTypes":[{Id, Name}], "oAddressDetails":[{AccountNumber,
     * UtilityAccountNumber, Address, the survey's answers}]}]; the names in the user's language.
     */
    static Reply properties(Request q, Store s) {
        Map<String, Object> user = s.user(q.param("UserID"));
        if (user == null) return Reply.error(401, s.message("unauthorized", q.language()));
        String lang = text(user, "LanguageCode").isEmpty() ? "EN" : text(user, "LanguageCode");
        List<Object> types = new ArrayList<>();
        for (Object o : Json.arr(s.object("homeSurvey").get("homeTypes"))) {
            Map<String, Object> t = Json.obj(o);
            Map<String, Object> names = Json.obj(t.get("Name"));
            types.add(Json.map("Id", t.get("Id"), "Name", text(names, lang).isEmpty() ? text(names, "EN") : text(names, lang)));
        }
        List<Object> addresses = new ArrayList<>();
        for (Map<String, Object> a : s.accountsOf(user)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("AccountNumber", LoginHandler.intOf(text(a, "AccountNumber"), 0));
            row.put("UtilityAccountNumber", text(a, "UtilityAccountNumber"));
            row.put("Address", text(a, "Address"));
            Map<String, Object> home = Json.obj(s.object("homeProfiles").get(text(a, "UtilityAccountNumber")));
            for (String f : FIELDS) row.put(f, home == null ? "" : text(home, f));
            addresses.add(row);
        }
        List<Object> out = new ArrayList<>();
        out.add(Json.map("oHomeTypes", types, "oAddressDetails", addresses));
        return result("GetCustomerPropertiesMob", out);
    }

    /**
     * {UserID, accountnumber (the account's internal number), HomeInfoStatus, HomeType,
     * NoOfResidents, AreaDefined, SolarPanels, ElectricVehicle, Pool ("1"/"0"), Floors, Yearbuilt …}
     * -> [{"Status":"1","Message"}]; an account that isn't the user's -> Status "0".
     */
    static Reply save(Request q, Store s) {
        Map<String, Object> user = s.user(q.param("UserID"));
        String lang = user == null || text(user, "LanguageCode").isEmpty() ? "EN" : text(user, "LanguageCode");
        Map<String, Object> account = null;
        for (Map<String, Object> a : user == null ? new ArrayList<Map<String, Object>>() : s.accountsOf(user)) {
            if (text(a, "AccountNumber").equals(q.param("accountnumber").trim())) account = a;
        }
        List<Object> out = new ArrayList<>();
        if (account == null) {
            out.add(Json.map("Status", "0", "Message", s.message("homeNotYours", lang)));
            return result("SetHomeInfoMob", out);
        }
        Map<String, Object> home = new LinkedHashMap<>();
        for (String f : FIELDS) home.put(f, q.param(f));
        // The switches come as "1"/"0"; they are read back as "True"/"False".
        for (String f : new String[]{"ElectricVehicle", "Pool"}) home.put(f, q.param(f).equals("1") ? "True" : "False");
        home.put("Saved", s.stamp());
        s.object("homeProfiles").put(text(account, "UtilityAccountNumber"), home);
        account.put("HomeInfoStatus", "1");
        out.add(Json.map("Status", "1", "Message", s.message("homeSaved", lang)));
        return result("SetHomeInfoMob", out);
    }
}
