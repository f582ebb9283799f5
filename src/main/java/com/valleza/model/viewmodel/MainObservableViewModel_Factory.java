/*
 * Dagger factory for MainObservableViewModel. get() constructs an instance with the
 * package-private no-argument constructor and runs the stored MembersInjector on it before
 * returning it. The static create() wraps a given injector in a new factory.
 */
package com.valleza.model.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainObservableViewModel_Factory implements Factory<MainObservableViewModel> {
  private final MembersInjector<MainObservableViewModel> mainObservableViewModelMembersInjector;

  public MainObservableViewModel_Factory(
      MembersInjector<MainObservableViewModel> mainObservableViewModelMembersInjector) {
    this.mainObservableViewModelMembersInjector = mainObservableViewModelMembersInjector;
  }

  @Override
  public MainObservableViewModel get() {
    // Every get() call makes a new instance; no scoping or caching happens in this factory.
    return MembersInjectors.injectMembers(
        mainObservableViewModelMembersInjector, new MainObservableViewModel());
  }

  public static Factory<MainObservableViewModel> create(
      MembersInjector<MainObservableViewModel>
          mainObservableViewModelMembersInjector) {
    return new MainObservableViewModel_Factory(mainObservableViewModelMembersInjector);
  }
}
