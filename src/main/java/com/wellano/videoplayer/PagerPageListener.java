/*
 * Shows an interstitial on a few fixed pages when the config allows ads and one is loaded.
 */
package com.wellano.videoplayer;

import android.support.v4.view.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener {
    final PagerActivity activity;
    PagerPageListener(PagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pos) {
        // pos is zero-based, so this matches the 2nd, 12th, 18th and 26th pages, that is pos 1,
        // 11, 17 and 25.
        if ((pos + 1) == 2 || (pos + 1) == 12 || (pos + 1) == 18 || (pos + 1) == 26) {
            if (activity.config.showAds && activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
                // Starts loading another ad right after this one is shown, so a later trigger page
                // can find one loaded.
                activity.loadInterstitial();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
