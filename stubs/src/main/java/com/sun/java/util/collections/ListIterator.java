// Stand-in for the outside interface com.sun.java.util.collections.ListIterator: the pre-1.2 collections, carried by java.util.
package com.sun.java.util.collections;

public interface ListIterator extends Iterator, java.util.ListIterator {
}
