/*
 * Photo callback bound to one ImageView: a loaded photo's bitmap is set on the view, and a failed
 * load shows the portrait placeholder drawable instead.
 */
package zalnevia.mobile.school.util;

import android.widget.ImageView;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.Photo;

final class ImageViewCallback implements CommonCall<Photo> {

    final ImageView imageView;

    ImageViewCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(Photo photo) {
        showBitmap(photo);
    }

    @Override
    public void onError(Photo photo) {
        showPlaceholder(photo);
    }

    public void showPlaceholder(Photo photo) {
        // The failed photo is not read; every error gets the same drawable.
        imageView.setImageResource(R.drawable.menu_portrait);
    }

    public void showBitmap(Photo photo) {
        imageView.setImageBitmap(photo.getBitmap());
    }
}
