package zalnevia.mobile.school.ui.healthrecord;

import android.util.Log;
import android.widget.LinearLayout;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.HealthRecordCustoms;

/**
 * Fills one page of viewFlipper, at position index, with one habits result.
 */
class HealthRecordCustomsItemCallback implements CommonCall {
    final HealthRecordCustomsViewActivityNew activity;
    /**
     * Must be a valid child index of viewFlipper, and that child must be a LinearLayout.
     */
    final int index;

    HealthRecordCustomsItemCallback(HealthRecordCustomsViewActivityNew activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(Object body) {
        showItem((HealthRecordCustoms) body);
    }

    @Override
    public void onError(Object body) {
        showItemError((HealthRecordCustoms) body);
    }

    public void showItem(HealthRecordCustoms customs) {
        LinearLayout childView = (LinearLayout) activity.viewFlipper.getChildAt(index);
        activity.fillPage(childView, customs);
    }

    /**
     * On failure the exception is logged, and the row is still filled from the returned body.
     */
    public void showItemError(HealthRecordCustoms customs) {
        Log.e(HealthRecordCustomsViewActivityNew.TAG, "", customs.getException());
        LinearLayout childView = (LinearLayout) activity.viewFlipper.getChildAt(index);
        activity.fillPage(childView, customs);
    }
}
