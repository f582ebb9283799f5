/*
 * Runs the mobile-number login step. The send-OTP button checks permissions and connectivity,
 * validates the user name, mobile number and terms checkbox through MainAPIViewModel, then starts
 * the login request with this activity as its APIResponseCallback. On a status-1 reply it waits
 * half a second, opens ReadOTPActivity with the user name, the mobile number and the incoming
 * "SECTION" extra, and then finishes. mProgressDialog is set just before the request and dismissed
 * in both onCompletion and onFailure.
 */
package com.valleza.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.LoginResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.base.BaseViewModelLoginActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

import javax.inject.Inject;

public class LoginActivity extends BaseViewModelLoginActivity<MainAPIViewModel> implements APIResponseCallback {

    @BindView(R.id.image_login_logo)
    ImageView image_login_logo;

    @BindView(R.id.edt_login_username)
    EditText edt_login_username;
    @BindView(R.id.edt_login_mobile_number)
    EditText edt_login_mobile_number;
    @BindView(R.id.button_send_otp)
    Button button_send_otp;
    @BindView(R.id.button_register)
    Button button_register;
    @BindView(R.id.text_login_forgot_password)
    TextView text_login_forgot_password;
    @BindView(R.id.linear_tnc)
    LinearLayout linear_tnc;
    @BindView(R.id.TnCtext)
    TextView TnCtext;
    @BindView(R.id.terms_cb)
    AppCompatCheckBox terms_cb;

    @Inject
    MainAPIViewModel viewModel;
    ProgressDialog mProgressDialog;

    /**
     * Returns "" to drop an insertion whose text appears in the blocked set, such as a typed "@",
     * and null to keep it. Deletions pass an empty source, which contains() always matches, and
     * returning "" for them changes nothing.
     */
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        String blockCharacterSet = "~!`@#$%^&*()_+-=,./<>?;:'[{]}|";
        if (source != null && blockCharacterSet.contains(("" + source))) {
            return "";
        }
        return null;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Permissions are requested once at start-up; the send-OTP click checks again and goes on
        // only when this returns true.
        AppUtils.checkDangerousPermission(this);
        edt_login_username.setFilters(new InputFilter[]{filter});

        terms_cb.setHighlightColor(getResources().getColor(R.color.black));

    }


    @OnClick({R.id.button_send_otp, R.id.button_register, R.id.TnCtext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_send_otp:
                // While permissions are still missing, this click does nothing more.
                if (AppUtils.checkDangerousPermission(this)) {
                    callLoginService();
                }
                break;

            case R.id.TnCtext:
                Intent tnc = new Intent(LoginActivity.this, TncActivity.class);
                startActivity(tnc);
                break;

            case R.id.button_register:
                break;
        }
    }


    private void callLoginService() {
        // Connectivity is checked before the fields are read; when offline, only a snackbar with
        // the no_internet string is shown.
        if (NetworkUtils.isConnectingToInternet(LoginActivity.this)) {
            AppUtils.closeKeyboard(this);
            String username = edt_login_username.getText().toString();
            String mMobileNUmber = edt_login_mobile_number.getText().toString();
            boolean isValid = getViewModel().validateLogin(this, username, mMobileNUmber, terms_cb);
            if (isValid) {
                // The dialog is created only when validation passes, so every request sent from
                // here has a dialog for onCompletion or onFailure to dismiss.
                mProgressDialog = AppUtils.showProgressDialog(this);
                getViewModel().callLoginService(this, this, username, mMobileNUmber);
            }
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }
    }

    @Override
    protected MainAPIViewModel getViewModel() {
        if (viewModel == null) {
            DaggerActivityInjectorComponent.builder().networkServiceComponent(MainApplication.getNetworkServiceComponent()).build().inject(this);
        }
        return viewModel;
    }

    @Override
    public void onCompletion(Object response, String serviceName) {
        AppUtils.dismissProgressDialog(mProgressDialog);
        // The cast expects the view model to return a LoginResponse; any other type throws
        // ClassCastException here.
        LoginResponse loginResponse = (LoginResponse) response;
        if (loginResponse != null) {
            if (loginResponse.getStatus() == 1) {
                AppUtils.closeKeyboard(this);

                if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                    AppUtils.showSnackBar(this, loginResponse.getMessage(), 1);
                }

                final LoginActivity activity = this;
                // The 500 ms delay leaves the success snackbar on screen for a moment; the text
                // fields are read when the runnable runs, not when the reply arrived.
                new Handler().postDelayed(() -> {
                    Intent mIntent = new Intent(activity, ReadOTPActivity.class);
                    mIntent.putExtra("USERNAME", edt_login_username.getText().toString());
                    mIntent.putExtra("MOBILE_NUMBER", edt_login_mobile_number.getText().toString());
                    // Forwards this activity's own "SECTION" extra, which may be null.
                    mIntent.putExtra("SECTION", getIntent().getStringExtra("SECTION"));


                    activity.startActivity(mIntent);

                    activity.finish();
                }, 500);
            } else if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                AppUtils.showSnackBar(this, loginResponse.getMessage(), 0);
            }
        } else {
            AppUtils.makeLog("Login Response", "onCompletionFailure");
        }
    }

    @Override
    public void onFailure(Object response) {
        AppUtils.dismissProgressDialog(mProgressDialog);
        AppUtils.makeLog("Login Response", "onFailure");
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, as after an interrupted permission request, is ignored.
        if (grantResults.length > 0) {
            int grantedCount = 0;
            // Counts grants for RECEIVE_SMS and CALL_PHONE; for example, both granted gives 2,
            // while a denied CALL_PHONE gives 1 and the block below is skipped.
            for (int i = 0, len = permissions.length; i < len; i++) {
                if (permissions[i].equalsIgnoreCase(Manifest.permission.RECEIVE_SMS)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                } else if (permissions[i].equalsIgnoreCase(Manifest.permission.CALL_PHONE)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                }
            }
            if (grantedCount == 2) {
                // Its result is not used; the call runs only when both permissions were granted.
                NetworkUtils.isConnectingToInternet(this);

            }
        }
    }
}
