// Stand-in for io.realm.DynamicRealm (Realm Java): the realm handed to RealmMigration.migrate.
// The app's migration reads nothing from it, so it carries no members.
package io.realm;

public class DynamicRealm {
    DynamicRealm() {
    }
}
