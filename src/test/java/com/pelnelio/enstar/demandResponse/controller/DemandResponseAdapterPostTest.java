/*
 * Builds DemandResponseAdapterPost on an empty list and checks two helpers. SpliteString turns a
 * countdown of 1 day into the EN Tomorrow text and 2 to 7 days into This week, and leaves any
 * other text as it is. isCheckAccess decides from the opt rights and the switch state whether the
 * opt switch may change.
 */
package com.pelnelio.enstar.demandResponse.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.HostKeyStore;
import com.pelnelio.enstar.R;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event rows' countdown wording and who may flip an event's opt switch. */
@RunWith(RobolectricTestRunner.class)
public class DemandResponseAdapterPostTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void theCountdownSaysTomorrowOrThisWeekAndTheSwitchFollowsTheOptRights() {
        HostKeyStore.install();
        DemandResponseAdapterPost adapter = new DemandResponseAdapterPost(AppTestSupport.context(), new ArrayList<>(), null, null, 0, "EN");
        // The expected texts come from the same ScmDBHelper lookup, so they match whatever the EN
        // control text is.
        ScmDBHelper db = ScmDBHelper.getInstance(AppTestSupport.context());
        String tomorrow = db.getControlText(AppTestSupport.context().getString(R.string.ML_DR_Tomorrow), "EN");
        String thisWeek = db.getControlText(AppTestSupport.context().getString(R.string.ML_DR_This_week), "EN");
        assertEquals(tomorrow, adapter.SpliteString("1 day"));
        assertEquals(thisWeek, adapter.SpliteString("2 days"));
        assertEquals(thisWeek, adapter.SpliteString("7 days"));
        // Outside 1 to 7 days the text comes back unchanged, as do 0 days and text without a
        // count.
        assertEquals("8 days", adapter.SpliteString("8 days"));
        assertEquals("0 days", adapter.SpliteString("0 days"));
        assertEquals("Today", adapter.SpliteString("Today"));

        // (opt-in right, opt-out right, switch on): an opted-in event needs the opt-out right, an opted-out one the opt-in right.
        assertTrue(adapter.isCheckAccess(false, true, true));
        assertFalse(adapter.isCheckAccess(true, false, true));
        // Following the rule above, an off switch needs the opt-in right: true with that right,
        // false with only the opt-out right.
        assertTrue(adapter.isCheckAccess(true, false, false));
        assertFalse(adapter.isCheckAccess(false, true, false));
    }
}
