// Stand-in for the outside class com.sun.java.util.collections.HashSet: the pre-1.2 collections, carried by java.util.HashSet.
package com.sun.java.util.collections;

public class HashSet extends java.util.HashSet implements Set {
    public HashSet() {
    }

    public HashSet(int initialCapacity) {
        super(initialCapacity);
    }

    public HashSet(java.util.Collection c) {
        super(c);
    }

    public Iterator iterator() {
        return new Views.IteratorView(super.iterator());
    }
}
