/*
 * Opens the marketing preferences list from the account screen and checks that its switches match
 * the server's stored choices. It then flips two switches, submits, and checks the stored list.
 * Rows are reached by position in the RecyclerView, so the tall qualifier keeps every row
 * attached.
 */
package com.pelnelio.enstar.myaccount.controller;

import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.alertMessage;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Marketing preferences: shown as the server has them, switched, saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyAccount_MarketingPref_fragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    private static View row(Activity screen, int index) {
        // index is a position among attached children, which equals the list position only while
        // every row is laid out.
        return ((RecyclerView) screen.findViewById(R.id.lv_marketprefdetail)).getChildAt(index);
    }

    private static CompoundButton toggle(Activity screen, int index) {
        return row(screen, index).findViewById(R.id.sw_marketing_list);
    }

    @Test
    public void switchedPreferencesAreSaved() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openMyAccount("jsmith", "Summer#2024");
        screen = tap(screen, R.id.ll_marketing_preferences);
        assertEquals("Energy saving tips", ((TextView) row(screen, 0).findViewById(R.id.tv_marketing_list)).getText().toString());
        // Row 0 starts switched on and row 2 off, as the server's profile has them.
        assertTrue(toggle(screen, 0).isChecked());
        assertFalse(toggle(screen, 2).isChecked());

        // Only the widgets change here; nothing reaches the server until submit.
        toggle(screen, 0).setChecked(false);
        toggle(screen, 2).setChecked(true);
        screen = tap(screen, R.id.bt_submit);
        assertEquals("Your marketing preferences have been saved.", alertMessage());
        // The saved list holds one id, "3". With row 0 switched off and row 2 on, that is the only
        // choice left on.
        assertEquals(List.of("3"), server.store().row("profiles", "UserID", "1001").get("Marketing"));
    }
}
