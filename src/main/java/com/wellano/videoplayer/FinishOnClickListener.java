/*
 * Closes the SplashActivity when any dialog button is clicked; the which argument is ignored, so
 * every button acts the same.
 */
package com.wellano.videoplayer;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener{
    final SplashActivity activity;
    FinishOnClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
