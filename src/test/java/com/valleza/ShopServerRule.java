/*
 * A JUnit rule that wraps each test. before() puts back static state through reflection and direct
 * assignment, starts ShopServer on port 0 and publishes its base URL in the valleza.api.url system
 * property. after() clears that property and stops the server. Tests reach the server through the
 * public server field, for example to read the last code it issued, and signIn drives a Phone
 * through the login and code screens against it.
 */
package com.valleza;

import android.Manifest;

import com.valleza.ui.activity.ReadOTPActivity;
import com.valleza.utils.PreferenceUtils;
import com.valleza.utils.RealmDBManager;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import host.Phone;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in shop server on a free port and points the app at it. Each test also gets
 * the app's singletons fresh, as a new app process would: the preferences, the event bus, the
 * Realm manager and ButterKnife's click debouncing.
 */
public class ShopServerRule extends ExternalResource {
    public ShopServer server;

    @Override
    protected void before() throws Exception {
        PreferenceUtils.initialize(RuntimeEnvironment.getApplication());
        // EventBus keeps its default bus in a private static field, and getDefault() builds a new
        // one when that field is null, so subscribers left registered by an earlier test's
        // activities get nothing from this test's events.
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        // Cleared so that no manager built during an earlier test carries into this one.
        RealmDBManager.sInstance = null;
        // ButterKnife's debouncer turns its static enabled flag off on a click and on again in a
        // runnable posted to the view. Forcing the flag to true means a click whose re-enable
        // never ran, at the end of an earlier test say, cannot swallow this test's first tap.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Port 0 lets the server take any free port, so the URL can only be published after start
        // returns.
        server = ShopServer.start(0);
        System.setProperty("valleza.api.url", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("valleza.api.url");
        server.stop();
    }

    /** The user's yes to the app's permission request. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Signs alice in the way a user does: on the login screen the app has open, her username
     * and mobile, the terms ticked, the code from the SMS typed in.
     */
    public void signIn(Phone phone) {
        // Granted before any tap, so the app finds the permissions already held when the code is
        // sent.
        grantPermissions();
        phone.type(R.id.edt_login_username, "alice");
        phone.type(R.id.edt_login_mobile_number, "9876543210");
        phone.tap(R.id.terms_cb);
        phone.tap(R.id.button_send_otp);
        // waitFor keeps moving the clock and sleeping in real time, which gives the server's reply
        // time to arrive and the app time to open the code screen.
        phone.waitFor(() -> phone.current() instanceof ReadOTPActivity);
        // The server records the last code it issued for each username, so no real SMS is needed.
        phone.type(R.id.edt_otp_mobile_number, server.lastOtp("alice"));
        phone.tap(R.id.relative_verify_otp);
        // The test only waits to leave the code screen; which screen comes next is for the caller
        // to check.
        phone.waitFor(() -> !(phone.current() instanceof ReadOTPActivity));
    }
}
