/*
 * Receiver held by ChildActivity that reacts to two action strings in independent checks and
 * ignores any other action. A new-message broadcast refreshes the activity's message notification.
 * A connection-result broadcast shows one of two fixed messages, chosen by the app's connect
 * state.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zalnevia.mobile.school.util.UiUtil;

class ConnectionStatusReceiver extends BroadcastReceiver {


    final ChildActivity activity;

    ConnectionStatusReceiver(ChildActivity childActivity) {
        super();
        activity = childActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("school.action.newmessage".equals(action)) {
            activity.updateMessageNotify();
        }
        if ("school.openfire.success".equals(action)) {
            // A connect state of exactly 1 selects the first message; any other value selects the
            // second.
            if (activity.app.getConnectState() == 1) {
                UiUtil.showError(activity, "\u8FDE\u63A5\u6210\u529F");
            } else {
                UiUtil.showError(activity, "\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
            }
        }
    }
}
