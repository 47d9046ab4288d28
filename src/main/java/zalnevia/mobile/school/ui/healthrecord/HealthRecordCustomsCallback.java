/*
 * Receives the result of a habits record load for HealthRecordCustomsViewActivity and casts the
 * body to HealthRecordCustoms on both paths. Success sets the title and currentDate from the
 * record's date and fills the item views. Failure reports the carried exception, first seeding the
 * title and currentDate if none is set yet.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.util.Log;

import jodd.datetime.JDateTime;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.HealthRecordCustoms;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.util.ErrorReporter;

class HealthRecordCustomsCallback implements CommonCall {
    final HealthRecordCustomsViewActivity activity;

    HealthRecordCustomsCallback(HealthRecordCustomsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        showCustoms((HealthRecordCustoms) body);
    }

    @Override
    public void onError(Object body) {
        showCustomsError((HealthRecordCustoms) body);
    }

    public void showCustoms(HealthRecordCustoms customs) {
        Log.i(HealthRecordCustomsViewActivity.TAG, "得到生活习惯记录数据为:" + customs);
        activity.setTitleText("生活习惯记录 " + customs.getRecordDate());
        // The success record's date is parsed as a full year-month-day value, and the date picker
        // later compares choices against it.
        activity.currentDate = new JDateTime(customs.getRecordDate(), "YYYY-MM-DD");
        try {
            activity.fillItems(activity.itemViews, customs.getItemList());
        } catch (SystemException e) {
            ErrorReporter.showError(activity, e);
        }
    }

    public void showCustomsError(HealthRecordCustoms customs) {
        if (activity.currentDate == null) {
            activity.setTitleText("生活习惯记录 " + customs.getRecordDate());
            // The failed body's date is parsed in the shorter year-month form. Setting currentDate
            // here keeps it non-null after a failed first load, since the date picker callback
            // dereferences it.
            activity.currentDate = new JDateTime(customs.getRecordDate(), "YYYY-MM");
        }
        ErrorReporter.showError(activity, customs.getException());
    }
}
