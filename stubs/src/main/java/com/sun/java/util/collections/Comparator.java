// Stand-in for the outside interface com.sun.java.util.collections.Comparator: the pre-1.2 collections, carried by java.util.
package com.sun.java.util.collections;

/**
 * This interface extends java.util.Comparator; the library's interface does not.
 */
public interface Comparator extends java.util.Comparator {
}
