/*
 * Runs the service's life-diary state check on a BackgroundExecutor thread, holding the code and
 * callback until execute passes them along.
 */
package zalnevia.mobile.school.data;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.MCommonCall;

class CommonCallTask extends BackgroundExecutor.Task {
	final LifeDiaryServiceImpl service;
	
	final String code;
	final MCommonCall call;
	
	CommonCallTask(LifeDiaryServiceImpl owner, String id, int delay, String tag,
			    String code, MCommonCall call) {
		super(id, delay, tag);
		
		this.service = owner;
		this.code = code;
		this.call = call;
	}

	@Override
	public void execute() {
		try {
	        service.checkLifeDiaryStateInBackground(code, call);
	    } catch (Throwable e) {
	    	// Any Throwable, including Errors, goes to the default handler instead of being lost
	    	// on the executor thread.
	    	Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
	    }
	}

}
