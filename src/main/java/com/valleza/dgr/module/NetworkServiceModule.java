/*
 * Dagger module for networking. It builds a Retrofit client with Gson conversion and RxJava call
 * adapters, and the ApiService is made from such a client.
 */
package com.valleza.dgr.module;

import com.valleza.api.ApiService;
import com.valleza.utils.Constants;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkServiceModule {

    /**
     * The system property valleza.api.url points the app at another server (such as a local
     * test server); without it the app talks to Constants.API_BASE_URL.
     */
    @Provides
    @Singleton
    Retrofit providesRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("valleza.api.url", Constants.API_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiService provideService() {
        // The service comes from a Retrofit built by calling providesRetrofit() on this module, so
        // the valleza.api.url property is read at that moment.
        return providesRetrofit().create(ApiService.class);
    }
}
