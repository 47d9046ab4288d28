/*
 * Checks the child health record screens reached from the class hub: the main record with the
 * child's name, age, history and portrait, a child with no history, and the growth and habits
 * screens where a month is picked. record() logs in, opens the hub, a class row's children and the
 * first child's 档案 item, and returns that screen; the growth and habits tests go one screen
 * further from it. Each test begins at a fresh Ui.main() and login.
 */
package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.actionbarsherlock.app.SherlockActivity;

import zalnevia.mobile.school.ui.MainActivity_;

@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {
    @Rule
    public Backend backend = new Backend();

    /** As the parent of 王小明 (CH01, class C01): 共育宝, the class row's 幼儿, the child's row 档案. */
    static Activity record() {
        // With no arguments, the record is opened by the parent's login from its first class row.
        return record("13900000001", 0);
    }

    /** The record of the first child of a class row, as this user opens it. */
    static Activity record(String phone, int classRow) {
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, phone, "123456");
        Ui.menu(main, "共育宝");
        Ui.rowItem((ListView) main.findViewById(R.id.class_lv), classRow, R.id.class_child);
        Activity children = Screens.next(main);
        // Always the first child of the chosen class.
        Ui.rowItem((ListView) children.findViewById(R.id.listView), 0, R.id.dangan);
        return Screens.next(children);
    }

    @Test
    public void theParentSeesTheChildsNameAgeAndHistory() {
        Activity record = record();
        Ui.waitFor("history", () -> Ui.text(record, R.id.hr_history_allergic_view).equals("青霉素过敏"));
        // The age is worked out from a fixed birth date to today: years followed by 岁, and months
        // with 个月 only when there are any, so 4 years and 0 months gives "4岁".
        Period age = Period.between(LocalDate.of(2021, 3, 1), LocalDate.now());
        assertEquals(age.getYears() + "岁" + (age.getMonths() > 0 ? age.getMonths() + "个月" : ""), Ui.text(record, R.id.hr_main_child_age));
        assertEquals("王小明", Ui.text(record, R.id.hr_main_child_name));
        assertEquals("无", Ui.text(record, R.id.hr_history_fhx_view));
        // The backend stores the version each request carried, keyed by path; the record request
        // must have sent the app's own version name.
        assertEquals(Ui.app().getVersionName(), backend.server.versions.get("haManage/queryEhrDocList"));
        ImageView portrait = (ImageView) record.findViewById(R.id.hr_main_portrait);
        // The portrait counts as loaded only once a bitmap of 64 px width is shown.
        Ui.waitFor("portrait", () -> portrait.getDrawable() instanceof BitmapDrawable // red.png (64 px) of the file server
                && ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void aChildWithoutAHistoryShowsNoneInEachSection() {
        Activity record = record("13800000001", 1); // the teacher's class C02: 李乐乐 has no health record
        Ui.waitFor("no history", () -> Ui.shows(record, "没有健康档案史！"));
        // Each of the three history sections shows 无.
        for (int id : new int[] {R.id.hr_history_anamnesis_view, R.id.hr_history_fhx_view, R.id.hr_history_allergic_view})
            assertEquals("无", Ui.text(record, id));
    }

    @Test
    public void growthShowsAPickedMonthsRecordAndSaysWhenAMonthHasNone() {
        Activity record = record();
        record.findViewById(R.id.hr_main_info).performClick();
        Activity growth = Screens.next(record);
        // The time view leaves its 选择月份 placeholder once a first month's record has loaded.
        Ui.waitFor("first month", () -> !Ui.text(growth, R.id.hr_info_set_time_view).equals("选择月份"));
        // 40 days is more than any month's length, so this day always falls in a month before the
        // current one.
        LocalDate day = LocalDate.now().minusDays(40);
        growth.findViewById(R.id.hr_info_set_time_view).performClick();
        Ui.pickDate(day);
        // The record's time view shows the picked day in ISO yyyy-MM-dd form, which
        // LocalDate.toString gives.
        Ui.waitFor("record", () -> Ui.text(growth, R.id.hr_info_time_view).equals(day.toString()));
        assertEquals(Arrays.asList("98.0", "15.2", "15.8"), Arrays.asList(Ui.text(growth, R.id.hr_info_height_view),
                Ui.text(growth, R.id.hr_info_weight_view), Ui.text(growth, R.id.hr_info_bmi_view)));
        // The same day a year earlier is expected to have no record; the message uses the year and
        // the month without zero padding, so month 3 reads "3月".
        LocalDate empty = day.minusYears(1);
        growth.findViewById(R.id.hr_info_set_time_view).performClick();
        Ui.pickDate(empty);
        Ui.waitFor("no record", () -> Ui.shows(growth, empty.getYear() + "年" + empty.getMonthValue() + "月没有幼儿生长发育档案！"));
    }

    @Test
    public void habitsShowThePickedMonthsRecordEachInItsTaggedView() {
        Activity record = record();
        record.findViewById(R.id.hr_main_customs).performClick();
        SherlockActivity habits = (SherlockActivity) Screens.next(record);
        // The title gets a date after the prefix once the first month's habits load.
        Ui.waitFor("first month", () -> String.valueOf(habits.getSupportActionBar().getTitle()).startsWith("生活习惯记录 "));
        LocalDate day = LocalDate.now().minusDays(40);
        Ui.option(habits, R.id.hr_menu_date, null);
        Ui.pickDate(day);
        Ui.waitFor("habits", () -> habits.getSupportActionBar().getTitle().equals("生活习惯记录 " + day));
        // The third view is expected empty for this month.
        assertEquals(Arrays.asList("一般", "蔬菜", ""), Arrays.asList(Ui.text(habits, R.id.hr_cus_like_sports_view),
                Ui.text(habits, R.id.hr_cus_foot_hobby_view), Ui.text(habits, R.id.hr_cus_angry_view)));
    }
}
