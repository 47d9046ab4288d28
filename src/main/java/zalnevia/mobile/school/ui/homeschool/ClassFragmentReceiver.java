/*
 * Broadcast receiver for ClassFragment: a new-notice action refreshes the fragment's badge, and a
 * new-message action reloads its data.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClassFragmentReceiver extends BroadcastReceiver {
    final ClassFragment fragment;

    ClassFragmentReceiver(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Putting the constant first keeps a null action from throwing; any other action is
        // ignored.
        if ("school.action.newnotice".equals(action)) {
            this.fragment.refreshBadge();
        }
        if ("school.action.newmessage".equals(action)) {
            this.fragment.reloadData();
        }
    }
}
