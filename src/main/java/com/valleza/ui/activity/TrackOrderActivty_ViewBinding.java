/*
 * Butter Knife binder for TrackOrderActivty. After the base binding runs, the constructor looks up
 * each required view in the source layout by id and stores it in the activity's field, and unbind
 * clears those same fields. Its field list mirrors the activity's @BindView declarations, so
 * adding or renaming one there needs a matching lookup and a matching clear here.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;

public class TrackOrderActivty_ViewBinding<T extends TrackOrderActivty> extends BaseActivity_ViewBinding<T> {
  /**
   * Must run on the UI thread. super(target, source) binds the base activity's views before the
   * views declared for this screen.
   */
  @UiThread
  public TrackOrderActivty_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is missing or the view is not of the given class. A layout lacking any
    // of these ids therefore fails at bind time rather than at first use.
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tv_payment_method'", TextView.class);
    target.tv_delivery_time = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tv_delivery_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_courier = Utils.findRequiredViewAsType(source, R.id.tv_courier, "field 'tv_courier'", TextView.class);
    target.fl_1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'fl_1'", FrameLayout.class);
    target.fl_2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'fl_2'", FrameLayout.class);
    target.fl_3 = Utils.findRequiredViewAsType(source, R.id.fl_3, "field 'fl_3'", FrameLayout.class);
    target.fl_4 = Utils.findRequiredViewAsType(source, R.id.fl_4, "field 'fl_4'", FrameLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    // The connector fields are plain View, so they are fetched with findRequiredView and need no
    // cast.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2_1 = Utils.findRequiredView(source, R.id.view_2_1, "field 'view_2_1'");
    target.view_2_2 = Utils.findRequiredView(source, R.id.view_2_2, "field 'view_2_2'");
    target.view_3_1 = Utils.findRequiredView(source, R.id.view_3_1, "field 'view_3_1'");
    target.view_3_2 = Utils.findRequiredView(source, R.id.view_3_2, "field 'view_3_2'");
    target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, so the fields below can still be
    // cleared through it whatever the base unbind does to this.target.
    T target = this.target;
    super.unbind();

    // Nulling every field releases the views; after unbind the activity reads these fields as null
    // and must not use them.
    target.tv_order_status = null;
    target.tv_order_no = null;
    target.tv_date = null;
    target.tv_payment_method = null;
    target.tv_delivery_time = null;
    target.tv_address = null;
    target.tv_courier = null;
    target.fl_1 = null;
    target.fl_2 = null;
    target.fl_3 = null;
    target.fl_4 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.view_1 = null;
    target.view_2_1 = null;
    target.view_2_2 = null;
    target.view_3_1 = null;
    target.view_3_2 = null;
    target.view_4 = null;
  }
}
