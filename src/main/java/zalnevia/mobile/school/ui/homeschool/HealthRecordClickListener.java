/*
 * Click listener that opens HealthRecordActivity_ for the child captured at construction, using
 * the adapter's context to start it.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.ui.healthrecord.HealthRecordActivity_;

class HealthRecordClickListener implements View.OnClickListener {
    final ChildAdapter adapter;
    final Child child;

    HealthRecordClickListener(ChildAdapter childAdapter, Child child) {
        this.adapter = childAdapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        HealthRecordActivity_.builder(this.adapter.context).setChild(this.child).start();
    }
}
