/*
 * Lists promoted apps and hands off to MainActivity. The list is filled only through
 * onNetworkChanged, which the NetworkChangeReceiver registered in onResume calls when the sticky
 * connectivity broadcast arrives. Online, it asks AppDataParser to fetch the splash category;
 * offline, it parses the cached "splash_json" itself. Both paths end in onAppsLoaded, which stores
 * the list in AppConfig.splashApps and binds a SelectableAppListAdapter. A device token is sent
 * once per onCreate, and only when the device is online at that moment.
 */
package iscon.dev.aadharcarddownload.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.google.firebase.iid.FirebaseInstanceId;

import iscon.dev.aadharcarddownload.R;
import iscon.dev.aadharcarddownload.adapter.SelectableAppListAdapter;
import iscon.dev.aadharcarddownload.config.AppConfig;
import iscon.dev.aadharcarddownload.model.AppInfo;
import iscon.dev.aadharcarddownload.parser.AppDataParser;
import iscon.dev.aadharcarddownload.parser.NetworkChangeReceiver;
import iscon.dev.aadharcarddownload.task.RegisterTokenTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch screen. It shows the promoted splash apps, fetched when online and read from the cached
 * "splash_json" when offline, registers the device token when it starts online, and its Start button
 * opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity implements AppDataParser.ResultListener {

    private GridView appGrid;
    private AppDataParser appDataParser;
    private NetworkChangeReceiver networkReceiver;

    public void onNetworkChanged() {
        if (AppConfig.isNetworkAvailable(this)) {
            // The parser answers through onAppsLoaded with isExit false. The fetch also caches the
            // response under "splash_json" and sets the privacy and account links, as the features
            // test checks.
            appDataParser.fetchApps(this, "app_link/iscon_splash/", false);
        } else {
            String response = AppConfig.getPreference(this, "splash_json");
            // With no cache, the grid is left without an adapter.
            if (!TextUtils.isEmpty(response)) {
                try {
                    onAppsLoaded(appDataParser.parseApps(new JSONObject(response).getJSONArray("data")), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppInfo> apps, boolean isExit) {
        // The parser passes null on failure, for example when an item lacks "application_link".
        // Null leaves the previous list and adapter in place.
        if (apps != null) {
            AppConfig.splashApps = apps;
            appGrid.setAdapter(new SelectableAppListAdapter(this, apps));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appGrid = findViewById(R.id.rvAppList);
        appDataParser = new AppDataParser();
        if (AppConfig.isNetworkAvailable(this)) {
            // Online is checked only here, so a splash created offline never registers a token,
            // even if it goes online later.
            new RegisterTokenTask(this).execute(FirebaseInstanceId.getInstance().getToken());
        }
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing keeps the splash out of the back stack, so it is not returned to from
                // MainActivity.
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
