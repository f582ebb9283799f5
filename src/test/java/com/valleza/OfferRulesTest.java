/*
 * Tests the price rules on the offer details screen, apart from the network. `offer` opens the
 * screen for one offer with no connection, so only replies passed to `onCompletion` or calls on
 * `MainValidateViewModel` change the totals. `totalAndRate` joins the amount, total and per-piece
 * price into one string for comparison. The offer is 100 pieces at 45, a base of 4500, and each
 * ticked extra adds its per-piece rate times 100.
 */
package com.valleza;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valleza.model.network.CustomPriceResponse;
import com.valleza.model.network.ValueAddedResponse;
import com.valleza.model.viewmodel.MainValidateViewModel;
import com.valleza.ui.activity.OfferOfDayDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfferRulesTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static final String PRICES = "{\"status\":1,\"data\":{\"envelope\":1.0,\"blowmark\":2.0,\"premium_box\":5.0,\"selvetcard\":3.0,"
            + "\"coating_upgrade\":[{\"upgrade_coating_code\":\"G\",\"rate\":15},{\"upgrade_coating_code\":\"I\",\"rate\":20},{\"upgrade_coating_code\":\"n\",\"rate\":10}]}}";

    private Phone phone;

    /** The details of offer GRAB15 (100 pieces at 45), offline so that only the given replies come in. */
    private OfferOfDayDetailsActivity offer() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the screen sends no requests of its own, so later replies cannot
        // overwrite what a test delivers.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, OfferOfDayDetailsActivity.class)
                .putExtra("PRODUCT_NAME", "1.56 HMC Clear")
                .putExtra("PRODUCT_DETAILS", "{\"scheme_code\":\"GRAB15\",\"description\":\"1.56 HMC Clear\",\"lens_code\":\"L156\","
                        + "\"coating_code\":\"H\",\"coating_desc\":\"Hard multi coat\",\"rate\":\"45\",\"min_qty\":100,\"total_value\":\"4500\",\"offer_level\":1}");
        // Kept in a field so that tests can advance time and read the screen's text after the
        // activity has started.
        phone = new Phone().open(intent);
        return (OfferOfDayDetailsActivity) phone.current();
    }

    private static CustomPriceResponse price(String json) {
        return new Gson().fromJson(json, CustomPriceResponse.class);
    }

    /**
     * Reads the three price labels in fixed order: product amount, total value, per-piece price.
     */
    private static String totalAndRate(OfferOfDayDetailsActivity offer) {
        return offer.text_product_amount.getText() + " | " + offer.text_offer_total_value.getText() + " | " + offer.text_offer_price.getText();
    }

    @Test
    public void privateLabelIsChargedPerPieceAtTheEnvelopeRateAndResetTakesItOff() {
        OfferOfDayDetailsActivity offer = offer();
        MainValidateViewModel rules = new MainValidateViewModel();

        // With no price reply yet, the private-label charge is zero, so the base 4500 and the rate
        // 45 stay as they are.
        rules.changePrivateLabelSectionTotalValue(offer);
        assertEquals("Rs. 4500.0 | Rs. 4500.0 | Rs. 45", totalAndRate(offer));

        // An envelope rate of 2.5 per piece adds 250 over 100 pieces: 4750 in total, and 4750 /
        // 100 = 47.5 per piece.
        offer.mCustomPriceResponse = price("{\"status\":1,\"data\":{\"envelope\":2.5}}");
        rules.changePrivateLabelSectionTotalValue(offer);
        offer.isPrivateLabelEdited = true;
        assertEquals("Rs. 4750.0 | Rs. 4750.0 | Rs. 47.5", totalAndRate(offer));

        offer.mImageFile = new File("/sdcard/logo.png");
        offer.text_file_chozen.setText("logo.png");
        offer.cb_private_label_req_logo.setChecked(true);
        // Resetting takes the 250 off again and clears the logo, the file label, the checkbox and
        // the edited flag. The price is now printed as 45.0 because it is recomputed as a float.
        rules.resetPrivateLabelValues(offer);
        assertEquals("Rs. 4500.0 | Rs. 4500.0 | Rs. 45.0", totalAndRate(offer));
        // A second reset must change nothing, so the charge is never taken off twice.
        rules.resetPrivateLabelValues(offer);
        assertEquals("Rs. 4500.0 | Rs. 4500.0 | Rs. 45.0", totalAndRate(offer));
        assertEquals(0f, offer.tempPVTMinValueAmount, 0.001f);
        assertEquals(offer.getString(R.string.no_file_chosen), offer.text_file_chozen.getText().toString());
        assertEquals(null, offer.mImageFile);
        assertFalse(offer.cb_private_label_req_logo.isChecked());
        assertFalse(offer.isPrivateLabelEdited);
        assertEquals(View.GONE, offer.linear_private_label.getVisibility());

        // The check returns true with neither text nor logo and with text alone; only text plus a
        // ticked logo box makes it false.
        assertTrue(rules.checkIfPrivateLabelEdited(offer));
        offer.edt_offer_private_text.setText("ALICE OPTICALS");
        assertTrue(rules.checkIfPrivateLabelEdited(offer));
        offer.cb_private_label_req_logo.setChecked(true);
        assertFalse(rules.checkIfPrivateLabelEdited(offer));

        // Total value is quantity times rate as text, 5 × 200 = 1000. A rate that does not parse
        // gives an empty string rather than an exception.
        assertEquals("1000", rules.setTotalValueRupees(5, "200"));
        assertEquals("", rules.setTotalValueRupees(5, "two hundred"));
    }

    @Test
    public void aSwissLensKeepsItsBlowmarkTickedAndLocked() {
        OfferOfDayDetailsActivity offer = offer();
        // A description of SWISS forces the blowmark option on. With the value-added reply it is
        // ticked and disabled, and its 2.0 per piece lifts the total to 4700.
        offer.mProductDetails.setDescription("SWISS");
        offer.onCompletion(price(PRICES), "Product/getCustomPrice");
        offer.onCompletion(new Gson().fromJson("{'status':1,'data':{'blowmark':1,'premiumbox':1}}", ValueAddedResponse.class), "Product/getValueAdded");
        assertTrue(offer.cb_blowmark.isChecked());
        assertFalse(offer.cb_blowmark.isEnabled());
        assertEquals("Rs. 4700.0 | Rs. 4700.0 | Rs. 47.0", totalAndRate(offer));
    }

    @Test
    public void priceReplyFillsThePerPieceLabelsThenAddsTheOptionTicked() {
        OfferOfDayDetailsActivity offer = offer();

        offer.onCompletion(price(PRICES), "Product/getCustomPrice");
        // A price reply alone fills the per-piece labels but adds nothing until an option is
        // ticked.
        assertEquals("Rs. 4500.0 | Rs. 4500.0 | Rs. 45", totalAndRate(offer));
        TextView[] labels = {offer.text_total_value_blowmark, offer.text_total_value_premium, offer.text_total_value_blue400,
                offer.text_total_value_nightvision, offer.text_total_value_hmc};
        String[] perPiece = {"2.0", "5.0", "15.0", "20.0", "10.0"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals("(Rs. " + perPiece[i] + " per piece)", labels[i].getText().toString());
        }

        // Selecting blowmark adds 2.0 × 100 = 200, giving 4700 and 47.0.
        offer.mValueSelected = 1;
        offer.isBlowmark = true;
        offer.onCompletion(price(PRICES), "Product/getCustomPrice");
        assertEquals("Rs. 4700.0 | Rs. 4700.0 | Rs. 47.0", totalAndRate(offer));
        // Adding the selvet card's 3.0 per piece gives 4700 + 300 = 5000, or 50.0 a piece.
        offer.mValueSelected = 5;
        offer.isSelvet = true;
        offer.onCompletion(price(PRICES), "Product/getCustomPrice");
        assertEquals("Rs. 5000.0 | Rs. 5000.0 | Rs. 50.0", totalAndRate(offer));
        // Changing only the selection index, without a new flag, leaves the total at 5000.
        offer.mValueSelected = 3;
        offer.onCompletion(price(PRICES), "Product/getCustomPrice");
        assertEquals("Rs. 5000.0 | Rs. 5000.0 | Rs. 50.0", totalAndRate(offer));
        // Night vision adds the 20 per piece upgrade, so 5000 + 2000 = 7000, or 70.0 a piece.
        offer.isNightVisionSelected = true;
        offer.onCompletion(price(PRICES), "Product/getCustomPrice");
        assertEquals("Rs. 7000.0 | Rs. 7000.0 | Rs. 70.0", totalAndRate(offer));
        // The temporary amounts hold what the extras add on top of the base: 7000 − 4500 = 2500 in
        // total and 70 − 45 = 25 per piece.
        assertEquals(2500f, offer.tempValueAmount, 0.001f);
        assertEquals(25f, offer.tempMinValueAmount, 0.001f);

        // A reply with status 0 shows its message after a short delay and keeps the last computed
        // prices.
        offer.onCompletion(price("{\"status\":0,\"message\":\"Unknown offer level\"}"), "Product/getCustomPrice");
        phone.advance(300);
        assertTrue(phone.screenText().contains("Unknown offer level"));
        assertEquals("Rs. 7000.0 | Rs. 7000.0 | Rs. 70.0", totalAndRate(offer));
    }
}
