// Stand-in for the ad service's video options (no ad server can be had here); the plain ads have no
// video, so the options change nothing.
package com.google.android.gms.ads;

public class VideoOptions {

	public static class Builder {

		/**
		 * Argument ignored here.
		 */
		public Builder setStartMuted(boolean startMuted) {
			return this;
		}

		public VideoOptions build() {
			return new VideoOptions();
		}
	}
}
