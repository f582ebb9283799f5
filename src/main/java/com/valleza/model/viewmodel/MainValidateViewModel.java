/*
 * Checks user input on the login, booking and offer screens, and keeps the offer screen's prices
 * in step with its optional private-label and value-added extras. Validation problems are shown to
 * the user directly through snackbars or toasts, so callers only act on the returned flag. The
 * flag's meaning differs: validateLogin and validateBookOrderQuantity return true for valid input,
 * while both validateAddToCartForBookOrders overloads return true on error. The offer-screen
 * methods read and write OfferOfDayDetailsActivity's public fields directly.
 * changePrivateLabelSectionTotalValue records what it adds so resetPrivateLabelValues can subtract
 * exactly that.
 */
package com.valleza.model.viewmodel;

import android.app.Activity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;

import com.valleza.R;
import com.valleza.model.network.MyCartResponse;
import com.valleza.ui.activity.BookOrderDetailActivity;
import com.valleza.ui.activity.BookOrderDetailActivity_v2;
import com.valleza.ui.activity.OfferOfDayDetailsActivity;
import com.valleza.ui.base.BaseViewModel;
import com.valleza.utils.AppUtils;
import com.valleza.utils.ColoredSnackbar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainValidateViewModel extends BaseViewModel {

    @Inject
    public MainValidateViewModel() {

    }

    /**
     * Stops at the first failing check, so only one message shows. The order is: empty name, then
     * a mobile number shorter than ten characters, then an unticked terms box. A null checkbox
     * skips the terms check. Example: a non-empty name with "98765" fails on length, while ten
     * characters and a ticked box pass. Only the length is checked, so letters are not rejected.
     */
    public boolean validateLogin(Activity activity, String mUserName, String mMobileNumber,
                                 AppCompatCheckBox terms_cb) {
        boolean isValid = true;
        if (TextUtils.isEmpty(mUserName)) {
            ColoredSnackbar.alert(activity, activity.findViewById(android.R.id.content),
                    activity.getString(R.string.invalid_username), true);
            isValid = false;
        } else if (TextUtils.isEmpty(mMobileNumber) || mMobileNumber.length() < 10) { // Min 10 characters are required
            ColoredSnackbar.alert(activity, activity.findViewById(android.R.id.content),
                    activity.getString(R.string.invalid_mobile_number), true);
            isValid = false;
        } else if (terms_cb != null && !terms_cb.isChecked()) {
            ColoredSnackbar.alert(activity, activity.findViewById(android.R.id.content),
                    activity.getString(R.string.tnc_error_msg), true);
            isValid = false;
        }
        return isValid;
    }


    /**
     * Empty text and "0" are rejected with different messages. Any other integer passes, including
     * a negative one such as "-3". Text that is not an integer, such as "2.5", reaches
     * Integer.parseInt and throws NumberFormatException to the caller instead of showing a
     * message.
     */
    public boolean validateBookOrderQuantity(Activity activity, String mCustomQuantity) {
        boolean isValid = true;
        if (TextUtils.isEmpty(mCustomQuantity)) {
            ColoredSnackbar.alert(activity, activity.findViewById(android.R.id.content),
                    activity.getString(R.string.invalid_quantity), true);
            isValid = false;
        } else if (Integer.parseInt(mCustomQuantity) == 0) {
            ColoredSnackbar.alert(activity, activity.findViewById(android.R.id.content),
                    activity.getString(R.string.invalid_quantity_count), true);
            isValid = false;
        }
        return isValid;
    }

    /**
     * Undoes changePrivateLabelSectionTotalValue. It clears the label text, the chosen image and
     * the logo box, then subtracts the stored private-label amounts from both prices. Example: a
     * total of 1100 with tempPrivateAmount 100 becomes 1000, and a min rate of 14.5 with
     * tempPVTMinValueAmount 2.5 becomes 12. Both total labels show the same reduced total.
     */
    public void resetPrivateLabelValues(OfferOfDayDetailsActivity activity) {
        activity.edt_offer_private_text.setText("");
        activity.mImageFile = null;
        activity.text_file_chozen.setText(activity.getString(R.string.no_file_chosen));
        activity.cb_private_label_req_logo.setChecked(false);
        float actualPrice = activity.mProductDetails.getTotalValue();
        actualPrice = actualPrice - activity.tempPrivateAmount;
        activity.mProductDetails.setTotalValue(actualPrice);
        activity.text_offer_total_value.setText(activity.getString(R.string.rupee) + " " + actualPrice);
        activity.text_product_amount.setText(activity.getString(R.string.rupee) + " " + actualPrice);
        // Zeroed after subtracting, as is the per-piece share below, so a second reset does not
        // take the amounts off again.
        activity.tempPrivateAmount = 0;

        /** Calculate Private label value for Check out page **/
        float temp = activity.mProductDetails.getMinRate();
        temp = temp - activity.tempPVTMinValueAmount;
        activity.mProductDetails.setMinRate(temp);
        activity.text_offer_price.setText(activity.getString(R.string.rupee) + " " + temp);
        activity.tempPVTMinValueAmount = 0;

        /** Reset the private label edited flag */
        activity.isPrivateLabelEdited = false;

        /** Hide the Private Label Section */
        AppUtils.playViewAnimation(activity.linear_private_label, false);
        // Visibility is forced to GONE right after the hide animation starts, so the section ends
        // up hidden whatever the animation does.
        activity.linear_private_label.setVisibility(View.GONE);
    }

    /**
     * Unticks all six value-added boxes and clears their six flags. It then takes tempValueAmount
     * off the total and tempMinValueAmount off the min rate, passing both results to
     * setActualPrice.
     */
    public void resetValueAddedValues(OfferOfDayDetailsActivity activity) {

        /** Just to avoid Execution if all value added options are disabled **/
        if (activity.cb_premium_box.isChecked() || activity.cb_blowmark.isChecked() || activity.cb_blue_cut_uv_400.isChecked()
                || activity.cb_night_vision.isChecked() || activity.cb_splusplus.isChecked() || activity.cb_selvet.isChecked()) {
            activity.isPremiumBox = false;
            activity.isBlowmark = false;
            activity.isSelvet = false;
            activity.isBlue400Selected = false;
            activity.isNightVisionSelected = false;
            activity.isHMCSelected = false;

            activity.cb_premium_box.setChecked(false);
            activity.cb_blowmark.setChecked(false);
            activity.cb_selvet.setChecked(false);
            activity.cb_blue_cut_uv_400.setChecked(false);
            activity.cb_night_vision.setChecked(false);
            activity.cb_splusplus.setChecked(false);
            float actualPrice = activity.mProductDetails.getTotalValue();
            actualPrice = actualPrice - activity.tempValueAmount;

            float temp = activity.mProductDetails.getMinRate();
            temp = temp - activity.tempMinValueAmount;
            /** Reset the Total Value */
            activity.setActualPrice(actualPrice, temp);
        }
        // Runs on both paths. When no box was ticked, the prices stay as they were, but this
        // amount is still zeroed and the section still hidden.
        activity.tempValueAmount = 0;
        /** Hide the Value Added Section */
        AppUtils.playViewAnimation(activity.linear_value_added, false);
        activity.linear_value_added.setVisibility(View.GONE);
    }

    /**
     * Nothing changes when mCustomPriceResponse is null. The amounts added are kept in
     * tempPrivateAmount and tempPVTMinValueAmount so that resetPrivateLabelValues can subtract
     * them later.
     */
    public void changePrivateLabelSectionTotalValue(OfferOfDayDetailsActivity activity) {
        /** Custom charges are added for the private label when a custom price is available */
        if (activity.mCustomPriceResponse != null) {
            // Example: an envelope charge of 2.5 and a min quantity of "40" give tempPrivateAmount
            // 100. A total of 500 becomes 600, and a min rate of 12 becomes 14.5.
            float mEnvelopeChargeValue = activity.mCustomPriceResponse.getData().getEnvelope();
            float mTotalValue = activity.mProductDetails.getTotalValue();
            // getMinQty() is text. A non-integer value throws NumberFormatException here, before
            // any field has been changed.
            int mMinQuantity = Integer.parseInt(activity.mProductDetails.getMinQty());
            activity.tempPrivateAmount = mEnvelopeChargeValue * mMinQuantity;

            mTotalValue = mTotalValue + activity.tempPrivateAmount;

            /** Calculate Private label value for Check out page **/
            float temp = activity.mProductDetails.getMinRate();
            temp = temp + mEnvelopeChargeValue;
            /** Cart Values **/
            activity.tempPVTMinValueAmount = mEnvelopeChargeValue;
            activity.setActualPrice(mTotalValue, temp);
        }
    }

    /**
     * @param envelope     amount per unit
     * @param quantity_min minimum quantity
     * @return total amount as text, or an empty string if the quantity is not a number
     */
    public String setTotalValueRupees(int envelope, String quantity_min) {
        try {
            // Example: envelope 15 and quantity "20" give "300". A null or non-numeric quantity
            // throws NumberFormatException, which is caught, so the method returns the empty
            // string. The int product wraps on overflow for very large inputs.
            int minQntyValue = Integer.parseInt(quantity_min);
            return String.valueOf(minQntyValue * envelope);
        } catch (NumberFormatException ex) {
            // Do nothing
        }
        return "";
    }

    public boolean checkIfPrivateLabelEdited(OfferOfDayDetailsActivity activity) {
        boolean mIsPrivateLabelEdited = false;
        // Returns true when the label text is empty, or when text is present but the logo box is
        // unticked. Only text together with a ticked logo box gives false.
        if (TextUtils.isEmpty(activity.edt_offer_private_text.getText().toString())) {
            mIsPrivateLabelEdited = true;
        } else if (!activity.cb_private_label_req_logo.isChecked()) { /** Then Image Section is not visible */
            mIsPrivateLabelEdited = true;
        }

        return mIsPrivateLabelEdited;
    }

    /**
     * Returns true on error, after showing the reason. Checks run in order: no brand selected
     * (-1), then none of the three radio buttons checked, then upload chosen with no file
     * attached.
     */
    public boolean validateAddToCartForBookOrders(BookOrderDetailActivity activity) {
        boolean mIsError = false;
        if (activity.mSelectedBrandPosition == -1) {
            mIsError = true;
            // An empty, non-null brand list gets the out-of-stock message. A null list, or a
            // non-empty one with nothing chosen, gets the empty-products message.
            if (activity.listBrands != null && activity.listBrands.size() == 0)
                AppUtils.showSnackBar(activity, activity.getString(R.string.empty_out_of_stock), 1);
            else
                AppUtils.showSnackBar(activity, activity.getString(R.string.empty_products), 1);

        } else if (!(activity.radio_suggested.isChecked() | activity.radio_request_matrix.isChecked())
                && !(activity.radio_upload.isChecked())) {
            mIsError = true;
            AppUtils.showToast(activity, activity.getString(R.string.invalid_request_martrix_and_upload_matrix)).show();
        } else if (activity.radio_upload.isChecked() && activity.mCustomImageFile == null) {
            mIsError = true;
            AppUtils.showToast(activity, activity.getString(R.string.invalid_request_please_upload_file)).show();
        }

        return mIsError;
    }


    public boolean validateAddToCartForBookOrders(BookOrderDetailActivity_v2 activity) {
        boolean mIsError = false;
        // Same brand check as the overload above. After it, an error needs both the request-matrix
        // box unticked and no custom image file, so either one is enough to pass.
        if (activity.mSelectedBrandPosition == -1) {
            mIsError = true;
            if (activity.listBrands != null && activity.listBrands.size() == 0)
                AppUtils.showSnackBar(activity, activity.getString(R.string.empty_out_of_stock), 1);
            else
                AppUtils.showSnackBar(activity, activity.getString(R.string.empty_products), 1);

        } else if (!(activity.cb_request_matrix.isChecked())
                && activity.mCustomImageFile == null) {
            mIsError = true;
            AppUtils.showSnackBar(activity, activity.getString(R.string.invalid_request_martrix_and_upload_matrix), 1);
        }

        return mIsError;
    }

    /**
     * Keeps, in their original order, the cart items whose getOrder_type() equals orderType. No
     * matches or empty data give an empty list, never null.
     */
    public List<MyCartResponse.DataItem> createCartList(MyCartResponse mResponse, int orderType) {
        List<MyCartResponse.DataItem> listCartOrders = new ArrayList<>();
        for (int i = 0; i < mResponse.getData().size(); i++)
            if (mResponse.getData().get(i).getOrder_type() == orderType)
                listCartOrders.add(mResponse.getData().get(i));

        return listCartOrders;
    }
}
