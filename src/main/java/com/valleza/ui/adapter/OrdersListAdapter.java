/*
 * Lists the orders of a checkout summary in a RecyclerView, one card per OrderDatum, with an
 * optional redeem radio button. The adapter keeps the caller's ArrayList by reference, and setData
 * swaps it and redraws all rows. onBindViewHolder fills the text fields and shows or hides the
 * redeem area based on redeemPoints. It sends taps on the card or on the radio button to the one
 * OnItemClickListener with the item, the tapped view and the position, so the listener tells the
 * two apart by the view.
 */
package com.valleza.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valleza.R;
import com.valleza.model.network.OrderDatum;

import java.util.ArrayList;

public class OrdersListAdapter extends RecyclerView.Adapter<OrdersListAdapter.OrdersListViewHolder> {

    /**
     * Called both for a card tap and for a redeem-button tap; the view argument is then itemView
     * or rb_redeem.
     */
    public interface OnItemClickListener {
        public void onClick(OrderDatum orderDatum, View view, int position);
    }

    private final Activity activity;
    private final OnItemClickListener listener;
    private final String taxDescription;
    /**
     * Only the value 1 shows the redeem area; any other value hides it.
     */
    private final int redeemPoints;
    private ArrayList<OrderDatum> data;

    public OrdersListAdapter(Activity activity, ArrayList<OrderDatum> data, int redeemPoints, String taxDescription, OnItemClickListener listener) {
        this.data = data;
        this.taxDescription = taxDescription;
        this.redeemPoints = redeemPoints;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public OrdersListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_checkout_orders_summary, parent, false);
        return new OrdersListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrdersListViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the current list at click time, using the position
                // captured when this row was bound.
                listener.onClick(data.get(position), v, position);
            }
        });

        holder.rb_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(data.get(position), v, position);
            }
        });


        // Binding writes to the model: while redeeming is off, each item that gets bound has its
        // discount set to "0".
        if (redeemPoints == 1) {
            holder.ll_redeem.setVisibility(View.VISIBLE);
        } else {
            holder.ll_redeem.setVisibility(View.GONE);
            data.get(position).setDiscount("0");
        }

        holder.tv_order_no.setText(data.get(position).getOrderNo());
        holder.tv_lens.setText(data.get(position).getLens());
        holder.tv_coating.setText(data.get(position).getCoating());
        holder.tv_order_amount.setText(data.get(position).getTotalPrice());
        holder.tv_tax.setText(data.get(position).getTaxCopy());
        holder.tv_advance.setText(data.get(position).getAdvancePaidCopy());
        // A taxDescription of "GST 18%" gives the title "TAX(GST 18%)", the same on every row.
        holder.tv_tax_title.setText("TAX(" + taxDescription + ")");
        // The checked state comes from the item's own flag, so a recycled holder shows this item's
        // choice rather than the previous item's.
        holder.rb_redeem.setChecked(data.get(position).isRb_selected());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list reference, used as is and not copied, then redraws every row.
     */
    public void setData(ArrayList<OrderDatum> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Holds the nine views of one summary card, filled from the item view by ButterKnife.bind.
     */
    public class OrdersListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_redeem)
        RadioButton rb_redeem;
        @BindView(R.id.tv_order_no)
        TextView tv_order_no;
        @BindView(R.id.tv_lens)
        TextView tv_lens;
        @BindView(R.id.tv_coating)
        TextView tv_coating;
        @BindView(R.id.tv_order_amount)
        TextView tv_order_amount;
        @BindView(R.id.tv_tax_title)
        TextView tv_tax_title;
        @BindView(R.id.tv_tax)
        TextView tv_tax;
        @BindView(R.id.tv_advance)
        TextView tv_advance;
        @BindView(R.id.ll_redeem)
        LinearLayout ll_redeem;

        public OrdersListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
