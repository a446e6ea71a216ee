package com.wellano.videoplayer;

class PackageLoaderTask implements Runnable {
    final String url;
    final SplashActivity activity;
    PackageLoaderTask(SplashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        String pkg = activity.getApplicationContext().getPackageName();
        activity.requestConfig( pkg, url);
    }

}
