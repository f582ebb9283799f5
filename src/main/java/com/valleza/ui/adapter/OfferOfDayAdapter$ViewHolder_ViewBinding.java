/*
 * Connects an OfferOfDayAdapter.ViewHolder to one offer row. The constructor copies five text
 * views found by id into the holder, and unbind nulls them and drops the holder.
 */
package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

public class OfferOfDayAdapter$ViewHolder_ViewBinding<T extends OfferOfDayAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OfferOfDayAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type stops the lookup with an exception that names the
    // field.
    target.text_offer_lens_description = Utils.findRequiredViewAsType(source, R.id.text_offer_lens_description, "field 'text_offer_lens_description'", TextView.class);
    target.text_offer_coating_description = Utils.findRequiredViewAsType(source, R.id.text_offer_coating_description, "field 'text_offer_coating_description'", TextView.class);
    target.text_offer_quantity = Utils.findRequiredViewAsType(source, R.id.text_offer_quantity, "field 'text_offer_quantity'", TextView.class);
    target.text_offer_price = Utils.findRequiredViewAsType(source, R.id.text_offer_price, "field 'text_offer_price'", TextView.class);
    target.text_offer_total_value = Utils.findRequiredViewAsType(source, R.id.text_offer_total_value, "field 'text_offer_total_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after it has run ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_offer_lens_description = null;
    target.text_offer_coating_description = null;
    target.text_offer_quantity = null;
    target.text_offer_price = null;
    target.text_offer_total_value = null;

    // Clearing target last is what makes a repeated unbind fail above.
    this.target = null;
  }
}
