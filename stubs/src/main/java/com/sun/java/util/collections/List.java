// Stand-in for the outside interface com.sun.java.util.collections.List: the pre-1.2 collections, carried by java.util.
package com.sun.java.util.collections;

public interface List extends Collection, java.util.List {
    Iterator iterator();

    ListIterator listIterator();

    ListIterator listIterator(int index);
}
