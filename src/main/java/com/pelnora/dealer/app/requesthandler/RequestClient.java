/*
 * Lazily created singleton that holds an OkHttpClient.Builder with 60-second connect and read
 * timeouts.
 */
package com.pelnora.dealer.app.requesthandler;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RequestClient {

    private final OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();

    private static RequestClient mRequestClient = null;

    private RequestClient() {
        mBuilder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        mBuilder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
    }

    public static RequestClient getInstance() {
        if (mRequestClient == null)
            mRequestClient = new RequestClient();
        return mRequestClient;

    }

    public OkHttpClient getOkHttpClient() {
        // Each call builds a fresh OkHttpClient from the shared builder, so every request gets the
        // same timeouts.
        return mBuilder.build();
    }
}
