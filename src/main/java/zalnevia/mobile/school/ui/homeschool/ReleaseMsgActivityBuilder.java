/*
 * Builds the Intent that opens ReleaseMsgActivity_ with an int type extra and a String code extra,
 * then starts it normally or for a result.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ReleaseMsgActivityBuilder extends ActivityIntentBuilder<ReleaseMsgActivityBuilder> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public ReleaseMsgActivityBuilder(Context context) {
        super(context, ReleaseMsgActivity_.class);
    }

    public ReleaseMsgActivityBuilder setType(int type) {
        return super.extra("type", type);
    }

    public ReleaseMsgActivityBuilder setCode(String code) {
        return super.extra("code", code);
    }

    @Override
    public void startForResult(int requestCode) {
        // Checks the support fragment, then the platform fragment, and otherwise uses the base
        // builder's start, so the first fragment found set receives the result.
        if (fragmentSupport_ != null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else if (fragment_ != null) {
            fragment_.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
