package storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept in memory for the life of the process, by key (e.g. "CACHE_NO_NET_ISCANCEL", the
 * user's dismissal of the no-network bar). get gives null for a key never put.
 */
public final class CacheStore {

    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    private CacheStore() {
    }

    public static Object get(String key) {
        return VALUES.get(key);
    }

    /** A null value removes the key. */
    public static void put(String key, Object value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }
}
