// Stand-in for the ad service's content ad (no ad server can be had here): b() headline, c() images,
// d() body, e() logo (none), f() call to action, g() advertiser.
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

	public CharSequence b() {
		return headline;
	}

	public List<NativeAd.Image> c() {
		return images;
	}

	public CharSequence d() {
		return body;
	}

	public NativeAd.Image e() {
		return null;
	}

	public CharSequence f() {
		return callToAction;
	}

	public CharSequence g() {
		return advertiser;
	}

	public interface OnContentAdLoadedListener {
		void onContentAdLoaded(NativeContentAd ad);
	}
}
