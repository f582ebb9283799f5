/*
 * Realm-stored record of one notification that also carries LoganSquare's @JsonObject annotation.
 * Its fields are public and each has a plain getter. Instances are filled either by the
 * six-argument constructor or field by field after the no-argument constructor, which Realm
 * requires.
 */
package com.valleza.model.realm;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@JsonObject
public class NotificationRealm extends RealmObject {

    /**
     * Realm primary key, so each stored notification needs a distinct ID. It is a boxed Integer,
     * unlike the int constructor parameter.
     */
    @PrimaryKey
    public Integer notificationID;
    public String notificationType;
    public String notificationTitle;
    public String notificationDescription;
    public String notificationDate;
    public String sectionID;

    public NotificationRealm() {
    }

    /**
     * The int ID is autoboxed into the Integer field. The five strings are stored as given, with
     * no null or format checks, so notificationDate stays unparsed text.
     */
    public NotificationRealm(int notificationID, String notificationType, String notificationTitle, String notificationDescription, String notificationDate, String sectionID) {
        this.notificationID = notificationID;
        this.notificationType = notificationType;
        this.notificationTitle = notificationTitle;
        this.notificationDescription = notificationDescription;
        this.notificationDate = notificationDate;
        this.sectionID = sectionID;
    }

    public Integer getNotificationID() {
        return notificationID;
    }

    public Integer getId() {
        return android.R.attr.id;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public String getSectionID() {
        return sectionID;
    }
}
