/*
 * Shared screen shell for the app's activities. In onCreate it places a section-specific toolbar
 * above the subclass's childView, binds the views, and fills the cart and notification badges from
 * stored preferences. It then adjusts the icons and the drawer for the current mSectionType.
 * Subclasses supply childView and mSectionType, and both are read during onCreate. The same badge
 * code runs again when onMessageEvent stores fresh counts from a home-page response, which
 * callHomePageService requests. onResume and onPause share a TIMESTAMP preference that logs a
 * logged-in user out after ten minutes away, and drawer items and toolbar clicks mostly open
 * sections through AppUtils.validateLoginNOpenSection.
 */
package com.valleza.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valleza.R;
import com.valleza.model.network.HomeResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.activity.ContactUsActivity;
import com.valleza.ui.ebus.MessageEvent;
import com.valleza.utils.AppUtils;
import com.valleza.utils.NetworkUtils;
import com.valleza.utils.PreferenceUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity for all the activities
 */

public class BaseActivity extends RxAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by Dagger field injection; callHomePageService calls it without a null check.
     */
    @Inject
    public MainAPIViewModel viewModel;
    /**
     * Content view of the subclass, which setLayoutViews adds under the toolbar with MATCH_PARENT
     * both ways. It must be assigned before this class's onCreate runs, because ViewGroup.addView
     * rejects a null child.
     */
    public View childView;
    @BindView(R.id.text_toolbar_title)
    public TextView text_toolbar_title;
    @BindView(R.id.frame_view_cart)
    public FrameLayout frame_view_cart;
    @BindView(R.id.frame_notification)
    public FrameLayout frame_notification;
    @BindView(R.id.image_cart)
    public ImageView image_cart;
    @BindView(R.id.image_empty_layout)
    public ImageView image_empty_layout;
    /**
     * Shows the cart count, except in MY_CART, where initializeParams puts the notification count
     * here instead.
     */
    @BindView(R.id.text_cart_count)
    public TextView text_cart_count;
    @BindView(R.id.text_notification_count)
    public TextView text_notification_count;
    // Request codes for picking files
    public final int PHOTO_REQUEST_CODE = 500;
    /**
     * openGallery uses PHOTO_REQUEST_CODE for picker type 0, this code for type 1 and
     * PHOTO_REQUEST_CODE_FILE for type 2, so a result can be matched to its picker by request
     * code.
     */
    public final int PHOTO_REQUEST_CODE_IMAGE = 502;
    public final int PHOTO_REQUEST_CODE_FILE = 503;
    @BindView(R.id.linear_empty_layout)
    public LinearLayout linear_empty_layout;
    @BindView(R.id.text_empty_layout)
    public TextView text_empty_layout;
    /**
     * Picks the toolbar, the visible icons, which count each badge shows and whether the drawer
     * works. setLayoutViews, initializeParams and changeViews all read it during onCreate, so a
     * later change affects only click handling and later initializeParams calls.
     */
    public String mSectionType = "HOME_PAGE";
    /**
     * Set only by initNavigationDrawer, which runs only for HOME_PAGE; on other sections it stays
     * null, and onMessageEvent checks for that.
     */
    public TextView text_drawer_loyalty_points;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.image_home_back)
    ImageView image_home_back;
    @BindView(R.id.image_home_logo)
    ImageView image_home_logo;
    @BindView(R.id.button_profile_save)
    Button button_profile_save;
    @BindView(R.id.linear_profile_show)
    LinearLayout linear_profile_show;
    /**
     * Set in initializeParams, so it is non-null from onCreate on; onMessageEvent writes the fresh
     * counts through it.
     */
    public PreferenceUtils mPreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: setLayoutViews looks up linear_parent in this layout.
        setContentView(R.layout.activity_base);

        setLayoutViews();
        // Binding after setLayoutViews lets ButterKnife find ids in the inflated toolbar and in
        // childView as well as in activity_base.
        ButterKnife.bind(this);

        initializeParams();
        // Runs last because it needs the bound views and, on HOME_PAGE, the bound drawer and
        // navigation view for initNavigationDrawer.
        changeViews();
    }

    /**
     * Redraws the badges from the NOTIFY_COUNT and CARTCOUNT preferences; onCreate and
     * onMessageEvent call it. A missing or empty value shows as "0". Values under 10 also get 8 dp
     * side padding, while 10 or more only set the text and keep the current padding. Example: "7"
     * gives a padded "7", and "12" just sets "12". Integer.parseInt throws NumberFormatException
     * on a non-numeric stored value.
     */
    public void initializeParams() {
        // Reuses the PreferenceUtils singleton, creating it with this activity if no instance
        // exists yet.
        if (PreferenceUtils.getInstance() == null) {
            mPreferenceUtils = PreferenceUtils.initialize(this);
        } else {
            mPreferenceUtils = PreferenceUtils.getInstance();
        }

        String mNotifyCount = mPreferenceUtils.getValue("NOTIFY_COUNT");
        // In MY_CART the cart badge shows the notification count, matching the notification icon
        // changeViews puts into image_cart. frame_notification is hidden there, so
        // text_notification_count is left as it is.
        if (mSectionType.equalsIgnoreCase("MY_CART")) {
            if (!TextUtils.isEmpty(mNotifyCount)) {
                if (Integer.parseInt(mNotifyCount) < 10) {
                    setPaddingToViews(text_cart_count, mNotifyCount);
                } else {
                    text_cart_count.setText(mNotifyCount);
                }
            } else {
                setPaddingToViews(text_cart_count, "0");
            }
        } else {
            String mCartCount = mPreferenceUtils.getValue("CARTCOUNT");
            if (!TextUtils.isEmpty(mCartCount)) {
                if (Integer.parseInt(mCartCount) < 10) {
                    setPaddingToViews(text_cart_count, mCartCount);
                } else {
                    text_cart_count.setText(mCartCount);
                }
            } else {
                setPaddingToViews(text_cart_count, "0");
            }

            if (!TextUtils.isEmpty(mNotifyCount)) {
                if (Integer.parseInt(mNotifyCount) < 10) {
                    setPaddingToViews(text_notification_count, mNotifyCount);
                } else {
                    text_notification_count.setText(mNotifyCount);
                }
            } else {
                setPaddingToViews(text_notification_count, "0");
            }
        }
    }

    /**
     * Pads whichever badge is passed in. Top and bottom padding are kept.
     */
    private void setPaddingToViews(TextView badge, String count) {
        // AppUtils.dp2px converts 8 dp to pixels for this activity.
        badge.setPadding(AppUtils.dp2px(8, this), badge.getPaddingTop(),
                AppUtils.dp2px(8, this), badge.getPaddingBottom());
        badge.setText(count);
    }

    /**
     * Builds the screen: the toolbar first, then childView filling the rest. HOME_PAGE gets
     * toolbar_home and the other four sections get toolbar_section. An unknown section leaves
     * sectionIndex at -1, so no toolbar is added.
     */
    private void setLayoutViews() {
        LinearLayout linear_parent = (LinearLayout) findViewById(R.id.linear_parent);
        int sectionIndex = -1;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        switch (mSectionType) {
            case "HOME_PAGE":
                sectionIndex = 0;
                break;
            case "SECTION":
                sectionIndex = 1;
                break;
            case "PROFILE":
                sectionIndex = 2;
                break;
            case "MY_CART":
                sectionIndex = 3;
                break;
            case "NOTIFICATION":
                sectionIndex = 4;
                break;
        }

        switch (sectionIndex) {
            case 0:
                // Inflating with a null root drops the toolbar layout's own root layout
                // attributes, so addView gives it the parent's default params.
                linear_parent.addView(getLayoutInflater().inflate(R.layout.toolbar_home, null, false));
                break;
            case 1:
                linear_parent.addView(getLayoutInflater().inflate(R.layout.toolbar_section, null, false));
                break;
            case 2:
                linear_parent.addView(getLayoutInflater().inflate(R.layout.toolbar_section, null, false));
                break;
            case 3:
                linear_parent.addView(getLayoutInflater().inflate(R.layout.toolbar_section, null, false));
                break;
            case 4:
                linear_parent.addView(getLayoutInflater().inflate(R.layout.toolbar_section, null, false));
                break;
        }
        linear_parent.addView(childView, params);
    }

    /**
     * Wires the drawer toggle and the item listener, unlocks the drawer that changeViews locked,
     * and finds the loyalty points text inside the action view of the fourth menu item (index 3).
     * That action view must be a RelativeLayout, or the cast fails.
     */
    private void initNavigationDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Brings the toggle's indicator in line with the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        RelativeLayout mLoyaltyPointsLayout = (RelativeLayout) navigationView.getMenu().getItem(3).getActionView();
        text_drawer_loyalty_points = (TextView) mLoyaltyPointsLayout.findViewById(R.id.text_drawer_loyalty_points);
    }

    public void changeViews() {
        // Locked closed first, so only HOME_PAGE, whose branch unlocks it again in
        // initNavigationDrawer, lets the user swipe the drawer open.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Uses the same string-to-index mapping as setLayoutViews. An unknown section matches no
        // case and leaves every view as the layouts define it.
        int sectionIndex = -1;
        switch (mSectionType) {
            case "HOME_PAGE":
                sectionIndex = 0;
                break;
            case "SECTION":
                sectionIndex = 1;
                break;
            case "PROFILE":
                sectionIndex = 2;
                break;
            case "MY_CART":
                sectionIndex = 3;
                break;
            case "NOTIFICATION":
                sectionIndex = 4;
                break;
        }

        switch (sectionIndex) {
            case 0:/*Home Page*/
                image_home_back.setVisibility(View.GONE);
                image_home_logo.setVisibility(View.VISIBLE);
                initNavigationDrawer();
                break;
            case 1:/*Section*/
                image_home_back.setVisibility(View.VISIBLE);
                image_home_logo.setVisibility(View.GONE);
                break;
            case 2:/*Profile*/
                image_home_back.setVisibility(View.VISIBLE);
                image_home_logo.setVisibility(View.GONE);
                button_profile_save.setVisibility(View.VISIBLE);
                linear_profile_show.setVisibility(View.GONE);
                break;
            case 3:/*My Cart*/
                image_home_back.setVisibility(View.VISIBLE);
                image_home_logo.setVisibility(View.GONE);
                // INVISIBLE hides the frame but keeps its space in the toolbar. With the swapped
                // icon, the cart frame then serves as the notification button, and onClick routes
                // it that way.
                frame_notification.setVisibility(View.INVISIBLE);
                image_cart.setImageResource(R.mipmap.ic_notification);
                break;
            case 4:/*Notification*/
                image_home_back.setVisibility(View.VISIBLE);
                image_home_logo.setVisibility(View.GONE);
                frame_notification.setVisibility(View.INVISIBLE);
                // The notification screen hides its own button and makes sure the cart button
                // shows.
                frame_view_cart.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each target either opens a section through AppUtils.validateLoginNOpenSection, using the
     * same section strings as mSectionType, or changes navigation state.
     */
    @OnClick({R.id.frame_notification, R.id.frame_view_cart, R.id.image_home_back, R.id.image_home_logo
            , R.id.button_profile_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_notification:
                AppUtils.validateLoginNOpenSection(this, "NOTIFICATION");
                break;
            case R.id.frame_view_cart:
                // In My Cart this frame shows the notification icon, so it opens the notifications.
                AppUtils.validateLoginNOpenSection(this, mSectionType.equalsIgnoreCase("MY_CART") ? "NOTIFICATION" : "MY_CART");
                break;
            case R.id.image_home_back:
                onBackPressed();
                break;
            case R.id.image_home_logo:
                // The logo toggles the drawer only on HOME_PAGE, the one section where
                // initNavigationDrawer ran.
                if (mSectionType.equalsIgnoreCase("HOME_PAGE")) {
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                }
                break;
            case R.id.button_profile_save:
                // The save button only closes the screen; nothing is stored in this class.
                finish();
                break;
        }
    }

    /* **************** Method will open the intent to choose file ******************** */
    public void openGallery(int pickerType) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        switch (pickerType) {
            case 0:
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PHOTO_REQUEST_CODE);
                break;
            case 1:
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PHOTO_REQUEST_CODE_IMAGE);
                break;
            case 2:
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PHOTO_REQUEST_CODE_FILE);
                break;
        }
    }

    /**
     * Makes the ListView show linear_empty_layout whenever its adapter is empty, with the text and
     * icon for the given section. An unrecognised section leaves whatever text and icon the layout
     * already had.
     */
    public void setEmptyView(ListView listView, String section) {
        listView.setEmptyView(linear_empty_layout);

        switch (section) {
            case "MY_CART":
                text_empty_layout.setText(getString(R.string.empty_cart));
                image_empty_layout.setImageResource(R.mipmap.ic_cart);
                break;
            case "MY_ORDERS":
                text_empty_layout.setText(getString(R.string.empty_my_orders));
                image_empty_layout.setImageResource(R.mipmap.ic_my_orders);
                break;
            case "PRODUCT_LISTING":
                text_empty_layout.setText(getString(R.string.empty_products_listing));
                image_empty_layout.setImageResource(R.drawable.ic_products);
                break;
            case "NOTIFICATION":
                text_empty_layout.setText(getString(R.string.empty_notifications));
                image_empty_layout.setImageResource(R.mipmap.ic_notification);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed; image_home_back goes through this same path.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Idle timeout: if more than 600000 ms (1000 * 60 * 10) lie between the saved TIMESTAMP
        // and now, the user is logged out; otherwise the stamp moves to now. onPause moves it to
        // now too, so the gap is the time away from the app's screens. Math.abs makes a
        // stamp in the future count too. A missing stamp reads as 0, which is always more than ten
        // minutes away. Example: saved 1000000, now 1700000, gap 700000, so logout.
        if (AppUtils.isUserLoggedIn()) {
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
            AppUtils.makeLog("saved ts", String.valueOf(preferenceUtils.getLongValue("TIMESTAMP", 0L)));
            AppUtils.makeLog("current ts", String.valueOf(System.currentTimeMillis()));
            AppUtils.makeLog("ts diff", String.valueOf(Math.abs(preferenceUtils.getLongValue("TIMESTAMP", 0L) -
                    System.currentTimeMillis())));
            // Log out after ten minutes away
            if (Math.abs(preferenceUtils.getLongValue("TIMESTAMP", 0L) -
                    System.currentTimeMillis()) > ((1000 * 60) * 10)) {
                AppUtils.makeLog("if", "true");
                AppUtils.logoutUser(BaseActivity.this);
            } else {
                AppUtils.makeLog("if", "false");
                preferenceUtils.setValue("TIMESTAMP", System.currentTimeMillis());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving a screen stamps the time, so time spent using it never counts as time away.
        if (AppUtils.isUserLoggedIn()) {
            PreferenceUtils.getInstance().setValue("TIMESTAMP", System.currentTimeMillis());
        }
    }

    /**
     * Every branch ends by closing the drawer and returning true, which tells NavigationView to
     * show the item as selected. Section items go through validateLoginNOpenSection, while contact
     * us starts ContactUsActivity directly with no login check.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_loyalty_points:
                // The loyalty item acts only for a logged-out user, sending them through the login
                // check; a logged-in user just gets the drawer closed.
                if (!AppUtils.isUserLoggedIn()) {
                    AppUtils.validateLoginNOpenSection(this, "LOYALTY_POINTS");
                }

                break;
            case R.id.nav_my_cart:
                AppUtils.validateLoginNOpenSection(this, "MY_CART");
                break;
            case R.id.nav_my_order:
                AppUtils.validateLoginNOpenSection(this, "MY_ORDERS");
                break;
            case R.id.nav_adv_doc:
                AppUtils.validateLoginNOpenSection(this, "ADV_DOCUMENT");
                break;
            case R.id.nav_contact_us:
                Intent mIntent = new Intent(this, ContactUsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.nav_notification:
                AppUtils.validateLoginNOpenSection(this, "NOTIFICATION");
                break;
            case R.id.nav_logout:
                // The logout confirmation uses the custom dialog_logout layout. Only the Yes
                // button calls AppUtils.logoutUser; No just dismisses the dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_logout, null);
                final Button btnYes = (Button) dialogLayout.findViewById(R.id.btn_yes);
                final Button btnNo = (Button) dialogLayout.findViewById(R.id.btn_no);
                final TextView text = (TextView) dialogLayout.findViewById(R.id.text_title);
                final TextView textMsg = (TextView) dialogLayout.findViewById(R.id.text_msg);

                final AlertDialog dialog = builder.create();
                // Zero spacing on all four sides lets the custom layout fill the dialog window.
                dialog.setView(dialogLayout, 0, 0, 0, 0);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(false);
                dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

                text.setText("LOGOUT");
                textMsg.setText("Are you sure you want to logout?");

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.logoutUser(BaseActivity.this);
                    }
                });

                // A failure to show is only printed, and the code still goes on to close the
                // drawer.
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Requests the home-page data only when the device is online and the user is logged in;
     * otherwise nothing happens. onMessageEvent is where a HomeResponse from a MessageEvent
     * updates the stored counts and the badges.
     */
    public void callHomePageService() {
        if (NetworkUtils.isConnectingToInternet(this)) {
            if (AppUtils.isUserLoggedIn()) {
                viewModel.callHomePageService(this);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, so it may touch views. A status of 1 counts as
     * success: the cart, notification and loyalty values are stored, empty ones as "0", and
     * initializeParams redraws both badges. Any other status shows the response message in a
     * snackbar if there is one. A null response is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        AppUtils.makeLog("onMessageEventBase", "called");

        HomeResponse homeResponse = event.homeResponse;
        if (homeResponse != null) {
            if (homeResponse.getStatus() == 1) {
                final HomeResponse.Data home = homeResponse.getData();
                if (home != null) {
                    String mCartCount = home.getMy_cart();
                    if (TextUtils.isEmpty(mCartCount))
                        mCartCount = "0";
                    mPreferenceUtils.setValue("CARTCOUNT", mCartCount);

                    String mNotifyCount = home.getNotification_count();
                    if (TextUtils.isEmpty(mNotifyCount))
                        mNotifyCount = "0";
                    mPreferenceUtils.setValue("NOTIFY_COUNT", mNotifyCount);

                    String mLoyaltyPoints = home.getLoyalty();
                    if (TextUtils.isEmpty(mLoyaltyPoints))
                        mLoyaltyPoints = "0";
                    mPreferenceUtils.setValue("LOYALTY_POINTS", mLoyaltyPoints);

                    // Must run after the setValue calls, because it reads the badge counts back
                    // from preferences rather than from home.
                    initializeParams();

                    // Only HOME_PAGE sets this view, so other sections store the loyalty points
                    // without showing them.
                    if (text_drawer_loyalty_points != null) {
                        text_drawer_loyalty_points.setText(mLoyaltyPoints);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(homeResponse.getMessage()))
                    AppUtils.showSnackBar(BaseActivity.this, homeResponse.getMessage(), 0);
            }
        } else {
            AppUtils.makeLog("Home Response", "onCompletionFailure");
        }
    }
}
