/*
 * Checks the rules behind the product and book-order screens: category filtering in the product
 * list, MainValidateViewModel's quantity and add-to-cart checks, slider pin labels and prices,
 * charge dialogs, and loading dialogs. Some tests build an activity directly with Robolectric and
 * feed it a response or set its fields. Others reach the brand screens through ProductsTest's
 * helpers and the rule's server, sometimes after OrdersTest.reseed has edited the data. The two
 * validators report in opposite senses: validateBookOrderQuantity returns true when the input is
 * acceptable. validateAddToCartForBookOrders returns true while something is still missing, and
 * shows a message.
 */
package com.valleza;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.valleza.model.network.ProductListResponse;
import com.valleza.model.viewmodel.MainValidateViewModel;
import com.valleza.ui.activity.BookOrderDetailActivity;
import com.valleza.ui.activity.BookOrderDetailActivity_v2;
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.ProductDetailActivity;
import com.valleza.ui.activity.ProductsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * The validator is only ever called here, with the screen passed in. JUnit makes a new
     * instance of the test class for every test anyway.
     */
    private final MainValidateViewModel validate = new MainValidateViewModel();

    /**
     * Builds the adapter's view for the position afresh instead of reading a laid-out child, so it
     * works before the list has been laid out. It assumes each row is a TextView.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void categoriesKeepTheirMenuOrderAndAnEmptyOneShowsTheEmptyView() {
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        // Gson's fromJson on a string parses leniently, which is why single quotes work. As the
        // assertions show, spinner position n lists the products with menu_order n + 1, in reply
        // order. Position 0 therefore lists Single A and then Single D.
        products.onCompletion(new Gson().fromJson("{'status':1,'data':[{'id':'1','lens_desc':'Single A','menu_order':1},"
                + "{'id':'3','lens_desc':'Progressive C','menu_order':3},{'id':'4','lens_desc':'Single D','menu_order':1}]}",
                ProductListResponse.class), "Product/all");
        ListView list = products.findViewById(R.id.listview_products);
        Spinner spinner = products.findViewById(R.id.spn_products);
        View empty = products.findViewById(R.id.linear_empty_layout);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Single D", row(list, 1));

        spinner.setSelection(1);
        // Idling the main looper runs the posted selection callback, so the list is refiltered
        // before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No products found", ((TextView) products.findViewById(R.id.text_empty_layout)).getText().toString());

        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Progressive C", row(list, 0));
        assertEquals(View.GONE, empty.getVisibility());

        // A reply without products, then another category: the products are asked for again.
        products.onCompletion(new Gson().fromJson("{'status':1}", ProductListResponse.class), "Product/all");
        // No assertion follows. The test passes as long as changing category after a reply with no
        // products does not throw.
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookOrderQuantityMustBeGivenAndNotZero() {
        // Home is opened without sign-in only so the validator has a live activity on which its
        // messages can be found. Empty and zero input fail with different messages, and 25 passes.
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        assertFalse(validate.validateBookOrderQuantity(phone.current(), ""));
        phone.waitForText("Please enter a quantity");
        assertFalse(validate.validateBookOrderQuantity(phone.current(), "0"));
        phone.waitForText("Quantity must be greater than zero");
        assertTrue(validate.validateBookOrderQuantity(phone.current(), "25"));
    }

    @Test
    public void addToCartNeedsABrandAndAMatrixRequestOrFile() {
        BookOrderDetailActivity screen = Robolectric.buildActivity(BookOrderDetailActivity.class).setup().get();
        // True here means add-to-cart is blocked. The screen is blocked with no brand list, with
        // an empty one, and with a brand chosen but no matrix option. The upload choice without a
        // file is blocked with its own message.
        assertTrue(validate.validateAddToCartForBookOrders(screen));
        screen.listBrands = new ArrayList<>();
        assertTrue(validate.validateAddToCartForBookOrders(screen));
        screen.mSelectedBrandPosition = 0;
        assertTrue(validate.validateAddToCartForBookOrders(screen));
        assertEquals("Please request a matrix or upload a matrix file", ShadowToast.getTextOfLatestToast());
        screen.radio_upload.setChecked(true);
        assertTrue(validate.validateAddToCartForBookOrders(screen));
        assertEquals("Please upload a matrix file", ShadowToast.getTextOfLatestToast());
        // The file is never created, so only the field being set counts. Clearing it and choosing
        // request-matrix also lets the check pass.
        screen.mCustomImageFile = new File("matrix.csv");
        assertFalse(validate.validateAddToCartForBookOrders(screen));
        screen.mCustomImageFile = null;
        screen.radio_request_matrix.setChecked(true);
        assertFalse(validate.validateAddToCartForBookOrders(screen));

        BookOrderDetailActivity_v2 second = Robolectric.buildActivity(BookOrderDetailActivity_v2.class).setup().get();
        // The second screen asks for a matrix with a checkbox instead of radio buttons. Either the
        // ticked box or a file lets it pass.
        assertTrue(validate.validateAddToCartForBookOrders(second));
        second.mSelectedBrandPosition = 0;
        assertTrue(validate.validateAddToCartForBookOrders(second));
        second.cb_request_matrix.setChecked(true);
        assertFalse(validate.validateAddToCartForBookOrders(second));
        second.cb_request_matrix.setChecked(false);
        second.mCustomImageFile = new File("matrix.csv");
        assertFalse(validate.validateAddToCartForBookOrders(second));
    }

    @Test
    public void sliderPinsReadAsGradesFourToOneAndPriceTheBrandsByThem() {
        Phone phone = ProductsTest.brandsV2(shop);
        RangeBar quality = phone.find(R.id.seekBar_quality);
        RangeBar matrix = phone.find(R.id.seekBar_matrix_accuracy);
        // On the printed-envelope screen, pin 3 on quality gives 5550 and then pin 3 on matrix
        // gives 6630. The trailing newline makes the text match a whole line, so a longer number
        // cannot satisfy the wait.
        quality.setSeekPinByIndex(3);
        phone.waitForText("5550\n");
        matrix.setSeekPinByIndex(3);
        phone.waitForText("6630\n");

        String[] qualities = {"4. Mixed Quality", "3. 80% A and B", "2. Grade A", "1. Super Grade A"};
        String[] matrices = {"4. 80% powers, qty +/-50%", "3. 90% powers, running qty +/-35%",
                "2. All powers, running qty +/-20%", "1. All powers, qty +/-10%"};
        // Pin index i is labelled grade 4 − i, so index 0 reads 4 and index 3 reads 1. The loop
        // moves both sliders from 3 down to 0 and checks that the labels follow.
        for (int pin = 3; pin >= 0; pin--) {
            quality.setSeekPinByIndex(pin);
            matrix.setSeekPinByIndex(pin);
            assertEquals(qualities[pin], ProductsTest.text(phone, R.id.text_book_order_quality));
            assertEquals(matrices[pin], ProductsTest.text(phone, R.id.text_book_order_matrix_accuracy));
        }
    }

    @Test
    public void anotherBrandOrACancelledLabelTakesItsChargeBackOff() {
        Phone phone = ProductsTest.brands(shop);
        // Ticking the private label on row 1 opens its dialog. Saving with text adds 100 × 1.0,
        // taking 5500 to 5600.
        ProductsTest.tapInRow(phone, 1, R.id.cb_private_label);
        phone.waitForText("(Rs. 1.0 per piece)");
        phone.type(R.id.edt_offer_private_text, "VALLEZA");
        phone.tap("Save");
        phone.waitForText("Rs. 5600.0");
        // Ticking again reopens the dialog with the saved text. Cancel takes the 100 back off,
        // leaving 5500.
        ProductsTest.tapInRow(phone, 1, R.id.cb_private_label);
        phone.waitForText("VALLEZA");
        phone.tap("Cancel");
        assertEquals("Rs. 5500.0", ProductsTest.text(phone, R.id.text_product_amount));

        phone.tap("Value Added");
        phone.waitForText("(Rs. 5.0 per piece)");
        phone.tap("Premium box");
        phone.tap("Save");
        // This amount matches the Classic row's 4000 plus 100 × 5.0 for the premium box. After the
        // Premium brand is chosen, the Classic row shows its plain 4000 total again.
        phone.waitForText("Rs. 4500.0");
        phone.tap("Valleza Premium");
        assertEquals("Rs.5500", ProductsTest.text(phone, R.id.text_product_amount));
        assertTrue(phone.screenText().contains("Valleza Classic\nQty: \n100\nRate: \n40\nTotal: \n4000\n"));
    }

    @Test
    public void anUnpricedPremiumBoxIsGreyedAndAHighCylinderTickOutlivesARebind() throws IOException {
        // A zero premium_box price in the seed levels leaves that option disabled in the
        // value-added dialog, while blowmark stays enabled.
        OrdersTest.reseed(shop, seed -> seed.getAsJsonObject("levels").getAsJsonObject("1").addProperty("premium_box", 0));
        Phone phone = ProductsTest.brands(shop);
        ProductsTest.tapInRow(phone, 0, R.id.cb_high_cylinder);
        // Choosing a brand rebinds the list. Row 0's high-cylinder tick and its visible label must
        // survive that. Row 1's label stays INVISIBLE, not GONE.
        phone.tap("Valleza Classic");
        ListView list = phone.find(R.id.listview_book_order_brands);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_high_cylinder)).isChecked());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_high_cylinder).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.tv_high_cylinder).getVisibility());

        phone.tap("Value Added");
        phone.waitForText("(Rs. 2.0 per piece)");
        assertFalse(phone.find(R.id.cb_premium_box).isEnabled());
        assertTrue(phone.find(R.id.cb_blowmark).isEnabled());
    }

    @Test
    public void slidingAgainBeforeTheBrandsComeLeavesNoDialogBehind() {
        Phone phone = ProductsTest.brandsV2(shop);
        RangeBar quality = phone.find(R.id.seekBar_quality);
        // Two pin moves in a row start a second brand load before the first returns. The wait ends
        // only once no Please wait... text is left on screen.
        quality.setSeekPinByIndex(1);
        quality.setSeekPinByIndex(2);
        phone.waitFor(() -> !phone.screenText().contains("Please wait..."));
    }

    @Test
    public void buyWaitsForEnvelopesToPickFrom() throws IOException {
        // With the seed's envelope list emptied, Buy must not move on, so the product screen stays
        // current.
        OrdersTest.reseed(shop, seed -> seed.add("envelopes", new JsonArray()));
        Phone phone = ProductsTest.signedInHome(shop);
        phone.tap(R.id.linear_home_custom_order);
        phone.waitForText("1.56 HMC Clear");
        phone.tap("1.56 HMC Clear");
        phone.waitFor(() -> !phone.screenText().contains("Please wait..."));
        phone.type(R.id.edt_book_order_quantity, "100");
        phone.tap("Buy");
        assertTrue(phone.current() instanceof ProductDetailActivity);
    }
}
