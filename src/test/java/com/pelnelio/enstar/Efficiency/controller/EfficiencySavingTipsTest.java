/*
 * Drives the saving tips screen from start to finish against a local StandInServer. It opens the
 * screen from the efficiency screen, ticks a tip in edit mode and adds it to the plan, then
 * reloads the list after the confirmation and opens a tip's detail. Each step clicks a view and
 * then takes the activity that AppStart.follow reports, and every later step must continue from
 * that activity. The server's store is read back to check what the app sent. Rows are found by
 * their visible text, and tip records by promotion id.
 */
package com.pelnelio.enstar.Efficiency.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import app.model.AccountProfile;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Saving tips: the list, a tip's detail, and tips added to the account's plan. */
@RunWith(RobolectricTestRunner.class)
public class EfficiencySavingTipsTest {

    /**
     * Started inside the test; tearDown stops it only when it is set, so a test that fails before
     * starting it still gets its reset.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // Runs after the server stops, so the next test starts with the shared state in
        // AppTestSupport cleared.
        AppTestSupport.reset();
    }

    /**
     * Climbs from the view holding the text to its enclosing llEfficiencyRow, because clicks and
     * long presses are bound to that row and not to the label. A text outside any such row walks
     * past the root and ends in an exception.
     */
    static View row(Activity screen, String text) {
        View view = AppTestSupport.findText(screen.getWindow().getDecorView(), text);
        while (view.getId() != R.id.llEfficiencyRow) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Linear search of the activity's tempListList by promotion id. It returns null when nothing
     * matches, so a getter called on the result then throws.
     */
    static AccountProfile tip(EnergyEfficiencySavingTipsActivity screen, String promotionId) {
        for (AccountProfile tip : screen.tempListList) {
            if (promotionId.equals(tip.getPromotionId())) {
                return tip;
            }
        }
        return null;
    }

    @Test
    public void aTipTickedInEditModeJoinsThePlanAndTheListShowsItSaved() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity efficiency = EfficiencyProgramsTest.openEfficiency("jsmith", "Summer#2024");
        efficiency.findViewById(R.id.cv_saving_tips).performClick();
        Activity tips = AppStart.follow(efficiency, 30_000);
        assertEquals(EnergyEfficiencySavingTipsActivity.class, tips.getClass());
        String screen = AppStart.describe(tips);
        // A to Z: the first two of the four tips show.
        assertTrue(screen, screen.contains("Low-flow fixtures kit") && screen.contains("Seal drafts around doors"));

        // A long press opens the edit mode: each tip not yet in the plan gets a check box.
        row(tips, "Seal drafts around doors").performLongClick();
        // Runs the queued main-looper work so that edit mode and its check boxes exist before the
        // row is searched again.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.findView(row(tips, "Seal drafts around doors"), CheckBox.class).performClick();
        tips.findViewById(R.id.bt_addtips).performClick();
        tips = AppStart.follow(tips, 30_000);
        assertTrue(AppStart.describe(tips), AppStart.describe(tips).contains("The saving tips were added to your plan."));
        // In the store, the programs row with ProgramId 7 must list exactly the one value
        // 300100200 under Added.
        assertEquals(List.of("300100200"), server.store().row("programs", "ProgramId", "7").get("Added"));

        // OK reloads the list from the server: the tip is now in the plan.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tips = AppStart.follow(tips, 30_000);
        // The status and count are read from the activity that follows OK, so they reflect the
        // list as reloaded from the server.
        assertEquals("1", tip((EnergyEfficiencySavingTipsActivity) tips, "7").getProgramStatus());
        assertEquals("1", tip((EnergyEfficiencySavingTipsActivity) tips, "7").getAddedCount());

        // A tip's detail counts the view.
        row(tips, "Wash laundry in cold water").performClick();
        tips = AppStart.follow(tips, 30_000);
        // Read after the detail has opened, so the Views value of program 6 already includes the
        // count made by opening it.
        assertEquals(10L, server.store().row("programs", "ProgramId", "6").get("Views"));
        assertTrue(AppStart.describe(tips), AppStart.describe(tips).contains("About 90% of a washer's energy goes to heating water."));
    }
}
