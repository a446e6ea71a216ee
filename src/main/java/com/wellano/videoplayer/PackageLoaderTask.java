/*
 * Runnable that reads the app's own package name and asks the activity to request config for that
 * package and the given country code.
 */
package com.wellano.videoplayer;

class PackageLoaderTask implements Runnable {
    final String countryCode;
    final SplashActivity activity;
    PackageLoaderTask(SplashActivity activity, String countryCode) {
        this.activity = activity;
        this.countryCode = countryCode;
    }

    @Override
    public void run() {
        String pkg = activity.getApplicationContext().getPackageName();
        activity.requestConfig( pkg, countryCode);
    }

}
