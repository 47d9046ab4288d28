/*
 * Starts ChatService_ through its intent builder on every broadcast this receiver gets, whatever
 * the intent's action.
 */
package zalnevia.mobile.school.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将聊天服务设置为开机启动
        ChatService_.intent(context).start();
    }

}
