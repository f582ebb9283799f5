/*
 * Shows the splash layout and prepares the preference and database singletons. After
 * Constants.SPLASH_DELAY it opens the home page and finishes. The delayed task only logs whether
 * an access token is stored and opens the home page either way. The task is posted on mHandler so
 * that onDestroy can cancel it.
 */
package com.valleza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.valleza.R;
import com.valleza.utils.AppUtils;
import com.valleza.utils.Constants;
import com.valleza.utils.PreferenceUtils;
import com.valleza.utils.RealmDBManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class SplashActivity extends RxAppCompatActivity {

    /** Holds the delayed start of the home page, dropped if the splash is left first. */
    private final Handler mHandler = new Handler();

       @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initializeUtils();
        delaySplashScreen();
    }

    private void delaySplashScreen()
    {
        mHandler.postDelayed(() -> {

            String mAccessToken = PreferenceUtils.getInstance().getValue("ACCESS_TOKEN");
            AppUtils.makeLog("AccessToken",TextUtils.isEmpty(mAccessToken) ? "absent" : "present");
            // always moving to home page
            Intent mIntent = new Intent(SplashActivity.this,HomePageActivity.class);
            startActivity(mIntent);
            finish();
        }, Constants.SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so leaving the splash early means the home
        // page never opens from it.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initializeUtils() {
        // Initialized only when no instance exists; later launches reuse the existing one.
        if (null == PreferenceUtils.getInstance()) {
            PreferenceUtils.initialize(SplashActivity.this);
        }

        // Called only to make sure the database manager instance exists.
        RealmDBManager.getInstance();
    }
}
