/*
 * Shows the meal plan of one date and, for a doctor viewing today's plan, lets the user attach up
 * to five photos and upload them as feedback. loadDay fetches the day off the main thread and
 * hands it to showDay, or falls back to five placeholder meals through showDefaultMeals. A
 * clickPicN call records its slot in selectedPic and opens the album/camera dialog.
 * onActivityResult then turns the returned image into a thumbnail and a FeedBack, stored in
 * feedbacks under that slot and linked to the matching item of nutrItems. deletePicN clears a
 * slot, and commit uploads whatever feedbacks holds.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;
import com.jess.ui.TwoWayGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.GalleryAdapter;
import zalnevia.mobile.school.adapter.NutrDayAdapter;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.FeedBack;
import zalnevia.mobile.school.model.NutrDay;
import zalnevia.mobile.school.model.NutrDayItem;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.UploadPicture;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.DimenUtil;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.FileHelper;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.view.ListViewForScroll;

@EFragment(R.layout.nutr_fragment_new)
public class NextPlanFragment extends SherlockFragment {

    private static final String TAG = NextPlanFragment.class.getSimpleName();

    @ViewById
    ListViewForScroll mealList;

    @ViewById
    TwoWayGridView feedbackGrid;


    @FragmentArg
    String kgCode;

    @FragmentArg
    String gradeCode;

    @FragmentArg
    String date;

    @Bean
    SchoolDataService repository;

    @App
    MApplication app;

    @ViewById
    ProgressBar progressBar;

    @ViewById
    View feedbackContainer;

    // pictures
    @ViewById
    ImageView pic1, pic2, pic3, pic4, pic5;

    @ViewById
    ImageView pic1Delete, pic2Delete, pic3Delete, pic4Delete, pic5Delete;

    @InstanceState
    String cameraPath;

    /**
     * Side of a square cell in feedbackGrid, set once in setupViews.
     */
    private int cellSize;

    /**
     * Holds the slot from 1 to 5 chosen by the last clickPicN, kept across recreation like
     * cameraPath. While it is 0, onActivityResult stores nothing.
     */
    @InstanceState
    int selectedPic;

    /**
     * Pending photos keyed by slot 1 to 5. A new photo for a slot replaces the previous one, and
     * upload sends the whole map.
     */
    private Map<Integer, FeedBack> feedbacks;

    /**
     * Side of the square thumbnails shown in pic1 to pic5.
     */
    private int picSize;

    private ProgressDialog progressDialog;

    /**
     * Meal items of the shown day, null until showDay runs. onActivityResult reads it to bound the
     * slot and to pick the cookbook code.
     */
    private List<NutrDayItem> nutrItems;

    /**
     * The suppression covers the HashMap with Integer keys used for feedbacks.
     */
    @SuppressLint("UseSparseArrays")
    @AfterViews
    void setupViews() {
        cellSize = DimenUtil.calcColumnWidth(getActivity(), 4, 5);

        // Row height, column width and the grid's own height all equal cellSize, so the grid is
        // exactly one cell high.
        feedbackGrid.setRowHeight(cellSize);
        feedbackGrid.setColumnWidth(cellSize);
        ViewGroup.LayoutParams params = feedbackGrid.getLayoutParams();
        params.height = cellSize;
        feedbackGrid.setLayoutParams(params);

        picSize = DimenUtil.calcColumnWidth(getActivity(), 6, 5);
        progressDialog = UiUtil.createProgressDialog(getActivity(), "正在上传...");
        // Both are reset each time the views are set up, so photos picked for an earlier view are
        // dropped and slots are bounded by the day that loads next.
        nutrItems = null;
        feedbacks = new HashMap<Integer, FeedBack>();
        // The background fetch starts last, after the sizes and the dialog exist, because the
        // display path uses cellSize and picSize.
        loadDay();
    }

    private void resizePics() {

        // The photo slots show only when the user type equals the doctor string and this
        // fragment's date equals the string AppUtils.getCurrentDate returns. Any other user or
        // date hides the whole container.
        if (app.getUserType().equals(getString(R.string.doctor)) && date.equals(AppUtils.getCurrentDate())) {
            feedbackContainer.setVisibility(View.VISIBLE);
            // Each of the five slots is made a picSize square.
            ViewGroup.LayoutParams params1 = pic1.getLayoutParams();
            params1.height = picSize;
            params1.width = picSize;
            pic1.setLayoutParams(params1);

            ViewGroup.LayoutParams params2 = pic2.getLayoutParams();
            params2.height = picSize;
            params2.width = picSize;
            pic2.setLayoutParams(params2);

            ViewGroup.LayoutParams params5 = pic5.getLayoutParams();
            params5.height = picSize;
            params5.width = picSize;
            pic5.setLayoutParams(params5);

            ViewGroup.LayoutParams params3 = pic3.getLayoutParams();
            params3.height = picSize;
            params3.width = picSize;
            pic3.setLayoutParams(params3);

            ViewGroup.LayoutParams params4 = pic4.getLayoutParams();
            params4.height = picSize;
            params4.width = picSize;
            pic4.setLayoutParams(params4);
        } else {
            feedbackContainer.setVisibility(View.GONE);
        }
    }

    private void showPicDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getSherlockActivity())
                .setTitle("上传照片...")
                .setNegativeButton("相册", new NextPlanAlbumListener(this))
                .setPositiveButton("拍照", new NextPlanCameraListener(this))
                .show();
        // Tapping outside closes the dialog without a choice, and selectedPic keeps its value
        // until the next click.
        dialog.setCanceledOnTouchOutside(true);
    }

    @UiThread
    void showDay(NutrDay nutrDay, boolean resize) {
        progressBar.setVisibility(View.GONE);
        nutrItems = nutrDay.getCookBookItem();
        mealList.setAdapter(new NutrDayAdapter(nutrItems, getSherlockActivity()));
        // Only a day from the repository passes true. The placeholder day skips this step, so the
        // photo slots keep the layout's own visibility.
        if (resize) {
            resizePics();
        }
        // The grid gets an adapter only for a non-empty list; otherwise it keeps whatever it
        // showed before.
        List largeGroupPictures = AppUtils.copyImagesWithSmallGroup(nutrItems);
        if (largeGroupPictures != null && largeGroupPictures.size() > 0) {
            feedbackGrid.setAdapter(new GalleryAdapter(getSherlockActivity(), largeGroupPictures, cellSize));
            feedbackGrid.setOnItemClickListener(new NextPlanPhotoClickListener(this, largeGroupPictures));
        }
    }

    @Background
    void loadDay() {
        try {
            NutrDay nutrDay = repository.queryNutrDay(kgCode, date);
            if (nutrDay != null) {
                showDay(nutrDay, true);
            } else {
                showDefaultMeals();
            }

        } catch (SystemException e) {
            ErrorReporter.showErrorToast(getSherlockActivity(), e);
            showDefaultMeals();
        }
    }

    @UiThread
    void showDefaultMeals() {
        NutrDayItem breakfast = new NutrDayItem();
        breakfast.setName("早餐");

        NutrDayItem morningTea = new NutrDayItem();
        morningTea.setName("早点");

        NutrDayItem lunch = new NutrDayItem();
        lunch.setName("午餐");

        NutrDayItem afternoonTea = new NutrDayItem();
        afternoonTea.setName("午点");

        NutrDayItem dinner = new NutrDayItem();
        dinner.setName("晚餐");

        List<NutrDayItem> items = new ArrayList<NutrDayItem>();
        items.add(breakfast);
        items.add(morningTea);
        items.add(lunch);
        items.add(afternoonTea);
        items.add(dinner);

        NutrDay dummy = new NutrDay();
        dummy.setCookBookItem(items);
        showDay(dummy, false);
        progressBar.setVisibility(View.GONE);
    }

    @Click
    void clickPic1() {
        // The slot number is stored before the dialog opens because the chosen image only arrives
        // later, in onActivityResult.
        selectedPic = 1;
        showPicDialog();
    }

    @Click
    void clickPic2() {
        selectedPic = 2;
        showPicDialog();
    }

    @Click
    void clickPic3() {
        selectedPic = 3;
        showPicDialog();
    }

    @Click
    void clickPic4() {
        selectedPic = 4;
        showPicDialog();
    }

    @Click
    void clickPic5() {
        selectedPic = 5;
        showPicDialog();
    }

    @Click
    void deletePic1() {
        // Removing an empty slot leaves the map unchanged. The view still returns to its
        // background image and the delete button is hidden.
        feedbacks.remove(1);
        pic1.setImageResource(R.drawable.pic_1_bg);
        pic1Delete.setVisibility(View.GONE);
    }

    @Click
    void deletePic2() {
        feedbacks.remove(2);
        pic2.setImageResource(R.drawable.pic_2_bg);
        pic2Delete.setVisibility(View.GONE);
    }

    @Click
    void deletePic3() {
        feedbacks.remove(3);
        pic3.setImageResource(R.drawable.pic_3_bg);
        pic3Delete.setVisibility(View.GONE);
    }

    @Click
    void deletePic4() {
        feedbacks.remove(4);
        pic4.setImageResource(R.drawable.pic_4_bg);
        pic4Delete.setVisibility(View.GONE);
    }

    @Click
    void deletePic5() {
        feedbacks.remove(5);
        pic5.setImageResource(R.drawable.pic_5_bg);
        pic5Delete.setVisibility(View.GONE);
    }

    @Click
    void commit() {
        // An empty map shows an error instead of uploading, and a tap that isFastClick flags as
        // too soon after the last one is turned away.
        if (feedbacks.size() > 0) {
            if (AppUtils.isFastClick()) {
                UiUtil.showError(getActivity(), "请不要重复提交");
            } else {
                // The progress dialog is shown before the upload is queued. upload dismisses it in
                // its finally block, whether the upload succeeds or throws a SystemException.
                progressDialog.show();
                upload();
            }
        } else {
            UiUtil.showError(getActivity(), "请添加照片");
        }
    }

    @Background
    void upload() {
        try {
            repository.uploadFeedBacks(feedbacks);
            UiUtil.showInfo(getActivity(), "上传成功！");
        } catch (SystemException e) {
            ErrorReporter.showErrorToast(getActivity(), e);
        } finally {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Any result other than a cancel is handled, and the request code tells the album path
        // from the camera path.
        if (resultCode != Activity.RESULT_CANCELED) {
            UploadPicture pic = new UploadPicture();
            // 1: picked from the album, 2: taken with the camera
            if (requestCode == 1) {
                // With no intent, no artwork is set, so the check below stores nothing.
                if (intent != null) {
                    try {
                        String uriPath = AppUtils.getPathFromUri(intent.getData(), getActivity());
                        // A SystemException from reading the path or decoding is reported and
                        // leaves the artwork unset, so the slot stays as it was.
                        Bitmap bitmap = AppUtils.decodeSampledBitmap(uriPath, 400, 400);
                        pic.setArtwork(bitmap);
                        pic.setArtworkPath(uriPath);
                    } catch (SystemException e) {
                        ErrorReporter.reportError(getActivity(), e);
                    }
                }
            } else if (requestCode == 2) {
                try {
                    // cameraPath must name the file the camera wrote to. It survives recreation
                    // through instance state.
                    File file = new File(cameraPath);
                    Bitmap bitmap = AppUtils.decodeSampledBitmap(file.getAbsolutePath(), 400, 400);
                    pic.setArtwork(bitmap);
                    pic.setArtworkPath(file.getAbsolutePath());
                } catch (SystemException e) {
                    ErrorReporter.reportError(getActivity(), e);
                }
            }
            // A slot past the day's meals has no meal for its photo.
            if (pic.getArtwork() != null && selectedPic > 0 && selectedPic <= nutrItems.size()) {
                // extractThumbnail crops the centre to a picSize square. The full-size bitmap is
                // recycled only after the thumbnail has been made from it.
                Bitmap resized = ThumbnailUtils.extractThumbnail(pic.getArtwork(), picSize, picSize);
                pic.getArtwork().recycle();
                switch (selectedPic) {
                    case 1:
                        pic1.setImageBitmap(resized);
                        pic1Delete.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        pic2.setImageBitmap(resized);
                        pic2Delete.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        pic3.setImageBitmap(resized);
                        pic3Delete.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        pic4.setImageBitmap(resized);
                        pic4Delete.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        pic5.setImageBitmap(resized);
                        pic5Delete.setVisibility(View.VISIBLE);
                        break;
                }
                FeedBack feedBack = new FeedBack();
                // Slot N takes the cookbook code of meal item N-1, so slot 1 maps to the first
                // meal.
                feedBack.setCookBookCode(nutrItems.get(selectedPic - 1).getCode());
                feedBack.setPicture(pic);
                // put replaces any earlier photo in the same slot. For example, selectedPic 2 with
                // five items shows the thumbnail in pic2, reveals pic2Delete and stores the
                // FeedBack under key 2.
                feedbacks.put(selectedPic, feedBack);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The temporary directory is cleared after the base class has finished destroying the
        // fragment.
        FileHelper.clearTempDir();
    }

}
