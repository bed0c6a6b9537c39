package maps

import app.result.Pair

/**
 * Returns the shared empty read-only map.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>

/**
 * Returns a new read-only map with the specified contents, given as a list of pairs
 * where the first value is the key and the second is the value.
 *
 * If multiple pairs have the same key, the resulting map will contain the value from the last of those pairs.
 *
 * Entries of the map are iterated in the order they were specified.
 */
fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.size > 0) pairs.toMap(LinkedHashMap<K, V>(mapCapacity(pairs.size))) else emptyMap()

/**
 * Returns an optimized read-only map containing all the entries from this map.
 */
fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> = when (size) {
    // An empty map is replaced by the shared empty instance instead of being kept.
    0 -> emptyMap()
    // A single entry is copied into a singleton map.
    1 -> toSingletonMap()
    else -> this
}

/**
 * Puts all the given [pairs] into this [MutableMap].
 */
fun <K, V> MutableMap<in K, in V>.putAll(pairs: Iterable<Pair<K, V>>) {
    // A later pair with a duplicate key overwrites the earlier one, so the last value wins.
    for ((key, value) in pairs) {
        put(key, value)
    }
}

/**
 * Puts all the given [pairs] into this [MutableMap].
 */
fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

/**
 * Returns a [Map] containing all key-value pairs from the given collection.
 *
 * The returned map preserves the entry iteration order of the original collection.
 * If any of two pairs would have the same key, the last one gets added to the map.
 */
fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    // A known size allows presizing, and sizes 0 and 1 skip the LinkedHashMap entirely.
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap()
            // Lists are read by index, and other collections take their first element from the
            // iterator.
            1 -> mapOf(if (this is List) this[0] else iterator().next())
            else -> toMap(LinkedHashMap<K, V>(mapCapacity(size)))
        }
    }
    // Without a known size, the map is built first and then shrunk to the empty or singleton form
    // if it has 0 or 1 entries.
    return toMap(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

/**
 * Populates and returns the [destination] mutable map with key-value pairs
 * provided by this [Iterable] of pairs.
 */
fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M {
    destination.putAll(this)
    return destination
}

/**
 * Returns a read-only copy of this map.
 */
fun <K, V> Map<out K, V>.toMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> toSingletonMap()
    else -> toMutableMap()
}

/**
 * Populates and returns the [destination] mutable map with key-value pairs
 * provided by this [Array] of pairs.
 */
fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<K, V>>.toMap(destination: M): M {
    destination.putAll(this)
    return destination
}

/**
 * Returns a new [MutableMap] with all key-value pairs from the original map.
 */
fun <K, V> Map<out K, V>.toMutableMap(): MutableMap<K, V> {
    // The LinkedHashMap copy keeps the source's iteration order.
    return LinkedHashMap(this)
}
