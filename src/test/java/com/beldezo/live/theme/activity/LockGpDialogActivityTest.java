/*
 * Checks LockGpDialogActivity's two timed closes by advancing the main looper's clock. A
 * finishAction broadcast closes it one second later; without one, it closes after five seconds.
 * Each test idles to 1 ms before the deadline, checks the activity is still open, then idles the
 * last millisecond.
 */
package com.beldezo.live.theme.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockGpDialogActivityTest {

    @Test
    public void closesOneSecondAfterTheFinishBroadcast() {
        LockGpDialogActivity activity = Robolectric.buildActivity(LockGpDialogActivity.class).create().get();

        activity.sendBroadcast(new Intent("finishAction"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(activity.isFinishing());
        // The single extra millisecond shows the deadline is exactly 1000 ms, not merely at least
        // 999.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesAfterFiveSecondsWithoutTheBroadcast() {
        LockGpDialogActivity activity = Robolectric.buildActivity(LockGpDialogActivity.class).create().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
    }
}
