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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Settings (Setting_Activity / Setting_fragment, SettingManager / SettingParser) and notification
 * preferences (Notification_Prefernce_Activity, PreferenceManager / PreferenceParser). Settings of
 * an account live in the store's accountSettings (paperless, payment configuration, graph mode,
 * water units, login mode); the language is the user's. Notification preferences live in
 * notificationPreferences, one row a user and account: the channels on for each module, the
 * contacts given, the budget limits and the quiet hours.
 */
public final class SettingHandler {
    /** The modules and channels of the preferences, in the order of their type ids (module i, channel j -> 10 (i + 1) + j + 1). */
    static final String[] MODULES = {"Outage", "Billing", "Budget", "DR", "ConnectMe", "Service", "LeakAlert", "HighUsage"};
    static final String[] CHANNELS = {"Text", "Email", "PushNotification", "IVR"};
    private static final Pattern TYPE = Pattern.compile(
            "<NotificationType id=\"(\\d+)\">\\s*<IsNotify>([01])</IsNotify>\\s*<EmailORPhone>([^<]*)</EmailORPhone>\\s*</NotificationType>");
    private static final Pattern TIME = Pattern.compile("(0[1-9]|1[0-2]):[0-5]\\d [AaPp][Mm]");

    private SettingHandler() {
    }

    public static void register(Router r) {
        r.add("Account/GetMyAccountSetting", Access.SESSION, SettingHandler::settings);
        r.add("Account/SetAddressProfile", Access.SESSION, SettingHandler::saveSettings);
        r.add("account/GetSetNotificationPreference", Access.SESSION, SettingHandler::preferences);
    }

    /**
     * Body {LanguageCode, AccountNumber, UserId} -> Data {objAccountSettingData: [the account's
     * settings], objLanguageData: [{LanguageCode, LanguageName, LanguageDescription}],
     * objCustomerCarData: [the user's cars (evCars): {CustomerCarId, CustomerCarName}], objCarData:
     * [the cars to choose from (evModels): {CarId, CarName}]}.
     */
    static Reply settings(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> a = MyAccountHandler.accountOfUser(s, user, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("noSuchAccount", lang, q.param("AccountNumber")));
        Map<String, Object> set = MyAccountHandler.settingsOf(s, text(a, "UtilityAccountNumber"));
        Map<String, Object> pref = preferenceRow(s, user, a);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("FullName", (text(user, "FirstName") + " " + text(user, "LastName")).trim());
        row.put("EmailID", text(user, "EmailID"));
        row.put("MobileNumber", text(user, "PrimeryContactNumber"));
        row.put("Paperless", text(set, "Paperless"));
        row.put("PaymentConfig", text(set, "PaymentConfig"));
        row.put("UsageConfig", "1");
        row.put("LoginMode", text(set, "LoginMode"));
        row.put("GraphMode", text(set, "GraphMode"));
        row.put("IsShowHCF", text(a, "IsShowHCF"));
        row.put("IsShowGallon", text(a, "IsShowGallon"));
        row.put("TimeZoneId", text(a, "TimeZoneId"));
        row.put("LanguageCode", text(user, "LanguageCode").isEmpty() ? "EN" : text(user, "LanguageCode"));
        row.put("PowerPlan", text(set, "PowerPlan"));
        row.put("WaterPlanName", text(set, "WaterPlanName"));
        row.put("GasPlanName", text(set, "GasPlanName"));
        row.put("ElectricVehiclePlan", text(set, "ElectricVehiclePlan"));
        row.put("BudgetFiftyNotify", text(pref, "BudgetFiftyNotify"));
        row.put("BudgetSeventyFiveNotify", text(pref, "BudgetSeventyFiveNotify"));
        row.put("BudgetNinetyNotify", text(pref, "BudgetNinetyNotify"));
        row.put("BudgetOtherNotify", text(pref, "BudgetOtherNotify"));
        row.put("IsQuietHours", text(pref, "IsQuietHours"));
        row.put("HoursFrom", text(pref, "HoursFrom"));
        row.put("HoursTo", text(pref, "HoursTo"));
        for (String module : new String[]{"Outage", "Billing", "Budget"}) {
            for (String channel : new String[]{"Email", "Text", "Push", "Ivr"}) {
                String stored = channel.equals("Push") ? "PushNotification" : channel.equals("Ivr") ? "IVR" : channel;
                row.put(module + channel + "Notify", on(pref, module, stored) ? "true" : "false");
            }
        }
        row.put("LeakAlertText", on(pref, "LeakAlert", "Text") ? "true" : "false");
        row.put("LeakAlertEmail", on(pref, "LeakAlert", "Email") ? "true" : "false");
        row.put("LeakAlertPushNotification", on(pref, "LeakAlert", "PushNotification") ? "true" : "false");
        row.put("LeakAlertIVR", on(pref, "LeakAlert", "IVR") ? "true" : "false");
        List<Object> rows = new ArrayList<>();
        rows.add(row);
        List<Object> languages = new ArrayList<>();
        for (String code : s.languages()) {
            String name = s.message("language" + code, lang);
            languages.add(Json.map("LanguageCode", code, "LanguageName", name, "LanguageDescription", name));
        }
        List<Object> cars = new ArrayList<>();
        for (Map<String, Object> car : s.rows("evCars", "UserID", text(user, "UserID"))) {
            cars.add(Json.map("CustomerCarId", text(car, "EVId"), "CustomerCarName", text(s.row("evModels", "EVId", text(car, "EVId")), "Name")));
        }
        List<Object> models = new ArrayList<>();
        for (Map<String, Object> m : s.rows("evModels", "EVId", null)) models.add(Json.map("CarId", text(m, "EVId"), "CarName", text(m, "Name")));
        return Reply.data(Json.map("objAccountSettingData", rows, "objLanguageData", languages, "objCustomerCarData", cars, "objCarData", models));
    }

    /**
     * Mode "0" {UserID, LanguageCode, AccountNumber, Paperless, PaymentConfig, TimeZoneId,
     * IsShowHCF, IsShowGallon, GraphMode, LoginMode, …}: the settings are stored and the language
     * becomes the user's -> Data {objUserData: [{Status, Message}]} (saveSettingData). Mode "1"
     * {AccountNumber, PaymentConfig "0"/"1"} changes the payment configuration only -> a message
     * without data (changePaymentConfig reports it through onInternalServerError).
     */
    static Reply saveSettings(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> a = MyAccountHandler.accountOfUser(s, user, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("noSuchAccount", lang, q.param("AccountNumber")));
        Map<String, Object> set = MyAccountHandler.settingsOf(s, text(a, "UtilityAccountNumber"));
        String config = q.param("PaymentConfig").trim();
        if (!config.equals("0") && !config.equals("1")) return Reply.refuse(s.message("invalidField", lang));
        if (q.param("Mode").equals("1")) {
            set.put("PaymentConfig", config);
            return Reply.done(s.message("paymentConfigSaved", lang));
        }
        set.put("PaymentConfig", config);
        if (q.has("Paperless")) set.put("Paperless", Boolean.parseBoolean(q.param("Paperless")) ? "True" : "False");
        if (q.has("GraphMode")) set.put("GraphMode", q.param("GraphMode"));
        if (!q.param("LoginMode").isEmpty()) set.put("LoginMode", q.param("LoginMode"));
        if (!q.param("TimeZoneId").isEmpty()) a.put("TimeZoneId", q.param("TimeZoneId"));
        if (q.has("IsShowHCF")) a.put("IsShowHCF", q.param("IsShowHCF").equals("1") ? "true" : "false");
        if (q.has("IsShowGallon")) a.put("IsShowGallon", q.param("IsShowGallon").equals("1") ? "true" : "false");
        if (s.languages().contains(lang)) user.put("LanguageCode", lang);
        List<Object> out = new ArrayList<>();
        out.add(Json.map("Status", "1", "Message", s.message("settingsSaved", lang)));
        return Reply.data(Json.map("objUserData", out));
    }

    // ---- notification preferences

    static Map<String, Object> preferenceRow(Store s, Map<String, Object> user, Map<String, Object> account) {
        for (Map<String, Object> p : s.rows("notificationPreferences", "UserID", text(user, "UserID"))) {
            if (text(p, "UtilityAccountNumber").equals(text(account, "UtilityAccountNumber"))) return p;
        }
        Map<String, Object> p = Json.map("UserID", text(user, "UserID"), "UtilityAccountNumber", text(account, "UtilityAccountNumber"),
                "BudgetFiftyNotify", "0", "BudgetSeventyFiveNotify", "0", "BudgetNinetyNotify", "0", "BudgetOtherNotify", "",
                "IsQuietHours", "0", "HoursFrom", "", "HoursTo", "");
        for (String m : MODULES) p.put(m, new ArrayList<>(List.of("Email")));
        s.list("notificationPreferences").add(p);
        return p;
    }

    static boolean on(Map<String, Object> pref, String module, String channel) {
        List<Object> l = Json.arr(pref.get(module));
        return l != null && l.contains(channel);
    }

    /** The contact a channel notifies: the one saved for it, else the user's e-mail address or phone. */
    static String contact(Map<String, Object> user, Map<String, Object> pref, String module, String channel) {
        Map<String, Object> contacts = Json.obj(pref.get("Contacts"));
        String saved = contacts == null ? "" : text(contacts, module + channel);
        if (!saved.isEmpty()) return saved;
        if (channel.equals("Email")) return text(user, "EmailID");
        if (channel.equals("PushNotification")) return "";
        return text(user, "PrimeryContactNumber");
    }

    /**
     * Mode "1" {AccountNumber, UserId, LanguageCode} -> Data {objAccountNotificationData: [one row a
     * module and channel: AccountNotificationTypeID, AccountNotificationType "OutageEmail" …,
     * IsNotify, EmailORPhone], objAccountSettingData: [budget limits, quiet hours, contacts]}.
     * Mode "2" {Xml of NotificationType id / IsNotify / EmailORPhone, Budget…Notify, IsQuietHours,
     * HoursFrom, HoursTo}: stored -> Data {Status, Message}; quiet hours without two different
     * times, or a channel on without a contact, are refused.
     */
    static Reply preferences(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> a = MyAccountHandler.accountOfUser(s, user, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("noSuchAccount", lang, q.param("AccountNumber")));
        Map<String, Object> pref = preferenceRow(s, user, a);
        if (q.param("Mode").equals("2")) return savePreferences(q, s, user, pref, lang);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < MODULES.length; i++) {
            for (int j = 0; j < CHANNELS.length; j++) {
                int id = 10 * (i + 1) + j + 1;
                rows.add(Json.map("AccountNotificationTypeID", String.valueOf(id), "AccountNotificationDetailID", text(a, "AccountNumber") + "-" + id,
                        "AccountNumber", text(a, "AccountNumber"), "AccountNotificationType", MODULES[i] + CHANNELS[j],
                        "IsNotify", on(pref, MODULES[i], CHANNELS[j]) ? "1" : "0", "EmailORPhone", contact(user, pref, MODULES[i], CHANNELS[j])));
            }
        }
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("FullName", (text(user, "FirstName") + " " + text(user, "LastName")).trim());
        setting.put("EmailID", text(user, "EmailID"));
        setting.put("HomePhone", text(user, "AlternateContactNumber"));
        setting.put("MobilePhone", text(user, "PrimeryContactNumber"));
        setting.put("MobilePhoneType", "1");
        for (String k : new String[]{"BudgetFiftyNotify", "BudgetSeventyFiveNotify", "BudgetNinetyNotify", "BudgetOtherNotify", "IsQuietHours", "HoursFrom", "HoursTo"}) {
            setting.put(k, text(pref, k));
        }
        List<Object> settings = new ArrayList<>();
        settings.add(setting);
        return Reply.data(Json.map("objAccountNotificationData", rows, "objAccountSettingData", settings));
    }

    private static Reply savePreferences(Request q, Store s, Map<String, Object> user, Map<String, Object> pref, String lang) {
        boolean quiet = q.param("IsQuietHours").equals("1");
        String from = q.param("HoursFrom").trim(), to = q.param("HoursTo").trim();
        if (quiet && (!TIME.matcher(from).matches() || !TIME.matcher(to).matches() || from.equalsIgnoreCase(to))) {
            return Reply.refuse(s.message("quietHoursInvalid", lang));
        }
        Map<String, List<Object>> modules = new LinkedHashMap<>();
        Map<String, Object> contacts = new LinkedHashMap<>();
        Matcher m = TYPE.matcher(q.param("Xml"));
        boolean any = false;
        while (m.find()) {
            int id = Integer.parseInt(m.group(1));
            int i = id / 10 - 1, j = id % 10 - 1;
            if (i < 0 || i >= MODULES.length || j < 0 || j >= CHANNELS.length) return Reply.refuse(s.message("invalidField", lang));
            any = true;
            List<Object> channels = modules.computeIfAbsent(MODULES[i], k -> new ArrayList<>());
            String contact = m.group(3).trim();
            if (m.group(2).equals("1")) {
                if (contact.isEmpty() && !CHANNELS[j].equals("PushNotification")) return Reply.refuse(s.message("requiredField", lang));
                channels.add(CHANNELS[j]);
            }
            if (!contact.isEmpty()) contacts.put(MODULES[i] + CHANNELS[j], contact);
        }
        if (!any && !q.param("Xml").replaceAll("\\s", "").equals("<NotificationDetail></NotificationDetail>")) {
            return Reply.refuse(s.message("invalidField", lang));
        }
        pref.putAll(modules);
        Map<String, Object> old = Json.obj(pref.get("Contacts"));
        if (old != null) old.putAll(contacts);
        else pref.put("Contacts", contacts);
        pref.put("BudgetFiftyNotify", q.param("BudgetFiftyNotify"));
        pref.put("BudgetSeventyFiveNotify", q.param("BudgetSeventyFiveNotify"));
        pref.put("BudgetNinetyNotify", q.param("BudgetNinetyNotify"));
        pref.put("BudgetOtherNotify", q.param("BudgetOtherNotify").equals("0") ? "" : q.param("BudgetOtherNotify"));
        pref.put("IsQuietHours", quiet ? "1" : "0");
        pref.put("HoursFrom", quiet ? from : "");
        pref.put("HoursTo", quiet ? to : "");
        return Reply.data(Json.map("Status", "1", "Message", s.message("preferencesSaved", lang)));
    }
}
