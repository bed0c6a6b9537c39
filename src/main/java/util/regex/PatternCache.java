/*
 * Memoizes compiled regex patterns by source string in a bounded, access-ordered map, so repeated
 * patterns skip Pattern.compile.
 */
package util.regex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {
    private LruMap cache;

    public PatternCache(int capacity) {
        cache = new LruMap(capacity);
    }

    /**
     * On a miss the pattern is compiled and stored; an invalid regex throws PatternSyntaxException
     * and nothing is cached.
     */
    public Pattern compile(String regex) {
        Pattern pattern = (Pattern) cache.get(regex);
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            cache.put(regex, pattern);
        }
        return pattern;
    }

    private static class LruMap {
        private int capacity;
        private LinkedHashMap map;

        public LruMap(int initialCapacity) {
            this.capacity = initialCapacity;
            // Access-ordered map that drops the least recently used entry once capacity is exceeded.
            this.map = new LinkedHashMap((initialCapacity * 4) / 3 + 1, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry eldest) {
                    return size() > capacity;
                }
            };
        }

        /**
         * Synchronized because a get on an access-ordered map reorders it, so even reads change
         * the map.
         */
        public synchronized Object get(Object key) {
            return map.get(key);
        }

        public synchronized void put(Object key, Object value) {
            map.put(key, value);
        }
    }
}
