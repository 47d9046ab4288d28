/*
 * Keeps the ClassFragment_ it was built with and calls onPublicMsgClick on each click, ignoring
 * which view fired, so any view it is attached to behaves alike.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Routes a click (public notices header) to onPublicMsgClick on the fragment and keeps no state of its own.
 */
class ClassFragmentPublicMsgClickListener implements View.OnClickListener {

    final ClassFragment_ fragment;

    ClassFragmentPublicMsgClickListener(ClassFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPublicMsgClick();
    }
}
