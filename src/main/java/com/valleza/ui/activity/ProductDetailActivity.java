/*
 * Shows one product in two swipeable tabs, an offer-of-the-day page and a book-order page, with
 * the product name as the toolbar title. onCreate wires a FragmentPagerAdapter to the ViewPager
 * and tab strip. parseIntent then copies the product id and name from the launching intent into
 * static fields and returns the section type, which picks the opening tab. The adapter reads those
 * static fields only when it builds the first page, so parseIntent has to have set them by then.
 */
package com.valleza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valleza.R;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.ui.fragment.BookOrderFragment;
import com.valleza.ui.fragment.OfferOfDayFragment;

public class ProductDetailActivity extends BaseViewModelActivity<MainAPIViewModel> {

    /**
     * Static, so a value outlives this screen: a launch whose intent lacks PRODUCT_ID or
     * PRODUCT_NAME keeps the value set by an earlier launch.
     */
    public static String mProductID = "";
    public static String mProductName = "";

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager mViewPager;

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
        childView = getLayoutInflater().inflate(R.layout.activity_product_detail, null, false);
        super.onCreate(savedInstanceState);

        final SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        // "BOOK_ORDER" opens the second tab. "OFFER_OF_DAY", "PRODUCTS", an empty type (no extra)
        // or any other value leaves the pager on the first tab, which is also its starting page.
        switch (parseIntent()) {
            case "BOOK_ORDER":
                mViewPager.setCurrentItem(1);
                break;
            case "OFFER_OF_DAY":
                mViewPager.setCurrentItem(0);
                break;
            case "PRODUCTS":
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    /**
     * Returns an empty string when SECTION_TYPE is absent. It sets the toolbar title, falling back
     * to the product string resource, so it must run after super.onCreate.
     */
    private String parseIntent() {
        String mType = "";
        Intent mIntent = getIntent();
        if (mIntent.hasExtra("SECTION_TYPE")) {
            mType = mIntent.getStringExtra("SECTION_TYPE");
        }
        if (mIntent.hasExtra("PRODUCT_ID")) {
            mProductID = mIntent.getStringExtra("PRODUCT_ID");
        }
        if (mIntent.hasExtra("PRODUCT_NAME")) {
            mProductName = mIntent.getStringExtra("PRODUCT_NAME");
            text_toolbar_title.setText(mProductName);
        } else {
            text_toolbar_title.setText(getString(R.string.product));
        }
        text_toolbar_title.setSelected(true);
        return mType;
    }

    /**
     * Two fixed pages. Position 0 builds an OfferOfDayFragment from the static product id and
     * name, and position 1 a BookOrderFragment. Titles are string resources in lower case. Other
     * positions return null, and a count of 2 keeps them from being asked for.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return OfferOfDayFragment.getInstance(mProductID, mProductName);
                case 1:
                    return new BookOrderFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.offer_of_day).toLowerCase();
                case 1:
                    return getString(R.string.book_orders).toLowerCase();
            }
            return null;
        }
    }

}
