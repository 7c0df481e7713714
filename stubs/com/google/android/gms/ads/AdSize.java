// Stand-in for the Google Mobile Ads banner size: a standard banner's height, in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }

    public int getHeight() {
        return 50;
    }
}
