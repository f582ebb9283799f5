/*
 * Gives the activity's view-model field a value from a provider. The instance method injectMembers
 * first rejects a null activity; the static injectViewModel does no such check. Every call asks
 * the provider again, so the provider alone decides whether the same view model returns.
 */
package com.valleza.ui.activity;

import com.valleza.model.viewmodel.MainAPIViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadOTPActivity_MembersInjector implements MembersInjector<ReadOTPActivity> {
  private final Provider<MainAPIViewModel> viewModelProvider;

  public ReadOTPActivity_MembersInjector(Provider<MainAPIViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ReadOTPActivity> create(Provider<MainAPIViewModel> viewModelProvider) {
    return new ReadOTPActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ReadOTPActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectViewModel(ReadOTPActivity instance, Provider<MainAPIViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }
}
