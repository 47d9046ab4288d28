/*
 * Builds the Intent that opens PictureActivity_ at a position within a list of images, then starts
 * it normally or for a result.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import zalnevia.mobile.school.model.Image;

public class PictureActivityBuilder extends ActivityIntentBuilder<PictureActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PictureActivityBuilder(Context context) {
        super(context, PictureActivity_.class);
    }

    public PictureActivityBuilder setPosition(int position) {
        return super.extra("position", position);
    }

    public PictureActivityBuilder setImages(List<Image> images) {
        // The list is stored as a Serializable extra, so a list class that is not Serializable
        // makes this cast throw ClassCastException; ArrayList passes.
        return super.extra("images", (Serializable) images);
    }

    @Override
    public void startForResult(int requestCode) {
        // Checks the support fragment, then the platform fragment, and otherwise uses the base
        // builder's start.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
