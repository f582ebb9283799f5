package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

/**
 * Fills the special discount holder's radio button from an item view, and clears it again on unbind.
 */
public class SpatialDiscountAdapter$SpatialDiscountViewHolder_ViewBinding<T extends SpatialDiscountAdapter.SpatialDiscountViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpatialDiscountAdapter$SpatialDiscountViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rb_redeem_option = Utils.findRequiredViewAsType(source, R.id.rb_redeem_option, "field 'rb_redeem_option'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_redeem_option = null;

    this.target = null;
  }
}
