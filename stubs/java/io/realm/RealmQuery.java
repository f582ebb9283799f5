/*
 * Stand-in for Realm's io.realm.RealmQuery: the query returned by Realm.where(Class).
 * Not the real Realm library.
 */
package io.realm;

/**
 * Query over one model class of a {@link Realm}. Only an unfiltered findAll() is supported.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Returns every stored object of the class, in the order they were first stored.
     */
    public RealmResults<E> findAll() {
        // Realm guarantees no order without sorting; this stub keeps storing order.
        return new RealmResults<>(realm.objectsOf(clazz));
    }
}
