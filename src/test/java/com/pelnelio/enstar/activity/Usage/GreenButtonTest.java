package com.pelnelio.enstar.activity.Usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Green Button: a meter of the account is chosen and its usage over a period downloaded as a file. */
@RunWith(RobolectricTestRunner.class)
public class GreenButtonTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    @Test
    public void theChosenMetersUsageOfThePeriodIsDownloaded() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.startActivity(new Intent(dashboard, UsageGreenButtonWithMeterActivity.class));
        Activity green = AppStart.follow(dashboard, 10_000);

        ((TextView) green.findViewById(R.id.tv_from_date)).setText("01/01/2024");
        ((TextView) green.findViewById(R.id.tv_to_date)).setText("02/29/2024");
        green.findViewById(R.id.bt_export).performClick();
        assertTrue(AppStart.describe(green), AppStart.describe(green).contains("Please select a meter number."));
        AppTestSupport.pressOk();

        green.findViewById(R.id.ll_meterLayout).performClick();
        ListView meters = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, meters.getAdapter().getCount());
        meters.performItemClick(meters.getAdapter().getView(0, null, meters), 0, 0);
        assertEquals("E-4471001", ((TextView) green.findViewById(R.id.txtMeterTital)).getText().toString());
        green.findViewById(R.id.bt_export).performClick();
        AppStart.follow(green, 10_000);
        assertTrue(AppStart.describe(green), AppStart.describe(green).contains("Your usage data was downloaded. Do you want to e-mail it?"));

        String usage = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "SCM/temp.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(usage, usage.contains("meter E-4471001") && usage.contains("<espi:value>702</espi:value>") && usage.contains("<espi:value>655</espi:value>"));
        assertFalse(usage, usage.contains("<espi:value>611</espi:value>"));
    }
}
