/*
 * Turns the backend's settings into AppConfig.current, then hands over to the pager after an
 * optional interstitial. onCreate only prepares the ad and the storage, then posts a task carrying
 * the device's country code. The request, the cache and the error dialog are reached through the
 * callback objects that receive this activity. Once settings are applied, a show task runs 1500 ms
 * later, and onAdFinished starts the pager.
 */
package com.wellano.videoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.Locale;

public class SplashActivity extends Activity {
    private static final String CONFIG_KEY = "config";

    InterstitialAd interstitialAd;
    SecureStorage storage;
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        storage = new SecureStorage(this, "settings", getPackageName(), true);
        // Posted rather than run inline, so the work starts only after onCreate has returned on
        // the main looper.
        handler.post(new PackageLoaderTask(this, Locale.getDefault().getCountry()));
    }

    void requestConfig(String pkg, String cc) {
        new ApiClient().api.postHello(pkg, cc, new ConfigCallback(this));
    }

    /**
     * The raw JSON string is kept rather than the parsed object, so a later launch parses it the
     * same way as a fresh reply.
     */
    void cacheConfig(String json) {
        storage.put(CONFIG_KEY, json);
    }

    String getCachedConfig() {
        return storage.get(CONFIG_KEY);
    }

    void applyConfig(String json) {
        // Replaced before the pager is created, because PagerActivity reads this field in its
        // onCreate.
        AppConfig.current = new Gson().fromJson(json, AppConfig.class);
        PendingAd pendingAd = new PendingAd(new Intent(this, PagerActivity.class));
        interstitialAd.setAdUnitId(AppConfig.current.interstitialId);
        interstitialAd.setAdListener(new InterstitialClosedListener(this, pendingAd));
        if (AppConfig.current.showAds) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // Scheduled whether or not an ad was loaded; with showAds false nothing is loaded, and the
        // 1500 ms delay is the only wait.
        handler.postDelayed(new AdShowTask(this, pendingAd), 1500);
    }

    void showConfigError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.config_error)
                .setPositiveButton(android.R.string.ok, new FinishOnClickListener(this))
                .setOnCancelListener(new FinishOnCancelListener(this))
                .show();
    }

    void onAdFinished(PendingAd pendingAd) {
        startActivity(pendingAd.intent);
        // finish removes the splash from the back stack, so Back from the pager does not return
        // here.
        finish();
    }
}
