/*
 * Sets LoginActivity's @Inject viewModel field from a Provider. injectMembers rejects a null
 * activity with NullPointerException, while the static injectViewModel writes the field without
 * that check. Each call takes its value from viewModelProvider.get(), so whether instances are
 * shared depends on that provider.
 */
package com.valleza.ui.activity;

import com.valleza.model.viewmodel.MainAPIViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<MainAPIViewModel> viewModelProvider;

    public LoginActivity_MembersInjector(Provider<MainAPIViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<MainAPIViewModel> viewModelProvider) {
        return new LoginActivity_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.viewModel = viewModelProvider.get();
        }
    }

    public static void injectViewModel(LoginActivity instance, Provider<MainAPIViewModel> viewModelProvider) {
        instance.viewModel = viewModelProvider.get();
    }
}
