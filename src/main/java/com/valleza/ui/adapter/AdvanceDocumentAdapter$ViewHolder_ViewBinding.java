/*
 * Connects an AdvanceDocumentAdapter.ViewHolder to the views of one inflated row and later
 * releases them. The constructor fills the holder's eight view fields from the row by id, and
 * unbind clears them again. ButterKnife.bind, called in the holder's constructor, finds this class
 * by the holder's class name.
 */
package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

public class AdvanceDocumentAdapter$ViewHolder_ViewBinding<T extends AdvanceDocumentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdvanceDocumentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row lacks the id or holds
    // another view type there. The three buttons are bound as TextView.
    target.text_order_receipt_date = Utils.findRequiredViewAsType(source, R.id.text_order_receipt_date, "field 'text_order_receipt_date'", TextView.class);
    target.text_customer_code = Utils.findRequiredViewAsType(source, R.id.text_customer_code, "field 'text_customer_code'", TextView.class);
    target.text_adv_doc = Utils.findRequiredViewAsType(source, R.id.text_adv_doc, "field 'text_adv_doc'", TextView.class);
    target.text_order_no = Utils.findRequiredViewAsType(source, R.id.text_order_no, "field 'text_order_no'", TextView.class);
    target.text_status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'text_status'", TextView.class);
    target.button_view = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'button_view'", TextView.class);
    target.button_confirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'button_confirm'", TextView.class);
    target.button_reject = Utils.findRequiredViewAsType(source, R.id.button_reject, "field 'button_reject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_order_receipt_date = null;
    target.text_customer_code = null;
    target.text_adv_doc = null;
    target.text_order_no = null;
    target.text_status = null;
    target.button_view = null;
    target.button_confirm = null;
    target.button_reject = null;

    this.target = null;
  }
}
