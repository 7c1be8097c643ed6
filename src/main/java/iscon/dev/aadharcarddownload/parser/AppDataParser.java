/*
 * Fetches a list of promoted apps from the backend with a Volley GET request and hands the result
 * to the given context, which must implement ResultListener. A successful reply is cached raw in
 * preferences under a key chosen by isExit. The privacy and account links are copied into
 * AppConfig, and the data array is turned into AppInfo objects by parseApps. Every failure path,
 * whether in setup, transport or parsing, calls onAppsLoaded with null, so a listener only has to
 * handle one outcome for errors.
 */
package iscon.dev.aadharcarddownload.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import iscon.dev.aadharcarddownload.config.AppConfig;
import iscon.dev.aadharcarddownload.model.AppInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppDataParser {

	ResultListener listener;

	/**
	 * All or nothing: with three elements where the second lacks icon_link, getString throws and
	 * null is returned, not a one-item list. An empty array gives an empty list.
	 */
	public ArrayList<AppInfo> parseApps(JSONArray jsonArray) {
		ArrayList<AppInfo> result = new ArrayList<>();
		try {
			for (int j = 0; j < jsonArray.length(); j++) {
				AppInfo app = new AppInfo();
				app.setName(jsonArray.getJSONObject(j).getString("application_name"));
				app.setLink(jsonArray.getJSONObject(j).getString("application_link"));
				app.setIconUrl(jsonArray.getJSONObject(j).getString("icon_link"));
				result.add(app);
			}

		} catch (Exception e) {
			return null;
		}
		return result;
	}

	public void fetchApps(final Context context, String linkPath,
			final boolean isExit) {
		try {
			// A new request queue is created on each call.
			RequestQueue rq = Volley.newRequestQueue(context);
			// For example, linkPath "x" gives baseUrl + "x/" + appId.
			String url = AppConfig.baseUrl + linkPath + "/" + AppConfig.appId;
			JsonObjectRequest jsObjRequest = new JsonObjectRequest(
					Request.Method.GET, url, new JSONObject(),
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							try {
								Log.e("reponse v splash", response.toString());
								if (response != null) {

									// The raw reply is stored before any key is read, so it stays
									// cached even if parsing below fails.
									if(isExit==true)
										AppConfig.setStringPreference(context,"exit_json",response.toString());
									else
										AppConfig.setStringPreference(context,"splash_json",response.toString());
									// getString throws when a key is absent, which jumps to the
									// catch and reports null. Links already assigned before that
									// throw keep their values.
									AppConfig.privacyLink = response.getString("privacy_link");
									AppConfig.accountLink = response.getString("ac_link");

									JSONArray dataArray = response.getJSONArray("data");
									if (dataArray != null) {
										listener = (ResultListener) context;
										// parseApps can return null, so the listener may still
										// receive null on this success path when an element is
										// malformed.
										listener.onAppsLoaded(parseApps(dataArray), isExit);
									}
								} else {

									listener = (ResultListener) context;
									listener.onAppsLoaded(null, isExit);

								}
							} catch (Exception e) {
								e.printStackTrace();
								listener = (ResultListener) context;
								listener.onAppsLoaded(null, isExit);
							}

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("Error", "Error: " + error.getMessage());

							// Transport and HTTP errors are reported the same way as parse
							// failures, with a null list.
							listener = (ResultListener) context;
							listener.onAppsLoaded(null, isExit);
						}
					});
			rq.add(jsObjRequest);

		} catch (Exception e) {
			e.printStackTrace();
			// A failure while building or queuing the request reports null synchronously, before
			// fetchApps returns.
			listener = (ResultListener) context;
			listener.onAppsLoaded(null, isExit);
		}

	}

	/**
	 * Receives the parsed list, or null on any failure. isExit is echoed back so that one listener
	 * can tell the exit list from the splash list.
	 */
	public interface ResultListener {
		void onAppsLoaded(ArrayList<AppInfo> apps, boolean isExit);

	}
}
