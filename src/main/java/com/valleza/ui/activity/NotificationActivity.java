/*
 * Shows the notification list. On every onResume it asks MainAPIViewModel for the list and passes
 * this activity as the response callback; the result arrives in onCompletion or onFailure.
 * onCompletion fills listview_notification with a fresh NotificationAdapter when the status is 1
 * and the data is non-empty. Otherwise it shows the empty view or the server's message. The
 * progress dialog opened before a request is dismissed by whichever callback runs. The layout is
 * inflated into childView before the base onCreate, and the view model is injected through Dagger
 * on first use.
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.valleza.R;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.NotificationResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.adapter.NotificationAdapter;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.ui.widget.LoadMoreListView;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;

import java.util.List;

public class NotificationActivity extends BaseViewModelActivity<MainAPIViewModel> implements APIResponseCallback{

    @BindView(R.id.listview_notification)
    LoadMoreListView listview_notification;

    /**
     * Assigned only when a request is actually sent; both callbacks dismiss it.
     */
    ProgressDialog mProgressDialog;
    /**
     * The last list that came back with status 1; each successful load replaces it.
     */
    List<NotificationResponse.DataItem> listNotifications;

    @Override
    public MainAPIViewModel getViewModel() {

        // viewModel is filled by Dagger injection. Because of the null check, the component is
        // built and injected only on the first call, and later calls reuse that instance.
        if(viewModel==null){
            DaggerActivityInjectorComponent.builder()
                    .networkServiceComponent(MainApplication.getNetworkServiceComponent())
                    .build()
                    .inject(this);
        }
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are assigned before super.onCreate, so they are already set when the base
        // activity's onCreate runs.
        this.mSectionType = "NOTIFICATION";
        this.childView = getLayoutInflater().inflate(R.layout.activity_notification, null, false);
        super.onCreate(savedInstanceState);
        text_toolbar_title.setText(getString(R.string.drawer_notification).toUpperCase());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not only in onCreate, reloads the list each time the screen comes back to
        // the foreground.
        callNotificationListService();
    }

    public void callNotificationListService() {
        // When offline, no request is sent and no dialog is opened; only a snackbar appears, and
        // the list keeps whatever it last showed.
        if (NetworkUtils.isConnectingToInternet(this)) {
            mProgressDialog = AppUtils.showProgressDialog(this);
            getViewModel().callNotificationListService(this, this);
        } else {
            AppUtils.showSnackBar(this, getString(R.string.no_internet), 1);
        }


    }

    @Override
    public void onCompletion(Object response, String serviceName) {
        // Dismissed before the switch, so the dialog closes even for service names this screen
        // does not handle.
        AppUtils.dismissProgressDialog(mProgressDialog);

        switch (serviceName) {

            // Only the notification list call is handled; any other serviceName passes through
            // with no effect.
            case "Notification/all":
                NotificationResponse notificationResponse = (NotificationResponse) response;
                if (notificationResponse != null) {

                    if (notificationResponse.getStatus() == 1) {
                        listNotifications = notificationResponse.getData();
                        // A null or empty list goes to the empty view instead of an empty adapter.
                        if (listNotifications != null && listNotifications.size() > 0) {
                            // A new adapter is built for each response, so the rows are replaced
                            // rather than appended.
                            NotificationAdapter notificationAdapter = new NotificationAdapter(this, R.layout.row_notification, listNotifications);
                            listview_notification.setAdapter(notificationAdapter);
                            listview_notification.onLoadMoreComplete();
                            if (!TextUtils.isEmpty(notificationResponse.getMessage())) {
                                AppUtils.showSnackBar(this, notificationResponse.getMessage(), 1);
                            }
                        } else {
                            setEmptyView(listview_notification, "NOTIFICATION");
                        }
                    } else if (!TextUtils.isEmpty(notificationResponse.getMessage())) {
                        AppUtils.showSnackBar(this, notificationResponse.getMessage(), 0);
                    }

                } else {
                    // A null response is only logged; the screen is not changed.
                    AppUtils.makeLog("GetNotificationResponse", "onCompletionFailure");

                }
                break;
        }
    }

    @Override
    public void onFailure(Object response) {
        AppUtils.dismissProgressDialog(mProgressDialog);

        AppUtils.makeLog("GetNotificationResponse", response.toString());
        // A failed request calls setEmptyView with the same section key used for an empty
        // successful result.
        setEmptyView(listview_notification, "NOTIFICATION");
    }
}
