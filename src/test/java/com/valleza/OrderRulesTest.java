/*
 * Tests for order rules. These cover the date parsing used in the cart, the order-tracking steps,
 * and which actions each advance document offers. Step states are read from what is drawn (a tick,
 * or a red or grey circle) through the `step` helper. The document test edits the server's seed
 * data through `OrdersTest.reseed` before signing in with `OrdersTest.signedIn`.
 */
package com.valleza;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valleza.utils.DateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void datesAreReadAsTextOrAsSecondsAndBadInputGivesNothing() {
        // The flag chooses the parser: true reads date text, false reads a number of seconds since
        // the epoch.
        assertEquals("12 Apr 2024", DateUtils.changeDateFormatForViewCart("2024-04-12 11:20:00", true));
        assertEquals("10 May 2024", DateUtils.changeDateFormatForViewCart("1715337000", false));

        // A mismatch between flag and input, an empty string, or null all give an empty string
        // instead of an exception.
        assertEquals("", DateUtils.changeDateFormatForViewCart("1715337000", true));
        assertEquals("", DateUtils.changeDateFormatForViewCart("2024-04-12 11:20:00", false));
        assertEquals("", DateUtils.changeDateFormatForViewCart("", true));
        assertEquals("", DateUtils.changeDateFormatForViewCart(null, false));
    }

    /** A step's state as drawn: its tick shown, else its circle red or grey. */
    private static String step(Phone phone, int circle, int tick) {
        // A visible tick means the step is finished whatever its circle colour, so the tick is
        // checked first.
        if (phone.find(tick).getVisibility() == View.VISIBLE) {
            return "finished";
        }
        // Any colour but red counts as inactive, so the helper cannot tell one grey from another.
        int colour = ((GradientDrawable) phone.find(circle).getBackground()).getColor().getDefaultColor();
        return colour == phone.current().getResources().getColor(R.color.red) ? "active" : "inactive";
    }

    @Test
    public void trackStepsAreFinishedActiveOrInactiveAsTheServerSays() {
        Phone phone = OrdersTest.signedIn(shop, "My Orders");
        phone.waitForText("VZ1002");
        phone.tap("Track Order");
        phone.waitForText("In production");

        // The server marks step 1 done and step 2 in progress; only the active step shows its
        // text.
        assertEquals("finished", step(phone, R.id.fl_1, R.id.iv_1));
        assertEquals(View.GONE, phone.find(R.id.tv_1).getVisibility());
        assertEquals("active", step(phone, R.id.fl_2, R.id.iv_2));
        assertEquals(View.VISIBLE, phone.find(R.id.tv_2).getVisibility());
        assertEquals("inactive", step(phone, R.id.fl_3, R.id.iv_3));
        assertEquals("inactive", step(phone, R.id.fl_4, R.id.iv_4));
        int red = phone.current().getResources().getColor(R.color.red);
        // The connector leading from the active step is red, and the one after it is not.
        assertEquals(red, ((ColorDrawable) phone.find(R.id.view_2_1).getBackground()).getColor());
        assertFalse(red == ((ColorDrawable) phone.find(R.id.view_3_1).getBackground()).getColor());
    }

    /**
     * The tall screen lets the list lay out all four document rows, so `getChildAt` reaches each
     * of them.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void documentActionsFollowTheStatusTheRationFlagAndTheInvoiceDate() throws Exception {
        // ADV5001 (awaiting confirmation) dated ahead; bob's ADV6001 (under review) given to alice.
        OrdersTest.reseed(shop, seed -> {
            // Every document is reassigned to the signed-in user, and one gets an invoice date far
            // ahead.
            for (JsonElement element : seed.getAsJsonArray("advance_documents")) {
                JsonObject document = element.getAsJsonObject();
                if (document.get("p_invoice_no").getAsString().equals("ADV5001")) {
                    document.addProperty("invoice_dt", "20991231");
                }
                document.addProperty("username", "alice");
            }
        });
        // Document links go to a path beside the API, made by swapping the API path segment for
        // the docs one.
        String docs = shop.server.baseUrl().replace("api/v3/", "docs/");
        Phone phone = OrdersTest.signedIn(shop, "Advance Documents");
        phone.waitForText("ADV6001");
        ListView list = phone.find(R.id.listview);

        // The rows follow the server's order; row 3 is under review and offers neither View nor
        // Confirm.
        View underReview = list.getChildAt(3);
        assertEquals(View.GONE, underReview.findViewById(R.id.button_view).getVisibility());
        assertEquals(View.GONE, underReview.findViewById(R.id.button_confirm).getVisibility());
        View confirmed = list.getChildAt(2);
        assertEquals(View.GONE, confirmed.findViewById(R.id.button_confirm).getVisibility());
        assertEquals(View.GONE, confirmed.findViewById(R.id.button_reject).getVisibility());
        // A confirmed document offers only the quantity view, and it opens the GST link for its
        // number.
        confirmed.findViewById(R.id.button_view).performClick();
        phone.advance(300);
        assertFalse(phone.screenText().contains("View by order price"));
        phone.tap("View by order quantity");
        assertEquals(docs + "adv_doc_gst?details_for=2&dnum=ADV5002", phone.outside.get(phone.outside.size() - 1).getDataString());

        // The first View now belongs to the document dated ahead, which offers both views and
        // opens the plain link.
        phone.tap("View");
        assertTrue(phone.screenText().endsWith("-- popup --\nView by order quantity\nView by order price\n"));
        phone.tap("View by order quantity");
        assertEquals(docs + "adv_doc?details_for=2&dnum=ADV5001", phone.outside.get(phone.outside.size() - 1).getDataString());

        // Confirming by order price opens the next screen with `orderType` `"2"`.
        phone.tap("Confirm");
        phone.tap("Confirm by order price");
        assertEquals("2", phone.current().getIntent().getStringExtra("orderType"));
    }
}
