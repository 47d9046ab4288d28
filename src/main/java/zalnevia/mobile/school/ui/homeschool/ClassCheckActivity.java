/*
 * Shows a morning-check summary for the class given by orgCode. setupViews shows a progress dialog
 * and calls loadCount with today's date. loadCount queries SchoolDataService off the main thread,
 * and showCount fills the counters on the UI thread. The calendar menu item opens a date picker
 * whose choice goes to ClassCheckDateListener. Tapping the attendance count opens
 * ClassStatisticsActivity_ for the same class code.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import zalnevia.mobile.school.model.CheckCount;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.ui.BaseFragmentActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.UiUtil;

@EActivity(R.layout.class_check)
@OptionsMenu(R.menu.main)
public class ClassCheckActivity extends BaseFragmentActivity {

	@ViewById
	TextView dateView;

	@ViewById
	TextView classNameView;

	@ViewById
	TextView healthView;

	@ViewById
	TextView absentView;

	@ViewById
	TextView attendanceView;

	@ViewById
	TextView pendingView;
	@ViewById
	TextView observationView;

	@ViewById
	TextView returnView;

	@ViewById
	TextView medicationView;

	@ViewById
	TextView dsDetailView;

	@ViewById
	TextView gcDetailView;

	@ViewById
	TextView fyDetailView;
	@ViewById
	TextView qqDetailView;
	@ViewById
	TextView dhDetailView;
	@ViewById
	View classLayout;

	@Bean
	SchoolDataService checkService;

	@Extra
	String orgCode;

	ProgressDialog progressDialog;

	/**
	 * Set by setupViews from AppUtils.getCurrentDate. Each showCount writes it into dateView.
	 */
	String currentDate;

	@AfterViews
	void setupViews() {
		setTitleText("晨检统计");
		classLayout.setBackgroundResource(R.drawable.main_bg);
		currentDate = AppUtils.getCurrentDate();
		progressDialog = UiUtil.createProgressDialog(this, "正在加载...");
		progressDialog.show();
		// The attendance count opens this class's attendance statistics.
		attendanceView.setOnClickListener(new StatisticsClickListener(new Intent(this, ClassStatisticsActivity_.class).putExtra("classCode", orgCode)));

		loadCount(currentDate);
	}

	/**
	 * Clears all five detail views first, so details from an earlier result do not stay on screen
	 * when the new result has none. Each detail view is filled only when its text is non-empty.
	 * Numbers become text by concatenation with an empty string.
	 */
	@UiThread
	void showCount(CheckCount count) {

		dsDetailView.setText("");
		gcDetailView.setText("");
		fyDetailView.setText("");
		dhDetailView.setText("");
		qqDetailView.setText("");
		classNameView
				.setText(count.getOrgName() + "（" + count.getTotal() + "人）");
		dateView.setText(currentDate);
		healthView.setText(count.getJk() + "");
		pendingView.setText(count.getDs() + "");
		if (StringUtil.isNotEmpty(count.getDsDetail())) {
			dsDetailView.setText(count.getDsDetail());
		}
		returnView.setText(count.getDh() + "");
		if (StringUtil.isNotEmpty(count.getDhDetail())) {
			dhDetailView.setText(count.getDhDetail());
		}
		medicationView.setText(count.getFy() + "");
		if (StringUtil.isNotEmpty(count.getFyDetail())) {
			fyDetailView.setText(count.getFyDetail());
		}
		observationView.setText(count.getGc() + "");
		if (StringUtil.isNotEmpty(count.getGcDetail())) {
			gcDetailView.setText(count.getGcDetail());
		}
		absentView.setText(count.getQq() + "");
		if (StringUtil.isNotEmpty(count.getQqDetail())) {
			qqDetailView.setText(count.getQqDetail());
		}
		// Attendance is the sd count minus the dh count. Example: sd 25 and dh 3 shows 22.
		attendanceView.setText((count.getSd() - count.getDh()) + "");
	}

	@OptionsItem
	void showDatePicker() {
		UiUtil.showDatePicker(getSupportFragmentManager(),
				new ClassCheckDateListener(this));
	}

	/**
	 * A null result leaves the views as they were, and a SystemException shows as a toast. The
	 * progress dialog is dismissed in both cases, so it never stays open after a finished query.
	 */
	@Background
	void loadCount(String date) {
		try {
			CheckCount count = checkService.queryCheckCount(orgCode, date);
			if (count != null) {
				showCount(count);
			}
		} catch (SystemException ex) {
			ErrorReporter.showErrorToast(this, ex);
		}
		progressDialog.dismiss();
	}

}
