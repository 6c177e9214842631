// Stand-in for the mobile ads AdSize: a banner's width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    /** Full-width banner, height chosen by the screen (-1 x -2). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    /** Standard banner, 320 x 50. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** Large banner, 320 x 100. */
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    /** Medium rectangle, 300 x 250. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    /** Width in dp (-1: full width). */
    public final int width;
    /** Height in dp (-2: automatic, 0: inline adaptive). */
    public final int height;
    /** Inline adaptive: the height may grow up to inlineAdaptiveMaxHeight. */
    public boolean inlineAdaptive;
    /** Largest height in dp of an inline adaptive banner. */
    public int inlineAdaptiveMaxHeight;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner for a width in dp: about 15% of the screen height, 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f)));
        return new AdSize(width, height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
