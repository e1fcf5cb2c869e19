package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * The lookups of the forms (registration, profile and payment addresses): security questions,
 * cities and zip codes. The .svc routes answer {"<Method>Result":"<JSON text>"} whether the body
 * comes encrypted through a manager (Utils.paramsTojsonObject) or through WebServicesPost (no
 * credentials: those are open); the API route of the zip codes wants a token and answers the same.
 */
public final class LookupHandler {
    private LookupHandler() {
    }

    public static void register(Router r) {
        r.add("UserLogin.svc/GetSecurityQuestionMob", Access.OPEN, LookupHandler::securityQuestions);
        r.add("UserLogin.svc/GetCityMob", Access.OPEN, LookupHandler::cities);
        r.add("UserAccount.svc/GetAutoFillZipCodeMob", Access.OPEN, LookupHandler::zipCodes);
        r.add("UserAccount/GetAutoFillZipCode", Access.TOKEN, LookupHandler::zipCodes);
    }

    /** {} -> GetSecurityQuestionMobResult: [{QuestionId, Question}] in the asked language (EN when none). */
    static Reply securityQuestions(Request q, Store s) {
        String lang = q.language();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : s.rows("securityQuestions", "QuestionId", null)) {
            String text = text(m, lang).isEmpty() ? text(m, "EN") : text(m, lang);
            out.add(Json.map("QuestionId", text(m, "QuestionId"), "Question", text));
        }
        return result("GetSecurityQuestionMob", out);
    }

    /** {} -> GetCityMobResult: [{CityId, CityName}] of the utility's cities, by name. */
    static Reply cities(Request q, Store s) {
        List<Map<String, Object>> rows = s.rows("cities", "CityId", null);
        rows.sort((a, b) -> text(a, "CityName").compareToIgnoreCase(text(b, "CityName")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : rows) out.add(Json.map("CityId", text(c, "CityId"), "CityName", text(c, "CityName")));
        return result("GetCityMob", out);
    }

    /**
     * {ZipCode: the digits typed so far, "" for all} -> GetAutoFillZipCodeMobResult: [{ZipCode,
     * CityID, CityName, State, StateID}] of the zip codes that start with them, in order.
     */
    static Reply zipCodes(Request q, Store s) {
        String typed = q.param("ZipCode").trim();
        if (typed.equalsIgnoreCase("null")) typed = "";
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> z : s.rows("zipCodes", "ZipCode", null)) {
            if (!text(z, "ZipCode").startsWith(typed)) continue;
            Map<String, Object> c = s.row("cities", "CityId", text(z, "CityId"));
            out.add(Json.map("ZipCode", text(z, "ZipCode"), "CityID", text(c, "CityId"), "CityName", text(c, "CityName"),
                    "State", text(c, "State"), "StateID", text(c, "StateID")));
        }
        return result("GetAutoFillZipCodeMob", out);
    }

    private static Reply result(String method, Object value) {
        return Reply.raw(Json.map(method + "Result", Json.write(value)));
    }
}
