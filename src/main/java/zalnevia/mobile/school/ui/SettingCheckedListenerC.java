package zalnevia.mobile.school.ui;

import android.widget.CompoundButton;

/**
 * Forwards vibrate-toggle changes, with the button and new state, to the fragment.
 */
class SettingCheckedListenerC implements
		CompoundButton.OnCheckedChangeListener {
	final SettingFragment_ fragment;

	SettingCheckedListenerC(SettingFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.onVibrateChecked(buttonView, isChecked);
	}

}
