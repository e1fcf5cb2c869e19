package com.pelnelio.enstar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.server.StandInServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Connect Me smart form after login: the topic's template, the profile's answers, the request sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SmartFormTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    private static EditText field(Activity form, int row) {
        RecyclerView fields = form.findViewById(R.id.rv_smart_form);
        return fields.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_field_value);
    }

    @Test
    public void theFirstTopicsFormIsFilledFromTheProfileAndSent() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        SmartFormActivity.startSmartFormActivity(dashboard, SmartFormFragment.Module.CONNECT_ME);
        Activity form = AppStart.follow(dashboard, 15_000);
        assertEquals(SmartFormActivity.class, form.getClass());
        assertEquals("Billing question", ((TextView) form.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals("jane.smith@mail.example", field(form, 0).getText().toString());

        field(form, 2).setText("Second bill this month");
        field(form, 3).setText("I was billed twice for April, please check.");
        form.findViewById(R.id.btn_submit).performClick();
        AppStart.follow(form, 10_000);
        assertTrue(AppStart.describe(form), AppStart.describe(form).contains("Your request number is 1001"));
        Map<String, Object> ticket = server.store().tickets().get(0);
        assertEquals("Billing question", ticket.get("Topic"));
        assertEquals("1001", ticket.get("UserID"));
        assertEquals("300100200", ticket.get("UtilityAccountNumber"));
        assertTrue(ticket.get("Response").toString(), ticket.get("Response").toString().contains("Second bill this month"));
    }
}
