package com.valleza.dgr.module;

/**
 * Provides nothing yet; PreferenceUtils is a singleton of its own.
 */
@dagger.Module
public class SharedPreferencesModule {
}
