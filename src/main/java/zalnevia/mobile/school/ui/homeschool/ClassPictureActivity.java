/*
 * Shows a class's photos in a grid; teachers can also delete selected photos through an action
 * mode or open the upload screen. onResume starts loadPictures off the UI thread each time the
 * screen returns. It switches to the spinner, fetches through pictureService, and hands the list
 * to showPictures or, on failure, to showGridView plus an error toast. Deleting runs
 * deletePictures in the background. refreshAfterDelete then updates the adapter and ends the
 * action mode, while dismissProgress closes the dialog whatever the outcome. The fields pictures
 * and adapter are shared between the load and delete paths.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.UiThread.Propagation;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.GalleryAdapter;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.Picture;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.util.ValueChecker;

@EActivity(R.layout.class_picture)
public class ClassPictureActivity extends BaseActivity {
    @ViewById
    GridView gridView;
    @ViewById
    ProgressBar progressBar;
    @ViewById
    TextView emptyView;

    @Bean
    SchoolDataService pictureService;

    @Extra
    String classCode;

    @App
    MApplication app;

    List<Picture> pictures;
    GalleryAdapter adapter;
    ProgressDialog progressDialog;
    ActionMode actionMode = null;

    @AfterViews
    void initViews() {
        setActionBarTitle("班级照片");
        // The same content width is passed to GalleryAdapter below, so the grid's columns and the
        // adapter's cells use one value.
        gridView.setColumnWidth(app.getContentWidth());
        // Created here but not shown in this class; deletePictures only dismisses it.
        progressDialog = UiUtil.createProgressDialog(this, "删除图片中...");
    }

    @UiThread(propagation = Propagation.REUSE)
    void finishActionMode(ActionMode actionMode) {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @UiThread
    void showPictures(List<Picture> pictures) {
        // Works from the field this.pictures, which loadPictures assigns just before calling. A
        // null or empty list shows the empty view instead of the grid.
        if (ValueChecker.isEmptyList(this.pictures)) {
            showEmptyView();
        } else {
            // The adapter is given the list returned by AppUtils.copyImagesWithSmallGroup rather
            // than this.pictures itself.
            List images = AppUtils.copyImagesWithSmallGroup(this.pictures);
            // 设置适配器
            adapter = new GalleryAdapter(this, images, app.getContentWidth());
            gridView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // Both listeners are set again on every non-empty load, and each holds this activity.
            gridView.setOnItemLongClickListener(new ClassPictureLongClickListener(this));
            gridView.setOnItemClickListener(new ClassPictureItemClickListener(this));
        }
    }

    @UiThread
    void refreshAfterDelete(List<Picture> pictures, ActionMode mode) {
        // Replaces the shared list with the remaining photos, so a later delete and the empty
        // check in onOptionsItemSelected see the current set.
        this.pictures = pictures;
        List images = AppUtils.copyImagesWithSmallGroup(this.pictures);
        // Uses the adapter that showPictures created when the loaded list was non-empty.
        adapter.updateImages(images);
        // 结束更多操作
        mode.finish();
        UiUtil.showToast(ClassPictureActivity.this, "删除照片成功！");
    }

    @Background
    void deletePictures(List<Picture> deletedPictures, List<Picture> existingPictures, ActionMode mode) {
        try {
            // On success the refresh is posted before the finally block posts dismissProgress.
            // Both go to the same main-thread queue, so the grid updates before the dialog closes.
            pictureService.deletePictures(deletedPictures);
            refreshAfterDelete(existingPictures, mode);
        } catch(SystemException e) {
            ErrorReporter.showErrorToast(ClassPictureActivity.this, e);
            finishActionMode(mode);
        } finally {
            dismissProgress();
        }
    }

    @UiThread
    void showGridView() {
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }

    /**
     * The serial name queues loads one after another, so repeated onResume calls do not fetch in
     * parallel.
     */
    @Background(serial="queryClassImage")
    void loadPictures(String classCode) {
        showLoading();
        try {
            // Assigned on the background thread before showPictures is posted, because
            // showPictures reads this field rather than its argument.
            pictures = pictureService.getPictures(classCode);
            showPictures(pictures);
        } catch (SystemException e) {
            // After an error the grid is shown with whatever adapter it already had, not the empty
            // view.
            showGridView();
            ErrorReporter.showErrorToast(ClassPictureActivity.this, e);
        }
    }

    void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    @UiThread(propagation = Propagation.REUSE)
    void showLoading() {
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
    }

    @UiThread
    void dismissProgress() {
        progressDialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a user whose type equals the teacher string resource gets the delete and upload
        // items. getUserType must return non-null here.
        if (app.getUserType().equals(getString(R.string.teacher))) {
            menu.add("删除照片").setIcon(R.drawable.delete).setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_IF_ROOM);
            menu.add("上传照片").setIcon(R.drawable.upload).setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Items are told apart by title, so these strings must match the ones added in
        // onCreateOptionsMenu exactly.
        if (item.getTitle().equals("上传照片")) {
            UploadPictureActivity_.newIntentBuilder(ClassPictureActivity.this).withClassCode(classCode).start();
        } else if (item.getTitle().equals("删除照片")) {
            if (ValueChecker.isEmptyList(pictures)) {
                UiUtil.showToast(ClassPictureActivity.this, "没有照片可以删除！");
                return true;
            }

            // Choosing delete again while the mode is open closes it instead of starting a second
            // one.
            if (actionMode != null) {
                actionMode.finish();
            } else {
                actionMode = startActionMode(new ClassPictureActionModeCallback(
                        ClassPictureActivity.this));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so photos added in UploadPictureActivity show up
        // once the user comes back.
        loadPictures(classCode);
    }

}
