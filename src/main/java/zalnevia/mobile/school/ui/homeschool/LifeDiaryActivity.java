/*
 * Shows a class's life diary for one date: mood, meals, water, toilet, description, time,
 * exercise, health and a note. initScreen records today's date parts for the picker, shows a
 * progress dialog and starts loadDiary in the background. A found diary is posted to showDiary. A
 * missing diary or a service error instead dismisses the dialog and blanks every view. showItems
 * maps each diary item to a view by a keyword contained in the item's name.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import java.util.Calendar;

import jodd.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.LifeDiary;
import zalnevia.mobile.school.model.LifeDiaryItem;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.UiUtil;

@EActivity(R.layout.life_diary_new)
@OptionsMenu(R.menu.main)
public class LifeDiaryActivity extends BaseActivity {
    /**
     * These fields hold the date the picker opens on. month is zero-based as returned by
     * Calendar.MONTH, which is the form DatePickerDialog takes.
     */
    private int year;
    private int month;
    private int day;

    ProgressDialog progressDialog;

    @ViewById TextView moodView;
    @ViewById TextView dietView;
    @ViewById TextView waterView;
    @ViewById TextView toiletView;
    @ViewById TextView descriptionView;
    @ViewById TextView timeView;
    @ViewById TextView healthView;
    @ViewById TextView exerciseView;
    @ViewById TextView noteView;

    @Bean
    SchoolDataService diaryService;

    @Extra
    String classCode;

    @AfterViews
    void initScreen() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        String currentDate = AppUtils.getCurrentDate();
        // The title carries the same date string from AppUtils that is passed to loadDiary.
        setActionBarTitle("生活日记    " + currentDate);

        progressDialog = UiUtil.createProgressDialog(this, "正在加载...");
        // Shown before loadDiary is started, so the background load cannot dismiss it before it
        // appears.
        progressDialog.show();
        loadDiary(currentDate);
    }

    @UiThread
    void showDiary(LifeDiary diary) {
        showItems(diary, moodView, dietView, waterView, toiletView, descriptionView, timeView, exerciseView, healthView, noteView);
        // Dismissed only after every view has been filled.
        progressDialog.dismiss();
    }

    /** Fills the views of the life_diary_new layout; LifeDiaryFragment shares it. */
    static void showItems(LifeDiary diary, TextView moodView, TextView dietView, TextView waterView, TextView toiletView,
            TextView descriptionView, TextView timeView, TextView exerciseView, TextView healthView, TextView noteView) {
        // Blanked first, so an empty note or a missing item shows nothing of an earlier diary.
        for (TextView view : new TextView[] { moodView, dietView, waterView, toiletView, descriptionView, timeView,
                exerciseView, healthView, noteView }) {
            view.setText("");
        }
        // A null or empty note leaves noteView blank.
        if (!StringUtil.isEmpty(diary.getNote())) {
            noteView.setText(diary.getNote());
        }
        // Names are matched with contains, not equality. A name holding two keywords fills both
        // views, and a name holding none is ignored. Views with no matching item stay blank.
        for (LifeDiaryItem item : diary.getLifeDiaryList()) {
            // When several items contain the same keyword, the last one in the list wins, because
            // each match overwrites the text.
            if (item.getLifediaryItemName().contains("情绪")) {
                moodView.setText(item.getItemResult());
            }
            if (item.getLifediaryItemName().contains("进餐")) {
                dietView.setText(item.getItemResult());
            }
            if (item.getLifediaryItemName().contains("饮水")) {
                waterView.setText(item.getItemResult());
            }
            if (item.getLifediaryItemName().contains("大便")) {
                toiletView.setText(item.getItemResult());
            }
            if (item.getLifediaryItemName().contains("描述")) {
                descriptionView.setText(item.getItemResult());
            }
            // For instance, an item named 饮水时间 fills both waterView above and timeView here.
            if (item.getLifediaryItemName().contains("时间")) {
                timeView.setText(item.getItemResult());
            }
            if (item.getLifediaryItemName().contains("运动")) {
                exerciseView.setText(item.getItemResult());
            }
            if (item.getLifediaryItemName().contains("健康")) {
                healthView.setText(item.getItemResult());
            }
        }
    }

    @OptionsItem
    void showDatePicker() {
        // Opens on the stored year, month and day. The chosen date goes to
        // LifeDiaryDateSetListener, which holds this activity.
        DatePickerDialog datePickerDlg = new DatePickerDialog(LifeDiaryActivity.this,
                new LifeDiaryDateSetListener(LifeDiaryActivity.this), year, month, day);
        datePickerDlg.show();
    }

    @Background
    void loadDiary(String date) {
        try {
            LifeDiary diary = diaryService.queryLifeDiary(classCode, date);
            // When no diary exists for the date, the views are blanked rather than keeping the
            // previous date's entries.
            if (diary != null) {
                showDiary(diary);
            } else {
                progressDialog.dismiss();
                clearViews();
            }
        } catch(SystemException e) {
            ErrorReporter.showErrorToast(LifeDiaryActivity.this, e);
            progressDialog.dismiss();
            clearViews();
        }
    }

    @UiThread
    void clearViews() {
        moodView.setText("");
        dietView.setText("");
        waterView.setText("");
        toiletView.setText("");
        descriptionView.setText("");
        timeView.setText("");
        exerciseView.setText("");
        healthView.setText("");
        noteView.setText("");
    }
}
