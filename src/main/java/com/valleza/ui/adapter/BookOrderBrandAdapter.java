/*
 * Lists the brand options for one order as radio-button rows, each with private-label,
 * value-added, high-cylinder and arc checkboxes, and prices the optional extras through a
 * custom-price request. A row click first goes through reInitializeParams, which resets the extras
 * state and the old row's rates when the selection moves. The click then sets the selection flags
 * on the shared list and redraws. The private-label and value-added popups are built into dialog
 * and a price request is sent. onCompletion then shows or dismisses that dialog, adds the chosen
 * extras' rates to the selected row's rates and updates the activity's amount label. The extras
 * flags, mPopupType and mCustomPriceResponse are shared by all rows, and
 * activity.mSelectedBrandPosition says which row a price reply applies to.
 */
package com.valleza.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.model.network.CustomBrandResponse;
import com.valleza.model.network.CustomPriceResponse;
import com.valleza.ui.activity.BookOrderDetailActivity;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The count and every row come from listProducts rather than from the superclass's own items. The
 * class also receives price-service replies as the APIResponseCallback.
 */
public class BookOrderBrandAdapter extends ArrayAdapter<String> implements APIResponseCallback {

    /**
     * The adapter reads and writes this activity's fields directly: mSelectedBrandPosition,
     * text_product_amount, mImageFile, mProgressDialog and text_file_chozen.
     */
    private BookOrderDetailActivity activity;
    /**
     * The constructor replaces this empty list with the caller's list. Selection flags and rate
     * changes made here therefore land in the caller's list items.
     */
    private List<CustomBrandResponse.DataItem> listProducts = new ArrayList<>();
    /**
     * The extras flags are a single set for the whole adapter, not one set per row.
     * reInitializeParams clears them when the selection moves to another row, and onCompletion
     * adds a rate only for extras whose flag is set.
     */
    private boolean isBlowmark = false;
    private boolean isPremiumBox = false;
    private boolean isBlue400Selected = false;
    private boolean isNightVisionSelected = false;
    private boolean isHMCSelected = false;
    /**
     * isPrivateLabelEdited becomes true after a private-label Save with content, and it makes
     * onCompletion add the envelope charge. isValueAddedSaveResponse marks the next reply as the
     * answer to a Save press, so onCompletion dismisses the popup instead of showing it.
     */
    private boolean isPrivateLabelEdited = false, isValueAddedSaveResponse = false, isSelvet = false;
    /**
     * Holds the most recently built popup; each dialogPrivateLabel or dialogValueAdded call
     * replaces it. The popup is created but not shown until a price reply arrives in onCompletion.
     */
    private Dialog dialog;

    //DialogValueAdded
    private CheckBox cb_blowmark, cb_premium_box, cb_blue_cut_uv_400, cb_night_vision, cb_splusplus, cbSelvet;
    /**
     * These views belong to the current popups and stay null until the matching popup has been
     * built. setTotalValueRupees and showValidFieldsForValueAddedServices write to them.
     */
    private TextView text_offer_private_total_value, text_coating_upgrade_label;
    private TextView text_total_value_blowmark, text_total_value_premium, text_total_value_selvet, text_total_value_blue400, text_total_value_nightvision, text_total_value_hmc;

    //All Popups Types
    private int mPopupType = 100; //100 means normal at the start of screen

    /**
     * Holds the last successful price reply. setTotalValueRupees reads it for the per-piece
     * labels, and the private-label Cancel reads it to take the envelope charge back off.
     */
    private CustomPriceResponse mCustomPriceResponse;
    /**
     * Kept so that showing a new "no extras" toast can cancel the previous one instead of queuing
     * behind it.
     */
    private Toast mToast;

    /**
     * resource goes only to the superclass; getView inflates row_book_orders_brands itself.
     */
    public BookOrderBrandAdapter(BookOrderDetailActivity context, int resource, List<CustomBrandResponse.DataItem> listProducts) {
        super(context, resource);
        activity = context;
        this.listProducts = listProducts;
    }

    @Override
    public int getCount() {
        return listProducts.size();
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new row view gets a holder stored in its tag, and a reused one
        // returns that holder.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_book_orders_brands, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured so the high-cylinder listener set below writes to this position's item. Each
        // bind replaces the listeners of a reused row view, so an old position's item is not
        // written.
        final CustomBrandResponse.DataItem listDataItem = listProducts.get(position);
        holder.text_book_quantity.setText(listDataItem.getQuantity());
        holder.text_book_max_price1.setText(listDataItem.getMinRate());
        holder.text_book_max_price2.setText(listDataItem.getTotalValue());

        holder.rb_product_brand.setText(listDataItem.getBrand_desc());

        // Every checkbox and radio state is set from the item on each bind, because a reused row
        // view still shows the previous position's states.
        if (listDataItem.isSelected()) {
            holder.rb_product_brand.setChecked(true);
        } else {
            holder.rb_product_brand.setChecked(false);
        }
        if (listDataItem.isHighCylinderSelected()) {
            holder.cb_high_cylinder.setChecked(true);
            holder.tv_high_cylinder.setVisibility(View.VISIBLE);
            holder.tv_high_cylinder.setText("Rate: INR " + listDataItem.getHigh_cylinder() + " Per piece");
        } else {
            holder.cb_high_cylinder.setChecked(false);
            holder.tv_high_cylinder.setVisibility(View.INVISIBLE);
        }
        if (listDataItem.isPrivateLabelSelected()) {
            holder.cb_private_label.setChecked(true);
        } else {
            holder.cb_private_label.setChecked(false);
        }
        if (listDataItem.isValueAddedSelected()) {
            holder.cb_total_value.setChecked(true);
        } else {
            holder.cb_total_value.setChecked(false);
        }
        // The arc box shows only when the flag is exactly 1, and GONE also removes its space from
        // the row. Its checked state is still restored either way.
        if (listDataItem.getShowArcCheckbox() == 1) {
            holder.cb_arc.setVisibility(View.VISIBLE);
        } else {
            holder.cb_arc.setVisibility(View.GONE);
        }
        if (listDataItem.isArcSelected()) {
            holder.cb_arc.setChecked(true);
        } else {
            holder.cb_arc.setChecked(false);
        }

        //For SWISS lenses blow mark is selected by default unless the coating code is J
        if (listDataItem.getBrand_desc().equalsIgnoreCase("SWISS") && !listDataItem.getCoatingCode().equalsIgnoreCase("J")) {
            // This only checks the box on screen; the item's value-added flag is left as it is.
            // Example: a selected SWISS row with coating "K" shows cb_total_value checked, while
            // the same row with coating "J" keeps its stored state.
            if (holder.rb_product_brand.isChecked()) {
                holder.cb_total_value.setChecked(true);
            }
        }

        // The position travels in the tag so the shared listener code can read which row was
        // clicked.
        holder.rb_product_brand.setTag(position);
        // Makes the clicked row the only selected one. The other rows also lose their
        // private-label and value-added flags, but their high-cylinder and arc flags stay.
        // Example: with three rows and a click on row 1, only item 1 ends up selected.
        holder.rb_product_brand.setOnClickListener(v -> {
            int clickPositionTag = (int) v.getTag();
            // This must run before the flags change, because it compares against
            // activity.mSelectedBrandPosition, which still holds the old selection at this point.
            reInitializeParams(clickPositionTag);
            for (int i = 0; i < listProducts.size(); i++) {
                if (i == clickPositionTag) {
                    listProducts.get(i).setSelected(true);
                } else {
                    listProducts.get(i).setSelected(false);
                    listProducts.get(i).setPrivateLabelSelected(false);
                    listProducts.get(i).setValueAddedSelected(false);
                }
            }
            notifyDataSetChanged();
        });

        holder.cb_private_label.setTag(position);
        // Selects the clicked row the same way as a radio click, marks its private label and then
        // builds the popup. The popup is shown later, when the price reply reaches onCompletion.
        holder.cb_private_label.setOnClickListener(v -> {
            int clickPositionTag = (int) v.getTag();
            reInitializeParams(clickPositionTag);
            for (int i = 0; i < listProducts.size(); i++) {
                if (i == clickPositionTag) {
                    listProducts.get(i).setPrivateLabelSelected(true);
                    listProducts.get(i).setSelected(true);

                } else {
                    listProducts.get(i).setPrivateLabelSelected(false);
                    listProducts.get(i).setValueAddedSelected(false);
                    listProducts.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
            // The clicked checkbox is passed along so the popup's Cancel can uncheck it.
            dialogPrivateLabel(v, clickPositionTag);
        });

        holder.cb_total_value.setTag(position);
        // The value-added click follows the same selection steps as the private-label click, then
        // builds the value-added popup.
        holder.cb_total_value.setOnClickListener(v -> {
            //Keep the checkbox checked while value-added services are still selected
            if (isValueAddedSelected()) {
                holder.cb_total_value.setChecked(true);
            }
            int clickPositionTag = (int) v.getTag();
            reInitializeParams(clickPositionTag);
            for (int i = 0; i < listProducts.size(); i++) {
                if (i == clickPositionTag) {
                    listProducts.get(i).setValueAddedSelected(true);
                    listProducts.get(i).setSelected(true);
                } else {
                    listProducts.get(i).setPrivateLabelSelected(false);
                    listProducts.get(i).setValueAddedSelected(false);
                    listProducts.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
            dialogValueAdded(v, clickPositionTag);
        });

        holder.cb_high_cylinder.setTag(position);
        holder.cb_high_cylinder.setOnClickListener(v -> {
            // The high-cylinder choice is written straight to this row's item, without
            // reInitializeParams, selection changes or a redraw. The row's label is updated in
            // place instead.
            listDataItem.setHighCylinderSelected(holder.cb_high_cylinder.isChecked());
            if (holder.cb_high_cylinder.isChecked()) {
                holder.tv_high_cylinder.setVisibility(View.VISIBLE);
                holder.tv_high_cylinder.setText("Rate: INR " + listDataItem.getHigh_cylinder() + " Per piece");
            } else {
                holder.tv_high_cylinder.setVisibility(View.INVISIBLE);
            }
        });
        // The per-piece price label is filled whether or not high cylinder is checked.
        holder.tv_high_cylinder_price.setText("\u20B9 " + listDataItem.getHigh_cylinder() + " Per piece");
        return convertView;
    }

    /**
     * When the clicked row is already selected, the extras stay as they are and the row's current
     * total is shown. When another row is clicked, all extras flags and the chosen image are
     * cleared and the clicked row's value-added fields are reset. The previously selected row gets
     * its original max and min rates back and its logo fields cleared. Then the new position is
     * recorded and its original max rate is shown.
     */
    private void reInitializeParams(final int clickPositionTag) {

        if (clickPositionTag == activity.mSelectedBrandPosition) {
            activity.mSelectedBrandPosition = clickPositionTag;
            activity.text_product_amount.setText(activity.getResources().getString(R.string.rupee) + listProducts.get(clickPositionTag).getTotalValue());
        } else {
            isPremiumBox = false;
            isBlowmark = false;
            isSelvet = false;
            isBlue400Selected = false;
            isNightVisionSelected = false;
            isHMCSelected = false;
            isPrivateLabelEdited = false;
            activity.mImageFile = null;

            //Resetting all value-added params of the clicked item
            listProducts.get(clickPositionTag).resetValueAdded();
            // Any exception while restoring the old row, such as a position outside listProducts,
            // is printed and skipped, so the new selection below is still recorded.
            try {
                listProducts.get(activity.mSelectedBrandPosition).setPrivateCheckBoxRequestlogo("0");
                listProducts.get(activity.mSelectedBrandPosition).setPrivateTextRequestlogo("");
                String mMaxRate = listProducts.get(activity.mSelectedBrandPosition).getMaxOriginalRate();
                listProducts.get(activity.mSelectedBrandPosition).setTotalValue(mMaxRate);

                String mMinRate = listProducts.get(activity.mSelectedBrandPosition).getMinOriginalRate();
                listProducts.get(activity.mSelectedBrandPosition).setMinRate(mMinRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.mSelectedBrandPosition = clickPositionTag;
            activity.text_product_amount.setText(activity.getResources().getString(R.string.rupee) + listProducts.get(clickPositionTag).getMaxOriginalRate());
        }
    }

    /**
     * Builds the private-label popup for a row and stores it in dialog without showing it. The
     * price request sent here is what leads onCompletion to fill in the per-piece envelope price
     * and show the popup.
     */
    private void dialogPrivateLabel(View view, final int clickPositionTag) {
        final CheckBox checkBox = (CheckBox) view;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        View viewPrivateLabel = activity.getLayoutInflater().inflate(R.layout.dialog_book_order_private_label, null, false);

        // Type 0 tells onCompletion and setTotalValueRupees that the private-label popup is the
        // open one. The request passes "1" for both blow mark and premium box, but onCompletion
        // still adds only the extras whose flags are set.
        mPopupType = 0;
        callGetCustomPriceService("1", "1", clickPositionTag);

        final CheckBox cb_private_label_req_logo = viewPrivateLabel.findViewById(R.id.cb_private_label_req_logo);
        //To Set Previous Selected State of the Checkbox
        String checkLogo = listProducts.get(clickPositionTag).getPrivateCheckBoxRequestlogo();
        // Only a stored value of "1", in any letter case, re-checks the logo box; empty or other
        // values leave the layout's default.
        if (!TextUtils.isEmpty(checkLogo)) {
            if (checkLogo.equalsIgnoreCase("1")) {
                cb_private_label_req_logo.setChecked(true);
            }
        }

        text_offer_private_total_value = viewPrivateLabel.findViewById(R.id.text_offer_private_total_value);

        final EditText edt_offer_private_text = viewPrivateLabel.findViewById(R.id.edt_offer_private_text);
        // The filter drops typed characters that are in the blocked set; see filter below.
        edt_offer_private_text.setFilters(new InputFilter[]{filter});//Block special characters

        //To Set Previous Selected Text on Edittext
        String checkText = listProducts.get(clickPositionTag).getPrivateTextRequestlogo();
        if (!TextUtils.isEmpty(checkText)) {
            edt_offer_private_text.setText(checkText);
        }

        // activity.text_file_chozen is pointed at this popup's label every time the popup is
        // built, and the name of an image chosen earlier is shown in it.
        activity.text_file_chozen = viewPrivateLabel.findViewById(R.id.text_file_chozen);
        //To Set Previously Selected File
        if (activity.mImageFile != null) {
            activity.text_file_chozen.setText(activity.mImageFile.getName());
        }

        final TextView text_private_label_note = viewPrivateLabel.findViewById(R.id.text_private_label_note);
        text_private_label_note.setVisibility(View.VISIBLE);

        Button button_attach = viewPrivateLabel.findViewById(R.id.button_attach_icon);
        // Image picking is handled by the activity, which keeps the chosen file in mImageFile; the
        // Save and Cancel buttons below read it.
        button_attach.setOnClickListener(v -> activity.openGallery(0));

        LinearLayout linear_private_label_buttons = viewPrivateLabel.findViewById(R.id.linear_private_label_buttons);
        linear_private_label_buttons.setVisibility(View.VISIBLE);
        Button button_save = viewPrivateLabel.findViewById(R.id.button_save);
        // The logo flag and text are stored on the item first. If the logo box is checked, an
        // image is chosen or text is entered, the private label counts as edited and prices are
        // requested again with the current blow mark and premium box flags. Otherwise the popup
        // just closes and no envelope charge is applied.
        button_save.setOnClickListener(v -> {
            CustomBrandResponse.DataItem item = listProducts.get(clickPositionTag);

            if (cb_private_label_req_logo.isChecked()) {
                item.setPrivateCheckBoxRequestlogo("1");
            } else {
                item.setPrivateCheckBoxRequestlogo("0");
            }

            item.setPrivateTextRequestlogo(edt_offer_private_text.getText().toString());

            if (cb_private_label_req_logo.isChecked() || activity.mImageFile != null || !TextUtils.isEmpty(edt_offer_private_text.getText())) {
                isPrivateLabelEdited = true;
                String blow_mark = "0";
                String premium_box = "0";
                if (isBlowmark) {
                    blow_mark = "1";
                } else {
                    blow_mark = "0";
                }
                if (isSelvet) {
                } else {
                }
                if (isPremiumBox) {
                    premium_box = "1";
                } else {
                    premium_box = "0";
                }
                // Set before the request, so the reply dismisses this popup instead of showing it
                // again and recomputes the totals with the envelope charge added.
                isValueAddedSaveResponse = true;
                callGetCustomPriceService(blow_mark, premium_box, clickPositionTag);
            } else {
                dialog.dismiss();
                isPrivateLabelEdited = false;
            }
        });

        Button button_cancel = viewPrivateLabel.findViewById(R.id.button_cancel);
        // Unchecks the row's box, closes the popup and clears the private-label flag of the
        // clicked row. If an earlier Save with content had added the envelope charge and a price
        // reply is available, that charge is subtracted from the selected row's rates, and the
        // logo fields and image are cleared. By this point reInitializeParams has made
        // mSelectedBrandPosition equal to clickPositionTag.
        button_cancel.setOnClickListener(v -> {
            checkBox.setChecked(false);
            dialog.dismiss();
            for (int i = 0; i < listProducts.size(); i++) {
                if (i == clickPositionTag) {
                    listProducts.get(i).setPrivateLabelSelected(false);
                    if (isPrivateLabelEdited) {
                        if (mCustomPriceResponse != null) {
                            float envelopeAmount = mCustomPriceResponse.getData().getEnvelope();
                            // Example: total value 1180, quantity 2, envelope 10 gives 1180 - 2 *
                            // 10 = 1160. minRate drops by one envelope, so 590 becomes 580.
                            float mFinalMaxRate = Float.parseFloat(listProducts.get(activity.mSelectedBrandPosition).getTotalValue()) - (Float.parseFloat(listProducts.get(clickPositionTag).getQuantity()) * envelopeAmount);
                            listProducts.get(activity.mSelectedBrandPosition).setTotalValue("" + mFinalMaxRate);

                            float mFinalMinRate = Float.parseFloat(listProducts.get(activity.mSelectedBrandPosition).minRate) - (envelopeAmount);
                            listProducts.get(activity.mSelectedBrandPosition).setMinRate("" + mFinalMinRate);

                            activity.text_product_amount.setText(activity.getResources().getString(R.string.rupee) + " " + mFinalMaxRate);

                            listProducts.get(activity.mSelectedBrandPosition).setPrivateCheckBoxRequestlogo("0");
                            listProducts.get(activity.mSelectedBrandPosition).setPrivateTextRequestlogo("");
                            activity.mImageFile = null;
                        }
                    }
                    isPrivateLabelEdited = false;
                    notifyDataSetChanged();
                    break;
                }
            }
        });

        builder.setView(viewPrivateLabel);
        // The popup is only created here; onCompletion shows it once the prices arrive.
        dialog = builder.create();
    }

    /**
     * Builds the value-added popup for a row and stores it in dialog without showing it.
     * onCompletion later shows it, or shows a toast if none of the extras has a rate.
     */
    private void dialogValueAdded(View view, final int clickPositionTag) {
        final CheckBox checkBox = (CheckBox) view;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View viewValueAdded = activity.getLayoutInflater().inflate(R.layout.dialog_book_order_value_added, null, false);
        cb_blowmark = viewValueAdded.findViewById(R.id.cb_blowmark);
        cbSelvet = viewValueAdded.findViewById(R.id.cb_selvet);
        cb_premium_box = viewValueAdded.findViewById(R.id.cb_premium_box);
        cb_blue_cut_uv_400 = viewValueAdded.findViewById(R.id.cb_blue_cut_uv_400);
        cb_night_vision = viewValueAdded.findViewById(R.id.cb_night_vision);
        cb_splusplus = viewValueAdded.findViewById(R.id.cb_splusplus);
        text_coating_upgrade_label = viewValueAdded.findViewById(R.id.text_coating_upgrade_label);

        // Type 1 tells onCompletion and setTotalValueRupees to fill and grey out the value-added
        // views found above.
        mPopupType = 1;
        callGetCustomPriceService("1", "1", clickPositionTag);

        LinearLayout linear_value_added_buttons = viewValueAdded.findViewById(R.id.linear_value_added_buttons);
        linear_value_added_buttons.setVisibility(View.VISIBLE);

        text_total_value_blowmark = viewValueAdded.findViewById(R.id.text_total_value_blowmark);
        text_total_value_premium = viewValueAdded.findViewById(R.id.text_total_value_premium);
        text_total_value_blue400 = viewValueAdded.findViewById(R.id.text_total_value_blue400);
        text_total_value_nightvision = viewValueAdded.findViewById(R.id.text_total_value_nightvision);
        text_total_value_hmc = viewValueAdded.findViewById(R.id.text_total_value_hmc);
        text_total_value_selvet = viewValueAdded.findViewById(R.id.text_total_value_selvet);

        // The checkboxes are restored from the shared flags only when at least one flag is set;
        // otherwise they keep the layout defaults.
        if (isValueAddedSelected()) {
            if (isBlowmark) {
                cb_blowmark.setChecked(true);
            } else {
                cb_blowmark.setChecked(false);
            }
            if (isSelvet) {
                cbSelvet.setChecked(true);
            } else {
                cbSelvet.setChecked(false);
            }
            if (isPremiumBox) {
                cb_premium_box.setChecked(true);
            } else {
                cb_premium_box.setChecked(false);
            }
            if (isBlue400Selected) {
                cb_blue_cut_uv_400.setChecked(true);
            } else {
                cb_blue_cut_uv_400.setChecked(false);
            }
            if (isNightVisionSelected) {
                cb_night_vision.setChecked(true);
            } else {
                cb_night_vision.setChecked(false);
            }
            if (isHMCSelected) {
                cb_splusplus.setChecked(true);
            } else {
                cb_splusplus.setChecked(false);
            }
        }
        //For SWISS lenses blow mark is forced on unless the coating code is J
        if (listProducts.get(clickPositionTag).getBrand_desc().equalsIgnoreCase("SWISS") && !listProducts.get(clickPositionTag).getCoatingCode().equalsIgnoreCase("J")) {
            isBlowmark = true;
            cb_blowmark.setChecked(true);
            // The box can't be clicked, and isBlowmark is already set, so isValueAddedSelected
            // stays true for these SWISS rows.
            cb_blowmark.setClickable(false);
        }

        Button button_save = viewValueAdded.findViewById(R.id.button_save);
        // Copies each checkbox into its shared flag and into the row item as "1" or "0". If
        // nothing is checked, the row's box and the item's value-added flag are cleared. Then
        // prices are requested with the blow mark and premium box choices, and the reply dismisses
        // the popup and rebuilds the totals.
        button_save.setOnClickListener(v -> {
            isBlowmark = cb_blowmark.isChecked();
            if (isBlowmark) {
                listProducts.get(clickPositionTag).setBlowmark("1");
            } else {
                listProducts.get(clickPositionTag).setBlowmark("0");
            }
            isSelvet = cbSelvet.isChecked();
            if (isSelvet) {
                listProducts.get(clickPositionTag).setSelvet("1");
            } else {
                listProducts.get(clickPositionTag).setSelvet("0");
            }
            isPremiumBox = cb_premium_box.isChecked();
            if (isPremiumBox) {
                listProducts.get(clickPositionTag).setPremiumBox("1");
            } else {
                listProducts.get(clickPositionTag).setPremiumBox("0");
            }
            isBlue400Selected = cb_blue_cut_uv_400.isChecked();
            if (isBlue400Selected) {
                listProducts.get(clickPositionTag).setBlue400("1");
            } else {
                listProducts.get(clickPositionTag).setBlue400("0");
            }
            isNightVisionSelected = cb_night_vision.isChecked();
            if (isNightVisionSelected) {
                listProducts.get(clickPositionTag).setNightVision("1");
            } else {
                listProducts.get(clickPositionTag).setNightVision("0");
            }
            isHMCSelected = cb_splusplus.isChecked();
            if (isHMCSelected) {
                listProducts.get(clickPositionTag).setHmc("1");
            } else {
                listProducts.get(clickPositionTag).setHmc("0");
            }

            if (isValueAddedSelected()) {

            } else {
                checkBox.setChecked(false);
                for (int i = 0; i < listProducts.size(); i++) {
                    if (i == clickPositionTag) {
                        listProducts.get(i).setValueAddedSelected(false);
                        break;
                    }
                }
            }

            String blow_mark = "0";
            String premium_box = "0";

            if (cb_blowmark.isChecked()) {
                blow_mark = "1";
            }
            if (cb_premium_box.isChecked()) {
                premium_box = "1";
            }
            isValueAddedSaveResponse = true;
            callGetCustomPriceService(blow_mark, premium_box, clickPositionTag);
        });
        Button button_cancel = viewValueAdded.findViewById(R.id.button_cancel);
        // Cancel keeps the shared flags as they were. Only when none is set are the row's box and
        // the item's value-added flag cleared.
        button_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (isValueAddedSelected()) {

            } else {
                checkBox.setChecked(false);
                for (int i = 0; i < listProducts.size(); i++) {
                    if (i == clickPositionTag) {
                        listProducts.get(i).setValueAddedSelected(false);
                        break;
                    }
                }
            }
        });
        builder.setView(viewValueAdded);
        dialog = builder.create();
    }

    private boolean isValueAddedSelected() {
        // True when at least one of the six shared extras flags is set, no matter which row the
        // flags came from.
        return isBlowmark || isPremiumBox || isBlue400Selected || isNightVisionSelected || isHMCSelected || isSelvet;
    }

    /**
     * The request is sent only when a connection is available. The progress dialog stored on the
     * activity is dismissed by onCompletion or onFailure. The request carries the clicked row's
     * market level and lens code, the activity's envelope type and the given blow mark and premium
     * box values, with the selvet card always sent as "1". Offline, only a snackbar appears, so
     * this call does not show the popup just built.
     */
    private void callGetCustomPriceService(final String blowmark, final String premium_box, int clickPositionTag) {
        if (NetworkUtils.isConnectingToInternet(activity)) {
            final String selvetCard = "1";

            activity.mProgressDialog = AppUtils.showProgressDialog(activity);
            activity.getViewModel().callGetCustomPriceService(activity, this, listProducts.get(clickPositionTag).getMktLevel(),
                    listProducts.get(clickPositionTag).getLensCode(), activity.mEnvelopeType,
                    blowmark, premium_box, selvetCard);
        } else {
            AppUtils.showSnackBar(activity, activity.getString(R.string.no_internet), 1);
        }
    }

    @Override
    public void onCompletion(Object object, String serviceName) {
        AppUtils.dismissProgressDialog(activity.mProgressDialog);
        // mPopupType is 100 only until the first popup sets it to 0 or 1, so this dismissal
        // applies only to replies that arrive before any popup was opened.
        if (mPopupType == 100) {
            AppUtils.dismissDialog(dialog);
        }
        switch (serviceName) {
            case "Product/getCustomPrice": {
                CustomPriceResponse customPriceResponse = (CustomPriceResponse) object;
                if (customPriceResponse != null) {
                    // Only status 1 with data present counts as success; otherwise the server's
                    // message, if any, is shown.
                    if (customPriceResponse.getStatus() == 1 && customPriceResponse.getData() != null) {
                        mCustomPriceResponse = customPriceResponse;//Kept so that cancelling the private label popup can take the envelope amount back off the rates
                        setTotalValueRupees(mPopupType);
                        float mMinAmount = 0f, mMaxAmount = 0f;
                        boolean isShowDialog = false;
                        // Each chosen extra adds its per-piece rate once to the min rate and
                        // quantity times to the total. Example: blow mark rate 20 with quantity 3
                        // adds 20 to mMinAmount and 60 to mMaxAmount.
                        float quantity = Float.parseFloat(listProducts.get(activity.mSelectedBrandPosition).getQuantity());

                        //For SWISS lenses blow mark is forced on unless the coating code is J
                        if (listProducts.get(activity.mSelectedBrandPosition).getBrand_desc().equalsIgnoreCase("SWISS") && !listProducts.get(activity.mSelectedBrandPosition).getCoatingCode().equalsIgnoreCase("J")) {
                            isBlowmark = true;
                        }

                        // A rate of 0 greys out that extra in the popup. A non-zero rate makes the
                        // popup worth showing even when the extra isn't chosen, and adds the rate
                        // only when it is chosen.
                        if (customPriceResponse.getData().getBlowmark() == 0) {
                            showValidFieldsForValueAddedServices(1);
                        } else {
                            if (isBlowmark) {
                                isShowDialog = true;
                                mMinAmount += customPriceResponse.getData().getBlowmark();
                                mMaxAmount += customPriceResponse.getData().getBlowmark() * quantity;
                            } else {
                                isShowDialog = true;
                            }
                        }
                        if (customPriceResponse.getData().getSelvetcard() == 0) {
                            showValidFieldsForValueAddedServices(5);
                        } else {
                            if (isSelvet) {
                                isShowDialog = true;
                                mMinAmount += customPriceResponse.getData().getSelvetcard();
                                mMaxAmount += customPriceResponse.getData().getSelvetcard() * quantity;
                            } else {
                                isShowDialog = true;
                            }
                        }
                        if (customPriceResponse.getData().getPremiumBox() == 0) {
                            showValidFieldsForValueAddedServices(0);
                        } else {
                            if (isPremiumBox) {
                                isShowDialog = true;
                                mMinAmount += customPriceResponse.getData().getPremiumBox();
                                mMaxAmount += customPriceResponse.getData().getPremiumBox() * quantity;
                            } else {
                                isShowDialog = true;
                            }
                        }
                        List<CustomPriceResponse.CoatingUpgradeItem> coatingUpgrade = customPriceResponse.getData().getCoatingUpgrade();
                        if (coatingUpgrade != null && coatingUpgrade.size() > 0) {

                            for (int i = 0; i < coatingUpgrade.size(); i++) {
                                if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("G")) {
                                    if (coatingUpgrade.get(i).getRate() == 0) {
                                        showValidFieldsForValueAddedServices(2);
                                    } else {
                                        if (isBlue400Selected) {
                                            isShowDialog = true;
                                            mMinAmount += coatingUpgrade.get(i).getRate();
                                            mMaxAmount += coatingUpgrade.get(i).getRate() * quantity;
                                        } else {
                                            isShowDialog = true;
                                        }
                                    }
                                }
                                if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("I")) {
                                    if (coatingUpgrade.get(i).getRate() == 0) {
                                        showValidFieldsForValueAddedServices(3);
                                    } else {
                                        if (isNightVisionSelected) {
                                            isShowDialog = true;
                                            mMinAmount += coatingUpgrade.get(i).getRate();
                                            mMaxAmount += coatingUpgrade.get(i).getRate() * quantity;
                                        } else {
                                            isShowDialog = true;
                                        }
                                    }
                                }
                                if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("n")) {
                                    if (coatingUpgrade.get(i).getRate() == 0) {
                                        showValidFieldsForValueAddedServices(4);
                                    } else {
                                        if (isHMCSelected) {
                                            isShowDialog = true;
                                            mMinAmount += coatingUpgrade.get(i).getRate();
                                            mMaxAmount += coatingUpgrade.get(i).getRate() * quantity;
                                        } else {
                                            isShowDialog = true;
                                        }

                                    }
                                }
                            }
                        } else {
                            showValidFieldsForValueAddedServices(2);
                            showValidFieldsForValueAddedServices(3);
                            showValidFieldsForValueAddedServices(4);
                        }
                        // When no extra has a rate and the value-added popup is open, a toast
                        // replaces the popup, any earlier toast is cancelled and the row's
                        // value-added flag is cleared. For the private-label popup the code goes
                        // to the else branch even when no extra has a rate.
                        if (!isShowDialog && mPopupType == 1) {
                            try {
                                if (mToast != null) {
                                    mToast.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mToast = AppUtils.showToast(activity, activity.getString(R.string.empty_value_additions));
                            mToast.show();
                            listProducts.get(activity.mSelectedBrandPosition).setValueAddedSelected(false);
                        } else {
                            // The popup is shown only for the reply to its opening request; a
                            // reply to a Save dismisses it. When the value-added popup is open for
                            // a row with coating J, codes 1 to 4 (blow mark, blue cut, night
                            // vision, HMC) are greyed out, while premium box and selvet card stay
                            // available.
                            if (dialog != null && !isValueAddedSaveResponse) {
                                if (mPopupType == 1) {
                                    if (listProducts.get(activity.mSelectedBrandPosition).getCoatingCode().equalsIgnoreCase("J")) {
                                        for (int i = 1; i < 5; i++) {
                                            showValidFieldsForValueAddedServices(i);
                                        }
                                    }
                                }
                                dialog.show();
                            } else {
                                AppUtils.dismissDialog(dialog);
                            }
                        }
                        // Cleared after each reply, so the next opening request shows its popup
                        // again.
                        isValueAddedSaveResponse = false;

                        // The totals start from the original rates on every reply, so repeated
                        // replies don't stack charges. Example: maxOriginalRate 1000 with extras
                        // of 60 and an edited private label with envelope 10 at quantity 3 gives
                        // 1000 + 60 + 30 = 1090. With minOriginalRate 500 and extras of 20, the
                        // min rate becomes 500 + 20 + 10 = 530.
                        float mFinalMaxAmount = Float.parseFloat(listProducts.get(activity.mSelectedBrandPosition).maxOriginalRate) + mMaxAmount;
                        float mFinalMinAmount = Float.parseFloat(listProducts.get(activity.mSelectedBrandPosition).minOriginalRate) + mMinAmount;
                        if (isPrivateLabelEdited) {
                            float envelopeAmount = customPriceResponse.getData().getEnvelope();
                            float finalEnvelopeAmount = envelopeAmount * quantity;
                            mFinalMaxAmount = mFinalMaxAmount + finalEnvelopeAmount;
                            mFinalMinAmount = mFinalMinAmount + envelopeAmount;
                        }
                        AppUtils.makeLog("FinalMaxAmount", "" + mFinalMaxAmount);
                        AppUtils.makeLog("FinalMinAmount", "" + mFinalMinAmount);
                        // The rates are stored as float text, for example "1090.0", which the
                        // private-label Cancel parses back with Float.parseFloat.
                        listProducts.get(activity.mSelectedBrandPosition).setTotalValue("" + mFinalMaxAmount);
                        listProducts.get(activity.mSelectedBrandPosition).setMinRate("" + mFinalMinAmount);
                        activity.text_product_amount.setText(activity.getResources().getString(R.string.rupee) + " " + listProducts.get(activity.mSelectedBrandPosition).getTotalValue());
                        notifyDataSetChanged();
                    } else {
                        if (!TextUtils.isEmpty(customPriceResponse.getMessage())) {
                            AppUtils.showSnackBar(activity, customPriceResponse.getMessage(), 0);
                        }
                    }
                } else {
                    AppUtils.makeLog("GetCustomPriceResponse", "onCompletionFailure");
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Object object) {
        AppUtils.dismissProgressDialog(activity.mProgressDialog);
        AppUtils.makeLog("GetCustomPriceResponse", object.toString());
    }

    /**
     * Fills the per-piece price labels of the open popup from mCustomPriceResponse; the parameter
     * shadows the field of the same name. For the private-label popup the envelope price is shown.
     * For the value-added popup each rate is multiplied by 1, so a rate of 25 shows as "25.0".
     */
    private void setTotalValueRupees(int mPopupType) {
        // Any exception, such as a label of a popup that was never built, is printed and the
        // remaining labels are left unchanged.
        try {
            if (mCustomPriceResponse != null) {
                float initialEnvelopeAmount = 1;//Prices are shown per piece, so the multiplier is 1
                if (mPopupType == 0) {
                    initialEnvelopeAmount = mCustomPriceResponse.getData().getEnvelope();
                    text_offer_private_total_value.setText("(" + activity.getString(R.string.rupee) + " " + initialEnvelopeAmount + " " + activity.getString(R.string.per_piece) + ")");

                } else if (mPopupType == 1) {

                    text_total_value_blowmark.setText("(" + activity.getString(R.string.rupee) + " " + (mCustomPriceResponse.getData().getBlowmark() * initialEnvelopeAmount) + " " + activity.getString(R.string.per_piece) + ")");
                    text_total_value_premium.setText("(" + activity.getString(R.string.rupee) + " " + (mCustomPriceResponse.getData().getPremiumBox() * initialEnvelopeAmount) + " " + activity.getString(R.string.per_piece) + ")");
                    text_total_value_selvet.setText("(" + activity.getString(R.string.rupee) + " " + (mCustomPriceResponse.getData().getSelvetcard() * initialEnvelopeAmount) + " " + activity.getString(R.string.per_piece) + ")");
                    List<CustomPriceResponse.CoatingUpgradeItem> coatingUpgrade = mCustomPriceResponse.getData().getCoatingUpgrade();
                    if (coatingUpgrade != null && coatingUpgrade.size() > 0) {
                        for (int i = 0; i < coatingUpgrade.size(); i++) {
                            // The else-if chain matches the same three codes as onCompletion; the
                            // result is the same because one item can match only one of them.
                            if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("G")) {
                                text_total_value_blue400.setText("(" + activity.getString(R.string.rupee) + " " + (coatingUpgrade.get(i).getRate() * initialEnvelopeAmount) + " " + activity.getString(R.string.per_piece) + ")");
                            } else if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("I")) {
                                text_total_value_nightvision.setText("(" + activity.getString(R.string.rupee) + " " + (coatingUpgrade.get(i).getRate() * initialEnvelopeAmount) + " " + activity.getString(R.string.per_piece) + ")");
                            } else if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("n")) {
                                text_total_value_hmc.setText("(" + activity.getString(R.string.rupee) + " " + (coatingUpgrade.get(i).getRate() * initialEnvelopeAmount) + " " + activity.getString(R.string.per_piece) + ")");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 0 premium box, 1 blow mark, 2 blue cut, 3 night vision, 4 HMC, 5 selvet card
    private void showValidFieldsForValueAddedServices(int mValuedAddedScanario) {
        // A private-label reply can come before the value-added popup was ever built: then there
        // are no boxes to grey out.
        if (cb_blowmark == null)
            return;
        // Disables the extra's checkbox and greys its text and price label with tab_bg; the
        // checked state is left unchanged. This affects only the current popup's views, because
        // the next dialogValueAdded call looks up fresh ones.
        switch (mValuedAddedScanario) {
            case 0: {
                cb_premium_box.setEnabled(false);
                cb_premium_box.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                text_total_value_premium.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                break;
            }
            case 1: {
                cb_blowmark.setEnabled(false);
                cb_blowmark.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                text_total_value_blowmark.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                break;
            }
            case 2: {
                cb_blue_cut_uv_400.setEnabled(false);
                cb_blue_cut_uv_400.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                text_total_value_blue400.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                break;
            }
            case 3: {
                cb_night_vision.setEnabled(false);
                cb_night_vision.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                text_total_value_nightvision.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                break;
            }
            case 4: {
                cb_splusplus.setEnabled(false);
                cb_splusplus.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                text_total_value_hmc.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                break;
            }
            case 5: {
                cbSelvet.setEnabled(false);
                cbSelvet.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                text_total_value_selvet.setTextColor(activity.getResources().getColor(R.color.tab_bg));
                break;
            }
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind assigns the package-private fields from the row view
     * passed to the constructor, and getView keeps the holder in the row's tag.
     */
    public class ViewHolder {

        @BindView(R.id.rb_product_brand)
        RadioButton rb_product_brand;

        @BindView(R.id.text_book_quantity)
        TextView text_book_quantity;

        @BindView(R.id.text_book_max_price1)
        TextView text_book_max_price1;

        @BindView(R.id.text_book_max_price2)
        TextView text_book_max_price2;

        @BindView(R.id.cb_private_label)
        CheckBox cb_private_label;

        @BindView(R.id.cb_total_value)
        CheckBox cb_total_value;

        @BindView(R.id.cb_high_cylinder)
        CheckBox cb_high_cylinder;

        @BindView(R.id.tv_high_cylinder)
        TextView tv_high_cylinder;

        @BindView(R.id.tv_high_cylinder_price)
        TextView tv_high_cylinder_price;

        @BindView(R.id.cb_arc)
        AppCompatCheckBox cb_arc;

        public ViewHolder(View view) {
            // Binding throws if any required view is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Rejects inserted text only when the whole of it occurs as a substring of the blocked set.
     * Returning "" discards it, and null keeps the input as typed. For example "@" or "@#" is
     * dropped, while a paste of "a@" is not a substring and is kept whole.
     */
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        String blockCharacterSet = "~!`@#$%^&*()_+-=,./<>?;:'[{]}|";
        if (source != null && blockCharacterSet.contains(("" + source))) {
            return "";
        }
        return null;
    };
}
