/*
 * Manages one app-wide interstitial ad for users whose in-app purchase flag under Constants.IAP is
 * unset. onCreate starts the ads SDK and the first load, and activities call showIntersitial,
 * which counts every request and shows the cached ad if one has loaded. Dismissing an ad starts
 * the next load, and after the request count reaches a multiple of four the registered
 * PurchaseListener is notified.
 */
package com.renralin.appsol.voicecalculator.activities;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;
import com.renralin.appsol.voicecalculator.utils.PurchaseListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class CalculatorApp extends Application {

    /**
     * Null until a load succeeds and after a load fails; show requests are skipped while it is
     * null.
     */
    private AdManagerInterstitialAd mAdManagerInterstitialAd = null;
    private PurchaseListener listener;
    /**
     * Counts show requests, including those that show nothing; it is read only when an ad is
     * dismissed.
     */
    private int adCounter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        if (!PreferenceUtils.getInstance(this).getBoolanValue(Constants.IAP, false)) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            loadAd();
        }
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    public void showIntersitial(AppCompatActivity activity) {
        // The count rises before the purchase check, so it grows even when no ad can be shown.
        adCounter++;
        if (!PreferenceUtils.getInstance(this).getBoolanValue(Constants.IAP, false)) {
            if (mAdManagerInterstitialAd != null)
                mAdManagerInterstitialAd.show(activity);
        }
    }

    private void loadAd() {
        if (!PreferenceUtils.getInstance(this).getBoolanValue(Constants.IAP, false)) {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

            AdManagerInterstitialAd.load(this, getString(R.string.interstitial), adRequest, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
                    super.onAdLoaded(adManagerInterstitialAd);
                    mAdManagerInterstitialAd = adManagerInterstitialAd;
                    mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // The next load starts right after dismissal, and the shown ad stays
                            // in the field until that load replaces it.
                            loadAd();
                            // For example, if the ad was shown on the 4th request, adCounter is 4
                            // here and the listener fires, but not after the 5th. The listener is
                            // used without a check, so setListener must have been called before
                            // this point.
                            if (adCounter % 4 == 0) {
                                listener.onPurchased();
                            }
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // No new load is started from this callback.
                    mAdManagerInterstitialAd = null;
                }
            });
        }
    }
}
