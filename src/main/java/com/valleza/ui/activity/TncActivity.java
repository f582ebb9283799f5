/*
 * Builds the terms screen on top of BaseActivity. onCreate inflates activity_tnc into childView
 * and lets the base class build the screen. initViews then sets the toolbar title, hides the
 * notification and cart frames, and loads the fixed TERMS_HTML markup into the layout's WebView.
 */
package com.valleza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity;

/**
 * Shows the terms and conditions, opened from the login screen's terms text. The page is a local
 * HTML text, so it needs no network.
 */
public class TncActivity extends BaseActivity {

    /**
     * Changing the terms means editing this string. Any literal & or < in new text must be written
     * as an HTML entity, as the heading does with &amp;.
     */
    private static final String TERMS_HTML = "<html><body>"
            + "<h3>Terms &amp; Conditions</h3>"
            + "<p>This app is for registered optical trade customers only. Your account is identified"
            + " by your user name and mobile number, and each login is confirmed by a one-time"
            + " password sent to that number.</p>"
            + "<p>Prices, offers and loyalty points shown in the app are those in force when an order"
            + " is placed, and may change without notice. An order is confirmed only once it is"
            + " accepted and any advance payment asked for at checkout has been paid.</p>"
            + "<p>Files uploaded for private labels and matrices must be yours to use. Orders for"
            + " custom lenses cannot be cancelled once production has started.</p>"
            + "</body></html>";

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate(), which adds childView to the screen.
        mSectionType = "SECTION";
        childView = getLayoutInflater().inflate(R.layout.activity_tnc, null, false);

        super.onCreate(savedInstanceState);

        initViews(childView);
    }

    private void initViews(View v) {
        text_toolbar_title.setText("TERMS & CONDITIONS");
        text_toolbar_title.setVisibility(View.VISIBLE);
        frame_notification.setVisibility(View.GONE);
        frame_view_cart.setVisibility(View.GONE);

        webview = v.findViewById(R.id.webview);
        // The markup is passed straight to the WebView, which decodes the &amp; entity and shows
        // it as a plain ampersand.
        webview.loadData(TERMS_HTML, "text/html", "UTF-8");
    }
}
