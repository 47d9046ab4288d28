/*
 * Runnable that, when run, calls superShowDefaultMeals on the NextPlanFragment_ it holds, on
 * whichever thread runs it.
 */
package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps the base showDefaultMeals so it can be posted or run later.
 */
class NextPlanDefaultMealsRunnable implements Runnable {

    final NextPlanFragment_ fragment;

    NextPlanDefaultMealsRunnable(NextPlanFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superShowDefaultMeals();
    }
}
