/*
 * Carries a NutrDay and a reload flag into showDayMeals when run, so a loaded day can be shown on
 * whichever thread runs it.
 */
package zalnevia.mobile.school.ui.homeschool;

import zalnevia.mobile.school.model.NutrDay;

class NextPlanDayRunnable implements Runnable {

    final NextPlanFragment_ fragment;
    final NutrDay day;
    final boolean reload;

    NextPlanDayRunnable(NextPlanFragment_ fragment, NutrDay day, boolean reload) {
        this.fragment = fragment;
        this.day = day;
        this.reload = reload;
    }

    @Override
    public void run() {
        fragment.showDayMeals(day, reload);
    }
}
