/*
 * Click listener that forwards every tap to the fragment's clickPic5; the clicked View is ignored.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class NextPlanClickPic5Listener implements View.OnClickListener {

    final NextPlanFragment_ fragment;

    NextPlanClickPic5Listener(NextPlanFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clickPic5();
    }
}
