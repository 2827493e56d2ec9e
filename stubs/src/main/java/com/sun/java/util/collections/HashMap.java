// Stand-in for the outside class com.sun.java.util.collections.HashMap: the pre-1.2 collections, carried by java.util.HashMap.
package com.sun.java.util.collections;

/**
 * This class is also a java.util.HashMap; the library's own HashMap has no tie to java.util.
 */
public class HashMap extends java.util.HashMap implements Map {
    public HashMap() {
    }

    public HashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public HashMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public HashMap(java.util.Map m) {
        super(m);
    }

    public Set keySet() {
        return new Views.SetView(super.keySet());
    }

    public Collection values() {
        return new Views.CollectionView(super.values());
    }

    public Set entrySet() {
        return new Views.SetView(super.entrySet());
    }
}
