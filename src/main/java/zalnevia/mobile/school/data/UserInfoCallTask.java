/*
 * Runs the service's life-diary loading for a user on a BackgroundExecutor thread, holding the
 * info and callback until execute passes them along.
 */
package zalnevia.mobile.school.data;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.MCommonCall;
import zalnevia.mobile.school.model.UserInfo;

class UserInfoCallTask extends BackgroundExecutor.Task {
	final LifeDiaryServiceImpl service;
	
	final UserInfo info;
	final MCommonCall call;
	
	UserInfoCallTask(LifeDiaryServiceImpl owner, String id, int delay, String tag,
			          UserInfo info, MCommonCall call) {
		super(id, delay, tag);
		
		this.service = owner;
		this.info = info;
		this.call = call;
	}

	@Override
	public void execute() {
		try {
	        service.loadLifeDiariesInBackground(info, call);
	    } catch (Throwable e) {
	    	// Any Throwable, including Errors, goes to the default handler instead of being lost
	    	// on the executor thread.
	    	Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
	    }
	}

}
