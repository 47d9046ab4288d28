/*
 * Checks the launch flow and the main screen with Robolectric. It covers the guide on the first
 * start only, the side menu switching between knowledge, login and settings, the two-press back
 * exit, and the prompt when the connection is lost. The Backend rule is in place for every test.
 * launch repeats the launcher's path without making the logo visible, and Ui.main builds the main
 * screen directly.
 */
package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import zalnevia.mobile.school.ui.GuideActivity_;
import zalnevia.mobile.school.ui.LogoActivity;
import zalnevia.mobile.school.ui.MainActivity_;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public Backend backend = new Backend();

    private static Activity launch() {
        // No visible() here: only the intent that the logo starts is needed, not its views.
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Runs the logo's delayed work due within 3 s, which is when it starts the next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Null when the logo started nothing within that time.
        return Screens.next(logo);
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensTheMainScreenAndASecondStartSkipsIt() {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity_);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // Four pages, so index 3 is the last one.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        // Lets the page switch settle before the button on that page is searched for.
        ShadowLooper.idleMainLooper();
        Screens.shown(pager, R.id.bt).performClick();
        Activity main = Screens.next(guide);
        assertTrue(main instanceof MainActivity_);
        // The guide finishes itself when it hands over, so back does not return to it.
        assertTrue(guide.isFinishing());

        // The second launch is in the same test, so whatever the first run stored stays in effect
        // and the logo goes straight to the main screen.
        Activity again = launch();
        assertTrue(again instanceof MainActivity_);
    }

    @Test
    public void mainScreenShowsKnowledgeAndTheMenuOfThreeLeadsToLoginAndSettings() {
        MainActivity_ main = Ui.main();
        assertEquals("知识库", main.getSupportActionBar().getTitle());
        // Three items before login; Ui.loggedIn waits for the count to reach four.
        assertEquals(3, Ui.app().getMenuItems().size());
        Ui.menu(main, "登录");
        assertEquals("登录", main.getSupportActionBar().getTitle());
        assertTrue(main.findViewById(R.id.login).isShown());
        Ui.menu(main, "设置");
        assertEquals("设置", main.getSupportActionBar().getTitle());
        assertTrue(main.findViewById(R.id.push).isShown());
        // Switching pages hides the login page, so at most one of them is shown.
        assertFalse(main.findViewById(R.id.login).isShown());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity_ main = Ui.main();
        // The first press only arms the exit; the second comes with no clock advance in between,
        // so it falls inside the two-second window and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void losingTheNetworkPromptsAndItsButtonOpensTheSettings() {
        MainActivity_ main = Ui.main();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how ConnectivityManager reports that there is no connection.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast is delivered on the main looper, so it takes effect only after the looper
        // is idled.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The intent fired by the positive button is the one the activity started last.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, Shadows.shadowOf(main).getNextStartedActivity().getAction());
    }
}
