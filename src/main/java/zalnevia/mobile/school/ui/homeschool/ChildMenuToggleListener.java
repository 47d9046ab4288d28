/*
 * Expands or collapses one row of the child list by writing that row's position into the
 * activity's selectedPosition, then notifies the adapter so the list redraws.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class ChildMenuToggleListener
    implements android.view.View.OnClickListener
{

    final ChildAdapter adapter;
    /**
     * The row index, fixed at construction. It is compared with selectedPosition on every click
     * and used for scrolling when it is the last visible row.
     */
    final int position;

    @Override
    public void onClick(View v) {
        // Clicking the open row collapses it; any other row opens and the previous one closes.
        if (position == adapter.activity.selectedPosition) {
            adapter.activity.selectedPosition = -1;
        } else {
            adapter.activity.selectedPosition = position;
        }
        adapter.notifyDataSetChanged();
        // When the row is the last visible one it is scrolled up so its expanded menu can be seen.
        if (adapter.activity.listView.getLastVisiblePosition() == position) {
            adapter.activity.listView.setSelection(position);
        }
    }

    ChildMenuToggleListener(ChildAdapter childAdapter, int itemPosition) {
        adapter = childAdapter;
        position = itemPosition;
    }
}
