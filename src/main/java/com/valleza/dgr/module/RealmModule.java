/*
 * Dagger module that returns the same Realm it was constructed with, under the qualifier name
 * "realm".
 */
package com.valleza.dgr.module;

import dagger.Provides;

import io.realm.Realm;

import javax.inject.Named;

@dagger.Module
public class RealmModule {

    Realm mRealm;

    public RealmModule(Realm realm) {
        mRealm = realm;
    }

    @Provides
    @Named("realm")
    Realm providesRealm() {
        return mRealm;
    }
}
