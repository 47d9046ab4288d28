/*
 * Unchecks relationBox4 each time the watched button turns checked. Unchecking the watched button
 * leaves box 4 as it is.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.widget.CompoundButton;

class AbilityEditBoxCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final AbilityEditActivity activity;

    AbilityEditBoxCheckListener(AbilityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            activity.relationBox4.setChecked(false);
        }
    }
}
