/*
 * Replaces SystemClock.sleep, for every thread in the Robolectric run, with a real wall-clock wait
 * of one fortieth of the requested time. A thread that sleeps between checks therefore gives up
 * the CPU instead of spinning, while the test still runs quickly.
 */
package zalnevia.mobile.school;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Registered in robolectric.properties (shadows=...). The chat service's 40 s presence poll sleeps as on a
 * device, but 40 times shorter: Robolectric's own sleep only moves its clock, which makes the poll a busy loop.
 */
@Implements(SystemClock.class)
public class ShadowRealSleep extends ShadowPausedSystemClock {
    /** Like Android's, an interrupt does not cut the sleep short; it is only kept for the caller. */
    @Implementation
    protected static void sleep(long ms) {
        boolean interrupted = false;
        // ms / 40 is integer division before the scaling to nanoseconds: 40000 ms waits 1000 ms,
        // and anything under 40 ms does not wait at all.
        for (long end = System.nanoTime() + ms / 40 * 1000000; System.nanoTime() < end; ) {
            try {
                // Sleeps for the time still left, at least 1 ms; the loop repeats because an
                // interrupt ends Thread.sleep early.
                Thread.sleep(Math.max(1, (end - System.nanoTime()) / 1000000));
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }
}
