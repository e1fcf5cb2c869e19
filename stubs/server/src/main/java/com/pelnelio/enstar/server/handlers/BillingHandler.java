/*
 * Answers the billing and payment routes from the in-memory store alone. Amounts due, receipts,
 * bill PDFs, budgets and auto-pay enrolments are all read from or written to store lists, so no
 * money moves and nothing leaves the process.
 */
package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Crypto;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Billing (BillingManager and the screens of enstar/Billing): the account's bill summary and its
 * history, the bill as a PDF, paying (with a saved payment profile, with a new card or bank
 * account, before login), auto-pay enrolment, budget my bill, level payment, the payments and
 * credits of a bill, pay-near-me retailers, rate analysis and comparison, billing queries and
 * their attachments (a slot for the file, then its upload).
 *
 * <p>What is due is computed from the store: the account's bills minus its payments. A payment
 * taken here is added to the store's payments, so what is due goes down. billingSettings holds an
 * account's budget, level plan and auto-pay enrolment, billingConfig the payment settings,
 * ratePlans the rates, payNearMe the retailers; paymentProfiles and accountSettings are those of
 * the payment profile API (PaymentProfileHandler serves the same auto-pay route when it is
 * registered first). The payment API answers {"statusCode":200,"content":…}; a payment it refuses
 * comes back as {"statusCode":400,"Message":…}, which the payment screens show.
 */
public final class BillingHandler {
    private static final DateTimeFormatter MMDDYYYY = DateTimeFormatter.ofPattern("MMddyyyy");
    private static final Pattern STATE = Pattern.compile(",\\s*([A-Z]{2})\\s+\\d{5}");

    private BillingHandler() {
    }

    public static void register(Router r) {
        r.add("Billing/GetCustomerBillingInfoByAccountID", Access.TOKEN, BillingHandler::billingInfo);
        r.add("Billing/GetCustomerBillingHistoryByAccountID", Access.SESSION, BillingHandler::history);
        r.add("Billing/GetBillPDFURL", Access.SESSION, BillingHandler::pdfLink);
        r.add("Pdf/CcbBill", Access.OPEN, BillingHandler::pdf);
        r.add("Billing/NetConfigureBilling", Access.TOKEN, BillingHandler::config);
        r.add("Payment/DuplicatePayment", Access.TOKEN, BillingHandler::duplicate);
        r.add("Payment/TokenizedPayment", Access.SESSION, BillingHandler::payWithProfile);
        r.add("Payment/Card", Access.TOKEN, BillingHandler::payByCard);
        r.add("Payment/Bank", Access.TOKEN, BillingHandler::payByBank);
        r.add("CIS/GetCustomerAccountInfoAccountId", Access.TOKEN, BillingHandler::customerInfo);
        r.add("Billing/GetAccountRecurringPayment", Access.SESSION, BillingHandler::recurring);
        r.add("Billing/SetAccountRecurringPayment", Access.SESSION, BillingHandler::setRecurring);
        r.add("CIS/UnEnrollCustomerAutoPay", Access.SESSION, BillingHandler::unenroll);
        r.add("Billing/GetAutoPayCustomerProfileID", Access.SESSION, BillingHandler::customerProfileId);
        r.add("Billing/GetAutoPaySSOURL", Access.SESSION, BillingHandler::autoPayUrl);
        r.add("Billing/GetMyBudgetBill", Access.SESSION, BillingHandler::budget);
        r.add("Billing/SetBudgetBill", Access.SESSION, BillingHandler::setBudget);
        r.add("Billing/EnrollLevelPlan", Access.SESSION, BillingHandler::levelPlan);
        r.add("Billing/GetAvgBill", Access.SESSION, BillingHandler::averageBill);
        r.add("UserBilling.svc/GetPaymentsDetailsMob", Access.SESSION, BillingHandler::paymentsDetails);
        r.add("UserBilling.svc/GetTransactionDetailsMob", Access.SESSION, BillingHandler::transactions);
        r.add("Billing/getRetailers", Access.TOKEN, BillingHandler::retailers);
        r.add("Billing/GetRateAnalysis", Access.SESSION, BillingHandler::rateAnalysis);
        r.add("Common/GetValidateAttachment", Access.OPEN, BillingHandler::attachmentSlot);
        r.add("Usage/Upload", Access.OPEN, BillingHandler::upload);
    }

    // ---- accounts, bills, payments

    /**
     * The account a request names by UtilityAccountNumber or AccountNumber: with a session one of
     * the user's accounts, before login any account.
     */
    static Map<String, Object> account(Request q, Store s, String number) {
        String n = number == null ? "" : number.trim();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        if (user != null) {
            for (Map<String, Object> a : s.accountsOf(user)) {
                if (text(a, "UtilityAccountNumber").equalsIgnoreCase(n) || text(a, "AccountNumber").equalsIgnoreCase(n)) return a;
            }
            return null;
        }
        Map<String, Object> a = n.isEmpty() ? null : s.account(n);
        return a != null || n.isEmpty() ? a : s.row("accounts", "AccountNumber", n);
    }

    /** The first user holding the account. */
    static Map<String, Object> owner(Store s, String uan) {
        for (Map<String, Object> u : s.users()) {
            List<Object> l = Json.arr(u.get("Accounts"));
            if (l != null && l.contains(uan)) return u;
        }
        return null;
    }

    static List<Map<String, Object>> bills(Store s, String uan) {
        List<Map<String, Object>> l = s.rows("bills", "UtilityAccountNumber", uan);
        l.sort(Comparator.comparing(b -> text(b, "BillDate")));
        return l;
    }

    static List<Map<String, Object>> payments(Store s, String uan) {
        List<Map<String, Object>> l = s.rows("payments", "UtilityAccountNumber", uan);
        l.sort(Comparator.comparing(p -> text(p, "Date")));
        return l;
    }

    static BigDecimal num(Object v) {
        try {
            return v == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v).replace(",", "").replace("$", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** What the account owes: its bills less its payments. */
    public static BigDecimal due(Store s, String uan) {
        BigDecimal d = BigDecimal.ZERO;
        for (Map<String, Object> b : bills(s, uan)) d = d.add(num(b.get("Amount")));
        for (Map<String, Object> p : payments(s, uan)) d = d.subtract(num(p.get("Amount")));
        return d.setScale(2, RoundingMode.HALF_UP);
    }

    static String today(Store s) {
        return s.stamp().substring(0, 10);
    }

    /** The account's billing settings (budget, level plan, auto-pay), created when missing. */
    static Map<String, Object> settings(Store s, String uan) {
        Map<String, Object> set = s.row("billingSettings", "UtilityAccountNumber", uan);
        if (set == null) {
            set = Json.map("UtilityAccountNumber", uan, "BudgetEligible", "N", "LevelPlanEnrolled", false,
                    "MonthlyBudget", "", "BudgetNotify", "0", "Recurring", null);
            s.list("billingSettings").add(set);
        }
        return set;
    }

    static BigDecimal config(Store s, String type, String fallback) {
        Map<String, Object> c = s.row("billingConfig", "ConfigType", type);
        BigDecimal v = num(c == null ? fallback : text(c, "ConfigValue"));
        return v == null ? new BigDecimal(fallback) : v;
    }

    private static List<Object> one(Object row) {
        List<Object> l = new ArrayList<>();
        l.add(row);
        return l;
    }

    // ---- bill summary, history, PDF

    /**
     * GET ?accountNumber= -> Data [{accountIdField, customerTypeField, latestBillSummaryField
     * {billIdField, billDateField, dueDateField, totalBillThisPeriodField, totalChargesField,
     * totalUsageField, remainingBalanceDueField}, budgetDetailsField {budgetEligibleField,
     * budgetEnrolledField}}] (GetBillMob, GetBillMobNew, getCustomerBillingInfoByAccountID).
     */
    static Reply billingInfo(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("accountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("accountNumber")));
        String uan = text(a, "UtilityAccountNumber");
        List<Map<String, Object>> bills = bills(s, uan);
        Map<String, Object> last = bills.isEmpty() ? null : bills.get(bills.size() - 1);
        String amount = last == null ? "0.00" : money(num(last.get("Amount")));
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("billIdField", text(last, "BillId"));
        summary.put("billDateField", text(last, "BillDate"));
        summary.put("dueDateField", text(last, "DueDate"));
        summary.put("totalBillThisPeriodField", amount);
        summary.put("totalChargesField", amount);
        summary.put("totalUsageField", last == null ? "0" : String.valueOf(usage(s, uan, "E", text(last, "From"))));
        summary.put("remainingBalanceDueField", money(due(s, uan)));
        Map<String, Object> set = settings(s, uan);
        Map<String, Object> budget = Json.map("budgetEligibleField", text(set, "BudgetEligible"),
                "budgetEnrolledField", Boolean.TRUE.equals(set.get("LevelPlanEnrolled")) ? "Y" : "N");
        return Reply.data(one(Json.map("accountIdField", uan, "customerTypeField", text(a, "CustomerTypeDesc"),
                "latestBillSummaryField", summary, "budgetDetailsField", budget)));
    }

    /** The account's usage of a type in the month of a date (yyyy-MM-dd). */
    static long usage(Store s, String uan, String type, String date) {
        long total = 0;
        String month = date.length() >= 7 ? date.substring(0, 7) : date;
        for (Map<String, Object> u : s.rows("usage", "UtilityAccountNumber", uan)) {
            if (text(u, "Type").equals(type) && text(u, "Month").equals(month)) total += Math.round(num(u.get("Value")).doubleValue());
        }
        return total;
    }

    /**
     * GET ?accountNumber=&historyPeriod=N -> Data [{billHistoryListField [{billIdField,
     * billDateField, dueDateField, billAmountField}], paymentHistoryListField [{paymentDateField,
     * paymentAmountField}]}]: the bills of the N months up to the latest one, and the payments since.
     */
    static Reply history(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("accountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("accountNumber")));
        String uan = text(a, "UtilityAccountNumber");
        List<Map<String, Object>> bills = bills(s, uan);
        int months = LoginHandler.intOf(q.param("historyPeriod"), 12);
        String from = bills.isEmpty() ? "" : LocalDate.parse(text(bills.get(bills.size() - 1), "BillDate")).minusMonths(months).toString();
        List<Object> billList = new ArrayList<>();
        for (Map<String, Object> b : bills) {
            if (text(b, "BillDate").compareTo(from) <= 0) continue;
            billList.add(Json.map("billIdField", text(b, "BillId"), "billDateField", text(b, "BillDate"),
                    "dueDateField", text(b, "DueDate"), "billAmountField", money(num(b.get("Amount")))));
        }
        List<Object> payList = new ArrayList<>();
        for (Map<String, Object> p : payments(s, uan)) {
            if (text(p, "Date").compareTo(from) <= 0) continue;
            payList.add(Json.map("paymentDateField", text(p, "Date"), "paymentAmountField", money(num(p.get("Amount")))));
        }
        return Reply.data(one(Json.map("accountIdField", uan, "billHistoryListField", billList, "paymentHistoryListField", payList)));
    }

    /**
     * Body {BillingID (a bill id, or the account number), BillDate MMddyyyy} -> Data
     * {EncryptedData}: the bill's id enciphered with the data key, in hex, for the PDF link.
     */
    static Reply pdfLink(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        String id = q.param("BillingID").trim();
        String date = "";
        try {
            date = LocalDate.parse(q.param("BillDate").trim(), MMDDYYYY).toString();
        } catch (Exception ignored) {
            // no date: the bill is named by its id
        }
        for (Map<String, Object> a : s.accountsOf(user)) {
            boolean byAccount = id.equalsIgnoreCase(text(a, "AccountNumber")) || id.equalsIgnoreCase(text(a, "UtilityAccountNumber"));
            for (Map<String, Object> b : bills(s, text(a, "UtilityAccountNumber"))) {
                if (text(b, "BillId").equalsIgnoreCase(id) || (byAccount && text(b, "BillDate").equals(date))) {
                    byte[] sealed = Crypto.unbase64(Crypto.encrypt(text(b, "BillId"), s.dataKey()));
                    return Reply.data(Json.map("EncryptedData", HexFormat.of().formatHex(sealed)));
                }
            }
        }
        return Reply.refuse(s.message("billNotFound", lang));
    }

    /** GET ?DATA= (from GetBillPDFURL) -> the bill as a one-page PDF. */
    static Reply pdf(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> bill;
        try {
            String id = Crypto.decrypt(Crypto.base64(HexFormat.of().parseHex(q.param("DATA").trim())), s.dataKey());
            bill = s.row("bills", "BillId", id);
        } catch (RuntimeException e) {
            bill = null;
        }
        if (bill == null) return Reply.error(404, s.message("billNotFound", lang));
        Map<String, Object> a = s.account(text(bill, "UtilityAccountNumber"));
        Map<String, Object> u = owner(s, text(bill, "UtilityAccountNumber"));
        List<String> lines = new ArrayList<>();
        lines.add("Bill " + text(bill, "BillId"));
        lines.add((text(u, "FirstName") + " " + text(u, "LastName")).trim());
        lines.add(text(a, "Address"));
        lines.add("Account " + text(bill, "UtilityAccountNumber"));
        lines.add("Billing period " + text(bill, "From") + " to " + text(bill, "To"));
        lines.add("Bill date " + text(bill, "BillDate") + "   Due date " + text(bill, "DueDate"));
        for (String part : new String[]{"Electric", "Water", "Gas"}) {
            if (bill.get(part) != null) lines.add(part + " charges $" + money(num(bill.get(part))));
        }
        lines.add("Total this period $" + money(num(bill.get("Amount"))));
        // The PDF is built on the spot from the store's bill, account and user fields rather than
        // fetched as an issued bill document, so its one-page layout and wording come from this
        // stub.
        return new Reply(200, "application/pdf", pdfDocument(lines));
    }

    /** A one-page PDF (Helvetica) holding the lines, in ASCII. */
    static String pdfDocument(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 72 740 Td\n");
        for (String l : lines) {
            String t = l.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append('(').append(t).append(") Tj T*\n");
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.US_ASCII).length + " >>\nstream\n" + text + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objects.length; k++) {
            offsets.add(pdf.length());
            pdf.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }

    // ---- payment settings, profiles, auto-pay status

    /** Body {ModuleID, AccountNumber, UserID} -> Data {configSettings [{ConfigType, ConfigValue}]}. */
    static Reply config(Request q, Store s) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : s.rows("billingConfig", "ConfigType", null)) {
            out.add(Json.map("ConfigType", text(c, "ConfigType"), "ConfigValue", text(c, "ConfigValue")));
        }
        return Reply.data(Json.map("configSettings", out));
    }

    /** The payment profiles of the session's user. */
    static List<Map<String, Object>> profilesOf(Store s, Map<String, Object> user) {
        return s.rows("paymentProfiles", "UserID", text(user, "UserID"));
    }

    static Map<String, Object> profile(Store s, Map<String, Object> user, String customerRefNum) {
        for (Map<String, Object> p : profilesOf(s, user)) {
            if (text(p, "customerRefNum").equalsIgnoreCase(customerRefNum.trim())) return p;
        }
        return null;
    }

    static Map<String, Object> defaultProfile(Store s, Map<String, Object> user) {
        for (Map<String, Object> p : profilesOf(s, user)) {
            if (Boolean.TRUE.equals(p.get("isDefaultPayment"))) return p;
        }
        return null;
    }

    /** The two-letter state of an account's address ("…, IL 62701"). */
    static String stateCode(Map<String, Object> a) {
        Matcher m = STATE.matcher(text(a, "Address"));
        return m.find() ? m.group(1) : text(a, "StateName");
    }

    static String street(Map<String, Object> a) {
        String address = text(a, "Address");
        int comma = address.indexOf(',');
        return comma < 0 ? address : address.substring(0, comma);
    }

    // ---- paying

    private static Reply ok(Object content) {
        return Reply.raw(Json.map("statusCode", 200, "content", content));
    }

    private static Reply refusePayment(String message) {
        return Reply.raw(Json.map("statusCode", 400, "Message", message));
    }

    /** Body {serviceAccountNumber} -> {statusCode 200, content {isDuplicatePayment, isPaymentUnderProcess, responseText}}. */
    static Reply duplicate(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("serviceAccountNumber"));
        if (a == null) return refusePayment(s.message("billNoAccount", lang, q.param("serviceAccountNumber")));
        boolean paidToday = false;
        for (Map<String, Object> p : payments(s, text(a, "UtilityAccountNumber"))) paidToday |= text(p, "Date").equals(today(s));
        return ok(Json.map("isDuplicatePayment", paidToday, "isPaymentUnderProcess", false,
                "responseText", paidToday ? s.message("paymentDuplicate", lang) : ""));
    }

    /** The amount to pay, or a refusal when it is no amount, not above zero or above the maximum. */
    private static Object amountOrRefusal(Store s, String lang, String text) {
        BigDecimal amount = num(text);
        if (amount == null || amount.signum() <= 0) return refusePayment(s.message("paymentAmountInvalid", lang));
        BigDecimal max = config(s, "Maximum Payment Amount", "20000");
        if (amount.compareTo(max) > 0) return refusePayment(s.message("paymentAmountTooHigh", lang, money(max)));
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    /** Records a payment; what is due goes down by it. Answers the receipt. */
    static Reply take(Store s, String lang, Map<String, Object> a, BigDecimal amount, String method, String email) {
        String uan = text(a, "UtilityAccountNumber");
        String confirmation = Crypto.randomToken(6).toUpperCase(Locale.ROOT);
        String id = "P-" + (90001 + s.list("payments").size());
        s.list("payments").add(Json.map("PaymentId", id, "UtilityAccountNumber", uan, "Date", today(s),
                "Amount", amount.doubleValue(), "Method", method, "Confirmation", confirmation));
        String left = money(due(s, uan));
        if (!email.isEmpty()) {
            s.sendMail(email, s.message("paymentMailSubject", lang), s.message("paymentMailBody", lang, money(amount), uan, confirmation, left));
        }
        return ok(Json.map("ConfirmationNumber", confirmation, "PaymentId", id, "PaymentAmount", money(amount),
                "PaymentDate", today(s), "RemainingBalance", left, "responseText", s.message("paymentTaken", lang, money(amount))));
    }

    /**
     * Body {customerRefNum, PaymentAmount, PortfolioAccounts [{AccountNumber, Amount}], …}: pays
     * with a saved profile of the session's user (SetPaymentMob).
     */
    static Reply payWithProfile(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        Map<String, Object> p = profile(s, user, q.param("customerRefNum"));
        if (p == null) return refusePayment(s.message("paymentProfileUnknown", lang));
        String number = text(p, "serviceAccountNumber");
        List<Object> portfolio = Json.arr(q.params.get("PortfolioAccounts"));
        if (portfolio != null && !portfolio.isEmpty()) number = text(Json.obj(portfolio.get(0)), "AccountNumber");
        Map<String, Object> a = account(q, s, number);
        if (a == null) return refusePayment(s.message("billNoAccount", lang, number));
        Object amount = amountOrRefusal(s, lang, q.param("PaymentAmount"));
        if (amount instanceof Reply) return (Reply) amount;
        return take(s, lang, a, (BigDecimal) amount, ((Number) p.get("paymentType")).intValue() == 2 ? "Bank" : "Card", text(user, "EmailID"));
    }

    /**
     * Body {serviceAccountNumber, customerName, ccAccountNum, ccExp yyyyMM, cardCVV, Amount, Email,
     * saveProfileAfterPayment, …}: a one-time card payment, after login (SetPaymentInfo of the new
     * payment method screen) or before (the pre-login pay bill).
     */
    static Reply payByCard(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("serviceAccountNumber"));
        if (a == null) return refusePayment(s.message("billNoAccount", lang, q.param("serviceAccountNumber")));
        String number = q.param("ccAccountNum").replaceAll("\\D", "");
        // The card is judged only by local format checks: the Luhn sum, the expiry month and the
        // CVV length for the brand. A real card payment is also authorised by the card network,
        // which this stub never contacts.
        if (!PaymentRules.luhn(number)) return refusePayment(s.message("billCardInvalid", lang));
        int exp = LoginHandler.intOf(q.param("ccExp").replaceAll("\\D", ""), 0);
        if (PaymentRules.expired(today(s), exp)) return refusePayment(s.message("billCardExpired", lang));
        int subType = PaymentRules.subType(number);
        if (!q.param("cardCVV").trim().matches(subType == 1 ? "\\d{4}" : "\\d{3}")) return refusePayment(s.message("billCvvInvalid", lang));
        Object amount = amountOrRefusal(s, lang, q.param("Amount"));
        if (amount instanceof Reply) return (Reply) amount;
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        if (user != null && Boolean.parseBoolean(q.param("saveProfileAfterPayment"))) {
            Map<String, Object> p = newProfile(s, user, text(a, "UtilityAccountNumber"), 1, q.param("customerName"));
            p.put("paymentMethodSubType", subType);
            p.put("ccAccountNumber", number.substring(number.length() - 4));
            p.put("ccExp", exp);
        }
        return take(s, lang, a, (BigDecimal) amount, "Card", q.param("Email").trim());
    }

    /** Body {serviceAccountNumber, customerName, BankAccountNum, RoutingNumber, BankName, AchType, Amount, …}: a one-time bank payment. */
    static Reply payByBank(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("serviceAccountNumber"));
        if (a == null) return refusePayment(s.message("billNoAccount", lang, q.param("serviceAccountNumber")));
        String routing = q.param("RoutingNumber").trim();
        // The bank account is judged only by the routing-number checksum and an account number of
        // 4 to 17 digits. No bank is asked whether the account exists or has funds, as a real ACH
        // payment would require.
        if (!PaymentRules.routingNumber(routing)) return refusePayment(s.message("billRoutingInvalid", lang, routing));
        String number = q.param("BankAccountNum").trim();
        if (!number.matches("\\d{4,17}")) return refusePayment(s.message("billBankAccountInvalid", lang));
        Object amount = amountOrRefusal(s, lang, q.param("Amount"));
        if (amount instanceof Reply) return (Reply) amount;
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        if (user != null && Boolean.parseBoolean(q.param("saveProfileAfterPayment"))) {
            Map<String, Object> p = newProfile(s, user, text(a, "UtilityAccountNumber"), 2, q.param("customerName"));
            p.put("bankAccountNumber", number.substring(number.length() - 4));
            p.put("bankRouting", routing);
            p.put("bankName", q.param("BankName").trim());
            p.put("achType", LoginHandler.intOf(q.param("AchType"), 1));
        }
        return take(s, lang, a, (BigDecimal) amount, "Bank", q.param("Email").trim());
    }

    /** A new saved payment profile of the user; the first one becomes the default. */
    static Map<String, Object> newProfile(Store s, Map<String, Object> user, String uan, int type, String name) {
        long next = 71;
        for (Map<String, Object> o : s.rows("paymentProfiles", "UserID", null)) {
            next = Math.max(next, ((Number) o.get("paymentProfileId")).longValue() + 1);
        }
        Map<String, Object> p = Json.map("paymentProfileId", next, "UserID", text(user, "UserID"), "serviceAccountNumber", uan,
                "customerRefNum", "CR" + Crypto.randomToken(6).toUpperCase(Locale.ROOT), "paymentType", type, "paymentMethodSubType", 0,
                "ccAccountNumber", "", "customerName", name.trim(), "bankAccountNumber", "", "ccExp", 0, "bankRouting", "",
                "bankName", "", "achType", 0, "isDefaultPayment", defaultProfile(s, user) == null);
        s.list("paymentProfiles").add(p);
        return p;
    }

    // ---- before login: who is paying

    /** GET ?accountNumber= -> Data [{the account holder, mailing address, accountListField [the account]}]. */
    static Reply customerInfo(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("accountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("accountNumber")));
        String uan = text(a, "UtilityAccountNumber");
        Map<String, Object> u = owner(s, uan);
        Map<String, Object> address = Json.map("address1Field", street(a), "address2Field", "", "cityField", text(a, "CityName"),
                "stateField", stateCode(a), "countryField", text(a, "CountryName"), "postalCodeField", text(a, "ZipCode"));
        Map<String, Object> set = s.row("accountSettings", "UtilityAccountNumber", uan);
        Map<String, Object> item = Json.map("accountIdField", uan, "moveInDateField", "", "paperlessBillField",
                "True".equalsIgnoreCase(text(set, "Paperless")) ? "Y" : "N", "moveOutDateField", "", "serviceAddressField", address);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountIdField", uan);
        row.put("personIdField", text(u, "UserID"));
        row.put("customerTypeField", text(a, "CustomerTypeDesc"));
        row.put("firstNameField", text(u, "FirstName"));
        row.put("middleNameField", "");
        row.put("lastNameField", text(u, "LastName"));
        row.put("orgNameField", (text(u, "FirstName") + " " + text(u, "LastName")).trim());
        row.put("primaryContactNumberField", text(a, "PhoneNumber"));
        row.put("emailAddressField", text(u, "EmailID"));
        row.put("mailingAddressField", address);
        row.put("accountListField", one(item));
        return Reply.data(one(row));
    }

    // ---- auto-pay (recurring payment)

    /**
     * Body {AccountNumber, UserId, UtilityAccountNumber} -> Data {PaymentTypeID "CD"|"BA",
     * CardType, NameOnCard, CardId, CardNumber, RecurringId, RecPaymentDate, ExpirationDate,
     * BankRoutingNumber} when enrolled, Data [] when not.
     */
    static Reply recurring(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("UtilityAccountNumber").isEmpty() ? q.param("AccountNumber") : q.param("UtilityAccountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("AccountNumber")));
        Map<String, Object> rec = Json.obj(settings(s, text(a, "UtilityAccountNumber")).get("Recurring"));
        Map<String, Object> p = rec == null ? null : profile(s, LoginHandler.sessionUser(q, s), text(rec, "CardId"));
        if (p == null) return Reply.data(new ArrayList<>());
        boolean card = ((Number) p.get("paymentType")).intValue() == 1;
        int exp = ((Number) p.get("ccExp")).intValue();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("PaymentTypeID", card ? "CD" : "BA");
        row.put("CardType", card ? PaymentRules.brand(((Number) p.get("paymentMethodSubType")).intValue()) : "");
        row.put("NameOnCard", text(p, "customerName"));
        row.put("CardId", text(p, "customerRefNum"));
        row.put("CardNumber", card ? text(p, "ccAccountNumber") : text(p, "bankAccountNumber"));
        row.put("RecurringId", text(rec, "RecurringId"));
        row.put("RecPaymentDate", text(rec, "StartDate"));
        row.put("ExpirationDate", card ? String.format(Locale.ROOT, "%02d/%02d", exp % 100, (exp / 100) % 100) : "");
        row.put("BankRoutingNumber", text(p, "bankRouting"));
        return Reply.data(row);
    }

    /**
     * Body {AccountNumber, UtilityAccountNumber, PayTypeId "1"|"2", PayId (a profile's
     * customerRefNum), StartDate, …} enrols the account in auto-pay; {IsDeleted 1, Id} ends the
     * enrolment. -> Data [{STATUS, Message}].
     */
    static Reply setRecurring(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("UtilityAccountNumber").isEmpty() ? q.param("AccountNumber") : q.param("UtilityAccountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("AccountNumber")));
        Map<String, Object> set = settings(s, text(a, "UtilityAccountNumber"));
        Map<String, Object> rec = Json.obj(set.get("Recurring"));
        if (q.param("IsDeleted").equals("1")) {
            if (rec == null || !text(rec, "RecurringId").equals(q.param("Id").trim())) return Reply.refuse(s.message("autoPayNotEnrolled", lang));
            set.put("Recurring", null);
            return Reply.data(one(Json.map("STATUS", "1", "Message", s.message("autoPayRemoved", lang))));
        }
        Map<String, Object> p = profile(s, LoginHandler.sessionUser(q, s), q.param("PayId"));
        int type = ((Number) (p == null ? 0L : p.get("paymentType"))).intValue();
        if (p == null || String.valueOf(type).equals(q.param("PayTypeId").trim()) == false) {
            return Reply.data(one(Json.map("STATUS", "0", "Message", s.message("paymentProfileUnknown", lang))));
        }
        long next = 501;
        for (Map<String, Object> o : s.rows("billingSettings", "UtilityAccountNumber", null)) {
            Map<String, Object> r = Json.obj(o.get("Recurring"));
            if (r != null) next = Math.max(next, LoginHandler.intOf(text(r, "RecurringId"), 0) + 1L);
        }
        set.put("Recurring", Json.map("RecurringId", String.valueOf(next), "CardId", text(p, "customerRefNum"),
                "StartDate", q.param("StartDate").trim(), "Enrolled", today(s)));
        return Reply.data(one(Json.map("STATUS", "1", "Message", s.message("autoPayEnrolled", lang))));
    }

    /** PUT {accountId}: ends the auto-pay enrolment -> Data [{successFlagField, remarksField}]. */
    static Reply unenroll(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("accountId"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("accountId")));
        Map<String, Object> set = settings(s, text(a, "UtilityAccountNumber"));
        boolean was = set.get("Recurring") != null;
        set.put("Recurring", null);
        return Reply.data(one(Json.map("successFlagField", was ? "Y" : "N", "remarksField",
                s.message(was ? "autoPayRemoved" : "autoPayNotEnrolled", lang))));
    }

    /** Body {UtilityAccountNumber, PrimaryEmailAddress} -> Data {CPID}: the default profile of the account's holder. */
    static Reply customerProfileId(Request q, Store s) {
        Map<String, Object> p = defaultProfile(s, LoginHandler.sessionUser(q, s));
        return Reply.data(Json.map("CPID", text(p, "customerRefNum")));
    }

    /** Body {AccountNumber, CustomerProfileID} -> Data {ApayURL}: the auto-pay page of the payment portal for the profile. */
    static Reply autoPayUrl(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> p = profile(s, LoginHandler.sessionUser(q, s), q.param("CustomerProfileID"));
        if (p == null) return Reply.refuse(s.message("paymentProfileUnknown", lang));
        return Reply.data(Json.map("ApayURL", q.base + "Payment/AutoPay?CPID=" + text(p, "customerRefNum")));
    }

    // ---- budget my bill

    /**
     * Body {AccountNumber, UtilityAccountNumber} -> Data {_BillingGetMyBudgetBillStatus [{Status,
     * Message}], _BillingGetMyBudgetBillMonthlybudgetData [{Monthlybudget, Notify, NotifyText}],
     * _BillingGetMyBudgetBillData [{MOD, YOD, CurrentConsumed, MonthlyBudget, ZipConsumed}],
     * _GetColorCode}: a month a bill, the goal, and the average bill of the same month of the
     * accounts of the same customer type.
     */
    static Reply budget(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("UtilityAccountNumber").isEmpty() ? q.param("AccountNumber") : q.param("UtilityAccountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("AccountNumber")));
        Map<String, Object> set = settings(s, text(a, "UtilityAccountNumber"));
        List<Map<String, Object>> bills = bills(s, text(a, "UtilityAccountNumber"));
        String goal = text(set, "MonthlyBudget");
        List<Object> months = new ArrayList<>();
        for (Map<String, Object> b : bills.subList(Math.max(0, bills.size() - 12), bills.size())) {
            LocalDate period = LocalDate.parse(text(b, "From"));
            months.add(Json.map("MOD", period.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH),
                    "YOD", String.valueOf(period.getYear()), "CurrentConsumed", money(num(b.get("Amount"))),
                    "MonthlyBudget", goal.isEmpty() ? "0" : goal, "ZipConsumed", money(sameTypeAverage(s, a, text(b, "From")))));
        }
        String status = bills.isEmpty() ? "2" : "1";
        List<Object> colors = new ArrayList<>();
        for (Map<String, Object> c : s.rows("chartColors", "ConfigOption", null)) colors.add(Json.map("ConfigOption", text(c, "ConfigOption"), "ConfigValue", text(c, "ConfigValue")));
        return Reply.data(Json.map(
                "_BillingGetMyBudgetBillStatus", one(Json.map("Status", status, "Message", bills.isEmpty() ? s.message("budgetNoBills", lang) : "")),
                "_BillingGetMyBudgetBillMonthlybudgetData", one(Json.map("Monthlybudget", goal, "Notify", text(set, "BudgetNotify"),
                        "NotifyText", s.message("budgetNotifyText", lang))),
                "_BillingGetMyBudgetBillData", months,
                "_GetColorCode", colors));
    }

    /** The average bill of the accounts of the same customer type for the period starting on the date. */
    static BigDecimal sameTypeAverage(Store s, Map<String, Object> a, String from) {
        BigDecimal sum = BigDecimal.ZERO;
        int n = 0;
        for (Map<String, Object> b : s.rows("bills", "From", from)) {
            Map<String, Object> other = s.account(text(b, "UtilityAccountNumber"));
            if (text(other, "CustomerType").equals(text(a, "CustomerType"))) {
                sum = sum.add(num(b.get("Amount")));
                n++;
            }
        }
        if (n == 0) {
            String month = from.substring(0, 7);
            for (Map<String, Object> b : s.rows("bills", "UtilityAccountNumber", null)) {
                Map<String, Object> other = s.account(text(b, "UtilityAccountNumber"));
                if (text(b, "From").startsWith(month) && text(other, "CustomerType").equals(text(a, "CustomerType"))) {
                    sum = sum.add(num(b.get("Amount")));
                    n++;
                }
            }
        }
        return n == 0 ? BigDecimal.ZERO : sum.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP);
    }

    /**
     * Body {AccountNumber, Amount, Notify, UserID} -> Data {Status, Message}: the monthly goal,
     * from 1 to the utility's MonthlyBudgetMaxLimit.
     */
    static Reply setBudget(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("AccountNumber")));
        BigDecimal amount = num(q.param("Amount"));
        BigDecimal max = num(text(s.utility(), "MonthlyBudgetMaxLimit"));
        if (amount == null || amount.compareTo(BigDecimal.ONE) < 0 || (max != null && amount.compareTo(max) > 0)) {
            return Reply.refuse(s.message("budgetOutOfRange", lang, max == null ? "" : money(max)));
        }
        Map<String, Object> set = settings(s, text(a, "UtilityAccountNumber"));
        set.put("MonthlyBudget", money(amount));
        set.put("BudgetNotify", q.param("Notify").equals("0") ? "0" : "1");
        return Reply.data(Json.map("Status", "1", "Message", s.message("budgetSaved", lang, money(amount))));
    }

    // ---- level payment

    /**
     * Body {AccountNumber, mode 0}: the level plan status; {mode 1, IsAverageBilling 1|0} enrols
     * or disenrols (budget eligible accounts only). -> Data {objEnrollLevelPlan {STATUS, Message,
     * IsAverageBilling "True"|"False"}}.
     */
    static Reply levelPlan(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("AccountNumber")));
        Map<String, Object> set = settings(s, text(a, "UtilityAccountNumber"));
        String status = "1", message = "";
        if (q.param("mode").equals("1")) {
            boolean enrol = q.param("IsAverageBilling").equals("1");
            if (enrol && !text(set, "BudgetEligible").equalsIgnoreCase("Y")) {
                status = "0";
                message = s.message("levelPlanNotEligible", lang);
            } else {
                set.put("LevelPlanEnrolled", enrol);
                message = s.message(enrol ? "levelPlanEnrolled" : "levelPlanDisenrolled", lang, money(averageBill(s, text(a, "UtilityAccountNumber"))));
            }
        }
        return Reply.data(Json.map("objEnrollLevelPlan", Json.map("STATUS", status, "Message", message,
                "IsAverageBilling", Boolean.TRUE.equals(set.get("LevelPlanEnrolled")) ? "True" : "False")));
    }

    /** The average of the account's last twelve bills. */
    static BigDecimal averageBill(Store s, String uan) {
        List<Map<String, Object>> bills = bills(s, uan);
        List<Map<String, Object>> last = bills.subList(Math.max(0, bills.size() - 12), bills.size());
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> b : last) sum = sum.add(num(b.get("Amount")));
        return last.isEmpty() ? BigDecimal.ZERO : sum.divide(BigDecimal.valueOf(last.size()), 2, RoundingMode.HALF_UP);
    }

    /** Body {AccountNumber, UserID} -> Data {objGetAvgBill [{AvgBilling}]}. */
    static Reply averageBill(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("AccountNumber")));
        return Reply.data(Json.map("objGetAvgBill", one(Json.map("AvgBilling", money(averageBill(s, text(a, "UtilityAccountNumber")))))));
    }

    // ---- the older .svc payment service

    /** {AccountNumber, Mode, …} -> {"GetPaymentsDetailsMobResult": "[the user's payment methods]"}. */
    static Reply paymentsDetails(Request q, Store s) {
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : profilesOf(s, user)) {
            boolean card = ((Number) p.get("paymentType")).intValue() == 1;
            out.add(Json.map("PayId", text(p, "customerRefNum"), "PayTypeId", card ? "1" : "2",
                    "AccountNumber", card ? text(p, "ccAccountNumber") : text(p, "bankAccountNumber"),
                    "Name", text(p, "customerName"), "IsDefault", Boolean.TRUE.equals(p.get("isDefaultPayment")) ? "1" : "0"));
        }
        return Reply.raw(Json.map("GetPaymentsDetailsMobResult", Json.write(out)));
    }

    /**
     * {AccountNumber, billingid} -> {"GetTransactionDetailsMobResult": "[{TransactionDate,
     * TransactionAmount}]"}: the payments received since the bill before it up to the bill (the
     * latest bill when none is named), and any since the latest bill.
     */
    static Reply transactions(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("AccountNumber")));
        List<Map<String, Object>> bills = bills(s, text(a, "UtilityAccountNumber"));
        int at = bills.size() - 1;
        for (int k = 0; k < bills.size(); k++) if (text(bills.get(k), "BillId").equalsIgnoreCase(q.param("billingid").trim())) at = k;
        String after = at > 0 ? text(bills.get(at - 1), "BillDate") : "";
        String upTo = at >= 0 && at < bills.size() - 1 ? text(bills.get(at), "BillDate") : "9999-12-31";
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : payments(s, text(a, "UtilityAccountNumber"))) {
            if (text(p, "Date").compareTo(after) > 0 && text(p, "Date").compareTo(upTo) <= 0) {
                out.add(Json.map("TransactionDate", text(p, "Date"), "TransactionAmount", money(num(p.get("Amount"))),
                        "TransactionType", text(p, "Method")));
            }
        }
        return Reply.raw(Json.map("GetTransactionDetailsMobResult", Json.write(out)));
    }

    // ---- pay near me

    /**
     * Body {ZipCode: a zip code or a city} -> Data {Table1 [{Latitude, Longitude}] (the place
     * searched), Table2 [{@retailer, @street, @city, @state, @phone, @latitude, @longitude,
     * @distance, @pnm_retailer_identifier}]}: the retailers within the search radius, nearest first.
     */
    static Reply retailers(Request q, Store s) {
        String query = q.param("ZipCode").trim();
        Map<String, Object> near = s.object("payNearMe");
        Map<String, Object> place = null;
        for (Object o : Json.arr(near.get("areas")) == null ? new ArrayList<>() : Json.arr(near.get("areas"))) {
            Map<String, Object> area = Json.obj(o);
            if (!query.isEmpty() && (text(area, "ZipCode").startsWith(query) || text(area, "City").toLowerCase(Locale.ROOT).startsWith(query.toLowerCase(Locale.ROOT)))) {
                place = area;
                break;
            }
        }
        List<Object> table1 = new ArrayList<>(), table2 = new ArrayList<>();
        if (place != null) {
            double lat = num(place.get("Latitude")).doubleValue(), lon = num(place.get("Longitude")).doubleValue();
            table1.add(Json.map("Latitude", String.valueOf(lat), "Longitude", String.valueOf(lon)));
            double radius = num(near.get("RadiusMiles") == null ? "25" : near.get("RadiusMiles")).doubleValue();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object o : Json.arr(near.get("retailers"))) {
                Map<String, Object> r = Json.obj(o);
                double d = PaymentRules.miles(lat, lon, num(r.get("Latitude")).doubleValue(), num(r.get("Longitude")).doubleValue());
                if (d <= radius) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("@retailer", text(r, "Retailer"));
                    row.put("@street", text(r, "Street"));
                    row.put("@city", text(r, "City"));
                    row.put("@state", text(r, "State"));
                    row.put("@phone", text(r, "Phone"));
                    row.put("@latitude", text(r, "Latitude"));
                    row.put("@longitude", text(r, "Longitude"));
                    row.put("@distance", String.format(Locale.ROOT, "%.1f", d));
                    row.put("@pnm_retailer_identifier", text(r, "RetailerId"));
                    found.add(row);
                }
            }
            found.sort(Comparator.comparingDouble(m -> Double.parseDouble(text(m, "@distance"))));
            table2.addAll(found);
        }
        return Reply.data(Json.map("Table1", table1, "Table2", table2));
    }

    // ---- rate analysis

    /**
     * Body {AccountNumber, IsCompare "0"} -> Data {GetLandingRateAnalysis [{PowerPlanId,
     * PowerPlanName, WaterPlanId, WaterPlanName, GasPlanId, GasPlanName, ElectricVehiclePlanid,
     * ElectricVehiclePlanName}], GetPlan [{PlanId, PlanName, ControlId (its description)}]: the
     * account's plans and the other electric plans of its customer type. {IsCompare "1", PlanId}
     * -> Data {Current [{Consumed, MOD, YOD}], Compared [...], GetColorCode}: a month a reading,
     * what the account paid for power and what it would have paid on the plan.
     */
    static Reply rateAnalysis(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = account(q, s, q.param("AccountNumber"));
        if (a == null) return Reply.refuse(s.message("billNoAccount", lang, q.param("AccountNumber")));
        String uan = text(a, "UtilityAccountNumber");
        Map<String, Object> set = s.row("accountSettings", "UtilityAccountNumber", uan);
        Map<String, Object> power = s.row("ratePlans", "Name", text(set, "PowerPlan"));
        if (q.param("IsCompare").equals("1")) {
            Map<String, Object> plan = s.row("ratePlans", "PlanId", q.param("PlanId").trim());
            if (plan == null) return Reply.refuse(s.message("ratePlanUnknown", lang, q.param("PlanId")));
            List<Object> current = new ArrayList<>(), compared = new ArrayList<>();
            List<Map<String, Object>> readings = new ArrayList<>();
            for (Map<String, Object> u : s.rows("usage", "UtilityAccountNumber", uan)) if (text(u, "Type").equals("E")) readings.add(u);
            readings.sort(Comparator.comparing(u -> text(u, "Month")));
            for (Map<String, Object> u : readings.subList(Math.max(0, readings.size() - 12), readings.size())) {
                String mod = String.valueOf(Integer.parseInt(text(u, "Month").substring(5, 7)));
                String yod = text(u, "Month").substring(0, 4);
                BigDecimal onPlan = num(u.get("Value")).multiply(num(plan.get("Rate"))).add(num(plan.get("Fixed")));
                current.add(Json.map("Consumed", money(num(u.get("Cost"))), "MOD", mod, "YOD", yod));
                compared.add(Json.map("Consumed", money(onPlan), "MOD", mod, "YOD", yod));
            }
            List<Object> colors = new ArrayList<>();
            for (Map<String, Object> c : s.rows("chartColors", "ConfigOption", null)) colors.add(Json.map("ConfigOption", text(c, "ConfigOption"), "ConfigValue", text(c, "ConfigValue")));
            return Reply.data(Json.map("Current", current, "Compared", compared, "GetColorCode", colors));
        }
        Map<String, Object> water = s.row("ratePlans", "Name", text(set, "WaterPlanName"));
        Map<String, Object> gas = s.row("ratePlans", "Name", text(set, "GasPlanName"));
        Map<String, Object> ev = s.row("ratePlans", "Name", text(set, "ElectricVehiclePlan"));
        Map<String, Object> landing = new LinkedHashMap<>();
        landing.put("PowerPlanId", text(power, "PlanId"));
        landing.put("PowerPlanName", text(power, "Name"));
        landing.put("WaterPlanId", text(water, "PlanId"));
        landing.put("WaterPlanName", text(water, "Name"));
        landing.put("GasPlanId", text(gas, "PlanId"));
        landing.put("GasPlanName", text(gas, "Name"));
        landing.put("ElectricVehiclePlanid", text(ev, "PlanId"));
        landing.put("ElectricVehiclePlanName", text(ev, "Name"));
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> p : s.rows("ratePlans", "Type", "E")) {
            if (p != power && text(p, "CustomerType").equals(text(a, "CustomerType"))) {
                others.add(Json.map("PlanId", text(p, "PlanId"), "PlanName", text(p, "Name"), "ControlId", text(p, "Description")));
            }
        }
        return Reply.data(Json.map("GetLandingRateAnalysis", one(landing), "GetPlan", others));
    }

    // ---- billing queries

    /**
     * Body {Subject, MessageBody, AccountNumber, UtilityAccountNumber, UserID, AttachmentName,
     * IsBillingQuery, …} -> Data {Table [{Status "1", Message, TicketId}]}: the query becomes a
     * ticket and the user gets a mail; a query without subject or text is refused.
     */
    static Reply billingQuery(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> user = LoginHandler.sessionUser(q, s);
        if (q.param("Subject").trim().isEmpty() || q.param("MessageBody").trim().isEmpty()) {
            return Reply.refuse(s.message("billingQueryMissing", lang));
        }
        Map<String, Object> ticket = s.addTicket(Json.map("Type", "BillingQuery", "UserID", text(user, "UserID"),
                "UtilityAccountNumber", q.param("UtilityAccountNumber").trim(), "Subject", q.param("Subject").trim(),
                "MessageBody", q.param("MessageBody").trim(), "AttachmentName", q.param("AttachmentName").trim()));
        String id = text(ticket, "TicketId");
        s.sendMail(text(user, "EmailID"), s.message("billingQueryMailSubject", lang, id), s.message("billingQueryMailBody", lang, q.param("Subject").trim(), id));
        return Reply.data(Json.map("Table", one(Json.map("Status", "1", "Message", s.message("billingQueryTaken", lang, id), "TicketId", id))));
    }

    // ---- attachments (a billing query's photo)

    /**
     * Body {UserId, Token, AccountNumber, AttachmentId (the module), Mode, IsCSR} ->
     * {"GetValidateAttachmentResult": "{Table [{uniqueId}]}"}: a slot for one file of the user's
     * account, which the upload fills; without a live session (UserId and its Token) or for
     * another's account -> 401.
     */
    static Reply attachmentSlot(Request q, Store s) {
        Map<String, Object> user = s.sessionUserByLoginToken(q.param("UserId"), q.param("Token"));
        Map<String, Object> account = user == null ? null : DashboardHandler.accountOf(s, user, q.param("AccountNumber"));
        if (account == null) return Reply.error(401, s.message("unauthorized", q.language()));
        String id = Crypto.randomToken(16);
        s.list("attachments").add(Json.map("UniqueId", id, "UserID", text(user, "UserID"), "UtilityAccountNumber", text(account, "UtilityAccountNumber"),
                "Module", q.param("AttachmentId"), "Requested", s.stamp()));
        return Reply.raw(Json.map("GetValidateAttachmentResult", Json.write(Json.map("Table", one(Json.map("uniqueId", id))))));
    }

    /**
     * POST ?q=uniqueId, multipart/form-data with the file in the part "attachment"
     * (WebServicesPost.executeMultipartImagePost) -> the name the file is kept under (text/plain),
     * which the query then names as its AttachmentName; a slot that is unknown or already filled,
     * or no file -> 404 with no body.
     */
    static Reply upload(Request q, Store s) {
        Map<String, Object> slot = s.row("attachments", "UniqueId", q.param("q").trim());
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(q.header("Content-Type"));
        if (slot == null || slot.containsKey("StoredName") || !boundary.find()) return new Reply(404, "text/plain", "");
        for (String part : q.body.split(Pattern.quote("--" + boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"attachment\"")) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            String name = file.find() ? file.group(1) : "attachment";
            // The body was read as ISO-8859-1 (StandInServer), so each character is one byte of the file.
            byte[] content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(StandardCharsets.ISO_8859_1);
            slot.put("FileName", name);
            slot.put("StoredName", text(slot, "UniqueId") + "_" + name);
            slot.put("Size", content.length);
            slot.put("Content", java.util.Base64.getEncoder().encodeToString(content));
            return new Reply(200, "text/plain; charset=utf-8", text(slot, "StoredName"));
        }
        return new Reply(404, "text/plain", "");
    }

    /** The rules a payment is checked by, and the distances of pay near me. */
    static final class PaymentRules {
        private PaymentRules() {
        }

        /** A card number of 13 to 19 digits whose Luhn sum ends in 0. */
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

        /** 4 Visa, 3 MasterCard, 2 Discover, 1 American Express (the app's payment sub-types). */
        static int subType(String number) {
            if (number.startsWith("34") || number.startsWith("37")) return 1;
            if (number.startsWith("4")) return 4;
            if (number.startsWith("5") || number.startsWith("2")) return 3;
            if (number.startsWith("6")) return 2;
            return 0;
        }

        /** The card brand of a sub-type, as the auto-pay screen names it. */
        static String brand(int subType) {
            switch (subType) {
                case 1:
                    return "Amex";
                case 2:
                    return "Discover";
                case 3:
                    return "MasterCard";
                case 4:
                    return "Visa";
                default:
                    return "";
            }
        }

        /** Whether a yyyyMM expiry lies before the month of the day (yyyy-MM-dd), or is no date. */
        static boolean expired(String today, int yyyymm) {
            int month = yyyymm % 100;
            if (yyyymm < 190001 || month < 1 || month > 12) return true;
            return yyyymm < Integer.parseInt(today.substring(0, 4) + today.substring(5, 7));
        }

        /** An ABA routing number: nine digits whose weighted sum (3, 7, 1) ends in 0. */
        static boolean routingNumber(String n) {
            if (!n.matches("\\d{9}")) return false;
            int sum = 0;
            int[] weights = {3, 7, 1};
            for (int i = 0; i < 9; i++) sum += (n.charAt(i) - '0') * weights[i % 3];
            return sum % 10 == 0;
        }

        /** Great-circle distance in miles. */
        static double miles(double lat1, double lon1, double lat2, double lon2) {
            double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return 3958.8 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        }
    }
}
