/*
 * Gives every fragment an injected view model field, plus a main-thread EventBus handler for
 * ViewCartEvent that does nothing unless a subclass overrides it.
 */
package com.valleza.ui.base;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.ebus.ViewCartEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment for all the fragments
 */
public class BaseFragment extends RxFragment {

    /**
     * Public so the injector can assign it directly. It stays null until injection runs.
     */
    @Inject
    public MainAPIViewModel viewModel;

    /**
     * Cart data posted by ViewCartActivity; the cart fragments override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewCartEvent(ViewCartEvent event) {
    }
}
