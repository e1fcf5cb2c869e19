/*
 * Feeds RateParser raw JSON reply strings with a request tag and checks the AppData it returns. A
 * three-row tier array becomes UsageRateDataset rows in input order, with HexaCode turned into a
 * colour int. An object in place of an array gives a failed result with error code 1, and an empty
 * array gives an empty list. Under an unknown tag the parser returns null.
 */
package com.pelnelio.enstar.sidedrawer.rate.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.sidedrawer.rate.model.data.UsageRateDataset;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rate plan reply: rows in order, their colours, and the error of an unreadable reply. */
@RunWith(RobolectricTestRunner.class)
public class RateParserTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void ratesAndTheirColours() {
        RateParser parser = new RateParser();
        // The rows differ on purpose: only the first carries TierFrom and TierTo, the second's
        // colour lacks "#", and the third's cannot be parsed. One reply therefore covers all three
        // colour paths.
        AppData rates = parser.parseApiResponse("[{\"PlanType\":\"Tier\",\"TierName\":\"Tier 1\",\"TierFrom\":\"0\",\"TierTo\":\"5\",\"Rate\":\"3.10\",\"HexaCode\":\"#0277BD\"},"
                + "{\"PlanType\":\"Tier\",\"TierName\":\"Tier 2\",\"Rate\":\"4.25\",\"HexaCode\":\"01579B\"},"
                + "{\"PlanType\":\"Tier\",\"TierName\":\"Tier 3\",\"Rate\":\"6.40\",\"HexaCode\":\"blue-ish\"}]", "getRateData");
        List<?> rows = (List<?>) rates.getData();
        assertEquals(3, rows.size());
        UsageRateDataset first = (UsageRateDataset) rows.get(0);
        assertEquals("Tier 1", first.getTierName());
        assertEquals("5", first.getTierTo());
        assertEquals(Color.parseColor("#0277BD"), first.getColour());
        // A code without its "#" is read the same; an unreadable one takes the app's primary colour.
        assertEquals(Color.parseColor("#01579B"), ((UsageRateDataset) rows.get(1)).getColour());
        // The fallback is compared with the resource colour resolved from the test context, not
        // with a fixed number.
        assertEquals(ContextCompat.getColor(AppTestSupport.context(), R.color.apptheme_primary_color), ((UsageRateDataset) rows.get(2)).getColour());

        AppData broken = parser.parseApiResponse("{\"Message\":\"no plan\"}", "getRateData");
        assertFalse(broken.isSucceeded());
        assertEquals(1, broken.getErrorCode());
        assertTrue(((List<?>) parser.parseApiResponse("[]", "getRateData").getData()).isEmpty());
        // The same body under another tag gives null, so the tag alone decides whether the parser
        // handles a reply.
        assertNull(parser.parseApiResponse("[]", "otherTag"));
    }
}
