/*
 * Tests the life diary and ability evaluation screens as a teacher and as a parent: writing a
 * child's diary with a voice note, saving and submitting drafts for checked children in a batch,
 * reading a day picked in the calendar, writing an evaluation with a voice note and paging through
 * evaluations while playback fails. Before each test, device() mounts external storage, sets up
 * the microphone through Ui and makes every media source report 3000 ms. The helpers chain:
 * children logs in and opens the first class's children, childAction finds a child's row by text
 * and follows one of its actions, confirm presses the latest dialog's positive button, tap clicks
 * views by tag, and record long-presses and releases the record button.
 */
package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import zalnevia.mobile.school.adapter.ChildCheckAdapter;
import zalnevia.mobile.school.ui.MainActivity_;
import zalnevia.mobile.school.ui.homeschool.AbilityActivity_;
import zalnevia.mobile.school.ui.homeschool.AbilityEditActivity_;
import zalnevia.mobile.school.ui.homeschool.ChildLifeDiaryEditListActivity_;
import zalnevia.mobile.school.ui.homeschool.LifeDiaryActivityNew_;
import zalnevia.mobile.school.ui.homeschool.TeacherLifeDiaryEditActivity_;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * Tests also use backend.server directly, as a lock in the batch test.
     */
    @Rule
    public Backend backend = new Backend();

    /** The device stand-ins: an SD card, a microphone that delivers silence at its real pace, sounds of 3 s. */
    @Before
    public void device() {
        // Mounted, so code that checks the external storage state finds the storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Ui.microphone();
        // MediaInfo(3000, 0) gives every source a duration of 3000 ms and no preparation delay;
        // the forms then show a recording as 3".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Logs in and opens the children of the first class (共育宝, class row, 幼儿). */
    static Activity children(String phone) {
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, phone, "123456");
        Ui.menu(main, "共育宝");
        Ui.rowItem((ListView) main.findViewById(R.id.class_lv), 0, R.id.class_child);
        return Screens.next(main);
    }

    /** Taps an action (diary, ability ...) in the named child's row and follows it into the screen it opens. */
    static Activity childAction(Activity kids, String child, int action) {
        ListView list = (ListView) kids.findViewById(R.id.listView);
        // Waits until the first row has a diary_flag view, not merely until rows exist, so the
        // rows are bound with their per-child views before being searched.
        Ui.waitFor("children", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.diary_flag) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are picked by their text, so the order in which the children come back does not
            // matter.
            if (!Screens.texts(list.getChildAt(i)).contains(child)) continue;
            list.getChildAt(i).findViewById(R.id.menu_click).performClick();
            // Lets the opened menu show before its action button is clicked.
            ShadowLooper.idleMainLooper();
            list.getChildAt(i).findViewById(action).performClick();
            // The action may start its screen only after a backend answer, so the test waits until
            // an activity start is queued.
            Ui.waitFor("screen of " + child, () -> Shadows.shadowOf(kids).peekNextStartedActivity() != null);
            return Screens.next(kids);
        }
        // Only rows currently laid out are searched; the error lists their texts.
        throw new AssertionError("no row " + child + " in " + Screens.texts(list));
    }

    /**
     * Idles before reading the latest dialog so a dialog posted to the looper is already shown,
     * and again afterwards so the button's handler runs.
     */
    static void confirm() {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, String... tags) {
        // Choices are found by tag in the whole window; findViewWithTag returns the first match,
        // so each tag is meant to be unique on the screen.
        for (String tag : tags) activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    /** Holds the record button a moment and lets go. */
    static void record(View button) throws InterruptedException {
        // The long click starts recording; the 200 ms of real sleep lets the microphone deliver
        // samples at its own pace before the release.
        button.performLongClick();
        Thread.sleep(200);
        // The ACTION_UP event, with times and coordinates of 0, is the release the button reacts
        // to by ending the recording.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    static void waitShows(Activity activity, String text) {
        Ui.waitFor(text, () -> Ui.shows(activity, text));
    }

    /** The day page of a diary screen that shows this text. */
    static View page(Activity diary, String text) {
        ViewPager pager = (ViewPager) diary.findViewById(R.id.pager);
        // Only pages the pager has currently created are its children, so the page for a day must
        // be near the current one to be found.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (Screens.texts(pager.getChildAt(i)).contains(text)) return pager.getChildAt(i);
        throw new AssertionError("no page with " + text);
    }

    @Test
    public void teacherWritesOneChildsDiaryWithAVoiceNoteAndReadsItBack() throws Exception {
        Activity form = childAction(children("13800000001"), "王小明", R.id.diary);
        assertTrue(form instanceof TeacherLifeDiaryEditActivity_);
        // Saving with nothing chosen must be refused; the message expected is the first missing
        // choice, 请选择进餐.
        Ui.option(form, R.id.hr_menu_save, null);
        confirm();
        Screens.show(form, "form-refused");
        waitShows(form, "请选择进餐");

        tap(form, "愉快", "吃完", "充足", "正常", "未午睡", "跑步", "游戏", "感冒");
        // Choosing 未午睡 disables the nap time field.
        assertFalse(form.findViewById(R.id.tlde_noontime_snooze_time).isEnabled());
        record(form.findViewById(R.id.tlde_recording));
        // The 3" label follows from the 3000 ms duration set in device().
        assertEquals("3\"", Ui.text(form, R.id.tlde_recording_time));
        ((EditText) form.findViewById(R.id.tlde_remarks_content)).setText("午饭吃得很香");
        Ui.option(form, R.id.hr_menu_save, null);
        confirm();
        waitShows(form, "保存成功");
        // Clearing the crouton keeps the next wait for the same 保存成功 text from passing on the
        // first save's message.
        Crouton.cancelAllCroutons();
        tap(form, "感冒"); // unchecked again: the saved diary's health is the default 健康
        Ui.option(form, R.id.hr_menu_save, null);
        confirm();
        waitShows(form, "保存成功");

        Ui.option(form, R.id.hr_menu_view, null);
        Activity diary = Screens.next(form);
        assertTrue(diary instanceof LifeDiaryActivityNew_);
        Ui.waitFor("today's diary", () -> Ui.shows(diary, "午饭吃得很香"));
        Screens.show(diary, "diary-written");
        View today = page(diary, "午饭吃得很香");
        // The second save is the one read back, so its page must show the chosen items and the
        // default health and no 感冒.
        for (String t : new String[] { "愉快", "吃完", "充足", "正常", "未午睡", "游戏", "健康" }) assertTrue(t, Screens.texts(today).contains(t));
        assertFalse(Screens.texts(today).contains("感冒"));
        assertTrue(today.findViewById(R.id.voiceLayout).isShown());
    }

    static int icon(View image) {
        // Robolectric records the resource id a drawable was created from, so play and pause icons
        // compare against R.drawable ids.
        return Shadows.shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void teacherSavesDraftsForTheCheckedChildrenAndSubmitsThem() throws Exception {
        Activity kids = children("13800000001");
        // Menu id 0 with a title selects the option by its title.
        Ui.option(kids, 0, "批量填写生活日记");
        Activity batch;
        synchronized (backend.server) { // as on a device, the first frame (with the action bar's menu) comes before the answer
            batch = Screens.next(kids);
            // Idling 100 ms of looper time inside the lock runs the first frames while the answer
            // is still held back.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(batch instanceof ChildLifeDiaryEditListActivity_);
        ListView list = (ListView) batch.findViewById(R.id.hs_layout_child_lifediary_edit_child_list);
        Ui.waitFor("checked children", () -> list.getChildCount() == 2);
        // Two rows and one draft label: only the first child starts with a saved draft.
        assertEquals(Arrays.asList("王小明", "陈一一", "草稿"), Screens.texts(list));
        // a row that scrolls out is bound to the other child: neither child's choice changes
        ChildCheckAdapter children = (ChildCheckAdapter) list.getAdapter();
        // This click unchecks item 0; rebinding the same view for position 1 and back for 0 must
        // not pass that state on, so item 0 stays unchecked and item 1 checked.
        list.getChildAt(0).findViewById(R.id.hs_child_lifediary_edit_list_child_check).performClick();
        children.getView(1, list.getChildAt(0), list);
        children.getView(0, list.getChildAt(0), list);
        assertFalse(children.getItem(0).isSelect());
        assertTrue(children.getItem(1).isSelect());
        // Checks row 0 again so both children are checked as before.
        list.getChildAt(0).findViewById(R.id.hs_child_lifediary_edit_list_child_check).performClick();
        // Unchecking both rows makes the draft button refuse with the at-least-one-child message.
        for (int i = 0; i < 2; i++) list.getChildAt(i).findViewById(R.id.hs_child_lifediary_edit_list_child_check).performClick();
        batch.findViewById(R.id.hs_layout_child_lifediary_edit_manuscript_btn).performClick();
        waitShows(batch, "请选择至少选择一名幼儿!");
        // Both children are checked again before opening the draft form.
        for (int i = 0; i < 2; i++) list.getChildAt(i).findViewById(R.id.hs_child_lifediary_edit_list_child_check).performClick();
        batch.findViewById(R.id.hs_layout_child_lifediary_edit_manuscript_btn).performClick();
        Activity form = Screens.next(batch);
        assertTrue(Ui.shows(form, "小一班"));
        tap(form, "平静", "吃了一半", "一般", "无", "已午睡", "12:30-14:30", "做操");
        Ui.option(form, R.id.hr_menu_save, null);
        confirm();
        // The success dialog appears only after the save answer, so the wait also checks that it
        // is showing and carries the message.
        Ui.waitFor("drafts saved", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("草稿保存成功!"));
        confirm();
        // Confirming the success dialog finishes the form.
        assertTrue(form.isFinishing());
        // Robolectric does not deliver the finished form's result by itself, so the test hands
        // RESULT_OK back to batch, which then lists a draft under each child.
        Shadows.shadowOf(batch).receiveResult(form.getIntent(), Activity.RESULT_OK, form.getIntent());
        Ui.waitFor("two drafts", () -> Screens.texts(list).equals(Arrays.asList("王小明", "草稿", "陈一一", "草稿")));

        Ui.option(batch, R.id.hs_menu_child_lifediary_edit_save, null);
        confirm();
        // Submitting the checked drafts ends in a dialog that must say all of them were submitted.
        Ui.waitFor("submitted", () -> ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已选草稿全部提交成功!"));
        confirm();
        // After submission neither row shows a draft label.
        Ui.waitFor("no drafts left", () -> Screens.texts(list).equals(Arrays.asList("王小明", "陈一一")));
    }

    @Test
    public void parentReadsTheDiaryOfADayPickedInTheCalendarAndHearsItsVoiceNote() throws Exception {
        Activity diary = childAction(children("13900000001"), "王小明", R.id.diary);
        assertTrue(diary instanceof LifeDiaryActivityNew_);
        ViewPager pager = (ViewPager) diary.findViewById(R.id.pager);
        // Before any date is picked, the pager opens on item 6.
        assertEquals(6, pager.getCurrentItem());
        Ui.option(diary, R.id.calendar, null);
        CaldroidFragment calendar = (CaldroidFragment) ((FragmentActivity) diary).getSupportFragmentManager()
                .findFragmentByTag("CALDROID_DIALOG_FRAGMENT");
        // Picks the day 24 hours before now through the calendar dialog's listener.
        calendar.getCaldroidListener().onSelectDate(new Date(System.currentTimeMillis() - 86400000L), null);
        Ui.waitFor("yesterday's diary", () -> Ui.shows(diary, "今天很开心，和小朋友一起搭积木。"));
        Screens.show(diary, "diary-read");
        View day = page(diary, "今天很开心，和小朋友一起搭积木。");
        assertTrue(Screens.texts(day).containsAll(Arrays.asList("愉快", "吃完", "充足", "12:00-14:00")));
        day.findViewById(R.id.voicePlay).performClick();
        // Starting playback turns the button's icon into voice_pause.
        assertEquals(R.drawable.voice_pause, icon(day.findViewById(R.id.voicePlay)));
    }

    @Test
    public void teacherWritesAnAbilityEvaluationWithAVoiceNoteAndFindsItInTheHistory() throws Exception {
        Activity form = childAction(children("13800000001"), "王小明", R.id.ability);
        assertTrue(form instanceof AbilityEditActivity_);
        Ui.option(form, R.id.save, null);
        // Saving with nothing chosen is refused before any confirm dialog, with the interest
        // message.
        waitShows(form, "兴趣未选择");
        tap(form, "1101000101", "1101000104", "1101000503", "1101000202", "11010003000101", "11010003000201",
                "11010003000302", "1101000402", "1101000602");
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is collected, so each clip's player can be
        // singled out later.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> players.add(created));
        View voice = form.findViewById(R.id.ability_recording);
        record(voice);
        assertEquals("3\"", Ui.text(form, R.id.ability_recording_time));
        voice.performClick(); // plays the clip
        // The latest player created is the one for the first clip.
        MediaPlayer first = players.get(players.size() - 1);
        voice.performClick(); // pauses it
        record(voice); // a new clip: the next tap plays it, not the paused one
        voice.performClick();
        // The paused first player must be released, at END, while the newest one plays, STARTED.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(players.get(players.size() - 1)).getState());
        ((EditText) form.findViewById(R.id.ability_remarks_content)).setText("爱读绘本");
        Ui.option(form, R.id.save, null);
        confirm();
        // Success here is shown as a toast, not a crouton as in the diary form.
        Ui.waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Menu id 0 with the title 查看历史 opens the evaluation history.
        Ui.option(form, 0, "查看历史");
        Activity history = Screens.next(form);
        assertTrue(history instanceof AbilityActivity_);
        ListView list = (ListView) history.findViewById(R.id.ability_lv);
        Ui.waitFor("the evaluation", () -> list.getChildCount() == 1);
        Screens.show(history, "ability-written");
        // The history row shows the chosen items as text and the typed remark.
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("绘画,阅读", "合作游戏", "偶尔提问", "独立进餐", "能自理", "不熟练",
                "基本清楚", "一般", "爱读绘本")));
        assertTrue(list.getChildAt(0).findViewById(R.id.ability_voice).isShown());
    }

    @Test
    public void parentPagesThroughAbilityEvaluationsAndPlaysTheVoiceNoteUntilAPlaybackError() throws Exception {
        MediaPlayer[] player = new MediaPlayer[1];
        // ASSERT makes any call on the player in a state it does not allow fail the test with an
        // AssertionError, so the play and error paths must keep to the player's state rules.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> { // the phone's player, strict on its states
            player[0] = created;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
        Activity history = childAction(children("13900000001"), "王小明", R.id.ability);
        assertTrue(history instanceof AbilityActivity_);
        ListView list = (ListView) history.findViewById(R.id.ability_lv);
        Ui.waitFor("the latest evaluation", () -> list.getChildCount() == 1);
        assertTrue(Ui.shows(history, "语言表达进步明显。"));
        View play = list.getChildAt(0).findViewById(R.id.ability_voice_play);
        play.performClick();
        Ui.waitFor("playing", () -> icon(play) == R.drawable.voice_pause);
        // Reporting an unknown playback error must bring the icon back to voice_play.
        Shadows.shadowOf(player[0]).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(R.drawable.voice_play, icon(play));
        // more loads the next older evaluation into the same list, giving two items.
        list.getChildAt(0).findViewById(R.id.more).performClick();
        Ui.waitFor("the older one", () -> list.getAdapter().getCount() == 2 && Ui.shows(history, "适应良好，喜欢画画。"));
        // Asking for more from the last row finds nothing further: the toast says so and the count
        // stays 2.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.more).performClick();
        Ui.waitFor("the end", () -> "无更多内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());
        // the older evaluation's row, recycled for the latest, shows none of the older one's mood and eating
        View recycled = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        // Both mood and eat must come out empty after the rebind.
        assertEquals("", ((TextView) recycled.findViewById(R.id.mood)).getText() + "" + ((TextView) recycled.findViewById(R.id.eat)).getText());
    }
}
