// Stand-in for the outside class com.objectspace.jgl.HashMap: a hashed map that may hold several values a key, carried by java.util.
package com.objectspace.jgl;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class HashMap implements java.io.Serializable {
    private final boolean allowDuplicates;
    /**
     * Keys come back in the order they were first added, as LinkedHashMap keeps them; the
     * library's HashMap gives them in hash order.
     */
    private final Map table = new LinkedHashMap();
    private int count;

    public HashMap() {
        this(false);
    }

    public HashMap(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    private java.util.List values0(Object key) {
        return (java.util.List) table.get(key);
    }

    /** Adds the pair; without duplicates a present key is kept and its value returned. */
    public synchronized Object add(Object key, Object value) {
        java.util.List l = values0(key);
        if (l == null) {
            l = new java.util.ArrayList();
            table.put(key, l);
        } else if (!allowDuplicates) {
            return l.get(0);
        }
        l.add(value);
        count++;
        return null;
    }

    /** Maps the key to the value alone; returns the value it had. */
    public synchronized Object put(Object key, Object value) {
        java.util.List l = values0(key);
        Object old = null;
        if (l == null) {
            l = new java.util.ArrayList();
            table.put(key, l);
        } else {
            old = l.get(0);
            count -= l.size();
            l.clear();
        }
        l.add(value);
        count++;
        return old;
    }

    public synchronized Object get(Object key) {
        java.util.List l = values0(key);
        return l == null ? null : l.get(0);
    }

    public synchronized int count(Object key) {
        java.util.List l = values0(key);
        return l == null ? 0 : l.size();
    }

    public synchronized Object remove(Object key) {
        java.util.List l = (java.util.List) table.remove(key);
        if (l == null)
            return null;
        count -= l.size();
        return l.get(0);
    }

    public synchronized int size() {
        return count;
    }

    public synchronized boolean isEmpty() {
        return count == 0;
    }

    public synchronized void clear() {
        table.clear();
        count = 0;
    }

    /** All values, one for each pair. */
    public synchronized Enumeration elements() {
        java.util.List all = new java.util.ArrayList();
        for (Iterator i = table.values().iterator(); i.hasNext(); )
            all.addAll((java.util.List) i.next());
        return java.util.Collections.enumeration(all);
    }

    /** All keys, one for each pair. */
    public synchronized Enumeration keys() {
        java.util.List all = new java.util.ArrayList();
        for (Iterator i = table.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry) i.next();
            for (int n = ((java.util.List) e.getValue()).size(); n > 0; n--)
                all.add(e.getKey());
        }
        return java.util.Collections.enumeration(all);
    }

    /** The values held under the key. */
    public synchronized Enumeration values(Object key) {
        java.util.List l = values0(key);
        return java.util.Collections.enumeration(l == null ? new java.util.ArrayList() : new java.util.ArrayList(l));
    }

    public synchronized String toString() {
        return table.toString();
    }
}
