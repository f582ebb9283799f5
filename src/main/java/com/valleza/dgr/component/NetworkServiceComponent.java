/*
 * Exposes the ApiService and Retrofit from NetworkServiceModule to dependent components, and needs
 * an AppComponent as its own dependency.
 */
package com.valleza.dgr.component;

import com.valleza.api.ApiService;
import com.valleza.dgr.module.NetworkServiceModule;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Component(dependencies = {AppComponent.class},modules = {NetworkServiceModule.class})
@Singleton
public interface NetworkServiceComponent {
  ApiService getApiService();

  Retrofit getRetrofit();
}
