/*
 * Toggle listener that calls onSoundChecked on the held SettingFragment_ on every checked change,
 * including a change made by calling setChecked in code.
 */
package zalnevia.mobile.school.ui;

import android.widget.CompoundButton;

/**
 * Forwards sound-toggle changes, with the button and new state, to the fragment.
 */
class SoundCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingFragment_ fragment;

	SoundCheckedListener(SettingFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.onSoundChecked(buttonView, isChecked);
	}

}
