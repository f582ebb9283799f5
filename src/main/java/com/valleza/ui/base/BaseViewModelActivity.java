/*
 * Pairs each setup step with its teardown. The view model is attached after super.onCreate and
 * detached before super.onDestroy. The EventBus registration is made after super.onStart and
 * removed before super.onStop.
 */
package com.valleza.ui.base;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens that draw BaseActivity's toolbar and drawer around their content. It
 * injects and attaches the view model, registers the screen's EventBus subscribers while it is
 * started, and asks for the home page data (badges, loyalty points) on every resume.
 */
public abstract class BaseViewModelActivity<T extends BaseViewModel> extends BaseActivity {

    /**
     * Each screen injects its view model here on the first call.
     */
    protected abstract T getViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().onAttachToView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus.register throws if neither this class nor its superclasses declare a @Subscribe
        // method. It also throws if the object is already registered, which the unregister in
        // onStop prevents.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so the data is requested again
        // after each pause. callHomePageService is inherited from BaseActivity.
        callHomePageService();
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop means no event reaches a stopped screen.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getViewModel().onDetachFromView();
        super.onDestroy();
    }
}
