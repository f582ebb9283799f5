/*
 * Exposes the application's Resources under the "resources" qualifier from AppModule, and accepts
 * an Application for injection.
 */
package com.valleza.dgr.component;

import android.app.Application;
import android.content.res.Resources;

import com.valleza.dgr.module.AppModule;

import dagger.Component;

import javax.inject.Named;

@Component(modules = {AppModule.class})
public interface AppComponent {
    @Named("resources")
    Resources getResources();

    void inject(Application application);

}
