/*
 * Keeps string and long settings in one private preferences file behind a static instance. The FCM
 * device token goes in a second file, reached through static methods that take a Context instead
 * of the instance.
 */
package com.valleza.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the app's SharedPreferences. initialize must run before getInstance returns
 * anything but null. The FCM device token lives in a file of its own, so logging out keeps it.
 */
public class PreferenceUtils {
    private static final String PREFERENCES_NAME = "valleza_preferences";
    private static final String FCM_PREFERENCES_NAME = "valleza_fcm";
    private static final String FCM_DEVICE_TOKEN = "FCM_DEVICE_TOKEN";

    /**
     * Null until initialize runs; each later initialize call replaces it with a new wrapper over
     * the same file.
     */
    private static PreferenceUtils mPreferenceUtils;
    private final SharedPreferences mPreferences;

    private PreferenceUtils(Context context) {
        // Uses the application context, so the static instance holds no reference to the activity
        // or service that created it.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils initialize(Context context) {
        mPreferenceUtils = new PreferenceUtils(context);
        return mPreferenceUtils;
    }

    public static PreferenceUtils getInstance() {
        return mPreferenceUtils;
    }

    /**
     * An unknown key reads as the empty string.
     */
    public String getValue(String key) {
        return mPreferences.getString(key, "");
    }

    public void setValue(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getValue right after already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public long getLongValue(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public void setValue(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Removes every stored value of the session; the device token is kept.
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }

    /**
     * Opens the token file on every call instead of going through the instance, so it works before
     * initialize; an unset token reads as the empty string.
     */
    public static String getFCMDeviceToken(Context context) {
        return context.getApplicationContext().getSharedPreferences(FCM_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(FCM_DEVICE_TOKEN, "");
    }

    public static void setFCMDeviceToken(Context context, String token) {
        context.getApplicationContext().getSharedPreferences(FCM_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString(FCM_DEVICE_TOKEN, token).apply();
    }
}
