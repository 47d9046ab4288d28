/*
 * Builds the intent that starts ChildLifeDiaryEditListActivity_ with a UserInfo extra under the
 * key "userInfo". When started for a result, it goes through the support fragment if one is set,
 * else the platform fragment, else the base builder, so the result is delivered to whichever of
 * those launched it.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import zalnevia.mobile.school.model.UserInfo;

public class ChildDiaryEditListIntentBuilder extends ActivityIntentBuilder<ChildDiaryEditListIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChildDiaryEditListIntentBuilder(Context context) {
        super(context, ChildLifeDiaryEditListActivity_.class);
    }

    public ChildDiaryEditListIntentBuilder withUserInfo(UserInfo userInfo) {
        return super.extra("userInfo", userInfo);
    }

    @Override
    public void startForResult(int requestCode) {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
