/*
 * Receiver for ChatActivity. A new-message broadcast carrying a ChatMessage under "message.key" is
 * appended to the open chat, which is redrawn and marked read in the database, but only when it
 * belongs to that chat. A connection-success broadcast makes the activity call connect again.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zalnevia.mobile.school.data.ChatMessageDao;
import zalnevia.mobile.school.model.ChatMessage;

class NewMessageReceiver
    extends BroadcastReceiver
{

    final ChatActivity activity;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("school.action.newmessage".equals(action)) {
            ChatMessage msg = (ChatMessage)intent.getParcelableExtra("message.key");
            // Matching is a substring test, so the message is kept whenever its from sub-JID
            // appears anywhere inside childCode, not only on equality.
            if (activity.childCode.contains(msg.getFromSubJid())) {
                activity.messages.add(msg);
                activity.chatAdapter.setMessages(activity.messages);
                // READ is stored for this childCode once the message is on screen.
                ChatMessageDao.getInstance(activity).updateStatus(activity.childCode, ChatMessage.READ);
            }
        }
        if ("school.openfire.success".equals(action)) {
            activity.connect();
        }
    }

    NewMessageReceiver(ChatActivity activity) {
        this.activity = activity;
    }
}
