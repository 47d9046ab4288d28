/*
 * Hides the soft keyboard of ChatActivity's input box on every touch of the view it is attached
 * to, and returns false so the view still handles the touch itself.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
        return false;
    }
}
