/*
 * Receives the result of the request for the list of children to check and updates
 * ChildLifeDiaryEditListActivity's views. onSuccess fills the list and keeps earlier selections,
 * onError shows the reported exception, and onFinish refreshes the options menu and hides the
 * progress bar. Each callback casts its Object argument to ChildCheck, so an argument of any other
 * type throws ClassCastException.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.util.Log;
import android.view.View;

import java.util.List;

import zalnevia.mobile.school.adapter.ChildCheckAdapter;
import zalnevia.mobile.school.model.ChildCheck;
import zalnevia.mobile.school.model.MCommonCall;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.ValueChecker;

class ChildCheckListCall implements MCommonCall {
    final ChildLifeDiaryEditListActivity activity;

    ChildCheckListCall(ChildLifeDiaryEditListActivity childLifeDiaryEditListActivity) {
        this.activity = childLifeDiaryEditListActivity;
    }

    public void handleCheckList(ChildCheck childCheck) {
        // An empty result shows the empty-text view and clears the activity's own list instead of
        // leaving old rows, and it leaves the manuscript button as it was.
        if (ValueChecker.isEmptyList(childCheck.getItems())) {
            Log.i(ChildLifeDiaryEditListActivity.TAG, "获取操作幼儿列表 成功但没有幼儿列表");
            this.activity.emptyTextView.setVisibility(View.VISIBLE);
            this.activity.getChildChecks().clear();
            AppUtils.refreshListView(this.activity.childListView);
            return;
        }
        Log.i(ChildLifeDiaryEditListActivity.TAG, "获取操作幼儿列表 成功:" + childCheck.getItems());
        this.activity.emptyTextView.setVisibility(View.GONE);
        // Each new child is stamped with the class name from the activity's userInfo before the
        // adapter is built.
        for (ChildCheck child : childCheck.getItems()) {
            child.setClassName(this.activity.userInfo.getClassname());
        }
        List<ChildCheck> childlist = this.activity.getChildChecks();
        // Keep the selection of children that were already in the list
        if (!ValueChecker.isEmptyList(childlist)) {
            // Matching is by child code, and the first match wins; a new child with no match keeps
            // its own select flag. For example, old A selected with new A and B gives new A
            // selected and B unchanged.
            for (ChildCheck newCheck : childCheck.getItems()) {
                for (ChildCheck oldCheck : childlist) {
                    if (oldCheck.getChildCode().equals(newCheck.getChildCode())) {
                        newCheck.setSelect(oldCheck.isSelect());
                        break;
                    }
                }
            }
        }
        // The adapter gets a ChildCheckSelectCall so that select changes can update the activity's
        // menu; the manuscript button is enabled only on this non-empty path.
        this.activity.childListView.setAdapter(new ChildCheckAdapter(this.activity.hostActivity, childCheck.getItems(), new ChildCheckSelectCall(this)));
        this.activity.manuscriptButton.setEnabled(true);
    }

    public void showCheckError(ChildCheck childCheck) {
        ErrorReporter.showError(this.activity.hostActivity, childCheck.getException());
    }

    public void onCheckFinished(ChildCheck childCheck) {
        this.activity.invalidateOptionsMenu();
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Object obj) {
        showCheckError((ChildCheck) obj);
    }

    @Override
    public void onFinish(Object obj) {
        onCheckFinished((ChildCheck) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        handleCheckList((ChildCheck) obj);
    }
}
