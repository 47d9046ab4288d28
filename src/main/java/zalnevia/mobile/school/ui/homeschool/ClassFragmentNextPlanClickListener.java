/*
 * Keeps the ClassFragment_ it was built with and calls onNextPlanClick on each click, ignoring
 * which view fired, so any view it is attached to behaves alike.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Routes a click (nutrition plan header) to onNextPlanClick on the fragment and keeps no state of its own.
 */
class ClassFragmentNextPlanClickListener implements View.OnClickListener {

    final ClassFragment_ fragment;

    ClassFragmentNextPlanClickListener(ClassFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onNextPlanClick();
    }
}
