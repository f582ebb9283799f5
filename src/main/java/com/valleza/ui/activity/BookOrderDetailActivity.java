/*
 * Lets a user set up a custom lens order for one product and add a brand to the cart. On creation
 * it reads product details from the launching intent and requests the quality and matrix grade
 * names. When those arrive it requests the brand list, which fills the list view; every reply
 * comes back through onCompletion, which dispatches on the service name. Two four-step sliders set
 * the quality and matrix grades, and a change reloads the brands after a 600 ms pause. The
 * add-to-cart call sends the brand at mSelectedBrandPosition with both grades and any picked
 * files, and a success bumps the cart badge and opens a dialog that returns to the home page.
 */
package com.valleza.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.appyvet.rangebar.RangeBar;
import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.AddCartResponse;
import com.valleza.model.network.CustomBrandResponse;
import com.valleza.model.network.MatrixQualityResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.adapter.BookOrderBrandAdapter;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.ui.widget.ExpandableHeightListView;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own APIResponseCallback, so the matrix-quality, brand and add-to-cart requests all
 * report back to onCompletion or onFailure here.
 */
public class BookOrderDetailActivity extends BaseViewModelActivity<MainAPIViewModel> implements APIResponseCallback {

    @BindView(R.id.image_next)
    ImageView image_next;

    @BindView(R.id.scroll_book_order_details)
    ScrollView scroll_book_order_details;

    @BindView(R.id.listview_book_order_brands)
    ExpandableHeightListView listview_book_order_brands;

    @BindView(R.id.text_book_order_max_rate)
    TextView text_book_order_max_rate;

    @BindView(R.id.text_book_order_min_rate)
    TextView text_book_order_min_rate;

    @BindView(R.id.text_book_order_matrix_accuracy)
    TextView text_book_order_matrix_accuracy;

    @BindView(R.id.text_book_order_quality)
    TextView text_book_order_quality;

    @BindView(R.id.linear_upload)
    public LinearLayout linear_upload;

    @BindView(R.id.radio_request_matrix)
    public RadioButton radio_request_matrix;

    @BindView(R.id.radio_suggested)
    public RadioButton radio_suggested;

    @BindView(R.id.radio_upload)
    public RadioButton radio_upload;

    public TextView text_file_chozen;

    @BindView(R.id.text_file_chozen)
    public TextView text_file_chozen_custom;

    @BindView(R.id.btn_view)
    Button btn_view;

    @BindView(R.id.seekBar_quality)
    RangeBar seekBar_quality;

    @BindView(R.id.seekBar_matrix_accuracy)
    RangeBar seekBar_matrix_accuracy;

    @BindView(R.id.iv_quality_question)
    AppCompatImageView iv_quality_question;

    @BindView(R.id.iv_matrix_question)
    AppCompatImageView iv_matrix_question;

    @BindView(R.id.text_product_amount)
    public TextView text_product_amount;


    /**
     * Grade names from the matrix-quality reply, with index 0 matching the leftmost slider pin;
     * the lists are replaced wholesale by the reply, and later reads check for null and empty.
     */
    List<MatrixQualityResponse.QualityItem> arrayQuality = new ArrayList<>();
    List<MatrixQualityResponse.MatrixItem> arrayMatrixAcuracy = new ArrayList<>();
    /**
     * One debounce timer is shared by both sliders, so a new change on either slider cancels any
     * reload still pending from the other; onDestroy cancels it as well.
     */
    private Timer timer;
    //Progress Dialog Variable
    public ProgressDialog mProgressDialog;
    /**
     * Request parameters read from the launching intent; each keeps its default when its extra is
     * absent.
     */
    public String mQuantity = "";
    public String mProductID = "";
    public String mEnvelopeType = "";
    public String mEnvelopeRate = "0";
    /**
     * Grades sent to the server, from 4 down to 1; the default of 4 matches the pins placed at
     * index 0 in onCreate, since getSliderPosition(0 + 1) is 4.
     */
    public int mQualityPosition = 4;
    public int mMatrixPosition = 4;
    /**
     * Brands from the last successful brand reply; null until one arrives.
     */
    public List<CustomBrandResponse.DataItem> listBrands;
    /**
     * Index into listBrands of the chosen brand, with -1 meaning none; the view button checks it
     * before use.
     */
    public int mSelectedBrandPosition = -1;
    /**
     * Files picked through onActivityResult and sent with the add-to-cart request; each stays null
     * until a pick succeeds.
     */
    public File mImageFile = null;
    public File mCustomImageFile = null;


    @Override
    public void onCompletion(Object response, String serviceName) {
        try {
            // Maps the service name to an index; any other name leaves -1, which falls to the
            // default case and does nothing.
            int serviceIndex = -1;

            switch (serviceName) {

                case "Product/getMatrixNQualityName":
                    serviceIndex = 0;
                    break;

                case "Product/getCustomProductBrand":
                    serviceIndex = 1;
                    break;
                case "Cart/addToCart":
                    serviceIndex = 2;
                    break;
            }

            switch (serviceIndex) {
                case 0:
                    MatrixQualityResponse matrixQualityResponse = (MatrixQualityResponse) response;
                    if (matrixQualityResponse != null) {

                        // Success needs status 1 and a data block; only then are the grade lists
                        // replaced, the labels set and the brand request chained, so brands load
                        // after the grades are known.
                        if (matrixQualityResponse.getStatus() == 1 && matrixQualityResponse.getData() != null) {
                            arrayMatrixAcuracy = matrixQualityResponse.getData().getMatrix();
                            arrayQuality = matrixQualityResponse.getData().getQuality();
                            initializeData();
                            callGetCustomProductBrandService();
                        } else {
                            // On failure only a non-empty server message is shown; otherwise
                            // nothing visible happens.
                            if (!TextUtils.isEmpty(matrixQualityResponse.getMessage())) {
                                AppUtils.showSnackBar(this, matrixQualityResponse.getMessage(), 0);
                            }
                        }
                    } else {
                        AppUtils.makeLog("MatrixQualityResponse", "onCompletionFailure");
                    }

                    break;

                case 1:

                    // Closes the dialog opened by callGetCustomProductBrandService before the
                    // reply is checked, so it closes on a failed status too.
                    AppUtils.dismissProgressDialog(mProgressDialog);

                    CustomBrandResponse customBrandResponse = (CustomBrandResponse) response;
                    if (customBrandResponse != null) {

                        if (customBrandResponse.getStatus() == 1 && customBrandResponse.getData() != null) {
                            listBrands = customBrandResponse.getData();

                            // Records each brand's total value and min rate as its original max
                            // and min rate.
                            for (int i = 0; i < listBrands.size(); i++) {
                                listBrands.get(i).setMaxOriginalRate(listBrands.get(i).getTotalValue());
                                listBrands.get(i).setMinOriginalRate(listBrands.get(i).minRate);
                            }

                            // A new adapter is built on each brand reply, so a slider reload
                            // replaces the whole list.
                            BookOrderBrandAdapter adapter = new BookOrderBrandAdapter(BookOrderDetailActivity.this,
                                    R.layout.row_book_orders_brands, listBrands);
                            listview_book_order_brands.setAdapter(adapter);
                            listview_book_order_brands.setExpanded(true);

                        } else {
                            if (!TextUtils.isEmpty(customBrandResponse.getMessage())) {
                                AppUtils.showSnackBar(this, customBrandResponse.getMessage(), 0);
                            }
                        }
                    } else {
                        AppUtils.makeLog("CustomBrandResponse", "onCompletionFailure");
                    }

                    break;

                case 2:
                    // Closes the dialog opened in callAddToCartService.
                    AppUtils.dismissProgressDialog(mProgressDialog);

                    AddCartResponse addCartResponse = (AddCartResponse) response;
                    if (addCartResponse != null) {

                        if (addCartResponse.getStatus() == 1) {

                            // A success message opens the non-cancelable dialog leading to the
                            // home page; with an empty message no dialog appears, but the badge
                            // still increments.
                            if (!TextUtils.isEmpty(addCartResponse.getMessage())) {
                                MessageDialog(addCartResponse.getMessage());
                            }
                            // Reads the cart badge and adds one: a badge showing 3 becomes 4, and
                            // blank or non-numeric text counts as 0, so the badge becomes 1.
                            int cartCount = 0;
                            try {
                                cartCount = Integer.parseInt(text_cart_count.getText().toString());
                            } catch (NumberFormatException ex) {
                                // keep count at zero when the badge text is not a number
                            }
                            text_cart_count.setText(String.valueOf(cartCount + 1));
                        } else {
                            if (!TextUtils.isEmpty(addCartResponse.getMessage())) {
                                AppUtils.showSnackBar(this, addCartResponse.getMessage(), 0);
                            }
                        }
                    } else {
                        AppUtils.makeLog("AddToCartResponse", "onCompletionFailure");
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // Any exception while handling a reply, including a reply of an unexpected type
            // failing its cast, is only printed and the screen stays as it was.
            ex.printStackTrace();
        }

    }

    @Override
    public void onFailure(Object response) {
        // Dismisses whatever progress dialog is open for any failed request; the log tag is the
        // same whichever service failed.
        AppUtils.dismissProgressDialog(mProgressDialog);
        AppUtils.makeLog("AddToCartResponse", "onFailure");
    }

    @Override
    public MainAPIViewModel getViewModel() {

        // The first call builds the Dagger component from the application's network component and
        // injects this activity, which fills viewModel; later calls return the same instance.
        if (viewModel == null) {
            DaggerActivityInjectorComponent.builder()
                    .networkServiceComponent(MainApplication.getNetworkServiceComponent()).build().inject(this);
        }
        return viewModel;
    }

    @Override
    @SuppressWarnings("PrivateResource")
    protected void onCreate(Bundle savedInstanceState) {

        mSectionType = "SECTION";
        childView = getLayoutInflater().inflate(R.layout.activity_book_order_detail, null, false);
        super.onCreate(savedInstanceState);

        AppUtils.checkDangerousPermission(this);
        scroll_book_order_details.smoothScrollTo(0, 0);

        // Both sliders end at tick 3 and start with the pin at index 0, matching the grade
        // defaults of 4; the pins are placed before the listeners are attached, so this placement
        // cannot schedule a reload.
        seekBar_matrix_accuracy.setTickEnd(3);
        seekBar_matrix_accuracy.setSeekPinByIndex(0);

        seekBar_quality.setTickEnd(3);
        seekBar_quality.setSeekPinByIndex(0);

        // Intent extras are read before the first request so that the chained brand call sends the
        // product ID, quantity and envelope type.
        parseIntent();
        callGetMatrixQualityNameService();
        setSeekBarListeners();
    }

    @Override
    @SuppressWarnings("PrivateResource")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled picker, leave the chosen files and
        // labels unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The picked content URI is resolved to a file path, and a null path keeps the
                // previous choice; the label shows the text after the last slash, so
                // /storage/img/logo.png shows logo.png.
                case PHOTO_REQUEST_CODE: {
                    Uri selectedImage = data.getData();
                    String path = AppUtils.getPath(BookOrderDetailActivity.this, selectedImage);
                    if (path != null) {
                        mImageFile = new File(path);
                        String filename = (path.substring(path.lastIndexOf("/") + 1));
                        AppUtils.makeLog("FilePath", path);
                        text_file_chozen.setText(filename);
                    }
                }
                break;
                // Same as the case above, but stores the custom file and updates the bound upload
                // label.
                case PHOTO_REQUEST_CODE_IMAGE: {
                    Uri selectedImage = data.getData();
                    String path = AppUtils.getPath(BookOrderDetailActivity.this, selectedImage);
                    if (path != null) {
                        mCustomImageFile = new File(path);
                        String filename = (path.substring(path.lastIndexOf("/") + 1));
                        AppUtils.makeLog("FilePath", path);
                        text_file_chozen_custom.setText(filename);
                    }
                }
                break;

                case PHOTO_REQUEST_CODE_FILE: {

                    Uri fileUri = data.getData();
                    String filePath = AppUtils.getPath(BookOrderDetailActivity.this, fileUri);
                    if (filePath != null) {
                        // The extension is the text after the last dot, compared
                        // case-insensitively: /docs/rates.XLSX gives XLSX and is accepted, while a
                        // path with no dot yields the whole path and is rejected.
                        String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
                        if (fileType.equalsIgnoreCase("xlsx") || fileType.equalsIgnoreCase("xls") ||
                                fileType.equalsIgnoreCase("csv") || fileType.equalsIgnoreCase("jpg") ||
                                fileType.equalsIgnoreCase("jpeg") || fileType.equalsIgnoreCase("png")) {
                            mCustomImageFile = new File(filePath);
                            String filename = (filePath.substring(filePath.lastIndexOf("/") + 1));
                            AppUtils.makeLog("FilePath", filePath);
                            text_file_chozen_custom.setText(filename);
                        } else {
                            // A rejected type clears any earlier custom file and its label, so
                            // that file is no longer sent with the cart request.
                            AppUtils.showSnackBar(BookOrderDetailActivity.this, "Please select excel file or image", 0);
                            mCustomImageFile = null;
                            text_file_chozen_custom.setText("");
                        }
                    }
                }
                break;
            }
        }
    }

    @SuppressWarnings("PrivateResource")
    private void parseIntent() {
        // Each extra is optional; missing ones keep the field defaults, and the rate labels keep
        // their layout text.
        Intent mIntent = getIntent();

        if (mIntent.hasExtra("PRODUCT_NAME")) {
            String mProductName = mIntent.getStringExtra("PRODUCT_NAME");
            text_toolbar_title.setText(mProductName);
        }

        if (mIntent.hasExtra("PRODUCT_ID")) {
            mProductID = mIntent.getStringExtra("PRODUCT_ID");
        }

        if (mIntent.hasExtra("BOOK_ORDER_QUANTITY")) {
            mQuantity = mIntent.getStringExtra("BOOK_ORDER_QUANTITY");
        }

        if (mIntent.hasExtra("BOOK_ORDER_ENVELOPE_TYPE")) {
            mEnvelopeType = mIntent.getStringExtra("BOOK_ORDER_ENVELOPE_TYPE");
        }

        if (mIntent.hasExtra("BOOK_ORDER_ENVELOPE_RATE")) {
            mEnvelopeRate = mIntent.getStringExtra("BOOK_ORDER_ENVELOPE_RATE");
        }

        if (mIntent.hasExtra("BOOK_ORDER_MAX_RATE")) {
            // The label is the max-rate string, a space, the raw extra and " (Per Piece)"; an
            // extra of 12.50 ends the label with "12.50 (Per Piece)".
            text_book_order_max_rate.setText((getString(R.string.string_max_rate) + " " + mIntent.getStringExtra("BOOK_ORDER_MAX_RATE") + " (Per Piece)"));
        }

        if (mIntent.hasExtra("BOOK_ORDER_MIN_RATE")) {
            text_book_order_min_rate.setText((getString(R.string.string_min_rate) + " " + mIntent.getStringExtra("BOOK_ORDER_MIN_RATE") + " (Per Piece)"));
        }
    }

    private void initializeData() {

        // Labels start at grade 4 with the first name, matching pin index 0; empty or null lists
        // leave the labels as they are.
        if (arrayQuality != null && arrayQuality.size() > 0) {
            text_book_order_quality.setText("4. " + arrayQuality.get(0).getQName());
        }

        if (arrayMatrixAcuracy != null && arrayMatrixAcuracy.size() > 0) {
            text_book_order_matrix_accuracy.setText("4. " + arrayMatrixAcuracy.get(0).getMName());
        }

    }

    @Override
    protected void onDestroy() {
        // A slider request still pending would otherwise run on the finished screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void setSeekBarListeners() {
        seekBar_quality.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {

                // Cancelling the previous timer drops its pending task, so while the pin keeps
                // moving, only the last change reaches the server, 600 ms after it stops.
                if (timer != null) {
                    timer.cancel();
                }

                timer = new Timer();

                // debounce slider changes before reloading brands
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer runs on its own thread, so the view update and request are
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Only the right pin is used: index 2 gives getSliderPosition(3),
                                // which is 3, and the label shows "3. " with the name at index 2.
                                mQualityPosition = getSliderPosition(rightPinIndex + 1);

                                try {
                                    // The grade is stored even when names are missing, but the
                                    // label and reload wait for a non-empty list; an index past
                                    // the list's end throws and is only printed.
                                    if (arrayQuality != null && arrayQuality.size() > 0) {
                                        text_book_order_quality.setText(mQualityPosition + ". " + arrayQuality.get(rightPinIndex).getQName());
                                        callGetCustomProductBrandService();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }

                }, 600);

            }
        });

        // Same debounce as the quality slider, writing to the same timer field.
        seekBar_matrix_accuracy.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {

                if (timer != null) {
                    timer.cancel();
                }

                timer = new Timer();

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {

                                // The rightmost pin, index 3, gives getSliderPosition(4), which is
                                // grade 1.
                                mMatrixPosition = getSliderPosition(rightPinIndex + 1);
                                try {
                                    if (arrayMatrixAcuracy != null && arrayMatrixAcuracy.size() > 0) {
                                        text_book_order_matrix_accuracy.setText(mMatrixPosition + ". " + arrayMatrixAcuracy.get(rightPinIndex).getMName());
                                        callGetCustomProductBrandService();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }

                }, 600);

            }
        });
    }

    // maps slider index 1..4 to the reversed grade 4..1
    private int getSliderPosition(int mPosition) {

        // Any input outside 1 to 4 returns 0.
        int mValue = 0;

        if (mPosition == 1) {
            mValue = 4;
        } else if (mPosition == 2) {
            mValue = 3;
        } else if (mPosition == 3) {
            mValue = 2;
        } else if (mPosition == 4) {
            mValue = 1;
        }

        return mValue;
    }


    @SuppressWarnings("PrivateResource")
    @OnClick({R.id.image_next, R.id.iv_quality_question, R.id.iv_matrix_question,
            R.id.radio_suggested, R.id.radio_upload, R.id.radio_request_matrix,
            R.id.button_attach_icon, R.id.btn_view})
    public void onButtonClick(View view) {

        switch (view.getId()) {

            case R.id.btn_view:
                // Needs a selected brand and a loaded list, then opens the matrix web view with
                // that brand's lens code, coating code and quantity, tagged as a custom order.
                if (mSelectedBrandPosition >= 0 && listBrands != null) {
                    Intent matrixIntent = new Intent(BookOrderDetailActivity.this, WebViewMatrixActivity.class);
                    matrixIntent.putExtra("lens_code", listBrands.get(mSelectedBrandPosition).getLensCode());
                    matrixIntent.putExtra("coating_code", listBrands.get(mSelectedBrandPosition).getCoatingCode());
                    matrixIntent.putExtra("quantity", listBrands.get(mSelectedBrandPosition).getQuantity());
                    matrixIntent.putExtra("order_type", "custom");
                    startActivity(matrixIntent);
                } else {
                    Toast.makeText(this, "Select Product Brand first", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.image_next:
                // The cart call runs only when the view model's validation returns false, and it
                // sends the brand at mSelectedBrandPosition.
                if (!getViewModel().validateAddToCartForBookOrders(BookOrderDetailActivity.this)) {
                    callAddToCartService(listBrands.get(mSelectedBrandPosition));
                }
                break;

            case R.id.iv_quality_question:
                // The help text lists grades 1 to 4, the same numbers shown in the slider labels
                // and sent as mQualityPosition.
                String msg = "1 - Super Grade A\n\n2 - Grade A\n\n3 - 80% A AND B\n\n4 - Mixed Quality";
                showDialog(this, msg);
                break;

            case R.id.iv_matrix_question:
                String matrixMsg = "1 - All Powers, Qty Tolarance +/-10%\n\n2 - All Powers, Qty Tolarance for Running Powers +/-20%" +
                        "\n\n3 - 90% Power, Qty Running Powers +/-35%\n\n4 - 80% Power, Qty +/-50%";
                showDialog(this, matrixMsg);
                break;

            case R.id.radio_request_matrix:
                // Request matrix hides both the view button and the upload area; its checked state
                // is also sent as the request-matrix flag.
                btn_view.setVisibility(View.GONE);
                linear_upload.setVisibility(View.GONE);
                break;

            case R.id.radio_suggested:
                btn_view.setVisibility(View.VISIBLE);
                linear_upload.setVisibility(View.GONE);
                break;

            case R.id.radio_upload:
                btn_view.setVisibility(View.GONE);
                linear_upload.setVisibility(View.VISIBLE);
                break;

            case R.id.button_attach_icon:
                // The gallery opens only when the permission check passes; otherwise this tap does
                // nothing more.
                if (AppUtils.checkDangerousPermission(this))
                    openGallery(2);
                break;
        }

    }

    public void showDialog(Context activity, String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.help_dialog);
        // The dialog is 90% of the screen width, so 972 px on a 1080 px display, and only as tall
        // as its content.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.90);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView hint = (TextView) dialog.findViewById(R.id.tv_hint);
        hint.setText(message);
        dialog.show();
    }

    public void callGetMatrixQualityNameService() {

        // Offline, only a snackbar is shown and nothing in this class retries, so no grades or
        // brands load.
        if (NetworkUtils.isConnectingToInternet(this)) {
            getViewModel().callGetMatrixQualityNameService(this, this);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }

    }

    public void callAddToCartService(CustomBrandResponse.DataItem mBrandDetails) {

        if (NetworkUtils.isConnectingToInternet(this)) {
            // The dialog is opened only when online, so the offline branch leaves mProgressDialog
            // untouched.
            mProgressDialog = AppUtils.showProgressDialog(this);
            // Upgrade codes are joined in order: blue 400 gives G, night vision adds ~I, HMC adds
            // ~n; night vision plus HMC gives ~I~n, all three give G~I~n, and none gives an empty
            // string.
            String mCoatingUpgrade = "";

            if (mBrandDetails.getBlue400().equals("1")) {
                mCoatingUpgrade = "G";
            }

            if (mBrandDetails.getNightVision().equals("1")) {
                mCoatingUpgrade = mCoatingUpgrade + "~I";
            }

            if (mBrandDetails.getHmc().equals("1")) {
                mCoatingUpgrade = mCoatingUpgrade + "~n";
            }

            // The request-matrix flag is "1" only while that radio is checked.
            String mRequestMatrix = radio_request_matrix.isChecked() ? "1" : "0";

            // Sends the brand's options with both grades and both picked files, either of which
            // may be null; the order type is the literal "custom".
            getViewModel().callAddToCartService(this, this, "custom", mEnvelopeType, mBrandDetails.getMktLevel(),
                    mBrandDetails.getQuantity(), mBrandDetails.getCoatingCode(), mBrandDetails.getLensCode(), "",
                    mBrandDetails.getPrivateTextRequestlogo(), mBrandDetails.getPrivateCheckBoxRequestlogo(), mImageFile,
                    mCustomImageFile, mBrandDetails.getBlowmark(), mBrandDetails.getPremiumBox(), mCoatingUpgrade,
                    mRequestMatrix, mQualityPosition, mMatrixPosition, "0",
                    "0", "0", mBrandDetails.isArcSelected(), "0");
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }

    }

    public void callGetCustomProductBrandService() {

        if (NetworkUtils.isConnectingToInternet(this)) {

            // An open dialog is replaced rather than stacked, so only the newest one is kept in
            // mProgressDialog for the brand reply to dismiss.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = AppUtils.showProgressDialog(this);
            } else {
                mProgressDialog = AppUtils.showProgressDialog(this);
            }
            // Sends the current grades, so each reload reflects the slider positions at the moment
            // it fires.
            getViewModel().callGetCustomProductBrandService(this, this, mProductID, mQuantity, mEnvelopeType, mQualityPosition, mMatrixPosition);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }

    }

    /**
     * Kept as a field so the OK button's listener can dismiss the dialog it belongs to.
     */
    private Dialog dialog;

    private void MessageDialog(String message) {

        AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
        // Non-cancelable, so the back key does not close it and the way out is OK.
        mDialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.message_dialog, null, false);
        TextView message_text = view.findViewById(R.id.message_text);
        message_text.setText(message);

        Button ok_button = view.findViewById(R.id.ok_button);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(BookOrderDetailActivity.this, HomePageActivity.class);
                // These flags clear the existing task so the home page starts fresh, and finish
                // closes this screen.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
                finish();
                dialog.dismiss();
            }
        });
        mDialog.setView(view);
        dialog = mDialog.create();
        dialog.show();

    }
}
