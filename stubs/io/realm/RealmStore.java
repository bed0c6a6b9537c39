// Part of the io.realm stand-in (Realm Java): what a realm file is to Realm, kept in memory. One
// store per configuration name; its tables map each model class to its stored objects.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    /** Only one write transaction runs at a time, as with one realm file. */
    final ReentrantLock writeLock = new ReentrantLock();
    /** The committed tables. A write transaction works on a copy and publishes it on commit. */
    volatile Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private long schemaVersion;
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    /**
     * Opens the store named by the configuration. An older stored schema version is brought up to
     * the configuration's: by its migration, else by clearing the store when
     * deleteRealmIfMigrationNeeded was set.
     */
    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.name);
        if (store == null) {
            store = new RealmStore();
            store.schemaVersion = config.schemaVersion;
            STORES.put(config.name, store);
            return store;
        }
        if (config.schemaVersion < store.schemaVersion) {
            throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                    config.schemaVersion, store.schemaVersion));
        }
        if (config.schemaVersion > store.schemaVersion) {
            store.writeLock.lock();
            try {
                if (config.migration != null) {
                    config.migration.migrate(new DynamicRealm(), store.schemaVersion, config.schemaVersion);
                } else if (config.deleteRealmIfMigrationNeeded) {
                    store.tables = new HashMap<>();
                } else {
                    throw new IllegalStateException("Migration is required: schema version " + store.schemaVersion
                            + " is stored, " + config.schemaVersion + " is asked for, and no migration is set.");
                }
                store.schemaVersion = config.schemaVersion;
            } finally {
                store.writeLock.unlock();
            }
        }
        return store;
    }

    /** A copy of the committed tables for a write transaction to change. */
    Map<Class<?>, List<RealmModel>> copyTables() {
        Map<Class<?>, List<RealmModel>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }

    void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    void notifyChanged() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    /**
     * Deep copy of a model: a new instance of its class with every persisted field copied, models
     * and RealmLists of models copied in turn (once each, through cache). With into set, every copy
     * is also added to its class's table there.
     */
    static RealmModel copy(RealmModel source, Map<RealmModel, RealmModel> cache, Map<Class<?>, List<RealmModel>> into) {
        RealmModel done = cache.get(source);
        if (done != null) {
            return done;
        }
        try {
            java.lang.reflect.Constructor<? extends RealmModel> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            RealmModel target = constructor.newInstance();
            cache.put(source, target);
            for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(target, copyValue(field.get(source), cache, into));
                }
            }
            if (into != null) {
                into.computeIfAbsent(target.getClass(), k -> new ArrayList<>()).add(target);
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + source.getClass().getName() + ": " + e, e);
        }
    }

    private static Object copyValue(Object value, Map<RealmModel, RealmModel> cache, Map<Class<?>, List<RealmModel>> into) {
        if (value instanceof RealmModel) {
            return copy((RealmModel) value, cache, into);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (Collection<?>) value) {
                list.add(copyValue(element, cache, into));
            }
            return list;
        }
        return value;
    }

    /** The named persisted field of a model class, looked up in the class and its superclasses. */
    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    return field;
                }
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }
}
