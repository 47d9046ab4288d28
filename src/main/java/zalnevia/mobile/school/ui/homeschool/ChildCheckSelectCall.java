/*
 * Turns the list adapter's select callbacks into menu updates. onSuccess passes true and onError
 * passes false to the activity's updateSelectMenu, which it reaches through the stored
 * ChildCheckListCall; the Void arguments are cast but not used.
 */
package zalnevia.mobile.school.ui.homeschool;

import zalnevia.mobile.school.model.CommonCall;

class ChildCheckSelectCall implements CommonCall {
    final ChildCheckListCall listCall;

    ChildCheckSelectCall(ChildCheckListCall childCheckListCall) {
        this.listCall = childCheckListCall;
    }

    public void selectAllChildren(Void var) {
        this.listCall.activity.updateSelectMenu(true);
    }

    public void deselectAllChildren(Void var) {
        this.listCall.activity.updateSelectMenu(false);
    }

    @Override
    public void onError(Object obj) {
        deselectAllChildren((Void) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        selectAllChildren((Void) obj);
    }
}
