// Stand-in for io.realm.RealmModel (Realm Java): the marker of a class Realm stores.
package io.realm;

public interface RealmModel {
}
