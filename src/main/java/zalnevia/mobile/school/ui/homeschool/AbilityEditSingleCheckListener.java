/*
 * Unchecks relationBox4 whenever the watched button turns checked. Unchecking the watched button
 * does nothing to box 4.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.widget.CompoundButton;

class AbilityEditSingleCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final AbilityEditActivity activity;

    AbilityEditSingleCheckListener(AbilityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            activity.relationBox4.setChecked(false);
        }
    }
}
