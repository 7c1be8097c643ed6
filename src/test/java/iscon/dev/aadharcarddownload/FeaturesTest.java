/*
 * Walks each feature through its screens against the backend server loaded from apps.tsv. The
 * features covered are the splash fetch and start, token upload, main's ad and exit handling, the
 * menu's pages and native ad, the exit screen, app tiles, the receiver's dispatch, preferences and
 * parcelling. Most tests build an activity with setup(), which runs through onResume and so
 * receives the sticky connectivity broadcast, then await or idle before asserting.
 */
package iscon.dev.aadharcarddownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import iscon.dev.aadharcarddownload.Activity.AadharActivity;
import iscon.dev.aadharcarddownload.Activity.ExitActivity;
import iscon.dev.aadharcarddownload.Activity.LoadActivity;
import iscon.dev.aadharcarddownload.Activity.MainActivity;
import iscon.dev.aadharcarddownload.Activity.SplashActivity;
import iscon.dev.aadharcarddownload.adapter.AppListAdapter;
import iscon.dev.aadharcarddownload.config.AppConfig;
import iscon.dev.aadharcarddownload.model.AppInfo;
import iscon.dev.aadharcarddownload.parser.NetworkChangeReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** One test for each thing the app does, through the screens as the app joins them. */
public class FeaturesTest extends AppTestBase {
	/**
	 * Toast text the tests take as proof that the interstitial went on screen.
	 */
	private static final String AD_SHOWN = "Interstitial ad: interstitial-ad-unit";

	@Test
	public void splashShowsFetchedAppsAndStartOpensMain() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		GridView grid = splash.findViewById(R.id.rvAppList);
		// The fetch answers on another thread, and the adapter appears once the result reaches the
		// main looper.
		await(() -> grid.getAdapter() != null);
		assertEquals(Arrays.asList("PDF Scanner", "Voter Card", "PAN Status"), names(grid));
		// Fetching also caches the raw response, which the offline path reads later.
		assertTrue(AppConfig.getPreference(splash, "splash_json").contains("PDF Scanner"));
		assertEquals("https://example.org/privacy", AppConfig.privacyLink);
		assertEquals("https://example.org/account", AppConfig.accountLink);
		splash.findViewById(R.id.btnStart).performClick();
		// Start opens MainActivity and finishes the splash.
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashRegistersDeviceToken() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		await(() -> !backend.tokens.isEmpty());
		// Each recorded token is a pair of the app id and the token string.
		assertEquals(AppConfig.appId, backend.tokens.get(0)[0]);
		assertEquals(FirebaseInstanceId.getInstance().getToken(), backend.tokens.get(0)[1]);
	}

	@Test
	public void mainShowsLoadedAdOpensMenuAndClosesOnExitOk() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the ad load started by the sticky broadcast finish, so the click finds a loaded ad
		// to show.
		idle();
		main.findViewById(R.id.btnServices).performClick();
		assertEquals(AD_SHOWN, ShadowToast.getTextOfLatestToast());
		assertEquals(AadharActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.onBackPressed();
		Intent exit = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
		// A cancelled exit screen must leave main running, since only RESULT_OK closes it.
		shadowOf(main).receiveResult(exit, Activity.RESULT_CANCELED, null);
		assertFalse(main.isFinishing());
		shadowOf(main).receiveResult(exit, Activity.RESULT_OK, null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuButtonsOpenServicePagesInBoldFont() {
		AadharActivity menu = Robolectric.buildActivity(AadharActivity.class).setup().get();
		// The twelve menu buttons, each expected to open a service page with request code 1025.
		int[] ids = {R.id.link1, R.id.link2, R.id.find, R.id.mobile, R.id.update, R.id.status, R.id.verify,
				R.id.enrollment, R.id.lenrollment, R.id.address, R.id.email, R.id.lock};
		// The top heading must be bold too.
		assertTrue(bold(menu.findViewById(R.id.top)));
		for (int id : ids) {
			Button button = menu.findViewById(id);
			assertTrue(bold(button));
			button.performClick();
			ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
			assertEquals(1025, started.requestCode);
			assertEquals(LoadActivity.class.getName(), started.intent.getComponent().getClassName());
			assertEquals(button.getText(), started.intent.getStringExtra("Title"));
			assertTrue(started.intent.getStringExtra("Load").startsWith("https://"));
		}
	}

	private static boolean bold(TextView view) {
		// Bold may come from the typeface or from fake-bold paint, and either counts.
		return view.getTypeface().getStyle() == Typeface.BOLD || view.getPaint().isFakeBoldText();
	}

	@Test
	public void servicePageReturnsOkAndMenuShowsOneInterstitial() {
		Intent page = new Intent(app, LoadActivity.class).putExtra("Load", "https://example.org/")
				.putExtra("Title", "Check");
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class, page).setup().get();
		assertEquals("Check", ((TextView) load.findViewById(R.id.txtTitle)).getText().toString());
		// The WebView's last loaded URL must be the "Load" extra.
		assertEquals("https://example.org/", shadowOf((WebView) load.findViewById(R.id.webView)).getLastLoadedUrl());
		load.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(load).getResultCode());
		assertTrue(load.isFinishing());

		AadharActivity menu = Robolectric.buildActivity(AadharActivity.class).setup().get();
		menu.findViewById(R.id.link1).performClick();
		Intent sent = shadowOf(menu).getNextStartedActivityForResult().intent;
		// Two returns from service pages. The log count below shows they start only one ad load,
		// and the ad still gets shown.
		shadowOf(menu).receiveResult(sent, Activity.RESULT_OK, null);
		shadowOf(menu).receiveResult(sent, Activity.RESULT_OK, null);
		idle();
		assertEquals(1, ShadowLog.getLogsForTag("adload start").size());
		assertEquals(AD_SHOWN, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuShowsNativeContentAd() {
		AadharActivity menu = Robolectric.buildActivity(AadharActivity.class).setup().get();
		// The native ad is placed only after the main looper runs its posted work.
		idle();
		FrameLayout placeholder = menu.findViewById(R.id.fl_adplaceholder);
		assertEquals(1, placeholder.getChildCount());
		View ad = placeholder.getChildAt(0);
		assertEquals("Ad for native-content-ad-unit",
				((TextView) ad.findViewById(R.id.contentad_headline)).getText().toString());
		assertEquals("native-content-ad-unit",
				((TextView) ad.findViewById(R.id.contentad_advertiser)).getText().toString());
		// The logo view is INVISIBLE, which keeps its layout space, and the image holds a plain
		// ColorDrawable.
		assertEquals(View.INVISIBLE, ad.findViewById(R.id.contentad_logo).getVisibility());
		assertTrue(((ImageView) ad.findViewById(R.id.contentad_image)).getDrawable() instanceof ColorDrawable);
	}

	@Test
	public void exitShowsFetchedAppsRatesAndYesShowsLoadedAdThenFinishes() throws Exception {
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		GridView grid = exit.findViewById(R.id.rvAppList);
		await(() -> grid.getAdapter() != null);
		assertEquals(Arrays.asList("Ration Card", "Bill Payment"), names(grid));
		assertTrue(AppConfig.getPreference(exit, "exit_json").contains("Ration Card"));
		exit.findViewById(R.id.llRateUs).performClick();
		assertEquals("market://details?id=" + app.getPackageName(),
				shadowOf(exit).getNextStartedActivity().getDataString());
		// The first Yes shows the loaded ad and keeps the screen open. The second Yes finishes it
		// with RESULT_OK.
		exit.findViewById(R.id.txtYes).performClick();
		assertEquals(AD_SHOWN, ShadowToast.getTextOfLatestToast());
		assertFalse(exit.isFinishing());
		exit.findViewById(R.id.txtYes).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
		assertTrue(exit.isFinishing());
	}

	@Test
	public void appTileShowsNameIconAnimatesAndOpensLink() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Swapping "service" for "images" in the base URL points at the backend's image path, here
		// for green.png.
		AppInfo info = voterCard(backend.baseUrl().replace("service", "images") + "green.png");
		View tile = new AppListAdapter(activity, new ArrayList<>(List.of(info)))
				.getView(0, null, new GridView(activity));
		assertEquals("Voter Card", ((TextView) tile.findViewById(R.id.txtName)).getText().toString());
		ImageView icon = tile.findViewById(R.id.ivApp);
		// A BitmapDrawable is in place right away, and it becomes a TransitionDrawable once the
		// download arrives.
		assertTrue(icon.getDrawable() instanceof BitmapDrawable);
		await(() -> icon.getDrawable() instanceof TransitionDrawable);
		assertTrue(icon.getDrawable() instanceof TransitionDrawable);
		// The built tile carries an animation on its llApp layout.
		assertNotNull(tile.findViewById(R.id.llApp).getAnimation());
		tile.findViewById(R.id.card_view).performClick();
		assertEquals(info.getLink(), shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void networkChangeReachesTheScreenThatRegistered() {
		List<String> calls = new ArrayList<>();
		Intent change = new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		// Anonymous subclasses replace the hook each screen's receiver calls and record the call
		// instead of doing the work. Only onReceive runs here, with no activity lifecycle.
		new NetworkChangeReceiver(new ExitActivity() {
			@Override
			public void loadAppData() {
				calls.add("exit");
			}
		}).onReceive(app, change);
		new NetworkChangeReceiver(new SplashActivity() {
			@Override
			public void onNetworkChanged() {
				calls.add("splash");
			}
		}).onReceive(app, change);
		new NetworkChangeReceiver(new MainActivity() {
			@Override
			public void refreshAdsState() {
				calls.add("main");
			}
		}).onReceive(app, change);
		// Receivers built with no screen, or with a plain application context, call no hook, so
		// the list ends with three entries.
		new NetworkChangeReceiver().onReceive(app, change);
		new NetworkChangeReceiver(app).onReceive(app, change);
		assertEquals(Arrays.asList("exit", "splash", "main"), calls);
	}

	@Test
	public void settingsKeepPreferencesAndSeeNoNetwork() {
		AppConfig.setStringPreference(app, "splash_json", "{}");
		AppConfig.setBooleanPreference(app, "rated", true);
		assertEquals("{}", AppConfig.getPreference(app, "splash_json"));
		assertTrue(AppConfig.getBooleanPreference(app, "rated"));
		// Stored in the SharedPreferences file named after the app_name string.
		assertEquals("{}", app.getSharedPreferences(app.getString(R.string.app_name), 0).getString("splash_json", null));
		// A null context yields an empty string rather than an exception.
		assertEquals("", AppConfig.getPreference(null, "splash_json"));
		assertTrue(AppConfig.isNetworkAvailable(app));
		setOnline(false);
		assertFalse(AppConfig.isNetworkAvailable(app));
	}

	@Test
	public void appInfoRoundTripsThroughParcel() {
		AppInfo info = voterCard("http://127.0.0.1/green.png");
		Parcel parcel = Parcel.obtain();
		info.writeToParcel(parcel, 0);
		// Rewinding is needed because writing leaves the position at the end of the parcel data.
		parcel.setDataPosition(0);
		AppInfo copy = AppInfo.CREATOR.createFromParcel(parcel);
		assertEquals(Arrays.asList(info.getName(), info.getLink(), info.getIconUrl()),
				Arrays.asList(copy.getName(), copy.getLink(), copy.getIconUrl()));
	}
}
