/*
 * Receiver that answers the "more" broadcast for AbilityActivity and ignores every other action.
 * When activity.recordTime is null it shows a no-more-content message and loads nothing. Otherwise
 * it shows a loading progress dialog and calls loadStage with recordTime.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zalnevia.mobile.school.util.UiUtil;

class MoreContentReceiver
    extends BroadcastReceiver
{

    final AbilityActivity activity;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("more".equals(action)) {
            if (activity.recordTime == null) {
                UiUtil.showError(activity, "无更多内容");
            } else {
                // The dialog is stored in the activity's progressDialog field so the activity can
                // reach the same instance after loadStage.
                activity.progressDialog = UiUtil.createProgressDialog(activity, "正在加载...");
                activity.progressDialog.show();
                activity.loadStage(activity.recordTime);
            }
        }
    }

    MoreContentReceiver(AbilityActivity activity) {
        this.activity = activity;
    }
}
