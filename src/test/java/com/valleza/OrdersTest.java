/*
 * Drives the order screens under Robolectric against the shop server that ShopServerRule provides,
 * checking the order history list, order tracking, and the view, confirm and reject actions on
 * advance documents. Each test reaches its screen through signedIn, which goes from app launch to
 * a drawer item and then lets the rule sign in. Tests that need different server data call reseed
 * before launching the phone. reseed restarts the rule's server on an edited copy of the seed file
 * and points the app's API URL at it. The helpers are static so ProductRulesTest can call reseed
 * too.
 */
package com.valleza;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valleza.model.network.CheckOutSummaryResponse;
import com.valleza.ui.activity.CheckOutAddressActivity;
import com.valleza.ui.activity.CheckOutSummaryActivity;
import com.valleza.ui.activity.OrderHistoryActivity;
import com.valleza.ui.activity.TrackOrderActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import host.Phone;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** From the app's start: the drawer's item, the sign-in it asks for, then its screen. */
    static Phone signedIn(ShopServerRule shop, String drawerItem) {
        // This launch-then-advance start is the same sequence ProductsTest.signedInHome uses
        // before its first tap.
        Phone phone = Phone.launch();
        phone.advance(2000);
        phone.tap(R.id.image_home_logo);
        // The drawer entry is found by its visible label, so renaming the menu item breaks every
        // caller. Sign-in comes after the tap because the item asks for it.
        phone.tap(drawerItem);
        shop.signIn(phone);
        return phone;
    }

    /**
     * The cast throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    static String text(Phone phone, int id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void myOrdersListsTheUsersOrdersNewestFirstAndTrackOpensTheOrder() {
        Phone phone = signedIn(shop, "My Orders");
        assertTrue(phone.current() instanceof OrderHistoryActivity);
        // Waiting for the older order's number means both orders are on screen before the text is
        // read.
        phone.waitForText("VZ1001");

        String screen = phone.screenText();
        // Each order's date, label and number appear as consecutive lines of the screen text, so
        // comparing where the two blocks start checks that the later order is listed first.
        // Passing the whole screen as the message prints it when the check fails.
        assertTrue(screen, screen.indexOf("03 May 2024\nOrder No:\nVZ1002") < screen.indexOf("12 Apr 2024\nOrder No:\nVZ1001"));
        // The three figures agree with each other: 22400 − 6720 = 15680, and 6720 is 30 percent of
        // 22400.
        assertTrue(screen.contains("Rs. 22400\nAdvance Amount:\nRs. 6720\nBalance:\nRs. 15680"));
        // VZ2001 must not be in this user's list because the tracking test uses it as an order the
        // server does not know.
        assertFalse(screen.contains("VZ2001"));

        // The label tap hits the first Track Order button, which belongs to the newest order. That
        // is why the extra is VZ1002 and not VZ1001.
        phone.tap("Track Order");
        assertTrue(phone.current() instanceof TrackOrderActivty);
        assertEquals("VZ1002", phone.current().getIntent().getStringExtra("ORDER_ID"));
    }

    /** Starts the server afresh from a copy of its data file with the given change. */
    static void reseed(ShopServerRule shop, Consumer<JsonObject> change) throws IOException {
        JsonObject seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/shop-data.json")), StandardCharsets.UTF_8), JsonObject.class);
        change.accept(seed);
        Path data = Files.createTempFile("shop-data", ".json");
        Files.write(data, seed.toString().getBytes(StandardCharsets.UTF_8));
        shop.server.stop();
        System.setProperty("shop.data", data.toString());
        shop.server = ShopServer.start(0);
        System.clearProperty("shop.data");
        System.setProperty("valleza.api.url", shop.server.baseUrl());
    }

    @Test
    public void noOrdersShowTheEmptyView() throws Exception {
        // Replacing orders with an empty array leaves the signed-in user with none, so the list
        // has zero rows and the empty view shows.
        reseed(shop, seed -> seed.add("orders", new JsonArray()));

        Phone phone = signedIn(shop, "My Orders");
        phone.waitForText("You have no orders yet");
        assertEquals(0, ((ListView) phone.find(R.id.listview)).getCount());
    }

    @Test
    public void trackShowsTheOrderAndItsCourierAndAnUnknownOrderTheServersMessage() {
        Phone phone = signedIn(shop, "My Orders");
        phone.waitForText("VZ1001");
        ((ListView) phone.find(R.id.listview)).getChildAt(1).findViewById(R.id.button_track_orders).performClick();
        phone.settle();
        phone.waitForText("Blue Dart, AWB 7712345678, dispatched on 18 Apr 2024");

        assertEquals("Delivered", text(phone, R.id.tv_order_status));
        assertEquals("VZ1001", text(phone, R.id.tv_order_no));
        // The tracking screen shows the server's raw timestamp string, not the day-month-year form
        // used in the list.
        assertEquals("2024-04-12 11:20:00", text(phone, R.id.tv_date));
        assertEquals("Advance paid online", text(phone, R.id.tv_payment_method));
        assertEquals("7-10 working days", text(phone, R.id.tv_delivery_time));
        assertEquals("12 MG Road, Near City Mall, Pune, Maharashtra", text(phone, R.id.tv_address));
        assertEquals("Blue Dart, AWB 7712345678, dispatched on 18 Apr 2024", text(phone, R.id.tv_courier));

        // Opening tracking directly with an order the server does not know puts the server's
        // message into the courier field and into a Snackbar. The order number stays empty.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), TrackOrderActivty.class).putExtra("ORDER_ID", "VZ2001"));
        phone.waitFor(() -> "Order not found".equals(text(phone, R.id.tv_courier)));
        // The Snackbar's text view id comes from the design support library's R, not the app's R.
        assertEquals("Order not found", text(phone, android.support.design.R.id.snackbar_text));
        assertEquals("", text(phone, R.id.tv_order_no));
    }

    @Test
    public void viewOpensTheDocumentsAddress() throws Exception {
        Phone phone = signedIn(shop, "Advance Documents");
        phone.waitForText("ADV5001");
        // Each document row lists its date, customer code, document number, order number and
        // status, in that order.
        assertTrue(phone.screenText().contains("10 May 2024\nCustomer Code:\nC1001\nAdv. Doc No:\nADV5001\nOrder No:\nVZ1003\nStatus:\nAwaiting your confirmation"));

        phone.tap("View");
        phone.tap("View by order price");

        // The last intent in phone.outside is the ACTION_VIEW the app sent out of itself. Its URL
        // is the server base with the api/v3/ segment swapped for the documents path and query.
        Intent view = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(shop.server.baseUrl().replace("api/v3/", "docs/adv_doc_gst?details_for=5&dnum=ADV5001"), view.getDataString());
        // Fetching the URL from the rule's server proves the page exists. try-with-resources
        // closes the stream, and readAllBytes needs Java 9 or later.
        try (InputStream page = new URL(view.getDataString()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Advance document ADV5001</h1>"));
        }
    }

    @Test
    public void confirmTakesTheDocumentToCheckout() {
        Phone phone = signedIn(shop, "Advance Documents");
        phone.waitForText("ADV5001");

        phone.tap("Confirm");
        phone.tap("Confirm by order quantity");
        assertTrue(phone.current() instanceof CheckOutAddressActivity);
        // The document number travels as invoiceNo. The quantity option sends orderType as the
        // string 1.
        assertEquals("ADV5001", phone.current().getIntent().getStringExtra("invoiceNo"));
        assertEquals("1", phone.current().getIntent().getStringExtra("orderType"));

        // Seeing the second address shows the address list has loaded. Tapping the first address
        // moves on to the summary.
        phone.waitForText("Alice Opticals (Warehouse), Plot 7, MIDC Bhosari, Pune, Maharashtra, IN");
        phone.tap("Alice Opticals, 12 MG Road, Near City Mall, Pune, Maharashtra, IN");
        assertTrue(phone.current() instanceof CheckOutSummaryActivity);
        // The summary screen gets the server's checkout reply as JSON in the RESPONSE extra, which
        // is parsed back here. It holds two orders, VZ1003 and VZ1004.
        CheckOutSummaryResponse summary = new Gson().fromJson(phone.current().getIntent().getStringExtra("RESPONSE"), CheckOutSummaryResponse.class);
        assertEquals("VZ1003", summary.getData().getOrderData().get(0).getOrderNo());
        assertEquals("13200", summary.getData().getOrderData().get(0).getTotalPrice());
        assertEquals("VZ1004", summary.getData().getOrderData().get(1).getOrderNo());
    }

    @Test
    public void rejectDropsTheDocumentAndRefreshesTheListWithTheServersMessage() throws Exception {
        // Sets status_code on the third seeded advance document. As the counts below show, the
        // list then holds only ADV5001 and ADV5002.
        reseed(shop, seed -> seed.getAsJsonArray("advance_documents").get(2).getAsJsonObject().addProperty("status_code", "2"));
        Phone phone = signedIn(shop, "Advance Documents");
        phone.waitForText("ADV5001");

        phone.tap("Reject");
        // Reject goes to the server and the list reloads, so the test waits for the row to
        // disappear rather than asserting at once.
        phone.waitFor(() -> !phone.screenText().contains("ADV5001"));

        assertEquals("Advance document ADV5001 rejected", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.screenText().contains("ADV5002\nOrder No:\nVZ1005\nStatus:\nConfirmed"));
        assertEquals(1, ((ListView) phone.find(R.id.listview)).getCount());

        phone.tap("Reject");
        // After the last document is rejected, the empty view shows the same text the order
        // history uses.
        phone.waitForText("You have no orders yet");
        assertEquals("Advance document ADV5002 rejected", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.screenText().contains("ADV5002"));
        assertEquals(0, ((ListView) phone.find(R.id.listview)).getCount());
    }
}
