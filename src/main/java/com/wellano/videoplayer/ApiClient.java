/*
 * Builds the Retrofit adapter and ApiService used for backend calls, with an interceptor that
 * sends the shared static cookie on each request. It also has helpers that check JSON text and
 * read one string field from it.
 */
package com.wellano.videoplayer;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;

public class ApiClient implements Serializable {
    /**
     * The endpoint comes from the api.endpoint system property, with the built-in default as
     * fallback; the static cookieInterceptor is already set here because static fields initialize
     * before instance fields.
     */
    RestAdapter restAdapter = new RestAdapter.Builder()
            .setLogLevel(RestAdapter.LogLevel.FULL)
            .setLog(
                    new AndroidLog("Retrofit Tag")
            )
            .setEndpoint(
                    System.getProperty("api.endpoint", "https://api.backend.example/")
            )
            .setRequestInterceptor(cookieInterceptor)
            .build();
    /**
     * Shared by every instance; CookieInterceptor reads it on each request, so setting it changes
     * later calls.
     */
    static String cookie;

    private final static RequestInterceptor cookieInterceptor = new CookieInterceptor();

    ApiService api = restAdapter.create(ApiService.class);

    // Returns the string stored under key, or null if json is invalid or the lookup fails
    public String getJsonString(String json, String key) {
        String value = null;
        // Text like "[1]" passes this check as an array but fails the JSONObject parse below, so
        // the result is null; a missing key also gives null.
        if (isValidJson(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                Log.e("Yparser Error", e.getMessage());
                e.printStackTrace();
            }
        }
        return value;
    }

    public boolean isValidJson(String json) {
        boolean isValidJson = false;

        try {
            new JSONObject(json);
            isValidJson = true;
        } catch (final JSONException e) {
            try {
                new JSONArray(json);
                isValidJson = true;
            } catch (final JSONException ed) {
                isValidJson = false;
            }
        }

        return isValidJson;
    }
}
