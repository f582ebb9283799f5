/*
 * Stand-in for Realm's io.realm.RealmConfiguration and its Builder.
 * Not the real Realm library.
 */
package io.realm;

/**
 * Names an in-memory store. Realms opened with configurations of the same name share their
 * objects.
 */
public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;

        /**
         * Throws IllegalStateException when {@link Realm#init} has not run yet.
         */
        public Builder() {
            Realm.checkInitialized();
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * A store opened again with a different schema version is then emptied instead of
         * refused.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /**
         * Realm refuses to open one file with two differing configurations; here a later
         * configuration with the same name just reopens the store, emptying it or throwing only on
         * a schema version change.
         */
        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
