/*
 * Looks up the required R.id.listview as a LoadMoreListView after the base bindings are made, and
 * clears that field in unbind after the base unbind. A missing view, or one of another type, makes
 * the constructor throw.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;
import com.valleza.ui.widget.LoadMoreListView;

public class AdvanceDocumentActivity_ViewBinding<T extends AdvanceDocumentActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AdvanceDocumentActivity_ViewBinding(T target, View source) {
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
