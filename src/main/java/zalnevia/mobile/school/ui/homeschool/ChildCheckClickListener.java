/*
 * Handles a tap on a child's sign-in/sign-out button. For each check state matching the child's
 * code it picks the sign-out label when activity.toRegister is true, and otherwise the sign-in
 * label. It then opens a confirmation dialog naming the class, child and action, with a
 * CheckConfirmCallback carrying that label and state. Nothing opens when checkStates is null or
 * holds no matching state.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;
import zalnevia.mobile.school.util.UiUtil;

class ChildCheckClickListener
    implements android.view.View.OnClickListener
{

    final ChildAdapter adapter;
    final String childCode;
    final Child child;

    ChildCheckClickListener(ChildAdapter childAdapter, String code, Child checkedChild) {
        adapter = childAdapter;
        childCode = code;
        child = checkedChild;
    }

    @Override
    public void onClick(View view) {
        if (adapter.activity.checkStates != null) {
            for (ChildLifeDiaryCheckState state : adapter.activity.checkStates) {
                if (!state.getChildCode().equals(childCode)) {
                    continue;
                }
                String msg;
                if (adapter.activity.toRegister(state)) {
                    msg = "签退";
                } else {
                    msg = "签到";
                }
                // The class name, child name and action fill the three %s slots of the
                // confirmation text in that order.
                UiUtil.showDialog(adapter.activity, "提示", String.format("是否对%s-%s进行%s操作?", new Object[] {
                    adapter.activity.className, child.getChildName(), msg
                }), new CheckConfirmCallback(this, msg, state));
            }

        }
    }
}
