package zalnevia.mobile.school.ui.homeschool;

import java.util.List;

/**
 * Carries a loaded list to SchoolStatisticsActivity_.runShowStatistics and keeps the activity
 * referenced until run executes.
 */
class StatisticsListRunnable
    implements Runnable
{
	final SchoolStatisticsActivity_  activity;
    private final List list;

    StatisticsListRunnable(SchoolStatisticsActivity_ statisticsActivity, List statisticsList)
    {
        activity = statisticsActivity;
        list = statisticsList;
    }

    @Override
    public void run()
    {
        // runs the base class implementation on the UI thread
        SchoolStatisticsActivity_.runShowStatistics(activity, list);
    }

}
