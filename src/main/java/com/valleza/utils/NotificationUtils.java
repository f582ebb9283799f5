/*
 * Posts a system notification built from a stored notification record. The record supplies the
 * title, the text and the notification id, and a tap opens the offer-of-day details screen. The
 * activity passed in supplies the context for the intent, the builder and the notification
 * service.
 */
package com.valleza.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.valleza.R;
import com.valleza.model.realm.NotificationRealm;
import com.valleza.ui.activity.OfferOfDayDetailsActivity;

public class NotificationUtils {

    public static void sendNotification(Activity activity, NotificationRealm notificationRealm) {
        Intent intent = new Intent(activity, OfferOfDayDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent,
        // updated each time, and the intent carries no extras about the record.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0 , intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notificationRealm.getNotificationTitle())
                .setContentText(notificationRealm.getNotificationDescription())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // The record's id is the notification id, so a later record with the same id replaces the
        // shown notification; intValue() narrows a wider id.
        notificationManager.notify(notificationRealm.getNotificationID().intValue(), notificationBuilder.build());
    }
}
