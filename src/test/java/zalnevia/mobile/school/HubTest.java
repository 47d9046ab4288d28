package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import zalnevia.mobile.school.data.ChatMessageDao;
import zalnevia.mobile.school.model.ChatMessage;
import zalnevia.mobile.school.ui.MainActivity_;
import zalnevia.mobile.school.ui.homeschool.PublicMsgActivity_;
import zalnevia.mobile.school.ui.homeschool.ReleaseMsgActivity_;

@RunWith(RobolectricTestRunner.class)
public class HubTest {
    @Rule
    public Backend backend = new Backend();

    static MainActivity_ hub(String phone) {
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, phone, "123456");
        return main;
    }

    /** The texts of a list's rows (all rows laid out). */
    static List<String> rows(Activity a, int id) {
        ListView list = (ListView) a.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join("|", Screens.texts(list.getChildAt(i))));
        return out;
    }

    static View row(MainActivity_ main, String name) {
        ListView list = (ListView) main.findViewById(R.id.class_lv);
        for (int i = 0; i < list.getChildCount(); i++)
            if (Screens.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        throw new AssertionError("no class " + name + " in " + Screens.texts(list));
    }

    @Test
    public void hubListsTheTeachersClassesWithUnreadChatsAndEachRowsMenuOpensItsPages() {
        MainActivity_ main = hub("13800000001");
        assertEquals("共育宝", main.getSupportActionBar().getTitle());
        assertFalse(main.findViewById(R.id.check).isShown());
        assertTrue(main.findViewById(R.id.msg).isShown());
        ChatMessage m = new ChatMessage();
        m.setFromSubJid("13900000001");
        m.setContent("老师好");
        m.setTime("2026-12-01 10:00:00");
        m.setStatus(1);
        ChatMessageDao.getInstance(main).insertMessage(m);
        main.sendBroadcast(new Intent("school.action.newmessage"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows(main, R.id.class_lv).size());
        assertTrue(rows(main, R.id.class_lv).get(0), rows(main, R.id.class_lv).get(0).startsWith("小一班|1"));
        row(main, "中一班").findViewById(R.id.menu_click).performClick();
        ShadowLooper.idleMainLooper();
        row(main, "中一班").findViewById(R.id.public_msg).performClick();
        Activity release = Screens.next(main);
        assertTrue(release instanceof ReleaseMsgActivity_);
        assertEquals("C02", release.getIntent().getStringExtra("code"));
        assertEquals(1, release.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void aCookSeesNoClassList() {
        MainActivity_ main = hub("13800000005");
        assertFalse(main.findViewById(R.id.class_lv).isShown());
        assertFalse(main.findViewById(R.id.check).isShown());
    }

    @Test
    public void noticesShowTheSchoolsAndTheTeachersClassNoticesNewestFirst() {
        MainActivity_ main = hub("13800000001");
        main.findViewById(R.id.msg).performClick();
        Activity notices = Screens.next(main);
        assertTrue(notices instanceof PublicMsgActivity_);
        Ui.waitFor("notices", () -> !notices.findViewById(R.id.msg_pb).isShown());
        List<String> rows = rows(notices, R.id.msg_lv);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("小一班亲子活动"));
        assertTrue(rows.get(2), rows.get(2).contains("元旦放假通知"));
    }
}
