package com.valleza.dgr.component;

import com.valleza.dgr.module.AppModule;
import com.valleza.dgr.module.SharedPreferencesModule;
import com.valleza.utils.PreferenceUtils;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Holds no providers, and the constructor keeps nothing from the builder.
 */
public final class DaggerSharedPreferencesComponent implements SharedPreferencesComponent {
  private DaggerSharedPreferencesComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PreferenceUtils mPreferenceUtils) {
    // PreferenceUtils gets no fields set; the call only satisfies the interface.
    MembersInjectors.<PreferenceUtils>noOp().injectMembers(mPreferenceUtils);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SharedPreferencesComponent build() {
      // An AppComponent is mandatory even though nothing in this component reads it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSharedPreferencesComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      // Both module setters only reject null and drop the argument.
      Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
