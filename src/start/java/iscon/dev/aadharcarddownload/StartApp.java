/*
 * Waits for both the splash list and a token upload before printing, so the printed screen
 * reflects fetched data. print then walks the whole view tree recursively.
 */
package iscon.dev.aadharcarddownload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.BackendServer;
import iscon.dev.aadharcarddownload.config.AppConfig;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: runs the backend replacement on 127.0.0.1, does the system's part of
 * sending the sticky connectivity broadcast, launches the manifest's launcher activity as Android's
 * launcher does and prints what its screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendServer backend = new BackendServer(0, Paths.get("stubs/backend/apps.tsv"));
		// Must be set before the activity exists, since its list fetch and token request read this
		// base URL.
		AppConfig.baseUrl = backend.baseUrl();
		Application app = RuntimeEnvironment.getApplication();
		// Sent before launch so the receiver registered in onResume gets this sticky intent at
		// once. That delivery is what starts the list fetch.
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Resolving through the package manager picks whichever activity the manifest marks as
		// launcher, rather than a fixed class.
		ActivityInfo launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
		launch.setClassName(launcher.packageName, launcher.name);
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), launch)
				.setup().get();
		// Runs up to 100 rounds of 100 ms, about ten seconds, until a splash app list and one
		// uploaded token exist. Each round idles the main looper so results posted by background
		// threads are delivered.
		for (int i = 0; i < 100 && (AppConfig.splashApps.isEmpty() || backend.tokens.isEmpty()); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("== " + launcher.name + " shows:");
		print(activity.getWindow().getDecorView());
		backend.stop();
	}

	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			// Rows come from the adapter, each built with a null convertView, so every item is
			// printed even if the grid never laid it out.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				print(adapter.getView(i, null, (ViewGroup) view));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
