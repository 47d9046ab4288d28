/*
 * Shows a child's life-habit records month by month on a ViewFlipper, using five identical pages
 * as a ring. pageIndex is the page on screen and currentDate is its month. loadMonth loads the
 * current month into pageIndex and the next and previous months into the pages on either side,
 * wrapping from 4 to 0. A horizontal fling moves pageIndex and currentDate by one month and
 * preloads the month beyond the new one into the page after it in that direction. Each load passes
 * its page index to a callback, and fillPage fills one page's nine item views from a record.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.StringUtils;
import zalnevia.mobile.school.view.DateSelectDialog;
import zalnevia.mobile.school.view.PickerMode;

/**
 * 生活习惯 左右滚动
 */

@EActivity(R.layout.health_record_customs_view_new)
@OptionsMenu(R.menu.health_date)
public class HealthRecordCustomsViewActivityNew extends BaseActivity implements
		GestureDetector.OnGestureListener {

	protected static final String TAG = HealthRecordCustomsViewActivityNew.class
			.getSimpleName();

	@Bean
	HealthRecordService healthRecordService;

	@Extra
	Child child;

	@ViewById(R.id.hr_cus_view_flipper)
	ViewFlipper viewFlipper;

	/**
	 * Created in init; onTouchEvent forwards every touch to it, so init must run first.
	 */
	private GestureDetector gestureDetector;

	/**
	 * Month on screen. loadMonth sets it and onFling shifts it in place.
	 */
	JDateTime currentDate;

	private DateSelectDialog datePicker;

	/**
	 * Index of the page on screen, kept in 0..4 to match the five flipper children. ViewFlipper
	 * also wraps at both ends, so showNext and showPrevious stay in step with it.
	 */
	private int pageIndex = 0;

	/**
	 * Only the year and month of date go into the query.
	 */
	private HealthRecordCustoms buildCustoms(JDateTime date) {
		HealthRecordCustoms query = new HealthRecordCustoms();
		query.setHaNumbers(child.getHanumbers());
		query.setRecordDate(date.toString("YYYY-MM"));
		return query;
	}

	// 页面
	void fillPage(LinearLayout layout, HealthRecordCustoms item) {
		TextView angryView = (TextView) layout
				.findViewById(R.id.hr_cus_angry_view);
		TextView bedtimeBrushView = (TextView) layout
				.findViewById(R.id.hr_cus_bedtime_brush_view);
		TextView dinnerTimeView = (TextView) layout
				.findViewById(R.id.hr_cus_dinner_time_view);
		TextView eatView = (TextView) layout.findViewById(R.id.hr_cus_eat_view);
		TextView electronicProductView = (TextView) layout
				.findViewById(R.id.hr_cus_electronic_product_view);
		TextView independenceSleepView = (TextView) layout
				.findViewById(R.id.hr_cus_independence_sleep_view);
		TextView likeSportsView = (TextView) layout
				.findViewById(R.id.hr_cus_like_sports_view);
		TextView sleepTimeView = (TextView) layout
				.findViewById(R.id.hr_cus_sleep_time_view);
		TextView footHobbyView = (TextView) layout
				.findViewById(R.id.hr_cus_foot_hobby_view);

		List<TextView> itemViews = new ArrayList<TextView>();
		itemViews.add(angryView);
		itemViews.add(bedtimeBrushView);
		itemViews.add(dinnerTimeView);
		itemViews.add(eatView);
		itemViews.add(electronicProductView);
		itemViews.add(independenceSleepView);
		itemViews.add(likeSportsView);
		itemViews.add(sleepTimeView);
		itemViews.add(footHobbyView);

		try {
			fillItems(itemViews, item.getItemList());
		} catch (SystemException e) {
			ErrorReporter.showError(this, e);
		}

	}

	/**
	 * Same joining rule as the list-based activity, but when items is empty the tag lookup is
	 * skipped and every view is just cleared.
	 */
	private void fillItems(List<TextView> targets, List<HealthRecordCustoms> items)
			throws SystemException {

		for (int k = 0; k < targets.size(); k++) {
			targets.get(k).setText("");
			if (items.size() != 0) {
				TagValue tag = AppUtils.getTagValue(targets.get(k));

				for (int i = 0; i < items.size(); i++) {
					if (tag.getCode().equals(items.get(i).getItemParentCode())) {

						String hobby = targets.get(k).getText().toString();
						if (StringUtils.isNotEmpty(hobby)) {
							hobby += ",";
						}
						targets.get(k).setText(
								hobby + items.get(i).getItemName());
					}
				}
			}
		}
	}

	/**
	 * isCurrent is true only for the month on screen. index tells the callback which page the
	 * result belongs to.
	 */
	private void loadCustoms(HealthRecordCustoms query, boolean isCurrent,
			int index) {
		healthRecordService.loadLifeHabitOptional(query, isCurrent,
				new HealthRecordCustomsItemCallback(this, index));
	}

	/**
	 * Sets the title and currentDate, then issues three loads: the month itself, the next month
	 * and the previous month.
	 */
	final void loadMonth(JDateTime date) {

		updateTitle(date);
		// Copying through toString keeps later addMonth and subMonth calls on currentDate and
		// current from changing the caller's date or each other.
		currentDate = new JDateTime(date.toString());
		JDateTime current = new JDateTime(date.toString());

		// 当前月
		HealthRecordCustoms query = buildCustoms(current);
		loadCustoms(query, true, pageIndex);

		// 后一个月
		current.addMonth(1);
		// Example: with pageIndex 4, the next month goes to page 0.
		int next = pageIndex + 1;
		if (next > 4) {
			next = 0;
		}

		query = buildCustoms(current);
		loadCustoms(query, false, next);

		// 前一个月
		current.subMonth(2);
		int previous = pageIndex - 1;
		if (previous < 0) {
			previous = 4;
		}
		query = buildCustoms(current);
		loadCustoms(query, false, previous);
	}

	private void showDatePicker() {
		// The dialog gets a copy, so it cannot move currentDate directly.
		JDateTime current = new JDateTime(currentDate.toString());

		datePicker = new DateSelectDialog(this, current, PickerMode.DAY,
				new HealthRecordCustomsNewDatePickerCallback(this));

		datePicker.show();
	}

	private void updateTitle(JDateTime date) {
		setTitleText("生活习惯记录" + date.toString("YYYY-MM"));
	}

	@OptionsItem(R.id.hr_menu_date)
	void onDateMenuClicked() {
		showDatePicker();
	}

	@AfterViews
	void init() {

		// This activity is its own gesture listener, so onFling receives the swipes.
		gestureDetector = new GestureDetector(this, this);

		// Five pages from the same layout make the ring that pageIndex walks.
		LinearLayout view_one = (LinearLayout) LayoutInflater.from(
				getApplicationContext()).inflate(
				R.layout.health_record_customs_view, null);
		LinearLayout view_two = (LinearLayout) LayoutInflater.from(
				getApplicationContext()).inflate(
				R.layout.health_record_customs_view, null);
		LinearLayout view_three = (LinearLayout) LayoutInflater.from(
				getApplicationContext()).inflate(
				R.layout.health_record_customs_view, null);
		LinearLayout view_four = (LinearLayout) LayoutInflater.from(
				getApplicationContext()).inflate(
				R.layout.health_record_customs_view, null);
		LinearLayout view_five = (LinearLayout) LayoutInflater.from(
				getApplicationContext()).inflate(
				R.layout.health_record_customs_view, null);

		viewFlipper.addView(view_one);
		viewFlipper.addView(view_two);
		viewFlipper.addView(view_three);
		viewFlipper.addView(view_four);
		viewFlipper.addView(view_five);

		// Starts at the current month.
		JDateTime date = new JDateTime();
		loadMonth(date);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/*
	 * 监听用户的触摸
	 * 
	 * @see
	 * android.view.GestureDetector.OnGestureListener#onDown(android.view.
	 * MotionEvent)
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		Log.i(TAG, "E1  x:" + e1.getX() + "E2 x:" + e2.getX());

		// A finger moving right by more than 150 px goes back one month. Example: a move from
		// x=100 to x=300 is 200, which exceeds 150. Vertical movement is ignored.
		if (e2.getX() - e1.getX() > 150) {
			pageIndex--;
			if (pageIndex < 0) {
				pageIndex = 4;
			}
			// currentDate moves back a month. Then the month before it is preloaded into the page
			// before the new pageIndex. Example: pageIndex 0 becomes 4, and page 3 is loaded.
			currentDate.subMonth(1);
			updateTitle(currentDate);

			JDateTime current = new JDateTime(currentDate.toString());
			current.subMonth(1);

			int next = pageIndex - 1;
			if (next < 0) {
				next = 4;
			}

			HealthRecordCustoms query = buildCustoms(current);
			loadCustoms(query, false, next);

			Log.i(TAG, "右   前  " + pageIndex);
			viewFlipper.setInAnimation(this, R.anim.in_leftright);
			viewFlipper.setOutAnimation(this, R.anim.out_leftright);
			viewFlipper.showPrevious();

		} else if (e1.getX() - e2.getX() > 150) {
			pageIndex++;
			if (pageIndex > 4) {
				pageIndex = 0;
			}

			currentDate.addMonth(1);
			updateTitle(currentDate);

			JDateTime current = new JDateTime(currentDate.toString());
			current.addMonth(1);

			int next = pageIndex + 1;
			if (next > 4) {
				next = 0;
			}

			HealthRecordCustoms query = buildCustoms(current);
			loadCustoms(query, false, next);

			Log.i(TAG, "左   后  " + pageIndex);
			viewFlipper.setOutAnimation(this, R.anim.in_rightleft);
			viewFlipper.setInAnimation(this, R.anim.out_rightleft);
			viewFlipper.showNext();
		}
		// Returns false for every fling, whether or not the page changed.
		return false;
	}

	/*
	 * 长按触摸屏，超过一定时长，就会触发这个事件
	 * 
	 * @see
	 * android.view.GestureDetector.OnGestureListener#onLongPress(android.view
	 * .MotionEvent)
	 */
	@Override
	public void onLongPress(MotionEvent e) {

	}

	/*
	 * 当手指在触摸屏上滑动时，就会触发这个事件。
	 * 
	 * @see
	 * android.view.GestureDetector.OnGestureListener#onScroll(android.view
	 * .MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		// Scrolling only logs its direction; page changes happen in onFling.
		if (distanceX > 0) {
			Log.i(TAG, "左   后");
		}
		if (distanceX < 0) {
			Log.i(TAG, "右  前");
		}
		return false;
	}

	/*
	 * 手指按下后尚未松开或移动时触发
	 * 
	 * @see
	 * android.view.GestureDetector.OnGestureListener#onShowPress(android.view
	 * .MotionEvent)
	 */
	@Override
	public void onShowPress(MotionEvent e) {

	}

	/*
	 * 这个事件不像onDown()
	 * 事件那样动作立即发生，它是在用户手指松开的时刻才触发的，就是说，如果用户在触摸屏上的动作对应onDown()
	 * 事件后，过段时间再松开，那么它发生的顺序如下：onDown,. onShowPress——手指松开时,
	 * ——onSingleTapUp——一前一后。
	 * 
	 * @see
	 * android.view.GestureDetector.OnGestureListener#onSingleTapUp(android.view
	 * .MotionEvent)
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
