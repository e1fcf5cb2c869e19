/*
 * Checks the service tracking list after a login through AppTestSupport. ServiceTrackActivity is
 * started from the dashboard, and the texts shown in its RecyclerView rows are compared with the
 * user's requests kept by StandInServer.
 */
package com.pelnelio.enstar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service tracking list: the user's requests, newest first, with their number and status. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTrackTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    @Test
    public void theUsersRequestsAreListedWithTheirStatus() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.startActivity(new Intent(dashboard, ServiceTrackActivity.class));
        Activity track = AppStart.follow(dashboard, 10_000);
        RecyclerView list = track.findViewById(R.id.recyServiceTrack);
        // The adapter holds three items, but the first request is read at position 1, not 0.
        assertEquals(3, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition only returns rows that are laid out. That is why the
        // list is scrolled, and given time to lay out, before position 2 is read.
        String first = AppStart.visibleTexts(list.findViewHolderForAdapterPosition(1).itemView).toString();
        assertTrue(first, first.contains("Meter replacement") && first.contains("#SR-2041") && first.contains("In progress") && first.contains("04/02/2024"));
        list.scrollToPosition(2);
        AppStart.follow(track, 2_000);
        String second = AppStart.visibleTexts(list.findViewHolderForAdapterPosition(2).itemView).toString();
        assertTrue(second, second.contains("Leak at the street valve") && second.contains("Completed"));
    }
}
