/*
 * Shows an exit-confirmation screen with a grid of app links, a rate-us entry and an interstitial
 * ad offered on the way out. onCreate creates the link parser and requests the interstitial at
 * once, so the ad can be ready before Yes is tapped. onResume registers a NetworkChangeReceiver
 * holding this activity, and onPause unregisters it. loadAppData shows the cached
 * AppConfig.exitApps list and fetches a fresh one when online, or rebuilds the list from the
 * stored "exit_json" preference when offline. Parser replies arrive through onAppsLoaded, which
 * updates the shared static list and the grid. Yes shows the loaded ad or finishes with RESULT_OK,
 * and No finishes without setting a result.
 */
package iscon.dev.aadharcarddownload.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import iscon.dev.aadharcarddownload.R;
import iscon.dev.aadharcarddownload.adapter.AppListAdapter;
import iscon.dev.aadharcarddownload.config.AppConfig;
import iscon.dev.aadharcarddownload.model.AppInfo;
import iscon.dev.aadharcarddownload.parser.AppDataParser;
import iscon.dev.aadharcarddownload.parser.NetworkChangeReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the parser's ResultListener so that fetchApps can hand results back through
 * onAppsLoaded, together with the isExit flag that was passed in.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener, AppDataParser.ResultListener {

    private GridView appGrid;
    private GridLayoutManager gridLayoutManager;
    private AppListAdapter appAdapter;
    private AppDataParser appLinkParser;
    private InterstitialAd interstitialAd;
    private TextView yesText, noText;
    private LinearLayout rateUsLayout;
    /**
     * A new receiver is created and registered in every onResume. onPause relies on that
     * assignment having happened before it unregisters.
     */
    private NetworkChangeReceiver networkReceiver;

    /**
     * Creates the ad object and sets its unit id from the admob_inter resource. Loading is done
     * separately by requestInterstitialAd.
     */
    private void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Makes the grid visible and replaces its adapter each time, so the grid always reflects the
     * list passed in most recently.
     */
    private void showApps(ArrayList<AppInfo> data) {
        appGrid.setVisibility(View.VISIBLE);
        appAdapter = new AppListAdapter(this, data);
        appGrid.setAdapter(appAdapter);
    }

    /**
     * The flag chooses between the exit and splash link paths. Only exit replies change this
     * screen, because onAppsLoaded ignores the splash ones.
     */
    private void fetchAppLinks(boolean isExit) {
        if (isExit) {
            appLinkParser.fetchApps(this, "app_link/iscon_exit/", isExit);
        } else {
            appLinkParser.fetchApps(this, "app_link/iscon_splash/", isExit);
        }
    }

    private void initViews() {
        appGrid = findViewById(R.id.rvAppList);
        yesText = findViewById(R.id.txtYes);
        yesText.setOnClickListener(this);
        noText = findViewById(R.id.txtNo);
        noText.setOnClickListener(this);
        rateUsLayout = findViewById(R.id.llRateUs);
        rateUsLayout.setOnClickListener(this);
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmerAnimation();
    }

    /**
     * Used when offline. A missing or empty stored value does nothing. The account and privacy
     * links overwrite AppConfig only when they are non-empty. A missing "data" array throws a
     * JSONException, which is caught and printed, so any links set before it stay applied and the
     * grid is not shown.
     */
    private void loadCachedExitJson() {
        String response = AppConfig.getPreference(ExitActivity.this, "exit_json");
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject responseObject = new JSONObject(response);
                if (responseObject.optString("ac_link") != null && !TextUtils.isEmpty(responseObject.optString("ac_link"))) {
                    AppConfig.accountLink = responseObject.optString("ac_link");
                }
                if (responseObject.optString("privacy_link") != null && !TextUtils.isEmpty(responseObject.optString("privacy_link"))) {
                    AppConfig.privacyLink = responseObject.optString("privacy_link");
                }
                JSONArray dataArray = responseObject.getJSONArray("data");
                // An empty array still shows the grid, backed by a new empty list, rather than
                // leaving the previous list in place.
                if (dataArray.length() != 0) {
                    AppConfig.exitApps = appLinkParser.parseApps(dataArray);
                    showApps(AppConfig.exitApps);
                } else {
                    AppConfig.exitApps = new ArrayList<>();
                    showApps(AppConfig.exitApps);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Falls back to finishing with RESULT_OK when the ad is missing or not yet loaded, so the user
     * is never held on this screen waiting for an ad.
     */
    private void handleExit() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppInfo> data, boolean isExit) {
        // A reply for the splash list leaves the current list and grid untouched. The exit list
        // with null data shows an empty grid.
        if (isExit) {
            if (data != null) {
                AppConfig.exitApps = data;
            } else {
                AppConfig.exitApps = new ArrayList<>();
            }
            showApps(AppConfig.exitApps);
        }
    }

    /**
     * When online, a non-empty list held from an earlier fetch is shown at once and then refreshed
     * by the network fetch. When offline, the cached JSON is the only source.
     */
    public void loadAppData() {
        if (AppConfig.isNetworkAvailable(this)) {
            if (AppConfig.exitApps.size() > 0) {
                showApps(AppConfig.exitApps);
            }
            fetchAppLinks(true);
        } else {
            loadCachedExitJson();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the screen is left through its Yes or No buttons.
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtYes) {
            // When offline, the ad is skipped and the screen finishes with RESULT_OK directly.
            if (AppConfig.isNetworkAvailable(this)) {
                handleExit();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else if (v.getId() == R.id.txtNo) {
            // Finishes without calling setResult, so the caller receives the default
            // RESULT_CANCELED and can tell No apart from Yes.
            finish();
        } else if (v.getId() == R.id.llRateUs) {
            openPlayStore();
        }
    }

    public void openPlayStore() {
        // Opens this app's own store listing through the market: scheme. If no app handles that
        // scheme, a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // Hides the status bar so the screen uses the full display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appLinkParser = new AppDataParser();
        loadInterstitialAd(this);
        // Requested straight after the ad is created so that it may already be loaded by the time
        // handleExit checks isLoaded.
        requestInterstitialAd();
        initViews();
        gridLayoutManager = new GridLayoutManager(ExitActivity.this, 3, GridLayoutManager.VERTICAL, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is active only while this
        // screen is in the foreground.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is given this activity so it has a reference back to it while registered.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
