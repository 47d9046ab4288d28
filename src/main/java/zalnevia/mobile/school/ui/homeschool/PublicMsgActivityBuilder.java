/*
 * Builds the Intent that opens PublicMsgActivity_ with a kgCode extra. It starts the activity for
 * a result through a support fragment, a platform fragment or the base builder.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PublicMsgActivityBuilder
        extends ActivityIntentBuilder<PublicMsgActivityBuilder> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public PublicMsgActivityBuilder(Context context) {
        super(context, PublicMsgActivity_.class);
    }

    public PublicMsgActivityBuilder setKgCode(String kgCode) {
        return super.extra("kgCode", kgCode);
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment is checked first, so when both fragments are set, the result
        // returns to it.
        if (fragmentSupport_ != null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else if (fragment_ != null) {
            fragment_.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
