/*
 * Collects, at construction, the activity manager, a ScreenDimensions built from the display
 * metrics, and a scale factor for the device.
 */
package app.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import display.ScreenDimensions;

public final class MemorySizeCalculator {
    /**
     * 4 below API 26, 1 from API 26 on.
     */
    public static final int defaultScaleFactor = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final ActivityManager activityManager;
    public final Context context;

    public final ScreenDimensions screenInfo;
    public float scaleFactor = defaultScaleFactor;

    public MemorySizeCalculator(Context ctx) {
        context = ctx;
        activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        screenInfo = new ScreenDimensions(22, ctx.getResources().getDisplayMetrics());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (!activityManager.isLowRamDevice()) return;
        // Only devices on API 26 or later that report low RAM reach this line, which drops the
        // factor to 0; all others keep the default.
        scaleFactor = 0F;
    }
}
