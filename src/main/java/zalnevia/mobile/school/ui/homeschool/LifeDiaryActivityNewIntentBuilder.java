/*
 * Builds the intent that opens LifeDiaryActivityNew_, with the given UserInfo stored under the
 * "userInfo" extra. startForResult prefers the support fragment, then the framework fragment, then
 * the base builder. This lets the result reach the component that launched it.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import zalnevia.mobile.school.model.UserInfo;

public class LifeDiaryActivityNewIntentBuilder extends ActivityIntentBuilder<LifeDiaryActivityNewIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public LifeDiaryActivityNewIntentBuilder(Context context) {
        super(context, LifeDiaryActivityNew_.class);
    }

    public LifeDiaryActivityNewIntentBuilder setUserInfo(UserInfo userInfo) {
        return super.extra("userInfo", userInfo);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
