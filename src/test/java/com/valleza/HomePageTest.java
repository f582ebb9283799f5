/*
 * Robolectric tests that drive the home screen through the `Phone` helper against the
 * `ShopServerRule` server. Most tests first sign in through `signedInHome`, then check what the
 * signed-in home shows or how it signs out. The sign-outs come from a server reply to a bad token,
 * the drawer's Logout confirmation, or ten minutes away. `AppUtils.isUserLoggedIn` and the values
 * in `PreferenceUtils` form shared state that the app and these tests both read and write.
 */
package com.valleza;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.valleza.ui.activity.ContactUsActivity;
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.LoginActivity;
import com.valleza.utils.AppUtils;
import com.valleza.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Reaches a signed-in home screen by a short route. The products tile asks a signed-out user
     * to sign in, `shop.signIn` completes that, and `back` returns to the home activity. The clock
     * is advanced 2000 ms before the first tap.
     */
    private Phone signedInHome() {
        Phone phone = Phone.launch();
        phone.advance(2000);
        phone.tap(R.id.linear_home_products);
        shop.signIn(phone);
        phone.back();
        return phone;
    }

    private static String text(Phone phone, int id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void signedInHomeShowsTheCustomerAndTheCountsOfCommon() {
        Phone phone = signedInHome();
        phone.waitForText("Alice Opticals");

        assertTrue(phone.current() instanceof HomePageActivity);
        assertEquals(View.VISIBLE, phone.find(R.id.cardview_home_page).getVisibility());
        assertEquals("alice", text(phone, R.id.text_home_customer_id));
        assertEquals("1250", text(phone, R.id.text_home_loyalty_points));
        // The drawer keeps its own copy of the loyalty points in a public field, so both copies
        // must match the server value.
        assertEquals("1250", ((HomePageActivity) phone.current()).text_drawer_loyalty_points.getText().toString());
        assertEquals("0", text(phone, R.id.text_cart_count));
        // The badge must equal the `NOTIFY_COUNT` value stored in preferences. The next line
        // requires it to be positive, so this equality cannot pass merely because both are empty.
        assertEquals(PreferenceUtils.getInstance().getValue("NOTIFY_COUNT"), text(phone, R.id.text_notification_count));
        assertTrue(Integer.parseInt(text(phone, R.id.text_notification_count)) > 0);
    }

    @Test
    public void aStaleTokenIsSignedOutByTheServersReply() {
        Phone phone = signedInHome();
        // Replaces the stored token with one the test server does not know, so the next home
        // request is answered as unauthorised.
        PreferenceUtils.getInstance().setValue("ACCESS_TOKEN", "stale-token");

        phone.open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        // The sign-out is asynchronous, so the test polls until the server's reply has cleared the
        // session, then checks that the customer card is hidden.
        phone.waitFor(() -> !AppUtils.isUserLoggedIn());

        assertEquals(View.GONE, phone.find(R.id.cardview_home_page).getVisibility());
    }

    @Test
    public void drawerItemsOpenTheirSections() {
        Phone phone = Phone.launch();
        phone.advance(2000);
        DrawerLayout drawer = phone.find(R.id.drawer_layout);

        phone.tap(R.id.image_home_logo);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // When signed out, My Cart goes to the login screen first and carries `SECTION` `MY_CART`
        // so the login screen knows which section to open afterwards.
        phone.tap("My Cart");
        assertTrue(phone.current() instanceof LoginActivity);
        assertEquals("MY_CART", phone.current().getIntent().getStringExtra("SECTION"));
        phone.back();

        phone.tap(R.id.image_home_logo);
        phone.tap("Contact Us");
        assertTrue(phone.current() instanceof ContactUsActivity);
    }

    @Test
    public void logoutFromTheDrawerSignsOutOnYes() {
        Phone phone = signedInHome();

        phone.tap(R.id.image_home_logo);
        phone.tap("Logout");
        // Answering No in the logout dialog must leave the session untouched; only Yes signs out,
        // and then the user stays on home with the customer card hidden.
        phone.tap("No");
        assertTrue(AppUtils.isUserLoggedIn());

        phone.tap(R.id.image_home_logo);
        phone.tap("Logout");
        phone.tap("Yes");
        assertFalse(AppUtils.isUserLoggedIn());
        assertTrue(phone.current() instanceof HomePageActivity);
        assertEquals(View.GONE, phone.find(R.id.cardview_home_page).getVisibility());
    }

    @Test
    public void tenMinutesAwaySignsOutAndLessDoesNot() {
        Phone phone = signedInHome();
        PreferenceUtils preferences = PreferenceUtils.getInstance();
        Intent home = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);

        // Nine minutes since the stored `TIMESTAMP` is under the ten-minute limit, so opening home
        // keeps the user signed in.
        preferences.setValue("TIMESTAMP", System.currentTimeMillis() - 9 * 60 * 1000);
        phone.open(home);
        assertTrue(AppUtils.isUserLoggedIn());

        // Eleven minutes on one screen, then on to another: in use all along, not away.
        preferences.setValue("TIMESTAMP", System.currentTimeMillis() - 11 * 60 * 1000);
        phone.open(home);
        assertTrue(AppUtils.isUserLoggedIn());

        // The away case is built by hand: set up, then paused. The timestamp is moved back eleven
        // minutes while paused, and it is the resume that must sign the user out.
        ActivityController<HomePageActivity> away = Robolectric.buildActivity(HomePageActivity.class, home).setup().pause();
        preferences.setValue("TIMESTAMP", System.currentTimeMillis() - 11 * 60 * 1000);
        away.resume();
        assertFalse(AppUtils.isUserLoggedIn());
    }
}
