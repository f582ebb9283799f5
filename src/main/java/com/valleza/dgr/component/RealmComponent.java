/*
 * Exposes a Realm qualified as "realm" from RealmModule, and declares injection into a Realm.
 */
package com.valleza.dgr.component;

import com.valleza.dgr.module.RealmModule;

import dagger.Component;

import io.realm.Realm;

import javax.inject.Named;

@Component(modules = RealmModule.class)
public interface RealmComponent {

    void inject(Realm realm);

    @Named("realm")
    Realm getRealm();

}
