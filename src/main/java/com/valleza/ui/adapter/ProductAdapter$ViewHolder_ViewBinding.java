/*
 * ProductAdapter.ViewHolder's constructor reaches this binding through ButterKnife.bind(). The
 * binding keeps the holder as its target and nulls both the TextView field and the target in
 * unbind().
 */
package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

/**
 * Binds the product ViewHolder field to its view in a row by id and clears it again in unbind().
 */
public class ProductAdapter$ViewHolder_ViewBinding<T extends ProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row has no TextView with this id, so every row layout given to the holder must
    // contain one.
    target.text_product_name = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'text_product_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_product_name = null;

    this.target = null;
  }
}
