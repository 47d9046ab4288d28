/*
 * Holds a Statistics result until it is run, then passes it to the activity's superShowStatistics.
 */
package zalnevia.mobile.school.ui.homeschool;

import zalnevia.mobile.school.model.Statistics;

class ClassStatisticsUpdateRunnable implements Runnable {

    final ClassStatisticsActivity_ activity;

    final Statistics statistics;

    ClassStatisticsUpdateRunnable(ClassStatisticsActivity_ activity, Statistics statistics) {
        this.activity = activity;
        this.statistics = statistics;
    }

    @Override
    public void run() {
        activity.superShowStatistics(statistics);
    }
}
