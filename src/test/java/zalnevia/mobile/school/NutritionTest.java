package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zalnevia.mobile.school.ui.MainActivity_;
import zalnevia.mobile.school.ui.homeschool.NextPlanActivity_;

@RunWith(RobolectricTestRunner.class)
public class NutritionTest {
    @Rule
    public Backend backend = new Backend();

    static NextPlanActivity_ plan(String phone) {
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, phone, "123456");
        Ui.menu(main, "共育宝");
        main.findViewById(R.id.nutr).performClick();
        return (NextPlanActivity_) Screens.next(main);
    }

    @Test
    public void weekPlan() throws Exception {
        ShadowLog.stream = System.out;
        long t0=System.currentTimeMillis();
        NextPlanActivity_ plan = plan("13800000001");
        System.out.println("T plan " + (System.currentTimeMillis()-t0));
        ViewPager pager = (ViewPager) plan.findViewById(R.id.pager);
        for (int i=0;i<5;i++){ org.robolectric.shadows.ShadowLooper.idleMainLooper(); System.out.println("T idle " + (System.currentTimeMillis()-t0));}
        Screens.show(plan, "nut-week");
        System.out.println("T show " + (System.currentTimeMillis()-t0));
    }
}
