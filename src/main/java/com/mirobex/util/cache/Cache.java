/*
 * Declares a key-value cache whose maximum size can be read and changed at runtime.
 */
package com.mirobex.util.cache;

public interface Cache<K, V> {

    V put(K key, V value);

    V get(Object key);

    void setMaxCacheSize(int maxCacheSize);

    int getMaxCacheSize();
}
