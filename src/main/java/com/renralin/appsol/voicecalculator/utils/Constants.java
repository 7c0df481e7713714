package com.renralin.appsol.voicecalculator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Preference keys, the history extra's name, and the network check that decides whether ads run.
 */
public class Constants {
    /**
     * Set to true once the ad-free purchase is paid.
     */
    public static final String IAP = "iap";
    /**
     * The scientific calculator's memory, kept as text.
     */
    public static final String MEMORY = "memory";
    /**
     * The intent extra or fragment argument that carries a HistoryModel.
     */
    public static final String HistoryModel = "HistoryModel";

    public static boolean isNetworkConnectionAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
