// Stand-in for the outside interface com.sun.java.util.collections.Set: the pre-1.2 collections, carried by java.util.
package com.sun.java.util.collections;

public interface Set extends Collection, java.util.Set {
    Iterator iterator();
}
