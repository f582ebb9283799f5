/*
 * Implements NetworkServiceComponent by wrapping the module's two provider methods. ApiService is
 * memoized with DoubleCheck, so one instance serves the whole component, while Retrofit is fetched
 * through the module on every call. The Builder creates a default NetworkServiceModule when none
 * is given, but it requires an AppComponent.
 */
package com.valleza.dgr.component;

import com.valleza.api.ApiService;
import com.valleza.dgr.module.AppModule;
import com.valleza.dgr.module.NetworkServiceModule;
import com.valleza.dgr.module.NetworkServiceModule_ProvideServiceFactory;
import com.valleza.dgr.module.NetworkServiceModule_ProvidesRetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerNetworkServiceComponent implements NetworkServiceComponent {
  private Provider<ApiService> provideServiceProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private DaggerNetworkServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck uses double-checked locking: the first get() builds the ApiService, and every
    // later call, from any thread, returns that same object.
    this.provideServiceProvider =
        DoubleCheck.provider(
            NetworkServiceModule_ProvideServiceFactory.create(builder.networkServiceModule));

    // Plain factory, so each getRetrofit() call runs the module's provider method again rather
    // than reusing a stored instance.
    this.providesRetrofitProvider =
        NetworkServiceModule_ProvidesRetrofitFactory.create(builder.networkServiceModule);
  }

  @Override
  public ApiService getApiService() {
    return provideServiceProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return providesRetrofitProvider.get();
  }

  public static final class Builder {
    private NetworkServiceModule networkServiceModule;

    private AppComponent appComponent;

    private Builder() {}

    public NetworkServiceComponent build() {
      // A missing module is replaced with a new default one, so calling networkServiceModule() is
      // optional.
      if (networkServiceModule == null) {
        this.networkServiceModule = new NetworkServiceModule();
      }
      // Unlike the module, the AppComponent has no default, and build() fails with
      // IllegalStateException without it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetworkServiceComponent(this);
    }

    public Builder networkServiceModule(NetworkServiceModule networkServiceModule) {
      this.networkServiceModule = Preconditions.checkNotNull(networkServiceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
