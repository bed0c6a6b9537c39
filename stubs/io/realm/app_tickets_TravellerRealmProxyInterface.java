// Stand-in for io.realm.app_tickets_TravellerRealmProxyInterface, the accessor interface Realm's annotation processor
// generates for app.tickets.Traveller. The model's accessors stand under shortened names and no caller
// goes through this interface, so it declares none.
package io.realm;

public interface app_tickets_TravellerRealmProxyInterface {
}
