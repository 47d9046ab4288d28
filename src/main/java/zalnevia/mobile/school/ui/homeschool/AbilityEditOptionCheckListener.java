/*
 * Unchecks relationBox4 whenever the watched button becomes checked. Unchecking the watched button
 * has no effect on box 4.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.widget.CompoundButton;

class AbilityEditOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final AbilityEditActivity activity;

    AbilityEditOptionCheckListener(AbilityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            activity.relationBox4.setChecked(false);
        }
    }
}
