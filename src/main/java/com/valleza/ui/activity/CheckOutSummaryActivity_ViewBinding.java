/*
 * Binds the checkout summary's views to the activity's fields by id, after the base binding runs,
 * and clears those fields again on unbind.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;

public class CheckOutSummaryActivity_ViewBinding<T extends CheckOutSummaryActivity> extends
        BaseActivity_ViewBinding<T> {

    @UiThread
    public CheckOutSummaryActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup fails with the quoted field name when the view is missing or is of another
        // type.
        target.rv_orders_list = Utils.findRequiredViewAsType(source, R.id.rv_orders_list,
                "field 'rv_orders_list'", RecyclerView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit,
                "field 'btn_submit'", Button.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id
                        .tv_total_amount,
                "field 'tv_total_amount'", TextView.class);
        target.tv_tax_title = Utils.findRequiredViewAsType(source, R.id.tv_tax_title,
                "field 'tv_tax_title'", TextView.class);
        target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax,
                "field 'tv_tax'", TextView.class);
        target.tv_advance = Utils.findRequiredViewAsType(source, R.id.tv_advance,
                "field 'tv_advance'", TextView.class);
        target.tv_selected_address = Utils.findRequiredViewAsType(source, R.id
                        .tv_selected_address, "field 'tv_selected_address'",
                RadioButton.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), and every field set in the
        // constructor is then nulled so the activity no longer holds these views.
        T target = this.target;
        super.unbind();
        target.rv_orders_list = null;
        target.btn_submit = null;
        target.tv_total_amount = null;
        target.tv_tax_title = null;
        target.tv_tax = null;
        target.tv_advance = null;
        target.tv_selected_address = null;
    }
}
