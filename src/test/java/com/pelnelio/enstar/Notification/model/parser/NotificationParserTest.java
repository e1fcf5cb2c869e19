/*
 * Checks what NotificationParser.parseApiResponse hands back for two tags: folder counters built
 * from Table rows, and an inbox page with its messages and counts. The results are cast from
 * getData, so a tag that yields another type fails with ClassCastException.
 */
package com.pelnelio.enstar.Notification.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Handler.InboxgridHandler;
import com.pelnelio.enstar.Notification.model.data.NotificationCounterDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification answers: the counters by folder and a page of the inbox. */
@RunWith(RobolectricTestRunner.class)
public class NotificationParserTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    private final NotificationParser parser = new NotificationParser();

    @Test
    public void theCountersGoToTheirFoldersAndABadCountStopsTheRest() throws Exception {
        // Rows map to folders by NName. Inbox, Outages and Billing fill their getters, All mail
        // matches none of them, and the missing leak row leaves getLeakCount at 0.
        NotificationCounterDataSet counts = (NotificationCounterDataSet) parser.parseApiResponse("{\"Table\":["
                + "{\"NName\":\"Inbox\",\"UnreadStatus\":\"4\"},{\"NName\":\"Outages\",\"UnreadStatus\":\"1\"},"
                + "{\"NName\":\"Billing\",\"UnreadStatus\":\"2\"},{\"NName\":\"All mail\",\"UnreadStatus\":\"9\"}]}",
                "GET_NOTIFICATION_COUNT_TAG_FOR_BOTTOM_BAR").getData();
        assertEquals(4, counts.getInboxCount());
        assertEquals(1, counts.getOutageCount());
        assertEquals(2, counts.getBillingCount());
        assertEquals(0, counts.getLeakCount());

        // The Inbox count "x" isn't a number, and the Billing row after it is then never applied,
        // so its count stays 0.
        NotificationCounterDataSet broken = (NotificationCounterDataSet) parser.parseApiResponse("{\"Table\":["
                + "{\"NName\":\"Inbox\",\"UnreadStatus\":\"x\"},{\"NName\":\"Billing\",\"UnreadStatus\":\"2\"}]}",
                "GET_NOTIFICATION_COUNT_TAG_FOR_BOTTOM_BAR").getData();
        assertEquals(0, broken.getBillingCount());
    }

    @Test
    public void aPageOfTheInboxKeepsItsOrderAndItsReadFlags() throws Exception {
        InboxgridHandler page = (InboxgridHandler) parser.parseApiResponse("{\"objMessageList\":["
                + "{\"MessageId\":\"7002\",\"Subject\":\"Planned water work\",\"IsRead\":\"0\"},"
                + "{\"MessageId\":\"7001\",\"Subject\":\"Your April bill is ready\",\"IsRead\":\"1\"}],"
                + "\"objGetMessageCount\":[{\"Inbox\":\"1\",\"Outage\":\"1\",\"DemandResponse\":\"0\",\"Service\":\"0\",\"Billing\":\"0\","
                + "\"ConnectMe\":\"0\",\"LoginIssues\":\"0\",\"LeakAlert\":\"0\"}]}", "GET_INBOXMESSAGES_TAG").getData();
        assertEquals(2, page.fetchinboxList().size());
        // Messages keep the answer's order rather than being sorted by id, so 7002 stays ahead of
        // 7001.
        assertEquals("7002", page.fetchinboxList().get(0).getMessageId());
        // IsRead values "0" and "1" become false and true.
        assertFalse(page.fetchinboxList().get(0).getIsRead());
        assertTrue(page.fetchinboxList().get(1).getIsRead());
        // The counts come from the first objGetMessageCount entry.
        assertEquals(1, page.getNotiMessageCount().getInbox());
    }
}
