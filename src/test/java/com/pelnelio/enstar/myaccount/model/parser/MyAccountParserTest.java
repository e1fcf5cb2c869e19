/*
 * Feeds MyAccountParser raw reply strings, each with a tag naming the call, and checks the AppData
 * it returns. The result is either success with typed data or failure with an error code or
 * message. Each tag expects its own reply shape, so the cases are grouped by tag. Error code 1
 * marks a reply that could not be read, and code 2 marks one that was read but refused or empty.
 * No server or screen is involved, only the parser, and app state is reset after each test.
 */
package com.pelnelio.enstar.myaccount.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.BankAchType;
import com.pelnelio.enstar.myaccount.model.data.MyAccountdataset;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The replies the my account screens rest on: what is data, what is an error. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountParserTest {

    /**
     * Created fresh for each test, because JUnit makes a new instance of the class for every test
     * method.
     */
    private final MyAccountParser parser = new MyAccountParser();

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void paymentProfileRepliesGiveListsOrErrors() {
        // No content is an empty list, not an error; a card keeps its fields.
        AppData none = parser.parseApiResponse("{\"statusCode\":200}", "GET_PAYMENT_DETAILS");
        assertTrue(none.isSucceeded());
        // A 200 status with no content key still succeeds, with an empty list as its data.
        assertTrue(((List<?>) none.getData()).isEmpty());
        AppData cards = parser.parseApiResponse("{\"statusCode\":200,\"content\":[{\"paymentProfileId\":7,\"paymentType\":1,"
                + "\"ccAccountNumber\":\"************1111\",\"ccExp\":202811,\"isDefaultPayment\":true,\"customerRefNum\":\"CR1\"}]}", "GET_PAYMENT_DETAILS");
        Payment_detail_Dataset card = (Payment_detail_Dataset) ((List<?>) cards.getData()).get(0);
        // ccExp stays the number 202811 as sent; it is not turned into a date.
        assertEquals(202811, card.getCcExp());
        assertTrue(card.isDefaultPayment());
        assertEquals("CR1", card.getCustomerRefNum());
        // Text that is not JSON gives a failed result instead of throwing.
        assertFalse(parser.parseApiResponse("not json", "GET_PAYMENT_DETAILS").isSucceeded());

        // ACH types start with the "Select" entry; a refused reply is error 2, an unreadable one error 1.
        List<?> types = (List<?>) parser.parseApiResponse("{\"statusCode\":200,\"content\":[{\"name\":\"Checking\",\"value\":\"1\"}]}", "GetAllAchType").getData();
        // The parser puts its own Select entry, with value -1, ahead of the server's rows. That is
        // why Checking, the only row sent, lands at index 1.
        assertEquals("Select", ((BankAchType) types.get(0)).getName());
        assertEquals("-1", ((BankAchType) types.get(0)).getValue());
        assertEquals("Checking", ((BankAchType) types.get(1)).getName());
        assertEquals(2, parser.parseApiResponse("{\"statusCode\":400}", "GetAllAchType").getErrorCode());
        assertEquals(1, parser.parseApiResponse("<html>", "GetAllAchType").getErrorCode());

        // A delete refused without an error object is reported as an error, not as data.
        assertFalse(parser.parseApiResponse("{\"statusCode\":500}", "DELETE_BANK_OR_CARD").isSucceeded());
        // On success the data is the responseText string taken from content, not the whole object.
        assertEquals("gone", parser.parseApiResponse("{\"statusCode\":200,\"content\":{\"responseText\":\"gone\"}}", "DELETE_BANK_OR_CARD").getData());
    }

    @Test
    public void statusRepliesOfGuestsAndContactChecks() {
        // These replies carry Status and Message instead of statusCode. Status 1 succeeds, with
        // Message as the message.
        AppData invited = parser.parseApiResponse("{\"Status\":1,\"Message\":\"Sent\"}", "INVIVE_GUEST_USER_TAG");
        assertTrue(invited.isSucceeded());
        assertEquals("Sent", invited.getMessage());
        AppData refused = parser.parseApiResponse("{\"Status\":0,\"Message\":\"Already invited\"}", "INVIVE_GUEST_USER_TAG");
        // Status 0 fails, and Message becomes the error message.
        assertFalse(refused.isSucceeded());
        assertEquals("Already invited", refused.getErrorMessage());

        // The contact check answers an array: its first row as text; an empty one is error 2, a broken one error 1.
        assertEquals("{\"successFlagField\":\"Y\"}", parser.parseApiResponse("[{\"successFlagField\":\"Y\"}]", "UPDATE_CCB_PROFILE").getData());
        assertEquals(2, parser.parseApiResponse("[]", "UPDATE_CCB_PROFILE").getErrorCode());
        // An object where an array is expected counts as unreadable.
        assertEquals(1, parser.parseApiResponse("{}", "UPDATE_CCB_PROFILE").getErrorCode());
        // An unknown tag gives null rather than a failed AppData, so callers must check for null.
        assertNull(parser.parseApiResponse("[]", "NO_SUCH_TAG"));
    }

    @Test
    public void theProfileTakesThePermanentMailingAddressWhenTheTemporaryOneHasEnded() {
        // There are two mailing addresses: type 1, a box, and type 2, whose ExpiryDate lies in the
        // past. Keys such as ListAccountPorfile are spelled the way the parser reads them.
        String reply = "{\"ListAccountPorfile\":[{\"AccountNumber\":\"2001\",\"FullName\":\"Jane Smith\"}],\"ListAccountQuestionMaster\":[],"
                + "\"CommunicationAddress\":[{\"CommunicationAddress\":\"PO Box 118\",\"MailAddressType\":\"1\"},"
                + "{\"CommunicationAddress\":\"9 Lake Cabin Road\",\"MailAddressType\":\"2\",\"ExpiryDate\":\"2000-01-31T00:00:00\"}]}";
        MyAccountdataset profile = (MyAccountdataset) ((List<?>) parser.parseApiResponse(reply, "GET_PROFILE").getData()).get(0);
        assertEquals("Jane Smith", profile.getFullName());
        // The type 2 address has expired, so the type 1 address is the one taken.
        assertEquals("PO Box 118", profile.getCommunicationAddress());
        // An empty profile list fails instead of giving an empty list, unlike the payment replies.
        assertFalse(parser.parseApiResponse("{\"ListAccountPorfile\":[]}", "GET_PROFILE").isSucceeded());
    }
}
