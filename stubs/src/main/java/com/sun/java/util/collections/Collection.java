// Stand-in for the outside interface com.sun.java.util.collections.Collection: the pre-1.2 collections, carried by java.util.
package com.sun.java.util.collections;

/**
 * This interface extends java.util.Collection; the library's interface does not.
 */
public interface Collection extends java.util.Collection {
    Iterator iterator();
}
