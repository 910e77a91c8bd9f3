/*
 * Reports whether the device has a connected Wi‑Fi or mobile network, using ConnectivityManager's
 * per-type NetworkInfo queries. Any exception along the way, such as a null NetworkInfo for a
 * network type the device lacks, is swallowed and yields false.
 */
package com.obmeren.registers.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean checkInternetConnection(Context context){
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfowifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo netInfomobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Wi‑Fi is checked first, so when both networks are up the mobile state is never
            // consulted.
            if (netInfowifi.isConnected()) {
                return true;
            }
            if (!netInfomobile.isConnected()) {
                return false;
            }
            else if (netInfomobile.isConnected()) {
                return true;
            }
            return false;
        } catch (Exception e){ }
        return false;
    }
}
