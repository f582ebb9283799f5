/*
 * Stand-in for Realm's io.realm.RealmResults: the answer of RealmQuery.findAll().
 * Not the real Realm library.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only snapshot of the stored objects taken when {@link RealmQuery#findAll()} ran. Unlike a
 * real RealmResults it does not follow later writes.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
