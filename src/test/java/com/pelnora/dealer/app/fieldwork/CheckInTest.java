package com.pelnora.dealer.app.fieldwork;

import static org.junit.Assert.assertEquals;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ServerStandIn;

/** Job 34: an adhoc check-in from the attendance screen needs a location fix (none comes without Google's map). */
@RunWith(AndroidJUnit4.class)
public class CheckInTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void adhocCheckInWithoutALocationFixIsRefused() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(1, 3);
        Field.see(pelnora, "Pre planned call plan");
        Field.tap(pelnora, "Pre planned call plan");
        Field.see(pelnora, "Mark my location");
        Field.tap(pelnora, "Mark my location");
        assertEquals("Your location is not found yet. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ServerStandIn.last("getAssignedEventsByHotSpot"));
    }
}
