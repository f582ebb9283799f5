/*
 * Fills LoginActivity_V2's viewModel field from the Provider passed to the constructor or to
 * create. injectMembers throws NullPointerException for a null activity, while injectViewModel
 * skips that check. Both call viewModelProvider.get() each time, so that provider decides whether
 * activities share one view model.
 */
package com.valleza.ui.activity;

import com.valleza.model.viewmodel.MainAPIViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_V2_MembersInjector implements MembersInjector<LoginActivity_V2> {
    private final Provider<MainAPIViewModel> viewModelProvider;

    public LoginActivity_V2_MembersInjector(Provider<MainAPIViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<LoginActivity_V2> create(Provider<MainAPIViewModel> viewModelProvider) {
        return new LoginActivity_V2_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(LoginActivity_V2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.viewModel = viewModelProvider.get();
        }
    }

    public static void injectViewModel(LoginActivity_V2 instance, Provider<MainAPIViewModel> viewModelProvider) {
        instance.viewModel = viewModelProvider.get();
    }
}
