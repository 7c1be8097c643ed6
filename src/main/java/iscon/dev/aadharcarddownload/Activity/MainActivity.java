/*
 * Wires an interstitial ad, the services menu and the exit screen together, with ad loading driven
 * by connectivity. onResume registers a NetworkChangeReceiver, and the sticky connectivity
 * broadcast delivered on registration calls refreshAdsState, which starts a load when online. The
 * services button shows the ad only if that load has finished, then opens AadharActivity either
 * way. Back opens ExitActivity for a result, and only RESULT_OK under EXIT_REQUEST finishes this
 * screen, so RESULT_CANCELED from its No button leaves it open.
 */
package iscon.dev.aadharcarddownload.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import iscon.dev.aadharcarddownload.R;
import iscon.dev.aadharcarddownload.config.AppConfig;
import iscon.dev.aadharcarddownload.parser.NetworkChangeReceiver;
import iscon.dev.aadharcarddownload.pubads.PublisherInterstitial;

/**
 * Main screen. Its button shows a loaded interstitial, then opens the services menu; Back opens the
 * exit screen, and a RESULT_OK from it closes this screen too.
 */
public class MainActivity extends AppCompatActivity {

    private static final int EXIT_REQUEST = 1026;
    private PublisherInterstitial interstitial;
    private NetworkChangeReceiver networkReceiver;

    /**
     * Called by the network receiver. The isLoading check stops a second load while one is still
     * pending, for example when two connectivity changes arrive before the ad answers.
     */
    public void refreshAdsState() {
        if (AppConfig.isNetworkAvailable(this) && !interstitial.isLoading()) {
            interstitial.load();
        }
    }

    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, ExitActivity.class), EXIT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EXIT_REQUEST && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interstitial = new PublisherInterstitial(this);
        findViewById(R.id.btnServices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitial.show();
                startActivity(new Intent(MainActivity.this, AadharActivity.class));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, which builds a new receiver each time, so each registration is
        // undone before the next.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
