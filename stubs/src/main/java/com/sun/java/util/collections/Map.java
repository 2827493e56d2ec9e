// Stand-in for the outside interface com.sun.java.util.collections.Map: the pre-1.2 collections, carried by java.util.
package com.sun.java.util.collections;

public interface Map extends java.util.Map {
    Set keySet();

    Collection values();

    Set entrySet();

    interface Entry extends java.util.Map.Entry {
    }
}
