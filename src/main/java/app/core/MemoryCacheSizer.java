/*
 * Collects the context, its ActivityManager, a MultiDelegate built from the display metrics, and a
 * scale factor that starts at defaultScale.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemoryCacheSizer
{
    public static final int defaultScale;
    public final ActivityManager activityManager;
    public final MultiDelegate cache;
    public final Context context;
    public float scale = defaultScale;
    
    static {
        int value;
        // Below API 26 the default scale is 4; from API 26 on it is 1.
        if (Build.VERSION.SDK_INT < 26) {
            value = 4;
        }
        else {
            value = 1;
        }
        defaultScale = value;
    }
    
    public MemoryCacheSizer(final Context context) {
        this.context = context;
        this.activityManager = (ActivityManager)context.getSystemService("activity");
        this.cache = new MultiDelegate(19, context.getResources().getDisplayMetrics());
        // isLowRamDevice is consulted only from API 26 on, and a low-RAM device there gets scale
        // 0.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.scale = 0.0f;
        }
    }
}
