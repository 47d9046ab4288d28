/*
 * Opens ClassPictureActivity_ through ClassPictureIntentBuilder, passing the class code captured
 * when the row was bound as the "classCode" extra.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class ClassPictureListener implements View.OnClickListener {

    final ClassAdapter adapter;

    final String classCode;

    ClassPictureListener(ClassAdapter adapter, String classCode) {
        this.adapter = adapter;
        this.classCode = classCode;
    }

    @Override
    public void onClick(View v) {
        ClassPictureActivity_.intent(adapter.context).setClassCode(classCode).start();
    }
}
