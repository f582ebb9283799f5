/*
 * Shows the offer cart. It receives cart data through an EventBus ViewCartEvent, has the view
 * model turn it into rows for a ViewCartAdapter, and shows their summed total, or falls back to an
 * empty-cart view. Remove-item and place-order requests go through the view model with this
 * fragment as the APIResponseCallback. Their results come back in onCompletion, which shows any
 * message and tells the host through OnFragmentInteractionListener. Each request shows a progress
 * dialog kept in mProgressDialog, which onCompletion and onFailure dismiss. The place-order image
 * opens the checkout address screen only when the list holds items.
 */
package com.valleza.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.api.calback.OnFragmentInteractionListener;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.AddCartResponse;
import com.valleza.model.network.MyCartResponse;
import com.valleza.model.network.RemoveCartResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.activity.CheckOutAddressActivity;
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.ViewCartActivity;
import com.valleza.ui.adapter.ViewCartAdapter;
import com.valleza.ui.base.BaseViewModelFragment;
import com.valleza.ui.base.MainApplication;
import com.valleza.ui.ebus.ViewCartEvent;
import com.valleza.ui.widget.LoadMoreListView;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be attached to a context that implements OnFragmentInteractionListener; onAttach rejects
 * any other host.
 */
public class ViewOfferCartFragment extends BaseViewModelFragment<MainAPIViewModel> implements APIResponseCallback {


    /**
     * Kept as a field so the OK button's listener in MessageDialog can dismiss a dialog that is
     * only created after that listener is set.
     */
    public Dialog dialog;

    /**
     * Current cart rows. They are replaced on each successful cart event and emptied by
     * clearViews, and onClick checks their count to decide whether checkout may open.
     */
    List<MyCartResponse.DataItem> listCartOrders = new ArrayList<>();
    /**
     * Holds the progress dialog of the most recent request; each call*Service method replaces it,
     * and both callbacks dismiss it.
     */
    ProgressDialog mProgressDialog;
    @BindView(R.id.listview_cart_products)
    LoadMoreListView listview_cart_products;
    @BindView(R.id.image_place_order)
    ImageView image_place_order;
    /**
     * Created on the first refresh, whether the cart is empty or not, and reused afterwards
     * through refresh().
     */
    ViewCartAdapter cartAdapter;
    /**
     * Set in onAttach and cleared in onDetach; while it is null, results fall back to the host
     * cast as ViewCartActivity.
     */
    OnFragmentInteractionListener mListener;
    @BindView(R.id.text_total_cart_amount)
    TextView text_total_cart_amount;
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.linear_empty_layout)
    public LinearLayout linear_empty_layout;
    @BindView(R.id.text_empty_layout)
    public TextView text_empty_layout;
    @BindView(R.id.image_empty_layout)
    public ImageView image_empty_layout;

    @Override
    public MainAPIViewModel getViewModel() {
        // When viewModel is not yet set, this builds the injector component from the application's
        // network component and injects this fragment, which assigns viewModel; later calls return
        // the same instance.
        if (viewModel == null) {
            DaggerActivityInjectorComponent.builder()
                    .networkServiceComponent(MainApplication.getNetworkServiceComponent()).build().inject(this);
        }
        return viewModel;
    }

    public static ViewOfferCartFragment newInstance() {
        return new ViewOfferCartFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // childView is assigned before the call to super, whose result is returned as the
        // fragment's view.
        childView = getActivity().getLayoutInflater().inflate(R.layout.fragment_view_offer_cart, null, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.image_place_order)
    public void onClick() {
        // Checkout opens only when at least one row is loaded; otherwise the user is told the cart
        // is empty.
        if (listCartOrders.size() > 0) {
            callCheckOutSummaryActivity();
        } else {
            AppUtils.showSnackBar(getActivity(), getString(R.string.empty_place_order),1);
        }
    }

    private void callCheckOutSummaryActivity() {
        Intent intent = new Intent(getActivity(), CheckOutAddressActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.continueButton)
    public void onContinueClick() {
        Intent in = new Intent(getActivity(), HomePageActivity.class);
        startActivity(in);
    }

    public void callPlaceOrderService() {
        // A progress dialog is shown and the request sent only when a connection is available;
        // otherwise only a no-internet snack bar appears.
        if (NetworkUtils.isConnectingToInternet(getActivity())) {
            mProgressDialog = AppUtils.showProgressDialog(getActivity());
            viewModel.callPlaceOrderService(getActivity(), this,1);
        } else {
            AppUtils.showSnackBar(getActivity(), getString(R.string.no_internet),1);
        }
    }
    public void callGetMyCartListService() {
        if (NetworkUtils.isConnectingToInternet(getActivity())) {
            mProgressDialog = AppUtils.showProgressDialog(getActivity());
            viewModel.callGetMyCartListService(getActivity(), this);
        } else {
            AppUtils.showSnackBar(getActivity(), getString(R.string.no_internet),1);
        }
    }

    public void callRemoveMyCartItemService(String order_number) {
        if (NetworkUtils.isConnectingToInternet(getActivity())) {
            mProgressDialog = AppUtils.showProgressDialog(getActivity());
            // Uses getViewModel rather than the field, so the view model is injected first if it
            // has not been set yet.
            getViewModel().callRemoveMyCartItemService(getActivity(), this, order_number);
        } else {
            AppUtils.showSnackBar(getActivity(), getString(R.string.no_internet),1);
        }
    }


    @Override
    public void onCompletion(Object response, String serviceName) {
        // Dismissed before anything else, so the dialog closes even if the handling below throws.
        AppUtils.dismissProgressDialog(mProgressDialog);
        try {
            // The service name selects the response type. Unknown names are ignored, and a
            // response of the wrong type raises a ClassCastException that the catch below prints.
            switch (serviceName) {
                case "Cart/removeOrder":
                    RemoveCartResponse removeCartResponse = (RemoveCartResponse) response;
                    if (removeCartResponse != null) {
                        // Status 1 counts as success; any other status only shows the server's
                        // message, if it has one.
                        if (removeCartResponse.getStatus() == 1) {
                            if (!TextUtils.isEmpty(removeCartResponse.getMessage())) {
                                AppUtils.showSnackBar(getActivity(), removeCartResponse.getMessage(),1);
                            }
                            //call event for dynamic change in shopping cart after successfully removing item.
                            if (mListener != null) {
                                // Tells the host the cart changed; without a listener the activity
                                // is cast to ViewCartActivity and told directly.
                                mListener.onFragmentInteraction();
                            } else {
                                ((ViewCartActivity) getActivity()).onFragmentInteraction();
                            }

                        } else {
                            if (!TextUtils.isEmpty(removeCartResponse.getMessage())) {
                                AppUtils.showSnackBar(getActivity(), removeCartResponse.getMessage(),0);
                            }
                        }
                    }
                    break;
                case "Order/place":
                    AddCartResponse placeOrder = (AddCartResponse) response;
                    if (placeOrder != null) {
                        if (placeOrder.getStatus() == 1) {
                            if (!TextUtils.isEmpty(placeOrder.getMessage())) {
                                // A successful order's message goes to a modal dialog instead of a
                                // snack bar, so the user must press OK.
                                MessageDialog(placeOrder.getMessage());
                            }
                            //call event for dynamic change in shopping cart after successfully placing the order.
                            if (mListener != null) {
                                mListener.onFragmentInteraction();
                            } else {
                                ((ViewCartActivity) getActivity()).onFragmentInteraction();
                            }

                        } else {
                            if (!TextUtils.isEmpty(placeOrder.getMessage())) {
                                AppUtils.showSnackBar(getActivity(), placeOrder.getMessage(),0);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Object response) {
        // Only the dialog is closed and the response logged; the list and total keep their
        // previous state.
        AppUtils.dismissProgressDialog(mProgressDialog);
        AppUtils.makeLog("Cart Response", response.toString());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewCartEvent(ViewCartEvent event) {
        AppUtils.makeLog("onViewCartEventOffer", new Gson().toJson(event.cartResponse));
        MyCartResponse myCartResponse = event.cartResponse;
        if (myCartResponse != null) {
            if (myCartResponse.getStatus() == 1) {
                if (myCartResponse.getData() != null && myCartResponse.getData().size() > 0) {
                    // The view model builds the rows from the response; a null or empty result is
                    // treated like an empty cart.
                    listCartOrders = getViewModel().createCartList(myCartResponse,1);
                    if (listCartOrders != null && listCartOrders.size() > 0) {
                        continueButton.setVisibility(View.VISIBLE);
                        // The adapter is created once and bound to the list; later events pass the
                        // new rows to refresh().
                        if (cartAdapter == null) {
                            cartAdapter = new ViewCartAdapter(this, R.layout.row_view_cart, listCartOrders);
                            listview_cart_products.setAdapter(cartAdapter);
                        } else {
                            cartAdapter.refresh(listCartOrders);
                        }
                        listview_cart_products.onLoadMoreComplete();
                        // Sums each row's total price as an int and skips empty strings. For
                        // example, rows priced "250", "" and "100" give 350, shown as the rupee
                        // string, a space and 350.
                        int mTotalAmount = 0;
                        for (int i = 0; i < listCartOrders.size(); i++) {
                            if (!TextUtils.isEmpty(listCartOrders.get(i).getTotalPrice())) {
                                mTotalAmount += Integer.parseInt(listCartOrders.get(i).getTotalPrice());
                            }
                        }
                        text_total_cart_amount.setText(getString(R.string.rupee) + " " + mTotalAmount);
                    } else {
                        clearViews();
                    }
                } else {
                    clearViews();
                }
            } else {
                if (!TextUtils.isEmpty(myCartResponse.getMessage())) {
                    AppUtils.showSnackBar(getActivity(), myCartResponse.getMessage(),0);
                }
                clearViews();
            }
        } else {
            clearViews();
        }

    }

    /**
     * Resets the screen to an empty cart: hides the continue button, shows a zero total, and
     * empties the list and adapter. Errors while touching the views are printed and skipped, and
     * setEmptyView still runs because it sits after the try.
     */
    public void clearViews() {
        try {
            continueButton.setVisibility(View.GONE);
            text_total_cart_amount.setText(getString(R.string.rupee) + " " + 0);
            // Empties the list object in place; when no adapter exists yet, this same object is
            // handed to the new one below.
            listCartOrders.clear();
            if (cartAdapter == null) {
                cartAdapter = new ViewCartAdapter(this, R.layout.row_view_cart, listCartOrders);
                listview_cart_products.setAdapter(cartAdapter);
            } else {
                cartAdapter.refresh(listCartOrders);
            }
            listview_cart_products.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setEmptyView();
    }

    /**
     * Makes linear_empty_layout the list's empty view, so it shows whenever the adapter has no
     * rows, and fills it with the empty-cart text and cart icon.
     */
    public void setEmptyView() {
        try {
            listview_cart_products.setEmptyView(linear_empty_layout);
            text_empty_layout.setText(getString(R.string.empty_cart));
            image_empty_layout.setImageResource(R.mipmap.ic_cart);
            text_total_cart_amount.setText(getString(R.string.rupee) + " " + 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails with a RuntimeException, so mListener
        // is non-null while the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    /**
     * Shows the message in a dialog that cannot be cancelled, so only the OK button closes it.
     */
    private void MessageDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        View vw = getActivity().getLayoutInflater().inflate(R.layout.message_dialog, null, false);
        TextView message_text = (TextView) vw.findViewById(R.id.message_text);
        message_text.setText(message);
        Button ok_button = (Button) vw.findViewById(R.id.ok_button);
        //set the primary button
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, by which point create() below has assigned it.
                dialog.dismiss();
            }
        });


        builder.setView(vw);
        dialog = builder.create();
        dialog.show();
    }



}
