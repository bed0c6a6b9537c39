/*
 * Keeps the signed-in user's tickets in a realm named after the user id read at construction; each
 * call opens that realm, does its work and closes it, and getTickets hands back detached copies.
 */
package app.tickets;

import auth.AccountStore;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

/**
 * The signed-in user's bought tickets, kept in the user's own realm ("<userId>_tickets").
 */
public class TicketStore {
    private final String userId;

    public TicketStore(AccountStore accountStore) {
        this.userId = accountStore.getUserId();
    }

    private Realm openRealm() {
        // A schema change deletes the stored tickets instead of migrating them.
        return Realm.getInstance(new RealmConfiguration.Builder().name(userId + "_tickets").deleteRealmIfMigrationNeeded().build());
    }

    public void save(final Ticket ticket) {
        Realm realm = openRealm();
        realm.executeTransaction(r -> r.insertOrUpdate(ticket));
        realm.close();
    }

    /**
     * The fetched list replaces what was stored.
     */
    public void saveAll(final List tickets) {
        Realm realm = openRealm();
        realm.executeTransaction(r -> {
            // Clears every object in this user's realm and inserts the new list inside one
            // transaction, so no reader sees a half-replaced list.
            r.deleteAll();
            r.insertOrUpdate((List<Ticket>) tickets);
        });
        realm.close();
    }

    public Single getTickets() {
        return Single.fromCallable(() -> {
            Realm realm = openRealm();
            // Copied out so the list stays readable after the realm closes below; nothing runs
            // until the Single is subscribed.
            List<Ticket> tickets = realm.copyFromRealm(realm.where(Ticket.class).findAll());
            realm.close();
            return tickets;
        });
    }
}
