/*
 * Keeps a reference to the ChildLifeDiaryEditListActivity_ instance for as long as the listener
 * lives and ignores the clicked view.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Forwards the manuscript button click to openManuscriptEditor.
 */
class ChildDiaryEditClickListener implements View.OnClickListener {
    final ChildLifeDiaryEditListActivity_ activity;

    ChildDiaryEditClickListener(ChildLifeDiaryEditListActivity_ childLifeDiaryEditListActivity_) {
        this.activity = childLifeDiaryEditListActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.openManuscriptEditor();
    }
}
