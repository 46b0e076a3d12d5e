package display;

import android.util.DisplayMetrics;

/**
 * Glide's MemorySizeCalculator.DisplayMetricsScreenDimensions (kind 22 of a renamed holder); Glide's
 * own calculator, which the sizes are handed on to, reads the screen itself.
 */
public final class ScreenDimensions {

    public ScreenDimensions(int kind, DisplayMetrics displayMetrics) {
    }
}
