// Stand-in for the outside class com.sun.java.util.collections.TreeSet: the pre-1.2 collections, carried by java.util.TreeSet.
package com.sun.java.util.collections;

public class TreeSet extends java.util.TreeSet implements Set {
    public TreeSet() {
    }

    public TreeSet(java.util.Comparator comparator) {
        super(comparator);
    }

    public TreeSet(java.util.Collection c) {
        super(c);
    }

    public Iterator iterator() {
        return new Views.IteratorView(super.iterator());
    }
}
