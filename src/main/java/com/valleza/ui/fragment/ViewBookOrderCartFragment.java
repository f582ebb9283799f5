/*
 * Shows the cart for booking orders, lets the user place the order or remove an item, and handles
 * the network replies. Cart contents arrive as a ViewCartEvent on the main thread. onViewCartEvent
 * turns them into listCartOrders through the view model, feeds a single shared ViewCartAdapter and
 * sums the line prices; any empty or unsuccessful reply goes to clearViews instead. The
 * place-order and remove calls open a progress dialog kept in mProgressDialog, and onCompletion or
 * onFailure dismiss it before acting on the reply, which is chosen by service name. After a
 * successful place or remove, the host is told through onFragmentInteraction.
 */
package com.valleza.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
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
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.OrderHistoryActivity;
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

public class ViewBookOrderCartFragment extends BaseViewModelFragment<MainAPIViewModel> implements APIResponseCallback {

    /**
     * The annotated view fields are set by the view binding when the layout is bound and set back
     * to null on unbind, so they can only be used between those two points.
     */
    @BindView(R.id.listview_cart_products)
    LoadMoreListView listview_cart_products;
    @BindView(R.id.image_place_order)
    ImageView image_place_order;
    @BindView(R.id.text_total_cart_amount)
    TextView text_total_cart_amount;
    @BindView(R.id.continueButton)
    Button continueButton;

    /**
     * Starts empty, so onClick sees size 0 until a cart event arrives. onViewCartEvent replaces
     * the list with the one from the view model, and clearViews empties it in place.
     */
    List<MyCartResponse.DataItem> listCartOrders = new ArrayList<>();
    /**
     * Created on the first cart event or the first clearViews call, whichever comes first, and
     * reused after that through refresh.
     */
    ViewCartAdapter cartAdapter;
    /**
     * Set from the host context in onAttach and cleared in onDetach. When it is null, onCompletion
     * casts the activity to ViewCartActivity instead.
     */
    OnFragmentInteractionListener mListener;
    @BindView(R.id.linear_empty_layout)
    public LinearLayout linear_empty_layout;
    @BindView(R.id.text_empty_layout)
    public TextView text_empty_layout;
    @BindView(R.id.image_empty_layout)
    public ImageView image_empty_layout;
    /**
     * Holds the most recent message dialog so the OK button listener built in MessageDialog can
     * dismiss it.
     */
    public Dialog dialog;

    @Override
    public MainAPIViewModel getViewModel() {
        // Injection runs only while viewModel is still null, so repeated calls return the same
        // instance.
        if (viewModel == null) {
            DaggerActivityInjectorComponent.builder()
                    .networkServiceComponent(MainApplication.getNetworkServiceComponent())
                    .build()
                    .inject(this);
        }
        return viewModel;
    }

    /**
     * Each service call overwrites this field, and both reply callbacks dismiss whatever it holds
     * at the time they run.
     */
    ProgressDialog mProgressDialog;


    public ViewBookOrderCartFragment() {
        // Required empty public constructor
    }

    public static ViewBookOrderCartFragment newInstance() {
        ViewBookOrderCartFragment fragment = new ViewBookOrderCartFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout is not attached here. childView is assigned
        // before super.onCreateView is called, and that call's return value is the view the
        // fragment shows.
        childView = getActivity().getLayoutInflater().inflate(R.layout.fragment_view_book_order_cart, null, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.image_place_order)
    public void onClick() {
        // An order is only placed when at least one cart row is loaded; otherwise a snackbar
        // reports an empty cart.
        if (listCartOrders.size() > 0) {
            callPlaceOrderService();
        } else
            AppUtils.showSnackBar(getActivity(), getString(R.string.empty_place_order), 1);
    }

    @OnClick(R.id.continueButton)
    public void onContinueClick() {
        // Opens HomePageActivity without finishing the current screen.
        Intent in = new Intent(getActivity(), HomePageActivity.class);
        startActivity(in);
    }

    public void callPlaceOrderService() {
        if (NetworkUtils.isConnectingToInternet(getActivity())) {
            // The dialog is kept in mProgressDialog so that onCompletion or onFailure can dismiss
            // it.
            mProgressDialog = AppUtils.showProgressDialog(getActivity());
            // Replies come back to this fragment as the APIResponseCallback, and onCompletion
            // handles them under the service name "Order/place".
            viewModel.callPlaceOrderService(getActivity(), this, 0);
        } else {
            AppUtils.showSnackBar(getActivity(), getString(R.string.no_internet), 1);
        }
    }

    /**
     * order_number is passed unchanged to the view model, and the reply is handled under
     * "Cart/removeOrder".
     */
    public void callRemoveMyCartItemService(String order_number) {
        if (NetworkUtils.isConnectingToInternet(getActivity())) {
            mProgressDialog = AppUtils.showProgressDialog(getActivity());
            getViewModel().callRemoveMyCartItemService(getActivity(), this, order_number);
        } else {
            AppUtils.showSnackBar(getActivity(), getString(R.string.no_internet), 1);
        }
    }

    @Override
    public void onCompletion(Object response, String serviceName) {
        // The dialog is dismissed before the reply is examined, so it closes whatever the outcome.
        AppUtils.dismissProgressDialog(mProgressDialog);
        try {
            // Unmatched service names do nothing. Any exception while handling a reply is caught
            // and only logged, such as a ClassCastException from a response of an unexpected type.
            switch (serviceName) {
                case "Order/place":
                    AddCartResponse placeOrder = (AddCartResponse) response;
                    if (placeOrder != null) {
                        // Status 1 counts as success. On success, a non-empty message is shown
                        // both as a modal dialog and as a system notification, and then the host
                        // is told. Any other status only shows the message in a snackbar.
                        if (placeOrder.getStatus() == 1) {
                            if (!TextUtils.isEmpty(placeOrder.getMessage())) {
                                MessageDialog(placeOrder.getMessage());

                                showNotification(placeOrder.getMessage());
                            }
                            if (mListener != null) {
                                mListener.onFragmentInteraction();
                            } else {
                                ((ViewCartActivity) getActivity()).onFragmentInteraction();
                            }
                        } else if (!TextUtils.isEmpty(placeOrder.getMessage())) {
                            AppUtils.showSnackBar(getActivity(), placeOrder.getMessage(), 0);
                        }
                    }
                    break;
                case "Cart/removeOrder":
                    RemoveCartResponse removeCartResponse = (RemoveCartResponse) response;
                    if (removeCartResponse != null) {
                        // Handled like a placed order, except that success is reported with a
                        // snackbar instead of a dialog and a notification.
                        if (removeCartResponse.getStatus() == 1) {
                            if (!TextUtils.isEmpty(removeCartResponse.getMessage())) {
                                AppUtils.showSnackBar(getActivity(), removeCartResponse.getMessage(), 1);
                            }
                            if (mListener != null) {
                                mListener.onFragmentInteraction();
                            } else {
                                ((ViewCartActivity) getActivity()).onFragmentInteraction();
                            }
                        } else if (!TextUtils.isEmpty(removeCartResponse.getMessage())) {
                            AppUtils.showSnackBar(getActivity(), removeCartResponse.getMessage(), 0);
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification(String message) {
        Intent intent = new Intent(getActivity(), OrderHistoryActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing OrderHistoryActivity forward and clears the
        // activities above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The fixed request code 1 together with FLAG_UPDATE_CURRENT makes repeated orders update
        // one pending intent rather than create new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getActivity())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        // BigTextStyle lets a long message expand beyond a single line in the notification shade.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        NotificationManager notificationManager = (NotificationManager) getActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id means each new order notification replaces the previous one instead of adding
        // another.
        int notificationId = 123;
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    public void onFailure(Object response) {
        // The log call uses response.toString(), so this path needs a non-null response.
        AppUtils.dismissProgressDialog(mProgressDialog);
        AppUtils.makeLog("Cart Response", response.toString());
    }

    /**
     * Delivered on the main thread because the handler updates views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onViewCartEvent(ViewCartEvent event) {
        // The whole cart reply is logged as JSON before any checks are made.
        AppUtils.makeLog("onViewCartEventBookOrder", (new Gson()).toJson(event.cartResponse));
        MyCartResponse myCartResponse = event.cartResponse;
        if (myCartResponse != null) {
            if (myCartResponse.getStatus() == 1) {
                if (myCartResponse.getData() != null && myCartResponse.getData().size() > 0) {
                    // The second argument, 0, is passed through to createCartList unchanged.
                    listCartOrders = getViewModel().createCartList(myCartResponse,0);
                    if (listCartOrders != null && listCartOrders.size() > 0) {
                        continueButton.setVisibility(View.VISIBLE);
                        if (cartAdapter == null) {
                            cartAdapter = new ViewCartAdapter(ViewBookOrderCartFragment.this,
                                    R.layout.row_view_cart, listCartOrders);
                            listview_cart_products.setAdapter(cartAdapter);
                        } else {
                            cartAdapter.refresh(listCartOrders);
                        }
                        listview_cart_products.onLoadMoreComplete();

                        // Adds up each row's totalPrice as an integer and skips blank values. For
                        // example, prices "250", "" and "100" give 350, which is shown as the
                        // rupee string, a space, then 350. Each non-blank price must parse as a
                        // whole number.
                        int mTotalAmount = 0;
                        for (int i = 0; i < listCartOrders.size(); i++) {
                            if (!TextUtils.isEmpty(listCartOrders.get(i).getTotalPrice()))
                                mTotalAmount = mTotalAmount + (Integer.parseInt(listCartOrders.get(i).getTotalPrice()));
                        }
                        text_total_cart_amount.setText(getString(R.string.rupee) + " " + mTotalAmount);
                    } else {
                        // clearViews covers every path with no rows: a null reply, a failed
                        // status, missing or empty data, or an empty converted list.
                        clearViews();
                    }
                } else {
                    clearViews();
                }
            } else {
                // When the status is not a success, the cart is emptied as for an empty reply.
                if (!TextUtils.isEmpty(myCartResponse.getMessage())) {
                    AppUtils.showSnackBar(getActivity(), myCartResponse.getMessage(), 0);
                }
                clearViews();
            }
        } else {
            clearViews();
        }
    }

    /**
     * Resets the screen to the empty state. It hides Continue, sets the total to zero and empties
     * listCartOrders in place, then pushes the list to the adapter, creating and attaching the
     * adapter first if no event has done so yet. Finally it shows the empty layout.
     */
    public void clearViews() {
        continueButton.setVisibility(View.GONE);
        text_total_cart_amount.setText(getString(R.string.rupee) + " 0");
        listCartOrders.clear();
        if (cartAdapter == null) {
            cartAdapter = new ViewCartAdapter(ViewBookOrderCartFragment.this,
                    R.layout.row_view_cart, listCartOrders);
            listview_cart_products.setAdapter(cartAdapter);
        } else {
            cartAdapter.refresh(listCartOrders);
        }
        // Ends the list's load-more state, as the path that fills the list does.
        listview_cart_products.onLoadMoreComplete();
        setEmptyView();
    }

    /**
     * Registers linear_empty_layout as the list's empty view, so it is shown while the adapter has
     * no rows. Any exception here is caught and logged.
     */
    public void setEmptyView() {
        try {
            listview_cart_products.setEmptyView(linear_empty_layout);
            text_empty_layout.setText(getString(R.string.empty_cart));
            image_empty_layout.setImageResource(R.mipmap.ic_cart);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnFragmentInteractionListener fails at once
        // with a RuntimeException that names the context.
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
        // After detach, replies no longer reach the old listener, and onCompletion uses the
        // activity cast instead.
        mListener = null;
    }

    /**
     * Builds a dialog from message_dialog that cannot be cancelled. It closes only through its OK
     * button, which dismisses the instance stored in dialog.
     */
    private void MessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        View view = getActivity().getLayoutInflater().inflate(R.layout.message_dialog, null, false);
        TextView message_text = (TextView) view.findViewById(R.id.message_text);
        message_text.setText(message);
        Button ok_button = (Button) view.findViewById(R.id.ok_button);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }
}
