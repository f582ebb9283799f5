/*
 * End-to-end tests of the Offer of the Day flow against the test server. Each test signs in from
 * the home tile and lands on the products list. From there it opens a product's offer tab and then
 * an offer's details, where value additions and private label change the price. It then adds the
 * offer to the cart or opens the matrix page. Shared helpers tap list rows by position and wait on
 * replies, because each screen loads its data asynchronously.
 */
package com.valleza;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valleza.model.network.GrabOfferResponse;
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.OfferOfDayDetailsActivity;
import com.valleza.ui.activity.ProductDetailActivity;
import com.valleza.ui.activity.ProductsActivity;
import com.valleza.ui.activity.ViewCartActivity;
import com.valleza.ui.activity.WebViewMatrixActivity;
import com.valleza.ui.fragment.OfferOfDayFragment;
import com.valleza.utils.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** From the start, signed in through the Offer of the Day tile, on the products list. */
    private Phone offerProducts() {
        // Tapping the tile while signed out routes through sign-in; waiting for the first
        // product's name means the products reply has arrived.
        Phone phone = Phone.launch();
        phone.advance(2000);
        phone.tap(R.id.linear_home_grab_bag_offer);
        shop.signIn(phone);
        phone.waitForText("1.56 HMC Clear");
        return phone;
    }

    private static void tapRow(Phone phone, int listId, int position) {
        ListView list = phone.find(listId);
        // Clicks the row as the list would. The item id passed is the position, and the row must
        // already be laid out for `getChildAt` to return it.
        list.performItemClick(list.getChildAt(position), position, position);
        phone.advance(300);
    }

    /** Opens the product's offer tab and there the offer, once its price has come in. */
    private static void openOffer(Phone phone, int product, int offer) {
        tapRow(phone, R.id.listview_products, product);
        // Waits until the offer list has laid out more rows than the wanted index, which also
        // means the offers reply has been handled.
        phone.waitFor(() -> ((ListView) phone.find(R.id.listview_offer_day)).getChildCount() > offer);
        tapRow(phone, R.id.listview_offer_day, offer);
        // The details are ready only when the price reply has filled a "(Rs. … per piece)" label.
        phone.waitForText("per piece");
    }

    private static String text(Phone phone, int id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void offerTabListsTheProductsOffersOpensOneAndShowsEmptyWithout() {
        Phone phone = offerProducts();
        assertTrue(phone.current() instanceof ProductsActivity);
        tapRow(phone, R.id.listview_products, 0);
        assertTrue(phone.current() instanceof ProductDetailActivity);
        phone.waitForText("UV 400 HMC");
        String screen = phone.screenText();
        // Each offer's total is min quantity times price: 100 × 45 = 4500 and 200 × 52 = 10400.
        assertTrue(screen, screen.contains("Hard multi coat\nMin. Quantity:\n100\nPrice:\nRs. 45\nTotal Value:\nRs. 4500.0"));
        assertTrue(screen, screen.contains("UV 400 HMC\nMin. Quantity:\n200\nPrice:\nRs. 52\nTotal Value:\nRs. 10400.0"));
        // Opening and leaving another product's details must leave this screen's offer list in
        // place for the tap below.
        phone.open(new Intent(phone.current(), ProductDetailActivity.class).putExtra("PRODUCT_ID", "102").putExtra("PRODUCT_NAME", "1.61 MR8 Blue Cut"));
        phone.back();

        // The second offer carries the product name and its own scheme, GRAB23, with quantity 200.
        tapRow(phone, R.id.listview_offer_day, 1);
        Activity details = phone.current();
        assertTrue(details instanceof OfferOfDayDetailsActivity);
        assertEquals("1.56 HMC Clear", details.getIntent().getStringExtra("PRODUCT_NAME"));
        assertEquals("GRAB23", ((OfferOfDayDetailsActivity) details).mProductDetails.getSchemeCode());
        assertEquals("UV 400 HMC", text(phone, R.id.text_offer_coating_description));
        assertEquals("200", text(phone, R.id.text_offer_quantity));

        phone.back();
        phone.back();
        ((Spinner) phone.find(R.id.spn_products)).setSelection(1);
        phone.advance(300);
        tapRow(phone, R.id.listview_products, 0);
        phone.waitFor(() -> phone.find(R.id.linear_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(phone.current().getString(R.string.empty_offers), text(phone, R.id.text_empty_layout));
    }

    @Test
    public void anOffersReplyAfterLeavingTheScreenIsDropped() {
        Phone phone = offerProducts();
        tapRow(phone, R.id.listview_products, 0);
        // Holds the fragment before leaving, so a reply can be delivered to it after its activity
        // is gone.
        OfferOfDayFragment offers = (OfferOfDayFragment) ((ProductDetailActivity) phone.current()).getSupportFragmentManager().getFragments().get(0);
        phone.back();
        // A late reply must be ignored and must not start a screen from the old one; the products
        // list must stay on top.
        offers.onCompletion(new Gson().fromJson("{'status':1,'data':[{'scheme_code':'GRAB15','min_qty':100}]}", GrabOfferResponse.class), "Product/getOffers");
        assertTrue(phone.current() instanceof ProductsActivity);
    }

    @Test
    public void offerDetailsPriceValueAdditionsAndPrivateLabel() {
        Phone phone = offerProducts();
        // The first offer's price reply sets the private label at 1.0 and the blowmark at 2.0 per
        // piece on 100 pieces.
        openOffer(phone, 0, 0);
        assertEquals("(Rs. 1.0 per piece)", text(phone, R.id.text_offer_private_total_value));
        assertEquals("(Rs. 2.0 per piece)", text(phone, R.id.text_total_value_blowmark));

        phone.tap(R.id.cb_total_value);
        phone.waitFor(() -> phone.find(R.id.linear_value_added).getVisibility() == View.VISIBLE);
        // Each value-added option the server allows for this offer is shown once the section
        // opens.
        for (int id : new int[]{R.id.cb_blowmark, R.id.cb_premium_box, R.id.cb_selvet, R.id.cb_blue_cut_uv_400, R.id.cb_night_vision, R.id.cb_splusplus}) {
            assertEquals(View.VISIBLE, phone.find(id).getVisibility());
        }
        phone.tap(R.id.cb_blowmark);
        phone.waitForText("Rs. 4700.0");
        phone.tap(R.id.cb_selvet);
        phone.waitForText("Rs. 5000.0");
        assertEquals("Rs. 50.0", text(phone, R.id.text_offer_price));
        // Unticking blowmark takes off only its 200: 5000 − 200 = 4800.
        phone.tap(R.id.cb_blowmark);
        assertEquals("Rs. 4800.0", text(phone, R.id.text_product_amount));

        phone.tap(R.id.cb_private_label);
        assertEquals(View.VISIBLE, phone.find(R.id.linear_private_label).getVisibility());
        // Typing a label text adds the envelope rate, 1.0 × 100 = 100, giving 4900 or 49.0 a
        // piece.
        phone.type(R.id.edt_offer_private_text, "ALICE OPTICALS");
        assertEquals("Rs. 4900.0", text(phone, R.id.text_product_amount));
        assertEquals("Rs. 49.0", text(phone, R.id.text_offer_price));
        // Unticking private label removes its 100 and hides the section.
        phone.tap(R.id.cb_private_label);
        assertEquals("Rs. 4800.0", text(phone, R.id.text_product_amount));
        assertEquals(View.GONE, phone.find(R.id.linear_private_label).getVisibility());
        // Unticking the value-added box drops every extra at once, back to the base 4500 and 45.0.
        phone.tap(R.id.cb_total_value);
        assertEquals("Rs. 4500.0", text(phone, R.id.text_product_amount));
        assertEquals("Rs. 45.0", text(phone, R.id.text_offer_price));

        phone.back();
        phone.back();
        // The second product's first offer has no value additions, so opening the section shows a
        // toast and leaves it hidden.
        openOffer(phone, 1, 0);
        phone.tap(R.id.cb_total_value);
        phone.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(phone.current().getString(R.string.empty_value_additions_offer_of_day), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, phone.find(R.id.linear_value_added).getVisibility());
    }

    @Test
    public void addOfferToCartWithItsLogoGoesHomeWithTheNewCount() throws Exception {
        Phone phone = offerProducts();
        openOffer(phone, 0, 0);
        phone.tap(R.id.cb_total_value);
        phone.waitFor(() -> phone.find(R.id.linear_value_added).getVisibility() == View.VISIBLE);
        phone.tap(R.id.cb_blowmark);
        phone.waitForText("Rs. 4700.0");
        phone.tap(R.id.cb_selvet);
        phone.waitForText("Rs. 5000.0");
        phone.tap(R.id.cb_private_label);
        // The attach button starts a chooser outside the app; the test answers it with a file URI,
        // as a picker would.
        phone.tap(R.id.button_attach_icon);
        Intent chooser = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        // Only a file needs to exist at the path; these few bytes are not read by the assertions.
        Files.write(logo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        phone.answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        assertEquals("logo.png", text(phone, R.id.text_file_chozen));
        // Blowmark, selvet card and the private-label charge of 1.0 per piece: 4500 + 200 + 300 +
        // 100 = 5100.
        assertEquals("Rs. 5100.0", text(phone, R.id.text_product_amount));

        // Next adds the offer to the cart and goes back home, where the refreshed cart count is 1.
        phone.tap(R.id.image_next);
        phone.waitForText("Added to cart");
        phone.waitFor(() -> phone.current() instanceof HomePageActivity);
        phone.waitForText("Alice Opticals");
        assertEquals("1", text(phone, R.id.text_cart_count));

        phone.tap(R.id.frame_view_cart);
        assertTrue(phone.current() instanceof ViewCartActivity);
        // The cart row shows the total over the quantity, 5100 for 100 pieces.
        phone.waitForText("Rs. 5100 / 100");
    }

    @Test
    public void viewMatrixOpensTheOffersMatrixPage() {
        Phone phone = offerProducts();
        phone.back();
        phone.waitForText("Alice Opticals");
        phone.tap(R.id.linear_home_grab_bag_offer);
        phone.waitForText("1.56 HMC Clear");
        // Going home and back to the tile reloads the products before opening the second offer of
        // the first product.
        openOffer(phone, 0, 1);
        phone.tap(R.id.btn_view_matrix);
        assertTrue(phone.current() instanceof WebViewMatrixActivity);
        String url = shadowOf((WebView) phone.find(R.id.webview)).getLastLoadedUrl();
        // The matrix page is loaded with the customer, lens, coating and scheme of the chosen
        // offer and the user's current token.
        assertEquals("https://optics-store.example/grab_offers_view_matrix3.php?customer_name=Alice%20Opticals&cust_refno=TESTREFNO"
                + "&lens_code=L156&coating=U&lens_size=70&clicked_from_button=5&product_class=GRAB23&min_qty=0&access_token="
                + AppUtils.getUserToken(), url);
    }
}
