/*
 * Dagger factory for MainValidateViewModel. get() creates an instance with the public no-argument
 * constructor and runs the stored MembersInjector on it before returning it. The static create()
 * builds the factory around a given injector.
 */
package com.valleza.model.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainValidateViewModel_Factory implements Factory<MainValidateViewModel> {
  private final MembersInjector<MainValidateViewModel> mainValidateViewModelMembersInjector;

  public MainValidateViewModel_Factory(
      MembersInjector<MainValidateViewModel> mainValidateViewModelMembersInjector) {
    this.mainValidateViewModelMembersInjector = mainValidateViewModelMembersInjector;
  }

  @Override
  public MainValidateViewModel get() {
    // No instance is kept between calls; each get() returns a new, injected view model.
    return MembersInjectors.injectMembers(
        mainValidateViewModelMembersInjector, new MainValidateViewModel());
  }

  public static Factory<MainValidateViewModel> create(
      MembersInjector<MainValidateViewModel> mainValidateViewModelMembersInjector) {
    return new MainValidateViewModel_Factory(mainValidateViewModelMembersInjector);
  }
}
