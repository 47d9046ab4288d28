/*
 * Opens ChildActivity_ with the row's position and the UserInfo that classList holds at that
 * position at the moment of the click, not at the moment of binding.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class ClassChildClickListener implements View.OnClickListener {

    final ClassAdapter adapter;

    final int position;

    ClassChildClickListener(ClassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChildActivity_.intent(adapter.context).withPosition(position).withUserInfo(adapter.fragment.classList.get(position)).start();
    }
}
