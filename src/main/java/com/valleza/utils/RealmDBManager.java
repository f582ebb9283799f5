/*
 * Wraps the app's Realm, taken from MainApplication's Realm component, to save and list
 * notification records. A lazily created shared instance holds that component. A transaction is
 * begun only when none is already open. A failed save cancels whatever transaction is open at that
 * point.
 */
package com.valleza.utils;

import com.valleza.dgr.component.RealmComponent;
import com.valleza.model.realm.NotificationRealm;
import com.valleza.ui.base.MainApplication;

import io.realm.RealmList;

public class RealmDBManager {
    private static final String tag = RealmDBManager.class.getSimpleName();
    public static RealmDBManager sInstance;
    private RealmComponent realmComponent;

    public static RealmDBManager getInstance() {
        if (sInstance == null) sInstance = new RealmDBManager();
        return sInstance;
    }

    /**
     * The component is read once here, so MainApplication must have set it up before the first
     * getInstance() call.
     */
    public RealmDBManager() {
        this.realmComponent = MainApplication.getRealmComponent();
    }

    public void beginTransaction() {
        if (!realmComponent.getRealm().isInTransaction()) realmComponent.getRealm().beginTransaction();
    }

    /**
     * Commits unconditionally; Realm throws if no transaction is open.
     */
    public void commitTransaction() {
        realmComponent.getRealm().commitTransaction();
    }

    /**
     * @return false when nothing was saved (a notification id saved twice); its transaction is
     * cancelled then.
     */
    public boolean saveNotification(NotificationRealm notificationRealm) {
        try {
            // Guarded like beginTransaction(), so a save inside an open transaction goes on in it.
            beginTransaction();
            realmComponent.getRealm().copyToRealm(notificationRealm);
            // This commit also ends a transaction the caller opened, so the caller's earlier
            // writes are committed together with it.
            realmComponent.getRealm().commitTransaction();
            return true;
        }catch (Exception e) {
            e.printStackTrace();
            // Cancelling also discards any writes the caller made earlier in the same transaction.
            if (realmComponent.getRealm().isInTransaction()) realmComponent.getRealm().cancelTransaction();
            return false;
        }
    }

    public RealmList<NotificationRealm> getNotifications() {
        RealmList<NotificationRealm> notifications = new RealmList<>();
        // The list is a snapshot of the query's results at call time, but the objects in it are
        // still managed Realm objects.
        notifications.addAll(realmComponent.getRealm().where(NotificationRealm.class).findAll());
        return notifications;
    }
}
