/*
 * Passes PreferenceParser a notification preference reply and checks how each row is sorted. A
 * row's type name yields a module, such as Outage or Billing, and a channel, such as
 * PushNotification or Text, which the dataset holds as upper-case type and module values. The
 * settings row is kept in its own list. A reply with no rows gives null, and the reply to the save
 * call comes back as its raw text.
 */
package com.pelnelio.enstar.sidedrawer.notificationpreference.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.dataset.Notification_Preference_DataSet;
import com.pelnelio.enstar.sidedrawer.notificationpreference.model.data.PreferenceMainDataset;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notification preferences: each row's channel and module from its type name, the settings row, a broken reply. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceParserTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void rowsAreSortedByModuleAndChannel() {
        // The rows cover two known modules, a module the parser does not know, and IsNotify values
        // of 1, 1 padded with spaces, and true.
        String reply = "{\"objAccountNotificationData\":["
                + "{\"AccountNotificationTypeID\":\"13\",\"AccountNotificationType\":\"OutagePushNotification\",\"IsNotify\":\"1\",\"EmailORPhone\":\"\"},"
                + "{\"AccountNotificationTypeID\":\"21\",\"AccountNotificationType\":\"BillingText\",\"IsNotify\":\" 1 \",\"EmailORPhone\":\"5555550101\"},"
                + "{\"AccountNotificationTypeID\":\"24\",\"AccountNotificationType\":\"BillingIVR\",\"IsNotify\":\"true\"},"
                + "{\"AccountNotificationTypeID\":\"99\",\"AccountNotificationType\":\"WeatherEmail\",\"IsNotify\":\"1\"}],"
                + "\"objAccountSettingData\":[{\"BudgetFiftyNotify\":\"true\",\"HoursFrom\":\"10:00 PM\"}]}";
        PreferenceMainDataset data = (PreferenceMainDataset) new PreferenceParser().parseApiResponse(reply, "getNotificationPreference").getData();
        Notification_Preference_DataSet push = data.getNotification_preference_dataSetsOUTAGE().get(0);
        assertEquals("PUSH", push.getType());
        assertEquals("OUTAGE", push.getObjectType());
        // IsNotify 1 gives true.
        assertTrue(push.getIsNotify());
        List<Notification_Preference_DataSet> billing = data.getNotification_preference_dataSetsBILLING();
        assertEquals("TEXT", billing.get(0).getType());
        // The padded value still counts as on, so surrounding spaces are ignored.
        assertTrue(billing.get(0).getIsNotify());
        // Only "1" turns a channel on; a module the app doesn't know is dropped.
        assertFalse(billing.get(1).getIsNotify());
        // No HighUsage rows were sent, so that list is null rather than empty.
        assertNull(data.getNotification_preference_dataSetsHIGHUSAGE());
        // Settings values arrive as strings, and true becomes a boolean.
        assertTrue(data.getNotification_new_sets().get(0).getBudgetFiftyNotify());
        assertEquals("10:00 PM", data.getNotification_new_sets().get(0).getHoursFrom());

        // An empty row array gives null, not a failed result.
        assertNull(new PreferenceParser().parseApiResponse("{\"objAccountNotificationData\":[]}", "getNotificationPreference"));
        // The reply to setNotificationPreference comes back unchanged as the data.
        assertEquals("{\"Status\":\"1\"}", new PreferenceParser().parseApiResponse("{\"Status\":\"1\"}", "setNotificationPreference").getData());
    }
}
