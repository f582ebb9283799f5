/*
 * Binds the book order form's quantity field, envelope type spinner and buy button. Debounced
 * clicks on the buy button go to target.onButtonClick with the clicked view. The binding keeps its
 * own reference to the button, so unbind can remove the listener after nulling the fragment's
 * fields. The source view must contain all three ids, and unbind may run only once.
 */
package com.valleza.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valleza.R;

public class BookOrderFragment_ViewBinding<T extends BookOrderFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.button_book_orders_buy, because unbind sets that field to null before
   * removing the listener.
   */
  private View buttonBookOrdersBuyView;

  @UiThread
  public BookOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws, naming the quoted field in the message.
    target.edt_book_order_quantity = Utils.findRequiredViewAsType(source, R.id.edt_book_order_quantity, "field 'edt_book_order_quantity'", EditText.class);
    target.spn_envelope_type = Utils.findRequiredViewAsType(source, R.id.spn_envelope_type, "field 'spn_envelope_type'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.button_book_orders_buy, "field 'button_book_orders_buy' and method 'onButtonClick'");
    target.button_book_orders_buy = Utils.castView(view, R.id.button_book_orders_buy, "field 'button_book_orders_buy'", Button.class);
    buttonBookOrdersBuyView = view;
    // Debouncing ignores a second tap until a later main-thread pass, so a quick double tap gives
    // one onButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of acting on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt_book_order_quantity = null;
    target.spn_envelope_type = null;
    target.button_book_orders_buy = null;

    // Removing the listener cuts the link from the button back to the fragment through the
    // anonymous class.
    buttonBookOrdersBuyView.setOnClickListener(null);
    buttonBookOrdersBuyView = null;

    this.target = null;
  }
}
