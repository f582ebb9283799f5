/*
 * Stand-in for the Realm database (io.realm.Realm): an in-memory object store with the members
 * this app calls. Not the real Realm library; nothing is written to disk.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps copies of RealmObjects in memory, one store per configuration name. The stores last as
 * long as the application object given to {@link #init} (a new application starts empty, like a
 * new process would without a database file). Writes go straight into the store, and a
 * {@link PrimaryKey} value can be stored only once.
 */
public class Realm {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private boolean inTransaction;
    /** What the open transaction has stored, taken out again if it is cancelled. */
    private final List<RealmObject> written = new ArrayList<>();

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * Must run before any RealmConfiguration is built.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (STORES) {
            if (applicationContext != application) {
                STORES.clear();
                applicationContext = application;
            }
        }
    }

    static void checkInitialized() {
        synchronized (STORES) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Opens the store named by the configuration. A store reopened with another schema version is
     * emptied when the configuration allows deleting on migration, and refused otherwise.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        checkInitialized();
        synchronized (STORES) {
            Store store = STORES.get(configuration.name);
            if (store == null) {
                store = new Store(configuration.schemaVersion);
                STORES.put(configuration.name, store);
            } else if (store.schemaVersion != configuration.schemaVersion) {
                if (!configuration.deleteRealmIfMigrationNeeded) {
                    throw new IllegalStateException("Migration is required for " + configuration.name);
                }
                synchronized (store) {
                    store.objects.clear();
                    store.schemaVersion = configuration.schemaVersion;
                }
            }
            // Each call gives a new Realm with its own transaction flag, unlike Realm, which
            // caches one instance per thread and lets only one write transaction run at a time;
            // here two instances can be in a transaction at once.
            return new Realm(store);
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Throws IllegalStateException when this Realm is already in a transaction.
     */
    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    /**
     * Throws IllegalStateException when no transaction is open.
     */
    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed without a write transaction");
        }
        inTransaction = false;
        written.clear();
    }

    /**
     * Takes out what the open transaction stored and closes it. Throws IllegalStateException when
     * no transaction is open.
     */
    public void cancelTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non existing write transaction");
        }
        // Only objects this transaction added are taken out again; field changes made to stored
        // copies are not undone, whereas Realm rolls back every change of the transaction.
        synchronized (store) {
            for (RealmObject object : written) {
                store.objects.get(object.getClass()).remove(object);
            }
        }
        inTransaction = false;
        written.clear();
    }

    /**
     * Stores a field-by-field copy of the object and returns that copy. Only inside a transaction.
     * Throws IllegalArgumentException, storing nothing, when an object with the same primary key
     * value is already stored, so a key is never kept twice.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        Field key = primaryKeyOf(object.getClass());
        E copy = copyOf(object);
        synchronized (store) {
            List<RealmObject> stored = store.objects.get(object.getClass());
            if (stored == null) {
                stored = new ArrayList<>();
                store.objects.put(object.getClass(), stored);
            }
            if (key != null) {
                Object value = read(key, object);
                for (RealmObject other : stored) {
                    if (Objects.equals(read(key, other), value)) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value);
                    }
                }
            }
            stored.add(copy);
            written.add(copy);
        }
        // The copy is a plain object, not a managed one: setting its fields later changes the
        // store at once, in a transaction or not, and referenced objects and lists stay shared
        // with the argument instead of being copied as Realm does.
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objectsOf(Class<E> clazz) {
        synchronized (store) {
            List<RealmObject> stored = store.objects.get(clazz);
            return stored == null ? new ArrayList<E>() : new ArrayList<>((List<E>) stored);
        }
    }

    private static Field primaryKeyOf(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyOf(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass().getName() + " needs a public no-argument constructor", e);
        }
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The objects of one configuration name, by model class in storing order. */
    private static class Store {
        final Map<Class<?>, List<RealmObject>> objects = new LinkedHashMap<>();
        long schemaVersion;

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }
    }
}
