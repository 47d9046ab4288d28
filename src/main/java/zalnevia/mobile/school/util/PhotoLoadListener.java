/*
 * Adapts Netroid image responses for one URL into Photo objects passed to a CommonCall, wrapping
 * network errors in a SystemException.
 */
package zalnevia.mobile.school.util;

import android.graphics.Bitmap;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.toolbox.ImageLoader.ImageContainer;
import com.duowan.mobile.netroid.toolbox.ImageLoader.ImageListener;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.Photo;
import zalnevia.mobile.school.model.SystemException;

final class PhotoLoadListener implements ImageListener {

    final String path;
    final CommonCall callback;

    PhotoLoadListener(String path, CommonCall callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onError(NetroidError netroidError) {
        // The error photo carries the path and a SystemException whose cause is the Netroid error.
        Photo photo = new Photo(path,new SystemException("无法获取图片！",netroidError));
        callback.onError(photo);
    }

    @Override
    public void onSuccess(ImageContainer response, boolean isInCache) {
        Bitmap img = response.getBitmap();
        // A response without a bitmap triggers no callback, so onSuccess only ever receives a
        // Photo that holds one.
        if (img != null) {
            Photo photo = new Photo(path,img);
            callback.onSuccess(photo);
        }
    }
}
