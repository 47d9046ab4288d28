package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class SchoolCheckTask extends BackgroundExecutor.Task{
	
	final SchoolCheckActivity_  activity;
	private final String date;

	/**
	 * id, delay and serial pass straight to BackgroundExecutor.Task. date is the load argument.
	 */
	SchoolCheckTask(SchoolCheckActivity_ checkActivity, String id, int delay, String serial, String loadDate)
    {
        super(id, delay, serial);
        activity = checkActivity;
        date = loadDate;
    }
	
    @Override
    public void execute()
    {
        try {
			// runs the base class implementation in the background
			SchoolCheckActivity_.runLoadCheckCounts(activity, date);
		} catch (Throwable e) {
			// Any Throwable, errors included, goes to the default handler instead of ending
			// silently on the executor thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
    }
    
}
