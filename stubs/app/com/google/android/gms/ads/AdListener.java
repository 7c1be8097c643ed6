// Stand-in for the ad service's listener (no ad server can be had here). The stand-in calls only
// onAdLoaded, onAdOpened, onAdClosed and onAdFailedToLoad, which gets 2, the network error code,
// when the device is offline.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}

	public void onAdClicked() {
	}

	public void onAdImpression() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
