/*
 * Full-screen pager over a list of images passed in by the caller, with a menu action that saves
 * the visible image to storage. setupViews builds a PictureAdapter over the images, shows the
 * pager and jumps to the requested start position. save() shows a progress dialog and asks the
 * adapter to load the current photo, handing it a callback. saveImage then writes the bitmap off
 * the main thread and closes the dialog through dismissProgress. progressDialog is created in
 * setupViews, so save and dismissProgress depend on setupViews having run.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.UiThread.Propagation;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.PictureAdapter;
import zalnevia.mobile.school.model.Image;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.ImageUtils;
import zalnevia.mobile.school.util.MediaScanner;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.view.HackyViewPager;

@EActivity(R.layout.picture)
@OptionsMenu(R.menu.picture_menu)
public class PictureActivity extends BaseActivity {

    protected static final String TAG = PictureActivity.class.getSimpleName();

    /**
     * Images shown in the pager, read from the "images" extra; stays null when the intent lacks
     * that key.
     */
    @Extra
    List<Image> images;

    /**
     * Index of the page to open first; defaults to 0 when the extra is absent.
     */
    @Extra
    int position;

    @Bean
    SchoolDataService messageService;

    @App
    MApplication app;

    @ViewById
    TextView pageIndicator;

    @ViewById
    HackyViewPager viewPager;

    PictureAdapter adapter;

    ProgressDialog progressDialog;

    @AfterViews
    void setupViews() {
        setActionBarTitle("查看图片");
        // Created once here and reused by every save, so repeated saves show and dismiss the same
        // dialog.
        progressDialog = UiUtil.createProgressDialog(this, "下载并保存...");
        adapter = new PictureAdapter(images, this);
        viewPager.setAdapter(adapter);
        // Fills the indicator string with 1 and the adapter's count before the pager is moved to
        // position.
        String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        pageIndicator.setText(text);
        viewPager.setOnPageChangeListener(new PicturePageChangeListener(this));
        viewPager.setCurrentItem(position);
    }

    /**
     * Runs on a worker thread; a SystemException from writing the file is shown as an error toast,
     * and the finally block closes the dialog on both paths.
     */
    @Background
    void saveImage(Bitmap bitmap, String path) {
        try {
            File file = ImageUtils.saveBitmapToFile(this, bitmap, path);
            // make the saved file visible in the gallery
            new MediaScanner(getApplicationContext(), file.getAbsolutePath(), "image/*").connect();
            UiUtil.showInfo(this, "保存成功,请在相册中查看。");
        } catch (SystemException e) {
            ErrorReporter.showErrorToast(this, e);
        } finally {
            dismissProgress();
        }
    }

    @OptionsItem
    void save() {
        progressDialog.show();
        // The adapter receives the current page index and a PictureSaveCallback bound to this
        // activity; the dialog opened here is only closed by dismissProgress.
        adapter.loadPhoto(viewPager.getCurrentItem(), new PictureSaveCallback(this));
    }

    /**
     * REUSE runs the dismissal directly when already on the main thread and posts it otherwise,
     * which is the case when saveImage's finally block calls it.
     */
    @UiThread(propagation = Propagation.REUSE)
    void dismissProgress() {
        progressDialog.dismiss();
    }

}
