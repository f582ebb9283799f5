/*
 * Contact screen whose call and mail icons and texts start a phone call to the number in
 * phone_no_gkb or an email addressed to email_id_gkb. The icon and text of each channel lead to
 * the same action.
 */
package com.valleza.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valleza.R;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.base.BaseViewModel;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;

public class ContactUsActivity extends BaseViewModelActivity<BaseViewModel> {

    @BindView(R.id.image_call)
    ImageView image_call;
    @BindView(R.id.image_mail)
    ImageView image_mail;
    @BindView(R.id.text_call)
    TextView text_call;
    @BindView(R.id.text_mail)
    TextView text_mail;

    /**
     * Returns MainAPIViewModel, narrower than the class's BaseViewModel type argument, and injects
     * this activity on first call while viewModel is null.
     */
    @Override
    public MainAPIViewModel getViewModel() {
        if (viewModel == null)
            DaggerActivityInjectorComponent.builder().networkServiceComponent(MainApplication
                    .getNetworkServiceComponent()).build().inject(this);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so they are in place while the base onCreate runs; the toolbar
        // title is set only after it.
        mSectionType = "SECTION";
        childView = getLayoutInflater().inflate(R.layout.activity_contact_us,
                null, false);
        super.onCreate(savedInstanceState);
        text_toolbar_title.setText(R.string.contact_us_caps);
    }

    @OnClick({R.id.image_mail, R.id.image_call, R.id.text_call, R.id.text_mail})
    public void onClickViews(View view) {
        // The icon and text of one channel share an action.
        switch (view.getId()) {
            case R.id.image_call:
            case R.id.text_call:
                createCallIntent();
                break;
            case R.id.image_mail:
            case R.id.text_mail:
                createMailIntent();
                break;
        }
    }

    private void createCallIntent() {
        Intent phone_intent = new Intent(Intent.ACTION_CALL);
        phone_intent.setData(Uri.parse("tel:" + getString(R.string.phone_no_gkb)));
        // ACTION_CALL needs the CALL_PHONE permission; when it is not granted the method returns
        // without placing the call and without asking for it.
        if (ActivityCompat.checkSelfPermission(ContactUsActivity.this, Manifest
                .permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phone_intent);
    }

    private void createMailIntent() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI offers only email apps; the recipient goes in
        // EXTRA_EMAIL and the subject starts empty.
        emailIntent.setData(Uri.parse("mailto:"));
        String[] to = new String[]{getString(R.string.email_id_gkb)};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        // startActivity is skipped when no app can handle the intent, which would otherwise throw
        // ActivityNotFoundException.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }
}
