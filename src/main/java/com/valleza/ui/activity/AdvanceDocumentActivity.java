/*
 * Loads a list of advance documents through the view model, shows them in a list, and lets each
 * row be confirmed, rejected or viewed as a PDF. Both network requests check connectivity, store a
 * progress dialog in mProgressDialog and report back through onCompletion or onFailure, which
 * dismiss that dialog and branch on the service name. A reject reply always triggers a fresh list
 * fetch, so rows follow the server's state. Viewing a PDF builds its link from advDocData, which
 * only a successful list reply sets.
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.AdvDocumentResponse;
import com.valleza.model.network.CommonResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.adapter.AdvanceDocumentAdapter;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.ui.widget.LoadMoreListView;
import com.valleza.utils.AppUtils;
import com.valleza.utils.Constants;
import com.valleza.utils.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdvanceDocumentActivity extends BaseViewModelActivity<MainAPIViewModel> implements APIResponseCallback {

    /**
     * Builds the Dagger component and injects this activity only while viewModel is still null, so
     * later calls reuse whatever the injection left in the field.
     */
    @Override
    public MainAPIViewModel getViewModel() {
        if (viewModel == null) {
            DaggerActivityInjectorComponent.builder()
                    .networkServiceComponent(MainApplication.getNetworkServiceComponent()).build()
                    .inject(this);
        }
        return viewModel;
    }

    @BindView(R.id.listview)
    LoadMoreListView listview_order_history;
    /**
     * Rows from the most recent list reply with status 1; each such reply replaces them.
     */
    List<AdvDocumentResponse.DataItem> listOrders;
    /**
     * Supplies the two PDF base links for openPDF; stays null until a list reply with status 1
     * arrives and keeps its old value when a later reply fails.
     */
    private AdvDocumentResponse.Data advDocData;
    /**
     * One dialog slot shared by both requests; each request overwrites it and both callbacks
     * dismiss whatever it holds.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate is called, so both fields already hold these values while
        // the base onCreate runs; moving them below that call would change what it sees.
        mSectionType = "SECTION";
        childView = getLayoutInflater().inflate(R.layout.activity_advance_document, null, false);
        super.onCreate(savedInstanceState);

        text_toolbar_title.setText(getString(R.string.adv_document));

        // The first fetch starts at creation; its result arrives in onCompletion under the list
        // service name.
        callGetAdvanceDocumentListService();
    }

    /**
     * With no connection this only shows a snackbar: no dialog is shown and no callback fires, so
     * the list keeps its current contents.
     */
    public void callGetAdvanceDocumentListService() {
        if (NetworkUtils.isConnectingToInternet(this)) {
            mProgressDialog = AppUtils.showProgressDialog(this);
            getViewModel().callGetAdvanceDocumentListService(this, this);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }
    }

    /**
     * invoiceNo is the row's getPInvoiceNo value; the same connectivity gate applies as for the
     * list fetch.
     */
    public void callRejectAdvDocumentService(String invoiceNo) {
        if (NetworkUtils.isConnectingToInternet(this)) {
            mProgressDialog = AppUtils.showProgressDialog(this);
            getViewModel().callRejectAdvDocumentService(this, this, invoiceNo);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }
    }

    /**
     * The serviceName strings below must match the names the view model reports; any other name
     * only dismisses the dialog.
     */
    @Override
    public void onCompletion(Object response, String serviceName) {
        AppUtils.dismissProgressDialog(mProgressDialog);

        AdvDocumentResponse advDocumentResponse;
        CommonResponse commonResponse;
        AdvanceDocumentAdapter advanceDocumentAdapter;

        switch (serviceName) {
            case "Order/advance_document_list":

                advDocumentResponse = (AdvDocumentResponse) response;

                // A null reply leaves the list exactly as it was, since the adapter is only reset
                // inside this check.
                if (advDocumentResponse != null) {
                    // Each reply replaces the old rows, so an empty one leaves the empty view showing.
                    listview_order_history.setAdapter(new AdvanceDocumentAdapter(this, R.layout.row_adv_document_item, new ArrayList<AdvDocumentResponse.DataItem>(), null));
                    // Only status 1 counts as success; any other status shows the server message,
                    // when present, and falls back to the empty view.
                    if (advDocumentResponse.getStatus() == 1) {

                        advDocData = advDocumentResponse.getData();
                        listOrders = advDocumentResponse.getData().getData();
                        // A null or empty list keeps the empty adapter set above and gets the empty view.
                        if (listOrders != null && listOrders.size() > 0) {
                            // The adapter passes the clicked row's DataItem and the clicked view,
                            // and the view's id picks the action.
                            advanceDocumentAdapter = new AdvanceDocumentAdapter(this, R.layout.row_adv_document_item, listOrders, new AdvanceDocumentAdapter.OnItemClickListener() {
                                @Override
                                public void OnClick(Object object, View v) {
                                    AdvDocumentResponse.DataItem listDataItem = (AdvDocumentResponse.DataItem) object;
                                    switch (v.getId()) {
                                        case R.id.button_confirm:
                                            showPopupConfirm(v, listDataItem);
                                            break;
                                        case R.id.button_reject:
                                            callRejectAdvDocumentService(listDataItem.getPInvoiceNo());
                                            break;
                                        case R.id.button_view:
                                            showPopupView(v, listDataItem);
                                            break;
                                    }
                                }
                            });

                            listview_order_history.setAdapter(advanceDocumentAdapter);
                            listview_order_history.onLoadMoreComplete();

                        } else {
                            setEmptyView(listview_order_history, "MY_ORDERS");
                        }

                    } else {
                        if (!TextUtils.isEmpty(advDocumentResponse.getMessage()))
                            AppUtils.showSnackBar(this, advDocumentResponse.getMessage(), 0);
                        setEmptyView(listview_order_history, "MY_ORDERS");
                    }
                }
                break;

            // Success and failure are handled alike: the message is toasted when non-empty, then
            // the list is fetched again; a null reply skips the refetch.
            case "Order/reject_order/":

                commonResponse = (CommonResponse) response;

                if (commonResponse != null) {
                    if (commonResponse.getStatus() == 1) {
                        if (!TextUtils.isEmpty(commonResponse.getMessage()))
                            AppUtils.showToast(this, commonResponse.getMessage()).show();
                    } else {
                        if (!TextUtils.isEmpty(commonResponse.getMessage()))
                            AppUtils.showToast(this, commonResponse.getMessage()).show();
                    }
                    callGetAdvanceDocumentListService();
                }
                break;
        }
    }

    /**
     * A failure of either request ends here, so a failed reject also sets the list's empty view.
     */
    @Override
    public void onFailure(Object response) {
        AppUtils.dismissProgressDialog(mProgressDialog);
        AppUtils.makeLog("My Orders Response", response.toString());
        setEmptyView(listview_order_history, "MY_ORDERS");
    }

    /**
     * Menu items are picked by position, so their order in popup_menu_confirm matters. Both items
     * show only when the status code is exactly 2, and item 1 is hidden again when the ration case
     * flag is 1. For example, status "2" with flag "0" shows both items, status "2" with flag "1"
     * shows only item 0, and status "3" shows neither.
     */
    public void showPopupConfirm(View v, final AdvDocumentResponse.DataItem listDataItem) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.popup_menu_confirm, popup.getMenu());

        if (Integer.parseInt(listDataItem.getStatusCode()) == 2) {
            popup.getMenu().getItem(0).setVisible(true);
            if (Integer.parseInt(listDataItem.getRationCaseFlag()) != 1) {
                popup.getMenu().getItem(1).setVisible(true);
            } else {
                popup.getMenu().getItem(1).setVisible(false);
            }
        } else {
            popup.getMenu().getItem(0).setVisible(false);
            popup.getMenu().getItem(1).setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.confirm_by_order_qty:
                        confirmOrder(Constants.ORDER_QUANTITY, listDataItem);
                        break;
                    case R.id.confirm_by_order_price:
                        confirmOrder(Constants.ORDER_PRICE, listDataItem);
                        break;
                }
                return true;
            }
        });

        popup.show();
    }

    /**
     * Maps the menu choice to the order type sent onward: quantity gives 1 and price gives 2; any
     * other value starts nothing.
     */
    private void confirmOrder(int orderType, AdvDocumentResponse.DataItem listDataItem) {
        switch (orderType) {
            case Constants.ORDER_PRICE:
                callCheckOutSummaryActivity(listDataItem, 2);
                break;

            case Constants.ORDER_QUANTITY:
                callCheckOutSummaryActivity(listDataItem, 1);
                break;
        }
    }

    /**
     * Sends the invoice number and the order type as string extras, so CheckOutAddressActivity
     * receives "1" or "2".
     */
    private void callCheckOutSummaryActivity(AdvDocumentResponse.DataItem listDataItem, int orderType) {
        Intent intent = new Intent(this, CheckOutAddressActivity.class);
        intent.putExtra("invoiceNo", listDataItem.getPInvoiceNo());
        intent.putExtra("orderType", String.valueOf(orderType));
        startActivity(intent);
    }

    /**
     * Same visibility pattern as showPopupConfirm, but item 0 needs a status code greater than 1,
     * so statuses 2, 3 and above all show it, while status 1 or lower hides both items.
     */
    public void showPopupView(View v, final AdvDocumentResponse.DataItem listDataItem) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.popup_menu_view, popup.getMenu());

        if (Integer.parseInt(listDataItem.getStatusCode()) > 1) {
            popup.getMenu().getItem(0).setVisible(true);
            if (Integer.parseInt(listDataItem.getRationCaseFlag()) != 1) {
                popup.getMenu().getItem(1).setVisible(true);
            } else {
                popup.getMenu().getItem(1).setVisible(false);
            }
        } else {
            popup.getMenu().getItem(0).setVisible(false);
            popup.getMenu().getItem(1).setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // The quantity choice sends details_for=2 and the price choice sends
                    // details_for=5.
                    case R.id.view_by_order_qty:
                        openPDF(listDataItem.getPInvoiceNo(), 2, listDataItem.getInvoiceDt());
                        break;
                    case R.id.view_by_order_price:
                        openPDF(listDataItem.getPInvoiceNo(), 5, listDataItem.getInvoiceDt());
                        break;
                }
                return true;
            }
        });

        popup.show();
    }

    /**
     * invoiceDt is parsed as yyyyMMdd, which gives local midnight at the start of that day. If the
     * current time is still before that moment, the plain PDF link is used; otherwise the GST link
     * is used. An invoice dated tomorrow therefore opens the plain link, while one dated today
     * already opens the GST link. The query becomes "?details_for=2&dnum=" followed by the invoice
     * number.
     */
    private void openPDF(String pInvoiceNo, int detailsFor, String invoiceDt) {
        String url = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date invoiceDate = format.parse(invoiceDt);
            if (new Date().before(invoiceDate)) {
                if (advDocData != null)
                    url = advDocData.getAdvDocPdfLink() + "?details_for=" + detailsFor + "&dnum=" + pInvoiceNo;
            } else {
                if (advDocData != null)
                    url = advDocData.getAdvDocPdfGstLink() + "?details_for=" + detailsFor + "&dnum=" + pInvoiceNo;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
