/*
 * Passes each long press on its view to onRecordLongClick and always reports it as consumed, so no
 * plain click follows.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class AbilityEditLongClickListener implements View.OnLongClickListener {

    private final AbilityEditActivity_ activity;

    AbilityEditLongClickListener(AbilityEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.onRecordLongClick();
        return true;
    }
}
