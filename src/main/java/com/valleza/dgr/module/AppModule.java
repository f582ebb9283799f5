/*
 * Dagger module that serves the Application given to its constructor, and that application's
 * Resources.
 */
package com.valleza.dgr.module;

import android.app.Application;
import android.content.res.Resources;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class AppModule {

    Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application providesApplication() {
        return mApplication;
    }

    /**
     * Injection points must ask for it by the name "resources".
     */
    @Provides
    @Named("resources")
    Resources providesResources() {
        // The Resources are read from the application on each call rather than stored, so they are
        // always the application's current ones.
        return mApplication.getResources();
    }
}
