package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.ChatMessage;

/**
 * Captures path and message at construction so the task later sends exactly those values; any
 * throwable goes to the default uncaught handler.
 */
class SendMessageTask extends BackgroundExecutor.Task {

    final ChatActivity_ activity;

    SendMessageTask(ChatActivity_ chatActivity, String id, int delay, String serial,
                    String voicePath, ChatMessage chatMessage) {
        super(id, delay, serial);
        activity = chatActivity;
        path = voicePath;
        message = chatMessage;
    }
    final String path;
    final ChatMessage message;

    @Override
    public void execute() {
        try {
            ChatActivity_.superUploadVoice(activity, path, message);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
