/*
 * Opens ClassCheckActivity_ for the class code captured when the row was bound, passing that code
 * as the org code.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class ClassCheckListener implements View.OnClickListener {

    final ClassAdapter adapter;

    final String classCode;

    ClassCheckListener(ClassAdapter adapter, String classCode) {
        this.adapter = adapter;
        this.classCode = classCode;
    }

    @Override
    public void onClick(View v) {
        ClassCheckActivity_.intent(adapter.context).withOrgCode(classCode).start();
    }
}
