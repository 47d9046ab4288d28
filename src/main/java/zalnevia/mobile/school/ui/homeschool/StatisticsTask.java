package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class StatisticsTask extends BackgroundExecutor.Task{
	
	final SchoolStatisticsActivity_  activity;
	private final String date;

	/**
	 * id, delay and serial pass straight to BackgroundExecutor.Task. date is the load argument.
	 */
	StatisticsTask(SchoolStatisticsActivity_ statisticsActivity, String id, int delay, String serial, String loadDate)
    {
        super(id, delay, serial);
        activity = statisticsActivity;
        date = loadDate;
    }
	
    @Override
    public void execute()
    {
        try {
			// runs the base class implementation in the background
			SchoolStatisticsActivity_.runLoadStatistics(activity, date);
		} catch (Throwable e) {
			// Any Throwable, errors included, goes to the default handler instead of ending
			// silently on the executor thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
    }
    
}
