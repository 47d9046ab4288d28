/*
 * Shows a month calendar of a child's morning check records and lists one day's details beneath
 * it. setupCalendar creates the shared map and lists and attaches a calendar fragment opened on
 * the current month, with swipe and six-week rows, whose events go to a CalendarCaldroidListener.
 * loadChecks fetches the records for a date string off the main thread, stores them by date,
 * appends them to the flat list and asks refreshCalendar, which runs on the UI thread, to recolour
 * each recorded date and rebuild the list from the current day's record.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.roomorama.caldroid.CaldroidFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jodd.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.MorningCheck;
import zalnevia.mobile.school.model.MorningCheckItem;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.ui.BaseFragmentActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;

@EActivity(R.layout.calendar)
public class CalendarActivity extends BaseFragmentActivity {
	
	/**
	 * Identifies the child whose checks every query asks for.
	 */
	@Extra	String childCode;
	@ViewById	ListView listView;
	@Bean	SchoolDataService checkService;
	
	public int yearValue;
	public int monthValue;
	CaldroidFragment calendarFragment;
	/**
	 * Keyed by the date string passed to loadChecks; loading the same key again replaces the
	 * stored list.
	 */
	Map<String, List<MorningCheck>> checksByDate;
	/**
	 * Every loaded record in load order; nothing removes earlier entries, so reloading a date adds
	 * its records again.
	 */
	List<MorningCheck> checks;
	
	/**
	 * Lines shown in listView; refreshCalendar starts a new list on each run.
	 */
	List<String> remarks;
	
	@AfterViews
	void setupCalendar(){
		setTitleText("出勤");
		calendarFragment = new CaldroidFragment();
		// Loads add to these off the main thread while refreshCalendar reads them on it.
		checksByDate = new ConcurrentHashMap<String, List<MorningCheck>>();
		checks = new CopyOnWriteArrayList<MorningCheck>();
		remarks = new ArrayList<String>();
		Bundle args = new Bundle();
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so one is added: in March get returns 2 and the
		// fragment receives 3.
		args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
		args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
		args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
		args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
		calendarFragment.setArguments(args);
		// Attach to the activity
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.calendar1, calendarFragment);
		t.commit();
		// The listener is given this activity so calendar events can call back into it.
		CalendarCaldroidListener listener = new CalendarCaldroidListener(this);
		calendarFragment.setCaldroidListener(listener);
	}
		
	@UiThread
	void refreshCalendar(){
		// Fresh list per refresh, so lines from an earlier run are not carried over.
		remarks = null;
		remarks = new ArrayList<String>();
		// A record whose date string fails to parse is skipped by the empty catch and left
		// uncoloured.
		for(MorningCheck check : checks) try{
			Date date = AppUtils.DATE_FORMAT.parse(check.getCheckInDate());
			if(calendarFragment != null){
				calendarFragment.setTextColorForDate(R.color.white, date);
				// No check items and no drug list gives main_green; otherwise exactly one item
				// whose result equals the fixed string also gives main_green, and anything else
				// gives green. For example, a record with two items, or with no items but a drug
				// list, is drawn green.
				if(check.getMorningCheckItemList().size() == 0 && StringUtil.isEmpty(check.getOrderDrugList()))
					calendarFragment.setBackgroundDrawableForDate(getResources().getDrawable(R.color.main_green), date);// 暂无检查
				else{
					List<MorningCheckItem> temp = check.getMorningCheckItemList();
					if(temp.size() == 1 && "健康".equals(temp.get(0).getResult()))
						calendarFragment.setBackgroundDrawableForDate(getResources().getDrawable(R.color.main_green), date);
					else
						calendarFragment.setBackgroundDrawableForDate(getResources().getDrawable(R.color.green), date);// 有检查结果
				}
			}
		}catch(ParseException e){
		}
		calendarFragment.refreshView();
		//加载界面的listview对象
		for(MorningCheck check : checks){
			// Only a record dated AppUtils.getCurrentDate() fills the list. The first match sets
			// the adapter and returns, so later matches are ignored, and with no match the list
			// view keeps its old adapter.
			if(!AppUtils.getCurrentDate().equals(check.getCheckInDate())) continue;
			List<MorningCheckItem> temp = check.getMorningCheckItemList();
			String orderDrugList = check.getOrderDrugList();
			for (MorningCheckItem item : temp) {
				if(!StringUtil.isEmpty(item.getResult()))
					remarks.add("晨检情况：" + item.getResult());
				if(!StringUtil.isEmpty(item.getTemperature()))
					remarks.add("体温：" + item.getTemperature() + "℃");
			}
			// The else pairs with the inner isPrint test: 0 adds the drug list, 1 adds an empty
			// line and other values add nothing. An empty drug list adds nothing in any case.
			if(!StringUtil.isEmpty(orderDrugList))
				if(check.getIsPrint() == 0) remarks.add("需服药:" + orderDrugList);
				else if(check.getIsPrint() == 1) remarks.add("");
			ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.drug_his_item, remarks);
			listView.setAdapter(listAdapter);
			return;
		}
				
	}
	
	@Background
	void loadChecks(String date){
		try {
			List<MorningCheck> checkTemp = checkService.queryMorningChecks(childCode, date);
			// A null result leaves the map, the list and the screen unchanged.
			if(checkTemp == null) return;
			checksByDate.put(date, checkTemp);
			checks.addAll(checkTemp);
			// Called from the worker thread; the override in CalendarActivity_ posts it to the
			// main thread.
			refreshCalendar();
		} catch (SystemException e) {
			// A failed query is reported with a toast and nothing is stored.
			ErrorReporter.showErrorToast(this, e);
		}
	}
}
