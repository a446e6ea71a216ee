/*
 * Ad listener that passes its pendingAd to the activity's onAdFinished once the user closes the
 * interstitial, so the activity can go on.
 */
package com.wellano.videoplayer;

import com.google.android.gms.ads.AdListener;

class InterstitialClosedListener extends AdListener {
    final PendingAd pendingAd;
    final SplashActivity activity;
    InterstitialClosedListener(SplashActivity activity, PendingAd pendingAd) {
        this.activity = activity;
        this.pendingAd = pendingAd;
    }

    @Override
    public void onAdClosed() {
        activity.onAdFinished( pendingAd );
    }
}
