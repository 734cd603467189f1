// Stand-in for the platform's cache client: an in-memory map whose entries expire.
package com.ohaotian.plugin.cache;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheClient {

    /** key -> (value, expiry in epoch millis) */
    private final Map<String, SimpleImmutableEntry<Object, Long>> entries = new ConcurrentHashMap<>();

    public <T> T get(String key, Class<T> type) {
        SimpleImmutableEntry<Object, Long> entry = entries.get(key);
        if (entry == null || entry.getValue() <= System.currentTimeMillis()) {
            entries.remove(key);
            return null;
        }
        return type.cast(entry.getKey());
    }

    public void put(String key, Object value, int expireSeconds) {
        entries.put(key, new SimpleImmutableEntry<>(value, System.currentTimeMillis() + expireSeconds * 1000L));
    }
}
