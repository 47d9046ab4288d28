package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Each click on the attached view plays or pauses the voice note.
 */
class LifeDiaryClickListener implements View.OnClickListener {

    final LifeDiaryFragment_ fragment;

    LifeDiaryClickListener(LifeDiaryFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.voicePlay();
    }
}
