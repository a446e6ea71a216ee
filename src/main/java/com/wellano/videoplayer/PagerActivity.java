/*
 * Shows the parsed settings as a ViewPager built in code, with one scrolling video list per page.
 * It reads AppConfig.current, so the splash must have applied settings before this activity
 * starts. The interstitial is preloaded only when showAds is set.
 */
package com.wellano.videoplayer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PagerActivity extends Activity {
    AppConfig config;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = AppConfig.current;
        interstitialAd = new InterstitialAd(this);
        // The ad unit id is set even when ads are off; only the load is skipped.
        interstitialAd.setAdUnitId(config.interstitialId);
        if (config.showAds) {
            loadInterstitial();
        }
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new VideoPagerAdapter(this));
        pager.addOnPageChangeListener(new PagerPageListener(this));
        setContentView(pager);
    }

    void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
