/*
 * Connects a NotificationAdapter.ViewHolder to the views of one notification row. The constructor
 * looks up five views by id and stores them in the holder, and unbind sets them back to null so
 * the holder stops referring to the row.
 */
package com.valleza.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

public class NotificationAdapter$ViewHolder_ViewBinding<T extends NotificationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.text_notification_title = Utils.findRequiredViewAsType(source, R.id.text_notification_title, "field 'text_notification_title'", TextView.class);
    target.text_notification_description = Utils.findRequiredViewAsType(source, R.id.text_notification_description, "field 'text_notification_description'", TextView.class);
    target.text_notification_date = Utils.findRequiredViewAsType(source, R.id.text_notification_date, "field 'text_notification_date'", TextView.class);
    target.text_notification_view_more = Utils.findRequiredViewAsType(source, R.id.text_notification_view_more, "field 'text_notification_view_more'", TextView.class);
    target.linear_row_notify = Utils.findRequiredViewAsType(source, R.id.linear_row_notify, "field 'linear_row_notify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_notification_title = null;
    target.text_notification_description = null;
    target.text_notification_date = null;
    target.text_notification_view_more = null;
    target.linear_row_notify = null;

    this.target = null;
  }
}
