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
    @Implementation
    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms / 40);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
