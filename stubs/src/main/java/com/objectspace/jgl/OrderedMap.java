// Stand-in for the outside class com.objectspace.jgl.OrderedMap: a map that keeps its keys in order, carried by java.util.LinkedHashMap.
package com.objectspace.jgl;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class OrderedMap implements java.io.Serializable {
    /**
     * Keys come back in insertion order; the library's OrderedMap keeps them sorted by its
     * comparator.
     */
    private final Map table = new LinkedHashMap();

    public OrderedMap() {
    }

    /** Adds the pair if the key is new; else keeps the present value and returns it. */
    public synchronized Object add(Object key, Object value) {
        if (table.containsKey(key))
            return table.get(key);
        table.put(key, value);
        return null;
    }

    public synchronized Object put(Object key, Object value) {
        return table.put(key, value);
    }

    public synchronized Object get(Object key) {
        return table.get(key);
    }

    public synchronized Object remove(Object key) {
        return table.remove(key);
    }

    public synchronized int size() {
        return table.size();
    }

    public synchronized boolean isEmpty() {
        return table.isEmpty();
    }

    public synchronized void clear() {
        table.clear();
    }

    public synchronized Enumeration keys() {
        return java.util.Collections.enumeration(new java.util.ArrayList(table.keySet()));
    }

    /** The keys whose value equals the given one. */
    public synchronized Enumeration keys(Object value) {
        java.util.List keys = new java.util.ArrayList();
        for (Iterator i = table.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry) i.next();
            if (value == null ? e.getValue() == null : value.equals(e.getValue()))
                keys.add(e.getKey());
        }
        return java.util.Collections.enumeration(keys);
    }

    public synchronized Enumeration elements() {
        return java.util.Collections.enumeration(new java.util.ArrayList(table.values()));
    }

    public synchronized String toString() {
        return table.toString();
    }
}
