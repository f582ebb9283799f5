/*
 * Lists the shipping addresses returned by the checkout summary service. Picking one opens the
 * checkout summary screen, passing the chosen position and the whole serialized response. onCreate
 * sets up the layout, reads the invoice number and order type from the intent, and asks the view
 * model for the summary. The reply arrives in onCompletion or onFailure, and both dismiss the
 * progress dialog opened by callCheckOutSummary. The view model is injected through Dagger the
 * first time getViewModel finds it null.
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.CheckOutSummaryResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.adapter.AddressAdapter;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CheckOutAddressActivity extends BaseViewModelActivity<MainAPIViewModel> implements APIResponseCallback {
    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    /**
     * Created in onCompletion; the click listener refers back to it to refresh the list after a
     * selection.
     */
    private AddressAdapter addressAdapter;
    /**
     * Holds the dialog shown during the summary request so that either callback can dismiss it.
     */
    private ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mSectionType and childView are assigned before super.onCreate so they are already set
        // when the base onCreate runs. The toolbar title and rv_address are only touched after it
        // returns.
        mSectionType = "MY_CART";
        childView = getLayoutInflater().inflate(R.layout.activity_check_out_address, null, false);
        super.onCreate(savedInstanceState);
        text_toolbar_title.setText("Select Shipping Address");
        rv_address.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_address.setLayoutManager(mLayoutManager);
        String invoiceNo = getIntent().getStringExtra("invoiceNo");
        String orderType = getIntent().getStringExtra("orderType");
        // Missing extras become empty strings so the request is never given null.
        invoiceNo = invoiceNo == null ? "" : invoiceNo;
        orderType = orderType == null ? "" : orderType;
        // Tapping the cart frame opens NotificationActivity.
        frame_view_cart.setOnClickListener(view -> {
            Intent mIntent = new Intent(CheckOutAddressActivity.this, NotificationActivity.class);
            startActivity(mIntent);
        });
        callCheckOutSummary(invoiceNo, orderType);
    }

    /**
     * When offline, only a snackbar is shown and no request or dialog is started, so the address
     * list stays empty.
     */
    public void callCheckOutSummary(String invoiceNo, String orderType) {
        if (NetworkUtils.isConnectingToInternet(this)) {
            mProgressDialog = AppUtils.showProgressDialog(this);
            viewModel.callCheckOutSummary(this, this, invoiceNo, orderType);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }
    }
    @Override
    public MainAPIViewModel getViewModel() {
        // The Dagger builder injects into this activity on first use; the field is returned either
        // way.
        if (viewModel == null) {
            DaggerActivityInjectorComponent.builder()
                    .networkServiceComponent(MainApplication.getNetworkServiceComponent())
                    .build()
                    .inject(this);
        }
        return viewModel;
    }
    @Override
    public void onCompletion(Object response, String serviceName) {
        // The dialog is dismissed first, whatever the service or outcome.
        AppUtils.dismissProgressDialog(mProgressDialog);
        // Any exception while reading the response, such as a failed cast or a null nested list,
        // is printed and swallowed, and the list is left as it was.
        try {
            switch (serviceName) {
                // Only this service name is handled; any other name does nothing beyond dismissing
                // the dialog.
                case "Cart/checkout_summury":
                    CheckOutSummaryResponse checkOutSummaryResponse = (CheckOutSummaryResponse) response;
                    if (checkOutSummaryResponse != null) {
                        // Status 1 means success. Any other status shows the server message, but
                        // only when that message is non-empty.
                        if (checkOutSummaryResponse.getStatus() == 1) {
                            // addAll copies references, so the address objects in this list are
                            // the same ones inside the response. The selection flags set on them
                            // below are therefore carried in the serialized response.
                            ArrayList<CheckOutSummaryResponse.Address> addressArrayList = new ArrayList<>();
                            addressArrayList.addAll(checkOutSummaryResponse.getData().getAddress());
                            // For each order entry, tax and advance paid are copied into their
                            // copy fields and the selection flag is cleared. The next screen then
                            // receives every entry unselected, with the original values kept in
                            // the copies.
                            for (int i = 0; i < checkOutSummaryResponse.getData().getOrderData().size(); i++) {
                                checkOutSummaryResponse.getData().getOrderData().get(i).setTaxCopy(checkOutSummaryResponse.getData().getOrderData().get(i).getTax());
                                checkOutSummaryResponse.getData().getOrderData().get(i).setAdvancePaidCopy(checkOutSummaryResponse.getData().getOrderData().get(i).getAdvancePaid());
                                checkOutSummaryResponse.getData().getOrderData().get(i).setRb_selected(false);
                            }
                            addressAdapter = new AddressAdapter(this, addressArrayList, new AddressAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(CheckOutSummaryResponse.Address Item, View v, int position) {
                                    // Only the tapped position is marked selected; tapping
                                    // position 2 of 4 addresses sets the flags to false, false,
                                    // true, false.
                                    for (int i = 0; i < addressArrayList.size(); i++) {
                                        if (i == position) {
                                            addressArrayList.get(i).setRbSelected(true);
                                        } else {
                                            addressArrayList.get(i).setRbSelected(false);
                                        }
                                    }
                                    addressAdapter.setData(addressArrayList);
                                    Gson gson = new Gson();
                                    Intent mIntent = new Intent(CheckOutAddressActivity.this, CheckOutSummaryActivity.class);
                                    // The position is sent as a string, and the full response,
                                    // including the updated address flags, is serialized with
                                    // Gson.
                                    mIntent.putExtra("ADDRESS_POSITION", String.valueOf(position));
                                    mIntent.putExtra("RESPONSE", gson.toJson(checkOutSummaryResponse));
                                    startActivity(mIntent);
                                }
                            });
                            rv_address.setAdapter(addressAdapter);
                        } else {
                            if (!TextUtils.isEmpty(checkOutSummaryResponse.getMessage())) {
                                AppUtils.showSnackBar(CheckOutAddressActivity.this, checkOutSummaryResponse.getMessage(), 0);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Object error) {
        AppUtils.dismissProgressDialog(mProgressDialog);
    }
}
