package net.renvonia.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that drops its oldest entry once it holds more than maxSize. */
public class MaxSizeHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public MaxSizeHashMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
