/*
 * Supplies Retrofit to Dagger by calling the held module's providesRetrofit() on every get(), with
 * no caching here; create() is the static entry point that wraps a module.
 */
package com.valleza.dgr.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkServiceModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkServiceModule module;

  public NetworkServiceModule_ProvidesRetrofitFactory(NetworkServiceModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // A null from the module becomes a NullPointerException carrying this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(module.providesRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkServiceModule module) {
    return new NetworkServiceModule_ProvidesRetrofitFactory(module);
  }
}
