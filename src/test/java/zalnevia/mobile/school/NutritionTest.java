/*
 * Tests the week's nutrition plan reached from the hub: one ViewPager page per day with its meals,
 * jumping to a date, and the photo feedback of a day. Phone 13800000004 can add photos, delete
 * them and commit them. The album is faked: album taps a photo slot, picks 相册 and returns the pick
 * request, and photo writes a one-colour PNG to hand back as the result. page must be called
 * before reading a day, because it waits until that fragment's meals have loaded. Native graphics
 * mode makes bitmaps hold real pixels, so sent can read each photo's colour.
 */
package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jess.ui.TwoWayGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.Arrays;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import zalnevia.mobile.school.ui.MainActivity_;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NutritionTest {
    @Rule
    public Backend backend = new Backend();

    /** Taps the hub's 营养计划 button: the week plan. */
    static Activity plan(MainActivity_ main) {
        // The nutr button on the hub page starts the plan screen.
        main.findViewById(R.id.nutr).performClick();
        return Screens.next(main);
    }

    /** Page i of the week once its meals have come. */
    static View page(Activity plan, int i) {
        ViewPager pager = (ViewPager) plan.findViewById(R.id.pager);
        // instantiateItem returns the fragment for page i, creating it if needed; its view exists
        // only once attached, so both the view and the hidden progress bar are awaited.
        Fragment f = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, i);
        Ui.waitFor("meals of page " + i, () -> f.getView() != null && !f.getView().findViewById(R.id.progressBar).isShown());
        return f.getView();
    }

    /** Logs in and opens 共育宝. */
    static MainActivity_ hub(String phone) {
        // Unlike the hub helper in HubTest, this one also switches to the 共育宝 page, where the nutr
        // button is tapped.
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, phone, "123456");
        Ui.menu(main, "共育宝");
        return main;
    }

    @Test
    public void aTeacherReadsTodaysMealsThenPicksADayOfNextWeekAndReadsItsMeals() {
        Activity plan = plan(hub("13800000001"));
        ViewPager pager = (ViewPager) plan.findViewById(R.id.pager);
        // Seven pages, one for each day of the week, with the current item on today.
        assertEquals(7, pager.getAdapter().getCount());
        int today = pager.getCurrentItem();
        // The texts are flattened, each meal name followed by its dishes in order.
        assertEquals(Arrays.asList("早餐", "小米粥", "鸡蛋", "花卷", "早点", "牛奶", "饼干", "午餐", "米饭", "番茄炒蛋", "清炒西兰花",
                "紫菜汤", "午点", "苹果", "晚餐", "面条", "青菜"), Screens.texts(page(plan, today).findViewById(R.id.meal_lv)));
        LocalDate next = LocalDate.now().plusDays(7);
        // The calendar option opens a date picker; the date chosen is the same weekday one week
        // later.
        Ui.option(plan, R.id.calendar, null);
        Ui.pickDate(next);
        // The pager keeps its index, so the same page shows the other week's day; there 早餐 and 晚餐
        // list no dishes.
        assertEquals(today, pager.getCurrentItem());
        assertEquals(Arrays.asList("早餐", "午餐", "饺子", "鱼丸汤", "午点", "晚餐"),
                Screens.texts(page(plan, today).findViewById(R.id.meal_lv)));
    }

    /** The bitmaps the grid of sent photos shows, once all have arrived. */
    static int[] sent(View page, int count) {
        TwoWayGridView grid = (TwoWayGridView) page.findViewById(R.id.feedback_gv);
        int[] colors = new int[count];
        // Each attempt builds fresh cells with getView and a null convert view, then idles the
        // looper so that image loads posted to it can finish. colors is overwritten on every pass,
        // so only the last, successful pass is returned.
        Ui.waitFor(count + " sent photos", () -> {
            if (grid.getAdapter() == null || grid.getAdapter().getCount() != count) return false;
            for (int i = 0; i < count; i++) {
                ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.gallery_item);
                ShadowLooper.idleMainLooper();
                if (!(cell.getDrawable() instanceof BitmapDrawable)) return false;
                colors[i] = ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0);
            }
            return true;
        });
        return colors;
    }

    /** A photo file of one colour, as the album hands it back. */
    static Intent photo(Activity plan, int color) throws Exception {
        File file = File.createTempFile("meal", ".png", plan.getCacheDir());
        // A 40 by 30 bitmap of one colour; PNG keeps the colour exactly.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries nothing but the file's Uri.
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Taps a photo slot of the page and chooses 相册: the album's request. */
    static ShadowActivity.IntentForResult album(Activity plan, View page, int slot) {
        // The slot opens a dialog whose negative button chooses the album; the looper is idled
        // before and after the click.
        page.findViewById(slot).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 相册
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick;
        // Requests started earlier are skipped until the ACTION_PICK one, whose requestCode tells
        // the screen which slot asked.
        do pick = Shadows.shadowOf(plan).getNextStartedActivityForResult(); // the album, after the screen's own start
        while (!Intent.ACTION_PICK.equals(pick.intent.getAction()));
        return pick;
    }

    @Test
    public void aPhotoThatReturnsToAPlanRebuiltMeanwhileLandsInTheSlotThatAskedForIt() throws Exception {
        Activity plan = plan(hub("13800000004"));
        // The pick is started from slot p_3 on today's page.
        ShadowActivity.IntentForResult pick = album(plan, page(plan, ((ViewPager) plan.findViewById(R.id.pager)).getCurrentItem()), R.id.p_3);
        Bundle state = new Bundle(); // the album pushed the plan out of memory
        // The saved state goes into a new instance built from the same intent, as when the system
        // recreates an activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(plan, state);
        Activity rebuilt = Robolectric.buildActivity(plan.getClass(), plan.getIntent()).setup(state).visible().get();
        View today = page(rebuilt, ((ViewPager) rebuilt.findViewById(R.id.pager)).getCurrentItem());
        // The result reaches the rebuilt screen with the old request code; p_3's delete button
        // showing proves the slot was recovered.
        Shadows.shadowOf(rebuilt).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, photo(rebuilt, Color.RED));
        ShadowLooper.idleMainLooper();
        assertTrue(today.findViewById(R.id.p_3_delete).isShown());
    }

    @Test
    public void theDoctorAddsTwoPhotosToTodayDeletesOneCommitsAndSeesTheSentOneOnReopening() throws Exception {
        MainActivity_ main = hub("13800000004");
        Activity plan = plan(main);
        View today = page(plan, ((ViewPager) plan.findViewById(R.id.pager)).getCurrentItem());
        // pic_fb is shown for this account, and one photo was sent before the test.
        assertTrue(today.findViewById(R.id.pic_fb).isShown());
        assertEquals(1, sent(today, 1).length);
        // Committing with no new photos is refused.
        today.findViewById(R.id.p_commit).performClick();
        Ui.waitFor("refusal", () -> Ui.shows(plan, "请添加照片"));
        // Red goes to p_1 and yellow to p_2, each delivered through receiveResult against the
        // intent its pick started.
        for (int slot : new int[] {R.id.p_1, R.id.p_2})
            Shadows.shadowOf(plan).receiveResult(album(plan, today, slot).intent, Activity.RESULT_OK,
                    photo(plan, slot == R.id.p_1 ? Color.RED : Color.YELLOW));
        assertTrue(today.findViewById(R.id.p_1_delete).isShown() && today.findViewById(R.id.p_2_delete).isShown());
        // Deleting p_1 hides its delete button, so the commit sends only the yellow photo.
        today.findViewById(R.id.p_1_delete).performClick();
        assertFalse(today.findViewById(R.id.p_1_delete).isShown());
        today.findViewById(R.id.p_commit).performClick();
        Ui.waitFor("upload", () -> Ui.shows(plan, "上传成功！"));
        plan.finish();
        Activity again = plan(main);
        // On reopening there are two sent photos, the earlier one and the new one.
        int[] colors = sent(page(again, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem()), 2);
        // The OR sets the alpha byte, so only the RGB of the second cell is compared with yellow.
        assertEquals(Color.YELLOW, colors[1] | 0xff000000);
    }
}
