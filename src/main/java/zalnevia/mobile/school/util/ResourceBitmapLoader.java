package zalnevia.mobile.school.util;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.ImageRequest;
import com.duowan.mobile.netroid.toolbox.ImageLoader;

/**
 * Netroid image loader for the app's http image URLs.
 */
class ResourceBitmapLoader extends ImageLoader {

	ResourceBitmapLoader(RequestQueue queue, ImageCache imageCache, Resources resources, AssetManager assets) {
		super(queue, imageCache);
	}

	@Override
	public ImageRequest buildRequest(String requestUrl, int maxWidth, int maxHeight) {
		return new ImageRequest(requestUrl, maxWidth, maxHeight);
	}
}
