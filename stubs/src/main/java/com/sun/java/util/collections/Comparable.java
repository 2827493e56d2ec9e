// Stand-in for the outside interface com.sun.java.util.collections.Comparable: the pre-1.2 collections, carried by java.lang.
package com.sun.java.util.collections;

/**
 * This interface extends java.lang.Comparable; the library's interface does not.
 */
public interface Comparable extends java.lang.Comparable {
}
