/*
 * Toggles the single expanded row kept in the fragment. If this row is already expanded, the value
 * becomes -1 and every row collapses. Otherwise this row is expanded, and any other expanded row
 * closes. For example, with 2 expanded, tapping 2 gives -1 and tapping 5 gives 5.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class ClassMenuToggleListener implements View.OnClickListener {

    final ClassAdapter adapter;

    final int position;

    ClassMenuToggleListener(ClassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position == adapter.fragment.expandedPosition) {
            adapter.fragment.expandedPosition = -1;
        } else {
            adapter.fragment.expandedPosition = position;
        }
        adapter.notifyDataSetChanged();
    }
}
