/*
 * Runnable that shows a Crouton message with the captured activity, text and style; UiUtil posts
 * it through runOnUiThread so that the message is shown from the UI thread.
 */
package zalnevia.mobile.school.util;

import android.app.Activity;

import de.keyboardsurfer.android.widget.crouton.Style;

final class ShowTextTask implements Runnable{

	final Activity activity;
	final String message;
	final Style style;

	ShowTextTask(Activity _activity, String _message, Style _style){
		activity = _activity;
		message = _message;
		style = _style;
	}

	@Override
	public void run() {
		UiUtil.showMessage(activity, message, style);
	}
}
