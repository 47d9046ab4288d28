/*
 * Handles the Caldroid calendar on the morning-check screen. Selecting a day fills the activity's
 * list with that day's check results, and changing month records the displayed month and loads its
 * checks once. It shares monthValue, yearValue, checks, checksByDate, remarks and listView with
 * the activity. onSelectDate depends on onChangeMonth having already stored the month now on
 * screen.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ArrayAdapter;

import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jodd.util.StringUtil;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.MorningCheck;
import zalnevia.mobile.school.model.MorningCheckItem;
import zalnevia.mobile.school.util.AppUtils;

/** 晨检管理 */
class CalendarCaldroidListener extends CaldroidListener {

    private final CalendarActivity activity;

    CalendarCaldroidListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Adds one so the month is 1-based and matches monthValue.
        int m = cal.get(Calendar.MONTH) + 1;
        int y = cal.get(Calendar.YEAR);
        // Tapping a day from a neighbouring month moves the view one month toward it. The year is
        // compared first, so shown month 12 of year y with a tap on month 1 of year y+1 goes to
        // nextMonth.
        if (y > activity.yearValue) {
            activity.calendarFragment.nextMonth();
        } else if (y < activity.yearValue) {
            activity.calendarFragment.prevMonth();
        } else {
            if (m > activity.monthValue) {
                activity.calendarFragment.nextMonth();
            } else if (m < activity.monthValue) {
                activity.calendarFragment.prevMonth();
            }
        }
        // This text must equal getCheckInDate exactly, so both sides need the same DATE_FORMAT
        // pattern.
        String selectedTime = AppUtils.DATE_FORMAT.format(date);
        activity.remarks = null;
        activity.remarks = new ArrayList<String>();
        // Only the first check with the selected date is shown, because the method returns once
        // that list is filled.
        for (MorningCheck morningCheck : activity.checks) {
            if (selectedTime.equals(morningCheck.getCheckInDate())) {
                List<MorningCheckItem> morningCheckItemList = morningCheck.getMorningCheckItemList();
                String orderDrugList = morningCheck.getOrderDrugList();
                for (MorningCheckItem morningCheckItem : morningCheckItemList) {
                    if (!StringUtil.isEmpty(morningCheckItem.getResult())) {
                        activity.remarks.add("晨检情况：" + morningCheckItem.getResult());
                    }
                    if (!StringUtil.isEmpty(morningCheckItem.getTemperature())) {
                        activity.remarks.add("体温：" + morningCheckItem.getTemperature() + "℃");
                    }
                }
                if (!StringUtil.isEmpty(orderDrugList)) {
                    // isPrint 0 adds the medicine line, 1 adds an empty row, and any other value
                    // adds nothing.
                    if (morningCheck.getIsPrint() == 0) {
                        activity.remarks.add("需服药:" + orderDrugList);
                    } else if (morningCheck.getIsPrint() == 1) {
                        activity.remarks.add("");
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.drug_his_item,
                    activity.remarks);
                activity.listView.setAdapter(adapter);
                return;
            }
        }
        // When no check matches, an empty adapter replaces the old one so the previous day's lines
        // disappear.
        activity.remarks.clear();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.drug_his_item,
            activity.remarks);
        activity.listView.setAdapter(adapter);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onChangeMonth(int month, int year) {
        activity.monthValue = month;
        activity.yearValue = year;
        Calendar cal = Calendar.getInstance();
        // Day 0 rolls back to the last day of the preceding 0-based month. A 1-based month 3
        // therefore lands on the last day of the third month, and the key ends in -03.
        cal.set(year, month, 0);
        String monthKey = new SimpleDateFormat("yyyy-MM").format(cal.getTime());
        // Months already loaded are not requested again
        for (String key : activity.checksByDate.keySet()) {
            if (monthKey.equals(key)) {
                return;
            }
        }
        // The key passed here is what checksByDate is later searched with.
        activity.loadChecks(monthKey);
    }

    @Override
    public void onLongClickDate(Date date, View view) {

    }

    @Override
    public void onCaldroidViewCreated() {
        if (activity.calendarFragment.getLeftArrowButton() != null) {
        }
    }
}
