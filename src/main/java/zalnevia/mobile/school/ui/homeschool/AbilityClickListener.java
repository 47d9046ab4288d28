package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Child;

/**
 * Teachers get the editing screen and every other role gets AbilityActivity_. Both receive the
 * same child and the activity's className.
 */
class AbilityClickListener implements View.OnClickListener {
    final ChildAdapter adapter;
    final Child child;

    AbilityClickListener(ChildAdapter childAdapter, Child child) {
        this.adapter = childAdapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        // The role must equal the teacher string resource exactly.
        if (this.adapter.activity.app.getRole().equals(this.adapter.activity.getString(R.string.teacher))) {
            AbilityEditActivity_.builder(this.adapter.context).withChild(this.child).withClassName(this.adapter.activity.className).start();
        } else {
            AbilityActivity_.intentBuilder(this.adapter.context).child(this.child).className(this.adapter.activity.className).start();
        }
    }
}
