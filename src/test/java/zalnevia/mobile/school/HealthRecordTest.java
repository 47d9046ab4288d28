package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import zalnevia.mobile.school.ui.MainActivity_;

@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {
    @Rule
    public Backend backend = new Backend();

    static Activity record() throws Exception {
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, "13900000001", "123456");
        Ui.menu(main, "共育宝");
        ListView rows = (ListView) main.findViewById(R.id.class_lv);
        ShadowLooper.idleMainLooper();
        Screens.show(main, "hr-hub");
        rows.getChildAt(0).findViewById(R.id.menu_click).performClick();
        ShadowLooper.idleMainLooper();
        rows.getChildAt(0).findViewById(R.id.class_child).performClick();
        Activity children = Screens.next(main);
        ListView list = (ListView) children.findViewById(R.id.listView);
        Ui.waitFor("children", () -> list.getChildCount() > 0);
        Screens.show(children, "hr-children");
        list.getChildAt(0).findViewById(R.id.menu_click).performClick();
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).findViewById(R.id.dangan).performClick();
        return Screens.next(children);
    }

    @Test
    public void history() throws Exception {
        ShadowLog.stream = System.out;
        Activity rec = record();
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
        Screens.show(rec, "hr-history");
        rec.findViewById(R.id.hr_main_info).performClick();
        Activity info = Screens.next(rec);
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
        Screens.show(info, "hr-info");
        rec.findViewById(R.id.hr_main_customs).performClick();
        Activity cus = Screens.next(rec);
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
        Screens.show(cus, "hr-customs");
    }
}
