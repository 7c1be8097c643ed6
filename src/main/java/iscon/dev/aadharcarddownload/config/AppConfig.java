/*
 * Process-wide static configuration and state for the app. It holds the endpoint pieces and app id
 * used to build backend requests, the privacy and account links filled in from a fetched response,
 * and the cached app lists. It also offers helpers that check for an active network and read or
 * write string and boolean values in one private SharedPreferences file, named by the app_name
 * string resource. Every field is static and mutable, so a value set by one screen is visible to
 * all code in the process.
 */
package iscon.dev.aadharcarddownload.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import iscon.dev.aadharcarddownload.R;
import iscon.dev.aadharcarddownload.model.AppInfo;

import java.util.ArrayList;

public class AppConfig {

	public static String appName = "Aadhar Card Download";
	public static String baseUrl = "http://backend.example/dj/service/";
	public static String linkPath = "/app_link/sample_pubads/";
	public static String imageBaseUrl ="http://backend.example/dj/images/";
	/**
	 * Appended to the app-list request URL and sent as app_id when the device token is registered.
	 */
	public static String appId = "YOUR_APP_ID";
	/**
	 * Both links stay null until a successful fetch in AppDataParser assigns them.
	 */
	public static String privacyLink;
	public static String accountLink;

	public static ArrayList<AppInfo> cachedApps = new ArrayList<>();
	public static ArrayList<AppInfo> splashApps = new ArrayList<>();
	public static ArrayList<AppInfo> exitApps = new ArrayList<>();
	/**
	 * Ends in an id query parameter, so a package name is appended to form a store page address.
	 */
	public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";

	public static Boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Returns false when there is no active network, because getActiveNetworkInfo then returns
		// null.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Returns an empty string both for a null context and for a key that was never stored.
	 */
	public static String getPreference(Context context, String key) {
		if (context != null) {
			final SharedPreferences prefs;
			prefs = context.getSharedPreferences(
					context.getString(R.string.app_name), Context.MODE_PRIVATE);
			return (prefs.getString(key, ""));
		} else {
			return "";
		}

	}

	/**
	 * Unlike the getters, this does not check for null, so context must be non-null. commit writes
	 * to disk synchronously before returning.
	 */
	public static void setStringPreference(Context context, String key,
			String value) {
		SharedPreferences.Editor editor;
		SharedPreferences prefs;
		prefs = context.getSharedPreferences(
				context.getString(R.string.app_name), Context.MODE_PRIVATE);
		editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void setBooleanPreference(Context context, String key,
			boolean value) {
		SharedPreferences.Editor editor;
		SharedPreferences prefs;
		prefs = context.getSharedPreferences(
				context.getString(R.string.app_name), Context.MODE_PRIVATE);
		editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * A null context or a missing key both give false.
	 */
	public static boolean getBooleanPreference(Context context, String key) {
		if (context != null) {
			final SharedPreferences prefs;
			prefs = context.getSharedPreferences(
					context.getString(R.string.app_name), Context.MODE_PRIVATE);
			return (prefs.getBoolean(key, false));
		} else {
			return false;
		}
	}

}
