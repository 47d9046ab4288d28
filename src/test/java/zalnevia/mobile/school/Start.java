/*
 * Walks the app from launch to the last screen it opens by itself, printing and picturing each
 * screen through Screens. The logo activity is built first, and the main looper is advanced 3
 * seconds so that delayed work due in that time runs. After that, each activity started by the
 * current one is built in turn until the current one starts nothing. On a guide screen with a
 * pager, the walk jumps to the last page and taps its bt button, which starts the following
 * screen.
 */
package zalnevia.mobile.school;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import zalnevia.mobile.school.ui.LogoActivity;

/**
 * The start, not a test (no *Test name, so plain "mvn test" skips it): {@code mvn -q test -Dtest=Start}.
 * Runs the launcher through the app's own flow (logo, guide on the first start, main screen),
 * prints what each screen shows and writes target/screen-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LogoActivity.class).setup().visible().get();
        Screens.show(screen, "1-logo");
        // Advances the paused main looper's clock by 3 s and runs every message that falls due in
        // that time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        int n = 2;
        // Screens.next consumes the started intent, so the loop ends once the current screen has
        // started nothing further.
        for (Activity next = Screens.next(screen); next != null; next = Screens.next(screen)) {
            screen = next;
            Screens.show(screen, n++ + "-" + screen.getClass().getSimpleName());
            ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
            // A prefix check on the simple name, so generated subclasses such as GuideActivity_
            // match too.
            if (pager != null && screen.getClass().getSimpleName().startsWith("Guide")) {
                // false switches pages without a smooth scroll, so the last page is current at
                // once.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                Screens.show(screen, n++ + "-guide-last");
                // Of the bt views on the pages, shown picks the one that is currently shown.
                Screens.shown(pager, R.id.bt).performClick();
            }
        }
    }
}
