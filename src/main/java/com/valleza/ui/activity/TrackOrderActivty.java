/*
 * Shows the tracking details of one order, whose id arrives as the "ORDER_ID" intent extra.
 * onCreate starts a track-order request through the view model, and the answer comes back to
 * onCompletion. There it fills the detail text views, restyles the four-stage timeline through
 * changeTimelineUI and changeTimeLineView, and then starts the courier request, whose answer fills
 * the courier line. Within this class the courier request is started only from a track-order
 * response. Both requests share mProgressDialog, and each callback dismisses it before doing
 * anything else.
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.CommonResponse;
import com.valleza.model.network.TrackOrderResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

public class TrackOrderActivty extends BaseViewModelActivity<MainAPIViewModel> implements
                                                                               APIResponseCallback {

    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_payment_method)
    TextView tv_payment_method;
    @BindView(R.id.tv_delivery_time)
    TextView tv_delivery_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_courier)
    TextView tv_courier;
    /**
     * For each stage n from 1 to 4, fl_n takes the circle background while tv_n and iv_n swap
     * visibility; changeTimeLineView decides which.
     */
    @BindView(R.id.fl_1)
    FrameLayout fl_1;
    @BindView(R.id.fl_2)
    FrameLayout fl_2;
    @BindView(R.id.fl_3)
    FrameLayout fl_3;
    @BindView(R.id.fl_4)
    FrameLayout fl_4;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;

    /**
     * These are recoloured in pairs. view_1 and view_2_1 follow stage 2, view_2_2 and view_3_1
     * follow stage 3, and view_3_2 and view_4 follow stage 4; stage 1 has no pair.
     */
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2_1)
    View view_2_1;
    @BindView(R.id.view_2_2)
    View view_2_2;
    @BindView(R.id.view_3_1)
    View view_3_1;
    @BindView(R.id.view_3_2)
    View view_3_2;
    @BindView(R.id.view_4)
    View view_4;

    /**
     * Holds the dialog of the latest request only; each call replaces it, and both callbacks
     * dismiss whatever it refers to at that moment.
     */
    ProgressDialog mProgressDialog;
    
    /**
     * Starts empty and is never null, because onCreate turns a missing "ORDER_ID" extra into "";
     * the same id is sent with both requests.
     */
    private String mOrderId = "";

    /**
     * Injects lazily: on the first call Dagger, built with the application's network service
     * component, fills the inherited viewModel field, and later calls return that same instance.
     */
    @Override
    public MainAPIViewModel getViewModel() {
        if(viewModel == null){
            DaggerActivityInjectorComponent
                    .builder().networkServiceComponent(MainApplication.getNetworkServiceComponent())
                    .build().inject(this);
        }
        return viewModel;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The section type and inflated child layout are assigned before super.onCreate. The
        // toolbar title and the request come after it, since text_toolbar_title is an inherited
        // view that is not set up in this class.
        mSectionType = "SECTION";
        childView = getLayoutInflater().inflate(R.layout.activity_track_order, null, false);
        super.onCreate(savedInstanceState);
        this.mOrderId = getIntent().getStringExtra("ORDER_ID") == null ? "" : getIntent().getStringExtra("ORDER_ID");
        text_toolbar_title.setText(getString(R.string.track_orders));
        // The first request starts as soon as the screen is created; it is not repeated on resume.
        callGetTrackOrder();
    }


    /**
     * A progress dialog is shown and the request sent only when a connection is available, with
     * this activity as both context and callback. Offline it shows a snackbar and sends nothing,
     * so no dialog is left open.
     */
    public void callGetTrackOrder() {
        if (NetworkUtils.isConnectingToInternet(this)) {
            mProgressDialog = AppUtils.showProgressDialog(this);
            getViewModel().callGetTrackOrder(this, this, mOrderId);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet),
                    1);
        }
    }

    /**
     * Follows the same pattern as callGetTrackOrder, but fetches the courier details of the same
     * order; its result arrives in onCompletion under "Order/courierDetails".
     */
    public void callGetCourierDetails() {
        if (NetworkUtils.isConnectingToInternet(this)) {
            mProgressDialog = AppUtils.showProgressDialog(this);
            getViewModel().callGetCourierDetails(this, this, mOrderId);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet),
                    1);
        }
    }

    @Override
    public void onCompletion(Object response, String serviceName) {
        // The dialog is dismissed before dispatching, so it closes whichever service answered,
        // even if the handling below throws.
        AppUtils.dismissProgressDialog(mProgressDialog);
        // The service name string decides how the untyped response is cast; names not listed here
        // are ignored.
        switch (serviceName) {
            case "Order/track_order":
                TrackOrderResponse trackOrderResponse = (TrackOrderResponse) response;
                // A null response ends here, and courier details are not fetched.
                if (trackOrderResponse != null) {
                    // Status 1 with data fills the details, while status 1 with null data changes
                    // nothing on screen. Any other status only shows a non-empty message as a
                    // snackbar.
                    if (trackOrderResponse.getStatus() == 1) {
                        if (trackOrderResponse.getData() != null) {
                            // The response message, not a data field, becomes the order status
                            // text.
                            tv_order_status.setText(trackOrderResponse.getMessage());
                            tv_order_no.setText(trackOrderResponse.getData().getOrderNo());
                            tv_date.setText(trackOrderResponse.getData().getOrderDate());
                            tv_payment_method.setText(trackOrderResponse.getData().getPaymentMethod());
                            tv_delivery_time.setText(trackOrderResponse.getData().getDelivertyTime());
                            tv_address.setText(trackOrderResponse.getData().getShippingTo());
                            changeTimelineUI(trackOrderResponse.getData().getStageStatus());
                        }
                    } else {
                        if(!TextUtils.isEmpty(trackOrderResponse.getMessage())){
                            AppUtils.showSnackBar(this,trackOrderResponse.getMessage(),1);
                        }
                    }
                    // Reached for every non-null response whatever its status, so the courier line
                    // is requested even when tracking returned a non-1 status.
                    callGetCourierDetails();
                }
                break;

            case "Order/courierDetails":
                CommonResponse commonResponse = (CommonResponse) response;
                if (commonResponse != null) {
                    // Both status branches act the same way: a non-empty message becomes the
                    // courier text, and a null or empty one clears it, so the status value does
                    // not change the outcome.
                    if (commonResponse.getStatus() == 1) {
                        if (!TextUtils.isEmpty(commonResponse.getMessage())) {
                            tv_courier.setText(commonResponse.getMessage());
                        } else {
                            tv_courier.setText("");
                        }
                    } else {
                        if (!TextUtils.isEmpty(commonResponse.getMessage())) {
                            tv_courier.setText(commonResponse.getMessage());
                        } else {
                            tv_courier.setText("");
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Applies the four stage strings of the response to timeline positions 1 to 4, in that order.
     */
    private void changeTimelineUI(TrackOrderResponse.StageStatus stageStatus){
        changeTimeLineView(1, stageStatus.getStage1());
        changeTimeLineView(2, stageStatus.getStage2());
        changeTimeLineView(3, stageStatus.getStage3());
        changeTimeLineView(4, stageStatus.getStage4());
    }

    /**
     * Status is matched after toLowerCase. "inactive" gives the grey circle with tv_n shown and
     * iv_n gone, "active" gives the red circle with the same visibilities, and "finished" gives
     * the red circle with tv_n gone and iv_n shown. For positions 2 to 4 the paired views turn
     * grey when inactive and red otherwise. Other strings or positions change nothing. Example:
     * stages "Finished", "ACTIVE", "inactive" give a red fl_1 with iv_1, then red view_1, view_2_1
     * and fl_2 showing tv_2, then grey view_2_2, view_3_1 and fl_3.
     */
    private void changeTimeLineView(int pos, String status){
        switch (pos){
            case 1:
                switch (status.toLowerCase()){
                    case "inactive":
                        fl_1.setBackground(getResources().getDrawable(R.drawable.gray_circle_drawable));
                        tv_1.setVisibility(View.VISIBLE);
                        iv_1.setVisibility(View.GONE);
                        break;
                    case "active":
                        fl_1.setBackground(getResources().getDrawable(R.drawable.red_circle_drawable));
                        tv_1.setVisibility(View.VISIBLE);
                        iv_1.setVisibility(View.GONE);
                        break;
                    case "finished":
                        fl_1.setBackground(getResources().getDrawable(R.drawable.red_circle_drawable));
                        tv_1.setVisibility(View.GONE);
                        iv_1.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case 2:
                switch (status.toLowerCase()){
                    case "inactive":
                        view_1.setBackgroundColor(getResources().getColor(R.color.grey_light));
                        view_2_1.setBackgroundColor(getResources().getColor(R.color.grey_light));
                        fl_2.setBackground(getResources().getDrawable(R.drawable.gray_circle_drawable));
                        tv_2.setVisibility(View.VISIBLE);
                        iv_2.setVisibility(View.GONE);
                        break;
                    case "active":
                        view_1.setBackgroundColor(getResources().getColor(R.color.red));
                        view_2_1.setBackgroundColor(getResources().getColor(R.color.red));
                        fl_2.setBackground(getResources().getDrawable(R.drawable.red_circle_drawable));
                        tv_2.setVisibility(View.VISIBLE);
                        iv_2.setVisibility(View.GONE);
                        break;
                    case "finished":
                        view_1.setBackgroundColor(getResources().getColor(R.color.red));
                        view_2_1.setBackgroundColor(getResources().getColor(R.color.red));
                        fl_2.setBackground(getResources().getDrawable(R.drawable.red_circle_drawable));
                        tv_2.setVisibility(View.GONE);
                        iv_2.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case 3:
                switch (status.toLowerCase()){
                    case "inactive":
                        view_2_2.setBackgroundColor(getResources().getColor(R.color.grey_light));
                        view_3_1.setBackgroundColor(getResources().getColor(R.color.grey_light));
                        fl_3.setBackground(getResources().getDrawable(R.drawable.gray_circle_drawable));
                        tv_3.setVisibility(View.VISIBLE);
                        iv_3.setVisibility(View.GONE);
                        break;
                    case "active":
                        view_2_2.setBackgroundColor(getResources().getColor(R.color.red));
                        view_3_1.setBackgroundColor(getResources().getColor(R.color.red));
                        fl_3.setBackground(getResources().getDrawable(R.drawable.red_circle_drawable));
                        tv_3.setVisibility(View.VISIBLE);
                        iv_3.setVisibility(View.GONE);
                        break;
                    case "finished":
                        view_2_2.setBackgroundColor(getResources().getColor(R.color.red));
                        view_3_1.setBackgroundColor(getResources().getColor(R.color.red));
                        fl_3.setBackground(getResources().getDrawable(R.drawable.red_circle_drawable));
                        tv_3.setVisibility(View.GONE);
                        iv_3.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case 4:
                switch (status.toLowerCase()){
                    case "inactive":
                        view_3_2.setBackgroundColor(getResources().getColor(R.color.grey_light));
                        view_4.setBackgroundColor(getResources().getColor(R.color.grey_light));
                        fl_4.setBackground(getResources().getDrawable(R.drawable.gray_circle_drawable));
                        tv_4.setVisibility(View.VISIBLE);
                        iv_4.setVisibility(View.GONE);
                        break;
                    case "active":
                        view_3_2.setBackgroundColor(getResources().getColor(R.color.red));
                        view_4.setBackgroundColor(getResources().getColor(R.color.red));
                        fl_4.setBackground(getResources().getDrawable(R.drawable.red_circle_drawable));
                        tv_4.setVisibility(View.VISIBLE);
                        iv_4.setVisibility(View.GONE);
                        break;
                    case "finished":
                        view_3_2.setBackgroundColor(getResources().getColor(R.color.red));
                        view_4.setBackgroundColor(getResources().getColor(R.color.red));
                        fl_4.setBackground(getResources().getDrawable(R.drawable.red_circle_drawable));
                        tv_4.setVisibility(View.GONE);
                        iv_4.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response) {
        // Closes the dialog on failure too, then passes the response text to AppUtils.makeLog;
        // unlike onCompletion, no courier request follows a failure.
        AppUtils.dismissProgressDialog(mProgressDialog);
        AppUtils.makeLog("Track Orders Response", response.toString());
    }
}
