/*
 * Shows past orders, one row per MyOrderResponse.DataItem, in a list adapter. The constructor
 * keeps the caller's list by reference, and getCount and getView read from that list instead of
 * the ArrayAdapter's own storage. getView reuses rows through a ViewHolder kept as the row's tag
 * and fills in the date, number, product and three rupee amounts. It also wires the track button
 * to open TrackOrderActivty with that row's order number.
 */
package com.valleza.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valleza.R;
import com.valleza.model.network.MyOrderResponse;
import com.valleza.ui.activity.TrackOrderActivty;
import com.valleza.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryAdapter extends ArrayAdapter<MyOrderResponse.DataItem> {


    private List<MyOrderResponse.DataItem> listOrders;
    private Activity activity;

    public OrderHistoryAdapter(Activity context, int resource, List<MyOrderResponse.DataItem> orders) {
        // No list is passed up, so the ArrayAdapter's internal data stays empty; getCount and
        // getView are overridden to use listOrders instead.
        super(context, resource);

        listOrders = new ArrayList<>();
        activity = context;
        // listOrders ends up as the caller's list itself, not a copy, so later changes to it show
        // after a notify, and a null list makes getCount throw.
        listOrders = orders;

    }

    @Override
    public int getCount() {
        return listOrders.size();
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {

        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; its holder is stored as the tag
        // so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_order_history, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Recycled views come from this method, so their tag holds the ViewHolder set above.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MyOrderResponse.DataItem listDataItem = listOrders.get(position);

        // An empty or null formatted date hides the date view rather than leaving a recycled row's
        // old text showing.
        String date = DateUtils.changeDateFormatForViewCart(listDataItem.getOrder_date(), true);
        if (!TextUtils.isEmpty(date)) {
            viewHolder.text_order_receipt_date.setVisibility(View.VISIBLE);
            viewHolder.text_order_receipt_date.setText(date);
        } else viewHolder.text_order_receipt_date.setVisibility(View.GONE);

        viewHolder.text_order_receipt_no.setText(listDataItem.getOrder_no());
        viewHolder.text_order_product.setText(listDataItem.getProduct());

        // Each amount gets the rupee string and a space in front; a total price of 1200 shows as
        // the rupee sign, a space, then 1200.
        viewHolder.text_order_total_price.setText(activity.getString(R.string.rupee) + " " + listDataItem.getTotal_price());
        viewHolder.text_order_advance_amount.setText(activity.getString(R.string.rupee) + " " + listDataItem.getAdvance_amount());
        viewHolder.text_order_balance.setText(activity.getString(R.string.rupee) + " " + listDataItem.getBalance_amount());

        // A new listener is set on every bind so a recycled row's button acts on this position's
        // item, captured as the final listDataItem.
        viewHolder.button_track_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(activity, TrackOrderActivty.class);
                // The order number is what is sent under the "ORDER_ID" key.
                mIntent.putExtra("ORDER_ID", listDataItem.getOrder_no());
                activity.startActivity(mIntent);
            }
        });

        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.text_order_receipt_date)
        TextView text_order_receipt_date;

        @BindView(R.id.text_order_receipt_no)
        TextView text_order_receipt_no;

        @BindView(R.id.text_order_product)
        TextView text_order_product;

        @BindView(R.id.text_order_total_price)
        TextView text_order_total_price;

        @BindView(R.id.text_order_advance_amount)
        TextView text_order_advance_amount;

        @BindView(R.id.text_order_balance)
        TextView text_order_balance;

        @BindView(R.id.button_track_orders)
        TextView button_track_orders;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
