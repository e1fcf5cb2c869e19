/*
 * Feeds BillingParser.parseApiResponse hand-written JSON answers, each paired with the request tag
 * that picks the rule to apply, and checks the AppData that comes back: isSucceeded, the data and
 * the messages. The answers covered are rate analysis, the pre-login payment check, duplicate
 * payment, level plan enrolment and billing history. One parser instance serves every test because
 * only the input changes, and tearDown resets the shared app state after each test.
 */
package com.pelnelio.enstar.Billing.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Billing.model.data.DuplicatePaymentData;
import com.pelnelio.enstar.Billing.model.data.RateAnalysisData;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.BillHistoryAll_Dataset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of BillingParser that the billing screens rest on, on the answers' edge cases. */
@RunWith(RobolectricTestRunner.class)
public class BillingParserTest {

    private final BillingParser parser = new BillingParser();

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    /** Rate analysis needs more than two rows in all (current plan and plans to compare). */
    @Test
    public void rateAnalysisNeedsMoreThanTwoRows() {
        String plan = "{\"PowerPlanId\":\"E-TOU\",\"PowerPlanName\":\"Residential Time of Use\"}";
        // One landing row plus one plan is two rows in all, which is not more than two, so the
        // parse fails with no data.
        AppData one = parser.parseApiResponse("{\"GetLandingRateAnalysis\":[" + plan + "],\"GetPlan\":[{\"PlanId\":\"E-FLAT\"}]}", "RateAnalysis");
        assertFalse(one.isSucceeded());
        assertNull(one.getData());

        // With two plans the total is three rows, which is enough to succeed; the landing row
        // becomes the current plan and the plans become the compare list.
        AppData two = parser.parseApiResponse("{\"GetLandingRateAnalysis\":[" + plan + "],\"GetPlan\":[{\"PlanId\":\"E-FLAT\",\"PlanName\":\"Flat\"},"
                + "{\"PlanId\":\"E-GREEN\",\"PlanName\":\"Green\"}]}", "RateAnalysis");
        assertTrue(two.isSucceeded());
        RateAnalysisData data = (RateAnalysisData) two.getData();
        assertEquals("Residential Time of Use", data.getCurrentPlan().getPowerPlanName());
        // Both GetPlan rows land in the compare list in their order, so index 1 is the second
        // plan.
        assertEquals(2, data.getCompareLists().size());
        assertEquals("Green", data.getCompareLists().get(1).getPlanName());

        // The landing row has no plan fields; the answer still gives data, but the compare list
        // stays empty even though two plans came.
        AppData noPlanIds = parser.parseApiResponse("{\"GetLandingRateAnalysis\":[{}],\"GetPlan\":[{\"PlanId\":\"A\"},{\"PlanId\":\"B\"}]}", "RateAnalysis");
        assertEquals(0, ((RateAnalysisData) noPlanIds.getData()).getCompareLists().size());
        // An answer with no landing list at all fails.
        assertFalse(parser.parseApiResponse("{\"GetPlan\":[]}", "RateAnalysis").isSucceeded());
    }

    /**
     * The pre-login check: "N" refuses with the server's remark, any other flag passes; the
     * duplicate check needs statusCode 200; a level plan refusal carries the message and no state.
     */
    @Test
    public void paymentChecksTellRefusalsFromAnswers() {
        // The flag is a lowercase n and still refuses, so the check ignores case; the remark
        // becomes the error message.
        AppData refused = parser.parseApiResponse("[{\"successFlagField\":\"n\",\"remarksField\":\"Wrong phone\"}]", "ValidateOnetimepaymentMob");
        assertFalse(refused.isSucceeded());
        assertEquals("Wrong phone", refused.getErrorMessage());
        // Any flag other than N passes, and the data is just Boolean true.
        assertEquals(true, parser.parseApiResponse("[{\"successFlagField\":\"Y\"}]", "ValidateOnetimepaymentMob").getData());

        // statusCode 200 lets the content be read into DuplicatePaymentData.
        AppData duplicate = parser.parseApiResponse("{\"statusCode\":200,\"content\":{\"isDuplicatePayment\":true,\"responseText\":\"Paid today\"}}", "VERIFY_DUPLICATE_PAYMENT");
        assertTrue(((DuplicatePaymentData) duplicate.getData()).isDuplicatePayment);
        assertEquals("Paid today", ((DuplicatePaymentData) duplicate.getData()).getMessage());
        // Any other statusCode fails, whatever else the body holds.
        assertFalse(parser.parseApiResponse("{\"statusCode\":400,\"Message\":\"No\"}", "VERIFY_DUPLICATE_PAYMENT").isSucceeded());

        // STATUS 0 is a refusal, yet the AppData reports success; the refusal shows only as null
        // data, with the message kept.
        AppData notEnrolled = parser.parseApiResponse("{\"objEnrollLevelPlan\":{\"STATUS\":\"0\",\"Message\":\"Not eligible\",\"IsAverageBilling\":\"False\"}}", "EnrollLevelPlanMobStr");
        assertTrue(notEnrolled.isSucceeded());
        assertNull(notEnrolled.getData());
        assertEquals("Not eligible", notEnrolled.getMessage());
        AppData enrolled = parser.parseApiResponse("{\"objEnrollLevelPlan\":{\"STATUS\":\"1\",\"Message\":\"Done\",\"IsAverageBilling\":\"True\"}}", "EnrollLevelPlanMobStr");
        // With STATUS 1 the data is the IsAverageBilling string exactly as sent.
        assertEquals("True", enrolled.getData());
    }

    /** The history answer: bills and payments go to their own lists; an empty answer gives none. */
    @Test
    public void historySplitsBillsFromPayments() {
        // One answer object that holds one bill and two payments.
        AppData history = parser.parseApiResponse("[{\"billHistoryListField\":[{\"billIdField\":\"B1\",\"billDateField\":\"2024-04-05\",\"billAmountField\":\"142.37\"}],"
                + "\"paymentHistoryListField\":[{\"paymentDateField\":\"2024-03-21\",\"paymentAmountField\":\"158.65\"},"
                + "{\"paymentDateField\":\"2024-02-20\",\"paymentAmountField\":\"171.20\"}]}]", "GetBillingHistoryList");
        BillHistoryAll_Dataset all = (BillHistoryAll_Dataset) history.getData();
        assertEquals(1, all.getBillTransaction_Dataset().size());
        // The bill id is carried in the bill row's account number field.
        assertEquals("B1", all.getBillTransaction_Dataset().get(0).getAccountNumber());
        assertFalse(all.getBillTransaction_Dataset().get(0).isIspayment());
        assertEquals(2, all.getPaymentTransaction_Dataset().size());
        // Rows from the payment list are flagged as payments and keep their order.
        assertTrue(all.getPaymentTransaction_Dataset().get(1).isIspayment());
        assertEquals("171.20", all.getPaymentTransaction_Dataset().get(1).getTransactionAmount());

        // An empty array gives an AppData with null data, not a null result.
        assertNull(parser.parseApiResponse("[]", "GetBillingHistoryList").getData());
        // An unknown tag gives no AppData at all, so callers must check for null.
        assertNull(parser.parseApiResponse("{}", "NoSuchRequest"));
    }
}
