// Stand-in for the outside class com.sun.java.util.collections.LinkedList: the pre-1.2 collections, carried by java.util.LinkedList.
package com.sun.java.util.collections;

public class LinkedList extends java.util.LinkedList implements List {
    public LinkedList() {
    }

    public LinkedList(java.util.Collection c) {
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
