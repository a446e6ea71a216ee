/*
 * One instance is shared by the ad listener and the delayed show task that applyConfig sets up, so
 * both lead to the same screen.
 */
package com.wellano.videoplayer;

import android.content.Intent;

// What happens once the splash's interstitial is done: the screen it opens.
class PendingAd {
    final Intent intent;
    PendingAd(Intent intent) {
        this.intent = intent;
    }
}
