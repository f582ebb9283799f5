/*
 * Connects ViewOfferCartFragment's annotated fields and click handlers to views in its layout. The
 * constructor looks up each view by id in source and sets seven fields on target. It wraps clicks
 * on the place-order image and on the continue button in Butter Knife's DebouncingOnClickListener,
 * which forwards them to onClick and onContinueClick. unbind undoes this: it nulls the fields,
 * removes both listeners and drops target, so a second call throws IllegalStateException.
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

public class ViewOfferCartFragment_ViewBinding<T extends ViewOfferCartFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners; view2131296524 holds
   * the place-order image and view2131296408 the continue button.
   */
  private View view2131296524;

  private View view2131296408;

  @UiThread
  public ViewOfferCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is missing from the layout or the view has
    // another type, and the description string names the field in that error.
    target.listview_cart_products = Utils.findRequiredViewAsType(source, R.id.listview_cart_products, "field 'listview_cart_products'", LoadMoreListView.class);
    view = Utils.findRequiredView(source, R.id.image_place_order, "field 'image_place_order' and method 'onClick'");
    target.image_place_order = Utils.castView(view, R.id.image_place_order, "field 'image_place_order'", ImageView.class);
    view2131296524 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview_cart_products = null;
    target.image_place_order = null;
    target.text_total_cart_amount = null;
    target.continueButton = null;
    target.linear_empty_layout = null;
    target.text_empty_layout = null;
    target.image_empty_layout = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;

    this.target = null;
  }
}
