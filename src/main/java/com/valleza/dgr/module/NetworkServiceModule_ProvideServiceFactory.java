/*
 * Provider for ApiService that asks the NetworkServiceModule for a service on every get() and
 * keeps no instance itself. It turns a null result into a NullPointerException with the message
 * shown.
 */
package com.valleza.dgr.module;

import com.valleza.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkServiceModule_ProvideServiceFactory implements Factory<ApiService> {
  private final NetworkServiceModule module;

  public NetworkServiceModule_ProvideServiceFactory(NetworkServiceModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(NetworkServiceModule module) {
    return new NetworkServiceModule_ProvideServiceFactory(module);
  }
}
