package com.valleza.ui.base;

/**
 * Base class for view models attached to and detached from a view
 */

public class BaseViewModel {

    /**
     * Both hooks are empty here, so calling them on this class has no effect.
     */
    public void onAttachToView() {
    }

    public void onDetachFromView() {
    }
}
