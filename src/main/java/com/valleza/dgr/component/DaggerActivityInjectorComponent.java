/*
 * Implements ActivityInjectorComponent by building one MainAPIViewModel provider and handing it to
 * a members injector for each screen type. Each inject call delegates to the matching injector,
 * which sets that screen's fields. SplashActivity gets a no-op injector instead. Instances come
 * only from the Builder, which demands a NetworkServiceComponent before construction.
 */
package com.valleza.dgr.component;

import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.model.viewmodel.MainAPIViewModel_Factory;
import com.valleza.ui.activity.LoginActivity;
import com.valleza.ui.activity.LoginActivity_MembersInjector;
import com.valleza.ui.activity.LoginActivity_V2;
import com.valleza.ui.activity.LoginActivity_V2_MembersInjector;
import com.valleza.ui.activity.ReadOTPActivity;
import com.valleza.ui.activity.ReadOTPActivity_MembersInjector;
import com.valleza.ui.activity.SplashActivity;
import com.valleza.ui.base.BaseActivity;
import com.valleza.ui.base.BaseActivity_MembersInjector;
import com.valleza.ui.base.BaseFragment;
import com.valleza.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityInjectorComponent implements ActivityInjectorComponent {
  /**
   * Not wrapped in DoubleCheck, so each get() asks the factory again instead of returning a cached
   * view model.
   */
  private Provider<MainAPIViewModel> mainAPIViewModelProvider;

  private MembersInjector<LoginActivity_V2> loginActivity_V2MembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<ReadOTPActivity> readOTPActivityMembersInjector;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private DaggerActivityInjectorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view model provider is assigned first because every members injector below captures it
   * when created; reordering would hand them a null provider.
   */
  private void initialize(final Builder builder) {

    // With the noOp members injector, the factory constructs the view model and injects no fields
    // into it afterwards.
    this.mainAPIViewModelProvider =
        MainAPIViewModel_Factory.create(MembersInjectors.<MainAPIViewModel>noOp());

    this.loginActivity_V2MembersInjector =
        LoginActivity_V2_MembersInjector.create(mainAPIViewModelProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(mainAPIViewModelProvider);

    this.readOTPActivityMembersInjector =
        ReadOTPActivity_MembersInjector.create(mainAPIViewModelProvider);

    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(mainAPIViewModelProvider);

    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(mainAPIViewModelProvider);
  }

  @Override
  public void inject(SplashActivity mActivity) {
    // Uses a no-op injector, so this call leaves the activity untouched.
    MembersInjectors.<SplashActivity>noOp().injectMembers(mActivity);
  }

  @Override
  public void inject(LoginActivity_V2 mActivity) {
    loginActivity_V2MembersInjector.injectMembers(mActivity);
  }

  @Override
  public void inject(LoginActivity mActivity) {
    loginActivityMembersInjector.injectMembers(mActivity);
  }

  @Override
  public void inject(ReadOTPActivity mActivity) {
    readOTPActivityMembersInjector.injectMembers(mActivity);
  }

  @Override
  public void inject(BaseActivity mActivity) {
    baseActivityMembersInjector.injectMembers(mActivity);
  }

  @Override
  public void inject(BaseFragment mFragment) {
    baseFragmentMembersInjector.injectMembers(mFragment);
  }

  public static final class Builder {
    private NetworkServiceComponent networkServiceComponent;

    private Builder() {}

    /**
     * initialize reads nothing from the builder; the NetworkServiceComponent only has to be
     * present, or build throws IllegalStateException.
     */
    public ActivityInjectorComponent build() {
      if (networkServiceComponent == null) {
        throw new IllegalStateException(NetworkServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityInjectorComponent(this);
    }

    /**
     * checkNotNull rejects null right here, so a missing component surfaces at this call rather
     * than later at build().
     */
    public Builder networkServiceComponent(NetworkServiceComponent networkServiceComponent) {
      this.networkServiceComponent = Preconditions.checkNotNull(networkServiceComponent);
      return this;
    }
  }
}
