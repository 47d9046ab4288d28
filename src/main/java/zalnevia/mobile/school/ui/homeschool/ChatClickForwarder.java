/*
 * Click listener that hands every click to the chat activity's onSendClicked, whatever view was
 * clicked.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class ChatClickForwarder
    implements android.view.View.OnClickListener
{

    final ChatActivity_ activity;

    ChatClickForwarder(ChatActivity_ chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onSendClicked();
    }
}
