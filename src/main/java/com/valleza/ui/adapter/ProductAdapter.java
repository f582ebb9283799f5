/*
 * ArrayAdapter for the product list that reads its rows from a list held by the caller rather than
 * from the base class's storage. getCount() and getView() both use that list. Each row's TextView
 * is looked up once and kept in a ViewHolder stored as the row's tag for reuse.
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
import com.valleza.model.network.ProductListResponse;

import java.util.List;

/**
 * Product list rows, one per product, showing its lens description.
 */
public class ProductAdapter extends ArrayAdapter<ProductListResponse.DataItem> {
    List<ProductListResponse.DataItem> listProducts;
    Activity activity;

    /**
     * The base adapter is given no items. The counts and rows come from the caller's list, which
     * is held without copying.
     */
    public ProductAdapter(Activity context, int resource, List<ProductListResponse.DataItem> listProducts) {
        super(context, resource);
        activity = context;
        this.listProducts = listProducts;
    }

    @Override
    public int getCount() {
        // Counts straight from the held list, so the base adapter's own empty item store plays no
        // part in the row count.
        return listProducts.size();
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final ViewHolder holder;
        // A row is inflated and given its holder as a tag only when there is no view to recycle; a
        // recycled view already carries its holder.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_products, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every call, because a recycled row still shows the text of the product it held
        // before.
        holder.text_product_name.setText(listProducts.get(position).getLensDesc());

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.text_product_name)
        TextView text_product_name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
