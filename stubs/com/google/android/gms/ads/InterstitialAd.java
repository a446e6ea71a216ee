// Stand-in for the ad service's interstitial, which is not rebuilt here: no ad is fetched or drawn.
// loadAd marks it loaded; show() logs that it shows, unloads and closes at once as a user would.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored in this stub, unlike the real InterstitialAd, which throws
     * IllegalStateException when the id is set a second time.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "show");
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
