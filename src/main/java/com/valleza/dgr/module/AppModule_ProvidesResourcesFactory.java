/*
 * Factory that turns the AppModule's Resources method into a Provider. Each get() calls the module
 * again, and a null result becomes a NullPointerException carrying the message shown.
 */
package com.valleza.dgr.module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  public AppModule_ProvidesResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return Preconditions.checkNotNull(module.providesResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(AppModule module) {
    return new AppModule_ProvidesResourcesFactory(module);
  }
}
