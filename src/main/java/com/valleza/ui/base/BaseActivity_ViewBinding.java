/*
 * Connects BaseActivity's shared chrome to the inflated layout. Each view is found by id and
 * written into the activity's fields. Five of them, the cart frame, notification frame, back
 * image, logo image and profile save button, also get a debouncing click listener. That listener
 * passes the clicked view to target.onClick, which tells the sources apart by id. The binding
 * keeps its own reference to each clickable view, so unbind can remove the listeners after the
 * activity's fields are nulled. Construct it only once the content view exists, and unbind it only
 * once.
 */
package com.valleza.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valleza.R;

/**
 * Binds BaseActivity's toolbar, empty view and drawer. The five clickable ids all call
 * target.onClick. Screen bindings extend this class and call super(target, source) first.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's fields, because unbind nulls those first and still needs these
     * views to remove their listeners.
     */
    private View viewFrameNotification;
    private View viewFrameViewCart;
    private View viewImageHomeBack;
    private View viewImageHomeLogo;
    private View viewButtonProfileSave;

    @UiThread
    public BaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Every id here is required. A missing id or a view of another class throws during
        // binding, with the quoted field name in the message, so every layout a subclass draws
        // must contain all of these ids.
        target.text_toolbar_title = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'text_toolbar_title'", TextView.class);
        // For a clickable id, findRequiredView followed by castView makes one view object receive
        // both the field and the listener.
        view = Utils.findRequiredView(source, R.id.frame_view_cart, "field 'frame_view_cart' and method 'onClick'");
        target.frame_view_cart = Utils.castView(view, R.id.frame_view_cart, "field 'frame_view_cart'", FrameLayout.class);
        viewFrameViewCart = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous class reads the constructor's target parameter, which is why that
                // parameter is final.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_notification, "field 'frame_notification' and method 'onClick'");
        target.frame_notification = Utils.castView(view, R.id.frame_notification, "field 'frame_notification'", FrameLayout.class);
        viewFrameNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here on are plain lookups with no listener.
        target.image_cart = Utils.findRequiredViewAsType(source, R.id.image_cart, "field 'image_cart'", ImageView.class);
        target.image_empty_layout = Utils.findRequiredViewAsType(source, R.id.image_empty_layout, "field 'image_empty_layout'", ImageView.class);
        target.text_cart_count = Utils.findRequiredViewAsType(source, R.id.text_cart_count, "field 'text_cart_count'", TextView.class);
        target.text_notification_count = Utils.findRequiredViewAsType(source, R.id.text_notification_count, "field 'text_notification_count'", TextView.class);
        target.linear_empty_layout = Utils.findRequiredViewAsType(source, R.id.linear_empty_layout, "field 'linear_empty_layout'", LinearLayout.class);
        target.text_empty_layout = Utils.findRequiredViewAsType(source, R.id.text_empty_layout, "field 'text_empty_layout'", TextView.class);
        // The drawer and navigation view ids differ from their field names, and the error message
        // uses the field name.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        view = Utils.findRequiredView(source, R.id.image_home_back, "field 'image_home_back' and method 'onClick'");
        target.image_home_back = Utils.castView(view, R.id.image_home_back, "field 'image_home_back'", ImageView.class);
        viewImageHomeBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_home_logo, "field 'image_home_logo' and method 'onClick'");
        target.image_home_logo = Utils.castView(view, R.id.image_home_logo, "field 'image_home_logo'", ImageView.class);
        viewImageHomeLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The profile save button shares onClick with the toolbar items, so onClick receives its
        // clicks too.
        view = Utils.findRequiredView(source, R.id.button_profile_save, "field 'button_profile_save' and method 'onClick'");
        target.button_profile_save = Utils.castView(view, R.id.button_profile_save, "field 'button_profile_save'", Button.class);
        viewButtonProfileSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linear_profile_show = Utils.findRequiredViewAsType(source, R.id.linear_profile_show, "field 'linear_profile_show'", LinearLayout.class);
    }

    /**
     * Subclass bindings override unbind to clear their own fields and must call this one so that
     * the shared fields and listeners are cleared as well.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any use of these fields in the activity sees null.
        target.text_toolbar_title = null;
        target.frame_view_cart = null;
        target.frame_notification = null;
        target.image_cart = null;
        target.image_empty_layout = null;
        target.text_cart_count = null;
        target.text_notification_count = null;
        target.linear_empty_layout = null;
        target.text_empty_layout = null;
        target.drawer = null;
        target.navigationView = null;
        target.image_home_back = null;
        target.image_home_logo = null;
        target.button_profile_save = null;
        target.linear_profile_show = null;

        // Removing the listeners cuts the link from each view back to the target through the
        // anonymous classes.
        viewFrameViewCart.setOnClickListener(null);
        viewFrameViewCart = null;
        viewFrameNotification.setOnClickListener(null);
        viewFrameNotification = null;
        viewImageHomeBack.setOnClickListener(null);
        viewImageHomeBack = null;
        viewImageHomeLogo.setOnClickListener(null);
        viewImageHomeLogo = null;
        viewButtonProfileSave.setOnClickListener(null);
        viewButtonProfileSave = null;

        // Cleared last, which also makes any later unbind throw.
        this.target = null;
    }
}
