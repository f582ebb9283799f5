/*
 * RecyclerView adapter for the checkout addresses. Each row's radio button shows the address parts
 * joined by commas and is ticked from the model's rbSelected flag. A tap on the row or on the
 * button calls the listener with that row's Address, the tapped view and the position. The adapter
 * never changes a flag itself, so a new pick shows only after the caller updates the models and
 * rebinds, for example through setData().
 */
package com.valleza.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valleza.R;
import com.valleza.model.network.CheckOutSummaryResponse;

import java.util.ArrayList;

/**
 * Shipping address rows for checkout, each a radio button showing the address. Row taps and radio
 * taps both go to the listener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    public interface OnItemClickListener {
        /**
         * view is the row or the radio button, whichever was tapped, so a handler can tell the two
         * apart.
         */
        public void onClick(CheckOutSummaryResponse.Address address, View view, int position);
    }

    private final Activity activity;
    private final OnItemClickListener listener;
    private ArrayList<CheckOutSummaryResponse.Address> data;

    public AddressAdapter(Activity activity, ArrayList<CheckOutSummaryResponse.Address> data, OnItemClickListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(data.get(position), v, position);
            }
        });

        // The radio button gets a listener of its own because it takes its own clicks, which would
        // not otherwise reach the row's handler.
        holder.rb_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(data.get(position), v, position);
            }
        });

        // Empty parts, such as a missing address2, are left out of the shown address.
        CheckOutSummaryResponse.Address address = data.get(position);
        ArrayList<String> parts = new ArrayList<>();
        for (String part : new String[]{address.getCustName(), address.getAddress1(), address.getAddress2(),
                address.getCity(), address.getState(), address.getCountryCode()}) {
            if (!TextUtils.isEmpty(part))
                parts.add(part);
        }
        holder.rb_address.setText(TextUtils.join(", ", parts));
        // Set on every bind because holders are reused; without this, a recycled row would keep
        // the tick of the address it showed before.
        holder.rb_address.setChecked(address.isRbSelected());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list as given and redraws every row.
     */
    public void setData(ArrayList<CheckOutSummaryResponse.Address> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_address)
        RadioButton rb_address;

        public AddressViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
