/*
 * Click listener that starts one fixed intent from the clicked view's context.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens an attendance statistics screen from a morning-check screen: the class count view or a
 * row of the school list. The intent is built when the check screen binds its views.
 */
class StatisticsClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

    final Intent intent;

    StatisticsClickListener(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The position and id are ignored, so every row of the list opens the same screen with the
        // same intent.
        v.getContext().startActivity(intent);
    }
}
