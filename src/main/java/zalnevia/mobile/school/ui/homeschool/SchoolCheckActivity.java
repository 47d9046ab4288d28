/*
 * Shows per-class morning check counts for the organisation named by orgCode. setupPage shows a
 * progress dialog, sets up row taps and requests today's counts. loadCheckCounts queries
 * SchoolDataService and passes a non-null list to showCheckCounts, which installs a new
 * ClassCheckAdapter. SchoolCheckActivity_ overrides the annotated methods so loading runs on a
 * background executor and display runs on the main thread.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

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
import zalnevia.mobile.school.model.CheckCount;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.ui.BaseFragmentActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.UiUtil;

@EActivity(R.layout.school_check)
@OptionsMenu(R.menu.main)
public class SchoolCheckActivity extends BaseFragmentActivity {

	@ViewById
	ListView checkList;

	/**
	 * Read from the "orgCode" Intent extra and forwarded to the statistics screen under the key
	 * "kgCode".
	 */
	@Extra
	String orgCode;

	@Bean
	SchoolDataService checkService;

	String currentDate;

	ProgressDialog progressDialog;

	@AfterViews
	void setupPage() {
		setTitleText("晨检统计");

		this.currentDate = AppUtils.getCurrentDate();
		progressDialog = UiUtil.createProgressDialog(this, "正在加载...");
		progressDialog.show();
		// A tap on any class row opens the school's attendance statistics.
		checkList.setOnItemClickListener(new StatisticsClickListener(new Intent(this, SchoolStatisticsActivity_.class).putExtra("kgCode", orgCode)));

		// The subclass queues this query and returns at once, so the dialog stays up until the
		// load finishes.
		loadCheckCounts(currentDate);
	}

	@UiThread
	void showCheckCounts(List<CheckCount> checkCountList){
		ClassCheckAdapter classCheckAdapter = new ClassCheckAdapter(
				this, this, checkCountList);
		checkList.setAdapter(classCheckAdapter);
	}

	@OptionsItem
	void showDatePicker() {
		UiUtil.showDatePicker(getSupportFragmentManager(),
				new CheckDateSelectListener(this));
	}

	@Background
	void loadCheckCounts(String date) {
		try {
			List<CheckCount> checkCountList = checkService.queryCheckCounts(orgCode, date);

			// A null result keeps whatever list is already shown.
			if(checkCountList != null){
				showCheckCounts(checkCountList);
			}

		} catch (SystemException e) {
			ErrorReporter.showError(this, e);
		}

		// This line runs after success, after a null result and after a SystemException, so
		// progressDialog must already have been created by setupPage.
		progressDialog.dismiss();
	}
}
