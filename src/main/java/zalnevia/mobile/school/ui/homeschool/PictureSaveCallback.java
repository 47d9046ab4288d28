/*
 * Handles the outcome of an image save. onSuccess and onError cast the result to Photo. On
 * success, the bitmap goes to the activity's saveImage. On failure, progress is dismissed and an
 * error is shown.
 */
package zalnevia.mobile.school.ui.homeschool;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.Photo;
import zalnevia.mobile.school.util.ErrorReporter;

class PictureSaveCallback implements CommonCall {

    final PictureActivity activity;

    PictureSaveCallback(PictureActivity activity) {
        this.activity = activity;
    }

    public void saveSuccess(Photo photo) {
        if (photo.getBitmap() != null) {
            // The name is cut at each slash and the last segment is kept, so a/b/c.jpg gives
            // c.jpg, and a name without a slash is used whole.
            String[] parts = photo.getName().split("/");
            String fileName = parts[parts.length - 1];
            activity.saveImage(photo.getBitmap(), fileName);
        }
    }

    public void saveFailed(Photo photo) {
        activity.dismissProgress();
        ErrorReporter.showErrorWithMessage(activity, "保存失败", photo.getException());
    }

    @Override
    public void onError(Object obj) {
        saveFailed((Photo) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        saveSuccess((Photo) obj);
    }
}
