package zalnevia.mobile.school.ui;

import android.widget.CompoundButton;

/**
 * Forwards sound-toggle changes, with the button and new state, to the fragment.
 */
class SettingCheckedListenerB implements
		CompoundButton.OnCheckedChangeListener {
	final SettingFragment_ fragment;

	SettingCheckedListenerB(SettingFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.onSoundChecked(buttonView, isChecked);
	}

}
