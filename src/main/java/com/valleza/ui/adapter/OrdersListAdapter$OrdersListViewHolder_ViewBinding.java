/*
 * Looks up the nine views of a checkout order-summary item by id and assigns them to the matching
 * fields of an OrdersListAdapter.OrdersListViewHolder. Unbind sets them back to null. The holder's
 * ButterKnife.bind call starts this, and the target stays referenced until unbind, which works
 * once and throws after that.
 */
package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

public class OrdersListAdapter$OrdersListViewHolder_ViewBinding<T extends OrdersListAdapter.OrdersListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersListAdapter$OrdersListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the item layout must
    // hold all nine ids with these types: seven TextViews, one RadioButton and one LinearLayout.
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_lens = Utils.findRequiredViewAsType(source, R.id.tv_lens, "field 'tv_lens'", TextView.class);
    target.tv_coating = Utils.findRequiredViewAsType(source, R.id.tv_coating, "field 'tv_coating'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_tax_title = Utils.findRequiredViewAsType(source, R.id.tv_tax_title, "field 'tv_tax_title'", TextView.class);
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
    target.tv_advance = Utils.findRequiredViewAsType(source, R.id.tv_advance, "field 'tv_advance'", TextView.class);
    target.rb_redeem = Utils.findRequiredViewAsType(source, R.id.rb_redeem, "field 'rb_redeem'", RadioButton.class);
    target.ll_redeem = Utils.findRequiredViewAsType(source, R.id.ll_redeem, "field 'll_redeem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so any later call fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_order_no = null;
    target.tv_lens = null;
    target.tv_coating = null;
    target.tv_order_amount = null;
    target.tv_tax_title = null;
    target.tv_tax = null;
    target.tv_advance = null;
    target.rb_redeem = null;
    target.ll_redeem = null;

    this.target = null;
  }
}
