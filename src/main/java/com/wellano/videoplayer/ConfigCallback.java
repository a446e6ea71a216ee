/*
 * Handles the config reply: on success the raw body is cached, then applied; on failure the last
 * cached copy is applied, or an error is shown when there is none.
 */
package com.wellano.videoplayer;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

class ConfigCallback implements Callback<JsonElement> {
    final SplashActivity activity;
    ConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(JsonElement jsonElement, Response response) {
        handleResponse(jsonElement, response);
    }

    public void handleResponse(JsonElement jsonElement, Response response) {
        // The parsed jsonElement is ignored; the raw body bytes are decoded with the platform
        // default charset, which relies on the body being a TypedByteArray.
        String json = new String(((TypedByteArray)response.getBody()).getBytes());
        // Caching before applying lets a later failed request fall back to this copy.
        activity.cacheConfig( json );
        activity.applyConfig( json );
    }

    @Override
    public void failure(RetrofitError error) {
        error.printStackTrace();
        String json = activity.getCachedConfig();
        if (null != json && !json.isEmpty()) {
            activity.applyConfig( json );
        } else {
            activity.showConfigError();
        }
    }
}
