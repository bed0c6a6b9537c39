// Stand-in for io.realm.RealmMigration (Realm Java): run when a stored schema version is older
// than the one a RealmConfiguration asks for.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
