/*
 * Lets a user finish logging in with a six-character one-time code, which they can type or which
 * is filled in from an incoming SMS, and then saves the session. onCreate reads the user name and
 * mobile number from the launching intent. The verify button sends these with the code through the
 * view model's OTP call. The regenerate link repeats the login call to get a new code. Both
 * requests answer through onCompletion or onFailure here, and isResendOtp, set before each
 * request, tells onCompletion which request answered.
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.LoginResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.base.BaseViewModelLoginActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;
import com.valleza.utils.PreferenceUtils;
import com.jakewharton.rxbinding.view.RxView;

import javax.inject.Inject;

public class ReadOTPActivity extends BaseViewModelLoginActivity<MainAPIViewModel> implements APIResponseCallback {

    @BindView(R.id.edt_otp_mobile_number)
    EditText edt_otp_mobile_number;
    @BindView(R.id.relative_verify_otp)
    RelativeLayout relative_verify_otp;
    @BindView(R.id.tv_regenerate_otp)
    TextView tv_regenerate_otp;
    /**
     * Filled by injection inside getViewModel, so code reads it through that method rather than
     * directly.
     */
    @Inject
    MainAPIViewModel viewModel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    ProgressDialog mProgressDialog;
    String mUserName = "";
    String mMobileNumber = "";
    /**
     * True only between a regenerate tap and its answer; while true, a successful answer shows the
     * message and no token is stored.
     */
    private boolean isResendOtp = false;

    @Override
    protected MainAPIViewModel getViewModel()
    {
        // Injection runs only when the field is still null, so later calls return the same
        // instance.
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_otp);
        ButterKnife.bind(this);
        // A missing extra makes the field null, replacing the empty-string starting value.
        mUserName = getIntent().getStringExtra("USERNAME");
        mMobileNumber = getIntent().getStringExtra("MOBILE_NUMBER");

        // Each tap becomes a validity flag: the text must be exactly six characters, so "12345"
        // shows the invalid-OTP snackbar and "123456" goes on.
        RxView.clicks(relative_verify_otp)
                .map(aVoid -> !edt_otp_mobile_number.getText().toString().equalsIgnoreCase("") && edt_otp_mobile_number.getText().length() == 6)
                .subscribe(isValid -> {

                    if (isValid) {
                        // Without a connection the tap does nothing and shows no message.
                        if (NetworkUtils.isConnectingToInternet(ReadOTPActivity.this)) {
                            // Cleared before the request so that onCompletion treats the answer as
                            // a login result.
                            isResendOtp = false;
                            getViewModel().callOTPService(ReadOTPActivity.this, ReadOTPActivity.this,mUserName,edt_otp_mobile_number.getText().toString());
                        }
                    } else {
                        AppUtils.showSnackBar(ReadOTPActivity.this, getString(R.string.invalid_otp), 0);
                    }
                });

        RxView.clicks(tv_regenerate_otp)
                .subscribe(aVoid -> {
                    if (NetworkUtils.isConnectingToInternet(ReadOTPActivity.this)) {
                        // Set before the call so that the answer is handled as a resend; the field
                        // is emptied so the new code replaces the old one.
                        isResendOtp = true;
                        progressBar.setVisibility(View.VISIBLE);
                        edt_otp_mobile_number.setText("");
                        callLoginService();

                    }
                });

    }

    /**
     * Asks for a fresh code by repeating the login call with the stored user name and mobile
     * number; the answer reaches onCompletion.
     */
    private void callLoginService() {
        if (NetworkUtils.isConnectingToInternet(ReadOTPActivity.this))
        {
            AppUtils.closeKeyboard(ReadOTPActivity.this);

            // The login request goes out only when the view model's validation accepts these
            // values.
            boolean isValid = getViewModel().validateLogin(ReadOTPActivity.this, mUserName, mMobileNumber, null);
            if (isValid) {
                getViewModel().callLoginService(ReadOTPActivity.this, this, mUserName, mMobileNumber);
            }
        } else {
            AppUtils.showSnackBar(ReadOTPActivity.this, getString(R.string.no_internet), 1);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Listens for the system SMS-received broadcast; if registration fails, the error is
            // printed and typed codes still work.
            final IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            registerReceiver(mBroadcastReceiver, intentFilter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Guarded because Android throws IllegalArgumentException when asked to unregister a
            // receiver that is not registered.
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppUtils.makeLog("Message", "received");
            Bundle dataBundle = intent.getExtras();
            if (dataBundle != null) {
                try {
                    // Each element holds the raw bytes of one SMS part; a missing array throws
                    // inside the loop, and the catch below takes it.
                    Object[] pdusObj = (Object[]) dataBundle.get("pdus");

                    for (Object aPdusObj : pdusObj) {

                        SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) aPdusObj);
                        String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                        String message = currentMessage.getDisplayMessageBody();
                        // Only messages whose displayed sender contains this fixed tag are used;
                        // the rest are ignored.
                        if (phoneNumber.contains("GKBHTL")) {
                            progressBar.setVisibility(View.GONE);
                            // the OTP is the last six characters of the message
                            String otp_main = message.substring(message.length() - 6);
                            // A body ending in "code 482913" fills in 482913; a body shorter than
                            // six characters throws in substring, and the field is left as it was.
                            edt_otp_mobile_number.setText(otp_main);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.makeLog("SmsReceiver", "Exception smsReceiver" + e);

                }
            }

        }
    };

    @Override
    public void onCompletion(Object response, String serviceName)
    {
        AppUtils.dismissProgressDialog(mProgressDialog);
        // The request is over, so a resend's progress bar stops too.
        progressBar.setVisibility(View.GONE);
        // Both the OTP answer and the resend answer are read as a LoginResponse.
        LoginResponse loginResponse = (LoginResponse) response;
        if (loginResponse != null) {
            // Status 1 counts as success; for any other status the server message is shown as an
            // error snackbar.
            if (loginResponse.getStatus() == 1) {
                AppUtils.closeKeyboard(ReadOTPActivity.this);

                if (isResendOtp) {
                    isResendOtp = false;
                    if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                        AppUtils.showSnackBar(ReadOTPActivity.this, loginResponse.getMessage(), 1);
                    }
                } else {
                    LoginResponse.Data data = loginResponse.getData();
                    if (data != null) {
                        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
                        // The token, user name and save time in milliseconds are stored together
                        // so that later screens can find the session.
                        preferenceUtils.setValue("ACCESS_TOKEN", data.getToken());
                        preferenceUtils.setValue("USERNAME", mUserName);
                        preferenceUtils.setValue("TIMESTAMP", System.currentTimeMillis());

                        if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                            AppUtils.showSnackBar(ReadOTPActivity.this, loginResponse.getMessage(), 1);
                        }
                        // The one-second delay keeps this screen and its snackbar in view before
                        // the next section opens and this activity finishes.
                        new Handler().postDelayed(() -> {
                            String section = getIntent().getStringExtra("SECTION");
                            // A missing or empty SECTION extra sends the user to "HOME_PAGE".
                            if (TextUtils.isEmpty(section)) {
                                section = "HOME_PAGE";
                            }
                            AppUtils.validateLoginNOpenSection(ReadOTPActivity.this, section);

                            finish();
                        }, 1000);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                    AppUtils.showSnackBar(ReadOTPActivity.this, loginResponse.getMessage(), 0);
                }
            }
        } else {
            AppUtils.makeLog("OTP Response", "onCompletionFailure");

        }
    }

    @Override
    public void onFailure(Object response) {
        AppUtils.dismissProgressDialog(mProgressDialog);
        progressBar.setVisibility(View.GONE);
        AppUtils.makeLog("OTP Response", "onFailure");
    }
}
