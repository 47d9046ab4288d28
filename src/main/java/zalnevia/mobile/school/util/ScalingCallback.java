/*
 * Wraps another photo callback: successful photos get their bitmap replaced by the result of
 * AppUtils.toRoundedCorners with radius 2.0 before being forwarded, and errors are logged under
 * PhotoLoader's tag and forwarded unchanged.
 */
package zalnevia.mobile.school.util;

import android.util.Log;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.Photo;

final class ScalingCallback implements CommonCall<Photo> {

    final CommonCall delegate;

    ScalingCallback(CommonCall delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Photo photo) {
        handleSuccess(photo);
    }

    @Override
    public void onError(Photo photo) {
        handleError(photo);
    }

    public void handleError(Photo photo) {
        Log.w(PhotoLoader.TAG, photo.getException());
        delegate.onError(photo);
    }

    public void handleSuccess(final Photo photo) {
        photo.setBitmap(AppUtils.toRoundedCorners(photo.getBitmap(), 2.0F));
        delegate.onSuccess(photo);
    }
}
