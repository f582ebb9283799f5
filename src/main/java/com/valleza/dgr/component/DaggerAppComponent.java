/*
 * Builds the app's dependency component from an AppModule. The builder must be given a non-null
 * module before build(), and initialize() then wraps that module in one Resources factory.
 * getResources() reads through that factory, and injecting the Application does nothing to its
 * members.
 */
package com.valleza.dgr.component;

import android.app.Application;
import android.content.res.Resources;

import com.valleza.dgr.module.AppModule;
import com.valleza.dgr.module.AppModule_ProvidesResourcesFactory;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Resources> providesResourcesProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.providesResourcesProvider = AppModule_ProvidesResourcesFactory.create(builder.appModule);
  }

  @Override
  public Resources getResources() {
    // Each call goes back through the factory to the module, and nothing is cached here, so the
    // Resources always come from the application at that moment.
    return providesResourcesProvider.get();
  }

  @Override
  public void inject(Application application) {
    MembersInjectors.<Application>noOp().injectMembers(application);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Only a module that was never set reaches this check, because appModule() already rejects
      // null with a NullPointerException.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
