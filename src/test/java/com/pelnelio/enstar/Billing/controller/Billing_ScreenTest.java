/*
 * Follows the billing home, the current bill and its PDF. Amounts are checked in the describe
 * text, and the downloaded file is read from the PDF screen's cache and checked as a PDF holding
 * the bill's text. The first rendered page is checked for drawn text by counting dark pixels.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.openpdf.PDFViewAct;
import com.pelnelio.enstar.server.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The billing home and the current bill with its PDF. */
@RunWith(RobolectricTestRunner.class)
public class Billing_ScreenTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /**
     * The side menu opens billing, which shows what is due (the bills less the payments); the
     * current bill shows its amounts and dates; "View bill" fetches the bill's PDF link and opens
     * the PDF screen, which downloads the bill drawn by the server and shows its first page.
     */
    @Test
    public void theBillingHomeShowsWhatIsDueAndTheCurrentBillOpensAsPdf() throws Exception {
        server = BillingTestSupport.startServer();

        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");

        // The side menu must land on Billing_Screen itself, not on a screen it starts.
        assertEquals(Billing_Screen.class, billing.getClass());
        String home = AppStart.describe(billing);
        assertTrue(home, home.contains("Amount due\n  $142.37"));

        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.cv_utility));
        String bill = AppStart.describe(billing);
        assertTrue(bill, bill.contains("Current bill"));
        assertTrue(bill, bill.contains("Total Bill This Period\n  $142.37"));
        assertTrue(bill, bill.contains("Due Date\n  04/26/2024"));
        assertTrue(bill, bill.contains("Bill Date\n  04/05/2024"));

        // Here click returns PDFViewAct, because follow gives back the activity in front after the
        // tap.
        Activity pdf = BillingTestSupport.click(billing, billing.findViewById(R.id.rel_pdfview));
        assertEquals(PDFViewAct.class, pdf.getClass());
        // The bill is saved as CcbBill in the cache directory; PDF text strings are plain ASCII,
        // so reading the file as US_ASCII lets contains find them literally.
        String file = new String(Files.readAllBytes(new File(pdf.getCacheDir(), "CcbBill").toPath()), StandardCharsets.US_ASCII);
        assertTrue(file, file.startsWith("%PDF-"));
        assertTrue(file, file.contains("(Bill B200-2024-04)"));
        assertTrue(file, file.contains("(Total this period $142.37)"));
        assertTrue(server.requests().toString(), server.requests().contains("GET /Pdf/CcbBill -> 200"));
        // findView returns the ImageView inside the pager layout, and its drawable's bitmap is the
        // rendered first page.
        Bitmap page = ((BitmapDrawable) AppTestSupport.findView(pdf.findViewById(R.id.rlPDFPagerLayout), ImageView.class).getDrawable()).getBitmap();
        // 500 is a floor: a blank white page counts 0, and lines of drawn text count far more.
        assertTrue(darkPixels(page) > 500);
    }

    /** The number of dark pixels of a picture (drawn text). */
    private static int darkPixels(Bitmap picture) {
        int dark = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                // A pixel is dark when its red channel is below 160. White at 255 never counts and
                // black text at 0 always does; since only red is read, pure blue or green pixels
                // count too.
                if (Color.red(picture.getPixel(x, y)) < 160) {
                    dark++;
                }
            }
        }
        return dark;
    }
}
