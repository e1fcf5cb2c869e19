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
 * Registration in two steps (Registration_Screen, Registration_Step1_Fragment_Dynamic): the form
 * (pages of controls from the store's "registration" section), the check of the first page (an
 * account of the store that no user holds yet, with the phone number on file), the customer
 * system's look-up of the account holder, the check of the second page, the update of the holder's
 * contact details, and the new user that can log in afterwards (a legacy customer's record, see
 * LoginHandler, becomes that user).
 */
public final class RegistrationHandler {
    private RegistrationHandler() {
    }

    public static void register(Router r) {
        r.add("Registration/GetRegistrationForm", Access.TOKEN, RegistrationHandler::form);
        r.add("Registration/ValidateSinglePageRegistration", Access.TOKEN, RegistrationHandler::validateFirstPage);
        r.add("CIS/ValidateCustomerDataByPhoneNumber", Access.TOKEN, RegistrationHandler::customerByPhone);
        r.add("Registration/SetCustomerRegistration", Access.TOKEN, RegistrationHandler::register);
        r.add("CIS/UpdateCustomerDetailsByAccountNumber", Access.TOKEN, RegistrationHandler::updateCustomer);
    }

    /**
     * Body {LanguageCode, CustomerType} -> Data {"ControlList":[{"0":[controls]},{"1":[…]}],
     * "SecurityQuestions":[…], "PhoneTypes":[…]} (GET_DYNAMIC_REG_EMAIL_TAG). A control's
     * "InvalidError" label key becomes its InvalidErrorMessage in the asked language, and "{base}"
     * in links this server's address.
     */
    static Reply form(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> reg = s.object("registration");
        List<Object> pages = new ArrayList<>();
        List<Object> seedPages = Json.arr(reg.get("pages"));
        for (int p = 0; p < seedPages.size(); p++) {
            List<Object> controls = new ArrayList<>();
            for (Object o : Json.arr(seedPages.get(p))) {
                Map<String, Object> c = new LinkedHashMap<>(Json.obj(o));
                Object err = c.remove("InvalidError");
                if (err != null) c.put("InvalidErrorMessage", StartHandler.labelText(s, String.valueOf(err), lang));
                if (c.get("URL_Link") instanceof String) c.put("URL_Link", ((String) c.get("URL_Link")).replace("{base}", q.base));
                controls.add(c);
            }
            pages.add(Json.map(String.valueOf(p), controls));
        }
        return Reply.data(Json.map("ControlList", pages, "SecurityQuestions", reg.getOrDefault("securityQuestions", new ArrayList<>()),
                "PhoneTypes", reg.getOrDefault("phoneTypes", new ArrayList<>())));
    }

    /** The first page's message key for an account number and phone, or null when they fit. */
    private static String firstPageProblem(Store s, String accountNumber, String phone) {
        Map<String, Object> account = s.account(accountNumber);
        if (account == null) return "regNoAccount";
        Map<String, Object> holder = holder(s, text(account, "UtilityAccountNumber"));
        if (holder != null && !Boolean.TRUE.equals(holder.get("Legacy"))) return "regAlreadyRegistered";
        return phoneProblem(account, phone);
    }

    /** An account the phone number is not on file for (null: it is). */
    private static String phoneProblem(Map<String, Object> account, String phone) {
        if (account == null) return "regNoAccount";
        return digits(phone).equals(digits(text(account, "PhoneNumber"))) ? null : "regPhoneMismatch";
    }

    /** The user holding an account, or null (a legacy customer's record counts as one). */
    private static Map<String, Object> holder(Store s, String accountNumber) {
        for (Map<String, Object> u : s.users()) {
            List<Object> held = Json.arr(u.get("Accounts"));
            if (held != null && held.contains(accountNumber)) return u;
        }
        return null;
    }

    static String digits(String t) {
        return t.replaceAll("[^0-9]", "");
    }

    /**
     * Body {UtilityAccountNumber, MobileNumber, IsVerfication "1", …} -> Data {"Status":"1",
     * "CustomerId"} (REG_STEP_VERIFICIATION_ONE_TAG); an unknown account, one already registered or
     * a phone number not on file -> Data {"Status":"0","Message"} (the screen's error dialog).
     */
    static Reply validateFirstPage(Request q, Store s) {
        String problem = firstPageProblem(s, q.param("UtilityAccountNumber"), q.param("MobileNumber"));
        if (problem != null) return Reply.data(Json.map("Status", "0", "Message", s.message(problem, q.language())));
        Map<String, Object> account = s.account(q.param("UtilityAccountNumber"));
        return Reply.data(Json.map("Status", "1", "CustomerId", text(account, "CustomerNo"), "Message", ""));
    }

    /**
     * GET ?accountNumber=&PhoneNumber= -> Data [{"successFlagField":"Y", the holder's names,
     * e-mail address, customer type and paperless flag}] (REG_STEP_VERIFICIATION_CIS_API; the bill
     * payment before login checks the account the same way), or
     * [{"successFlagField":"N","remarksField"}].
     */
    static Reply customerByPhone(Request q, Store s) {
        List<Object> out = new ArrayList<>();
        String problem = phoneProblem(s.account(q.param("accountNumber")), q.param("PhoneNumber"));
        if (problem != null) {
            out.add(Json.map("successFlagField", "N", "remarksField", s.message(problem, q.language())));
            return Reply.data(out);
        }
        Map<String, Object> a = s.account(q.param("accountNumber"));
        out.add(Json.map("successFlagField", "Y", "remarksField", "", "accountIdField", text(a, "UtilityAccountNumber"),
                "firstNameField", text(a, "HolderFirstName"), "lastNameField", text(a, "HolderLastName"),
                "emailAddressField", text(a, "HolderEmail"), "customerTypeField", text(a, "CustomerTypeDesc"),
                "paperlessBillField", Boolean.TRUE.equals(a.get("PaperlessBill")) ? "Y" : "N"));
        return Reply.data(out);
    }

    /**
     * Body: every page's parameters (UtilityAccountNumber, MobileNumber, EmailID, UserName,
     * Password, PaperlessBill, TermsAndCondition …) and IsVerfication. "1" checks them -> Data
     * {"Status":"1","CustomerId"} or {"Status":"0","Message"} (REG_STEP_VERIFICIATION_TWO_TAG);
     * "0" creates the user -> Data [{"Status":"1","Message"}] (REG_STEP_VERIFICIATION_THIRD_TAG).
     */
    static Reply register(Request q, Store s) {
        String lang = q.language();
        String acno = q.param("UtilityAccountNumber").trim();
        String problem = firstPageProblem(s, acno, q.param("MobileNumber"));
        String userName = q.param("UserName").trim();
        String password = q.param("Password");
        Map<String, Object> rule = s.row("validation", "MLControlType", "UserID");
        Map<String, Object> legacy = holder(s, acno);
        Map<String, Object> taken = s.userByName(userName);
        if (problem == null && taken != null && taken != legacy) problem = "userIdTaken";
        if (problem == null && (userName.length() < LoginHandler.intOf(text(rule, "Min_Length"), 1)
                || userName.length() > LoginHandler.intOf(text(rule, "Max_Length"), 100))) problem = "userIdRules";
        if (problem == null && !LoginHandler.passwordFits(s, password)) problem = "passwordRules";
        if (problem == null && !q.param("EmailID").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) problem = "emailInvalid";
        if (problem == null && !q.param("TermsAndCondition").equals("1")) problem = "regTermsNotAccepted";
        if (problem != null) return Reply.data(Json.map("Status", "0", "Message", s.message(problem, lang)));
        Map<String, Object> account = s.account(acno);
        if (!q.param("IsVerfication").equals("0")) {
            return Reply.data(Json.map("Status", "1", "CustomerId", text(account, "CustomerNo"), "Message", ""));
        }
        // A legacy customer's record becomes the new user; anyone else gets a new record.
        Map<String, Object> user = legacy != null ? legacy : new LinkedHashMap<>();
        if (legacy == null) {
            int next = 1001;
            for (Map<String, Object> u : s.users()) next = Math.max(next, LoginHandler.intOf(text(u, "UserID"), 0) + 1);
            user.put("UserID", String.valueOf(next));
            s.list("users").add(user);
        }
        user.remove("Legacy");
        user.put("UserName", userName);
        user.put("Password", password);
        if (legacy == null) {
            user.put("FirstName", text(account, "HolderFirstName"));
            user.put("LastName", text(account, "HolderLastName"));
        }
        user.put("EmailID", q.param("EmailID").trim());
        user.put("PrimeryContactNumber", digits(q.param("MobileNumber")));
        user.put("AlternateContactNumber", "");
        user.put("LanguageCode", s.languages().contains(lang) ? lang : "EN");
        user.put("RoleId", "3");
        user.put("Status", "Active");
        user.put("Accounts", new ArrayList<Object>(List.of(acno)));
        user.put("DefaultAccount", acno);
        user.put("ExternalLoginIds", new ArrayList<Object>());
        user.put("Registered", s.stamp());
        account.put("PaperlessBill", q.param("PaperlessBill").equals("1"));
        s.sendMail(text(user, "EmailID"), s.message("regMailSubject", lang), s.message("regMailBody", lang, userName));
        List<Object> out = new ArrayList<>();
        out.add(Json.map("Status", "1", "Message", s.message("regDone", lang, userName)));
        return Reply.data(out);
    }

    /**
     * POST ?accountID=&primaryPhoneNumber=&alternatePhoneNumber=&emailAddress= (body {}): the
     * customer system takes the holder's new contact details -> Data [{"successFlagField":"Y"}]
     * (REG_STEP_VERIFICIATION_CIS_2_API), or "N" with remarks for an unknown account.
     */
    static Reply updateCustomer(Request q, Store s) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> a = s.account(q.param("accountID"));
        if (a == null) {
            out.add(Json.map("successFlagField", "N", "remarksField", s.message("regNoAccount", q.language())));
            return Reply.data(out);
        }
        if (!digits(q.param("primaryPhoneNumber")).isEmpty()) a.put("PhoneNumber", digits(q.param("primaryPhoneNumber")));
        if (!digits(q.param("alternatePhoneNumber")).isEmpty()) a.put("AlternatePhoneNumber", digits(q.param("alternatePhoneNumber")));
        if (q.param("emailAddress").contains("@")) a.put("HolderEmail", q.param("emailAddress").trim());
        out.add(Json.map("successFlagField", "Y", "remarksField", ""));
        return Reply.data(out);
    }
}
