/*
 * Lists lens products under three spinner categories and opens ProductDetailActivity for a tapped
 * row. Selecting a category stores its index in mPosition. While no products are loaded, a
 * selection requests the full product list through the view model, and onCompletion stores it and
 * calls createProductList. That method filters the full list into the category's own cached list
 * by menu order and installs a ProductAdapter or the "PRODUCT_LISTING" empty view. A row tap reads
 * the same category list by mPosition, so its positions match the adapter last set.
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.ProductListResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.adapter.ProductAdapter;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.ui.widget.LoadMoreListView;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductsActivity extends BaseViewModelActivity<MainAPIViewModel> implements APIResponseCallback {

    @BindView(R.id.listview_products)
    LoadMoreListView listview_products;
    @BindView(R.id.spn_products)
    Spinner spn_products;

    /**
     * Section type from the launching intent, handed on unchanged to the detail screen; stays
     * empty when the extra is absent.
     */
    String mType = "";
    /**
     * Full, unfiltered list from the last successful response. While it is empty, a category
     * change sends another request instead of filtering.
     */
    List<ProductListResponse.DataItem> productList = new ArrayList<>();

    /**
     * One cached list per spinner entry, filled from productList the first time that category is
     * shown and reused afterwards.
     */
    List<ProductListResponse.DataItem> productListSingleVision = new ArrayList<>();
    List<ProductListResponse.DataItem> productListBiFocal = new ArrayList<>();
    List<ProductListResponse.DataItem> productListProgressive = new ArrayList<>();

    ProgressDialog mProgressDialog;
    /**
     * Index of the selected spinner entry: 0 Single Vision, 1 Bi-Focal, 2 Progressive. It picks
     * both the list shown and the list a row tap reads.
     */
    int mPosition = 0;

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
        mSectionType = "SECTION";
        childView = getLayoutInflater().inflate(R.layout.activity_products, null, false);
        super.onCreate(savedInstanceState);

        computeViews();
        parseIntent();
    }

    private void computeViews() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"Single Vision", "Bi-Focal", "Progressive"});
        spn_products.setAdapter(arrayAdapter);
        // The spinner reports this initial selection through onProductItemClick once it is laid
        // out, and that call is what starts the first product request.
        spn_products.setSelection(0);
        text_toolbar_title.setText(getString(R.string.products));
    }

    private void parseIntent() {
        final Intent mIntent = getIntent();
        if (mIntent.hasExtra("SECTION_TYPE")) {
            mType = mIntent.getStringExtra("SECTION_TYPE");
        }
    }

    /**
     * The position indexes the filtered list of the current category, the one createProductList
     * gave the adapter. For example, mPosition 2 with position 0 opens the first Progressive
     * product, passing its id and lens description as extras.
     */
    @OnItemClick(R.id.listview_products)
    public void onListViewItemClick(ListView view, int position) {
        final Intent mIntent = new Intent(this, ProductDetailActivity.class);
        mIntent.putExtra("SECTION_TYPE", mType);
        switch (mPosition) {
            case 0:
                mIntent.putExtra("PRODUCT_ID", productListSingleVision.get(position).getId());
                mIntent.putExtra("PRODUCT_NAME", productListSingleVision.get(position).getLensDesc());
                break;
            case 1:
                mIntent.putExtra("PRODUCT_ID", productListBiFocal.get(position).getId());
                mIntent.putExtra("PRODUCT_NAME", productListBiFocal.get(position).getLensDesc());
                break;
            case 2:
                mIntent.putExtra("PRODUCT_ID", productListProgressive.get(position).getId());
                mIntent.putExtra("PRODUCT_NAME", productListProgressive.get(position).getLensDesc());
                break;
        }
        startActivity(mIntent);
    }

    private void createProductList() {
        ProductAdapter productAdapter = null;
        // Categories map to menu order by adding one: Bi-Focal at spinner index 1 keeps only items
        // whose getMenuOrder() is 2.
        final int pos = mPosition + 1;
        switch (mPosition) {
            case 0:
                // Filtering runs only while the cached list is empty. A category that matched
                // nothing is scanned again on each selection, and a filled one is never rebuilt
                // from a newer productList.
                if (productListSingleVision.size() == 0) {
                    for (int i = 0; i < productList.size(); i++) {
                        if (productList.get(i).getMenuOrder() == pos) {
                            productListSingleVision.add(productList.get(i));
                        }
                    }
                }
                productAdapter = new ProductAdapter(ProductsActivity.this, R.layout.row_products, productListSingleVision);
                break;
            case 1:
                if (productListBiFocal.size() == 0) {
                    for (int i = 0; i < productList.size(); i++) {
                        if (productList.get(i).getMenuOrder() == pos) {
                            productListBiFocal.add(productList.get(i));
                        }
                    }
                }
                productAdapter = new ProductAdapter(ProductsActivity.this, R.layout.row_products, productListBiFocal);
                break;
            case 2:
                if (productListProgressive.size() == 0) {
                    for (int i = 0; i < productList.size(); i++) {
                        if (productList.get(i).getMenuOrder() == pos) {
                            productListProgressive.add(productList.get(i));
                        }
                    }
                }
                productAdapter = new ProductAdapter(ProductsActivity.this, R.layout.row_products, productListProgressive);
                break;
        }
        // The adapter stays null only for an mPosition outside 0 to 2, which the three-entry
        // spinner does not produce. A null or empty adapter falls through to the empty-view
        // branch.
        if ((productAdapter != null ? productAdapter.getCount() : 0) > 0) {
            listview_products.setAdapter(productAdapter);
            listview_products.onLoadMoreComplete();
        } else {
            // The empty list replaces the last category's rows, so the empty view shows.
            listview_products.setAdapter(productAdapter);
            setEmptyView(listview_products, "PRODUCT_LISTING");
        }
    }

    @OnItemSelected(R.id.spn_products)
    public void onProductItemClick(Spinner spinner, int position) {
        mPosition = position;
        // An empty productList means nothing usable has loaded yet. A request goes out, and
        // onCompletion builds the list for the mPosition stored here.
        if (productList.size() == 0) {
            callGetProductListService();
        } else {
            createProductList();
        }
    }

    public void callGetProductListService() {
        // Offline, nothing is requested and only a snack bar shows. productList stays empty, so
        // the next selection tries again.
        if (NetworkUtils.isConnectingToInternet(ProductsActivity.this)) {
            mProgressDialog = AppUtils.showProgressDialog(ProductsActivity.this);
            viewModel.callGetProductListService(this, this);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }
    }

    @Override
    public void onCompletion(Object response, String serviceName) {
        AppUtils.dismissProgressDialog(mProgressDialog);
        ProductListResponse productListResponse = (ProductListResponse) response;
        if (productListResponse != null) {
            // Status 1 is success. A null data list is replaced below; otherwise createProductList
            // shows whichever category mPosition holds when the reply arrives.
            if (productListResponse.getStatus() == 1) {
                productList = productListResponse.getData();
                if (productList != null) {
                    createProductList();
                } else {
                    // An empty list, so the next category asks for the products again.
                    productList = new ArrayList<>();
                    setEmptyView(listview_products, "PRODUCT_LISTING");
                }
            } else {
                if (!TextUtils.isEmpty(productListResponse.getMessage()))
                    AppUtils.showSnackBar(this, productListResponse.getMessage(), 0);
                setEmptyView(listview_products, "PRODUCT_LISTING");
            }
        } else {
            AppUtils.makeLog("Product List Response", "onCompletionFailure");
            setEmptyView(listview_products, "PRODUCT_LISTING");
        }
    }

    @Override
    public void onFailure(Object response) {
        // Dismisses the dialog and shows the empty view. productList is left as it was, so if it
        // is still empty a later selection requests it again.
        AppUtils.dismissProgressDialog(mProgressDialog);
        AppUtils.makeLog("Product List Response", response.toString());
        setEmptyView(listview_products, "PRODUCT_LISTING");
    }

}
