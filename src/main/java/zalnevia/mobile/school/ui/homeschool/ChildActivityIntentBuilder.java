/*
 * Builds the intent that starts ChildActivity_, adding a list position and a UserInfo as extras
 * under the keys "position" and "userInfo". startForResult launches through the support fragment
 * when one is set, then through the platform fragment, and otherwise through the base builder's
 * own startForResult.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import zalnevia.mobile.school.model.UserInfo;

public class ChildActivityIntentBuilder extends ActivityIntentBuilder<ChildActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChildActivityIntentBuilder(Context context) {
        super(context, ChildActivity_.class);
    }

    public ChildActivityIntentBuilder withPosition(int position) {
        return super.extra("position", position);
    }

    public ChildActivityIntentBuilder withUserInfo(UserInfo userInfo) {
        return super.extra("userInfo", userInfo);
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment is checked first, so if both fragments were set it would be the one
        // that receives the result.
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
