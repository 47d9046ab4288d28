/*
 * When the watched button turns checked, clears relationBox1, relationBox2 and relationBox3 so
 * none stays checked next to it. An uncheck leaves every box as it is.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.widget.CompoundButton;

class AbilityEditExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final AbilityEditActivity activity;

    AbilityEditExclusiveCheckListener(AbilityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            // setChecked(false) on a box that is already unchecked changes nothing.
            activity.relationBox1.setChecked(false);
            activity.relationBox2.setChecked(false);
            activity.relationBox3.setChecked(false);
        }
    }
}
