/*
 * Click handler that sends a broadcast with the action "more" and no extras, using the owning
 * adapter's context.
 */
package zalnevia.mobile.school.adapter;

import android.content.Intent;
import android.view.View;

class MoreClickListener implements View.OnClickListener {

	final LifeDiaryAdapter adapter;

	MoreClickListener(LifeDiaryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("more");
		adapter.context.sendBroadcast(intent);
	}

}
