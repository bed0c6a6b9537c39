/*
 * Library Realm module covering all model classes in this module.
 */
package se.obtelix.pbolaget.android.realm;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class BaseRealmModule {
}
