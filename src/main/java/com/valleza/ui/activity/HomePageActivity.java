/*
 * Shows the home screen: three tiles that each pass a section key to
 * AppUtils.validateLoginNOpenSection, and a card with the stored user name that is visible only
 * while AppUtils reports a logged-in user. Loyalty points and the company name come from home data
 * that arrives as a MessageEvent on the main thread. onMessageEvent writes the cart, loyalty,
 * redeem and notification counts to preferences before it calls initializeParams and updates the
 * labels, so those values are already stored when initializeParams runs. Pressing back opens a
 * logout confirmation dialog instead of leaving the screen.
 */
package com.valleza.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valleza.R;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.HomeResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.ui.ebus.MessageEvent;
import com.valleza.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageActivity extends BaseViewModelActivity<MainAPIViewModel> {

    @BindView(R.id.linear_home_grab_bag_offer)
    LinearLayout linear_home_grab_bag_offer;
    @BindView(R.id.linear_home_custom_order)
    LinearLayout linear_home_custom_order;
    @BindView(R.id.linear_home_products)
    LinearLayout linear_home_products;
    @BindView(R.id.text_home_customer_id)
    TextView text_home_customer_id;
    @BindView(R.id.text_home_company_name)
    TextView text_home_company_name;
    @BindView(R.id.text_home_loyalty_points)
    TextView text_home_loyalty_points;
    @BindView(R.id.cardview_home_page)
    CardView cardview_home_page;

    /**
     * Builds the Dagger component from the application's network service component and injects
     * this activity only while viewModel is null, so later calls reuse the same instance; the
     * field is returned as injection left it.
     */
    @Override
    public MainAPIViewModel getViewModel() {
        if (viewModel == null) {
            DaggerActivityInjectorComponent.builder().networkServiceComponent(MainApplication.getNetworkServiceComponent()).build().inject(this);
        }
        return viewModel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they already hold the section key and the
        // inflated content when the base onCreate runs.
        mSectionType = "HOME_PAGE";
        // A null root with attachToRoot false returns the layout unattached to any parent.
        childView = getLayoutInflater().inflate(R.layout.activity_home_page, null, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, not only at creation, so coming back after a login or
        // logout updates the card.
        if (AppUtils.isUserLoggedIn()) {
            cardview_home_page.setVisibility(View.VISIBLE);
            // Reads the "USERNAME" preference, which LoginActivity_V2 writes with the typed user
            // name after a successful sign-in.
            text_home_customer_id.setText(mPreferenceUtils.getValue("USERNAME"));
        } else {
            cardview_home_page.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.linear_home_grab_bag_offer, R.id.linear_home_custom_order, R.id.linear_home_products})
    public void onViewClick(View view) {
        // Each tile maps to one section key; LoginActivity_V2 reads a "SECTION" extra and falls
        // back to "HOME_PAGE" when it is empty.
        switch (view.getId()) {
            case R.id.linear_home_grab_bag_offer:
                AppUtils.validateLoginNOpenSection(HomePageActivity.this, "OFFER_OF_DAY");
                break;
            case R.id.linear_home_custom_order:
                AppUtils.validateLoginNOpenSection(HomePageActivity.this, "BOOK_ORDER");
                break;
            case R.id.linear_home_products:
                AppUtils.validateLoginNOpenSection(HomePageActivity.this, "PRODUCT_LISTING");
                break;
            default:
                break;
        }
    }

    /**
     * Home data event callback: stores counts and points and updates the views
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        AppUtils.makeLog("onMessageEventHome", "called");
        HomeResponse homeResponse = event.homeResponse;
        // A null response is only logged, and a status other than 1 only shows the server message,
        // if there is one.
        if (homeResponse != null) {
            if (homeResponse.getStatus() == 1) {
                HomeResponse.Data home = homeResponse.getData();
                // With a null data block nothing is stored and no label changes, so preferences
                // keep their earlier values.
                if (home != null) {
                    String mCartCount = home.getMy_cart();
                    // Null or empty counts are stored as "0"; for example, a reply without my_cart
                    // writes CARTCOUNT = "0" instead of keeping an older count.
                    if (TextUtils.isEmpty(mCartCount)) {
                        mCartCount = "0";
                    }
                    mPreferenceUtils.setValue("CARTCOUNT", mCartCount);

                    String mLoyaltyPoints = home.getLoyalty();
                    if (TextUtils.isEmpty(mLoyaltyPoints)) {
                        mLoyaltyPoints = "0";
                    }

                    String mRedeemPoints = home.getRedeem_points();
                    if (TextUtils.isEmpty(mRedeemPoints)) {
                        mRedeemPoints = "0";
                    }

                    mPreferenceUtils.setValue("LOYALTY_POINTS", mLoyaltyPoints);
                    mPreferenceUtils.setValue("redeem_points", mRedeemPoints);


                    String mNotifyCount = home.getNotification_count();
                    if (TextUtils.isEmpty(mNotifyCount)) {
                        mNotifyCount = "0";
                    }
                    mPreferenceUtils.setValue("NOTIFY_COUNT", mNotifyCount);

                    // This call comes only after all four preference values are written, so
                    // anything it reads from preferences reflects this response.
                    initializeParams();

                    if (text_drawer_loyalty_points != null) {
                        text_drawer_loyalty_points.setText(mLoyaltyPoints);
                    }

                    // Both labels are null-checked and get the same defaulted value, so an empty
                    // loyalty field shows "0" in each.
                    if (text_home_loyalty_points != null) {
                        text_home_loyalty_points.setText(mLoyaltyPoints);
                    }

                    // The name is shown and saved under "customer_name" only when it is non-empty;
                    // otherwise the label is hidden and the stored name stays unchanged.
                    if (!TextUtils.isEmpty(homeResponse.getData().getCust_name())) {
                        text_home_company_name.setVisibility(View.VISIBLE);
                        text_home_company_name.setText(homeResponse.getData().getCust_name());
                        mPreferenceUtils.setValue("customer_name", homeResponse.getData().getCust_name());
                    } else {
                        text_home_company_name.setVisibility(View.GONE);
                    }
                }

            } else if (!TextUtils.isEmpty(homeResponse.getMessage())) {
                AppUtils.showSnackBar(this, homeResponse.getMessage(), 0);
            }

        } else {
            AppUtils.makeLog("Home Response", "onCompletionFailure");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so pressing back never closes this activity
        // directly; it only shows this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(HomePageActivity.this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_logout, null);
        final Button btnYes = dialogLayout.findViewById(R.id.btn_yes);
        final Button btnNo = dialogLayout.findViewById(R.id.btn_no);
        final TextView text = dialogLayout.findViewById(R.id.text_title);
        TextView text_msg = dialogLayout.findViewById(R.id.text_msg);
        final AlertDialog dialog = builder.create();
        dialog.setView(dialogLayout, 0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(true);
        // Because this is applied after setCanceledOnTouchOutside, the back key cannot dismiss the
        // dialog; No dismisses it and Yes passes this activity to AppUtils.logoutUser.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        text.setText("EXIT");
        text_msg.setText("Are you sure you want to logout?");


        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logoutUser(HomePageActivity.this);
            }
        });


        // Any exception from show, such as one thrown when the activity window is no longer valid,
        // is printed and ignored, so a back press does not crash the screen.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
