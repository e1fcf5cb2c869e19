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

import static com.pelnelio.enstar.server.Store.text;

/**
 * My account (Myaccount_Screen and its fragments, MyAccountmanager / MyAccountParser): the user's
 * accounts and properties (UserLogin/GetUserSetting, also read by the dashboard), the profile and
 * its contact details (GetMyAccountProfile, CIS/UpdateCustomerProfile, SetMyAccountProfile), the
 * mailing address, the default account, removing and adding an account, marketing preferences and
 * guest users. Everything is read from and written to the store: users, accounts, profiles (the
 * profile fields the users section lacks), accountSettings, states, marketingOptions, guestRoles,
 * guestUsers.
 */
public final class MyAccountHandler {
    private MyAccountHandler() {
    }

    public static void register(Router r) {
        r.add("UserLogin/GetUserSetting", Access.SESSION, MyAccountHandler::userSetting);
        r.add("Account/GetMyAccountProfile", Access.SESSION, MyAccountHandler::profile);
        r.add("Account/SetMyAccountProfile", Access.SESSION, MyAccountHandler::saveProfile);
        r.add("CIS/UpdateCustomerProfile", Access.SESSION, MyAccountHandler::cisProfile);
        r.add("Account/LoadState", Access.SESSION, MyAccountHandler::states);
        r.add("Account/SaveContactAddress", Access.SESSION, MyAccountHandler::saveMailing);
        r.add("Account/ValidateAddressGoogleUSPS", Access.SESSION, MyAccountHandler::validateAddress);
        r.add("account/UpdatePrimaryEmail", Access.SESSION, MyAccountHandler::updatePrimaryEmail);
        r.add("Account/CheckMultipleEmailAddress", Access.SESSION, MyAccountHandler::usersOfEmail);
        r.add("Account/SetDefaultAccount", Access.SESSION, MyAccountHandler::setDefaultAccount);
        r.add("Account/DeleteAccount", Access.SESSION, MyAccountHandler::deleteAccount);
        r.add("Account/AddUserAccount", Access.SESSION, MyAccountHandler::addAccount);
        // The registration form is the registration's route (login's RegistrationHandler); the
        // add-account screen asks it for its first page (isAccount 1). Served here only while no
        // other handler serves it.
        addIfFree(r, "Registration/GetRegistrationForm", Access.TOKEN, MyAccountHandler::addAccountForm);
        r.add("Account/GetSetMarketingPreferenceSetting", Access.SESSION, MyAccountHandler::marketing);
        r.add("Account/GetInviteUserAccountNumber", Access.SESSION, MyAccountHandler::guestAccounts);
        r.add("Account/GetUserRole", Access.SESSION, MyAccountHandler::guestRoles);
        r.add("Account/GetInviteUserData", Access.SESSION, MyAccountHandler::guests);
        r.add("Account/AddUpdateGuestAccessRequestUser", Access.SESSION, MyAccountHandler::inviteGuest);
        r.add("Account/ResendGuestUserEmail", Access.SESSION, MyAccountHandler::resendGuest);
        r.add("Account/RevokeGuestUserAccess", Access.SESSION, MyAccountHandler::revokeGuest);
    }

    private static void addIfFree(Router r, String path, Access access, Router.Handler handler) {
        for (String p : r.paths()) {
            if (p.toLowerCase().startsWith(path.toLowerCase() + "  [")) return;
        }
        r.add(path, access, handler);
    }

    // ---- the store's rows

    /** The profile row of a user (the fields the users section lacks), created empty when missing. */
    static Map<String, Object> profileOf(Store s, Map<String, Object> user) {
        Map<String, Object> p = s.row("profiles", "UserID", text(user, "UserID"));
        if (p == null) {
            p = Json.map("UserID", text(user, "UserID"), "AlternateEmailID", "", "MobilePhoneType", 1, "HomePhoneType", 1,
                    "SecurityQuestionId", "", "HintsAns", "", "SecurityQuestionId2", "", "HintsAns2", "",
                    "Marketing", new ArrayList<>(), "Mailing", new ArrayList<>());
            s.list("profiles").add(p);
        }
        return p;
    }

    /** The settings row of an account (plans, paperless, payment configuration …), created when missing. */
    static Map<String, Object> settingsOf(Store s, String utilityAccountNumber) {
        Map<String, Object> a = s.row("accountSettings", "UtilityAccountNumber", utilityAccountNumber);
        if (a == null) {
            a = Json.map("UtilityAccountNumber", utilityAccountNumber, "Paperless", "False", "PaymentConfig", "1", "LoginMode", "1",
                    "GraphMode", "1", "PowerPlan", "", "WaterPlanName", "", "GasPlanName", "", "ElectricVehiclePlan", "",
                    "CashOnly", "N", "AutopayMethod", "");
            s.list("accountSettings").add(a);
        }
        return a;
    }

    /** One of the user's accounts given its AccountNumber ("2001") or its UtilityAccountNumber, or null. */
    static Map<String, Object> accountOfUser(Store s, Map<String, Object> user, String number) {
        for (Map<String, Object> a : s.accountsOf(user)) {
            if (text(a, "AccountNumber").equalsIgnoreCase(number.trim()) || text(a, "UtilityAccountNumber").equalsIgnoreCase(number.trim())) return a;
        }
        return null;
    }

    static Map<String, Object> defaultAccountOf(Store s, Map<String, Object> user) {
        Map<String, Object> a = s.account(text(user, "DefaultAccount"));
        if (a == null && !s.accountsOf(user).isEmpty()) a = s.accountsOf(user).get(0);
        return a;
    }

    static String stateCode(Store s, String stateIdOrName) {
        for (Map<String, Object> st : s.rows("states", "StateId", null)) {
            if (text(st, "StateId").equalsIgnoreCase(stateIdOrName) || text(st, "StateName").equalsIgnoreCase(stateIdOrName)
                    || text(st, "Code").equalsIgnoreCase(stateIdOrName)) return text(st, "Code");
        }
        return stateIdOrName;
    }

    static String stateName(Store s, String stateIdOrCode) {
        for (Map<String, Object> st : s.rows("states", "StateId", null)) {
            if (text(st, "StateId").equalsIgnoreCase(stateIdOrCode) || text(st, "Code").equalsIgnoreCase(stateIdOrCode)
                    || text(st, "StateName").equalsIgnoreCase(stateIdOrCode)) return text(st, "StateName");
        }
        return stateIdOrCode;
    }

    /** The mailing address the profile shows: the temporary one (type 2) while it runs, else the permanent one. */
    static Map<String, Object> mailingOf(Store s, Map<String, Object> profile) {
        List<Object> l = Json.arr(profile.get("Mailing"));
        Map<String, Object> chosen = null;
        if (l != null) {
            for (Object o : l) {
                Map<String, Object> m = Json.obj(o);
                if (m == null) continue;
                if (chosen == null || text(m, "MailAddressType").equals("1")) chosen = m;
            }
        }
        return chosen;
    }

    static String mailingText(Store s, Map<String, Object> m) {
        if (m == null) return "";
        StringBuilder b = new StringBuilder(text(m, "Address1"));
        if (!text(m, "Address2").isEmpty()) b.append(", ").append(text(m, "Address2"));
        b.append(", ").append(text(m, "City")).append(", ").append(stateCode(s, text(m, "StateId"))).append(' ').append(text(m, "ZipCode"));
        return b.toString();
    }

    static String street(Map<String, Object> account) {
        String a = text(account, "Address");
        int c = a.indexOf(',');
        return c < 0 ? a : a.substring(0, c);
    }

    static String decode(String v) {
        try {
            return URLDecoder.decode(v, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    static String digits(String v) {
        return v.replaceAll("\\D", "");
    }

    static boolean emailValid(String e) {
        return e.trim().matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
    }

    // ---- accounts and properties

    /**
     * Body {UserID} -> Data [one row per account of the session user: AccountNumber,
     * UtilityAccountNumber, UserID, AddressId, Address, Property, MeterType, ZipCode, RoleID, the
     * default account and address (on the default's row only), the mailing address, the plans …]
     * (dashboard USER_SETTING_TAG,
     * properties LOAD_PROPERTIES_DETAILS and PROPERTIES_METER_TYPE).
     */
    static Reply userSetting(Request q, Store s) {
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        if (!q.param("UserID").isEmpty() && !q.param("UserID").equals(text(user, "UserID"))) {
            return Reply.error(401, s.message("unauthorized", q.language()));
        }
        Map<String, Object> def = defaultAccountOf(s, user);
        Map<String, Object> profile = profileOf(s, user);
        Map<String, Object> mailing = mailingOf(s, profile);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> a : s.accountsOf(user)) {
            Map<String, Object> set = settingsOf(s, text(a, "UtilityAccountNumber"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UserID", text(user, "UserID"));
            row.put("AccountNumber", text(a, "AccountNumber"));
            row.put("UtilityAccountNumber", text(a, "UtilityAccountNumber"));
            row.put("AddressId", text(a, "Addressid"));
            row.put("Addressid", text(a, "Addressid"));
            row.put("Address", text(a, "Address"));
            row.put("AddressDetails", text(a, "Address"));
            row.put("Property", street(a));
            row.put("CityName", text(a, "CityName"));
            row.put("CountryName", text(a, "CountryName"));
            row.put("ZipCode", text(a, "ZipCode"));
            row.put("MeterType", text(a, "MeterType"));
            row.put("CustomerType", text(a, "CustomerType"));
            row.put("CustomerTypeDesc", text(a, "CustomerTypeDesc"));
            row.put("DefaultPaymentType", text(a, "DefaultPaymentType"));
            // Only the default account's row names the default (PropertyDetailhandler saves that row); the others carry "0".
            row.put("DefaultAccountNumber", a == def ? text(def, "AccountNumber") : "0");
            row.put("DefaultAddressId", a == def ? text(def, "Addressid") : "0");
            row.put("RoleID", text(user, "RoleId"));
            // The place of the account's zip code when the store has one, else the account's own.
            Map<String, Object> place = s.row("zipCodes", "ZipCode", text(a, "ZipCode"));
            row.put("Latitude", place != null && place.containsKey("Latitude") ? place.get("Latitude") : text(set, "Latitude"));
            row.put("Longitude", place != null && place.containsKey("Longitude") ? place.get("Longitude") : text(set, "Longitude"));
            row.put("ServicePlanID", text(a, "CustomerType"));
            row.put("ServicePlanName", text(set, "PowerPlan"));
            row.put("PowerPlan", text(set, "PowerPlan"));
            row.put("WaterPlanName", text(set, "WaterPlanName"));
            row.put("GasPlanName", text(set, "GasPlanName"));
            row.put("ElectricVehiclePlan", text(set, "ElectricVehiclePlan"));
            row.put("CommunicationAddress", mailing == null ? text(a, "Address") : mailingText(s, mailing));
            row.put("CommunicationAddress1", mailing == null ? street(a) : text(mailing, "Address1"));
            row.put("CommunicationAddress2", mailing == null ? "" : text(mailing, "Address2"));
            row.put("CommunicationCity", mailing == null ? text(a, "CityName") : text(mailing, "City"));
            row.put("CommunicationState", mailing == null ? text(a, "StateName") : stateName(s, text(mailing, "StateId")));
            row.put("IsPOBox", mailing == null ? "0" : text(mailing, "IsPOBox"));
            rows.add(row);
        }
        return Reply.data(rows);
    }

    /** Body {UserID} -> Data [{StateId "id|code", StateName}] by name (GET_PROPERTIES_STATE). */
    static Reply states(Request q, Store s) {
        List<Map<String, Object>> rows = s.rows("states", "StateId", null);
        rows.sort((a, b) -> text(a, "StateName").compareToIgnoreCase(text(b, "StateName")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> st : rows) out.add(Json.map("StateId", text(st, "StateId") + "|" + text(st, "Code"), "StateName", text(st, "StateName")));
        return Reply.data(out);
    }

    /**
     * Body {UserId, AccountNumber, LanguageCode}: the account becomes the user's default; the
     * answer is a message without data (the properties screen goes on in onInternalServerError).
     */
    static Reply setDefaultAccount(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> a = accountOfUser(s, user, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("noSuchAccount", lang, q.param("AccountNumber")));
        user.put("DefaultAccount", text(a, "UtilityAccountNumber"));
        return Reply.done(s.message("defaultAccountSet", lang, text(a, "UtilityAccountNumber")));
    }

    /**
     * Body {AccountNumber, UserId, LanguageCode}: the account leaves the user's profile -> Data
     * {Message} (MYACCOUNT_DELETE_PROPRTEY); the default account stays (refused).
     */
    static Reply deleteAccount(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> a = accountOfUser(s, user, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("noSuchAccount", lang, q.param("AccountNumber")));
        if (a == defaultAccountOf(s, user)) return Reply.refuse(s.message("defaultAccountDelete", lang));
        Json.arr(user.get("Accounts")).remove(text(a, "UtilityAccountNumber"));
        return Reply.data(Json.map("Message", s.message("accountDeleted", lang, text(a, "UtilityAccountNumber"))));
    }

    /**
     * The add-account form's fields (UtilityAccountNumber of the account to add, and one detail of it
     * that proves it: ZipCode, MeterNumber, PhoneNumber or MobileNumber) + UserID, CustomerType,
     * LanguageCode: the account joins the user's profile, and the answer is a message without data
     * (the screen reads "added successfully" in onInternalServerError); refused when the account is
     * unknown, already the user's or another user's, or the detail doesn't match.
     */
    static Reply addAccount(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        String number = q.param("UtilityAccountNumber").trim();
        Map<String, Object> a = s.account(number);
        if (a == null) return Reply.refuse(s.message("noSuchAccount", lang, number));
        if (accountOfUser(s, user, number) != null) return Reply.refuse(s.message("accountAlreadyYours", lang, number));
        for (Map<String, Object> other : s.users()) {
            List<Object> held = Json.arr(other.get("Accounts"));
            if (other != user && held != null && held.contains(text(a, "UtilityAccountNumber")) && !Boolean.TRUE.equals(other.get("Legacy"))) {
                return Reply.refuse(s.message("accountDetailsWrong", lang));
            }
        }
        boolean proven = false;
        if (q.has("ZipCode")) proven = text(a, "ZipCode").equals(q.param("ZipCode").trim());
        for (String phone : new String[]{"PhoneNumber", "MobileNumber"}) {
            if (q.has(phone)) proven = proven || digits(text(a, "PhoneNumber")).equals(digits(q.param(phone)));
        }
        if (q.has("MeterNumber")) {
            List<Object> meters = Json.arr(a.get("Meters"));
            for (Object o : meters == null ? new ArrayList<>() : meters) {
                if (text(Json.obj(o), "MeterNumber").equalsIgnoreCase(q.param("MeterNumber").trim())) proven = true;
            }
        }
        if (!proven) return Reply.refuse(s.message("accountDetailsWrong", lang));
        Json.arr(user.get("Accounts")).add(text(a, "UtilityAccountNumber"));
        return Reply.done(s.message("accountAdded", lang, number));
    }

    /**
     * Body {LanguageCode, isAccount 1, CustomerType} -> Data {ControlList: [{"0": [the controls of
     * the store's addAccountForm, with their invalid-value texts in the asked language]}],
     * SecurityQuestions: [], PhoneTypes: []} (GET_ADD_ACCOUNT, RegistrationStep1Dynamic_Parser).
     */
    static Reply addAccountForm(Request q, Store s) {
        String lang = q.language();
        List<Object> controls = new ArrayList<>();
        for (Object o : s.list("addAccountForm")) {
            Map<String, Object> c = new LinkedHashMap<>(Json.obj(o));
            Object err = c.remove("InvalidError");
            if (err != null) c.put("InvalidErrorMessage", StartHandler.labelText(s, String.valueOf(err), lang));
            controls.add(c);
        }
        List<Object> pages = new ArrayList<>();
        pages.add(Json.map("0", controls));
        return Reply.data(Json.map("ControlList", pages, "SecurityQuestions", new ArrayList<>(), "PhoneTypes", new ArrayList<>()));
    }

    // ---- profile

    static Reply profile(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> p = profileOf(s, user);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> a : s.accountsOf(user)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("AccountNumber", text(a, "AccountNumber"));
            row.put("UtilityAccountNumber", text(a, "UtilityAccountNumber"));
            row.put("AddressId", text(a, "Addressid"));
            row.put("CustomerID", text(user, "UserID"));
            row.put("CustomerNo", text(a, "CustomerNo"));
            Map<String, Object> def = PaymentProfileHandler.defaultProfile(s, text(user, "UserID"));
            row.put("DefaultPayId", def == null ? "" : String.valueOf(def.get("paymentProfileId")));
            row.put("DefaultPayType", def == null ? "" : String.valueOf(def.get("paymentType")));
            row.put("EmailID", text(user, "EmailID"));
            row.put("FullName", (text(user, "FirstName") + " " + text(user, "LastName")).trim());
            row.put("MobilePhone", text(user, "PrimeryContactNumber"));
            row.put("HomePhone", text(user, "AlternateContactNumber"));
            row.put("AlternateEmailID", text(p, "AlternateEmailID"));
            row.put("SecurityQuestionId", text(p, "SecurityQuestionId"));
            row.put("SecurityQuestionId2", text(p, "SecurityQuestionId2"));
            row.put("SecurityQuestion", question(s, text(p, "SecurityQuestionId"), lang));
            row.put("SecurityQuestion2", question(s, text(p, "SecurityQuestionId2"), lang));
            row.put("HintsAns", text(p, "HintsAns"));
            row.put("HintsAns2", text(p, "HintsAns2"));
            row.put("MobilePhoneType", p.get("MobilePhoneType"));
            row.put("HomePhoneType", p.get("HomePhoneType"));
            row.put("Properties", text(a, "Address"));
            rows.add(row);
        }
        List<Object> questions = new ArrayList<>();
        for (Map<String, Object> m : s.rows("securityQuestions", "QuestionId", null)) {
            questions.add(Json.map("SecurityQuestionId", text(m, "QuestionId"), "controltext", question(s, text(m, "QuestionId"), lang)));
        }
        List<Object> mailing = new ArrayList<>();
        List<Object> l = Json.arr(p.get("Mailing"));
        for (Object o : l == null ? new ArrayList<>() : l) {
            Map<String, Object> m = Json.obj(o);
            mailing.add(Json.map("CommunicationAddress", mailingText(s, m), "CommunicationAddress1", text(m, "Address1"),
                    "CommunicationAddress2", text(m, "Address2"), "CommunicationZipCode", text(m, "ZipCode"), "CityName", text(m, "City"),
                    "StateName", stateName(s, text(m, "StateId")), "IsPOBox", text(m, "IsPOBox"), "ExpiryDate", text(m, "ExpiryDate"),
                    "MailAddressType", text(m, "MailAddressType")));
        }
        return Reply.data(Json.map("ListAccountPorfile", rows, "ListAccountQuestionMaster", questions, "CommunicationAddress", mailing));
    }

    static String question(Store s, String id, String lang) {
        Map<String, Object> m = s.row("securityQuestions", "QuestionId", id);
        if (m == null) return "";
        return text(m, lang).isEmpty() ? text(m, "EN") : text(m, lang);
    }

    /**
     * PUT (CCB) {accountId, mode, …}: mode "1" checks and stores the e-mail address and phone
     * numbers, mode "2" the mailing address, mode "3" the paperless choice (setEbill Y/N) -> Data
     * [{successFlagField "Y"|"N", remarksField}] (UPDATE_CCB_PROFILE,
     * GET_CCB_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE, SAVE_CCB_PAPERLESS_BILL).
     */
    static Reply cisProfile(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> a = accountOfUser(s, user, q.param("accountId"));
        if (a == null) return cis("N", s.message("noSuchAccount", lang, q.param("accountId")));
        switch (q.param("mode")) {
            case "1": {
                String email = q.param("emailAddress").trim();
                String primary = digits(q.param("primaryContactNumber"));
                String alternate = digits(q.param("alternateContactNumber"));
                if (!emailValid(email)) return cis("N", s.message("emailInvalid", lang));
                if (primary.length() != 10 || !(alternate.isEmpty() || alternate.length() == 10)) return cis("N", s.message("phoneInvalid", lang));
                user.put("EmailID", email);
                user.put("PrimeryContactNumber", primary);
                user.put("AlternateContactNumber", alternate);
                return cis("Y", s.message("profileUpdated", lang));
            }
            case "2": {
                String address1 = q.param("mAddress1").trim(), city = q.param("mCity").trim(), zip = q.param("mPostalCode").trim();
                if (address1.isEmpty() || city.isEmpty() || !zip.matches("\\d{5}")) return cis("N", s.message("mailingInvalid", lang));
                return cis("Y", s.message("mailingSaved", lang));
            }
            case "3":
                settingsOf(s, text(a, "UtilityAccountNumber")).put("Paperless", q.param("setEbill").equalsIgnoreCase("Y") ? "True" : "False");
                return cis("Y", s.message("paperlessSaved", lang));
            default:
                return cis("N", s.message("invalidField", lang));
        }
    }

    private static Reply cis(String flag, String remarks) {
        List<Object> out = new ArrayList<>();
        out.add(Json.map("successFlagField", flag, "remarksField", remarks));
        return Reply.data(out);
    }

    /**
     * Body {EmailId, AlternateEmailID, MobilePhone, HomePhone, FullName, HintsAns, HintsAns2,
     * SecurityQuestionId(2), MobilePhoneType, HomePhoneType, EmailIdUpdate, AccountNumber, UserID,
     * LanguageCode} -> Data {SetMyAccountProfileMobResult: [{Status, Message}]} (SET_PROFILE). Answers
     * and questions are kept when their ids come as "0"; a bad e-mail or phone gives Status "0".
     */
    static Reply saveProfile(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> p = profileOf(s, user);
        if (q.has("EmailId")) {
            String email = q.param("EmailId").trim(), alt = q.param("AlternateEmailID").trim();
            String primary = digits(q.param("MobilePhone")), home = digits(q.param("HomePhone"));
            if (!emailValid(email) || !(alt.isEmpty() || emailValid(alt))) return profileResult("0", s.message("emailInvalid", lang));
            if ((q.has("MobilePhone") && primary.length() != 10) || !(home.isEmpty() || home.length() == 10)) {
                return profileResult("0", s.message("phoneInvalid", lang));
            }
            user.put("EmailID", email);
            if (!q.param("EmailIdUpdate").isEmpty() && !q.param("EmailIdUpdate").equals("0")) user.put("EmailID", q.param("EmailIdUpdate").trim());
            p.put("AlternateEmailID", alt);
            if (q.has("MobilePhone")) user.put("PrimeryContactNumber", primary);
            user.put("AlternateContactNumber", home);
            p.put("MobilePhoneType", LoginHandler.intOf(q.param("MobilePhoneType"), 1));
            p.put("HomePhoneType", LoginHandler.intOf(q.param("HomePhoneType"), 1));
            if (!q.param("SecurityQuestionId").isEmpty() && !q.param("SecurityQuestionId").equals("0")) {
                p.put("SecurityQuestionId", q.param("SecurityQuestionId"));
                p.put("HintsAns", decode(q.param("HintsAns")));
            }
            if (!q.param("SecurityQuestionId2").isEmpty() && !q.param("SecurityQuestionId2").equals("0")) {
                p.put("SecurityQuestionId2", q.param("SecurityQuestionId2"));
                p.put("HintsAns2", decode(q.param("HintsAns2")));
            }
        }
        return profileResult("1", s.message("profileSaved", lang));
    }

    private static Reply profileResult(String status, String message) {
        List<Object> out = new ArrayList<>();
        out.add(Json.map("Status", status, "Message", message));
        return Reply.data(Json.map("SetMyAccountProfileMobResult", out));
    }

    /**
     * Body {Address1, Address2, ZipCode, CityName, StateId, IsPOBox, MailAddressType, ExpiryDate,
     * LanguageCode}: the user's mailing address of that type is replaced -> Data {ListAccountResult:
     * [{Message}]} (GET_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE); incomplete ones are refused.
     */
    static Reply saveMailing(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> p = profileOf(s, user);
        String address1 = q.param("Address1").trim(), city = q.param("CityName").trim(), zip = q.param("ZipCode").trim();
        if (address1.isEmpty() || city.isEmpty() || !zip.matches("\\d{5}") || q.param("StateId").trim().isEmpty()) {
            return Reply.refuse(s.message("mailingInvalid", lang));
        }
        String type = q.param("MailAddressType").trim().isEmpty() ? "1" : q.param("MailAddressType").trim();
        List<Object> l = Json.arr(p.get("Mailing"));
        if (l == null) {
            l = new ArrayList<>();
            p.put("Mailing", l);
        }
        l.removeIf(o -> text(Json.obj(o), "MailAddressType").equals(type));
        l.add(Json.map("Address1", address1, "Address2", q.param("Address2").trim(), "City", city, "StateId", q.param("StateId").trim(),
                "ZipCode", zip, "IsPOBox", q.param("IsPOBox"), "MailAddressType", type, "ExpiryDate", q.param("ExpiryDate")));
        List<Object> out = new ArrayList<>();
        out.add(Json.map("Message", s.message("mailingSaved", lang)));
        return Reply.data(Json.map("ListAccountResult", out));
    }

    /**
     * Body {Address1, Address2, City, State, Zip} -> Data {Status: true when the zip code belongs to
     * the city (the zip codes and cities of the store), else false} (GET_PROPERTIES_ADDRESS_VALIDATE).
     */
    static Reply validateAddress(Request q, Store s) {
        String zip = q.param("Zip").trim(), city = q.param("City").trim();
        boolean ok = false;
        Map<String, Object> z = s.row("zipCodes", "ZipCode", zip);
        if (z != null) {
            Map<String, Object> c = s.row("cities", "CityId", text(z, "CityId"));
            ok = c != null && text(c, "CityName").equalsIgnoreCase(city);
        }
        for (Map<String, Object> a : s.rows("accounts", "ZipCode", zip)) ok = ok || text(a, "CityName").equalsIgnoreCase(city);
        return Reply.data(Json.map("Status", ok && !q.param("Address1").trim().isEmpty()));
    }

    /** Body {EmailId, UserId, AccountNumber, LanguageCode}: the user's e-mail address changes (a message, no data). */
    static Reply updatePrimaryEmail(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        String email = q.param("EmailId").trim();
        if (!emailValid(email)) return Reply.refuse(s.message("emailInvalid", lang));
        user.put("EmailID", email);
        return Reply.done(s.message("emailUpdated", lang));
    }

    /** Body {EmailID} -> Data [{UserId, UserName, FullName}] of the users with that e-mail address. */
    static Reply usersOfEmail(Request q, Store s) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : s.usersByEmail(q.param("EmailID"))) {
            out.add(Json.map("UserId", text(u, "UserID"), "UserName", text(u, "UserName"), "FullName", (text(u, "FirstName") + " " + text(u, "LastName")).trim()));
        }
        return Reply.data(out);
    }

    // ---- marketing preferences

    /**
     * Read {LanguageCode, UserId} -> Data {ObjAccountPrefrenceOptions: [{PreferenceId,
     * PreferenceName, IsEnabled "1"/"0"}]}; save (PreferenceId "1,3", or 0 for none) -> Data
     * {ObjAccountPrefrenceStatusMessage: [{Status, Message}]}.
     */
    static Reply marketing(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> p = profileOf(s, user);
        List<Object> chosen = Json.arr(p.get("Marketing"));
        if (chosen == null) {
            chosen = new ArrayList<>();
            p.put("Marketing", chosen);
        }
        if (q.has("PreferenceId")) {
            List<Object> next = new ArrayList<>();
            for (String id : q.param("PreferenceId").split(",")) {
                if (s.row("marketingOptions", "PreferenceId", id.trim()) != null) next.add(id.trim());
            }
            chosen.clear();
            chosen.addAll(next);
            List<Object> out = new ArrayList<>();
            out.add(Json.map("Status", "1", "Message", s.message("marketingSaved", lang)));
            return Reply.data(Json.map("ObjAccountPrefrenceStatusMessage", out));
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : s.rows("marketingOptions", "PreferenceId", null)) {
            String name = text(o, lang).isEmpty() ? text(o, "EN") : text(o, lang);
            out.add(Json.map("PreferenceId", text(o, "PreferenceId"), "PreferenceName", name, "IsEnabled", chosen.contains(text(o, "PreferenceId")) ? "1" : "0"));
        }
        return Reply.data(Json.map("ObjAccountPrefrenceOptions", out));
    }

    // ---- guest users

    /** Body {UserID} -> Data [{UtilityAccountNumber}] of the accounts the user may share. */
    static Reply guestAccounts(Request q, Store s) {
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : s.accountsOf(user)) out.add(Json.map("UtilityAccountNumber", text(a, "UtilityAccountNumber")));
        return Reply.data(out);
    }

    /** Body {LanguageCode} -> Data [{RoleID, RoleName}]. */
    static Reply guestRoles(Request q, Store s) {
        String lang = q.language();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : s.rows("guestRoles", "RoleID", null)) out.add(Json.map("RoleID", text(r, "RoleID"), "RoleName", roleName(s, text(r, "RoleID"), lang)));
        return Reply.data(out);
    }

    static String roleName(Store s, String roleId, String lang) {
        Map<String, Object> r = s.row("guestRoles", "RoleID", roleId);
        if (r == null) return "";
        return text(r, lang).isEmpty() ? text(r, "EN") : text(r, lang);
    }

    /**
     * Body {Userid, LanguageCode} -> Data [the user's invitations] (LIST_GUEST_USER_TAG);
     * ExpirationStatus "2" marks one still pending (it may be sent again), "1" one expired.
     */
    static Reply guests(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        List<Object> out = new ArrayList<>();
        String today = s.stamp().substring(0, 10);
        for (Map<String, Object> g : s.rows("guestUsers", "UserID", text(user, "UserID"))) {
            String expiry = text(g, "AccessExpiryDate");
            boolean expired = !expiry.isEmpty() && isoDate(expiry).compareTo(today) < 0;
            out.add(Json.map("RequestID", String.valueOf(g.get("RequestID")), "UtilityAccountNumber", text(g, "UtilityAccountNumber"),
                    "GuestName", text(g, "GuestName"), "GuestEmailAddress", text(g, "GuestEmailAddress"), "RoleId", text(g, "RoleId"),
                    "RoleName", roleName(s, text(g, "RoleId"), lang), "Status", expired ? "Expired" : text(g, "Status"),
                    "RequestDate", text(g, "RequestDate"), "CreatedDate", text(g, "RequestDate"), "AccessExpiryDate", expiry,
                    "ExpirationDate", expiry, "ExpirationStatus", expired ? "1" : text(g, "Status").equalsIgnoreCase("Pending") ? "2" : "0"));
        }
        return Reply.data(out);
    }

    /** "MM/dd/yyyy" (the invite form's date picker) or "yyyy-MM-dd" as "yyyy-MM-dd". */
    static String isoDate(String d) {
        String t = d.trim();
        if (t.matches("\\d{2}/\\d{2}/\\d{4}")) return t.substring(6) + "-" + t.substring(0, 2) + "-" + t.substring(3, 5);
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    /**
     * Body {UtilityAccountNumber, GuestName, RoleID, GuestEmailID, AccessExpiryDate, UserID_From,
     * RequestId (0 for a new one), UserType, UserId, LanguageCode}: a new invitation is stored and
     * mailed, or the one of RequestId is updated -> Data {Status 1, Message}
     * (INVIVE_GUEST_USER_TAG); a bad e-mail, the user's own address, an account not the user's or
     * a second invitation of the same guest to the same account give Status 0.
     */
    static Reply inviteGuest(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        String email = q.param("GuestEmailID").trim(), name = q.param("GuestName").trim(), acno = q.param("UtilityAccountNumber").trim();
        String requestId = q.param("RequestId").trim();
        Map<String, Object> g = requestId.isEmpty() || requestId.equals("0") ? null : guest(s, user, requestId);
        if (g != null) {
            g.put("GuestName", name);
            g.put("RoleId", q.param("RoleID"));
            g.put("AccessExpiryDate", q.param("AccessExpiryDate").trim());
            return status(1, s.message("guestUpdated", lang, name));
        }
        if (!emailValid(email)) return status(0, s.message("emailInvalid", lang));
        if (email.equalsIgnoreCase(text(user, "EmailID"))) return status(0, s.message("guestSelf", lang));
        if (accountOfUser(s, user, acno) == null) return status(0, s.message("noSuchAccount", lang, acno));
        if (s.row("guestRoles", "RoleID", q.param("RoleID")) == null) return status(0, s.message("invalidField", lang));
        for (Map<String, Object> o : s.rows("guestUsers", "GuestEmailAddress", email)) {
            if (text(o, "UtilityAccountNumber").equals(acno) && !text(o, "Status").equalsIgnoreCase("Revoked")) {
                return status(0, s.message("guestExists", lang, email));
            }
        }
        int next = 501;
        for (Map<String, Object> o : s.rows("guestUsers", "RequestID", null)) next = Math.max(next, LoginHandler.intOf(String.valueOf(o.get("RequestID")), 0) + 1);
        g = Json.map("RequestID", next, "UserID", text(user, "UserID"), "UtilityAccountNumber", acno, "GuestName", name,
                "GuestEmailAddress", email, "RoleId", q.param("RoleID"), "Status", "Pending", "RequestDate", s.stamp().substring(0, 10),
                "AccessExpiryDate", q.param("AccessExpiryDate").trim(), "Invitations", 1);
        s.list("guestUsers").add(g);
        mailGuest(s, user, g, lang);
        return status(1, s.message("guestInvited", lang, email));
    }

    /** Body {requestID, LanguageCode}: the invitation is mailed again (RESEND_GUEST_USER_TAG). */
    static Reply resendGuest(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> g = guest(s, user, q.param("requestID"));
        if (g == null || !text(g, "Status").equalsIgnoreCase("Pending")) return status(0, s.message("guestNotFound", lang));
        g.put("Invitations", LoginHandler.intOf(String.valueOf(g.get("Invitations")), 1) + 1);
        mailGuest(s, user, g, lang);
        return status(1, s.message("guestResent", lang, text(g, "GuestEmailAddress")));
    }

    /** Body {RequestID, LanguageCode}: the guest's access ends (REVOKE_GUEST_ACCESS_TAG). */
    static Reply revokeGuest(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> g = guest(s, user, q.param("RequestID"));
        if (g == null) return status(0, s.message("guestNotFound", lang));
        s.list("guestUsers").remove(g);
        return status(1, s.message("guestRevoked", lang, text(g, "GuestName")));
    }

    static Map<String, Object> guest(Store s, Map<String, Object> user, String requestId) {
        for (Map<String, Object> g : s.rows("guestUsers", "UserID", text(user, "UserID"))) {
            if (String.valueOf(g.get("RequestID")).equals(requestId.trim())) return g;
        }
        return null;
    }

    private static void mailGuest(Store s, Map<String, Object> user, Map<String, Object> g, String lang) {
        String inviter = (text(user, "FirstName") + " " + text(user, "LastName")).trim();
        s.sendMail(text(g, "GuestEmailAddress"), s.message("guestMailSubject", lang, inviter, text(g, "UtilityAccountNumber")),
                s.message("guestMailBody", lang, text(g, "GuestName"), roleName(s, text(g, "RoleId"), lang), text(g, "UtilityAccountNumber")));
    }

    private static Reply status(int status, String message) {
        return Reply.data(Json.map("Status", status, "Message", message));
    }
}
