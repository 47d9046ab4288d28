/*
 * Opens the life-diary editor for one child when the row's menu is clicked, or shows an error
 * naming the child if no draft exists.
 */
package zalnevia.mobile.school.adapter;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.ChildCheck;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.ui.MApplication_;
import zalnevia.mobile.school.ui.homeschool.TeacherLifeDiaryEditActivity_;
import zalnevia.mobile.school.util.UiUtil;

class LifeDiaryClickListener implements View.OnClickListener {

    final ChildCheckAdapter adapter;
    final ChildCheck childCheck;

    LifeDiaryClickListener(ChildCheckAdapter adapter, ChildCheck childCheck) {
        this.adapter = adapter;
        this.childCheck = childCheck;
    }

    @Override
    public void onClick(View v) {
        // With no context there is nothing to start or show, so the click is ignored.
        if(adapter.getContext() == null){
            // do nothings
        }else {
            if(childCheck.isLifediaryState()){
                // The editor gets a UserInfo for this child with the current user's code and a
                // one-entry child list holding only the child code.
                UserInfo userInfo = new UserInfo();
                userInfo.setChildname(childCheck.getChildName());
                userInfo.setChildcode(childCheck.getChildCode());
                userInfo.setClassname(childCheck.getClassName());
                userInfo.setUsercode(MApplication_.getInstance().getCurrentUser().getUsercode());
                List<Child> childList = new ArrayList<>();
                Child child = new Child();
                child.setChildCode(childCheck.getChildCode());
                childList.add(child);
                userInfo.setChildList(childList);
                // Type 4 and request code 202 are passed as they stand; the result comes back to
                // the activity that is the adapter's context.
                TeacherLifeDiaryEditActivity_.createBuilder(adapter.getContext()).withType(4).withUserInfo(userInfo).startForResult(202);
            }else {
                UiUtil.showError((Activity) adapter.getContext(),childCheck.getChildName() + "还没有生活日记草稿！");
            }
        }
    }
}
