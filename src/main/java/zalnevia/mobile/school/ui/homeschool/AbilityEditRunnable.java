/*
 * Wraps the ability-edit activity's progress-dismiss step in a Runnable so it can be posted and
 * run later.
 */
package zalnevia.mobile.school.ui.homeschool;

/** 能力编辑 */
class AbilityEditRunnable implements Runnable {

    private final AbilityEditActivity_ activity;

    AbilityEditRunnable(AbilityEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AbilityEditActivity_.superDismissProgress(activity);
    }
}
