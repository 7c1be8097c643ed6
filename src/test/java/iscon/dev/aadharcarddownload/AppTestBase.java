/*
 * Gives each test a fresh backend server loaded from stubs/backend/apps.tsv, reset AppConfig
 * statics and an online device. It also offers helpers to toggle connectivity, pump the main
 * looper and read grid rows. The sticky broadcast matters because screens load data only when
 * their receiver gets it on registration.
 */
package iscon.dev.aadharcarddownload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.BackendServer;
import iscon.dev.aadharcarddownload.config.AppConfig;
import iscon.dev.aadharcarddownload.model.AppInfo;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the backend replacement, points the app at it and sends the sticky connectivity broadcast. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected BackendServer backend;
	protected Application app;
	private NetworkInfo online;

	@Before
	public void startBackend() throws IOException {
		backend = new BackendServer(0, Paths.get("stubs/backend/apps.tsv"));
		AppConfig.baseUrl = backend.baseUrl();
		// Reset so every test starts with no links and empty lists, whatever an earlier test left
		// in these statics.
		AppConfig.privacyLink = AppConfig.accountLink = null;
		AppConfig.splashApps = new ArrayList<>();
		AppConfig.exitApps = new ArrayList<>();
		app = RuntimeEnvironment.getApplication();
		// Saved before any test goes offline, so setOnline(true) can restore this same
		// NetworkInfo.
		online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	protected void setOnline(boolean on) {
		// A null active network is what makes AppConfig.isNetworkAvailable report offline.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? online : null);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the network threads answer and the main looper deliver, until done or ten seconds pass. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// Runs 200 rounds of 50 ms. On timeout it returns without failing, and the caller's next
		// assertion reports the problem.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	protected static AppInfo voterCard(String iconUrl) {
		AppInfo info = new AppInfo();
		info.setName("Voter Card");
		info.setLink("market://details?id=org.example.voter");
		info.setIconUrl(iconUrl);
		return info;
	}

	protected static List<String> names(AdapterView<?> grid) {
		List<String> names = new ArrayList<>();
		// Each row is built fresh from the adapter. A grid with no adapter throws here, so callers
		// await one first.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtName);
			names.add(name.getText().toString());
		}
		return names;
	}
}
