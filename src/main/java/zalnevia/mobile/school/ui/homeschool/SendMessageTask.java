package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.ChatMessage;

/**
 * Captures subJid and message at construction so the task later sends exactly those values; any
 * throwable goes to the default uncaught handler.
 */
class SendMessageTask extends BackgroundExecutor.Task {

    final ChatActivity_ activity;

    SendMessageTask(ChatActivity_ chatActivity, String id, int delay, String serial,
                    String jid, ChatMessage chatMessage) {
        super(id, delay, serial);
        activity = chatActivity;
        subJid = jid;
        message = chatMessage;
    }
    final String subJid;
    final ChatMessage message;

    @Override
    public void execute() {
        try {
            ChatActivity_.superSendMessage(activity, subJid, message);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
