/*
 * Connects a brand-list row holder to the views in its row. The constructor looks up each required
 * view by id and stores it in the holder's field of the same name. unbind clears those fields and
 * then the target, so the holder keeps no reference to the row's views. Create one binding per row
 * view, and call unbind at most once.
 */
package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

public class BookOrderBrandAdapter$ViewHolder_ViewBinding<T extends BookOrderBrandAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookOrderBrandAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type. The quoted field name appears in that error message.
    target.rb_product_brand = Utils.findRequiredViewAsType(source, R.id.rb_product_brand, "field 'rb_product_brand'", RadioButton.class);
    target.text_book_quantity = Utils.findRequiredViewAsType(source, R.id.text_book_quantity, "field 'text_book_quantity'", TextView.class);
    target.text_book_max_price1 = Utils.findRequiredViewAsType(source, R.id.text_book_max_price1, "field 'text_book_max_price1'", TextView.class);
    target.text_book_max_price2 = Utils.findRequiredViewAsType(source, R.id.text_book_max_price2, "field 'text_book_max_price2'", TextView.class);
    target.cb_private_label = Utils.findRequiredViewAsType(source, R.id.cb_private_label, "field 'cb_private_label'", CheckBox.class);
    target.cb_total_value = Utils.findRequiredViewAsType(source, R.id.cb_total_value, "field 'cb_total_value'", CheckBox.class);
    target.cb_high_cylinder = Utils.findRequiredViewAsType(source, R.id.cb_high_cylinder, "field 'cb_high_cylinder'", CheckBox.class);
    target.tv_high_cylinder = Utils.findRequiredViewAsType(source, R.id.tv_high_cylinder, "field 'tv_high_cylinder'", TextView.class);
    target.tv_high_cylinder_price = Utils.findRequiredViewAsType(source, R.id.tv_high_cylinder_price, "field 'tv_high_cylinder_price'", TextView.class);
    target.cb_arc = Utils.findRequiredViewAsType(source, R.id.cb_arc, "field 'cb_arc'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_product_brand = null;
    target.text_book_quantity = null;
    target.text_book_max_price1 = null;
    target.text_book_max_price2 = null;
    target.cb_private_label = null;
    target.cb_total_value = null;
    target.cb_high_cylinder = null;
    target.tv_high_cylinder = null;
    target.tv_high_cylinder_price = null;
    target.cb_arc = null;

    // Clearing target last is what makes any later unbind call fail at the check above.
    this.target = null;
  }
}
