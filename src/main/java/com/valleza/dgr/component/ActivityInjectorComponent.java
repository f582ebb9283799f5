/*
 * Declares field injection for the login, OTP, splash and base screen classes. It depends on
 * NetworkServiceComponent, so an instance of that component must be supplied to the builder before
 * any inject call is possible.
 */
package com.valleza.dgr.component;

import com.valleza.dgr.scopes.ActivityScope;
import com.valleza.ui.activity.LoginActivity;
import com.valleza.ui.activity.LoginActivity_V2;
import com.valleza.ui.activity.ReadOTPActivity;
import com.valleza.ui.activity.SplashActivity;
import com.valleza.ui.base.BaseActivity;
import com.valleza.ui.base.BaseFragment;

import dagger.Component;

/**
 * The dependency makes the ApiService and Retrofit that NetworkServiceComponent exposes available
 * to bindings here.
 */
@ActivityScope
@Component(dependencies = {NetworkServiceComponent.class})
public interface ActivityInjectorComponent {
    void inject(SplashActivity mActivity);

    void inject(LoginActivity_V2 mActivity);

    void inject(LoginActivity mActivity);

    void inject(ReadOTPActivity mActivity);

    void inject(BaseActivity mActivity);

    void inject(BaseFragment mFragment);
}
