/*
 * Click listener that forwards every tap to the fragment's deletePic3; the clicked View is
 * ignored.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class NextPlanDeletePic3Listener implements View.OnClickListener {

    final NextPlanFragment_ fragment;

    NextPlanDeletePic3Listener(NextPlanFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deletePic3();
    }
}
