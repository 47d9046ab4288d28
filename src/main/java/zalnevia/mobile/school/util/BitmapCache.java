/*
 * Two-level bitmap cache keyed by URL: a byte-bounded LruCache holds strong references, and
 * entries it drops or replaces move into a small access-ordered map of soft references. A lookup
 * that hits the soft level moves the bitmap back into the LruCache. Both levels are static, so
 * each new BitmapCache replaces them for every instance.
 */
package zalnevia.mobile.school.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class BitmapCache {
	
	static final int SOFT_CACHE_CAP=15;

    private static LruCache<String, Bitmap> memoryCache;    //Hard Cache,易失效
    static LinkedHashMap<String, SoftReference<Bitmap>> softCache;    //Soft Cache,内存不足时才被回收

    public BitmapCache(Context ctx) {
        int memClass = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE))
                .getMemoryClass();
        // getMemoryClass is in megabytes, so a 64 MB class gives 1024*1024*64/4 = 16777216 bytes,
        // matched by the byte sizes BitmapLruCache reports.
        int cacheSize = 1024 * 1024 * memClass / 4;    //申请为系统可用内存的1/4
        memoryCache = new BitmapLruCache(this, cacheSize);    //构造LruCache,设置memoryCache的size
        softCache = new SoftRefLinkedMap(this, SOFT_CACHE_CAP, 0.75f, true) ; 
    }

    public Bitmap getBitmap(String Url) {
        // check hard cache (LruCache)
        synchronized (memoryCache) {
            Bitmap bitmap = memoryCache.get(Url);
            if (bitmap != null) {
                // Removing fires entryRemoved, which also files a soft reference in softCache; the
                // re-put makes the entry most recent.
                memoryCache.remove(Url);
                memoryCache.put(Url, bitmap);
                return bitmap;
            }

        }
        // check soft cache (LinkedHashMap)
        synchronized (softCache) {
            SoftReference<Bitmap> bitmapSR = softCache.get(Url);
            if (bitmapSR != null) {
                Bitmap bitmap = bitmapSR.get();
                if (bitmap != null) {
                    memoryCache.put(Url, bitmap);
                    softCache.remove(Url);
                    return bitmap;
                } else {
                    softCache.remove(Url);
                }
            }
        }

        return null;    //cache未命中
    }
    
    public void putBitmap(String Url, Bitmap bitmap) {
        if (bitmap != null) {
            synchronized (memoryCache) {
                memoryCache.put(Url, bitmap);    //当put进LruCache的值大于cache size时,会在entryRemoved()中被移到softCache里
            }
        }
    }
    

}
