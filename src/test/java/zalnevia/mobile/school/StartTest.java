package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import zalnevia.mobile.school.ui.GuideActivity_;
import zalnevia.mobile.school.ui.LogoActivity;
import zalnevia.mobile.school.ui.MainActivity_;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public Backend backend = new Backend();

    private static Activity launch() {
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Screens.next(logo);
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensTheMainScreenAndASecondStartSkipsIt() {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity_);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        View enter = null;
        for (View v : visible(pager, R.id.bt)) enter = v;
        enter.performClick();
        Activity main = Screens.next(guide);
        assertTrue(main instanceof MainActivity_);
        assertTrue(guide.isFinishing());

        Activity again = launch();
        assertTrue(again instanceof MainActivity_);
    }

    private static java.util.List<View> visible(android.view.ViewGroup root, int id) {
        java.util.List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View page = root.getChildAt(i);
            View v = page.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE && v.isShown()) out.add(v);
        }
        return out;
    }

    @Test
    public void mainScreenShowsKnowledgeAndTheMenuOfThreeLeadsToLoginAndSettings() {
        MainActivity_ main = Ui.main();
        assertEquals("知识库", main.getSupportActionBar().getTitle());
        assertEquals(3, Ui.app().getMenuItems().size());
        Ui.menu(main, "登录");
        assertEquals("登录", main.getSupportActionBar().getTitle());
        assertTrue(main.findViewById(R.id.login).isShown());
        Ui.menu(main, "设置");
        assertEquals("设置", main.getSupportActionBar().getTitle());
        assertTrue(main.findViewById(R.id.push).isShown());
        assertNull(main.findViewById(R.id.login) != null && main.findViewById(R.id.login).isShown() ? "login shown" : null);
    }
}
