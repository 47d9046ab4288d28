/*
 * Opens a child's life diary from a row of the child list. Non-teacher roles go straight to
 * LifeDiaryActivityNew_. Teachers are routed by the child's entry in the activity's checkStates,
 * and when no entry decides the route, a progress dialog is shown while the child info loads. Each
 * route that opens a screen first converts the child with ChildActivity.toDiaryChild.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

import java.util.Iterator;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;
import zalnevia.mobile.school.util.UiUtil;

class ChildDiaryClickListener implements View.OnClickListener {
    final ChildAdapter adapter;
    final String childCode;
    final Child child;

    ChildDiaryClickListener(ChildAdapter childAdapter, String code, Child child) {
        this.adapter = childAdapter;
        this.childCode = code;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        ChildAdapter childAdapter = this.adapter;
        if (childAdapter.activity.app.getRole().equals(this.adapter.activity.getString(R.string.teacher))) {
            // Teachers open the diary according to its check state; otherwise the child info is loaded first
            int diaryState;
            // The loop scans every entry. An entry with this child code but a state other than 2
            // or 3 does not stop it, so a later matching entry can still decide the route.
            Iterator it = childAdapter.activity.checkStates.iterator();
            while (it.hasNext()) {
                ChildLifeDiaryCheckState childState = (ChildLifeDiaryCheckState) it.next();
                if (childState.getChildCode().equals(this.childCode)) {
                    diaryState = childState.getLifediaryState();
                    if (diaryState == 2) {
                        LifeDiaryActivityNew_.intent(this.adapter.context).setUserInfo(ChildActivity.toDiaryChild(childAdapter.activity, this.child)).start();
                        return;
                    } else if (diaryState == 3) {
                        // State 3 opens the teacher edit screen with type 3, started for a result
                        // with request code 201.
                        TeacherLifeDiaryEditActivity_.createBuilder(this.adapter.context).withUserInfo(ChildActivity.toDiaryChild(childAdapter.activity, this.child)).withType(3).startForResult(201);
                        return;
                    }
                }
            }
            // Reached only when no entry for this child has state 2 or 3, which includes an empty
            // checkStates.
            childAdapter.activity.progressDialog = UiUtil.createProgressDialog(childAdapter.activity, "加载幼儿信息");
            childAdapter.activity.progressDialog.show();
            childAdapter.activity.loadChildInfo(this.child);
            return;
        }
        LifeDiaryActivityNew_.intent(this.adapter.context).setUserInfo(ChildActivity.toDiaryChild(childAdapter.activity, this.child)).start();
    }
}
