/*
 * Binds ContactUsActivity's four views to its fields and routes their clicks to onClickViews, then
 * undoes both on unbind.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> extends
        BaseActivity_ViewBinding<T> {

    /**
     * Each bound view is kept so unbind can remove its click listener.
     */
    private View viewImageCall;
    private View viewImageMail;
    private View viewTextCall;
    private View viewTextMail;

    @UiThread
    public ContactUsActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // findRequiredView fails with the quoted description if the id is absent; castView then
        // checks the type before the field is set.
        View view = Utils.findRequiredView(source, R.id.image_call, "field 'image_call' and method 'onClickViews'");
        target.image_call = Utils.castView(view, R.id.image_call, "field 'image_call'", ImageView.class);
        viewImageCall = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that come in quick succession, so
        // a double tap starts one call or mail screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViews(clickedView);
            }
        });
        // The mail icon and both texts repeat the same steps with their own ids.
        view = Utils.findRequiredView(source, R.id.image_mail, "field 'image_mail' and method 'onClickViews'");
        target.image_mail = Utils.castView(view, R.id.image_mail, "field 'image_mail'", ImageView.class);
        viewImageMail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViews(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_call, "field 'text_call' and method 'onClickViews'");
        target.text_call = Utils.castView(view, R.id.text_call, "field 'text_call'", TextView.class);
        viewTextCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViews(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_mail, "field 'text_mail' and method 'onClickViews'");
        target.text_mail = Utils.castView(view, R.id.text_mail, "field 'text_mail'", TextView.class);
        viewTextMail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViews(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs.
        T target = this.target;
        super.unbind();
        target.image_call = null;
        target.image_mail = null;
        target.text_call = null;
        target.text_mail = null;

        // Listeners are removed and view references dropped so the views, and the activity through
        // them, are no longer reachable from this binding.
        viewImageCall.setOnClickListener(null);
        viewImageCall = null;
        viewImageMail.setOnClickListener(null);
        viewImageMail = null;
        viewTextCall.setOnClickListener(null);
        viewTextCall = null;
        viewTextMail.setOnClickListener(null);
        viewTextMail = null;
    }
}
