/*
 * Shows a form where the user enters a quantity and picks an envelope type, then opens
 * BookOrderDetailActivity with the chosen order. Once the view exists, the envelope service is
 * called for the product id that ProductDetailActivity holds statically, and onCompletion fills
 * the spinner with one label per envelope and keeps the response. The buy click validates the
 * quantity through the view model and, only if a response was kept, reads the selected envelope by
 * spinner position and the price bounds from that same response. The fragment must be hosted by
 * ProductDetailActivity, whose view model it borrows.
 */
package com.valleza.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.model.network.OfferEnvelopeResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.activity.BookOrderDetailActivity;
import com.valleza.ui.activity.ProductDetailActivity;
import com.valleza.ui.base.BaseViewModelFragment;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

import java.util.List;

/**
 * This is BookOrderFragment and is used to book order.
 */
public class BookOrderFragment extends BaseViewModelFragment<MainAPIViewModel> implements APIResponseCallback {

    @BindView(R.id.edt_book_order_quantity)
    EditText edt_book_order_quantity;

    @BindView(R.id.spn_envelope_type)
    Spinner spn_envelope_type;

    @BindView(R.id.button_book_orders_buy)
    Button button_book_orders_buy;

    /**
     * Spinner positions index into this response's envelope list, because the labels are built
     * from that list in the same order.
     */
    OfferEnvelopeResponse offerEnvelopeResponse;
    /**
     * Set when a request starts; each callback dismisses it.
     */
    ProgressDialog mProgressDialog;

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
        childView = getActivity().getLayoutInflater().inflate(R.layout.fragment_book_order, null, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request runs each time the view is created, so coming back to this fragment after
        // its view was destroyed asks for the envelopes again.
        callBookOrderEnvelopeService();
    }

    /**
     * This method is used to call Book order envelope service .
     */
    public void callBookOrderEnvelopeService() {
        // With no connection no request is made and no dialog is shown, so the spinner stays empty
        // and the buy button starts nothing.
        if (NetworkUtils.isConnectingToInternet(getActivity())) {
            mProgressDialog = AppUtils.showProgressDialog(getActivity());
            // This fragment is passed as the callback, so the reply comes back through
            // onCompletion or onFailure.
            getViewModel().callBookOrderEnvelopeService(getActivity(), this, ProductDetailActivity.mProductID);
        } else {
            AppUtils.showSnackBar(getActivity(), getString(R.string.no_internet), 1);
        }
    }

    @Override
    public void onCompletion(Object response, String serviceName) {
        // The dialog is closed before the null and isAdded checks, so it closes on every reply.
        AppUtils.dismissProgressDialog(mProgressDialog);
        OfferEnvelopeResponse offerEnvelopeResponse = (OfferEnvelopeResponse) response;
        // A reply that comes after the fragment has left its screen has no spinner to fill.
        if (offerEnvelopeResponse != null && isAdded()) {

            int status = offerEnvelopeResponse.getStatus();
            // Status 1 is the success case; any other status only shows the server message, and
            // only when one is present.
            if (status == 1) {
                List<OfferEnvelopeResponse.EnvolopeItem> envolopeItemList = offerEnvelopeResponse.getData().getEnvolope();
                // A missing or empty list leaves both the spinner and the stored response as they
                // were.
                if ((envolopeItemList != null) && (envolopeItemList.size() > 0)) {
                    // Stored only with envelopes to pick from; until then the buy button starts
                    // nothing.
                    this.offerEnvelopeResponse = offerEnvelopeResponse;
                    String[] envelopeLabels = new String[envolopeItemList.size()];
                    for (int i = 0; i < envolopeItemList.size(); i++) {
                        float rate = envolopeItemList.get(i).getRate();
                        // A zero rate shows only the type; otherwise type "Box" with rate 2.5
                        // becomes "Box (INR 2.5 " plus the per-piece text plus ")", and a rate of
                        // 2 prints as 2.0.
                        if (rate == 0) {
                            envelopeLabels[i] = envolopeItemList.get(i).getType();
                        } else {
                            envelopeLabels[i] = envolopeItemList.get(i).getType() + " (INR " + rate + " " + getString(R.string.per_piece) + ")";
                        }
                    }
                    // Labels keep list order, so spinner position i stands for envelope i.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, envelopeLabels);
                    spn_envelope_type.setAdapter(adapter);
                }
            } else if (!TextUtils.isEmpty(offerEnvelopeResponse.getMessage())) {
                AppUtils.showSnackBar(getActivity(), offerEnvelopeResponse.getMessage(), 0);
            }
        } else {
            // Reached for a null reply or a fragment no longer added; nothing is shown to the
            // user.
            AppUtils.makeLog("BookOrderOffer Response", "onCompletionFailure");
        }
    }

    @Override
    public void onFailure(Object response) {
        AppUtils.dismissProgressDialog(mProgressDialog);
        // Only logs; the spinner and stored response are left as they were.
        AppUtils.makeLog("GrabOffer Response", response.toString());
    }

    /**
     * This method is used to decide which button click or where user click.
     *
     * @param view : view object
     */
    @OnClick({R.id.button_book_orders_buy})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.button_book_orders_buy:
                String quantity = edt_book_order_quantity.getText().toString();
                // The view model checks the raw text and decides whether it is valid.
                boolean isValid = getViewModel().validateBookOrderQuantity(getActivity(), quantity);
                if (isValid) {
                    // No intent is sent until a status-1 envelope response with envelopes has been
                    // stored.
                    if (offerEnvelopeResponse != null) {
                        Intent mIntent = new Intent(getActivity(), BookOrderDetailActivity.class);
                        mIntent.putExtra("BOOK_ORDER_QUANTITY", quantity);
                        mIntent.putExtra("PRODUCT_NAME", ProductDetailActivity.mProductName);
                        mIntent.putExtra("PRODUCT_ID", ProductDetailActivity.mProductID);
                        // The selected position is used as an index into the stored envelope list,
                        // matching the labels built in onCompletion.
                        int position = spn_envelope_type.getSelectedItemPosition();
                        mIntent.putExtra("BOOK_ORDER_ENVELOPE_TYPE", offerEnvelopeResponse.getData().getEnvolope().get(position).getType());
                        // The rate is appended to an empty string, so it travels as text such as
                        // "2.5", while the max and min prices go in unchanged.
                        mIntent.putExtra("BOOK_ORDER_ENVELOPE_RATE", offerEnvelopeResponse.getData().getEnvolope().get(position).getRate() + "");
                        mIntent.putExtra("BOOK_ORDER_MAX_RATE", offerEnvelopeResponse.getData().getPrice().getMax());
                        mIntent.putExtra("BOOK_ORDER_MIN_RATE", offerEnvelopeResponse.getData().getPrice().getMin());
                        startActivity(mIntent);
                        // The hint is shown after the detail activity is started, and only for
                        // product names that contain this text.
                        if (ProductDetailActivity.mProductName.contains("1.61 MR8")) {
                            AppUtils.showToast(getActivity(), getActivity().getString(R.string.hint_161_Mr8_product)).show();
                        }
                    }
                }
                break;
        }
    }
}
