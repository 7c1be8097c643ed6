// Stand-in for the obfuscated image loader entry the adapters call; hands on to the served Glide 3.7.0:
// a(Activity) is Glide.with, a(String) load, a() centerCrop, a(int) placeholder, c() crossFade and
// a(ImageView) into.
package com.b.a;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class g_2 {
	private RequestManager manager;
	private DrawableRequestBuilder<String> request;

	public static g_2 a(Activity activity) {
		g_2 loader = new g_2();
		loader.manager = Glide.with(activity);
		return loader;
	}

	public g_2 a(String url) {
		request = manager.load(url);
		return this;
	}

	public g_2 a() {
		request = request.centerCrop();
		return this;
	}

	public g_2 a(int placeholderId) {
		request = request.placeholder(placeholderId);
		return this;
	}

	public g_2 c() {
		request = request.crossFade();
		return this;
	}

	public void a(ImageView view) {
		request.into(view);
	}
}
