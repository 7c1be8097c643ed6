// Stand-in for the ad service's request (no ad server can be had here): with an active network every
// request fills, answered later on the main looper; offline it fails with the network error code.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	static final int ERROR_CODE_NETWORK_ERROR = 2;

	void serve(Context context, final AdListener listener, Runnable fill) {
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		Handler main = new Handler(Looper.getMainLooper());
		if (network != null && network.isConnected()) {
			// Online this always fills; the SDK may report no fill.
			main.post(fill);
		} else {
			main.post(new Runnable() {
				@Override
				public void run() {
					listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
				}
			});
		}
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
