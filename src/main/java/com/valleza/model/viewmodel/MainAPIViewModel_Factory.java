/*
 * Dagger factory for MainAPIViewModel. get() builds the view model with its no-argument
 * constructor and passes it through the stored MembersInjector before returning it. The static
 * create() builds the factory from that injector.
 */
package com.valleza.model.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainAPIViewModel_Factory implements Factory<MainAPIViewModel> {
  private final MembersInjector<MainAPIViewModel> mainAPIViewModelMembersInjector;

  public MainAPIViewModel_Factory(
      MembersInjector<MainAPIViewModel> mainAPIViewModelMembersInjector) {
    this.mainAPIViewModelMembersInjector = mainAPIViewModelMembersInjector;
  }

  @Override
  public MainAPIViewModel get() {
    // Nothing is cached here, so each get() call returns a separate, freshly injected instance.
    return MembersInjectors.injectMembers(
        mainAPIViewModelMembersInjector, new MainAPIViewModel());
  }

  public static Factory<MainAPIViewModel> create(
      MembersInjector<MainAPIViewModel> mainAPIViewModelMembersInjector) {
    return new MainAPIViewModel_Factory(mainAPIViewModelMembersInjector);
  }
}
