// Stand-in for the outside class com.sun.java.util.collections.Hashtable: the pre-1.2 collections, carried by java.util.Hashtable.
package com.sun.java.util.collections;

public class Hashtable extends java.util.Hashtable implements Map {
    public Hashtable() {
    }

    public Hashtable(int initialCapacity) {
        super(initialCapacity);
    }

    public Hashtable(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public Hashtable(java.util.Map m) {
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
