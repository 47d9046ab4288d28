/*
 * Runnable that holds an AbilityActivity_ and, when run, refreshes its list through the static
 * AbilityActivity_.callRefreshList.
 */
package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps refreshList so it can be posted as a Runnable.
 */
class AbilityRefreshListRunnable implements Runnable {
    final AbilityActivity_ activity;

    AbilityRefreshListRunnable(AbilityActivity_ abilityActivity_) {
        this.activity = abilityActivity_;
    }

    @Override
    public void run() {
        AbilityActivity_.callRefreshList(this.activity);
    }
}
