/*
 * Binds the RecyclerView with id rv_address into the activity's rv_address field after the base
 * binding has run, and clears that field again in unbind.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;

public class CheckOutAddressActivity_ViewBinding<T extends CheckOutAddressActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CheckOutAddressActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so its field can still be cleared afterwards.
    T target = this.target;
    super.unbind();
    target.rv_address = null;
  }
}
