/*
 * Declares injection into PreferenceUtils using SharedPreferencesModule, with AppComponent as a
 * dependency that must be supplied when the component is built.
 */
package com.valleza.dgr.component;

import com.valleza.dgr.module.SharedPreferencesModule;
import com.valleza.utils.PreferenceUtils;

import dagger.Component;

import javax.inject.Singleton;

@Component(dependencies = {AppComponent.class},modules = {SharedPreferencesModule.class})
@Singleton
public interface SharedPreferencesComponent {
    public void inject(PreferenceUtils mPreferenceUtils);
}
