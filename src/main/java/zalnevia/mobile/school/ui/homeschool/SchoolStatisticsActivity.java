/*
 * Lists attendance statistics for the school given by the kgCode extra. setupPage shows a progress
 * dialog and loads today's figures. loadStatistics queries SchoolDataService and hands a non-null
 * list to showStatistics, which sets a new StatisticsAdapter. SchoolStatisticsActivity_ runs the
 * load on a background executor and the display on the main thread.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.ProgressDialog;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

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

@EActivity(R.layout.school_statistics)
@OptionsMenu(R.menu.main)
public class SchoolStatisticsActivity extends BaseFragmentActivity {

	@ViewById
	ListView statisticsList;

	@ViewById
	TextView dateView;

	/**
	 * Supplied as "kgCode" by the row-click Intent in SchoolCheckActivity, and passed as is to
	 * queryStatisticsList.
	 */
	@Extra
	String kgCode;

	@Bean
	SchoolDataService statisticsService;

	ProgressDialog progressDialog;

	@AfterViews
	void setupPage() {
		setTitleText("出勤统计");

		progressDialog = UiUtil.createProgressDialog(this, "正在加载...");
		progressDialog.show();

		loadStatistics(AppUtils.getCurrentDate());
	}

	@UiThread
	void showStatistics(List<Statistics> statisticsList){
		StatisticsAdapter statisticsAdapter = new StatisticsAdapter(this, this, statisticsList);
		// The parameter shadows the field of the same name, so this. is needed to reach the
		// ListView.
		this.statisticsList.setAdapter(statisticsAdapter);
	}

	@OptionsItem
	void showDatePicker() {
		UiUtil.showDatePicker(getSupportFragmentManager(),
				new StatisticsDateSelectListener(this));
	}

	@Background
	void loadStatistics(String date) {
		try {
			// Runs on the executor thread, because the subclass routes loadStatistics there.
			List<Statistics> statisticsList = statisticsService.queryStatisticsList(kgCode, date);

			if(statisticsList != null){
				showStatistics(statisticsList);
			}

		} catch (SystemException e) {
			ErrorReporter.showError(this, e);
		}

		// Runs after success, after a null result and after a SystemException, closing the dialog
		// opened in setupPage.
		progressDialog.dismiss();
	}
}
