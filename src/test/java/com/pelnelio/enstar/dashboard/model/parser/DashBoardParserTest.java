/*
 * Feeds JSON answers to DashBoardParser.parseApiResponse under three request tags and reads back
 * getData or isSucceeded. The unread badge, the module order and the message and weather set are
 * each checked. A malformed answer must give a failed result, not a default.
 */
package com.pelnelio.enstar.dashboard.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dashboard.model.data.DashBoardMessageData;
import com.pelnelio.enstar.dataset.CustomDashBoardorderDetail_Dataset;

import java.util.ArrayList;

import org.json.JSONException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's answers: the unread count, the module order, the messages and weather. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardParserTest {

    private final DashBoardParser parser = new DashBoardParser();

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void theBadgeIsTheUnreadCountOfAllMailAndABrokenTableIsAnError() throws Exception {
        // Only the row named All mail counts: Inbox's 3 is ignored and the badge is 5.
        assertEquals(5, parser.parseApiResponse("{\"Table\":[{\"NName\":\"Inbox\",\"UnreadStatus\":\"3\"},"
                + "{\"NName\":\"All mail\",\"UnreadStatus\":\"5\"}]}", "MAIL_COUNT_TAG").getData());
        // With no All mail row, the count is 0.
        assertEquals(0, parser.parseApiResponse("{\"Table\":[{\"NName\":\"Inbox\",\"UnreadStatus\":\"3\"}]}", "MAIL_COUNT_TAG").getData());
        // A null table, a non-numeric count and an absent table each make the result fail, rather
        // than give 0.
        assertFalse(parser.parseApiResponse("{\"Table\":null}", "MAIL_COUNT_TAG").isSucceeded());
        assertFalse(parser.parseApiResponse("{\"Table\":[{\"NName\":\"All mail\",\"UnreadStatus\":\"many\"}]}", "MAIL_COUNT_TAG").isSucceeded());
        assertFalse(parser.parseApiResponse("{}", "MAIL_COUNT_TAG").isSucceeded());
    }

    @Test
    public void aSavedOrderComesFirstAndTheOtherModulesFollowIt() {
        // Module3 and Module1 lead, and Weather, which is not a numbered module, is dropped. The
        // rest follow in number order.
        assertEquals("3,1,2,4,5,6,7,8,9,10,11,12", order("{\"objCustomerDashBoardorderDetailEntity\":[{\"CustModuleOrder\":\"Module3,Module1,Weather\"}]}"));
        // One module alone is not an order: the default one is used.
        assertEquals("1,2,3,4,5,6,7,8,9,10,11,12", order("{\"objCustomerDashBoardorderDetailEntity\":[{\"CustModuleOrder\":\"Module5\"}]}"));
        assertEquals("1,2,3,4,5,6,7,8,9,10,11,12", order("{}"));
    }

    @SuppressWarnings("unchecked")
    private String order(String answer) {
        try {
            return ((ArrayList<CustomDashBoardorderDetail_Dataset>) parser.parseApiResponse(answer, "CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG").getData()).get(0).getOrder();
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theMessagesTakeTheFirstRowOfEachTableAndTheSettingsOnlyWhenSeveral() throws Exception {
        // Table and Table1 give messages 1 and 2. Only each table's first row is read, so the
        // second row of Table, with STATUS 0, is ignored.
        AppData data = parser.parseApiResponse("{\"Table\":[{\"STATUS\":\"1\",\"BillingMessage\":\"Bill due\"},{\"STATUS\":\"0\"}],"
                + "\"Table1\":[{\"STATUS\":\"0\",\"OutageMessage\":\"\"}],"
                + "\"Table4\":[{\"Name\":\"Billing\",\"Value\":\"true\"}],"
                + "\"Table5\":[{\"Weatherdate\":\"05/01/2024\",\"High_fahrenheit\":\"72\",\"CityName\":\"Springfield\"},{\"Weatherdate\":\"05/02/2024\"}]}",
                "DASHBOARD_MESSAGE_TAG");
        DashBoardMessageData messages = (DashBoardMessageData) data.getData();
        assertTrue(messages.getMessage1().isStatus());
        assertEquals("Bill due", messages.getMessage1().getBillingMessage());
        assertFalse(messages.getMessage2().isStatus());
        // With no Table2 in the answer, message 3 stays null.
        assertNull(messages.getMessage3());
        // Table4 holds a single setting row, and no multi dashboard message is built from it.
        assertNull(messages.getMultiDashboardMessage());
        // Unlike the messages, the weather keeps every Table5 row, here two days.
        assertEquals(2, messages.getWhetherList().size());
        assertEquals("Springfield", messages.getWhetherList().get(0).getCityName());
        assertFalse(parser.parseApiResponse("not json", "DASHBOARD_MESSAGE_TAG").isSucceeded());
    }
}
