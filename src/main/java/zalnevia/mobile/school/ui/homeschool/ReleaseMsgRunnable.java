package zalnevia.mobile.school.ui.homeschool;

/**
 * Carries the name captured at construction into setName when run.
 */
class ReleaseMsgRunnable implements Runnable {

    final ReleaseMsgActivity_ activity;
    final String name;

    ReleaseMsgRunnable(ReleaseMsgActivity_ activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void run() {
        activity.setName(name);
    }
}
