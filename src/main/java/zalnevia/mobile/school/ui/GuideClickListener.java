/*
 * Forwards a view click to the guide fragment's enter handler, whichever view was clicked.
 */
package zalnevia.mobile.school.ui;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
	final GuideFragment_ fragment;

	GuideClickListener(GuideFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onEnterClick();
	}

}
