/*
 * Runnable that shows the activity's interstitial ad if it has loaded, and otherwise passes
 * pendingAd straight to onAdFinished so the activity isn't left waiting.
 */
package com.wellano.videoplayer;

class AdShowTask implements Runnable {
    final SplashActivity activity;
    final PendingAd pendingAd;
    AdShowTask(SplashActivity activity, PendingAd pendingAd) {
        this.activity = activity;
        this.pendingAd = pendingAd;
    }

    @Override
    public void run() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.onAdFinished( pendingAd );
        }
    }
}
