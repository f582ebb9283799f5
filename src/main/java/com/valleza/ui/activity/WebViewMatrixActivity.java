/*
 * Shows an offer matrix page from the server inside a web view, built from the lens code, coating
 * code, quantity, order type and matrix number in the launching intent. onCreate inflates the
 * layout and lets the base activity set up. It then calls initViews, which sets the toolbar,
 * configures the web view and picks the page to load. The query string joins the encoded extras,
 * the stored customer name and the user token. A progress dialog opened before loading stays up
 * until MyWebViewClient reports that the page has finished.
 */
package com.valleza.ui.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity;
import com.valleza.utils.AppUtils;

public class WebViewMatrixActivity extends BaseActivity {

    WebView webview;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both inherited fields are assigned before super.onCreate. initViews runs after it
        // because it uses inherited toolbar views that this class never assigns.
        mSectionType = "SECTION";
        childView = getLayoutInflater().inflate(R.layout.activity_tnc, null, false);

        super.onCreate(savedInstanceState);

        initViews(childView);
    }

    private void initViews(View v) {
        text_toolbar_title.setText("MATRIX");
        text_toolbar_title.setVisibility(View.VISIBLE);
        frame_notification.setVisibility(View.GONE);
        frame_view_cart.setVisibility(View.GONE);

        webview = v.findViewById(R.id.webview);


        // Each value is encoded, so a space, '&' or '#' in it stays inside its own parameter.
        String lensCode = Uri.encode(getIntent().getStringExtra("lens_code"));
        String coating = Uri.encode(getIntent().getStringExtra("coating_code"));
        String quantity = Uri.encode(getIntent().getStringExtra("quantity"));
        // order_type is only compared below and never put into a URL, so it is not encoded.
        String orderType = getIntent().getStringExtra("order_type");
        // With no matrix extra this is 0, which falls through to the last branch unless the order
        // type is custom.
        int matrix = getIntent().getIntExtra("matrix", 0);


        // The dialog is dismissed only in MyWebViewClient.onPageFinished.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.show();

        MyWebViewClient mvc = new MyWebViewClient();
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);

        webview.setWebViewClient(mvc);

        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        // Together with clearCache below, this makes each visit fetch the page from the network
        // instead of reusing a stored copy.
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // getDimension() returns a float already scaled for the device; the web view wants CSS
        // pixels, so the scale comes off again: 16sp gives 16. The cast drops any fraction.
        float defaultFontSize = getResources().getDimension(R.dimen.textsize16) / getResources().getDisplayMetrics().scaledDensity;
        settings.setDefaultFontSize((int) defaultFontSize);

        webview.clearCache(true);
        webview.clearHistory();

        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setLoadWithOverviewMode(true);

        // setLayerType exists only from API 11, so the check keeps the call off older devices; the
        // software layer draws the page without hardware acceleration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        // The value is a percentage, so the page opens at 75 percent zoom.
        webview.setInitialScale(75);
        String customername = Uri.encode(mPreferenceUtils.getValue("customer_name"));

        // The first match wins, and a custom order type (checked case-insensitively) beats any
        // matrix number. Matrix 3 and 4 load the same matrix3 page, and everything else, including
        // 0, loads the last page. For example, order_type "Custom" with matrix 3 still takes this
        // first branch.
        if (orderType != null && orderType.equalsIgnoreCase("custom")) {
            webview.loadUrl("https://optics-store.example/grab_offers_view_matrix1_2_7.php?customer_name=" + customername + "&lens_code=" + lensCode + "&coating=" + coating + "&lens_size=70&clicked_from_button=5&product_class=GRAB15&min_qty=" + quantity + "&access_token=" + AppUtils.getUserToken());
        } else if (matrix == 3) {
            webview.loadUrl("https://optics-store.example/grab_offers_view_matrix3.php?customer_name=" + customername + "&cust_refno=TESTREFNO&lens_code=" + lensCode + "&coating=" + coating + "&lens_size=70&clicked_from_button=5&product_class=GRAB23&min_qty=" + quantity + "&access_token=" + AppUtils.getUserToken());
        } else if (matrix == 4) {
            webview.loadUrl("https://optics-store.example/grab_offers_view_matrix3.php?customer_name=" + customername + "&cust_refno=TESTREFNO&lens_code=" + lensCode + "&coating=" + coating + "&lens_size=70&clicked_from_button=5&product_class=GRAB23&min_qty=" + quantity + "&access_token=" + AppUtils.getUserToken());
        } else {
            webview.loadUrl("https://www.optics-store.example/grab_offers_view_matrix1_2_7.php?customer_name=" + customername + "&cust_refno=TESTREFNO&lens_code=" + lensCode + "&coating=" + coating + "&lens_size=70&clicked_from_button=5&product_class=GRAB23&min_qty=" + quantity + "&access_token=" + AppUtils.getUserToken());

        }

    }


    /**
     * Receives the web view's page events. Only onPageFinished adds behaviour, closing the
     * enclosing activity's progress dialog; the other overrides call the defaults or do nothing.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {

            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("on finish");
            pDialog.dismiss();
        }
    }


}
