// Stand-in for the store's billing service, which is not rebuilt here: no store is reached and
// every purchase answers unpaid. Only a test's own call to setPaidForTesting makes it answer paid.
package com.android.billingclient.api;

import android.app.Activity;

public class BillingClient {
    private static boolean paid = false;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(boolean purchased);
    }

    public static void setPaidForTesting(boolean paidForTesting) {
        paid = paidForTesting;
    }

    public void launchBillingFlow(Activity activity, String productId, PurchasesUpdatedListener listener) {
        listener.onPurchasesUpdated(paid);
    }
}
