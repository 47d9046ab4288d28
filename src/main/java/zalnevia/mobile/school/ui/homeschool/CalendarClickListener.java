package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Opens the calendar for the class id captured when the listener was created.
 */
class CalendarClickListener implements View.OnClickListener {
    final ChildAdapter adapter;
    final String classId;

    CalendarClickListener(ChildAdapter childAdapter, String str) {
        this.adapter = childAdapter;
        this.classId = str;
    }

    @Override
    public void onClick(View v) {
        CalendarActivity_.builder(this.adapter.context).withChildCode(this.classId).start();
    }
}
