/*
 * Tests for notifications: the list screen reached from the bell, the drawer and the cart screen,
 * and how the list screen handles its server replies. They also cover notifications kept locally
 * through `RealmDBManager` and posted with `NotificationUtils`. The list tests feed parsed
 * `NotificationResponse` objects straight into `onCompletion`, which skips the network. The
 * local-storage tests depend on the Realm set up by `Phone.launch`.
 */
package com.valleza;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valleza.model.network.NotificationResponse;
import com.valleza.model.realm.NotificationRealm;
import com.valleza.ui.activity.NotificationActivity;
import com.valleza.ui.activity.OfferOfDayDetailsActivity;
import com.valleza.ui.activity.ViewCartActivity;
import com.valleza.ui.base.MainApplication;
import com.valleza.utils.NotificationUtils;
import com.valleza.utils.RealmDBManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void bellListsTheUsersNotificationsAndTheCartsBellOpensThem() {
        Phone phone = Phone.launch();
        phone.advance(2000);
        // Tapping the bell while signed out leads to sign-in first, then to the notification list
        // with the server's two items.
        phone.tap(R.id.frame_notification);
        shop.signIn(phone);

        phone.waitForText("Order dispatched");
        assertTrue(phone.current() instanceof NotificationActivity);
        assertEquals("NOTIFICATIONS", ((TextView) phone.find(R.id.text_toolbar_title)).getText().toString());
        assertEquals(2, ((ListView) phone.find(R.id.listview_notification)).getAdapter().getCount());
        assertTrue(phone.screenText().contains("Advance document ready"));
        // A long description starts collapsed; tapping View More expands it and swaps the link
        // text to View Less.
        phone.tap("View More");
        assertTrue(phone.screenText().contains("View Less"));

        phone.back();
        phone.tap(R.id.image_home_logo);
        phone.tap("Notifications");
        assertTrue(phone.current() instanceof NotificationActivity);
        phone.back();
        // The same `frame_view_cart` id leads somewhere different per screen: from home it opens
        // the cart, and inside the cart it opens notifications.
        phone.tap(R.id.frame_view_cart);
        assertTrue(phone.current() instanceof ViewCartActivity);
        phone.tap(R.id.frame_view_cart);
        assertTrue(phone.current() instanceof NotificationActivity);
    }

    @Test
    public void listRepliesFillTheListOrShowTheEmptyViewOrTheMessage() {
        // Only `create` is run, so no request goes out, and each `onCompletion` below is the only
        // data the screen receives.
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).create().get();
        ListView list = screen.findViewById(R.id.listview_notification);

        // An empty data array shows the empty layout with the app's own wording, not the server's
        // `message` field.
        screen.onCompletion(reply("{\"status\":1,\"message\":\"No notifications\",\"data\":[]}"), "Notification/all");
        assertEquals(View.VISIBLE, screen.linear_empty_layout.getVisibility());
        assertEquals("You have no notifications", screen.text_empty_layout.getText().toString());

        screen.onCompletion(reply("{\"status\":1,\"data\":[{\"title\":\"Hello\",\"description\":\"Short\"}]}"), "Notification/all");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.linear_empty_layout.getVisibility());

        // A reply with status 0 must keep the list already shown, one row here, and report the
        // server message.
        screen.onCompletion(reply("{\"status\":0,\"message\":\"Try again later\"}"), "Notification/all");
        // The snackbar is shown through the main looper, so pending messages must run before its
        // text view exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Try again later", ((TextView) screen.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void keptNotificationsAreListedAndPostedOpeningTheOfferDetails() {
        Phone phone = Phone.launch();
        RealmDBManager realm = RealmDBManager.getInstance();
        // The sixth constructor argument differs between the two saves ("3" and "1"), so this test
        // does not depend on its meaning.
        realm.saveNotification(new NotificationRealm(7, "OFFER", "Offer of the day", "Lenses at 20% off", "2024-05-01", "3"));
        realm.saveNotification(new NotificationRealm(8, "ORDER", "Order placed", "Order 3001 placed", "2024-05-02", "1"));

        // Notifications come back in the order saved, so index 0 is the offer saved first.
        List<NotificationRealm> kept = realm.getNotifications();
        assertEquals(2, kept.size());
        assertEquals("Offer of the day", kept.get(0).getNotificationTitle());

        // Posting the stored offer must create a system notification whose id is the stored id, 7,
        // with the stored title and text.
        NotificationUtils.sendNotification(phone.current(), kept.get(0));
        NotificationManager manager = (NotificationManager) phone.current().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(7);
        assertEquals("Offer of the day", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lenses at 20% off", posted.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is unwrapped from its `PendingIntent` to check that tapping the
        // notification opens the offer details screen.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(OfferOfDayDetailsActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void savingANotificationIdTwiceKeepsTheFirstAndLaterSavesStillWork() {
        Phone.launch();
        RealmDBManager realm = RealmDBManager.getInstance();
        realm.saveNotification(new NotificationRealm(7, "OFFER", "First", "One", "2024-05-01", "3"));
        // A second save with id 7 is rejected; it must not replace the first record.
        realm.saveNotification(new NotificationRealm(7, "OFFER", "Second", "Two", "2024-05-02", "3"));
        // A failed save must not leave the Realm inside an open transaction, or the save of id 8
        // below would fail too.
        assertFalse(MainApplication.getRealmComponent().getRealm().isInTransaction());
        realm.saveNotification(new NotificationRealm(8, "OFFER", "Third", "Three", "2024-05-03", "3"));

        List<NotificationRealm> kept = realm.getNotifications();
        assertEquals(2, kept.size());
        assertEquals("First", kept.get(0).getNotificationTitle());
        assertEquals("Third", kept.get(1).getNotificationTitle());
    }

    /**
     * Parses a literal JSON reply with Gson, the same way a network reply would be mapped.
     */
    private static NotificationResponse reply(String json) {
        return new Gson().fromJson(json, NotificationResponse.class);
    }
}
