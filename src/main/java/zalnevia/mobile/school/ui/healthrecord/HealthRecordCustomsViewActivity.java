/*
 * Shows a child's life-habit records for one month in nine text views. init collects those views
 * in a fixed order and builds a query from the child's number and the current year and month. It
 * then loads the records with a dialog through the service, passing a callback that holds this
 * activity. fillItems writes each record's item name into the view whose tag code equals the
 * record's parent code, joining several names with commas. The date menu opens a day picker whose
 * callback also holds this activity.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jodd.datetime.JDateTime;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.HealthRecordService;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.HealthRecordCustoms;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.TagValue;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.StringUtils;
import zalnevia.mobile.school.view.DateSelectDialog;
import zalnevia.mobile.school.view.PickerMode;

@EActivity(R.layout.health_record_customs_view)
@OptionsMenu(R.menu.health_date)
public class HealthRecordCustomsViewActivity extends BaseActivity {
	protected static final String TAG = HealthRecordCustomsViewActivity.class
			.getSimpleName();

	@ViewById(R.id.hr_cus_foot_hobby_view)
	TextView footHobbyView;

	@ViewById(R.id.hr_cus_eat_view)
	TextView eatView;

	@ViewById(R.id.hr_cus_dinner_time_view)
	TextView dinnerTimeView;

	@ViewById(R.id.hr_cus_bedtime_brush_view)
	TextView bedtimeBrushView;

	@ViewById(R.id.hr_cus_electronic_product_view)
	TextView electronicProductView;

	@ViewById(R.id.hr_cus_sleep_time_view)
	TextView sleepTimeView;

	@ViewById(R.id.hr_cus_independence_sleep_view)
	TextView independenceSleepView;

	@ViewById(R.id.hr_cus_angry_view)
	TextView angryView;

	@ViewById(R.id.hr_cus_like_sports_view)
	TextView likeSportsView;

	@Bean
	HealthRecordService healthRecordService;

	@Extra
	Child child;

	private DateSelectDialog datePicker;

	/**
	 * Passed to the date picker as its starting date.
	 */
	JDateTime currentDate;

	/**
	 * The nine item views in the order init adds them; final, so init clears and refills the same
	 * list.
	 */
	final List<TextView> itemViews = new ArrayList<TextView>();

	/**
	 * Clears every target first, so a view with no matching record ends up empty. Example: records
	 * named x and y with parent code A both land in the view tagged A, which then shows "x,y". Any
	 * SystemException is passed on to the caller.
	 */
	final void fillItems(List<TextView> targets, List<HealthRecordCustoms> items)
			throws SystemException {

		for (int k = 0; k < targets.size(); k++) {
			targets.get(k).setText("");
			TagValue tag = AppUtils.getTagValue(targets.get(k));

			for (int i = 0; i < items.size(); i++) {
				if (tag.getCode().equals(items.get(i).getItemParentCode())) {

					// The view's current text is the running result; a comma is added only when
					// something is already there.
					String hobby = targets.get(k).getText().toString();
					if (StringUtils.isNotEmpty(hobby)) {
						hobby += ",";
					}
					targets.get(k).setText(hobby + items.get(i).getItemName());
				}
			}
		}
	}

	void loadCustoms(HealthRecordCustoms query) {
		healthRecordService.loadLifeHabitWithDialog(query,
				new HealthRecordCustomsCallback(this));
	}

	/**
	 * A new dialog is built on each call and kept in datePicker.
	 */
	private void showDatePicker() {
		datePicker = new DateSelectDialog(this, currentDate, PickerMode.DAY,
				new HealthRecordCustomsDatePickerCallback(this));

		datePicker.show();
	}

	@OptionsItem(R.id.hr_menu_date)
	void onDateMenuClicked() {
		showDatePicker();
	}

	@AfterViews
	void init() {
		setTitleText("生活习惯记录");
		// Clearing first stops a repeated init from adding the same views twice.
		itemViews.clear();
		itemViews.add(angryView);
		itemViews.add(bedtimeBrushView);
		itemViews.add(dinnerTimeView);
		itemViews.add(eatView);
		itemViews.add(electronicProductView);
		itemViews.add(independenceSleepView);
		itemViews.add(likeSportsView);
		itemViews.add(sleepTimeView);
		itemViews.add(footHobbyView);

		HealthRecordCustoms query = new HealthRecordCustoms();
		query.setHaNumbers(child.getHanumbers());
		// Only year and month are sent, so the query covers the whole current month.
		query.setRecordDate(new JDateTime().toString("YYYY-MM"));
		loadCustoms(query);
	}

}
