/*
 * Finds the five views of a cart row by id and assigns them into a ViewCartAdapter.ViewHolder.
 * Unbind sets them back to null. The holder's ButterKnife.bind call creates this object, and
 * unbind may run once but throws if called again.
 */
package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

public class ViewCartAdapter$ViewHolder_ViewBinding<T extends ViewCartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ViewCartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text_products_name = Utils.findRequiredViewAsType(source, R.id.text_products_name, "field 'text_products_name'", TextView.class);
    target.text_order_no = Utils.findRequiredViewAsType(source, R.id.text_order_no, "field 'text_order_no'", TextView.class);
    target.text_order_date = Utils.findRequiredViewAsType(source, R.id.text_order_date, "field 'text_order_date'", TextView.class);
    target.text_rupees_quantity = Utils.findRequiredViewAsType(source, R.id.text_rupees_quantity, "field 'text_rupees_quantity'", TextView.class);
    // Unlike the four TextViews above, button_remove must be a Button; another view type under
    // this id throws here.
    target.button_remove = Utils.findRequiredViewAsType(source, R.id.button_remove, "field 'button_remove'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Set to null at the end of the first unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_products_name = null;
    target.text_order_no = null;
    target.text_order_date = null;
    target.text_rupees_quantity = null;
    target.button_remove = null;

    this.target = null;
  }
}
