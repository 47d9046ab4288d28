/*
 * Both fields are final and set in the constructor, so the activity and message used in run are
 * exactly those given when the runnable was built, whenever it runs.
 */
package zalnevia.mobile.school.ui.homeschool;

import zalnevia.mobile.school.model.ChatMessage;

/**
 * When run, posts the message captured at construction through ChatActivity_.superSaveMessage.
 */
class PostMessageRunnable
    implements Runnable
{

    final ChatActivity_ activity;
    final ChatMessage message;

    @Override
    public void run() {
        ChatActivity_.superSaveMessage(activity, message);
    }

    PostMessageRunnable(ChatActivity_ chatActivity, ChatMessage chatMessage) {
        activity = chatActivity;
        message = chatMessage;
    }
}
