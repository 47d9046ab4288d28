/*
 * Toggle listener that calls onPushChecked on the held SettingFragment_ on every checked change,
 * including a change made by calling setChecked in code.
 */
package zalnevia.mobile.school.ui;

import android.widget.CompoundButton;

/**
 * Forwards push-toggle changes, with the button and new state, to the fragment.
 */
class PushCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingFragment_ fragment;

	PushCheckedListener(SettingFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.onPushChecked(buttonView, isChecked);
	}

}
