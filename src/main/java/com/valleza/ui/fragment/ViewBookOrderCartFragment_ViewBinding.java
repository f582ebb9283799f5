/*
 * Connects ViewBookOrderCartFragment's annotated fields and click handlers to the views of a bound
 * layout, and undoes that on unbind. The constructor looks up each id in source, failing if a view
 * is missing or has another type, and stores it on target. It hooks the place-order image to
 * onClick and the Continue button to onContinueClick through debouncing listeners. The two
 * clickable views are kept so unbind can detach their listeners, and unbind clears every view
 * field and may run only once.
 */
package com.valleza.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.widget.LoadMoreListView;

public class ViewBookOrderCartFragment_ViewBinding<T extends ViewBookOrderCartFragment> implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the place-order image.
   */
  private View view2131296524;

  /**
   * Kept so unbind can remove the click listener from the Continue button.
   */
  private View view2131296408;

  @UiThread
  public ViewBookOrderCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview_cart_products = Utils.findRequiredViewAsType(source, R.id.listview_cart_products, "field 'listview_cart_products'", LoadMoreListView.class);
    // Looks up the plain view first and casts it afterwards, because the plain view is also stored
    // for unbind. The description string names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.image_place_order, "field 'image_place_order' and method 'onClick'");
    target.image_place_order = Utils.castView(view, R.id.image_place_order, "field 'image_place_order'", ImageView.class);
    view2131296524 = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap does not start two
    // order requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.text_total_cart_amount = Utils.findRequiredViewAsType(source, R.id.text_total_cart_amount, "field 'text_total_cart_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueClick'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    target.linear_empty_layout = Utils.findRequiredViewAsType(source, R.id.linear_empty_layout, "field 'linear_empty_layout'", LinearLayout.class);
    target.text_empty_layout = Utils.findRequiredViewAsType(source, R.id.text_empty_layout, "field 'text_empty_layout'", TextView.class);
    target.image_empty_layout = Utils.findRequiredViewAsType(source, R.id.image_empty_layout, "field 'image_empty_layout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview_cart_products = null;
    target.image_place_order = null;
    target.text_total_cart_amount = null;
    target.continueButton = null;
    target.linear_empty_layout = null;
    target.text_empty_layout = null;
    target.image_empty_layout = null;

    // Removing the listeners stops later clicks from calling into the fragment after its view
    // fields are null.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;

    this.target = null;
  }
}
