package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Opens the calendar for the child code captured when the listener was created.
 */
class CalendarClickListener implements View.OnClickListener {
    final ChildAdapter adapter;
    final String childCode;

    CalendarClickListener(ChildAdapter childAdapter, String code) {
        this.adapter = childAdapter;
        this.childCode = code;
    }

    @Override
    public void onClick(View v) {
        CalendarActivity_.builder(this.adapter.context).withChildCode(this.childCode).start();
    }
}
