/*
 * Checks through the running app when ads appear: banners depend on the network and on the IAP
 * flag, and repeated interstitial shows lead to the purchase flow. Each test launches the main
 * activity as the launcher does and moves between screens with button presses. AppTestCase resets
 * the shared singletons after each test.
 */
package com.renralin.appsol.voicecalculator;

import static com.renralin.appsol.voicecalculator.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestCase {

    private static PreferenceUtils preferences() {
        return PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    private static int banner(Activity activity) {
        return activity.findViewById(banner_container).getVisibility();
    }

    @Test
    public void bannersShowOnlineAndHideOffline() throws Exception {
        Activity main = launch();
        assertEquals(View.VISIBLE, banner(main));
        // A child count of one means the banner container holds exactly one view.
        assertEquals(1, ((ViewGroup) main.findViewById(banner_container)).getChildCount());

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the connectivity check returns false. Switching to the new tab is
        // what makes the screen check again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        press(main, tabUnitConverter);
        assertEquals(View.GONE, banner(main));
    }

    @Test
    public void theIapFlagHidesEveryAdContainer() throws Exception {
        // Set before launch so the very first screen already sees the flag.
        preferences().setValue(Constants.IAP, true);
        Activity main = launch();
        assertEquals(View.GONE, banner(main));
        press(main, tabUnitConverter);
        assertEquals(View.GONE, banner(main));
        press(main, tabFormulas);
        assertEquals(View.GONE, banner(next(main)));
        // Presses the Simple tab first, then its fancyTheme button, which starts another activity
        // that next picks up.
        press(main, tabSimple, fancyTheme);
        assertEquals(View.GONE, banner(next(main)));
    }

    @Test
    public void everyFourthInterstitialStartsThePurchase() throws Exception {
        Activity main = launch();
        // Each pass opens the Formulas screen once. The fourth opening triggers the purchase, but
        // the billing flow is not paid yet, so IAP stays false.
        for (int call = 1; call <= 4; call++) {
            press(main, tabFormulas);
            next(main);
        }
        assertFalse(preferences().getBoolanValue(Constants.IAP, false));

        // From here the billing flow reports a purchase, so the next trigger, at the eighth
        // opening, writes the flag.
        BillingClient.setPaidForTesting(true);
        for (int call = 5; call <= 7; call++) {
            press(main, tabFormulas);
            next(main);
        }
        assertFalse(preferences().getBoolanValue(Constants.IAP, false));
        press(main, tabFormulas);
        next(main);
        assertTrue(preferences().getBoolanValue(Constants.IAP, false));
    }
}
