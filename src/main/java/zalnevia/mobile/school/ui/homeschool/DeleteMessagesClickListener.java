/*
 * Dialog button handler that deletes the stored chat history for the activity's childCode and then
 * brings the screen in line with the store.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.util.UiUtil;

class DeleteMessagesClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ChatActivity activity;


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.messageStore.deleteMessagesFrom(activity.childCode);
        // Clearing the in-memory list and handing it back to the adapter empties the visible chat;
        // without it the deleted messages would stay on screen.
        activity.messages.clear();
        activity.chatAdapter.setMessages(activity.messages);
        UiUtil.showError(activity, "删除成功");
    }

    DeleteMessagesClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
