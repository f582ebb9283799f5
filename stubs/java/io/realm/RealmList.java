/*
 * Stand-in for Realm's io.realm.RealmList: here a plain, unmanaged list.
 * Not the real Realm library.
 */
package io.realm;

import java.util.ArrayList;

/**
 * An unmanaged list of Realm objects; it is not tied to any Realm and never updates by itself.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
