/*
 * Connects ReadOTPActivity's OTP field, verify area, regenerate text and progress bar to the views
 * in its layout, and releases them in unbind(). It does not extend the base activity binding, so
 * it keeps its own target reference and tracks on its own whether the bindings were cleared.
 */
package com.valleza.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;

public class ReadOTPActivity_ViewBinding<T extends ReadOTPActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReadOTPActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is of another type,
        // so the activity's layout must hold all four views.
        target.edt_otp_mobile_number = Utils.findRequiredViewAsType(source, R.id.edt_otp_mobile_number, "field 'edt_otp_mobile_number'", EditText.class);
        target.relative_verify_otp = Utils.findRequiredViewAsType(source, R.id.relative_verify_otp, "field 'relative_verify_otp'", RelativeLayout.class);
        target.tv_regenerate_otp = Utils.findRequiredViewAsType(source, R.id.tv_regenerate_otp, "field 'tv_regenerate_otp'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edt_otp_mobile_number = null;
        target.relative_verify_otp = null;
        target.tv_regenerate_otp = null;
        target.progressBar = null;

        this.target = null;
    }
}
