package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zalnevia.mobile.school.ui.MainActivity_;
import zalnevia.mobile.school.ui.homeschool.ClassPictureActivity_;
import zalnevia.mobile.school.ui.homeschool.PictureActivity_;
import zalnevia.mobile.school.ui.homeschool.UploadPictureActivity_;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    @Rule
    public Backend backend = new Backend();

    MainActivity_ main;

    /** As teacher 13800000001 (C01, C02): 共育宝, opens a class row's menu and taps 班级照片. */
    ActivityController<ClassPictureActivity_> album(int row) {
        if (main == null) {
            main = Ui.main();
            Ui.loggedIn(main, "13800000001", "123456");
            Ui.menu(main, "共育宝");
        }
        ListView rows = (ListView) main.findViewById(R.id.class_lv);
        rows.getChildAt(row).findViewById(R.id.menu_click).performClick();
        ShadowLooper.idleMainLooper();
        rows.getChildAt(row).findViewById(R.id.class_picture).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ClassPictureActivity_.class, intent).setup().visible();
    }

    /** The grid once it shows this many loaded pictures. */
    static GridView grid(Activity album, int count) {
        GridView grid = (GridView) album.findViewById(R.id.class_gv);
        Ui.waitFor(count + " pictures", () -> grid.isShown() && grid.getChildCount() == count && loaded(grid.getChildAt(count - 1)) != null);
        return grid;
    }

    /** The bitmap a cell or page shows once its file has arrived, or null while it shows a placeholder. */
    static Bitmap loaded(View v) {
        ImageView image = v instanceof ImageView ? (ImageView) v : (ImageView) v.findViewById(R.id.gallery_item);
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    static void button(int which) {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getName() + " id=" + v.getId() + " vis=" + v.isShown() + (v instanceof android.widget.TextView ? " t=" + ((android.widget.TextView) v).getText() : "") + " cd=" + v.getContentDescription());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void albumShowsTheClassPicturesFromTheFileServerNewestFirstAndAnEmptyClassSaysSo() {
        Activity album = album(0).get();
        GridView grid = grid(album, 2);
        assertEquals(Color.BLUE, loaded(grid.getChildAt(0)).getPixel(0, 0));
        assertEquals(Color.GREEN, loaded(grid.getChildAt(1)).getPixel(0, 0));
        Activity empty = album(1).get();
        Ui.waitFor("no pictures", () -> empty.findViewById(R.id.no_pic).isShown());
    }

    @Test
    public void tappingAPictureShowsItFullSizeAndSaveWritesItToThePhotoFolder() throws Exception {
        GridView grid = grid(album(0).get(), 2);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity pictures = Screens.next(grid.getContext() instanceof Activity ? (Activity) grid.getContext() : null);
        assertTrue(pictures instanceof PictureActivity_);
        assertEquals("2/2", Ui.text(pictures, R.id.pageIndicator));
        Ui.waitFor("full size", () -> loaded(Screens.shown(pictures.findViewById(R.id.viewPager), View.NO_ID)) != null);
        Screens.show(pictures, "photo-view");
        Ui.option(pictures, R.id.save, null);
        File saved = new File(zalnevia.mobile.school.util.FileHelper.getPhotoDir(), "green.png");
        Ui.waitFor("saved", () -> Ui.shows(pictures, "保存成功,请在相册中查看。"));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aTeacherUploadsTwoPicturesFromTheAlbumPickerAndSeesThemInTheAlbum() throws Exception {
        ActivityController<ClassPictureActivity_> album = album(0);
        grid(album.get(), 2);
        Ui.option(album.get(), 0, "上传照片");
        Activity upload = Screens.next(album.get());
        assertTrue(upload instanceof UploadPictureActivity_);
        Ui.option(upload, R.id.commit, null);
        assertTrue(Ui.shows(upload, "没有添加照片"));
        GridView cells = (GridView) upload.findViewById(R.id.picture_gv);
        for (int color : new int[] {Color.RED, Color.YELLOW}) {
            cells.performItemClick(cells.getChildAt(cells.getChildCount() - 1), cells.getChildCount() - 1, 0);
            button(DialogInterface.BUTTON_NEGATIVE); // 相册
            File file = File.createTempFile("pick", ".png", upload.getCacheDir());
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Intent pick = Shadows.shadowOf(upload).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, cells.getChildCount());
        Ui.option(upload, R.id.commit, null);
        button(DialogInterface.BUTTON_NEGATIVE); // 确定
        Ui.waitFor("upload", () -> Ui.shows(upload, "上传成功！"));
        upload.finish();
        album.pause().resume();
        GridView grid = grid(album.get(), 4);
        assertEquals(Color.RED, loaded(grid.getChildAt(2)).getPixel(0, 0) | 0xff000000);
    }

    @Test
    public void aLongPressSelectsAPictureAndDeleteRemovesIt() {
        ActivityController<ClassPictureActivity_> album = album(0);
        GridView grid = grid(album.get(), 2);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(grid.getChildAt(0).findViewById(R.id.picture_ck).isShown());
        dump(album.get().getWindow().getDecorView(), "");
        Ui.actionItem(album.get(), R.id.delete);
        Ui.waitFor("deleted", () -> "删除照片成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Color.GREEN, loaded(grid(album.get(), 1).getChildAt(0)).getPixel(0, 0));
        album.pause().resume();
        grid(album.get(), 1);
    }
}
