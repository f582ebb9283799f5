/*
 * Lists the offers of the day for one product and opens OfferOfDayDetailsActivity for the offer
 * the user taps. getInstance puts the product id and name into the arguments, and onViewCreated
 * requests offers for that id through the host ProductDetailActivity's view model, with this
 * fragment as the callback. A status-1 reply with offers fills the list through OfferOfDayAdapter
 * and keeps the data in listOffers, so that a tap can turn the chosen item into JSON. A failure, a
 * non-1 status, a null reply or an empty list shows the empty layout instead.
 */
package com.valleza.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.model.network.GrabOfferResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.activity.OfferOfDayDetailsActivity;
import com.valleza.ui.activity.ProductDetailActivity;
import com.valleza.ui.adapter.OfferOfDayAdapter;
import com.valleza.ui.base.BaseViewModelFragment;
import com.valleza.ui.widget.LoadMoreListView;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * This is OfferOfDayFragment and is used to display available Offer of Day.
 */
public class OfferOfDayFragment extends BaseViewModelFragment<MainAPIViewModel> implements APIResponseCallback {

    @BindView(R.id.image_empty_layout)
    public ImageView image_empty_layout;
    @BindView(R.id.linear_empty_layout)
    public LinearLayout linear_empty_layout;
    @BindView(R.id.text_empty_layout)
    public TextView text_empty_layout;
    /**
     * Set when a request starts and dismissed by both callbacks.
     */
    ProgressDialog mProgressDialog;
    /**
     * Backs the adapter, so list positions index into it; it is replaced on every status-1 reply,
     * even with null or empty data.
     */
    List<GrabOfferResponse.DataItem> listOffers;
    @BindView(R.id.listview_offer_day)
    LoadMoreListView listview_offer_day;

    /**
     * Product id and name go into the fragment's arguments, so each fragment keeps its own product,
     * also when it is recreated.
     */
    public static Fragment getInstance(String productId, String productName) {
        Bundle mArguments = new Bundle();
        mArguments.putString("PRODUCT_ID", productId);
        mArguments.putString("PRODUCT_NAME", productName);
        AppUtils.makeLog("PRODUCT DETAILS", productId + " : " + productName);
        Fragment mFragment = new OfferOfDayFragment();
        mFragment.setArguments(mArguments);
        return mFragment;
    }

    /**
     * This method provide View Model
     *
     * @return MainAPIViewModel
     */
    @Override
    protected MainAPIViewModel getViewModel() {
        // The view model comes from the host activity, so both share one instance; the cast throws
        // if the host is any other activity.
        if (viewModel == null)
            viewModel = ((ProductDetailActivity) getActivity()).getViewModel();
        return viewModel;
    }

    /**
     * Inflates the fragment layout into the base fragment's view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout goes into the inherited childView field before the base onCreateView is
        // called, and this method returns whatever that base call returns.
        childView = getActivity().getLayoutInflater().inflate(R.layout.fragment_offer_of_day, null, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request runs each time the view is created, so the list is loaded again whenever the
        // view is rebuilt.
        callGetOfferOfDayListService();
    }

    /**
     * This method is used to know which is clicked listView item.
     *
     * @param parent   ListView
     * @param position int
     */
    @OnItemClick(R.id.listview_offer_day)
    public void onListViewItemClick(ListView parent, int position) {
        // The product name comes from the arguments set in getInstance, not from
        // ProductDetailActivity's static fields.
        Intent mIntent = new Intent(getActivity(), OfferOfDayDetailsActivity.class);
        mIntent.putExtra("PRODUCT_NAME", getArguments().getString("PRODUCT_NAME"));
        // The tapped offer is turned into a JSON string with Gson, so the detail activity receives
        // it as a plain string extra.
        mIntent.putExtra("PRODUCT_DETAILS", new Gson().toJson(listOffers.get(position)));
        startActivity(mIntent);
    }

    /**
     * This method call Get Offer service to get list of offers day.
     */
    public void callGetOfferOfDayListService() {
        // With no connection no request is made and no dialog is shown; the list is left unchanged
        // and the empty layout is not set.
        if (NetworkUtils.isConnectingToInternet(getActivity())) {
            mProgressDialog = AppUtils.showProgressDialog(getActivity());
            // The product id from the arguments selects which offers the service returns.
            getViewModel().callGetOfferOfDayListService(getActivity(), this, getArguments().getString("PRODUCT_ID"));
        } else
            AppUtils.showSnackBar(getActivity(), getString(R.string.no_internet), 1);
    }

    @Override
    public void onCompletion(Object response, String serviceName) {
        // The dialog is closed before the service name is checked, so any reply closes it.
        AppUtils.dismissProgressDialog(mProgressDialog);
        // Only the "Product/getOffers" reply is handled; any other service name just closes the
        // dialog.
        switch (serviceName) {
            case "Product/getOffers":
                // A reply that comes after the fragment has left its screen has nothing to fill.
                if (!isAdded())
                    break;
                GrabOfferResponse grabOfferResponse = (GrabOfferResponse) response;
                if (grabOfferResponse != null) {
                    if (grabOfferResponse.getStatus() == 1) {

                        // set adapter to list grab offer list
                        listOffers = grabOfferResponse.getData();
                        // Both a null and an empty list fall through to the empty layout.
                        if (listOffers != null && listOffers.size() > 0) {
                            // A new adapter is built on each successful reply, using listOffers
                            // directly, so tap positions match the shown rows.
                            OfferOfDayAdapter offerOfDayAdapter = new OfferOfDayAdapter(getActivity(), R.layout.row_offer_of_day, listOffers);
                            listview_offer_day.setAdapter(offerOfDayAdapter);
                            listview_offer_day.onLoadMoreComplete();
                        } else
                            setEmptyView();
                    } else {
                        // A non-1 status shows the server message only when it is not empty, and
                        // it always ends with the empty layout.
                        if (!TextUtils.isEmpty(grabOfferResponse.getMessage()))
                            AppUtils.showSnackBar(getActivity(), grabOfferResponse.getMessage(), 0);
                        setEmptyView();
                    }
                } else {
                    AppUtils.makeLog("GrabOffer Response", "onCompletionFailure");
                    setEmptyView();
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response) {
        AppUtils.dismissProgressDialog(mProgressDialog);
        // Logs the failure, then falls back to the empty layout just as a bad reply does.
        AppUtils.makeLog("GrabOffer Response", response.toString());
        // Empty listview layout

        setEmptyView();
    }

    /**
     * This method is used to set empty view with default image and text
     */
    public void setEmptyView() {
        // Exceptions are caught, so a call after the views are unbound (the fields are null) or
        // after the fragment is detached (getString throws) only prints a stack trace.
        try {
            // The list shows this layout whenever its adapter is missing or empty.
            listview_offer_day.setEmptyView(linear_empty_layout);
            text_empty_layout.setText(getString(R.string.empty_offers));
            image_empty_layout.setImageResource(R.drawable.ic_grab_bag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
