/*
 * Feeds CompareParser.parseApiResponse JSON bodies under the GETCOMPAREDATA tag and checks the
 * CompareMainDataset it builds. The test shows month numbers being turned into short month names,
 * series missing from the answer becoming empty lists, and the chart type falling back to a
 * default. It also shows null coming back for a body that isn't JSON or for an unknown tag.
 */
package com.pelnelio.enstar.Compare.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.Compare.model.Constant.CompareConstant;
import com.pelnelio.enstar.Compare.model.data.CompareMainDataset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules CompareParser applies to the comparison answer. */
@RunWith(RobolectricTestRunner.class)
public class CompareParserTest {

    @Test
    public void monthsAreNamedMissingSeriesAreEmptyAndABrokenAnswerGivesNothing() {
        CompareParser parser = new CompareParser();
        CompareMainDataset data = (CompareMainDataset) parser.parseApiResponse("{\"GetCompareMeCurrent\":[{\"MOD\":\"3\",\"YOD\":\"2024\",\"Consumed\":\"611\"},"
                + "{\"MOD\":\"Apr\",\"YOD\":\"2024\",\"Consumed\":\"580\"}],\"CompareChartType\":[{\"compareChartType\":\"Line\"}]}",
                CompareConstant.GETCOMPAREDATA).getData();
        // MOD 3 becomes Mar, while a name that is already given, such as Apr, is kept.
        assertEquals("Mar", data.getCurrentList().get(0).getMOD());
        assertEquals("Apr", data.getCurrentList().get(1).getMOD());
        // The answer has no previous or zip series, yet these lists are empty rather than null.
        assertTrue(data.getPreviousList().isEmpty() && data.getZipList().isEmpty());
        assertEquals("Line", data.getChartType());

        // An empty chart type list keeps the default chart type; a body that is no JSON gives no
        // data at all.
        assertEquals("Column", ((CompareMainDataset) parser.parseApiResponse("{\"GetCompareMeCurrent\":[],\"CompareChartType\":[]}",
                CompareConstant.GETCOMPAREDATA).getData()).getChartType());
        // Text that is not JSON yields null, not an AppData that carries an error.
        assertNull(parser.parseApiResponse("Service unavailable", CompareConstant.GETCOMPAREDATA));
        // An unknown tag also yields null.
        assertNull(parser.parseApiResponse("{}", "otherTag"));
    }
}
