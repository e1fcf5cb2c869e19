package com.pelnelio.enstar.Notification.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.StandInServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Notifications from the dashboard: the inbox, reading a message (now read), replying to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class NotificationTest {

    /**
     * Started in openInbox, so it stays null when a test fails before opening the inbox.
     */
    private StandInServer server;

    /**
     * Stops the server so the next test's openInbox can start one on the same port.
     */
    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** Logs in as jsmith and opens the inbox from its dashboard tile. */
    private Activity openInbox() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        // The inbox tile sits at adapter position 5 of the dashboard grid. The view holder is null
        // if that row isn't laid out.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        return AppStart.follow(dashboard, 10_000);
    }

    @Test
    public void aMessageOfTheInboxIsReadAndAnswered() throws Exception {
        Activity inbox = openInbox();

        assertEquals(Notification_Screen.class, inbox.getClass());
        String screen = AppStart.describe(inbox);
        // Newest first.
        assertTrue(screen, screen.indexOf("Planned water work") < screen.indexOf("Your April bill is ready"));
        // This message is only checked to be in the list, not for its place in the order.
        assertTrue(screen, screen.contains("Possible leak at 12 Maple Avenue"));

        ListView list = inbox.findViewById(R.id.lv_inbox);
        // Row 0 is the newest message, which the server holds as MessageId 7002.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppStart.follow(inbox, 10_000);
        screen = AppStart.describe(inbox);
        assertTrue(screen, screen.contains("Water service on Lake Road will be off on June 3 from 9 am to 1 pm."));
        // This same map is read again after the reply is sent, so the test relies on the store
        // updating this row in place.
        Map<String, Object> message = server.store().row("notifications", "MessageId", "7002");
        assertEquals(true, message.get("Read"));

        // Reply all opens the reply form inside the same inbox activity.
        inbox.findViewById(R.id.iv_replyall).performClick();
        AppStart.follow(inbox, 10_000);
        ((EditText) inbox.findViewById(R.id.et_message)).setText("Thank you, I will be away that day.");
        inbox.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(inbox, 10_000);

        assertTrue(AppStart.describe(inbox), AppStart.describe(inbox).contains("Message sent"));
        // Exactly one reply is expected, with the body as typed.
        List<Object> replies = Json.arr(message.get("Replies"));
        assertEquals(1, replies.size());
        assertEquals("Thank you, I will be away that day.", Json.obj(replies.get(0)).get("Body"));
    }

    @Test
    public void theMessageReachedWithNextIsTheOneTrashed() throws Exception {
        Activity inbox = openInbox();
        ListView list = inbox.findViewById(R.id.lv_inbox);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppStart.follow(inbox, 10_000);
        assertTrue(AppStart.describe(inbox), AppStart.describe(inbox).contains("Water service on Lake Road"));

        // Next moves to another message, so the water work text has to be gone from the screen.
        inbox.findViewById(R.id.iv_next).performClick();
        AppStart.follow(inbox, 10_000);
        // The screen is captured before the trash, so it still shows the message that was reached
        // with Next.
        String screen = AppStart.describe(inbox);
        assertTrue(screen, !screen.contains("Water service on Lake Road"));
        inbox.findViewById(R.id.iv_trash).performClick();
        AppTestSupport.pressOk();
        AppStart.follow(inbox, 10_000);

        // The message opened first is still not trashed, so the trash applied to the message
        // reached with Next.
        assertEquals(false, server.store().row("notifications", "MessageId", "7002").get("Trashed"));
        int trashed = 0;
        // Exactly one of the other messages should be trashed, and its body must be the one that
        // was showing when trash was pressed.
        for (String id : new String[]{"7001", "7004", "7005", "7006", "7007"}) {
            Map<String, Object> m = server.store().row("notifications", "MessageId", id);
            if (Boolean.TRUE.equals(m.get("Trashed"))) {
                trashed++;
                assertTrue(screen, screen.contains((String) m.get("Body")));
            }
        }
        assertEquals(1, trashed);
    }

    /** Trashing a message that the server no longer has shows the server's answer, not that it was trashed. */
    @Test
    public void aTrashTheServerRefusesIsNotShownAsDone() throws Exception {
        Activity inbox = openInbox();
        ListView list = inbox.findViewById(R.id.lv_inbox);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppStart.follow(inbox, 10_000);
        // The message is marked deleted on the server after it was opened, so the trash request
        // that follows refers to a message the server no longer has.
        server.store().row("notifications", "MessageId", "7002").put("Deleted", true);

        inbox.findViewById(R.id.iv_trash).performClick();
        AppTestSupport.pressOk();
        AppStart.follow(inbox, 10_000);

        // The message shown comes from the server's answer.
        TextView shown = AppTestSupport.dialog().findViewById(android.R.id.message);
        assertEquals("This message no longer exists.", shown.getText().toString());
    }
}
