/*
 * Drives the notification preference screen opened from the side menu. It turns on text messages
 * for outages with a typed number, picks quiet hours in the custom time picker, and saves. The
 * screen holds two fragments, each found by tag: the channel list for one module and the main
 * preferences. Each fragment has its own submit button, so the test fetches the right one each
 * time. Every save is checked on screen and then in the server store's notificationPreferences row
 * for user 1001.
 */
package com.pelnelio.enstar.sidedrawer.notificationpreference.controller;

import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.alertMessage;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.myaccount.controller.AccountTestSupport;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.StandInServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Notification preferences from the side menu: a channel turned on with its number, quiet hours picked, saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Notification_Prefernce_ActivityTest {

    /**
     * Assigned inside the test and stopped in tearDown when set.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** Picks a time in the quarter-hour picker the field opens. */
    private static void pickTime(Activity screen, View field, int hour, int quarter) throws Exception {
        // The click opens the picker, follow lets it appear, and the latest dialog must then be
        // the app's CustomTimePicker.
        field.performClick();
        AppStart.follow(screen, 3_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomTimePicker);
        // The TimePicker inside a TimePickerDialog has a platform-internal id, so it is looked up
        // by reflection on com.android.internal.R$id.
        TimePicker picker = dialog.findViewById(Class.forName("com.android.internal.R$id").getField("timePicker").getInt(null));
        picker.setCurrentHour(hour);
        // The minute value is a quarter-hour index, not minutes: 2 gives :30, as the assertions in
        // the test show.
        picker.setCurrentMinute(quarter);
        ((TimePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aChannelAndQuietHoursAreSaved() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openFromSideMenu("jsmith", "Summer#2024", R.id.linear_layout_notification_prefernce);
        assertEquals(Notification_Prefernce_Activity.class, screen.getClass());
        // Outages start with e-mail and push on and text messages off.
        assertEquals("E-mail, Push notification", text(screen, R.id.tv_n_pref_outage_detail));
        assertEquals("50%, 90%", text(screen, R.id.tv_budgetlimit_detail));

        // Outages: text messages on, to a number typed in.
        screen.findViewById(R.id.ll_n_pref_outage).performClick();
        screen = AppStart.follow(screen, 5_000);
        // The outage channel list lives in the fragment tagged
        // NotificationPreferenceSettingDynamic.
        View module = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("NotificationPreferenceSettingDynamic").getView();
        View textRow = ((RecyclerView) module.findViewById(R.id.rv_n_pref_recycle_list)).getChildAt(0);
        // Row 0 is text messages, and clicking the row turns that channel on.
        textRow.findViewById(R.id.rl_n_pref).performClick();
        EditText number = textRow.findViewById(R.id.et_n_pref);
        number.setText("");
        // Digits are appended one at a time, so the field formats them as typing would and ends up
        // with 555-555-0177.
        for (char digit : "5555550177".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        assertEquals("555-555-0177", number.getText().toString());
        // This is the module fragment's submit button; the main fragment's button with the same id
        // is fetched separately below.
        module.findViewById(R.id.bt_submit).performClick();
        screen = AppStart.follow(screen, 5_000);
        assertEquals("Text message, E-mail, Push notification", text(screen, R.id.tv_n_pref_outage_detail));

        // Quiet hours from 10:00 PM to 6:30 AM, in quarter hours.
        ((CheckBox) screen.findViewById(R.id.sw_quiethours)).setChecked(true);
        // Hour 22 with quarter 0 gives 10:00 PM, and hour 6 with quarter 2 gives 06:30 AM.
        pickTime(screen, screen.findViewById(R.id.et_hoursfrom), 22, 0);
        pickTime(screen, screen.findViewById(R.id.et_hoursto), 6, 2);
        assertEquals("10:00 PM", text(screen, R.id.et_hoursfrom));
        assertEquals("06:30 AM", text(screen, R.id.et_hoursto));

        // The save button is looked up through the main fragment, because both fragments hold a
        // bt_submit.
        View save = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("Notification_Preference_Fragment").getView().findViewById(R.id.bt_submit);
        save.performClick();
        screen = AppStart.follow(screen, 10_000);
        assertEquals("Your notification preferences have been saved.", alertMessage());
        Map<String, Object> stored = server.store().row("notificationPreferences", "UserID", "1001");
        // Channels are stored by name in the order the screen lists them.
        assertEquals(List.of("Text", "Email", "PushNotification"), stored.get("Outage"));
        // The number is stored as bare digits, without the dashes shown in the field.
        assertEquals("5555550177", Json.obj(stored.get("Contacts")).get("OutageText"));
        // Quiet hours are stored as the same text the fields show.
        assertEquals("10:00 PM", stored.get("HoursFrom"));
        assertEquals("06:30 AM", stored.get("HoursTo"));
    }
}
