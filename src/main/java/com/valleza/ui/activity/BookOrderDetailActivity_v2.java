/*
 * Drives a custom book-order screen: it reads product details from the launching intent, loads the
 * quality and matrix-accuracy labels, then loads brand offers for the chosen slider positions and
 * can add one brand to the cart. Each network call goes through the view model with this activity
 * as callback, and replies come back to onCompletion, which switches on the service name. The
 * matrix/quality reply fills the label lists and then starts the first brand request; every later
 * slider move repeats the brand request. The two slider positions, the intent values, the picked
 * image files and the request-matrix check box are the shared state that the add-to-cart call
 * sends.
 */
package com.valleza.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.appyvet.rangebar.RangeBar;
import com.google.gson.Gson;
import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.AddCartResponse;
import com.valleza.model.network.CustomBrandResponse_v2;
import com.valleza.model.network.CustomPriceResponse;
import com.valleza.model.network.MatrixQualityResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.adapter.BookOrderBrandAdapter_v2;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.ui.widget.ExpandableHeightListView;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing APIResponseCallback is what lets the view-model calls below pass this activity as
 * the receiver of onCompletion and onFailure.
 */
public class BookOrderDetailActivity_v2 extends BaseViewModelActivity<MainAPIViewModel> implements APIResponseCallback {


  @BindView(R.id.image_next)
  ImageView image_next;
  @BindView(R.id.text_product_amount)
  public TextView text_product_amount;

  @BindView(R.id.listview_book_order_brands)
  ExpandableHeightListView listview_book_order_brands;

  @BindView(R.id.scroll_book_order_details)
  ScrollView scroll_book_order_details;
  /**
   * Replaced on every brand reply; onButtonClick reads the entry at mSelectedBrandPosition from
   * it.
   */
  public List<CustomBrandResponse_v2.DataItem> listBrands;

  @BindView(R.id.seekBar_quality)
  RangeBar seekBar_quality;
  @BindView(R.id.seekBar_matrix_accuracy)
  RangeBar seekBar_matrix_accuracy;

  /**
   * Both lists start empty, so the slider listeners change only the positions and skip the text
   * update and the brand request until the matrix/quality reply replaces them.
   */
  List<MatrixQualityResponse.QualityItem> arrayQuality = new ArrayList<>();
  List<MatrixQualityResponse.MatrixItem> arrayMatrixAcuracy = new ArrayList<>();

  @BindView(R.id.text_book_order_quality)
  TextView text_book_order_quality;

  @BindView(R.id.text_book_order_matrix_accuracy)
  TextView text_book_order_matrix_accuracy;


  /**
   * Each stays an empty string when its intent extra is absent and is then sent as an empty value
   * in the brand and cart requests.
   */
  public String mQuantity="", mProductID="", mEnvelopeType="";


  /**
   * Position 4 is what getSliderPosition returns for pin index 0, the index both sliders are set
   * to in onCreate, so these defaults match the initial pins.
   */
  public int mQualityPosition = 4;
  public int mMatrixPosition = 4;

  /**
   * Starts at -1; add-to-cart indexes listBrands with this value.
   */
  public int mSelectedBrandPosition = -1;

  /**
   * Holds only the most recently opened progress dialog; replies and failures dismiss whatever is
   * stored here.
   */
  public ProgressDialog mProgressDialog;
  public TextView text_file_chozen;

  @BindView(R.id.text_file_chozen)
  public TextView text_file_chozen_custom;

  @BindView(R.id.cb_request_matrix)
  public CheckBox cb_request_matrix;
  /**
   * Both stay null until a gallery pick returns a path, and are passed to the cart request as they
   * are.
   */
  public File mImageFile=null, mCustomImageFile= null;

  @Override
  public MainAPIViewModel getViewModel() {
    // On the first call the Dagger component is built from the application's network component and
    // injects this activity, which supplies viewModel; later calls return the same instance.
    if (viewModel == null) {
      DaggerActivityInjectorComponent.builder().networkServiceComponent(MainApplication.getNetworkServiceComponent()).build().inject(this);
    }
    return viewModel;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The section type and content view are set before super.onCreate, and the bound views are
    // first used only after it returns.
    mSectionType = "SECTION";
    childView = getLayoutInflater().inflate(R.layout.activity_book_order_detail, null, false);
    super.onCreate(savedInstanceState);
    // The layout is BookOrderDetailActivity's: this screen asks by its check box and attach row
    // instead of the radio buttons.
    findViewById(R.id.radio_group_matrix).setVisibility(View.GONE);
    findViewById(R.id.linear_upload).setVisibility(View.VISIBLE);
    cb_request_matrix.setVisibility(View.VISIBLE);
    scroll_book_order_details.smoothScrollTo(0,0);
    // A tick end of 3 gives pin indices 0 to 3, so rightPinIndex + 1 in the listeners runs 1 to 4,
    // the range getSliderPosition maps.
    seekBar_matrix_accuracy.setTickEnd(3);

    seekBar_matrix_accuracy.setSeekPinByIndex(0);
    seekBar_quality.setTickEnd(3);


    seekBar_quality.setSeekPinByIndex(0);

    // Intent values are read before the first request, because the brand request that follows the
    // matrix/quality reply sends mProductID, mQuantity and mEnvelopeType.
    parseIntent();
    callGetMatrixQualityNameService();
    // Listeners are attached after the pins are placed, so the initial placement leaves the
    // default positions of 4.
    setSeekBarListeners();

  }


  /**
   * Each extra is optional; a missing title leaves the toolbar text unchanged and missing values
   * keep their empty defaults.
   */
  private void parseIntent() {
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


  }

  private void initializeData() {

    // The "4. " prefix matches pin index 0: getSliderPosition(1) is 4, and item 0 is the label
    // shown for that pin.
    if (arrayQuality != null && arrayQuality.size() > 0) {

      text_book_order_quality.setText("4. " + arrayQuality.get(0).getQName());

    }
    if (arrayMatrixAcuracy != null && arrayMatrixAcuracy.size() > 0) {
      text_book_order_matrix_accuracy.setText("4. "+arrayMatrixAcuracy.get(0).getMName());
    }
  }

  private void setSeekBarListeners() {
    seekBar_quality.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
      @Override
      public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                        int rightPinIndex,
                                        String leftPinValue, String rightPinValue) {

        // For example, with rightPinIndex 0 the position becomes getSliderPosition(1) = 4, and
        // with index 3 it becomes 1; this value is what the brand and cart requests send.
        mQualityPosition = getSliderPosition(rightPinIndex + 1);

        try {
          if (arrayQuality != null && arrayQuality.size() > 0) {

            // Any exception, such as an index past the end of a short label list, is caught and
            // printed, leaving the slider moved but the label unchanged.
            text_book_order_quality.setText(mQualityPosition+". "+arrayQuality.get(rightPinIndex).getQName());
            callGetCustomProductBrandService();

          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    });
    seekBar_matrix_accuracy.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
      @Override
      public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                        int rightPinIndex,
                                        String leftPinValue, String rightPinValue) {

        mMatrixPosition = getSliderPosition(rightPinIndex + 1);

        try {
          if (arrayMatrixAcuracy != null && arrayMatrixAcuracy.size() > 0) {

            text_book_order_matrix_accuracy.setText(mMatrixPosition+". "+arrayMatrixAcuracy.get(rightPinIndex).getMName());
            callGetCustomProductBrandService();

          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    });
  }

  // Slider positions are shown in reverse order (1 -> 4, 4 -> 1)
  private int getSliderPosition(int position) {
    // Any input outside 1 to 4 returns 0; for example 2 gives 3 and 5 gives 0.
    int mPosition = 0;

    if (position == 1) {
      mPosition = 4;
    } else if (position == 2) {
      mPosition = 3;
    } else if (position == 3) {
      mPosition = 2;
    } else if (position == 4) {
      mPosition = 1;
    }

    return mPosition;
  }

  @OnClick({
    R.id.button_attach_icon, R.id.image_next
  })
  public void onButtonClick(View view) {

    // Only the attach icon and the next arrow are handled; other ids fall through with no action.
    switch (view.getId()) {
      case R.id.button_attach_icon:
        openGallery(1);
        break;
      case R.id.image_next:
        // The brand is added only when validateAddToCartForBookOrders returns false.
        if (!getViewModel().validateAddToCartForBookOrders(this))
          callAddToCartService(listBrands.get(mSelectedBrandPosition));
        break;

    }
  }

  public void callGetMatrixQualityNameService() {
    // With no connection only a snackbar is shown, and nothing else starts, because the brand
    // request is chained from this call's reply.
    if (NetworkUtils.isConnectingToInternet(this)) {
      getViewModel().callGetMatrixQualityNameService(this, this);
    } else {
      AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
    }
  }

  public void callAddToCartService(CustomBrandResponse_v2.DataItem mBrandDetails) {

    if (NetworkUtils.isConnectingToInternet(this)) {
      mProgressDialog = AppUtils.showProgressDialog(this);

      String mCoatingUpgrade = "";

      // The upgrade code is built by appending: all three flags "1" give "G~I~n", only HMC gives
      // "~n", and none leaves "".
      if (mBrandDetails.getBlue400().equals("1")) {
        mCoatingUpgrade = "G";
      }
      if (mBrandDetails.getNightVision().equals("1")) {
        mCoatingUpgrade = mCoatingUpgrade + "~I";
      }
      if (mBrandDetails.getHmc().equals("1")) {
        mCoatingUpgrade = mCoatingUpgrade + "~n";
      }


      // A checked request-matrix box is sent as "1", unchecked as "0".
      String mRequestMatrix = cb_request_matrix.isChecked() ? "1" : "0";

      // The slider positions are sent as their reversed 1 to 4 values, not as pin indices, and
      // both image files may be null.
      getViewModel().callAddToCartService(
        this, this,
        "custom",
        mEnvelopeType, mBrandDetails.getMktLevel(), mBrandDetails.getQuantity(),
        mBrandDetails.getCoatingCode(), mBrandDetails.getLensCode(), "",
        mBrandDetails.getPrivateTextRequestlogo() /*Private Text*/,
        mBrandDetails.getPrivateCheckBoxRequestlogo() /*Private Checkbox*/,
        mImageFile,
        mCustomImageFile,
        mBrandDetails.getBlowmark(),
        mBrandDetails.getPremiumBox(),
        mCoatingUpgrade/*upgrade*/,
        mRequestMatrix /*request_matrix*/,
        mQualityPosition, mMatrixPosition,
        "0",
        "0",
        "0",
        false,
        "0");

    } else {
      AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK replies are handled; each request code fills its own file field and its own
    // file-name text.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {

        case PHOTO_REQUEST_CODE:
          Uri selectedImage = data.getData();
          String path = AppUtils.getPath(this, selectedImage);
          if (path != null) {
            mImageFile = new File(path);
            // The shown name is the part after the last slash, for example "/sdcard/DCIM/a.jpg"
            // gives "a.jpg"; a path with no slash gives lastIndexOf -1 and so the whole path.
            String filename = path.substring(path.lastIndexOf("/") + 1);
            AppUtils.makeLog("FilePath", path);
            text_file_chozen.setText(filename);

          }
          break;
        case PHOTO_REQUEST_CODE_IMAGE:
          Uri selectedImage1 = data.getData();
          String path1 = AppUtils.getPath(this, selectedImage1);
          if (path1 != null) {
            mCustomImageFile = new File(path1);
            String filename = path1.substring(path1.lastIndexOf("/") + 1);
            AppUtils.makeLog("FilePath", path1);
            text_file_chozen_custom.setText(filename);
          }
          break;
      }
    }
  }

  public void callGetCustomProductBrandService() {
  if (NetworkUtils.isConnectingToInternet(this)) {
    // Every slider move opens a new progress dialog, and mProgressDialog keeps only the latest
    // one, so the one before is closed first.
    AppUtils.dismissProgressDialog(mProgressDialog);
    mProgressDialog = AppUtils.showProgressDialog(this);
    // The request carries the current slider positions, so the brand list reloads for each new
    // quality or accuracy choice.
    getViewModel().callGetCustomProductBrandService(this, this, mProductID, mQuantity,mEnvelopeType,  mQualityPosition, mMatrixPosition );
  } else {
    AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
  }

}
  CustomPriceResponse mCustomPriceResponse;
  @Override
  public void onCompletion(Object response, String serviceName) {
    // Replies are routed by service name; an exception in any branch is caught and printed, so a
    // progress dialog opened before that point stays open.
    try {
      switch (serviceName) {
        case "Product/getMatrixNQualityName":
          MatrixQualityResponse matrixQualityResponse = (MatrixQualityResponse) response;
          if (matrixQualityResponse != null) {
            if (matrixQualityResponse.getStatus() == 1 && matrixQualityResponse.getData() != null) {
              arrayMatrixAcuracy = matrixQualityResponse.getData().getMatrix();
              arrayQuality = matrixQualityResponse.getData().getQuality();
              initializeData();

              // The brand request starts only after the labels arrive, so the first list is built
              // with the default positions of 4 and 4.
              callGetCustomProductBrandService();

            } else {
              if (!TextUtils.isEmpty(matrixQualityResponse.getMessage())) {
                AppUtils.showSnackBar(BookOrderDetailActivity_v2.this, matrixQualityResponse.getMessage(), 0);
              }
            }
          } else
            AppUtils.makeLog("MatrixQualityResponse", "onCompletionFailure");

          break;
        case "Product/getCustomProductBrand":


          AppUtils.dismissProgressDialog(mProgressDialog);
          // The view model reads the reply as CustomBrandResponse; this screen reads the same JSON
          // as CustomBrandResponse_v2.
          CustomBrandResponse_v2 customBrandResponse = new Gson().fromJson(new Gson().toJson(response), CustomBrandResponse_v2.class);
          if (customBrandResponse != null) {
            if (customBrandResponse.getStatus() == 1 && customBrandResponse.getData() != null) {
              listBrands = customBrandResponse.getData();

              // Each brand's current maxRate is copied into its original max rate before the list
              // reaches the adapter.
              for(int i=0;i<listBrands.size();i++){
                listBrands.get(i).setMaxOriginalRate(listBrands.get(i).maxRate);
              }

              BookOrderBrandAdapter_v2 adapter = new BookOrderBrandAdapter_v2(this,
                R.layout.row_book_orders_brands, listBrands);

              listview_book_order_brands.setAdapter(adapter);
              listview_book_order_brands.setExpanded(true);

            } else {
              if (!TextUtils.isEmpty(customBrandResponse.getMessage())) {
                AppUtils.showSnackBar(BookOrderDetailActivity_v2.this, customBrandResponse.getMessage(), 0);
              }
            }
          } else
            AppUtils.makeLog("CustomBrandResponse", "onCompletionFailure");




          break;
        case "Cart/addToCart":

          AppUtils.dismissProgressDialog(mProgressDialog);
          AddCartResponse addCartResponse = (AddCartResponse) response;
          if (addCartResponse != null) {
            if (addCartResponse.getStatus() == 1) {
                if (!TextUtils.isEmpty(addCartResponse.getMessage())) {
                MessageDialog(addCartResponse.getMessage());
              }

              // The cart badge is raised by one from its shown text; text that is not a number
              // counts as 0, so "" becomes "1" and "3" becomes "4".
              int count = 0;
              try {
                count = Integer.parseInt(text_cart_count.getText().toString());
              } catch (NumberFormatException nfe) {
              }
              text_cart_count.setText(String.valueOf(count + 1));

            } else {
              if (!TextUtils.isEmpty(addCartResponse.getMessage())) {
                AppUtils.showSnackBar(BookOrderDetailActivity_v2.this, addCartResponse.getMessage(), 0);
              }
            }
          } else
            AppUtils.makeLog("AddToCartResponse", "onCompletionFailure");
          break;

      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
  public void onFailure(Object response) {
    // Any failed request closes the stored progress dialog, whichever service it came from.
    AppUtils.dismissProgressDialog(mProgressDialog);
    AppUtils.makeLog("AddToCartResponse", "onFailure");
  }

  private Dialog dialog;

  /**
   * The dialog cannot be cancelled, so only its OK button closes it, and OK also leaves this
   * screen.
   */
  private void MessageDialog(String message) {
    AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
    mDialog.setCancelable(false);
    View v = getLayoutInflater().inflate(R.layout.message_dialog, null, false);

    TextView message_text = (TextView) v.findViewById(R.id.message_text);
    message_text.setText(message);

    Button ok_button = (Button) v.findViewById(R.id.ok_button);
    ok_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent mIntent = new Intent(BookOrderDetailActivity_v2.this, HomePageActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task before the home page starts,
        // so the home page becomes the only activity in it; this screen is also finished.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_CLEAR_TOP |
          Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
        dialog.dismiss();
      }
    });

    mDialog.setView(v);
    dialog = mDialog.create();
    dialog.show();

  }

}
