/*
 * Wraps the platform DatePickerDialog so that callers work only with JDateTime. The month is
 * shifted by one in each direction, and a failure while building the result is passed to onError
 * instead of being thrown.
 */
package zalnevia.mobile.school.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import jodd.datetime.JDateTime;

import zalnevia.mobile.school.model.SystemException;

/**
 * Date picker opened on a JDateTime that reports the picked day as a JDateTime.
 */
public class DateSelectDialog extends DatePickerDialog {

	public DateSelectDialog(Context context, JDateTime date, DateSelectCallback callback) {
		// The three-argument constructor always picks a whole day.
		this(context, date, PickerMode.DAY, callback);
	}

	public DateSelectDialog(Context context, JDateTime date, PickerMode mode, final DateSelectCallback callback) {
		// JDateTime months run 1..12, DatePicker months 0..11.
		super(context, new OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				try {
					callback.onDateSelected(new JDateTime(year, monthOfYear + 1, dayOfMonth));
				} catch (RuntimeException e) {
					// A RuntimeException thrown by the JDateTime constructor is wrapped in a
					// SystemException and reported, not rethrown.
					callback.onError(new SystemException("选择日期失败！", e));
				}
			}
		}, date.getYear(), date.getMonth() - 1, date.getDay());
	}
}
