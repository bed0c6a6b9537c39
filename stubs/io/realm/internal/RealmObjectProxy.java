// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java): the interface of generated managed
// proxies. This store keeps plain model instances, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
