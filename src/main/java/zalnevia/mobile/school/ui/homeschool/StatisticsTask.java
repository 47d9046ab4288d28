package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class StatisticsTask extends BackgroundExecutor.Task{
	
	final SchoolStatisticsActivity_  activity;
	private final String orgCode;

	/**
	 * id, i and s pass straight to BackgroundExecutor.Task. orgCode is the load argument.
	 */
	StatisticsTask(SchoolStatisticsActivity_ schoolstatisticsactivity_, String id, int i, String s, String orgCode1)
    {
        super(id, i, s);
        activity = schoolstatisticsactivity_;
        orgCode = orgCode1;
    }
	
    @Override
    public void execute()
    {
        try {
			// runs the base class implementation in the background
			SchoolStatisticsActivity_.runLoadStatistics(activity, orgCode);
		} catch (Throwable e) {
			// Any Throwable, errors included, goes to the default handler instead of ending
			// silently on the executor thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
    }
    
}
