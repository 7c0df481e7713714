/*
 * Wraps one private SharedPreferences file named "calculator", held by a single instance built
 * from the application context so no activity is kept alive by it. Reads take a default that is
 * returned for a missing key. Writes go through apply, which updates memory at once and saves to
 * disk in the background.
 */
package com.renralin.appsol.voicecalculator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the IAP flag and the scientific calculator's memory.
 */
public class PreferenceUtils {
    private static PreferenceUtils instance;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("calculator", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getBoolanValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
