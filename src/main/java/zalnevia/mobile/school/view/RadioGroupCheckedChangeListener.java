/*
 * Works on state shared with RadioGroup: checkedId, and the ignoreCheckedChange flag that marks
 * changes made by this listener itself.
 */
package zalnevia.mobile.school.view;

import android.widget.CompoundButton;

/**
 * Keeps one button checked in the group: a newly checked button unchecks the previous one.
 */
class RadioGroupCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final RadioGroup group;

	RadioGroupCheckedChangeListener(RadioGroup group) {
		this.group = group;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// prevents from infinite recursion
		if (group.ignoreCheckedChange) {
			return;
		}
		group.ignoreCheckedChange = true;
		// With button 3 checked and button 5 newly checked, 3 is unchecked while the flag is set,
		// and then checkedId becomes 5.
		if (group.checkedId != -1) {
			group.setChildChecked(group.checkedId, false);
		}
		group.ignoreCheckedChange = false;
		group.setCheckedId(buttonView.getId());
	}
}
