package iscon.dev.aadharcarddownload.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import iscon.dev.aadharcarddownload.R;

/**
 * Service page: shows the "Title" extra and loads the "Load" address in a WebView that keeps the
 * pages it opens. Leaving it returns RESULT_OK.
 */
public class LoadActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller before closing, whatever the page did.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("Title"));
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView rather than
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("Load"));
    }
}
