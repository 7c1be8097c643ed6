/*
 * Exercises ExitActivity without network: which cached "exit_json" values it applies, and what
 * Yes, No, Back and Rate Us do. launchOffline cuts the network and writes the cache before setup,
 * because the activity reads the cache while starting.
 */
package iscon.dev.aadharcarddownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import iscon.dev.aadharcarddownload.Activity.ExitActivity;
import iscon.dev.aadharcarddownload.config.AppConfig;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The exit screen's offline cache and its buttons. */
public class ExitActivityTest extends AppTestBase {

	private ExitActivity launchOffline(String cachedJson) {
		// Going offline first makes the screen take the cache path instead of fetching.
		setOnline(false);
		AppConfig.setStringPreference(app, "exit_json", cachedJson);
		return Robolectric.buildActivity(ExitActivity.class).setup().get();
	}

	@Test
	public void offlineCacheOverridesNonEmptyLinksAndShowsItsList() {
		ExitActivity exit = launchOffline("{\"privacy_link\":\"https://p\",\"ac_link\":\"https://a\",\"data\":"
				+ "[{\"application_name\":\"Ration Card\",\"application_link\":\"market://x\",\"icon_link\":\"i\"}]}");
		assertEquals(Arrays.asList("Ration Card"), names(exit.findViewById(R.id.rvAppList)));
		assertEquals("https://p", AppConfig.privacyLink);
		assertEquals("https://a", AppConfig.accountLink);

		// Empty link strings in a later cache must not overwrite this value, while an empty data
		// array still yields an empty grid.
		AppConfig.privacyLink = "kept";
		exit = launchOffline("{\"privacy_link\":\"\",\"ac_link\":\"\",\"data\":[]}");
		assertEquals(Collections.emptyList(), names(exit.findViewById(R.id.rvAppList)));
		assertEquals("kept", AppConfig.privacyLink);
		assertEquals("https://a", AppConfig.accountLink);

		// With truncated JSON, no adapter is set and the links stay as they were.
		exit = launchOffline("{\"privacy_link\":\"https://q\"");
		assertNull(((GridView) exit.findViewById(R.id.rvAppList)).getAdapter());
		assertEquals("kept", AppConfig.privacyLink);
	}

	@Test
	public void yesFinishesOkWhenOfflineOrNoAdIsLoaded() {
		ExitActivity exit = launchOffline("");
		exit.findViewById(R.id.txtYes).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
		assertTrue(exit.isFinishing());

		exit = launchOffline("");
		// The network changes without a connectivity broadcast, so no receiver fires and no ad
		// loads. Yes therefore finishes at once with no ad toast.
		setOnline(true);
		exit.findViewById(R.id.txtYes).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
		assertTrue(exit.isFinishing());
	}

	@Test
	public void noFinishesWithoutOkBackIsIgnoredAndRateUsWithoutStoreToasts() {
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		exit.onBackPressed();
		assertFalse(exit.isFinishing());
		// With activity checking on, starting an intent nothing can handle fails, which drives
		// Rate Us into its no-store toast.
		shadowOf(app).checkActivities(true);
		exit.findViewById(R.id.llRateUs).performClick();
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
		exit.findViewById(R.id.txtNo).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
		assertTrue(exit.isFinishing());
	}
}
