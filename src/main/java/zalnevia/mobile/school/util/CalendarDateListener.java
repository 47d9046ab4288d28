/*
 * Adapts Caldroid's date-selection callback to DateSelectListener. Each selected date is forwarded
 * together with the calendar fragment it came from, so the receiver can act on that fragment, for
 * example to close it.
 */
package zalnevia.mobile.school.util;

import android.view.View;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

final class CalendarDateListener extends CaldroidListener {

	final DateSelectListener dateListener;
	
	final CaldroidFragment calendarFragment;
	
	CalendarDateListener(DateSelectListener _listener, CaldroidFragment _fragment) {
		dateListener = _listener;
		calendarFragment = _fragment;
	}
	
	@Override
	public void onSelectDate(Date date, View view) {
		dateListener.onDateSelected(date, calendarFragment);
	}

	
}
