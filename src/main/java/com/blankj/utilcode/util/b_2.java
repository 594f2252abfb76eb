package com.blankj.utilcode.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Messenger subscribers by key.
 */
public final class b_2 {
    public static final ConcurrentHashMap a = new ConcurrentHashMap();
}
