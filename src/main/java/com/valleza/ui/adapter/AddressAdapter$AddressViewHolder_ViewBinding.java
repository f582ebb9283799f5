/*
 * AddressViewHolder's constructor reaches this binding through ButterKnife.bind(). The binding
 * keeps the holder as its target, and unbind() drops both the radio button and the target.
 */
package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

/**
 * Fills the address holder's radio button from an item view, and clears it again on unbind.
 */
public class AddressAdapter$AddressViewHolder_ViewBinding<T extends AddressAdapter.AddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressAdapter$AddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row view has no view with this id or that view is not a RadioButton, so a
    // layout change breaks holder creation.
    target.rb_address = Utils.findRequiredViewAsType(source, R.id.rb_address, "field 'rb_address'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_address = null;

    this.target = null;
  }
}
