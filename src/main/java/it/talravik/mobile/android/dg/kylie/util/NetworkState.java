package it.talravik.mobile.android.dg.kylie.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 
 * Tells whether the device can reach the network.
 * 
 */
public class NetworkState {

	/**
	 * True only when there is an active network and it is connected; airplane mode or no
	 * connection gives false.
	 */
	public static boolean isNetworkAvailable(ConnectivityManager conmgr) {
		NetworkInfo activeNetwork = conmgr.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
