/*
 * Keeps the ClassFragment_ it was built with and calls onSchoolCheckClick on each click, ignoring
 * which view fired, so any view it is attached to behaves alike.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Routes a click (school check header) to onSchoolCheckClick on the fragment and keeps no state of its own.
 */
class ClassFragmentSchoolCheckClickListener implements View.OnClickListener {

    final ClassFragment_ fragment;

    ClassFragmentSchoolCheckClickListener(ClassFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSchoolCheckClick();
    }
}
