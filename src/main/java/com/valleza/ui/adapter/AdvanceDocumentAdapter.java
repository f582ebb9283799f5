/*
 * Fills a list with advance-document rows and handles their buttons. getView reuses rows through a
 * ViewHolder kept in each row's tag and writes the document's date, codes and status into it. It
 * shows the View, Confirm and Reject buttons according to the status code. All three buttons pass
 * the row's item and the tapped view to the single OnItemClickListener, so the listener tells them
 * apart by the view. Tapping elsewhere on the row opens a details dialog built by showDialog.
 */
package com.valleza.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valleza.R;
import com.valleza.model.network.AdvDocumentResponse;
import com.valleza.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvanceDocumentAdapter extends ArrayAdapter<AdvDocumentResponse.DataItem> {

    /**
     * The caller's list is kept by reference and the adapter's own item storage stays empty, which
     * is why getCount is overridden to read this list.
     */
    private List<AdvDocumentResponse.DataItem> listOrders = new ArrayList<>();
    private Activity activity;
    private final OnItemClickListener listener;

    public AdvanceDocumentAdapter(Activity context, int resource, List<AdvDocumentResponse.DataItem> documents, OnItemClickListener listener) {
        super(context, resource);
        this.listener = listener;
        activity = context;
        listOrders = documents;
    }

    @Override
    public int getCount() {
        return listOrders.size();
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final ViewHolder holder;
        // A new row is inflated only when no recycled one is offered; a recycled row already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_adv_document_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AdvDocumentResponse.DataItem listDataItem = listOrders.get(position);


        String date = DateUtils.changeDateFormatForViewCart(listDataItem.getDdate(), true);

        // An empty formatted date hides the date line, so a recycled row does not show a date left
        // over from another item.
        if (!TextUtils.isEmpty(date)) {
            holder.text_order_receipt_date.setVisibility(View.VISIBLE);
            holder.text_order_receipt_date.setText(date);
        } else {
            holder.text_order_receipt_date.setVisibility(View.GONE);
        }

        holder.text_customer_code.setText(listDataItem.getCustCode());
        holder.text_adv_doc.setText(listDataItem.getPInvoiceNo());
        holder.text_order_no.setText(listDataItem.getOrderNo());
        holder.text_status.setText(listDataItem.getStatusD());


        // The status code must parse as an integer. For "2" all three buttons show, for "3" only
        // View shows, and for "1" or "0" none do. Each branch sets visibility both ways because
        // the row may be recycled.
        if(Integer.parseInt(listDataItem.getStatusCode()) > 1){
            holder.button_view.setVisibility(View.VISIBLE);
        }else {
            holder.button_view.setVisibility(View.GONE);
        }

        if(listDataItem.getStatusCode().equals("2")){
            holder.button_confirm.setVisibility(View.VISIBLE);
            holder.button_reject.setVisibility(View.VISIBLE);
        }else {
            holder.button_confirm.setVisibility(View.GONE);
            holder.button_reject.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind so a recycled row reports its current item, not
        // the one it last showed.
        holder.button_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(listDataItem, v);
            }
        });

        holder.button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(listDataItem, v);
            }
        });

        holder.button_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(listDataItem, v);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(getContext(), listDataItem);
            }
        });

        return convertView;
    }


    /**
     * The fields stay package-private so the binding class in this package can assign them.
     */
    public class ViewHolder {

        @BindView(R.id.text_order_receipt_date)
        TextView text_order_receipt_date;

        @BindView(R.id.text_customer_code)
        TextView text_customer_code;

        @BindView(R.id.text_adv_doc)
        TextView text_adv_doc;

        @BindView(R.id.text_order_no)
        TextView text_order_no;

        @BindView(R.id.text_status)
        TextView text_status;

        @BindView(R.id.button_view)
        TextView button_view;

        @BindView(R.id.button_confirm)
        TextView button_confirm;

        @BindView(R.id.button_reject)
        TextView button_reject;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Opens an untitled, cancelable dialog that is 90 percent of the screen width and as tall as
     * its content. On a 1080-pixel-wide screen, 1080 × 0.90 = 972.0, which the cast turns into
     * 972. The item's fields are then copied into the dialog's text views.
     */
    public void showDialog(Context context, AdvDocumentResponse.DataItem item) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.details_dialog);
        double width = context.getResources().getDisplayMetrics().widthPixels*.90;
        int widthCustom = (int) width;
        dialog.getWindow().setLayout(widthCustom, WindowManager.LayoutParams.WRAP_CONTENT);

        final TextView advDocNo = (TextView) dialog.findViewById(R.id.tv_adv_doc_no);
        final TextView plantCode = (TextView) dialog.findViewById(R.id.tv_plant_code);
        final TextView customerName = (TextView) dialog.findViewById(R.id.tv_customer_name);
        final TextView orderNo = (TextView) dialog.findViewById(R.id.tv_order_no);
        final TextView description = (TextView) dialog.findViewById(R.id.tv_description);
        final TextView qty = (TextView) dialog.findViewById(R.id.tv_qty);
        final TextView totalPrice = (TextView) dialog.findViewById(R.id.tv_total_price);

        advDocNo.setText(item.getPInvoiceNo());
        plantCode.setText(item.getRPlant());
        customerName.setText(item.getCustName());
        orderNo.setText(item.getOrderNo());
        description.setText(item.getDescription());
        qty.setText(item.getQty());
        totalPrice.setText(item.getBalanceAmount());


        dialog.show();
    }

    /**
     * OnClick gets the row's item as Object plus the tapped view. An implementation casts the item
     * and can use the view to tell View, Confirm and Reject apart.
     */
    public interface OnItemClickListener {
        void OnClick(Object item, View view);
    }

}
