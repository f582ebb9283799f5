/*
 * Fixes the redeem option adapter's item type to SpecialDiscount, so a special discount list
 * binds, selects and reports taps with the same row layout and code.
 */
package com.valleza.ui.adapter;

import android.app.Activity;

import com.valleza.model.network.CheckOutSummaryResponse;

import java.util.ArrayList;

/**
 * Special discount rows. They are redeem option rows, so taps arrive with the rb_redeem_option id
 * as in RedeemOptionsAdapter.
 */
public class SpecialDiscountAdapter extends RedeemOptionsAdapter<CheckOutSummaryResponse.SpecialDiscount> {

    /**
     * A named listener type, so callers need not spell out the generic parameter. Any
     * implementation is also a RedeemOptionsAdapter listener.
     */
    public interface OnItemClickListener extends RedeemOptionsAdapter.OnItemClickListener<CheckOutSummaryResponse.SpecialDiscount> {
    }

    public SpecialDiscountAdapter(Activity activity, ArrayList<CheckOutSummaryResponse.SpecialDiscount> data, OnItemClickListener listener) {
        super(activity, data, listener);
    }
}
