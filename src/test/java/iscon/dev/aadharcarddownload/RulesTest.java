/*
 * Covers failure and fallback paths: parser errors reported as null with the caller's flag, the
 * splash list read from cache while offline, tiles whose link nothing can open, and the token task
 * when the backend is down. Listener acts as a screen, being both the context and the parser's
 * result listener.
 */
package iscon.dev.aadharcarddownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.widget.BaseAdapter;
import android.widget.GridView;

import iscon.dev.aadharcarddownload.Activity.SplashActivity;
import iscon.dev.aadharcarddownload.adapter.AppListAdapter;
import iscon.dev.aadharcarddownload.adapter.SelectableAppListAdapter;
import iscon.dev.aadharcarddownload.config.AppConfig;
import iscon.dev.aadharcarddownload.model.AppInfo;
import iscon.dev.aadharcarddownload.parser.AppDataParser;
import iscon.dev.aadharcarddownload.task.RegisterTokenTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the app rests on: parser failures, offline splash, tiles, token task. */
public class RulesTest extends AppTestBase {

	/** A context that is also the parser's listener, as the screens are. */
	static class Listener extends ContextWrapper implements AppDataParser.ResultListener {
		/**
		 * Keyed by isExit, so one fetch of each kind can be told apart. A second result with the
		 * same flag replaces the first.
		 */
		final Map<Boolean, ArrayList<AppInfo>> results = new HashMap<>();

		Listener(android.content.Context base) {
			super(base);
		}

		@Override
		public void onAppsLoaded(ArrayList<AppInfo> apps, boolean isExit) {
			results.put(isExit, apps);
		}
	}

	@Test
	public void parserFailuresEndInNullWithTheFlag() throws Exception {
		Path data = Files.createTempFile("apps", ".tsv");
		// Data for a category named no_privacy, with an ac_link row and an app row. The test
		// expects fetching it to fail.
		Files.write(data, List.of("no_privacy\tac_link\thttps://a", "no_privacy\tapp\tA\tmarket://a\tred.png"));
		// The default server is stopped and replaced. The field is reassigned so that stopBackend
		// stops the new one.
		backend.stop();
		backend = new backend.BackendServer(0, data);
		AppConfig.baseUrl = backend.baseUrl();
		Listener listener = new Listener(app);
		// One failing fetch with isExit true, then one for a category the data lacks with false.
		// Each must report null under its own flag.
		new AppDataParser().fetchApps(listener, "app_link/no_privacy/", true);
		new AppDataParser().fetchApps(listener, "app_link/unknown/", false);
		await(() -> listener.results.size() == 2);
		assertEquals(Set.of(true, false), listener.results.keySet());
		assertNull(listener.results.get(true));
		assertNull(listener.results.get(false));
		// An item without "application_link" makes parseApps return null for the whole array.
		assertNull(new AppDataParser().parseApps(new JSONArray("[{\"application_name\":\"A\",\"icon_link\":\"i\"}]")));
	}

	@Test
	public void splashOfflineShowsCachedList() {
		setOnline(false);
		AppConfig.setStringPreference(app, "splash_json", "{\"data\":[{\"application_name\":\"PAN Status\","
				+ "\"application_link\":\"market://p\",\"icon_link\":\"i\"}]}");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(Arrays.asList("PAN Status"), names(splash.findViewById(R.id.rvAppList)));
		// The device is offline at onCreate, so no token request is sent.
		assertTrue(backend.tokens.isEmpty());
	}

	@Test
	public void tileWithNothingToOpenItsLinkToasts() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<AppInfo> apps = new ArrayList<>(List.of(voterCard(null)));
		// Makes starting an intent with no handler fail, as on a device without Google Play.
		shadowOf(app).checkActivities(true);
		for (BaseAdapter adapter : new BaseAdapter[] {new AppListAdapter(activity, apps),
				new SelectableAppListAdapter(activity, apps)}) {
			// Cleared for each adapter, so the second check can't pass on the first adapter's
			// toast.
			ShadowToast.reset();
			adapter.getView(0, null, new GridView(activity)).findViewById(R.id.card_view).performClick();
			assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void tokenTaskEndsQuietlyWithNoBackend() throws Exception {
		// With the server down, the task's result is null and nothing is recorded. idle runs any
		// completion it posted.
		backend.stop();
		RegisterTokenTask task = new RegisterTokenTask(app);
		assertNull(task.execute("token").get());
		idle();
		assertTrue(backend.tokens.isEmpty());
	}
}
