/*
 * Caches the display metrics of the first Context passed to getInstance in a lazily created
 * singleton. Later calls ignore their Context and return the same values, so size or rotation
 * changes made after the first call are not reflected. DimenUtil reads width and density from it.
 */
package zalnevia.mobile.school.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenInfo {

    // 屏幕宽（px，如：480px）
    public int screenWidth;

    // 屏幕高（px，如：800px）
    public int screenHeight;

    // 屏幕密度（0.75 / 1.0 / 1.5）
    public float density;

    // 屏幕密度DPI（120 / 160 / 240）
    public int densityDpi;

    public float scaledDensity;

    //当前是否为竖屏
    public int orientation;
    
    private static ScreenInfo instance; 

    private ScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources()
                .getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.densityDpi = dm.densityDpi;
        this.density = dm.density;
        this.scaledDensity = dm.scaledDensity;
        // Derived from the pixel sizes, not from Configuration: 480×800 gives portrait, and a
        // square screen counts as landscape.
        this.orientation = screenHeight > screenWidth ? 
        		Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
    }

    public static ScreenInfo getInstance(Context context) {
    	if (instance == null) {
    		instance = new ScreenInfo(context);
    	}
        return instance;
    }

}
