/*
 * Toggle listener that calls onVibrateChecked on the held SettingFragment_ on every checked
 * change, including a change made by calling setChecked in code.
 */
package zalnevia.mobile.school.ui;

import android.widget.CompoundButton;

/**
 * Forwards vibrate-toggle changes, with the button and new state, to the fragment.
 */
class VibrateCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingFragment_ fragment;

	VibrateCheckedListener(SettingFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.onVibrateChecked(buttonView, isChecked);
	}

}
