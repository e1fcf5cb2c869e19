/*
 * Drives the usage-rate screen through the side menu against a StandInServer on
 * AppTestSupport.PORT and reads back what the charts hold, not what is painted. The power card's
 * bar chart is read twice: once for the half of the day shown by default, then again after the PM
 * button. The water card's candle chart is read as low-high spans. tearDown restores the US
 * locale, stops the server and resets shared app state, so the next test starts clean even after a
 * failed assertion.
 */
package com.pelnelio.enstar.sidedrawer.rate.controller;

import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.tap;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.myaccount.controller.AccountTestSupport;
import com.pelnelio.enstar.server.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Usage rates from the side menu: power's hourly rates as bars (AM, then PM), water's tiers as candles. */
@RunWith(RobolectricTestRunner.class)
public class UsageRate_ScreenTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // The test changes the default locale partway through; restoring it here keeps that change
        // from reaching later tests.
        Locale.setDefault(Locale.US);
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    private static List<Float> bars(Activity screen) {
        // The chart is taken as the first child of the graph container, so the helper relies on a
        // BarChart sitting there; any other child type fails the cast.
        BarChart chart = (BarChart) ((ViewGroup) screen.findViewById(R.id.li_graphlayout)).getChildAt(0);
        List<Float> rates = new ArrayList<>();
        // Only the first data set is read; each entry's Y value is one rate, kept in entry order.
        IDataSet<?> set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            rates.add(((BarEntry) set.getEntryForIndex(i)).getY());
        }
        return rates;
    }

    @Test
    public void ratesAreDrawnFromTheServersPlans() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openFromSideMenu("jsmith", "Summer#2024", R.id.linear_layout_usage_rate);
        assertEquals(UsageRate_Screen.class, screen.getClass());

        screen = tap(screen, R.id.cv_power);
        assertEquals(List.of(0.08f, 0.11f, 0.14f), bars(screen));
        // A locale writing decimals with a comma draws the same bars.
        Locale.setDefault(Locale.GERMANY);
        // The locale is switched before the PM tap, so the PM bars are built under a comma-decimal
        // locale and are expected in a different order from the AM bars.
        assertEquals(List.of(0.21f, 0.14f, 0.08f), bars(tap(screen, R.id.bt_pm)));

        screen.onBackPressed();
        // follow waits up to 5000 ms for the screen reached after going back, before the water
        // card is tapped.
        screen = AppStart.follow(screen, 5_000);
        screen = tap(screen, R.id.cv_water);
        assertEquals("Range (HCF)", text(screen, R.id.tv_yaxistitle));
        CandleStickChart tiers = screen.findViewById(R.id.usage_rate_cschart);
        IDataSet<?> set = tiers.getData().getDataSetByIndex(0);
        List<String> spans = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            CandleEntry tier = (CandleEntry) set.getEntryForIndex(i);
            // Low and high are cast to int, so a tier from 5.0 to 15.0 becomes "5-15"; any
            // fractional bound would be truncated.
            spans.add((int) tier.getLow() + "-" + (int) tier.getHigh());
        }
        assertEquals(List.of("0-5", "5-15", "15-30"), spans);
    }
}
