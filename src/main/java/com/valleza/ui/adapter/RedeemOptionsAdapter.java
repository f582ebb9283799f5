/*
 * Shows redeem options as a list of radio button rows. onCreateViewHolder inflates a row and the
 * holder binds its radio button. onBindViewHolder then sets the row's text, its checked state from
 * the item's isRbSelected, and a click handler. A tap reports the item, the clicked view and the
 * row position to the listener, which decides what the new selection is. The adapter never changes
 * isRbSelected itself, so a new selection shows only after the caller updates the items and calls
 * setData or a notify method.
 */
package com.valleza.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valleza.R;
import com.valleza.model.network.CheckOutSummaryResponse;

import java.util.ArrayList;

/**
 * Redeem option rows, each a radio button with the option's name. Only taps on the radio button
 * reach the listener. SpecialDiscountAdapter shows the special discounts the same way.
 */
public class RedeemOptionsAdapter<T extends CheckOutSummaryResponse.RedeemOption> extends RecyclerView.Adapter<RedeemOptionsAdapter.RedeemOptionsViewHolder> {

    public interface OnItemClickListener<T extends CheckOutSummaryResponse.RedeemOption> {
        public void onClick(T redeemOption, View view, int position);
    }

    private final Activity activity;
    private final OnItemClickListener<T> listener;
    /**
     * Not final because setData swaps it. No copy is made, so the caller's own changes to this
     * list show only after a notify call.
     */
    private ArrayList<T> data;

    public RedeemOptionsAdapter(Activity activity, ArrayList<T> data, OnItemClickListener<T> listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public RedeemOptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves attaching to the RecyclerView.
        View view = activity.getLayoutInflater().inflate(R.layout.row_redeem_option, parent, false);
        return new RedeemOptionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RedeemOptionsViewHolder holder, int position) {
        // Each bind replaces the earlier listener, so a recycled radio button reports the item it
        // shows now.
        holder.rb_redeem_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(data.get(position), v, position);
            }
        });

        holder.rb_redeem_option.setText(data.get(position).getName());
        // Set on every bind so a reused radio button does not keep another row's selection.
        holder.rb_redeem_option.setChecked(data.get(position).isRbSelected());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read here. An empty list shows no rows.
        return data.size();
    }

    /**
     * Replaces the list as given and redraws every row.
     */
    public void setData(ArrayList<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public static class RedeemOptionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_redeem_option)
        RadioButton rb_redeem_option;

        public RedeemOptionsViewHolder(View v) {
            super(v);
            // Binding runs in the constructor, so each holder looks up its radio button once when
            // created, not on every bind.
            ButterKnife.bind(this, v);
        }
    }
}
