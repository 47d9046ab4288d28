/*
 * Keeps two views, content and id, so text can be set on them.
 */
package zalnevia.mobile.school.model;

import android.view.View;
import android.widget.TextView;

public class Holder {
	private View content;
	private View id;

	public View getContent() {
		return content;
	}

	public View getId() {
		return id;
	}

	public void setContent(View content) {
		this.content = content;
	}

	/**
	 * Casts content to TextView, so content must be set first and be a TextView, or this throws
	 * NullPointerException or ClassCastException; setIdData does the same with id.
	 */
	public void setContentData(String content) {
		((TextView) this.content).setText(content);
	}

	public void setId(View id) {
		this.id = id;
	}

	public void setIdData(String id) {
		((TextView) this.id).setText(id);
	}
}
