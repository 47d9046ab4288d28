/*
 * Forwards a view click to the activity's commit handler, whichever view was clicked.
 */
package zalnevia.mobile.school.ui;

import android.view.View;

class ChangePwdClickListener implements View.OnClickListener {
	final ChangePwdActivity_ activity;

	ChangePwdClickListener(ChangePwdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onCommitClick();
	}

}
