/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field that identifies an object.
 * Not the real Realm library.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the key field of a RealmObject. The in-memory Realm reads it at run time and keeps at most
 * one object per key value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
