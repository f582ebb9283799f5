/*
 * Binds a fragment's fields to a view its subclass prepared, and keeps the view model attached for
 * as long as that view exists, from onCreateView to onDestroyView.
 */
package com.valleza.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the fragments. A subclass assigns childView before calling super.onCreateView, which
 * binds it and returns it. While started, it is registered on the default EventBus.
 */
public abstract class BaseViewModelFragment<T extends BaseViewModel> extends BaseFragment {

    /**
     * Stays set after onDestroyView. The next onCreateView binds and returns whatever view it
     * holds at that time.
     */
    public View childView;

    protected abstract T getViewModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Unbinder that bind returns is discarded, so fields bound here are not set back to
        // null in onDestroyView.
        ButterKnife.bind(this, childView);
        getViewModel().onAttachToView();
        return childView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // BaseFragment's onViewCartEvent gives every subclass the @Subscribe method that
        // EventBus.register requires.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The detach pairs with the attach in onCreateView, so a fragment whose view is rebuilt
        // attaches again.
        getViewModel().onDetachFromView();
        super.onDestroyView();
    }
}
