/*
 * Forwards a received broadcast to whichever of three screens it was constructed with.
 * ExitActivity reloads its app data, SplashActivity handles the network change, and MainActivity
 * refreshes its ads state. When built with the no-argument constructor, activity is null and
 * nothing happens. The intent's contents are never inspected.
 */
package iscon.dev.aadharcarddownload.parser;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import iscon.dev.aadharcarddownload.Activity.ExitActivity;
import iscon.dev.aadharcarddownload.Activity.MainActivity;
import iscon.dev.aadharcarddownload.Activity.SplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {
	Context activity;

	public NetworkChangeReceiver() {

	}

	public NetworkChangeReceiver(Context activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if(activity instanceof ExitActivity){
			((ExitActivity)activity).loadAppData();
		}
		else if(activity instanceof SplashActivity){
			((SplashActivity)activity).onNetworkChanged();
		}
		else if(activity instanceof MainActivity){
			((MainActivity)activity).refreshAdsState();
		}
	}
}
