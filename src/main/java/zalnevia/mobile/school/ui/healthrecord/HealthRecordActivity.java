/*
 * Shows a child's health record front page: the name, an age text derived from the birthday, the
 * avatar, and the child's health history, which is requested through the injected service. The
 * history request is handed a callback that holds this activity, so results arrive later rather
 * than as a return value. History views are filled by matching each view's tag against record item
 * names, and can be reset to a placeholder. Both the child extra and the bound views must be
 * present before init runs, because loadChildInfo reads both. Two click handlers open detail
 * screens for the same child.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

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
import zalnevia.mobile.school.model.HealthRecordInfoHistory;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.PhotoLoader;

/**
 * 健康档案主页面
 */
@EActivity(R.layout.health_record_main)
public class HealthRecordActivity extends BaseActivity {
	@SuppressWarnings("unused")
	protected static final String TAG = HealthRecordActivity.class
			.getSimpleName();

	@Bean
	HealthRecordService healthRecordService;

	@Extra
	Child child;

	@ViewById(R.id.hr_main_portrait)
	ImageView portraitView;

	@ViewById(R.id.hr_main_child_name)
	TextView childNameView;

	@ViewById(R.id.hr_main_child_age)
	TextView childAgeView;

	@ViewById(R.id.hr_history_anamnesis_view)
	TextView anamnesisView;

	@ViewById(R.id.hr_history_fhx_view)
	TextView fhxView;

	@ViewById(R.id.hr_history_allergic_view)
	TextView allergicView;

	/**
	 * Reads the view's tag as a String and compares it with each history's item name. Every match
	 * overwrites the text, so with duplicate names the last one wins. With no match the view keeps
	 * whatever text it already had.
	 */
	final void fillHistoryText(List<HealthRecordInfoHistory> histories,
			TextView target) {
		String itemName = (String) target.getTag();
		for (HealthRecordInfoHistory history : histories) {
			if (history.getInfoItemName().equals(itemName)) {
				target.setText(history.getResult());
			}
		}
	}

	private void loadChildInfo() {
		String birthday = child.getBirthday();
		// The birthday string is parsed by the service before the age text is built from it.
		String age = AppUtils.getAgeText(healthRecordService.parseDate(birthday));

		childNameView.setText(child.getChildName());
		childAgeView.setText(age);

		// The query carries only the child's number.
		HealthRecordInfo search = new HealthRecordInfo();
		search.setHaNumbers(child.getHanumbers());

		healthRecordService.loadHealthHistory(search,
				new HealthRecordActivityCallback(this));

		// 加载用户头像
		PhotoLoader.loadAvatar(PhotoLoader.buildUserInfo(child.getChildName(),
				child.getGroupName(), child.getFileName()), portraitView);
	}

	/**
	 * Puts the same placeholder text into all three history views.
	 */
	final void clearHistoryViews() {
		anamnesisView.setText("无");
		fhxView.setText("无");
		allergicView.setText("无");
	}

	@AfterViews
	void init() {
		setTitleText("健康档案");
		loadChildInfo();
	}

	@Click(R.id.hr_main_info)
	void onInfoClicked() {
		// Passes the same child on, so the detail screen shows this record's owner.
		HealthRecordInfoViewActivity_.intent(this).setChild(child).start();
	}

	@Click(R.id.hr_main_customs)
	void onCustomsClicked() {
		HealthRecordCustomsViewActivity_.builder(this).setChild(child).start();
	}

}
