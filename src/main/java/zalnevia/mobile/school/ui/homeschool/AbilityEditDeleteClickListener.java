package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Click listener that ignores the clicked view and calls onDeleteClick on the held
 * AbilityEditActivity_ each time.
 */
class AbilityEditDeleteClickListener implements View.OnClickListener {

    private final AbilityEditActivity_ activity;

    AbilityEditDeleteClickListener(AbilityEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDeleteClick();
    }
}
