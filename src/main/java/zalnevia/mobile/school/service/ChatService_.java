/*
 * Supplies ChatService's injected fields and makes each @Background method asynchronous. onCreate
 * fills the notification manager, application and data service, then runs setUp, all before
 * super.onCreate. Each background override wraps the real body, reached through
 * ChatService_.super, in a BackgroundExecutor.Task and returns immediately; the task's id, delay
 * and serial arguments carry the cancel id, one-second delay and serial queue declared on
 * ChatService. Because ChatService's own calls dispatch to these overrides, calls such as
 * loginOpenFire from the watch loop are asynchronous too.
 */
package zalnevia.mobile.school.service;

import android.app.NotificationManager;
import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.model.Push;
import zalnevia.mobile.school.ui.MApplication_;

public final class ChatService_ extends ChatService {
    
    public static ChatServiceIntentBuilder intent(Context context) {
        return new ChatServiceIntentBuilder(context);
    }

    @Override
    public void onCreate() {
    	// init runs before super.onCreate, so prefs, contacts and the receiver are ready before
    	// the base class runs.
    	init();
        super.onCreate();
    }

    private void init() {
        notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        application = MApplication_.getInstance();
        contactService = ApiImpl.create(this);
        setUp();
    }

    @Override
    public void watchOpenFireStatus() {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("judgeOpenFireConnection", 0, "") {
                @Override
                public void execute() {
                    try {
                        // Calling through super runs ChatService's body; an unqualified call would
                        // reach this override again and only queue another task.
                        ChatService_.super.watchOpenFireStatus();
                    } catch (Throwable e) {
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
								Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void loginOpenFire(final String username, final String password) {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0, "") {
                @Override
                public void execute() {
                    try {
                        ChatService_.super.loginOpenFire(username, password);
                    } catch (Throwable e) {
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
								Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void handlePush(final Push push) {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 1000, "push") {
                @Override
                public void execute() {
                    try {
                        ChatService_.super.handlePush(push);
                    } catch (Throwable e) {
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
								Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void bindTopics() {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0, "") {
                @Override
                public void execute() {
                    try {
                        ChatService_.super.bindTopics();
                    } catch (Throwable e) {
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
								Thread.currentThread(), e);
                    }
                }
            }
        );
    }

	@Override
	public void initRabbitmq() {
		BackgroundExecutor.execute(
				new BackgroundExecutor.Task("", 0, "") {
					@Override
					public void execute() {
						try {
							ChatService_.super.initRabbitmq();
						} catch (Throwable e) {
							Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
									Thread.currentThread(), e);
						}
					}
				}
		);
	}

}
