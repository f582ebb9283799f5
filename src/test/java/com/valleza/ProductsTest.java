/*
 * Runs end-to-end product and book-order flows against the rule's server, and holds static helpers
 * that ProductRulesTest reuses. signedInHome signs in from the Products tile and backs out to
 * home. brands builds on it through the Book Orders tile, with 100 pieces of the first product in
 * plain envelopes. brandsV2 opens the second book-order screen straight from an intent. pick
 * answers the app's file chooser, and okThenCart goes from the success dialog to the cart. Most
 * prices asserted are a brand's price plus per-piece charges times those 100 pieces.
 */
package com.valleza;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.valleza.ui.activity.BookOrderDetailActivity;
import com.valleza.ui.activity.BookOrderDetailActivity_v2;
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.ProductDetailActivity;
import com.valleza.ui.activity.WebViewMatrixActivity;
import com.valleza.utils.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Alice signed in and back on the home page, which has loaded her name. */
    static Phone signedInHome(ShopServerRule shop) {
        Phone phone = Phone.launch();
        phone.advance(2000);
        phone.tap(R.id.linear_home_products);
        shop.signIn(phone);
        phone.back();
        phone.waitForText("Alice Opticals");
        return phone;
    }

    /** Taps the view of that id in that row of the brand list. */
    static void tapInRow(Phone phone, int row, int id) {
        // getChildAt counts only laid-out visible rows, so the row must be on screen. The advance
        // gives the click's follow-up work time to run before the caller goes on.
        ListView list = phone.find(R.id.listview_book_order_brands);
        list.getChildAt(row).findViewById(id).performClick();
        phone.advance(300);
    }

    static String text(Phone phone, int id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** From the Book Orders tile: 100 pieces of 1.56 HMC Clear in plain envelopes, brands shown. */
    static Phone brands(ShopServerRule shop) {
        Phone phone = signedInHome(shop);
        phone.tap(R.id.linear_home_custom_order);
        phone.waitForText("1.56 HMC Clear");
        phone.tap("1.56 HMC Clear");
        phone.waitForText("Plain");
        // The Please wait... dialog must be gone before the quantity is typed, or the envelope
        // choices are not in place yet.
        phone.waitFor(() -> !phone.screenText().contains("Please wait..."));
        phone.type(R.id.edt_book_order_quantity, "100");
        phone.tap("Buy");
        phone.waitForText("Valleza Classic");
        return phone;
    }

    /** The second book-order screen, opened by its intent for 100 pieces in printed envelopes. */
    static Phone brandsV2(ShopServerRule shop) {
        Phone phone = signedInHome(shop);
        // The extras mirror what the first screen sends, as
        // bookOrderTabSendsQuantityAndEnvelopeToTheBrandScreen checks. No envelope rate extra is
        // sent here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookOrderDetailActivity_v2.class);
        intent.putExtra("PRODUCT_ID", "101");
        intent.putExtra("PRODUCT_NAME", "1.56 HMC Clear");
        intent.putExtra("BOOK_ORDER_QUANTITY", "100");
        intent.putExtra("BOOK_ORDER_ENVELOPE_TYPE", "Printed");
        phone.open(intent);
        phone.waitForText("Valleza Classic");
        return phone;
    }

    /** The user picks a file in the chooser the app opened. */
    private static void pick(Phone phone, String name) throws IOException {
        // The file goes in the app's cache dir and gets three bytes so it is not empty. The
        // assertion makes sure the app really opened a chooser before a RESULT_OK with the file's
        // URI is returned to it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertEquals(Intent.ACTION_CHOOSER, phone.outside.get(phone.outside.size() - 1).getAction());
        phone.answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** OK on the success message, then the cart from the home page. */
    private static void okThenCart(Phone phone) {
        phone.tap("OK");
        assertTrue(phone.current() instanceof HomePageActivity);
        phone.waitForText("Alice Opticals");
        // A count of 1 confirms that exactly one line was added in this session before the cart
        // opens.
        assertEquals("1", text(phone, R.id.text_cart_count));
        phone.tap(R.id.frame_view_cart);
    }

    @Test
    public void productListShowsTheChosenCategoryAndOpensTheProduct() {
        Phone phone = signedInHome(shop);
        phone.tap(R.id.linear_home_products);
        phone.waitForText("1.56 HMC Clear");
        assertTrue(phone.screenText().contains("1.61 MR8 Blue Cut"));
        // The first category shows the plain lenses and no progressive ones. Spinner position 2
        // switches to progressive.
        assertFalse(phone.screenText().contains("Progressive"));

        ((Spinner) phone.find(R.id.spn_products)).setSelection(2);
        phone.advance(300);
        assertFalse(phone.screenText().contains("1.56 HMC Clear"));
        phone.tap("1.56 Progressive HMC");

        assertTrue(phone.current() instanceof ProductDetailActivity);
        Intent intent = phone.current().getIntent();
        // The product id and the PRODUCT_LISTING section reach the detail screen as extras. Coming
        // from the product list opens tab 0, while the Book Orders tile opens tab 1.
        assertEquals("301", intent.getStringExtra("PRODUCT_ID"));
        assertEquals("PRODUCT_LISTING", intent.getStringExtra("SECTION_TYPE"));
        assertEquals("1.56 Progressive HMC", text(phone, R.id.text_toolbar_title));
        assertTrue(phone.screenText().contains("offer of the day\nbook orders\n"));
        assertEquals(0, ((ViewPager) phone.find(R.id.container)).getCurrentItem());
    }

    @Test
    public void bookOrderTabSendsQuantityAndEnvelopeToTheBrandScreen() {
        Phone phone = signedInHome(shop);
        phone.tap(R.id.linear_home_custom_order);
        phone.waitForText("1.56 HMC Clear");
        phone.tap("1.56 HMC Clear");
        assertEquals(1, ((ViewPager) phone.find(R.id.container)).getCurrentItem());
        phone.waitForText("Plain");
        phone.waitFor(() -> !phone.screenText().contains("Please wait..."));
        Spinner envelopes = phone.find(R.id.spn_envelope_type);
        // Each envelope entry shows its rate in its label. The chosen name and rate are passed on
        // separately as Printed and 1.5.
        assertEquals("Printed (INR 1.5 per piece)", envelopes.getAdapter().getItem(1));

        phone.tap("Buy");
        // Buy with no quantity stays on this screen with the validator's message.
        phone.waitForText("Please enter a quantity");
        envelopes.setSelection(1);
        phone.type(R.id.edt_book_order_quantity, "100");
        phone.tap("Buy");

        assertTrue(phone.current() instanceof BookOrderDetailActivity);
        Intent intent = phone.current().getIntent();
        assertEquals("101", intent.getStringExtra("PRODUCT_ID"));
        assertEquals("100", intent.getStringExtra("BOOK_ORDER_QUANTITY"));
        assertEquals("Printed", intent.getStringExtra("BOOK_ORDER_ENVELOPE_TYPE"));
        assertEquals("1.5", intent.getStringExtra("BOOK_ORDER_ENVELOPE_RATE"));
        assertEquals("Max rate: 89.1 (Per Piece)", text(phone, R.id.text_book_order_max_rate));
        assertEquals("Min rate: 40 (Per Piece)", text(phone, R.id.text_book_order_min_rate));
        // 4150 is the Classic price of 4000 plus 100 pieces × 1.5 for printed envelopes.
        phone.waitForText("4150");
    }

    @Test
    public void slidersRepriceTheBrandsAndTheDialogsAddTheirCharges() {
        Phone phone = brands(shop);
        assertEquals("4. Mixed Quality", text(phone, R.id.text_book_order_quality));
        assertTrue(phone.screenText().contains("4000\n") && phone.screenText().contains("5500\n"));

        ((RangeBar) phone.find(R.id.seekBar_quality)).setSeekPinByIndex(2);
        phone.waitForText("2. Grade A");
        phone.waitForText("4800\n");
        phone.tap("Valleza Classic");
        assertEquals("Rs.4800", text(phone, R.id.text_product_amount));

        phone.tap("Value Added");
        phone.waitForText("(Rs. 5.0 per piece)");
        phone.tap("Premium box");
        phone.tap("Save");
        // 4800 + 100 × 5.0 for the premium box gives 5300. The private label's 100 × 1.0 then
        // gives 5400.
        phone.waitForText("Rs. 5300.0");
        phone.tap("Private Label");
        phone.waitForText("(Rs. 1.0 per piece)");
        phone.type(R.id.edt_offer_private_text, "VALLEZA");
        phone.tap("Save");
        phone.waitForText("Rs. 5400.0");

        phone.tap(R.id.iv_quality_question);
        // Help dialogs appear in the screen text after a dialog marker. Back closes the first
        // dialog so the second can open.
        assertTrue(phone.screenText().contains("-- dialog --\nHelp\n1 - Super Grade A"));
        ShadowDialog.getLatestDialog().onBackPressed();
        phone.tap(R.id.iv_matrix_question);
        assertTrue(phone.screenText().contains("4 - 80% Power, Qty +/-50%"));
    }

    @Test
    public void nextSendsTheBrandWithTheChosenFilesToTheCart() throws IOException {
        Phone phone = brands(shop);
        phone.tap(R.id.image_next);
        // Next with no brand chosen is refused, and the cart stays at 0.
        phone.waitForText("Please select a product first");
        assertEquals("0", text(phone, R.id.text_cart_count));

        phone.tap("Valleza Classic");
        phone.tap("Private Label");
        phone.waitForText("(Rs. 1.0 per piece)");
        phone.tap("Attach");
        pick(phone, "logo.png");
        assertEquals("logo.png", text(phone, R.id.text_file_chozen));
        phone.tap("Save");
        // Attaching a logo with no label text still adds the charge: 4000 + 100 × 1.0 = 4100.
        phone.waitForText("Rs. 4100.0");
        phone.tap(R.id.radio_upload);
        phone.tap("Attach file");
        pick(phone, "matrix.csv");
        phone.tap(R.id.image_next);

        phone.waitForText("Added to cart");
        okThenCart(phone);
        phone.waitForText("1.56 HMC Clear - Valleza Classic (Plain envelope)");
        // The cart line shows the total over the quantity.
        assertTrue(phone.screenText().contains("Rs. 4100 / 100"));
    }

    @Test
    public void viewLoadsTheMatrixPageOfTheChosenBrand() {
        Phone phone = brands(shop);
        phone.tap("Valleza Premium");
        phone.tap(R.id.radio_suggested);
        phone.tap("View matrix");

        assertTrue(phone.current() instanceof WebViewMatrixActivity);
        WebView webView = phone.find(R.id.webview);
        // The expected URL has the customer name's space encoded as %20 and min_qty taken from the
        // 100 pieces. The token is read from AppUtils when the assertion runs.
        assertEquals("https://optics-store.example/grab_offers_view_matrix1_2_7.php?customer_name=Alice%20Opticals"
                + "&lens_code=L156P&coating=U&lens_size=70&clicked_from_button=5&product_class=GRAB15&min_qty=100"
                + "&access_token=" + AppUtils.getUserToken(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void secondBookOrderScreenPricesTheBrandAndAddsItToTheCart() throws IOException {
        Phone phone = brandsV2(shop);
        // The second screen hides the matrix radio group, so Next first asks for a matrix request
        // or file.
        assertEquals(View.GONE, phone.find(R.id.radio_group_matrix).getVisibility());
        phone.tap("Valleza Classic");
        phone.tap(R.id.image_next);
        phone.waitForText("Please request a matrix or upload a matrix file");

        phone.tap("Value Added");
        // Here the charges are flat sums, not per-piece rates. The printed-envelope base of 4150
        // plus 500 gives 4650, and plus 150 more gives 4800.
        phone.waitForText("(Rs. 500.0)");
        phone.tap("Premium box");
        phone.tap("Save");
        phone.waitForText("Rs. 4650.0");
        phone.tap("Private Label");
        phone.waitForText("(Rs. 150.0)");
        phone.type(R.id.edt_offer_private_text, "VALLEZA");
        phone.tap("Save");
        phone.waitForText("Rs. 4800.0");
        phone.tap("Attach file");
        pick(phone, "matrix.csv");
        assertEquals("matrix.csv", text(phone, R.id.text_file_chozen));
        phone.tap(R.id.image_next);

        phone.waitForText("Added to cart");
        okThenCart(phone);
        phone.waitForText("1.56 HMC Clear - Valleza Classic (Printed envelope)");
        assertTrue(phone.screenText().contains("Rs. 4800 / 100"));
    }
}
