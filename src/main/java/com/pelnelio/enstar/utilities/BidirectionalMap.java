/*
 * Keeps two hash maps, key to value and value to key, and changes them together so that each one
 * answers one direction of lookup. Every method locks the instance, so no other thread ever sees a
 * put that has updated only one map.
 */
package com.pelnelio.enstar.utilities;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A map that is read both ways: the value of a key (get) and the key of a value (getKey), e.g.
 * a question's id from the text shown in a list. Both directions stay one-to-one: putting a key or
 * a value again replaces its former pair.
 */
public class BidirectionalMap<K, V> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final HashMap<K, V> forward = new HashMap<>();
    private final HashMap<V, K> backward = new HashMap<>();

    public synchronized void put(K key, V value) {
        // Example: with 1→"a", put(1, "b") drops "a"→1 first; without this, getKey("a") would
        // still give 1.
        if (forward.containsKey(key)) {
            backward.remove(forward.get(key));
        }
        // Example: with 1→"a", put(2, "a") drops 1→"a", which leaves only 2→"a".
        if (backward.containsKey(value)) {
            forward.remove(backward.get(value));
        }
        forward.put(key, value);
        backward.put(value, key);
    }

    public synchronized V get(K key) {
        return forward.get(key);
    }

    public synchronized K getKey(V value) {
        return backward.get(value);
    }

    public synchronized boolean containsKey(K key) {
        return forward.containsKey(key);
    }

    public synchronized int size() {
        return forward.size();
    }

    public synchronized void clearData() {
        forward.clear();
        backward.clear();
    }
}
