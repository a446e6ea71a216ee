/*
 * Adds a Cookie header from ApiClient.cookie to each outgoing request, but only when that value is
 * non-null and non-empty.
 */
package com.wellano.videoplayer;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;

final class CookieInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        if ((ApiClient.cookie != null) && (ApiClient.cookie.length() > 0)) {
            request.addHeader("Cookie", ApiClient.cookie);
        }
    }
}
