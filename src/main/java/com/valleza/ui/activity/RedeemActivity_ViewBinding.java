/*
 * Binds the five redeem-screen views into the activity's fields once the base class has bound its
 * own views, and unbind clears them once the base class has unbound. findRequiredViewAsType fails
 * when an id is missing from the layout or has a different view type, and it names the field in
 * its message.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;

public class RedeemActivity_ViewBinding<T extends RedeemActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public RedeemActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rv_redeem_options = Utils.findRequiredViewAsType(source, R.id.rv_redeem_options, "field 'rv_redeem_options'", RecyclerView.class);
    target.rv_spl_discount = Utils.findRequiredViewAsType(source, R.id.rv_spl_discount, "field 'rv_spl_discount'", RecyclerView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    // Clearing each field releases the activity's hold on these views after unbinding.
    target.rv_redeem_options = null;
    target.rv_spl_discount = null;
    target.tv_apply = null;
    target.tv_cancel = null;
    target.tv_points = null;
  }
}
