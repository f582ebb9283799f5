/*
 * Implements RealmComponent by handing out Realm instances from RealmModule through a factory. The
 * Builder requires the module to be supplied explicitly.
 */
package com.valleza.dgr.component;

import com.valleza.dgr.module.RealmModule;
import com.valleza.dgr.module.RealmModule_ProvidesRealmFactory;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class DaggerRealmComponent implements RealmComponent {
  private Provider<Realm> providesRealmProvider;

  private DaggerRealmComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Without DoubleCheck, each getRealm() calls the module's providesRealm again instead of
    // reusing a stored instance.
    this.providesRealmProvider = RealmModule_ProvidesRealmFactory.create(builder.realmModule);
  }

  @Override
  public void inject(Realm realm) {
    // No-op injection: the Realm passed in is not modified.
    MembersInjectors.<Realm>noOp().injectMembers(realm);
  }

  @Override
  public Realm getRealm() {
    return providesRealmProvider.get();
  }

  public static final class Builder {
    private RealmModule realmModule;

    private Builder() {}

    public RealmComponent build() {
      // There is no default module, so build() throws IllegalStateException unless realmModule()
      // was called first.
      if (realmModule == null) {
        throw new IllegalStateException(RealmModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRealmComponent(this);
    }

    public Builder realmModule(RealmModule realmModule) {
      this.realmModule = Preconditions.checkNotNull(realmModule);
      return this;
    }
  }
}
