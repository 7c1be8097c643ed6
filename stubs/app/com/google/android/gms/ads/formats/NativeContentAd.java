// Stand-in for the ad service's content ad (no ad server can be had here); it has no logo.
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {
	private final CharSequence headline, body, callToAction, advertiser;
	private final List<NativeAd.Image> images;

	public NativeContentAd(CharSequence headline, CharSequence body, CharSequence callToAction,
			CharSequence advertiser, List<NativeAd.Image> images) {
		this.headline = headline;
		this.body = body;
		this.callToAction = callToAction;
		this.advertiser = advertiser;
		this.images = images;
	}

	public CharSequence getHeadline() {
		return headline;
	}

	public List<NativeAd.Image> getImages() {
		return images;
	}

	public CharSequence getBody() {
		return body;
	}

	/**
	 * Always null here, whereas the ad service returns the served ad's logo when it has one.
	 */
	public NativeAd.Image getLogo() {
		return null;
	}

	public CharSequence getCallToAction() {
		return callToAction;
	}

	public CharSequence getAdvertiser() {
		return advertiser;
	}

	public interface OnContentAdLoadedListener {
		void onContentAdLoaded(NativeContentAd ad);
	}
}
