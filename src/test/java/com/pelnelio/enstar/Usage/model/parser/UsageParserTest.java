/*
 * Feeds UsageParser hand-written server answers and checks the data objects it builds for each
 * tag: usage rows, meter lists, expected and actual demand-response usage, and campaigns. Each
 * answer goes through parseApiResponse(json, tag), which returns an AppData whose getData is cast
 * to the type for that tag. isSucceeded false marks an answer the parser rejects, and an unknown
 * tag gives null. HostKeyStore.install runs before each test and AppTestSupport.reset after it.
 */
package com.pelnelio.enstar.Usage.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.HostKeyStore;
import com.pelnelio.enstar.Usage.model.constant.UsageConstant;
import com.pelnelio.enstar.Usage.model.data.DRExpectedActualUsageData;
import com.pelnelio.enstar.Usage.model.data.GetAllMeterDataSet;
import com.pelnelio.enstar.Usage.model.data.UsageChartDataSet;
import com.pelnelio.enstar.Usage.model.data.UsageDataset;
import com.pelnelio.enstar.application.data.AppData;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules UsageParser applies to the usage answers the charts rest on. */
@RunWith(RobolectricTestRunner.class)
public class UsageParserTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own parser.
     */
    private final UsageParser parser = new UsageParser();

    @Before
    public void setUp() {
        HostKeyStore.install();
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void usageRowsAreBandedByTheServersAverageAndMissingTopValuesAreComputed() throws Exception {
        // The usage answer carries each section as a JSON string inside the JSON, hence the double
        // escaping; this section gives one low, one mid and one high color.
        String colors = "\"listUsageColor\":\"[{\\\"LowColor\\\":\\\"#00FF00\\\",\\\"MidColor\\\":\\\"#FFFF00\\\",\\\"HighColor\\\":\\\"#FF0000\\\"}]\"";
        // Sections the answer does not carry come as "null".
        String rows = "\"objUsageGenerationResultSetOne\":\"null\",\"objUsageGenerationResultSetThree\":\"null\",\"objUsageGenerationResultSetTwo\":\"[{\\\"UsageValue\\\":\\\"40\\\"},{\\\"UsageValue\\\":\\\"90\\\"},{\\\"UsageValue\\\":\\\"150\\\"},{\\\"UsageValue\\\":\\\"\\\"}]\"";
        // With the server's average of 100: up to 50 low, up to 100 mid, above it high; a blank value counts as 0.
        UsageDataset banded = (UsageDataset) parser.parseApiResponse("{\"getTentativeData\":\"[{\\\"Average\\\":\\\"100\\\"}]\"," + colors + "," + rows + "}",
                UsageConstant.GETUSAGEDATA).getData();
        // Rows 40, 90, 150 and blank fall low, mid, high and low against the average 100.
        List<UsageChartDataSet> chart = banded.getUsageChartDataSets();
        assertEquals("#00FF00", chart.get(0).getUsageColorCode());
        assertEquals("#FFFF00", chart.get(1).getUsageColorCode());
        assertEquals("#FF0000", chart.get(2).getUsageColorCode());
        assertEquals("#00FF00", chart.get(3).getUsageColorCode());
        // The server's average is kept as sent, while the highest comes from the rows as a float,
        // hence 100 next to 150.0.
        assertEquals("100", banded.getAverage());
        assertEquals("150.0", banded.getHighest());

        // Without top values the average and the highest come from the rows (blank counted as 0).
        UsageDataset computed = (UsageDataset) parser.parseApiResponse("{\"getTentativeData\":\"null\"," + colors + "," + rows + "}",
                UsageConstant.GETUSAGEDATA).getData();
        // (40 + 90 + 150 + 0) / 4 = 70.0, with the blank row counted as 0; the highest is still
        // 150.0.
        assertEquals("70.0", computed.getAverage());
        assertEquals("150.0", computed.getHighest());

        // A value that is no number fails the whole answer.
        AppData broken = parser.parseApiResponse("{\"getTentativeData\":\"null\"," + colors + "," + rows.replace("150", "n/a") + "}",
                UsageConstant.GETUSAGEDATA);
        // With 150 replaced by n/a, the whole parse fails rather than skipping the row.
        assertFalse(broken.isSucceeded());
        // An unknown tag yields null, not a failed AppData.
        assertNull(parser.parseApiResponse("{}", "NoSuchTag"));
    }

    @Test
    public void metersGetAnAllEntryThatIsIntervalOnlyWhenEveryMeterIsAndMissingExpectedDaysArePadded() throws Exception {
        // Of the two meters only E-1 is interval (IsAMI true); the parser puts an all-meters entry
        // first, so the list has three entries and E-1 sits at index 1.
        GetAllMeterDataSet meters = (GetAllMeterDataSet) parser.parseApiResponse("{\"MeterDetails\":[{\"MeterNumber\":\"E-1\",\"IsAMI\":true},"
                + "{\"MeterNumber\":\"E-2\",\"IsAMI\":false}],\"HighUsage\":[{\"HighUsageColorCode\":\"#FF0000\"},{\"HighUsageColorCode\":\"#00FF00\"}]}",
                UsageConstant.GETALLMETER_NEW).getData();
        assertEquals(3, meters.getArrListMultiMeter().size());
        assertEquals("E-1", meters.getArrListMultiMeter().get(1).getMeterNumber());
        // The all entry is not AMI because E-2 is not.
        assertFalse(meters.getArrListMultiMeter().get(0).getAmi());
        // HighUsage entries turn the bell icon on with the first entry's color.
        assertTrue(meters.isShowBellIcon());
        assertEquals("#FF0000", meters.getHighUsageBellIconColor());
        // With no meters the list is empty, and no all entry is added.
        GetAllMeterDataSet none = (GetAllMeterDataSet) parser.parseApiResponse("{\"MeterDetails\":[]}", UsageConstant.GETALLMETER_NEW).getData();
        assertTrue(none.getArrListMultiMeter().isEmpty());

        // Expected usage is lined up with the actual days; a day without one gets "0.0".
        DRExpectedActualUsageData dr = (DRExpectedActualUsageData) parser.parseApiResponse("{\"Table1\":{\"FromDate\":\"a\",\"ToDate\":\"b\"},"
                + "\"Expected\":[{\"UsageDate\":\"03/19/2024\",\"ExpectedUsage\":\"19.8\"}],"
                + "\"Actual\":[{\"UsageDate\":\"03/18/2024\",\"TotalUsages\":\"16.9\"},{\"UsageDate\":\"03/19/2024\",\"TotalUsages\":\"17.5\"}]}",
                UsageConstant.DRACTUAL_EXPECTED_USAGE_TAG).getData();
        // Expected covers only the second actual day, so the first actual day gets an expected
        // entry of 0.0 at index 0, and both lists line up by index.
        assertEquals("0.0", dr.getExpectedUsagedata().get(0).getExpectedUsage());
        assertEquals("03/18/2024", dr.getExpectedUsagedata().get(0).getUsageDate());
        assertEquals("19.8", dr.getExpectedUsagedata().get(1).getExpectedUsage());

        // A campaign without its name, or an answer without Table1, is a failure, not a partial list.
        assertFalse(parser.parseApiResponse("[{\"CampaignId\":\"1\",\"CampaignName\":\"A\"},{\"CampaignId\":\"2\"}]", UsageConstant.DRCAMPAINLIST_TAG).isSucceeded());
        // Empty Expected and Actual lists do not rescue an answer that lacks Table1.
        assertFalse(parser.parseApiResponse("{\"Expected\":[],\"Actual\":[]}", UsageConstant.DRACTUAL_EXPECTED_USAGE_TAG).isSucceeded());
    }
}
