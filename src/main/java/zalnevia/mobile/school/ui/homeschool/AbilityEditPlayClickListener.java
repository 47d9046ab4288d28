package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Click listener that ignores the clicked view and calls onPlayClick on the held
 * AbilityEditActivity_ each time.
 */
class AbilityEditPlayClickListener implements View.OnClickListener {

    private final AbilityEditActivity_ activity;

    AbilityEditPlayClickListener(AbilityEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPlayClick();
    }
}
