/*
 * Binds views from the order detail layout into the target activity's fields, and routes taps on
 * two views to the activity's onButtonClick handler. The constructor first lets the base binding
 * run. It then looks up each view by id in the source view, and ButterKnife's Utils throws if a
 * required view is missing or has the wrong type. The two clickable views are kept in this
 * binding's own fields so that unbind can detach their listeners after it has cleared the target's
 * fields.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;
import com.valleza.ui.widget.ExpandableHeightListView;

public class BookOrderDetailActivity_v2_ViewBinding<T extends BookOrderDetailActivity_v2> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener from image_next after the target's own field has
   * been cleared.
   */
  private View imageNextView;

  private View attachIconView;

  @UiThread
  public BookOrderDetailActivity_v2_ViewBinding(final T target, View source) {
    super(target, source);

    target.listview_book_order_brands = Utils.findRequiredViewAsType(source, R.id.listview_book_order_brands, "field 'listview_book_order_brands'", ExpandableHeightListView.class);
    target.scroll_book_order_details = Utils.findRequiredViewAsType(source, R.id.scroll_book_order_details, "field 'scroll_book_order_details'", ScrollView.class);
    target.seekBar_quality = Utils.findRequiredViewAsType(source, R.id.seekBar_quality, "field 'seekBar_quality'", RangeBar.class);
    target.seekBar_matrix_accuracy = Utils.findRequiredViewAsType(source, R.id.seekBar_matrix_accuracy, "field 'seekBar_matrix_accuracy'", RangeBar.class);
    target.text_book_order_quality = Utils.findRequiredViewAsType(source, R.id.text_book_order_quality, "field 'text_book_order_quality'", TextView.class);
    target.cb_request_matrix = Utils.findRequiredViewAsType(source, R.id.cb_request_matrix, "field 'cb_request_matrix'", CheckBox.class);
    target.text_book_order_matrix_accuracy = Utils.findRequiredViewAsType(source, R.id.text_book_order_matrix_accuracy, "field 'text_book_order_matrix_accuracy'", TextView.class);
    // The field name text_file_chozen_custom differs from the id it is bound to, text_file_chozen.
    target.text_file_chozen_custom = Utils.findRequiredViewAsType(source, R.id.text_file_chozen, "field 'text_file_chozen_custom'", TextView.class);
    // This view is looked up once as a plain View because it serves both as the image_next field,
    // cast below, and as the click source. The description string names both uses so a lookup
    // failure reports them.
    View view = Utils.findRequiredView(source, R.id.image_next, "field 'image_next' and method 'onButtonClick'");
    target.image_next = Utils.castView(view, R.id.image_next, "field 'image_next'", ImageView.class);
    imageNextView = view;
    // DebouncingOnClickListener passes a tap to onButtonClick but ignores a second tap arriving in
    // the same moment, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.text_product_amount = Utils.findRequiredViewAsType(source, R.id.text_product_amount, "field 'text_product_amount'", TextView.class);
    // button_attach_icon has no field in the target and only its listener is bound. This reference
    // is therefore the only handle unbind has on the view.
    view = Utils.findRequiredView(source, R.id.button_attach_icon, "method 'onButtonClick'");
    attachIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below can still be
    // cleared whatever the base unbind does with its own reference.
    T target = this.target;
    super.unbind();
    target.listview_book_order_brands = null;
    target.scroll_book_order_details = null;
    target.seekBar_quality = null;
    target.seekBar_matrix_accuracy = null;
    target.text_book_order_quality = null;
    target.cb_request_matrix = null;
    target.text_book_order_matrix_accuracy = null;
    target.text_file_chozen_custom = null;
    target.image_next = null;
    target.text_product_amount = null;

    // Removing the listeners and dropping the views leaves no click path from the detached views
    // back into the activity.
    imageNextView.setOnClickListener(null);
    imageNextView = null;
    attachIconView.setOnClickListener(null);
    attachIconView = null;
  }
}
