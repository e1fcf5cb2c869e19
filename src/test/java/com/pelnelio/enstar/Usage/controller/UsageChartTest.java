/*
 * Checks the usage charts against readings seeded in a StandInServer. It opens the usage screens
 * as a logged-in user and reads the bar values straight out of the CombinedChart. The static
 * helpers turn a screen, or the view of one usage tab's fragment, into a list of bar heights, and
 * build the expected lists as floats so the two compare with equals. Each test starts its own
 * server, and click follows a tap until the next screen or reply, so changes of period, unit and
 * meter are checked one after another on the same chart screen.
 */
package com.pelnelio.enstar.Usage.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.tabs.TabLayout;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Usage charts, from the side menu's "View My Usage" through the usage landing screen to the
 * chart of one utility, as the stand-in server computes it from the account's readings.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageChartTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // The server is started inside each test, so it is null if a test failed before starting
        // it.
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** The values of the chart's bars (the first bar set) on the screen. */
    static List<Float> bars(Activity screen) {
        return bars(screen.getWindow().getDecorView());
    }

    /**
     * Reads only the first bar data set. A chart with no data, or with no bars, gives an empty
     * list instead of failing here, so the caller's assertEquals reports the mismatch.
     */
    static List<Float> bars(View root) {
        CombinedData data = AppTestSupport.findView(root, CombinedChart.class).getData();
        List<Float> values = new ArrayList<>();
        if (data != null && data.getBarData() != null) {
            for (BarEntry entry : data.getBarData().getDataSetByIndex(0).getValues()) {
                values.add(entry.getY());
            }
        }
        return values;
    }

    /** The view of the usage tab with the given tag. */
    static View page(Activity screen, String tag) {
        // Matches UsagePagerFragment instances by their "tag" argument; null means no tab with
        // that tag has been created yet.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UsagePagerFragment && tag.equals(fragment.getArguments().getString("tag"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Each double is cast to float because chart entries hold floats and Float.equals is exact: a
     * double 96.4 boxed as a Double would never equal the chart's 96.4f.
     */
    static List<Float> floats(double... values) {
        List<Float> list = new ArrayList<>();
        for (double v : values) {
            list.add((float) v);
        }
        return list;
    }

    static double sum(List<Float> values) {
        double sum = 0;
        for (float v : values) {
            sum += v;
        }
        return sum;
    }

    static Activity click(Activity screen, String text) throws Exception {
        // Finds the view by its text anywhere in the window, then waits up to 30 s for the redraw
        // or the next screen.
        AppTestSupport.findText(screen.getWindow().getDecorView(), text).performClick();
        return AppStart.follow(screen, 30_000);
    }

    public static Activity openUsage(String user, String password) throws Exception {
        Activity dashboard = AppTestSupport.logIn(user, password);
        dashboard.findViewById(R.id.linear_layout_view_my_usage).performClick();
        return AppStart.follow(dashboard, 30_000);
    }

    @Test
    public void powerUsageChartsTheMonthlyReadingsInKwhDollarsAndSeasons() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity usage = openUsage("jsmith", "Summer#2024");
        assertEquals(UsageMainScreenActivity.class, usage.getClass());

        usage.findViewById(R.id.cv_power).performClick();
        Activity chart = AppStart.follow(usage, 30_000);

        assertEquals(UsageGraphActivity.class, chart.getClass());
        // The readings of meter E-4471001 for January to March 2024.
        assertEquals(floats(702, 655, 611), bars(chart));
        // Worked numbers: the average is (702 + 655 + 611) / 3 = 656, and the projection is (611 +
        // 656) / 2 = 633.50.
        String screen = AppStart.describe(chart);
        // So far: the latest month; projected: the latest month held against the average 656.
        assertTrue(screen, screen.contains("611.00") && screen.contains("633.50"));
        assertTrue(screen, screen.contains("01/01/2024 - 03/31/2024"));

        chart = click(chart, "$");
        assertEquals(floats(96.4, 90.15, 84.02), bars(chart));

        // Seasonal groups the dollar bars just shown: 96.40 + 90.15 gives 186.55 for the first
        // season, and 84.02 stands alone.
        chart = click(chart, "Seasonal");
        // Winter 2024 (January and February) and spring 2024 (March), in dollars.
        assertEquals(floats(186.55, 84.02), bars(chart));
        // The server's request log must show that the usage generation endpoint answered 200.
        assertTrue(server.requests().toString(), server.requests().toString().contains("/Usage/GetUsageGeneration -> 200"));
    }

    @Test
    public void theUsageChartHoldsTheSessionCodeOfTheLogin() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity usage = openUsage("jsmith", "Summer#2024");
        usage.findViewById(R.id.cv_power).performClick();
        Activity chart = AppStart.follow(usage, 30_000);

        // The code saved at login is read back from shared preferences. It must have 10 characters
        // and match the SessionCode field of the chart activity.
        String saved = SharedprefStorage.getInstance(chart).loadPreferences(Constant.Companion.getSessionCode());
        assertEquals(10, saved.length());
        assertEquals(saved, ((BaseUsageActivity) chart).SessionCode);
    }

    @Test
    public void aMeterChosenInTheDialogChartsItsDaysUpToTheDatePickedItsHoursAndSolarChartsTheLastTenDays() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity usage = openUsage("cdurand", "Printemps#2024");
        usage.findViewById(R.id.cv_power).performClick();
        Activity chart = AppStart.follow(usage, 30_000);

        // Two electric meters: the chart starts on all of them, month by month.
        TextView meter = chart.findViewById(R.id.txtMeterTital);
        assertEquals("All meters", meter.getText().toString());
        assertEquals(floats(495, 465, 424), bars(chart));

        chart.findViewById(R.id.llMeterLayout).performClick();
        // Runs the main looper so the meter dialog is showing before ShadowDialog is asked for the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog meters = ShadowDialog.getLatestDialog();
        ((View) AppTestSupport.findText(meters.getWindow().getDecorView(), "E-4474002 - 232 Market Street, Springfield, IL 62703").getParent()).performClick();
        chart = AppStart.follow(chart, 30_000);
        assertEquals("E-4474002", meter.getText().toString());
        assertEquals(floats(190, 177, 164), bars(chart));

        // An interval meter offers the day periods; its readings end yesterday (the utility's).
        // The daily chart shows the week up to yesterday, or up to the day picked.
        chart = click(chart, "Daily");
        assertEquals(floats(5.8, 6.1, 4.9, 5.2, 6.6, 7.4, 6.3), bars(chart));
        // Today is taken from the server's clock at the utility's offset, not from the device's,
        // so the days below line up with the server's readings.
        LocalDate today = server.store().localNow(server.store().utilityOffsetMinutes()).toLocalDate();
        chart.findViewById(R.id.llDateLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence getMonthValue() - 1.
        picker.updateDate(today.minusDays(4).getYear(), today.minusDays(4).getMonthValue() - 1, today.minusDays(4).getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        chart = AppStart.follow(chart, 30_000);
        // Worked: the first week ended yesterday, so its values 5.8, 6.1, 4.9 and 5.2 were the
        // days from today-7 to today-4. Ending at today-4 puts those four last and brings in three
        // earlier days, 5.4, 5.6 and 6.4, which spans today-10 to today-4.
        assertEquals(floats(5.4, 5.6, 6.4, 5.8, 6.1, 4.9, 5.2), bars(chart));
        String screen = AppStart.describe(chart);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        assertTrue(screen, screen.contains(today.minusDays(10).format(shown) + " - " + today.minusDays(4).format(shown)));

        // Hourly and by 15 minutes: yesterday's 6.3 kWh over its hours and their quarters.
        chart = click(chart, "Hourly");
        assertEquals(24, bars(chart).size());
        assertEquals(6.3, sum(bars(chart)), 0.05);
        chart = click(chart, "15 min");
        assertEquals(96, bars(chart).size());
        assertEquals(6.3, sum(bars(chart)), 0.05);
        // In $ the quarters, and then the hours, cost their kWh at the meter's rate ($72.90 for 531 kWh).
        chart = click(chart, "$");
        assertEquals(96, bars(chart).size());
        // 6.3 × 72.9 / 531 ≈ 0.865 dollars; the sum of the split values is compared with a 0.05
        // tolerance.
        assertEquals(6.3 * 72.9 / 531, sum(bars(chart)), 0.05);
        chart = click(chart, "Hourly");
        assertEquals(24, bars(chart).size());
        assertEquals(6.3 * 72.9 / 531, sum(bars(chart)), 0.05);

        // The landing screen is still alive behind the chart, so its solar card opens a new chart,
        // which shows ten daily values.
        usage.findViewById(R.id.cv_solar).performClick();
        Activity solar = AppStart.follow(usage, 30_000);
        assertEquals(floats(9.8, 12.4, 11.1, 4.2, 13.0, 12.7, 8.5, 14.1, 13.6, 10.9), bars(solar));
    }

    @Test
    public void theDemandResponseTabChartsTheCampaignChosenAgainstItsExpectedUsage() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        // The modern usage screen, with the Intent SCMUtils.openUsageScreen builds for it.
        dashboard.startActivity(new Intent(dashboard, ActModernUsage.class));
        Activity usage = AppStart.follow(dashboard, 30_000);
        assertEquals(ActModernUsage.class, usage.getClass());
        TabLayout tabs = usage.findViewById(R.id.tabLayout);
        // The power tab's page shows the same three monthly bars as the power chart.
        assertEquals(4, tabs.getTabCount());
        assertEquals(floats(702, 655, 611), bars(page(usage, "usage.power")));

        // Index 3 is the demand response tab. Selecting it creates its fragment, which page() then
        // finds by the "usage.DR" tag.
        tabs.getTabAt(3).select();
        usage = AppStart.follow(usage, 30_000);
        View dr = page(usage, "usage.DR");
        // The first campaign the account opted in to: three event days.
        assertEquals(floats(19.8, 23.6, 20.1), bars(dr));
        CombinedData data = AppTestSupport.findView(dr, CombinedChart.class).getData();
        // The first line data set holds the expected usage, one point per event day.
        assertEquals(3, data.getLineData().getDataSetByIndex(0).getEntryCount());
        assertEquals(24.5f, data.getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        TextView campaign = dr.findViewById(R.id.txtCampaignName);
        assertEquals("Winter peak saver", campaign.getText().toString());
        // Totals: actual 63.5 against expected 72.7 kWh.
        String screen = AppStart.describe(usage);
        // Worked: 19.8 + 23.6 + 20.1 = 63.50 actual kWh.
        assertTrue(screen, screen.contains("63.50") && screen.contains("72.70"));

        dr.findViewById(R.id.llCampaignLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog campaigns = ShadowDialog.getLatestDialog();
        ((View) AppTestSupport.findText(campaigns.getWindow().getDecorView(), "Spring demand days").getParent()).performClick();
        usage = AppStart.follow(usage, 30_000);
        // The bars are read again from the same dr view, so the tab must redraw its chart in place
        // for the campaign chosen.
        assertEquals(floats(16.9, 17.5), bars(dr));
        assertEquals("Spring demand days", campaign.getText().toString());
    }
}
