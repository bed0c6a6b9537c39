// Stand-in for io.realm.Realm (Realm Java), whose native library cannot load on a desktop JVM: an
// in-memory store (RealmStore, one per configuration name) with the members the app calls.
// Stored objects are copies of what was written; copyFromRealm hands out detached copies.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Object DEFAULT_MODULE = new Object();
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    /** The tables this instance's write transaction changes; null outside a transaction. */
    private Map<Class<?>, List<RealmModel>> transactionTables;
    volatile boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Sets up Realm for the app; the default configuration until one is set is "default.realm". */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    /** The module holding every model class of the app. */
    public static Object getDefaultModule() {
        return DEFAULT_MODULE;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.open(configuration));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction holding the store's write lock. Its writes are published when it
     * returns and dropped when it throws.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        if (transactionTables != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        try {
            transactionTables = store.copyTables();
            transaction.execute(this);
            store.tables = transactionTables;
        } finally {
            transactionTables = null;
            store.writeLock.unlock();
        }
        store.notifyChanged();
    }

    public void deleteAll() {
        checkInTransaction();
        transactionTables.clear();
    }

    /** Stores a copy of the object (and of the objects it links to); no model has a primary key. */
    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        RealmStore.copy(object, new IdentityHashMap<>(), transactionTables);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        Map<RealmModel, RealmModel> cache = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            RealmStore.copy(object, cache, transactionTables);
        }
    }

    /** Stores copies of the objects and returns the stored ones; objects already stored stay as they are. */
    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        if (objects == null) {
            return stored;
        }
        Map<RealmModel, RealmModel> cache = new IdentityHashMap<>();
        for (E object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            @SuppressWarnings("unchecked")
            E copy = isStored(object) ? object : (E) RealmStore.copy(object, cache, transactionTables);
            stored.add(copy);
        }
        return stored;
    }

    /** A detached deep copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return (E) RealmStore.copy(realmObject, new IdentityHashMap<>(), null);
    }

    /** Detached deep copies of stored objects; objects they share stay shared among the copies. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        Map<RealmModel, RealmModel> cache = new IdentityHashMap<>();
        for (E object : realmObjects) {
            copies.add((E) RealmStore.copy(object, cache, null));
        }
        return copies;
    }

    public void close() {
        closed = true;
    }

    /** The objects of a class this instance sees: its transaction's while in one, else the committed ones. */
    List<RealmModel> table(Class<?> clazz) {
        Map<Class<?>, List<RealmModel>> tables = transactionTables != null ? transactionTables : store.tables;
        List<RealmModel> table = tables.get(clazz);
        return table != null ? table : Collections.emptyList();
    }

    private boolean isStored(RealmModel object) {
        for (RealmModel stored : table(object.getClass())) {
            if (stored == object) {
                return true;
            }
        }
        return false;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (transactionTables == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
