/*
 * Access-ordered map of soft bitmap references capped at BitmapCache.SOFT_CACHE_CAP entries.
 */
package zalnevia.mobile.school.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class SoftRefLinkedMap extends LinkedHashMap<String, SoftReference<Bitmap>> {

    final BitmapCache owner;

    SoftRefLinkedMap(BitmapCache _owner, int cap, float loadFactor,
            boolean accessOrder) {
        super(cap, loadFactor, accessOrder);
        owner = _owner;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
        // Checked after each insert: the 16th entry pushes the size to 16, above 15, so the least
        // recently accessed entry is dropped; the cap argument only sizes the table.
        return this.size() > BitmapCache.SOFT_CACHE_CAP ;
    }    
    
   
    
}
