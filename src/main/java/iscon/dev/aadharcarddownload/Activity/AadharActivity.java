/*
 * Shows a screen of buttons that each open LoadActivity with a web address and a page title, and
 * shows ads around those visits. onCreate starts a native content ad, whose load callback fills
 * the ad_content layout through populateNativeAd and puts it in the fl_adplaceholder frame.
 * onCreate also builds the PublisherInterstitial and wires its callbacks, but does not load it.
 * Every button starts LoadActivity for result with request code 1025, and a RESULT_OK reply makes
 * onActivityResult call showInterstitial. That call only starts a load, and the onLoaded callback
 * then shows the ad. loadInterstitial has to run before any result arrives, or showInterstitial
 * finds a null interstitial and does nothing.
 */
package iscon.dev.aadharcarddownload.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import iscon.dev.aadharcarddownload.R;
import iscon.dev.aadharcarddownload.pubads.PublisherInterstitial;

import java.util.List;

public class AadharActivity extends AppCompatActivity {

    /**
     * View references looked up once in onCreate; each button then gets the same font, bold style
     * and launch pattern, and only the address and title differ.
     */
    Button link1Button, link2Button, findButton, mobileButton, updateButton, statusButton, verifyButton, enrollmentButton, localEnrollmentButton, addressButton, emailButton, lockButton;
    TextView titleView;
    ImageButton backButton;
    /**
     * Null until loadInterstitial runs in onCreate, which is why showInterstitial checks for null
     * before using it.
     */
    private PublisherInterstitial interstitial;

    /**
     * Registers each child of the inflated layout under its ad role first, then reads the views
     * back through the getters to fill them, so the setters must come before the getters or those
     * getters return null. The casts assume the headline, body, call-to-action and advertiser
     * views are TextViews and the image and logo views are ImageViews.
     */
    private void populateNativeAd(NativeContentAd nativeAd,
                                  NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        // Only the first image is shown. With an empty list the image view keeps whatever the
        // layout gives it.
        List<NativeAd.Image> images = nativeAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // The logo is optional, so it is hidden when the ad has none.
        NativeAd.Image icon = nativeAd.getLogo();
        // INVISIBLE rather than GONE keeps the logo's space, so the rest of the layout does not
        // shift when an ad has no logo.
        if (icon == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(icon.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Registers the filled view with the native ad.
        adView.setNativeAd(nativeAd);
    }

    private void loadNativeAd() {
        // The ad unit id comes from the admob_native_advance string resource, and only
        // content-format ads are requested through this builder.
        final AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_advance));
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeAd) {
                // Runs after setContentView in onCreate, so the placeholder exists by now. A fresh
                // ad view is inflated for each loaded ad.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Inflating with a null root ignores the layout-parameter attributes on the root
                // of ad_content, and the frame gives the view its default parameters when it is
                // added.
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.ad_content, null);
                populateNativeAd(nativeAd, adView);
                // Clearing the frame first means a later ad replaces the earlier one instead of
                // stacking beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video content in the native ad starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false).build();

        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        // A failed load is only logged with its error code, and the placeholder keeps whatever it
        // held before.
        builder
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("adtest", "Failed to load native ad:: " + errorCode);
                    }
                })
                .build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only creates the interstitial and sets its callbacks; the load is started later by
     * showInterstitial.
     */
    private void loadInterstitial() {
        interstitial = new PublisherInterstitial(AadharActivity.this);
        interstitial.setCallback(new PublisherInterstitial.Callback() {
            @Override
            public void onLoaded() {
                super.onLoaded();
                Log.e("adload finish", " ");
                // The ad is shown as soon as it finishes loading, so each completed load leads to
                // one display.
                interstitial.show();
            }

            @Override
            public void onFailed(String error) {
                // A failed load is only logged, and the user stays on this screen with no ad.
                super.onFailed(error);
                Log.e("error", " " + error);
            }

            @Override
            public void onClosed() {
                super.onClosed();
            }
        });
    }

    /**
     * Despite its name, this only starts a load, and the onLoaded callback does the showing. The
     * isLoading check stops a second load from starting while one is still running.
     */
    private void showInterstitial() {
        if (interstitial != null) {
            if (!interstitial.isLoading()) {
                Log.e("adload start", " ");
                interstitial.load();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 is handled, and it is the code every button here uses. For
        // example, the user taps Find Lost Aadhar Number, LoadActivity returns RESULT_OK,
        // showInterstitial starts a load, and onLoaded shows the ad. Any other result code, or any
        // other request code, shows nothing.
        switch (requestCode) {
            case 1025:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    showInterstitial();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhar);
        // Both ad flows start before the views are looked up. The native ad callback finds its
        // placeholder only later, when the ad arrives.
        loadNativeAd();
        loadInterstitial();
        link1Button = findViewById(R.id.link1);
        link2Button = findViewById(R.id.link2);
        findButton = findViewById(R.id.find);
        mobileButton = findViewById(R.id.mobile);
        updateButton = findViewById(R.id.update);
        statusButton = findViewById(R.id.status);
        verifyButton = findViewById(R.id.verify);
        enrollmentButton = findViewById(R.id.enrollment);
        localEnrollmentButton = findViewById(R.id.lenrollment);
        addressButton = findViewById(R.id.address);
        emailButton = findViewById(R.id.email);
        lockButton = findViewById(R.id.lock);
        titleView = findViewById(R.id.top);
        backButton = findViewById(R.id.img_back);

        // One typeface is loaded from the app's assets and shared by every button and the title.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CenturyGothic.ttf");
        link1Button.setTypeface(custom_font);
        link2Button.setTypeface(custom_font);
        findButton.setTypeface(custom_font);
        mobileButton.setTypeface(custom_font);
        updateButton.setTypeface(custom_font);
        statusButton.setTypeface(custom_font);
        verifyButton.setTypeface(custom_font);
        enrollmentButton.setTypeface(custom_font);
        localEnrollmentButton.setTypeface(custom_font);
        addressButton.setTypeface(custom_font);
        emailButton.setTypeface(custom_font);
        lockButton.setTypeface(custom_font);
        titleView.setTypeface(custom_font);
        // The bold calls must come after the plain setTypeface calls, because getTypeface then
        // returns the custom font and the bold style is derived from it. Run in the other order,
        // the bold would be derived from the default font and then overwritten by the plain custom
        // font.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        link1Button.setTypeface(link1Button.getTypeface(), Typeface.BOLD);
        link2Button.setTypeface(link2Button.getTypeface(), Typeface.BOLD);
        findButton.setTypeface(findButton.getTypeface(), Typeface.BOLD);
        mobileButton.setTypeface(mobileButton.getTypeface(), Typeface.BOLD);
        updateButton.setTypeface(updateButton.getTypeface(), Typeface.BOLD);
        statusButton.setTypeface(statusButton.getTypeface(), Typeface.BOLD);
        verifyButton.setTypeface(verifyButton.getTypeface(), Typeface.BOLD);
        enrollmentButton.setTypeface(enrollmentButton.getTypeface(), Typeface.BOLD);
        localEnrollmentButton.setTypeface(localEnrollmentButton.getTypeface(), Typeface.BOLD);
        addressButton.setTypeface(addressButton.getTypeface(), Typeface.BOLD);
        emailButton.setTypeface(emailButton.getTypeface(), Typeface.BOLD);
        lockButton.setTypeface(lockButton.getTypeface(), Typeface.BOLD);

        // The receiving activity reads the address from the "Load" extra and the title from the
        // "Title" extra. link1 and link2 send the same address with different titles.
        link1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://eaadhaar.uidai.gov.in");
                intent.putExtra("Title", "Aadhar Download");
                startActivityForResult(intent, 1025);
            }
        });

        link2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://eaadhaar.uidai.gov.in");
                intent.putExtra("Title", "Aadhar Download [Link 2]");
                startActivityForResult(intent, 1025);
            }
        });

        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://resident.uidai.gov.in/web/resident/find-uid-eid");
                intent.putExtra("Title", "Find Lost Aadhar Number");
                startActivityForResult(intent, 1025);
            }
        });

        mobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://resident.uidai.gov.in/get-aadhaar-no");
                intent.putExtra("Title", "Get Aadhar on Mobile");
                startActivityForResult(intent, 1025);
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://ssup.uidai.gov.in/web/guest/ssup-home#/");
                intent.putExtra("Title", "Update Aadhar Details");
                startActivityForResult(intent, 1025);
            }
        });

        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://resident.uidai.gov.in/web/resident/check-aadhaar-status");
                intent.putExtra("Title", "Check Aadhar Status");
                startActivityForResult(intent, 1025);
            }
        });

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://resident.uidai.gov.in/aadhaarverification");
                intent.putExtra("Title", "Verify Aadhar Number");
                startActivityForResult(intent, 1025);
            }
        });

        enrollmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://appointments.uidai.gov.in/easearch.aspx");
                intent.putExtra("Title", "Enrollment Update");
                startActivityForResult(intent, 1025);
            }
        });

        localEnrollmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://appointments.uidai.gov.in/centersearch.aspx");
                intent.putExtra("Title", "Local Enrollment Update");
                startActivityForResult(intent, 1025);
            }
        });

        addressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://ssup.uidai.gov.in/web/guest/update");
                intent.putExtra("Title", "Address Update Request");
                startActivityForResult(intent, 1025);
            }
        });

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://resident.uidai.gov.in/web/resident/verify-email-mobile");
                intent.putExtra("Title", "Verify Mobile No. / Email");
                startActivityForResult(intent, 1025);
            }
        });

        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AadharActivity.this, LoadActivity.class);
                intent.putExtra("Load", "https://resident.uidai.gov.in/biometric-lock");
                intent.putExtra("Title", "Lock / Unlock Biometrics");
                startActivityForResult(intent, 1025);
            }
        });

        // Delegates to onBackPressed, so this button behaves like the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
