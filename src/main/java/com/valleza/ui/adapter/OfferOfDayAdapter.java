/*
 * Shows offer-of-the-day rows, each with lens and coating descriptions, minimum quantity, rate and
 * total value. getView recycles rows through a ViewHolder kept in each row's tag and writes one
 * offer's fields into it. The rate and total are each prefixed with the rupee string.
 */
package com.valleza.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valleza.R;
import com.valleza.model.network.GrabOfferResponse;

import java.util.ArrayList;
import java.util.List;

public class OfferOfDayAdapter extends ArrayAdapter<GrabOfferResponse.DataItem> {
    /**
     * Kept by reference from the constructor. The adapter's own storage is never filled, so
     * getCount is overridden to read this list.
     */
    List<GrabOfferResponse.DataItem> listOffers = new ArrayList<>();
    Activity activity;


    public OfferOfDayAdapter(Activity context, int resource, List<GrabOfferResponse.DataItem> offers) {
        super(context, resource);
        activity = context;
        listOffers = offers;
    }

    @Override
    public int getCount() {
        return listOffers.size();
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final ViewHolder holder;
        // A row is inflated and given a new holder in its tag only when no recycled view is
        // offered.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_offer_of_day, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GrabOfferResponse.DataItem listDataItem = listOffers.get(position);

        holder.text_offer_lens_description.setText(listDataItem.getDescription());
        holder.text_offer_coating_description.setText(listDataItem.getCoatingDesc());
        holder.text_offer_quantity.setText(listDataItem.getMinQty());
        // The price text is the rupee string, a space and the rate as returned, so a rate of 250
        // shows as that symbol followed by " 250".
        holder.text_offer_price.setText(activity.getString(R.string.rupee)+" "+listDataItem.getRate());
        holder.text_offer_total_value.setText(activity.getString(R.string.rupee)+" "+listDataItem.getTotalValue());

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.text_offer_lens_description)
        TextView text_offer_lens_description;

        @BindView(R.id.text_offer_coating_description)
        TextView text_offer_coating_description;

        @BindView(R.id.text_offer_quantity)
        TextView text_offer_quantity;

        @BindView(R.id.text_offer_price)
        TextView text_offer_price;

        @BindView(R.id.text_offer_total_value)
        TextView text_offer_total_value;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
