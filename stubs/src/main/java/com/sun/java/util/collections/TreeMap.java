// Stand-in for the outside class com.sun.java.util.collections.TreeMap: the pre-1.2 collections, carried by java.util.TreeMap.
package com.sun.java.util.collections;

public class TreeMap extends java.util.TreeMap implements Map {
    public TreeMap() {
    }

    public TreeMap(java.util.Comparator comparator) {
        super(comparator);
    }

    public TreeMap(java.util.Map m) {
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
