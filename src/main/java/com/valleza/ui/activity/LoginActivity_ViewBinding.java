/*
 * Connects LoginActivity's layout to its fields using ButterKnife. The constructor resolves the
 * logo image, the username and mobile-number inputs, the send-OTP and register buttons, the
 * forgot-password and terms texts, the terms checkbox and its container, and assigns each to the
 * activity. The send-OTP button, the register button and TnCtext all forward clicks to the single
 * target.onClick, which has to tell them apart by the view it receives. unbind may run once after
 * construction. It nulls all nine fields and removes the three listeners it recorded.
 */
package com.valleza.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valleza.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {

    protected T target;

    private View button_send_otp_view;

    private View button_register_view;

    /**
     * TnCtext takes clicks as well as showing text, so its view is kept for listener removal like
     * the buttons.
     */
    private View TnCtext_view;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException with the quoted description if the id
        // is not in source or the view has another type. A layout change that drops or retypes one
        // of these views therefore fails here, at bind time.
        target.image_login_logo = Utils.findRequiredViewAsType(source, R.id.image_login_logo, "field 'image_login_logo'", ImageView.class);
        target.edt_login_username = Utils.findRequiredViewAsType(source, R.id.edt_login_username, "field 'edt_login_username'", EditText.class);
        target.edt_login_mobile_number = Utils.findRequiredViewAsType(source, R.id.edt_login_mobile_number, "field 'edt_login_mobile_number'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_send_otp, "field 'button_send_otp' and method 'onClick'");
        target.button_send_otp = Utils.castView(view, R.id.button_send_otp, "field 'button_send_otp'", Button.class);
        button_send_otp_view = view;
        // The listener captures the final target parameter. Because DebouncingOnClickListener is
        // used, rapid repeat taps are collapsed into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_register, "field 'button_register' and method 'onClick'");
        target.button_register = Utils.castView(view, R.id.button_register, "field 'button_register'", Button.class);
        button_register_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_login_forgot_password = Utils.findRequiredViewAsType(source, R.id.text_login_forgot_password, "field 'text_login_forgot_password'", TextView.class);
        // TnCtext is bound as a TextView but, unlike text_login_forgot_password, it also gets a
        // click listener.
        view = Utils.findRequiredView(source, R.id.TnCtext, "field 'TnCtext' and method 'onClick'");
        target.TnCtext = Utils.castView(view, R.id.TnCtext, "field 'TnCtext'", TextView.class);
        TnCtext_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // terms_cb and linear_tnc are only stored; no click routing is set up for them here.
        target.terms_cb = Utils.findRequiredViewAsType(source, R.id.terms_cb, "field 'terms_cb'", AppCompatCheckBox.class);
        target.linear_tnc = Utils.findRequiredViewAsType(source, R.id.linear_tnc, "field 'linear_tnc'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind leaves target null, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image_login_logo = null;
        target.edt_login_username = null;
        target.edt_login_mobile_number = null;
        target.button_send_otp = null;
        target.button_register = null;
        target.text_login_forgot_password = null;
        target.TnCtext = null;
        target.terms_cb = null;
        target.linear_tnc = null;

        // Clearing the listeners drops the views' references to the activity, which the anonymous
        // classes captured. The saved views are then nulled too.
        button_send_otp_view.setOnClickListener(null);
        button_send_otp_view = null;
        button_register_view.setOnClickListener(null);
        button_register_view = null;
        TnCtext_view.setOnClickListener(null);
        TnCtext_view = null;

        this.target = null;
    }
}
