/*
 * Checks the app's start: launch shows SplashActivity, and after 2000 ms on the phone's clock the
 * home page is open with its tiles' titles on screen.
 */
package com.valleza;

import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void splashOpensTheHomePageWithItsTiles() {
        Phone phone = Phone.launch();
        assertTrue(phone.current() instanceof SplashActivity);

        phone.advance(2000);

        assertTrue(phone.current() instanceof HomePageActivity);
        String screen = phone.screenText();
        // The screen text is the assertion message, so a failure shows what was shown.
        assertTrue(screen, screen.contains("Offer of the Day") && screen.contains("Book Orders") && screen.contains("Products"));
    }
}
