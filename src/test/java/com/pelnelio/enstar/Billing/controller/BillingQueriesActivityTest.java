package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Billing queries: a question about a bill sent to the utility. */
@RunWith(RobolectricTestRunner.class)
public class BillingQueriesActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /**
     * Without a subject the screen asks for one and sends nothing; with both fields the query
     * becomes a ticket, the user gets a mail and the screen shows the ticket number.
     */
    @Test
    public void aQueryNeedsASubjectAndBecomesATicket() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");
        Activity queries = BillingTestSupport.click(billing, billing.findViewById(R.id.cv_BillingQueries));
        assertEquals(BillingQueriesActivity.class, queries.getClass());

        ((EditText) queries.findViewById(R.id.edtComment)).setText("My April bill seems high.");
        queries = BillingTestSupport.click(queries, queries.findViewById(R.id.butSubmit));
        assertTrue(server.requests().toString(), !server.requests().toString().contains("SetConnectMeRequest"));

        ((EditText) queries.findViewById(R.id.edtSubject)).setText("Meter read");
        queries = BillingTestSupport.click(queries, queries.findViewById(R.id.butSubmit));

        Map<String, Object> ticket = server.store().tickets().get(server.store().tickets().size() - 1);
        assertEquals("Meter read", ticket.get("Subject"));
        assertEquals("300100200", ticket.get("UtilityAccountNumber"));
        assertTrue(AppStart.describe(queries), AppStart.describe(queries).contains("Your billing query number is " + ticket.get("TicketId")));
        assertEquals("jane.smith@mail.example", server.store().outbox().get(server.store().outbox().size() - 1).get("To"));
    }
}
