/*
 * Result of one image load: one constructor makes a success holder (bitmap set, exception null)
 * and the other a failure holder (exception set, bitmap null).
 */
package zalnevia.mobile.school.model;

import android.graphics.Bitmap;

/**
 * A loaded image (name = its URL) or the error that kept it from loading.
 */
public class Photo {

	private String name;
	private Bitmap bitmap;
	private SystemException exception;

	public Photo(String name, Bitmap bitmap) {
		this.name = name;
		this.bitmap = bitmap;
	}

	public Photo(String name, SystemException exception) {
		this.name = name;
		this.exception = exception;
	}

	public String getName() {
		return name;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Only the bitmap can change after construction. Setting it on a failure holder leaves the
	 * exception in place.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public SystemException getException() {
		return exception;
	}
}
