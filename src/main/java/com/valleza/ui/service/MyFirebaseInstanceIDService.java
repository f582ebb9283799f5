/*
 * Handles a Firebase instance-ID token refresh by saving the new token to preferences and then
 * posting it to the backend, with a device type of "android", through the shared API service.
 * Preferences are initialized before the save. The network call runs on an IO thread, and its
 * response or error is only logged, on the main thread. Nothing retries a failed send.
 */
package com.valleza.ui.service;

import com.valleza.ui.base.MainApplication;
import com.valleza.utils.AppUtils;
import com.valleza.utils.PreferenceUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.Gson;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Noting the refresh on logcat without the token itself
        AppUtils.makeLog(TAG, "Refreshed token received");
        // Initialized before setFCMDeviceToken so that the save has preferences to write to.
        PreferenceUtils.initialize(this);
        PreferenceUtils.setFCMDeviceToken(this, refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Request body is two string pairs: the token as given, and the fixed device type.
        HashMap<String, String> request = new HashMap<String, String>();
        request.put("device_token", token);
        request.put("device_type", "android");

        // The user token from AppUtils rides along with the request; a failed send only logs, so
        // the server keeps its old token until the next refresh succeeds.
        MainApplication.getNetworkServiceComponent().getApiService().getHomePageDetails(AppUtils.getUserToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AppUtils.makeLog("callHomePageService_TOKEN", new Gson().toJson(response));
                }, throwable -> {
                    AppUtils.makeLog("callHomePageService_TOKEN", new Gson().toJson(throwable.toString()));
                });
    }
}
