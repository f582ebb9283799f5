/*
 * Binds the R.id.listview view to the activity's list field, failing if the view is missing or of
 * another type, and clears that field on unbind after the base bindings are released.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;
import com.valleza.ui.widget.LoadMoreListView;

public class OrderHistoryActivity_ViewBinding<T extends OrderHistoryActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OrderHistoryActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.listview_order_history = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview_order_history'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.listview_order_history = null;
  }
}
