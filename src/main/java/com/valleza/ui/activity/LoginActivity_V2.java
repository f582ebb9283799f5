/*
 * Signs in with a user name and password. The sign-in button checks connectivity, validates both
 * fields through MainAPIViewModel with no terms checkbox, shows a progress dialog and calls
 * callLoginServiceV2 with this activity as the APIResponseCallback. A status-1 reply with data
 * stores the access token, the typed user name and the current time in preferences, shows a
 * message, and after one second opens the requested section and finishes. HomePageActivity later
 * shows the stored "USERNAME".
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.valleza.utils.PreferenceUtils;

import javax.inject.Inject;

public class LoginActivity_V2 extends BaseViewModelLoginActivity<MainAPIViewModel> implements APIResponseCallback {

    @BindView(R.id.image_login_logo)
    ImageView image_login_logo;

    @BindView(R.id.edt_login_username)
    EditText edt_login_username;
    @BindView(R.id.edt_login_password)
    EditText edt_login_password;
    @BindView(R.id.button_signin)
    Button button_signin;
    @BindView(R.id.button_register)
    Button button_register;

    @BindView(R.id.text_login_forgot_password)
    TextView text_login_forgot_password;

    @Inject
    MainAPIViewModel viewModel;
    ProgressDialog mProgressDialog;

    /**
     * Works like the LoginActivity filter: a typed character found in the blocked set, such as
     * "#", is replaced by "" and dropped, while returning null keeps the input.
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
        setContentView(R.layout.activity_login_v2);
        ButterKnife.bind(this);
        edt_login_username.setFilters(new InputFilter[]{filter});

        // Masks the typed password characters on screen.
        edt_login_password.setTransformationMethod(new PasswordTransformationMethod());
    }

    @OnClick({R.id.button_signin, R.id.button_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_signin:
                callLoginService();
                break;

            case R.id.button_register:
                break;
        }
    }

    private void callLoginService() {
        if (NetworkUtils.isConnectingToInternet(LoginActivity_V2.this)) {
            String username = edt_login_username.getText().toString();
            String password = edt_login_password.getText().toString();
            // null goes where LoginActivity passes its terms checkbox, since this screen has none.
            boolean isValid = getViewModel().validateLogin(this, username, password, null);
            if (isValid) {
                mProgressDialog = AppUtils.showProgressDialog(this);
                getViewModel().callLoginServiceV2(this, this, username, password);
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
        LoginResponse loginResponse = (LoginResponse) response;
        if (loginResponse != null) {
            // A status-1 reply with a null data block only closes the keyboard: nothing is stored
            // and no navigation happens.
            if (loginResponse.getStatus() == 1) {
                AppUtils.closeKeyboard(this);
                LoginResponse.Data login = loginResponse.getData();
                if (login != null) {
                    PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
                    preferenceUtils.setValue("ACCESS_TOKEN", login.getToken());
                    preferenceUtils.setValue("USERNAME", edt_login_username.getText().toString());
                    // Stores the time in milliseconds since the epoch at the moment the reply is
                    // handled.
                    preferenceUtils.setValue("TIMESTAMP", System.currentTimeMillis());
                    // The server message is shown if present; an empty message falls back to the
                    // login_success string.
                    if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                        AppUtils.showSnackBar(this, loginResponse.getMessage(), 1);
                    } else {
                        AppUtils.showSnackBar(this, getString(R.string.login_success), 1);
                    }
                    // The one-second delay keeps the snackbar visible first; finish runs after the
                    // section is opened, so this screen is not left behind it.
                    new Handler().postDelayed(() -> {
                        // Open the section that requested the login, or the home page
                        String section = getIntent().getStringExtra("SECTION");
                        if (TextUtils.isEmpty(section)) {
                            section = "HOME_PAGE";
                        }
                        AppUtils.validateLoginNOpenSection(LoginActivity_V2.this, section);
                        finish();
                    }, 1000);
                }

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

}
