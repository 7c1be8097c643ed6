// Stand-in for the request queue factory of the obfuscated Volley build the app was written
// against; hands on to the served com.mcxiaoke.volley library.
package com.a.a.a;

import android.content.Context;

import com.a.a.m;
import com.android.volley.toolbox.Volley;

public class k {

	public static m a(Context context) {
		return new m(Volley.newRequestQueue(context));
	}
}
