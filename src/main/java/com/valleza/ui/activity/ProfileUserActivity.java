/*
 * Shows the user-profile layout inside the base activity under the "PROFILE" section, titled from
 * the drawer profile string; section and layout are set before super.onCreate.
 */
package com.valleza.ui.activity;

import android.os.Bundle;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity;

public class ProfileUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSectionType = "PROFILE";
        childView = getLayoutInflater().inflate(R.layout.activity_profile_user, null, false);
        super.onCreate(savedInstanceState);

        text_toolbar_title.setText(getString(R.string.drawer_profile));

    }

}
