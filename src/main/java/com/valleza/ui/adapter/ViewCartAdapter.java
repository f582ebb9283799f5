/*
 * Shows cart entries, one row per MyCartResponse.DataItem, for the fragment that owns the list.
 * The adapter reads the caller's list instead of ArrayAdapter storage, and refresh swaps in a new
 * list and redraws. getView fills the description, order number, placed-on date and a
 * price/quantity line. Its remove button passes the order number back to the fragment, which must
 * be a ViewBookOrderCartFragment or a ViewOfferCartFragment for the tap to do anything.
 */
package com.valleza.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valleza.R;
import com.valleza.model.network.MyCartResponse;
import com.valleza.ui.fragment.ViewBookOrderCartFragment;
import com.valleza.ui.fragment.ViewOfferCartFragment;
import com.valleza.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewCartAdapter extends ArrayAdapter<MyCartResponse.DataItem> {


    private List<MyCartResponse.DataItem> listCartOrders;
    private Fragment fragment;

    public ViewCartAdapter(Fragment fragment, int resource, List<MyCartResponse.DataItem> listCartOrders) {
        // No list is passed up, so the ArrayAdapter's own data stays empty; getCount and getView
        // read listCartOrders.
        super(fragment.getContext(), resource);

        this.listCartOrders = new ArrayList<>();
        this.fragment = fragment;
        // The field keeps the caller's list itself, not a copy.
        this.listCartOrders = listCartOrders;

    }

    @Override
    public int getCount() {
        return listCartOrders.size();
    }

    /**
     * Swaps the list reference without copying it and redraws all rows.
     */
    public void refresh(List<MyCartResponse.DataItem> listCartOrders) {
        this.listCartOrders = listCartOrders;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflation goes through the fragment's activity, so getView needs the fragment to be
            // attached to one.
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.row_view_cart, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MyCartResponse.DataItem listDataItem = listCartOrders.get(position);

        viewHolder.text_products_name.setText(listDataItem.getDescription());

        viewHolder.text_order_no.setText(fragment.getString(R.string.order_no) + " " + listDataItem.getOrderNo());

        // The formatted date is shown after the placed-on label without any check, so an empty
        // result leaves just the label.
        String date = DateUtils.changeDateFormatForViewCart(listDataItem.getAddedOn(), false);
        viewHolder.text_order_date.setText(fragment.getString(R.string.placed_on) + " " + date);

        // A total price of 500 and a quantity of 2 read as the rupee string, a space, then "500 /
        // 2".
        String priceAndQuantity = fragment.getString(R.string.rupee) + " " + listDataItem.getTotalPrice() + " / " + listDataItem.getQty();

        viewHolder.text_rupees_quantity.setText(priceAndQuantity);


        viewHolder.button_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The item is read again from the list at click time by position; for a fragment
                // of any other type the tap does nothing.
                if (fragment instanceof ViewBookOrderCartFragment) {
                    ((ViewBookOrderCartFragment) fragment).callRemoveMyCartItemService(listCartOrders.get(position).getOrderNo());
                } else if (fragment instanceof ViewOfferCartFragment)
                    ((ViewOfferCartFragment) fragment).callRemoveMyCartItemService(listCartOrders.get(position).getOrderNo());

            }
        });

        return convertView;
    }

    /**
     * Holds the five views of one cart row, filled from the row view by ButterKnife.bind.
     */
    public class ViewHolder {

        @BindView(R.id.text_products_name)
        TextView text_products_name;

        @BindView(R.id.text_order_no)
        TextView text_order_no;

        @BindView(R.id.text_order_date)
        TextView text_order_date;

        @BindView(R.id.text_rupees_quantity)
        TextView text_rupees_quantity;

        @BindView(R.id.button_remove)
        Button button_remove;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
