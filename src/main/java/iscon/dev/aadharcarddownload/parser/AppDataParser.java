package iscon.dev.aadharcarddownload.parser;

import android.content.Context;
import android.util.Log;

import com.a.a.a.h;
import com.a.a.a.k;
import com.a.a.m;
import com.a.a.n;
import com.a.a.s;

import iscon.dev.aadharcarddownload.config.AppConfig;
import iscon.dev.aadharcarddownload.model.AppInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppDataParser {

	ResultListener listener;

	public ArrayList<AppInfo> parseApps(JSONArray jsonArray) {
		ArrayList<AppInfo> result = new ArrayList<>();
		try {
			for (int j = 0; j < jsonArray.length(); j++) {
				AppInfo Obj = new AppInfo();
				Obj.setName(jsonArray.getJSONObject(j).getString("application_name"));
				Obj.setLink(jsonArray.getJSONObject(j).getString("application_link"));
				Obj.setIconUrl(jsonArray.getJSONObject(j).getString("icon_link"));
				result.add(Obj);
			}

		} catch (Exception e) {
			return null;
		}
		return result;
	}

	public void fetchApps(final Context context, String linkPath,
			final boolean isExit) {
		try {
			m rq = k.a(context);
			String url = AppConfig.baseUrl + linkPath + "/" + AppConfig.appId;
			// method 0 is a GET request
			h jsObjRequest = new h(
					0, url, new JSONObject(),
					new n.b<JSONObject>() {

						@Override
						public void a(JSONObject response) {
							try {
								Log.e("reponse v splash", response.toString());
								if (response != null) {

									if(isExit==true)
										AppConfig.setStringPreference(context,"exit_json",response.toString());
									else
										AppConfig.setStringPreference(context,"splash_json",response.toString());
									AppConfig.privacyLink = response.getString("privacy_link");
									AppConfig.accountLink = response.getString("ac_link");

									JSONArray splashArray = response.getJSONArray("data");
									if (splashArray != null) {
										listener = (ResultListener) context;
										listener.onAppsLoaded(parseApps(splashArray), isExit);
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
					}, new n.a() {
						@Override
						public void a(s error) {
							Log.e("Error", "Error: " + error.getMessage());

							listener = (ResultListener) context;
							listener.onAppsLoaded(null, isExit);
						}
					});
			rq.a(jsObjRequest);

		} catch (Exception e) {
			e.printStackTrace();
			listener = (ResultListener) context;
			listener.onAppsLoaded(null, isExit);
		}

	}

	public interface ResultListener {
		void onAppsLoaded(ArrayList<AppInfo> apps, boolean exitApps);

	}
}
