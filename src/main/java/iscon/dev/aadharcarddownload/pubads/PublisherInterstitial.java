/*
 * Wraps one InterstitialAd for the admob_inter unit, tracks whether a load is pending and forwards
 * the ad's events to a replaceable Callback.
 */
package iscon.dev.aadharcarddownload.pubads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import iscon.dev.aadharcarddownload.R;

/**
 * Interstitial ad for the admob_inter unit. It is loading from load() until the ad has loaded or
 * failed; show() puts a loaded ad on screen.
 */
public class PublisherInterstitial {

	private final InterstitialAd interstitialAd;
	/**
	 * Starts as a no-op Callback, so listener events that arrive before setCallback have somewhere
	 * to go.
	 */
	private Callback callback = new Callback();
	/**
	 * True from load() until onAdLoaded or onAdFailedToLoad clears it. onAdClosed leaves it
	 * untouched.
	 */
	private boolean loading;

	public PublisherInterstitial(Activity activity) {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getString(R.string.admob_inter));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				loading = false;
				callback.onLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				loading = false;
				// An errorCode of 2, for instance, reaches the callback as "error code 2".
				callback.onFailed("error code " + errorCode);
			}

			@Override
			public void onAdClosed() {
				callback.onClosed();
			}
		});
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public boolean isLoading() {
		return loading;
	}

	public void load() {
		loading = true;
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void show() {
		// Calling show() before the load finishes does nothing, so callers may call it
		// unconditionally.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	public static class Callback {

		public void onLoaded() {
		}

		public void onFailed(String error) {
		}

		public void onClosed() {
		}
	}
}
