/*
 * Sign-in screens extend RxAppCompatActivity directly, so they get none of BaseActivity's toolbar,
 * drawer, EventBus or home page handling. Only the view model's attach and detach follow onCreate
 * and onDestroy.
 */
package com.valleza.ui.base;

import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.valleza.utils.PreferenceUtils;

/**
 * Base of the sign-in screens, which set their own content view. It makes sure the preferences
 * the sign-in writes to exist and attaches the view model.
 */
public abstract class BaseViewModelLoginActivity<T extends BaseViewModel> extends RxAppCompatActivity {

    /**
     * Each screen injects its view model here on the first call.
     */
    protected abstract T getViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize runs only when no PreferenceUtils instance exists yet, so an instance set up
        // elsewhere is kept.
        if (PreferenceUtils.getInstance() == null) {
            PreferenceUtils.initialize(this);
        }
        getViewModel().onAttachToView();
    }

    @Override
    protected void onDestroy() {
        getViewModel().onDetachFromView();
        super.onDestroy();
    }
}
