/*
 * Builds the upload-picture activity's intent with a classCode extra. It starts that activity for
 * a result from the support fragment, then the platform fragment, or otherwise from the context.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;

public class UploadPictureIntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<UploadPictureIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;

    private android.app.Fragment fragment;

    public UploadPictureIntentBuilder(Context context) {
        super(context, UploadPictureActivity_.class);
    }

    public UploadPictureIntentBuilder withClassCode(String _classCode) {
        return super.extra("classCode", _classCode);
    }

    @Override
    public void startForResult(int requestCode) {
        // A fragment start makes onActivityResult arrive at that fragment rather than at its host
        // activity.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
