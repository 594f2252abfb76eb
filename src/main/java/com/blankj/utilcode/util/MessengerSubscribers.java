/*
 * One process-wide concurrent map of messenger subscribers that any thread can read and update
 * without locking.
 */
package com.blankj.utilcode.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Messenger subscribers by key.
 */
public final class MessengerSubscribers {
    public static final ConcurrentHashMap subscribers = new ConcurrentHashMap();
}
