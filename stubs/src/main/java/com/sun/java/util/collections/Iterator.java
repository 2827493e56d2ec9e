// Stand-in for the outside interface com.sun.java.util.collections.Iterator: the pre-1.2 collections, carried by java.util.
package com.sun.java.util.collections;

public interface Iterator extends java.util.Iterator {
}
