/*
 * Downloads Green Button usage for one meter. Usage is opened through UsageChartTest.openUsage,
 * and its Green Button card leads to UsageGreenButtonWithMeterActivity. There, two date pickers
 * set the period and a list dialog picks a meter. Export is refused until a meter is chosen, then
 * writes SCM/temp.xml under external storage. That feed is checked by counting its entries and
 * matching titles and values.
 */
package com.pelnelio.enstar.activity.Usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.controller.UsageChartTest;
import com.pelnelio.enstar.server.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Green Button: a meter of the account is chosen and its usage over a period downloaded as a file. */
@RunWith(RobolectricTestRunner.class)
public class GreenButtonTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    /** Picks a day in the period's date picker that the calendar icon opens. */
    static void pickDate(Activity green, int calendar, LocalDate day) {
        green.findViewById(calendar).performClick();
        // Idling the main looper lets the click's dialog be shown before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0 to 11 while LocalDate's run from 1 to 12, so one is taken
        // off; for example, March (3) is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle lets the date-set callback run and update the screen before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenMetersDailyReadingsOfThePeriodPickedAreDownloaded() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // Write permission is granted first because the export writes its file to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity usage = UsageChartTest.openUsage("cdurand", "Printemps#2024");
        usage.findViewById(R.id.cv_green).performClick();
        Activity green = AppStart.follow(usage, 10_000);
        assertEquals(UsageGreenButtonWithMeterActivity.class, green.getClass());

        // The picker offers the last month up to yesterday: a week ending the day before yesterday.
        LocalDate today = server.store().localNow(server.store().utilityOffsetMinutes()).toLocalDate();
        // Today comes from the store's clock shifted by the utility's offset, so the period
        // matches the server's days. From eight days back to two days back, both ends included, is
        // 7 days, which is the entry count checked below.
        pickDate(green, R.id.cal_fromdate, today.minusDays(8));
        pickDate(green, R.id.ca1_to_date, today.minusDays(2));
        green.findViewById(R.id.bt_export).performClick();
        // Export with only dates chosen is refused with the meter prompt; OK closes it.
        assertTrue(AppStart.describe(green), AppStart.describe(green).contains("Please select a meter number."));
        AppTestSupport.pressOk();

        green.findViewById(R.id.ll_meterLayout).performClick();
        // The meter row opens an AlertDialog list of the account's two meters. Item 1 is chosen,
        // and its number then shows in txtMeterTital.
        ListView meters = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, meters.getAdapter().getCount());
        meters.performItemClick(meters.getAdapter().getView(1, null, meters), 1, 1);
        assertEquals("E-4474002", ((TextView) green.findViewById(R.id.txtMeterTital)).getText().toString());
        green.findViewById(R.id.bt_export).performClick();
        AppStart.follow(green, 10_000);
        assertTrue(AppStart.describe(green), AppStart.describe(green).contains("Your usage data was downloaded. Do you want to e-mail it?"));

        // The interval meter's readings of the seven days, one entry a day.
        String feed = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "SCM/temp.xml").toPath()), StandardCharsets.UTF_8);
        // Splitting on "<entry>" yields one more piece than there are entries, hence the minus
        // one; 7 entries give 8 pieces.
        assertEquals(feed, 7, feed.split("<entry>").length - 1);
        assertTrue(feed, feed.contains("<title>" + today.minusDays(8) + "</title>") && feed.contains("<espi:value>6.4</espi:value>"));
        assertTrue(feed, feed.contains("<title>" + today.minusDays(2) + "</title>") && feed.contains("<espi:value>7.4</espi:value>"));
        // Yesterday's reading is absent, so the chosen end date bounds the feed.
        assertFalse(feed, feed.contains("<title>" + today.minusDays(1) + "</title>"));
    }
}
