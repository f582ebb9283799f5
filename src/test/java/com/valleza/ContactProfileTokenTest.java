/*
 * Covers three smaller flows through host.Phone: the contact screen's call and mail actions, the
 * two profile screens, and how the FCM device token reaches the shop server. phone.outside holds
 * the intents the app sends to other apps, so the contact test can inspect them. The token test
 * reads the token back through PreferenceUtils' own token file and the user name through its
 * shared instance.
 */
package com.valleza;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valleza.ui.activity.ContactUsActivity;
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.LoginActivity_V2;
import com.valleza.ui.activity.ProfileEditActivity;
import com.valleza.ui.activity.ProfileUserActivity;
import com.valleza.ui.service.MyFirebaseInstanceIDService;
import com.valleza.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactProfileTokenTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void contactUsCallsWithThePermissionAndMailsWhenAnAppHandlesIt() {
        Phone phone = Phone.launch();
        phone.advance(2000);
        phone.tap(R.id.image_home_logo);
        phone.tap("Contact Us");
        assertTrue(phone.current() instanceof ContactUsActivity);

        phone.tap(R.id.text_call);
        phone.tap(R.id.text_mail);
        // Before the permission is granted and before any app handles mailto, tapping the two
        // texts sends nothing out.
        assertTrue(phone.outside.isEmpty());

        ShopServerRule.grantPermissions();
        phone.tap(R.id.image_call);
        Intent call = phone.outside.get(0);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + app.getString(R.string.phone_no_gkb)), call.getData());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        // Registers a handler for a mailto SENDTO, so the app finds an app to mail with when the
        // mail icon is tapped.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        phone.tap(R.id.image_mail);
        Intent mail = phone.outside.get(1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{app.getString(R.string.email_id_gkb)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void profileScreensShowTheProfileToolbarAndSaveFinishes() {
        Phone phone = Phone.launch();
        phone.advance(2000);
        Object[][] screens = {{ProfileUserActivity.class, "Profile"}, {ProfileEditActivity.class, "Edit Profile"}};
        for (Object[] screen : screens) {
            // Each screen is opened fresh by Intent, and save must lead home from either one.
            phone.open(new Intent(app, (Class<?>) screen[0]));
            assertEquals(screen[1], ((TextView) phone.find(R.id.text_toolbar_title)).getText().toString());
            assertEquals(View.VISIBLE, phone.find(R.id.button_profile_save).getVisibility());
            assertEquals(View.GONE, phone.find(R.id.linear_profile_show).getVisibility());

            phone.tap(R.id.button_profile_save);
            assertTrue(phone.current() instanceof HomePageActivity);
        }
    }

    @Test
    public void refreshedTokenIsKeptAndGoesUpWithCommonAndWithSignIn() throws Exception {
        Phone phone = Phone.launch();
        phone.advance(2000);
        phone.tap(R.id.linear_home_products);
        shop.signIn(phone);
        // Right after sign-in the server holds no token for alice.
        assertNull(shop.server.deviceToken("alice"));

        // Starting the instance ID service stores the current token in the FCM preference file and
        // gets it to the server for the signed-in user.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent(app, MyFirebaseInstanceIDService.class))
                .create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, PreferenceUtils.getFCMDeviceToken(app));
        phone.waitFor(() -> token.equals(shop.server.deviceToken("alice")));

        // The main thread is not run, so the server has bob's token from the sign-in request alone.
        phone.open(new Intent(app, LoginActivity_V2.class));
        phone.type(R.id.edt_login_username, "bob");
        phone.type(R.id.edt_login_password, "bobpass123");
        phone.find(R.id.button_signin).performClick();
        // Polls for at most 200 × 50 ms, about 10 s, since the test does not advance the main
        // thread here.
        for (int i = 0; i < 200 && shop.server.deviceToken("bob") == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(token, shop.server.deviceToken("bob"));
        // Only once the main thread runs does the app store bob as USERNAME, after the server
        // already has his token.
        phone.waitFor(() -> "bob".equals(PreferenceUtils.getInstance().getValue("USERNAME")));
    }
}
