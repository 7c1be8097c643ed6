// Stand-in for the ad service's listener (no ad server can be had here). The stand-in calls a() when
// an ad has loaded, b() when an interstitial opens and c() when it closes; d(), e() and f() it never
// calls. onAdFailedToLoad gets 2, the network error code, when the device is offline.
package com.google.android.gms.ads;

public class AdListener {

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void e() {
	}

	public void f() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
