/*
 * Wraps a single Audience Network interstitial, created once from the application context and the
 * placement id in resources, so all screens share its loaded state. Callers load it ahead of time
 * and later ask it to show. Banners are separate and built fresh on each call.
 */
package com.renralin.appsol.voicecalculator.utils;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.renralin.appsol.voicecalculator.R;

/**
 * Keeps one Audience Network interstitial for the whole app, and loads its banners.
 */
public class FacebookAdsInterstitialAd {
    private static FacebookAdsInterstitialAd instance;
    private final InterstitialAd interstitialAd;

    private FacebookAdsInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial));
    }

    public static synchronized FacebookAdsInterstitialAd getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new FacebookAdsInterstitialAd(context.getApplicationContext());
        }
        return instance;
    }

    public void mLaodFacebookIntersitional() {
        // Skips the request when an ad is already waiting, so repeated calls while one is loaded
        // do not request another.
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Shows the loaded ad, then loads the next one; with none loaded yet, only loads.
     */
    public void showFbinterstistial() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        mLaodFacebookIntersitional();
    }

    public static void mLoadFbBanner(Context context, FrameLayout container) {
        // Each call adds a new AdView to the container, so calling it twice on one container
        // leaves two banners in it.
        AdView adView = new AdView(context, context.getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }
}
