// Stand-in for the obfuscated Volley JSON object request; hands on to the served
// com.android.volley.toolbox.JsonObjectRequest, passing replies and errors to the app's listeners.
package com.a.a.a;

import com.a.a.n;
import com.a.a.s;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class h extends JsonObjectRequest {

	public h(int method, String url, JSONObject body, final n.b<JSONObject> listener,
			final n.a errorListener) {
		super(method, url, body, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				listener.a(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.a(new s(error));
			}
		});
	}
}
