package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.adapters.BilingHistoryResultAdapterNew;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Billing history: bills and payments, and the from/to filter. */
@RunWith(RobolectricTestRunner.class)
public class BillingHistory_All_FragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** The number of rows of the history's list (laid out, so that the screen shows them). */
    private static int rows(Activity activity) {
        RecyclerView list = BillingTestSupport.fragment(activity, "billingHistory_All_Fragment").getView().findViewById(R.id.lv_histroiesResult);
        BillingTestSupport.row(list, 0);
        return list.getAdapter().getItemCount();
    }

    /** Picks a date in the filter's date picker opened by the given field. */
    private static void pick(Activity activity, View field, int year, int month, int day) throws Exception {
        BillingTestSupport.click(activity, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The history lists the account's three bills (newest first) and two payments; the filter
     * refuses a from date after the to date, and its from/to range (February 1 to March 15, 2024)
     * keeps the two bills inside it.
     */
    @Test
    public void theHistoryListsBillsAndPaymentsAndTheFilterNarrowsIt() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");

        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.cv_payment));
        assertEquals(3, rows(billing));
        String bills = AppStart.describe(billing);
        assertTrue(bills, bills.contains("2024-02-05 to 2024-04-05"));
        assertTrue(bills, bills.contains("2024-04-05\n  Billing history Amount\n  $142.37"));
        View history = BillingTestSupport.fragment(billing, "billingHistory_All_Fragment").getView();
        billing = BillingTestSupport.click(billing, history.findViewById(R.id.ll_payment));
        assertEquals(2, rows(billing));
        String payments = AppStart.describe(billing);
        assertTrue(payments, payments.contains("2024-03-21\n  Payment Amount\n  $158.65"));
        // The tab not selected is white, so its label in the theme colour reads.
        GradientDrawable billsTab = (GradientDrawable) history.findViewById(R.id.ll_billing).getBackground();
        assertEquals(Color.WHITE, billsTab.getColor().getDefaultColor());

        billing = BillingTestSupport.click(billing, history.findViewById(R.id.ll_billing));
        // The history hides its filter buttons; the voice command "filter" opens the filter.
        billing = BillingTestSupport.speak(billing, "filter");
        View filter = BillingTestSupport.fragment(billing, "billingHistory_Filter_Fragment").getView();
        filter.findViewById(R.id.layFromToYear).performClick();
        pick(billing, filter.findViewById(R.id.tv_fromdate), 2024, 2, 15);
        pick(billing, filter.findViewById(R.id.tv_todate), 2024, 1, 1);
        billing = BillingTestSupport.click(billing, filter.findViewById(R.id.bt_done));
        assertTrue(AppStart.describe(billing), AppStart.describe(billing).contains("Please Select Valid From/To Date"));
        AppTestSupport.pressOk();

        pick(billing, filter.findViewById(R.id.tv_fromdate), 2024, 1, 1);
        pick(billing, filter.findViewById(R.id.tv_todate), 2024, 2, 15);
        billing = BillingTestSupport.click(billing, filter.findViewById(R.id.bt_done));

        assertEquals(2, rows(billing));
        String filtered = AppStart.describe(billing);
        assertTrue(filtered, filtered.contains("2024-03-05\n  Billing history Amount\n  $158.65"));
        assertTrue(filtered, !filtered.contains("2024-04-05"));
    }

    /** A bill's PDF that can't be fetched (no server at its address) doesn't leave the loading dialog up. */
    @Test
    public void aBillThatCantBeDownloadedTakesTheLoadingDialogDown() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");
        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.cv_payment));
        RecyclerView list = BillingTestSupport.fragment(billing, "billingHistory_All_Fragment").getView().findViewById(R.id.lv_histroiesResult);

        BilingHistoryResultAdapterNew.Downloadpdf download = ((BilingHistoryResultAdapterNew) list.getAdapter()).new Downloadpdf();
        download.execute("https://127.0.0.1:1/bill.pdf");
        assertTrue(AppTestSupport.waitFor(() -> download.getStatus() == AsyncTask.Status.FINISHED, 10_000));
        assertNull(AppTestSupport.dialog());
    }
}
