/*
 * Builds the app's Dagger components when the process starts, sets Realm's default configuration,
 * and keeps the components in static fields that other classes read through the static getters.
 * The app component is built first because the network service and shared-preferences components
 * are built on it. Realm.init runs before any Realm configuration or instance is made. Until
 * onCreate has run, every getter returns null.
 */
package com.valleza.ui.base;

import android.app.Application;

import com.valleza.dgr.component.AppComponent;
import com.valleza.dgr.component.DaggerAppComponent;
import com.valleza.dgr.component.DaggerNetworkServiceComponent;
import com.valleza.dgr.component.DaggerRealmComponent;
import com.valleza.dgr.component.DaggerSharedPreferencesComponent;
import com.valleza.dgr.component.NetworkServiceComponent;
import com.valleza.dgr.component.RealmComponent;
import com.valleza.dgr.component.SharedPreferencesComponent;
import com.valleza.dgr.module.AppModule;
import com.valleza.dgr.module.NetworkServiceModule;
import com.valleza.dgr.module.RealmModule;
import com.valleza.dgr.module.SharedPreferencesModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Application class that builds the Dagger components and sets up Realm.
 */
public class MainApplication extends Application {
    /**
     * Static, so each component is set in onCreate and shared app-wide for the life of the
     * process.
     */
    private static AppComponent appComponent;
    private static NetworkServiceComponent networkServiceComponent;
    private static RealmComponent realmComponent;
    private static SharedPreferencesComponent sharedPreferencesComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        networkServiceComponent = DaggerNetworkServiceComponent.builder()
                .networkServiceModule(new NetworkServiceModule())
                .appComponent(getAppComponent())
                .build();

        // Must come before building the RealmConfiguration and opening any Realm instance.
        Realm.init(this);
        // deleteRealmIfMigrationNeeded makes Realm delete the stored file and start empty when the
        // schema no longer matches the models, instead of migrating. The schema version stays at
        // 0.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("default.realm")
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.setDefaultConfiguration(realmConfiguration);

        // Opens a Realm instance with this configuration on the main thread, where onCreate runs,
        // and hands it to RealmModule.
        realmComponent = DaggerRealmComponent.builder()
                .realmModule(new RealmModule(Realm.getInstance(realmConfiguration)))
                .build();

        // Gets a new AppModule instance of its own, alongside the dependency on the app component.
        sharedPreferencesComponent = DaggerSharedPreferencesComponent.builder()
                .sharedPreferencesModule(new SharedPreferencesModule())
                .appComponent(getAppComponent())
                .appModule(new AppModule(this))
                .build();
    }

    /*We are sharing methods across all Activities or Objects
    * to get Instance of AppComponent*/
    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /*We are sharing methods across all Activities or Objects
    * to get Instance of NetworkServiceComponent*/
    public static NetworkServiceComponent getNetworkServiceComponent() {
        return networkServiceComponent;
    }

    public static RealmComponent getRealmComponent() {
        return realmComponent;
    }

    public static SharedPreferencesComponent getSharedPreferencesComponent() {
        return sharedPreferencesComponent;
    }
}
