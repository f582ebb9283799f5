package com.valleza.ui.ebus;

import com.valleza.model.network.HomeResponse;

/**
 * Event carrying a HomeResponse between activities or fragments.
 */

public class MessageEvent {
    /**
     * Final, so the response reference is fixed once the event is built.
     */
    public final HomeResponse homeResponse;

    public MessageEvent(HomeResponse homeResponse) {
        this.homeResponse = homeResponse;
    }
}
