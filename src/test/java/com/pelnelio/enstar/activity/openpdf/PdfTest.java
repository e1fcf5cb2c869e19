/*
 * Exercises three ways a PDF served by StandInServer reaches the screen.
 * SCMUtils.openPDFFromGivenURL opens PDFViewAct, which keeps the file in the cache under the given
 * name and shows it. PDFOperation downloads it to the cache and reports the saved path through a
 * callback. Billing_Screen.openpdf adds a PdfRendererBasicFragment with previous and next
 * controls. A URL the server has no file for reaches the callback with no path.
 */
package com.pelnelio.enstar.activity.openpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Billing.controller.Billing_Screen;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.fragments.PdfRendererBasicFragment;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.SCMUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A PDF from the stand-in: shown in the PDF viewer from its URL (downloaded, then paged), downloaded
 * to the cache by PDFOperation and opened
 * there in the billing screen's page-by-page viewer (PdfRendererBasicFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class PdfTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    @Test
    public void aPdfIsShownFromItsUrlAndDownloaded() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        // Loopback plus the test port makes the app fetch from the server started above.
        String url = "http://127.0.0.1:" + AppTestSupport.PORT + "/Documents/terms.pdf";

        SCMUtils.openPDFFromGivenURL(dashboard, url, "Terms and Conditions", false, "terms.pdf");
        Activity viewer = AppStart.follow(dashboard, 10_000);
        assertEquals(PDFViewAct.class, viewer.getClass());
        assertEquals("Terms and Conditions", ((TextView) viewer.findViewById(R.id.tv_module_name)).getText().toString());
        // Once the file is shown, the pager layout holds two child views.
        assertEquals(2, ((ViewGroup) viewer.findViewById(R.id.rlPDFPagerLayout)).getChildCount());
        // The cached copy is decoded as US-ASCII so its header, text operator and trailer markers
        // can be matched. The same decoding is used for the later byte-for-byte comparison.
        String shown = new String(Files.readAllBytes(new File(viewer.getCacheDir(), "terms.pdf").toPath()), StandardCharsets.US_ASCII);
        assertTrue(shown.startsWith("%PDF-1.4") && shown.contains("(Terms and Conditions) Tj") && shown.endsWith("%%EOF\n"));

        // done::set is the listener, so done always holds the latest response. It is reused for
        // the failing download, which is why the final check reads the newer response.
        AtomicReference<PDFDownloadContentResponse> done = new AtomicReference<>();
        PDFOperation.downloadPDFFromURLAndSaveIntoSDCard(dashboard, url, done::set, "terms.pdf");
        AppStart.follow(dashboard, 5_000);
        // The saved file is download.pdf in the cache, not the "terms.pdf" name that was passed,
        // and its content equals the copy the viewer cached.
        assertEquals(new File(dashboard.getCacheDir(), "download.pdf").getAbsolutePath(), done.get().getFileSavedPath());
        assertEquals(shown, new String(Files.readAllBytes(new File(done.get().getFileSavedPath()).toPath()), StandardCharsets.US_ASCII));

        dashboard.startActivity(new Intent(dashboard, Billing_Screen.class));
        Billing_Screen billing = (Billing_Screen) AppStart.follow(dashboard, 10_000);
        billing.openpdf(true);
        AppStart.follow(billing, 3_000);
        assertTrue(billing.getSupportFragmentManager().findFragmentByTag("PdfRendererBasicFragment") instanceof PdfRendererBasicFragment);
        // The renderer fragment is found by its tag, and both page buttons are shown.
        assertTrue(billing.findViewById(R.id.previous).isShown() && billing.findViewById(R.id.next).isShown());

        // Replacing "terms" with "nosuchpage" gives a path the server has no file for; the
        // callback still fires, with a null saved path.
        PDFOperation.downloadPDFFromURLAndSaveIntoSDCard(dashboard, url.replace("terms", "nosuchpage"), done::set, "x.pdf");
        AppStart.follow(dashboard, 5_000);
        assertEquals(null, done.get().getFileSavedPath());
    }
}
