/*
 * Answers whether any network is connected right now, using ConnectivityManager's active network.
 */
package com.valleza.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline rather than as an error.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is still connecting, counts as offline. A connected
        // network does not prove the internet is reachable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
