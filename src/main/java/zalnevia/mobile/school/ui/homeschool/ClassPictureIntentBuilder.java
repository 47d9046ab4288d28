/*
 * Builds the intent that opens ClassPictureActivity_, with the class code stored under the
 * "classCode" extra. startForResult launches through the support fragment if one is set, otherwise
 * through the framework fragment, otherwise through the base builder. The result is then delivered
 * to whichever of these started it.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ClassPictureIntentBuilder extends ActivityIntentBuilder<ClassPictureIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ClassPictureIntentBuilder(Context context) {
        super(context, ClassPictureActivity_.class);
    }

    public ClassPictureIntentBuilder setClassCode(String classCode) {
        return super.extra("classCode", classCode);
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
