/*
 * Generated view binding for the adapter's row holder: the constructor finds six views in an
 * inflated row and stores them in the holder's fields, and unbind clears those fields again. Each
 * lookup names one holder field, so renaming or retyping a field means changing its line here.
 */
package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

public class BookOrderBrandAdapter_v2$ViewHolder_ViewBinding<T extends BookOrderBrandAdapter_v2.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookOrderBrandAdapter_v2$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception quoting the field description when the row layout
    // lacks the id or the view has another type, so the layout must hold all six ids.
    target.rb_product_brand = Utils.findRequiredViewAsType(source, R.id.rb_product_brand, "field 'rb_product_brand'", RadioButton.class);
    target.text_book_quantity = Utils.findRequiredViewAsType(source, R.id.text_book_quantity, "field 'text_book_quantity'", TextView.class);
    target.text_book_max_price1 = Utils.findRequiredViewAsType(source, R.id.text_book_max_price1, "field 'text_book_max_price1'", TextView.class);
    target.text_book_max_price2 = Utils.findRequiredViewAsType(source, R.id.text_book_max_price2, "field 'text_book_max_price2'", TextView.class);
    target.cb_private_label = Utils.findRequiredViewAsType(source, R.id.cb_private_label, "field 'cb_private_label'", CheckBox.class);
    target.cb_total_value = Utils.findRequiredViewAsType(source, R.id.cb_total_value, "field 'cb_total_value'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_product_brand = null;
    target.text_book_quantity = null;
    target.text_book_max_price1 = null;
    target.text_book_max_price2 = null;
    target.cb_private_label = null;
    target.cb_total_value = null;

    this.target = null;
  }
}
