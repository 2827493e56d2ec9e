// Stand-in for the outside class com.sun.java.util.collections.ArrayList: the pre-1.2 collections, carried by java.util.ArrayList.
package com.sun.java.util.collections;

/**
 * This class is also a java.util.ArrayList; the library's own ArrayList has no tie to java.util.
 */
public class ArrayList extends java.util.ArrayList implements List {
    public ArrayList() {
    }

    public ArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    public ArrayList(java.util.Collection c) {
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
