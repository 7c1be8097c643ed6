// Stand-in for the ad service's native ad loader (no ad server can be had here): a filled request
// hands the content ad listener a plain ad made from the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;

public class AdLoader {
	private final Builder builder;

	AdLoader(Builder builder) {
		this.builder = builder;
	}

	public void loadAd(AdRequest request) {
		request.serve(builder.context, builder.listener, new Runnable() {
			@Override
			public void run() {
				String unit = builder.adUnitId;
				builder.contentListener.onContentAdLoaded(new NativeContentAd("Ad for " + unit,
						"A plain content ad served for " + unit, "Open", unit,
						Collections.singletonList(new NativeAd.Image(new ColorDrawable(Color.GRAY)))));
			}
		});
	}

	public static class Builder {
		final Context context;
		final String adUnitId;
		NativeContentAd.OnContentAdLoadedListener contentListener;
		AdListener listener = new AdListener();

		public Builder(Context context, String adUnitId) {
			this.context = context;
			this.adUnitId = adUnitId;
		}

		public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener contentListener) {
			this.contentListener = contentListener;
			return this;
		}

		/**
		 * The options are dropped, unlike the ad service's loader, which applies them to the ads
		 * it requests.
		 */
		public Builder withNativeAdOptions(NativeAdOptions options) {
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			this.listener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
