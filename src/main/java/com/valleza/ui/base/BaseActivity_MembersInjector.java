/*
 * Fills BaseActivity's view model field with a fresh get() from the provider. injectMembers checks
 * the instance for null first. The static injectViewModel makes the same assignment without that
 * check.
 */
package com.valleza.ui.base;

import com.valleza.model.viewmodel.MainAPIViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<MainAPIViewModel> viewModelProvider;

    public BaseActivity_MembersInjector(Provider<MainAPIViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<MainAPIViewModel> viewModelProvider) {
        return new BaseActivity_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the provider again, so whether activities share one view model
            // depends on the provider's scope.
            instance.viewModel = viewModelProvider.get();
        }
    }

    /**
     * With a null instance this fails on the field write, without the explicit message.
     */
    public static void injectViewModel(BaseActivity instance, Provider<MainAPIViewModel> viewModelProvider) {
        instance.viewModel = viewModelProvider.get();
    }
}
