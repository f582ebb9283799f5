/*
 * Feeds the cart screen's pager two fragments and their tab titles. getCount fixes the page count
 * at two. getItem and getPageTitle map the same positions, 0 and 1, to the offer cart and the book
 * order cart, so a page and its title always agree.
 */
package com.valleza.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valleza.R;
import com.valleza.ui.fragment.ViewBookOrderCartFragment;
import com.valleza.ui.fragment.ViewOfferCartFragment;

/**
 * The cart's two tabs: offer orders at 0 and book orders at 1, in the same order as the product
 * screen's tabs.
 */
public class SectionsCartPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept only to read the tab title strings.
     */
    private final Context context;

    public SectionsCartPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for the position yet, so newInstance is not called on every page
                // change.
                return ViewOfferCartFragment.newInstance();
            case 1:
                return ViewBookOrderCartFragment.newInstance();
        }
        // Reached only for positions other than 0 and 1, which the pager does not ask for while
        // getCount returns 2.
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
                // The titles are lower-cased with the device's default locale.
                return context.getString(R.string.offer_of_day).toLowerCase();
            case 1:
                return context.getString(R.string.book_orders).toLowerCase();
        }
        return null;
    }
}
