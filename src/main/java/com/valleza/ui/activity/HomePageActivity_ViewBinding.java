/*
 * Looks up the home screen's views in the inflated source, stores them in the matching
 * HomePageActivity fields and routes clicks on the three tiles to its onViewClick. unbind reverses
 * this: it clears those fields and detaches the listeners. The three private fields keep the tile
 * views so their listeners can still be removed after the activity's own references are set to
 * null.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;

public class HomePageActivity_ViewBinding<T extends HomePageActivity> extends BaseActivity_ViewBinding<T> {
    private View viewGrabBagOffer;
    private View viewCustomOrder;
    private View viewProducts;

    @UiThread
    public HomePageActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class; the quoted description names the field in that error.
        target.text_home_customer_id = Utils.findRequiredViewAsType(source, R.id.text_home_customer_id, "field 'text_home_customer_id'", TextView.class);
        target.text_home_company_name = Utils.findRequiredViewAsType(source, R.id.text_home_company_name, "field 'text_home_company_name'", TextView.class);
        target.text_home_loyalty_points = Utils.findRequiredViewAsType(source, R.id.text_home_loyalty_points, "field 'text_home_loyalty_points'", TextView.class);
        View view;
        // Each tile is first found as a plain View so the same reference can be cast into the
        // field and also get a listener.
        view = Utils.findRequiredView(source, R.id.linear_home_grab_bag_offer, "field 'linear_home_grab_bag_offer' and method 'onViewClick'");
        target.linear_home_grab_bag_offer = Utils.castView(view, R.id.linear_home_grab_bag_offer, "field 'linear_home_grab_bag_offer'", LinearLayout.class);
        viewGrabBagOffer = view;
        // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main
        // thread has run, so a quick double tap reaches onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_home_custom_order, "field 'linear_home_custom_order' and method 'onViewClick'");
        target.linear_home_custom_order = Utils.castView(view, R.id.linear_home_custom_order, "field 'linear_home_custom_order'", LinearLayout.class);
        viewCustomOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_home_products, "field 'linear_home_products' and method 'onViewClick'");
        target.linear_home_products = Utils.castView(view, R.id.linear_home_products, "field 'linear_home_products'", LinearLayout.class);
        viewProducts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.cardview_home_page = Utils.findRequiredViewAsType(source, R.id.cardview_home_page, "field 'cardview_home_page'", CardView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind, so this method keeps a usable
        // reference whatever the base unbind does with the field.
        T target = this.target;

        super.unbind();

        target.text_home_customer_id = null;
        target.text_home_company_name = null;
        target.text_home_loyalty_points = null;
        target.linear_home_grab_bag_offer = null;
        target.linear_home_custom_order = null;
        target.linear_home_products = null;
        target.cardview_home_page = null;

        // Listeners are removed through the saved tile views because the activity's own tile
        // fields were set to null just above.
        viewGrabBagOffer.setOnClickListener(null);
        viewGrabBagOffer = null;
        viewCustomOrder.setOnClickListener(null);
        viewCustomOrder = null;
        viewProducts.setOnClickListener(null);
        viewProducts = null;
    }
}
