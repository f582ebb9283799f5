/*
 * Robolectric tests of sign-in against the rule's server, driven through a Phone as a user would.
 * Each test taps a home tile that needs sign-in, fills the login form, sends and verifies a code,
 * then checks which screen opens and what the app stored. The OTP tests start from home(), which
 * waits out the splash. The password test opens LoginActivity_V2 directly with a SECTION extra.
 * smsPdu and septets build a raw incoming SMS, so the app's handling of a received code can be
 * tested without a device.
 */
package com.valleza;

import android.content.Intent;
import android.widget.TextView;

import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.LoginActivity;
import com.valleza.ui.activity.LoginActivity_V2;
import com.valleza.ui.activity.OrderHistoryActivity;
import com.valleza.ui.activity.ProductsActivity;
import com.valleza.ui.activity.ReadOTPActivity;
import com.valleza.ui.activity.TncActivity;
import com.valleza.utils.AppUtils;
import com.valleza.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Phone;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Phone home() {
        Phone phone = Phone.launch();
        // 2000 ms on the phone's clock lets the splash delay pass, so the phone ends on the home
        // page, as StartTest checks.
        phone.advance(2000);
        return phone;
    }

    @Test
    public void otpSignInOpensTheSectionThatAsked() {
        Phone phone = home();
        // Signed out, this tile leads to the login screen rather than to products.
        phone.tap(R.id.linear_home_products);
        assertTrue(phone.current() instanceof LoginActivity);

        shop.signIn(phone);

        // The sign-in ends on the screen of the tile that started it.
        assertTrue(phone.current() instanceof ProductsActivity);
        assertTrue(AppUtils.isUserLoggedIn());
        assertEquals("alice", PreferenceUtils.getInstance().getValue("USERNAME"));
    }

    @Test
    public void wrongCodeUnknownUserAndResendShowTheServersMessage() {
        Phone phone = home();
        phone.tap(R.id.linear_home_custom_order);
        phone.type(R.id.edt_login_username, "mallory");
        phone.type(R.id.edt_login_mobile_number, "9000000000");
        phone.tap(R.id.terms_cb);
        // Granted after the form is filled but before the send tap, which is the step that needs
        // them.
        ShopServerRule.grantPermissions();
        phone.tap(R.id.button_send_otp);
        phone.waitForText("Invalid username or mobile number");
        assertTrue(phone.current() instanceof LoginActivity);

        // The terms box is not tapped again: a second tap would clear the tick left from before.
        phone.type(R.id.edt_login_username, "alice");
        phone.type(R.id.edt_login_mobile_number, "9876543210");
        phone.tap(R.id.button_send_otp);
        phone.waitFor(() -> phone.current() instanceof ReadOTPActivity);
        String firstCode = shop.server.lastOtp("alice");
        // Always a wrong code: normally 000000, but if the server happened to issue 000000 then
        // 111111 is typed instead.
        phone.type(R.id.edt_otp_mobile_number, firstCode.equals("000000") ? "111111" : "000000");
        phone.tap(R.id.relative_verify_otp);
        phone.waitForText("Invalid OTP");
        assertFalse(AppUtils.isUserLoggedIn());

        // A new code is requested from the same screen, and the screen must stay open afterwards.
        phone.tap(R.id.tv_regenerate_otp);
        phone.waitForText("OTP sent to your mobile number");
        assertTrue(phone.current() instanceof ReadOTPActivity);
    }

    @Test
    public void theCodeOfAnIncomingSmsFillsTheField() {
        Phone phone = home();
        phone.tap(R.id.linear_home_products);
        ShopServerRule.grantPermissions();
        phone.type(R.id.edt_login_username, "alice");
        phone.type(R.id.edt_login_mobile_number, "9876543210");
        phone.tap(R.id.terms_cb);
        phone.tap(R.id.button_send_otp);
        phone.waitFor(() -> phone.current() instanceof ReadOTPActivity);

        String code = shop.server.lastOtp("alice");
        // Built as the system's SMS_RECEIVED broadcast, with a pdus array of raw PDUs and the 3gpp
        // format, the form that SmsMessage.createFromPdu reads.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{smsPdu("GKBHTL", "Your OTP is " + code)});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Lets the receiver run on the main looper and fill the field before the check.
        phone.advance(100);

        assertEquals(code, ((TextView) phone.find(R.id.edt_otp_mobile_number)).getText().toString());
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, 7-bit text. */
    private static byte[] smsPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] address = septets(sender);
        // Service-centre address length zero: the PDU carries no centre address.
        pdu.write(0x00);
        // First octet of an SMS-DELIVER; only the message-type bits and bit 2 decide how it is
        // read.
        pdu.write(0x04);
        // For an alphanumeric sender the length counts useful semi-octets: 6 characters are 42
        // bits, so (42 + 3) / 4 = 11.
        pdu.write((sender.length() * 7 + 3) / 4);
        // Type of address: alphanumeric numbering, which makes the address that follows packed
        // 7-bit text.
        pdu.write(0xD0);
        pdu.write(address, 0, address.length);
        // Protocol identifier zero, then data coding scheme zero, which selects the GSM 7-bit
        // default alphabet.
        pdu.write(0x00);
        pdu.write(0x00);
        // The seven-octet service-centre timestamp, fixed here.
        pdu.write(new byte[]{0x62, 0x21, 0x61, 0x50, 0x00, 0x00, 0x00}, 0, 7);
        // With 7-bit coding the user-data length counts septets, which is one per character, not
        // bytes.
        pdu.write(text.length());
        byte[] body = septets(text);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    private static byte[] septets(String text) {
        // One septet per character, rounded up to whole bytes: 18 characters are 126 bits, so (126
        // + 7) / 8 = 16 bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            // Character codes go in unchanged; letters, digits and space have the same codes in
            // the GSM default alphabet as in ASCII.
            packed[bit / 8] |= (byte) (text.charAt(i) << (bit % 8));
            // At bit offset 0 or 1 all seven bits fit in the byte. From offset 2 upward the top
            // bits spill into the next byte. For example, character 1 starts at bit 7, offset 7:
            // one bit goes into byte 0 and the other six, shifted right by 1, go into byte 1.
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (text.charAt(i) >> (8 - bit % 8));
            }
        }
        return packed;
    }

    @Test
    public void passwordSignInOpensTheSectionOfItsIntent() {
        // Opened by intent without launch, so there is no splash and the login screen is the only
        // activity; SECTION names where a successful sign-in should go.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity_V2.class);
        intent.putExtra("SECTION", "MY_ORDERS");
        Phone phone = new Phone().open(intent);
        phone.type(R.id.edt_login_username, "bob");
        phone.type(R.id.edt_login_password, "wrongpassword");
        phone.tap(R.id.button_signin);
        phone.waitForText("Invalid username or password");
        assertFalse(AppUtils.isUserLoggedIn());

        // Only the password changes; the username field still holds the value typed before.
        phone.type(R.id.edt_login_password, "bobpass123");
        phone.tap(R.id.button_signin);
        // On success the app opens the screen named by the SECTION extra, here the order history.
        phone.waitFor(() -> phone.current() instanceof OrderHistoryActivity);
        assertEquals("bob", PreferenceUtils.getInstance().getValue("USERNAME"));
        assertTrue(AppUtils.isUserLoggedIn());
    }

    @Test
    public void termsTextOpensTheTerms() {
        Phone phone = home();
        phone.tap(R.id.linear_home_grab_bag_offer);
        // tap throws when no view with this id is on screen, so this also checks that the tile led
        // to a screen with terms text.
        phone.tap(R.id.TnCtext);
        assertTrue(phone.current() instanceof TncActivity);
    }
}
