/*
 * Runs ChatActivity_.superConnect for one activity on the BackgroundExecutor. The id, delay and
 * serial go unchanged to BackgroundExecutor.Task, which uses them to schedule and group the run.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background chat connect; any throwable goes to the default uncaught handler instead of being lost.
 */
class ChatConnectTask extends BackgroundExecutor.Task {

    /**
     * The activity handed to superConnect when the task runs.
     */
    final ChatActivity_ activity;

    ChatConnectTask(ChatActivity_ chatActivity, String id, int delay, String serial) {
        super(id, delay, serial);
        activity = chatActivity;
    }

    @Override
    public void execute() {
        try {
            ChatActivity_.superConnect(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
