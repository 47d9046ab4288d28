/*
 * Callback contract for a picked date and the calendar fragment that showed it.
 */
package zalnevia.mobile.school.util;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;

public interface DateSelectListener {

	void onDateSelected(Date date, CaldroidFragment fragment);
	
}
