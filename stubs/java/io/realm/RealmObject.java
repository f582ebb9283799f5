/*
 * Stand-in for Realm's io.realm.RealmObject: the base class of stored model classes.
 * Not the real Realm library.
 */
package io.realm;

/**
 * Base class of the objects kept by {@link Realm}. Subclasses need a public no-argument
 * constructor, because {@link Realm#copyToRealm} stores a field-by-field copy.
 */
public abstract class RealmObject {
}
