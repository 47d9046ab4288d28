/*
 * Screen for choosing photos and uploading them for the class given by the classCode extra.
 * Gallery picks (request 1) and camera shots (request 2) come back through onActivityResult. Each
 * result is decoded at reduced size, turned into a square thumbnail of the grid column width, and
 * appended to the pictures list that the grid adapter shows. Submitting asks for confirmation, and
 * the confirm listener leads to uploadPictures, which runs off the UI thread and dismisses the
 * progress dialog on the UI thread. A menu item toggles a delete action mode, and the temp
 * directory is cleared on destroy.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.widget.GridView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.UploadPictureAdapter;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.UploadPicture;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.DimenUtil;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.FileHelper;
import zalnevia.mobile.school.util.UiUtil;

/**
 * 上传照片
 */
@EActivity(R.layout.upload_picture)
@OptionsMenu(R.menu.order_drug)
public class UploadPictureActivity extends BaseActivity {

    private static final String tag = UploadPictureActivity.class.getSimpleName();

    /**
     * Filled from the intent extra "classCode" and passed with the list on upload.
     */
    @Extra
    String classCode;
    @ViewById(R.id.picture_gv)
    GridView gridView;
    @Bean
    SchoolDataService uploadService;
    List<UploadPicture> pictures;
    UploadPictureAdapter adapter;
    ProgressDialog progressDialog;

    /**
     * Set in init and used both as the grid's column width and as the side length of every
     * thumbnail.
     */
    private int columnWidth;

    /**
     * The camera's output path has to survive the activity being recreated while the camera app is
     * in front; it is saved and restored under the key "cameraPath".
     */
    @InstanceState
    String cameraPath;

    /**
     * Null while no delete action mode is running; onOptionsItemSelected uses this to decide
     * between starting and finishing one.
     */
    ActionMode actionMode = null;

    @AfterViews
    void init() {
        setTitleText("上传照片");
        columnWidth = DimenUtil.calcColumnWidth(this, 6, 4);
        gridView.setColumnWidth(columnWidth);
        progressDialog = UiUtil.createProgressDialog(this, "正在上传...");
        // The same list instance is given to the adapter, so later adds reach the grid once
        // setPictures is called.
        pictures = new ArrayList<UploadPicture>();
        adapter = new UploadPictureAdapter(this, pictures, columnWidth);
        gridView.setAdapter(adapter);

        gridView.setOnItemLongClickListener(new UploadPictureLongClickListener(this));
        gridView.setOnItemClickListener(new UploadPictureItemClickListener(this));
    }

    @OptionsItem(R.id.commit)
    void confirmSubmit() {
        // An empty or not-yet-created list stops here with a message, before any dialog opens.
        if (pictures == null || pictures.size() == 0) {
            UiUtil.showError(this, "没有添加照片");
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle("是否提交？")
                .setNegativeButton("确定", new UploadPictureConfirmListener(this))
                .setPositiveButton("取消", new UploadPictureDismissListener(this))
                .show()
                .setCanceledOnTouchOutside(true);
    }

    /**
     * The serial "upload" makes background uploads run one after another rather than in parallel.
     */
    @Background(serial = "upload")
    void uploadPictures() {
        try {
            uploadService.uploadPictures(pictures, classCode);
            UiUtil.showInfo(this, "上传成功！");
        } catch (SystemException e) {
            ErrorReporter.showErrorToast(this, e);
        } finally {
            // The finally block dismisses the progress dialog whether the upload succeeded or
            // threw SystemException.
            dismissProgress();
        }
    }

    @UiThread
    void dismissProgress() {
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or shot adds nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        UploadPicture image = new UploadPicture();

        if (requestCode == 1) {//选择本地图片
            if (data != null) {
                try {
                    String path = AppUtils.getPathFromUri(data.getData(), this);
                    // Decoded at a reduced sample size for a 400 by 400 target rather than at full
                    // resolution.
                    image.setArtwork(AppUtils.decodeSampledBitmap(path, 400, 400));
                    image.setArtworkPath(path);
                } catch (SystemException e) {
                    ErrorReporter.showError(this, e);
                }
            }
        } else if (requestCode == 2) {//拍照
            try {
                // Uses cameraPath restored from instance state; the camera writes the photo to
                // that file.
                File file = new File(cameraPath);
                image.setArtwork(AppUtils.decodeSampledBitmap(file.getAbsolutePath(), 400, 400));
                image.setArtworkPath(file.getAbsolutePath());
            } catch (SystemException e) {
                ErrorReporter.showError(this, e);
            }
        }

        // A picture is added only if decoding produced a bitmap, so a null Intent, a failed decode
        // or an unknown request code adds nothing.
        if (image.getArtwork() != null) {
            // The thumbnail is square at the column width, e.g. 180 by 180 when columnWidth is
            // 180. The sampled bitmap is then recycled, so from here on only the thumbnail holds
            // usable pixels.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(image.getArtwork(), columnWidth, columnWidth);
            image.getArtwork().recycle();
            image.setThumbnail(thumbnail);
            pictures.add(image);
            adapter.setPictures(pictures);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is found again by its title in onOptionsItemSelected, so the two strings must
        // stay identical.
        MenuItem item = menu.add("删除照片");
        item.setIcon(R.drawable.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileHelper.clearTempDir();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each tap toggles delete mode: it finishes a running action mode or starts a new one with
        // the picture callback.
        if (item.getTitle().equals("删除照片")) {
            if (actionMode != null) {
                actionMode.finish();
            } else {
                actionMode = startActionMode(new UploadPictureActionModeCallback(this));
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
