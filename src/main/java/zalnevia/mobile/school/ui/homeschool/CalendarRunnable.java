/*
 * When posted, runs the calendar activity's refresh step through the static superRefreshCalendar
 * using the stored activity.
 */
package zalnevia.mobile.school.ui.homeschool;

class CalendarRunnable implements Runnable {

    private final CalendarActivity_ activity;

    CalendarRunnable(CalendarActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CalendarActivity_.superRefreshCalendar(activity);
    }
}
