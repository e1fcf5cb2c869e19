package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Smart forms (SmartFormActivity, SmartFormFragment; CommonServiceAsyncTaskWebNew, answers
 * {"<Method>Result":"<json text>"}) and the water waste report (Report_Water_Waste_Screen;
 * WebServicesPost .svc call with an encrypted query): the contact topics of the store's
 * "smartForms" section (their names in the asked language; before login only those marked for
 * it; by TopicType, the topics of that Category), each topic's template of fields (the field
 * definitions are XML, as the form reads them), and the requests sent, kept as tickets and
 * acknowledged with their number (a rebate's or program's request enrols the account in it; the
 * budget billing forms enrol in level payment or end it). About my home / business (the same
 * form): the account's template (TemplateTypeId_HomeBusiness), whose fields name what they keep
 * of the account's home in homeProfiles (HomeField), and the answers sent kept there.
 */
public final class SmartFormHandler {
    private SmartFormHandler() {
    }

    public static void register(Router r) {
        r.add("ContactUs/GetAllTopics", Access.OPEN, SmartFormHandler::topics);
        r.add("Dynamic/GetControlDetailsByTemplate", Access.OPEN, SmartFormHandler::template);
        r.add("ContactUs/SetConnectMeRequest", Access.OPEN, SmartFormHandler::submitOrBillingQuery);
        r.add("ContactUs/SaveInboxConnectMe", Access.OPEN, SmartFormHandler::save);
        r.add("Connectme.svc/GetSetConnectMeTopicMob", Access.OPEN, SmartFormHandler::waterWaste);
        r.add("AboutMyHome/GetTemplateResponse", Access.OPEN, SmartFormHandler::homeAnswers);
        r.add("AboutMyHome/GetSavedTemplateResponse", Access.OPEN, SmartFormHandler::savedAnswers);
        r.add("AboutMyHome/SubmitAboutMyHomeOrBusiness", Access.OPEN, SmartFormHandler::submitHome);
    }

    private static Reply result(String method, Object json) {
        return Reply.raw(Json.map(method + "Result", Json.write(json)));
    }

    /** The name of a topic in a language (its English one when missing). */
    private static String name(Map<String, Object> topic, String lang) {
        Map<String, Object> names = Json.obj(topic.get("Name"));
        String n = text(names, lang);
        return n.isEmpty() ? text(names, "EN") : n;
    }

    private static List<Map<String, Object>> topicsOf(Store s, String category, boolean preLogin) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : Json.arr(s.object("smartForms").get("topics"))) {
            Map<String, Object> t = Json.obj(o);
            if ((category.isEmpty() || category.equals(text(t, "Category"))) && (!preLogin || Boolean.TRUE.equals(t.get("PreLogin")))) out.add(t);
        }
        return out;
    }

    private static Map<String, Object> topic(Store s, String id) {
        for (Map<String, Object> t : topicsOf(s, "", false)) if (text(t, "TopicID").equals(id)) return t;
        return null;
    }

    /**
     * {LanguageCode, TopicType (the topics' Category: "0" the general ones, the default; "1" water
     * waste, "2" the outage report, "3" programs, "4" rebates), IsPreLogin "1"/"0"} ->
     * {"Table":[{TopicID, TopicName, TemplateId, TopicType "Y"/"N" (open before login), ImageUrl}]},
     * answered in both shapes at once: "GetAllTopicsResult" for the smart form and the result
     * envelope with Data [the rows] for the manager (ServiceTrackingParser.parseConnectMeTopic).
     */
    static Reply topics(Request q, Store s) {
        String category = q.param("TopicType").isEmpty() ? "0" : q.param("TopicType");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : topicsOf(s, category, false)) {
            rows.add(Json.map("TopicID", text(t, "TopicID"), "TopicName", name(t, q.language()), "TemplateId", text(t, "TemplateId"),
                    "TopicType", Boolean.TRUE.equals(t.get("PreLogin")) ? "Y" : "N", "ImageUrl", text(t, "ImageUrl")));
        }
        return Reply.raw(Json.map("result", Json.map("Status", "1", "Data", rows, "Message", ""), "responsestatus", "1",
                "GetAllTopicsResult", Json.write(Json.map("Table", rows))));
    }

    /**
     * {TemplateTypeId} -> {"Table1":[{ControlId, IsFixed, IsMandatory, Field (XML of the field:
     * label key, PreLogin/PostLogin, txtFieldType, items …), SortOrder, RowNo, ColumnNo,
     * TemplateTypeId, TCollectionId, ModuleId}]}; an unknown template has no fields.
     */
    static Reply template(Request q, Store s) {
        List<Object> rows = new ArrayList<>();
        int row = 0;
        for (Object o : fields(s, q.param("TemplateTypeId"))) {
            Map<String, Object> f = Json.obj(Json.copy(o));
            row++;
            f.remove("HomeField");
            f.put("TemplateTypeId", LoginHandler.intOf(q.param("TemplateTypeId"), 0));
            f.put("TCollectionId", collectionId(q.param("TemplateTypeId"), row));
            f.put("SortOrder", row);
            f.put("RowNo", row);
            f.put("ColumnNo", 1);
            f.put("ModuleId", 1);
            rows.add(f);
        }
        return result("GetControlDetailsByTemplate", Json.map("Table1", rows));
    }

    /** The fields of a template of the store (none for an unknown one). */
    private static List<Object> fields(Store s, String templateId) {
        List<Object> fields = Json.arr(Json.obj(s.object("smartForms").get("templates")).get(templateId.trim()));
        return fields == null ? new ArrayList<>() : fields;
    }

    /** The collection id of a template's field (its row, from 1): the answers name their field by it. */
    private static int collectionId(String templateId, int row) {
        return LoginHandler.intOf(templateId, 0) * 100 + row;
    }

    /** The template's topic for a request: by TopicId, else by the template id. */
    private static Map<String, Object> requestTopic(Request q, Store s) {
        Map<String, Object> t = topic(s, q.param("TopicId"));
        if (t != null) return t;
        for (Map<String, Object> c : topicsOf(s, "", false)) if (text(c, "TemplateId").equals(q.param("TemplateTypeId"))) return c;
        return null;
    }

    /**
     * The billing screen's queries (BillingManager.setBillingQueries: IsBillingQuery "1", after
     * login) come to the same path as the smart forms' requests.
     */
    static Reply submitOrBillingQuery(Request q, Store s) {
        if (!q.param("IsBillingQuery").equals("1")) return submit(q, s);
        String[] basic = q.basic();
        if (basic == null || s.sessionUser(basic[0], basic[1]) == null) return Reply.error(401, s.message("unauthorized", q.language()));
        return BillingHandler.billingQuery(q, s);
    }

    /**
     * The form sent (Subject, TemplateTypeId, TopicId, MessageBody, FromEMail, CustomerName,
     * ResponseXML, Latitude, Longitude, IsPreLogin, UserID, UtilityAccountNumber …) -> a ticket;
     * {"Table":[{"Status":"1","Message","TopicName","TicketId"}]}; an unknown template or a missing
     * e-mail address -> Status "0" with the reason.
     */
    static Reply submit(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> t = requestTopic(q, s);
        List<Object> table = new ArrayList<>();
        String email = q.param("FromEMail").trim();
        if (t == null || !email.contains("@")) return refused(s.message(t == null ? "noSuchTopic" : "emailInvalid", lang));
        Map<String, Object> account = ownAccount(s, q.param("UserID"), q.param("UtilityAccountNumber"));
        Map<String, Object> program = EfficiencyHandler.program(s, q.param("PromotionId"));
        boolean enrols = program != null && (text(program, "Category").equals("Rebate") || text(program, "Category").equals("Program"));
        Map<String, Object> settings = account == null ? null : BillingHandler.settings(s, text(account, "UtilityAccountNumber"));
        Object levelPlan = t.get("LevelPlan");
        if ((enrols || levelPlan != null) && account == null) return refused(s.message("noAccount", lang));
        if (Boolean.TRUE.equals(levelPlan) && !text(settings, "BudgetEligible").equalsIgnoreCase("Y")) {
            return refused(s.message("levelPlanNotEligible", lang));
        }
        Map<String, Object> ticket = s.addTicket(Json.map("Kind", "ConnectMe", "Topic", name(t, "EN"), "Email", email,
                "Name", q.param("CustomerName"), "Message", q.param("MessageBody"), "Response", q.param("ResponseXML"),
                "Latitude", q.param("Latitude"), "Longitude", q.param("Longitude"), "PreLogin", q.param("IsPreLogin"),
                "UserID", q.param("UserID"), "UtilityAccountNumber", q.param("UtilityAccountNumber"), "PromotionId", q.param("PromotionId")));
        s.sendMail(email, s.message("ticketMailSubject", lang, text(ticket, "TicketId")), q.param("MessageBody"));
        String message = s.message("ticketTaken", lang, text(ticket, "TicketId"));
        if (enrols) {
            List<Object> enrolled = EfficiencyHandler.listOf(program, "Enrolled");
            if (!enrolled.contains(text(account, "UtilityAccountNumber"))) enrolled.add(text(account, "UtilityAccountNumber"));
            message = s.message("programEnrolled", lang, text(program, "Name"), text(ticket, "TicketId"));
        } else if (levelPlan != null) {
            settings.put("LevelPlanEnrolled", levelPlan);
            message = s.message(Boolean.TRUE.equals(levelPlan) ? "levelPlanEnrolled" : "levelPlanDisenrolled", lang,
                    BillingHandler.money(BillingHandler.averageBill(s, text(account, "UtilityAccountNumber"))));
        }
        table.add(Json.map("Status", "1", "Message", message, "TopicName", name(t, "EN"), "TicketId", text(ticket, "TicketId")));
        return result("SetConnectMeRequest", Json.map("Table", table));
    }

    /** A refusal as the form reads it: {"dtException":{"MessageInformation"}} (a Table row of Status "0" shows nothing). */
    private static Reply refused(String message) {
        return result("SetConnectMeRequest", Json.map("dtException", Json.map("MessageInformation", message)));
    }

    /** The account (its utility account number or its AccountNumber) of the user with the id, or null. */
    private static Map<String, Object> ownAccount(Store s, String userId, String number) {
        Map<String, Object> user = s.user(userId);
        return user == null ? null : DashboardHandler.accountOf(s, user, number);
    }

    /** A form kept for later: {"Table":[{"EncSaveID"}]} (the id of the saved draft). */
    static Reply save(Request q, Store s) {
        List<Object> drafts = s.list("smartFormDrafts");
        String id = q.param("SaveId").isEmpty() ? "D" + (1000 + drafts.size() + 1) : q.param("SaveId");
        drafts.removeIf(d -> text(Json.obj(d), "EncSaveID").equals(id));
        drafts.add(Json.map("EncSaveID", id, "TemplateTypeId", q.param("TemplateTypeId"), "Response", q.param("ResponseXML"),
                "UserID", q.param("UserID"), "Saved", s.stamp()));
        List<Object> table = new ArrayList<>();
        table.add(Json.map("EncSaveID", id));
        return result("SaveInboxConnectMe", Json.map("Table", table));
    }

    // ---- about my home / business (SmartFormFragment, module ABOUT_MY_HOME / ABOUT_MY_BUSINESS)

    /** The user of a smart form request: its Token (LoginToken) and UserId. */
    private static Map<String, Object> formUser(Request q, Store s) {
        return s.sessionUserByLoginToken(q.param("UserId"), q.param("Token"));
    }

    /** The answers of an account's home: [{TemplateTypeId, TCollectionID, TCollectionValue, IsParent}] of its template's fields kept in homeProfiles. */
    private static List<Object> homeRows(Store s, Map<String, Object> account) {
        String templateId = text(account, "TemplateTypeId_HomeBusiness");
        Map<String, Object> home = Json.obj(s.object("homeProfiles").get(text(account, "UtilityAccountNumber")));
        List<Object> rows = new ArrayList<>();
        int row = 0;
        for (Object o : fields(s, templateId)) {
            row++;
            String value = home == null ? "" : text(home, text(Json.obj(o), "HomeField"));
            if (value.isEmpty()) continue;
            rows.add(Json.map("TemplateTypeId", LoginHandler.intOf(templateId, 0), "TCollectionID", collectionId(templateId, row),
                    "TCollectionValue", value, "IsParent", 1));
        }
        return rows;
    }

    /** {AccountNumber (the account's internal number), Token, UserId} -> {"Table1":[the answers of the account's home]}. */
    static Reply homeAnswers(Request q, Store s) {
        Map<String, Object> user = formUser(q, s);
        if (user == null) return Reply.error(401, s.message("unauthorized", q.language()));
        Map<String, Object> account = DashboardHandler.accountOf(s, user, q.param("AccountNumber"));
        return result("GetTemplateResponse", Json.map("Table1", account == null ? new ArrayList<>() : homeRows(s, account)));
    }

    /** The answers of a response XML: [{TCollectionID, TCollectionValue}] of each Response. */
    private static List<Map<String, Object>> answers(String xml) {
        List<Map<String, Object>> out = new ArrayList<>();
        Matcher m = Pattern.compile("<TCollectionID>(\\d+)</TCollectionID>\\s*<TCollectionValue>(.*?)</TCollectionValue>", Pattern.DOTALL).matcher(xml);
        while (m.find()) {
            String value = m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
            out.add(Json.map("TCollectionID", Long.parseLong(m.group(1)), "TCollectionValue", value));
        }
        return out;
    }

    /**
     * {EncSaveID, RequestTypeId (1 a service request, 2 a Connect Me form), Token, UserId} ->
     * {"Table1":[the saved form's answers]}; a form that isn't the user's has none.
     */
    static Reply savedAnswers(Request q, Store s) {
        Map<String, Object> user = formUser(q, s);
        if (user == null) return Reply.error(401, s.message("unauthorized", q.language()));
        String xml = "";
        boolean service = q.param("RequestTypeId").equals("1");
        List<Object> saved = service ? Json.arr(ServiceRequestHandler.section(s).get("saved")) : s.list("smartFormDrafts");
        for (Object o : saved == null ? new ArrayList<>() : saved) {
            Map<String, Object> f = Json.obj(o);
            if (text(f, service ? "EncSavedID" : "EncSaveID").equals(q.param("EncSaveID")) && text(f, "UserID").equals(text(user, "UserID"))) {
                xml = text(f, service ? "ResponseXML" : "Response");
            }
        }
        return result("GetSavedTemplateResponse", Json.map("Table1", answers(xml)));
    }

    /**
     * {TemplateTypeId, UtilityAccountNumber, ResponseXML (URL-encoded), UserID, Token, UserId …}: the
     * answers of the template's fields are kept in the account's home (homeProfiles), and the
     * account's home information counts as given -> {"Table":[{Status, Message}]}; an account that
     * isn't the user's -> Status "0".
     */
    static Reply submitHome(Request q, Store s) {
        Map<String, Object> user = formUser(q, s);
        String lang = user == null || text(user, "LanguageCode").isEmpty() ? q.language() : text(user, "LanguageCode");
        Map<String, Object> account = user == null ? null : DashboardHandler.accountOf(s, user, q.param("UtilityAccountNumber"));
        if (account == null) {
            return result("SubmitAboutMyHomeOrBusiness", Json.map("Table", List.of(Json.map("Status", "0", "Message", s.message("homeNotYours", lang)))));
        }
        String templateId = q.param("TemplateTypeId");
        Map<String, Object> home = Json.obj(s.object("homeProfiles").get(text(account, "UtilityAccountNumber")));
        if (home == null) {
            home = new LinkedHashMap<>();
            s.object("homeProfiles").put(text(account, "UtilityAccountNumber"), home);
        }
        List<Object> fields = fields(s, templateId);
        for (Map<String, Object> a : answers(decoded(q.param("ResponseXML")))) {
            int row = ((Long) a.get("TCollectionID")).intValue() - collectionId(templateId, 0);
            String field = row < 1 || row > fields.size() ? "" : text(Json.obj(fields.get(row - 1)), "HomeField");
            if (!field.isEmpty()) home.put(field, a.get("TCollectionValue"));
        }
        home.put("Saved", s.stamp());
        account.put("HomeInfoStatus", "1");
        return result("SubmitAboutMyHomeOrBusiness", Json.map("Table", List.of(Json.map("Status", "1", "Message", s.message("homeSaved", lang)))));
    }

    private static String decoded(String t) {
        try {
            return URLDecoder.decode(t, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return t;
        }
    }

    /**
     * Connectme.svc/GetSetConnectMeTopicMob, encrypted query. With IsReportWaterWaste "1" and no
     * topic: the water waste problems, {"TopicList":[{TopicId, TopicName, ImageUrl}]}. With a
     * TopicId (or a Subject naming a problem), MessageBody, ReporterAddressT, Latitude, Longitude
     * (the app URL-encodes the free texts once more) and an optional AttachmentName: the report is
     * kept -> [{"Status":"1","Message"}]; an unknown problem or no address -> [{"Status":"0",…}].
     */
    static Reply waterWaste(Request q, Store s) {
        String lang = q.language();
        if (!q.has("TopicId") && !q.has("Subject")) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : topicsOf(s, "1", false)) {
                list.add(Json.map("TopicId", text(t, "TopicID"), "TopicName", name(t, lang), "ImageUrl", text(t, "ImageUrl")));
            }
            return result("GetSetConnectMeTopicMob", Json.map("TopicList", list));
        }
        Map<String, Object> t = topic(s, q.param("TopicId"));
        for (Map<String, Object> c : topicsOf(s, "1", false)) {
            for (String l : s.languages()) if (t == null && name(c, l).equalsIgnoreCase(q.param("Subject").trim())) t = c;
        }
        String address = decoded(q.param("ReporterAddressT")).trim();
        List<Object> out = new ArrayList<>();
        if (t == null || !"1".equals(text(t, "Category")) || address.isEmpty()) {
            out.add(Json.map("Status", "0", "Message", s.message(t == null ? "noSuchTopic" : "addressMissing", lang)));
            return result("GetSetConnectMeTopicMob", out);
        }
        Map<String, Object> ticket = s.addTicket(Json.map("Kind", "WaterWaste", "Topic", name(t, "EN"), "Address", address,
                "Latitude", q.param("Latitude"), "Longitude", q.param("Longitude"), "Message", decoded(q.param("MessageBody")),
                "Attachment", q.param("AttachmentName"), "PreLogin", q.param("isPreLogin")));
        out.add(Json.map("Status", "1", "Message", s.message("waterWasteTaken", lang, text(ticket, "TicketId"))));
        return result("GetSetConnectMeTopicMob", out);
    }
}
