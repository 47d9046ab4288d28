/*
 * Click listener that forwards every tap to the fragment's deletePic1; the clicked View is
 * ignored.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class NextPlanDeletePic1Listener implements View.OnClickListener {

    final NextPlanFragment_ fragment;

    NextPlanDeletePic1Listener(NextPlanFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deletePic1();
    }
}
