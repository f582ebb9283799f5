/*
 * Fetches the order list through the injected view model as soon as the screen is created and
 * shows it in a load-more list. callGetMyOrdersListService checks connectivity, opens a progress
 * dialog and passes this activity as the callback. onCompletion or onFailure then dismisses that
 * dialog and either installs an OrderHistoryAdapter over the returned items or shows the
 * "MY_ORDERS" empty view. Without a connection no request is made and only a snack bar appears.
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.MyOrderResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.adapter.OrderHistoryAdapter;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.ui.widget.LoadMoreListView;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

import java.util.List;

public class OrderHistoryActivity extends BaseViewModelActivity<MainAPIViewModel> implements APIResponseCallback {

    @BindView(R.id.listview)
    LoadMoreListView listview_order_history;

    List<MyOrderResponse.DataItem> listOrders;
    ProgressDialog mProgressDialog;

    /**
     * Builds the Dagger component and injects into this activity on first use, which is expected
     * to fill viewModel; later calls return the same instance.
     */
    @Override
    public MainAPIViewModel getViewModel() {
        if (viewModel == null) {
            DaggerActivityInjectorComponent.builder()
                    .networkServiceComponent(MainApplication.getNetworkServiceComponent())
                    .build()
                    .inject(this);
        }
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The section type and child layout are assigned before super.onCreate so they are in
        // place when the base onCreate runs; the toolbar title is set only afterwards.
        mSectionType = "SECTION";
        childView = getLayoutInflater().inflate(R.layout.activity_order_history, null, false);
        super.onCreate(savedInstanceState);

        text_toolbar_title.setText(getString(R.string.my_orders));
        callGetMyOrdersListService();
    }

    /**
     * Calling GetMyOrdersList Service
     */
    public void callGetMyOrdersListService() {
        if (NetworkUtils.isConnectingToInternet(OrderHistoryActivity.this)) {
            mProgressDialog = AppUtils.showProgressDialog(OrderHistoryActivity.this);
            getViewModel().callGetMyOrdersListService(this, this);
        } else {
            AppUtils.showSnackBar(OrderHistoryActivity.this, getString(R.string.no_internet), 1);
        }
    }

    @Override
    public void onCompletion(Object response, String serviceName) {
        AppUtils.dismissProgressDialog(mProgressDialog);
        // The cast assumes the view model delivers a MyOrderResponse here; a null response leaves
        // the screen as it was, with only the dialog dismissed.
        MyOrderResponse myOrderResponse = (MyOrderResponse) response;
        if (myOrderResponse != null) {
            // Status 1 counts as success; any other value shows the server message, when there is
            // one, and then the empty view.
            if (myOrderResponse.getStatus() == 1) {
                listOrders = myOrderResponse.getData();
                if (listOrders != null && listOrders.size() > 0) {
                    OrderHistoryAdapter orderHistoryAdapter = new OrderHistoryAdapter(OrderHistoryActivity.this, R.layout.row_order_history, listOrders);
                    listview_order_history.setAdapter(orderHistoryAdapter);
                    listview_order_history.onLoadMoreComplete();
                } else {
                    setEmptyView(listview_order_history, "MY_ORDERS");
                }
            } else {
                if (!TextUtils.isEmpty(myOrderResponse.getMessage()))
                    AppUtils.showSnackBar(OrderHistoryActivity.this, myOrderResponse.getMessage(), 0);
                setEmptyView(listview_order_history, "MY_ORDERS");
            }
        }
    }

    @Override
    public void onFailure(Object response) {
        AppUtils.dismissProgressDialog(mProgressDialog);
        AppUtils.makeLog("My Orders Response", response.toString());
        setEmptyView(listview_order_history, "MY_ORDERS");
    }

}
