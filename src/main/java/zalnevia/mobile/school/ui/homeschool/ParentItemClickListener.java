/*
 * Handles a tap on a parent in the dialog from ParentDialogClickListener, reading the parent by
 * position from that listener's parents list. A parent without a telephone gets an error. When the
 * app's connect state is not 1, the chat connection is dropped and a reconnect broadcast is sent.
 * Otherwise a chat opens with that parent and the dialog closes.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.util.XmppConnectionManager;

class ParentItemClickListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;
    final ParentDialogClickListener parentClick;

    ParentItemClickListener(ParentDialogClickListener parentDialogClickListener, Dialog dialog) {
        this.parentClick = parentDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String phoneNum = this.parentClick.parents.get(position).getTelephone();
        if (phoneNum == null) {
            UiUtil.showError((Activity) this.parentClick.adapter.context, "联系人未注册");
            return;
        } else if (this.parentClick.adapter.activity.app.getConnectState() != 1) {
            // Not connected: reset the chat connection and ask for a reconnect
            UiUtil.showError((Activity) this.parentClick.adapter.context, "连接失败，正在尝试重连，请稍后再试");
            XmppConnectionManager.disconnect();
            Intent intent = new Intent();
            intent.setAction("school.again.connect");
            this.parentClick.adapter.activity.sendBroadcast(intent);
            return;
        } else {
            // The chat address is the telephone number joined to a fixed server domain.
            String jid = phoneNum + "@openfire.school.example";
            ChatActivity_.intent(this.parentClick.adapter.context).setTo(jid).setName(this.parentClick.parents.get(position).getName()).setUrl("").start();
            // The dialog stays open on both error paths; only a started chat dismisses it.
            this.dialog.dismiss();
            return;
        }
    }
}
