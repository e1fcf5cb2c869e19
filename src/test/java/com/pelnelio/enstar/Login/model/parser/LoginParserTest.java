/*
 * Feeds raw answer strings to LoginParser.parseApiResponse, each with the tag that picks the parse
 * path. It checks the AppData that comes back: its success flag, data, message and error code. The
 * expected codes map out the error paths: 1 for an answer that isn't JSON, 2 for an empty array,
 * and 3 for a refusal with Status 0.
 */
package com.pelnelio.enstar.Login.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Handler.RegistrationStep1Dynamic_Parser;
import com.pelnelio.enstar.application.data.AppData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login part's answer parsers: what they hand the screens, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginParserTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own parser.
     */
    private final LoginParser parser = new LoginParser();

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void registrationStepsGiveTheCustomerOrTheRefusalCodes() throws Exception {
        AppData ok = parser.parseApiResponse("{\"Status\":\"1\",\"CustomerId\":\"C1007\"}", "REG_STEP_VERIFICIATION_ONE_TAG");
        assertTrue(ok.isSucceeded());
        assertEquals("C1007", ok.getData());
        AppData refused = parser.parseApiResponse("{\"Status\":\"0\",\"Message\":\"Taken.\"}", "REG_STEP_VERIFICIATION_TWO_TAG");
        assertFalse(refused.isSucceeded());
        assertEquals(3, refused.getErrorCode());
        assertEquals("Taken.", refused.getMessage());
        // Text that isn't JSON yields error code 1 rather than an exception reaching the test.
        assertEquals(1, parser.parseApiResponse("<html>", "REG_STEP_VERIFICIATION_ONE_TAG").getErrorCode());

        // For the CIS tags the answer is an array; data is its first element as a JSON string, and
        // an empty array gives code 2.
        assertEquals("{\"successFlagField\":\"Y\"}", parser.parseApiResponse("[{\"successFlagField\":\"Y\"}]", "REG_STEP_VERIFICIATION_CIS_API").getData());
        assertEquals(2, parser.parseApiResponse("[]", "REG_STEP_VERIFICIATION_CIS_2_API").getErrorCode());
        assertEquals("Done.", parser.parseApiResponse("[{\"Status\":\"1\",\"Message\":\"Done.\"}]", "REG_STEP_VERIFICIATION_THIRD_TAG").getMessage());

        // Each ControlList entry is one page keyed by its index string; page "1" is empty but
        // still counts, so pagingList holds 2 entries.
        AppData form = parser.parseApiResponse("{\"ControlList\":[{\"0\":[{\"ControlID\":\"4\",\"SCPControlType\":\"1\",\"IsMobile\":\"true\","
                + "\"Mandatory\":\"true\",\"Min_Length\":\"9\",\"ParameterName\":\"UtilityAccountNumber\"}]},{\"1\":[]}],\"SecurityQuestions\":[],\"PhoneTypes\":[]}", "GET_DYNAMIC_REG_EMAIL_TAG");
        RegistrationStep1Dynamic_Parser pages = (RegistrationStep1Dynamic_Parser) form.getData();
        assertEquals(2, pages.pagingList().size());
        assertEquals("UtilityAccountNumber", pages.pagingList().get("0").get(0).getParameterName());
        assertFalse(parser.parseApiResponse("not json", "GET_DYNAMIC_REG_EMAIL_TAG").isSucceeded());
    }

    @Test
    public void loginHelpAnswersGiveTheirMessageOrTheServiceAlert() throws Exception {
        // Status 2 is not an error here: the status string itself comes back as data, with the
        // message beside it.
        AppData several = parser.parseApiResponse("{\"Status\":\"2\",\"Message\":\"Several.\"}", "LOGIN_SUPPORT_TAG");
        assertEquals("2", several.getData());
        assertEquals("Several.", several.getMessage());
        assertEquals("Sent.", parser.parseApiResponse("{\"Message\":[{\"Message\":\"Sent.\"}]}", "TITLE").getMessage());
        // A message that is the literal text "null" counts as failure, as does the empty object on
        // the next line.
        assertFalse(parser.parseApiResponse("{\"Message\":[{\"Message\":\"null\"}]}", "TITLE").isSucceeded());
        assertFalse(parser.parseApiResponse("{}", "LOGIN_SUPPORT_TAG").isSucceeded());
        assertEquals("Taken.", parser.parseApiResponse("[{\"Status\":\"1\",\"Message\":\"Taken.\"}]", "OTHER_LOGIN_PROBLEM").getMessage());
        assertFalse(parser.parseApiResponse("[]", "OTHER_LOGIN_PROBLEM").isSucceeded());
        assertEquals("Changed.", parser.parseApiResponse("[{\"Message\":\"Changed.\"}]", "CHANGE_PASSWORD").getMessage());
        // An empty answer fails on the CHANGE_PASSWORD path as well.
        assertFalse(parser.parseApiResponse("", "CHANGE_PASSWORD").isSucceeded());
    }
}
