/*
 * Shows one row per brand item with a radio button and two add-on checkboxes, and keeps the item
 * flags, the activity's selected position and the order amount in step. Each click first runs
 * reInitializeParams, which resets the previous selection when the row changes, then marks only
 * the clicked row; the checkbox clicks then open the private-label or add-on popup. Opening a
 * popup, and saving one, can send a custom-price request, and onCompletion rebuilds the selected
 * row's maxRate from its original rate plus quantity times each chosen add-on rate. The adapter
 * flags, mPopupType and the single dialog field carry state between the popups and the reply.
 */
package com.valleza.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.annotation.NonNull;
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
import com.valleza.model.network.CustomBrandResponse_v2;
import com.valleza.model.network.CustomPriceResponse;
import com.valleza.ui.activity.BookOrderDetailActivity_v2;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class BookOrderBrandAdapter_v2 extends ArrayAdapter<String> implements APIResponseCallback {

    /**
     * Holds the selected row index, the chosen image, the progress dialog and the amount label,
     * which this adapter reads and writes directly.
     */
    private BookOrderDetailActivity_v2 activity;
    /**
     * Add-on choices for the selected row only; reset when another row is selected and summed in
     * onCompletion.
     */
    private boolean isPremiumBox = false, isBlue400Selected = false;
    private boolean isNightVisionSelected = false, isHMCSelected = false;
    /**
     * The list passed in is kept, not copied, so selection and add-on flags written here change
     * the caller's items too.
     */
    private List<CustomBrandResponse_v2.DataItem> listProducts = new ArrayList<>();

    public BookOrderBrandAdapter_v2(BookOrderDetailActivity_v2 context, int resource, List<CustomBrandResponse_v2.DataItem> listProducts) {
        // The ArrayAdapter is built without items, so getCount sizes the list from listProducts
        // instead.
        super(context, resource);
        this.activity = context;
        this.listProducts = listProducts;
    }

    @Override
    public int getCount() {
        return listProducts.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        final ViewHolder holder;

        // A new row view gets its holder stored as the tag; a recycled one reuses it, so every
        // bind below must set each view's state in full.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_book_orders_brands, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomBrandResponse_v2.DataItem listDataItem = listProducts.get(position);

        holder.text_book_quantity.setText(listDataItem.getQuantity());
        holder.text_book_max_price1.setText(listDataItem.getMinRate());
        holder.text_book_max_price2.setText(listDataItem.getMaxRate());

        holder.rb_product_brand.setText(listDataItem.getBrand_desc());

        // Checked states come from the item on every bind, since a recycled row still shows the
        // last row's ticks.
        if (listDataItem.isSelected()) {
            holder.rb_product_brand.setChecked(true);
        } else {
            holder.rb_product_brand.setChecked(false);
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


        // The tag is refreshed on each bind so the listener reads the row's current position, not
        // the one the view was first built for.
        holder.rb_product_brand.setTag(position);
        holder.rb_product_brand.setOnClickListener(view -> {
            int mPos = (int) view.getTag();

            // Must run before the flags change: it reads activity.mSelectedBrandPosition as the
            // previous selection to restore that row's rate, then makes mPos the selection.
            reInitializeParams(mPos);

            for (int i = 0; i < listProducts.size(); i++) {
                if (i == mPos) {
                    listProducts.get(i).setSelected(true);
                } else {
                    listProducts.get(i).setSelected(false);
                }

                // Every row, the clicked one included, loses its private-label and add-on marks,
                // so picking a brand starts with no add-ons.
                listProducts.get(i).setPrivateLabelSelected(false);
                listProducts.get(i).setValueAddedSelected(false);
            }

            notifyDataSetChanged();
        });


        holder.cb_private_label.setTag(position);
        holder.cb_private_label.setOnClickListener(view -> {

            int mPos = (int) view.getTag();

            reInitializeParams(mPos);

            // The clicked row becomes selected with its private-label mark set; other rows lose
            // all three marks, while this loop leaves the clicked row's add-on mark as it was.
            for (int i = 0; i < listProducts.size(); i++) {
                if (i == mPos) {
                    listProducts.get(i).setPrivateLabelSelected(true);
                    listProducts.get(i).setSelected(true);
                } else {
                    listProducts.get(i).setPrivateLabelSelected(false);
                    listProducts.get(i).setValueAddedSelected(false);
                    listProducts.get(i).setSelected(false);
                }
            }

            notifyDataSetChanged();

            dialogPrivateLabel(view, mPos);
        });

        holder.cb_total_value.setTag(position);
        holder.cb_total_value.setOnClickListener(view -> {

            // A CheckBox toggles before its click listener runs, so when add-ons are already
            // chosen the box is forced back to ticked.
            if (isValueAddedSelected()) {
                holder.cb_total_value.setChecked(true);
            }

            int mPos = (int) view.getTag();

            reInitializeParams(mPos);

            for (int i = 0; i < listProducts.size(); i++) {
                if (i == mPos) {
                    listProducts.get(i).setValueAddedSelected(true);
                    listProducts.get(i).setSelected(true);
                } else {
                    listProducts.get(i).setPrivateLabelSelected(false);
                    listProducts.get(i).setValueAddedSelected(false);
                    listProducts.get(i).setSelected(false);
                }
            }

            notifyDataSetChanged();

            dialogValueAdded(view, mPos);
        });

        return convertView;
    }

    /**
     * The popup currently open from either dialog method; dismissed from button handlers and from
     * onCompletion.
     */
    private Dialog dialog;

    /**
     * Kept with the other add-on flags: reset on row change, set by its popup checkbox and read in
     * onCompletion.
     */
    private boolean isBlowmark = false;

    /**
     * Prepares the selection for a click on row mPos and leaves activity.mSelectedBrandPosition
     * equal to mPos on both paths.
     */
    private void reInitializeParams(int mPos) {

        // Same row again: add-on flags and the priced maxRate are kept and only the amount label
        // is refreshed, e.g. a row priced at "1350.0" still shows that value.
        if (mPos == activity.mSelectedBrandPosition) {
            activity.mSelectedBrandPosition = mPos;
            activity.text_product_amount.setText(activity.getResources().getString(R.string.rupee) + listProducts.get(mPos).getMaxRate());
            return;
        }

        // A different row: every add-on choice, the private-label edit mark and the chosen image
        // belong to the old row, so they are cleared.
        isBlowmark = false;
        isPremiumBox = false;
        isBlue400Selected = false;
        isNightVisionSelected = false;
        isHMCSelected = false;
        isPrivateLabelEdited = false;
        activity.mImageFile = null;

        listProducts.get(mPos).resetValueAdded();

        // Restores the previous row's logo fields and its maxRate from maxOriginalRate, e.g. an
        // old row at "1350.0" with original "1200" goes back to "1200"; if the previous position
        // is not a valid index the exception is printed and the switch still goes ahead.
        try {
            listProducts.get(activity.mSelectedBrandPosition).setPrivateCheckBoxRequestlogo("0");
            listProducts.get(activity.mSelectedBrandPosition).setPrivateTextRequestlogo("");

            String rate = listProducts.get(activity.mSelectedBrandPosition).getMaxOriginalRate();
            listProducts.get(activity.mSelectedBrandPosition).setMaxRate(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.mSelectedBrandPosition = mPos;
        activity.text_product_amount.setText(activity.getResources().getString(R.string.rupee) + listProducts.get(mPos).getMaxOriginalRate());
    }

    /**
     * Opens the private-label popup for row mPos, which reInitializeParams has just made the
     * selected row, and fires the envelope price request.
     */
    private void dialogPrivateLabel(View view, int mPos) {
        final CheckBox checkBox_private_label = (CheckBox) view;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so it closes only through save, cancel or a dismiss in onCompletion.
        builder.setCancelable(false);

        View mDialogView = activity.getLayoutInflater().inflate(R.layout.dialog_book_order_private_label, null, false);


        // mPopupType 0 makes the reply fill this popup's envelope price label; the request asks
        // for no add-ons.
        mPopupType = 0;
        callGetCustomPriceService("0", "0", mPos);

        CheckBox cb_private_label_req_logo = mDialogView.findViewById(R.id.cb_private_label_req_logo);

        String logo = listProducts.get(mPos).getPrivateCheckBoxRequestlogo();

        // The item stores the logo request as "1" or "0"; only "1", in any case, ticks the box.
        if (!TextUtils.isEmpty(logo) && logo.equalsIgnoreCase("1"))
            cb_private_label_req_logo.setChecked(true);

        text_offer_private_total_value = mDialogView.findViewById(R.id.text_offer_private_total_value);


        EditText edt_offer_private_text = mDialogView.findViewById(R.id.edt_offer_private_text);
        edt_offer_private_text.setFilters(new InputFilter[]{filter});

        String logoText = listProducts.get(mPos).getPrivateTextRequestlogo();

        if (!TextUtils.isEmpty(logoText))
            edt_offer_private_text.setText(logoText);

        // The activity's text_file_chozen now points at this popup's label; an image already held
        // for the selected row shows its name.
        activity.text_file_chozen = mDialogView.findViewById(R.id.text_file_chozen);

        if (activity.mImageFile != null)
            activity.text_file_chozen.setText(activity.mImageFile.getName());

        TextView text_private_label_note = mDialogView.findViewById(R.id.text_private_label_note);
        text_private_label_note.setVisibility(View.VISIBLE);

        Button button_attach = mDialogView.findViewById(R.id.button_attach_icon);
        button_attach.setOnClickListener(view1 -> activity.openGallery(0));

        LinearLayout linear_private_label_buttons = mDialogView.findViewById(R.id.linear_private_label_buttons);
        linear_private_label_buttons.setVisibility(View.VISIBLE);

        Button button_save = mDialogView.findViewById(R.id.button_save);
        // Save first copies the logo tick and text into the item, even when nothing was given.
        button_save.setOnClickListener(view1 -> {

            CustomBrandResponse_v2.DataItem item = listProducts.get(mPos);

            if (cb_private_label_req_logo.isChecked()) {
                item.setPrivateCheckBoxRequestlogo("1");
            } else {
                item.setPrivateCheckBoxRequestlogo("0");
            }

            item.setPrivateTextRequestlogo(edt_offer_private_text.getText().toString());


            // Nothing asked for: the popup closes with no request, and no envelope charge is
            // added.
            if (!cb_private_label_req_logo.isChecked() &&
                    activity.mImageFile == null &&
                    TextUtils.isEmpty(edt_offer_private_text.getText())) {

                dialog.dismiss();
                isPrivateLabelEdited = false;

            } else {

                // Something was asked for: the edit mark makes onCompletion add quantity times the
                // envelope rate, and the request keeps the current isBlowmark and isPremiumBox
                // choices so their charges stay in the total.
                isPrivateLabelEdited = true;

                String mIsBlowmark = "0", mIsPremiumBox = "0";

                if (isBlowmark)
                    mIsBlowmark = "1";

                if (isPremiumBox)
                    mIsPremiumBox = "1";

                // The popup stays open until this reply; if the opening request succeeded it set
                // mPopupType to 100, so onCompletion dismisses the popup.
                callGetCustomPriceService(mIsBlowmark, mIsPremiumBox, mPos);
            }
        });

        Button button_cancel = mDialogView.findViewById(R.id.button_cancel);
        // Cancel unticks the row box and removes the private-label mark from the clicked row only;
        // the loop does nothing for other rows.
        button_cancel.setOnClickListener(view1 -> {

            checkBox_private_label.setChecked(false);
            dialog.dismiss();

            for (int i = 0; i < listProducts.size(); i++) {
                if (i == mPos) {

                    listProducts.get(i).setPrivateLabelSelected(false);

                    // After an edited save the envelope charge was added, so it is taken off the
                    // current maxRate. Example: "1350.0", quantity 10, envelope 5 gives 1350 - 50
                    // = 1300.0, stored as "1300.0".
                    if (isPrivateLabelEdited) {

                        if (mCustomPriceResponse != null) {

                            float envelope = mCustomPriceResponse.getData().getEnvelope();

                            // maxRate is parsed as float because onCompletion writes it back as
                            // float text such as "1350.0"; the quantity must be integer text.
                            float currentMaxRate = Float.parseFloat(listProducts.get(activity.mSelectedBrandPosition).maxRate);
                            float envelopeCharge = (Integer.parseInt(listProducts.get(mPos).getQuantity())) * envelope;
                            float net_total_amount = currentMaxRate - envelopeCharge;

                            listProducts.get(activity.mSelectedBrandPosition).setMaxRate(net_total_amount + "");

                            activity.text_product_amount.setText(activity.getResources().getString(R.string.rupee) + " " + net_total_amount);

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

        builder.setView(mDialogView);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the add-on popup for row mPos, the selected row, and fires a price request whose reply
     * lists the add-on rates.
     */
    private void dialogValueAdded(View view, int mPos) {

        final CheckBox checkBox_value_added = (CheckBox) view;


        // Unlike the private-label popup this builder keeps the default cancelable setting, so
        // back or an outside touch closes it without running either button handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View mDialogView = activity.getLayoutInflater().inflate(R.layout.dialog_book_order_value_added, null, false);

        // mPopupType 1 makes the reply fill the five add-on price labels and show the
        // empty-additions toast when the offered rates sum to zero.
        mPopupType = 1;

        callGetCustomPriceService("0", "0", mPos);

        LinearLayout linear_value_added_buttons = mDialogView.findViewById(R.id.linear_value_added_buttons);
        linear_value_added_buttons.setVisibility(View.VISIBLE);

        CheckBox cb_blowmark = mDialogView.findViewById(R.id.cb_blowmark);
        CheckBox cb_premium_box = mDialogView.findViewById(R.id.cb_premium_box);
        CheckBox cb_blue_cut_uv_400 = mDialogView.findViewById(R.id.cb_blue_cut_uv_400);
        CheckBox cb_night_vision = mDialogView.findViewById(R.id.cb_night_vision);
        CheckBox cb_splusplus = mDialogView.findViewById(R.id.cb_splusplus);

        text_total_value_blowmark = mDialogView.findViewById(R.id.text_total_value_blowmark);
        text_total_value_premium = mDialogView.findViewById(R.id.text_total_value_premium);
        text_total_value_blue400 = mDialogView.findViewById(R.id.text_total_value_blue400);
        text_total_value_nightvision = mDialogView.findViewById(R.id.text_total_value_nightvision);
        text_total_value_hmc = mDialogView.findViewById(R.id.text_total_value_hmc);

        // Ticks are restored from the adapter flags only when some add-on is chosen, and before
        // the listeners are attached so restoring does not write back to the item.
        if (isValueAddedSelected()) {

            if (isBlowmark)
                cb_blowmark.setChecked(true);
            else
                cb_blowmark.setChecked(false);

            if (isPremiumBox)
                cb_premium_box.setChecked(true);
            else
                cb_premium_box.setChecked(false);


            if (isBlue400Selected)
                cb_blue_cut_uv_400.setChecked(true);
            else
                cb_blue_cut_uv_400.setChecked(false);

            if (isNightVisionSelected)
                cb_night_vision.setChecked(true);
            else
                cb_night_vision.setChecked(false);

            if (isHMCSelected)
                cb_splusplus.setChecked(true);
            else
                cb_splusplus.setChecked(false);
        }


        // Each listener mirrors its box into an adapter flag, read by onCompletion, and into the
        // item as "1" or "0".
        cb_blowmark.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            isBlowmark = isChecked;

            if (isChecked) {
                listProducts.get(mPos).setBlowmark("1");
            } else {
                listProducts.get(mPos).setBlowmark("0");
            }

        });

        cb_premium_box.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            isPremiumBox = isChecked;

            if (isChecked) {
                listProducts.get(mPos).setPremiumBox("1");
            } else {
                listProducts.get(mPos).setPremiumBox("0");
            }

        });

        cb_blue_cut_uv_400.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            isBlue400Selected = isChecked;

            if (isChecked) {
                listProducts.get(mPos).setBlue400("1");
            } else {
                listProducts.get(mPos).setBlue400("0");
            }
        });

        cb_night_vision.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            isNightVisionSelected = isChecked;

            if (isChecked) {
                listProducts.get(mPos).setNightVision("1");
            } else {
                listProducts.get(mPos).setNightVision("0");
            }
        });

        cb_splusplus.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            isHMCSelected = isChecked;

            if (isChecked) {
                listProducts.get(mPos).setHmc("1");
            } else {
                listProducts.get(mPos).setHmc("0");
            }
        });


        Button button_save = mDialogView.findViewById(R.id.button_save);
        // Gets the adapter, the row box, the position and the cb_blowmark and cb_premium_box
        // boxes, whose ticks choose the request flags.
        button_save.setOnClickListener(new ValueAddedSaveClickListener(this, checkBox_value_added, mPos, cb_blowmark, cb_premium_box));

        Button button_cancel = mDialogView.findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(view1 -> {

            // Cancel closes the popup; with no add-on ticked it also unticks the row box and
            // clears the clicked row's add-on mark. Ticked add-ons stay in the flags and the item.
            dialog.dismiss();

            if (!isValueAddedSelected()) {
                checkBox_value_added.setChecked(false);

                for (int i = 0; i < listProducts.size(); i++) {

                    if (i != mPos)
                        continue;

                    listProducts.get(i).setValueAddedSelected(false);
                    return;
                }

                return;
            }

        });

        builder.setView(mDialogView);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The value-added dialog's save handler, called through ValueAddedSaveClickListener.
     */
    static void onValueAddedSaveClicked(BookOrderBrandAdapter_v2 adapter, CheckBox checkBox_value_added, int mPos, CheckBox cb_blowmark, CheckBox cb_premium_box, View view1) {

        // With no add-on ticked the row box is unticked and the clicked row's add-on mark cleared;
        // the request still goes out, so the total drops back to the original rate plus any
        // envelope charge.
        if (!adapter.isValueAddedSelected()) {
            checkBox_value_added.setChecked(false);

            for (int i = 0; i < adapter.listProducts.size(); i++) {

                if (i != mPos)
                    continue;

                adapter.listProducts.get(i).setValueAddedSelected(false);
                break;
            }
        }

        // Only these two choices are sent; coating choices are priced in onCompletion from the
        // reply's coating list.
        String mIsBlowmark = "0", mIsPremiumBox = "0";

        if (cb_blowmark.isChecked())
            mIsBlowmark = "1";

        if (cb_premium_box.isChecked())
            mIsPremiumBox = "1";

        adapter.callGetCustomPriceService(mIsBlowmark, mIsPremiumBox, mPos);
    }

    /**
     * True when any of the five add-on flags is set; all five are cleared together when another
     * row is selected.
     */
    private boolean isValueAddedSelected() {
        return (isBlowmark || isPremiumBox || isBlue400Selected || isNightVisionSelected || isHMCSelected);
    }

    /**
     * Asks the activity's view model for prices of row mPos with this adapter as callback;
     * onCompletion or onFailure then handles the reply.
     */
    private void callGetCustomPriceService(String isBlowmark, String isPremiumBox, int mPos) {


        if (NetworkUtils.isConnectingToInternet(activity)) {

            String isSelvetcard = "1";
            activity.mProgressDialog = AppUtils.showProgressDialog(activity);
            activity.getViewModel().callGetCustomPriceService(
                    activity, this, listProducts.get(mPos).getMktLevel(), listProducts.get(mPos).getLensCode(),
                    activity.mEnvelopeType, isBlowmark, isPremiumBox, isSelvetcard
            );

        } else {
            // Offline: only a snackbar is shown and no callback follows, so mPopupType keeps its
            // value and any open popup stays open.
            AppUtils.showSnackBar(activity, activity.getString(R.string.no_internet), 1);
        }
    }

    private Toast mToast;

    /**
     * Last successful price reply; setTotalValueRupees and the private-label cancel read its
     * rates.
     */
    private CustomPriceResponse mCustomPriceResponse;

    /**
     * 0 while the private-label popup awaits its opening reply, 1 for the add-on popup, 100
     * otherwise; 100 makes onCompletion dismiss the popup.
     */
    private int mPopupType = 100;

    @Override
    public void onCompletion(Object response, String serviceName) {
        AppUtils.dismissProgressDialog(activity.mProgressDialog);


        // With mPopupType at 100 this reply answers a save, so the popup closes; a popup's opening
        // reply leaves it open.
        if (mPopupType == 100)
            AppUtils.dismissDialog(dialog);

        switch (serviceName) {

            case "Product/getCustomPrice":

                CustomPriceResponse customPriceResponse = (CustomPriceResponse) response;
                if (customPriceResponse != null) {

                    // Only status 1 with data updates the labels and amount; other replies show
                    // their message when there is one.
                    if (customPriceResponse.getStatus() == 1 && customPriceResponse.getData() != null) {

                        mCustomPriceResponse = customPriceResponse;
                        setTotalValueRupees(mPopupType);

                        // Quantity of the selected row, which equals the popup's mPos because
                        // every click selects its row first; it must be integer text.
                        int qty = Integer.parseInt(listProducts.get(activity.mSelectedBrandPosition).getQuantity());
                        float initialAmount = 0, finalAmount;

                        // Adds quantity times each chosen add-on rate. Example: quantity 10,
                        // isBlowmark with rate 2 and isBlue400Selected with a "G" rate of 3 give
                        // 20 + 30 = 50.
                        if (isBlowmark) {
                            float rate = customPriceResponse.getData().getBlowmark();
                            initialAmount += (qty * rate);
                        }

                        if (isPremiumBox) {
                            float rate = customPriceResponse.getData().getPremiumBox();
                            initialAmount += (qty * rate);
                        }

                        List<CustomPriceResponse.CoatingUpgradeItem> coatingUpgradeList = customPriceResponse.getData().getCoatingUpgrade();

                        if (coatingUpgradeList != null && coatingUpgradeList.size() > 0) {

                            for (int i = 0; i < coatingUpgradeList.size(); i++) {

                                // Coating codes match without case: "G" for isBlue400Selected, "I"
                                // for isNightVisionSelected, "n" for isHMCSelected; other codes
                                // add nothing.
                                if (isBlue400Selected && coatingUpgradeList.get(i).getUpgradeCoatingCode().equalsIgnoreCase("G")) {

                                    int amount = qty * coatingUpgradeList.get(i).getRate();
                                    initialAmount += amount;

                                } else if (isNightVisionSelected && coatingUpgradeList.get(i).getUpgradeCoatingCode().equalsIgnoreCase("I")) {

                                    int amount = qty * coatingUpgradeList.get(i).getRate();
                                    initialAmount += amount;

                                } else if (isHMCSelected && coatingUpgradeList.get(i).getUpgradeCoatingCode().equalsIgnoreCase("n")) {

                                    int amount = qty * coatingUpgradeList.get(i).getRate();
                                    initialAmount += amount;
                                }
                            }
                        }

                        AppUtils.makeLog("InitialAmount", initialAmount + "");

                        // Every add-on the reply prices counts here, chosen or not: the dialog
                        // opens with nothing chosen yet.
                        float offeredAmount = customPriceResponse.getData().getBlowmark() + customPriceResponse.getData().getPremiumBox();
                        if (coatingUpgradeList != null) {
                            for (int i = 0; i < coatingUpgradeList.size(); i++)
                                offeredAmount += coatingUpgradeList.get(i).getRate();
                        }

                        // On the first response after the add-on dialog opens, a reply that prices
                        // no add-on shows the empty-additions toast, closes the dialog and clears
                        // the selected row's value-added mark. Any earlier toast is cancelled first
                        // so that toasts do not queue up.
                        if (offeredAmount == 0 && mPopupType == 1) {

                            try {
                                if (mToast != null)
                                    mToast.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            mToast = AppUtils.showToast(activity, activity.getString(R.string.empty_value_additions));
                            mToast.show();

                            AppUtils.dismissDialog(dialog);

                            listProducts.get(activity.mSelectedBrandPosition).setValueAddedSelected(false);
                        }

                        // From here on replies count as save replies, so the next one closes the
                        // popup and skips the empty check.
                        mPopupType = 100;

                        // The total is rebuilt from maxOriginalRate on every reply, so repeated
                        // replies never stack charges; that field must be integer text.
                        int amount = Integer.parseInt(listProducts.get(activity.mSelectedBrandPosition).maxOriginalRate);
                        finalAmount = amount + initialAmount;

                        // Example: original 1200, add-ons 50, quantity 10 and envelope 5 with the
                        // private label edited give 1200 + 50 + 50 = 1300.0.
                        if (isPrivateLabelEdited) {
                            float envelope = customPriceResponse.getData().getEnvelope();
                            float envelope_amount = qty * envelope;
                            finalAmount += envelope_amount;
                        }

                        AppUtils.makeLog("FinalAmount", finalAmount + "");

                        listProducts.get(activity.mSelectedBrandPosition).setMaxRate(finalAmount + "");
                        activity.text_product_amount.setText(activity.getResources().getString(R.string.rupee) + " " + listProducts.get(activity.mSelectedBrandPosition).getMaxRate());
                        notifyDataSetChanged();
                    } else if (!TextUtils.isEmpty(customPriceResponse.getMessage())) {
                        AppUtils.showSnackBar(activity, customPriceResponse.getMessage(), 0);
                    }

                } else {
                    AppUtils.makeLog("GetCustomPriceResponse", "onCompletionFailure");
                }

                break;

            default:
                break;
        }
    }

    /**
     * Set when a private-label save asks for something; makes each reply add the envelope charge
     * and lets cancel take it off. Cleared on row change, empty save and cancel.
     */
    private boolean isPrivateLabelEdited = false;

    @Override
    public void onFailure(Object response) {
        // A failed request only closes the progress dialog and logs; popups and amounts stay as
        // they were.
        AppUtils.dismissProgressDialog(activity.mProgressDialog);
        AppUtils.makeLog("GetCustomPriceResponse", response.toString());
    }

    // Rejects typed input that is one of the blocked special characters
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {

        String blockCharacterSet = "~!`@#$%^&*()_+-=,./<>?;:'[{]}|";

        // Dropped only when the whole inserted text occurs within the set: a typed "@" or a pasted
        // "()" is removed, while "a@" is kept. Returning "" replaces the insert with nothing; null
        // keeps it as typed.
        if (source != null && blockCharacterSet.contains(("" + source))) {
            return "";
        }

        return null;
    };

    /**
     * Row views found once per inflated row; the fields are package-visible so the generated
     * binding can assign them.
     */
    public class ViewHolder {
        @BindView(R.id.text_book_quantity)
        TextView text_book_quantity;
        @BindView(R.id.text_book_max_price1)
        TextView text_book_max_price1;
        @BindView(R.id.text_book_max_price2)
        TextView text_book_max_price2;
        @BindView(R.id.rb_product_brand)
        RadioButton rb_product_brand;
        @BindView(R.id.cb_private_label)
        CheckBox cb_private_label;
        @BindView(R.id.cb_total_value)
        CheckBox cb_total_value;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Labels of the most recently opened popup, kept so setTotalValueRupees can fill them when the
     * reply arrives.
     */
    private TextView text_offer_private_total_value,
            text_total_value_blowmark, text_total_value_premium,
            text_total_value_blue400, text_total_value_nightvision,
            text_total_value_hmc;

    /**
     * Writes the reply's prices times the selected row's quantity into popup labels as "(rupee
     * value)"; popupType 0 fills the private-label envelope label, any other value the add-on
     * labels.
     */
    public void setTotalValueRupees(int popupType) {

        try {

            if (mCustomPriceResponse != null) {

                if (popupType == 0) {

                    float envelope = mCustomPriceResponse.getData().getEnvelope();

                    int qty = Integer.parseInt(listProducts.get(activity.mSelectedBrandPosition).getQuantity());

                    // Example: quantity 10 and envelope 5 give the rupee sign followed by "50.0"
                    // in brackets.
                    text_offer_private_total_value.setText("(" + activity.getString(R.string.rupee) + " " + String.valueOf(qty * envelope) + ")");

                } else {

                    int qty = Integer.parseInt(listProducts.get(activity.mSelectedBrandPosition).getQuantity());

                    text_total_value_blowmark.setText("(" + activity.getString(R.string.rupee) + " " + String.valueOf(mCustomPriceResponse.getData().getBlowmark() * qty) + ")");
                    text_total_value_premium.setText("(" + activity.getString(R.string.rupee) + " " + String.valueOf(mCustomPriceResponse.getData().getPremiumBox() * qty) + ")");

                    List<CustomPriceResponse.CoatingUpgradeItem> coatingUpgradeList = mCustomPriceResponse.getData().getCoatingUpgrade();


                    if (coatingUpgradeList != null && coatingUpgradeList.size() > 0) {

                        for (int i = 0; i < coatingUpgradeList.size(); i++) {

                            // Each coating label is found by the same codes onCompletion uses; a
                            // code the reply omits leaves its label unchanged.
                            if (coatingUpgradeList.get(i).getUpgradeCoatingCode().equalsIgnoreCase("G")) {

                                text_total_value_blue400.setText("(" + activity.getString(R.string.rupee) + " " + String.valueOf(coatingUpgradeList.get(i).getRate() * qty) + ")");

                            } else if (coatingUpgradeList.get(i).getUpgradeCoatingCode().equalsIgnoreCase("I")) {

                                text_total_value_nightvision.setText("(" + activity.getString(R.string.rupee) + " " + String.valueOf(coatingUpgradeList.get(i).getRate() * qty) + ")");

                            } else if (coatingUpgradeList.get(i).getUpgradeCoatingCode().equalsIgnoreCase("n")) {

                                text_total_value_hmc.setText("(" + activity.getString(R.string.rupee) + " " + String.valueOf(coatingUpgradeList.get(i).getRate() * qty) + ")");

                            }
                        }
                    }

                }

            }

        } catch (NumberFormatException e) {
            // The quantity is parsed before any label is written, so a non-integer quantity leaves
            // every label untouched and is only printed.
            e.printStackTrace();
        }
    }
}
