/*
 * Shows one offer-of-the-day product, lets the user add paid extras and a private label, keeps a
 * running total and per-piece rate, and sends the final choice to the cart. onCreate reads the
 * product JSON from the intent, fills the price views and requests option prices. Ticking an
 * option records it in mValueSelected and a flag and requests prices again, so onCompletion adds
 * that option's price; unticking subtracts it at once using the cached price response.
 * mProductDetails holds the running total and rate in place, while tempValueAmount and
 * tempMinValueAmount track the extras above the starting values. All three service calls report
 * back through onCompletion or onFailure, keyed by service name, and share mProgressDialog.
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.AddCartResponse;
import com.valleza.model.network.CustomPriceResponse;
import com.valleza.model.network.GrabOfferResponse;
import com.valleza.model.network.ValueAddedResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.utils.AppUtils;
import com.valleza.utils.Constants;
import com.valleza.utils.NetworkUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

/**
 * Receives every service result through the APIResponseCallback methods, so one onCompletion
 * switch handles the value-added, custom-price and add-to-cart replies for this screen.
 */
public class OfferOfDayDetailsActivity extends BaseViewModelActivity<MainAPIViewModel> implements APIResponseCallback {
    /**
     * Each of these option flags is set just before a price request when its box is ticked and
     * cleared when it is unticked; onCompletion adds an option's price only while its flag is
     * still true.
     */
    public boolean isBlowmark = false;
    public boolean isPremiumBox = false;
    public boolean isBlue400Selected = false;
    public boolean isNightVisionSelected = false;
    public boolean isHMCSelected = false;
    /**
     * Guards the one call to changePrivateLabelSectionTotalValue per private-label session:
     * typing, ticking the logo box or picking an image calls it only while this is false. It goes
     * back to false only once the label is empty again.
     */
    public boolean isPrivateLabelEdited = false;
    public boolean isSelvet = false;
    /**
     * Built from the PRODUCT_DETAILS extra. Its total value and min rate are overwritten in place
     * as options change, so they hold the running price; getRate and getTotalOriginalValue keep
     * the starting values used as baselines.
     */
    public GrabOfferResponse.DataItem mProductDetails;
    /**
     * Null until an image is picked in onActivityResult. While non-null it counts as private-label
     * content in isPrivateLabelEmpty, and it is sent with the cart request.
     */
    public File mImageFile;
    /**
     * The last successful custom-price reply, null until the first one. Untick handlers skip their
     * subtraction while it is null, and setTotalValueRupees shows nothing until it is set.
     */
    public CustomPriceResponse mCustomPriceResponse;
    @BindView(R.id.linear_value_added)
    public LinearLayout linear_value_added;
    @BindView(R.id.linear_private_label)
    public LinearLayout linear_private_label;
    @BindView(R.id.cb_private_label)
    public CheckBox cb_private_label;
    @BindView(R.id.cb_private_label_req_logo)
    public CheckBox cb_private_label_req_logo;
    @BindView(R.id.cb_blowmark)
    public CheckBox cb_blowmark;
    @BindView(R.id.cb_premium_box)
    public CheckBox cb_premium_box;
    @BindView(R.id.cb_blue_cut_uv_400)
    public CheckBox cb_blue_cut_uv_400;
    @BindView(R.id.cb_night_vision)
    public CheckBox cb_night_vision;
    @BindView(R.id.cb_splusplus)
    public CheckBox cb_splusplus;
    @BindView(R.id.text_offer_total_value)
    public TextView text_offer_total_value;
    @BindView(R.id.text_product_amount)
    public TextView text_product_amount;
    @BindView(R.id.button_attach_icon)
    Button button_attach_icon;
    @BindView(R.id.text_offer_private_total_value)
    TextView text_offer_private_total_value;
    @BindView(R.id.edt_offer_private_text)
    public EditText edt_offer_private_text;
    @BindView(R.id.cb_total_value)
    public CheckBox cb_total_value;
    @BindView(R.id.text_file_chozen)
    public TextView text_file_chozen;
    @BindView(R.id.text_offer_price)
    public TextView text_offer_price;
    @BindView(R.id.text_total_value_blowmark)
    public TextView text_total_value_blowmark;
    @BindView(R.id.text_total_value_premium)
    public TextView text_total_value_premium;
    @BindView(R.id.text_total_value_blue400)
    public TextView text_total_value_blue400;
    @BindView(R.id.text_total_value_nightvision)
    public TextView text_total_value_nightvision;
    @BindView(R.id.text_total_value_hmc)
    public TextView text_total_value_hmc;
    @BindView(R.id.cb_selvet)
    public CheckBox cb_selvet;
    @BindView(R.id.text_total_value_selvet)
    public TextView text_total_value_selvet;
    @BindView(R.id.linear_selvet)
    LinearLayout linear_selvet;
    @BindView(R.id.linear_value_customize)
    LinearLayout linear_value_customize;
    @BindView(R.id.linear_value_coating_upgrade)
    LinearLayout linear_value_coating_upgrade;
    @BindView(R.id.text_offer_lens_description)
    TextView text_offer_lens_description;
    @BindView(R.id.text_offer_coating_description)
    TextView text_offer_coating_description;
    @BindView(R.id.text_offer_quantity)
    TextView text_offer_quantity;
    @BindView(R.id.cb_request_matrix)
    CheckBox cb_request_matrix;
    @BindView(R.id.scroll_offer_day)
    ScrollView scroll_offer_day;
    @BindView(R.id.btn_view_matrix)
    Button btn_view;
    @BindView(R.id.image_next)
    ImageView image_next;
    /**
     * Cached by showValueAddedDetails, so ticking cb_total_value a second time reuses it instead
     * of repeating the request.
     */
    ValueAddedResponse valueAddedResponse;
    /**
     * Each service call replaces this with a new dialog, and onCompletion and onFailure dismiss
     * whichever one it holds at that moment.
     */
    ProgressDialog mProgressDialog;
    /**
     * Subtracted from the running total when the private label becomes empty, then reset to zero.
     * Nothing in this class raises it; it is a public field that other code may set.
     */
    public float tempPrivateAmount = 0f;
    public float tempValueAmount = 0f; // this is extra addition of price in total value of product
    /**
     * The private-label share of the per-piece rate. It is left out when tempMinValueAmount is
     * recomputed and is reset to zero with tempPrivateAmount.
     */
    public float tempPVTMinValueAmount = 0f;
    /**
     * Recomputed after each price addition as the current rate minus getRate minus
     * tempPVTMinValueAmount, and lowered by an option's price when that option is unticked.
     */
    public float tempMinValueAmount = 0f; // this is extra addition of price in price per pc
    /**
     * Code of the last ticked option: 0 premium box, 1 blowmark, 2 coating G, 3 coating I, 4
     * coating n, 5 selvet. At -1, before any tick, onCompletion only refreshes the per-piece
     * labels and adds nothing.
     */
    public float mValueSelected = -1f;

    /**
     * @return the viewModel for this Activity.
     */
    @Override
    public MainAPIViewModel getViewModel() {
        // Built lazily: the Dagger component is created and injected only on the first call while
        // viewModel is null, and later calls return the same instance.
        if (viewModel == null) {
            DaggerActivityInjectorComponent.builder().networkServiceComponent(MainApplication.getNetworkServiceComponent())
                    .build().inject(this);
        }
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so anything the base class reads from them
        // during its own onCreate is already in place.
        mSectionType = "SECTION";
        childView = getLayoutInflater().inflate(R.layout.activity_offer_of_day_details, null, false);
        super.onCreate(savedInstanceState);
        AppUtils.checkDangerousPermission(this);

        /*
          Method to parse Intent data
         */
        parseIntent();

        /*
          Method to initialise views with product details
         */
        initialiseParams();

        /*
          Method to call Services
         */
        callGetCustomPriceService();

        /*
            Text changed listener to handle price changes when data changes in private text field
         */
        edt_offer_private_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The first change while the label is not flagged calls the view model once and
                // sets the flag. Later changes only check whether text, image and logo are now all
                // empty; if so, the private-label charge is taken off and the flag is cleared so
                // the next edit starts a new session.
                if (!isPrivateLabelEdited) {
                    isPrivateLabelEdited = true;
                    getViewModel().changePrivateLabelSectionTotalValue(OfferOfDayDetailsActivity.this);
                } else {
                    if (isPrivateLabelEmpty()) {
                        // The total loses tempPrivateAmount and the rate loses one envelope price.
                        // For example, total 5300, tempPrivateAmount 300, rate 53 and envelope 3
                        // give a total of 5000 and a rate of 50.
                        float initialAmount = mCustomPriceResponse.getData().getEnvelope();
                        float finalAmount = mProductDetails.getTotalValue() - tempPrivateAmount;
                        float finalMinAmount = mProductDetails.getMinRate() - initialAmount;
                        setActualPrice(finalAmount, finalMinAmount);
                        tempPrivateAmount = 0;
                        tempPVTMinValueAmount = 0;
                        isPrivateLabelEdited = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /*
            Private label default req logo code
         */
        cb_private_label_req_logo.setOnClickListener(view -> {
            // Ticking the logo request counts as private-label content, just like typing.
            // Unticking reverts the charge only when the text and the image are also empty, so the
            // charge stays while either of them is present.
            if (cb_private_label_req_logo.isChecked()) {
                if (!isPrivateLabelEdited) {
                    getViewModel().changePrivateLabelSectionTotalValue(OfferOfDayDetailsActivity.this);
                    isPrivateLabelEdited = true;
                }
            } else {
                if (isPrivateLabelEmpty()) {
                    float initialAmount = mCustomPriceResponse.getData().getEnvelope();
                    float finalAmount = mProductDetails.getTotalValue() - tempPrivateAmount;
                    float finalMinAmount = mProductDetails.getMinRate() - initialAmount;
                    setActualPrice(finalAmount, finalMinAmount);
                    tempPrivateAmount = 0;
                    tempPVTMinValueAmount = 0;
                    isPrivateLabelEdited = false;
                }
            }
        });
    }

    /**
     * True only when the text is empty, no image is chosen and the logo box is unticked; any one
     * of them present keeps the private-label charge in place.
     */
    private boolean isPrivateLabelEmpty() {
        return (edt_offer_private_text.getText().toString().isEmpty() && mImageFile == null && !cb_private_label_req_logo.isChecked());
    }

    /**
     * Both extras are optional. Without PRODUCT_DETAILS, mProductDetails stays null and
     * initialiseParams skips filling the views.
     */
    private void parseIntent() {
        Intent mIntent = getIntent();
        if (mIntent.hasExtra("PRODUCT_NAME")) {
            String mProductName = mIntent.getStringExtra("PRODUCT_NAME");
            text_toolbar_title.setText(mProductName);
        }
        if (mIntent.hasExtra("PRODUCT_DETAILS")) {
            String mDetails = mIntent.getStringExtra("PRODUCT_DETAILS");
            mProductDetails = new Gson().fromJson(mDetails, GrabOfferResponse.DataItem.class);
            // Seeds the running per-piece rate from the offer rate string; Float.parseFloat throws
            // NumberFormatException if the rate is not numeric.
            mProductDetails.setMinRate(Float.parseFloat(mProductDetails.getRate()));
        }
    }

    /**
     * Shows the starting description, quantity, per-piece rate and total. It does nothing when no
     * product was parsed.
     */
    private void initialiseParams() {
        if (mProductDetails != null) {
            text_offer_lens_description.setText(mProductDetails.getDescription());
            text_offer_coating_description.setText(mProductDetails.getCoatingDesc());
            text_offer_quantity.setText(mProductDetails.getMinQty());
            text_offer_price.setText(getString(R.string.rupee) + " " + mProductDetails.getRate());
            text_offer_total_value.setText(getString(R.string.rupee) + " " + mProductDetails.getTotalValue());
            text_product_amount.setText(getString(R.string.rupee) + " " + mProductDetails.getTotalValue());
            // Snapshot of the starting total. onCompletion and showValueAddedDetails parse it back
            // as the baseline for tempValueAmount, so it must be taken before any option price is
            // added.
            mProductDetails.setTotalOriginalValue(mProductDetails.getTotalValue());
        }
    }

    /**
     * ButterKnife routes clicks on the listed views here. A CheckBox toggles its state before the
     * click listener runs, so isChecked already gives the new state.
     */
    @OnClick({R.id.btn_view_matrix, R.id.cb_blowmark, R.id.cb_premium_box, R.id.cb_blue_cut_uv_400,
            R.id.cb_night_vision, R.id.cb_splusplus, R.id.cb_selvet, R.id.cb_private_label, R.id.cb_total_value})
    public void onClickChangeListener(View view) {
        switch (view.getId()) {
            // Opens the matrix page for this product's lens and coating codes, always with
            // quantity "0" and order type "offer".
            case R.id.btn_view_matrix:
                Intent matrixIntent = new Intent(this, WebViewMatrixActivity.class);
                matrixIntent.putExtra("lens_code", mProductDetails.getLensCode());
                matrixIntent.putExtra("coating_code", mProductDetails.getCoatingCode());
                matrixIntent.putExtra("quantity", "0");
                matrixIntent.putExtra("order_type", "offer");
                matrixIntent.putExtra("matrix", mProductDetails.getMatrix());
                startActivity(matrixIntent);
                break;
            case R.id.cb_blowmark:
                // Ticking adds no price here: it records the option and flag and requests fresh
                // prices, and onCompletion adds the price. Unticking subtracts minQty times the
                // cached price from the total, and the price once from the rate, mirroring the
                // addition. For example, total 5200, minQty 100, blowmark 2 and rate 52 give 5000
                // and 50.
                if (cb_blowmark.isChecked()) {
                    mValueSelected = 1f;
                    isBlowmark = true;
                    callGetCustomPriceService();
                } else {
                    // With no price reply yet, nothing was added for this option, so only the flag
                    // is cleared.
                    if (mCustomPriceResponse != null) {
                        float initialAmount = mCustomPriceResponse.getData().getBlowmark();
                        float finalAmount = mProductDetails.getTotalValue() - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                        tempValueAmount = tempValueAmount - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                        float finalMinAmount = mProductDetails.getMinRate() - initialAmount;
                        tempMinValueAmount = tempMinValueAmount - initialAmount;
                        setActualPrice(finalAmount, finalMinAmount);
                    }
                    isBlowmark = false;
                }
                break;
            case R.id.cb_premium_box:
                if (cb_premium_box.isChecked()) {
                    mValueSelected = 0f;
                    isPremiumBox = true;
                    callGetCustomPriceService();
                } else {
                    if (mCustomPriceResponse != null) {
                        float initialAmount = mCustomPriceResponse.getData().getPremiumBox();
                        // minQty is parsed as an int here, so it must be a whole number; the
                        // tracker line below parses the same string as a float.
                        float finalAmount = mProductDetails.getTotalValue() - (Integer.parseInt(mProductDetails.getMinQty()) * initialAmount);
                        tempValueAmount = tempValueAmount - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                        float finalMinAmount = mProductDetails.getMinRate() - initialAmount;
                        tempMinValueAmount = tempMinValueAmount - initialAmount;
                        setActualPrice(finalAmount, finalMinAmount);
                    }
                    isPremiumBox = false;
                }
                break;
            case R.id.cb_blue_cut_uv_400:
                if (cb_blue_cut_uv_400.isChecked()) {
                    mValueSelected = 2f;
                    isBlue400Selected = true;
                    callGetCustomPriceService();
                } else {
                    if (mCustomPriceResponse != null) {
                        // The upgrade entry is found by its coating code, case-insensitively, and
                        // only the first match is subtracted. If the list has no G entry, the
                        // total and rate stay as they are.
                        List<CustomPriceResponse.CoatingUpgradeItem> items = mCustomPriceResponse.getData().getCoatingUpgrade();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getUpgradeCoatingCode().equalsIgnoreCase("G")) {
                                float initialAmount = mCustomPriceResponse.getData().getCoatingUpgrade().get(i).getRate();
                                float finalAmount = mProductDetails.getTotalValue() - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                                tempValueAmount = tempValueAmount - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                                float finalMinAmount = mProductDetails.getMinRate() - initialAmount;
                                tempMinValueAmount = tempMinValueAmount - initialAmount;
                                setActualPrice(finalAmount, finalMinAmount);
                                break;
                            }
                        }
                    }
                    isBlue400Selected = false;
                }
                break;
            case R.id.cb_night_vision:
                if (cb_night_vision.isChecked()) {
                    mValueSelected = 3f;
                    isNightVisionSelected = true;
                    callGetCustomPriceService();
                } else {
                    if (mCustomPriceResponse != null) {
                        List<CustomPriceResponse.CoatingUpgradeItem> items = mCustomPriceResponse.getData().getCoatingUpgrade();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getUpgradeCoatingCode().equalsIgnoreCase("I")) {
                                float initialAmount = mCustomPriceResponse.getData().getCoatingUpgrade().get(i).getRate();
                                float finalAmount = mProductDetails.getTotalValue() - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                                tempValueAmount = tempValueAmount - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                                float finalMinAmount = mProductDetails.getMinRate() - initialAmount;
                                tempMinValueAmount = tempMinValueAmount - initialAmount;
                                setActualPrice(finalAmount, finalMinAmount);
                                break;
                            }
                        }
                    }
                    isNightVisionSelected = false;
                }
                break;
            case R.id.cb_splusplus:
                if (cb_splusplus.isChecked()) {
                    mValueSelected = 4f;
                    isHMCSelected = true;
                    callGetCustomPriceService();
                } else {
                    if (mCustomPriceResponse != null) {
                        List<CustomPriceResponse.CoatingUpgradeItem> items = mCustomPriceResponse.getData().getCoatingUpgrade();
                        for (int i = 0; i < items.size(); i++) {
                            // equalsIgnoreCase means an entry coded "N" also matches here.
                            if (items.get(i).getUpgradeCoatingCode().equalsIgnoreCase("n")) {
                                float initialAmount = mCustomPriceResponse.getData().getCoatingUpgrade().get(i).getRate();
                                float finalAmount = mProductDetails.getTotalValue() - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                                tempValueAmount = tempValueAmount - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                                float finalMinAmount = mProductDetails.getMinRate() - initialAmount;
                                tempMinValueAmount = tempMinValueAmount - initialAmount;
                                setActualPrice(finalAmount, finalMinAmount);
                                break;
                            }
                        }
                    }
                    isHMCSelected = false;
                }
                break;
            case R.id.cb_selvet:
                if (cb_selvet.isChecked()) {
                    mValueSelected = 5f;
                    isSelvet = true;
                    callGetCustomPriceService();
                } else {
                    if (mCustomPriceResponse != null) {
                        float initialAmount = mCustomPriceResponse.getData().getSelvetcard();
                        float finalAmount = mProductDetails.getTotalValue() - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                        tempValueAmount = tempValueAmount - (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                        float finalMinAmount = mProductDetails.getMinRate() - initialAmount;
                        tempMinValueAmount = tempMinValueAmount - initialAmount;
                        setActualPrice(finalAmount, finalMinAmount);
                    }
                    isSelvet = false;
                }
                break;
            case R.id.cb_private_label:
                // Ticking reveals the private-label section. It then fetches prices if none are
                // cached, or fills the per-piece labels from the cached reply. Unticking hands the
                // reset to the view model.
                if (cb_private_label.isChecked()) {
                    AppUtils.playViewAnimation(linear_private_label, true);
                    linear_private_label.setVisibility(View.VISIBLE);
                    if (mCustomPriceResponse == null) {
                        callGetCustomPriceService();
                    } else {
                        setTotalValueRupees();
                    }
                } else {
                    getViewModel().resetPrivateLabelValues(this);
                }
                break;
            case R.id.cb_total_value:
                // The first tick fetches value-added data; later ticks redraw from the cached
                // reply without another request.
                if (cb_total_value.isChecked()) {
                    if (valueAddedResponse == null) {
                        callGetValueAddedService();
                    } else {
                        showValueAddedDetails(valueAddedResponse);
                    }
                } else {
                    getViewModel().resetValueAddedValues(this);
                }
                break;
        }
    }

    /**
     * Writes the new total and rate into mProductDetails and into all three price views. It leaves
     * the temp trackers alone, so callers adjust those themselves.
     */
    public void setActualPrice(float finalAmount, float finalMinAmount) {
        mProductDetails.setTotalValue(finalAmount);
        text_offer_total_value.setText(getString(R.string.rupee) + " " + finalAmount);
        text_product_amount.setText(getString(R.string.rupee) + " " + finalAmount);
        mProductDetails.setMinRate(finalMinAmount);
        text_offer_price.setText(getString(R.string.rupee) + " " + finalMinAmount);
    }

    /**
     * The attach button opens the gallery only after the permission check returns true; the next
     * arrow submits the current selection to the cart.
     */
    @OnClick({R.id.button_attach_icon, R.id.image_next})
    public void onNextClick(View view) {
        switch (view.getId()) {
            case R.id.button_attach_icon:
                if (AppUtils.checkDangerousPermission(this)) {
                    openGallery(0);
                }
                break;
            case R.id.image_next:
                callAddToCartService();
                break;
        }
    }

    /*
      Callback listener for opening gallery and get user's image
   */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and is ignored, so any earlier
        // image stays chosen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only PHOTO_REQUEST_CODE is handled, and a null path leaves the current image
                // unchanged.
                case PHOTO_REQUEST_CODE:

                    // Any exception while reading the picked image is only printed, leaving the
                    // previous image and private-label state unchanged.
                    try {
                        Uri selectedImage = data.getData();
                        String path = AppUtils.getPath(this, selectedImage);
                        if (path != null) {
                            // Picking an image counts as private-label content, so the first pick
                            // in a session makes the same one-time view model call as typing.
                            if (!isPrivateLabelEdited) {
                                getViewModel().changePrivateLabelSectionTotalValue(OfferOfDayDetailsActivity.this);
                                isPrivateLabelEdited = true;
                            }
                            mImageFile = new File(path);
                            // Keeps the text after the last '/'; for "/storage/pic.jpg" that is
                            // "pic.jpg". With no '/', lastIndexOf gives -1, so the whole path is
                            // shown.
                            String filename = path.substring(path.lastIndexOf("/") + 1);
                            AppUtils.makeLog("FilePath", path);
                            text_file_chozen.setText(filename);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Caches the reply, reveals the section and shows each option only when the reply offers it.
     * It then adds the blowmark automatically for a SWISS lens and hides the groups that have
     * nothing to offer. The coating-J rules run last, so they override the enable states set here.
     */
    private void showValueAddedDetails(ValueAddedResponse response) {
        valueAddedResponse = response;
        AppUtils.playViewAnimation(linear_value_added, true);
        linear_value_added.setVisibility(View.VISIBLE);
        if(response.getData().getBlowmark() == 1){
            cb_blowmark.setVisibility(View.VISIBLE);
        }else {
            cb_blowmark.setVisibility(View.GONE);
        }

        if(response.getData().getSelvetcard() == 1){
            cb_selvet.setVisibility(View.VISIBLE);
        }else {
            cb_selvet.setVisibility(View.GONE);
        }


        // For a SWISS description the blowmark is shown, ticked and locked, and its price is added
        // at once from mCustomPriceResponse without a new request. This reads mCustomPriceResponse
        // directly, so a price reply must have arrived before this branch runs.
        if (mProductDetails.getDescription().equalsIgnoreCase("SWISS")) {
            cb_blowmark.setVisibility(View.VISIBLE);
            cb_blowmark.setChecked(true);
            cb_blowmark.setEnabled(false);
            float initialAmount = mCustomPriceResponse.getData().getBlowmark();
            float finalAmount = mProductDetails.getTotalValue() + (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
            if (isPrivateLabelEdited) {
                // The extras above the starting total, leaving out envelope cost for every piece
                // while a private label is active. For example, a starting total of 5000, a new
                // total of 5500, minQty 100 and envelope 3 give 5500 - 5000 - 300 = 200.
                tempValueAmount = finalAmount - (Float.parseFloat(mProductDetails.getTotalOriginalValue())) - (Float.parseFloat(mProductDetails.getMinQty()) * mCustomPriceResponse.getData().getEnvelope());
            } else {
                tempValueAmount = finalAmount - (Float.parseFloat(mProductDetails.getTotalOriginalValue()));
            }
            AppUtils.makeLog("FinalAmount", finalAmount + "");

            mProductDetails.setTotalValue(finalAmount);
            text_offer_total_value.setText(getString(R.string.rupee) + " " + finalAmount);
            text_product_amount.setText(getString(R.string.rupee) + " " + finalAmount);

            float finalMinAmount = mProductDetails.getMinRate() + (initialAmount);
            // The rate gain over the offer rate, minus the private-label share. For example, rate
            // 50, new rate 55 and tempPVTMinValueAmount 3 give 2.
            tempMinValueAmount = finalMinAmount - Float.parseFloat(mProductDetails.getRate()) - tempPVTMinValueAmount;
            mProductDetails.setMinRate(finalMinAmount);
            text_offer_price.setText(getString(R.string.rupee) + " " + finalMinAmount);
        }else{
            cb_blowmark.setEnabled(true);
        }

        // Only the premium box decides whether the customize group is shown; it is hidden whenever
        // the reply does not offer a premium box.
        boolean isHide = true;
        if (response.getData().getPremiumbox() == 1) {
            isHide = false;
            cb_premium_box.setVisibility(View.VISIBLE);
        } else {
            cb_premium_box.setVisibility(View.GONE);
        }
        if (isHide) {
            linear_value_customize.setVisibility(View.GONE);
        } else {
            linear_value_customize.setVisibility(View.VISIBLE);
        }
        if (response.getData().getCoatingUpgrade() != null) {
            List<ValueAddedResponse.CoatingUpgradeItem> data = response.getData().getCoatingUpgrade();
            if (data != null && data.size() > 0) {
                cb_blue_cut_uv_400.setVisibility(View.GONE);
                cb_night_vision.setVisibility(View.GONE);
                cb_splusplus.setVisibility(View.GONE);

                linear_value_coating_upgrade.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getCoatingCode().equals("G")) {
                        cb_blue_cut_uv_400.setVisibility(View.VISIBLE);
                    } else if (data.get(i).getCoatingCode().equals("I")) {
                        cb_night_vision.setVisibility(View.VISIBLE);
                    } else {
                        cb_splusplus.setVisibility(View.VISIBLE);
                    }
                }
                // The half-second delay lets the newly shown section lay out before the scroll to
                // the bottom, so it lands in view.
                new Handler().postDelayed(() -> {
                    scroll_offer_day.fullScroll(View.FOCUS_DOWN);
                }, 500);


            } else if (linear_value_customize.getVisibility() == View.GONE) {
                linear_value_added.setVisibility(View.GONE);
                // The toast appears only when the reply carried an empty coating list, not when
                // the list was null.
                AppUtils.showToast(this, getString(R.string.empty_value_additions_offer_of_day)).show();
            } else {
                linear_value_coating_upgrade.setVisibility(View.GONE);
            }
        } else if (linear_value_customize.getVisibility() == View.GONE) {
            linear_value_added.setVisibility(View.GONE);
        } else {
            linear_value_coating_upgrade.setVisibility(View.GONE);
        }

       // Run last so that its enable and disable states win over those set above.
       showOnlyPremiumForCoatingCodeJ(mProductDetails.getCoatingCode());
    }

    /*
       Method to call GetValueAdded Service
    */
    public void callGetValueAddedService() {
        // Without a connection only a snackbar is shown and no dialog is opened. Otherwise the
        // reply arrives in onCompletion under "Product/getValueAdded".
        if (NetworkUtils.isConnectingToInternet(this)) {
            mProgressDialog = AppUtils.showProgressDialog(this);
            getViewModel().callGetValueAddedService(this, this, mProductDetails.getOfferLevel());
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }
    }

    /*
        Method to call AddToCart Service
    */
    public void callAddToCartService() {
        // Each option is sent as "1" when ticked and "0" when not, read from the checkboxes at the
        // moment of submit rather than from the option flags.
        if (NetworkUtils.isConnectingToInternet(this)) {
            mProgressDialog = AppUtils.showForcedProgressDialog(this);
            String custom_envolop_req_logo;
            if (cb_private_label_req_logo.isChecked()) {
                custom_envolop_req_logo = "1";
            } else {
                custom_envolop_req_logo = "0";
            }
            String mBlowmark;
            if (cb_blowmark.isChecked()) {
                mBlowmark = "1";
            } else {
                mBlowmark = "0";
            }

            String mSelvet;
            if (cb_selvet.isChecked()) {
                mSelvet = "1";
            } else {
                mSelvet = "0";
            }

            String mPremiumBox;
            if (cb_premium_box.isChecked()) {
                mPremiumBox = "1";
            } else {
                mPremiumBox = "0";
            }

            String mCoatingUpgrade = "";
            if (cb_blue_cut_uv_400.isChecked()) {
                mCoatingUpgrade = "G";
            }
            if (cb_night_vision.isChecked()) {
                mCoatingUpgrade = mCoatingUpgrade + "~I";
            }
            if (cb_splusplus.isChecked()) {
                mCoatingUpgrade = mCoatingUpgrade + "~n";
            }

            String mRequestMatrix = "0";
            if (cb_request_matrix.isChecked()) {
                mRequestMatrix = "1";
            }
            // From this screen the second file, the two -1 values and the false flag are always
            // passed unchanged.
            File customFile = null;
            getViewModel().callAddToCartService(this, this, "offer", "",
                    mProductDetails.getOfferLevel(), mProductDetails.getMinQty(), mProductDetails.getCoatingCode(), mProductDetails.getLensCode(),
                    mProductDetails.getSchemeCode(), edt_offer_private_text.getText().toString(), custom_envolop_req_logo,
                    mImageFile, customFile,
                    mBlowmark, mPremiumBox, mCoatingUpgrade, mRequestMatrix,-1,-1,mProductDetails.getOfferScore(),mProductDetails.getOfferRankQuality(),mProductDetails.getOfferRankMatrix(),false,mSelvet);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }
    }

    /*
       Method to get custom price
    */
    public void callGetCustomPriceService() {
        // All three extras are always requested as "1", so one reply carries every option price.
        // It runs once from onCreate and again on each option tick.
        if (NetworkUtils.isConnectingToInternet(this)) {
            mProgressDialog = AppUtils.showProgressDialog(this);
            String blow_mark = "1";
            String premium_box = "1";
            String selvetCard = "1";
            getViewModel().callGetCustomPriceService(this, this, mProductDetails.getOfferLevel(), mProductDetails.getLensCode(), "", blow_mark, premium_box, selvetCard);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }
    }

    /*
       Method to handle Service response
    */
    @Override
    public void onCompletion(Object response, String serviceName) {
        // The dialog is dismissed first for every reply, and a service name not listed below falls
        // through the switch untouched.
        AppUtils.dismissProgressDialog(mProgressDialog);
        switch (serviceName) {
            case "Product/getValueAdded":
                // This local shadows the field; the field itself is set inside
                // showValueAddedDetails.
                ValueAddedResponse valueAddedResponse = (ValueAddedResponse) response;
                if (valueAddedResponse != null) {
                    // Only status 1 counts as success; any other status hides the section and
                    // shows the server message, if there is one.
                    if (valueAddedResponse.getStatus() == 1) {
                        showValueAddedDetails(valueAddedResponse);
                    } else {
                        linear_value_added.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(valueAddedResponse.getMessage())) {
                            AppUtils.showSnackBar(this, valueAddedResponse.getMessage(), 0);
                        }
                    }
                } else {
                    AppUtils.makeLog("GetValueAddedResponse", "onCompletionFailure");
                    AppUtils.playViewAnimation(linear_value_added, false);
                    linear_value_added.setVisibility(View.GONE);
                }
                break;
            case "Cart/addToCart":
                AddCartResponse addCartResponse = (AddCartResponse) response;
                if (addCartResponse != null) {
                    if (addCartResponse.getStatus() == 1) {
                        if (!TextUtils.isEmpty(addCartResponse.getMessage())) {
                            AppUtils.showSnackBar(this, addCartResponse.getMessage(), 1);
                        }
                        // The badge is bumped locally. Text that does not parse counts as 0, and
                        // the float result shows as, for example, "3.0" after "2".
                        float initialCount = 0f;
                        try {
                            initialCount = Float.parseFloat(text_cart_count.getText().toString());
                        } catch (NumberFormatException e) {

                        }
                        text_cart_count.setText(String.valueOf(initialCount + 1));

                        // After Constants.VIEW_DELAY, the home page starts with the task cleared
                        // and this screen finishes, so Back cannot return here.
                        new Handler().postDelayed(() -> {
                            Intent mIntent = new Intent(OfferOfDayDetailsActivity.this, HomePageActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        }, Constants.VIEW_DELAY);
                    } else {
                        if (!TextUtils.isEmpty(addCartResponse.getMessage())) {
                            AppUtils.showSnackBar(this, addCartResponse.getMessage(), 0);
                        }
                    }
                } else {
                    AppUtils.makeLog("AddToCartResponse", "onCompletionFailure");
                }
                break;
            case "Product/getCustomPrice":
                CustomPriceResponse customPriceResponse = (CustomPriceResponse) response;
                if (customPriceResponse != null) {
                    // Success needs status 1 and non-null data. The reply is stored before
                    // setTotalValueRupees runs, because that method reads the field.
                    if (customPriceResponse.getStatus() == 1 && customPriceResponse.getData() != null) {
                        mCustomPriceResponse = customPriceResponse;
                        setTotalValueRupees();
                        float initialAmount = 0f;
                        List<CustomPriceResponse.CoatingUpgradeItem> coatingUpgrade = customPriceResponse.getData().getCoatingUpgrade();
                        // mValueSelected is cast to int, so -1 matches no case and initialAmount
                        // stays 0.
                        switch ((int) mValueSelected) {
                            case 0:
                                // Like the coatings below, only while the option is still ticked.
                                if (isPremiumBox)
                                    initialAmount = initialAmount + customPriceResponse.getData().getPremiumBox();
                                break;
                            case 1:
                                if (isBlowmark)
                                    initialAmount = initialAmount + customPriceResponse.getData().getBlowmark();
                                break;
                            case 2:
                                // Adds the rate of every G entry in the list; the untick path
                                // stops at the first match.
                                if (coatingUpgrade != null) {
                                    if (coatingUpgrade.size() > 0) {
                                        for (int i = 0; i < coatingUpgrade.size(); i++) {
                                            if (isBlue400Selected) {
                                                if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("G")) {
                                                    initialAmount = initialAmount + coatingUpgrade.get(i).getRate();
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if (coatingUpgrade != null) {
                                    if (coatingUpgrade.size() > 0) {
                                        for (int i = 0; i < coatingUpgrade.size(); i++) {
                                            if (isNightVisionSelected) {
                                                if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("I")) {
                                                    initialAmount = initialAmount + coatingUpgrade.get(i).getRate();
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            case 4:
                                if (coatingUpgrade != null) {
                                    if (coatingUpgrade.size() > 0) {
                                        for (int i = 0; i < coatingUpgrade.size(); i++) {
                                            if (isHMCSelected) {
                                                if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("n")) {
                                                    initialAmount = initialAmount + coatingUpgrade.get(i).getRate();
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            case 5:
                                if (isSelvet)
                                    initialAmount = initialAmount + customPriceResponse.getData().getSelvetcard();
                                break;
                        }
                        if (mValueSelected != -1) {
                            AppUtils.makeLog("InitialAmount", initialAmount + "");
                            // The selected option's per-piece price is added to the running total
                            // as minQty times that price, and to the per-piece rate once. For
                            // example, with total 5000, minQty 100, rate 50 and blowmark 2, the
                            // total becomes 5200 and the rate 52. mValueSelected is not reset
                            // here, so any later price response re-applies the last selected
                            // option's price while that option is still ticked.
                            float finalAmount = mProductDetails.getTotalValue() + (Float.parseFloat(mProductDetails.getMinQty()) * initialAmount);
                            // While a private label is active, envelope cost for all pieces is
                            // left out of tempValueAmount, as in showValueAddedDetails.
                            if (isPrivateLabelEdited) {
                                tempValueAmount = finalAmount - (Float.parseFloat(mProductDetails.getTotalOriginalValue())) - (Float.parseFloat(mProductDetails.getMinQty()) * mCustomPriceResponse.getData().getEnvelope());
                            } else {
                                tempValueAmount = finalAmount - (Float.parseFloat(mProductDetails.getTotalOriginalValue()));
                            }
                            AppUtils.makeLog("FinalAmount", finalAmount + "");

                            mProductDetails.setTotalValue(finalAmount);
                            text_offer_total_value.setText(getString(R.string.rupee) + " " + finalAmount);
                            text_product_amount.setText(getString(R.string.rupee) + " " + finalAmount);

                            float finalMinAmount = mProductDetails.getMinRate() + (initialAmount);
                            // Recomputed from scratch against the offer rate rather than adjusted
                            // step by step, so earlier drift in this tracker is dropped.
                            tempMinValueAmount = finalMinAmount - Float.parseFloat(mProductDetails.getRate()) - tempPVTMinValueAmount;
                            mProductDetails.setMinRate(finalMinAmount);
                            text_offer_price.setText(getString(R.string.rupee) + " " + finalMinAmount);
                        }
                    } else {
                        // A failed or empty reply leaves the cached prices and running total
                        // untouched, and a message is shown only if one came back.
                        if (!TextUtils.isEmpty(customPriceResponse.getMessage())) {
                            AppUtils.showSnackBar(this, customPriceResponse.getMessage(), 0);
                        }
                    }
                } else {
                    AppUtils.makeLog("GetCustomPriceResponse", "onCompletionFailure");
                }
                break;
        }
    }

    /*
       Method to show Failure reason
   */
    @Override
    public void onFailure(Object response) {
        // No price state changes here: a ticked option keeps its flag, and its price is added only
        // if a later price reply arrives while it is still ticked.
        AppUtils.dismissProgressDialog(mProgressDialog);
        AppUtils.makeLog("Product List Response", response.toString());
    }

    /**
     * Fills the per-piece price label beside each option. quantity is fixed at 1, so a blowmark
     * price of 2 shows as 2.0 between the rupee and per-piece strings. Coating labels are filled
     * only for codes present in the reply.
     */
    public void setTotalValueRupees() {
        try {
            if (mCustomPriceResponse != null) {
                float initialEnvelopeAmount = mCustomPriceResponse.getData().getEnvelope();
                float quantity = 1f;
                text_offer_private_total_value.setText("(" + getString(R.string.rupee) + " " + initialEnvelopeAmount + " " + getString(R.string.per_piece) + ")");
                text_total_value_blowmark.setText("(" + getString(R.string.rupee) + " " + (mCustomPriceResponse.getData().getBlowmark() * quantity) + " " + getString(R.string.per_piece) + ")");
                text_total_value_premium.setText("(" + getString(R.string.rupee) + " " + (mCustomPriceResponse.getData().getPremiumBox() * quantity) + " " + getString(R.string.per_piece) + ")");
                text_total_value_selvet.setText("(" + getString(R.string.rupee) + " " + (mCustomPriceResponse.getData().getSelvetcard() * quantity) + " " + getString(R.string.per_piece) + ")");
                List<CustomPriceResponse.CoatingUpgradeItem> coatingUpgrade = mCustomPriceResponse.getData().getCoatingUpgrade();
                if (coatingUpgrade != null) {
                    if (coatingUpgrade.size() > 0) {
                        for (int i = 0; i < coatingUpgrade.size(); i++) {
                            if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("G")) {
                                text_total_value_blue400.setText("(" + getString(R.string.rupee) + " " + (coatingUpgrade.get(i).getRate() * quantity) + " " + getString(R.string.per_piece) + ")");
                            } else if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("I")) {
                                text_total_value_nightvision.setText("(" + getString(R.string.rupee) + " " + (coatingUpgrade.get(i).getRate() * quantity) + " " + getString(R.string.per_piece) + ")");
                            } else if (coatingUpgrade.get(i).getUpgradeCoatingCode().equalsIgnoreCase("n")) {
                                text_total_value_hmc.setText("(" + getString(R.string.rupee) + " " + (coatingUpgrade.get(i).getRate() * quantity) + " " + getString(R.string.per_piece) + ")");
                            }
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * For coating code J, every option except the premium box is disabled and greyed; any other
     * code re-enables them and restores the normal colour.
     */
    private void showOnlyPremiumForCoatingCodeJ (String mCoatingCode){
        if(mCoatingCode.equalsIgnoreCase("J")){
            cb_blowmark.setEnabled(false);
            cb_blue_cut_uv_400.setEnabled(false);
            cb_night_vision.setEnabled(false);
            cb_splusplus.setEnabled(false);
            cb_selvet.setEnabled(false);
            // This checks the coating description, not the lens description. setChecked does not
            // fire the click listener, so the blowmark price already added stays in the total.
            if(mProductDetails.getCoatingDesc().equalsIgnoreCase("SWISS")) {
                cb_blowmark.setChecked(false);
            }

            cb_blowmark.setTextColor(getResources().getColor(R.color.tab_bg));
            cb_selvet.setTextColor(getResources().getColor(R.color.tab_bg));
            cb_blue_cut_uv_400.setTextColor(getResources().getColor(R.color.tab_bg));
            cb_night_vision.setTextColor(getResources().getColor(R.color.tab_bg));
            cb_splusplus.setTextColor(getResources().getColor(R.color.tab_bg));
            text_total_value_blowmark.setTextColor(getResources().getColor(R.color.tab_bg));
            text_total_value_blue400.setTextColor(getResources().getColor(R.color.tab_bg));
            text_total_value_nightvision.setTextColor(getResources().getColor(R.color.tab_bg));
            text_total_value_hmc.setTextColor(getResources().getColor(R.color.tab_bg));
        }else {
            // A SWISS lens keeps the blowmark that showValueAddedDetails locked on.
            cb_blowmark.setEnabled(!mProductDetails.getDescription().equalsIgnoreCase("SWISS"));
            cb_selvet.setEnabled(true);
            cb_blue_cut_uv_400.setEnabled(true);
            cb_night_vision.setEnabled(true);
            cb_splusplus.setEnabled(true);
            cb_blowmark.setTextColor(getResources().getColor(R.color.grey_dark));
            cb_selvet.setTextColor(getResources().getColor(R.color.grey_dark));
            cb_blue_cut_uv_400.setTextColor(getResources().getColor(R.color.grey_dark));
            cb_night_vision.setTextColor(getResources().getColor(R.color.grey_dark));
            cb_splusplus.setTextColor(getResources().getColor(R.color.grey_dark));
            text_total_value_blowmark.setTextColor(getResources().getColor(R.color.grey_dark));
            text_total_value_blue400.setTextColor(getResources().getColor(R.color.grey_dark));
            text_total_value_nightvision.setTextColor(getResources().getColor(R.color.grey_dark));
            text_total_value_hmc.setTextColor(getResources().getColor(R.color.grey_dark));
        }

    }
}
