/*
 * Runs two flows through the settings screen opened from the side menu against a StandInServer.
 * The first reads the starting settings, changes the payment option through its dialog and then
 * turns paperless billing off. After each save it checks both the alert text and the row the
 * server stored for the account. The second signs in as another user and checks that the
 * notification-channel fragment opens with its submit button hidden. Each test starts its own
 * server; tearDown stops it and resets shared app state.
 */
package com.pelnelio.enstar.sidedrawer.setting.controller;

import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.alertMessage;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.ok;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.tap;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.enstar.fragments.Setting_Notifications_Fragment;
import com.pelnelio.enstar.myaccount.controller.AccountTestSupport;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings from the side menu: the payment option changed, paperless billing turned off and saved;
 * a user without edit rights opens a module's notification channels read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class Setting_ActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void changedSettingsAreSaved() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openFromSideMenu("jsmith", "Summer#2024", R.id.linear_layout_settings);
        assertEquals(Setting_Activity.class, screen.getClass());
        assertEquals("Monthly billing", text(screen, R.id.tv_paymentdetail));
        assertEquals("English", text(screen, R.id.tv_languauedetail));
        assertTrue(((CheckBox) screen.findViewById(R.id.sw_papaerlessbill)).isChecked());

        // The payment option: prepay, with the terms accepted.
        screen.findViewById(R.id.ll_payment_config).performClick();
        // getLatestDialog returns the most recently shown dialog. This is the payment dialog only
        // because the click just above opened it, so any dialog shown in between would be picked
        // instead.
        Dialog payment = ShadowDialog.getLatestDialog();
        ((CompoundButton) payment.findViewById(R.id.radio_button_pre_payment)).setChecked(true);
        ((CompoundButton) payment.findViewById(R.id.check_box_agree_tc)).setChecked(true);
        // Both the prepay button and the terms box are set before saving; saving without the terms
        // is not exercised here.
        payment.findViewById(R.id.button_payment_save).performClick();
        // follow waits up to 10 seconds for the save to finish and the screen to settle before the
        // alert is read.
        screen = AppStart.follow(screen, 10_000);
        assertEquals("Your payment option has been changed.", alertMessage());
        screen = ok(screen);
        // The stored row is found by account number in the accountSettings table, and prepay is
        // expected as the string "0".
        assertEquals("0", server.store().row("accountSettings", "UtilityAccountNumber", "300100200").get("PaymentConfig"));

        // Paperless billing off, saved; the dashboard starts again after the message.
        ((CheckBox) screen.findViewById(R.id.sw_papaerlessbill)).setChecked(false);
        screen = tap(screen, R.id.bt_submit);
        assertEquals("Your settings have been saved.", alertMessage());
        // The server row is checked while the alert is still open, so the save has already reached
        // the server by the time the message shows; paperless is stored as the string "False".
        assertEquals("False", server.store().row("accountSettings", "UtilityAccountNumber", "300100200").get("Paperless"));
        screen = ok(screen);
        // Confirming the message leaves settings and lands on Dashboard_Screen.
        assertEquals(Dashboard_Screen.class, screen.getClass());
    }

    @Test
    public void aViewOnlyUserSeesTheNotificationChannelsReadOnly() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openFromSideMenu("cdurand", "Printemps#2024", R.id.linear_layout_settings);
        screen = tap(screen, R.id.ll_outagelayout);
        // The fragment is looked up by this exact tag string, so it must be added under that tag.
        Fragment channels = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("Setting_Notifications_Fragment");
        assertTrue(channels instanceof Setting_Notifications_Fragment && channels.isVisible());
        // isShown is false when the button or any of its ancestors is not visible, so either form
        // of hiding passes.
        assertFalse(channels.getView().findViewById(R.id.bt_submit).isShown());
    }
}
