package zalnevia.mobile.school.ui.healthrecord;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.HealthRecordInfo;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.util.ValueChecker;

/**
 * Handles the result of the HealthRecordActivity history request.
 */
class HealthRecordActivityCallback implements CommonCall {
    final HealthRecordActivity activity;

    HealthRecordActivityCallback(HealthRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        showInfo((HealthRecordInfo) body);
    }

    @Override
    public void onError(Object body) {
        showInfoError((HealthRecordInfo) body);
    }

    /**
     * An empty history list shows a message and "无" in each history view. Otherwise the same list
     * is rendered into all three history views.
     */
    public void showInfo(HealthRecordInfo info) {
        activity.clearHistoryViews();
        if (ValueChecker.isEmptyList(info.getHistorys())) {
            UiUtil.showError(activity, "没有健康档案史！");
        } else {
            activity.fillHistoryText(info.getHistorys(), activity.anamnesisView);
            activity.fillHistoryText(info.getHistorys(), activity.fhxView);
            activity.fillHistoryText(info.getHistorys(), activity.allergicView);
        }
    }

    /**
     * Resets the history views to "无" before reporting the failure carried in the body.
     */
    public void showInfoError(HealthRecordInfo info) {
        activity.clearHistoryViews();
        ErrorReporter.showError(activity, info.getException());
    }
}
