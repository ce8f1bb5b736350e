/*
 * Builds the Retrofit instance lazily and shares it across the app. The service address is read
 * only on the first call.
 */
package com.garbeto.maisnap.remote;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import util.StreamUrls;

/**
 * The one Retrofit instance. Every call names its full address (@Url), so the base is only the
 * service address setting.
 */
public class RetroConfection {
    private static Retrofit retrofit;

    /**
     * synchronized stops two threads from building two instances on the first call. Once built,
     * the instance keeps the base address it started with, even if StreamUrls later returns
     * another one.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            // Retrofit requires a base URL that ends in a slash, which is why one is appended.
            retrofit = new Retrofit.Builder()
                    .baseUrl(StreamUrls.serviceAddress() + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
