/*
 * Drives the pay-near-me list and its details screen inside a running billing activity, with a
 * StandInServer started for each test. The test opens billing, places PayNearMeFragment in it
 * under a tag, types a query into the search view, submits it, and lets AppStart.follow run the
 * answer before reading the RecyclerView's adapter and rows. The list is looked up once and read
 * again after the second search, so the test relies on the fragment keeping its view. tearDown
 * stops the server only when a test started one and always resets the shared app state.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pay near me, list and details. Nothing in the app opens PayNearMeFragment or
 * Paynearme_details_Fragment; both need the billing screen's header, so the test shows them there.
 */
@RunWith(RobolectricTestRunner.class)
public class PayNearMeFragmentTest {

    /**
     * Set only once a test starts it; a null here means tearDown has nothing to stop.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** A zip code lists the retailers around it, nearest first; a city finds its own; details show. */
    @Test
    public void aZipCodeOrACityListsTheRetailersNearestFirst() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");
        billing = BillingTestSupport.show(billing, new PayNearMeFragment(), "PayNearMeFragment");
        View screen = BillingTestSupport.fragment(billing, "PayNearMeFragment").getView();
        RecyclerView list = screen.findViewById(R.id.rv_pay_near_me);

        ((SearchView) screen.findViewById(R.id.sv_search_cityZip)).setQuery("62701", true);
        // setQuery with submit set to true fires the search, and follow, given a 20_000 limit,
        // lets the request and its screen updates run before the adapter is read.
        billing = AppStart.follow(billing, 20_000);

        // This zip code gives three retailers, and row 0 must be the nearest, so its title and
        // distance check the ordering.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = BillingTestSupport.row(list, 0);
        assertEquals("Corner Mart", ((TextView) first.findViewById(R.id.tv_paylocation_title)).getText().toString());
        assertEquals("0.2 Miles away", ((TextView) first.findViewById(R.id.tv_pay_distance)).getText().toString());

        ((SearchView) screen.findViewById(R.id.sv_search_cityZip)).setQuery("Peoria", true);
        billing = AppStart.follow(billing, 20_000);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Riverfront Market", ((TextView) BillingTestSupport.row(list, 0).findViewById(R.id.tv_paylocation_title)).getText().toString());

        // The details are shown the same way as the list, through show with their own tag, which
        // is the tag that fragment() then looks up.
        billing = BillingTestSupport.show(billing, new Paynearme_details_Fragment(), "Paynearme_details_Fragment");
        assertTrue(BillingTestSupport.fragment(billing, "Paynearme_details_Fragment").isVisible());
        // The billing header's edit mode control must be hidden while the details are up.
        assertEquals(View.GONE, billing.findViewById(R.id.tv_editmode).getVisibility());
    }
}
