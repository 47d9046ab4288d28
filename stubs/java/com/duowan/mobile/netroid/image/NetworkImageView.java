// Stands in for Netroid's NetworkImageView: an ImageView that loads its URL through an ImageLoader.
package com.duowan.mobile.netroid.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.toolbox.ImageLoader;
import com.duowan.mobile.netroid.toolbox.ImageLoader.ImageContainer;

/**
 * Shows the default image, or none, and then asks the ImageLoader for the URL's bitmap at screen
 * size; a new URL cancels the pending request, while the same URL with a request still held is
 * ignored.
 */
public class NetworkImageView extends ImageView {

	private String url;
	private int defaultImageId;
	private int errorImageId;
	private ImageContainer container;

	public NetworkImageView(Context context) {
		super(context);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDefaultImageResId(int defaultImage) {
		defaultImageId = defaultImage;
	}

	public void setErrorImageResId(int errorImage) {
		errorImageId = errorImage;
	}

	/** Shows the default image, then the image at url once loaded (the error image if it fails). */
	public void setImageUrl(String url, ImageLoader imageLoader) {
		if (container != null) {
			if (TextUtils.equals(url, this.url)) {
				return;
			}
			container.cancelRequest();
			container = null;
		}
		this.url = url;
		showDefault();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		int w = getResources().getDisplayMetrics().widthPixels;
		int h = getResources().getDisplayMetrics().heightPixels;
		container = imageLoader.get(url, new ImageLoader.ImageListener() {
			public void onSuccess(ImageContainer response, boolean isInCache) {
				if (response.getBitmap() != null) {
					setImageBitmap(response.getBitmap());
				}
			}

			public void onError(NetroidError error) {
				if (errorImageId != 0) {
					setImageResource(errorImageId);
				}
			}
		}, w, h);
	}

	private void showDefault() {
		if (defaultImageId != 0) {
			setImageResource(defaultImageId);
		} else {
			setImageBitmap(null);
		}
	}
}
