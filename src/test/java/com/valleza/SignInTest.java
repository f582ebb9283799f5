package com.valleza;

import android.content.Intent;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Phone home() {
        Phone phone = Phone.launch();
        phone.advance(2000);
        return phone;
    }

    @Test
    public void otpSignInOpensTheSectionThatAsked() {
        Phone phone = home();
        phone.tap(R.id.linear_home_products);
        assertTrue(phone.current() instanceof LoginActivity);

        shop.signIn(phone);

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
        ShopServerRule.grantPermissions();
        phone.tap(R.id.button_send_otp);
        phone.waitForText("Invalid username or mobile number");
        assertTrue(phone.current() instanceof LoginActivity);

        phone.type(R.id.edt_login_username, "alice");
        phone.type(R.id.edt_login_mobile_number, "9876543210");
        phone.tap(R.id.button_send_otp);
        phone.waitFor(() -> phone.current() instanceof ReadOTPActivity);
        String firstCode = shop.server.lastOtp("alice");
        phone.type(R.id.edt_otp_mobile_number, firstCode.equals("000000") ? "111111" : "000000");
        phone.tap(R.id.relative_verify_otp);
        phone.waitForText("Invalid OTP");
        assertFalse(AppUtils.isUserLoggedIn());

        phone.tap(R.id.tv_regenerate_otp);
        phone.waitForText("OTP sent to your mobile number");
        assertTrue(phone.current() instanceof ReadOTPActivity);
    }

    @Test
    public void passwordSignInOpensTheSectionOfItsIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity_V2.class);
        intent.putExtra("SECTION", "MY_ORDERS");
        Phone phone = new Phone().open(intent);
        phone.type(R.id.edt_login_username, "bob");
        phone.type(R.id.edt_login_password, "wrongpassword");
        phone.tap(R.id.button_signin);
        phone.waitForText("Invalid username or password");
        assertFalse(AppUtils.isUserLoggedIn());

        phone.type(R.id.edt_login_password, "bobpass123");
        phone.tap(R.id.button_signin);
        phone.waitFor(() -> phone.current() instanceof OrderHistoryActivity);
        assertEquals("bob", PreferenceUtils.getInstance().getValue("USERNAME"));
        assertTrue(AppUtils.isUserLoggedIn());
    }

    @Test
    public void termsTextOpensTheTerms() {
        Phone phone = home();
        phone.tap(R.id.linear_home_grab_bag_offer);
        phone.tap(R.id.TnCtext);
        assertTrue(phone.current() instanceof TncActivity);
    }
}
