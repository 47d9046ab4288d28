/*
 * Tests the class photo album reached from a class row's menu on the hub, as a teacher and as a
 * parent. album logs in lazily as the current phone, once per test, and builds the album activity
 * from the intent main started; it returns the controller so tests can pause and resume it to
 * reload. grid waits until the grid shows exactly the expected colours in order, read from each
 * picture's top-left pixel and compared by near. Uploading feeds one-colour PNGs through the album
 * picker, and deleting uses long-press selection.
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
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zalnevia.mobile.school.ui.MainActivity_;
import zalnevia.mobile.school.ui.homeschool.ClassPictureActivity_;
import zalnevia.mobile.school.ui.homeschool.PictureActivity_;
import zalnevia.mobile.school.ui.homeschool.UploadPictureActivity_;
import zalnevia.mobile.school.util.FileHelper;

/** Class photos of teacher 13800000001: C01 holds blue.png (newest) and green.png, C02 none. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
    /**
     * The top-left colours of the two pictures of the first class; grid compares them through
     * near, while the full-size view compares them exactly.
     */
    static final int BLUE = 0xffc8d7fa, GREEN = 0xffc8f0d2;

    @Rule
    public Backend backend = new Backend();

    /**
     * Created by the first album call and reused by later calls; because each test runs on a new
     * instance, every test logs in again.
     */
    MainActivity_ main;
    /**
     * Read only when main is first built, so it must be set before the first album call.
     */
    String phone = "13800000001";

    /** As this.phone: 共育宝, opens the menu of the class row and taps 班级照片. */
    ActivityController<ClassPictureActivity_> album(int row) {
        if (main == null) {
            main = Ui.main();
            Ui.loggedIn(main, phone, "123456");
            Ui.menu(main, "共育宝");
        }
        ListView rows = (ListView) main.findViewById(R.id.class_lv);
        // row is the index among laid-out children; the menu is opened and the looper idled before
        // its 班级照片 button exists.
        rows.getChildAt(row).findViewById(R.id.menu_click).performClick();
        ShadowLooper.idleMainLooper();
        rows.getChildAt(row).findViewById(R.id.class_picture).performClick();
        // The intent main started is taken from the shadow's queue and used to build the album
        // activity, which is made visible so isShown checks work.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ClassPictureActivity_.class, intent).setup().visible();
    }

    /** The album's grid once it shows pictures of these colours, loaded from the file server. */
    static GridView grid(Activity album, int... colors) {
        GridView grid = (GridView) album.findViewById(R.id.class_gv);
        Ui.waitFor(colors.length + " pictures", () -> {
            // The grid must be shown and hold exactly as many children as there are colours, each
            // matching in order.
            if (!grid.isShown() || grid.getChildCount() != colors.length) return false;
            for (int i = 0; i < colors.length; i++)
                if (!near(colors[i], color(grid.getChildAt(i).findViewById(R.id.gallery_item)))) return false;
            return true;
        });
        return grid;
    }

    /** The colour an image view shows at its top left corner. */
    static int color(View v) {
        ImageView image = (ImageView) v;
        // Returns 0 while no bitmap is set, which is far from every colour these tests expect, so
        // grid keeps waiting.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /** Equal but for JPEG's rounding. */
    static boolean near(int a, int b) {
        // Sums the absolute red, green and blue differences, ignoring alpha: channels off by 10, 8
        // and 5 sum to 23 and pass, while 8, 8 and 8 sum to 24 and fail.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }

    static void button(int which) {
        // Idles so that the dialog is shown before its button is clicked, then idles again so the
        // work started by the click runs.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void albumShowsTheClassPicturesFromTheFileServerNewestFirstAndAnEmptyClassSaysSo() {
        // The first class shows BLUE before GREEN, newest first; the second class has none, so
        // no_pic appears.
        grid(album(0).get(), BLUE, GREEN);
        Activity empty = album(1).get();
        Ui.waitFor("no pictures", () -> empty.findViewById(R.id.no_pic).isShown());
    }

    @Test
    public void tappingAPictureShowsItFullSizeAndSaveWritesItToThePhotoFolder() throws Exception {
        Activity album = album(0).get();
        GridView grid = grid(album, BLUE, GREEN);
        // Opening the second picture shows the indicator 2/2, and the second pager page holds
        // GREEN once loaded.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Activity picture = Screens.next(album);
        assertTrue(picture instanceof PictureActivity_);
        assertEquals("2/2", Ui.text(picture, R.id.pageIndicator));
        ViewGroup pager = (ViewGroup) picture.findViewById(R.id.viewPager);
        Ui.waitFor("full size", () -> pager.getChildCount() == 2 && color(pager.getChildAt(1)) == GREEN);
        // External storage is marked mounted so that saving writes a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Ui.tap(picture, "保存");
        Ui.waitFor("saved", () -> Ui.shows(picture, "保存成功,请在相册中查看。"));
        // The saved file keeps the server's name and lands in FileHelper's photo folder.
        assertTrue(new File(FileHelper.getPhotoDir(), "green.png").length() > 0);
    }

    @Test
    public void aTeacherUploadsTwoPicturesFromTheAlbumPickerAndSeesThemInTheAlbum() throws Exception {
        // The controller is kept so the album can be paused and resumed to reload after the
        // upload.
        ActivityController<ClassPictureActivity_> album = album(0);
        grid(album.get(), BLUE, GREEN);
        Ui.tap(album.get(), "上传照片");
        Activity upload = Screens.next(album.get());
        assertTrue(upload instanceof UploadPictureActivity_);
        // Submitting with no pictures is refused at once.
        Ui.tap(upload, "提交");
        assertTrue(Ui.shows(upload, "没有添加照片"));
        GridView cells = (GridView) upload.findViewById(R.id.picture_gv);
        for (int color : new int[] {Color.RED, Color.YELLOW}) {
            // The last cell is the add cell; each pick inserts a picture before it, so two picks
            // leave three cells.
            int add = cells.getChildCount() - 1;
            cells.performItemClick(cells.getChildAt(add), add, add);
            button(DialogInterface.BUTTON_NEGATIVE); // 相册
            File file = File.createTempFile("pick", ".png", upload.getCacheDir());
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The picker's request is answered with the PNG's Uri, and idling lets the screen add
            // the new cell.
            Intent pick = Shadows.shadowOf(upload).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, cells.getChildCount());
        Ui.tap(upload, "提交");
        // The confirm dialog's negative button carries 确定, per the comment.
        button(DialogInterface.BUTTON_NEGATIVE); // 确定
        Ui.waitFor("upload", () -> Ui.shows(upload, "上传成功！"));
        // The backend records the app version sent with the upload to that endpoint.
        assertEquals(Ui.app().getVersionName(), backend.server.versions.get("userManage/SingleFileUploadZoom"));
        upload.finish();
        album.pause().resume();
        // After reloading, the two uploaded pictures come first, red then yellow, ahead of BLUE
        // and GREEN.
        grid(album.get(), Color.RED, Color.YELLOW, BLUE, GREEN);
    }

    @Test
    public void aLongPressSelectsAPictureAndDeleteRemovesIt() {
        ActivityController<ClassPictureActivity_> album = album(0);
        GridView grid = grid(album.get(), BLUE, GREEN);
        // The long press is invoked through the listener directly, and the checkbox of the first
        // picture shows that it was selected.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(grid.getChildAt(0).findViewById(R.id.picture_ck).isShown());
        Ui.tap(album.get(), "删除");
        Ui.waitFor("deleted", () -> "删除照片成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Only GREEN remains, both at once and after a reload, so the picture was deleted on the
        // server too.
        grid(album.get(), GREEN);
        album.pause().resume();
        grid(album.get(), GREEN);
    }

    @Test
    public void aParentSeesTheAlbumButCanNeitherUploadNorDelete() {
        // The parent's phone, set before the first album call so that the login uses it.
        phone = "13900000001"; // 王小明 of C01
        ClassPictureActivity_ album = album(0).get();
        GridView grid = grid(album, BLUE, GREEN);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        // For a parent a long press selects nothing, and no delete or upload control is labelled
        // anywhere on the screen.
        assertFalse(grid.getChildAt(0).findViewById(R.id.picture_ck).isShown());
        View decor = album.getWindow().getDecorView();
        assertTrue(Ui.labelled(decor, "删除照片") == null && Ui.labelled(decor, "上传照片") == null);
    }
}
