package zalnevia.mobile.school.ui.homeschool;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;

import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.DateSelectListener;
import zalnevia.mobile.school.util.UiUtil;

class ReleaseMsgDateListener implements DateSelectListener {

    final ReleaseMsgActivity activity;

    ReleaseMsgDateListener(ReleaseMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date, CaldroidFragment dialogFragment) {
        // A date before expiryDate keeps the picker open with an error; only a valid date closes it
        // and fills expiryText.
        if (date.before(activity.expiryDate)) {
            UiUtil.showError(activity, "有效期不能为之前时间");
        } else {
            dialogFragment.dismiss();
            activity.expiryText.setText(AppUtils.DATE_FORMAT.format(date));
        }
    }
}
