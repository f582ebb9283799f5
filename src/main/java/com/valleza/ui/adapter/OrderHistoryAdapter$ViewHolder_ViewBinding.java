/*
 * Looks up each view of an order-history row by its id in a source view and stores it into the
 * matching field of an OrderHistoryAdapter.ViewHolder. Unbind later sets those fields back to
 * null. The holder's ButterKnife.bind call leads here, and this object keeps the holder as its
 * target until unbind, which may run only once.
 */
package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

public class OrderHistoryAdapter$ViewHolder_ViewBinding<T extends OrderHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source layout or the view is not
    // a TextView, so a row layout missing any of these seven ids fails here instead of leaving a
    // null field.
    target.text_order_receipt_date = Utils.findRequiredViewAsType(source, R.id.text_order_receipt_date, "field 'text_order_receipt_date'", TextView.class);
    target.text_order_receipt_no = Utils.findRequiredViewAsType(source, R.id.text_order_receipt_no, "field 'text_order_receipt_no'", TextView.class);
    target.text_order_product = Utils.findRequiredViewAsType(source, R.id.text_order_product, "field 'text_order_product'", TextView.class);
    target.text_order_total_price = Utils.findRequiredViewAsType(source, R.id.text_order_total_price, "field 'text_order_total_price'", TextView.class);
    target.text_order_advance_amount = Utils.findRequiredViewAsType(source, R.id.text_order_advance_amount, "field 'text_order_advance_amount'", TextView.class);
    target.text_order_balance = Utils.findRequiredViewAsType(source, R.id.text_order_balance, "field 'text_order_balance'", TextView.class);
    // button_track_orders is looked up as a TextView, so a Button under this id also passes, since
    // Button extends TextView.
    target.button_track_orders = Utils.findRequiredViewAsType(source, R.id.button_track_orders, "field 'button_track_orders'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call always lands on this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_order_receipt_date = null;
    target.text_order_receipt_no = null;
    target.text_order_product = null;
    target.text_order_total_price = null;
    target.text_order_advance_amount = null;
    target.text_order_balance = null;
    target.button_track_orders = null;

    this.target = null;
  }
}
