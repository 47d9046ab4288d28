/*
 * Shows one child's avatar and growth record for a month: height, weight and BMI. Once the views
 * are bound, setupViews requests the current month. Tapping the month header opens a day picker
 * preset to the shown month, and a different pick starts a new load. Each load goes through
 * recordService with a new HealthRecordInfoCallback, which writes the result back into these view
 * fields.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.widget.ImageView;
import android.widget.TextView;

import jodd.datetime.JDateTime;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.HealthRecordService;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.HealthRecordInfo;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.util.PhotoLoader;
import zalnevia.mobile.school.view.DateSelectDialog;
import zalnevia.mobile.school.view.DatePickerType;

@EActivity(R.layout.health_record_info_view)
public class HealthRecordInfoViewActivity extends BaseActivity {
    protected static final String TAG = HealthRecordInfoViewActivity.class.getSimpleName();

    @ViewById(R.id.hr_info_portrait_view)
    ImageView portraitView;
    @ViewById(R.id.hr_info_time_view)
    TextView timeView;
    @ViewById(R.id.hr_info_height_view)
    TextView heightView;
    @ViewById(R.id.hr_info_weight_view)
    TextView weightView;
    @ViewById(R.id.hr_info_bmi_view)
    TextView bmiView;
    /**
     * Its tag holds the shown month as a year-month string, set by HealthRecordInfoCallback and
     * read back through parseViewMonth.
     */
    @ViewById(R.id.hr_info_set_time_view)
    TextView setTimeView;
    @Bean
    HealthRecordService recordService;
    /**
     * Must be set before setupViews runs, because its name, group, file name and number are
     * dereferenced there.
     */
    @Extra
    Child child;

    private DateSelectDialog datePickerDialog;


    void loadRecordInfo(HealthRecordInfo info) {
        recordService.loadChildBmi(info, new HealthRecordInfoCallback(this));
    }

    @AfterViews
    void setupViews() {
        setTitleText("幼儿生长发育档案记录");
        PhotoLoader.loadAvatar(PhotoLoader.buildUserInfo(child.getChildName(), child.getGroupName(), child.getFileName()), portraitView);

        final HealthRecordInfo info = new HealthRecordInfo();
        info.setHaNumbers(child.getHanumbers());
        // The first request asks for the current month, formatted as year-month without a day.
        info.setRecordTime(new JDateTime().toString("YYYY-MM"));
        loadRecordInfo(info);
    }

    @Click(R.id.hr_info_set_time_view)
    void showDatePicker() {
        final JDateTime preset = recordService.parseViewMonth(setTimeView);

        // Each tap replaces the stored dialog with a new one, preset to whatever month the header
        // shows at that moment.
        this.datePickerDialog = new DateSelectDialog(this, preset, DatePickerType.DAY,
                new HealthRecordInfoDatePickerCallback(this));
        this.datePickerDialog.show();
    }
}
