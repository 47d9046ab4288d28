/*
 * Static image-loading service: init builds one Netroid request queue with memory and disk caches
 * and an image loader, and every load goes through that loader with a PhotoLoadListener adapting
 * results to a CommonCall. Loads before init throw IllegalStateException. Sized loads round the
 * bitmap's corners, and avatar loads build the image URL from a user's group and file names,
 * falling back to a placeholder drawable.
 */
package zalnevia.mobile.school.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.image.NetworkImageView;
import com.duowan.mobile.netroid.stack.HttpClientStack;
import com.duowan.mobile.netroid.stack.HttpStack;
import com.duowan.mobile.netroid.stack.HurlStack;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.duowan.mobile.netroid.toolbox.ImageLoader;
import com.duowan.mobile.netroid.toolbox.ImageLoader.ImageCache;

import java.io.File;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.Photo;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.view.PortraitImageView;

/**
 * 图片服务
 *
 */
public class PhotoLoader {
	private PhotoLoader() {
		// util
	}
	
	static final String TAG = PhotoLoader.class.getSimpleName();
	
	private static RequestQueue requestQueue;
	private static ImageLoader imageLoader;
	private static ImageCache imageCache;
	private static DiskCache diskCache;
	private static FileDownloader fileDownloader;
	
	public static ImageLoader getImageLoader() {
		return imageLoader;
	}
	/**
	 * 初始化图片加载器
	 * @param context
	 */
	public static void init(Context context) {
		// A second init throws, since all shared state is already in place.
		if (requestQueue != null) {
			throw new IllegalStateException("initialized");
		}
		
		// Gingerbread and later use the HttpURLConnection stack; older releases use the Apache
		// HttpClient stack.
		HttpStack stack = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? new HurlStack("com.example.app", null) //
				: new HttpClientStack("com.example.app");
		BasicNetwork network = new BasicNetwork(stack, "UTF-8");
		File cacheDir;
        try {
            // Prefers the SD card directory and falls back to the app's private cache directory
            // when FileHelper reports a SystemException.
            cacheDir = FileHelper.getSdCardDir();
        } catch (SystemException e) {
            Log.e(TAG,"",e);
            cacheDir = context.getCacheDir();
        }
		// 2097152 bytes is 2 MB of decoded bitmaps in memory; the disk cache below allows 52428800
		// bytes, 50 MB.
		imageCache = new BitmapImageCache(2097152);
		diskCache = new DiskCache(new File(cacheDir,CacheConfig.cachePath) , 52428800);
		requestQueue = new RequestQueue(network, 2,diskCache);
		imageLoader = new ResourceBitmapLoader(requestQueue, imageCache,context.getResources(),context.getAssets());
		// Downloads run one at a time, each through a HeaderedDownloadRequest.
		fileDownloader=new ConfiguredFileDownloader(requestQueue,1);
		// The queue starts last, after the loaders that use it exist.
		requestQueue.start();
	}

	/**
	* 更改ImageView的Placeholder
	* @param networkImageView
	*/
	public static void applyPlaceholders(NetworkImageView networkImageView) {
		networkImageView.setDefaultImageResId(R.drawable.empty_photo);
		networkImageView.setErrorImageResId(R.drawable.error_photo);
	}

	/**
     * 加载图片
     *
     * @param url
     * @param call
     */
    public static void loadPhoto(String url, int w, int h, CommonCall<Photo> call) {
    	// Checks imageLoader, which init sets only after the queue and caches exist.
    	if (imageLoader == null) {
    		throw new IllegalStateException("Not initialization");
    	}
		
		imageLoader.get(url, new PhotoLoadListener(url, call), w, h);
	}

	/**
	 * 加载图片
	 *
	 * @param url
	 * @param call
     */
	public static void loadPhoto(String url, int size, CommonCall<Photo> call) {
		// Uses the size for both bounds and wraps call so the bitmap's corners are rounded before
		// call sees it.
		loadPhoto(url, size, size, new ScalingCallback(call));
	}

    public static void loadPhoto(String url, CommonCall<Photo> call) {
        // Goes straight to the width-and-height overload, so this load gets no corner rounding.
        loadPhoto(url,0,0,call);
    }

    /**
	 * Load a portrait to a image view.
	 * @param userinfo
	 * @param sideLength
	 * @param imageView
     */
	public static void loadAvatar(UserInfo userinfo, final int sideLength,final ImageView imageView) {
        String groupname = userinfo.getGroupname();
        String filename = userinfo.getFilename();
		// Missing either name part means no URL can be built, so the placeholder is set without a
		// request.
		if (StringUtils.isEmpty(groupname) || StringUtils.isEmpty(filename)) {
            Log.w(TAG,"幼儿:"+userinfo.getChildname()+" 头像地址为空!");
            imageView.setImageResource(R.drawable.menu_portrait);
            return;
        }

		loadPhoto(ImageUtils.buildImageUrl(groupname,filename), sideLength, new ImageViewCallback(imageView));
	}

	public static void loadAvatar(UserInfo userinfo, final ImageView imageView) {
		// Side length 0 still goes through the sized overload, so the avatar is rounded.
		loadAvatar(userinfo, 0, imageView);
	}

	public static UserInfo buildUserInfo(String childname, String groupname, String filename) {
		UserInfo info = new UserInfo();
		info.setChildname(childname);
		info.setGroupname(groupname);
		info.setFilename(filename);
		return info;
	}

	public static DiskCache getDiskCache() {
		if (diskCache == null) {
			throw new IllegalStateException("Not initialization DiskCache");
		}
		return diskCache;
	}

	public static PortraitImageView createPortraitView(Context context) {
		PortraitImageView portraitImageView = new PortraitImageView(context);
		portraitImageView.setDefaultImageResId(R.drawable.empty_photo);
		portraitImageView.setErrorImageResId(R.drawable.error_photo);
		return portraitImageView;
	}
}
