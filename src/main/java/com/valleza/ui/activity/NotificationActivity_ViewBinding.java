/*
 * Adds the notification list view to the base activity binding. It binds the view after the base
 * binding, and unbind clears it after the base has unbound.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;
import com.valleza.ui.widget.LoadMoreListView;

public class NotificationActivity_ViewBinding<T extends NotificationActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public NotificationActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.listview_notification = Utils.findRequiredViewAsType(source, R.id.listview_notification, "field 'listview_notification'", LoadMoreListView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind, so the field can still be cleared even if the base drops its
        // target reference.
        T target = this.target;

        super.unbind();
        target.listview_notification = null;
    }
}
