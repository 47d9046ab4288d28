/*
 * LruCache sized in bitmap bytes that hands every entry it loses, by eviction, removal or
 * replacement, to BitmapCache's soft cache.
 */
package zalnevia.mobile.school.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class BitmapLruCache extends LruCache<String, Bitmap> {

    final BitmapCache owner;

    BitmapLruCache(BitmapCache _owner, int maxSize) {
        super(maxSize);
        owner = _owner;
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        // Bytes per row times rows, so a 100x100 ARGB_8888 bitmap (400 bytes per row) counts as
        // 40000.
        return bitmap != null ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
    }

    protected void onEntryEvicted(boolean evicted, String key,
            Bitmap oldValue, Bitmap newValue) {
        // The evicted flag is ignored, so explicit removals are kept as soft references too.
        if (oldValue != null) {
            BitmapCache.softCache.put(key, new SoftReference<Bitmap>(oldValue));    //val被回收时，put到softCache中,由系统决定是否回收
        }
    }

	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		onEntryEvicted(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return sizeOfBitmap(key, value);
	}


}
