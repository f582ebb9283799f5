/*
 * Fills BaseFragment's view model field with a fresh get() from the provider. injectMembers
 * rejects a null instance first. The static injectViewModel makes the same assignment without that
 * check.
 */
package com.valleza.ui.base;

import com.valleza.model.viewmodel.MainAPIViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<MainAPIViewModel> viewModelProvider;

    public BaseFragment_MembersInjector(Provider<MainAPIViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<BaseFragment> create(Provider<MainAPIViewModel> viewModelProvider) {
        return new BaseFragment_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the provider again, so whether fragments share one view model
            // depends on the provider's scope.
            instance.viewModel = viewModelProvider.get();
        }
    }

    /**
     * With a null instance this fails on the field write, without the explicit message.
     */
    public static void injectViewModel(BaseFragment instance, Provider<MainAPIViewModel> viewModelProvider) {
        instance.viewModel = viewModelProvider.get();
    }
}
