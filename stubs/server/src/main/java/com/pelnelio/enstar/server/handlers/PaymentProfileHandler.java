package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Crypto;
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
 * Saved payment methods (the payment profile API of MyAccountmanager: cards and bank accounts,
 * MyAccount_Payment_creditandcard_details_Fragment and the add/update forms), the account's
 * auto-pay details that the payment screens read first, the ACH account types and the bank of a
 * routing number. Profiles live in the store's paymentProfiles (only the last four digits of a
 * number are kept), auto-pay in accountSettings, banks in bankRoutings, ACH types in achTypes.
 * The profile API answers {"statusCode":200,"content":…} handed whole to the parser; a value it
 * refuses comes back as HTTP 400 {"error":{"Message"}}, which the screens show through
 * onInternalServerError.
 */
public final class PaymentProfileHandler {
    private PaymentProfileHandler() {
    }

    public static void register(Router r) {
        r.add("Billing/GetCustomerAutoPayDetailsByAccountID", Access.SESSION, PaymentProfileHandler::autoPay);
        r.add("Billing/GetBankRouting", Access.SESSION, PaymentProfileHandler::bankOfRouting);
        r.add("Profile/GetAllProfile/*", Access.SESSION, PaymentProfileHandler::profiles);
        r.add("Profile/GetAllAchType", Access.TOKEN, PaymentProfileHandler::achTypes);
        r.add("Profile/SetDefaultPayment", Access.SESSION, PaymentProfileHandler::setDefault);
        r.add("Profile/Card", Access.SESSION, PaymentProfileHandler::addCard);
        r.add("Profile/Bank", Access.SESSION, PaymentProfileHandler::addBank);
        r.add("Profile/*", Access.SESSION, PaymentProfileHandler::changeOrDelete);
    }

    /** The user's default payment profile, or null. */
    static Map<String, Object> defaultProfile(Store s, String userId) {
        for (Map<String, Object> p : s.rows("paymentProfiles", "UserID", userId)) {
            if (Boolean.TRUE.equals(p.get("isDefaultPayment"))) return p;
        }
        return null;
    }

    /**
     * GET ?accountNumber= (a UtilityAccountNumber of the user) -> Data [{accountIdField,
     * customerTypeField, cashOnlyField, opayEligibleField, consumerProfileIdField,
     * autopayDetailsField, autopayMethodField, successFlagField, remarksField}].
     */
    static Reply autoPay(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> a = MyAccountHandler.accountOfUser(s, user, q.param("accountNumber"));
        if (a == null) return Reply.refuse(s.message("noSuchAccount", lang, q.param("accountNumber")));
        Map<String, Object> set = MyAccountHandler.settingsOf(s, text(a, "UtilityAccountNumber"));
        Map<String, Object> def = defaultProfile(s, text(user, "UserID"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountIdField", text(a, "UtilityAccountNumber"));
        row.put("customerTypeField", text(a, "CustomerTypeDesc"));
        row.put("cashOnlyField", text(set, "CashOnly").isEmpty() ? "N" : text(set, "CashOnly"));
        row.put("opayEligibleField", text(set, "CashOnly").equalsIgnoreCase("Y") ? "N" : "Y");
        row.put("consumerProfileIdField", def == null ? "" : text(def, "customerRefNum"));
        row.put("autopayDetailsField", "");
        row.put("autopayMethodField", text(set, "AutopayMethod"));
        row.put("successFlagField", "Y");
        row.put("remarksField", "");
        List<Object> out = new ArrayList<>();
        out.add(row);
        return Reply.data(out);
    }

    /**
     * Body {RoutingNumber, Languagecode} -> Data {listBillingRoutingBankName: [{BankName, Message}]};
     * an unknown number gives BankName null and the reason in Message.
     */
    static Reply bankOfRouting(Request q, Store s) {
        String lang = q.language();
        String number = q.param("RoutingNumber").trim();
        Map<String, Object> bank = s.row("bankRoutings", "RoutingNumber", number);
        List<Object> out = new ArrayList<>();
        out.add(Json.map("BankName", bank == null ? null : text(bank, "BankName"), "RoutingNumber", number,
                "Message", bank == null ? s.message("routingUnknown", lang, number) : ""));
        return Reply.data(Json.map("listBillingRoutingBankName", out));
    }

    /** GET Profile/GetAllProfile/{userId} -> {statusCode 200, content: [the session user's payment profiles]} (GET_PAYMENT_DETAILS). */
    static Reply profiles(Request q, Store s) {
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : s.rows("paymentProfiles", "UserID", text(user, "UserID"))) out.add(view(s, user, p));
        return ok(out);
    }

    private static Map<String, Object> view(Store s, Map<String, Object> user, Map<String, Object> p) {
        Map<String, Object> a = s.account(text(p, "serviceAccountNumber"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("paymentProfileId", p.get("paymentProfileId"));
        v.put("serviceAccountNumber", text(p, "serviceAccountNumber"));
        v.put("customerRefNum", text(p, "customerRefNum"));
        v.put("paymentType", p.get("paymentType"));
        v.put("paymentMethodSubType", p.get("paymentMethodSubType"));
        v.put("ccAccountNumber", text(p, "ccAccountNumber").isEmpty() ? "" : "************" + text(p, "ccAccountNumber"));
        v.put("customerName", text(p, "customerName"));
        v.put("bankAccountNumber", text(p, "bankAccountNumber").isEmpty() ? "" : "****" + text(p, "bankAccountNumber"));
        v.put("ccExp", p.get("ccExp"));
        v.put("firstName", text(user, "FirstName"));
        v.put("lastName", text(user, "LastName"));
        v.put("addressLine1", MyAccountHandler.street(a));
        v.put("addressLine2", "");
        v.put("city", text(a, "CityName"));
        v.put("state", MyAccountHandler.stateCode(s, text(a, "StateName")));
        v.put("zip", text(a, "ZipCode"));
        v.put("country", "US");
        v.put("email", text(user, "EmailID"));
        v.put("profileStatus", 1);
        v.put("bankRouting", text(p, "bankRouting"));
        v.put("bankName", text(p, "bankName"));
        v.put("achType", p.get("achType"));
        v.put("accounType", text(a, "CustomerTypeDesc"));
        v.put("accountUtilityID", text(p, "serviceAccountNumber"));
        v.put("isDefaultPayment", Boolean.TRUE.equals(p.get("isDefaultPayment")));
        v.put("channelType", "Mobile");
        v.put("userId", LoginHandler.intOf(text(user, "UserID"), 0));
        return v;
    }

    /** GET -> {statusCode 200, content: [{name, value}]} in the request's language (GetAllAchType). */
    static Reply achTypes(Request q, Store s) {
        String lang = q.language();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : s.rows("achTypes", "value", null)) {
            out.add(Json.map("name", text(t, lang).isEmpty() ? text(t, "EN") : text(t, lang), "value", text(t, "value")));
        }
        return ok(out);
    }

    /** Body {Token: the customerRefNum, UserID}: that profile becomes the user's default (SET_CARD). */
    static Reply setDefault(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> p = profile(s, user, q.param("Token"));
        if (p == null) return Reply.error(400, s.message("paymentNotFound", lang));
        for (Map<String, Object> o : s.rows("paymentProfiles", "UserID", text(user, "UserID"))) o.put("isDefaultPayment", o == p);
        return ok(Json.map("responseText", s.message("paymentDefault", lang), "customerRefNum", text(p, "customerRefNum")));
    }

    static Map<String, Object> profile(Store s, Map<String, Object> user, String customerRefNum) {
        for (Map<String, Object> p : s.rows("paymentProfiles", "UserID", text(user, "UserID"))) {
            if (text(p, "customerRefNum").equalsIgnoreCase(customerRefNum.trim())) return p;
        }
        return null;
    }

    /**
     * Body {USERID, serviceaccountnumber, customerName, ccAccountNum, ccExp "yyyyMM", cardCVV, …}:
     * a card passing the checks (Luhn, 13 to 19 digits, not expired, a 3- or 4-digit code, not
     * saved already) is stored -> {statusCode 200, content {responseText, customerRefNum}}.
     */
    static Reply addCard(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        String number = MyAccountHandler.digits(q.param("ccAccountNum"));
        if (!luhn(number)) return Reply.error(400, s.message("cardInvalid", lang));
        int exp = LoginHandler.intOf(MyAccountHandler.digits(q.param("ccExp")), 0);
        if (expired(s, exp)) return Reply.error(400, s.message("cardExpired", lang));
        String cvv = q.param("cardCVV").trim();
        int subType = subType(number);
        if (!cvv.matches(subType == 1 ? "\\d{4}" : "\\d{3}")) return Reply.error(400, s.message("cvvInvalid", lang));
        String last4 = number.substring(number.length() - 4);
        for (Map<String, Object> o : s.rows("paymentProfiles", "UserID", text(user, "UserID"))) {
            if (text(o, "ccAccountNumber").equals(last4) && String.valueOf(o.get("ccExp")).equals(String.valueOf(exp))) {
                return Reply.error(400, s.message("duplicatePayment", lang));
            }
        }
        String account = q.param("serviceaccountnumber").trim();
        Map<String, Object> p = store(s, user, account.isEmpty() ? text(user, "DefaultAccount") : account, 1);
        p.put("paymentMethodSubType", subType);
        p.put("ccAccountNumber", last4);
        p.put("ccExp", exp);
        p.put("customerName", q.param("customerName").trim().isEmpty() ? q.param("firstname").trim() : q.param("customerName").trim());
        return ok(Json.map("responseText", s.message("cardAdded", lang, last4), "customerRefNum", text(p, "customerRefNum")));
    }

    /**
     * Body {USERID, serviceAccountNumber, customerName, BankAccountNum, RoutingNumber, AchType,
     * BankName, …}: an account number of 4 to 17 digits at a known routing number is stored ->
     * {statusCode 200, content {responseText, customerRefNum}}.
     */
    static Reply addBank(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        String number = q.param("BankAccountNum").trim();
        if (!number.matches("\\d{4,17}")) return Reply.error(400, s.message("bankInvalid", lang));
        Map<String, Object> bank = s.row("bankRoutings", "RoutingNumber", q.param("RoutingNumber").trim());
        if (bank == null) return Reply.error(400, s.message("routingUnknown", lang, q.param("RoutingNumber").trim()));
        String last4 = number.substring(number.length() - 4);
        for (Map<String, Object> o : s.rows("paymentProfiles", "UserID", text(user, "UserID"))) {
            if (text(o, "bankAccountNumber").equals(last4) && text(o, "bankRouting").equals(text(bank, "RoutingNumber"))) {
                return Reply.error(400, s.message("duplicatePayment", lang));
            }
        }
        String account = q.param("serviceAccountNumber").trim();
        Map<String, Object> p = store(s, user, account.isEmpty() ? text(user, "DefaultAccount") : account, 2);
        p.put("bankAccountNumber", last4);
        p.put("bankRouting", text(bank, "RoutingNumber"));
        p.put("bankName", text(bank, "BankName"));
        p.put("achType", LoginHandler.intOf(q.param("AchType"), 1));
        p.put("customerName", q.param("customerName").trim());
        return ok(Json.map("responseText", s.message("bankAdded", lang, last4), "customerRefNum", text(p, "customerRefNum")));
    }

    private static Map<String, Object> store(Store s, Map<String, Object> user, String account, int type) {
        long next = 71;
        for (Map<String, Object> o : s.rows("paymentProfiles", "UserID", null)) {
            next = Math.max(next, ((Number) o.get("paymentProfileId")).longValue() + 1);
        }
        Map<String, Object> p = Json.map("paymentProfileId", next, "UserID", text(user, "UserID"), "serviceAccountNumber", account,
                "customerRefNum", "CR" + Crypto.randomToken(6).toUpperCase(), "paymentType", type, "paymentMethodSubType", 0,
                "ccAccountNumber", "", "customerName", "", "bankAccountNumber", "", "ccExp", 0, "bankRouting", "", "bankName", "",
                "achType", 0, "isDefaultPayment", defaultProfile(s, text(user, "UserID")) == null);
        s.list("paymentProfiles").add(p);
        return p;
    }

    /**
     * PUT Profile/Card/{ref} {customerName, ccExp, cardCVV} and PUT Profile/Bank/{ref}
     * {customerName, AchType} change a saved method; DELETE Profile/{ref}/{userId} removes one
     * (the next one becomes the default when the default goes).
     */
    static Reply changeOrDelete(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        String[] parts = q.path.split("/");
        if (q.method.equalsIgnoreCase("DELETE") && parts.length >= 2) {
            Map<String, Object> p = profile(s, user, parts[1]);
            if (p == null) return Reply.error(404, s.message("paymentNotFound", lang));
            s.list("paymentProfiles").remove(p);
            if (Boolean.TRUE.equals(p.get("isDefaultPayment"))) {
                List<Map<String, Object>> rest = s.rows("paymentProfiles", "UserID", text(user, "UserID"));
                if (!rest.isEmpty()) rest.get(0).put("isDefaultPayment", true);
            }
            return ok(Json.map("responseText", s.message("paymentDeleted", lang)));
        }
        if (q.method.equalsIgnoreCase("PUT") && parts.length >= 3) {
            Map<String, Object> p = profile(s, user, parts[2]);
            if (p == null) return Reply.error(404, s.message("paymentNotFound", lang));
            if (parts[1].equalsIgnoreCase("Card")) {
                int exp = LoginHandler.intOf(MyAccountHandler.digits(q.param("ccExp")), 0);
                if (expired(s, exp)) return Reply.error(400, s.message("cardExpired", lang));
                if (!q.param("cardCVV").trim().matches(((Number) p.get("paymentMethodSubType")).intValue() == 1 ? "\\d{4}" : "\\d{3}")) {
                    return Reply.error(400, s.message("cvvInvalid", lang));
                }
                p.put("ccExp", exp);
            } else {
                if (q.has("AchType") && !q.param("AchType").isEmpty()) p.put("achType", LoginHandler.intOf(q.param("AchType"), 1));
            }
            if (!q.param("customerName").trim().isEmpty()) p.put("customerName", q.param("customerName").trim());
            return ok(Json.map("responseText", s.message("paymentUpdated", lang), "customerRefNum", text(p, "customerRefNum")));
        }
        return Reply.error(404, "No service at /" + q.path);
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** 4 Visa, 3 MasterCard, 2 Discover, 1 American Express (the update screen's sub-types). */
    static int subType(String number) {
        if (number.startsWith("4")) return 4;
        if (number.startsWith("5") || number.startsWith("2")) return 3;
        if (number.startsWith("6")) return 2;
        if (number.startsWith("34") || number.startsWith("37")) return 1;
        return 0;
    }

    /** Whether a yyyyMM expiry lies before the store's current month (or is no date at all). */
    static boolean expired(Store s, int yyyymm) {
        int month = yyyymm % 100;
        if (yyyymm < 190001 || month < 1 || month > 12) return true;
        String now = s.stamp();
        int current = Integer.parseInt(now.substring(0, 4) + now.substring(5, 7));
        return yyyymm < current;
    }

    private static Reply ok(Object content) {
        return Reply.raw(Json.map("statusCode", 200, "content", content));
    }
}
