/*
 * Forwards a view click to the setting fragment's clear-cache handler, whichever view was clicked.
 */
package zalnevia.mobile.school.ui;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
	final SettingFragment_ fragment;

	SettingClickListener(SettingFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onClearCacheClick();
	}

}
