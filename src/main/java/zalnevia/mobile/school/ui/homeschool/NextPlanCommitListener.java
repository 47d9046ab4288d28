/*
 * Click listener that forwards every tap to the fragment's commit; the clicked View is not used.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class NextPlanCommitListener implements View.OnClickListener {

    final NextPlanFragment_ fragment;

    NextPlanCommitListener(NextPlanFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.commit();
    }
}
