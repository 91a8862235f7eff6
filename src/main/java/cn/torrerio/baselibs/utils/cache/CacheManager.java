package cn.torrerio.baselibs.utils.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept while the app runs, shared between screens; gone when the process ends.
 */
public class CacheManager {

    /**
     * ConcurrentHashMap takes calls from any thread. It rejects null keys and values, so a null
     * value is turned into a removal.
     */
    private static final ConcurrentHashMap<String, Object> CACHE = new ConcurrentHashMap<>();

    public static void putString(String key, String value) {
        putObject(key, value);
    }

    public static String getString(String key) {
        Object value = CACHE.get(key);
        // A non-String value stored under the key comes back as its toString.
        return value == null ? null : value.toString();
    }

    public static void putObject(String key, Object value) {
        if (value == null) {
            CACHE.remove(key);
        } else {
            CACHE.put(key, value);
        }
    }

    public static Object getObject(String key) {
        return CACHE.get(key);
    }

    public static void remove(String key) {
        CACHE.remove(key);
    }
}
