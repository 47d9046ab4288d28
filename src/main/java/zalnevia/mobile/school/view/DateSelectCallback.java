/*
 * Callback pair: one method gets the chosen day, the other a wrapped failure.
 */
package zalnevia.mobile.school.view;

import jodd.datetime.JDateTime;

import zalnevia.mobile.school.model.SystemException;

/**
 * Result of a DateSelectDialog.
 */
public interface DateSelectCallback {

	void onDateSelected(JDateTime date);

	void onError(SystemException e);
}
