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
import java.util.List;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Smart forms (SmartFormActivity, SmartFormFragment; CommonServiceAsyncTaskWebNew, answers
 * {"<Method>Result":"<json text>"}) and the water waste report (Report_Water_Waste_Screen;
 * WebServicesPost .svc call with an encrypted query): the contact topics of the store's
 * "smartForms" section (their names in the asked language; before login only those marked for
 * it; TopicType "1" the water waste ones), each topic's template of fields (the field definitions
 * are XML, as the form reads them), and the requests sent, kept as tickets and acknowledged with
 * their number.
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
     * {LanguageCode, TopicType "0" (every topic) or "1" (water waste), IsPreLogin "1"/"0"} ->
     * {"Table":[{TopicID, TopicName, TemplateId, TopicType "Y"/"N" (open before login), ImageUrl}]}.
     */
    static Reply topics(Request q, Store s) {
        String category = q.param("TopicType").equals("1") ? "1" : "";
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : topicsOf(s, category, false)) {
            rows.add(Json.map("TopicID", text(t, "TopicID"), "TopicName", name(t, q.language()), "TemplateId", text(t, "TemplateId"),
                    "TopicType", Boolean.TRUE.equals(t.get("PreLogin")) ? "Y" : "N", "ImageUrl", text(t, "ImageUrl")));
        }
        return result("GetAllTopics", Json.map("Table", rows));
    }

    /**
     * {TemplateTypeId} -> {"Table1":[{ControlId, IsFixed, IsMandatory, Field (XML of the field:
     * label key, PreLogin/PostLogin, txtFieldType, items …), SortOrder, RowNo, ColumnNo,
     * TemplateTypeId, TCollectionId, ModuleId}]}; an unknown template has no fields.
     */
    static Reply template(Request q, Store s) {
        Map<String, Object> templates = Json.obj(s.object("smartForms").get("templates"));
        List<Object> fields = Json.arr(templates.get(q.param("TemplateTypeId")));
        List<Object> rows = new ArrayList<>();
        int row = 0;
        for (Object o : fields == null ? new ArrayList<>() : fields) {
            Map<String, Object> f = Json.obj(Json.copy(o));
            row++;
            f.put("TemplateTypeId", LoginHandler.intOf(q.param("TemplateTypeId"), 0));
            f.put("TCollectionId", LoginHandler.intOf(q.param("TemplateTypeId"), 0) * 100 + row);
            f.put("SortOrder", row);
            f.put("RowNo", row);
            f.put("ColumnNo", 1);
            f.put("ModuleId", 1);
            rows.add(f);
        }
        return result("GetControlDetailsByTemplate", Json.map("Table1", rows));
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
        if (t == null || !email.contains("@")) {
            table.add(Json.map("Status", "0", "Message", s.message(t == null ? "noSuchTopic" : "emailInvalid", lang), "TopicName", ""));
            return result("SetConnectMeRequest", Json.map("Table", table));
        }
        Map<String, Object> ticket = s.addTicket(Json.map("Kind", "ConnectMe", "Topic", name(t, "EN"), "Email", email,
                "Name", q.param("CustomerName"), "Message", q.param("MessageBody"), "Response", q.param("ResponseXML"),
                "Latitude", q.param("Latitude"), "Longitude", q.param("Longitude"), "PreLogin", q.param("IsPreLogin"),
                "UserID", q.param("UserID"), "UtilityAccountNumber", q.param("UtilityAccountNumber")));
        s.sendMail(email, s.message("ticketMailSubject", lang, text(ticket, "TicketId")), q.param("MessageBody"));
        table.add(Json.map("Status", "1", "Message", s.message("ticketTaken", lang, text(ticket, "TicketId")),
                "TopicName", name(t, "EN"), "TicketId", text(ticket, "TicketId")));
        return result("SetConnectMeRequest", Json.map("Table", table));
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
