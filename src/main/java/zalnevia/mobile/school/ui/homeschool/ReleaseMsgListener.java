/*
 * Opens ReleaseMsgActivity_ for the class code captured when the row was bound, with the type set
 * to 1.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class ReleaseMsgListener implements View.OnClickListener {

    final ClassAdapter adapter;

    final String classCode;

    ReleaseMsgListener(ClassAdapter adapter, String classCode) {
        this.adapter = adapter;
        this.classCode = classCode;
    }

    @Override
    public void onClick(View v) {
        ReleaseMsgActivity_.newBuilder(adapter.context).setCode(classCode).setType(1).start();
    }
}
