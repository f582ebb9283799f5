/*
 * Stand-in for Firebase Cloud Messaging's com.google.firebase.iid.FirebaseInstanceId: hands out
 * this install's token. Not the real Firebase library; it contacts no server.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The token is a random UUID made on first use and kept in the app's SharedPreferences file
 * "firebase_iid_stand_in", so it stays the same for the install. Before any
 * {@link FirebaseInstanceIdService} has started, the token is kept in memory only.
 */
public class FirebaseInstanceId {

    private static final String PREFERENCES = "firebase_iid_stand_in";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private Context context;
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Gives the stand-in the app's context, for its preferences file. */
    synchronized void attach(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Never null here, unlike Firebase, whose getToken returns null until a token is available; a
     * token made before attach is kept once the preferences file is used.
     */
    public synchronized String getToken() {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String stored = preferences.getString(KEY_TOKEN, null);
            if (stored == null) {
                stored = token != null ? token : UUID.randomUUID().toString();
                preferences.edit().putString(KEY_TOKEN, stored).apply();
            }
            token = stored;
        } else if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
