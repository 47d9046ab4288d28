/*
 * Shows attendance totals for one class on one date, starting with today. initScreen starts
 * loadStatistics in the background, which queries the service and posts any result to
 * showStatistics. The progress dialog is dismissed after the query whether it succeeded or not.
 * The calendar menu item opens a date picker whose listener is given this activity.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.ProgressDialog;
import android.widget.TextView;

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
import zalnevia.mobile.school.model.Statistics;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.ui.BaseFragmentActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.UiUtil;

@EActivity(R.layout.class_satistics)
@OptionsMenu(R.menu.main)
public class ClassStatisticsActivity extends BaseFragmentActivity {
	@ViewById TextView orgNameView;
	@ViewById TextView dateView;
	@ViewById TextView existView;
	@ViewById TextView absentView;
	
	@Bean 
	SchoolDataService statisticsService;
	
	@Extra
	String classCode;
	
	ProgressDialog progressDialog;
	
	@AfterViews
	void initScreen() {
		setActionBarTitle("出勤统计");	
		String currentDate = AppUtils.getCurrentDate();
		loadStatistics(currentDate);
		progressDialog = UiUtil.createProgressDialog(this, "正在加载...");
		progressDialog.show();
	}
	
	@UiThread
	void showStatistics(Statistics statistics) {
		dateView.setText(statistics.getDate());
		// The total is appended in full-width brackets: a name with a total of 30 shows as
		// name（30）.
		orgNameView.setText(statistics.getOrgName() + "（" + statistics.getTotal() + "）");
		existView.setText(statistics.getExist());
		absentView.setText(statistics.getAbsent());
	}
	
	@OptionsItem
	void showDatePicker() {
		UiUtil.showDatePicker(getSupportFragmentManager(), new ClassStatisticsDateSelectListener(ClassStatisticsActivity.this));
	}
	
	@Background
	void loadStatistics(String date) {
		try {
			Statistics statistics = statisticsService.queryStatistics(classCode, date);
			// A null result leaves the previous values on screen; only the dialog is dismissed.
			if (statistics != null) {
				showStatistics(statistics);
			}
		} catch(SystemException e) {
			// An error shows a toast and then falls through to the dismissal below.
			ErrorReporter.showErrorToast(ClassStatisticsActivity.this, e);
		}
		progressDialog.dismiss();
	}
}
