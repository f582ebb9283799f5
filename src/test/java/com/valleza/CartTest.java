/*
 * Drives the app end to end through host.Phone against the rule's shop server. Lines are put in
 * the cart with the same multipart request the app sends, and the test then checks the cart's two
 * tabs, order placing, the address and summary screens, redeeming and payment as a user sees them.
 * The helpers are static so other test classes such as CartRulesTest can call them. Each builds on
 * the one before: summaryFor starts from cartWith, which must sign in before addToCart can read
 * the user's token.
 */
package com.valleza;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.avenues.lib.testotpappnew.BillingShippingActivity;
import com.google.gson.Gson;
import com.valleza.model.network.CheckOutSummaryResponse;
import com.valleza.model.network.MyCartResponse;
import com.valleza.ui.activity.CheckOutAddressActivity;
import com.valleza.ui.activity.CheckOutSummaryActivity;
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.NotificationActivity;
import com.valleza.ui.activity.OrderHistoryActivity;
import com.valleza.ui.activity.RedeemActivity;
import com.valleza.ui.activity.ViewCartActivity;
import com.valleza.ui.ebus.ViewCartEvent;
import com.valleza.ui.fragment.ViewBookOrderCartFragment;
import com.valleza.ui.fragment.ViewOfferCartFragment;
import com.valleza.utils.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Each array holds field name and value pairs for addToCart; order_type custom lands in the
     * book-order tab and offer in the offer tab.
     */
    static final String[] BOOK_LINE = {"order_type", "custom", "lenscode", "L156", "coating_code", "H",
            "envolope_type", "Plain", "quality", "-1", "matrix_accuracy", "-1", "qty", "10"};
    static final String[] OFFER_LINE = {"order_type", "offer", "lenscode", "L156", "coating_code", "H",
            "offer_level", "1", "offer_schemecode", "GRAB15", "qty", "100"};
    /**
     * A second offer line, so checkout has two orders to list.
     */
    static final String[] OTHER_OFFER_LINE = {"order_type", "offer", "lenscode", "L161B", "coating_code", "J",
            "offer_level", "3", "offer_schemecode", "GRAB31", "qty", "50"};

    /** Signs alice in from the home page, puts the lines in her cart and opens it by the cart badge. */
    static Phone cartWith(ShopServerRule shop, String[]... lines) throws IOException {
        Phone phone = Phone.launch();
        phone.advance(2000);
        phone.tap(R.id.linear_home_products);
        // Signing in must come before addToCart, which sends the token AppUtils holds for the
        // signed-in user.
        shop.signIn(phone);
        for (String[] line : lines) {
            addToCart(shop, line);
        }
        // The lines bypass the app, so the test goes back and waits until the cart badge counts
        // one entry per line before opening the cart.
        phone.back();
        phone.waitFor(() -> text(phone, R.id.text_cart_count).equals(String.valueOf(lines.length)));
        phone.tap(R.id.frame_view_cart);
        // The cart loads behind a progress dialog; the tabs are read only after it has gone.
        phone.waitFor(() -> !phone.screenText().contains("Please wait..."));
        return phone;
    }

    /** What the app's add-to-cart sends: a multipart Cart/addToCart with the signed-in user's token. */
    static void addToCart(ShopServerRule shop, String... fields) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Fields alternate name and value; an odd count would throw at fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            body.addFormDataPart(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(shop.server.baseUrl() + "Cart/addToCart")
                .header("Authorization", AppUtils.getUserToken()).post(body.build()).build();
        // try-with-resources closes the response; the reply is the assertion message, so a refusal
        // shows the server's text.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String reply = response.body().string();
            assertTrue(reply, reply.contains("Added to cart"));
        }
    }

    static String text(Phone phone, int id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    static View tab(Phone phone, Class<? extends Fragment> type) {
        // Casts the current screen, so this throws ClassCastException unless the cart is showing.
        for (Fragment fragment : ((ViewCartActivity) phone.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // A missing tab fails the test with its class name instead of a NullPointerException
        // later.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static String tabText(Phone phone, Class<? extends Fragment> type, int id) {
        return ((TextView) tab(phone, type).findViewById(id)).getText().toString();
    }

    static void tapIn(Phone phone, Class<? extends Fragment> type, int id) {
        tab(phone, type).findViewById(id).performClick();
        phone.advance(300);
    }

    static ListView list(Phone phone, Class<? extends Fragment> type) {
        return tab(phone, type).findViewById(R.id.listview_cart_products);
    }

    static String row(Phone phone, Class<? extends Fragment> type, int position, int id) {
        // getChildAt counts the child views on screen, so position matches the adapter position
        // only while the list shows its first row, as in these short carts.
        View row = list(phone, type).getChildAt(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsItsKindOfLinesAndContinueGoesHome() throws IOException {
        Phone phone = cartWith(shop, BOOK_LINE, OFFER_LINE);

        assertTrue(phone.current() instanceof ViewCartActivity);
        assertEquals(1, list(phone, ViewOfferCartFragment.class).getAdapter().getCount());
        // The offer row shows the line's total and its quantity: Rs. 4500 for 100 pieces, which is
        // also the tab's total.
        assertEquals("1.56 HMC Clear - Hard multi coat (offer GRAB15)", row(phone, ViewOfferCartFragment.class, 0, R.id.text_products_name));
        assertEquals("Rs. 4500 / 100", row(phone, ViewOfferCartFragment.class, 0, R.id.text_rupees_quantity));
        assertEquals("Rs. 4500", tabText(phone, ViewOfferCartFragment.class, R.id.text_total_cart_amount));

        assertEquals(1, list(phone, ViewBookOrderCartFragment.class).getAdapter().getCount());
        assertEquals("1.56 HMC Clear - Valleza Classic (Plain envelope)", row(phone, ViewBookOrderCartFragment.class, 0, R.id.text_products_name));
        assertEquals("Rs. 400 / 10", row(phone, ViewBookOrderCartFragment.class, 0, R.id.text_rupees_quantity));
        // Book lines get a VZ order number and today's date in English dd MMM yyyy form.
        assertTrue(row(phone, ViewBookOrderCartFragment.class, 0, R.id.text_order_no).matches("Order No: VZ\\d+"));
        assertEquals("Placed on: " + new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()),
                row(phone, ViewBookOrderCartFragment.class, 0, R.id.text_order_date));
        assertEquals("Rs. 400", tabText(phone, ViewBookOrderCartFragment.class, R.id.text_total_cart_amount));

        tapIn(phone, ViewBookOrderCartFragment.class, R.id.continueButton);
        assertTrue(phone.current() instanceof HomePageActivity);
    }

    @Test
    public void removingALineDropsItOnTheServerAndEmptiesItsTab() throws IOException {
        Phone phone = cartWith(shop, BOOK_LINE, OFFER_LINE);

        // Removes the offer line through its row's button; the book tab must stay as it was.
        list(phone, ViewOfferCartFragment.class).getChildAt(0).findViewById(R.id.button_remove).performClick();
        phone.waitFor(() -> list(phone, ViewOfferCartFragment.class).getAdapter().getCount() == 0);

        View offers = tab(phone, ViewOfferCartFragment.class);
        assertEquals(View.VISIBLE, offers.findViewById(R.id.linear_empty_layout).getVisibility());
        assertEquals("Your cart is empty", tabText(phone, ViewOfferCartFragment.class, R.id.text_empty_layout));
        assertEquals("Rs. 0", tabText(phone, ViewOfferCartFragment.class, R.id.text_total_cart_amount));
        assertEquals(1, list(phone, ViewBookOrderCartFragment.class).getAdapter().getCount());
        assertTrue(phone.screenText(), phone.screenText().contains("removed from your cart"));

        // Back on the home page the badge falls to 1, showing the line left the server and not
        // only the list.
        phone.back();
        phone.waitFor(() -> text(phone, R.id.text_cart_count).equals("1"));
    }

    @Test
    public void aRefusedCartReplyEmptiesBothTabsAndCheckoutWaits() throws IOException {
        Phone phone = cartWith(shop, BOOK_LINE, OFFER_LINE);
        // A ViewCartEvent with status 0, posted straight onto the event bus, clears both tabs even
        // though the server still holds the lines.
        EventBus.getDefault().post(new ViewCartEvent(new Gson().fromJson("{'status':0,'message':'Try again later'}", MyCartResponse.class)));
        phone.advance(300);
        assertEquals(0, list(phone, ViewOfferCartFragment.class).getAdapter().getCount());
        assertEquals(0, list(phone, ViewBookOrderCartFragment.class).getAdapter().getCount());
        // With no lines shown, place order stays on the cart instead of opening checkout.
        tapIn(phone, ViewOfferCartFragment.class, R.id.image_place_order);
        assertTrue(phone.current() instanceof ViewCartActivity);
    }

    @Test
    public void placingBookOrdersShowsTheServersMessageAndNotifiesAndEmptiesTheTab() throws IOException {
        Phone phone = cartWith(shop, BOOK_LINE, OFFER_LINE);
        // Switches to the book-order tab by its title before placing.
        phone.tap("book orders");

        tapIn(phone, ViewBookOrderCartFragment.class, R.id.image_place_order);
        // The dialog shows the server's message, which carries the new order number.
        phone.waitForText("Order placed successfully. Order no: VZ");
        String message = text(phone, R.id.message_text);
        phone.tap(R.id.ok_button);
        phone.waitFor(() -> list(phone, ViewBookOrderCartFragment.class).getAdapter().getCount() == 0);
        assertEquals(1, list(phone, ViewOfferCartFragment.class).getAdapter().getCount());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Placing also posts a notification whose text is that same message and whose tap opens
        // order history.
        assertEquals(message, shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(OrderHistoryActivity.class.getName(), opens.getComponent().getClassName());

        // Placing again on the now-empty tab is refused with a message and posts no second
        // notification.
        tapIn(phone, ViewBookOrderCartFragment.class, R.id.image_place_order);
        phone.waitForText("Your cart is empty. Add items before placing an order");
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    /** From the cart's offer tab to the summary for the address picked. */
    static Phone summaryFor(ShopServerRule shop, String address) throws IOException {
        Phone phone = cartWith(shop, OFFER_LINE, OTHER_OFFER_LINE);
        tapIn(phone, ViewOfferCartFragment.class, R.id.image_place_order);
        assertTrue(phone.current() instanceof CheckOutAddressActivity);
        // Tapping the address text picks it and opens the summary at once.
        phone.waitForText(address);
        phone.tap(address);
        assertTrue(phone.current() instanceof CheckOutSummaryActivity);
        return phone;
    }

    /** The summary's order row, scrolled to as a user would. */
    static View order(Phone phone, int position) {
        RecyclerView orders = phone.find(R.id.rv_orders_list);
        // Scrolls and lets the list lay out before asking for the holder, which is null for a row
        // not laid out.
        orders.scrollToPosition(position);
        phone.advance(100);
        return orders.findViewHolderForAdapterPosition(position).itemView;
    }

    static String orderText(Phone phone, int position, int id) {
        return ((TextView) order(phone, position).findViewById(id)).getText().toString();
    }

    /** A total of the summary, outside its order rows (which use the same ids). */
    static String total(Activity activity, int id) {
        // The totals share ids with the order rows, so the search walks only the direct children
        // of the submit button's parent and skips the RecyclerView; the first other child holding
        // the id wins.
        ViewGroup summary = (ViewGroup) activity.findViewById(R.id.btn_submit).getParent();
        for (int i = 0; i < summary.getChildCount(); i++) {
            View child = summary.getChildAt(i);
            if (!(child instanceof RecyclerView) && child.findViewById(id) != null) {
                return ((TextView) child.findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError("no total " + id);
    }

    @Test
    public void offerCheckoutListsTheAddressesAndOpensTheSummaryForTheOnePicked() throws IOException {
        String warehouse = "Alice Opticals (Warehouse), Plot 7, MIDC Bhosari, Pune, Maharashtra, IN";
        Phone phone = summaryFor(shop, warehouse);

        Intent intent = phone.current().getIntent();
        // The warehouse is the second address, so ADDRESS_POSITION is 1, passed as a string;
        // RESPONSE carries the whole summary reply as JSON.
        assertEquals("1", intent.getStringExtra("ADDRESS_POSITION"));
        CheckOutSummaryResponse response = new Gson().fromJson(intent.getStringExtra("RESPONSE"), CheckOutSummaryResponse.class);
        assertEquals(2, response.getData().getAddress().size());
        assertEquals(2, response.getData().getOrderData().size());
        assertEquals(warehouse, text(phone, R.id.tv_selected_address));
    }

    @Test
    public void aFailedAddressRequestClosesItsDialogAndTheBellOpensTheNotifications() throws IOException {
        Phone phone = cartWith(shop, OFFER_LINE);
        // Stopping the server makes the address request fail; the wait passes only if the progress
        // dialog closes anyway.
        shop.server.stop();
        tapIn(phone, ViewOfferCartFragment.class, R.id.image_place_order);
        assertTrue(phone.current() instanceof CheckOutAddressActivity);
        phone.waitFor(() -> !phone.screenText().contains("Please wait..."));
        // On the address screen the frame_view_cart id is the bell, which opens notifications.
        phone.tap(R.id.frame_view_cart);
        assertTrue(phone.current() instanceof NotificationActivity);
    }

    @Test
    public void redeemOnAnOrderRecomputesTheSummaryAndBackClearsTheChoice() throws IOException {
        Phone phone = summaryFor(shop, "Alice Opticals, 12 MG Road, Near City Mall, Pune, Maharashtra, IN");
        assertEquals("4500", orderText(phone, 0, R.id.tv_order_amount));
        assertEquals("TAX(GST)", total(phone.current(), R.id.tv_tax_title));
        // The two orders make 10500, that is 4500 plus 6000; the tax is 12% of that, 1260.0, and
        // the advance is 30% of 10500 + 1260, 3528.0.
        assertEquals("10500.0", total(phone.current(), R.id.tv_total_amount));
        assertEquals("1260.0", total(phone.current(), R.id.tv_tax));
        assertEquals("3528.0", total(phone.current(), R.id.tv_advance));

        order(phone, 0).findViewById(R.id.rb_redeem).performClick();
        phone.advance(300);
        assertTrue(phone.current() instanceof RedeemActivity);
        assertEquals("1000", text(phone, R.id.tv_points));
        String screen = phone.screenText();
        assertTrue(screen, screen.contains("5% discount for 500 points") && screen.contains("Free premium box"));
        phone.tap("10% discount for 1000 points");
        phone.tap(R.id.tv_apply);

        assertTrue(phone.current() instanceof CheckOutSummaryActivity);
        assertTrue(((RadioButton) order(phone, 0).findViewById(R.id.rb_redeem)).isChecked());
        // 10% off 4500 leaves 4050: tax 486.0, and an advance of 30% of 4536 = 1360.8. The totals
        // drop by the same 54 and 151.2, yet the total amount stays 10500.0.
        assertEquals("486.0", orderText(phone, 0, R.id.tv_tax));
        assertEquals("1360.8", orderText(phone, 0, R.id.tv_advance));
        assertEquals("10500.0", total(phone.current(), R.id.tv_total_amount));
        assertEquals("1206.0", total(phone.current(), R.id.tv_tax));
        assertEquals("3376.8", total(phone.current(), R.id.tv_advance));

        // Reopening the redeem screen and going back unchecks the button but keeps the discounted
        // advance.
        order(phone, 0).findViewById(R.id.rb_redeem).performClick();
        phone.advance(300);
        phone.back();
        assertTrue(phone.current() instanceof CheckOutSummaryActivity);
        assertFalse(((RadioButton) order(phone, 0).findViewById(R.id.rb_redeem)).isChecked());
        assertEquals("3376.8", total(phone.current(), R.id.tv_advance));
    }

    @Test
    public void payShowsTheAdvanceAndOnlyAPaidAnswerLeavesForAFreshHomePage() throws IOException {
        Phone phone = summaryFor(shop, "Alice Opticals, 12 MG Road, Near City Mall, Pune, Maharashtra, IN");

        phone.tap(R.id.btn_submit);
        assertTrue(phone.current() instanceof BillingShippingActivity);
        // The payment screen is asked for the advance, not the total amount.
        assertTrue(phone.screenText(), phone.screenText().contains("Amount: INR 3528.0"));
        phone.tap("Close");
        assertTrue(phone.current() instanceof CheckOutSummaryActivity);

        // setAnswerPaid is static, so finally resets it for later tests even if a tap fails.
        BillingShippingActivity.setAnswerPaid(true);
        try {
            phone.tap(R.id.btn_submit);
            phone.tap("Pay");
        } finally {
            BillingShippingActivity.setAnswerPaid(false);
        }
        assertTrue(phone.current() instanceof HomePageActivity);
        assertTrue((phone.current().getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
