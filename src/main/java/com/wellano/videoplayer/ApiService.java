/*
 * Retrofit interface with one asynchronous POST that sends the package name and country code as
 * query parameters and delivers the JSON reply to a callback.
 */
package com.wellano.videoplayer;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiService {

    @POST("/api/v1/hello")
    void postHello(@Query("pkg") String pkg, @Query("cc") String cc,
                         Callback<JsonElement> callback);

}
