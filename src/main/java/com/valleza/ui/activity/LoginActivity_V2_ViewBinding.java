/*
 * Binds LoginActivity_V2's layout to its fields with ButterKnife. The constructor looks up the
 * logo image, the username and password inputs, the sign-in and register buttons and the
 * forgot-password text in the source view. It stores each one on the activity and sends both
 * buttons' clicks to target.onClick. unbind undoes this: it nulls every stored view and detaches
 * the two listeners. It may run only once after construction.
 */
package com.valleza.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valleza.R;

public class LoginActivity_V2_ViewBinding<T extends LoginActivity_V2> implements Unbinder {

    /**
     * This is the activity being filled in. unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the listener set on the sign-in button.
     */
    private View button_signin_view;

    private View button_register_view;

    @UiThread
    public LoginActivity_V2_ViewBinding(final T target, View source) {
        this.target = target;

        target.image_login_logo = Utils.findRequiredViewAsType(source, R.id.image_login_logo, "field 'image_login_logo'", ImageView.class);
        target.edt_login_username = Utils.findRequiredViewAsType(source, R.id.edt_login_username, "field 'edt_login_username'", EditText.class);
        target.edt_login_password = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edt_login_password'", EditText.class);
        View view;
        // The button is fetched as a plain View first, so the same reference can take the listener
        // and be saved for unbind. findRequiredView throws if the id is absent, and castView
        // throws if the view is not a Button. Both use the description string in the message.
        view = Utils.findRequiredView(source, R.id.button_signin, "field 'button_signin' and method 'onClick'");
        target.button_signin = Utils.castView(view, R.id.button_signin, "field 'button_signin'", Button.class);
        button_signin_view = view;
        // DebouncingOnClickListener ignores a click that arrives before ButterKnife re-enables
        // clicks after the previous one, so a quick double tap reaches onClick once.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image_login_logo = null;
        target.edt_login_username = null;
        target.edt_login_password = null;
        target.button_signin = null;
        target.button_register = null;
        target.text_login_forgot_password = null;

        // The anonymous listeners capture target, so removing them drops the buttons' references
        // to the activity.
        button_signin_view.setOnClickListener(null);
        button_signin_view = null;
        button_register_view.setOnClickListener(null);
        button_register_view = null;

        this.target = null;
    }
}
