// Stand-in for Firebase's instance id service, which can't be had here: the token is an id made once
// per install and kept in the application's preferences.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

	public static FirebaseInstanceId getInstance() {
		return new FirebaseInstanceId();
	}

	/**
	 * Never null, unlike Firebase's unready token.
	 */
	public String getToken() {
		SharedPreferences prefs = ActivityThread.currentApplication()
				.getSharedPreferences("firebase_instance_id", 0);
		String token = prefs.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString();
			prefs.edit().putString("token", token).commit();
		}
		return token;
	}
}
