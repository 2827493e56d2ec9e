// Stand-in for the outside class com.sun.java.util.collections.Vector: the pre-1.2 collections, carried by java.util.Vector.
package com.sun.java.util.collections;

public class Vector extends java.util.Vector implements List {
    public Vector() {
    }

    public Vector(int initialCapacity) {
        super(initialCapacity);
    }

    public Vector(int initialCapacity, int capacityIncrement) {
        super(initialCapacity, capacityIncrement);
    }

    public Vector(java.util.Collection c) {
        super(c);
    }

    public Iterator iterator() {
        return new Views.IteratorView(super.iterator());
    }

    public ListIterator listIterator() {
        return new Views.IteratorView(super.listIterator());
    }

    public ListIterator listIterator(int index) {
        return new Views.IteratorView(super.listIterator(index));
    }
}
