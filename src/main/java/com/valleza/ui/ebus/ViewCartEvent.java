/*
 * Immutable event object that carries one MyCartResponse in a public final field.
 */
package com.valleza.ui.ebus;

import com.valleza.model.network.MyCartResponse;

public class ViewCartEvent {
    public final MyCartResponse cartResponse;

    public ViewCartEvent(MyCartResponse cartResponse) {
        this.cartResponse = cartResponse;
    }
}
