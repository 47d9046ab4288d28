/*
 * Builds an ImageUploader without injection by filling the application from MApplication_ and a
 * new UploadRestClient, then calling init, which needs both fields set first.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

import zalnevia.mobile.school.ui.MApplication_;

public final class ImageUploaderFactory extends ImageUploader {
    private Context context;

    private ImageUploaderFactory(Context context) {
        this.context = context;
        initialize();
    }

    public static ImageUploaderFactory create(Context context) {
        return new ImageUploaderFactory(context);
    }

    private void initialize() {
        application = MApplication_.getInstance();
        uploadApi = new UploadRestClient(context);
        init();
    }
}
