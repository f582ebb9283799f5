/*
 * Single argument-free callback a fragment can invoke on its listener.
 */
package com.valleza.api.calback;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction();
}
