/*
 * Drives the app under Robolectric through the class hub's screens against the Backend rule,
 * starting every test from a fresh Ui.main() and a phone login. The helpers build on one another:
 * hub logs in and returns the class list, classScreen follows a row's menu item into the next
 * activity, children waits for the two rows, sign opens a row's menu and reads its sign button,
 * and toggle flips that button through a confirmation dialog. The tests check that sign states
 * survive a rebuilt activity, that the class and school morning-check summaries lead to their
 * statistics screens, and that the calendar marks a child's check.
 */
package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import zalnevia.mobile.school.ui.MainActivity_;
import zalnevia.mobile.school.ui.homeschool.CalendarActivity_;
import zalnevia.mobile.school.ui.homeschool.ChildActivity_;
import zalnevia.mobile.school.ui.homeschool.ClassCheckActivity_;
import zalnevia.mobile.school.ui.homeschool.ClassStatisticsActivity_;
import zalnevia.mobile.school.ui.homeschool.SchoolCheckActivity_;
import zalnevia.mobile.school.ui.homeschool.SchoolStatisticsActivity_;

/** Class children, signing in/out, morning-check summaries, attendance statistics, the calendar. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own Backend object.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Computed once, when the class loads, in the JVM's default time zone; the school statistics
     * rows are expected to show this date in the same yyyy-MM-dd form.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Logs in, opens 共育宝 and returns its list of classes. */
    static ListView hub(MainActivity_ main, String phone) {
        // Every login in these tests uses the same password; only the phone number selects the
        // user and so the classes the hub lists.
        Ui.loggedIn(main, phone, "123456");
        Ui.menu(main, "共育宝");
        return (ListView) main.findViewById(R.id.class_lv);
    }

    /** The teacher's screen of the class in this row of the hub, opened by its menu item. */
    static Activity classScreen(int row, int item) {
        MainActivity_ main = Ui.main();
        // The row numbers index the hub's class list for this login, so row 1 is its second class.
        Ui.rowItem(hub(main, "13800000001"), row, item);
        return Screens.next(main);
    }

    /** The children of the class in this row, loaded with their states. */
    static ListView children(ChildActivity_ kids) {
        ListView list = (ListView) kids.findViewById(R.id.listView);
        // Waits for exactly two row views, so this helper fits only classes with two children.
        Ui.waitFor("children", () -> list.getChildCount() == 2);
        return list;
    }

    /** What the sign button of the child in this row offers, its menu opened. */
    static String sign(ListView list, int row) {
        View item = list.getChildAt(row);
        // The menu is clicked open only when child_menu is hidden, so a second call on the same
        // row, as toggle makes before and after its click, does not click menu_click again.
        if (!item.findViewById(R.id.child_menu).isShown()) item.findViewById(R.id.menu_click).performClick();
        // Runs the work posted to the main looper so the opened menu's views are in place before
        // the label is read.
        ShadowLooper.idleMainLooper();
        // The row is looked up again through the list instead of reusing item, so the label comes
        // from the list's current view for that row.
        return ((TextView) list.getChildAt(row).findViewById(R.id.hs_child_list_reg_and_dereg)).getText().toString();
    }

    @Test
    public void classChildrenShowEachChildWithTodaysSignState() {
        // Row 1 of the teacher's hub is the class whose two children have different sign states
        // today.
        ChildActivity_ kids = (ChildActivity_) classScreen(1, R.id.class_child);
        ListView list = children(kids);
        assertTrue(Ui.shows(kids, "中一班") && Ui.shows(kids, "李乐乐") && Ui.shows(kids, "赵天天"));
        assertEquals("签退", sign(list, 0)); // 李乐乐 signed in this morning
        assertEquals("签到", sign(list, 1)); // 赵天天 not yet
    }

    /** Taps the sign button of the row, confirms and waits for the new label. */
    static void toggle(ListView list, int row, String name, String now) {
        // The dialog's question names this current label as the action, so a child showing 签到 is
        // asked about with "进行签到操作?".
        String was = sign(list, row);
        list.getChildAt(row).findViewById(R.id.hs_child_list_reg_and_dereg).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("是否对中一班-" + name + "进行" + was + "操作?"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends only when the label equals now, the opposite of was; the first toggle
        // expects 签到 to become 签退.
        Ui.waitFor(now, () -> now.equals(sign(list, row)));
    }

    @Test
    public void teacherSignsOneChildInAndAnotherOutAndTheStatesStay() {
        ChildActivity_ kids = (ChildActivity_) classScreen(1, R.id.class_child);
        ListView list = children(kids);
        toggle(list, 1, "赵天天", "签退");
        toggle(list, 0, "李乐乐", "签到");
        // A fresh ChildActivity_ built from the same intent loads the children again, so the
        // labels below must come from the stored states and not from the views changed by toggle.
        ChildActivity_ again = Robolectric.buildActivity(ChildActivity_.class, kids.getIntent()).setup().visible().get();
        ListView reloaded = children(again);
        assertEquals("签到", sign(reloaded, 0));
        assertEquals("签退", sign(reloaded, 1));
    }

    @Test
    public void classSummaryCountsTodaysChecksAndItsAttendanceOpensTheClassStatistics() {
        Activity check = classScreen(1, R.id.morning_check);
        assertTrue(check instanceof ClassCheckActivity_);
        // The heading carries the class size, so waiting for "（2人）" means the counts have arrived.
        Ui.waitFor("counts", () -> Ui.shows(check, "中一班（2人）"));
        assertEquals("1", Ui.text(check, R.id.daishang));
        assertEquals("赵天天", Ui.text(check, R.id.ds_detail));
        assertEquals("1", Ui.text(check, R.id.guancha));
        assertEquals("李乐乐", Ui.text(check, R.id.gc_detail));
        assertEquals("1", Ui.text(check, R.id.chuqin));
        // Clicking the chuqin count is what opens the class statistics screen.
        check.findViewById(R.id.chuqin).performClick();
        Activity stats = Screens.next(check);
        assertTrue(stats instanceof ClassStatisticsActivity_);
        Ui.waitFor("statistics", () -> Ui.shows(stats, "中一班（2）"));
        assertEquals("1", Ui.text(stats, R.id.class_exist));
        assertEquals("1", Ui.text(stats, R.id.class_absent));

        // The Caldroid listener is called directly with a date instead of tapping a cell of the
        // calendar dialog.
        Ui.option(check, R.id.calendar, null); // yesterday: nobody of 中一班 came
        // 86,400,000 ms is 24 hours, so this is yesterday's date except close to a daylight-saving
        // change.
        Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
        ((CaldroidFragment) ((FragmentActivity) check).getSupportFragmentManager().findFragmentByTag("CALDROID_DIALOG_FRAGMENT"))
                .getCaldroidListener().onSelectDate(yesterday, null);
        // class_date must show the picked day in yyyy-MM-dd before the counts are read; then
        // daishang is expected to be 2 and chuqin 0, joined as "2 0".
        Ui.waitFor("yesterday", () -> Ui.text(check, R.id.class_date).equals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday)));
        assertEquals("2 0", Ui.text(check, R.id.daishang) + " " + Ui.text(check, R.id.chuqin));
    }

    @Test
    public void schoolSummaryListsEveryClassAndARowOpensTheSchoolStatistics() {
        MainActivity_ main = Ui.main();
        // This login's hub offers the school-wide check button instead of class rows.
        hub(main, "13800000003");
        main.findViewById(R.id.check).performClick();
        Activity check = Screens.next(main);
        assertTrue(check instanceof SchoolCheckActivity_);
        ListView rows = (ListView) check.findViewById(R.id.check_lv);
        // The adapter is set only once the answer arrives, so it is checked for null before its
        // count.
        Ui.waitFor("classes", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        // The row is built from the adapter, so its texts can be read even when that row has not
        // been laid out on screen.
        View third = row(rows, 2); // 大一班: nobody in today
        assertEquals("大一班（2人） 2 陈二二,孙悦 0", texts(third, R.id.class_name, R.id.daishang, R.id.ds_detail, R.id.chuqin));
        // Position 2 and id 0 go through the list's item click listener as a tap on that row
        // would.
        rows.performItemClick(third, 2, 0);
        Activity stats = Screens.next(check);
        assertTrue(stats instanceof SchoolStatisticsActivity_);
        ListView list = (ListView) stats.findViewById(R.id.statistics_lv);
        Ui.waitFor("statistics", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("小一班（2） " + TODAY + " 2 0", texts(row(list, 0), R.id.class_orgName, R.id.class_date, R.id.class_exist, R.id.class_absent));
        assertEquals("大一班（2） " + TODAY + " 0 2", texts(row(list, 2), R.id.class_orgName, R.id.class_date, R.id.class_exist, R.id.class_absent));
    }

    /** The texts of these views of a row, space-separated. */
    static String texts(View row, int... ids) {
        StringBuilder b = new StringBuilder();
        // A space goes in only once b holds text, so texts "A" and "B" give "A B"; if the first
        // text is empty, the second one gets no leading space either.
        for (int id : ids) b.append(b.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        return b.toString();
    }

    /** The row view the list's adapter makes for this position, shown or not. */
    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new view that is never attached to the
        // list.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void calendarOfASignedInChildMarksTodayAndListsItsCheck() {
        // Row 0 of the teacher's hub, then its first child's calendar item.
        ChildActivity_ kids = (ChildActivity_) classScreen(0, R.id.class_child);
        Ui.rowItem(children(kids), 0, R.id.calendar);
        Activity calendar = Screens.next(kids);
        assertTrue(calendar instanceof CalendarActivity_);
        Ui.waitFor("today's check", () -> Ui.shows(calendar, "体温：36.6℃"));
        assertTrue(Ui.shows(calendar, "晨检情况：健康"));
        CaldroidFragment month = (CaldroidFragment) ((FragmentActivity) calendar).getSupportFragmentManager().findFragmentById(R.id.calendar1);
        // Caldroid keys its background map by its own DateTime type, whose format pattern uses
        // uppercase tokens; a key formatted equal to TODAY means today is marked.
        assertTrue(month.getBackgroundForDateTimeMap().keySet().stream().anyMatch(d -> d.format("YYYY-MM-DD").equals(TODAY)));
    }
}
