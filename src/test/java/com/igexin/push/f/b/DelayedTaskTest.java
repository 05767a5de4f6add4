/*
 * Creates an anonymous g_2 whose start time is ten seconds ahead, with 500 as its other argument.
 * The main looper's clock is then advanced to show that d_ has not run at 9 s but has run exactly
 * once by 11 s.
 */
package com.igexin.push.f.b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The push SDK's delayed task runs its work once, when its delay, counted from its start time, is over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelayedTaskTest {
    int runs;

    @Test
    public void runsWhenDelayFromStartIsOver() {
        // Nothing starts the object after it is built, so the assertions expect the constructor
        // itself to have queued the work.
        new g_2(System.currentTimeMillis() + 10_000, 500) {
            @Override
            public void d_() {
                runs++;
            }
        };

        // idleFor advances Robolectric's looper clock, so the test does not spend ten real
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_000));
        assertEquals(0, runs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000));
        assertEquals(1, runs);
    }
}
