package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class AbilityEditClickListener implements View.OnClickListener {

    private final AbilityEditActivity_ activity;

    AbilityEditClickListener(AbilityEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPlayClick();
    }
}
