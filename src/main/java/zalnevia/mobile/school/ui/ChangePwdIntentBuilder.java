/*
 * Builds the intent that opens the change-password activity, with the user code and phone number
 * as string extras under fixed keys.
 */
package zalnevia.mobile.school.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * An IntentBuilder for ChangePwdActivity
 */
public class ChangePwdIntentBuilder extends ActivityIntentBuilder<ChangePwdIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChangePwdIntentBuilder(Context context) {
        super(context, ChangePwdActivity_.class);
    }

    public ChangePwdIntentBuilder setUserCode(String userCode) {
        return super.extra("userCode", userCode);
    }

    public ChangePwdIntentBuilder setPhoneNumber(String phoneNumber) {
        return super.extra("phoneNumber", phoneNumber);
    }

    @Override
    public void startForResult(int requestCode) {
        // Starts from the support fragment first, then the framework fragment, so the result is
        // delivered to that fragment. With neither set, the base builder starts it from its
        // context.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        }else {
            super.startForResult(requestCode);
        }
    }

}
