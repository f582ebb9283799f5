/*
 * Cart screen with a tabbed ViewPager fed by SectionsCartPagerAdapter. Each resume requests the
 * cart list through the view model. onCompletion posts the result as a ViewCartEvent on the
 * default EventBus instead of updating views itself, leaving display to whatever subscribes.
 * onFragmentInteraction triggers a reload by repeating the same request.
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.api.calback.OnFragmentInteractionListener;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.MyCartResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.adapter.SectionsCartPagerAdapter;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.ui.ebus.ViewCartEvent;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class ViewCartActivity extends BaseViewModelActivity<MainAPIViewModel> implements
                                                              APIResponseCallback,
                                                              OnFragmentInteractionListener {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager mViewPager;

    ProgressDialog mProgressDialog;

    /**
     * Uses the same lazy Dagger injection as TrackOrderActivty: the first call fills the inherited
     * viewModel field, and later calls reuse it.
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
        // The section type and child layout are set before super.onCreate. No request is made
        // here, because onResume makes it.
        mSectionType = "MY_CART";
        childView = getLayoutInflater().inflate(R.layout.activity_view_cart, null, false);
        super.onCreate(savedInstanceState);
        text_toolbar_title.setText(getString(R.string.my_cart));
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen. Each time, the cart is fetched again, the click
        // listener on the inherited frame_view_cart is reset to open NotificationActivity, and a
        // fresh pager adapter replaces the previous one and is relinked to the tabs.
        super.onResume();
        callGetMyCartListService();
        frame_view_cart.setOnClickListener(view -> {
            Intent mIntent = new Intent(this, NotificationActivity.class);
            startActivity(mIntent);
        });
        SectionsCartPagerAdapter mSectionsPagerAdapter = new SectionsCartPagerAdapter(ViewCartActivity.this, getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Reads the viewModel field directly rather than through getViewModel(), so it depends on
     * injection having happened before it runs. Offline it shows a snackbar and creates no request
     * and no dialog.
     */
    public void callGetMyCartListService() {
        if(NetworkUtils.isConnectingToInternet(this)){
            mProgressDialog = AppUtils.showProgressDialog(this);
            viewModel
                        .callGetMyCartListService(this, this);
        }else{
            AppUtils.showSnackBar(this, getString(R.string.no_internet),
                    1);
        }
    }

    @Override
    public void onCompletion(Object response, String serviceName) {
        AppUtils.dismissProgressDialog(mProgressDialog);
        // Exceptions while casting or posting, such as a response of another type, are caught and
        // printed rather than propagated.
        try{
            switch (serviceName){
                case "Cart/myOrder":
                    // A null response casts without error, so a ViewCartEvent carrying null is
                    // still posted.
                    MyCartResponse myCartResponse = (MyCartResponse) response;
                    EventBus.getDefault().post(new ViewCartEvent(myCartResponse));
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Object response) {
        // A failure closes the dialog and is passed only to the log helper; no event is posted for
        // it.
        AppUtils.dismissProgressDialog(mProgressDialog);
        AppUtils.makeLog("Cart Response", response.toString());
    }

    @Override
    public void onFragmentInteraction() {
        callGetMyCartListService();
    }
}
