/*
 * Checks session rules without the server: login-form validation, routing through
 * AppUtils.validateLoginNOpenSection, and badge counts read from PreferenceUtils. Routing sends
 * the user to LoginActivity, with the section as an extra, until ACCESS_TOKEN is stored. After
 * that, each section name opens its own screen. Badges show whatever count strings are stored, and
 * an empty stored count shows as 0.
 */
package com.valleza;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.widget.TextView;

import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.activity.AdvanceDocumentActivity;
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.LoginActivity;
import com.valleza.ui.activity.NotificationActivity;
import com.valleza.ui.activity.OrderHistoryActivity;
import com.valleza.ui.activity.ProductsActivity;
import com.valleza.ui.activity.ViewCartActivity;
import com.valleza.utils.AppUtils;
import com.valleza.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void validateLoginChecksUsernameMobileAndTermsInTurn() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainAPIViewModel viewModel = new MainAPIViewModel();
        AppCompatCheckBox terms = new AppCompatCheckBox(activity);

        // The checks run in turn: empty username, a five-digit mobile, then unticked terms each
        // fail. Ticked terms pass. A null checkbox also passes, so the terms check is skipped when
        // there is none.
        assertFalse(viewModel.validateLogin(activity, "", "9876543210", terms));
        assertFalse(viewModel.validateLogin(activity, "alice", "98765", terms));
        assertFalse(viewModel.validateLogin(activity, "alice", "9876543210", terms));
        terms.setChecked(true);
        assertTrue(viewModel.validateLogin(activity, "alice", "9876543210", terms));
        assertTrue(viewModel.validateLogin(activity, "alice", "9876543210", null));
    }

    @Test
    public void routerOpensEachSectionOrTheLoginWithIt() {
        Activity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();

        // Robolectric gives each test a fresh application, so no ACCESS_TOKEN is stored yet and
        // routing goes to login with the section kept.
        AppUtils.validateLoginNOpenSection(activity, "MY_ORDERS");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("MY_ORDERS", login.getStringExtra("SECTION"));

        PreferenceUtils.getInstance().setValue("ACCESS_TOKEN", "token");
        Object[][] sections = {{"NOTIFICATION", NotificationActivity.class}, {"MY_CART", ViewCartActivity.class},
                {"MY_ORDERS", OrderHistoryActivity.class}, {"ADV_DOCUMENT", AdvanceDocumentActivity.class},
                {"OFFER_OF_DAY", ProductsActivity.class}, {"BOOK_ORDER", ProductsActivity.class},
                {"PRODUCT_LISTING", ProductsActivity.class}, {"HOME_PAGE", HomePageActivity.class},
                {"LOYALTY_POINTS", HomePageActivity.class}};
        for (Object[] section : sections) {
            AppUtils.validateLoginNOpenSection(activity, (String) section[0]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start its own call made.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) section[1]).getName(), intent.getComponent().getClassName());
            // Only ProductsActivity sections carry SECTION_TYPE, set to the section name. The
            // others carry no such extra.
            assertEquals(section[1] == ProductsActivity.class ? section[0] : null, intent.getStringExtra("SECTION_TYPE"));
        }
    }

    @Test
    public void badgesShowTheStoredCountsAndTheCartScreenShowsNotificationsOnItsBadge() {
        PreferenceUtils preferences = PreferenceUtils.getInstance();
        // Counts are stored as strings. Home shows each on its badge, and the notification badge
        // gets 8dp of left padding through dp2px.
        preferences.setValue("CARTCOUNT", "12");
        preferences.setValue("NOTIFY_COUNT", "3");

        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        TextView cart = home.findViewById(R.id.text_cart_count);
        TextView notifications = home.findViewById(R.id.text_notification_count);
        assertEquals("12", cart.getText().toString());
        assertEquals("3", notifications.getText().toString());
        assertEquals(AppUtils.dp2px(8, home), notifications.getPaddingLeft());

        Activity myCart = Robolectric.buildActivity(ViewCartActivity.class).setup().get();
        // The cart screen's badge shows the notification count of 3, not the cart count of 12.
        assertEquals("3", ((TextView) myCart.findViewById(R.id.text_cart_count)).getText().toString());

        preferences.setValue("NOTIFY_COUNT", "");
        Activity emptyCounts = Robolectric.buildActivity(ViewCartActivity.class).setup().get();
        // An empty stored notification count shows as 0 on that badge.
        assertEquals("0", ((TextView) emptyCounts.findViewById(R.id.text_cart_count)).getText().toString());
    }
}
