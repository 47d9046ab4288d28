/*
 * Netroid ImageLoader that passes only the queue and cache to the base constructor and overrides
 * nothing, so it loads and caches exactly as the base loader does.
 */
package zalnevia.mobile.school.util;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.toolbox.ImageLoader;

/**
 * The app's Netroid image loader; every image it loads is an http URL on the file server, so the
 * resources and assets it is handed are not needed.
 */
class ResourceBitmapLoader extends ImageLoader {

	ResourceBitmapLoader(RequestQueue queue, ImageCache imageCache, Resources resources, AssetManager assets) {
		super(queue, imageCache);
	}
}
