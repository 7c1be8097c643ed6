// Stand-in for the obfuscated Volley request queue; hands on to the served
// com.android.volley.RequestQueue.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class m {
	private final RequestQueue queue;

	public m(RequestQueue queue) {
		this.queue = queue;
	}

	public void a(Request<?> request) {
		queue.add(request);
	}
}
