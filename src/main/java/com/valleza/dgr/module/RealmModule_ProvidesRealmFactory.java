/*
 * Provider for Realm that calls the RealmModule on every get() and keeps no instance of its own.
 * It throws a NullPointerException with the message shown if the module returns null.
 */
package com.valleza.dgr.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class RealmModule_ProvidesRealmFactory implements Factory<Realm> {
  private final RealmModule module;

  public RealmModule_ProvidesRealmFactory(RealmModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return Preconditions.checkNotNull(module.providesRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(RealmModule module) {
    return new RealmModule_ProvidesRealmFactory(module);
  }
}
